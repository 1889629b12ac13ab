/*
 * Looks up a regex match group by its name.
 */
package regex

import kotlin.SinceKotlin
import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

/**
 * A collection that does not implement MatchNamedGroupCollection throws
 * UnsupportedOperationException instead of returning null.
 */
@SinceKotlin("1.2") 
public fun MatchGroupCollection.namedGroup(name: String): MatchGroup? = (this as? MatchNamedGroupCollection ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")).get(name)
