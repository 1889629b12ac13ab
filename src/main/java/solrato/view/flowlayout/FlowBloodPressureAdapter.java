/*
 * Keeps a list of blood-pressure sort entries and mirrors it as tag views inside a
 * FlowBloodPressureSelection, so that entry i and child view i share an index. setSelectionView
 * must be called before any list change or styling, because those methods call the view directly.
 * setItems rebuilds the tags, and removeItem and clearItems change the list and the view together.
 * The styling methods then recolour children by that same index, while the listener and size
 * setters only store their arguments.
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

public class FlowBloodPressureAdapter {
    private Context context;
    private int width;
    private int height;
    private ArrayList<PrescriptionCallBackBean.DataBean.ChineseMedicineSortBean.BplistBean> items = new ArrayList<>();

    private FlowBloodPressureSelection selectionView;

    public FlowBloodPressureAdapter(Context context) {
        this.context = context;
    }

    public void setSelectionView(FlowBloodPressureSelection selectionView) {
        this.selectionView = selectionView;
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it skip the view and break
     * the index match.
     */
    public List<PrescriptionCallBackBean.DataBean.ChineseMedicineSortBean.BplistBean> getItems() {
        return items;
    }

    public ItemBindListener getBindListener() {
        return bindListener;
    }

    public ItemSelectListener getSelectListener() {
        return selectListener;
    }

    /**
     * The list removal runs first, so an out-of-range position throws IndexOutOfBoundsException
     * before the view is touched.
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
     * Replaces rather than appends: old entries and views are cleared, then one tag is added per
     * new entry with its classification text, selected flag and index. A null argument makes
     * addAll throw NullPointerException.
     */
    public void setItems(List<PrescriptionCallBackBean.DataBean.ChineseMedicineSortBean.BplistBean>  inItems){
        if (items!=null&&items.size()>0){
            clearItems();
        }
        items.addAll(inItems);
        for (int i=0;i<items.size();i++){
            selectionView.addTextView(items.get(i).getClassification(),items.get(i).isSelective(),i);
        }
    }

    public void setSize(int w,int h){
        width=w;
        height=h;
    }

    public ItemBindListener bindListener;
    private ItemSelectListener selectListener;
    public SizeListener sizeListener;

    public void setSizeListener(SizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public void setBindListener(ItemBindListener bindListener) {
        this.bindListener = bindListener;
    }

    public void setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Only the argument's size is read: that many leading children get the unselected tag
     * background and one fixed text colour, so each of them must exist and be a TextView.
     */
    public void highlightAll(List<String> items){
        for (int k =0; k < items.size();k++){
            TextView textView= (TextView) selectionView.getChildAt(k);
            textView.setBackgroundResource(AppResources.BackgroundIds.bg_tag_unselected);
            textView.setTextColor(Color.parseColor("#0096FF"));
        }
    }

    /**
     * Sets child i to the option selected or unselected look from strings.get(i), but skips any
     * index whose data string is empty; data must be at least as long as strings. Example: flags
     * [true,false] with data ["a",""] marks child 0 selected and leaves child 1 as it was.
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
     * Gives child i the selected or unselected tag background, text colour and icon from entry i's
     * selective flag, so the list must line up with the views built by setItems.
     */
    public void styleItems(List<PrescriptionCallBackBean.DataBean.ChineseMedicineSortBean.BplistBean> strings){
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).isSelective()){
                TextView textView= (TextView) selectionView.getChildAt(i);
                textView.setBackgroundResource(AppResources.BackgroundIds.bg_tag_selected);
                textView.setTextColor(Color.parseColor("#FFFFFF"));

                Drawable rightDrawable = context.getResources().getDrawable(AppResources.DrawableIds.ic_tag_selected);
                // setCompoundDrawables draws nothing useful without bounds, so the icon is first
                // sized to its own minimum width and height.
                rightDrawable.setBounds(0, 0,
                        rightDrawable.getMinimumWidth(),
                        rightDrawable.getMinimumHeight());
                // The first argument is the left slot, so the icon appears before the text.
                textView.setCompoundDrawables(rightDrawable, null, null, null);
            }else {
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

    public FlowBloodPressureAdapter(Context context, List<String> list) {}


    public interface ItemBindListener{
        void bindItem(FlowBloodPressureAdapter adapter, TextView item, String str, int pos);
    }

    public interface ItemSelectListener{
        void onSelect(FlowBloodPressureAdapter adapter, TextView item, String str, int pos);
    }


    public interface SizeListener{
        void onSizeChanged(FlowBloodPressureAdapter adapter, int w, int h);
    }
}
