/*
 * Orders filter roles by their value field from highest to lowest; a role with value 400 sorts
 * before one with 300.
 */
package io.trtc.tuikit.atomicxcore.impl.group

import io.trtc.tuikit.atomicxcore.api.group.GroupMemberFilterRole

internal class RoleDescendingComparator : Comparator<GroupMemberFilterRole> {
    override fun compare(a: GroupMemberFilterRole, b: GroupMemberFilterRole): Int {
        return compareValues(b.value, a.value)
    }
}
