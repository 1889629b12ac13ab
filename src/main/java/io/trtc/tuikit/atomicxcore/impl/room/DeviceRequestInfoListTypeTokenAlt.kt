/*
 * Holds the generic List<DeviceRequestInfo> type so JSON parsing can use it.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.room.DeviceRequestInfo

class DeviceRequestInfoListTypeTokenAlt : TypeToken<List<DeviceRequestInfo>>()
