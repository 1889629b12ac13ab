/*
 * A screen-wide, 470dp-high two-column picker. The left column lists categories (DataBean) and the
 * right column lists entries (ListBean) of the selected category. setDepartments loads data and
 * selects the first item of each column. Both adapters get this dialog as click listener and call
 * onDepartmentClick with 1 or 2, the values passed to their constructors. Selection lives both in
 * leftSelected and rightSelected and in per-item flags, rebuilt by replacing items with fresh
 * copies. Ensure reports the left name and the right name and id. setDepartments must run before
 * any click, because clicks index into allDepartments.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import dialog.callback.DepartmentCallback;
import dialog.callback.DepartmentClickListener;
import resources.R;
import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.doctor.DoctorDepartmentCallBackBean;
import solrato.utilpackage.DisplayUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.adapter.DoctorDepartmentAdapter;

/**
 * @Description: 科室选择弹窗
 */

public class DepartmentSelectDialog extends Dialog implements View.OnClickListener, DepartmentClickListener {

    /**
     * The same list object is handed to firstAdapter and is only cleared and refilled, never
     * reassigned, so the adapter sees every change. Its entries are copies holding just name, id
     * and select flag.
     */
    private List<DoctorDepartmentCallBackBean.DataBean> leftItems;

    private List<DoctorDepartmentCallBackBean.DataBean.ListBean> rightItems;

    /**
     * Keeps the beans as passed to setDepartments, with their sub-lists. The copies in leftItems
     * carry no sub-list, so onDepartmentClick reads sub-lists from here by leftSelected.
     */
    private List<DoctorDepartmentCallBackBean.DataBean> allDepartments = new ArrayList<>();

    private Context context;


    private RecyclerView         leftRecyclerView;
    private SwipeMenuRecyclerView rightRecyclerView;
    private DoctorDepartmentAdapter firstAdapter;
    private DoctorDepartmentAdapter secondAdapter;

    private CustomLinearLayoutManager firstLayoutManager;

    private CustomLinearLayoutManager secondLayoutManager;
    /**
     * leftSelected indexes leftItems and allDepartments. rightSelected indexes rightItems, or is
     * -1 when the right column is empty, which blocks ensure.
     */
    private int                       leftSelected;
    private int                       rightSelected;

    private DepartmentCallback listener;


    public DepartmentSelectDialog(Context context, DepartmentCallback listener) {
        super(context, R.style.report_dialog);
        // 点外边可取消
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_department_select_layout);
        this.context = context;
        WindowManager             manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        android.view.Window       window  = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is the default display width, and height is 470dp converted to pixels.
        layoutParams.width = manager.getDefaultDisplay().getWidth();
        layoutParams.height = DisplayUtil.dpToPx(context, 470.0F);
        window.setAttributes(layoutParams);

        window.setGravity(Gravity.CENTER_HORIZONTAL);
        Window window1 = this.getWindow();
        WindowManager.LayoutParams wmlp = window1.getAttributes();
        wmlp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.dialogBottom_animation);

        this.listener = listener;
        findViewById(R.id.tv_departmentCancel).setOnClickListener(this);
        findViewById(R.id.tv_departmentEnsure).setOnClickListener(this);

        leftRecyclerView = findViewById(R.id.pregnantHistory_Recycler_);
        rightRecyclerView = findViewById(R.id.pregnantHistory_Recycler1);

        initAdapters();

    }

    private void initAdapters() {
        // RecyclerView的适配器
        leftItems = new ArrayList<>();
        rightItems = new ArrayList<>();

        firstAdapter = new DoctorDepartmentAdapter(context, DepartmentSelectDialog.this, leftItems, 1);
        secondAdapter = new DoctorDepartmentAdapter(context, DepartmentSelectDialog.this, rightItems, 2,0);

        // RecyclerView的样式
        firstLayoutManager = new CustomLinearLayoutManager(context);
        secondLayoutManager = new CustomLinearLayoutManager(context);

        leftRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        rightRecyclerView.setLayoutManager(secondLayoutManager);

        // RecyclerView绑定适配器
        leftRecyclerView.setAdapter(firstAdapter);
        rightRecyclerView.setAdapter(secondAdapter);

    }



    @Override
    public void onDepartmentClick(int index, int selected) {
       TraceLog.d("点击回调:"+index+"-------下标------"+selected);
        // A left click rebuilds the left flags, refills the right column from the chosen category
        // and selects its first entry. For example, clicking left index 2 whose sub-list has 3
        // entries leaves rightItems with 3 copies, entry 0 flagged and rightSelected 0. Any index
        // other than 1 or 2 is ignored.
        if(index==1){
            leftSelected=selected;
            // Replacing each item with a new bean clears the old flag without touching the
            // original beans held in allDepartments.
            for (int i = 0; i < leftItems.size(); i++) {
                if (i == leftSelected) {
                    DoctorDepartmentCallBackBean.DataBean dataBean = new DoctorDepartmentCallBackBean.DataBean();
                    dataBean.setLeftIsSelect(true);
                    dataBean.setName(leftItems.get(i).getName());
                    dataBean.setId(leftItems.get(i).getId());
                    leftItems.set(i, dataBean);
                } else {
                    DoctorDepartmentCallBackBean.DataBean dataBean = new DoctorDepartmentCallBackBean.DataBean();
                    dataBean.setLeftIsSelect(false);
                    dataBean.setName(leftItems.get(i).getName());
                    dataBean.setId(leftItems.get(i).getId());
                    leftItems.set(i, dataBean);
                }
            }

            firstAdapter.notifyDataSetChanged();
            // Cleared before the check so entries from the previous category never remain. A null
            // or empty sub-list leaves the right column blank with rightSelected -1.
            rightItems.clear();
            LogHelper.v("总数据："+allDepartments.size());
            LogHelper.v("右侧数据："+allDepartments.get(leftSelected).getList() );
            // allDepartments.get(leftSelected) throws IndexOutOfBoundsException if the adapter
            // position is outside the loaded data.
            if(allDepartments.get(leftSelected).getList()!=null&&allDepartments.get(leftSelected).getList().size()>0){
                TraceLog.d("********************右侧有数据");
                // The originals are added and then replaced by copies, so the stored sub-list
                // never gets flags and revisiting a category starts with its first entry selected.
                rightItems.addAll(allDepartments.get(leftSelected).getList());

                for (int i = 0; i < rightItems.size(); i++) {
                    if(i==0){
                        rightSelected=i;
                        DoctorDepartmentCallBackBean.DataBean.ListBean dataBean = new DoctorDepartmentCallBackBean.DataBean.ListBean();
                        dataBean.setRightIsSelect(true);
                        dataBean.setDepartment_name(rightItems.get(i).getDepartment_name());
                        dataBean.setId(rightItems.get(i).getId());
                        rightItems.set(i, dataBean);
                    }else {
                        DoctorDepartmentCallBackBean.DataBean.ListBean dataBean = new DoctorDepartmentCallBackBean.DataBean.ListBean();
                        dataBean.setRightIsSelect(false);
                        dataBean.setDepartment_name(rightItems.get(i).getDepartment_name());
                        dataBean.setId(rightItems.get(i).getId());
                        rightItems.set(i, dataBean);
                    }

                }

                secondAdapter.notifyDataSetChanged();
            }else {
                rightSelected=-1;
                TraceLog.d("********************右侧没有数据");
                secondAdapter.notifyDataSetChanged();
            }

        }else if(index==2){
            // selected is used as an index into rightItems without a range check. The ensure click
            // later reads rightItems at this index.
            rightSelected=selected;
            for (int i = 0; i < rightItems.size(); i++) {
                if(i==rightSelected){
                    DoctorDepartmentCallBackBean.DataBean.ListBean dataBean = new DoctorDepartmentCallBackBean.DataBean.ListBean();
                    dataBean.setRightIsSelect(true);
                    dataBean.setDepartment_name(rightItems.get(i).getDepartment_name());
                    dataBean.setId(rightItems.get(i).getId());
                  rightItems.set(i, dataBean);
                }else {
                    DoctorDepartmentCallBackBean.DataBean.ListBean dataBean = new DoctorDepartmentCallBackBean.DataBean.ListBean();
                    dataBean.setRightIsSelect(false);
                    dataBean.setDepartment_name(rightItems.get(i).getDepartment_name());
                    dataBean.setId(rightItems.get(i).getId());
                    rightItems.set(i, dataBean);
                }

            }
            secondAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 初始化科室类别
     */
    public void setDepartments(List<DoctorDepartmentCallBackBean.DataBean> beans) {
     // All three lists are cleared first, so a reload replaces rather than appends. beans.get(0)
     // throws IndexOutOfBoundsException on an empty list.
     allDepartments.clear();
     leftItems.clear();
     rightItems.clear();
        leftItems.addAll(beans);
        // The first category's sub-list seeds the right column; a null sub-list leaves it empty.
        if (beans.get(0).getList() != null) {
            rightItems.addAll(beans.get(0).getList());
        }

        allDepartments.addAll(beans);

        for (int i = 0; i < leftItems.size(); i++) {
            if(i==0){
                DoctorDepartmentCallBackBean.DataBean dataBean = new DoctorDepartmentCallBackBean.DataBean();
                dataBean.setName(leftItems.get(i).getName());
                dataBean.setLeftIsSelect(true);
                dataBean.setId(leftItems.get(i).getId());
                leftItems.set(i,dataBean );
            }else {
                DoctorDepartmentCallBackBean.DataBean dataBean = new DoctorDepartmentCallBackBean.DataBean();
                dataBean.setName(leftItems.get(i).getName());
                dataBean.setLeftIsSelect(false);
                dataBean.setId(leftItems.get(i).getId());
                leftItems.set(i,dataBean );
            }

        }

        for (int i = 0; i < rightItems.size(); i++) {
            if (i == 0) {
                DoctorDepartmentCallBackBean.DataBean.ListBean dataBean = new DoctorDepartmentCallBackBean.DataBean.ListBean();
                dataBean.setRightIsSelect(true);
                dataBean.setDepartment_name(rightItems.get(i).getDepartment_name());
                dataBean.setId(rightItems.get(i).getId());
                rightItems.set(i, dataBean);
            } else {
                DoctorDepartmentCallBackBean.DataBean.ListBean dataBean = new DoctorDepartmentCallBackBean.DataBean.ListBean();
                dataBean.setRightIsSelect(false);
                dataBean.setDepartment_name(rightItems.get(i).getDepartment_name());
                dataBean.setId(rightItems.get(i).getId());
                rightItems.set(i, dataBean);
            }
        }

        leftSelected = 0;
        // -1 when the first category has no entries, so ensure shows the toast until a category
        // with entries is chosen.
        rightSelected = rightItems.isEmpty() ? -1 : 0;

        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.tv_departmentCancel){
            dismiss();
        }else if(view.getId()==R.id.tv_departmentEnsure){
            // The dialog stays open after the toast. Otherwise it reports the left name and the
            // right department name and id, e.g. ("A", "B", id of B) for left "A" and right "B",
            // then closes.
            if(rightSelected==-1){
                Toast.makeText(context, "请选择完全科室", Toast.LENGTH_SHORT).show();
                return;
            }
            listener.onDepartmentSelected(leftItems.get(leftSelected).getName(),rightItems.get(rightSelected).getDepartment_name(), rightItems.get(rightSelected).getId());
            dismiss();
        }
    }
}
