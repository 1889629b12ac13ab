package solrato.view.gridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base adapter for grid views: getView gets a GridViewHolder, which is either new or recycled from
 * convertView, records the position, and passes the holder and the item to the subclass's convert
 * to bind. The subclass supplies only convert and the layout id.
 */
public abstract class GenericGridAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;
    protected final int layoutResId;
    public int position;

    public GenericGridAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no cells.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public T getItem(int position) {
        if (items == null) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract void convert(GridViewHolder helper, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GridViewHolder helper = getHolder(position, convertView, parent);
        // The position is set before convert so a subclass can read getPosition while binding;
        // after that, it holds the last position drawn.
        this.position = position;
        convert(helper, getItem(position));
        return helper.getConvertView();
    }

    public int getPosition() {
        return position;
    }

    private GridViewHolder getHolder(int position, View convertView, ViewGroup parent) {
        return GridViewHolder.obtain(context, convertView, parent, layoutResId, position);
    }

}
