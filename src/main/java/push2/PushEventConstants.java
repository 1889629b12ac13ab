/*
 * Groups the string names of push notification events, such as shown, clicked and deleted, inside
 * a source-retained annotation type.
 */
package push2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushEventConstants {
    /**
     * With source retention the annotation is dropped at compile time, but its string constants
     * can still be used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushEventTypes {
        public static final String SHOW = "push_show";

        public static final String NO_SHOW = "push_no_show";

        public static final String READ_MESSAGE = "push_read_message";

        public static final String CLICK = "push_click";

        public static final String DELETE = "push_delete";

        public static final String CHANNEL_NONE_IMPORTANCE = "push_channel_none_importance";

        public static final String APP_NO_SHOW = "push_app_no_show";
    }
}
