package listener2;

import solrato.mvp_entitybean.personal.MyIntegralWithDrawRecordCallbackBean;

/**
 * 提现记录 监听
 */
public interface DrawMoneyRecordListener {

    /**
     * 单击
     */
    void onDrawMoneyRecordClick(MyIntegralWithDrawRecordCallbackBean.DataBean.DrawMoneyLitBean dataBean);

}
