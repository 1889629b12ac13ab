/*
 * Holds the result of a credits-summary call: an outer code, message and String timestamp around a
 * DataBean with three credit counts and three URL strings. All members are plain field accessors,
 * so nothing is computed here.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 我的积分的Bean
 */

public class MyIntegralCallbackBean implements Serializable {

    private int code;
    /**
     * Null until set, so readers must check getData() before reading credit fields.
     */
    private DataBean data;
    private String message;
    private String timestamp;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Serializable, so the outer bean can still be serialized when data is set.
     */
    public static class DataBean implements Serializable {

        /**
         * myCredits, estimateCredits and totalCredits are stored independently; nothing here
         * computes totalCredits from the other two or checks that they agree, and any int,
         * negative included, is accepted.
         */
        private int myCredits;
        private int estimateCredits;
        /**
         * The URL fields are plain strings with no format check; an unset one reads as null.
         */
        private String commonQuestionsUrl;
        private String detailsCreditsUrl;
        private int totalCredits;
        private String estimateCreditsUrl;

        public void setMyCredits(int myCredits) {
            this.myCredits = myCredits;
        }

        public void setEstimateCredits(int estimateCredits) {
            this.estimateCredits = estimateCredits;
        }

        public void setCommonQuestionsUrl(String commonQuestionsUrl) {
            this.commonQuestionsUrl = commonQuestionsUrl;
        }

        public void setDetailsCreditsUrl(String detailsCreditsUrl) {
            this.detailsCreditsUrl = detailsCreditsUrl;
        }

        public void setTotalCredits(int totalCredits) {
            this.totalCredits = totalCredits;
        }

        public void setEstimateCreditsUrl(String estimateCreditsUrl) {
            this.estimateCreditsUrl = estimateCreditsUrl;
        }

        public int getMyCredits() {
            return myCredits;
        }

        public int getEstimateCredits() {
            return estimateCredits;
        }

        public String getCommonQuestionsUrl() {
            return commonQuestionsUrl;
        }

        public String getDetailsCreditsUrl() {
            return detailsCreditsUrl;
        }

        public int getTotalCredits() {
            return totalCredits;
        }

        public String getEstimateCreditsUrl() {
            return estimateCreditsUrl;
        }
    }
}
