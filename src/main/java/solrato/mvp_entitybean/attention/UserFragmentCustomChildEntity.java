/*
 * Holds one child entry's user, device and rescue details as plain properties. It is the element
 * type of the entries list kept by CustomChildListHolder. It is Serializable and has no logic, so
 * each getter returns exactly what its setter last stored, or the type's default.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;

/**
 * 子布局实体类
 */

public class UserFragmentCustomChildEntity implements Serializable {

    private int icon;  // 图标
    /**
     * Defaults to 0.0, so an unset distance reads the same as zero.
     */
    private double  distance;   // 距离
    private String wearUserName;      // 用户名称
    /**
     * The user and device identifiers are Strings, so they must be compared with equals rather
     * than ==.
     */
    private String wearUserId ;   // 用户ID
    private String deviceId;    // 设备id
    private int wearUserGender;  // 性别
    /**
     * Age is stored apart from wearUserBirthday and is not derived from it, so both must be set
     * for them to agree.
     */
    private int wearUserAge;     // 用户年龄
    private String wearUserBirthday;// 生日
    private String  wearUserMedicalHistory;  // 病史
    private String wearUserAlarmInfo;    //告警
    /**
     * Defaults to 0, the same value as an entry with nothing unread.
     */
    private int notSeeMessageAmount;   // 未查看消息的数量
    /**
     * These two rescue fields have no counterpart in NearbyFragmentNewBean.DataBean, so copying
     * from that bean cannot fill them. They stay 0 until set separately.
     */
    private int rescueType;   // 救援方式
    private  int rescueManageId; // 救援任务编号
    /**
     * Stays null until set, so readers should not assume a non-null String.
     */
    private String  remarkInfo;  // 备注信息

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }


    public String getWearUserName() {
        return wearUserName;
    }

    public void setWearUserName(String wearUserName) {
        this.wearUserName = wearUserName;
    }

    public String getWearUserId() {
        return wearUserId;
    }

    public void setWearUserId(String wearUserId) {
        this.wearUserId = wearUserId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public int getWearUserGender() {
        return wearUserGender;
    }

    public void setWearUserGender(int wearUserGender) {
        this.wearUserGender = wearUserGender;
    }


    public int getWearUserAge() {
        return wearUserAge;
    }

    public void setWearUserAge(int wearUserAge) {
        this.wearUserAge = wearUserAge;
    }

    public String getWearUserBirthday() {
        return wearUserBirthday;
    }

    public void setWearUserBirthday(String wearUserBirthday) {
        this.wearUserBirthday = wearUserBirthday;
    }

    public String getWearUserMedicalHistory() {
        return wearUserMedicalHistory;
    }

    public void setWearUserMedicalHistory(String wearUserMedicalHistory) {
        this.wearUserMedicalHistory = wearUserMedicalHistory;
    }

    public String getWearUserAlarmInfo() {
        return wearUserAlarmInfo;
    }

    public void setWearUserAlarmInfo(String wearUserAlarmInfo) {
        this.wearUserAlarmInfo = wearUserAlarmInfo;
    }

    public int getNotSeeMessageAmount() {
        return notSeeMessageAmount;
    }

    public void setNotSeeMessageAmount(int notSeeMessageAmount) {
        this.notSeeMessageAmount = notSeeMessageAmount;
    }

    public int getRescueType() {
        return rescueType;
    }

    public void setRescueType(int rescueType) {
        this.rescueType = rescueType;
    }

    public int getRescueManageId() {
        return rescueManageId;
    }

    public void setRescueManageId(int rescueManageId) {
        this.rescueManageId = rescueManageId;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }
}
