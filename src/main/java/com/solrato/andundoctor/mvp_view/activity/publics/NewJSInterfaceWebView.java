/*
 * Hosts an H5 page in a WebView and lets the page drive the native UI through a JavaScript bridge
 * registered under the name anDun. Startup reads the url extra, checks the network, configures the
 * WebView and loads the page. When a page finishes loading, a token cookie is injected and the
 * route-keyed bar config is applied. The page sends JSON messages to JsBridge.postMessage, which
 * dispatches on their type and answers through sendCallbackToJs. Navigation opens more instances
 * of this activity, multi-level back uses a static pending counter read in onResume, and
 * full-screen video sits in a container over the decor view.
 */
package com.solrato.andundoctor.mvp_view.activity.publics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.view.ImageUtils;
import com.solrato.andundoctor.AndunDoctorApplication;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.HealthDataMouthsDayHistoryActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.HealthDataTumourHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dialog.callback.ConfirmListener2;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import solrato.glide.GlideApp;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.publics.AppSystemInformation;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DeviceAppUtils;
import solrato.utilpackage.DeviceUtils;
import solrato.utilpackage.InputValidator;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.TokenUtil;
import solrato.view.dialog.ConfirmDialog2;
import solrato.view.dialog.DialogType;
import solrato.view.zoom.UserViewInfo;

/**
 * 加载 H5 页面并通过 JS 桥与其交互的 WebView 页面
 */

public class NewJSInterfaceWebView extends BaseActivity implements View.OnClickListener, ConfirmListener2 {
    /**
     * Shown instead of the WebView and progress bar when refreshPage finds no network; its refresh
     * text calls refreshPage again.
     */
    private LinearLayout noNetLayout;
    private TextView refreshText;
    private WebView webView;
    private ProgressBar pb_webProgressBar;
    // 添加 Handler 实例
    private Handler handler = new Handler();

    /**
     * Copied from scrollX and scrollY each time onShowCustomView runs.
     */
    private int savedScrollX, savedScrollY; // 用于保存全屏前的滚动位置
    private long lastHideTime; // 添加最后隐藏时间记录
    /**
     * url is the address from the intent that refreshPage loads. customTitle, once H5 sets it,
     * stops applyNavigatorConfig from replacing the title. navCallbackName is the window function
     * the two native right-hand buttons call.
     */
    private String url, customTitle, navCallbackName;
    private String routePath;
    private TextView titleView; // 标题文本
    private ImageView backButton;
    private TextView rightTitleView;
    private TextView navFirstText;
    private TextView navSecondText;
    // 全屏视频相关
    private View customView;
    /**
     * customView and customViewContainer are non-null only while full-screen video is showing. A
     * non-null customView is what the back key and enterCustomView check. customViewCallback is
     * the callback notified when that view is dismissed.
     */
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private int scrollX;
    private int scrollY;
    private Toolbar toolbar;
    private RelativeLayout titleBar4;
    /**
     * Width and height, in pixels, requested from Glide for both right-hand icons. For example, 55
     * gives a 55x55 bitmap.
     */
    private int navIconSize=55;

    @Override
    @RequiresApi(api = 23)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_new_interface);
        // initView must run before initData. initData hides the top line and calls refreshPage,
        // and both use views that initView looks up; in the other order they would hit null
        // fields.
        initView();
        initData();
        initExtras();
        // Binds the toolbar to the inherited immersionBar so it sits under the status bar. A
        // second ImmersionBar chain sets dark status-bar text and keyboard handling.
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        TraceLog.debug("onCreate执行结束" + DateUtils2.formatTimestamp(System.currentTimeMillis()));
    }

    /**
     * Reads the url extra, derives its route, hides the top line for two routes, then starts the
     * first load.
     */
    private void initData() {
        dialogHelper = new ConfirmDialog2(this, this);
        url = getIntent().getStringExtra("url");// 从上个页面传过来的值
        TraceLog.debug("接收到的url：" + url);
        routePath = getRoutePath(url);
        TraceLog.debug("去除顶部线条获取路由：" + routePath);
        // Both sides share the same base prefix, so this amounts to comparing routePath with the
        // two paths. For example, base + "/health-report?id=1" gives the route "/health-report",
        // which matches, so the line under the title bar is hidden before any rule is applied.
        if (("https://app.clinic.example" + routePath).equals("https://app.clinic.example/health-report") ||
                ("https://app.clinic.example" + routePath).equals("https://app.clinic.example/woman-monitoring/physiologicalCycle")) {
            TraceLog.debug("****************" + "匹配到路由，隐藏顶部线条：");
            iv_newjsinterface_topline.setVisibility(View.GONE);
        }
        // Runs the network check and the load. The same method later serves the no-network refresh
        // text.
        refreshPage();
    }

    private void initExtras() {
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_newjs_webview);
        titleBar4 = (RelativeLayout) findViewById(R.id.rl_titleBar);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_centerTitle);
        iv_newjsinterface_topline = (ImageView) findViewById(R.id.iv_newjsinterface_topline);
        pb_webProgressBar = (ProgressBar) findViewById(R.id.pb_webProgressBar);
        webView = (WebView) findViewById(R.id.web_newJSInterface);

        // 原生的导航栏的文字图片显示
        navFirstText = findViewById(R.id.tv_navigatorbar_first);
        navFirstText.setOnClickListener(this);
        navSecondText = findViewById(R.id.tv_navigatorbar_second);
        navSecondText.setOnClickListener(this);

        //没有网络时显示layout及刷新操作
        noNetLayout = (LinearLayout) findViewById(R.id.ll_noNet);
        refreshText = (TextView) findViewById(R.id.Refresh_text);
        refreshText.setOnClickListener(this);
    }

    // 添加刷新操作
    private void refreshPage() {
        // isNetworkConnected comes from BaseActivity. With no network, only the no-network layout
        // is visible and nothing is loaded.
        if (!isNetworkConnected()) { // 网络检测
            pb_webProgressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            pb_webProgressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            // loadWebUrl reconfigures the WebView and clears its cache and history each time, so a
            // refresh starts with no back history.
            loadWebUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // 处理返回逻辑
                onBackPressed();
                break;
            case R.id.Refresh_text:
                refreshPage();
                break;
            // Each right-hand button calls the H5 function named by setNavigatorBarOperate,
            // passing its index as a quoted string. Nothing happens until a name has been set.
            case R.id.tv_navigatorbar_first:// 第一个按钮，index=0
                if (!TextUtils.isEmpty(navCallbackName)) {
                    // The name is joined into the format string and %s receives the int. With a
                    // name of onNavTap, this yields window.onNavTap('0'); the second button yields
                    // '1'.
                    final String script = String.format("window." + navCallbackName + "('%s')", 0);
                    TraceLog.debug("jsData：" + script);
                    // onClick already runs on the main thread, so runOnUiThread runs this at once.
                    // evaluateJavascript has to be called on that thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript(script, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    TraceLog.debug("value：" + value);

                                }
                            });
                        }
                    });
                }
                break;
            case R.id.tv_navigatorbar_second:// 第二个按钮，index=1
                if (!TextUtils.isEmpty(navCallbackName)) {
                    final String script = String.format("window." + navCallbackName + "('%s')", 1);
                    TraceLog.debug("jsData：" + script);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript(script, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    TraceLog.debug("value：" + value);

                                }
                            });
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Resumes the WebView timers and then destroys the WebView. After destroy the WebView must
        // not be used again.
        super.onDestroy();
        webView.resumeTimers();
        webView.destroy();
        TraceLog.debug("NewJs销毁了");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on key-up, in a fixed priority. First it leaves full-screen
        // video, then it steps back in web history, and only when there is no history does it
        // finish the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                exitCustomView();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling never also runs.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TraceLog.debug("onResume开始执行" + DateUtils2.formatTimestamp(System.currentTimeMillis()));
        // This is the second half of the multi-level navigateBack. If H5 asks for delta 3, the
        // counter is set to 2 and the current page closes. The page beneath resumes, lowers the
        // counter to 1 and finishes, and the next one lowers it to 0 and finishes. The page after
        // that resumes with 0 and stays, so three pages close in total.
        int pendingCount = AndunDoctorApplication.pendingCount;
        // 还有待返回的层级时，逐层关闭页面
        if (pendingCount > 0) {
            pendingCount--;
            AndunDoctorApplication.pendingCount = pendingCount;
            finish();
        }
    }

    /**
     * JsBridge实现与H5交互
     */
    class JsBridge {
        /**
         * 仅记录 H5 传来的数据与颜色
         *
         * @param result
         */
        @JavascriptInterface
        public void isTop(String result, String color) {
            // This direct method only logs its two arguments. The real isTop handling is the
            // postMessage message whose type is isTop.
            TraceLog.debug("H5给到json：" + result + "颜色：" + color);
        }

        /**
         * 给到原生的数据
         *
         * @param result
         */
        @JavascriptInterface
        public void postMessage(String result) {
            // H5 calls this as anDun.postMessage(json), on a WebView background thread rather than
            // the main thread. View changes are therefore posted with runOnUiThread or View.post.
            // The message carries type, callbackId and params; resultMap collects the reply for
            // the types that answer.
            TraceLog.debug("H5给到json：" + result);
            final Map<String, Object> resultMap = new HashMap<>();
            // An empty message is ignored, and the page gets no reply.
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON ends the call here with no reply, so a JS caller waiting on
                    // its callbackId never hears back.
                    return;
                }
                String type = jsonObject.optString("type");
                // callbackId is a single shared field that each message overwrites. optInt returns
                // 0 when the key is missing. Replies read the field when they are sent, so each
                // reply goes to the most recent message's id.
                callbackId = jsonObject.optInt("callbackId");
                TraceLog.debug("类型：" + type + "时间：" + solrato.utilpackage.DateUtils2.formatTimestamp(System.currentTimeMillis()));
                switch (type) {
                    // params arrives as a JSON string holding two image URLs. statusBar is drawn
                    // on the toolbar and navigationBar on titleBar4. No reply is sent for this
                    // type.
                    case "setBarBackgroundImg": {
                        TraceLog.debug("******设置背景图片");
                        String paramsStr = jsonObject.optString("params");
                        JSONObject paramsObjct = null;
                        if (!TextUtils.isEmpty(paramsStr)) {
                            try {
                                paramsObjct = new JSONObject(paramsStr);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (paramsObjct == null) {
                            break;
                        }
                        String statusBar = paramsObjct.optString("statusBar");
                        String navigationBar = paramsObjct.optString("navigationBar");
                        // Both URLs are required. If either is empty, neither image loads.
                        if (!TextUtils.isEmpty(statusBar) && !TextUtils.isEmpty(navigationBar)) {
                            try {
                                GlideApp.with(context)
                                        .load(statusBar)
                                        .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                        .into(new CustomTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(@NonNull Drawable resource,
                                                                        @Nullable Transition<? super Drawable> transition) {
                                                TraceLog.debug("******设置toolbar背景图片");
                                                // The drawable is applied on the main thread. A
                                                // failed load only logs, and the bar keeps its
                                                // current background.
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

                                            // Left empty, so clearing the request does not reset
                                            // the background that was already applied.
                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                            }
                                        });
                                GlideApp.with(context)
                                        .load(navigationBar)
                                        .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                        .into(new CustomTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(@NonNull Drawable resource,
                                                                        @Nullable Transition<? super Drawable> transition) {
                                                TraceLog.debug("******设置标题背景图片");
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        titleBar4.setBackground(resource);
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
                            } catch (Exception e) {
                                TraceLog.debug("###加载网络图片报错：" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                    // Stores the callback name that onClick uses and passes the list to
                    // setupNavigatorButtons. An empty or missing list leaves the buttons
                    // unchanged. No reply is sent.
                    case "setNavigatorBarOperate": {//设置右上角按钮
                        TraceLog.debug("设置右上角按钮");
                        JSONObject params = jsonObject.optJSONObject("params");
                        navCallbackName = params.optString("callbackName");
                        TraceLog.debug("callbackName  " + navCallbackName);
                        JSONArray navigatorBarList = params.optJSONArray("list");
                        if (navigatorBarList != null && navigatorBarList.length() > 0) {
                            setupNavigatorButtons(navigatorBarList);
                        }
                        break;
                    }
                    case "navigateToNative": {
                        TraceLog.debug("跳转原生页面");
                        JSONObject params = jsonObject.optJSONObject("params");
                        String path = params.optString("url");
                        TraceLog.debug("参数：" + path);
                        // Chooses the native screen by a substring of the given url, and parses
                        // that url's query string for the extras. Paths that match neither check
                        // do nothing, and no reply is sent in any case.
                        if (path.contains("HistoricalHealthAnalysis")) {
                            TraceLog.debug("跳每日数据");
                            Map<String, String> queryParams = DeviceAppUtils.parseQueryParams(path);
                            Intent intent = new Intent(context, HealthDataMouthsDayHistoryActivity.class);
                            // The two screens read the same wearUserId query value under different
                            // extra keys: userId here and wearUserId for the tumour history
                            // screen.
                            intent.putExtra("userId", queryParams.get("wearUserId"));
                            intent.putExtra("nickNameId", queryParams.get("nickNameId"));
                            startActivity(intent);
                        } else if (path.contains("HistoricalTumors")) {
                            TraceLog.debug("跳历史肿瘤");
                            Map<String, String> queryParams = DeviceAppUtils.parseQueryParams(path);
                            Intent intent = new Intent(context, HealthDataTumourHistoryActivity.class);
                            intent.putExtra("wearUserId", queryParams.get("wearUserId"));
                            intent.putExtra("nickNameId", queryParams.get("nickNameId"));
                            startActivity(intent);
                        }
                        break;
                    }
                    // Sets the title on the main thread. Once customTitle is non-empty,
                    // applyNavigatorConfig stops replacing the title on later page loads.
                    case "setNavigatorBarTitle":// 新设置标题
                        JSONObject params = jsonObject.optJSONObject("params");
                        customTitle = params.optString("title");
                        TraceLog.debug("设置导航栏标题：" + customTitle);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                titleView.setText(customTitle);
                                // The reply is success when the text now shown contains the
                                // requested title. For example, setting "Report" shows "Report"
                                // and gives success.
                                if (titleView.getText().toString().trim().contains(customTitle)) {
                                    resultMap.put("status", "success");
                                } else {
                                    resultMap.put("status", "fail");
                                }
                                JSONObject jsonObject = new JSONObject(resultMap);
                                // 将结果发送给H5页面
                                sendCallbackToJs(callbackId, jsonObject);
                            }
                        });
                        break;
                    // titleColor decides the text and back-icon style on the main thread.
                    // backgroundColor is applied to both bars through View.post. No reply is sent.
                    case "setNavigatorBarColor": {// 新设置标题颜色
                        TraceLog.debug("******************************设置标题栏颜色");
                        JSONObject jsonObj = jsonObject.optJSONObject("params");
                        String titleColor = jsonObj.optString("titleColor");
                        String backgroundColor = jsonObj.optString("backgroundColor");
                        TraceLog.debug("标题：" + titleColor);
                        TraceLog.debug("背景：" + backgroundColor);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the exact value white gives white text and the white back
                                // icon. Any other value, empty included, falls back to dark text
                                // and the dark icon.
                                if (!TextUtils.isEmpty(titleColor) && "white".equals(titleColor)) {
                                    titleView.setTextColor(Color.parseColor("#FFFFFF"));
                                    backButton.setImageResource(R.mipmap.back_white);
                                } else {
                                    // 处理默认颜色
                                    titleView.setTextColor(Color.parseColor("#FF1A1A1A"));
                                    backButton.setImageResource(R.mipmap.back);
                                }
                            }
                        });
                        // Color.parseColor throws on a value it cannot parse, such as "red2". Each
                        // bar catches that separately, so a bad value only logs and leaves the old
                        // background.
                        if (!TextUtils.isEmpty(backgroundColor)) {
                            toolbar.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        toolbar.setBackgroundColor(Color.parseColor(backgroundColor));
                                    } catch (Exception e) {
                                        TraceLog.error("解析 toolbar 背景色失败: " + e.getMessage());
                                    }
                                }
                            });
                            titleBar4.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        titleBar4.setBackgroundColor(Color.parseColor(backgroundColor));
                                    } catch (Exception e) {
                                        TraceLog.error("解析 rl_titleBar 背景色失败: " + e.getMessage());
                                    }
                                }
                            });
                        }
                    }
                    break;
                    // Replies with status success and a systemInfo entry. The entry is the
                    // toString result of AppSystemInformation, so it is a string value rather than
                    // a nested object.
                    case "getSystemInfo": {// 获取系统信息
                        AppSystemInformation appSystemInformation = new AppSystemInformation();
                        AppSystemInformation.SystemInfo systemInfo = new AppSystemInformation.SystemInfo();
                        AppSystemInformation.SystemInfo.SafeArea safeArea = new AppSystemInformation.SystemInfo.SafeArea();
                        safeArea.setBottom(0);
                        safeArea.setLeft(0);
                        // The top safe-area inset is the status bar height in pixels, and the
                        // other three sides are always 0.
                        safeArea.setTop(ImageUtils.getStatusBarHeight(getApplicationContext()));
                        safeArea.setRigth(0);
                        systemInfo.setSystem("android " + DeviceUtils.getOsVersion());
                        systemInfo.setModel(DeviceUtils.getModel());
                        systemInfo.setSafeArea(safeArea);
                        // 读取配置文件中版本号
                        systemInfo.setVersion(PreferenceUtil.getSystemString("appVersionName"));
                        appSystemInformation.setSystemInfo(systemInfo);
                        resultMap.put("systemInfo", appSystemInformation.toString());
                        resultMap.put("status", "success");
                        JSONObject resultJson = new JSONObject(resultMap);
                        // 将结果发送给H5页面
                        sendCallbackToJs(callbackId, resultJson);
                    }
                    break;
                    // Opens a new instance of this activity for the target url. The local url
                    // shadows the field, so this page's own url does not change. An empty url
                    // sends no reply at all.
                    case "navigateTo": // 下一页
                        String url = jsonObject.optJSONObject("params").optString("url");
                        if (!TextUtils.isEmpty(url)) {
                            //这个是H5里面的跳转使用
                            if (url.startsWith("http")) {
                                // The success reply goes to this page before the new activity
                                // starts.
                                resultMap.put("status", "success");
                                JSONObject jsonObject1 = new JSONObject(resultMap);
                                // 将结果发送给H5页面
                                sendCallbackToJs(callbackId, jsonObject1);
                                Intent intent = new Intent(NewJSInterfaceWebView.this,
                                        NewJSInterfaceWebView.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } else {
                                TraceLog.debug("新容器打开新页面");
                                resultMap.put("status", "success");
                                JSONObject jsonObject1 = new JSONObject(resultMap);
                                // 将结果发送给H5页面
                                sendCallbackToJs(callbackId, jsonObject1);
                                Intent intent = new Intent(NewJSInterfaceWebView.this,
                                        NewJSInterfaceWebView.class);
                                //这个是原生跳转H5的
                                intent.putExtra("url", "https://app.clinic.example" + url);
                                startActivity(intent);
                            }
                        }
                        break;
                    // delta is the number of pages to close. It must be a non-empty string of
                    // digits, or the reply is fail and nothing closes.
                    case "navigateBack": // 返回
                        JSONObject jsonObj = jsonObject.optJSONObject("params");
                        String delta = jsonObj.optString("delta");
                        TraceLog.debug("往前页面返回层级：" + delta);
                        // The counter is set to delta minus 1, and onResume of each page below
                        // consumes it. A delta of "1" gives 0 and closes only this page. A delta
                        // of "0" gives -1, which onResume treats as nothing pending.
                        if (!TextUtils.isEmpty(delta) && InputValidator.isAllDigits(delta)) {
                            resultMap.put("status", "success");
                            JSONObject jsonObject1 = new JSONObject(resultMap);
                            // 将结果发送给H5页面
                            sendCallbackToJs(callbackId, jsonObject1);
                            // 把前面跳转的H5页面按层级销毁
                            AndunDoctorApplication.pendingCount = Integer.parseInt(delta) - 1;
                            TraceLog.debug("当前页触发销毁，剩余层级：" + AndunDoctorApplication.pendingCount);
                            // 触发返回按钮的点击事件
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clicking the back button calls onBackPressed, the same path
                                    // as a tap on the native back arrow.
                                    backButton.performClick();
                                }
                            });

                        } else {
                            resultMap.put("status", "fail");
                            JSONObject jsonObject1 = new JSONObject(resultMap);
                            // 将结果发送给H5页面
                            sendCallbackToJs(callbackId, jsonObject1);
                        }
                        break;
                    // Works like navigateTo, and then finishes this page so the new page replaces
                    // it. An empty url leaves the page open and sends no reply.
                    case "redirectTo":// 关闭当前页面，跳转到应用的某个页面
                        JSONObject jsonObj1 = jsonObject.optJSONObject("params");
                        String url1 = jsonObj1.optString("url");
                        TraceLog.debug("ID:" + callbackId + " 关闭当前页面，跳转到应用的某个页面" + url1);
                        if (!TextUtils.isEmpty(url1)) {
                            //这个是H5里面的跳转使用
                            if (url1.startsWith("http")) {
                                resultMap.put("status", "success");
                                JSONObject jsonObject10 = new JSONObject(resultMap);
                                // 将结果发送给H5页面
                                sendCallbackToJs(callbackId, jsonObject10);
                                Intent intent1 = new Intent(NewJSInterfaceWebView.this,
                                        NewJSInterfaceWebView.class);
                                intent1.putExtra("url", url1);
                                startActivity(intent1);
                            } else {
                                TraceLog.debug("新容器打开新页面");
                                resultMap.put("status", "success");
                                JSONObject jsonObject11 = new JSONObject(resultMap);
                                // 将结果发送给H5页面
                                sendCallbackToJs(callbackId, jsonObject11);
                                Intent intent1 = new Intent(NewJSInterfaceWebView.this,
                                        NewJSInterfaceWebView.class);
                                intent1.putExtra("url", "https://app.clinic.example" + url1);
                                startActivity(intent1);
                            }
                            // finish runs after startActivity, so the new page is launched before
                            // this one closes.
                            finish();
                        }
                        break;
                    // Every id, listed or not, currently falls through with no action and no
                    // reply.
                    case "switchTab":// 跳转到（切换tab）
                        JSONObject jsonObj2 = jsonObject.optJSONObject("params");
                        String id = jsonObj2.optString("id");
                        switch (id) {
                            case "0":
                            case "1":
                            case "3":
                            case "4":
                                // 暂无对应的 tab 切换处理
                                break;
                            default:
                                break;
                        }
                        break;
                    // login, getUserInfo, onShareConfig, shareMenu, onMenuSelectShare,
                    // sourceLocal, scanQRCode and stopLoadingAnimation only log. None of them
                    // replies.
                    case "login":
                        TraceLog.debug("用户去登录");
                        break;
                    case "getUserInfo":
                        TraceLog.debug("获取用户信息");
                        break;
                    case "onShareConfig":// 设置分享参数
                        jsonObject.optJSONObject("params");
                        TraceLog.debug("设置分享参数：");
                        break;
                    case "shareMenu":
                        JSONObject params11 = jsonObject.optJSONObject("params");
                        boolean isShare = params11.optBoolean("show");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isShare) {
                                    TraceLog.debug("显示分享按钮：" + isShare);
                                } else {
                                    TraceLog.debug("隐藏分享按钮：" + isShare);
                                }
                            }
                        });
                        break;
                    // Reads payType, amount and data from the params string and logs them. A
                    // missing amount reads as NaN through optDouble. Nothing is paid and no reply
                    // is sent.
                    case "requestPayment":// 支付回调原生
                        String paramsStr = jsonObject.optString("params");
                        TraceLog.debug("支付参数：" + paramsStr);
                        JSONObject paramsObjct = null;
                        if (!TextUtils.isEmpty(paramsStr)) {
                            try {
                                paramsObjct = new JSONObject(paramsStr);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (paramsObjct == null) {
                            break;
                        }
                        String payType = paramsObjct.optString("payType");
                        double amount = paramsObjct.optDouble("amount");
                        String data = paramsObjct.optString("data");
                        TraceLog.debug("接收参数：" + payType);
                        TraceLog.debug("接收参数：" + amount);
                        TraceLog.debug("接收参数：" + data);
                        break;
                    // Opens the image previewer over the urls array, starting at the requested
                    // image, and replies success. An empty array replies fail.
                    case "previewImage":// 大图显示
                        TraceLog.debug("大图预览");
                        JSONObject params3 = jsonObject.optJSONObject("params");
                        int currentIndex = params3.optInt("current");// 底层返回从1开始，index0开始要传-1
                        // H5 sends a 1-based position and the previewer expects a 0-based one. For
                        // example, current 3 becomes index 2. A missing current reads as 0,
                        // becomes -1 and is clamped to 0.
                        int assCurrentIndex = currentIndex - 1;
                        if (assCurrentIndex < 0) {
                            assCurrentIndex = 0;
                        }
                        JSONArray photoUrls = params3.optJSONArray("urls");
                        TraceLog.debug("大图预览index：" + assCurrentIndex);
                        TraceLog.debug("大图预览size：" + photoUrls.length());
                        List<UserViewInfo> mViewInfos = new ArrayList<>();
                        if (photoUrls.length() > 0) {
                            for (int i = 0; i < photoUrls.length(); i++) {
                                try {
                                    // An entry that cannot be read as a string is skipped. The
                                    // start index is not shifted for skipped entries.
                                    String Url = photoUrls.getString(i);
                                    UserViewInfo userViewInfo = new UserViewInfo(Url);
                                    mViewInfos.add(userViewInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            GPreviewBuilder.from(NewJSInterfaceWebView.this).setData(mViewInfos).setCurrentIndex(assCurrentIndex).setSingleFling(false).start();
                            resultMap.put("status", "success");
                        } else {
                            resultMap.put("status", "fail");
                        }
                        JSONObject jsonObject12 = new JSONObject(resultMap);
                        // 将结果发送给H5页面
                        sendCallbackToJs(callbackId, jsonObject12);
                        break;
                    case "onMenuSelectShare"://分享内容
                        JSONObject params12 = jsonObject.optJSONObject("params");
                        String type1 = params12.optString("type");
                        TraceLog.debug("分享渠道：" + type1);
                        break;
                    case "sourceLocal":
                        TraceLog.debug("******缓存订单来源");
                        break;
                    case "scanQRCode"://（以旧换新）手表二维码扫描获取设备号校验码
                        TraceLog.debug("（以旧换新流程）手表二维码扫描获取设备号校验码");
                        break;
                    case "stopLoadingAnimation"://关闭页面加载提示
                        TraceLog.debug("调用关闭原生加载loading");
                        break;
                    // When state is false, color is one colour applied to both bars. When state is
                    // true, color must hold four #RRGGBB values: the first two make the toolbar's
                    // top-to-bottom gradient and the last two make titleBar4's.
                    case "isTop":// 是否开启导航栏渐变色
                        String paramsTop = jsonObject.optString("params");
                        JSONObject Top = null;
                        if (!TextUtils.isEmpty(paramsTop)) {
                            try {
                                Top = new JSONObject(paramsTop);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (Top == null) {
                            break;
                        }
                        final boolean state = Top.optBoolean("state");
                        final String color = Top.optString("color");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (state == false) {
                                        if (!TextUtils.isEmpty(color)) {
                                            toolbar.setBackgroundColor(Color.parseColor(color));
                                            titleBar4.setBackgroundColor(Color.parseColor(color));
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(color)) {
                                            // For example, "#FF0000,#00FF00,#0000FF,#FFFFFF" gives
                                            // a red-to-green toolbar and a blue-to-white title
                                            // bar. Fewer or more than four values, or any invalid
                                            // one, leaves both bars as they were.
                                            int[] colors = parseGradientColors(color);
                                            if (colors != null && colors.length == 4) {
                                                GradientDrawable statusBarGradientDrawable = new GradientDrawable(
                                                        GradientDrawable.Orientation.TOP_BOTTOM,
                                                        new int[]{colors[0], colors[1]});
                                                GradientDrawable navigationBarGradientDrawable = new GradientDrawable(
                                                        GradientDrawable.Orientation.TOP_BOTTOM,
                                                        new int[]{colors[2], colors[3]});
                                                toolbar.setBackground(statusBarGradientDrawable);
                                                titleBar4.setBackground(navigationBarGradientDrawable);
                                            }
                                        }
                                    }
                                } catch (IllegalArgumentException e) {
                                    TraceLog.error("解析导航栏颜色失败: " + e.getMessage());
                                }
                            }
                        });
                        break;
                    // Shows the native confirm dialog, and the reply comes later from
                    // onButtonClick.
                    case "showModal": {// 弹框
                        TraceLog.debug("调用原生弹框");
                        String paramsConf = jsonObject.optString("params");
                        JSONObject jsonParams = null;
                        if (!TextUtils.isEmpty(paramsConf)) {
                            try {
                                jsonParams = new JSONObject(paramsConf);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (jsonParams == null) {
                            break;
                        }
                        // Saved separately because callbackId is overwritten by any message that
                        // arrives while the dialog is open.
                        modalCallbackId = callbackId;
                        String title = jsonParams.optString("title");// 标题
                        String content = jsonParams.optString("content");// 内容
                        boolean closeable = jsonParams.optBoolean("closeable");
                        boolean showCancel;
                        String cancelText;
                        // When the showCancel key is absent, the cancel button shows with the
                        // default text. When the key is present, both its flag and cancelText come
                        // from params, and a missing cancelText reads as empty.
                        if (jsonParams.has("showCancel")) {
                            showCancel = jsonParams.optBoolean("showCancel");
                            cancelText = jsonParams.optString("cancelText");// 第一个（默认取消）
                        } else {
                            cancelText = "取消";
                            showCancel = true;
                        }
                        // confirmText defaults only when the key is absent. closeable is false
                        // unless it is sent.
                        String confirmText = jsonParams.has("confirmText") ? jsonParams.optString("confirmText") : "确定";// 第二个（默认确定）
                        final boolean finalShowCancel = showCancel;
                        final String finalCancelText = cancelText;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogHelper.showWithContent(
                                        title, content,
                                        closeable,
                                        finalShowCancel,
                                        finalCancelText,
                                        confirmText
                                );
                            }
                        });
                        break;
                    }
                    // Unknown types show an upgrade toast and send no reply.
                    default: {
                        showToast("请升级到最新版本");
                        break;
                    }
                }
            }
        }
    }

    /**
     * 方法：发送结果给H5页面
     *
     * @param result
     */
    private void sendCallbackToJs(int callId, JSONObject result) {
        // Both arguments are wrapped in single quotes, so H5 receives the id and the JSON as
        // strings. For example, id 7 with status success becomes
        // window.anDunNative('7','{"status":"success"}').
        final String jsData = String.format("window.anDunNative('%s','%s')", callId,
                result.toString());
        TraceLog.debug("jsData：" + jsData);
        // This is called from the bridge thread as well as from the main thread. Posting keeps
        // evaluateJavascript on the main thread in both cases.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(jsData, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        TraceLog.debug("value：" + value);

                    }
                });
            }
        });
    }

    /**
     * Shared match-parent params, used both for the video view inside its container and for the
     * container inside the decor view.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
    );

    /**
     * 根据url获取路由
     *
     * @param url 地址
     */

    public String getRoutePath(String url) {
        // Returns the path between the base address and the first ?, or up to the end of the url
        // when there is no ?. Any url containing neither known base gives an empty string.
        if (url.contains("https://app.clinic.example")||url.contains("http://203.0.113.52:8090")) {
            // The start offset is always measured from the first base address, even when the url
            // matched only through the second one.
            int httpsStartIndex = url.indexOf("https://app.clinic.example") + "https://app.clinic.example".length();
            // For example, base + "/woman-monitoring/physiologicalCycle?day=2" yields
            // "/woman-monitoring/physiologicalCycle".
            if (url.contains("?")) {
                int httpsEndIndex = url.indexOf("?");
                return url.substring(httpsStartIndex, httpsEndIndex);
            } else {
                // 没有问号时，提取从域名结尾到字符串结尾的部分
                return url.substring(httpsStartIndex);
            }
        } else {
            return "";
        }
    }

    @SuppressLint("JavascriptInterface")
    private void loadWebUrl(String url) {
        // Each call reapplies every setting, replaces both clients, adds the bridge again, then
        // loads the url and starts the 5-second check.
        TraceLog.debug("加载的网络地址**" + url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 确保启用了 JavaScript

        // 设置自定义用户代理
        String originalUserAgent = webSettings.getUserAgentString();
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        // The app's versionName is appended to the default user agent, so the server can recognise
        // this container. If the package lookup fails, the suffix ends in an empty version.
        String customUserAgent = originalUserAgent + " IandunDoctor/" + versionName; // 在原始User-Agent后添加自定义标识
        TraceLog.debug("设置的代理：" + customUserAgent);
        webSettings.setUserAgentString(customUserAgent); // 设置自定义的User-Agent字符串

        webSettings.setUseWideViewPort(true); // 适应屏幕宽度
        // Caching is turned off and the cache and history are cleared on every load, so each page
        // is fetched fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        //清空历史记录
        webView.clearHistory();
        // DOM storage is on so localStorage and sessionStorage work. Text zoom is fixed at 100
        // percent, so the system font size does not rescale the page.
        webSettings.setDomStorageEnabled(true); // 启用 localStorage 和 sessionStorage
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setSupportZoom(false); // 禁用缩放
        webSettings.setTextZoom(100);// 禁止系统字体干扰

        // Handles full-screen video and the progress bar. onReceivedTitle only passes through, and
        // titles come from applyNavigatorConfig or setNavigatorBarTitle.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // Supplies an empty, match-parent frame as the video loading view.
                FrameLayout frameLayout = new FrameLayout(NewJSInterfaceWebView.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onHideCustomView() {
                // lastHideTime is only recorded here. Leaving full screen is shared with the back
                // key through exitCustomView.
                lastHideTime = System.currentTimeMillis(); // 记录隐藏时间
                exitCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 获取当前滚动坐标
                savedScrollX = scrollX;
                savedScrollY = scrollY;
                TraceLog.debug("webView全屏前的坐标：" + savedScrollX + "  " + savedScrollY);
                enterCustomView(view, callback);
            }

            /**
             * ChromeClient的函数，获得网页加载的进度，进而改变ProgressBar的进度
             *
             * @param view
             * @param progress WebView内核加载网页的进度
             */
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar hides only at 100 percent. The delayed check in loadWebUrl relies on
                // this visibility to tell whether loading finished.
                if (progress == 100) {
                    pb_webProgressBar.setVisibility(View.GONE);
                } else {
                    pb_webProgressBar.setProgress(progress);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                TraceLog.debug("页面加载结束：" + url);
                // 获取当前 Cookie
                String currentToken = TokenUtil.generateToken(PreferenceUtil.getDoctorString("token"));
                String phone = PreferenceUtil.getDoctorString("phone");
                TraceLog.debug("注入coken");
                TraceLog.debug("phone  :" + phone);
                String script = String.format("document.cookie = '%s=%s'", "ad", currentToken);
                NewJSInterfaceWebView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(script, null);
                    }
                });
                String pathname = url;
                TraceLog.debug("********页面路由********pathname:" + pathname);
                // The full url is passed in, and applyNavigatorConfig reduces it to a route with
                // getRoutePath.
                applyNavigatorConfig(pathname);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to the system dialer via ACTION_VIEW, and true stops the WebView
                // from loading them.
                TraceLog.debug("重加载url：" + url);
                // 判断是否是 tel: 链接
                if (url.startsWith("tel:")) {
                    // 拨打电话
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Returning false lets the WebView load every other url itself, inside this same
                // page.
                return false;
            }
        });
        // The name anDun is the window object H5 calls, for example anDun.postMessage(json). A new
        // JsBridge is registered on each load.
        webView.addJavascriptInterface(new JsBridge(), "anDun");
        webView.loadUrl(url);
        // 添加延时检查（5秒后生效）
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 检查加载状态
                if (pb_webProgressBar.getVisibility() == View.VISIBLE) {
                    // Five seconds after loadUrl, a progress bar that is still visible means the
                    // page has not reached 100 percent. A toast then suggests checking the
                    // network, and the load itself continues.
                    showToast("请检查网络状态是否良好");
                }
            }
        }, 5000); // 5000 毫秒 = 5 秒
    }

    /**
     * 设置导航栏右侧按钮
     *
     * @param navigatorBarList 传输参数
     */
    private void setupNavigatorButtons(final JSONArray navigatorBarList) {
        // Only the first two list entries are used. The first always shows the first button and
        // hides the second; the second button shows only when a second valid entry exists.
        try {
            JSONObject jsonObject = navigatorBarList.getJSONObject(0);
            final String navigatorBarType = jsonObject.getString("type");
            final String navigatorBarValue = jsonObject.getString("value");

            TraceLog.debug("navigatorBarType: " + navigatorBarType);
            TraceLog.debug("navigatorBarValue: " + navigatorBarValue);

            if (!TextUtils.isEmpty(navigatorBarType) && !TextUtils.isEmpty(navigatorBarValue)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A type of image loads the value as the button background through
                        // loadNavIcon. Any other type sets the value as the button text.
                        navFirstText.setVisibility(View.VISIBLE);
                        navSecondText.setVisibility(View.GONE);
                        if ("image".equals(navigatorBarType)) {
                            loadNavIcon(navigatorBarValue, navIconSize, navIconSize, 1);
                        } else {
                            navFirstText.setText(navigatorBarValue);
                        }
                    }
                });
            }

            // getString throws when type or value is missing. The catch then skips everything
            // after that point, including the second button.
            if (navigatorBarList.length() >= 2) {
                JSONObject jsonObject2 = navigatorBarList.getJSONObject(1);
                final String navigatorBarType2 = jsonObject2.getString("type");
                final String navigatorBarValue2 = jsonObject2.getString("value");

                TraceLog.debug("navigatorBarType: " + navigatorBarType2);
                TraceLog.debug("navigatorBarValue: " + navigatorBarValue2);

                if (!TextUtils.isEmpty(navigatorBarType2) && !TextUtils.isEmpty(navigatorBarValue2)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            navSecondText.setVisibility(View.VISIBLE);

                            if ("image".equals(navigatorBarType2)) {
                                loadNavIcon(navigatorBarValue2, navIconSize, navIconSize, 2);
                            } else {
                                navSecondText.setText(navigatorBarValue2);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图标
     */
    public void loadNavIcon(String picUrl, int picWidth, int picHeight, int showIndex) {
        // Glide's submit().get() blocks until the bitmap is ready, so it runs on a new thread. The
        // result is delivered on the main thread, where the button is changed.
        Observable<Bitmap> observable = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                Bitmap bitmap = null;
                try {
                    bitmap = GlideApp.with(context)
                            .asBitmap()
                            .load(picUrl)
                            .submit(picWidth, picHeight)
                            .get();
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                } catch (InterruptedException | ExecutionException e) {
                    subscriber.onError(e);
                }
            }
        });

        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed or interrupted load is dropped silently, and the button keeps
                    // whatever it showed before.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // showIndex 1 is the first button and 2 the second. Any other value loads
                        // the bitmap but never uses it.
                        if (showIndex == 1) {
                            navFirstText.setBackground(new BitmapDrawable(NewJSInterfaceWebView.this.getResources(), bitmap));
                        } else if (showIndex == 2) {
                            navSecondText.setBackground(new BitmapDrawable(NewJSInterfaceWebView.this.getResources(), bitmap));
                        }
                    }
                });
    }

    /**
     * 设置导航栏
     *
     * @param appId 页面路由规则，路由后追加？参数和值
     */
    private void applyNavigatorConfig(String appId) {
        //解析路由,并赋值标题
        String jsInformation = AndunDoctorApplication.sessionId;
        // The config JSON is taken from the application's static sessionId first, or from the
        // js_public_setting preference when that is empty. Its pages array lists routes, and rules
        // maps each route to its bar settings.
        if (TextUtils.isEmpty(jsInformation)) {
            jsInformation = PreferenceUtil.getSystemString("js_public_setting");
        }
        if (!TextUtils.isEmpty(jsInformation) && !TextUtils.isEmpty(appId)) {
            JSONObject jsonObject = null;
            try {
                //解析路由,并赋值标题
                jsonObject = new JSONObject(jsInformation);
                String matchedPage = "";
                JSONArray rulesJson;

                // Always true here, because the outer check already required a non-empty appId.
                if (!TextUtils.isEmpty(appId)) { // H5
                    rulesJson = jsonObject.optJSONArray("pages");
                    String currentValue = getRoutePath(appId);
                    TraceLog.debug("*****获取到的路由是：*******" + currentValue);
                    // The route must equal a pages entry exactly. Query strings are already
                    // stripped, so base + "/health-report?id=1" matches the entry
                    // "/health-report".
                    for (int i = 0; i < rulesJson.length(); i++) {
                        if (currentValue.equals(rulesJson.get(i).toString())) {
                            matchedPage = rulesJson.get(i).toString(); // 这里直接返回匹配的页面对象
                            break;
                        }
                    }
                    TraceLog.debug("匹配出的rules中的url：" + matchedPage);

                    // 检查是否找到匹配的页面
                    if (!TextUtils.isEmpty(matchedPage)) {
                        JSONObject ruleObj = jsonObject.optJSONObject("rules");

                        JSONObject result = ruleObj.optJSONObject(matchedPage);
                        if (result != null) {
                            // A solid background colour applies to both bars. Any gradient further
                            // down replaces it on the bar it targets.
                            String showTitle = result.optString("navigationBarBackgroundColor");
                            if (!TextUtils.isEmpty(showTitle)) {
                                toolbar.setBackgroundColor(Color.parseColor(showTitle));
                                titleBar4.setBackgroundColor(Color.parseColor(showTitle));
                            }
                            String navigationBarTextStyle = result.optString("navigationBarTextStyle");
                            // The same rule as the H5 colour message: only white gives white text
                            // and the white back icon, and everything else gives the dark style.
                            if (!TextUtils.isEmpty(navigationBarTextStyle) && "white".equals(navigationBarTextStyle)) {
                                titleView.setTextColor(Color.parseColor("#FFFFFF"));
                                backButton.setImageResource(R.mipmap.back_white);
                            } else {
                                // 处理默认颜色
                                titleView.setTextColor(Color.parseColor("#FF1A1A1A"));
                                backButton.setImageResource(R.mipmap.back);
                            }
                            String navigatorTitle = result.optString("navigationBarTitleText");
                            boolean isShare = result.optBoolean("isShowShare");
                            boolean isShowNavigatorBar = true;
                            boolean isShowToolBar = true;
                            // Both bars are shown unless the rule has the key and sets it to
                            // false. isShowShare is only logged.
                            if (result.has("isShowNavigatorBar")) {
                                isShowNavigatorBar = result.optBoolean("isShowNavigatorBar");
                            }
                            if (result.has("isShowToolBar")) {
                                isShowToolBar = result.optBoolean("isShowToolBar");
                            }
                            // 打印结果
                            TraceLog.debug("title：" + navigatorTitle);
                            TraceLog.debug("isShowShare：" + isShare);
                            TraceLog.debug("isShowNavigatorBar：" + isShowNavigatorBar);
                            TraceLog.debug("isShowToolBar：" + isShowToolBar);

                            if (!TextUtils.isEmpty(navigatorTitle)) {
                                // A rule title is used only while H5 has not set customTitle. A
                                // title set by H5 therefore survives later page loads.
                                if (TextUtils.isEmpty(customTitle)) {
                                    titleView.setText(navigatorTitle);
                                }
                            }
                            if (isShowNavigatorBar) { // 显示导航栏
                                titleBar4.setVisibility(View.VISIBLE);
                            } else {
                                titleBar4.setVisibility(View.GONE);
                            }
                            if (isShowToolBar) { // 显示工具栏
                                toolbar.setVisibility(View.VISIBLE);
                            } else {
                                // Hiding the toolbar also sets the window to full screen, which
                                // hides the status bar as well.
                                toolbar.setVisibility(View.GONE);
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            }

                            /**
                             * 隐藏线条
                             */
                            // 检查 JSON 对象是否包含特定的 key
                            if (result != null && result.has("navigationBarTopLine")) {
                                // Key 检测
                                TraceLog.debug("线条隐藏：Key 检测");
                                String navigationBarTopLine = result.optString("navigationBarTopLine");
                                TraceLog.debug("标题栏底部的线条隐藏：" + navigationBarTopLine);
                                // Only the string "0" hides the line. Any other value leaves it in
                                // whatever state it already has.
                                if (!TextUtils.isEmpty(navigationBarTopLine) && "0".equals(navigationBarTopLine)) {
                                    iv_newjsinterface_topline.setVisibility(View.GONE);
                                }
                            } else {
                                // key 不存在时只记录日志
                                TraceLog.debug("线条隐藏：Key 检测，未检测到");
                            }
                            String statusBarBackgroundGradientStr = result.optString("statusBarBackgroundGradient");
                            String navigationBarBackgroundGradientStr = result.optString("navigationBarBackgroundGradient");
                            // Each gradient string must hold exactly two #RRGGBB colours. For
                            // example, "#FFFFFF,#F0F0F0" runs from white at the top to light grey
                            // at the bottom. Any other count, or an invalid value, leaves the
                            // earlier background in place.
                            if (!TextUtils.isEmpty(statusBarBackgroundGradientStr)) {
                                int[] colors = parseGradientColors(statusBarBackgroundGradientStr);
                                if (colors != null && colors.length == 2) {
                                    // 使用 colors 数组中的颜色值
                                    TraceLog.debug("设置状态栏渐变颜色：" + colors[0] + "***" + colors[1]);

                                    // 创建 GradientDrawable 并设置渐变颜色
                                    GradientDrawable gradientDrawable = new GradientDrawable(
                                            GradientDrawable.Orientation.TOP_BOTTOM,
                                            new int[] {colors[0], colors[1]}); // 从上到下渐变
                                    toolbar.setBackground(gradientDrawable);
                                }
                            }
                            if (!TextUtils.isEmpty(navigationBarBackgroundGradientStr)) {
                                int[] colors = parseGradientColors(navigationBarBackgroundGradientStr);
                                if (colors != null && colors.length == 2) {
                                    // 使用 colors 数组中的颜色值
                                    TraceLog.debug("设置状态栏渐变颜色：" + colors[0] + "***" + colors[1]);

                                    // 创建 GradientDrawable 并设置渐变颜色
                                    GradientDrawable gradientDrawable = new GradientDrawable(
                                            GradientDrawable.Orientation.TOP_BOTTOM,
                                            new int[] {colors[0], colors[1]}); // 从上到下渐变
                                    titleBar4.setBackground(gradientDrawable);
                                }
                            }
                        } else { // 没有匹配都改为网页default
                            // Without a matching rule, the WebView's document title is used. A
                            // title containing http or ? is skipped, because it looks like a url
                            // rather than a page title.
                            if (TextUtils.isEmpty(customTitle)) {
                                String title = webView.getTitle();
                                TraceLog.debug("1标题：" + title);
                                if (!TextUtils.isEmpty(title) && !title.contains("http") && !title.contains("?")) {
                                    titleView.setText(title);
                                }
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(customTitle)) {
                            String title = webView.getTitle();
                            TraceLog.debug("2标题：" + title);
                            if (!TextUtils.isEmpty(title) && !title.contains("http") && !title.contains("?")) {
                                titleView.setText(title);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            TraceLog.debug("未获取到全局JS配置");
        }
    }

    /**
     * Returns the colours in input order, or null when the string is null or empty or when any
     * single part fails the check. The count is not checked here, so each caller checks the length
     * it needs.
     */
    public static int[] parseGradientColors(String colors) {
        if (colors == null || colors.isEmpty()) {
            return null;
        }

        // 按逗号分割
        String[] colorArray = colors.split(",");
        // 去除两边的空格
        for (int i = 0; i < colorArray.length; i++) {
            // Spaces around the commas are allowed. "#FF0000, #0000FF" becomes two parts and gives
            // two colours.
            colorArray[i] = colorArray[i].trim();
        }

        // 验证颜色格式并转换为整数列表
        List<Integer> colorList = new ArrayList<>();
        // Only #RRGGBB is accepted. "#80FF0000", with alpha, or "red" makes the whole result null,
        // even when the other parts are valid.
        for (String colorStr : colorArray) {
            // 严格的颜色格式验证，只接受6位十六进制数
            if (!colorStr.matches("^#[0-9A-Fa-f]{6}$")) {
                // 如果格式不正确，则返回null
                return null;
            }

            // 如果格式正确，解析颜色并添加到列表
            int color = Color.parseColor(colorStr);
            colorList.add(color);
        }

        // 将列表转换为int数组
        int[] colorIntArray = new int[colorList.size()];
        for (int i = 0; i < colorList.size(); i++) {
            colorIntArray[i] = colorList.get(i);
        }
        return colorIntArray;
    }

    /**
     * Does nothing unless a full-screen view is showing. This makes calls from the back key and
     * from onHideCustomView harmless when no video is in full screen.
     */
    private void exitCustomView() { // 关闭全屏显示
        if (customView == null) {
            return;
        }
        // 恢复状态栏可见性
        setFullScreenFlag(true);
        // Removing the container from the decor view takes the video view with it and shows the
        // page layout again.
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(customViewContainer); // 移除旧的 FrameLayout
        customViewContainer = null; // 清空引用
        customView = null;
        // customView is cleared before the WebView is told the view is hidden, so a nested call
        // back into this method returns at the guard.
        customViewCallback.onCustomViewHidden();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 恢复竖屏
    }

    /**
     * A full-screen holder with a black background. Its onTouchEvent returns true, so touches the
     * video view leaves unhandled stop here and do not reach the views beneath.
     */
    static class VideoContainer extends FrameLayout {
        public VideoContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true; // 拦截所有触摸事件
        }
    }

    /**
     * The container goes into the decor view, not the content layout, so it covers the bars and
     * the WebView completely.
     */
    private void enterCustomView(View view, WebChromeClient.CustomViewCallback callback) {// 开启全屏显示

        // Only one full-screen view is kept. A second request is dismissed at once through its own
        // callback, and the current view stays.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // 获取顶层 DecorView
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();

        // 创建自定义容器并包含全屏视图
        customViewContainer = new VideoContainer(this);
        customViewContainer.addView(view, FULL_SCREEN_PARAMS);
        decorView.addView(customViewContainer, FULL_SCREEN_PARAMS);

        customView = view;
        setFullScreenFlag(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 切换为横屏

        // The callback is stored last. exitCustomView is reached only after customView is set, and
        // it needs this callback.
        customViewCallback = callback;
    }

    /**
     * true clears FLAG_FULLSCREEN and shows the status bar; false sets it. Passing FLAG_FULLSCREEN
     * as the mask means no other window flag changes.
     */
    private void setFullScreenFlag(boolean enable) {
        int flag = enable ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Nothing to do for this listener event. The modal's result arrives through onButtonClick.
     */
    @Override
    public void onDialogClick(DialogType dialogType, String content, Object settings) {

    }

    /**
     * Answers the pending showModal through modalCallbackId. Tag 1 is confirm and tag 0 is cancel,
     * and both reply success with the confirm flag. Any other tag sends no reply.
     */
    @Override
    public void onButtonClick(int tag) {
        final Map<String, Object> resultMap = new HashMap<>();
        switch (tag) {
            case 1:// 确定
                resultMap.put("status", "success");
                resultMap.put("confirm", true);
                JSONObject jsonObject11 = new JSONObject(resultMap);
                // 将结果发送给H5页面
                sendCallbackToJs(modalCallbackId, jsonObject11);
                break;
            case 0:// 取消
                resultMap.put("status", "success");
                resultMap.put("confirm", false);
                JSONObject jsonObject1 = new JSONObject(resultMap);
                // 将结果发送给H5页面
                sendCallbackToJs(modalCallbackId, jsonObject1);
                break;
        }
    }

    /**
     * 弹框组件
     */
    private ConfirmDialog2 dialogHelper;
    /**
     * Set by every bridge message, and read by whichever reply is sent next.
     */
    private int callbackId;
    /**
     * Written only by showModal and read only by onButtonClick, so the dialog's reply goes to the
     * call that opened it.
     */
    private int modalCallbackId;
    /**
     * The line under the title bar. initData can hide it for two routes, and a rule whose
     * navigationBarTopLine is "0" can hide it too. Nothing in this class shows it again once
     * hidden.
     */
    private ImageView iv_newjsinterface_topline;

}
