/*
 * Static helper that resolves a colour resource id to its colour int through ContextCompat.
 */
package solrato.view.utisl;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 资源读取
 */
public class ResUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
