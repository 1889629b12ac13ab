/*
 * Receives the outcome of a request as its request code and a success flag.
 */
package app.listener;

public interface ResultListener {
    void onResult(int requestCode, boolean success);
}
