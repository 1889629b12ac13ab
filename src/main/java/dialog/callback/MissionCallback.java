/*
 * Callback that receives the share platform type picked in a ShareDialog.
 */
package dialog.callback;

import solrato.view.dialog.ShareDialog;

public interface MissionCallback {
    /**
     * 我的任务分享回调
     */
    void onSharePlatformSelected(ShareDialog.SharePlatformType shareType);
}
