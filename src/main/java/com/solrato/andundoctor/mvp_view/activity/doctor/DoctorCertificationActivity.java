/*
 * Runs the first step of a doctor's certification: it loads the saved profile into a form, lets
 * the user change the avatar, name, ID number, occupation, department, title, hospital, region,
 * specialty and introduction, checks the input and submits it. init creates the dialogs and
 * presenters and starts the lookups for occupation categories, departments, titles and area data.
 * onResume requests the doctor's profile once per refresh cycle. The presenter callbacks fill the
 * pickers and the fields, and picked values come back through dialog callbacks or onActivityResult
 * into fields that submitCertification later reads. Avatar changes run upload dialog → popup →
 * camera or album → crop → base64 upload → onFileUploadResult, and a broadcast receiver decides
 * whether the next resume reloads data.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import careerlistener.CareerListener;

import ui.popup.MediaSourcePopup;

import listener.ImageSelectCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.login.LoginActivity;
import com.solrato.andundoctor.mvp_view.adapter.doctor.CareerExperienceAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import mitedex.AddressCallback;
import mitedex.DoctorCallback;
import mitedex.DoctorFileCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.callback.AddressPickCallback;
import dialog.callback.CommonConfirmCallback;
import dialog.callback.DepartmentCallback;
import dialog.callback.DialogCallback2;
import dialog.callback.DialogResultCallback;
import dialog.callback.UploadCallback;

import app.doctor.AddressPresenter;
import app.doctor.DoctorCertifyPresenter;
import app.doctor.DoctorPresenter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.doctor.AddressDataCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorCacheCareerExperienceCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorDepartmentCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTagCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTitleCallBackBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.utilpackage.BroadcastUtil;
import solrato.utilpackage.ByteLimitTextWatcher;
import solrato.utilpackage.IdCardUtil;
import solrato.utilpackage.ImageUtil;
import solrato.utilpackage.InputValidator;
import solrato.utilpackage.PermissionUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.ToastUtil;
import solrato.view.dialog.AreaPickerDialog;
import solrato.view.dialog.AuthStatusDialog;
import solrato.view.dialog.CertificateUploadDialog;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.DepartmentSelectDialog;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.GenderPickerDialog;
import solrato.view.dialog.TopNoticeDialog;
import solrato.view.dialog.WarningDialog;
import solrato.view.roundavatar.CircleTransformation;

/**
 * 医生： 基本信息页面
 */

public class DoctorCertificationActivity extends BaseActivity implements View.OnClickListener, ImageSelectCallback,
     DepartmentCallback, DoctorCallback, UploadCallback, DoctorFileCallback,
    AddressPickCallback, DialogResultCallback, DialogCallback2, AddressCallback,
    CareerListener, CommonConfirmCallback {

  private ImageView backImage;               //返回按钮
  private RelativeLayout photoLayout;        //头像
  private RelativeLayout nameLayout;         //姓名
  private RelativeLayout idCardLayout;       //身份证
  private RelativeLayout workLayout;         //职业
  private RelativeLayout goodAtLayout;       //擅长
  private RelativeLayout introduceLayout;    //个人简介
  private Button nextStepButton;    // 下一步
  private RelativeLayout regionLayout;      //地区
  private RelativeLayout recommenderLayout; //推荐人
  private RelativeLayout occupationLayout;
  private RelativeLayout titleLayout;        //职称
  private RelativeLayout hospitalLayout;     //所在医院
  private RelativeLayout departmentLayout;   //所在科室
  private EditText goodAtEdit;       //擅长
  private EditText introduceEdit;    //个人简介
  private EditText idCardEdit;       //身份证号
  private EditText nameEdit;         //姓名
  private TextView recommenderText;  //推荐人
  private TextView regionText;       //地区
  private TextView departmentText;       //选择科室
  private TextView occupationText;
  private TextView hospitalText;           //选择所在医院
  private TextView titleText;        //职称
  private ImageView avatarImage;            //照片上传
  private RecyclerView experienceList;
  private MediaSourcePopup avatarPopup;    //头像选择弹窗
  private AddressPresenter experiencePresenter;//地址数据

  /**
   * Starting region ids, sent as they are if nothing replaces them; onAddressLoaded overwrites all
   * three from preferences, and onDoctorLoaded and onAddressSelected overwrite them again.
   */
  private String provinceId="11";    //省
  private String cityId="1101";    //市
  private String districtId="0";    //区县
  private String address="";    //地址
  private boolean defaultEnabled=true;
  /**
   * 图片URL
   */
  private String photoUrl;    //图片请求的URL地址
  /**
   * Base64 text of the last camera or album bitmap that is uploaded without cropping.
   */
  private String imageData;
  private File cameraFile;
  /**
   * Set true when the photo row is tapped; the next camera (1003) or album (1004) result then goes
   * to CropActivity and clears it, otherwise the image is uploaded uncropped.
   */
  private boolean cropPending = false;
  /**
   * Written to the saved-instance Bundle and read back in onCreate, so the photo file is still
   * known if the activity is recreated while the camera app is in front.
   */
  private Uri cameraUri;// 拍照的图片保存Uri
  private Bitmap bitmap;//拍照得到的图片
  /**
   * Passed with every upload; onConfirm shows the avatar source popup only while this is 1, and
   * only the photo row sets it to 1.
   */
  private int photoSource=0;//当前头像来源： 0-初始，1-工作照
  /**三证地址**/
  private String idCardPortraitUrl;  //身份证正面照URL
  /**
   * Like the other certificate URLs, built in onDoctorLoaded as the server's file path prefix plus
   * a relative path and copied to preferences; this page only logs them.
   */
  private String idCardEmblemUrl; // 身份证反面照URL
  private String idCardHoldUrl; // 身份证手持身份证照 URL
  private String workPhotoUrl; // 工作证URL
  private String licensePhotoUrl; //职业照URL
  private String careerCertificateUrl; //职业证明URL
  private String qualificationPhotoUrl; //医生资格证照URL
  private String qualificationInfoUrl; //医生资格证URL

  /**医生类别**/
  private int doctorTag;
  /**所属科室**/
  private int departments = 0;
  /**保存图片路径**/
  private String croppedPath;

  private DepartmentSelectDialog departmentDialog;
  private GenderPickerDialog titleDialog;
  private GenderPickerDialog occupationDialog;
  private DoctorPresenter doctorTagPresenter;

  private DoctorCertifyPresenter certificationPresenter;//医生上传

  /**
   * Occupation entries rebuilt in onTagLoaded; it is null until that call succeeds, and
   * onItemPicked searches it by name to find the tag.
   */
  private List<DoctorTitleCallBackBean.DataBean> occupationItems;
  private AreaPickerDialog addressDialog;
  private CommonConfirmDialog confirmDialog7;// 通用提示弹窗
  /**
   * Notice shown above the system permission prompt; both permission callbacks dismiss it whatever
   * the outcome.
   */
  private TopNoticeDialog progressDialog;//权限弹窗
  private CertificateUploadDialog photoSourceDialog;

  private CertificationReceiver certificationReceiver;
  private AuthStatusDialog backConfirmDialog;
  private WarningDialog statusPromptDialog;//未认证提示弹窗
  /**
   * From the launching intent, defaulting to true; when true, a loaded status of 2 sends the user
   * straight to the submission page, and the value is forwarded to the next page.
   */
  private boolean isJump = true;

  /**
   * Same value as the case 8 handled in onRequestPermissionsResult for the storage request.
   */
  private final int permissionRequestCode=8;
  /**
   * Stays false until the region row is tapped, so onAddressSelected ignores picker callbacks
   * before then; nothing sets it back to false.
   */
  private boolean regionSelecting = false;
  /**
   * Re-read from preferences on every resume; with 0 no profile request is made.
   */
  private int managerId;   //操作人员Id
  /**
   * Selected hospital id, 0 when none is chosen; it is forced back to 0 when the hospital row is
   * hidden.
   */
  private int hospitalId = 0;   //所在医院ID

  private LinearLayoutManager layoutManager; //布局管理器
  private CareerExperienceAdapter experienceAdapter;
  /**
   * The adapter is built on this same list object, so updates clear and refill it in place before
   * notifying the adapter.
   */
  private List<DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean> experienceItems=new ArrayList<>();//职业经历集合
  private String departmentName;  //所在科室名称
  /**
   * Set by the experience-changed broadcast; the next onDoctorLoaded then replaces only the career
   * experience list and leaves the form untouched.
   */
  private boolean reloadExperience = false;
  private int experienceCount;
  /**
   * True at start so the first onResume loads the profile; child screens clear it so returning
   * from them does not overwrite unsaved edits, and the receiver sets it again.
   */
  private boolean needsRefresh = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The camera URI is restored first because a camera result can arrive right after recreation
    // and onActivityResult reads it.
    if (savedInstanceState != null) {
      cameraUri = savedInstanceState.getParcelable("cameraUri");
    }
    setContentView(R.layout.activity_doctorcert);
    // initView must run before init, because init attaches the adapter to the RecyclerView found
    // here and the dialog callbacks write into these views.
    initView();
    init();
    registerReceiver(); //注册广播
    immersionBar.fitsSystemWindows(true).statusBarColor(R.color.blue_certify_title).navigationBarColor(R.color.hinttext_color_white)
        .keyboardEnable(false).init();
    // EventBus.register throws if the class has no @Subscribe method, which is why the empty
    // onEventMain subscriber exists.
    EventBus.getDefault().register(this); // 注册EventBus事件总线
  }

  //注册广播
  private void registerReceiver() {
    // The receiver ends this page, or marks whether the career experience list changed so that
    // onResume knows whether to reload.
    certificationReceiver = new CertificationReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("destroyDoctorCertificationActivity");
    filter.addAction("modifyprofessionalexperience"); //修改了职业经历的广播
    filter.addAction("modifyprofessionalexperiencefail"); //没有修改职业经历的广播
    BroadcastUtil.register(this, certificationReceiver, filter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    TraceLog.debug("基本 信息页面，可见");
    // Read on each resume rather than once, so a manager id stored while another screen was in
    // front is picked up.
    managerId = PreferenceUtil.getDoctorInt("managerId");
    // The flag is cleared before the request is sent, so later resumes do not repeat the load
    // unless the receiver sets it again.
    if (needsRefresh) {
      needsRefresh = false;
      if (managerId != 0) {
        TraceLog.debug("认证页面可见-----请求数据执行----" + managerId);
        // The reply is handled by onDoctorLoaded, which fills the whole form or only the
        // experience list, depending on reloadExperience.
        certificationPresenter.queryUserInfo(managerId);
      }
    }
    MobclickAgent.onPageStart(this.getClass().getSimpleName());
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("cameraUri", cameraUri);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored, so cropPending may still be true for the next
    // attempt.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // Camera result; the photo was written to the file behind cameraUri, so the returned
        // intent is not read.
        case 1003:
          if (cropPending) {
            cropPending = false;
            // Sends the photo to CropActivity for a 120 by 120 output; its result comes back as
            // request code 1005.
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("imgUri", cameraUri.toString());
            intent.putExtra("outputX", 120);
            intent.putExtra("outputY", 120);
            startActivityForResult(intent, 1005);
          } else {
            TraceLog.debug("打开相机图片地址-----" + cameraUri.toString());
            // Without a crop, the full-size bitmap is decoded, turned into reduced base64 text and
            // uploaded for the current photoSource.
            Uri cameraPictureUri = Uri.parse(cameraUri.toString());
            try {
              bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), cameraPictureUri);
            }
            catch (IOException e) {
              e.printStackTrace();
              showToast("图片读取失败");
              return;
            }
            // 图片上传下来的base64的值
            imageData = ImageUtil.toSmallBase64(bitmap);
            //  根据返回码来判定获取图片的哪个属性
            uploadImage(imageData,photoSource);
          }
          break;
        // Album result; unlike the camera case, the picked image URI comes from data.getData().
        case 1004:
          if (cropPending) {
            cropPending = false;
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("imgUri", data.getData().toString());
            intent.putExtra("outputX", 120);
            intent.putExtra("outputY", 120);
            startActivityForResult(intent, 1005);
          } else {
            TraceLog.debug("11111111111111111111111111111111-----------------");
            Uri uri = Uri.parse(data.getData().toString());
            try {
              bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            }
            catch (IOException e) {
              e.printStackTrace();
              showToast("图片读取失败");
              return;
            }
            // 图片上传下来的base64的值
            imageData = ImageUtil.toSmallBase64(bitmap);
            TraceLog.debug("333333333-----------------");
            //上传图片
            uploadImage(imageData,photoSource);
          }
          break;
        // Crop result: CropActivity returns the saved file path in the "savePath" extra; a missing
        // bundle or path, or any exception while reading or encoding, only shows a toast and
        // uploads nothing.
        case 1005:
          try {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
              ToastUtil.showToast(context, "图片裁剪失败!");
              return;
            }
            croppedPath = bundle.getString("savePath");
            if(croppedPath == null) {
              ToastUtil.showToast(context, "图片裁剪失败!");
              return;
            }
            uploadImage(ImageUtil.filePathToBase64(croppedPath),photoSource);
          }
          catch (Exception e) {
            ToastUtil.showToast(context, "图片裁剪失败!");
            e.printStackTrace();
          }
          break;
        // Hospital picker result; the id defaults to 0 when the extra is absent.
        case 1108:
          String hospital = data.getStringExtra("hospital");
          hospitalId = data.getIntExtra("hospitalId",0);
          TraceLog.debug("选择的医院："+hospital);
          TraceLog.debug("选择的医院ID："+hospitalId);
          hospitalText.setText(hospital);
          hospitalText.setTextColor(Color.parseColor("#666666"));
          break;
        case 1112:
          //擅长
          String begoodat = data.getStringExtra("begoodat");
          goodAtEdit.setText(begoodat);
          break;

        case 1113:
          //推荐人
          String recommender = data.getStringExtra("recommender");
          recommenderText.setText(recommender);
          break;

        // The introduction editor is the same activity as the specialty one (titleType 2), so its
        // text also comes back under the "begoodat" key.
        case 1116:
          //个人简介
          String intro = data.getStringExtra("begoodat");
          introduceEdit.setText(intro);
          break;
      }
    }
  }

  //拍照
  private void openCamera() {
    //创建File对象，用于存储拍照后的图片
    File outputImage = new File(context.getExternalFilesDir("AndunDoctor").getAbsolutePath()+System.currentTimeMillis() + ".jpg");
    // The parent directory is created so the camera app can write the file.
    outputImage.getParentFile().mkdirs();
    //将File对象转换为Uri对象
    Uri uri;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      TraceLog.debug("--------------------333");
      uri = FileProvider.getUriForFile(DoctorCertificationActivity.this,
          "com.solrato.andundoctor.fileprovider", outputImage);
    }
    else {
      TraceLog.debug("-------------------------4444");
      uri = Uri.fromFile(outputImage);
    }
    //下面这句指定调用相机拍照后的照片存储的路径
    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    cameraUri = Uri.fromFile(outputImage);
    camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    TraceLog.debug("---------------------------------5555");
    // The photo comes back through onActivityResult with request code 1003.
    startActivityForResult(camera, 1003);
  }


  /**
   * 加载认证页面数据
   */
  private void loadCertificationData() {
    // The loading indicator is dismissed in onAddressLoaded once the area data has arrived.
    showLoading();
    experiencePresenter.requestAddressData();
  }

  /**
   * 请求从相册选择
   */
  private void requestAlbumPermission() {
    // Asks for write and read storage together through XXPermissions; the result only opens the
    // album when both are granted.
    XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request(new OnPermissionCallback() {
              @Override
              public void onGranted(@NonNull List<String> permissions, boolean all) {
                // The top notice was shown just before this request, so each outcome dismisses it
                // first.
                if (progressDialog.isShowing()) {
                  progressDialog.dismiss();
                }
                // With every requested permission granted, the system image picker opens and its
                // result returns as 1004.
                if (all) {
                  TraceLog.debug("已授权------");
                  Intent i = new Intent(Intent.ACTION_PICK,
                      MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                  startActivityForResult(i, 1004);
                }
                else {
                  TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                  // With a partial grant, the flag is set so the next actionAlbum shows the
                  // go-to-settings dialog instead of asking again.
                  PreferenceUtil.putSystemBoolean("storagepermission", true);
                }
              }

              @Override
              public void onDenied(@NonNull List<String> permissions, boolean never) {
                if (progressDialog.isShowing()) {
                  progressDialog.dismiss();
                }
                // A permanent denial sets the flag so future taps lead to settings; an ordinary
                // denial clears it so the prompt can appear again.
                if (never) {
                  TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                  PreferenceUtil.putSystemBoolean("storagepermission", true);
                }
                else {
                  TraceLog.debug("获取权限失败");
                  PreferenceUtil.putSystemBoolean("storagepermission", false);
                }
              }
            });
  }


  /**
   * 请求拍照权限
   */
  private void requestCameraPermission() {
    // Same pattern as the album request, with CAMERA added; only a full grant opens the camera.
    XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request(new OnPermissionCallback() {
              @RequiresApi(api = Build.VERSION_CODES.M)
              @Override
              public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (progressDialog.isShowing()) {
                  progressDialog.dismiss();
                }
                if (all) {
                  TraceLog.debug("获取权限成功");
                  openCamera();
                }
                else {
                  TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                  // For a partial grant each permission is checked again so that only the flags
                  // for the missing ones are set: the camera flag for CAMERA, the storage flag for
                  // either storage permission.
                  int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                  int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                  int readStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                  if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                    PreferenceUtil.putSystemBoolean("Photographypermission", true);
                  }
                  if (storagePermission != PackageManager.PERMISSION_GRANTED
                          || readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    PreferenceUtil.putSystemBoolean("storagepermission", true);
                  }
                }
              }

              @RequiresApi(api = Build.VERSION_CODES.M)
              @Override
              public void onDenied(@NonNull List<String> permissions, boolean never) {
                if (progressDialog.isShowing()) {
                  progressDialog.dismiss();
                }
                // A permanent denial sets the flags for whichever permissions are still missing.
                if (never) {
                  TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                  int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                  int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                  int readStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                  if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                    PreferenceUtil.putSystemBoolean("Photographypermission", true);
                  }
                  if (storagePermission != PackageManager.PERMISSION_GRANTED
                          || readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    PreferenceUtil.putSystemBoolean("storagepermission", true);
                  }
                }
                else {
                  TraceLog.debug("获取权限失败");
                  // An ordinary denial clears only the camera flag, so the camera prompt can
                  // appear on the next tap.
                  PreferenceUtil.putSystemBoolean("Photographypermission", false);
                }
              }
            });
  }

  /**
   * Every upload is labelled "png" whatever the source format; onFileUploadResult dismisses this
   * loading indicator and reads the returned URL.
   */
  private void uploadImage(String imageData, int photoSource) {
    showLoading();
    certificationPresenter.requestDoctorData(imageData, "png", photoSource);
  }

  private void initView() {
    //返回
    backImage = (ImageView) findViewById(R.id.img_back);
    backImage.setOnClickListener(this);
    //头像
    photoLayout = (RelativeLayout) findViewById(R.id.rel_photo);
    photoLayout.setOnClickListener(this);

    //姓名
    nameLayout = (RelativeLayout) findViewById(R.id.rel_name);

    //身份证
    idCardLayout = (RelativeLayout) findViewById(R.id.rel_idcard);
    idCardLayout.setOnClickListener(this);
    //执业
    workLayout = (RelativeLayout) findViewById(R.id.rel_work);
    workLayout.setOnClickListener(this);

    //擅长
    goodAtLayout = (RelativeLayout) findViewById(R.id.rel_begoodat);
    goodAtLayout.setOnClickListener(this);

    //个人简介
    introduceLayout = (RelativeLayout) findViewById(R.id.rel_introduce);
    introduceLayout.setOnClickListener(this);
    introduceEdit = (EditText) findViewById(R.id.tv_doctor_introduce);
    introduceEdit.setOnClickListener(this);

    //下一步
    nextStepButton = (Button) findViewById(R.id.btn_next_step);
    nextStepButton.setOnClickListener(this);
    //地址
    regionLayout=findViewById(R.id.rel_region);
    regionLayout.setOnClickListener(this);

    recommenderLayout = (RelativeLayout) findViewById(R.id.rel_recommender);
    recommenderLayout.setOnClickListener(this);

    occupationLayout = (RelativeLayout) findViewById(R.id.rel_doctor_occupation);
    occupationLayout.setOnClickListener(this);
    occupationText= (TextView) findViewById(R.id.tv_select_occupation);

    //科室
    departmentLayout = (RelativeLayout) findViewById(R.id.rel_doctor_department);
    departmentLayout.setOnClickListener(this);
    departmentText= (TextView) findViewById(R.id.tv_select_department);
    //职称
    titleText= (TextView) findViewById(R.id.tv_select_title);
    titleLayout = (RelativeLayout) findViewById(R.id.rel_doctor_title);
    titleLayout.setOnClickListener(this);

    //选择所在医院
    hospitalLayout = (RelativeLayout) findViewById(R.id.rel_doctor_hospital);
    hospitalLayout.setOnClickListener(this);
    hospitalText= (TextView) findViewById(R.id.tv_select_hospital);

    //地址
    regionText=findViewById(R.id.tv_call_region);

    //姓名
    nameEdit = (EditText) findViewById(R.id.et_call_name);

    // Rejects the whole inserted text if any character in it is not a letter or digit, by
    // returning an empty replacement; returning null keeps the input as typed. For example,
    // pasting "ab c" inserts nothing because of the space, while Chinese characters count as
    // letters and pass.
    InputFilter filter_name = new InputFilter() {
      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                 int dstart, int dend) {
        for (int i = start; i < end; i++) {
          if (!Character.isLetterOrDigit(source.charAt(i))){
            return "";
          }
        }
        return null;
      }
    };
    nameEdit.setFilters(new InputFilter[]{filter_name});

    nameEdit.addTextChangedListener(new ByteLimitTextWatcher(20,nameEdit));

    //身份证
    idCardEdit = (EditText) findViewById(R.id.et_call_idcard);

    //擅长
    goodAtEdit = (EditText) findViewById(R.id.tv_call_begoodat);
    goodAtEdit.setOnClickListener(this);
    //推荐人
    recommenderText= (TextView) findViewById(R.id.tv_recommender);

    //用户头像
    avatarImage = (ImageView) findViewById(R.id.iv_doctor_head_portrait);

    //职业经历
    experienceList = (RecyclerView) findViewById(R.id.recyclerview_doctorcert);
    // Vertical scrolling is switched off so the experience list does not scroll by itself.
    layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false){
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    experienceList.setLayoutManager(layoutManager);
    experienceList.addItemDecoration(new ItemSpacingDecoration(20, 0, 0, 0));

  }

  //下一步按键的点击事件
  private void submitCertification() {
    // The checks run in form order and each failure returns at once, so the user sees only the
    // first problem. The photo URL comes from an upload or from the loaded profile.
    if(TextUtils.isEmpty(photoUrl)) {
      showToast("请上传工作照");
      return;
    }

    String name = nameEdit.getText().toString().trim();
    if(TextUtils.isEmpty(name)) {
      showToast("请输入姓名");
      return;
    }
    // Beyond being non-empty, the trimmed name must pass InputValidator.isValidName.
    if(!InputValidator.isValidName(name)) {
      showToast("请输入真实姓名");
      return;
    }

    String idCard = idCardEdit.getText().toString();
    if(TextUtils.isEmpty(idCard)) {
      showToast("请输入身份证号");
      return;
    }
    if(!InputValidator.isValidIdCard(idCard)) {
      showToast("请输入正确的身份证号");
      return;
    }

    //15位身份证转18位
    if(idCard.length() == 15) {
      idCard = IdCardUtil.completeIdCard(idCard);
    }

    // The birth day must be 1..31 and the month 1..12; for example a day of 32 or a month of 0
    // gives the ID error toast.
    if(IdCardUtil.getBirthDay(idCard) <= 0 || IdCardUtil.getBirthDay(idCard) > 31) {
      showToast("请输入正确的身份证号");
      return;
    }
    if(IdCardUtil.getBirthMonth(idCard) <= 0 || IdCardUtil.getBirthMonth(idCard) > 12) {
      showToast("请输入正确的身份证号");
      return;
    }

    //确定当前医生身份
    String occupationStr = occupationText.getText().toString().trim();
    if(TextUtils.isEmpty(occupationStr)) {
      showToast("请选择职业");
      return;
    }
    //当前科室
    String department = departmentText.getText().toString().trim();
    if(TextUtils.isEmpty(department)) {
      showToast("请选择科室");
      return;
    }
    //当前职称
    String positionName = titleText.getText().toString().trim();
    if(TextUtils.isEmpty(positionName)) {
      showToast("请选择职称");
      return;
    }
    // A hospital is required only while its row is visible; when the row is hidden the id is
    // forced to 0, so no earlier choice is submitted.
    if(hospitalLayout.getVisibility() == View.VISIBLE) {
      //当前所在医院
      String hospital = hospitalText.getText().toString().trim();
      if(TextUtils.isEmpty(hospital)) {
        showToast("请选择所在医院");
        return;
      }
    }
    else {
      //健康管理师无所在医院
      hospitalId = 0;
    }

    //都填写完毕上传数据
    showLoading();

    // Sends the trimmed field text along with the stored ids; the department id and hospital id go
    // as strings, the region as its display text, and onDoctorSubmitted handles the reply.
    certificationPresenter.submitBasicInfo(managerId,0,photoUrl,nameEdit.getText().toString().trim(),
        idCardEdit.getText().toString().trim(),doctorTag,departments+"",departmentName,
        titleText.getText().toString().trim(),hospitalId+"",hospitalText.getText().toString().trim(),
        provinceId,cityId,districtId,regionText.getText().toString().trim(),
        goodAtEdit.getText().toString().trim(),
        introduceEdit.getText().toString().trim());

  }

  //请求区域地址
  @Override
  public void onAddressLoaded(AddressDataCallbackBean callbackBean) {
    // Ends the loading started in loadCertificationData.
    dismissLoading();
    TraceLog.debug("AddressData回调成功");
    // The picker first gets the area list with all three selections at "0"; the saved selection,
    // if any, is applied below.
    addressDialog.setAreaData(callbackBean.getData().getArea(),"0","0","0");
    // The region ids are replaced with the values onDoctorLoaded stored in preferences; any of
    // them may be null if nothing was ever stored.
    provinceId = PreferenceUtil.getDoctorString("provinceId");
    cityId= PreferenceUtil.getDoctorString("cityId");
    districtId= PreferenceUtil.getDoctorString("districtId");

    TraceLog.debug("1初始化地址"+provinceId);
    TraceLog.debug("2初始化地址"+cityId);
    TraceLog.debug("3初始化地址"+districtId);

    // The saved address text is shown only when all three ids came back non-null.
    if(provinceId!=null && cityId!=null && districtId!=null){
      regionText.setText(PreferenceUtil.getDoctorString("address"));
    }

    //说明已经认证过
    if(!TextUtils.isEmpty(cityId) && !cityId.equals("0")
            && !TextUtils.isEmpty(districtId) && !districtId.equals("0")) {
      addressDialog.setAreaData(callbackBean.getData().getArea(),provinceId,cityId,districtId);
    }
  }

  @Override
  public void onAddressSelected(String province, String city, String county, String areas) {
    // Picker callbacks are ignored until the region row has been tapped; after that, each pick
    // updates the ids and the shown address.
    if(regionSelecting) {
      provinceId = province;
      cityId = city;
      districtId = county;
      address = areas;
      TraceLog.debug("省" + provinceId);
      TraceLog.debug("市" + cityId);
      TraceLog.debug("县" + districtId);
      TraceLog.debug("数据" + address);
      regionText.setText(address);
    }
  }

  void init() {
    // The dialogs take this activity as their callback, so their results arrive in the interface
    // methods implemented below.
    progressDialog = new TopNoticeDialog(this);
    confirmDialog7 = new CommonConfirmDialog(this, this);
    //获取职业类型
    doctorTagPresenter = new DoctorPresenter(this, this);
    // Three lookups fill the occupation, department and title pickers through onTagLoaded,
    // onDepartmentLoaded and onTitleLoaded.
    doctorTagPresenter.queryDoctorCategories();
    //获取科室
    doctorTagPresenter.queryDepartments();
    //获取职称
    doctorTagPresenter.queryTitles();

    //创建对象
    addressDialog=new AreaPickerDialog(context, this);
    departmentDialog = new DepartmentSelectDialog(this,this);
    photoSourceDialog=new CertificateUploadDialog(this,this);
    backConfirmDialog=new AuthStatusDialog(this,this);
    statusPromptDialog = new WarningDialog(this,this);
    // Two instances of the same picker serve titles and occupations; both report to onItemPicked,
    // which tells them apart by the title string passed to showTitle.
    this.titleDialog=new GenderPickerDialog(context,this);
    this.occupationDialog=new GenderPickerDialog(context,this);

    // Read here so onDoctorLoaded and onDoctorSubmitted can both use it later.
    isJump = getIntent().getBooleanExtra("isJump", true);

    //认证数据上传
    certificationPresenter = new DoctorCertifyPresenter(this, this);
    //地址数据请求
    experiencePresenter = new AddressPresenter(context,this);

    //头像popupwindow
    avatarPopup = MediaSourcePopup.create(context, this);

    //加载数据
    loadCertificationData();

    // A stored status of 0 shows the certification notice each time the page is created.
    if(PreferenceUtil.getDoctorInt("status") == 0) {
      TraceLog.debug("未认证弹框------------------------------");
      statusPromptDialog.showWarning(DialogType.CONFIM_DIALOG,"医师等医疗从业人员需完成对应资质认证,才可解锁问诊等对应功能",4);
    }

    TraceLog.debug("创建首次认证的请求adapter");
    // The adapter shares experienceItems, so later in-place updates only need
    // notifyDataSetChanged.
    experienceAdapter = new CareerExperienceAdapter(this, experienceItems, this);
    experienceList.setAdapter(experienceAdapter);
    experienceList.setHasFixedSize(true);
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.img_back:
        // The toolbar back button asks for confirmation only for status 3; the hardware back key
        // in onKeyDown also asks for statuses 0 and 2.
        if (PreferenceUtil.getDoctorInt("status") == 3) {
          backConfirmDialog.showAuthState(DialogType.CONFIM_DIALOG, "返回将退出登录，确认返回？", 5);
        }
        else {
          onBackPressed();
        }
        break;
        //头像
      case R.id.rel_photo:
        // Clears the refresh flag so returning from the camera, album or crop does not reload the
        // profile, and marks the next image for cropping and for upload as source 1. The upload
        // dialog's confirm goes to onConfirm.
        needsRefresh = false;
        cropPending = true;  //等待裁剪
        photoSource = 1;
        photoSourceDialog.showUploadRequirement(DialogType.PROMPT_DIALOG,1);
        break;
        //擅长
      case R.id.rel_begoodat:
      case R.id.tv_call_begoodat:
        needsRefresh = false;
        // The current text is passed only when non-empty, so the editor starts from what is
        // already shown; the result returns as 1112.
        Intent intentBeGoodAt = new Intent(this, ModifyBegoodatActivity.class);
        intentBeGoodAt.putExtra("titleType",1);
        if(!TextUtils.isEmpty(goodAtEdit.getText().toString())) {
          intentBeGoodAt.putExtra("begoodat",goodAtEdit.getText().toString());
        }
        startActivityForResult(intentBeGoodAt, 1112);
        break;
        //个人简介
      case R.id.rel_introduce:
      case R.id.tv_doctor_introduce:
        needsRefresh = false;
        // Same editor with titleType 2; the result returns as 1116 and fills the introduction.
        Intent intentIntro = new Intent(this, ModifyBegoodatActivity.class);
        intentIntro.putExtra("titleType",2);
        if(!TextUtils.isEmpty(introduceEdit.getText().toString())) {
          intentIntro.putExtra("begoodat",introduceEdit.getText().toString());
        }
        startActivityForResult(intentIntro, 1116);
        break;
        //下一步
      case R.id.btn_next_step:
        submitCertification();
        break;
        //地址
      case R.id.rel_region:
        // Set before showing the picker so that onAddressSelected accepts the coming selection.
        regionSelecting = true;
        if(addressDialog != null && !addressDialog.isShowing()) {
          addressDialog.show();
        }
        break;
        //推荐人
      case R.id.rel_recommender:
        // The current recommender is passed only when non-empty; the result returns as 1113.
        Intent intentRecommender = new Intent(this, RecommenderActivity.class);
        if(!TextUtils.isEmpty(recommenderText.getText().toString())) {
          intentRecommender.putExtra("recommender",recommenderText.getText().toString());
        }
        startActivityForResult(intentRecommender, 1113);
        break;
      //执业
      case R.id.rel_doctor_occupation:
        // The title string given here comes back in onItemPicked and decides which field the pick
        // updates.
        occupationDialog.showTitle("请选择职业");
        break;
      //所属科室
      case R.id.rel_doctor_department:
        departmentDialog.show();
        break;
      //选择职称
      case R.id.rel_doctor_title:
        titleDialog.showTitle("请选择职称");
        break;
      //选择所在医院
      case R.id.rel_doctor_hospital:
        // The chosen hospital name and id come back as request code 1108.
        startActivityForResult(new Intent(this, SelectHospitalActivity.class), 1108);
        break;
      default:
        break;
    }
  }



  @Override
  public void onItemPicked(DialogType dialogType, String item, Object object) {
    // The object is the title string the picker was opened with.
    String Title = (String) object;
    if("请选择职称".equals(Title)) {
      //更改 职称
      titleText.setText(item);
      titleText.setTextColor(Color.parseColor("#666666"));
    }
    else {
      // Starts from the current tag, so a name missing from occupationItems keeps it; if names
      // repeat, the last match wins.
      int pickedTag = doctorTag;
      for(int i=0;i<occupationItems.size();i++){
        if(item.equals(occupationItems.get(i).getPosition())){
          pickedTag=occupationItems.get(i).getTag();
          TraceLog.debug("医生身份:"+pickedTag);
        }
      }
      // Tags 1 and 2 cannot be chosen here: the toast shows and the tag, text and hospital row
      // stay unchanged. Those tags are only set by onDoctorLoaded from the server.
      if(pickedTag==2 || pickedTag==1){
        showToast("请联系您的医疗顾问进行身份认证");
      }
      else{
        doctorTag = pickedTag;
        //更改 身份
        occupationText.setText(item);
        occupationText.setTextColor(Color.parseColor("#666666"));
        //当身份为健康管理师时，则不可选择医院
        if (item.equals("健康管理师")){
          hospitalLayout.setVisibility(View.GONE);
          hospitalText.setText("");
        }else{
          hospitalLayout.setVisibility(View.VISIBLE);
        }
      }
    }
    TraceLog.debug("科室："+departmentText.getText().toString().trim());
    TraceLog.debug("科室ID："+departments);
  }

  @Override
  public void onDialogResult(DialogType dialogType, boolean cancel, Object content) {
    // The content is a string type. "取消" and "return" both end the analytics profile, clear the
    // doctorUserInfo preferences, open login and close this page; any other value only logs.
    String Type = (String) content;
    if("取消".equals(Type)) {
      // 友盟统计退出登录
      MobclickAgent.onProfileSignOff();
      PreferenceUtil.clearPrefs("doctorUserInfo");
      openActivity(LoginActivity.class);
      finish();
    }
    else if("return".equals(Type)) {
      TraceLog.debug("------------返回时，不清除职业经历------------的缓存");
      TraceLog.debug("确认返回----------------------");
      // 友盟统计退出登录
      MobclickAgent.onProfileSignOff();
      PreferenceUtil.clearPrefs("doctorUserInfo");
      openActivity(LoginActivity.class);
      finish();
    }
    else {
      TraceLog.debug("前往认证");
    }
  }

  @Override
  public void onDialogClick(DialogType dialogType, String type, Object object) {

  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public void commonConfirmDialogClickResult(String type) {
    // "empower" comes from the confirm dialog shown when permissions were asked for before; it
    // opens this app's system settings page so the user can grant them there.
    if(type.equals("empower")) {
      Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      localIntent.setData(Uri.fromParts("package", getPackageName(), null));
      startActivity(localIntent);
    }
  }

  /**
   * 接收事件总线的消息
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMain(String string) {
  }

  //广播类
  private class CertificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      switch (intent.getAction()) {
        // Closes this page whatever its state when the destroy action is received.
        case "destroyDoctorCertificationActivity":
          DoctorCertificationActivity.this.finish();
          break;
        case "modifyprofessionalexperience":
          // Both flags are set so the next onResume requests the profile and onDoctorLoaded
          // replaces only the experience list.
          reloadExperience = true;
          needsRefresh = true;
          TraceLog.debug("认证页面，收到广播：职业经历已修改,onResume刷新数据");
          break;
        case "modifyprofessionalexperiencefail":
          // No experience change, so the pending refresh is cancelled.
          needsRefresh = false;
          TraceLog.debug("认证页面，收到广播：未修改职业经历，不刷新数据");
          break;
      }
    }
  }

  /**
   * 监听返回--是否退出程序
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Only statuses other than 0, 2 and 3 go back normally; those three ask first, because
        // confirming logs the user out.
        if (PreferenceUtil.getDoctorInt("status") != 0
            && PreferenceUtil.getDoctorInt("status") != 2
            && PreferenceUtil.getDoctorInt("status") != 3) {
          onBackPressed();
        }
        else {
          backConfirmDialog.showAuthState(DialogType.CONFIM_DIALOG, "返回将退出登录，确认返回？", 5);
        }
        return false;
      default:
        return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
      // Code 8 is the storage request: if the first result is granted the album opens with request
      // code 1004, otherwise a toast points to the app settings.
      case 8:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          TraceLog.debug("--------用户同意权限-----------从相册选择---------------------");
          Intent i = new Intent(Intent.ACTION_PICK,
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          startActivityForResult(i, 1004);
        }
        else {
          Toast.makeText(context, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
        }
        break;
      case 1003:
        // Code 1003 opens the camera only if every result in the array is granted.
        if (PermissionUtil.allGranted(grantResults)) {
          TraceLog.debug("所有的权限都同意");
          openCamera();
        }
        else {
          TraceLog.debug("部分权限没有通过");
          Toast.makeText(context, "请在 设置-应用管理 中开启此应用的拍照和储存授权。", Toast.LENGTH_SHORT).show();
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(this.getClass().getSimpleName());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The receiver and the EventBus registration made in onCreate are released here.
    unregisterReceiver(certificationReceiver);
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onConfirm(int photoSource) {
    // The parameter is not read; the popup opens under the avatar only when the field photoSource
    // is 1 and the popup is not already showing.
    if (!avatarPopup.isShowing()) {
      if(this.photoSource == 1){
        avatarPopup.showAtBottom(avatarImage);
      }
    }
  }

  @Override
  public void actionAlbum() {
    TraceLog.debug("-------------------从相册选择---------------------");
    int writeStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    int readStorage = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    // 判断是否已经拥有所有权限
    if (writeStorage == PackageManager.PERMISSION_GRANTED
            && readStorage == PackageManager.PERMISSION_GRANTED) {
      // 已有读写权限，从相册中获取
      Intent i = new Intent(Intent.ACTION_PICK,
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      startActivityForResult(i, 1004);
    }
    else {
      // The flag tells whether the system prompt has already been used; if not, the notice is
      // shown and the request is made, otherwise the user is sent to settings through the confirm
      // dialog.
      boolean hasRequestPermission = PreferenceUtil.getSystemBoolean("storagepermission", false);
      TraceLog.debug("顶部存储权限是否弹起过**" + hasRequestPermission);
      if (!hasRequestPermission) {
        PreferenceUtil.putDoctorBoolean("storagepermission", true);
        progressDialog.showContent(getString(R.string.storage_authority_title), getString(
                R.string.get_photo_albums_and_storage_permissions));
        requestAlbumPermission();
      }
      else {
        confirmDialog7.showCustom(true,
                getString(R.string.storage_authority_title), getString(R.string.get_photo_albums_and_storage_permissions)
                , "取消", "授权", "empower");
      }
    }
  }

  @Override
  public void actionCamera() {
    TraceLog.debug("--------------拍照-----------------");
    TraceLog.debug("999");
    // 首先判断是否有SD卡
    boolean sdExist = ImageUtil.isExternalStorageMounted();
    //若没有则提示
    if (!sdExist) {
      ToastUtil.showToast(context, getResources().getString(R.string.sd_card_does_not_exist));
      return;
    }
    int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
    int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    int readStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    // 判断是否已经拥有所有权限
    if (hasCameraPermission == PackageManager.PERMISSION_GRANTED
            && storagePermission == PackageManager.PERMISSION_GRANTED && readStoragePermission == PackageManager.PERMISSION_GRANTED) {
      openCamera();
    }
    else {
      boolean hasRequestPermission = PreferenceUtil.getSystemBoolean("Photographypermission", false);
      TraceLog.debug("顶部相机弹窗是否弹起过**" + hasRequestPermission);
      if (!hasRequestPermission) {
        PreferenceUtil.putSystemBoolean("Photographypermission", true);
        progressDialog.showContent(getString(R.string.camera_storage_title), "“安顿医生”想访问您的拍照与存储权限，我们会在您上传证件时使用");
        requestCameraPermission();
      }
      else {
        confirmDialog7.showCustom(true,
                getString(R.string.camera_storage_title), "“安顿医生”想访问您的拍照与存储权限，我们会在您上传证件时使用。", "取消", "授权", "empower");
      }
    }
  }

  //上传图片后，更改相关的图片
  @Override
  public void onFileUploadResult(int status, String msg, UploadFileBean data) {
    dismissLoading();
    // Only file type 1 is the avatar: its URL becomes photoUrl, which satisfies the photo check on
    // submit, and it is shown with a circular crop. Types 2 and 3 change nothing here, and a
    // non-200 status shows the server message.
    if(status == 200) {
      if (data.getData().getFiletype() == 1) {
        photoUrl = data.getData().getUrl();
        TraceLog.debug("设置刚更换的工作照：" + photoUrl);
        TraceLog.debug("设置刚更换的工作照：" + croppedPath);

        RequestOptions requestOptions = RequestOptions.bitmapTransform(
            new CircleTransformation());
        Glide.with(this)
                .load(photoUrl)
                .apply(requestOptions)
                .placeholder(R.mipmap.default_doctoiconr)
                .into(avatarImage);
      }
     else if(data.getData().getFiletype() == 2 || data.getData().getFiletype() == 3){
        //身份证正反面
      }
    }
    else {
      showToast(msg);
    }
  }

  //拿到科室数据
  @Override
  public void onDepartmentLoaded(int status, String msg, DoctorDepartmentCallBackBean callbackBean) {
    //科室请求回调成功
    if (status == 200) {
      // On success the department dialog gets the list; status 101 passes to handleLoginExpired
      // and closes the page, and other failures show the message.
      TraceLog.debug("请求科室数据成功：" + callbackBean.getData().size());
      departmentDialog.setDepartments(callbackBean.getData());
    }
    else if (status == 101) {
      //登录失效
      handleLoginExpired(status, msg);
      finish();
    }
    else {
      showToast(msg);
    }
  }

  //选择索引科室，获取科室ID与点击item的名字
  @Override
  public void onDepartmentSelected(String s, String subDepartment,int IdString) {
    // The third argument is the department id despite its name. The row shows both names, while
    // departmentName keeps only the second; for example "Surgery" and "Orthopedics" display as
    // "Surgery Orthopedics" and submit sends "Orthopedics".
    departments = IdString;
    TraceLog.debug("科室选择回调"+s);
    TraceLog.debug("科室选择回调"+subDepartment);
    TraceLog.debug("科室选择ID"+departments);
    departmentName = subDepartment;
    departmentText.setText(s+" "+subDepartment);
    departmentText.setTextColor(Color.parseColor("#666666"));

  }

  /**
   * 获取医生（健康管理师）登录信息---(姓名、身份证、职业、科室、职称、所在医院、所在地区、个人简介、擅长)回调
   *
   * @param status           200：成功
   * @param msg              错误信息
   * @param doctorInfoBean 请求的医生参数对象
   */
  @Override
  public void onDoctorLoaded(int status, String msg, DoctorInfoCallbackBean doctorInfoBean) {
    // Ends the loading shown by the image upload or submit paths; the profile request itself shows
    // none.
    dismissLoading();
    if (status == 200) {
      TraceLog.debug("目前认证状态"+doctorInfoBean.getData().getStatus());
      // An experience-only reload replaces the list just when the server returns at least one
      // entry, so an empty reply keeps the old items. It returns early so that edits in the form
      // are not overwritten.
      if (reloadExperience) {
        TraceLog.debug("---------认证页面----------仅加载职业经历数据");
        reloadExperience = false;
        //只更新 职业经历数据
        if (doctorInfoBean.getData().getDoctorDetailedInfos() != null
                && doctorInfoBean.getData().getDoctorDetailedInfos().size() > 0) {
          experienceItems.clear();
          experienceItems.addAll(doctorInfoBean.getData().getDoctorDetailedInfos());
          TraceLog.debug("2职业经历数据大小-------"+experienceItems.size());
          TraceLog.debug("医院"+experienceItems.get(0).getHospital());
          experienceCount = experienceItems.size();
          experienceAdapter.notifyDataSetChanged();
        }
        return;
      }

      TraceLog.debug("-------------------正常加载所有数据");
      //接收三证地址
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getFdsPath())
              && !TextUtils.isEmpty(doctorInfoBean.getData().getIdCardFaceImage())) {
        idCardPortraitUrl =  doctorInfoBean.getData().getFdsPath()
                +  doctorInfoBean.getData().getIdCardFaceImage();
        PreferenceUtil.putDoctorString("idcard_portrait", idCardPortraitUrl);
      }
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getFdsPath())
              && !TextUtils.isEmpty(doctorInfoBean.getData().getIdCardNationalEmblem())) {
        idCardEmblemUrl =  doctorInfoBean.getData().getFdsPath()
                +  doctorInfoBean.getData().getIdCardNationalEmblem();
        PreferenceUtil.putDoctorString("idcard_nationalemblem", idCardEmblemUrl);
      }
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getFdsPath())
              && !TextUtils.isEmpty(doctorInfoBean.getData().getIdCardCertificates())) {
        idCardHoldUrl =  doctorInfoBean.getData().getFdsPath()
                +  doctorInfoBean.getData().getIdCardCertificates();
        PreferenceUtil.putDoctorString("idcard_hold",  idCardHoldUrl);
      }
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getFdsPath())
              && !TextUtils.isEmpty(doctorInfoBean.getData().getJobCertificates())) {
        workPhotoUrl =  doctorInfoBean.getData().getFdsPath()
                +  doctorInfoBean.getData().getJobCertificates();
        PreferenceUtil.putDoctorString("WorkImageUrl", workPhotoUrl);
      }
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getFdsPath())
              && !TextUtils.isEmpty(doctorInfoBean.getData().getCareerCertificatesPicture())) {
        licensePhotoUrl =  doctorInfoBean.getData().getFdsPath()
                +  doctorInfoBean.getData().getCareerCertificatesPicture();
        PreferenceUtil.putDoctorString("license_photo", licensePhotoUrl);
      }
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getFdsPath())
              && !TextUtils.isEmpty(doctorInfoBean.getData().getCareerCertificates())) {
        careerCertificateUrl =  doctorInfoBean.getData().getFdsPath()
                +  doctorInfoBean.getData().getCareerCertificates();
        PreferenceUtil.putDoctorString("license_info", careerCertificateUrl);
      }
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getFdsPath())
              && !TextUtils.isEmpty(doctorInfoBean.getData().getDoctorQualificationPicture())) {
        qualificationPhotoUrl =  doctorInfoBean.getData().getFdsPath()
                +  doctorInfoBean.getData().getDoctorQualificationPicture();
        PreferenceUtil.putDoctorString("qua_photo", qualificationPhotoUrl);
      }
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getFdsPath())
              && !TextUtils.isEmpty(doctorInfoBean.getData().getDoctorQualificationMessage())) {
        qualificationInfoUrl =  doctorInfoBean.getData().getFdsPath()
                +  doctorInfoBean.getData().getDoctorQualificationMessage();
        PreferenceUtil.putDoctorString("qua_info", qualificationInfoUrl);
      }
      TraceLog.debug("医生认证照1："+idCardPortraitUrl);
      TraceLog.debug("医生认证照2："+idCardEmblemUrl);
      TraceLog.debug("医生认证照3："+idCardHoldUrl);
      TraceLog.debug("医生认证照4："+workPhotoUrl);
      TraceLog.debug("医生认证照5："+licensePhotoUrl);
      TraceLog.debug("医生认证照6："+careerCertificateUrl);
      TraceLog.debug("医生认证照7："+qualificationPhotoUrl);
      TraceLog.debug("医生认证照8："+qualificationInfoUrl);

      //接收详细数据
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getPhoto()) && !TextUtils.isEmpty(
          doctorInfoBean.getData().getFdsPath())) {
          // A loaded photo counts as uploaded, so submit accepts the form without a new avatar.
          photoUrl = doctorInfoBean.getData().getFdsPath() + doctorInfoBean.getData().getPhoto();
          TraceLog.debug("工作照头像" + photoUrl);
          RequestOptions requestOptions = RequestOptions.bitmapTransform(
              new CircleTransformation());
          Glide.with(this)
              .load(photoUrl)
              .apply(requestOptions)
              .placeholder(R.mipmap.default_doctoiconr)
              .into(avatarImage);
      }
      else {
        TraceLog.debug("后台返回工作照为空");
      }
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getName())) {
        nameEdit.setText(doctorInfoBean.getData().getName());
        nameEdit.setTextColor(Color.parseColor("#666666"));
      }
      else {
        TraceLog.debug("后台返回的姓名为空");
      }
      //姓名光标移到末尾
      if(!TextUtils.isEmpty(nameEdit.getText().toString())) {
        // The cursor goes to the trimmed text length, which is the end unless the text has
        // trailing spaces.
        nameEdit.setSelection(nameEdit.getText().toString().trim().length());
      }

      if(!TextUtils.isEmpty(doctorInfoBean.getData().getIdCard())) {
        idCardEdit.setText(doctorInfoBean.getData().getIdCard());
        idCardEdit.setTextColor(Color.parseColor("#666666"));
      }
      else {
        TraceLog.debug("后台返回的身份证号为空");
      }
      //身份证号光标移到末尾
      if(!TextUtils.isEmpty(idCardEdit.getText().toString())) {
        idCardEdit.setSelection(idCardEdit.getText().toString().trim().length());
      }

      TraceLog.debug("后台返回医院："+doctorInfoBean.getData().getHospitals());
      TraceLog.debug("后台返回医院ID："+doctorInfoBean.getData().getHospitalId());
      TraceLog.debug("后台返回医院科室："+doctorInfoBean.getData().getDepartments());
      TraceLog.debug("后台返回医院科室ID："+doctorInfoBean.getData().getDepartmentId());

      //根据医生身份判断西医，中医还是管理师
      if(doctorInfoBean.getData().getTag() == 1){
        //西医
        hospitalLayout.setVisibility(View.VISIBLE);
        hospitalText.setText(doctorInfoBean.getData().getHospitals());
        if(!TextUtils.isEmpty(doctorInfoBean.getData().getHospitalId())){
          hospitalId = Integer.valueOf(doctorInfoBean.getData().getHospitalId());
          TraceLog.debug("1#####################后台返回医院ID："+hospitalId);

        }
        else {
          TraceLog.debug("1#####################后台返回医院ID为空：");
        }
        occupationText.setText("西医");
        occupationText.setTextColor(Color.parseColor("#666666"));
      }
      else if(doctorInfoBean.getData().getTag() == 2){
        //中医
        hospitalLayout.setVisibility(View.VISIBLE);
        hospitalText.setText(doctorInfoBean.getData().getHospitals());
        if(!TextUtils.isEmpty(doctorInfoBean.getData().getHospitalId())){
          hospitalId = Integer.valueOf(doctorInfoBean.getData().getHospitalId());
          TraceLog.debug("1#####################后台返回医院ID："+hospitalId);

        }
        else {
          TraceLog.debug("1#####################后台返回医院ID为空：");
        }
        occupationText.setText("中医");
        occupationText.setTextColor(Color.parseColor("#666666"));
      }
      else if(doctorInfoBean.getData().getTag() == 3){
        //健康管理师
        hospitalLayout.setVisibility(View.GONE);
        hospitalText.setText("");
        hospitalId = 0;
        occupationText.setText("健康管理师");
        occupationText.setTextColor(Color.parseColor("#666666"));
      }
      else {
        TraceLog.debug("后台返回的职业为空");
      }
      // The tag is stored even when it matches none of the three cases above, while the occupation
      // text is left as it was.
      doctorTag = doctorInfoBean.getData().getTag();

      if(!TextUtils.isEmpty(doctorInfoBean.getData().getDepartments())) {
        departmentText.setText(doctorInfoBean.getData().getDepartments());
        departmentText.setTextColor(Color.parseColor("#666666"));
        // The department id is taken only together with a non-empty department name.
        departments = doctorInfoBean.getData().getDepartmentId();
        departmentName = doctorInfoBean.getData().getDepartments();
        TraceLog.debug("后台返回科室ID########################"+departments);
        TraceLog.debug("后台返回科室########################"+departmentName);
      }
      else {
        TraceLog.debug("后台返回科室为空");
      }
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getPositions())) {
        titleText.setText(doctorInfoBean.getData().getPositions());
        titleText.setTextColor(Color.parseColor("#666666"));
      }
      else {
        TraceLog.debug("后台返回职称为空");
      }

      //接收后台返回信息设置地址
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getProvinceId())) {
        // Each region id is saved to preferences so onAddressLoaded can restore the picker
        // selection from them.
        provinceId = doctorInfoBean.getData().getProvinceId();
        PreferenceUtil.putDoctorString("provinceId",provinceId);
      }
      else {
        TraceLog.debug("后台返回省ID为空");
      }
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getCityId())) {
        cityId = doctorInfoBean.getData().getCityId();
        PreferenceUtil.putDoctorString("cityId",cityId);
      }
      else {
        TraceLog.debug("后台返回市ID为空");
      }
      if(!TextUtils.isEmpty(doctorInfoBean.getData().getAreaId())) {
        districtId = doctorInfoBean.getData().getAreaId();
        PreferenceUtil.putDoctorString("districtId",districtId);
      }
      else {
        TraceLog.debug("后台返回区县ID为空");
      }

      TraceLog.debug("网络请求回调---省---"+provinceId);
      TraceLog.debug("网络请求回调---市---"+cityId);
      TraceLog.debug("网络请求回调---县---"+districtId);


      if(!TextUtils.isEmpty(doctorInfoBean.getData().getAddress())) {
        address = doctorInfoBean.getData().getAddress();
        regionText.setText(address);
        regionText.setTextColor(Color.parseColor("#666666"));
        PreferenceUtil.putDoctorString("address",address);
      }
      else {
        TraceLog.debug("后台返回详细地址为空");
      }

      if(!TextUtils.isEmpty(doctorInfoBean.getData().getPersonalIntro())) {
        introduceEdit.setText(doctorInfoBean.getData().getPersonalIntro());
        introduceEdit.setTextColor(Color.parseColor("#666666"));
      }
      else {
        TraceLog.debug("后台返回个人介绍为空");
      }

      if(!TextUtils.isEmpty(doctorInfoBean.getData().getMajors())) {
        goodAtEdit.setText(doctorInfoBean.getData().getMajors());
        goodAtEdit.setTextColor(Color.parseColor("#666666"));
      }
      else {
        TraceLog.debug("后台返回擅长为空");
      }

      TraceLog.debug(isJump+"---");
      // With isJump true and status 2, a summary of the profile is saved to preferences and the
      // user goes to the submission page; this page closes.
      if(isJump && doctorInfoBean.getData().getStatus() == 2){
        //认证状态跳转页面
        PreferenceUtil.putDoctorString("photo",doctorInfoBean.getData().getPhoto());
        PreferenceUtil.putDoctorString("fdspath",doctorInfoBean.getData().getFdsPath());
        PreferenceUtil.putDoctorInt("status",doctorInfoBean.getData().getStatus());
        PreferenceUtil.putDoctorString("name",doctorInfoBean.getData().getName());
        PreferenceUtil.putDoctorString("departments",doctorInfoBean.getData().getDepartments());
        PreferenceUtil.putDoctorString("positions",doctorInfoBean.getData().getPositions());
        PreferenceUtil.putDoctorString("hospitals",doctorInfoBean.getData().getHospitals());

        TraceLog.debug("----------------状态为2跳转详情页面");
        openActivity(CertificationSubmissionActivity.class);
        finish();
      }
    }
    else {
      // Any non-200 status goes to handleLoginExpired, while the lookup callbacks do that only for
      // 101.
      handleLoginExpired(status, msg);
    }
  }


  //请求职称列表
  @Override
  public void onTitleLoaded(int code, String msg, DoctorTitleCallBackBean callbackBean) {
    // On success the title picker gets the list; status 101 passes to handleLoginExpired and
    // closes the page, and other failures show the message.
    if(code == 200) {
      TraceLog.debug("请求职称数据成功：" + callbackBean.getData().size());
      titleDialog.loadTitles(callbackBean.getData());
    }
    else if(code == 101) {
      //登录失效
      handleLoginExpired(code, msg);
      finish();
    }
    else {
      showToast(msg);
    }
  }

  //请求职业列表
  @Override
  public void onTagLoaded(int status, String msg, DoctorTagCallBackBean doctorImageBean) {
    if (status == 200) {
      TraceLog.debug("请求医生类别数据成功：" + doctorImageBean.getData().size());
      // Each category is rebuilt as a title bean with its name and tag, so the same picker type
      // can show it. onItemPicked maps the name back to the tag.
      occupationItems = new ArrayList<>();
      for(int i=0;i<doctorImageBean.getData().size();i++){
        DoctorTitleCallBackBean.DataBean item=new DoctorTitleCallBackBean.DataBean();
        item.setPosition(doctorImageBean.getData().get(i).getName());
        item.setTag(doctorImageBean.getData().get(i).getTag());
        occupationItems.add(item);
      }
      occupationDialog.loadTitles(occupationItems);
    }
    else if (status == 101) {
      //登录失效
      handleLoginExpired(status, msg);
      finish();
    }
    else {
      showToast(msg);
    }
  }

  @Override
  public void onCacheCareerClick(DoctorCacheCareerExperienceCallbackBean.DataBean bean) {

  }

  @Override
  public void onCareerExperienceLoaded(DoctorCacheCareerExperienceCallbackBean bean) {

  }

  //请求完成基本信息提交回调
  @Override
  public void onDoctorSubmitted(int code, String message, DoctorInfoCallbackBean data) {
    // This page is not finished on success, so it stays underneath the licence page; the destroy
    // action in the receiver is the shown way it closes.
    dismissLoading();
    //部分数据上传后跳转执照页面
    if(code == 200) {
      //部分数据上传成功，跳转到执照页面
      TraceLog.debug("--------------部分数据上传成功，跳转到执照页面");
      // After the basic info is accepted, every form value is passed on to the licence page.
      Intent basicIntent = new Intent(DoctorCertificationActivity.this, DoctorCertificationIvActivity.class);
      // The extras repeat the submitted values and add the recommender, which submitBasicInfo does
      // not send. The department id goes as an int and the hospital id as a string.
      basicIntent.putExtra("isJump",isJump);
      basicIntent.putExtra("managerId",managerId);
      basicIntent.putExtra("photoImageUrl",photoUrl);
      basicIntent.putExtra("name",nameEdit.getText().toString().trim());
      basicIntent.putExtra("idcard",idCardEdit.getText().toString().trim());
      basicIntent.putExtra("doctor_tag",doctorTag);
      basicIntent.putExtra("departmentId",departments);
      basicIntent.putExtra("departments",departmentName);
      basicIntent.putExtra("title",titleText.getText().toString().trim());
      basicIntent.putExtra("hospitalId",hospitalId+"");
      basicIntent.putExtra("hospitals",hospitalText.getText().toString().trim());
      basicIntent.putExtra("mProvinceId",provinceId);
      basicIntent.putExtra("mCityId",cityId);
      basicIntent.putExtra("mDistrictId",districtId);
      basicIntent.putExtra("mUpdateAddress",regionText.getText().toString().trim());
      basicIntent.putExtra("introduction",introduceEdit.getText().toString().trim());
      basicIntent.putExtra("begoodat",goodAtEdit.getText().toString().trim());
      basicIntent.putExtra("recommender",recommenderText.getText().toString().trim());
      TraceLog.debug("--------------部分数据上传成功，医院ID"+hospitalId);
      TraceLog.debug("--------------部分数据上传成功，医院"+hospitalText.getText().toString().trim());
      TraceLog.debug("--------------部分数据上传成功，科室ID"+departments);
      TraceLog.debug("--------------部分数据上传成功，科室"+departmentName);
      startActivity(basicIntent);
    }
    else {
      showToast(message);
    }
  }

  @Override
  public void onNoDataLoaded(int status, String msg,NoDataBean bean) {

  }

  /**
   * 职业经历item的点击事件
   * @param mExperienceItems
   */
  @Override
  public void onCareerClick(DoctorInfoCallbackBean.DataBean.DoctorDetailedInfosBean mExperienceItems) {
    TraceLog.debug("----------------------------------------------点击目跳转");
  }
}
