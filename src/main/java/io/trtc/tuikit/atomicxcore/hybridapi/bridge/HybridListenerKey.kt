/*
 * Describes one listener subscription: a required store and name, plus optional type, room,
 * listener ID and params. toJson rebuilds it as a JSON object.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.bridge

import io.trtc.tuikit.atomicxcore.hybridapi.json.gson

data class HybridListenerKey(
    val type: String? = null,
    val store: String,
    val name: String,
    val roomID: String? = null,
    val listenerID: String? = null,
    val params: Map<String, Any?>? = null
) {
    fun toJson(): String {
        val obj = com.google.gson.JsonObject()
        obj.addProperty("type", type)
        obj.addProperty("store", store)
        obj.addProperty("name", name)
        // Absent optional values are put into the tree as explicit JsonNull entries instead of
        // being left out.
        obj.add("roomID", roomID?.let { com.google.gson.JsonPrimitive(it) } ?: com.google.gson.JsonNull.INSTANCE)
        obj.add("listenerID", listenerID?.let { com.google.gson.JsonPrimitive(it) } ?: com.google.gson.JsonNull.INSTANCE)
        // toJsonTree turns nested map values into JSON elements instead of strings.
        obj.add("params", params?.let { gson().toJsonTree(it) } ?: com.google.gson.JsonNull.INSTANCE)
        return gson().toJson(obj)
    }
}
