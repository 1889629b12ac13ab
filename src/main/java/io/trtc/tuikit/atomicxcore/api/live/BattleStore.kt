/*
 * Declares the battle API as abstract members, plus a factory that returns one store per live ID.
 * create first checks whether the class is one of the stores that have a single shared instance.
 * BattleStore is none of them, so control falls to a two-level map keyed first by live ID and then
 * by a key derived from the class. A missing entry is built with BattleStoreImpl and stored, so
 * later calls with the same live ID and key get that same object.
 */
package io.trtc.tuikit.atomicxcore.api.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ai.AITranscriberStore
import io.trtc.tuikit.atomicxcore.api.ai.ClassNameFormatter
import io.trtc.tuikit.atomicxcore.api.ai.ClassNameUtil
import io.trtc.tuikit.atomicxcore.api.ai.StoreLogger
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageStore
import io.trtc.tuikit.atomicxcore.api.device.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.device.MusicStore
import io.trtc.tuikit.atomicxcore.api.gift.GiftStore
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
import java.util.concurrent.ConcurrentHashMap

/**
 * Callers obtain instances through create; implementations supply the state, the request handling
 * and the listener handling.
 */
abstract class BattleStore {
    /**
     * Exposes the battle state that the implementation holds for the live ID it was created with.
     */
    abstract val battleState: BattleState

    /**
     * The callback is nullable, so callers that don't need the outcome may pass null. The timeout
     * is handed to the implementation unchanged.
     */
    abstract fun requestBattle(config: BattleConfig, userIDList: List<String>, timeout: Int,
                               completion: BattleRequestCallback?)

    /**
     * battleID is nullable here and in acceptBattle, rejectBattle and exitBattle, so the
     * implementation decides how a null ID is handled.
     */
    abstract fun cancelBattleRequest(battleID: String?, userIDList: List<String>, completion: CompletionHandler?)

    abstract fun acceptBattle(battleID: String?, completion: CompletionHandler?)

    abstract fun rejectBattle(battleID: String?, completion: CompletionHandler?)

    abstract fun exitBattle(battleID: String?, completion: CompletionHandler?)

    /**
     * Both listener methods take a nullable listener.
     */
    abstract fun addBattleListener(listener: BattleListener?)

    abstract fun removeBattleListener(listener: BattleListener?)

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveID: String): BattleStore {
            val factory = StoreFactory.shared
            // Compares BattleStore's own name with the names of the shared-singleton stores. It
            // matches none of them, so the else branch runs.
            return when (BattleStore::class.java.getName()) {
                AudioEffectStore::class.java.getName() -> AudioEffectStoreImpl.shared
                BaseBeautyStore::class.java.getName() -> BaseBeautyStoreImpl.shared
                DeviceStore::class.java.getName() -> DeviceStoreImpl.shared
                RoomStore::class.java.getName() -> RoomStoreImpl.shared
                LiveListStore::class.java.getName() -> LiveListStoreImpl.shared
                else -> {
                    val type: Class<BattleStore> = BattleStore::class.java
                    // Obtains, through the factory, the shared map that holds one inner instance
                    // map per live ID.
                    val storeMap: ConcurrentHashMap<String, MutableMap<String, Any>> = StoreLogger.getStoreWithLog(
                        type, StringBuilder("getStore "), " roomID is empty", factory.getLog(), factory)
                    // Reads the map first and allocates only on a miss, so repeated calls for a
                    // known live ID create nothing new.
                    var instanceMap: MutableMap<String, Any>? = storeMap.get(liveID)
                    if (instanceMap == null) {
                        instanceMap = ConcurrentHashMap()
                        // putIfAbsent settles a race between threads. If another thread stored a
                        // map for this live ID first, that map is used and the new one is
                        // discarded, so every caller ends up with the same inner map.
                        val exist = storeMap.putIfAbsent(liveID, instanceMap)
                        if (exist != null) {
                            instanceMap = exist
                        }
                    }
                    // Looks up this store's entry in the live ID's map, using a key derived from
                    // BattleStore's class.
                    val key = ClassNameUtil.getClassName(instanceMap, BattleStore::class.java, "getName(...)")
                    var instance = instanceMap.get(key)
                    if (instance == null) {
                        // Chooses the implementation by class name. For BattleStore this is
                        // BattleStoreImpl, bound to the given live ID.
                        instance = when (BattleStore::class.java.getName()) {
                            BarrageStore::class.java.getName() -> BarrageStoreImpl(liveID)
                            BattleStore::class.java.getName() -> BattleStoreImpl(liveID)
                            CoGuestStore::class.java.getName() -> CoGuestStoreImpl(liveID)
                            CoHostStore::class.java.getName() -> CoHostStoreImpl(liveID)
                            GiftStore::class.java.getName() -> GiftStoreImpl(liveID)
                            LikeStore::class.java.getName() -> LikeStoreImpl(liveID)
                            LiveAudienceStore::class.java.getName() -> LiveAudienceStoreImpl(liveID)
                            LiveSeatStore::class.java.getName() -> LiveSeatStoreImpl(liveID)
                            LiveSummaryStore::class.java.getName() -> LiveSummaryStoreImpl(liveID)
                            AITranscriberStore::class.java.getName() -> AITranscriberStoreImpl(liveID)
                            MusicStore::class.java.getName() -> MusicStoreImpl(liveID)
                            RoomParticipantStore::class.java.getName() -> RoomParticipantStoreImpl(liveID)
                            else -> throw Exception(
                                ClassNameFormatter.appendClassName(
                                    BattleStore::class.java,
                                    StringBuilder("Type "), " is not supported"
                                )
                            )
                        }
                        // Caching the new instance means a second create("room1") that produces
                        // the same key returns this object instead of building another.
                        instanceMap.put(key, instance)
                    }
                    // The branch yields the instance typed as Any, and the enclosing expression
                    // casts it to BattleStore.
                    instance
                }
            } as BattleStore
        }
    }
}
