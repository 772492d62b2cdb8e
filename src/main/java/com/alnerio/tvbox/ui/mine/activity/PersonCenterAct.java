/*
 * Shows up to three baby heads from a fetched baby list and the selected baby's courses, and keeps
 * a clock text refreshed once a minute. initViews wires the heads and the course list, then
 * requests the baby list and the current baby's courses. Results come back through the onSuc
 * overloads, told apart by request key, and failures through onFail. Clicking a head other than
 * the selected one sends a switch request. On success the current user record is updated, an event
 * is posted, the old head shrinks, the new one grows, and the new baby's courses are fetched. The
 * fields type, reqType and selType tie focus, the pending request and the current selection
 * together.
 */
package com.alnerio.tvbox.ui.mine.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseNetActivity;
import com.alnerio.tvbox.data.UserInfoManager;
import com.alnerio.tvbox.data.bill.ProtocolBill;
import com.alnerio.tvbox.data.response.ResultListResponse;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.data.response.UserObj;
import com.alnerio.tvbox.ui.home.event.UserInfoEvent;
import com.alnerio.tvbox.ui.mine.adapter.PersonCenterAdapter;
import com.alnerio.tvbox.ui.mine.model.BabyObj;
import com.alnerio.tvbox.ui.mine.model.CouseObj;
import com.alnerio.tvbox.util.DateUtils;
import com.alnerio.tvbox.util.ImageLoaderUtil;
import com.alnerio.tvbox.view.CircleImageView;
import com.alnerio.tvbox.view.recyclerview.FocusRecyclerView;
import com.alnerio.tvbox.view.recyclerview.widget.BaseQuickAdapter;
import com.brivabex.pbengineertool.utils.DialogUtil;
import com.brivabex.pbengineertool.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class PersonCenterAct extends BaseNetActivity {

    /**
     * Read from the intent's "data" extra in getIntentData and passed on unchanged as "nowTime"
     * when a lesson screen is opened.
     */
    private String nowTime;
    @BindView(R.id.ll_head_1)
    LinearLayout ll_head_1;
    @BindView(R.id.ll_head_2)
    LinearLayout ll_head_2;
    @BindView(R.id.ll_head_3)
    LinearLayout ll_head_3;
    @BindView(R.id.rl_head_1)
    RelativeLayout rl_head_1;
    @BindView(R.id.rl_head_2)
    RelativeLayout rl_head_2;
    @BindView(R.id.rl_head_3)
    RelativeLayout rl_head_3;
    @BindView(R.id.iv_head_1)
    CircleImageView iv_head_1;
    @BindView(R.id.iv_head_2)
    CircleImageView iv_head_2;
    @BindView(R.id.iv_head_3)
    CircleImageView iv_head_3;
    @BindView(R.id.tv_name_1)
    TextView tv_name_1;
    @BindView(R.id.tv_name_2)
    TextView tv_name_2;
    @BindView(R.id.tv_name_3)
    TextView tv_name_3;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_common)
    FocusRecyclerView rv_common;


    /**
     * Filled by the key_get_babylist answer. Entry i backs head i+1, so a head type t reads
     * babylist.get(t - 1).
     */
    private ArrayList<BabyObj> babylist;//多个宝贝的列表

    private PersonCenterAdapter adapter;
    private int page = 1;
    /**
     * Course rows shown by the adapter. The course-list answer refills them in place, and they are
     * emptied when that request fails.
     */
    private ArrayList<CouseObj> list = new ArrayList<>();
    /**
     * TYPE_0 means no head. TYPE_1 to TYPE_3 name heads 1 to 3 and are each one above the babylist
     * index they show.
     */
    private final static int TYPE_0 = -1;
    private final static int TYPE_1 = 1;
    private final static int TYPE_2 = 2;
    private final static int TYPE_3 = 3;
    /**
     * Head that last gained focus, set only by the focus listeners in initViews. onClick reads
     * this instead of the clicked view's id.
     */
    private int type = TYPE_0;
    private int selType = TYPE_0;//已经选择的孩子，初始值-1，ui控制用
    // Head that was clicked for the pending switch request.
    private int reqType = TYPE_0;
    /**
     * Last prompt built by showDiaNoTime. The back button's listener reads this field at click
     * time.
     */
    private Dialog dia_no_study_time;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Built with no Looper argument, so it is bound to the thread creating the activity, the UI
     * thread. The timer thread posts what 1 here so tv_time is only touched on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_time.setText(DateUtils.getCurruentTime());
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public PersonCenterAct() {
        super(R.layout.act_person_center);
    }

    @Override
    public void getIntentData() {
        // The activity must be started with extras holding a String under "data".
        nowTime = (String) getIntent().getExtras().getSerializable("data");
    }

    @Override
    public void initViews() {
        // Each listener records which head the focus is on. Losing focus changes nothing, so type
        // keeps the last focused head.
        rl_head_1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    type = TYPE_1;
                }
            }
        });
        rl_head_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    type = TYPE_2;
                }
            }
        });
        rl_head_3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    type = TYPE_3;
                }
            }
        });

        // The adapter is built on the list field, which later code edits in place rather than
        // reassigning.
        adapter = new PersonCenterAdapter(list);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Status "2" opens the prompt titled as an expired course. Any other status opens
                // LessonAct with nowTime, the class name and the class id.
                if (list.get(pos).getStatus().equals("2")) {
                    //已经学完
                    String defaultText = getString(R.string.study_complete_tips);
                    // The coloured span starts 11 characters plus the course name's length into
                    // the formatted text and covers 16 characters. For a 4-character name that is
                    // 15 up to 31, end excluded. These offsets only line up while
                    // study_complete_tips keeps its current layout, and the formatted text must
                    // reach end or setSpan throws.
                    int start = 11 + list.get(pos).getName().length();
                    int end = start + 16;

                    SpannableString ss = new SpannableString(String.format(defaultText, list.get(pos).getName(), DateUtils.getYYYYMMDDHHMMTime(list.get(pos).getEnddate())));
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#00a2e6")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    showDiaNoTime("课程已过期", "", ss, "知道了");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("nowTime", nowTime);
                    map.put("className", list.get(pos).getClassname());
                    map.put("classesid", list.get(pos).getClassesid());
                    startActivity(LessonAct.class, map);

                }
            }
        });
        rv_common.setLayoutManager(new LinearLayoutManager(this));
        rv_common.setAdapter(adapter);

        //设置加载动画
        setNum(2);

        //获取宝贝列表
        ProtocolBill.getInstance().getBabyList(this);
        // Both answers return through onSuc by request key, and neither handler depends on the
        // other, so their arrival order does not matter.
        ProtocolBill.getInstance().getCourseList(this, UserInfoManager.getInstance().getNowUser().getBabyid());
    }

    /**
     * All three heads share one path, with the target head coming from type rather than the
     * clicked id. Nothing is sent when that head is already selType. Otherwise reqType saves it
     * before the request goes out.
     */
    @OnClick({R.id.rl_head_1, R.id.rl_head_2, R.id.rl_head_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head_1:
            case R.id.rl_head_2:
            case R.id.rl_head_3:
                if (selType != type) {
                    setNum(2);
                    reqType = type;
                    ProtocolBill.getInstance().selectBaby(this, babylist.get(type - 1).getId());
                }
                break;
            default:
                break;
        }
    }

    //提示对话框
    private void showDiaNoTime(String title, String time, SpannableString tips, String sure) {
        // The field is cleared here and assigned only at the end. The back button's listener reads
        // it on click, by which time it holds the new dialog.
        dia_no_study_time = null;
        View view = LayoutInflater.from(this).inflate(R.layout.dia_no_take_time, null);
        TextView tv_study_time = (TextView) view.findViewById(R.id.tv_study_time);
        TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia_no_study_time.dismiss();
            }
        });
        tv_study_time.setText(time);

        // A null or empty time hides the time line, as in the expired-course call, which passes an
        // empty string.
        if (TextUtils.isEmpty(time)) {
            tv_study_time.setVisibility(View.GONE);
        } else {
            tv_study_time.setVisibility(View.VISIBLE);
        }


        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);

        TextView tv_tips = (TextView) view.findViewById(R.id.tv_tips);
        tv_tips.setText(tips);

        tv_back.setText(sure);

        // DialogUtil.getDialogCer is given the built view and the dim741 and dim645 pixel sizes.
        dia_no_study_time = DialogUtil.getDialogCer(this, view, getResources().getDimensionPixelOffset(R.dimen.dim741), getResources().getDimensionPixelOffset(R.dimen.dim645));
    }

    @Override
    public void onSuc(String requestCode, ResultResponse result) {
        switch (requestCode) {
            case "key_change_baby"://选择宝贝
                UserObj mUserObj = UserInfoManager.getInstance().getNowUser();
                // The head clicked when the request was sent, not the one focused now.
                mUserObj.setBabyid(babylist.get(reqType - 1).getId());
                mUserObj.setBabyheadimg(babylist.get(reqType - 1).getHeadimg());
                mUserObj.setBabyname(babylist.get(reqType - 1).getName());
                UserInfoManager.getInstance().setNowUser(mUserObj);
                EventBus.getDefault().post(new UserInfoEvent(babylist.get(reqType - 1).getId()));
                // The previous head shrinks only if one was selected, then the requested head
                // grows and becomes selType, and the new baby's courses are fetched last. For
                // example, going from head 1 to head 3 shrinks head 1, grows head 3 and requests
                // courses for babylist.get(2).
                if (selType != TYPE_0) {
                    switchBaby(selType, false);
                }
                switchBaby(reqType, true);
                selType = reqType;
                ProtocolBill.getInstance().getCourseList(this, babylist.get(reqType - 1).getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuc(String requestCode, ResultListResponse result) {
        switch (requestCode) {
            case "key_get_babylist":
                babylist = result.getResult();

                // One baby uses only the middle head, and two use heads 1 and 2. Three or more
                // fill all three heads with the first three entries, and the rest are not shown.
                // The selected head is the one whose id matches the current user's babyid, falling
                // back to the last shown head. With no babies, selType keeps its value, TYPE_0 on
                // the first load, and switchBaby then does nothing.
                switch (babylist.size()) {
                    case 0:
                        ll_head_1.setVisibility(View.GONE);
                        ll_head_2.setVisibility(View.GONE);
                        ll_head_3.setVisibility(View.GONE);
                        break;
                    case 1:
                        ll_head_1.setVisibility(View.GONE);
                        ll_head_3.setVisibility(View.GONE);
                        ll_head_2.setVisibility(View.VISIBLE);
                        tv_name_2.setText(babylist.get(0).getName());
                        ImageLoaderUtil.loadWebImageFull(this, iv_head_2, babylist.get(0).getHeadimg());
                        rl_head_2.requestFocus();
                        selType = TYPE_2;
                        break;
                    case 2:
                        ll_head_1.setVisibility(View.VISIBLE);
                        ll_head_3.setVisibility(View.GONE);
                        ll_head_2.setVisibility(View.VISIBLE);
                        tv_name_1.setText(babylist.get(0).getName());
                        ImageLoaderUtil.loadWebImageFull(this, iv_head_1, babylist.get(0).getHeadimg());
                        tv_name_2.setText(babylist.get(1).getName());
                        ImageLoaderUtil.loadWebImageFull(this, iv_head_2, babylist.get(1).getHeadimg());
                        if (babylist.get(0).getId().equals(UserInfoManager.getInstance().getNowUser().getBabyid())) {
                            rl_head_1.requestFocus();
                            selType = TYPE_1;
                        } else {
                            rl_head_2.requestFocus();
                            selType = TYPE_2;
                        }
                        break;
                    default:
                        tv_name_1.setText(babylist.get(0).getName());
                        ImageLoaderUtil.loadWebImageFull(this, iv_head_1, babylist.get(0).getHeadimg());
                        tv_name_2.setText(babylist.get(1).getName());
                        ImageLoaderUtil.loadWebImageFull(this, iv_head_2, babylist.get(1).getHeadimg());
                        tv_name_3.setText(babylist.get(2).getName());
                        ImageLoaderUtil.loadWebImageFull(this, iv_head_3, babylist.get(2).getHeadimg());
                        if (babylist.get(0).getId().equals(UserInfoManager.getInstance().getNowUser().getBabyid())) {
                            selType = TYPE_1;
                            rl_head_1.requestFocus();
                        } else if (babylist.get(1).getId().equals(UserInfoManager.getInstance().getNowUser().getBabyid())) {
                            selType = TYPE_2;
                            rl_head_2.requestFocus();
                        } else {
                            selType = TYPE_3;
                            rl_head_3.requestFocus();
                        }
                        break;
                }
                // Grows the starting head from the small to the big size. Later switches shrink it
                // back from there.
                switchBaby(selType, true);
                break;

            case "key_get_courselist":
                ArrayList<CouseObj> newList = result.getResult();
                list.clear();
                list.addAll(newList);

                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    public void onFail(String key, String errMsg) {
        switch (key) {
            case "key_get_babylist":
                break;
            case "key_get_courselist":
                list.clear();
                adapter.notifyDataSetChanged();
                break;
            case "key_change_baby":
                setNumLess();
                String errorTips;
                if (errMsg.equals("11")) {
                    errorTips = getResources().getString(R.string.unfortunately);
                } else {
                    errorTips = getResources().getString(R.string.login_fial_to_bug_class);
                }
                ToastUtil.showShort(this, errorTips);
                break;
            default:
                break;
        }
    }

    /**
     * With bool true the head grows from the small to the big sizes, and with false it does the
     * reverse. The container moves between dim96 and dim126, and the image inside it between dim90
     * and dim120. Any other type, such as TYPE_0, does nothing.
     */
    private void switchBaby(int type, boolean bool) {
        int smallPx = getResources().getDimensionPixelOffset(R.dimen.dim96);
        int bigPx = getResources().getDimensionPixelOffset(R.dimen.dim126);
        int smallMask = getResources().getDimensionPixelOffset(R.dimen.dim90);
        int bigMask = getResources().getDimensionPixelOffset(R.dimen.dim120);
        switch (type) {
            case TYPE_1:
                if (bool) {
                    expandView(rl_head_1, smallPx, bigPx);
                    expandView(iv_head_1, smallMask, bigMask);
                } else {
                    expandView(rl_head_1, bigPx, smallPx);
                    expandView(iv_head_1, bigMask, smallMask);
                }
                break;
            case TYPE_2:
                if (bool) {
                    expandView(rl_head_2, smallPx, bigPx);
                    expandView(iv_head_2, smallMask, bigMask);
                } else {
                    expandView(rl_head_2, bigPx, smallPx);
                    expandView(iv_head_2, bigMask, smallMask);
                }
                break;
            case TYPE_3:
                if (bool) {
                    expandView(rl_head_3, smallPx, bigPx);
                    expandView(iv_head_3, smallMask, bigMask);
                } else {
                    expandView(rl_head_3, bigPx, smallPx);
                    expandView(iv_head_3, bigMask, smallMask);
                }
                break;
            default:
                break;
        }


    }

    /**
     * 执行尺寸变化动画
     */
    private void expandView(final View view, int before, int after) {
        // Over 250 ms, each frame sets width and height to the same animated value, so the view
        // stays square while resizing. The view's layout params are cast to
        // RelativeLayout.LayoutParams, so it must sit inside a RelativeLayout.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(before, after);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 得到当前值
                int value = Integer.valueOf("" + animation.getAnimatedValue());
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.height = value;
                params.width = value;
                view.setLayoutParams(params);
            }
        });
        valueAnimator.setTarget(view);
        valueAnimator.setDuration(250);
        valueAnimator.start();
    }

    /**
     * A running timer is stopped first, so only one ever posts ticks. The first tick fires at
     * once, then every 60 seconds (1000 * 60 ms). The task runs on the timer's own thread, so it
     * only sends what 1 to the handler.
     */
    private void startTimer() {
        if (timer != null) {
            stopTimer();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(timerTask, 0, 1000 * 60);
    }

    /**
     * Both are cancelled and nulled, so the next startTimer builds fresh ones, since a cancelled
     * Timer cannot be scheduled again.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
