/*
 * Sums up one message type as a Realm object that can pass through a Parcel: how many messages it
 * has, the time and content of the latest one, and the type's id and name. The parcel order is
 * msgCount, msgRecentTime, msgTypeId, msgTypeName, then msgContent, which is not the order the
 * fields are declared in. CREATOR reads in exactly that order, so any edit to one of the two lists
 * must be made to the other as well.
 */
package solrato.realm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class SystemMessageTypeBean extends RealmObject implements Parcelable {

    public static final Creator<SystemMessageTypeBean> CREATOR
            = new Creator<SystemMessageTypeBean>() {
        // Returns a new unmanaged instance; it has no link to any Realm until it is copied in.
        public SystemMessageTypeBean createFromParcel(Parcel in) {
            SystemMessageTypeBean bean = new SystemMessageTypeBean();
            // Starts with msgCount because writeToParcel writes it first, even though msgContent
            // is declared first; reading in declaration order would put the count's bytes into a
            // string.
            bean.setMsgCount(in.readInt());
            bean.setMsgRecentTime(in.readString());
            bean.setMsgTypeId(in.readInt());
            bean.setMsgTypeName(in.readString());
            bean.setMsgContent(in.readString());
            return bean;
        }

        public SystemMessageTypeBean[] newArray(int size) {
            return new SystemMessageTypeBean[size];
        }
    };
    /**最近一个消息内容*/
    private String msgContent;
    /**消息条数*/
    private int msgCount;
    /**最近一个消息时间*/
    private String msgRecentTime;
    /**消息type id*/
    private int msgTypeId;
    /**消息type name*/
    private String msgTypeName;

    public String getMsgContent() {
        return msgContent;
    }

    /**
     * No method here changes this count; it holds whatever was last set or loaded.
     */
    public int getMsgCount() {
        return msgCount;
    }

    public String getMsgRecentTime() {
        return msgRecentTime;
    }

    public int getMsgTypeId() {
        return msgTypeId;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setMsgRecentTime(String msgRecentTime) {
        this.msgRecentTime = msgRecentTime;
    }

    public void setMsgTypeId(int msgTypeId) {
        this.msgTypeId = msgTypeId;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(msgCount);
        parcel.writeString(msgRecentTime);
        parcel.writeInt(msgTypeId);
        parcel.writeString(msgTypeName);
        // msgContent is written last, to match the final read in createFromParcel.
        parcel.writeString(msgContent);

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
