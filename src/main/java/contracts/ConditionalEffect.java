package contracts;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

/**
 * implies 返回的条件效果
 */
@ContractMarker
@ContractsDsl
@SinceKotlin(version = "1.3")
public interface ConditionalEffect extends Effect {
}
