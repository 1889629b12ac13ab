/*
 * Turns contact requests from the hybrid bridge into ContactStore calls and answers each one
 * through the caller's string callback. handle chooses a private method by the request's api name.
 * That method pulls its arguments from the request's parameter map, fills gaps with defaults, and
 * gives the store a handler from ChatRequestUtils.callbackFor tied to the same request.
 * getContactInfo builds its own handler so the returned list goes into the reply. The
 * friend-application methods rebuild a FriendApplicationInfo first and answer with an error,
 * without calling the store, when that fails. No state is kept between requests.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.ContactStore
import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationInfo
import io.trtc.tuikit.atomicxcore.api.contact.GetContactInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.ChatRequestUtils
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.json.jsonParser

class ContactAPI {

    fun handle(
        store: ContactStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        // Matching is exact and case-sensitive on the api string. Any other name gets error 6017
        // with the name in the message, and the store is not touched.
        when (request.apiValue) {
            "loadFriends" -> loadFriends(store, request, callback)
            "loadFriendApplications" -> loadFriendApplications(store, request, callback)
            "loadBlackList" -> loadBlackList(store, request, callback)
            "getContactInfo" -> getContactInfo(store, request, callback)
            "addFriend" -> addFriend(store, request, callback)
            "deleteFriend" -> deleteFriend(store, request, callback)
            "acceptFriendApplication" -> acceptFriendApplication(store, request, callback)
            "refuseFriendApplication" -> refuseFriendApplication(store, request, callback)
            "clearFriendApplicationUnreadCount" -> clearFriendApplicationUnreadCount(store, request, callback)
            "addToBlacklist" -> addToBlacklist(store, request, callback)
            "removeFromBlacklist" -> removeFromBlacklist(store, request, callback)
            "setFriendRemark" -> setFriendRemark(store, request, callback)
            else -> callback.invoke(
                ChatRequestUtils.errorResult(request, 6017, "Unknown api: ${request.apiValue} in Contact")
            )
        }
    }

    private fun loadFriends(
        store: ContactStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        store.loadFriends(ChatRequestUtils.callbackFor(request, callback))
    }

    private fun loadFriendApplications(
        store: ContactStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        store.loadFriendApplications(ChatRequestUtils.callbackFor(request, callback))
    }

    private fun loadBlackList(
        store: ContactStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        store.loadBlackList(ChatRequestUtils.callbackFor(request, callback))
    }

    private fun getContactInfo(
        store: ContactStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        val params = request.paramsValue
        val userIDList = toStringList(params?.get("userIDList"))
        // Unlike the other calls, results are wrapped by hand here. A success reply carries the
        // list under the key contactInfoList, and a failure forwards the store's code and
        // description unchanged.
        store.getContactInfo(
            userIDList,
            object : GetContactInfoCompletionHandler {
                override fun onSuccess(contactInfoList: List<ContactInfo>) {
                    callback.invoke(
                        ChatRequestUtils.successResult(
                            request,
                            mapOf("contactInfoList" to contactInfoList)
                        )
                    )
                }

                override fun onFailure(code: Int, desc: String) {
                    callback.invoke(
                        ChatRequestUtils.errorResult(request, code, desc)
                    )
                }
            }
        )
    }

    private fun addFriend(
        store: ContactStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        val params = request.paramsValue
        // A missing or non-string userID becomes an empty string and is passed to the store
        // without any check here.
        val userID = params?.get("userID") as? String ?: ""
        // remark and addWording stay null when absent or not strings. setFriendRemark differs: it
        // turns a missing remark into an empty string.
        val remark = params?.get("remark") as? String
        val addWording = params?.get("addWording") as? String
        store.addFriend(userID, remark, addWording, ChatRequestUtils.callbackFor(request, callback))
    }

    private fun deleteFriend(
        store: ContactStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        val params = request.paramsValue
        val userID = params?.get("userID") as? String ?: ""
        store.deleteFriend(userID, ChatRequestUtils.callbackFor(request, callback))
    }

    private fun acceptFriendApplication(
        store: ContactStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        // Three guards run in order, each replying with code 6017 and returning, so the store is
        // not called and the callback fires once. No parameter map or no info entry gives "is
        // empty", and an info value that cannot be parsed gives "is invalid".
        val params = request.paramsValue ?: run {
            callback.invoke(ChatRequestUtils.errorResult(request, 6017, "friendApplicationInfo is empty"))
            return
        }
        val raw = params["info"] ?: run {
            callback.invoke(ChatRequestUtils.errorResult(request, 6017, "friendApplicationInfo is empty"))
            return
        }
        val info = parseFriendApplicationInfo(raw) ?: run {
            callback.invoke(ChatRequestUtils.errorResult(request, 6017, "friendApplicationInfo is invalid"))
            return
        }
        store.acceptFriendApplication(info, ChatRequestUtils.callbackFor(request, callback))
    }

    private fun refuseFriendApplication(
        store: ContactStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        // Same guards and messages as acceptFriendApplication; only the final store call differs.
        val params = request.paramsValue ?: run {
            callback.invoke(ChatRequestUtils.errorResult(request, 6017, "friendApplicationInfo is empty"))
            return
        }
        val raw = params["info"] ?: run {
            callback.invoke(ChatRequestUtils.errorResult(request, 6017, "friendApplicationInfo is empty"))
            return
        }
        val info = parseFriendApplicationInfo(raw) ?: run {
            callback.invoke(ChatRequestUtils.errorResult(request, 6017, "friendApplicationInfo is invalid"))
            return
        }
        store.refuseFriendApplication(info, ChatRequestUtils.callbackFor(request, callback))
    }

    private fun clearFriendApplicationUnreadCount(
        store: ContactStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        store.clearFriendApplicationUnreadCount(ChatRequestUtils.callbackFor(request, callback))
    }

    private fun addToBlacklist(
        store: ContactStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        val params = request.paramsValue
        val userID = params?.get("userID") as? String ?: ""
        store.addToBlacklist(userID, ChatRequestUtils.callbackFor(request, callback))
    }

    private fun removeFromBlacklist(
        store: ContactStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        val params = request.paramsValue
        val userID = params?.get("userID") as? String ?: ""
        store.removeFromBlacklist(userID, ChatRequestUtils.callbackFor(request, callback))
    }

    private fun setFriendRemark(
        store: ContactStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        val params = request.paramsValue
        val userID = params?.get("userID") as? String ?: ""
        val remark = params?.get("remark") as? String ?: ""
        store.setFriendRemark(userID, remark, ChatRequestUtils.callbackFor(request, callback))
    }

    // Accepts either a map or a JSON string; the raw engine object is never taken over from the caller.
    private fun parseFriendApplicationInfo(raw: Any?): FriendApplicationInfo? {
        // A map is first written back to JSON and then read as FriendApplicationInfo, so only
        // fields that survive that round trip reach the store. A string is read directly. Any
        // exception during parsing becomes null through runCatching, as does any other input type,
        // and the callers turn that null into the invalid error. rawApplication is cleared only
        // when parsing produced an object.
        return when (raw) {
            is Map<*, *> -> {
                runCatching { jsonParser().fromJson(jsonParser().toJson(raw), FriendApplicationInfo::class.java) }.getOrNull()
            }
            is String -> {
                runCatching { jsonParser().fromJson(raw, FriendApplicationInfo::class.java) }.getOrNull()
            }
            else -> null
        }?.apply { rawApplication = null }
    }

    private fun toStringList(raw: Any?): List<String> {
        // A list keeps only its String elements, so ["a", 1, "b"] becomes ["a", "b"]. A string is
        // read as a JSON array, so one holding ["a","b"] gives the same result, and a null parse
        // gives an empty list. Any other type, including null, also gives an empty list. Unlike
        // parseFriendApplicationInfo, this parse is not wrapped in runCatching.
        return when (raw) {
            is List<*> -> raw.filterIsInstance<String>()
            is String -> jsonParser().fromJson(raw, Array<String>::class.java)?.toList() ?: emptyList()
            else -> emptyList()
        }
    }
}
