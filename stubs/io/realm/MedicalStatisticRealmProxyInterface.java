// Stand-in for Realm's generated MedicalStatisticRealmProxyInterface, which the bean implements:
// the realmGet$/realmSet$ accessors that solrato.realm.bean.MedicalStatistic overrides (the in-memory Realm reads fields directly).
package io.realm;

public interface MedicalStatisticRealmProxyInterface {
    int realmGet$cardiac();
    int realmGet$cavities();
    int realmGet$coronaryHeartDisease();
    int realmGet$diabetes();
    int realmGet$hypertension();
    int realmGet$noMedical();
    int realmGet$stroke();
    void realmSet$cardiac(int cardiac);
    void realmSet$cavities(int cavities);
    void realmSet$coronaryHeartDisease(int coronaryHeartDisease);
    void realmSet$diabetes(int diabetes);
    void realmSet$hypertension(int hypertension);
    void realmSet$noMedical(int noMedical);
    void realmSet$stroke(int stroke);
}
