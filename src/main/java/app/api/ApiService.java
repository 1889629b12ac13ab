package app.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import solrato.mvp_entitybean.attention.APPAuditCallbackBean;
import solrato.mvp_entitybean.attention.AddHsopitalBean;
import solrato.mvp_entitybean.attention.AttentionDetailCallbackBean;
import solrato.mvp_entitybean.attention.ChangeModifyCallBean;
import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;
import solrato.mvp_entitybean.attention.DeleteUserNoDatabean;
import solrato.mvp_entitybean.attention.FollowApplyBean;
import solrato.mvp_entitybean.attention.FollowFragmentBean;
import solrato.mvp_entitybean.attention.FollowSearchCallbackBean;
import solrato.mvp_entitybean.attention.FollowSecondaryBean;
import solrato.mvp_entitybean.attention.GroupingManageCallBackBean;
import solrato.mvp_entitybean.attention.HealthDataAnalyzeCallBackBean;
import solrato.mvp_entitybean.attention.HealthDataListCallbackBean;
import solrato.mvp_entitybean.attention.HealthReportCallbackBean;
import solrato.mvp_entitybean.attention.HealthReportListNewCallbackBean;
import solrato.mvp_entitybean.attention.HealthReportListPreNewCallbackBean;
import solrato.mvp_entitybean.attention.MonthlyAnalysisListCallbackBean;
import solrato.mvp_entitybean.attention.MonthlyAnalysisPregnantListCallbackBean;
import solrato.mvp_entitybean.attention.NearbyFragmentBean;
import solrato.mvp_entitybean.attention.NearbyFragmentNewBean;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.attention.NoDataBeanHospital;
import solrato.mvp_entitybean.attention.RenewalofRescue;
import solrato.mvp_entitybean.attention.RescueListNewDateBean;
import solrato.mvp_entitybean.attention.ScanUserInfoCallbackBean;
import solrato.mvp_entitybean.attention.SelectHospitalBean;
import solrato.mvp_entitybean.attention.UserSettingDataBean;
import solrato.mvp_entitybean.attention.WorkRescueNewListDateBean;
import solrato.mvp_entitybean.base.CodeSendResponseBean;
import solrato.mvp_entitybean.base.NotDataBean;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.chronicdisease.ChronicDetailsDateBean;
import solrato.mvp_entitybean.chronicdisease.ChronicSuccessDateBean;
import solrato.mvp_entitybean.doctor.AddressDataCallbackBean;
import solrato.mvp_entitybean.doctor.ContactsPhoneBean;
import solrato.mvp_entitybean.doctor.DoctorCacheCareerExperienceCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.DoctorCareerExperienceWhetherUpdateBean;
import solrato.mvp_entitybean.doctor.DoctorDepartmentCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTagCallBackBean;
import solrato.mvp_entitybean.doctor.DoctorTitleCallBackBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.mvp_entitybean.electronic.ChoiceTypeRlectron;
import solrato.mvp_entitybean.electronic.ChoiceTypeofassayBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifyDropdownBean;
import solrato.mvp_entitybean.electronic.ElectronicIdentifySuccessBean;
import solrato.mvp_entitybean.electronic.ElectronicPhotoUploadBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;
import solrato.mvp_entitybean.inquiry.ConsultationListCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailHospitalCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailOperationCallBackBean;
import solrato.mvp_entitybean.inquiry.InquiryHistoryAndunAndHospBackBean;
import solrato.mvp_entitybean.inquiry.InquiryListCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryListHospitalCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryUserHistoryCallbackBean;
import solrato.mvp_entitybean.inquiry.MakeMealsCallBackBean;
import solrato.mvp_entitybean.inquiry.OtherPrescriptionCallBackBean;
import solrato.mvp_entitybean.inquiry.OtherWesternCallBackBean;
import solrato.mvp_entitybean.inquiry.PrescriptionCallBackBean;
import solrato.mvp_entitybean.inquiry.PrescriptionH5CallBackBean;
import solrato.mvp_entitybean.launch.BannerCallbackBean;
import solrato.mvp_entitybean.launch.CheckAccountCallBackBean;
import solrato.mvp_entitybean.launch.NavigationRedDotCallbackBean;
import solrato.mvp_entitybean.launch.UserSignCallbackBean;
import solrato.mvp_entitybean.launch.VersionInfoCallbackBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingAMessageBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingIsBindBean;
import solrato.mvp_entitybean.leavingamessage.UserLeavingRefreshBean;
import solrato.mvp_entitybean.leavingamessage.UserMessageListBean;
import solrato.mvp_entitybean.login.LoginCallbackBean;
import solrato.mvp_entitybean.dallato.MissionListCallbackBean;
import solrato.mvp_entitybean.dallato.MissionNumberCallBackBean;
import solrato.mvp_entitybean.dallato.MissionUpdateCallBackBean;
import solrato.mvp_entitybean.personal.APayBindingCallBackBean;
import solrato.mvp_entitybean.personal.APayBindingUserInfoCallbackBean;
import solrato.mvp_entitybean.personal.APayGetUserinfoCallbackBean;
import solrato.mvp_entitybean.personal.BindBankCardCallBackBean;
import solrato.mvp_entitybean.personal.CheckSignatureCallBean;
import solrato.mvp_entitybean.personal.CodeVerifyCallBackBean;
import solrato.mvp_entitybean.personal.ConSultingCallbean;
import solrato.mvp_entitybean.personal.ConsulationRelationParam;
import solrato.mvp_entitybean.personal.DoctorIncomeCallBean;
import solrato.mvp_entitybean.personal.MessageListCallbackBean;
import solrato.mvp_entitybean.personal.MyIntegralCallbackBean;
import solrato.mvp_entitybean.personal.MyIntegralWithDrawRecordCallbackBean;
import solrato.mvp_entitybean.personal.NewsDetailCallbackBean;
import solrato.mvp_entitybean.personal.OSSParameterCallbackBean;
import solrato.mvp_entitybean.personal.PwdStatusCallBackBean;
import solrato.mvp_entitybean.personal.ScriptContentCallBackBean;
import solrato.mvp_entitybean.personal.SubmitFeedbackInfoCallbackBean;
import solrato.mvp_entitybean.personal.SystemMessageInfoListCallbackBean;
import solrato.mvp_entitybean.personal.SystemMessagetypeListCallbackBean;
import solrato.mvp_entitybean.personal.TemperDataListCallbackBean;
import solrato.mvp_entitybean.personal.TumourHistoryListCallbackBean;
import solrato.mvp_entitybean.personal.UpdateUserInfoCallbackBean;
import solrato.mvp_entitybean.personal.WithDrawalCallBackBean;
import solrato.mvp_entitybean.statistic.StatisticDataCallbackBean;
import solrato.realm.bean.ElectronicBean;
import solrato.realm.bean.ElectronicPhotosBean;
import solrato.realm.bean.ElectronicRedReportBean;
import solrato.realm.bean.LaboratoryBean;

/**
 * 服务端接口定义（Retrofit）
 */
public interface ApiService
{
    /**
     * 获取启动页图片
     */
    @FormUrlEncoded
    @POST("getInitImg")
    Observable<BannerCallbackBean> getAdvertisement(@Field("phoneType") int phoneType);


    /**
     * 获得区域数据
     */
    @GET("common/getAreaData")
    Observable<AddressDataCallbackBean> getAreaData();


    /*******************************************************************************************************************登录页面接口************************************************************************************************************/

    /**
     * 请求登陆接口
     */
    @FormUrlEncoded
    @POST("user/newLogin")
    Observable<LoginCallbackBean> LoginOpt(@Field("account") String account, @Field("password") String password, @Field("phoneBrand") String phoneBrand, @Field("hmsPushToken") String hmsPushToken, @Field("appVersion") String appVersion, @Field("secretKey") String secretKey);


    /**
     * 验证码获取
     */
    @FormUrlEncoded
    @POST("user/gain/code")
    Observable<NotDataResponseBean> getCheckCode(@Field("account") String account, @Field("codetype") int codeType);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("user/reset/newPassword")
    Observable<NotDataResponseBean> resetPsw(@Field("account") String account, @Field("checkCode") String checkCode, @Field("password") String password);

    /**
     * APP版本的更新
     */
    @FormUrlEncoded
    @POST("common/version")
    Observable<BannerCallbackBean> getVersionData(@Field("versionId") int versionId);

    /**
     * 注册接口
     *
     * @param account 手机号
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("user/newRegister")
    Observable<NotDataResponseBean> Register(@Field("account") String account, @Field("password") String password);


    /**
     * 发送验证码
     */
    @GET("loginoff/sendCode")
    Observable<NotDataResponseBean> sendCode(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId);

    /**
     * 提交短信验证码清除账号信息
     *
     * @param account 手机号码
     */
    @FormUrlEncoded
    @POST("loginoff/clearInfo")
    Observable<NotDataResponseBean> checkCode(@Field("account") String account,
                                       @Field("token") String token,
                                       @Field("managerId") int managerId,
                                       @Field("code") String code);


    /**
     * 获取消息列表
     */
    @GET("sys/message/list")
    Observable<MessageListCallbackBean> getNoReadMessage(@Query("token") String token, @Query("account") String account, @Query("level") int level,
                                                  @Query("managerId") int managerId, @Query("pageNum") int pageNum);

    /**
     * 通知已读
     */
    @GET("sys/message/updateMessageReaded")
    Observable<NotDataResponseBean> readMessage(@Query("token") String token, @Query("account") String account, @Query("managerId") int managerId, @Query("messageId") String messageId);

    /**
     * 通知已删除
     */
    @GET("sys/message/updateMessageRemove")
    Observable<NotDataResponseBean> updateMessageRemove(@Query("token") String token, @Query("account") String account, @Query("messageId") String messageId, @Query("managerId") int managerId);

    /**
     * 通知历史
     */
    @GET("sys/message/messageHistoryList")
    Observable<SystemMessagetypeListCallbackBean> messageHistoryList(@Query("token") String token, @Query("account") String account, @Query("managerId") int managerId);

    /**
     * 根据消息类型查询消息列表
     */
    @GET("sys/message/messageInfoList")
    Observable<SystemMessageInfoListCallbackBean> messageInfoList(@Query("token") String token, @Query("account") String account, @Query("managerId") int managerId, @Query("msgTypeId") int msgTypeId, @Query("pageNum") int pageNum);

    /**
     * 消息查询
     */
    @GET("sys/message/query")
    Observable<NotDataResponseBean> querySystemMessageDetail(@Query("token") String token, @Query("account") String account, @Query("messageId") int messageId);

    /**
     * 删除消息通知某类型信息
     */
    @FormUrlEncoded
    @POST("sys/message/removeTypeMessage")
    Observable<NotDataResponseBean> removeTypeMessage(@Field("token") String token, @Field("account") String account, @Field("managerId") int managerId, @Field("msgTypeId") int msgTypeId, @Field("wearUserId") String wearUserId, @Field("appUserId") String appUserId);

    /**
     * 删除信息
     */
    @FormUrlEncoded
    @POST("sys/message/removeMessage")
    Observable<NotDataResponseBean> removeMessage(@Field("token") String token, @Field("account") String account, @Field("messageId") int messageId, @Field("managerId") int managerId, @Field("mix") int mix);


    /**
     * 扫码获取设备账号
     */
    @GET("sys/attention/userScanInfo")
    Observable<ScanUserInfoCallbackBean> queryScanUserInfo(@Query("token") String token, @Query("account") String account, @Query("deviceId") String deviceId, @Query("managerId") int managerId);

    /**
     * 上报
     */
    @FormUrlEncoded
    @POST("common/report")
    Observable<SubmitFeedbackInfoCallbackBean> submitReportInfo(@Field("account") String account, @Field("token") String token,
                                                         @Field("managerId") int managerId, @Field("content") String content,
                                                         @Field("imgUrl") String imgUrl);

    /***************************************************************************************************************关注页面接口************************************************************************************************************/

    /**
     * 关注页一级界面
     *
     * @param account 手机号码
     */
    @GET("sys/attention/userHome")
    Observable<FollowFragmentBean> attentionUserHome(@Query("account") String account,
                                              @Query("token") String token,
                                              @Query("managerId") int managerId,
                                              @Query("lon") double lon,
                                              @Query("lat") double lat,
                                              @Query("registrationId") String registrationId);

    /**
     * 关注页二级界面
     *
     * @param account  手机号码
     * @param managerId 编号
     * @param groupId   分组id
     */
    @GET("sys/attention/userList")
    Observable<FollowSecondaryBean> attentionUserList(@Query("account") String account,
                                               @Query("token") String token,
                                               @Query("managerId") int managerId,
                                               @Query("groupId") int groupId);


    /**
     * 请求关注详情界面
     */
    @GET("health/query")
    Observable<AttentionDetailCallbackBean> attentionUserdetail(@Query("token") String token, @Query("account") String account, @Query("userId") String userId, @Query("managerId") int managerId);

    /**
     * 添加救助
     *
     * @param account  手机号
     * @param userId  用户id
     * @param managerId 编号
     */
    @GET("sys/rescue/insertRescue")
    Observable<AttentionDetailCallbackBean> attentionUserRescueRequest(@Query("token") String token, @Query("account") String account, @Query("userId") String userId, @Query("managerId") int managerId);

    /**
     * 获取待处理救助列表
     */
    @GET("sys/rescue/selectRescueUnDealList")
    Observable<WorkRescueNewListDateBean> getRescueList(@Query("token") String token, @Query("account") String account, @Query("managerId") int managerId, @Query("lon") double lon, @Query("lat") double lat);


    /******************************************************************************************************************咨询页面接口************************************************************************************************************/

    /**
     * 请求咨询留言界面
     *
     * @param account   手机号
     * @param managerId 编号
     * @param wearUserId  用户ID
     */
    @GET("consulation/getSessionDetails")
    Observable<UserLeavingAMessageBean> getAttentionDetailLeaveMessageCallback(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId, @Query("wearUserId") String wearUserId, @Query("appUserId") String appUserId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 请求私聊咨询留言界面
     *
     * @param account   手机号
     * @param managerId 编号
     * @param wearUserId  用户ID
     */
    @GET("consulation/concatUserByDoctor")
    Observable<UserLeavingAMessageBean> getConcatUserByDoctor(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId, @Query("wearUserId") String wearUserId, @Query("appUserId") String appUserId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("diagoseId") String diagoseId);

    /**
     * 获取私聊列表
     */
    @GET("consulation/getUserSessionList")
    Observable<ConsultationListCallbackBean> getConsultationList(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 查询佩戴用户是否绑定
     */
    @GET("sys/manager/getWearUserIsBind")
    Observable<UserLeavingIsBindBean> getUserLeavingAMessageIsBind(@Query("account") String account, @Query("token") String token, @Query("wearUserId") String wearUserId);

    /**
     * 获取用户未读留言数量
     *
     * @param wearUserId  佩带用户的id
     * @param appUserId 咨询人的id
     */
    @GET("consulation/getUnreadMessageTotal")
    Observable<UserLeavingRefreshBean> getUserLeavingRefreshCallback(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId, @Query("wearUserId") String wearUserId, @Query("appUserId") String appUserId);


    /**
     * 保存留言内容
     *
     * @param wearUserId     佩带用户的id
     * @param appUserId 咨询人的id
     * @param content        消息
     */
    @FormUrlEncoded
    @POST("sys/manager/insertUserMessageContent")
    Observable<NoDataBean> inserUserLeavingAMessageCallback(@Field("account") String account,
                                                     @Field("token") String token,
                                                     @Field("managerId") int managerId,
                                                     @Field("appUserId") String appUserId,
                                                     @Field("content") String content,
                                                     @Field("wearUserId") String wearUserId,
                                                     @Field("type") int type);

    /**
     * 更新救助状态
     */
    @GET("sys/rescue/updateRescue")
    Observable<RenewalofRescue> updateRescue(@Query("token") String token,
                                      @Query("account") String account,
                                      @Query("userId") String userId,
                                      @Query("managerId") int managerId,
                                      @Query("managerRescueType") int managerRescueType,
                                      @Query("managerRescueResult") String managerRescueResult,
                                      @Query("managerRescueStatus") int managerRescueStatus,
                                      @Query("managerRescuePicture") String managerRescuePicture,
                                      @Query("id") String id);

    /**
     * 获取慢性病预警数据
     *
     * @param pageNo      页数
     * @param status 预警类型
     */
    @GET("sys/chronic/diseaseList")
    Observable<ChronicDiseaseDateBean> getChronicList(@Query("token") String token, @Query("account") String account, @Query("managerId") int managerId, @Query("pageNo") int pageNo, @Query("status") int status);

    /**
     * 获取附近用户列表
     */
    @GET("sys/manager/areaScopeUser")
    Observable<NearbyFragmentNewBean> getNearUserInfoList(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId, @Query("lon") double lon, @Query("lat") double lat, @Query("pageNumber") int pageNumber);


    /**
     * 获取用户个性化预警列表
     */
    @GET("sys/chronic/personaliseAlarm")
    Observable<ChronicDiseaseDateBean> setChronicPersonaliseAlarm(@Query("token") String token, @Query("account") String account, @Query("managerId") int managerId, @Query("pageNo") int pageNo, @Query("wearUserId") String wearUserId);

    /**
     * 获取关注申请列表
     */
    @GET("sys/manager/getApplyFollowListIteration")
    Observable<FollowApplyBean> getApplyFollowList(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerid, @Query("pageNum") int pageNum);

    /**
     * 初始化推送
     */
    @GET("sys/workbench/initPush")
    Observable<NoDataBean> initPush(@Query("token") String token, @Query("account") String account, @Query("managerId") int managerid, @Query("registrationId") String registrationId);

    /**
     * 获取佩戴用户的会话列表
     */
    @GET("consulation/getUserSessionListByWearUserId")
    Observable<UserMessageListBean> getUserSessionList(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerid, @Query("wearUserId") String wearUserId);

    /**
     * 移除绑定
     */
    @FormUrlEncoded
    @POST("sys/manager/deleteRelationship")
    Observable<NoDataBean> deleteRelationship(@Field("account") String account, @Field("token") String token, @Field("shipId") int shipId);

    /**
     * 移动分组
     */
    @GET("sys/attention/userChangeGroup")
    Observable<NoDataBean> changeGroup(@Query("account") String account, @Query("token") String token, @Query("wearUserId") String wearUserId, @Query("managerId") int managerid, @Query("groupId") int groupid);

    /**
     * 修改备注信息
     */
    @FormUrlEncoded
    @POST("sys/attention/modifyUserRemarkInfo")
    Observable<NoDataBean> Modifyremark(@Field("token") String token, @Field("account") String account, @Field("managerId") int managerId, @Field("wearUserId") String wearUserId, @Field("remarkInfo") String remarkInfo);

    /**
     * 取消关注
     */
    @GET("sys/manager/doctorCancelFollowIteration")
    Observable<NoDataBean> cancelFollow(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId, @Query("wearUserId") String wearUserId);

    /**
     * 修改慢病预警
     */
    @FormUrlEncoded
    @POST("sys/chronic/updateBsAlarmPoint")
    Observable<NoDataBean> setAlarmPoint(@Field("token") String token, @Field("account") String account, @Field("managerId") int managerId, @Field("wearUserId") String wearUserId, @Field("lowValue") Double LowValue, @Field("highValue") Double highValue);

    /**
     * 查询健康历史数据列表
     */
    @GET("health/history/list")
    Observable<HealthDataListCallbackBean> getHealthHistoryList(@Query("token") String token, @Query("account") String account, @Query("userId") String userId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * 获取体温数据
     */
    @FormUrlEncoded
    @POST("health/TemperatureData")
    Observable<TemperDataListCallbackBean> getTemperService(@Field("wearUserId") String wearUserId, @Field("token") String token, @Field("account") String account, @Field("startDate") String startDate, @Field("endDate") String endDate);


    /**
     * 查询预警设置信息
     */
    @GET("sys/chronic/configDetail")
    Observable<UserSettingDataBean> getAlarmDate(@Query("token") String token, @Query("account") String account, @Query("managerId") int managerId, @Query("wearUserId") String wearUserId);


    /**
     * 删除留言会话
     */
    @GET("sys/manager/deleteLeaveMsg")
    Observable<StatisticDataCallbackBean> deleteLeaveMsg(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId, @Query("wearUserId") String wearUserId, @Query("appUserId") String appUserId);


    /**
     * 添加关注
     */
    @FormUrlEncoded
    @POST("sys/attention/userJoin")
    Observable<NoDataBean> addPayAttention(@Field("account") String account,
                                    @Field("token") String token,
                                    @Field("wearUserId") String wearUserId,
                                    @Field("managerId") int managerId,
                                    @Field("groupId") int groupId,
                                    @Field("lowValue") Double LowValue,
                                    @Field("highValue") Double highValue);


    /**
     * 添加关注（新）
     */
    @FormUrlEncoded
    @POST("sys/manager/doctorFollowNew")
    Observable<NoDataBean> focusAttention(@Field("account") String account,
                                   @Field("token") String token,
                                   @Field("managerId") int managerId,
                                   @Field("wearUserId") String wearUserId);

    /**
     * 获取分组信息
     */
    @GET("sys/attention/group/list")
    Observable<GroupingManageCallBackBean> getGroupList(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId);


    /**
     * 获取已助救助列表
     */
    @GET("sys/rescue/selectRescueFinishList")
    Observable<RescueListNewDateBean> selectRescueFinishList(@Query("token") String token,
                                              @Query("account") String account,
                                              @Query("managerId") int managerId,
                                              @Query("pageNo") int pageNo);


    /**
     * 移动分组位置
     */
    @FormUrlEncoded
    @POST("sys/attention/group/moveSort")
    Observable<NoDataBean> moveSort(@Field("account") String account, @Field("token") String token, @Field("groupIds") String groupIds, @Field("managerId") int managerId);

    /**
     * 添加分组
     */
    @FormUrlEncoded
    @POST("sys/attention/group/add")
    Observable<NoDataBean> addGroup(@Field("account") String account,
                             @Field("token") String token,
                             @Field("managerId") int managerId,
                             @Field("name") String name);

    /**
     * 删除分组
     */
    @FormUrlEncoded
    @POST("sys/attention/group/delete")
    Observable<NoDataBean> deleteGroup(@Field("account") String account,
                                @Field("token") String token,
                                @Field("groupId") int groupId);


    /**
     * 修改分组
     */
    @FormUrlEncoded
    @POST("sys/attention/group/update")
    Observable<NoDataBean> updateGroup(@Field("account") String account,
                                @Field("token") String token,
                                @Field("groupId") int groupId,
                                @Field("name") String name);

    /**
     * 保存医生资料
     *
     * @param photo        头像
     * @param name     姓名
     * @param idCard      身份证号码
     * @param idCardFaceImage  身份证正面照
     * @param idCardNationalEmblem 身份证国徽面照
     */
    @FormUrlEncoded
    @POST("sys/manager/save")
    Observable<DoctorInfoCallbackBean> SavesRecord(@Field("account") String account,
                                        @Field("token") String token,
                                        @Field("managerId") int managerId,
                                        @Field("status") int status,
                                        @Field("photo") String photo,
                                        @Field("name") String name,
                                        @Field("idCard") String idCard,
                                        @Field("tag") int tag,
                                        @Field("departmentId") String departmentId,
                                        @Field("departments") String departments,
                                        @Field("positions") String positions,
                                        @Field("hospitalId") String hospitalId,
                                        @Field("hospitals") String hospitals,
                                        @Field("provinceId") String provinceId,
                                        @Field("cityId") String cityId,
                                        @Field("areaId") String areaId,
                                        @Field("address") String address,
                                        @Field("recommender") String recommender,
                                        @Field("career") String career,
                                        @Field("majors") String majors,
                                        @Field("personalIntro") String personalIntro,
                                        @Field("idCardFaceImage") String idCardFaceImage,
                                        @Field("idCardNationalEmblem") String idCardNationalEmblem,
                                        @Field("idCardCertificates") String idCardCertificates,
                                        @Field("jobCertificates") String jobCertificates,
                                        @Field("careerCertificatesPicture") String careerCertificatesPicture,
                                        @Field("careerCertificates") String careerCertificates,
                                        @Field("doctorQualificationPicture") String doctorQualificationPicture,
                                        @Field("doctorQualificationMessage") String doctorQualificationMessage);

    /**
     * 保存个人提交简历
     */
    @FormUrlEncoded
    @POST("sys/manager/save")
    Observable<DoctorInfoCallbackBean> saveSelfsummarys(@Field("account") String account,
                                             @Field("token") String token,
                                             @Field("managerId") int managerId,
                                             @Field("photo") String photo,
                                             @Field("name") String name,
                                             @Field("idCard") String idCard,
                                             @Field("phone") String phone,
                                             @Field("hospitals") String hospitals,
                                             @Field("departments") String departments,
                                             @Field("positions") String positions,
                                             @Field("career") String career,
                                             @Field("majors") String majors,
                                             @Field("careerCertificates") String careerCertificates,
                                             @Field("jobCertificates") String jobCertificates,
                                             @Field("idCardCertificates") String idCardCertificates,
                                             @Field("recommender") String recommender);


    /**
     * 搜索用户
     */
    @FormUrlEncoded
    @POST("sys/attention/searchUserByKeyWord")
    Observable<FollowSearchCallbackBean> followSearch(@Header("account") String account,
                                               @Header("token") String token,
                                               @Header("managerId") int managerId,
                                               @Field("inputKeyWord") String inputKeyWord,
                                               @Field("pageNo") String pageNo,
                                               @Field("pageSize") String pageSize);


    /**
     * 记录医生资料中间状态
     */
    @FormUrlEncoded
    @POST("sys/manager/recordMiddleStateData")
    Observable<DoctorInfoCallbackBean> recordMiddleStateData(@Field("account") String account,
                                                  @Field("token") String token,
                                                  @Field("managerId") int managerId,
                                                  @Field("status") int status,
                                                  @Field("photo") String photo,
                                                  @Field("name") String name,
                                                  @Field("idCard") String idCard,
                                                  @Field("tag") int tag,
                                                  @Field("departmentId") String departmentId,
                                                  @Field("departments") String departments,
                                                  @Field("positions") String positions,
                                                  @Field("hospitalId") String hospitalId,
                                                  @Field("hospitals") String hospitals,
                                                  @Field("provinceId") String provinceID,
                                                  @Field("cityId") String cityID,
                                                  @Field("areaId") String areaId,
                                                  @Field("address") String address,
                                                  @Field("majors") String majors,
                                                  @Field("personalIntro") String personalIntro);


    /**
     * 按名称模糊查询药品或食物
     */
    @FormUrlEncoded
    @POST("diagnose/selectDrugOrFoodByLikeName")
    Observable<OtherPrescriptionCallBackBean> getOtherPrescriptionList(@Field("account") String account, @Field("token") String token,
                                                                @Field("diagnoseId") String diagnoseId, @Field("content") String content, @Field("gender") String gender, @Field("type") int type);

    /**
     * 添加饮食处方
     */
    @FormUrlEncoded
    @POST("diagnose/insertDiagnoseFood")
    Observable<NoDataBean> insertDiagnoseFood(@Field("account") String account, @Field("token") String token, @Field("diagnoseId") String diagnoseId, @Field("foodName") String foodName, @Field("foodTeamParty") String foodTeamParty, @Field("foodTheTime") String foodTheTime, @Field("foodUsage") String foodUsage, @Field("foodPeriodTime") String foodPeriodTime);

    /**
     * 移除诊断报告红点
     */
    @GET("diagnose/removeDiagnoseRedReport")
    Observable<ElectronicRedReportBean> removeDiagnoseRedReport(@Query("account") String account, @Query("token") String token, @Query("diagnoseId") String diagnoseId, @Query("content") int content);

    /**
     * 添加中药或西药处方
     */
    @FormUrlEncoded
    @POST("diagnose/insertDiagnoseChineseOrWest")
    Observable<NoDataBean> insertDiagnoseChineseOrWest(@Field("account") String account, @Field("token") String token, @Field("diagnoseId") String diagnoseId, @Field("chineseName") String chineseName, @Field("chineseTeamParty") String chineseTeamParty, @Field("chineseTheTime") String chineseTheTime, @Field("chineseUsage") String chineseUsage, @Field("chinesePeriodTime") String chinesePeriodTime, @Field("westContent") String westContent, @Field("westPeriodTime") String westPeriodTime, @Field("westConsideration") String westConsideration, @Field("chineseMedicineBp") String chineseMedicineBp, @Field("chineseMedicineHr") String chineseMedicineHr, @Field("chineseMedicineBo") String chineseMedicineBo, @Field("westPeculiarity") String westPeculiarity, @Field("chineseConsideration") String chineseConsideration);


    /**
     * 获取用药或饮食处方内容
     */
    @FormUrlEncoded
    @POST("diagnose/selectMedicationOrDietContent")
    Observable<PrescriptionCallBackBean> getPrescriptionCallBack(@Field("account") String account, @Field("token") String token, @Field("wearUserId") String wearUserId, @Field("diagnoseId") String diagnoseId, @Field("type") int type);

    /**
     * 按名称模糊查询西药
     */
    @FormUrlEncoded
    @POST("diagnose/selectLikeWesternMedicine")
    Observable<OtherWesternCallBackBean> getOtherWesternCallBack(@Field("account") String account, @Field("token") String token, @Field("content") String content);

    /**
     * 获取用药或饮食内容
     */
    @FormUrlEncoded
    @POST("diagnose/selectMedicationOrDietContent")
    Observable<MakeMealsCallBackBean> getMealsData(@Field("account") String account, @Field("token") String token, @Field("wearUserId") String WearUserId, @Field("diagnoseId") String diagnoseId, @Field("type") int type);


    /**
     * 发送短信验证码
     */
    @POST("api/auth/sms/send")
    Observable<NotDataBean> sendSmsCode(@Body RequestBody body);

    /**
     * 登录接口
     */
    @POST("api/auth/login")
    Observable<LoginCallbackBean> getLogin(@Body RequestBody body);


    /**
     * 保存诊疗记录
     */
    @POST("core/treatmentRecord/save")
    Observable<PrescriptionH5CallBackBean> saveTreatmentRecord(@Header("Auth-token") String AuthToken, @Header("accountId") int accountId, @Header("AppId") String AuthType, @Body RequestBody details);


    /**
     * 获取输入内容列表
     */
    @GET("core/chatsetcontent/page/list/{pageSize}/{curPage}")
    Observable<ScriptContentCallBackBean> getScriptContent(@Header("Auth-token") String AuthToken, @Header("accountId") int accountId, @Header("AppId") String AuthType, @Path("pageSize") String pageSize, @Path("curPage") String curPage, @Query("categoryCode") String categoryCode);


    /**
     * 提交缓存的医生信息
     */
    @FormUrlEncoded
    @POST("sys/manager/cacheDoctorInfoCommit")
    Observable<NoDataBean> updateDoctorInfo(@Field("account") String account, @Field("token") String token, @Field("managerId") int managerId,
                                     @Field("photo") String photo, @Field("name") String name, @Field("majors") String majors,
                                     @Field("provinceId") int provinceId, @Field("cityId") int cityId, @Field("areaId") int areaId,
                                     @Field("address") String address);

    /**
     * 缓存医生工作教育经历
     */
    @FormUrlEncoded
    @POST("sys/manager/setCacheDoctorDetailedInfo")
    Observable<ChangeModifyCallBean> setCacheDoctorDetailedInfo(@Field("account") String account, @Field("token") String token, @Field("type") int type,
                                                       @Field("id") String id, @Field("managerId") int managerId, @Field("hospital") String hospital,
                                                       @Field("departments") String departments, @Field("positions") String positions,
                                                       @Field("entryTime") String entryTime, @Field("endTime") String endTime, @Field("descriptions") String descriptions);


    /**
     * 获取要修改的工作教育背景数据
     */
    @GET("sys/manager/getCacheDoctorDetailedInfo")
    Observable<DoctorCacheCareerExperienceCallbackBean> getCacheDoctorDetailedInfo(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId);

    /**
     * 判断修改后的离线数据是否缓存
     */
    @GET("sys/manager/cacheDoctorDetailedInfoValid")
    Observable<DoctorCareerExperienceWhetherUpdateBean> cacheDoctorDetailedInfoValid(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId);

    /**
     * 删除离线数据
     */
    @GET("sys/manager/DoctorInfoCacheRemove")
    Observable<NoDataBean> removeDoctorInfoCache(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId);

    /**
     * 保存编辑后的工作教育经历
     */
    @FormUrlEncoded
    @POST("sys/manager/updateDoctorDetailedInfo")
    Observable<NoDataBean> updateDoctorDetailedInfo(@Field("id") String id, @Field("account") String account, @Field("token") String token, @Field("managerId") int managerId, @Field("hospital") String hospital, @Field("departments") String departments, @Field("positions") String positions, @Field("entryTime") String entryTime, @Field("endTime") String endTime, @Field("descriptions") String descriptions);


    /**
     * 添加工作教育经历
     */
    @FormUrlEncoded
    @POST("sys/manager/insertDoctorDetailedInfo")
    Observable<NoDataBean> insertDoctorDetailedInfo(@Field("account") String account, @Field("token") String token, @Field("managerId") int managerId, @Field("hospital") String hospital, @Field("departments") String departments, @Field("positions") String positions, @Field("entryTime") String entryTime, @Field("endTime") String endTime, @Field("descriptions") String descriptions);


    /**
     * 删除工作教育经历
     */
    @FormUrlEncoded
    @POST("sys/manager/removeDoctorDetailedInfo")
    Observable<NoDataBean> deleteCareerExperience(@Field("id") String id, @Field("account") String account, @Field("token") String token);

    /**
     * 识别分析电子报告图片
     */
    @FormUrlEncoded
    @POST("health/discernAnalyze")
    Observable<ImageReportBean> imagephysicians(@Field("account") String account, @Field("token") String token, @Field("wearUserId") String wearUserId, @Field("imgUrl") String imgUrl, @Field("erecordSubjectId") String erecordSubjectId);


    /**
     * 识别分析电子报告图片
     */
    @FormUrlEncoded
    @POST("health/discernAnalyze")
    Observable<ElectronicIdentifySuccessBean> DiscernAnalpost(@Field("account") String account, @Field("token") String token, @Field("wearUserId") String wearUserId, @Field("imgUrl") String imgUrl, @Field("erecordSubjectId") String erecordSubjectId);

    /**
     * 按报告ID查询报告项目信息
     */
    @FormUrlEncoded
    @POST("health/selectSubjectInfoById")
    Observable<ElectronicIdentifySuccessBean> getLatestReport(@Field("account") String account, @Field("token") String token, @Field("wearUserId") String wearUserId, @Field("reportId") String reportId);

    /**
     * 按报告ID查询报告项目信息
     */
    @FormUrlEncoded
    @POST("health/selectSubjectInfoById")
    Observable<ImageReportBean> getLatestReportIdentify(@Field("account") String account, @Field("token") String token, @Field("wearUserId") String wearUserId, @Field("reportId") String reportId);

    /**
     * 选择检测子项，生成电子报告基本信息
     */
    @FormUrlEncoded
    @POST("health/saveErecordInfo")
    Observable<NotDataResponseBean> saveErecordInfo(@Field("account") String account, @Field("token") String token, @Field("erecordId") String erecordId, @Field("wearUserId") String wearUserId, @Field("subjectId") int subjectId, @Field("imgurl") String imgurl, @Field("erecordData") String erecordData);

    /**
     * 添加诊断电子病历
     */
    @FormUrlEncoded
    @POST("diagnose/insertDiagnoseRlectronicRecord")
    Observable<ChoiceTypeRlectron> getDiagnosis(@Field("account") String account, @Field("token") String token, @Field("diagnoseId") String diagnoseId, @Field("content") String content);

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("user/updateUserInfo")
    Observable<UpdateUserInfoCallbackBean> updateUserInfo(@Field("phoneNum") String phoneNum, @Field("token") String token,
                                                   @Field("username") String username,
                                                   @Field("headImg") String headImg,
                                                   @Field("idiograph") String idiograph,
                                                   @Field("birthday") String birthday,
                                                   @Field("gender") int gender,
                                                   @Field("email") String email,
                                                   @Field("address") String address,
                                                   @Field("provinceId") int provinceId,
                                                   @Field("cityId") int cityId,
                                                   @Field("areaId") int areaId);


    /**
     * 电子报告上传健康信息获取识别的项目集合接口
     */
    @FormUrlEncoded
    @POST("health/selectDropDownListIdentify")
    Observable<ElectronicIdentifyDropdownBean> selectDropDownListIdentify(
            @Field("account") String account,
            @Field("token") String token,
            @Field("erecordTypeValue") String erecordTypeValue,
            @Field("wearUserId") String wearUserId, @Field("erecordData") String erecordData,
            @Field("subjectId") int subjectId,
            @Field("checkIdentifyCategory") String checkIdentifyCategory);


    /**
     * 电子报告上传健康档案
     */
    @FormUrlEncoded
    @POST("health/archives/onlyUploadArchives")
    Observable<ElectronicPhotoUploadBean> onlyUploadArchives(@Field("account") String account,
                                                              @Field("token") String token,
                                                              @Field("wearUserId") String wearUserId, @Field("imgUrl") String imgUrl,
                                                              @Field("cid") int cid);


    /**
     * 按类型查询电子档案检测项目
     */
    @FormUrlEncoded
    @POST("health/selectErecordSubjectByType")
    Observable<ChoiceTypeofassayBean> selectErecordSubjectByType(@Field("account") String account,
                                                          @Field("token") String token,
                                                          @Field("erecordType") int erecordType,
                                                          @Field("checkCategory") String checkCategory, @Field("subType") Integer subType);


    /**
     * 查看档案图片
     */
    @FormUrlEncoded
    @POST("health/archives/seeArchivesImgs")
    Observable<ElectronicPhotosBean> seeArchivesImgs(
            @Field("account") String account,
            @Field("token") String token,
            @Field("wearUserId") String wearUserId,
            @Field("cid") int cid);


    /**
     * 电子档案分类查询
     */
    @GET("archives/classify/pregnant")
    Observable<ElectronicBean> classifyForFertility(@Query("account") String account,
                                             @Query("token") String token,
                                             @Query("managerId") int managerId);


    /**
     * 电子档案分类查询
     */
    @GET("archives/classify")
    Observable<LaboratoryBean> healthArchivesClassify(@Query("account") String account,
                                               @Query("token") String token,
                                               @Query("cid") int cid,
                                               @Query("wearUserId") String wearUserId);

    /**
     * 电子档案图片删除
     */
    @FormUrlEncoded
    @POST("health/archives/deleteArchivesImgs")
    Observable<NotDataResponseBean> deleteArchivesImgs(@Field("account") String account,
                                                @Field("token") String token,
                                                @Field("erecordIds") String erecordIds);

    /**
     * 电子档案列表
     */
    @GET("archives/classify/list")
    Observable<ElectronicBean> ElectronicList(@Query("account") String account,
                                       @Query("token") String token);


    /**
     * 生成健康报告
     */
    @FormUrlEncoded
    @POST("health/createHealthReport")
    Observable<HealthReportCallbackBean> createHealthReport(@Field("phoneNum") String phoneNum,
                                                     @Field("token") String token, @Field("wearUserId") String wearUserId, @Field("startTime") String startTime,
                                                     @Field("endTime") String endTime,
                                                     @Field("ownerName") String ownerName);

    /**
     * 发送短信登录验证码
     */
    @GET("smsLogin/codeSend")
    Observable<CodeSendResponseBean> getsmsLogincodeSend(@Query("phone") String phone,
                                                  @Query("time") String time,
                                                  @Query("sign") String sign,
                                                  @Query("codeType") int codeType);

    /**
     * 校验验证码
     */
    @FormUrlEncoded
    @POST("user/check/code")
    Observable<NotDataResponseBean> verifyCheckCode(@Field("account") String account,
                                          @Field("code") String code,
                                          @Field("codetype") int codeType);

    /**
     * H5绑定支付宝后获取用户信息
     */
    @FormUrlEncoded
    @POST("pay/alipay/bindUserInfo")
    Observable<APayBindingUserInfoCallbackBean> getbindUserInfo(@Field("account") String account,
                                                         @Field("token") String token,
                                                         @Field("managerId") int managerId,
                                                         @Field("authCode") String authCode);

    /**
     * 获取支付宝授权码
     */
    @FormUrlEncoded
    @POST("pay/alipay/getAliAuthCode")
    Observable<APayBindingCallBackBean> getAliAuthCode(@Field("token") String token,
                                                @Field("account") String account);


    /**
     * 获取支付宝的绑定
     */
    @FormUrlEncoded
    @POST("pay/alipay/selectBindUserInfo")
    Observable<APayGetUserinfoCallbackBean> getAliBindUser(@Field("account") String account,
                                                    @Field("token") String token,
                                                    @Field("managerId") int managerId);


    /**
     * 解绑
     */
    @FormUrlEncoded
    @POST("pay/alipay/removeBindUserInfo")
    Observable<NotDataResponseBean> findRelieve(@Field("account") String account,
                                         @Field("token") String token,
                                         @Field("checkCode") String checkCode,
                                         @Field("managerId") int managerId);


    /**
     * 判断是否显示底部导航红点
     */
    @GET("sys/manager/whetherShowDoctorAppBottomRedDot")
    Observable<NavigationRedDotCallbackBean> doctorAppWhetherShowJumpPage(@Query("account") String account,
                                                                   @Query("token") String token,
                                                                   @Query("managerId") int managerId);


    /**
     * 获取医生积分详情
     */
    @POST("credits/selectDoctorCredits")
    Observable<MyIntegralCallbackBean> doctorCredits(@Query("account") String account,
                                              @Query("token") String token,
                                              @Query("managerId") int managerId);


    /**
     * 积分提现
     */
    @FormUrlEncoded
    @POST("pay/alipay/applyDrawMoney")
    Observable<WithDrawalCallBackBean> applyDrawMoney(@Field("account") String account,
                                          @Field("token") String token,
                                          @Field("managerId") int managerId,
                                          @Field("checkCode") String checkCode,
                                          @Field("totalMoney") int totalMoney);


    /**
     * 积分提现记录
     */
    @POST("pay/alipay/applyDrawMoneyHistory")
    Observable<MyIntegralWithDrawRecordCallbackBean> applyDrawMoneyHistory(@Query("account") String account,
                                                         @Query("token") String token,
                                                         @Query("managerId") int managerId,
                                                         @Query("pageNum") int pageNum);


    /**
     * 生成验证码
     */
    @GET("smsCode/codeGenerator")
    Observable<CodeSendResponseBean> codeGenerator(@Header("token") String token,
                                            @Header("account") String account,
                                            @Header("managerId") int managerId,
                                            @Query("codeType") int codeType);


    /**
     * 检测验证码
     */
    @FormUrlEncoded
    @POST("smsCode/codeVerify")
    Observable<CodeVerifyCallBackBean> codeVerify(@Header("token") String token,
                                           @Header("account") String account,
                                           @Header("managerId") int managerId,
                                           @Field("code") String code,
                                           @Field("codeType") int codeType);


    /**
     * 上传文件
     */
    @POST("common/upload/file")
    Observable<UploadFileBean> uploadSingleImage(@Body RequestBody requestBody);


    /**
     * 获得阿里云上传文件参数
     */
    @GET("sys/service/sts")
    Observable<OSSParameterCallbackBean> getStsParameter(@Query("account") String account,
                                                  @Query("token") String token,
                                                  @Query("type") int type);

    /**
     * 获取咨询设置
     */
    @GET("doctor/getConsultationSetting")
    Observable<ConSultingCallbean> getConsultationSetting(@Query("token") String token,
                                                   @Query("account") String account,
                                                   @Query("managerId") int managerId
    );


    /**
     * 切换在线状态
     */
    @FormUrlEncoded
    @POST("doctor/changeOnlineState")
    Observable<NoDataBean> changeDoctorGetmessg(@Field("token") String token,
                                         @Field("account") String account,
                                         @Field("managerId") int managerId,
                                         @Field("state") int state
    );


    /**
     * 查询用户问诊历史
     */
    @FormUrlEncoded
    @POST("diagnose/selectUserDiagnoseListHistory")
    Observable<InquiryUserHistoryCallbackBean> selectUserHistory(@Field("account") String account,
                                                          @Field("token") String token,
                                                          @Field("managerId") int managerId,
                                                          @Field("wearUserId") String wearUserId
    );


    /**
     * 同意或取消问诊
     */
    @FormUrlEncoded
    @POST("diagnose/agreeOrCancelDiagnose")
    Observable<NotDataResponseBean> agreeOrCancelDiagnose(@Field("account") String account,
                                                      @Field("token") String token,
                                                      @Field("diagnoseId") String diagnoseId,
                                                      @Field("type") int type);


    /**
     * 查询问诊详情
     */
    @FormUrlEncoded
    @POST("diagnose/selectUserDiagnose")
    Observable<InquiryDetailCallbackBean> selectUserDiagnose(@Field("account") String account,
                                                      @Field("token") String token,
                                                      @Field("diagnoseId") String diagnoseId);

    /**
     * 问诊列表
     */
    @FormUrlEncoded
    @POST("diagnose/selectDiagnoseListNew")
    Observable<InquiryListCallbackBean> selectDiagnoseList(@Field("account") String account,
                                                    @Field("wearUserId") String wearUserId,
                                                    @Field("token") String token,
                                                    @Field("managerId") int managerId,
                                                    @Field("type") int type,
                                                    @Field("pageNo") int pageNo
    );

    /**
     * 获取用户症状列表
     */
    @GET("sys/chronic/userSympthomList")
    Observable<ChronicSuccessDateBean> userSympthomList(@Query("token") String token,
                                                 @Query("account") String account);

    /**
     * 密码是否设置
     */
    @GET("sys/manager/getManagerPasswordStatus")
    Observable<PwdStatusCallBackBean> hasManagerPassword(@Header("token") String token,
                                                  @Header("account") String account,
                                                  @Header("managerId") int managerId);

    /**
     * 密码设置
     */
    @FormUrlEncoded
    @POST("sys/manager/updateManagerPassword")
    Observable<NotDataResponseBean> pwdStatusSet(@Header("token") String token,
                                          @Header("account") String account,
                                          @Header("managerId") int managerId,
                                          @Field("password") String password,
                                          @Field("verifyPassword") String verifyPassword);

    /**
     * 心率分析折线图
     */
    @GET("health/hr")
    Observable<HealthDataAnalyzeCallBackBean> getHeartData(@Query("token") String token,
                                                    @Query("account") String account,
                                                    @Query("userId") String userId,
                                                    @Query("date") String date);

    /**
     * 获取医院列表
     */
    @GET("hospital/getHospitalList")
    Observable<SelectHospitalBean> getHospitalList(@Query("account") String account,
                                            @Query("token") String token,
                                            @Query("pageNo") int pageNo,
                                            @Query("name") String name);

    /**
     * 获取职位列表
     */
    @GET("hospital/getPositionList")
    Observable<DoctorTitleCallBackBean> getPositionList(@Query("account") String account,
                                                         @Query("token") String token);

    /**
     * 获取科室列表
     */
    @GET("hospital/getDepartmentList")
    Observable<DoctorDepartmentCallBackBean> getDepartmentList(@Query("account") String account,
                                                                   @Query("token") String token);

    /**
     * 创立医院
     */
    @FormUrlEncoded
    @POST("hospital/createHospital")
    Observable<AddHsopitalBean> addHsopital(@Field("account") String account,
                                     @Field("token") String token,
                                     @Query("hospitalName") String hospitalName);


    /**
     * 获取健康报告列表
     */
    @GET("health/report/list")
    Observable<HealthReportListNewCallbackBean> getExpectListData(@Query("token") String token,
                                                           @Query("account") String account,
                                                           @Query("userId") String userId
    );

    /**
     * 生育历史数据
     */
    @GET("pregnant/getHistoryReport")
    Observable<HealthReportListPreNewCallbackBean> getPregnantHistoryReport(@Query("token") String token,
                                                                     @Query("account") String account,
                                                                     @Query("wearUserId") String wearUserId,
                                                                     @Query("managerId") Integer managerId);

    /**
     * 生育健康日历
     */
    @GET("pregnant/getHealthCalendar")
    Observable<MonthlyAnalysisPregnantListCallbackBean> getPregnantHealthCalendar(@Query("token") String token,
                                                                           @Query("account") String account,
                                                                           @Query("managerId") int managerId,
                                                                           @Query("wearUserId") String wearUserId,
                                                                           @Query("startDate") String startDate,
                                                                           @Query("endDate") String endDate);

    /**
     * 获取医生接诊列表
     */
    @GET("api/doctor/my/reception")
    Observable<InquiryListHospitalCallbackBean> inquiryByStatus(@Header("Auth-token") String AuthToken, @Header("accountId") int accountId, @Header("AppId") String AuthType
            , @Query("curPage") String curPage, @Query("pageSize") String pageSize, @Query("type") String type);

    /**
     * 医生接诊
     */
    @POST("api/doctor/my/_doctor-reception")
    Observable<InquiryDetailOperationCallBackBean> inquiryDetailReceptionike(@Header("Auth-token") String AuthToken, @Header("accountId") int accountId,
                                                                      @Header("AppId") String AuthType, @Body RequestBody parameter);

    /**
     * 按分组查询问诊详情
     */
    @GET("api/inquiry-appoints/inquiry")
    Observable<InquiryDetailHospitalCallbackBean> inquiryDetailReceptionHospitalike(@Header("Auth-token") String AuthToken, @Header("accountId") int accountId,
                                                                              @Header("AppId") String AuthType, @Query("groupId") String groupId);

    /**
     * 按问诊单号查询问诊详情
     */
    @GET("api/inquiry-appoints/inquiryByNo")
    Observable<InquiryDetailHospitalCallbackBean> inquiryDetailInquiryByNo(@Header("Auth-token") String AuthToken, @Header("accountId") int accountId,
                                                                    @Header("AppId") String AuthType, @Query("inquiryNo") String inquiryNo);

    /**
     * 查询问诊历史
     */
    @GET("api/doctor/my/inquiryHistory")
    Observable<InquiryHistoryAndunAndHospBackBean> inquiryHistory(@Header("Auth-token") String lvglappid, @Header("accountId") int accountId, @Header("wearUserId") String wearUserId, @Header("AppId") String mangerId);


    /**
     * 统计页面数据汇总
     */
    @FormUrlEncoded
    @POST("statistics/index")
    Observable<StatisticDataCallbackBean> getStatisticsData(@Field("token") String token,
                                                     @Field("account") String account,
                                                     @Field("managerId") int managerId);

    /**
     * 提交意见反馈
     */
    @FormUrlEncoded
    @POST("common/feedback")
    Observable<SubmitFeedbackInfoCallbackBean> submitFeedbackInfo(@Field("account") String account, @Field("token") String token,
                                                           @Field("managerId") int managerId, @Field("content") String content,
                                                           @Field("imgUrl") String imgUrl);

    /**
     * 查询当前医生
     */
    @GET("core/doctor/findCurrentDoctor")
    Observable<CheckSignatureCallBean> findCurrentDoctor(@Header("Auth-token") String authToken, @Header("accountId") int accountId,
                                                         @Header("AppId") String appId);

    /**
     * 按佩戴用户查询医生服务记录
     */
    @FormUrlEncoded
    @POST("sys/doctorServiceHistory/selectDoctorServiceHistoryList")
    Observable<MissionListCallbackBean> selectUserServiceHistoryList(@Field("account") String account, @Field("token") String token,
                                                                       @Field("wearUserId") String wearUserId, @Field("serviceType") int serviceType,
                                                                       @Field("appointmentStatusList") String appointmentStatusList,
                                                                       @Field("pageNo") int pageNo);

    /**
     * 保存医生资料
     */
    @FormUrlEncoded
    @POST("sys/manager/saveManager")
    Observable<DoctorInfoCallbackBean> saveManager(@Field("account") String account, @Field("token") String token, @Field("managerId") int managerId,
                                               @Field("status") int status, @Field("photo") String photo, @Field("name") String name,
                                               @Field("idCard") String idCard, @Field("tag") int tag, @Field("departmentId") String departmentId,
                                               @Field("positions") String positions, @Field("hospitalId") String hospitalId,
                                               @Field("provinceId") String provinceId, @Field("cityId") String cityId,
                                               @Field("areaId") String areaId, @Field("address") String address,
                                               @Field("majors") String majors, @Field("personalIntro") String personalIntro);

    /**
     * 分别更新咨询与问诊设置
     */
    @FormUrlEncoded
    @POST("doctor/separateUpdateConsultSetting")
    Observable<NoDataBean> separateUpdateConsultSetting(@Header("account") String account, @Header("token") String token,
                                                        @Header("managerId") int managerId, @Field("consultFee") String consultFee,
                                                        @Field("inquiryFee") String inquiryFee, @Field("consultOpen") int consultOpen,
                                                        @Field("inquiryOpen") int inquiryOpen);

    /**
     * 上传医生端APP版本
     */
    @GET("sys/manager/uploadingDoctorAPPVersion")
    Observable<NotDataResponseBean> uploadDoctorAppVersion(@Query("token") String token, @Query("account") String account,
                                                           @Query("managerId") int managerId, @Query("versionInfo") String versionInfo);

    /**
     * 中断慢病处理
     */
    @FormUrlEncoded
    @POST("sys/chronic/diseaseDealBreak")
    Observable<NoDataBean> diseaseDealBreak(@Field("token") String token, @Field("account") String account, @Field("id") int id);

    /**
     * 查询健康历史数据
     */
    @GET("health/history")
    Observable<MonthlyAnalysisListCallbackBean> getMonthlyAnalysisList(@Query("token") String token, @Query("account") String account,
                                                                       @Query("userId") String userId, @Query("startDate") String startDate,
                                                                       @Query("endDate") String endDate);

    /**
     * 获取咨询关联参数
     */
    @GET("consulation/getConsulationRelationParam")
    Observable<ConsulationRelationParam> getConsulationRelationParam(@Query("token") String token, @Query("account") String account,
                                                                     @Query("consultId") String consultId);

    /**
     * 查询医生服务记录数量
     */
    @FormUrlEncoded
    @POST("sys/doctorServiceHistory/selectDoctorServiceHistoryCount")
    Observable<MissionNumberCallBackBean> selectDoctorServiceHistoryCount(@Field("account") String account, @Field("token") String token,
                                                                            @Field("managerId") int managerId);

    /**
     * 获取联系人列表
     */
    @GET("health/contant/list")
    Observable<ContactsPhoneBean> getContactPhoneList(@Query("account") String account, @Query("token") String token, @Query("userId") String userId);

    /**
     * 获取银行卡信息
     */
    @GET("core/memberBankinfo/getBankInfoByMemberId")
    Observable<BindBankCardCallBackBean> getBankInfoByMemberId(@Header("Auth-token") String authToken, @Header("accountId") int accountId,
                                                               @Header("AppId") String appId);

    /**
     * 生成即时通讯用户签名
     */
    @POST("api/im/_gen-user-sign")
    Observable<UserSignCallbackBean> genUserSign(@Header("Auth-token") String authToken, @Body RequestBody body);

    /**
     * 检查即时通讯账号
     */
    @POST("/api/im/checkAccounts")
    Observable<CheckAccountCallBackBean> checkAccounts(@Header("Auth-token") String authToken, @Body RequestBody body);

    /**
     * 完成慢病处理
     */
    @FormUrlEncoded
    @POST("sys/chronic/diseaseDealFinish")
    Observable<NoDataBean> diseaseDealFinish(@Field("token") String token, @Field("account") String account, @Field("id") int id,
                                             @Field("userSympthom") int userSympthom, @Field("dealResult") String dealResult);

    /**
     * 删除报告项目信息
     */
    @FormUrlEncoded
    @POST("health/deleteSubjectInfoById")
    Observable<NotDataResponseBean> deleteSubjectInfoById(@Field("account") String account, @Field("token") String token,
                                                          @Field("erecordId") String erecordId);

    /**
     * 保存银行卡信息
     */
    @POST("core/memberBankinfo/save")
    Observable<BindBankCardCallBackBean> saveBankInfo(@Header("Auth-token") String authToken, @Header("accountId") int accountId,
                                                      @Header("AppId") String appId, @Body RequestBody body);

    /**
     * 获取当前会员信息
     */
    @GET("core/member/getCurrentMember")
    Observable<DoctorIncomeCallBean> getCurrentMember(@Header("Auth-token") String authToken, @Header("accountId") int accountId,
                                                      @Header("AppId") String appId);

    /**
     * 投诉用户留言
     */
    @FormUrlEncoded
    @POST("sys/manager/complaintUserMessage")
    Observable<NoDataBean> complaintUserMessage(@Field("account") String account, @Field("token") String token, @Field("managerId") int managerId,
                                                @Field("wearUserId") String wearUserId, @Field("appUserId") String appUserId,
                                                @Field("message") String message);

    /**
     * 记录医生资料中间状态（地址与专长）
     */
    @FormUrlEncoded
    @POST("sys/manager/recordMiddleDoctorInfo")
    Observable<DoctorInfoCallbackBean> recordMiddleDoctorInfo(@Field("account") String account, @Field("token") String token, @Field("managerId") int managerId,
                                                          @Field("provinceId") String provinceId, @Field("cityId") String cityId,
                                                          @Field("areaId") String areaId, @Field("address") String address,
                                                          @Field("majors") String majors, @Field("personalIntro") String personalIntro);

    /**
     * 获取联系人列表
     */
    @POST("api/contacts/list")
    Observable<LoginCallbackBean> getContactsList(@Header("Auth-token") String authToken, @Body RequestBody body);

    /**
     * 获取版本信息
     */
    @FormUrlEncoded
    @POST("common/version")
    Observable<VersionInfoCallbackBean> getVersionInfo(@Field("versionId") int versionId);

    /**
     * 医生关注历史
     */
    @GET("sys/manager/doctorAttentionHistory")
    Observable<NearbyFragmentBean> doctorAttentionHistory(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId,
                                                          @Query("pageNum") int pageNum);

    /**
     * 医生解除关注
     */
    @FormUrlEncoded
    @POST("sys/manager/doctorRelieveFollow")
    Observable<DeleteUserNoDatabean> doctorRelieveFollow(@Field("account") String account, @Field("token") String token, @Field("managerId") int managerId,
                                                         @Query("wearUserId") String wearUserId);

    /**
     * 更新医生资料状态
     */
    @GET("sys/manager/doctorUpdateInfoStatus")
    Observable<NoDataBean> doctorUpdateInfoStatus(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId);

    /**
     * 查询医生信息
     */
    @GET("sys/manager/query")
    Observable<DoctorInfoCallbackBean> queryDoctorInfo(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId);

    /**
     * 是否建立关系
     */
    @GET("sys/manager/whetherBuildRelation")
    Observable<NoDataBean> whetherBuildRelation(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId,
                                                @Query("wearUserId") String wearUserId, @Query("appUserId") String appUserId, @Query("type") int type);

    /**
     * 修改银行卡信息
     */
    @POST("core/memberBankinfo/edit")
    Observable<BindBankCardCallBackBean> editBankInfo(@Header("Auth-token") String authToken, @Header("accountId") int accountId,
                                                      @Header("AppId") String appId, @Body RequestBody body);

    /**
     * 按设备号搜索佩戴用户
     */
    @GET("sys/manager/inLineDeviceIdSearchWearUser")
    Observable<NearbyFragmentBean> searchWearUserByDeviceId(@Query("account") String account, @Query("token") String token, @Query("managerId") int managerId,
                                                            @Query("deviceId") String deviceId);

    /**
     * 更新医生服务记录状态
     */
    @FormUrlEncoded
    @POST("sys/doctorServiceHistory/updateDoctorServiceHistoryStauts")
    Observable<MissionUpdateCallBackBean> updateDoctorServiceHistoryStatus(@Field("account") String account, @Field("token") String token,
                                                                             @Field("managerId") int managerId, @Field("id") String id,
                                                                             @Field("appointmentStatus") String appointmentStatus);

    /**
     * 获取资讯详情
     */
    @GET("share/info")
    Observable<NewsDetailCallbackBean> getNewsDetail(@Query("account") String account, @Query("token") String token,
                                                     @Query("managerId") String managerId, @Query("informationId") String informationId);

    /**
     * 通过旧密码重置密码
     */
    @FormUrlEncoded
    @POST("user/newViaOldPasswordResetPassword")
    Observable<NotDataResponseBean> resetPasswordByOldPassword(@Field("account") String account, @Field("token") String token,
                                                               @Field("oldPassword") String oldPassword, @Field("newPasswrod") String newPassword,
                                                               @Field("managerId") int managerId);

    /**
     * 保存常用输入内容
     */
    @POST("core/chatsetcontent/save")
    Observable<NoDataBeanHospital> saveScriptContent(@Header("Auth-token") String authToken, @Header("accountId") int accountId,
                                                     @Header("AppId") String appId, @Body RequestBody body);

    /**
     * 查询器官历史数据
     */
    @GET("health/organ/history")
    Observable<TumourHistoryListCallbackBean> getOrganHistory(@Query("userId") String userId, @Query("token") String token,
                                                              @Query("account") String account, @Query("startDate") String startDate,
                                                              @Query("endDate") String endDate);

    /**
     * 获取标签列表
     */
    @GET("hospital/getTagList")
    Observable<DoctorTagCallBackBean> getTagList(@Query("account") String account, @Query("token") String token);

    /**
     * 标记疑问记录已读
     */
    @FormUrlEncoded
    @POST("sys/doctorServiceHistory/updateDoubtHistoryIsRead")
    Observable<MissionUpdateCallBackBean> updateDoubtHistoryIsRead(@Field("account") String account, @Field("token") String token,
                                                                     @Field("serviceId") String serviceId);

    /**
     * 上传文件（NIO）
     */
    @FormUrlEncoded
    @POST("common/upload/file/nio")
    Observable<UploadFileBean> uploadFileNio(@Field("file") String file, @Field("extname") String extname, @Field("filetype") int filetype);

    /**
     * 查询医生服务记录
     */
    @FormUrlEncoded
    @POST("sys/doctorServiceHistory/selectDoctorServiceHistoryList")
    Observable<MissionListCallbackBean> selectDoctorServiceHistoryList(@Field("account") String account, @Field("token") String token,
                                                                         @Field("managerId") int managerId, @Field("serviceType") int serviceType,
                                                                         @Field("appointmentStatusList") String appointmentStatusList,
                                                                         @Field("pageNo") int pageNo);

    /**
     * 获取慢病详情
     */
    @GET("sys/chronic/getDiseaseDetail")
    Observable<ChronicDetailsDateBean> getDiseaseDetail(@Query("token") String token, @Query("account") String account, @Query("id") int id);

    /**
     * 获取APP审核设置
     */
    @GET("api/core/settings/appAudit")
    Observable<APPAuditCallbackBean> getAppAudit(@Header("Auth-token") String authToken, @Header("accountId") int accountId,
                                                 @Header("AppId") String appId);

}
