/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime through a flag.
 */
package solrato.view.bgarefresh;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可禁止竖向滚动的 LinearLayoutManager（嵌在下拉刷新或滚动布局里的列表用）
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the base class must allow it, so a horizontal manager stays
        // non-scrollable vertically whatever the flag says.
        return isScrollEnabled && super.canScrollVertically();
    }
}
