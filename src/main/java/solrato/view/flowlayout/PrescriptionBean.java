package solrato.view.flowlayout;

/**
 * FlowSelectChineseMedicine 里 prescriptionBeans 列表的元素类型（列表本身没有被读写）
 */
public class PrescriptionBean {
}
