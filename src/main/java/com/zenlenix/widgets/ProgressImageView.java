/*
 * Image view whose content is an animated ProgressDrawable from the SmartRefresh library, used as
 * a spinner. show starts the animation and makes the view visible; hide stops it and removes the
 * view from layout.
 */
package com.zenlenix.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class ProgressImageView extends AppCompatImageView {

    private ProgressDrawable progressDrawable;

    public ProgressImageView(Context context) {
        super(context);
        initDrawable();
    }

    public ProgressImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    public ProgressImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawable();
    }

    /**
     * Every constructor calls this, so setColor, show and hide always find a drawable. The color
     * stays fixed until setColor is called.
     */
    private void initDrawable() {
        progressDrawable = new ProgressDrawable();
        progressDrawable.setColor(0xff666666);
        setImageDrawable(progressDrawable);
    }

    public void setColor(int color) {
        progressDrawable.setColor(color);
    }

    public void show() {
        progressDrawable.start();
        setVisibility(VISIBLE);
    }

    public void hide() {
        progressDrawable.stop();
        // GONE also frees the view's layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }
}
