/*
 * Shows a bottom-anchored dialog with three linked wheels for province, city and district, filled
 * from AddressEntity rows whose parentId links each level to the one above. loadAddressData is
 * expected to run before the dialog is used, because the listeners and onClick read the provinces
 * field it sets. It fills the wheels and preselects the rows that match the given ids. After that,
 * the selection listeners refill the lower wheels from AddressRepository.findChildren whenever a
 * higher wheel changes, sharing the cities, districts and name-list fields with loadAddressData.
 * On confirm, onClick reads the entity at each wheel's current index and passes their ids and a
 * joined name string to the callback.
 */
package solrato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import dialog.callback.AddressPickCallback;
import io.realm.Realm;
import io.realm.RealmResults;
import listener.OnItemSelectedListener;
import repository.AddressRepository;
import resources.AppResources;
import solrato.log.TraceLog;
import solrato.realm.bean.AddressEntity;
import solrato.utilpackage.DisplayUtil;
import solrato.view.pickerview.lib.WheelView;

/**
 *
 * 地址选择对话框
 */
public class AddressPickerDialog extends Dialog implements View.OnClickListener {
    private AddressPickCallback callback;
    private WheelView cityPicker;
    private WheelView districtPicker;
    private WheelView provincePicker;
    /**
     * Query results behind each wheel; a wheel index maps straight to a row here, so each result
     * must stay in step with the names shown on its wheel.
     */
    private RealmResults<AddressEntity> cities;
    private RealmResults<AddressEntity> districts;
    private RealmResults<AddressEntity> provinces;
    /**
     * Replaced by loadAddressData when it reaches the city step; the listeners clear and refill
     * it.
     */
    private ArrayList<String> cityNames = new ArrayList<>();
    /**
     * Names shown on the district wheel; both listeners clear and refill it, while loadAddressData
     * replaces it with a new list.
     */
    private ArrayList<String> districtNames = new ArrayList<>();

    /**
     * 弹窗初始化
     * @param context
     * @param callback
     */
    public AddressPickerDialog(final Context context, AddressPickCallback callback) {
        super(context, AppResources.StyleIds.bottomDialog);
        setCanceledOnTouchOutside(true);
        setContentView(AppResources.LayoutRes.addressPickerDialog);
        // The dialog spans the full display width and a fixed 220 dp height converted to pixels;
        // the last gravity written to the attributes is BOTTOM, replacing the CENTER_HORIZONTAL
        // set just before.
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
        // Only the cancel and confirm views send clicks to onClick, and both end in dismiss.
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
                // Looks up the children of the newly selected province; with no cities, both lower
                // wheels get null data.
                cities = AddressRepository.findChildren(provinces.get(index).getId());
                if (cities != null && cities.size() > 0) {
                    cityNames.clear();
                    for (int i = 0; i < cities.size(); i++) {
                        cityNames.add(cities.get(i).getName());
                    }
                    cityPicker.setData(cityNames);
                    // Districts are loaded for the first city, index 0, so the district list
                    // belongs to a city in the freshly filled city list.
                    districts = AddressRepository.findChildren(cities.get(0).getId());
                    if (districts != null && districts.size() > 0) {
                        districtNames.clear();
                        for (int i = 0; i < districts.size(); i++) {
                            districtNames.add(districts.get(i).getName());
                        }
                        districtPicker.setData(districtNames);
                    } else {
                        districtPicker.setData(null);
                    }
                } else {
                    cityPicker.setData(null);
                    districtPicker.setData(null);
                }
            }
        });

        //选中城市改变地区列表
        cityPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Uses the cities field as last filled, by either loadAddressData or the province
                // listener, so the index lines up with the city wheel's current list.
                districts = AddressRepository.findChildren(cities.get(index).getId());
                if (districts != null && districts.size() > 0) {
                    districtNames.clear();
                    for (int i = 0; i < districts.size(); i++) {
                        districtNames.add(districts.get(i).getName());
                    }
                    districtPicker.setData(districtNames);
                } else {
                    districtPicker.setData(null);
                }
            }
        });
    }

    /**
     * 加载地区数据
     *
     * @param realmResults
     * @param provinceId
     * @param cityId
     * @param districtId
     */
    public void loadAddressData(RealmResults<AddressEntity> realmResults, String provinceId, String cityId, String districtId) {
        // The passed results become the provinces field that the province listener and onClick
        // index into.
        provinces = realmResults;
        ArrayList<String> provinceNames = new ArrayList<>();
        int provinceItem = 0;
        // A matching id sets the preselected index; with no match the first row stays selected,
        // and with duplicate ids the last match wins.
        for (int i = 0; i < provinces.size(); i++) {
            AddressEntity address = provinces.get(i);
            provinceNames.add(address.getName());
            if (address.getId().equals(provinceId)) {
                provinceItem = i;
            }
        }
        provincePicker.setDataWithSelection(provinceNames, provinceItem);
        // The id "0" means no province is chosen, so the first province is used for the city
        // lookup, matching the default index 0; this needs at least one province.
        if ("0".equals(provinceId)) {
            provinceId = provinces.get(0).getId();
        }
        // Unlike the listeners, this step queries the default Realm directly for rows whose
        // parentId equals the province id.
        cities = Realm.getDefaultInstance().where(AddressEntity.class).equalTo("parentId", provinceId).findAll();
        // With no cities the method returns early, leaving the city and district wheels with
        // whatever data they held before.
        if (cities == null || cities.size() < 1) {
            return;
        }
        // A fresh list is assigned here; the listeners read the field at call time, so later
        // refills act on this new list.
        cityNames = new ArrayList<>();
        int cityItem = 0;
        for (int i = 0; i < cities.size(); i++) {
            AddressEntity address = cities.get(i);
            cityNames.add(address.getName());
            if (address.getId().equals(cityId)) {
                cityItem = i;
            }
        }
        cityPicker.setDataWithSelection(cityNames, cityItem);

        // Same "0" rule as for the province: for example, cityId "0" makes the district query use
        // the first city's id.
        if ("0".equals(cityId)) {
            cityId = cities.get(0).getId();
        }
        districts = Realm.getDefaultInstance().where(AddressEntity.class).equalTo("parentId", cityId).findAll();
        // The early return again leaves the district wheel unchanged when the chosen city has no
        // children.
        if (districts == null || districts.size() < 1) {
            return;
        }
        districtNames = new ArrayList<>();
        int districtItem = 0;
        for (int i = 0; i < districts.size(); i++) {
            AddressEntity address = districts.get(i);
            districtNames.add(address.getName());
            if (address.getId().equals(districtId)) {
                districtItem = i;
            }
        }
        districtPicker.setDataWithSelection(districtNames, districtItem);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.IdRes.pickerConfirm) {
            StringBuffer address = new StringBuffer();
            // The province is always read, so provinces must be loaded and non-empty before
            // confirm is pressed.
            AddressEntity province = provinces.get(provincePicker.getCurrentItem());
            AddressEntity city = null;
            AddressEntity district = null;
            // Defaults used when no city is read: the city id starts at the literal here and the
            // district id at "0".
            String newCityId = "1101";
            String newDistrictId = "0";

            // City and district are read only when the city wheel holds data; with an empty city
            // wheel, for example, the callback gets the default ids and the province name followed
            // by the fixed fallback city name.
            if (cityPicker.getmDataList()!=null && cityPicker.getmDataList().size()>0) {
                TraceLog.debug(cityPicker.getCurrentItem() + "");
                TraceLog.debug(cities.size() + "大小");
                if (cities.size() > 0) {
                    city = cities.get(cityPicker.getCurrentItem());
                }
                // Reads districts at the district wheel's index only when districts holds at
                // least that many rows.
                if (districts != null && districtPicker.getCurrentItem() < districts.size()) {
                    district = districts.get(districtPicker.getCurrentItem());
                }
                // Each id falls back to its default when the matching entity could not be read.
                newCityId = city != null ? city.getId() : newCityId;
                newDistrictId = district != null ? district.getId() : newDistrictId;
            }
            address.append(province.getName());
            // The address text is the province name, then the city name (or a fixed fallback name
            // when no city was read), then the district name if one was read.
            if (cities != null && cities.size() > 0 && city != null) {
                address.append("");
                address.append(city.getName());
            } else {
                address.append("");
                address.append("北京市");
            }
            if (districts != null && districts.size() > 0 && district != null) {
                address.append("");
                address.append(district.getName());
            }
            callback.onAddressSelected(province.getId(), newCityId, newDistrictId, address.toString());
        }
        // Reached for both cancel and confirm, so cancel closes the dialog without calling the
        // callback.
        dismiss();
    }

}
