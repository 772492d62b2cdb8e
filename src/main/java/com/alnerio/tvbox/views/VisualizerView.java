/*
 * Draws a byte array of waveform samples as bars or as connected lines, and redraws whenever
 * setWaveData, setColors or setWaveType is called. All modes share one paint: a single color gives
 * a solid stroke, while two or more give a horizontal gradient across the view width.
 * onSizeChanged rebuilds that gradient with the new width. Nothing is drawn until data is set and
 * the view has a positive size.
 */
package com.alnerio.tvbox.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class VisualizerView extends View {
    //波形数据
    private byte[] waveData;
    //数据
    private float[] points;
    //画图的笔
    private Paint paint = new Paint();
    //渐变颜色
    private int[] colors;
    //控件的宽度
    private int viewWidth;
    //控件高度
    private int viewHeight;
    private Rect bounds = new Rect();

    /**
     * 默认类型
     */
    public static final byte TYPE_DEFAULT = 0;

    /**
     * 柱形图
     */
    public static final byte TYPE_BAR = 1;

    /**
     * 线型图
     */
    public static final byte TYPE_LINE = 2;

    /**
     * 绘制类型
     */
    private byte waveType = TYPE_DEFAULT;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        //更新渐变颜色
        setColors(colors);
    }

    public VisualizerView(Context context) {
        super(context);
        init(context);
    }


    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化画笔
     *
     * @param context
     */
    private void init(Context context) {
        waveData = null;
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 更新波形数据
     *
     * @param waveData
     */
    public void setWaveData(byte[] waveData) {
        this.waveData = waveData;
        invalidate();
    }

    /**
     * 设置用于渲染的颜色
     *
     * @param colors
     */
    public void setColors(int[] colors) {
        // A null or empty array is ignored and the previous paint is kept; only the first two
        // entries are used for a gradient.
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            if (colors.length > 1) {
                //多颜色渐变
                paint.setShader(new LinearGradient(0, 0, viewWidth, 0, colors[0], colors[1], Shader.TileMode.MIRROR));
            } else {
                //单一颜色
                paint.setShader(null);
                paint.setColor(colors[0]);
            }
            invalidate();
        }
    }

    /**
     * 设置绘制的波形类型
     *
     * @param waveType
     */
    public void setWaveType(byte waveType) {
        this.waveType = waveType;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = this.getWidth();
        int h = this.getHeight();
        if (waveData == null || w <= 0 || h <= 0) {
            return;
        }

        bounds.set(0, 0, w, h);
        switch (waveType) {
            case TYPE_BAR: {
                //柱形图
                float xf = 0;
                int h4 = bounds.height();
                //柱形图的水平间隔
                float xspace = 6;
                //跳过多少个数据
                int skipNum = 18;
                // Every 18th sample gets a bar 6 px wide; with 1024 samples, i runs 0, 18 … 1008,
                // which gives 57 bars.
                for (int i = 0; i < waveData.length - 1; i += skipNum) {
                    // Integer arithmetic: with a width of 1000, 1024 samples and i = 18, xf =
                    // 18000 / 1023 = 17.
                    xf = bounds.width() * i / (waveData.length - 1);
                    // Adding 128 and casting back to byte flips the sign bit. Sample -1 becomes
                    // 127, which gives a bar 127/128 of the height, while sample 0 becomes -128, a
                    // negative height. Reading i + 1 stays in range because i stops before the
                    // last index.
                    int v = (byte) (waveData[(i + 1)] + 128);//波形图
                    int v3h = v * h4 / 128;

                    canvas.drawRect(xf, h4 - v3h, xf + xspace, h4, paint);
                }
            }
            break;

            case TYPE_LINE: {
                //直线图
                int i = 0;
                // The array is enlarged only when it is too small and is reused across frames, at
                // four floats (two endpoints) per segment.
                if (points == null || points.length < waveData.length * 4) {
                    points = new float[waveData.length * 4];
                }
                for (i = 0; i < waveData.length - 1; i++) {
                    //先算当前的点的x,y
                    points[i * 4] = (bounds.width() * i / (waveData.length - 1));
                    // y = h/2 + v*128/(h/2) in integer arithmetic; with a height of 200 and v =
                    // 100, y = 100 + 12800/100 = 228.
                    points[i * 4 + 1] = (bounds.height() / 2 + ((byte) (waveData[i] + 128)) * 128 / (bounds.height() / 2));
                    //然后算下一个点的x,y
                    points[i * 4 + 2] = (bounds.width() * (i + 1) / (waveData.length - 1));
                    points[i * 4 + 3] = (bounds.height() / 2 + ((byte) (waveData[i + 1] + 128)) * 128 / (bounds.height() / 2));

                }
                // After the loop i equals length - 1, so i*4 floats describe one segment for each
                // pair of neighbouring samples.
                canvas.drawLines(points, 0, i * 4, paint);
            }
            break;

            default:
                //默认实现方式还是柱形图，但是宽度有所不同
            {
                // The default mode draws a 1-px bar for every sample instead of every 18th, using
                // the same height mapping as TYPE_BAR.
                for (int i = 0; i < waveData.length - 1; i++) {
                    float xf = w * i / (waveData.length - 1);
                    int h4 = bounds.height();
                    int v = (byte) (waveData[(i + 1)] + 128);//波形图
                    int v3h = v * h4 / 128;

                    canvas.drawRect(xf, h4 - v3h, xf + 1, h4, paint);
                }
            }
            break;
        }
    }
}
