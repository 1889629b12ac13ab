package io.trtc.tuikit.atomicxcore.impl.message

import org.json.JSONObject

/**
 * Writes the translated texts and their target language into a message's JSON data.
 */
private class TranslatedTextWriter(
    private val translatedTextMap: Map<String, String>,
    private val targetLanguage: String?
) : (JSONObject) -> Unit {
    override fun invoke(jsonObject: JSONObject) {
        val translationObj = JSONObject().apply {
            translatedTextMap.forEach { (lang, text) -> put(lang, text) }
        }
        // Any earlier "text_translation" value is replaced wholesale; an empty map still writes an
        // empty object.
        jsonObject.put("text_translation", translationObj)
        // A null target language is passed to put, which for JSONObject removes the key instead of
        // storing null.
        jsonObject.put("text_translation_language", targetLanguage)
    }
}
