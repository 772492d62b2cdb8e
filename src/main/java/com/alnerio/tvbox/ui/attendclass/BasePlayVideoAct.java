/*
 * Plays the content items of one class section in a TV activity. Each item goes to a video
 * fragment, an audio fragment, or a mixed fragment that steps through timed image entries and
 * audio entries. D-pad keys drive pause, play, menus and a preview-then-seek scheme: timer ticks
 * grow a pending offset, tempKJTime, and that offset is applied once the key is released. Fragment
 * callbacks report duration, completion and seek end. Completion moves on to the next item or,
 * after the last one, to end-of-class dialogs. Watched seconds per item are kept in studyList,
 * raised on pause and item change, and sent to a service on stop; server replies open the next
 * section.
 */
package com.alnerio.tvbox.ui.attendclass;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.alnerio.tvbox.JTApplication;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseNetActivity;
import com.alnerio.tvbox.data.UserInfoManager;
import com.alnerio.tvbox.data.response.ResultListResponse;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.netreceiver.NetListner;
import com.alnerio.tvbox.netreceiver.NetworkConnectChangedReceiver;
import com.alnerio.tvbox.ui.attendclass.fragment.MixdFrag;
import com.alnerio.tvbox.ui.attendclass.fragment.MixdUtils;
import com.alnerio.tvbox.ui.attendclass.fragment.MusicFrag;
import com.alnerio.tvbox.ui.attendclass.fragment.VideoFrag;
import com.alnerio.tvbox.ui.attendclass.model.StudyObj;
import com.alnerio.tvbox.ui.attendclass.model.StudyProgressObj;
import com.alnerio.tvbox.ui.attendclass.util.NetUtils;
import com.alnerio.tvbox.ui.attendclass.util.PlayTimeUtil;
import com.alnerio.tvbox.ui.attendclass.util.PlayUtils;
import com.alnerio.tvbox.ui.attendclass.util.RequestUtil;
import com.alnerio.tvbox.ui.home.actitivty.PrepareClassAct;
import com.alnerio.tvbox.ui.home.model.ContentObj;
import com.alnerio.tvbox.ui.home.model.HomeObj;
import com.alnerio.tvbox.ui.home.model.KeyPointObj;
import com.alnerio.tvbox.ui.home.model.MixedObj;
import com.alnerio.tvbox.ui.home.model.VideoPlayAuthObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as listener for its own timers, for PlayUtils and for all three fragments, so every
 * callback below works on the shared fields of this one activity instance.
 */
public class BasePlayVideoAct extends BaseNetActivity implements PlayTimeUtil.TimerListener, PlayUtils.PlayListner, VideoFrag.VideoListner, MusicFrag.MusicListner, MixdFrag.MixdListner,MixdUtils.MixdListner{

    @BindView(R.id.fl_content)
    FrameLayout fl_content;//视频播放区
    @BindView(R.id.tv_content_name)
    TextView tv_content_name;//头部课程名称
    @BindView(R.id.tv_time)
    TextView tv_time;//头部时间显示
    @BindView(R.id.tv_content_tips)
    TextView tv_content_tips;//头部课程操作提示
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;//底部操作提示
    @BindView(R.id.ic_loading)
    ImageView ic_loading;//画质切换等待中加载中的圈图
    @BindView(R.id.tv_switching_tips)
    TextView tv_switching_tips;//画质切换提示
    @BindView(R.id.iv_play)
    ImageView iv_play;//当前播放状态
    @BindView(R.id.progesss)
    ProgressBar progesss;//底部进度条
    @BindView(R.id.tv_play_time)
    TextView tv_play_time;//底部当前播放时间
    @BindView(R.id.ic_shadow)
    ImageView ic_shadow;//头尾部阴影

    /**
     * Each fragment is created on first use and reused through refresh calls afterwards. Once
     * added it is only hidden or shown, never removed, so several of them can sit in fl_content at
     * once.
     */
    private VideoFrag videoFrag;
    private MusicFrag musicFrag;
    private MixdFrag mixdFrag;

    /**
     * Fragments already added to fl_content. hideAllFragmen hides all of them before the current
     * one is shown, and each fragment enters this list only once, when it is first added.
     */
    private List<Fragment> fragments;

    /**
     * Set only when a video item is opened with needPlayAuth false; it is read from the content
     * item itself.
     */
    public String playAuth;//阿里云播放授权

    private long currentTime = 0;//当前播放时间
    /**
     * Length in ms that the progress bar covers: the whole video or audio item, or in mixed mode
     * only the current detail entry. Every progress percentage divides by it, and setPlayProgress
     * blanks the bar while it is zero.
     */
    private long totalTime;//总时长
    /**
     * Step added per tap, or per timer tick while a seek key is held: 20 000 ms.
     */
    private long FASTFORWARD = 20 * 1000;//每次快进快退时间

    /**
     * Pending seek offset in ms, kept as a positive amount: fast forward adds it to the position
     * and rewind subtracts it. It is briefly overwritten with the absolute target while a seek is
     * applied, and reset to 0 by seekEnd and complete.
     */
    private long tempKJTime = 0;

    private HomeObj homeObj;//课程信息
    /**
     * Section fetched under key_get_sectioninfo; it is validated here and handed to the next
     * activity, never played in this one.
     */
    private HomeObj nextHomeObj;

    private PlayUtils selectVideo ;//视频切换选择列表
    private PlayTimeUtil timing;//顶部计时器
    private PlayTimeUtil time_fast_forward;//快进计时器
    private PlayTimeUtil time_rewind;//快退计时器
    private PlayTimeUtil time_hide_bottom;//自动隐藏头尾计时器
    /**
     * Times still-image entries of a mixed item. It is started in toMixImageInit with the entry's
     * length and stopped by imageToVide and resetUI.
     */
    private PlayTimeUtil image_to_mix;//静止图片转音频计时器

    private Animation operatingAnim;//等待加载圈动画

    /**
     * One entry per content item, at the same index as current_course, with the time held as a
     * string of whole seconds.
     */
    private  ArrayList<StudyObj> studyList = new ArrayList<>();//每个视频播放进度

    private NetworkConnectChangedReceiver receiver;////网络监听
    private  NetUtils netUtils;
    private  RequestUtil requestUtil;

    /**
     * False while a seek key is held, so ticks add steps and only preview. Set true on release, so
     * the next tick performs the seek and stops its timer.
     */
    private boolean startSeekToPlay = false;

    /**
     * Compared on release against 1000 ms to tell a tap from a hold.
     */
    private long downTime = 0;//操作时按下时间

    /**
     * Index of the current entry in the mixed item's detail list. getMixed, getMixCurrentTime and
     * saveProgress read it, initPlayType resets it, and OnMixdCompletion advances it.
     */
    private int selectP=0;

    /**
     * Extras for PrepareClassAct: the next section under videoData and its props list under
     * propsData.
     */
    private HashMap<String,Object> map;

    /**
     * Exposes the zero-based index of the playing item within homeObj's content list.
     */
    public int getCurrent_course() {
        return current_course;
    }

    /**
     * Values for playType. The key, timer and progress code branch on them to reach videoFrag,
     * musicFrag or mixdFrag.
     */
    private final int VIDEO_PLAY = 1; //视频
    private final int MUSIC_PLAY = 2; //音频
    private final int MIXED_PLAY = 3; //混合
    private int playType = VIDEO_PLAY; //播放模式
    private int current_course = 0; //当前播放第几个视频

    /**
     * Hands the layout to BaseNetActivity, whose hooks getIntentData, readyForView and initViews
     * are overridden below.
     */
    public BasePlayVideoAct() {
        super(R.layout.act_play_video);
    }

    /**
     * Reads the section as a Serializable HomeObj under the key data. The intent must carry extras
     * because getExtras() is dereferenced directly, and initViews uses homeObj without a null
     * check.
     */
    @Override
    public void getIntentData() {
        homeObj = (HomeObj) getIntent().getExtras().getSerializable("data");
    }

    @Override
    public void readyForView() {
        // Keeps the screen on while this window is shown, so the screen timeout does not blank it
        // during playback.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Listens for Wi-Fi state, Wi-Fi network state and connectivity changes. The receiver
        // registered here is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new NetworkConnectChangedReceiver();
            netUtils = new  NetUtils();
        // On loss of network only the video is paused, while the audio and mixed fragments are
        // torn down; a network dialog is then shown.
        receiver.setListner(new NetListner() {
            @Override
            public void netDisconnected() {
                //网络断开
                if(videoFrag!=null) videoFrag.pause();
                if(musicFrag!=null){
                    musicFrag.onDestroys();
                }
                if(mixdFrag!=null){
                    mixdFrag.onDestroys();
                }
                netUtils.showDiaNet(BasePlayVideoAct.this);
            }

        });
        registerReceiver(receiver, filter);

    }

    /**
     * Starts the spinner, builds PlayUtils over the section's content list, seeds studyList and
     * starts the first item with needPlayAuth false. homeObj must already be set by getIntentData.
     */
    @Override
    public void initViews() {
        //初始化加载圈动画
        initRotation();
        //加载图标
        openRotation();

        fragments = new ArrayList<>();

        // PlayUtils receives the content list and takes this activity as its listener.
        selectVideo = new PlayUtils(homeObj.getContentResList());
        selectVideo.setListner(this);

        requestUtil =new RequestUtil();

        //初始化播放记录
        studyList.clear();
        // Seeds "0" for every item, so saveProgress can parse the stored value with Long.valueOf
        // and compare against it before anything has played.
        for(int i = 0 ; i < homeObj.getContentResList().size() ; i++){
            StudyObj obj = new StudyObj();
            obj.setContentid(homeObj.getContentResList().get(i).getId());
            obj.setTime("0");
            studyList.add(obj);
        }

        tv_content_name.setText(getContentObj().getName());

        //显示底部按键提示操作
        SpannableString spannableString = new SpannableString(getString(R.string.play_menu_tips));
        // Whitens characters 1 to 5 and 7 to 10 of play_menu_tips, since the end index is
        // exclusive. The string must have at least 11 characters or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 1, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 7, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_content_tips.setText(spannableString);

        //开始播放
        initPlayType(false);
    }

    /**
     * True when the current detail entry has type "2". Such entries are timed by image_to_mix
     * rather than played through the media player.
     */
    private boolean isMixImage(){
        return getMixed().getType().equals("2");
    }


    //判断播放模式
    private void initPlayType(boolean needPlayAuth) {

        // With needPlayAuth false, the video fragment is built with the auth stored on the content
        // item, as for the first item. With true, a new fragment gets a null auth. In both cases
        // an existing fragment is only given the new video id and refreshed.
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        // Type "1" selects video, "2" audio and "3" mixed. Any other type commits nothing and
        // leaves the previous playType and fragments as they were.
        switch (getContentObj().getType()) {
            case "1":
                //视频
                playType = VIDEO_PLAY;
                if(!needPlayAuth) {
                    playAuth = getContentObj().getPlayAuth();
                    if (videoFrag == null){
                        videoFrag = new VideoFrag().create(getContentObj().getVideoid(), playAuth);
                        videoFrag.setListner(this);
                    }
                    else {
                        videoFrag.setVid(getContentObj().getVideoid());
                        videoFrag.refresh();
                    }
                }
                else{
                    if (videoFrag == null) {
                        videoFrag = new VideoFrag().create(getContentObj().getVideoid(), null);
                        videoFrag.setListner(this);
                    }
                    else{
                        videoFrag.setVid(getContentObj().getVideoid());
                        videoFrag.refresh();
                    }
                }
                // Hiding the others and adding or showing this fragment share one transaction, so
                // the swap lands in a single commit. commitAllowingStateLoss does not throw if the
                // activity state has already been saved.
                hideAllFragmen(fragments,ft);
                if(!videoFrag.isAdded()){
                    ft.add(R.id.fl_content, videoFrag);
                    fragments.add(videoFrag);
                }
                else{
                    ft.show(videoFrag);
                }
                ft.commitAllowingStateLoss();
                break;
            case "2":
                //音频
                playType = MUSIC_PLAY;
                if (musicFrag == null) {
                    musicFrag = new MusicFrag().create(getContentObj().getUrl(), getContentObj().getPic(),getContentObj().getName(),getContentObj().getTitle());
                    musicFrag.setMusicListner(this);
                }
                else{
                    musicFrag.refresh(getContentObj().getUrl(), getContentObj().getPic(),getContentObj().getName(),getContentObj().getTitle());
                }
                hideAllFragmen(fragments,ft);
                if(!musicFrag.isAdded()){
                    ft.add(R.id.fl_content, musicFrag);
                    fragments.add(musicFrag);
                }
                else{
                    ft.show(musicFrag);
                }
                
                ft.commitAllowingStateLoss();
                break;
            case "3":
                //混合
                playType = MIXED_PLAY;
                selectP=0;// 重置为0重头开始播放
                // A mixed item with no detail entries goes straight to OnMixdCompletion instead of
                // building a fragment.
                if(getContentObj().getDetailList().size()==0){
                    OnMixdCompletion();
                    return;
                }
                initMixFrag();

                break;
        }
    }

    /**
     * Hides every fragment in the list within the given transaction; a null or empty list leaves
     * the transaction unchanged.
     */
    public void hideAllFragmen(List<Fragment> fragmentList, FragmentTransaction ft){
        if(fragmentList!=null&&fragmentList.size()>0)
        for(Fragment fragment:fragmentList){
            ft.hide(fragment);
        }
    }

    /**
     * Current detail entry of a mixed item; valid only while selectP is below the size of the
     * detail list.
     */
    private MixedObj getMixed(){
        return  getContentObj().getDetailList().get(selectP);
    }

    /**
     * Current content item. Every read of the item goes through here, so changing current_course
     * switches all of them at once.
     */
    private ContentObj getContentObj(){
        return  homeObj.getContentResList().get(current_course);
    }

    /**
     * Sums the lengths of the detail entries before selectP, each given as text in seconds and
     * turned into ms. Example: entries "12.5" and "30" with selectP 2 give 12500 + 30000 = 42500
     * ms.
     */
    private long getMixCurrentTime(){
        long precedingTime = 0;
        for(int i = 0 ; i < selectP ; i++){
            precedingTime += (long) (Float.valueOf(getContentObj().getDetailList().get(i).getTime()) * 1000);
        }
        return precedingTime;
    }

    /**
     * BACK release opens the exit dialog unless a dialog is up. Without a player for the current
     * mode, every other key is swallowed, and the same happens while compareTwoTimeMiddle2 returns
     * 0 or -1. Otherwise left and right seek, down or menu opens the play menu, and center or
     * enter toggles pause. Unmatched keys go to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isTrue = true;

        // 过滤key事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            // While a PlayUtils dialog is showing, the release is still consumed here and is not
            // passed to super.
            if (!disMissContent()) {
                selectVideo.showDiaExit(this);
            }
        } else if (playType==MUSIC_PLAY? musicFrag==null||musicFrag.getmMediaPlayer()==null:playType==MIXED_PLAY?mixdFrag==null||mixdFrag.getmMediaPlayer()==null:videoFrag == null || videoFrag.getAliyunVodPlayer() == null) {

        } else {
            // Compares the section's begin time, the server's current time and its length. Any
            // result other than 0 or -1 enables the controls below.
            int compare = selectVideo.compareTwoTimeMiddle2(homeObj.getBegintime(), homeObj.getNowtime(),homeObj.getTime());
            if (compare==0||compare==-1) {
                //课程中的状态不能操作
            }
            /** 左键按下*/
            else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Press of left: records the press time, marks the key as held, cancels auto-hide,
                // and pauses a running player while showing the bars. Mixed mode shows the bars
                // even when already paused. Each auto-repeated down event reruns this, refreshing
                // downTime and restarting the rewind timer.
                downTime = System.currentTimeMillis();
                startSeekToPlay = false;
                stopHideTime();
                if(playType==MUSIC_PLAY){
                    if(musicFrag.getmMediaPlayer().isPlaying()){
                        showAndHideHeadTips(true);
                        musicFrag.setPause();
                    }
                }
                else if(playType==MIXED_PLAY){
                    if(mixdFrag.getmMediaPlayer().isPlaying()){
                        mixdFrag.setPause();
                    }
                    showAndHideHeadTips(true);
                }
                else {
                    if (videoFrag.getAliyunVodPlayer().getPlayerState() ==  IAliyunVodPlayer.PlayerState.Started) {
                        showAndHideHeadTips(true);
                        videoFrag.getAliyunVodPlayer().pause();
                    }
                }
                //计时器，对按下按键的时间计时，当按下一次按键时，计时器清零，重新计时
                startRewindTimer();
                isTrue = true;
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Press of right follows the left branch step for step but starts the fast-forward
                // timer.
                downTime = System.currentTimeMillis();
                startSeekToPlay = false;
                stopHideTime();
                if(playType==MUSIC_PLAY){
                    if(musicFrag.getmMediaPlayer().isPlaying()){
                        showAndHideHeadTips(true);
                        musicFrag.setPause();
                    }
                }
                else if(playType==MIXED_PLAY){
                    if(mixdFrag.getmMediaPlayer().isPlaying()){
                        mixdFrag.setPause();
                    }
                    showAndHideHeadTips(true);
                }
                else {
                    if (videoFrag.getAliyunVodPlayer().getPlayerState() ==  IAliyunVodPlayer.PlayerState.Started) {
                        showAndHideHeadTips(true);
                        videoFrag.getAliyunVodPlayer().pause();
                    }
                }

                startFastTimer();
                isTrue = true;
            }

            /** 菜单键、下键弹出菜单*/
            else if (event.getAction() == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_MENU)) {
                // Tells the play menu whether a quality switch is still shown as in progress,
                // judged by tv_switching_tips being visible.
                selectVideo.showDiaPlay(this, tv_switching_tips.getVisibility() == View.VISIBLE ? true : false);
                isTrue = true;
            }
            /** 左键*/
            else if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Release of left: the timer is restarted rather than stopped. With
                // startSeekToPlay now true, its next tick seeks by the steps queued so far.
                stopRewindTimer();
                startRewindTimer();
                startSeekToPlay = true;

                // A release less than 1000 ms after the press counts as a tap and adds one step to
                // the preview at once; the rewind tick that follows seeks by the steps already
                // queued without adding another.
                if (System.currentTimeMillis() - downTime < 1000) {
                    // Example: position 50 000 ms, total 200 000 ms, one tap. tempKJTime 20 000
                    // previews 30 000 ms and a bar of 15. At position 15 000 the difference is not
                    // positive, so the bar shows 0 and the time 00:00.
                    tempKJTime += FASTFORWARD;
                    if(playType==MUSIC_PLAY){
                        if (musicFrag.getmMediaPlayer().getCurrentPosition() - tempKJTime <= 0) {
                            progesss.setProgress(0);
                            tv_play_time.setText("00:00" + " / " + selectVideo.getTime(totalTime / 1000));

                        } else {
                            progesss.setProgress((int) ((musicFrag.getmMediaPlayer().getCurrentPosition() - tempKJTime) * 100 / totalTime));
                            tv_play_time.setText(selectVideo.getTime((musicFrag.getmMediaPlayer().getCurrentPosition() - tempKJTime) / 1000) + " / " + selectVideo.getTime(totalTime / 1000));

                        }
                    }
                    else if(playType==MIXED_PLAY){
                        // In mixed mode the position is that of the current audio entry, matching
                        // totalTime, which holds only that entry's length.
                        long currentMixTime = mixdFrag.getmMediaPlayer().getCurrentPosition();
                        if (currentMixTime- tempKJTime <= 0) {
                            progesss.setProgress(0);
                            tv_play_time.setText("00:00" + " / " + selectVideo.getTime(totalTime / 1000));

                        } else {
                            progesss.setProgress((int) ((currentMixTime - tempKJTime) * 100 / totalTime));
                            tv_play_time.setText(selectVideo.getTime((currentMixTime - tempKJTime) / 1000) + " / " + selectVideo.getTime(totalTime / 1000));

                        }
                    }
                    else {
                        if (videoFrag.getAliyunVodPlayer().getCurrentPosition() - tempKJTime <= 0) {
                            progesss.setProgress(0);
                            tv_play_time.setText("00:00" + " / " + selectVideo.getTime(totalTime / 1000));

                        } else {
                            progesss.setProgress((int) ((videoFrag.getAliyunVodPlayer().getCurrentPosition() - tempKJTime) * 100 / totalTime));
                            tv_play_time.setText(selectVideo.getTime((videoFrag.getAliyunVodPlayer().getCurrentPosition() - tempKJTime) / 1000) + " / " + selectVideo.getTime(totalTime / 1000));

                        }
                    }
                }

                isTrue = true;
            }
            /** 右键*/
            else if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

                // Release of right works like release of left but restarts the fast timer. Its
                // preview clamps at totalTime, showing a full bar and the total as both times.
                stopFastTimer();
                startFastTimer();
                startSeekToPlay = true;

                if (System.currentTimeMillis() - downTime < 1000) {

                    // Example: position 50 000 ms, total 60 000 ms, one tap. 50 000 + 20 000
                    // reaches the total, so the bar shows 100 and both times read the total.
                    tempKJTime += FASTFORWARD;
                    if(playType==MUSIC_PLAY){
                        if (musicFrag.getmMediaPlayer().getCurrentPosition() + tempKJTime >= totalTime) {
                            progesss.setProgress(100);
                            tv_play_time.setText(selectVideo.getTime(totalTime / 1000) + " / " + selectVideo.getTime(totalTime / 1000));
                        } else {
                            progesss.setProgress((int) ((musicFrag.getmMediaPlayer().getCurrentPosition() + tempKJTime) * 100 / totalTime));
                            tv_play_time.setText(selectVideo.getTime((musicFrag.getmMediaPlayer().getCurrentPosition() + tempKJTime) / 1000) + " / " + selectVideo.getTime(totalTime / 1000));

                        }
                    }
                    else if(playType==MIXED_PLAY){
                        long currentMixTime = mixdFrag.getmMediaPlayer().getCurrentPosition();
                        if (currentMixTime+ tempKJTime >= totalTime) {
                            progesss.setProgress(100);
                            tv_play_time.setText(selectVideo.getTime(totalTime / 1000) + " / " + selectVideo.getTime(totalTime / 1000));
                        } else {
                            progesss.setProgress((int) ((currentMixTime + tempKJTime) * 100 / totalTime));
                            tv_play_time.setText(selectVideo.getTime((currentMixTime + tempKJTime) / 1000) + " / " + selectVideo.getTime(totalTime / 1000));

                        }
                    }
                    else {
                        if (videoFrag.getAliyunVodPlayer().getCurrentPosition() + tempKJTime >= totalTime) {
                            progesss.setProgress(100);
                            tv_play_time.setText(selectVideo.getTime(totalTime / 1000) + " / " + selectVideo.getTime(totalTime / 1000));
                        } else {
                            progesss.setProgress((int) ((videoFrag.getAliyunVodPlayer().getCurrentPosition() + tempKJTime) * 100 / totalTime));
                            tv_play_time.setText(selectVideo.getTime((videoFrag.getAliyunVodPlayer().getCurrentPosition() + tempKJTime) / 1000) + " / " + selectVideo.getTime(totalTime / 1000));

                        }
                    }
                }
                isTrue = true;
            }
            /** 确定键*/
            else if (event.getAction() == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                // Center or enter while playing shows the bars, refreshes the bar with
                // setPlayProgress and pauses. While paused it hides the bars and resumes. The
                // event is consumed in both cases.
                if(playType==MUSIC_PLAY){

                    if(musicFrag.getmMediaPlayer().isPlaying()){
                        showAndHideHeadTips(true);
                    setPlayProgress();
                    //暂停操作
                    musicFrag.setPause();
                        return true;
                    } else{
                    showAndHideHeadTips(false);
                    //播放操作
                    musicFrag.setPlay();

                    }
                    return true;
                }
                else if(playType==MIXED_PLAY){
                    if(mixdFrag.getmMediaPlayer().isPlaying()){
                        showAndHideHeadTips(true);
                        setPlayProgress();
                        //暂停操作
                        mixdFrag.setPause();
                        return true;
                    } else{
                        showAndHideHeadTips(false);
                        //播放操作
                        mixdFrag.setPlay();
                    }
                    return true; }

                else {

                    // A video player in any state other than Started or Paused is left untouched,
                    // though the key is still consumed.
                    if (videoFrag.getAliyunVodPlayer().getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {

                        showAndHideHeadTips(true);
                        setPlayProgress();
                        //暂停操作
                        videoFrag.getAliyunVodPlayer().pause();
                        return true;
                    } else if (videoFrag.getAliyunVodPlayer().getPlayerState() == IAliyunVodPlayer.PlayerState.Paused) {
                        showAndHideHeadTips(false);
                        videoFrag.getAliyunVodPlayer().start();
                    }

                    return true;
                }
            } else {
                // Keys no branch above matches, BACK down among them, fall to the default
                // dispatch.
                isTrue = super.dispatchKeyEvent(event);
            }

        }

        return isTrue;
    }

    /**
     * 是否有弹窗正在显示
     *
     * @return
     */
    private boolean disMissContent() {
        return selectVideo.isDialogShow();
    }

    /**
     * 设置首尾部显示与隐藏
     *
     * @param b
     */
    private void showAndHideHeadTips(boolean b) {
        // The header, footer and shadow always change together: true makes all five views visible,
        // false removes them from layout with GONE.
        ic_shadow.setVisibility(b ? View.VISIBLE : View.GONE);
        ll_bottom.setVisibility(b ? View.VISIBLE : View.GONE);
        tv_content_name.setVisibility(b ? View.VISIBLE : View.GONE);
        tv_time.setVisibility(b ? View.VISIBLE : View.GONE);
        tv_content_tips.setVisibility(b ? View.VISIBLE : View.GONE);
    }


    /**
     * 播放时间进度显示
     */
    private void setPlayProgress() {
        // Reads the position of the current mode's player and shows it as a percentage of
        // totalTime. A missing player or a zero totalTime blanks the text and both bars instead of
        // dividing. Example: 45 000 of 180 000 ms gives 25.
        if(playType==MUSIC_PLAY){
            if (musicFrag == null || musicFrag.getmMediaPlayer() == null || totalTime==0) {
                tv_play_time.setText("");
                progesss.setProgress(0);
                progesss.setSecondaryProgress(0);
            } else {
                currentTime = musicFrag.getmMediaPlayer().getCurrentPosition();

                progesss.setProgress((int) (currentTime * 100 / totalTime));
                tv_play_time.setText(selectVideo.getTime(currentTime / 1000) + " / " + selectVideo.getTime(totalTime / 1000));
            }
        }
        else if(playType==MIXED_PLAY){
            if (mixdFrag == null || mixdFrag.getmMediaPlayer() == null || totalTime==0) {
                tv_play_time.setText("");
                progesss.setProgress(0);
                progesss.setSecondaryProgress(0);
            } else {
                currentTime = mixdFrag.getmMediaPlayer().getCurrentPosition();

                progesss.setProgress((int) (currentTime * 100 / totalTime));
                tv_play_time.setText(selectVideo.getTime(currentTime / 1000) + " / " + selectVideo.getTime(totalTime / 1000));
            }
        }
        else {
            if (videoFrag.getAliyunVodPlayer() == null || totalTime==0) {
                tv_play_time.setText("");
                progesss.setProgress(0);
                progesss.setSecondaryProgress(0);
            } else {
                currentTime = videoFrag.getAliyunVodPlayer().getCurrentPosition();
                progesss.setProgress((int) (currentTime * 100 / totalTime));
                // Only the video path fills the secondary bar, taken from the buffered position.
                progesss.setSecondaryProgress((int) (videoFrag.getAliyunVodPlayer().getBufferingPosition() * 100 / totalTime));
                tv_play_time.setText(selectVideo.getTime(currentTime / 1000) + " / " + selectVideo.getTime(totalTime / 1000));
            }
        }
    }

    /**
     * 加载圈初始化
     */
    private void initRotation() {

        // Loads the endless rotation once; the linear interpolator keeps the spin speed even.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.infinite_rotation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    /**
     * 加载圈启动
     */
    public void openRotation() {
        // Shown on item switches, mixed entry changes and quality changes, and hidden again by
        // clearRotation once a player reports ready or a switch ends.
        ic_loading.setVisibility(View.VISIBLE);
        ic_loading.startAnimation(operatingAnim);
    }

    /**
     * 加载圈取消
     */
    private void clearRotation() {
        ic_loading.clearAnimation();
        ic_loading.setVisibility(View.GONE);
        // Also hides tv_switching_tips, so any quality-switch message disappears together with the
        // spinner.
        tv_switching_tips.setVisibility(View.GONE);
    }

    /**
     * 选集显示dialog
     */
    public void selectContent() {

        // Delegates the episode picker dialog to PlayUtils.
        selectVideo.selectContent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving here keeps the furthest position when the activity is left; onStop saves again
        // before sending.
        saveProgress();

    }

    /**
     * 保存播放进度
     */
    private void saveProgress() {

        // Picks a source by which fragment exists, checking video, then audio, then mixed. Each
        // path only raises the stored value, so seeking back never lowers it.
        if (videoFrag != null && videoFrag.getAliyunVodPlayer() != null) {

            long t = videoFrag.getAliyunVodPlayer().getCurrentPosition()/1000;
            if (t > Long.valueOf(studyList.get(current_course).getTime()))
                studyList.get(current_course).setTime("" + t);
        }else if(musicFrag !=null && musicFrag.getmMediaPlayer()!=null){
            long t =musicFrag.getmMediaPlayer().getCurrentPosition()/1000;
            if (t > Long.valueOf(studyList.get(current_course).getTime()))
                studyList.get(current_course).setTime("" + t);
        }
        else if(mixdFrag!=null){
            // A mixed item with no entries records 0 and returns, because there is no entry to
            // read.
            if(getContentObj().getDetailList().size()<=0){
                studyList.get(current_course).setTime("" + 0);
                return;
            }
            // Mixed progress is counted in whole seconds: the lengths of earlier entries, each
            // truncated, plus the audio position within the current entry. An image entry adds
            // nothing for its own time. Example: entries "12.5" and "30" with selectP 2 give 12 +
            // 30 = 42.
            long t=0;
            for(int i=0;i<selectP;i++){
                t+=(long) (Float.valueOf(getContentObj().getDetailList().get(i).getTime())*1.0);
            }
            if(!isMixImage()&&mixdFrag.getmMediaPlayer()!=null)
            t+=mixdFrag.getmMediaPlayer().getCurrentPosition()/1000;

            if (t > Long.valueOf(studyList.get(current_course).getTime()))
                studyList.get(current_course).setTime("" + t);
        }
    }

    @Override
    public void onSuc(String requestCode, ResultResponse response) {

        switch (requestCode) {
            case "key_submit_process":
                finish();
                break;
            case "key_get_sectioninfo":
                nextHomeObj = (HomeObj) response.getResult();

                // A missing section, one without an id, or one without content each show a message
                // and close the player.
                if (nextHomeObj == null || TextUtils.isEmpty(nextHomeObj.getId())) {
                    selectVideo.showLong(this, "没有找到该课程信息");
                    finish();
                } else if (nextHomeObj.getContentResList() == null || nextHomeObj.getContentResList().size() == 0) {
                    selectVideo.showLong(this, "请到家长小程序端进行学习哦");
                    finish();
                } else {
                    //判断菜单页返回是否能进入该课
                    String nowTime = nextHomeObj.getNowtime();
                    // A result of 0 from compareTwoTimeMiddle shows the not-yet-time message, and
                    // -1 shows the class error tip; both close the activity. Any other result
                    // requests the props list for the section.
                    int compare = selectVideo.compareTwoTimeMiddle(nextHomeObj.getBegintime(), nowTime);
                    if(compare==0){
                        selectVideo.showLong(this, "还未到上课时间");
                        finish();
                    }
                    else if(compare==-1){
                        selectVideo.showShort(this, R.string.tip_home_class_error);
                        finish();

                    }
                    else {
                        //请求道具列表
                        requestUtil.getPropsList(this,nextHomeObj.getId());
                    }
                }

                break;
            case "key_video_playauth":
                VideoPlayAuthObj playAuth = (VideoPlayAuthObj) response.getResult();
                // The auth is stored on the first content item, which the new instance reads when
                // initViews starts it with needPlayAuth false.
                nextHomeObj.getContentResList().get(0).setPlayAuth(playAuth.getPlayAuth());
                startActivityNew(BasePlayVideoAct.class,nextHomeObj);
                finish();
                break;

        }
    }

    @Override
    public void onSuc(String requestCode, ResultListResponse response) {

        switch (requestCode) {
            case "key_get_propslist":
                ArrayList<KeyPointObj> temp = response.getResult();
                if(temp!=null&&temp.size()!=0){
                    hideHud();
                    //跳转到课程准备页面
                    map = new HashMap<>();
                    map.put("videoData", nextHomeObj);
                    map.put("propsData",temp);
                    startActivityNew(PrepareClassAct.class, map);
                    finish();
                }
                else {
                    if(nextHomeObj.getContentResList().get(0).getType().equals("1")){
                        requestUtil.videoPlayAuth(this,null,nextHomeObj.getContentResList().get(0).getVideoid(),false);//获取授权
                    }
                    else{
                        // For a first item that is not a video, the new activity starts at once,
                        // while hiding the HUD is posted on tv_time for 2 s later.
                        tv_time.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideHud();
                            }
                        }, 2 * 1000);
                        startActivityNew(BasePlayVideoAct.class,nextHomeObj);
                        finish();
                    }

                }
                break;
        }

    }

    @Override
    public void onFail(String request, String message) {
        switch (request){
            case "key_get_sectioninfo":
            case "key_get_propslist":
            case "key_video_playauth":
                hideHud();
                selectVideo.showLong(this, message);
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Progress is sent only when a user is signed in. saveProgress runs first, then the
        // section ids and studyList go in a StudyProgressObj to SimpleService, started through the
        // application context.
        if (UserInfoManager.getInstance().getNowUser() != null) {
            StudyProgressObj obj = new StudyProgressObj();

            saveProgress();

            obj.setBabyid(UserInfoManager.getInstance().getNowUser().getBabyid());
            obj.setClassesid(homeObj.getClassesid());
            obj.setContentList(studyList);
            obj.setCourseid(homeObj.getCourseid());
            obj.setLessonid(homeObj.getLessonid());
            obj.setSectionid(homeObj.getId());
            Intent service = new Intent(JTApplication.getInstance(),SimpleService.class);
            service.putExtra("data",obj);
            JTApplication.getInstance().startService(service);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        resetUI(true);
        stopTimerTime();
        homeObj = null;
        studyList.clear();
        studyList = null;

        selectVideo.setEmpty();
        selectVideo = null;

        fragments.clear();
        fragments=null;

        if (timing != null)
            timing.setNull();
        if (time_fast_forward != null)
            time_fast_forward.setNull();
        if (time_rewind != null)
            time_rewind.setNull();
        if (time_hide_bottom != null)
            time_hide_bottom.setNull();
        if (image_to_mix != null)
            image_to_mix.setNull();
        if(operatingAnim !=null)operatingAnim.cancel();

    }

    /**
     * Releases each fragment player that exists; isAct adds the activity-end release for the audio
     * and mixed fragments. The fast, rewind and hide timers stop, the spinner and tip go away, and
     * image_to_mix is stopped and dropped. toChangeVideo passes false, onDestroy passes true.
     */
    private void resetUI(boolean isAct) {
        if (videoFrag != null) {
            videoFrag.onDestroys();
        }
        if (musicFrag != null){
            musicFrag.onDestroys();
            if(isAct)musicFrag.onActDestroys();
        }

        if (mixdFrag != null){
            mixdFrag.onDestroys();
            if(isAct)mixdFrag.onActDestorys();
        }

        stopFastTimer();
        stopRewindTimer();

        clearRotation();
        stopHideTime();

        if (image_to_mix != null){
        image_to_mix.stopTimer();
        image_to_mix=null;
        }
    }


    /**
     * 顶部时间计时器
     */
    private void startTimerTime() {
        // Replaces any running clock timer, so the call from each onResume does not stack a second
        // one.
        stopTimerTime();
        timing = new PlayTimeUtil(90, this);
        timing.startTimer(0, 1*60*1000);

    }

    private void stopTimerTime() {
        if (timing != null) {
            timing.stopTimer();
            timing = null;
        }
    }

    /**
     * 快进计时器
     */
    private void startFastTimer() {

        // Stopping first means only one fast-forward timer runs at a time, and every press or
        // release starts it fresh.
        stopFastTimer();
        time_fast_forward = new PlayTimeUtil(91, this);
        time_fast_forward.startTimer(1000, 1000);
    }

    private void stopFastTimer() {
        if (time_fast_forward != null) {
            time_fast_forward.stopTimer();
            time_fast_forward = null;
        }
    }

    /**
     * 快退计时器
     */
    private void startRewindTimer() {

        // Same single-instance rule as the fast-forward timer, using its own PlayTimeUtil.
        stopRewindTimer();
        time_rewind = new PlayTimeUtil(92, this);
        time_rewind.startTimer(1000, 1000);
    }

    private void stopRewindTimer() {
        if (time_rewind != null) {
            time_rewind.stopTimer();
            time_rewind = null;
        }
    }

    /**
     * 隐藏头尾计时器
     */
    private void startHideTime() {

        // Started by seekEnd; restarting drops any earlier countdown, and stopHideTime cancels it
        // when a seek key is pressed.
        stopHideTime();
        time_hide_bottom = new PlayTimeUtil(93, this);
        time_hide_bottom.startTimer(4000, 60000);
    }

    private void stopHideTime() {
        if (time_hide_bottom != null) {
            time_hide_bottom.stopTimer();
            time_hide_bottom = null;
        }
    }

    /**
     * 启动计时器
     */
    @Override
    protected void onResume() {
        super.onResume();
        startTimerTime();

    }

    /**
     * 顶部时钟时间
     */
    @Override
    public void timing() {

        // Writes the current clock text from PlayUtils into the header.
        tv_time.setText(selectVideo.getCurruentTime());
    }


    /**
     * 快进
     */
    @Override
    public void fastForward() {

        // Every tick while the key is held adds one 20 s step. While startSeekToPlay is false the
        // key is still held, so only the bar and the time text preview the target and no seek is made.
        if(!startSeekToPlay) tempKJTime += FASTFORWARD;
        // Video mode returns early without a player; the preview clamps at the end of the item.
        if(playType==VIDEO_PLAY){
            if(videoFrag.getAliyunVodPlayer()==null) return;
            if (videoFrag.getAliyunVodPlayer().getCurrentPosition() + tempKJTime >= totalTime) {
                progesss.setProgress(100);
                tv_play_time.setText(selectVideo.getTime(totalTime / 1000) + " / " + selectVideo.getTime(totalTime / 1000));
            } else {
                progesss.setProgress((int) ((videoFrag.getAliyunVodPlayer().getCurrentPosition() + tempKJTime) * 100 / totalTime));
                tv_play_time.setText(selectVideo.getTime((videoFrag.getAliyunVodPlayer().getCurrentPosition() + tempKJTime) / 1000) + " / " + selectVideo.getTime(totalTime / 1000));

            }

            // After release the offset becomes the absolute target, clamped to totalTime; the
            // player seeks and the timer stops. Example: position 30 000 ms, two held ticks (40
            // 000), total 120 000: the bar previews 58, then seekTo(70 000). seekEnd clears the
            // offset on seek completion.
            if(startSeekToPlay){
                tempKJTime = tempKJTime + videoFrag.getAliyunVodPlayer().getCurrentPosition();
                if(tempKJTime >= totalTime){
                    videoFrag.getAliyunVodPlayer().seekTo((int) totalTime);

                }
                else {
                    videoFrag.getAliyunVodPlayer().seekTo((int) tempKJTime); }
                stopFastTimer();
            }

        }
        else if(playType==MUSIC_PLAY){
            if(musicFrag ==null||musicFrag.getmMediaPlayer()==null) return;
            if (musicFrag.getmMediaPlayer().getCurrentPosition() + tempKJTime >= totalTime) {
                progesss.setProgress(100);
                tv_play_time.setText(selectVideo.getTime(totalTime / 1000) + " / " + selectVideo.getTime(totalTime / 1000));
            } else {
                progesss.setProgress((int) ((musicFrag.getmMediaPlayer().getCurrentPosition() + tempKJTime) * 100 / totalTime));
                tv_play_time.setText(selectVideo.getTime((musicFrag.getmMediaPlayer().getCurrentPosition() + tempKJTime) / 1000) + " / " + selectVideo.getTime(totalTime / 1000));

            }

            if(startSeekToPlay){
                tempKJTime = tempKJTime +(long) musicFrag.getmMediaPlayer().getCurrentPosition();
                if(tempKJTime >= totalTime){
                    musicFrag.getmMediaPlayer().seekTo((int) totalTime);

                }
                else {
                    musicFrag.getmMediaPlayer().seekTo((int) tempKJTime); }
                stopFastTimer();
            }
        }
        else if(playType==MIXED_PLAY){
            // In mixed mode the target stays within the current audio entry, since totalTime holds
            // only that entry's length.
            if (mixdFrag.getmMediaPlayer().getCurrentPosition() + tempKJTime >= totalTime) {
                progesss.setProgress(100);
                tv_play_time.setText(selectVideo.getTime(totalTime / 1000) + " / " + selectVideo.getTime(totalTime / 1000));
            } else {
                progesss.setProgress((int) ((tempKJTime +mixdFrag.getmMediaPlayer().getCurrentPosition()) * 100 / totalTime));
                tv_play_time.setText(selectVideo.getTime((tempKJTime +mixdFrag.getmMediaPlayer().getCurrentPosition()) / 1000) + " / " + selectVideo.getTime(totalTime / 1000));

            }

            if(startSeekToPlay){
                tempKJTime = tempKJTime + (long) mixdFrag.getmMediaPlayer().getCurrentPosition();
                if(tempKJTime >= totalTime){
                    mixdFrag.getmMediaPlayer().seekTo((int) totalTime);

                }
                else {
                    mixdFrag.getmMediaPlayer().seekTo((int) tempKJTime); }
                stopFastTimer();
            }
        }
    }

    /**
     * 快退
     */
    @Override
    public void rewind() {

        // Mirrors fastForward: ticks while held add steps, the preview clamps at 0, and after
        // release the target is the position minus the offset.
        if(!startSeekToPlay) tempKJTime += FASTFORWARD;
        if(playType==VIDEO_PLAY){
            if(videoFrag.getAliyunVodPlayer()==null) return;
            if (videoFrag.getAliyunVodPlayer().getCurrentPosition() - tempKJTime <= 0) {
                progesss.setProgress(0);
                tv_play_time.setText("00:00" + " / " + selectVideo.getTime(totalTime / 1000));

            } else {
                progesss.setProgress((int) ((videoFrag.getAliyunVodPlayer().getCurrentPosition() - tempKJTime) * 100 / totalTime));
                tv_play_time.setText(selectVideo.getTime((videoFrag.getAliyunVodPlayer().getCurrentPosition() - tempKJTime) / 1000) + " / " + selectVideo.getTime(totalTime / 1000));

            }

            if(startSeekToPlay){
                // Example: position 50 000 ms with offset 60 000 gives -10 000, so the player
                // seeks to 0 instead.
                tempKJTime =  videoFrag.getAliyunVodPlayer().getCurrentPosition()  - tempKJTime ;
                if(tempKJTime <= 0){
                    videoFrag.getAliyunVodPlayer().seekTo( 0);

                }
                else {
                    videoFrag.getAliyunVodPlayer().seekTo((int) tempKJTime); }
                stopRewindTimer();
            }
        }
        else if(playType==MUSIC_PLAY){
            if(musicFrag ==null||musicFrag.getmMediaPlayer()==null) return;
            if (musicFrag.getmMediaPlayer().getCurrentPosition() - tempKJTime <= 0) {
                progesss.setProgress(0);
                tv_play_time.setText("00:00" + " / " + selectVideo.getTime(totalTime / 1000));

            } else {
                progesss.setProgress((int) ((musicFrag.getmMediaPlayer().getCurrentPosition() - tempKJTime) * 100 / totalTime));
                tv_play_time.setText(selectVideo.getTime((musicFrag.getmMediaPlayer().getCurrentPosition() - tempKJTime) / 1000) + " / " + selectVideo.getTime(totalTime / 1000));

            }

            if(startSeekToPlay){
                tempKJTime =  musicFrag.getmMediaPlayer().getCurrentPosition()  - tempKJTime ;
                if(tempKJTime <= 0){
                    musicFrag.getmMediaPlayer().seekTo( 0);

                }
                else {
                    musicFrag.getmMediaPlayer().seekTo((int) tempKJTime); }
                stopRewindTimer();
            }
        }
        else if(playType==MIXED_PLAY){
            if (mixdFrag.getmMediaPlayer().getCurrentPosition() - tempKJTime <= 0) {
                progesss.setProgress(0);
                tv_play_time.setText("00:00" + " / " + selectVideo.getTime(totalTime / 1000));

            } else {
                progesss.setProgress((int) ((mixdFrag.getmMediaPlayer().getCurrentPosition()- tempKJTime) * 100 / totalTime));
                tv_play_time.setText(selectVideo.getTime((mixdFrag.getmMediaPlayer().getCurrentPosition()- tempKJTime) / 1000) + " / " + selectVideo.getTime(totalTime / 1000));

            }

            if(startSeekToPlay){
                tempKJTime =  mixdFrag.getmMediaPlayer().getCurrentPosition()  - tempKJTime ;
                if(tempKJTime <= 0){
                    mixdFrag.getmMediaPlayer().seekTo( 0);

                }
                else {
                    mixdFrag.getmMediaPlayer().seekTo((int) tempKJTime); }
                stopRewindTimer();
            }
        }
    }

    /**
     * 隐藏头尾
     */
    @Override
    public void hideBar() {

        // Leaves the bars up while the current mode has no player. In mixed mode that check
        // applies only to entries of type "1", so image entries can still hide the bars. Otherwise
        // hides them and stops the hide timer.
        if(playType==MUSIC_PLAY?musicFrag==null||musicFrag.getmMediaPlayer()==null:playType==MIXED_PLAY?getMixed().getType().equals("1")&&(mixdFrag==null||mixdFrag.getmMediaPlayer()==null):videoFrag.getAliyunVodPlayer()==null) return;
        showAndHideHeadTips(false);
        stopHideTime();
    }

    /**
     * 切换视频
     *
     * @param p
     */
    @Override
    public void toChangeVideo(int p) {
        // Choosing the playing item again only hides the bars. Otherwise progress is saved before
        // current_course changes, so it counts for the item being left. The players are then torn
        // down and the new item starts with needPlayAuth true.
        showAndHideHeadTips(false);
        if(p!=current_course){
            saveProgress();///保存播放进度
            current_course = p;
            resetUI(false);
            openRotation();
            tv_content_name.setText(homeObj.getContentResList().get(current_course).getName());
            initPlayType(true);
        }
    }

    /**
     * 切换分辨率
     *
     * @param tips
     */
    @Override
    public void toChangeResolution(String tips) {
        // Audio and mixed items have no quality levels, so PlayUtils is told at once that the
        // switch succeeded. Video shows the spinner and tip until a quality callback clears them.
        if(playType==MUSIC_PLAY||playType==MIXED_PLAY){selectVideo.setQXDSuc(); return;}
        //以下为视频播放有关操作
        openRotation();
        tv_switching_tips.setVisibility(View.VISIBLE);
        tv_switching_tips.setText(tips);
        videoFrag.changeQXD();
    }

    @Override
    public void setLoop() {

        // Applies the mode chosen in PlayUtils to the current player. Mixed items set no player
        // flag; their looping happens in OnMixdCompletion by restarting at entry 0.
        switch (selectVideo.getSetType()) {
            case "order":
                if(playType==MUSIC_PLAY){
                    musicFrag.getmMediaPlayer().setLooping(false);
                }else if(playType==VIDEO_PLAY){
                    videoFrag.getAliyunVodPlayer().setCirclePlay(false);
                }
                selectVideo.showShort(this, "播放设置已切换为顺序播放");
                break;
            case "loop":
                if(playType==MUSIC_PLAY){
                    musicFrag.getmMediaPlayer().setLooping(true);
                }else if(playType==VIDEO_PLAY){
                    videoFrag.getAliyunVodPlayer().setCirclePlay(true);
                }
                selectVideo.showShort(this, "播放设置已切换为循环播放");
                break;
        }
    }





    /**
     * 设置播放模式完成后回调函数
     *
     * @param videoDuration
     */
    @Override
    public void OnVideoPrepared(long videoDuration) {

        // The video player's duration becomes the base for every progress and seek calculation.
        totalTime = videoDuration;

        clearRotation();

    }

    /**
     * 基类接收播放完成的监听
     */
    private void complete(boolean isNeedType) {
        //更新进度
        studyList.get(current_course).setTime("" + (playType==MIXED_PLAY ? getMixCurrentTime() + totalTime : totalTime) / 1000);

        // By this point the item's whole length is stored as its time in seconds: totalTime for
        // video and audio, and earlier entries plus this entry for mixed (42 500 + 20 000 ms gives
        // 62). Stopping the timers and resetting the offset keeps a pending seek from carrying
        // over.
        stopHideTime();
        stopFastTimer();
        stopRewindTimer();
        //完成后清空快进快退时间
        tempKJTime = 0;

        selectVideo.isDialogShow();

        showAndHideHeadTips(false);


        // isNeedType is false for mixed items, because OnMixdCompletion decides their next step.
        // In order mode the last item opens the homework or no-homework end dialog, depending on
        // getIshomework being "1". Any other item advances current_course and starts the next.
        // Loop mode does nothing here.
        if(isNeedType)
            switch (selectVideo.getSetType()) {
            case "order":
                if (current_course >= selectVideo.getListSize() - 1) {
                        //课程结束，最后结束页面
                    if(homeObj.getIshomework().equals("1")){
                        selectVideo.showWork(this,homeObj.getId(),requestUtil);
                    }
                    else{
                        selectVideo.showNoWork(this,homeObj.getKpointResList(),homeObj.getId(),requestUtil);
                    }
                    }else{
                    current_course++;
                    selectVideo.setInit();
                    tv_content_name.setText(getContentObj().getName());
                    //加载loading
                    openRotation();
                    //初始化新视频
                    initPlayType(true);

                }
                    break;
            case "loop":

                    break;

        }

    }

    /**
     * 视频播放完毕回调函数
     */
    @Override
    public void OnVideoCompletion() {

        complete(true);

    }

    /**
     * 画质切换成功回调
     */
    @Override
    public void OnVideoOnChangeQualitySuccess() {

        // Reports success to PlayUtils and names the level; a level other than 360, 480 or 720
        // leaves the previous tip text.
        selectVideo.setQXDSuc();

        switch (selectVideo.getResolutionType()) {
            case 360:
                tv_switching_tips.setText("清晰度已成功切换为流畅");
                break;
            case 480:
                tv_switching_tips.setText("清晰度已成功切换为清晰");
                break;
            case 720:
                tv_switching_tips.setText("清晰度已成功切换为高清");
                break;
        }

        // The spinner and tip are cleared after 1 s, leaving the success message on screen for
        // that long.
        tv_switching_tips.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearRotation();
            }
        }, 1 * 1000);


    }

    /**
     * 画质切换失败回调
     */
    @Override
    public void OnVideoChangeQualityFail() {
        selectVideo.setQXDFail();

        clearRotation();
    }

    /**
     * 拖动结束
     */
    private void seekEnd(){
        // Shared end of every seek in all three modes: clears the offset and the held flag, starts
        // the auto-hide timer and redraws the bar from the new position.
        stopFastTimer();
        stopRewindTimer();
        tempKJTime=0;
        startSeekToPlay=false;
        startHideTime();
        //更新画面以及时间显示
        setPlayProgress();
    }

    @Override
    public void OnVideoSeekComplete() {
        seekEnd();
    }

    /**
     * 请求授权并且提示切换新分辨率
     */
    @Override
    public void OnVideoRefreshPlayAuth() {
        //获取相等的画质，确认是否是真的等于了
        if (selectVideo.isQXDEqual()) {
            //相等，切换
            switch (selectVideo.getReadyToChnageResolution()) {
                // A pending level other than 360, 480 or 720 requests no change at all.
                case 360:
                    videoFrag.changeQuality(360);
                    break;
                case 480:
                    videoFrag.changeQuality(480);
                    break;
                case 720:
                    videoFrag.changeQuality(720);
                    break;
            }
        } else {
            //切换标清
            videoFrag.changeQuality(0);
        }

    }

    /**
     * 获取playAuth失败
     */
    public void getPlayAuthFail(String message) {
        // Marks the pending quality switch as failed, clears the spinner and tip, and shows the
        // message.
        selectVideo.setQXDFail();
        clearRotation();
        selectVideo.showShort(this, message);
    }



    @Override
    public void OnMusicPrepared() {
        clearRotation();
        // Audio length comes from the prepared MediaPlayer and is stored in ms like the video
        // duration.
        totalTime=musicFrag.getmMediaPlayer().getDuration();

    }

    /**
     * Audio completion is handled exactly like video completion.
     */
    @Override
    public void OnMusicCompletion() {
        complete(true);

    }

    @Override
    public void OnMusicSeekComplete() {
       seekEnd();
    }

    /**
     * Ends an image entry: its timer is stopped and the item advances just as when an audio entry
     * completes.
     */
    @Override
    public void imageToVide() {
        if(image_to_mix!=null)
        image_to_mix.stopTimer();

        OnMixdCompletion();
    }

    /**
     * Reached from toMixImageInit for image entries and as a listener callback otherwise. It
     * clears the spinner and tells the fragment the entry's picture and whether it is an image.
     */
    @Override
    public void OnMixdPrepared() {
        clearRotation();
        //先判断是图片还是音频,进行不同的初始化 然后对界面进行不同操作
        String pic = getMixed().getPic();

        mixdFrag.showImageOrMusic(isMixImage(),pic);
    }

    /**
     * Records progress through the finished entry, then picks the next one. Example with three
     * entries: completion at selectP 0 or 1 increments selectP and loads the next entry. At
     * selectP 2, order mode moves to the next item or the end dialogs, while loop mode restarts at
     * entry 0.
     */
    @Override
    public void OnMixdCompletion() {
        complete(false);
        if(selectP+1>=getContentObj().getDetailList().size()){
            switch (selectVideo.getSetType()) {
                case "order":
                    if (current_course >= selectVideo.getListSize() - 1) {
                        //课程结束，最后结束页面
                        if(homeObj.getIshomework().equals("1")){
                            selectVideo.showWork(this,homeObj.getId(),requestUtil);
                        }
                        else{
                            selectVideo.showNoWork(this,homeObj.getKpointResList(),homeObj.getId(),requestUtil);
                        }
                    }
                    else {
                        current_course++;
                        selectVideo.setInit();
                        tv_content_name.setText(getContentObj().getName());
                        //初始化新视频
                        initPlayType(true);
                        //加载loading
                        openRotation();
                    }
                    break;
                case "loop":
                    selectP=0;
                    //加载loading
                    openRotation();
                    initMixFrag();
                    break;

            }
        }
        else{
         selectP++;
            //加载loading
            openRotation();
         initMixFrag();
        }
    }

    private void initMixFrag() {
        // Sets totalTime to the current entry's length in ms ("20.5" gives 20 500), creates the
        // mixed fragment once and shows it in place of the others.
        totalTime=(long) (Float.valueOf(getMixed().getTime())*1000);
        boolean isFirst = false;
        if(mixdFrag==null){
            mixdFrag= new MixdFrag();
            isFirst=true;
        }

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        hideAllFragmen(fragments,ft);
        if(!mixdFrag.isAdded()){
            ft.add(R.id.fl_content, mixdFrag);
            fragments.add(mixdFrag);
        }
        else{
            ft.show(mixdFrag);
        }
        ft.commitAllowingStateLoss();
        // Image entries start their timer through toMixImageInit, posted 2 s later on
        // tv_content_tips when the fragment was just created and run at once otherwise. Audio
        // entries register this activity and start playback from the entry's URL.
        if(isMixImage()) {
            if (isFirst) {
                tv_content_tips.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toMixImageInit();
                    }
                }, 2 * 1000);
            } else {
                toMixImageInit();
            }
        }
        else {
            mixdFrag.setMixdListner(this);
            mixdFrag.initMusicPlay(getMixed().getUrl());
        }

    }

    private void toMixImageInit() {
        // The timer gets the entry's length in ms, truncated to int. Image entries need no
        // loading, so OnMixdPrepared runs at once to show the picture.
        float ff = Float.valueOf(getMixed().getTime())*1000;
        image_to_mix = new PlayTimeUtil(94, this);
        image_to_mix.startTimer((int)ff, 1000);
        OnMixdPrepared();
    }

    /**
     * Shares seekEnd with the video and audio seek-complete callbacks.
     */
    @Override
    public void OnMixdSeekComplete() {
        seekEnd();
    }

    /**
     * Exposes isMixImage; the answer always refers to the entry at selectP.
     */
    public boolean getIsMixImage() {
        return isMixImage();
    }

}
