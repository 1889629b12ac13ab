/*
 * Builds the JSON reply string sent back over the bridge with the shared gson() instance. success
 * fixes code to 0 with a null message. failure takes a caller-chosen code and message.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.bridge

import io.trtc.tuikit.atomicxcore.hybridapi.json.gson

data class HybridResponse(
    val api: String,
    val code: Int,
    val message: String? = null,
    val data: Any? = null
) {
    fun toJson2(): String {
        return gson().toJson(this)
    }

    companion object {
        fun success(api: String, data: Any? = null): String {
            return HybridResponse(api = api, code = 0, message = null, data = data).toJson2()
        }

        fun failure(api: String, code: Int, message: String, data: Any? = null): String {
            return HybridResponse(api = api, code = code, message = message, data = data).toJson2()
        }
    }
}
