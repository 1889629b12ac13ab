// Stand-in for the Tencent IM SDK's V2TIMGroupMemberFullInfo: one member of a group held by StandInServer.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo {
    final String userID;

    V2TIMGroupMemberFullInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
