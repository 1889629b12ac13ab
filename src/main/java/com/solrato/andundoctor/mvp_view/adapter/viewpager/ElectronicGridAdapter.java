/*
 * Binds each grid cell to an ElectronicBean.DataBean. A cell shows the item's name, and selected
 * items get a darker bold title and a visible underline. A reminder icon appears only on the cells
 * at positions 0 and 1, driven by two string flags. setReminderFlags stores those flags and asks
 * for a redraw, so that convert runs again and reads the new values.
 */
package com.solrato.andundoctor.mvp_view.adapter.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrato.andundoctor.R;

import java.util.List;

import solrato.realm.bean.ElectronicBean;
import solrato.view.gridview.GenericGridAdapter;
import solrato.view.gridview.GridViewHolder;

public class ElectronicGridAdapter extends GenericGridAdapter<ElectronicBean.DataBean> {
    private TextView nameText;
    private ImageView lineView;
    private RelativeLayout titleLayout;
    private ImageView reminderView;
    /**
     * Reminder flags for the first and second cells. They stay null until setReminderFlags is
     * called, and only the exact string "1" makes the icon visible.
     */
    private String firstFlag;
    private String secondFlag;

    public ElectronicGridAdapter(Context context, List<ElectronicBean.DataBean> dataList, int itemResource) {
        super(context, dataList, itemResource);
    }

    @Override
    public void convert(GridViewHolder holder, ElectronicBean.DataBean electronicDateBean) {
        // The views are looked up from the holder on every bind and kept in fields, so these
        // fields only ever point at the views of the cell bound last.
        nameText = (TextView) holder.findView(R.id.tv_electron_content);
        lineView = (ImageView) holder.findView(R.id.iv_electron_content_line);
        titleLayout = (RelativeLayout) holder.findView(R.id.rel_item_electronic_title);
        reminderView = (ImageView) holder.findView(R.id.iv_electron_uploadreminder);
        if (!TextUtils.isEmpty(electronicDateBean.getName())) {
            nameText.setText(electronicDateBean.getName());
        } else {
            // An empty or null name clears the text explicitly, so the cell never keeps text from
            // an earlier bind.
            nameText.setText("");
        }
        //如果是选中状态，标题栏字体还要加粗，加个下划线
        if (electronicDateBean.isSelected()) {
            nameText.setTextColor(Color.parseColor("#333333"));
            nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            lineView.setBackgroundResource(R.drawable.band_selectmodel_electronic_line);
            lineView.setVisibility(View.VISIBLE);
        } else {
            // Each branch sets typeface, colour and underline visibility, so the cell's look
            // depends only on the current bean. INVISIBLE keeps the underline's space, so the
            // title doesn't shift when the selection changes.
            nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            nameText.setTextColor(Color.parseColor("#999999"));
            lineView.setVisibility(View.INVISIBLE);
        }
        //提醒图标：标记为“1”时显示
        if (position == 0) {
            // The inherited position value picks which flag applies. Cells at other positions
            // leave reminderView as it was. For example, a firstFlag of "1" shows the icon on cell
            // 0, while "0" or null hides it with GONE.
            if (!TextUtils.isEmpty(firstFlag) && "1".equals(firstFlag)) {
                reminderView.setVisibility(View.VISIBLE);
            } else {
                reminderView.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            if (!TextUtils.isEmpty(secondFlag) && "1".equals(secondFlag)) {
                reminderView.setVisibility(View.VISIBLE);
            } else {
                reminderView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * 各项提醒状态
     *
     * @param firstFlag  第一项的提醒标记，“1”时显示提醒
     * @param secondFlag 第二项的提醒标记，“1”时显示提醒
     * @param position   位置
     */
    public void setReminderFlags(String firstFlag, String secondFlag, int position) {
        // After storing the flags, notifyDataSetChanged makes the grid call convert again, which
        // re-reads them.
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        notifyDataSetChanged();
    }
}
