/*
 * Resolves a BarrageStore for a live ID through the shared StoreFactory. The requested class name
 * is first compared with the global store types, whose shared instances serve every room.
 * Otherwise a per-live-ID map is consulted under a class-derived key, and the matching
 * implementation is built on first request and reused afterward. The abstract members declare the
 * barrage state, message sending, local tips and the custom message event stream that
 * implementations provide.
 */
package io.trtc.tuikit.atomicxcore.api.barrage

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ai.AITranscriberStore
import io.trtc.tuikit.atomicxcore.api.ai.ClassNameFormatter
import io.trtc.tuikit.atomicxcore.api.ai.ClassNameUtil
import io.trtc.tuikit.atomicxcore.api.ai.StoreLogger
import io.trtc.tuikit.atomicxcore.api.device.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.device.MusicStore
import io.trtc.tuikit.atomicxcore.api.gift.GiftStore
import io.trtc.tuikit.atomicxcore.api.live.BattleStore
import io.trtc.tuikit.atomicxcore.api.live.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.live.CoHostStore
import io.trtc.tuikit.atomicxcore.api.live.LikeStore
import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryStore
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantStore
import io.trtc.tuikit.atomicxcore.api.room.RoomStore
import io.trtc.tuikit.atomicxcore.impl.ai.AITranscriberStoreImpl
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageStoreImpl
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory
import io.trtc.tuikit.atomicxcore.impl.device.AudioEffectStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.BaseBeautyStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.DeviceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.MusicStoreImpl
import io.trtc.tuikit.atomicxcore.impl.gift.GiftStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.BattleStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.CoGuestStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.CoHostStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LikeStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveAudienceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveListStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveSeatStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveSummaryStoreImpl
import io.trtc.tuikit.atomicxcore.impl.room.RoomParticipantStoreImpl
import io.trtc.tuikit.atomicxcore.impl.room.RoomStoreImpl
import kotlinx.coroutines.flow.n
import java.util.concurrent.ConcurrentHashMap

/**
 * Callers obtain instances through create, so calls with the same live ID share one cached
 * implementation.
 */
abstract class BarrageStore {

    abstract val barrageState: BarrageState

    abstract fun sendTextMessage(text: String?, extensionInfo: Map<String, String>?, completion: CompletionHandler?)

    abstract fun sendCustomMessage(businessID: String?, data: String?, completion: CompletionHandler?)

    /**
     * Adds a Barrage locally and, unlike the two send methods, takes no completion handler.
     */
    abstract fun appendLocalTip(message: Barrage)

    /**
     * Observers receive CustomMessageEvent values, such as CustomMessageReceived carrying the
     * received Barrage.
     */
    abstract val customMessageEvent: n<CustomMessageEvent>

    companion object {
        // @Throws exposes the checked Exception to Java callers; it is raised when the class name
        // matches no supported store type.
        @Throws(Exception::class)
        @JvmStatic
        fun create(liveID: String): BarrageStore {
            // The factory's log and the factory itself are passed to the lookup below, so every
            // call goes through this one shared instance.
            val store = StoreFactory.shared

            val res = BarrageStore::class
            val resName = res.java.name
            // Global stores are singletons shared across all rooms
            if (resName == AudioEffectStore::class.java.name) {
                // When the name matches a global type, its shared instance is returned before any
                // live ID lookup, so liveID is unused on these paths.
                return AudioEffectStoreImpl.shared as BarrageStore
            }
            if (resName == BaseBeautyStore::class.java.name) {
                return BaseBeautyStoreImpl.shared as BarrageStore
            }
            if (resName == DeviceStore::class.java.name) {
                return DeviceStoreImpl.shared as BarrageStore
            }
            if (resName == RoomStore::class.java.name) {
                return RoomStoreImpl.shared as BarrageStore
            }
            if (resName == LiveListStore::class.java.name) {
                return LiveListStoreImpl.shared as BarrageStore
            }
            // The name of this class drives the when below and selects which implementation is
            // built.
            val className = BarrageStore::class.java
            // Room-scoped stores are cached per live ID and store type
            val storeMap = StoreLogger.getStoreWithLog(className, StringBuilder("getStore "), " roomID is empty", store.log, store)
            // A new live ID gets an empty ConcurrentHashMap, and later calls with that ID reuse
            // it, so "live1" and "live2" keep separate store sets.
            val roomStores = storeMap.getOrPut(liveID) { ConcurrentHashMap() }
            val key = ClassNameUtil.getClassName(roomStores, BarrageStore::class.java, "getName(...)")
            // getOrPut builds an implementation only when the key is absent, so calling
            // create("live1") twice returns the same instance, while create("live2") builds its
            // own.
            return roomStores.getOrPut(key) {
                // Names that are not listed fall to the else branch, which throws before anything
                // is stored under the key.
                when (className.name) {
                    // Each room-scoped implementation is constructed with the live ID, which ties
                    // it to that room.
                    BarrageStore::class.java.name -> BarrageStoreImpl(liveID)
                    BattleStore::class.java.name -> BattleStoreImpl(liveID)
                    CoGuestStore::class.java.name -> CoGuestStoreImpl(liveID)
                    CoHostStore::class.java.name -> CoHostStoreImpl(liveID)
                    GiftStore::class.java.name -> GiftStoreImpl(liveID)
                    LikeStore::class.java.name -> LikeStoreImpl(liveID)
                    LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveID)
                    LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveID)
                    LiveSummaryStore::class.java.name -> LiveSummaryStoreImpl(liveID)
                    AITranscriberStore::class.java.name -> AITranscriberStoreImpl(liveID)
                    MusicStore::class.java.name -> MusicStoreImpl(liveID)
                    RoomParticipantStore::class.java.name -> RoomParticipantStoreImpl(liveID)
                    else -> throw Exception(ClassNameFormatter.appendClassName(BarrageStore::class.java, StringBuilder("Type "), " is not supported"))
                }
            } as BarrageStore
        }
    }
}
