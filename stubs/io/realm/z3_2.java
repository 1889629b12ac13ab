// Stand-in for Realm's generated RescueRecordPictureBeanRealmProxyInterface, named z3_2 as the bean implements it:
// the realmGet$/realmSet$ accessors that solrato.realm.bean.RescueRecordPictureBean overrides (the in-memory Realm reads fields directly).
package io.realm;

public interface z3_2 {
    String realmGet$fdsPath();
    String realmGet$imageUrl();
    int realmGet$prePosition();
    void realmSet$fdsPath(String fdsPath);
    void realmSet$imageUrl(String imageUrl);
    void realmSet$prePosition(int prePosition);
}
