/*
 * Holds the Context and call observer notifier that multi-party call signalling needs; both are
 * fixed at construction and never reassigned.
 */
package app.call;

import android.content.Context;

import call.notify.CallObserverNotifier;

/**
 * 多人通话：发送信令所需的上下文与通话观察者通知
 */
public class ChatStoreManager {
    public final Context context;
    public final CallObserverNotifier notifier;

    public ChatStoreManager(Context context, CallObserverNotifier notifier) {
        this.context = context;
        this.notifier = notifier;
    }
}
