/*
 * Stand-in for library ijkplayer (tv.danmaku.ijk.media.player), written from the app's calls
 * (com/alnerio/tvbox/clazz/IjkPlayerController.java).
 * The real player is native (ffmpeg) and plays the stream onto a device surface. This one decodes
 * nothing: it keeps the player's states and clock and reports through the same listeners —
 *   prepareAsync()  -> later: onVideoSizeChanged (nominal 1280x720), onPrepared,
 *                      onBufferingUpdate(100); playback starts by itself unless the option
 *                      "start-on-prepared" is 0 (as the app sets it), then start() is needed;
 *                      a local file that does not exist gives onError(MEDIA_ERROR_UNKNOWN,
 *                      MEDIA_ERROR_IO) instead;
 *   start()         -> the position advances with the clock (SystemClock.uptimeMillis, times the
 *                      speed); the first start also gives onInfo(MEDIA_INFO_VIDEO_RENDERING_START);
 *   end of media    -> onCompletion when the position reaches the nominal duration;
 *   seekTo(ms)      -> position moved, then onSeekComplete.
 * The surface, volume, audio stream type and screen-on setting are taken and ignored (nothing is
 * drawn or heard), and no timed text is ever reported.
 * The nominal duration is 60 s, or the value (ms) of the system property
 * "tvbox.stub.media.durationMs". Events are delivered on the looper of the thread that created the
 * player (the main looper if it has none), as the real player does.
 */
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Simulates playback as a state machine whose position is a base position plus elapsed uptime
 * times the speed, so pause, seek and speed changes rebase mBasePosition and mBaseTime and
 * reschedule the single mCompletion callback. Every event goes through one Handler, and each
 * posted event captures mGeneration; endRun (called from release) bumps it and clears the queue,
 * so stale events are dropped. Listeners are read and state is changed under the lock, but the
 * listeners are called outside it. Example: at speed 2, with a 60 000 ms duration and the position
 * at 10 000, completion is posted after ceil(50 000 / 2) = 25 000 ms.
 */
public final class IjkMediaPlayer implements IMediaPlayer {

    private static final String TAG = "IjkMediaPlayer";

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** FourCC 'RV32' (32-bit RGBX overlay). */
    public static final int SDL_FCC_RV32 = 0x32335652;

    static final String DURATION_PROPERTY = "tvbox.stub.media.durationMs";
    static final long DEFAULT_DURATION_MS = 60_000L;
    private static final int NOMINAL_WIDTH = 1280;
    private static final int NOMINAL_HEIGHT = 720;

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, ERROR, END }

    private final Handler mEvents;
    private final Map<String, Long> mOptions = new HashMap<>();

    private State mState = State.IDLE;
    private String mDataSource;
    private float mSpeed = 1f;

    private long mDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    private boolean mPlaying;
    private boolean mStartWhenPrepared;
    private boolean mRenderingStarted;
    private long mBasePosition;
    private long mBaseTime;
    /** Bumped on release so that events already posted for the old run are dropped. */
    private int mGeneration;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            OnCompletionListener listener;
            synchronized (IjkMediaPlayer.this) {
                if (!mPlaying) return;
                long remaining = mDuration - position();
                if (remaining > 0) {
                    scheduleCompletion();
                    return;
                }
                mBasePosition = mDuration;
                mPlaying = false;
                mState = State.COMPLETED;
                listener = mOnCompletionListener;
            }
            if (listener != null) listener.onCompletion(IjkMediaPlayer.this);
        }
    };

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        mEvents = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    // ---- options and set-up ----

    public synchronized void setOption(int category, String name, long value) {
        mOptions.put(category + ":" + name, value);
    }

    public synchronized void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        if (mState != State.IDLE) throw new IllegalStateException("setDataSource in state " + mState);
        if (path == null || path.isEmpty()) throw new IllegalArgumentException("empty data source");
        mDataSource = path;
        mState = State.INITIALIZED;
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setSurface(Surface surface) {
    }

    public void setVolume(float leftVolume, float rightVolume) {
    }

    public synchronized void setSpeed(float speed) {
        if (speed <= 0f) return;
        if (mPlaying) {
            mBasePosition = position();
            mBaseTime = SystemClock.uptimeMillis();
        }
        mSpeed = speed;
        if (mPlaying) scheduleCompletion();
    }

    // ---- listeners ----

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnTimedTextListener(OnTimedTextListener listener) {
    }

    // ---- transport ----

    public synchronized void prepareAsync() throws IllegalStateException {
        if (mState != State.INITIALIZED) {
            throw new IllegalStateException("prepareAsync in state " + mState);
        }
        mState = State.PREPARING;
        final int generation = mGeneration;
        mEvents.post(new Runnable() {
            @Override
            public void run() {
                finishPrepare(generation);
            }
        });
    }

    private void finishPrepare(int generation) {
        boolean missing;
        synchronized (this) {
            if (generation != mGeneration || mState != State.PREPARING) return;
            missing = isMissingLocalFile(mDataSource);
            if (missing) {
                mState = State.ERROR;
            } else {
                mDuration = nominalDuration();
                mVideoWidth = NOMINAL_WIDTH;
                mVideoHeight = NOMINAL_HEIGHT;
                mBasePosition = 0;
                mState = State.PREPARED;
            }
        }
        if (missing) {
            Log.w(TAG, "cannot open " + mDataSource);
            OnErrorListener error = mOnErrorListener;
            boolean handled = error != null && error.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
            OnCompletionListener completion = mOnCompletionListener;
            if (!handled && completion != null) completion.onCompletion(this);
            return;
        }
        OnVideoSizeChangedListener size = mOnVideoSizeChangedListener;
        if (size != null) size.onVideoSizeChanged(this, mVideoWidth, mVideoHeight, 1, 1);
        if (!current(generation)) return;
        OnPreparedListener prepared = mOnPreparedListener;
        if (prepared != null) prepared.onPrepared(this);
        if (!current(generation)) return;
        OnBufferingUpdateListener buffering = mOnBufferingUpdateListener;
        if (buffering != null) buffering.onBufferingUpdate(this, 100);
        boolean autoStart;
        synchronized (this) {
            if (generation != mGeneration || mState != State.PREPARED) return;
            Long option = mOptions.get(OPT_CATEGORY_PLAYER + ":start-on-prepared");
            autoStart = option == null || option != 0 || mStartWhenPrepared;
        }
        if (autoStart) start();
    }

    public void start() throws IllegalStateException {
        boolean firstFrame = false;
        synchronized (this) {
            switch (mState) {
                case PREPARING:
                    mStartWhenPrepared = true;
                    return;
                case PREPARED:
                case STARTED:
                case PAUSED:
                case COMPLETED:
                    break;
                default:
                    Log.w(TAG, "start ignored in state " + mState);
                    return;
            }
            if (mState == State.COMPLETED) mBasePosition = 0;
            if (!mPlaying) {
                mPlaying = true;
                mBaseTime = SystemClock.uptimeMillis();
                scheduleCompletion();
            }
            mState = State.STARTED;
            mStartWhenPrepared = false;
            if (!mRenderingStarted) {
                mRenderingStarted = true;
                firstFrame = true;
            }
        }
        if (firstFrame) {
            final int generation = mGeneration;
            mEvents.post(new Runnable() {
                @Override
                public void run() {
                    OnInfoListener info = mOnInfoListener;
                    if (current(generation) && info != null) {
                        info.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    public synchronized void pause() throws IllegalStateException {
        mStartWhenPrepared = false;
        if (!mPlaying) return;
        mBasePosition = position();
        mPlaying = false;
        mState = State.PAUSED;
        mEvents.removeCallbacks(mCompletion);
    }

    public synchronized boolean isPlaying() {
        return mPlaying;
    }

    public void seekTo(long msec) throws IllegalStateException {
        final int generation;
        synchronized (this) {
            switch (mState) {
                case PREPARED:
                case STARTED:
                case PAUSED:
                case COMPLETED:
                    break;
                default:
                    Log.w(TAG, "seekTo ignored in state " + mState);
                    return;
            }
            mBasePosition = Math.max(0, Math.min(msec, mDuration));
            mBaseTime = SystemClock.uptimeMillis();
            if (mState == State.COMPLETED) mState = State.PAUSED;
            if (mPlaying) scheduleCompletion();
            generation = mGeneration;
        }
        mEvents.post(new Runnable() {
            @Override
            public void run() {
                OnSeekCompleteListener listener = mOnSeekCompleteListener;
                if (current(generation) && listener != null) listener.onSeekComplete(IjkMediaPlayer.this);
            }
        });
    }

    public void release() {
        synchronized (this) {
            endRun();
            mState = State.END;
        }
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
    }

    // ---- queries ----

    public synchronized long getCurrentPosition() {
        return position();
    }

    public synchronized long getDuration() {
        switch (mState) {
            case PREPARED:
            case STARTED:
            case PAUSED:
            case COMPLETED:
                return mDuration;
            default:
                return 0;
        }
    }

    @Override
    public synchronized int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public synchronized int getVideoHeight() {
        return mVideoHeight;
    }

    // ---- internals ----

    private void endRun() {
        mGeneration++;
        mPlaying = false;
        mStartWhenPrepared = false;
        mRenderingStarted = false;
        mBasePosition = 0;
        mEvents.removeCallbacksAndMessages(null);
    }

    private synchronized boolean current(int generation) {
        return generation == mGeneration && mState != State.END;
    }

    /** Position in ms; callers hold the lock. */
    private long position() {
        if (!mPlaying) return mBasePosition;
        long elapsed = (long) ((SystemClock.uptimeMillis() - mBaseTime) * mSpeed);
        return Math.min(mDuration, mBasePosition + elapsed);
    }

    /** Callers hold the lock. */
    private void scheduleCompletion() {
        mEvents.removeCallbacks(mCompletion);
        long remaining = mDuration - position();
        long delay = (long) Math.ceil(Math.max(0, remaining) / (double) mSpeed);
        mEvents.postDelayed(mCompletion, delay);
    }

    private static long nominalDuration() {
        try {
            String value = System.getProperty(DURATION_PROPERTY);
            if (value != null) {
                long ms = Long.parseLong(value.trim());
                if (ms > 0) return ms;
            }
        } catch (RuntimeException ignored) {
            // fall back to the default
        }
        return DEFAULT_DURATION_MS;
    }

    private static boolean isMissingLocalFile(String source) {
        if (source == null) return true;
        String path = null;
        if (source.startsWith("/")) {
            path = source;
        } else if (source.startsWith("file:")) {
            path = Uri.parse(source).getPath();
        }
        // Only sources starting with "/" or "file:" are checked. Any other source, such as a
        // network URL, always prepares successfully in this stub, whereas the real player reports
        // an error when it cannot open a stream.
        return path != null && !new File(path).exists();
    }
}
