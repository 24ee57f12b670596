/*
 * Delivers two coupon messages to one conversation, built from the same JSON bytes the SDK
 * decodes, opens that conversation through RongIM, and taps each coupon's use button. The two
 * coupons differ only in commodityScopeType: 0 must lead to the store's category page, and 1 to
 * CouponUseActivity carrying the coupon's number and title. wire builds the message bytes and row
 * finds the list row that holds a tapped view.
 */
package app.zalletix.zpage.imcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.zalletix.common.AppConfig2;
import app.zalletix.im.ConversationActivity;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.zpage.coupon.CouponUseActivity;
import app.zalletix.zpage.imcenter.coupon.CouponsMsg;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;

import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.zalletix.testing.Tap;

/**
 * IM: a guide's coupon messages in their conversation, drawn by the template App registers, and what their
 * 立即使用 opens (a goods message, reached from the Me tab's 消息, is ProfileJobTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class IMMessageProvidersTest {

    @Before
    public void setUp() {
        MarketingSession.signIn();
        AccountSession.openClickGuard();
        AppConfig2.saveStoreId("1001");
    }

    /** A message as the SDK decodes it from the bytes the cloud delivers: {key: json-of-entity}. */
    private static byte[] wire(String key, JsonObject entity) {
        // The entity goes in as a string property, so its JSON is nested as text,
        // {"coupon":"{\"couponId\":\"CP77\",...}"}, and the whole is then encoded as UTF-8.
        JsonObject o = new JsonObject();
        o.addProperty(key, entity.toString());
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * requiredMoneyDesc 满99减 followed by discountMoneyDesc 10 is drawn as 满99减10, the text the
     * test finds and expects as the title.
     */
    private static JsonObject coupon(int scope) {
        JsonObject c = new JsonObject();
        c.addProperty("couponId", "CP77");
        c.addProperty("discountMoneyDesc", "10");
        c.addProperty("requiredMoneyDesc", "满99减");
        c.addProperty("commodityScopeType", scope);
        return c;
    }

    /** The row of the conversation's list that holds a view. */
    private static View row(View inRow) {
        View v = inRow;
        while (!(v.getParent() instanceof android.widget.ListView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void couponMessagesUseTheCouponWhereItApplies() {
        // Both messages come from the same sender, so a single conversation holds them.
        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, "guide-coupons", new CouponsMsg(wire("coupon", coupon(0))));
        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, "guide-coupons", new CouponsMsg(wire("coupon", coupon(1))));
        // their conversation, as its row in the conversation list opens it
        Activity caller = MarketingSession.caller();
        RongIM.getInstance().startConversation(caller, Conversation.ConversationType.PRIVATE, "guide-coupons", "guide-coupons");
        ConversationActivity conversation = AccountSession.openShown(ConversationActivity.class, shadowOf(caller).getNextStartedActivity());
        View window = conversation.getWindow().getDecorView();
        // Lays out the window so the message rows exist before their texts are looked up.
        AccountSession.layOut(window);
        assertNotNull(AccountSession.shownText(window, "满99减10"));

        // a coupon for all goods: the store's categories
        Tap.on(row(AccountSession.shownText(window, "购买全部商品可用")).findViewById(app.zalletix.R.id.tv_usenow));
        assertEquals(StoreClassifyActivity.class.getName(), shadowOf(conversation).getNextStartedActivity().getComponent().getClassName());

        // a coupon for some goods: the coupon's goods page
        Tap.on(row(AccountSession.shownText(window, "购买指定商品可用")).findViewById(app.zalletix.R.id.tv_usenow));
        // The first tap's intent was consumed above, so this one is the second tap's.
        Intent opened = shadowOf(conversation).getNextStartedActivity();
        assertEquals(CouponUseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("CP77", opened.getStringExtra("couponNo"));
        assertEquals("满99减10", opened.getStringExtra("title"));
    }
}
