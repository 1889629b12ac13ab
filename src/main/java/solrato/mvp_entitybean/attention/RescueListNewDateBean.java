/*
 * Wraps a response envelope of code, message and timestamp around one DataBean. That DataBean
 * pairs an unDeal count with a list of NearbyDtoListBean records describing rescue entries. The
 * classes only store and return values, so the meaning of their codes and flags is decided by
 * whoever fills and reads them. Each nested class is Serializable, so the whole tree can be
 * serialized from the outer instance.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * The nested DataBean and NearbyDtoListBean share their names with classes in
 * WorkRescueNewListDateBean but are distinct types. Code that handles both must qualify them by
 * their outer class.
 */
public class RescueListNewDateBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * Kept as a separate count rather than computed from nearbyDtoList, so it need not match
         * the list's size. Replacing the list leaves it unchanged.
         */
        private int unDeal;
        /**
         * Null until set; callers iterating it must handle that case.
         */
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

        public static class NearbyDtoListBean implements Serializable {

            /**
             * Both identifiers are Strings, unlike managerId, which is an int, so they must be
             * compared with equals rather than ==.
             */
            private String id;
            private String historyId;
            /**
             * An int rather than a boolean, so it can hold more than two values. This class
             * neither restricts nor interprets them.
             */
            private int locked;
            private int managerId;
            /**
             * managerRescuePicture and fdsPath are plain Strings; nothing here checks that they
             * hold a usable path or address.
             */
            private String managerRescuePicture;
            private int managerRescueType;
            /**
             * The start, rescue, end and create times are all kept as Strings. No parsing or
             * ordering check happens here, so their format and order are whatever the setters
             * received.
             */
            private String managerRescueStartTime;
            private String medicalHistory;
            private String managerRescueTime;
            /**
             * weight, age and stature are whole numbers that default to 0 when unset.
             */
            private int weight;
            private int age;
            /**
             * gender is a String here, while NearbyFragmentNewBean.DataBean and
             * UserFragmentCustomChildEntity hold an int wearUserGender. Values must be converted
             * when moving between them.
             */
            private String gender;
            private String userName;
            private String visceraName;
            private String createTime;
            private String managerRescueResult;
            private String managerRescueEndTime;
            private int managerRescueStatus;
            private String fdsPath;
            private int stature;
            /**
             * Two independent flags that default to false; setting one does not affect the other.
             */
            private boolean is_ShowAndFillIn;
            private boolean is_Show;


            public String getId() {
                return id;
            }

            public String getHistoryId() {
                return historyId;
            }

            public int getLocked() {
                return locked;
            }

            public int getManagerId() {
                return managerId;
            }

            public String getManagerRescuePicture() {
                return managerRescuePicture;
            }

            public int getManagerRescueType() {
                return managerRescueType;
            }

            public String getManagerRescueStartTime() {
                return managerRescueStartTime;
            }

            public String getMedicalHistory() {
                return medicalHistory;
            }

            public String getManagerRescueTime() {
                return managerRescueTime;
            }

            public int getWeight() {
                return weight;
            }

            public int getAge() {
                return age;
            }

            public String getGender() {
                return gender;
            }

            public String getUserName() {
                return userName;
            }

            public String getVisceraName() {
                return visceraName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getManagerRescueResult() {
                return managerRescueResult;
            }

            public String getManagerRescueEndTime() {
                return managerRescueEndTime;
            }

            public int getManagerRescueStatus() {
                return managerRescueStatus;
            }

            public String getFdsPath() {
                return fdsPath;
            }

            public int getStature() {
                return stature;
            }

            /**
             * JavaBeans introspection reads this accessor as the property is_ShowAndFillIn,
             * matching the field name.
             */
            public boolean isIs_ShowAndFillIn() {
                return is_ShowAndFillIn;
            }

            public boolean isIs_Show() {
                return is_Show;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setHistoryId(String historyId) {
                this.historyId = historyId;
            }

            public void setLocked(int locked) {
                this.locked = locked;
            }

            public void setManagerId(int managerId) {
                this.managerId = managerId;
            }

            public void setManagerRescuePicture(String managerRescuePicture) {
                this.managerRescuePicture = managerRescuePicture;
            }

            public void setManagerRescueType(int managerRescueType) {
                this.managerRescueType = managerRescueType;
            }

            public void setManagerRescueStartTime(String managerRescueStartTime) {
                this.managerRescueStartTime = managerRescueStartTime;
            }

            public void setMedicalHistory(String medicalHistory) {
                this.medicalHistory = medicalHistory;
            }

            public void setManagerRescueTime(String managerRescueTime) {
                this.managerRescueTime = managerRescueTime;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setVisceraName(String visceraName) {
                this.visceraName = visceraName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setManagerRescueResult(String managerRescueResult) {
                this.managerRescueResult = managerRescueResult;
            }

            public void setManagerRescueEndTime(String managerRescueEndTime) {
                this.managerRescueEndTime = managerRescueEndTime;
            }

            public void setManagerRescueStatus(int managerRescueStatus) {
                this.managerRescueStatus = managerRescueStatus;
            }

            public void setFdsPath(String fdsPath) {
                this.fdsPath = fdsPath;
            }

            public void setStature(int stature) {
                this.stature = stature;
            }

            public void setIs_ShowAndFillIn(boolean is_ShowAndFillIn) {
                this.is_ShowAndFillIn = is_ShowAndFillIn;
            }

            public void setIs_Show(boolean is_Show) {
                this.is_Show = is_Show;
            }
        }
    }
}
