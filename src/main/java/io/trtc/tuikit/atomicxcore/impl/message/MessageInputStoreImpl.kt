/*
 * Builds an IM SDK message from a send request for one conversation, sends it, and broadcasts the
 * message's send lifecycle. sendMessage maps the payload and options onto a MessageInfo.
 * sendInternal then reuses or builds the raw V2TIMMessage through createImMessage, which may wrap
 * it as a quote, and works out the receiver from conversationID. It hands the message to the SDK
 * message manager and posts "onMessageSendBegin". MessageSendCallback later posts progress,
 * success or failure notifications carrying copies of that pending message, and on success or
 * failure it then calls the caller's handler. buildOfflinePushInfo turns a loosely typed extension
 * map into SDK push settings.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationType
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.message.AudioMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.CustomMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.FaceMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.FileMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.ImageMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageQuoteInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageSenderInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import io.trtc.tuikit.atomicxcore.api.message.OfflinePushInfo
import io.trtc.tuikit.atomicxcore.api.message.SendMessageOption
import io.trtc.tuikit.atomicxcore.api.message.SendMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.SendMessagePayload.AudioSendMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.SendMessagePayload.CustomSendMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.SendMessagePayload.FaceSendMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.SendMessagePayload.FileSendMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.SendMessagePayload.ImageSendMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.SendMessagePayload.TextSendMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.SendMessagePayload.VideoSendMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.TextMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.VideoMessagePayload
import io.trtc.tuikit.atomicxcore.impl.common.AtomicMetrics
import io.trtc.tuikit.atomicxcore.impl.common.ChatUtil
import io.trtc.tuikit.atomicxcore.impl.common.NotificationCenter
import io.trtc.tuikit.atomicxcore.impl.common.UsageReporter

/**
 * The store holds only conversationID. Each notification it posts carries this value under
 * "conversationID", while the pending message itself gets the bare receiver ID instead.
 */
class MessageInputStoreImpl(private val conversationID: String) : MessageInputStore() {

    /**
     * Both when blocks branch on the same payload subtype and have no else, so messageType and
     * messagePayload always agree. The sealed payload hierarchy keeps them exhaustive; adding a
     * subtype means adding a branch to both.
     */
    override fun sendMessage(payload: SendMessagePayload, option: SendMessageOption?, handler: CompletionHandler?) {
        val messageInfo = MessageInfo().apply {
            messageType = when (payload) {
                is TextSendMessagePayload -> MessageType.TEXT
                is CustomSendMessagePayload -> MessageType.CUSTOM
                is ImageSendMessagePayload -> MessageType.IMAGE
                is AudioSendMessagePayload -> MessageType.AUDIO
                is VideoSendMessagePayload -> MessageType.VIDEO
                is FileSendMessagePayload -> MessageType.FILE
                is FaceSendMessagePayload -> MessageType.FACE
            }
            // Some field names change on the way: imagePath becomes originalImagePath,
            // audioFilePath becomes audioPath, and index becomes faceIndex. createImMessage reads
            // these renamed fields, so a mismatch there yields the 6017 failure.
            messagePayload = when (payload) {
                is TextSendMessagePayload -> TextMessagePayload(text = payload.text)
                is CustomSendMessagePayload -> CustomMessagePayload(
                    customData = payload.customData,
                    description = payload.description,
                    extensionInfo = payload.extensionInfo,
                )

                is ImageSendMessagePayload -> ImageMessagePayload(
                    originalImagePath = payload.imagePath,
                    originalImageWidth = payload.imageWidth,
                    originalImageHeight = payload.imageHeight,
                )

                is AudioSendMessagePayload -> AudioMessagePayload(
                    audioPath = payload.audioFilePath,
                    audioDuration = payload.duration,
                )

                is VideoSendMessagePayload -> VideoMessagePayload(
                    videoPath = payload.videoFilePath,
                    videoType = payload.videoType,
                    videoDuration = payload.duration,
                    videoSnapshotPath = payload.snapshotPath,
                    videoSnapshotWidth = payload.snapshotWidth,
                    videoSnapshotHeight = payload.snapshotHeight,
                )

                is FileSendMessagePayload -> FileMessagePayload(
                    filePath = payload.filePath,
                    fileName = payload.fileName,
                    fileSize = payload.fileSize,
                )

                is FaceSendMessagePayload -> FaceMessagePayload(
                    faceIndex = payload.index,
                    faceData = payload.data,
                )
            }
        }
        // Options apply only when given; otherwise the MessageInfo defaults stand. A null
        // atUserList becomes an empty list, and createImMessage tests that list with isNotEmpty to
        // decide on an at-signed message.
        option?.let {
            messageInfo.atUserList = it.atUserList ?: emptyList()
            messageInfo.needReadReceipt = it.needReadReceipt
            messageInfo.isExtensionEnabled = it.isExtensionEnabled
            messageInfo.offlinePushInfo = it.offlinePushInfo
            // quoteInfo is the display form of the quoted message. Its raw SDK message is passed
            // separately below so the SDK can build the actual quote.
            messageInfo.quoteInfo = it.quotedMessage?.toQuoteInfo()
        }
        // Comparing with == true turns a missing option into false, so messages go to offline
        // users too unless the caller asks otherwise.
        sendInternal(
            messageInfo,
            onlineUserOnly = option?.onlineUserOnly == true,
            quotedRawMessage = option?.quotedMessage?.rawMessage,
            handler = handler,
        )
    }

    /**
     * Sends a MessageInfo as it is, with no quote and to offline users too. If the message already
     * carries rawMessage, that SDK object is resent instead of a new one being built.
     */
    fun sendPreparedMessage(message: MessageInfo, handler: CompletionHandler?) {
        sendInternal(message, onlineUserOnly = false, quotedRawMessage = null, handler = handler)
    }

    private fun sendInternal(
        messageInfo: MessageInfo,
        onlineUserOnly: Boolean,
        quotedRawMessage: V2TIMMessage?,
        handler: CompletionHandler?,
    ) {
        // Usage is reported on every attempt, including ones that fail with 6017 just below.
        UsageReporter.reportAtomicMetrics(AtomicMetrics.MESSAGE_INPUT)

        // An existing rawMessage wins, and in that case quotedRawMessage is ignored, so no quote
        // is attached.
        val rawMsg = messageInfo.rawMessage ?: createImMessage(messageInfo, quotedRawMessage)
        if (rawMsg == null) {
            // Reached when the payload is null, does not match messageType, lacks a required
            // field, or the SDK creator returns null. No notification is posted in this case.
            handler?.onFailure(6017, "Failed to create im message")
            return
        }
        val chatUtil = ChatUtil
        val c2cUserId = chatUtil.extractC2CUserId(conversationID)
        val groupId = chatUtil.extractGroupId(conversationID)

        // The read receipt is switched off whenever isTgsSticker(groupId) holds, whatever the
        // caller asked for.
        rawMsg.setNeedReadReceipt(messageInfo.needReadReceipt && !chatUtil.isTgsSticker(groupId))
        rawMsg.setSupportMessageExtension(messageInfo.isExtensionEnabled)

        val offlinePushInfo = buildOfflinePushInfo(messageInfo.offlinePushInfo)
        // A group ID takes precedence over a C2C user ID. If neither can be extracted, the
        // receiver is an empty string.
        val safeReceiver = groupId ?: c2cUserId ?: ""
        // Empty IDs count as absent here. For example, if both extractors return null, the
        // receiver is "" and the type is UNKNOWN.
        val targetType = when {
            !groupId.isNullOrEmpty() -> ConversationType.GROUP
            !c2cUserId.isNullOrEmpty() -> ConversationType.C2C
            else -> ConversationType.UNKNOWN
        }
        // needReadReceipt is read back from the raw message, so the pending copy reflects the
        // sticker override above rather than the request.
        val pendingMessage = messageInfo.copy(
            conversationID = safeReceiver,
            conversationType = targetType,
            needReadReceipt = rawMsg.isNeedReadReceipt,
        )

        // The callback holds this same pendingMessage object. Fields assigned to it after this
        // call returns therefore appear in the copies it makes when events arrive later.
        val messageId = V2TIMManager.getMessageManager().sendMessage(
            rawMsg,
            c2cUserId,
            groupId,
            2,
            onlineUserOnly,
            offlinePushInfo,
            MessageSendCallback(pendingMessage, this, rawMsg, handler),
        )

        // The returned ID becomes msgID; `!!` throws if the send call returns null.
        pendingMessage.msgID = messageId!!
        pendingMessage.sentBySelf = true
        pendingMessage.rawMessage = rawMsg
        pendingMessage.timestamp = rawMsg.timestamp

        // The begin notification shows SENDING. The callback's copies replace this with
        // SEND_SUCCESS or SEND_FAIL, while progress copies keep it.
        pendingMessage.status = MessageStatus.SENDING
        // The sender is filled in only when a logged-in user is known; otherwise `from` keeps
        // whatever the MessageInfo already had.
        val currentUser = LoginStore.shared.loginState.loginUserInfo.value
        currentUser?.let {
            pendingMessage.from = MessageSenderInfo(it.userID, it.avatarURL, it.nickname)
        }

        // This is posted after sendMessage has returned, so listeners receive the msgID, sender
        // and SENDING status.
        NotificationCenter.sendNotification(
            "onMessageSendBegin", mapOf(
                "conversationID" to conversationID,
                "message" to pendingMessage,
            )
        )
    }

    /**
     * Returns null when the payload is missing, has the wrong class for messageType, or lacks a
     * required field, and sendInternal turns that null into error 6017. A quote is attached only
     * after the base message exists.
     */
    private fun createImMessage(info: MessageInfo, quotedUserMessage: V2TIMMessage?): V2TIMMessage? {
        val messagePayload = info.messagePayload ?: return null
        val createdMessage = when (info.messageType) {
            MessageType.TEXT -> {
                val textMessageBody = messagePayload as? TextMessagePayload
                textMessageBody?.text?.let { text ->
                    val textMessage = V2TIMManager.getMessageManager().createTextMessage(text)
                    // The at-list is honoured only for text messages. The at-signed wrapper is
                    // chosen from the list alone, not from the conversation type.
                    if (info.atUserList.isNotEmpty() && textMessage != null) {
                        V2TIMManager.getMessageManager()
                            .createAtSignedGroupMessage(textMessage, ArrayList(info.atUserList))
                    } else {
                        textMessage
                    }
                }
            }

            // Only the original image path reaches the SDK; the width and height set in
            // sendMessage are not passed.
            MessageType.IMAGE -> {
                val imageMessageBody = messagePayload as? ImageMessagePayload
                imageMessageBody?.originalImagePath?.let {
                    V2TIMManager.getMessageManager().createImageMessage(it)
                }
            }

            // The path is required; the duration is passed as it stands.
            MessageType.AUDIO -> {
                val audioMessageBody = messagePayload as? AudioMessagePayload
                audioMessageBody?.audioPath?.let {
                    V2TIMManager.getMessageManager().createSoundMessage(
                        it,
                        audioMessageBody.audioDuration
                    )
                }
            }

            // A file message needs both a path and a name; fileSize is not passed to the SDK.
            MessageType.FILE -> {
                val fileMessageBody = messagePayload as? FileMessagePayload
                fileMessageBody?.filePath?.let { path ->
                    fileMessageBody.fileName?.let { name ->
                        V2TIMManager.getMessageManager().createFileMessage(path, name)
                    }
                }
            }

            // A video message needs a path, a snapshot path and a video type. Snapshot width and
            // height are not passed.
            MessageType.VIDEO -> {
                val videoMessageBody = messagePayload as? VideoMessagePayload
                videoMessageBody?.videoPath?.let { path ->
                    videoMessageBody.videoSnapshotPath?.let {
                        videoMessageBody.videoType?.let { type ->
                            V2TIMManager.getMessageManager().createVideoMessage(
                                path, type, videoMessageBody.videoDuration,
                                it
                            )
                        }
                    }
                }
            }

            // faceData is a string and is sent as its UTF-8 bytes; faceIndex is passed as it
            // stands.
            MessageType.FACE -> {
                val faceMessageBody = messagePayload as? FaceMessagePayload
                faceMessageBody?.faceData?.let {
                    V2TIMManager.getMessageManager()
                        .createFaceMessage(faceMessageBody.faceIndex, it.toByteArray())
                }
            }

            // customData is required and description is passed as it stands. extensionInfo is
            // optional and, when present, is sent as UTF-8 bytes like customData.
            MessageType.CUSTOM -> {
                val customMessageBody = messagePayload as? CustomMessagePayload
                customMessageBody?.customData?.let {
                    V2TIMManager.getMessageManager().createCustomMessage(
                        it.toByteArray(), customMessageBody.description,
                        customMessageBody.extensionInfo?.toByteArray()
                    )
                }
            }

            else -> null
        }
        return attachQuoteMessage(createdMessage, quotedUserMessage)
    }

    /**
     * Returns the source unchanged when either side is null. If the SDK cannot build the quote,
     * the unquoted message is sent instead of failing.
     */
    private fun attachQuoteMessage(
        sourceMessage: V2TIMMessage?,
        quotedUserMessage: V2TIMMessage?,
    ): V2TIMMessage? {
        if (sourceMessage == null || quotedUserMessage == null) {
            return sourceMessage
        }
        return V2TIMManager.getMessageManager().createQuoteMessage(sourceMessage, quotedUserMessage)
            ?: sourceMessage
    }

    /**
     * A null input yields null, so the SDK sends no push settings. Title and description are
     * always copied. Each extension key is applied only when its value has the expected runtime
     * type; other values are skipped silently.
     */
    private fun buildOfflinePushInfo(offlinePushInfo: OfflinePushInfo?): V2TIMOfflinePushInfo? {
        val imOfflinePushInfo = offlinePushInfo ?: return null
        val v2TIMOfflinePushInfo = V2TIMOfflinePushInfo()

        v2TIMOfflinePushInfo.setTitle(imOfflinePushInfo.title)
        v2TIMOfflinePushInfo.setDesc(imOfflinePushInfo.description)

        val extensionInfo = imOfflinePushInfo.extensionInfo
        (extensionInfo["ext"] as? String)?.toByteArray()?.let { v2TIMOfflinePushInfo.setExt(it) }

        (extensionInfo["iOSSound"] as? String)?.let { v2TIMOfflinePushInfo.setIOSSound(it) }
        (extensionInfo["iOSInterruptionLevel"] as? String)?.let {
            // Only String values count here. The same holds for the other string keys below, so a
            // number stored under such a key is ignored.
            v2TIMOfflinePushInfo.setIOSInterruptionLevel(
                it
            )
        }
        (extensionInfo["iOSImage"] as? String)?.let { v2TIMOfflinePushInfo.setIOSImage(it) }

        (extensionInfo["iOSPushType"]).toIntegerOrNull()?.let {
            // Numeric keys accept an Int or a numeric string. For example, 3 or "3" gives 3, a
            // Double 3.7 gives 3, and "3.7" is skipped.
            v2TIMOfflinePushInfo.setIOSPushType(
                it
            )
        }

        (extensionInfo["ignoreIOSBadge"] as? Boolean)?.let { v2TIMOfflinePushInfo.setIgnoreIOSBadge(it) }
        (extensionInfo["enableIOSBackgroundNotification"] as? Boolean)?.let {
            // Flags must be real Booleans; the string "true" is ignored.
            v2TIMOfflinePushInfo.enableIOSBackgroundNotification(
                it
            )
        }

        (extensionInfo["AndroidSound"] as? String)?.let { v2TIMOfflinePushInfo.setAndroidSound(it) }
        (extensionInfo["AndroidOPPOChannelID"] as? String)?.let {
            v2TIMOfflinePushInfo.setAndroidOPPOChannelID(
                it
            )
        }
        (extensionInfo["AndroidFCMChannelID"] as? String)?.let {
            v2TIMOfflinePushInfo.setAndroidFCMChannelID(
                it
            )
        }
        (extensionInfo["AndroidXiaoMiChannelID"] as? String)?.let {
            v2TIMOfflinePushInfo.setAndroidXiaoMiChannelID(
                it
            )
        }
        (extensionInfo["AndroidVIVOCategory"] as? String)?.let {
            v2TIMOfflinePushInfo.setAndroidVIVOCategory(
                it
            )
        }
        (extensionInfo["AndroidHuaWeiCategory"] as? String)?.let {
            v2TIMOfflinePushInfo.setAndroidHuaWeiCategory(
                it
            )
        }
        (extensionInfo["AndroidOPPOCategory"] as? String)?.let {
            v2TIMOfflinePushInfo.setAndroidOPPOCategory(
                it
            )
        }

        (extensionInfo["AndroidHonorImportance"] as? String)?.let {
            v2TIMOfflinePushInfo.setAndroidHonorImportance(
                it
            )
        }
        (extensionInfo["AndroidHuaWeiImage"] as? String)?.let {
            v2TIMOfflinePushInfo.setAndroidHuaWeiImage(
                it
            )
        }
        (extensionInfo["AndroidHonorImage"] as? String)?.let { v2TIMOfflinePushInfo.setAndroidHonorImage(it) }
        (extensionInfo["AndroidFCMImage"] as? String)?.let { v2TIMOfflinePushInfo.setAndroidFCMImage(it) }

        (extensionInfo["AndroidVIVOClassification"]).toIntegerOrNull()
            ?.let { v2TIMOfflinePushInfo.setAndroidVIVOClassification(it) }
        (extensionInfo["AndroidOPPONotifyLevel"]).toIntegerOrNull()
            ?.let { v2TIMOfflinePushInfo.setAndroidOPPONotifyLevel(it) }
        (extensionInfo["AndroidMeizuNotifyType"]).toIntegerOrNull()
            ?.let { v2TIMOfflinePushInfo.setAndroidMeizuNotifyType(it) }

        (extensionInfo["HarmonyImage"] as? String)?.let { v2TIMOfflinePushInfo.setHarmonyImage(it) }
        (extensionInfo["HarmonyCategory"] as? String)?.let { v2TIMOfflinePushInfo.setHarmonyCategory(it) }
        (extensionInfo["ignoreHarmonyBadge"] as? Boolean)?.let { v2TIMOfflinePushInfo.setIgnoreHarmonyBadge(it) }

        (extensionInfo["disablePush"] as? Boolean)?.let { v2TIMOfflinePushInfo.disablePush(it) }

        // Keys absent from the map leave the SDK object's own defaults untouched.
        return v2TIMOfflinePushInfo
    }

    /**
     * Each event takes a fresh copy of the pending message with the event's status or progress and
     * posts a notification. On success or failure the handler is called after that notification.
     */
    private class MessageSendCallback(
        private val messageInfo: MessageInfo,
        private val store: MessageInputStoreImpl,
        private val rawMessage: V2TIMMessage,
        private val handler: CompletionHandler?,
    ) : V2TIMSendCallback<V2TIMMessage> {

        override fun onSuccess(message: V2TIMMessage?) {
            // If the SDK reports success with a null message, the message that was sent is kept as
            // rawMessage.
            val updatedMessageInfo =
                messageInfo.copy(status = MessageStatus.SEND_SUCCESS, rawMessage = message ?: rawMessage)
            NotificationCenter.sendNotification(
                "onMessageSendSuccess",
                mapOf(
                    "conversationID" to store.conversationID,
                    "messageID" to updatedMessageInfo.msgID,
                    "message" to updatedMessageInfo,
                ),
            )
            handler?.onSuccess()
        }

        /**
         * A null description is replaced by "" both in the notification and in the handler call.
         */
        override fun onError(code: Int, desc: String?) {
            val updatedMessageInfo = messageInfo.copy(
                status = MessageStatus.SEND_FAIL,
            )
            NotificationCenter.sendNotification(
                "onMessageSendFailed",
                mapOf(
                    "conversationID" to store.conversationID,
                    "messageID" to updatedMessageInfo.msgID,
                    "message" to updatedMessageInfo,
                    "code" to code,
                    "desc" to (desc ?: ""),
                ),
            )
            handler?.onFailure(code, desc ?: "")
        }

        /**
         * Progress is only broadcast; the handler is not called and the status stays as copied
         * from the pending message.
         */
        override fun onProgress(progress: Int) {
            val updatedMessageInfo = messageInfo.copy(sendProgress = progress)
            NotificationCenter.sendNotification(
                "onMessageSendProgress",
                mapOf(
                    "conversationID" to store.conversationID,
                    "messageID" to updatedMessageInfo.msgID,
                    "message" to updatedMessageInfo,
                    "progress" to progress,
                ),
            )
        }
    }

    /**
     * Missing timestamp and sequence become 0 in the quote.
     */
    private fun MessageInfo.toQuoteInfo(): MessageQuoteInfo = MessageQuoteInfo(
        messageID = msgID,
        status = status,
        timestamp = timestamp ?: 0L,
        sequence = sequence ?: 0L,
        sender = from,
        messageType = messageType,
        messageBody = messagePayload,
    )

    // Accepts numbers as well as numeric strings.
    fun Any?.toIntegerOrNull(): Int? {
        // Numbers are truncated, so 2.9 gives 2. Strings must parse as whole numbers, so "12"
        // gives 12 and "2.9" gives null. Any other type, including null, gives null.
        return when (this) {
            is Number -> toInt()
            is String -> toIntOrNull()
            else -> null
        }
    }
}
