/*
 * Lists past inquiry records with avatar, name, sex, age, creation time and a status label, and
 * opens InquiryDetailActivity for a tapped record. Binding tags each row layout with its record,
 * and onClick reads that record back and builds the Intent's extras from it, choosing which id to
 * send by the record's data source. Each bind also writes the row position, the two status codes
 * and the inquiry number to TraceLog.
 */
package com.solrato.andundoctor.mvp_view.adapter.inquiry;

import android.content.Context;
import android.content.Intent;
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
import com.solrato.andundoctor.mvp_view.activity.inquiry.InquiryDetailActivity;

import java.util.List;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.inquiry.InquiryHistoryAndunAndHospBackBean;

/**
 * Description: 问诊历史数据填充Adapter类
 */

public class InquiryHistoryAdapter extends RecyclerView.Adapter<InquiryHistoryAdapter.InquiryHistoryViewHolder> implements View.OnClickListener {
    private List<InquiryHistoryAndunAndHospBackBean.DataBean> items;
    private Context context;
    /**
     * Set on every bind, so it holds the last row bound; clicks rely on the row tag instead.
     */
    private InquiryHistoryAndunAndHospBackBean.DataBean currentBean;

    public InquiryHistoryAdapter(List<InquiryHistoryAndunAndHospBackBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(InquiryHistoryViewHolder holder, int position) {
        currentBean = items.get(position);

        //绑定跳转到问诊历史详情页
        holder.itemLayout.setTag(R.id.inquiry_item, currentBean);
        holder.itemLayout.setOnClickListener(this);
        // Gender 1 gives the man avatar, 2 the woman avatar, and any other value the man avatar;
        // the label below shows 男 only for 1 and 女 otherwise.
        if (currentBean.getGender() == 1) {
            holder.avatarView.setImageResource(R.mipmap.personal_man_new);
        } else if (currentBean.getGender() == 2) {
            holder.avatarView.setImageResource(R.mipmap.personal_woman_new);
        } else {
            holder.avatarView.setImageResource(R.mipmap.personal_man_new);
        }

        holder.nameView.setText(currentBean.getRealName());

        if (currentBean.getGender() == 1) {
            holder.sexView.setText("男");
        } else {
            holder.sexView.setText("女");
        }
        holder.ageView.setText(currentBean.getAgeStr() + "岁");
        int doctorFlagStatus = currentBean.getDoctorFlagStatus();
        int flowStatus = currentBean.getFlowStatus();//30：问诊结束，40：问诊取消
        TraceLog.d("条目数：" + position);
        TraceLog.d("条目数doctorFlagStatus：" + doctorFlagStatus);
        TraceLog.d("条目数flowStatus：" + flowStatus);
        TraceLog.d("条目数问诊单ID：" + currentBean.getInquiryNo());
        TraceLog.d("---------------------------------------------------------");
        // Reset to visible first because a recycled row may have been left INVISIBLE by the last
        // branch below.
        holder.statusView.setVisibility(View.VISIBLE);
        // The status combines two codes: doctor flag 60 with flow 40 shows 已取消 and with flow 30
        // shows 已结束, and flag 70 shows 已拒诊 whatever the flow. Any other pair, such as 60 with 20,
        // hides the label but keeps its space.
        if (doctorFlagStatus == 60 && flowStatus == 40) {
            holder.statusView.setText("已取消");
            holder.statusView.setTextColor(Color.parseColor("#FF999999"));
            holder.statusView.setBackgroundResource(R.drawable.shape_inquiry_item_status_gray);
        } else if (doctorFlagStatus == 60 && flowStatus == 30) {
            holder.statusView.setText("已结束");
            holder.statusView.setTextColor(Color.parseColor("#FF999999"));
            holder.statusView.setBackgroundResource(R.drawable.shape_inquiry_item_status_gray);
        } else if (doctorFlagStatus == 70) {
            holder.statusView.setText("已拒诊");
            holder.statusView.setTextColor(Color.parseColor("#FF999999"));
            holder.statusView.setBackgroundResource(R.drawable.shape_inquiry_item_status_gray);

        } else {
            TraceLog.d("没有匹配到状态：状态不显示");
            holder.statusView.setVisibility(View.INVISIBLE);
        }

        holder.timeView.setText(currentBean.getCreateTime());


    }

    @Override
    public InquiryHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inquiry_history, parent, false);
        InquiryHistoryViewHolder viewHolder = new InquiryHistoryViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    class InquiryHistoryViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public LinearLayout itemLayout;
        public ImageView avatarView;
        public TextView nameView;
        public TextView sexView;
        public TextView ageView;
        public TextView statusView;
        public TextView timeView;
        public LinearLayout resultLayout;
        public TextView resultView;

        public InquiryHistoryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_history_user_item);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_history_dallato_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_history_dallato_name);
            sexView = (TextView) itemView.findViewById(R.id.tv_inquiry_usersex);
            ageView = (TextView) itemView.findViewById(R.id.tv_inquiry_age);
            statusView = (TextView) itemView.findViewById(R.id.tv_history_service_state);
            timeView = (TextView) itemView.findViewById(R.id.tv_history_servicetime);
            resultLayout=(LinearLayout)itemView.findViewById(R.id.ll_inquiryHistory_result);
            resultView=(TextView)itemView.findViewById(R.id.tv_inquiryHistory_result);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_history_user_item:
                InquiryHistoryAndunAndHospBackBean.DataBean bean = (InquiryHistoryAndunAndHospBackBean.DataBean) view.getTag(R.id.inquiry_item);
                //跳转到问诊详情页
                Intent intent = new Intent(context, InquiryDetailActivity.class);
                // Data source 1 opens the detail by inquiry number under diagnoseId; any other
                // source sends groupId instead, so exactly one of the two id extras is set.
                if(bean.getDataSource()==1){
                    intent.putExtra("diagnoseId", bean.getInquiryNo());
                }else{
                    intent.putExtra("groupId", bean.getGroupId());
                }
                // WearUserId is added only when non-empty, while dataSource is always added next
                // to whichever id was chosen.
                if (!TextUtils.isEmpty(bean.getWearUserId())) {
                    intent.putExtra("WearUserId", bean.getWearUserId());
                }
                intent.putExtra("dataSource",bean.getDataSource());
                // The activity starts from the adapter's context, which must be able to start
                // activities; an Activity context can do so directly.
                context.startActivity(intent);
                break;
        }
    }
}
