/*
 * Declares an empty final class that has no fields or methods.
 */
package solrato.utilpackage;

public final class PlaceholderOne {
}
