/*
 * Converts each GroupTipsInfo variant to and from a flat JSON object whose "type" string picks the
 * variant. On reading, the whole value is first buffered as a JsonElement tree, then the "type"
 * tag is looked up and the matching fields are pulled out through the parse helpers, which fill in
 * defaults for missing or malformed data. On writing, the tag goes out first, followed by the
 * variant's fields. Members and member lists go through the injected Gson as trees. The tag
 * constants and field names are shared by read and write, so a change to one side must be made on
 * the other to keep round trips intact.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import io.trtc.tuikit.atomicxcore.api.group.GroupInviteOption
import io.trtc.tuikit.atomicxcore.api.group.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.group.GroupMember
import io.trtc.tuikit.atomicxcore.api.message.GroupTipsInfo

/**
 * The injected Gson also converts the nested GroupMember values in both directions, so it must be
 * able to read and write GroupMember.
 */
class GroupTipsInfoTypeAdapter(
    private val gson: Gson,
) : TypeAdapter<GroupTipsInfo>() {

    /**
     * Fetched once at construction and used for both directions. Buffering into a tree lets read
     * find "type" wherever it sits in the object, not only as the first key.
     */
    private val jsonElementAdapter = gson.getAdapter(JsonElement::class.java)

    /**
     * These tag strings are the wire format: read matches against them and write emits them, so
     * renaming one leaves older JSON decoding as Unknown.
     */
    companion object {
        private const val TYPE_FIELD = "type"
        private const val TYPE_UNKNOWN = "Unknown"
        private const val TYPE_JOIN_GROUP = "JoinGroup"
        private const val TYPE_INVITE_TO_GROUP = "InviteToGroup"
        private const val TYPE_QUIT_GROUP = "QuitGroup"
        private const val TYPE_KICKED_FROM_GROUP = "KickedFromGroup"
        private const val TYPE_SET_GROUP_ADMIN = "SetGroupAdmin"
        private const val TYPE_CANCEL_GROUP_ADMIN = "CancelGroupAdmin"
        private const val TYPE_CHANGE_GROUP_NAME = "ChangeGroupName"
        private const val TYPE_CHANGE_GROUP_AVATAR = "ChangeGroupAvatar"
        private const val TYPE_CHANGE_GROUP_NOTIFICATION = "ChangeGroupNotification"
        private const val TYPE_CHANGE_GROUP_INTRODUCTION = "ChangeGroupIntroduction"
        private const val TYPE_CHANGE_GROUP_OWNER = "ChangeGroupOwner"
        private const val TYPE_CHANGE_GROUP_MUTE_ALL = "ChangeGroupMuteAll"
        private const val TYPE_CHANGE_JOIN_GROUP_APPROVAL = "ChangeJoinGroupApproval"
        private const val TYPE_CHANGE_INVITE_TO_GROUP_APPROVAL = "ChangeInviteToGroupApproval"
        private const val TYPE_MUTE_GROUP_MEMBER = "MuteGroupMember"
        private const val TYPE_PIN_GROUP_MESSAGE = "PinGroupMessage"
        private const val TYPE_UNPIN_GROUP_MESSAGE = "UnpinGroupMessage"
    }

    override fun read(input: JsonReader): GroupTipsInfo? {
        val element = jsonElementAdapter.read(input)
        // JSON null, arrays and primitives all yield null rather than Unknown. Only a real object
        // goes on to the tag check.
        val obj = element?.takeIf { !it.isJsonNull && it.isJsonObject }?.asJsonObject ?: return null
        // An object with no "type" key becomes Unknown instead of failing, so a tagless payload
        // still decodes.
        val type = obj.get(TYPE_FIELD)?.asString ?: return GroupTipsInfo.Unknown

        return when (type) {
            TYPE_JOIN_GROUP -> {
                val joinMember = parseMember(obj, "joinMember")
                GroupTipsInfo.JoinGroup(joinMember)
            }

            TYPE_INVITE_TO_GROUP -> {
                val inviter = parseMember(obj, "inviter")
                val invitees = parseMemberList(obj, "invitees")
                GroupTipsInfo.InviteToGroup(inviter, invitees)
            }

            TYPE_QUIT_GROUP -> {
                val quitMember = parseMember(obj, "quitMember")
                GroupTipsInfo.QuitGroup(quitMember)
            }

            TYPE_KICKED_FROM_GROUP -> {
                val opUser = parseMember(obj, "opUser")
                val kickedMembers = parseMemberList(obj, "kickedMembers")
                GroupTipsInfo.KickedFromGroup(opUser, kickedMembers)
            }

            TYPE_SET_GROUP_ADMIN -> {
                val opUser = parseMember(obj, "opUser")
                val setAdminMembers = parseMemberList(obj, "setAdminMembers")
                GroupTipsInfo.SetGroupAdmin(opUser, setAdminMembers)
            }

            TYPE_CANCEL_GROUP_ADMIN -> {
                val opUser = parseMember(obj, "opUser")
                val cancelAdminMembers = parseMemberList(obj, "cancelAdminMembers")
                GroupTipsInfo.CancelGroupAdmin(opUser, cancelAdminMembers)
            }

            TYPE_CHANGE_GROUP_NAME -> {
                val opUser = parseMember(obj, "opUser")
                // A missing name decodes as an empty string. For example,
                // {"type":"ChangeGroupName","opUser":{...}} gives groupName "".
                val groupName = obj.get("groupName")?.asString ?: ""
                GroupTipsInfo.ChangeGroupName(opUser, groupName)
            }

            TYPE_CHANGE_GROUP_AVATAR -> {
                val opUser = parseMember(obj, "opUser")
                val groupAvatar = obj.get("groupAvatar")?.asString ?: ""
                GroupTipsInfo.ChangeGroupAvatar(opUser, groupAvatar)
            }

            TYPE_CHANGE_GROUP_NOTIFICATION -> {
                val opUser = parseMember(obj, "opUser")
                val groupNotification = obj.get("groupNotification")?.asString ?: ""
                GroupTipsInfo.ChangeGroupNotification(opUser, groupNotification)
            }

            TYPE_CHANGE_GROUP_INTRODUCTION -> {
                val opUser = parseMember(obj, "opUser")
                val groupIntroduction = obj.get("groupIntroduction")?.asString ?: ""
                GroupTipsInfo.ChangeGroupIntroduction(opUser, groupIntroduction)
            }

            TYPE_CHANGE_GROUP_OWNER -> {
                val opUser = parseMember(obj, "opUser")
                val groupOwner = obj.get("groupOwner")?.asString ?: ""
                GroupTipsInfo.ChangeGroupOwner(opUser, groupOwner)
            }

            TYPE_CHANGE_GROUP_MUTE_ALL -> {
                val opUser = parseMember(obj, "opUser")
                // A missing flag reads as false, so an absent field is indistinguishable from an
                // explicit false.
                val isMuteAll = obj.get("isMuteAll")?.asBoolean ?: false
                GroupTipsInfo.ChangeGroupMuteAll(opUser, isMuteAll)
            }

            TYPE_CHANGE_JOIN_GROUP_APPROVAL -> {
                val opUser = parseMember(obj, "opUser")
                // The raw JsonElement is handed over, so parseJoinOption always takes its
                // JsonElement branch here.
                val groupJoinOption = parseJoinOption(obj.get("groupJoinOption"))
                GroupTipsInfo.ChangeJoinGroupApproval(opUser, groupJoinOption)
            }

            TYPE_CHANGE_INVITE_TO_GROUP_APPROVAL -> {
                val opUser = parseMember(obj, "opUser")
                val groupInviteOption = parseInviteOption(obj.get("groupInviteOption"))
                GroupTipsInfo.ChangeInviteToGroupApproval(opUser, groupInviteOption)
            }

            TYPE_MUTE_GROUP_MEMBER -> {
                val opUser = parseMember(obj, "opUser")
                val isSelfMuted = obj.get("isSelfMuted")?.asBoolean ?: false
                val mutedGroupMembers = parseMemberList(obj, "mutedGroupMembers")
                // A missing muteTime becomes 0L. It is read as a long to match the long written by
                // write.
                val muteTime = obj.get("muteTime")?.asLong ?: 0L
                GroupTipsInfo.MuteGroupMember(opUser, isSelfMuted, mutedGroupMembers, muteTime)
            }

            TYPE_PIN_GROUP_MESSAGE -> {
                val opUser = parseMember(obj, "opUser")
                GroupTipsInfo.PinGroupMessage(opUser)
            }

            TYPE_UNPIN_GROUP_MESSAGE -> {
                val opUser = parseMember(obj, "opUser")
                GroupTipsInfo.UnpinGroupMessage(opUser)
            }

            // The explicit "Unknown" tag and any unrecognized tag both land here, so a tag this
            // adapter does not know degrades to Unknown rather than throwing.
            TYPE_UNKNOWN -> {
                GroupTipsInfo.Unknown
            }

            else -> {
                GroupTipsInfo.Unknown
            }
        }
    }

    /**
     * A null value becomes JSON null, which read turns back into null, so nulls round-trip.
     */
    override fun write(output: JsonWriter, value: GroupTipsInfo?) {
        if (value == null) {
            output.nullValue()
            return
        }

        // Every branch below writes inside this one object, and endObject closes it after the
        // when, so no branch may return early.
        output.beginObject()

        // Each branch writes the tag and then exactly the field names read looks for. A new
        // variant needs a matching branch here and a tag case in read.
        when (value) {
            is GroupTipsInfo.JoinGroup -> {
                output.name(TYPE_FIELD).value(TYPE_JOIN_GROUP)
                writeField(output, "joinMember", value.joinMember)
            }

            is GroupTipsInfo.InviteToGroup -> {
                output.name(TYPE_FIELD).value(TYPE_INVITE_TO_GROUP)
                writeField(output, "inviter", value.inviter)
                writeField(output, "invitees", value.invitees)
            }

            is GroupTipsInfo.QuitGroup -> {
                output.name(TYPE_FIELD).value(TYPE_QUIT_GROUP)
                writeField(output, "quitMember", value.quitMember)
            }

            is GroupTipsInfo.KickedFromGroup -> {
                output.name(TYPE_FIELD).value(TYPE_KICKED_FROM_GROUP)
                writeField(output, "opUser", value.opUser)
                writeField(output, "kickedMembers", value.kickedMembers)
            }

            is GroupTipsInfo.SetGroupAdmin -> {
                output.name(TYPE_FIELD).value(TYPE_SET_GROUP_ADMIN)
                writeField(output, "opUser", value.opUser)
                writeField(output, "setAdminMembers", value.setAdminMembers)
            }

            is GroupTipsInfo.CancelGroupAdmin -> {
                output.name(TYPE_FIELD).value(TYPE_CANCEL_GROUP_ADMIN)
                writeField(output, "opUser", value.opUser)
                writeField(output, "cancelAdminMembers", value.cancelAdminMembers)
            }

            is GroupTipsInfo.ChangeGroupName -> {
                output.name(TYPE_FIELD).value(TYPE_CHANGE_GROUP_NAME)
                writeField(output, "opUser", value.opUser)
                // Plain strings are written directly rather than through writeField, because no
                // tree conversion is needed.
                output.name("groupName").value(value.groupName)
            }

            is GroupTipsInfo.ChangeGroupAvatar -> {
                output.name(TYPE_FIELD).value(TYPE_CHANGE_GROUP_AVATAR)
                writeField(output, "opUser", value.opUser)
                output.name("groupAvatar").value(value.groupAvatar)
            }

            is GroupTipsInfo.ChangeGroupNotification -> {
                output.name(TYPE_FIELD).value(TYPE_CHANGE_GROUP_NOTIFICATION)
                writeField(output, "opUser", value.opUser)
                output.name("groupNotification").value(value.groupNotification)
            }

            is GroupTipsInfo.ChangeGroupIntroduction -> {
                output.name(TYPE_FIELD).value(TYPE_CHANGE_GROUP_INTRODUCTION)
                writeField(output, "opUser", value.opUser)
                output.name("groupIntroduction").value(value.groupIntroduction)
            }

            is GroupTipsInfo.ChangeGroupOwner -> {
                output.name(TYPE_FIELD).value(TYPE_CHANGE_GROUP_OWNER)
                writeField(output, "opUser", value.opUser)
                output.name("groupOwner").value(value.groupOwner)
            }

            is GroupTipsInfo.ChangeGroupMuteAll -> {
                output.name(TYPE_FIELD).value(TYPE_CHANGE_GROUP_MUTE_ALL)
                writeField(output, "opUser", value.opUser)
                output.name("isMuteAll").value(value.isMuteAll)
            }

            is GroupTipsInfo.ChangeJoinGroupApproval -> {
                output.name(TYPE_FIELD).value(TYPE_CHANGE_JOIN_GROUP_APPROVAL)
                writeField(output, "opUser", value.opUser)
                // The enum is written as its integer value, which parseJoinOption maps back by
                // comparing against each entry's value.
                output.name("groupJoinOption").value(value.groupJoinOption.value)
            }

            is GroupTipsInfo.ChangeInviteToGroupApproval -> {
                output.name(TYPE_FIELD).value(TYPE_CHANGE_INVITE_TO_GROUP_APPROVAL)
                writeField(output, "opUser", value.opUser)
                // Same integer encoding as the join option, decoded by parseInviteOption.
                output.name("groupInviteOption").value(value.groupInviteOption.value)
            }

            is GroupTipsInfo.MuteGroupMember -> {
                output.name(TYPE_FIELD).value(TYPE_MUTE_GROUP_MEMBER)
                writeField(output, "opUser", value.opUser)
                output.name("isSelfMuted").value(value.isSelfMuted)
                writeField(output, "mutedGroupMembers", value.mutedGroupMembers)
                // Written as a number alongside the member list. read restores it with asLong and
                // defaults it to 0L if absent.
                output.name("muteTime").value(value.muteTime)
            }

            is GroupTipsInfo.PinGroupMessage -> {
                output.name(TYPE_FIELD).value(TYPE_PIN_GROUP_MESSAGE)
                writeField(output, "opUser", value.opUser)
            }

            is GroupTipsInfo.UnpinGroupMessage -> {
                output.name(TYPE_FIELD).value(TYPE_UNPIN_GROUP_MESSAGE)
                writeField(output, "opUser", value.opUser)
            }

            is GroupTipsInfo.Unknown -> {
                // Unknown carries no data, so only the tag is written. Reading it back returns
                // Unknown again.
                output.name(TYPE_FIELD).value(TYPE_UNKNOWN)
            }
        }

        output.endObject()
    }

    // Falls back to an empty member when the field is missing or malformed.
    private fun parseMember(obj: JsonObject, fieldName: String): GroupMember {
        // A missing field makes obj.get return null, and Gson returns null for a null tree. Both
        // that case and any thrown exception end in GroupMember("").
        return runCatching {
            gson.fromJson(obj.get(fieldName), GroupMember::class.java)
        }.getOrNull() ?: GroupMember("")
    }

    // Entries that fail to parse are skipped.
    private fun parseMemberList(obj: JsonObject, fieldName: String): List<GroupMember> {
        // A missing key gives an empty list.
        val array = obj.getAsJsonArray(fieldName) ?: return emptyList()
        // mapNotNull drops entries that throw and also entries that Gson maps to null. For
        // example, [memberA, null, memberB] yields two members.
        return array.mapNotNull { element ->
            runCatching {
                gson.fromJson(element, GroupMember::class.java)
            }.getOrNull()
        }
    }

    /**
     * Accepts a number, a numeric string or a JSON primitive. Anything else, including a
     * non-numeric string or a non-primitive element, counts as 0 before the lookup.
     */
    private fun parseJoinOption(value: Any?): GroupJoinOption {
        val intValue = when (value) {
            is Number -> value.toInt()
            is String -> value.toIntOrNull() ?: 0
            is JsonElement -> if (value.isJsonPrimitive) value.asInt else 0
            else -> 0
        }
        // The first entry whose value equals intValue wins, and FORBID is the fallback when none
        // does. For example, the string "7" becomes 7, and if no entry has value 7 the result is
        // FORBID.
        return GroupJoinOption.entries.firstOrNull { it.value == intValue } ?: GroupJoinOption.FORBID
    }

    /**
     * Mirrors parseJoinOption for the invite setting, with the same conversions and the same
     * FORBID fallback.
     */
    private fun parseInviteOption(value: Any?): GroupInviteOption {
        val intValue = when (value) {
            is Number -> value.toInt()
            is String -> value.toIntOrNull() ?: 0
            is JsonElement -> if (value.isJsonPrimitive) value.asInt else 0
            else -> 0
        }
        return GroupInviteOption.entries.firstOrNull { it.value == intValue } ?: GroupInviteOption.FORBID
    }

    /**
     * Serves both single members and member lists: the value becomes a Gson tree, which is written
     * in place after the field name. It must only be called while an object is open, as it writes
     * a name.
     */
    private fun writeField(output: JsonWriter, fieldName: String, value: Any) {
        output.name(fieldName)
        jsonElementAdapter.write(output, gson.toJsonTree(value))
    }
}
