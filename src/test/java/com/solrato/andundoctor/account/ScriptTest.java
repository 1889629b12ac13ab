/*
 * Checks adding a common phrase. A signed-in seed doctor opens the phrase management list, waits
 * for the seed's two phrases, adds a new one through the edit screen, then opens the list again
 * expecting one more row. The second list is a fresh activity, so its count comes from a new load
 * rather than an update of the first list.
 */
package com.solrato.andundoctor.account;

import static com.solrato.andundoctor.account.AccountTests.click;
import static com.solrato.andundoctor.account.AccountTests.next;
import static com.solrato.andundoctor.account.AccountTests.open;
import static com.solrato.andundoctor.account.AccountTests.signIn;
import static com.solrato.andundoctor.account.AccountTests.type;
import static com.solrato.andundoctor.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.doctor.ModifyBegoodatActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.ScriptManagementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solrato.utilpackage.PreferenceUtil;
import testsupport.Backend;
import testsupport.BackendRule;

/** Common phrases: one is added from the management page and listed there. */
@RunWith(RobolectricTestRunner.class)
public class ScriptTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void addScriptAndSeeItListed() {
        signIn("13800000001", 1001);
        // signIn leaves inetUserId unset, so it is put here before the screen opens.
        PreferenceUtil.putDoctorInt("inetUserId", 5001);
        ScriptManagementActivity manage = open(ScriptManagementActivity.class);
        RecyclerView list = manage.findViewById(R.id.rv_script_manage);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2); // the seed's two phrases
        // Baseline for the final check: 2 here, so 3 rows are expected after the add.
        int before = list.getAdapter().getItemCount();

        click(manage, R.id.rel_add_common_words);
        ModifyBegoodatActivity add = next(manage, ModifyBegoodatActivity.class);
        type(add, R.id.ed_begoodan_id, "请明天上午来复诊");
        click(add, R.id.btnbegoodat_true_band);
        // Both waits are needed: the row appearing shows the save reached the backend, and
        // finishing shows the edit screen handled the reply before the list is reopened.
        waitUntil(() -> Backend.table("scripts").stream().anyMatch(r -> "请明天上午来复诊".equals(r.get("contentName").getAsString())));
        waitUntil(add::isFinishing);

        ScriptManagementActivity again = open(ScriptManagementActivity.class);
        RecyclerView listed = again.findViewById(R.id.rv_script_manage);
        // Counting from before keeps this wait and the assertion tied to the loaded list rather
        // than to a fixed number.
        waitUntil(() -> listed.getAdapter() != null && listed.getAdapter().getItemCount() == before + 1);
        assertEquals(before + 1, listed.getAdapter().getItemCount());
    }
}
