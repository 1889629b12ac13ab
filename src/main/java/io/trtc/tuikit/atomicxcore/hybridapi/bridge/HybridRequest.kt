/*
 * Request naming the API to call, with optional parameters.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.bridge

data class HybridRequest(val api: String, val params: Map<String, Any?>? = null)
