/*
 * Binds a list of warning entries from ChronicDiseaseDateBean page data into swipeable
 * RecyclerView rows. SwipeMenuAdapter asks for the row in two steps: first the content view, then
 * the holder built around it. Each bound row stores its entry as a keyed tag on the container and
 * uses the adapter itself as click listener. onClick then reads the entry back from the tag and
 * hands it to ChronicDiseasePageListener. The list is kept by reference from the constructor, so
 * removeItem changes the caller's own list.
 */
package com.solrato.andundoctor.mvp_view.adapter.attention;

import android.content.Context;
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

import java.util.List;

import healthreport.ChronicDiseasePageListener;
import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;

/**
 * 个人预警列表adapter
 */
public class EarlyWarningAdapter extends SwipeMenuAdapter<EarlyWarningAdapter.EarlyWarningViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept by reference and may be null, in which case getItemCount reports 0 rows.
     */
    private List<ChronicDiseaseDateBean.DataBean.PageListBean> mPageList;
    private ChronicDiseasePageListener mListener;


    public EarlyWarningAdapter(Context context, ChronicDiseasePageListener listener, List<ChronicDiseaseDateBean.DataBean.PageListBean> pageListBeanList) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mListener = listener;
        this.mPageList = pageListBeanList;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the item's root are not applied as
        // layout params.
        return mInflater.inflate(R.layout.item_perearlywarning, null);
    }

    @Override
    public EarlyWarningViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        // SwipeMenuAdapter passes in the content view it has wrapped, and the holder looks up the
        // row's child views from it.
        return new EarlyWarningViewHolder(realContentView);
    }

    @Override
    public int getItemCount() {
        if (null == mPageList) return 0;
        else return mPageList.size();
    }

    /**
     * 列表条目移除
     *
     * @param po 位置索引
     */
    public void removeItem(int po) {
        // Announces the removal at po and then drops that entry from the shared list; po must be a
        // valid index into mPageList.
        notifyItemRemoved(po);
        mPageList.remove(po);
    }

    @Override
    public void onBindViewHolder(EarlyWarningViewHolder swipeHolder, int po) {
        ChronicDiseaseDateBean.DataBean.PageListBean pageListBean = mPageList.get(po);

        // The keyed tag ties the row to the entry bound now. Rebinding a recycled holder
        // overwrites it, so onClick always reads the entry the row currently shows.
        swipeHolder.containerLayout.setTag(R.id.perearlywarning_item, pageListBean);
        swipeHolder.containerLayout.setOnClickListener(this);
        swipeHolder.nameText.setText(pageListBean.getUserName());
        // 性别 1，2
        if (pageListBean.getSex().equals("1")) {
            swipeHolder.avatarImage.setImageResource(R.mipmap.personal_man_new);
        } else if (pageListBean.getSex().equals("2")) {
            swipeHolder.avatarImage.setImageResource(R.mipmap.personal_woman_new);
        } else {
            swipeHolder.avatarImage.setImageResource(R.mipmap.personal_man_new);
        }

        // With no alarm type the tag area is made INVISIBLE rather than GONE, so it keeps its
        // space in the row.
        if (!TextUtils.isEmpty(pageListBean.getAlarmType())) {
            swipeHolder.healthyLayout.setVisibility(View.VISIBLE);
            swipeHolder.healthyText.setText(pageListBean.getAlarmType());
        } else {
            swipeHolder.healthyLayout.setVisibility(View.INVISIBLE);
        }

        swipeHolder.timeText.setText("预警时间：" + pageListBean.getAlarmTime());
    }

    class EarlyWarningViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RelativeLayout containerLayout;
        public ImageView avatarImage;
        public TextView nameText;
        public LinearLayout healthyLayout;
        public TextView healthyText;
        public TextView timeText;

        public EarlyWarningViewHolder(View view) {
            super(view);
            rootView = view;
            containerLayout = view.findViewById(R.id.item_perearly_rl_container);
            avatarImage = view.findViewById(R.id.iv_perearly_item_image);
            nameText = view.findViewById(R.id.tv_perearly_item_name);
            healthyLayout = view.findViewById(R.id.ll_perearly_healthy);
            healthyText = view.findViewById(R.id.tv_perearly_healthy);
            timeText = view.findViewById(R.id.tv_perearly_time);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_perearly_rl_container: //预警列表
                // Reads back the entry stored under the same key by onBindViewHolder for this row.
                ChronicDiseaseDateBean.DataBean.PageListBean pageListBean = (ChronicDiseaseDateBean.DataBean.PageListBean) v.getTag(R.id.perearlywarning_item);
                mListener.onPageListLoaded(pageListBean);
                break;
        }

    }
}
