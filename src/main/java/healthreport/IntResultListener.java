/*
 * Callback that receives a single int result.
 */
package healthreport;

public interface IntResultListener {
    void onResult(int num);
}
