/*
 * Converts IM SDK objects (messages, group members, group tips, receipts, reactions, extensions,
 * user info) into the kit's API models, and works out where media files live on local storage.
 * toMessageInfo is the main entry point. It derives status, type, payload, quote and revoke data
 * through toMessageStatus, toMessageType, toMessagePayload, buildQuoteInfo and fillRevokeInfo. The
 * media payload builders call resolveLocalPath, which depends on getMessageDirectory and
 * getDataDir. The object keeps no state of its own; it reads the current login user and SDK app ID
 * from LoginStore.shared whenever it needs them.
 */
package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.common.IMContext
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupTipsElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageExtension
import com.tencent.imsdk.v2.V2TIMMessageReaction
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMUserInfo

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationType
import io.trtc.tuikit.atomicxcore.api.group.GroupInviteOption
import io.trtc.tuikit.atomicxcore.api.group.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.group.GroupMember
import io.trtc.tuikit.atomicxcore.api.group.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.login.AllowType
import io.trtc.tuikit.atomicxcore.api.login.Gender
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import io.trtc.tuikit.atomicxcore.api.message.AudioMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.CustomMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.FaceMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.FileMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.GroupTipsInfo
import io.trtc.tuikit.atomicxcore.api.message.ImageMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MergedMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MessageExtension
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MessageQuoteInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageReaction
import io.trtc.tuikit.atomicxcore.api.message.MessageReceipt
import io.trtc.tuikit.atomicxcore.api.message.MessageSenderInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import io.trtc.tuikit.atomicxcore.api.message.StreamMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.TextMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.TipsMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.VideoMessagePayload

import java.io.File
import java.util.Date

import kotlin.random.Random

object ChatUtil {

    fun extractC2CUserId(conversationID: String): String? {
        // Only the leading "c2c_" is stripped. Returns null for any ID without the prefix,
        // including group IDs.
        return if (conversationID.startsWith("c2c_")) conversationID.removePrefix("c2c_") else null
    }

    fun extractGroupId(conversationID: String): String? {
        // Only the leading "group_" is stripped, and IDs without the leading prefix give null.
        return if (conversationID.startsWith("group_")) conversationID.removePrefix("group_") else null
    }

    /**
     * Every media directory is built from this root under the application's internal filesDir,
     * taken from the IM SDK's application context.
     */
    fun getDataDir(): String {
        val context = IMContext.getInstance().applicationContext
        return "${context?.filesDir?.absolutePath}/atomicx_core_data"
    }

    /**
     * Each result ends with a slash, so callers can append a file name directly. Audio goes to
     * "voice", and any type without a case of its own falls back to the file directory.
     */
    fun getMessageDirectory(messageType: MessageType): String {
        val dataDir = getDataDir()
        return when (messageType) {
            MessageType.IMAGE -> "$dataDir/image/"
            MessageType.VIDEO -> "$dataDir/video/"
            MessageType.AUDIO -> "$dataDir/voice/"
            MessageType.FILE -> "$dataDir/file/"
            else -> "$dataDir/file/"
        }
    }

    /**
     * Builds the full target path as directory + sdkAppID + "_" + userID + seconds + "_" + random
     * + "." + extension. For example, app ID 1400, user "u1", time T seconds and random 42 give
     * ".../image/1400_u1T_42.jpg" when the extension is "jpg". A null userID or extension becomes
     * an empty segment.
     */
    fun generateFileName(messageType: MessageType, extension: String?): String {
        val store = LoginStore.shared
        val sdkAppId = store.sdkAppID
        val userId = store.loginState.loginUserInfo.value?.userID
        // Whole seconds, plus a random 0..999 suffix, so two files of one type created by the same
        // user within one second differ only by the random part.
        val time = Date().time / 1000
        val random = Random.nextInt(1000)
        val rand = "${time}_${random}"

        // Only the four media types produce a path; any other type returns an empty string.
        return when (messageType) {
            MessageType.IMAGE -> "${getMessageDirectory(MessageType.IMAGE)}${sdkAppId}_${userId ?: ""}${rand}.${extension ?: ""}"
            MessageType.VIDEO -> "${getMessageDirectory(MessageType.VIDEO)}${sdkAppId}_${userId ?: ""}${rand}.${extension ?: ""}"
            MessageType.AUDIO -> "${getMessageDirectory(MessageType.AUDIO)}${sdkAppId}_${userId ?: ""}${rand}.${extension ?: ""}"
            MessageType.FILE -> "${getMessageDirectory(MessageType.FILE)}${sdkAppId}_${userId ?: ""}${rand}.${extension ?: ""}"
            else -> ""
        }
    }

    /**
     * The name card wins, then the nickname, then the raw userID. An empty string counts as
     * absent, so an empty name card falls through to the nickname.
     */
    fun getDisplayName(info: V2TIMGroupMemberInfo?): String {
        if (info == null) return ""
        return if (!info.nameCard.isNullOrEmpty()) {
            info.nameCard
        } else if (!info.nickName.isNullOrEmpty()) {
            info.nickName
        } else {
            info.userID
        }
    }

    /**
     * Looks up the first member of the tips element's own member list with that userID. Returns an
     * empty string when either argument is null or no member matches.
     */
    fun getMemberDisplayName(elem: V2TIMGroupTipsElem?, userId: String?): String {
        if (elem == null || userId == null) return ""
        return elem.memberList?.find { it.userID == userId }?.let { getDisplayName(it) } ?: ""
    }

    /**
     * The result has one name per input member, in order; members without a name card or nickname
     * show their userID.
     */
    fun toDisplayNames(members: List<V2TIMGroupMemberInfo>?): List<String> {
        if (members == null) return emptyList()
        return members.map { getDisplayName(it) }
    }

    /**
     * Base fields are copied from any member info. Role, friend remark and mute deadline exist
     * only on the full-info subtype.
     */
    fun toGroupMember(v2Member: V2TIMGroupMemberInfo): GroupMember {
        return GroupMember(
            userID = v2Member.userID,
            avatarURL = v2Member.faceUrl,
            nickname = v2Member.nickName,
            nameCard = v2Member.nameCard
        ).also {
            // When only basic info is available, the role defaults to MEMBER rather than being
            // left unset.
            if (v2Member is V2TIMGroupMemberFullInfo) {
                it.role = GroupMemberRole.parse(v2Member.role)
                it.friendRemark = v2Member.friendRemark
                it.muteUntil = v2Member.muteUntil
            } else {
                it.role = GroupMemberRole.MEMBER
            }
        }
    }

    /**
     * The status is computed first because the apply block below branches on it. The revoke and
     * quote data are filled in after construction, so both depend on fields of the raw message
     * that the constructor does not map.
     */
    fun toMessageInfo(imMessage: V2TIMMessage): MessageInfo {
        val info = MessageInfo(
            id = imMessage.msgID ?: "",
            status = toMessageStatus(imMessage),
            timestamp = imMessage.timestamp,
            sequence = imMessage.seq,
            sender = MessageSenderInfo(
                userId = imMessage.sender ?: "",
                avatarURL = imMessage.faceUrl,
                nickname = imMessage.nickName,
                friendRemark = imMessage.friendRemark,
                nameCard = imMessage.nameCard
            ),
            conversationId = when {
                // For a one-to-one message the peer's userID is used; otherwise the groupID is
                // used, or an empty string if both are missing.
                !imMessage.userID.isNullOrEmpty() -> imMessage.userID ?: ""
                else -> imMessage.groupID ?: ""
            },
            isSelf = imMessage.isSelf,
            conversationType = when {
                // The type checks groupID before userID, and falls back to UNKNOWN when neither is
                // set.
                !imMessage.groupID.isNullOrEmpty() -> ConversationType.GROUP
                !imMessage.userID.isNullOrEmpty() -> ConversationType.C2C
                else -> ConversationType.UNKNOWN
            },
            type = toMessageType(imMessage),
            content = toMessagePayload(imMessage),
            needReadReceipt = imMessage.isNeedReadReceipt,
            supportExtension = imMessage.isSupportMessageExtension,
            groupAtInfoList = imMessage.groupAtUserList,
            rawMessage = imMessage
        ).apply {
            // Handle status changes
            when (status) {
                // Only revoked messages get revoker data. No caller-side revoker or reason is
                // available here, so the values come from the message itself or from its sender.
                MessageStatus.REVOKED -> {
                    fillRevokeInfo(this, imMessage, null, null)
                }
                else -> {}
            }
            // Stays null unless the message quotes another message with a non-empty ID.
            quoteInfo = buildQuoteInfo(imMessage)
        }
        return info
    }

    /**
     * The revoker recorded on the message is preferred when it has a non-empty userID. Otherwise
     * the caller's revokerInfo is used. If both are absent, the sender is treated as the revoker.
     */
    fun fillRevokeInfo(
        messageInfo: MessageInfo,
        message: V2TIMMessage,
        revokerInfo: V2TIMUserInfo?,
        localRevokeReason: String?
    ) {
        var revoker = revokerInfo
        val revokerId = message.revokerInfo?.userID
        if (revokerId.isNullOrEmpty()) {
            revoker = revokerInfo
        } else {
            revoker = message.revokerInfo
        }

        // The fallback profile carries only the sender's ID, nickname and avatar, so the other
        // profile fields stay at their defaults.
        messageInfo.revokerInfo = revoker?.let { toUserProfile(it) } ?: UserProfile(
            userID = message.sender ?: "",
            nickname = message.nickName,
            avatarURL = message.faceUrl
        )
        // This always overwrites the reason, so a null argument clears any earlier value.
        messageInfo.revokeReason = localRevokeReason
    }

    private fun buildQuoteInfo(message: V2TIMMessage): MessageQuoteInfo? {
        val quoteInfo = message.messageQuoteInfo ?: return null
        val msgId = quoteInfo.msgID
        // A quote without a message ID is treated as no quote at all.
        if (!msgId.isNullOrEmpty()) {
            return MessageQuoteInfo(
                messageID = msgId,
                timestamp = quoteInfo.messageTime,
                sequenceNumber = quoteInfo.messageSequence
            )
        }
        return null
    }

    /**
     * Codes without a branch here, including 7, become UNKNOWN. toMessagePayload then returns null
     * for them because it has no matching branch either.
     */
    private fun toMessageType(imMessage: V2TIMMessage): MessageType {
        return when (imMessage.elemType) {
            1 -> MessageType.TEXT
            2 -> MessageType.CUSTOM
            3 -> MessageType.IMAGE
            4 -> MessageType.AUDIO
            5 -> MessageType.VIDEO
            6 -> MessageType.FILE
            8 -> MessageType.FACE
            9 -> MessageType.TIPS
            10 -> MessageType.MERGED
            11 -> MessageType.STREAM
            else -> MessageType.UNKNOWN
        }
    }

    fun getSenderDisplayName(info: MessageInfo?): String {
        info ?: return ""
        val imMessage = info.rawMessage ?: return ""
        // The priority is name card, friend remark, nickname, sender ID, empty string. Empty
        // strings are skipped like nulls. Messages built without rawMessage give an empty name.
        return imMessage.nameCard.takeUnless { it.isNullOrEmpty() }
            ?: imMessage.friendRemark.takeUnless { it.isNullOrEmpty() }
            ?: imMessage.nickName.takeUnless { it.isNullOrEmpty() }
            ?: imMessage.sender
            ?: ""
    }

    /**
     * The read and unread counts are converted with toInt to fit the model's fields.
     */
    fun toMessageReceipt(v2Receipt: V2TIMMessageReceipt): MessageReceipt {
        return MessageReceipt(
            isPeerRead = v2Receipt.isPeerRead,
            readCount = v2Receipt.readCount.toInt(),
            unreadCount = v2Receipt.unreadCount.toInt()
        )
    }

    /**
     * The full variant also maps gender, level, role, signature, allow type and custom info.
     * Gender and allow type go through the models' parse functions.
     */
    fun toFullUserProfile(v2UserInfo: V2TIMUserFullInfo): UserProfile {
        return UserProfile(
            userID = v2UserInfo.userID ?: "",
            nickname = v2UserInfo.nickName,
            avatarURL = v2UserInfo.faceUrl,
            gender = Gender.parse(v2UserInfo.gender),
            birthday = v2UserInfo.birthday,
            level = v2UserInfo.level,
            role = v2UserInfo.role,
            selfSignature = v2UserInfo.selfSignature,
            allowType = AllowType.parse(v2UserInfo.allowType),
            customInfo = v2UserInfo.customInfo
        )
    }

    /**
     * Only ID, nickname, avatar and birthday are copied, so profiles built here leave every other
     * field at its default.
     */
    fun toUserProfile(v2UserInfo: V2TIMUserInfo): UserProfile {
        return UserProfile(
            userID = v2UserInfo.userID ?: "",
            nickname = v2UserInfo.nickName,
            avatarURL = v2UserInfo.faceUrl,
            birthday = v2UserInfo.birthday
        )
    }

    /**
     * Order and count follow the input list. A reaction with no partial user list gets an empty
     * list instead of null.
     */
    fun toMessageReactions(v2Reactions: List<V2TIMMessageReaction>): List<MessageReaction> {
        return v2Reactions.map { reaction ->
            MessageReaction(
                reactionID = reaction.reactionID ?: "",
                totalUserCount = reaction.totalUserCount,
                reactedByMyself = reaction.reactedByMyself,
                partialUserList = reaction.partialUserList?.map { user ->
                    toUserProfile(user)
                } ?: emptyList()
            )
        }
    }

    /**
     * Takes an untyped list and silently drops every entry that is not a V2TIMMessageExtension.
     * Mixed or unexpected input therefore shrinks the result instead of failing.
     */
    fun toMessageExtensions(v2Extensions: List<*>): List<MessageExtension> {
        return v2Extensions.mapNotNull { ext ->
            if (ext !is V2TIMMessageExtension) return@mapNotNull null
            MessageExtension(
                extensionKey = ext.extensionKey,
                extensionValue = ext.extensionValue
            )
        }
    }

    fun toGroupTipsInfos(tipsElem: V2TIMGroupTipsElem): List<GroupTipsInfo> {
        // The operator is converted even for tip types that never use it.
        val opUser = toGroupMember(tipsElem.opMember)
        val memberList = tipsElem.memberList?.map { toGroupMember(it) } ?: emptyList()
        val list = mutableListOf<GroupTipsInfo>()

        when (tipsElem.type) {
            // For a join tip with no listed members, the operator is reported as the one who
            // joined. Otherwise each listed member gets its own JoinGroup entry, so one tip can
            // yield several items.
            1 -> {
                if (memberList.isEmpty()) {
                    list.addAll(listOf(opUser).map { GroupTipsInfo.JoinGroup(it) })
                } else {
                    list.addAll(memberList.map { GroupTipsInfo.JoinGroup(it) })
                }
            }
            2 -> {
                list.add(GroupTipsInfo.InviteToGroup(opUser, memberList))
            }
            3 -> {
                list.add(GroupTipsInfo.QuitGroup(opUser))
            }
            4 -> {
                list.add(GroupTipsInfo.KickedFromGroup(opUser, memberList))
            }
            5 -> {
                list.add(GroupTipsInfo.SetGroupAdmin(opUser, memberList))
            }
            6 -> {
                list.add(GroupTipsInfo.CancelGroupAdmin(opUser, memberList))
            }
            // A group-profile change can carry several field changes. They expand into one entry
            // each, and the result may be empty if none is recognised.
            7 -> {
                list.addAll(convertGroupChanges(opUser, tipsElem))
            }
            8 -> {
                // Only the first member change is read, so a tip that mutes several members is
                // reported for the first one only.
                val muteInfo = tipsElem.memberChangeInfoList?.firstOrNull()
                if (muteInfo != null) {
                    // Flags whether the muted user is the currently logged-in user. A null login
                    // user never matches a non-null muted ID.
                    val isSelf = muteInfo.userID == LoginStore.shared.loginState.loginUserInfo.value?.userID
                    // If the muted user is not in the converted member list, a minimal member is
                    // built from the ID and a display name looked up in the same tips element.
                    // That name is an empty string when no member matches.
                    val members = memberList.filter { it.userID == muteInfo.userID }.ifEmpty {
                        listOf(GroupMember(userID = muteInfo.userID ?: "", nickname = getMemberDisplayName(tipsElem, muteInfo.userID)))
                    }
                    list.add(GroupTipsInfo.MuteGroupMember(opUser, isSelf, members, muteInfo.muteTime))
                } else {
                    list.add(GroupTipsInfo.Unknown)
                }
            }
            10 -> {
                list.add(GroupTipsInfo.PinGroupMessage(opUser))
            }
            11 -> {
                list.add(GroupTipsInfo.UnpinGroupMessage(opUser))
            }
            else -> {
                list.add(GroupTipsInfo.Unknown)
            }
        }

        return list
    }

    /**
     * Change types without a branch are skipped. Name and introduction changes with an empty value
     * are also dropped. Notification, avatar and owner changes are kept, with an empty string for
     * a null value.
     */
    fun convertGroupChanges(opUser: GroupMember, tips: V2TIMGroupTipsElem): List<GroupTipsInfo> {
        val list = mutableListOf<GroupTipsInfo>()
        tips.groupChangeInfoList?.forEach { changeInfo ->
            when (changeInfo.type) {
                1 -> {
                    val groupName = changeInfo.value
                    if (!groupName.isNullOrEmpty()) {
                        list.add(GroupTipsInfo.ChangeGroupName(opUser, groupName))
                    }
                }
                3 -> {
                    list.add(GroupTipsInfo.ChangeGroupNotification(opUser, changeInfo.value ?: ""))
                }
                2 -> {
                    val introduction = changeInfo.value
                    if (!introduction.isNullOrEmpty()) {
                        list.add(GroupTipsInfo.ChangeGroupIntroduction(opUser, introduction))
                    }
                }
                4 -> {
                    list.add(GroupTipsInfo.ChangeGroupAvatar(opUser, changeInfo.value ?: ""))
                }
                5 -> {
                    list.add(GroupTipsInfo.ChangeGroupOwner(opUser, changeInfo.value ?: ""))
                }
                8 -> {
                    list.add(GroupTipsInfo.ChangeGroupMuteAll(opUser, changeInfo.boolValue))
                }
                11 -> {
                    // Join option codes map 0 to FORBID and 1 to AUTH; 2 and every unknown code
                    // map to ANY.
                    val option = when (changeInfo.intValue) {
                        0 -> GroupJoinOption.FORBID
                        1 -> GroupJoinOption.AUTH
                        2 -> GroupJoinOption.ANY
                        else -> GroupJoinOption.ANY
                    }
                    list.add(GroupTipsInfo.ChangeJoinGroupApproval(opUser, option))
                }
                // Unlike the join option, the invite option's code mapping is left to
                // GroupInviteOption.parse.
                12 -> {
                    val option = GroupInviteOption.parse(changeInfo.intValue)
                    list.add(GroupTipsInfo.ChangeInviteToGroupApproval(opUser, option))
                }
            }
        }
        return list
    }

    /**
     * Returns null when the element for the message's type is missing, or when the type has no
     * branch. A missing payload therefore never throws.
     */
    fun toMessagePayload(imMessage: V2TIMMessage): MessagePayload? {
        return when (imMessage.elemType) {
            // Kotlin's String(ByteArray) decodes the custom data as UTF-8, and null data becomes
            // an empty string. A null extension stays null instead of becoming empty.
            2 -> {
                val customElem = imMessage.customElem ?: return null
                CustomMessagePayload(
                    data = String(customElem.data ?: byteArrayOf()),
                    description = customElem.description,
                    extension = customElem.extension?.let { String(it) }
                )
            }
            1 -> {
                TextMessagePayload(text = imMessage.textElem?.text ?: "").also { payload ->
                    // Read text translation from localCustomData
                    val localData = imMessage.localCustomData
                    // Translations are optional extras stored in local custom data. Without that
                    // data the payload holds only the message text.
                    if (localData != null) {
                        // Malformed JSON is swallowed, leaving the plain text payload intact with
                        // no translation fields set.
                        try {
                            val json = org.json.JSONObject(localData)

                            // Parse translated text
                            val translationObj = json.optJSONObject("text_translation")
                            // Every key in the object is treated as a language code mapped to its
                            // translated text. A non-string value is read through optString with
                            // an empty default, so the key is still stored.
                            if (translationObj != null && translationObj.length() > 0) {
                                val translations = mutableMapOf<String, String>()
                                translationObj.keys().forEach { langKey ->
                                    val translatedText = translationObj.optString(langKey, "")
                                    translations[langKey] = translatedText
                                }
                                payload.translatedText = translations
                            }

                            // Parse translation language
                            val language = json.optString("text_translation_language", "")
                            if (language.isNotEmpty()) {
                                payload.translateLanguage = language
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            3 -> {
                val imageElem = imMessage.imageElem ?: return null
                // The element's single local path is passed for every image variant. If that file
                // exists, the original, thumbnail and large paths all point to the same file.
                val oriImagePath = imageElem.path
                ImageMessagePayload().apply {
                    // Each entry in the image list fills one variant, chosen by its type code. A
                    // missing variant leaves its fields at their defaults.
                    imageElem.imageList.forEach { image ->
                        var isLocalExist = false
                        val localPath = resolveLocalPath(
                            MessageType.IMAGE,
                            oriImagePath,
                            image.uuid,
                            getImageTypePrefix(image.type)
                        ) { isLocalExist = it }
                        // A local path is set only when a file actually exists. URLs are always
                        // copied, and size and dimensions are recorded for the original only.
                        when (image.type) {
                            0 -> { // ORIGIN
                                originalImageURL = image.url
                                if (isLocalExist) {
                                    originalImagePath = localPath
                                }
                                originalImageSize = image.size
                                originalImageWidth = image.width
                                originalImageHeight = image.height
                            }
                            1 -> { // THUMB
                                thumbImageURL = image.url
                                if (isLocalExist) {
                                    thumbImagePath = localPath
                                }
                            }
                            2 -> { // LARGE
                                largeImageURL = image.url
                                if (isLocalExist) {
                                    largeImagePath = localPath
                                }
                            }
                        }
                    }
                }
            }
            6 -> {
                val fileElem = imMessage.fileElem ?: return null
                FileMessagePayload(
                    fileName = fileElem.fileName,
                    fileSize = fileElem.fileSize,
                    fileURL = invokeStringGetter(fileElem, "getUrl", "getURL")
                ).apply {
                    var isLocalExist = false
                    // The file name is passed as the suffix, so with no usable local path the
                    // candidate is directory + uuid + fileName. For example, uuid "u9" and file
                    // name "a.pdf" give ".../file/u9a.pdf".
                    val localPath = resolveLocalPath(
                        MessageType.FILE,
                        fileElem.path,
                        fileElem.uuid,
                        fileElem.fileName
                    ) { isLocalExist = it }
                    if (isLocalExist) {
                        filePath = localPath
                    }
                }
            }
            // The audio URL comes through reflection, trying getUrl then getURL. Each name is
            // tried in turn until one returns a non-empty string.
            4 -> {
                val soundElem = imMessage.soundElem ?: return null
                AudioMessagePayload(
                    dataSize = soundElem.dataSize,
                    duration = soundElem.duration,
                    audioURL = invokeStringGetter(soundElem, "getUrl", "getURL")
                ).apply {
                    var isLocalExist = false
                    // No suffix is passed, so the fallback candidate is ".../voice/" followed by
                    // the bare uuid.
                    val localPath = resolveLocalPath(
                        MessageType.AUDIO,
                        soundElem.path,
                        soundElem.uuid,
                        null
                    ) { isLocalExist = it }
                    if (isLocalExist) {
                        audioPath = localPath
                    }
                    // Read ASR text from localCustomData
                    val localData =
                        imMessage.getLocalCustomData() ?: return@apply
                    // Reached only when local custom data exists. An empty or unparsable
                    // "voice_to_text" value leaves asrText unset instead of clearing it.
                    try {
                        val json = org.json.JSONObject(localData)
                        val asrValue = json.optString("voice_to_text", "")
                        if (asrValue.isNotEmpty()) {
                            asrText = asrValue
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // Several string fields are read by reflection under alternative getter names. A field
            // for which no getter returns a non-empty string stays null.
            5 -> {
                val videoElem = imMessage.videoElem ?: return null
                VideoMessagePayload(
                    snapshotWidth = videoElem.snapshotWidth,
                    snapshotHeight = videoElem.snapshotHeight,
                    snapshotURL = invokeStringGetter(videoElem, "getSnapshotUrl", "getSnapshotURL"),
                    videoType = invokeStringGetter(videoElem, "getVideoType", "getType"),
                    videoSize = videoElem.videoSize,
                    videoDuration = videoElem.duration,
                    videoUrl = invokeStringGetter(videoElem, "getVideoUrl", "getVideoURL", "getUrl", "getURL")
                ).apply {
                    // Handle snapshot local path
                    var isSnapshotLocalExist = false
                    // The snapshot and the video both resolve inside the video directory, each by
                    // its own uuid with no suffix. The two are checked independently, so either
                    // one can be present locally without the other.
                    val localSnapshotPath = resolveLocalPath(
                        MessageType.VIDEO,
                        videoElem.snapshotPath,
                        videoElem.snapshotUUID,
                        null
                    ) { isSnapshotLocalExist = it }
                    if (isSnapshotLocalExist) {
                        videoSnapshotPath = localSnapshotPath
                    }

                    // Handle video local path
                    var isVideoLocalExist = false
                    val localVideoPath = resolveLocalPath(
                        MessageType.VIDEO,
                        videoElem.videoPath,
                        videoElem.videoUUID,
                        null
                    ) { isVideoLocalExist = it }
                    if (isVideoLocalExist) {
                        videoPath = localVideoPath
                    }
                }
            }
            // The face data bytes are decoded as UTF-8. A null data array gives a null string
            // while the index is kept.
            8 -> {
                val faceElem = imMessage.faceElem ?: return null
                FaceMessagePayload(
                    index = faceElem.index,
                    data = faceElem.data?.let { String(it) }
                )
            }
            9 -> {
                val tipsElem = imMessage.groupTipsElem ?: return null
                // Only the tip types handled by toGroupTipsInfos produce a payload
                when (tipsElem.type) {
                    // Tip type 9 is absent from this list, so such a tip yields a null payload
                    // even though toGroupTipsInfos would map it to Unknown.
                    1,
                    2,
                    4,
                    7,
                    3,
                    10,
                    11,
                    8,
                    5,
                    6 -> {
                        TipsMessagePayload(tips = toGroupTipsInfos(tipsElem))
                    }
                    else -> null
                }
            }
            // A null title becomes an empty string; the abstract list is passed through as the SDK
            // returns it.
            10 -> {
                val mergerElem = imMessage.mergerElem ?: return null
                MergedMessagePayload(
                    title = mergerElem.title ?: "",
                    abstractList = mergerElem.abstractList
                )
            }
            // Null markdown and null data both become empty strings, and the data bytes are
            // decoded as UTF-8.
            11 -> {
                val streamElem = imMessage.streamElem ?: return null
                StreamMessagePayload(
                    markdown = streamElem.markdown ?: "",
                    data = String(streamElem.data ?: byteArrayOf()),
                    isStreamEnd = streamElem.isStreamEnded
                )
            }
            else -> null
        }
    }

    /**
     * Tries each getter name in the order given and returns the first non-empty String result. A
     * missing method, a failing invocation or a non-String result moves on to the next name.
     * Returns null when none succeeds.
     */
    private fun invokeStringGetter(obj: Any?, vararg methodNames: String): String? {
        if (obj == null) return null
        for (methodName in methodNames) {
            try {
                val method = obj.javaClass.getMethod(methodName)
                val result = method.invoke(obj) as? String
                if (!result.isNullOrEmpty()) return result
            } catch (_: Throwable) {
                // Try next method name
            }
        }
        return null
    }

    /**
     * Risk content overrides the SDK status, so a flagged message is reported as VIOLATION
     * whatever its send state. Status codes outside 1..6 map to INIT.
     */
    fun toMessageStatus(imMessage: V2TIMMessage): MessageStatus {
        return when {
            imMessage.hasRiskContent() -> MessageStatus.VIOLATION
            else -> when (imMessage.status) {
                1 -> MessageStatus.SENDING
                2 -> MessageStatus.SEND_SUCCESS
                3 -> MessageStatus.SEND_FAIL
                4 -> MessageStatus.DELETED
                5 -> MessageStatus.LOCAL_IMPORTED
                6 -> MessageStatus.REVOKED
                else -> MessageStatus.INIT
            }
        }
    }

    // MARK: - Helpers

    fun resolveLocalPath(
        messageType: MessageType,
        path: String?,
        uuid: String?,
        prefix: String?,
        onResult: (Boolean) -> Unit
    ): String {
        // Returns either the caller's path, when it is an existing regular file, or a candidate
        // path built from the media directory, the uuid and the prefix. onResult is called exactly
        // once, synchronously, before the return, which is why callers can capture the flag in a
        // local variable.
        val messageDir = getMessageDirectory(messageType)
        var isLocalExist = false
        // This is only the starting value; when the given path is not an existing file, the
        // constructed candidate below replaces it.
        var resultPath = path ?: ""

        // Check if original path exists
        val pathFile = path?.let { File(it) }
        if (pathFile != null && pathFile.exists() && pathFile.isFile) {
            isLocalExist = true
        } else {
            // Construct path from uuid
            val constructedPath = when (messageType) {
                // Images put the prefix before the uuid. For example, type prefix "thumb_" and
                // uuid "abc" give ".../image/thumb_abc".
                MessageType.IMAGE -> "${messageDir}${prefix ?: ""}${uuid ?: ""}"
                // Video and audio append the prefix as an extension after a dot, so "xyz" with
                // prefix "mp4" becomes ".../video/xyz.mp4". Both current callers pass null, which
                // gives the bare uuid.
                MessageType.VIDEO, MessageType.AUDIO -> {
                    var base = "$messageDir${uuid ?: ""}"
                    if (prefix != null) base += ".$prefix"
                    base
                }
                // Files append the prefix directly after the uuid with no separator, as in the
                // FILE payload example.
                MessageType.FILE -> "$messageDir${uuid ?: ""}${prefix ?: ""}"
                else -> ""
            }
            val constructedFile = File(constructedPath)
            if (constructedFile.exists() && constructedFile.isFile) {
                isLocalExist = true
                resultPath = constructedPath
            } else {
                // The candidate path is returned even when no file exists there, so callers must
                // rely on the reported flag and not on the path alone.
                resultPath = constructedPath
            }
        }
        // For types without a case the candidate is an empty string, which never names an existing
        // file, so the flag stays false.
        onResult(isLocalExist)
        return resultPath
    }

    /**
     * Unknown image type codes get no prefix, so their candidate path is just the directory plus
     * the uuid.
     */
    private fun getImageTypePrefix(type: Int): String {
        return when (type) {
            0 -> "origin_" // ORIGIN
            1 -> "thumb_" // THUMB
            2 -> "large_" // LARGE
            else -> ""
        }
    }

    /**
     * Only a non-empty string that starts with this exact prefix counts; null and empty input
     * return false.
     */
    fun isTgsSticker(data: String?): Boolean {
        return !data.isNullOrEmpty() && data.startsWith("@TGS#_")
    }
}
