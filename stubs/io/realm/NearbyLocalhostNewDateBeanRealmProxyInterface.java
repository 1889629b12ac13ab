// Stand-in for Realm's generated NearbyLocalhostNewDateBeanRealmProxyInterface, which the bean implements:
// the realmGet$/realmSet$ accessors that solrato.realm.bean.NearbyLocalhostNewDateBean overrides (the in-memory Realm reads fields directly).
package io.realm;

public interface NearbyLocalhostNewDateBeanRealmProxyInterface {
    int realmGet$attentionStatus();
    String realmGet$deviceId();
    double realmGet$distance();
    int realmGet$icon();
    int realmGet$notSeeMessageAmount();
    int realmGet$wearUserAge();
    String realmGet$wearUserAlarmInfo();
    String realmGet$wearUserBirthday();
    int realmGet$wearUserGender();
    String realmGet$wearUserId();
    String realmGet$wearUserMedicalHistory();
    String realmGet$wearUserName();
    void realmSet$attentionStatus(int attentionStatus);
    void realmSet$deviceId(String deviceId);
    void realmSet$distance(double distance);
    void realmSet$icon(int icon);
    void realmSet$notSeeMessageAmount(int notSeeMessageAmount);
    void realmSet$wearUserAge(int wearUserAge);
    void realmSet$wearUserAlarmInfo(String wearUserAlarmInfo);
    void realmSet$wearUserBirthday(String wearUserBirthday);
    void realmSet$wearUserGender(int wearUserGender);
    void realmSet$wearUserId(String wearUserId);
    void realmSet$wearUserMedicalHistory(String wearUserMedicalHistory);
    void realmSet$wearUserName(String wearUserName);
}
