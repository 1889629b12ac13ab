/*
 * A bottom dialog driven by a TimePickerConfig. The constructor inflates the layout, applies texts
 * and colours, and shows or hides the six wheels per visibleItems; initWheels then fills the year,
 * month, day, hour, minute and second wheels and selects the configured or current time. The year
 * wheel is offset from startYear, month is zero-based and day is index plus one. Every selection
 * change goes to timeSelectListener; submit passes the chosen Date to timeSelectCallback, and
 * either button closes the dialog.
 */
package solrato.view.picker.widget;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solrato.andundoctor.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.timepicker.TimePickerConfig;
import listener.OnItemSelectedListener;
import solrato.view.pickerview.lib.WheelView;

/**
 * 时间选择器：按 TimePickerConfig.visibleItems 显示年、月、日、时、分、秒滚轮，
 * 点“确定”把选中的时间交给 timeSelectCallback
 */
public class TimePickerView extends Dialog implements View.OnClickListener {
    private final TimePickerConfig config;
    /**
     * The order is year, month, day, hour, minute, second, matching both the ids array and
     * visibleItems.
     */
    private final WheelView[] wheels = new WheelView[6];
    private final int[] starts = new int[6];
    private final View submitView;
    /**
     * This is the year shown at wheel index 0; maxDay and getSelectedTime add the wheel position
     * to it.
     */
    private int startYear;
    private int endYear;

    public TimePickerView(TimePickerConfig config) {
        super(config.context, R.style.bottomDialog);
        this.config = config;
        View content = LayoutInflater.from(config.context).inflate(config.layoutRes, null);
        setContentView(content);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        // Full width with bottom gravity docks the dialog at the bottom of the screen.
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        setCancelable(config.cancelable);
        setCanceledOnTouchOutside(config.outsideCancelable);

        TextView title = content.findViewById(R.id.timepicker_title);
        TextView cancel = content.findViewById(R.id.timepicker_cancel);
        TextView submit = content.findViewById(R.id.timepicker_submit);
        // Kept so that timeSelectCallback receives the submit view along with the date.
        submitView = submit;
        title.setText(config.titleText == null ? "" : config.titleText);
        title.setTextColor(config.textColorTitle);
        // A null or empty confirm or cancel text keeps the layout's own label.
        if (!TextUtils.isEmpty(config.confirmText)) {
            submit.setText(config.confirmText);
        }
        if (!TextUtils.isEmpty(config.cancelText)) {
            cancel.setText(config.cancelText);
        }
        submit.setTextColor(config.textColorConfirm);
        cancel.setTextColor(config.textColorCancel);
        content.findViewById(R.id.timepicker_top).setBackgroundColor(config.bgColorTitle);
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        if (config.itemClickListener != null) {
            // customLayout runs after the default setup, so the caller can still change any view
            // in the content.
            config.itemClickListener.customLayout(content);
        }

        int[] ids = {R.id.timepicker_year, R.id.timepicker_month, R.id.timepicker_day,
                R.id.timepicker_hour, R.id.timepicker_minute, R.id.timepicker_second};
        for (int i = 0; i < 6; i++) {
            wheels[i] = content.findViewById(ids[i]);
            // Hidden wheels still get data and still feed getSelectedTime; with only hour and
            // minute shown, the date part comes from the date wheels' initial selection.
            wheels[i].setVisibility(config.visibleItems[i] ? View.VISIBLE : View.GONE);
            wheels[i].setBackgroundColor(config.backgroundColor);
            wheels[i].setTextColorCenter(config.textColorCenter);
            wheels[i].setTextColorOut(config.textColorOut);
            wheels[i].setDividerColor(config.dividerColor);
        }
        // This must run after the loop above, because it reads the wheels found there.
        initWheels();
    }

    private void initWheels() {
        Calendar current = config.currentDate != null ? config.currentDate : Calendar.getInstance();
        // The range is chosen in order: both dates, then both non-zero years, then 1900 to 2100.
        // Only the year fields of startDate and endDate are used.
        if (config.startDate != null && config.endDate != null) {
            startYear = config.startDate.get(Calendar.YEAR);
            endYear = config.endDate.get(Calendar.YEAR);
        } else if (config.startYear != 0 && config.endYear != 0) {
            startYear = config.startYear;
            endYear = config.endYear;
        } else {
            startYear = 1900;
            endYear = 2100;
        }
        starts[0] = startYear;
        starts[1] = 1;
        starts[2] = 1;
        wheels[0].setDataWithSelection(numbers(startYear, endYear, label(config.labelYear, "年")),
                current.get(Calendar.YEAR) - startYear);
        // Calendar.MONTH is zero-based, so it matches the wheel index for the entries 01 to 12.
        wheels[1].setDataWithSelection(numbers(1, 12, label(config.labelMonth, "月")), current.get(Calendar.MONTH));
        // The day wheel is built after the year and month wheels are set, because maxDay reads
        // their current items.
        wheels[2].setDataWithSelection(numbers(1, maxDay(), label(config.labelDay, "日")),
                current.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setDataWithSelection(numbers(0, 23, label(config.labelHours, "时")), current.get(Calendar.HOUR_OF_DAY));
        wheels[4].setDataWithSelection(numbers(0, 59, label(config.labelMinutes, "分")), current.get(Calendar.MINUTE));
        wheels[5].setDataWithSelection(numbers(0, 59, label(config.labelSeconds, "秒")), current.get(Calendar.SECOND));

        OnItemSelectedListener dayUpdater = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // 年、月变了，日的天数跟着变，选中的日不超过当月天数
                int day = wheels[2].getCurrentItem();
                // Rebuilding with the old index clamps it: on day 31 (index 30), switching to
                // February 2023 gives 28 entries, and index 27 selects day 28.
                wheels[2].setDataWithSelection(numbers(1, maxDay(), label(config.labelDay, "日")), day);
                notifyChanged();
            }
        };
        wheels[0].setOnItemSelectedListener(dayUpdater);
        wheels[1].setOnItemSelectedListener(dayUpdater);
        OnItemSelectedListener changed = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                notifyChanged();
            }
        };
        for (int i = 2; i < 6; i++) {
            wheels[i].setOnItemSelectedListener(changed);
        }
    }

    private void notifyChanged() {
        if (config.timeSelectListener != null) {
            config.timeSelectListener.onTimeSelectChanged(getSelectedTime().getTime());
        }
    }

    private static String label(String label, String defaultLabel) {
        return label == null ? defaultLabel : label;
    }

    private static List<String> numbers(int from, int to, String label) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Values below 10 get a leading zero before the label, so 5 with "月" gives "05月".
            list.add((i < 10 ? "0" + i : String.valueOf(i)) + label);
        }
        return list;
    }

    private int maxDay() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time so only the set fields count; day 1 keeps the date inside
        // the chosen month. Index 1 in 2024 gives February 2024, which has 29 days.
        calendar.clear();
        calendar.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 滚轮当前选中的时间
     */
    private Calendar getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first leaves milliseconds at zero, so the result carries only the six wheel
        // fields.
        calendar.clear();
        calendar.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem() + 1,
                wheels[3].getCurrentItem(), wheels[4].getCurrentItem(), wheels[5].getCurrentItem());
        return calendar;
    }

    @Override
    public void onClick(View v) {
        // Only the submit button with a callback reports the time; cancel and submit both dismiss.
        if (v.getId() == R.id.timepicker_submit && config.timeSelectCallback != null) {
            config.timeSelectCallback.onTimeSelect(getSelectedTime().getTime(), submitView);
        }
        dismiss();
    }
}
