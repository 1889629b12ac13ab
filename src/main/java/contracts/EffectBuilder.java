/*
 * Effect that implies can narrow into a ConditionalEffect, which holds only when the given boolean
 * is true.
 */
package contracts;

import org.jetbrains.annotations.NotNull;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

/**
 * 可附加条件的效果
 */
@ContractMarker
@ContractsDsl
@SinceKotlin(version = "1.3")
public interface EffectBuilder extends Effect {
    @ContractsDsl
    @ContractMarker
    @NotNull
    ConditionalEffect implies(boolean booleanExpression);
}
