package com.alnerio.tvbox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Rings that spread out from the centre and fade, while an audio segment plays. start / stop run
 * and halt the animation; setNull drops the rings when the view is done with.
 */
public class DiffuseView extends View {

    private static final int RING_GAP = 40;     // a new ring starts when the last one grew this far
    private static final int STEP = 3;          // growth per frame

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Integer> rings = new ArrayList<>();
    private boolean running;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiffuseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void start() {
        if (rings == null) {
            rings = new ArrayList<>();
        }
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    public void setNull() {
        running = false;
        rings = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rings == null) {
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        if (max <= 0) {
            return;
        }
        if (running && (rings.isEmpty() || rings.get(rings.size() - 1) >= RING_GAP)) {
            rings.add(0);
        }
        for (int i = rings.size() - 1; i >= 0; i--) {
            int r = rings.get(i);
            if (r > max) {
                rings.remove(i);
                continue;
            }
            paint.setAlpha((int) (255 * (1 - r / max)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
            if (running) {
                rings.set(i, r + STEP);
            }
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
