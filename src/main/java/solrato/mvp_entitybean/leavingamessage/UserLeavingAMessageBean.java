/*
 * Models one message-thread detail response: a status code and message around a DataBean that
 * holds the two user names, binding, report and countdown flags, an optional health detail block
 * and the ordered list of messages. All three nesting levels are plain field holders with paired
 * getters and setters. No method validates or derives anything, so each value read back is exactly
 * what was last set. Until assigned, ints read 0, the boolean reads false and references read
 * null. Every class implements Serializable, so any List placed in the graph must also be
 * serializable for the whole object to serialize.
 */
package solrato.mvp_entitybean.leavingamessage;

import java.io.Serializable;
import java.util.List;

/**
 * 留言详情（会话内的消息）
 */
public class UserLeavingAMessageBean implements Serializable {
    /**
     * Numeric status of the response. Nothing here ties it to data, so data can be null whatever
     * this code holds.
     */
    private int code;
    private String message;
    /**
     * Null until set. A chained call such as getData().getUserMsgList() throws
     * NullPointerException when the payload is absent.
     */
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

    /**
     * Payload for one thread. bindState, healthReportState and switchOpen are ints that their
     * notes mark as set when equal to 1. An unassigned field stays 0, so it reads as not set.
     */
    public static class DataBean implements Serializable {
        private String appUserName;
        /**
         * wearUserName also exists in HealthInfoDetailBean. The two are independent fields, and
         * nothing keeps them equal.
         */
        private String wearUserName;
        private int bindState; // 1绑定中
        private String staticResourcePrefix; // 图片、语音地址前缀
        private int healthReportState; // 1有健康报告卡片
        private int switchOpen; // 1打开倒计时
        /**
         * Seconds value for the countdown that switchOpen enables. It is an int, so it defaults to
         * 0 when not set and cannot exceed about 2.1 billion.
         */
        private int countDownEndSeconds;
        /**
         * Held as a String rather than an int like the other state fields, so comparisons must use
         * equals, not ==.
         */
        private String countDownStatus;
        /**
         * Health card detail, which may be null. healthReportState is a separate int flag and is
         * not derived from whether this object exists.
         */
        private HealthInfoDetailBean healthInfoDetail;
        /**
         * Messages of the thread in list order. Each entry carries its own type and speaker codes.
         */
        private List<UserMsgListBean> userMsgList;

        public String getAppUserName() {
            return appUserName;
        }

        public void setAppUserName(String appUserName) {
            this.appUserName = appUserName;
        }

        public String getWearUserName() {
            return wearUserName;
        }

        public void setWearUserName(String wearUserName) {
            this.wearUserName = wearUserName;
        }

        public int getBindState() {
            return bindState;
        }

        public void setBindState(int bindState) {
            this.bindState = bindState;
        }

        public String getStaticResourcePrefix() {
            return staticResourcePrefix;
        }

        public void setStaticResourcePrefix(String staticResourcePrefix) {
            this.staticResourcePrefix = staticResourcePrefix;
        }

        public int getHealthReportState() {
            return healthReportState;
        }

        public void setHealthReportState(int healthReportState) {
            this.healthReportState = healthReportState;
        }

        public int getSwitchOpen() {
            return switchOpen;
        }

        public void setSwitchOpen(int switchOpen) {
            this.switchOpen = switchOpen;
        }

        public int getCountDownEndSeconds() {
            return countDownEndSeconds;
        }

        public void setCountDownEndSeconds(int countDownEndSeconds) {
            this.countDownEndSeconds = countDownEndSeconds;
        }

        public String getCountDownStatus() {
            return countDownStatus;
        }

        public void setCountDownStatus(String countDownStatus) {
            this.countDownStatus = countDownStatus;
        }

        public HealthInfoDetailBean getHealthInfoDetail() {
            return healthInfoDetail;
        }

        public void setHealthInfoDetail(HealthInfoDetailBean healthInfoDetail) {
            this.healthInfoDetail = healthInfoDetail;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or clearing the returned list
         * changes this bean.
         */
        public List<UserMsgListBean> getUserMsgList() {
            return userMsgList;
        }

        public void setUserMsgList(List<UserMsgListBean> userMsgList) {
            this.userMsgList = userMsgList;
        }

        /**
         * Profile and link block for the wearer. Height, weight and both times are Strings, so
         * units and formats stay as they were set and no arithmetic is done here.
         */
        public static class HealthInfoDetailBean implements Serializable {
            private String wearUserId;
            private String wearUserName;
            private String nickNameId;
            /**
             * Here sex is an int, while UserMsgListBean.sex is a String, so code moving a value
             * between the two must convert it.
             */
            private int sex;
            private int age;
            private String height;
            private String weight;
            private String photo;
            private String medicineHistory;
            private String healthTitle;
            private String url; // 健康分析H5
            /**
             * Three more page addresses stored as plain strings. Nothing checks that they are
             * well-formed URLs.
             */
            private String aboutOrganUrl;
            private String aboutIllnessUrl;
            private String historyDataUrl;
            /**
             * startTime and calendarStartTime are separate strings that are never parsed here. A
             * bad format only fails where a caller parses it.
             */
            private String startTime;
            private String calendarStartTime;
            /**
             * An int flag rather than a boolean, and it reads 0 when unset.
             */
            private int isSugar;

            public String getWearUserId() {
                return wearUserId;
            }

            public void setWearUserId(String wearUserId) {
                this.wearUserId = wearUserId;
            }

            public String getWearUserName() {
                return wearUserName;
            }

            public void setWearUserName(String wearUserName) {
                this.wearUserName = wearUserName;
            }

            public String getNickNameId() {
                return nickNameId;
            }

            public void setNickNameId(String nickNameId) {
                this.nickNameId = nickNameId;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getMedicineHistory() {
                return medicineHistory;
            }

            public void setMedicineHistory(String medicineHistory) {
                this.medicineHistory = medicineHistory;
            }

            public String getHealthTitle() {
                return healthTitle;
            }

            public void setHealthTitle(String healthTitle) {
                this.healthTitle = healthTitle;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getAboutOrganUrl() {
                return aboutOrganUrl;
            }

            public void setAboutOrganUrl(String aboutOrganUrl) {
                this.aboutOrganUrl = aboutOrganUrl;
            }

            public String getAboutIllnessUrl() {
                return aboutIllnessUrl;
            }

            public void setAboutIllnessUrl(String aboutIllnessUrl) {
                this.aboutIllnessUrl = aboutIllnessUrl;
            }

            public String getHistoryDataUrl() {
                return historyDataUrl;
            }

            public void setHistoryDataUrl(String historyDataUrl) {
                this.historyDataUrl = historyDataUrl;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getCalendarStartTime() {
                return calendarStartTime;
            }

            public void setCalendarStartTime(String calendarStartTime) {
                this.calendarStartTime = calendarStartTime;
            }

            public int getIsSugar() {
                return isSugar;
            }

            public void setIsSugar(int isSugar) {
                this.isSugar = isSugar;
            }
        }

        /**
         * One message in a thread. The type code decides how content must be read: plain text, an
         * image address, or for voice an address followed by a comma and a duration in
         * milliseconds that the reader has to split.
         */
        public static class UserMsgListBean implements Serializable {
            private String name;
            private String sex;
            private String photo;
            private String content; // 文字，图片地址，或 语音地址,时长毫秒
            private String createTime;
            /**
             * An unset type stays 0, which the note reads as text, so a message with no type falls
             * back to text instead of failing.
             */
            private int type; // 0文字 1健康卡片 3图片 4语音
            /**
             * The same default rule applies: 0 means the user, so an unassigned value is taken as
             * a user message.
             */
            private int spokesmanStatus; // 0用户 1医生 2系统
            /**
             * This is client-side state changed through setPlay. It is not transient, so it is
             * serialized along with the rest of the bean.
             */
            private boolean play; // 语音是否在播放（本地）

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getSpokesmanStatus() {
                return spokesmanStatus;
            }

            public void setSpokesmanStatus(int spokesmanStatus) {
                this.spokesmanStatus = spokesmanStatus;
            }

            public boolean isPlay() {
                return play;
            }

            /**
             * Changing one message leaves all others untouched. Code that allows only one voice to
             * play at a time must clear the previous entry itself.
             */
            public void setPlay(boolean play) {
                this.play = play;
            }
        }
    }
}
