/*
 * Loads the options for choosing an electronic report: second-level assay types, and report
 * categories for a diagnosis. Each request is built from SystemApiHolder, run on a new thread, and
 * delivered on the Android main thread to the ElectronicChoiceView given at construction. Each
 * outcome reaches the view through that request's own callback. On success the view gets the
 * server bean, and on failure a new bean with code -1 and the error message.
 */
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
     * The view that receives both kinds of result. It is set once and must be non-null when a
     * reply arrives.
     */
    private ElectronicChoiceView choiceView;

    public ElectronicChoiceModel(ElectronicChoiceView choiceView) {
        this.choiceView = choiceView;
    }

    /**
     *  加载二级分类
     * @param account
     * @param token
     * @param erecordType
     * @param checkCategory
     * @param subType
     */
    public void loadAssayTypes(String account,String token,int erecordType,String checkCategory,Integer subType){
        // subType is a boxed Integer and is passed on unchanged. A null value reaches the API
        // call as null, with no default applied here.
        SystemApiHolder.getInstance().selectErecordSubjectByType(account,token,erecordType,checkCategory,subType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChoiceTypeofassayBean>() {
                    @Override
                    public void call(ChoiceTypeofassayBean choiceTypeofassayBean) {
                        // The server reply reaches the view unchecked, so its code decides success
                        // there.
                        choiceView.onAssayTypes(choiceTypeofassayBean);
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                        e.printStackTrace();
                        ChoiceTypeofassayBean choiceTypeofassayBean = new ChoiceTypeofassayBean();
                        choiceTypeofassayBean.setCode(-1);
                        // ChoiceTypeofassayBean stores the error text through setMsg, while
                        // ChoiceTypeRlectron below uses setMessage. The view must read the
                        // matching field for each type.
                        choiceTypeofassayBean.setMsg(e.getMessage());
                        choiceView.onAssayTypes(choiceTypeofassayBean);
                    }
                });

    }

    /**
     *  获取电子报告分类
     * @param account
     * @param token
     * @param diagnoseId
     */
    public void loadElectronicType(String account,String token,String diagnoseId,String content) {
        // diagnoseId and content are sent as given, with no empty or null check here.
        SystemApiHolder.getInstance().getDiagnosis(account,token,diagnoseId,content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChoiceTypeRlectron>() {
                    @Override
                    public void call(ChoiceTypeRlectron choiceTypeofassayBean) {
                        // Categories go to onElectronicType, separate from assay types, so both
                        // loads can be in flight at once and answer in either order.
                        choiceView.onElectronicType(choiceTypeofassayBean);
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogHelper.logInfo("requestLogin   异常："+e.getMessage());
                        e.printStackTrace();
                        ChoiceTypeRlectron choiceTypeofassayBean = new ChoiceTypeRlectron();
                        choiceTypeofassayBean.setCode(-1);
                        choiceTypeofassayBean.setMessage(e.getMessage());
                        // Failure reuses onElectronicType with code -1, so the view needs no
                        // separate error path.
                        choiceView.onElectronicType(choiceTypeofassayBean);
                    }
                });

    }



}
