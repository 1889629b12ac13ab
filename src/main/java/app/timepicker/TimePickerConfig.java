/*
 * Holds every setting for a wheel-based date or time picker as public mutable fields with
 * defaults; the constructor only chooses which layout resource the picker uses. Callers create it
 * with TYPE_DATE or TYPE_TIME, then assign labels, listeners, date ranges, colors and sizes
 * directly. Nothing here validates or copies the assigned values, so later writes through any
 * reference are seen by every holder of the same object.
 */
package app.timepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;

import java.util.Calendar;

import app.AppResources;
import app.picker.DateFormatter;
import app.picker.InquiryAccessListener;
import app.picker.WheelLayout;

import listener.OnTimeSelectListener;
import listener.PickerItemListener;
import listener.TimeSelectListener;

import solrato.view.pickerview.lib.WheelView;

/**
 * 对应时间部件的配置类
 */
public class TimePickerConfig {

    /**
     * Private defaults reused by the public color fields below, so changing one constant changes
     * every field initialized from it; DEFAULT_CENTER_COLOR, for example, feeds both
     * textColorConfirm and textColorCancel.
     */
    private static final int DEFAULT_CENTER_COLOR = 0xFF057DFF;
    private static final int DEFAULT_DIVIDER_COLOR = 0xFFF5F5F5;
    private static final int DEFAULT_BG_COLOR = 0xFF000000;
    private static final int DEFAULT_WHITE = 0xFFFFFFFF;
    /**
     * Only TYPE_DATE is tested in the constructor, so TYPE_TIME and any other int fall through to
     * the time layout.
     */
    public static final int TYPE_DATE = 1;
    public static final int TYPE_TIME = 2;

    // 各滚轮的单位文字
    public String labelYear, labelMonth, labelDay, labelHours, labelMinutes, labelSeconds;
    /**
     * Six offsets paired with the six label strings above; nothing in this class reads them, and
     * they start at 0.
     */
    public int yearOffset, monthOffset, dayOffset, hourOffset, minuteOffset, secondOffset;
    public ViewGroup contentContainer;
    public Context context;

    // Text
    public String confirmText, cancelText, titleText;

    // 回调接口
    public PickerItemListener itemClickListener;
    public TimeSelectListener timeSelectListener;
    public OnTimeSelectListener timeSelectCallback;
    public InquiryAccessListener timeFormatter;
    public WheelLayout wheelLayout;
    public DateFormatter dateFormatter;

    public String firstLabel, secondLabel, thirdLabel;
    public boolean isDialog;
    /**
     * Both cancel flags default to true; a caller must set each to false explicitly to turn it
     * off.
     */
    public boolean cancelable = true;
    public boolean outsideCancelable = true;
    public int dividerWidth;
    public int itemsVisibleCount = 5;
    public int firstSelected, secondSelected, thirdSelected;
    public int firstOffset, thirdOffset;
    /**
     * Calendar references are stored as given and stay null until assigned; startYear and endYear
     * are separate ints and are not derived from these.
     */
    public Calendar startDate, endDate, currentDate;
    public int startYear, endYear;
    public boolean isShowYear = false;
    public boolean isShowMonth = false;
    public boolean isShowDay = false;
    public boolean isShowTime = false;
    /**
     * The field initializer builds a new array for each instance, so changing one config's flags
     * leaves other configs untouched; by default the first three of the six are on.
     */
    public boolean[] visibleItems = {true, true, true, false, false, false};
    public boolean isLunar = false;
    /**
     * isCyclic defaults to false while isCyclicWheel defaults to true; the two are independent
     * fields and setting one does not change the other.
     */
    public boolean isCyclic = false;
    public int textGravity = Gravity.CENTER;

    // 默认颜色
    public int textColorConfirm = DEFAULT_CENTER_COLOR;
    public int textColorCancel = DEFAULT_CENTER_COLOR;
    public int textColorTitle = DEFAULT_BG_COLOR;
    public int bgColorWheel = DEFAULT_WHITE;
    public int bgColorTitle = DEFAULT_DIVIDER_COLOR;

    // 默认字体大小
    public int buttonTextSize = 17;
    /**
     * Like buttonTextSize, these sizes are plain ints with no unit attached in this class.
     */
    public int titleSize = 14;
    public int labelSize = 18;
    public int contentSize = 18;

    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int backgroundColor = DEFAULT_WHITE;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCyclicWheel = true;
    public boolean isSelectedCenter = false;
    public Typeface typeface = Typeface.MONOSPACE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int layoutRes;

    /**
     * Picks the layout from the type: 1 (TYPE_DATE) gives layout_date_picker, while 2 or any other
     * value such as 0 gives layout_time_picker; every other field keeps its initializer default.
     */
    public TimePickerConfig(int type) {
        if (type == TYPE_DATE) {
            layoutRes = AppResources.LayoutRes.layout_date_picker;
        } else {
            layoutRes = AppResources.LayoutRes.layout_time_picker;
        }
    }
}
