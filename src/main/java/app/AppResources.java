/*
 * Copies selected generated resource ids from R into constants grouped as view ids and layout ids,
 * so other code can refer to them through this one class. Each constant takes its value from the
 * matching R field.
 */
package app;

import com.solrato.andundoctor.R;

/**
 * 资源 id（值取自 R），只含代码用到的名字
 */
public final class AppResources {

    /**
     * View ids; the first option, second option and option cancel ids each come in a plain form
     * and an Alt form.
     */
    public static final class IdRes {
        public static final int album = R.id.album;
        public static final int camera = R.id.camera;
        public static final int cancel = R.id.cancel;
        public static final int defaultOptions = R.id.defaultOptions;
        public static final int dismissArea = R.id.dismissArea;
        public static final int firstOption = R.id.firstOption;
        public static final int firstOptionAlt = R.id.firstOptionAlt;
        public static final int optionCancel = R.id.optionCancel;
        public static final int optionCancelAlt = R.id.optionCancelAlt;
        public static final int secondOption = R.id.secondOption;
        public static final int secondOptionAlt = R.id.secondOptionAlt;
        public static final int typeOneOptions = R.id.typeOneOptions;
    }

    /**
     * Layout ids; the two picker fields keep R's resource names, while the popup fields use
     * shorter names for popup_call_action and popup_media_source.
     */
    public static final class LayoutRes {
        public static final int layout_date_picker = R.layout.layout_date_picker;
        public static final int layout_time_picker = R.layout.layout_time_picker;
        public static final int popupCallAction = R.layout.popup_call_action;
        public static final int popupMediaSource = R.layout.popup_media_source;
    }
}
