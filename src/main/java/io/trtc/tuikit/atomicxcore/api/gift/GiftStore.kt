/*
 * Defines the gift store API for a room and a factory that keeps one instance per live room ID.
 * The create method takes the shared StoreFactory and gets the room map for liveID. If that room
 * map is missing, create makes a new one. It then returns the instance cached under this store's
 * class key, or builds a GiftStoreImpl and caches it. The when branches for other store types
 * follow a shared pattern, but for GiftStore only the room path and its GiftStoreImpl branch are
 * reached.
 */
package io.trtc.tuikit.atomicxcore.api.gift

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
 * Callers get instances through create, so repeated calls with the same liveID return the cached
 * instance.
 */
abstract class GiftStore {

    abstract val giftState: GiftState

    abstract fun setLanguage(language: String)

    abstract fun refreshUsableGifts(completion: CompletionHandler?)

    /**
     * The completion argument is nullable, so callers may pass no callback; count and giftID are
     * passed to the implementation unchecked here.
     */
    abstract fun sendGift(giftID: String, count: Int, completion: CompletionHandler?)

    /**
     * The listener parameter is nullable; how null or duplicate registrations are handled is left
     * to the implementation.
     */
    abstract fun addGiftListener(listener: GiftListener?)

    abstract fun removeGiftListener(listener: GiftListener?)

    companion object {
        // @Throws exposes the checked Exception to Java callers. The explicit throw sits in the
        // fallback branch, which GiftStore does not reach because its own name matches the
        // GiftStoreImpl case.
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveID: String): GiftStore = StoreFactory.getShared().let { storeFactory ->
            when (GiftStore::class.java.name) {
                // App-wide singleton stores
                RoomStore::class.java.name -> RoomStoreImpl.getShared() as GiftStore
                // GiftStore's class name differs from each of these app-wide store names, so these
                // branches are skipped and control falls to the room-cached else branch.
                DeviceStore::class.java.name -> DeviceStoreImpl.getShared() as GiftStore
                BaseBeautyStore::class.java.name -> BaseBeautyStoreImpl.getShared() as GiftStore
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.getShared() as GiftStore
                LiveListStore::class.java.name -> LiveListStoreImpl.getShared() as GiftStore
                // Stores cached per live room
                else -> StoreLogger.getStoreWithLog(GiftStore::class.java, StringBuilder("getStore "), " roomID is empty", storeFactory.getLog(), storeFactory).let { liveStores ->
                    liveStores[liveID].let { stores ->
                        stores ?: ConcurrentHashMap<String, Any>().let { newStores ->
                            liveStores.putIfAbsent(liveID, newStores) ?: newStores
                        }
                    }.let { stores ->
                        stores as MutableMap<String, Any>
                        // The room map comes from liveStores, or is a new ConcurrentHashMap added
                        // with putIfAbsent. If two callers race, the loser takes the winner's map.
                        // The key computed here names the GiftStore entry in that map.
                        ClassNameUtil.getClassName(stores, GiftStore::class.java, "getName(...)").let { key ->
                            stores[key].let {
                                // A cached instance is reused, and only a missing key leads to
                                // construction. For example, the first create("A") builds
                                // GiftStoreImpl("A"), a later create("A") returns that same
                                // object, and create("B") builds a separate one.
                                it ?: when (GiftStore::class.java.name) {
                                    BarrageStore::class.java.name -> BarrageStoreImpl(liveID)
                                    LikeStore::class.java.name -> LikeStoreImpl(liveID)
                                    LiveSummaryStore::class.java.name -> LiveSummaryStoreImpl(liveID)
                                    LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveID)
                                    // This is the branch taken for this class; the new
                                    // implementation is bound to liveID.
                                    GiftStore::class.java.name -> GiftStoreImpl(liveID)
                                    LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveID)
                                    CoHostStore::class.java.name -> CoHostStoreImpl(liveID)
                                    CoGuestStore::class.java.name -> CoGuestStoreImpl(liveID)
                                    BattleStore::class.java.name -> BattleStoreImpl(liveID)
                                    AITranscriberStore::class.java.name -> AITranscriberStoreImpl(liveID)
                                    MusicStore::class.java.name -> MusicStoreImpl(liveID)
                                    RoomParticipantStore::class.java.name -> RoomParticipantStoreImpl(liveID)
                                    else -> throw Exception(ClassNameFormatter.appendClassName(GiftStore::class.java, StringBuilder("Type "), " is not supported"))
                                }.also {
                                    // This runs for both cached and newly built instances. A
                                    // cached entry is rewritten with the same object, and a new
                                    // one becomes visible to later create calls for this liveID.
                                    stores[key] = it
                                }
                            }
                        }
                    } as GiftStore
                }
            }
        }
    }
}
