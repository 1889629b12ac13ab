package launchview;

import android.graphics.drawable.Drawable;

import solrato.mvp_entitybean.launch.VersionInfoCallbackBean;

/**
 * 启动页MVP-V层（LaunchActivity）
 */
public interface ConversationCallback {

    /**
     * 版本信息：code 非200时 data 为 null
     */
    void showVersionInfo(int code, String msg, VersionInfoCallbackBean.DataBean data);

    /**
     * 刷新图（生日祝福等）
     */
    void showRefreshImage(String imageUrl);

    /**
     * 启动Banner图；获取失败时为 null
     */
    void showLaunchImage(Drawable drawable);
}
