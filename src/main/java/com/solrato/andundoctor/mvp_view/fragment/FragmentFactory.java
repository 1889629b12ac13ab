/*
 * Returns one shared fragment for each position from 0 to 3, creating it on the first request and
 * keeping it in a static map for all later calls.
 */
package com.solrato.andundoctor.mvp_view.fragment;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class FragmentFactory {
    //缓存工厂
    private static HashMap<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();

    public static Fragment getFragment(int position) {
        Fragment fragment = fragmentCache.get(position);
        //判断是否为空
        if (fragment == null) {
            // Any other position matches no case, so null is cached and returned, and each later
            // call for it goes through the switch again.
            switch (position) {
                case 0:
                    fragment = new StatisticsWholeFragment();
                    break;
                case 1:
                    fragment = new SuccessInformationFragment();
                    break;
                case 2:
                    fragment = new SuccessServiceFragment();
                    break;
                case 3:
                    fragment = new StatisticsCancelFragment();
                    break;
            }
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }
}
