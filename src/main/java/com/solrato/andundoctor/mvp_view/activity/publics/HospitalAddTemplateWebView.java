/*
 * Hosts several web pages in one WebView activity, and the page is chosen by the intent's "title"
 * extra. The title picks the medical record, health record, prescription detail, or the add or
 * edit templates for patent or herbal medicine. initData builds the URL for the matching page and
 * refreshNetworkView loads it. The page then calls back through the "Android" bridge to open
 * further screens, post EventBus events, or close this one. Results come back in two ways. String
 * events arrive in onDrugsEvent, and request codes 295 and 296 arrive in onActivityResult. Each is
 * pushed into the page with evaluateJavascript. The westernMedicine flag connects the two paths:
 * the bridge method that opened the drug picker decides which page function receives the drugs.
 */
package com.solrato.andundoctor.mvp_view.activity.publics;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.gyf.barlibrary.ImmersionBar;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.EventBusBean.PrescriptionTemplate;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.TokenUtil;
import solrato.view.dialog.DialogType;

/**
 * 描述：医院：电子病历
 */

public class HospitalAddTemplateWebView extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ImageView divider;
    private WebView webView;
    private ProgressBar progressBar;
    private String centerTitle2;
    private LinearLayout noNetLayout;
    private String url;
    private String wearUserId, medicalNoteId, outpatientNo, extraText;
    private int patientId;//健康档案id
    private int managerId;//经理人id
    private int medicType;//类型
    private int doctorId;//医生id
    /**
     * Read from the intent only in the two template branches, and sent in the URL as the
     * isTemplates parameter.
     */
    private int isTemplate;//是否为模版
    /**
     * Set to true by skipToMedcInfo and to false by skipAdcDrug just before the drug screen opens.
     * onDrugsEvent reads it later, and it defaults to false, so drugs arriving before either call
     * go to getDrugs.
     */
    private boolean westernMedicine;//判断是中药还是西药
    /**
     * The bar of the shared title layout, recoloured only on the health record page.
     */
    private RelativeLayout titleBar3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_add_templates_webview);
        initTitleViews();
        initView();
        initData();
        refreshNetworkView();
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.20f).init();
        // Registration comes last, once the WebView exists, because onDrugsEvent calls into it. It
        // is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check guards against unregistering an instance that is not currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Every String posted on the default bus reaches this method, including the one saveDrugs
     * posts from the drug page. MAIN thread mode is used because evaluateJavascript must run on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrugsEvent(String drugs) {
        TraceLog.debug("-------Event添加西药模板  添加中药模板-------接收到数据：" + drugs);
        if (westernMedicine) {
            TraceLog.debug("传成药给H5");
            // JSONObject.quote turns the text into a JavaScript string literal with quotes and
            // escapes. For example, a"b becomes "a\"b", so the call is getWestDrugs("a\"b"). The
            // result of the call is ignored.
            webView.evaluateJavascript("javascript:getWestDrugs(" + JSONObject.quote(drugs) + ")", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                }
            });
        } else {
            TraceLog.debug("传中药给H5");
            webView.evaluateJavascript("javascript:getDrugs(" + JSONObject.quote(drugs) + ")", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen is ignored, and the page is left as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 295 is the request code used by skipMedicTmie, and 296 is the one used by
                // skipOtherTaboo.
                case 295:
                    String otherTime = data.getStringExtra("otherTime");
                    TraceLog.debug("出具药方其他用药时间：" + otherTime);
                    // A missing or empty extra is not forwarded, so the page keeps its current
                    // value.
                    if (!TextUtils.isEmpty(otherTime)) {
                        webView.evaluateJavascript("javascript:getOtherTime(" + JSONObject.quote(otherTime) + ")", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                            }
                        });
                    }
                    break;
                case 296:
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


    /**
     * 网络刷新控件状态
     */
    private void refreshNetworkView() {
        // Same gating as the load: when offline, the page is never loaded and only the no-network
        // layout is shown.
        if (!isNetworkConnected()) {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            loadWebUrl(url);
        }
    }

    /**
     * 描述:加载URL
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebUrl(String targetUrl) {
        //日志中隐藏ad参数
        TraceLog.debug("加载的网络地址**" + (targetUrl == null ? null : targetUrl.replaceAll("([?&]ad=)[^&]*", "$1***")));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and is not shown again for later loads in this WebView.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        //设置Java交互
        webView.addJavascriptInterface(new PrescriptionJsBridge(), "Android");
        // The bridge is added before loading, so the page can call window.Android as soon as it
        // runs.
        webView.loadUrl(targetUrl);
    }

    /**
     * JS 交互接口
     */
    class PrescriptionJsBridge {
        /**
         * Posts an empty task to the UI thread, so this call from the page has no effect.
         */
        @JavascriptInterface
        public void invitation(String baby) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }


        /**
         * Posts a PrescriptionTemplate carrying the page's type string for other screens on the
         * bus, then closes this page.
         */
        @JavascriptInterface
        public void backTemplate(String type) {
            TraceLog.debug("添加中药和成药模版保存按钮" + type);
            PrescriptionTemplate prescriptionTemplate = new PrescriptionTemplate();
            prescriptionTemplate.setType(type);
            EventBus.getDefault().post(prescriptionTemplate);
            finish();
        }

        /**
         * Posts the raw drugs string on the default bus and closes. Every registered instance of
         * this class gets it in onDrugsEvent, such as the template page that opened this drug
         * page.
         */
        @JavascriptInterface
        public void saveDrugs(String drugs) {
            TraceLog.debug("H5交互传值：" + drugs);
            EventBus.getDefault().post(drugs);
            finish();
        }

        /**
         * Opens another instance of this same activity. The title 电子病历 makes its initData take the
         * medical record branch, with baby as medicalNoteId.
         */
        @JavascriptInterface
        public void medicalDetails(String baby) {
            TraceLog.debug("H5交互传值：" + baby);
            Intent intent = new Intent(HospitalAddTemplateWebView.this, HospitalAddTemplateWebView.class);
            intent.putExtra("title", "电子病历");
            intent.putExtra("wearUserId", wearUserId);
            intent.putExtra("medicalNoteId", baby);
            startActivity(intent);
        }

        /**
         * The flag is set before the drug screen starts, so the drugs it later posts are sent to
         * getWestDrugs.
         */
        @JavascriptInterface
        public void skipToMedcInfo(String baby) {
            westernMedicine = true;
            Intent intent = new Intent(HospitalAddTemplateWebView.this, HospitalPublicWebView.class);
            intent.putExtra("wearUserId", wearUserId);
            intent.putExtra("pharmacyId", baby);
            intent.putExtra("title", "添加药品");
            intent.putExtra("westernmedicine", westernMedicine);
            startActivity(intent);
        }

        /**
         * Clearing the flag routes the drugs posted later to getDrugs, the herbal medicine
         * function.
         */
        @JavascriptInterface
        public void skipAdcDrug(String baby) {
            westernMedicine = false;
            Intent intent = new Intent(HospitalAddTemplateWebView.this, HospitalPublicWebView.class);
            intent.putExtra("wearUserId", wearUserId);
            intent.putExtra("pharmacyId", baby);
            intent.putExtra("title", "添加药材");
            intent.putExtra("westernmedicine", westernMedicine);
            startActivity(intent);
        }

        /**
         * Opened for a result with code 295. onActivityResult forwards the returned otherTime
         * extra to getOtherTime.
         */
        @JavascriptInterface
        public void skipMedicTmie(String baby) {
            TraceLog.debug("*****************添加其他用药时间");
            Intent intent = new Intent(HospitalAddTemplateWebView.this, HospitalPublicWebView.class);
            intent.putExtra("wearUserId", wearUserId);
            intent.putExtra("pharmacyId", baby);
            intent.putExtra("title", "添加其他用药时间");
            intent.putExtra("startActivityForResult", true);
            startActivityForResult(intent, 295);
        }

        /**
         * Opened for a result with code 296. onActivityResult forwards the returned taboo extra to
         * getOtherTaboo.
         */
        @JavascriptInterface
        public void skipOtherTaboo(String baby) {
            Intent intent = new Intent(HospitalAddTemplateWebView.this, HospitalPublicWebView.class);
            intent.putExtra("wearUserId", wearUserId);
            intent.putExtra("pharmacyId", baby);
            intent.putExtra("title", "添加其他用药禁忌");
            intent.putExtra("startActivityForResult", true);
            startActivityForResult(intent, 296);
        }
    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setText(centerTitle2);
    }


    private void initData() {
        // managerId and doctorId come from stored preferences, not from the intent.
        managerId = PreferenceUtil.getDoctorInt("managerId");
        doctorId = PreferenceUtil.getDoctorInt("inetUserId");
        centerTitle2 = getIntent().getStringExtra("title");
        initTitleBar();
        wearUserId = getIntent().getStringExtra("wearUserId");
        medicalNoteId = getIntent().getStringExtra("medicalNoteId");
        patientId = getIntent().getIntExtra("patientId", 0);
        outpatientNo = getIntent().getStringExtra("outpatientNo");
        TraceLog.debug("H5页面接收参数:mCenterTitle:" + centerTitle2);
        TraceLog.debug("H5页面接收参数:wearUserId:" + wearUserId);
        TraceLog.debug("H5页面接收参数:medicalNoteId:" + medicalNoteId);
        TraceLog.debug("H5页面接收参数健康档案ID:patientId:" + patientId);
        TraceLog.debug("H5页面接收参数:处方单ID:" + outpatientNo);
        // The exact title text chooses the page. A title that matches none of the five branches
        // leaves url unassigned.
        if ("电子病历".equals(centerTitle2)) {
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            divider.setVisibility(View.VISIBLE);
            String token = PreferenceUtil.getDoctorString("token");
            String adcToken = TokenUtil.generateToken(token);
            url = "https://web.clinic-portal.example/#/patientInfo-medical?wearUserId=" + wearUserId + "&managerId=" + managerId + "&id=" + medicalNoteId + "&ad=" + adcToken + "&isDoctor=1&type=1";
        } else if ("健康档案".equals(centerTitle2)) {
            leftIcon.setImageResource(R.mipmap.back_white);
            divider.setVisibility(View.GONE);
            centerTitle.setTextColor(Color.parseColor("#FFFFFF"));
            toolbar.setBackgroundResource(R.drawable.shape_workbench_top_bar);
            titleBar3.setBackgroundResource(R.drawable.shape_workbench_top);
            String token2 = PreferenceUtil.getDoctorString("token");
            String adcToken2 = TokenUtil.generateToken(token2);
            // The two URLs differ only in the wearUserId value. The empty case sends "wearUserId="
            // so the value "null" never appears in the query.
            if (TextUtils.isEmpty(wearUserId)) {
                url = "https://web.clinic-portal.example/#/patientInfo-record?wearUserId=" + "&managerId=" + managerId + "&id=" + patientId + "&ad=" + adcToken2 + "&isDoctor=1&type=1";
            } else {
                url = "https://web.clinic-portal.example/#/patientInfo-record?wearUserId=" + wearUserId + "&managerId=" + managerId + "&id=" + patientId + "&ad=" + adcToken2 + "&isDoctor=1&type=1";
            }
        } else if ("处方详情".equals(centerTitle2)) {
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            divider.setVisibility(View.VISIBLE);
            String token = PreferenceUtil.getDoctorString("token");
            String adcToken = TokenUtil.generateToken(token);
            url = "https://web.clinic-portal.example/#/prescription-details?wearUserId=" + wearUserId + "&managerId=" + managerId + "&id=" + outpatientNo + "&ad=" + adcToken + "&isDoctor=1&type=1";
        } else if ("添加成药处方模版".equals(centerTitle2)) {
            // The edit flag changes only the displayed title. The URL is the same for adding and
            // editing.
            if (getIntent().getBooleanExtra("iseditTemplates", false)) {
                centerTitle.setText("编辑成药处方模版");
            }
            TraceLog.debug("-------------------------------添加成药处方模版");
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            divider.setVisibility(View.VISIBLE);
            String token3 = PreferenceUtil.getDoctorString("token");
            String adcToken3 = TokenUtil.generateToken(token3);
            String wearIdParam = "";
            if (!TextUtils.isEmpty(wearUserId)) {
                wearIdParam = wearUserId;
            }
            outpatientNo = getIntent().getStringExtra("outpatientNo");
            medicType = getIntent().getIntExtra("medicType", 0);
            isTemplate = getIntent().getIntExtra("isTemplate", 0);
            // With an outpatientNo, the URL also carries outpatientNo and medicType. Example:
            // "P1", 2 and isTemplate 1 end in
            // "&outpatientNo=P1&medicType=2&ad=<token>&isDoctor=1&type=1&isTemplates=1".
            if (!TextUtils.isEmpty(outpatientNo)) {
                url = "https://web.clinic-portal.example/#/templates-addtraditional?wearUserId=" + wearIdParam + "&managerId=" + managerId + "&doctorId=" + doctorId + "&outpatientNo=" + outpatientNo + "&medicType=" + medicType + "&ad=" + adcToken3 + "&isDoctor=1&type=1" + "&isTemplates=" + isTemplate;
            } else {
                url = "https://web.clinic-portal.example/#/templates-addtraditional?wearUserId=" + wearIdParam + "&managerId=" + managerId + "&doctorId=" + doctorId + "&ad=" + adcToken3 + "&isDoctor=1&type=1" + "&isTemplates=" + isTemplate;
            }
        } else if ("添加中药处方模版".equals(centerTitle2)) {
            TraceLog.debug("-------------------------------添加中药处方模版");
            if (getIntent().getBooleanExtra("iseditTemplates", false)) {
                centerTitle.setText("编辑中药处方模版");
            }
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            divider.setVisibility(View.VISIBLE);
            String token4 = PreferenceUtil.getDoctorString("token");
            String adcToken4 = TokenUtil.generateToken(token4);
            String wearIdParam = "";
            if (!TextUtils.isEmpty(wearUserId)) {
                wearIdParam = wearUserId;
            }
            outpatientNo = getIntent().getStringExtra("outpatientNo");
            medicType = getIntent().getIntExtra("medicType", 0);
            isTemplate = getIntent().getIntExtra("isTemplate", 0);
            // This follows the same rule as the patent-medicine branch: outpatientNo and medicType
            // are sent only when outpatientNo is non-empty.
            if (!TextUtils.isEmpty(outpatientNo)) {
                url = "https://web.clinic-portal.example/#/templates-addcntraditional?" + "&wearUserId=" + wearIdParam + "&managerId=" + managerId + "&doctorId=" + doctorId + "&outpatientNo=" + outpatientNo + "&medicType=" + medicType + "&ad=" + adcToken4 + "&isDoctor=1&type=1" + "&isTemplates=" + isTemplate;
            } else {
                url = "https://web.clinic-portal.example/#/templates-addcntraditional?" + "&wearUserId=" + wearIdParam + "&managerId=" + managerId + "&doctorId=" + doctorId + "&ad=" + adcToken4 + "&isDoctor=1&type=1" + "&isTemplates=" + isTemplate;
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // These lookups must run before initData, which styles titleBar3, toolbar and divider.
        titleBar3 = findViewById(R.id.IncludeTitle_rl_TitleBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar_public_hos_weview_add);
        divider = (ImageView) findViewById(R.id.iv_public_hos_weview_line_add);
        progressBar = (ProgressBar) findViewById(R.id.pb_WebProgressBar_public_hospital_add);
        webView = (WebView) findViewById(R.id.mPublicWebView_hospital_add);
        noNetLayout = findViewById(R.id.devicedetailnonet_lin_hos_add);
    }

    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object obj) {

    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the back icon set up in initTitleBar is handled here.
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                //返回
                onBackPressed();
                break;
        }
    }

}
