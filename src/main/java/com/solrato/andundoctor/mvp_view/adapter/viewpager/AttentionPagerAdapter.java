/*
 * Supplies a four-page ViewPager: each position's fragment comes from FragmentFactory.getFragment,
 * and each tab title comes from a fixed switch over positions 0 to 3.
 */
package com.solrato.andundoctor.mvp_view.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrato.andundoctor.mvp_view.fragment.FragmentFactory;

public class AttentionPagerAdapter extends FragmentPagerAdapter{
    public AttentionPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        return FragmentFactory.getFragment(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 3 get a null title; with getCount fixed at 4, the pager only
        // requests titles for 0 to 3.
        switch (position){
            case 0:
                return "全部";
            case 1:
                return "成功咨询";
            case 2:
                return "成功服务";
            case 3:
                return "已取消|拒绝";
        }
        return null;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
