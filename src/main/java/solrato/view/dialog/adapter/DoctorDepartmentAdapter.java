/*
 * Backs a RecyclerView that lists departments in one of two modes fixed at construction: listType
 * 1 shows first-level DataBean entries and listType 2 shows second-level ListBean entries. Each
 * bound row stores its position and the mode as view tags and sends clicks to this adapter. The
 * adapter reads those tags back and forwards them to the DepartmentClickListener. Selection
 * highlighting comes from each bean's select flag at bind time, and the adapter never changes
 * those flags, so the caller updates the beans and notifies the adapter to repaint.
 */
package solrato.view.dialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import n7.AppResources;

import dialog.callback.DepartmentClickListener;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.doctor.DoctorDepartmentCallBackBean;

public class DoctorDepartmentAdapter extends RecyclerView.Adapter<DoctorDepartmentAdapter.DepartmentViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;

    /**
     * Only the list matching the constructor used is assigned; the other stays null, which
     * getItemCount tolerates.
     */
    private List<DoctorDepartmentCallBackBean.DataBean> firstLevelList;//一级科室列表  类型  1
    private List<DoctorDepartmentCallBackBean.DataBean.ListBean> secondLevelList;//二级科室列表  类型  2

    private Context context;
    private DepartmentClickListener listener;

    /**
     * Any value other than 1 makes getItemCount count secondLevelList, while onBindViewHolder
     * fills rows only for 1 or 2.
     */
    private int listType;

    /**
     * Stores the caller's list reference directly, so later edits by the caller show up once the
     * adapter is notified.
     */
    public DoctorDepartmentAdapter(Context context, DepartmentClickListener listener, List<DoctorDepartmentCallBackBean.DataBean> list, int listType) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listType = listType;
        this.listener = listener;
        firstLevelList = list;
    }

    // 二级科室列表使用；最后一个参数只用于区分构造方法
    public DoctorDepartmentAdapter(Context context, DepartmentClickListener listener, List<DoctorDepartmentCallBackBean.DataBean.ListBean> list, int listType, int i) {
        // The extra int is needed because both list parameters erase to List, and two constructors
        // with the same erased signature would not compile.
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listType = listType;
        this.listener = listener;
        secondLevelList = list;
    }

    /**
     * 绑定视图viewHolder中的子视图数据
     *
     * @param holder   每个子条目的布局的所有控件实例
     * @param position 子条目布局的位置
     */
    @Override
    public void onBindViewHolder(DepartmentViewHolder holder, int position) {
        // Tags are rewritten on every bind because holders are recycled, so a reused row carries
        // its current position rather than the one from its last use.
        holder.itemLayout.setTag(AppResources.IdRes.tag_position, position);
        holder.itemLayout.setOnClickListener(this);
        holder.itemLayout.setTag(AppResources.IdRes.tag_list_type, listType);//设置标记值，代表是一级列表，还是二级列表

        // Selected first-level row: white background, blue text, left indicator; unselected: grey
        // background, dark text.
        if (listType == 1) {
            DoctorDepartmentCallBackBean.DataBean dataBean = firstLevelList.get(position);
            holder.titleView.setText(dataBean.getName());

            if (dataBean.isLeftIsSelect()) {
                holder.itemLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.titleView.setTextColor(Color.parseColor("#2872FF"));
                holder.leftIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.itemLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
                holder.titleView.setTextColor(Color.parseColor("#333333"));
                holder.leftIndicator.setVisibility(View.INVISIBLE);
            }

            // Hiding the right indicator here, like the left one in mode 2, keeps only one side's
            // indicator visible in each mode.
            holder.rightIndicator.setVisibility(View.INVISIBLE);
        } else if (listType == 2) {
            DoctorDepartmentCallBackBean.DataBean.ListBean dataBean = secondLevelList.get(position);
            holder.titleView.setText(dataBean.getDepartment_name());

            // Second-level rows stay white either way; only text color and the right indicator
            // show selection.
            if (dataBean.isRightIsSelect()) {
                holder.itemLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.titleView.setTextColor(Color.parseColor("#2872FF"));
                holder.rightIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.itemLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.titleView.setTextColor(Color.parseColor("#333333"));
                holder.rightIndicator.setVisibility(View.INVISIBLE);
            }

            holder.leftIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 创建ViewHolder，创建每个子条目的视图
     *
     * @param parent   子类中子条目布局的父控件
     * @param viewType 视图类型
     * @return 将子条目布局通过填充器实例化返回的DepartmentViewHolder
     */
    @Override
    public DepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the view itself, while parent still
        // supplies layout params.
        View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_department, parent, false);
        DepartmentViewHolder viewHolder = new DepartmentViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        if (listType == 1) {
            return firstLevelList != null ? firstLevelList.size() : 0;
        } else {
            return secondLevelList != null ? secondLevelList.size() : 0;
        }
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder {

        public View rootView;                       //对应的RecyclerView的每个子条目布局
        public RelativeLayout itemLayout;      //一级科室或二级科室的整体布局
        private TextView titleView;                    //一级科室或二级科室的名称
        private ImageView rightIndicator;   //二级科室右侧的选中效果图片
        private ImageView leftIndicator;   //一级科室的选中效果图片

        public DepartmentViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            itemLayout = (RelativeLayout) itemView.findViewById(AppResources.IdRes.rl_department_item);
            titleView = (TextView) itemView.findViewById(AppResources.IdRes.tv_department_name);
            rightIndicator = (ImageView) itemView.findViewById(AppResources.IdRes.iv_right_select);
            leftIndicator = (ImageView) itemView.findViewById(AppResources.IdRes.iv_left_select);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.IdRes.rl_department_item) {
            // The casts unbox tags set in onBindViewHolder; the position is the one from the last
            // bind, so it matches the list only if rows are rebound after the list changes.
            int position = (Integer) view.getTag(AppResources.IdRes.tag_position);
            int listType = (Integer) view.getTag(AppResources.IdRes.tag_list_type);
            TraceLog.debug(position + "-------------" + listType);

            // The caller receives the mode and index and looks the bean up in its own list.
            listener.onDepartmentClick(listType, position);
        }
    }
}
