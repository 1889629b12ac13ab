/*
 * Keeps the observable message list, pinned list and paging flags for one conversation, and
 * changes them in response to IM SDK callbacks, in-process notifications and the public load,
 * delete, read-receipt and forward calls. A load fills `messages` through getHistoryMessageList.
 * fetchMissingDetails then pulls read receipts, extensions and reactions. The quote steps resolve
 * quoted messages from the in-memory lists first, then from local storage, then from the cloud.
 * Incoming messages go through an unbounded channel that a single coroutine drains, so they are
 * appended in arrival order. loadOption, stored by loadMessages, drives paging and the list-type
 * checks in the listeners. Most changes go through MutableStateFlow.update or assignment and
 * produce new lists of copied MessageInfo.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageExtension
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMMessageReactionChangeInfo
import com.tencent.imsdk.v2.V2TIMMessageReactionResult
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import io.trtc.tuikit.atomicxcore.api.message.AudioMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.ForwardMessageOption
import io.trtc.tuikit.atomicxcore.api.message.MergedMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MessageEvent
import io.trtc.tuikit.atomicxcore.api.message.MessageForwardType
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageListState
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore
import io.trtc.tuikit.atomicxcore.api.message.MessageListType
import io.trtc.tuikit.atomicxcore.api.message.MessageLoadDirection
import io.trtc.tuikit.atomicxcore.api.message.MessageLoadOption
import io.trtc.tuikit.atomicxcore.api.message.MessageQuoteInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageReaction
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import io.trtc.tuikit.atomicxcore.api.message.TextMessagePayload
import io.trtc.tuikit.atomicxcore.impl.common.AtomicMetrics
import io.trtc.tuikit.atomicxcore.impl.common.ChatUtil
import io.trtc.tuikit.atomicxcore.impl.common.NotificationCenter
import io.trtc.tuikit.atomicxcore.impl.common.UsageReporter
import io.trtc.tuikit.atomicxcore.impl.common.WeakAdvancedMsgListenerWrapper
import io.trtc.tuikit.atomicxcore.impl.common.EventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The constructor's conversationID picks the C2C user or the group for every SDK query made here
 * and filters incoming events. The SDK listener and the notification observers are registered in
 * init, when the store is constructed.
 */
internal class MessageListStoreImpl(private val conversationID: String) : MessageListStore() {

    /**
     * The SupervisorJob keeps one failed child, such as a forward send or a quote lookup, from
     * cancelling its siblings or the channel drain loop started in init.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Backs state.messageList. Older pages go in front of the current list, and newer pages and
     * received messages go after it.
     */
    private val messages = MutableStateFlow<List<MessageInfo>>(emptyList())
    /**
     * Set from whether the last older-direction page came back full. loadOlderMessages fails
     * through completion while it is false.
     */
    private val hasMoreOlder = MutableStateFlow(false)
    /**
     * The newer-direction counterpart. While it is true, onRecvNewMessage only emits an event and
     * does not append the message to the list.
     */
    private val hasMoreNewer = MutableStateFlow(false)
    /**
     * Filled by loadPinnedMessages for group conversations, and changed by updatePinnedState,
     * removeMessages and conversation clears.
     */
    private val pinnedMessages = MutableStateFlow<List<MessageInfo>>(emptyList())

    /**
     * With unlimited capacity, trySend from SDK callbacks does not fail for lack of space. The
     * loop in init reads messages one at a time, so they are handled in order.
     */
    private val messageChannel = Channel<MessageInfo>(
        capacity = Channel.UNLIMITED
    )

    /**
     * With no replay, collectors miss events emitted before they subscribe. Up to 64 events wait
     * for slow collectors, and after that the oldest is dropped, so tryEmit in dispatchEvent does
     * not fail for a full buffer.
     */
    private val _messageEventFlow = MutableSharedFlow<MessageEvent>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val messageEventFlow: SharedFlow<MessageEvent> = _messageEventFlow.asSharedFlow()

    /**
     * Read-only views of the four backing flows; collectors receive each new list as a whole
     * value.
     */
    override val state: MessageListState = MessageListState(
        messageList = messages.asStateFlow(),
        hasMoreOlderMessages = hasMoreOlder.asStateFlow(),
        hasMoreNewerMessages = hasMoreNewer.asStateFlow(),
        pinnedMessageList = pinnedMessages.asStateFlow()
    )

    /**
     * Assigned only in the HISTORY branch of loadMessages. loadMoreMessages copies it as its base
     * option, and resolveListType reads its list type.
     */
    private var loadOption: MessageLoadOption? = null

    /**
     * SDK callbacks that patch entries of `messages` by msgID. It is registered with the SDK
     * through msgListenerWrapper, not directly.
     */
    @Volatile
    private var advancedMsgListener = object : V2TIMAdvancedMsgListener() {
        // Receipts without a msgID are skipped. If a msgID appears twice, the later receipt wins
        // because put overwrites the earlier one.
        override fun onRecvMessageReadReceipts(receiptList: List<V2TIMMessageReceipt>) {
            if (resolveListType() != MessageListType.HISTORY) return
            val receiptsMap = buildMap {
                receiptList.forEach { receipt ->
                    receipt.msgID?.let { put(it, receipt) }
                }
            }
            // Returning here avoids building and emitting an identical new list when no receipt
            // had an ID.
            if (receiptsMap.isEmpty()) return

            // Only entries with a matching receipt are copied; all other entries keep their
            // existing instances.
            messages.update { list ->
                list.map { info ->
                    receiptsMap[info.msgID]?.let { receipt ->
                        val messageReceipt = ChatUtil.toMessageReceipt(receipt)
                        info.copy(readReceiptInfo = messageReceipt)
                    } ?: info
                }
            }
        }

        // Replaces the matching message's whole extension list with the converted list from this
        // callback; nothing is merged.
        override fun onRecvMessageExtensionsChanged(
            msgID: String,
            extensions: List<V2TIMMessageExtension>
        ) {
            if (resolveListType() != MessageListType.HISTORY) return
            messages.update { list ->
                list.map { info ->
                    if (info.msgID == msgID) {
                        val updatedExtensions = ChatUtil.toMessageExtensions(extensions)
                        info.copy(extensionList = updatedExtensions)
                    } else info
                }
            }
        }

        // Drops from the matching message every extension whose key is in extensionKeys. Keys the
        // message does not have are ignored.
        override fun onRecvMessageExtensionsDeleted(
            msgID: String, extensionKeys: List<String>
        ) {
            if (resolveListType() != MessageListType.HISTORY) return
            messages.update { list ->
                list.map { info ->
                    if (info.msgID == msgID) {
                        val currentExtensions = info.extensionList
                        val updatedExtensions = currentExtensions.filter {
                            it.extensionKey !in extensionKeys
                        }
                        info.copy(extensionList = updatedExtensions)
                    } else info
                }
            }
        }

        // Changes are merged into the existing reactions by mergeReactions, so reactions absent
        // from the change keep their current counts. If changedList repeats a message ID, toMap
        // keeps the last change.
        override fun onRecvMessageReactionsChanged(changedList: List<V2TIMMessageReactionChangeInfo>) {
            if (resolveListType() != MessageListType.HISTORY) return
            val changeMap = changedList.mapNotNull { change -> change.messageID?.let { it to change } }
                .toMap()
            if (changeMap.isEmpty()) return

            messages.update { list ->
                list.map { info ->
                    changeMap[info.msgID]?.let { change ->
                        val existingReactions = info.reactionList
                        val changedReactions = ChatUtil.toMessageReactions(change.reactionList)
                        val mergedReactions = mergeReactions(existingReactions, changedReactions)
                        info.copy(reactionList = mergedReactions)
                    } ?: info
                }
            }
        }

        // Filters by conversation and converts the message once. While hasMoreNewer is set it only
        // emits an event. Otherwise it queues the message on messageChannel, and
        // handleReceivedNewMessage appends it and emits the event.
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            if (resolveListType() != MessageListType.HISTORY) return
            if (!msg.isInConversation(conversationID)) return
            val info = ChatUtil.toMessageInfo(msg)
            if (hasMoreNewer.value) {
                dispatchEvent(MessageEvent.OnReceiveNewMessage(info))
            } else {
                messageChannel.trySend(info)
            }
        }

        // A null messageID ends the call. An operator, when given, is converted to a profile, so
        // markMessageRevoked sets it directly and does not read it from the raw message.
        override fun onRecvMessageRevoked(
            messageID: String?, operateUser: V2TIMUserFullInfo?, reason: String?
        ) {
            if (resolveListType() != MessageListType.HISTORY) return
            markMessageRevoked(messageID ?: return, operateUser?.let { ChatUtil.toUserProfile(it) }, reason)
        }

        // Rebuilds the entry from the modified message. It keeps the extensions, reactions,
        // receipt info, quote and pin flag already on the entry in place of those from the fresh
        // conversion.
        override fun onRecvMessageModified(msg: V2TIMMessage) {
            if (resolveListType() != MessageListType.HISTORY) return
            if (!msg.isInConversation(conversationID)) return
            messages.update { list ->
                list.map { info ->
                    if (info.msgID == msg.msgID) {
                        val newInfo = ChatUtil.toMessageInfo(msg)
                        newInfo.copy(
                            extensionList = info.extensionList,
                            reactionList = info.reactionList,
                            readReceiptInfo = info.readReceiptInfo,
                            quoteInfo = info.quoteInfo,
                            isPinned = info.isPinned
                        )
                    } else info
                }
            }
        }

        // Like handleMessagePinned, this callback does not check the list type. Events for other
        // groups are ignored. The raw message is passed on, so a pin can reach pinnedMessages even
        // when the message is not in `messages`.
        override fun onGroupMessagePinned(
            groupID: String?, message: V2TIMMessage?, isPinned: Boolean, opUser: V2TIMGroupMemberInfo?
        ) {
            if (groupID != ChatUtil.extractGroupId(conversationID)) return
            val targetMsgID = message?.msgID ?: return
            updatePinnedState(targetMsgID, isPinned, message)
        }
    }

    /**
     * This wrapper instance is the one added to the message manager in init.
     */
    private val msgListenerWrapper = WeakAdvancedMsgListenerWrapper(advancedMsgListener)

    /**
     * Routes NotificationCenter events by name to their handlers. Map payloads are cast with as?,
     * so a payload of another type arrives as null and the handler returns without changing
     * anything. Both history-cleared event names go to handleConversationCleared.
     */
    @Volatile
    private var notificationListener = object : EventListener {
        override fun onEvent(name: String, data: Any) {
            when (name) {
                "onMessageSendBegin" -> handleSendBegin(data as? Map<String, Any?>)
                "onMessageSendProgress" -> handleSendProgress(data as? Map<String, Any?>)
                "onMessageSendSuccess" -> handleSendSuccess(data as? Map<String, Any?>)
                "onMessageSendFailed" -> handleSendFailed(data as? Map<String, Any?>)
                "message_delete" -> removeMessages(data as? Map<String, Any?>)
                "message_revoke" -> handleMessageRevoke(data as? Map<String, Any?>)
                "onChatHistoryMessageCleared" -> handleConversationCleared(data as? Map<String, Any?>)
                "message_pin" -> handleMessagePinned(data as? Map<String, Any?>)
                "message_translate" -> handleMessageTranslated(data as? Map<String, Any?>)
                "voice_convert_to_text" -> handleVoiceConverted(data as? Map<String, Any?>)
                "message_media_download" -> {
                    // Media download events carry a typed object rather than a map; a payload of
                    // any other type ends the handling here.
                    val f_ = data as? MessageMediaDownloadEventData ?: return
                    updateMediaDownload(f_)
                }
                "message_media_download_progress" -> {
                    // Progress events are checked the same way: a payload of another type is
                    // ignored.
                    val g_ = data as? MessageMediaDownloadProgressEventData ?: return
                    updateDownloadProgress(g_)
                }
                "onConversationHistoryMessageCleared" -> handleConversationCleared(data as? Map<String, Any?>)
            }
        }
    }

    /**
     * The for loop suspends while the channel is empty. It handles one message at a time, so the
     * next message waits until the previous one has finished its main-thread append.
     */
    init {
        scope.launch {
            for (message in messageChannel) {
                handleReceivedNewMessage(message)
            }
        }

        registerNotifications()

        // From here on, SDK callbacks can reach advancedMsgListener. They change the flows through
        // update or assignment.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListenerWrapper)
    }

    /**
     * Each name here needs a matching branch in notificationListener.onEvent. The when has no else
     * branch, so a name registered without a branch is delivered and then ignored.
     */
    private fun registerNotifications() {
        NotificationCenter.addObserver("onMessageSendBegin", notificationListener)
        NotificationCenter.addObserver("onMessageSendProgress", notificationListener)
        NotificationCenter.addObserver("onMessageSendSuccess", notificationListener)
        NotificationCenter.addObserver("onMessageSendFailed", notificationListener)
        NotificationCenter.addObserver("message_delete", notificationListener)
        NotificationCenter.addObserver("message_revoke", notificationListener)
        NotificationCenter.addObserver("onChatHistoryMessageCleared", notificationListener)
        NotificationCenter.addObserver("message_pin", notificationListener)
        NotificationCenter.addObserver("message_translate", notificationListener)
        NotificationCenter.addObserver("voice_convert_to_text", notificationListener)
        NotificationCenter.addObserver("message_media_download", notificationListener)
        NotificationCenter.addObserver("message_media_download_progress", notificationListener)
        NotificationCenter.addObserver("onConversationHistoryMessageCleared", notificationListener)
    }

    /**
     * A null option uses the MessageLoadOption defaults. HISTORY stores the option for paging,
     * clears both has-more flags, and loads with callbackOnMain false, which replaces the list.
     * PINNED clears the pinned list and reloads it. Any other type does nothing and never calls
     * completion.
     */
    override fun loadMessages(option: MessageLoadOption?, completion: CompletionHandler?) {
        UsageReporter.reportAtomicMetrics(AtomicMetrics.MESSAGE_LIST)
        val normalizedOption = option ?: MessageLoadOption()
        when (normalizedOption.messageListType) {
            MessageListType.HISTORY -> {
                loadOption = normalizedOption
                hasMoreOlder.value = false
                hasMoreNewer.value = false
                loadHistoryMessages(normalizedOption, callbackOnMain = false, completion = completion)
            }
            MessageListType.PINNED -> {
                pinnedMessages.value = emptyList()
                loadPinnedMessages(completion)
            }
            else -> {}
        }
    }

    /**
     * Both paging calls share loadMoreMessages, which fails through completion until loadMessages
     * has stored a HISTORY option.
     */
    override fun loadOlderMessages(completion: CompletionHandler?) {
        loadMoreMessages(MessageLoadDirection.OLDER, completion)
    }

    override fun loadNewerMessages(completion: CompletionHandler?) {
        loadMoreMessages(MessageLoadDirection.NEWER, completion)
    }

    /**
     * Checks every entry before calling the SDK, so one entry without a raw message or msgID fails
     * the whole request and nothing is deleted. Both checks report code 6017.
     */
    override fun deleteMessages(messageList: List<MessageInfo>, completion: CompletionHandler?) {
        if (messageList.isEmpty()) {
            completion?.onFailure(6017, "messageList cannot be empty")
            return
        }

        val v2Messages = mutableListOf<V2TIMMessage>()
        val messageIDs = mutableListOf<String>()
        for (messageInfo in messageList) {
            val rawMessage = messageInfo.rawMessage
            if (rawMessage == null) {
                completion?.onFailure(6017, "MessageInfo.rawMessage cannot be null")
                return
            }
            if (messageInfo.msgID.isEmpty()) {
                completion?.onFailure(6017, "MessageInfo.msgID cannot be empty")
                return
            }
            v2Messages.add(rawMessage)
            messageIDs.add(messageInfo.msgID)
        }

        V2TIMManager.getMessageManager().deleteMessages(
            v2Messages,
            object : V2TIMCallback {
                override fun onSuccess() {
                    // This notification also reaches this store's own notificationListener, and
                    // removeMessages then drops the deleted IDs from both lists.
                    NotificationCenter.postNotification("message_delete", mapOf("messageIDList" to messageIDs))
                    completion?.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    // A null description from the SDK is passed on as an empty string.
                    completion?.onFailure(code, desc ?: "")
                }
            }
        )
    }

    /**
     * mapNotNull drops entries without a raw message, so a size mismatch means at least one entry
     * had none and the request is refused before any receipt is sent.
     */
    override fun sendMessageReadReceipts(messageList: List<MessageInfo>, completion: CompletionHandler?) {
        if (messageList.isEmpty()) {
            completion?.onFailure(6017, "messageList cannot be empty")
            return
        }

        val v2Messages = messageList.mapNotNull { it.rawMessage }
        if (v2Messages.size != messageList.size) {
            completion?.onFailure(6017, "MessageInfo.rawMessage cannot be null")
            return
        }

        V2TIMManager.getMessageManager().sendMessageReadReceipts(
            v2Messages,
            object : V2TIMCallback {
                override fun onSuccess() {
                    completion?.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    completion?.onFailure(code, desc ?: "")
                }
            }
        )
    }

    /**
     * The conversationID parameter shadows the store's property. It is the forward target, and
     * both forward paths use it. Each message must have a raw message, have status SEND_SUCCESS,
     * and be neither TIPS nor UNKNOWN. The first entry that breaks a rule fails the call before
     * anything is sent.
     */
    override fun forwardMessages(
        messageList: List<MessageInfo>,
        option: ForwardMessageOption,
        conversationID: String,
        completion: CompletionHandler?
    ) {
        if (messageList.isEmpty()) {
            completion?.onFailure(6017, "messageList cannot be empty")
            return
        }

        if (conversationID.isEmpty()) {
            completion?.onFailure(6017, "conversationID cannot be empty")
            return
        }

        for (messageInfo in messageList) {
            if (messageInfo.rawMessage == null) {
                completion?.onFailure(
                    6017,
                    "MessageInfo.rawMessage cannot be null"
                )
                return
            }
            if (messageInfo.status != MessageStatus.SEND_SUCCESS) {
                completion?.onFailure(
                    6017,
                    "Only successfully sent messages can be forwarded"
                )
                return
            }
            if (messageInfo.messageType == MessageType.TIPS || messageInfo.messageType == MessageType.UNKNOWN) {
                completion?.onFailure(
                    6017,
                    "Tips messages and unknown messages cannot be forwarded"
                )
                return
            }
        }

        // MERGED packs at most 300 messages into one merger message and needs a non-null
        // mergedForwardInfo with a non-empty title. Every other forward type sends each message on
        // its own.
        if (option.forwardType == MessageForwardType.MERGED) {
            if (messageList.size > 300) {
                completion?.onFailure(
                    6017,
                    "messageList count cannot exceed 300 when forwardType is MERGED"
                )
                return
            }
            val mergedInfo = option.mergedForwardInfo
            if (mergedInfo == null || mergedInfo.title.isEmpty()) {
                completion?.onFailure(
                    6017,
                    "mergedForwardInfo and mergedForwardInfo.title cannot be empty when forwardType is MERGED"
                )
                return
            }

            forwardMergedMessages(messageList, option, conversationID, completion)
        } else {
            forwardSeparately(messageList, conversationID, completion)
        }
    }

    /**
     * Builds one merger message from the raw messages and wraps it in a MERGED MessageInfo. Its
     * read-receipt and extension flags come from sendMessageOption and default to false; its push
     * info defaults to null when that option is absent. It is then sent to the target
     * conversation.
     */
    private fun forwardMergedMessages(
        messageList: List<MessageInfo>,
        option: ForwardMessageOption,
        conversationID: String,
        completion: CompletionHandler?
    ) {
        val mergedInfo = option.mergedForwardInfo ?: return
        val v2Messages = messageList.mapNotNull { it.rawMessage }
        val mergerMessage = V2TIMManager.getMessageManager().createMergerMessage(
            v2Messages,
            mergedInfo.title,
            mergedInfo.abstractList,
            mergedInfo.compatibleText
        )
        if (mergerMessage == null) {
            completion?.onFailure(6017, "Failed to create merger message")
            return
        }
        // The payload repeats the merged title and abstract list so the outgoing MessageInfo
        // describes the merger message without reading it back.
        val mergedMessageInfo = MessageInfo(
            messageType = MessageType.MERGED,
            messagePayload = MergedMessagePayload(mergedInfo.title, mergedInfo.abstractList),
            needReadReceipt = option.sendMessageOption?.needReadReceipt ?: false,
            isExtensionEnabled = option.sendMessageOption?.isExtensionEnabled ?: false,
            offlinePushInfo = option.sendMessageOption?.offlinePushInfo,
            rawMessage = mergerMessage
        )
        sendForwardMessage(mergedMessageInfo, conversationID, completion)
    }

    /**
     * Creates a forward copy of each raw message and sends it with a MessageInfo that keeps the
     * source's type, payload, receipt, extension and push settings. The sends run as async tasks
     * on the scope.
     */
    private fun forwardSeparately(
        messageList: List<MessageInfo>,
        conversationID: String,
        completion: CompletionHandler?
    ) {
        val tasks = mutableListOf<Deferred<Result<Unit>>>()
        for ((index, messageInfo) in messageList.withIndex()) {
            val rawMessage = messageInfo.rawMessage ?: continue
            val forwardMessage = V2TIMManager.getMessageManager().createForwardMessage(rawMessage)
            if (forwardMessage == null) {
                completion?.onFailure(6017, "Failed to create forward message")
                return
            }
            val forwardInfo = MessageInfo(
                messageType = messageInfo.messageType,
                messagePayload = messageInfo.messagePayload,
                needReadReceipt = messageInfo.needReadReceipt,
                isExtensionEnabled = messageInfo.isExtensionEnabled,
                offlinePushInfo = messageInfo.offlinePushInfo,
                rawMessage = forwardMessage
            )
            // Each send starts 100 ms after the previous one, by position in the list
            tasks.add(scope.async {
                // For example, index 3 waits 300 ms. runCatching turns a failed send into a
                // Result, so awaiting the task does not throw.
                delay(index * 100L)
                runCatching { sendForwardMessageAwait(forwardInfo, conversationID) }
            })
        }
        scope.launch {
            // Awaits every task in list order and reports the first failure by list position, not
            // by time. completion runs on the main thread with that failure's message, or
            // "Unknown" when it has none.
            val failure = tasks.map { it.await() }.firstOrNull { it.isFailure }
            withContext(Dispatchers.Main) {
                if (failure == null) {
                    completion?.onSuccess()
                } else {
                    completion?.onFailure(6017, failure.exceptionOrNull()?.message ?: "Unknown")
                }
            }
        }
    }

    /**
     * The merged forward is not awaited. Its completion is handed straight to a new MessageSender
     * for the target conversation.
     */
    private fun sendForwardMessage(info: MessageInfo, conversationID: String, completion: CompletionHandler?) {
        MessageSender(conversationID).send(info, completion)
    }

    /**
     * Adapts the send callback to a suspend call. onSuccess resumes with Unit. onFailure throws a
     * RuntimeException that carries only desc, so forwardSeparately reports 6017 with that text
     * and not the SDK code.
     */
    private suspend fun sendForwardMessageAwait(info: MessageInfo, conversationID: String) {
        suspendCancellableCoroutine<Unit> { continuation ->
            MessageSender(conversationID).send(info, object : CompletionHandler {
                override fun onSuccess() {
                    continuation.resume(Unit)
                }

                override fun onFailure(code: Int, desc: String) {
                    continuation.resumeWithException(RuntimeException(desc))
                }
            })
        }
    }

    /**
     * Maps each requested message type to the integer code placed in the SDK option's
     * messageTypeList. Types without a branch are dropped, so a request made only of such types
     * yields an empty list, which selects the unfiltered get types.
     */
    private fun getMessageTypeCodes(option: MessageLoadOption): List<Int> {
        return option.messageTypeList.mapNotNull { type ->
            when (type) {
                MessageType.TEXT -> 1
                MessageType.IMAGE -> 3
                MessageType.VIDEO -> 5
                MessageType.AUDIO -> 4
                MessageType.FILE -> 6
                MessageType.FACE -> 8
                MessageType.TIPS -> 9
                MessageType.CUSTOM -> 2
                MessageType.MERGED -> 10
                MessageType.STREAM -> 11
                else -> null
            }
        }
    }

    /**
     * Used by loadTwoSideMessages; it builds the same option that loadHistoryMessages builds
     * inline. A cursor whose raw message has a non-empty msgID anchors the query on that message.
     * Otherwise the cursor's sequence is used, or -1 when there is no cursor, and the cursor's
     * timestamp, if set, becomes getTimeBegin.
     */
    private fun buildListOption(
        option: MessageLoadOption,
        messageTypeCodes: List<Int>,
        direction: MessageLoadDirection
    ): V2TIMMessageListGetOption {
        val cursorMessage = option.cursor?.rawMessage
        // A null cursor, a null raw message and an empty msgID all count as having no cursor
        // message.
        val hasCursorMessage = !cursorMessage?.msgID.isNullOrEmpty()

        return V2TIMMessageListGetOption().apply {
            userID = ChatUtil.extractC2CUserId(conversationID)
            groupID = ChatUtil.extractGroupId(conversationID)
            count = option.pageCount
            lastMsg = if (hasCursorMessage) cursorMessage else null
            lastMsgSeq = if (!hasCursorMessage) (option.cursor?.sequence ?: -1L) else -1L
            if (!hasCursorMessage) {
                option.cursor?.timestamp?.let { getTimeBegin = it }
            }
            messageTypeList = messageTypeCodes
            // 1/2: cloud older/newer, 3/4: local older/newer (used with a type filter)
            getType = when (direction) {
                MessageLoadDirection.NEWER -> if (messageTypeCodes.isEmpty()) 2 else 4
                else -> if (messageTypeCodes.isEmpty()) 1 else 3
            }
        }
    }

    private fun toMessageInfos(v2Messages: List<V2TIMMessage>): List<MessageInfo> {
        return v2Messages.map { ChatUtil.toMessageInfo(it) }
    }

    /**
     * Entries with an empty msgID are left out. For a repeated ID, toMap keeps the later entry.
     */
    private fun buildMessageMap(messageList: List<MessageInfo>): Map<String, MessageInfo> {
        return messageList.mapNotNull { info ->
            info.msgID.takeIf { it.isNotEmpty() }?.let { it to info }
        }.toMap()
    }

    /**
     * BOTH is handed whole to loadTwoSideMessages. callbackOnMain does not switch threads here.
     * false, from loadMessages, replaces the list; true, from loadMoreMessages, joins the page to
     * the current list.
     */
    private fun loadHistoryMessages(
        option: MessageLoadOption,
        callbackOnMain: Boolean,
        completion: CompletionHandler?
    ) {
        if (option.direction == MessageLoadDirection.BOTH) {
            loadTwoSideMessages(option, completion)
            return
        }

        val messageTypeCodes = getMessageTypeCodes(option)

        val lastV2TiMessage = option.cursor?.rawMessage

        val messageListGetOption = V2TIMMessageListGetOption().apply {
            userID = ChatUtil.extractC2CUserId(conversationID)
            groupID = ChatUtil.extractGroupId(conversationID)
            // The raw cursor message anchors the query only when its msgID is non-empty; otherwise
            // sequence and timestamp take over, as in buildListOption.
            lastMsg = if (lastV2TiMessage?.msgID.isNullOrEmpty().not()) lastV2TiMessage else null
            lastMsgSeq = if (lastMsg == null) (option.cursor?.sequence ?: -1L) else -1L
            if (lastMsg == null) {
                option.cursor?.timestamp?.let { getTimeBegin = it }
            }
            count = option.pageCount
            this.messageTypeList = messageTypeCodes
            getType = when (option.direction) {
                MessageLoadDirection.NEWER -> if (messageTypeCodes.isEmpty()) 2 else 4
                else -> if (messageTypeCodes.isEmpty()) 1 else 3
            }
        }

        V2TIMManager.getMessageManager().getHistoryMessageList(
            messageListGetOption,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(v2Messages: List<V2TIMMessage>?) {
                    val loadedMessages = toMessageInfos(v2Messages.orEmpty())
                    // A page counts as full when it holds at least pageCount messages. With
                    // pageCount 20, 20 results set the flag and 19 clear it, so an exactly full
                    // last page leaves the flag set until a later load returns fewer.
                    val hasMore = loadedMessages.size >= option.pageCount
                    // Quotes are resolved against the current list plus this page before the page
                    // is inserted. The messages whose quote was not found come back for the later
                    // storage and cloud lookup.
                    val listToProcess = fillQuotesFromStorage(loadedMessages)
                    // A follow-up page joins the current list; a fresh load replaces it
                    when (option.direction) {
                        MessageLoadDirection.NEWER -> {
                            messages.update { list -> if (callbackOnMain) list + loadedMessages else loadedMessages }
                            hasMoreNewer.value = hasMore
                        }
                        else -> {
                            messages.update { list -> if (callbackOnMain) loadedMessages + list else loadedMessages }
                            hasMoreOlder.value = hasMore
                        }
                    }
                    // Receipts, extensions and reactions are fetched after the list is set,
                    // because their callbacks only patch entries already in `messages`.
                    fetchMissingDetails(loadedMessages)
                    completion?.onSuccess()
                    // Runs after completion. Quotes still unresolved are looked up on the scope
                    // and patched into the list later.
                    fillQuoteInfoFromStorageOrCloud(listToProcess)
                }

                override fun onError(code: Int, desc: String?) {
                    completion?.onFailure(code, desc ?: "")
                }
            }
        )
    }

    /**
     * Suspend wrapper around getHistoryMessageList. An SDK error becomes a RuntimeException with
     * desc only, and the callers here catch it with runCatching.
     */
    private suspend fun getHistoryMessages(option: V2TIMMessageListGetOption): List<V2TIMMessage> {
        return suspendCancellableCoroutine { continuation ->
            V2TIMManager.getMessageManager().getHistoryMessageList(
                option,
                object : V2TIMValueCallback<List<V2TIMMessage>> {
                    override fun onSuccess(result: List<V2TIMMessage>?) {
                        continuation.resume(result.orEmpty())
                    }

                    override fun onError(code: Int, desc: String?) {
                        continuation.resumeWithException(RuntimeException(desc))
                    }
                }
            )
        }
    }

    /**
     * Errors resume with an empty list instead of throwing. A failed local lookup therefore sends
     * every quote on to the cloud step.
     */
    private suspend fun findMessagesByIds(messageIDs: List<String>): List<V2TIMMessage> {
        if (messageIDs.isEmpty()) return emptyList()
        return suspendCancellableCoroutine { continuation ->
            V2TIMManager.getMessageManager().findMessages(
                messageIDs,
                object : V2TIMValueCallback<List<V2TIMMessage>> {
                    override fun onSuccess(result: List<V2TIMMessage>?) {
                        continuation.resume(result.orEmpty())
                    }

                    override fun onError(code: Int, desc: String?) {
                        continuation.resume(emptyList())
                    }
                }
            )
        }
    }

    /**
     * Group conversations search by the quote's sequence and C2C conversations by its timestamp. A
     * conversation with neither a group ID nor a user ID yields null.
     */
    private suspend fun findQuotedMessageFromCloud(quoteInfo: MessageQuoteInfo): V2TIMMessage? {
        val groupID = ChatUtil.extractGroupId(conversationID)
        if (!groupID.isNullOrEmpty()) {
            return findQuotedMessageBySequence(groupID, quoteInfo)
        }
        val userID = ChatUtil.extractC2CUserId(conversationID) ?: return null
        return findQuotedMessageByTimestamp(userID, quoteInfo)
    }

    /**
     * A sequence of zero or less skips the request. A result counts only when its msgID equals the
     * quoted one, and a failed request yields null.
     */
    private suspend fun findQuotedMessageBySequence(groupID: String, quoteInfo: MessageQuoteInfo): V2TIMMessage? {
        if (quoteInfo.sequence <= 0L) return null
        val getOption = V2TIMMessageListGetOption().apply {
            this.groupID = groupID
            count = 1
            getType = 1
            messageSeqList = listOf(quoteInfo.sequence)
        }
        return runCatching { getHistoryMessages(getOption) }
            .getOrDefault(emptyList())
            .firstOrNull { it.msgID == quoteInfo.msgID }
    }

    /**
     * A timestamp of zero or less skips the lookup. Otherwise it asks for one message at that
     * time, then for five, and returns the first match on the quoted msgID.
     */
    private suspend fun findQuotedMessageByTimestamp(userID: String, quoteInfo: MessageQuoteInfo): V2TIMMessage? {
        if (quoteInfo.timestamp <= 0L) return null
        return fetchC2CQuotedMessageByTimestamp(userID, quoteInfo, 1)
            ?: fetchC2CQuotedMessageByTimestamp(userID, quoteInfo, 5)
    }

    /**
     * Starts at the quote's timestamp with getTimePeriod 1. Only a message whose msgID equals the
     * quoted one is returned.
     */
    private suspend fun fetchC2CQuotedMessageByTimestamp(
        userID: String,
        quoteInfo: MessageQuoteInfo,
        count: Int
    ): V2TIMMessage? {
        val getOption = V2TIMMessageListGetOption().apply {
            this.userID = userID
            this.count = count
            getType = 1
            getTimeBegin = quoteInfo.timestamp
            getTimePeriod = 1L
        }
        return runCatching { getHistoryMessages(getOption) }
            .getOrDefault(emptyList())
            .firstOrNull { it.msgID == quoteInfo.msgID }
    }

    /**
     * With no collectors, the SharedFlow discards the emitted event.
     */
    private fun dispatchEvent(event: MessageEvent) {
        _messageEventFlow.tryEmit(event)
    }

    /**
     * Runs on the drain coroutine. Quotes are first filled from the in-memory lists. Then, on the
     * main thread, the message is appended, its details are fetched and the event is emitted. Only
     * after that are the remaining quotes looked up.
     */
    private suspend fun handleReceivedNewMessage(info: MessageInfo) {
        val listToProcess = fillQuotesFromStorage(listOf(info))
        withContext(Dispatchers.Main) {
            messages.update { list -> list + info }
            fetchMissingDetails(listOf(info))
            dispatchEvent(MessageEvent.OnReceiveNewMessage(info))
        }
        fillQuoteInfoFromStorageOrCloud(listToProcess)
    }

    /**
     * Reads only in-memory data. When a reference is found, it overwrites quoteInfo in place on
     * the given objects. The exception is a quote that already carries a payload and is marked
     * revoked or deleted, which is kept when the reference is neither. Unresolved messages are
     * returned; the result is empty when no message has a quote msgID.
     */
    private fun fillQuotesFromStorage(messages: List<MessageInfo>): List<MessageInfo> {
        val quotedMessages = messages.filter {
            val quoteInfo = it.quoteInfo
            quoteInfo != null && quoteInfo.msgID.isNotEmpty()
        }
        if (quotedMessages.isEmpty()) return emptyList()

        // The given messages are included so a quote can point into the same batch. For example, a
        // loaded message can quote another message of that page before either is in `messages`.
        val messageMap = buildMessageMap(this.messages.value + messages)

        val listToProcess = mutableListOf<MessageInfo>()
        quotedMessages.forEach { info ->
            val quoteInfo = info.quoteInfo ?: return@forEach
            val referencedMessage = messageMap[quoteInfo.msgID]?.let {
                buildQuoteFromMessage(it, quoteInfo)
            }
            if (referencedMessage != null) {
                info.quoteInfo = if (quoteInfo.messagePayload != null &&
                    isRevokedOrDeleted(quoteInfo.status) &&
                    !isRevokedOrDeleted(referencedMessage.status)
                ) {
                    quoteInfo
                } else {
                    referencedMessage
                }
            } else {
                listToProcess.add(info)
            }
        }

        return listToProcess
    }

    /**
     * Looks up the quotes one after another on the scope. Each match is patched on the main thread
     * as soon as it is found; quotes the cloud cannot find stay as they are.
     */
    private fun fillQuoteInfoFromCloud(messageList: List<MessageInfo>) {
        if (messageList.isEmpty()) return
        scope.launch {
            for (messageInfo in messageList) {
                val quoteInfo = messageInfo.quoteInfo ?: continue
                val referencedMessage = findQuotedMessageFromCloud(quoteInfo) ?: continue
                val updatedQuote = buildQuoteFromRaw(referencedMessage, quoteInfo)
                withContext(Dispatchers.Main) {
                    messages.update { list ->
                        list.map { info ->
                            if (info.msgID == messageInfo.msgID) applyQuoteInfo(info, updatedQuote) else info
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes one findMessages call for all distinct quoted IDs and one main-thread update covering
     * every local hit, then hands the misses to fillQuoteInfoFromCloud. Results are keyed by the
     * quoting message's msgID, so they reach only entries still in the list at update time.
     */
    private fun fillQuoteInfoFromStorageOrCloud(messageList: List<MessageInfo>) {
        if (messageList.isEmpty()) return
        scope.launch {
            val quotedIDs = messageList.mapNotNull { info ->
                info.quoteInfo?.msgID?.takeIf { it.isNotEmpty() }
            }.distinct()
            val localMessages = findMessagesByIds(quotedIDs).associateBy { it.msgID }

            val resolvedQuotes = mutableMapOf<String, MessageQuoteInfo>()
            val remaining = mutableListOf<MessageInfo>()
            for (messageInfo in messageList) {
                val quoteInfo = messageInfo.quoteInfo ?: continue
                val localMessage = localMessages[quoteInfo.msgID]
                if (localMessage != null) {
                    resolvedQuotes[messageInfo.msgID] = buildQuoteFromRaw(localMessage, quoteInfo)
                } else {
                    remaining.add(messageInfo)
                }
            }

            if (resolvedQuotes.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    messages.update { list ->
                        list.map { info ->
                            resolvedQuotes[info.msgID]?.let { applyQuoteInfo(info, it) } ?: info
                        }
                    }
                }
            }

            fillQuoteInfoFromCloud(remaining)
        }
    }

    private fun buildQuoteFromRaw(message: V2TIMMessage, quoteInfo: MessageQuoteInfo): MessageQuoteInfo {
        return buildQuoteFromMessage(ChatUtil.toMessageInfo(message), quoteInfo)
    }

    /**
     * Keeps the quote's own msgID, sequence and timestamp, and takes status, sender, type and
     * payload from the referenced message. The copy arguments are positional, so their order must
     * follow MessageQuoteInfo's constructor.
     */
    private fun buildQuoteFromMessage(info: MessageInfo, quoteInfo: MessageQuoteInfo): MessageQuoteInfo {
        return quoteInfo.copy(
            quoteInfo.msgID,
            info.status,
            quoteInfo.sequence,
            quoteInfo.timestamp,
            info.from,
            info.messageType,
            info.messagePayload
        )
    }

    /**
     * A current quote marked revoked or deleted is not replaced by one that is neither, so a late
     * lookup of a stored copy does not undo a revoke or delete already applied.
     */
    private fun applyQuoteInfo(info: MessageInfo, quoteInfo: MessageQuoteInfo): MessageInfo {
        val currentQuote = info.quoteInfo
        return info.copy(
            quoteInfo = if (currentQuote != null &&
                isRevokedOrDeleted(currentQuote.status) &&
                !isRevokedOrDeleted(quoteInfo.status)
            ) {
                currentQuote
            } else {
                quoteInfo
            }
        )
    }

    private fun isRevokedOrDeleted(status: MessageStatus): Boolean {
        return status == MessageStatus.REVOKED || status == MessageStatus.DELETED
    }

    /**
     * Keyed by reactionID. A change with totalUserCount 0 removes its reaction, and any other
     * change replaces it whole. Existing order is kept and new IDs go last, since associateBy
     * keeps insertion order. For example, existing [a:3, b:1] with changes [b:0, c:2] gives [a:3,
     * c:2].
     */
    private fun mergeReactions(
        existingReactions: List<MessageReaction>,
        changedReactions: List<MessageReaction>
    ): List<MessageReaction> {
        val reactionMap = existingReactions.associateBy { it.reactionID }.toMutableMap()
        for (reaction in changedReactions) {
            if (reaction.totalUserCount == 0) {
                reactionMap.remove(reaction.reactionID)
                continue
            }
            reactionMap[reaction.reactionID] = reaction
        }
        return reactionMap.values.toList()
    }

    /**
     * Sets newStatus on every quote that points at one of messageIDs and is not already at that
     * status; other entries keep their instances. An empty ID set returns the list unchanged.
     */
    private fun filterQuotesForRevoke(
        messageList: List<MessageInfo>,
        messageIDs: Set<String>,
        newStatus: MessageStatus
    ): List<MessageInfo> {
        if (messageIDs.isEmpty()) return messageList
        return messageList.map { info ->
            val quoteInfo = info.quoteInfo
            if (quoteInfo != null && quoteInfo.msgID in messageIDs && quoteInfo.status != newStatus) {
                info.copy(quoteInfo = quoteInfo.copy(status = newStatus))
            } else {
                info
            }
        }
    }

    /**
     * Receipts are fetched only for messages that need them, extensions only where they are
     * enabled, and reactions for every message with a raw message. Each fetch is asynchronous and
     * patches `messages` by msgID when it returns.
     */
    private fun fetchMissingDetails(messageList: List<MessageInfo>) {
        val messagesWithReadReceipt = messageList.filter { it.needReadReceipt && it.rawMessage != null }
        val messagesWithExtension = messageList.filter { it.isExtensionEnabled && it.rawMessage != null }
        val messagesWithReaction = messageList.filter { it.rawMessage != null }

        if (messagesWithReadReceipt.isNotEmpty()) fetchReadReceipts(messagesWithReadReceipt)
        if (messagesWithExtension.isNotEmpty()) fetchMessageExtensions(messagesWithExtension)
        if (messagesWithReaction.isNotEmpty()) fetchMessageReactions(messagesWithReaction)
    }

    /**
     * Errors are only printed, and the entries keep their current receipt info.
     */
    private fun fetchReadReceipts(messageList: List<MessageInfo>) {
        val v2Messages = messageList.mapNotNull { it.rawMessage }
        if (v2Messages.isEmpty()) return

        V2TIMManager.getMessageManager().getMessageReadReceipts(
            v2Messages,
            object : V2TIMValueCallback<List<V2TIMMessageReceipt>> {
                override fun onSuccess(receipts: List<V2TIMMessageReceipt>?) {
                    val receiptsMap = receipts.orEmpty()
                        .mapNotNull { receipt -> receipt.msgID?.let { it to receipt } }
                        .toMap()
                    if (receiptsMap.isEmpty()) return

                    messages.update { list ->
                        list.map { info ->
                            receiptsMap[info.msgID]?.let { receipt ->
                                val messageReceipt = ChatUtil.toMessageReceipt(receipt)
                                info.copy(readReceiptInfo = messageReceipt)
                            } ?: info
                        }
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    println("[MessageListStore] Failed to get message read receipts: code=$code, desc=${desc ?: ""}")
                }
            }
        )
    }

    /**
     * Makes one SDK request per message, unlike the batched receipt and reaction fetches. Each
     * result replaces that message's extension list, and a null result counts as empty.
     */
    private fun fetchMessageExtensions(messageList: List<MessageInfo>) {
        for (messageInfo in messageList) {
            val v2Message = messageInfo.rawMessage ?: continue

            V2TIMManager.getMessageManager().getMessageExtensions(
                v2Message,
                object : V2TIMValueCallback<List<V2TIMMessageExtension>> {
                    override fun onSuccess(extensionList: List<V2TIMMessageExtension>?) {
                        messages.update { list ->
                            list.map { info ->
                                if (info.msgID == messageInfo.msgID) {
                                    val updatedExtensions = ChatUtil.toMessageExtensions(extensionList ?: emptyList())
                                    info.copy(extensionList = updatedExtensions)
                                } else info
                            }
                        }
                    }

                    override fun onError(code: Int, desc: String?) {
                        println("[MessageListStore] Failed to get message extensions: code=$code, desc=${desc ?: ""}")
                    }
                }
            )
        }
    }

    /**
     * Results with a non-zero resultCode are skipped, and those messages keep their reactions.
     * Successful results replace the reaction list whole.
     */
    private fun fetchMessageReactions(messageList: List<MessageInfo>) {
        val v2Messages = messageList.mapNotNull { it.rawMessage }
        if (v2Messages.isEmpty()) return

        V2TIMManager.getMessageManager().getMessageReactions(
            v2Messages,
            10,
            object : V2TIMValueCallback<List<V2TIMMessageReactionResult>> {
                override fun onSuccess(results: List<V2TIMMessageReactionResult>?) {
                    val reactionsMap = results.orEmpty()
                        .filter { it.resultCode == 0 }
                        .associate { result ->
                            val reactions = ChatUtil.toMessageReactions(result.reactionList ?: emptyList())
                            result.messageID to reactions
                        }
                    if (reactionsMap.isEmpty()) return

                    messages.update { list ->
                        list.map { info ->
                            reactionsMap[info.msgID]?.let { reactions ->
                                info.copy(reactionList = reactions)
                            } ?: info
                        }
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    println("[MessageListStore] Failed to get message reactions: code=$code, desc=${desc ?: ""}")
                }
            }
        )
    }

    /**
     * Success and failure both go through updateSendStatus. It uses the event's message object
     * when there is one; otherwise it only sets the status.
     */
    private fun handleSendSuccess(data: Map<String, Any?>?) {
        updateSendStatus(data, MessageStatus.SEND_SUCCESS)
    }

    private fun handleSendFailed(data: Map<String, Any?>?) {
        updateSendStatus(data, MessageStatus.SEND_FAIL)
    }

    /**
     * Appends the outgoing message to the end of the list after removing any entry with the same
     * msgID, so that message moves to the end and does not appear twice. If the quoted message is
     * in the list, the quote is filled from it at once.
     */
    private fun handleSendBegin(data: Map<String, Any?>?) {
        if (resolveListType() != MessageListType.HISTORY) return
        // Both casts run before the conversation check, so a malformed payload and another
        // conversation's event both leave the list unchanged.
        val eventConversationID = data?.get("conversationID") as? String ?: return
        val sendingMessage = data["message"] as? MessageInfo ?: return
        if (eventConversationID != conversationID) return

        messages.update { currentList ->
            val quoteInfo = sendingMessage.quoteInfo
            val messageWithQuote = if (quoteInfo != null) {
                val quotedMessageInfo = quoteInfo.msgID.takeIf { it.isNotEmpty() }
                    ?.let { quoteMsgId -> currentList.find { it.msgID == quoteMsgId } }
                if (quotedMessageInfo != null) {
                    val updatedQuoteInfo = buildQuoteFromMessage(quotedMessageInfo, quoteInfo)
                    sendingMessage.copy(quoteInfo = updatedQuoteInfo)
                } else sendingMessage
            } else sendingMessage
            currentList.filter { it.msgID != sendingMessage.msgID } + messageWithQuote
        }
    }

    private fun handleSendProgress(data: Map<String, Any?>?) {
        if (resolveListType() != MessageListType.HISTORY) return
        val eventConversationID = data?.get("conversationID") as? String ?: return
        val msgID = data["messageID"] as? String ?: return
        // The progress must be boxed as an Int; a Long or another number type fails the cast and
        // the event is ignored.
        val progress = data["progress"] as? Int ?: return
        if (eventConversationID != conversationID) return

        messages.update { list ->
            list.map { info ->
                if (info.msgID == msgID) {
                    info.copy(sendProgress = progress)
                } else info
            }
        }
    }

    /**
     * Merges the new translations into the existing map, so earlier languages stay and keys from
     * the event overwrite. The result is also written to the raw message's local custom data.
     */
    private fun handleMessageTranslated(data: Map<String, Any?>?) {
        if (resolveListType() != MessageListType.HISTORY) return

        val msgID = data?.get("messageID") as? String ?: return
        val targetLanguage = data["targetLanguage"] as? String ?: return
        // The cast checks only that the value is a Map; its key and value types are unchecked.
        val translatedTextMap = data["translatedTextMap"] as? Map<String, String> ?: return

        messages.update { list ->
            list.map { info ->
                if (info.msgID == msgID) {
                    val updatedInfo = info.messagePayload.let { payload ->
                        val textPayload = payload as? TextMessagePayload
                        val currentMap = textPayload?.translatedText?.toMutableMap() ?: mutableMapOf()
                        currentMap.putAll(translatedTextMap)
                        info.copy(
                            messagePayload = textPayload?.copy(
                                targetLanguage = targetLanguage,
                                translatedText = currentMap
                            )
                        )
                    }
                    // Stores targetLanguage and this event's translations, not the merged map, in
                    // the raw message's local data.
                    updateLocalCustomData(updatedInfo) { json ->
                        json.put("targetLanguage", targetLanguage)
                        json.put("translatedTextMap", JSONObject(translatedTextMap))
                    }
                    updatedInfo
                } else {
                    info
                }
            }
        }
    }

    /**
     * Sets the recognised language and text on an audio payload. The text is written to local data
     * only when it is non-empty.
     */
    private fun handleVoiceConverted(data: Map<String, Any?>?) {
        if (resolveListType() != MessageListType.HISTORY) return

        val msgID = data?.get("messageID") as? String ?: return
        val language = data["language"] as? String ?: return
        val text = data["asrText"] as? String ?: return

        messages.update { list ->
            list.map { info ->
                if (info.msgID == msgID) {
                    val audioPayload = info.messagePayload as? AudioMessagePayload
                    val updatedPayload = audioPayload?.copy(
                        speechToTextLanguage = language,
                        speechToTextText = text
                    )
                    val updatedInfo = info.copy(messagePayload = updatedPayload)
                    if (text.isNotEmpty()) {
                        updateLocalCustomData(updatedInfo) { json ->
                            json.put("asrText", text)
                        }
                    }
                    updatedInfo
                } else {
                    info
                }
            }
        }
    }

    /**
     * Parses the raw message's local data as JSON, lets block add keys, and writes the whole
     * object back, so keys stored by earlier calls are kept. A message without a raw message is
     * skipped, and any exception here is swallowed.
     */
    private fun updateLocalCustomData(info: MessageInfo, block: (JSONObject) -> Unit) {
        val v2Message = info.rawMessage ?: return
        try {
            // Unparsable local data is replaced by a fresh object
            val json = v2Message.localCustomData?.let { localData ->
                runCatching { JSONObject(localData) }.getOrDefault(JSONObject())
            } ?: JSONObject()
            block(json)
            v2Message.localCustomData = json.toString()
        } catch (_: Exception) {
        }
    }

    /**
     * A missing or empty groupID is accepted, so only events naming a different group are dropped.
     * No raw message is passed, so an unpin always applies, but a pin is added only when the
     * message is already in one of the two lists.
     */
    private fun handleMessagePinned(data: Map<String, Any?>?) {
        data?.let { map ->
            val eventGroupID = map["groupID"] as? String
            if (!eventGroupID.isNullOrEmpty() && eventGroupID != ChatUtil.extractGroupId(conversationID)) return
            val pinnedMessageID = (map["messageID"] as? String) ?: return
            val isPinned = map["isPinned"] as? Boolean ?: return
            updatePinnedState(pinnedMessageID, isPinned, null)
        }
    }

    private fun handleMessageRevoke(data: Map<String, Any?>?) {
        if (resolveListType() != MessageListType.HISTORY) return
        val msgID = data?.get("messageID") as? String ?: return
        // A revoke made from this process is credited to the logged-in user's info, with no
        // reason.
        markMessageRevoked(msgID, LoginStore.shared.loginState.loginUserInfo.value, null)
    }

    /**
     * Empties both lists for the cleared conversation but leaves hasMoreOlder and hasMoreNewer
     * unchanged.
     */
    private fun handleConversationCleared(data: Map<String, Any?>?) {
        if (resolveListType() != MessageListType.HISTORY) return
        val clearedConversationID = data?.get("conversationID") as? String ?: return
        if (clearedConversationID != conversationID) return
        messages.value = emptyList()
        pinnedMessages.value = emptyList()
    }

    /**
     * An entry already REVOKED is left as it is. With an operator, the revoker fields are set on
     * the copy directly; without one, ChatUtil.fillRevokeInfo gets the copy and the raw message.
     * filterQuotesForRevoke then marks every quote of this message REVOKED.
     */
    private fun markMessageRevoked(messageID: String, operatorUser: UserProfile?, reason: String?) {
        messages.update { list ->
            filterQuotesForRevoke(
                list.map { info ->
                    if (info.msgID == messageID && info.status != MessageStatus.REVOKED) {
                        val updatedInfo = info.copy(status = MessageStatus.REVOKED)
                        if (operatorUser != null) {
                            updatedInfo.revokerInfo = operatorUser
                            updatedInfo.revokeReason = reason
                        } else {
                            info.rawMessage?.let {
                                ChatUtil.fillRevokeInfo(updatedInfo, it, null, reason)
                            }
                        }
                        updatedInfo
                    } else {
                        info
                    }
                },
                setOf(messageID),
                newStatus = MessageStatus.REVOKED
            )
        }
    }

    private fun removeMessages(data: Map<String, Any?>?) {
        if (resolveListType() != MessageListType.HISTORY) return
        // A missing, mistyped or empty ID list ends the call.
        val messageIdsToRemove = (data?.get("messageIDList") as? List<String>)?.takeIf { it.isNotEmpty() } ?: return
        // removeMessagesAndMarkQuotes works on snapshots of both lists and returns a removed flag
        // and the two new lists. Both flows are assigned only when something was removed.
        val (removed, updatedMessages, updatedPinned) = removeMessagesAndMarkQuotes(
            messages.value,
            pinnedMessages.value,
            messageIdsToRemove
        )
        if (!removed) return
        messages.value = updatedMessages
        pinnedMessages.value = updatedPinned
    }

    /**
     * With a message object in the event, the entry is replaced by it but keeps the receipt,
     * reactions and extensions fetched earlier. Without one, only the status changes. In both
     * cases the quote is rebuilt from the quoted message when that message is in the list.
     */
    private fun updateSendStatus(data: Map<String, Any?>?, status: MessageStatus) {
        if (resolveListType() != MessageListType.HISTORY) return
        val eventConversationID = data?.get("conversationID") as? String ?: return
        val eventMsgID = data["messageID"] as? String ?: return
        if (eventConversationID != conversationID) return
        val eventMessageInfo = data["message"] as? MessageInfo

        messages.update { currentList ->
            currentList.map { info ->
                if (info.msgID == eventMsgID) {
                    val updatedInfo = eventMessageInfo?.copy(
                        readReceiptInfo = info.readReceiptInfo,
                        reactionList = info.reactionList,
                        extensionList = info.extensionList,
                        // Keep the current quote when it already carries its payload
                        quoteInfo = info.quoteInfo?.takeIf { it.messagePayload != null } ?: eventMessageInfo.quoteInfo
                    ) ?: info.copy(status = status)

                    val quoteInfo = updatedInfo.quoteInfo
                    val finalInfo = quoteInfo?.msgID?.takeIf { it.isNotEmpty() }?.let { quotedMsgID ->
                        currentList.find { it.msgID == quotedMsgID }?.let { referencedMsg ->
                            updatedInfo.copy(quoteInfo = buildQuoteFromMessage(referencedMsg, quoteInfo))
                        }
                    } ?: updatedInfo

                    finalInfo
                } else info
            }
        }
    }

    /**
     * Replaces only the matching entry, by index. When the progress is unchanged it returns the
     * same list, so the StateFlow emits nothing for repeated values.
     */
    private fun updateDownloadProgress(g_: MessageMediaDownloadProgressEventData) {
        if (resolveListType() != MessageListType.HISTORY) return
        if (g_.messageID.isEmpty()) return

        messages.update { list ->
            val msgIdx = list.indexOfFirst { it.msgID == g_.messageID }
            if (msgIdx == -1) return@update list
            val currentMsg = list[msgIdx]
            if (currentMsg.downloadMediaProgress == g_.downloadMediaProgress) return@update list
            val newList = list.toMutableList()
            newList[msgIdx] = currentMsg.copy(downloadMediaProgress = g_.downloadMediaProgress)
            newList
        }
    }

    /**
     * Puts the event's payload on the matching message and sets its download progress to 100.
     */
    private fun updateMediaDownload(f_: MessageMediaDownloadEventData) {
        if (resolveListType() != MessageListType.HISTORY) return
        if (f_.messageID.isEmpty()) return

        messages.update { list ->
            list.map { info ->
                if (info.msgID == f_.messageID) {
                    info.copy(
                        messagePayload = f_.messagePayload,
                        downloadMediaProgress = 100
                    )
                } else {
                    info
                }
            }
        }
    }

    /**
     * Sets the flag in `messages` first, then updates the pinned list. A pin uses, in order, the
     * copy just made in `messages`, an existing pinned entry, or a conversion of rawMessage; it
     * replaces any entry with the same ID and goes last. An unpin only removes by msgID.
     */
    private fun updatePinnedState(
        msgID: String, isPinned: Boolean, rawMessage: V2TIMMessage? = null
    ) {
        var updatedPinnedMessage: MessageInfo? = null
        messages.update { list ->
            list.map { info ->
                if (info.msgID == msgID) {
                    info.copy(isPinned = isPinned).apply {
                        if (isPinned) updatedPinnedMessage = this
                    }
                } else info
            }
        }

        pinnedMessages.update { list ->
            if (isPinned) {
                val messageToAdd = updatedPinnedMessage
                    ?: list.find { it.msgID == msgID }?.copy(isPinned = true)
                    ?: rawMessage?.let { ChatUtil.toMessageInfo(it).copy(isPinned = true) }
                if (messageToAdd != null) {
                    list.filter { it.msgID != msgID } + messageToAdd
                } else {
                    list
                }
            } else {
                list.filter { it.msgID != msgID }
            }
        }
    }

    /**
     * Returns HISTORY while no option has been stored.
     */
    private fun resolveListType(): MessageListType {
        return loadOption?.messageListType ?: MessageListType.HISTORY
    }

    /**
     * For OLDER the cursor is the first entry with a raw message, and for NEWER the last one, so
     * local-only entries at either end are passed over. The page is then joined to the list by
     * loadHistoryMessages.
     */
    private fun loadMoreMessages(direction: MessageLoadDirection, completion: CompletionHandler?) {
        // loadOption comes from the last HISTORY loadMessages call, and its settings apply to
        // every following page.
        val baseOption = (loadOption ?: run {
            completion?.onFailure(6017, "Please call loadMessages first")
            return
        }).copy(direction = direction)

        val updatedOption = when (direction) {
            MessageLoadDirection.OLDER -> {
                if (!hasMoreOlder.value) {
                    completion?.onFailure(6017, "No more older message")
                    return
                }
                val cursor = messages.value.firstOrNull { it.rawMessage != null }
                if (cursor == null) {
                    completion?.onFailure(6017, "No more older message")
                    return
                }
                baseOption.copy(cursor = cursor)
            }

            MessageLoadDirection.NEWER -> {
                if (!hasMoreNewer.value) {
                    completion?.onFailure(6017, "No more newer message")
                    return
                }
                val cursor = messages.value.lastOrNull { it.rawMessage != null }
                if (cursor == null) {
                    completion?.onFailure(6017, "No more newer message")
                    return
                }
                baseOption.copy(cursor = cursor)
            }

            else -> baseOption
        }

        loadHistoryMessages(updatedOption, callbackOnMain = true, completion = completion)
    }

    /**
     * Fetches the older and newer pages around the cursor in parallel on the scope and fails only
     * when both fail; a single failure counts as an empty side. The list becomes the older page,
     * then the cursor message, then newer messages not already present, and it replaces `messages`
     * whole.
     */
    private fun loadTwoSideMessages(option: MessageLoadOption, completion: CompletionHandler?) {
        scope.launch {
            val messageTypeCodes = getMessageTypeCodes(option)
            val olderOption = buildListOption(option, messageTypeCodes, MessageLoadDirection.OLDER)
            val newerOption = buildListOption(option, messageTypeCodes, MessageLoadDirection.NEWER)

            val olderTask = async { runCatching { getHistoryMessages(olderOption) } }
            val newerTask = async { runCatching { getHistoryMessages(newerOption) } }

            val olderResult = olderTask.await()
            val newerResult = newerTask.await()

            if (olderResult.isFailure && newerResult.isFailure) {
                val olderError = olderResult.exceptionOrNull()?.message ?: "Unknown"
                val newerError = newerResult.exceptionOrNull()?.message ?: "Unknown"
                withContext(Dispatchers.Main) {
                    completion?.onFailure(6017, "Failed to load messages: older=$olderError, newer=$newerError")
                }
                return@launch
            }

            val olderMessages = olderResult.getOrDefault(emptyList())
            val newerMessages = newerResult.getOrDefault(emptyList())
            val cursorMessage = option.cursor?.rawMessage
            val hasCursorMessage = !cursorMessage?.msgID.isNullOrEmpty()

            val mergedMessages = mutableListOf<V2TIMMessage>()
            mergedMessages.addAll(olderMessages)
            // The cursor message sits between the two pages only when it has a non-empty msgID,
            // the same rule that anchors both queries.
            if (hasCursorMessage && cursorMessage != null) {
                mergedMessages.add(cursorMessage)
            }
            // Newer messages already present among the older ones or the cursor are skipped
            val knownMsgIDs = mergedMessages.mapNotNullTo(LinkedHashSet()) { message ->
                message.msgID?.takeIf { it.isNotEmpty() }
            }
            for (message in newerMessages) {
                val msgID = message.msgID
                if (!msgID.isNullOrEmpty() && msgID in knownMsgIDs) continue
                mergedMessages.add(message)
            }

            val messageInfoList = toMessageInfos(mergedMessages)
            val listToProcess = fillQuotesFromStorage(messageInfoList)

            withContext(Dispatchers.Main) {
                messages.value = messageInfoList
                // Each flag uses its own side's count. With pageCount 20, 20 older and 7 newer set
                // hasMoreOlder and clear hasMoreNewer; a failed side counts as 0 and clears its
                // flag.
                hasMoreOlder.value = olderMessages.size >= option.pageCount
                hasMoreNewer.value = newerMessages.size >= option.pageCount
                fetchMissingDetails(messageInfoList)
                completion?.onSuccess()
            }

            fillQuoteInfoFromStorageOrCloud(listToProcess)
        }
    }

    /**
     * Works only for group conversations. Every returned message is marked pinned, and the result
     * replaces the pinned list that loadMessages cleared before this call.
     */
    private fun loadPinnedMessages(completion: CompletionHandler?) {
        val groupID = ChatUtil.extractGroupId(conversationID)
        if (groupID.isNullOrEmpty()) {
            completion?.onFailure(6017, "Only group conversations support pinned message list")
            return
        }

        V2TIMManager.getMessageManager().getPinnedGroupMessageList(
            groupID,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(messages: List<V2TIMMessage>) {
                    val pinned = toMessageInfos(messages).map { pinnedInfo ->
                        pinnedInfo.copy(isPinned = true)
                    }
                    pinnedMessages.value = pinned
                    completion?.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    completion?.onFailure(code, desc.orEmpty())
                }
            }
        )
    }

}
