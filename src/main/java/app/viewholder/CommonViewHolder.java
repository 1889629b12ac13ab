/*
 * RecyclerView ViewHolder that caches child views by id in a SparseArray, so each id normally
 * costs one findViewById per holder. Every setter resolves its view through findView and returns
 * this, so calls chain, as in setText2(a, text).setVisible(b, false).
 */
package app.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 公共的ViewHolder
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();


    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findView(int viewId) {
        // A cached null looks like a missing entry, so an id absent from itemView is searched
        // again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }

        // Unchecked cast: the requested type must match the real view, or the caller's assignment
        // throws ClassCastException.
        return (T) view;
    }

    /**
     * 获取 Binding 对象
     */
    @SuppressWarnings( "unchecked")
    public <T extends ViewDataBinding> T getBinding() {
        // Returns null when no binding is attached to itemView.
        return (T) DataBindingUtil.getBinding(itemView);
    }

    public CommonViewHolder setText2(int viewId, CharSequence text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewHolder setTextRes(int viewId, int textRes) {
        TextView view = findView(viewId);
        view.setText(textRes);
        return this;
    }

    /**
     * 将指定 viewId 可见性修改为 {@link View#VISIBLE} 或 {@link View#GONE}
     *
     * @param isVisible 是否可见，false 则为 GONE
     */
    public CommonViewHolder setVisible(int viewId, boolean isVisible) {
        View view = findView(viewId);
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonViewHolder setVisibility2(int viewId, int visibility) {
        // Takes a raw visibility constant, so INVISIBLE is possible here, unlike setVisible.
        findView(viewId).setVisibility(visibility);
        return this;
    }

    public CommonViewHolder setImageDrawable2(int viewId, Drawable drawable) {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public CommonViewHolder setImageRes(int viewId, int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setImageBitmap2(int viewId, Bitmap bitmap) {
        ImageView view = findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public CommonViewHolder setBackgroundColor2(int viewId, int color) {
        findView(viewId).setBackgroundColor(color);
        return this;
    }

    public CommonViewHolder setTextColor2(int viewId, int textColorResId) {
        TextView view = findView(viewId);
        view.setTextColor(textColorResId);
        return this;
    }

    public CommonViewHolder setTextSize2(int viewId ,float textSize) {
        TextView view = findView(viewId);
        // setTextSize(float) interprets the value in scaled pixels (sp).
        view.setTextSize(textSize);
        return this;
    }

    public CommonViewHolder setBackgroundRes(int viewId, int resId) {
        // Takes a drawable resource id, whereas setBackgroundColor2 takes a color value.
        findView(viewId).setBackgroundResource(resId);
        return this;
    }
}
