/*
 * Records microphone audio into an MPEG-4/AAC file inside a chosen directory, and plays audio
 * files back, reporting both through listener callbacks. An instance comes from with() and is
 * configured by the chained setters. start() prepares the directory and a timestamped file, then
 * requests the record-audio permission, and only on grant does startRecord begin. Recording
 * progress is driven by a countdown subscription whose completion calls stopRecord. Playback
 * progress comes from a weak-referenced handler that re-posts itself every 200 ms. The recorder,
 * player, timer and handler are shared fields that release() tears down.
 */
package com.zenlenix.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenlenix.BaseApplication;
import com.zenlenix.util.CountDownUtils;
import com.zenlenix.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.miroto.xlog.XLog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 调用{@link #setDirPath(String)}设置录音存放目录
 * 调用{@link #setDuration(int)}设置录音时长
 * 调用{@link #start(Context)}开始录音
 */

public class RecordManager {

    /**
     * Only message the handler understands: each one reads the playback position and schedules the
     * next.
     */
    private static final int MSG_UPDATE_PROGRESS = 0;

    /**
     * Directory that start() validates and creates; must be set before start().
     */
    private String mAudioPath;
    /**
     * Path of the file being recorded, which is also the playback source; play(String) overwrites
     * it.
     */
    private String mAudioFilePath;
    /**
     * Created lazily in startRecord, reused across recordings after reset(), and released and
     * nulled in release().
     */
    private MediaRecorder mMediaRecorder;
    private MediaPlayer mMediaPlayer;
    /**
     * Upper bound passed to CountDownUtils.countDown when recording starts; setDuration replaces it.
     */
    private int mTotalDuration = 300;
    /**
     * Elapsed count derived from the countdown; kept after stopRecord so onSuccess and
     * getRecordDuration can report it.
     */
    private int mDuration = 0;
    private Disposable mTimerDisposable;
    /**
     * Created together with mMediaPlayer on the first play(), so it is null until then and every
     * use checks it.
     */
    private UIHandler mUIHandler;
    private OnRecordListener mListener;
    private OnPlayListener mPlayListener;

    /**
     * onStart fires after the recorder starts, onProgress with the elapsed count, onFail with a
     * message, onSuccess with the file path and elapsed count.
     */
    public interface OnRecordListener {

        void onStart();

        void onProgress(int duration);

        void onFail(String msg);

        void onSuccess(String filePath, int duration);

    }


    /**
     * onProgress carries MediaPlayer.getCurrentPosition in milliseconds; onStop is fired by both
     * pause() and stopPlay().
     */
    public interface OnPlayListener {

        void onStart();

        void onProgress(int duration);

        void onStop();

        void onComplete();
    }

    /**
     * Static and holding only a weak reference, so queued progress messages do not keep the
     * manager reachable after its owner drops it.
     */
    private static class UIHandler extends Handler {

        private WeakReference<RecordManager> mOuter;

        public UIHandler(RecordManager manager) {
            mOuter = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    RecordManager manager = mOuter.get();
                    if (manager != null) {
                        // Re-posts only while the manager is still reachable; the loop also ends
                        // when a caller removes MSG_UPDATE_PROGRESS.
                        manager.updateProgress();
                        sendMessageDelayed(obtainMessage(MSG_UPDATE_PROGRESS), 200);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Private so that instances come only from with().
     */
    private RecordManager() {
    }

    /**
     * Returns a fresh instance on each call; nothing is shared between managers.
     */
    public static RecordManager with() {
        return new RecordManager();
    }

    public RecordManager setDirPath(String dirPath) {
        mAudioPath = dirPath;
        return this;
    }

    /**
     * Read when startRecord subscribes to the countdown, so it must be set before start() to
     * affect that recording.
     */
    public RecordManager setDuration(int duration) {
        mTotalDuration = duration;
        return this;
    }

    @SuppressLint("NewApi")
    public RecordManager start(Context context) {
        // Reports and stops only when a listener is set.
        if (TextUtils.isEmpty(mAudioPath) && null != mListener) {
            mListener.onFail("请设置录音文件目录");
            return this;
        }
        File file = new File(mAudioPath);
        // Creates the directory and any parents when missing.
        if (!file.exists() && !file.mkdirs()) {
            if (null != mListener) {
                mListener.onFail("创建录音目录失败");
                return this;
            }
        }
        // File name is the current time in milliseconds, giving "<dir>/<millis>.mp3".
        mAudioFilePath = mAudioPath + "/" + System.currentTimeMillis() + ".mp3";
        File audioFile = new File(mAudioFilePath);
        // Removes a leftover file of the same name so createNewFile can succeed.
        if (audioFile.exists()) {
            audioFile.delete();
        }
        try {
            if (!audioFile.createNewFile()) {
                if (null != mListener) {
                    mListener.onFail("创建录音文件失败");
                    return this;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (null != mListener) {
                mListener.onFail("创建录音文件失败");
                return this;
            }
        }
        // A null context returns here after the empty file has already been created, so no
        // recording starts.
        if (context == null) {
            return this;
        }

        // The permission result arrives asynchronously: start() returns before recording begins,
        // and onStart signals the real start.
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.RECORD_AUDIO")
                .onDenied(permission -> {
                    if (mListener != null) {
                        mListener.onFail("录音权限被拒绝");
                    }
                })
                .onGranted(permission -> startRecord())
                .start();

        return this;
    }

    @SuppressLint("NewApi")
    private void startRecord() {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        // Stops any playback and its progress ticks before the recorder takes the audio path.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            if (mUIHandler != null) {
                mUIHandler.removeMessages(MSG_UPDATE_PROGRESS);
            }
        }

        // MediaRecorder requires this order: source, then output format, then file and encoder,
        // then prepare() before start().
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setOutputFile(mAudioFilePath);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            if (null != mListener) {
                mListener.onStart();
            }
            // The countdown emits remaining counts, and mDuration is derived from each one. At the
            // total duration it completes and stops the recording.
            mTimerDisposable = CountDownUtils.countDown(mTotalDuration)
                    .subscribe(count -> {
                        // Remaining count becomes elapsed count; e.g. with mTotalDuration 300, a
                        // count of 295 gives mDuration 5.
                        mDuration = mTotalDuration - count;
                        if (null != mListener) {
                            mListener.onProgress(mDuration);
                        }
                    }, Throwable::printStackTrace, this::stopRecord);
        } catch (IOException | IllegalStateException e) {
            // Setup failure reports onFail; no countdown is subscribed, so stopRecord is not
            // called automatically.
            e.printStackTrace();
            if (null != mListener) {
                mListener.onFail("启动录音失败");
            }
        }
    }

    @SuppressLint("NewApi")
    public void stopRecord() {
        boolean failed = false;
        if (null != mMediaRecorder) {
            try {
                // Detaches callbacks before stop() so none fire on a recorder that is being torn
                // down.
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setOnInfoListener(null);
                mMediaRecorder.setPreviewDisplay(null);
                // stop() throws when no valid audio was captured, for example when it is called
                // right after start.
                mMediaRecorder.stop();
                mMediaRecorder.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                failed = true;
            } catch (RuntimeException e) {
                e.printStackTrace();
                failed = true;
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            if (failed) {
                // After a failed stop, reset() returns the recorder to its initial state so
                // startRecord can configure it again.
                mMediaRecorder.reset();
            }
        }

        // Disposing prevents a countdown left running after an early stop from completing later
        // and calling stopRecord a second time.
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }

        if (null != mListener) {
            if (failed) {
                mListener.onFail("录音失败");
            } else {
                mListener.onSuccess(mAudioFilePath, mDuration);
            }
        }
    }

    /**
     * 播放录音文件
     */
    @SuppressLint("NewApi")
    public void play(String path) {
        // After this, getAudioFilePath returns the played path rather than the last recording.
        this.mAudioFilePath = path;
        play();
    }

    @SuppressLint("NewApi")
    public void play() {
        if (TextUtils.isEmpty(mAudioFilePath)) {
            XLog.e("audio path is null");
            return;
        }
        // Player and handler are created together on first use.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mUIHandler = new UIHandler(this);
        }
        // Clears ticks left from a previous play before starting again.
        mUIHandler.removeMessages(MSG_UPDATE_PROGRESS);

        try {
            // reset() puts the player in the idle state so setDataSource is valid whatever state
            // it was in.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mAudioFilePath);
            // Preparation finishes asynchronously; playback, onStart and the progress loop begin
            // in the prepared listener.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(mp -> {
                mMediaPlayer.start();
                if (null != mPlayListener) {
                    mPlayListener.onStart();
                }
                if (null != mUIHandler) {
                    mUIHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                }
            });
            // On completion the tick loop stops; no onStop is sent, only onComplete.
            mMediaPlayer.setOnCompletionListener(mp -> {
                //播放结束
                if (mPlayListener != null) {
                    mPlayListener.onComplete();
                }
                if (mUIHandler != null) {
                    mUIHandler.removeMessages(MSG_UPDATE_PROGRESS);
                }
            });
        } catch (IOException e) {
            // Only IOException is caught; listeners get no failure callback, just a toast.
            e.printStackTrace();
            ToastUtils.showToast(BaseApplication.Companion.get(), "播放失败");
        }
    }

    private void updateProgress() {
        if (null == mMediaPlayer) {
            return;
        }
        // Position in milliseconds from the start of the file.
        int currentDuration = mMediaPlayer.getCurrentPosition();
        if (mPlayListener != null) {
            mPlayListener.onProgress(currentDuration);
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (null == mMediaPlayer) {
            return;
        }
        // Acts only while playing, so a repeated pause sends no extra onStop.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            if (null != mPlayListener) {
                mPlayListener.onStop();
            }
            if (mUIHandler != null) {
                mUIHandler.removeMessages(MSG_UPDATE_PROGRESS);
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        if (null == mMediaPlayer) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            // After reset() the player has no source, so playing again needs play().
            mMediaPlayer.reset();
            if (null != mPlayListener) {
                mPlayListener.onStop();
            }
            if (null != mUIHandler) {
                mUIHandler.removeMessages(MSG_UPDATE_PROGRESS);
            }
        }
    }

    /**
     * 恢复播放
     */
    @SuppressLint("NewApi")
    public void resume() {
        if (null == mMediaPlayer) {
            return;
        }
        // Restarts whenever the player is not currently playing, which covers the paused state.
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            if (null != mPlayListener) {
                mPlayListener.onStart();
            }
            if (null != mUIHandler) {
                mUIHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            }
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        if (null != mMediaPlayer) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * 获取录制文件路径
     */
    public String getAudioFilePath() {
        return mAudioFilePath;
    }

    /**
     * 获取录制时长
     */
    public int getRecordDuration() {
        // Last elapsed count from the countdown, or 0 before any recording.
        return mDuration;
    }

    /**
     * 释放资源，防止内存泄漏，最好在当前页面{@link android.app.Activity#onDestroy()}中调用释放资源
     */
    public void release() {
        // Each of the recorder, player, timer and handler is torn down independently, so release()
        // may be called in any state.
        if (mMediaRecorder != null) {
            try {
                // stop() throws IllegalStateException when nothing is recording, or
                // RuntimeException when no audio data arrived; both are ignored so release can
                // continue.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (null != mMediaPlayer) {
            try {
                // stop() throws in states where it is not allowed; that is ignored so release()
                // still runs.
                mMediaPlayer.stop();
            } catch (Exception e) {
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        // Nulled so the next recording stores a new subscription.
        mTimerDisposable = null;

        if (null != mUIHandler) {
            mUIHandler.removeMessages(MSG_UPDATE_PROGRESS);
            // With both player and handler null, a later play() recreates them together.
            mUIHandler = null;
        }
    }

    public RecordManager setOnRecordListener(OnRecordListener listener) {
        mListener = listener;
        return this;
    }

    public RecordManager setOnPlayListener(OnPlayListener listener) {
        mPlayListener = listener;
        return this;
    }
}
