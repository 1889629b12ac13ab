/*
 * Receives the launch model's three results, version info, banner data and a loaded icon Drawable,
 * each through its own method.
 */
package app.callback;

import android.graphics.drawable.Drawable;

import solrato.mvp_entitybean.launch.BannerCallbackBean;
import solrato.mvp_entitybean.launch.VersionInfoCallbackBean;

/**
 * 启动页数据层（LaunchModel）回调给P层的结果
 */
public interface LaunchCallback {

    void onVersionInfo(VersionInfoCallbackBean versionInfoCallbackBean);

    void onBannerLoaded(BannerCallbackBean bannerCallbackBean);

    void onIconLoaded(Drawable drawable);
}
