/*
 * Sends real requests through the app's API clients to the test back end and checks what comes
 * back: the synced server time, a business error and an HTTP error. Failure records the code and
 * message that an observer's failure step receives. The tests poll its fields with waitUntil
 * because answers arrive asynchronously. The one test that changes the default time zone relies on
 * restoreZone to put it back after every test.
 */
package app.zalletix.api;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.VersionBean;
import app.zalletix.testing.TestBackend;
import app.zalletix.util.TimeCenter;

import java.util.HashMap;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through ApiServices reach the stand-in back end and come back parsed, or as the errors the app maps. */
@RunWith(RobolectricTestRunner.class)
public class ApiServicesTest {

    /**
     * JUnit builds a new instance for each test, so this holds the default zone as it was before
     * that test ran.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** Records the failure step of the app's observer. */
    private static class Failure<T> extends BaseObserver<T> {
        /**
         * Volatile so that a write from the callback's thread is seen by the test thread polling
         * in waitUntil. It stays null until a failure arrives, which is the condition the tests
         * wait on.
         */
        volatile String code;
        volatile String msg;

        @Override
        protected boolean onFailure(String code, String msg) {
            this.code = code;
            this.msg = msg;
            return false;
        }
    }

    /**
     * Runs after every test so that the UTC default set below doesn't carry over into later tests
     * in the same JVM.
     */
    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void theServerTimeIsSynced() throws Exception {
        // The device reads the server's wall clock (Asia/Shanghai) in its own zone, UTC here.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        TimeCenter.syncServerTime();
        // With UTC as the default, the synced time should lead the device clock by 8 × 3,600,000 =
        // 28,800,000 ms. The check allows ±60,000 ms around that.
        long eightHours = 8 * 3600_000L;

        waitUntil(() -> Math.abs(TimeCenter.getServerTime() - System.currentTimeMillis() - eightHours) < 60_000);
    }

    @Test
    public void aBusinessErrorReachesTheObserverWithItsCode() {
        Failure<VersionBean> observer = new Failure<>();
        // The back end answers this version and platform with business code 100404. That code must
        // reach onFailure instead of a parsed VersionBean.
        ApiServices.versionApi.getVersion("1.2.0", "harmony").subscribe(observer);

        waitUntil(() -> observer.code != null);
        assertEquals("100404", observer.code);
        assertEquals("不支持的客户端", observer.msg);
    }

    @Test
    public void anHttpErrorReachesTheObserverWithItsStatus() {
        Failure<Object> observer = new Failure<>();
        // A path the back end has no route for, so it answers HTTP 404. The code handed to
        // onFailure is that status as text, and the message contains it too.
        ApiServices.apiServiceAlt.postDynamicAliPay(TestBackend.url("pay/no-such-channel"), new HashMap<>()).subscribe(observer);

        waitUntil(() -> observer.code != null);
        assertEquals("404", observer.code);
        assertTrue(observer.msg, observer.msg.contains("404"));
    }
}
