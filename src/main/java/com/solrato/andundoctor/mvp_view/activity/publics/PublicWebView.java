/*
 * Shows a web page for medical staff in a WebView, or a no-network layout when offline, and lets
 * the page call native code through a JavaScript bridge. onCreate reads the Intent extras to build
 * the page URL and share data, sets up the title bar, then loads the page. From the page, the
 * bridge can open share dialogs, start child instances of this screen for recommended items, open
 * a user detail screen, or ask to cancel a task. pendingAction records which dialog is open, so
 * onDialogResult knows whether a confirm should send the cancel request; the result of that
 * request comes back through onMissionUpdated.
 */
package com.solrato.andundoctor.mvp_view.activity.publics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.solrato.andundoctor.mvp_view.activity.attention.AttentionUserDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.mission.presenter.MissionPresenter;

import mission.callback.MissionItemClickListener;

import dialog.callback.DialogCallback2;
import dialog.callback.MissionCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.dallato.MissionListCallbackBean;
import solrato.mvp_entitybean.dallato.MissionUpdateCallBackBean;
import solrato.view.dialog.ConfirmDialog3;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.ShareDialog;
import solrato.view.dialog.DoubtHistoryDialog;

/**
 * 描述:医护人员公共webview界面
 *
 */
public class PublicWebView extends BaseActivity implements View.OnClickListener, MissionCallback, DialogCallback2, MissionItemClickListener {

    private String shareTitle;
    private TextView refreshText;
    /**
     * Final page address: it starts as the url extra, is replaced by the invite URL when one is
     * present, and gets mission query parameters appended for mission detail pages.
     */
    private String url;
    private String title;
    private String inviteUrl;
    private String shareInfo;
    private String shareIcon;

    private ShareDialog shareDialog;//分享的窗口
    private ProgressBar progressBar;
    private WebView webView;
    private LinearLayout noNetLayout;

    private MissionPresenter missionPresenter;//任备presenter
    private String source;//来源
    private int managerId;//任备医生ID
    private String taskId;//任备ID
    private String hasQuestion;//是否有疑问
    private DoubtHistoryDialog doubtHistoryDialog;//疑问历史
    private MissionListCallbackBean.DataBean doubtHistory;//疑问历史
    private ConfirmDialog3 taskCancelDialog;//任务取消
    private String wearUserId;//用户id
    private String modle;//疾病
    private int rescueType;//救助状态
    private int rescueManageId;//救助医生ID

    /*当前执行的操作：0无，1显示疑问，2取消任务*/
    private int pendingAction = 0;
    /**
     * When non-empty, this address is shared instead of url.
     */
    private String inviteShareUrl;
    WeakActivityHandler weakHandler;

    /**
     * 描述:更新网络状态，如果有网络，显示WebView网页，如果无网络显示无网络界面
     */
    private void updateNetworkView() {
        // Offline: hides both the page and the progress bar and shows only the no-network layout.
        // Nothing is loaded, so tapping the refresh text is the way to retry.
        if (!isNetworkConnected()) {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            // Every connected call reloads the page from the start, including retries from the
            // refresh text.
            loadWebPage(url);
        }
    }

    /**
     * 描述:初始化标题
     */
    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setText(title);
        // The share icon is shown only when the title text is not 邀请医生 and both shareTitle and
        // shareInfo are non-empty. Pages opened from recommendNews without the share flags
        // therefore get no share icon.
        if (!"邀请医生".equals(centerTitle.getText()) && !TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareInfo)) {
            shareImage.setVisibility(View.VISIBLE);
            shareImage.setOnClickListener(this);
        }
    }

    /**
     * 描述:初始化界面
     */
    private void initView() {
        refreshText = (TextView) findViewById(R.id.Refresh_text);
        refreshText.setOnClickListener(PublicWebView.this);

        title = getIntent().getStringExtra("title");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareInfo = getIntent().getStringExtra("shareInfo");
        shareIcon = getIntent().getStringExtra("shareIcon");
        source = getIntent().getStringExtra("source");

        // The presenter reports back through this activity's MissionCallback methods; the cancel
        // request's result arrives in onMissionUpdated.
        missionPresenter = new MissionPresenter(this, this);
        managerId = getIntent().getIntExtra("managerId", 0);//任备医生ID
        taskId = getIntent().getStringExtra("id");//任备ID
        hasQuestion = getIntent().getStringExtra("hasQuestion");//是否有疑问
        wearUserId = getIntent().getStringExtra("wearUserId");//用户id
        modle = getIntent().getStringExtra("modle");//疾病描述
        rescueType = getIntent().getIntExtra("rescueType", 0);//救助状态
        rescueManageId = getIntent().getIntExtra("rescueManageId", 0);//救助医生ID
        // This is null when the extra is absent, and nativeOperation(1) then does nothing.
        doubtHistory = (MissionListCallbackBean.DataBean) getIntent().getSerializableExtra("doubtHistoryList");//疑问历史集合

        TraceLog.d("用户详情医生ID---------managerId---" + managerId);
        TraceLog.d("用户详情任备ID---------id---" + taskId);
        TraceLog.d("用户详情是否有历史疑问--hasQuestion---" + hasQuestion);
        TraceLog.d("用户详情---------------wearUserId---" + wearUserId);
        TraceLog.d("用户详情---疾病描述-----modle---" + modle);
        TraceLog.d("用户详情---救助状态-----rescueType---" + rescueType);
        TraceLog.d("用户详情---救助医生ID---rescueManageId---" + rescueManageId);


        TraceLog.d("shareTitle:" + shareTitle);
        TraceLog.d("shareInfo:" + shareInfo);
        TraceLog.d("shareInfo: " + shareIcon);
        // The dialog gets this activity as its callback, so the user's platform choice arrives in
        // onSharePlatformSelected.
        shareDialog = new ShareDialog(this, this);
        url = getIntent().getStringExtra("url");
        inviteUrl = getIntent().getStringExtra("Inviteadoctor");
        inviteShareUrl = getIntent().getStringExtra("Inviteadoctor_shareUrl");
        // An invite URL takes priority over the plain url extra.
        if (!TextUtils.isEmpty(inviteUrl)) {
            url = inviteUrl;
        }
        if ("Missiondetails".equals(source)) {
            // Example: managerId 12, id "88" and hasQuestion "0" give url +
            // "?managerId=12&id=88&hasQuestion=0&sign=1". A missing string extra is concatenated
            // as the text null.
            url = url + "?managerId=" + managerId + "&id=" + taskId + "&hasQuestion=" + hasQuestion + "&sign=1";
        }
        progressBar = (ProgressBar) findView(R.id.CycleReportActivity_pb_WebProgressBar);
        webView = (WebView) findView(R.id.mPublicWebView);
        noNetLayout = (LinearLayout) findView(R.id.DeviceDetailNoNet_Lin);
    }

    @Override
    public void onSharePlatformSelected(ShareDialog.SharePlatformType sharePlatformType) {
        //友盟分享
        if (!TextUtils.isEmpty(inviteShareUrl)) {
            UMWeb web = new UMWeb(inviteShareUrl + "&share=0");
            web.setThumb(new UMImage(this, shareIcon));  //缩略图
            web.setTitle(shareTitle); //分享标题
            web.setDescription(shareInfo);//分享内容
            // Any platform type other than these four builds the media but shares nothing.
            if (sharePlatformType == ShareDialog.SharePlatformType.SINA) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web).share();
            } else if (sharePlatformType == ShareDialog.SharePlatformType.WE_CHAT_FRIEND) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web).share();
            } else if (sharePlatformType == ShareDialog.SharePlatformType.QQ_FRIEND) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web).share();
            } else if (sharePlatformType == ShareDialog.SharePlatformType.WE_CHAT_FRIEND_COTERIE) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web).share();
            }
        } else {
            UMWeb web = new UMWeb(url + "&share=0");
            web.setThumb(new UMImage(this, shareIcon));  //缩略图
            web.setTitle(shareTitle); //分享标题
            web.setDescription(shareInfo);//分享内容
            if (sharePlatformType == ShareDialog.SharePlatformType.SINA) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web).share();
            } else if (sharePlatformType == ShareDialog.SharePlatformType.WE_CHAT_FRIEND) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web).share();
            } else if (sharePlatformType == ShareDialog.SharePlatformType.QQ_FRIEND) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web).share();
            } else if (sharePlatformType == ShareDialog.SharePlatformType.WE_CHAT_FRIEND_COTERIE) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web).share();
            }
        }
    }

    /**
     * 描述:加载webView页面
     */
    void loadWebPage(String url) {
        TraceLog.d("加载的网络地址**" + url);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are needed for the page scripts and for their calls into
        // JsBridge.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; updateNetworkView makes it visible again before the
                // next load.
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
        // Page scripts reach the JsBridge methods as window.Android.methodName.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        webView.loadUrl(url);
    }

    @Override
    public void onDialogResult(DialogType dialogType, boolean isSure, Object o) {
        // Cancelling the dialog does nothing. pendingAction 2 means the task-cancel dialog was
        // answered; 1 means the doubt history dialog, whose confirm only closes it.
        if (isSure) {
            if (pendingAction == 2) {
                TraceLog.d("取消任务执行------------------");
                showLoading();
                // Sends status "7" for this managerId and taskId. The loading indicator is
                // dismissed in onMissionUpdated.
                missionPresenter.updateMissionList(managerId, taskId, "7");
            } else if (pendingAction == 1) {
                TraceLog.d("疑问弹框不做操作");
            }
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String title, Object btNoText) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.HealthDetail_Share_Img:
                // The isShowing check stops repeated taps from stacking a second share dialog.
                if (shareDialog != null && !shareDialog.isShowing()) {
                    shareDialog.show();
                }
                break;
            case R.id.Refresh_text:
                updateNetworkView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_webview);
        initTitleViews();
        // initView must run before initTitleBar and updateNetworkView, because it fills the title,
        // share fields, url and view references that they read.
        initView();
        initTitleBar();
        updateNetworkView();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TraceLog.d("友盟统计标记停止：" + pageTitle);
        // This pairs with onPageStart in onResume and uses the same pageTitle.
        MobclickAgent.onPageEnd(pageTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A title holding both 月 and 日 keeps only the text after the first 日. For example,
        // "3月5日周报" becomes "周报".
        if (title.contains("月") && title.contains("日")) {
            pageTitle = title.substring(title.indexOf("日") + 1);
        } else {
            pageTitle = title;
        }
        TraceLog.d("友盟统计标记开始：" + pageTitle);
        MobclickAgent.onPageStart(pageTitle);
    }

    @Override
    public void onMissionListLoaded(int code, String message, List<MissionListCallbackBean.DataBean> dataBeanArrayList) {

    }

    @Override
    public void onMissionUpdated(int code, String message, MissionUpdateCallBackBean missionUpdataCallBack) {
        dismissLoading();
        // On 200, list screens are notified through the updateDallaToNumber broadcast and this
        // page closes. Any other code only shows the message and leaves the page open.
        if (code == 200) {
            showToast(message);
            Intent intent = new Intent("updateDallaToNumber");
            sendBroadcast(intent);
            finish();
        } else {
            showToast(message);
        }
    }

    //交互
    class JsBridge {
        @JavascriptInterface
        public void enterConsultingRooma(String json) {//点击联系客服
            TraceLog.d("-------------点击联系客服" + json);
            // Opens the dialer with a fixed number prefilled; the json argument is only logged.
            Intent phoneintent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
            phoneintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneintent);
        }

        @JavascriptInterface
        public void invitation(String personalId) {//邀请
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shareDialog != null && !shareDialog.isShowing()) {
                        shareDialog.show();
                    }
                }
            });

        }

        @JavascriptInterface
        public void nativeOperation(int operation) {//1.疑问  2.个人信息   3.取消任务
            if (operation == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without doubt history from the Intent, the request is ignored and
                        // pendingAction stays unchanged.
                        if (doubtHistory == null) {
                            return;
                        }
                        // Set before showing, so that a confirm on this dialog is a no-op in
                        // onDialogResult.
                        pendingAction = 1;
                        doubtHistoryDialog = new DoubtHistoryDialog(PublicWebView.this, doubtHistory.getDoubtHistoryList(), PublicWebView.this);
                        doubtHistoryDialog.showTitle(DialogType.CONFIM_DIALOG, "用户疑问");
                    }
                });
            } else if (operation == 2) {
                // Forwards the user and rescue data from this page's Intent unchanged. Operation
                // values other than 1 to 3 are ignored.
                Intent intent = new Intent(PublicWebView.this, AttentionUserDetailActivity.class);
                intent.putExtra("userId", wearUserId);//用户id
                intent.putExtra("managerId", managerId);//任备医生ID
                intent.putExtra("modle", modle);//疾病描述
                intent.putExtra("rescueType", rescueType);//救助状态
                intent.putExtra("rescueManageId", rescueManageId);//救助医生ID
                startActivity(intent);

            } else if (operation == 3) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        taskCancelDialog = new ConfirmDialog3(PublicWebView.this, PublicWebView.this);
                        // Marks this dialog as the pending one, so that confirming it in
                        // onDialogResult sends the cancel request.
                        pendingAction = 2;
                        taskCancelDialog.showByStyle(DialogType.CONFIM_DIALOG, "您是否确认取消此任务？", 4);
                    }
                });
            }
        }

        @JavascriptInterface
        public void recommendNews(String json) {//交互------推荐的资讯
            TraceLog.d("交互------推荐的资讯：" + json);
            JSONObject object = null;
            try {
                object = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(context, PublicWebView.class);
            // Example: a shareUrl ending in /news with id 42 gives
            // .../news?informationId=42&type=1. A missing id becomes 0 and a missing shareUrl
            // becomes an empty string.
            intent.putExtra("url", object.optString("shareUrl") + "?informationId=" + object.optInt("id") + "&type=1");
            // Falls back to 资讯详情 when titleBar is missing or empty.
            if (TextUtils.isEmpty(object.optString("titleBar"))) {
                intent.putExtra("title", "资讯详情");
            } else {
                intent.putExtra("title", object.optString("titleBar"));
            }
            // Share extras are passed only when both isShare and shareShow are 1; otherwise the
            // child page shows no share icon.
            if (object.optInt("isShare") == 1 && object.optInt("shareShow") == 1) {
                intent.putExtra("shareTitle", object.optString("shareTitle"));
                intent.putExtra("shareInfo", object.optString("shareInfo"));
                intent.putExtra("shareIcon", object.optString("shareIcon"));
            }
            TraceLog.d("交互------推荐的资讯shareTitle：" + object.optString("shareTitle"));
            TraceLog.d("交互------推荐的资讯shareInfo：" + object.optString("shareInfo"));
            TraceLog.d("交互------推荐的资讯shareIcon：" + object.optString("shareIcon"));
            startActivity(intent);
        }

        @JavascriptInterface
        public void recommendVideoNews(String json) {//视频列表-评论交互
            TraceLog.d("视频列表-评论交互json:" + json);
            JSONObject object = null;
            try {
                object = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Builds the same child-page Intent as recommendNews, without the share logging.
            Intent intent = new Intent(context, PublicWebView.class);
            intent.putExtra("url", object.optString("shareUrl") + "?informationId=" + object.optInt("id") + "&type=1");
            if (TextUtils.isEmpty(object.optString("titleBar"))) {
                intent.putExtra("title", "资讯详情");
            } else {
                intent.putExtra("title", object.optString("titleBar"));
            }
            if (object.optInt("isShare") == 1 && object.optInt("shareShow") == 1) {
                intent.putExtra("shareTitle", object.optString("shareTitle"));
                intent.putExtra("shareInfo", object.optString("shareInfo"));
                intent.putExtra("shareIcon", object.optString("shareIcon"));
            }
            startActivity(intent);
        }

        @JavascriptInterface
        public void directSharePlatform(String platform) {//资讯分享交互
            TraceLog.d("资讯分享交互：platform：" + platform);
            // Codes "1" to "4" map to platforms and any other code is ignored. It shares directly,
            // without showing the share dialog.
            if (platform.equals("1")) {//微信好友
                onSharePlatformSelected(ShareDialog.SharePlatformType.WE_CHAT_FRIEND);
            } else if (platform.equals("2")) {//微信朋友圈
                onSharePlatformSelected(ShareDialog.SharePlatformType.WE_CHAT_FRIEND_COTERIE);
            } else if (platform.equals("3")) {//QQ
                onSharePlatformSelected(ShareDialog.SharePlatformType.QQ_FRIEND);
            } else if (platform.equals("4")) {//微博
                onSharePlatformSelected(ShareDialog.SharePlatformType.SINA);
            }
        }

        @JavascriptInterface
        public void showInfoFinish(String json) {//关闭按钮
            TraceLog.d("用户点击关闭按钮-0------------------------------------");
            // Closes this page; the json argument is not used.
            finish();
        }
    }


    //WeakHandler 内部类
    public class WeakActivityHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        pendingAction = 2;
                        taskCancelDialog.showByStyle(DialogType.CONFIM_DIALOG, "您是否确认取消此任务？", 4);
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
