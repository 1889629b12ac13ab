/*
 * Bottom-sheet dialog with year, month and day wheels, where the months and days offered are
 * capped so no date after today can be picked. The caller must supply the year list through
 * setData or setYearData before the wheels are used, because every range calculation parses the
 * selected entry of that list. The wheel callbacks keep yearIndex, monthIndex and dayIndex in step
 * with the wheels and rebuild the dependent month and day lists. On confirm, the three raw entries
 * are joined with dashes and sent to the DialogCallback together with the dialog type. updateData
 * refreshes today's date and rebuilds the lists while keeping the stored indices.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import dialog.callback.DialogCallback;
import listener.OnItemSelectedListener;
import resources.AppResources;
import solrato.log.TraceLog;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DisplayUtil;
import solrato.view.pickerview.lib.WheelView;

/**
 * @desc: 日期选择弹窗
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener {

    private DialogType dialogType;
    /**
     * These hold today's date, loaded by loadToday; they are the upper bound for the month and day
     * lists.
     */
    private int currentYear;
    private int currentDay;
    private int currentMonth;
    private DialogCallback listener;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private int yearIndex;
    private int monthIndex;
    private int dayIndex;
    /**
     * These lists hold raw entries without a unit suffix. The wheels show copies with a unit
     * appended, and onClick reads these raw lists by the stored indices.
     */
    private ArrayList<String> years;
    private ArrayList<String> months;
    private ArrayList<String> days;

    public DatePickerDialog(Context context, DialogCallback listener, DialogType dialogType) {
        super(context, AppResources.StyleIds.bottom_dialog_style);

        // Tapping outside dismisses the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        setContentView(AppResources.LayoutRes.dialog_date_picker);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(context.WINDOW_SERVICE);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans the full display width, is 220dp high, and is pinned to the bottom with
        // the slide animation style.
        lp.width = windowManager.getDefaultDisplay().getWidth() - 0;
        lp.height = DisplayUtil.dpToPx(context, 220);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER_HORIZONTAL);


        Window regionPicker = getWindow();
        regionPicker.getAttributes().gravity = Gravity.BOTTOM;
        regionPicker.setWindowAnimations(AppResources.StyleIds.bottom_dialog_animation);

        this.listener = listener;
        this.dialogType = dialogType;
        (findViewById(AppResources.IdRes.cancel_button)).setOnClickListener(this);
        (findViewById(AppResources.IdRes.confirm_button)).setOnClickListener(this);
        yearWheel = findViewById(AppResources.IdRes.year_wheel);
        monthWheel = findViewById(AppResources.IdRes.month_wheel);
        dayWheel = findViewById(AppResources.IdRes.day_wheel);
        // Only today's date is loaded here; the wheels stay empty until setData supplies the
        // years.
        loadToday();
        setListeners();
    }


    /**
     * Returns the number of days for the selected year and month. When both match today, the count
     * stops at today's day: with today as 2024-03-15, year "2024" and month index 2 give 15.
     * Otherwise February gets 29 when the year number divides by 4 and 28 if not; April, June,
     * September and November get 30; every other month gets 31.
     */
    private int getMaxDay() {
        int currentMaxDay = 31;
        if (currentYear == (Integer.parseInt(years.get(yearIndex))) && currentMonth == monthIndex + 1) {
            currentMaxDay = currentDay;
        } else {
            switch (monthIndex + 1) {
                case 2:
                    currentMaxDay = Integer.parseInt(years.get(yearIndex)) % 4 == 0 ? 29 : 28;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    currentMaxDay = 30;
                    break;
                default:
                    currentMaxDay = 31;
                    break;
            }
        }
        return currentMaxDay;
    }


    /**
     * Returns the months offered for the selected year: the current month's number when it is the
     * current year, for example 3 in March, and otherwise 12.
     */
    private int getMaxMonth() {
        int currentMaxMoth = 12;
        if (currentYear == (Integer.parseInt(years.get(yearIndex)))) {
            currentMaxMoth = currentMonth;
        }
        return currentMaxMoth;
    }


    private void setListeners() {
        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // After a year change the month and day lists are rebuilt, so both indices are
                // read back from the wheels rather than keeping values that could point past the
                // new list ends.
                yearIndex = position;
                updateMonthWheel();
                monthIndex = monthWheel.getCurrentItem();
                dayIndex = dayWheel.getCurrentItem();
            }
        });

        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                monthIndex = position;
                // A month change rebuilds the day list, so the day index is read back from the
                // wheel, for example after moving from a 31-day month to February.
                updateDayWheel();
                dayIndex = dayWheel.getCurrentItem();
            }
        });

        dayWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                dayIndex = position;
            }
        });
    }


    private void updateDayWheel() {
        int currentMaxDay = getMaxDay();
        days.clear();
        for (int i = 0; i < currentMaxDay; i++) {
            // Single digits get a leading zero: i = 0 gives "01" and i = 9 gives "10".
            if (i >= 9) {
                days.add(String.valueOf(i + 1));
            } else {
                days.add("0" + String.valueOf(i + 1));
            }
        }
        dayWheel.setData(appendUnit(days, "日"));
    }


    private void updateMonthWheel() {
        int currentMaxMonth = getMaxMonth();
        months.clear();
        for (int i = 0; i < currentMaxMonth; i++) {
            if (i >= 9) {
                months.add(String.valueOf(i + 1));
            } else {
                months.add("0" + String.valueOf(i + 1));
            }
        }
        monthWheel.setData(appendUnit(months, "月"));
        // The month index is read back before the day count is computed, so getMaxDay uses the
        // month the wheel now shows.
        monthIndex = monthWheel.getCurrentItem();
        int currentMaxDay = getMaxDay();
        days.clear();
        for (int i = 0; i < currentMaxDay; i++) {
            if (i >= 9) {
                days.add(String.valueOf(i + 1));
            } else {
                days.add("0" + String.valueOf(i + 1));
            }
        }
        dayWheel.setData(appendUnit(days, "日"));
    }


    /**
     * 末尾拼接单位文字
     *
     * @param data 数据源
     * @param unit 文字
     */
    public ArrayList<String> appendUnit(ArrayList<String> data, String unit) {
        // A null or empty list comes back as the same object. Otherwise a new list is built and
        // the input is left unchanged, so ["03"] with "月" gives ["03月"].
        if (data == null || data.size() == 0) {
            return data;
        }
        ArrayList<String> newData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            newData.add(data.get(i) + unit);
        }
        return newData;
    }


    /**
     * Refreshes the cached date that caps the wheel ranges. The code compares currentMonth with
     * monthIndex + 1 and uses it as a month count, so it treats the month as 1-based.
     */
    public void loadToday() {
        currentYear = DateUtils2.getYear();//当前年
        currentMonth = DateUtils2.getMonth();//当前月份
        currentDay = DateUtils2.getDayOfMonth();//当前日
    }


    public void setYearData(ArrayList<String> years, int yearIndex) {
        // Selects the given year together with the first month and the first day.
        setData(years, yearIndex, 0, 0);
    }


    public void setData(ArrayList<String> years, int yearIndex, int monthIndex, int dayIndex) {
        TraceLog.debug("二" + yearIndex + "三" + monthIndex + "四" + dayIndex);
        this.years = years;
        // The year must be stored before getMaxMonth and getMaxDay run, because both parse
        // years.get(yearIndex). monthIndex is assigned before getMaxDay for the same reason.
        this.yearIndex = yearIndex;
        yearWheel.setDataAndSelect(appendUnit(years, "年"), this.yearIndex);
        int currentMaxMonth;
        // Fresh lists are created here; the wheel callbacks later clear and refill them, so they
        // depend on this call having run first.
        months = new ArrayList<>();
        currentMaxMonth = getMaxMonth();
        for (int i = 0; i < currentMaxMonth; i++) {
            if (i >= 9) {
                months.add(String.valueOf(i + 1));
            } else {
                months.add("0" + String.valueOf(i + 1));
            }
        }
        this.monthIndex = monthIndex;
        monthWheel.setDataAndSelect(appendUnit(months, "月"), this.monthIndex);
        int currentMaxDay = getMaxDay();
        days = new ArrayList<>();
        for (int i = 0; i < currentMaxDay; i++) {
            if (i >= 9) {
                days.add(String.valueOf(i + 1));
            } else {
                days.add("0" + String.valueOf(i + 1));
            }
        }
        this.dayIndex = dayIndex;
        dayWheel.setDataAndSelect(appendUnit(days, "日"), this.dayIndex);
    }


    @Override
    public void onClick(View v) {
        TraceLog.error("Year:" + yearIndex + "    Month:" + monthIndex);
        if (v.getId() == AppResources.IdRes.confirm_button) {
            StringBuffer time = new StringBuffer();
            // Joins the raw entries, so "2024", "03" and "05" become "2024-03-05". The indices
            // must lie within the current lists, which the wheel callbacks keep in step.
            time.append(years.get(yearIndex)).append("-").append(months.get(monthIndex)).append("-").append(days.get(dayIndex));
            TraceLog.debug("点击时" + time.toString() + "类型" + dialogType);
            listener.onDialogResult(dialogType, time.toString(), null);
        }
        // Both cancel and confirm close the dialog.
        dismiss();
    }


    /**
     * 更新日期
     */
    public void updateData(ArrayList<String> years) {
        // Reloading today first lets the caps move forward when the dialog is reused on a later
        // day; the previously stored indices are reselected as they are.
        loadToday();    //更新当前日期
        int currentMaxMonth;
        int currentMaxDay;
        this.years = years;
        yearWheel.setDataAndSelect(appendUnit(years, "年"), this.yearIndex);
        months = new ArrayList<>();
        currentMaxMonth = getMaxMonth();
        for (int i = 0; i < currentMaxMonth; i++) {
            if (i >= 9) {
                months.add(String.valueOf(i + 1));
            } else {
                months.add("0" + String.valueOf(i + 1));
            }
        }
        monthWheel.setDataAndSelect(appendUnit(months, "月"), this.monthIndex);
        currentMaxDay = getMaxDay();
        days = new ArrayList<>();
        for (int i = 0; i < currentMaxDay; i++) {
            if (i >= 9) {
                days.add(String.valueOf(i + 1));
            } else {
                days.add("0" + String.valueOf(i + 1));
            }
        }
        dayWheel.setDataAndSelect(appendUnit(days, "日"), this.dayIndex);
    }
}
