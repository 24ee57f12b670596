package app.zalletix.zpage.me;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.R;
import app.zalletix.testing.AccountSession;
import app.zalletix.zpage.me.activity.NickNameActivity;
import app.zalletix.zpage.me.fragment.MeFragment;
import backend.OrdersAccountEndpoints;

/** Job 5: the customer's data and counts on the me tab, and changing the nickname (refused when empty). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    private static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        AccountSession.startSignedIn();
    }

    @Test
    public void meTabShowsTheCustomersCounts() {
        // the main screen's tab holds it; here a plain activity with the app's theme does
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity host = controller.get();
        host.setTheme(R.style.AppTheme);
        controller.setup();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        TextView collected = me.getView().findViewById(R.id.tv_fragment_mine_head_collect);
        // the tab's views post work on every frame: the looper runs a bounded number of tasks
        AccountSession.waitUntilStepping(() -> "2".contentEquals(collected.getText()), 10_000);
        assertEquals("3", ((TextView) me.getView().findViewById(R.id.tv_fragment_mine_head_my_coupon_red)).getText().toString());
        TextView unpaid = me.getView().findViewById(R.id.rl_fragment_assessment_pending_payment).findViewById(R.id.tv_payment_num);
        assertEquals("1", unpaid.getText().toString());
    }

    @Test
    public void nicknameIsChangedAndAnEmptyOneRefused() {
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        EditText name = nick.findViewById(R.id.ed_nick_name);
        name.setText("  ");
        nick.findViewById(R.id.tv_add).performClick();
        waitUntil(() -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小万", OrdersAccountEndpoints.current().customerByPhone(PHONE).get("nickName").getAsString());

        name.setText("万家小惠");
        shadowOf(Looper.getMainLooper()).idle();
        nick.findViewById(R.id.tv_add).performClick();
        waitUntil(nick::isFinishing);
        assertEquals("万家小惠", OrdersAccountEndpoints.current().customerByPhone(PHONE).get("nickName").getAsString());
        assertEquals("万家小惠", shadowOf(nick).getResultIntent().getStringExtra("nick_name"));
    }
}
