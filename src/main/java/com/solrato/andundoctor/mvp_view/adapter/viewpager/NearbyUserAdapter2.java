/*
 * Binds nearby users to item_usernearb rows, showing gender, name, age, medical history, a health
 * label, a distance, and either a follow button or a cancel button. Each bind stores the user and
 * its position as tags on both buttons and sets this adapter as their click listener. onClick
 * reads those tags back and forwards them, with the operable flag fixed at construction, to the
 * NearbyActionHandler. The list is read directly at every bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.List;

import handler.NearbyActionHandler;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NearbyFragmentNewBean;

/**
 * Description:发现附近好友新增
 */
public class NearbyUserAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;

    private List<NearbyFragmentNewBean.DataBean> nearbyList;

    private NearbyActionHandler actionHandler;
    /**
     * Passed unchanged to both the follow and the cancel callback; the adapter reads it nowhere
     * else.
     */
    private boolean operable;

    public NearbyUserAdapter2(List<NearbyFragmentNewBean.DataBean> nearbyList, Context context, NearbyActionHandler actionHandler, boolean operable) {
        this.nearbyList = nearbyList;
        this.context = context;
        this.actionHandler = actionHandler;
        this.operable = operable;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return nearbyList == null ? 0 : nearbyList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder nearbyViewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a NearbyViewHolder.
        NearbyViewHolder viewHolder = (NearbyViewHolder) nearbyViewHolder;
        // The button tags are the only data onClick has, so each bind rewrites them for the user a
        // reused holder now shows.
        viewHolder.followButton.setTag(R.id.user_nearbyitem_rel, nearbyList.get(position));
        viewHolder.followButton.setOnClickListener(this);
        viewHolder.followButton.setTag(R.id.user_nearbyitem_pos, position);

        viewHolder.cancelButton.setTag(R.id.user_nearbyitem_rel, nearbyList.get(position));
        viewHolder.cancelButton.setOnClickListener(this);
        viewHolder.cancelButton.setTag(R.id.user_nearbyitem_pos, position);
        // Gender 1 gives the male icon and 2 the female icon; any other value falls back to the
        // male icon, and the gender text below follows the same rule.
        if (1 == nearbyList.get(position).getWearUserGender()) {
            viewHolder.genderIcon.setImageResource(R.mipmap.personal_man_new);
        } else if (2 == nearbyList.get(position).getWearUserGender()) {
            viewHolder.genderIcon.setImageResource(R.mipmap.personal_woman_new);
        } else {
            viewHolder.genderIcon.setImageResource(R.mipmap.personal_man_new);
        }
        viewHolder.nameView.setText(nearbyList.get(position).getWearUserName());
        if (1 == nearbyList.get(position).getWearUserGender()) {
            viewHolder.genderText.setText("男");
        } else if (2 == nearbyList.get(position).getWearUserGender()) {
            viewHolder.genderText.setText("女");
        } else {
            viewHolder.genderText.setText("男");
        }
        // Age gets the suffix "岁", e.g. 30 becomes "30岁".
        viewHolder.ageText.setText(nearbyList.get(position).getWearUserAge() + "岁");
        // An empty or null history shows a fixed no-history label rather than a bare prefix.
        if (TextUtils.isEmpty(nearbyList.get(position).getWearUserMedicalHistory())) {
            viewHolder.medicalHistoryText.setText("病史：无病史");
        } else {
            viewHolder.medicalHistoryText.setText("病史：" + nearbyList.get(position).getWearUserMedicalHistory());
        }
        // A non-empty alarm text overrides the icon code and uses the same colour and background
        // as code 3. Otherwise codes 1, 2, 3 and 6 each pick a label, colour and background, and
        // any other code shows "数据不足".
        if (!TextUtils.isEmpty(nearbyList.get(position).getWearUserAlarmInfo())) {
            viewHolder.healthLayout.setBackgroundResource(R.drawable.band_user_myocardial_item);
            viewHolder.healthStatusText.setText(nearbyList.get(position).getWearUserAlarmInfo());
            viewHolder.healthStatusText.setTextColor(Color.parseColor("#FFFA6A27"));
            TraceLog.d("疾病附近------" + nearbyList.get(position).getWearUserAlarmInfo());
        } else if (nearbyList.get(position).getIcon() == 1) {
            viewHolder.healthStatusText.setText("健康");
            viewHolder.healthStatusText.setTextColor(Color.parseColor("#FF3EC028"));
            viewHolder.healthLayout.setBackgroundResource(R.drawable.band_userhealthy_item);
        } else if (nearbyList.get(position).getIcon() == 2) {
            viewHolder.healthStatusText.setText("亚健康");
            viewHolder.healthStatusText.setTextColor(Color.parseColor("#FFFFA621"));
            viewHolder.healthLayout.setBackgroundResource(R.drawable.band_usersubhealthy_item);
        } else if (nearbyList.get(position).getIcon() == 3) {
            viewHolder.healthStatusText.setText("疾病");
            viewHolder.healthStatusText.setTextColor(Color.parseColor("#FFFA6A27"));
            viewHolder.healthLayout.setBackgroundResource(R.drawable.band_user_myocardial_item);
        } else if (nearbyList.get(position).getIcon() == 6) {
            viewHolder.healthStatusText.setText("设备到期");
            viewHolder.healthStatusText.setTextColor(Color.parseColor("#FF2390F3"));
            viewHolder.healthLayout.setBackgroundResource(R.drawable.band_user_weizhi_item);
        } else {
            viewHolder.healthStatusText.setText("数据不足");
            viewHolder.healthStatusText.setTextColor(Color.parseColor("#FF2390F3"));
            viewHolder.healthLayout.setBackgroundResource(R.drawable.band_user_weizhi_item);
        }
        // A distance of exactly -0.1 leaves the text empty. Values up to 0.1 show "100m"; values
        // between 0.1 and 1 are multiplied by 1000 and truncated, e.g. 0.5 gives "500m"; values of
        // 1 or more print the raw number with "km", e.g. 2.5 gives "2.5km".
        if (nearbyList.get(position).getDistance() != -0.1) {
            if (nearbyList.get(position).getDistance() <= 0.1) {
                viewHolder.distanceText.setText("100m");
            } else if (0.1 < nearbyList.get(position).getDistance() && nearbyList.get(position).getDistance() < 1) {
                viewHolder.distanceText.setText((int) (nearbyList.get(position).getDistance() * 1000) + "m");
            } else {
                viewHolder.distanceText.setText(nearbyList.get(position).getDistance() + "km");
            }
        } else {
            viewHolder.distanceText.setText("");
        }
        TraceLog.d("******状态码**********" + nearbyList.get(position).getAttentionStatus());
        // Attention status 3 shows only the cancel button; any other status shows the follow
        // button labelled "邀请关注" and hides cancel.
        if (nearbyList.get(position).getAttentionStatus() == 3) {
            viewHolder.cancelButton.setVisibility(View.VISIBLE);
            viewHolder.followButton.setVisibility(View.GONE);
        } else {
            viewHolder.followButton.setVisibility(View.VISIBLE);
            viewHolder.followText.setVisibility(View.VISIBLE);
            viewHolder.followText.setText("邀请关注");
            viewHolder.cancelButton.setVisibility(View.GONE);
        }
        // The disable tag copies followText's current text; the status 3 branch does not set that
        // text, so the tag carries whatever the view already showed.
        viewHolder.followButton.setTag(R.id.user_nearbyitem_disable, viewHolder.followText.getText());
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id; only the follow and cancel buttons get this adapter as
        // their listener, both in onBindViewHolder.
        switch (view.getId()) {
            case R.id.ll_follow_itemaccept:
                NearbyFragmentNewBean.DataBean customData = (NearbyFragmentNewBean.DataBean) view.getTag(R.id.user_nearbyitem_rel);
                int postion = (int) view.getTag(R.id.user_nearbyitem_pos);
                String disable = (String) view.getTag(R.id.user_nearbyitem_disable);
                // The follow callback also receives the disable text stored at bind time.
                actionHandler.onFollowClick(customData, disable, postion,operable);
                break;
            case R.id.rel_doctorcancel:
                NearbyFragmentNewBean.DataBean customData2 = (NearbyFragmentNewBean.DataBean) view.getTag(R.id.user_nearbyitem_rel);
                int postion2 = (int) view.getTag(R.id.user_nearbyitem_pos);
                // Cancel passes an empty string in the place where follow passes the disable text.
                actionHandler.onCancelInvitationClick(customData2, "", postion2,operable);//取消关注
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one row layout, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_usernearb, parent, false);
        NearbyViewHolder holder = new NearbyViewHolder(view);
        return holder;
    }

    /**
     * Finds each row view once, so binds reuse the references instead of searching the layout
     * again.
     */
    public class NearbyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView genderIcon;
        public TextView nameView;
        private TextView genderText;
        private TextView ageText;
        private LinearLayout healthLayout;
        private TextView healthStatusText;
        private TextView distanceText;
        private TextView medicalHistoryText;
        private TextView callPhoneText;
        private TextView followText;
        public LinearLayout followButton;
        public RelativeLayout cancelButton;
        public View rootView;

        public NearbyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rel_usernearby_item);
            genderIcon = (ImageView) itemView.findViewById(R.id.iv_user_nearby_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            genderText = (TextView) itemView.findViewById(R.id.tv_user_gender);
            ageText = (TextView) itemView.findViewById(R.id.tv_nearby_age);
            healthLayout = (LinearLayout) itemView.findViewById(R.id.ll_nearb_healthy);
            healthStatusText = (TextView) itemView.findViewById(R.id.tv_usernearby_text);
            distanceText = (TextView) itemView.findViewById(R.id.tvuser_nearby_time);
            medicalHistoryText = (TextView) itemView.findViewById(R.id.tv_user_medicalHistory);
            callPhoneText = (TextView) itemView.findViewById(R.id.ll_callphone_text);
            followText = (TextView) itemView.findViewById(R.id.tv_follow_itemaccept);
            followButton = (LinearLayout) itemView.findViewById(R.id.ll_follow_itemaccept);
            cancelButton = (RelativeLayout) itemView.findViewById(R.id.rel_doctorcancel);

        }
    }

}
