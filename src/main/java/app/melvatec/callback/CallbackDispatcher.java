/*
 * Moves callback delivery onto the Android main thread. Each notify method wraps the call in a
 * Runnable and posts it to a Handler on the main Looper, so the call runs later from the main
 * message queue rather than on the calling thread. Each constructor sets one of the three callback
 * fields and leaves the other two null. ErrorRunnable, LoadingRunnable and PlayingRunnable read
 * playCallback from a dispatcher.
 */
package app.melvatec.callback;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tuikit.TUICommonDefine;

/**
 * 回调分发器，用于将回调切换到主线程执行
 */
public class CallbackDispatcher<T> {
    public TUICommonDefine.Callback callback;
    public TUICommonDefine.ValueCallback<T> valueCallback;
    public TUICommonDefine.PlayCallback playCallback;
    /**
     * Bound to the main Looper, so posted work runs on the main thread whichever thread calls a
     * notify method.
     */
    public Handler mainHandler  =  new   Handler(Looper.getMainLooper());

    // 设置回调对象的方法

    public CallbackDispatcher(TUICommonDefine.Callback callback) {

        this.callback = callback;

    }

    // 成功回调的方法
    public void notifySuccess() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The null check runs on the main thread when the Runnable executes, so the
                // field's value at that moment decides.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };
        mainHandler.post(runnable);
    }

    // 错误回调的方法
    public void notifyError(int errorCode, String errorMessage) {
       Runnable runnable = new Runnable() {
           @Override
           public void run() {
               if (callback != null) {
                   callback.onError(errorCode, errorMessage);
               }
               // An error reaches both callback and valueCallback, whichever of them are set.
               if (valueCallback != null) {
                   valueCallback.onError(errorCode, errorMessage);
               }
           }
       };
        mainHandler.post(runnable);
    }

    // 值回调的方法
    public void notifyValue(T value) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (valueCallback != null) {
                    valueCallback.onSuccess(value);
                }
            }
        };
        mainHandler.post(runnable);
    }

    public CallbackDispatcher(TUICommonDefine.ValueCallback valueCallback) {
        this.valueCallback = valueCallback;
    }




    public CallbackDispatcher(TUICommonDefine.PlayCallback playCallback) {
        this.playCallback = playCallback;
    }
}
