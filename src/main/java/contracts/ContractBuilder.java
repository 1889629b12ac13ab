/*
 * Declares the Kotlin-contract DSL builder whose returns, returnsNotNull and callsInPlace methods
 * produce this package's effect types. It also holds a static helper standing in for a
 * callsInPlace call whose kind argument was left out.
 */
package contracts;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Function;
import kotlin.SinceKotlin;
import kotlin.contracts.InvocationKind;
import kotlin.internal.ContractsDsl;

/**
 * 用于描述函数契约效果的构建器
 */
@ContractMarker
@ContractsDsl
@SinceKotlin(version = "1.3")
public interface ContractBuilder {
    @NotNull
    @ContractsDsl
    public abstract ReturnsEffectBuilder returns();

    @NotNull
    @ContractsDsl
    public abstract ReturnsEffectBuilder returns(@Nullable Object value);

    @NotNull
    @ContractsDsl
    public abstract ReturnsNotNullEffectBuilder returnsNotNull();

    @NotNull
    @ContractsDsl
    public abstract <R> CallsInPlaceEffect callsInPlace(@NotNull Function<? extends R> lambda, @NotNull InvocationKind kind);

    final class Defaults {

        /**
         * 带默认参数的 callsInPlace 调用，未传 kind 时取 UNKNOWN
         */
        public static CallsInPlaceEffect callsInPlace(final ContractBuilder contractBuilder, final Function lambda
            , InvocationKind invocationKind, int i, final Object obj) {
            // Bit 2 of the mask marks kind as omitted: i = 2 or 3 replaces it with UNKNOWN, while
            // i = 0 keeps the kind passed in.
            if ((i & 2) != 0) {
                invocationKind = InvocationKind.UNKNOWN;
            }
            if (obj == null) {
                return contractBuilder.callsInPlace(lambda, invocationKind);
            }
            // A non-null obj marks a super call with default arguments, which is rejected rather
            // than forwarded.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: " +
                "callsInPlace");
        }
    }
}
