/*
 * Drives a horizontal strip of title tabs in a RecyclerView. selectionStates holds one boolean per
 * row, and onBindViewHolder reads it to style each title as selected or not. The state changes in
 * two ways: setFlagsAndSelection picks a row from code, and a tap on a title goes to onClick,
 * which reads the row index from the view tag. onClick marks that row alone as selected, redraws,
 * and reports the index to OnTitleSelectListener. Two string flags control reminder icons on rows
 * 0 and 1 only.
 */
package com.solrato.andundoctor.mvp_view.adapter.viewpager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.ArrayList;
import java.util.List;

import solrato.log.TraceLog;
import solrato.realm.bean.ElectronicBean;

public class ElectronicTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    List<Integer> selectedIndexes;
    private List<ElectronicBean.DataBean> dataList;
    private Context context;
    private OnTitleSelectListener listener;
    /**
     * When false, onClick returns before changing the selection or calling the listener.
     * setFlagsAndSelection still changes the selection either way.
     */
    private boolean clickEnabled = true; // 默认允许点击

    public void setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
    }

    /**
     * Read by index in onBindViewHolder. setFlagsAndSelection and onClick overwrite its entries in
     * place without changing its size.
     */
    private List<Boolean> selectionStates = new ArrayList<>();
    private String firstFlag;
    private String secondFlag;

    public ElectronicTitleAdapter(Context context, List<ElectronicBean.DataBean> dataList, int postion, OnTitleSelectListener listener) {
        this.dataList = dataList;
        this.context = context;
        this.listener = listener;
        for (int i = 0; i < dataList.size(); i++) {
            if (i == postion) {
                selectionStates.add(true);
            }
            selectionStates.add(false);
        }
    }

    /**
     * Every row uses the same layout, so the view type argument is ignored.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewFirst = LayoutInflater.from(context).inflate(R.layout.item_electrontitle, viewGroup, false);
        return new TitleViewHolder(viewFirst);
    }

    /**
     * 更新提醒状态和默认选中项
     *
     * @param firstFlag  第一项的提醒标记，“1”时显示提醒
     * @param secondFlag 第二项的提醒标记，“1”时显示提醒
     * @param postion    默认选中
     */
    public void setFlagsAndSelection(String firstFlag, String secondFlag, int postion) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        //设置默认选中状态
        for (int i = 0; i < selectionStates.size(); i++) {
            // Exactly the matching index becomes true. For example, postion 0 with three entries
            // gives [true, false, false]. A postion outside the list leaves every entry false, so
            // no title is highlighted.
            if (i == postion) {
                selectionStates.set(i, true);
            } else {
                selectionStates.set(i, false);
            }
        }
        //通知UI更新
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TitleViewHolder holder = (TitleViewHolder) viewHolder;
        // onClick later casts this tag back to int. It is set again on every bind, so a recycled
        // view always carries the index it currently shows.
        holder.titleText.setTag(position); // 设置position
        holder.titleText.setText(dataList.get(position).getName());
        // 根据selectionStates.get(position)来设置UI状态
        if (selectionStates.get(position)) { // 选中状态
            // Both branches set the colour, the fake-bold paint flag and the line visibility. This
            // stops styles from leaking between recycled rows.
            holder.titleText.setTextColor(context.getResources().getColor(R.color.newnew_blue_color));
            holder.titleText.getPaint().setFakeBoldText(true);
            holder.bottomLine.setVisibility(View.VISIBLE); // 显示底部线
        } else { // 未选中状态
            holder.titleText.setTextColor(context.getResources().getColor(R.color.title_text_color_80gray));
            holder.titleText.getPaint().setFakeBoldText(false);
            holder.bottomLine.setVisibility(View.INVISIBLE); // 隐藏底部线
        }
        // Only rows 0 and 1 touch the reminder icon, and only the exact string "1" shows it. Rows
        // further down keep whatever visibility their layout or an earlier bind left.
        if (position == 0) {
            if (!TextUtils.isEmpty(firstFlag) && "1".equals(firstFlag)) {
                holder.reminderIcon.setVisibility(View.VISIBLE);
            } else {
                holder.reminderIcon.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            if (!TextUtils.isEmpty(secondFlag) && "1".equals(secondFlag)) {
                holder.reminderIcon.setVisibility(View.VISIBLE);
            } else {
                holder.reminderIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_electron_title) {
            // This check runs only for title clicks. While clicks are disabled the tap is dropped
            // entirely.
            if (!clickEnabled) return; // 检查点击是否被禁用

            int position = (int) v.getTag();
            // 选中点击的位置的项
            TraceLog.log("适配器-----" + position);
            // All entries are cleared before the tapped one is set, so only one title stays
            // highlighted. The listener is told last, after the redraw has been requested.
            for (int i = 0; i < selectionStates.size(); i++) {
                selectionStates.set(i, false);
            }
            selectionStates.set(position, true);
            notifyDataSetChanged(); // 刷新UI
            listener.onTitleSelected(position); // 通知监听者
        }
    }


    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView titleText;
        public ImageView bottomLine;
        public ImageView reminderIcon;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleText = (TextView) itemView.findViewById(R.id.tv_electron_title);
            // Every holder registers the adapter itself, so all title taps share the single
            // onClick method and are told apart by their tag.
            titleText.setOnClickListener(ElectronicTitleAdapter.this);
            bottomLine = (ImageView) itemView.findViewById(R.id.iv_electron_titlebottomline);
            reminderIcon = (ImageView) itemView.findViewById(R.id.iv_electron_uploadreminder);
        }
    }

}
