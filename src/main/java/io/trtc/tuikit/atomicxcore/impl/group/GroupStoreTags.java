package io.trtc.tuikit.atomicxcore.impl.group;

/**
 * 群组 Store 相关的 TAG 常量统一定义处。
 */
public final class GroupStoreTags {

    /**
     * Tag name used for log output from the group store implementation.
     */
    private static final String groupStoreName = "GroupStoreImpl";
}
