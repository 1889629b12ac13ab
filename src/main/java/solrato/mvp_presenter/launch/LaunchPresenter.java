/*
 * Drives the launch screen: it asks LaunchModel for version info and banner data, receives the
 * results back through LaunchCallback, and passes them to the ConversationCallback view. For the
 * banner, a successful reply yields a normal and a birthday image URL, and the birthday one is
 * chosen when today's month and day equal those in the ID card number stored in preferences.
 * LaunchModel loads the chosen URL at the screen size saved in preferences, and the drawable
 * returns to the view through onIconLoaded. After release, banner replies are ignored.
 */
package solrato.mvp_presenter.launch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.callback.LaunchCallback;
import launchview.ConversationCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.launch.BannerCallbackBean;
import solrato.mvp_entitybean.launch.VersionInfoCallbackBean;
import solrato.mvp_model.launch.LaunchModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.IdCardUtil;
import solrato.utilpackage.InputValidator;
import solrato.utilpackage.PreferenceUtil;

/**
 * 启动页Presenter
 */
public class LaunchPresenter extends BasePresenter implements LaunchCallback
{

    private ConversationCallback launchView;
    private LaunchModel launchModel;

    private int dotCount;
    private String appVersion;

    private int retryCount;

    private int tabIndex;

    private int pageIndex;

    private String bannerText;
    /**
     * Today's month and day as "M-D" without leading zeros, set in onBannerLoaded before it is
     * compared with idCardBirthday, which uses the same form.
     */
    private String currentMonthDay;
    /**
     * Birth month and day from the ID card in the same "M-D" form; only meaningful after
     * parseIdCardBirthday has returned true.
     */
    private String idCardBirthday;
    private String cachedDate;

    /**
     * Both are set together from the init image field; birthdayBannerUrl equals initBannerUrl when
     * no second URL is given.
     */
    private String initBannerUrl ,birthdayBannerUrl;

    public LaunchPresenter(Context context, ConversationCallback launchView)
    {
        this.context = context;
        this.launchView = launchView;
        launchModel = new LaunchModel(this);
    }

    /**
     * onBannerLoaded reads the month at characters 5 to 7 and the day at 8 to 10, so this pattern
     * must keep its fixed-width fields; the time uses the device's default time zone.
     */
    public static String currentDateTime()
    {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = sdf.format(date);
        return dateString;
    }


    /**
     * Returns false for an empty string or a number that InputValidator rejects; otherwise it sets
     * idCardBirthday when the month is 1 to 12 and the day 1 to 31. The argument must not be null;
     * the one caller checks it with TextUtils.isEmpty first.
     */
    boolean parseIdCardBirthday(String IDCardStr)
    {
        if (IDCardStr.equals(""))
            return false;
        if (!InputValidator.isIdCardNumber(IDCardStr))
            return false;
        if (IDCardStr.length() == 15)
        {
            // Fifteen-digit numbers are expanded by IdCardUtil.completeIdCard before the birth
            // fields are read.
            IDCardStr = IdCardUtil.completeIdCard(IDCardStr);
        }
        if (IdCardUtil.getBirthDay(IDCardStr) > 0 && IdCardUtil.getBirthDay(IDCardStr) <= 31)
        {
            if (IdCardUtil.getBirthMonth(IDCardStr) > 0 && IdCardUtil.getBirthMonth(IDCardStr) <= 12)
            {
                // Joining the int values drops leading zeros, so month 3 and day 7 give "3-7",
                // matching how currentMonthDay is built.
                idCardBirthday = IdCardUtil.getBirthMonth(IDCardStr) + "-" + IdCardUtil.getBirthDay(IDCardStr);
                return true;
            }
        }
        return false;
    }

    /**
     * After this, any further request that uses launchModel will throw; a late banner callback is
     * ignored.
     */
    public void release()
    {
        launchModel = null;
        context = null;
    }

    /**
     * 检查版本信息
     *
     * @param doctorId
     */
    public void requestVersionInfo(int doctorId)
    {

        launchModel.requestAppVersionInfo(doctorId);

    }


    @Override
    public void onVersionInfo(VersionInfoCallbackBean versionInfoCallbackBean)
    {
        // Only code 200 passes the data; every other code reaches the view with null data, so the
        // view must check the code before using it.
        if (versionInfoCallbackBean.getCode() == 200)
        {
            VersionInfoCallbackBean.DataBean data = versionInfoCallbackBean.getData();//服务器上的版本信息
            launchView.showVersionInfo(versionInfoCallbackBean.getCode(), versionInfoCallbackBean.getMessage(), data);
        } else
        {
            launchView.showVersionInfo(versionInfoCallbackBean.getCode(), versionInfoCallbackBean.getMessage(), null);
        }

    }

    /**
     * 请求banner图片
     *
     * @param doctorId
     */
    public void requestBannerInfo(int doctorId)
    {
        launchModel.requestBannerPicture(doctorId);

    }

    @Override
    public void onBannerLoaded(BannerCallbackBean bannerCallbackBean)
    {
        // release sets both to null; returning here keeps a reply that arrives after release from
        // using the cleared context.
        if (context == null || launchModel == null)
            return;
        switch (bannerCallbackBean.getCode())
        {
            // Code 200 is the only path that can request a launch image; getData() is used without
            // a null check, so the reply must carry data.
            case 200:
                String currentDateTime = currentDateTime();
                TraceLog.debug("系统时间------" + currentDateTime);
                String toDayMonth = currentDateTime.substring(5, 7);
                String toDayDay = currentDateTime.substring(8, 10);
                TraceLog.debug("当前月---" + toDayMonth + "----当前日---" + toDayDay);
                // Short.valueOf strips leading zeros: month text "03" and day text "07" give
                // "3-7".
                currentMonthDay = (Short.valueOf(toDayMonth)) + "-" + (Short.valueOf(toDayDay));
                TraceLog.debug("转换完成月日-----" + currentMonthDay);

                String refreshImage = bannerCallbackBean.getData().getRefreshImage();
                // The refresh image is shown only when present and its status is 1, whichever
                // launch image is chosen below.
                if (!TextUtils.isEmpty(refreshImage) && bannerCallbackBean.getData().getRefreshStatus() == 1)
                {
                    TraceLog.debug("=================================生日祝福不为空");
                    launchView.showRefreshImage(refreshImage);
                }


                // Screen size, brand and model are only logged here; loadLaunchImage uses the size
                // saved in preferences instead.
                DisplayMetrics metric = context.getResources().getDisplayMetrics();
                int deviceWidth = metric.widthPixels;
                int deviceHeight = metric.heightPixels;
                String brand = android.os.Build.BRAND;   //手机厂商
                String model = android.os.Build.MODEL;   //手机型号
                if ("SMARTISAN".equals(brand) && deviceHeight == 2070 && deviceWidth == 1080)
                {        //锤子手机
                        TraceLog.debug("锤子手机" + brand + "分辨率"+ deviceWidth + "--*--" + deviceHeight +"型号"+model);
                }else {
                    TraceLog.debug("其他手机" + brand + "分辨率"+ deviceWidth + "--*--" + deviceHeight +"型号"+model);
                }

                // With an empty init image, this branch makes no launch-image call at all, unlike
                // the failure codes, which send null to the view.
                if (TextUtils.isEmpty(bannerCallbackBean.getData().getInitImage()))
                {
                    //启动图片为空
                } else {
                    final String initImageUrl = bannerCallbackBean.getData().getInitImage();
                    // The init image field holds two URLs split by ";": the normal banner first,
                    // the birthday banner second. With no ";" the normal banner is used for both.
                    String[] images = initImageUrl.split(";");
                    initBannerUrl = images[0];
                    birthdayBannerUrl = images.length > 1 ? images[1] : initBannerUrl;
                    TraceLog.debug("启动Banner图----" + initBannerUrl);
                    TraceLog.debug("启动生日祝福图----" + birthdayBannerUrl);
                    // Birthday matching uses the stored ID card number; a missing or invalid
                    // number, or a birthday other than today, falls back to initBannerUrl.
                    String account = PreferenceUtil.getDoctorString("idCard");
                    if (!TextUtils.isEmpty(account)) {
                        if (parseIdCardBirthday(account))
                        {
                            TraceLog.debug("身份证获取的月日====="+idCardBirthday);
                            if (currentMonthDay.equals(idCardBirthday))
                            {
                                TraceLog.debug("-----------------------------------------今天是生日");
                                loadLaunchImage(birthdayBannerUrl);
                            } else
                            {
                                TraceLog.debug("-----------------------------------------今天不是生日");
                                loadLaunchImage(initBannerUrl);
                            }
                        } else
                        {
                            //身份证不合法
                            TraceLog.debug("---------------------------------------------身份证不合法");
                            loadLaunchImage(initBannerUrl);
                        }
                    } else
                    {
                        TraceLog.debug("身份证为空--------------");
                        loadLaunchImage(initBannerUrl);
                    }

                }
                break;
            // 209 falls through to default, logging the failure twice, so every non-200 code ends
            // with showLaunchImage(null).
            case 209:
                TraceLog.debug("获取Banner图失败");
                // 继续执行default
            default:
                TraceLog.debug("获取Banner图失败");
                launchView.showLaunchImage(null);
                break;
        }

    }

    /**
     * The image comes back asynchronously through onIconLoaded. launchModel is used without a
     * check, so this must not be called after release.
     */
    public void loadLaunchImage(String imageUrl)
    {
        //加载banner图片
        int sceenWidth = PreferenceUtil.getIntFrom("width", "system");
        int sceenHeight = PreferenceUtil.getIntFrom("height", "system");
        TraceLog.debug("医生端宽---" + sceenWidth + "--医生端高---" + sceenHeight + "--地址----" + imageUrl);
        launchModel.loadBannerImage(context, imageUrl, sceenWidth, sceenHeight);
    }

    @Override
    public void onIconLoaded(Drawable drawable)
    {
        launchView.showLaunchImage(drawable);
    }
}
