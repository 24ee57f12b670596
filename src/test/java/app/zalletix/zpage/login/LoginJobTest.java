package app.zalletix.zpage.login;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.LoginManager;
import app.zalletix.common.UserSessionManager;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.TestBackend;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import backend.OrdersAccountEndpoints;

/** Job 1: signing in with an SMS code (behind the slider puzzle) or a password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        TestBackend.start();
        AccountSession.openClickGuard();
    }

    @Test
    public void codeLoginAfterPuzzleAndCountdownSignsIn() {
        // another customer signed in on this phone before, and the cart's reader has seen them
        AccountSession.signIn("13900139000", "fcea920f7412b5da7be0cf42b8c93759");
        assertEquals("13900139000", LoginManager.getInstance().getCustomerInfo().getPhone());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_activity_phone)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.ck_login_activity_check)).setChecked(true);
        login.findViewById(R.id.bt_login_activity_login).performClick();
        solvePuzzle(0);

        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SMSActivity.class.getName(), next.getComponent().getClassName());
        SMSActivity sms = Robolectric.buildActivity(SMSActivity.class, next).setup().get();
        TextView resend = sms.findViewById(R.id.tvMsgCode);
        assertFalse(resend.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isClickable());

        enterCode(sms, OrdersAccountEndpoints.current().sentCode(PHONE));
        sms.findViewById(R.id.bt_login_activity_login).performClick();
        waitUntil(() -> shadowOf(sms).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppConfig2.getLoginToken() != null && !AppConfig2.getLoginToken().isEmpty());
        // both stores of the signed-in customer (the session's, and the one cart and checkout read) hold the new one
        assertEquals(PHONE, UserSessionManager.getInstance().getCustomerInfo().getPhone());
        assertEquals(PHONE, LoginManager.getInstance().getCustomerInfo().getPhone());
    }

    @Test
    public void wrongPhoneCodeOrPuzzleIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_login_activity_phone);
        phone.setText("1380013");
        assertFalse(login.findViewById(R.id.bt_login_activity_login).isEnabled());

        phone.setText(PHONE);
        ((CheckBox) login.findViewById(R.id.ck_login_activity_check)).setChecked(true);
        login.findViewById(R.id.bt_login_activity_login).performClick();
        solvePuzzle(60);
        // a wrong slide loads a new puzzle and sends no code
        assertNull(OrdersAccountEndpoints.current().sentCode(PHONE));
        solvePuzzle(0);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        SMSActivity sms = Robolectric.buildActivity(SMSActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String code = OrdersAccountEndpoints.current().sentCode(PHONE);
        enterCode(sms, code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.bt_login_activity_login).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void passwordLoginSignsInAndWrongPasswordIsRefused() {
        Intent open = new Intent().putExtra("phone", PHONE);
        AccountPwdActivity pwd = Robolectric.buildActivity(AccountPwdActivity.class, open).setup().get();
        ((CheckBox) pwd.findViewById(R.id.ck_login_activity_check)).setChecked(true);
        EditText password = pwd.findViewById(R.id.et_pwd_login_activity_pwd);
        password.setText("654321");
        pwd.findViewById(R.id.bt_pwd_login_activity_login).performClick();
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pwd).getNextStartedActivity());

        password.setText("123456");
        pwd.findViewById(R.id.bt_pwd_login_activity_login).performClick();
        waitUntil(() -> shadowOf(pwd).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppConfig2.getLoginToken() != null && !AppConfig2.getLoginToken().isEmpty());
    }

    @Test
    public void weChatSignInFallsBackWhenTheStandInIsNotSignedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.ck_login_activity_check)).setChecked(true);
        login.findViewById(R.id.tv_login_activity_weChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Slides the puzzle piece to the gap, off by the given pixels. */
    private static void solvePuzzle(int off) {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BlockPuzzleDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.sb_block_puzzle).isEnabled());
        Dialog dialog = ShadowDialog.getLatestDialog();
        OrdersAccountEndpoints server = OrdersAccountEndpoints.current();
        SeekBar bar = dialog.findViewById(R.id.sb_block_puzzle);
        bar.setProgress(server.puzzleAnswer(server.lastPuzzle()) + off);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        if (off != 0) {
            waitUntil(() -> bar.isEnabled());
        } else {
            waitUntil(() -> !dialog.isShowing());
        }
    }

    private static void enterCode(SMSActivity sms, String code) {
        ((EditText) sms.findViewById(R.id.et_code)).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
