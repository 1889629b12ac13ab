/*
 * Shows one user's uploaded report photos grouped by month, under a horizontal strip of report
 * types. onCreate sets up the views and presenters, then asks for the type list. onElectronicData
 * picks the first type, and loadPhotos fetches its month groups, which onPhotosResult stores and
 * hands to the adapters. Selection state lives in static fields so that the static setupGridView,
 * which binds each month's grid, can share it with the instance callbacks: selectedIds holds the
 * chosen image ids and groupSelected holds one whole-month flag per group. Uploads open a bottom
 * popup that leads, after a permission check, either to the gallery-and-crop flow or to a camera
 * screen chosen by the current type id.
 */
package com.solrato.andundoctor.mvp_view.activity.archives;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.ImageSelectCallback;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_album_clip.PhotoClipActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_album_clip.utils.AlbumPathResolver;
import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera.ResultActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera.VinActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera.VinVideoReportActivity;
import com.solrato.andundoctor.mvp_view.adapter.electronic.ElectronicImagesAdapter;
import com.solrato.andundoctor.mvp_view.adapter.electronic.ElectronicPhotosAdapter;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.ElectronicTitleAdapter;
import com.solrato.andundoctor.mvp_view.adapter.viewpager.OnTitleSelectListener;

import app.attention.callback.ElectronicListener;

import callback.InquiryStatusCallback;

import java.util.ArrayList;
import java.util.List;

import viewcallback.ElectronicPhotosCallback;

import dialog.callback.CommonConfirmCallback;
import dialog.callback.DialogCallback2;

import attention.presenter.ElectronicArchivePresenter;

import electronic.ElectronicPhotosPresenter;

import ui.popup.MediaSourcePopup;

import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.realm.bean.ElectronicBean;
import solrato.realm.bean.ElectronicPhotosBean;
import solrato.utilpackage.ImageUtil;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.ToastUtil;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.ConfirmDialog3;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.TopNoticeDialog;
import solrato.view.gridview.GridViewForScrollView;

/**
 * 电子档案图片界面--点击查看某个化验单类型下的图片
 */
public class ElectronicArchivesPhotosActivity extends BaseActivity implements View.OnClickListener, ImageSelectCallback, CommonConfirmCallback, OnTitleSelectListener, InquiryStatusCallback, ElectronicListener, ElectronicPhotosCallback, DialogCallback2 {

    private List<ElectronicBean.DataBean> titleList = new ArrayList<>();//接收化验单类型数据
    private List<Boolean> monthFlags = new ArrayList<>();//照片分组--月份标头状态
    /**
     * 按月分组--每一个月的图片集合
     */
    private static List<ElectronicPhotosBean.DataBean.ErecordImgsBean> photoGroups = new ArrayList<>();
    private static List<Boolean> groupSelected = new ArrayList<>();//分组中照片的选择状态
    /**
     * Scratch list that onStatusUpdated fills with the new per-group flags before copying them
     * back into groupSelected.
     */
    private List<Boolean> tempFlags = new ArrayList<>();
    /**
     * Static so that the static grid click handler can push recomputed month flags back to the
     * month list.
     */
    private static ElectronicPhotosAdapter photoAdapter;
    private RecyclerView titleRecycler;
    private ElectronicTitleAdapter titleAdapter;
    private RecyclerView photosRecycler;
    /**
     * A new adapter is assigned on every setupGridView call, so this field holds the adapter of
     * the most recently bound grid.
     */
    private static ElectronicImagesAdapter imagesAdapter;
    private Button updatePhotoButton;
    private MediaSourcePopup mediaSourcePopup;
    /**
     * Being static, this flag outlives the activity instance. It is reset on back press, in
     * onDestroy and on each successful photo load.
     */
    private static boolean editMode = false;//当前是否是编辑模式：true：编辑，false：非编辑
    private static Button deleteButton;//删除图片按钮
    /**
     * Image ids kept in the order they were picked. The delete button joins them with commas into
     * deleteIds.
     */
    private static List<String> selectedIds = new ArrayList<>();//用于存储选中图片的唯一标识

    private ElectronicArchivePresenter presenter;
    private ElectronicPhotosPresenter photosPresenter;

    /**
     * Comma-joined ids built when the delete button is tapped. They are sent only after the user
     * confirms in onDialogResult.
     */
    private String deleteIds;//删除的图片集合id
    private ConfirmDialog3 confirmDialog3;//通用提示框
    private CommonConfirmDialog commonConfirmDialog;//自定义确认弹窗
    private TopNoticeDialog topNoticeDialog;//顶部通知弹窗

    /**
     * Read from the launching intent. It is passed to every photo query and to every upload
     * screen.
     */
    private String wearUserId;//账户id

    private final int maxCount = 8;
    /**
     * Stays -1 until a type list arrives. onResume skips reloading while it is -1.
     */
    private int currentCid = -1;//化验单的cid，用于判断化验单的类型

    /**
     * 用于为GridView布局设置适配器并进行一些配置。
     *
     * @param gridView GridView 实例，用于设置适配器和进行相关配置。
     * @param context  上下文，用于创建适配器和跳转页面。
     * @param images   图片列表，用于加载图片资源。
     * @param position 所属月份分组的位置。
     */
    public static void setupGridView(GridViewForScrollView gridView, final Context context, List<ElectronicPhotosBean.DataBean.ErecordImgsBean.ImagesBean> images, int position) {
        // In edit mode the current selectedIds are applied to the new adapter, so images chosen in
        // other months keep their marks when this grid is rebound. Outside edit mode, no selection
        // is passed.
        imagesAdapter = new ElectronicImagesAdapter(context, images, position);
        TraceLog.debug("编辑状态："+editMode);
        if (editMode) {
            TraceLog.debug("图片集的选择状态："+groupSelected.get(position));
            TraceLog.debug("图片集的选择个数："+ElectronicArchivesPhotosActivity.selectedIds.size());
            imagesAdapter.setSelection(editMode, ElectronicArchivesPhotosActivity.selectedIds);
        }
        gridView.setAdapter(imagesAdapter);

        gridView.setNumColumns(3); // 设置列数为 3
        gridView.setVerticalSpacing(20); // 设置行间距
        gridView.setHorizontalSpacing(30); // 设置列间距
        gridView.setSelector(new ColorDrawable(0));//去除点击GridView指定位置时产生的背景色

        // 设置 item 点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The GridView tag must be an Integer that holds the index of its month group in
                // photoGroups. The position argument indexes inside that group.
                int parentPosition = (int) parent.getTag();
                TraceLog.debug("图片点击 parentPosition："+parentPosition+ "，potion："+position);

                //编辑模式下-----------------
                if (editMode) {
                    // Tapping an image toggles its erecordId in the shared selectedIds. Selecting
                    // the same image twice removes it again, so the list never holds duplicates
                    // from this path.
                    if (selectedIds.contains(photoGroups.get(parentPosition).getImages().get(position).getErecordId())) {
                        selectedIds.remove(photoGroups.get(parentPosition).getImages().get(position).getErecordId()); // 取消选择
                    } else {
                        selectedIds.add(photoGroups.get(parentPosition).getImages().get(position).getErecordId()); // 添加到已选择
                    }

                    imagesAdapter.setSelection(editMode, selectedIds);//通知适配器选择状态改变

                    //修改以月为单位的图片集合是否被全选
                    for (int i = 0; i < photoGroups.size(); i++) {
                        List<String> monthList = new ArrayList<>();
                        for (int j = 0; j < photoGroups.get(i).getImages().size(); j++) {
                            monthList.add(photoGroups.get(i).getImages().get(j).getErecordId());
                        }
                        if (selectedIds.containsAll(monthList)){
                            //包含全部文件夹中的所有文件
                            groupSelected.set(i,true);
                        } else {
                            //只是包含文件夹中的部分文件
                            groupSelected.set(i,false);
                        }
                    }
                    photoAdapter.updateSelection(groupSelected);//月份是否全选更新UI

                } else {
                    //非编辑模式下---------------
                    Intent intent = new Intent(context, ElectronicArchivesPhotoInfoActivity.class);
                    // The group's images are copied into an ArrayList because putExtra accepts an
                    // ArrayList as a Serializable but not a plain List. The detail screen then
                    // opens at the tapped position.
                    ArrayList<ElectronicPhotosBean.DataBean.ErecordImgsBean.ImagesBean> list = new ArrayList<>();
                    list.addAll(photoGroups.get(parentPosition).getImages());
                    intent.putExtra("imgList", list);//图片集合
                    intent.putExtra("position", position);//图片集合中的图片位置--目的是直接滑动到该图片
                    context.startActivity(intent);
                }
            }
        });
        // The delete button's state is refreshed each time a grid is bound: it is enabled when at
        // least one id is selected and disabled otherwise.
        if (ElectronicArchivesPhotosActivity.selectedIds.size() > 0) {
            deleteButton.setBackgroundResource(R.mipmap.bg_btn_clickable);
            deleteButton.setClickable(true);
        } else {
            deleteButton.setBackgroundResource(R.mipmap.bg_btn_unclickable);
            deleteButton.setClickable(false);
        }
    }

    /**
     * 根据化验单id获取图片集合
     * @param cid
     */
    private void loadPhotos(int cid) {
        // The loading indicator shown here is dismissed in onPhotosResult, whatever the response
        // code.
        showLoading();
        photosPresenter.queryPhotos(wearUserId, cid);
    }

    /**
     * 月份标头点击-----更新月份状态，动态刷新当月的照片
     * 判断当前月份状态 改为全选-反选
     *
     * @param updateItemPosition 点击的月份位置
     */
    @Override
    public void onStatusUpdated(int updateItemPosition) {
        // Rebuilds groupSelected with only the tapped group's flag flipped. Example: with
        // [false,true] and a tap on 0, the result is [true,true], and every id of group 0 missing
        // from selectedIds is added. Flipping to false removes that group's ids instead.
        tempFlags.clear();
        for (int j = 0; j < groupSelected.size(); j++) {
            if (j == updateItemPosition) {
                //当前标头月份处于单击
                tempFlags.add(!groupSelected.get(j));//该月份图片是否全选：false:没有全选，true:全选

                if (tempFlags.get(updateItemPosition)) {//判断---月份状态
                    //更新该月份图片选中状态
                    for (int i = 0; i < photoGroups.get(updateItemPosition).getImages().size(); i++) {
                        if (!selectedIds.contains(photoGroups.get(updateItemPosition).getImages().get(i).getErecordId())) {
                            selectedIds.add(photoGroups.get(updateItemPosition).getImages().get(i).getErecordId()); // 添加到已选择
                        }
                    }
                } else {
                    for (int i = 0; i < photoGroups.get(updateItemPosition).getImages().size(); i++) {
                        if (selectedIds.contains(photoGroups.get(updateItemPosition).getImages().get(i).getErecordId())) {
                            selectedIds.remove(photoGroups.get(updateItemPosition).getImages().get(i).getErecordId()); // 取消选择
                        }
                    }
                }
            } else {
                tempFlags.add(groupSelected.get(j));
            }
        }
        groupSelected.clear();
        groupSelected.addAll(tempFlags);
        photoAdapter.updateSelection(groupSelected);//更新当前项选择状态
    }

    /**
     * 删除图片集
     * @param response
     */
    @Override
    public void onDeleteResult(NotDataResponseBean response) {
        dismissLoading();
        // On success it reloads the current type. Both result branches of onPhotosResult leave
        // edit mode, and the non-empty branch also clears the selection.
        if (response.getCode() == 200) {
            showToast(response.getMessage());
            loadPhotos(currentCid);//重新搜索图片集合
        } else {
            showToast(response.getMessage());
            // 登录过期时，跳转登录页面
            handleLoginExpired(response.getCode(), response.getMessage());
        }
    }

    /**
     * 图片集合加载成功接口回调
     * @param response
     */
    @Override
    public void onPhotosResult(ElectronicPhotosBean response) {
        dismissLoading();
        if (response.getCode() == 200) {
            // A non-empty result replaces all grouping and selection state at once, so that
            // indexes in photoGroups, monthFlags and groupSelected line up one to one.
            if (response.getData().getErecordImgs() != null && response.getData().getErecordImgs().size() > 0) {
                photoGroups.clear();
                monthFlags.clear();
                groupSelected.clear();
                selectedIds.clear();
                photoGroups.addAll(response.getData().getErecordImgs());
                // Only the first month's header flag starts true. The others start false.
                for (int i = 0; i < response.getData().getErecordImgs().size(); i++) {
                    if (i == 0) {
                        monthFlags.add(true);
                    } else {
                        monthFlags.add(false);
                    }
                }
                for (int i = 0; i < photoGroups.size(); i++) {
                    groupSelected.add(false);
                }
                // Each successful load with groups forces normal mode. It resets the top button
                // text that onClick uses as the mode state and re-enables the type strip.
                editMode = false;
                rightOneText.setText("编辑");
                rightOneText.setTextColor(Color.parseColor("#0096FF"));
                updatePhotoButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                titleAdapter.setClickEnabled(true);

                photoAdapter.setEditMode(editMode);//设置分组图片的编辑状态
                photoAdapter.setPhotos(photoGroups, monthFlags);//更新图片数据集
            } else {
                // With no groups, the edit text turns grey. onClick ignores the edit button while
                // photoGroups is empty.
                photoGroups.clear();
                monthFlags.clear();
                editMode = false;
                rightOneText.setText("编辑");
                rightOneText.setTextColor(Color.parseColor("#808080"));
                updatePhotoButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                titleAdapter.setClickEnabled(true);
                photoAdapter.setEditMode(editMode);
                photoAdapter.notifyDataSetChanged();
            }
        } else {
            // A non-200 code shows the server message and leaves the current groups on screen.
            showToast(response.getMsg());
            // 登录过期时，跳转登录页面
            handleLoginExpired(response.getCode(), response.getMsg());
        }
    }

    /**
     * 侧滑标题类别选择的回调
     *
     * @param position
     */
    @Override
    public void onTitleSelected(int position) {
        //请求化验单类别图片集的化验单类型
        TraceLog.debug("请求化验单类别图片集的化验单类型 cid："+titleList.get(position).getId());
        //点击化验单名称---
        TraceLog.debug("化验单点击了：" + titleList.get(position).getName() + "，cid：" + titleList.get(position).getId());
        // Clears the old type's photos before the request, so they are not shown while the new
        // type loads.
        photoGroups.clear();
        monthFlags.clear();
        photoAdapter.notifyDataSetChanged();//通知改变图片栏位scrollView的布局

        // currentCid is stored before loading. Later camera, crop and reload steps all read it.
        currentCid = titleList.get(position).getId();
        TraceLog.debug("mCurrentCid" + currentCid);
        loadPhotos(titleList.get(position).getId());
    }

    /**
     * 上传图片按钮弹框-点击相册
     */
    @Override
    public void actionAlbum() {
        //判断存储的申请权限
        int checkPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // When the permission is missing, the stored flag decides the path. The first time, a top
        // notice is shown and the system request is made. After that, a confirm dialog tagged
        // "empower" offers the app settings page instead.
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            boolean isindent = PreferenceUtil.getSystemBoolean("storagepermission", false);
            TraceLog.debug("顶部存储权限是否弹起过**" + isindent);
            if (!isindent) {
                // 弹出顶部存储权限说明框
                PreferenceUtil.putDoctorBoolean("storagepermission", true);
                topNoticeDialog.showContent(getString(R.string.storage_authority_title), getString(R.string.get_photo_albums_and_storage_permissions));//空间存储权限申请
                requestStoragePermission();
            } else {
                // 弹出空间存储权限说明框
                commonConfirmDialog.showCustom(true, getString(R.string.storage_authority_title), getString(R.string.get_photo_albums_and_storage_permissions), "取消", "授权", "empower");
                // Returns without requesting. The user has to grant access from settings through
                // commonConfirmDialogClickResult.
                return;
            }
        } else {
            // 权限已经有了
            TraceLog.debug("已授权------");
            // Request code 1004 routes the picked image to the album branch of onActivityResult.
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1004);
        }
    }

    /**
     * 请求存储权限
     */
    private void requestStoragePermission() {
        // 申请存储权限
        XXPermissions.with(this)//activity 对象
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (topNoticeDialog.isShowing())
                            topNoticeDialog.dismiss();
                        // A partial grant marks the notice as shown and does not open the gallery.
                        if (!all) {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            PreferenceUtil.putSystemBoolean("storagepermission", true);
                            return;
                        }
                        TraceLog.debug("已授权------");
                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1004);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (topNoticeDialog.isShowing())
                            topNoticeDialog.dismiss();
                        // A permanent denial sets the flag to true, so the next tap goes to the
                        // settings dialog. An ordinary denial clears the flag, so the next tap
                        // shows the notice and asks again.
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            PreferenceUtil.putSystemBoolean("storagepermission", true);
                        } else {
                            TraceLog.debug("获取权限失败");
                            PreferenceUtil.putSystemBoolean("storagepermission", false);
                        }
                    }
                });
    }

    /**
     * 上传图片按钮弹框-点击相机
     */
    @Override
    public void actionCamera() {
        //判断SD卡是否存在
        if (!ImageUtil.isExternalStorageMounted()) {
            ToastUtil.showToast(context, getResources().getString(R.string.sd_card_does_not_exist));
            return;
        }

        //判断相机权限
        int checkPermission = checkSelfPermission(Manifest.permission.CAMERA);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            // Same flag pattern as actionAlbum, stored under its own key: the first attempt shows
            // the notice and requests, and later attempts offer the settings dialog.
            boolean isindent = PreferenceUtil.getSystemBoolean("Photographypermission", false);
            TraceLog.debug("顶部相机弹窗是否弹起过**" + isindent);
            if (!isindent) {
                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                topNoticeDialog.showContent(getString(R.string.camera_authority_title), "“康护助手”想访问您的拍照权限，我们会在您上传图片时使用");
                requestCameraPermission();
            } else {
                commonConfirmDialog.showCustom(true, getString(R.string.camera_authority_title), "“康护助手”想访问您的拍照权限，我们会在您上传图片时使用。", "取消", "授权", "empower");
                return;
            }
        } else {
            // 权限已经有了
            if (currentCid == 1) {//静脉血化验单
                Intent intent = new Intent(ElectronicArchivesPhotosActivity.this, VinActivity.class);
                intent.putExtra("wearUserId", wearUserId);
                intent.putExtra("cid", currentCid);
                startActivity(intent);
            }else if (currentCid == 2){//尿检报告单
                Intent intent = new Intent(ElectronicArchivesPhotosActivity.this, VinVideoReportActivity.class);
                intent.putExtra("wearUserId", wearUserId);
                intent.putExtra("cid", currentCid);
                startActivity(intent);
            }
        }
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        // Mirrors requestStoragePermission. On a full grant it goes straight to the capture screen
        // for currentCid.
        XXPermissions.with(this)//activity 对象
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (topNoticeDialog.isShowing())
                            topNoticeDialog.dismiss();
                        if (!all) {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            return;
                        }
                        // 权限已经有了
                        if (currentCid == 1) {//静脉血化验单
                            Intent intent = new Intent(ElectronicArchivesPhotosActivity.this, VinActivity.class);
                            intent.putExtra("wearUserId", wearUserId);
                            intent.putExtra("cid", currentCid);
                            startActivity(intent);
                        }else if (currentCid == 2){//尿检报告单
                            Intent intent = new Intent(ElectronicArchivesPhotosActivity.this, VinVideoReportActivity.class);
                            intent.putExtra("wearUserId", wearUserId);
                            intent.putExtra("cid", currentCid);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (topNoticeDialog.isShowing())
                            topNoticeDialog.dismiss();
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            PreferenceUtil.putSystemBoolean("Photographypermission", true);
                        } else {
                            TraceLog.debug("获取权限失败");
                            PreferenceUtil.putSystemBoolean("Photographypermission", false);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before init, because init calls the presenter that initView creates.
        // initTopBar uses the title views bound by initTitleViews.
        setContentView(R.layout.activity_electronic_photos);

        //初始化标题栏
        initTitleViews();
        //设置顶部导航栏
        initTopBar();
        //初始化控件
        initView();
        init();

        // Sets up the status and navigation bar colours after the content view exists.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    /**
     * 设置顶部导航栏
     */
    private void initTopBar() {
        leftIcon.setVisibility(View.VISIBLE);//顶部返回按钮
        leftIcon.setOnClickListener(this);

        centerTitle.setVisibility(View.VISIBLE);//顶部标题
        centerTitle.setText("上传的图片");

        rightOneText.setVisibility(View.VISIBLE);//顶部编辑按钮
        rightOneText.setText("编辑");
        rightOneText.setTextColor(Color.parseColor("#0096FF"));
        rightOneText.setOnClickListener(this);
    }

    /**
     * 初始化界面中的数据
     */
    private void init() {
        // The indicator is dismissed in onElectronicData, which also starts the first photo load.
        showLoading();//显示加载圈
        presenter.requestArchiveTitle();//----------请求化验单类型的数据
    }

    /**
     * 初始化控件
     */
    private void initView() {
        commonConfirmDialog = new CommonConfirmDialog(this, this);//自定义确认弹窗
        topNoticeDialog = new TopNoticeDialog(this);
        confirmDialog3 = new ConfirmDialog3(context, this);
        // Missing extras give a null user id, which is then passed on unchanged to the queries.
        wearUserId = getIntent().getStringExtra("wearUserId");

        titleRecycler = (RecyclerView) findView(R.id.recycle_electronicArchivesType);//绑定化验单类型名称的recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal layout so that the report types scroll sideways as a tab strip.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(linearLayoutManager);
        titleRecycler.setHasFixedSize(true);

        photosRecycler = (RecyclerView) findView(R.id.recycle_electronicPhotos);//电子档案图片数据的recyclerView
        photosRecycler.setLayoutManager(new LinearLayoutManager(this));
        photoAdapter = new ElectronicPhotosAdapter(this, this);
        photosRecycler.setAdapter(photoAdapter);

        updatePhotoButton = (Button) findView(R.id.electronicPhotos_btn_updatePhoto);//上传图片按钮
        updatePhotoButton.setOnClickListener(this);

        deleteButton = (Button) findView(R.id.electronicPhotos_btn_deletePhotos);//删除选中的图片
        deleteButton.setOnClickListener(this);

        // The popup calls back to actionAlbum or actionCamera through this activity's
        // ImageSelectCallback.
        mediaSourcePopup = MediaSourcePopup.create(context, this);//底部上传图片的弹框

        // Presenters are created last. Their results arrive on onElectronicData, onPhotosResult
        // and onDeleteResult.
        presenter = new ElectronicArchivePresenter(this, this);//化验单类型
        photosPresenter = new ElectronicPhotosPresenter(this, this);//图片集
    }

    /**
     * Flips the tapped month's header flag and leaves the others as they are. Then the groups are
     * handed to the adapter again so that month's photos are rebuilt.
     */
    @Override
    public void onStatusError(int updateItemPosition) {
        //切换点击月份的标头状态
        for (int j = 0; j < monthFlags.size(); j++) {
            if (j == updateItemPosition) {
                //当前标头月份处于单击
                monthFlags.set(j, !monthFlags.get(j));
            } else {
                monthFlags.set(j, monthFlags.get(j));
            }
        }
        photoAdapter.setPhotos(photoGroups, monthFlags);//构建单个月份下的图片更新
    }

    /**
     * 弹框点击回调，无需处理
     */
    @Override
    public void onDialogClick(DialogType dialogType, String content, Object object) {

    }

    /**
     * 编辑----删除图片弹框点击删除事件的回调
     * 弹出确认提示框   dialogType 弹框类型  flag:提示用户的状态（true:确定，false:取消）
     *
     * @param dialogType
     * @param flag
     */
    @Override
    public void onDialogResult(DialogType dialogType, boolean flag, Object object) {
        // The network check runs before the choice is read, so a cancel tap while offline still
        // shows the offline toast.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("当前网络不可用");
            return;
        }

        if (flag) {
            TraceLog.debug("图片删除erecordIds：" + deleteIds);
            showLoading();
            // Deletion uses the deleteIds string that was built when the delete button was tapped.
            photosPresenter.removePhoto(deleteIds);
        }
    }

    /**
     * 顶部上传图片选中图片空间的回调
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imagePath;//图片路径
        Intent intent;
        // Cancelled picks or crops are ignored, because only RESULT_OK is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1004://相册选择回调
                    LogHelper.logInfo("onActivityResult    OPEN_ALBUM");
                    // The picked content is resolved to a file path and copied into a cache file,
                    // which is stored on AlbumPathResolver before cropping starts.
                    AlbumPathResolver resolver = new AlbumPathResolver(this);
                    imagePath = resolver.resolvePath(data);
                    AlbumPathResolver.setSelectedFile(AlbumPathResolver.copyToCacheFile(imagePath));
                    TraceLog.debug("相相册选中路径  = " + imagePath);

                    //打开图片裁剪页面
                    intent = new Intent(this, PhotoClipActivity.class);
                    intent.putExtra("path", imagePath);
                    // Request code 1005 brings the crop result back to the next case.
                    startActivityForResult(intent, 1005);
                    break;
                case 1005://裁剪返回
                    LogHelper.logInfo("onActivityResult    CROP_PHOTO");
                    TraceLog.debug("裁剪返回  = ");
                    // The crop screen reports its output through the "path" extra. A null value
                    // means no cropped file and stops the flow.
                    imagePath = data.getStringExtra("path");
                    if (imagePath == null) {
                        ToastUtil.showToast(context, "图片裁剪失败!");
                        return;
                    }

                    //裁剪完成 -- 跳转结果页面
                    intent = new Intent(ElectronicArchivesPhotosActivity.this, ResultActivity.class);
                    intent.putExtra("wearUserId", wearUserId);
                    intent.putExtra("cid", currentCid);
                    intent.putExtra("image", imagePath);//图片路径
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * 导航栏左侧图标或右侧编辑按钮的点击----底部上传图片点击回调
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left://顶部返回按钮-点击回调
                // editMode is static, so it is cleared before leaving. Otherwise it would carry
                // over to the next instance.
                editMode = false;
                onBackPressed();
                break;
            case R.id.IncludeTitle_tv_RightOne://顶部编辑-点击回调
                // The edit button does nothing while no month groups are loaded.
                if (photoGroups.size() > 0) {
                    String edit = rightOneText.getText().toString();
                    // The button text is the only record of which mode the top button switches to.
                    if (edit.equals("编辑")) {
                        //编辑模式
                        editMode = true;
                        rightOneText.setText("完成");
                        updatePhotoButton.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.VISIBLE);
                        deleteButton.setBackgroundResource(R.mipmap.bg_btn_unclickable);
                        deleteButton.setClickable(false);
                        // The type strip is disabled in edit mode, so the loaded groups cannot be
                        // swapped while ids are being selected.
                        titleAdapter.setClickEnabled(false);

                        // Entering edit mode starts with an empty selection: every month flag is
                        // false and selectedIds is cleared.
                        groupSelected.clear();//按月统计的分组全部变为未选中
                        for (int i = 0; i < photoGroups.size(); i++) {
                            groupSelected.add(false);
                        }

                        photoAdapter.setEditMode(editMode);
                        selectedIds.clear();
                        photoAdapter.updateSelection(groupSelected);
                    } else if (edit.equals("完成")) {//完成-在编辑模式下
                        //非编辑模式
                        editMode = false;
                        rightOneText.setText("编辑");
                        updatePhotoButton.setVisibility(View.VISIBLE);
                        deleteButton.setVisibility(View.GONE);
                        titleAdapter.setClickEnabled(true);

                        photoAdapter.setEditMode(editMode);
                        photoAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.electronicPhotos_btn_updatePhoto://上传图片-点击回调
                if (!mediaSourcePopup.isShowing()) {
                    //弹出对话框
                    mediaSourcePopup.showAtBottom(v);
                }
                break;
            case R.id.electronicPhotos_btn_deletePhotos://删除选中的图片
                TraceLog.debug("图片-选择删除的数量：" + selectedIds.size());
                // Ids are joined with a leading comma that is stripped below. Example: ids a and b
                // give ",a,b" and then "a,b". substring(1) needs at least one selected id.
                deleteIds = "";
                for (String selectedId : selectedIds) {
                    TraceLog.debug("图片-删除id：" + selectedId);
                    deleteIds += "," + selectedId;
                }
                deleteIds = deleteIds.substring(1);
                TraceLog.debug("图片删除erecordIds：" + deleteIds);
                // The count in the prompt is the size of selectedIds. The confirmed answer comes
                // back through onDialogResult.
                confirmDialog3.showByStyle(DialogType.CONFIM_DIALOG, "确认删除"+selectedIds.size()+"个项目？", 4);
                break;
            default://无点击事件
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计--------------------------------------------
        MobclickAgent.onPageStart(getClass().getSimpleName());

        // Reloads the current type on every resume, so photos added on the camera, crop or result
        // screens appear when the user returns. Before the first type arrives, no reload is made.
        if (currentCid != -1){
            loadPhotos(currentCid);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static edit flag, because static state outlives this instance.
        editMode = false;
    }
    /**
     * 系统权限申请回调
     *
     * @param requestCode  requestCode.
     * @param permissions  permissions.
     * @param grantResults grantResults.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //顶部授权弹框消失
        if (topNoticeDialog.isShowing())
            topNoticeDialog.dismiss();

        // Handles results of direct system requests under codes 8 and 1003. An empty results
        // array, as on a cancelled request, skips the loop.
        if (requestCode == 8) {//存储权限
            // 如果请求被取消，则结果数组为空。
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    //用户授权了存储权限
                    TraceLog.debug("用户授权了存储权限");
                    startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1004);
                    return;
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    //用户拒绝了存储权限，允许再弹出权限请求
                    TraceLog.debug("用户拒绝了存储权限，允许再弹出权限请求");
                    PreferenceUtil.putSystemBoolean("storagepermission", false);
                    // When the system will no longer show a rationale, the permission counts as
                    // permanently denied. The flag is set to true so later taps offer the settings
                    // dialog.
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        TraceLog.debug("存储权限，用户选择了,不再询问，无法再次请求该权限");
                        PreferenceUtil.putSystemBoolean("storagepermission", true);
                    }
                }
            }
        } else if (requestCode == 1003) {//相机权限
            // 如果请求被取消，则结果数组为空。
            for (int i = 0; i < grantResults.length; i++) {
                // The first granted entry opens the capture screen for currentCid, and the method
                // returns.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    TraceLog.debug("用户授权了权限");
                    // 权限已经有了
                    if (currentCid == 1) {//静脉血化验单
                        Intent intent = new Intent(ElectronicArchivesPhotosActivity.this, VinActivity.class);
                        intent.putExtra("wearUserId", wearUserId);
                        intent.putExtra("cid", currentCid);
                        startActivity(intent);
                    }else if (currentCid == 2){//尿检报告单
                        Intent intent = new Intent(ElectronicArchivesPhotosActivity.this, VinVideoReportActivity.class);
                        intent.putExtra("wearUserId", wearUserId);
                        intent.putExtra("cid", currentCid);
                        startActivity(intent);
                    }
                    return;
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    //用户拒绝了权限，允许再弹出权限请求
                    TraceLog.debug("用户拒绝了权限，允许再弹出权限请求");
                    PreferenceUtil.putSystemBoolean("Photographypermission", false);
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        TraceLog.debug("用户选择了,不再询问，无法再次请求该权限");
                        PreferenceUtil.putSystemBoolean("Photographypermission", true);
                    }
                }
            }
        }
    }

    /**
     * 化验单单独类型数据接口回调
     *
     * @param code      标记该接口状态码
     * @param msg       标记服务器返回的信息
     * @param responses 请求返回的对象
     */
    @Override
    public void onElectronicData(int code, String msg, ElectronicBean responses) {
        dismissLoading();
        // Only code 200 is handled. Any other code just dismisses the loading indicator.
        if (code == 200) {
            TraceLog.debug("电子档案标题--请求成功++++" + responses.getData().size());
            titleList.clear();
            titleList.addAll(responses.getData());

            if (titleList.size() > 0) {
                // The title adapter receives currentCid as it is before the first type is chosen
                // below. On the first call it is still -1.
                titleAdapter = new ElectronicTitleAdapter(this, titleList, currentCid,this);
                titleRecycler.setAdapter(titleAdapter);

                // The first type becomes the current one, and its photos are requested right away.
                currentCid = titleList.get(0).getId();//第一项选中
                loadPhotos(titleList.get(0).getId());
            }
        }
    }

    /**
     * 通用确认框回调
     *
     * @param airRecordID
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void commonConfirmDialogClickResult(String airRecordID) {
        // Only the "empower" tag, used by both permission dialogs, opens this app's system
        // settings page.
        if (airRecordID.equals("empower")) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }
}
