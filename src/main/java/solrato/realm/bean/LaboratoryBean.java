/*
 * Models a response carrying an int code, a message and a timestamp string. Its data payload holds
 * four URL strings and a list of archive entries. Each entry has a count, a name, a subType and an
 * int id stored in the field cid.
 */
package solrato.realm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper; the outer class, DataBean and ArchivesboBean all implement Serializable, so
 * this object can be serialized with non-null data.
 */
public class LaboratoryBean implements Serializable {

    private int code;
    private DataBean data;
    private String message;
    /**
     * The timestamp is kept as text and is never parsed into a time value here.
     */
    private String timestamp;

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

    /**
     * Payload whose four URL strings are independent, with no checks between them. archivesbo
     * stays null until it is set.
     */
    public static class DataBean implements Serializable {

        private String allUrl;
        private String emptyReportUrl;
        private String reportUrl;
        private String url;
        private List<ArchivesboBean> archivesbo;

        public String getAllUrl() {
            return allUrl;
        }

        public String getEmptyReportUrl() {
            return emptyReportUrl;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public String getUrl() {
            return url;
        }

        public List<ArchivesboBean> getArchivesbo() {
            return archivesbo;
        }

        public void setAllUrl(String allUrl) {
            this.allUrl = allUrl;
        }

        public void setEmptyReportUrl(String emptyReportUrl) {
            this.emptyReportUrl = emptyReportUrl;
        }

        public void setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setArchivesbo(List<ArchivesboBean> archivesbo) {
            this.archivesbo = archivesbo;
        }

        public static class ArchivesboBean implements Serializable {

            /**
             * count and subType are plain ints with no range check, and both are 0 when never set.
             */
            private int count;
            /**
             * Exposed through getId and setId rather than getCid and setCid. Tools that work from
             * bean accessors therefore see a property named id, while tools that read fields
             * directly see cid.
             */
            private int cid;
            private String name;
            private int subType;

            public int getCount() {
                return count;
            }

            public int getId() {
                return cid;
            }

            public String getName() {
                return name;
            }

            public int getSubType() {
                return subType;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setId(int cid) {
                this.cid = cid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSubType(int subType) {
                this.subType = subType;
            }
        }
    }
}
