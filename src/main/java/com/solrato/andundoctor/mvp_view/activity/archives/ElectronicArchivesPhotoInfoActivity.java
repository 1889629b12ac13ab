/*
 * Pages full screen through a list of archive images passed in by intent, starting at the given
 * index. The header shows "n/total" and the current image's upload time, and a page listener keeps
 * currentPosition in step with swipes. The delete button opens a confirm dialog; on confirmation
 * with a network connection, the presenter removes the image by its record id. onDeleteResult then
 * removes the image from the local list and moves the pager, or closes the screen if no images
 * would remain. The adapter reports every page as changed, so notifyDataSetChanged rebuilds all
 * pages after a removal.
 */
package com.solrato.andundoctor.mvp_view.activity.archives;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import viewcallback.ElectronicPhotosCallback;

import dialog.callback.DialogCallback2;

import uk.co.senab2.photoview2.PhotoView;

import electronic.ElectronicPhotosPresenter;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.realm.bean.ElectronicPhotosBean;
import solrato.utilpackage.NetworkUtil;
import solrato.view.dialog.ConfirmDialog3;
import solrato.view.dialog.DialogType;
import solrato.view.zommImageView.HackyViewPager;

/**
 * 电子档案图片查看
 * @Title: ElectronicArchivesPhotoInfoActivity
 * @ClassName: com.solrato.andundoctor.mvp_view.activity.archives.ElectronicArchivesPhotoInfoActivity
 */
public class ElectronicArchivesPhotoInfoActivity extends BaseActivity implements View.OnClickListener, ElectronicPhotosCallback, DialogCallback2 {

    private HackyViewPager viewPager;
    List<ElectronicPhotosBean.DataBean.ErecordImgsBean.ImagesBean> imageList = new ArrayList<>();
    private ImagePagerAdapter pagerAdapter;
    /**
     * position is never assigned, so it serves only as the default 0 for the position extra.
     */
    private int currentPosition, position;
    private ElectronicPhotosPresenter presenter;
    private LinearLayout deleteLayout;
    private ConfirmDialog3 dialog;
    private TextView uploadTimeText;
    private TextView titleText;
    private ImageView backButton;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_electronic_title_left:

                onBackPressed();

                break;
            case R.id.ll_statistics_deletephone:

                dialog.showByStyle(DialogType.CONFIM_DIALOG, "确定删除此图片？", 4);

                break;

        }

    }

    @Override
    public void onDialogResult(DialogType type, boolean boo, Object msg) {

        // The network check runs before the button result, so with no connection the toast appears
        // whichever dialog button was pressed.
        if (!NetworkUtil.isNetworkConnected(ElectronicArchivesPhotoInfoActivity.this)) {
            showToast("当前网络不可用");
            return;
        }

        if (boo) {
            TraceLog.d("删除图片下标：" + currentPosition);
            showLoading();

            // currentPosition follows the visible page through onPageSelected, so this deletes the
            // image on screen.
            presenter.removePhoto(imageList.get(currentPosition).getErecordId());

        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object chickType) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electroni_phoneinfo);
        initView();
        initData();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    private void initData() {
        // A missing position extra falls back to index 0, the default value of the position field.
        currentPosition = getIntent().getIntExtra("position", position);
        TraceLog.d("传过来的下标是-----" + currentPosition);
        imageList = (List<ElectronicPhotosBean.DataBean.ErecordImgsBean.ImagesBean>) getIntent().getSerializableExtra("imgList");

        TraceLog.d("------" + imageList.size());
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        // The title is 1-based: index 0 of five images shows "1/5".
        titleText.setText((currentPosition + 1) + "/" + imageList.size());
        uploadTimeText.setText("上传时间 " + imageList.get(currentPosition).getUploadTime());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                TraceLog.d("监听执行-----------------" + position);
                currentPosition = position;
                titleText.setText((position + 1) + "/" + imageList.size());
                uploadTimeText.setText("上传时间 " + imageList.get(position).getUploadTime());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    private void initView() {
        presenter = new ElectronicPhotosPresenter(this, this);
        dialog = new ConfirmDialog3(context, this);
        titleText = findViewById(R.id.tv_electronic_centertitle);
        backButton = findViewById(R.id.iv_electronic_title_left);
        backButton.setOnClickListener(this);
        viewPager = findViewById(R.id.vp_electronic_phoneinfo);
        deleteLayout = findViewById(R.id.ll_statistics_deletephone);
        deleteLayout.setOnClickListener(this);
        uploadTimeText = findViewById(R.id.tv_electronic_uploadtime);

    }

    @Override
    public void onDeleteResult(NotDataResponseBean notDataResponseBean) {

        dismissLoading();

        if (notDataResponseBean.getCode() == 200) {

            showToast(notDataResponseBean.getMessage());
            // Deleting the only image closes the screen instead of leaving an empty pager.
            if (imageList.size() == 1) {
                ElectronicArchivesPhotoInfoActivity.this.finish();
            } else {

                TraceLog.d("删除的下标-----" + currentPosition);
                imageList.remove(currentPosition);

                for (int index = 0; index < imageList.size(); index++) {
                    TraceLog.d("删除后数据----" + imageList.get(index).getErecordId());
                }

                pagerAdapter.notifyDataSetChanged();
                // Picks the page to show after the removal. If the last of four was deleted,
                // currentPosition 3 now equals the new size 3, so the pager moves to index 2 and
                // shows "3/3". If index 1 of four was deleted, the pager stays at index 1, which
                // now holds the next image, and shows "2/3".
                if (currentPosition == 0) {
                    viewPager.setCurrentItem(0);
                    titleText.setText(1 + "/" + imageList.size());
                    uploadTimeText.setText("上传时间 " + imageList.get(0).getUploadTime());
                } else if (currentPosition == imageList.size()) {
                    viewPager.setCurrentItem(imageList.size() - 1);
                    titleText.setText(imageList.size() + "/" + imageList.size());
                    uploadTimeText.setText("上传时间 " + imageList.get(imageList.size() - 1).getUploadTime());
                } else {

                    viewPager.setCurrentItem(currentPosition);
                    titleText.setText((currentPosition + 1) + "/" + imageList.size());
                    uploadTimeText.setText("上传时间 " + imageList.get(currentPosition).getUploadTime());
                }
            }

        } else {

            showToast(notDataResponseBean.getMessage());

            handleLoginExpired(notDataResponseBean.getCode(), notDataResponseBean.getMessage());
        }
    }

    @Override
    public void onPhotosResult(ElectronicPhotosBean electronicPhotosBean) {

    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Loads the image as a bitmap without using Glide's memory cache, so each page is
            // decoded again when it is recreated.
            Glide.with(ElectronicArchivesPhotoInfoActivity.this).asBitmap().load(imageList.get(position).getImgUrl()).skipMemoryCache(true).into(photoView);
            photoView.setScaleType(ImageView.ScaleType.CENTER);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Returning POSITION_NONE makes the pager destroy and rebuild every page on
         * notifyDataSetChanged. That way pages after a deleted image show the right pictures.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the PhotoView returned by instantiateItem, so it is removed directly
            // from the container.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

}
