/*
 * Passes list and index to o_2.b0, that result to m0_2.j, and the resulting int together with
 * limit to n_2.u, then returns n_2.u's value.
 */
package io.trtc.tuikit.atomicxcore.impl.ai;

import java.util.List;

import kotlin.collections.m0_2;
import kotlin.collections.o_2;
import kotlin.ranges.n_2;

/**
 * 由列表与 index 经 Kotlin 库函数换算出整数，再按 limit 约束。
 */
public abstract class ListIndexHelper {

    public static int clampIndex(List<?> list, int index, int limit) {
        return n_2.u(m0_2.j(o_2.b0(list, index)), limit);
    }
}
