/*
 * Drives one swipe-menu RecyclerView that shows one of two kinds of rescue rows, chosen by
 * listType. Type 1 shows nearby or work rescues with distance and a tappable status label. Type 2
 * shows the user's rescue records with a finished or cancelled label. Any other type shows
 * nothing. setListType does not refresh, so callers set the type first and then call
 * setWorkRescueList or setRescueList, which call notifyDataSetChanged. onClick reads the row's
 * keyed tags back and reports to RescueListListener. Row taps and type-1 label taps are told apart
 * by the flag passed to onNearbyRescueClick.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import listener2.RescueListListener;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.RescueListNewDateBean;
import solrato.mvp_entitybean.attention.WorkRescueNewListDateBean;

public class RescueRecordAdapter extends SwipeMenuAdapter<RescueRecordAdapter.RescueRecordViewHolder> implements View.OnClickListener {

    private Context context;

    private LayoutInflater inflater;
    private RescueListListener listener;
    /**
     * Backs type 1. After setWorkRescueList it is the caller's list itself, so clearing it here
     * also empties the caller's list.
     */
    private List<WorkRescueNewListDateBean.DataBean.NearbyDtoListBean> workRescueList = new ArrayList<>();
    /**
     * Backs type 2. It follows the same reference rule as workRescueList.
     */
    private List<RescueListNewDateBean.DataBean.NearbyDtoListBean> rescueList = new ArrayList<>();
    /**
     * 1 selects workRescueList, 2 selects rescueList, and 0 or any other value makes the adapter
     * empty. It starts at 0, so nothing shows until setListType is called.
     */
    private int listType;

    public RescueRecordAdapter(Context context, RescueListListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflates the content of a single row with no parent; onCompatCreateViewHolder wraps it
        // in a holder.
        return inflater.inflate(R.layout.item_rescurecord, null);
    }

    /**
     * 清空
     *
     * @param type
     */
    public void clearList(int type) {
        // Type 1 empties the work list and type 2 the record list; other values clear neither
        // list.
        if (type == 1) {
            workRescueList.clear();
        } else if (type == 2) {
            rescueList.clear();
        }

        // Resetting the type to 0 makes getItemCount return 0 whichever list was cleared.
        // setListType is needed again before anything shows.
        listType = 0;
        notifyDataSetChanged();
    }


    public void clearWorkRescueList() {
        // Null and empty lists are skipped, so calling this on a null list does not throw. The
        // refresh below runs in every case, and listType is kept.
        if (null != workRescueList && workRescueList.size() > 0) {
            workRescueList.clear();
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Always acts on workRescueList, whatever listType is. The position must be a valid index
        // there, or remove throws.
        notifyItemRemoved(position);

        workRescueList.remove(position);
    }

    @Override
    public int getItemCount() {
        // The count comes only from the list that the current type selects. For example, type 2
        // with 5 records and 8 work rescues gives 5.
        if (this.listType == 1) {
            return workRescueList == null ? 0 : workRescueList.size();
        } else if (this.listType == 2) {
            return rescueList == null ? 0 : rescueList.size();
        }

        return 0;
    }

    public int getListType() {
        return listType;
    }

    @Override
    public void onBindViewHolder(RescueRecordViewHolder holder, final int position) {
        if (listType == 1) {
            // Type-1 branch; position indexes workRescueList.
            final WorkRescueNewListDateBean.DataBean.NearbyDtoListBean historyUser = workRescueList.get(position);
            // Gender "1" picks the man icon and "男", "2" picks the woman icon and "女". Anything
            // else, including null, falls back to the man icon and "男".
            if ("1".equals(historyUser.getGender())) {
                holder.headImage.setImageResource(R.mipmap.personal_man_new);
                holder.sexText.setText("男");
            } else if ("2".equals(historyUser.getGender())) {
                holder.headImage.setImageResource(R.mipmap.personal_woman_new);
                holder.sexText.setText("女");
            } else {

                holder.headImage.setImageResource(R.mipmap.personal_man_new);
                holder.sexText.setText("男");
            }
            // An empty or null name clears the name text.
            if (!TextUtils.isEmpty(historyUser.getName())) {


                // This amounts to "longer than six characters". A name of seven or more characters
                // keeps its first six, and one of six or fewer is shown unchanged.
                if (historyUser.getName().length() >= 6 && historyUser.getName().length() != 6) {
                    holder.nameText.setText(historyUser.getName().substring(0, 6));
                } else {
                    holder.nameText.setText(historyUser.getName());
                }
            } else {
                holder.nameText.setText("");
            }
            holder.ageText.setText(historyUser.getAge() + "岁");


            holder.stateTextView.setText(historyUser.getVisceraName());

            // Type 2 hides these two views, so they must be made visible again here when a reused
            // row switches back to type 1.
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.lineImage.setVisibility(View.VISIBLE);

            // The distance is treated as kilometres. Anything at or below 0.1 is shown as "100m".
            // For example, 0.456 becomes "456m", because 456.0 is cast to int. A value of 1 or
            // more is shown as is with "km", so 2.5 becomes "2.5km".
            if (historyUser.getDistance() <= 0.1) {
                holder.distanceText.setText("距我 100m");
            } else if (0.1 < historyUser.getDistance() && historyUser.getDistance() < 1) {
                holder.distanceText.setText("距我 " + (int) (historyUser.getDistance() * 1000.0) + "m");
            } else {
                holder.distanceText.setText("距我 " + historyUser.getDistance() + "km");
            }
            // The position and the bean are stored under two keys so that onClick can recover both
            // from the row.
            holder.itemLayout.setTag(R.id.user_nearbyitem_rel, position);
            holder.itemLayout.setTag(R.id.message_title_position, historyUser);
            holder.itemLayout.setOnClickListener(this);
            // rescueType 1 is shown as an ongoing rescue in blue. Every other value is shown as a
            // green join label.
            if (historyUser.getRescueType() == 1) {
                holder.statusText.setText("救助中");
                holder.statusText.setBackgroundResource(R.drawable.shape_item_status_chronicd);
                holder.statusText.setTextColor(Color.parseColor("#2872FF"));
            } else {
                holder.statusText.setText("参与救助");
                holder.statusText.setBackgroundResource(R.drawable.shape_item_status_rescurec_green);
                holder.statusText.setTextColor(Color.parseColor("#3EC028"));
            }

            // The label carries its own copy of the tags and its own listener, so tapping it is
            // reported separately from tapping the row.
            holder.statusText.setTag(R.id.user_nearbyitem_rel, position);
            holder.statusText.setTag(R.id.message_title_position, historyUser);
            holder.statusText.setOnClickListener(this);

            holder.timeText.setText(historyUser.getTime());

        } else if (listType == 2) {//救助记录

            TraceLog.debug("onBindViewHolder------------------" + this.listType);
            // Type-2 branch; position indexes rescueList.
            final RescueListNewDateBean.DataBean.NearbyDtoListBean rescueUser = rescueList.get(position);

            // Same gender fallback as type 1, but only the icon is set; the sex text is left as it
            // was.
            if ("1".equals(rescueUser.getGender())) {
                holder.headImage.setImageResource(R.mipmap.personal_man_new);
            } else if ("2".equals(rescueUser.getGender())) {
                holder.headImage.setImageResource(R.mipmap.personal_woman_new);
            } else {
                holder.headImage.setImageResource(R.mipmap.personal_man_new);
            }
            // Names longer than six characters are cut to six; a null or empty name clears the
            // text.
            if (!TextUtils.isEmpty(rescueUser.getUserName())) {
                if (rescueUser.getUserName().length() >= 6 && rescueUser.getUserName().length() != 6) {
                    holder.nameText.setText(rescueUser.getUserName().substring(0, 6));
                } else {
                    holder.nameText.setText(rescueUser.getUserName());
                }
            } else {
                holder.nameText.setText("");
            }

            holder.ageText.setText(rescueUser.getAge() + "岁");

            holder.stateTextView.setText(rescueUser.getVisceraName());

            holder.timeText.setText(rescueUser.getCreateTime());
            // Status values other than 3 and 2 clear the status text and background.
            if (rescueUser.getManagerRescueType() == 3) {
                //已完成救助
                holder.statusText.setText("完成救助");
                // Finished and cancelled records share the grey colour and background, so only the
                // text differs.
                holder.statusText.setTextColor(Color.parseColor("#999999"));
                holder.statusText.setBackgroundResource(R.drawable.shape_item_status_chronsuccess);
            } else if (rescueUser.getManagerRescueType() == 2) {
                holder.statusText.setText("救助取消");
                holder.statusText.setTextColor(Color.parseColor("#999999"));
                holder.statusText.setBackgroundResource(R.drawable.shape_item_status_chronsuccess);
            } else {
                holder.statusText.setText("");
                // Resource 0 removes the background, so a reused row does not keep an earlier
                // status box.
                holder.statusText.setBackgroundResource(0);
            }

            // INVISIBLE hides distance and the divider while keeping their space, so type-2 rows
            // keep the same layout width as type-1 rows.
            holder.distanceText.setVisibility(View.INVISIBLE);
            holder.lineImage.setVisibility(View.INVISIBLE);
            // The label gets no new tags or listener here. If a label left over from type 1 is
            // tapped, it reaches onClick, but with listType 2 nothing happens.
            holder.itemLayout.setTag(R.id.user_nearbyitem_rel, position);
            holder.itemLayout.setTag(R.id.message_title_position, rescueUser);
            holder.itemLayout.setOnClickListener(this);
        }
    }

    @Override
    public RescueRecordViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new RescueRecordViewHolder(realContentView);
    }

    /**
     * 救助记录
     *
     * @param list
     */
    public void setRescueList(List<RescueListNewDateBean.DataBean.NearbyDtoListBean> list) {
        // Keeps the caller's list without copying and refreshes. The rows only appear if listType
        // is already 2.
        rescueList = list;
        notifyDataSetChanged();
    }

    /**
     * 救助记录
     *
     * @param list
     */
    public void setWorkRescueList(List<WorkRescueNewListDateBean.DataBean.NearbyDtoListBean> list) {
        // Keeps the caller's list without copying and refreshes. The rows only appear if listType
        // is already 1.
        workRescueList = list;
        notifyDataSetChanged();
    }

    public void setListType(int historyType) {
        // Does not notify, so the type change is only seen on the next refresh.
        this.listType = historyType;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A row tap is reported according to the current type: type 1 goes to
            // onNearbyRescueClick with false, and type 2 goes to onRescueItemClick.
            case R.id.item_rel_rescurecord: {
                if (this.listType == 1) {
                    // The cast must match the bean type stored during binding, which holds as long
                    // as listType has not changed since the row was bound.
                    WorkRescueNewListDateBean.DataBean.NearbyDtoListBean historyUser = (WorkRescueNewListDateBean.DataBean.NearbyDtoListBean) v.getTag(R.id.message_title_position);
                    int position = (int) v.getTag(R.id.user_nearbyitem_rel);
                    listener.onNearbyRescueClick(historyUser, position, false);
                } else if (this.listType == 2) {
                    RescueListNewDateBean.DataBean.NearbyDtoListBean rescueUser = (RescueListNewDateBean.DataBean.NearbyDtoListBean) v.getTag(R.id.message_title_position);
                    int position = (int) v.getTag(R.id.user_nearbyitem_rel);
                    listener.onRescueItemClick(rescueUser, position);
                }
            }
            break;
            // Only type 1 reacts to a label tap, and it passes true so the listener can tell this
            // apart from a row tap.
            case R.id.tv_chronicdisease_state: { //救助查看
                if (this.listType == 1) {
                    WorkRescueNewListDateBean.DataBean.NearbyDtoListBean historyUser = (WorkRescueNewListDateBean.DataBean.NearbyDtoListBean) v.getTag(R.id.message_title_position);
                    int position = (int) v.getTag(R.id.user_nearbyitem_rel);
                    listener.onNearbyRescueClick(historyUser, position, true);
                }
            }
            break;
        }
    }

    class RescueRecordViewHolder extends RecyclerView.ViewHolder {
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
        public RelativeLayout headerLayout;
        public RelativeLayout footerLayout;
        public ImageView lineImage;


        /**
         * Looks up each row view once. headerLayout and footerLayout are not assigned here and
         * stay null.
         */
        public RescueRecordViewHolder(View convertView) {
            super(convertView);
            itemView = convertView;
            itemLayout = itemView.findViewById(R.id.item_rel_rescurecord);
            headImage = itemView.findViewById(R.id.item_iv_rescurecord_head);
            nameText = itemView.findViewById(R.id.item_iv_rescurecord_name);
            stateLayout = (LinearLayout) itemView.findViewById(R.id.item_ll_rescurecord_sate);
            stateTextView = (TextView) itemView.findViewById(R.id.item_tv_rescurecord_sate);
            statusText = itemView.findViewById(R.id.tv_chronicdisease_state);
            sexText = itemView.findViewById(R.id.tv_chronicdisease_usersex);
            ageText = itemView.findViewById(R.id.item_iv_rescurecord_age);
            distanceText = itemView.findViewById(R.id.tv_item_distance);
            timeText = itemView.findViewById(R.id.tv_chronicdisease_createtime);
            lineImage = (ImageView) itemView.findViewById(R.id.iv_chronic_line_two);
        }
    }
}
