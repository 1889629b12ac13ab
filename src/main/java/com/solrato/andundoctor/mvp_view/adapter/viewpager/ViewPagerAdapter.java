/*
 * Pages through a fixed list of ready-made Views. instantiateItem adds a page's view to the
 * container and returns that same view as the page key, which is why isViewFromObject can compare
 * by identity. setPrimaryItem forwards the current position to TabSelectListener. ViewPager may
 * call it more than once for the same page.
 */
package com.solrato.andundoctor.mvp_view.adapter.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Context context;
    private TabSelectListener listener;

    public ViewPagerAdapter(List<View> data, Context context, TabSelectListener listener) {
        views = data;
        this.context = context;
        this.listener = listener;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // If the position lies past the end of the list, for example position 2 when only two
        // views remain, the method returns without removing anything.
        if (position > views.size() - 1) {
            return;
        }
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) { //这个方法用来实例化页卡
        // The view is added as it is and also returned as the page key. A View can have only one
        // parent, so each view must be removed in destroyItem before it can be added again.
        container.addView(views.get(position));//添加页卡
        return views.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The listener must be non-null, because it is called every time ViewPager reports the
        // primary page.
        listener.onTabSelected(position);
    }


}
