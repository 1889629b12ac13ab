/*
 * Checks the result array from a permission request and succeeds only when the array is non-null,
 * non-empty and every entry equals PERMISSION_GRANTED.
 */
package solrato.utilpackage;

import android.content.pm.PackageManager;

/**
 * 权限申请结果判断
 */
public class PermissionUtil {

    /**
     * onRequestPermissionsResult 的结果是否全部通过（空数组算没通过）
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        // The first entry that is not granted ends the check, so {GRANTED, DENIED} returns false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
