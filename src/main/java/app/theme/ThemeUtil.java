/*
 * Static lookup from a theme code to an animation resource id; only code 80 maps to one, and every
 * other code returns INVALID (-1).
 */
package app.theme;

import res.AppResources;

public class ThemeUtil {

    private static final int INVALID = -1;


    private ThemeUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static int selectThemeRes(int theme, boolean isThemeBlue) {
        // 80 is Gravity.BOTTOM
        switch (theme) {
            case 80:
                // True selects the bottom enter animation, false the bottom exit one.
                return isThemeBlue ? AppResources.AnimIds.enterBottom : AppResources.AnimIds.exitBottom;

            default:
                return INVALID;
        }
    }
}
