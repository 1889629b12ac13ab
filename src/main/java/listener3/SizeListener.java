/*
 * A single callback that reports a new width and height pair.
 */
package listener3;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
