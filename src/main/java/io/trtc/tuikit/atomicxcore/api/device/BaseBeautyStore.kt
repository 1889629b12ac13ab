package io.trtc.tuikit.atomicxcore.api.device

import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory

/**
 * Basic Beauty Store
 *
 * Provides basic beauty controls: smoothing, whitening and ruddiness levels,
 * and resetting them.
 *
 * Global singleton via [shared].
 *
 */
abstract class BaseBeautyStore {

    /**
     * Singleton instance of the basic beauty Store.
     */
    companion object {
        /**
         * Looks the instance up in the shared StoreFactory, so every caller gets the same store;
         * the lookup may throw, which Java callers must handle.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun shared(): BaseBeautyStore {
            return StoreFactory.shared.getStore<BaseBeautyStore>()
        }
    }

    /**
     * Basic Beauty State
     *
     * Current basic beauty parameters.
     *
    */
    abstract val baseBeautyState: BaseBeautyState

    /**
     * Returns the smoothing, whitening and ruddiness levels to their defaults.
     */
    abstract fun reset()

    /**
     * Callers see the new level through baseBeautyState.
     */
    abstract fun setSmoothLevel(smoothLevel: Float)
    abstract fun setWhitenessLevel(whitenessLevel: Float)
    abstract fun setRuddyLevel(ruddyLevel: Float)
}
