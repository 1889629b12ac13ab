/*
 * Routes hybrid-bridge requests for group-member operations to a GroupMemberStore. handleRequest
 * picks a private handler by the request's API name, and each handler pulls loosely typed values
 * from the parameter map, coerces them into the types the store expects, and calls the store.
 * Results reach the caller only through the string callback built by ChatRequestUtils. Missing or
 * malformed parameters are mostly replaced with defaults (empty list, empty string, zero, MEMBER,
 * ALL) rather than rejected. The class keeps no state between calls.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import io.trtc.tuikit.atomicxcore.api.group.GetMemberInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.group.GroupMember
import io.trtc.tuikit.atomicxcore.api.group.GroupMemberFilterRole
import io.trtc.tuikit.atomicxcore.api.group.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.group.GroupMemberStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.ChatRequestUtils
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.json.jsonParser

/**
 * API routing for GroupMemberStore (atomic-x-core) in the hybrid bridge.
 *
 * Each method mirrors the top-level APIs: store.addMember(userIds, handler) etc.
 */
internal class GroupMemberAPI {

    /**
     * 将单个原子 API 请求按 [HybridRequest.apiValue] 分发到 [GroupMemberStore] 上的对应方法。
     */
    fun handleRequest(
        store: GroupMemberStore,
        request: HybridRequest,
        callback: (String) -> Unit,
    ) {
        // Matching is exact and case-sensitive, so a name that differs only in case is not
        // matched. Any unmatched name is answered through the callback with failure code 6017
        // instead of throwing.
        when (request.apiValue) {
            "addMember" -> addMember(store, request, callback)
            "deleteMember" -> deleteMember(store, request, callback)
            "loadMembers" -> loadMembers(store, request, callback)
            "loadMoreMembers" -> loadMoreMembers(store, request, callback)
            "muteMember" -> muteMember(store, request, callback)
            "setMemberRole" -> setMemberRole(store, request, callback)
            "getMemberInfo" -> getMemberInfo(store, request, callback)
            "setSelfNameCard" -> setSelfNameCard(store, request, callback)
            else ->
                callback(
                    ChatRequestUtils.failure(
                        request,
                        6017,
                        "Unknown api: ${request.apiValue} in GroupMember",
                    ),
                )
        }
    }

    private fun addMember(
        store: GroupMemberStore,
        request: HybridRequest,
        callback: (String) -> Unit,
    ) {
        val params = request.paramsValue
        // An absent or unrecognised userIDList yields an empty list that is still passed to the
        // store, so no request is rejected here for lacking IDs.
        val userIds = parseUserIds(params?.get("userIDList"))
        store.addMember(userIds, ChatRequestUtils.completion(request, callback))
    }

    private fun deleteMember(
        store: GroupMemberStore,
        request: HybridRequest,
        callback: (String) -> Unit,
    ) {
        val params = request.paramsValue
        val userIds = parseUserIds(params?.get("userIDList"))
        store.deleteMember(userIds, ChatRequestUtils.completion(request, callback))
    }

    private fun loadMembers(
        store: GroupMemberStore,
        request: HybridRequest,
        callback: (String) -> Unit,
    ) {
        val params = request.paramsValue
        // The roles list is never empty, because parseFilterRoles substitutes ALL when nothing
        // usable is found.
        val filterRoles = parseFilterRoles(params?.get("roleList"))
        store.loadMembers(filterRoles, ChatRequestUtils.completion(request, callback))
    }

    private fun loadMoreMembers(
        store: GroupMemberStore,
        request: HybridRequest,
        callback: (String) -> Unit,
    ) {
        store.loadMoreMembers(ChatRequestUtils.completion(request, callback))
    }

    private fun muteMember(
        store: GroupMemberStore,
        request: HybridRequest,
        callback: (String) -> Unit,
    ) {
        val params = request.paramsValue
        val userId = params?.get("userID") as? String ?: ""
        // Any numeric type is accepted and truncated by toLong, so 60.9 becomes 60. A missing or
        // string-typed time becomes 0.
        val timeValue = params?.get("time") as? Number
        val seconds = timeValue?.toLong() ?: 0L
        store.muteMember(userId, seconds, ChatRequestUtils.completion(request, callback))
    }

    private fun setMemberRole(
        store: GroupMemberStore,
        request: HybridRequest,
        callback: (String) -> Unit,
    ) {
        val params = request.paramsValue
        val userId = params?.get("userID") as? String ?: ""
        val role = parseRole(params?.get("role"))
        store.setMemberRole(userId, role, ChatRequestUtils.completion(request, callback))
    }

    private fun getMemberInfo(
        store: GroupMemberStore,
        request: HybridRequest,
        callback: (String) -> Unit,
    ) {
        val params = request.paramsValue
        val memberIds = parseUserIds(params?.get("userIDList"))
        // A dedicated handler is used because this result carries data. On success the member list
        // is wrapped under the key memberInfoList in the payload. On failure the store's code and
        // description are forwarded unchanged.
        val handler = object : GetMemberInfoCompletionHandler {
            override fun onSuccess(memberInfoList: List<GroupMember>) {
                callback(
                    ChatRequestUtils.success(
                        request,
                        mapOf("memberInfoList" to memberInfoList),
                    ),
                )
            }

            override fun onFailure(code: Int, desc: String) {
                callback(ChatRequestUtils.failure(request, code, desc))
            }
        }
        store.getMemberInfo(memberIds, handler)
    }

    private fun setSelfNameCard(
        store: GroupMemberStore,
        request: HybridRequest,
        callback: (String) -> Unit,
    ) {
        val params = request.paramsValue
        val nameCard = params?.get("nameCard") as? String ?: ""
        store.setSelfNameCard(nameCard, ChatRequestUtils.completion(request, callback))
    }

    /**
     * A list input keeps only its String elements, so ["a", 1, "b"] becomes ["a", "b"]. A string
     * input is read as a JSON array of strings, and any other type yields an empty list.
     */
    private fun parseUserIds(raw: Any?): List<String> = when (raw) {
        is List<*> -> raw.filterIsInstance<String>()
        is String -> jsonParser().fromJson(raw, Array<String>::class.java)?.toList() ?: emptyList()
        else -> emptyList()
    }

    /**
     * Numbers and numeric strings both go through GroupMemberFilterRole.parse, so 2 and "2" give
     * the same result. Other strings are matched against enum names ignoring case, so "all"
     * matches ALL, and an unmatched name gives null.
     */
    private fun parseFilterRole(value: Any?): GroupMemberFilterRole? = when (value) {
        is Number -> GroupMemberFilterRole.parse(value.toInt())
        is String -> {
            value.toIntOrNull()?.let { GroupMemberFilterRole.parse(it) }
                ?: GroupMemberFilterRole.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
        }
        else -> null
    }

    private fun parseFilterRoles(raw: Any?): List<GroupMemberFilterRole> {
        val parsed = when (raw) {
            is List<*> -> raw.mapNotNull { parseFilterRole(it) }
            is String -> {
                // A bare integer string such as "1" becomes a one-element list. Otherwise the
                // string is decoded as a JSON array whose elements each go through
                // parseFilterRole. Any exception from malformed JSON is turned into an empty list.
                raw.toIntOrNull()?.let { listOf(GroupMemberFilterRole.parse(it)) }
                    ?: runCatching {
                        jsonParser().fromJson(raw, Array<Any>::class.java)
                            ?.mapNotNull { parseFilterRole(it) }
                            .orEmpty()
                    }.getOrDefault(emptyList())
            }
            else -> emptyList()
        }
        // Any empty outcome falls back to the single ALL filter, whether it comes from an empty
        // array, unknown names or an unsupported type.
        return parsed.ifEmpty { listOf(GroupMemberFilterRole.ALL) }
    }

    private fun parseRole(value: Any?): GroupMemberRole {
        // Numbers are truncated with toInt. Strings are tried as an integer first, then as an enum
        // name ignoring case, which maps to that entry's value. An unknown name or any other type
        // falls back to MEMBER's value before the final parse.
        val intValue = when (value) {
            is Number -> value.toInt()
            is String -> value.toIntOrNull()
                ?: GroupMemberRole.entries.find { it.name.equals(value, ignoreCase = true) }?.value
                ?: GroupMemberRole.MEMBER.value
            else -> GroupMemberRole.MEMBER.value
        }
        return GroupMemberRole.parse(intValue)
    }
}
