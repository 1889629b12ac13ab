/*
 * Presenter for statistics. It reads the account and token from preferences and asks
 * StatisticModel for data. It passes results to StatisticView, stripping the data from failed
 * responses, and it stores and reads statistic entities in the default Realm.
 */
package app.statistic;

import android.content.Context;

import app.statistic.callback.StatisticCallback;
import app.statistic.view.StatisticView;
import io.realm.Realm;
import io.realm.x2_2;

import java.util.List;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.statistic.StatisticDataCallbackBean;
import solrato.mvp_model.statistic.StatisticModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.realm.bean.StatisicDataEntity;
import solrato.utilpackage.PreferenceUtil;

public class StatisticsPresenter extends BasePresenter implements StatisticCallback {
    private StatisticView view;
    private StatisticModel model;

    public StatisticsPresenter(Context context, StatisticView view) {
        this.context = context;
        this.view = view;
        // The model is given this presenter, which implements StatisticCallback, as its callback.
        model = new StatisticModel(this);
    }

    public void saveStatisticData(List<StatisicDataEntity> data){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deleting every stored entity before copying, all inside one transaction, replaces the
        // whole table with the given list.
        realm.delete(StatisicDataEntity.class);
        realm.copyToRealm(data);
        realm.commitTransaction();
        // Closing releases the instance opened at the start of this method.
        realm.close();
    }

    public x2_2<StatisicDataEntity> queryStatisticData(){

        return Realm.getDefaultInstance().where(StatisicDataEntity.class).findAll();
    }

    public void requestStatistic(int status) {
        TraceLog.d("统计请求参数"+status);
        String userPhone = PreferenceUtil.getDoctorString("account");
        String clientId = PreferenceUtil.getDoctorString("token");
        // Only whether the token is null is logged, never its value.
        TraceLog.d("token=="+(clientId == null ? "null" : "***"));
        TraceLog.d("account=="+userPhone);
        model.requestStatistic(userPhone, clientId , status);

    }

    @Override
    public void onStatisticData(StatisticDataCallbackBean statisticCallbackBean) {
        // For any code other than 200, the view gets a fresh bean with the same code and message
        // but null data; for example, a code of 500 arrives with data set to null.
        if(statisticCallbackBean.getCode() != 200){
            StatisticDataCallbackBean statisticCallbackBean1 = new StatisticDataCallbackBean();
            statisticCallbackBean1.setCode(statisticCallbackBean.getCode());
            statisticCallbackBean1.setMessage(statisticCallbackBean.getMessage());
            statisticCallbackBean1.setData(null);
            view.onStatisticData(statisticCallbackBean1);
        }else{
            view.onStatisticData(statisticCallbackBean);
        }

    }
}
