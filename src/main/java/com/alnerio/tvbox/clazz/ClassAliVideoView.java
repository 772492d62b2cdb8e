/*
 * Drives the overlay of a TV video player built on AliyunVideoView. It turns player state
 * callbacks into fixed visibility presets for the title bar, controls, spinner, thumbnail, thin
 * progress bar and retry panel, remembers the chosen quality, hides the controls after three
 * seconds without input and reports playback errors. Every preset goes through
 * setViewVisibilities, and changes that show or hide the full overlay are also sent to the
 * optional PlayerCallback. Touches and seek-bar drags cancel or restart a java.util.Timer whose
 * task runs off the UI thread, so the actual hiding is posted back with post(). The buffering
 * flag, set by onUiShow and cleared by onUiHide, stops presets from hiding the loading spinner
 * mid-buffer.
 */
package com.alnerio.tvbox.clazz;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.util.SpUtil;
import com.zenlenix.net.NetworkUtil;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.player.aliyun.AliyunVideoView;
import com.miroto.xlog.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class ClassAliVideoView extends AliyunVideoView  {

    public ClassAliVideoView(Context context) {
        super(context);
    }

    public ClassAliVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
         // Binds the widgets that every preset method dereferences, so a state callback that
         // arrives before this runs would hit null fields. The click listeners registered below
         // send taps on the thumbnail, back, retry and exit views to onClick.
         bottomProgress= findViewById(R.id.bottom_progress);
         titleText=findViewById(R.id.title);
         backButton=findViewById(R.id.back);
        thumbView=findViewById(R.id.thumb);
        loadingProgress= findViewById(R.id.loading);
        backTinyButton=findViewById(R.id.back_tiny);
        batteryView=findViewById(R.id.battery_level);
        currentTimeText=findViewById(R.id.video_current_time);
        replayText=findViewById(R.id.replay_text);
        retryButton=findViewById(R.id.retry_btn);
        retryLayout=findViewById(R.id.retry_layout);
        errorText=findViewById(R.id.tv_video_error);
        loadingLayout=findViewById(R.id.loading_layout);
        thumbView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backTinyButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        findViewById(R.id.exit_btn).setOnClickListener(this);

    }

    @Override
    public void play(String urlv, String videoTitle) {
        // The quality is the one onTrackSelected saved under the same key; with nothing saved yet,
        // playback starts with "LD".
        String defQuality = SpUtil.getString(getContext(), "key_quality", "LD");
        playWithQuality(urlv,videoTitle,defQuality);
    }



    @Override
    public void onStateIdle() {
        super.onStateIdle();
        // Applies the idle preset: the title bar, play button and thumbnail are visible and
        // everything else is hidden.
        onPlayPrepared();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // Shows the loading layout, then applies the preset that leaves only the spinner and
        // thumbnail visible.
        loadingLayout.setVisibility(VISIBLE);
        onPlayComplete();
    }

    @Override
    protected void onStatePrepared() {
        super.onStatePrepared();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        loadingLayout.setVisibility(GONE);
        // Playback has started, so the loading layout goes away and the overlay collapses to the
        // thin bottom progress bar.
        hideControlsAndNotify();
    }

    @Override
    public void onStatePaused() {
        super.onStatePaused();
        // The controls stay up for as long as playback is paused, because the pending hide task is
        // cancelled after they are shown.
        showFullControls();
        cancelHide();
    }

    @Override
    public void onStateError(String error_msg) {
        super.onStateError(error_msg);
        // The message appears in errorText along with the retry panel, and the loading layout is
        // hidden so it cannot cover the panel.
        showError(error_msg);
        loadingLayout.setVisibility(GONE);
    }

    @Override
    public void
    onStateAutoComplete() {
        super.onStateAutoComplete();
        showBasicControls();
        cancelHide();
        // Leaves the thin bar full, so it reads as finished the next time it is shown.
        bottomProgress.setProgress(100);
    }

    @Override
    public void onTrackSelected(com.aliyun.player.nativeclass.d source) {
        super.onTrackSelected(source);
        // Stores the selected track's o() value under the key that play() reads, so the next video
        // starts with the same choice.
        SpUtil.putString(getContext(), "key_quality", source.o());
    }

    public ProgressBar bottomProgress;
    public TextView titleText;
    public ImageView backButton;
    public ImageView backTinyButton;
    public ImageView batteryView;
    public TextView currentTimeText;
    public ProgressBar loadingProgress;
    public ImageView thumbView;
    public TextView replayText;
    public PopupWindow qualityPopup;
    public TextView retryButton;
    public LinearLayout retryLayout;

    /**
     * Static, so all instances share one reference; scheduleHide on any view replaces whatever
     * another view stored here.
     */
    protected static Timer hideTimer;
    /**
     * True between onUiShow and onUiHide; while it is true, setViewVisibilities leaves
     * loadingProgress as it is.
     */
    private boolean buffering = false;

    /**
     * Optional; each call site checks it for null before use.
     */
    private PlayerCallback playListener;

    private LinearLayout loadingLayout;

    public void setOnPlayListener(PlayerCallback playListener) {
        this.playListener = playListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_video_layout_tv;
    }

    private TextView errorText;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP on the surface and ACTION_DOWN/ACTION_UP on the seek bar are handled
        // here; every event still reaches super.onTouch.
        switch (view.getId()) {
            case R.id.surface_container:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        scheduleHide();
                        // After a drag seek on the surface, the thin bar moves to the target at
                        // once instead of waiting for the next progress update.
                        if (changingProgress) {
                            long duration = getDuration();
                            // A zero duration is replaced by 1 to avoid dividing by zero. For
                            // example, a target of 30000 ms in a 120000 ms video gives
                            // 30000*100/120000 = 25.
                            int progress = (int) (seekTargetPosition * 100L / (duration == 0 ? 1 : duration));
                            bottomProgress.setProgress(progress);
                        }
                        // An ACTION_UP that ended neither a seek drag nor a volume drag counts as
                        // a tap, and onSeekComplete toggles the overlay.
                        if (!changingProgress && !changingVolume) {
                            onSeekComplete();
                        }
                        break;
                }
                break;
            case R.id.bottom_seek_progress:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The hide timer stops while a finger rests on the seek bar and restarts
                        // when the finger lifts.
                        cancelHide();
                        break;
                    case MotionEvent.ACTION_UP:
                        scheduleHide();
                        break;
                }
                break;
        }
        return super.onTouch(view, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.exit_btn:
                // The exit button reports onComplete and the retry button reports onStop to the
                // listener; a surface tap only restarts the hide timer.
                if (playListener!=null)playListener.onComplete();
                break;
            case R.id.surface_container:
                Logger.e("onClick surface");
                scheduleHide();
                break;
            case R.id.retry_btn:
                if (playListener!=null)playListener.onStop();
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        cancelHide();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        scheduleHide();
    }

    /**
     * Toggles the overlay after a tap, choosing by playState. For 1 it shows the
     * spinner-and-thumbnail preset; for 4 and 5 it hides the controls if the bottom bar is visible
     * and shows them otherwise. Other states change nothing.
     */
    public void onSeekComplete() {
        Logger.e();
        if (bottomLayout.getVisibility()==View.GONE){
        }
        if (playState==1){
            onPlayComplete();
            if (bottomLayout.getVisibility()==View.GONE){

            }
        }else if (playState==4){
            if (bottomLayout.getVisibility()==View.VISIBLE){
                hideControlsAndNotify();
            }else{
                showControlsPersistent();
            }
        }else if (playState==5) {
            if (bottomLayout.getVisibility()==View.VISIBLE){
                hideFullControls();
            }else{
                showFullControls();
            }
        }
    }

    /**
     * Unlike onSeekComplete, this never brings controls up. It acts only while the bottom bar is
     * visible: it collapses the bar for states 4 and 5 and switches to the basic preset for 6.
     */
    public void onRenderStart() {
        if (playState==1){
            if (bottomLayout.getVisibility()==View.VISIBLE){
                onPlayComplete();
            }
        }else if (playState==4){
            if (bottomLayout.getVisibility()==View.VISIBLE){
                hideControlsAndNotify();
            }
        }else if (playState==5) {
            if (bottomLayout.getVisibility()==View.VISIBLE){
                hideFullControls();
            }
        }else if (playState==6){
            if (bottomLayout.getVisibility()==View.VISIBLE){
                showBasicControls();
            }
        }
    }

    @Override
    public void updateProgress(int progress, long millisPosition, long millisDuration) {
        super.updateProgress(progress, millisPosition, millisDuration);
        // A progress of 0 is ignored, so the thin bar keeps its last value; clearing the bar is
        // left to resetProgressViews.
        if(progress!=0){
            bottomProgress.setProgress(progress);
        }
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        // Follows the same rule as updateProgress: a zero buffer value leaves the secondary
        // progress unchanged.
        if(bufferProgress!=0){
            bottomProgress.setSecondaryProgress(bufferProgress);
        }
    }

    @Override
    public void resetProgressViews() {
        super.resetProgressViews();
        bottomProgress.setProgress(0);
        bottomProgress.setSecondaryProgress(0);
    }

    public void onPlayPrepared() {

        // Modes 0 and 1 get the same preset here and in every preset method below except
        // showError. Any other screenMode leaves all views as they are.
        switch (screenMode){
            case 0:
                setViewVisibilities(View.VISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.INVISIBLE);
                updatePlayIcon();
                break;
            case 1:
                setViewVisibilities(View.VISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.INVISIBLE);
                updatePlayIcon();
                break;
        }
    }

    public void onPlayComplete() {
        switch (screenMode){
            case 0:
            case 1:
                setViewVisibilities(View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.VISIBLE,View.VISIBLE,View.INVISIBLE,View.INVISIBLE);
                updatePlayIcon();
                break;
        }
    }

    public void showControlsPersistent() {
        // Tells the listener the overlay is shown before changing any views; showFullControls
        // produces the same views and the same callback.
        if (playListener!=null)playListener.onFullScreenChanged(true);
        switch (screenMode){
            case 0:
                setViewVisibilities(View.VISIBLE,View.VISIBLE,View.VISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE);
                updatePlayIcon();
                break;
            case 1:
                setViewVisibilities(View.VISIBLE,View.VISIBLE,View.VISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE);
                updatePlayIcon();
                break;
        }
    }

    public void hideControlsAndNotify() {
        // Collapses the overlay to the thin progress bar alone and tells the listener it is
        // hidden; hideFullControls does exactly the same. No play-icon update is needed because
        // the button is hidden.
        if (playListener!=null)playListener.onFullScreenChanged(false);
        switch (screenMode){
            case 0:
                setViewVisibilities(View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE);
                break;
            case 1:
                setViewVisibilities(View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE);
                break;
        }
    }

    public void showFullControls() {
        if (playListener!=null)playListener.onFullScreenChanged(true);
        switch (screenMode){
            case 0:
                setViewVisibilities(View.VISIBLE,View.VISIBLE,View.VISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE);
                updatePlayIcon();
                break;
            case 1:
                setViewVisibilities(View.VISIBLE,View.VISIBLE,View.VISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE);
                updatePlayIcon();
                break;
        }
    }

    public void hideFullControls() {
        if (playListener!=null)playListener.onFullScreenChanged(false);
        switch (screenMode){
            case 0:
                setViewVisibilities(View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE);
                break;
            case 1:
                setViewVisibilities(View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE);

                break;
        }
    }

    public void showBasicControls(){
        switch (screenMode){
            case 0:
                setViewVisibilities(View.VISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.INVISIBLE);
                updatePlayIcon();
                break;
            case 1:
                setViewVisibilities(View.VISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.INVISIBLE);
                updatePlayIcon();
                break;
        }
    }

    public void showError(String error_msg) {
        // Mode 0 hides the title bar and mode 1 keeps it. In both modes the play button and retry
        // panel are shown and the thin bar is hidden.
        errorText.setText(error_msg);
        switch (screenMode){
            case 0:
                setViewVisibilities(View.INVISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.VISIBLE);
                updatePlayIcon();
                break;
            case 1:
                setViewVisibilities(View.VISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.INVISIBLE,View.INVISIBLE,View.VISIBLE);
                updatePlayIcon();
                break;
        }

    }

    /**
     * The arguments are visibility constants for, in order, the top bar, bottom bar, play button,
     * spinner, thumbnail, thin progress bar and retry panel. The spinner is skipped while
     * buffering, and the fullscreen button is hidden on every call.
     */
    public void setViewVisibilities(int topLayout,int bottomLayout,int playBtn,int loading,int thumb,int bottomProgress,int retryLayout){
        this.topLayout.setVisibility(topLayout);
        this.bottomLayout.setVisibility(bottomLayout);
        this.startButton.setVisibility(playBtn);
        if (!buffering){
            this.loadingProgress.setVisibility(loading);
        }
        this.thumbView.setVisibility(thumb);
        this.bottomProgress.setVisibility(bottomProgress);
        this.retryLayout.setVisibility(retryLayout);
        fullscreenButton.setVisibility(View.GONE);
    }

    /**
     * Chooses the button by playState: 4 shows a pause icon, 7 hides the button, 6 leaves
     * everything untouched including replayText, and every other state gets the play icon.
     * replayText is hidden in every state except 6.
     */
    public void updatePlayIcon() {
        if (playState==4){
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.ic_status_pause);
            replayText.setVisibility(GONE);
        }else if (playState==7){
            startButton.setVisibility(View.INVISIBLE);
            replayText.setVisibility(GONE);
        }else if (playState != 6){
            startButton.setImageResource(R.drawable.ic_status_play);
            replayText.setVisibility(GONE);
        }
    }

    @Override
    public void onSeekGesture(float deltaX, String seekTime, long seekPosition, String totalTimeText, long duration) {
        // Stops progress updates so they cannot overwrite the previewed position during the drag.
        // The seek bar shows seekPosition as a percentage of duration, e.g. 45000*100/180000 = 25.
        cancelProgressTimer();
        bottomLayout.setVisibility(VISIBLE);
        bottomSeekBar.setProgress((int) (seekPosition * 100 / duration));
        currentTime.setText(seekTime);
        totalTime.setText(totalTimeText);
    }

    @Override
    public void hideControls() {
        // Restarts both the hide timer and the progress timer that onSeekGesture stopped.
        scheduleHide();
        startProgressTimer();
    }

    public void scheduleHide() {
        // A cancelled java.util.Timer cannot schedule again, so a new Timer and task are created
        // on each call; cancelling first drops the previously pending hide.
        cancelHide();
        hideTimer = new Timer();
        hideTask = new HideControlsTask();
        // Fires once, 3000 ms after the latest call; each later call pushes the hide back another
        // three seconds.
        hideTimer.schedule(hideTask, 3000);
    }

    public void cancelHide() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
    }

    protected HideControlsTask hideTask;

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // On natural completion, the pending hide is cancelled, the listener's onStart is called
        // and the view tears itself down with onDestroy.
        cancelHide();

        if (playListener!=null)playListener.onStart();

        onDestroy();
    }

    @Override
    public void reset() {
        super.reset();
        cancelHide();
        // Also dismisses the quality popup so it does not outlive the reset.
        if (qualityPopup!=null){
            qualityPopup.dismiss();
        }
    }

    /**
     * Runs on the Timer's own thread rather than the UI thread, which is why onHideTimeout posts
     * its view changes.
     */
    public class HideControlsTask extends TimerTask {
        @Override
        public void run() {
            onHideTimeout();
        }
    }

    public void onHideTimeout() {
        // The listener hears that the overlay is hidden from the timer thread, even when states 0,
        // 7 or 6 then return without hiding anything.
        if (playListener!=null)playListener.onFullScreenChanged(false);
        if (playState != 0&&playState!=7&&playState!=6) {
        } else {
            return;
        }
        // View changes must happen on the UI thread, so they are posted to it.
        post(()->hideAllViews());
    }

    private void hideAllViews(){
        bottomLayout.setVisibility(INVISIBLE);
        topLayout.setVisibility(INVISIBLE);
        startButton.setVisibility(INVISIBLE);
        if (qualityPopup != null) {
            qualityPopup.dismiss();
        }
        // The thin progress bar takes over from the hidden bottom bar, except when screenMode is
        // 2.
        if (screenMode!=2){
            bottomProgress.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onUiShow() {
        super.onUiShow();
        // Marks buffering so that presets applied in the meantime cannot hide loadingProgress.
        buffering=true;
        loadingLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onUiHide() {
        super.onUiHide();
        // Buffering is over, so presets may set loadingProgress again.
        buffering=false;
        loadingLayout.setVisibility(GONE);
    }

    @Override
    public void onPlayErrorInfo(int errorCode, String msg, String videoId) {
        super.onPlayErrorInfo(errorCode,msg,videoId);
        // The loading layout is hidden even when there is no player; with a null player, nothing
        // is logged or reported.
        loadingLayout.setVisibility(View.GONE);
        if (player==null)return;
        // The report line joins the error code, the message and the videoId argument (labelled
        // extra) with values from the player and user, the device model and the network state, all
        // comma separated.
        String error = "videoPlayer error." +
                "code:" + errorCode + "," +
                "msg:" + msg + "," +
                "extra:" + videoId + "," +
                "videoId:" + player.b().d() + "," +
                "userId:" + UserDbModel.getUserId() + "," +
                "model:" + Build.MODEL + "," +
                "network:" + NetworkUtil.isNetworkAvailable(getContext()) + "," +
                "isMobile:" + cn.jzvd.e.a(getContext());
        Logger.i(error);
        reportError(error);
    }

    @Override
    public void onPlayFailure(int errorCode, String msg, long extra) {
        super.onPlayFailure(errorCode,msg,extra);
        loadingLayout.setVisibility(View.GONE);
        if (player==null)return;
        // Builds the same report as onPlayErrorInfo, tagged infoError, with the long extra value
        // in the extra field.
        String error = "videoPlayer infoError." +
                "code:" + errorCode + "," +
                "msg:" + msg + "," +
                "extra:" + extra + "," +
                "videoId:" + player.b().d() + "," +
                "userId:" + UserDbModel.getUserId() + "," +
                "model:" + Build.MODEL + "," +
                "network:" + NetworkUtil.isNetworkAvailable(getContext()) + "," +
                "isMobile:" + cn.jzvd.e.a(getContext());
        Logger.i(error);
        reportError(error);
    }

    private void reportError(String error){
        // Sends the assembled line, with the application context rather than the view's context,
        // to the reporting call.
        com.umeng.a.d.b(getContext().getApplicationContext(), error);
    }

}
