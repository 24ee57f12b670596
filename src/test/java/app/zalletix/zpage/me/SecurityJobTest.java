/*
 * Checks that account-security screens refuse bad input on the screen, refuse wrong codes or
 * passwords through the back end, and store accepted changes there. Each test builds a screen,
 * fills its fields, taps submit and then reads the latest toast, the screen's visible parts or its
 * finishing state, and finally the back end's records through OrdersAccountEndpoints.current().
 * Codes sent to a phone are read back from the back end with sentCode, after the puzzle step is
 * handled with AccountSession.solvePuzzle. The change and submit helpers read the toast right
 * after the tap, so they catch only checks made on the screen; back-end refusals are awaited with
 * waitUntil by the caller.
 */
package app.zalletix.zpage.me;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.draleria.bussinessutils.utils.MD5Util;
import app.zalletix.R;
import app.zalletix.common.UserSessionManager;
import app.zalletix.testing.AccountSession;
import app.zalletix.view.customeview.InputView;
import app.zalletix.zpage.commission.widget.BankListDialog;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.me.activity.AlterPhoneActivity;
import app.zalletix.zpage.me.activity.BindAlipayActivity;
import app.zalletix.zpage.me.activity.BindBankCardActivity;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import app.zalletix.zpage.me.activity.FindPayPasswordActivity;
import app.zalletix.zpage.me.activity.PasswordManageActivity;
import app.zalletix.zpage.me.activity.PayPasswordActivity;
import app.zalletix.zpage.me.activity.PersonInfoActivity;
import app.zalletix.zpage.me.activity.SettingLoginPasswordActivity;
import backend.OrdersAccountEndpoints;
import app.zalletix.testing.Tap;

/** Security changes reach the back end (the login password after the old one is checked; the pay password's rows, form, setting with a code and changing from the old one; the phone, after both phones prove a code). */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobTest {

    @Before
    public void setUp() {
        // Each test starts signed in as the customer whose login password and pay password are
        // both 123456, as the tests below use.
        AccountSession.startSignedIn();
    }

    @Test
    public void loginPasswordIsChangedAfterTheOldOneIsChecked() {
        PasswordManageActivity manage = Robolectric.buildActivity(PasswordManageActivity.class).setup().get();
        Tap.on(manage.findViewById(R.id.ll_password_manage_activity_login));
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(SettingLoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        SettingLoginPasswordActivity screen = Robolectric.buildActivity(SettingLoginPasswordActivity.class, next).setup().get();

        // a wrong old password is refused and the screen stays on it
        ((EditText) screen.findViewById(R.id.et_setting_login_password_former_paw)).setText("000000");
        Tap.on(screen.findViewById(R.id.btn_setting_login_password_next));
        // A wrong old password is refused by the back end, so the toast appears later and is
        // awaited; the old-password step stays shown.
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.findViewById(R.id.ll_setting_login_password_top).isShown());

        ((EditText) screen.findViewById(R.id.et_setting_login_password_former_paw)).setText("123456");
        Tap.on(screen.findViewById(R.id.btn_setting_login_password_next));
        // The correct old password moves the screen to the new-password step.
        waitUntil(() -> screen.findViewById(R.id.ll_setting_login_password_affirm).isShown());

        // two different new passwords are refused on the screen
        ((EditText) screen.findViewById(R.id.et_setting_login_password)).setText("654321");
        ((EditText) screen.findViewById(R.id.et_setting_login_password_que_ren)).setText("654320");
        Tap.on(screen.findViewById(R.id.btn_setting_login_password_affirm));
        // Two different new passwords are reported in the screen's error text, not in a toast.
        assertEquals("两次输入的密码不一致",
                ((TextView) screen.findViewById(R.id.tv_setting_login_password_errPwd)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_setting_login_password_que_ren)).setText("654321");
        // An always-true condition, so nothing is awaited beyond what a single waitUntil call does
        // itself.
        AccountSession.waitUntil(() -> true);
        Tap.on(screen.findViewById(R.id.btn_setting_login_password_affirm));
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserSessionManager.getInstance().isLoggedIn());
        // After the change the session is signed out and the login screen opens; signing in with
        // the MD5 digest of the new password proves the back end stored it.
        assertNotNull(AccountSession.signIn("13800138000", MD5Util.encrypt("654321")).getCustomerInfo());
    }

    @Test
    public void payPasswordRowsFollowTheBackEndAndTheFormIsChecked() {
        PasswordManageActivity manage = Robolectric.buildActivity(PasswordManageActivity.class).setup().get();
        Tap.on(manage.findViewById(R.id.ll_password_manage_activity_pay));
        PayPasswordActivity pay = Robolectric.buildActivity(PayPasswordActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        // 13800138000 has a pay password at the back end: change and retrieve are offered, not set
        waitUntil(() -> pay.findViewById(R.id.modifyPassword).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pay.findViewById(R.id.setPassWord).getVisibility());
        Tap.on(pay.findViewById(R.id.modifyPassword));
        // The change row opens FindPayPasswordActivity, while the retrieve row below opens
        // EditPayPasswordActivity.
        assertEquals(FindPayPasswordActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        waitUntil(() -> true);
        Tap.on(pay.findViewById(R.id.retrievePassword));
        EditPayPasswordActivity edit = Robolectric.buildActivity(EditPayPasswordActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        assertEquals("13800138000", ((TextView) edit.findViewById(R.id.tv_edit_pay_password_phone)).getText().toString());
        // All three cases are caught on the screen before any request: an empty code, a five-digit
        // password, and two passwords that differ.
        assertEquals("请输入验证码", submit(edit, "", "123456", "123456"));
        assertEquals("抱歉，支付密码只允许6位～", submit(edit, "123456", "12345", "12345"));
        assertEquals("2次输入的密码不一致，请重新输入", submit(edit, "123456", "123456", "654321"));
    }

    @Test
    public void payPasswordIsSetWithACodeSentToThePhone() {
        String phone = "13900139000";
        // Switches to a second customer, signed in with the given password digest, who has no pay
        // password yet.
        AccountSession.signIn(phone, "fcea920f7412b5da7be0cf42b8c93759");
        // The controller is kept so the same screen can be paused and resumed after the password
        // is set.
        ActivityController<PayPasswordActivity> pay = Robolectric.buildActivity(PayPasswordActivity.class).setup();
        // 13900139000 has no pay password yet: only "set" is offered
        waitUntil(() -> pay.get().findViewById(R.id.modifyPassword).getVisibility() == View.GONE);
        Tap.on(pay.get().findViewById(R.id.setPassWord));
        EditPayPasswordActivity edit = Robolectric.buildActivity(EditPayPasswordActivity.class, shadowOf(pay.get()).getNextStartedActivity()).setup().get();
        assertEquals("设置支付密码", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        Tap.on(edit.findViewById(R.id.tv_edit_pay_password_get_code));
        AccountSession.solvePuzzle(0);
        waitUntil(() -> OrdersAccountEndpoints.current().sentCode(phone) != null);
        String code = OrdersAccountEndpoints.current().sentCode(phone);

        // a code that was not sent is refused by the back end, and the screen stays
        submit(edit, code.equals("000000") ? "111111" : "000000", "135790", "135790");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        // The sent code with two matching six-digit passwords is accepted and the screen finishes.
        submit(edit, code, "135790", "135790");
        waitUntil(edit::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        // back on the pay-password screen, the back end now offers change and retrieve
        pay.pause().resume();
        waitUntil(() -> pay.get().findViewById(R.id.modifyPassword).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pay.get().findViewById(R.id.setPassWord).getVisibility());
    }

    @Test
    public void payPasswordIsChangedFromTheOldOne() {
        PayPasswordActivity pay = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        waitUntil(() -> pay.findViewById(R.id.modifyPassword).getVisibility() == View.VISIBLE);
        Tap.on(pay.findViewById(R.id.modifyPassword));
        FindPayPasswordActivity change = Robolectric.buildActivity(FindPayPasswordActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        // Differing new passwords are refused on the screen, so the toast is read at once and no
        // request is made.
        assertEquals("2次输入的密码不一致，请重新输入", change(change, "123456", "246802", "246803"));
        assertFalse(change.isFinishing());
        // an old password that isn't the customer's (123456) is refused by the back end
        change(change, "135790", "246802", "246802");
        waitUntil(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        change(change, "123456", "246802", "246802");
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneIsChangedAfterBothPhonesProveTheirCodes() {
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // the profile page shows only the rows it handles (password and log-out are the settings page's)
        for (String row : new String[]{"密码管理", "提现银行卡", "退出登录"}) {
            // The row text is the assertion message, so a failure names which row was found.
            assertNull(row, AccountSession.shownText(info.getWindow().getDecorView(), row));
        }
        Tap.on(info.findViewById(R.id.llAlter));
        AlterPhoneActivity alter = Robolectric.buildActivity(AlterPhoneActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // Both steps are views of one screen; step two is shown only after step one's code is
        // accepted.
        View one = alter.findViewById(R.id.asol_alter_step_one);
        View two = alter.findViewById(R.id.asol_alter_step_two);
        assertEquals("13800138000", ((TextView) one.findViewById(R.id.tv_phone)).getText().toString());

        // step one: a code that was not sent is refused under the field
        ((EditText) one.findViewById(R.id.et_im)).setText("000000");
        Tap.on(one.findViewById(R.id.tv_next));
        waitUntil(() -> one.findViewById(R.id.tv_error).isShown());
        // A code that was not sent is refused in the step's error text under the field, not in a
        // toast.
        assertEquals("验证码错误", ((TextView) one.findViewById(R.id.tv_error)).getText().toString());
        Tap.on(one.findViewById(R.id.tv_send));
        AccountSession.solvePuzzle(0);
        waitUntil(() -> OrdersAccountEndpoints.current().sentCode("13800138000") != null);
        ((EditText) one.findViewById(R.id.et_im)).setText(OrdersAccountEndpoints.current().sentCode("13800138000"));
        Tap.on(one.findViewById(R.id.tv_next));
        waitUntil(two::isShown);

        // step two: a phone someone already has is refused before any code is sent
        EditText newPhone = two.findViewById(R.id.et_phone);
        newPhone.setText("13900139000");
        Tap.on(two.findViewById(R.id.tv_send));
        // A phone already held by the second seeded customer is refused before any code is sent.
        waitUntil(() -> "该手机号已注册，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        newPhone.setText("13700137000");
        Tap.on(two.findViewById(R.id.tv_send));
        AccountSession.solvePuzzle(0);
        waitUntil(() -> OrdersAccountEndpoints.current().sentCode("13700137000") != null);
        ((EditText) two.findViewById(R.id.et_im)).setText(OrdersAccountEndpoints.current().sentCode("13700137000"));
        Tap.on(two.findViewById(R.id.tv_finish));
        waitUntil(() -> alter.findViewById(R.id.ll_alter_finish).isShown());
        // The same customer record, id 1001, is now found under the new phone and none under the
        // old one.
        assertEquals(1001, OrdersAccountEndpoints.current().customerByPhone("13700137000").get("customerId").getAsInt());
        assertNull(OrdersAccountEndpoints.current().customerByPhone("13800138000"));
    }

    @Test
    public void bankCardAndAlipayFormsAreCheckedAndHandedBackToTheWithdrawal() {
        // the bank card: local form whose bank comes from the back end's list; the withdrawal screen reads result 100
        BindBankCardActivity bank = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        Tap.on(bank.findViewById(R.id.btn_submit));
        // An empty form is refused first for the missing bank.
        waitUntil(() -> "请选择所属银行".equals(ShadowToast.getTextOfLatestToast()));
        Tap.on(bank.findViewById(R.id.rl_bank_name));
        waitUntil(() -> !bank.getSupportFragmentManager().getFragments().isEmpty());
        // The bank list is a dialog fragment, the activity's only fragment, and its rows load from
        // the back end.
        RecyclerView banks = ((BankListDialog) bank.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.recycler);
        waitUntil(() -> banks.getAdapter().getItemCount() > 0);
        AccountSession.layOut(banks);
        Tap.on(banks.getChildAt(0));
        // The first bank row fills the bank field; its code is later returned in the bankNo extra.
        assertEquals("中国银行", ((TextView) bank.findViewById(R.id.et_bank)).getText().toString());
        ((EditText) bank.findViewById(R.id.et_cardNo)).setText("6217000010001234");
        ((EditText) bank.findViewById(R.id.et_bankRealName)).setText("小万");
        waitUntil(() -> true);
        Tap.on(bank.findViewById(R.id.btn_submit));
        // With card number and name filled, the missing branch is the next refusal.
        waitUntil(() -> "请输入开户行支行".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bank.findViewById(R.id.et_openingBankName)).setText("长风支行");
        waitUntil(() -> true);
        Tap.on(bank.findViewById(R.id.btn_submit));
        assertTrue(bank.isFinishing());
        // The form finishes with result code 100 and the bank code, card number, branch and name
        // as extras.
        assertEquals(100, shadowOf(bank).getResultCode());
        Intent card = shadowOf(bank).getResultIntent();
        assertEquals("BOC 6217000010001234 长风支行 小万", card.getStringExtra("bankNo") + " " + card.getStringExtra("cardNo")
                + " " + card.getStringExtra("OpenBank") + " " + card.getStringExtra("name"));
        // the next time the form starts from the card entered
        BindBankCardActivity again = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        // A new form starts with the card number entered before, so it keeps that value between
        // screens.
        assertEquals("6217000010001234", ((EditText) again.findViewById(R.id.et_cardNo)).getText().toString());

        // Alipay: both fields are needed, and the account is confirmed in a dialog before result 101
        BindAlipayActivity alipay = Robolectric.buildActivity(BindAlipayActivity.class).setup().get();
        Tap.on(alipay.findViewById(R.id.btn_submit));
        waitUntil(() -> "请输入支付宝账号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) alipay.findViewById(R.id.et_account)).setText("xiaowan@example.com");
        ((EditText) alipay.findViewById(R.id.et_realName)).setText("小万");
        waitUntil(() -> true);
        Tap.on(alipay.findViewById(R.id.btn_submit));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The confirm dialog's right-hand button accepts the account and finishes the form with
        // result 101.
        Tap.on(ShadowDialog.getLatestDialog().findViewById(app.eldatix.wanjiahui.R.id.tv_right));
        assertEquals(101, shadowOf(alipay).getResultCode());
        assertEquals("xiaowan@example.com", shadowOf(alipay).getResultIntent().getStringExtra("alipayAccount"));
    }

    /**
     * Fills the old, new and repeated pay passwords, taps update and returns the latest toast
     * without waiting, so only checks made on the screen show in the result.
     */
    private static String change(FindPayPasswordActivity screen, String old, String password, String again) {
        ((InputView) screen.findViewById(R.id.inputOldPayPassword)).getInputEditView().setText(old);
        ((InputView) screen.findViewById(R.id.inputNewPayPassword)).getInputEditView().setText(password);
        ((InputView) screen.findViewById(R.id.inputNewPayPasswordAgain)).getInputEditView().setText(again);
        waitUntil(() -> true);
        Tap.on(screen.findViewById(R.id.updatePayPasswordBt));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Fills code, password and repeated password, taps submit and returns the latest toast right
     * away; back-end answers arrive later and must be awaited by the caller.
     */
    private static String submit(EditPayPasswordActivity edit, String code, String password, String again) {
        ((EditText) edit.findViewById(R.id.et_edit_pay_password_code)).setText(code);
        ((EditText) edit.findViewById(R.id.et_edit_pay_password_new)).setText(password);
        ((EditText) edit.findViewById(R.id.et_edit_pay_password_again)).setText(again);
        waitUntil(() -> true);
        Tap.on(edit.findViewById(R.id.bt_edit_pay_password_submit));
        return ShadowToast.getTextOfLatestToast();
    }
}
