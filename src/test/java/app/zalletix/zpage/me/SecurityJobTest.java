package app.zalletix.zpage.me;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.draleria.bussinessutils.utils.MD5Util;
import app.zalletix.R;
import app.zalletix.common.UserSessionManager;
import app.zalletix.testing.AccountSession;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import app.zalletix.zpage.me.activity.FindPayPasswordActivity;
import app.zalletix.zpage.me.activity.PasswordManageActivity;
import app.zalletix.zpage.me.activity.PayPasswordActivity;
import app.zalletix.zpage.me.activity.SettingLoginPasswordActivity;

/** Job 6: security changes reach the back end (the login password, after the old one is checked; the pay password's rows and form). */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobTest {

    @Before
    public void setUp() {
        AccountSession.startSignedIn();
    }

    @Test
    public void loginPasswordIsChangedAfterTheOldOneIsChecked() {
        PasswordManageActivity manage = Robolectric.buildActivity(PasswordManageActivity.class).setup().get();
        manage.findViewById(R.id.ll_password_manage_activity_login).performClick();
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(SettingLoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        SettingLoginPasswordActivity screen = Robolectric.buildActivity(SettingLoginPasswordActivity.class, next).setup().get();

        // a wrong old password is refused and the screen stays on it
        ((EditText) screen.findViewById(R.id.et_setting_login_password_former_paw)).setText("000000");
        screen.findViewById(R.id.btn_setting_login_password_next).performClick();
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.findViewById(R.id.ll_setting_login_password_top).isShown());

        ((EditText) screen.findViewById(R.id.et_setting_login_password_former_paw)).setText("123456");
        screen.findViewById(R.id.btn_setting_login_password_next).performClick();
        waitUntil(() -> screen.findViewById(R.id.ll_setting_login_password_affirm).isShown());

        // two different new passwords are refused on the screen
        ((EditText) screen.findViewById(R.id.et_setting_login_password)).setText("654321");
        ((EditText) screen.findViewById(R.id.et_setting_login_password_que_ren)).setText("654320");
        screen.findViewById(R.id.btn_setting_login_password_affirm).performClick();
        assertEquals("两次输入的密码不一致",
                ((TextView) screen.findViewById(R.id.tv_setting_login_password_errPwd)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_setting_login_password_que_ren)).setText("654321");
        AccountSession.waitUntil(() -> true);
        screen.findViewById(R.id.btn_setting_login_password_affirm).performClick();
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserSessionManager.getInstance().isLoggedIn());
        assertNotNull(AccountSession.signIn("13800138000", MD5Util.encrypt("654321")).getCustomerInfo());
    }

    @Test
    public void payPasswordRowsFollowTheBackEndAndTheFormIsChecked() {
        PasswordManageActivity manage = Robolectric.buildActivity(PasswordManageActivity.class).setup().get();
        manage.findViewById(R.id.ll_password_manage_activity_pay).performClick();
        PayPasswordActivity pay = Robolectric.buildActivity(PayPasswordActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        // 13800138000 has a pay password at the back end: change and retrieve are offered, not set
        waitUntil(() -> pay.findViewById(R.id.modifyPassword).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pay.findViewById(R.id.setPassWord).getVisibility());
        pay.findViewById(R.id.modifyPassword).performClick();
        assertEquals(FindPayPasswordActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        waitUntil(() -> true);
        pay.findViewById(R.id.retrievePassword).performClick();
        EditPayPasswordActivity edit = Robolectric.buildActivity(EditPayPasswordActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        assertEquals("13800138000", ((TextView) edit.findViewById(R.id.tv_edit_pay_password_phone)).getText().toString());
        assertEquals("请输入验证码", submit(edit, "", "123456", "123456"));
        assertEquals("抱歉，支付密码只允许6位～", submit(edit, "123456", "12345", "12345"));
        assertEquals("2次输入的密码不一致，请重新输入", submit(edit, "123456", "123456", "654321"));
    }

    private static String submit(EditPayPasswordActivity edit, String code, String password, String again) {
        ((EditText) edit.findViewById(R.id.et_edit_pay_password_code)).setText(code);
        ((EditText) edit.findViewById(R.id.et_edit_pay_password_new)).setText(password);
        ((EditText) edit.findViewById(R.id.et_edit_pay_password_again)).setText(again);
        waitUntil(() -> true);
        edit.findViewById(R.id.bt_edit_pay_password_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
