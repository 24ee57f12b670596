/*
 * Drives the sign-in screens end to end under Robolectric, against the backend that TestBackend
 * starts. LoginActivity takes a phone number and the agreement checkbox, and the slider puzzle is
 * answered through AccountSession. The intent each screen starts is captured and rebuilt into a
 * live activity: SMSActivity, AccountPwdActivity, the forgot-password chain or
 * VipCardBindActivity. Codes are never typed from memory; they are read back from what
 * OrdersAccountEndpoints recorded as sent. Each outcome is awaited with waitUntil, on either the
 * next started activity or the latest toast, rather than asserted right after the tap. The end
 * state is read from LoginManager, UserSessionManager, AppConfig2 and the backend's customer
 * records.
 */
package app.zalletix.zpage.login;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.draleria.bussinessutils.utils.MD5Util;
import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.LoginManager;
import app.zalletix.common.UserSessionManager;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.TestBackend;
import backend.OrdersAccountEndpoints;
import app.zalletix.testing.Tap;

/** Signing in with an SMS code (behind the slider puzzle) or a password, resetting a forgotten password; one-tap and WeChat fall back. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * A customer the backend already knows: the forgot-password flow accepts this number where an
     * unregistered one is refused, and password login with it succeeds with 123456.
     */
    private static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        // Runs before any activity is built, so every screen's requests have a backend to reach.
        TestBackend.start();
        AccountSession.openClickGuard();
    }

    @Test
    public void codeLoginAfterPuzzleAndCountdownSignsIn() {
        // another customer signed in on this phone before, and the cart's reader has seen them
        AccountSession.signIn("13900139000", "fce1e4229fc8b9e55d2ce54ffbd2b2df");
        // Establishes the precondition that LoginManager holds a different customer, so the final
        // assertion shows that customer was replaced, not merely filled in.
        assertEquals("13900139000", LoginManager.getInstance().getCustomerInfo().getPhone());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_activity_phone)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.ck_login_activity_check)).setChecked(true);
        // With the phone typed and the agreement checked, the get-code button opens the slider
        // puzzle instead of sending a code straight away.
        Tap.on(login.findViewById(R.id.bt_login_activity_login));
        // An offset of 0 is accepted, whereas the second test shows that 60 is refused.
        AccountSession.solvePuzzle(0);

        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity returns that same intent.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SMSActivity.class.getName(), next.getComponent().getClassName());
        // Building SMSActivity from the captured intent hands it whatever extras LoginActivity put
        // there, such as the phone number.
        SMSActivity sms = Robolectric.buildActivity(SMSActivity.class, next).setup().get();
        TextView resend = sms.findViewById(R.id.tvMsgCode);
        // The resend control starts out unclickable while its countdown runs.
        assertFalse(resend.isClickable());
        // Advancing the main looper's clock by 61 seconds shows the countdown finishes within that
        // time and re-enables resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isClickable());

        // The code comes from the backend's record of what it sent to this phone, so the test
        // holds whatever value was generated.
        enterCode(sms, OrdersAccountEndpoints.current().sentCode(PHONE));
        Tap.on(sms.findViewById(R.id.bt_login_activity_login));
        waitUntil(() -> shadowOf(sms).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppConfig2.getLoginToken() != null && !AppConfig2.getLoginToken().isEmpty());
        // both stores of the signed-in customer (the session's, and the one cart and checkout read) hold the new one
        assertEquals(PHONE, UserSessionManager.getInstance().getCustomerInfo().getPhone());
        // The same store was checked at the start of the test and held the earlier customer, so
        // this proves it was overwritten.
        assertEquals(PHONE, LoginManager.getInstance().getCustomerInfo().getPhone());
    }

    @Test
    public void aNewPhoneIsRegisteredByItsCodeAfterAWrongPhoneCodeOrPuzzleIsRefused() {
        String newPhone = "13600136000";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_login_activity_phone);
        // Seven digits are not a full phone number, so the get-code button stays disabled.
        phone.setText("1360013");
        assertFalse(login.findViewById(R.id.bt_login_activity_login).isEnabled());

        phone.setText(newPhone);
        ((CheckBox) login.findViewById(R.id.ck_login_activity_check)).setChecked(true);
        Tap.on(login.findViewById(R.id.bt_login_activity_login));
        // A wrong slide offset.
        AccountSession.solvePuzzle(60);
        // a wrong slide loads a new puzzle and sends no code
        assertNull(OrdersAccountEndpoints.current().sentCode(newPhone));
        // Only the accepted slide leads on to the code screen.
        AccountSession.solvePuzzle(0);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        SMSActivity sms = Robolectric.buildActivity(SMSActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String code = OrdersAccountEndpoints.current().sentCode(newPhone);
        // Picks a code certain to differ from the one sent: if the sent code is 000000 the test
        // types 111111, otherwise it types 000000.
        enterCode(sms, code.equals("000000") ? "111111" : "000000");
        Tap.on(sms.findViewById(R.id.bt_login_activity_login));
        // The refusal arrives as a toast, so the test waits for that text.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code opens no screen.
        assertNull(shadowOf(sms).getNextStartedActivity());
        // A wrong code also creates no customer record for the new phone.
        assertNull(OrdersAccountEndpoints.current().customerByPhone(newPhone));

        // the right code registers the phone as a new customer and signs it in
        enterCode(sms, code);
        Tap.on(sms.findViewById(R.id.bt_login_activity_login));
        waitUntil(() -> shadowOf(sms).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        assertEquals(newPhone, UserSessionManager.getInstance().getCustomerInfo().getPhone());
        assertTrue(App.getInstance().isLogin); // a newcomer
        // The session's customer id matches the record the backend just created for this phone, so
        // the sign-in used the newly registered customer.
        assertEquals(UserSessionManager.getInstance().getCustomerInfo().getCustomerId(),
                OrdersAccountEndpoints.current().customerByPhone(newPhone).get("customerId").getAsInt());
    }

    @Test
    public void getCodeReadsOnItsGreyPictureAndIsOffBeforeAPhoneIsTyped() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Focuses the still-empty phone field, which is the state whose colours are measured.
        Tap.on(login.findViewById(R.id.et_login_activity_phone));
        // with no phone typed, 获取验证码 is off and its word reads on its grey picture
        TextView getCode = login.findViewById(R.id.bt_login_activity_login);
        assertFalse(getCode.isEnabled());
        float contrast = AccountSession.contrast(getCode.getCurrentTextColor(), getCode.getBackground());
        // Requires a contrast ratio of at least 4.5:1, the WCAG AA level for normal text. The
        // failure message carries both the button's text and the measured ratio.
        assertTrue(getCode.getText() + ": " + contrast, contrast >= 4.5);
    }

    @Test
    public void passwordLoginSignsInAndWrongPasswordIsRefused() {
        // AccountPwdActivity takes the account from the phone extra, so it shows no field for the
        // phone number.
        Intent open = new Intent().putExtra("phone", PHONE);
        AccountPwdActivity pwd = Robolectric.buildActivity(AccountPwdActivity.class, open).setup().get();
        ((CheckBox) pwd.findViewById(R.id.ck_login_activity_check)).setChecked(true);
        EditText password = pwd.findViewById(R.id.et_pwd_login_activity_pwd);
        password.setText("654321");
        Tap.on(pwd.findViewById(R.id.bt_pwd_login_activity_login));
        // A wrong password ends in the wrong-account-or-password toast, and no screen opens.
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pwd).getNextStartedActivity());

        // The right password for PHONE, reusing the same screen.
        password.setText("123456");
        Tap.on(pwd.findViewById(R.id.bt_pwd_login_activity_login));
        waitUntil(() -> shadowOf(pwd).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppConfig2.getLoginToken() != null && !AppConfig2.getLoginToken().isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetWithACodeAndTheNewOneSignsIn() {
        AccountPwdActivity pwd = Robolectric.buildActivity(AccountPwdActivity.class, new Intent().putExtra("phone", PHONE)).setup().get();
        // The forgot-password link starts ForgetPassWordActivity synchronously, so its intent is
        // read without waiting.
        Tap.on(pwd.findViewById(R.id.tvPaw));
        ForgetPassWordActivity forget = Robolectric.buildActivity(ForgetPassWordActivity.class, shadowOf(pwd).getNextStartedActivity()).setup().get();
        EditText phone = forget.findViewById(R.id.et_pwd_login_activity_phone);
        // a phone no one registered is refused before any code is sent
        phone.setText("13600136000");
        Tap.on(forget.findViewById(R.id.bt_forget_pwd_activity_next));
        // The refusal comes back as a toast only after the lookup, hence the wait.
        waitUntil(() -> "请输入已注册的手机号".equals(ShadowToast.getTextOfLatestToast()));

        phone.setText(PHONE);
        // Lets the text watcher see the new number before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(forget.findViewById(R.id.bt_forget_pwd_activity_next));
        AccountSession.solvePuzzle(0);
        waitUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        ForgetVerificationActivity verify = Robolectric.buildActivity(ForgetVerificationActivity.class, shadowOf(forget).getNextStartedActivity()).setup().get();
        // the reset screen reached before the code is checked is refused
        ForgetRestActivity.start(verify, PHONE);
        // Setting a password there is refused. That toast arrives later than setNewPassword reads
        // one, so the next line waits for it separately.
        setNewPassword(Robolectric.buildActivity(ForgetRestActivity.class, shadowOf(verify).getNextStartedActivity()).setup().get(), "abc123", "abc123");
        waitUntil(() -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) verify.findViewById(R.id.et_code)).setText(OrdersAccountEndpoints.current().sentCode(PHONE));
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting the recorded code is what starts the real reset screen.
        Tap.on(verify.findViewById(R.id.bt_login_activity_login));
        waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);

        ForgetRestActivity reset = Robolectric.buildActivity(ForgetRestActivity.class, shadowOf(verify).getNextStartedActivity()).setup().get();
        // Five characters fall below the six-to-twenty range, so the rule toast is shown at once,
        // on the commit tap itself.
        assertEquals("请输入6-20个英文字母、数字或符号（除空格）", setNewPassword(reset, "abc12", "abc12"));
        // The length is valid here, but the two entries differ by their last character.
        assertEquals("两次输入的密码不一致", setNewPassword(reset, "abc123", "abc124"));
        setNewPassword(reset, "abc123", "abc123");
        waitUntil(() -> shadowOf(reset).peekNextStartedActivity() != null);
        // After a successful reset the password login screen opens.
        assertEquals(AccountPwdActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        // Signing in with the MD5 of the new password succeeds, so the backend stored the new
        // password in its hashed form.
        assertEquals(PHONE, AccountSession.signIn(PHONE, MD5Util.encrypt("abc123")).getCustomerInfo().getPhone());
    }

    @Test
    public void oneTapAndWeChatSignInFallBackWhenTheStandInsAreNotSignedIn() {
        // one-tap sign-in is not available here: the code login screen opens instead
        OauthActivity oauth = Robolectric.buildActivity(OauthActivity.class).setup().get();
        // OauthActivity forwards to the code login screen as soon as it is set up.
        assertEquals(LoginActivity.class.getName(), shadowOf(oauth).getNextStartedActivity().getComponent().getClassName());
        // OauthActivity then finishes itself, so back does not return to it.
        assertTrue(oauth.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.ck_login_activity_check)).setChecked(true);
        // The agreement is checked first, so the tap reaches the WeChat path.
        Tap.on(login.findViewById(R.id.tv_login_activity_weChat));
        shadowOf(Looper.getMainLooper()).idle();
        // The install-WeChat toast is shown synchronously once the looper idles, and nothing is
        // started.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aNewPhoneWithSeveralMemberCardsSignsInWithTheCardItChooses() {
        String phone = "13500135000";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_activity_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.ck_login_activity_check)).setChecked(true);
        Tap.on(login.findViewById(R.id.bt_login_activity_login));
        AccountSession.solvePuzzle(0);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        SMSActivity sms = Robolectric.buildActivity(SMSActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // the stores' cards under the phone are looked up as the code screen opens
        waitUntil(() -> sms.findViewById(R.id.bt_login_activity_login).getTag() != null);
        enterCode(sms, OrdersAccountEndpoints.current().sentCode(phone));
        Tap.on(sms.findViewById(R.id.bt_login_activity_login));

        // a phone no one registered chooses the card it signs in with; the first is chosen to begin with
        waitUntil(() -> shadowOf(sms).peekNextStartedActivity() != null);
        // The for-result variant keeps the request code, which receiveResult needs later to route
        // the reply.
        ShadowActivity.IntentForResult choose = shadowOf(sms).getNextStartedActivityForResult();
        assertEquals(VipCardBindActivity.class.getName(), choose.intent.getComponent().getClassName());
        VipCardBindActivity bind = Robolectric.buildActivity(VipCardBindActivity.class, choose.intent).setup().get();
        RecyclerView cards = bind.findViewById(R.id.rv_card_list);
        // layOut gives the RecyclerView real children, so getChildAt can reach the rows.
        AccountSession.layOut(cards);
        assertEquals(2, cards.getAdapter().getItemCount());
        // Two cards are found for this phone, and the first is checked by default.
        assertTrue(((CheckBox) cards.getChildAt(0).findViewById(R.id.cb_item_bind_vip_card)).isChecked());
        // Tapping the second row moves the choice to it, and the bind button returns its card
        // number as the cardNo extra.
        Tap.on(cards.getChildAt(1));
        Tap.on(bind.findViewById(R.id.bt_card_bind));
        assertEquals("MC50002", shadowOf(bind).getResultIntent().getStringExtra("cardNo"));

        // Activities built separately are not linked in Robolectric, so the picker's result is
        // delivered to SMSActivity by hand to continue the sign-in.
        shadowOf(sms).receiveResult(choose.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        waitUntil(() -> shadowOf(sms).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        // The backend recorded the chosen card, not the default first one, against the new
        // customer.
        assertEquals("MC50002", OrdersAccountEndpoints.current().customerByPhone(phone).get("cardNo").getAsString());
    }

    /** Types the new password twice and commits it; returns the latest toast. */
    private static String setNewPassword(ForgetRestActivity reset, String password, String again) {
        ((EditText) reset.findViewById(R.id.et_forget_pwd_activity_pwd)).setText(password);
        ((EditText) reset.findViewById(R.id.et_forget_pwd_activity_again)).setText(again);
        // Lets the text watchers process both fields before the commit tap.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(reset.findViewById(R.id.bt_forget_pwd_activity_commit));
        // The toast is read right after the tap, so only a toast the commit shows synchronously is
        // caught here.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Types the code and idles the looper, so the login button reacts to the new text before it is
     * tapped.
     */
    private static void enterCode(SMSActivity sms, String code) {
        ((EditText) sms.findViewById(R.id.et_code)).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
