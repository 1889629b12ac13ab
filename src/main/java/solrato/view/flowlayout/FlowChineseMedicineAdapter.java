/*
 * Holds the Chinese-medicine recuperation entries and mirrors them as tag views in a
 * FlowSelectChineseMedicine, with entry i matching child view i. setSelectionView must come first,
 * because adding, removing, clearing and styling all call the view directly. setItems rebuilds the
 * tags, removeItem and clearItems keep the list and the view in step, and the three styling
 * methods recolour children by index.
 */
package solrato.view.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import resources.AppResources;
import solrato.mvp_entitybean.inquiry.PrescriptionCallBackBean;

public class FlowChineseMedicineAdapter {

    private Context context;
    private int width;
    private int height;
    private boolean enabled;
    private ArrayList<PrescriptionCallBackBean.DataBean.ChineseMedicineRecuperationBean> items = new ArrayList<>();

    private FlowSelectChineseMedicine selectionView;

    public FlowChineseMedicineAdapter(Context context) {
        this.context = context;
    }

    public void setSelectionView(FlowSelectChineseMedicine selectionView) {
        this.selectionView = selectionView;
    }

    /**
     * Returns the live backing list, not a copy, so editing it directly leaves the tag views out
     * of step.
     */
    public List<PrescriptionCallBackBean.DataBean.ChineseMedicineRecuperationBean> getItems() {
        return items;
    }

    public ChineseItemBindListener getBindListener() {
        return bindListener;
    }

    public ChineseItemSelectListener getSelectListener() {
        return selectListener;
    }

    /**
     * The list removal runs first, so a bad position throws IndexOutOfBoundsException before any
     * view is removed.
     */
    public void removeItem(int position){
        items.remove(position);
        selectionView.removeTagView(position);
    }

    public void clearItems(){
        items.clear();
        selectionView.clearChildren();
    }

    /**
     * Clears any existing entries and views, then adds one tag per new entry using its pill name
     * and selected flag. A null argument makes addAll throw NullPointerException.
     */
    public void setItems(List< PrescriptionCallBackBean.DataBean.ChineseMedicineRecuperationBean> inItems){
        if (items!=null&&items.size()>0){
            clearItems();
        }
        items.addAll(inItems);
        for (int i=0;i<items.size();i++){

            // Unlike the blood-pressure adapter, this also hands the view the whole backing list,
            // the same instance this adapter later clears and edits.
            selectionView.addTextView(items.get(i).getNameOfDaliPill(),items.get(i).isSelective(),i,  items);
        }
    }

    public void setSize(int w,int h){
        width=w;
        height=h;
    }
    public ChineseItemBindListener bindListener;
    private ChineseItemSelectListener selectListener;
    public ChineseSizeListener sizeListener;

    public void setSizeListener(ChineseSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public void setBindListener(ChineseItemBindListener bindListener) {
        this.bindListener = bindListener;
    }

    public void setSelectListener(ChineseItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Reads only the argument's size: that many leading children get the unselected tag background
     * and one fixed text colour, so each must exist and be a TextView.
     */
    public void highlightAll(List<String> items){
        for (int k =0; k < items.size();k++){
            TextView textView= (TextView) selectionView.getChildAt(k);
            textView.setBackgroundResource(AppResources.BackgroundIds.bg_tag_unselected);
            textView.setTextColor(Color.parseColor("#0096FF"));
        }
    }

    /**
     * Applies the option selected or unselected look to child i from strings.get(i), skipping
     * indices whose data string is empty. data must be at least as long as strings. Example: flags
     * [false,true] with data ["","x"] leaves child 0 alone and marks child 1 selected.
     */
    public void updateSelection(List<Boolean> strings, List<String> data){
        for (int i = 0; i < strings.size(); i++) {
            if (!data.get(i).equals("")){
                if (strings.get(i)){
                    TextView textView= (TextView) selectionView.getChildAt(i);
                    textView.setBackgroundResource(AppResources.BackgroundIds.bg_option_selected);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    TextView textView= (TextView) selectionView.getChildAt(i);
                    textView.setBackgroundResource(AppResources.BackgroundIds.bg_option_unselected);
                    textView.setTextColor(Color.parseColor("#4c4c4c"));
                }
            }

        }

    }

    /**
     * Picks one of three looks per entry, tested in order: selected with icon, then plain for the
     * final two positions, then unselected with icon. Example with five entries where only index 4
     * is selected: indices 0 to 2 get the unselected look, index 3 gets the plain one and index 4
     * stays selected. With a single unselected entry, index 0 equals size-1, so it is plain.
     */
    public void styleItems(List<PrescriptionCallBackBean.DataBean.ChineseMedicineRecuperationBean> strings){
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).isSelective()){
                TextView textView= (TextView) selectionView.getChildAt(i);
                textView.setBackgroundResource(AppResources.BackgroundIds.bg_tag_selected);
                textView.setTextColor(Color.parseColor("#FFFFFF"));

                Drawable rightDrawable = context.getResources().getDrawable(AppResources.DrawableIds.ic_tag_selected);
                // setCompoundDrawables does not size the drawable itself, so bounds are set first
                // from its minimum width and height.
                rightDrawable.setBounds(0, 0,
                        rightDrawable.getMinimumWidth(),
                        rightDrawable.getMinimumHeight());
                textView.setCompoundDrawables(rightDrawable, null, null, null);
            }else if(i==strings.size()-1||i==strings.size()-2){
                // the last two unselected entries get a plain background without an icon
                TextView textView= (TextView) selectionView.getChildAt(i);
                // This branch sets no compound drawable, so any icon the view already carries is
                // kept.
                textView.setBackgroundResource(AppResources.BackgroundIds.bg_tag_plain);
                textView.setTextColor(Color.parseColor("#597EF7"));
            } else {
                // Every earlier unselected entry gets the unselected background, text colour and
                // icon in the left slot.
                TextView textView= (TextView) selectionView.getChildAt(i);
                textView.setBackgroundResource(AppResources.BackgroundIds.bg_tag_unselected);
                textView.setTextColor(Color.parseColor("#597EF7"));

                Drawable rightDrawable = context.getResources().getDrawable(AppResources.DrawableIds.ic_tag_unselected);
                rightDrawable.setBounds(0, 0,
                        rightDrawable.getMinimumWidth(),
                        rightDrawable.getMinimumHeight());
                textView.setCompoundDrawables(rightDrawable, null, null, null);
            }

        }

    }

    public FlowChineseMedicineAdapter(Context context, List<String> list) {}


    public interface ChineseItemBindListener{
        void bindItem(FlowChineseMedicineAdapter adapter, TextView item, String str, int pos);
    }

    public interface ChineseItemSelectListener{
        void onSelect(FlowChineseMedicineAdapter adapter, TextView item, String str, int pos);
    }


    public interface ChineseSizeListener{
        void onSizeChanged(FlowChineseMedicineAdapter adapter, int w, int h);
    }
}
