/*
 * Turns a raw payload JSON object into the concrete MessagePayload class selected by a message
 * type. The class comes from a fixed table. The object is then read by the adapter Gson holds
 * after the given skipPast factory, which keeps the payload factory's own adapter out of the
 * chain. A missing, null or non-object payload, or an unmapped type, gives null instead of an
 * error.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.message.AudioMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.CustomMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.FaceMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.FileMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.ImageMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MergedMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MessagePayload
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import io.trtc.tuikit.atomicxcore.api.message.StreamMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.TextMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.TipsMessagePayload
import io.trtc.tuikit.atomicxcore.api.message.VideoMessagePayload

internal object MessagePayloadJsonParser {

    /**
     * Each listed MessageType has exactly one payload class. Null and any constant not listed here
     * map to null.
     */
    private fun payloadClassOf(messageType: MessageType?): Class<out MessagePayload>? = when (messageType) {
        MessageType.TEXT -> TextMessagePayload::class.java
        MessageType.IMAGE -> ImageMessagePayload::class.java
        MessageType.VIDEO -> VideoMessagePayload::class.java
        MessageType.AUDIO -> AudioMessagePayload::class.java
        MessageType.FILE -> FileMessagePayload::class.java
        MessageType.FACE -> FaceMessagePayload::class.java
        MessageType.TIPS -> TipsMessagePayload::class.java
        MessageType.CUSTOM -> CustomMessagePayload::class.java
        MessageType.MERGED -> MergedMessagePayload::class.java
        MessageType.STREAM -> StreamMessagePayload::class.java
        else -> null
    }

    fun resolve(
        gson: Gson,
        skipPast: TypeAdapterFactory,
        payloadTree: JsonElement?,
        messageType: MessageType?,
    ): MessagePayload? {
        // Arrays and primitives count as no payload, as does a missing "messagePayload" key, which
        // arrives here as null.
        if (payloadTree == null || payloadTree.isJsonNull || !payloadTree.isJsonObject) return null
        val clazz = payloadClassOf(messageType) ?: return null
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getDelegateAdapter(skipPast, TypeToken.get(clazz)) as TypeAdapter<MessagePayload>
        return adapter.fromJsonTree(payloadTree)
    }
}
