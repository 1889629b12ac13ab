/*
 * Renders consultation records as rows with patient avatar, name, sex, age, creation time and a
 * state label with up to two action buttons, and reports taps to a HospitalSelectListener. The
 * state label and button set come from one adapter-wide status field set through setStatus, not
 * from each record, so every row shows the same state. Each bind tags the row layout and both
 * buttons with the record and registers the adapter as their click listener. onClick reads the tag
 * back and tells the listener which control was used.
 */
package com.solrato.andundoctor.mvp_view.adapter.inquiry;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solrato.andundoctor.R;

import java.util.List;

import app.ui.callbacks.HospitalSelectListener;
import solrato.mvp_entitybean.inquiry.InquiryListHospitalCallbackBean;
import solrato.view.roundavatar.CircleTransformation;

/**
 * 类的介绍：问诊列表适配器
 */
public class InquiryListAdapter extends RecyclerView.Adapter<InquiryListAdapter.InquiryViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * The caller's list, kept by reference; clearRecords empties that same list, and a null list
     * yields zero rows.
     */
    private List<InquiryListHospitalCallbackBean.DataBean.RecordsBean> records;
    private InquiryListHospitalCallbackBean.DataBean.RecordsBean currentRecord;
    /**
     * Shared display state for all rows: 1, 2 and 3 pick the pending, in-progress and finished
     * styling, and clearRecords sets it to 0.
     */
    private int status;
    private HospitalSelectListener listener;


    public InquiryListAdapter(List<InquiryListHospitalCallbackBean.DataBean.RecordsBean> records, Context context, HospitalSelectListener listener) {
        this.records = records;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Empties the list, resets status to 0 and redraws, so the RecyclerView shows no rows until
     * records are added to the list again.
     */
    public void clearRecords() {
        records.clear();
        status = 0;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so rows that are already bound keep their old styling
     * until the caller refreshes the adapter.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onBindViewHolder(InquiryViewHolder holder, int position) {
        // Also stored in a field, which ends up holding only the last record bound; clicks use the
        // view tags instead.
        currentRecord = records.get(position);

        holder.itemLayout.setTag(R.id.inquiry_item, currentRecord);
        holder.itemLayout.setOnClickListener(this);




        // A record without a patient shows the default avatar, no name and no gender.
        if (currentRecord.getPatientVo() != null) {
            if (!TextUtils.isEmpty(currentRecord.getPatientVo().getHeadPortrait())) {
                // A non-empty portrait URL is loaded through Glide with a circular crop, and the
                // default doctor icon replaces it if loading fails.
                RequestOptions options = RequestOptions
                        .bitmapTransform(new CircleTransformation());
                Glide.with(context).load(currentRecord.getPatientVo().getHeadPortrait()).apply(options).
                        error(R.mipmap.default_doctoiconr).into(holder.avatarImage);
            } else {
                // Gender is numeric: 1 male, 2 female.
                if (currentRecord.getPatientVo().getGender() == 1) {
                    holder.avatarImage.setImageResource(R.mipmap.personal_man_new);
                } else if (currentRecord.getPatientVo().getGender() == 2) {
                    holder.avatarImage.setImageResource(R.mipmap.personal_woman_new);
                } else {
                    holder.avatarImage.setImageResource(R.mipmap.personal_man_new);
                }
            }
        } else {
            holder.avatarImage.setImageResource(R.mipmap.personal_man_new);
        }

        holder.nameText.setText(currentRecord.getPatientVo() == null ? "" : currentRecord.getPatientVo().getRealName());

        holder.createTimeText.setText(currentRecord.getCreateTime());

        // The red-dot label is hidden on every bind.
        holder.redDotText.setVisibility(View.INVISIBLE);


        // A null patient clears the sex label; gender 1 shows the male label, and every other
        // value, including 2 and 0, shows the female one.
        if (currentRecord.getPatientVo() == null) {
            holder.sexText.setText("");
        } else if (currentRecord.getPatientVo().getGender() == 1) {
            holder.sexText.setText("男");
        } else {
            holder.sexText.setText("女");
        }


        // Age is written with the years suffix only when the patient exists and its age string is
        // non-empty.
        if (currentRecord.getPatientVo() != null && !TextUtils.isEmpty(currentRecord.getPatientVo().getAgeStr())) {
            holder.ageText.setText(currentRecord.getPatientVo().getAgeStr() + "岁");
        }

        // Finished consultations (status 3) take no accept or busy action, so both buttons are
        // hidden there.
        if (status == 1) {
            // Pending state shows both buttons; the accept label is set here because status 2
            // rewrites the same button's text.
            holder.stateText.setText("待接受");
            holder.stateText.setTextColor(Color.parseColor("#3EC028"));
            holder.stateText.setBackgroundResource(R.drawable.shape_inquiry_item_status_orange);
            holder.busyButton.setVisibility(View.VISIBLE);
            holder.acceptButton.setVisibility(View.VISIBLE);
            holder.acceptButton.setText("接受");
        } else if (status == 2) {
            // In progress hides the busy button and relabels the accept button as the way into the
            // consultation.
            holder.stateText.setText("问诊中");
            holder.stateText.setTextColor(Color.parseColor("#2872FF"));
            holder.stateText.setBackgroundResource(R.drawable.shape_inquiry_item_status_blue);
            holder.busyButton.setVisibility(View.GONE);
            holder.acceptButton.setVisibility(View.VISIBLE);
            holder.acceptButton.setText("去问诊");
        } else if (status == 3) {
            // Finished records get the grey label.
            holder.stateText.setText("已结束");
            holder.stateText.setTextColor(Color.parseColor("#999999"));
            holder.stateText.setBackgroundResource(R.drawable.shape_inquiry_item_status_gray);
            holder.busyButton.setVisibility(View.GONE);
            holder.acceptButton.setVisibility(View.GONE);
        }
        // Listeners and tags are reset on each bind because holders are recycled, so a button
        // always reports the record now shown in its row.
        holder.busyButton.setOnClickListener(this);
        holder.busyButton.setTag(R.id.inquiry_item, currentRecord);

        holder.acceptButton.setOnClickListener(this);
        holder.acceptButton.setTag(R.id.inquiry_item, currentRecord);

    }

    @Override
    public InquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inquiry, parent, false);
        return new InquiryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public void onClick(View v) {
        // The three clickable views map to the strings item, right and left, passed with the
        // record so the listener can tell a row tap from the accept and busy buttons.
        switch (v.getId()) {
            case R.id.ll_inquiry_item:
                InquiryListHospitalCallbackBean.DataBean.RecordsBean bean = (InquiryListHospitalCallbackBean.DataBean.RecordsBean) v.getTag(R.id.inquiry_item);
                listener.onHospitalSelected(bean, "item");
                break;
            case R.id.tv_inquiry_accept:
                InquiryListHospitalCallbackBean.DataBean.RecordsBean item = (InquiryListHospitalCallbackBean.DataBean.RecordsBean) v.getTag(R.id.inquiry_item);
                listener.onHospitalSelected(item, "right");
                break;
            case R.id.tv_inquiry_busying:
                InquiryListHospitalCallbackBean.DataBean.RecordsBean bean1 = (InquiryListHospitalCallbackBean.DataBean.RecordsBean) v.getTag(R.id.inquiry_item);
                listener.onHospitalSelected(bean1, "left");
                break;
        }
    }

    class InquiryViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public LinearLayout itemLayout;
        public ImageView avatarImage;
        public TextView nameText;
        public TextView stateText, redDotText;
        public TextView createTimeText;
        public LinearLayout buttonsLayout;
        public TextView busyButton;
        public TextView acceptButton;
        private TextView sexText, ageText;

        /**
         * Views are looked up once per holder; sexText and ageText are private but still reachable
         * from the adapter because the holder is an inner class.
         */
        public InquiryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_inquiry_item);
            avatarImage = (ImageView) itemView.findViewById(R.id.img_inquiry_photo);
            nameText = (TextView) itemView.findViewById(R.id.tv_inquiry_name);
            stateText = (TextView) itemView.findViewById(R.id.tv_inquiry_state);
            createTimeText = (TextView) itemView.findViewById(R.id.tv_inquiry_createTime);
            buttonsLayout = (LinearLayout) itemView.findViewById(R.id.ll_inquiry_btns);
            busyButton = (TextView) itemView.findViewById(R.id.tv_inquiry_busying);
            acceptButton = (TextView) itemView.findViewById(R.id.tv_inquiry_accept);
            redDotText = (TextView) itemView.findViewById(R.id.tv_inquiry_reddot_state);
            sexText = (TextView) itemView.findViewById(R.id.tv_inquiry_usersex);
            ageText = (TextView) itemView.findViewById(R.id.tv_inquiry_age);

        }
    }
}
