/*
 * Abstract BaseAdapter whose four ListView methods forward to the getData methods, plus the
 * list-editing operations DragListView calls during a drag. Subclasses own the backing list;
 * DragListView changes rows only through getItem, removeItem and insertItem, and uses
 * getEmptyItem's value to mark the dragged row's slot.
 */
package solrato.view.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView拖拽排序适配器
 */
public abstract class HeaderFooterAdapter extends BaseAdapter {

    public abstract int getDataCount();

    public abstract Object getDataItem(int position);

    public abstract long getDataItemId(int position);

    public abstract View getDataView(int pos, View convertView, ViewGroup parent);

    /**
     * 插入一个item
     */
    public abstract void insertItem(Object item, int pos);
    
    /**
     * Removes by value; DragListView gets the value from getItem at the index it wants to clear.
     */
    public abstract void removeItem(Object item);
    
    public abstract List<Object> getItems(); 
    public abstract void setItems(List<Object> items);
    
    public abstract void deleteItemAt(int pos);
    public abstract void removeItemAt(int pos);
    public abstract void selectItemAt(int pos);
    public abstract void clearItems();
    
    /**
     * Read once when the adapter is set on DragListView and reused for every drag after that.
     */
    public abstract Object getEmptyItem();
    
    @Override
    public int getCount() {
        return getDataCount();
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public long getItemId(int position) {
        return getDataItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getDataView(position, convertView, parent);
    }   
    
    
}
