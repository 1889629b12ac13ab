/*
 * Shows a health report for the user given by the "wearUserId" extra inside a WebView. On create,
 * the intent's "type" extra decides the path: either HealthReportPresenter is asked for a weekly,
 * monthly or yearly report over a range ending today, or a URL from the extras is loaded directly.
 * The presenter answers through onHeartRateAnalysis, which stores the report's share title,
 * description, icon and URL, sets reportType to 3 and reruns init so that URL is loaded; failures
 * show a message or finish with a result. Those share fields feed the share dialog, and the page's
 * JavaScript calls back through JsBridge.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.NewJSInterfaceWebView;

import app.attention.callback.HeartRateListener;

import org.json.JSONException;
import org.json.JSONObject;

import attention.presenter.HealthReportPresenter;

import dialog.callback.MissionCallback;

import solrato.glide.GlideApp;
import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.HealthReportCallbackBean;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DateUtils2;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.LoadingDialog;
import solrato.view.dialog.ShareDialog;

/**
 * Description:健康分析
 */
public class HealthAnalysisActivity extends BaseActivity implements View.OnClickListener, MissionCallback, HeartRateListener {

    /**
     * Receives the image loaded from the page's "navigationBar" URL as its background, while
     * toolbar receives the "statusBar" image.
     */
    private RelativeLayout titleLayout;
    private Toolbar toolbar;

    private TextView titleText;
    private ImageView backButton, shareButton;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Read from the "type" extra: 0, 1 and 2 request a week, month or year report, 3 loads
     * shareUrl, and any other value loads the "url" extra.
     */
    private int reportType;
    private HealthReportPresenter reportPresenter;
    private LoadingDialog loadingDialog;
    private ShareDialog shareDialog;
    /**
     * Today's date from DateUtils2, used as the last day of every requested report range.
     */
    private String date;
    private String shareTitle;
    private String shareDescribe;
    private String shareIcon;
    private String shareUrl;
    /**
     * Kept so that init can read the same extras again when the report callback reruns it.
     */
    private Bundle extras;
    private Animation animation;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private String wearUserId;
    private String wearUserName;
    /**
     * Time in uptime milliseconds of the last accepted moxibustion call, shared by all JsBridge
     * calls for the 500 ms debounce.
     */
    private long lastClickTime2 = 0;

    /**
     * 初始化WebView
     */
    private void initWebView() {
        webView = (WebView) findView(R.id.HealthAnalysisActivity_wv_WebContainer);
        progressBar = (ProgressBar) findView(R.id.HealthAnalysisActivity_pb_WebProgressBar);
        // The page's JavaScript needs this, and the bridge added below only works with it enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        // 固定文字缩放比例
        webView.getSettings().setTextZoom(100);
        //设置进度条
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden rather than filled, so every new load must make it
                // visible again, as init does before loadUrl.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // Page scripts reach JsBridge as the global object "Android"; only methods marked
        // @JavascriptInterface are exposed.
        webView.addJavascriptInterface(new JsBridge(), "Android");
    }

    /**
     * 请求健康分析报告
     *
     * @param type type=1是健康周报；type=2是健康月报；type=3是健康年报
     */
    private void requestReport(int type) {
        // With no network only a toast is shown and the loading dialog is never opened, so the
        // page stays empty with no retry.
        if (!isNetworkConnected()) {
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }
        // Hidden again only in onHeartRateAnalysis, so the presenter is expected to answer every
        // request it receives.
        loadingDialog.show();
        if (type == 1) {
            TraceLog.debug("\u521b\u5efa\u5065\u5eb7\u5468\u62a5\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
            // Subtracting 6 days means the range from the start of that day to the end of today
            // covers seven calendar days, today included.
            String startTime = DateUtils2.addDays(date, -6);
            reportPresenter.requestHealthReport(wearUserId, DateUtils2.getDayStart(startTime), DateUtils2.getDayEnd(date), wearUserName);
            TraceLog.debug("参数一" + wearUserId + "参数二" + DateUtils2.getDayStart(startTime) + "参数三" + DateUtils2.getDayEnd(date) + "姓名" + wearUserName);
        } else if (type == 2) {
            TraceLog.debug("创建健康月报++++++++++++++++++++++++++++++++++");
            // The same pattern with 29 days back gives a 30-day range ending today.
            String startTime = DateUtils2.addDays(date, -29);
            reportPresenter.requestHealthReport(wearUserId, DateUtils2.getDayStart(startTime), DateUtils2.getDayEnd(date), wearUserName);
            TraceLog.debug("参数一" + wearUserId + "参数二" + DateUtils2.getDayStart(startTime) + "参数三" + DateUtils2.getDayEnd(date) + "姓名" + wearUserName);
        } else if (type == 3) {
            TraceLog.debug("创建健康年报++++++++++++++++++++++++++++++++++");
            // 364 days back gives a 365-day range ending today.
            String startTime = DateUtils2.addDays(date, -364);
            reportPresenter.requestHealthReport(wearUserId, DateUtils2.getDayStart(startTime), DateUtils2.getDayEnd(date), wearUserName);
            TraceLog.debug("参数一" + wearUserId + "参数二" + DateUtils2.getDayStart(startTime) + "参数三" + DateUtils2.getDayEnd(date) + "姓名" + wearUserName);
        }
    }


    /**
     * Needs initView and initWebView to have run first, since it uses titleText, progressBar,
     * webView and loadingDialog; it also runs again from onHeartRateAnalysis.
     */
    private void init() {
        wearUserId = extras.getString("wearUserId");
        wearUserName = extras.getString("wearUserName");
        LogHelper.logErrorPair("wearUserId", "wearUserId" + wearUserId);
        // Fetched on each run, so a rerun from the callback takes the current date again.
        date = DateUtils2.getTodayDate();
        // The activity itself is passed as the callback, so results come back in
        // onHeartRateAnalysis.
        reportPresenter = new HealthReportPresenter(context, this);

        // reportType values are shifted by one against requestReport types: 0 gives type 1, 1
        // gives 2, 2 gives 3.
        if (reportType == 0) {
            progressBar.setProgress(0);
            titleText.setText("健康周报");
            requestReport(1);
        } else if (reportType == 1) {
            progressBar.setProgress(0);
            titleText.setText("健康月报");
            requestReport(2);
        } else if (reportType == 2) {
            progressBar.setProgress(0);
            titleText.setText("健康年报");
            requestReport(3);
        } else if (reportType == 3) {
            LogHelper.logErrorPair("healthtest", "" + reportType);
            webView.stopLoading();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            webView.loadUrl(shareUrl);
        } else {
            titleText.setText(extras.getString("title"));
            shareTitle = extras.getString("shareTitle");
            shareDescribe = extras.getString("shareDescribe");
            shareIcon = extras.getString("icon");
            shareUrl = extras.getString("url");
            TraceLog.debug("赋值----------------" + shareUrl);
            webView.stopLoading();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            webView.loadUrl(shareUrl);
        }
        // Created on every run of init, so the share button only works once init has finished.
        shareDialog = new ShareDialog(context, this);
    }

    /**
     * 初始化控件id
     */
    private void initView() {
        titleLayout = findViewById(R.id.Title);
        toolbar = findViewById(R.id.toolbar_health_analysis);
        titleText = (TextView) findView(R.id.HealthAnalysisActivity_tv_Title);
        backButton = (ImageView) findView(R.id.HealthAnalysisActivity_iv_Back);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) findView(R.id.HealthAnalysisActivity_iv_Share);
        shareButton.setOnClickListener(this);
        // Created here, before init, because requestReport shows it straight away.
        loadingDialog = new LoadingDialog(this);
        noDataLayout = (LinearLayout) findView(R.id.No_Data_Lin);
        noDataText = (TextView) findView(R.id.tv_no_data_tex);
    }

    /**
     * 分享
     */
    @Override
    public void onSharePlatformSelected(ShareDialog.SharePlatformType platformType) {
        //创建分享对象
        UMWeb web = new UMWeb(shareUrl);
        //分享icon
        web.setThumb(new UMImage(HealthAnalysisActivity.this, shareIcon));
        //分享标题
        web.setTitle(shareTitle);
        //分享描述
        web.setDescription(shareDescribe);
        TraceLog.debug("分-------------------------------" + shareUrl + "&share=0");
        // The four supported platform types each map to one Umeng platform; any other type shares
        // nothing.
        if (platformType == ShareDialog.SharePlatformType.SINA) {
            new ShareAction(HealthAnalysisActivity.this).setPlatform(SHARE_MEDIA.SINA).withMedia(web).share();
        } else if (platformType == ShareDialog.SharePlatformType.WE_CHAT_FRIEND) {
            new ShareAction(HealthAnalysisActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
        } else if (platformType == ShareDialog.SharePlatformType.QQ_FRIEND) {
            new ShareAction(HealthAnalysisActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(web).share();
        } else if (platformType == ShareDialog.SharePlatformType.WE_CHAT_FRIEND_COTERIE) {
            new ShareAction(HealthAnalysisActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
        }
    }

    /**
     * 健康报告创建结果回调
     *
     * @param jsonHealthReport 返回参数
     */
    @Override
    public void onHeartRateAnalysis(int code, String msg, HealthReportCallbackBean.DataBean.HeartRateAnalysisObjBean jsonHealthReport) {
        // Hidden before checking the code so that every outcome, success or failure, closes the
        // dialog opened in requestReport.
        loadingDialog.hideLoading();
        if (code == 200) {
            shareTitle = jsonHealthReport.getTitle();
            shareDescribe = jsonHealthReport.getDescribe();
            shareIcon = jsonHealthReport.getIcon();
            shareUrl = jsonHealthReport.getUrl();
            // Switching to 3 makes the rerun of init skip requesting a report and load the
            // returned URL instead.
            reportType = 3;
            init();
        } else {
            // Called for every non-200 code before the specific cases below are handled.
            handleLoginExpired(code, msg);
            // For code 118 the caller gets RESULT_OK with extra "code" set to "118", and the
            // activity closes.
            if (code == 118) {
                Intent intent = new Intent();
                intent.putExtra("code", "118");
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Any other failure hides the page, the progress bar and the share button and
                // shows the server's message in the no-data area.
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                noDataText.setText(msg);
                TraceLog.debug("创建失败消息" + msg);
            }
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object clickData) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.HealthAnalysisActivity_iv_Back://返回按钮点击事件
                this.onBackPressed();
                break;
            case R.id.HealthAnalysisActivity_iv_Share://分享按钮点击事件
                // Opens the dialog only if it exists and is not already showing, so repeated taps
                // do not stack it.
                if (shareDialog != null && !shareDialog.isShowing()) {
                    shareDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_analysis);
        // Views must be found first, then the WebView set up, before init reads extras and uses
        // them.
        initView();
        initWebView();
        // Assumed non-null: reportType is read from it at once and init reads it again.
        extras = getIntent().getExtras();
        reportType = extras.getInt("type");
        init();

        // Adjusts the toolbar to sit below the status bar; immersionBar is provided by
        // BaseActivity.
        immersionBar.titleBar(toolbar).init();
        // Requests dark status bar text, with 0.2 as the alpha passed for the fallback case, and
        // keeps the layout adjusting for the keyboard.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView is torn down after the activity's
        // own teardown.
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    protected void onPause() {
        // Umeng page tracking is paired by the class name, ending here what onResume started.
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        // Starts the Umeng page record that onPause ends.
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * Methods here are called by page JavaScript, not on the UI thread, which is why view changes
     * are posted with runOnUiThread.
     */
    class JsBridge {
        /**
         * 艾灸方案
         */
        @android.webkit.JavascriptInterface
        public void moxibustion(String val) {

            // 防止重复点击
            long mNowTime = SystemClock.uptimeMillis();
            // Example: calls at 1000 and then 1300 differ by 300, which is no more than 500, so
            // the second is dropped; a call at 1600 passes because the dropped call left the
            // stored time at 1000.
            if (mNowTime - lastClickTime2 <= 500) {
                TraceLog.debug("交互操作------快速点击");
                return;
            }
            // Only accepted calls update the timestamp, so a run of rapid calls is measured
            // against the last one that went through.
            lastClickTime2 = mNowTime;

            TraceLog.debug("交互------艾灸方案" + "https://app.example/system/userWeb/index.html#/moxibustion?" + val);
            // val is appended unchanged after "?" in a fixed page address, and that page is opened
            // in NewJSInterfaceWebView.
            Intent intent = new Intent(context, NewJSInterfaceWebView.class);
            intent.putExtra("url", "https://app.example/system/userWeb/index.html#/moxibustion?" + val);
            startActivity(intent);
        }

        /**
         * 获取 web 端设置的背景图片
         */
        @android.webkit.JavascriptInterface
        public void setReportBgImage(String val) {
            TraceLog.debug("setReportBgImage：" + val);
            // An empty or null value is ignored, since there are no image URLs to read.
            if (TextUtils.isEmpty(val)) return;

            try {
                // Expects a JSON object with "statusBar" and "navigationBar" image URLs; malformed
                // JSON ends in the JSONException catch below, and nothing changes.
                JSONObject object = new JSONObject(val);
                String statusBar = object.optString("statusBar");
                String navigationBar = object.optString("navigationBar");
                TraceLog.debug("statusBar：" + statusBar);
                TraceLog.debug("statusBar：" + navigationBar);
                // Both URLs must be present, because optString gives an empty string for a missing
                // key; if either is missing, neither background is set.
                if (TextUtils.isEmpty(statusBar)) return;
                if (TextUtils.isEmpty(navigationBar)) return;

                try {
                    // The statusBar image becomes the toolbar background, cached on disk in both
                    // original and transformed form.
                    GlideApp.with(context)
                            .load(statusBar)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    TraceLog.debug("******设置toolbar背景图片");
                                    // The view change is posted to the UI thread so it happens
                                    // there no matter which thread delivers the image.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            toolbar.setBackground(resource);
                                        }
                                    });
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    TraceLog.debug("******设置toolbar背景图片，失败");

                                }

                                // Nothing is done when the load is cleared, so the background
                                // already set stays in place.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });

                    // The navigationBar image becomes the titleLayout background, loaded on its
                    // own so either image can fail without affecting the other.
                    GlideApp.with(context)
                            .load(navigationBar)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    TraceLog.debug("******设置标题背景图片");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            titleLayout.setBackground(resource);
                                        }
                                    });
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    TraceLog.debug("******设置标题背景图片，失败");

                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });


                } catch (Exception ex) {
                    // Only errors thrown while starting the loads end up here; failed downloads
                    // are reported through onLoadFailed.
                    TraceLog.debug("###加载网络图片报错：" + ex.getMessage());
                    ex.printStackTrace();
                }


            } catch (JSONException e) {
                // Bad JSON is only printed, so the page gets no sign that its request failed.
                e.printStackTrace();
            }
        }
    }

}
