/*
 * Carries one nearby wearer entry in the newer layout as a Realm model object that also travels as
 * a Parcelable. Each entry is keyed by a device id and holds profile, unread-message and alarm
 * data. Accessors forward to realmGet$/realmSet$ methods, which are backed by the private fields
 * on plain instances and open to override by a Realm proxy subclass. writeToParcel and
 * CREATOR.createFromParcel agree on one field order, which starts with deviceId even though it is
 * declared later. That sequence is the only contract between them.
 */
package solrato.realm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.NearbyLocalhostNewDateBeanRealmProxyInterface;

/**
 * @FileName:solrato.realm.bean
 * @Description:${附近人数据：新版本}
 */

public class NearbyLocalhostNewDateBean extends RealmObject implements Parcelable, NearbyLocalhostNewDateBeanRealmProxyInterface {


    /**
     * Every int, including notSeeMessageAmount, wearUserAge and wearUserGender, defaults to 0 on a
     * new instance, not to the -1 noted beside some of them, until a setter or the parcel stores a
     * value.
     */
    private double distance;//    double    距离
    private int icon;//    int    设备默认头像ID
    private int notSeeMessageAmount;//    int    有多少条未查看的信息，如没绑定“小关怀”则为-1
    private int wearUserAge;//    int    年龄，如没绑定“小关怀”则为-1
    /**
     * The birthday stays a String; nothing in this class parses it or derives it from wearUserAge,
     * so the two are set independently.
     */
    private String wearUserBirthday;//    String    生日，如"20190101"
    private int wearUserGender;//    int    性别，0-未定义，1-男，2-女，3-第三性
    private String wearUserId;//    String    APP用户ID，如无绑定“小关怀”则没有
    private String wearUserMedicalHistory;//    String    病史。暂定为-1
    private String wearUserName;//    String    昵称
    private String deviceId;      //设备硬件码
    /**
     * A free-form String that is stored and parcelled as it is; this class puts no format on it.
     */
    private String wearUserAlarmInfo;
    private int attentionStatus;    //列表属性状态

    /**
     * The injection runs only for a proxy subclass; instances from new or from CREATOR keep their
     * state in the fields.
     */
    public NearbyLocalhostNewDateBean() {
        // a Realm proxy subclass sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public double getDistance() {
        return realmGet$distance();
    }

    public void setDistance(double distance) {
        realmSet$distance(distance);
    }

    public int getIcon() {
        return realmGet$icon();
    }

    public void setIcon(int icon) {
        realmSet$icon(icon);
    }

    public int getNotSeeMessageAmount() {
        return realmGet$notSeeMessageAmount();
    }

    public void setNotSeeMessageAmount(int notSeeMessageAmount) {
        realmSet$notSeeMessageAmount(notSeeMessageAmount);
    }

    public int getWearUserAge() {
        return realmGet$wearUserAge();
    }

    public void setWearUserAge(int wearUserAge) {
        realmSet$wearUserAge(wearUserAge);
    }

    public String getWearUserBirthday() {
        return realmGet$wearUserBirthday();
    }

    public void setWearUserBirthday(String wearUserBirthday) {
        realmSet$wearUserBirthday(wearUserBirthday);
    }

    /**
     * Returns the raw code. Under the scheme noted on the field, a value of 2 means female, and
     * codes outside 0 to 3 are passed through unchanged.
     */
    public int getWearUserGender() {
        return realmGet$wearUserGender();
    }

    public void setWearUserGender(int wearUserGender) {
        realmSet$wearUserGender(wearUserGender);
    }

    public String getWearUserId() {
        return realmGet$wearUserId();
    }

    public void setWearUserId(String wearUserId) {
        realmSet$wearUserId(wearUserId);
    }

    public String getWearUserMedicalHistory() {
        return realmGet$wearUserMedicalHistory();
    }

    public void setWearUserMedicalHistory(String wearUserMedicalHistory) {
        realmSet$wearUserMedicalHistory(wearUserMedicalHistory);
    }

    public String getWearUserName() {
        return realmGet$wearUserName();
    }

    public void setWearUserName(String wearUserName) {
        realmSet$wearUserName(wearUserName);
    }

    public String getDeviceId() {
        return realmGet$deviceId();
    }

    public void setDeviceId(String deviceId) {
        realmSet$deviceId(deviceId);
    }

    public String getWearUserAlarmInfo() {
        return realmGet$wearUserAlarmInfo();
    }

    public void setWearUserAlarmInfo(String wearUserAlarmInfo) {
        realmSet$wearUserAlarmInfo(wearUserAlarmInfo);
    }

    /**
     * Returns the stored status int; nothing in this class defines its values, so callers decide
     * what each one means.
     */
    public int getAttentionStatus() {
        return realmGet$attentionStatus();
    }

    public void setAttentionStatus(int attentionStatus) {
        realmSet$attentionStatus(attentionStatus);
    }

    /**
     * Android finds this public static CREATOR by name to turn a Parcel back into an instance.
     */
    public static final Parcelable.Creator<NearbyLocalhostNewDateBean> CREATOR = new Parcelable.Creator<NearbyLocalhostNewDateBean>() {
        @Override
        public NearbyLocalhostNewDateBean createFromParcel(Parcel in) {
            // A fresh unmanaged object, so each setter below lands in the object's own field.
            NearbyLocalhostNewDateBean nearbyLocalhostNewDateBean = new NearbyLocalhostNewDateBean();
            // deviceId is read first because writeToParcel writes it first. The sequence is
            // string, double, three ints, string, int, four strings, int. For example, swapping
            // the gender and birthday reads would take the written birthday string's bytes as an
            // int and misalign all later fields.
            nearbyLocalhostNewDateBean.setDeviceId(in.readString());
            nearbyLocalhostNewDateBean.setDistance(in.readDouble());
            nearbyLocalhostNewDateBean.setIcon(in.readInt());
            nearbyLocalhostNewDateBean.setNotSeeMessageAmount(in.readInt());
            nearbyLocalhostNewDateBean.setWearUserAge(in.readInt());
            nearbyLocalhostNewDateBean.setWearUserBirthday(in.readString());
            nearbyLocalhostNewDateBean.setWearUserGender(in.readInt());
            nearbyLocalhostNewDateBean.setWearUserId(in.readString());
            nearbyLocalhostNewDateBean.setWearUserMedicalHistory(in.readString());
            nearbyLocalhostNewDateBean.setWearUserName(in.readString());
            nearbyLocalhostNewDateBean.setWearUserAlarmInfo(in.readString());
            nearbyLocalhostNewDateBean.setAttentionStatus(in.readInt());
            return nearbyLocalhostNewDateBean;
        }

        @Override
        public NearbyLocalhostNewDateBean[] newArray(int size) {
            // Returns an array of the requested length with all slots null, per the Creator
            // contract.
            return new NearbyLocalhostNewDateBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads each value through realmGet$ so a proxy instance supplies its own data. Flags are
        // ignored, and any change to this order must be mirrored in createFromParcel.
        dest.writeString(realmGet$deviceId());
        dest.writeDouble(realmGet$distance());
        dest.writeInt(realmGet$icon());
        dest.writeInt(realmGet$notSeeMessageAmount());
        dest.writeInt(realmGet$wearUserAge());
        dest.writeString(realmGet$wearUserBirthday());
        dest.writeInt(realmGet$wearUserGender());
        dest.writeString(realmGet$wearUserId());
        dest.writeString(realmGet$wearUserMedicalHistory());
        dest.writeString(realmGet$wearUserName());
        dest.writeString(realmGet$wearUserAlarmInfo());
        dest.writeInt(realmGet$attentionStatus());
    }

    /**
     * Plain-field accessors implementing the proxy interface. They store whatever is passed,
     * including null Strings, which Parcel writes and reads back as null.
     */
    @Override
    public int realmGet$attentionStatus() {
        return attentionStatus;
    }

    @Override
    public String realmGet$deviceId() {
        return deviceId;
    }

    @Override
    public double realmGet$distance() {
        return distance;
    }

    @Override
    public int realmGet$icon() {
        return icon;
    }

    @Override
    public int realmGet$notSeeMessageAmount() {
        return notSeeMessageAmount;
    }

    @Override
    public int realmGet$wearUserAge() {
        return wearUserAge;
    }

    @Override
    public String realmGet$wearUserAlarmInfo() {
        return wearUserAlarmInfo;
    }

    @Override
    public String realmGet$wearUserBirthday() {
        return wearUserBirthday;
    }

    @Override
    public int realmGet$wearUserGender() {
        return wearUserGender;
    }

    @Override
    public String realmGet$wearUserId() {
        return wearUserId;
    }

    @Override
    public String realmGet$wearUserMedicalHistory() {
        return wearUserMedicalHistory;
    }

    @Override
    public String realmGet$wearUserName() {
        return wearUserName;
    }

    @Override
    public void realmSet$attentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    @Override
    public void realmSet$deviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void realmSet$distance(double distance) {
        this.distance = distance;
    }

    @Override
    public void realmSet$icon(int icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$notSeeMessageAmount(int notSeeMessageAmount) {
        this.notSeeMessageAmount = notSeeMessageAmount;
    }

    @Override
    public void realmSet$wearUserAge(int wearUserAge) {
        this.wearUserAge = wearUserAge;
    }

    @Override
    public void realmSet$wearUserAlarmInfo(String wearUserAlarmInfo) {
        this.wearUserAlarmInfo = wearUserAlarmInfo;
    }

    @Override
    public void realmSet$wearUserBirthday(String wearUserBirthday) {
        this.wearUserBirthday = wearUserBirthday;
    }

    @Override
    public void realmSet$wearUserGender(int wearUserGender) {
        this.wearUserGender = wearUserGender;
    }

    @Override
    public void realmSet$wearUserId(String wearUserId) {
        this.wearUserId = wearUserId;
    }

    @Override
    public void realmSet$wearUserMedicalHistory(String wearUserMedicalHistory) {
        this.wearUserMedicalHistory = wearUserMedicalHistory;
    }

    @Override
    public void realmSet$wearUserName(String wearUserName) {
        this.wearUserName = wearUserName;
    }
}
