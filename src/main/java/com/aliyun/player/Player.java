/*
 * Declares the player contract: methods to attach a data source and a Surface or SurfaceHolder,
 * prepare, and control playback with start, pause, seekTo, stop, reset and release, plus getters
 * for position, size, volume and modes. Results and events come back through the nested listener
 * interfaces, each set by its own setOn...Listener method. Integer STATE_ constants name player
 * states from -1 to 7, and the ScaleMode, MirrorMode and Rotation enums each carry an integer code
 * read through getValue.
 */
package com.aliyun.player;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.error.ErrorContext;
import com.aliyun.player.error.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.NativeCallback;
import com.aliyun.player.nativeclass.StreamInfo;
import com.aliyun.player.nativeclass.TrackInfo;

public interface Player {

    public interface LoadingListener {
        void onLoadingBegin();
        void onLoadingProgress(final int percent, final float kbps);
        void onLoadingEnd();
    }

     public interface StringResolver {
        public String resolve(String currentString, String errorKey);
    }

    public interface SnapshotListener {
        public void onSnapShot(Bitmap bmp, int width, int height);
    }

    public interface ErrorListener {
        // error
        void onError(ErrorInfo errorInfo);
    }

    public interface TrackListener {
        public void onTrackAdded(TrackInfo track);
        /**
         * The selection outcome arrives with an ErrorInfo next to the track in a single call.
         */
        public void onTrackSelected(TrackInfo track, ErrorInfo errorInfo);
    }

    public interface InfoListener {
        // info
        void onInfo(ErrorContext errorContext);
    }

    public interface StreamInfoListener {
        // 流信息
        void onStreamInfo(StreamInfo stream);
    }

    /**
     * getValue returns the integer passed to each constant, from 0 for SCALE_ASPECT_FIT to 2 for
     * SCALE_TO_FILL.
     */
    enum ScaleMode {
        SCALE_ASPECT_FIT(0),
        SCALE_ASPECT_FILL(1),
        SCALE_TO_FILL(2);

        private int value;

        ScaleMode(int value) {
            this.value = value;
        }
        public int getValue()
        {
            return value;
        }
    }

    /**
     * Codes follow declaration order, so getValue and ordinal agree here; MIRROR_MODE_VERTICAL
     * gives 2 either way.
     */
    enum MirrorMode {

        MIRROR_MODE_NONE(0),
        MIRROR_MODE_HORIZONTAL(1),
        MIRROR_MODE_VERTICAL(2);
        private int value;
        MirrorMode(int value) {
            this.value = value;
        }
        public int getValue()
        {
            return value;
        }
    }

    /**
     * Values are degrees rather than positions: ROTATE_90.getValue() returns 90 while
     * ROTATE_90.ordinal() is 1, so code must not swap the two.
     */
    enum Rotation {
        ROTATE_0(0),
        ROTATE_90(90),
        ROTATE_180(180),
        ROTATE_270(270);
        private int value;
        Rotation(int value) {
            this.value = value;
        }
        public int getValue()
        {
            return value;
        }
    }

    public interface CompletionListener {
        void onCompletion();
    }

    public interface PreparedListener {
        void onPrepared();
    }

    public interface RenderingStartListener {

        void onRenderingStart();
    }

    public interface StateChangedListener {
        void onStateChanged(int newState);
    }

    public interface VideoSizeChangedListener {
        //视频尺寸变化回调
        void onVideoSizeChanged(int width, int height);
    }

    public interface SeekCompleteListener {
        void onSeekComplete();
    }

    /**
     * One callback reports a bare long position, the other adds a timeInfo string alongside it.
     */
    public interface PositionListener {
        void onPosition(long position);
        void onPositionInfo(long position, String timeInfo);
    }


    /**
     * STATE_NONE sits at -1 below STATE_IDLE, and the remaining states run from 0 to 7 in
     * declaration order.
     */
    public static final int STATE_NONE = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_RUNNING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_COMPLETED = 6;
    public static final int STATE_ERROR = 7;


    String buildUrl(String protocol, String host, String object, int port);
    void setSpeed(float speed);
    void setBufferDuration(int bufferdurationSeconds);
    void seekTo(long position);
    /**
     * setSurface and setDisplay are two ways to supply the render target, as a Surface directly or
     * through a SurfaceHolder.
     */
    void setSurface(Surface surface);
    void setDisplay(SurfaceHolder surfaceHolder);
    void setMirrorMode(MirrorMode mirrorMode);
    void setOnCompletionListener(CompletionListener onCompletionListener);
    void setOnErrorListener(ErrorListener onErrorListener);
    void setOnInfoListener(InfoListener onInfoListener);
    void setOnLoadingListener(LoadingListener onLoadingListener);
    void setOnPreparedListener(PreparedListener onPreparedListener);
    void setOnRenderingStartListener(RenderingStartListener onRenderingStartListener);
    void setOnSeekListener(SeekCompleteListener onSeeklistener);
    void setOnSnapshotListener(SnapshotListener onSnapshotListener);
    void setOnStateListener(StateChangedListener onStateListener);
    void setOnPositionListener(PositionListener onPositionListener);
    void setOnTrackListener(TrackListener onTrackListener);
    void setOnStreamInfoListener(StreamInfoListener onStreamInfoListener);
    void setOnVideoSizeListener(VideoSizeChangedListener onVideoSizeListener);
    void setRotation(Rotation rotation);
    void setScaleMode(ScaleMode scaleMode);
    void setNativeCallback(NativeCallback callback);
    void setNativeListener(MediaInfo nativeInfoListener);
    void setDataSource(String datasource);
    void setAutoPlay(boolean autoPlay);

    /**
     * Despite its name this returns a StreamInfo object, not one of the int STATE_ constants
     * above.
     */
    StreamInfo getPlayerState();
    TrackInfo getTrack(int trackId);
    String getOption(String key);
    void setVolume(float volume);
    void setLooping(boolean loop);
    float getSpeed();
    void setMuted(boolean isMuted);
    void setKeepScreenOn(boolean keepScreenOn);
    void prepare();

    void setHardwareDecoder(boolean isHardware);
    void start();
    void pause();
    void stop();
    void reset();
    void release();

    MirrorMode getMirrorMode();
    Rotation getRotation();
    ScaleMode getScaleMode();
    float getVolume();
    MediaInfo getMediaInfo();
    boolean isPlaying();

    void clearCache();

    long getCurrentPosition();
    int getVideoWidth();
    int getVideoHeight();
    int getDownloadProgress();
    boolean isLooping();
    boolean isMuted();
    void onResume();
    void onPause();
}
