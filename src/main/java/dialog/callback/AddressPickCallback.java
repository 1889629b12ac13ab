package dialog.callback;

/**
 * 省市区选择器回调方法
 */
public interface AddressPickCallback {

    /**
     * 选择省市区确定回调
     *
     * @param seleProvince 选择的省
     * @param seleCity     选择的市
     * @param seleCounty   选择的县
     * @param selectTowm   选择的乡镇
     */
    void onAddressSelected(String seleProvince, String seleCity, String seleCounty, String selectTowm);
}
