// Stand-in for the Tencent IM SDK's V2TIMGroupManager: group and member look-ups answered from StandInServer's groups.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    /** One result per id: code 0 with the group's info, or 10010 for a group that does not exist (any more). */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (!StandInServer.loggedIn()) {
            StandInServer.error(callback, StandInServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        synchronized (StandInServer.class) {
            for (String id : groupIDList) {
                V2TIMGroupInfo info = StandInServer.groups.get(id);
                if (info == null) {
                    results.add(new V2TIMGroupInfoResult(StandInServer.ERR_GROUP_NOT_FOUND,
                            "group not found or dismissed", null));
                } else {
                    results.add(new V2TIMGroupInfoResult(0, "", info.copy()));
                }
            }
        }
        StandInServer.success(callback, results);
    }

    /** The members among memberList; 10010 if the group does not exist, 10007 if the caller is not a member. */
    public void getGroupMembersInfo(String groupID, List<String> memberList,
                                    V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        if (!StandInServer.loggedIn()) {
            StandInServer.error(callback, StandInServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMGroupMemberFullInfo> result = new ArrayList<>();
        synchronized (StandInServer.class) {
            List<String> members = StandInServer.members.get(groupID);
            if (members == null) {
                StandInServer.error(callback, StandInServer.ERR_GROUP_NOT_FOUND, "group not found or dismissed");
                return;
            }
            if (!members.contains(StandInServer.loginUser)) {
                StandInServer.error(callback, StandInServer.ERR_NOT_GROUP_MEMBER, "not a group member");
                return;
            }
            for (String id : memberList) {
                if (members.contains(id)) {
                    result.add(new V2TIMGroupMemberFullInfo(id));
                }
            }
        }
        StandInServer.success(callback, result);
    }
}
