/*
 * Binds monthly and yearly health-report entries into a RecyclerView. Each row shows either a
 * month header or a year header, above a nested ListView of that entry's weekly reports. The
 * caller supplies data with setReports, then may extend it with appendReports or empty it with
 * clearReports, and all three act on the one list reference the adapter holds. Each bind stores
 * the row position as a tag on both header layouts. The shared onClick reads that tag back and
 * passes the tapped entry to the ShareMonthListener.
 */
package com.solrato.andundoctor.mvp_view.adapter.attention;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.attention.HealthReportNewActivity;

import java.util.List;

import healthreport.ShareMonthListener;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.HealthReportListNewCallbackBean;

/**
 * 健康报告列表adapter
 */
public class HealthReportNewAdapter extends RecyclerView.Adapter<HealthReportNewAdapter.HealthReportViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list, which stays null until setReports is called. getItemCount treats null as zero
     * rows.
     */
    private List<HealthReportListNewCallbackBean.DataBean.ShareMonthBeanBean> reports;
    /**
     * Receives the tapped entry from onClick, but only when that entry has a non-empty create
     * time.
     */
    private ShareMonthListener listener;

    /**
     * The inflater is built once here and reused by onCreateViewHolder. The list is not set here,
     * so nothing shows until setReports runs.
     */
    public HealthReportNewAdapter(Context context, ShareMonthListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Adds to the end of the list given to setReports, so setReports must have been called with a
     * modifiable list first. It then redraws every row.
     */
    public void appendReports(List<HealthReportListNewCallbackBean.DataBean.ShareMonthBeanBean> newReports) {
        reports.addAll(newReports);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place without notifying the RecyclerView. Rows stay on screen until a
     * later setReports or appendReports triggers a redraw.
     */
    public void clearReports() {
        if (reports != null && reports.size() > 0) {
            reports.clear();
        }
    }

    /**
     * Picks one of two headers per row from the last character of yearOrMonth: "2" selects the
     * year header and anything else the month header. The health type text then chooses colors and
     * backgrounds. The nested weekly list is filled for both kinds.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(HealthReportViewHolder healthReportViewHolder, int i) {
        // Both headers get the position tag and click listener, even though only one is visible,
        // because onClick accepts either id.
        healthReportViewHolder.monthLayout.setTag(i);
        healthReportViewHolder.monthLayout.setOnClickListener(this);
        healthReportViewHolder.yearLayout.setTag(i);
        healthReportViewHolder.yearLayout.setOnClickListener(this);
        HealthReportListNewCallbackBean.DataBean.ShareMonthBeanBean report = reports.get(i);
        // Concatenation turns whatever getYearOrMonth returns into text so its characters can be
        // sliced.
        String yearMonth = "" + report.getYearOrMonth();
        // The last character is the kind marker. A value ending in 2 takes this year branch; for
        // example "0000071" ends in 1 and falls to the month branch.
        if (yearMonth.substring(yearMonth.length() - 1, yearMonth.length()).equals("2")) {
            healthReportViewHolder.monthLayout.setVisibility(View.GONE);
            healthReportViewHolder.yearLayout.setVisibility(View.VISIBLE);
            healthReportViewHolder.yearImage.setText("年报");
            healthReportViewHolder.yearTitle.setText(report.getOwnerName() + "的年报");
            // A missing or empty create time blanks the field, and onClick will not forward such
            // an entry either.
            if (report.getCreateTime() == null || report.getCreateTime().equals("")) {
                healthReportViewHolder.yearCreateTime.setText("");
            } else {
                healthReportViewHolder.yearCreateTime.setText("" + report.getCreateTime());
            }
            // INVISIBLE rather than GONE keeps the label's space, so title and time stay put
            // whether or not a type is present.
            if (report.getHealthType() == null || report.getHealthType().equals("")) {
                healthReportViewHolder.yearHealthType.setVisibility(View.INVISIBLE);
            } else {
                healthReportViewHolder.yearHealthType.setVisibility(View.VISIBLE);
                healthReportViewHolder.yearHealthType.setText("" + report.getHealthType());
                // The comparison reads back the text just set, so it matches what the user sees.
                // Colors and background change only for "健康", "亚健康" or "疾病"; for any other value
                // the holder keeps whatever an earlier binding gave it.
                if (healthReportViewHolder.yearHealthType.getText().toString().equals("健康")) {
                    healthReportViewHolder.yearLayout.setBackgroundResource(R.drawable.shape_report_health_year);
                    healthReportViewHolder.yearImage.setTextColor(Color.parseColor("#3EC028"));
                    healthReportViewHolder.yearHealthType.setTextColor(Color.parseColor("#3EC028"));
                } else if (healthReportViewHolder.yearHealthType.getText().toString().equals("亚健康")) {
                    healthReportViewHolder.yearLayout.setBackgroundResource(R.drawable.shape_report_subhealth_year);
                    healthReportViewHolder.yearImage.setTextColor(Color.parseColor("#FFA621"));
                    healthReportViewHolder.yearHealthType.setTextColor(Color.parseColor("#FFA621"));
                } else if (healthReportViewHolder.yearHealthType.getText().toString().equals("疾病")) {
                    healthReportViewHolder.yearLayout.setBackgroundResource(R.drawable.shape_report_disease_year);
                    healthReportViewHolder.yearImage.setTextColor(Color.parseColor("#FA6A27"));
                    healthReportViewHolder.yearHealthType.setTextColor(Color.parseColor("#FA6A27"));
                }
            }

        } else {
            healthReportViewHolder.monthLayout.setVisibility(View.VISIBLE);
            healthReportViewHolder.yearLayout.setVisibility(View.GONE);
            // Skips the first four characters and drops the trailing marker: "0000071" yields
            // "07", shown as "07月". The slice needs a value of at least five characters.
            String month = yearMonth.substring(4, yearMonth.length() - 1);
            healthReportViewHolder.monthImage.setText(month + "月");
            // The month badge background is set on every bind, unlike the year header, whose look
            // depends on the health type.
            healthReportViewHolder.monthImage.setBackgroundResource(R.mipmap.item_report_blue);
            healthReportViewHolder.monthTitle.setText(report.getOwnerName() + "的月报");
            if (report.getCreateTime() == null || report.getCreateTime().equals("")) {
                healthReportViewHolder.monthCreateTime.setText("");
            } else {
                healthReportViewHolder.monthCreateTime.setText("" + report.getCreateTime());
            }
            if (report.getHealthType() == null || report.getHealthType().equals("")) {
                healthReportViewHolder.monthHealthType.setVisibility(View.INVISIBLE);
            } else {
                healthReportViewHolder.monthHealthType.setVisibility(View.VISIBLE);
                healthReportViewHolder.monthHealthType.setText("" + report.getHealthType());

                // Month rows restyle only the health label's background, not the header layout,
                // for the same three values.
                if (healthReportViewHolder.monthHealthType.getText().toString().equals("健康")) {
                    healthReportViewHolder.monthHealthType.setBackground(ContextCompat.getDrawable(context, R.drawable.report_state_health_month));
                } else if (healthReportViewHolder.monthHealthType.getText().toString().equals("亚健康")) {
                    healthReportViewHolder.monthHealthType.setBackground(ContextCompat.getDrawable(context, R.drawable.report_state_subhealth_month));
                } else if (healthReportViewHolder.monthHealthType.getText().toString().equals("疾病")) {
                    healthReportViewHolder.monthHealthType.setBackground(ContextCompat.getDrawable(context, R.drawable.report_state_disease_month));
                }
            }
        }
        // Runs for both kinds of row: the activity's static helper fills the nested ListView with
        // this entry's weekly reports.
        HealthReportNewActivity.setReportListAdapter(healthReportViewHolder.weekReport, context, report.getReportVo());

    }

    /**
     * Every position gets the same layout, because each holder contains both headers and
     * onBindViewHolder toggles which one is visible.
     */
    @Override
    public HealthReportViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HealthReportViewHolder(inflater.inflate(R.layout.item_health_report_new, null));
    }

    /**
     * Keeps the caller's list reference as is, so appendReports and clearReports later change that
     * same list. It then redraws all rows.
     */
    public void setReports(List<HealthReportListNewCallbackBean.DataBean.ShareMonthBeanBean> reports) {
        this.reports = reports;
        notifyDataSetChanged();
    }

    /**
     * Counting a null list as empty lets the RecyclerView attach this adapter before any data
     * arrives.
     */
    @Override
    public int getItemCount() {
        return reports == null ? 0 : reports.size();
    }

    /**
     * Caches the views of both headers and the nested weekly ListView, looked up once per inflated
     * row and reused on every bind.
     */
    class HealthReportViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RelativeLayout monthLayout;          //月报的主要信息
        public RelativeLayout yearLayout;           //年报的主要信息
        public TextView monthImage;                 //月报日程图片
        public TextView yearImage;                  //年报日程图片
        public TextView monthTitle;                 //月报标题
        public TextView yearTitle;                  //年报标题
        public TextView monthHealthType;            //月报健康情况
        public TextView yearHealthType;             //年报健康情况
        public TextView monthCreateTime;            //月报创建时间
        public TextView yearCreateTime;             //年报创建时间

        public ListView weekReport;                 //周报


        public HealthReportViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            monthLayout = rootView.findViewById(R.id.Rl_report_head_month);
            yearLayout = rootView.findViewById(R.id.Rl_report_head_year);
            monthImage = rootView.findViewById(R.id.ItemHealthReport_iv_Image);
            yearImage = rootView.findViewById(R.id.ItemHealthReport_iv_Image_year);
            monthTitle = rootView.findViewById(R.id.ItemHealthReport_tv_Title);
            yearTitle = rootView.findViewById(R.id.ItemHealthReport_tv_Title_year);
            monthHealthType = rootView.findViewById(R.id.ItemHealthReport_tv_heathType);
            yearHealthType = rootView.findViewById(R.id.ItemHealthReport_tv_heathType_year);
            monthCreateTime = rootView.findViewById(R.id.ItemHealthReport_tv_createTime);
            yearCreateTime = rootView.findViewById(R.id.ItemHealthReport_tv_createTime_year);


            weekReport = rootView.findViewById(R.id.ItemHealthReport_lv_weekReport);

        }
    }

    @Override
    public void onClick(View view) {
        // Only the two header layouts are registered on this listener, and any other view id just
        // writes a log line.
        if (view.getId() == R.id.Rl_report_head_month || view.getId() == R.id.Rl_report_head_year) {
            // The tag holds the position boxed by onBindViewHolder, and the cast unboxes it to
            // index the list.
            int position = (int) view.getTag();
            // Entries with no create time are ignored, matching the blank time field they show.
            if (reports.get(position).getCreateTime() != null && !reports.get(position).getCreateTime().equals("")) {
                listener.onShareMonthLoaded(reports.get(position));
            }
        } else {
            TraceLog.d("------------item");
        }
    }
}
