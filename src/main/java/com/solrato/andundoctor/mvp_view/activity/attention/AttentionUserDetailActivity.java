/*
 * Shows a doctor-facing detail page for one monitored user. The activity reads the user and doctor
 * ids from its launch intent, asks AttentionDetailPresenter for the user's details, and on a 200
 * reply copies dozens of page addresses and flags into fields, then builds the analysis address
 * and loads it into an embedded WebView. Script in that page calls back through the JsBridge
 * object registered as Android, passing a numeric type that picks one of the open* helpers; each
 * helper builds a query string from the stored fields and starts another screen. A rescue panel,
 * driven by the intent's rescueType and the presenter's rescue callbacks, lets the doctor join,
 * end or interrupt a rescue, and RescuePromptDialog answers come back through onDialogResult. A
 * broadcast with a fixed action closes the page, and onResume refreshes the web content and the
 * message dot from shared preferences.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.ElectronicArchivesActivity;
import com.solrato.andundoctor.mvp_view.activity.inquiry.InquiryUserHistoryActivity;
import com.solrato.andundoctor.mvp_view.activity.inquiry.InquiryUserHistoryAndunActivity;
import com.solrato.andundoctor.mvp_view.activity.inquiry.MakeMealsActivity;
import com.solrato.andundoctor.mvp_view.activity.inquiry.PrescriptionDietActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.MyUserHelpWebView;
import com.solrato.andundoctor.mvp_view.activity.publics.NewJSInterfaceWebView;
import com.solrato.andundoctor.mvp_view.activity.publics.UserHelpWebView;
import com.solrato.andundoctor.mvp_view.activity.rescue.RescueDisposalActivity;

import app.attention.callback.AttentionDetailListener;

import attention.presenter.AttentionDetailPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dialog.callback.DialogCallback2;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.AttentionDetailCallbackBean;
import solrato.mvp_entitybean.attention.RenewalofRescue;
import solrato.utilpackage.BroadcastUtil;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.RescuePromptDialog;

/**
 * 用户详情页面---H5
 */

public class AttentionUserDetailActivity extends BaseActivity implements View.OnClickListener, AttentionDetailListener, DialogCallback2 {
    /**
     * Hosts the user-detail page. Its back history is used up by onKeyDown before the activity
     * itself handles the back key.
     */
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Filled by bindHealthData from the detail reply. The monitoring helpers put it in their query
     * strings, while several other helpers send userId under the same wearUserId key.
     */
    private String wearUserId; //反参--H5网页显示：手表id
    private String nickNameId;//反参---H5网页显示：昵称id
    private String nickName;//昵称
    private String username;//真实姓名
    /**
     * Taken from the launch intent in init and sent with every presenter request and most outgoing
     * intents. It is null when the launching screen did not supply the extra.
     */
    private String userId;//APP端userid
    private String bloodLipidsUrl;//血脂

    private String tumorUrl;//肿瘤风险
    private String tumorShareTitle;//肿瘤分享标题
    private String tumorShareInfo;//肿瘤分享内容
    private String tumorShareIcon;//肿瘤分享预览图
    private String diseaseTitle;//疾病危险标题
    private String diseaseUrl;//疾病危险
    private String diseaseShareTitle;//疾病分享标题
    private String diseaseShareInfo;//疾病分享内容
    private String diseaseShareIcon;//疾病分享预览图
    private String sleepingShareUrl;//睡眠助手
    private String aerobicShareUrl;//有氧监测
    private String uricAcidUrl;//尿酸
    private String uricAcidTitle;//尿酸标题
    private String uricAcidAnswerUrl;//尿酸分析
    private String uricAcidAnswerTitle;//尿酸分析标题

    private String organSleepingAnswerUrl;//器官睡眠分析
    private String senseSleepingAnswerUrl;//感觉睡眠分析
    private String psychologicalAnswerUrl;//心理压力分析
    private String bloodLipidsAnswerUrl;//血脂分析

    private String vascularStateUrl;//血管硬化
    private String vascularStateTitle;//血管硬化标题
    private String vascularAnswerUrl;//硬化问答
    private String vascularAnswerTitle;//硬化问答标题

    private String stressViewUrl;//心理压力洞察
    private String stressViewTitle;//心理压力洞察标题
    private String emotionAnswerUrl;//情绪洞察
    private String emotionAnswerTitle;//情绪洞察
    private String mindfulnessAnswerUrl;//正念冥想
    private String mindfulnessAnswerTitle;//正念冥想
    private String pressureAnswerUrl;//压力释放
    private String pressureAnswerTitle;//压力释放
    private String psychologicalAnswerTitle;//心理压力分析


    private String sleepingShareTitle;
    private Toolbar toolbar;

    private TextView attentionButton;
    private String bloodLipidsTitle;//血脂标题
    private String bloodLipidsAnswerTitle;//血脂分析标题
    private String organSleepingAnswerTitle;
    private String senseSleepingAnswerTitle;
    private String sportAdviceTitle;//运动建议标题
    private String sportAdviceUrl;//运动建议
    private LinearLayout noNetLayout;//断网就展示这块的布局
    private TextView refreshText;//作为-------刷新网络
    private ImageView sosImage;//点击展示联系人列表的button
    private String tumorTitle;
    /**
     * Stored from the reply's cancer card. When it is 0, bindHealthData leaves the tumor title,
     * address and share fields untouched.
     */
    private int isTumour;//是否是肿瘤患者
    private String tumorEndTime;//结束时间
    //卡片
    private String aboutIllnessUrl;//“关于疾病”的H5交互地址
    /**
     * Rebuilt on every successful detail reply from the server's base address plus userId,
     * managerId and intent flags, then loaded as the WebView's first page.
     */
    private String analysisUrl;//加载的URL地址
    private AttentionDetailPresenter presenter;
    private LinearLayout heartInfarctionLayout;
    private RelativeLayout interruptRescueLayout;
    private TextView endRescueText;
    private RelativeLayout endRescueLayout;

    /**
     * Used with isPregnantVersion in openWomanMonitor to decide whether sign carries the female
     * status. The other page helpers test only isPregnantVersion.
     */
    private boolean isFemaleVersionCondition;//是否是标准版中的M5女性版

    private int isSugar;//是否开通血糖
    private int isBreathe; //是否开通呼吸
    private int pregnantState;//女性版状态
    private String ovulationUrl;//排卵监测地址
    private String liverKidneyUrl;//肝肾功能
    private String placeHealthUrl;//胎位检测
    private String pregnantReqPrefix;//怀孕/备孕后台返回的前缀地址
    private String pregnantReportPrefix;//孕妇版查看报告前缀
    /**
     * Cleared and refilled on each successful reply, so a refresh does not add entries on top of
     * an earlier reply's list. resolvePregnantUrls reads it right after the refill.
     */
    private List<AttentionDetailCallbackBean.DataBean.PregnantPageEnumBean> pregnantPageList = new ArrayList<>();//后台返回的孕妇版页面列表
    private boolean isPregnantVersion; //是否是孕妇版
    private String mainAccountAppUserId;//主账号AppUserId

    /**
     * Kept as a field rather than a local. A code that openWomanMonitor does not match reuses
     * whatever address the previous call chose, or null on the first call.
     */
    private String webUrl;
    private int managerId;//医生id
    private String currentDate;
    /**
     * Created once in init with this activity as its callback. Its answers arrive in
     * onDialogResult as a DialogType plus a result object.
     */
    private RescuePromptDialog promptDialog;//急救和中断急救询问弹框窗
    /**
     * When true and rescueType allows joining, loadWebPage sends the join request at once instead
     * of waiting for a tap on the rescue button.
     */
    private boolean isRescue; //是否要参与急救，true:从list列表点击参与急救去网络请求
    private int rescueType;//紧急救助状态
    /**
     * Set from the reply before loadWebPage runs, so the WebChromeClient sees the current value
     * when the page reaches 100 percent and decides whether to prompt for a rescue record.
     */
    private int rescueCheckResult; //判断是否需要去填写救助记录结果 1：需要填写
    private String rescueName; //紧急救助的疾病名称
    private String diseaseModel;//疾病状态
    /**
     * Compared with managerId in loadWebPage. Only when the two are equal does this doctor get the
     * end and interrupt buttons.
     */
    private int rescueManageId; // 紧急救助要用到的，医生的managerId，用来判断救助医生是否是当前登录医生
    private String interrogationMark; //病案号
    private String interrogationId;//问诊单号

    private String account;//账号，医助
    private String historyDataUrl;//历史数据地址

    private String temperatureShareUrl;//体温分享URL
    /**
     * Written by the JS bridge before each monitor jump that has a tab position. Only
     * openHealthDataAnalyze passes it on.
     */
    private int webTitlePosition;//默认为0，心率，
    private ImageView leaveMessageImage;//留言板图标
    private ImageView messageReadDot;//留言小红点
    /**
     * The starting value 3 matches none of the branches in onAttentionDetail, so the dot keeps its
     * layout state until a reply brings 0, 1 or 2.
     */
    private int hasNewMsg = 3; //用来判断是否有未读消息，2红点显示
    private DestroyReceiver receiver;
    private boolean attentionState;//关注按钮
    /**
     * Set just before the message board opens and cleared in onResume, so the unread-dot
     * preference is applied only on the return from that screen.
     */
    private boolean returnedFromMessage;//判断从留言页返回
    /**
     * Read from doctor preferences in init. A value of 1 selects the inquiry history screen that
     * includes internet consultations.
     */
    private int officeCert;//工作台+互联网状态配置信息

    /**
     * The order of calls matters. The title views must be looked up before initView sets their
     * text and listeners, and init starts the detail request whose callback uses views found in
     * initView. The status bar is styled last, after the toolbar has been looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_user_detail);
        initTitleViews();//初始化标题栏
        initView();
        init();
        registerDestroyReceiver();//注册关闭页面广播
        immersionBar.titleBar(toolbar).init();//状态栏设置
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();//修改activity里面的状态栏颜色
    }

    /**
     * 初始化控件
     */
    private void initView() {

        //标题栏
        toolbar = (Toolbar) findViewById(R.id.toolbar_attentionUserDetail);
        centerTitle.setText("用户详情");
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);

        //1、网络断开
        noNetLayout = findView(R.id.AttentionDetailNoNet_Lin);
        refreshText = findView(R.id.Refresh_text);
        refreshText.setOnClickListener(this);//作为-------刷新网络


        progressBar = findView(R.id.CycleReportActivity_pb_WebProgressBar);
        webView = findView(R.id.AttentionDetail_WebView);
        //急救图标
        sosImage = findView(R.id.AttentionDetail_SoS);
        sosImage.setOnClickListener(this);

        // Container for the rescue controls. loadWebPage sets its visibility from diseaseModel and
        // rescueType, and onRenewalOfRescue hides it after an interrupt or a finished rescue.
        heartInfarctionLayout = findViewById(R.id.rel_heart_infarction);
        interruptRescueLayout = findViewById(R.id.rel_interrupt_rescue);
        interruptRescueLayout.setOnClickListener(this);

        endRescueText = findViewById(R.id.tv_end_rescue);
        endRescueLayout = findViewById(R.id.rel_end_rescue);
        endRescueLayout.setOnClickListener(this);

        // Made visible only when the reply's attention state is true. A tap opens the user
        // settings screen with userId and managerId.
        attentionButton = findViewById(R.id.tv_attention_setting);
        attentionButton.setOnClickListener(this);
        leaveMessageImage = findViewById(R.id.rel_leaving_a_message);
        leaveMessageImage.setOnClickListener(this);

        messageReadDot = findViewById(R.id.iv_leaving_a_message_read);
    }

    /**
     * Reads preferences and launch extras into fields before the presenter exists, because the
     * request and its callback use userId, managerId, account and diseaseModel. A missing int
     * extra becomes 0, so if neither managerId nor rescueManageId is supplied, both are 0 and
     * compare equal later.
     */
    private void init() {

        officeCert = PreferenceUtil.getDoctorInt("officeCert");//工作台接口配置情况

        account = PreferenceUtil.getDoctorString("account");//医助账号


        interrogationMark = getIntent().getStringExtra("Interrogation_mark");//反参---病案单号
        interrogationId = getIntent().getStringExtra("Interrogation_id");//反参---问诊单号
        managerId = getIntent().getIntExtra("managerId", 0);//反参--医生managerID
        userId = getIntent().getStringExtra("userId");
        diseaseModel = getIntent().getStringExtra("modle");
        TraceLog.debug("疾病状态------------" + diseaseModel);
        rescueType = getIntent().getIntExtra("rescueType", 0);
        isRescue = getIntent().getBooleanExtra("isRescue", false);//true:从list列表点击参与急救去网络请求
        rescueManageId = getIntent().getIntExtra("rescueManageId", 0);

        // Created before the request is sent, so the progress callback that fires after the reply
        // can show a prompt.
        promptDialog = new RescuePromptDialog(this, this);


        presenter = new AttentionDetailPresenter(this, this);//初始化网络请求接口
        // The loading indicator stays up until onAttentionDetail calls dismissLoading, which it
        // does for both success and failure.
        showLoading();
        presenter.requestUserInfo(userId, managerId);
    }

    //加载内嵌的网络地址
    void loadWebPage(String url) {

        // Runs after every successful detail reply, including refreshes, so the clients and the JS
        // bridge are set again each time before loadUrl. JavaScript and DOM storage are enabled
        // because the page calls back into JsBridge.
        progressBar = findView(R.id.CycleReportActivity_pb_WebProgressBar);
        WebSettings webSettings = webView.getSettings();
        //设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);

        // Every override here only calls the base class, so loading, errors and navigation behave
        // as in a plain WebViewClient.
        webView.setWebViewClient(new WebViewClient() {
            //加载资源
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            //网页加载结束时调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            //在网页加载过程中调用
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            //加载错误的时候调用
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });


        // Progress below 100 only moves the bar. At 100 the bar hides, the SOS icon shows, and a
        // rescue-record prompt may open.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    sosImage.setVisibility(View.VISIBLE);
                    // Only a rescueCheckResult of 1 with a non-empty diseaseModel prompts. The
                    // name is picked by substring: a model such as 急性心梗 contains 心梗 and yields 心梗.
                    // If neither keyword matches, rescueName keeps its earlier value. Any later
                    // page load that reaches 100 checks again.
                    if (rescueCheckResult == 1 && !TextUtils.isEmpty(diseaseModel)) {//需要去填写救助记录
                        if (diseaseModel.contains("心梗")) {
                            rescueName = "心梗";
                        } else if (diseaseModel.contains("脑卒中")) {
                            rescueName = "脑卒中";
                        }
                        promptDialog.showRescue(DialogType.PROMPT_DIALOG, "您上次参与" + rescueName + "救助尚未填写处理结果，去填写", 2);
                    }

                } else {
                    progressBar.setProgress(newProgress);
                }
            }
        });

        // Exposes JsBridge to page script under the name Android. It is added before loadUrl so
        // the first page can call it.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        webView.loadUrl(url);

        // The rescue panel appears only when the launch intent carried a disease model, and
        // rescueType then picks the buttons. A value outside 0 to 5 leaves the container visible
        // with the buttons as the layout defines them.
        if (!TextUtils.isEmpty(diseaseModel)) {//---------急救操作
            heartInfarctionLayout.setVisibility(View.VISIBLE);
            if (rescueType == 1) {//紧急救助中
                TraceLog.debug("rescueManageId-------" + rescueManageId);
                TraceLog.debug("managerId-------" + managerId);
                // Only the doctor who owns the rescue can end or interrupt it. Other doctors see a
                // label reading 救助中 on a button that cannot be clicked.
                if (rescueManageId == managerId) {//判断救助医生是否是当前ManagerId
                    TraceLog.debug("救助医生");
                    endRescueLayout.setVisibility(View.VISIBLE);
                    interruptRescueLayout.setVisibility(View.VISIBLE);
                    endRescueText.setText("救助结束并反馈");
                    endRescueLayout.setClickable(true);
                } else {//不是
                    TraceLog.debug("非救助医生");
                    endRescueLayout.setVisibility(View.VISIBLE);
                    endRescueText.setText("救助中");
                    endRescueLayout.setClickable(false);
                    interruptRescueLayout.setVisibility(View.GONE);
                }
            } else if (rescueType == 2 || rescueType == 4) {//可参与救助
                endRescueLayout.setVisibility(View.VISIBLE);
                endRescueLayout.setClickable(true);//可点击
                endRescueText.setText("参与救助");
                interruptRescueLayout.setVisibility(View.GONE);
                // Opening from the list with isRescue set sends the join request right away. This
                // runs on every loadWebPage call, so a refresh sends the request again.
                if (isRescue) {//列表点击
                    TraceLog.debug("列表点击参与救助，网络请求------");
                    presenter.requestRescue(userId, managerId);
                }
            } else if (rescueType == 3 || rescueType == 5 || rescueType == 0) {//不展示急救布局
                heartInfarctionLayout.setVisibility(View.GONE);
            }
        } else {
            heartInfarctionLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the shared title bar views, which are inherited fields. initView depends on
     * centerTitle and leftIcon being set here first.
     */
    @Override
    public void initTitleViews() {
        titleBar = findViewById(R.id.IncludeTitle_rl_TitleBar);
        leftIcon = findViewById(R.id.IncludeTitle_iv_Left);
        leftTwoText = findViewById(R.id.IncludeTitle_tv_LeftTwo);
        centerTitle = findViewById(R.id.IncludeTitle_tv_CenterTitle);
    }

    /**
     * H5交互的类
     */
    class JsBridge {
        /**
         * Called from page script as Android.UserdetailsJsinteractive(type), on the WebView's own
         * thread rather than the main thread. Each type code opens one screen: 1 and 2 both open
         * heart rate, 13 and 37 both open the archives, and codes not listed do nothing. For
         * monitor codes that have a tab, webTitlePosition is set before the jump.
         */
        @JavascriptInterface
        public void UserdetailsJsinteractive(int type) {
            TraceLog.debug("H5回调数据-----------" + type);
            if (type == 1) {//心率
                webTitlePosition = 0;
                openWomanMonitor("hr");
            } else if (type == 2) {//跳转到心率详情页
                webTitlePosition = 0;
                TraceLog.debug("医生详情页面，点击了心率模块");
                openWomanMonitor("hr");
            } else if (type == 3) {//血压
                webTitlePosition = 1;
                openWomanMonitor("bp");
            } else if (type == 4) {//血氧
                webTitlePosition = 2;
                openWomanMonitor("bo");
            } else if (type == 5) {//血糖
                webTitlePosition = 3;
                TraceLog.debug("医生详情页面，点击了血糖模块");
                openWomanMonitor("bs");
            } else if (type == 40) {//呼吸
                webTitlePosition = 6;
                openWomanMonitor("bre");
            } else if (type == 6) {//跳转到肿瘤风险页
                openTumorRisk();
            } else if (type == 7) {//跳转到慢病管理页
                openChronicDisease();

            } else if (type == 11) {//-------------------------详情历史数据
                openHealthDayAnalysis();
            } else if (type == 12) {//--------------------跳转报告页
                openHealthReport();
            } else if (type == 13) {//----------跳转档案管理
                openArchives();
            } else if (type == 14) {// 跳转问诊历史
                openInquiryHistory();
            } else if (type == 21) {//跳转体温页面
                openWomanMonitor("temperature");
            } else if (type == 35) {//跳转孕妇版历史健康页面
                openPregnantHistory();
            } else if (type == 38) {//跳转孕妇版健康报告页面
                openPregnantReport();
            } else if (type == 37) {//跳转档案
                openArchives();
            } else if (type == 30) {//跳转胎心
                webTitlePosition = 4;
                openWomanMonitor("fetalHeartRate");
            } else if (type == 31) {//跳转到胎动
                webTitlePosition = 5;
                openWomanMonitor("fetalMovement");
            } else if (type == 32) {//跳转生理周期
                openWomanMonitor("physiological_cycle");
            } else if (type == 33) {//跳转肝肾功能
                openWomanMonitor("liver_and_kidney");
            } else if (type == 34) {//跳转胎位
                openWomanMonitor("fetal_position");
            } else if (type == 41) {//跳转血脂
                openWomanMonitor("bf");
            } else if (type == 42) {//跳转尿酸
                openWomanMonitor("ua");
            } else if (type == 43) {//跳转睡眠
                openSleep();
            } else if (type == 44) {//跳转运动
                openExercise();
            } else if (type == 45) {//跳转动脉硬化
                openWomanMonitor("as");
            } else if (type == 46) {//跳转PI指数
                openHealthPi(0);
            } else if (type == 47) {//跳转器官提醒
                openOrganRemind();
            } else if (type == 48) {//跳转心脑血管
                openHeartBrain();
            } else if (type == 50) {//跳转骨密度
                openBmd();
            } else if (type == 15) {//----------跳转开方饮食页
                openDiagnosisDiet();
            }

        }

        /**
         * 功能描述：关于疾病
         *
         * @param info
         */
        @JavascriptInterface
        public void illness(String info) {
            // The info argument is only logged. The page opened is aboutIllnessUrl from the last
            // successful reply, which is null before any reply has arrived.
            TraceLog.debug("H5交互----" + info);
            Intent intent = new Intent(AttentionUserDetailActivity.this, UserHelpWebView.class);
            intent.putExtra("title", "疾病一定是生病了么？");
            intent.putExtra("url", aboutIllnessUrl);
            startActivity(intent);
        }

        /**
         * 功能描述：跳转个性化预警页
         *
         * @param info
         */
        @JavascriptInterface
        public void personalityWarning(String info) {
            // The info argument is ignored. The warning screen gets managerId and the app-side
            // userId, sent under the key wearUserId.
            TraceLog.debug("H5交互---个性化预警");
            Intent intent = new Intent(AttentionUserDetailActivity.this, PerEarlyWarningActivity.class);
            intent.putExtra("managerId", managerId);
            intent.putExtra("wearUserId", userId);
            startActivity(intent);
        }

        /**
         * 功能描述：跳转运动建议
         *
         * @param json
         */
        @JavascriptInterface
        public void psychologyInformation(String json) {
            // Expects a JSON object with title and params. The address is sportAdviceUrl with
            // params appended as given: with params ?day=1 it becomes sportAdviceUrl followed by
            // ?day=1. The JSON title is only logged, while the screen title comes from the reply.
            // Malformed JSON prints a stack trace and opens nothing.
            TraceLog.debug("交互------运动建议");
            Intent intent = new Intent(AttentionUserDetailActivity.this, MyUserHelpWebView.class);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String title = jsonObject.optString("title");//获取标题
                String params = jsonObject.optString("params");//获取参数
                TraceLog.debug("标题" + title);
                TraceLog.debug("参数" + params);
                TraceLog.debug("后台返回：" + sportAdviceUrl);
                TraceLog.debug("后台返回：" + sportAdviceTitle);
                intent.putExtra("url", sportAdviceUrl + params);
                intent.putExtra("userTitle", sportAdviceTitle);

                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 功能描述：用户详情的网络请求反参
     *
     * @param userDetailCallbackBean
     */
    @Override
    public void onAttentionDetail(AttentionDetailCallbackBean userDetailCallbackBean) {
        // Both branches close the loading indicator first. Any code other than 200 switches to the
        // no-network layout and passes the code to handleLoginExpired. On success, getData() and
        // its nested beans are read without null checks, so the reply must contain them.
        dismissLoading();
        if (userDetailCallbackBean.getCode() != 200) {
            noNetLayout.setVisibility(View.VISIBLE);
            sosImage.setVisibility(View.GONE);
            showToast(userDetailCallbackBean.getMessage());
            handleLoginExpired(userDetailCallbackBean.getCode(), userDetailCallbackBean.getMessage());
        } else {
            // The prefixes are read before resolvePregnantUrls because every address it builds
            // starts with pregnantReqPrefix.
            pregnantReqPrefix = userDetailCallbackBean.getData().getPregnantReqPrefix();//怀孕/备孕后台返回的前缀地址
            pregnantReportPrefix = userDetailCallbackBean.getData().getPregnantReportPrefix();//孕妇版查看报告前缀

            TraceLog.debug("大小：" + userDetailCallbackBean.getData().getPregnantPageEnum().size());
            pregnantPageList.clear();
            pregnantPageList.addAll(userDetailCallbackBean.getData().getPregnantPageEnum());
            resolvePregnantUrls(pregnantPageList);

            // INVISIBLE rather than GONE keeps the button's space in the title bar.
            attentionState = userDetailCallbackBean.getData().isAttentionState();
            TraceLog.debug("-------关注状态---------" + attentionState);
            if (attentionState) {
                attentionButton.setVisibility(View.VISIBLE);
            } else {
                attentionButton.setVisibility(View.INVISIBLE);
            }

            // These flags decide between the pregnant and standard page addresses in the open*
            // helpers and are passed to the pregnant history screen.
            isPregnantVersion = userDetailCallbackBean.getData().isIspregnant();
            isSugar = userDetailCallbackBean.getData().getHealthVo().getIsSugar();//是否是血糖用户0/1

            pregnantState = userDetailCallbackBean.getData().getPregnantState();
            mainAccountAppUserId = userDetailCallbackBean.getData().getMainAccountAppUserId();//主账号AppUserId
            isFemaleVersionCondition = userDetailCallbackBean.getData().isFemaleVersionCondition();//是否是标准版中的M5女性版
            isBreathe = userDetailCallbackBean.getData().getWearService().getIsBreathe();//是否开通呼吸
            TraceLog.debug("是否开通呼吸：" + isBreathe);
            TraceLog.debug("是否是孕妇版*****************************" + isPregnantVersion);
            TraceLog.debug("是否有血糖*****************************" + isSugar);
            TraceLog.debug("孕妇版/M5中的女性版 状态*****************************" + pregnantState);
            TraceLog.debug("主帐户AppUserId***********************" + mainAccountAppUserId);
            TraceLog.debug("是否是标准版中的M5女性版*****************" + isFemaleVersionCondition);

            //获取历史数据地址
            historyDataUrl = userDetailCallbackBean.getData().getHistoryDataUrl();

            //历史数据开始时间
            String calendarStartTime = userDetailCallbackBean.getData().getHealthVo().getCalendarStartTime();
            TraceLog.debug("历史数据开始时间：" + calendarStartTime);
            // Saved to system preferences under historyDataStartTime instead of being kept in a
            // field.
            PreferenceUtil.putSystemString("historyDataStartTime", calendarStartTime);

            //获取H5“关于疾病”的url
            aboutIllnessUrl = userDetailCallbackBean.getData().getAboutIllness();
            //急救相关：判断是否需要去填写救助记录
            rescueCheckResult = userDetailCallbackBean.getData().getRescueCheckResult();
            TraceLog.debug("是否需要去填写救助记录-----" + rescueCheckResult);

            hasNewMsg = userDetailCallbackBean.getData().getHasNewMsg();//是否有未读消息-----------判断未读消息是否显示
            TraceLog.debug("是否显示-----------------------未读消息--------------" + hasNewMsg);
            noNetLayout.setVisibility(View.GONE);//--------无网络布局
            sosImage.setVisibility(View.VISIBLE);

            // A value of 1 or 0 hides the dot and 2 shows it. Any other value leaves the dot as it
            // was.
            if (hasNewMsg == 1) {//隐藏红点
                TraceLog.debug("----------------------------没有留言：红点消失");
                messageReadDot.setVisibility(View.GONE);
            } else if (hasNewMsg == 2) {//红点显示
                TraceLog.debug("红点显示了-----------------");
                messageReadDot.setVisibility(View.VISIBLE);
            } else if (hasNewMsg == 0) {//隐藏
                TraceLog.debug("-----------------------------------没有留言这里应该隐藏红点");
                messageReadDot.setVisibility(View.GONE);
            }


            // Fills the page-address fields that the JS bridge helpers read. It runs before the
            // WebView loads, so the fields are ready by the time the page calls back.
            bindHealthData(userDetailCallbackBean);//绑定各个健康数据

            //判断是否开通体温，若开通则赋值体温分享地址
            if (userDetailCallbackBean.getData().getHealthVo().getIsTemperature() == 1) {
                TraceLog.debug("已开通体温--------------------");
                temperatureShareUrl = userDetailCallbackBean.getData().getHealthVo().getTemperatureVo().getShareUrl();
            } else {
                TraceLog.debug("用户未开通体温------------------------");
            }

            //分析数据地址
            TraceLog.debug("后台返回地址：" + userDetailCallbackBean.getData().getAnalysisUrl());
            // Example: with base B, userId u1, managerId 7 and intent extras isOpen 1, isPoint 0,
            // role 2, the result is B?userId=u1&managerId=7&type=1&v=1&isOpen=1&isPoint=0&role=2.
            // For a pregnant user, &account= plus the account and &ispregnant=1 are appended.
            // Missing extras become 0.
            analysisUrl = userDetailCallbackBean.getData().getAnalysisUrl() + "?userId=" + userId + "&managerId=" + managerId + "&type=1&v=1";
            int isOpen = getIntent().getIntExtra("isOpen", 0);
            int isPoint = getIntent().getIntExtra("isPoint", 0);
            int role = getIntent().getIntExtra("role", 0);
            analysisUrl = analysisUrl + "&isOpen=" + isOpen + "&isPoint=" + isPoint + "&role=" + role;
            if (isPregnantVersion) {
                analysisUrl = analysisUrl + "&account=" + account + "&ispregnant=1";
            }
            TraceLog.debug("加载的用户详情地址++++" + analysisUrl);
            loadWebPage(analysisUrl);//---------------------首页URL
        }
    }

    /**
     * 功能描述：参与急救的网络请求反参
     *
     * @param attentionUserDetailUpdateBean
     */
    @Override
    public void onAttentionDetailUpdate(AttentionDetailCallbackBean attentionUserDetailUpdateBean) {
        // Handles the answer to the join request. On success the panel switches to the
        // rescuing-doctor state, the same one loadWebPage shows when the rescue already belongs to
        // this doctor. On failure only a toast appears and the join button stays as it was.
        if (attentionUserDetailUpdateBean.getCode() != 200) {
            dismissLoading();
            showToast(attentionUserDetailUpdateBean.getMessage());
        } else {
            dismissLoading();
            TraceLog.debug("请求参与急救成功");
            endRescueLayout.setVisibility(View.VISIBLE);
            interruptRescueLayout.setVisibility(View.VISIBLE);
            endRescueText.setText("救助结束并反馈");
            endRescueLayout.setClickable(true);
        }
    }

    /**
     * 功能描述：中断急救，主动结束急救
     *
     * @param renewalofRescue
     */
    @Override
    public void onRenewalOfRescue(RenewalofRescue renewalofRescue) {
        // Handles the answer to ending or interrupting a rescue. A data value of 2 hides the
        // rescue panel; 3 hides it and opens the disposal screen with managerId and userId. Any
        // other value leaves the screen unchanged.
        dismissLoading();
        if (renewalofRescue.getCode() != 200) {
            showToast(renewalofRescue.getMessage());
        } else {
            //data:2----成功中断急救--data:3---救助完成，去上传反馈
            if (renewalofRescue.getData() == 2) {//中断
                TraceLog.debug("中断救助成功");
                heartInfarctionLayout.setVisibility(View.GONE);
            } else if (renewalofRescue.getData() == 3) {//救助完成
                TraceLog.debug("救助结束，去上传相关文件");
                heartInfarctionLayout.setVisibility(View.GONE);
                Intent intent = new Intent(this, RescueDisposalActivity.class);
                intent.putExtra("managerId", managerId);
                intent.putExtra("mUserId", userId);
                startActivity(intent);
            }
        }
    }

    /**
     * @param type    对话框类型
     * @param message 对话框提示内容
     * @param mObject 返回的对象
     */
    @Override
    public void onDialogClick(DialogType type, String message, Object mObject) {
    }

    /**
     * Only PROMPT_DIALOG results are handled, and confirmTag is not read. The result object is
     * cast to String and compared with two fixed strings, so it must be a non-null String.
     * FillInTheRecord opens the disposal screen; Interruptionofrescue sends requestRescueDetail
     * with type 2 and no extra data.
     */
    @Override
    public void onDialogResult(DialogType type, boolean confirmTag, Object mObject) {
        if (type == DialogType.PROMPT_DIALOG) {
            String content = (String) mObject;
            if (content.equals("FillInTheRecord")) {//去填写救助反馈记录
                TraceLog.debug("去填写救助记录");
                Intent intent = new Intent(this, RescueDisposalActivity.class);
                intent.putExtra("managerId", managerId);
                intent.putExtra("mUserId", userId);
                startActivity(intent);
            } else if (content.equals("Interruptionofrescue")) {//中断急救
                TraceLog.debug("中断救助网络请求");
                presenter.requestRescueDetail(userId, managerId, 2, null, 0, null, null);//3：救助结束并反馈，  2：中断急救
            }

        }
    }

    /**
     * Dispatches by view id. The SOS and message cases break out early with a toast when the
     * network is down, so nothing is started offline.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // overridePendingTransition is called right after finish so the custom exit animation
            // applies to this close.
            case R.id.IncludeTitle_iv_Left://标题栏返回按钮
                finish();
                overridePendingTransition(R.anim.retain, R.anim.activity_close);
                break;
            case R.id.Refresh_text://-----------刷新网络
                showLoading();
                presenter.requestUserInfo(userId, managerId);
                break;
            case R.id.AttentionDetail_SoS: //******急救弹框*************呼叫联系人
                if (!NetworkUtil.isNetworkConnected(this)) {
                    showToast("当前网络不可用");
                    break;
                }
                Intent intent = new Intent(this, ContactsPhoneActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.rel_interrupt_rescue://中断急救
                promptDialog.showRescue(DialogType.PROMPT_DIALOG, "中断救助将导致此次救助服务结束，是否继续", 1);
                break;
            // The button's text doubles as its state. 救助结束并反馈 sends the end request with type 3,
            // and 参与救助 sends the join request. 救助中, set for other doctors, matches neither text,
            // and that button is also made unclickable.
            case R.id.rel_end_rescue://*********疾病弹框*********结束急救并反馈
                if ("救助结束并反馈".equals(endRescueText.getText())) {
                    TraceLog.debug("点击救助结束并反馈");
                    showLoading();
                    presenter.requestRescueDetail(userId, managerId, 3, null, 0, null, null);//"救助结束并反馈"
                } else if ("参与救助".equals(endRescueText.getText())) {
                    TraceLog.debug("点击参与救助");
                    showLoading();
                    presenter.requestRescue(userId, managerId);
                }
                break;
            case R.id.tv_attention_setting://******************点击设置按钮，跳转到设置页面
                Intent intent0 = new Intent(this, UserSettingActivity.class);
                intent0.putExtra("wearUserId", userId);
                intent0.putExtra("managerId", managerId);
                startActivity(intent0);
                break;
            case R.id.rel_leaving_a_message://点击跳转到留言板页面
                if (!NetworkUtil.isNetworkConnected(this)) {
                    showToast("当前网络不可用");
                    break;
                }
                // Set before the message board starts so that onResume updates the unread dot when
                // this page comes back.
                returnedFromMessage = true;
                Intent intent1 = new Intent(this, LordeRixActivity.class);
                intent1.putExtra("managerId", managerId);
                intent1.putExtra("mUserId", userId);
                startActivity(intent1);
                break;
        }

    }

    /**
     * Unregisters the receiver that onCreate registers through registerDestroyReceiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);//解除广播注册
    }

    /**
     * 功能描述：绑定用户详情的网络数据，详情页面里的模块
     *
     * @param userDetailCallbackBean
     */
    private void bindHealthData(AttentionDetailCallbackBean userDetailCallbackBean) {

        // Copies ids, names and each card's title and address from the reply into fields for the
        // page helpers. Nested beans are read without null checks, so the reply must contain
        // healthWearUser, healthVo, totalHealth and every card object used below.
        AttentionDetailCallbackBean.DataBean.HealthWearUserBean healthWearUserBean = userDetailCallbackBean.getData().getHealthWearUser();//健康
        AttentionDetailCallbackBean.DataBean.HealthVoBean mHealthVoBean = userDetailCallbackBean.getData().getHealthVo();//健康
        AttentionDetailCallbackBean.DataBean.TotalHealthBean mTotalHealthBean = userDetailCallbackBean.getData().getTotalHealth();//疾病，卡片相关

        wearUserId = healthWearUserBean.getWearUserId();//反参--获取手表id
        nickNameId = healthWearUserBean.getNickNameId();//反参--昵称id
        nickName = healthWearUserBean.getNickName();//用户昵称
        username = healthWearUserBean.getUsername();//用户真实姓名
        isSugar = mHealthVoBean.getIsSugar();//是否开通血糖


        //肿瘤风险评估
        isTumour = mTotalHealthBean.getCancerPro().getIsTumour();
        // Tumor fields are refreshed only when isTumour is not 0. Otherwise they keep values from
        // an earlier reply or stay null.
        if (mTotalHealthBean.getCancerPro().getIsTumour() == 0) {//肿瘤监测
            TraceLog.debug("未开通");
        } else {
            tumorTitle = mTotalHealthBean.getCancerPro().getTitle();
            TraceLog.debug("标题-----" + tumorTitle);
            tumorUrl = mTotalHealthBean.getCancerPro().getUrl();
            tumorShareTitle = mTotalHealthBean.getCancerPro().getShareTitle();//分享标题
            tumorShareInfo = mTotalHealthBean.getCancerPro().getShareInfo();//分享内容
            tumorShareIcon = mTotalHealthBean.getCancerPro().getShareIcon();//分享预览图
        }

        //疾病危险
        diseaseTitle = mTotalHealthBean.getDisease().getTitle();
        diseaseUrl = mTotalHealthBean.getDisease().getUrl();
        diseaseShareTitle = mTotalHealthBean.getDisease().getShareTitle();//分享标题
        diseaseShareInfo = mTotalHealthBean.getDisease().getShareInfo();//分享内容
        diseaseShareIcon = mTotalHealthBean.getDisease().getShareIcon();//分享预览图

        //尿酸
        uricAcidTitle = mTotalHealthBean.getUricAcid().getTitle();//标题
        uricAcidUrl = mTotalHealthBean.getUricAcid().getUrl();

        //血脂
        bloodLipidsTitle = mTotalHealthBean.getBloodLipids().getTitle();//标题
        bloodLipidsUrl = mTotalHealthBean.getBloodLipids().getUrl();

        //尿酸分析
        uricAcidAnswerUrl = mTotalHealthBean.getUricAcidAnswer().getUrl();
        uricAcidAnswerTitle = mTotalHealthBean.getUricAcidAnswer().getTitle();
        //血脂分析
        bloodLipidsAnswerUrl = mTotalHealthBean.getBloodLipidsAnswer().getUrl();
        bloodLipidsAnswerTitle = mTotalHealthBean.getBloodLipidsAnswer().getTitle();

        //睡眠助手
        sleepingShareUrl = mTotalHealthBean.getSleepingShare().getUrl();//睡眠助手
        sleepingShareTitle = mTotalHealthBean.getSleepingShare().getTitle();//睡眠助手标题

        //器官睡眠分析
        organSleepingAnswerUrl = mTotalHealthBean.getOrganSleepingAnswer().getUrl();
        organSleepingAnswerTitle = mTotalHealthBean.getOrganSleepingAnswer().getTitle();

        //感觉睡眠分析
        senseSleepingAnswerUrl = mTotalHealthBean.getSenseSleepingAnswer().getUrl();
        senseSleepingAnswerTitle = mTotalHealthBean.getSenseSleepingAnswer().getTitle();

        //运动分享地址
        aerobicShareUrl = mTotalHealthBean.getAerobicShare().getUrl();

        //血管硬化
        vascularAnswerUrl = mTotalHealthBean.getVascularAnswer().getUrl();
        vascularAnswerTitle = mTotalHealthBean.getVascularAnswer().getTitle();
        vascularStateUrl = mTotalHealthBean.getVascularState().getUrl();
        vascularStateTitle = mTotalHealthBean.getVascularState().getTitle();

        //心里压力洞察
        stressViewUrl = mTotalHealthBean.getStressView().getUrl();
        stressViewTitle = mTotalHealthBean.getStressView().getTitle();
        //情绪洞察
        emotionAnswerUrl = mTotalHealthBean.getEmotionAnswer().getUrl();
        emotionAnswerTitle = mTotalHealthBean.getEmotionAnswer().getTitle();
        //正念冥想
        mindfulnessAnswerUrl = mTotalHealthBean.getMindfulnessAnswer().getUrl();
        mindfulnessAnswerTitle = mTotalHealthBean.getMindfulnessAnswer().getTitle();
        //压力冥想
        pressureAnswerUrl = mTotalHealthBean.getPressureAnswer().getUrl();
        pressureAnswerTitle = mTotalHealthBean.getPressureAnswer().getTitle();
        //洞察分析
        psychologicalAnswerUrl = mTotalHealthBean.getPsychologicalAnswer().getUrl();
        psychologicalAnswerTitle = mTotalHealthBean.getPsychologicalAnswer().getTitle();
        //运动建议
        sportAdviceUrl = mTotalHealthBean.getSportAdviceMap().getUrl();
        sportAdviceTitle = mTotalHealthBean.getSportAdviceMap().getTitle();

    }

    /**
     * 注册关闭页面的广播
     */
    private void registerDestroyReceiver() {
        // Any broadcast whose action is destroyAttentionUserDetailActivity reaches
        // DestroyReceiver, which finishes this page. It is paired with the unregister call in
        // onDestroy.
        receiver = new DestroyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("destroyAttentionUserDetailActivity");
        BroadcastUtil.register(this, receiver, intentFilter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history. Only when there is no earlier page
        // does the activity handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 功能描述：跳转健康日分析页
     */
    private void openHealthDayAnalysis() {
        // Opened by JS type 11. It passes the stored history address and main account id, so it
        // relies on a successful detail reply having run first.
        Intent intent0 = new Intent(this, HealthMouthsDayAnalysisActivity.class);
        intent0.putExtra("userId", userId);
        intent0.putExtra("nickNameId", nickNameId);
        intent0.putExtra("nickName", nickName);
        intent0.putExtra("historyDataUrl", historyDataUrl);
        intent0.putExtra("HistoricalhealthAnalysis", true);
        intent0.putExtra("mainAccountAppUserId", mainAccountAppUserId);//主账号AppUserId
        startActivity(intent0);
    }

    /**
     * 功能描述：打开健康报告页
     */
    private void openHealthReport() {
        // Opened by JS type 12. Only userId and nickNameId are passed to the report screen.
        Intent intent0 = new Intent(this, HealthReportNewActivity.class);
        intent0.putExtra("userId", userId);
        intent0.putExtra("nickNameId", nickNameId);
        startActivity(intent0);
    }

    /**
     * 功能描述：进入档案
     */
    private void openArchives() {
        // Types 13 and 37 both end up here. The case numbers and managerId come from the launch
        // intent, while username and isPregnantVersion come from the detail reply.
        Intent intent = new Intent(this, ElectronicArchivesActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", username);
        intent.putExtra("Interrogation_mark", interrogationMark);//反参---病案单号
        intent.putExtra("Interrogation_id", interrogationId);//反参---问诊单号
        intent.putExtra("managerId", managerId);//反参--医生managerID
        intent.putExtra("isPregnantVersion", isPregnantVersion);
        startActivity(intent);
    }

    /**
     * 功能描述： 打开问诊历史
     */
    private void openInquiryHistory() {
        TraceLog.debug("交互-跳转到问诊历史页");


        // officeCert comes from doctor preferences read in init. Both screens receive userId under
        // the key wearUserId.
        if (officeCert == 1) {//展示含互联网的历史数据
            TraceLog.debug("展示示例+互联网，历史数据");
            Intent intent = new Intent(this, InquiryUserHistoryActivity.class);
            intent.putExtra("wearUserId", userId);
            startActivity(intent);

        } else {
            TraceLog.debug("仅展示示例历史数据");
            Intent intent = new Intent(this, InquiryUserHistoryAndunActivity.class);
            intent.putExtra("wearUserId", userId);
            startActivity(intent);
        }


    }

    /**
     * 功能描述：跳转开方饮食页
     */
    private void openDiagnosisDiet() {
        // The doctor's role tag picks the screen: 1 or 2 opens the prescription diet, 3 opens the
        // meal plan, and any other role opens nothing. diagnoseId and gender are copied from this
        // activity's launch intent into a bundle stored under the key bundle, together with
        // wearUserId from the reply.
        int role = PreferenceUtil.getDoctorInt("tag");//医生角色
        TraceLog.debug("医生角色：----------------->" + role);
        String diagnoseId = getIntent().getStringExtra("diagnoseId");//反参---跳转条件
        String gender = getIntent().getStringExtra("gender");
        if (role == 1 || role == 2) {
            Intent intent = new Intent(this, PrescriptionDietActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("wearUserId", wearUserId);
            bundle.putString("diagnoseId", diagnoseId);
            bundle.putString("gender", gender);//性别
            intent.putExtra("bundle", bundle);
            TraceLog.debug("开方跳转：药方：" + "wearUserId：" + wearUserId + ",diagnoseId" + diagnoseId + ",gender" + gender);
            startActivity(intent);

        } else if (role == 3) {
            Intent intent = new Intent(this, MakeMealsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("wearUserId", wearUserId);
            bundle.putString("diagnoseId", diagnoseId);
            bundle.putString("gender", gender);//性别
            intent.putExtra("bundle", bundle);
            TraceLog.debug("开方跳转：膳食：" + "wearUserId：" + wearUserId + ",diagnoseId" + diagnoseId + ",gender" + gender);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        // The web page reloads whenever refreshuserfragment is 1. This method does not reset that
        // flag.
        super.onResume();
        if (PreferenceUtil.getDoctorInt("refreshuserfragment") == 1) {
            webView.reload();
        }

        TraceLog.debug("用户详情页面可见-----------------" + PreferenceUtil.getSystemInt("leavingamessage_icon"));
        // leavingamessage_icon is set back to 0 each time the page resumes with it at 1.
        if (PreferenceUtil.getSystemInt("leavingamessage_icon") == 1) {
            PreferenceUtil.putSystemInt("leavingamessage_icon", 0);
        }

        TraceLog.debug("是否显示小红点----" + PreferenceUtil.getSystemBoolean("isUnread_message", false));
        // Only the return from the message board applies the unread preference. A missing
        // preference counts as false and hides the dot with INVISIBLE.
        if (returnedFromMessage) {//从留言页返回来
            returnedFromMessage = false;
            if (PreferenceUtil.getSystemBoolean("isUnread_message", false)) {
                messageReadDot.setVisibility(View.VISIBLE);
            } else {
                messageReadDot.setVisibility(View.INVISIBLE);
            }
        }

        if (webView.getVisibility() == View.VISIBLE) {//WebView可见
            TraceLog.debug("WebView可见-----------------");
        } else {
            TraceLog.debug("WebView不可见-----------------");
        }
        // Starts the analytics page record under the class's simple name. It is paired with the
        // end call in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }


    /**
     * 功能描述：关闭页面的广播类
     */
    private class DestroyReceiver extends BroadcastReceiver {
        /**
         * Switches on the action string, so the intent must carry an action. Only
         * destroyAttentionUserDetailActivity finishes the page; other actions are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "destroyAttentionUserDetailActivity":
                    TraceLog.debug("用户详情页面收到广播-------------------------------------------用户详情页面关闭");
                    finish();
                    break;
            }
        }
    }

    /**
     * @Description: 跳转孕妇版历史健康页面
     */
    private void openPregnantHistory() {
        // Opened by JS type 35. Unlike the standard history screen, it also sends managerId, the
        // 0/1 sugar flag and pregnantState.
        TraceLog.debug("跳转孕妇版历史健康页面");
        Intent intent0 = new Intent(this, HealthMouthsDayAnalysisPregnantActivity.class);
        intent0.putExtra("userId", userId);
        intent0.putExtra("managerId", managerId);//反参--医生managerID
        intent0.putExtra("nickNameId", nickNameId);
        intent0.putExtra("nickName", nickName);
        intent0.putExtra("historyDataUrl", historyDataUrl);
        intent0.putExtra("HistoricalhealthAnalysis", true);
        intent0.putExtra("isSugar", isSugar);//血糖状态.0/1
        intent0.putExtra("pregnantState", pregnantState);//女性版状态
        startActivity(intent0);
    }

    /**
     * @Description: 跳转孕妇版健康报告
     */
    private void openPregnantReport() {
        // Opened by JS type 38. It sends managerId in addition to the ids the standard report
        // screen gets.
        TraceLog.debug("跳转孕妇版健康报告页面");
        Intent intent0 = new Intent(this, HealthReportPreNewActivity.class);
        intent0.putExtra("userId", userId);
        intent0.putExtra("nickNameId", nickNameId);
        intent0.putExtra("managerId", managerId);
        startActivity(intent0);
    }


    /**
     * @param pregnantPageEnumBeans
     * @Description: 根据BizType值拼接不同的URL地址
     */
    private void resolvePregnantUrls(List<AttentionDetailCallbackBean.DataBean.PregnantPageEnumBean> pregnantPageEnumBeans) {
        // Each entry's bizType decides which address field it fills. Unknown types are skipped, a
        // repeated type overwrites the earlier one, and types absent from the list leave their
        // field unchanged. Example: prefix P, router /pos, account a and userId u give
        // P/pos?phoneNum=a&wearUserId=u&type=1&ispregnant=1&doctor=1 for pregnancyPlace.
        for (int i = 0; i < pregnantPageEnumBeans.size(); i++) {
            String bizType = pregnantPageEnumBeans.get(i).getBizType();
            String router = pregnantPageEnumBeans.get(i).getRouter();
            if ("pregnancyOvulate".equals(bizType)) {
                ovulationUrl = pregnantReqPrefix + router + "?phoneNum=" + account + "&wearUserId=" + userId + "&startTime=" + "" + "&type=1&ispregnant=1&doctor=1";
                TraceLog.debug("排卵监测地址：" + ovulationUrl);
            } else if ("pregnancyLiverKidney".equals(bizType)) {
                liverKidneyUrl = pregnantReqPrefix + router + "?phoneNum=" + account + "&wearUserId=" + userId + "&date=" + "" + "&type=1&ispregnant=1&doctor=1";
                TraceLog.debug("肝肾功能地址：" + liverKidneyUrl);
            } else if ("pregnancyPlace".equals(bizType)) {
                placeHealthUrl = pregnantReqPrefix + router + "?phoneNum=" + account + "&wearUserId=" + userId + "&type=1&ispregnant=1&doctor=1";
                TraceLog.debug("胎位监测地址：" + placeHealthUrl);
            }

        }

    }


    /**
     * @param code
     * @Description: 传递code区分不同的功能，根据是否是孕妇版跳转不同的地址
     */
    private void openWomanMonitor(String code) {
        // The code picks a page address. Most codes choose between the woman-monitoring and
        // health-monitoring paths by isPregnantVersion, while the fetal and liver codes always use
        // the woman path. timeType becomes 1 for physiological_cycle, as, bf and ua and stays 0
        // otherwise.
        String sign = "";
        int timeType = 0;//0:日；1：周
        Intent intent = new Intent(this, NewJSInterfaceWebView.class);
        switch (code) {
            case "fetalHeartRate"://胎心监测
                webUrl = "https://app.healthapp.example/woman-monitoring/fetalHeartRate";
                break;
            case "fetalMovement"://胎动监测
                webUrl = "https://app.healthapp.example/woman-monitoring/fetalMovement";
                break;
            case "physiological_cycle"://生理周期
                webUrl = isPregnantVersion ? "https://app.healthapp.example/woman-monitoring/physiologicalCycle" : "https://app.healthapp.example/health-monitoring/physiologicalCycle";
                timeType = 1;
                break;
            case "as"://动脉硬化
                webUrl = isPregnantVersion ? "https://app.healthapp.example/woman-monitoring/as" : "https://app.healthapp.example/health-monitoring/as";
                timeType = 1;
                break;
            case "bf"://血脂
                webUrl = isPregnantVersion ? "https://app.healthapp.example/woman-monitoring/bf" : "https://app.healthapp.example/health-monitoring/bf";
                timeType = 1;
                break;
            case "bo"://血氧
                webUrl = isPregnantVersion ? "https://app.healthapp.example/woman-monitoring/bo" : "https://app.healthapp.example/health-monitoring/bo";
                break;
            case "bp"://血压
                webUrl = isPregnantVersion ? "https://app.healthapp.example/woman-monitoring/bp" : "https://app.healthapp.example/health-monitoring/bp";
                break;
            case "bs"://血糖
                webUrl = isPregnantVersion ? "https://app.healthapp.example/woman-monitoring/bs" : "https://app.healthapp.example/health-monitoring/bs";
                break;
            case "hr"://心率
                webUrl = isPregnantVersion ? "https://app.healthapp.example/woman-monitoring/hr" : "https://app.healthapp.example/health-monitoring/hr";
                break;
            case "ua"://尿酸
                webUrl = isPregnantVersion ? "https://app.healthapp.example/woman-monitoring/ua" : "https://app.healthapp.example/health-monitoring/ua";
                timeType = 1;
                break;
            case "bre"://呼吸
                webUrl = isPregnantVersion ? "https://app.healthapp.example/woman-monitoring/bre" : "https://app.healthapp.example/health-monitoring/bre";
                break;
            case "temperature"://体温
                webUrl = isPregnantVersion ? "https://app.healthapp.example/woman-monitoring/temperature" : "https://app.healthapp.example/health-monitoring/temperature";
                break;
            case "liver_and_kidney"://肝肾功能
                webUrl = "https://app.healthapp.example/woman-monitoring/liverAndKidney";
                break;
            case "fetal_position"://胎位
                webUrl = "https://app.healthapp.example/woman-monitoring/fetalPosition";
                break;
        }

        // Example: a pregnant or female-version user with pregnantState 2 gets sign
        // 2&femaleStatus=2, so the address ends &sign=2&femaleStatus=2&timeType=0. A standard user
        // ends with &sign=1&timeType=0.
        sign = isPregnantVersion || isFemaleVersionCondition ? "2&femaleStatus=" + pregnantState : "1";//1,表示M5标准版，2：表示孕妇版
        // date is today formatted by DateUtils2.getDateFormat(), and appUserId is the phone value
        // stored in doctor preferences, not the monitored user's id.
        intent.putExtra("url", webUrl + "?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&username=" + username + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + sign + "&timeType=" + timeType);
        startActivity(intent);
    }

    /**
     * @Description: 跳转PI指数
     */
    private void openHealthPi(int navIndex) {
        // Opened by JS type 46 with navIndex 0, which is appended as given. Only isPregnantVersion
        // switches to sign 2 with femaleStatus.
        Intent intent = new Intent(this, NewJSInterfaceWebView.class);
        if (!isPregnantVersion) {//标准版
            intent.putExtra("url", "https://app.healthapp.example/health-management/pi?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 1 + "&timeType=" + 0 + "&navIndex=" + navIndex);//timeType给0就是日
        } else {//孕妇版
            intent.putExtra("url", "https://app.healthapp.example/health-management/pi?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 2 + "&timeType=" + 0 + "&navIndex=" + navIndex + "&femaleStatus=" + pregnantState);
        }
        startActivity(intent);
    }

    /**
     * @Description: 睡眠
     */
    private void openSleep() {
        // Uses the same query layout as openHealthPi without navIndex: sign 1 for standard users,
        // sign 2 plus femaleStatus for pregnant users, and timeType fixed at 0.
        Intent intent = new Intent(this, NewJSInterfaceWebView.class);
        if (!isPregnantVersion) {//标准版
            intent.putExtra("url", "https://app.healthapp.example/health-management/sleep?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 1 + "&timeType=" + 0);
        } else {//孕妇版
            intent.putExtra("url", "https://app.healthapp.example/health-management/sleep?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 2 + "&timeType=" + 0 + "&femaleStatus=" + pregnantState);
        }
        startActivity(intent);
    }

    /**
     * @Description: 运动
     */
    private void openExercise() {
        // Opened by JS type 44 and built the same way as openSleep, differing only in the page
        // path.
        Intent intent = new Intent(this, NewJSInterfaceWebView.class);
        if (!isPregnantVersion) {//标准版
            intent.putExtra("url", "https://app.healthapp.example/health-management/exercise?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 1 + "&timeType=" + 0);
        } else {//孕妇版
            intent.putExtra("url", "https://app.healthapp.example/health-management/exercise?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 2 + "&timeType=" + 0 + "&femaleStatus=" + pregnantState);
        }
        startActivity(intent);
    }

    /**
     * @Description: 打开器官提醒
     */
    private void openOrganRemind() {
        // Opened by JS type 47. Like the other report helpers, the date is taken at the moment of
        // the tap.
        Intent intent = new Intent(this, NewJSInterfaceWebView.class);
        if (!isPregnantVersion) {//标准版
            intent.putExtra("url", "https://app.healthapp.example/health-management/organRemind?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 1 + "&timeType=" + 0);
        } else {//孕妇版
            intent.putExtra("url", "https://app.healthapp.example/health-management/organRemind?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 2 + "&timeType=" + 0 + "&femaleStatus=" + pregnantState);
        }
        startActivity(intent);
    }

    /**
     * @Description: 打开器官报告页面
     */
    private void openOrganReport() {
        // Builds the organ report address with the same sign and femaleStatus rules as
        // openOrganRemind.
        Intent intent = new Intent(this, NewJSInterfaceWebView.class);
        if (!isPregnantVersion) {//标准版
            intent.putExtra("url", "https://app.healthapp.example/report/organ?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 1 + "&timeType=" + 0);
        } else {//孕妇版
            intent.putExtra("url", "https://app.healthapp.example/report/organ?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 2 + "&timeType=" + 0 + "&femaleStatus=" + pregnantState);
        }
        startActivity(intent);
    }

    /**
     * @Description: 打开心脑血管页面
     */
    private void openHeartBrain() {
        // Opened by JS type 48. The pregnant branch adds femaleStatus from the last reply's
        // pregnantState.
        Intent intent = new Intent(this, NewJSInterfaceWebView.class);
        if (!isPregnantVersion) {//标准版
            intent.putExtra("url", "https://app.healthapp.example/report/heart-brain?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 1 + "&timeType=" + 0);
        } else {//孕妇版
            intent.putExtra("url", "https://app.healthapp.example/report/heart-brain?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 2 + "&timeType=" + 0 + "&femaleStatus=" + pregnantState);
        }
        startActivity(intent);
    }

    /**
     * @Description: 打开慢病管理页面
     */
    private void openChronicDisease() {
        // Opened by JS type 7. It uses the same query layout as the other report helpers.
        Intent intent = new Intent(this, NewJSInterfaceWebView.class);
        if (!isPregnantVersion) {//标准版
            intent.putExtra("url", "https://app.healthapp.example/chronic-disease?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 1 + "&timeType=" + 0);
        } else {//孕妇版
            intent.putExtra("url", "https://app.healthapp.example/chronic-disease?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 2 + "&timeType=" + 0 + "&femaleStatus=" + pregnantState);
        }
        startActivity(intent);
    }

    /**
     * @Description: 打开骨密度页面
     */
    private void openBmd() {
        // Opened by JS type 50. The bone density page takes the standard monitoring query.
        Intent intent = new Intent(this, NewJSInterfaceWebView.class);
        if (!isPregnantVersion) {//标准版
            intent.putExtra("url", "https://app.healthapp.example/health-monitoring/bmd?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 1 + "&timeType=" + 0);
        } else {//孕妇版
            intent.putExtra("url", "https://app.healthapp.example/health-monitoring/bmd?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 2 + "&timeType=" + 0 + "&femaleStatus=" + pregnantState);
        }
        startActivity(intent);
    }

    /**
     * @Description: 肿瘤风险
     */
    private void openTumorRisk() {
        // Opened by JS type 6. Unlike the other report helpers, it sends sign 1 with no
        // femaleStatus whatever version the user has.
        TraceLog.debug("跳转肿瘤:appUserid:" + PreferenceUtil.getDoctorString("phone"));
        Intent intent = new Intent(this, NewJSInterfaceWebView.class);
        intent.putExtra("url", "https://app.healthapp.example/report/tumor-risk?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&date=" + DateUtils2.getDateFormat().format(new Date()) + "&appUserId=" + PreferenceUtil.getDoctorString("phone") + "&sign=" + 1 + "&timeType=" + 0);
        startActivity(intent);
    }

    /**
     * @Description: 肿瘤详情页
     */
    private void openTumor() {
        TraceLog.debug("跳转肿瘤");
        TraceLog.debug("-----------------***" + tumorTitle);
        // The end time is the current moment in yyyy-MM-dd HH:mm:ss. The address gets userId
        // rather than the reply's wearUserId. tumorUrl and tumorTitle are set only when isTumour
        // was not 0.
        tumorEndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Intent intent = new Intent(this, MyUserHelpWebView.class);
        intent.putExtra("url", tumorUrl + "?wearUserId=" + userId + "&endTime=" + tumorEndTime);
        intent.putExtra("userTitle", tumorTitle);
        intent.putExtra("type", 0);
        intent.putExtra("isshare", "noshare");
        intent.putExtra("showHistory", true);
        intent.putExtra("wearUserId", userId);
        intent.putExtra("nickNameId", nickNameId);
        startActivity(intent);
    }

    /**
     * @Description: 疾病危险
     */
    private void openDisease() {
        TraceLog.debug("跳转疾病");
        Intent intent = new Intent(this, MyUserHelpWebView.class);
        // endTime comes from DateUtils2's current date and format. The address carries the reply's
        // wearUserId, while the extra carries userId.
        String endTime = DateUtils2.formatDate(DateUtils2.getCurrentDate(), DateUtils2.getDateFormat());
        intent.putExtra("url", diseaseUrl + "?wearUserId=" + wearUserId + "&endTime=" + endTime + "&type=1");
        intent.putExtra("userTitle", diseaseTitle);
        intent.putExtra("type", 0);
        intent.putExtra("isshare", "noshare");
        intent.putExtra("wearUserId", userId);
        intent.putExtra("nickNameId", nickNameId);
        startActivity(intent);
    }

    /**
     * @Description: 血脂
     */
    private void openBloodLipids() {
        TraceLog.debug("跳转血脂");
        Intent intent = new Intent(this, MyUserHelpWebView.class);
        // Passes the analysis page under the BloodlipidsAnduricacid keys, which openUricAcid also
        // uses, so both helpers fill the same pair of extras.
        intent.putExtra("url", bloodLipidsUrl + "?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&phoneNum=" + account + "&type=1&doctor=1&sign=1");
        intent.putExtra("userTitle", bloodLipidsTitle);
        intent.putExtra("type", 0);
        intent.putExtra("isshare", "noshare");
        intent.putExtra("BloodlipidsAnduricacidUrl", bloodLipidsAnswerUrl);
        intent.putExtra("BloodlipidsAnduricacidTitle", bloodLipidsAnswerTitle);
        startActivity(intent);
    }

    /**
     * @Description: 尿酸
     */
    private void openUricAcid() {
        TraceLog.debug("跳转尿酸");
        Intent intent = new Intent(this, MyUserHelpWebView.class);
        // Same layout as openBloodLipids, with the uric acid page and its analysis page taken from
        // bindHealthData fields.
        intent.putExtra("url", uricAcidUrl + "?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&phoneNum=" + account + "&type=1&doctor=1&sign=1");
        intent.putExtra("userTitle", uricAcidTitle);
        intent.putExtra("type", 0);
        intent.putExtra("isshare", "noshare");
        intent.putExtra("BloodlipidsAnduricacidUrl", uricAcidAnswerUrl);
        intent.putExtra("BloodlipidsAnduricacidTitle", uricAcidAnswerTitle);
        startActivity(intent);
    }

    /**
     * @Description: 血管硬化
     */
    private void openVascularState() {
        TraceLog.debug("跳转血管硬化");
        Intent intent = new Intent(this, MyUserHelpWebView.class);
        // Passes the vascular question page as a separate pair of extras next to the main state
        // page.
        intent.putExtra("url", vascularStateUrl + "?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&phoneNum=" + account + "&type=1&doctor=1&sign=1");
        intent.putExtra("userTitle", vascularStateTitle);
        intent.putExtra("type", 0);
        intent.putExtra("isshare", "noshare");
        intent.putExtra("vascularAnswerUrl", vascularAnswerUrl);
        intent.putExtra("vascularAnswerTitle", vascularAnswerTitle);
        startActivity(intent);
    }

    /**
     * @Description: 心理压力洞察
     */
    private void openStressView() {
        TraceLog.debug("跳转心理压力洞察");
        Intent intent = new Intent(this, MyUserHelpWebView.class);
        // Carries four follow-up page address and title pairs as extras alongside the main stress
        // page. All of them are filled by bindHealthData.
        intent.putExtra("url", stressViewUrl + "?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&phoneNum=" + account + "&type=1&doctor=1&sign=1");
        intent.putExtra("userTitle", stressViewTitle);
        intent.putExtra("type", 0);
        intent.putExtra("isshare", "noshare");
        intent.putExtra("emotionAnswerUrl", emotionAnswerUrl);
        intent.putExtra("emotionAnswerTitle", emotionAnswerTitle);
        intent.putExtra("mindfulnessAnswerUrl", mindfulnessAnswerUrl);
        intent.putExtra("mindfulnessAnswerTitle", mindfulnessAnswerTitle);
        intent.putExtra("pressureAnswerUrl", pressureAnswerUrl);
        intent.putExtra("pressureAnswerTitle", pressureAnswerTitle);
        intent.putExtra("psychologicalAnswerUrl", psychologicalAnswerUrl);
        intent.putExtra("psychologicalAnswerTitle", psychologicalAnswerTitle);
        startActivity(intent);
    }

    /**
     * @Description: 器官睡眠
     */
    private void openSleepingShare() {
        TraceLog.debug("跳转器官睡眠");
        Intent intent = new Intent(this, MyUserHelpWebView.class);
        // Passes the organ and sense sleep analysis pages as two extra pairs with the main sleep
        // page.
        intent.putExtra("url", sleepingShareUrl + "?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&phoneNum=" + account + "&type=1&doctor=1&sign=1");
        intent.putExtra("userTitle", sleepingShareTitle);
        intent.putExtra("type", 0);
        intent.putExtra("isshare", "noshare");
        intent.putExtra("organSleepingAnswerUrl", organSleepingAnswerUrl);
        intent.putExtra("organSleepingAnswerTitle", organSleepingAnswerTitle);
        intent.putExtra("senseSleepingAnswerUrl", senseSleepingAnswerUrl);
        intent.putExtra("senseSleepingAnswerTitle", senseSleepingAnswerTitle);
        startActivity(intent);
    }

    /**
     * @Description: 体温数据，标题为“X月X日体温数据”
     */
    private void openTemperature() {
        // Turns the current timestamp into a month-day title by slicing characters 5 to 7 and 8 to
        // 10 and dropping a leading zero. For example, 03 and 07 become 3月7日, giving 3月7日体温数据,
        // while 12 and 25 stay as they are.
        currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String month = currentDate.substring(5, 7);
        String monthText = month.length() > 1 && month.substring(0, 1).equals("0") ? month.substring(1, month.length()) : month;
        String day = currentDate.substring(8, 10);
        currentDate = monthText + "月" + (day.length() > 1 && day.substring(0, 1).equals("0") ? day.substring(1, day.length()) : day) + "日";
        Intent intent = new Intent(this, MyUserHelpWebView.class);
        // temperatureShareUrl is set only by onAttentionDetail when temperature is enabled, so
        // here it may be null or left over from an earlier reply.
        intent.putExtra("url", temperatureShareUrl + "?wearUserId=" + userId);
        intent.putExtra("userTitle", currentDate + "体温数据");
        intent.putExtra("temperature", true);
        intent.putExtra("wearUserId", userId);
        intent.putExtra("type", 0);
        intent.putExtra("isshare", "noshare");
        startActivity(intent);
    }

    /**
     * @Description: 实时数据分析，标题为“X月X日实时数据”
     */
    private void openHealthDataAnalyze() {
        // Builds the same month-day title as openTemperature. It passes webTitlePosition, last set
        // by the JS bridge, so the opened tab matches the most recent monitor choice.
        currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String month = currentDate.substring(5, 7);
        String monthText = month.length() > 1 && month.substring(0, 1).equals("0") ? month.substring(1, month.length()) : month;
        String day = currentDate.substring(8, 10);
        currentDate = monthText + "月" + (day.length() > 1 && day.substring(0, 1).equals("0") ? day.substring(1, day.length()) : day) + "日";
        Intent intent = new Intent(this, HealthDataAnalyzeActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("nickNameId", nickNameId);
        intent.putExtra("title", currentDate + "实时数据");
        intent.putExtra("webTitlePosition", webTitlePosition);
        intent.putExtra("isSugar", isSugar);
        intent.putExtra("isBreathe", isBreathe);
        intent.putExtra("isPregnantVersion", isPregnantVersion);
        intent.putExtra("pregnantState", pregnantState);
        TraceLog.debug("webTitlePosition：" + webTitlePosition);
        startActivity(intent);
    }

    /**
     * @param code
     * @Description: 排卵、肝肾功能、胎位、运动页面
     */
    private void openOvulationWeb(int code) {
        // Codes 32, 33 and 34 open the addresses built by resolvePregnantUrls, which are null when
        // the reply's page list had no matching bizType. Code 44 builds the aerobic address from
        // bindHealthData fields. Any other code opens nothing.
        if (code == 32) {
            Intent intent = new Intent(this, OvulationMonitorWebActivity.class);
            intent.putExtra("title", "排卵预测");
            intent.putExtra("url", ovulationUrl);
            startActivity(intent);
        } else if (code == 33) {
            Intent intent = new Intent(this, OvulationMonitorWebActivity.class);
            intent.putExtra("title", "孕妇肝肾功能");
            intent.putExtra("url", liverKidneyUrl);
            startActivity(intent);
        } else if (code == 34) {
            Intent intent = new Intent(this, OvulationMonitorWebActivity.class);
            intent.putExtra("title", "胎位健康动态");
            intent.putExtra("url", placeHealthUrl);
            startActivity(intent);
        } else if (code == 44) {
            Intent intent = new Intent(this, OvulationMonitorWebActivity.class);
            intent.putExtra("title", "运动健康动态");
            intent.putExtra("url", aerobicShareUrl + "?wearUserId=" + wearUserId + "&nickNameId=" + nickNameId + "&phoneNum=" + account + "&type=1&doctor=1&sign=1");
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page record begun in onResume. Both calls use the same class name so
        // the record is matched.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
