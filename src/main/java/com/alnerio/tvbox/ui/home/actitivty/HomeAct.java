/*
 * Runs the home screen of a TV app: a horizontal row of subjects above a zoomed carousel of
 * sections for the selected subject, with the user's avatar, name and a clock. initViews wires
 * focus and click handling, then initUI loads the stored user and requests fresh user info and the
 * subject list. A subject-list reply selects subject 0 and requests its sections. A section-list
 * reply fills list and scrolls to a starting index. Clicking a section requests its info and hands
 * it to ClickSectionUtil; later props or play-auth replies open the prepare screen or the player
 * for list[selP].
 */
package com.alnerio.tvbox.ui.home.actitivty;

import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseNetActivity;
import com.alnerio.tvbox.data.UserInfoManager;
import com.alnerio.tvbox.data.bill.ProtocolBill;
import com.alnerio.tvbox.data.response.ResultListResponse;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.data.response.UserObj;
import com.alnerio.tvbox.ui.attendclass.BasePlayVideoAct;
import com.alnerio.tvbox.ui.home.adapter.HomeAdapter;
import com.alnerio.tvbox.ui.home.adapter.SubjectAdapter;
import com.alnerio.tvbox.ui.home.event.UserInfoEvent;
import com.alnerio.tvbox.ui.home.model.HomeObj;
import com.alnerio.tvbox.ui.home.model.KeyPointObj;
import com.alnerio.tvbox.ui.home.model.SubjectObj;
import com.alnerio.tvbox.ui.home.model.VideoPlayAuthObj;
import com.alnerio.tvbox.ui.home.util.ClickSectionUtil;
import com.alnerio.tvbox.ui.mine.activity.PersonCenterAct;
import com.alnerio.tvbox.util.DateUtils;
import com.alnerio.tvbox.util.ImageLoaderUtil;
import com.alnerio.tvbox.view.CircleImageView;
import com.alnerio.tvbox.view.FocusRelativeLayoutView;
import com.alnerio.tvbox.view.recyclerview.FocusFixedLinearLayoutManager;
import com.alnerio.tvbox.view.recyclerview.FocusRecyclerView;
import com.alnerio.tvbox.view.recyclerview.widget.BaseQuickAdapter;
import com.brivabex.pbengineertool.model.sp.SPUtil;
import com.brivabex.pbengineertool.utils.DialogUtil;
import com.brivabex.pbengineertool.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @function 主页
 */

public class HomeAct extends BaseNetActivity {

    //-------------- 控件 -----------------------
    @BindView(R.id.tv_name) TextView tv_name;
    /**
     * tv_name and tv_name_blue show the same name; the focus listener on rl_head shows only one of
     * them at a time.
     */
    @BindView(R.id.tv_name_blue) TextView tv_name_blue;
    /**
     * The minute timer refreshes this clock through handler.
     */
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.iv_head) CircleImageView iv_head;
    @BindView(R.id.rv_common) FocusRecyclerView rv_common;
    @BindView(R.id.rl_root) RelativeLayout rl_root;
    @BindView(R.id.ll_content) LinearLayout ll_content;
    @BindView(R.id.ll_no_data) LinearLayout ll_no_data;
    @BindView(R.id.tv_no_data_msg) TextView tv_no_data_msg;
    @BindView(R.id.rv_subject) FocusRecyclerView rv_subject;
    @BindView(R.id.iv_left) ImageView iv_left;
    @BindView(R.id.iv_right) ImageView iv_right;
    @BindView(R.id.rl_head) FocusRelativeLayoutView rl_head;
    @BindView(R.id.tv_tip_msg)   TextView tv_tip_msg;
    //-------------- 变量 -----------------------
    private SubjectAdapter subjectAdapter;
    /**
     * Replaced wholesale on each subject-list reply; selSubjectP indexes into it.
     */
    private ArrayList<SubjectObj>   subjectList = new ArrayList<>();                              //科目数据源
    /**
     * Index of the selected subject, or -1 before any subject list has arrived. The scroll
     * listener, onEvent and the section-list reply read it.
     */
    private int selSubjectP = -1;
    /**
     * Sections of the selected subject. It is cleared as soon as another subject is chosen, so the
     * carousel empties until the new section list arrives.
     */
    private ArrayList<HomeObj>     list = new ArrayList<>();                                      //数据源
    /**
     * Index in list of the section being opened. The ClickSectionUtil callback sets it, and the
     * props-list and play-auth replies read it.
     */
    private int selP = -1;
    private HomeAdapter      adapter;                                                             //适配
    /**
     * Rebuilt on every section click; the section-info reply passes the returned HomeObj to this
     * instance.
     */
    private ClickSectionUtil clickSectionUtil;
    /**
     * Current user from UserInfoManager. Every request that needs a baby id reads it, so initUI
     * must run before any such request.
     */
    private UserObj          user;
    private Dialog           dia_exit;
    /**
     * Carousel manager for rv_common; the focus listener and initFirstSection use it to map views
     * and positions.
     */
    private CarouselLayoutManager layoutManager;
    /**
     * Item view of the currently selected subject. Focus changes re-apply the selected look to it
     * when focus leaves the subject row.
     */
    private View fouceView=null;


    private Timer timer;
    private TimerTask timerTask;
    /**
     * Created on the UI thread, so handleMessage runs there. This lets the timer's background
     * thread update tv_time safely by posting message 1.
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
    public HomeAct() {
        // Passes the layout id to BaseNetActivity, which inflates it.
        super(R.layout.act_home);
    }

    @Override
    public void initViews() {
        //----------- EventBus 注册-------------
        EventBus.getDefault().register(this);
        // Pointing left focus at itself keeps the D-pad from leaving the header to the left.
        rl_head.setNextLeftFocusView(rl_head);
        rl_head.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    tv_name.setVisibility(View.GONE);
                    tv_name_blue.setVisibility(View.VISIBLE);
                    if(fouceView!=null){
                        subjectAdapter.setSelect(fouceView);
                    }
                }else {
                    tv_name.setVisibility(View.VISIBLE);
                    tv_name_blue.setVisibility(View.GONE);
                }
            }
        });
        //--------- 适配器
        subjectAdapter=new SubjectAdapter(subjectList);
        subjectAdapter.setAct(this);
        subjectAdapter.setOnScrollListner(new SubjectAdapter.onScrollListner() {
            @Override
            public void onListner(View view, int position) {
                // Re-landing on the already selected subject only restores its focused look and
                // sends no request.
                if(selSubjectP==position){
                    subjectAdapter.setFocus(view);
                }else{
                    // The old subject's sections are dropped right away so they are not shown
                    // while the new request is pending.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    // Clears the selected look of the previous subject; findViewByPosition can
                    // return null if that item is no longer attached.
                    if(selSubjectP!=-1){
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_subject.getLayoutManager();
                        //获取当前选中的view
                        View v=linearLayoutManager.findViewByPosition(selSubjectP);
                        subjectAdapter.setUnSelect(v);
                    }
                    fouceView=view;
                    subjectAdapter.setFocus(view);
                    selSubjectP=position;
                    // Down from the header and up from the carousel both lead to the newly chosen
                    // subject item.
                    rl_head.setNextDownFocusView(view);
                    rv_common.setNextUpFocusView(view);
                    rv_subject.setNextDownFocusView(null);
                    // Requests sections for the new subject. The reply comes back through the list
                    // onSuc as key_get_sectionlist_v2 and the failure through onFail.
                    ProtocolBill.getInstance().getSectionListV2(HomeAct.this,
                            user.getBabyid(),
                            subjectList.get(selSubjectP).getId(),
                            true);
                }
            }
        });
        rv_subject.setLayoutManager(new FocusFixedLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rv_subject.setAdapter(subjectAdapter);

        //--------- 适配器
        adapter=new HomeAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A new ClickSectionUtil over the shared list is made per click. Its callback
                // records which section becomes selP, for use by the later props-list and
                // play-auth replies.
                clickSectionUtil=new ClickSectionUtil(list, HomeAct.this, new ClickSectionUtil.ChlickListner() {
                    @Override
                    public void onListner(int position) {
                        selP=position;
                    }
                });
                clickSectionUtil.setPostion(position);
                setNum(3);
                // Requests details for the clicked section by its id, class, course and lesson
                // ids. On success, onSuc passes the HomeObj to clickSectionUtil.clickSection.
                ProtocolBill.getInstance()
                        .getSectionInfo(HomeAct.this,
                                user.getBabyid(),
                                list.get(position).getId(),
                                list.get(position).getClassesid(),
                                list.get(position).getCourseid(),
                                list.get(position).getLessonid());
            }
        });
        layoutManager=new CarouselLayoutManager(LinearLayoutManager.HORIZONTAL,false);
        adapter.setListener(new HomeAdapter.OnFocusListener() {
            @Override
            public void onFocus(View view, int position,boolean hasFocus) {
                // Arrow hints: the left arrow is hidden for positions 0 and 1, and the right arrow
                // for the last two. For example, with 5 sections, position 3 hides the right arrow
                // because 3 >= 5 - 2.
                if (position<=1){
                    iv_left.setVisibility(View.INVISIBLE);
                }else {
                    iv_left.setVisibility(View.VISIBLE);
                }
                if(position>=list.size()-2){
                    iv_right.setVisibility(View.INVISIBLE);
                }else {
                    iv_right.setVisibility(View.VISIBLE);
                }
                if(hasFocus){
                    // Centers the focused card in the carousel, using the layout position of the
                    // view rather than the adapter position.
                    rv_common.smoothScrollToPosition((int) layoutManager.getPosition(view));
                    // At either end of the list, focus is pinned to the current card so D-pad left
                    // or right cannot escape the carousel.
                    if(position==0){
                        rv_common.setNextLeftFocusView(view);
                    }else if(position==list.size()-1){
                        rv_common.setNextRightFocusView(view);
                    }
                    // Down from the subject row returns to the last focused section card.
                    rv_subject.setNextDownFocusView(view);
                    if(fouceView!=null){
                        subjectAdapter.setSelect(fouceView);
                    }

                }
                adapter.setFocus(view,hasFocus);
            }
        });
        initRecyclerView(rv_common,layoutManager,adapter);
        //--------初始化
        boolean  isFirst=SPUtil.getBoolean(this,"is_first_to_home",true);
        if(isFirst){
            tv_tip_msg.setVisibility(View.VISIBLE);
            SPUtil.saveboolean(this,"is_first_to_home",false);
        }else {
            tv_tip_msg.setVisibility(View.GONE);
        }
        initUI();
    }
    /**
     * Shows cached user data first, then asks the server for fresh user info and the subject list.
     * The replies arrive as get_user_info and key_get_subjectlist.
     */
    private void initUI(){
        // 先从本地抓取当前用户
        user= UserInfoManager.getInstance().getNowUser();
        // 加载头像
        ImageLoaderUtil.loadWebImageFull(this, iv_head, user.getBabyheadimg());
        tv_name.setText(user.getBabyname());
        tv_name_blue.setText(user.getBabyname());
        // 请求更新个人信息
        ProtocolBill.getInstance().getUserInfo(this,
                user.getBabyid(),
                false);
        setNum(2);
        ProtocolBill.getInstance().getSubjectList(this);
    }
    /**
     * 滚动显示相关
     */
    private void initRecyclerView(final RecyclerView recyclerView, final CarouselLayoutManager layoutManager, HomeAdapter adapter) {
        // enable zoom effect. this line can be customized
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        // Limits how many items the carousel lays out on each side of the center item.
        layoutManager.setMaxVisibleItems(1);
        recyclerView.setLayoutManager(layoutManager);
        // we expect only fixed sized item for now
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CenterScrollListener());
    }
    @OnClick({R.id.rl_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                // The person-center screen receives the server's current time from the first
                // section when one is loaded, and falls back to the device clock otherwise.
                String time = DateUtils.getCurruentTime();
                if(list!=null&&list.size()>0){
                    time=list.get(0).getNowtime();
                }
                startActivity(PersonCenterAct.class,time);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // MENU opens the person center on key down only, while both down and up events are
        // consumed here.
        if(event.getKeyCode() == KeyEvent.KEYCODE_MENU){
            String time = DateUtils.getCurruentTime();
            if(list!=null&&list.size()>0){
                time=list.get(0).getNowtime();
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) startActivity(PersonCenterAct.class,time);
        }else if(event.getKeyCode() == KeyEvent.KEYCODE_BACK &&event.getAction() == KeyEvent.ACTION_UP){
            showDiaExit();
        }else{
            return super.dispatchKeyEvent(event);
        }
        return true;
    }
    /**
     * 请求数据返回
     */
    @Override
    public void onSuc(String requestCode, ResultResponse response) {
        switch (requestCode){
            case "get_user_info":
                // Stores the fresh user in UserInfoManager and reads it back, so later requests
                // use the updated baby id.
                UserObj obj = (UserObj) response.getResult();
                UserInfoManager.getInstance().setNowUser(obj);
                user= UserInfoManager.getInstance().getNowUser();
                ImageLoaderUtil.loadWebImageFull(this, iv_head, user.getBabyheadimg());
                tv_name.setText(user.getBabyname());
                tv_name_blue.setText(user.getBabyname());
                break;
            case "key_get_sectioninfo":
                HomeObj homeObj = (HomeObj) response.getResult();
                // The util needs the detailed HomeObj before clickSection runs.
                clickSectionUtil.setHomeObj(homeObj);
                clickSectionUtil.clickSection();
                break;
            case "key_video_playauth":
                VideoPlayAuthObj playAuth = (VideoPlayAuthObj) response.getResult();
                // The play auth is stored on the first content resource of the selected section
                // before that section is passed to the player screen.
                list.get(selP).getContentResList().get(0).setPlayAuth(playAuth.getPlayAuth());
                startActivity(BasePlayVideoAct.class, list.get(selP));
                break;
        }
    }
    @Override
    public void onFail(String request, String message) {
        switch (request){
            // Section-info and props-list failures dismiss the progress HUD and show the server
            // message.
            case "key_get_sectioninfo":
                hideHud();
                ToastUtil.showShort(this, message);
                break;
            case "key_get_sectionlist_v2":
                // A failed section load empties the carousel and shows the no-data view.
                list.clear();
                adapter.notifyDataSetChanged();
                isHaveData(false);
                break;
            case "key_get_propslist":
                hideHud();
                ToastUtil.showShort(this, message);
                break;
            case "key_video_playauth":
                ToastUtil.showShort(this, message);
                break;
        }
    }
    @Override
    public void onSuc(String requestCode, ResultListResponse response) {
        // Index of the section to move to after a section list loads; it stays -1 when no sections
        // came back.
        int todayP=-1;
        if("key_get_subjectlist".equals(requestCode)){
            ArrayList<SubjectObj> temp=response.getResult();
            subjectList.clear();
            subjectList.addAll(temp);
            // The first subject is always selected after a subject list arrives. initFirstSubject
            // gives it focus once the row is laid out.
            selSubjectP=0;
            subjectAdapter.notifyDataSetChanged();
            initFirstSubject();
            ProtocolBill.getInstance()
                    .getSectionListV2(this, user.getBabyid(),subjectList.get(selSubjectP).getId(), false);
        }else if("key_get_sectionlist_v2".equals(requestCode)){
            ArrayList<HomeObj> temp=response.getResult();
            list.clear();
            if(temp!=null&&temp.size()>0){
                list.addAll(temp);
                // Every begin time is compared with the server time carried by the first item.
                String nowTime=temp.get(0).getNowtime();
                 todayP=0;
                // A compareTwoTime result of 2 picks that index and stops. A result of 3 stops and
                // keeps the previous pick. Any other result picks the index and continues. For
                // example, results 1, 1, 3 give todayP = 1.
                for(int i=0;i<temp.size();i++){
                   int compare=DateUtils.compareTwoTime(temp.get(i).getBegintime(),nowTime);
                    if(compare==2){
                        todayP=i;
                        break;
                    }else if(compare==3){
                        break;
                    }else {
                        todayP=i;
                    }
                }
                isHaveData(true);
            }else {
                isHaveData(false);
            }
            adapter.notifyDataSetChanged();
            // For a subject whose ishomework is "0", the carousel always starts at the first
            // section.
            if (todayP!=-1&&subjectList.get(selSubjectP).getIshomework().equals("0")){
                todayP=0;
            }
            if(todayP!=-1){
                smoothMoveToPosition(rv_common,todayP);
            }
            if(todayP!=-1){
                // Once the carousel is laid out, down focus from the subject row is linked to this
                // starting section.
                initFirstSection(todayP);
            }
        }else if("key_get_propslist".equals(requestCode)){
             ArrayList<KeyPointObj> temp = response.getResult();
            // With no props, a type "1" resource first needs a play auth, which arrives as
            // key_video_playauth. Any other type opens the player directly and hides the HUD 2000
            // ms later.
            if(temp == null || temp.size() == 0) {
                if (list.get(selP).getContentResList().get(0).getType().equals("1")) {
                    ProtocolBill.getInstance().videoPlayAuth(this,null,list.get(selP).getContentResList().get(0).getVideoid(),false);
                } else {
                    tv_time.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideHud();
                        }
                    }, 2000);
                    startActivity(BasePlayVideoAct.class, list.get(selP));
                }
            }else {
                hideHud();
                // With props, the prepare-class screen receives the section under videoData and
                // the props under propsData.
                HashMap<String,Object>  map=new HashMap<>();
                map.put("videoData",list.get(selP));
                map.put("propsData",temp);
                startActivity(PrepareClassAct.class,map);
            }
        }

    }
    private  void  initFirstSubject(){
        // Waits for the first layout that gives the row a non-zero size, then removes itself so
        // the body runs once. It then focuses the first visible subject and links header and
        // carousel focus to it.
        rv_subject.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = rv_subject.getWidth();
                int height = rv_subject.getHeight();
                if (width > 0 && height > 0) {
                    // removeOnGlobalLayoutListener exists only from API 16; older releases use the
                    // deprecated name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        rv_subject.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        rv_subject.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_subject.getLayoutManager();
                    //获取第一个可见view的位置
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    View view=linearLayoutManager.findViewByPosition(firstItemPosition);
                    subjectAdapter.setFocus(view);
                    fouceView=view;
                    //设置第一个Item获取焦点
                    view.requestFocusFromTouch();
                    // 设置第一个Item选中(必需设置地方，要不然焦点会丢失)
                    view.requestFocus();
                    rl_head.setNextDownFocusView(view);
                    rv_common.setNextUpFocusView(view);
                }
            }
        });
    }
    private  void  initFirstSection(final int position){
        // Runs once after the carousel has a size, because the card view at position exists only
        // after layout. If the card is not attached, the focus link is left unchanged.
        rv_common.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = rv_common.getWidth();
                int height = rv_common.getHeight();
                if (width > 0 && height > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        rv_common.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        rv_common.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    View view=layoutManager.findViewByPosition(position);
                    if(view!=null){
                        rv_subject.setNextDownFocusView(view);
                    }
                }
            }
        });
    }
    /**
     *  设置是否有数据
     */
    private  void isHaveData(boolean b){
        // Both panels are hidden first, so exactly one ends up visible.
        ll_no_data.setVisibility(View.GONE);
        ll_content.setVisibility(View.GONE);
        if(b){
            rl_root.setSelected(true);
            ll_content.setVisibility(View.VISIBLE);
        }else {
            rl_root.setSelected(false);
            ll_no_data.setVisibility(View.VISIBLE);
            String s = getResources().getString(R.string.list_no_data);
            // The no-data text is a format string filled with the user's nickname.
            tv_no_data_msg.setText(String.format(s, user.getNickname()));
        }
    }
    /**
     * Three cases: a target before the first visible child uses smoothScrollToPosition, and one
     * past the last uses scrollToPosition. A visible target uses smoothScrollToPosition when its
     * child index is in range; for example, with first 2, last 4 and target 3, child 1 is checked.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑动后不可见)，使用smoothScrollToPosition
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollToPosition来滑动到指定位置
            int movePosition = position-firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        } else {
            // 如果要跳转的位置在lastItem 之后，则直接用scrollToPosition跳转
            mRecyclerView.scrollToPosition(position);
        }
    }
    /**
     * A new dialog is built on every BACK release. The button listeners read dia_exit when
     * clicked, which is after getDialogCer has assigned it.
     */
    private  void  showDiaExit(){
        dia_exit=null;
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dia_leave, null);
        TextView tv_tips=(TextView)view.findViewById(R.id.tv_tips);
        TextView tv_cancel=(TextView)view.findViewById(R.id.tv_cancel);
        TextView tv_sure=(TextView)view.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_exit.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_exit.dismiss();
                // Confirming exit closes the dialog and finishes the home activity.
                finish();
            }
        });
        tv_tips.setText(getResources().getString(R.string.exit));
        dia_exit= DialogUtil.getDialogCer(this, view,
                getResources().getDimensionPixelOffset(R.dimen.dim741),
                getResources().getDimensionPixelOffset(R.dimen.dim625));
    }
    /**
     * 接收EventBus
     *
     * @param event
     */
    public void onEvent(UserInfoEvent event) {
        // 先取消当前选中的后，再初始化
        if(selSubjectP!=-1){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_subject.getLayoutManager();
            //获取当前选中的view
            View view=linearLayoutManager.findViewByPosition(selSubjectP);
            subjectAdapter.setUnSelect(view);
        }
        initUI();
    }
    /**
     * 开始计时
     */
    private void startTimer() {
        // Any running timer is cancelled first, so only one minute tick is ever scheduled.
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

        // Ticks immediately and then every 60,000 ms. Each tick posts message 1 so tv_time is set
        // on the UI thread.
        timer.schedule(timerTask, 0, 1000 * 60);
    }
    /**
     * 停止计时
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
        // The clock runs only while the screen is visible: it starts on resume and stops in
        // onStop.
        startTimer();
    }
    @Override
    protected void onStop() {
        super.onStop();
        stopTimer();
    }
    @Override
    protected void onDestroy() {
        // Pairs with the register call in initViews so EventBus no longer delivers events to a
        // destroyed activity.
        super.onDestroy();
        // 取消EventBus 注册
        EventBus.getDefault().unregister(this);
    }
}
