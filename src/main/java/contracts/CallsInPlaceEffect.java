package contracts;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

/**
 * callsInPlace 返回的效果
 */
@ContractMarker
@ContractsDsl
@SinceKotlin(version = "1.3")
public interface CallsInPlaceEffect extends Effect {
}
