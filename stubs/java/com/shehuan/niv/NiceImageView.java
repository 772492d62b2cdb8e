/*
 * Stand-in for library NiceImageView (com.shehuan.niv), written from the app's calls.
 * The app only inflates it from layouts, finds it, loads images into it with Glide and rotates
 * it (all plain ImageView members). Done simply: an AppCompatImageView that can clip its content
 * to rounded corners or a circle (setCornerRadius / isCircle; off by default, so it draws like
 * a plain ImageView).
 */
package com.shehuan.niv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class NiceImageView extends AppCompatImageView {

    private float mCornerRadiusPx;
    private boolean mCircle;
    private final Path mClip = new Path();
    private final RectF mBounds = new RectF();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Rounded corners, radius in dp (0 = square corners). */
    public void setCornerRadius(int cornerRadiusDp) {
        mCornerRadiusPx = cornerRadiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /** Clip the image to a circle. */
    public void isCircle(boolean circle) {
        mCircle = circle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mCircle && mCornerRadiusPx <= 0f) {
            super.onDraw(canvas);
            return;
        }
        mBounds.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mClip.reset();
        if (mCircle) {
            float radius = Math.min(mBounds.width(), mBounds.height()) / 2f;
            mClip.addCircle(mBounds.centerX(), mBounds.centerY(), radius, Path.Direction.CW);
        } else {
            mClip.addRoundRect(mBounds, mCornerRadiusPx, mCornerRadiusPx, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
