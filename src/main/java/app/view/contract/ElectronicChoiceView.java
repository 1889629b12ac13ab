/*
 * View callbacks for an electronic report choice screen: one receives assay type data and the
 * other receives electronic type data.
 */
package app.view.contract;

import solrato.mvp_entitybean.electronic.ChoiceTypeRlectron;
import solrato.mvp_entitybean.electronic.ChoiceTypeofassayBean;

/**
 * 电子报告单选择的View接口
 */
public interface ElectronicChoiceView {

    void onAssayTypes(ChoiceTypeofassayBean bodyBean);

    void onElectronicType(ChoiceTypeRlectron bodyBean);
}
