/*
 * Converts integer receive-setting codes to constants through a map built once from every
 * constant's value; any code outside 0 to 4, such as 7, falls back to RECEIVE.
 */
package io.trtc.tuikit.atomicxcore.api.conversation

enum class ReceiveMessageOption(val value: Int) {
    RECEIVE(0),
    NOT_RECEIVE(1),
    NOT_NOTIFY(2),
    NOT_NOTIFY_EXCEPT_MENTION(3),
    NOT_RECEIVE_EXCEPT_MENTION(4);

    companion object {
        private val valueMap: Map<Int, ReceiveMessageOption> = values().associateBy { it.value }

        @JvmStatic
        internal fun parse(value: Int): ReceiveMessageOption = valueMap[value] ?: RECEIVE
    }
}
