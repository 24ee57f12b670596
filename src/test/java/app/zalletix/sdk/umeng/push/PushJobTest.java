/*
 * Exercises the push wiring the app installs at start: the handlers registered on PushAgent, the
 * notifications the message handler posts, and how PushClickHandler routes a click. The message
 * helper builds a UMessage from raw JSON whose extra carries a url field, itself a JSON string of
 * urlType and urlValue, and marks it go_custom. Whether any screen is open decides the route. With
 * an activity built, a click resolves the link at the back end and starts the screen it names.
 * With App's activity list cleared, it starts MainActivity and keeps the message in
 * App.pushMessage.
 */
package app.zalletix.sdk.umeng.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.draleria.umengcenter.R;
import app.draleria.umengcenter.push.CustomMessageHandler;
import app.zalletix.MainActivity;
import app.zalletix.common.App;
import app.zalletix.testing.AccountSession;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;

/** Push: registering at start, a message's notification, and a click routed to the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    private static UMessage message(int urlType, String urlValue) throws Exception {
        // The id joins prefix, type and value, so message(1, "9501") gets "uu19501" and each
        // message differs from the others.
        JSONObject raw = new JSONObject().put("msg_id", "uu" + urlType + urlValue)
                .put("title", "水果特价").put("text", "红富士苹果 5 折").put("ticker", "水果特价").put("builder_id", 1)
                .put("extra", new JSONObject().put("url", new JSONObject().put("urlType", urlType).put("urlValue", urlValue).toString()));
        UMessage msg = new UMessage(raw);
        // go_custom leaves the click to the app's own handler.
        msg.after_open = "go_custom";
        return msg;
    }

    @Test
    public void registeredHandlersShowTheNotificationAndAClickOpensTheGoods() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushAgent agent = PushAgent.getInstance(app);
        // App.onCreate registered through PushManager2: the click handler and the handler that shows notifications
        assertTrue(agent.getNotificationClickHandler() instanceof PushClickHandler);
        assertTrue(agent.getMessageHandler() instanceof CustomMessageHandler);

        // each message handed to the push stand-in is shown as its own notification
        UMessage msg = message(1, "9501");
        // Types 4 and 1 are handed in that order; each must give its own notification, so two are
        // expected.
        agent.getMessageHandler().handleMessage(app, message(4, ""));
        agent.getMessageHandler().handleMessage(app, msg);
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, posted.size());
        // The notification uses a custom RemoteViews; applying it inflates real views whose texts
        // can be read.
        View shown = posted.get(0).contentView.apply(app, new FrameLayout(app));
        assertEquals("水果特价", ((TextView) shown.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("红富士苹果 5 折", ((TextView) shown.findViewById(R.id.notification_text)).getText().toString());

        // a click while the app is open resolves the link at the back end and opens that goods
        Robolectric.buildActivity(Activity.class).setup();
        agent.getNotificationClickHandler().handleMessage(app, msg);
        Intent opened = waitForStart(app);
        assertEquals(ProDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // urlType 1 with 9501 opens the goods screen with that id; urlType 4 below, with an empty
        // value, opens the coupon screen.
        assertEquals("9501", opened.getStringExtra("storeCommodityId"));

        agent.getNotificationClickHandler().handleMessage(app, message(4, ""));
        assertEquals(CouponActivity.class.getName(), waitForStart(app).getComponent().getClassName());
    }

    @Test
    public void aClickWithTheAppClosedStartsMainAndKeepsTheMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UMessage msg = message(1, "9501");
        App.clearActivities(); // no screen open (the static list outlives earlier tests in this JVM)
        new PushClickHandler(app).handleMessage(app, msg);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The very object is kept, not a copy.
        assertSame(msg, App.pushMessage);
    }

    @Test
    public void aLinkTheBackEndDoesNotKnowShowsItsMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        // urlType 9 is a type the back end does not resolve.
        new PushClickHandler(app).handleMessage(app, message(9, "x"));
        AccountSession.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("链接已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // goods the shop doesn't sell
        ShadowToast.reset();
        new PushClickHandler(app).handleMessage(app, message(1, "SC9999"));
        // Waits for either outcome, so a wrong route fails at the assertions instead of timing
        // out.
        AccountSession.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("链接已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Peeking leaves the start queued; get then takes it off, so the next call sees the next
     * start.
     */
    private static Intent waitForStart(Application app) {
        AccountSession.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
