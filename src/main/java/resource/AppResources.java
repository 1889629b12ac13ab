/*
 * Gathers the resource ids used by the confirm, picker, agreement, report, upload and verify
 * dialogs, grouped by resource type into nested classes whose constants copy values from R. A
 * layout constant is used to inflate a dialog, and the IdRes constants are used to find views in
 * it. Renaming a view or layout in XML therefore breaks the R reference here at compile time
 * rather than at runtime.
 */
package resource;

import com.solrato.andundoctor.R;

/**
 * 资源 id（值取自 R），只含代码用到的名字
 */
public final class AppResources {

    public static final class DrawableIds {
        public static final int upload_result_icon = R.drawable.upload_result_icon;
    }

    /**
     * Entries are in ASCII order, where upper case sorts before '_' and '_' before lower case. For
     * example, confirmTitleContainer ('T') precedes confirm_cancel_text ('_').
     */
    public static final class IdRes {
        public static final int agreeButton = R.id.agreeButton;
        public static final int agreementContent = R.id.agreementContent;
        public static final int agreementTitle = R.id.agreementTitle;
        public static final int cancelButton = R.id.cancelButton;
        public static final int clearCodeButton = R.id.clearCodeButton;
        public static final int codeEdit = R.id.codeEdit;
        public static final int codeUnderline = R.id.codeUnderline;
        public static final int confirmButton = R.id.confirmButton;
        public static final int confirmContent = R.id.confirmContent;
        public static final int confirmIcon = R.id.confirmIcon;
        public static final int confirmTitle = R.id.confirmTitle;
        public static final int confirmTitleContainer = R.id.confirmTitleContainer;
        /**
         * confirm_cancel_text and the snake_case confirm ids after it are distinct R.id values
         * from confirmButton or confirmTitle above, so a view found by one never matches the
         * other.
         */
        public static final int confirm_cancel_text = R.id.confirm_cancel_text;
        public static final int confirm_close_icon = R.id.confirm_close_icon;
        public static final int confirm_content = R.id.confirm_content;
        public static final int confirm_extra_layout_one = R.id.confirm_extra_layout_one;
        public static final int confirm_extra_layout_two = R.id.confirm_extra_layout_two;
        public static final int confirm_header_icon = R.id.confirm_header_icon;
        public static final int confirm_left_layout = R.id.confirm_left_layout;
        public static final int confirm_ok_text = R.id.confirm_ok_text;
        public static final int confirm_right_layout = R.id.confirm_right_layout;
        public static final int dayWheel = R.id.dayWheel;
        public static final int dialog_action_layout = R.id.dialog_action_layout;
        public static final int dialog_title = R.id.dialog_title;
        public static final int doubt_history_close = R.id.doubt_history_close;
        public static final int doubt_history_list = R.id.doubt_history_list;
        public static final int doubt_item_content = R.id.doubt_item_content;
        public static final int doubt_item_divider = R.id.doubt_item_divider;
        public static final int doubt_item_time = R.id.doubt_item_time;
        public static final int firstOption = R.id.firstOption;
        public static final int getCodeButton = R.id.getCodeButton;
        public static final int imageTipClose = R.id.imageTipClose;
        public static final int imageTipConfirm = R.id.imageTipConfirm;
        public static final int imageTipTitle = R.id.imageTipTitle;
        public static final int optionOutside = R.id.optionOutside;
        public static final int phoneText = R.id.phoneText;
        /**
         * Cancel and confirm buttons exist under several ids: picker_*, wheelCancel/wheelConfirm,
         * work_period_*, confirm_* and report_*. Each is its own R.id value, so a listener must be
         * bound with the id that the inflated layout declares.
         */
        public static final int picker_cancel = R.id.picker_cancel;
        public static final int picker_confirm = R.id.picker_confirm;
        public static final int picker_title = R.id.picker_title;
        public static final int picker_wheel = R.id.picker_wheel;
        public static final int refuseButton = R.id.refuseButton;
        public static final int report_cancel_text = R.id.report_cancel_text;
        public static final int report_close_icon = R.id.report_close_icon;
        public static final int report_close_layout = R.id.report_close_layout;
        public static final int report_confirm_text = R.id.report_confirm_text;
        public static final int report_content = R.id.report_content;
        public static final int report_extra_layout = R.id.report_extra_layout;
        public static final int report_first_layout = R.id.report_first_layout;
        public static final int report_header_icon = R.id.report_header_icon;
        public static final int report_second_layout = R.id.report_second_layout;
        public static final int report_title = R.id.report_title;
        public static final int secondOption = R.id.secondOption;
        public static final int submitButton = R.id.submitButton;
        public static final int upload_back = R.id.upload_back;
        public static final int upload_icon = R.id.upload_icon;
        public static final int upload_message = R.id.upload_message;
        public static final int verifyClose = R.id.verifyClose;
        public static final int verifyOutside = R.id.verifyOutside;
        public static final int warningClose = R.id.warningClose;
        public static final int warningContainer = R.id.warningContainer;
        public static final int warningMessage = R.id.warningMessage;
        public static final int warningSecondaryIcon = R.id.warningSecondaryIcon;
        public static final int warningTitle = R.id.warningTitle;
        public static final int wheelCancel = R.id.wheelCancel;
        public static final int wheelConfirm = R.id.wheelConfirm;
        public static final int work_period_cancel = R.id.work_period_cancel;
        public static final int work_period_confirm = R.id.work_period_confirm;
        public static final int work_period_month = R.id.work_period_month;
        public static final int work_period_year = R.id.work_period_year;
        public static final int yearMonthWheel = R.id.yearMonthWheel;
    }

    /**
     * Layout ids. Camel-case constants name snake_case files; for example, agreementDialog is
     * R.layout.agreement_dialog and confirmDialog2 is R.layout.confirm_dialog2. Snake_case
     * constants such as dialog_doubt_history keep the file name exactly.
     */
    public static final class LayoutRes {
        public static final int agreementDialog = R.layout.agreement_dialog;
        public static final int confirmDialog2 = R.layout.confirm_dialog2;
        public static final int dateWheelDialog = R.layout.date_wheel_dialog;
        public static final int dialog_confirm3 = R.layout.dialog_confirm3;
        public static final int dialog_doubt_history = R.layout.dialog_doubt_history;
        public static final int dialog_gender_picker = R.layout.dialog_gender_picker;
        public static final int dialog_report_result = R.layout.dialog_report_result;
        public static final int dialog_upload_result = R.layout.dialog_upload_result;
        public static final int dialog_work_period_picker = R.layout.dialog_work_period_picker;
        public static final int imageTipDialog = R.layout.image_tip_dialog;
        public static final int item_doubt_history = R.layout.item_doubt_history;
        public static final int loginAgreementDialog = R.layout.login_agreement_dialog;
        public static final int optionDialog = R.layout.option_dialog;
        public static final int verifyCodeDialog = R.layout.verify_code_dialog;
        public static final int warningDialog = R.layout.warning_dialog;
    }

    /**
     * Near-identical names here are separate R.style entries: bottomDialog and bottom_dialog,
     * centerDialog and center_dialog, and bottomDialogAnimation and bottom_dialog_anim. Passing
     * the wrong one compiles and picks a different style.
     */
    public static final class StyleIds {
        /**
         * bottomDialog, bottomDialogAnimation and centerDialog also appear in
         * resources.AppResources.StyleIds, where they read the same R fields and so hold equal
         * values.
         */
        public static final int bottomDialog = R.style.bottomDialog;
        public static final int bottomDialogAnimation = R.style.bottomDialogAnimation;
        public static final int bottom_dialog = R.style.bottom_dialog;
        public static final int bottom_dialog_anim = R.style.bottom_dialog_anim;
        public static final int centerDialog = R.style.centerDialog;
        public static final int center_dialog = R.style.center_dialog;
    }
}
