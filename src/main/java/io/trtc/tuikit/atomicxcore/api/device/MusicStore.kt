/*
 * Defines the playback controls, observable state and listener hooks for music in a live room,
 * plus a factory that returns the implementation for a given room ID. create compares class names
 * to pick how the store is held. The singleton branches belong to other store types, so a
 * MusicStore request always falls through to a two-level cache: first by room ID, then by a key
 * derived from the class. The first request for a room builds a MusicStoreImpl bound to that room
 * ID, and later requests with the same ID reuse it.
 */
package io.trtc.tuikit.atomicxcore.api.device

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ai.AITranscriberStore
import io.trtc.tuikit.atomicxcore.api.ai.ClassNameFormatter
import io.trtc.tuikit.atomicxcore.api.ai.ClassNameUtil
import io.trtc.tuikit.atomicxcore.api.ai.StoreLogger
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageStore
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
import java.util.concurrent.ConcurrentHashMap

/**
 * Abstract contract for music playback; the instances that create hands out are MusicStoreImpl
 * objects, one per room ID.
 */
abstract class MusicStore {

    /**
     * Playback state is read-only to callers, and each implementation supplies the state object.
     */
    abstract val musicState: MusicState

    /**
     * Set the music playback volume
     *
     * @param volume music playback volume
     */
    abstract fun setMusicVolume(volume: Int)

    /**
     * Start music playback
     *
     * @param url music URL
     * @param completion playback result callback
     */
    abstract fun startPlay(url: String, completion: CompletionHandler?)

    /**
     * Pause music playback
     */
    abstract fun pausePlay()

    /**
     * Resume music playback
     */
    abstract fun resumePlay()

    /**
     * Stop music playback
     */
    abstract fun stopPlay()

    /**
     * Jump to the specified playback progress of the music file
     *
     * @param ms target playback position, unit: milliseconds
     */
    abstract fun seek(ms: Int)

    /**
     * Set the music pitch
     *
     * @param pitch music pitch value
     */
    abstract fun setPitch(pitch: Double)

    /**
     * Add music playback event listener
     *
     * @param listener music playback event listener
     */
    abstract fun addMusicListener(listener: MusicListener?)

    /**
     * Remove music playback event listener
     *
     * @param listener music playback event listener
     */
    abstract fun removeMusicListener(listener: MusicListener?)

    companion object {

        // Returns the music store for liveID, creating it on first use. For example, create("a")
        // twice yields the same instance, while create("b") yields a separate one. It throws when
        // the class name matches no supported store type.
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveID: String): MusicStore {
            // The shared factory supplies the logger and is itself passed on when the store-map
            // registry is fetched.
            val shared = StoreFactory.shared
            // The subject is MusicStore's own class name, so the branches below that compare
            // against other store classes do not match, and control continues into else.
            return when (MusicStore::class.java.name) {
                // A type matched here would get one process-wide instance, whatever liveID is
                // passed.
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as MusicStore
                BaseBeautyStore::class.java.name -> BaseBeautyStoreImpl.shared as MusicStore
                DeviceStore::class.java.name -> DeviceStoreImpl.shared as MusicStore
                RoomStore::class.java.name -> RoomStoreImpl.shared as MusicStore
                LiveListStore::class.java.name -> LiveListStoreImpl.shared as MusicStore
                else -> {
                    // Per-room store cache, keyed by room ID and then by store class name
                    val storeMaps = StoreLogger.logAndGetStoreMaps(
                        MusicStore::class.java,
                        StringBuilder("getStore "),
                        " roomID is empty",
                        shared.log,
                        shared
                    )
                    // A room ID seen for the first time gets a new empty ConcurrentHashMap, and
                    // later calls with that ID reuse the same map.
                    val storeMap = storeMaps.getOrPut(liveID) { ConcurrentHashMap() }
                    // The key for this store type inside the room's map comes from the class and
                    // the room map itself, so all calls for MusicStore in one room share one slot.
                    val key = ClassNameUtil.getClassName(storeMap, MusicStore::class.java, "getName(...)")
                    // Builds a store only when the key is absent. Because storeMap is a
                    // ConcurrentMap, Kotlin's getOrPut may run the builder in racing calls but
                    // keeps only one stored value, and every caller gets that value.
                    storeMap.getOrPut(key) {
                        // This uses the same class-name dispatch as above, so with MusicStore as
                        // the subject, only the MusicStore branch below is taken and the
                        // unsupported-type exception is not thrown.
                        when (MusicStore::class.java.name) {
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
                            // The new implementation is tied to this room ID, so each room keeps
                            // its own playback state and listeners.
                            MusicStore::class.java.name -> MusicStoreImpl(liveID)
                            RoomParticipantStore::class.java.name -> RoomParticipantStoreImpl(liveID)
                            else -> throw Exception(
                                ClassNameFormatter.buildMessage(
                                    MusicStore::class.java,
                                    StringBuilder("Type "),
                                    " is not supported"
                                )
                            )
                        }
                    } as MusicStore
                }
            }
        }
    }
}
