/*
 * Crops a bitmap to fill the view, cuts it to a circle and draws it on a transparent SurfaceView
 * placed above the window. A background thread redraws it, turning it one more degree each frame.
 * The constructors load a default drawable, and setImage swaps the bitmap while huishouBitmap
 * recycles it. Both hold mBitmapLock, which drawLoop also holds while drawing, so a null or
 * recycled bitmap ends the loop rather than being drawn. surfaceCreated records the measured size
 * and tells the listener the view is prepared. startZenClockSurfaceAnimation then starts a
 * DrawThread, which runs init with that size and loops until stopAnimation sets mStop.
 */
package com.alnerio.tvbox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.alnerio.tvbox.R;
import com.brivabex.pbengineertool.utils.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 此类主要根据传入的bitmap格式化为圆形，并实现旋转功能
 */
public class ZenClockSurface extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder mHolder;

    private Paint mPaint;
    private Paint mTextPaint;
    private Paint mArcPaint;
    private Paint mClearPaint;
    int mHeight = 0;
    int mWidth=0;
    Bitmap bitmap = null;
    int radius = 0;
    Matrix matrix = new Matrix();
    int degrees = 0;
    private int mDegree = 0;
    /**
     * mDelay is the time for one full turn in ms. drawLoop sleeps mDelay/360 per degree, so the
     * default 3000 gives 8 ms per frame after integer division, or at least about 2.9 s per turn.
     */
    private long mDelay = 3000;
    private DrawThread thread;
    private boolean mStop = false;
    /**
     * Guards the bitmap field between setImage, huishouBitmap and the draw loop.
     */
    private final Object mBitmapLock = new Object();

    private OnZenClockSurfaceAnimationListener mListener;

    public ZenClockSurface(Context context) {
        super(context);
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Placing the surface on top with a translucent format lets the transparent pixels outside
        // the circle show what lies beneath.
        this.setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_music_rate);

    }
    public ZenClockSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolder = getHolder();
        mHolder.addCallback(this);
        this.setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_music_rate);

    }

    /**
     * A null argument is ignored. Otherwise the old bitmap is recycled, so callers must not keep
     * using it, and the new one takes its place.
     */
    public void setImage(Bitmap bitmap){
        synchronized (mBitmapLock) {
        if(bitmap!=null){
            if(this.bitmap!=null){
                this.bitmap.recycle();
            }
            this.bitmap = null;
            this.bitmap = bitmap;
        }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // These are the only places the size is assigned, and both init and every frame depend on
        // it.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        if (mListener != null) {
            mListener.onAnimationPrepared(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.e("John","ZenClockSurface # surface changed");

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public void setZenClockSurfaceAnimationListener(OnZenClockSurfaceAnimationListener listener) {
        mListener = listener;
    }

    /**
     * Clears mStop and starts a new DrawThread. The thread's constructor runs init on the calling
     * thread, so surfaceCreated should already have set the size.
     */
    public void startZenClockSurfaceAnimation() {
        mStop = false;
        if (thread != null) {
            thread = null;
        }
        thread = new DrawThread(this);
        thread.start();
    }

    public void setAnimationDelay(long delay) {
        mDelay = delay;
    }

    /**
     * drawLoop checks mStop under mBitmapLock before each frame and exits at that check. The
     * thread is not interrupted, so it may still finish a sleep first.
     */
    public void stopAnimation(){
        this.mStop = true;
        thread=null;
    }

public void huishouBitmap(){
    synchronized (mBitmapLock) {
    if(bitmap!=null){
        bitmap.recycle();
        bitmap =null;
    }
    }
}

    private void init() {

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mTextPaint = new TextPaint();

        // Paint sizes follow the measured view: a 200 px tall view gives text size 95, and a 200
        // px wide one gives an arc stroke of 10 px.
        mTextPaint.setTextSize(mHeight / 2-5);
        mTextPaint.setColor(Color.WHITE);
        mPaint.setColor(Color.RED);

        mArcPaint = new Paint();
        mArcPaint.setStrokeWidth((float)((mWidth / 2) * 0.1));
        mArcPaint.setColor(Color.BLUE);
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mClearPaint = new Paint();
        mClearPaint.setAntiAlias(true);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }


    private void drawLoop() {
        if (mListener != null) {
            mListener.onAnimationStart(this);
        }
        // Each pass draws one frame while holding mBitmapLock. It sleeps and advances the angle
        // outside the lock, so setImage and huishouBitmap can run between frames.
        while (true) {
            synchronized (mBitmapLock) {
                if (mStop || bitmap == null || bitmap.isRecycled()) {
                    break;
                }
                drawZenClockSurface();
            }
            // mDegree wraps to 0 after 360, so the frame angle runs from 1 to 360 and then starts
            // over.
            mDegree%=360;
            long animation_duration = mDelay/360;
            SystemClock.sleep(animation_duration);
            mDegree++;
            // The pivot is the centre of the radius-sized circle drawn at the top left. Because
            // drawZenClockSurface resets the matrix after every frame, this sets the whole
            // rotation for the next frame rather than adding to it.
            matrix.postRotate(mDegree, radius/2, radius/2);
        }
    }

    private void drawZenClockSurface() {
        if (mListener != null) {
            mListener.onAnimationRunning(this);
        }
        Canvas mCanvas = mHolder.lockCanvas();
        if(mCanvas!=null){
            // Applies the rotation set in the previous loop pass, so the first frame is drawn
            // unrotated.
            mCanvas.concat(matrix);
            radius = Math.min(mWidth, mHeight);
                // The cropped copy replaces the field, so each frame crops the previous result.
                // While the view size stays the same, the scale is 1 after the first frame.
                bitmap = centerCrop(bitmap);
            // The circle is as wide as the shorter view side and is drawn at the canvas origin.
            mCanvas.drawBitmap(createCircleImage(bitmap, radius), 0, 0, null);
            matrix.reset();
            try {
                // An IllegalStateException from posting is ignored, so the loop keeps running.
                mHolder.unlockCanvasAndPost(mCanvas);
            }catch (IllegalStateException e){

            }
        }
    }

    private Bitmap createCircleImage(Bitmap source, int min) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Draws an opaque disc, then draws source with SRC_IN so that only pixels inside the disc
        // keep the source and the rest stay transparent. The source is drawn unscaled from its top
        // left, so in a view that is not square the circle shows the left or top part of the
        // cropped image.
        Bitmap target = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        /**
         * 产生一个同样大小的画布
         */
        Canvas canvas = new Canvas(target);
        /**
         * 首先绘制圆形
         */
        canvas.drawCircle(min/2, min/2, min/2, paint);
        /**
         * 使用SRC_IN
         */
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        /**
         * 绘制图片
         */
        canvas.drawBitmap(source, 0, 0, paint);
        return target;
    }

    //图片截取

    private Bitmap centerCrop(Bitmap srcBitmap) {
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();

        // Scales by the larger ratio so the image covers the whole view, then centres it and lets
        // the overflow fall outside. For example, a 100x50 source in a 200x200 view scales by 4 to
        // 400x200 and starts at left -100.
        float widthScale = mWidth / (float) width;
        float heightScale = mHeight / (float) height;

        float scale = Math.max(widthScale, heightScale);

        float scaledWidth = scale * width;
        float scaledHeight = scale * height;
        float left = (mWidth - scaledWidth) / 2;
        float top = (mHeight - scaledHeight) / 2;

        RectF targetRect = new RectF(left, top, left + scaledWidth, top+ scaledHeight);
        Bitmap dstBitmap = Bitmap.createBitmap(mWidth, mHeight, srcBitmap.getConfig());
        Canvas canvas = new Canvas(dstBitmap);
        canvas.drawBitmap(srcBitmap, null, targetRect, null);
        return dstBitmap;
    }


    /**
     * onAnimationPrepared is called from surfaceCreated. onAnimationStart is called once when
     * drawLoop begins and onAnimationRunning before each frame, both on the draw thread.
     */
    public static interface OnZenClockSurfaceAnimationListener {
        public void onAnimationPrepared(View v);

        public void onAnimationStart(View v);

        public void onAnimationRunning(View v);

        public void onAnimationFinished(View v);
    }

    /**
     * Holds the view through a WeakReference, and run returns at once if the view has already been
     * collected. init runs in the constructor, on the thread that creates this object.
     */
    private static class DrawThread extends Thread{
        WeakReference<ZenClockSurface> mThreadActivityRef;

        public DrawThread(ZenClockSurface activity){
            mThreadActivityRef = new WeakReference<ZenClockSurface>(activity);
            mThreadActivityRef.get().init();
        }
        @Override
        public void run() {
            if(mThreadActivityRef == null || mThreadActivityRef.get() == null){
                return;
            }else{
                mThreadActivityRef.get().drawLoop();
            }
        }
    }
}
