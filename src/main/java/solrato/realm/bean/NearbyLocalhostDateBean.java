/*
 * Describes one nearby wearable-device user for a list screen, stored as a Realm model object and
 * passed between Android components as a Parcelable. Getters and setters forward to
 * realmGet$/realmSet$ methods, which use the private fields on plain instances and can be
 * overridden by a Realm proxy subclass. writeToParcel flattens the twelve fields in a fixed order
 * through the realmGet$ methods. CREATOR.createFromParcel then builds a new plain instance by
 * reading the values back in that same order through the setters. The two sides share nothing but
 * that sequence, so they must change together.
 */
package solrato.realm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.NearbyLocalhostDateBeanRealmProxyInterface;

/**
 * @FileName:solrato.realm.bean
 * @Description:${附近人界面数据的实体类}
 */

public class NearbyLocalhostDateBean  extends RealmObject implements Parcelable, NearbyLocalhostDateBeanRealmProxyInterface {


    /**
     * On a new instance, numeric fields default to 0 and String fields to null. Both kinds survive
     * a parcel round trip, since Parcel.writeString and readString carry null.
     */
    private double distance;    //距离自己的距离
    private int icon;          //设备头像
    private String modle;      //line在线  loss离线 摇一摇
    private String name;       //昵称,若是今日送出红心要点评送出红心日期
    private String phone;      //手机号
    private String sex;        //性别
    private String userId;     //穿戴设备用户主键Id
    private int age;           //年龄
    private int isship;       //是否关系 未关联为3，申请中为1，已关联为2
    private int shipId;       //关联id，没有为3；
    private String medicalHistory;   //病史
    private String appUserId;

    /**
     * Plain instances, including those built by CREATOR, skip the injection; only a proxy subclass
     * reaches it.
     */
    public NearbyLocalhostDateBean() {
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

    public String getModle() {
        return realmGet$modle();
    }

    public void setModle(String modle) {
        realmSet$modle(modle);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getSex() {
        return realmGet$sex();
    }

    public void setSex(String sex) {
        realmSet$sex(sex);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public int getAge() {
        return realmGet$age();
    }

    public void setAge(int age) {
        realmSet$age(age);
    }

    /**
     * Returns the stored code as it is; nothing here maps it to a state or rejects values outside
     * the ones listed on the field.
     */
    public int getIsship() {
        return realmGet$isship();
    }

    public void setIsship(int isship) {
        realmSet$isship(isship);
    }

    public int getShipId() {
        return realmGet$shipId();
    }

    public void setShipId(int shipId) {
        realmSet$shipId(shipId);
    }

    public String getMedicalHistory() {
        return realmGet$medicalHistory();
    }

    public void setMedicalHistory(String medicalHistory) {
        realmSet$medicalHistory(medicalHistory);
    }

    public String getAppUserId() {
        return realmGet$appUserId();
    }

    public void setAppUserId(String appUserId) {
        realmSet$appUserId(appUserId);
    }


    /**
     * Required by the Parcelable contract: Android looks up this static CREATOR field by name to
     * rebuild instances from a Parcel.
     */
    public static final Creator<NearbyLocalhostDateBean> CREATOR = new Creator<NearbyLocalhostDateBean>() {
        @Override
        public NearbyLocalhostDateBean createFromParcel(Parcel in) {
            // Builds an unmanaged object with new, so the setters below store into its own fields
            // rather than into a Realm.
            NearbyLocalhostDateBean nearbyLocalhostDateBean = new NearbyLocalhostDateBean();
            // Reads must follow writeToParcel exactly: double, int, five strings, three ints, two
            // strings. For example, moving setAge before setUserId would read the bytes written
            // for the user id string as an int and misalign every later read.
            nearbyLocalhostDateBean.setDistance(in.readDouble());
            nearbyLocalhostDateBean.setIcon(in.readInt());
            nearbyLocalhostDateBean.setModle(in.readString());
            nearbyLocalhostDateBean.setName(in.readString());
            nearbyLocalhostDateBean.setPhone(in.readString());
            nearbyLocalhostDateBean.setSex(in.readString());
            nearbyLocalhostDateBean.setUserId(in.readString());
            nearbyLocalhostDateBean.setAge(in.readInt());
            nearbyLocalhostDateBean.setIsship(in.readInt());
            nearbyLocalhostDateBean.setShipId(in.readInt());
            nearbyLocalhostDateBean.setMedicalHistory(in.readString());
            nearbyLocalhostDateBean.setAppUserId(in.readString());
            return nearbyLocalhostDateBean;
        }

        @Override
        public NearbyLocalhostDateBean[] newArray(int size) {
            // Returns an array of the requested length whose slots all start null, as the Creator
            // contract expects.
            return new NearbyLocalhostDateBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes through realmGet$ rather than the fields, so a proxy instance contributes its own
        // values. The flags argument is not used, and the order here is the format
        // createFromParcel expects.
        dest.writeDouble(realmGet$distance());
        dest.writeInt(realmGet$icon());
        dest.writeString(realmGet$modle());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$phone());
        dest.writeString(realmGet$sex());
        dest.writeString(realmGet$userId());
        dest.writeInt(realmGet$age());
        dest.writeInt(realmGet$isship());
        dest.writeInt(realmGet$shipId());
        dest.writeString(realmGet$medicalHistory());
        dest.writeString(realmGet$appUserId());
    }

    /**
     * Plain-field implementations of the proxy interface. The setters do no validation, so any int
     * or null String is stored unchanged.
     */
    @Override
    public int realmGet$age() {
        return age;
    }

    @Override
    public String realmGet$appUserId() {
        return appUserId;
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
    public int realmGet$isship() {
        return isship;
    }

    @Override
    public String realmGet$medicalHistory() {
        return medicalHistory;
    }

    @Override
    public String realmGet$modle() {
        return modle;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$sex() {
        return sex;
    }

    @Override
    public int realmGet$shipId() {
        return shipId;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$age(int age) {
        this.age = age;
    }

    @Override
    public void realmSet$appUserId(String appUserId) {
        this.appUserId = appUserId;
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
    public void realmSet$isship(int isship) {
        this.isship = isship;
    }

    @Override
    public void realmSet$medicalHistory(String medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    @Override
    public void realmSet$modle(String modle) {
        this.modle = modle;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$sex(String sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$shipId(int shipId) {
        this.shipId = shipId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
