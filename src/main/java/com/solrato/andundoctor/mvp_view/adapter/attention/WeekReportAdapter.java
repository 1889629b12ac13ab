/*
 * Feeds a ListView with the weekly reports of one entry from the share-month list. Each row shows
 * that report's own owner name, its create time and a colored health label. The constructor's list
 * is read directly by every count and bind, so it must be non-null. Recycled rows reuse a view
 * holder stored in the view's tag instead of repeating view lookups.
 */
package com.solrato.andundoctor.mvp_view.adapter.attention;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.solrato.andundoctor.R;

import java.util.List;

import solrato.mvp_entitybean.attention.HealthReportListNewCallbackBean;

public class WeekReportAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater = null;
    /**
     * Weekly entries, each carrying its own owner name, used for that row's title.
     */
    private List<HealthReportListNewCallbackBean.DataBean.ShareMonthBeanBean.ReportVoBean> reportVos;

    /**
     * Keeps the caller's list reference and builds the inflater once for getView.
     */
    public WeekReportAdapter(Context context, List<HealthReportListNewCallbackBean.DataBean.ShareMonthBeanBean.ReportVoBean> reportVos) {
        this.context = context;
        this.reportVos = reportVos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return reportVos.size();
    }

    @Override
    public Object getItem(int position) {
        return reportVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    /**
     * Inflating with the parent and attach false applies the ListView's layout params. New views
     * get a holder stored in their tag, and recycled views read it back.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        WeekReportViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new WeekReportViewHolder();
            convertView = inflater.inflate(R.layout.item_health_report_week, arg2, false);
            viewHolder.bottomLine = (View) convertView.findViewById(R.id.view_ReportWeek_bottomLine);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.ItemHealthReport_week_tv_Title);
            viewHolder.createTimeView = (TextView) convertView.findViewById(R.id.ItemHealthReport_week_tv_createTime);
            viewHolder.healthTypeView = (TextView) convertView
                    .findViewById(R.id.ItemHealthReport_week_tv_healthType);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WeekReportViewHolder) convertView.getTag();
        }
        // Only the final row hides its divider. With four reports, position 3 is INVISIBLE and 0
        // to 2 are VISIBLE. Resetting to VISIBLE is needed because recycled views move between
        // positions.
        if (position == reportVos.size() - 1) {
            viewHolder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
        // The title comes from each report's own owner name, so different rows can name different
        // people.
        viewHolder.titleView.setText(reportVos.get(position).getOwnerName() + "的周报");
        viewHolder.createTimeView.setText("" + reportVos.get(position).getCreateTime());
        if (!TextUtils.isEmpty(reportVos.get(position).getHealthType())) {
            viewHolder.healthTypeView.setVisibility(View.VISIBLE);
            viewHolder.healthTypeView.setText("" + reportVos.get(position).getHealthType());
            // The match is on the shown text. Unknown values leave the text color and background
            // from the view's earlier binding.
            switch (viewHolder.healthTypeView.getText().toString()) {
                case "健康":
                    viewHolder.healthTypeView.setTextColor(Color.parseColor("#3EC028"));
                    viewHolder.healthTypeView.setBackground(ContextCompat.getDrawable(context, R.drawable.report_state_health));
                    break;
                case "亚健康":
                    viewHolder.healthTypeView.setTextColor(Color.parseColor("#FFA621"));
                    viewHolder.healthTypeView.setBackground(ContextCompat.getDrawable(context, R.drawable.report_state_subhealth));
                    break;
                case "疾病":
                    viewHolder.healthTypeView.setTextColor(Color.parseColor("#FA6A27"));
                    viewHolder.healthTypeView.setBackground(ContextCompat.getDrawable(context, R.drawable.report_state_disease));
                    break;
                default:
                    break;
            }
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same when no health type is
            // given.
            viewHolder.healthTypeView.setVisibility(View.INVISIBLE);
        }
        return convertView;

    }


    class WeekReportViewHolder {
        private View bottomLine;                  //底部分割线
        private TextView titleView;               //标题
        private TextView createTimeView;          //创建时间
        private TextView healthTypeView;          //健康状态
    }
}
