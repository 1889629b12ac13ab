package views;

/**
 * 意见反馈界面MVP-V层（FeedbackActivity）
 */
public interface FeedbackView {

    /**
     * 提交意见反馈结果
     *
     * @param code   返回码
     * @param type   类型
     * @param result 返回信息
     */
    void onSubmitFeedback(int code, int type, String result);
}
