/*
 * Drives the login screen: the screen calls this presenter to request a login, a verification code
 * or a version upload, and each request goes to a LoginModel built with this presenter as its
 * LoginView. The LoginView result methods implemented here receive the outcomes. A successful
 * login result is unpacked into many preference keys, and every result is then forwarded to the
 * PwdView. uploadVersionInfo reads the account and token that a successful onLoginResult stores,
 * so it depends on a login having completed first.
 */
package loginpresenter;

import android.content.Context;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataBean;
import solrato.mvp_entitybean.login.LoginCallbackBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.Md5Util;
import solrato.mvp_presenter.base.BasePresenter;
import loginview.LoginView;
import loginview.PwdView;

/**
 * 登录界面的逻辑处理
 */
public class LoginPresenter extends BasePresenter implements LoginView {

    /**
     * Screen that receives the login and verification-code outcomes; set once in the constructor.
     */
    private PwdView view;

    /**
     * Performs the network requests; built with this presenter as its LoginView.
     */
    private solrato.mvp_model.login.LoginModel model;

    /**
     * context is an inherited field from BasePresenter, assigned here before the model is created.
     */
    public LoginPresenter(Context mContext, PwdView view) {
        this.context = mContext;
        this.view = view;
        model = new solrato.mvp_model.login.LoginModel(this);

    }

    /*
     *获取签名MD5加密
     *
     * */
    public String encryptSign(String pageSize, String startPage) {
        // The three parts are joined with no separator, so pageSize "10" with startPage "1" hashes
        // the same string as pageSize "1" with startPage "01"; the order of the two arguments
        // changes the digest.
        TraceLog.debug("sign加密前数据：" + pageSize + startPage);
        String send = Md5Util.stringMd5(pageSize + startPage + "SIGN_SALT_PLACEHOLDER");
        TraceLog.debug("sign加密后数据：" + send);
        return send;

    }

    //请求登录接口
    public void login(String signDataJson) {
        // Logs the JSON body and passes it unchanged to the model; the result comes back through
        // onLoginResult.
        TraceLog.debug("登录参数：" + signDataJson);
        model.requestLoginWithBody(signDataJson);
    }

    /**
     * Passes the body to the model without logging; the outcome arrives in
     * onVerificationCodeResult.
     */
    public void sendVerificationCode(String signDataJson) {
        model.requestVerificationCodeWithBody(signDataJson);
    }

    /**
     * 输入密码直接登录
     */
    public void loginByPassword(String account, String password, String phoneSign) {
        // The push token is read only when phoneSign equals "HONOR" in any letter case; for other
        // brands an empty string is sent. phoneSign must not be null, since equalsIgnoreCase is
        // called on it.
        String hmsPushToken = "";
        if (phoneSign.equalsIgnoreCase("HONOR")) {
            hmsPushToken = PreferenceUtil.getAppString("hmsPushToken");
        }
        // Secret key and version come through getAppString, a different accessor from the
        // getString used for the login data stored in onLoginResult.
        String secretKey = PreferenceUtil.getAppString("secretKey");
        String appVersion = PreferenceUtil.getAppString("appVersionName");

        TraceLog.debug("phoneNum：" + account + "，phoneBrand：" + phoneSign + "，hmsPushToken：" + hmsPushToken
               + "，appVersion：" + appVersion);
        model.requestLogin(account, password, phoneSign, hmsPushToken, appVersion, secretKey);
    }

    //上传版本号
    public void uploadVersionInfo(int managerId, String versionInfo) {
        // Account and token are the values onLoginResult stores under "account" and "token" after
        // a code-200 login.
        String account = PreferenceUtil.getString("account");
        String token = PreferenceUtil.getString("token");
        TraceLog.debug("上传版本号：account----" + account);
        TraceLog.debug("上传版本号：managerId----" + managerId);
        TraceLog.debug("上传版本号：versionInfo----" + versionInfo);
        model.uploadDoctorAppVersion(account, token, managerId, versionInfo);
    }

    //登录返回
    @Override
    public void onLoginResult(LoginCallbackBean loginCallbackBean) {
        // Only code 200 stores the returned user data; on that path getData() and
        // getData().getToken() must be non-null, or the calls on them throw before the view is
        // notified. Whatever the code, the view then receives the code, message and status, after
        // storage, so on success it can read the stored preferences.
        TraceLog.error("callbackCode：" + loginCallbackBean.getCode());
        if (loginCallbackBean.getCode() == 200) {
            LoginCallbackBean.DataBean dataBean = loginCallbackBean.getData();
            TraceLog.error(dataBean.getAccount());
            PreferenceUtil.putString("gmtCreate", dataBean.getGmtCreate());
            PreferenceUtil.putString("gmtModified", dataBean.getGmtModified());
            PreferenceUtil.putInt("managerId", dataBean.getManagerId());
            PreferenceUtil.putInt("tag",dataBean.getTag());
            // A null doctorId is stored as "", and a non-null one is trimmed; loginSource gets the
            // same null-to-empty guard but no trim, and every other field is stored as returned.
            String doctorId = dataBean.getDoctorId() == null ? "" : dataBean.getDoctorId().trim();
            PreferenceUtil.putString("doctorId", doctorId);
            PreferenceUtil.putString("loginSource", dataBean.getLoginSource() == null ? "" : dataBean.getLoginSource());
            TraceLog.debug("*********************登录 doctorId:" + doctorId + " loginSource:"+dataBean.getLoginSource()+" managerId:"+dataBean.getManagerId() );


            PreferenceUtil.putString("account", dataBean.getAccount());
            PreferenceUtil.putInt("officeCert", dataBean.getOfficeCert());
            TraceLog.debug("*********************互联网医院医生ID:" + dataBean.getInetUserId() + "**审核状态**" + dataBean.getOfficeCert());
            PreferenceUtil.putInt("inetUserId", dataBean.getInetUserId());
            PreferenceUtil.putString("roleId", dataBean.getRoleId());
            PreferenceUtil.putString("name", dataBean.getName());
            PreferenceUtil.putString("credential", dataBean.getCredential());
            PreferenceUtil.putBoolean("locked", dataBean.isLocked());
            PreferenceUtil.putString("email", dataBean.getEmail());
            PreferenceUtil.putString("phone", dataBean.getPhone());
            PreferenceUtil.putString("sex", dataBean.getSex());
            PreferenceUtil.putString("type", dataBean.getType());
            PreferenceUtil.putString("photo", dataBean.getPhoto());
            PreferenceUtil.putString("lastLoginIp", dataBean.getLastLoginIp());
            PreferenceUtil.putString("idCard", dataBean.getIdCard());
            PreferenceUtil.putString("hospitals", dataBean.getHospitals());
            PreferenceUtil.putString("departments", dataBean.getDepartments());
            PreferenceUtil.putString("positions", dataBean.getPositions());
            PreferenceUtil.putString("career", dataBean.getCareer());
            PreferenceUtil.putString("majors", dataBean.getMajors());
            PreferenceUtil.putString("grade", dataBean.getGrade());
            PreferenceUtil.putString("idCardCertificates", dataBean.getIdCardCertificates());
            PreferenceUtil.putString("jobCertificates", dataBean.getJobCertificates());
            PreferenceUtil.putString("careerCertificates", dataBean.getCareerCertificates());
            PreferenceUtil.putString("roleName", dataBean.getRoleName());
            PreferenceUtil.putString("roleCode", dataBean.getRoleCode());
            PreferenceUtil.putInt("status", dataBean.getStatus());
            PreferenceUtil.putInt("resultstatus", dataBean.getReviewResultStatus());

            PreferenceUtil.putString("fdspath", dataBean.getFdsPath());

            PreferenceUtil.putString("provinceId", dataBean.getProvinceId());
            TraceLog.debug("登录成功省ID" + dataBean.getProvinceId());
            PreferenceUtil.putString("cityId", dataBean.getCityId());
            TraceLog.debug("登录成功市ID" + dataBean.getCityId());
            // The area id is stored under the key "districtId", not under a key named after the
            // getter.
            PreferenceUtil.putString("districtId", dataBean.getAreaId());
            TraceLog.debug("登录成功区ID" + dataBean.getAreaId());
            TraceLog.debug("登录存储详细地址：" + dataBean.getAddress());
            PreferenceUtil.putString("address", dataBean.getAddress()); //用户详细地址
            // 用户token信息
            String userToken = dataBean.getToken().getToken();
            // Appending "" turns a null token into the four-letter string "null" rather than
            // storing null.
            PreferenceUtil.putString("token", userToken + "");
            // Reads back the managerId written a few lines above, used only for the log line
            // below.
            int userId = PreferenceUtil.getInt("managerId");
            //标记需要设置推送别名
            PreferenceUtil.putBoolean("needSetpushAlias", true);
            TraceLog.debug("登录成功--------用户ID" + userId);
            TraceLog.debug("登录成功--------用户手机号" + PreferenceUtil.getString("account"));

            //将邀请链接存储到本地
            PreferenceUtil.putString("invitation_html_url", dataBean.getInvitation_html_utl());

        }
        //通知界面
        view.onLoginResult(loginCallbackBean.getCode(), loginCallbackBean.getMessage(),loginCallbackBean.isStatus());
    }


    /**
     * Forwards the model's bean to the view unchanged, with no storage or code check.
     */
    @Override
    public void onVerificationCodeResult(NotDataBean callbackBean) {
        //通知界面
        view.onVerificationCodeResult(callbackBean);
    }
}
