/*
 * Runs actions on one chat message through the IM SDK message manager. Each public action first
 * checks its input and the wrapped message's rawMessage, fails locally with code 6017 when a check
 * fails, and otherwise passes the raw message to the SDK with a callback that reports through the
 * CompletionHandler. Paged member and reaction-user lists live in MutableStateFlows that are
 * exposed read-only through state. Private cursors and page sizes carry a first-page call's
 * settings into the matching load-more call, so the first-page call must come first. Translation
 * and voice-to-text check a JSON cache in the message's localCustomData before calling the SDK;
 * their results and media downloads are broadcast through NotificationCenter, while merged-message
 * downloads are enriched with reactions and quoted content on a background coroutine and delivered
 * on the main thread.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageExtension
import com.tencent.imsdk.v2.V2TIMMessageReactionResult
import com.tencent.imsdk.v2.V2TIMMessageReactionUserResult
import com.tencent.imsdk.v2.V2TIMValueCallback

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationType
import io.trtc.tuikit.atomicxcore.api.group.GroupMember
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import io.trtc.tuikit.atomicxcore.api.message.AudioMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.FileMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.ImageMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MediaQuality
import io.trtc.tuikit.atomicxcore.api.message.MergedMessageListCompletionHandler
import io.trtc.tuikit.atomicxcore.api.message.MessageActionState
import io.trtc.tuikit.atomicxcore.api.message.MessageActionStore
import io.trtc.tuikit.atomicxcore.api.message.MessageExtension
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MessageQuoteInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import io.trtc.tuikit.atomicxcore.api.message.VideoMessagePayload
import io.trtc.tuikit.atomicxcore.impl.common.AtomicMetrics
import io.trtc.tuikit.atomicxcore.impl.common.ChatUtil
import io.trtc.tuikit.atomicxcore.impl.common.NotificationCenter
import io.trtc.tuikit.atomicxcore.impl.common.UsageReporter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Bound to a single MessageInfo for its whole life; every action reads rawMessage, msgID,
 * messageType or messagePayload from it at call time instead of taking a message argument.
 */
class MessageActionStoreImpl(
    message: MessageInfo
) : MessageActionStore() {

    private val messageInfo: MessageInfo = message

    /**
     * A Default-dispatcher scope used only to enrich merged messages. The SupervisorJob keeps one
     * failed launch from cancelling later ones, and nothing in this class cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    // ========== State Flows ==========
    private val _readMembers = MutableStateFlow<List<GroupMember>>(emptyList())
    /**
     * The hasMore flags start true, so the first load-more call can reach the SDK before any page
     * has reported whether the list is finished.
     */
    private val _readHasMore = MutableStateFlow(true)
    private val _unreadMembers = MutableStateFlow<List<GroupMember>>(emptyList())
    private val _unreadHasMore = MutableStateFlow(true)
    private val _reactionUsers = MutableStateFlow<List<UserProfile>>(emptyList())
    private val _reactionHasMore = MutableStateFlow(true)

    // Private pagination cursors
    private var readNextSeq: Long = 0
    /**
     * These are the sequence cursors that loadMoreMembers hands to getGroupMessageReadMemberList.
     * The first-page calls always request from 0 and do not reset these fields here.
     */
    private var unreadNextSeq: Long = 0
    /**
     * Page sizes remembered by loadReadMembers and loadUnreadMembers and reused by
     * loadMoreMembers. Until the matching first-page call runs they stay 0, and 0 is what gets
     * passed.
     */
    private var readCount: Int = 0
    private var unreadCount: Int = 0
    /**
     * Reaction-user paging state. loadReactionUsers sets the reaction ID and page size, and both
     * success callbacks store the SDK's nextSeq, so loadMoreReactionUsers continues the list that
     * was opened last.
     */
    private var reactionNextSeq: Int = 0
    private var reactionPageSize: Int = 0
    /**
     * An empty reactionId means no first page has been requested yet; loadMoreReactionUsers checks
     * this before paging.
     */
    private var reactionId: String = ""
    private var metricsReported = false

    /**
     * Built once from read-only views of the private flows, so consumers can observe updates but
     * only this class can emit them.
     */
    override val state: MessageActionState = MessageActionState(
        readMembers = _readMembers.asStateFlow(),
        readHasMore = _readHasMore.asStateFlow(),
        unreadMembers = _unreadMembers.asStateFlow(),
        unreadHasMore = _unreadHasMore.asStateFlow(),
        reactionUsers = _reactionUsers.asStateFlow(),
        reactionHasMore = _reactionHasMore.asStateFlow()
    )

    /**
     * Sends the MESSAGE_ACTION usage metric on the first call of any action that invokes it, and
     * does nothing after that for this store instance. loadMoreMembers, deleteExtensions,
     * removeReaction and loadMoreReactionUsers never call it.
     */
    private fun reportMetricsOnce() {
        if (metricsReported) return
        metricsReported = true
        UsageReporter.reportAtomicMetrics(AtomicMetrics.MESSAGE_ACTION)
    }

    // ========== Member Info Loading ==========

    override fun loadReadMembers(count: Int, handler: CompletionHandler?) {
        reportMetricsOnce()
        // Zero and negative counts are both rejected with the same 6017 error before any SDK call.
        if (count <= 0) {
            handler?.onFailure(6017, "count cannot be 0")
            return
        }
        val rawMessage = messageInfo.rawMessage
        if (rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }
        // Stored only after validation passes, so that loadMoreMembers with isRead = true pages
        // with this same size.
        readCount = count
        // Filter 0 selects members who have read the message, and seq 0 starts from the first
        // page. LoadReadMembersCallback is given this store as well as the handler.
        V2TIMManager.getMessageManager().getGroupMessageReadMemberList(
            rawMessage, 0, 0, count, LoadReadMembersCallback(handler, this)
        )
    }

    override fun loadMoreMembers(isRead: Boolean, handler: CompletionHandler?) {
        // Once the matching hasMore flag is false, the call succeeds at once with no SDK request,
        // so extra calls at the end of a list cost nothing.
        val hasMore = if (isRead) _readHasMore.value else _unreadHasMore.value
        if (!hasMore) {
            handler?.onSuccess()
            return
        }
        val rawMessage = messageInfo.rawMessage
        if (rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }
        // This is the same SDK query as the first-page loads: filter 0 asks for readers and 1 for
        // non-readers, continuing from the stored cursor with the stored page size. For example,
        // after loadUnreadMembers(20), loadMoreMembers(false) sends filter 1, unreadNextSeq and
        // 20.
        val filter = if (isRead) 0 else 1
        val nextSeq = if (isRead) readNextSeq else unreadNextSeq
        val count = if (isRead) readCount else unreadCount
        V2TIMManager.getMessageManager().getGroupMessageReadMemberList(
            rawMessage, filter, nextSeq, count, ReadMemberListCallback(handler, isRead, this)
        )
    }

    override fun loadUnreadMembers(count: Int, handler: CompletionHandler?) {
        reportMetricsOnce()
        if (count <= 0) {
            handler?.onFailure(6017, "count cannot be 0")
            return
        }
        val rawMessage = messageInfo.rawMessage
        if (rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }
        // Remembered for loadMoreMembers(isRead = false); the request itself uses filter 1 from
        // sequence 0.
        unreadCount = count
        V2TIMManager.getMessageManager().getGroupMessageReadMemberList(
            rawMessage, 1, 0, count, LoadUnreadMembersCallback(handler, this)
        )
    }

    // ========== Translation ==========

    override fun translateText(
        sourceTextList: List<String>,
        sourceLanguage: String?,
        targetLanguage: String,
        handler: CompletionHandler?
    ) {
        reportMetricsOnce()
        // Checks run in a fixed order, each failing with code 6017: an empty text list first, then
        // an empty target language, then a missing msgID, then a missing raw message.
        if (sourceTextList.isEmpty()) {
            handler?.onFailure(6017, "sourceTextList cannot be empty")
            return
        }
        if (targetLanguage.isEmpty()) {
            handler?.onFailure(6017, "targetLanguage cannot be empty")
            return
        }
        val msgID = messageInfo.msgID
        if (msgID.isNullOrEmpty()) {
            handler?.onFailure(6017, "Message ID not found")
            return
        }
        val rawMessage = messageInfo.rawMessage
        if (rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }
        // localCustomData is treated as a JSON cache. A non-empty text_translation object whose
        // text_translation_language equals targetLanguage is posted as the result without calling
        // the SDK. The cached map is used as stored; sourceTextList and sourceLanguage are not
        // compared with it.
        val localCustomData = rawMessage.localCustomData
        if (localCustomData != null) {
            // Malformed JSON, or any other exception while reading the cache, is swallowed, and
            // control falls through to the SDK translation request.
            try {
                val obj = JSONObject(localCustomData)
                val translationResultMap: JSONObject? = obj.optJSONObject("text_translation")
                val lang = obj.optString("text_translation_language", "")
                if (translationResultMap != null && translationResultMap.length() > 0 && lang == targetLanguage) {
                    val translatedMap = LinkedHashMap<String, String>()
                    // keys() yields the JSON object's entries in its own iteration order, and
                    // LinkedHashMap keeps that order for listeners of the notification.
                    translationResultMap.keys().forEach { key ->
                        translatedMap[key] = translationResultMap.optString(key, "")
                    }
                    if (translatedMap.isNotEmpty()) {
                        NotificationCenter.instance.post(
                            "message_translate",
                            mapOf(
                                "messageID" to msgID,
                                "targetLanguage" to targetLanguage,
                                "translatedTextMap" to translatedMap
                            )
                        )
                        handler?.onSuccess()
                        return
                    }
                }
            } catch (_: Exception) {}
        }
        // Reached on any cache miss: no localCustomData, a different language, an empty map, or a
        // parse failure.
        V2TIMManager.getMessageManager().translateText(
            sourceTextList, sourceLanguage, targetLanguage, TranslateMessageCallback(handler, msgID, targetLanguage)
        )
    }

    // ========== Message Operations ==========

    override fun delete(handler: CompletionHandler?) {
        reportMetricsOnce()
        // After checkMessageExists returns true, rawMessage is non-null for the rest of the
        // method, although it is still read through the nullable property.
        if (!checkMessageExists(handler)) return
        val msgID = messageInfo.msgID
        val rawMessage = messageInfo.rawMessage
        // Deletes just this one message; MessageDeleteCallback is given msgID along with the
        // handler.
        V2TIMManager.getMessageManager().deleteMessages(
            listOf(rawMessage), MessageDeleteCallback(msgID, handler)
        )
    }

    override fun convertVoiceToText(language: String, handler: CompletionHandler?) {
        reportMetricsOnce()
        val msgID = messageInfo.msgID
        if (msgID.isNullOrEmpty()) {
            handler?.onFailure(6017, "Message ID not found")
            return
        }
        val rawMessage = messageInfo.rawMessage
        if (rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }
        val soundElem = rawMessage.soundElem
        val messageType = messageInfo.messageType
        // Both the local messageType and the SDK's soundElem must agree that this is audio. A
        // message typed AUDIO whose raw message has no sound element is still rejected.
        if (messageType != MessageType.AUDIO || soundElem == null) {
            handler?.onFailure(6017, "This is not a voice message")
            return
        }
        // Check local cache
        val localCustomData = rawMessage.localCustomData
        // A cached transcription lives under voice_to_text in the localCustomData JSON, and any
        // non-empty value is posted and reported as success. The cache stores no language, so it
        // is reused whatever language is asked for, and the requested language is simply echoed in
        // the notification.
        if (localCustomData != null) {
            try {
                val obj = JSONObject(localCustomData)
                val cachedText = obj.optString("voice_to_text", "")
                if (cachedText.isNotEmpty()) {
                    NotificationCenter.instance.post(
                        "voice_convert_to_text",
                        mapOf(
                            "messageID" to msgID,
                            "language" to language,
                            "asrText" to cachedText
                        )
                    )
                    handler?.onSuccess()
                    return
                }
            } catch (_: Exception) {}
        }
        // Reached when there is no cache, the cached text is empty, or the JSON cannot be parsed.
        soundElem.convertVoiceToText(language, VoiceToTextCallback(handler, msgID, language))
    }

    override fun downloadMedia(quality: MediaQuality?, handler: CompletionHandler?) {
        reportMetricsOnce()
        val rawMessage = messageInfo.rawMessage
        if (rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }
        when (messageInfo.messageType) {
            // A null quality means ORIGINAL for images. Video keeps the null, which downloads the
            // full video rather than the snapshot.
            MessageType.IMAGE -> downloadImageMedia(rawMessage, quality ?: MediaQuality.ORIGINAL, handler)
            MessageType.FILE -> downloadFileMedia(rawMessage, handler)
            MessageType.AUDIO -> downloadSoundMedia(rawMessage, handler)
            MessageType.VIDEO -> downloadVideoMedia(rawMessage, quality, handler)
            else -> handler?.onFailure(6017, "Unsupported message type for download")
        }
    }

    override fun downloadMergedMessageList(completion: MergedMessageListCompletionHandler) {
        reportMetricsOnce()
        val rawMessage = messageInfo.rawMessage
        if (rawMessage == null) {
            completion.onFailure(6017, "Message not found for operation")
            return
        }
        // Both the element type and a non-null mergerElem are required; the null check also makes
        // the mergerElem access on the next call non-null.
        if (rawMessage.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_MERGER || rawMessage.mergerElem == null) {
            completion.onFailure(6017, "Not a merged message")
            return
        }
        rawMessage.mergerElem.downloadMergerMessage(object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(v2TIMMessages: List<V2TIMMessage>?) {
                // SDK messages are converted on the callback's thread. The two fill steps then
                // change the resulting MessageInfo objects in place before they are handed out.
                val messages = v2TIMMessages?.map { ChatUtil.instance.toMessageInfo(it) } ?: emptyList()
                // Reaction filling finishes before quote filling starts, and completion runs on
                // the main thread only after both steps have run.
                scope.launch {
                    fillReactionInfoForMergedMessages(messages)
                    fillQuoteInfoForMergedMessages(messages)
                    withContext(Dispatchers.Main) {
                        completion.onSuccess(messages)
                    }
                }
            }

            // Unlike the success path, a failure is reported directly on whatever thread the SDK
            // calls back on.
            override fun onError(errorCode: Int, errorMessage: String?) {
                completion.onFailure(errorCode, errorMessage ?: "")
            }
        })
    }

    /**
     * Looks up reactions for every merged message that has a raw SDK message and writes them into
     * reactionList by message ID. Results with a non-zero resultCode are dropped, and a message
     * with no usable result keeps its existing reactionList.
     */
    private suspend fun fillReactionInfoForMergedMessages(messages: List<MessageInfo>) {
        val rawMessages = messages.mapNotNull { it.rawMessage }
        if (rawMessages.isEmpty()) return
        val results = fetchMessageReactions(rawMessages)
        val validResults = results.filter { it.resultCode == 0 }
        val reactionMap = validResults.associate { result ->
            val reactions = result.reactionList ?: emptyList()
            // A successful result with a null reactionList maps to an empty list, so that
            // message's reactions are replaced by whatever toMessageReactions returns for no
            // entries.
            result.messageID to ChatUtil.instance.toMessageReactions(reactions)
        }
        if (reactionMap.isEmpty()) return
        messages.forEach { message ->
            val reactions = reactionMap[message.msgID] ?: return@forEach
            message.reactionList = reactions
        }
    }

    private suspend fun fillQuoteInfoForMergedMessages(messages: List<MessageInfo>) {
        // Only quotes that have a msgID but no payload need the quoted message fetched. Quotes
        // that already carry a payload, or whose msgID is empty, are left alone.
        val missingQuotes = messages.filter { message ->
            val quote = message.quoteInfo ?: return@filter false
            quote.messagePayload == null && quote.msgID.isNotEmpty()
        }
        if (missingQuotes.isEmpty()) return
        // Several merged messages may quote the same message, so IDs are de-duplicated before a
        // single batched findMessages call. For example, quotes of A, A and B produce the query
        // [A, B].
        val missingIds = missingQuotes.mapNotNull { it.quoteInfo?.msgID }.distinct()
        val rawQuotes = findMessagesByIds(missingIds)
        // Found messages without a msgID cannot be matched and are skipped; if two share an ID,
        // toMap keeps the last one.
        val quoteMap = rawQuotes.mapNotNull { raw -> raw.msgID?.let { it to raw } }.toMap()
        missingQuotes.forEach { message ->
            val quote = message.quoteInfo ?: return@forEach
            val rawQuote = quoteMap[quote.msgID]
            // A quoted ID that findMessages does not return is marked DELETED, and the quote is
            // copied only when its status differs. Continuing the example, if only A comes back,
            // the message quoting B gets status DELETED and the two messages quoting A get rebuilt
            // quotes.
            if (rawQuote == null) {
                if (quote.status != MessageStatus.DELETED) {
                    message.quoteInfo = quote.copy(status = MessageStatus.DELETED)
                }
                return@forEach
            }
            message.quoteInfo = buildQuoteInfo(rawQuote, quote)
        }
    }

    /**
     * Wraps the callback-based findMessages in a suspending call, and an empty ID list returns at
     * once without touching the SDK. MessageListCallback holds the continuation and so decides how
     * it resumes.
     */
    private suspend fun findMessagesByIds(ids: List<String>): List<V2TIMMessage> {
        if (ids.isEmpty()) return emptyList()
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getMessageManager().findMessages(ids, MessageListCallback(cont))
        }
    }

    /**
     * Uses the same callback-to-suspend bridge for getMessageReactions, passing the constant 10 as
     * the SDK's second argument. An empty input list returns an empty result with no request.
     */
    private suspend fun fetchMessageReactions(messages: List<V2TIMMessage>): List<V2TIMMessageReactionResult> {
        if (messages.isEmpty()) return emptyList()
        return suspendCancellableCoroutine { cont ->
            V2TIMManager.getMessageManager().getMessageReactions(
                messages, 10, MessageReactionListCallback(cont)
            )
        }
    }

    /**
     * Converts the found raw message but keeps the rest of the original quote, replacing only
     * status, from, messageType and messagePayload, so other fields on the original
     * MessageQuoteInfo survive.
     */
    private fun buildQuoteInfo(rawMessage: V2TIMMessage, quoteInfo: MessageQuoteInfo): MessageQuoteInfo {
        val quoteMessage = ChatUtil.instance.toMessageInfo(rawMessage)
        return quoteInfo.copy(
            status = quoteMessage.status,
            from = quoteMessage.from,
            messageType = quoteMessage.messageType,
            messagePayload = quoteMessage.messagePayload
        )
    }

    override fun pin(isPinned: Boolean, handler: CompletionHandler?) {
        reportMetricsOnce()
        if (!checkMessageExists(handler)) return
        val msgID = messageInfo.msgID
        val rawMessage = messageInfo.rawMessage
        // For group conversations the message's to field is the group ID. Any other conversation
        // type yields null and fails the next check, as does a group message whose to is empty.
        val groupID = if (messageInfo.conversationType == ConversationType.GROUP) messageInfo.to else null
        if (groupID.isNullOrEmpty()) {
            handler?.onFailure(6017, "Only group messages can be pinned")
            return
        }
        V2TIMManager.getMessageManager().pinGroupMessage(
            groupID, rawMessage, isPinned, PinMessageCallback(msgID, groupID, isPinned, handler)
        )
    }

    override fun revoke(handler: CompletionHandler?) {
        reportMetricsOnce()
        if (!checkMessageExists(handler)) return
        val msgID = messageInfo.msgID
        val rawMessage = messageInfo.rawMessage
        V2TIMManager.getMessageManager().revokeMessage(rawMessage, RevokeMessageCallback(msgID, handler))
    }

    // ========== Message Expansion ==========

    override fun setExtensions(extensions: List<MessageExtension>, handler: CompletionHandler?) {
        reportMetricsOnce()
        // Empty lists are rejected here, but the keys and values inside each entry are copied
        // without checks.
        if (extensions.isEmpty()) {
            handler?.onFailure(6017, "extensions cannot be empty")
            return
        }
        val rawMessage = messageInfo.rawMessage
        if (rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }
        // Each public MessageExtension becomes a new SDK extension with the same key and value, in
        // the same list order.
        val v2Extensions = extensions.map { v2Message ->
            V2TIMMessageExtension().apply {
                extensionKey = v2Message.extensionKey
                extensionValue = v2Message.extensionValue
            }
        }
        V2TIMManager.getMessageManager().setMessageExtensions(
            rawMessage, v2Extensions, SetExtensionsCallback(handler)
        )
    }

    /**
     * Unlike setExtensions, this has no metrics report and no list check; the keys list, null
     * included, goes to the SDK unchanged.
     */
    override fun deleteExtensions(keys: List<String>?, handler: CompletionHandler?) {
        val rawMessage = messageInfo.rawMessage
        if (rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }
        V2TIMManager.getMessageManager().deleteMessageExtensions(
            rawMessage, keys, DeleteExtensionsCallback(handler)
        )
    }

    // ========== Reaction ==========

    override fun addReaction(reactionID: String, handler: CompletionHandler?) {
        reportMetricsOnce()
        if (reactionID.isEmpty()) {
            handler?.onFailure(6017, "reactionID cannot be empty")
            return
        }
        val rawMessage = messageInfo.rawMessage
        if (rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }
        // addReaction reports through VoidCompletionCallback while removeReaction uses
        // CompletionCallback; each wraps the caller's handler.
        V2TIMManager.getMessageManager().addMessageReaction(
            rawMessage, reactionID, VoidCompletionCallback(handler)
        )
    }

    override fun removeReaction(reactionID: String, handler: CompletionHandler?) {
        if (reactionID.isEmpty()) {
            handler?.onFailure(6017, "reactionID cannot be empty")
            return
        }
        val rawMessage = messageInfo.rawMessage
        if (rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }
        V2TIMManager.getMessageManager().removeMessageReaction(
            rawMessage, reactionID, CompletionCallback(handler)
        )
    }

    override fun loadReactionUsers(reactionID: String, count: Int, handler: CompletionHandler?) {
        reportMetricsOnce()
        if (reactionID.isEmpty()) {
            handler?.onFailure(6017, "reactionID cannot be empty")
            return
        }
        if (count <= 0) {
            handler?.onFailure(6017, "count cannot be 0")
            return
        }
        val rawMessage = messageInfo.rawMessage
        if (rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }
        // Both are stored before the SDK call, so they are in place whatever the outcome.
        // reactionNextSeq changes only when a page succeeds.
        reactionId = reactionID
        reactionPageSize = count
        V2TIMManager.getMessageManager().getAllUserListOfMessageReaction(
            rawMessage, reactionID, 0, count,
            object : V2TIMValueCallback<V2TIMMessageReactionUserResult> {
                override fun onSuccess(result: V2TIMMessageReactionUserResult?) {
                    if (result != null) {
                        reactionNextSeq = result.nextSeq
                        val newUsers = mutableListOf<UserProfile>()
                        result.userInfoList?.forEach { v2Info ->
                            newUsers.add(ChatUtil.instance.toUserProfile(v2Info))
                        }
                        // The first page replaces the list rather than appending to it, so opening
                        // another reaction starts a fresh list; a null or empty userInfoList
                        // yields an empty list.
                        _reactionUsers.value = newUsers
                        // The SDK's isFinished drives hasMore, which loadMoreReactionUsers checks
                        // before it pages.
                        _reactionHasMore.value = !result.isFinished
                        handler?.onSuccess()
                    } else {
                        // A null result becomes a local 6017 failure and leaves the state
                        // unchanged.
                        handler?.onFailure(6017, "Result is null")
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    handler?.onFailure(errorCode, errorMessage ?: "")
                }
            }
        )
    }

    override fun loadMoreReactionUsers(handler: CompletionHandler?) {
        // The hasMore check runs before the reactionId check. With the initial true flag and no
        // earlier loadReactionUsers, the caller gets the "call loadReactionUsers first" failure;
        // once a list is exhausted, the caller gets plain success.
        if (!_reactionHasMore.value) {
            handler?.onSuccess()
            return
        }
        if (reactionId.isEmpty()) {
            handler?.onFailure(6017, "Please call loadReactionUsers first")
            return
        }
        val rawMessage = messageInfo.rawMessage
        if (rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }
        V2TIMManager.getMessageManager().getAllUserListOfMessageReaction(
            rawMessage, reactionId, reactionNextSeq, reactionPageSize,
            object : V2TIMValueCallback<V2TIMMessageReactionUserResult> {
                override fun onSuccess(result: V2TIMMessageReactionUserResult?) {
                    if (result != null) {
                        reactionNextSeq = result.nextSeq
                        val newUsers = result.userInfoList?.map { ChatUtil.instance.toUserProfile(it) }
                        if (!newUsers.isNullOrEmpty()) {
                            // Pages are appended to the existing list, and an empty page only
                            // updates the cursor and hasMore. For example, 20 users plus a page of
                            // 15 gives 35.
                            _reactionUsers.value = _reactionUsers.value + newUsers
                        }
                        _reactionHasMore.value = !result.isFinished
                        handler?.onSuccess()
                    } else {
                        handler?.onFailure(6017, "Result is null")
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    handler?.onFailure(errorCode, errorMessage ?: "")
                }
            }
        )
    }

    /**
     * Shared guard for delete, pin and revoke. It reports the same not-found failure that the
     * other actions build inline and returns whether the caller may continue.
     */
    private fun checkMessageExists(handler: CompletionHandler?): Boolean {
        if (messageInfo.rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return false
        }
        return true
    }

    private fun downloadImageMedia(
        rawMessage: V2TIMMessage,
        quality: MediaQuality,
        handler: CompletionHandler?
    ) {
        // IM SDK image types: 0 = origin, 1 = thumb, 2 = large
        val imageType = when (quality) {
            MediaQuality.THUMBNAIL -> 1
            MediaQuality.STANDARD -> 2
            MediaQuality.ORIGINAL -> 0
        }
        // Local paths known from the payload are offered to resolveLocalPath first; a payload that
        // is not an image makes all of them null.
        val payload = messageInfo.messagePayload as? ImageMessagePayload
        val preferredPath = when (quality) {
            MediaQuality.THUMBNAIL -> payload?.thumbImagePath
            MediaQuality.STANDARD -> payload?.largeImagePath
            MediaQuality.ORIGINAL -> payload?.originalImagePath
        }
        val imageElem = rawMessage.imageElem
        // The SDK image entry for the requested quality must exist even if a local file might
        // already be there; otherwise the call fails before any path lookup.
        val image = imageElem?.imageList?.firstOrNull { it.type == imageType }
        if (image == null) {
            handler?.onFailure(6017, "Image resource not found")
            return
        }
        var exists = false
        // The trailing lambda of resolveLocalPath is the only thing that sets exists. When it
        // runs, the returned path counts as already downloaded and the payload is posted with no
        // network request; the prefix for the image type is passed along with the uuid.
        val localPath = ChatUtil.instance.resolveLocalPath(
            MessageType.IMAGE,
            preferredPath,
            image.uuid,
            imageNamePrefix(image.type)
        ) { exists = true }
        if (exists) {
            notifyMediaDownloaded(quality, buildImagePayload(quality, localPath))
            handler?.onSuccess()
            return
        }
        // Downloads into the resolved path. Progress posts capped percentages, success posts the
        // payload with the new path, and failure resets progress to 0 before reporting the SDK
        // error.
        image.downloadImage(localPath, object : V2TIMDownloadCallback {
            override fun onProgress(progress: V2TIMElem.V2ProgressInfo) {
                handleDownloadProgress(progress)
            }

            override fun onSuccess() {
                notifyMediaDownloaded(quality, buildImagePayload(quality, localPath))
                handler?.onSuccess()
            }

            override fun onError(code: Int, desc: String) {
                notifyDownloadProgress(0)
                handler?.onFailure(code, desc)
            }
        })
    }

    private fun downloadFileMedia(rawMessage: V2TIMMessage, handler: CompletionHandler?) {
        val fileElem = rawMessage.fileElem
        if (fileElem == null) {
            handler?.onFailure(6017, "File resource not found")
            return
        }
        val payload = messageInfo.messagePayload as? FileMessagePayload
        // The preferred path falls back from the payload's filePath to the SDK element's own path,
        // and the SDK file name is passed to resolveLocalPath as well.
        val preferredPath = payload?.filePath ?: fileElem.path
        var exists = false
        val localPath = ChatUtil.instance.resolveLocalPath(
            MessageType.FILE,
            preferredPath,
            fileElem.uuid,
            fileElem.fileName
        ) { exists = true }
        if (exists) {
            // resolvePayload starts from the message's payload, and if that is not a
            // FileMessagePayload the copy is skipped and the payload is posted unchanged. Quality
            // is null because files have no quality levels.
            notifyMediaDownloaded(null, resolvePayload(FileMessagePayload()) {
                (it as? FileMessagePayload)?.copy(filePath = localPath) ?: it
            })
            handler?.onSuccess()
            return
        }
        fileElem.downloadFile(localPath, object : V2TIMDownloadCallback {
            override fun onProgress(progress: V2TIMElem.V2ProgressInfo) {
                handleDownloadProgress(progress)
            }

            override fun onSuccess() {
                notifyMediaDownloaded(null, resolvePayload(FileMessagePayload()) {
                    (it as? FileMessagePayload)?.copy(filePath = localPath) ?: it
                })
                handler?.onSuccess()
            }

            override fun onError(code: Int, desc: String) {
                notifyDownloadProgress(0)
                handler?.onFailure(code, desc)
            }
        })
    }

    private fun downloadSoundMedia(rawMessage: V2TIMMessage, handler: CompletionHandler?) {
        val soundElem = rawMessage.soundElem
        if (soundElem == null) {
            handler?.onFailure(6017, "Sound resource not found")
            return
        }
        val payload = messageInfo.messagePayload as? AudioMessagePayload
        // Audio follows the same pattern as files but passes no name to resolveLocalPath, leaving
        // the uuid and the preferred path to pick the file.
        val preferredPath = payload?.audioPath ?: soundElem.path
        var exists = false
        val localPath = ChatUtil.instance.resolveLocalPath(
            MessageType.AUDIO,
            preferredPath,
            soundElem.uuid,
            null
        ) { exists = true }
        if (exists) {
            notifyMediaDownloaded(null, resolvePayload(AudioMessagePayload()) {
                (it as? AudioMessagePayload)?.copy(audioPath = localPath) ?: it
            })
            handler?.onSuccess()
            return
        }
        soundElem.downloadSound(localPath, object : V2TIMDownloadCallback {
            override fun onProgress(progress: V2TIMElem.V2ProgressInfo) {
                handleDownloadProgress(progress)
            }

            override fun onSuccess() {
                notifyMediaDownloaded(null, resolvePayload(AudioMessagePayload()) {
                    (it as? AudioMessagePayload)?.copy(audioPath = localPath) ?: it
                })
                handler?.onSuccess()
            }

            override fun onError(code: Int, desc: String) {
                notifyDownloadProgress(0)
                handler?.onFailure(code, desc)
            }
        })
    }

    private fun downloadVideoMedia(
        rawMessage: V2TIMMessage,
        quality: MediaQuality?,
        handler: CompletionHandler?
    ) {
        val videoElem = rawMessage.videoElem
        if (videoElem == null) {
            handler?.onFailure(6017, "Video resource not found")
            return
        }
        // Only THUMBNAIL fetches the snapshot; STANDARD, ORIGINAL and null all download the full
        // video.
        if (quality == MediaQuality.THUMBNAIL) {
            downloadVideoSnapshot(videoElem.snapshotUUID, videoElem.snapshotPath, handler)
        } else {
            downloadVideoFile(videoElem.videoUUID, videoElem.videoPath, quality, handler)
        }
    }

    private fun downloadVideoSnapshot(
        snapshotUUID: String?,
        snapshotPath: String?,
        handler: CompletionHandler?
    ) {
        val payload = messageInfo.messagePayload as? VideoMessagePayload
        val preferredPath = payload?.videoSnapshotPath ?: snapshotPath
        var exists = false
        val localPath = ChatUtil.instance.resolveLocalPath(
            MessageType.VIDEO,
            preferredPath,
            snapshotUUID,
            null
        ) { exists = true }
        if (exists) {
            notifyMediaDownloaded(MediaQuality.THUMBNAIL, resolvePayload(VideoMessagePayload()) {
                (it as? VideoMessagePayload)?.copy(videoSnapshotPath = localPath) ?: it
            })
            handler?.onSuccess()
            return
        }
        // videoElem is read again from the message because only the snapshot fields were passed
        // in. If the element is missing after a local miss, the call fails with its own message.
        val videoElem = messageInfo.rawMessage?.videoElem
        if (videoElem == null) {
            handler?.onFailure(6017, "Video snapshot resource not found")
            return
        }
        videoElem.downloadSnapshot(localPath, object : V2TIMDownloadCallback {
            override fun onProgress(progress: V2TIMElem.V2ProgressInfo) {
                handleDownloadProgress(progress)
            }

            override fun onSuccess() {
                notifyMediaDownloaded(MediaQuality.THUMBNAIL, resolvePayload(VideoMessagePayload()) {
                    (it as? VideoMessagePayload)?.copy(videoSnapshotPath = localPath) ?: it
                })
                handler?.onSuccess()
            }

            override fun onError(code: Int, desc: String) {
                notifyDownloadProgress(0)
                handler?.onFailure(code, desc)
            }
        })
    }

    private fun downloadVideoFile(
        videoUUID: String?,
        videoPath: String?,
        quality: MediaQuality?,
        handler: CompletionHandler?
    ) {
        val payload = messageInfo.messagePayload as? VideoMessagePayload
        val preferredPath = payload?.videoPath ?: videoPath
        var exists = false
        val localPath = ChatUtil.instance.resolveLocalPath(
            MessageType.VIDEO,
            preferredPath,
            videoUUID,
            null
        ) { exists = true }
        if (exists) {
            // The caller's quality, which may be null, is echoed in the event, whereas the
            // snapshot path always reports THUMBNAIL.
            notifyMediaDownloaded(quality, resolvePayload(VideoMessagePayload()) {
                (it as? VideoMessagePayload)?.copy(videoPath = localPath) ?: it
            })
            handler?.onSuccess()
            return
        }
        val videoElem = messageInfo.rawMessage?.videoElem
        if (videoElem == null) {
            handler?.onFailure(6017, "Video resource not found")
            return
        }
        videoElem.downloadVideo(localPath, object : V2TIMDownloadCallback {
            override fun onProgress(progress: V2TIMElem.V2ProgressInfo) {
                handleDownloadProgress(progress)
            }

            override fun onSuccess() {
                notifyMediaDownloaded(quality, resolvePayload(VideoMessagePayload()) {
                    (it as? VideoMessagePayload)?.copy(videoPath = localPath) ?: it
                })
                handler?.onSuccess()
            }

            override fun onError(code: Int, desc: String) {
                notifyDownloadProgress(0)
                handler?.onFailure(code, desc)
            }
        })
    }

    /**
     * Maps the SDK image type back to a file-name prefix for resolveLocalPath; unknown types get
     * no prefix.
     */
    private fun imageNamePrefix(type: Int): String {
        return when (type) {
            1 -> "thumb_"
            2 -> "large_"
            0 -> "origin_"
            else -> ""
        }
    }

    /**
     * Every media success path posts through here, with messageInfo.msgID identifying the message
     * for listeners.
     */
    private fun notifyMediaDownloaded(quality: MediaQuality?, payload: MessagePayload) {
        NotificationCenter.instance.post(
            "message_media_download",
            MessageMediaDownloadEventData(messageInfo.msgID, quality, payload)
        )
    }

    /**
     * Clamped to 0..100 so every value, including the 0 sent on failure, stays a valid percentage.
     */
    private fun notifyDownloadProgress(progress: Int) {
        NotificationCenter.instance.post(
            "message_media_download_progress",
            MessageMediaDownloadProgressEventData(messageInfo.msgID, progress.coerceIn(0, 100))
        )
    }

    private fun handleDownloadProgress(progress: V2TIMElem.V2ProgressInfo) {
        // A non-positive total would divide by zero or give a meaningless percentage, so such
        // progress updates are dropped.
        if (progress.totalSize <= 0) return
        // Multiplies before dividing so integer division keeps precision, and caps at 99 so
        // progress alone never reports completion. For example, 512 of 1024 bytes gives 50, while
        // 1024 of 1024 gives 100, which is capped to 99.
        val percent = (progress.currentSize * 100 / progress.totalSize).toInt().coerceIn(0, 99)
        notifyDownloadProgress(percent)
    }

    /**
     * Unlike resolvePayload, a missing or non-image payload is replaced by a default
     * ImageMessagePayload, so the posted payload always carries the new path for the chosen
     * quality.
     */
    private fun buildImagePayload(quality: MediaQuality, path: String): ImageMessagePayload {
        val payload = messageInfo.messagePayload as? ImageMessagePayload ?: ImageMessagePayload()
        return when (quality) {
            MediaQuality.THUMBNAIL -> payload.copy(thumbImagePath = path)
            MediaQuality.STANDARD -> payload.copy(largeImagePath = path)
            MediaQuality.ORIGINAL -> payload.copy(originalImagePath = path)
        }
    }

    /**
     * Only a null payload is replaced by the default. A payload of another type is passed to
     * update as it is, and the callers' lambdas then return it unchanged.
     */
    private fun resolvePayload(default: MessagePayload, update: (MessagePayload) -> MessagePayload): MessagePayload {
        val base = messageInfo.messagePayload ?: default
        return update(base)
    }
}
