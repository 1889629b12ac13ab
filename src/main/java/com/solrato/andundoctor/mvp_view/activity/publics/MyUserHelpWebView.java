/*
 * Shows a remote H5 page in a WebView under a title bar, with a share dialog and an optional
 * history icon, and turns JavaScript calls from the page into navigation to other screens.
 * onCreate runs initTitleViews, init, setupTitleBar, updateNetworkViews in that order: init reads
 * almost every setting from the launching Intent and builds the final url, setupTitleBar picks the
 * title from type, and updateNetworkViews loads the page and registers JsBridge under the name
 * "Android". onResume reads integer flags in PreferenceUtil that other screens write, and reloads
 * or finishes this screen depending on them. Sharing reuses the url that init built.
 */
package com.solrato.andundoctor.mvp_view.activity.publics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.ElectronicArchivesIdentifySuccessActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.HealthDataAnalyzeActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.HealthMouthsDayAnalysisActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.HealthReportNewActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.HealthDataTumourHistoryActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.TemperatureDataMouthsDayHistoryActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import dialog.callback.DialogCallback;
import dialog.callback.MissionCallback;

import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.ViewMarginUtil;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.ShareDialog;

/**
 * 类描述：用户帮助页面
 */

public class MyUserHelpWebView extends BaseActivity implements View.OnClickListener, MissionCallback, DialogCallback {


    private WebView webView;
    private String url;
    private LinearLayout noNetLayout;
    private ProgressBar progressBar;
    /**
     * Chooses the title in setupTitleBar: 0 uses userTitle, 1 and 2 use fixed text, 3 uses title,
     * and 4 uses userTitle plus "详情". Any other value leaves centerTitle unchanged.
     */
    private int type;                                       // 标题类型
    /**
     * init always overwrites this default with the "userTitle" extra, so the field becomes null
     * when the Intent lacks that extra.
     */
    private String userTitle = "用户帮助";                 //用户指南标题
    private String title;                                   //webView标题
    private String shareTitle;                  //分享标题
    private String shareInfo;                  //分享内容
    private String shareIcon;                  //分享图标地址
    /**
     * Also used for the uric acid question mark, so uricAcidNotes and bloodFatNotes open the same
     * page.
     */
    private String bloodLipidUrl;               // 血脂尿酸的问号交互
    private String bloodLipidTitle;
    private String organSleepUrl;               // 器官睡眠的问号交互
    private String organSleepTitle;
    private String senseSleepUrl;               // 意识睡眠的问号交互
    private String senseSleepTitle;
    private String vascularUrl;                 // 血管硬化的问号交互
    private String vascularTitle;
    private String emotionUrl;                  // 情绪洞察的问号交互
    private String emotionTitle;
    private String mindfulnessUrl;              // 正念训练的问号交互
    private String mindfulnessTitle;
    private String pressureUrl;                 // 压力洞察的问号交互
    private String pressureTitle;
    private String psychologicalUrl;            // 心理洞察的问号交互
    private String psychologicalTitle;
    private String userId;
    private String wearUserId;
    private ShareDialog shareDialog;            //分享弹框
    private Boolean enabledFlag = true;
    private Boolean disabledFlag = false;
    /**
     * Set from the "isRefreshShopingFragment" extra. The back arrow writes the shopping refresh
     * flag only when both this and refreshedFlag are true.
     */
    private Boolean isRefreshShopping = disabledFlag;           //刷新购物列表的标识
    private Boolean refreshedFlag = disabledFlag;           //是否刷新购物列表的flag
    /**
     * A value above 0 makes init add the electronic-archive query to url, and editReport passes it
     * on to the edit screen.
     */
    private int erecordSubject;                 //电子档案编辑
    private LinearLayout collectionLayout;              //收藏布局区域
    private LinearLayout commentLayout;                  //评论布局区域
    private LinearLayout fabulousLayout;                    //点赞布局区域
    private String collectId;           //收藏标识
    private String likeId;              //点赞标识
    private String aboutOrgan;          //器官状态问号
    private String aboutIllness;        //疾病问号
    private String diagnoseId;          //处方、食谱需要的参数

    private int total;
    private int collectState;       //收藏状态
    private String comment;
    private String currentTime;
    private ImageView collectionImage;           //收藏设置图片
    private ImageView fabulousImage;             //点赞设置图片
    private ImageView bottomCommentImage;        //底部评论设置图片
    private LinearLayout bottomCommentLayout;    //底部评论设置图片区域

    /**
     * Set from the "showHistory" extra. Together with isTemperature and isHistoricalAnalysis it
     * decides whether historyImage is shown and where a click on it goes.
     */
    private boolean showHistory;                                 //显示历史肿瘤图标
    private boolean isTemperature;                              //显示历史体温图标
    private String startTime;
    private String nickNameId;
    private boolean isHistoricalAnalysis;                  //历史健康解析控制添加图标
    /**
     * Read only when isHistoricalAnalysis is true, and only decides whether the history icon is
     * shown for that mode.
     */
    private boolean isHistoricalAnalysis1;                    //历史健康解析控制添加图标
    private String historyDataUrl;
    private String prescriptionHistoryUrl;              //处方历史
    private String shareFlag;                                   //是否分享标记
    private int informationId;                      //资讯id
    private String ftitle;
    private int cid;
    private String data;
    private int collectState2 = 2;

    /**
     * Set in onPregnancyStateClick from the page's position string, then forwarded to
     * HealthDataAnalyzeActivity.
     */
    private int webTitlePosition;                   //H5跳转实时数据需要的参数
    private int isSugar;                            //H5跳转实时数据需要的参数

    /**
     * Handles the back arrow, the share icon and the history icon. Views registered for other ids
     * fall through the switch without any action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                //点击返回箭头
                if (refreshedFlag && isRefreshShopping) {
                    // Written before leaving so the shopping list can see on its next read that it
                    // needs a refresh.
                    PreferenceUtil.putSystemInt("refreshShoppingFragment", 1);
                }
                onBackPressed();
                break;
            case R.id.HealthDetail_Share_Img:                                           //分享图标点击
                // Checks isShowing so a second tap while the dialog is open does not call show
                // again.
                if (shareDialog != null && !shareDialog.isShowing()) {
                    shareDialog.show();
                }
                break;
            case R.id.HealthData_History_Img:                                   //历史测量数据
                // All three history modes share one historyImage, so the order of these checks
                // decides which one wins: temperature first, then historical analysis, and tumour
                // history only when neither flag is set.
                if (isTemperature) {
                    Intent mhistoryIntent2 = new Intent(MyUserHelpWebView.this, TemperatureDataMouthsDayHistoryActivity.class);
                    mhistoryIntent2.putExtra("wearUserId", wearUserId);
                    startActivity(mhistoryIntent2);

                } else if (isHistoricalAnalysis) {
                    TraceLog.debug("-------------------------------历史健康解析");
                    Intent mHistoricalhealthAnalysisi = new Intent(MyUserHelpWebView.this, HealthMouthsDayAnalysisActivity.class);
                    // userId and wearUserId both come from the "wearUserId" extra, but wearUserId
                    // is assigned only inside init's showHistory, historical-analysis and
                    // temperature blocks.
                    mHistoricalhealthAnalysisi.putExtra("userId", userId);
                    mHistoricalhealthAnalysisi.putExtra("nickNameId", nickNameId);
                    // historyDataUrl is assigned in init only when isHistoricalAnalysis is true,
                    // which is exactly the case that reaches this branch.
                    mHistoricalhealthAnalysisi.putExtra("historyDataUrl", historyDataUrl);
                    mHistoricalhealthAnalysisi.putExtra("HistoricalhealthAnalysis", isHistoricalAnalysis);


                    TraceLog.debug("userId：" + wearUserId);
                    TraceLog.debug("nickNameId：" + nickNameId);

                    startActivity(mHistoricalhealthAnalysisi);


                } else {
                    TraceLog.debug("历史肿瘤");

                    Intent mhistoryIntent = new Intent(MyUserHelpWebView.this, HealthDataTumourHistoryActivity.class);
                    mhistoryIntent.putExtra("wearUserId", wearUserId);
                    mhistoryIntent.putExtra("nickNameId", nickNameId);
                    startActivity(mhistoryIntent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuserhelp_webview);

        // init uses the inherited historyImage, and setupTitleBar uses shareImage, leftIcon and
        // centerTitle, so initTitleViews is called ahead of both.
        initTitleViews();
        init();                                 //获取传递过来的数据
        // Must follow init, because it reads type, title, userTitle, shareFlag and comment, which
        // init fills.
        setupTitleBar();
        // Must come last, because it loads url, and init finishes assembling url before returning.
        updateNetworkViews();
        // Sets white status and navigation bars on the inherited immersionBar and lets the layout
        // adjust for the soft keyboard.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();


    }


    /**
     * Checks connectivity once, at creation. When offline, the no-network layout replaces the
     * WebView and the progress bar, and no page is loaded.
     */
    private void updateNetworkViews() {
        if (!isNetworkConnected()) {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);

            loadWebPage(url);
        }
    }

    /**
     * 孕妇版状态中孕期状态点击跳转
     * @param pos pos为-1则表示其他，跳转监测曲线，否则跳转实时数据
     */
    private void onPregnancyStateClick(String pos) {
        // pos must be non-null. "-1" opens a history chart for startTime, and any other value must
        // be an integer string, or parseInt throws NumberFormatException.
        if (pos.equals("-1")) {
            String created = startTime;
            // Requires startTime to be non-null and at least 8 characters long. Everything from
            // index 8 to the end is taken, so startTime must end with the day field for the title
            // to hold only the day.
            String showTime = created.substring(8, created.length());
            TraceLog.debug("后台时间" + created + "截取时间" + showTime);
            // Removes one leading zero, so "07" becomes "7" and "12" stays "12".
            if (showTime.length() > 1 && showTime.substring(0, 1).equals("0")) {
                showTime = showTime.substring(1, showTime.length());
            }
            // Characters 5 and 6 of a yyyy-MM-dd string hold the month, so "05" becomes "5" after
            // the zero is stripped below.
            String time = created.substring(5, 7);
            if (time.length() > 1 && time.substring(0, 1).equals("0")) {
                time = time.substring(1, time.length());
            }
            String date2 = time + "月" + showTime + "日监测曲线";

            TraceLog.debug("点击跳转标题------" + date2);
            String data2 = time + "月" + showTime + "日";

            // Parameters are joined as plain text with no encoding, so the values must not contain
            // '&' or '='.
            String url = historyDataUrl + "?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&startTime=" + startTime;
            TraceLog.debug("请求链接：" + url);
            // Opens another instance of this same activity. Type 3 makes setupTitleBar show date2,
            // "noshare" hides the share icon, and "data" lets the new instance replace "$" in its
            // share title with data2.
            Intent metrologyIntent = new Intent(MyUserHelpWebView.this, MyUserHelpWebView.class);
            metrologyIntent.putExtra("url", url);
            metrologyIntent.putExtra("title", date2);
            metrologyIntent.putExtra("type", 3);
            metrologyIntent.putExtra("isshare", "noshare");
            metrologyIntent.putExtra("data", data2);
            startActivity(metrologyIntent);
        } else {
            webTitlePosition = Integer.parseInt(pos);
            // Uses the current time rather than startTime, so the title always shows today's month
            // and day in the device's default time zone.
            String formatterTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            currentTime = formatterTime;

            String time = formatterTime.substring(5, 7);
            if (time.length() > 1 && time.substring(0, 1).equals("0")) {
                time = time.substring(1, time.length());
            }
            // Here the day is read with a fixed substring(8, 10), because this formatter always
            // writes exactly two day digits followed by the time.
            String showTime = formatterTime.substring(8, 10);
            if (showTime.length() > 1 && showTime.substring(0, 1).equals("0")) {
                showTime = showTime.substring(1, showTime.length());
            }

            // Read from this activity's Intent at click time rather than in init, and passed on
            // with a default of 0.
            isSugar = getIntent().getIntExtra("isSugar", 0);
            Intent regularIntent = new Intent(MyUserHelpWebView.this, HealthDataAnalyzeActivity.class);
            regularIntent.putExtra("userId", userId);
            regularIntent.putExtra("nickNameId", nickNameId);
            regularIntent.putExtra("title", time + "月" + showTime + "日实时数据");
            regularIntent.putExtra("webTitlePosition", webTitlePosition);
            regularIntent.putExtra("isSugar", isSugar);
            // The pregnancy extras are renamed on the way through: "pregnantVersion" becomes
            // "isPregnantVersion" and "pregnantStatus" becomes "pregnantState".
            regularIntent.putExtra("isPregnantVersion", getIntent().getBooleanExtra("pregnantVersion", false));
            regularIntent.putExtra("pregnantState", getIntent().getIntExtra("pregnantStatus", 0));
            TraceLog.debug("webTitlePosition：" + webTitlePosition);
            startActivity(regularIntent);

        }
    }

    /**
     * H5交互接口
     */
    class JsBridge {

        //意识睡眠问号交互
        @JavascriptInterface
        public void consciousnessSleepNotes(String data) {
            TraceLog.debug("意识睡眠问号交互" + data);
            Intent mConsciousnessSleepIntent = new Intent(MyUserHelpWebView.this, UserHelpWebView.class);
            mConsciousnessSleepIntent.putExtra("title", senseSleepTitle);
            mConsciousnessSleepIntent.putExtra("url", senseSleepUrl);
            startActivity(mConsciousnessSleepIntent);
        }

        //器官睡眠问号交互
        @JavascriptInterface
        public void sleep(String data) {
            TraceLog.debug("器官睡眠问号交互" + data);
            Intent mOrganSleepIntent = new Intent(MyUserHelpWebView.this, UserHelpWebView.class);
            mOrganSleepIntent.putExtra("title", organSleepTitle);
            mOrganSleepIntent.putExtra("url", organSleepUrl);
            startActivity(mOrganSleepIntent);
        }

        //血管硬化问号交互
        @JavascriptInterface
        public void angiosclerosisNotes(String data) {
            TraceLog.debug("血管硬化问号交互" + data);
            Intent mAngiosclerosisIntent = new Intent(MyUserHelpWebView.this, UserHelpWebView.class);
            mAngiosclerosisIntent.putExtra("title", vascularTitle);
            mAngiosclerosisIntent.putExtra("url", vascularUrl);
            startActivity(mAngiosclerosisIntent);
        }

        //心理压力洞察问号交互
        @JavascriptInterface
        public void psychologyAssessNote(String data) {
            // data picks the page: "1" emotion, "2" pressure, "3" psychological. Any other value
            // still starts UserHelpWebView, but with no title or url extras.
            TraceLog.debug("心理压力洞察交互" + data);
            Intent mPsychologyAssessNoteIntent = new Intent(MyUserHelpWebView.this, UserHelpWebView.class);

            if ("1".equals(data)) {
                mPsychologyAssessNoteIntent.putExtra("title", emotionTitle);
                mPsychologyAssessNoteIntent.putExtra("url", emotionUrl);
            } else if ("2".equals(data)) {
                mPsychologyAssessNoteIntent.putExtra("title", pressureTitle);
                mPsychologyAssessNoteIntent.putExtra("url", pressureUrl);
            } else if ("3".equals(data)) {
                mPsychologyAssessNoteIntent.putExtra("title", psychologicalTitle);
                mPsychologyAssessNoteIntent.putExtra("url", psychologicalUrl);
            }
            startActivity(mPsychologyAssessNoteIntent);
        }

        //正念训练问号交互
        @JavascriptInterface
        public void mindfulnessTrainingNote(String data) {
            TraceLog.debug("正念训练交互" + data);
            Intent mMindfulnessTrainingNoteIntent = new Intent(MyUserHelpWebView.this, UserHelpWebView.class);
            mMindfulnessTrainingNoteIntent.putExtra("title", mindfulnessTitle);
            mMindfulnessTrainingNoteIntent.putExtra("url", mindfulnessUrl);
            startActivity(mMindfulnessTrainingNoteIntent);
        }

        //血脂交互
        @JavascriptInterface
        public void bloodFatNotes(String data) {
            TraceLog.debug("血脂交互" + data);
            Intent mBloodFatNotesIntent = new Intent(MyUserHelpWebView.this, UserHelpWebView.class);
            mBloodFatNotesIntent.putExtra("title", bloodLipidTitle);
            mBloodFatNotesIntent.putExtra("url", bloodLipidUrl);
            startActivity(mBloodFatNotesIntent);
        }

        //尿酸交互
        @JavascriptInterface
        public void uricAcidNotes(String data) {
            TraceLog.debug("尿酸交互" + data);
            Intent mUricAcidNotesIntent = new Intent(MyUserHelpWebView.this, UserHelpWebView.class);
            mUricAcidNotesIntent.putExtra("title", bloodLipidTitle);
            mUricAcidNotesIntent.putExtra("url", bloodLipidUrl);
            startActivity(mUricAcidNotesIntent);
        }

        //电子档案编辑按钮点击
        @JavascriptInterface
        public void editReport(String reportId, String wearUserId2) {
            Intent mEditReportIntent = new Intent(MyUserHelpWebView.this, ElectronicArchivesIdentifySuccessActivity.class);
            mEditReportIntent.putExtra("reportId", reportId);
            // Uses the wearUserId passed in by the page, not the field, while erecordSubject and
            // cid come from this activity's Intent.
            mEditReportIntent.putExtra("wearUserId", wearUserId2);
            mEditReportIntent.putExtra("erecordSubject", erecordSubject);
            mEditReportIntent.putExtra("cid", cid);
            TraceLog.debug("用户点击了编辑按钮-----" + reportId);
            TraceLog.debug("用户点击了编辑按钮-----" + wearUserId2);
            TraceLog.debug("erecordSubject-----" + erecordSubject);
            TraceLog.debug("cid-----" + cid);

            startActivity(mEditReportIntent);
        }

        //疾病交互
        @JavascriptInterface
        public void illness(String data) {
            TraceLog.debug("疾病交互" + data);
            Intent mIllnesstIntent = new Intent(MyUserHelpWebView.this, UserHelpWebView.class);
            // The title is fixed text. Only the url, aboutIllness, comes from the Intent; the same
            // pairing applies in organTip with aboutOrgan.
            mIllnesstIntent.putExtra("title", "疾病一定是生病了么？");
            mIllnesstIntent.putExtra("url", aboutIllness);
            startActivity(mIllnesstIntent);
        }

        //器官状态解释交互
        @JavascriptInterface
        public void organTip(String data) {
            TraceLog.debug("器官交互" + data);
            Intent mOrganTipIntent = new Intent(MyUserHelpWebView.this, UserHelpWebView.class);
            mOrganTipIntent.putExtra("title", "器官状态解释");
            mOrganTipIntent.putExtra("url", aboutOrgan);
            startActivity(mOrganTipIntent);
        }

        /**
         * 孕期状态点击交互
         */
        @JavascriptInterface
        public void clickPregnancyDailyState(String pos) {
            TraceLog.debug("孕妇版分析依据点击交互：" + pos);
            onPregnancyStateClick(pos);
        }

        /**
         * 跳转历史页面
         */
        @JavascriptInterface
        public void goHistory(String date) {
            LogHelper.logVerbose("H5交互：" + date);
            // The date argument is only logged; the method always takes the history-chart path,
            // which depends on startTime and historyDataUrl from init.
            onPregnancyStateClick("-1");
        }

        /**
         * 跳转检测报告
         */
        @JavascriptInterface
        public void goReport(String date) {
            // context is inherited from BaseActivity; the report screen receives the userId and
            // nickNameId read in init.
            Intent intent = new Intent(context, HealthReportNewActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("nickNameId", nickNameId);
            startActivity(intent);
        }

        /**
         * 大处方点击交互
         */
        @JavascriptInterface
        public void prescript(String name) {
            // name is put into the query exactly as the page sends it, and it also becomes the
            // title and share title of the PublicWebView that opens. For example, a name "A" gives
            // prescriptionHistoryUrl + "?diagnoseId=" + diagnoseId + "&name=A".
            String newUrl = prescriptionHistoryUrl + "?diagnoseId=" + diagnoseId + "&name=" + name;
            Intent intent = new Intent(MyUserHelpWebView.this, PublicWebView.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", name);
            intent.putExtra("shareTitle", name);
            intent.putExtra("shareInfo", "您的好友向您分享了一副药方，赶快去看看吧。");
            // The share icon is re-read from this activity's Intent rather than taken from the
            // shareIcon field, so it is the raw extra. meal below builds its link the same way and
            // differs only in the share text.
            intent.putExtra("shareIcon", getIntent().getStringExtra("shareIcon"));
            startActivity(intent);
        }

        /**
         * 每日膳食点击交互
         */
        @JavascriptInterface
        public void meal(String name) {
            String newUrl = prescriptionHistoryUrl + "?diagnoseId=" + diagnoseId + "&name=" + name;
            Intent intent = new Intent(MyUserHelpWebView.this, PublicWebView.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", name);
            intent.putExtra("shareTitle", name);
            intent.putExtra("shareInfo", "您的好友向您分享了一份膳食建议，赶快去看看吧。");
            intent.putExtra("shareIcon", getIntent().getStringExtra("shareIcon"));
            startActivity(intent);
        }
    }

    /**
     * Called once, from updateNetworkViews. It sets up the WebView, attaches the progress callback
     * and the bridge, then starts the load; the bridge must be added before loadUrl so the page's
     * script can see it.
     */
    void loadWebPage(String rallyurl) {
        TraceLog.debug("加载的网络地址**" + rallyurl);

        //加载进度条
        progressBar = findView(R.id.CycleReportActivity_pb_WebProgressBar);
        // 启用JavaScript，不支持缩放
        WebSettings webSettings = webView.getSettings();
        // JsBridge only works with JavaScript enabled; zoom is turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // Because a WebViewClient is set, links the page follows load inside this WebView instead
        // of being handed to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // 设置WebChromeClient类
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {

                // At 100 the bar is hidden and never shown again, so later navigations inside the
                // page show no progress.
                if (newProgress == 100) {
                    // 网页加载完成
                    progressBar.setVisibility(View.GONE);

                } else {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Only defers to the superclass; the page's own title never replaces the title bar
                // text.
                super.onReceivedTitle(webView, title);
            }
        });
        // 注册H5交互接口
        webView.addJavascriptInterface(new MyUserHelpWebView.JsBridge(), "Android");
        webView.loadUrl(rallyurl);
    }

    /**
     * Looks up the views, then copies the Intent extras into fields, then builds url, the share
     * texts and the history-icon state. getStringExtra returns null for a missing key, so any
     * field read here can be null.
     */
    void init() {
        collectionImage = findViewById(R.id.iv_collection);
        fabulousImage = findViewById(R.id.iv_fabulous);
        collectionLayout = findViewById(R.id.ll_collection);
        collectionLayout.setOnClickListener(this);
        commentLayout = findViewById(R.id.ll_comment);
        commentLayout.setOnClickListener(this);
        fabulousLayout = findViewById(R.id.ll_fabulous);
        fabulousLayout.setOnClickListener(this);

        // Passes this activity as the callback, and onSharePlatformSelected is the override that
        // receives the platform the user picks.
        shareDialog = new ShareDialog(context, this);

        webView = findView(R.id.UserHelp_Webview);
        progressBar = findView(R.id.CycleReportActivity_pb_WebProgressBar);
        noNetLayout = findView(R.id.DeviceDetailNoNet_Lin);
        bottomCommentLayout = findViewById(R.id.ll_bottom_comment);
        bottomCommentImage = findViewById(R.id.iv_bottom_comment);


        bloodLipidUrl = getIntent().getStringExtra("BloodlipidsAnduricacidUrl");// 血脂尿酸的问号交互
        bloodLipidTitle = getIntent().getStringExtra("BloodlipidsAnduricacidTitle");
        organSleepUrl = getIntent().getStringExtra("organSleepingAnswerUrl");// 器官睡眠的问号交互
        organSleepTitle = getIntent().getStringExtra("organSleepingAnswerTitle");
        senseSleepUrl = getIntent().getStringExtra("senseSleepingAnswerUrl");// 意识睡眠的问号交互
        senseSleepTitle = getIntent().getStringExtra("senseSleepingAnswerTitle");
        vascularUrl = getIntent().getStringExtra("vascularAnswerUrl");// 血管硬化的问号交互
        vascularTitle = getIntent().getStringExtra("vascularAnswerTitle");
        emotionUrl = getIntent().getStringExtra("emotionAnswerUrl");// 情绪洞察的问号交互
        emotionTitle = getIntent().getStringExtra("emotionAnswerTitle");
        mindfulnessUrl = getIntent().getStringExtra("mindfulnessAnswerUrl");// 正念训练的问号交互
        mindfulnessTitle = getIntent().getStringExtra("mindfulnessAnswerTitle");
        pressureUrl = getIntent().getStringExtra("pressureAnswerUrl");// 压力洞察的问号交互
        pressureTitle = getIntent().getStringExtra("pressureAnswerTitle");
        psychologicalUrl = getIntent().getStringExtra("psychologicalAnswerUrl");// 心理洞察的问号交互
        psychologicalTitle = getIntent().getStringExtra("psychologicalAnswerTitle");

        // Read again in the same way further down; both reads give the same value.
        userId = getIntent().getStringExtra("wearUserId");
        erecordSubject = getIntent().getIntExtra("erecordSubject", 0);
        // The key is "mCurrentCid"; the value goes to the electronic-archive edit screen through
        // editReport.
        cid = getIntent().getIntExtra("mCurrentCid", 0);
        TraceLog.debug("电子档案参数1---" + userId + "参数2" + erecordSubject);


        isRefreshShopping = getIntent().getBooleanExtra("isRefreshShopingFragment", false);

        comment = getIntent().getStringExtra("comment");
        likeId = getIntent().getStringExtra("likeId");
        // Note the key spelling "colectId"; the sending screen must use the same spelling.
        collectId = getIntent().getStringExtra("colectId");
        // Defaults to 2 when the extra is absent.
        collectState = getIntent().getIntExtra("isCollect_int", 2);
        total = getIntent().getIntExtra("total", 0);
        aboutOrgan = getIntent().getStringExtra("AboutOrgan");  //器官状态
        aboutIllness = getIntent().getStringExtra("AboutIllness");  //疾病
        diagnoseId = getIntent().getStringExtra("diagnoseId");  //处方、食谱需要的参数
        prescriptionHistoryUrl = getIntent().getStringExtra("inquiryPrescriptionHistoryDetailUrl");

        TraceLog.debug("是否点赞-------------**" + likeId);
        TraceLog.debug("2-------------**" + collectId);
        TraceLog.debug("是否收藏-------------**" + collectState);


        shareFlag = getIntent().getStringExtra("isshare");
        informationId = getIntent().getIntExtra("id", 0);
        data = getIntent().getStringExtra("data");
        url = getIntent().getStringExtra("url");
        TraceLog.debug("原始" + url);
        // The url pieces are appended one after another in this order, each onto the result of the
        // previous step. "&type=1" assumes url already has a query string.
        if (!TextUtils.isEmpty(aboutOrgan) || !TextUtils.isEmpty(aboutIllness)) {
            url = url + "&type=1";
            TraceLog.debug("H5问号交互:" + url);
        }
        if (informationId > 0) {
            // For example, an informationId of 12 turns url "U" into
            // "U?informationId=12&phoneNum=" plus the stored phone value plus "&sign=1". An id of
            // 0, which is also the default, adds nothing.
            url = url + "?informationId=" + informationId + "&phoneNum=" + PreferenceUtil.getDoctorString("phone") + "&sign=1";
            TraceLog.debug("加载咨询网页地址" + url);
        }
        // Needs both a positive erecordSubject and a non-empty wearUserId extra; if either is
        // missing the url is left as it was.
        if (erecordSubject > 0 && !TextUtils.isEmpty(userId)) {
            url = url + "?wearUserId=" + userId + "&erecordSubject=" + erecordSubject + "&sign=1";
            TraceLog.debug("电子档案详情----地址---" + url);

        }


        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        userTitle = getIntent().getStringExtra("userTitle");//用户指南标题

        shareTitle = getIntent().getStringExtra("shareTitle");     //分享标题
        if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(data)) {
            // Every "$" is replaced, and only when both values are non-empty; for example,
            // shareTitle "$报告" with data "A" becomes "A报告".
            shareTitle = shareTitle.replace("$", data);
        }
        shareInfo = getIntent().getStringExtra("shareInfo");       //分享内容
        shareIcon = getIntent().getStringExtra("shareIcon");

        TraceLog.debug("shareTitle：" + shareTitle);
        TraceLog.debug("shareInfo：" + shareInfo);
        TraceLog.debug("shareIcon：" + shareIcon);


        isHistoricalAnalysis = getIntent().getBooleanExtra("HistoricalhealthAnalysis", false);
        isHistoricalAnalysis1 = getIntent().getBooleanExtra("HistoricalhealthAnalysis1", false);
        TraceLog.debug("是否可以查看历史健康解析：" + isHistoricalAnalysis);


        showHistory = getIntent().getBooleanExtra("showHistory", false);

        isTemperature = getIntent().getBooleanExtra("temperature", false);

        startTime = getIntent().getStringExtra("startTime");
        TraceLog.debug("-----------------------mstartTime" + startTime);
        userId = getIntent().getStringExtra("wearUserId");
        nickNameId = getIntent().getStringExtra("nickNameId");


        // The three blocks below all set up the same historyImage. When more than one flag is set,
        // the later block overrides the visibility and image of the earlier one.
        if (showHistory) {
            wearUserId = getIntent().getStringExtra("wearUserId");
            nickNameId = getIntent().getStringExtra("nickNameId");
            historyImage.setVisibility(View.VISIBLE);
            historyImage.setImageResource(R.mipmap.history);
            historyImage.setOnClickListener(this);
            TraceLog.debug("--------------显示历史肿瘤" + wearUserId);
            TraceLog.debug("--------------显示历史肿瘤" + nickNameId);
        }


        if (isHistoricalAnalysis) {
            wearUserId = getIntent().getStringExtra("wearUserId");
            nickNameId = getIntent().getStringExtra("nickNameId");
            historyDataUrl = getIntent().getStringExtra("historyDataUrl");
            TraceLog.debug("---显示历史健康解析----" + wearUserId);
            TraceLog.debug("---显示历史健康解析----" + nickNameId);
            TraceLog.debug("---显示历史健康解析----" + startTime);
            TraceLog.debug("---显示历史健康解析----" + historyDataUrl);
            if (isHistoricalAnalysis1) {
                historyImage.setVisibility(View.VISIBLE);
                // Sets the background rather than the image resource, unlike the other two modes,
                // so an image set by the showHistory block stays drawn on top.
                historyImage.setBackgroundResource(R.mipmap.myuser_historical_health);
                historyImage.setOnClickListener(this);
                // Adds a top margin of 40, as understood by ViewMarginUtil, only in this mode.
                ViewMarginUtil.setViewMargins(historyImage, 0, 40, 0, 0);
            }
        }


        if (isTemperature) {
            wearUserId = getIntent().getStringExtra("wearUserId");
            TraceLog.debug("--------" + wearUserId);
            historyImage.setVisibility(View.VISIBLE);
            historyImage.setImageResource(R.mipmap.history);
            historyImage.setOnClickListener(this);
        }
    }


    /**
     * Shows the share icon and the back arrow, then sets the title from type. Share stays visible
     * unless isshare is exactly "noshare".
     */
    void setupTitleBar() {

        shareImage.setVisibility(View.VISIBLE);
        shareImage.setOnClickListener(this);

        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);

        TraceLog.debug("类型+" + type);
        TraceLog.debug("标题1+" + userTitle);
        TraceLog.debug("标题2+" + title);
        if (type == 0) {
            centerTitle.setText(userTitle);
        } else if (type == 1) {
            centerTitle.setText("如何查找护心仪的设备号和校验码");
        } else if (type == 2) {
            centerTitle.setText("服务协议");
        } else if (type == 3) {
            centerTitle.setText(title);
        } else if (type == 4) {
            centerTitle.setText(userTitle + "详情");
        }
        TraceLog.debug("是否分享-----" + shareFlag);
        if (!TextUtils.isEmpty(shareFlag) && "noshare".equals(shareFlag)) {
            shareImage.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(comment)) {
            if ("comment".equals(comment)) {

            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume; both use the same pageTitle, so the analytics page
        // timing starts and stops under one name.
        TraceLog.debug("友盟统计标记停止：" + pageTitle);
        MobclickAgent.onPageEnd(pageTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A title containing both "月" and "日" is cut after the first "日", so "5月7日监测曲线" is counted
        // as "监测曲线" and all dated pages share one analytics name.
        String title = centerTitle.getText().toString();
        if (title.contains("月") && title.contains("日")) {
            int index = title.indexOf("日");
            title = title.substring(index + 1);
        }
        pageTitle = title;
        TraceLog.debug("友盟统计标记开始：" + pageTitle);
        MobclickAgent.onPageStart(pageTitle);


        // 标示符为1时重新加载页面
        if (PreferenceUtil.getSystemInt("refreshMyUserHelpWebView") == 1) {
            // Reset to 0 before reloading so the reload happens only once per flag that another
            // screen raises.
            PreferenceUtil.putSystemInt("refreshMyUserHelpWebView", 0);
            webView.reload();
        }

        // This flag is not cleared here, so every instance that resumes while it is 1 finishes.
        if (PreferenceUtil.getSystemInt("ElectronicArchivesIdentifySuccess") == 1) {
            TraceLog.debug("电子档案保存成功后   从详情页面   回到电子档案首页");
            MyUserHelpWebView.this.finish();
        }
        if (PreferenceUtil.getSystemInt("ElectronicArchivesIdentifySuccess") == 2) {
            // For value 2, the page reloads while LaboratoryFragmentCount is positive; when it is
            // zero or below, this screen closes instead.
            int LaboratoryFragmentCount = PreferenceUtil.getSystemInt("LaboratoryFragmentCount");

            TraceLog.debug("电子档案保存或者删除成功后   重新加载页面---" + LaboratoryFragmentCount);
            if (LaboratoryFragmentCount > 0) {
                webView.reload();
            } else {
                MyUserHelpWebView.this.finish();
            }
        }


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only logs; returning the superclass result keeps normal back handling. WebView history
        // is not used, so back leaves the screen rather than going back a page.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            TraceLog.debug("按下返回键-------------------dispatchKeyEvent");
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            TraceLog.debug("按下返回键-----------onKeyUp");
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onDialogCallback(DialogType type, String methodName, Object obj) {

    }

    @Override
    public void onDialogClick(DialogType type, String methodName, Object obj) {

    }

    /**
     * 底部弹框数据回调
     *
     * @param itemType 分享类型
     */
    @Override
    public void onSharePlatformSelected(ShareDialog.SharePlatformType itemType) {

        // Shares url exactly as init built it, with "&share=0" appended and nothing else.
        UMWeb web = new UMWeb(url + "&share=0");
        UMImage image = new UMImage(this, shareIcon);
        web.setThumb(image);  //缩略图
        web.setTitle(shareTitle);
        web.setDescription(shareInfo);//描述

        // Maps each dialog choice to a SHARE_MEDIA platform (SINA, WEIXIN, QQ, WEIXIN_CIRCLE). A
        // type not listed here shares nothing.
        if (itemType == ShareDialog.SharePlatformType.SINA) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .withMedia(web)
                    .share();

        } else if (itemType == ShareDialog.SharePlatformType.WE_CHAT_FRIEND) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .share();


        } else if (itemType == ShareDialog.SharePlatformType.QQ_FRIEND) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .share();

        } else if (itemType == ShareDialog.SharePlatformType.WE_CHAT_FRIEND_COTERIE) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .share();

        }

    }

    @Override
    public void onDialogResult(DialogType type, String methodName, Object obj) {

    }

}
