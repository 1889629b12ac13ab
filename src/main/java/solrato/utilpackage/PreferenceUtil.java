/*
 * Wraps Android SharedPreferences in static helpers over three stores: a system store, a
 * remember-password store and a doctor user-info store. init must supply the Context first, since
 * every read, write and clear reaches storage through it. Most methods fix their store in their
 * name: System, Remember or Doctor, and the unnamed single-key put, get, save and remove methods
 * use Doctor, except getAppString, which reads System. The rest take a store name that getPrefs
 * maps to one of the three. Writes commit synchronously and return commit's result; reads fall
 * back to false, 0 or an empty string unless the caller passes a default.
 */
package solrato.utilpackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreference 操作
 */
public class PreferenceUtil {

    /**
     * 引导页辅助定位key
     */
    public static final String firstEnterLeaseKey = "isFirstEnterLease";//是否第一次进入-租赁
    /**
     * A key carries no store of its own: the same key written with putSystemBoolean and with
     * putDoctorBoolean gives two separate entries.
     */
    public static final String firstEnterMotionSleepKey = "isFirstEnterMotionSleep";//是否第一次进入-运动睡眠
    public static final String firstEnterHealthKey = "isFirstEnterHealth";//是否第一次进入-健康
    public static final String firstEnterLaunchKey = "isFirstEnterLaunch";//是否第一次进入-启动
    public static final String firstLoadHealthDataKey = "isFirstLoadHealthData";//是否第一次加载健康数据

    /**
     * The three ...Prefs values are store file names, and the only names getPrefs tells apart; the
     * ...Key values name entries inside a store.
     */
    public static final String doctorUserInfoPrefs = "doctorUserInfo"; // 医生用户信息的存储名
    public static final String systemPrefs = "system";//系统级数据存储
    public static final String userInfoRememberPrefs = "userinfo_remember"; // 记住密码的存储名

    /**
     * 刷新相关Key
     */
    public static final String refreshStatusKey = "refreshStatus"; // 刷新状态码
    public static final String refreshStatisticsKey = "refreshstatistics"; // 刷新收款统计
    public static final String refreshStatusCodeKey = "resultstatus"; // 结果状态码

    public static final String refreshImageKey = "refreshImage";//刷新图片

    /**
     * 医生信息
     */
    public static final String doctorIdKey = "doctorId";
    public static final String hospitaluserIdKey = "hospitaluserId";

    public static final String inetUserIdKey = "inetUserId";
    public static final String hospitaluserSignKey = "hospitaluserSign";//sign
    public static final String managerIdKey = "managerId";
    public static final String gmtCreateKey = "gmtCreate";//创建时间
    public static final String gmtModifiedKey = "gmtModified";//修改时间
    //医生个人信息
    public static final String emailKey = "email";//邮箱
    public static final String mottoKey = "motto";//座右铭
    public static final String tagKey = "tag";//标签
    public static final String gradeKey = "grade";//年资
    public static final String hospitalsKey = "hospitals";//医院
    public static final String departmentsKey = "departments";//科室
    public static final String positionsKey = "positions";//职位
    public static final String majorsKey = "majors";//擅长
    public static final String headImageKey = "headImage";//头像
    public static final String idCardCertificatesKey = "idCardCertificates";//身份证照片
    public static final String jobCertificatesKey = "jobCertificates";//医生执业资格照片
    public static final String careerCertificatesKey = "careerCertificates";//职称照/证书


    /**
     * 定位 经纬度
     */
    public static final String locationLatKey = "mLocationLat"; // 纬度
    public static final String locationLngKey = "mLocationLng"; // 经度

    /**
     * 登录时获取得到的个人信息
     */
    public static final String workNumberOfTopTasksKey = "work_number_of_top_tasks";  // 接单头部的顶部菜单任务数量
    public static final String imeiKey = "imei";
    public static final String accountKey = "account";
    public static final String passwordKey = "password";
    public static final String userInfoUidKey = "uid";
    public static final String userInfoPhoneKey = "phone";
    public static final String userInfoCredentialKey = "credential";

    public static final String roleIdKey = "roleId";//角色ID
    public static final String pwdRegexKey = "pwdRegex";//密码正则验证

    public static final String showInquiriesKey = "show_inquiries";

    /**
     * 登录用户的个人信息
     */
    public static final String usernameKey = "username";
    public static final String nicknameKey = "nickname";  //  存储用户名称
    public static final String genderKey = "gender";  //  存储用户性别
    public static final String cityIdKey = "cityId";
    public static final String tokenKey = "token";
    public static final String statusKey = "status";
    public static final String roleNameKey = "roleName";
    public static final String invitationCodeKey = "invitationCode";
    public static final String balanceKey = "balance";//余额
    public static final String careerKey = "career";//  存储用户职业
    public static final String addressKey = "address";//存储地址

    /**
     * 用户绑定设备是否成功
     */
    public static final String isLoadDeviceSuccessKey = "isLoadDeviceSuccess";

    public static final String isFirstCycleReportKey = "isFirstCycleReport";//第一次周期报告


    public static final String brandKey = "brand";  // 安卓品牌  xiaomi/vivo/oppo/huawei/
    public static final String inquiringNumberKey = "inquiring_number";
    public static final String roleCodeKey = "roleCode";
    public static final String hasNewMessageKey = "hasNewMessage";
    public static final String unreadMessageCountKey = "unreadMessageCount";//未读信息
    public static final String unreadMessageCountImKey = "unreadMessageCountIM";// 未读信息
    public static final String doctorShareTitleKey = "doctorsharetitle";// 网页嵌套分享 标题
    public static final String doctorShareInfoKey = "doctorshareinfo";// 网页嵌套分享 内容
    public static final String doctorShareIconKey = "doctorshareicon";// 网页嵌套分享 Icon
    public static final String doctorShareUrlKey = "doctorshareurl";// 网页嵌套分享 URL


    /**
     * 获取历史数据的开始时间
     */
    public static final String historyDataStartTimeKey = "historyDataStartTime";

    public static final String widthKey = "width";
    public static final String heightKey = "height";

    public static final String requestPermissionKey = "request_permission";  //当返回权限码时  需要存储的状态码

    /**
     * 工具类上下文
     */
    private static Context appContext;

    /**
     * 版本升级
     */
    public static final String newVersionUrlKey = "newVersionUrl";//新版本下载地址
    public static final String newVersionNameKey = "newVersionName";//新版本名称
    public static final String newVersionCodeKey = "newVersionCode";//新版本号
    public static final String appVersionNameKey = "appVersionName";//App本地版本名称
    public static final String appVersionCodeKey = "appVersionCode";//App本地版本号

    //资质审核
    public static final String licenseInfoKey = "license_info";//执照信息
    public static final String licensePhotoKey = "license_photo";//执照照片
    public static final String quaInfoKey = "qua_info";//资格信息
    public static final String quaPhotoKey = "qua_photo";//资格照片
    public static final String officeCertKey = "officeCert";//部门证明
    public static final String workImageUrlKey = "WorkImageUrl";//工作照片地址

    //开关
    public static final String smsSwitchKey = "smsSwitch";//短信开关
    public static final String pushSwitchKey = "pushSwitch";//推送开关

    public static final String idCardHoldKey = "idcard_hold";//身份证手持照片
    public static final String idCardNationalEmblemKey = "idcard_nationalemblem";//身份证背面
    public static final String idCardPortraitKey = "idcard_portrait";//身份证正面
    public static final String refreshUserFragmentKey = "refreshuserfragment";//刷新用户页面

    /**
     * 传递给文件上传的路径地址
     */
    public static final String fdsPathKey = "fdspath";

    public static final String clearCacheKey = "clearCache";//清除缓存标志
    public static final String dismissDialogKey = "dismissDialog";//关闭的dialog数据
    public static final String guideUserAuthenticationKey = "guide_user_authentication";//引导用户去实名认证

    /**
     * 推送
     */
    public static final String alPushDeviceIdKey = "al_push_deviceID";  // 推送deviceID
    public static final String hmsPushTokenKey = "hmsPushToken";  // 华为推送token

    /**
     * 历史用户搜索
     */
    public static final String historyUserKey = "history_user";
    public static final String jumpToUserSearchActivityKey = "jump_to_usersearchactivity";

    /**
     * 立即问诊
     */
    public static final String refreshUserConsultationRedDotKey = "refreshuserconsultationreddot";//刷新底部用户立即问诊的红点
    public static final String workOnlineStatusKey = "work_online_status";//当前接诊状态

    public static final String needResetLoginKey = "needResetLogin";//需要重新登录

    //第三方登录内容
    public static final String loginSourceKey = "loginSource"; // 登录来源
    //推送别名
    public static final String needSetPushAliasKey = "needSetpushAlias";//需要设置推送别名
    public static final String isLockedKey = "locked";//账户是否锁定

    //权限设置
    public static final String photographyPermissionKey = "Photographypermission";//拍照权限
    public static final String voicePermissionsKey = "voicepermissions";//录音权限
    public static final String positioningPermissionKey = "positioningpermission";//定位权限
    public static final String storagePermissionKey = "storagepermission";//存储权限
    public static final String noLongerPromptKey = "nolongerprompt";//是否取消提示权限
    public static final String agreeAgreementKey = "agree_agreement";//同意用户协议和隐私协议
    public static final String jsPublicSettingKey = "js_public_setting";//存放网页公用参数

    //红点数量刷新
    public static final String refreshIndexKey = "refresh_index";//刷新首页红点数量
    public static final String refreshScriptKey = "refresh_script";//刷新脚本页
    public static final String countAttentionKey = "countAttention";//关注数量
    public static final String countTaskKey = "counttask";//任务数量

    //用户数据
    public static final String emailAddressKey = "email";  //  邮箱
    /**
     * Same text as userInfoPhoneKey above, so writing either one replaces the other within a
     * store.
     */
    public static final String phoneNumberKey = "phone";  //  手机号
    public static final String nameKey = "name";//用户名
    public static final String typeKey = "type";//用户类型
    public static final String sexKey = "sex";//用户性别
    public static final String lastLoginIpKey = "lastLoginIp"; //最后一次登录IP


    /**
     * 邀请页面地址
     */
    public static final String invitationHtmlUrlKey = "invitation_html_url";

    /**
     * 推送注册ID
     */
    public static final String registerIdKey = "RegisterID";

    public static final String healthFlushFlagKey = "healthFlushFlag";

    //选择的设备ID
    public static final String nowFollowDeviceIdKey = "NowFollowDeviceId";


    //身份证号
    public static final String idCardKey = "idCard";

    //生日
    public static final String birthdayKey = "birthday";

    //编辑后的地址省id
    public static final String provinceIdKey = "provinceId";

    //编辑后的地址区id
    public static final String districtIdKey = "districtId";

    //用户头像
    public static final String photoKey = "photo";

    /**
     * Each put method opens an editor, sets one value and calls commit, which writes
     * synchronously. The returned boolean is commit's result, false when the write did not reach
     * disk.
     */
    public static boolean putDoctorInt(String key, int value) {
        SharedPreferences.Editor editor = getEditor(doctorUserInfoPrefs);
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putDoctorLong(String key, long value) {
        SharedPreferences.Editor editor = getEditor(doctorUserInfoPrefs);
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean putDoctorString(String key, String value) {
        SharedPreferences.Editor editor = getEditor(doctorUserInfoPrefs);
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Unlike the other methods, this passes the name straight to getSharedPreferences without
     * getPrefs. An unrecognised name therefore clears a separate file and leaves the doctor store
     * untouched.
     */
    public static boolean clearPrefs(String name) {
        SharedPreferences prefs = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        return prefs.edit().clear().commit();
    }

    /**
     * Routed by name through getPrefs, so an empty name reads the system store and any
     * unrecognised name reads the doctor store. A missing key gives false.
     */
    public static boolean getBooleanFrom(String key, String name) {

        return getPrefs(name).getBoolean(key, false);
    }

    /**
     * Same routing as getBooleanFrom, but a missing key gives the caller's default.
     */
    public static boolean getBooleanWithDefault(String key, String name, boolean d) {
        return getPrefs(name).getBoolean(key, d);
    }


    /**
     * Uses the same routing as the readers, so a write and a read with the same name always meet
     * in one file.
     */
    private static SharedPreferences.Editor getEditor(String name) {

        return getPrefs(name).edit();
    }

    /**
     * A missing key reads as 0, which callers cannot tell apart from a stored 0.
     */
    public static int getIntFrom(String key, String name) {
        return getPrefs(name).getInt(key, 0);
    }

    /**
     * A null or empty name and systemPrefs map to the system store, and userInfoRememberPrefs maps
     * to the remember store. Every other name, including a misspelt one, maps to the doctor store.
     * Example: getStringFrom(tokenKey, "abc") reads token from doctorUserInfo.
     */
    private static SharedPreferences getPrefs(String name) {

        if (TextUtils.isEmpty(name) || name.equals(systemPrefs)) {
            return appContext.getSharedPreferences(systemPrefs, Context.MODE_PRIVATE);
        } else if (name.equals(userInfoRememberPrefs)) { // 记住密码
            return appContext.getSharedPreferences(userInfoRememberPrefs, Context.MODE_PRIVATE);
        } else { // 其余都存到医生用户信息

            return appContext.getSharedPreferences(doctorUserInfoPrefs, Context.MODE_PRIVATE);
        }
    }

    /**
     * A missing key reads as an empty string rather than null, so an unset entry and a stored
     * empty string look the same.
     */
    public static String getStringFrom(String key, String name) {
        return getPrefs(name).getString(key, "");
    }

    /**
     * The System readers fix the store to systemPrefs. A missing key gives 0 or an empty string,
     * except in getSystemBoolean, which takes the caller's default.
     */
    public static boolean getSystemBoolean(String key, boolean d) {
        return getPrefs(systemPrefs).getBoolean(key, d);
    }

    public static int getSystemInt(String key) {
        return getPrefs(systemPrefs).getInt(key, 0);
    }

    public static long getSystemLong(String key) {
        return getPrefs(systemPrefs).getLong(key, 0);
    }

    public static String getSystemString(String key) {
        return getPrefs(systemPrefs).getString(key, "");
    }

    /**
     * The Doctor readers read only doctorUserInfo and give false, 0 or an empty string for a
     * missing key.
     */
    public static boolean getDoctorBoolean(String key) {
        return getPrefs(doctorUserInfoPrefs).getBoolean(key, false);
    }

    public static int getDoctorInt(String key) {
        return getPrefs(doctorUserInfoPrefs).getInt(key, 0);
    }

    public static long getDoctorLong(String key) {
        return getPrefs(doctorUserInfoPrefs).getLong(key, 0);
    }

    /**
     * Reads only the remember store and returns an empty string when nothing was saved.
     */
    public static String getRememberString(String key) {
        return getPrefs(userInfoRememberPrefs).getString(key, "");
    }

    public static String getDoctorString(String key) {
        return getPrefs(doctorUserInfoPrefs).getString(key, "");
    }

    /**
     * Must run before any other method: every read, write and clear goes through appContext, which
     * is null until this call, so an earlier call throws NullPointerException. A later call
     * replaces the stored Context.
     */
    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Writing an entry with one type and reading it with another makes SharedPreferences throw
     * ClassCastException, so each key should keep one type within a store. Example:
     * putBooleanTo(k, systemPrefs, true) followed by getIntFrom(k, systemPrefs) throws.
     */
    public static boolean putBooleanTo(String key, String name, boolean value) {
        SharedPreferences.Editor editor = getEditor(name);
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean putIntTo(String key, String name, int value) {
        SharedPreferences.Editor editor = getEditor(name);
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putStringTo(String key, String name, String value) {
        SharedPreferences.Editor editor = getEditor(name);
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Each putSystem method writes only to systemPrefs, the store the getSystem readers use.
     */
    public static boolean putSystemBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(systemPrefs);
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean putSystemInt(String key, int value) {
        SharedPreferences.Editor editor = getEditor(systemPrefs);
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putSystemLong(String key, long value) {
        SharedPreferences.Editor editor = getEditor(systemPrefs);
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean putSystemString(String key, String value) {
        SharedPreferences.Editor editor = getEditor(systemPrefs);
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Writes only to the remember store, the one getRememberString reads.
     */
    public static boolean putRememberString(String key, String value) {
        SharedPreferences.Editor editor = getEditor(userInfoRememberPrefs);
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putDoctorBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(doctorUserInfoPrefs);
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * 不指明存储名的读写都落在医生用户信息里（与 putDoctorXxx/getDoctorXxx 同一存储）
     */
    public static boolean putString(String key, String value) {
        return putDoctorString(key, value);
    }

    public static String getString(String key) {
        return getDoctorString(key);
    }

    public static boolean putInt(String key, int value) {
        return putDoctorInt(key, value);
    }

    public static int getInt(String key) {
        return getDoctorInt(key);
    }

    /**
     * Unlike getInt(key), this overload routes by name, so getInt(key, systemPrefs) reads the
     * system store.
     */
    public static int getInt(String key, String name) {
        return getIntFrom(key, name);
    }

    public static boolean putBoolean(String key, boolean value) {
        return putDoctorBoolean(key, value);
    }

    /**
     * Identical to putBoolean; both write the doctor store.
     */
    public static boolean saveBoolean(String key, boolean value) {
        return putDoctorBoolean(key, value);
    }

    /**
     * Reads the doctor store, so a flag saved with saveSystemBoolean is not seen here.
     */
    public static boolean getBoolean(String key, boolean d) {
        return getPrefs(doctorUserInfoPrefs).getBoolean(key, d);
    }

    /**
     * Removes the key from the doctor store only; an entry with the same key in the system or
     * remember store stays.
     */
    public static boolean remove(String key) {
        return getEditor(doctorUserInfoPrefs).remove(key).commit();
    }

    /**
     * Writes the system store, so read it back with getSystemBoolean, not getBoolean.
     */
    public static boolean saveSystemBoolean(String key, boolean value) {
        return putSystemBoolean(key, value);
    }

    /**
     * 应用级数据（版本名、推送 token 等）存在系统存储里
     */
    public static String getAppString(String key) {
        return getSystemString(key);
    }

}
