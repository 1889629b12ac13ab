/*
 * Binds a list of archive entries to item_laborator rows, showing each entry's name, count and a
 * status badge chosen by matching its id against the invited and uploaded id lists. Each bind
 * writes the entry, its position and an upload marker as tags on the row's lin_laboratory layout.
 * The adapter is also that layout's click listener: onClick reads the tags back and hands them to
 * the LaboratoryItemListener given at construction. The lists are kept as given and read at every
 * bind.
 */
package com.solrato.andundoctor.mvp_view.adapter.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.List;

import solrato.realm.bean.LaboratoryBean;

/*
  体验报告 listview 以及 gridview  item 适配器
 */
public class LaboratoryAdapter extends RecyclerView.Adapter<LaboratoryAdapter.LaboratoryViewHolder> implements View.OnClickListener {

    private Context context;
    private List<LaboratoryBean.DataBean.ArchivesboBean> archivesList;
    /**
     * Ids are held as strings and compared with Integer.toString(bean.getId()); invitedIds is
     * checked first, so an id in both lists shows the invited badge.
     */
    private List<String> invitedIds;
    private List<String> uploadedIds;
    private LaboratoryItemListener listener;

    public LaboratoryAdapter(Context context, List<LaboratoryBean.DataBean.ArchivesboBean> archivesList, List<String> invitedIds, List<String> uploadedIds,LaboratoryItemListener listener) {
        this.archivesList = archivesList;
        this.invitedIds = invitedIds;
        this.uploadedIds = uploadedIds;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LaboratoryViewHolder holder, int position) {
        // onClick gets its data only from these tags, so each bind rewrites them for the entry a
        // reused holder now shows; the position tag is the position at bind time.
        holder.laboratoryLayout.setTag(R.id.user_nearbyitem_rel, archivesList.get(position));
        holder.laboratoryLayout.setTag(R.id.user_nearbyitem_pos, position);
        LaboratoryBean.DataBean.ArchivesboBean bean = archivesList.get(position);
        holder.nameView.setText(bean.getName());
        // Appending an empty string turns the count into text, e.g. 12 becomes "12", so setText
        // does not treat the int as a resource id.
        holder.numberView.setText(bean.getCount() + "");
        // The last row's divider is made INVISIBLE, which keeps its space; every other row resets
        // it to VISIBLE because holders are reused.
        if (position == archivesList.size() - 1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // The outer check lets either list alone enable badges, so the inner contains calls
        // check each list for null before using it.
        if ((uploadedIds != null && uploadedIds.size() > 0) || (invitedIds!= null && invitedIds.size() > 0)) {
            // Invited has priority: this red badge and a null upload tag are used even when the id
            // is also uploaded, e.g. id 42 matches the string "42" in invitedIds.
            if (invitedIds != null && invitedIds.contains(Integer.toString(bean.getId()))) {
                holder.uploadTextView.setVisibility(View.VISIBLE);
                holder.uploadIconView.setVisibility(View.VISIBLE);
                holder.uploadTextView.setText("已邀请");
                holder.uploadTextView.setTextColor(Color.parseColor("#E02020"));
                holder.uploadIconView.setBackgroundResource(R.drawable.shape_point_electron_red_state);
                holder.laboratoryLayout.setTag(R.id.user_nearbyitem_upload, null);
            } else if (uploadedIds != null && uploadedIds.contains(Integer.toString(bean.getId()))) {
                holder.uploadTextView.setVisibility(View.VISIBLE);
                holder.uploadIconView.setVisibility(View.VISIBLE);
                holder.uploadTextView.setText("已上传");
                holder.uploadTextView.setTextColor(Color.parseColor("#448500"));
                holder.uploadIconView.setBackgroundResource(R.drawable.shape_point_electron_green_state);
                holder.laboratoryLayout.setTag(R.id.user_nearbyitem_upload, "已上传");
            } else {
                holder.uploadTextView.setVisibility(View.GONE);
                holder.uploadIconView.setVisibility(View.GONE);
                holder.laboratoryLayout.setTag(R.id.user_nearbyitem_upload, null);
            }
        } else {
            holder.uploadTextView.setVisibility(View.GONE);
            holder.uploadIconView.setVisibility(View.GONE);
            holder.laboratoryLayout.setTag(R.id.user_nearbyitem_upload, null);
        }
    }

    @Override
    public LaboratoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_laborator, parent, false);
        LaboratoryViewHolder holder = new LaboratoryViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so no bind happens for it.
        return archivesList == null ? 0 : archivesList.size();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_laboratory:
                LaboratoryBean.DataBean.ArchivesboBean customData = (LaboratoryBean.DataBean.ArchivesboBean) view.getTag(R.id.user_nearbyitem_rel);
                int postion = (int) view.getTag(R.id.user_nearbyitem_pos);
                String IsUpload = (String) view.getTag(R.id.user_nearbyitem_upload);
                // The tag holds either "已上传" or null, so the listener receives "已上传" for
                // uploaded-only rows and null for invited or unmarked rows.
                if (!TextUtils.isEmpty(IsUpload)) {
                    listener.onItemClick2(customData, postion, IsUpload);
                } else {
                    listener.onItemClick2(customData, postion, null);
                }
                break;
        }
    }

    class LaboratoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout laboratoryLayout;
        public TextView nameView;
        public TextView numberView;
        public ImageView uploadIconView;
        public TextView uploadTextView;
        public ImageView lineView;

        public View rootView;

        public LaboratoryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            laboratoryLayout = (LinearLayout) itemView.findViewById(R.id.lin_laboratory);
            // The listener is set once per holder rather than per bind; which entry a click refers
            // to comes from the tags set in onBindViewHolder.
            laboratoryLayout.setOnClickListener(LaboratoryAdapter.this);
            nameView = (TextView) itemView.findViewById(R.id.tv_labitem_name);
            numberView = (TextView) itemView.findViewById(R.id.tv_labitem_number);
            uploadIconView = (ImageView) itemView.findViewById(R.id.iv_labitem_upload);
            uploadTextView = (TextView) itemView.findViewById(R.id.tv_labitem_upload);
            lineView = (ImageView) itemView.findViewById(R.id.iv_item_laborator_line);
        }

    }
}
