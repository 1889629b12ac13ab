// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions): the answer to a request.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all were granted; all is true when every asked permission is granted. */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /** Some were refused; never is true when one is refused for good (Android asks no more). */
    default void onDenied(@NonNull List<String> permissions, boolean never) {
    }
}
