package solrato.mvp_model.electronic;

import app.api.SystemApiHolder;
import app.view.contract.ElectronicChoiceView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.mvp_entitybean.electronic.ChoiceTypeRlectron;
import solrato.mvp_entitybean.electronic.ChoiceTypeofassayBean;
import solrato.log.LogHelper;

/**
 * 电子报告选择  model
 */

public class ElectronicChoiceModel {

    /**
     * All results of this model, including failures, are delivered to this view.
     */
    private ElectronicChoiceView choiceView;

    public ElectronicChoiceModel(ElectronicChoiceView choiceView) {
        this.choiceView = choiceView;
    }

    /**
     *  加载二级分类
     * @param access_token
     * @param code
     * @param type
     * @param keyword
     * @param parentid
     */
    public void loadAssayTypes(String access_token,String code,int type,String keyword,Integer parentid){
        // parentid is a boxed Integer and is passed on unchanged. A null value reaches the API
        // call as null, with no default applied here.
        SystemApiHolder.getInstance().selectErecordSubjectByType(access_token,code,type,keyword,parentid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChoiceTypeofassayBean>() {
                    @Override
                    public void call(ChoiceTypeofassayBean choiceTypeofassayBean) {
                        // The server's bean is passed on as is; its own code tells success from
                        // failure.
                        choiceView.onAssayTypes(choiceTypeofassayBean);
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                        e.printStackTrace();
                        ChoiceTypeofassayBean choiceTypeofassayBean = new ChoiceTypeofassayBean();
                        choiceTypeofassayBean.setCode(-1);
                        // This bean type names its message setter setMsg, while the other beans
                        // here use setMessage. Keep the right one per type when copying a handler.
                        choiceTypeofassayBean.setMsg(e.getMessage());
                        choiceView.onAssayTypes(choiceTypeofassayBean);
                    }
                });

    }

    /**
     *  获取电子报告分类
     * @param access_token
     * @param userId
     * @param keyword
     */
    public void loadElectronicType(String access_token,String userId,String keyword,String icdOne) {
        // keyword and icdOne are sent as given, with no empty or null check here.
        SystemApiHolder.getInstance().getDiagnosis(access_token,userId,keyword,icdOne)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChoiceTypeRlectron>() {
                    @Override
                    public void call(ChoiceTypeRlectron choiceTypeofassayBean) {
                        choiceView.onElectronicType(choiceTypeofassayBean);
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                        e.printStackTrace();
                        ChoiceTypeRlectron choiceTypeofassayBean = new ChoiceTypeRlectron();
                        choiceTypeofassayBean.setCode(-1);
                        // The failure is delivered as code -1 through the same onElectronicType
                        // callback as a success.
                        choiceTypeofassayBean.setMessage(e.getMessage());
                        choiceView.onElectronicType(choiceTypeofassayBean);
                    }
                });

    }



}
