/*
 * Pre-warms one shared FlutterEngine and stores it in FlutterEngineCache under ENGINE_ID so a
 * Flutter screen can reuse it. warmUp claims the job under lock and starts FlutterLoader
 * initialization without blocking. When loading finishes, the callback runs on the main looper and
 * calls startEngine. startEngine builds the engine, registers plugins, runs the default Dart
 * entrypoint and only then caches it. The two flags, guarded by lock, stop duplicate warm-ups, and
 * destroy removes the cached engine and clears both flags.
 */
package com.solrato.andundoctor.flutter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugins.GeneratedPluginRegistrant;

import solrato.log.TraceLog;

/**
 * 医生端 FlutterEngine 预热缓存：预热后放入 FlutterEngineCache，打开 Flutter 页时复用。
 */
public final class DoctorFlutterEngineCache {

  private DoctorFlutterEngineCache() {}

  /** FlutterEngineCache 中的缓存 Key。 */
  public static final String ENGINE_ID = "doctor_flutter_engine";

  /**
   * Main-looper Handler passed to the loader, so the completion callback and engine construction
   * run on the main thread.
   */
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());
  private static final Object lock = new Object();
  /**
   * Set when a warm-up is claimed. It is cleared only on failure or by destroy; after success the
   * cached-engine check blocks repeats instead.
   */
  private static boolean preloading = false;
  /**
   * True only while a warm-up is in flight. It is cleared on loader failure or in startEngine's
   * finally block.
   */
  private static boolean warmingUp = false;

  /**
   * Unlocked fast path; warmUp repeats the cache check under lock.
   */
  public static void preload(Context context) {
    if (isEngineCached()) {
      return;
    }
    warmUp(context);
  }

  /** 返回已缓存的引擎，尚未预热完成时为 null。 */
  @Nullable
  public static FlutterEngine getEngine() {
    return FlutterEngineCache.getInstance().get(ENGINE_ID);
  }

  public static boolean isEngineCached() {
    return FlutterEngineCache.getInstance().get(ENGINE_ID) != null;
  }

  public static boolean isWarmingUp() {
    synchronized (lock) {
      return warmingUp;
    }
  }

  public static void warmUp(Context context) {
    if (context == null) {
      return;
    }
    // The application context is kept because it outlives the async callback, so no Activity is
    // held.
    final Context appContext = context.getApplicationContext();
    // Check and claim happen in one locked step, so a second concurrent caller sees preloading
    // true and returns.
    synchronized (lock) {
      if (isEngineCached()) {
        TraceLog.debug("DoctorFlutterEngine 已有缓存，跳过预热");
        return;
      }
      if (preloading) {
        TraceLog.debug("DoctorFlutterEngine 预热进行中，跳过重复请求");
        return;
      }
      preloading = true;
      warmingUp = true;
    }
    TraceLog.debug("DoctorFlutterEngine 开始预热（FlutterLoader）");
    final long start = SystemClock.elapsedRealtime();
    try {
      FlutterLoader loader = FlutterInjector.instance().flutterLoader();
      // startInitialization must run before ensureInitializationCompleteAsync; skipping it when
      // already initialized avoids a second start.
      if (!loader.initialized()) {
        loader.startInitialization(appContext);
      }
      // A null args array adds no extra Dart VM arguments.
      loader.ensureInitializationCompleteAsync(
          appContext,
          null,
          mainHandler,
          () -> startEngineAfterLoad(appContext, start));
    } catch (Throwable error) {
      TraceLog.error("DoctorFlutterEngine FlutterLoader 预热失败：" + error);
      // Both flags are reset so a later warmUp call can retry.
      synchronized (lock) {
        warmingUp = false;
        preloading = false;
      }
    }
  }

  /**
   * FlutterLoader 初始化完成后的回调，经主线程 Handler 触发。
   */
  private static void startEngineAfterLoad(Context appContext, long start) {
    startEngine(appContext, start);
  }

  private static void startEngine(Context appContext, long start) {
    synchronized (lock) {
      // If an engine is already cached, keep it and only clear the in-flight flag.
      if (isEngineCached()) {
        warmingUp = false;
        return;
      }
    }
    try {
      TraceLog.debug("DoctorFlutterEngine 创建 FlutterEngine + 执行 entrypoint");
      FlutterEngine flutterEngine = new FlutterEngine(appContext);
      GeneratedPluginRegistrant.registerWith(flutterEngine);
      flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
      // The engine is cached last, so getEngine never returns an engine whose plugins or
      // entrypoint are not set up.
      FlutterEngineCache.getInstance().put(ENGINE_ID, flutterEngine);
      TraceLog.debug("DoctorFlutterEngine 预热完成 costMs=" + (SystemClock.elapsedRealtime() - start));
    } catch (Throwable error) {
      TraceLog.error("" + error);
      synchronized (lock) {
        // Clearing preloading lets the next warmUp retry; warmingUp is cleared in finally.
        preloading = false;
      }
    } finally {
      synchronized (lock) {
        warmingUp = false;
      }
    }
  }

  public static void destroy() {
    synchronized (lock) {
      // Holding lock here keeps a warm-up from being claimed while teardown runs.
      FlutterEngine engine = FlutterEngineCache.getInstance().get(ENGINE_ID);
      if (engine != null) {
        // The engine is removed before destroy, so getEngine returns null even if destroy throws.
        FlutterEngineCache.getInstance().remove(ENGINE_ID);
        try {
          engine.destroy();
          TraceLog.debug("DoctorFlutterEngine 已销毁缓存引擎");
        } catch (Throwable error) {
          TraceLog.error("DoctorFlutterEngine 销毁失败：" + error);
        }
      }
      preloading = false;
      warmingUp = false;
    }
  }
}
