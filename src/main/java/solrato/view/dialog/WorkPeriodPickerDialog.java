/*
 * A year and month picker anchored to the bottom of the screen for work periods. It reports either
 * a year-month string or the year entry 至今 on its own. The caller fills the wheels through
 * setYears, setDate or updateYears, after the constructor has loaded the current date. The month
 * wheel lists 01 to 12, cut to the current month when the selected year equals the current year.
 * The year and month indexes live in fields that the wheel listeners update and confirm reads.
 * When a start time is given, confirm compares it with the pick as strings and shows a toast
 * instead of reporting if the pick is earlier.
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
import resource.AppResources;
import solrato.log.TraceLog;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DisplayUtil;
import solrato.view.pickerview.lib.WheelView;

/**
 * 有两个滚动列表的日期选择---工作经历专用
 */
public class WorkPeriodPickerDialog extends Dialog implements View.OnClickListener {
    private ArrayList<String> years;// 显示的年份数据
    private ArrayList<String> months;// 显示的月份数据
    private ArrayList<String> unusedList;// 未使用的数据
    private int yearIndex, monthIndex;// 设置默认选择的年月
    /**
     * Filled in the constructor and again in updateYears; year and month drive the month cut, and
     * currentDay is only logged.
     */
    private int currentYear, currentMonth, currentDay;
    private WheelView yearWheel, monthWheel;// 年月的控件
    private WheelView unusedWheel;
    private int maxMonth;//当前最大到几月
    /**
     * Fixed at construction and passed back with every result.
     */
    private DialogType dialogType;

    private DialogCallback listener;// 回调
    // 为2时年份列表最后一项不拼“年”字
    private int dateType = 0;

    /**
     * One toast is kept and reused, so repeated errors replace its text instead of building a new
     * toast each time.
     */
    private Toast toast;
    private Context context;

    private String startTime;//从外界传递的开始时间，如果不为空，则自行比较

    /**
     * @param context  上下文
     * @param listener 确定按钮的回调
     * @param type     标识这确定按钮是谁调用的，在回调时需要判断那个按钮被点击
     */
    public WorkPeriodPickerDialog(Context context, DialogCallback listener, DialogType type) {
        super(context, AppResources.StyleIds.bottom_dialog);
        setCanceledOnTouchOutside(true);
        setContentView(AppResources.LayoutRes.dialog_work_period_picker);
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = windowManager.getDefaultDisplay().getWidth(); // 宽度
        lp.height = DisplayUtil.dpToPx(context, 220.0F);

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogWindow.getAttributes().gravity = Gravity.BOTTOM;
        dialogWindow.setWindowAnimations(AppResources.StyleIds.bottom_dialog_anim); // 添加动画

        this.listener = listener;
        //设置点击监听
        this.dialogType = type;
        findViewById(AppResources.IdRes.work_period_cancel).setOnClickListener(this);
        findViewById(AppResources.IdRes.work_period_confirm).setOnClickListener(this);

        yearWheel = (WheelView) findViewById(AppResources.IdRes.work_period_year);// 年
        monthWheel = (WheelView) findViewById(AppResources.IdRes.work_period_month);// 月

        // The current date must be loaded before any year list arrives, because getMaxMonth
        // compares the selected year with currentYear.
        loadCurrentDate();
        setListeners();// 设置显示和选中监听
    }

    //选中的是今年则最大到当前月，否则12个月
    private int getMaxMonth() {
        // Parses the selected entry as a number, so it must not be called while 至今 is selected, or
        // Integer.parseInt throws. If the current year is Y and the current month is 5, entry Y
        // gives 5 and any other year gives 12.
        if (currentYear == Integer.parseInt(years.get(yearIndex))) {
            return currentMonth;
        } else {
            return 12;
        }
    }

    /**
     * 年月滚动监听
     */
    private void setListeners() {
        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // 获取当前年 不一定是 当前 获取下标
                yearIndex = index;
                TraceLog.debug("滑动到的年是---" + years.get(yearIndex));
                // Selecting 至今 hides the month wheel and leaves monthIndex as it was. Any other
                // year rebuilds the months and takes monthIndex from the wheel.
                if ("至今".equals(years.get(yearIndex))) {
                    monthWheel.setVisibility(View.GONE);
                } else {
                    monthWheel.setVisibility(View.VISIBLE);
                    updateMonthWheel(); // 滑动年。是改月
                    // Re-reads the index after the wheel's data changed, so monthIndex follows the
                    // list now shown, which may be shorter than before.
                    monthIndex = monthWheel.getCurrentItem();
                }
            }
        });

        // 月监听
        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // 获取当前月 不一定是 当前月
                monthIndex = index;

            }
        });
    }

    /**
     * 设置月 根据年得到月
     */
    private void updateMonthWheel() {
        // Applies the same cut as getMaxMonth, then rebuilds the shared months list in place, so
        // onClick reads the new entries.
        int tmaxMonth = 0;
        if (currentYear == Integer.parseInt(years.get(yearIndex))) {
            tmaxMonth = currentMonth;
        } else {
            tmaxMonth = 12;
        }
        TraceLog.debug("------滑动年，设置月---------" + tmaxMonth);
        months.clear();
        for (int i = 0; i < tmaxMonth; i++) {
            // Pads months 1 to 9 with a zero: index 0 gives 01 and index 9 gives 10.
            if (i >= 9) {
                months.add(String.valueOf(i + 1));
            } else {
                months.add("0" + String.valueOf(i + 1));
            }
        }
        // The wheel shows copies with 月 added, while months keeps the bare numbers that onClick
        // puts into the result.
        monthWheel.setData(appendSuffixToAll(months, "月"));
    }

    //判断传递过来的开始时间与离职时间    不能  离职日期早于入职日期
    private boolean isNotEarlier(String startTime, String s) {
        // Drops the last character of startTime and turns 年 into a dash, so a start text shaped
        // like YYYY年03月 becomes YYYY-03. The check that follows compares strings by character,
        // which orders correctly only while both sides use this zero-padded year-month form.
        String temp = startTime.substring(0, startTime.length() - 1);
        String no = temp.replace("年", "-");
        //内天正好相等入职时间是离职时间相等，可以添加
        if (no.equals(s)) {
            // An end equal to the start counts as valid.
            return true;
        }
        //此时开始时间小于当前滑动时间
        return no.compareTo(s) < 0;
    }

    //显示的年份 给年后面拼个“年”字
    public ArrayList<String> appendYearSuffix(ArrayList<String> list, String symbol) {
        // A null or empty list is returned as the same object. With dateType 2, only the last
        // entry stays without 年, so in three entries a trailing 至今 stays bare.
        if (null != list && list.size() != 0) {
            TraceLog.debug(list.size() + "年数据---------");
            ArrayList<String> newData = new ArrayList<String>();
            if (dateType == 2) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        newData.add(list.get(i));
                    } else {
                        newData.add(list.get(i) + symbol);
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    newData.add(list.get(i) + symbol);
                }
            }
            return newData;
        } else {
            return list;
        }
    }

    /**
     * Adds the suffix to every entry in a new list; a null or empty list is returned unchanged.
     */
    public ArrayList<String> appendSuffixToAll(ArrayList<String> list, String symbol) {
        if (null != list && list.size() != 0) {
            ArrayList<String> newData = new ArrayList<String>();
            for (int i = 0; i < list.size(); i++) {
                newData.add(list.get(i) + symbol);
            }
            return newData;
        } else {
            return list;
        }
    }

    /**
     * 加载当前时间
     */
    public void loadCurrentDate() {

        // These values set the month cut in getMaxMonth and updateMonthWheel.
        currentYear = DateUtils2.getYear();
        currentMonth = DateUtils2.getMonth();
        currentDay = DateUtils2.getDayOfMonth();
        TraceLog.debug("year:" + currentYear + "    month:" + currentMonth
                + "day:" + currentDay);
    }

    /**
     * 设置年
     *
     * @param years     年的数据源
     * @param yearIndex 默认显示的年下标
     */
    public void setYears(ArrayList<String> years, int yearIndex) {
        // Passes month index 0, dateType 0 and no start time, so confirm reports without any order
        // check.
        setDate(years, yearIndex, 0, 0, null);
    }

    /**
     * 设置年
     * @param years       年的数据源
     * @param yearIndex   默认显示的开始年下标
     * @param monthIndex  默认显示的结束月下标
     * @param dateType    为2时年份列表最后一项不拼“年”字
     * @param startTime    入职日期
     */
    public void setDate(ArrayList<String> years, int yearIndex, int monthIndex, int dateType, String startTime) {
        TraceLog.debug("年" + yearIndex + "月" + monthIndex + "日" + dateType);
        this.years = years;
        this.yearIndex = yearIndex;
        this.dateType = dateType;
        this.startTime = startTime;
        // yearIndex must be a valid index into years, since years.get(yearIndex) follows directly.
        yearWheel.setItems(appendYearSuffix(years, "年"),
                this.yearIndex);
        TraceLog.debug("当前设置的年是----" + this.yearIndex + "------------" + this.years.get(this.yearIndex) +
                "---开始时间是----" + this.startTime);
        // 月数据 丶假设 月份是12个月
        months = new ArrayList<String>();
        // For 至今, all 12 months are built even though the month wheel is hidden; any other year
        // goes through getMaxMonth.
        if ("至今".equals(this.years.get(this.yearIndex))) {
            maxMonth = 12;
        } else {
            maxMonth = getMaxMonth();
        }
        for (int j = 0; j < maxMonth; j++) {
            if (j >= 9) {
                months.add(String.valueOf(j + 1));
            } else {
                months.add("0" + String.valueOf(j + 1));
            }

        }
        // Must be below the number of months built: for the current year with current month 5,
        // that means below 5, because onClick reads months.get(monthIndex).
        this.monthIndex = monthIndex;
        monthWheel.setItems(appendSuffixToAll(months, "月"),
                this.monthIndex);
        if ("至今".equals(this.years.get(this.yearIndex))) {
            monthWheel.setVisibility(View.GONE);
        } else {
            monthWheel.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        TraceLog.error("Year:" + yearIndex + "    Month:" + monthIndex
        );
        if (v.getId() == AppResources.IdRes.work_period_confirm) {
            StringBuffer sb = new StringBuffer();
            // years holds the bare entries, so the result carries no 年 or 月 suffix.
            sb.append(years.get(yearIndex));
            // 至今 is reported alone; any other year gets a dash and the padded month, so month
            // index 2 gives the year followed by -03.
            if (!"至今".equals(years.get(yearIndex))) {
                sb.append("-").append(months.get(monthIndex));
            }
            TraceLog.debug("点击时" + sb.toString() + "类型" + dialogType);

            //开始时间为空时直接传递数据
            if (TextUtils.isEmpty(startTime)) {
                listener.onDialogCallback(dialogType, sb.toString(), null);
            } else {
                //此时开始时间不为空，调用的离职时间
                if ("至今".equals(sb.toString())) {
                    listener.onDialogCallback(dialogType, sb.toString(), null);
                } else {

                    if (isNotEarlier(startTime, sb.toString())) {
                        // 此时滑动时间大于等于入职时间（不是入职时间，是结束时间）
                        listener.onDialogCallback(dialogType, sb.toString(), null);
                    } else {
                        if (null == toast) {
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


        // The dialog closes even after the toast refuses a pick, so the user must open it again to
        // choose.
        this.dismiss();
    }

    /**
     * 更新不同类型的数据
     */
    public void updateYears(ArrayList<String> years) {

        // Keeps the current yearIndex and monthIndex, so both must still fit the new list, and the
        // selected year must be numeric for getMaxMonth below.
        loadCurrentDate();
        this.years = years;
        yearWheel.setItems(appendYearSuffix(years, "年"),
                this.yearIndex);
        // 月数据 丶假设 月份是12个月
        months = new ArrayList<String>();
        int num = getMaxMonth();
        for (int j = 0; j < num; j++) {
            if (j >= 9) {
                months.add(String.valueOf(j + 1));
            } else {
                months.add("0" + String.valueOf(j + 1));
            }

        }
        monthWheel.setItems(appendSuffixToAll(months, "月"),
                this.monthIndex);
    }
}
