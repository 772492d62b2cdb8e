/*
 * Plays one background audio track for a mixed segment while showing either a downloaded picture
 * or a DiffuseView animation. initMusicPlay releases any earlier player, then builds a new
 * MediaPlayer and prepares it asynchronously, and onPrepared starts it. Seek completion resumes
 * playback, and both normal completion and errors funnel into musicComplete. setPause, setPlay and
 * the seek path dereference the player, so they need an initMusicPlay call that has not since been
 * followed by a release. They also cast the host activity to BasePlayVideoAct, whose getIsMixImage
 * decides whether the animation is toggled.
 */
package com.alnerio.tvbox.ui.attendclass.fragment;

import android.media.MediaPlayer;
import android.widget.ImageView;

import butterknife.BindView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseFragment;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.ui.attendclass.BasePlayVideoAct;
import com.alnerio.tvbox.util.ImageLoaderUtil;
import com.alnerio.tvbox.view.DiffuseView;
import com.brivabex.pbengineertool.utils.LogUtil;
import com.brivabex.pbengineertool.utils.ToastUtil;

import java.io.IOException;

public class MixdFrag extends BaseFragment {

    @BindView(R.id.iv_mixed)
    ImageView iv_mixed;
    @BindView(R.id.wv_mixed)
    DiffuseView wv_mixed;
    private MixdListner mixdListner;

    /**
     * Null before the first initMusicPlay and after stopMusic; each initMusicPlay replaces it with
     * a fresh player.
     */
    private MediaPlayer mMediaPlayer;//音频

    public MixdFrag() {
        super(R.layout.frag_mixd);
    }

    @Override
    public void initViews() {
    }

    public void setMixdListner(MixdListner mixdListner) {
        this.mixdListner = mixdListner;
    }

    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    public void setPause() {
        mMediaPlayer.pause();
        // The animation only runs for audio-only segments, so it is stopped here only when the
        // activity reports that the segment is not an image.
        if (!((BasePlayVideoAct) getActivity()).getIsMixImage()) {
            wv_mixed.stop();
        }
    }

    public void setPlay() {
        mMediaPlayer.start();
        if (!((BasePlayVideoAct) getActivity()).getIsMixImage()) {
            wv_mixed.start();
        }
    }

    /**
     * The image branch is skipped when the fragment is detached or the view is not bound. For
     * audio-only segments the animation starts at once, whether or not the player is ready.
     */
    public void showImageOrMusic(boolean isImage, String pic) {
        if (isImage && getActivity() != null && iv_mixed != null) {
            ImageLoaderUtil.loadWebImageFull(getActivity(), iv_mixed, pic);
        }
        if (!isImage) {
            wv_mixed.start();
        }
    }

    /**
     * 设置背景音乐
     */
    public void initMusicPlay(final String url) {
        // Releases the previous player first; overwriting the field without this would leave the
        // old track playing with no reference left to stop it.
        stopMusic();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.reset();
        try {
            mMediaPlayer.setDataSource(url);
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
                    LogUtil.e("开始", "混排准备完成\n" + url);
                    if (mixdListner != null) {
                        mixdListner.OnMixdPrepared();
                    }
                    mMediaPlayer.start();
                }
            });
            // Returning true marks the error as handled, so MediaPlayer will not also call the
            // completion listener; musicComplete is therefore called directly to end the segment.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.e("mix_error", what + "--" + extra);
                    musicComplete();
                    return true;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShort(getActivity(), "混排出错！！！");
        }
        mMediaPlayer.setLooping(false);
    }

    /**
     * 拖动进度完成后恢复播放和动画
     */
    private void musicSeekComplete(boolean needMusic) {
        // With true, restarts the player and, for non-image segments, the animation, but only if
        // the seek left the player paused.
        if (needMusic) {
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
                if (!((BasePlayVideoAct) getActivity()).getIsMixImage()) {
                    wv_mixed.start();
                }
            }
        }
    }

    /**
     * The listener is told before the player is released, so getmMediaPlayer is still non-null
     * inside the callback. When the listener has already started the next segment's player, only
     * the finished one is released.
     */
    public void musicComplete() {
        MediaPlayer finished = mMediaPlayer;
        if (mixdListner != null) {
            mixdListner.OnMixdCompletion();
        }
        if (mMediaPlayer == finished) {
            stopMusic();
        }
        wv_mixed.stop();
    }

    /**
     * stop throws IllegalStateException in states where it is not allowed, such as Idle or Error;
     * the exception is caught so release still runs. Nulling the field makes repeated calls
     * no-ops.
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

    public void onActDestorys() {
        stopMusic();
        wv_mixed.stop();
        wv_mixed.setNull();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuc(String requestCode, ResultResponse response) {
    }

    /**
     * OnMixdPrepared fires just before start, OnMixdSeekComplete before playback is resumed, and
     * OnMixdCompletion before release on both completion and error.
     */
    public interface MixdListner {
        void OnMixdPrepared();

        void OnMixdSeekComplete();

        void OnMixdCompletion();
    }
}
