/*
 * Holds one message record that Realm can store and that Android can pass between components as a
 * Parcelable. writeToParcel writes the nine fields in a fixed sequence, and CREATOR reads them
 * back in that same sequence into a fresh instance through the setters. The two lists must stay
 * aligned: adding, removing or reordering a field on one side only shifts every later value into
 * the wrong field.
 */
package solrato.realm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class DoctorMessageListbean extends RealmObject implements Parcelable {

    /**
     * Builds a new, unmanaged instance with the no-argument constructor. A string written as null
     * comes back as null, and each int comes back exactly as written.
     */
    public static final Creator<DoctorMessageListbean> CREATOR = new Creator<DoctorMessageListbean>() {
        @Override
        public DoctorMessageListbean createFromParcel(Parcel in) {
            DoctorMessageListbean bean = new DoctorMessageListbean();

            bean.setGmtCreate(in.readString());
            bean.setIsRead(in.readInt());
            bean.setLocked(in.readInt());
            bean.setManagerId(in.readInt());
            bean.setMessageId(in.readInt());
            bean.setTitle(in.readString());
            bean.setType(in.readInt());
            bean.setIcon(in.readInt());
            bean.setContent(in.readString());


            return bean;
        }

        @Override
        public DoctorMessageListbean[] newArray(int size) {
            return new DoctorMessageListbean[size];
        }
    };
    private String gmtCreate;
    private int isRead;
    private int locked;
    private int managerId;
    private int messageId;
    private String title;
    private int type;
    private int icon;

    /*消息内容*/
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }


    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }


    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the whole wire format: string, four ints, string, two ints, string. It
        // matches the reads in createFromParcel one for one.
        dest.writeString(gmtCreate);
        dest.writeInt(isRead);
        dest.writeInt(locked);
        dest.writeInt(managerId);
        dest.writeInt(messageId);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(icon);
        dest.writeString(content);
    }
}
