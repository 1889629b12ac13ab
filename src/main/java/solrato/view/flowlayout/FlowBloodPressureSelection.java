/*
 * A tag flow layout tied to a FlowBloodPressureAdapter. setAdapter links both sides, and each tag
 * added by addTextView forwards its click and long-click to the adapter's bind and select
 * listeners with the tag's text and current position. Measured height and line count are passed
 * back to the adapter.
 */
package solrato.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 血压（病症分类）标签流式布局，与 FlowBloodPressureAdapter 一起用
 */
public class FlowBloodPressureSelection extends TagFlowLayout {
    private FlowBloodPressureAdapter adapter;

    public FlowBloodPressureSelection(Context context) {
        super(context);
    }

    public FlowBloodPressureSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowBloodPressureAdapter adapter) {
        this.adapter = adapter;
        // The adapter keeps a back-reference to this view; a null adapter fails here after the
        // field has already been assigned.
        adapter.setSelectionView(this);
    }

    public void addTextView(String text, boolean selected, int index) {
        TextView view = newTag(text, selected, index);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.getBindListener() != null) {
                    // The position is read from the view's tag when the click happens, so it
                    // reflects any renumbering done by removeTagView since the tag was created.
                    adapter.getBindListener().bindItem(adapter, (TextView) v, ((TextView) v).getText().toString(), (Integer) v.getTag());
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long-click is consumed only when a select listener exists; returning false
                // lets the normal click still fire.
                if (adapter != null && adapter.getSelectListener() != null) {
                    adapter.getSelectListener().onSelect(adapter, (TextView) v, ((TextView) v).getText().toString(), (Integer) v.getTag());
                    return true;
                }
                return false;
            }
        });
        addView(view);
    }

    @Override
    protected void onSizeMeasured(int height, int lines) {
        if (adapter != null) {
            // This runs only for UNSPECIFIED height measures, as decided in
            // TagFlowLayout.onMeasure.
            adapter.setSize(height, lines);
        }
    }
}
