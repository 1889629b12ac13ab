/*
 * Runs a message thread with one user identified by intent extras. It loads the conversation in
 * pages of ten through LordeRixPresenter, shows it in a RecyclerView, and sends text, recorded
 * voice and picked or photographed images back through the same presenter. Pictures and voice take
 * two steps: the presenter first returns storage credentials in callbackOSSParameter, then
 * OssUploader sends the files and onUploadSuccess submits their keys as messages, whose replies in
 * callbackLordeRix reload page 1. A Timer asks every seven seconds whether new messages exist, and
 * the shared isPlaying flag holds that poll back while voice plays or an image upload is under
 * way.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.callback.CommonConfirmCallback;
import dialog.callback.DialogCallback;
import dialog.callback.TextResultCallback;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alex.voice.d_2;
import com.alex.voice.player.SMediaPlayer;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.previewlibrary.GPreviewBuilder;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.message.MessageListAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;
import com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures.entity.LocalMedia;
import com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures.loader.GlideImageLoader;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import views.LeavingMessageView;

import listener.MessageActionListener;

import listener.ImageSelectCallback;

import player.VoicePlayListener;

import ui.popup.MediaSourcePopup;

import lorderix.presenter.LordeRixPresenter;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.APPAuditCallbackBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.view.zoom.UserViewInfo;
import solrato.mvp_entitybean.leavingamessage.UserLeavingAMessageBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingIsBindBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingRefreshBean;
import solrato.mvp_entitybean.leavingamessage.UserMessageListBean;
import solrato.mvp_entitybean.personal.OSSParameterCallbackBean;
import solrato.utilpackage.ImageUtil;
import solrato.utilpackage.InputValidator;
import solrato.utilpackage.KeyboardUtil;
import solrato.utilpackage.OssUploader;
import solrato.utilpackage.PermissionUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.ToastUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.InputDialog;
import solrato.view.dialog.TopNoticeDialog;
import solrato.view.soundrecording.ChatInputLayout;

/**
 * Acts as the view for LordeRixPresenter and as the callback target for the confirm and input
 * dialogs, the chat input bar, the list adapter, the image source popup and the uploader. Every
 * presenter reply and user action therefore ends up in one of this class's methods, and they share
 * the fields below.
 */
public class LordeRixListActivity extends BaseActivity implements View.OnClickListener,
        ImageSelectCallback, BGARefreshLayout.BGARefreshLayoutDelegate, LeavingMessageView,
        DialogCallback, CommonConfirmCallback, ChatInputLayout.ChatInputListener, MessageActionListener,
        TextResultCallback, OssUploader.UploadCallback {

    /**
     * Request code tested in onRequestPermissionsResult; when the first permission in that result
     * is granted, the album picker opens with an empty preselection.
     */
    private final int PERMISSION_REQUEST_CODE = 9;
    /**
     * 顶部刷新控件
     */
    private BGARefreshLayout refreshLayout;

    /**
     * 进度加载框
     */
    private TopNoticeDialog loadingDialog3;

    /**
     * 聊天列表
     */
    private SwipeMenuRecyclerView recyclerView;


    /**
     * 无网络状态显示页面
     */
    private LinearLayout noNetLayout;

    /**
     * 消息列表数据
     */
    private List<UserLeavingAMessageBean.DataBean.UserMsgListBean> messageList = new ArrayList<>();

    /**
     * Storage credentials and upload directory from the last successful callbackOSSParameter
     * reply. Every image and voice upload passes them with ossEndpoint and ossBucket, so they must
     * be filled before uploadObject is called.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String relativeDir;
    /**
     * Object key of the latest voice upload, built in callbackOSSParameter from relativeDir, a
     * 16-character random name and ".mp3", then sent together with the duration in
     * onUploadSuccess.
     */
    private String voiceRemotePath;

    // 系统属性 andun.backend 指向本机的后台替身；未设置时用原地址
    private String ossEndpoint = System.getProperty("andun.backend", "https://oss-cn-beijing.aliyuncs.com"); // OSS的endpoint
    /**
     * The endpoint field above and this bucket name are passed unchanged to every uploadObject
     * call in this class.
     */
    private String ossBucket = "andun-backstage"; // OSS的bucket

    /**
     * Set together in onRecordFinish and read later: the path is the local file uploaded once
     * credentials arrive, and the duration is appended after a comma to the remote key in the
     * submitted message.
     */
    private String voiceFilePath; // 语音文件物理路径
    private long voiceDuration; // 录音时长
    /**
     * A Handler built with no Looper binds to the thread that constructs the activity, so poll
     * ticks posted from the Timer thread and the delayed input-bar message from onInputOpen are
     * both handled here on that thread. what 100 shows the input bar, 200 is a poll tick and 300
     * only logs.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_INPUT_WHAT:
                    String obj = (String) msg.obj;
                    chatInputLayout.setVisibility(View.VISIBLE);
                    break;
                case 200: // 轮询

                    // isPlaying covers both voice playback and an image upload in progress (set in
                    // the gallery callback), so while either is active no status query is sent and
                    // no page-1 reload can follow from a poll reply.
                    if (!isPlaying) {

                        TraceLog.debug("执行一次刷新请求是否有新数据");
                        // The reply arrives in callbackLeavingaMessageIsRefresh, which reloads
                        // page 1 only when it reports new messages.
                        presenter.queryUserLeavingStatus(managerId, userId, appUserId);
                    } else {

                        TraceLog.debug("语音正在播放，跳过此次网请求");
                    }

                    break;

                case 300:
                    TraceLog.debug("滑动到底部执行一次");
                    break;
            }
        }
    };

    // TimerTask
    private TimerTask pollTask;
    /**
     * Holds whichever AnimationDrawable toggleFrameAnimation last found on the ImageView it was
     * given.
     */
    AnimationDrawable animationDrawable;

    /**
     * Remote keys of the picked images. This list and compressedPaths are appended in the same
     * compression success callback, so entry i of one is the upload target of entry i of the
     * other; both are cleared after every submit succeeds or when the pick is dropped.
     */
    private List<String> uploadedImageKeys = new ArrayList<>();
    private List<String> compressedPaths = new ArrayList<>();

    /**
     * 更多对话记录提示布局
     */
    private RelativeLayout noMoreDataLayout;


    /**
     * Period of the poll Timer; with the 100 ms first delay the status query fires at about 0.1 s,
     * 7.1 s, 14.1 s and so on after startPolling.
     */
    private static final int POLL_INTERVAL_MS = 7000; // 轮询间隔（毫秒）

    /**
     * Bottom input bar; it reports recording, sending text and missing-permission events through
     * the ChatInputListener methods of this class and is linked to the list in initView.
     */
    private ChatInputLayout chatInputLayout;

    /**
     * Only one countdown runs at a time because startCountDown cancels the previous one;
     * countDownStatus is the text placed before the formatted remaining time on each tick.
     */
    private CountDownTimer countDownTimer;
    private String countDownStatus;

    /**
     * 是否绑定了穿戴
     */
    private boolean isBound;


    /**
     * Bottom popup offering album or camera; its choices come back as actionAlbum and
     * actionCamera.
     */
    private MediaSourcePopup pictureMenu;
    private InputMethodManager inputMethodManager;

    /**
     * Scratch fields written by formatCountDown on every call; they hold the parts of the last
     * value it formatted.
     */
    long hours;
    long minutes;
    /**
     * Left at 0 because nothing assigns it, so in onScrolled any non-zero vertical movement passes
     * the threshold test.
     */
    private int scrollThreshold;// 滑动阈值
    String hoursText;
    String minutesText;
    String secondsText;

    /**
     * Derived by parseReportDate from the health info start time, as month and day without leading
     * zeros.
     */
    private String reportTitle, reportDate;
    private String healthReportUrl;// 健康分析H5界面

    private String aboutOrganUrl;// 关于器官H5界面
    private String aboutIllnessUrl;// 关于疾病H5界面

    long days;
    /**
     * Prefix from the latest successful page reply; voice playback URLs are this prefix plus the
     * relative path held by the message, and the same prefix is handed to the adapter in
     * setConsultInfo.
     */
    private String staticResourcePrefix;
    private String wearUserId;
    private String nickNameId;
    private String startTime;
    private String historyDataUrl;
    /**
     * Starts true and nothing in this class changes it, so the first paging test in
     * onBGARefreshLayoutBeginRefreshing depends only on the list size.
     */
    private boolean hasMoreData = true; // 默认有更多数据
    /**
     * what value of the delayed message posted by onInputOpen that makes the input bar visible.
     */
    private static final int SHOW_INPUT_WHAT = 100;// 显示输入框信息
    /**
     * Index of the last item of a freshly prepended older page, used to keep the view at the
     * boundary between the new page and what was already shown.
     */
    int scrollPosition;
    /**
     * Minimum change of the list's bottom edge, in pixels, treated as the keyboard opening or
     * closing; init sets it to a third of the display height.
     */
    private int keyboardThreshold = 0; // 键盘高度阈值（根据实际屏幕调整）

    /**
     * 传给相册的已选路径列表
     */
    private List<String> galleryPathList = new ArrayList<>();

    /**
     * 存放选中的图片数据
     */
    private List<String> selectedImagePaths = new ArrayList<>();

    private List<LocalMedia> localMediaList = new ArrayList<>();

    /**
     * 语音播放控件
     */
    private d_2 voicePlayer;
    /**
     * 播放控制器
     */
    private SMediaPlayer mediaPlayer;

    /**
     * 是否正在播放语音
     */
    private boolean isPlaying;
    /**
     * True until the first touch on the list; while true, onImageLoaded keeps pinning the view to
     * the last message.
     */
    private boolean autoScroll = true;

    /**
     * 当前页码
     */
    private int pageNo = 1;
    /**
     * 之前的聊天信息界面
     */
    private RelativeLayout submitLayout;

    /**
     * Shows pending text in the bottom bar: filled by onInputOpen and onTextResult, cleared by
     * onDialogCallback and by the submission click.
     */
    private TextView lordeRixText;
    private RelativeLayout lordeRixLayout;

    // 说明：标题栏控件
    private ImageView leftBackIcon;
    private TextView titleText;
    private TextView rightTitleText;
    private TextView refreshText;
    private InputDialog inputDialog;

    private String patientName; // 患者名称

    /**
     * isSugar is copied from the health info; uploadedCount counts successful submits for the
     * current image pick and is compared with the number of keys in callbackLordeRix.
     */
    private int isSugar, uploadedCount;// 是否是糖尿病,已上传成功的图片数
    private TextView countDownText;
    private RelativeLayout countDownLayout;

    /**
     * Both handlers are cleared in onDestroy, so a delayed runnable such as the one ending the
     * pull-refresh animation does not run after the activity is destroyed.
     */
    private Handler delayHandler = new Handler();
    private Handler refreshHandler = new Handler();
    /**
     * Picker configuration built once in initGalleryConfig around galleryCallback; every place
     * that opens the picker clears galleryPathList first, so no earlier selection is preselected.
     */
    private GalleryConfig galleryConfig;
    private IHandlerCallBack galleryCallback;


    /**
     * 记录手机屏幕的高度
     */
    private int displayHeight;
    /**
     * 底部发图片布局
     */
    private LinearLayout sendPicturesLayout;

    /**
     * Optional id from the intent; whenever it is non-empty every page load uses
     * queryLeavingDetailNew with it, otherwise queryLeavingDetail.
     */
    private String diagnoseId;

    /**
     * Built in init with this activity; each uploadObject call also passes this activity as the
     * UploadCallback, so results come back to onUploadSuccess and onUploadError.
     */
    private OssUploader uploadHelper;

    /**
     * Identify the conversation; read from the intent in initView and passed unchanged to every
     * presenter request. managerId is 0 when the extra is absent.
     */
    private int managerId;
    private String userId;
    private String appUserId;
    private UserViewInfo userViewInfo;
    private LordeRixPresenter presenter;


    /**
     * Shared confirm dialog; the tag given to showCustom ("empower", "settings" or "report")
     * decides the branch taken in commonConfirmDialogClickResult.
     */
    private CommonConfirmDialog confirmDialog4;
    /**
     * Set just before the settings page opens from the "settings" tag, so onResume rechecks voice
     * permission once on return and then clears it.
     */
    private boolean returnFromSettings;
    /**
     * Read by callbackOSSParameter, onUploadSuccess and onUploadError, so all three act on
     * whichever kind was set last, whether by the gallery callback or by onRecordFinish.
     */
    private int uploadType;// 上传文件类型，3图片，4语音

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden, and resize mode makes the window shrink when it opens; that
        // shrink of the list is what the layout listener in init measures.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_leavingamessagelist);
        // Order matters: initView finds recyclerView before init puts the adapter and layout
        // manager on it, and initGalleryCallback builds the callback before initGalleryConfig
        // captures it; swapping either pair would pass null.
        initTitleViews();
        initView();
        init();
        initGalleryCallback(); // 初始化相册回调
        initGalleryConfig();

        // 启动轮询
        startPolling();
        // 进入页面时检查权限
        checkPermissionsOnEnter();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
        // The first load is page 1; the reply goes to callbackLeavingaMessageinfo, which dismisses
        // this loading indicator.
        showLoading();
        if (!TextUtils.isEmpty(diagnoseId)) {
            presenter.queryLeavingDetailNew(managerId, userId, appUserId, pageNo, diagnoseId);
        } else {
            presenter.queryLeavingDetail(managerId, userId, appUserId, pageNo);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, clears every handler queue and cancels the poll Timer, so no
        // countdown finish, poll tick or delayed task reaches the presenter or the views after
        // destruction.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        refreshHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);

        messageHandler.removeCallbacksAndMessages(null);
        // 停止轮询
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops a voice player that has been prepared before leaving and consumes the key;
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mediaPlayer != null) {
                TraceLog.debug("播放控件不为空，停止播放");
                mediaPlayer.stop();
            }
            onBackPressed(); // 返回
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page start and end are reported in pairs under the class's simple name for analytics.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // Only a return from the settings page opened with the "settings" tag triggers the recheck
        // here.
        if (returnFromSettings) {
            returnFromSettings = false; // 重置标记
            checkVoicePermission("onResume检查语音权限");
        }
    }


    // 播放指定路径的语音
    private void playVoice(String filePath) {
        // mediaPlayer is assigned only in onPrepared, so before the first file is prepared it
        // stays null and the back, title-bar and record paths skip stopping.
        voicePlayer.m(filePath, new VoicePlayListener() {
            @Override
            public void onComplete(SMediaPlayer mp) {
                TraceLog.debug("----------------播放完成");
                // 播放完成
                isPlaying = false;
                // On completion every item's play mark is cleared, not just the one that played;
                // onVoiceClick leaves at most one marked, so this resets the list to idle.
                for (int i = 0; i < messageList.size(); i++) {
                    messageList.get(i).setPlay(false);
                }
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPrepared(SMediaPlayer mp) {
                mediaPlayer = mp;
                TraceLog.debug("-----------------------启动播放：");
                mp.start();
                isPlaying = true;
            }

            @Override
            public void onBufferingUpdate(SMediaPlayer mp, int percent) {
                TraceLog.debug("缓存进度：" + percent);
            }

            @Override
            public void onError(Exception e) {
                // An error only releases the flag; the item's play mark stays until the next click
                // or completion.
                isPlaying = false;
            }

        });
    }

    /**
     * 将 dp 值转换为 px 值
     *
     * @param context  上下文
     * @param dpValue  要转换的 dp 值
     * @return px 值
     */
    private int dpToPx(Context context, float dpValue) {
        // 获取屏幕像素密度
        float density = context.getResources().getDisplayMetrics().density;
        // 加 0.5f 做四舍五入
        return (int) (dpValue * density + 0.5f);
    }

    private void parseReportDate(String serverTime) {
        // Reads the day from index 8 to the end and the month from characters 5 and 6, as in a
        // "yyyy-MM-dd" string, dropping a leading zero from each: month "03" and day "07" give
        // "3月7日健康分析". A string shorter than 8 characters makes substring throw.
        String date = serverTime.substring(8, serverTime.length());
        TraceLog.debug("后台时间" + serverTime + "截取时间" + date);
        if (date.length() > 1) {
            if (date.substring(0, 1).equals("0")) {
                date = date.substring(1, date.length());
            }
        }

        String monthString = serverTime.substring(5, 7);
        if (monthString.length() > 1) {
            if (monthString.substring(0, 1).equals("0")) {
                monthString = monthString.substring(1, monthString.length());
            }
        }

        reportTitle = monthString + "月" + date + "日健康分析";
        reportDate = monthString + "月" + date + "日";

    }

    private void postEmptyDelayed() {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 290);
    }


    private void startCountDown(long millisInFuture) {
        // The argument counts seconds: it is multiplied by 1000 below, so 3600 gives a one-hour
        // timer that ticks once a second.
        TraceLog.debug("倒计时时间" + millisInFuture);
        // 如果已有计时器在运行，先取消
        if (countDownTimer != null) {
            TraceLog.debug("-------------------------------倒计时不为空，销毁");
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // 创建新的计时器（参数单位为秒）
        countDownTimer = new CountDownTimer(millisInFuture * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks after finish() has been called are ignored, so the views of a closing
                // activity are not updated.
                if (!isFinishing()) {
                    // 去掉毫秒部分，得到剩余秒数
                    String SMS_millisUntilFinished = String.valueOf(millisUntilFinished);

                    // Dropping the last three digits is integer division by 1000: 125340 ms
                    // becomes "125", shown as 00:02:05. From 100 to 999 ms the string becomes
                    // empty and only a log line is written.
                    SMS_millisUntilFinished = SMS_millisUntilFinished.substring(0, SMS_millisUntilFinished.length() - 3);
                    if (!TextUtils.isEmpty(SMS_millisUntilFinished)) {
                        long sms_millisUntilFinished = Long.parseLong(SMS_millisUntilFinished);
                        String countDown = formatCountDown(sms_millisUntilFinished);
                        countDownText.setText(countDownStatus + " " + countDown);
                        countDownText.setVisibility(View.VISIBLE);
                        countDownLayout.setVisibility(View.VISIBLE);
                    } else {
                        TraceLog.debug("------------------倒计时时间结束");
                    }


                }
            }

            @Override
            public void onFinish() {
                // When time runs out the banner hides and page 1 is reloaded; that reply may carry
                // a new countdown, which starts the cycle again.
                TraceLog.debug("倒计时结束:隐藏");
                if (countDownTimer != null) {
                    TraceLog.debug("-------------------------------倒计时结束");
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownText.setVisibility(View.GONE);
                countDownLayout.setVisibility(View.GONE);
                // 计时结束后刷新数据
                pageNo = 1;
                if (!TextUtils.isEmpty(diagnoseId)) {
                    presenter.queryLeavingDetailNew(managerId, userId, appUserId, pageNo, diagnoseId);
                } else {
                    presenter.queryLeavingDetail(managerId, userId, appUserId, pageNo);
                }
            }
        }.start();
    }

    /**
     * 获取压缩目录
     */
    private String getCompressDir() {
        // 获取应用特定外部存储目录
        File externalDir = context.getExternalFilesDir("AndunDoctor");
        // Compressed images go into a Luban/image folder under the app-specific external files
        // directory, which is created on first use.
        String path = externalDir.getAbsolutePath() + "/Luban/image/";

        // 创建目录
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return path;
    }

    private void scrollUp(View view, int pixel) {
        // dp is converted with dpToPx before scrolling; a negative y moves the content up.
        int px = dpToPx(this, pixel);
        view.scrollBy(0, -px); // 负值表示向上滚动
    }

    private void scrollDown(View view, int pixel) {
        // For example 410 dp on a screen of density 2.75 becomes 410 × 2.75 + 0.5 = 1128 px.
        int px = dpToPx(this, pixel);
        view.scrollBy(0, px); // 正值表示向下滚动
    }


    private void init() {
        // Needs recyclerView and the other views found in initView; it builds the shared voice
        // player, the uploader, the image popup and the adapter, then watches the list's layout to
        // react to the keyboard.
        voicePlayer = d_2.f();
        uploadHelper = new OssUploader(this);
        pictureMenu = MediaSourcePopup.create(context, this);
        // 获取 InputMethodManager 实例
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The adapter is given messageList; every later change to that list in this class is
        // followed by notifyDataSetChanged.
        messageAdapter = new MessageListAdapter(
                this, messageList, null, this);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.addItemDecoration(new ItemSpacingDecoration(7, 8, 1, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(messageAdapter);
        // 获取屏幕高度
        displayHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = displayHeight / 3; // 1/3屏幕高度作为阈值
        // 添加布局变化监听器
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 判断键盘是否弹起（根据底部位置变化判断）
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {

                    TraceLog.debug("键盘弹起");
                    scrollDown(recyclerView, 410);
                    recyclerView.scrollToPosition(messageList.size() - 1);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
                    TraceLog.debug("键盘落下");
                }
            }
        });
        confirmDialog4 = new CommonConfirmDialog(this, this);

    }

    /**
     * Reads the intent extras and finds the views; it must run before init, which uses
     * recyclerView.
     */
    private void initView() {
        loadingDialog3 = new TopNoticeDialog(this);
        refreshText = findViewById(R.id.Refresh_text);
        refreshText.setOnClickListener(this);
        chatInputLayout = findViewById(R.id.input_layout);
        inputDialog = new InputDialog(this, "", this, this);

        submitLayout = (RelativeLayout) findViewById(R.id.rel_leaving_submission);
        submitLayout.setOnClickListener(this);

        lordeRixLayout = (RelativeLayout) findViewById(R.id.rel_lorderix);
        lordeRixLayout.setOnClickListener(this);

        // Missing string extras stay null and are still passed to the presenter in every request.
        managerId = getIntent().getIntExtra("managerId", 0);
        userId = getIntent().getStringExtra("mUserId");
        appUserId = getIntent().getStringExtra("appUserID");
        diagnoseId = getIntent().getStringExtra("diagoseId");
        patientName = getIntent().getStringExtra("name");

        // 说明：没有网络界面
        noNetLayout = (LinearLayout) findViewById(R.id.deviceDetailnonet_lin);

        // The presenter gets this activity as both context and view; its replies call the callback
        // methods further down.
        presenter = new LordeRixPresenter(this, this);

        // 说明：刷新控件
        refreshLayout = (BGARefreshLayout) findViewById(R.id.leavinglist_refresh);
        // The delegate methods of this class handle pull-down, which pages back through older
        // messages, and load-more, which reloads page 1.
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        noMoreDataLayout = findViewById(R.id.ll_no_more_data);

        // 说明：消息列表
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.rec_leavinglistactivity);

        leftBackIcon = (ImageView) findViewById(R.id.includetitle_iv_left_leav);
        leftBackIcon.setOnClickListener(this);
        rightTitleText = (TextView) findViewById(R.id.includetitle_tv_rightone_leav);
        rightTitleText.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.includeTitle_tv_centertitle_leav);
        titleText.setText(patientName);

        countDownText = (TextView) findViewById(R.id.tv_leaving_consulting);
        countDownLayout = (RelativeLayout) findViewById(R.id.rl_leaving_consulting);
        // 文本输入框
        lordeRixText = (TextView) findViewById(R.id.tv_lorderix);

        sendPicturesLayout = findViewById(R.id.ll_send_pictures);
        sendPicturesLayout.setOnClickListener(this);

        // 设置 RecyclerView 滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 如果当前显示无更多数据提示，向上滑动超过阈值后隐藏
                if (Math.abs(dy) > scrollThreshold) { // 设置滑动阈值
                    if (dy > 0) {

                    } else {
                        // 后台无更多数据，提示隐藏
                        if (noMoreDataLayout.getVisibility() == View.VISIBLE) {
                            noMoreDataLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        chatInputLayout.setLayoutListener(this);
        // attach links the input bar to the list, and setLayoutListener routes its recording,
        // sending and permission events to this activity.
        chatInputLayout.attach(this, recyclerView);


        // This touch listener is what stops auto-scroll and collapses the input panel when the
        // list is touched.
        recyclerView.setOnTouchListener(new ListTouchListener());


    }

    private void checkVoicePermission(String msg) {
        TraceLog.debug("-----------------------" + msg);

        // Checks microphone, then storage, and returns after prompting for the first one not
        // granted. The first time ever (preference "voicepermissions" false) it sets that
        // preference, shows the top notice and requests both; later it shows the confirm dialog
        // whose "empower" tag opens the settings page. Each granted permission checked before that
        // point writes RecordingAuthority 1.
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        for (int i = 0; i < permissions.length; i++) {

            // 如果权限没被授权，弹出授权提示
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {

                //获取语音是否已经弹出过弹框
                boolean getpermissions = PreferenceUtil.getSystemBoolean("voicepermissions", false);
                TraceLog.debug("顶部语音弹窗是否弹起过**" + getpermissions);
                if (!getpermissions) {
                    PreferenceUtil.putSystemBoolean("voicepermissions", true);
                    loadingDialog3.showContent(getString(R.string.voice_authority_title),"“云诊助手”想访问您的麦克风和存储权限，为了帮您实现语音咨询功能。");
                    requestRecordPermission();
                } else {

                    TraceLog.debug("----------------弹起中间的询问框2");
                    // 中间的询问框，没有授权后点击弹出
                    confirmDialog4.showCustom(true, getString(R.string.voice_authority_title),
                            "“云诊助手”想访问您的麦克风和存储权限，为了帮您实现语音咨询功能。", "取消", "授权", "empower");
                }
                // Returning here means a second permission that is also not granted does not open
                // a second prompt.
                return;
            } else {
                PreferenceUtil.putSystemInt("RecordingAuthority",1);
            }

        }
    }

    private void checkPermissionsOnEnter() {
        TraceLog.debug("首次进入页面检查权限");
        // Same decision as checkVoicePermission but run once from onCreate; checkSelfPermission
        // returns 0 (PERMISSION_GRANTED) for a grant, so any non-zero result means one is not
        // granted, and only when both are granted is RecordingAuthority stored as 1.
        int rPermission = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        int wPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TraceLog.debug("语音权限是否获取" + rPermission);

        TraceLog.debug("写权限是否获取" + wPermission);
        // 检查录音和存储权限
        if (rPermission!=0||wPermission!=0) {
            //获取语音是否已经弹出过弹框
            boolean getpermissions = PreferenceUtil.getSystemBoolean("voicepermissions", false);
            TraceLog.debug("顶部语音弹窗是否弹起过**" + getpermissions);
            if (!getpermissions) {
                PreferenceUtil.putSystemBoolean("voicepermissions", true);
                loadingDialog3.showContent(getString(R.string.voice_authority_title),"“云诊助手”想访问您的麦克风和存储权限，为了帮您实现语音咨询功能。");
                requestRecordPermission();
            } else {

                TraceLog.debug("----------------弹起中间的询问框1");
                // 中间的询问框，没有授权后点击弹出
                confirmDialog4.showCustom(true, getString(R.string.voice_authority_title),
                        "“云诊助手”想访问您的麦克风和存储权限，为了帮您实现语音咨询功能。", "取消", "授权", "empower");

            }
        } else{
            PreferenceUtil.putSystemInt("RecordingAuthority",1);
        }
    }

    private void initGalleryConfig() {
        // Uses galleryCallback, so initGalleryCallback must run first; picks are limited to three
        // images with no cropping, camera and send buttons are shown, and galleryPathList is
        // passed as the preselected paths, which every opener clears first.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // 图片加载框架
                .iHandlerCallBack(galleryCallback)          // 监听接口
                .provider("com.solrato.andundoctor.fileprovider")   // provider
                .pathList(galleryPathList)                         // 记录已选的图片
                .multiSelect(false)                      // 是否多选
                .multiSelect(true, 3)   // 配置是否多选的同时配置多选数量
                .maxSize(3)                             // 配置多选时的多选数量
                .crop(false)                             // 是否开启裁剪
                .crop(false, 1, 1, 500, 500)   // 配置裁剪功能的参数，裁剪比例 1:1
                .isShowCamera(true)                     // 是否显示相机按钮
                .isShowSend(true)                      // 是否显示发送按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }


    private void initGalleryCallback() {
        // Only onSuccess acts: it replaces selectedImagePaths with the pick and asks the presenter
        // for upload credentials with type 3, and the chain continues in callbackOSSParameter. An
        // empty pick only clears the previous selection.
        galleryCallback = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                TraceLog.debug("------选择图片回调：" + photoList.size());
                selectedImagePaths.clear();
                selectedImagePaths.addAll(photoList);
                // 在这里执行图片处理逻辑
                if (selectedImagePaths.size() > 0) {
                    // Setting isPlaying makes the 200 poll branch skip refresh requests until the
                    // upload sequence finishes or fails, or the OSS reply has no matching upload type.
                    isPlaying = true;
                    // 压缩并上传
                    uploadType = 3;
                    presenter.uploadOssFile(uploadType);
                }

            }

            @Override
            public void onError() {
                TraceLog.debug("--------onError");
            }

            @Override
            public void onCancel() {
                TraceLog.debug("--------onCancel");
            }

            @Override
            public void onFinish() {
                TraceLog.debug("--------onFinish");
            }
        };
    }

    private void finishRefreshDelayed() {
        // Ends the pull-down animation one second later; the pending runnable is removed in
        // onDestroy.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();


            }
        }, 1000);
    }

    private void fillHealthInfo(UserLeavingAMessageBean leavingAMessageBean) {
        TraceLog.debug("2222222222222222222222222222");
        // Copies URLs, ids and flags from the reply's health info and derives reportTitle and
        // reportDate from its start time through parseReportDate; it is called only when the
        // reply's health report state is 1.
        healthReportUrl = leavingAMessageBean.getData().getHealthInfoDetail().getUrl();
        aboutOrganUrl = leavingAMessageBean.getData().getHealthInfoDetail().getAboutOrganUrl();
        aboutIllnessUrl = leavingAMessageBean.getData().getHealthInfoDetail().getAboutIllnessUrl();
        startTime = leavingAMessageBean.getData().getHealthInfoDetail().getStartTime();
        wearUserId = leavingAMessageBean.getData().getHealthInfoDetail().getWearUserId();
        nickNameId = leavingAMessageBean.getData().getHealthInfoDetail().getNickNameId();
        isSugar = leavingAMessageBean.getData().getHealthInfoDetail().getIsSugar();
        historyDataUrl = leavingAMessageBean.getData().getHealthInfoDetail().getHistoryDataUrl();
        parseReportDate(startTime);
        TraceLog.debug("age:" + leavingAMessageBean.getData().getHealthInfoDetail().getAge());
        TraceLog.debug("weight:" + leavingAMessageBean.getData().getHealthInfoDetail().getWeight());
        TraceLog.debug("photo:" + leavingAMessageBean.getData().getHealthInfoDetail().getPhoto());
        TraceLog.debug("age:" + leavingAMessageBean.getData().getHealthInfoDetail().getAge());
        TraceLog.debug("age:" + leavingAMessageBean.getData().getHealthInfoDetail().getAge());
    }

    private void computeImageRect(ImageView imageView, UserViewInfo videoViewInfo) {
        // 获取组件在屏幕上的坐标
        Rect rect = new Rect();
        // The thumbnail's visible rectangle on screen is stored in the preview info so the preview
        // can animate from it; with a null view the bounds are left unset.
        if (imageView != null) {

            imageView.getGlobalVisibleRect(rect);
            // 将坐标信息设置给ViewInfo，以便于预览页根据这些数据进行动画的实现
            videoViewInfo.setBounds(rect);
        }
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {


        // Load-more here reloads page 1 rather than a next page. Offline it hides the list, shows
        // the no-network layout and returns false to decline loading; otherwise it returns true,
        // and callbackLeavingaMessageinfo later calls endLoadingMore.
        pageNo = 1;
        if (!isNetworkConnected()) {
            //隐藏刷新的控件
            refreshLayout.setVisibility(View.GONE);
            //显示没有网络无数据显示界面
            noNetLayout.setVisibility(View.VISIBLE);
            return false;
        } else {

            if (!TextUtils.isEmpty(diagnoseId)) {
                presenter.queryLeavingDetailNew(managerId, userId, appUserId, pageNo, diagnoseId);
            } else {
                presenter.queryLeavingDetail(managerId, userId, appUserId, pageNo);
            }

        }

        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        // 每页10条，满页且有更多数据时加载下一页
        if ((messageList.size() % 10 == 0) && hasMoreData) {
            pageNo++;
            if (!TextUtils.isEmpty(diagnoseId)) {
                presenter.queryLeavingDetailNew(managerId, userId, appUserId, pageNo, diagnoseId);
            } else {
                presenter.queryLeavingDetail(managerId, userId, appUserId, pageNo);
            }

        } else if (messageList.size() >= 10 && noMoreDataLayout.getVisibility() != View.VISIBLE) {
            pageNo++;
            if (!TextUtils.isEmpty(diagnoseId)) {
                presenter.queryLeavingDetailNew(managerId, userId, appUserId, pageNo, diagnoseId);
            } else {
                presenter.queryLeavingDetail(managerId, userId, appUserId, pageNo);
            }

        } else {

            // Fewer than ten items, or the hint showing, means nothing is requested and only the
            // spinner is stopped after a second.
            TraceLog.debug("没有数据了-----");
            finishRefreshDelayed();
        }
    }

    @Override
    public void onHealthAnalysisClick() {
        // 点击绑定检查用户是否存在
        presenter.checkWearUserBind(userId);
    }

    public void onLocationClick() {
        TraceLog.debug("------点击位置");
    }

    @Override
    public void onImageLoaded() {
        // Called by the adapter when an image finishes loading; while autoScroll is true the view
        // is pinned to the newest message as items change.
        if (autoScroll) {
            recyclerView.scrollToPosition(messageList.size() - 1);
        }

    }

    /**
     * 生成16位随机名称
     */
    public String generateRandomName() {
        // 使用UUID生成随机字符串
        String randomUUID = UUID.randomUUID().toString();
        // 去掉连字符
        randomUUID = randomUUID.replace("-", "");
        // 取前16位
        return randomUUID.substring(0, 16);
    }

    @Override
    public void onDialogCallback(DialogType dialogType, String tag, Object inputContent) {
        // Tag "fanhui" with a true result closes the input dialog and hides the input bar; any
        // other callback clears the pending text in the bottom bar.
        if ("fanhui".equals(tag) && (boolean) inputContent) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            chatInputLayout.setVisibility(View.GONE);
        } else {
            lordeRixText.setText("");
            TraceLog.debug("提交的内容为--------------" + tag);
        }
    }


    /**
     * 控制帧动画播放，true 开始，false 停止
     */
    public void toggleFrameAnimation(boolean isPause, ImageView img) {
        // The image drawable comes first and the background second; a background found this way is
        // set as the image so later calls find it directly. If both are null nothing starts or
        // stops.
        animationDrawable = (AnimationDrawable) img.getDrawable();
        if (animationDrawable == null) {
            img.setImageDrawable(animationDrawable = (AnimationDrawable) img.getBackground());
        }
        if (isPause) {
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        } else {
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }
    }

    public String formatCountDown(long timerLong) {
        // Takes whole seconds. With at least one day it returns an unpadded form, e.g. 90061 gives
        // 1 day, 3661 left, 1 hour, 61 left, 1 minute and 1 second, so "1天1小时1分1秒". Otherwise each
        // part is padded to two digits: 3725 gives "01:02:05".
        long dayCount = days = timerLong / 86400L;
        long remainder = timerLong % 86400L;
        hours = remainder / 3600L;
        remainder = remainder % 3600L;
        minutes = remainder / 60L;
        long seconds = remainder % 60L;

        if (0L < dayCount) {
            return days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
        } else {

            hoursText = "" + hours;
            minutesText = "" + minutes;
            secondsText = "" + seconds;

            if (hours < 10L) {
                hoursText = "0" + hours;
            }

            if (minutes < 10L) {
                minutesText = "0" + minutes;
            }

            if (seconds < 10L) {
                secondsText = "0" + seconds;
            }

            return hoursText + ":" + minutesText + ":" + secondsText;
        }
    }

    public void onCameraClick() {
        TraceLog.debug("------点击相机");
    }


    public void onLayoutShown() {
        TraceLog.debug("-----布局显示");
    }

    @Override
    public void onUploadSuccess(String remoteUrl) {
        TraceLog.debug("文件上传成功:" + remoteUrl);
        // 发送消息（图片或语音）
        if (uploadType == 4) {

            TraceLog.debug("语音上传成功：" + voiceRemotePath);
            presenter.submitLeaving(managerId, appUserId, voiceRemotePath + "," + voiceDuration, userId, uploadType);
        } else if (uploadType == 3) {
            for (int i = 0; i < uploadedImageKeys.size(); i++) {

                // Each image upload reports separately, and its key is found by checking whether
                // the returned URL contains it, so every successful image leads to one type-3
                // submit counted in callbackLordeRix.
                if (remoteUrl.contains(uploadedImageKeys.get(i))) {
                    TraceLog.debug("上传图片至后台：" + uploadedImageKeys.get(i));
                    presenter.submitLeaving(managerId, appUserId, uploadedImageKeys.get(i), userId, uploadType);
                }

            }

        }

    }

    @Override
    public void onUploadError(String error) {
        TraceLog.debug("上传失败:" + error);
        // Storage reports on its own thread. A failed picture drops the pick and releases the
        // busy flag set when it was picked, so polling resumes; the user is told either way.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (uploadType == 3) {
                    dropPick();
                }
                showToast("上传失败:" + error);
            }
        });
    }

    /** Drops the picked images' upload state and releases the busy flag set when they were picked. */
    private void dropPick() {
        uploadedImageKeys.clear();
        selectedImagePaths.clear();
        compressedPaths.clear();
        uploadedCount = 0;
        // Clearing the shared flag resumes polling; it also forgets any voice playback state,
        // since the same flag tracks both.
        isPlaying = false;
    }

    @Override
    public void onTopClick() {
        // Opens the user detail page directly with userId and managerId, without the bind check
        // that onHealthAnalysisClick performs.
        Intent intent = new Intent(this, AttentionUserDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("managerId", managerId);
        startActivity(intent);
    }


    @Override
    public void actionAlbum() {
        TraceLog.debug("--------------------------------------------相册");
        // Needs both write and read storage. When both are granted it opens the album picker in
        // non-camera mode with an empty preselection; otherwise the first time shows the top
        // notice and requests through XXPermissions, and later times show the confirm dialog that
        // opens the settings page.
        int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        // 检查存储权限
        if (permission == PackageManager.PERMISSION_GRANTED && permissionRead == PackageManager.PERMISSION_GRANTED) {
            TraceLog.debug("相册---已授权------");
            galleryConfig.getBuilder().isOpenCamera(false).build();
            galleryPathList.clear();
            galleryConfig.getBuilder().pathList(galleryPathList).build();
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
        } else {
            //获取存储权限是否弹框过
            boolean getPhotographypermission = PreferenceUtil.getSystemBoolean("storagepermission", false);
            TraceLog.debug("顶部存储权限是否弹起过**" + getPhotographypermission);
            if (!getPhotographypermission) {
                PreferenceUtil.putDoctorBoolean("storagepermission", true);
                String title = getString(R.string.storage_authority_title);
                String content = getString(R.string.get_photo_albums_and_storage_permissions);
                loadingDialog3.showContent(title, content);
                requestStoragePermission();
            } else {
                TraceLog.debug("----------------弹起中间的询问框4");
                //弹出授权对话框
                confirmDialog4.showCustom(true, "云诊助手需要申请存储权限", getString(R.string.get_photo_albums_and_storage_permissions), "取消", "授权", "empower");
            }
        }
    }

    @Override
    public void actionCamera() {
        TraceLog.debug("--------------------------------------------拍照");
        // Needs mounted external storage, then camera plus read and write storage; with all three
        // granted it opens the camera straight away, otherwise it prompts in the same
        // first-time-notice-then-dialog way as actionAlbum, keyed on "Photographypermission".
        if (ImageUtil.isExternalStorageMounted()) {
            /*检测是否有拍照权限和相册权限*/
            int permission = checkSelfPermission(Manifest.permission.CAMERA);
            int permissionWrite = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionRead = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            // 检查相机和存储权限
            if (permission == PackageManager.PERMISSION_GRANTED && permissionWrite == PackageManager.PERMISSION_GRANTED && permissionRead == PackageManager.PERMISSION_GRANTED) {
                galleryConfig.getBuilder().isOpenCamera(true).build();
                galleryPathList.clear();
                galleryConfig.getBuilder().pathList(galleryPathList).build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(this);
            } else {

                //获取相机权限是否弹框过
                boolean getgetCorrelationPermissions = PreferenceUtil.getSystemBoolean("Photographypermission", false);
                TraceLog.debug("顶部相机弹窗是否弹起过**" + getgetCorrelationPermissions);
                if (!getgetCorrelationPermissions) {
                    PreferenceUtil.putSystemBoolean("Photographypermission", true);
                    String title = getString(R.string.camera_storage_title);
                    String content =
                            "“云诊助手”想访问您的拍照与存储权限，"
                                    + "我们会在与云诊用户咨询问诊时使用";
                    loadingDialog3.showContent(title, content);
                    requestCameraPermission();
                } else {
                    TraceLog.debug("----------------弹起中间的询问框3");
                    //弹出授权对话框

                    confirmDialog4.showCustom(true, getString(R.string.camera_storage_title),
                            "“云诊助手”想访问您的拍照与存储权限，"
                                    + "我们会在与云诊用户咨询问诊时使用。",
                            "取消", "授权", "empower");

                }
            }
        } else {
            // Without mounted external storage only a toast is shown and no permission is checked.
            ToastUtil.showToast(context, getResources().getString(R.string.sd_card_does_not_exist));
        }
    }

    // 请求存储权限的方法
    private void requestStoragePermission() {

        // Requests read and write storage. A full grant opens the album at once, so the user does
        // not tap again. A partial grant or permanent denial sets "storagepermission" so later
        // attempts go to the settings dialog; a plain denial clears it so the notice and request
        // are tried again.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (loadingDialog3.isShowing()) {
                            loadingDialog3.dismiss();
                        }
                        if (all) {
                            TraceLog.debug("已授权------");
                            galleryConfig.getBuilder().isOpenCamera(false).build();
                            galleryPathList.clear();
                            galleryConfig.getBuilder().pathList(galleryPathList).build();
                            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(LordeRixListActivity.this);
                        } else {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            PreferenceUtil.putSystemBoolean("storagepermission", true);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (loadingDialog3.isShowing()) {
                            loadingDialog3.dismiss();
                        }
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            PreferenceUtil.putSystemBoolean("storagepermission", true);
                        } else {
                            TraceLog.debug("获取权限失败");
                            PreferenceUtil.putSystemBoolean("storagepermission", false);
                        }
                    }
                });
    }

    private void requestCameraPermission() {

        // Requests camera plus read and write storage. A full grant opens the camera at once. A
        // partial grant or permanent denial checks each permission again and sets
        // "Photographypermission" or "storagepermission" for whichever is still not granted; a
        // plain denial clears only "Photographypermission".
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (loadingDialog3.isShowing()) {
                            loadingDialog3.dismiss();

                        }
                        if (all) {

                            galleryConfig.getBuilder().isOpenCamera(true).build();
                            galleryPathList.clear();
                            galleryConfig.getBuilder().pathList(galleryPathList).build();
                            GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(LordeRixListActivity.this);
                        } else {

                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            // 检查哪个权限失败，并相应地处理
                            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                            int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int storagePermissionRead = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {

                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (storagePermission != PackageManager.PERMISSION_GRANTED || storagePermissionRead != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);

                            }
                        }
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (loadingDialog3.isShowing()) {
                            loadingDialog3.dismiss();
                        }
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            // 检查哪个权限失败，并相应地处理
                            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                            int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int storagePermissionRead = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {

                                PreferenceUtil.putSystemBoolean("Photographypermission", true);
                            }
                            if (storagePermission != PackageManager.PERMISSION_GRANTED || storagePermissionRead != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);

                            }
                        } else {
                            TraceLog.debug("获取权限失败");
                            PreferenceUtil.putSystemBoolean("Photographypermission", false);
                        }
                    }
                });
    }

    // 请求录音与存储权限的方法
    private void requestRecordPermission() {

        // Requests microphone and write storage. A full grant stores RecordingAuthority 1; a
        // partial grant or permanent denial sets "voicepermissions" or "storagepermission" for
        // whichever is still not granted, and a plain denial clears "voicepermissions" so the
        // first-time prompt is used again.
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (loadingDialog3.isShowing()) {
                            loadingDialog3.dismiss();
                        }
                        if (all) {
                            PreferenceUtil.putSystemInt("RecordingAuthority", 1);
                        } else {
                            TraceLog.debug("获取部分权限成功，但部分权限未正常授予");
                            // 检查哪个权限失败，并相应地处理
                            int cameraPermission = checkSelfPermission(Manifest.permission.RECORD_AUDIO);

                            int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                TraceLog.debug("语音权限没获取成功，存标识1");
                                PreferenceUtil.putSystemBoolean("voicepermissions", true);

                            }
                            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                                TraceLog.debug("存储权限没获取成功，存标识2");
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                        }
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (loadingDialog3.isShowing()) {
                            loadingDialog3.dismiss();
                        }
                        if (never) {
                            TraceLog.debug("被永久拒绝授权，请手动授予相关权限");
                            // 检查哪个权限失败，并相应地处理
                            int cameraPermission = checkSelfPermission(Manifest.permission.RECORD_AUDIO);

                            int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("voicepermissions", true);
                            }
                            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                                PreferenceUtil.putSystemBoolean("storagepermission", true);
                            }
                        } else {
                            TraceLog.debug("获取权限失败");
                            PreferenceUtil.putSystemBoolean("voicepermissions", false);
                        }
                    }
                });
    }

    @Override
    public void callbackComplaintUser(NoDataBean noDataBean) {
        // Reply to the report submitted from the confirm dialog's "report" tag; it ends the
        // loading indicator shown there, shows the message either way, and non-200 codes also go
        // to handleLoginExpired.
        dismissLoading();
        if (noDataBean.getCode() == 200) {
            showToast(noDataBean.getMessage());
        } else {
            showToast(noDataBean.getMessage());
            handleLoginExpired(noDataBean.getCode(), noDataBean.getMessage());
        }
    }

    @Override
    public void callbackLordeRix(int code, String message) {

        // Reply to each submitLeaving. With image keys present it counts successes and waits for
        // all of them: three keys give counts 1, 2 and 3, and only the third clears the pick
        // state, releases isPlaying and reloads page 1. Text and voice replies, with no keys
        // present, reload page 1 at once so the new message shows.
        if (code == 200) {
            if (uploadedImageKeys.size() > 0) {
                uploadedCount++;
                if (uploadedImageKeys.size() == uploadedCount) {
                    // 清空之前上传成功的图片数据
                    uploadedImageKeys.clear();
                    selectedImagePaths.clear();
                    uploadedCount = 0;
                    compressedPaths.clear();
                    isPlaying = false;
                    pageNo = 1;
                    if (!TextUtils.isEmpty(diagnoseId)) {
                        presenter.queryLeavingDetailNew(managerId, userId, appUserId, pageNo, diagnoseId);
                    } else {
                        presenter.queryLeavingDetail(managerId, userId, appUserId, pageNo);
                    }
                } else {
                    TraceLog.debug("图片还未上传完毕，继续等待");
                }
            } else {
                pageNo = 1;
                if (!TextUtils.isEmpty(diagnoseId)) {
                    presenter.queryLeavingDetailNew(managerId, userId, appUserId, pageNo, diagnoseId);
                } else {
                    presenter.queryLeavingDetail(managerId, userId, appUserId, pageNo);
                }

            }

        } else {

            // A failed submit leaves any image counters as they are; the message is shown and the
            // code goes to handleLoginExpired.
            showToast(message);
            handleLoginExpired(code, message);

        }
    }

    @Override
    public void callbackLeavingaListMessageinfo(int code, String message, UserMessageListBean userMessageListBean) {

    }

    @Override
    public void callbackdeltetMessage(int deleteCode, String deleteMsg) {

    }

    @Override
    public void callbackAPPAudit(APPAuditCallbackBean bean) {

    }

    @Override
    public void callbackLeavingaMessageIsRefresh(UserLeavingRefreshBean bean) {
        // data is read as the number of new messages; code 101 is passed to handleLoginExpired,
        // and any other code is ignored.
        if (bean.getCode() == 200) {


            if (bean.getData() > 0) {
                TraceLog.debug("--------有新消息，刷新当前页面");
                // A poll reload asks for page 1, where the new message is, and the reply replaces
                // the list, as after sending a message.
                pageNo = 1;
                if (!TextUtils.isEmpty(diagnoseId)) {
                    presenter.queryLeavingDetailNew(managerId, userId, appUserId, pageNo, diagnoseId);
                } else {
                    presenter.queryLeavingDetail(managerId, userId, appUserId, pageNo);
                }
            } else {

                TraceLog.debug("------轮询请求没有新消息");

            }
        } else if (bean.getCode() == 101) {
            TraceLog.debug("-------帐号被异地登录");
            handleLoginExpired(bean.getCode(), bean.getMessage());
        }
    }

    @Override
    public void callbackLeavingaMessageinfo(UserLeavingAMessageBean leavingAMessageBean) {
        // 说明：关闭加载进度条
        dismissLoading();
        finishRefreshDelayed();
        refreshLayout.endLoadingMore();
        if (leavingAMessageBean.getCode() == 200) {

            // The title comes from the intent's name extra; the reply's user name fills it only
            // when that was empty.
            if (TextUtils.isEmpty(titleText.getText().toString())) {
                titleText.setText(leavingAMessageBean.getData().getAppUserName());
            }

            staticResourcePrefix = leavingAMessageBean.getData().getStaticResourcePrefix();

            TraceLog.debug("语音及图片前缀路径：" + staticResourcePrefix);
            TraceLog.debug("------------------------" + leavingAMessageBean.getData().getWearUserName() + "是否绑定中---------------------" + leavingAMessageBean.getData().getBindState());
            // 显示列表
            refreshLayout.setVisibility(View.VISIBLE);
            // 去除没有网络有数据显示界面
            noNetLayout.setVisibility(View.GONE);

            if (pageNo > 1) {
                // 拉取更多数据时
                TraceLog.debug("有更多数据----" + leavingAMessageBean.getData().getUserMsgList().size());
                // The older page goes in front: the current items are kept aside, the new page is
                // put first and the kept items follow, so the list stays oldest first with the
                // newest at the end.
                List<UserLeavingAMessageBean.DataBean.UserMsgListBean> tempMessages = new ArrayList<>();
                tempMessages.addAll(messageList);
                messageList.clear();
                messageList.addAll(leavingAMessageBean.getData().getUserMsgList());
                messageList.addAll(tempMessages);
                if (leavingAMessageBean.getData().getBindState() == 1) {
                    // isBound==true是已绑定过穿戴
                    isBound = true;
                } else {
                    // isBound==false是未绑定过穿戴或解绑状态
                    isBound = false;
                }
                messageAdapter.setConsultInfo(leavingAMessageBean.getData().getWearUserName(), isBound, staticResourcePrefix);

                if (leavingAMessageBean.getData().getHealthReportState() == 1) {
                    String historyDataStartTime = leavingAMessageBean.getData().getHealthInfoDetail().getCalendarStartTime();
                    TraceLog.debug("历史数据开始时间：" + historyDataStartTime);
                    //获取用户绑定穿戴时间
                    PreferenceUtil.putSystemString("historyDataStartTime", historyDataStartTime);
                    // 赋值
                    fillHealthInfo(leavingAMessageBean);
                    messageAdapter.setHealthInfo(leavingAMessageBean.getData().getHealthInfoDetail(), 1);
                }
                // 通知 Adapter 数据变化
                messageAdapter.notifyDataSetChanged();

                // 定位到旧位置
                scrollPosition = messageList.size() - tempMessages.size() - 1;

                recyclerView.scrollToPosition(scrollPosition);

                // 通过 LinearLayoutManager 来精确控制滑动到旧的 item
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // scrollToPosition alone only makes the item visible; this call aligns it to the
                // top edge with no offset.
                manager.scrollToPositionWithOffset(scrollPosition, 0); // offset 是滑到 item 顶部后再滑动多少距离
            } else {
                TraceLog.debug("第一页数据请求成功-----" + leavingAMessageBean.getData().getUserMsgList().size());
                messageList.clear();
                messageList.addAll(leavingAMessageBean.getData().getUserMsgList());
                if (leavingAMessageBean.getData().getBindState() == 1) {
                    // isBound==true是已绑定过穿戴
                    isBound = true;
                } else {
                    // isBound==false是未绑定过穿戴或解绑状态
                    isBound = false;
                }
                messageAdapter.setConsultInfo(leavingAMessageBean.getData().getWearUserName(), isBound, staticResourcePrefix);
                if (leavingAMessageBean.getData().getHealthReportState() == 1) {
                    String historyDataStartTime = leavingAMessageBean.getData().getHealthInfoDetail().getCalendarStartTime();
                    TraceLog.debug("历史数据开始时间：" + historyDataStartTime);
                    //获取用户绑定穿戴时间
                    PreferenceUtil.putSystemString("historyDataStartTime", historyDataStartTime);

                    // 赋值
                    fillHealthInfo(leavingAMessageBean);
                    messageAdapter.setHealthInfo(leavingAMessageBean.getData().getHealthInfoDetail(), 1);
                }
                // 通知 Adapter 数据变化
                messageAdapter.notifyDataSetChanged();
                // Page 1 replaces the whole list and jumps to the newest message.
                recyclerView.scrollToPosition(messageList.size() - 1);

            }
            // 举报按钮开关
            if (leavingAMessageBean.getData().getSwitchOpen() == 1) {
                rightTitleText.setVisibility(View.VISIBLE);
            } else {
                rightTitleText.setVisibility(View.GONE);
            }
            // Remaining time in seconds; −1 means no countdown and hides the banner.
            int countDown = leavingAMessageBean.getData().getCountDownEndSeconds();
            countDownStatus = leavingAMessageBean.getData().getCountDownStatus();
            TraceLog.debug("倒计时时间：---------------------：" + countDown);
            // 倒计时不为-1时开启倒计时
            if (countDown != -1) {
                // 使用计时器计算倒数时长，精确到s
                startCountDown(countDown);
            } else {
                TraceLog.debug("---------------------------------------初始化倒计时为空");

                countDownText.setVisibility(View.GONE);
                countDownLayout.setVisibility(View.GONE);
            }
        } else {

            showToast(leavingAMessageBean.getMessage());
            handleLoginExpired(leavingAMessageBean.getCode(), leavingAMessageBean.getMessage());
        }


    }

    @Override
    public void callbackOSSParameter(OSSParameterCallbackBean ossParameterCallbackBean) {

        // Second step of both uploads. On 200 the credentials are stored, then a voice key is
        // built and voiceFilePath uploaded, or the picked images are compressed and uploaded; any
        // other upload type only releases isPlaying.
        if (ossParameterCallbackBean.getCode() == 200) {

            accessKeyId = ossParameterCallbackBean.getData().getAccessKeyId();
            accessKeySecret = ossParameterCallbackBean.getData().getAccessKeySecret();
            securityToken = ossParameterCallbackBean.getData().getSecurityToken();
            relativeDir = ossParameterCallbackBean.getData().getRelativeDir();
            TraceLog.debug("OSS相关参数：-----AccessKeyId:" + accessKeyId);
            TraceLog.debug("OSS相关参数：-----accessKeySecret:******");
            TraceLog.debug("OSS相关参数：-----SecurityToken:******");
            TraceLog.debug("OSS相关参数：-----relativeDir:" + relativeDir);
            TraceLog.debug("OSS相关参数：-----relativeDirNew:" + voiceRemotePath);
            // 上传语音文件
            if (uploadType == 4) {
                TraceLog.debug("语音相关参数请求成功");

                // The key is relativeDir, then 16 hexadecimal characters from generateRandomName,
                // then ".mp3".
                voiceRemotePath = relativeDir + generateRandomName() + ".mp3";
                uploadHelper.uploadObject(this, accessKeyId, accessKeySecret, securityToken, ossEndpoint, ossBucket, voiceRemotePath, voiceFilePath);
            } else if (uploadType == 3) {
                TraceLog.debug("图片相关参数请求成功");
                if (selectedImagePaths != null && selectedImagePaths.size() > 0) {

                    // Keys are rebuilt during compression, so the previous attempt's keys are
                    // cleared first; otherwise the count check that starts the uploads would not
                    // match the number of selected images.
                    uploadedImageKeys.clear();
                    compressAndUploadImages(selectedImagePaths);

                }
            } else {
                isPlaying = false;
            }
        } else {
            TraceLog.debug("OSS相关参数：失败" + ossParameterCallbackBean.getMessage());
            // Nothing is uploaded, so the busy flag set when the images were picked is released.
            isPlaying = false;
            showToast(ossParameterCallbackBean.getMessage());
        }

    }

    /**
     * Only used in the poll log line.
     */
    private int pollCount = 0; // 用于记录轮询次数

    private Timer pollTimer; // 轮询计时器

    /**
     * 启动轮询
     */
    private void startPolling() {
        // 先停止已有的计时器
        if (pollTimer != null) {
            // Cancelling an existing Timer first means a second call never leaves two pollers
            // running.
            pollTimer.cancel();
            pollTimer = null;
        }

        // 创建新的计时器
        pollTimer = new Timer();
        // The task runs on the Timer's own thread, so it only posts a what=200 message and leaves
        // the presenter call to messageHandler.
        pollTask = new TimerTask() {
            @Override
            public void run() {
                // 通过Handler在主线程中处理
                pollCount++;
                TraceLog.debug("第" + pollCount + "次执行轮询");

                Message message = new Message();
                message.what = 200;
                message.obj = "Networkrequest";
                messageHandler.sendMessage(message);
            }
        };

        // 设置定时任务：延迟100ms开始，间隔7秒执行一次
        pollTimer.schedule(pollTask, 100, POLL_INTERVAL_MS);
    }

    @Override
    public void callbackWearUserIsBind(UserLeavingIsBindBean userLeavisIsBindBean) {
        if (userLeavisIsBindBean.getCode() == 200) {

            // Bind state 1 sets the "refreshstatistics" preference to 1 and opens the user detail
            // page; any other state only shows a toast.
            if (userLeavisIsBindBean.getData().getBindState() == 1) {
                // 绑定中的状态
                TraceLog.debug("---------------------------------------用户绑定中：正常跳转");
                // 每次从详情返回列表页面都让刷新
                PreferenceUtil.putDoctorInt("refreshstatistics", 1);
                TraceLog.debug("是否刷新" + PreferenceUtil.getDoctorInt("refreshstatistics"));
                TraceLog.debug("点击-----managerId------" + managerId);
                // 说明：进入关注用户详情
                Intent intent = new Intent(this, AttentionUserDetailActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("managerId", managerId);
                startActivity(intent);
            } else {
                showToast("该用户已解绑");
            }

        } else {
            showToast(userLeavisIsBindBean.getMessage());
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void commonConfirmDialogClickResult(String gtag) {

        // "settings" opens the app's settings page for a result and sets returnFromSettings so
        // voice permission is rechecked on return; "empower" opens the same page without any
        // recheck; "report" shows loading and submits a complaint with empty content, answered in
        // callbackComplaintUser.
        if (gtag.equals("settings")) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            returnFromSettings = true;
            TraceLog.debug("录音未授权，跳转设置页面");
            startActivityForResult(intent, 200);
        } else if (gtag.equals("empower")) {
            // 跳转应用详情设置页
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(localIntent);

        } else if (gtag.equals("report")) {
            showLoading(); // 显示加载中
            presenter.submitDoctorComplaint(managerId, userId, appUserId, "");
        }
    }


    /**
     * 说明：接收输入框弹起时传递过来的回调
     */
    @Override
    public void onInputOpen(String msg) {
        // 1. 设置内容（空值安全检查）
        if (!TextUtils.isEmpty(msg)) {
            lordeRixText.setText(msg);
        }
        TraceLog.debug("输入框监听====================1111111111111");
        // 2. 显示软键盘
        KeyboardUtil.showSoftInput(this);
        // 显示文本栏
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep runs on a worker thread so the UI thread is not blocked; after 300
                    // ms it posts SHOW_INPUT_WHAT, and messageHandler makes the input bar visible
                    // after the keyboard has been asked to show.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = SHOW_INPUT_WHAT;
                message.obj = "lorderix_submission";

                messageHandler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void onDialogClick(DialogType dialogType, String gtype, Object inputContent) {
    }

    /**
     * 输入弹窗关闭时返回的未发送内容，留在底部输入栏
     */
    @Override
    public void onTextResult(String text) {
        lordeRixText.setText(text);
    }


    // 点击图片处理方法
    @Override
    public void onImageClick(ImageView imageView, String imageUrl, int position) {
        // Empty URLs are ignored; otherwise one image is previewed, with fling disabled, animating
        // from the bounds computed here.
        if (!TextUtils.isEmpty(imageUrl)) {
            // 创建ViewInfo对象，传入图片地址
            userViewInfo = new UserViewInfo(imageUrl);
            // 计算图片在屏幕上的位置坐标
            computeImageRect(imageView, userViewInfo);
            // 创建GPreviewBuilder对象，并设置相关的参数
            GPreviewBuilder.from(this)
                    .setSingleData(userViewInfo)
                    .setSingleFling(false)
                    .start();
        }
    }

    @Override
    public void onRecordStart() {
        TraceLog.debug("录音的时候语音停止播放");
        // 录制开始时，如果播放控件不为空，并且在播放语音，停止播放
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            for (int i = 0; i < messageList.size(); i++) {

                messageList.get(i).setPlay(false);
            }
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is the settings page opened by the "settings" tag; here it is rechecked only
        // for RESULT_OK, while onResume covers every return through returnFromSettings.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // 从设置页面返回后再次检查权限
                    checkVoicePermission("从设置页面返回再检查权限");
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles platform permission results by request code: 9 opens the album when the first
        // permission is granted, 1003 opens the camera only when all are granted, and 1002 stores
        // RecordingAuthority 0 at the first denied permission and returns.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                galleryConfig.getBuilder().isOpenCamera(false).build();
                galleryPathList.clear();
                galleryConfig.getBuilder().pathList(galleryPathList).build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
            } else {
                Toast.makeText(context, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1003) {
            if (!PermissionUtil.allGranted(grantResults)) {
                TraceLog.debug("部分权限没有通过");
                Toast.makeText(context, "请在 设置-应用管理 中开启此应用的拍照和储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                TraceLog.debug("所有的权限都同意");
                galleryConfig.getBuilder().isOpenCamera(true).build();
                galleryPathList.clear();
                galleryConfig.getBuilder().pathList(galleryPathList).build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(this);
            }
        } else if (requestCode == 1002 && requestCode == 1002) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    TraceLog.debug("未获取到语音权限，存标识------------" + i);
                    PreferenceUtil.putSystemInt("RecordingAuthority", 0);
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    return;
                }
                PreferenceUtil.putSystemInt("RecordingAuthority", 1);
                TraceLog.debug("有语音权限，正常往下走");
            }
        }
    }

    @Override
    public void onNoRecordPermission() {
        // Raised by the input bar when recording is tried without permission; it reruns the voice
        // permission prompt.
        TraceLog.debug("未获取语音权限，点击录音，再次请求权限");
        checkVoicePermission("点击时没有录音权限");
    }

    @Override
    public void onRecordError(String error) {
        TraceLog.debug("录音错误：" + error);
    }

    @Override
    public void onRecordFinish(String filePath, long duration) {
        TraceLog.debug("录音结束：" + filePath);
        TraceLog.debug("录音时长：" + duration);
        // First step of a voice upload: the file and duration are kept, the type is set to 4, and
        // credentials are requested; callbackOSSParameter then uploads and onUploadSuccess
        // submits.
        voiceFilePath = filePath;
        voiceDuration = duration;
        uploadType = 4;
        presenter.uploadOssFile(4);
    }

    @Override
    public void onSendText(String content) {
        // Null, empty and whitespace-only text is rejected before the validator; valid text is
        // submitted as type 0, and callbackLordeRix reloads page 1 when the reply is 200.
        if (!TextUtils.isEmpty(content) && content.trim().length() > 0) {
            TraceLog.debug("发送的内容：" + content);
            if (!InputValidator.isValidContent(content)) {
                showToast("输入内容不合法");
            } else {
                presenter.submitLeaving(managerId, appUserId, content, userId, 0);
            }
        } else {
            showToast("请输入内容");
        }
    }

    public void onPictureClick() {
        TraceLog.debug("------点击图片");
    }

    @Override
    public void onVoiceClick(int position, String voicePath) {
        TraceLog.debug("点击的条目：" + position);
        // Tapping the item already marked as playing unmarks it and stops a running player;
        // tapping any other item marks it, clears every other mark and starts playback of
        // staticResourcePrefix plus the given path.
        for (int i = 0; i < messageList.size(); i++) {
            if (position == i) {
                if (messageList.get(i).isPlay()) {
                    messageList.get(i).setPlay(false);
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        TraceLog.debug("------------播放语音停止");
                        mediaPlayer.stop();
                        isPlaying = false;
                    }
                } else {
                    TraceLog.debug("------------开始播放语音");
                    messageList.get(i).setPlay(true);
                    TraceLog.debug("语音播放地址：" + staticResourcePrefix + voicePath);
                    playVoice(staticResourcePrefix + voicePath);
                }
            } else {
                messageList.get(i).setPlay(false);
            }
        }
        // The adapter gets the tapped position even when that tap stopped playback.
        messageAdapter.setPlayingPosition(position);
        messageAdapter.notifyDataSetChanged();
        TraceLog.debug("点击语音文件：" + voicePath);
        TraceLog.debug("全路径：" + staticResourcePrefix + voicePath);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //刷新
            case R.id.Refresh_text:
                showLoading();
                if (!TextUtils.isEmpty(diagnoseId)) {
                    // Repeats the load for the current pageNo under the loading indicator; after
                    // paging back that is not page 1.
                    presenter.queryLeavingDetailNew(managerId, userId, appUserId, pageNo, diagnoseId);
                } else {
                    presenter.queryLeavingDetail(managerId, userId, appUserId, pageNo);
                }
                break;

            case R.id.includetitle_iv_left_leav:
                // The back button in the title bar stops a prepared player and hides the keyboard
                // before leaving.
                if (mediaPlayer != null) {
                    TraceLog.debug("播放控件不为空，停止播放");
                    mediaPlayer.stop();
                }
                KeyboardUtil.hideSoftInput(this);
                onBackPressed();
                break;
            case R.id.includetitle_tv_rightone_leav:

                // The "report" tag makes a confirmed choice submit a complaint in
                // commonConfirmDialogClickResult.
                confirmDialog4.showCustom(false, "", "确认举报？",
                        "取消", "确定", "report");

                break;
            case R.id.ll_send_pictures:
                // The popup is opened only when not already showing, so repeated taps do not stack
                // it.
                if (!pictureMenu.isShowing()) {
                    pictureMenu.showAtBottom(view);
                }
                break;
            // 之前的提交输入框
            case R.id.rel_leaving_submission:
                // Non-empty text is cleared from the bar and the input dialog without being
                // submitted; sending goes through onSendText instead.
                String content = lordeRixText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    TraceLog.debug("点击底部提交的内容为--------------" + content);
                    lordeRixText.setText("");
                    inputDialog.clearInput();
                }

                break;
        }
    }


    /**
     * recyclerView.getLayoutManager() returns this instance, and the older-page branch of
     * callbackLeavingaMessageinfo casts it to LinearLayoutManager to scroll with an offset.
     */
    private CustomLinearLayoutManager layoutManager;
    private MessageListAdapter messageAdapter;


    /**
     * Attached to the list in initView; it reacts only to the first finger going down.
     */
    private class ListTouchListener implements View.OnTouchListener {


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 说明：按下时停止自动滚动并收起输入面板
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Once the user touches the list, onImageLoaded no longer forces the view to
                // the newest message, so manual scrolling is not undone.
                autoScroll = false;
                TraceLog.debug("-----------------------------触摸事件");
                chatInputLayout.collapse();
            }
            // Returning false leaves the event to the list, so scrolling still works after the
            // flag change and the collapse.
            return false;
        }
    }

    private <T> void compressAndUploadImages(List<T> images) {

        // Compresses every picked path into the directory from getCompressDir and uploads only
        // after each compression has succeeded; any compression error drops the whole pick.
        Luban.with(this)
                .load(images)
                .ignoreBy(100)
                .setTargetDir(getCompressDir())
                .filter(new CompressionPredicate() {

                    @Override
                    public boolean apply(String path) {
                        // gif 不压缩
                        return !TextUtils.isEmpty(path) &&
                                !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        TraceLog.debug("压缩成功：" + file.getPath());
                        // 处理压缩后的文件
                        uploadedImageKeys.add(relativeDir + generateRandomName() + ".png");
                        compressedPaths.add(file.getPath());
                        TraceLog.debug("------------------------------华丽的分割线------------------------------------");
                        // 所有文件压缩完成后上传
                        if (uploadedImageKeys.size() == selectedImagePaths.size()) {
                            for (int i = 0; i < uploadedImageKeys.size(); i++) {
                                TraceLog.debug("压缩结束：" + uploadedImageKeys.get(i));
                                TraceLog.debug("压缩结束：" + compressedPaths.get(i));
                                // Each upload reports to onUploadSuccess or onUploadError of this
                                // activity, matched back to its key there.
                                uploadHelper.uploadObject(LordeRixListActivity.this, accessKeyId, accessKeySecret, securityToken, ossEndpoint, ossBucket, uploadedImageKeys.get(i), compressedPaths.get(i));

                            }

                        } else {

                            TraceLog.debug("图片还未压缩成功，继续等待");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        TraceLog.debug("压缩失败：" + e.getMessage());
                        // Nothing of this pick is uploaded, so polling resumes.
                        dropPick();
                        showToast("图片压缩失败");
                    }
                }).launch();
    }
}
