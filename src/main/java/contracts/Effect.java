package contracts;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

/**
 * 契约效果的基础接口
 */
@ContractMarker
@ContractsDsl
@SinceKotlin(version = "1.3")
public interface Effect {
}
