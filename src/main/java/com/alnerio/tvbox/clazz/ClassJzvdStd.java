package com.alnerio.tvbox.clazz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * The class video player view: JzvdStd that tells its PlayListener when playback completes on its
 * own and when its back button is touched.
 */
public class ClassJzvdStd extends JzvdStd {

    private PlayListener playListener;

    public ClassJzvdStd(Context context) {
        super(context);
    }

    public ClassJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The remote drives the player through the class screen's key routing, so the player's
        // own buttons never take focus (OK on a focused back button would close the class).
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setOnPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void seekTo(long time) {
        mediaInterface.seekTo(time);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (playListener != null) {
            playListener.onPlayComplete();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == cn.jzvd.R.id.back && playListener != null) {
            playListener.onFinish();
        }
    }
}
