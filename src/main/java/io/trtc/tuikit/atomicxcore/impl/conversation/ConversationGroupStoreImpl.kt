/*
 * Keeps an observable list of conversation group names for the current user and sends group
 * create, rename, delete and membership requests to the IM SDK conversation manager. The list
 * changes in three ways: loadGroups replaces it whole, createGroup inserts a name once the SDK
 * reports success, and the listener callbacks handle groups that are created, deleted or renamed.
 * The listener is registered at construction and again whenever the login status becomes LOGINED.
 * The list is cleared when the status leaves LOGINED. Public operations reject empty names or ID
 * lists before any SDK call and report results through the optional CompletionHandler.
 */
package io.trtc.tuikit.atomicxcore.impl.conversation

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationGroupState
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationGroupStore
import io.trtc.tuikit.atomicxcore.api.login.LoginStatus
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.impl.common.AtomicMetrics
import io.trtc.tuikit.atomicxcore.impl.common.UsageReporter
import io.trtc.tuikit.atomicxcore.impl.common.WeakConversationListenerWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Conversation group store.
 *
 * Performs group operations through the IM SDK and keeps the group name list in the state
 * in sync with V2TIMConversationListener callbacks.
 */
class ConversationGroupStoreImpl(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
    private val loginStore: LoginStore = LoginStore.shared
) : ConversationGroupStore() {

    /**
     * Backing list for state. addGroupName keeps entries unique and non-empty, but loadGroups
     * stores whatever the SDK returns.
     */
    private val groupNamesFlow = MutableStateFlow<List<String>>(emptyList())

    /**
     * Last status seen by the login observer. It starts at UNLOGIN, so a first LOGINED emission
     * triggers onLoginEstablished. Comparing against it makes repeated emissions of the same
     * status do nothing.
     */
    private var loginStatus: LoginStatus = LoginStatus.UNLOGIN

    override val state: ConversationGroupState = ConversationGroupState(
        groupNamesFlow.asStateFlow()
    )

    /**
     * Handles only the three group events, and each one turns a null name into the empty string.
     */
    private val conversationListener = object : V2TIMConversationListener() {

        override fun onConversationGroupCreated(groupName: String?, conversationList: List<V2TIMConversation>?) {
            // A null name becomes "", which addGroupName then ignores.
            addGroupName(groupName ?: "")
        }

        override fun onConversationGroupDeleted(groupName: String?) {
            val name = groupName ?: ""
            // Drops every entry equal to name. If nothing matches, the new list equals the old
            // one, and StateFlow does not emit an equal value.
            groupNamesFlow.update { list -> list.filter { it != name } }
        }

        override fun onConversationGroupNameChanged(oldName: String?, newName: String?) {
            val old = oldName ?: ""
            val new = newName ?: ""
            // For example, ["Work", "Home"] with old "Home" and new "Family" becomes ["Work",
            // "Family"]. If old is absent, the same list is returned unchanged.
            groupNamesFlow.update { list ->
                if (list.contains(old)) list.map { if (it == old) new else it } else list
            }
        }
    }

    /**
     * The SDK is given this wrapper, not conversationListener itself, and every registration
     * passes this same instance.
     */
    private val sdkListenerAdapter = WeakConversationListenerWrapper(conversationListener)

    /**
     * Registration runs right away, before any login status has been observed.
     */
    init {
        registerConversationListener()
        startLoginObserver()
    }

    private fun registerConversationListener() {
        V2TIMManager.getConversationManager().addConversationListener(sdkListenerAdapter)
    }

    /**
     * Ignores empty names and names already present, so the direct insert from createGroup and the
     * created callback can run in either order. For example, ["A"] plus "B" gives ["A", "B"], and
     * adding "A" again leaves ["A"].
     */
    private fun addGroupName(groupName: String) {
        if (groupName.isEmpty()) return
        groupNamesFlow.update { list ->
            if (list.contains(groupName)) list else list + groupName
        }
    }

    /**
     * Reduces the per-conversation results to one outcome. The first entry with a non-zero
     * resultCode is reported as the failure, and onSuccess is skipped. A null or empty list counts
     * as success. For example, codes [0, 12, 0] lead to onFailure(12, that entry's resultInfo).
     */
    private fun dispatchOperationResults(
        results: List<V2TIMConversationOperationResult>?,
        handler: CompletionHandler?,
        onSuccess: (() -> Unit)? = null
    ) {
        val failure = results?.firstOrNull { it.resultCode != 0 }
        if (failure != null) {
            handler?.onFailure(failure.resultCode, failure.resultInfo ?: "Unknown error")
        } else {
            // Runs before the handler, so the state is already updated when the caller hears of
            // success.
            onSuccess?.invoke()
            handler?.onSuccess()
        }
    }

    private fun startLoginObserver() {
        // Collects on the given scope, which dispatches on Main by default, and keeps running
        // until that scope is cancelled.
        scope.launch {
            loginStore.loginState.loginStatus.collect { status ->
                if (status != loginStatus) {
                    val previous = loginStatus
                    loginStatus = status
                    // Moving to LOGINED from any status registers the listener again. Moving from
                    // LOGINED to any other status empties the list. Moving between two non-LOGINED
                    // statuses does nothing.
                    if (status == LoginStatus.LOGINED) {
                        onLoginEstablished()
                    } else if (previous == LoginStatus.LOGINED) {
                        clearGroupNames()
                    }
                }
            }
        }
    }

    private fun onLoginEstablished() {
        registerConversationListener()
    }

    private fun clearGroupNames() {
        // Only the local list is reset; the listener stays registered.
        groupNamesFlow.value = emptyList()
    }

    override fun addConversationsToGroup(
        groupName: String,
        conversationIDList: List<String>,
        handler: CompletionHandler?
    ) {
        // A failed check calls the handler synchronously with ERR_INVALID_PARAMETERS, and the SDK
        // is never contacted.
        if (groupName.isEmpty()) {
            handler?.onFailure(ERR_INVALID_PARAMETERS, "Group name is empty")
            return
        }
        if (conversationIDList.isEmpty()) {
            handler?.onFailure(ERR_INVALID_PARAMETERS, "Conversation ID list is empty")
            return
        }
        V2TIMManager.getConversationManager().addConversationsToGroup(
            groupName,
            conversationIDList,
            object : V2TIMValueCallback<List<V2TIMConversationOperationResult>> {
                override fun onSuccess(result: List<V2TIMConversationOperationResult>?) {
                    // The name list is not touched here, because group membership is not part of
                    // this state.
                    dispatchOperationResults(result, handler)
                }

                override fun onError(code: Int, desc: String?) {
                    // SDK errors keep the SDK's code, and a null description becomes "Unknown
                    // error".
                    handler?.onFailure(code, desc ?: "Unknown error")
                }
            }
        )
    }

    override fun createGroup(
        groupName: String,
        conversationIDList: List<String>,
        handler: CompletionHandler?
    ) {
        if (groupName.isEmpty()) {
            handler?.onFailure(ERR_INVALID_PARAMETERS, "Group name is empty")
            return
        }
        if (conversationIDList.isEmpty()) {
            handler?.onFailure(ERR_INVALID_PARAMETERS, "Conversation ID list is empty")
            return
        }
        V2TIMManager.getConversationManager().createConversationGroup(
            groupName,
            conversationIDList,
            object : V2TIMValueCallback<List<V2TIMConversationOperationResult>> {
                override fun onSuccess(result: List<V2TIMConversationOperationResult>?) {
                    // The name is added only when every per-conversation result has code 0.
                    dispatchOperationResults(result, handler) {
                        // Add the new group right away; addGroupName skips it if the
                        // onConversationGroupCreated callback already added it.
                        addGroupName(groupName)
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    handler?.onFailure(code, desc ?: "Unknown error")
                }
            }
        )
    }

    override fun deleteConversationsFromGroup(
        groupName: String,
        conversationIDList: List<String>,
        handler: CompletionHandler?
    ) {
        if (groupName.isEmpty()) {
            handler?.onFailure(ERR_INVALID_PARAMETERS, "Group name is empty")
            return
        }
        if (conversationIDList.isEmpty()) {
            handler?.onFailure(ERR_INVALID_PARAMETERS, "Conversation ID list is empty")
            return
        }
        V2TIMManager.getConversationManager().deleteConversationsFromGroup(
            groupName,
            conversationIDList,
            object : V2TIMValueCallback<List<V2TIMConversationOperationResult>> {
                override fun onSuccess(result: List<V2TIMConversationOperationResult>?) {
                    dispatchOperationResults(result, handler)
                }

                override fun onError(code: Int, desc: String?) {
                    handler?.onFailure(code, desc ?: "Unknown error")
                }
            }
        )
    }

    /**
     * Only the name is checked, since no conversation list is involved.
     */
    override fun deleteGroup(groupName: String, handler: CompletionHandler?) {
        if (groupName.isEmpty()) {
            handler?.onFailure(ERR_INVALID_PARAMETERS, "Group name is empty")
            return
        }
        V2TIMManager.getConversationManager().deleteConversationGroup(
            groupName,
            object : V2TIMCallback {
                override fun onError(code: Int, desc: String?) {
                    handler?.onFailure(code, desc ?: "Unknown error")
                }

                override fun onSuccess() {
                    // The group name is removed from the state by the
                    // onConversationGroupDeleted callback.
                    handler?.onSuccess()
                }
            }
        )
    }

    override fun loadGroups(handler: CompletionHandler?) {
        // Reported on every call, before the request, whatever its outcome.
        UsageReporter.reportAtomicMetrics(AtomicMetrics.CONVERSATION_GROUP)
        V2TIMManager.getConversationManager().getConversationGroupList(
            object : V2TIMValueCallback<List<String>> {
                // A null result empties the list. The result is stored as given, without
                // addGroupName's empty-name and duplicate checks.
                override fun onSuccess(result: List<String>?) {
                    // Replace the whole group list
                    groupNamesFlow.value = result ?: emptyList()
                    handler?.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    handler?.onFailure(code, desc ?: "Unknown error")
                }
            }
        )
    }

    /**
     * Both names must be non-empty. Identical old and new names are still sent to the SDK.
     */
    override fun renameGroup(oldName: String, newName: String, handler: CompletionHandler?) {
        if (oldName.isEmpty()) {
            handler?.onFailure(ERR_INVALID_PARAMETERS, "Old group name is empty")
            return
        }
        if (newName.isEmpty()) {
            handler?.onFailure(ERR_INVALID_PARAMETERS, "New group name is empty")
            return
        }
        V2TIMManager.getConversationManager().renameConversationGroup(
            oldName,
            newName,
            object : V2TIMCallback {
                override fun onError(code: Int, desc: String?) {
                    handler?.onFailure(code, desc ?: "Unknown error")
                }

                override fun onSuccess() {
                    // The new name is applied to the state by the
                    // onConversationGroupNameChanged callback.
                    handler?.onSuccess()
                }
            }
        )
    }

    private companion object {
        /**
         * Local code passed to onFailure for failed argument checks, in the same parameter that
         * carries SDK error codes.
         */
        private const val ERR_INVALID_PARAMETERS = 6017
    }
}
