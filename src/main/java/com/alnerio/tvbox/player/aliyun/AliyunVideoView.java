/*
 * An abstract FrameLayout that wraps a media player with a play/pause button, a seek bar, time
 * labels and fullscreen swipe gestures. Subclasses supply the layout and override the empty hooks
 * that show and hide controls. Player callbacks move playState through the onState* methods.
 * Position reports reach onPlayInfo, are stored in currentPosition and are drawn by
 * updateProgress, which only runs while progressTimerActive is set. Pausing, resetting and
 * completing store a position through PlayProgress. The usual order is setUrl or playWithQuality,
 * then start, then pause/resume, and onDestroy last; after it, player is null and the guarded
 * methods do nothing.
 */
package com.alnerio.tvbox.player.aliyun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZUtils;

import com.aliyun.player.error.b_2;
import com.aliyun.player.error.c;
import com.aliyun.player.d;
import com.aliyun.player.e;
import com.aliyun.player.k;
import com.zenlenix.util.ToastUtils;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.player.PlayProgress;
import com.alnerio.tvbox.player.Quality;
import com.miroto.xlog.Logger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AliyunVideoView extends FrameLayout implements View.OnClickListener,  View.OnTouchListener, SeekBar.OnSeekBarChangeListener{

    /**
     * These are assigned in initViews from the subclass layout, and listeners are set on them
     * without null checks, so that layout must contain every one of these ids.
     */
    public ImageView startButton , fullscreenButton ;
    public SeekBar bottomSeekBar;
    public TextView currentTime , totalTime;
    public ViewGroup topLayout , bottomLayout ;

    private AudioManager audioManager;

    /**
     * Both are cancelled in cancelProgressTimer when non-null; a ProgressTask posts updateProgress
     * to the UI thread while playing or paused.
     */
    protected Timer progressTimer;
    protected ProgressTask progressTask;
    /**
     * Created in initPlayer and set to null by onDestroy; null-checked methods become no-ops after
     * that.
     */
    protected d player;
    public static final int MODE_NORMAL = 0;// 正常模式
    public static final int MODE_FULLSCREEN = 1; //全屏模式
    public static final int MODE_TINY = 2; //小窗口模式
    /**
     * Stays -1 until a setMode method runs; onTouch only starts a swipe gesture when this is
     * MODE_FULLSCREEN.
     */
    public int screenMode = -1 ;//全屏 ，小屏 ， 正常

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_COMPLETED = 6 ;
    public static final int STATE_ERROR = 7;
    /**
     * Stays -1 until setUrl or playWithQuality sets STATE_IDLE; the start button only acts on
     * IDLE, PLAYING, PAUSED and COMPLETED, so -1 and the other states do nothing on a click.
     */
    public int playState = -1 ;//正常 ，播放 ，暂停

    //touch 手势
    public static final int SWIPE_THRESHOLD = 80;
    public static final int NO_VALUE = -1;
    protected int screenWidth;
    protected int screenHeight;
    /**
     * True between ACTION_DOWN and ACTION_UP on the surface; while set, updateProgress leaves the
     * seek bar alone so it does not jump under the finger.
     */
    protected boolean touching;
    protected float touchStartX;
    protected float touchStartY;
    /**
     * At most one of these three is true per drag: all are cleared on ACTION_DOWN, and one is
     * picked only while all are false.
     */
    protected boolean changingVolume;
    protected boolean changingProgress;
    protected boolean changingBrightness;
    /**
     * Start is the position when a horizontal drag locks in; target is start plus the drag's share
     * of the duration, and it is sought on ACTION_UP.
     */
    protected long seekStartPosition;
    protected long seekTargetPosition;
    /**
     * Values at the moment a vertical drag locks in; brightness uses a 0-255 scale, whether it
     * comes from the system setting or the window.
     */
    protected int startVolume;
    protected float startBrightness;

    public AliyunVideoView(Context context) {
        super(context);
        init(context);
    }

    public AliyunVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The player is built before the views are inflated, so the surface callback can find it. Both
     * run from the constructor, before subclass fields are initialised, so getLayoutId and
     * initViews overrides must not depend on them.
     */
    private void init(Context context) {
        Logger.e();
        initPlayer(context);
        initViews(context);
    }

    /**
     * 子类实现布局 id ，
     */
    protected abstract int getLayoutId();

    /**
     * 初始化一些控件
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews(Context context) {
        Logger.e();
        // Inflates the subclass layout straight into this FrameLayout, so the findViewById calls
        // below search it.
        inflate(context , getLayoutId() , this);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        bottomSeekBar = findViewById(R.id.bottom_seek_progress);
        currentTime = findViewById(R.id.current);
        totalTime = findViewById(R.id.total);
        bottomLayout = findViewById(R.id.layout_bottom);
        topLayout = findViewById(R.id.layout_top);

        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        bottomSeekBar.setOnSeekBarChangeListener(this);
        bottomLayout.setOnClickListener(this);

        // Screen size is read once here and used as the divisor for every gesture calculation in
        // onTouch.
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

        playState = -1;

        SurfaceView surfaceView = findViewById(R.id.surface_container);
        // The holder is handed to the player when the surface is created and replaced by null when
        // it is destroyed; each callback logs and returns if onDestroy has already cleared the
        // player.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                Logger.e(surfaceHolder+"");
                if (player != null){
                    player.a(surfaceHolder);
                }else {
                    Logger.i("ali player is null");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                Logger.e();
                if (player == null){
                    Logger.i("ali player is null");
                    return;
                }
                player.w();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                Logger.e();
                if (player == null){
                    Logger.i("ali player is null");
                    return;
                }
                // The cast picks the overload of a that takes a SurfaceHolder, since a bare null
                // would be ambiguous among the overloads.
                player.a((SurfaceHolder) null);
                player.g();
            }
        });

        // 图像控制UI
        surfaceView.setOnClickListener(this);
        // onTouch always returns false, so the SurfaceView still handles the event itself and taps
        // also reach onClick.
        surfaceView.setOnTouchListener(this);
    }

    /**
     * 初始化阿里云播放器
     */
    public void initPlayer(Context context){
        Logger.e();

        // Used only for STREAM_MUSIC volume during right-side fullscreen drags.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        // 1 创建player
        player = e.a(context);
        player.b(1.0F);

        // 2 设置监听
        // 2.1 播放完成监听器
        player.a((k.c) this::onPlayComplete);
        // 2.2 播放错误监听器
        player.a((k.d) this::onPlayError);
        // 2.3 准备完成监听器
        player.a((k.g) this::onPlayPrepared);
        // 2.4 设置视频大小监听
        player.a(AliyunVideoView::onVideoSizeChanged);
        // 2.5 首帧渲染监听器
        player.a((k.h) this::onRenderStart);
        // 2.6 设置信息监听器
        player.a((k.e) this::onPlayInfo);
        // 2.7 设置Loading监听器
        player.a(new k.f() {
            @Override
            public void a() {
                Logger.e("ali play loading begin");
            }

            @Override
            public void a(int percent, float kbps) {
                Logger.e("ali play loading progress.percent:"+percent+",kbps:"+kbps);
            }

            @Override
            public void b() {
                Logger.e("ali play loading end");
                // Ending this callback moves the view to STATE_PLAYING, which also turns progress
                // drawing back on.
                AliyunVideoView.this.onStatePlaying();
            }
        });
        // 2.8 设置seek事件监听,seek结束后的回调
        player.a((k.i) AliyunVideoView::onSeekComplete);
        //2.9 字幕显示事件监听
        player.a(new k.l() {
            @Override
            public void a(long id, String data) {
                Logger.e("ali play subtitle show.id:"+id+",data:"+data);
            }

            @Override
            public void a(long id) {
                Logger.e("ali play subtitle hide");
            }
        });
        //3.0 trackinfo信息监听
        player.a(new k.m() {
            @Override
            public void a(com.aliyun.player.nativeclass.d trackInfo) {
                Logger.e("ali play track change success");
            }

            @Override
            public void a(com.aliyun.player.nativeclass.d trackInfo, b_2 errorInfo) {
                Logger.i("ali play track change fail.error.code:"+errorInfo.a()
                        +",msg:"+errorInfo.b()+",extra:"+errorInfo.c());
                // Only the failure callback tells the user; a successful change is only logged.
                ToastUtils.showToast("切换清晰度失败");
            }
        });
        //3.1 播放器状态变化监听
        player.a((k.k_2) AliyunVideoView::onPlayerStateChanged);
        //3.2 截图返回监听
        player.a(AliyunVideoView::onSnapshot);

    }

    private void onPlayComplete() {
        Logger.e("ali play complete");
        onAutoCompletion();
    }

    /**
     * The raw code, message and extra go to the onPlayErrorInfo hook first, and only then does the
     * view enter STATE_ERROR.
     */
    private void onPlayError(b_2 errorInfo)  {
        Logger.i("ali play error code:"+errorInfo.a()
                +",msg:"+errorInfo.b()+",extra:"+errorInfo.c());
        onPlayErrorInfo(errorInfo.a().a(), errorInfo.b(), errorInfo.c());
        onStateError("视频播放出错");
    }

    /**
     * The track list is only logged; a null list does not stop the move to STATE_PREPARED.
     */
    private void onPlayPrepared() {
        Logger.e("ali play onPrepared");
        if(player == null){
            Logger.i("aliPlayer is null");
            return;
        }
        List<com.aliyun.player.nativeclass.d> trackInfos = player.b().f();
        if(trackInfos == null){
            Logger.i("trackInfos is null");
        }else {
            for(int i=0 ; i<trackInfos.size() ; i++){
                com.aliyun.player.nativeclass.d trackInfo = trackInfos.get(i);
                Logger.e("video.width:"+trackInfo.g()+",height:"+trackInfo.h()+",url:"+trackInfo.a());
            }
        }
        onStatePrepared();
    }

    private static void onVideoSizeChanged(int width , int height) {
        Logger.e("ali play video size change width:"+width+",height:"+height);
    }

    private void onRenderStart() {
        Logger.e("ali play render start");
        onStatePlaying();
    }

    private void onPlayInfo(c builder) {
        // Each branch compares the info type against named constants; only the position, buffer,
        // auto-play/looping and four failure types change state or views, and the others just log.
        if (com.aliyun.player.a.d.CurrentPosition == builder.a()) {
            // Stored before the read below, because getCurrentPositionWhenPlaying just returns
            // this field.
            currentPosition = builder.b();

            long position = getCurrentPositionWhenPlaying();
            long duration = getDuration();
            // The value is a percentage of duration, with a zero duration replaced by 1 to avoid
            // division by zero; for example, position 50000 and duration 200000 give
            // 100*50000/200000 = 25.
            int progress = (int) (100 * position / (duration == 0 ? 1 : duration));
            updateProgress(progress, position, duration);
        } else if (com.aliyun.player.a.d.BufferedPosition == builder.a()) {
            // 视频缓存进度
            long duration = getDuration();
            // Same percentage rule for the buffered end, which goes to the secondary progress;
            // 150000 buffered of 200000 gives 75.
            setBufferProgress((int) (builder.b() * 100 / (duration == 0 ? 1 : duration)));
        } else if (com.aliyun.player.a.d.AutoPlayStart == builder.a() || com.aliyun.player.a.d.LoopingStart == builder.a()) {
            // 自动播放开始或循环播放开始
            onStatePlaying();
        } else if (com.aliyun.player.a.d.VideoCodecNotSupport == builder.a()) {
            // 视频解码格式不支持
            onPlayFailure(builder.a().a(), builder.c(), builder.b());
            // Each of these four failure types first passes the type code, text and value to
            // onPlayFailure and then enters STATE_ERROR; the audio and cache types below only log
            // and leave playState alone.
            onStateError("视频解码格式不支持");
        } else if (com.aliyun.player.a.d.VideoDecoderDeviceError == builder.a()) {
            // 视频解码器设备失败
            onPlayFailure(builder.a().a(), builder.c(), builder.b());
            onStateError("视频解码器设备失败");
        } else if (com.aliyun.player.a.d.NetworkRetry == builder.a()) {
            // 网络失败, 请重试
            onPlayFailure(builder.a().a(), builder.c(), builder.b());
            onStateError("网络失败，需要重试");
        } else if (com.aliyun.player.a.d.LowMemory == builder.a()) {
            // 系统无可用内存来存放媒体数据
            onPlayFailure(builder.a().a(), builder.c(), builder.b());
            onStateError("系统无可用内存来存放媒体数据");
        } else if (com.aliyun.player.a.d.AudioCodecNotSupport == builder.a()) {
            // 音频解码格式不支持
            Logger.i("音频解码格式不支持");
        } else if (com.aliyun.player.a.d.AudioDecoderDeviceError == builder.a()) {
            // 音频解码器设备失败
            Logger.i("音频解码器设备失败");
        } else if (com.aliyun.player.a.d.CacheError == builder.a()) {
            // 缓冲失败
            Logger.i("缓冲失败:"+builder.c());
        } else if (com.aliyun.player.a.d.CacheSuccess == builder.a()) {
            // 缓冲成功
            Logger.e("缓冲成功");
        } else if (com.aliyun.player.a.d.SwitchToSoftwareVideoDecoder == builder.a()) {
            // 设置了硬解，但是切换为软解
            Logger.e("设置了硬解，但是切换为软解");
        } else if (com.aliyun.player.a.d.Unknown == builder.a()) {
            // 未知
            Logger.i("未知");
        }
    }

    private static void onSeekComplete() {
        Logger.e("ali play seek complete");
    }

    private static void onPlayerStateChanged(int state) {
        Logger.e("ali play state change:"+state);
    }

    private static void onSnapshot(Bitmap bitmap , int width , int height) {
        Logger.e("ali play snapshot result.width:" + width + ",height:" + height);
    }

    /*--------------------------------------API operate the player to act the state--------------------------------------------------------*/

    /**
     * 设置视频流地址
     */
    public void setUrl(String url , String name){
        Logger.e("url:"+url);
        com.aliyun.player.b.d autoTrack = new com.aliyun.player.b.d();
        autoTrack.c(url);
        autoTrack.b(name);
        player.a(autoTrack);
        // The source is only set here: the state becomes STATE_IDLE and the position 0, but
        // nothing plays until start() is called.
        onStateIdle();
        currentPosition = 0;
    }

    /**
     * 以标清播放指定视频流地址
     */
    public void play(String url , String format){
        // Uses STANDARD quality, the same value currentQuality starts with.
        playWithQuality(url , format , Quality.Definition.STANDARD);

    }

    /**
     * Updated by playWithQuality and switchQuality; switchQuality returns early when asked for
     * this value again.
     */
    private String currentQuality = Quality.Definition.STANDARD;

    /**
     * 播放指定清晰度的视频流地址
     */
    public void playWithQuality(String url , String format , String quality){
        // Recorded first, so a later switchQuality to the same quality is skipped.
        currentQuality = quality;
        com.aliyun.player.b.e urlTrack = new com.aliyun.player.b.e();
        urlTrack.c(url);
        urlTrack.d(format);
        urlTrack.a(quality , true);

        player.a(urlTrack);
        onStateIdle();
        // The state is reset to idle with zero position, as in setUrl; start() is still needed.
        currentPosition = 0;
    }

    /**
     * 切换清晰度
     */
    public void switchQuality(String quality) {
        Logger.e("quality:"+quality);
        // When no track's definition equals the request, currentTrackIndex stays 0 and 0 is passed
        // to the player; when several match, the last one wins. currentQuality is updated straight
        // after the request, before any track-change callback.
        if(quality.equals(currentQuality)){
            return;
        }
        ToastUtils.showToast("正在切换清晰度");

        int currentTrackIndex = 0 ;

        for (com.aliyun.player.nativeclass.d trackInfo : player.b().f()) {
            Logger.e("definition:"+trackInfo.o());
            if(quality.equals(trackInfo.o())){
                currentTrackIndex = trackInfo.d();
            }
        }
        player.a(currentTrackIndex);
        currentQuality = quality;

    }

    public void start(){
        Logger.e();
        // After onDestroy this only logs. Otherwise the view moves to STATE_PREPARING with cleared
        // progress views, and STATE_PREPARED and STATE_PLAYING follow from the player callbacks.
        if(player == null){
            Logger.i("aliPlayer is null");
            return;
        }
        player.d(true);
        player.p();

        // 开始准备
        onStatePreparing();

    }

    public void resume(){
        // Only acts from STATE_PAUSED; other states and a null player leave everything unchanged.
        if(playState == STATE_PAUSED && player != null){
            player.e();
            onStatePlaying();//如果起始状态为暂停态，修改当前状态为播放态
        }
    }

    public void pause(){
        if(player == null){
            return;
        }
        // From PLAYING, the state becomes PAUSED, so the check below is true and the position is
        // saved; calling pause while already paused saves again without calling the player.
        if(playState == STATE_PLAYING){
            player.f();
            onStatePaused();
        }

        if(playState == STATE_PLAYING || playState == STATE_PAUSED){
            // The key passed to PlayProgress is the value read from player.b().d(), and
            // currentPosition is the last value reported through onPlayInfo.
            PlayProgress.saveProgress(getContext(), player.b().d() , currentPosition);
        }
    }

    /**
     * 修改播放器状态为空闲态
     */
    protected void onStateIdle(){
        playState = STATE_IDLE;
        // Idle also disables progress drawing, so late position reports do not touch the views.
        cancelProgressTimer();
    }

    /**
     * 修改播放器状态为准备态
     */
    protected void onStatePreparing(){
        Logger.trace("onStatePreparing  [" + this.hashCode() + "] ");
        playState = STATE_PREPARING;
        // The bar and both time labels go back to zero before a new preparation.
        resetProgressViews();
    }

    /**
     * 修改播放器状态为准备完成态
     */
    protected void onStatePrepared(){
        Logger.trace("onPrepared  [" + this.hashCode() + "] ");
        playState = STATE_PREPARED;
    }

    /**
     * 修改播放器状态为暂停态
     */
    protected void onStatePaused(){
        playState = STATE_PAUSED;
    }

    public void seekTo(long position){
        if(player == null){
            return;
        }
        // Only the player is told; playState, seekProgress and the seek bar are left as they are.
        player.a(position);
    }

    /**
     * 修改播放器状态为播放或继续播放态
     */
    protected void onStatePlaying(){
        Logger.trace("onStatePlaying  [" + this.hashCode() + "] ");
        int tmpState = this.playState;
        this.playState = STATE_PLAYING;
        // startProgressTimer only sets progressTimerActive; the drawing itself comes from
        // onPlayInfo through updateProgress.
        startProgressTimer();
    }

    /**
     * 修改播放器状态为错误态
     */
    public void onStateError(String errorMsg){
        Logger.trace("onStateError  [" + this.hashCode() + "]  " + errorMsg);

        // The state is set and progress drawing stopped before the player call, so a report
        // arriving during that call is not drawn.
        playState = STATE_ERROR;
        cancelProgressTimer();

        if(player != null){
            player.h();
        }

    }

    /**
     * 播放完全结束后调用
     */
    public void onStateAutoComplete() {
        Logger.trace("onStateAutoComplete  [" + this.hashCode() + "] ");

        playState = STATE_COMPLETED;
        cancelProgressTimer();
        // The bar is forced to full and the current label copies the total, because the last
        // position report may arrive short of the end.
        bottomSeekBar.setProgress(100);
        currentTime.setText(totalTime.getText());
    }

    /**
     * 修改播放器状态为播放完毕后
     */
    public void onAutoCompletion(){
        Logger.trace("onAutoCompletion  [" + this.hashCode() + "] ");

        // Controls are hidden and updates stopped before the completed state is applied, and the
        // player is touched only after that.
        cancelProgressTimer();
        hideBottomControls();
        hideControls();
        hideTopControls();

        onStateAutoComplete();

        if(player == null){
            return;
        }
        player.h();

        // The stored position for this key is set to 0 so the next load starts at the beginning.
        PlayProgress.saveProgress(getContext(), player.b().d() , 0);

    }

    @Override
    public void onClick(View v) {

        // Only the start button acts here; pausing from this path does not save progress as
        // pause() does, and COMPLETED restarts through start().
        if(v.getId() == R.id.start){
            Logger.e( "onClick start");
            if(playState == STATE_IDLE){
                start();
            }else if(playState == STATE_PLAYING){
                Logger.e( "onClick pauseVideo");
                if(player != null){
                    player.f();
                }
                onStatePaused();
            }else if(playState == STATE_PAUSED){
                if(player != null){
                    player.e();
                }
                onStatePlaying();//如果起始状态为暂停态，修改当前状态为播放态
            }else if(playState == STATE_COMPLETED){
                start();
            }
        }
    }

    /**
     * 设置播放器为正常模式
     */
    public void setModeNormal(){
        screenMode = MODE_NORMAL;
    }

    /**
     * 设置播放器为全屏模式
     */
    public void setModeFullscreen(){
        screenMode = MODE_FULLSCREEN;
    }

    /**
     * 设置播放器为小窗口模式
     */
    public void setModeTiny(){
        screenMode = MODE_TINY;
    }

    /*--------------------------------------- progress -----------------------------------*/

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the current-time label previews the target while dragging; the seek happens in
        // onStopTrackingTouch. For example, progress 30 with duration 120000 shows 30*120000/100 =
        // 36000.
        if (fromUser) {//这个判断是用户的操作
            long duration = getDuration();
            long newPosition = progress * duration / 100L;
            currentTime.setText(JZUtils.stringForTime(newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.trace("bottomProgress onStartTrackingTouch [" + this.hashCode() + "] ");
        // Drawing is stopped, and every ancestor is told not to intercept touches, so a scrolling
        // parent cannot take over the drag.
        cancelProgressTimer();
        ViewParent vpdown = getParent();
        while (vpdown != null) {
            vpdown.requestDisallowInterceptTouchEvent(true);
            vpdown = vpdown.getParent();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.trace("bottomProgress onStopTrackingTouch [" + this.hashCode() + "] ");
        startProgressTimer();
        ViewParent vpdown = getParent();
        while (vpdown != null) {
            vpdown.requestDisallowInterceptTouchEvent(false);
            vpdown = vpdown.getParent();
        }
        // Ancestors get interception back before this check, so they are restored even when no
        // seek happens outside PLAYING and PAUSED.
        if (playState != STATE_PLAYING &&
                playState != STATE_PAUSED) return;
        long time = seekBar.getProgress() * getDuration() / 100L;
        // Storing the bar value makes updateProgress hold the bar here until reported progress
        // reaches it; progress 40 with duration 90000 seeks to 36000.
        seekProgress = seekBar.getProgress();
        if(player != null){
            player.a(time);
        }
        Logger.trace("seekTo " + time + " [" + this.hashCode() + "] ");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.surface_container) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch clears all three gesture modes, so each drag picks its own mode
                    // afresh.
                    touching = true;
                    touchStartX = x;
                    touchStartY = y;
                    changingVolume = false;
                    changingProgress = false;
                    changingBrightness = false;
                    break;
                case MotionEvent.ACTION_UP:
                    touching = false;
                    hideControls();
                    hideTopControls();
                    hideBottomControls();
                    // Only a horizontal drag seeks on release; volume and brightness were already
                    // applied during the moves.
                    if (changingProgress) {
                        if(player != null){
                            player.a(seekTargetPosition);
                        }
                        long duration = getDuration();
                        // seekTargetPosition 180000 of 600000 gives 30, with a zero duration
                        // replaced by 1.
                        int progress = (int) (seekTargetPosition * 100 / (duration == 0 ? 1 : duration));
                        bottomSeekBar.setProgress(progress);
                    }
                    startProgressTimer();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = x - touchStartX;
                    float deltaY = y - touchStartY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    if (screenMode == MODE_FULLSCREEN) {
                        // A mode is chosen once, when the drag first passes SWIPE_THRESHOLD on
                        // either axis, and only in fullscreen; the mode then stays for the rest of
                        // the drag.
                        if (!changingProgress && !changingVolume && !changingBrightness && (absDeltaX > SWIPE_THRESHOLD || absDeltaY > SWIPE_THRESHOLD)) {
                            cancelProgressTimer();
                            // Horizontal wins whenever the X distance reaches the threshold, even
                            // if Y is larger: dx 90 with dy 200 seeks. In error state a horizontal
                            // drag picks no mode.
                            if (absDeltaX >= SWIPE_THRESHOLD) {//滑动屏幕改变进度
                                if (playState != STATE_ERROR) {
                                    changingProgress = true;
                                    seekStartPosition = getCurrentPositionWhenPlaying();
                                }
                            } else {
                                if (touchStartX < screenWidth * 0.5f) {//左侧改变亮度
                                    changingBrightness = true;
                                    WindowManager.LayoutParams lp = JZUtils.getWindow(getContext()).getAttributes();
                                    // A negative window brightness means the window follows the
                                    // system setting, so the 0-255 system value is read; otherwise
                                    // the window's 0-1 value is scaled to 0-255.
                                    if (lp.screenBrightness < 0) {
                                        try {
                                            startBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                            Logger.trace("current system brightness: " + startBrightness);
                                        } catch (Settings.SettingNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        startBrightness = lp.screenBrightness * 255;
                                        Logger.trace("current activity brightness: " + startBrightness);
                                    }
                                } else {//右侧改变声音
                                    changingVolume = true;
                                    startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                }
                            }
                        }
                    }
                    if (changingProgress) {
                        long duration = getDuration();
                        // A drag across the full screen width moves by the whole duration: start
                        // 30000, duration 600000, dx 270 on a 1080 px screen gives 30000 + 150000
                        // = 180000, capped at duration.
                        seekTargetPosition = (int) (seekStartPosition + duration * deltaX / screenWidth);
                        if (seekTargetPosition > duration) seekTargetPosition = duration;
                        String seekTimeStr = JZUtils.stringForTime(seekTargetPosition);
                        String totalTimeStr = JZUtils.stringForTime(duration);
                        onSeekGesture(deltaX, seekTimeStr, seekTargetPosition, totalTimeStr, duration);
                    }
                    if (changingVolume) {
                        // Y is negated so an upward drag is positive and raises the value.
                        deltaY = -deltaY;
                        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // A third of the screen height spans the full range: max 15, height 1080,
                        // upward 360 px gives 15*360*3/1080 = 15.
                        int deltaVolume = (int) (max * deltaY * 3 / screenHeight);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVolume + deltaVolume, 0);
                        int currentVolumePercentage = (int) (startVolume * 100 / max + deltaY * 3 * 100 / screenHeight);
                        onVolumeChanged(-deltaY, currentVolumePercentage);
                    }
                    if (changingBrightness) {
                        deltaY = -deltaY;
                        // A third of the height spans 0-255. Start 128 plus an upward 180 px on
                        // 1080 gives 127; the sum 255/255 reaches 1 and is clamped to 1. The low
                        // end is clamped to 0.01, not 0.
                        int deltaBrightness = (int) (deltaY * 255 * 3 / screenHeight);
                        WindowManager.LayoutParams params = JZUtils.getWindow(getContext()).getAttributes();
                        if (((startBrightness + deltaBrightness) / 255) >= 1) {//这和声音有区别，必须自己过滤一下负值
                            params.screenBrightness = 1;
                        } else if (((startBrightness + deltaBrightness) / 255) <= 0) {
                            params.screenBrightness = 0.01f;
                        } else {
                            params.screenBrightness = (startBrightness + deltaBrightness) / 255;
                        }
                        JZUtils.getWindow(getContext()).setAttributes(params);
                        int currentBrightnessPercentage = (int) (startBrightness * 100 / 255 + deltaY * 3 * 100 / screenHeight);
                        onBrightnessChanged(currentBrightnessPercentage);
                    }
                    break;
            }
        }
        // Returning false lets the SurfaceView's own handling and onClick still run after these
        // gestures.
        return false;
    }

    /**
     * The flag that updateProgress checks; set by startProgressTimer and cleared by
     * cancelProgressTimer and onStateIdle.
     */
    private boolean progressTimerActive = false;
    public void startProgressTimer() {
        Logger.trace("startProgressTimer:  [" + this.hashCode() + "] ");
        progressTimerActive = true;
    }

    public void cancelProgressTimer() {
        progressTimerActive = false;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

    /**
     * run executes off the UI thread, so it posts the view work to the UI thread and skips it
     * outside PLAYING and PAUSED.
     */
    public class ProgressTask extends TimerTask {

        @Override
        public void run() {

            if (playState == STATE_PLAYING || playState == STATE_PAUSED) {
                post(this::updateProgress);
            }
        }

        private void updateProgress() {
            long position = getCurrentPositionWhenPlaying();
            long duration = getDuration();
            // Same percentage rule as onPlayInfo, built from the cached position and the player
            // duration.
            int progress = (int) (100 * position / (duration == 0 ? 1 : duration));
            Logger.e("onProgressUpdate.progress:"+progress);
            AliyunVideoView.this.updateProgress(progress, position, duration);
        }

    }


    public void updateProgress(int progress, long position, long duration) {
        // Does nothing while progress drawing is off, for example during a seek-bar drag or after
        // an error.
        if(!progressTimerActive){
            return;
        }
        if (!touching) {
            // After a seek-bar release, reports below the released value are dropped entirely,
            // labels included; the first report at or above it clears seekProgress but does not
            // move the bar. With seekProgress 40, progress 38 returns early and 41 resets it.
            if (seekProgress != -1) {
                if (seekProgress > progress) {
                    return;
                } else {
                    seekProgress = -1;
                }
            } else {
                // A progress of 0 and a position of 0 never overwrite what is shown, but the total
                // label is always refreshed.
                if (progress != 0) bottomSeekBar.setProgress(progress);
            }
        }
        if (position != 0) currentTime.setText(JZUtils.stringForTime(position));
        totalTime.setText(JZUtils.stringForTime(duration));
    }

    public void setBufferProgress(int bufferProgress) {

        // A zero value is skipped, so the buffer bar never drops back to 0 here;
        // resetProgressViews does that.
        if (bufferProgress != 0) {
            bottomSeekBar.setSecondaryProgress(bufferProgress);
        }

    }

    public void resetProgressViews() {
        bottomSeekBar.setProgress(0);
        bottomSeekBar.setSecondaryProgress(0);
        currentTime.setText(JZUtils.stringForTime(0));
        totalTime.setText(JZUtils.stringForTime(0));
    }

    private long currentPosition;
    /**
     * Returns the cached value that onPlayInfo writes and that setUrl and playWithQuality reset to
     * 0; the player is not asked.
     */
    public long getCurrentPositionWhenPlaying() {
        return currentPosition;
    }

    public long getDuration() {
        // 0 after onDestroy; callers that divide by this use 1 instead of 0.
        if (player == null) return 0;

        long duration = player.q();

        return duration;
    }

    /*--------------------------------------- lifecycle -----------------------------------*/


    public int seekProgress = -1;
    public long savedPosition = 0;
    /**
     * Call when need update view and data.
     */
    public void reset() {

        Logger.trace("reset  [" + this.hashCode() + "] ");

        // Saved before onStateIdle changes playState, since the check needs the old PLAYING or
        // PAUSED state.
        if (playState == STATE_PLAYING || playState == STATE_PAUSED) {
            if(player != null) {
                PlayProgress.saveProgress(getContext(), player.b().d(), getCurrentPositionWhenPlaying());
            }
        }

        cancelProgressTimer();
        hideBottomControls();
        hideControls();
        hideTopControls();
        onStateIdle();
        if(player != null){
            player.h();
        }
    }



    /*--------------------------------------- properties -----------------------------------*/

    public void setState(int state) {
        // Goes through applyState with zero extra values.
        applyState(state, 0, 0);
    }

    /**
     * percent and progress are not read. STATE_BUFFERING and STATE_PREPARED match no case, so
     * playState is left as it is for them.
     */
    public void applyState(int state, int percent, int progress) {
        switch (state) {
            case STATE_IDLE:
                onStateIdle();
                break;
            case STATE_PREPARING:
                onStatePreparing();
                break;
            case STATE_PLAYING:
                onStatePlaying();
                break;
            case STATE_PAUSED:
                onStatePaused();
                break;
            case STATE_COMPLETED:
                onStateAutoComplete();
                break;
            case STATE_ERROR:
                onStateError("视频播放出错");
                break;
        }
    }

    /**
     * Empty hook called on each fullscreen volume move with the raw vertical distance (downward
     * positive) and an estimated percentage that can fall outside 0-100.
     */
    public void onVolumeChanged(float volumePercent, int currentVolumePercentage) {
    }

    public void hideControls(){
        // 隐藏控制界面
    }

    public void hideTopControls(){
        // 隐藏顶部控件
    }

    public void hideBottomControls(){
        // 隐藏底部控件
    }

    /**
     * Empty hook for each brightness move; the percentage is start plus drag and can fall outside
     * 0-100 even though the window value is clamped.
     */
    public void onBrightnessChanged(int currentBrightnessPercentage) {
    }

    /**
     * The first argument is the raw horizontal pixel distance of the drag, and the target is
     * already capped at duration.
     */
    public void onSeekGesture(float seekPercent, String seekTimeStr, long seekTargetPosition, String totalTimeStr, long totalTimeLong) {
        // 滑动屏幕改变进度的回调
    }

    public void onUiShow() {
    }

    public void onUiHide() {
    }

    /**
     * Hook for the host's lifecycle; it leaves playState alone and saves no progress.
     */
    public void onPause(){
        Logger.e();
        if(player != null){
            player.g();
        }
    }

    public void onDestroy(){
        Logger.e();
        if(player != null){
            // player is set to null after this call, so the null checks in start, pause, resume,
            // seekTo and the surface callbacks turn them into no-ops.
            player.i();
            player = null;
        }
    }

    /**
     * Empty hook called before STATE_ERROR for the codec, decoder, network and memory info types.
     */
    public void onPlayFailure(int code, String message, long time){
        // 播放失败
    }

    public void onPlayErrorInfo(int code, String msg, String extra) {
        // 播放错误详情回调
    }

    public void onTrackSelected(com.aliyun.player.nativeclass.d trackInfo) {
    }
}
