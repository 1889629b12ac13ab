/*
 * Runs keyword searches over friends, groups, group members and local messages through the IM SDK
 * and publishes each kind of result as state flows. `search` checks its input, clears the flows of
 * the requested search types, and then runs one concurrent lookup per type under `searchJob`. Each
 * lookup turns an SDK callback into a suspend call and writes its own flows. `searchMore`
 * continues message paging with the keywords, option and `pageIndex` kept from the last `search`.
 * Starting a new `search` cancels the previous job, so a lookup that is still running cannot write
 * over newer results.
 */
package io.trtc.tuikit.atomicxcore.impl.search

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMFriendSearchParam
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberSearchParam
import com.tencent.imsdk.v2.V2TIMGroupSearchParam
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessageSearchParam
import com.tencent.imsdk.v2.V2TIMMessageSearchResult
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.group.GroupInviteOption
import io.trtc.tuikit.atomicxcore.api.group.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.group.GroupMember
import io.trtc.tuikit.atomicxcore.api.group.GroupType
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import io.trtc.tuikit.atomicxcore.api.search.FriendSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.GroupSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.MessageSearchResultItem
import io.trtc.tuikit.atomicxcore.api.search.SearchOption
import io.trtc.tuikit.atomicxcore.api.search.SearchState
import io.trtc.tuikit.atomicxcore.api.search.SearchStore
import io.trtc.tuikit.atomicxcore.api.search.SearchType
import io.trtc.tuikit.atomicxcore.impl.common.AtomicMetrics
import io.trtc.tuikit.atomicxcore.impl.common.ChatException
import io.trtc.tuikit.atomicxcore.impl.common.ChatUtil
import io.trtc.tuikit.atomicxcore.impl.common.reportAtomicMetrics
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class SearchStoreImpl : SearchStore() {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later searches can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Child of the scope's job that parents the current search and any `searchMore` calls. It is
     * replaced on each `search` so that cancelling it stops only the older work.
     */
    private var searchJob = SupervisorJob(scope.coroutineContext[Job])
    /**
     * Kept from the last valid `search` so that `searchMore` can repeat the same query.
     */
    private var keywordList = emptyList<String>()
    private var searchOption = SearchOption()
    /**
     * Next message page, stored as a string. The empty string is parsed as page 0, which marks a
     * first page.
     */
    private var pageIndex = ""

    private val profileResults = MutableStateFlow<List<UserProfile>>(emptyList())
    private val profileCount = MutableStateFlow(0)
    private val profileHasMore = MutableStateFlow(true)

    private val friendResults = MutableStateFlow<List<FriendSearchInfo>>(emptyList())
    private val friendCount = MutableStateFlow(0)
    private val friendHasMore = MutableStateFlow(true)

    private val groupResults = MutableStateFlow<List<GroupSearchInfo>>(emptyList())
    private val groupCount = MutableStateFlow(0)
    private val groupHasMore = MutableStateFlow(true)

    /**
     * Matched members grouped by group ID.
     */
    private val groupMemberResults = MutableStateFlow<Map<String, List<GroupMember>>>(emptyMap())
    private val groupMemberCount = MutableStateFlow(0)
    private val groupMemberHasMore = MutableStateFlow(true)

    private val messageResults = MutableStateFlow<List<MessageSearchResultItem>>(emptyList())
    private val messageCount = MutableStateFlow(0)
    private val messageHasMore = MutableStateFlow(true)

    /**
     * Observers see read-only views. Only this class writes the private mutable flows behind them.
     */
    override val state: SearchState = SearchState(
        profileResults = profileResults.asStateFlow(),
        profileCount = profileCount.asStateFlow(),
        profileHasMore = profileHasMore.asStateFlow(),
        friendResults = friendResults.asStateFlow(),
        friendCount = friendCount.asStateFlow(),
        friendHasMore = friendHasMore.asStateFlow(),
        groupResults = groupResults.asStateFlow(),
        groupCount = groupCount.asStateFlow(),
        groupHasMore = groupHasMore.asStateFlow(),
        groupMemberResults = groupMemberResults.asStateFlow(),
        groupMemberCount = groupMemberCount.asStateFlow(),
        groupMemberHasMore = groupMemberHasMore.asStateFlow(),
        messageResults = messageResults.asStateFlow(),
        messageCount = messageCount.asStateFlow(),
        messageHasMore = messageHasMore.asStateFlow(),
    )

    override fun search(keywordList: List<String>, option: SearchOption, completion: CompletionHandler?) {
        reportAtomicMetrics(AtomicMetrics.SEARCH)
        // These checks run before any state changes, so a rejected call keeps the previous results
        // and the running search.
        if (keywordList.isEmpty()) {
            completion?.onFailure(6017, "Keyword list cannot be empty")
            return
        }
        if (option.searchScope.isEmpty()) {
            completion?.onFailure(6017, "Search scope cannot be empty")
            return
        }
        if (option.pageSize <= 0) {
            completion?.onFailure(6017, "Page size must be greater than 0")
            return
        }

        this.keywordList = keywordList
        searchOption = option
        // The old job is cancelled before the new one is created. Old lookups then fail their
        // `isActive` or `ensureActive` checks instead of writing results.
        searchJob.cancel()
        searchJob = SupervisorJob(scope.coroutineContext[Job])
        // Only the requested types are cleared. Flows for other types keep their earlier values.
        resetSearchState(option.searchScope)

        scope.launch(searchJob) {
            // Each type runs in its own `async`, and `runCatching` turns a failure into a
            // `Result`. One failing type therefore does not cancel the others, and `awaitAll` gets
            // one `Result` per type.
            val results = option.searchScope.map { scope ->
                async {
                    runCatching {
                        // Types without a branch here do nothing and count as a success.
                        when (scope) {
                            SearchType.FRIEND -> searchFriends(keywordList)
                            SearchType.GROUP -> searchGroups(keywordList)
                            SearchType.GROUP_MEMBER -> searchGroupMembers(keywordList, option)
                            SearchType.MESSAGE -> searchMessages(keywordList, option)
                            else -> Unit
                        }
                    }
                }
            }.awaitAll()

            // One successful type is enough to report success. For example, if FRIEND succeeds and
            // MESSAGE fails, the caller gets `onSuccess` and the message flows stay at their reset
            // values.
            val firstSuccess = results.any { it.isSuccess }
            if (firstSuccess) {
                completion?.onSuccess()
            } else {
                // Reports the first failure in scope order. A failure that is not a
                // `ChatException` becomes code -1 with "Search failed".
                val exception = results.firstOrNull { it.isFailure }?.exceptionOrNull() as? ChatException
                completion?.onFailure(exception?.errorCode ?: -1, exception?.message ?: "Search failed")
            }
        }.invokeOnCompletion { if (it is CancellationException) completion?.onFailure(-1, "Search failed") }
    }

    /**
     * Launched on the current `searchJob`, so a later `search` cancels it. It uses the stored
     * keywords and option, not new ones.
     */
    override fun searchMore(searchType: SearchType, completion: CompletionHandler?) {
        scope.launch(searchJob) {
            // A cancellation thrown by `ensureActive` inside `searchMessages` is caught here too.
            // It is then reported as 6017 "Search more failed".
            val result = runCatching {
                when (searchType) {
                    SearchType.FRIEND -> throw ChatException(6017, "Friend search does not support pagination")
                    SearchType.GROUP -> throw ChatException(6017, "Group search does not support pagination")
                    SearchType.GROUP_MEMBER -> throw ChatException(6017, "Group member search does not support pagination")
                    SearchType.MESSAGE -> {
                        // Once no pages remain, the call succeeds without asking the SDK.
                        if (messageHasMore.value) {
                            searchMessages(keywordList, searchOption)
                        }
                    }
                    else -> Unit
                }
            }
            result.fold(
                onSuccess = { completion?.onSuccess() },
                onFailure = {
                    val ce = it as? ChatException ?: ChatException(6017, "Search more failed")
                    completion?.onFailure(ce.errorCode, ce.message ?: "Search more failed")
                }
            )
        }
    }

    /**
     * Clears results, counts and paging state for each listed type before a new search fills them.
     */
    private fun resetSearchState(scopes: List<SearchType>) {
        scopes.forEach { scope ->
            when (scope) {
                SearchType.FRIEND -> {
                    friendResults.value = emptyList()
                    friendCount.value = 0
                    // These searches are not paged, so hasMore stays false.
                    friendHasMore.value = false
                }
                SearchType.GROUP -> {
                    groupResults.value = emptyList()
                    groupCount.value = 0
                    groupHasMore.value = false
                }
                SearchType.GROUP_MEMBER -> {
                    groupMemberResults.value = emptyMap()
                    groupMemberCount.value = 0
                    groupMemberHasMore.value = false
                }
                SearchType.MESSAGE -> {
                    // Clearing `pageIndex` makes the next `searchMessages` call fetch page 0 and
                    // replace the list instead of appending to it.
                    pageIndex = ""
                    messageResults.value = emptyList()
                    messageCount.value = 0
                    // Message search is paged, so it starts out assuming there are more pages.
                    messageHasMore.value = true
                }
                else -> Unit
            }
        }
    }

    /**
     * Friend search matches on user ID, nickname and remark. It writes the friend flows in one
     * step when the callback arrives.
     */
    private suspend fun searchFriends(keywordList: List<String>) = suspendCoroutine { continuation ->
        val param = V2TIMFriendSearchParam().apply {
            this.keywordList = keywordList
            setSearchUserID(true)
            setSearchNickName(true)
            setSearchRemark(true)
        }
        V2TIMManager.getFriendshipManager().searchFriends(param, object : V2TIMValueCallback<List<V2TIMFriendInfoResult>> {
            override fun onSuccess(data: List<V2TIMFriendInfoResult>?) {
                // Entries with no friend info, or with a null or empty user ID, are dropped. The
                // count is the size after dropping.
                val value = data?.mapNotNull { it.friendInfo?.toFriendSearchInfo() } ?: emptyList()
                // `suspendCoroutine` is not cancellable. Without this check, a callback from a
                // cancelled search would overwrite the results of a newer one.
                if (continuation.context.isActive) {
                    friendResults.value = value
                    friendCount.value = value.size
                    friendHasMore.value = false
                }
                // The continuation is resumed even when the result is discarded, so the awaiting
                // `async` always finishes.
                continuation.resume(Unit)
            }

            override fun onError(code: Int, desc: String?) {
                continuation.resumeWithException(ChatException(code, desc ?: "Friend search failed"))
            }
        })
    }

    /**
     * Group search matches on group ID and name. Groups with a null or empty ID are dropped.
     */
    private suspend fun searchGroups(keywordList: List<String>) = suspendCoroutine { continuation ->
        val param = V2TIMGroupSearchParam().apply {
            this.keywordList = keywordList
            setSearchGroupID(true)
            setSearchGroupName(true)
        }
        V2TIMManager.getGroupManager().searchGroups(param, object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
            override fun onSuccess(data: List<V2TIMGroupInfo>?) {
                val value = data?.mapNotNull { it.toGroupSearchInfo() } ?: emptyList()
                if (continuation.context.isActive) {
                    groupResults.value = value
                    groupCount.value = value.size
                    groupHasMore.value = false
                }
                continuation.resume(Unit)
            }

            override fun onError(code: Int, desc: String?) {
                continuation.resumeWithException(ChatException(code, desc ?: "Group search failed"))
            }
        })
    }

    /**
     * Matches members on user ID, nickname, remark and name card. Results are grouped per group,
     * and the total count sums across groups.
     */
    private suspend fun searchGroupMembers(keywordList: List<String>, option: SearchOption) = suspendCoroutine { continuation ->
        val param = V2TIMGroupMemberSearchParam().apply {
            this.keywordList = keywordList
            // The group list is set only when the filter gives a non-empty list. Otherwise the
            // parameter keeps its default.
            option.groupMemberFilter?.groupIDList?.let { ids ->
                if (ids.isNotEmpty()) this.groupIDList = ids
            }
            setSearchMemberUserID(true)
            setSearchMemberNickName(true)
            setSearchMemberRemark(true)
            setSearchMemberNameCard(true)
        }
        V2TIMManager.getGroupManager().searchGroupMembers(param, object : V2TIMValueCallback<HashMap<String, MutableList<V2TIMGroupMemberFullInfo>>> {
            override fun onSuccess(data: HashMap<String, MutableList<V2TIMGroupMemberFullInfo>>?) {
                val value = mutableMapOf<String, List<GroupMember>>()
                var total = 0
                // Entries with an empty group ID are skipped. For example, groups g1 with 3
                // converted members and g2 with 2 give a count of 5.
                data?.forEach { (groupId, members) ->
                    if (groupId.isNotEmpty()) {
                        val list = members.mapNotNull { ChatUtil.instance.toGroupMember(it) }
                        value[groupId] = list
                        total += list.size
                    }
                }
                if (continuation.context.isActive) {
                    groupMemberResults.value = value
                    groupMemberCount.value = total
                    groupMemberHasMore.value = false
                }
                continuation.resume(Unit)
            }

            override fun onError(code: Int, desc: String?) {
                continuation.resumeWithException(ChatException(code, desc ?: "Group member search failed"))
            }
        })
    }

    /**
     * Fetches one page of local messages at `pageIndex`. It works out whether more pages exist,
     * advances `pageIndex`, fills in conversation name and avatar when needed, and then merges the
     * page into the message flows.
     */
    private suspend fun searchMessages(keywordList: List<String>, option: SearchOption) {
        val param = V2TIMMessageSearchParam().apply {
            this.keywordList = keywordList
            keywordListMatchType = option.keywordListMatchMode.value
            option.messageFilter?.let { filter ->
                filter.conversationID?.let { this.conversationID = it }
                this.searchTimePosition = filter.searchTimePosition
                this.searchTimePeriod = filter.searchTimePeriod
                filter.senderUserIDList?.let { this.senderUserIDList = it }
                filter.messageTypeList?.let { list ->
                    this.messageTypeList = list.map { it.toMessageTypeValue() }
                }
            }
        }

        // True when the filter names a non-empty conversation ID. Later pages are then merged into
        // that conversation's single result item.
        val isSpecifiedConversation = !option.messageFilter?.conversationID.isNullOrEmpty()
        // A non-numeric index also falls back to page 0.
        val currentPageIndex = pageIndex.toIntOrNull() ?: 0
        param.pageIndex = currentPageIndex
        param.pageSize = option.pageSize

        val result = suspendCoroutine<V2TIMMessageSearchResult?> { continuation ->
            V2TIMManager.getMessageManager().searchLocalMessages(param, object : V2TIMValueCallback<V2TIMMessageSearchResult> {
                override fun onSuccess(data: V2TIMMessageSearchResult?) {
                    continuation.resume(data)
                }

                override fun onError(code: Int, desc: String?) {
                    continuation.resumeWithException(ChatException(code, desc ?: "Message search failed"))
                }
            })
        }

        // The callback may arrive after a new `search` has cancelled this one. This stops the
        // stale page before it touches any state.
        currentCoroutineContext().ensureActive()
        // A null result clears all message results, including pages already loaded, and ends
        // paging.
        if (result == null) {
            messageResults.value = emptyList()
            messageCount.value = 0
            messageHasMore.value = false
            return
        }

        val isFirstPage = currentPageIndex == 0
        val data = result.messageSearchResultItems?.map { it.toMessageSearchResultItem() } ?: emptyList()
        val totalCount = result.totalCount
        // Ceiling division gives the page count. For example, a total of 25 with page size 10
        // gives 3 pages, so page 0 has more (1 < 3) and page 2 does not (3 < 3).
        val totalPage = if (totalCount % option.pageSize == 0) {
            totalCount / option.pageSize
        } else {
            totalCount / option.pageSize + 1
        }
        val hasMore = currentPageIndex + 1 < totalPage
        // The index moves forward before the conversation lookup. If the job is cancelled after
        // this point, the stored index has already moved.
        pageIndex = (currentPageIndex + 1).toString()

        // Later pages of a single conversation skip the lookup, because the merge keeps the name
        // and avatar of the existing item.
        val finalData = if (isFirstPage || !isSpecifiedConversation) {
            fetchConversationInfoForMessageResults(data)
        } else {
            data
        }
        // The conversation lookup also suspends, so the job is checked again before the flows are
        // written.
        currentCoroutineContext().ensureActive()
        updateMessageResults(isFirstPage, isSpecifiedConversation, finalData, totalCount, hasMore)
    }

    /**
     * Applies a page to the message flows. A first page replaces the list, a page from one
     * conversation is merged into its single item, and any other page is appended.
     */
    private fun updateMessageResults(
        isFirstPage: Boolean,
        isSpecifiedConversation: Boolean,
        data: List<MessageSearchResultItem>,
        totalCount: Int,
        hasMore: Boolean,
    ) {
        when {
            isFirstPage -> messageResults.value = data
            // Further pages of a single conversation are merged into its one result item
            isSpecifiedConversation -> {
                val existing = messageResults.value
                // If either list is empty, the results stay as they are, but the count and hasMore
                // are still updated below.
                if (existing.isNotEmpty() && data.isNotEmpty()) {
                    val old = existing.first()
                    val new = data.first()
                    messageResults.value = listOf(
                        MessageSearchResultItem(
                            conversationID = old.conversationID,
                            conversationShowName = old.conversationShowName,
                            conversationAvatarURL = old.conversationAvatarURL,
                            messageCount = old.messageCount + new.messageCount,
                            messageList = old.messageList + new.messageList,
                        )
                    )
                }
            }
            else -> messageResults.value = messageResults.value + data
        }
        // The count is the SDK's reported total, not the number of items currently held.
        messageCount.value = totalCount
        messageHasMore.value = hasMore
    }

    /**
     * Fills in the show name and avatar from the SDK conversation list. Items without a matching
     * conversation are returned unchanged.
     */
    private suspend fun fetchConversationInfoForMessageResults(data: List<MessageSearchResultItem>): List<MessageSearchResultItem> {
        if (data.isEmpty()) return data
        // Empty IDs are left out and duplicates are removed, so each conversation is requested
        // once.
        val conversationIDs = data.map { it.conversationID }.filter { it.isNotEmpty() }.distinct()
        if (conversationIDs.isEmpty()) return data

        val conversationMap = suspendCoroutine<Map<String, V2TIMConversation>> { continuation ->
            V2TIMManager.getConversationManager().getConversationList(conversationIDs, object : V2TIMValueCallback<List<V2TIMConversation>> {
                override fun onSuccess(list: List<V2TIMConversation>?) {
                    continuation.resume(list?.associateBy { it.conversationID ?: "" } ?: emptyMap())
                }

                override fun onError(code: Int, desc: String?) {
                    // A failed lookup is not treated as a search failure. It yields an empty map,
                    // which leaves the items as they are.
                    continuation.resume(emptyMap())
                }
            })
        }

        return data.map { item ->
            val conversation = conversationMap[item.conversationID]
            if (conversation != null) {
                item.copy(
                    conversationShowName = conversation.showName ?: "",
                    conversationAvatarURL = conversation.faceUrl ?: "",
                )
            } else {
                item
            }
        }
    }

    /**
     * Returns null when the user ID is null or empty, which lets `mapNotNull` in `searchFriends`
     * drop the entry.
     */
    private fun V2TIMFriendInfo.toFriendSearchInfo(): FriendSearchInfo? {
        val id = userID
        if (id.isNullOrEmpty()) return null
        val profile = userProfile?.let { ChatUtil.instance.toFullUserProfile(it) }
        return FriendSearchInfo(
            userID = id,
            friendRemark = friendRemark,
            friendAddTime = friendAddTime,
            friendCustomInfo = friendCustomInfo,
            userProfile = profile,
        )
    }

    /**
     * Returns null for a null or empty group ID. A null group type is parsed as an empty string.
     */
    private fun V2TIMGroupInfo.toGroupSearchInfo(): GroupSearchInfo? {
        val id = groupID
        if (id.isNullOrEmpty()) return null
        return GroupSearchInfo(
            groupID = id,
            groupType = GroupType.parse(groupType ?: ""),
            groupName = groupName,
            memberCount = memberCount,
            faceURL = faceUrl,
            introduction = introduction,
            joinType = GroupJoinOption.parse(groupAddOpt),
            inviteType = GroupInviteOption.parse(groupApproveOpt),
        )
    }

    /**
     * The show name and avatar start empty and are filled in later by
     * `fetchConversationInfoForMessageResults`.
     */
    private fun V2TIMMessageSearchResultItem.toMessageSearchResultItem(): MessageSearchResultItem {
        return MessageSearchResultItem(
            conversationID = conversationID ?: "",
            conversationShowName = "",
            conversationAvatarURL = null,
            messageCount = messageCount,
            messageList = messageList?.map { ChatUtil.instance.toMessageInfo(it) } ?: emptyList(),
        )
    }

    // Maps to the IM SDK element type values used by the message search filter
    private fun MessageType.toMessageTypeValue(): Int {
        // Message types without a branch map to 0.
        return when (this) {
            MessageType.TEXT -> 1
            MessageType.CUSTOM -> 2
            MessageType.IMAGE -> 3
            MessageType.AUDIO -> 4
            MessageType.VIDEO -> 5
            MessageType.FILE -> 6
            MessageType.FACE -> 8
            MessageType.TIPS -> 9
            else -> 0
        }
    }
}
