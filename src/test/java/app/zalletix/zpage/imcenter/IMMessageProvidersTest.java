package app.zalletix.zpage.imcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.common.AppConfig2;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.zpage.coupon.CouponUseActivity;
import app.zalletix.zpage.imcenter.coupon.CouponMsgProvider;
import app.zalletix.zpage.imcenter.coupon.CouponsMsg;
import app.zalletix.zpage.imcenter.goods.GoodsMsg;
import app.zalletix.zpage.imcenter.goods.GoodsMsgProvider;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;

import com.google.gson.JsonObject;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.zalletix.testing.Tap;

/** IM (job 7): a guide's goods and coupon messages as their providers (registered by App) show them, and what a tap opens. */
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
        JsonObject o = new JsonObject();
        o.addProperty(key, entity.toString());
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject coupon(int scope) {
        JsonObject c = new JsonObject();
        c.addProperty("couponId", "CP77");
        c.addProperty("discountMoneyDesc", "10");
        c.addProperty("requiredMoneyDesc", "满99减");
        c.addProperty("commodityScopeType", scope);
        return c;
    }

    @Test
    public void goodsMessageShowsTheGoodAndOpensItInTheStore() {
        IMListActivity host = Robolectric.buildActivity(IMListActivity.class).setup().get(); // shown, as the conversation is
        JsonObject g = new JsonObject();
        g.addProperty("commodityId", "501");
        g.addProperty("commodityName", "红富士苹果 1kg");
        g.addProperty("commodityUrl", "https://img.invalid/501.png");
        g.addProperty("finalPrice", 12.8);
        GoodsMsg msg = new GoodsMsg(wire("goods", g));
        GoodsMsgProvider provider = new GoodsMsgProvider();
        View row = provider.newView(host, new FrameLayout(host));
        UIMessage message = new UIMessage(new Message());
        provider.bindView(row, 0, msg, message);
        assertNotNull(AccountSession.shownText(row, "红富士苹果 1kg"));
        assertNotNull(AccountSession.shownText(row, "12.8"));

        provider.onItemClick(row, 0, msg, message);
        AccountSession.waitUntilStepping(() -> shadowOf(host).peekNextStartedActivity() != null, 10_000);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ProDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9501", opened.getStringExtra("storeCommodityId"));
    }

    @Test
    public void couponMessageUsesTheCouponWhereItApplies() {
        IMListActivity host = Robolectric.buildActivity(IMListActivity.class).setup().get(); // shown, as the conversation is
        CouponMsgProvider provider = new CouponMsgProvider();
        UIMessage message = new UIMessage(new Message());

        // a coupon for all goods: the store's categories
        View all = provider.newView(host, new FrameLayout(host));
        provider.bindView(all, 0, new CouponsMsg(wire("coupon", coupon(0))), message);
        host.addContentView(all, new android.view.ViewGroup.LayoutParams(-1, -2)); // in the conversation, as a person sees it
        assertNotNull(AccountSession.shownText(all, "满99减10"));
        assertNotNull(AccountSession.shownText(all, "购买全部商品可用"));
        Tap.on(all.findViewById(app.zalletix.R.id.tv_usenow));
        assertEquals(StoreClassifyActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // a coupon for some goods: the coupon's goods page
        View some = provider.newView(host, new FrameLayout(host));
        provider.bindView(some, 0, new CouponsMsg(wire("coupon", coupon(1))), message);
        host.addContentView(some, new android.view.ViewGroup.LayoutParams(-1, -2));
        assertNotNull(AccountSession.shownText(some, "购买指定商品可用"));
        Tap.on(some.findViewById(app.zalletix.R.id.tv_usenow));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CouponUseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("CP77", opened.getStringExtra("couponNo"));
        assertEquals("满99减10", opened.getStringExtra("title"));
    }
}
