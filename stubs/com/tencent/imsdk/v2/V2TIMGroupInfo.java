// Stand-in for the Tencent IM SDK's V2TIMGroupInfo: a group as StandInServer holds it (id, type, name, owner, custom fields).
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupInfo {
    String groupID;
    String groupType;
    String groupName;
    String owner;
    Map<String, byte[]> customInfo = new HashMap<>();

    public String getGroupID() {
        return groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    /** The user id of the group's owner. */
    public String getOwner() {
        return owner;
    }

    /** The group's custom fields, each value the bytes the server stored (UTF-8 text for the app's inquiry groups). */
    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    V2TIMGroupInfo copy() {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.groupID = groupID;
        info.groupType = groupType;
        info.groupName = groupName;
        info.owner = owner;
        info.customInfo = new HashMap<>(customInfo);
        return info;
    }
}
