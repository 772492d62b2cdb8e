/*
 * Runs the same mixed-segment audio flow as MixdFrag but for an Activity-hosted layout: views are
 * looked up by id in the constructor, and pausing, playing and seeking also hide or show the track
 * title and subtitle. initMusicPlay can seek to a start offset once preparation is done,
 * kjOperating stops the track, and setImage shows either a bundled drawable or a web image. The
 * activity must be a BasePlayVideoAct, because pause, play and seek cast it to read getIsMixImage.
 */
package com.alnerio.tvbox.ui.attendclass.fragment;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseActivity;
import com.alnerio.tvbox.ui.attendclass.BasePlayVideoAct;
import com.alnerio.tvbox.util.ImageLoaderUtil;
import com.alnerio.tvbox.view.DiffuseView;
import com.brivabex.pbengineertool.utils.LogUtil;
import com.brivabex.pbengineertool.utils.ToastUtil;

import java.io.IOException;

public class MixdUtils{
    private BaseActivity activity;
    TextView tv_music;
    TextView tv_music_subs;
    ImageView iv_mixed;
    DiffuseView wv_mixed;
    private MixdListner mixdListner;

    private MediaPlayer mMediaPlayer;//音频
    private String url;
    /**
     * findViewById returns null for ids missing from the activity's current layout, so the
     * activity's content view must already be set.
     */
    public MixdUtils(BaseActivity activity) {
        this.activity = activity;
        tv_music = (TextView)activity.findViewById(R.id.tv_music);
        tv_music_subs = (TextView)activity.findViewById(R.id.tv_music_subs);
        iv_mixed = (ImageView)activity.findViewById(R.id.iv_mixed);
        wv_mixed = (DiffuseView)activity.findViewById(R.id.wv_mixed);
    }

    public void setMixdListner(MixdListner mixdListner) {
        this.mixdListner = mixdListner;
    }

    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    public void setPause() {
        mMediaPlayer.pause();
        if (!((BasePlayVideoAct) activity).getIsMixImage()) {
            wv_mixed.stop();
        }
        tv_music_subs.setVisibility(View.GONE);
        tv_music.setVisibility(View.GONE);
    }

    public void setPlay() {
        mMediaPlayer.start();
        if (!((BasePlayVideoAct) activity).getIsMixImage()) {
            wv_mixed.start();
        }
        tv_music_subs.setVisibility(View.VISIBLE);
        tv_music.setVisibility(View.VISIBLE);
    }

    /**
     * 设置背景音乐
     */
    public void initMusicPlay(final String url) {
        // Passes time 0 and needTime false, so no seek follows preparation.
        initMusicPlay(url,0,false);
    }

    /**
     * 设置背景图片或者滚动歌词
     */
    public void showImageOrMusic(boolean isImage, String pic) {
        // Unlike MixdFrag, the picture is loaded in both cases, and audio-only segments also get
        // the animation.
        ImageLoaderUtil.loadWebImageFull(activity, iv_mixed, pic);
        if (!isImage) {
            wv_mixed.start();
        }
    }

    /**
     * 课件操作的时候停止音乐
     */
    public void kjOperating() {
        // musicSeekComplete gets false, so it returns without reading the player that stopMusic
        // has just set to null.
        stopMusic();
        musicSeekComplete(false);
    }

    /**
     * 设置背景图片
     */
    public void setImage(boolean isLocal,String pic) {
        // isLocal shows the bundled bg_loading drawable and ignores pic.
        if (isLocal) {
            iv_mixed.setImageResource(R.drawable.bg_loading);
        } else {
            ImageLoaderUtil.loadWebImageFull(activity, iv_mixed, pic);
        }
    }

    /**
     * 设置背景音乐，needTime 为 true 时准备完成后跳到 time
     */
    public void initMusicPlay(final String url,final int time,final boolean needTime) {
        stopMusic();
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            // Returning false leaves the error unhandled, so MediaPlayer then calls the completion
            // listener and the segment ends through musicComplete.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.e("MediaPlayer_error",what+"--"+extra);
                    return false;
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    musicComplete();
                }
            });
            mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    if (mixdListner != null) {
                        mixdListner.OnMixdSeekComplete();
                    }
                    musicSeekComplete(true);
                }
            });
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtil.e("开始","混排准备完成\n"+url);
                    if (mixdListner != null) {
                        mixdListner.OnMixdPrepared();
                    }
                    // time is in milliseconds, and the seek comes after start. For example, with
                    // needTime true and time 30000, playback begins at 0 and jumps to 30 s. The
                    // seek listener then notifies mixdListner, and musicSeekComplete finds the
                    // player already playing.
                    mMediaPlayer.start();
                    if(needTime){
                        mMediaPlayer.seekTo(time);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShort(activity, "混排出错！！！");
        }
        mMediaPlayer.setLooping(false);
    }
    /**
     * 拖动进度完成后恢复播放、文字和动画
     */
    private void musicSeekComplete(boolean needMusic) {
        // Restarts playback, the texts and, for non-image segments, the animation, but only when
        // the player is not already playing.
        if (needMusic) {
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
                tv_music_subs.setVisibility(View.VISIBLE);
                tv_music.setVisibility(View.VISIBLE);
                if (!((BasePlayVideoAct) activity).getIsMixImage()) {
                    wv_mixed.start();
                }
            }
        }
    }

    /**
     * Unlike MixdFrag, stopMusic runs unconditionally after the listener returns, releasing
     * whatever player the field holds at that moment.
     */
    public void musicComplete() {
        if (mixdListner != null) {
            mixdListner.OnMixdCompletion();
        }
        stopMusic();
        wv_mixed.stop();
    }

    /**
     * Catches IllegalStateException from stop so release still runs; nulling the field makes later
     * calls no-ops.
     */
    private void stopMusic() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
    public void onDestroys() {
        stopMusic();
        wv_mixed.stop();
    }

    public interface MixdListner {
        void OnMixdSeekComplete();
        void OnMixdPrepared();
        void OnMixdCompletion();
    }
}
