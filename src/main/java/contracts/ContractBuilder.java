package contracts;

import annotations.NonNull2;
import annotations.Nullable2;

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
    /**
     * Contract builder; each returns variant gives an effect that can be narrowed further with
     * implies.
     */
    @NonNull2
    @ContractsDsl
    public abstract ReturnsEffectBuilder returns();

    @NonNull2
    @ContractsDsl
    public abstract ReturnsEffectBuilder returns(@Nullable2 Object value);

    @NonNull2
    @ContractsDsl
    public abstract ReturnsNotNullEffectBuilder returnsNotNull();

    @NonNull2
    @ContractsDsl
    public abstract <R> CallsInPlaceEffect callsInPlace(@NonNull2 Function<? extends R> lambda, @NonNull2 InvocationKind kind);

    /**
     * Helper that fills in the default argument of callsInPlace.
     */
    final class Defaults {

        /**
         * 带默认参数的 callsInPlace 调用，未传 kind 时取 UNKNOWN
         */
        public static CallsInPlaceEffect callsInPlace(final ContractBuilder contractBuilder, final Function lambda
            , InvocationKind invocationKind, int i, final Object obj) {
            // Bit 2 of the mask marks kind as omitted, so it defaults to UNKNOWN.
            if ((i & 2) != 0) {
                invocationKind = InvocationKind.UNKNOWN;
            }
            // Any non-null obj throws, so only a null obj leads to the delegated call.
            if (obj == null) {
                return contractBuilder.callsInPlace(lambda, invocationKind);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: " +
                "callsInPlace");
        }
    }
}
