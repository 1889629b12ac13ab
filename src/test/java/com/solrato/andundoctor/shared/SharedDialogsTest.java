/*
 * Tests the shared dialogs on a bare Activity inside a plain Application, so none of the app's own
 * start-up code runs. Each test builds a dialog whose callback records into results, then shows
 * it. It idles the main looper so the views exist, drives the inputs or wheels, and checks what
 * reached the callback. The wheel pickers are moved with synthetic touch drags made far enough to
 * pin them at one end.
 */
package com.solrato.andundoctor.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.solrato.andundoctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.callback.AddressPickCallback;
import dialog.callback.CalendarClickListener;
import dialog.callback.DialogCallback;
import dialog.callback.GroupNameListener;
import dialog.callback.TextResultCallback;
import solrato.mvp_entitybean.doctor.AddressDataCallbackBean.DataBean.AreaBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.AreaPickerDialog;
import solrato.view.dialog.DateWheelDialog;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.GroupNameInputDialog;
import solrato.view.dialog.InputDialog;
import solrato.view.pickerview.lib.WheelView;

/**
 * 共用弹窗自己的规则：输入框不收空内容，分组名有长度上限，日期和地区选择器交回选中的值
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedDialogsTest {
    private Activity activity;
    /**
     * JUnit makes a new instance for every test, so this list starts empty in each one.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Runs the work the dialog posted while showing, so its views are laid out and filled
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 在滚轮上拖一下：dy 为正往下拖（选到前面的项），拖得够远就到头 */
    private static void drag(WheelView wheel, float dy) {
        // A press, a move of dy and a release at the same x within 100 ms; the tests pass ±100000,
        // far beyond any wheel height, which pins the wheel at its first or last item.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    @Test
    public void inputDialogRefusesAnEmptyEntryAndPassesOnText() {
        InputDialog dialog = new InputDialog(activity, "请输入", new DialogCallback() {
            @Override
            public void onDialogCallback(DialogType type, String str, Object flag) {
                // Only onDialogCallback records anything; the other two callbacks are left empty,
                // so only the confirm path is checked.
                results.add(str);
            }

            @Override
            public void onDialogResult(DialogType type, String str, Object flag) {
            }
        }, new TextResultCallback() {
            @Override
            public void onTextResult(String text) {
            }
        });
        dialog.showDialog();
        idle();
        EditText input = dialog.findViewById(R.id.et_input);
        View confirm = dialog.findViewById(R.id.rl_input_confirm);

        // Text made only of spaces counts as empty: the callback is not called and a toast is
        // shown instead.
        input.setText("   ");
        confirm.performClick();
        assertTrue(results.isEmpty());
        assertEquals("输入内容不合法", ShadowToast.getTextOfLatestToast());

        input.setText("血压偏高，注意休息");
        confirm.performClick();
        assertEquals(Arrays.asList("血压偏高，注意休息"), results);
        // Once the text has been passed on, the field is cleared for the next entry.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void groupNameDialogLimitsTheLengthAndRefusesEmpty() {
        final List<Integer> ids = new ArrayList<>();
        GroupNameInputDialog dialog = new GroupNameInputDialog(activity, new GroupNameListener() {
            @Override
            public void onGroupNameConfirm(String name, int flag) {
                results.add(name);
                ids.add(flag);
            }
        });
        // The number given with the title, 7, comes back as the flag beside the name, as the ids
        // list checks.
        dialog.showWithTitle("新建分组", 7);
        idle();
        EditText input = dialog.findViewById(R.id.et_group_name);
        View confirm = dialog.findViewById(R.id.tv_group_name_confirm);

        // Confirming with nothing typed is refused and reports the name as empty.
        confirm.performClick();
        assertTrue(results.isEmpty());
        assertEquals("分组名称不能为空", ShadowToast.getTextOfLatestToast());

        input.setText("高血压重点随访患者组二");
        // Eleven characters are typed but ten are kept, so the field caps a group name at ten
        // characters.
        assertEquals("高血压重点随访患者组", input.getText().toString());
        confirm.performClick();
        assertEquals(Arrays.asList("高血压重点随访患者组"), results);
        assertEquals(Arrays.asList(7), ids);
        // A valid name closes the dialog once it has been confirmed.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void dateWheelHandsBackTheMonthPicked() {
        PreferenceUtil.init(activity.getApplicationContext());
        // The stored start day 2023-01-01 makes January 2023 the earliest month the wheel offers.
        PreferenceUtil.putSystemString("historyDataStartTime", "2023-01-01");
        final List<DialogType> types = new ArrayList<>();
        DateWheelDialog dialog = new DateWheelDialog(activity, new CalendarClickListener() {
            @Override
            public void onDateSelected(DialogType type, String year, String month) {
                types.add(type);
                results.add(year + "-" + month);
            }
        }, DialogType.MONTH_DATE);
        dialog.setYearMonthData(null, 0, 0);
        dialog.show();
        idle();

        // 往下拖到头，选中最早的一个月
        drag((WheelView) dialog.findViewById(R.id.yearMonthWheel), 100000);
        dialog.findViewById(R.id.wheelConfirm).performClick();

        // The month comes back without a leading zero, so January is "1" and the year and month
        // join as "2023-1".
        assertEquals(Arrays.asList("2023-1"), results);
        assertEquals(Arrays.asList(DialogType.MONTH_DATE), types);
    }

    /**
     * Builds an area row; the parent id links a city to its province and a district to its city,
     * with "0" for a top-level province.
     */
    private static AreaBean area(String id, String parent, String name) {
        AreaBean bean = new AreaBean();
        bean.setId(id);
        bean.setAreaParentId(parent);
        bean.setAreaName(name);
        return bean;
    }

    @Test
    public void areaPickerHandsBackTheAreaPicked() {
        AreaPickerDialog dialog = new AreaPickerDialog(activity, new AddressPickCallback() {
            @Override
            public void onAddressSelected(String province, String city, String county, String town) {
                results.add(province + "/" + city + "/" + county + "/" + town);
            }
        });
        // Two provinces with their cities and districts, opened on 1/11/111 (杭州 in 浙江).
        dialog.setAreaData(new ArrayList<>(Arrays.asList(
                area("1", "0", "浙江省"), area("2", "0", "江苏省"),
                area("11", "1", "杭州市"), area("21", "2", "南京市"), area("22", "2", "苏州市"),
                area("111", "11", "西湖区"), area("211", "21", "玄武区"), area("221", "22", "姑苏区"))),
                "1", "11", "111");
        dialog.show();
        idle();

        // 省份拖到最后一个：城市、区县跟着换成该省的第一个
        drag((WheelView) dialog.findViewById(R.id.provinceWheel), -100000);
        dialog.findViewById(R.id.pickerConfirm).performClick();

        // The fourth value joins the chosen names, so a full pick gives province, city and
        // district in one string.
        assertEquals(Arrays.asList("2/21/211/江苏省南京市玄武区"), results);
    }

    @Test
    public void areaPickerHandsBackACityWithoutDistricts() {
        AreaPickerDialog dialog = new AreaPickerDialog(activity, new AddressPickCallback() {
            @Override
            public void onAddressSelected(String province, String city, String county, String town) {
                results.add(province + "/" + city + "/" + county + "/" + town);
            }
        });
        // 东莞市不设区县
        dialog.setAreaData(new ArrayList<>(Arrays.asList(area("44", "0", "广东省"), area("4419", "44", "东莞市"))),
                "44", "4419", "0");
        dialog.show();
        idle();
        dialog.findViewById(R.id.pickerConfirm).performClick();

        assertEquals(Arrays.asList("44/4419/0/广东省东莞市"), results);
    }
}
