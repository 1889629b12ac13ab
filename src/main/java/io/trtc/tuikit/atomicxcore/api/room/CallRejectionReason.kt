package io.trtc.tuikit.atomicxcore.api.room

import kotlin.jvm.JvmStatic

/**
 * Reason why the callee rejected the call.
 */
enum class CallRejectionReason(val value: Int) {

    /** Callee rejected the call. */
    REJECTED(0),

    /** Callee is in another room. */
    IN_OTHER_ROOM(1);

    companion object {
        /**
         * Built once from all entries, so lookup by wire value is a map hit instead of a scan of
         * values().
         */
        private val valueMap = values().associateBy { it.value }

        // Unknown values fall back to REJECTED.
        @JvmStatic
        fun parse(value: Int): CallRejectionReason =
            valueMap[value] ?: REJECTED
    }
}
