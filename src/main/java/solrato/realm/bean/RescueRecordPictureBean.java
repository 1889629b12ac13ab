/*
 * Records one picture from the rescue-hall chat as a Realm model object: a path, an image address
 * and the list position at send time. Getters and setters forward to realmGet$/realmSet$ methods,
 * which hold the values in the private fields on plain instances and can be overridden by a Realm
 * proxy subclass.
 */
package solrato.realm.bean;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.RescueRecordPictureBeanRealmProxyInterface;

import java.io.Serializable;

/**
 * @FileName:solrato.realm.bean
 * @Description:${记录抢救大厅聊天界面图片的实体类}
 */

public class RescueRecordPictureBean extends RealmObject implements Serializable, RescueRecordPictureBeanRealmProxyInterface {


    private String fdsPath;         //图片的fdsPath；
    private String imageUrl;        //图片地址
    /**
     * Defaults to 0 on a new instance, which is also a valid first position, so an unset value
     * cannot be told apart from position 0.
     */
    private int    prePosition;     //发送的时候的position

    public RescueRecordPictureBean() {
        // a Realm proxy subclass sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFdsPath() {
        return realmGet$fdsPath();
    }

    public void setFdsPath(String fdsPath) {
        realmSet$fdsPath(fdsPath);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public int getPrePosition() {
        return realmGet$prePosition();
    }

    public void setPrePosition(int prePosition) {
        realmSet$prePosition(prePosition);
    }

    /**
     * Plain-field implementations; the Strings stay null until set.
     */
    @Override
    public String realmGet$fdsPath() {
        return fdsPath;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public int realmGet$prePosition() {
        return prePosition;
    }

    @Override
    public void realmSet$fdsPath(String fdsPath) {
        this.fdsPath = fdsPath;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$prePosition(int prePosition) {
        this.prePosition = prePosition;
    }
}
