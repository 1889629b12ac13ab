/*
 * Lists hospitals by name in a RecyclerView and can show an add-hospital footer inside the last
 * row. Each row's layout carries its DataBean under the selecthospital_item tag key. The adapter
 * is the click listener for both the row and the footer, and onClick turns those clicks into
 * onHospitalSelected or onAddHospitalClick on the HospitalSelectListener. Whether the footer shows
 * is decided from showFooter at bind time.
 */
package com.solrato.andundoctor.mvp_view.adapter.selecthospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.List;

import hospital.HospitalSelectListener;
import solrato.mvp_entitybean.attention.SelectHospitalBean;

public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.HospitalViewHolder> implements View.OnClickListener {

    private Context context;
    private List<SelectHospitalBean.DataBean> hospitals;

    /**
     * Set in the constructor; onCreateViewHolder uses its own local inflater instead.
     */
    private LayoutInflater inflater;

    private HospitalSelectListener listener;

    private boolean showFooter = false;

    public HospitalAdapter(Context context, HospitalSelectListener listener, List<SelectHospitalBean.DataBean> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.hospitals = list;
    }


    @Override
    public void onBindViewHolder(HospitalViewHolder holder, int position) {
        SelectHospitalBean.DataBean bean = hospitals.get(position);

        holder.itemLayout.setTag(R.id.selecthospital_item, bean);
        holder.itemLayout.setOnClickListener(this);
        holder.nameText.setText(bean.getName());

        // The footer is visible only when showFooter is true and this is the last position; every
        // other case hides it so recycled rows do not keep it. With 4 hospitals and showFooter
        // true, only position 3 shows it.
        if (showFooter) {
            if (position == hospitals.size() - 1) {
                holder.addHospitalLayout.setVisibility(View.VISIBLE);
            } else {
                holder.addHospitalLayout.setVisibility(View.GONE);
            }
        } else {
            holder.addHospitalLayout.setVisibility(View.GONE);
        }

        // The listener is attached on every row, but a GONE footer cannot be tapped.
        holder.addHospitalLayout.setOnClickListener(this);
    }

    @Override
    public HospitalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_select_hospitallist, parent, false);
        HospitalViewHolder viewHolder = new HospitalViewHolder(view);
        // Also records the newly created holder in lastHolder.
        return lastHolder = viewHolder;
    }

    /**
     * Only stores the flag; rows that are already bound change only when they are rebound, for
     * example after the caller notifies the adapter.
     */
    public void setShowFooter(boolean isShow) {
        showFooter = isShow;
    }

    @Override
    public int getItemCount() {
        return hospitals == null ? 0 : hospitals.size();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_select_hospital:
                // The bean is read back under the same key it was stored with in onBindViewHolder.
                SelectHospitalBean.DataBean dataBean = (SelectHospitalBean.DataBean) view.getTag(R.id.selecthospital_item);
                listener.onHospitalSelected(dataBean);
                break;
            case R.id.ll_addHospital:
                listener.onAddHospitalClick();
                break;
        }
    }

    /**
     * Refers to whichever holder onCreateViewHolder built most recently, not necessarily the last
     * row on screen.
     */
    HospitalViewHolder lastHolder;

    class HospitalViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RelativeLayout itemLayout;
        private TextView nameText;
        public LinearLayout addHospitalLayout;

        public HospitalViewHolder(View view) {
            super(view);
            this.rootView = view;
            itemLayout = (RelativeLayout) view.findViewById(R.id.rel_select_hospital);
            nameText = view.findViewById(R.id.tv_hospital_name);
            addHospitalLayout = (LinearLayout) view.findViewById(R.id.ll_addHospital);
        }
    }
}
