/*
 * Shows a person's rescue records as rows in a swipe-menu RecyclerView and reports row taps to a
 * RescueListListener. setRescueList stores the caller's list and refreshes. onBindViewHolder then
 * fills each row from its bean and stores the position and the bean as keyed tags on the row
 * layout. onClick reads those tags back and passes them to onRescueItemClick. Nothing is shown
 * until setRescueList is called, because the list starts empty.
 */
package com.solrato.andundoctor.mvp_view.adapter.personal;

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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import listener2.RescueListListener;
import solrato.mvp_entitybean.attention.RescueListNewDateBean;

/**
 * The adapter is itself the click listener for every row. One instance serves all rows, so per-row
 * data travels through view tags rather than through a separate listener per row.
 */
public class RescueListAdapter extends SwipeMenuAdapter<RescueListAdapter.RescueListViewHolder> implements View.OnClickListener {

    private Context context;

    private LayoutInflater inflater;
    private RescueListListener listener;
    /**
     * Starts empty, so getItemCount is 0 before setRescueList. Afterwards it is the caller's own
     * list, not a copy, and it becomes null if null is passed.
     */
    private List<RescueListNewDateBean.DataBean.NearbyDtoListBean> rescueList = new ArrayList<>();

    public RescueListAdapter(Context context, RescueListListener listener) {
        this.context = context;
        // Created once from the context and reused for every row that is inflated.
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflates the row content from item_rescurecord_list with no parent;
        // onCompatCreateViewHolder wraps the resulting view in a holder.
        return inflater.inflate(R.layout.item_rescurecord_list, null);
    }


    @Override
    public void onBindViewHolder(RescueListViewHolder holder, final int position) {

            // position must be below getItemCount, which means it must be a valid index into
            // rescueList.
            final RescueListNewDateBean.DataBean.NearbyDtoListBean rescueUser = rescueList.get(position);

            // Gender "1" picks the man icon and "2" the woman icon; any other value, including
            // null, falls back to the man icon. Calling equals on the literal keeps a null gender
            // from throwing.
            if ("1".equals(rescueUser.getGender())) {
                holder.headImage.setImageResource(R.mipmap.personal_man_new);
            } else if ("2".equals(rescueUser.getGender())) {
                holder.headImage.setImageResource(R.mipmap.personal_woman_new);
            } else {
                holder.headImage.setImageResource(R.mipmap.personal_man_new);
            }
            if (!TextUtils.isEmpty(rescueUser.getUserName())) {
                // The two checks together mean "longer than six characters". A seven-character
                // name is cut to its first six, while a name of six or fewer characters is shown
                // whole.
                if (rescueUser.getUserName().length() >= 6 && rescueUser.getUserName().length() != 6) {
                    holder.nameText.setText(rescueUser.getUserName().substring(0, 6));
                } else {
                    holder.nameText.setText(rescueUser.getUserName());
                }
            } else {
                // Clearing the name explicitly matters because rows are reused and would otherwise
                // keep an earlier record's name.
                holder.nameText.setText("");
            }

            // Appends the 岁 suffix to the age, so an age of 30 is shown as "30岁".
            holder.ageText.setText(rescueUser.getAge() + "岁");

            holder.stateTextView.setText(rescueUser.getVisceraName());

            holder.timeText.setText(rescueUser.getCreateTime());
            // Only status 3 and 2 show a status label; other values clear the status view.
            if (rescueUser.getManagerRescueType() == 3) {
                //已完成救助
                holder.statusText.setText("完成救助");
                // Finished and cancelled records share the same grey text colour and background,
                // so only the label text tells them apart.
                holder.statusText.setTextColor(Color.parseColor("#999999"));
                holder.statusText.setBackgroundResource(R.drawable.shape_item_status_chronsuccess);
            } else if (rescueUser.getManagerRescueType() == 2) {
                holder.statusText.setText("救助取消");
                holder.statusText.setTextColor(Color.parseColor("#999999"));
                holder.statusText.setBackgroundResource(R.drawable.shape_item_status_chronsuccess);
            } else {
                holder.statusText.setText("");
                // Removing the background keeps a reused row from showing the label box of a
                // previously bound finished or cancelled record.
                holder.statusText.setBackground(null);
            }

            // Distance and the divider line do not apply to these records. INVISIBLE hides them
            // but keeps their space, so the row layout does not shift.
            holder.distanceText.setVisibility(View.INVISIBLE);
            holder.lineImage.setVisibility(View.INVISIBLE);
            // The position and the record are stored under separate keys so that onClick can
            // recover both from the clicked view alone.
            holder.itemLayout.setTag(R.id.user_nearbyitem_rel, position);
            holder.itemLayout.setTag(R.id.message_title_position, rescueUser);
            holder.itemLayout.setOnClickListener(this);

    }

    @Override
    public RescueListViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new RescueListViewHolder(realContentView);
    }


    /**
     * 救助记录
     *
     * @param list
     */
    public void setRescueList(List<RescueListNewDateBean.DataBean.NearbyDtoListBean> list) {
        rescueList = list;
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {

        return rescueList == null ? 0 : rescueList.size();

    }



    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only the row layout is handled, and clicks on any
        // other id are ignored.
        switch (v.getId()) {
            case R.id.item_rel_rescurecord_list:

                RescueListNewDateBean.DataBean.NearbyDtoListBean rescueUser = (RescueListNewDateBean.DataBean.NearbyDtoListBean) v.getTag(R.id.message_title_position);
                // Unboxes the Integer stored during binding. This is the position at bind time, so
                // it goes stale if items move without a rebind.
                int position = (int) v.getTag(R.id.user_nearbyitem_rel);
                listener.onRescueItemClick(rescueUser, position);


                break;
        }
    }

    /**
     * Holds the views of one row, found once when the holder is created, so binding does no view
     * lookups.
     */
    class RescueListViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView nameText;
        public TextView sexText;
        public TextView ageText;
        public TextView statusText;
        public TextView distanceText;
        public TextView timeText;
        public TextView stateTextView;
        public ImageView headImage;
        public View itemView;
        public LinearLayout stateLayout;
        public ImageView lineImage;


        /**
         * Every field read in onBindViewHolder is assigned here.
         */
        public RescueListViewHolder(View convertView) {
            super(convertView);
            itemView = convertView;
            itemLayout = itemView.findViewById(R.id.item_rel_rescurecord_list);
            headImage = itemView.findViewById(R.id.item_iv_rescurecord_head_list);
            nameText = itemView.findViewById(R.id.item_iv_rescurecord_name_list);
            stateLayout = (LinearLayout) itemView.findViewById(R.id.item_ll_rescurecord_sate_list);
            stateTextView = (TextView) itemView.findViewById(R.id.item_tv_rescurecord_sate_list);
            statusText = itemView.findViewById(R.id.tv_chronicdisease_state_list);
            sexText = itemView.findViewById(R.id.tv_chronicdisease_usersex_list);
            ageText = itemView.findViewById(R.id.item_iv_rescurecord_age_list);
            distanceText = itemView.findViewById(R.id.tv_item_distance_list);
            timeText = itemView.findViewById(R.id.tv_chronicdisease_createtime_list);
            lineImage = (ImageView) itemView.findViewById(R.id.iv_chronic_line_two_list);
        }
    }
}
