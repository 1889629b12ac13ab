/*
 * Collects settings for an options picker into one TimePickerConfig and then builds an
 * OptionsPickerView from it. The constructor creates the config and fills in the context, the
 * selection listener and default colours. Every setter writes one or a few config fields and
 * returns this, so calls chain in any order, and a later call overwrites an earlier one for the
 * same field. Nothing is validated here, and build is the only step that hands anything out of the
 * builder.
 */
package app.picker.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import app.timepicker.TimePickerConfig;

import listener.PickerFormatter;
import listener.PickerItemListener;
import listener.PickerListener;

import resources.AppResources;

import solrato.view.pickerview.lib.WheelView;
import solrato.view.picker.widget.OptionsPickerView;
import solrato.view.utisl.ResUtils;

/**
 * 选项选择器的构建器
 *
 */
public class OptionsPickerBuilder {
    /**
     * The builder's only state; every setter and build work on this one instance.
     */
    private TimePickerConfig config;

    public OptionsPickerBuilder(Context context, PickerListener listener) {
        // 1: 选项选择器
        config = new TimePickerConfig(1);
        config.context = context;
        config.optionsSelectListener = listener;
        int defaultColorRes = AppResources.Color.pickerDefault;
        // Centre text and divider colours both start from the pickerDefault colour resolved with
        // the given context; later setTextColor or setDividerColor calls replace them.
        config.textColorCenter = ResUtils.getColor(context, defaultColorRes);
        config.dividerColor = ResUtils.getColor(context, defaultColorRes);
    }

    public OptionsPickerBuilder setSelectionListener(int layoutRes, PickerItemListener customListener) {
        // Layout and item listener are stored as a pair, so changing one means passing both again.
        config.layoutRes = layoutRes;
        config.itemClickListener = customListener;
        return this;
    }

    public OptionsPickerBuilder setTextSize(int textSize) {
        config.contentSize = textSize;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        config.lineSpacingMultiplier = (lineSpacingMultiplier);
        return this;
    }

    public OptionsPickerBuilder setTextColor(int textColorCenter) {
        config.textColorCenter = (textColorCenter);
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        config.dividerColor = (dividerColor);
        return this;
    }

    public OptionsPickerBuilder setDividerType(WheelView.DividerType dividerType) {
        config.dividerType = (dividerType);
        return this;
    }

    public OptionsPickerBuilder setBackgroundColor(int backgroundColor) {
        config.backgroundColor = (backgroundColor);
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int submitColor) {
        config.submitColor = submitColor;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int cancelColor) {
        config.cancelColor = (cancelColor);
        return this;
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        config.titleText = (textContentTitle);
        return this;
    }

    public OptionsPickerBuilder setCenterLabel(boolean isCenterLabel) {
        // Writes isCenterLabel; the time builder's method of the same name writes isSelectedCenter
        // instead.
        config.isCenterLabel = (isCenterLabel);
        return this;
    }

    public OptionsPickerBuilder setLinkage(boolean isLinkage) {
        config.linkage = (isLinkage);
        return this;
    }

    //设置各列是否循环滚动
    public OptionsPickerBuilder setCyclicOptions(boolean cyclicOne, boolean cyclicTwo, boolean cyclicThree) {
        // All three column flags are overwritten together, so pass the current values for any
        // column that should keep its setting.
        config.cyclic1 = (cyclicOne);
        config.cyclic2 = (cyclicTwo);
        config.cyclic3 = (cyclicThree);
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int titleSize) {
        config.titleSize = (titleSize);
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int titleColor) {
        config.titleColor = (titleColor);
        return this;
    }

    public OptionsPickerBuilder setTitleBackgroundColor(int titleBackgroundColor) {
        config.titleBackgroundColor = (titleBackgroundColor);
        return this;
    }

    //设置默认选中项
    public OptionsPickerBuilder setSelectedIndex(int selectedIndex) {
        // Only the first column changes, and option2 and option3 keep what the config already
        // holds: for example, setSelectedIndex(1, 2) followed by setSelectedIndex(4) leaves
        // option1 at 4 and option2 at 2.
        config.option1 = (selectedIndex);
        return this;
    }

    public OptionsPickerBuilder setOutsideCancelable(boolean outsideCancelable) {
        config.outsideCancelable = outsideCancelable;
        return this;
    }

    public OptionsPickerBuilder setSelectedIndex(int option1, int option2) {
        config.option1 = (option1);
        config.option2 = (option2);
        return this;
    }

    public OptionsPickerBuilder setSelectedIndex(int option1, int option2, int option3) {
        config.option1 = (option1);
        config.option2 = (option2);
        config.option3 = option3;
        return this;
    }

    public OptionsPickerBuilder setDividerWidth(int dividerWidth) {
        config.dividerWidth = (dividerWidth);
        return this;
    }

    public OptionsPickerBuilder setConfirmText(String confirmText) {
        config.confirmText = confirmText;
        return this;
    }

    //设置当前显示的item数量
    public OptionsPickerBuilder setItemsVisibleCount(int count) {
        // The count is stored unchecked; any int, including zero or a negative value, is accepted
        // here.
        config.itemsVisibleCount = count;
        return this;
    }

    //设置容器
    public OptionsPickerBuilder setDecorView(ViewGroup attachView) {
        // The container is kept by reference in contentContainer for the view that build creates.
        config.contentContainer = attachView;
        return this;
    }

    public OptionsPickerBuilder setTypeface(Typeface font) {
        config.typeface = font;
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        config.label1 = label1;
        config.label2 = label2;
        config.label3 = label3;
        return this;
    }

    public OptionsPickerBuilder setItemFormatter(PickerFormatter timeFormatter) {
        // Stored in the config field named timeFormatter.
        config.timeFormatter = timeFormatter;
        return this;
    }

    public OptionsPickerBuilder setMargins(int margin1, int margin2, int margin3) {
        // Margins map to columns one to three in argument order; none is checked here.
        config.margin1 = margin1;
        config.margin2 = margin2;
        config.margin3 = margin3;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String cancelText) {
        config.cancelText = cancelText;
        return this;
    }

    public OptionsPickerBuilder setCancelable(boolean cancelable) {
        config.cancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder setButtonTextSize(int buttonTextSize) {
        config.buttonTextSize = buttonTextSize;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        // T is fixed only by the caller's target type, since config carries no item type; the
        // builder's own config instance is passed on, with no copy made here.
        return new OptionsPickerView<>(config);
    }
}
