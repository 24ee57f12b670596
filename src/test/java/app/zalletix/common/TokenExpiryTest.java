package app.zalletix.common;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.remote.NetFactory;
import app.zalletix.testing.AccountSession;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.store.activity.MemberLifeSignActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import app.zalletix.testing.Tap;

/** A login token the back end no longer knows ends the session and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TokenExpiryTest {

    @Test
    public void anExpiredTokenLeadsToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // the app may use the phone's location, which has a fix
        AccountSession.locatedAt(37.8, 112.57);
        Constants.cacheToken("token-of-yesterday");

        // The empty observer only subscribes. The test checks the side effects of the expiry
        // handling, not the answer itself.
        NetFactory.SERVICE_API_2.getServerTime().subscribe(new BaseObserver<String>() {
        });

        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes the intent from the queue, so it can't be read a second time.
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        // The start comes from the application rather than an activity, and Android requires
        // NEW_TASK for that.
        assertTrue((started[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(TextUtils.isEmpty(Constants.getToken()));
        // the login screen opens, its location fix taken
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started[0]).setup().get();
        // Runs the work posted to the main looper, so the login button's visibility reflects the
        // finished setup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(login.findViewById(R.id.bt_login_activity_login).isShown());
    }

    @Test
    public void anExpiredTokenOpensTheLoginOnceThroughTheAnswerParsingClient() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Constants.cacheToken("token-of-yesterday");

        // the screens' client: the expiry interceptor and the answer-parsing one in one chain
        NetFactory.SERVICE_API.getServerTime().subscribe(new BaseObserver<String>() {
        });

        waitUntil(() -> shadowOf(app).getNextStartedActivity() != null);
        // Once the first start is seen, the pause and the idle give any duplicate start time to
        // arrive. The null check then proves that login opened only once.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anExpiredTokenOpensTheLoginOnceThroughTheRequestLibrarysClient() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AccountSession.startSignedIn();
        MemberLifeSignActivity page = Robolectric.buildActivity(MemberLifeSignActivity.class).setup().get();
        waitUntil(() -> ReflectionHelpers.getField(page, "mSignDialog") != null);
        while (shadowOf(app).getNextStartedActivity() != null) ;

        // the store page's located city; the back end no longer knows the login; the sign reminder's switch
        // calls through HttpManager.doHttpDeal, whose ApiInterceptor ends the session
        App.getInstance().city = "330100";
        Constants.cacheToken("token-of-yesterday");
        Tap.on(page.findViewById(R.id.cb_member_life_btn));

        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Ending the session also clears the city set above.
        assertNull(App.getInstance().city);
    }
}
