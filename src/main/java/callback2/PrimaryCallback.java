package callback2;

/**
 * Callback with two notifications, each passing a view id and a string.
 */
public interface PrimaryCallback {

    void notifyPrimary(int viewId, String value);

    void notifySecondary(int viewId, String value);
}
