/*
 * Holds the NetworkInfo type so JSON can be parsed into that class.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.device.NetworkInfo

class NetworkInfoTypeToken : TypeToken<NetworkInfo>()
