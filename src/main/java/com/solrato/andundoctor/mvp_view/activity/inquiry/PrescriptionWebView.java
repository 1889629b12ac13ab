/*
 * Hosts the H5 prescription page in a WebView, exchanges data with it through a JavaScript bridge,
 * and turns a saved prescription into a server record that is then signed with the signing SDK.
 * When the page calls saveProvideInfo, submitPrescription checks for a local certificate and
 * offers a download dialog if none exists. Otherwise the presenter creates the prescription, and
 * onPrescriptionResult passes the returned recipe id to signPrescription. The canPrescribe and
 * prescribeCount fields are shared by these steps: saves are ignored during a dialog-started
 * certificate download, and only one create is sent per attempt. Picker pages opened from the
 * bridge return their data either through onActivityResult or as EventBus String events, and the
 * activity pushes it back into the page by evaluating JavaScript functions.
 */
package com.solrato.andundoctor.mvp_view.activity.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import inquiry.presenter.PrescriptionPresenter;

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.YWXListener;

import com.gyf.barlibrary.ImmersionBar;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.HospitalPublicWebView;

import java.util.ArrayList;
import java.util.List;

import callback.PrescriptionCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import dialog.callback.CheckSignatureCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.inquiry.PrescriptionH5CallBackBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.TokenUtil;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.ConfirmButtonsDialog;

/**
 * 描    述：出具药方H5视图
 */
public class PrescriptionWebView extends BaseActivity implements View.OnClickListener, PrescriptionCallback, CheckSignatureCallback {
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private WebView webView;
    private LinearLayout noNetLayout;
    private int managerId; //管理员id
    private String pageUrl;
    private String title;
    private String wearUserId;
    private String appointNo;
    private int doctorId;
    private int patientId;
    private String outpatientNo;
    private String use;
    private PrescriptionPresenter presenter;
    private ConfirmButtonsDialog dialog;
    private String account; //医网信账户
    /**
     * Set by the bridge's picker calls and read later by onDrugDataReceived to choose which page
     * function gets the drug data, so it reflects the last picker opened.
     */
    private boolean westernMedicine; //是否是西药
    /**
     * Made false only while the certificate download started from the dialog runs;
     * submitPrescription ignores saves while it is false, and the failure and result paths set it
     * back to true.
     */
    private boolean canPrescribe = true; //是否可开方
    /**
     * Guards against duplicate createPrescription calls: 0 allows one call, it is incremented
     * before the request, and it is reset to 0 only by a non-200 result or a failed signature.
     */
    private int prescribeCount; //已经开方次数
    /**
     * Holds the last JSON saved by the page so that the dialog's certificate-download path can
     * submit it after the download ends.
     */
    private String pendingPrescription; //待执行的开方数据
    /**
     * Kept as a field because downloadCertificate re-signs with it after a fresh certificate is
     * installed.
     */
    private List<String> recipeIds; //电子签名id
    private String recipeId; //电子签名id

    /**
     * 医网信签名
     */
    private void signPrescription(List<String> list) {
        // The SDK reports through a JSON string whose status field decides the next step: success,
        // retry, certificate download or closing the page.
        BJCASDK.getInstance().sign(this, "YOUR_BJCA_APP_KEY", list, new YWXListener() {
            @Override
            public void callback(final String var1) {
                TraceLog.debug("*****医网信*****签名业务回调" + var1);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(var1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // optString yields an empty string for a missing status, which fails the success
                // test and ends in the final else branch.
                String status = obj.optString("status");//状态码,0 代表成功
                String message = obj.optString("message");//状态信息
                TraceLog.debug("签名消息**" + message + "------------签名状态" + status);
                // On success the page's local data is cleared, so a later prescription session
                // starts empty, before the success screen replaces this activity.
                if (!TextUtils.isEmpty(status) && "0".equals(status)) {
                    clearWebLocalData();
                    openActivity(PrescriptionSuccess.class);
                    finish();
                } else {
                    // Any failure re-enables saving and resets the counter, so the doctor can
                    // submit again.
                    canPrescribe = true;
                    prescribeCount = 0;
                    // This status shows the message and retries signing with the same list.
                    if (status.equals("004x033")) {
                        showToast(message);
                        //重新发起签名
                        signPrescription(list);
                    } else if (status.equals("3000")) {
                        finish();
                    } else if (status.equals("002x039")) {
                        //当前设备不是用户绑定的设备（用户可能在别的设备上进行了证书下载操作）//引导用户重新下载证书
                        TraceLog.debug("当前设备不是用户绑定的设备（用户可能在别的设备上进行了证书下载操作）//引导用户重新下载证书");
                        // After the download succeeds, downloadCertificate signs the recipeIds
                        // field rather than this list; both are the same list when signing was
                        // started from onPrescriptionResult.
                        downloadCertificate(); //下载证书
                    } else {
                        //其他异常
                        showToast(message);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescript_webview);
        // Views are looked up before initData, which sets the toolbar background, and initData
        // runs before refreshNetworkView, which loads the pageUrl that initData builds.
        initTitleViews();
        initView();
        initData();
        initTitleBar();
        refreshNetworkView();
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Registered so that onDrugDataReceived gets String events from the drug pages; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        // title was read from the intent in initData, which onCreate runs first.
        centerTitle.setText(title);
    }

    private void initData() {
        dialog = new ConfirmButtonsDialog(this, this);
        // Doctor and manager ids come from stored preferences, while the patient and visit fields
        // come from the launching intent.
        doctorId = PreferenceUtil.getInt("inetUserId");
        presenter = new PrescriptionPresenter(this, this);
        managerId = PreferenceUtil.getInt("managerId");
        title = getIntent().getStringExtra("title");

        wearUserId = getIntent().getStringExtra("wearUserId");
        appointNo = getIntent().getStringExtra("appointNo");
        patientId = getIntent().getIntExtra("patientId", 0);
        TraceLog.debug("出具药方页面参数：" + wearUserId);
        TraceLog.debug("出具药方页面参数：" + managerId);
        TraceLog.debug("出具药方页面参数：" + appointNo);
        TraceLog.debug("出具药方页面参数：" + patientId);
        outpatientNo = getIntent().getStringExtra("outpatientNo");
        use = getIntent().getStringExtra("use");
        // Only this title builds a URL; for any other title pageUrl stays null, and
        // refreshNetworkView passes null to loadWebUrl.
        if ("出具药方".equals(title)) {
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            // The token goes into the ad query parameter, which is masked as *** wherever a URL is
            // logged.
            String token = TokenUtil.generateToken(PreferenceUtil.getString("token"));
            // Optional extras become empty strings, so the query never carries the text null for
            // these three fields.
            String mWearUserId = TextUtils.isEmpty(wearUserId) ? "" : wearUserId;
            String mOutPatientNo = TextUtils.isEmpty(outpatientNo) ? "" : outpatientNo;
            String mUse = TextUtils.isEmpty(use) ? "" : use;
            // When launched with the HospitalPublicWebView flag the URL omits isTemplate=3;
            // otherwise it includes it, as does the URL rebuilt after a template is chosen.
            if (getIntent().getBooleanExtra("HospitalPublicWebView", false)) {
                pageUrl = "https://h5.clinic.example/#/prescription-provide?managerId="+ managerId +"&wearUserId=" + mWearUserId + "&appointNo=" + appointNo + "&doctorId=" + doctorId + "&patientId=" + patientId + "&outpatientNo=" + mOutPatientNo + "&use=" + mUse + "&ad=" + token + "&isDoctor=1&type=1";
            } else {
                pageUrl = "https://h5.clinic.example/#/prescription-provide?managerId="+ managerId +"&wearUserId=" + mWearUserId + "&appointNo=" + appointNo + "&doctorId=" + doctorId + "&patientId=" + patientId + "&outpatientNo=" + mOutPatientNo + "&use=" + mUse + "&ad=" + token + "&isTemplate=3&isDoctor=1&type=1";
            }
        }
    }

    private void initView() {
        toolbar = this.findViewById(R.id.toolbar_prescript_weview);
        progressBar = this.findViewById(R.id.pb_WebProgressBar_prescript);
        webView = this.findViewById(R.id.mprescription_webview_hospital);
        noNetLayout = this.findViewById(R.id.prescript_nonet_lin_hos);
    }

    /**
     * 导入处方模板
     */
    private void openTemplatePage(String use) {
        // Opened for a result; request code 294 must match the case in onActivityResult that
        // reloads the page with the template's outpatientNo and use.
        Intent intent = new Intent(this, HospitalPublicWebView.class);
        intent.putExtra("title", "处方模版");
        intent.putExtra("use", use);
        intent.putExtra("isTemplate", 3);
        intent.putExtra("wearUserId", wearUserId);
        intent.putExtra("startActivityForResult", true);
        startActivityForResult(intent, 294);
    }

    @Override
    public void onDialogClick(DialogType dialogType, String hint, Object extra) {

    }

    /**
     * 下载证书
     */
    private void downloadCertificate() {
        // Downloads the certificate for the stored account; status 0 signs recipeIds again, and
        // any other status closes the page.
        BJCASDK.getInstance().certDown(this, "YOUR_BJCA_APP_KEY", PreferenceUtil.getString("account"), new YWXListener() {
            @Override
            public void callback(final String var1) {
                TraceLog.debug("******************医网信证书下载" + var1);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(var1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String status = obj.optString("status");//状态码,0 代表成功
                if (!TextUtils.isEmpty(status) && "0".equals(status)) {
                    showToast("证书下载成功");
                    TraceLog.debug("######证书下载成功,重新签名");
                    signPrescription(recipeIds); //重新发起签名
                } else {
                    finish();
                }
            }
        });
    }

    private void refreshNetworkView() {
        // Checked once, at creation: without a connection the no-network layout replaces both the
        // progress bar and the WebView, and nothing is loaded.
        boolean netConnected = isNetworkConnected();
        if (!netConnected) {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            loadWebUrl(pageUrl);
        }
    }

    /**
     * 加载webview
     */
    private void loadWebUrl(String url) {
        // The ad value is masked before logging, for example ...&ad=abc&isDoctor=1 is logged as
        // ...&ad=***&isDoctor=1; url is null when initData built no page URL.
        TraceLog.debug("加载的网络地址**" + (url == null ? null : url.replaceAll("&ad=[^&]*", "&ad=***")));
        WebSettings webSettings = webView.getSettings();
        // 让WebView支持JS脚本执行
        webSettings.setJavaScriptEnabled(true);
        //禁止放大缩小
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        // Setting a plain WebViewClient makes link navigation stay inside this WebView instead of
        // opening an external browser.
        webView.setWebViewClient(new WebViewClient());
        // 更新加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden, and later loads such as the template reload do not
                // show it again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String mTitle) {
                super.onReceivedTitle(view, mTitle);
            }
        });
        // Exposes JsBridge to the page as the Android object; only its @JavascriptInterface
        // methods can be called from JavaScript.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        webView.loadUrl(url);
    }

    /**
     * H5保存处方后，检查证书并执行开方
     */
    private void submitPrescription(String info) {
        // Stored before any check, so the dialog's download path can submit this data later.
        pendingPrescription = info; //待执行的开方数据
        if (canPrescribe) {
            //查询本地是否医网信是否下载了证书
            boolean b = BJCASDK.getInstance().existsCert(this);
            if (b) {
                TraceLog.debug("本地是否下载了证书,执行开方接口");
                // Worked case: a second save tap before the first response sees prescribeCount 1
                // and is only logged.
                if (prescribeCount > 0) {
                    TraceLog.debug("2##################已经执行开方接口,不再执行开方");
                } else {
                    showLoading();
                    prescribeCount++; //开方数量+1
                    presenter.createPrescription(managerId, info, "本地下载了证书"); //执行开方接口
                }
            } else {
                TraceLog.debug("本地没有下载证书,弹框提示，去下载证书");
                //弹框提示下载签名证书
                dialog.showOptions(false, null, "医生资料审核通过\n下载签名后，即可接诊患者", null, null, "下载签名", false, "onebutton");
            }
        } else {
            TraceLog.debug("#################正在弹出密码框，开方按钮不可点");
        }
    }

    /**
     * 供H5调用的JavaScript接口
     */
    class JsBridge {
        /**
         * 出具药方，批量导入
         */
        @JavascriptInterface
        public void addWestTemplates(String str) {
            // Only logs the payload; nothing is forwarded to the activity.
            TraceLog.debug("----------------------------" + str);
        }

        /**
         * 出具药方，保存
         */
        @JavascriptInterface
        public void saveProvideInfo(String str) {
            TraceLog.debug("H5出具药方传值：" + str);
            // Bridge methods run on a WebView background thread, so the submission is posted to
            // the UI thread, where the dialog, loading view and presenter are used.
            PrescriptionWebView.this.runOnUiThread(new Runnable() {
                public void run() {
                    submitPrescription(str);
                }
            });
        }

        /**
         * 出具药方，跳转添加药材列表
         */
        @JavascriptInterface
        public void skipAdcDrug(String pharmacyId) {
            // onDrugDataReceived reads this flag when the picked drugs arrive over EventBus and
            // sends them to getDrugs rather than getWestDrugs.
            westernMedicine = false;
            Intent intent = new Intent(PrescriptionWebView.this, HospitalPublicWebView.class);
            intent.putExtra("wearUserId", wearUserId);
            intent.putExtra("pharmacyId", pharmacyId);
            intent.putExtra("title", "添加药材");
            intent.putExtra("westernmedicine", westernMedicine);
            // Started without a result; the drug page's data comes back as an EventBus String
            // event instead.
            startActivity(intent);
        }

        /**
         * 出具药方，跳转其他用药时间
         */
        @JavascriptInterface
        public void skipMedicTmie(String str) {
            Intent intent = new Intent(PrescriptionWebView.this, HospitalPublicWebView.class);
            intent.putExtra("wearUserId", wearUserId);
            intent.putExtra("pharmacyId", str);
            intent.putExtra("title", "添加其他用药时间");
            intent.putExtra("startActivityForResult", true);
            // Request code 295 must match the onActivityResult case that passes otherTime back to
            // the page.
            startActivityForResult(intent, 295);
        }

        /**
         * 出具药方，跳转其他用药禁忌
         */
        @JavascriptInterface
        public void skipOtherTaboo(String str) {
            Intent intent = new Intent(PrescriptionWebView.this, HospitalPublicWebView.class);
            intent.putExtra("wearUserId", wearUserId);
            intent.putExtra("pharmacyId", str);
            intent.putExtra("title", "添加其他用药禁忌");
            intent.putExtra("startActivityForResult", true);
            // Request code 296 must match the onActivityResult case that passes taboo back to the
            // page.
            startActivityForResult(intent, 296);
        }

        /**
         * 出具药方，跳转处方模板列表
         */
        @JavascriptInterface
        public void skipTemplate(String use) {
            TraceLog.debug("开方，导入处方模版" + use);
            openTemplatePage(use);
        }

        /**
         * 出具药方，跳转添加西药列表
         */
        @JavascriptInterface
        public void skipToMedcInfo(String str) {
            // Marks this picker as the western-drug one, so the returned event goes to
            // getWestDrugs.
            westernMedicine = true;
            Intent intent = new Intent(PrescriptionWebView.this, HospitalPublicWebView.class);
            intent.putExtra("wearUserId", wearUserId);
            intent.putExtra("pharmacyId", str);
            intent.putExtra("title", "添加药品");
            intent.putExtra("westernmedicine", westernMedicine);
            startActivity(intent);
        }

        @JavascriptInterface
        public void invitation(String str) {
            PrescriptionWebView.this.runOnUiThread(new Runnable() {
                public void run() {

                }
            });
        }
    }

    /**
     * 调用H5的clearLocal清除web端本地数据
     */
    public void clearWebLocalData() {
        // Calls the page's clearLocal function and ignores the result; it runs on the back icon,
        // on the back key and after a successful signature.
        webView.evaluateJavascript("javascript:clearLocal()", new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the page keeps its current state.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 294://使用药方模板后重新加载页面
                    // The template page returns outpatientNo and use, which replace the fields
                    // before the URL is rebuilt.
                    outpatientNo = data.getStringExtra("outpatientNo");
                    use = data.getStringExtra("use");
                    TraceLog.debug("点使用模版参数：" + outpatientNo);
                    TraceLog.debug("点使用模版参数：" + use);
                    String token = TokenUtil.generateToken(PreferenceUtil.getString("token"));
                    String mWearUserId = TextUtils.isEmpty(wearUserId) ? "" : wearUserId;
                    // Unlike the first URL, this one always carries isTemplate=3, whichever flag
                    // the activity was launched with.
                    pageUrl = "https://h5.clinic.example/#/prescription-provide?managerId="+ managerId +"&wearUserId=" + mWearUserId + "&doctorId=" + doctorId + "&appointNo=" + appointNo + "&patientId=" + patientId + "&outpatientNo=" + outpatientNo + "&use=" + use + "&ad=" + token + "&isTemplate=3&isDoctor=1&type=1";
                    TraceLog.debug("**********" + pageUrl.replaceAll("&ad=[^&]*", "&ad=***"));
                    webView.loadUrl(pageUrl);
                    webView.evaluateJavascript("javascript:renovatePage()", new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            TraceLog.debug("回调：" + value.toString());
                        }
                    });
                    break;
                case 295://其他用药时间接收设置
                    String otherTime = data.getStringExtra("otherTime");
                    TraceLog.debug("出具药方其他用药时间：" + otherTime);
                    // Empty or missing values are not sent to the page.
                    if (!TextUtils.isEmpty(otherTime)) {
                        // JSONObject.quote makes an escaped string literal, so 8:00 "am" becomes
                        // "8:00 \"am\"" and quotes cannot break the JavaScript call.
                        webView.evaluateJavascript("javascript:getOtherTime(" + JSONObject.quote(otherTime) + ")", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {

                            }
                        });
                    }
                    break;
                case 296://其他用药禁忌设置
                    String taboo = data.getStringExtra("taboo");
                    TraceLog.debug("出具药方其他用药禁忌：" + taboo);
                    if (!TextUtils.isEmpty(taboo)) {
                        webView.evaluateJavascript("javascript:getOtherTaboo(" + JSONObject.quote(taboo) + ")", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {

                            }
                        });
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's left icon is handled; the page's local data is cleared before
        // leaving.
        if (v.getId() == R.id.IncludeTitle_iv_Left) {
            clearWebLocalData();
            this.onBackPressed();
        }
    }

    @Override
    public void onPrescriptionResult(PrescriptionH5CallBackBean bean) {
        dismissLoading();
        // A 200 result carrying a non-empty recipe id starts signing; prescribeCount stays 1, so a
        // repeated save does not create a second record.
        if (bean.getCode() == 200) {
            recipeId = bean.getData().getYxwRecipeinfoUniqueId();//电子签名id
            TraceLog.debug("后台返回医网信签名数据：" + recipeId);
            if (!TextUtils.isEmpty(recipeId)) {
                // A new single-element list is stored in the field so that downloadCertificate can
                // re-sign the same id.
                recipeIds = new ArrayList<>();
                recipeIds.clear();
                recipeIds.add(recipeId);
                canPrescribe = true; //可开方
                signPrescription(recipeIds);//发起签名
            }
        } else {
            // A rejected create re-enables saving and resets the counter, so the next save calls
            // the server again.
            canPrescribe = true; //可开方
            prescribeCount = 0;//已经开方次数
            showToast(bean.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so no further events reach the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrugDataReceived(String drugCode) {
        TraceLog.debug("-------Event-------接收到数据：" + drugCode);
        if (westernMedicine) {
            webView.evaluateJavascript("javascript:getWestDrugs(" + JSONObject.quote(drugCode) + ")", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                }
            });
        } else {
            webView.evaluateJavascript("javascript:getDrugs(" + JSONObject.quote(drugCode) + ")", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {

                }
            });
        }
    }

    @Override
    public void commonConfirmHospitalDialogClickResult(String cancelOrConfirm) {
        // Reached from the dialog that submitPrescription shows when no certificate exists
        // locally.
        if ("下载签名".equals(cancelOrConfirm)) {
            TraceLog.debug("**************执行下载签名");
            // Blocks new saves until the download callback runs; a failed download sets it back to
            // true.
            canPrescribe = false; //不可开方
            account = PreferenceUtil.getString("account");
            BJCASDK.getInstance().certDown(this, "YOUR_BJCA_APP_KEY", account, new YWXListener() {
                @Override
                public void callback(final String var1) {
                    TraceLog.debug("******************医网信证书下载" + var1);
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(var1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String status = obj.optString("status");//状态码,0 代表成功
                    if (!TextUtils.isEmpty(status) && "0".equals(status)) {
                        //执行开方
                        TraceLog.debug("******************医网信证书下载成功,继续执行开方");
                        // Submits pendingPrescription, the last JSON saved by the page, at most
                        // once per attempt as guarded by prescribeCount.
                        if (prescribeCount > 0) {
                            TraceLog.debug("1##################已执行过开方，不能再开方");
                        } else {
                            showLoading();
                            prescribeCount++;
                            presenter.createPrescription(managerId, pendingPrescription, "医网信证书下载成功,继续执行开方");
                        }
                    } else {
                        canPrescribe = true;
                    }

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TraceLog.debug("*********页面不可见");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TraceLog.debug("*********页面可见");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //表示按返回键 时的操作
            clearWebLocalData(); //按下返回键的时候，清空当前h5页面本地数据
        }
        // Returning the default handling lets the back key still leave the page after the local
        // data is cleared.
        return super.onKeyDown(keyCode, event);
    }
}
