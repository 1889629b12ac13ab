/*
 * Keeps one live room's gift catalogue and passes incoming gift events to registered listeners,
 * driven by two engine subscriptions. onMessage opens the event and state-change subscriptions.
 * Each callback drops messages whose module ID is not liveID, turns the JSON into maps and then
 * into Gift and GiftCategory values. Changes to usableGifts are merged into usableGiftsFlow, which
 * backs the exposed giftState. onResult asks the engine to create the module, the other calls
 * forward requests tagged with liveID, and onError destroys the module, releases both
 * subscriptions, clears listeners and empties the catalogue.
 */
package io.trtc.tuikit.atomicxcore.impl.gift

import gson.EngineHandle
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.gift.Gift
import io.trtc.tuikit.atomicxcore.api.gift.GiftCategory
import io.trtc.tuikit.atomicxcore.api.gift.GiftListener
import io.trtc.tuikit.atomicxcore.api.gift.GiftState
import io.trtc.tuikit.atomicxcore.api.gift.GiftStore
import io.trtc.tuikit.atomicxcore.engine.EngineBridge
import io.trtc.tuikit.atomicxcore.impl.ai.AiRequestHelper
import io.trtc.tuikit.atomicxcore.impl.ai.ListIndexHelper
import io.trtc.tuikit.atomicxcore.impl.common.ListModifyType
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDispatcher
import io.trtc.tuikit.atomicxcore.impl.common.ResultCallback
import io.trtc.tuikit.atomicxcore.impl.live.LiveUserInfoConverter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * GiftStore implementation backed by Native engine modules.
 */
internal class GiftStoreImpl(private val liveID: String) : GiftStore(), ResultCallback {

    /**
     * Null means not subscribed. onMessage subscribes only while both handles are null, and
     * onError releases and nulls them, so a later onMessage can subscribe again.
     */
    private var giftEventSubscription: EngineHandle? = null
    private var stateChangedSubscription: EngineHandle? = null
    /**
     * Written by onModuleStateChanged and reset by onError. Outside code only sees it read-only
     * through giftState.
     */
    private val usableGiftsFlow = MutableStateFlow<List<GiftCategory>>(emptyList())
    override val giftState = GiftState(usableGiftsFlow.asStateFlow())
    private val listenerDispatcher = ListenerDispatcher<GiftListener>()

    // Applies an incremental list update to the current list, matching items by key.
    private fun <T> mergeByModifyType(
        current: List<T>,
        listModifyType: Int,
        updates: List<T>,
        key: (T) -> String
    ): List<T> {
        return when (ListModifyType.fromValue(listModifyType)) {
            ListModifyType.FULL -> updates
            ListModifyType.REMOVE -> {
                // Only the keys of the updates matter. Items in current with a matching key are
                // dropped, and the rest keep their order.
                val removeIds = updates.asSequence().map(key).toSet()
                current.filter { !removeIds.contains(key(it)) }
            }
            ListModifyType.ADD -> {
                // The insertion order of the LinkedHashMap keeps existing positions. For example,
                // current [a1,b1] with updates [b2,c1] gives [a1,b2,c1]: b takes its new value in
                // place, and c is appended.
                val merged = LinkedHashMap<String, T>()
                current.forEach { merged[key(it)] = it }
                updates.forEach { merged[key(it)] = it }
                merged.values.toList()
            }
            ListModifyType.REPLACE -> {
                val updateMap = LinkedHashMap<String, T>(ListIndexHelper.clampIndex(updates, 10, 16))
                updates.forEach { updateMap[key(it)] = it }
                // REPLACE never adds or removes items. Current [a1,b1] with updates [b2,x1] gives
                // [a1,b2], and the unmatched x1 is ignored.
                current.map { updateMap[key(it)] ?: it }
            }
            ListModifyType.NONE -> current
        }
    }

    /**
     * A null map yields null so callers can skip it. Missing or wrongly typed fields fall back to
     * an empty string, 0 or an empty map instead of failing.
     */
    private fun parseGift(map: Map<*, *>?): Gift? {
        if (map == null) return null
        return Gift(
            giftID = (map["giftID"] as? String).orEmpty(),
            name = (map["name"] as? String).orEmpty(),
            desc = (map["desc"] as? String).orEmpty(),
            iconURL = (map["iconURL"] as? String).orEmpty(),
            resourceURL = (map["resourceURL"] as? String).orEmpty(),
            level = (map["level"] as? Number)?.toLong() ?: 0L,
            coins = (map["coins"] as? Number)?.toLong() ?: 0L,
            extensionInfo = map["extensionInfo"] as? Map<*, *> ?: emptyMap<Any, Any>()
        )
    }

    private fun parseGiftCategory(map: Map<*, *>?): GiftCategory? {
        if (map == null) return null
        // List entries that are not maps or fail to parse are dropped, so the rest of the category
        // survives.
        val giftList = (map["giftList"] as? List<*>)?.mapNotNull { parseGift(it as? Map<*, *>) } ?: emptyList()
        return GiftCategory(
            categoryID = (map["categoryID"] as? String).orEmpty(),
            name = (map["name"] as? String).orEmpty(),
            desc = (map["desc"] as? String).orEmpty(),
            extensionInfo = map["extensionInfo"] as? Map<*, *> ?: emptyMap<Any, Any>(),
            giftList = giftList
        )
    }

    private fun parseGiftCategories(value: Any?): List<GiftCategory> {
        // A null or non-list value gives an empty list. Under FULL this clears the catalogue.
        if (value == null) return emptyList()
        return when (value) {
            is List<*> -> value.mapNotNull { parseGiftCategory(it as? Map<*, *>) }
            else -> emptyList()
        }
    }

    private fun onModuleEvent(moduleID: String, argsJSON: String) {
        // Every store receives the same engine channels, so events for other live IDs are ignored
        // here.
        if (moduleID != liveID) return
        val event = EngineBridge.jsonToMap(argsJSON) ?: return
        val eventType = event["type"] as? String ?: return
        when (eventType) {
            "onReceiveGift" -> {
                val roomId = (event["liveID"] as? String).orEmpty()
                // An unparsable gift still notifies listeners with a default Gift, and a missing
                // count becomes 0.
                val gift = parseGift(event["gift"] as? Map<*, *>) ?: Gift()
                val count = (event["count"] as? Number)?.toInt() ?: 0
                val sender = LiveUserInfoConverter.toLiveUserInfo(event["sender"] as? Map<String, Any>)
                listenerDispatcher.notify { onReceiveGift(roomId, gift, count, sender) }
            }
        }
    }

    private fun onModuleStateChanged(moduleID: String, argsJSON: String) {
        if (moduleID != liveID) return
        val event = EngineBridge.jsonToMap(argsJSON) ?: return
        val property = event["property"] as? String ?: return
        // A missing listModifyType defaults to 1, and ListModifyType.fromValue decides which merge
        // that selects.
        val listModifyType = (event["listModifyType"] as? Number)?.toInt() ?: 1
        when (property) {
            "usableGifts" -> {
                val categories = parseGiftCategories(event["usableGifts"])
                // The new list is computed from the current flow value and then published, so
                // collectors see one replacement per state change.
                usableGiftsFlow.value = mergeByModifyType(usableGiftsFlow.value, listModifyType, categories) { it.categoryID }
            }
        }
    }

    override fun onMessage(roomID: String) {
        if (giftEventSubscription == null && stateChangedSubscription == null) {
            giftEventSubscription = EngineBridge.subscribe("GiftModule.event") { moduleID, argsJSON ->
                onModuleEvent(moduleID, argsJSON)
            }
            stateChangedSubscription = EngineBridge.subscribe("GiftModule.stateChanged") { moduleID, argsJSON ->
                onModuleStateChanged(moduleID, argsJSON)
            }
        }
    }

    override fun addGiftListener(listener: GiftListener?) {
        listenerDispatcher.addListener(listener)
    }

    override fun onError(roomID: String) {
        // The module is destroyed before the subscriptions are dropped, and the listeners and
        // catalogue are then cleared.
        AiRequestHelper.sendRequest(EngineBridge, "GiftModule.destroyModule", null, liveID)
        giftEventSubscription?.let { EngineBridge.unsubscribe(it) }
        giftEventSubscription = null
        stateChangedSubscription?.let { EngineBridge.unsubscribe(it) }
        stateChangedSubscription = null
        listenerDispatcher.clearListeners()
        usableGiftsFlow.value = emptyList()
    }

    override fun onResult(info: Any) {
        val params = emptyMap<String, Any>()
        // The null handler means the outcome of module creation is not reported to any caller.
        EngineBridge.callApi("GiftModule.createModule", params, null, liveID)
    }

    override fun refreshUsableGifts(handler: CompletionHandler?) {
        val params = emptyMap<String, Any>()
        EngineBridge.callApi("GiftModule.refreshUsableGifts", params, handler, liveID)
    }

    override fun removeGiftListener(listener: GiftListener?) {
        listenerDispatcher.removeListener(listener)
    }

    override fun sendGift(giftID: String, count: Int, handler: CompletionHandler?) {
        val params = mapOf(
            "giftID" to giftID,
            "count" to count
        )
        EngineBridge.callApi("GiftModule.sendGift", params, handler, liveID)
    }

    override fun setLanguage(language: String) {
        val params = mapOf("language" to language)
        // This request is sent without a handler, so callers get no completion or error for it.
        EngineBridge.callApiWithoutHandler("GiftModule.setLanguage", params, liveID)
    }
}
