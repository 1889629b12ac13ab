/*
 * Opens the Flutter host page only after preloading the engine, since the host looks the engine up
 * by id when it starts.
 */
package com.solrato.andundoctor.flutter;

import android.content.Context;

/**
 * 打开 Flutter 页面：不论医生 tag，都进入缓存引擎的 Flutter 宿主页。
 */
public final class FlutterLauncher {

  private FlutterLauncher() {}

  public static void open(Context context) {
    // 打开宿主页之前先确保引擎已预热。
    DoctorFlutterEngineCache.preload(context);
    context.startActivity(DoctorFlutterHostActivity.createStartIntent(context));
  }
}
