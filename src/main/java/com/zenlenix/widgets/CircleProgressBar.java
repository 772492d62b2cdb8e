/*
 * Draws a progress ring (or a pie in fill style) with a centered label. The constructor reads the
 * styled attributes and builds two paints. onMeasure fits a square drawing rectangle, centered
 * along the longer dimension and inset by the stroke width. onDraw paints the unfilled part of the
 * circle, then the progress arc, then the text. progress is a sweep in degrees from 0 to 360
 * starting at the top, and the label is set separately from it.
 */
package com.zenlenix.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenlenix.R;
import com.zenlenix.util.DensityUtil;

/**
 * 圆形进度条
 */
public class CircleProgressBar extends View {

    private RectF rect; // 绘制圆弧的矩形区域
    private Paint paint; // 画笔对象
    private Paint textPaint;
    Paint.FontMetrics fontMetrics = null;
    /**
     * Read as a dp count and converted to pixels in the constructor.
     */
    private int strokeWidth = 3; // 圆弧宽度
    private int normalColor = Color.parseColor("#F1F1F1"); // 最外层大圆的颜色
    private int progressColor = Color.parseColor("#FFE500"); // 圆弧的颜色

    private int textColor = normalColor; // 字体默认颜色
    private float textSize = 20; // 字体具体大小

    /**
     * Sweep angle in degrees; 360 is a full ring.
     */
    private int progress = 0; // 当前进度
    /**
     * Default label; setProgress leaves it unchanged.
     */
    private String text = "100%";
    private int width, height;
    private Paint.Style style = Paint.Style.STROKE; // 默认样式

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.baselib_CircleProgressBar);

        // 读取布局文件中的自定义属性
        textSize = typedArray.getDimension(R.styleable.baselib_CircleProgressBar_text_size, textSize);
        textColor = typedArray.getColor(R.styleable.baselib_CircleProgressBar_text_color, textColor);
        // The layout's text replaces the default only when the attribute is present.
        text = typedArray.getString(R.styleable.baselib_CircleProgressBar_text) == null ? text : typedArray.getString(R.styleable.baselib_CircleProgressBar_text);
        strokeWidth = typedArray.getInteger(R.styleable.baselib_CircleProgressBar_stroke_width, strokeWidth);
        normalColor = typedArray.getColor(R.styleable.baselib_CircleProgressBar_normal_color, normalColor);
        progressColor = typedArray.getColor(R.styleable.baselib_CircleProgressBar_progress_color, progressColor);
        progress = typedArray.getInt(R.styleable.baselib_CircleProgressBar_progress, progress);
        // A value of 0, or no attribute, keeps STROKE; any other value gives FILL.
        style = typedArray.getInt(R.styleable.baselib_CircleProgressBar_progress_style, 0) == 0 ? Paint.Style.STROKE : Paint.Style.FILL;

        // dp转换为像素
        strokeWidth = DensityUtil.dp2px(context, strokeWidth);
        typedArray.recycle();
        initPaints();
    }

    private void initPaints() {
        // 初始化画笔对象
        paint = new Paint(); // 初始化画笔
        paint.setColor(normalColor);
        paint.setAntiAlias(true); // 消除锯齿
        paint.setStyle(style); // 画笔样式，分为两种：STROKE 描边 FILL 填充
        paint.setStrokeWidth(strokeWidth); // 画笔宽度，像素

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取宽高 MeasureSpec.getMode(heightMeasureSpec) 可以获取宽高的模式
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);

        // Example: width 200, height 300 and a 6 px stroke give the rectangle (6, 56, 194, 244), a
        // 188-pixel square centered vertically.
        if (height > width) { // 以宽为基准，调整高
            rect = new RectF(strokeWidth, height / 2 - width / 2 + strokeWidth, width - strokeWidth, height / 2 + width / 2 - strokeWidth);
        } else if (width > height) { // 以高为基准，调整宽
            rect = new RectF(width / 2 - height / 2 + strokeWidth, strokeWidth, width / 2 + height / 2 - strokeWidth, height - strokeWidth);
        } else { // 宽 == 高
            rect = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        }
        // The rectangle is rebuilt on every measure pass, and onDraw relies on it having been set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制圆环
        paint.setColor(normalColor);
        // At 360 or more, the progress arc covers the whole circle, so the background part is
        // skipped.
        if (progress < 360) {
            // 绘制剩余的最外层大圆
            canvas.drawArc(rect, 270 + progress, 360 - progress, style == Paint.Style.FILL, paint);
        }
        paint.setColor(progressColor);
        canvas.drawArc(rect, 270, progress, style == Paint.Style.FILL, paint);

        fontMetrics = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(text); // 获取文字的宽度
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs are vertically centered on height/2.
        float textFontHeight = textPaint.ascent() + textPaint.descent();
        canvas.drawText(text, width / 2 - textWidth / 2, height / 2 - textFontHeight / 2, textPaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets these setters be called from a background thread.
        postInvalidate();
    }

    public void setProgressAndText(int progress, String text) {
        this.progress = progress;
        this.text = text;
        postInvalidate();
    }

}
