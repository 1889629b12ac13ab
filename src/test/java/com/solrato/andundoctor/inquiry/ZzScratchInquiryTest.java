package com.solrato.andundoctor.inquiry;

import static com.solrato.andundoctor.inquiry.InquiryTests.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.MainActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class ZzScratchInquiryTest {
    @Rule public BackendRule backend = new BackendRule();
    @Test public void workbench() {
        signIn(3);
        solrato.utilpackage.PreferenceUtil.putDoctorInt("officeCert", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_tab_inquiry).performClick();
        RecyclerView rv = main.findViewById(R.id.rv_mytask_headerrecyclerview);
        waitUntil(() -> rv != null && rv.getChildCount() > 0);
        System.out.println("ROWS " + rv.getChildCount() + " " + text(rv.getChildAt(0), R.id.tv_inquiry_name) + " tab=" + text(main.getWindow().getDecorView(), R.id.tv_work_tobe_accepted));
        main.findViewById(R.id.tv_main_tab_consultation).performClick();
        RecyclerView rv2 = main.findViewById(R.id.rv_consult_headerrecyclerview);
        waitUntil(() -> rv2 != null && rv2.getChildCount() > 0);
        System.out.println("CONS " + rv2.getChildCount() + " " + text(rv2.getChildAt(0), R.id.tv_consultation_title));
    }
}
