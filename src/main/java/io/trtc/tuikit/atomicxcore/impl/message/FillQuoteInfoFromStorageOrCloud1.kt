/*
 * Fills quote info for a batch of messages in two passes. All quoted IDs are looked up in one
 * local query. Local hits are built into quote info and applied on the main dispatcher. The rest
 * go to the cloud lookup.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageQuoteInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
           * 第一轮：收集 quoteMessageId 列表，批量从本地 SDK 查询
           */
         internal suspend fun fillQuoteInfoFromStorageOrCloud1(
        messages: List<MessageInfo>,
        impl: MessageListStoreImpl
        ) {
        val messageIds = messages.map { it.quoteInfo?.msgID ?: "" }.distinct()
        val localMessages = impl.findMessagesByIdsForImpl(messageIds)
        // Keys local results by their ID and drops those without one, so each quote can find its
        // source.
        val localMessageMap = localMessages
        .mapNotNull { msg -> msg.msgID?.let { id -> id to msg } }
        .toMap()

        val localUpdates = mutableMapOf<String, MessageQuoteInfo>()
        val missingIds = mutableListOf<MessageInfo>()

        for (message in messages) {
        // Messages without quote info are skipped and land in neither collection.
        val quotedMsgId = message.quoteInfo ?: continue
        val localMsg = localMessageMap[quotedMsgId.msgID]
        if (localMsg != null) {
        // 本地命中，buildQuoteInfo
        val quoteInfo = impl.buildQuoteForImpl(localMsg, quotedMsgId)
        // Keyed by the quoting message's own ID, not the quoted one.
        localUpdates[message.msgID] = quoteInfo
        } else {
        missingIds.add(message)
        }
        }

        // 应用本地命中结果
        if (localUpdates.isNotEmpty()) {
        // Only applying results switches to the main dispatcher; the lookup and building run on
        // the caller's context.
        withContext(Dispatchers.Main) {
         impl.applyFilledQuotes(localUpdates)
         }
        }

        // 第二轮：未命中本地的走云端查询
         impl.fillQuoteFromCloudForImpl(missingIds)
         }
