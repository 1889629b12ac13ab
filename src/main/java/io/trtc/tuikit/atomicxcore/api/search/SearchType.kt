/*
 * Pairs each search category with an integer code; parsing is module-internal.
 */
package io.trtc.tuikit.atomicxcore.api.search

import kotlin.jvm.JvmStatic

enum class SearchType(val value: Int) {
  FRIEND(0),
  GROUP(1),
  GROUP_MEMBER(2),
  MESSAGE(3);

  companion object {
    private val valueMap = entries.associateBy { it.value }
    @JvmStatic
    internal fun parse(value: Int): SearchType? {
      // Unknown codes such as 4 return null rather than a default.
      return valueMap[value]
    }
  }
}
