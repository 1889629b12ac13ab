/*
 * Bottom-sheet dialog with year and month wheels for picking a year-month no later than the
 * current month, with an optional check against an end date. setData supplies the year list, the
 * initial indices and the end date. The wheel callbacks keep yearIndex and monthIndex in step and
 * rebuild the month list when the year changes. On confirm, the raw year and month are joined as
 * "yyyy-MM" and passed to the DialogCallback. The one exception is when an end date other than 至今
 * is set and is earlier than the pick; then a centered toast is shown instead. Both buttons
 * dismiss the dialog.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;

import dialog.callback.DialogCallback;
import listener.OnItemSelectedListener;
import resources.AppResources;
import solrato.log.TraceLog;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DisplayUtil;
import solrato.view.pickerview.lib.WheelView;

/**
 * @desc: 年月选择弹窗
 */
public class ExpiryDatePickerDialog extends Dialog implements View.OnClickListener {

    private DialogType dialogType;
    private int currentYear;
    private int currentDay;
    private int currentMonth;
    private DialogCallback listener;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private ArrayList<String> years;
    private ArrayList<String> months;
    private ArrayList<String> days;
    private int yearIndex;
    private int monthIndex;
    private int maxDay;  //能显示的最大的月份数字
    /**
     * This value is compared with the pick in onClick; null, empty or 至今 skips the comparison.
     */
    private String endDate;        //结束时间
    private Context context;

    /**
     * The toast is kept between confirms, so repeated rejections reuse one toast instead of
     * creating a new one each time.
     */
    private Toast toast;

    public ExpiryDatePickerDialog(Context context, DialogCallback listener, DialogType dialogType) {
        super(context, AppResources.StyleIds.bottom_dialog_style);

        // Tapping outside dismisses the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        setContentView(AppResources.LayoutRes.dialog_year_month_picker);
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(context.WINDOW_SERVICE);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans the full display width, is 220dp high, and uses bottom gravity with the
        // slide animation style.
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
        // The wheels stay empty until setData or setYearData supplies the years.
        loadToday();
        setListeners();
    }


    /**
     * Returns the month count for the selected year: the current month's number when it is the
     * current year, for example 5 in May, and otherwise 12.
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
                // Changing the year rebuilds the month list, so the month index is read back from
                // the wheel rather than keeping a value that could exceed a shorter list.
                yearIndex = position;
                TraceLog.debug("滑动到的年是---"+years.get(yearIndex));
                updateMonthWheel();
                monthIndex = monthWheel.getCurrentItem();
            }
        });

        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                monthIndex = position;
            }
        });

    }


    /**
     * Applies the same cap as getMaxMonth, computed inline. It clears and refills the existing
     * months list, so setData must have created that list first.
     */
    private void updateMonthWheel() {
        int currentMaxMonth;
        if (currentYear == (Integer.parseInt(years.get(yearIndex)))) {
            currentMaxMonth = currentMonth;
        } else {
            currentMaxMonth = 12;
        }
        TraceLog.debug("------滑动年，设置月---------"+currentMaxMonth);
        months.clear();
        for (int i = 0; i < currentMaxMonth; i++) {
            if (i >= 9) {
                months.add(String.valueOf(i + 1));
            } else {
                months.add("0" + String.valueOf(i + 1));
            }
        }
        monthWheel.setData(appendUnit(months, "月"));
    }


    /**
     * 比较结束和开始时间
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return true 开始时间不晚于结束时间  false 开始时间晚于结束时间
     */
    private boolean isNotAfterEnd(String startTime, String endTime) {
        boolean retult = false;
        // The last character of the end date is dropped and 年 becomes a dash, so "2020年05月"
        // becomes "2020-05", matching the "yyyy-MM" form of the pick.
        endTime = endTime.substring(0, endTime.length() - 1);
        endTime = endTime.replace("年", "-");
        if (startTime.equals(endTime)) {
            retult = true;
        } else {
            // Plain string comparison gives date order here because both sides share the same
            // zero-padded layout: "2020-03" against "2020-05" gives true, and "2021-01" against
            // "2020-05" gives false.
            retult = startTime.compareTo(endTime) < 0 ? true : false;
        }
        return retult;
    }

    /**
     * 年字段工具，主要加上"年"字
     *
     * @param data 数据源
     * @param unit 文字
     */
    public ArrayList<String> appendYearSuffix(ArrayList<String> data, String unit) {
        // Same behaviour as appendUnit: null or empty input is returned as it is, and anything
        // else yields a new list with the suffix added to each entry.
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
     * 末尾拼接单位文字，月份字段工具
     *
     * @param data 数据源
     * @param unit 文字
     */
    public ArrayList<String> appendUnit(ArrayList<String> data, String unit) {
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
     * 获取用户当前日期
     */
    public void loadToday() {
        // These cached values cap the month wheel; in this dialog currentDay is only logged.
        currentYear = DateUtils2.getYear();//当前年
        currentMonth = DateUtils2.getMonth();//当前月份
        currentDay = DateUtils2.getDayOfMonth();//当前日
        TraceLog.debug("year:" + currentYear + "    month:" + currentMonth + "day:" + currentDay);
    }

    /**
     * 设置年月数据源
     *
     * @param years     年份数据源
     * @param yearIndex 年份数据下标
     */
    public void setYearData(ArrayList<String> years, int yearIndex) {
        // Selects the given year and the first month with no end date, so confirm never checks the
        // order.
        setData(years, yearIndex, 0, 0, null);
    }

    /**
     * 设置年月数据源
     *
     * @param years      年份数据源
     * @param yearIndex  年份数据下标
     * @param monthIndex 月份数据下标
     * @param dayIndex   日期（天）数据下标
     * @param endDate    结束时间
     */
    public void setData(ArrayList<String> years, int yearIndex, int monthIndex, int dayIndex, String endDate) {
        TraceLog.debug("年" + yearIndex + "月" + monthIndex + "日" + dayIndex);
        this.years = years;
        // yearIndex must be set before getMaxMonth runs, because it parses years.get(yearIndex).
        this.yearIndex = yearIndex;
        this.endDate = endDate;
        yearWheel.setDataAndSelect(appendYearSuffix(years, "年"), this.yearIndex);

        TraceLog.debug("当前设置的年是----" + this.years.get(this.yearIndex) + "----结束时间是-----" + this.endDate);
        months = new ArrayList<>();
        // Here maxDay holds the month count, for example 5 when the selected year is the current
        // year and today falls in May.
        maxDay = getMaxMonth();
        for (int i = 0; i < maxDay; i++) {
            if (i >= 9) {
                months.add(String.valueOf(i + 1));
            } else {
                months.add("0" + String.valueOf(i + 1));
            }
        }

        this.monthIndex = monthIndex;
        monthWheel.setDataAndSelect(appendUnit(months, "月"), this.monthIndex);

    }


    @Override
    public void onClick(View v) {
        TraceLog.error("Year:" + yearIndex + "    Month:" + monthIndex);
        if (v.getId() == AppResources.IdRes.confirm_button) {
            StringBuffer time = new StringBuffer();
            // Uses the raw entries without units, so "2020" and "03" give "2020-03".
            time.append(years.get(yearIndex)).append("-").append(months.get(monthIndex));
            TraceLog.debug("点击时" + time.toString() + "类型" + dialogType);
            if (TextUtils.isEmpty(endDate)) {  //结束时间为空
                listener.onDialogResult(dialogType, time.toString(), null);
            } else {
                if ("至今".equals(endDate)) {              //结束时间为至今
                    listener.onDialogResult(dialogType, time.toString(), null);
                } else {                        //比较所选年月是否晚于结束年月
                    // When the pick is later than the end date, no result is delivered; the toast
                    // is shown and the dialog still closes below.
                    if (isNotAfterEnd(time.toString(), endDate)) {
                        listener.onDialogResult(dialogType, time.toString(), null);
                    } else {
                        if (toast == null) {
                            toast = Toast.makeText(context, "离职时间不能早于入职时间", Toast.LENGTH_SHORT);
                        } else {
                            toast.setText("离职时间不能早于入职时间");
                        }
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        }
        // This runs for cancel, for confirm and for rejected picks alike.
        dismiss();
    }


    /**
     * 更新日期
     */
    public void updateData(ArrayList<String> years) {
        // Refreshes today's date, rebuilds the year and month lists, and reselects the stored
        // indices in them.
        loadToday();    //更新当前日期
        int currentMaxMonth;
        this.years = years;
        yearWheel.setDataAndSelect(appendYearSuffix(years, "年"), this.yearIndex);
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
    }
}
