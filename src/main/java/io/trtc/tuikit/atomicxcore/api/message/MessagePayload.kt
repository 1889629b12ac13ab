package io.trtc.tuikit.atomicxcore.api.message

import android.os.Parcelable
import parcel.ParcelableMarker

/**
 * 消息载荷
 *
 * 具体类型见各子类：文本、图片、语音、视频、文件、表情、自定义、合并、流式、提示消息。
 */
@ParcelableMarker
sealed class MessagePayload : Parcelable
