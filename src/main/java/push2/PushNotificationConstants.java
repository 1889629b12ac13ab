/*
 * Names the extra keys attached to push notifications. Also defines a numeric importance scale
 * that runs from LEVEL_MIN 0 to LEVEL_MAX 7.
 */
package push2;

public class PushNotificationConstants {
    public static interface PushExtraKeys {
        public static final String POST_TIME = "EXTRA_POST_TIME";

        public static final String IMPORTANT_LEVEL = "EXTRA_IMPORTANT_LEVEL";

        public static final String MESSAGE_ID = "EXTRA_MESSAGE_ID";

        public static final String NOTIFY_ID = "EXTRA_NOTIFY_ID";

        public static final String IS_MCS = "EXTRA_IS_MCS";

        public static final String AUTO_DELETE = "EXTRA_AUTO_DELETE";

        public static final String STATISTIC_DATA = "EXTRA_STATISTIC_DATA";

        /**
         * Level values step by two: low is 1, medium is 3 and high is 5, all inside 0 to 7.
         * LEVEL_NONE is -1, which lies below LEVEL_MIN.
         */
        public static final int LEVEL_MAX = 7;

        public static final int LEVEL_HIGH_VALUE = 5;

        public static final int LEVEL_MEDIUM_VALUE = 3;

        public static final int LEVEL_LOW_VALUE = 1;

        public static final int LEVEL_NONE = -1;

        public static final int LEVEL_MIN = 0;
    }
}
