/*
 * Holds push type names as string constants.
 */
package constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushConstants {
    /**
     * SOURCE retention drops the annotation when compiling, but its String fields stay ordinary
     * constants that runtime code can read.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushTypes {
        String PUSH_REGISTER = "push_register";
        String PUSH_TRANSMIT = "push_transmit";
        String PUSH_NO_SHOW_BY_FOLD = "push_no_show_by_fold";
        String PUSH_DELETE_BY_FOLD = "push_delete_by_fold";
    }
}
