package app.zalletix.zpage.giftscard;

import static app.zalletix.testing.MarketingSession.find;
import static app.zalletix.testing.MarketingSession.waitUntilDrawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.giftscard.activity.GiftsCardDetailActivity;
import app.zalletix.zpage.giftscard.activity.GiftsCardMallActivity;
import app.zalletix.zpage.giftscard.activity.MyGiftCardListActivity;
import app.zalletix.zpage.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 5, gift cards: the mall, a card's detail, buying it through the pay page, the customer's cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GiftCardJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
        // as the login screen keeps the customer
        LoginManager.getInstance().loginIn(AccountSession.signIn("13800138000", "e10adc3949ba59abbe56e057f20f883e"));
    }

    /** Leaves no login behind for the tests that follow in this JVM (the app keeps its token in a store they share). */
    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
    }

    /** The activity the given one started, built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View clickableRowOf(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    @Test
    public void aCardChosenInTheMallIsOrderedAndGoesToThePayStandInsUnpaid() {
        Activity caller = MarketingSession.caller();
        Navigator.startGiftsCardMall(caller);
        GiftsCardMallActivity mall = Robolectric.buildActivity(GiftsCardMallActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View root = mall.getWindow().getDecorView();
        waitUntilDrawn("the mall's cards", () -> find(root, "生日礼品卡") != null);
        clickableRowOf(find(root, "生日礼品卡")).performClick();

        GiftsCardDetailActivity detail = next(mall, GiftsCardDetailActivity.class);
        waitUntilDrawn("the card's detail", () -> "生日礼品卡".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        detail.findViewById(R.id.btn_buy).performClick();
        waitUntilDrawn("the pay page", () -> shadowOf(detail).peekNextStartedActivity() != null);

        PayActivity pay = next(detail, PayActivity.class);
        CartValidationResult order = (CartValidationResult) pay.getIntent().getSerializableExtra("successBean");
        assertEquals(13, order.getOrderType());
        assertEquals("100.00", order.getAmount());
        assertEquals(View.GONE, pay.findViewById(R.id.balanceLayout).getVisibility()); // no balance for gift cards
        pay.findViewById(R.id.orderPayConfirm).performClick();
        waitUntilDrawn("the WeChat Pay stand-in's answer", () -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // the order is still payable
        assertEquals("0", MarketingSession.call("POST", "app/api/aliPayOrder?orderNo=" + order.getOrderNo(), "{}").get("code").getAsString());
    }

    @Test
    public void myCardsListsTheUsableOnes() {
        // as the "me" page opens it
        MyGiftCardListActivity cards = Robolectric.buildActivity(MyGiftCardListActivity.class).setup().get();
        View root = cards.getWindow().getDecorView();
        waitUntilDrawn("the usable cards", () -> find(root, "卡号：GC0001") != null);
        assertNotNull(find(root, "可使用(1)"));
        assertNotNull(find(root, "已赠送(1)"));
    }

}
