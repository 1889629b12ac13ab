/*
 * Routes group requests from the hybrid bridge to a GroupStore. dispatch picks a handler by the
 * request's api name. Each handler pulls its arguments from the request's parameter map, and the
 * store's completion becomes a response string for the caller's callback. Loose input is coerced
 * rather than rejected: missing IDs become empty strings, unknown options fall back to defaults,
 * and structured objects are rebuilt by serializing the incoming map to JSON and parsing it into
 * the target class. Of the handlers, only createGroup, updateProfile, acceptApplication and
 * refuseApplication reply with an error before reaching the store, when their object cannot be
 * built.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import io.trtc.tuikit.atomicxcore.api.group.CreateGroupCompletionHandler
import io.trtc.tuikit.atomicxcore.api.group.GetGroupInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.group.GroupApplicationInfo
import io.trtc.tuikit.atomicxcore.api.group.GroupCreateParams
import io.trtc.tuikit.atomicxcore.api.group.GroupInfo
import io.trtc.tuikit.atomicxcore.api.group.GroupInviteOption
import io.trtc.tuikit.atomicxcore.api.group.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.group.GroupStore
import io.trtc.tuikit.atomicxcore.api.group.GroupType
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.ChatRequestUtils
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.json.jsonParser

/**
 * Holds no fields, so every call works only on its arguments and one instance can serve any number
 * of requests.
 */
internal class GroupAPI {
    /**
     * Matches the api name exactly and case-sensitively, then passes the same store, request and
     * callback to one handler. Any name not listed gets an error response with code 6017 and never
     * reaches the store.
     */
    fun dispatch(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        when (request.apiValue) {
            "createGroup" -> createGroup(store, request, callback);
            "joinGroup" -> joinGroup(store, request, callback);
            "quitGroup" -> quitGroup(store, request, callback);
            "dismissGroup" -> dismissGroup(store, request, callback);
            "getGroupInfo" -> getGroupInfo(store, request, callback);
            "muteAllMembers" -> muteAllMembers(store, request, callback);
            "updateProfile" -> updateProfile(store, request, callback);
            "acceptApplication" -> acceptApplication(store, request, callback);
            "refuseApplication" -> refuseApplication(store, request, callback);
            "loadApplications" -> loadApplications(store, request, callback);
            "clearApplicationUnreadCount" -> clearApplicationUnreadCount(store, request, callback);
            "setJoinOption" -> setJoinOption(store, request, callback);
            "setInviteOption" -> setInviteOption(store, request, callback);
            "loadGroupAttributes" -> loadGroupAttributes(store, request, callback);
            "loadJoinedGroups" -> loadJoinedGroups(store, request, callback);
            "changeOwner" -> changeOwner(store, request, callback);
            else -> callback.invoke(
                ChatRequestUtils.errorResponse(
                    request,
                    6017,
                    "Unknown api: ${request.apiValue} in Group"
                )
            )
        }
    }

    private fun createGroup(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        // The creation fields may be nested under a "params" key or sit directly at the top level
        // of the parameter map. When "params" is absent or null, the whole map is parsed instead.
        val params = parseCreateParams(request.paramsValue?.get("params") ?: request.paramsValue)
        // Null covers a missing value, a value that is neither a map nor a string, and any
        // exception during parsing, so all of these get the same error reply.
        if (params == null) {
            callback.invoke(
                ChatRequestUtils.errorResponse(
                    request,
                    6017,
                    "params is invalid"
                )
            )
            return
        }
        // On success only the new group's ID is returned, wrapped as a "groupID" entry. Failures
        // pass the store's code and description through unchanged.
        store.createGroup(params, object : CreateGroupCompletionHandler {
            override fun onSuccess(groupID: String) {
                callback.invoke(ChatRequestUtils.successResponse(request, mapOf("groupID" to groupID)))
            }

            override fun onFailure(code: Int, desc: String) {
                callback.invoke(ChatRequestUtils.errorResponse(request, code, desc))
            }
        })
    }

    private fun joinGroup(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.paramsValue
        // A missing or non-string groupID becomes an empty string and is still sent to the store.
        // The message may stay null.
        val groupId = params?.get("groupID") as? String ?: ""
        val message = params?.get("message") as? String
        store.joinGroup(groupId, message, ChatRequestUtils.completionHandler(request, callback))
    }

    private fun quitGroup(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.paramsValue
        val groupId = params?.get("groupID") as? String ?: ""
        store.quitGroup(groupId, ChatRequestUtils.completionHandler(request, callback))
    }

    private fun dismissGroup(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.paramsValue
        val groupId = params?.get("groupID") as? String ?: ""
        store.dismissGroup(groupId, ChatRequestUtils.completionHandler(request, callback))
    }

    private fun getGroupInfo(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.paramsValue
        val groupId = params?.get("groupID") as? String ?: ""
        store.getGroupInfo(groupId, object : GetGroupInfoCompletionHandler {
            override fun onSuccess(groupInfo: GroupInfo) {
                callback.invoke(ChatRequestUtils.successResponse(request, mapOf("groupInfo" to groupInfo)))
            }

            override fun onFailure(code: Int, desc: String) {
                callback.invoke(ChatRequestUtils.errorResponse(request, code, desc))
            }
        })
    }

    private fun muteAllMembers(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.paramsValue
        val groupId = params?.get("groupID") as? String ?: ""
        // Only a real Boolean is honoured. A string such as "true", a number or a missing value
        // all fall back to false.
        val isMuted = params?.get("isMuted") as? Boolean ?: false
        store.muteAllMembers(groupId, isMuted, ChatRequestUtils.completionHandler(request, callback))
    }

    private fun updateProfile(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        // Unlike createGroup, the group info must sit under the "groupInfo" key, with no top-level
        // fallback.
        val groupInfo = parseGroupInfo(request.paramsValue?.get("groupInfo"))
        if (groupInfo == null) {
            callback.invoke(
                ChatRequestUtils.errorResponse(
                    request,
                    6017,
                    "groupInfo is invalid"
                )
            )
            return
        }
        store.updateProfile(groupInfo, ChatRequestUtils.completionHandler(request, callback))
    }

    private fun acceptApplication(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        // acceptApplication and refuseApplication parse "info" the same way and differ only in the
        // store call.
        val info = parseApplicationInfo(request.paramsValue?.get("info"))
        if (info == null) {
            callback.invoke(
                ChatRequestUtils.errorResponse(
                    request,
                    6017,
                    "info is invalid"
                )
            )
            return
        }
        store.acceptApplication(info, ChatRequestUtils.completionHandler(request, callback))
    }

    private fun refuseApplication(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        val info = parseApplicationInfo(request.paramsValue?.get("info"))
        if (info == null) {
            callback.invoke(
                ChatRequestUtils.errorResponse(
                    request,
                    6017,
                    "info is invalid"
                )
            )
            return
        }
        store.refuseApplication(info, ChatRequestUtils.completionHandler(request, callback))
    }

    private fun loadApplications(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        // Reads no parameters from the request; the request is used only to build the response.
        store.loadApplications(ChatRequestUtils.completionHandler(request, callback))
    }

    private fun clearApplicationUnreadCount(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        store.clearApplicationUnreadCount(ChatRequestUtils.completionHandler(request, callback))
    }

    private fun setJoinOption(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.paramsValue
        val groupId = params?.get("groupID") as? String ?: ""
        // The option always resolves to some value, so a bad or missing option never produces an
        // error here; it becomes ANY.
        store.setJoinOption(groupId, parseJoinOption(params?.get("option")), ChatRequestUtils.completionHandler(request, callback))
    }

    private fun setInviteOption(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.paramsValue
        val groupId = params?.get("groupID") as? String ?: ""
        store.setInviteOption(
            groupId,
            parseInviteOption(params?.get("option")),
            ChatRequestUtils.completionHandler(request, callback)
        )
    }

    private fun loadGroupAttributes(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.paramsValue
        val groupId = params?.get("groupID") as? String ?: ""
        // Keys may arrive as a list or as a JSON array string. An absent value stays null rather
        // than becoming an empty list.
        val keys = toNullableStringList(params?.get("keys"))
        store.loadGroupAttributes(groupId, keys, ChatRequestUtils.completionHandler(request, callback))
    }

    private fun loadJoinedGroups(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        store.loadJoinedGroups(ChatRequestUtils.completionHandler(request, callback))
    }

    private fun changeOwner(store: GroupStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.paramsValue
        val groupId = params?.get("groupID") as? String ?: ""
        // Both IDs default to empty strings when missing, the same as the other ID lookups.
        val newOwnerID = params?.get("newOwnerID") as? String ?: ""
        store.changeOwner(groupId, newOwnerID, ChatRequestUtils.completionHandler(request, callback))
    }

    private fun parseCreateParams(value: Any?): GroupCreateParams? {
        return when (value) {
            is Map<*, *> -> runCatching {
                // toMutableMap builds a new map, so replacing groupType does not alter the
                // caller's parameter map.
                val map = value.toMutableMap()
                // Replaces the incoming groupType with the enum's value before the JSON round
                // trip. A missing or non-string groupType becomes WORK's value.
                map["groupType"] = parseGroupType(map["groupType"]).value
                // Serializes the map and parses it back, so the JSON parser maps keys onto
                // GroupCreateParams fields. Any exception it throws is caught by runCatching and
                // turned into null.
                jsonParser().fromJson(jsonParser().toJson(map), GroupCreateParams::class.java)
            }.getOrNull()
            is String -> runCatching {
                // A string is parsed as-is, so its groupType gets none of the normalization the
                // map branch applies.
                jsonParser().fromJson(value, GroupCreateParams::class.java)
            }.getOrNull()
            else -> null
        }
    }

    private fun parseGroupInfo(value: Any?): GroupInfo? {
        return when (value) {
            is Map<*, *> -> runCatching {
                // Uses the same map-to-JSON-to-object round trip as parseCreateParams, but leaves
                // every field as received.
                jsonParser().fromJson(jsonParser().toJson(value), GroupInfo::class.java)
            }.getOrNull()
            is String -> runCatching {
                jsonParser().fromJson(value, GroupInfo::class.java)
            }.getOrNull()
            else -> null
        }
    }

    private fun parseApplicationInfo(value: Any?): GroupApplicationInfo? {
        val info = when (value) {
            is Map<*, *> -> runCatching {
                jsonParser().fromJson(jsonParser().toJson(value), GroupApplicationInfo::class.java)
            }.getOrNull()
            is String -> runCatching {
                jsonParser().fromJson(value, GroupApplicationInfo::class.java)
            }.getOrNull()
            else -> null
        }
        // rawApplication is always cleared after parsing, so the store receives the application
        // without that field even if the input carried one.
        info?.rawApplication = null
        return info
    }

    private fun parseGroupType(value: Any?): GroupType {
        // Any non-string, including null or a number, yields WORK. Strings are handed to
        // GroupType.parse.
        return if (value is String) GroupType.parse(value) else GroupType.WORK
    }

    // Accepts a numeric value, the enum name, or the enum name without underscores.
    private fun parseJoinOption(value: Any?): GroupJoinOption {
        // A Number is truncated by toInt, so 1.0 from a JSON decoder and 1 both give parse(1). A
        // string like "1" is tried as a number first. Otherwise the name is matched ignoring case,
        // then with underscores removed from the entry name, so an entry named X_Y also matches
        // "xy". No match, or any other type, gives ANY.
        return when (value) {
            is Number -> GroupJoinOption.parse(value.toInt())
            is String -> {
                val intValue = value.toIntOrNull()
                intValue?.let { GroupJoinOption.parse(it) }
                    ?: GroupJoinOption.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                    ?: GroupJoinOption.entries.firstOrNull { it.name.replace("_", "").equals(value, ignoreCase = true) }
                    ?: GroupJoinOption.ANY
            }
            else -> GroupJoinOption.ANY
        }
    }

    private fun parseInviteOption(value: Any?): GroupInviteOption {
        // Follows the same order as parseJoinOption: number, name ignoring case, name without
        // underscores, then ANY.
        return when (value) {
            is Number -> GroupInviteOption.parse(value.toInt())
            is String -> {
                val intValue = value.toIntOrNull()
                intValue?.let { GroupInviteOption.parse(it) }
                    ?: GroupInviteOption.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                    ?: GroupInviteOption.entries.firstOrNull { it.name.replace("_", "").equals(value, ignoreCase = true) }
                    ?: GroupInviteOption.ANY
            }
            else -> GroupInviteOption.ANY
        }
    }

    private fun toNullableStringList(value: Any?): List<String>? {
        // Returns null only for a null input. Every other value goes through toStringList and
        // yields a list, possibly empty.
        if (value == null) return null
        return toStringList(value)
    }

    private fun toStringList(value: Any?): List<String> {
        // Non-string list elements are dropped, so ["a", 3, "b"] gives ["a", "b"]. A string is
        // read as a JSON array of strings. A null parse result, or any other type, gives an empty
        // list.
        return when (value) {
            is List<*> -> value.filterIsInstance<String>()
            is String -> {
                jsonParser().fromJson(value, Array<String>::class.java)?.toList() ?: emptyList()
            }
            else -> emptyList()
        }
    }
}
