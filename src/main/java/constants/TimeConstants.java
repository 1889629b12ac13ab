/*
 * Shared time spans in milliseconds, with retry intervals and negative error codes. Several names
 * hold the same value but are separate constants.
 */
package constants;

/**
 * 时间相关常量
 */
public class TimeConstants {
    
    // 基础时间单位
    public static final int ZERO = 0;
    /**
     * Each span grows from the one above: 1000 ms per second, 60 × 1000 per minute.
     */
    public static final long SECOND_MILLIS = 1000L;
    public static final long MINUTE_MILLIS = 60000L;
    /**
     * 60 × 60000 = 3600000.
     */
    public static final long HOUR_MILLIS = 3600000L;
    /**
     * 24 × 3600000 = 86400000; the half day is half of that.
     */
    public static final long DAY_MILLIS = 86400000L;
    public static final long HALF_DAY_MILLIS = 43200000L;
    public static final long QUARTER_HOUR_MILLIS = 900000L;
    /**
     * THIRTY_MINUTES_MILLIS and HALF_HOUR_RETRY_MILLIS hold the same 1800000, so changing one
     * leaves the others.
     */
    public static final long HALF_HOUR_MILLIS = 1800000L;
    public static final long FOUR_MINUTES_MILLIS = 240000L;
    /**
     * FIVE_MINUTES_RETRY_MILLIS also holds 300000.
     */
    public static final long FIVE_MINUTES_MILLIS = 300000L;
    /**
     * TEN_MINUTES_RETRY_MILLIS also holds 600000.
     */
    public static final long TEN_MINUTES_MILLIS = 600000L;
    public static final long THIRTY_MINUTES_MILLIS = 1800000L;
    public static final long TWO_HOURS_MILLIS = 7200000L;
    
    public static final long HALF_HOUR_RETRY_MILLIS = 1800000L;
    public static final long FIVE_MINUTES_RETRY_MILLIS = 300000L;
    public static final long TEN_SECONDS_MILLIS = 10000L;
    public static final long FIVE_SECONDS_MILLIS = 5000L;
    public static final long THREE_HUNDRED_UNITS = 300L;
    public static final long TEN_MINUTES_RETRY_MILLIS = 600000L;
    
    /**
     * Boxed Long zero, for callers that need an object rather than a primitive.
     */
    public static final Long ZERO_LONG = 0L;
    
    /**
     * Seventeen codes, -1 through -17, each named after its own value.
     */
    public interface ErrorCodes {
        int ERROR_MINUS_1 = -1;
        int ERROR_MINUS_2 = -2;
        int ERROR_MINUS_3 = -3;
        int ERROR_MINUS_4 = -4;
        int ERROR_MINUS_5 = -5;
        int ERROR_MINUS_6 = -6;
        int ERROR_MINUS_7 = -7;
        int ERROR_MINUS_8 = -8;
        int ERROR_MINUS_9 = -9;
        int ERROR_MINUS_10 = -10;
        int ERROR_MINUS_11 = -11;
        int ERROR_MINUS_12 = -12;
        int ERROR_MINUS_13 = -13;
        int ERROR_MINUS_14 = -14;
        int ERROR_MINUS_15 = -15;
        int ERROR_MINUS_16 = -16;
        int ERROR_MINUS_17 = -17;
    }
}
