/*
 * Shows a wearer's health analysis as a web page. On creation it reads the wearer and display
 * options from the launching intent and asks HealthDataAnalyzePresenter to analyze today's data.
 * When the reply arrives it builds the detail URL and loads it into the WebView. The same reply
 * fills the share texts used by onSharePlatformSelected and the two help URLs read by JsBridge, so
 * both only hold useful values after a successful reply. A failed reply shows a retry layout whose
 * refresh text repeats the request, and the history button opens the monthly history screen for
 * the same wearer.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.UserHelpWebView;

import app.attention.callback.HealthDataAnalyzeListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import dialog.callback.MissionCallback;

import attention.presenter.HealthDataAnalyzePresenter;

import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.HealthDataAnalyzeCallBackBean;
import solrato.utilpackage.DateUtils2;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.ShareDialog;

/**
 * Acts as the click listener for its header buttons, the share dialog's callback and the
 * presenter's result listener, so all of those flows meet in this activity's fields.
 */
public class HealthDataAnalyzeActivity extends BaseActivity implements View.OnClickListener, MissionCallback, HealthDataAnalyzeListener {
    private ImageView backImg, historyImg, shareImg;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * healthUrl is built in onHealthDataAnalyzed and reused as the share link; the two blood URLs
     * are read by JsBridge when the page calls it.
     */
    private String userId, nickNameId, healthUrl, title, currentDate,bloodPressUrl,bloodSugarUrl;
    private boolean pregnantVersion;
    private ShareDialog shareDialog;
    private String shareInfo,shareIcon,shareTitle;
    /**
     * Copied from the launching intent in init, defaulting to 0; pregnantState 3 selects the
     * pregnant query variant, and webTitlePosition, sugar and breathe are passed straight into the
     * page URL.
     */
    private int pregnantState, webTitlePosition,sugar,breathe;
    private TextView titleView,refreshText;
    private LinearLayout noNetLayout;
    private HealthDataAnalyzePresenter presenter;
    /**
     * Captured once in initView when the screen opens, then appended to every shared link as the
     * startTime parameter.
     */
    private String startTime;//记录分享的开始时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthdateanalyze);
        // initView must run before init, because init writes the title into titleView and starts a
        // load whose reply touches the views found there.
        initView();
        init();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same class-name key, so the analytics page
        // span matches the time this screen is visible.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    void init() {
        // Missing int extras fall back to 0 and the flag to false; missing string extras leave
        // userId, nickNameId and title null, and those values are later concatenated into the page
        // URL as they are.
        pregnantState = getIntent().getIntExtra("pregnantState",0);
        pregnantVersion = getIntent().getBooleanExtra("isPregnantVersion",false);
        userId = getIntent().getStringExtra("userId");
        nickNameId = getIntent().getStringExtra("nickNameId");
        title = getIntent().getStringExtra("title");
        webTitlePosition = getIntent().getIntExtra("webTitlePosition", 0);
        sugar = getIntent().getIntExtra("isSugar",0);
        breathe = getIntent().getIntExtra("isBreathe",0);
        titleView.setText(title);
        shareDialog = new ShareDialog(context, this);
        // The presenter must exist before loadHealthData, which calls it straight away.
        presenter = new HealthDataAnalyzePresenter(this,this);
        loadHealthData();
    }

    /**
     * 初始化控件
     */
    void initView() {
        webView = (WebView) findView(R.id.HealthData_WebView);
        historyImg = (ImageView) findView(R.id.HealthData_History);
        historyImg.setOnClickListener(this);
        shareImg = (ImageView) findView(R.id.HealthData_Share_Img);
        shareImg.setOnClickListener(this);
        backImg = (ImageView) findView(R.id.Title_iv_Left);
        backImg.setOnClickListener(this);
        titleView = (TextView) findView(R.id.CentenTitle);
        noNetLayout = (LinearLayout) findView(R.id.DeviceDetailNoNet_Lin);
        refreshText = (TextView) findView(R.id.Refresh_text);
        refreshText.setOnClickListener(this);
        startTime = DateUtils2.getCurrentDateTimeString();
    }

    /**
     * 加载健康数据
     */
    private void loadHealthData() {
        // Each call, including every tap on the refresh text, recomputes today's date and sends a
        // new request; the loading indicator is closed in onHealthDataAnalyzed.
        showLoading();
        // The pattern pads month and day to two digits and uses the device's default time zone, so
        // the fifth of March gives "-03-05" after the four-digit year.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = format.format(new Date());
        TraceLog.debug("请求实时数据详情：userId：" + userId + "  data：" + currentDate);
        presenter.analyzeHealthData(userId, currentDate);
    }

    /**
     * No dialog click is acted on in this screen.
     */
    @Override
    public void onDialogClick(DialogType dialogType, String str, Object data) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Title_iv_Left://返回键
                onBackPressed();
                break;
            case R.id.HealthData_Share_Img://分享
                //弹出分享框
                if (shareDialog != null && !shareDialog.isShowing()) {
                    shareDialog.show();
                }
                break;
            case R.id.HealthData_History://历史
                // Only the wearer id and nickname id are forwarded; the history screen loads its
                // own monthly data from them.
                Intent intent = new Intent(this, HealthDataMouthsDayHistoryActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("nickNameId", nickNameId);
                startActivity(intent);
                break;
            // Retries the analysis request for today's date.
            case R.id.Refresh_text:
                loadHealthData();
                break;
        }
    }

    @Override
    public void onSharePlatformSelected(ShareDialog.SharePlatformType type) {
        UMWeb web;
        // healthUrl already carries a query string, so the extra parameters start with "&";
        // share=0 and the start time are added only to the shared copy, not to the page shown
        // here.
        web = new UMWeb(healthUrl+ "&share=0&startTime="+startTime);
        TraceLog.error("mShareIcon    "+shareIcon);
        web.setThumb(new UMImage(this, shareIcon));
        web.setTitle(shareTitle);//标题
        web.setDescription(shareInfo);//描述
        // Each of the four dialog choices maps to one platform; any other type builds the link but
        // shares nothing.
        if (type == ShareDialog.SharePlatformType.SINA) {//新浪微博
            new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withMedia(web).share();
        } else if (type == ShareDialog.SharePlatformType.WE_CHAT_FRIEND) {//微信好友
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
        } else if (type == ShareDialog.SharePlatformType.QQ_FRIEND) {// QQ好友
            new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web).share();
        } else if (type == ShareDialog.SharePlatformType.WE_CHAT_FRIEND_COTERIE) {//微信朋友圈
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
        }
    }

    void loadWebPage(String url) {
        // The progress bar is looked up here rather than in initView, so it is only bound once a
        // page load begins.
        progressBar = (ProgressBar) findView(R.id.CycleReportActivity_pb_WebProgressBar);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to call the JsBridge methods registered below.
        settings.setJavaScriptEnabled(true);// 支持JavaScript
        settings.setSupportZoom(false);// 是否可以缩放，默认true
        settings.setDomStorageEnabled(true);// 启用DOM存储
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {// newProgress最大是100
                // 加载完毕隐藏加载控件
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }
        });
        LogHelper.logErrorPair("网页地址", url + "");
        // Registered under the name Android before the load starts, so page scripts can call
        // Android.bloodpress(...) and Android.bloodsugar(...); only methods marked
        // @JavascriptInterface are reachable.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        webView.loadUrl(url);
    }

    @Override
    public void onHealthDataAnalyzed(HealthDataAnalyzeCallBackBean callBackBean) {
        // The loader started in loadHealthData is closed on both success and failure.
        dismissLoading();
        // Only code 200 counts as success; any other code shows the server message, reveals the
        // no-network layout and lets the base class react to an expired login.
        if (callBackBean.getCode() == 200) {
            noNetLayout.setVisibility(View.GONE);
            // Kept for JsBridge, which opens these URLs when the page asks for blood-pressure or
            // blood-sugar help.
            bloodPressUrl = callBackBean.getData().getAboutBloodPress();
            bloodSugarUrl = callBackBean.getData().getAboutBloodSugar();
            TraceLog.debug("血压疑问：" + bloodPressUrl);
            TraceLog.debug("血糖疑问：" + bloodSugarUrl);
            // Pregnant builds read the pregnant detail URL and add ispregnant=1 only when
            // pregnantState is 3; other builds use the wearer bean's detail URL. For example, a
            // non-pregnant build with webTitlePosition 2, sugar 1 and breathe 0 yields
            // base?wearUserId=<id>&nickNameId=<id>&title=2&sugar=1&type=1&doctor=1&breathe=0.
            if (pregnantVersion) {//是否是妊娠版，不同url
                TraceLog.debug("---------孕妇版状态--------------" + pregnantState);
                if (pregnantState == 3) {//孕产版
                    healthUrl = callBackBean.getData().getHealthDetailUrlPregnant() + "?wearUserId=" + userId + "&nickNameId=" + nickNameId + "&title=" + webTitlePosition+"&sugar="+sugar+"&type=1&ispregnant=1&doctor=1&breathe="+breathe;
                } else {
                    healthUrl = callBackBean.getData().getHealthDetailUrlPregnant() + "?wearUserId=" + userId + "&nickNameId=" + nickNameId + "&title=" + webTitlePosition+"&sugar="+sugar+"&type=1&doctor=1&breathe="+breathe;
                }
            } else {
                healthUrl = callBackBean.getData().getHealthWearUserBean().getHealthDetailUrl() + "?wearUserId=" + userId + "&nickNameId=" + nickNameId + "&title=" + webTitlePosition+"&sugar="+sugar+"&type=1&doctor=1&breathe="+breathe;
            }
            TraceLog.debug("是否是孕妇版" + pregnantVersion + "加载地址***" + healthUrl);
            // The page load starts before the share fields below are set; those fields are only
            // read later, when the user shares.
            loadWebPage(healthUrl);
            shareInfo = callBackBean.getData().getHealthWearUserBean().getShareInfo();
            shareIcon = callBackBean.getData().getHealthWearUserBean().getShareIcon();
            shareTitle = callBackBean.getData().getHealthWearUserBean().getShareTitle();
        } else {
            showToast(callBackBean.getMsg());
            noNetLayout.setVisibility(View.VISIBLE);
            handleLoginExpired(callBackBean.getCode(), callBackBean.getMsg());
        }
    }
    /**
     * Exposed to page scripts as Android; WebView runs these methods on a background thread, and
     * they read the help URLs stored by the last successful reply.
     */
    class JsBridge{
        @JavascriptInterface//血压
        public void bloodpress(String str){
            // The string from the page is only logged; the target URL comes from bloodPressUrl.
            TraceLog.debug("h5交互----"+str);
            Intent intent = new Intent(HealthDataAnalyzeActivity.this,UserHelpWebView.class);
            intent.putExtra("title","血压疑问");
            intent.putExtra("url",bloodPressUrl);
            startActivity(intent);
        }
        @JavascriptInterface//血糖
        public void bloodsugar(String str){
            // Same flow as bloodpress, but opens the blood-sugar help URL under its own title.
            TraceLog.debug("h5交互----"+str);
            Intent intent = new Intent(HealthDataAnalyzeActivity.this,UserHelpWebView.class);
            intent.putExtra("title","血糖疑问");
            intent.putExtra("url",bloodSugarUrl);
            startActivity(intent);
        }
    }
}
