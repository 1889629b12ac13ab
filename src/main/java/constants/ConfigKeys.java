/*
 * Groups string keys and int codes into nested interfaces, whose fields are implicitly public
 * static final.
 */
package constants;

public class ConfigKeys {
    
    /**
     * Statistics related keys and constants
     */
    public interface StatisticKeys {
        String IS_MCS = "isMcs";
        String CLIENT_STATISTIC_DATA = "clientStatisticData";
        String SORT_ARRAY_KEY = "SORT_ARRAY";
        int SORT_ARRAY_TYPE = 3;
    }
    
    /**
     * MCS related keys and constants
     */
    public interface McsKeys {
        String MCS_PREFIX = "mcs.";
        /**
         * Compile-time concatenation of MCS_PREFIX, so it reads "mcs.enable." and follows any
         * change to the prefix.
         */
        String MCS_ENABLE_PREFIX = MCS_PREFIX + "enable.";
        int BUFFER_SIZE = 4096;
    }
    
    /**
     * Each code's value equals the number in its name.
     */
    public interface NumericCodes {
        int CODE_20 = 20;
        int CODE_23 = 23;
        int CODE_24 = 24;
        int CODE_26 = 26;
        int CODE_30 = 30;
    }
}
