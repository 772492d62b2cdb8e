/*
 * Stand-in for library SmartRefreshLayout (com.scwang.smartrefresh.layout.internal.ProgressDrawable),
 * written from the app's calls: new ProgressDrawable(), setColor(int), start(), stop().
 * A spinner: twelve spokes around the centre, the brightest one stepping round once a second
 * while started.
 */
package com.scwang.smartrefresh.layout.internal;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class ProgressDrawable extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    private static final int SPOKES = 12;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator;
    private int mStep;
    private int mAlpha = 255;

    public ProgressDrawable() {
        mPaint.setColor(0xffaaaaaa);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mAnimator = ValueAnimator.ofInt(0, SPOKES);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(this);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int step = ((Integer) animation.getAnimatedValue()) % SPOKES;
        if (step != mStep) {
            mStep = step;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) return;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float outer = size / 2f;
        float inner = outer / 2f;
        float stroke = Math.max(1f, size / 12f);
        mPaint.setStrokeWidth(stroke);
        outer -= stroke / 2f;
        int baseColor = mPaint.getColor();
        int baseAlpha = (baseColor >>> 24) * mAlpha / 255;
        int save = canvas.save();
        canvas.rotate(mStep * (360f / SPOKES), cx, cy);
        for (int i = 0; i < SPOKES; i++) {
            // the spoke at i == 0 is the newest (brightest); the others fade behind it
            int alpha = baseAlpha * (SPOKES - i) / SPOKES;
            mPaint.setAlpha(Math.max(alpha, baseAlpha / 5));
            canvas.drawLine(cx, cy - inner, cx, cy - outer, mPaint);
            canvas.rotate(-360f / SPOKES, cx, cy);
        }
        canvas.restoreToCount(save);
        mPaint.setColor(baseColor);
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(20 * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public int getIntrinsicHeight() {
        return getIntrinsicWidth();
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!mAnimator.isRunning()) mAnimator.start();
    }

    @Override
    public void stop() {
        if (mAnimator.isRunning()) mAnimator.cancel();
    }

    @Override
    public boolean isRunning() {
        return mAnimator.isRunning();
    }
}
