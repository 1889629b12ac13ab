/*
 * Adapts a V2TIMCallback to a TUICommonDefine.Callback. On success it first clears the manager's
 * status and statusData.
 */
package call.notify;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.TUICommonDefine;

public class ResettingCallbackAdapter implements V2TIMCallback {
    final public TUICommonDefine.Callback callback;
    final public CallManager              manager;

    public ResettingCallbackAdapter(CallManager manager, TUICommonDefine.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, String s) {
        if (callback != null) {
            callback.onError(errorCode, s);
        }
    }

    @Override
    public void onSuccess() {
        // The reset runs before the callback, so the callback already sees status 0; errors leave
        // the manager untouched.
        manager.status = 0;
        manager.statusData = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
