/*
 * Holds one system message as a Realm object that can also travel through an Android Parcel: an
 * id, a title, a creation time as text, the content, an int read flag, a type string and an int
 * icon. writeToParcel writes the seven values in a fixed order, and CREATOR reads them back in
 * that same order through the setters. The two lists must change together, because adding,
 * dropping or reordering one value shifts every later read.
 */
package solrato.realm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class SystemMessageBean extends RealmObject implements Parcelable {

    /**
     * Builds a new unmanaged instance from the parcel; the copy is not attached to any Realm, so
     * storing it needs its own insert or copy.
     */
    public static final Creator<SystemMessageBean> CREATOR
            = new Creator<SystemMessageBean>() {
        public SystemMessageBean createFromParcel(Parcel in) {
            SystemMessageBean bean = new SystemMessageBean();
            bean.setUuid(in.readString());
            bean.setTitle(in.readString());
            bean.setCreateTime(in.readString());
            bean.setContent(in.readString());
            // The read flag travels as an int, not a boolean, so whatever int was set comes back
            // unchanged.
            bean.setIsRead(in.readInt());
            bean.setType(in.readString());
            bean.setIcon(in.readInt());
            return bean;
        }

        public SystemMessageBean[] newArray(int size) {
            return new SystemMessageBean[size];
        }
    };
    /**消息ID*/
    private String uuid;
    /**消息标题*/
    private String title;
    /**消息创建时间*/
    private String createTime;
    /**消息内容*/
    private String content;
    /**消息是否已阅读*/
    private int isRead;
    /**消息类型*/
    private String type;
    /**
     * Sent as the last int in the parcel, after type.
     */
    private int icon;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIcon() {
        return icon;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uuid);
        parcel.writeString(title);
        parcel.writeString(createTime);
        parcel.writeString(content);
        parcel.writeInt(isRead);
        parcel.writeString(type);
        parcel.writeInt(icon);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
