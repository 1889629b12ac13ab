/*
 * Binds a list of doubt history entries to RecyclerView rows, showing each entry's content and
 * creation time. The list is held by reference and read on each bind, and a null list counts as
 * zero rows.
 */
package solrato.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import resource.AppResources;
import solrato.mvp_entitybean.dallato.MissionListCallbackBean.DataBean.DoubtHistoryListBean;

/**
 * 质疑历史列表
 */
public class DoubtHistoryAdapter extends RecyclerView.Adapter<DoubtHistoryAdapter.DoubtHistoryViewHolder> {

    private List<DoubtHistoryListBean> items;
    private Context context;

    public DoubtHistoryAdapter(List<DoubtHistoryListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(DoubtHistoryViewHolder holder, int position) {

        DoubtHistoryListBean itemsBean = items.get(position);
        //设置子view的数据
        holder.contentText.setText(itemsBean.getContent());
        holder.timeText.setText(itemsBean.getCreateTime());
        // Hides the divider only at the last position, for example position 2 in a list of three.
        if (position == items.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public DoubtHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates against the parent with attachToRoot false, so the parent's layout params apply
        // and RecyclerView attaches the row itself.
        View headerBtnView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_doubt_history, parent, false);
        return new DoubtHistoryViewHolder(headerBtnView);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return null == items ? 0 : items.size();
    }


    /**
     * Looks up the three row views once per inflated row, so binding only sets their values.
     */
    class DoubtHistoryViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public TextView contentText, timeText;
        public ImageView dividerView;

        public DoubtHistoryViewHolder(View itemview) {
            super(itemview);
            this.rootView = itemview;
            contentText = (TextView) rootView.findViewById(AppResources.IdRes.doubt_item_content);
            timeText = (TextView)rootView.findViewById(AppResources.IdRes.doubt_item_time);
            dividerView = (ImageView) rootView.findViewById(AppResources.IdRes.doubt_item_divider);
        }

    }
}
