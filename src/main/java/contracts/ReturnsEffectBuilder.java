package contracts;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

/**
 * returns 返回的效果
 */
@ContractMarker
@ContractsDsl
@SinceKotlin(version = "1.3")
public interface ReturnsEffectBuilder extends EffectBuilder {
}
