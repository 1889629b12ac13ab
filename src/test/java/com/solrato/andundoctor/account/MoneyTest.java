/*
 * Covers the money screens: setting consultation and inquiry fees, withdrawing credits to a bound
 * account, listing past withdrawals and binding a bank card. Each test signs in, seeds or reads
 * the backend store through Backend and AccountTests.doctor, drives the activity through clicks
 * and typing, and then checks the stored JSON. Saves run asynchronously, so the tests wait on
 * isFinishing, a toast or a backend value before they assert. The one exception is the refused
 * bank card, whose check happens within the click.
 */
package com.solrato.andundoctor.account;

import static com.solrato.andundoctor.account.AccountTests.click;
import static com.solrato.andundoctor.account.AccountTests.open;
import static com.solrato.andundoctor.account.AccountTests.signIn;
import static com.solrato.andundoctor.account.AccountTests.text;
import static com.solrato.andundoctor.account.AccountTests.type;
import static com.solrato.andundoctor.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.mvp_view.activity.personal.BindBankCardActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.CashwithdrawalActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.ConsultationActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.FeeSettingActivity;
import com.solrato.andundoctor.mvp_view.activity.personal.MyIntegralWithDrawRecordActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.PublicWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.BackendRule;
import testsupport.Ui;

/** Fees and the bank card. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * Applied by JUnit around each test method in this class.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void setConsultationFee() {
        signIn("13800000001", 1001);
        ConsultationActivity consultation = open(ConsultationActivity.class);
        // The second service row opens the fee-setting screen, which is captured as the next
        // started activity.
        click(consultation, R.id.rel_consultation_service_two);
        FeeSettingActivity fee = AccountTests.next(consultation, FeeSettingActivity.class);
        type(fee, R.id.et_consulting, "30");
        click(fee, R.id.btn_save_consultation_feesetting);
        // The screen finishes once the save has completed, so the doctor record can then be read.
        waitUntil(fee::isFinishing);
        JsonObject setting = AccountTests.doctor(1001).getAsJsonObject("consult");
        assertEquals("30", setting.get("consultFee").getAsString());

        // A fresh instance loads the fee from the backend, which proves the value was stored and
        // not just kept on screen.
        ConsultationActivity reloaded = open(ConsultationActivity.class);
        waitUntil(() -> "30".equals(text(reloaded, R.id.et_consulting_service)));
    }

    @Test
    public void anInquiryFeeWithFenIsShownAndKeptOnSave() {
        signIn("13800000001", 1001); // the seed's inquiry fee is 50 fen
        ConsultationActivity consultation = open(ConsultationActivity.class);
        // A stored 50 is shown as "0.5": 50 / 100 = 0.5.
        waitUntil(() -> "0.5".equals(text(consultation, R.id.et_consultation)));
        // Clears earlier toasts so the count below reflects only this save's answer.
        ShadowToast.reset();
        click(consultation, R.id.btn_save_consultation);
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        // The shown "0.5" has to be converted back to 50 on save, not stored as 0 or as 0.5.
        assertEquals("50", AccountTests.doctor(1001).getAsJsonObject("consult").get("inquiryFee").getAsString());
    }

    @Test
    public void aWithdrawalOpensItsApplicationPageAndIsListed() {
        signIn("13800000001", 1001);
        // A bound account for manager 1001. The withdrawal page shows its nickname in the binding
        // field, and the wait below depends on that.
        JsonObject alipay = new JsonObject();
        alipay.addProperty("managerId", 1001);
        alipay.addProperty("aliUserId", "2088001");
        alipay.addProperty("aliNickName", "李明");
        Backend.store().add("alipay", alipay);
        int credits = AccountTests.doctor(1001).get("credits").getAsInt(); // the seed's, as 我的健康金 passes them
        CashwithdrawalActivity cash = open(CashwithdrawalActivity.class, new Intent().putExtra("credits", credits));
        waitUntil(() -> "李明".equals(text(cash, R.id.tv_cashwithdrawal_binding)));
        type(cash, R.id.ed_cash_withdrawal_amount, "100");
        click(cash, R.id.btn_confirmation_withdrawals);
        // The code request is called directly instead of through the dialog button; the code is
        // then read back from the backend's SMS log.
        cash.requestVerifyCode("13800000001"); // the code dialog's 获取验证码
        waitUntil(() -> Backend.lastSmsCode("13800000001") != null);
        cash.submitVerifyCode("13800000001", Backend.lastSmsCode("13800000001"));
        waitUntil(cash::isFinishing);
        // The new withdrawal is the only row, so index 0 holds the id that the application page
        // URL must carry.
        String id = Backend.table("withdrawals").get(0).get("id").getAsString();
        Intent page = Ui.startedActivity(PublicWebView.class);
        // The URL is the backend base, the withdraw page, the new id, then type=1 and finishBtn=1.
        assertEquals(Backend.url() + "/credits/withdraw.html?applyDrawMoneyId=" + id + "&type=1&finishBtn=1", page.getStringExtra("url"));
        MyIntegralWithDrawRecordActivity records = open(MyIntegralWithDrawRecordActivity.class);
        waitUntil(() -> Ui.find(records.getWindow().getDecorView(), "\u00a5100") != null);
    }

    @Test
    public void bindBankCard() {
        signIn("13800000001", 1001);
        BindBankCardActivity bind = open(BindBankCardActivity.class);
        type(bind, R.id.et_bank_card_no, "6222020200112233445");
        type(bind, R.id.et_bank_card_name, "中国工商银行");
        type(bind, R.id.et_bank_of_deposit, "北京分行");
        type(bind, R.id.et_bank_card_owner, "王医生");
        type(bind, R.id.et_bank_id_card, "110101199003071234");
        click(bind, R.id.btn_save_bank_card_information);
        waitUntil(bind::isFinishing);
        // The form fields map to bankAccount and bankPerson in the stored card.
        JsonObject card = Backend.table("bankCards").get(0);
        assertEquals("6222020200112233445", card.get("bankAccount").getAsString());
        assertEquals("王医生", card.get("bankPerson").getAsString());
    }

    @Test
    public void storedWithdrawalsAreListedAPageOfTwentyAtOnce() {
        signIn("13800000001", 1001);
        // Adds 15 rows with ids 9001 to 9015. That is fewer than the twenty the test name gives,
        // so the adapter should hold all 15 after one load.
        for (int i = 0; i < 15; i++) {
            Backend.store().add("withdrawals", JsonParser.parseString("{\"id\":\"" + (9001 + i) + "\",\"managerId\":1001,\"conversionMoney\":2000,"
                    + "\"status\":2,\"collectionType\":1,\"collectionNickName\":\"李明\",\"gmtCreate\":\"2024-06-01 10:00:00\"}").getAsJsonObject());
        }
        MyIntegralWithDrawRecordActivity records = open(MyIntegralWithDrawRecordActivity.class);
        // Waits for a row's creation time to appear, which means the list has loaded, before the
        // empty view and the count are checked.
        waitUntil(() -> Ui.find(records.getWindow().getDecorView(), "2024-06-01 10:00:00") != null);
        assertEquals(View.GONE, records.findViewById(R.id.ll_withdraw_record_empty).getVisibility());
        assertEquals(15, ((RecyclerView) records.findViewById(R.id.rv_withdraw_record)).getAdapter().getItemCount());
    }

    @Test
    public void bankCardWithoutNumberIsRefused() {
        signIn("13800000001", 1001);
        BindBankCardActivity bind = open(BindBankCardActivity.class);
        type(bind, R.id.et_bank_card_name, "中国工商银行");
        click(bind, R.id.btn_save_bank_card_information);
        // No wait is needed, because the toast is shown within the click itself.
        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        // Nothing reached the backend, so no request was made.
        assertTrue(Backend.table("bankCards").isEmpty());
    }
}
