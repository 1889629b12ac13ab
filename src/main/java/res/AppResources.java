/*
 * Collects the resource ids the dialog code uses under short nested group names, and each constant
 * copies its value from the generated R class. Some constant names differ from the resource names
 * they point to, so search by the R name when looking for the XML.
 */
package res;

import com.solrato.andundoctor.R;

/**
 * 资源 id（值取自 R），只含代码用到的名字
 */
public final class AppResources {

    /**
     * Animation ids. The camel-case names enterBottom and exitBottom exist only here; they point
     * at R.anim.enter_bottom and R.anim.exit_bottom.
     */
    public static final class AnimIds {
        public static final int enterBottom = R.anim.enter_bottom;
        public static final int exitBottom = R.anim.exit_bottom;
    }

    public static final class DrawableIds {
        public static final int icon_delete_follow = R.drawable.icon_delete_follow;
    }

    /**
     * View ids from R.id. An id is app-wide, so names such as tv_cancel, tv_confirm and iv_close
     * also appear in the other AppResources classes with equal values. findViewById returns the
     * first match in a view tree.
     */
    public static final class IdRes {
        public static final int et_input = R.id.et_input;
        public static final int iv_auth_badge = R.id.iv_auth_badge;
        public static final int iv_auth_icon = R.id.iv_auth_icon;
        public static final int iv_close = R.id.iv_close;
        public static final int ll_action = R.id.ll_action;
        public static final int ll_auth_bottom = R.id.ll_auth_bottom;
        public static final int ll_auth_cancel = R.id.ll_auth_cancel;
        public static final int ll_auth_confirm = R.id.ll_auth_confirm;
        public static final int ll_auth_status = R.id.ll_auth_status;
        public static final int ll_auth_wait = R.id.ll_auth_wait;
        public static final int ll_common_confirm = R.id.ll_common_confirm;
        public static final int ll_common_extra = R.id.ll_common_extra;
        public static final int rl_input_confirm = R.id.rl_input_confirm;
        public static final int tv_auth_message = R.id.tv_auth_message;
        public static final int tv_auth_title = R.id.tv_auth_title;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_common_message = R.id.tv_common_message;
        public static final int tv_common_title = R.id.tv_common_title;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_dialog_cancel = R.id.tv_dialog_cancel;
        public static final int tv_dialog_confirm = R.id.tv_dialog_confirm;
        public static final int tv_dialog_message = R.id.tv_dialog_message;
        public static final int tv_dialog_title = R.id.tv_dialog_title;
        public static final int tv_image_message = R.id.tv_image_message;
        public static final int tv_notice_content = R.id.tv_notice_content;
        public static final int tv_notice_title = R.id.tv_notice_title;
        public static final int view_dialog_buttons = R.id.view_dialog_buttons;
    }

    public static final class LayoutRes {
        public static final int dialog_authentication = R.layout.dialog_authentication;
        /**
         * The constant name differs from the file name: dialog_common_confirm points at
         * R.layout.common_confirm_dialog.
         */
        public static final int dialog_common_confirm = R.layout.common_confirm_dialog;
        public static final int dialog_confirm_action = R.layout.dialog_confirm_action;
        public static final int dialog_image_message = R.layout.dialog_image_message;
        public static final int dialog_input = R.layout.dialog_input;
        public static final int dialog_message = R.layout.dialog_message;
        public static final int dialog_single_action = R.layout.dialog_single_action;
        public static final int dialog_top_notice = R.layout.dialog_top_notice;
    }

    /**
     * Style ids. They are plain ints like the layout and view ids, so passing one where another
     * kind is expected still compiles but resolves the wrong resource.
     */
    public static final class StyleIds {
        public static final int center_dialog_style = R.style.center_dialog_style;
        public static final int dialog_style = R.style.dialog_style;
        public static final int dialog_translucent_style = R.style.dialog_translucent_style;
    }
}
