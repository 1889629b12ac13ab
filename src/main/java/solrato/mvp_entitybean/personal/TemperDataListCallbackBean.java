/*
 * Holds a monthly temperature history response: a status code, a message and a data block with a
 * history string and a list of dated entries. Every level has setters, so the whole tree can be
 * built or replaced in code.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 体温月历史
 */
public class TemperDataListCallbackBean implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String historyTemperatureData; // 体温历史H5
        /**
         * Null until set; setTemperatureData stores the passed list itself, so later changes to
         * that list show through getTemperatureData.
         */
        private List<TemperatureDataBean> temperatureData;

        public String getHistoryTemperatureData() {
            return historyTemperatureData;
        }

        public void setHistoryTemperatureData(String historyTemperatureData) {
            this.historyTemperatureData = historyTemperatureData;
        }

        public List<TemperatureDataBean> getTemperatureData() {
            return temperatureData;
        }

        public void setTemperatureData(List<TemperatureDataBean> temperatureData) {
            this.temperatureData = temperatureData;
        }

        public static class TemperatureDataBean implements Serializable {
            /**
             * Each entry carries only this date string, and its format is neither parsed nor
             * checked here.
             */
            private String date;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
