/*
 * Routes listener keys to a handler. ChatStoreManager gets each key first. If it does not take the
 * key, a LoginStore key goes to one LoginDispatcher that is created on demand, and all other keys
 * are dropped. The cache helpers keep one dispatcher per roomID: it is created on the first
 * subscribe and evicted once it has no keys left.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.bridge

import io.trtc.tuikit.atomicxcore.hybridapi.dispatcher.Dispatcher
import io.trtc.tuikit.atomicxcore.hybridapi.dispatcher.LoginDispatcher

internal class ListenerRouter(
    private val chatStoreManager: ChatStoreManager,
    private val eventEmitter: (String, String) -> Unit
) {
    /**
     * This is created by the first LoginStore key and kept afterwards, because removal never
     * resets it.
     */
    private var loginDispatcher: LoginDispatcher? = null

    fun addListener(key: HybridListenerKey) {
        // A true result means ChatStoreManager consumed the key, so the login path is skipped.
        if (dispatchToChatStore(key)) return
        val dispatcher = resolveLoginDispatcher(key) ?: return
        dispatcher.subscribe(key)
    }

    fun removeListener(key: HybridListenerKey) {
        if (removeFromChatStore(key)) return
        val dispatcher = resolveLoginDispatcher(key) ?: return
        dispatcher.unsubscribe(key)
    }

    private fun dispatchToChatStore(key: HybridListenerKey): Boolean {
        return chatStoreManager.addListener(key)
    }

    private fun removeFromChatStore(key: HybridListenerKey): Boolean {
        return chatStoreManager.removeListener(key)
    }

    private fun resolveLoginDispatcher(key: HybridListenerKey): Dispatcher? {
        if (key.store != "LoginStore") return null
        if (loginDispatcher == null) loginDispatcher = LoginDispatcher(eventEmitter)
        return loginDispatcher!!
    }

    /**
     * Example: store matches and roomID "r1" is not cached, so factory("r1") is stored and then
     * subscribes the key. A mismatched store returns false so other routes can try.
     */
    private fun <T : Dispatcher> dispatchToCache(
        key: HybridListenerKey,
        storeName: String,
        cache: MutableMap<String, T>,
        factory: (String) -> T
    ): Boolean {
        if (key.store != storeName) return false
        val id = key.roomID
        // A key for this store with no roomID still counts as handled, but nothing subscribes it.
        if (id == null) return true
        val dispatcher = cache.getOrPut(id) { factory(id) }
        dispatcher.subscribe(key)
        return true
    }

    private fun removeFromCache(
        key: HybridListenerKey,
        storeName: String,
        cache: MutableMap<String, out Dispatcher>
    ): Boolean {
        if (key.store != storeName) return false
        val id = key.roomID
        if (id == null) return true
        // An unknown room is also reported as handled.
        val dispatcher = cache[id] ?: return true
        dispatcher.unsubscribe(key)
        // Evicting the empty dispatcher means the next subscribe for this room builds a new one
        // through the factory.
        if (!dispatcher.hasKeys) {
            cache.remove(id)
        }
        return true
    }
}
