/*
 * Shows and edits the settings a caretaker keeps for one watched user. It reads the caretaker and
 * user ids from the launching intent, asks UserSettingPresenter for the settings on every resume,
 * and fills in the alarm, group and remark rows from the reply. Tapping a row opens the matching
 * editor screen with the ids and the cached values, and coming back triggers onResume, which
 * reloads the data. Cancelling the watch goes through ContactActionDialog: its confirm callback
 * asks the presenter to delete the user, and onDeleteUser closes the screen on success. Both the
 * presenter and the dialog are built with this activity as their listener.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gyf.barlibrary.ImmersionBar;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import app.attention.callback.UserSettingListener;

import dialog.callback.ContactActionListener;

import attention.presenter.UserSettingPresenter;

import solrato.log.TraceLog;
import solrato.log.logger.PrettyLogger;
import solrato.mvp_entitybean.attention.DeleteUserNoDatabean;
import solrato.mvp_entitybean.attention.UserSettingDataBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.ContactActionDialog;

/**
 * 描述：用户设置页面
 *
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener, UserSettingListener, ContactActionListener {

    private Toolbar toolbar;
    private ImageView backImage;
    private Button cancelAttentionButton;//取消关注
    private RelativeLayout earlyWarningLayout;//预警值
    private TextView alarmConfigText;//是否设置预警值
    private TextView groupNameText;//分组
    private RelativeLayout groupingLayout;//分组布局
    private RelativeLayout notesLayout;//备注布局
    private TextView notesText;//备注

    /**
     * Created in initData with this activity as its ContactActionListener, so confirming it lands
     * in onContactActionConfirm.
     */
    private ContactActionDialog deletePresenter;//自定义弹窗
    private UserSettingPresenter settingPresenter;//控制器
    /**
     * Read from the launching intent and 0 when the extra is absent; passed unchanged to every
     * request and to every screen opened from here.
     */
    private int managerId;//看护人ID
    private String wearUserId;//关注用户ID
    private String groupId;//分组ID
    private String userName;//用户昵称
    /**
     * Kept as text from the last settings reply and parsed to double only when the warning-value
     * editor is opened.
     */
    private String highValue;//高预警值
    private String lowValue;//低预警值
    /**
     * Set only when a reply carries non-empty remark text, so it stays null until then and is
     * passed as-is to the notes editor.
     */
    private String remarkInfo;//备注信息

    private void initView() {
        toolbar = findViewById(R.id.toolbar_usersetting);
        backImage = findViewById(R.id.im_usersetting_left);
        backImage.setOnClickListener(this);

        cancelAttentionButton = findViewById(R.id.btn_cancel_attention);
        cancelAttentionButton.setOnClickListener(this);

        earlyWarningLayout = findViewById(R.id.rel_early_warning_value);
        earlyWarningLayout.setOnClickListener(this);
        alarmConfigText = findViewById(R.id.tv_is_setting);

        groupNameText = findViewById(R.id.tv_grouping_name);
        groupingLayout = findViewById(R.id.rel_early_grouping);
        groupingLayout.setOnClickListener(this);

        notesLayout = findViewById(R.id.rel_setting_notes);
        notesLayout.setOnClickListener(this);
        notesText = findViewById(R.id.tv_notes);
    }

    private void initData() {
        deletePresenter = new ContactActionDialog(this, this);
        settingPresenter = new UserSettingPresenter(this, this);

        Intent intent = getIntent();
        managerId = intent.getIntExtra("managerId", 0);
        wearUserId = intent.getStringExtra("wearUserId");
    }

    /**
     * 取消关注
     */
    @Override
    public void onContactActionConfirm() {
        // The loading indicator shown here is dismissed in onDeleteUser, whatever the result code.
        showLoading();
        settingPresenter.deleteWatchedUser(managerId, wearUserId);
    }

    /**
     * 删除用户接口
     *
     * @param bean 返回数据
     */
    @Override
    public void onDeleteUser(DeleteUserNoDatabean bean) {
        dismissLoading();

        // Code 200 means the deletion went through: a preference flag is set to 1, a broadcast
        // with the action destroyAttentionUserDetailActivity goes out to any receiver registered
        // for it, and this screen closes. Any other code leaves the screen open and shows the
        // server message.
        if (bean.getCode() == 200) {
            PreferenceUtil.putDoctorInt("refreshuserfragment", 1);
            Intent intent = new Intent("destroyAttentionUserDetailActivity");
            sendBroadcast(intent);
            finish();
        } else {
            showToast(bean.getMessage());
        }
    }

    /**
     * 用户设置接口
     *
     * @param bean 返回数据
     */
    @Override
    public void onUserSettings(UserSettingDataBean bean) {
        if (bean.getCode() == 200) {
            TraceLog.d("---------------用户设置请求成功");
            userName = bean.getData().getUserName();
            groupId = bean.getData().getGroupId();
            highValue = bean.getData().getHighValue();
            lowValue = bean.getData().getLowValue();

            // Each label is overwritten only when the reply has text for it, so an empty field
            // keeps whatever the layout or an earlier reply put there.
            if (!TextUtils.isEmpty(bean.getData().getAlarmConfig())) {
                alarmConfigText.setText(bean.getData().getAlarmConfig());
            }

            if (!TextUtils.isEmpty(bean.getData().getGroupName())) {
                groupNameText.setText(bean.getData().getGroupName());
            }

            // Empty remarks show 未设置 but leave remarkInfo unchanged.
            if (TextUtils.isEmpty(bean.getData().getRemarkInfo())) {
                notesText.setText("未设置");
            } else {
                remarkInfo = bean.getData().getRemarkInfo();
                notesText.setText(remarkInfo);
            }
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String content, Object extra) {
        //点击弹窗
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The watch is not cancelled here; the delete request is sent only from
            // onContactActionConfirm.
            case R.id.btn_cancel_attention:
                //取消关注
                deletePresenter.showForMode(1);
                break;
            case R.id.im_usersetting_left:
                //返回键
                onBackPressed();
                break;
            case R.id.rel_early_grouping:
                //分组
                Intent intentGroup = new Intent(UserSettingActivity.this, GroupMoveActivity.class);
                intentGroup.putExtra("managerId", managerId);
                intentGroup.putExtra("wearUserId", wearUserId);
                intentGroup.putExtra("groupId", groupId);
                startActivity(intentGroup);
                break;
            case R.id.rel_early_warning_value:
                //预警值
                Intent intentSetting = new Intent(UserSettingActivity.this, SettingWarningValueActivity.class);
                intentSetting.putExtra("managerId", managerId);
                intentSetting.putExtra("wearUserId", wearUserId);
                intentSetting.putExtra("userName", userName);//用户昵称
                // Each threshold is sent as a double extra only when present, and when present it
                // must be numeric text, since Double.parseDouble throws on anything else. Null or
                // empty values leave the extra out entirely.
                if (!TextUtils.isEmpty(highValue)) {
                    intentSetting.putExtra("highValue", Double.parseDouble(highValue));
                }
                if (!TextUtils.isEmpty(lowValue)) {
                    intentSetting.putExtra("lowValue", Double.parseDouble(lowValue));
                }
                startActivity(intentSetting);
                break;
            case R.id.rel_setting_notes:
                //备注
                Intent intentNotes = new Intent(UserSettingActivity.this, SettingNotesActivity.class);
                intentNotes.putExtra("managerId", managerId);
                intentNotes.putExtra("wearUserId", wearUserId);
                intentNotes.putExtra("remarkInfo", remarkInfo);
                startActivity(intentNotes);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        // initView has to run first, because it wires the click listeners and looks up the labels
        // that onUserSettings later writes to.
        initView();
        PrettyLogger.init();//日志初始化
        initData();
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onResume() {
        // This runs on first show and on every return from the group, warning-value or notes
        // editors, so changes made there are reloaded without extra wiring.
        super.onResume();
        //刷新数据
        settingPresenter.requestUserSettings(managerId, wearUserId);
    }
}
