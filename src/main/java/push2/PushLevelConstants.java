/*
 * Three push levels as the ints 0, 1 and 2, from low to high, held in a source-retained
 * annotation.
 */
package push2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushLevelConstants {
    @Retention(RetentionPolicy.SOURCE)
    public @interface LevelAnnotation {
        int LEVEL_LOW = 0;

        int LEVEL_MEDIUM = 1;

        int LEVEL_HIGH = 2;
    }
}
