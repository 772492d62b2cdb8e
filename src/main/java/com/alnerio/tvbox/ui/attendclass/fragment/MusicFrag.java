/*
 * Plays a single audio track with its title and subtitle, a cover picture drawn on a
 * ZenClockSurface and a WaveLoadingView animation. create stores the arguments before the view
 * exists. initViews then calls refresh, which starts a DownThread to fetch the cover over HTTP,
 * builds the MediaPlayer through initMusicPlay and fills the texts. Playback, cover rotation and
 * wave start together in onPrepared, and setPause and setPlay toggle all three along with the text
 * visibility. stopMusic is the shared teardown: it releases the player, stops both animations,
 * raises isStop, drops the thread reference and recycles the downloaded bitmap.
 */
package com.alnerio.tvbox.ui.attendclass.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseFragment;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.util.ZenClockSurface;
import com.alnerio.tvbox.view.WaveLoadingView;
import com.brivabex.pbengineertool.utils.LogUtil;
import com.brivabex.pbengineertool.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MusicFrag extends BaseFragment {

    private String url;
    private String pic;
    private String title;
    private String sub;
    @BindView(R.id.rl_music)
    RelativeLayout rl_music;
    @BindView(R.id.iv_bg_music)
    ImageView iv_bg_music;
    @BindView(R.id.rl_music_tp)
    RelativeLayout rl_music_tp;
    @BindView(R.id.tv_music)
    TextView tv_music;
    @BindView(R.id.tv_music_subs)
    TextView tv_music_subs;
    @BindView(R.id.zenClockSurface1)
    ZenClockSurface zenClockSurface1;//歌曲背景图片
    @BindView(R.id.wave)
    WaveLoadingView wave;//水波纹

    private MusicListner musicListner;
    private Thread thread;//线程
    /**
     * Decoded cover, written on the download thread and recycled by stopMusic.
     */
    private Bitmap bitmap;
    /**
     * Loop flag for downPicUrl: cleared when a download starts, and set after one attempt or by
     * stopMusic.
     */
    private boolean isStop;

    public MusicFrag() {
        super(R.layout.frag_music);
    }

    /**
     * Returns this for chaining; the values are only used once initViews runs, since refresh
     * writes to bound views.
     */
    public MusicFrag create(String url, String pic, String title, String sub) {
        this.url = url;
        this.pic = pic;
        this.title = title;
        this.sub = sub;
        return this;
    }

    @Override
    public void initViews() {
        wave.setAnimDuration(2000L);
        refresh(url, pic, title, sub);
    }

    private MediaPlayer mMediaPlayer;//音频

    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * Needs a live player from initMusicPlay; hides the texts and stops rotation and wave.
     */
    public void setPause() {
        mMediaPlayer.pause();
        tv_music_subs.setVisibility(View.GONE);
        tv_music.setVisibility(View.GONE);
        stopMusicRotation();
        wave.endAnimation();
    }

    public void setPlay() {
        mMediaPlayer.start();
        tv_music_subs.setVisibility(View.VISIBLE);
        tv_music.setVisibility(View.VISIBLE);
        startMusicRotation();
        wave.startAnimation();

    }


    public void refresh(String url, String pic, String title, String sub) {
        // Nulling the field only drops the reference; an earlier download thread keeps running to
        // its end.
        if (thread != null) {
            thread = null;
        }
        // pic must be stored before the thread starts, because downPicUrl reads the field. url
        // goes straight to initMusicPlay, and the url field is left unchanged.
        this.pic = pic;
        thread = new DownThread(this);
        thread.start();
        initMusicPlay(url);
        tv_music.setText(title);
        tv_music_subs.setText(sub);
        // Shows the surface again in case onDestroys hid it.
        if (zenClockSurface1 != null) {
            zenClockSurface1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuc(String requestCode, ResultResponse response) {
    }

    public void setMusicListner(MusicListner musicListner) {
        this.musicListner = musicListner;
    }

    /**
     * 开始图标动画
     */
    private void startMusicRotation() {
        zenClockSurface1.startZenClockSurfaceAnimation();
    }

    /**
     * 停止图标动画
     */
    private void stopMusicRotation() {
        if (zenClockSurface1 != null) {
            zenClockSurface1.stopAnimation();
        }
    }

    /**
     * 设置背景音乐
     */
    private void initMusicPlay(final String url) {
        // stopMusic does more than release the player: it also stops the animations and recycles
        // the current bitmap.
        stopMusic();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.reset();
        try {
            mMediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShort(getActivity(), "音频出错！！！");
        }
        mMediaPlayer.setLooping(false);
        // Returning true marks errors as handled, so the completion listener does not run after an
        // error and the player stays until the next stopMusic.
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e("music_error", what + "--" + extra);
                return true;
            }
        });
        // The listener hears of completion before musicComplete releases the player.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (musicListner != null) {
                    musicListner.OnMusicCompletion();
                }
                musicComplete();
            }
        });

        mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (musicListner != null) {
                    musicListner.OnMusicSeekComplete();
                }
                musicSeekComplete(true);
            }
        });
        // prepareAsync throws IllegalStateException if setDataSource failed and the player is
        // still idle; the broad catch turns that into a toast.
        try {
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (musicListner != null) {
                        musicListner.OnMusicPrepared();
                    }
                    mMediaPlayer.start();
                    startMusicRotation();
                    wave.startAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(getActivity(), "音频出错！！！");
        }
    }

    /**
     * 拖动进度完成后恢复播放、文字和动画
     */
    private void musicSeekComplete(boolean needMusic) {
        // Restarts playback, texts, rotation and wave only when the seek left the player paused;
        // false does nothing.
        if (needMusic) {
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
                tv_music_subs.setVisibility(View.VISIBLE);
                tv_music.setVisibility(View.VISIBLE);
                startMusicRotation();
                wave.startAnimation();
            }
        }
    }

    /**
     * Releases the player and stops the animations; the texts stay visible.
     */
    private void musicComplete() {
        stopMusic();
    }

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
        stopMusicRotation();
        if (wave != null) {
            wave.endAnimation();
        }
        isStop = true;
        if (thread != null) {
            thread = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void onDestroys() {
        stopMusic();
        if (zenClockSurface1 != null) {
            zenClockSurface1.setVisibility(View.GONE);
        }
    }

    /**
     * Also releases the surface's drawing Surface and nulls the field, so stopMusicRotation,
     * refresh and downPicUrl, which null-check it, skip it afterwards.
     */
    public void onActDestroys() {
        stopMusic();
        if (zenClockSurface1 != null) {
            zenClockSurface1.huishouBitmap();
            zenClockSurface1.getHolder().getSurface().release();
            zenClockSurface1 = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * OnMusicPrepared fires just before start and OnMusicCompletion just before release; an error
     * does not trigger OnMusicCompletion.
     */
    public interface MusicListner {
        void OnMusicSeekComplete();

        void OnMusicPrepared();

        void OnMusicCompletion();
    }

    //防止内存泄漏处理
    private static class DownThread extends Thread {
        /**
         * Weak so the running thread does not keep the fragment alive; run does nothing once the
         * fragment has been collected.
         */
        WeakReference<MusicFrag> mThreadActivityRef;

        public DownThread(MusicFrag frag) {
            mThreadActivityRef = new WeakReference<MusicFrag>(frag);
        }

        @Override
        public void run() {
            if (mThreadActivityRef == null) {
                return;
            }
            if (mThreadActivityRef.get() != null) {
                mThreadActivityRef.get().downPicUrl();
            }
        }
    }

    /**
     * Runs on DownThread and makes at most one attempt: a malformed URL breaks out at once, and
     * otherwise the finally block sets isStop. Connecting may wait 10 s, and reading 5 s, before
     * an IOException ends the attempt.
     */
    private void downPicUrl() {
        isStop = false;
        while (!isStop) {
            URL imageurl = null;
            try {
                // A null or protocol-less pic throws MalformedURLException here, leaving imageurl
                // null for the else branch.
                imageurl = new URL(pic);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            HttpURLConnection conn = null;
            if (imageurl != null) {
                try {
                    conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setConnectTimeout(10 * 1000);
                    conn.setReadTimeout(5 * 1000);
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode.
                    bitmap = BitmapFactory.decodeStream(is);
                    // A local copy keeps the null check and setImage on the same reference if
                    // onActDestroys clears the field meanwhile.
                    ZenClockSurface surface = zenClockSurface1;
                    if (surface != null) {
                        surface.setImage(bitmap);
                    }
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    isStop = true;
                }
            } else {
                try {
                    if (conn != null) {
                        conn.disconnect();
                    }
                } finally {
                    isStop = true;
                }
                break;
            }
        }
    }
}
