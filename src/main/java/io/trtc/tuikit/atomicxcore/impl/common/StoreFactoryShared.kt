package io.trtc.tuikit.atomicxcore.impl.common

/**
 * Single shared [StoreFactory], created lazily on first use.
 */
internal val StoreFactoryShared: StoreFactory by lazy {
    // The lazy delegate is synchronized by default, so concurrent first callers still share one
    // instance.
    StoreFactory()
}
