/*
 * Keeps a list of Chinese medicine beans and shows each one as a tag view in a
 * FlowSelectMakeMealsMedicine layout, so list index i always matches child view i. setFlowLayout
 * has to be called first, because loading, removing, clearing and all three styling methods go
 * through that layout. setMedicines rebuilds the list and the views together, and removeMedicine
 * and clearMedicines change both at once. The style methods repaint children by index, using state
 * lists passed in by the caller.
 */
package solrato.view.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import res.Res.BackgroundIds;
import res.Res.DrawableIds;
import solrato.mvp_entitybean.inquiry.MakeMealsCallBackBean;

public class ChineseMedicineFlowLayoutAdapter {
    private Context context;

    /**
     * 中药
     */
    private    ArrayList<MakeMealsCallBackBean.DataBean.ChineseMedicineDrugBean> medicines = new ArrayList<>();
    private FlowSelectMakeMealsMedicine flowLayout;

    public ChineseCountChangedListener countChangedListener;
    public ChineseItemClickListener itemClickListener;
    private ChineseItemLongClickListener itemLongClickListener;

    private int selectedCount;
    private int maxCount;

    public ChineseMedicineFlowLayoutAdapter(Context context) {
        this.context = context;
    }

    public ChineseMedicineFlowLayoutAdapter(Context context, List<String> medicine_sets) {
    }

    public void setFlowLayout(FlowSelectMakeMealsMedicine flowLayout) {
        this.flowLayout = flowLayout;
    }

    /**
     * Returns the live backing list, not a copy; editing it adds or removes no tag view.
     */
    public List<MakeMealsCallBackBean.DataBean.ChineseMedicineDrugBean> getMedicines() {
        return medicines;
    }

    public ChineseItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public ChineseItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

    /**
     * Removes the entry and its view at the same index, so later entries and views shift down
     * together and stay aligned; an out-of-range position throws in ArrayList.remove before the
     * layout is touched.
     */
    public void removeMedicine(int position) {
        medicines.remove(position);
        flowLayout.removeTagView(position);
    }

    public void clearMedicines() {
        medicines.clear();
        flowLayout.clearChildren();
    }

    /**
     * Old entries and views are cleared first so the new indices start at 0, then each entry adds
     * one tag view with its name, selected flag, index and the whole backing list. Passing in the
     * list from getMedicines leaves both sides empty, because that list is cleared before it is
     * copied.
     */
    public void setMedicines(List<MakeMealsCallBackBean.DataBean.ChineseMedicineDrugBean> medicines) {
        if (this.medicines != null && this.medicines.size() > 0) {
            clearMedicines();
        }
        this.medicines.addAll(medicines);
        for (int i = 0; i < this.medicines.size(); i++) {
            flowLayout.addTextView(this.medicines.get(i).getPorridgeName(), this
                    .medicines.get(i).isSelective(), i,this.medicines);
        }
    }

    public void setCounts(int selectedCount, int maxCount) {
        this.selectedCount = selectedCount;
        this.maxCount = maxCount;
    }

    public void setOnCountChangedListener(ChineseCountChangedListener countChangedListener) {
        this.countChangedListener = countChangedListener;
    }

    public void setOnItemClickListener(ChineseItemClickListener mTagItemClickListener) {
        this.itemClickListener = mTagItemClickListener;
    }

    public void setOnItemLongClickListener(ChineseItemLongClickListener mOnItemLongClickListener) {
        this.itemLongClickListener = mOnItemLongClickListener;
    }

    /**
     * Only the list's size is used: the first size children get the normal background and one text
     * color, so the list must not be longer than the layout's child count.
     */
    public void highlightAll(List<String> mMedicineList) {
        for (int i = 0; i < mMedicineList.size(); i++) {
            TextView tagText = (TextView) flowLayout.getChildAt(i);
            tagText.setBackgroundResource(BackgroundIds.tag_normal);
            tagText.setTextColor(Color.parseColor("#0096FF"));
        }
    }

    /**
     * True entries get the checked background and white text, and false entries get the unchecked
     * style. Entries with an empty name keep their current look. mMedicineList needs at least as
     * many entries as stateList, and a null state throws when it is unboxed.
     */
    public void updateSelectionStyles(List<Boolean> stateList, List<String> mMedicineList) {
        for (int i = 0; i < stateList.size(); i++) {
            if (!mMedicineList.get(i).equals("")) {
                Boolean state = stateList.get(i);//获取每个的状态
                if (state) {
                    TextView tagText = (TextView) flowLayout.getChildAt(i);
                    tagText.setBackgroundResource(BackgroundIds.tag_checked);
                    tagText.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    TextView tagText = (TextView) flowLayout.getChildAt(i);
                    tagText.setBackgroundResource(BackgroundIds.tag_unchecked);
                    tagText.setTextColor(Color.parseColor("#4c4c4c"));
                }
            }

        }
    }

    /**
     * The selected test comes first, so a selected entry always gets the selected style, even
     * among the last two. For five unselected entries, indices 0 to 2 get the normal background
     * with the unselected icon, while indices 3 and 4 get the plain background and their icon is
     * left as it was.
     */
    public void applyMedicineStyles(List<MakeMealsCallBackBean.DataBean.ChineseMedicineDrugBean> medicines) {
        for (int i = 0; i < medicines.size(); i++) {
            if (medicines.get(i).isSelective()) {
                TextView tagText = (TextView) flowLayout.getChildAt(i);
                tagText.setBackgroundResource(BackgroundIds.tag_selected);
                tagText.setTextColor(Color.parseColor("#FFFFFF"));
                // setCompoundDrawables needs the bounds already set, so they are sized to the
                // drawable's minimum width and height.
                Drawable nav_up = context.getResources().getDrawable(DrawableIds.ic_selected);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tagText.setCompoundDrawables(nav_up, null, null, null);

            } else {
                // With a single entry, index 0 equals size - 1; with two entries, both match, so
                // neither one gets an icon here.
                if (i == medicines.size() - 1 || i == medicines.size() - 2) {
                    TextView tagText = (TextView) flowLayout.getChildAt(i);
                    tagText.setBackgroundResource(BackgroundIds.tag_plain);
                    tagText.setTextColor(Color.parseColor("#597EF7"));
                } else {
                    TextView tagText = (TextView) flowLayout.getChildAt(i);
                    tagText.setBackgroundResource(BackgroundIds.tag_normal);
                    tagText.setTextColor(Color.parseColor("#597EF7"));
                    Drawable nav_up = context.getResources().getDrawable(DrawableIds.ic_unselected);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tagText.setCompoundDrawables(nav_up, null, null, null);
                }
            }
        }
    }

    public interface ChineseCountChangedListener {
        void onCountChanged(ChineseMedicineFlowLayoutAdapter adapter, int checkedCount, int totalCount);
    }

    public interface ChineseItemClickListener {
        void onItemClick(ChineseMedicineFlowLayoutAdapter adapter, TextView view, final String value, int position);
    }

    public interface ChineseItemLongClickListener {
        void onItemLongClick(ChineseMedicineFlowLayoutAdapter adapter, TextView view, final String value, int position);
    }
}
