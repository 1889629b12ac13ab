package contracts;

import annotations.NonNull2;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

/**
 * 可附加条件的效果
 */
@ContractMarker
@ContractsDsl
@SinceKotlin(version = "1.3")
public interface EffectBuilder extends Effect {
    /**
     * Attaches a condition, giving an effect that applies only when the expression holds.
     */
    @ContractsDsl
    @ContractMarker
    @NonNull2
    ConditionalEffect implies(boolean booleanExpression);
}
