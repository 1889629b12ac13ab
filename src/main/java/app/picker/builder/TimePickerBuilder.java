/*
 * Gathers time picker settings into one TimePickerConfig and turns them into a TimePickerView. The
 * constructor creates the config, stores the context and the select callback, and sets default
 * colours. Each setter writes its fields and returns this for chaining, and a later call
 * overwrites an earlier one. setVisibleFields is the only setter that checks its input, and
 * setType writes the same visibleItems field, so whichever of the two runs last decides which
 * fields show.
 */
package app.picker.builder;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

import app.timepicker.TimePickerConfig;

import listener.PickerItemListener;
import listener.OnTimeSelectListener;
import listener.TimeSelectListener;

import resources.AppResources;

import solrato.view.pickerview.lib.WheelView;
import solrato.view.picker.widget.TimePickerView;
import solrato.view.picker.widget.configure.TimePickerType;
import solrato.view.utisl.ResUtils;

/**
 * 时间选择器的构建器
 *
 */
public class TimePickerBuilder {
    /**
     * All settings live in this one instance, which build hands to the view.
     */
    private TimePickerConfig config;

    public TimePickerBuilder(Context context, OnTimeSelectListener timeSelectCallback) {
        // 2: 时间选择器
        config = new TimePickerConfig(2);
        config.context = context;
        // This constructor callback is held apart from any listener given later through
        // setTimeSelectListener; neither replaces the other.
        config.timeSelectCallback = timeSelectCallback;
        int defaultColorRes = AppResources.Color.pickerDefault;
        // Centre text and divider start from the same pickerDefault colour until setTextColor or
        // setDividerColor overwrites them.
        config.textColorCenter = ResUtils.getColor(context, defaultColorRes);
        config.dividerColor = ResUtils.getColor(context, defaultColorRes);
    }

    public TimePickerBuilder setTimeSelectListener(TimeSelectListener timeSelectListener) {
        config.timeSelectListener = timeSelectListener;
        return this;
    }

    public TimePickerBuilder setTextColor(int textColorCenter) {
        config.textColorCenter = (textColorCenter);
        return this;
    }

    public TimePickerBuilder setBackgroundColor(int backgroundColor) {
        config.backgroundColor = (backgroundColor);
        return this;
    }

    public TimePickerBuilder setTextGravity(int textGravity) {
        config.textGravity = (textGravity);
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        // Writes textColorCancel; setSubmitColor, setTitleColor and setTitleBackgroundColor
        // likewise write field names that differ from those the options builder uses.
        config.textColorCancel = (cancelColor);
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        config.textColorConfirm = (submitColor);
        return this;
    }

    public TimePickerBuilder setTextSize(int textSize) {
        config.contentSize = (textSize);
        return this;
    }

    public TimePickerBuilder setTitleText(String textContentTitle) {
        config.titleText = (textContentTitle);
        return this;
    }

    //循环滚动
    public TimePickerBuilder setCyclic(boolean isCyclic) {
        config.isCyclic = (isCyclic);
        return this;
    }

    //设置具体的时间
    public TimePickerBuilder setDate(Calendar date) {
        // The Calendar is stored by reference, so changes the caller makes to that object later
        // are seen through the config.
        config.currentDate = date;
        return this;
    }

    /**
     * 设置时间的可选范围
     *
     * @param start 起始时间
     * @param end   结束时间
     */
    public TimePickerBuilder setRange(Calendar start, Calendar end) {
        // Both ends are stored as given; no order between them and no relation to setDate is
        // checked here.
        config.startDate = start;
        config.endDate = end;
        return this;
    }

    public TimePickerBuilder setLunarCalendar(boolean isLunar) {
        config.isLunar = (isLunar);
        return this;
    }

    //设置选择器的类型
    public TimePickerBuilder setType(TimePickerType type) {
        // Stores the array from type.getType(); setVisibleFields writes this same field, so the
        // later of the two calls wins.
        config.visibleItems = (type.getType());
        return this;
    }

    //控制年月日时分秒的显示或隐藏
    public TimePickerBuilder setVisibleFields(boolean... type) {
        // Guards the six-flag layout: six booleans pass, while five throw IllegalArgumentException
        // before anything is stored.
        if (type.length != 6) {
            throw new IllegalArgumentException("控制“年”“月”“日”“时”“分”“秒”的显示或隐藏, 长度必须为6！");
        }
        // The array itself is kept, so if the caller passed an explicit array and changes it
        // later, the config sees the change.
        config.visibleItems = type;
        return this;
    }

    public TimePickerBuilder setCancelable(boolean cancelable) {
        config.cancelable = (cancelable);
        return this;
    }

    public TimePickerBuilder setDividerWidth(int dividerWidth) {
        config.dividerWidth = (dividerWidth);
        return this;
    }

    public TimePickerBuilder setConfirmText(String confirmText) {
        config.confirmText = confirmText;
        return this;
    }

    //设置当前显示的item数量
    public TimePickerBuilder setItemsVisibleCount(int count) {
        config.itemsVisibleCount = count;
        return this;
    }

    //设置容器
    public TimePickerBuilder setDecorView(ViewGroup attachView) {
        config.contentContainer = attachView;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        config.dividerColor = (dividerColor);
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        config.dividerType = (dividerType);
        return this;
    }

    //设置年月日时分秒的标签
    public TimePickerBuilder setLabels(String labelYear, String labelMonth, String labelDay, String labelHours, String labelMinutes, String labelSeconds) {
        // Labels are stored as given, with no null or empty check here.
        config.labelYear = labelYear;
        config.labelMonth = labelMonth;
        config.labelDay = labelDay;
        config.labelHours = labelHours;
        config.labelMinutes = labelMinutes;
        config.labelSeconds = labelSeconds;
        return this;
    }

    public TimePickerBuilder setSelectionListener(int layoutRes, PickerItemListener customListener) {
        config.layoutRes = layoutRes;
        config.itemClickListener = customListener;
        return this;
    }

    //行的间距
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        config.lineSpacingMultiplier = (lineSpacingMultiplier);
        return this;
    }

    public TimePickerBuilder setCenterLabel(boolean isCenterLabel) {
        // Writes isSelectedCenter, whereas the options builder's setCenterLabel writes
        // isCenterLabel.
        config.isSelectedCenter = (isCenterLabel);
        return this;
    }

    public TimePickerBuilder setOutsideCancelable(boolean outsideCancelable) {
        config.outsideCancelable = outsideCancelable;
        return this;
    }

    //年月日时分秒各列的边距
    public TimePickerBuilder setMargins(int year, int month, int day, int hours, int minutes, int seconds) {
        // The six values fill the year, month, day, hour, minute and second offset fields in
        // argument order.
        config.yearOffset = year;
        config.monthOffset = month;
        config.dayOffset = day;
        config.hourOffset = hours;
        config.minuteOffset = minutes;
        config.secondOffset = seconds;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        config.titleSize = (titleSize);
        return this;
    }

    public TimePickerBuilder setButtonTextSize(int buttonTextSize) {
        config.buttonTextSize = (buttonTextSize);
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        config.cancelText = (cancelText);
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        config.textColorTitle = (titleColor);
        return this;
    }

    public TimePickerBuilder setTitleBackgroundColor(int titleBackgroundColor) {
        config.bgColorTitle = (titleBackgroundColor);
        return this;
    }

    //创建
    public TimePickerView build() {
        // Passes the builder's own config instance, with no copy made here.
        return new TimePickerView(config);
    }
}
