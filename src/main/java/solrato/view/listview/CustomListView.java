/*
 * Lets a ListView show all its rows at once when placed inside a scrolling parent, by measuring
 * its height with a very large upper bound.
 */
package solrato.view.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Scrolllview里嵌套ListView—重写onMeasure方法
 */

public class CustomListView extends ListView {
    public CustomListView(Context context) {
        super(context);
        // Only this constructor sets the translucent background; views inflated from XML keep
        // their own.
        setBackgroundColor(Color.argb(100, 0, 55, 55));//设置透明
    }

    /**
     * 重写该方法，达到使ListView适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge bound lets ListView measure every row; the value is shifted right by
        // 2 because the top two bits of a MeasureSpec hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
