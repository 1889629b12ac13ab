/*
 * Draws a ring chart of integer values as stroked arcs, with a rounded percentage label on each
 * non-zero slice. setData or setDataWithColors stores the values, labels, slice colors and running
 * total, then invalidates. onDraw hands off to drawPie, which walks the values twice, once to draw
 * arcs and once to place labels. Both passes use the center and radius that onSizeChanged derives
 * from the view size. Arc angles start at three o'clock, as Canvas.drawArc counts them, while
 * polarToPoint counts from twelve o'clock, hence a 90° shift when labels are placed. Paints are
 * built from the attribute values read during construction.
 */
package solrato.view.cake;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import n7.AppResources;

import solrato.log.TraceLog;

public class PercentPieView extends View {

    /**
     * Holds the bounds of the total's digit string measured with textPaint; both data setters
     * refresh it.
     */
    private Rect totalTextBounds = new Rect();
    /**
     * Scratch rectangle reused by drawLabel for text measurement, so no Rect is allocated per
     * label.
     */
    private Rect textBounds = new Rect();

    /**
     * Center of the view in pixels, set in onSizeChanged; polarToPoint offsets from it.
     */
    private int centerX, centerY;
    /**
     * Square around the ring's centerline, null until onSizeChanged runs; the stroke is drawn
     * centered on it, so half of strokeWidth spills inside and half outside.
     */
    private RectF rectF;
    /**
     * Slice values; the final entry is never drawn as its own arc, but it counts in total and
     * decides whether labels appear.
     */
    private int[] values;
    private String[] labels;
    /**
     * One color per value, the same length as values and labels, which both setters enforce.
     */
    private int[] colors;
    /**
     * A third of the smaller view side, so a 600×800 view gets 200.
     */
    private float radius;
    private Paint arcPaint;
    private Paint textPaint;
    private Paint labelPaint;
    private Random random = new Random();

    //属性,默认值
    private float centerTextSize = 70;
    private float labelTextSize = 24;
    /**
     * Arc stroke width in pixels; with the default 120 the ring spans radius ±60.
     */
    private float strokeWidth = 120;
    private int centerTextColor = Color.BLACK;//数据color
    private int firstSliceColor = Color.BLACK;//第一个数据颜色或默认
    private int otherLabelColor = Color.WHITE;//其余Label颜色

    //设置View的默认宽高
    private final int DEFAULT_SIZE = 600;
    /**
     * Sum of every value including the last, used as the denominator of each slice percent.
     */
    private int total;

    /**
     * Code-only construction keeps every default attribute value.
     */
    public PercentPieView(Context context) {
        super(context);
        initPaints();
    }


    /**
     * Does nothing until data is set. s excludes the final value, so when all earlier values are
     * zero the whole ring takes the final color and no label is drawn.
     */
    private void drawPie(Canvas canvas) {
        if (values == null || values.length == 0) {
            return;
        }

        //除最后一项外的数值之和
        int s = 0;
        //角度
        float angle = 0;
        //当前角度
        int angleCurrent = 0;
        int percentTotal = 0;

        for (int i = 0; i < values.length - 1; i++) {
            s += values[i];
        }

        //前面数值之和为0时，整圆使用最后一个颜色
        if (s == 0) {
            drawArcSegment(canvas, angleCurrent, 360, colors[labels.length - 1]);
            labelPaint.setColor(firstSliceColor);
            return;
        }
        // Each non-final slice gets ceil(360 × percent) degrees, while the second-to-last one
        // takes whatever is left, so the arcs close at 360. E.g. values {25, 75, 0} with total
        // 100: slice 0 sweeps 0–90 and slice 1 sweeps 90–360.
        for (int i = 0; i < values.length - 1; i++) {
            //百分比
            float percent = (float) values[i] / total;

            //绘制扇形
            if (i == values.length - 2) {//最后一个，不用round
                angle = 360 - angleCurrent;
            } else {
                angle = (int) Math.ceil(360 * percent);
            }
            drawArcSegment(canvas, angleCurrent, angle, colors[i]);
            angleCurrent += angle;
        }

        //最后一项不为1时绘制百分比文本
        if (values[labels.length - 1] == 1) {
            return;
        } else {
            angleCurrent = 0;
            // The second pass recomputes the same angles so each label can sit at its slice's
            // middle.
            for (int i = 0; i < values.length - 1; i++) {

                float percent;
                // The closing slice's percent is 100 minus the rounded percents before it, so the
                // shown labels add up to 100; with {25, 75, 0}, percentTotal reaches 25 and the
                // closing label reads 75%.
                if (values.length - 2 == i) {
                    percent = (float) (100 - percentTotal) / 100;
                } else {
                    percent = (float) values[i] / total;
                    percentTotal += Math.round(100 * percent);
                }

                //绘制扇形
                if (i == values.length - 2) {//最后一个，不用round
                    angle = 360 - angleCurrent;
                } else {
                    angle = (int) Math.ceil(360 * percent);
                }

                angleCurrent += angle;
                //绘制百分比文本
                if (values[i] > 0) {//如果值为0，不画
                    // angleCurrent − angle/2 is the slice's mid-angle measured from three o'clock,
                    // and adding 90 turns it into polarToPoint's twelve-o'clock angle. For slice 0
                    // of {25, 75, 0}: 90 + 90 − 45 = 135.
                    float textAngle = angleCurrent + 90 - angle / 2.0f;
                    // Only the first slice's label uses firstSliceColor; the rest use
                    // otherLabelColor, which no attribute sets.
                    if (i == 0) {//第一个为黑
                        labelPaint.setColor(firstSliceColor);
                    } else {
                        labelPaint.setColor(otherLabelColor);
                    }
                    drawLabel(canvas, textAngle, i, percent);
                }

            }
        }
    }

    /**
     * 根据点的角度，计算旋转角度当前的点坐标
     * sin(a) = x / r
     * cos(a) = y / r
     *
     * @param angle 角度
     */
    private float[] polarToPoint(float angle) {
        // Angle 0 is twelve o'clock and grows clockwise: sin gives the x offset, and cos is
        // subtracted from centerY because screen y grows downward. Angle 90 maps to (centerX +
        // radius, centerY).
        float x = (float) (radius * Math.sin(Math.toRadians(angle)));
        float y = (float) (radius * Math.cos(Math.toRadians(angle)));
        x = centerX + x;
        y = centerY - y;
        return new float[]{x, y};
    }

    /**
     * 画扇形
     *
     * @param canvas         画布
     * @param angleCurrent   当前角度
     * @param sweepAngle     扫过角度
     * @param color
     */
    private void drawArcSegment(Canvas canvas, float angleCurrent, float sweepAngle, int color) {
        // One paint serves every slice, so its color is set on each call.
        arcPaint.setColor(color);
        // 补0.5°,防止扇形之间出现缝隙
        if (sweepAngle != 0) {
            // Zero sweeps stay zero, so an empty slice still draws nothing.
            sweepAngle += 0.5f;
        }
        canvas.drawArc(rectF, angleCurrent, sweepAngle, false, arcPaint);
    }

    /**
     * 绘制label文本
     *
     * @param canvas 画布
     * @param angle  角度
     * @param i      第几个角，从0开始
     */
    private void drawLabel(Canvas canvas, float angle, int i, float percent) {
        // The label anchor lies on the ring's centerline at the given angle.
        float x = polarToPoint(angle)[0];
        float y = polarToPoint(angle)[1];

        //测量文本边界
        labelPaint.getTextBounds(labels[i], 0, labels[i].length(), textBounds);

        // Rounds to a whole percent, e.g. 0.254 becomes 25%.
        int intValue = Math.round(percent * 100);
        String percentLabel = intValue + "%";
        labelPaint.getTextBounds(percentLabel, 0, percentLabel.length(), textBounds);
        // Centers the text horizontally on the anchor and shifts it down by twice its height less
        // 20 px.
        canvas.drawText(percentLabel, x - textBounds.width() / 2, y + textBounds.height() * 2 - 20, labelPaint);

    }

    /**
     * 初始化图形画笔与文本画笔
     */
    private void initPaints() {
        // Must run after the attribute fields are read, because the paints take their sizes and
        // color from them here; later field changes don't reach the paints.
        arcPaint = new Paint();
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setTextSize(centerTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(centerTextColor);

        // labelPaint gets no color here; drawPie sets one before each label.
        labelPaint = new Paint();
        labelPaint.setStrokeWidth(2);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setAntiAlias(true);
    }

    /**
     * 生成随机颜色
     */
    private int randomColor() {
        // nextInt(256) yields 0–255 per channel, and Color.rgb makes the result fully opaque.
        int red = random.nextInt(256);
        int green = random.nextInt(256);
        int blue = random.nextInt(256);
        return Color.rgb(red, green, blue);
    }

    /**
     * 设置数据，扇形颜色随机生成
     *
     * @param values 数据集合
     * @param labels 标签集合
     */
    public void setData(int[] values, String[] labels) {
        // Rejected input leaves the previous data and colors in place and triggers no redraw.
        if (values == null || values.length == 0 || labels == null || labels.length == 0) {
            return;
        }
        if (values.length != labels.length) {
            return;
        }
        this.values = values;
        this.labels = labels;
        // New random colors are drawn on each call, so setting the same data again recolors the
        // slices.
        this.colors = new int[values.length];//默认设置随机颜色
        total = 0;

        for (int i = 0; i < this.values.length; i++) {
            total += values[i];
            //设置随机颜色
            colors[i] = randomColor();
            TraceLog.debug("返回值----------" + colors[i]);
        }

        // Measures the total's decimal string at the center text size.
        textPaint.getTextBounds(total + "", 0, (total + "").length(), totalTextBounds);
        // 绘制view
        invalidate();
    }

    /**
     * 设置数据，并设置扇形颜色
     *
     * @param values 数据集合
     * @param labels 标签集合
     * @param colors 扇形颜色
     */
    public void setDataWithColors(int[] values, String[] labels, int[] colors) {
        // Same checks as setData, plus a colors array of matching length. The array is kept by
        // reference, not copied, so a caller's later edits show on the next draw.
        if (values == null || values.length == 0 || labels == null || labels.length == 0
                || colors == null || colors.length == 0
                || (values.length != labels.length) || (values.length != colors.length)) {
            return;
        }
        this.values = values;
        this.labels = labels;
        this.colors = colors;
        TraceLog.debug("数据---------------------------" + colors.length);
        total = 0;
        for (int i = 0; i < this.values.length; i++) {
            total += values[i];
        }
        textPaint.getTextBounds(total + "", 0, (total + "").length(), totalTextBounds);
        // 绘制view
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPie(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a size first. The branches below replace it only where a side is AT_MOST
        // (wrap_content), which falls back to DEFAULT_SIZE of 600 px. E.g. AT_MOST width with
        // EXACTLY height 800 measures 600×800.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // 如果宽高都是自适应
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_SIZE, DEFAULT_SIZE);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_SIZE, heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, DEFAULT_SIZE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        // Integer division happens before the float conversion, so a width of 601 gives 200, not
        // 200.33.
        radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 3;

        rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    public PercentPieView(Context context, AttributeSet attrs) {
        // Inflation from XML comes through here and reaches the three-argument constructor with no
        // default style.
        this(context, attrs, 0);
    }

    public PercentPieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes override the defaults only where they are set. The TypedArray is recycled
        // before initPaints builds the paints from the resulting values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleables.PercentPieView);
        centerTextSize = typedArray.getDimension(AppResources.Styleables.centerTextSize, centerTextSize);
        labelTextSize = typedArray.getDimension(AppResources.Styleables.labelTextSize, labelTextSize);
        strokeWidth = typedArray.getDimension(AppResources.Styleables.strokeWidth, strokeWidth);
        centerTextColor = typedArray.getColor(AppResources.Styleables.centerTextColor, centerTextColor);
        firstSliceColor = typedArray.getColor(AppResources.Styleables.firstSliceColor, firstSliceColor);
        typedArray.recycle();
        initPaints();
    }
}
