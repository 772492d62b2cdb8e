/*
 * Records microphone audio to a new file under a configured directory and plays audio files back,
 * reporting both through listener callbacks. Recording goes from startRecording, which creates the
 * file and makes a record-audio permission request, to beginRecording via onPermissionGranted.
 * beginRecording starts the MediaRecorder and a countdown whose ticks update elapsed and whose
 * completion calls stopRecording. Playback goes from preparePlayer through asynchronous
 * preparation to onPrepared, which starts the player and a ProgressHandler loop that reports the
 * position every 200 ms until pause, stop, completion or release removes its messages. The
 * filePath field is shared: a recording sets it to the new file and playFile replaces it.
 */
package com.zenlenix.audio;

import android.Manifest;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenlenix.BaseApplication;
import com.zenlenix.util.CountDownUtils;
import com.zenlenix.util.ToastUtils;
import com.miroto.xlog.Logger;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * func: 录音工具
 */
public class AudioRecorder {
    /**
     * Message code for the playback progress loop; each handled message posts the next one.
     */
    private static final int MSG_PROGRESS = 0;

    /**
     * Recording limit handed to the countdown, in the same units as its ticks, which
     * onRecordProgress documents as seconds.
     */
    private int maxDuration = 300;
    /**
     * Derived in onTick; it keeps its last value after a stop until the next recording ticks.
     */
    private int elapsed = 0;
    private String saveDir;
    private String filePath;
    private MediaRecorder recorder;
    /**
     * Countdown subscription for the active recording, disposed in stopRecording and release.
     */
    private Disposable progressSubscription;

    private MediaPlayer player;
    /**
     * Created together with player in preparePlayer, so it is null before the first playback and
     * again after release.
     */
    private ProgressHandler progressHandler;

    private RecordListener recordListener;
    private PlaybackListener playListener;

    /**
     * Each MSG_PROGRESS reports the position and reposts itself 200 ms later. The weak reference
     * lets the recorder be collected while messages are queued; once it is gone nothing is
     * reposted and the loop ends.
     */
    private static class ProgressHandler extends Handler {
        private WeakReference<AudioRecorder> recorderRef;

        public ProgressHandler(AudioRecorder audioRecorder) {
            recorderRef = new WeakReference<>(audioRecorder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PROGRESS) {
                AudioRecorder record = recorderRef.get();
                if (record != null) {
                    record.notifyProgress();
                    sendMessageDelayed(obtainMessage(MSG_PROGRESS), 200);
                }
            }
        }
    }

    /**
     * Instances come only from create(), so the setters can be chained from there.
     */
    private AudioRecorder() {

    }

    public static AudioRecorder create() {
        return new AudioRecorder();
    }

    public AudioRecorder setSaveDir(String saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    public AudioRecorder setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }

    /**
     * Checks the directory, creates a fresh output file and then makes the permission request;
     * recording starts only later, in onPermissionGranted. Failures go to onRecordError, and this
     * is returned in every case.
     */
    public AudioRecorder startRecording(Context context) {
        if (TextUtils.isEmpty(saveDir)) {
            if (recordListener != null) {
                recordListener.onRecordError("请设置录音文件目录");
            }
            return this;
        }

        File cacheDir = new File(saveDir);
        if (!cacheDir.exists() && !cacheDir.mkdirs() && recordListener != null) {
            recordListener.onRecordError("创建录音目录失败");
            return this;
        }
        // The name is the current time in milliseconds, so two calls in the same millisecond
        // resolve to the same path, which is then deleted and recreated.
        filePath = saveDir + "/" + System.currentTimeMillis() + ".mp3";
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        try {
            if (!file.createNewFile() && recordListener != null) {
                recordListener.onRecordError("创建录音文件失败");
                return this;
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (recordListener != null) {
                recordListener.onRecordError("创建录音文件失败");
                return this;
            }
        }

        // Without a context no permission request is made, so recording does not start.
        if (context == null) {
            return this;
        }
        // onPermissionGranted, registered here, is the only caller of beginRecording.
        com.yanzhenjie.permission.b_2.a(context).a().a(Manifest.permission.RECORD_AUDIO).b(this::onPermissionDenied)
                .a(this::onPermissionGranted).g_();
        return this;
    }

    private void onPermissionDenied(List<String> denied) {
        if (recordListener != null) {
            recordListener.onRecordError("录音权限被拒绝");
        }
    }

    private void onPermissionGranted(List<String> grant) {
        beginRecording();
    }

    /**
     * The MediaRecorder is reused between recordings; stopRecording resets it to its initial state
     * so it can be configured again.
     */
    private void beginRecording() {
        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        // Playback is halted and its progress loop cancelled first, so playback does not continue
        // while recording.
        if (player != null) {
            player.stop();
            player.reset();
            if (progressHandler != null) {
                progressHandler.removeMessages(MSG_PROGRESS);
            }
        }

        try {
            // MediaRecorder needs this order: source, then output format, then output file and
            // encoder, then prepare and start. Breaking it throws IllegalStateException, which is
            // caught below.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(filePath);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.prepare();
            recorder.start();
            if (recordListener != null) {
                recordListener.onRecordStart();
            }
            // At the maximum duration the countdown completes and stops the recording.
            progressSubscription = CountDownUtils.countDown(maxDuration)
                    .subscribe(this::onTick, Throwable::printStackTrace, this::stopRecording);
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            if (recordListener != null) {
                recordListener.onRecordError("启动录音失败");
            }
        }
    }

    private void onTick(Integer tick) throws Exception {
        // Elapsed is maxDuration minus the tick: with maxDuration 300, a tick of 295 gives 5.
        elapsed = maxDuration - tick;
        if (recordListener != null) {
            recordListener.onRecordProgress(elapsed);
        }
    }

    /**
     * 停止录制
     */
    public void stopRecording() {
        // stop throws a RuntimeException when the recorder was never started or captured no data.
        // Such exceptions are only logged, so the dispose and callback below still run; reset
        // returns the recorder to its initial state.
        if (recorder != null) {
            try {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                recorder.stop();
                recorder.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Disposing the countdown keeps its completion from calling this method a second time.
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        if (recordListener != null) {
            // Passes the directory rather than the file; the file comes from getFilePath.
            recordListener.onRecordStop(saveDir, elapsed);
        }
    }

    /**
     * Overwrites the shared filePath, so getFilePath then returns this file instead of the last
     * recording.
     */
    public void playFile(String filePath) {
        this.filePath = filePath;
        preparePlayer();
    }

    public void preparePlayer() {
        if (TextUtils.isEmpty(filePath)) {
            Logger.i("audio path is null");
            return;
        }
        // The handler binds to the looper of the thread making the first call.
        if (player == null) {
            player = new MediaPlayer();
            progressHandler = new ProgressHandler(this);
        }
        // Drops any progress loop left from earlier playback before the player is reset.
        progressHandler.removeMessages(MSG_PROGRESS);
        try {
            player.reset();
            player.setDataSource(filePath);
            // Preparation is asynchronous; playback starts in onPrepared, not here.
            player.prepareAsync();

            player.setOnPreparedListener(this::onPrepared);
            player.setOnCompletionListener(this::onCompletion);

        } catch (IOException e) {
            e.printStackTrace();
            // A failing setDataSource shows a toast; the playback listener is not told.
            ToastUtils.showToast(BaseApplication.instance.getContext(), "播放失败");
        }
    }

    private void onPrepared(MediaPlayer mp) {
        player.start();
        if (playListener != null) {
            playListener.onStart();
        }
        if (progressHandler != null) {
            // Starts the progress loop, which ProgressHandler then repeats every 200 ms.
            progressHandler.sendEmptyMessage(MSG_PROGRESS);
        }
    }

    private void onCompletion(MediaPlayer mp) {
        if (playListener != null) {
            playListener.onComplete();
        }

        if (progressHandler != null) {
            progressHandler.removeMessages(MSG_PROGRESS);
        }
    }

    public void pause() {
        if (player == null) {
            return;
        }

        // Acts only while playing, so a second call in a row fires no second onPause.
        if (player.isPlaying()) {
            player.pause();
            if (playListener != null) {
                playListener.onPause();
            }
            if (progressHandler != null) {
                progressHandler.removeMessages(MSG_PROGRESS);
            }
        }
    }

    /**
     * 回复成原状，需要重新调用preparePlayer
     */
    public void stop() {
        if (player == null) {
            return;
        }

        // Also acts only while playing, and the listener gets onPause for a stop too.
        if (player.isPlaying()) {
            player.stop();
            player.reset();
            if (playListener != null) {
                playListener.onPause();
            }
            if (progressHandler != null) {
                progressHandler.removeMessages(MSG_PROGRESS);
            }
        }
    }

    public void resume() {
        if (player == null) {
            return;
        }
        if (!player.isPlaying()) {
            player.start();
            if (playListener != null) {
                playListener.onStart();
            }
            if (progressHandler != null) {
                progressHandler.sendEmptyMessage(MSG_PROGRESS);
            }
        }
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        } else {
            return false;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    private void notifyProgress() {
        if (player == null) {
            return;
        }
        // MediaPlayer gives the position in milliseconds.
        int currentPosition = player.getCurrentPosition();
        if (playListener != null) {
            playListener.onProgress(currentPosition);
        }
    }

    public int getElapsed() {
        return elapsed;
    }

    /**
     * Frees both native objects and clears all references, ignoring stop exceptions from objects
     * that are not running. Later, beginRecording and preparePlayer create new instances.
     */
    public void release() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                //ignore
            }
            recorder.release();
            recorder = null;
        }
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                //ignore
            }
            player.release();
            player = null;
        }

        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        progressSubscription = null;

        if (progressHandler != null) {
            progressHandler.removeMessages(MSG_PROGRESS);
            progressHandler = null;
        }
    }

    public AudioRecorder setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
        return this;
    }

    public AudioRecorder setPlayListener(PlaybackListener playListener) {
        this.playListener = playListener;
        return this;
    }

    /**
     * onRecordStop is called on every stopRecording, including the automatic one when the
     * countdown completes and the case where stop itself threw.
     */
    public interface RecordListener {
        /**
         * 开始录音回调
         */
        void onRecordStart();

        /**
         * 录音进度回调
         *
         * @param second 当前录音秒数
         */
        void onRecordProgress(int second);

        /**
         * 录音错误回调
         *
         * @param error 错误信息
         */
        void onRecordError(String error);

        /**
         * 录音停止，结束回调
         *
         * @param dir     录音文件目录
         * @param seconds 录音时长
         */
        void onRecordStop(String dir, int seconds);
    }

    /**
     * onProgress receives the player position in milliseconds; onPause comes from both pause and
     * stop.
     */
    public interface PlaybackListener {
        void onStart();

        void onProgress(int progress);

        void onPause();

        void onComplete();
    }
}
