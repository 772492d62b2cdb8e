/*
 * Stand-in for library Aliyun VOD player, old 3.x API (com.aliyun.vodplayer.media), written from
 * the app's calls (ui/attendclass/fragment/VideoFrag.java, ui/attendclass/BasePlayVideoAct.java).
 * The real player is native and fetches the stream with the play-auth token from Aliyun. This one
 * fetches and decodes nothing: it keeps the player's states and clock and reports through the same
 * listeners, on the main thread —
 *   prepareAsync(auth) -> later onPrepared and onBufferingUpdate(100) (or onError when the auth has
 *                         no video id or no play-auth token); media info lists the auth's quality;
 *   start()            -> the position advances with the clock (SystemClock.uptimeMillis);
 *   end of media       -> onCompletion when the position reaches the nominal duration (with
 *                         setCirclePlay(true) it starts again from 0 instead);
 *   seekTo(ms)         -> position moved, then onSeekComplete;
 *   changeQuality(q)   -> onChangeQualitySuccess(q) once prepared (the position is kept),
 *                         onChangeQualityFail before.
 * The display surface is taken and ignored (nothing is drawn).
 * The nominal duration is 60 s, or the value (ms) of the system property
 * "tvbox.stub.media.durationMs".
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    private static final String TAG = "AliyunVodPlayer";
    static final String DURATION_PROPERTY = "tvbox.stub.media.durationMs";
    static final long DEFAULT_DURATION_MS = 60_000L;

    /** Error codes reported through OnErrorListener. */
    public static final int ERROR_INVALID_INPUT = 1;
    public static final int ERROR_NOT_PREPARED = 2;

    private final Handler mMain = new Handler(Looper.getMainLooper());

    private PlayerState mState = PlayerState.Idle;
    private boolean mNativeLog;
    private boolean mCirclePlay;
    private AliyunMediaInfo mMediaInfo = new AliyunMediaInfo();
    private String mQuality;
    private long mDuration;
    private boolean mPlaying;
    private long mBasePosition;
    private long mBaseTime;
    /** Bumped on stop/release so that events posted for the old run are dropped. */
    private int mGeneration;

    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnChangeQualityListener mOnChangeQualityListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;

    private final Runnable mEndOfMedia = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) return;
            if (position() < mDuration) {
                scheduleEnd();
                return;
            }
            if (mCirclePlay) {
                log("looping to the start");
                mBasePosition = 0;
                mBaseTime = SystemClock.uptimeMillis();
                scheduleEnd();
                return;
            }
            mBasePosition = mDuration;
            mPlaying = false;
            mState = PlayerState.Completion;
            log("completion");
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion();
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    // ---- listeners ----

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        mOnChangeQualityListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    // ---- set-up ----

    public void enableNativeLog() {
        // Here this only turns on the stub's own Log.d messages from log(); there is no native
        // layer whose logging it could enable.
        mNativeLog = true;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    /** The display surface changed size; nothing is drawn, so there is nothing to redo. */
    public void surfaceChanged() {
        log("surfaceChanged");
    }

    public void setCirclePlay(boolean circlePlay) {
        mCirclePlay = circlePlay;
    }

    // ---- transport ----

    public void prepareAsync(final AliyunPlayAuth auth) {
        if (mState == PlayerState.Released) throw new IllegalStateException("player released");
        mGeneration++;
        mMain.removeCallbacksAndMessages(null);
        mPlaying = false;
        mBasePosition = 0;
        mState = PlayerState.Idle;
        final int generation = mGeneration;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (generation != mGeneration) return;
                // Only blank fields are refused, and any non-empty token passes. The real player
                // has Aliyun's service accept the token when it fetches the stream.
                if (auth == null || TextUtils.isEmpty(auth.getVid()) || TextUtils.isEmpty(auth.getPlayAuth())) {
                    mState = PlayerState.Error;
                    String msg = auth == null || TextUtils.isEmpty(auth.getVid())
                            ? "no video id" : "no play-auth token";
                    log("error: " + msg);
                    if (mOnErrorListener != null) mOnErrorListener.onError(ERROR_INVALID_INPUT, 0, msg);
                    return;
                }
                mQuality = auth.getQuality();
                mMediaInfo = new AliyunMediaInfo();
                mMediaInfo.addQuality(mQuality);
                mDuration = nominalDuration();
                mState = PlayerState.Prepared;
                log("prepared vid=" + auth.getVid() + " quality=" + mQuality);
                if (mOnPreparedListener != null) mOnPreparedListener.onPrepared();
                if (generation == mGeneration && mOnBufferingUpdateListener != null) {
                    // Buffering is reported as complete in one step, straight after onPrepared. A
                    // streaming player reports it as data arrives.
                    mOnBufferingUpdateListener.onBufferingUpdate(100);
                }
            }
        });
    }

    public void start() {
        switch (mState) {
            case Prepared:
            case Started:
            case Paused:
            case Completion:
                break;
            default:
                log("start ignored in state " + mState);
                return;
        }
        if (mState == PlayerState.Completion) mBasePosition = 0;
        if (!mPlaying) {
            mPlaying = true;
            mBaseTime = SystemClock.uptimeMillis();
            scheduleEnd();
        }
        mState = PlayerState.Started;
    }

    public void pause() {
        if (!mPlaying) return;
        mBasePosition = position();
        mPlaying = false;
        mState = PlayerState.Paused;
        mMain.removeCallbacks(mEndOfMedia);
    }

    public void stop() {
        if (mState == PlayerState.Released) return;
        mGeneration++;
        mMain.removeCallbacksAndMessages(null);
        mPlaying = false;
        mBasePosition = 0;
        mState = PlayerState.Stopped;
    }

    public void release() {
        stop();
        mState = PlayerState.Released;
        mOnPreparedListener = null;
        mOnErrorListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnChangeQualityListener = null;
        mOnSeekCompleteListener = null;
    }

    public void seekTo(int msec) {
        switch (mState) {
            case Prepared:
            case Started:
            case Paused:
            case Completion:
                break;
            default:
                log("seekTo ignored in state " + mState);
                return;
        }
        mBasePosition = Math.max(0, Math.min(msec, mDuration));
        mBaseTime = SystemClock.uptimeMillis();
        if (mState == PlayerState.Completion) mState = PlayerState.Paused;
        if (mPlaying) scheduleEnd();
        final int generation = mGeneration;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (generation == mGeneration && mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public void changeQuality(final String quality) {
        final int generation = mGeneration;
        final boolean ready = mState == PlayerState.Prepared || mState == PlayerState.Started
                || mState == PlayerState.Paused || mState == PlayerState.Completion;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (generation != mGeneration) return;
                OnChangeQualityListener listener = mOnChangeQualityListener;
                if (!ready) {
                    if (listener != null) listener.onChangeQualityFail(ERROR_NOT_PREPARED, "player not prepared");
                } else if (TextUtils.isEmpty(quality)) {
                    if (listener != null) listener.onChangeQualityFail(ERROR_INVALID_INPUT, "no quality given");
                } else {
                    applyQuality(quality);
                    if (listener != null) listener.onChangeQualitySuccess(quality);
                }
            }
        });
    }

    private void applyQuality(String quality) {
        if (TextUtils.isEmpty(quality)) return;
        mQuality = quality;
        mMediaInfo.addQuality(quality);
        log("quality now " + quality);
    }

    // ---- queries ----

    public PlayerState getPlayerState() {
        return mState;
    }

    public AliyunMediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public long getDuration() {
        switch (mState) {
            case Prepared:
            case Started:
            case Paused:
            case Completion:
                return mDuration;
            default:
                return 0;
        }
    }

    public long getCurrentPosition() {
        return position();
    }

    /** Nothing is downloaded, so everything counts as buffered once prepared. */
    public long getBufferingPosition() {
        return getDuration();
    }

    // ---- internals ----

    private long position() {
        if (!mPlaying) return mBasePosition;
        return Math.min(mDuration, mBasePosition + (SystemClock.uptimeMillis() - mBaseTime));
    }

    private void scheduleEnd() {
        mMain.removeCallbacks(mEndOfMedia);
        mMain.postDelayed(mEndOfMedia, Math.max(0, mDuration - position()));
    }

    private void log(String message) {
        if (mNativeLog) Log.d(TAG, message);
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
}
