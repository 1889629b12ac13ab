/*
 * Pairs each entry with an integer code (1, 2 or 3) and turns a code back into its entry through a
 * lookup map built from entries.
 */
package io.trtc.tuikit.atomicxcore.api.contact

enum class FriendApplicationType(val value: Int) {
    RECEIVED(1),
    SENT(2),
    BOTH(3);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        // Unknown values fall back to RECEIVED.
        @JvmStatic
        internal fun parse(value: Int): FriendApplicationType {
            return valueMap[value] ?: RECEIVED
        }
    }
}
