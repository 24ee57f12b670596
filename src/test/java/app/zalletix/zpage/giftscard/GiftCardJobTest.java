package app.zalletix.zpage.giftscard;

import static app.zalletix.testing.MarketingSession.next;
import static app.zalletix.testing.AccountSession.shownText;
import static app.zalletix.testing.AccountSession.waitUntilStepping;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.util.Navigator;
import app.zalletix.view.customeview.PayMethodView;
import app.zalletix.zpage.giftscard.activity.GiftCardRechargePage;
import app.zalletix.zpage.giftscard.activity.GiftCardRuleActivity;
import app.zalletix.zpage.giftscard.activity.GiftPayFailActivity;
import app.zalletix.zpage.giftscard.activity.GiftPaySuccessActivity;
import app.zalletix.zpage.giftscard.activity.GiftsCardDetailActivity;
import app.zalletix.zpage.giftscard.activity.GiftsCardMallActivity;
import app.zalletix.zpage.giftscard.activity.MyGiftCardListActivity;
import app.zalletix.zpage.giftscard.activity.MyGiftCardSendActivity;
import app.zalletix.zpage.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import app.zalletix.testing.Tap;

/** Gift cards: the mall, a card's detail, buying it through the pay page, the customer's cards, sending one. */
@RunWith(RobolectricTestRunner.class)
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
        PayTask.setResultForTest(null);
        LoginManager.getInstance().logout();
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
        waitUntilStepping(() -> shownText(root, "生日礼品卡") != null, 10_000);
        Tap.on(clickableRowOf(shownText(root, "生日礼品卡")));

        GiftsCardDetailActivity detail = next(mall, GiftsCardDetailActivity.class);
        waitUntilStepping(() -> "生日礼品卡".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()), 10_000);
        // its terms open the rule page with the channel's gift-card rule
        Tap.on(detail.findViewById(R.id.tv_agreement));
        WebView rule = next(detail, GiftCardRuleActivity.class).findViewById(R.id.webView);
        waitUntilStepping(() -> shadowOf(rule).getLastLoadDataWithBaseURL() != null, 10_000);
        assertEquals("礼品卡兑换后不可退", shadowOf(rule).getLastLoadDataWithBaseURL().data);
        // two cards of its amount: +, + and − on the chosen amount
        View amount = ((RecyclerView) detail.findViewById(R.id.recyclerview_money)).getChildAt(0);
        Tap.on(amount.findViewById(R.id.iv_item_add));
        Tap.on(amount.findViewById(R.id.iv_item_add));
        Tap.on(amount.findViewById(R.id.iv_item_sub));
        assertEquals("共2件", ((TextView) detail.findViewById(R.id.tv_total_num)).getText().toString());
        Tap.on(detail.findViewById(R.id.btn_buy));
        waitUntilStepping(() -> shadowOf(detail).peekNextStartedActivity() != null, 10_000);

        PayActivity pay = next(detail, PayActivity.class);
        CartValidationResult order = (CartValidationResult) pay.getIntent().getSerializableExtra("successBean");
        assertEquals(13, order.getOrderType());
        assertEquals("200.00", order.getAmount());
        assertEquals(View.GONE, pay.findViewById(R.id.balanceLayout).getVisibility()); // no balance for gift cards
        Tap.on(pay.findViewById(R.id.orderPayConfirm));
        waitUntilStepping(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertFalse(pay.isFinishing());
        // the order is still payable
        assertEquals("0", MarketingSession.call("POST", "app/api/aliPayOrder?orderNo=" + order.getOrderNo(), "{}").get("code").getAsString());
    }

    @Test
    public void myCardsListsTheUsableOnes() {
        // as the "me" page opens it
        MyGiftCardListActivity cards = Robolectric.buildActivity(MyGiftCardListActivity.class).setup().get();
        View root = cards.getWindow().getDecorView();
        waitUntilStepping(() -> shownText(root, "卡号：GC0001") != null, 10_000);
        assertNotNull(shownText(root, "可使用(1)"));
        assertNotNull(shownText(root, "已赠送(1)"));
        assertNotNull(shownText(root, "领取：2026-11-20 10:00:00"));
        assertNotNull(shownText(root, "失效：2029-11-20 10:00:00"));
        assertEquals(null, shownText(root, "领取时间：null")); // who received a card shows only with its details
        // the sent card, on its tab, is not offered to a friend again
        Tap.on(shownText(root, "已赠送(1)"));
        View sent = (View) shownText(root, "卡号：GC0002").getParent();
        assertEquals(null, shownText(sent, "赠送好友"));
        // with words on its status and its wait, not blank lines
        assertNotNull(shownText(sent, "已赠送"));
        assertNotNull(shownText(sent, "等待好友领取"));
    }

    /** Rebuilt by the system (the phone turned), each tab still lists its own cards: the usable one's GC0001. */
    @Test
    public void myCardsTabsKeepTheirListsWhenTheScreenIsRebuilt() {
        org.robolectric.android.controller.ActivityController<MyGiftCardListActivity> screen = Robolectric.buildActivity(MyGiftCardListActivity.class).setup();
        waitUntilStepping(() -> shownText(screen.get().getWindow().getDecorView(), "卡号：GC0001") != null, 10_000);
        screen.recreate();
        View root = screen.get().getWindow().getDecorView();
        waitUntilStepping(() -> {
            AccountSession.layOut(root);
            return shownText(root, "卡号：GC0001") != null;
        }, 10_000);
    }

    /** The cards are their buyer's: 13900139000, who bought none, has none to count, list, recharge or send (13800138000's GC0001). */
    @Test
    public void anotherCustomerHasNoneOfTheCards() {
        LoginManager.getInstance().loginIn(AccountSession.signIn("13900139000", "fcea920f7412b5da7be0cf42b8c93759"));
        View root = Robolectric.buildActivity(MyGiftCardListActivity.class).setup().get().getWindow().getDecorView();
        waitUntilStepping(() -> shownText(root, "可使用(0)") != null && shownText(root, "已赠送(0)") != null
                && AccountSession.shownViews(root, R.id.emptyView) > 0, 10_000);
        assertEquals(null, shownText(root, "卡号：GC0001"));
        assertEquals("500002", MarketingSession.call("POST", "api/balances/app/trade/recharge", "{\"tradeType\":\"GIFT_CARD_RECHARGE\","
                + "\"rechargeCardNo\":\"GC0001\"}", LoginManager.getInstance().getToken()).get("code").getAsString());
        // his card's send page, opened in her session, shows neither its name nor its amount
        Activity caller = MarketingSession.caller();
        MyGiftCardSendActivity.Companion.start(caller, "GC0001");
        MyGiftCardSendActivity send = next(caller, MyGiftCardSendActivity.class);
        AccountSession.waitUntil(() -> "礼品卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) send.findViewById(R.id.tvCardName)).getText().toString());
    }

    /** Buys the festival card (GT2) from its detail page, as a card of the mall opens it: the pay page of its order. */
    private static PayActivity buyFestivalCard() {
        Activity caller = MarketingSession.caller();
        GiftsCardDetailActivity.navigator.start(caller, "GT2"); // as a card of the mall opens it
        GiftsCardDetailActivity detail = next(caller, GiftsCardDetailActivity.class);
        AccountSession.waitUntil(() -> "节日礼品卡".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        Tap.on(detail.findViewById(R.id.btn_buy));
        AccountSession.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return next(detail, PayActivity.class);
    }

    @Test
    public void aCardPaidWithAlipayThatStaysUnpaidEndsOnThePayFailPage() {
        PayActivity pay = buyFestivalCard();
        CartValidationResult order = (CartValidationResult) pay.getIntent().getSerializableExtra("successBean");
        assertEquals("200.00", order.getAmount());
        // the Alipay row is chosen with a tap anywhere on it
        View alipay = AccountSession.shownText(pay.findViewById(R.id.thirdPayMethod), "支付宝支付");
        Tap.on(((View) alipay.getParent()).findViewById(R.id.itemLayout));
        Tap.on(pay.findViewById(R.id.orderPayConfirm));
        // the Alipay stand-in answers unpaid: a gift card's payment ends on its fail page
        AccountSession.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent failed = shadowOf(pay).getNextStartedActivity();
        assertEquals(GiftPayFailActivity.class.getName(), failed.getComponent().getClassName());
        assertTrue(pay.isFinishing());
        GiftPayFailActivity page = Robolectric.buildActivity(GiftPayFailActivity.class, failed).setup().get();
        assertEquals("支付结果", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        Tap.on(page.findViewById(R.id.btn_toDetail));
        assertTrue(page.isFinishing());
    }

    /** The paid order's card, on its pay success page: sent to a friend from there, or recharged to the balance. */
    @Test
    public void aCardPaidWithAlipayEndsOnThePaySuccessPageWithItsCard() {
        PayActivity pay = buyFestivalCard();
        String orderNo = ((CartValidationResult) pay.getIntent().getSerializableExtra("successBean")).getOrderNo();
        ((PayMethodView) pay.findViewById(R.id.thirdPayMethod)).setSelected(1); // Alipay
        HashMap<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        PayTask.setResultForTest(paid);
        Tap.on(pay.findViewById(R.id.orderPayConfirm));

        AccountSession.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // the payment platform tells the back end that the order was paid
        assertEquals("0", MarketingSession.call("POST", "stand-in/gift-order-paid?orderNo=" + orderNo, "{}").get("code").getAsString());
        Intent paidPage = shadowOf(pay).peekNextStartedActivity();
        GiftPaySuccessActivity success = next(pay, GiftPaySuccessActivity.class);
        assertEquals("支付结果", ((TextView) success.findViewById(R.id.tv_title)).getText().toString());
        Tap.on(shownText(success.getWindow().getDecorView(), "查看礼品卡"));
        View cards = next(success, MyGiftCardListActivity.class).getWindow().getDecorView();
        // the card the order made, bought today
        AccountSession.waitUntil(() -> {
            AccountSession.layOut(cards);
            return AccountSession.textOf(cards).contains("领取：" + backend.BackendServer.now().toLocalDate());
        });
        AccountSession.waitUntil(success::hasCard);
        Tap.on(success.findViewById(R.id.btn_give));
        MyGiftCardSendActivity send = next(success, MyGiftCardSendActivity.class);
        AccountSession.waitUntil(() -> "节日礼品卡".equals(((TextView) send.findViewById(R.id.tvCardName)).getText().toString()));

        GiftPaySuccessActivity again = Robolectric.buildActivity(GiftPaySuccessActivity.class, paidPage).setup().get();
        AccountSession.waitUntil(again::hasCard);
        Tap.on(again.findViewById(R.id.tv_charge_balance));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString().contains("确定先将200.00元"));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        AccountSession.waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        View recharged = next(again, GiftCardRechargePage.class).getWindow().getDecorView();
        AccountSession.waitUntil(() -> shownText(recharged, "已到账200.0元") != null);
        // the order's cards, which its success page reads, are not another customer's to see (with their passwords)
        String hers = AccountSession.signIn("13900139000", "fcea920f7412b5da7be0cf42b8c93759").getToken();
        assertEquals(0, MarketingSession.call("GET", "api/balances/app/giftCard/findCardNoListByOrderNo?orderNo=" + orderNo, null, hers)
                .getAsJsonObject("data").getAsJsonArray("cardList").size());
    }

    @Test
    public void aUsableCardIsRechargedToTheBalance() {
        MyGiftCardListActivity cards = Robolectric.buildActivity(MyGiftCardListActivity.class).setup().get();
        View root = cards.getWindow().getDecorView();
        AccountSession.waitUntil(() -> {
            AccountSession.layOut(root);
            return AccountSession.shownText(root, "卡号：GC0001") != null;
        });
        Tap.on(root.findViewById(R.id.tvRecharge));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        AccountSession.waitUntil(() -> shadowOf(cards).peekNextStartedActivity() != null);
        GiftCardRechargePage recharged = next(cards, GiftCardRechargePage.class);
        View page = recharged.getWindow().getDecorView();
        AccountSession.waitUntil(() -> shownText(page, "充值成功!") != null);
        assertNotNull(shownText(page, "已到账100.0元"));
        assertEquals(3, MarketingSession.call("GET", "api/balances/app/giftCard/detail?cardNo=GC0001", null, LoginManager.getInstance().getToken())
                .getAsJsonObject("data").get("cardStatus").getAsInt());
    }

    @Test
    public void aUsableCardIsSentToAFriendAndASentOneCannotBe() {
        MyGiftCardListActivity cards = Robolectric.buildActivity(MyGiftCardListActivity.class).setup().get();
        View root = cards.getWindow().getDecorView();
        AccountSession.waitUntil(() -> {
            AccountSession.layOut(root);
            return AccountSession.shownText(root, "卡号：GC0001") != null;
        });
        Tap.on(root.findViewById(R.id.tvGiveAway));
        MyGiftCardSendActivity send = next(cards, MyGiftCardSendActivity.class);
        AccountSession.waitUntil(() -> "生日礼品卡".equals(((TextView) send.findViewById(R.id.tvCardName)).getText().toString()));
        AccountSession.shownHint(send.getWindow().getDecorView(), "写下想对朋友说的话").setText("生日快乐呀");
        Tap.on(send.findViewById(R.id.btnGiveAway));
        AccountSession.waitUntil(() -> MarketingSession.call("GET", "api/balances/app/giftCard/detail?cardNo=GC0001", null, LoginManager.getInstance().getToken())
                .getAsJsonObject("data").get("cardStatus").getAsInt() == 1);
        assertEquals("生日快乐呀", MarketingSession.call("GET", "api/balances/app/giftCard/detail?cardNo=GC0001", null, LoginManager.getInstance().getToken())
                .getAsJsonObject("data").get("cardMessage").getAsString());

        // a card already sent is not sent again: the screen says why and goes back to the cards
        Activity caller = MarketingSession.caller();
        MyGiftCardSendActivity.Companion.start(caller, "GC0002");
        MyGiftCardSendActivity again = next(caller, MyGiftCardSendActivity.class);
        AccountSession.waitUntil(() -> "该卡片已赠送，无法继续赠送好友".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MyGiftCardListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Pulled down after its one usable card was recharged (on another phone), the usable tab is empty: it shows its empty view and no longer the card. */
    @Test
    public void aPullAfterTheLastUsableCardWasRechargedEmptiesTheUsableTab() {
        MyGiftCardListActivity cards = Robolectric.buildActivity(MyGiftCardListActivity.class).setup().get();
        View root = cards.getWindow().getDecorView();
        AccountSession.waitUntil(() -> {
            AccountSession.layOut(root);
            return shownText(root, "卡号：GC0001") != null;
        });
        assertEquals("0", MarketingSession.call("POST", "api/balances/app/trade/recharge", "{\"tradeType\":\"GIFT_CARD_RECHARGE\","
                + "\"rechargeCardNo\":\"GC0001\"}", LoginManager.getInstance().getToken()).get("code").getAsString());
        androidx.viewpager.widget.ViewPager pages = cards.findViewById(R.id.viewPager);
        View usable = ((androidx.fragment.app.Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) usable.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        AccountSession.waitUntil(() -> {
            AccountSession.layOut(root);
            return usable.findViewById(R.id.emptyView).isShown();
        });
        assertEquals(null, shownText(root, "卡号：GC0001"));
    }
}
