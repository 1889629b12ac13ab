/*
 * Lists a doctor's career entries from the doctor info bean list, with an editable flag that
 * decides whether a row can be tapped for editing. setEditable stores the flag and rebinds all
 * rows. onBindViewHolder then either shows the edit icon, makes the row clickable and tags it with
 * its bean, or hides the icon and turns clicks off. onClick reads the tagged bean back and passes
 * it to AuthCareerListener.
 */
package com.solrato.andundoctor.mvp_view.adapter.doctor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.ArrayList;
import java.util.List;

import careerlistener.AuthCareerListener;
import careerlistener.CareerListener;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;

/**
 * description：医生信息界面展示历史经历列表适配器
 *
 */
public class CareerExperienceInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private CareerListener careerListener;
    /**
     * Set only by the three-argument constructor; onClick calls it when an editable row is tapped.
     */
    private AuthCareerListener listener;//事件监听
    /**
     * 个人信息数据类
     */
    private List<DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean> careerList = new ArrayList<>();//回调的数据
    /**
     * Starts false, so rows cannot be tapped until setEditable(true) is called.
     */
    private boolean editable=false;

    /**
     * @param list     列表数据
     * @param listener 事件监听
     */
    public CareerExperienceInfoAdapter(Context context, List<DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean> list, AuthCareerListener listener) {
        this.context = context;
        this.careerList = list;
        this.listener = listener;

    }

    /**
     * @param list    列表数据
     */
    public CareerExperienceInfoAdapter(Context context, List<DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean> list) {
        // Leaves listener unset; only the editable click path in onClick uses it.
        this.context = context;
        this.careerList = list;
    }

    public void setEditable(boolean isEditable){
        this.editable = isEditable;
        // notifyDataSetChanged rebinds every row, so the icon and clickability follow the new
        // flag.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_careerexperienceinfo, null);

        RecyclerView.ViewHolder viewHolder = new CareerExperienceInfoAdapter.CareerExperienceInfoViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (careerList.size() > 0)
            size = careerList.size();
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean communityBean = careerList.get(position);
        if(editable){
            CareerExperienceInfoViewHolder viewHolder = (CareerExperienceInfoViewHolder) holder;
            viewHolder.editIcon.setVisibility(View.VISIBLE);
            // The bean is stored under a key so that onClick reads the entry last bound to this
            // recycled holder.
            viewHolder.authLayout.setOnClickListener(this);
            viewHolder.authLayout.setClickable(true);
            viewHolder.authLayout.setTag(R.id.changedata_item_click, communityBean);
        }else{
            CareerExperienceInfoAdapter.CareerExperienceInfoViewHolder viewHolder = (CareerExperienceInfoAdapter.CareerExperienceInfoViewHolder) holder;
            // INVISIBLE keeps the icon's space, so the text does not shift between modes. A
            // recycled row may still carry the listener and tag from an earlier editable bind, but
            // setClickable(false) keeps taps from reaching onClick.
            viewHolder.editIcon.setVisibility(View.INVISIBLE);
            viewHolder.authLayout.setClickable(false);
        }


        CareerExperienceInfoViewHolder viewHolder = (CareerExperienceInfoViewHolder) holder;

        viewHolder.nameText.setText(communityBean.getHospital());
        // The time line is hidden when either date is empty, so the substring below always has
        // text to work on.
        if (TextUtils.isEmpty(communityBean.getEntryTime()) || TextUtils.isEmpty(communityBean.getEndTime())) {
            viewHolder.timeText.setVisibility(View.GONE);
        } else {
            viewHolder.timeText.setVisibility(View.VISIBLE);
            String timeFirst = communityBean.getEntryTime();
            String timeLast = communityBean.getEndTime();
            // Same date formatting as the other career adapter: 2018年3月 with end 至今 shows
            // 2018.3-至今, and any other end time is trimmed the same way as the start.
            if ("至今".equals(timeLast)) {
                viewHolder.timeText.setText((timeFirst.substring(0, timeFirst.length() - 1)).replace("年", ".") + "-" + timeLast);
            } else {
                viewHolder.timeText.setText((timeFirst.substring(0, timeFirst.length() - 1)).replace("年", ".") + "-" + (timeLast.substring(0, timeLast.length() - 1)).replace("年", "."));
            }
        }
        viewHolder.departmentText.setText(communityBean.getDepartments());
        viewHolder.titleText.setText(communityBean.getPositions());
        viewHolder.describeText.setText(communityBean.getDescriptions());

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the auth layout's id is handled. It reads the bean stored under
            // changedata_item_click, which is set only while editable.
            case R.id.rel_carrerexperienc_auth:
                DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean careerE = (DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean) view.getTag(R.id.changedata_item_click);
                listener.onAuthCareerClick(careerE);
                break;
        }
    }

    /**
     * Holds each row's views, looked up once per inflated item, including the edit icon that
     * onBindViewHolder shows or hides.
     */
    public class CareerExperienceInfoViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout authLayout;
        private TextView nameText;//医院名称
        private TextView timeText;//时间
        private TextView departmentText;//科室名称
        private TextView titleText;//资质职称
        private TextView describeText;//职称描述
        private ImageView editIcon; //编辑标识

        public CareerExperienceInfoViewHolder(View itemView) {
            super(itemView);
            authLayout = itemView.findViewById(R.id.rel_carrerexperienc_auth);
            nameText = itemView.findViewById(R.id.tv_doctor_name_auth);
            departmentText = itemView.findViewById(R.id.tv_doctor_department_auth);
            titleText = itemView.findViewById(R.id.tv_doctor_title_auth);
            describeText = itemView.findViewById(R.id.tv_doctor_titledescribe_auth);
            timeText = itemView.findViewById(R.id.tv_careerexper_time_auth);
            editIcon = itemView.findViewById(R.id.iv_careerex_edit);

        }

    }

}
