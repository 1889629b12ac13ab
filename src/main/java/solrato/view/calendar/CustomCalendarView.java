/*
 * Draws a month as a seven-column grid: a header row of weekday labels, then day numbers 1 through
 * dayCount starting at column firstWeekday, a corner bitmap, and colored circles over marked days.
 * setCalendarData stores the layout and marks and requests both a layout and a redraw. onMeasure
 * turns dayCount and firstWeekday into a row count and a height, and onDraw fills dayRects while
 * writing the day numbers. drawTags and onTouchEvent both look days up in dayRects, so they depend
 * on an earlier draw; tapping a cell reports its zero-based day index to the listener.
 */
package solrato.view.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import n7.AppResources;

import mvp.MvpBaseView;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.CalendarBean;
import solrato.utilpackage.DisplayUtil;

public class CustomCalendarView extends View {
    private Paint dayPaint;//数字画笔
    private Paint tagTextPaint;//标记日期的数字画笔
    private Paint tagPaint;//标记圆点画笔

    /**
     * Rebuilt on each draw of the day numbers and emptied by setCalendarData, so it stays empty
     * until the next draw.
     */
    private ArrayList<Rect> dayRects;//日期对应的矩形边界集合
    /**
     * Set by onMeasure; height covers the header plus every day row.
     */
    private int width, height;
    /**
     * cellWidth is a seventh of the width and cellHeight is 80% of it, both truncated to int.
     */
    private int cellHeight, cellWidth;
    private int type1Color, type2Color, type3Color;//标记圆点的颜色
    private int dayColor, tagTextColor;//日期数字颜色，标记日期的数字颜色

    /**
     * Seven column headers; their count fixes the column count used throughout.
     */
    private static String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
    private float dayTextOffsetX, dayTextOffsetY;//日期文字在格子中的偏移
    /**
     * Pixel height of the first header label in dayPaint, used to center text vertically.
     */
    private int textHeight;

    private int firstWeekday, dayCount; //第一个数字离左边的偏移，一个月有几天（一星期本来就有7天了）
    private ArrayList<CalendarBean> marks;//标记日期集合
    /**
     * Receives onDayItemClick on taps, so it must be set before a day is tapped.
     */
    private MvpBaseView clickListener;
    private Bitmap cornerIcon;

    public CustomCalendarView(Context context) {
        this(context, null);
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The paints must exist before initResources measures text with dayPaint.
     */
    public CustomCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints(context);
        initResources();
    }

    /**
     * 绘制右下角图标
     */
    private void drawCornerIcon(Canvas canvas) {
        // Puts the bitmap's bottom-right corner at the view's bottom-right, using the sizes from
        // the last measure.
        int bitmapX = width - cornerIcon.getWidth();
        int bitmapY = height - cornerIcon.getHeight();
        canvas.drawBitmap(cornerIcon, bitmapX, bitmapY, tagPaint);
    }

    /**
     * 绘制网格，注意要先绘制网格，在绘制其他东西（确保文字显示在网格的上面）
     */
    private void drawGrid(Canvas canvas) {
        // Each pass for i = 1..6 draws one full-width horizontal line and one full-height vertical
        // line at i × cellWidth.
        for (int i = 1; i < weekDays.length; i++) {
            float cellOffset = i * cellWidth;
            canvas.drawLine(0, cellOffset, width, cellOffset, tagPaint);
            canvas.drawLine(cellOffset, 0, cellOffset, height, tagPaint);
        }
    }

    /**
     * 绘制标记日期的圆点
     */
    private void drawTags(Canvas canvas) {
        if(marks == null){
            return;
        }
        if(marks.size() == 0){
            return;
        }
        TraceLog.error("calendarView................");
        // Integer halves of the cell give the circle's center; the radius is 27% of cellWidth,
        // e.g. 27 px for a 100 px cell.
        int cellWidthMid = cellWidth / 2;
        int cellHeightMid = cellHeight / 2;
        float tagRadius = cellWidth * 0.27f;
        for (int i = 0; i < marks.size(); i++) {
            int date = marks.get(i).getDate();
            // Relies on drawDayNumbers having run earlier in the same draw. A date outside
            // 1..dayCount has no entry, and ArrayList.get throws.
            Rect rect = dayRects.get(date - 1);
            int p_x = rect.left + cellWidthMid;
            int p_y = rect.top + cellHeightMid;
            // A sign other than 1, 2 or 3 keeps whatever color tagPaint last had.
            setAnalysisTagType(marks.get(i).getSign());
            canvas.drawCircle(p_x, p_y, tagRadius, tagPaint);
            //把数字也写一下
            canvas.drawText(String.valueOf(date), rect.left + dayTextOffsetX, rect.top + dayTextOffsetY, tagTextPaint);
        }
    }

    /**
     * 绘制1 - 31数字
     */
    private void drawDayNumbers(Canvas canvas) {
        // Before any data dayCount is 0, so nothing is drawn and dayRects keeps its contents.
        if (dayCount <= 0)
            return;
        // With firstWeekday 3 and cellWidth 100, day 1 sits at x 300 in the first row below the
        // header, whose top is cellHeight.
        int left = firstWeekday * cellWidth;//表示开始有几号是从左边的位置排起来
        int top = cellHeight;
        dayRects.clear();
        for (int i = 1; i <= dayCount; i++) {
            canvas.drawText(String.valueOf(i), left + dayTextOffsetX, top + dayTextOffsetY, dayPaint);
            // Rects are added in day order, so day i lands at index i−1.
            dayRects.add(new Rect(left, top, left + cellWidth, top + cellHeight));

            left += cellWidth;
            // After the seventh column the cursor wraps to the next row: in that example days 1–4
            // fill columns 3–6, and day 5 starts at left 0, one cellHeight lower.
            if (left >= cellWidth * weekDays.length) {
                left = 0;
                top += cellHeight;
            }
        }
    }

    private void drawWeekHeader(Canvas canvas) {
        int left = 0;
        for (int i = 0; i < weekDays.length; i++) {
            // dayPaint centers text horizontally, and a baseline of (cellHeight + textHeight)/2
            // centers the glyph in row 0: cellHeight 80 with textHeight 30 gives 55.
            canvas.drawText(weekDays[i], left + cellWidth / 2, (cellHeight + textHeight) / 2, dayPaint);
            left += cellWidth;
        }
    }

    /**
     * 初始化一些资源
     */
    private void initResources() {
        // Decoded once at construction; drawCornerIcon reuses it on every draw.
        cornerIcon = BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.calendarCornerIcon);
        //获取文本高和字号
        Rect rect = new Rect();
        dayPaint.getTextBounds(weekDays[0], 0, weekDays[0].length(), rect);
        textHeight = rect.height();
        //初始化矩形集合
        dayRects = new ArrayList<>();
    }

    /**
     * 初始化画笔
     * 获取对应的颜色,
     * 字号和画笔边框按dp/sp换算成像素
     */
    private void initPaints(Context context) {
        type1Color = ContextCompat.getColor(context, AppResources.ColorIds.type1Color);
        type2Color = ContextCompat.getColor(context, AppResources.ColorIds.type2Color);
        type3Color = ContextCompat.getColor(context, AppResources.ColorIds.type3Color);

        dayColor = ContextCompat.getColor(context, AppResources.ColorIds.dayColor);
        tagTextColor = ContextCompat.getColor(context, AppResources.ColorIds.tagTextColor);

        // A 1 dp stroke and 14 sp text, converted to pixels for the current display.
        int strokeWidth = DisplayUtil.dp2px(context, 1);//这里相当于单位的换算
        int textSize = DisplayUtil.sp2px(context, 14);
        //1-31数字画笔
        dayPaint = new Paint();
        dayPaint.setAntiAlias(true); //抗锯齿
        dayPaint.setDither(true);//防抖动
        dayPaint.setColor(dayColor);
        dayPaint.setStyle(Paint.Style.FILL);
        dayPaint.setStrokeWidth(strokeWidth);
        dayPaint.setTextSize(textSize);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        //标记日期的数字画笔
        tagTextPaint = new Paint();
        tagTextPaint.setAntiAlias(true); //抗锯齿
        tagTextPaint.setDither(true);//防抖动
        tagTextPaint.setColor(tagTextColor);
        tagTextPaint.setStyle(Paint.Style.FILL);
        tagTextPaint.setStrokeWidth(strokeWidth);
        tagTextPaint.setTextSize(textSize);
        tagTextPaint.setTextAlign(Paint.Align.CENTER);
        //标记圆点及图标画笔
        tagPaint = new Paint();
        tagPaint.setAntiAlias(true); //抗锯齿
        tagPaint.setDither(true);//防抖动
        // tagPaint has no fixed color; setAnalysisTagType sets it before each circle.
        tagPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置日历标记点类型
     * 1、2、3分别对应不同颜色
     *
     * @param analysisTagType
     */
    private void setAnalysisTagType(String analysisTagType) {
        // A Java switch on a null String throws NullPointerException, and an unmatched value
        // changes nothing.
        switch (analysisTagType) {
            case "1":
                tagPaint.setColor(type1Color);
                break;
            case "2":
                tagPaint.setColor(type2Color);
                break;
            case "3":
                tagPaint.setColor(type3Color);
                break;
        }
    }

    /**
     * @param firstWeekday 第一个数字离左边的偏移
     * @param dayCount     一个月有几天
     * @param marks        标记日期集合
     */
    public void setCalendarData(String analysisTagType, int firstWeekday, int dayCount, ArrayList<CalendarBean> marks) {

        // Sets tagPaint's color now, though drawTags resets it for each mark from that mark's own
        // sign.
        setAnalysisTagType(analysisTagType);

        this.firstWeekday = firstWeekday;
        this.dayCount = dayCount;
        // marks is kept by reference, so later changes by the caller appear on the next draw.
        this.marks = marks;

        //重新设置日历日期边界集合
        dayRects.clear();
        // Layout is requested because the measured height depends on dayCount and firstWeekday,
        // and a redraw too, since an unchanged size brings no draw of its own.
        requestLayout();//只有在view的尺寸参数发生变化才调用requestLayout，否则调用invalidate
        invalidate();
    }

    /**
     * 绘制日历
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制右下角icon
        drawCornerIcon(canvas);
        //绘制星期标题
        drawWeekHeader(canvas);
        //绘制日期数字
        drawDayNumbers(canvas);
        //绘制标记圆点及数字
        drawTags(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken straight from the spec size, whatever its mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        cellWidth = width / weekDays.length;
        cellHeight = (int) (cellWidth * 0.8f);//设置日期格子的高度的比例
        if (height == 0)
            height = width;

        // Rows are the header, the first week, the full later weeks, plus one for a partial last
        // week. E.g. 31 days from firstWeekday 3: 31 − 4 = 27, 27/7 = 3, +2 = 5, and 27 % 7 = 6
        // adds one, giving 6 rows, or 480 px with cellHeight 80. With dayCount 0 and firstWeekday
        // 0 it yields 1 row, the header only.
        height = (dayCount - (7 - firstWeekday)) / 7 + 2;
        height *= cellHeight;
        if ((dayCount - (7 - firstWeekday)) % 7 > 0) {
            height += cellHeight;
        }

        //日期文字在格子中的偏移
        dayTextOffsetX = cellWidth / 2;
        // Puts the baseline a little below the cell's middle, at half the cell height plus
        // textHeight/2.5, so the digits look vertically centered.
        dayTextOffsetY = cellHeight / 2 + textHeight / 2.5f;
        //设置测量的尺寸
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only ACTION_DOWN is handled. Rect.contains excludes the right and bottom edges and the
        // cells don't overlap, so at most one index is reported per press; that index is
        // zero-based, meaning day i+1.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < dayRects.size(); i++) {
                if (dayRects.get(i).contains((int) x, (int) y)) {
                    TraceLog.debug("点击了" + i);
                    clickListener.onDayItemClick(i);
                }
            }
        }
        // The event still passes to the default View handling, and its return value is returned
        // here.
        return super.onTouchEvent(event);
    }

    /**
     * 设置日历点击事件，回调监听
     */
    public void setCalendarClickListener(MvpBaseView clickListener) {
        this.clickListener = clickListener;
    }
}
