/*
 * Mutable holder for the state of one call, read and written directly through public fields. The
 * constructor and reset both return the role, media type and status to their None or Unknown
 * defaults. toString renders every field for logging.
 */
package call.notify;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

import java.util.ArrayList;
import java.util.List;

public class CallingInfo {
    public String                      callId;
    public int                         roomId;
    public String                      groupId;
    public TUICallDefine.Role          callRole;
    public TUICallDefine.MediaType     callMediaType;  // 视频通话还是语音通话
    public TUICallDefine.Status        callStatus;
    public String                      inviter;
    public boolean                     inRoom;
    public List<String>                inviteeList;
    public boolean                     handleInDevice;
    public String                      recvData;
    public long                        beginTime;
    public TUICallDefine.CallParams    callParams;

    /**
     * A fresh instance leaves callId, groupId, inviter and recvData null, whereas reset sets them
     * to empty strings, so code reading these fields must handle both.
     */
    public CallingInfo() {
        callRole = TUICallDefine.Role.None;
        callMediaType = TUICallDefine.MediaType.Unknown;
        callStatus = TUICallDefine.Status.None;
        inviteeList = new ArrayList<>();
        callParams = new TUICallDefine.CallParams();
    }

    /**
     * Assigns new inviteeList and callParams objects rather than clearing the old ones, so a
     * caller still holding the previous list keeps its contents.
     */
    public void reset() {
        callId = "";
        roomId = 0;
        groupId = "";
        callRole = TUICallDefine.Role.None;
        callMediaType = TUICallDefine.MediaType.Unknown;
        callStatus = TUICallDefine.Status.None;
        inviter = "";
        inRoom = false;
        inviteeList = new ArrayList<>();
        handleInDevice = false;
        recvData = "";
        beginTime = 0;
        callParams = new TUICallDefine.CallParams();
    }

    @Override
    public String toString() {
        // Labels inRoom as isInRoom; every other label matches its field name.
        return "CallingInfo{" +
                "callId='" + callId + ", " +
                "roomId=" + roomId + ", " +
                "groupId='" + groupId + ", " +
                "callRole=" + callRole + ", " +
                "callMediaType=" + callMediaType + ", " +
                "callStatus=" + callStatus + ", " +
                "inviter='" + inviter + ", " +
                "isInRoom=" + inRoom + ", " +
                "inviteeList=" + inviteeList + ", " +
                "handleInDevice=" + handleInDevice + ", " +
                "recvData='" + recvData + ", " +
                "beginTime=" + beginTime + ", " +
                "callParams=" + callParams +
                '}';
    }
}
