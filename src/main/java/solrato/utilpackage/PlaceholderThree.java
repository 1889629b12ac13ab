/*
 * Declares an empty final class, holding no fields or methods.
 */
package solrato.utilpackage;

final public class PlaceholderThree {
}
