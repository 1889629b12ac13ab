// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar): sets the status and navigation
// bar colours, the dark status-bar text and the title-bar padding on the activity's window, and
// reports the soft keyboard. Each member says which call of the library it is.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** One bar per activity or fragment, so a later with(this) keeps what an earlier chain set. */
    private static final Map<Object, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private int navigationBarColor = Color.BLACK;
    private boolean darkFont;
    private boolean fitsSystemWindows;
    private View titleBar;
    private boolean titleBarPadded;
    private boolean keyboardEnable;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;
    private boolean keyboardShown;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    private static ImmersionBar of(Object owner, Activity activity) {
        ImmersionBar bar = BARS.get(owner);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(owner, bar);
        }
        return bar;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** with(activity): the bar of the activity (a context is followed to its activity). */
    public static ImmersionBar with(Context activity) {
        Activity a = activityOf(activity);
        return of(a, a);
    }

    /** with(fragment): the bar of the fragment, on its activity's window. */
    public static ImmersionBar with(Fragment fragment) {
        return of(fragment, fragment.requireActivity());
    }

    /**
     * statusBarDarkFont(isDarkFont, statusAlpha): dark status-bar text. The alpha darkens the bar
     * only on systems that can't draw dark text (before Android 6), so it has no use here.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.darkFont = isDarkFont;
        return this;
    }

    /** fitsSystemWindows(true): the content keeps clear of the status bar (used with a bar colour). */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /** statusBarColor(colorRes): the status bar's colour from a colour resource. */
    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** statusBarColorInt(color): the status bar's colour as a colour value (Color.BLACK). */
    public ImmersionBar statusBarColorInt(int color) {
        this.statusBarColor = color;
        return this;
    }

    /** transparentStatusBar(): a see-through status bar over the content. */
    public ImmersionBar transparentStatusBar() {
        this.statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** navigationBarColor(colorRes): the navigation bar's colour from a colour resource. */
    public ImmersionBar navigationBarColor(int colorRes) {
        this.navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** navigationBarWithKitkatEnable(enable): Android 4.4 only, nothing to do on newer systems. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    /** titleBar(view): the toolbar gets the status bar's height as top padding, so it sits below it. */
    public ImmersionBar titleBar(View view) {
        if (titleBar != view) {
            titleBarPadded = false;
        }
        this.titleBar = view;
        return this;
    }

    /** keyboardEnable(enable): watch the soft keyboard (and tell the keyboard listener). */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /** setOnKeyboardListener(listener): told when the keyboard opens or closes. */
    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        this.keyboardListener = listener;
        return this;
    }

    /** init(): applies the settings to the window. */
    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (!fitsSystemWindows) {
            // the content is laid out under the status bar, as the library does
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        if (titleBar != null && !titleBarPadded) {
            int h = statusBarHeight(activity);
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + h,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += h;
                titleBar.setLayoutParams(lp);
            }
            titleBarPadded = true;
        }
        // The keyboard is only watched here, and its state goes to the listener; the library's
        // keyboardEnable also pads the content by the keyboard's height so input fields stay above
        // it, which this stub never does.
        if ((keyboardEnable || keyboardListener != null) && keyboardWatcher == null) {
            watchKeyboard(decor);
        }
    }

    private void watchKeyboard(final View decor) {
        keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int covered = decor.getRootView().getHeight() - visible.bottom;
                // more than a fifth of the window hidden: the keyboard is up
                boolean shown = covered > decor.getRootView().getHeight() / 5;
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardChange(shown, shown ? covered : 0);
                    }
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
