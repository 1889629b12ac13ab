/*
 * Shows the logged-in doctor's hospital, department, workplace, certificate validity and signature
 * stamp, and lets the doctor draw a new stamp or download a missing certificate. Each onResume
 * asks NetworkDoctorPresenter for doctor info using the "mManagerId" extra. onCheckSignature fills
 * the text fields, stores the server's openId and asks BJCASDK whether a certificate is stored
 * locally. If one is, the SDK's user info is read and the stamp is loaded only when its openId
 * matches the stored one; if not, a one-button dialog offers a download. That button's name comes
 * back through commonConfirmHospitalDialogClickResult, and a successful download runs
 * loadCertUserInfo to repeat the match.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.YWXListener;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.personal.presenter.NetworkDoctorPresenter;

import dialog.callback.CheckSignatureCallback;

import views.CheckSignatureView;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.CheckSignatureCallBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.HospitalConfirmDialog;
import solrato.view.dialog.ConfirmButtonsDialog;

/**
 * 查看签章
 */
public class CheckSignatureActivity extends BaseActivity implements View.OnClickListener, CheckSignatureView, CheckSignatureCallback {

    private TextView hospitalName;//所在医院
    private TextView termOfValidity;//证书有效期
    private TextView department;//部门
    private ImageView signatureImage;//签名
    private RelativeLayout modificationSignatureLayout;//修改签名
    private TextView placeOfPractice;//执业地点
    private NetworkDoctorPresenter checkSignaturePresenter;
    /**
     * Holds only the result of the last existsCert check; it is refreshed from the SDK at each
     * use, never read from an earlier value.
     */
    private boolean certExists;
    private ConfirmButtonsDialog tipDialog;
    private String account;
    private HospitalConfirmDialog confirmDialog11;

    /**
     * The server's openId for the logged-in doctor, set on each 200 response; it stays null until
     * the first response, and while null or empty the certificate-owner match is skipped and no
     * stamp is loaded.
     */
    private String openId;

    /**
     * Read from the intent extra on each resume; a missing extra gives 0, and that 0 is still sent
     * to the presenter.
     */
    private int managerId;//登录用用户id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_checksignature);
        initTitleViews();//初始化顶部标题栏
        initTitleBar();//初始化标题数据
        initView();
        initData();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);

        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("查看签章");
    }

    private void initView() {
        hospitalName = findViewById(R.id.checksignature_hospital_name);
        termOfValidity = findViewById(R.id.checksignature_term_of_validity);
        department = findViewById(R.id.checksignature_department);
        signatureImage = findViewById(R.id.iv_doctor_signature_image);
        modificationSignatureLayout = findViewById(R.id.rel_modification_signature);
        modificationSignatureLayout.setOnClickListener(this::onClick);
        placeOfPractice = findViewById(R.id.checksignature_place_of_practice);

    }

    private void initData() {
        // The activity is passed twice, as context and as callback; a press on the dialog's button
        // returns as its label through commonConfirmHospitalDialogClickResult.
        tipDialog = new ConfirmButtonsDialog(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        managerId = getIntent().getIntExtra("mManagerId", 0);
        // A new presenter is built on every resume; results come back through onCheckSignature.
        checkSignaturePresenter = new NetworkDoctorPresenter(this, this);
        checkSignaturePresenter.getDoctorInfo(managerId);
    }

    /**
     * 获取医生信息
     */
    @Override
    public void onCheckSignature(CheckSignatureCallBean zeroBean) {
        // Any code other than 200 leaves every field as it was and shows no dialog.
        if (zeroBean.getCode() == 200) {
            openId = zeroBean.getData().getYxwOpenId();
            // A null or empty hospital, department or workplace is shown as "无" rather than left
            // blank.
            if (!TextUtils.isEmpty((zeroBean.getData().getHospitalName()))) {
                hospitalName.setText(zeroBean.getData().getHospitalName());
            } else {
                hospitalName.setText("无");
            }
            if (!TextUtils.isEmpty((zeroBean.getData().getDepartmentName()))) {
                department.setText(zeroBean.getData().getDepartmentName());
            } else {
                department.setText("无");
            }
            if (!TextUtils.isEmpty((zeroBean.getData().getWorkAddress()))) {
                placeOfPractice.setText(zeroBean.getData().getWorkAddress());
            } else {
                placeOfPractice.setText("无");
            }
            // Certificate presence picks the branch: with a certificate the SDK user info is
            // fetched asynchronously and the stamp may load; without one the download prompt
            // opens.
            certExists = BJCASDK.getInstance().existsCert(this);
            if (certExists) {
                TraceLog.debug("本地下载了证书，去查询证书用户信息");
                //本地有下载证书
                BJCASDK.getInstance().getUserInfo(CheckSignatureActivity.this, "YOUR_BJCA_CLIENT_ID", new YWXListener() {
                    @Override
                    public void callback(String s) {
                        TraceLog.debug("**********证书用户信息" + s);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Status "0" is the SDK's success value here; any other status ends the
                        // callback with no log and no screen change.
                        String status = object.optString("status");
                        if (!TextUtils.isEmpty(status) && "0".equals(status)) {
                            //查询证书用户信息回调成功
                            String openId1 = object.optString("openId");
                            String userName = object.optString("userName");
                            boolean existsStamp = object.optBoolean("existsStamp");
                            String certUpdateTipDay = object.optString("certUpdateTipDay");
                            String startTime = object.optString("startTime");
                            String endTime = object.optString("endTime");
                            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                                // Validity shows the first ten characters of the start and end
                                // times joined by "至"; it is only set when both are non-empty, so
                                // otherwise the previous text stays.
                                termOfValidity.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
                            }
                            TraceLog.debug("openid:" + openId1);
                            TraceLog.debug("userName:" + userName);
                            TraceLog.debug("是否已设置签章existsStamp:" + existsStamp);
                            TraceLog.debug("证书更新提前提醒天数certUpdateTipDay:" + certUpdateTipDay);
                            TraceLog.debug("证书颁发时间:" + startTime);
                            TraceLog.debug("证书有效时间:" + endTime);
                            // The stamp is shown only when the certificate's openId equals the one
                            // from the doctor-info response, which keeps another user's local
                            // certificate from displaying its stamp; a mismatch or an empty id
                            // only writes a log line.
                            if (!TextUtils.isEmpty(openId1) && !TextUtils.isEmpty(openId)) {
                                //比较本地证书是否属于登录用户
                                if (openId1.equals(openId)) {
                                    //本地证书与登录用户属于同一个用户，可以查看签章
                                    loadStampPic();
                                    TraceLog.debug("本地证书与登录用户属同一个用户,");
                                } else {
                                    //本地有证书，但又新登录了个新的用户
                                    TraceLog.debug("本地有证书，但又新登录了个新的用户");
                                }
                            } else {
                                TraceLog.debug("*************777777777777777777");
                            }
                        }
                    }
                });

            } else {
                TraceLog.debug("*******************本地未下载证书");
                // The "下载签名" label here is the exact string commonConfirmHospitalDialogClickResult
                // compares, so changing one requires changing the other.
                tipDialog.showOptions(false, null, "医生资料审核通过\n下载签名后，即可接诊患者", null, null, "下载签名", false, "onebutton");
            }
        }
    }

    /**
     * 按钮 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.rel_modification_signature:
                // The certificate is checked again on each tap instead of reusing the value from
                // onCheckSignature.
                certExists = BJCASDK.getInstance().existsCert(this);
                if (certExists) {
                    // With a certificate, the tap opens the SDK's stamp-drawing flow; without one,
                    // it shows the same download prompt as onCheckSignature.
                    drawStamp2();
                } else {
                    TraceLog.debug("*******************本地未下载证书");
                    tipDialog.showOptions(false, null, "医生资料审核通过\n下载签名后，即可接诊患者", null, null, "下载签名", false, "onebutton");
                }

                break;
        }
    }

    /**
     * Opens the SDK's stamp drawing; on status "0" the returned base64 stampPic is shown directly,
     * without reading it back through getStampPic. Other statuses are only logged, and a JSON
     * parse error is printed and ignored.
     */
    private void drawStamp2() {
        BJCASDK.getInstance().drawStamp(CheckSignatureActivity.this, "YOUR_BJCA_CLIENT_ID", new YWXListener() {
            @Override
            public void callback(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (TextUtils.equals(jsonObject.getString("status"), "0")) {
                        String stampPic = jsonObject.getString("stampPic");
                        //回调stampPic为图片的base64位字符串
                        showStampPic(stampPic);
                        TraceLog.debug("医网信，签章设置成功：" + stampPic);
                    } else {
                        try {
                            JSONObject jsonObject1 = new JSONObject(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        TraceLog.debug("医网信，签章设置失败：" + s);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取用户签章图片
     */
    private void loadStampPic() {
        //获取用户个人签章base64图片
        String stampPic = BJCASDK.getInstance().getStampPic(CheckSignatureActivity.this);
        // Reads the stored stamp synchronously from the SDK; no owner check is made here, so
        // callers compare openIds first.
        showStampPic(stampPic);
    }


    /**
     * 在UI界面显示用户签章
     *
     * @param base64imagestr 用户签章图片的base64字符串
     */
    private void showStampPic(String base64imagestr) {
        // A null or empty string hides the image and shows a toast; otherwise the text is
        // Base64-decoded with DEFAULT flags and decoded into a bitmap, then the view is made
        // visible.
        if (TextUtils.isEmpty(base64imagestr)) {
            signatureImage.setVisibility(View.GONE);
            showToast("用户个人签章图片未设置～");
        } else {
            byte[] img = Base64.decode(base64imagestr, Base64.DEFAULT);
            Bitmap bitmapimage = BitmapFactory.decodeByteArray(img, 0, img.length);
            signatureImage.setImageBitmap(bitmapimage);
            signatureImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty; this screen's dialog results arrive through
     * commonConfirmHospitalDialogClickResult.
     */
    @Override
    public void onDialogClick(DialogType dialogType, String buttonName, Object object) {
    }

    @Override
    public void commonConfirmHospitalDialogClickResult(String buttonName) {
        // Only the "下载签名" label triggers anything; other button names are ignored.
        if ("下载签名".equals(buttonName)) {
            TraceLog.debug("**************执行下载签名");
            // The account saved in doctor preferences identifies whose certificate certDown
            // fetches; it is stored in the field before the call.
            account = PreferenceUtil.getDoctorString("account");
            BJCASDK.getInstance().certDown(CheckSignatureActivity.this, "YOUR_BJCA_CLIENT_ID", account, new YWXListener() {
                @Override
                public void callback(String s) {
                    TraceLog.debug("******************医网信证书下载" + s);
                    JSONObject object = null;
                    try {
                        object = new JSONObject(s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String status = object.optString("status");
                    // Only status "0" refreshes the user info and stamp; other results are logged
                    // but change nothing on screen.
                    if (!TextUtils.isEmpty(status) && "0".equals(status)) {
                        TraceLog.debug("******************证书下载成功后，刷新数据");
                        loadCertUserInfo();
                    }
                }
            });
        }

    }

    /**
     * 刷新签章图片
     */
    private void loadCertUserInfo() {
        // Repeats the user-info handling in onCheckSignature; a change to either copy needs the
        // same change in the other.
        BJCASDK.getInstance().getUserInfo(CheckSignatureActivity.this, "YOUR_BJCA_CLIENT_ID", new YWXListener() {
            @Override
            public void callback(String s) {
                TraceLog.debug("**********证书用户信息" + s);
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Status "0" means success, as in onCheckSignature; any other status returns
                // without a log or screen change.
                String status = object.optString("status");
                if (!TextUtils.isEmpty(status) && "0".equals(status)) {
                    //查询证书用户信息回调成功
                    String openId1 = object.optString("openId");
                    String userName = object.optString("userName");
                    boolean existsStamp = object.optBoolean("existsStamp");
                    String certUpdateTipDay = object.optString("certUpdateTipDay");
                    String startTime = object.optString("startTime");
                    String endTime = object.optString("endTime");
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        // Uses the same 10-character date truncation as onCheckSignature, so a
                        // shorter value throws here too.
                        termOfValidity.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
                    }
                    TraceLog.debug("openid:" + openId1);
                    TraceLog.debug("userName:" + userName);
                    TraceLog.debug("是否已设置签章existsStamp:" + existsStamp);
                    TraceLog.debug("证书更新提前提醒天数certUpdateTipDay:" + certUpdateTipDay);
                    TraceLog.debug("证书颁发时间:" + startTime);
                    TraceLog.debug("证书有效时间:" + endTime);
                    // The stamp appears right after a download only if openId was already set by a
                    // successful doctor-info response.
                    if (!TextUtils.isEmpty(openId1) && !TextUtils.isEmpty(openId)) {
                        //比较本地证书是否属于登录用户
                        if (openId1.equals(openId)) {
                            //本地证书与登录用户属于同一个用户，可以查看签章
                            loadStampPic();
                            TraceLog.debug("本地证书与登录用户属同一个用户,");
                        } else {
                            //本地有证书，但又新登录了个新的用户
                            TraceLog.debug("本地有证书，但又新登录了个新的用户");
                        }
                    } else {
                        TraceLog.debug("*************777777777777777777");
                    }
                }
            }
        });

    }
}
