/*
 * Shows a class's lessons in a vertical list on the left and the focused lesson's sections in a
 * two-column grid on the right. initViews requests the lesson list, and its response picks a
 * starting lesson, fills the grid and moves focus there. Choosing a section starts a chain: a
 * section-info request, then ClickSectionUtil's checks and props-list request. After that comes
 * either a play-auth request or a direct launch of the player or the preparation screen. A timer
 * refreshes the clock text each minute between resume and stop.
 */
package com.alnerio.tvbox.ui.mine.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseNetActivity;
import com.alnerio.tvbox.data.UserInfoManager;
import com.alnerio.tvbox.data.bill.ProtocolBill;
import com.alnerio.tvbox.data.response.ResultListResponse;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.data.response.UserObj;
import com.alnerio.tvbox.ui.attendclass.BasePlayVideoAct;
import com.alnerio.tvbox.ui.home.actitivty.PrepareClassAct;
import com.alnerio.tvbox.ui.home.model.HomeObj;
import com.alnerio.tvbox.ui.home.model.KeyPointObj;
import com.alnerio.tvbox.ui.home.model.VideoPlayAuthObj;
import com.alnerio.tvbox.ui.home.util.ClickSectionUtil;
import com.alnerio.tvbox.ui.mine.adapter.LessonAdapter;
import com.alnerio.tvbox.ui.mine.adapter.LessonContentAdapter;
import com.alnerio.tvbox.ui.mine.adapter.OnFocusLister;
import com.alnerio.tvbox.ui.mine.model.LessonObj;
import com.alnerio.tvbox.util.DateUtils;
import com.alnerio.tvbox.view.recyclerview.FocusRecyclerView;
import com.alnerio.tvbox.view.recyclerview.widget.BaseQuickAdapter;
import com.brivabex.pbengineertool.utils.DialogUtil;
import com.brivabex.pbengineertool.utils.LogUtil;
import com.brivabex.pbengineertool.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LessonAct extends BaseNetActivity {

    @BindView(R.id.rv_lesson)
    FocusRecyclerView rv_lesson;
    @BindView(R.id.rv_section)
    FocusRecyclerView rv_section;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;

    private LessonAdapter adapter_lesson;
    private LessonContentAdapter adapter_section;
    private ArrayList<LessonObj> list_lesson = new ArrayList<>();
    /**
     * Backing list of the grid. It is replaced whenever another lesson takes focus, and later
     * responses index it by selP.
     */
    private ArrayList<HomeObj> list_section = new ArrayList<>();
    private HashMap<String, String> map;
    private ClickSectionUtil clickSectionUtil;
    /**
     * Position in list_section of the section whose flow is running. ClickSectionUtil's listener
     * sets it before the props-list request is sent, so it is valid when that response arrives.
     */
    private int selP = -1;
    /**
     * Row view of the lesson that last had focus; the grid uses it as its left focus target and
     * marks it selected.
     */
    private View focusView;
    /**
     * True until the first lesson focus callback, which is then ignored.
     */
    private boolean isFirstLoading = true;
    private Dialog dia_no_study_time;

    public LessonAct() {
        super(R.layout.act_select_lesson);
    }

    @Override
    public void getIntentData() {
        // Expects a serializable HashMap under the data extra; initViews reads its className and
        // classesid keys.
        map = (HashMap<String, String>) getIntent().getExtras().getSerializable("data");
    }

    @Override
    public void initViews() {
        tv_class_name.setText(map.get("className"));
        adapter_lesson = new LessonAdapter(list_lesson);
        adapter_lesson.setLister(new OnFocusLister() {
            @Override
            public void onFocus(View view, int p) {
                // The first focus event only clears this flag, so the sections already chosen from
                // the lesson-list response stay in the grid.
                if (isFirstLoading) {
                    isFirstLoading = false;
                    return;
                }
                LogUtil.e("adapter_lesson1", "onFocus--" + p);
                list_section.clear();
                list_section.addAll(list_lesson.get(p).getSectionList());
                adapter_section.notifyDataSetChanged();
                // The grid's children exist only after the next layout. For that reason, the
                // lesson list's right focus target is set in a one-shot layout listener once the
                // grid has a non-zero size.
                rv_section.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int width = rv_section.getWidth();
                                int height = rv_section.getHeight();
                                if (width > 0 && height > 0) {
                                    // Before Jelly Bean only the older
                                    // removeGlobalOnLayoutListener name exists.
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                        rv_section.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    } else {
                                        rv_section.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }
                                    GridLayoutManager manager = ((GridLayoutManager) rv_section.getLayoutManager());
                                    int first = manager.findFirstVisibleItemPosition();
                                    View v = manager.findViewByPosition(first);
                                    rv_lesson.setNextRightFocusView(v);
                                }
                            }
                        });
            }
        });
        rv_lesson.setLayoutManager(new LinearLayoutManager(this));
        rv_lesson.setListener(new FocusRecyclerView.OnNextFocusListener() {
            @Override
            public void onFocus(View view) {
                // Remembering the focused row lets the grid send left presses back to it.
                focusView = view;
                rv_section.setNextLeftFocusView(focusView);
            }
        });
        rv_lesson.setAdapter(adapter_lesson);
        //右边的列表
        adapter_section = new LessonContentAdapter(list_section);
        adapter_section.setAct(this);
        adapter_section.setLister(new OnFocusLister() {
            @Override
            public void onFocus(View view, int p) {
                // Keeps the lesson row highlighted while focus sits in the grid: the container is
                // marked selected and its two texts unselected.
                if (null != focusView) {
                    View v = focusView;
                    RelativeLayout rl_lesson = (RelativeLayout) v.findViewById(R.id.rl_lesson);
                    rl_lesson.setSelected(true);
                    TextView tv_lesson_name = (TextView) v.findViewById(R.id.tv_lesson_name);
                    TextView tv_date = (TextView) v.findViewById(R.id.tv_date);
                    tv_lesson_name.setSelected(false);
                    tv_date.setSelected(false);
                }
                LogUtil.e("adapter_section", "onFocus--" + p);
            }
        });
        adapter_section.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each click creates a new helper bound to list_section, and its listener stores
                // the chosen position in selP.
                clickSectionUtil = new ClickSectionUtil(list_section, LessonAct.this,
                        new ClickSectionUtil.ChlickListner() {
                            @Override
                            public void onListner(int p) {
                                selP = p;
                            }
                        });
                clickSectionUtil.setPostion(position);
                setNum(3);
                UserObj userObj = UserInfoManager.getInstance().getNowUser();
                // The section-info response arrives in onSuc as key_get_sectioninfo, and the flow
                // continues there.
                ProtocolBill.getInstance().getSectionInfo(LessonAct.this, userObj.getBabyid(),
                        list_section.get(position).getId(), list_section.get(position).getClassesid(),
                        list_section.get(position).getCourseid(), list_section.get(position).getLessonid());
            }
        });
        rv_section.setLayoutManager(new GridLayoutManager(this, 2));
        rv_section.setAdapter(adapter_section);
        // Sends the lesson-list request for the current user's baby and the classesid from the
        // intent; the reply is handled under key_get_lesson.
        ProtocolBill.getInstance().getLessonList (this,
                UserInfoManager.getInstance().getNowUser().getBabyid(), map.get("classesid"));
    }

    @Override
    public void onSuc(String requestCode, ResultResponse response) {
        switch (requestCode) {
            case "key_get_sectioninfo":
                // Hands the fetched section to the helper that the last click created, which then
                // checks content and time.
                HomeObj homeObj = (HomeObj) response.getResult();
                clickSectionUtil.setHomeObj(homeObj);
                clickSectionUtil.clickSection();
                break;
            case "key_video_playauth":
                VideoPlayAuthObj videoPlayAuthObj = (VideoPlayAuthObj) response.getResult();
                // Only the first content entry gets the play auth before the section is passed to
                // the player.
                list_section.get(selP).getContentResList().get(0).setPlayAuth(videoPlayAuthObj.getPlayAuth());
                startActivity(BasePlayVideoAct.class, list_section.get(selP));
                break;
        }
    }

    @Override
    public void onFail(String request, String message) {
        switch (request) {
            case "key_get_sectioninfo":
                hideHud();
                ToastUtil.showShort(this, message);
                break;
            case "key_video_playauth":
                ToastUtil.showShort(this, message);
                break;
            case "key_get_propslist":
                hideHud();
                ToastUtil.showShort(this, message);
                break;
        }
    }

    @Override
    public void onSuc(String requestCode, ResultListResponse response) {
        switch (requestCode) {
            case "key_get_lesson":
                // A null result leaves the lesson list empty and skips the selection step below.
                ArrayList<LessonObj> result = (ArrayList<LessonObj>) response.getResult();
                list_lesson.clear();
                if (result != null) {
                    list_lesson.addAll(result);
                }
                adapter_lesson.notifyDataSetChanged();
                if (result != null && result.size() > 0) {
                    // The server time is read from the first section of the first lesson, so that
                    // lesson must have at least one section.
                    String nowTime = result.get(0).getSectionList().get(0).getNowtime();
                    int todayP = 0;
                    // Picks the starting lesson: the first one flagged as this week, else the
                    // first whose end date compares as 2 with now. A result of 3 stops the scan at
                    // the previous lesson, or at 0, and if neither happens the last lesson is
                    // chosen. For example, with results 1 then 3 and no weekly flag, index 0 is
                    // chosen; with results 1, 1, 1, index 2 is chosen.
                    for (int i = 0; i < result.size(); i++) {
                        if (isThisWeek(result.get(i).getIsthisweek())) {
                            todayP = i;
                            break;
                        } else {
                            int compareTime = DateUtils.compareTwoTime(result.get(i).getEnddate(), nowTime);
                            if (compareTime == 2) {
                                todayP = i;
                                break;
                            } else if (compareTime == 3) {
                                break;
                            }
                        }
                        // Recording i on each pass is what leaves the last index chosen when the
                        // loop ends without a break.
                        todayP = i;
                    }
                    list_section.clear();
                    list_section.addAll(result.get(todayP).getSectionList());
                    adapter_section.notifyDataSetChanged();
                    LogUtil.e("position=" + todayP);
                    // Scrolls the lesson list to the chosen row, and initFirst then wires up focus
                    // after layout.
                    smoothMoveToPosition(rv_lesson, todayP);
                    initFirst(todayP);
                }
                break;
            case "key_get_propslist":
                // A null or empty props list goes straight to playback; otherwise the preparation
                // screen receives both the section and the props.
                ArrayList<KeyPointObj> temp = response.getResult();
                if (null == temp || temp.size() == 0) {
                    // Type 1 content needs a play auth first, which videoPlayAuth fetches and
                    // onSuc handles under key_video_playauth.
                    if (list_section.get(selP).getContentResList().get(0).getType().equals("1")) {
                        ProtocolBill.getInstance().videoPlayAuth(LessonAct.this, null,
                                list_section.get(selP).getContentResList().get(0).getVideoid(), false);
                    } else {
                        // The HUD is hidden 2000 ms later, so it stays up while the player opens.
                        tv_time.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideHud();
                            }
                        }, 2000);
                        LessonAct.this.startActivity(BasePlayVideoAct.class, list_section.get(selP));
                    }
                } else {
                    hideHud();
                    // This local map shadows the intent map field and only feeds the preparation
                    // screen.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("videoData", list_section.get(selP));
                    map.put("propsData", temp);
                    LessonAct.this.startActivity(PrepareClassAct.class, map);
                }
                break;
        }
    }

    private boolean isThisWeek(String s) {
        // Only the exact string 1 counts; null or empty gives false.
        return !TextUtils.isEmpty(s) && s.equals("1");
    }

    /**
     * Runs after the next layout of each list. The lesson row at p becomes focusView and the
     * grid's left target, and the grid's first visible item takes focus. Each listener removes
     * itself once its list has a non-zero size, so each acts once.
     */
    private void initFirst(final int p) {
        rv_lesson.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = rv_lesson.getWidth();
                int height = rv_lesson.getHeight();
                if (width > 0 && height > 0) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        rv_lesson.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        rv_lesson.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    LinearLayoutManager manager = ((LinearLayoutManager) rv_lesson.getLayoutManager());
                    View v = manager.findViewByPosition(p);
                    focusView = v;
                    rv_section.setNextLeftFocusView(v);
                }
            }
        });
        rv_section.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = rv_section.getWidth();
                int height = rv_section.getHeight();
                if (width > 0 && height > 0) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        rv_section.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        rv_section.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    GridLayoutManager manager = ((GridLayoutManager) rv_section.getLayoutManager());
                    int first = manager.findFirstVisibleItemPosition();
                    View v = manager.findViewByPosition(first);
                    if (v != null) {
                        // requestFocusFromTouch leaves touch mode before focusing, so the item can
                        // take focus even if the device was in touch mode.
                        v.requestFocusFromTouch();
                        v.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        //第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        //最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        // Chooses one of three cases by where the target sits relative to the visible children.
        // Before them, the list smooth scrolls; among them, it scrolls by the child's top so the
        // row reaches the top edge; after them, it jumps without animation. For example, with rows
        // 2 to 6 visible and target 4, movePosition is 2 and the list scrolls by child 2's top
        // offset.
        if (position < firstItem) {
            //第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //第二种可能:跳转位置在第一个可见位置之后  最后一个可见项之前
            int movePosition = position - firstItem;
            // The bounds check keeps the child index within the attached children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            //第三种可能:跳转位置在 最后一个可见项之后
            mRecyclerView.scrollToPosition(position);
        }

    }

    //默认提示框
    private void showDiaNoTime(String title, String studyTime, String tips, String sureName) {
        // Uses the same dialog layout as ClickSectionUtil's prompt, but here the back button only
        // dismisses.
        dia_no_study_time = null;
        View view = LayoutInflater.from(this).inflate(R.layout.dia_no_take_time, null);
        TextView tv_study_time = (TextView) view.findViewById(R.id.tv_study_time);
        TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_no_study_time.dismiss();
            }
        });
        tv_study_time.setText(studyTime);
        if (TextUtils.isEmpty(studyTime)) {
            tv_study_time.setVisibility(View.GONE);
        } else {
            tv_study_time.setVisibility(View.VISIBLE);
        }
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_tips = (TextView) view.findViewById(R.id.tv_tips);
        tv_tips.setText(tips);
        tv_back.setText(sureName);

        dia_no_study_time = DialogUtil.getDialogCer(this, view, getResources().getDimensionPixelOffset(R.dimen.dim741),
                getResources().getDimensionPixelOffset(R.dimen.dim645));
    }

    private Timer timer;
    private TimerTask timerTask;
    /**
     * The handler is created on the main thread while the activity is constructed, so message 1
     * updates the clock text on that thread rather than on the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_time.setText(DateUtils.getCurruentTime());
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Any running timer is cancelled first so only one posts updates; the first tick runs at once,
     * then every 60000 ms.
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
        timer.schedule(timerTask, 0, 60000);
    }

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
        // Paired with stopTimer in onStop, so the clock only ticks while the screen is visible.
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
