/*
 * Draws a filled, outlined inner circle holding an image, with rings that grow outward from it and
 * fade as they go. Each onDraw moves the rings out by 3 px, and startTicking triggers a redraw
 * every period milliseconds until stop or release disposes the interval. onMeasure fixes a square
 * side, and from it the inner radius, the ring spacing and the starting phase, so it has to run
 * before drawing. Touches count as a click only when both press and release fall inside the inner
 * circle, and they go to the listener stored by setOnClickListener.
 */
package com.alnerio.tvbox.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenlenix.rx.SchedulerUtil;
import com.alnerio.tvbox.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WaveView extends View {
    private int size;
    private Paint paint;

    private int radius;
    private int gapSize;

    private int strokeWidth = 2;
    private Paint textPaint;
    private int textSize = 30;
    private Context context;
    private int imagePadding = 0;
    private int imageRes = 0;
    private int count = 4;
    private boolean wrapped = true;
    private boolean useImage = true;

    private int period = 300;
    private int phase;
    private String text;
    private float downX;
    private float downY;
    private Disposable ticker;
    private int textColor;
    private int fillColor;
    private int lineColor;
    private int circleStrokeColor;
    private OnClickListener clickListener;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 按索引读取 MixWaveView 的属性
        TypedArray ts = context.obtainStyledAttributes(attrs, R.styleable.MixWaveView);
        // Attributes are read by index, so 0 to 7 must match the declaration order of the
        // MixWaveView styleable; a missing text becomes empty.
        text = ts.getString(4);
        text = text == null ? "" : text;
        textColor = ts.getColor(5, Color.BLACK);
        textSize = ts.getDimensionPixelSize(6, textSize);
        fillColor = ts.getColor(0, Color.WHITE);
        lineColor = ts.getColor(7, 0xCCE8F4F8);
        // The outline defaults to the fill color, so it does not stand out unless a stroke color
        // is given.
        circleStrokeColor = ts.getColor(3, fillColor);
        imagePadding = ts.getDimensionPixelSize(1, imagePadding);
        imageRes = ts.getResourceId(2, R.drawable.bg_teacher);
        ts.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        size = dpToPx(50);
        strokeWidth = 2;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStyle(Paint.Style.STROKE);
        // textPaint takes textSize and textColor only here; setTextSize and setTextColor later
        // change just the fields.
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        count = 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The view is always square. Example: an exact 200×300 spec gives size 200, radius 200/4 =
        // 50, gapSize (100 - 50)/4 = 12 and phase 50. Without exact specs the 50 dp default is
        // used.
        if (widthMode == MeasureSpec.EXACTLY) {
            this.size = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            this.size = Math.min(size, heightSize);
        }
        radius = size / count;
        gapSize = (size / 2 - radius) / count;
        phase = radius;
        setMeasuredDimension(size, size);
    }

    private Bitmap scaleBitmap(int contentWidth, Bitmap bitmap) {
        // Both axes get the same factor, so the aspect ratio is kept; the caller passes radius
        // minus imagePadding as the target width.
        float widthScale = (float) contentWidth / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(widthScale, widthScale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the origin to the centre lets every circle be drawn around (0, 0).
        canvas.translate(size / 2, size / 2);

        paint.setAlpha(0xFF);
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(0, 0, radius, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(circleStrokeColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(0, 0, radius, paint);

        if (!useImage) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            int textHeight = bounds.height();
            int textWidth = bounds.width();
            canvas.drawText(text, -textWidth / 2, textHeight / 2, textPaint);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageRes);
            Bitmap targetBitmap = scaleBitmap(radius - imagePadding, bitmap);
            // The rectangle is twice the scaled bitmap on each axis and centred on the origin.
            // With radius 50 and no padding, a square image is scaled to 50×50, giving a 100×100
            // rectangle that covers the inner circle's bounding square. targetBitmap only supplies
            // this size; a freshly decoded original is what is drawn into targetRect.
            int left = -targetBitmap.getWidth();
            int right = targetBitmap.getWidth();
            int top = -targetBitmap.getHeight();
            int bottom = targetBitmap.getHeight();
            RectF targetRect = new RectF(left, top, right, bottom);
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), imageRes), null, targetRect, paint);
        }

        // The leading ring moves 3 px per frame within half the side. Example with size 200 and
        // radius 50: from phase 98 it goes to 101 % 100 = 1, which clears wrapped and is then
        // shifted up to 51.
        phase += 3;
        phase %= (size / 2);
        if (phase < radius) {
            wrapped = false;
        }
        phase = shiftByRadius(phase);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);
        // Until the phase first wraps, only rings not beyond the leading ring are drawn, so the
        // rings appear one by one; after that, all count rings are drawn on every frame.
        for (int i = 0; i < count; i++) {
            int currentRadius = (phase + i * gapSize) % (size / 2);
            if (!wrapped || currentRadius <= phase) {
                currentRadius = shiftByRadius(currentRadius);
                double ratio;
                // Rings fade out toward the edge and fade in just outside the inner circle. With
                // size 200, radius 50 and gap 12, a ring at 80 gets (100-80)/50 = 0.4, alpha 81,
                // and one at 56 gets 6/12 = 0.5, alpha 102.
                if (currentRadius > radius + gapSize) {
                    ratio = 1.0 * (size / 2 - currentRadius) / (size / 2 - radius);
                } else {
                    ratio = (1.0 * currentRadius - 1.0 * radius) / gapSize;
                }
                paint.setAlpha((int) (ratio * 0xCC));
                canvas.drawCircle(0, 0, currentRadius, paint);
            }
        }
    }

    /**
     * Keeps rings outside the inner circle: with radius 50, a value of 10 becomes 60.
     */
    private int shiftByRadius(int currentRadius) {
        return currentRadius < radius ? currentRadius + radius : currentRadius;
    }

    /**
     * The added 0.5 rounds to the nearest pixel; 50 dp at density 2.75 is 137.5 + 0.5, which gives
     * 138. This needs context, so it fails after release.
     */
    public int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 开始波动
     */
    public void startTicking() {
        // period is read when subscribing, so setPeriod only affects later startTicking calls;
        // each tick advances the rings 3 px through the redraw.
        ticker = Observable.interval(period, TimeUnit.MILLISECONDS)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(this::onTick);
    }

    private void onTick(Long tick) throws Exception {
        postInvalidate();
    }

    /**
     * 停止波动
     */
    public void stop() {
        if (ticker != null) {
            ticker.dispose();
        }
    }

    /**
     * 停止并释放资源
     */
    public void release(){
        if (ticker!=null){
            ticker.dispose();
        }
        // Clearing context makes release the last call, since dpToPx depends on it.
        context = null;
    }

    /**
     * Every setter except setText leaves the view as it is, so the change shows at the next
     * redraw, such as the next tick.
     */
    public void setmCircleStrokeColor(int mCircleStrokeColor) {
        this.circleStrokeColor = mCircleStrokeColor;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is kept here instead of being passed to View, so clicks reach it only
        // through onTouchEvent below.
        this.clickListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (isInside(x, y)) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                }
                break;
            // Returning false for a press outside the circle stops the rest of that gesture from
            // reaching this view, so no click can follow it.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return isInside((int) downX, (int) downY);

            default:
                break;
        }
        return true;
    }

    private boolean isInside(int x, int y) {
        // The centre comes from the view's own size. Example: with radius 50 and centre (100,
        // 100), a touch at (130, 140) gives 900 + 1600 = 2500, which is not below 2500, so it
        // counts as outside.
        int mCenterX = (this.getRight() - this.getLeft()) / 2;
        int mCenterY = (this.getBottom() - this.getTop()) / 2;

        //用勾股定理计算距离，判断是否在圆形内
        if (Math.pow((x - mCenterX), 2) + Math.pow((y - mCenterY), 2) < Math.pow(radius, 2)) {
            return true;
        }
        return false;
    }

    public void setText(String word){
        this.text = word;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getGapSize() {
        return gapSize;
    }

    public void setGapSize(int gapSize) {
        // Every onMeasure recomputes gapSize, so a value set here lasts only until the next
        // measure pass.
        this.gapSize = gapSize;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getmCircleStrokeColor() {
        return circleStrokeColor;
    }

    public int getmImagePadding() {
        return imagePadding;
    }

    public void setmImagePadding(int mImagePadding) {
        this.imagePadding = mImagePadding;
    }
}
