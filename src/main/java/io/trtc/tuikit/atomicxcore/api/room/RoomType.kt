/*
 * Pairs each room type with an integer code and parses codes back.
 */
package io.trtc.tuikit.atomicxcore.api.room

import kotlin.jvm.JvmStatic

enum class RoomType(val value: Int) {
  STANDARD(1),
  WEBINAR(2);

  companion object {
    private val valueMap = values().associateBy { it.value }

    @JvmStatic
    fun parse(value: Int): RoomType {
      // Unknown codes such as 0 become STANDARD.
      return valueMap[value] ?: STANDARD
    }
  }
}
