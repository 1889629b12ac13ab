/*
 * Holds the resource ids used by the picker, confirm, loading, share, certificate and group-name
 * dialogs and by the flow tag layout. The ids are grouped by resource kind in nested classes whose
 * constants copy R values. Besides plain ids, it exposes a styleable array with its attribute
 * indexes, which select values from a TypedArray obtained with that array. Several groups map into
 * the same R type: BackgroundIds, DrawableIds and DrawableRes all point into R.drawable, and Color
 * and ColorIds both point into R.color.
 */
package resources;

import com.solrato.andundoctor.R;

/**
 * 资源 id（值取自 R），只含代码用到的名字
 */
public final class AppResources {

    /**
     * Backgrounds for option and tag states. Camel-case constants name snake_case files; for
     * example, styleTextChecked is R.drawable.style_text_checked and trailingItem is
     * R.drawable.trailing_item.
     */
    public static final class BackgroundIds {
        public static final int bg_option_selected = R.drawable.bg_option_selected;
        public static final int bg_option_unselected = R.drawable.bg_option_unselected;
        public static final int bg_tag_plain = R.drawable.bg_tag_plain;
        public static final int bg_tag_selected = R.drawable.bg_tag_selected;
        public static final int bg_tag_unselected = R.drawable.bg_tag_unselected;
        public static final int defaultText = R.drawable.default_text;
        public static final int selectedItem = R.drawable.selected_item;
        public static final int styleText = R.drawable.style_text;
        public static final int styleTextChecked = R.drawable.style_text_checked;
        public static final int trailingItem = R.drawable.trailing_item;
        public static final int unselectedItem = R.drawable.unselected_item;
    }

    /**
     * Color holds one color id and ColorIds holds two more. All three are R.color resource ids,
     * not ARGB values, so they must be resolved through a Context before being used as an actual
     * color.
     */
    public static final class Color {
        public static final int pickerDefault = R.color.pickerDefault;
    }

    public static final class ColorIds {
        public static final int flowTextColor = R.color.flowTextColor;
        public static final int flowTextColorChecked = R.color.flowTextColorChecked;
    }

    /**
     * ic_tag_selected and ic_tag_unselected are different R.drawable entries from selectedIcon and
     * unselectedIcon, even though the names look alike.
     */
    public static final class DrawableIds {
        public static final int defaultIcon = R.drawable.default_icon;
        public static final int ic_tag_selected = R.drawable.ic_tag_selected;
        public static final int ic_tag_unselected = R.drawable.ic_tag_unselected;
        public static final int selectedIcon = R.drawable.selected_icon;
        public static final int swipeMenuIcon = R.drawable.swipe_menu_icon;
        public static final int unselectedIcon = R.drawable.unselected_icon;
    }

    /**
     * The only constant under DrawableRes. It is an R.drawable id like those in DrawableIds and is
     * kept apart by group name only.
     */
    public static final class DrawableRes {
        public static final int loading_animation = R.drawable.loading_animation;
    }

    /**
     * View ids in ASCII order, so confirmDialogClose precedes confirm_button because 'D' sorts
     * before '_'. Suffixes make separate ids: tv_confirm, tv_confirm1 and tv_confirm_2btn are
     * three distinct R.id values.
     */
    public static final class IdRes {
        public static final int btn_progress = R.id.btn_progress;
        public static final int btn_progress_cancel = R.id.btn_progress_cancel;
        public static final int btn_progress_confirm = R.id.btn_progress_confirm;
        public static final int cancel_button = R.id.cancel_button;
        public static final int cityWheel = R.id.cityWheel;
        public static final int close_icon = R.id.close_icon;
        public static final int confirmDialogClose = R.id.confirmDialogClose;
        public static final int confirmDialogContent = R.id.confirmDialogContent;
        public static final int confirmDialogTitle = R.id.confirmDialogTitle;
        public static final int confirm_button = R.id.confirm_button;
        public static final int content_layout = R.id.content_layout;
        /**
         * day_wheel, month_wheel and year_wheel are distinct R.id values from dayWheel and
         * yearMonthWheel in resource.AppResources, so the two naming styles never find the same
         * view.
         */
        public static final int day_wheel = R.id.day_wheel;
        public static final int districtWheel = R.id.districtWheel;
        public static final int doubleButtonCancel = R.id.doubleButtonCancel;
        public static final int doubleButtonConfirm = R.id.doubleButtonConfirm;
        public static final int doubleButtonContent = R.id.doubleButtonContent;
        public static final int doubleButtonLayout = R.id.doubleButtonLayout;
        public static final int doubleButtonTitle = R.id.doubleButtonTitle;
        public static final int et_group_name = R.id.et_group_name;
        public static final int first_option_button = R.id.first_option_button;
        public static final int hint_layout = R.id.hint_layout;
        public static final int hint_text = R.id.hint_text;
        public static final int hospitalConfirmText = R.id.hospitalConfirmText;
        public static final int hospitalDialogLayout = R.id.hospitalDialogLayout;
        public static final int icon_image = R.id.icon_image;
        public static final int iv_close = R.id.iv_close;
        /**
         * iv_close, iv_close_2btn and iv_close_simple each have their own R.id value, so binding
         * one has no effect on the others.
         */
        public static final int iv_close_2btn = R.id.iv_close_2btn;
        public static final int iv_close_simple = R.id.iv_close_simple;
        public static final int iv_contact_icon = R.id.iv_contact_icon;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_progress_close = R.id.iv_progress_close;
        public static final int layout_1btn = R.id.layout_1btn;
        public static final int layout_1btn_simple = R.id.layout_1btn_simple;
        public static final int layout_2btn = R.id.layout_2btn;
        public static final int layout_contact_block = R.id.layout_contact_block;
        public static final int layout_contact_cancel = R.id.layout_contact_cancel;
        public static final int layout_no = R.id.layout_no;
        public static final int layout_yes = R.id.layout_yes;
        public static final int loading_image = R.id.loading_image;
        public static final int loading_text = R.id.loading_text;
        public static final int month_wheel = R.id.month_wheel;
        public static final int pickerCancel = R.id.pickerCancel;
        public static final int pickerConfirm = R.id.pickerConfirm;
        public static final int provinceWheel = R.id.provinceWheel;
        public static final int second_option_button = R.id.second_option_button;
        public static final int shareCancel = R.id.shareCancel;
        public static final int shareQqFriend = R.id.shareQqFriend;
        public static final int shareSina = R.id.shareSina;
        public static final int shareWeChatCoterie = R.id.shareWeChatCoterie;
        public static final int shareWeChatFriend = R.id.shareWeChatFriend;
        public static final int title_text = R.id.title_text;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_confirm1 = R.id.tv_confirm1;
        public static final int tv_confirm_2btn = R.id.tv_confirm_2btn;
        public static final int tv_contact_action = R.id.tv_contact_action;
        public static final int tv_contact_tip = R.id.tv_contact_tip;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_content_2btn = R.id.tv_content_2btn;
        public static final int tv_content_simple = R.id.tv_content_simple;
        public static final int tv_group_name_cancel = R.id.tv_group_name_cancel;
        public static final int tv_group_name_confirm = R.id.tv_group_name_confirm;
        public static final int tv_group_name_title = R.id.tv_group_name_title;
        public static final int tv_no = R.id.tv_no;
        public static final int tv_person_title = R.id.tv_person_title;
        public static final int tv_progress_message = R.id.tv_progress_message;
        public static final int tv_subtitle = R.id.tv_subtitle;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_title_2btn = R.id.tv_title_2btn;
        public static final int tv_title_simple = R.id.tv_title_simple;
        public static final int tv_yes = R.id.tv_yes;
        public static final int upload_image = R.id.upload_image;
        public static final int year_wheel = R.id.year_wheel;
    }

    /**
     * Layout ids. Camel-case constants name snake_case files; for example, addressPickerDialog is
     * R.layout.address_picker_dialog and doubleButtonDialog is R.layout.double_button_dialog.
     */
    public static final class LayoutRes {
        public static final int addressPickerDialog = R.layout.address_picker_dialog;
        public static final int areaPickerDialog = R.layout.area_picker_dialog;
        /**
         * confirmDialog, dialog_confirm and dialog_confirm_2btn point to three different layout
         * files.
         */
        public static final int confirmDialog = R.layout.confirm_dialog;
        public static final int dialog_certificate_upload = R.layout.dialog_certificate_upload;
        public static final int dialog_confirm = R.layout.dialog_confirm;
        public static final int dialog_confirm_2btn = R.layout.dialog_confirm_2btn;
        public static final int dialog_contact_action = R.layout.dialog_contact_action;
        public static final int dialog_date_picker = R.layout.dialog_date_picker;
        public static final int dialog_group_name_input = R.layout.dialog_group_name_input;
        public static final int dialog_health_plan = R.layout.dialog_health_plan;
        public static final int dialog_loading = R.layout.dialog_loading;
        public static final int dialog_option = R.layout.dialog_option;
        public static final int dialog_person_mannager = R.layout.dialog_person_mannager;
        public static final int dialog_progress_confirm = R.layout.dialog_progress_confirm;
        public static final int dialog_year_month_picker = R.layout.dialog_year_month_picker;
        public static final int doubleButtonDialog = R.layout.double_button_dialog;
        public static final int hospitalConfirmDialog = R.layout.hospital_confirm_dialog;
        public static final int shareDialog = R.layout.share_dialog;
    }

    /**
     * Certificate images from R.mipmap rather than R.drawable. Mipmap ids are still drawable
     * resources and work with ImageView.setImageResource or Resources.getDrawable.
     */
    public static final class MipmapRes {
        public static final int certificate_holding_certificate = R.mipmap.certificate_holding_certificate;
        public static final int certificate_negative_id_card = R.mipmap.certificate_negative_id_card;
        public static final int certificate_positive_id_card = R.mipmap.certificate_positive_id_card;
        public static final int certificate_shot_photo_hint = R.mipmap.certificate_shot_photo_hint;
    }

    /**
     * BottomDialog and bottomDialog differ only in case but are separate R.style entries, and so
     * are BottomDialogAnimation and bottomDialogAnimation. The lower-case ones and centerDialog
     * also appear with equal values in resource.AppResources.StyleIds.
     */
    public static final class StyleIds {
        public static final int BottomDialog = R.style.BottomDialog;
        public static final int BottomDialogAnimation = R.style.BottomDialogAnimation;
        public static final int CommonDialog = R.style.CommonDialog;
        public static final int bottomDialog = R.style.bottomDialog;
        public static final int bottomDialogAnimation = R.style.bottomDialogAnimation;
        public static final int bottom_dialog_animation = R.style.bottom_dialog_animation;
        public static final int bottom_dialog_style = R.style.bottom_dialog_style;
        public static final int centerDialog = R.style.centerDialog;
        public static final int certificate_dialog_style = R.style.certificate_dialog_style;
        public static final int loading_dialog_style = R.style.loading_dialog_style;
    }

    /**
     * flowLayout is the int[] of attribute ids for the flowLayout declare-styleable. Pass it to
     * obtainStyledAttributes, then use the other five constants as indexes into the returned
     * TypedArray, for example getDimension(flowLayoutLineSpacing, fallback). The indexes only make
     * sense with this array, and the TypedArray must be recycled after reading.
     */
    public static final class StyleableIds {
        public static final int[] flowLayout = R.styleable.flowLayout;
        public static final int flowLayoutColumnSpacing = R.styleable.flowLayout_columnSpacing;
        public static final int flowLayoutLineSpacing = R.styleable.flowLayout_lineSpacing;
        public static final int flowLayoutTextBackground = R.styleable.flowLayout_textBackground;
        public static final int flowLayoutTextColor = R.styleable.flowLayout_textColor;
        public static final int flowLayoutTextSize = R.styleable.flowLayout_textSize;
    }
}
