/*
 * Holds one record for a worn-device user, with a distance, the user's identity and contact
 * strings, health notes, rescue ids and an unread message count. Realm can store it, and Android
 * can pass it between components as a Parcelable. writeToParcel emits the fourteen fields in
 * declaration order, and CREATOR rebuilds an instance by reading them in that same order through
 * the setters. The parcel carries no field names or types, so both sequences must change together,
 * or later reads get the wrong values.
 */
package solrato.realm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class FollowLocalhostDateBean extends RealmObject implements Parcelable {

    /*距离*/
    private double distance;
    /*头像*/
    private int icon;
    /*健康预警*/
    private String wearUserAlarmInfo;
    /*用户名*/
    private String wearUserName;
    /*手机号*/
    private String phone;
    /*性别*/
    private String wearUserGender;
    /**
     * wearUserId is kept as a string, unlike the int userManagerId and rescueManageId, and is
     * parcelled with writeString.
     */
    private String wearUserId;
    private String time;
    private int wearUserAge;
    /*健康经理id*/
    private int userManagerId;
    /*紧急救援类型*/
    private int rescueType;
    /*紧急救援id*/
    private int rescueManageId;
    /*既往病史*/
    private String medicalHistory;
    /*未读条数*/
    private int notSeeMessageAmount;

    /**
     * The first read is a double, which takes eight bytes, and the rest follow exactly as they
     * were written. Reading it with readInt instead would misalign every following field.
     */
    public static final Parcelable.Creator<FollowLocalhostDateBean> CREATOR = new Parcelable.Creator<FollowLocalhostDateBean>() {
        @Override
        public FollowLocalhostDateBean createFromParcel(Parcel source) {
            // Built with the no-argument constructor, so the result is a standalone object and not
            // yet managed by any Realm.
            FollowLocalhostDateBean bean = new FollowLocalhostDateBean();

            bean.setDistance(source.readDouble());
            bean.setIcon(source.readInt());
            bean.setWearUserAlarmInfo(source.readString());
            bean.setWearUserName(source.readString());
            bean.setPhone(source.readString());
            bean.setWearUserGender(source.readString());
            bean.setWearUserId(source.readString());
            bean.setTime(source.readString());
            bean.setWearUserAge(source.readInt());
            bean.setUserManagerId(source.readInt());
            bean.setRescueType(source.readInt());
            bean.setRescueManageId(source.readInt());
            bean.setMedicalHistory(source.readString());
            bean.setNotSeeMessageAmount(source.readInt());
            return bean;
        }

        @Override
        public FollowLocalhostDateBean[] newArray(int size) {
            return new FollowLocalhostDateBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is a double, an int, six strings, four ints, a string and an int, fourteen
        // values matching the reads in CREATOR.
        dest.writeDouble(distance);
        dest.writeInt(icon);
        dest.writeString(wearUserAlarmInfo);
        dest.writeString(wearUserName);
        dest.writeString(phone);
        dest.writeString(wearUserGender);
        dest.writeString(wearUserId);
        dest.writeString(time);
        dest.writeInt(wearUserAge);
        dest.writeInt(userManagerId);
        dest.writeInt(rescueType);
        dest.writeInt(rescueManageId);
        dest.writeString(medicalHistory);
        dest.writeInt(notSeeMessageAmount);
    }

    public int getUserManagerId() {
        return userManagerId;
    }

    public void setUserManagerId(int userManagerId) {
        this.userManagerId = userManagerId;
    }

    public int getRescueManageId() {
        return rescueManageId;
    }

    public void setRescueManageId(int rescueManageId) {
        this.rescueManageId = rescueManageId;
    }

    public int getRescueType() {
        return rescueType;
    }

    public void setRescueType(int rescueType) {
        this.rescueType = rescueType;
    }

    public int getWearUserAge() {
        return wearUserAge;
    }

    public void setWearUserAge(int wearUserAge) {
        this.wearUserAge = wearUserAge;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getWearUserAlarmInfo() {
        return wearUserAlarmInfo;
    }

    public void setWearUserAlarmInfo(String wearUserAlarmInfo) {
        this.wearUserAlarmInfo = wearUserAlarmInfo;
    }

    public String getWearUserName() {
        return wearUserName;
    }

    public void setWearUserName(String wearUserName) {
        this.wearUserName = wearUserName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWearUserGender() {
        return wearUserGender;
    }

    public void setWearUserGender(String wearUserGender) {
        this.wearUserGender = wearUserGender;
    }

    public String getWearUserId() {
        return wearUserId;
    }

    public void setWearUserId(String wearUserId) {
        this.wearUserId = wearUserId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNotSeeMessageAmount() {
        return notSeeMessageAmount;
    }

    public void setNotSeeMessageAmount(int notSeeMessageAmount) {
        this.notSeeMessageAmount = notSeeMessageAmount;
    }

    public String getMedicalHistory() {
        return medicalHistory;
    }

    public void setMedicalHistory(String medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field is a file descriptor.
        return 0;
    }
}
