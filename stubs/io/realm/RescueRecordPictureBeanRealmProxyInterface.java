// Stand-in for Realm's generated RescueRecordPictureBeanRealmProxyInterface, which the bean implements:
// the realmGet$/realmSet$ accessors that solrato.realm.bean.RescueRecordPictureBean overrides (the in-memory Realm reads fields directly).
package io.realm;

public interface RescueRecordPictureBeanRealmProxyInterface {
    String realmGet$fdsPath();
    String realmGet$imageUrl();
    int realmGet$prePosition();
    void realmSet$fdsPath(String fdsPath);
    void realmSet$imageUrl(String imageUrl);
    void realmSet$prePosition(int prePosition);
}
