/*
 * Shows a bottom-anchored province, city and district picker built from one flat list of area
 * beans, where each bean's parent id links it to the level above and a parent id of "0" marks a
 * province. setAreaData stores that list, builds the province, city and district lists by scanning
 * it, and fills the wheels with the rows that match the given ids preselected. The selection
 * listeners rescan the same list to refill the lower wheels when a higher wheel changes, reusing
 * the same list objects in place. On confirm, onClick maps each wheel's current index back to its
 * bean and passes the ids and joined names to the callback.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import dialog.callback.AddressPickCallback;
import listener.OnItemSelectedListener;
import resources.AppResources;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.doctor.AddressDataCallbackBean;
import solrato.utilpackage.DisplayUtil;
import solrato.view.pickerview.lib.WheelView;

/**
 *
 * 地址选择对话框
 */
public class AreaPickerDialog extends Dialog implements View.OnClickListener {
    private AddressPickCallback callback;
    private WheelView cityPicker;
    private WheelView districtPicker;
    private WheelView provincePicker;
    /**
     * setAreaData replaces this list; the listeners read the field at call time, so they always
     * scan the latest list.
     */
    private List<AddressDataCallbackBean.DataBean.AreaBean> areas = new ArrayList<>();// 存放所有的地址数据
    /**
     * Each bean list runs parallel to its name list: the name at index i belongs to the bean at
     * index i, which is how a wheel index maps back to a bean.
     */
    private List<AddressDataCallbackBean.DataBean.AreaBean> provinceAreas = new ArrayList<>();// 存放省份的地址数据
    private ArrayList<String> provinceNames = new ArrayList<>();// 存放省份名称
    private List<AddressDataCallbackBean.DataBean.AreaBean> cityAreas = new ArrayList<>();// 存放城市的地址数据
    private ArrayList<String> cityNames = new ArrayList<>();// 存放城市地址名称
    private List<AddressDataCallbackBean.DataBean.AreaBean> districtAreas = new ArrayList<>();// 存放地区的地址数据
    private ArrayList<String> districtNames = new ArrayList<>();// 存放地区数据名称


    /**
     * 弹窗初始化
     *
     * @param context
     * @param callback
     */
    public AreaPickerDialog(final Context context, AddressPickCallback callback) {
        // Full display width and 220 dp high, with the bottom dialog animation; the last gravity
        // written to the attributes is BOTTOM.
        super(context, AppResources.StyleIds.bottomDialog);
        setCanceledOnTouchOutside(true);
        setContentView(AppResources.LayoutRes.areaPickerDialog);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = windowManager.getDefaultDisplay().getWidth(); // 设置宽度
        lp.height = DisplayUtil.dpToPx(context, 220.0F);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        window.setWindowAnimations(AppResources.StyleIds.bottomDialogAnimation);

        this.callback = callback;
        findViewById(AppResources.IdRes.pickerCancel).setOnClickListener(this);
        findViewById(AppResources.IdRes.pickerConfirm).setOnClickListener(this);
        provincePicker = (WheelView) findViewById(AppResources.IdRes.provinceWheel);
        cityPicker = (WheelView) findViewById(AppResources.IdRes.cityWheel);
        districtPicker = (WheelView) findViewById(AppResources.IdRes.districtWheel);
        initListeners();
    }

    /**
     * 初始化所有监听
     */
    private void initListeners() {
        //选中省份改变城市列表
        provincePicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // 当选择器中的选中对象发生改变时，通知等待监听器重新匹配选中城市list
                cityAreas.clear();
                cityNames.clear();
                // Scans every area for children of the selected province, so each change costs one
                // pass over the whole list.
                for (int i = 0; i < areas.size(); i++) {
                    if ((areas.get(i).getAreaParentId()).equals(provinceAreas.get(index).getId())) {
                        cityAreas.add(areas.get(i));
                        cityNames.add(areas.get(i).getAreaName());
                    }
                }

                // With no cities both lower wheels get null data; otherwise the district wheel is
                // rebuilt for the first city, index 0, of the new list.
                if (cityAreas == null || cityAreas.size() <= 0) {
                    cityPicker.setData(null);
                    districtPicker.setData(null);
                } else {
                    cityPicker.setData(cityNames);
                    // 重新获取第一个城市的地区数据
                    districtAreas.clear();
                    districtNames.clear();
                    for (int i = 0; i < areas.size(); i++) {
                        if ((areas.get(i).getAreaParentId()).equals(cityAreas.get(0).getId())) {
                            districtAreas.add(areas.get(i));
                            districtNames.add(areas.get(i).getAreaName());
                        }
                    }

                    if (districtAreas == null || districtAreas.size() <= 0) {
                        districtPicker.setData(null);
                    } else {
                        districtPicker.setData(districtNames);
                    }
                }
            }
        });

        //选中城市改变地区列表
        cityPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // 当选择器中的选中对象发生改变时，通知等待监听器重新匹配选中城市的地区list
                districtAreas.clear();
                districtNames.clear();
                for (int i = 0; i < areas.size(); i++) {
                    // The index refers to cityAreas as last rebuilt, which stays parallel to the
                    // names on the city wheel.
                    if (areas.get(i).getAreaParentId().equals(cityAreas.get(index).getId())) {
                        districtAreas.add(areas.get(i));
                        districtNames.add(areas.get(i).getAreaName());
                    }
                }

                if (districtAreas == null || districtAreas.size() <= 0) {
                    districtPicker.setData(null);
                } else {
                    districtPicker.setData(districtNames);
                }
            }
        });
    }

    /**
     * 加载地区数据
     *
     * @param areas
     * @param provinceId
     * @param cityId
     * @param districtId
     */
    public void setAreaData(List<AddressDataCallbackBean.DataBean.AreaBean> areas, String provinceId, String cityId,
                            String districtId) {
        // The list is kept by reference, and every scan here and in the listeners walks it; each
        // area needs a non-null parent id, because equals is called on it.
        this.areas = areas;
        TraceLog.debug("provinceId:" + provinceId + ",cityId:" + cityId + ",districtId:" + districtId);

        // Reset in place, so the province wheel and later index lookups never mix old and new
        // data.
        provinceAreas.clear();
        provinceNames.clear();
        int provinceItem = 0;

        /*
         * 从所有地址信息中取出省份
         * */
        for (int i = 0; i < this.areas.size(); i++) {
            // Example: for areas [A parent "0", B parent A, C parent "0"] with provinceId C, the
            // provinces are [A, C] and provinceItem is 1, the size minus one when C is added; with
            // no match the first province stays selected.
            if (this.areas.get(i).getAreaParentId().equals("0")) {
                provinceAreas.add(this.areas.get(i));
                provinceNames.add(this.areas.get(i).getAreaName());
                if (this.areas.get(i).getId().equals(provinceId)) {
                    // 传入地区对应的index
                    provinceItem = provinceAreas.size() - 1;
                    TraceLog.debug("provinceIndex：" + provinceItem);
                }
            }
        }
        provincePicker.setDataWithSelection(provinceNames, provinceItem);

        // Reading index 0 here needs at least one province in the list.
        if ("0".equals(provinceId)) {
            provinceId = provinceAreas.get(0).getId();// 省份id为"0"时，默认取第一个省份
        }
        // 添加所有城市地址信息
        cityAreas.clear();
        cityNames.clear();
        int cityItem = 0;
        // Continuing the example, provinceId C has no child areas, so cityAreas stays empty, both
        // lower wheels get null data and the method returns.
        for (int i = 0; i < this.areas.size(); i++) {
            if (this.areas.get(i).getAreaParentId().equals(provinceId)) {
                cityAreas.add(this.areas.get(i));
                cityNames.add(this.areas.get(i).getAreaName());
                if (this.areas.get(i).getId().equals(cityId)) {
                    // 传入地区对应的index
                    cityItem = cityAreas.size() - 1;
                    TraceLog.debug("cityIndex：" + cityItem);
                }
            }
        }
        if (cityAreas == null || cityAreas.size() == 0) {
            cityPicker.setData(null);
            districtPicker.setData(null);
            return;
        }

        cityPicker.setDataWithSelection(cityNames, cityItem);
        if ("0".equals(cityId)) {
            cityId = cityAreas.get(0).getId();// 城市id为"0"时，默认取第一个城市
        }

        // 添加所有地区地址信息
        districtAreas.clear();
        districtNames.clear();
        int districtItem = 0;
        // Districts are the children of the chosen or defaulted city id; a district id with no
        // match leaves index 0 selected.
        for (int i = 0; i < this.areas.size(); i++) {
            if (this.areas.get(i).getAreaParentId().equals(cityId)) {
                districtAreas.add(this.areas.get(i));
                districtNames.add(this.areas.get(i).getAreaName());
                if (this.areas.get(i).getId().equals(districtId)) {
                    // 传入地区对应的index
                    districtItem = districtAreas.size() - 1;
                    TraceLog.debug("districtIndex：" + districtItem);
                }
            }
        }

        // The district lists may be empty while the city wheel has data; confirm then returns no
        // district.
        if (districtAreas == null || districtAreas.size() == 0) {
            districtPicker.setData(null);
            return;
        }

        districtPicker.setDataWithSelection(districtNames, districtItem);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.IdRes.pickerConfirm) {
            StringBuffer address = new StringBuffer();
            // The province index comes straight from the wheel, so provinceAreas must be non-empty
            // when confirm is pressed.
            AddressDataCallbackBean.DataBean.AreaBean province = provinceAreas.get(provincePicker.getCurrentItem());
            AddressDataCallbackBean.DataBean.AreaBean city = null;
            AddressDataCallbackBean.DataBean.AreaBean district = null;
            // Both ids default to "0" and keep that value when nothing is read for their level.
            String newCityId = "0";
            String newDistrictId = "0";

            // The city wheel's own data list decides whether a city is read, so the city id stays
            // "0" when that list is null or empty.
            if (cityPicker.getmDataList() != null && cityPicker.getmDataList().size() > 0) {
                // The district is read only when the selected city has districts.
                city = cityAreas.get(cityPicker.getCurrentItem());
                newCityId = city.getId();
                if (districtAreas.size() > 0) {
                    district = districtAreas.get(districtPicker.getCurrentItem());
                    newDistrictId = district.getId();
                }
            }
            // The address text is the province name followed by the city and district names when
            // they were read; there is no fallback city name here.
            address.append(province.getAreaName());
            if (cityAreas != null && cityAreas.size() > 0 && city != null) {
                address.append("");
                address.append(city.getAreaName());
            }
            if (districtAreas != null && districtAreas.size() > 0 && district != null) {
                address.append("");
                address.append(district.getAreaName());
            }
            callback.onAddressSelected(province.getId(), newCityId, newDistrictId, address.toString());
        }
        // Every click routed here dismisses the dialog; only confirm calls the callback first.
        dismiss();
    }

}
