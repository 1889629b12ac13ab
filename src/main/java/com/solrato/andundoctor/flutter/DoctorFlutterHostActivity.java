/*
 * Flutter activity that runs on a pre-warmed engine looked up by ENGINE_ID instead of creating its
 * own, and keeps itself in ActivityStack from onCreate until onDestroy.
 */
package com.solrato.andundoctor.flutter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrato.andundoctor.base.ActivityStack;

import io.flutter.embedding.android.FlutterActivity;

/**
 * Flutter 首页宿主：显示 DoctorFlutterEngineCache 预热好的缓存引擎（ENGINE_ID）。
 * 打开期间在 ActivityStack 中，供被踢下线时关闭、返回键判断使用。
 */
public class DoctorFlutterHostActivity extends FlutterActivity {

  public static Intent createStartIntent(Context context) {
    return new Intent(context, DoctorFlutterHostActivity.class);
  }

  /**
   * Tells FlutterActivity to attach the cached engine with this id, so that engine has to be in
   * the cache before the activity starts.
   */
  @Override
  public String getCachedEngineId() {
    return DoctorFlutterEngineCache.ENGINE_ID;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityStack.addActivity(this);
  }

  @Override
  protected void onDestroy() {
    // Removed before super.onDestroy so the stack no longer lists the page while it is torn down.
    ActivityStack.removeActivity(this);
    super.onDestroy();
  }
}
