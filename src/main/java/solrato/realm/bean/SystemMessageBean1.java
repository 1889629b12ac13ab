/*
 * Carries the same seven message fields and the same Parcel layout as SystemMessageBean, but as a
 * separate Realm class, so its objects are stored and queried apart from that one. writeToParcel
 * sends uuid, title, createTime, content, isRead, type and icon in that order, and CREATOR reads
 * them back in the same order through the setters. Any field added or moved on one side must be
 * matched on the other, or every later value is read into the wrong field.
 */
package solrato.realm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class SystemMessageBean1 extends RealmObject implements Parcelable {

    /**
     * Each call returns a fresh unmanaged object filled from the parcel; it must be copied into a
     * Realm before it is stored there.
     */
    public static final Creator<SystemMessageBean1> CREATOR
            = new Creator<SystemMessageBean1>() {
        public SystemMessageBean1 createFromParcel(Parcel in) {
            SystemMessageBean1 bean = new SystemMessageBean1();
            bean.setUuid(in.readString());
            bean.setTitle(in.readString());
            bean.setCreateTime(in.readString());
            bean.setContent(in.readString());
            // Read as an int in the fifth place, to match writeInt(isRead) in writeToParcel.
            bean.setIsRead(in.readInt());
            bean.setType(in.readString());
            bean.setIcon(in.readInt());
            return bean;
        }

        public SystemMessageBean1[] newArray(int size) {
            return new SystemMessageBean1[size];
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
     * The final value in the parcel; changing its type means changing both writeInt and readInt.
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
        // No file descriptors are involved, hence 0.
        return 0;
    }
}
