package com.solrato.andundoctor.flutter;

import android.content.Context;
import android.content.Intent;

import com.solrato.andundoctor.mvp_view.activity.MainActivity;

import solrato.utilpackage.PreferenceUtil;

/**
 * 统一入口打开器。
 * 由 {@link #shouldUseFlutter()} 决定：
 * - 为 true 时进入 Flutter 宿主页；
 * - 为 false 时进入原生 MainActivity。
 */
public final class DoctorFlutterLauncher {

  private DoctorFlutterLauncher() {}

  public static void start(Context context) {
    launch(context, null);
  }

  public static void launch(Context context, Intent extras) {
    if (shouldUseFlutter()) {
      // 打开宿主页之前先开始预热引擎。
      DoctorFlutterEngineCache.preload(context);
      Intent intent = DoctorFlutterHostActivity.createStartIntent(context);
      context.startActivity(intent);
      return;
    }

    // 走原生入口，并带上传入的 extras。
    Intent intent = new Intent(context, MainActivity.class);
    if (extras != null) {
      intent.putExtras(extras);
    }
    context.startActivity(intent);
  }

  /**
   * Flutter 宿主开关：
   * 1. tag 为 3 或 4 时走原生入口。
   * 2. 其余情况走 Flutter 宿主页。
   */
  public static boolean shouldUseFlutter() {
    int userIdentity = PreferenceUtil.getDoctorInt("tag");
    return !(userIdentity == 3 || userIdentity == 4);
  }
}
