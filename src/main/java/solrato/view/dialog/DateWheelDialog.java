/*
 * Presents a bottom sheet with a wheel that lists every month from a stored history start date up
 * to the current month, and reports the chosen year and month. The constructor sizes the window,
 * anchors it to the bottom of the screen, reads the current date and starts tracking wheel
 * selections. setYearMonthData must run before the confirm button is tapped, because onClick reads
 * the list it builds. On confirm, the selected label is split into year and month strings and
 * passed, together with the dialog type, to CalendarClickListener.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import dialog.callback.CalendarClickListener;
import listener.OnItemSelectedListener;
import resource.AppResources;
import solrato.log.TraceLog;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DisplayUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.pickerview.lib.WheelView;

/**
 * 年月选择弹窗
 */
public class DateWheelDialog extends Dialog implements View.OnClickListener {
    private CalendarClickListener listener;
    /**
     * Holds labels of the form year + "年" + month + "月". It stays null until setYearMonthData
     * fills it.
     */
    private ArrayList<String> yearMonthItems;
    private WheelView yearWheel;
    private WheelView dayWheel;
    private DialogType dateType;
    private int currentYear;
    private int currentMonth;
    private int spareIndex;
    /**
     * The wheel listener updates this as the user scrolls, and setYearMonthData points it at the
     * last entry.
     */
    private int selectedYearIndex;
    private ArrayList<String> dayItems;//用于筛选“日”时间滚轮的数据

    public DateWheelDialog(Context context, CalendarClickListener listener, DialogType type) {
        super(context, AppResources.StyleIds.bottomDialog);
        // Unlike the centered dialogs, this sheet closes when the user taps outside it.
        this.setCanceledOnTouchOutside(true);
        this.setContentView(AppResources.LayoutRes.dateWheelDialog);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the display width in pixels, so the sheet spans the whole screen. The
        // height is 220 dp converted to pixels.
        lp.width = windowManager.getDefaultDisplay().getWidth();
        lp.height = DisplayUtil.dpToPx(context, 220.0F);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        // The gravity field on the same attributes object is then set to BOTTOM, which makes the
        // sheet sit at the bottom of the screen.
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        window.setWindowAnimations(AppResources.StyleIds.bottomDialogAnimation);

        this.listener = listener;
        this.dateType = type;
        this.findViewById(AppResources.IdRes.wheelCancel).setOnClickListener(this);
        this.findViewById(AppResources.IdRes.wheelConfirm).setOnClickListener(this);
        yearWheel = this.findViewById(AppResources.IdRes.yearMonthWheel);
        dayWheel = this.findViewById(AppResources.IdRes.dayWheel);
        // Stores the current year and month in fields before any data is loaded.
        loadCurrentDate();

        //设置“年”时间选择监听
        bindYearListener();

    }

    /**
     * 获取要筛选的“月”数量
     * 当选中的“年”和当前“年”一致时，长度为当前“月”
     * 否则“月”长度均是12
     */
    private int monthDayLimit() {
        int monthDayLimit;
        if (currentYear == Integer.parseInt(yearMonthItems.get(selectedYearIndex))) {
            //若选中“年”是当前“年”，则长度为当前“月”
            monthDayLimit = currentMonth;
        } else {
            monthDayLimit = 12;
        }
        return monthDayLimit;
    }

    /**
     * 绑定“年”时间监听
     */
    private void bindYearListener() {
        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //记录选中那个“年”，用于筛选“月”
                selectedYearIndex = index;
            }
        });
    }

    /**
     * 重新计算“日”数量，并更新
     */
    private void refreshDayItems() {
        int count = monthDayLimit();
        dayItems.clear();
        for (int i = 0; i < count; i++) {
            if (i >= 9) {
                dayItems.add(String.valueOf(i + 1));
            } else {
                dayItems.add("0" + String.valueOf(i + 1));
            }
        }
        dayWheel.setData(dayItems);
    }

    /**
     * 获取当前时间即最大时间
     */
    public void loadCurrentDate() {
        // These fields are read by monthDayLimit. setYearMonthData reads the date again into its
        // own local variables.
        currentYear = DateUtils2.getYear();
        currentMonth = DateUtils2.getMonth();
    }

    /**
     * 初始化数据：根据历史数据开始时间生成到当前月的年月列表，并选中最后一项
     */
    public void setYearMonthData(ArrayList<String> yearMonthItems, int yearIndex, int dayIndex) {
        this.yearMonthItems = yearMonthItems;
        // The stored start time must be at least 7 characters long, with the year in characters 0
        // to 3 and a two-digit month in characters 5 and 6, as in "yyyy-MM-dd". A null, shorter or
        // non-numeric value throws here.
        String systemString = PreferenceUtil.getSystemString("historyDataStartTime");
        TraceLog.d("----------------------------" + systemString);
        int mHistoryDateStartYear = Integer.parseInt(systemString.substring(0, 4));
        int mHistoryDateStartMonth = Integer.parseInt(systemString.substring(5, 7));
        TraceLog.d("历史数据开始时间：" + mHistoryDateStartYear + "-" + mHistoryDateStartMonth);
        int currentYear = DateUtils2.getYear();
        int currentMonth = DateUtils2.getMonth();
        yearMonthItems = new ArrayList<>();
        // i counts back from the number of years since the start year down to 0, and the label
        // year is currentYear - i. Example: start year Y, month 11, today year Y+2, month 2. i=2
        // gives Y months 11–12, i=1 gives Y+1 months 1–12, and i=0 gives Y+2 months 1–2, which is
        // 16 labels, oldest first. If the start year equals the current year, only i=0 runs,
        // covering the start month through the current month.
        for (int i = currentYear - mHistoryDateStartYear; i >= 0; i--) {
            int startMonth;
            int endMonth;
            if (i == currentYear - mHistoryDateStartYear) {//历史数据开始年
                startMonth = mHistoryDateStartMonth;
            } else {
                startMonth = 1;
            }
            if (i == 0) {//系统当前年
                endMonth = currentMonth;
            } else {
                endMonth = 12;
            }
            for (int j = startMonth; j <= endMonth; j++) {
                // The month is not zero-padded, so a label reads like "…年5月" rather than "…年05月".
                yearMonthItems.add((currentYear - i) + "年" + j + "月");
            }

        }
        //设置年月列表并选中最后一项
        this.yearMonthItems = yearMonthItems;
        // Selecting the last entry puts the wheel on the current month. If the start date is later
        // than today the list is empty and the index becomes -1.
        this.selectedYearIndex = this.yearMonthItems.size() - 1;
        yearWheel.setItems(this.yearMonthItems, selectedYearIndex);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.wheelConfirm) {
            String yearMonth = yearMonthItems.get(yearWheel.getCurrentItem());
            // The year is the text before "年", and the month is the text between "年" and "月". For
            // example, month 5 comes out as "5".
            String year = yearMonth.substring(0, yearMonth.indexOf("年"));
            String month = yearMonth.substring(yearMonth.indexOf("年") + 1, yearMonth.indexOf("月"));
            TraceLog.d("类型" + dateType + "数据年" + year  + "月" + month);
            listener.onDateSelected(dateType, year, month);
        }
        // Cancel and confirm both close the sheet; only confirm notifies the listener.
        dismiss();

    }


}
