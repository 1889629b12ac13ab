package io.trtc.tuikit.atomicxcore.impl.message

import org.json.JSONObject

/**
 * Writes the recognized voice text into a message's JSON data.
 */
private class VoiceTextWriter(
    private val asrText: String
) : (JSONObject) -> Unit {
    override fun invoke(jsonObject: JSONObject) {
        // Replaces any previous "voice_to_text" value in the same object.
        jsonObject.put("voice_to_text", asrText)
    }
}
