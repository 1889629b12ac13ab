/*
 * Adapts an IM SDK V2TIMCallback to a TUICommonDefine.Callback, forwarding onError with its code
 * and message and forwarding onSuccess unchanged. A null callback turns both into no-ops, and no
 * other state is touched.
 */
package call.notify;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.TUICommonDefine;

public class CommonCallbackAdapter implements V2TIMCallback {
    final public TUICommonDefine.Callback callback;

    public CommonCallbackAdapter(CallManager manager, TUICommonDefine.Callback callback) {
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
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
