// Stand-in for Realm's generated NearbyLocalhostDateBeanRealmProxyInterface, which the bean implements:
// the realmGet$/realmSet$ accessors that solrato.realm.bean.NearbyLocalhostDateBean overrides (the in-memory Realm reads fields directly).
package io.realm;

public interface NearbyLocalhostDateBeanRealmProxyInterface {
    int realmGet$age();
    String realmGet$appUserId();
    double realmGet$distance();
    int realmGet$icon();
    int realmGet$isship();
    String realmGet$medicalHistory();
    String realmGet$modle();
    String realmGet$name();
    String realmGet$phone();
    String realmGet$sex();
    int realmGet$shipId();
    String realmGet$userId();
    void realmSet$age(int age);
    void realmSet$appUserId(String appUserId);
    void realmSet$distance(double distance);
    void realmSet$icon(int icon);
    void realmSet$isship(int isship);
    void realmSet$medicalHistory(String medicalHistory);
    void realmSet$modle(String modle);
    void realmSet$name(String name);
    void realmSet$phone(String phone);
    void realmSet$sex(String sex);
    void realmSet$shipId(int shipId);
    void realmSet$userId(String userId);
}
