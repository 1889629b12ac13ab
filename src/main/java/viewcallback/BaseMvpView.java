package viewcallback;

import solrato.mvp_entitybean.electronic.ChoiceTypeRlectron;
import solrato.mvp_entitybean.electronic.ChoiceTypeofassayBean;

/**
 * 化验类别选择MVP-V层（ElectronicTypePresenter的回调）
 */
public interface BaseMvpView {

    /** 化验类别列表 */
    void onTypeofassayLoaded(ChoiceTypeofassayBean bean);

    /** 问诊流程上传化验单类别的结果 */
    void onUploadResult(ChoiceTypeRlectron bean);
}
