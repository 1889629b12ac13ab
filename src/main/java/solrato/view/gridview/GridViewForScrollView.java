package solrato.view.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that measures itself at full content height, so it can sit inside a scrolling parent
 * and show every row instead of scrolling on its own.
 */
public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public GridViewForScrollView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        // Measure with a practically unbounded height so every row shows inside a scrolling parent
        int mExpandSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        // Only the height spec is replaced; the width spec from the parent is passed through
        // unchanged, so the columns still fit the given width.
        super.onMeasure(paramInt1, mExpandSpec);
    }
}
