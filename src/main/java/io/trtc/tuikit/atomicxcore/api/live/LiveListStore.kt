/*
 * Declares the operations for listing, starting, joining, updating, leaving and ending live
 * sessions, plus listener registration, metadata queries and an experimental JSON passthrough, and
 * hands out an instance through shared(). Completion handlers are nullable, so an operation can be
 * started without a callback. Calls that return live data use LiveInfoCompletionHandler,
 * StopLiveCompletionHandler or MetaDataCompletionHandler instead of the plain CompletionHandler.
 */
package io.trtc.tuikit.atomicxcore.api.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ExperimentalAPICallback
import io.trtc.tuikit.atomicxcore.api.ExperimentalEventCallback
import io.trtc.tuikit.atomicxcore.api.device.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.room.RoomStore
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory
import io.trtc.tuikit.atomicxcore.impl.device.AudioEffectStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.BaseBeautyStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.DeviceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveListStoreImpl
import io.trtc.tuikit.atomicxcore.impl.room.RoomStoreImpl
import gson.EngineHandle
import java.util.HashMap

abstract class LiveListStore {
  abstract val liveState: LiveListState

  abstract fun fetchLiveList(cursor: String?, count: Int, completion: CompletionHandler?)

  abstract fun addLiveListListener(listener: LiveListListener)

  /**
   * A listener is added and removed by passing the same LiveListListener instance to these two
   * methods.
   */
  abstract fun removeLiveListListener(listener: LiveListListener)

  abstract fun startLive(liveInfo: LiveInfo, completion: LiveInfoCompletionHandler?)

  abstract fun updateLiveInfo(
    liveInfo: LiveInfo,
    modifyFlagList: List<LiveInfo.ModifyFlag>,
    completion: CompletionHandler?
  )

  abstract fun updateLiveMetaData(metaData: HashMap<String, String>, completion: CompletionHandler?)

  abstract fun joinLive(liveID: String?, completion: LiveInfoCompletionHandler?)

  abstract fun leaveLive(completion: CompletionHandler?)

  abstract fun endLive(completion: StopLiveCompletionHandler?)

  abstract fun fetchLiveInfo(liveID: String, completion: LiveInfoCompletionHandler?)

  abstract fun queryMetaData(keys: List<String>, completion: MetaDataCompletionHandler?)

  abstract fun callExperimentalAPI(jsonStr: String, completion: ExperimentalAPICallback?)

  /**
   * unsubscribeExperimentalEvent takes an EngineHandle, so the value returned here should be kept
   * to cancel this subscription.
   */
  abstract fun subscribeExperimentalEvent(event: String, callback: ExperimentalEventCallback): EngineHandle

  abstract fun unsubscribeExperimentalEvent(token: EngineHandle)

  abstract fun reset()

  companion object {
    // Singleton stores come from their own implementations; any other type goes through the factory's store map.
    @JvmStatic
    @Throws(Exception::class)
    fun shared(): LiveListStore {
      val shared = StoreFactory.shared
      // The subject is this class's own name, so the LiveListStore branch is the one that matches,
      // and the result is LiveListStoreImpl.shared cast to LiveListStore. An `as` cast throws
      // ClassCastException if the instance is not a LiveListStore.
      return when (LiveListStore::class.java.name) {
        AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as LiveListStore
        BaseBeautyStore::class.java.name -> BaseBeautyStoreImpl.shared as LiveListStore
        DeviceStore::class.java.name -> DeviceStoreImpl.shared as LiveListStore
        RoomStore::class.java.name -> RoomStoreImpl.shared as LiveListStore
        LiveListStore::class.java.name -> LiveListStoreImpl.shared as LiveListStore
        else -> shared.getStore<LiveListStore>("")
      }
    }
  }
}
