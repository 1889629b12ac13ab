/*
 * Tests the shared custom views by laying them out by hand, drawing them onto a canvas that
 * records circles, arcs and text, and sending raw touch events. The calendar, pie and crop tests
 * compare what was drawn, reported or moved with numbers worked out from the sizes given. The flow
 * layout test goes through its adapter and bind listener instead. Each test uses the plain
 * Activity from setUp only as a context, under the bare Application the config names.
 */
package com.solrato.andundoctor.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrato.andundoctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mvp.MvpBaseView;
import solrato.mvp_entitybean.attention.CalendarBean;
import solrato.mvp_entitybean.inquiry.PrescriptionCallBackBean.DataBean.ChineseMedicineSortBean.BplistBean;
import solrato.view.cake.PercentPieView;
import solrato.view.calendar.CustomCalendarView;
import solrato.view.cropview.CropBorder;
import solrato.view.cropview.CropImageView;
import solrato.view.flowlayout.FlowBloodPressureAdapter;
import solrato.view.flowlayout.FlowBloodPressureSelection;

/**
 * 共用自定义控件：月历标记和点选、饼图比例、流式标签的选中和清空、裁剪框不出图片
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** 记下画了什么的画布 */
    private static class RecordingCanvas extends Canvas {
        /**
         * Only circle centres are kept, since the calendar test checks position and colour but not
         * radius.
         */
        final List<float[]> circles = new ArrayList<>();
        final List<Integer> circleColors = new ArrayList<>();
        /**
         * Sweep angles are kept in call order, so the pie test can check slice order as well as
         * size.
         */
        final List<Float> sweeps = new ArrayList<>();
        final List<Integer> arcColors = new ArrayList<>();
        /**
         * Only this drawText overload is recorded, so text drawn through other overloads is not
         * seen.
         */
        final List<String> texts = new ArrayList<>();

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            circles.add(new float[]{cx, cy});
            circleColors.add(paint.getColor());
        }

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            sweeps.add(sweepAngle);
            arcColors.add(paint.getColor());
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        /**
         * Bitmaps and lines are dropped unrecorded; no test makes claims about them.
         */
        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
        }
    }

    /**
     * The width is exact; with an UNSPECIFIED height spec from the caller, the view picks its own
     * height.
     */
    private static void layout(View view, int width, int heightSpec) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same moment; each call sends a new single-pointer event
        // through the view's normal touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void calendarMarksTheGivenDaysAndReportsTheDayTapped() {
        CustomCalendarView calendar = new CustomCalendarView(activity);
        final List<Integer> tapped = new ArrayList<>();
        calendar.setCalendarClickListener(new MvpBaseView() {
            @Override
            public void onDayItemClick(int position) {
                // Positions are collected in order, so the assertion proves one tap gave exactly
                // one report.
                tapped.add(position);
            }
        });
        CalendarBean mark = new CalendarBean();
        mark.setDate(5);
        mark.setSign("2");
        // 1 号是星期三，这个月 30 天，5 号有一个第 2 类标记
        calendar.setCalendarData("1", 3, 30, new ArrayList<>(Arrays.asList(mark)));
        // The width of 700 fixes the cell sizes below, and the height is left to the calendar.
        layout(calendar, 700, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        RecordingCanvas canvas = new RecordingCanvas();
        calendar.draw(canvas);

        // Seven columns give 700 / 7 = 100 px per cell.
        int cell = 700 / 7;
        // Rows are 80% of the cell width: 80 px.
        int cellHeight = (int) (cell * 0.8f);
        // 5 号在第 2 周的星期日那一格
        assertEquals(1, canvas.circles.size());
        // Day 5 sits in the first column, whose centre x is 100 / 2 = 50.
        assertEquals(cell / 2f, canvas.circles.get(0)[0], 0.5f);
        // Its row index is 2, so centre y = 2 × 80 + 80 / 2 = 200.
        assertEquals(2 * cellHeight + cellHeight / 2f, canvas.circles.get(0)[1], 0.5f);
        // The mark with sign "2" is drawn in the type2Color resource.
        assertEquals(ContextCompat.getColor(activity, R.color.type2Color), (int) canvas.circleColors.get(0));

        // 点 12 号（第 3 周的星期日）
        touch(calendar, MotionEvent.ACTION_DOWN, cell / 2f, 3 * cellHeight + cellHeight / 2f);
        // Tapping day 12 reports position 11, one less than the day number.
        assertEquals(Arrays.asList(11), tapped);
    }

    @Test
    public void pieSharesFollowItsData() {
        PercentPieView pie = new PercentPieView(activity);
        // 600 by 600, both exact.
        layout(pie, 600, View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pie.setDataWithColors(new int[]{1, 3, 0}, new String[]{"异常", "正常", "总数"}, new int[]{Color.RED, Color.GREEN, Color.GRAY});
        RecordingCanvas canvas = new RecordingCanvas();
        // Shares come from 1 + 3 = 4: 1/4 of 360 is 90 and 3/4 is 270, each drawn half a degree
        // longer, giving 90.5 and 270.5. The zero third value gets no arc.
        pie.draw(canvas);
        // 扇形多画半度补缝
        assertEquals(Arrays.asList(90.5f, 270.5f), canvas.sweeps);
        assertEquals(Arrays.asList(Color.RED, Color.GREEN), canvas.arcColors);
        // Percent labels have no decimals and come in slice order.
        assertEquals(Arrays.asList("25%", "75%"), canvas.texts);

        // Reversing the values reverses the sweeps and labels, so the slices follow the data
        // order.
        pie.setDataWithColors(new int[]{3, 1, 0}, new String[]{"异常", "正常", "总数"}, new int[]{Color.RED, Color.GREEN, Color.GRAY});
        // A fresh canvas records only the second draw.
        canvas = new RecordingCanvas();
        pie.draw(canvas);
        assertEquals(Arrays.asList(270.5f, 90.5f), canvas.sweeps);
        assertEquals(Arrays.asList("75%", "25%"), canvas.texts);
    }

    private static BplistBean tag(String name) {
        BplistBean bean = new BplistBean();
        bean.setClassification(name);
        bean.setContent(name + "内容");
        return bean;
    }

    @Test
    public void flowLayoutSelectsTheTappedTagAndClears() {
        FlowBloodPressureSelection flow = new FlowBloodPressureSelection(activity);
        final FlowBloodPressureAdapter adapter = new FlowBloodPressureAdapter(activity);
        flow.setAdapter(adapter);
        final List<BplistBean> tags = new ArrayList<>(Arrays.asList(tag("偏低"), tag("正常"), tag("偏高")));
        final List<String> picked = new ArrayList<>();
        // The listener runs when a tag is tapped; it marks only that tag as selected and asks the
        // adapter to restyle every item.
        adapter.setBindListener(new FlowBloodPressureAdapter.ItemBindListener() {
            @Override
            public void bindItem(FlowBloodPressureAdapter a, TextView item, String str, int pos) {
                // Position and text are recorded, so the test sees exactly which tag the tap
                // reported.
                picked.add(pos + ":" + str);
                for (int i = 0; i < tags.size(); i++) {
                    tags.get(i).setSelective(i == pos);
                }
                a.styleItems(tags);
            }
        });
        adapter.setItems(tags);
        layout(flow, 1080, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // One child view per tag: three tags, three children.
        assertEquals(3, flow.getChildCount());

        flow.getChildAt(2).performClick();
        assertEquals(Arrays.asList("2:偏高"), picked);
        // The selected tag has white text, while an unselected one keeps #597EF7.
        assertEquals(Color.WHITE, ((TextView) flow.getChildAt(2)).getCurrentTextColor());
        assertEquals(Color.parseColor("#597EF7"), ((TextView) flow.getChildAt(0)).getCurrentTextColor());

        // clearItems empties both the adapter's list and the layout's children.
        adapter.clearItems();
        assertEquals(0, flow.getChildCount());
        assertTrue(adapter.getItems().isEmpty());
    }

    /**
     * CropBorder positions belong to enum constants, so they are one shared set of values that
     * this check reads after the drags.
     */
    private static void assertFrameInside(float left, float top, float right, float bottom) {
        assertTrue(CropBorder.LEFT.getPosition() >= left);
        assertTrue(CropBorder.TOP.getPosition() >= top);
        assertTrue(CropBorder.RIGHT.getPosition() <= right);
        assertTrue(CropBorder.BOTTOM.getPosition() <= bottom);
    }

    @Test
    public void cropBorderStaysInsideTheImage() {
        CropImageView crop = new CropImageView(activity);
        // A 400 × 200 image in a 400 × 400 view.
        crop.setImageBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(crop, new FrameLayout.LayoutParams(400, 400));
        // The image fits the width at 400, and its 200 px height is centred with 100 px above and
        // below, giving (0,100)-(400,300).
        layout(parent, 400, View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // 图片居中显示在 (0,100)-(400,300)，裁剪框从正中的方框开始
        assertFrameInside(0, 100, 400, 300);

        // 拖着整个框往右下角一直走
        float x = (CropBorder.LEFT.getPosition() + CropBorder.RIGHT.getPosition()) / 2;
        // Pressing at the frame's centre grabs the whole frame rather than an edge or corner.
        float y = (CropBorder.TOP.getPosition() + CropBorder.BOTTOM.getPosition()) / 2;
        touch(crop, MotionEvent.ACTION_DOWN, x, y);
        // Twenty moves of 25 px carry the finger 500 px right and down, far past the image.
        for (int i = 1; i <= 20; i++) {
            touch(crop, MotionEvent.ACTION_MOVE, x + 25 * i, y + 25 * i);
        }
        touch(crop, MotionEvent.ACTION_UP, x + 500, y + 500);
        assertFrameInside(0, 100, 400, 300);
        // A right edge beyond 370, within 30 px of the image's edge at 400, shows the frame really
        // moved into the corner and did not simply stay put.
        assertTrue(CropBorder.RIGHT.getPosition() > 370);

        // 拉左上角往外放大
        float width = CropBorder.getWidth();
        // Pressing 5 px inside the top-left corner grabs the corner rather than the whole frame.
        float cx = CropBorder.LEFT.getPosition() + 5;
        float cy = CropBorder.TOP.getPosition() + 5;
        touch(crop, MotionEvent.ACTION_DOWN, cx, cy);
        // Twenty steps of 20 px pull the corner 400 px up and left.
        for (int i = 1; i <= 20; i++) {
            touch(crop, MotionEvent.ACTION_MOVE, cx - 20 * i, cy - 20 * i);
        }
        touch(crop, MotionEvent.ACTION_UP, cx - 400, cy - 400);
        assertFrameInside(0, 100, 400, 300);
        // The width after the drag is larger than before it, so pulling the corner grew the frame
        // instead of moving it.
        assertTrue(CropBorder.getWidth() > width);
    }
}
