/*
 * Binds health-report entries into a RecyclerView, each row showing a month or year header above a
 * nested ListView of weekly reports. Unlike the entries' own data, the owner name used in every
 * title comes from setReports and is shared by all rows. appendReports and clearReports work on
 * the list reference setReports stored. Both header layouts carry their row position as a tag,
 * which onClick uses to hand the tapped entry to the HealthReportListListener.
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
import com.solrato.andundoctor.mvp_view.activity.attention.HealthReportPreNewActivity;

import java.util.List;

import healthreport.HealthReportListListener;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.HealthReportListPreNewCallbackBean;

/**
 * 健康报告列表adapter
 */
public class HealthReportPreNewAdapter extends RecyclerView.Adapter<HealthReportPreNewAdapter.PreHealthReportViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list, null until setReports. getItemCount reports zero rows while it is null.
     */
    private List<HealthReportListPreNewCallbackBean.DataBean.HealthReportListBean> reports;
    /**
     * Gets the tapped entry from onClick, only for entries whose create time is non-empty.
     */
    private HealthReportListListener listener;
    /**
     * A single name used in every row title, given together with the list in setReports.
     */
    private String ownerName;

    /**
     * Creates the inflater once for onCreateViewHolder. Neither the list nor the owner name is set
     * here, so setReports must run before rows appear.
     */
    public HealthReportPreNewAdapter(Context context, HealthReportListListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Appends to the list stored by setReports, which must be modifiable, then redraws every row.
     */
    public void appendReports(List<HealthReportListPreNewCallbackBean.DataBean.HealthReportListBean> newReports) {
        reports.addAll(newReports);
        notifyDataSetChanged();
    }

    /**
     * Clears the stored list in place and does not notify the RecyclerView, so the display changes
     * only at the next setReports or appendReports.
     */
    public void clearReports() {
        if (reports != null && reports.size() > 0) {
            reports.clear();
        }
    }

    /**
     * Shows the year header when the last character of yearOrMonth is "2", otherwise the month
     * header. It styles the health label by its text and fills the nested weekly list. Titles use
     * the shared ownerName, not a per-entry name.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(PreHealthReportViewHolder healthReportViewHolder, int i) {
        // Tags and listeners go on both headers so onClick works whichever header is visible.
        healthReportViewHolder.monthLayout.setTag(i);
        healthReportViewHolder.monthLayout.setOnClickListener(this);
        healthReportViewHolder.yearLayout.setTag(i);
        healthReportViewHolder.yearLayout.setOnClickListener(this);
        HealthReportListPreNewCallbackBean.DataBean.HealthReportListBean report = reports.get(i);
        // Concatenation makes the value text so its last character and middle digits can be taken
        // out.
        String yearMonth = "" + report.getYearOrMonth();
        // Marker check: "0000072" ends in 2 and takes this year branch, while "0000071" goes to
        // the month branch.
        if (yearMonth.substring(yearMonth.length() - 1, yearMonth.length()).equals("2")) {
            healthReportViewHolder.monthLayout.setVisibility(View.GONE);
            healthReportViewHolder.yearLayout.setVisibility(View.VISIBLE);
            healthReportViewHolder.yearImage.setText("年报");
            // The shared ownerName from setReports is used here, so every year title names the
            // same person.
            healthReportViewHolder.yearTitle.setText(ownerName + "的年报");
            // A blank create time shows nothing, and onClick then skips this entry.
            if (report.getCreateTime() == null || report.getCreateTime().equals("")) {
                healthReportViewHolder.yearCreateTime.setText("");
            } else {
                healthReportViewHolder.yearCreateTime.setText("" + report.getCreateTime());
            }
            // INVISIBLE keeps the label's space so the header layout does not shift when the type
            // is absent.
            if (report.getHealthType() == null || report.getHealthType().equals("")) {
                healthReportViewHolder.yearHealthType.setVisibility(View.INVISIBLE);
            } else {
                healthReportViewHolder.yearHealthType.setVisibility(View.VISIBLE);
                healthReportViewHolder.yearHealthType.setText("" + report.getHealthType());
                // The match is made on the label's displayed text. Only "健康", "亚健康" and "疾病"
                // change the header background and text colors; any other value leaves the look
                // from the holder's earlier use.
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
            // Drops the first four characters and the final marker: "0000071" becomes "07",
            // displayed as "07月". The value must be at least five characters long for this slice.
            String month = yearMonth.substring(4, yearMonth.length() - 1);
            healthReportViewHolder.monthImage.setText(month + "月");
            // The badge background is reset on every month bind, so a recycled holder never keeps
            // a year-row look here.
            healthReportViewHolder.monthImage.setBackgroundResource(R.mipmap.item_report_blue);
            healthReportViewHolder.monthTitle.setText(ownerName + "的月报");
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

                // For month rows only the health label's background is swapped, chosen among the
                // same three values.
                if (healthReportViewHolder.monthHealthType.getText().toString().equals("健康")) {
                    healthReportViewHolder.monthHealthType.setBackground(ContextCompat.getDrawable(context, R.drawable.report_state_health_month));
                } else if (healthReportViewHolder.monthHealthType.getText().toString().equals("亚健康")) {
                    healthReportViewHolder.monthHealthType.setBackground(ContextCompat.getDrawable(context, R.drawable.report_state_subhealth_month));
                } else if (healthReportViewHolder.monthHealthType.getText().toString().equals("疾病")) {
                    healthReportViewHolder.monthHealthType.setBackground(ContextCompat.getDrawable(context, R.drawable.report_state_disease_month));
                }
            }
        }
        // Done for both row kinds: the activity's static helper fills the nested ListView with
        // this entry's weekly reports.
        HealthReportPreNewActivity.setReportListAdapter(healthReportViewHolder.weekReport, context, report.getReportVo());

    }

    /**
     * One layout serves every position, since each holder has both headers and binding chooses
     * which one is visible.
     */
    @Override
    public PreHealthReportViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PreHealthReportViewHolder(inflater.inflate(R.layout.item_health_report_new_pre, null));
    }

    /**
     * Stores the caller's list reference and the owner name together, then redraws, so titles and
     * data always change at the same time.
     */
    public void setReports(List<HealthReportListPreNewCallbackBean.DataBean.HealthReportListBean> reports, String ownerName) {
        this.reports = reports;
        this.ownerName = ownerName;
        notifyDataSetChanged();
    }

    /**
     * A null list yields zero rows, so the adapter can be attached before data loads.
     */
    @Override
    public int getItemCount() {
        return reports == null ? 0 : reports.size();
    }

    /**
     * Holds the month and year header views plus the nested weekly ListView, found once per
     * inflated row with the "_pre" ids.
     */
    class PreHealthReportViewHolder extends RecyclerView.ViewHolder {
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


        public PreHealthReportViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            monthLayout = rootView.findViewById(R.id.Rl_report_head_month_pre);
            yearLayout = rootView.findViewById(R.id.Rl_report_head_year_pre);
            monthImage = rootView.findViewById(R.id.ItemHealthReport_iv_Image_pre);
            yearImage = rootView.findViewById(R.id.ItemHealthReport_iv_Image_pre_year_pre);
            monthTitle = rootView.findViewById(R.id.ItemHealthReport_tv_Title_pre);
            yearTitle = rootView.findViewById(R.id.ItemHealthReport_tv_Title_year_pre);
            monthHealthType = rootView.findViewById(R.id.ItemHealthReport_tv_heathType_pre);
            yearHealthType = rootView.findViewById(R.id.ItemHealthReport_tv_heathType_year_pre);
            monthCreateTime = rootView.findViewById(R.id.ItemHealthReport_tv_createTime_pre);
            yearCreateTime = rootView.findViewById(R.id.ItemHealthReport_tv_createTime_year_pre);


            weekReport = rootView.findViewById(R.id.ItemHealthReport_lv_weekReport_pre);

        }
    }

    @Override
    public void onClick(View view) {
        // Only the two header ids are acted on; any other view just logs.
        if (view.getId() == R.id.Rl_report_head_month_pre || view.getId() == R.id.Rl_report_head_year_pre) {
            // Reads back the boxed position set during binding to find the tapped entry.
            int position = (int) view.getTag();
            // Entries lacking a create time are not forwarded, matching their blank time field.
            if (reports.get(position).getCreateTime() != null && !reports.get(position).getCreateTime().equals("")) {
                listener.onHealthReportListLoaded(reports.get(position));
            }
        } else {
            TraceLog.d("------------item");
        }
    }
}
