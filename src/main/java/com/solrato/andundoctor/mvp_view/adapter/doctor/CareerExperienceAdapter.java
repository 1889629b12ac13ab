/*
 * Shows a doctor's career entries (hospital, dates, department, position, description) in a
 * RecyclerView. The rows come from one of two bean lists, the live doctor info list or a cached
 * list, chosen once by which constructor is used. getItemCount, onBindViewHolder and onClick all
 * branch on cacheMode. As a result, the list read, the bean cast back from a view tag and the
 * CareerListener callback called always belong to the same mode. Both lists are kept by reference
 * from the caller; the adapter keeps no copy.
 */
package com.solrato.andundoctor.mvp_view.adapter.doctor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.ArrayList;
import java.util.List;

import careerlistener.CareerListener;
import solrato.mvp_entitybean.doctor.DoctorCacheCareerExperienceCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;

/**
 * description：医生信息界面展示历史经历列表适配器
 *
 */
public class CareerExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Receives onCareerClick in live mode and onCacheCareerClick in cache mode.
     */
    private CareerListener listener;//点击监听

    /**
     * 个人信息数据类
     */
    private List<DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean> careerList = new ArrayList<>();//回调的数据

    /**
     * 本地缓存
     */
    private boolean cacheMode = false;//标记是否是缓存
    /**
     * Only one of the two lists is read at a time, chosen by cacheMode; the cache constructor
     * below sets it.
     */
    private List<DoctorCacheCareerExperienceCallbackBean.DataBean> cacheList = new ArrayList<>();//缓存数据


    /**
     * Live mode: cacheMode stays false and the given list replaces the empty default. It must not
     * be null, since getItemCount calls size() on it.
     */
    public CareerExperienceAdapter(Context context, List<DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean> list, CareerListener listener) {
        this.context = context;
        this.careerList = list;
        this.listener = listener;

    }

    /**
     * Cache mode: lists the career entries cached for review, held by reference like the list above.
     */
    public CareerExperienceAdapter(Context context, List<DoctorCacheCareerExperienceCallbackBean.DataBean> cacheList, CareerListener listener, boolean cacheMode) {
        this.context = context;
        this.cacheList = cacheList;
        this.listener = listener;
        // If false is passed here, the adapter reads careerList, which is still the empty default,
        // so it shows no rows.
        this.cacheMode = cacheMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_careerexperience, null);

        RecyclerView.ViewHolder viewHolder = new CareerExperienceViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The size checks leave size at 0 only for empty lists, which gives the same result as
        // returning size() directly.
        int size = 0;
        if (!cacheMode) {
            if (careerList.size() > 0)
                size = careerList.size();
        } else {
            if (cacheList.size() > 0)
                size = cacheList.size();
        }

        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!cacheMode) {
            DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean communityBean = careerList.get(position);
            CareerExperienceViewHolder viewHolder = (CareerExperienceViewHolder) holder;
            // Both layouts get the adapter as listener and the same bean as a plain tag, but
            // onClick handles only clickLayout's id.
            viewHolder.containerLayout.setOnClickListener(this);
            viewHolder.clickLayout.setOnClickListener(this);

            viewHolder.containerLayout.setTag(communityBean);
            viewHolder.clickLayout.setTag(communityBean);

            viewHolder.nameText.setText(communityBean.getHospital());
            // The time line is hidden when either date is empty, since the substring below needs
            // both dates to be present.
            if (TextUtils.isEmpty(communityBean.getEntryTime()) || TextUtils.isEmpty(communityBean.getEndTime())) {
                viewHolder.timeText.setVisibility(View.GONE);
            } else {
                viewHolder.timeText.setVisibility(View.VISIBLE);
                String timeFirst = communityBean.getEntryTime();
                String timeLast = communityBean.getEndTime();
                // Example: an entry time of 2010年9月 loses its last character and has 年 turned into
                // a dot, giving 2010.9. An end time of 至今 is appended unchanged, giving 2010.9-至今.
                // Any other end time is cut the same way, so 2015年6月 becomes 2015.6 and the line
                // reads 2010.9-2015.6.
                if ("至今".equals(timeLast)) {
                    viewHolder.timeText.setText((timeFirst.substring(0, timeFirst.length() - 1)).replace("年", ".") + "-" + timeLast);
                } else {
                    viewHolder.timeText.setText((timeFirst.substring(0, timeFirst.length() - 1)).replace("年", ".") + "-" + (timeLast.substring(0, timeLast.length() - 1)).replace("年", "."));
                }
            }

            viewHolder.departmentText.setText(communityBean.getDepartments());
            viewHolder.titleText.setText(communityBean.getPositions());
            viewHolder.describeText.setText(communityBean.getDescriptions());

        } else {
            // Cache mode repeats the live binding field for field, calling the same getters on the
            // cached bean type.
            DoctorCacheCareerExperienceCallbackBean.DataBean communityBean = cacheList.get(position);
            CareerExperienceViewHolder viewHolder = (CareerExperienceViewHolder) holder;
            viewHolder.containerLayout.setOnClickListener(this);
            viewHolder.clickLayout.setOnClickListener(this);


            viewHolder.containerLayout.setTag(communityBean);
            viewHolder.clickLayout.setTag(communityBean);

            viewHolder.nameText.setText(communityBean.getHospital());
            if (TextUtils.isEmpty(communityBean.getEntryTime()) || TextUtils.isEmpty(communityBean.getEndTime())) {
                viewHolder.timeText.setVisibility(View.GONE);
            } else {
                viewHolder.timeText.setVisibility(View.VISIBLE);
                String timeFirst = communityBean.getEntryTime();
                String timeLast = communityBean.getEndTime();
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

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Matches only clickLayout's id. Clicks on containerLayout, whose id differs, reach
            // this method but trigger no callback.
            case R.id.rel_carrerexperienc:

                if (!cacheMode) {
                    // The tag holds the bean set in onBindViewHolder. Because cacheMode picks the
                    // cast, the type always matches the list that was bound in that mode.
                    DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean careerE = (DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean) view.getTag();
                     listener.onCareerClick(careerE);
                } else {
                    DoctorCacheCareerExperienceCallbackBean.DataBean careerE = (DoctorCacheCareerExperienceCallbackBean.DataBean) view.getTag();
                     listener.onCacheCareerClick(careerE);
                }
                break;
        }
    }

    /**
     * Holds each row's views, looked up once per inflated item. The outer and inner layouts have
     * two different ids, which is what lets onClick tell them apart.
     */
    public class CareerExperienceViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout containerLayout;
        private LinearLayout clickLayout;
        private TextView nameText;//医院名称
        private TextView timeText;//时间
        private TextView departmentText;//科室名称
        private TextView titleText;//资质职称
        private TextView describeText;//职称描述


        public CareerExperienceViewHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.rel_carrerexperience);
            clickLayout = itemView.findViewById(R.id.rel_carrerexperienc);
            nameText = itemView.findViewById(R.id.tv_doctor_name);
            timeText = itemView.findViewById(R.id.tv_careerexper_time);
            departmentText = itemView.findViewById(R.id.tv_doctor_department);
            titleText = itemView.findViewById(R.id.tv_doctor_title);
            describeText = itemView.findViewById(R.id.tv_doctor_titledescribe);

        }

    }
}
