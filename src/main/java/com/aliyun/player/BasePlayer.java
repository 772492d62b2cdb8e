/*
 * Base Player implementation that wraps a native player created by the subclass and relays its
 * events to listeners set by the app. At construction the native player is made, a PlayerReporter
 * is started, and one handler per event type is registered on the native player. Each handler
 * holds only a weak reference to this player and calls a private notify method, which forwards to
 * the matching app listener if one is set. Playback and display calls delegate directly to the
 * native player, while start, stop, reset and setDataSource also adjust the reporter.
 */
package com.aliyun.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.error.ErrorContext;
import com.aliyun.player.error.ErrorInfo;
import com.aliyun.player.nativeclass.NativePlayerBase;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.PlayerOptions;
import com.aliyun.player.nativeclass.TrackEvent;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.reporter.PlayerReporter;
import com.aliyun.thumbnail.ThumbnailHelper;

import java.lang.ref.WeakReference;

abstract class BasePlayer implements Player {
    private static final String TAG = "a";
    protected Context context = null;
    /**
     * Assigned once in the constructor and never replaced; every delegating method assumes it is
     * non-null.
     */
    private NativePlayerBase nativePlayer = null;
    /**
     * Started in the constructor. Its session id is handed to the native player as an option, and
     * start, stop, reset and setDataSource update it later.
     */
    private PlayerReporter analytics = null;
    /**
     * The last stream info seen from the native player, cached by notifyStreamInfo and returned by
     * getPlayerState. It is null until the first stream info event arrives.
     */
    private TrackInfo trackInfo = null;
    private ThumbnailHelper thumbnailHelper = null;

    /**
     * Each event type has a pair: the app listener, null until set, and a handler registered on
     * the native player once at construction. The handler stays registered for the player's life,
     * so setting or clearing the app listener never touches the native side.
     */
    private PreparedListener preparedListener = null;
    private PreparedListener preparedHandler = new PreparedHandler(this);

    private InfoListener infoListener = null;
    private InfoListener infoHandler = new InfoHandler(this);

    private ErrorListener errorListener = null;
    private ErrorListener errorHandler = new ErrorHandler(this);

    private CompletionListener completionListener = null;
    private CompletionListener completionHandler = new CompletionHandler(this);

    private RenderingStartListener renderingStartListener = null;
    private RenderingStartListener renderingStartHandler = new RenderingStartHandler(this);

    private VideoSizeListener sizeChangedListener = null;
    private VideoSizeListener sizeChangedHandler = new SizeChangedHandler(this);

    /**
     * Holds the StreamInfoListener; the TrackListener for track events is kept separately in
     * trackEventListener.
     */
    private StreamInfoListener trackListener = null;
    private StreamInfoListener trackHandler = new TrackHandler(this);

    private LoadingListener bufferingListener = null;
    private LoadingListener bufferingHandler = new BufferingHandler(this);

    private SeekListener seekCompleteListener = null;
    private SeekListener seekCompleteHandler = new SeekCompleteHandler(this);

    /**
     * Receives both position callbacks, with text through onPositionInfo and without text through
     * onPosition.
     */
    private PositionListener eventListener = null;
    private PositionListener eventHandler = new EventHandler(this);

    private TrackListener trackEventListener = null;
    private TrackListener trackEventHandler = new TrackEventHandler(this);

    private SnapshotListener snapshotListener = null;
    private SnapshotListener snapshotHandler = new SnapshotHandler(this);

    private StateListener stateListener = null;
    private StateListener stateHandler = new StateHandler(this);

    /**
     * Order matters here. nativePlayer must exist before registerNativeListeners, and
     * initAnalytics must run before it so the reporter's session id can be passed on.
     * createNativePlayer runs inside this constructor, before a subclass's own field initializers,
     * so an implementation cannot rely on its instance fields.
     */
    public BasePlayer(Context context, String traceId) {
        this.context = context;
        this.nativePlayer = createNativePlayer(context, traceId);
        initAnalytics(context, traceId);
        registerNativeListeners();
    }

    /**
     * The notify methods read the listener field at call time. An event arriving after a setter or
     * reset therefore reaches the newest listener, or is dropped when that field is null.
     */
    private void notifyPrepared() {
        if (preparedListener != null) preparedListener.onPrepared();
    }

    private void notifyInfo(ErrorContext info) {
        if (infoListener != null) infoListener.onInfo(info);
    }

    private void notifyError(ErrorInfo e) {
        if (errorListener != null) errorListener.onError(e);
    }

    private void notifyCompletion() {
        if (completionListener != null) completionListener.onCompletion();
    }

    private void notifyRenderingStart() {
        if (renderingStartListener != null) renderingStartListener.onRenderingStart();
    }

    private void notifyVideoSizeChanged(int width, int height) {
        if (sizeChangedListener != null) sizeChangedListener.onVideoSizeChanged(width, height);
    }

    /**
     * The info is cached even when no listener is set, so getPlayerState can report it later.
     */
    private void notifyStreamInfo(TrackInfo info) {
        trackInfo = info;
        if (trackListener != null) trackListener.onStreamInfo(info);
    }

    private void notifyBufferingStart() {
        if (bufferingListener != null) bufferingListener.onLoadingBegin();

    }

    private void notifyBufferingProgress(int percent, float kbps) {
        if (bufferingListener != null) bufferingListener.onLoadingProgress(percent, kbps);

    }

    private void notifyBufferingEnd() {
        if (bufferingListener != null) bufferingListener.onLoadingEnd();

    }

    private void notifySeekComplete() {
        if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
    }

    private void notifyEventText(long what, String msg) {
        if (eventListener != null) eventListener.onPositionInfo(what, msg);
    }

    private void notifyEventValue(long what) {
        if (eventListener != null) eventListener.onPosition(what);
    }

    private void notifyTrackEvent(TrackEvent track) {
        if (trackEventListener != null) trackEventListener.onTrackAdded(track);
    }

    private void notifyTrackEventError(TrackEvent track, ErrorInfo e) {
        if (trackEventListener != null) trackEventListener.onTrackSelected(track, e);
    }

    private void notifySnapshot(Bitmap bitmap, int width, int height) {
        if (snapshotListener != null) snapshotListener.onSnapShot(bitmap, width, height);
    }

    /**
     * Called exactly once, from the constructor. The returned object receives every delegated
     * call, so it must not be null.
     */
    protected abstract NativePlayerBase createNativePlayer(Context context, String traceId);

    /**
     * Lets subclasses reach the native player for calls this class does not delegate.
     */
    protected NativePlayerBase getNativePlayer() {
        return nativePlayer;
    }

    /**
     * The reporter is built with the application context rather than the passed context, and it is
     * started before the native listeners are registered.
     */
    private void initAnalytics(Context context, String traceId) {
        analytics = new PlayerReporter(context.getApplicationContext(), traceId);
        analytics.setUserId(PlayerFactory.getSdkVersion());
        analytics.start();
    }

    /**
     * Registers the long-lived handlers, not the app listeners, on the native player.
     */
    private void registerNativeListeners() {
        nativePlayer.setOnErrorListener(errorHandler);
        nativePlayer.setOnPreparedListener(preparedHandler);
        nativePlayer.setOnInfoListener(infoHandler);
        nativePlayer.setOnCompletionListener(completionHandler);
        nativePlayer.setOnRenderingStartListener(renderingStartHandler);

        nativePlayer.setOnLoadingListener(bufferingHandler);
        nativePlayer.setOnSeekListener(seekCompleteHandler);
        nativePlayer.setOnStateListener(stateHandler);

        nativePlayer.setOnPositionListener(eventHandler);
        nativePlayer.setOnVideoSizeListener(sizeChangedHandler);
        nativePlayer.setOnStreamInfoListener(trackHandler);
        nativePlayer.setOnTrackListener(trackEventHandler);

        nativePlayer.setOnSnapshotListener(snapshotHandler);

        // The session id, a long, is sent as its decimal string under the Analytics.ReportID
        // option; for example, 42 becomes "42".
        if (analytics != null) {
            String sessionId = Long.toString(analytics.getEventSessionId());
            nativePlayer.setOption("Analytics.ReportID", sessionId);
        }
    }

    private void onThumbnailReady(long position) {
    }

    @Override
    public void release() {
    }

    @Override
    public TrackInfo getPlayerState() {
        return trackInfo;
    }

    @Override
    public void setAutoPlay(boolean auto) {
        nativePlayer.setAutoPlay(auto);
    }

    @Override
    public void setOptions(PlayerOptions options) {
        // A null options value is replaced by a fresh PlayerOptions with enabled set to false, so
        // the native player always receives an object.
        if (options == null) {
            options = new PlayerOptions();
            options.enabled = false;
        }

        nativePlayer.setOptions(options);
    }

    @Override
    public void setSpeed(float speed) {
        nativePlayer.setSpeed(speed);
    }

    @Override
    public float getSpeed() {
        return nativePlayer.getSpeed();
    }

    @Override
    public void prepare() {
        nativePlayer.prepare();
    }

    @Override
    public void setSurface(Surface surface) {
        nativePlayer.setSurface(surface);
    }

    private void generateThumbnail(String thumbnailPath) {
        if (TextUtils.isEmpty(thumbnailPath)) return;
        long timeMs = System.currentTimeMillis();
        if (thumbnailHelper == null) {
            thumbnailHelper = new ThumbnailHelper();
        }
        thumbnailHelper.setThumbnailListener(new ThumbnailCallback(timeMs, this));
        thumbnailHelper.load(thumbnailPath);
    }

    @Override
    public void start() {
        // The native player starts first, then the reporter interval is set to 30000. stop does
        // the reverse, setting the interval to 0 before stopping native playback.
        startNative();
        if (analytics != null) analytics.setReportInterval(30000);
    }

    private void startNative() {
        nativePlayer.start();
    }

    @Override
    public void pause() {
        pauseNative();
    }

    private void pauseNative() {
        nativePlayer.pause();
    }

    @Override
    public void stop() {
        if (analytics != null) analytics.setReportInterval(0);
        stopNative();
    }

    private void stopNative() {
        nativePlayer.stop();
    }

    @Override
    public void reset() {
        // After the native reset the reporter is released and the listener fields named in
        // clearListeners are nulled. The handlers still registered on the native player then find
        // those fields empty and drop the events until new listeners are set.
        nativePlayer.reset();
        if (analytics != null) analytics.release();
        clearListeners();
    }

    private void clearListeners() {
        completionListener = null;
        errorListener = null;
        bufferingListener = null;
        infoListener = null;
        preparedListener = null;
        renderingStartListener = null;
        seekCompleteListener = null;
        stateListener = null;
        eventListener = null;
        trackEventListener = null;
        trackListener = null;
        sizeChangedListener = null;
    }

    @Override
    public void setMirrorMode(MirrorMode mode) {
        nativePlayer.setMirrorMode(mode);
    }

    @Override
    public MirrorMode getMirrorMode() {
        return nativePlayer.getMirrorMode();
    }

    @Override
    public void setRotation(Rotation rotation) {
        nativePlayer.setRotation(rotation);
    }

    @Override
    public Rotation getRotation() {
        return nativePlayer.getRotation();
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        nativePlayer.setScaleMode(mode);
    }

    @Override
    public ScaleMode getScaleMode() {
        return nativePlayer.getScaleMode();
    }

    @Override
    public float getVolume() {
        return nativePlayer.getVolume();
    }

    @Override
    public void setMediaInfo(PlayerConfig config) {
        nativePlayer.setMediaInfo(config);
    }

    @Override
    public PlayerConfig getMediaInfo() {
        return nativePlayer.getMediaInfo();
    }

    @Override
    public void setLooping(boolean isLoop) {
        nativePlayer.setLooping(isLoop);
    }

    @Override
    public boolean isPlaying() {
        return nativePlayer.isPlaying();
    }

    @Override
    public void setMuted(boolean muted) {
        nativePlayer.setMuted(muted);
    }

    @Override
    public void setBufferDuration(int seconds) {
        nativePlayer.setBufferDuration(seconds);
    }

    @Override
    public TrackEvent getTrack(int trackGroupIndex) {
        return nativePlayer.getTrack(trackGroupIndex);
    }

    @Override
    public void clearCache() {
        nativePlayer.clearCache();
    }

    @Override
    public void seekTo(long position) {
        nativePlayer.seekTo(position);
    }

    @Override
    public long getCurrentPosition() {
        return nativePlayer.getCurrentPosition();
    }

    @Override
    public int getVideoWidth() {
        return nativePlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return nativePlayer.getVideoHeight();
    }

    @Override
    public int getDownloadProgress() {
        long dlProgress = nativePlayer.getDownloadProgress();
        return (int) dlProgress;
    }

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        nativePlayer.setKeepScreenOn(keepScreenOn);
    }

    @Override
    public boolean isLooping() {
        return nativePlayer.isLooping();
    }

    @Override
    public void setVolume(float volume) {
        nativePlayer.setVolume(volume);
    }

    @Override
    public boolean isMuted() {
        return nativePlayer.isMuted();
    }

    @Override
    public void setOnPreparedListener(PreparedListener listener) {
        // Each setter replaces the single listener for its event. Passing null stops delivery
        // without changing the native registration.
        preparedListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(RenderingStartListener listener) {
        renderingStartListener = listener;
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnStreamInfoListener(StreamInfoListener listener) {
        trackListener = listener;
    }

    @Override
    public void setOnInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnVideoSizeListener(VideoSizeListener listener) {
        sizeChangedListener = listener;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // A null holder passes a null Surface to the native player. Otherwise the holder's current
        // surface is used.
        if (holder == null) {
            setSurface((Surface) null);
        } else {
            setSurface(holder.getSurface());
        }
    }

    @Override
    public void setOnLoadingListener(LoadingListener listener) {
        bufferingListener = listener;
    }

    @Override
    public void setOnSeekListener(SeekListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnTrackListener(TrackListener listener) {
        trackEventListener = listener;
    }

    @Override
    public void setOnPositionListener(PositionListener listener) {
        eventListener = listener;
    }

    @Override
    public void setOnStateListener(StateListener listener) {
        stateListener = listener;
    }

    @Override
    public void setDataSource(String path) {
        // The path goes to the native player and to the reporter's setAppName.
        nativePlayer.setDataSource(path);
        if (analytics != null) analytics.setAppName(path);
    }

    @Override
    public void onResume() {
        nativePlayer.onResume();
    }

    @Override
    public void setOnSnapshotListener(SnapshotListener listener) {
        snapshotListener = listener;
    }

    @Override
    public void setFeatureEnabled(boolean enabled) {
        nativePlayer.setFeatureEnabled(enabled);
    }

    @Override
    public String getOption(String option) {
        return nativePlayer.getOption(option);
    }

    @Override
    public String buildUrl(String vid, String playAuth, String region, int refer) {
        return nativePlayer.buildUrl(vid, playAuth, region, refer);
    }

    @Override
    public void onPause() {
        nativePlayer.onPause();
    }

    private void notifyStateChanged(int newState) {
        if (stateListener != null) stateListener.onStateChanged(newState);
    }

    /**
     * Captures the time the load began and hands it to onThumbnailReady. The weak reference lets
     * the player be collected while a load is pending.
     */
    private static class ThumbnailCallback implements ThumbnailHelper.ThumbnailListener {
        private WeakReference<BasePlayer> ref;
        private long timeMs = 0;

        public ThumbnailCallback(long timeMs, BasePlayer player) {
            this.ref = new WeakReference<>(player);
            this.timeMs = timeMs;
        }

        @Override
        public void onThumbnailReady() {
            BasePlayer p = ref.get();
            if (p != null) {
                p.onThumbnailReady(timeMs);
            }
        }
    }

    /**
     * Every handler below follows the same pattern. It keeps a weak reference to the player, so
     * the native player holding the handler does not keep the player reachable. A null check then
     * drops the event silently once the player has been collected.
     */
    private static class StateHandler implements StateListener {
        private WeakReference<BasePlayer> ref;
        StateHandler(BasePlayer p) { this.ref = new WeakReference<>(p); }
        @Override
        public void onStateChanged(int newState) {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyStateChanged(newState);
            }
        }
    }

    /**
     * The bitmap and its dimensions are passed through unchanged to the app's SnapshotListener.
     */
    private static class SnapshotHandler implements SnapshotListener {
        private WeakReference<BasePlayer> ref;
        SnapshotHandler(BasePlayer p) { this.ref = new WeakReference<>(p); }
        @Override
        public void onSnapShot(Bitmap bitmap, int width, int height) {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifySnapshot(bitmap, width, height);
            }
        }
    }

    /**
     * Both callbacks share one app TrackListener: added tracks go to onTrackAdded, and selection
     * results with their error info go to onTrackSelected.
     */
    private static class TrackEventHandler implements TrackListener {
        private WeakReference<BasePlayer> ref;
        TrackEventHandler(BasePlayer p) { this.ref = new WeakReference<>(p); }
        @Override
        public void onTrackAdded(TrackEvent track) {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyTrackEvent(track);
            }
        }

        @Override
        public void onTrackSelected(TrackEvent track, ErrorInfo e) {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyTrackEventError(track, e);
            }
        }
    }

    /**
     * onPositionInfo carries a value with text and onPosition a value alone; both end at the
     * single PositionListener.
     */
    private static class EventHandler implements PositionListener {
        private WeakReference<BasePlayer> ref;
        EventHandler(BasePlayer p) { this.ref = new WeakReference<>(p); }
        @Override
        public void onPositionInfo(long timeMs, String msg) {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyEventText(timeMs, msg);
            }
        }

        @Override
        public void onPosition(long timeMs) {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyEventValue(timeMs);
            }
        }
    }

    private static class SeekCompleteHandler implements SeekListener {
        private WeakReference<BasePlayer> ref;
        SeekCompleteHandler(BasePlayer p) { this.ref = new WeakReference<>(p); }
        @Override
        public void onSeekComplete() {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifySeekComplete();
            }
        }
    }

    /**
     * Begin, progress and end all reach the same LoadingListener, in whatever order the native
     * player calls them.
     */
    private static class BufferingHandler implements LoadingListener {
        private WeakReference<BasePlayer> ref;
        BufferingHandler(BasePlayer p) { this.ref = new WeakReference<>(p); }
        @Override
        public void onLoadingBegin() {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyBufferingStart();
            }
        }

        @Override
        public void onLoadingProgress(int percent, float kbps) {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyBufferingProgress(percent, kbps);
            }
        }

        @Override
        public void onLoadingEnd() {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyBufferingEnd();
            }
        }
    }

    /**
     * Routes through notifyStreamInfo, which also updates the cached trackInfo before the listener
     * check.
     */
    private static class TrackHandler implements StreamInfoListener {
        private WeakReference<BasePlayer> ref;
        TrackHandler(BasePlayer p) { this.ref = new WeakReference<>(p); }
        @Override
        public void onStreamInfo(TrackInfo info) {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyStreamInfo(info);
            }
        }
    }

    private static class SizeChangedHandler implements VideoSizeListener {
        private WeakReference<BasePlayer> ref;
        SizeChangedHandler(BasePlayer p) { this.ref = new WeakReference<>(p); }
        @Override
        public void onVideoSizeChanged(int width, int height) {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyVideoSizeChanged(width, height);
            }
        }
    }

    private static class RenderingStartHandler implements RenderingStartListener {
        private WeakReference<BasePlayer> ref;
        RenderingStartHandler(BasePlayer p) { this.ref = new WeakReference<>(p); }
        @Override
        public void onRenderingStart() {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyRenderingStart();
            }
        }
    }

    private static class CompletionHandler implements CompletionListener {
        private WeakReference<BasePlayer> ref;
        CompletionHandler(BasePlayer p) { this.ref = new WeakReference<>(p); }
        @Override
        public void onCompletion() {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyCompletion();
            }
        }
    }

    private static class ErrorHandler implements ErrorListener {
        private WeakReference<BasePlayer> ref;
        ErrorHandler(BasePlayer p) { this.ref = new WeakReference<>(p); }
        @Override
        public void onError(ErrorInfo info) {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyError(info);
            }
        }
    }

    private static class InfoHandler implements InfoListener {
        private WeakReference<BasePlayer> ref;
        InfoHandler(BasePlayer p) { this.ref = new WeakReference<>(p); }
        @Override
        public void onInfo(ErrorContext info) {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyInfo(info);
            }
        }
    }

    private static class PreparedHandler implements PreparedListener {
        private WeakReference<BasePlayer> ref;
        PreparedHandler(BasePlayer p) { this.ref = new WeakReference<>(p); }
        @Override
        public void onPrepared() {
            BasePlayer p = ref.get();
            if (p != null) {
                p.notifyPrepared();
            }
        }
    }

}
