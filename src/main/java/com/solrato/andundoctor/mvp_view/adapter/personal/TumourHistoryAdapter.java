/*
 * Lists tumour-risk history entries in a RecyclerView, one row per date entry. Each row shows a
 * month/day label, a percentage text and a two-part bar split by the entry's proportion. Binding
 * stores the entry's raw time string and share title as tags on the row layout, and makes the
 * adapter itself that layout's click listener. On a click, onClick reads those tags back, rebuilds
 * a month/day tip title from the time string, and passes patient id, time, tip title and share
 * title to the FourStringCallback given at construction.
 */
package com.solrato.andundoctor.mvp_view.adapter.personal;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import personal.callbacks.FourStringCallback;

import java.util.List;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.TumourHistoryListCallbackBean;

public class TumourHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private FourStringCallback presenter;
    private Context context;
    private List<TumourHistoryListCallbackBean.DataBean.DateListBean> dateList;
    /**
     * tipTitle is rewritten on every row click; patientId is fixed at construction and forwarded
     * with every click.
     */
    private String patientId, tipTitle;

    public TumourHistoryAdapter(List<TumourHistoryListCallbackBean.DataBean.DateListBean> dateList, Context context, String patientId, FourStringCallback presenter) {
        this.dateList = dateList;
        this.context = context;
        this.patientId = patientId;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // Both branches come to the list size, since a size is never negative.
        if (dateList.size() > 0) {
            return dateList.size();
        } else {
            return 0;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A position past the end of the list leaves the holder unbound.
        if (position < dateList.size()) {
            // Month and day are cut at fixed character positions. The time string must be at least
            // ten characters long, with the month at indexes 5–6 and the day at 8–9, as in a
            // yyyy-MM-dd prefix; a shorter string throws StringIndexOutOfBoundsException.
            String months = dateList.get(position).getTime().substring(5, 7);
            String days = dateList.get(position).getTime().substring(8, 10);

            // Strips one leading zero, so "03" becomes "3" while "10" stays "10"; the label then
            // reads like 3月7日肿瘤风险.
            if (months.length() > 1 && months.substring(0, 1).equals("0")) {
                months = months.substring(1, months.length());
            }

            if (days.length() > 1 && days.substring(0, 1).equals("0")) {
                days = days.substring(1, days.length());
            }

            //月日期
            String month = months + "月";
            //天日期
            String day = days + "日";
            ((TumourViewHolder) holder).dateText.setText(month + day + "肿瘤风险");

            //设置肿瘤百分比
            int proportion = dateList.get(position).getProportion();
            // A proportion of zero or below shows 无风险 instead of a percentage.
            if (proportion > 0) {
                ((TumourViewHolder) holder).percentText.setText(proportion + "%");
            } else {
                ((TumourViewHolder) holder).percentText.setText("无风险");
            }

            //设置比例柱子
            LinearLayout.LayoutParams params, params1;
            // Both bars have zero width and share the row by weight. A proportion of 30 gives the
            // coloured bar 30 parts and the white bar 70 parts, that is 30% and 70% of the space.
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, proportion);
            ((TumourViewHolder) holder).colorBar.setLayoutParams(params);
            params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 100 - proportion);
            ((TumourViewHolder) holder).whiteBar.setLayoutParams(params1);

            //比例不足100%时使用部分样式，否则使用完整样式
            if (proportion < 100) {
                ((TumourViewHolder) holder).colorBar.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_tumour_part));
                TraceLog.d("设置肿瘤百分比颜色part");
            } else {
                ((TumourViewHolder) holder).colorBar.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_tumour_whole));
                TraceLog.d("设置肿瘤百分比颜色whole");
            }

            ((TumourViewHolder) holder).itemLayout.setOnClickListener(this);
            ((TumourViewHolder) holder).itemLayout.setTag(dateList.get(position).getTime());
            ((TumourViewHolder) holder).itemLayout.setTag(R.id.calendar_onclick_relitem, dateList.get(position).getShareTitle());
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tumour_history, null);
        TumourViewHolder viewHolder = new TumourViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Only the row layout registered in onBindViewHolder arrives here. It carries the time
        // string as its plain tag and the share title under the calendar_onclick_relitem key.
        if (view.getId() == R.id.item_tumour_rl) {
            String time = (String) view.getTag();
            String title = (String) view.getTag(R.id.calendar_onclick_relitem);
            TraceLog.d("点击条目分享标题--------------------" + title + "-------------------------------------");
            // Uses the same fixed-position slicing and zero stripping as binding, so the tip title
            // matches the row label, for example 3月7日肿瘤风险提示.
            String day = time.substring(8, 10);
            TraceLog.d("后台时间" + time + "截取时间" + day);
            //去掉日和月的前导0
            if (day.length() > 1 && day.substring(0, 1).equals("0")) {
                day = day.substring(1, day.length());
            }

            String month = time.substring(5, 7);
            if (month.length() > 1 && month.substring(0, 1).equals("0")) {
                month = month.substring(1, month.length());
            }
            tipTitle = month + "月" + day + "日肿瘤风险提示";
            // The callback receives the arguments in this order: patient id, raw time string,
            // built tip title, share title.
            presenter.onFourStrings(patientId, time, tipTitle, title);
        }
    }

    /**
     * Caches the five views of item_tumour_history; colorBar and whiteBar are only used as
     * weighted bar segments.
     */
    public class TumourViewHolder extends RecyclerView.ViewHolder {

        private TextView dateText, whiteBar, percentText, colorBar;
        private RelativeLayout itemLayout;

        public TumourViewHolder(View itemView) {
            super(itemView);
            //颜色比例控件
            colorBar = itemView.findViewById(R.id.item_tumour_percentageColor);
            //白色比例控件
            whiteBar = itemView.findViewById(R.id.item_tumour_percentageColorWhite);
            //条目
            itemLayout = itemView.findViewById(R.id.item_tumour_rl);
            //条目日期
            dateText = itemView.findViewById(R.id.item_tumour_date);
            //百分比
            percentText = itemView.findViewById(R.id.item_tumour_percentage);
        }
    }
}
