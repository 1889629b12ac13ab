/*
 * Records the current call id from the call SDK without a compile-time dependency. It uses
 * reflection to find the engine and observer classes and creates the engine instance. It then
 * registers a dynamic proxy as the observer. Every observer callback reaches invokeObserver, which
 * stores the first String argument of four call events in activeCallId. Getters return trimmed
 * values, and empty text when nothing is stored.
 */
package com.solrato.andundoctor.flutter;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import solrato.log.TraceLog;

/**
 * 通过反射监听腾讯 TUICallEngine 的通话回调，记录当前通话 callId。
 */
public final class VideoCallIdBridge {
  private static final String TAG = "VideoCallIdBridge";

  /**
   * volatile because the observer callback writes these fields while getters read them from other
   * threads.
   */
  private static volatile String activeCallId = "";
  private static volatile String pendingCallId = "";
  /**
   * Set only after addObserver succeeds, so a missing class or a failed call leaves it false and a
   * later init retries.
   */
  private static final AtomicBoolean observerRegistered = new AtomicBoolean(false);

  private VideoCallIdBridge() {}

  public static void init(Context context) {
    if (context == null) {
      return;
    }
    // Class-level lock together with the flag check keeps two threads from both registering a
    // proxy.
    synchronized (VideoCallIdBridge.class) {
      registerObserver(context.getApplicationContext());
    }
  }

  public static String getActiveCallId() {
    // A null value maps to empty text; the debug log fires only when an id exists.
    String id = activeCallId == null ? "" : activeCallId.trim();
    if (!TextUtils.isEmpty(id)) {
      TraceLog.debug(TAG + " getActiveCallId -> " + id);
    }
    return id;
  }

  public static void clearCallIds() {
    activeCallId = "";
    pendingCallId = "";
  }

  public static String getPendingCallId() {
    return pendingCallId == null ? "" : pendingCallId.trim();
  }

  /** 同 {@link #init(Context)}。 */
  public static void install(Context context) {
    init(context);
  }

  /** 反射调用 TUICallEngine.addObserver 注册代理观察者；类不存在时跳过。 */
  private static void registerObserver(Context appContext) {
    if (observerRegistered.get()) {
      return;
    }
    try {
      Class<?> engineClass = Class.forName(
          "com.tencent.cloud.tuikit.engine.call.TUICallEngine");
      Class<?> observerClass = Class.forName(
          "com.tencent.cloud.tuikit.engine.call.TUICallObserver");
      Object engine = engineClass
          .getMethod("createInstance", Context.class)
          .invoke(null, appContext);
      if (engine == null) {
        TraceLog.error(TAG + " TUICallEngine.createInstance returned null");
        return;
      }
      // The proxy has no backing object; every interface call is handled by invokeObserver and
      // returns null.
      Object proxy = Proxy.newProxyInstance(
          observerClass.getClassLoader(),
          new Class<?>[] {observerClass},
          (p, method, args) -> invokeObserver(p, method, args));
      engineClass.getMethod("addObserver", observerClass).invoke(engine, proxy);
      observerRegistered.set(true);
      TraceLog.debug(TAG + " TUICallObserver registered (reflection)");
    } catch (ClassNotFoundException e) {
      // An absent SDK is logged at debug level only; the app keeps running without call ids.
      TraceLog.debug(TAG + " TUICallEngine not on classpath, skip observer");
    } catch (Throwable e) {
      TraceLog.error(TAG + " register observer failed: " + e);
    }
  }

  private static Object invokeObserver(Object proxy, Method method, Object[] args) throws Throwable {
    // Callbacks with no arguments carry no id and are ignored.
    if (method == null || args == null || args.length == 0) {
      return null;
    }
    String name = method.getName();
    if ("onCallReceived".equals(name)
        || "onCallBegin".equals(name)
        || "onCallNotConnected".equals(name)
        || "onCallEnd".equals(name)) {
      // Example: onCallBegin with first argument " abc " stores "abc". onCallEnd also overwrites
      // the id rather than clearing it.
      Object first = args[0];
      if (first instanceof String) {
        rememberCallId((String) first, name);
      }
    }
    return null;
  }

  private static void rememberCallId(String id, String source) {
    // An empty id leaves the previously remembered id unchanged.
    if (TextUtils.isEmpty(id)) {
      return;
    }
    activeCallId = id.trim();
    TraceLog.debug(TAG + " remember callId=" + activeCallId + " source=" + source);
  }
}
