/*
 * Renders a list of NearbyLocalhostDateBean rows in a RecyclerView and routes taps on each row's
 * accept, refuse and cancel controls to a NearbyUserActionListener. onCreateViewHolder inflates
 * one layout per row. onBindViewHolder fills in the avatar, gender, age, history and health label,
 * then picks which action controls show from getIsship and the searchMode flag. The bound bean and
 * its position are stored as view tags on each control, so the one shared onClick can recover
 * which row was tapped. setHistoryMode switches between the two visibility tables used during
 * binding.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.List;

import solrato.log.TraceLog;
import solrato.realm.bean.NearbyLocalhostDateBean;

/**
 * Implements View.OnClickListener so that a single listener instance serves every control of every
 * row.
 */
public class NearbySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The caller's list object itself is kept, not a copy, so changes the caller makes to it show
     * up once the adapter is told to refresh.
     */
    private List<NearbyLocalhostDateBean> nearbyList;
    private Context context;
    private NearbyUserActionListener actionListener;
    /**
     * False by default, so the normal-search visibility rules apply until setHistoryMode(true) is
     * called.
     */
    private boolean searchMode;


    public NearbySearchAdapter(List<NearbyLocalhostDateBean> nearbyDateBeans, Context context1, NearbyUserActionListener listener) {
        //初始化
        nearbyList = nearbyDateBeans;
        context = context1;
        actionListener = listener;
    }

    /**
     * 是否为搜索历史列表
     *
     * @param searchMode true:是，false:否
     */
    public void setHistoryMode(boolean searchMode) {
        // Only rows bound after this call use the new mode; nothing here triggers a rebind, so
        // rows already on screen keep their old controls until the list is refreshed.
        this.searchMode = searchMode;
    }

    /**
     * 统计总数
     */
    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called with it.
        return nearbyList == null ? 0 : nearbyList.size();
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and always returns a
        // NearbyViewHolder.
        NearbyViewHolder nearbyViewHolder = (NearbyViewHolder) holder;

        // Each of the three controls carries the row's bean and its bind-time position as tags;
        // the adapter itself is the click listener for all of them, and onClick reads these tags
        // back to tell rows apart.
        nearbyViewHolder.acceptLayout.setTag(R.id.user_nearbyitem_rel, nearbyList.get(position));
        nearbyViewHolder.acceptLayout.setOnClickListener(this);
        nearbyViewHolder.acceptLayout.setTag(R.id.user_nearbyitem_pos, position);

        nearbyViewHolder.refuseLayout.setTag(R.id.user_nearbyitem_rel, nearbyList.get(position));
        nearbyViewHolder.refuseLayout.setOnClickListener(this);
        nearbyViewHolder.refuseLayout.setTag(R.id.user_nearbyitem_pos, position);

        nearbyViewHolder.cancelLayout.setTag(R.id.user_nearbyitem_rel, nearbyList.get(position));
        nearbyViewHolder.cancelLayout.setOnClickListener(this);
        nearbyViewHolder.cancelLayout.setTag(R.id.user_nearbyitem_pos, position);

        // Sex code "1" picks the male avatar and "2" the female one; any other value, including
        // null, falls back to the male avatar, and the gender text below follows the same rule.
        if ("1".equals(nearbyList.get(position).getSex())) {
            nearbyViewHolder.avatarImage.setImageResource(R.mipmap.personal_man_new);
        } else if ("2".equals(nearbyList.get(position).getSex())) {
            nearbyViewHolder.avatarImage.setImageResource(R.mipmap.personal_woman_new);
        } else {
            nearbyViewHolder.avatarImage.setImageResource(R.mipmap.personal_man_new);
        }

        nearbyViewHolder.nameText.setText(nearbyList.get(position).getName());

        if ("1".equals(nearbyList.get(position).getSex())) {
            nearbyViewHolder.genderText.setText("男");
        } else if ("2".equals(nearbyList.get(position).getSex())) {
            nearbyViewHolder.genderText.setText("女");
        } else {
            nearbyViewHolder.genderText.setText("男");
        }
        nearbyViewHolder.ageText.setText(nearbyList.get(position).getAge() + "岁");

        TraceLog.debug("病史：" + nearbyList.get(position).getMedicalHistory());
        // An empty or null medical history shows the fixed "无病史" text instead of a bare label.
        if (TextUtils.isEmpty(nearbyList.get(position).getMedicalHistory())) {
            nearbyViewHolder.medicalHistoryText.setText("病史：无病史");
        } else {
            nearbyViewHolder.medicalHistoryText.setText("病史：" + nearbyList.get(position).getMedicalHistory());
        }

        // A non-empty getModle value wins over the icon code: it is shown as the label with the
        // same colour and background used for icon 3, and the icon is not consulted.
        if (!TextUtils.isEmpty(nearbyList.get(position).getModle())) {//判断疾病数据是否为空
            nearbyViewHolder.healthyLayout.setBackgroundResource(R.drawable.band_user_myocardial_item);
            nearbyViewHolder.healthyText.setText(nearbyList.get(position).getModle());
            nearbyViewHolder.healthyText.setTextColor(Color.parseColor("#FFFA6A27"));
            TraceLog.debug("疾病附近------" + nearbyList.get(position).getModle());
        } else {
            // Icon codes 1, 2, 3 and 6 each get their own text, colour and background; every other
            // code, for example 0 or 4, shows "数据不足" with the same blue styling as code 6.
            if (nearbyList.get(position).getIcon() == 1) {
                nearbyViewHolder.healthyText.setText("健康");
                nearbyViewHolder.healthyText.setTextColor(Color.parseColor("#FF3EC028"));
                nearbyViewHolder.healthyLayout.setBackgroundResource(R.drawable.band_userhealthy_item);
            } else if (nearbyList.get(position).getIcon() == 2) {
                nearbyViewHolder.healthyText.setText("亚健康");
                nearbyViewHolder.healthyText.setTextColor(Color.parseColor("#FFFFA621"));
                nearbyViewHolder.healthyLayout.setBackgroundResource(R.drawable.band_usersubhealthy_item);
            } else if (nearbyList.get(position).getIcon() == 3) {
                nearbyViewHolder.healthyText.setText("疾病");
                nearbyViewHolder.healthyText.setTextColor(Color.parseColor("#FFFA6A27"));
                nearbyViewHolder.healthyLayout.setBackgroundResource(R.drawable.band_user_myocardial_item);
            } else if (nearbyList.get(position).getIcon() == 6) {
                nearbyViewHolder.healthyText.setText("设备到期");
                nearbyViewHolder.healthyText.setTextColor(Color.parseColor("#FF2390F3"));
                nearbyViewHolder.healthyLayout.setBackgroundResource(R.drawable.band_user_weizhi_item);
            } else {
                nearbyViewHolder.healthyText.setText("数据不足");
                nearbyViewHolder.healthyText.setTextColor(Color.parseColor("#FF2390F3"));
                nearbyViewHolder.healthyLayout.setBackgroundResource(R.drawable.band_user_weizhi_item);
            }
        }
        TraceLog.debug("-----------------------------------------------------");
        // Every branch sets visibility explicitly because recycled holders keep the previous row's
        // state; in normal mode an isship value that matches no branch leaves the old buttons and
        // text showing, while in history mode such a value hides them all.
        if (searchMode) {
            TraceLog.debug("---------------------------------------搜索历史");
            // History mode: isship 1 and 2 show only the status text with all buttons hidden, 3
            // shows only the cancel control, 6 shows the invite button, and any other value hides
            // everything.
            if (nearbyList.get(position).getIsship() == 1) { //已关注
                nearbyViewHolder.operatedText.setVisibility(View.VISIBLE);
                nearbyViewHolder.operatedText.setText("已关注");
                nearbyViewHolder.cancelLayout.setVisibility(View.GONE);
                nearbyViewHolder.acceptLayout.setVisibility(View.GONE);
                nearbyViewHolder.refuseLayout.setVisibility(View.GONE);
            } else if (nearbyList.get(position).getIsship() == 2) { //已拒绝
                nearbyViewHolder.operatedText.setVisibility(View.VISIBLE);
                nearbyViewHolder.operatedText.setText("已拒绝");
                nearbyViewHolder.cancelLayout.setVisibility(View.GONE);
                nearbyViewHolder.acceptLayout.setVisibility(View.GONE);
                nearbyViewHolder.refuseLayout.setVisibility(View.GONE);
            } else if (nearbyList.get(position).getIsship() == 3) {
                nearbyViewHolder.cancelLayout.setVisibility(View.VISIBLE);
                nearbyViewHolder.acceptLayout.setVisibility(View.GONE);
                nearbyViewHolder.refuseLayout.setVisibility(View.GONE);
                nearbyViewHolder.operatedText.setVisibility(View.GONE);
            } else if (nearbyList.get(position).getIsship() == 6) {
                nearbyViewHolder.acceptLayout.setVisibility(View.VISIBLE);
                nearbyViewHolder.acceptText.setVisibility(View.VISIBLE);
                nearbyViewHolder.acceptText.setText("邀请关注");
                nearbyViewHolder.refuseLayout.setVisibility(View.GONE);
                nearbyViewHolder.cancelLayout.setVisibility(View.GONE);
                nearbyViewHolder.operatedText.setVisibility(View.GONE);
            } else {
                nearbyViewHolder.operatedText.setVisibility(View.GONE);
                nearbyViewHolder.cancelLayout.setVisibility(View.GONE);
                nearbyViewHolder.acceptLayout.setVisibility(View.GONE);
                nearbyViewHolder.refuseLayout.setVisibility(View.GONE);
            }
        } else {
            TraceLog.debug("----------------------------------------------------------------------------正常搜索");
            // Normal mode: 1 shows the status text, while 0, 2, 5 and 6 all show the invite
            // button. 3 shows only cancel, and 4 shows both accept (labelled "接受") and refuse. So
            // isship 2 reads as a finished state in history mode but as invitable here.
            if (nearbyList.get(position).getIsship() == 1) {                    //已关注
                nearbyViewHolder.operatedText.setVisibility(View.VISIBLE);
                nearbyViewHolder.operatedText.setText("已关注");
                nearbyViewHolder.acceptLayout.setVisibility(View.GONE);
                nearbyViewHolder.refuseLayout.setVisibility(View.GONE);
                nearbyViewHolder.cancelLayout.setVisibility(View.GONE);
            } else if (nearbyList.get(position).getIsship() == 2 || nearbyList.get(position).getIsship() == 0 || nearbyList.get(position).getIsship() == 5 || nearbyList.get(position).getIsship() == 6) {
                nearbyViewHolder.acceptLayout.setVisibility(View.VISIBLE);
                nearbyViewHolder.acceptText.setVisibility(View.VISIBLE);
                nearbyViewHolder.acceptText.setText("邀请关注");
                nearbyViewHolder.refuseLayout.setVisibility(View.GONE);
                nearbyViewHolder.cancelLayout.setVisibility(View.GONE);
                nearbyViewHolder.operatedText.setVisibility(View.GONE);
            } else if (nearbyList.get(position).getIsship() == 3) {
                nearbyViewHolder.cancelLayout.setVisibility(View.VISIBLE);
                nearbyViewHolder.acceptLayout.setVisibility(View.GONE);
                nearbyViewHolder.refuseLayout.setVisibility(View.GONE);
                nearbyViewHolder.operatedText.setVisibility(View.GONE);
            } else if (nearbyList.get(position).getIsship() == 4) {
                nearbyViewHolder.acceptLayout.setVisibility(View.VISIBLE);
                nearbyViewHolder.acceptText.setVisibility(View.VISIBLE);
                nearbyViewHolder.acceptText.setText("接受");
                nearbyViewHolder.refuseLayout.setVisibility(View.VISIBLE);
                nearbyViewHolder.cancelLayout.setVisibility(View.GONE);
                nearbyViewHolder.operatedText.setVisibility(View.GONE);
            }

        }

        // The accept button's label is saved as a tag after the branches above have set it, so the
        // follow callback learns whether the tapped button read "邀请关注" or "接受".
        nearbyViewHolder.acceptLayout.setTag(R.id.user_nearbyitem_disable, nearbyViewHolder.acceptText.getText());
    }

    @Override
    public void onClick(View v) {
        String disable;
        NearbyLocalhostDateBean nearbyLocalhostDateBeam;

        // Views are told apart by id, and the row comes only from the tags set in
        // onBindViewHolder; the position tag is unboxed with (int), so it must be present on every
        // clicked control.
        switch (v.getId()) {
            case R.id.ll_follow_itemaccept:
                nearbyLocalhostDateBeam = (NearbyLocalhostDateBean) v.getTag(R.id.user_nearbyitem_rel);
                int i = (int) v.getTag(R.id.user_nearbyitem_pos);
                disable = (String) v.getTag(R.id.user_nearbyitem_disable);
                // The follow and cancel paths also pass searchMode, letting the listener know
                // which visibility table produced the tapped control; the refuse path does not.
                actionListener.onNearbyUserFollow(nearbyLocalhostDateBeam, disable, i, searchMode);
                break;
            case R.id.ll_follow_itemrefuse: //拒绝关注
                nearbyLocalhostDateBeam = (NearbyLocalhostDateBean) v.getTag(R.id.user_nearbyitem_rel);
                //点击的位置
                int position = (int) v.getTag(R.id.user_nearbyitem_pos);
                disable = (String) v.getTag(R.id.user_nearbyitem_disable);
                actionListener.onNearbyUserClick(nearbyLocalhostDateBeam, disable, position);
                break;
            case R.id.rel_doctorcancel:
                nearbyLocalhostDateBeam = (NearbyLocalhostDateBean) v.getTag(R.id.user_nearbyitem_rel);
                //点击的位置
                int cancelPosition = (int) v.getTag(R.id.user_nearbyitem_pos);
                // Cancel passes an empty string where the follow and refuse paths pass the stored
                // tag value.
                actionListener.onNearbyUserCancel(nearbyLocalhostDateBeam, "", cancelPosition, searchMode);
                break;
        }

    }

    /**
     * 填充列表xml数据
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout's root params be resolved against it.
        View nearbyView = LayoutInflater.from(context).inflate(R.layout.item_usersearch, parent, false);
        NearbyViewHolder nearbyViewHolder = new NearbyViewHolder(nearbyView);
        return nearbyViewHolder;
    }

    /**
     * 这个类是列表是用来查找布局id的
     */
    public class NearbyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RelativeLayout itemLayout;
        public ImageView avatarImage;//头像
        public TextView nameText;//名
        private TextView genderText;//性别
        private TextView ageText;//年龄
        private LinearLayout healthyLayout;
        private TextView healthyText;//健康风险
        private TextView medicalHistoryText;//用户病史
        private TextView callPhoneText;
        public LinearLayout acceptLayout;//接受
        private TextView acceptText; //接受
        public LinearLayout refuseLayout;//拒绝
        private RelativeLayout rootLayout;


        public RelativeLayout cancelLayout;//取消关注
        public TextView operatedText;//已关注/已拒绝


        /**
         * Looks up each child view once per inflated row and keeps the reference, so binding a
         * recycled row needs no further findViewById calls.
         */
        public NearbyViewHolder(View view) {
            super(view);
            itemView = view;
            itemLayout = view.findViewById(R.id.rel_usernearby_item);
            avatarImage = view.findViewById(R.id.iv_user_nearby_image);
            nameText = view.findViewById(R.id.tv_user_name);
            genderText = view.findViewById(R.id.tv_user_gender);
            ageText = view.findViewById(R.id.tv_nearby_age);
            healthyLayout = view.findViewById(R.id.ll_nearb_healthy);
            healthyText = view.findViewById(R.id.tv_usernearby_text);
            medicalHistoryText = view.findViewById(R.id.tv_user_medicalHistory);
            callPhoneText = view.findViewById(R.id.ll_callphone_text);
            acceptText = view.findViewById(R.id.tv_follow_itemaccept);
            acceptLayout = view.findViewById(R.id.ll_follow_itemaccept);
            refuseLayout = view.findViewById(R.id.ll_follow_itemrefuse);
            cancelLayout = view.findViewById(R.id.rel_doctorcancel);
            operatedText = view.findViewById(R.id.tv_doctoroperated);

        }
    }
}
