/*
 * A tag flow layout paired with a WesternMedicineFlowLayoutAdapter. setAdapter links the two, and
 * addTextView appends tags whose click and long-click call the adapter's item listeners with the
 * tag text and current position. Measured sizes are not reported.
 */
package solrato.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import solrato.mvp_entitybean.inquiry.PrescriptionCallBackBean;

/**
 * 西药标签流式布局，与 WesternMedicineFlowLayoutAdapter 一起用
 */
public class WesternMedicine extends TagFlowLayout {
    private WesternMedicineFlowLayoutAdapter adapter;

    public WesternMedicine(Context context) {
        super(context);
    }

    public WesternMedicine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WesternMedicineFlowLayoutAdapter adapter) {
        this.adapter = adapter;
        // This gives the adapter a back-reference so it can drive this layout's tags.
        adapter.setFlowLayout(this);
    }

    public void addTextView(String text, boolean selected, int index, List<PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX> list) {
        TextView view = newTag(text, selected, index);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.getItemClickListener() != null) {
                    // The index comes from the view's tag at click time, so it stays correct after
                    // earlier tags are removed through removeTagView.
                    adapter.getItemClickListener().onItemClick(adapter, (TextView) v, ((TextView) v).getText().toString(), (Integer) v.getTag());
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (adapter != null && adapter.getItemLongClickListener() != null) {
                    // The long-click is consumed only when a listener handles it; otherwise false
                    // lets the short click still happen.
                    adapter.getItemLongClickListener().onItemLongClick(adapter, (TextView) v, ((TextView) v).getText().toString(), (Integer) v.getTag());
                    return true;
                }
                return false;
            }
        });
        addView(view);
    }

    @Override
    protected void onSizeMeasured(int height, int lines) {
    }
}
