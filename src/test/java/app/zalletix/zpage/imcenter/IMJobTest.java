/*
 * Delivers a goods message and a coupon message to two private conversations through RongIMClient,
 * then opens IMListActivity from the intent a caller started. It checks the list's title and the
 * summary each message type shows in place of its JSON content. setUp opens the click guard and
 * signs in before any message is sent.
 */
package app.zalletix.zpage.imcenter;

import static app.zalletix.testing.AccountSession.shownText;
import static app.zalletix.testing.AccountSession.waitUntilStepping;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.zpage.imcenter.coupon.CouponsMsg;
import app.zalletix.zpage.imcenter.goods.GoodsMsg;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** IM: the conversation list shows a guide's goods and coupon messages by their own summaries. */
@RunWith(RobolectricTestRunner.class)
public class IMJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
    }

    @Test
    public void goodsAndCouponMessagesAreListed() {
        // Each message carries its content as a JSON string; the list must summarise it by message
        // type, not by these fields.
        GoodsMsg goods = new GoodsMsg();
        goods.setGoodsGson("{\"commodityId\":\"501\",\"commodityName\":\"红富士苹果 1kg\",\"finalPrice\":12.8}");
        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, "guide-1", goods);
        CouponsMsg coupon = new CouponsMsg();
        coupon.setCouponsGson("{\"couponName\":\"满99减20\"}");
        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, "guide-2", coupon);

        // opened as the store page's message button opens it
        Activity caller = MarketingSession.caller();
        caller.startActivity(new Intent(caller, IMListActivity.class));
        // The activity is built from the intent the caller actually started.
        IMListActivity activity = Robolectric.buildActivity(IMListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        assertEquals("消息", activity.tv_title.getText().toString());
        // The summaries appear only after the list has loaded its conversations, so each one is
        // polled.
        waitUntilStepping(() -> shownText(activity.getWindow().getDecorView(), "[收到一张导购派券]") != null, 10_000);
        waitUntilStepping(() -> shownText(activity.getWindow().getDecorView(), "[收到一条商品消息]") != null, 10_000);
    }
}
