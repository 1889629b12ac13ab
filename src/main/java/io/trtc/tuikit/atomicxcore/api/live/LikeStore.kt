/*
 * Defines the like feature's API for a live room: read the like state, send a number of likes with
 * an optional completion callback, and add or remove like listeners. Callers get an instance only
 * through create, which keeps one store per live ID. create fetches a shared registry of per-room
 * maps, gets or makes the map for the given liveID, and returns the instance already stored there.
 * If none exists, it builds a LikeStoreImpl for that liveID and stores it, so later calls with the
 * same liveID return the same object.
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
import kotlin.jvm.Throws

/**
 * Abstract contract only; the working object is whatever implementation create returns.
 */
abstract class LikeStore {

    // ========== State (Read-only) ==========

    abstract val likeState: LikeState

    // ========== Operations ==========

    /**
     * Send like
     *
     * @param count Number of likes
     * @param completion Callback
     */
    abstract fun sendLike(count: Int = 1, completion: CompletionHandler?)

    // ========== Listener ==========

    abstract fun addLikeListener(listener: LikeListener?)

    /**
     * Counterpart of addLikeListener for detaching a listener registered earlier.
     */
    abstract fun removeLikeListener(listener: LikeListener?)

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveID: String): LikeStore {
            // The shared factory supplies both the log handle and the registry object handed to
            // getStoreWithLog below.
            val acc = StoreFactory.shared
            // The match is on LikeStore's own class name, so the listed singleton branches apply
            // only when that name equals theirs; for LikeStore the per-room lookup in the else
            // branch produces the result.
            return when (LikeStore::class.java.name) {
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as LikeStore
                BaseBeautyStore::class.java.name -> BaseBeautyStoreImpl.shared as LikeStore
                DeviceStore::class.java.name -> DeviceStoreImpl.shared as LikeStore
                RoomStore::class.java.name -> RoomStoreImpl.shared as LikeStore
                LiveListStore::class.java.name -> LiveListStoreImpl.shared as LikeStore
                else -> {
                    val storesByRoom = StoreLogger.getStoreWithLog(
                        LikeStore::class.java,
                        StringBuilder("getStore "),
                        " roomID is empty",
                        acc.log,
                        acc
                    )
                    // getOrPut makes an empty ConcurrentHashMap the first time a liveID appears.
                    // For example, create("A") twice uses one map, while create("B") gets a
                    // separate one.
                    val storesForRoom = storesByRoom.getOrPut(liveID) { ConcurrentHashMap() }
                    val className = ClassNameUtil.getClassName(storesForRoom, LikeStore::class.java, "getName(...)")
                    val existing = storesForRoom[className]
                    // On a later call with the same liveID and key, the cached instance is cast
                    // back and returned unchanged.
                    val store = if (existing != null) {
                        existing as LikeStore
                    } else {
                        val clazz = LikeStore::class.java
                        val newStore =
                            when (clazz.getName()) {
                                BarrageStore::class.java.getName() -> BarrageStoreImpl(liveID)
                                BattleStore::class.java.getName() -> BattleStoreImpl(liveID)
                                CoGuestStore::class.java.getName() -> CoGuestStoreImpl(liveID)
                                CoHostStore::class.java.getName() -> CoHostStoreImpl(liveID)
                                GiftStore::class.java.getName() -> GiftStoreImpl(liveID)
                                LikeStore::class.java.getName() -> LikeStoreImpl(liveID)
                                LiveAudienceStore::class.java.getName() -> LiveAudienceStoreImpl(
                                    liveID
                                )
                                LiveSeatStore::class.java.getName() -> LiveSeatStoreImpl(liveID)
                                LiveSummaryStore::class.java.getName() -> LiveSummaryStoreImpl(
                                    liveID
                                )
                                AITranscriberStore::class.java.getName() -> AITranscriberStoreImpl(
                                    liveID
                                )
                                MusicStore::class.java.getName() -> MusicStoreImpl(liveID)
                                RoomParticipantStore::class.java.getName() -> RoomParticipantStoreImpl(
                                    liveID
                                )
                                
                                else -> throw Exception(
                                    ClassNameFormatter.format(
                                        LikeStore::class.java,
                                        StringBuilder("Type "),
                                        " is not supported"
                                    )
                                )
                            }
                        // The new store is cached before it is returned, so the next create for
                        // this liveID and key reuses it instead of building another.
                        storesForRoom[className] = newStore
                        newStore as LikeStore
                    }
                    store
                }
            }
        }
    }
}
