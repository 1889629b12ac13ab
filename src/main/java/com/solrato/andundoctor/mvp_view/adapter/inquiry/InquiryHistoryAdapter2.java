/*
 * Binds a list of diagnosis records into rows showing an avatar, name, sex, age, status label and
 * creation time, and opens InquiryDetailActivity for the tapped row. onCreateViewHolder inflates
 * each row, and the holder looks up its views once. onBindViewHolder then fills those views from
 * the record at that position. Each bind stores the record as a tag on the row layout and
 * registers the adapter itself as click listener, so onClick reads the record back from the tapped
 * view rather than from adapter state.
 */
package com.solrato.andundoctor.mvp_view.adapter.inquiry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.inquiry.InquiryDetailActivity;

import java.util.List;

import solrato.mvp_entitybean.inquiry.InquiryListCallbackBean;

/**
 * 类的介绍：历史记录用户列表
 */
public class InquiryHistoryAdapter2 extends RecyclerView.Adapter<InquiryHistoryAdapter2.HistoryViewHolder> implements View.OnClickListener {

    /**
     * Held by reference, not copied; a null list yields zero rows through getItemCount.
     */
    private List<InquiryListCallbackBean.DataBean.DiagnoseListBean> diagnoseList;
    private Context context;
    /**
     * Overwritten on every bind, so after scrolling it holds only the most recently bound record;
     * clicks do not rely on it.
     */
    private InquiryListCallbackBean.DataBean.DiagnoseListBean selectedBean;


    public InquiryHistoryAdapter2(List<InquiryListCallbackBean.DataBean.DiagnoseListBean> diagnoseList, Context context) {
        this.diagnoseList = diagnoseList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        selectedBean = diagnoseList.get(position);

        // Recycled holders are rebound to new positions, so the tag is replaced on each bind to
        // keep clicks pointing at the row's current record.
        holder.itemLayout.setTag(R.id.inquiry_item, selectedBean);
        holder.itemLayout.setOnClickListener(this);


        // Sex is a string code here: "2" selects the female avatar, while "1", null or any other
        // value selects the male one.
        if ("1".equals(selectedBean.getSex())) {
            holder.avatarImage.setImageResource(R.mipmap.personal_man_new);
        } else if ("2".equals(selectedBean.getSex())) {
            holder.avatarImage.setImageResource(R.mipmap.personal_woman_new);
        } else {
            holder.avatarImage.setImageResource(R.mipmap.personal_man_new);
        }

        holder.nameText.setText(selectedBean.getUserName());

        // Only "1" gives the male label; every other value, including "2" and null, shows the
        // female one.
        if ("1".equals(selectedBean.getSex())) {
            holder.sexText.setText("男");
        } else {
            holder.sexText.setText("女");
        }

        holder.ageText.setText(selectedBean.getAge() + "岁");
        holder.statusText.setVisibility(View.VISIBLE);
        holder.statusText.setText(selectedBean.getStatusName());

        // Only the exact status name 问诊中 gets blue text and background; every other status is
        // drawn grey.
        if (selectedBean.getStatusName().equals("问诊中")) {
            holder.statusText.setTextColor(Color.parseColor("#2872FF"));
            holder.statusText.setBackgroundResource(R.drawable.shape_inquiry_item_status_blue);
        } else {
            holder.statusText.setTextColor(Color.parseColor("#FF999999"));
            holder.statusText.setBackgroundResource(R.drawable.shape_inquiry_item_status_gray);
        }

        holder.createTimeText.setText(selectedBean.getCreateTime());

    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inquiry_history_andun, parent, false);

        return new HistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return diagnoseList == null ? 0 : diagnoseList.size();
    }

    @Override
    public void onClick(View v) {
        // Only the row layout registers this listener, so only its id is handled; the intent
        // passes the record id as diagnoseId plus a fixed dataSource of 1 to the detail screen.
        switch (v.getId()) {
            case R.id.ll_history_user_item_ad:
                InquiryListCallbackBean.DataBean.DiagnoseListBean bean = (InquiryListCallbackBean.DataBean.DiagnoseListBean) v.getTag(R.id.inquiry_item);
                Intent intent = new Intent(context, InquiryDetailActivity.class);
                intent.putExtra("diagnoseId", bean.getId());
                intent.putExtra("dataSource", 1);
                context.startActivity(intent);
                break;
        }
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public LinearLayout itemLayout;
        public ImageView avatarImage;
        public TextView nameText;
        public TextView statusText;
        public TextView createTimeText;
        public TextView sexText, ageText, resultText;
        public LinearLayout resultLayout;

        /**
         * Each view is looked up once per holder, so binding avoids repeated findViewById calls.
         */
        public HistoryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_history_user_item_ad);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_history_dallato_image_ad);
            nameText = (TextView) itemView.findViewById(R.id.tv_history_dallato_name_ad);
            sexText = (TextView) itemView.findViewById(R.id.tv_inquiry_usersex_ad);
            ageText = (TextView) itemView.findViewById(R.id.tv_inquiry_age_ad);
            statusText = (TextView) itemView.findViewById(R.id.tv_history_service_state_ad);
            createTimeText = (TextView) itemView.findViewById(R.id.tv_history_servicetime_ad);
            resultLayout = (LinearLayout) itemView.findViewById(R.id.ll_inquiryHistory_result_ad);
            resultText = (TextView) itemView.findViewById(R.id.tv_inquiryHistory_result_ad);
        }
    }
}
