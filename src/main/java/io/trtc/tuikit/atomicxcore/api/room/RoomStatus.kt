/*
 * Pairs each room status with an integer code and parses codes back.
 */
package io.trtc.tuikit.atomicxcore.api.room

import kotlin.jvm.JvmStatic

enum class RoomStatus(val value: Int) {
  SCHEDULED(1),
  RUNNING(2);

  companion object {
    private val valueMap = values().associateBy { it.value }

    @JvmStatic
    fun parse(value: Int): RoomStatus {
      // Unknown codes such as 3 become SCHEDULED.
      return valueMap[value] ?: SCHEDULED
    }
  }
}
