/*
 * Hosts the follow/nearby screen: a header with two tab layouts and a search entry sits above a
 * ViewPager backed by AttentionPagerAdapter. Views are found in initView and the adapter is
 * attached in initData, both called from onCreateViewLazy in that order. Header taps move the
 * pager, and the page-change listener restyles the header, so the two stay in step whichever one
 * the user drives. The search entry and the dialog result both branch on the stored doctor
 * "status" value to open an activity or a confirmation dialog. Lifecycle hooks report page start
 * and end to Umeng analytics.
 */
package com.solrato.andundoctor.mvp_view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseFragment2;
import com.solrato.andundoctor.mvp_view.activity.doctor.AuthenticationInfoActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.DoctorCertificationActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.UserSearchActivity;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.AttentionPagerAdapter;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.TabSelectListener;

import java.util.List;

import dialog.callback.ConfirmListener;
import dialog.callback.DialogCallback2;

import solrato.log.TraceLog;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.AuthenticationDialog;
import solrato.view.dialog.DialogType;

public class AttentionFragment extends BaseFragment2 implements ConfirmListener, View.OnClickListener, TabSelectListener, DialogCallback2 {

    private FragmentManager fragmentManager;
    public ViewPager viewPager;
    private RelativeLayout followLayout;//关注布局
    private RelativeLayout nearbyLayout;//附近布局
    private RelativeLayout searchLayout;//搜索布局
    private ImageView followUnderline;//关注下划线
    private ImageView nearbyUnderline;//附近下划线

    private TextView followText;//关注文字

    private TextView nearbyText;//附近文字

    private ImageView readHeartImage;


    private ImageView nearbyReadImage;
    private AuthenticationDialog dialogHelper;

    private List<View> pageViews;

    private void initData() {

        // This fragment is passed as the dialog's callback, and the dialog is created once and
        // reused for every search tap.
        dialogHelper = new AuthenticationDialog(getHostContext(), this);

        // The child fragment manager is used because the pages live inside this fragment, so their
        // lifecycle follows this fragment rather than the activity.
        fragmentManager = getChildFragmentManager();

        viewPager.setAdapter(new AttentionPagerAdapter(fragmentManager));

    }


    /**
     * Both values go into the arguments Bundle so they survive re-creation of the fragment; this
     * class does not read them itself.
     */
    public static AttentionFragment newInstance(int id, boolean isLazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", id);
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);

        AttentionFragment fragment = new AttentionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindRootView(View view) {
        super.bindRootView(view);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // The layout must be set before initView looks up views, and initView must run before
        // initData, which uses viewPager.
        setContentView(R.layout.fragment_attention);

        initView();

        initData();
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
    }

    /**
     * Reports the end of the page visit opened by onPageStart in onFragmentStartLazy, under the
     * same page name.
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        //友盟
        MobclickAgent.onPageEnd("AttentionFragment");
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        //友盟
        MobclickAgent.onPageStart("AttentionFragment");
        TraceLog.debug("用户Fragment 可见");
    }

    /**
     * Required by the dialog callback interface; results of this form are ignored.
     */
    @Override
    public void onDialogResult(DialogType type, String itemDate, Object msg) {
    }

    /**
     * Only logs the index; no page switching happens here.
     */
    @Override
    public void onTabSelected(int position) {
        TraceLog.debug("点击------" + position);
    }

    public void initView() {
        searchLayout = (RelativeLayout) findViewById(R.id.rel_search_user);
        searchLayout.setOnClickListener(this);
        readHeartImage = (ImageView) findViewById(R.id.iv_user_readheart);
        nearbyReadImage = (ImageView) findViewById(R.id.iv_user_nearbyread);
        nearbyLayout = (RelativeLayout) findViewById(R.id.ll_user_nearby);
        followLayout = (RelativeLayout) findViewById(R.id.rel_user_follow);
        followLayout.setOnClickListener(this);
        nearbyLayout.setOnClickListener(this);
        followUnderline = (ImageView) findViewById(R.id.iv_user_followbelowline);
        nearbyUnderline = (ImageView) findViewById(R.id.iv_user_nearbybelowline);
        followText = (TextView) findViewById(R.id.tv_user_follow);
        nearbyText = (TextView) findViewById(R.id.tv_user_nearby);
        viewPager = (ViewPager) findViewById(R.id.viewpager_user);

        // Keeps the header in step when the user swipes rather than taps a tab.
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }


    @Override
    public void onDialogResult(DialogType type, boolean confirm, Object object) {
        if (confirm) {
            // Only a confirmation is acted on: status 0 opens DoctorCertificationActivity, 2 opens
            // AuthenticationInfoActivity, and any other status does nothing.
            if (PreferenceUtil.getDoctorInt("status") == 0) {
                Intent intent = new Intent(getHostContext(), DoctorCertificationActivity.class);
                startActivity(intent);
            } else if (PreferenceUtil.getDoctorInt("status") == 2) {
                Intent intent = new Intent(getHostContext(), AuthenticationInfoActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_search_user:
                // Status 1 opens the search screen directly. Status 2 and status 0 show the same
                // confirm dialog with different third arguments (3 and 1), and the user's choice
                // comes back through onDialogResult. Any other value ignores the tap.
                if (PreferenceUtil.getDoctorInt("status") == 1) {
                    Intent intent = new Intent(getHostContext(), UserSearchActivity.class);
                    startActivity(intent);

                } else if (PreferenceUtil.getDoctorInt("status") == 2) {
                    dialogHelper.showByType(DialogType.CONFIM_DIALOG, null, 3);
                } else if (PreferenceUtil.getDoctorInt("status") == 0) {
                    dialogHelper.showByType(DialogType.CONFIM_DIALOG, null, 1);
                }
                break;
            case R.id.ll_user_nearby:
                // The chosen tab is disabled so repeat taps are ignored and is enlarged to 18sp
                // with its underline shown. The other tab returns to 16sp with its underline
                // invisible but still taking space.
                followLayout.setEnabled(true);
                nearbyLayout.setEnabled(false);
                nearbyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                followText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                followUnderline.setVisibility(View.INVISIBLE);
                nearbyUnderline.setVisibility(View.VISIBLE);
                // Nearby maps to page 1 and follow to page 0; when the page changes,
                // onPageSelected also runs and reapplies the same styling.
                viewPager.setCurrentItem(1);
                break;
            case R.id.rel_user_follow:
                followLayout.setEnabled(false);
                nearbyLayout.setEnabled(true);
                nearbyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                followText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                followUnderline.setVisibility(View.VISIBLE);
                nearbyUnderline.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(0);
                break;
        }

    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only pages 0 and 1 restyle the header; the adapter has four pages, so swiping to 2
            // or 3 leaves the header styled for whichever of 0 or 1 was last shown.
            if (position == 0) {
                followLayout.setEnabled(false);
                nearbyLayout.setEnabled(true);
                nearbyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                followText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                followUnderline.setVisibility(View.VISIBLE);
                nearbyUnderline.setVisibility(View.INVISIBLE);
            } else if (position == 1) {
                followLayout.setEnabled(true);
                nearbyLayout.setEnabled(false);
                nearbyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                followText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                followUnderline.setVisibility(View.INVISIBLE);
                nearbyUnderline.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only logs; nothing is reloaded when the fragment is shown or hidden.
        if (!hidden) {
            TraceLog.debug("用户页面又可见----onHiddenChanged");

        } else {
            TraceLog.debug("用户页面隐藏");
        }
    }
}
