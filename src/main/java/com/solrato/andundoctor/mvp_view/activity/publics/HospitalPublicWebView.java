/*
 * Hosts a web page in a WebView and bridges it to native screens. onCreate reads the launching
 * Intent's title and extras, picks a page route and toolbar style for that title, then loads the
 * page only when the network is up; otherwise it shows a no-network layout. The page calls back
 * through JavaScriptBridge, exposed as "Android". Those calls open further screens, return results
 * to the caller, post selections on EventBus or start document signing. Signing replies and
 * EventBus events update the page by evaluating named JavaScript functions in it. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.solrato.andundoctor.mvp_view.activity.publics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.YWXListener;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.qcloud.tuicore.TUICore;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.BindBankCardActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.EventBusBean.PrescriptionTemplate;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.TokenUtil;
import solrato.view.dialog.DialogType;

public class HospitalPublicWebView extends BaseActivity implements View.OnClickListener {

    private RelativeLayout titleBar;
    private Toolbar toolbar;
    private ImageView toolbarLine;
    private ProgressBar progressBar;
    private WebView webView;
    private LinearLayout noNetLayout;
    private String title;
    private String wearUserId;
    private String medicalNoteId;
    private String outpatientNo;
    /**
     * Defaults to 0 when the Intent has no patientId extra. It is sent as the id for the
     * health-record route and forwarded when a template is used.
     */
    private int patientId;
    /**
     * 网络配置url
     */
    private String url;
    /**
     * 下级id
     */
    private int managerId;
    private boolean westernMedicine;/*是否是西药*/
    private String pharmacyId;/*药房id*/
    /**
     * Replaced with a fresh one-element list on each signing request from the page.
     */
    private List<String> signatureList;
    private String appointNo;
    private String unusedText="";

    /**
     * The call order matters. initView must run before initData, which styles toolbar, toolbarLine
     * and titleBar. initData must run before setupTitle and loadContent, which read title and url.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_hos_webview);
        initTitleViews();
        initView();
        initData();
        setupTitle();
        loadContent();
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Registered only after loading has started, so onTemplateEvent reaches this activity from
        // here until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so unregister is only called while this instance is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        titleBar = findViewById(R.id.IncludeTitle_rl_TitleBar);
        toolbar = findViewById(R.id.toolbar_public_hos_weview);
        toolbarLine = findViewById(R.id.iv_public_hos_weview_line);
        progressBar = findViewById(R.id.pb_WebProgressBar_public_hospital);
        webView = findViewById(R.id.mPublicWebView_hospital);
        noNetLayout = findViewById(R.id.devicedetailnonet_lin_hos);

    }
    /**
     * Read only for the prescription-template title and passed on when a template is edited; it
     * stays 0 for other titles.
     */
    private int isTemplate;
    private int doctorId;
    //是否是从结果中启动
    private boolean fromResult;

    /**
     * Chooses the page route by an exact match on the title extra. Each branch builds the URL from
     * managerId, a token derived from the stored doctor token (sent as ad), and the flags
     * isDoctor=1 and type=1. If the title matches no branch, url stays null and the toolbar keeps
     * its layout styling.
     */
    private void initData() {
        managerId = PreferenceUtil.getDoctorInt("managerId");
        doctorId = PreferenceUtil.getDoctorInt("inetUserId");
        title = getIntent().getStringExtra("title");
        wearUserId = getIntent().getStringExtra("wearUserId");
        medicalNoteId = getIntent().getStringExtra("medicalNoteId");
        patientId = getIntent().getIntExtra("patientId", 0);
        outpatientNo = getIntent().getStringExtra("outpatientNo");
        appointNo =getIntent().getStringExtra("appointNo");
        TraceLog.debug("H5页面接收参数:mCenterTitle:" + title);
        TraceLog.debug("H5页面接收参数:wearUserId:" + wearUserId);
        TraceLog.debug("H5页面接收参数:medicalNoteId:" + medicalNoteId);
        TraceLog.debug("H5页面接收参数健康档案ID:patientId:" + patientId);
        TraceLog.debug("H5页面接收参数:处方单ID:" + outpatientNo);
        if ("电子病历".equals(title)) {
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            toolbarLine.setVisibility(View.VISIBLE);
            String token = TokenUtil.generateToken(PreferenceUtil.getDoctorString("token"));
            url = "https://h5.example/#/patientInfo-medical?" + "wearUserId=" + wearUserId + "&managerId=" + managerId + "&id=" + medicalNoteId + "&ad=" + token + "&isDoctor=1" + "&type=1";
        } else if ("健康档案".equals(title)) {
            // The health-record title uses a white back icon, white title text and coloured bars
            // instead of the grey toolbar the other titles use.
            leftIcon.setImageResource(R.mipmap.back_white);
            toolbarLine.setVisibility(View.GONE);
            centerTitle.setTextColor(Color.parseColor("#FFFFFF"));
            toolbar.setBackgroundResource(R.drawable.shape_workbench_top_bar_user);
            titleBar.setBackgroundResource(R.drawable.shape_hospital_whole_title_bg);
            String token = TokenUtil.generateToken(PreferenceUtil.getDoctorString("token"));
            // A null or empty wearUserId is replaced by a literal, so the parameter never carries
            // the text null.
            if (TextUtils.isEmpty(wearUserId)) {
                url = "https://h5.example/#/patientInfo-record?" + "wearUserId=" + "" + "&managerId=" + managerId + "&id=" + patientId + "&ad=" + token + "&isDoctor=1" + "&type=1";
            } else {
                url = "https://h5.example/#/patientInfo-record?" + "wearUserId=" + wearUserId + "&managerId=" + managerId + "&id=" + patientId + "&ad=" + token + "&isDoctor=1" + "&type=1";
            }
        } else if ("处方详情".equals(title)) {
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            toolbarLine.setVisibility(View.VISIBLE);
            String token = TokenUtil.generateToken(PreferenceUtil.getDoctorString("token"));
            url = "https://h5.example/#/prescription-details?" + "wearUserId=" + wearUserId + "&managerId=" + managerId + "&id=" + outpatientNo + "&ad=" + token + "&isDoctor=1" + "&type=1";
        } else if ("添加药品".equals(title) || "添加药材".equals(title)) {

            // Only the herbal variant shows the right-hand text button. Its click is handled in
            // onClick, which asks the page to restart the prescription.
            if ("添加药材".equals(title)) {
                rightOneText.setVisibility(View.VISIBLE);
                rightOneText.setText("重新开方");
                rightOneText.setTextColor(Color.parseColor("#FC463F"));
                rightOneText.setOnClickListener(this::onClick);
            }
            // westernmedicine chooses between the drug route and the herbal route. It defaults to
            // false, so without the extra the herbal route is used.
            westernMedicine = getIntent().getBooleanExtra("westernmedicine", false);
            pharmacyId = getIntent().getStringExtra("pharmacyId");

            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            toolbarLine.setVisibility(View.VISIBLE);
            String token = TokenUtil.generateToken(PreferenceUtil.getDoctorString("token"));
            if (westernMedicine) {
                url = "https://h5.example/#/templates-adddrug?" + "wearUserId=" + wearUserId + "&managerId=" + managerId + "&pharmacyId=" + pharmacyId + "&ad=" + token + "&isDoctor=1" + "&type=1";
            } else {
                url = "https://h5.example/#/templates-addcnmedicine?" + "wearUserId=" + wearUserId + "&managerId=" + managerId + "&pharmacyId=" + pharmacyId + "&ad=" + token + "&isDoctor=1" + "&type=1";
            }

        } else if ("处方模版".equals(title)) {
             // Set when the caller expects a result; useTemplate then returns the chosen template
             // instead of opening a new screen.
             fromResult = getIntent().getBooleanExtra("startActivityForResult", false);
            String medicType =getIntent().getStringExtra("use");
            isTemplate = getIntent().getIntExtra("isTemplate", 0);
            TraceLog.debug("-------------------------------进入处方模版");
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            toolbarLine.setVisibility(View.VISIBLE);
            String token = TokenUtil.generateToken(PreferenceUtil.getDoctorString("token"));
            url = "https://h5.example/#/templates-recipe?" + "wearUserId=" + (TextUtils.isEmpty(wearUserId) ? unusedText : wearUserId) + "&managerId=" + managerId + "&doctorId=" + doctorId + "&isTemplate=" + isTemplate+"&medicType="+medicType + "&ad=" + token + "&isDoctor=1" + "&type=1";
        } else if ("我的收入".equals(title)) {
            TraceLog.debug("-------------------------------进入我的收入");
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            toolbarLine.setVisibility(View.VISIBLE);
            String token = TokenUtil.generateToken(PreferenceUtil.getDoctorString("token"));
            url = "https://h5.example/#/doctor-income?" + "wearUserId=" + (TextUtils.isEmpty(wearUserId) ? unusedText : wearUserId) + "&managerId=" + managerId + "&ad=" + token + "&isDoctor=1" + "&type=1";
        }else if ("添加其他用药时间".equals(title)){
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            toolbarLine.setVisibility(View.VISIBLE);
            String token = TokenUtil.generateToken(PreferenceUtil.getDoctorString("token"));
            // These two routes send only managerId and the token; their pages answer through
            // skipSquareRoot or skipSquareRootTaboo.
            url = "https://h5.example/#/prescription-medicTmie?" + "managerId=" + managerId + "&ad=" + token + "&isDoctor=1" + "&type=1";
        } else if ("添加其他用药禁忌".equals(title)){
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            toolbarLine.setVisibility(View.VISIBLE);
            String token = TokenUtil.generateToken(PreferenceUtil.getDoctorString("token"));
            url = "https://h5.example/#/prescription-otherTaboo?" + "managerId=" + managerId + "&ad=" + token + "&isDoctor=1" + "&type=1";
        }
    }

    /**
     * Runs after initData so centerTitle shows the title read from the Intent. The back icon's
     * clicks go to onClick.
     */
    private void setupTitle() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setText(title);
    }

    /**
     * 加载内容
     */
    private void loadContent() {

        // With no network the WebView is hidden and never given a URL.
        if (!isNetworkConnected()) {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            loadUrl(url);
        }
    }

    /**
     * Masks the ad value before logging, so "...&ad=abc&isDoctor=1" is logged as
     * "...&ad=***&isDoctor=1". It then enables JavaScript and DOM storage, keeps navigation inside
     * this WebView through a plain WebViewClient, and drives progressBar from the page's load
     * progress.
     */
    private void loadUrl(String loadUrl) {
        //日志中隐藏token参数
        TraceLog.debug("加载的网络地址**" + (loadUrl == null ? null : loadUrl.replaceAll("&ad=[^&]*", "&ad=***")));
        WebSettings settings = webView.getSettings();
        //启用JavaScript
        settings.setJavaScriptEnabled(true);
        //不支持缩放
        settings.setSupportZoom(false);
        //启用本地 DOM 存储 API
        settings.setDomStorageEnabled(true);
        //设置WebView加载内容时的行为
        webView.setWebViewClient(new WebViewClient());
        //设置进度条
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the bar is hidden; below that it shows the value, so a report of 40 sets
                // the bar to 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);

            }
        });
        // Exposes JavaScriptBridge to the page as window.Android. It is added before loadUrl so
        // the first page load can see it.
        webView.addJavascriptInterface(new JavaScriptBridge(), "Android");
        webView.loadUrl(loadUrl);
    }

    class JavaScriptBridge {

        /**
         * 电子病历-报告详情
         *
         * @param medicalNoteId 病历ID
         */
        @JavascriptInterface
        public void medicalDetails(String medicalNoteId) {
            TraceLog.debug("H5交互传值：" + medicalNoteId);
            // Opens another instance of this activity with the medical-record title, so its
            // initData builds the record route from these extras.
            Intent intent = new Intent(HospitalPublicWebView.this, HospitalPublicWebView.class);
            intent.putExtra("title", "电子病历");
            intent.putExtra("wearUserId", wearUserId);
            intent.putExtra("medicalNoteId", medicalNoteId);
            startActivity(intent);
        }

        /**
         * 发送选择的西药并关闭页面
         */
        @JavascriptInterface
        public void saveMedc(String medicineStr) {
            TraceLog.debug("H5交互传值西药：" + medicineStr);
            // Posts the raw string, so EventBus delivers it to subscribers whose event type is
            // String; the screen then closes.
            EventBus.getDefault().post(medicineStr);
            finish();
        }
        /**
         * 发送选择的中药并关闭页面
         */
        @JavascriptInterface
        public void saveDrugs(String medicineStr) {
            TraceLog.debug("H5交互传值中药："+medicineStr);
            // Same delivery as saveMedc; the two calls differ only in the logged label.
            EventBus.getDefault().post(medicineStr);
            finish();
        }
        /**
         * 使用模版出具药方
         * outpatientNo 处方id
         * use 用途
         */
        @JavascriptInterface
        public void useTemplate(String medicineStr) {
            TraceLog.debug("H5交互传值："+medicineStr);
            try {
                // optString yields an empty string rather than throwing when outpatientNo or use
                // is missing, so such a payload still proceeds.
                JSONObject jsonObject = new JSONObject(medicineStr);
                String  outpatientNo=jsonObject.optString("outpatientNo");
                String use=jsonObject.optString("use");

                if (fromResult) {
                    TraceLog.debug("1&&&&&&&&&&&&&&&&&");
                    Intent intent = new Intent();
                    intent.putExtra("outpatientNo", outpatientNo);
                    intent.putExtra("use", use);
                    // -1 equals Activity.RESULT_OK; the caller receives outpatientNo and use as
                    // extras.
                    HospitalPublicWebView.this.setResult(-1, intent);
                    finish();
                } else {
                    TraceLog.debug("2&&&&&&&&&&&&&&&&&");
                    Bundle bundle = new Bundle();
                    bundle.putString("wearUserId", wearUserId);
                    bundle.putString("appointNo", appointNo);
                    bundle.putInt("patientId", patientId);
                    bundle.putBoolean("HospitalPublicWebView", true);
                    bundle.putString("outpatientNo", outpatientNo);
                    bundle.putString("use",use);
                    bundle.putString("title", "出具药方");
                    // Starts the screen registered under the PrescriptionWebView name through
                    // TUICore. It passes the patient and appointment extras this activity
                    // received, then closes this activity.
                    TUICore.startActivity(this,"PrescriptionWebView",
                            bundle);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 处方模版预览
         * outpatientNo
         * medicType
         */
        @JavascriptInterface
        public void recipePreview(String id) {
            TraceLog.debug("********处方模版预览"+id);
            try {
                JSONObject jsonObject = new JSONObject(id);
//          成药或者中药
                int  medicType=jsonObject.optInt("medicType");
                String  outpatientNo=jsonObject.optString("outpatientNo");
                //        处方模版预览的传递字段
                Intent intent = new Intent(HospitalPublicWebView.this, PreviewWebView.class);
                intent.putExtra("medicType", medicType);
                intent.putExtra("outpatientNo", outpatientNo);
                intent.putExtra("title", "预览");
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 签名
         *
         * @param prescriptionId 处方ID
         */
        @JavascriptInterface
        public void clickSignatures(String prescriptionId) {
            TraceLog.debug("H5交互传值：" + prescriptionId);
            // A null or empty id is ignored, so no signing starts.
            if (!TextUtils.isEmpty(prescriptionId)) {
                signatureList = new ArrayList<>();
                signatureList.clear();
                signatureList.add(prescriptionId);
                signDocuments(signatureList);//处方id集合
            }

        }

        /**
         * 添加处方模版
         */
        @JavascriptInterface
        public void addTemplates(String type) {
            TraceLog.debug("H5交互传值：" + type);
            Intent intent = new Intent(HospitalPublicWebView.this, HospitalAddTemplateWebView.class);
            // Any type other than the string "0", including null, picks the herbal template title.
            if ("0".equals(type)) {
                intent.putExtra("title", "添加成药处方模版");
            } else {
                intent.putExtra("title", "添加中药处方模版");
            }
            intent.putExtra("doctorId", doctorId);
            startActivity(intent);
        }

        /**
         * 我的银行卡
         */
        @JavascriptInterface
        public void myBankCard(String type) {
            TraceLog.debug("*******************点击我的银行卡");
            openActivity(BindBankCardActivity.class);
        }

        /**
         * 邀请，当前无操作
         */
        @JavascriptInterface
        public void invitation(String id) {
            // The posted Runnable is empty, so this call has no visible effect.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        /**
         * 返回添加的其他用药时间
         * @param otherTime 用药时间数据
         */
        @JavascriptInterface
        public void skipSquareRoot(String otherTime) {
            TraceLog.debug("添加其他用药时间，确定，取消："+otherTime);
            Intent intent = new Intent();
            intent.putExtra("otherTime", otherTime);
            // Returns the page's string as otherTime with result code -1 (RESULT_OK) and closes.
            HospitalPublicWebView.this.setResult(-1, intent);
            finish();
        }
        /**
         * 返回添加的其他用药禁忌
         * @param otherTaboo 用药禁忌数据
         */
        @JavascriptInterface
        public void skipSquareRootTaboo(String otherTaboo) {
            TraceLog.debug("添加其他用药禁忌，确定，取消："+otherTaboo);
            Intent intent = new Intent();
            intent.putExtra("taboo", otherTaboo);
            // Returns the page's string under the key taboo with RESULT_OK and closes.
            HospitalPublicWebView.this.setResult(-1, intent);
            finish();
        }
        //        处方模版编辑
        @JavascriptInterface
        public void editTemplates(String id) {
            TraceLog.debug("*******************处方模版点击编辑"+id);
            try {
                JSONObject jsonObject = new JSONObject(id);
//          成药或者中药
                int  medicType=jsonObject.optInt("medicType");
                String  outpatientNo=jsonObject.optString("outpatientNo");
                Intent intent = new Intent(HospitalPublicWebView.this, HospitalAddTemplateWebView.class);
                intent.putExtra("isTemplate", isTemplate);
                intent.putExtra("iseditTemplates", true);
                // medicType 0 picks the patent-medicine title and any other value the herbal one.
                // For example, {"medicType":1,"outpatientNo":"A1"} opens the herbal editor for A1
                // in edit mode.
                if (medicType == 0) {
                    intent.putExtra("title", "添加成药处方模版");
                } else {
                    intent.putExtra("title", "添加中药处方模版");
                }
                intent.putExtra("doctorId", doctorId);
                intent.putExtra("outpatientNo", outpatientNo);
                intent.putExtra("medicType", medicType);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 跳转处方详情
         *
         * @param id 处方单id
         */
        @JavascriptInterface
        public void manageLookDetails(String id) {
            TraceLog.debug("H5交互传值，跳处方详情：" + id);
            try {
                JSONObject object = new JSONObject(id);
                String idStr = object.optString("id");
                // Reuses this activity with the prescription-details title. The JSON id becomes
                // outpatientNo, which initData sends as the page's id.
                Intent intent = new Intent(HospitalPublicWebView.this, HospitalPublicWebView.class);
                intent.putExtra("title", "处方详情");
                intent.putExtra("wearUserId", wearUserId);
                intent.putExtra("outpatientNo", idStr);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 签名业务，对传入的处方id列表进行签名
     */
    private void signDocuments(List<String> idList) {
        // Passes the id list to the signing SDK and branches on the status field of its JSON
        // reply. Status 0 and 003x070 both refresh the page, the latter after a toast. 004x033
        // shows the message and signs the same list again, 3000 is ignored, 002x039 starts
        // certificate download, and any other status shows the reply's message.
        BJCASDK.getInstance().sign(HospitalPublicWebView.this, "YOUR_BJCA_CLIENT_ID",
                idList, new YWXListener() {
                    @Override
                    public void callback(String msg) {
                        TraceLog.debug("*****医网信*****签名业务回调" + msg);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String status = object.optString("status");
                        String message = object.optString("message");
                        TraceLog.debug("签名消息**" + message + "------------签名状态" + status);
                        //0成功 003x070 当前处方不存在或者已签名

                        //签名成功
                        if (!TextUtils.isEmpty(status) && "0".equals(status)) {
                            //刷新H5页面
                            refreshAfterSign(webView.getContext());
                        } else if (status.equals("004x033")) {
                            showToast(message);
                            // Retries with the same list; each further 004x033 reply repeats this
                            // step.
                            signDocuments(idList);
                        } else if (status.equals("3000")) {
                            //不做处理
                        } else if (status.equals("002x039")) {
                            // Only starts the download; signing is not repeated after the download
                            // callback.
                            downloadCert();
                        }
                        else if (status.equals("003x070")) {//当前处方不存在或者已签名
                            showToast("当前处方不存在或者已签名");
                            refreshAfterSign(webView.getContext());
                        } else {
                            showToast(message);
                        }
                    }
                });
    }

    /**
     * 证书下载
     */
    private void downloadCert() {
        // Requests a certificate for the stored account. Only a status of 0 produces a toast;
        // other replies are only logged.
        BJCASDK.getInstance().certDown(HospitalPublicWebView.this, "YOUR_BJCA_CLIENT_ID",
                PreferenceUtil.getDoctorString("account"),
                new YWXListener() {
                    @Override
                    public void callback(String msg) {
                        TraceLog.debug("******************医网信证书下载" + msg);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String status = object.optString("status");
                        if (!TextUtils.isEmpty(status) && "0".equals(status)) {
                            showToast("证书下载成功");
                        }
                    }
                });
    }

    /**
     * 签名成功后刷新H5页面
     */
    private void refreshAfterSign(Context context) {
        // The context is cast to HospitalPublicWebView, so callers must pass this activity's
        // context; both callers pass webView.getContext(). The work is posted to the UI thread
        // because WebView calls such as evaluateJavascript must run there.
        TraceLog.debug("签名成功后，刷新H5页面");
        ((HospitalPublicWebView) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TraceLog.debug("签名成功后，刷新H5页面");
                //返回列表并刷新
                PreferenceUtil.putDoctorBoolean("refresh_index", true);
                webView.evaluateJavascript("javascript:changeDetailsVal()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        TraceLog.debug("回调：" + value.toString());
                    }
                });
            }
        });
    }

    /**
     * MAIN thread mode delivers on the UI thread, where evaluateJavascript may be called. Every
     * PrescriptionTemplate event asks the page to reload its list, whatever its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateEvent(PrescriptionTemplate task) {//接收通知消息
        TraceLog.debug("-------Event-------接收到数据："+task.getType());

        webView.evaluateJavascript("javascript:refreshList()", new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The right-hand text is only shown and wired for the herbal-material title, so that case
        // arises only there; it asks the page to run anewAddMedicine.
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.IncludeTitle_tv_RightOne:
                TraceLog.debug("***********重新开方");
                webView.evaluateJavascript("javascript:anewAddMedicine()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object o) {
                    }
                });
                break;
        }
    }


    @Override
    public void onDialogClick(DialogType type, String cacheKey, Object obj) {

    }
}
