/*
 * Adapts the SDK's speech-to-text result callback. Non-empty text is broadcast with the message ID
 * and language, and then the handler is told of success; SDK errors go straight to the handler.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.NotificationCenter

/**
 * @packageName io.trtc.tuikit.atomicxcore.impl.message
 */
internal class VoiceToTextCallback(
    private val handler: CompletionHandler?,
    private val messageId: String,
    private val language: String,
) : V2TIMValueCallback<String> {
    override fun onSuccess(s: String?) {
        // Null or empty text counts as a failure with the fixed code 6017, and no notification is
        // posted.
        if (s.isNullOrEmpty()) {
            handler?.onFailure(6017, "Conversion result is null")
            return
        }
        // The post happens before handler?.onSuccess(), so listeners holding the asrText are
        // updated first.
        NotificationCenter.shared.post(
            "voice_convert_to_text",
            mapOf(
                "messageID" to messageId,
                "language" to language,
                "asrText" to s
            )
        )
        handler?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }
}
