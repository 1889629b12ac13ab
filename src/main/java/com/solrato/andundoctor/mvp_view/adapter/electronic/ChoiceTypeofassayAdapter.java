/*
 * Shows a list of assay choices, each with a name and a selected or unselected icon. Tapping a row
 * flips that item's selected flag in the list, redraws every row, and passes the whole list to the
 * callback. The constructor keeps the caller's list reference rather than a copy, so each toggle
 * changes the caller's beans directly.
 */
package com.solrato.andundoctor.mvp_view.adapter.electronic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.ArrayList;
import java.util.List;

import callback.AssayListCallback;
import solrato.mvp_entitybean.electronic.ChoiceTypeofassayBean;

/**
 * One adapter instance is the click listener for every row. The row's position travels in the view
 * tag, so no listener is created per row.
 */
public class ChoiceTypeofassayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View
        .OnClickListener {
    private Context context;
    /**
     * The constructor replaces this initial list with the caller's list, which may be null.
     */
    private List<ChoiceTypeofassayBean.DataBean.ResultBean> choiceList = new ArrayList<>();                    //检测分析列表数据
    private AssayListCallback listener;                                   //选中变化回调

    public ChoiceTypeofassayAdapter(Context context, List<ChoiceTypeofassayBean.DataBean.ResultBean> choiceList, AssayListCallback listener) {
        this.choiceList = choiceList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return choiceList == null ? 0 : choiceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ChoiceViewHolder holder = (ChoiceViewHolder) viewHolder;
        // Setting the tag on every bind keeps it current when a recycled holder moves to a new
        // position, so onClick reads the right row.
        holder.layout.setOnClickListener(this);            //选择监听
        holder.layout.setTag(position);
        ChoiceTypeofassayBean.DataBean.ResultBean bean = choiceList.get(position);
        holder.nameView.setText(bean.getName());   //名字

        // The icon is always set from the bean's flag, because a recycled view still shows the
        // previous row's icon.
        if (bean.isSelected()) {                        //是否选中
            holder.selectIcon.setImageResource(R.mipmap.vip_selected);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.vip_unselected);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choicetypeofassay, null);
        return new ChoiceTypeofassayAdapter.ChoiceViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_choice_select:
                // This is the position tag set in onBindViewHolder, unboxed from Integer.
                int position1 = (int) view.getTag();
                // Only the tapped index changes, so any number of items can be selected at once.
                // For example, tapping row 2 twice sets its flag to true and then back to false,
                // and the other rows keep their flags.
                for (int i = 0; i < choiceList.size(); i++) {
                    if (i == position1) {
                        if (choiceList.get(i).isSelected()) {
                            choiceList.get(i).setSelected(false);
                        } else {
                            choiceList.get(i).setSelected(true);
                        }
                    }
                }
                // Selection is only drawn during bind, so every row is rebound to show the new
                // icon.
                notifyDataSetChanged();
                // The callback always gets the complete list after each toggle, not just the item
                // that changed.
                listener.onAssayListLoaded(choiceList);
                break;
        }
    }

    public class ChoiceViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        public TextView nameView;
        public ImageView selectIcon;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.rel_choice_select);
            nameView = itemView.findViewById(R.id.tv_choice_name);
            selectIcon = itemView.findViewById(R.id.iv_choice_select);
        }
    }
}
