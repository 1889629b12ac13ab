package solrato.view.gridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the child views of one inflated grid cell. obtain either inflates a new cell and stores
 * the holder as its tag, or returns the holder already tagged on a recycled view. findView looks
 * up each id once and keeps it, and each setter uses findView and returns the holder so calls can
 * be chained.
 */
public class GridViewHolder {
    /**
     * Maps a view id to the child found under convertView, so repeated binds skip findViewById.
     */
    private final SparseArray<View> views;
    private View convertView;
    /**
     * Holds the position given when the holder was created; a recycled holder keeps that first
     * value.
     */
    private int position;

    private GridViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static GridViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new GridViewHolder(context, parent, layoutId, position);
        }
        // A recycled convertView must come from this class, since its tag is cast straight to
        // GridViewHolder.
        return (GridViewHolder) convertView.getTag();
    }

    public View getConvertView() {

        return convertView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // An id with no matching child is stored as null, so it is looked up again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public GridViewHolder setText3(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public GridViewHolder setImageResource2(int id, int imgResId) {
        ImageView imageView = findView(id);
        imageView.setImageResource(imgResId);
        return this;
    }

    public GridViewHolder setImageBitmap3(int id, Bitmap bitmap) {
        ImageView imageView = findView(id);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    /**
     * The view at id must be an ImageView; passing View.VISIBLE shows it, and any other value
     * hides it as GONE.
     */
    public GridViewHolder setVisible(int id, int visibility) {
        ImageView imageView = findView(id);
        if (visibility == View.VISIBLE) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Only writes the text to the debug log under the tag TEST, then returns the holder for
     * chaining.
     */
    public GridViewHolder logUrl(int viewId, String text) {
        Log.d("TEST", "URL = " + text);
        return this;
    }
}
