/*
 * Holds three beauty levels (smooth, whiteness, ruddy) as read-only flows and forwards level
 * changes to the engine. Setters and reset only send a named call through EngineBridge. The flows
 * change only when the engine emits a stateChanged event, which applyStateChange decodes into the
 * matching flow. The listener is registered once, when the shared instance is built.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyState
import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BaseBeautyStoreImpl private constructor() : BaseBeautyStore() {

    companion object {
        /**
         * The private constructor leaves this as the sole instance, so the event listener is added
         * once.
         */
        val shared: BaseBeautyStoreImpl = BaseBeautyStoreImpl()
    }

    private val smoothLevelFlow = MutableStateFlow(0.0f)
    private val whitenessLevelFlow = MutableStateFlow(0.0f)
    private val ruddyLevelFlow = MutableStateFlow(0.0f)

    private val state = BaseBeautyState(
        smoothLevel = smoothLevelFlow.asStateFlow(),
        whitenessLevel = whitenessLevelFlow.asStateFlow(),
        ruddyLevel = ruddyLevelFlow.asStateFlow()
    )

    override fun getBaseBeautyState() = state

    /**
     * This leaves smoothLevelFlow untouched; the new value shows up only after the engine reports
     * it back.
     */
    override fun setSmoothLevel(level: Float) {
        EngineBridge.callMethod("BaseBeautyModule.setSmoothLevel", mapOf("smoothLevel" to level), "")
    }

    override fun setWhitenessLevel(level: Float) {
        EngineBridge.callMethod("BaseBeautyModule.setWhitenessLevel", mapOf("whitenessLevel" to level), "")
    }

    override fun setRuddyLevel(level: Float) {
        EngineBridge.callMethod("BaseBeautyModule.setRuddyLevel", mapOf("ruddyLevel" to level), "")
    }

    override fun reset() {
        EngineBridge.callMethod("BaseBeautyModule.reset", emptyMap<String, Any?>(), "")
    }

    init {
        // Mirror engine-side beauty property changes into the local state flows
        EngineBridge.addEventListener("BaseBeautyModule.stateChanged") { id, json ->
            applyStateChange(id, json)
        }
    }

    private fun applyStateChange(id: String, json: String) {
        val data = EngineBridge.parseJsonToMap(json) ?: return
        val property = data["property"] as? String ?: return
        // Unknown properties are ignored. A known property with a missing or non-numeric value
        // resets that flow to 0, e.g. {"property":"ruddyLevel"} sets ruddyLevel to 0.
        when (property) {
            "smoothLevel" -> smoothLevelFlow.value = (data["smoothLevel"] as? Number)?.toFloat() ?: 0f
            "whitenessLevel" -> whitenessLevelFlow.value = (data["whitenessLevel"] as? Number)?.toFloat() ?: 0f
            "ruddyLevel" -> ruddyLevelFlow.value = (data["ruddyLevel"] as? Number)?.toFloat() ?: 0f
        }
    }
}
