/*
 * Adapts java.time.Duration values to the millisecond-based kotlinx.coroutines timing calls. Every
 * public method first clamps its Duration with toMillisSaturated, then delegates to the matching
 * library call: select timeout, withTimeout, withTimeoutOrNull, delay, sample or debounce. The
 * suspending methods take the caller's Continuation and return the library's result unchanged.
 */
package app.coroutines;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.selects.SelectBuilder;
import kotlinx.coroutines.selects.OnTimeoutKt;
import kotlinx.coroutines.FlowPreview;

/**
 * Description: 协程相关
 */
public final class DurationExtKt {
    /**
     * 换算成毫秒：非正数为 0，不超过 1 毫秒按 1 毫秒，超出 long 范围时取 Long.MAX_VALUE
     */
    private static final long toMillisSaturated(Duration $this$toMillisSaturated) {
        // compareTo treats zero like a negative value, so Duration.ofSeconds(-5) and Duration.ZERO
        // both give 0.
        if ($this$toMillisSaturated.compareTo(Duration.ZERO) <= 0) {
            return 0L;
        } else if ($this$toMillisSaturated.compareTo(ChronoUnit.MILLIS.getDuration()) <= 0) {
            // Reached for positive durations up to one millisecond, such as 500 microseconds,
            // which toMillis would truncate to 0.
            return 1L;
        } else {
            // 9223372036854775 seconds plus 807000000 nanoseconds is exactly Long.MAX_VALUE
            // milliseconds, so only smaller durations reach toMillis, which would otherwise throw
            // ArithmeticException; toMillis truncates, so 1.9 ms gives 1.
            return $this$toMillisSaturated.getSeconds() < 9223372036854775L || $this$toMillisSaturated.getSeconds() == 9223372036854775L && $this$toMillisSaturated.getNano() < 807000000 ? $this$toMillisSaturated.toMillis() : Long.MAX_VALUE;
        }
    }

    /**
     * Registers block as the select clause that runs when no other clause is chosen within the
     * clamped time.
     */
    public static final <R> void selectWithTimeout(@NotNull SelectBuilder<? super R> $this$selectWithTimeout, @NotNull Duration timeoutMillis, @NotNull Function1<? super Continuation<? super R>, ? extends Object> block) {
        OnTimeoutKt.onTimeout($this$selectWithTimeout, toMillisSaturated(timeoutMillis), block);
    }

    /**
     * Throws TimeoutCancellationException when time runs out, whereas withTimeoutOrNull below
     * returns null instead.
     */
    @Nullable
    public static final <T> Object withTimeout(@NotNull Duration timeoutMillis, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> $completion) {
        // Passes the clamped millisecond value with the block and continuation to TimeoutKt.withTimeout.
        return TimeoutKt.withTimeout(toMillisSaturated(timeoutMillis), block, $completion);
    }

    @Nullable
    public static final <T> Object withTimeoutOrNull(@NotNull Duration timeoutMillis, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> $completion) {
        // Passes the clamped millisecond value with the block and continuation to TimeoutKt.withTimeoutOrNull.
        return TimeoutKt.withTimeoutOrNull(toMillisSaturated(timeoutMillis), block, $completion);
    }

    @Nullable
    public static final Object delayFor(@NotNull Duration $this$delayFor, @NotNull Continuation<? super Unit> $completion) {
        Object result = DelayKt.delay(toMillisSaturated($this$delayFor), $completion);
        // delay suspends or returns at once, for example on a clamped 0, and Unit is returned in
        // the latter case.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @FlowPreview
    @NotNull
    public static final <T> Flow<T> sampleFlow(@NotNull Flow<? extends T> $this$sampleFlow, @NotNull Duration duration) {
        // sample requires a positive period, so a duration clamped to 0 makes this throw
        // IllegalArgumentException.
        return FlowKt.sample($this$sampleFlow, toMillisSaturated(duration));
    }

    @FlowPreview
    @NotNull
    public static final <T> Flow<T> debounceFlow(@NotNull Flow<? extends T> $this$debounceFlow, @NotNull Duration duration) {
        // A duration clamped to 0 makes debounce return the flow unchanged.
        return FlowKt.debounce($this$debounceFlow, toMillisSaturated(duration));
    }
}
