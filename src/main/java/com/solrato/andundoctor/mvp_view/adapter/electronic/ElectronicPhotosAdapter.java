/*
 * Shows upload groups, each with an upload time header, an expand arrow, an optional select icon
 * in edit mode, and an image grid filled by ElectronicArchivesPhotosActivity.setupGridView.
 * setPhotos supplies the groups together with a parallel list of expand flags. updateSelection
 * supplies per-group selection flags, indexed by the same position. Taps on a header or a select
 * icon only report the position to InquiryStatusCallback, and the caller changes the flags and
 * pushes them back. setPhotos must run before binding, because bind reads the expand flags for
 * every row.
 */
package com.solrato.andundoctor.mvp_view.adapter.electronic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.archives.ElectronicArchivesPhotosActivity;

import java.util.ArrayList;
import java.util.List;

import callback.InquiryStatusCallback;
import solrato.log.TraceLog;
import solrato.realm.bean.ElectronicPhotosBean;
import solrato.view.gridview.GridViewForScrollView;

public class ElectronicPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<ElectronicPhotosBean.DataBean.ErecordImgsBean> months;            //按月份展开月份item的数据
    /**
     * One flag per group, parallel to months; true shows the grid with a down arrow.
     */
    private List<Boolean> selectedFlags;                          //记录展开状态
    private InquiryStatusCallback listener;                                   //点击回调
    private boolean editMode = false;
    /**
     * The adapter's own copy of the per-group selection flags. It is read only in edit mode.
     */
    private List<Boolean> selectedState = new ArrayList<>();

    public ElectronicPhotosAdapter(Context context, InquiryStatusCallback listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * No refresh happens here; the mode takes effect on the next bind, for example after
     * updateSelection or setPhotos.
     */
    public void setEditMode(boolean selected) {
        editMode = selected;
    }

    public void updateSelection(List<Boolean> selectedState) {
        // The values are copied, so later edits to the caller's list do not show until
        // updateSelection is called again.
        this.selectedState.clear();
        this.selectedState.addAll(selectedState);
        for (int i = 0; i < this.selectedState.size(); i++) {
            TraceLog.d("photosList选中状态：" + String.valueOf(this.selectedState.get(i)));
        }
        notifyDataSetChanged();
    }

    public void setPhotos(List<ElectronicPhotosBean.DataBean.ErecordImgsBean> list, List<Boolean> selectedFlags1) {
        months = list;
        // Both lists are kept by reference, so changes the caller makes to the expand flags show
        // at the next bind.
        selectedFlags = selectedFlags1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return months == null ? 0 : months.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MonthViewHolder holder = (MonthViewHolder) viewHolder;
        holder.monthLayout.setOnClickListener(this);            //父月份item
        // The position tag lets the shared onClick tell which header was tapped.
        holder.monthLayout.setTag(position);


        holder.monthText.setText("上传时间：" + months.get(position).getTime());         //月份
        if (editMode) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            // The icon gets a listener and a position tag only in edit mode; outside edit mode it
            // is hidden.
            holder.selectIcon.setOnClickListener(this);            //父月份item选中状态
            holder.selectIcon.setTag(position);

            if (selectedState.get(position)) {                        //是否选中
                holder.selectIcon.setImageResource(R.mipmap.edit_select);
            } else {
                holder.selectIcon.setImageResource(R.mipmap.edit_unselect);
            }
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        // The arrow and the grid visibility both follow the same expand flag, so they always
        // agree.
        if (selectedFlags.get(position)) {                         //列表展开状态
            holder.arrowIcon.setImageResource(R.mipmap.arrow_down);
            holder.photoGrid.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIcon.setImageResource(R.mipmap.arrow_right);
            holder.photoGrid.setVisibility(View.GONE);
        }
        //  展开全部图片的item
        ElectronicArchivesPhotosActivity.setupGridView(holder.photoGrid, context, months.get(position).getImages(), position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_electronicPhotos_month:
                int position = (int) v.getTag();
                // A header tap is only reported through onStatusError with the position; the
                // adapter does not change the expand flag itself.
                listener.onStatusError(position);
                break;
            case R.id.img_electronicPhoto_selectStatus:
                int position1 = (int) v.getTag();
                // A select icon tap is reported through onStatusUpdated; the caller is expected to
                // send the new flags back through updateSelection.
                listener.onStatusUpdated(position1);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_electronicphoto_list, null);
        return new ElectronicPhotosAdapter.MonthViewHolder(view);
    }

    /**
     * Caches the header views and the grid for one group row.
     */
    class MonthViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout monthLayout;
        private ImageView arrowIcon;
        private TextView monthText;
        private ImageView selectIcon;
        private GridViewForScrollView photoGrid;

        public MonthViewHolder(View itemView) {
            super(itemView);
            monthLayout = itemView.findViewById(R.id.ll_electronicPhotos_month);
            arrowIcon = itemView.findViewById(R.id.img_electronicPhotos_arrow);
            monthText = itemView.findViewById(R.id.tv_electronicPhotos_month);
            selectIcon = itemView.findViewById(R.id.img_electronicPhoto_selectStatus);
            photoGrid = itemView.findViewById(R.id.gv_month_electronicPhotos);
        }
    }
}
