/*
 * Wraps a response envelope of code, message and timestamp around one DataBean holding an unDeal
 * count and a list of NearbyDtoListBean records of users with rescue details. At the envelope and
 * DataBean levels it has the same shape as RescueListNewDateBean, but its list element carries
 * different fields. Every class is Serializable and only stores and returns values.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Changing fields
 * stops earlier serialized copies from being read back.
 */
public class WorkRescueNewListDateBean implements Serializable{

    private int code;
    private String message;
    private DataBean data;
    private String timestamp;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public static class DataBean implements Serializable{

        /**
         * A standalone count, not computed from nearbyDtoList, and it does not change when the
         * list is replaced.
         */
        private int unDeal;
        private List<NearbyDtoListBean> nearbyDtoList;

        public int getUnDeal() {
            return unDeal;
        }

        public List<NearbyDtoListBean> getNearbyDtoList() {
            return nearbyDtoList;
        }

        public void setUnDeal(int unDeal) {
            this.unDeal = unDeal;
        }

        public void setNearbyDtoList(List<NearbyDtoListBean> nearbyDtoList) {
            this.nearbyDtoList = nearbyDtoList;
        }

        /**
         * A different type from RescueListNewDateBean.DataBean.NearbyDtoListBean despite the
         * shared name, so an instance of one cannot be assigned to the other.
         */
        public static class NearbyDtoListBean implements Serializable{

            private String name;
            /**
             * sex and gender are separate String fields with no link between them; setting one
             * leaves the other null.
             */
            private String sex;
            private int age;
            private String gender;
            /**
             * The accessors getModle and setModle follow this field's spelling, so the bean
             * property is named modle.
             */
            private String modle;
            private String medicalHistory;
            /**
             * A raw String with no parsing, so its format is whatever the setter was given.
             */
            private String time;
            private String visceraName;
            private int icon;
            /**
             * userId is a String while rescueManageId and rescueType are ints. These match the
             * types of wearUserId, rescueManageId and rescueType in UserFragmentCustomChildEntity.
             */
            private String userId;
            private int rescueManageId;
            private int rescueType;
            /**
             * Defaults to 0.0 when unset, which cannot be told apart from a real distance of zero.
             */
            private double distance;
            /**
             * Per-entry counts kept as ints that default to 0. Nothing here keeps them in step
             * with the size of any list.
             */
            private int countAttention;
            private int countTask;

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }

            public String getGender() {
                return gender;
            }

            public String getModle() {
                return modle;
            }

            public String getMedicalHistory() {
                return medicalHistory;
            }

            public String getTime() {
                return time;
            }

            public String getVisceraName() {
                return visceraName;
            }

            public int getIcon() {
                return icon;
            }

            public String getUserId() {
                return userId;
            }

            public int getRescueManageId() {
                return rescueManageId;
            }

            public int getRescueType() {
                return rescueType;
            }

            public double getDistance() {
                return distance;
            }

            public int getCountAttention() {
                return countAttention;
            }

            public int getCountTask() {
                return countTask;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setModle(String modle) {
                this.modle = modle;
            }

            public void setMedicalHistory(String medicalHistory) {
                this.medicalHistory = medicalHistory;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setVisceraName(String visceraName) {
                this.visceraName = visceraName;
            }

            public void setIcon(int icon) {
                this.icon = icon;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setRescueManageId(int rescueManageId) {
                this.rescueManageId = rescueManageId;
            }

            public void setRescueType(int rescueType) {
                this.rescueType = rescueType;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setCountAttention(int countAttention) {
                this.countAttention = countAttention;
            }

            public void setCountTask(int countTask) {
                this.countTask = countTask;
            }
        }
    }
}
