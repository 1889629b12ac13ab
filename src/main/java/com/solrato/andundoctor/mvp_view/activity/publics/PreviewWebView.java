/*
 * Shows one of two H5 pages in a WebView, picked from intent extras: a template preview when the
 * title extra is "预览", or a chat record when Historychat is true. Both URLs carry a token built
 * from the stored one, plus ids from preferences and extras. If both conditions hold, the
 * chat-record URL wins because it is assigned last, and if neither holds, url stays null when
 * loaded. The JsCardBridge, exposed as "Android", turns card taps in the page into
 * HospitalPublicWebView detail screens or closes this one.
 */
package com.solrato.andundoctor.mvp_view.activity.publics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.gyf.barlibrary.ImmersionBar;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import solrato.log.TraceLog;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.TokenUtil;
import solrato.view.dialog.DialogType;

/**
 * @desc 预览模式的webview页面
 */
public class PreviewWebView extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private WebView webView;
    private String title;
    private String url;
    private LinearLayout emptyLayout;
    private int userId;
    /**
     * Kept so card taps can forward the wearer id to the detail screens.
     */
    private String wearUserId;
    private int diagnoseId;
    private int managerId;
    /**
     * Selects the chat-record URL in initData.
     */
    private boolean historyChat;//是否是历史聊天过来
    private int medicType;
    /**
     * Sent to the preview page as the outpatientNo parameter.
     */
    private String outpatientNo;//门诊号
    private String unusedText;//存储未用到的数值


    /**
     * 初始化控件
     */
    private void initView(){
        // Must run before initData, which changes this toolbar's background.
        toolbar = findViewById(R.id.toolbar_mpreview_weview);
        progressBar = findViewById(R.id.pb_WebProgressBar_mpreview_hospital);
        webView = findViewById(R.id.mpreview_hospital);
        emptyLayout = findViewById(R.id.mpreview_lin_hos);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; this screen has no refresh control, so the offline layout
        // stays until the screen is reopened.
        switch (v.getId()){
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
        }
    }

    private void refreshView() {
        if (!isNetworkConnected()) {

            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {

            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            loadWebView(url);
        }
    }

    private void loadWebView(String url) {
        // Masks the "ad" token value before logging, up to the next "&".
        TraceLog.debug("加载的网络地址**"+(url == null ? null : url.replaceAll("ad=[^&]*", "ad=***")));
        WebSettings webSettings = webView.getSettings();
        //启用javascript
        webSettings.setJavaScriptEnabled(true);
        //缩放
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
                                       @Override
                                       public void onProgressChanged(WebView view, int newProgress) {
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
                                   }
        );
        // Exposes chatClickCard to the page as window.Android.chatClickCard. WebView calls it on a
        // background thread.
        webView.addJavascriptInterface(new JsCardBridge(), "Android");

        webView.loadUrl(url);
    }


    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object dataTag) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come before initData (toolbar), and initData before setupTitleBar (title)
        // and refreshView (url).
        setContentView(R.layout.activity_preview_webview);
        initTitleViews();
        initView();
        initData();
        setupTitleBar();
        refreshView();
        // The base-class bar pads around the toolbar, and a second ImmersionBar call then sets a
        // dark status-bar font.
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    /**
     * @desc 设置标题
     */
    private void setupTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        // The title comes from the extra and can be null if the caller did not set it.
        centerTitle.setText(title);
    }

    private void initData() {
        historyChat = getIntent().getBooleanExtra("Historychat",false);
        title = getIntent().getStringExtra("title");
        medicType = getIntent().getIntExtra("medicType",0);
        outpatientNo = getIntent().getStringExtra("outpatientNo");
        // The stored inetUserId is sent to the preview page as doctorId.
        userId = PreferenceUtil.getDoctorInt("inetUserId");
        wearUserId = getIntent().getStringExtra("wearUserId");
        String ad;
        // An empty default, so a missing wearUserId produces "wearUserId=" with no value instead
        // of "null".
        String wear = "";//穿戴者ID默认值

        // Putting the constant first keeps a null title from throwing.
        if("预览".equals(title)){//预览模式时
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            ad =   TokenUtil.generateToken(PreferenceUtil.getDoctorString("token"));
            String odd1 = TextUtils.isEmpty(wearUserId)?wear:wearUserId;

            // For example, wearUserId "w9", doctorId 5, medicType 2 and outpatientNo "A1" give
            // "...templates-preview?wearUserId=w9&doctorId=5&medicType=2&outpatientNo=A1&ad=<token>&isDoctor=1&type=1".
            url = "https://hospital-h5.example/#/templates-preview?wearUserId="+odd1+"&doctorId="+userId+"&medicType="+medicType+"&outpatientNo="+outpatientNo+"&ad="+ad+"&isDoctor=1&type=1";
        }

        //历史聊天时
        if(historyChat){
            toolbar.setBackgroundResource(R.drawable.band_white_tobar_grey);
            // Unlike the prescription screen, managerId comes from the intent here, with a default
            // of 0.
            managerId = getIntent().getIntExtra("managerId",0);
            diagnoseId = getIntent().getIntExtra("mDiagnoseId",0);
            String wearId = !TextUtils.isEmpty(wearUserId)?wearUserId:wear;
            ad =   TokenUtil.generateToken(PreferenceUtil.getDoctorString("token"));
            url = "https://hospital-h5.example/#/chat-record?wearUserId="+wearId+"&managerId="+managerId+"&id="+diagnoseId+"&ad="+ad+"&isDoctor=1&type=1";
        }
    }

    //卡片交互主程序
    class JsCardBridge {

        /**
         * Expects JSON like {"type":"Prescription","id":"A1"}, which opens the prescription detail
         * with outpatientNo "A1". An empty id or an unknown type does nothing, and malformed JSON
         * is only logged.
         */
        @JavascriptInterface
        public void chatClickCard(String message) {
            TraceLog.debug("点击卡片："+message);
            try {
                JSONObject jsonObject = new JSONObject(message);
                String type = jsonObject.optString("type");
                String id = jsonObject.optString("id");//电子病历ID、处方ID
                if(TextUtils.isEmpty(id)){
                    return;
                }
                TraceLog.debug("ID:"+id);
                TraceLog.debug("type:"+type);
                //详情统一使用HospitalPublicWebView展示
                if("MedicalNote".equals(type)){//跳转电子病历详情
                    TraceLog.debug("-------跳转电子病历详情");
                    Intent intent = new Intent(PreviewWebView.this,HospitalPublicWebView.class);
                    intent.putExtra("title","电子病历");
                    intent.putExtra("wearUserId",wearUserId);
                    intent.putExtra("medicalNoteId",id);
                    startActivity(intent);
                } else if ("Prescription".equals(type)) {//跳转处方单详情
                    TraceLog.debug("-------跳转处方单详情");
                    Intent intent = new Intent(PreviewWebView.this,HospitalPublicWebView.class);
                    intent.putExtra("wearUserId",wearUserId);
                    intent.putExtra("outpatientNo",id);
                    intent.putExtra("title","处方详情");
                    startActivity(intent);
                } else if ("InquiryRecord".equals(type)) {//回到问诊详情页面
                    TraceLog.debug("-------回到问诊详情页面");
                    // Closes this screen and returns to the one that opened it.
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
