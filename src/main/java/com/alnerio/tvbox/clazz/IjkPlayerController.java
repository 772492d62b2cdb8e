package com.alnerio.tvbox.clazz;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import cn.jzvd.Jzvd;

import com.miroto.xlog.Logger;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * Wraps IjkMediaPlayer for the Jzvd engine API. Every player listener callback is re-posted
 * through handler d instead of calling e directly.
 */
public class IjkPlayerController extends cn.jzvd.c implements
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnTimedTextListener, IMediaPlayer.OnVideoSizeChangedListener {

    IjkMediaPlayer mediaPlayer;

    public IjkPlayerController(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void a() {
        //start
        Logger.e();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Releases any earlier player first. The new one is built on a fresh "JZVD" HandlerThread. d
     * binds to the calling thread's looper, so calling this from a thread without a Looper throws.
     */
    @Override
    public void b() {
        Logger.e();
        e();
        b = new HandlerThread("JZVD");
        b.start();
        c_3 = new Handler(b.getLooper());

        d = new Handler();
        // Posted, so mediaPlayer stays null until initPlayer runs. a() checks for that.
        c_3.post(this::initPlayer);
    }

    private void initPlayer() {
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        // Playback does not begin on prepare. It waits for an explicit a().
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        // 2097152 = 2 × 1024 × 1024.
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
            mediaPlayer.setDataSource(e.E.a().toString());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Returns at once. Readiness arrives later through onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setSurface(new Surface(e.W.getSurfaceTexture()));
        } catch (IOException e) {
            e.printStackTrace();
            Logger.exception(e);
        }
    }

    @Override
    public void c() {
        //pause
        mediaPlayer.pause();
    }

    @Override
    public boolean d() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void a(long time) {
        //seek to
        mediaPlayer.seekTo(time);
    }

    @Override
    public void e() {
        //release
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // With a cleared, the next onSurfaceTextureAvailable starts a new player instead of
        // reattaching the old texture.
        a = null;

    }

    @Override
    public long f() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long g() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void a(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void a(float speed) {
        mediaPlayer.setSpeed(speed);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Logger.e();
        d.post(this::dispatchPrepared);
    }

    private void dispatchPrepared() {
        e.c();
    }

    private void dispatchVideoSizeChanged(IMediaPlayer mp) {
        e.c(mp.getVideoWidth(), mp.getVideoHeight());
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        d.post(() -> dispatchVideoSizeChanged(mp));
    }

    private void dispatchError(int what, int extra) {
        e.b(what, extra);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        d.post(() -> dispatchError(what, extra));
        // true marks the error as handled, so the player does not also report completion.
        return true;
    }

    private void dispatchInfo(int what, int extra) {
        e.a(what, extra);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        d.post(() -> dispatchInfo(what, extra));
        // false leaves the info unhandled by this listener.
        return false;
    }

    private void dispatchBufferingUpdate(int percent) {
        e.setBufferProgress(percent);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        d.post(() -> dispatchBufferingUpdate(percent));
    }

    private void dispatchSeekComplete() {
        e.x();
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        d.post(this::dispatchSeekComplete);
    }

    @Override
    public void a(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture triggers player setup. Later calls put the saved texture back on e.W,
        // so the existing player keeps drawing to it.
        if (a == null) {
            a = surface;
            b();
        } else {
            e.W.setSurfaceTexture(a);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // false keeps the SurfaceTexture alive after destruction, which the reattach above relies
        // on.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    private void dispatchCompletion() {
        e.j();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        d.post(this::dispatchCompletion);
    }

    @Override
    public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
    }
}
