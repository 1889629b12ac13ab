/*
 * Receives the inflated custom picker layout so the caller can bind its views.
 */
package listener;

import android.view.View;

/**
 * 选择器使用自定义布局时，布局加载后交给调用方绑定
 */
public interface PickerItemListener {
    void customLayout(View v);
}
