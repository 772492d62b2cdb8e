/*
 * Adapts IjkMediaPlayer to Jzvd's media-engine interface. Setup starts when the TextureView's
 * surface texture first becomes available. prepare() then tears down any earlier player, starts a
 * dedicated thread and posts initPlayer there. initPlayer configures the player, registers this
 * object as each of its listeners, opens the URL from jzvd's data source asynchronously and
 * attaches the texture surface. release() destroys the player, stops the thread and clears the
 * static SAVED_SURFACE, which decides whether the next available texture starts a new player or is
 * reattached to the current one.
 */
package com.alnerio.tvbox.clazz;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import com.miroto.xlog.Logger;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * Wraps IjkMediaPlayer for the Jzvd engine API. Every player listener callback is re-posted
 * through handler instead of calling jzvd directly.
 */
public class IjkPlayerController extends JZMediaInterface implements
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnTimedTextListener, IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Created on the media thread in initPlayer and nulled in release, so it is null before
     * initialization runs and after release; start and the position and duration getters allow for
     * that.
     */
    IjkMediaPlayer mediaPlayer;

    public IjkPlayerController(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void start() {
        //start
        Logger.e();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Releases any earlier player first. The new one is built on a fresh "JZVD" HandlerThread.
     * handler binds to the calling thread's looper, so calling this from a thread without a Looper throws.
     */
    @Override
    public void prepare() {
        Logger.e();
        // Releasing first means a repeated prepare() does not keep the previous player or thread;
        // it also clears SAVED_SURFACE, which onSurfaceTextureAvailable sets only after this
        // returns.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        // Work posted to mMediaHandler runs on the new thread, so the player is built and
        // configured away from the caller's thread.
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());

        handler = new Handler();
        // Posted, so mediaPlayer stays null until initPlayer runs. start() checks for that.
        mMediaHandler.post(this::initPlayer);
    }

    private void initPlayer() {
        mediaPlayer = new IjkMediaPlayer();
        // Hardware decoding is turned off (mediacodec 0) and OpenSL ES audio output is disabled.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        // Frames are output as 32-bit RGB, and framedrop 1 lets the player drop video frames when
        // it falls behind.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        // Playback does not begin on prepare. It waits for an explicit start().
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        // The player skips probing the HTTP server for range-request support before opening the
        // stream.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 2097152);//最大缓冲大小
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek",1);//开启精准seek
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"reconnect",1);//断线重连
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnTimedTextListener(this);
        try {
            Logger.e();
            // The URL comes from the data source jzvd currently points at and is converted with
            // toString().
            mediaPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once; readiness arrives later through onPrepared, and the
            // surface is attached in the meantime.
            mediaPlayer.prepareAsync();
            mediaPlayer.setSurface(new Surface(jzvd.textureView.getSurfaceTexture()));
        } catch (IOException e) {
            e.printStackTrace();
            Logger.exception(e);
        }
    }

    /**
     * Unlike start(), this and seekTo, setVolume, setSpeed and setSurface call mediaPlayer
     * directly, so they need a player that initPlayer has created and release has not yet cleared.
     */
    @Override
    public void pause() {
        //pause
        mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        //seek to
        mediaPlayer.seekTo(time);
    }

    @Override
    public void release() {
        //release
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field turns start() into a no-op and makes getCurrentPosition and
            // getDuration return 0 until the next initPlayer.
            mediaPlayer = null;
        }
        if (mMediaHandlerThread != null) {
            // The thread and handler fields are not nulled here; the next prepare() replaces them.
            mMediaHandlerThread.quit();
        }
        // With SAVED_SURFACE cleared, the next onSurfaceTextureAvailable starts a new player instead of
        // reattaching the old texture.
        SAVED_SURFACE = null;

    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        mediaPlayer.setSpeed(speed);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Logger.e();
        // The listener fires on the player's own thread; posting to handler delivers
        // jzvd.onPrepared on the thread that called prepare().
        handler.post(this::dispatchPrepared);
    }

    private void dispatchPrepared() {
        jzvd.onPrepared();
    }

    /**
     * Width and height are read from the player at dispatch time, not taken from the callback
     * arguments, so they reflect the size when the post runs.
     */
    private void dispatchVideoSizeChanged(IMediaPlayer mp) {
        jzvd.onVideoSizeChanged(mp.getVideoWidth(), mp.getVideoHeight());
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // The width, height and sample-aspect arguments are ignored here; dispatchVideoSizeChanged
        // re-reads the size.
        handler.post(() -> dispatchVideoSizeChanged(mp));
    }

    private void dispatchError(int what, int extra) {
        jzvd.onError(what, extra);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        handler.post(() -> dispatchError(what, extra));
        // Returning true marks the error handled; as with Android's MediaPlayer, returning false
        // would also lead to a completion callback.
        return true;
    }

    private void dispatchInfo(int what, int extra) {
        jzvd.onInfo(what, extra);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        handler.post(() -> dispatchInfo(what, extra));
        return false;
    }

    private void dispatchBufferingUpdate(int percent) {
        // The percent is passed through unchanged as jzvd's buffer progress.
        jzvd.setBufferProgress(percent);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        handler.post(() -> dispatchBufferingUpdate(percent));
    }

    private void dispatchSeekComplete() {
        jzvd.onSeekComplete();
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        handler.post(this::dispatchSeekComplete);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture triggers player setup. Later calls put the saved texture back on jzvd.textureView,
        // so the existing player keeps drawing to it.
        if (SAVED_SURFACE == null) {
            prepare();
            // This assignment must follow prepare(), because prepare() calls release(), which
            // resets SAVED_SURFACE to null.
            SAVED_SURFACE = surface;
        } else {
            // Reattaching the saved texture keeps the existing player drawing into the new view
            // without a new prepare.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the texture, which keeps SAVED_SURFACE
        // usable for reattachment.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    private void dispatchCompletion() {
        // Natural end of the media is reported to jzvd as auto-completion.
        jzvd.onAutoCompletion();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        handler.post(this::dispatchCompletion);
    }

    /**
     * Timed-text events are received but ignored.
     */
    @Override
    public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
    }
}
