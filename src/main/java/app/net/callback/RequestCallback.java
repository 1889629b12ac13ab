/*
 * Request callbacks for start, string-list success, cancel, error and finish.
 */
package app.net.callback;

import java.util.List;

public interface RequestCallback {

    void onSuccess(List<String> result);

    void onStart();

    void onCancel();

    void onFinish();

    void onError();
}
