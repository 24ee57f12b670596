/*
 * Robolectric tests for the customer's profile area: the Me tab's counts and entries, the points
 * page, messages, feedback, nickname, avatar, invitations and the platinum-card upgrade. Each test
 * starts from the signed-in session that setUp opens. It seeds data either through
 * MarketingSession calls made with that session's token or by editing backend parts directly. It
 * then opens a real screen and steps the main looper until the views show the expected text. Most
 * tests then check the customer record through OrdersAccountEndpoints, so both the screen and the
 * stored result must agree. openMeTab, openDeclared and openUpgradeFromMeTab share the navigation
 * steps, and openDeclared consumes the started intent it checks.
 */
package app.zalletix.zpage.me;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.me.activity.AppShareActivity;
import app.zalletix.zpage.me.activity.ActivateCodeActivity;
import app.zalletix.zpage.me.activity.HelpFeedbackActivity;
import app.zalletix.zpage.me.activity.MyFeedBackActivity;
import app.zalletix.zpage.me.activity.NickNameActivity;
import app.zalletix.zpage.me.activity.PlatinumActivity;
import app.zalletix.zpage.me.fragment.MeFragment;
import backend.OrdersAccountEndpoints;
import app.zalletix.testing.Tap;

/** The customer's data and counts on the me tab, changing the nickname (refused when empty), feedback. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * Phone of the signed-in customer; tests use it to read her stored record with customerByPhone
     * and check what a screen changed.
     */
    private static final String PHONE = "13800138000";

    /**
     * Runs before every test, so each one begins with a fresh signed-in session whose token the
     * MarketingSession calls reuse.
     */
    @Before
    public void setUp() {
        AccountSession.startSignedIn();
    }

    @Test
    public void meTabShowsTheCustomersCounts() {
        // a coupon received beside her two expired ones; the shop's channel closes its points mall
        MarketingSession.call("POST", "api/coupons/app/receive/coupon", "{\"couponNo\":\"CP100\"}",
                app.zalletix.common.UserSessionManager.getInstance().getToken());
        // Sets the flag on the shop's channel config before the tab loads; the tab reads it into
        // UserPrefs, which the getIntegral check below relies on.
        backend.BackendServer.get().part(backend.StartEndpoints.class).channelConfig().addProperty("isOpenIntegralMall", false);
        // The tab starts loading as soon as it is added, so the seeded coupon and channel flag
        // must already be in place.
        MeFragment me = openMeTab();
        // The collected count is the value waited on; once it reads 2, the other head counts have
        // arrived as well.
        TextView collected = me.getView().findViewById(R.id.tv_fragment_mine_head_collect);
        // the tab's views post work on every frame: the looper runs a bounded number of tasks
        AccountSession.waitUntilStepping(() -> "2".contentEquals(collected.getText()), 10_000);
        // the coupon she can use, her usable gift card (GC0001; GC0002 was sent), the commission she can withdraw
        assertEquals("1", ((TextView) me.getView().findViewById(R.id.tv_fragment_mine_head_my_coupon_red)).getText().toString());
        // The gift-card badge counts only the usable card: one of her two cards was sent to
        // someone, so the badge reads 1, not 2.
        assertEquals("1", ((TextView) me.getView().findViewById(R.id.tv_fragment_mine_head_my_gift_card_red)).getText().toString());
        // Commission is shown with two decimals, so the value is compared as the string 16.50.
        assertEquals("16.50", ((TextView) me.getView().findViewById(R.id.tv_fragment_mine_head_commission)).getText().toString());
        // false here shows the channel's closed points mall reached the app's preferences through
        // the tab's load.
        assertFalse(app.zalletix.common.UserPrefs.getInstance().getIntegral());
        // The pending-payment entry is a reused layout, so its count view is looked up inside that
        // entry and not on the tab.
        TextView unpaid = me.getView().findViewById(R.id.rl_fragment_assessment_pending_payment).findViewById(R.id.tv_payment_num);
        // One order is awaiting payment, so the badge reads 1.
        assertEquals("1", unpaid.getText().toString());
    }

    @Test
    public void eachCustomerHasHerOwnPointsCardsAndBalance() {
        // 13800138000 signs in on the points page, binds PC10001 and exchanges the flask (as their screens send them)
        String token = app.zalletix.common.UserSessionManager.getInstance().getToken();
        // The first customer's session token is used, so this check-in counts only for her.
        MarketingSession.call("POST", "api/balances/app/check-in/integral/1", "{}", token);
        // Binds a pet card to the first customer; the second customer's bindList must stay empty.
        MarketingSession.call("POST", "api/balances/app/petCard/bind", "{\"strCardNo\":\"PC10001\",\"strBindPassword\":\"111111\"}", token);
        // checkOrder returns the new order's number under data.orderNo, and the pay call then
        // settles that exchange.
        String flask = MarketingSession.call("POST", "app/api/checkOrder", "[{\"orderItems\":[{\"commodityId\":\"501\",\"quantity\":1}]}]", token)
                .getAsJsonObject("data").get("orderNo").getAsString();
        // Paying the exchange order completes the first customer's flask exchange; the second
        // customer's exchange count must not change.
        MarketingSession.call("POST", "app/api/pay", "{\"id\":\"" + flask + "\"}", token);

        // 13900139000's points page: her points (none) and her own sign-in
        String hers = AccountSession.signIn("13900139000", "fce1e4229fc8b9e55d2ce54ffbd2b2df").getToken();
        // The points page needs a store and a channel saved before it opens.
        AppConfig2.saveStoreId("1001");
        AppConfig2.saveChannelId("1"); // the shop's channel, which the points page asks for
        // setup() runs the activity up to resumed, which starts the page's loads for the now
        // signed-in second customer.
        app.zalletix.zpage.integral.IntegralActivity page = Robolectric.buildActivity(app.zalletix.zpage.integral.IntegralActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // Waits for the sign-in button to show its not-yet-signed label and for the points to read
        // 0. This proves the first customer's check-in did not leak into this account.
        AccountSession.waitUntilStepping(() -> root.findViewById(R.id.sign) != null && "签到".contentEquals(((TextView) root.findViewById(R.id.sign)).getText())
                && "0".contentEquals(((TextView) root.findViewById(R.id.integralValue)).getText()), 10_000);
        // Her own sign-in adds 5 points, the same amount the other tests' check-in gives.
        Tap.on(root.findViewById(R.id.sign));
        // Points go from 0 to 5 for her alone.
        AccountSession.waitUntilStepping(() -> "5".contentEquals(((TextView) root.findViewById(R.id.integralValue)).getText()), 10_000);

        // her Me tab: those points, her balance, no commission, no gift card, no pet card bound
        app.zalletix.common.UserPrefs.getInstance().setPetCard(true);
        // Picasso needs its content provider set up to get a context before the tab loads the
        // order picture.
        Robolectric.setupContentProvider(PicassoProvider.class); // her Me tab shows her group-buy order's picture
        // signIn replaced the session, so this tab loads the second customer's data.
        MeFragment me = openMeTab();
        TextView balance = me.getView().findViewById(R.id.tv_fragment_mine_head_balance);
        // The balance is the last value waited for; the checks below assume the rest of the head
        // has loaded by then.
        AccountSession.waitUntilStepping(() -> "50.00".contentEquals(balance.getText()), 10_000);
        assertEquals("5", ((TextView) me.getView().findViewById(R.id.tv_fragment_mine_head_integral_goods)).getText().toString());
        assertEquals("0.00", ((TextView) me.getView().findViewById(R.id.tv_fragment_mine_head_commission)).getText().toString());
        assertEquals("0", ((TextView) me.getView().findViewById(R.id.tv_fragment_mine_head_my_gift_card_red)).getText().toString());
        // tv_hint is shown only while no pet card is bound. setPetCard(true) above turns the entry
        // on, so the hint reflects her unbound state.
        assertTrue(me.getView().findViewById(R.id.rl_fragment_me_my_value_card).findViewById(R.id.tv_hint).isShown());
        // the flask she never exchanged, and her cards: none bound
        assertEquals(0, MarketingSession.call("GET", "app/api/getExchangeDetail?channelId2=501", null, hers)
                .getAsJsonObject("data").get("customerConvertNum").getAsInt());
        // Uses her token, so this list holds only her bindings; the first customer's PC10001 must
        // not appear.
        assertEquals(0, MarketingSession.call("GET", "api/balances/app/petCard/bindList", null, hers).getAsJsonArray("data").size());
    }

    @Test
    public void meTabFollowsThePointsCardsAndLeaderApplication() {
        // a sign-in on the points page, two pet cards bound, an application as a leader (as their screens send them)
        String token = app.zalletix.common.UserSessionManager.getInstance().getToken();
        app.zalletix.common.UserPrefs.getInstance().setPetCard(true); // the shop's pet-card switch, which the app loads at start
        MarketingSession.call("POST", "api/balances/app/check-in/integral/1", "{}", token);
        MarketingSession.call("POST", "api/balances/app/petCard/bind", "{\"strCardNo\":\"PC10001\",\"strBindPassword\":\"111111\"}", token);
        MarketingSession.call("POST", "api/balances/app/petCard/bind", "{\"strCardNo\":\"PC10002\",\"strBindPassword\":\"222222\"}", token);
        // A leader application for store 1002 with roleId 2. Until it is reviewed, the tab's
        // status reads 审核中.
        MarketingSession.call("POST", "api/users/app/customers/role/apply", "{\"storeId\":\"1002\",\"idCardNo\":\"110101199003071234\","
                + "\"customerName\":\"张三\",\"customerId\":1001,\"roleId\":2}", token);
        MeFragment me = openMeTab();
        // Started activities are recorded on the host activity's shadow, so the host is kept for
        // the checks after each tap.
        Activity host = me.getActivity();
        // the points page's balance, 120 and the sign-in's 5
        TextView points = me.getView().findViewById(R.id.tv_fragment_mine_head_integral_goods);
        // 125 is the existing 120 points plus the 5 from the check-in above.
        AccountSession.waitUntilStepping(() -> "125".contentEquals(points.getText()), 10_000);
        assertEquals("审核中", ((TextView) me.getView().findViewById(R.id.tv_status)).getText().toString());
        Tap.on(me.getView().findViewById(R.id.rl_apply_leader));
        // getNextStartedActivity removes the intent it returns, so each later check reads only the
        // intent its own tap started. The leader entry passes its review status along as the
        // status extra.
        assertEquals("审核中", shadowOf(host).getNextStartedActivity().getStringExtra("status"));
        Tap.on(me.getView().findViewById(R.id.ll_integral_goods));
        // Tapping the points entry opens the points page by explicit component.
        assertEquals(app.zalletix.zpage.integral.IntegralActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Tap.on(me.getView().findViewById(R.id.rl_fragment_me_my_value_card));
        // With the pet-card switch on, the value-card entry opens the pet card center, not any
        // other card screen.
        assertEquals(app.zalletix.zpage.petcard.PetCardCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test(timeout = 60_000)
    public void messagesOnTheMeTabLeadToAGuidesGoodsMessageAndItsGoods() throws Exception {
        // A store must be saved before the goods message's link can open the goods page.
        AppConfig2.saveStoreId("1001"); // the store chosen at start
        // The goods message carries its goods as a JSON string; commodityId 501 is what the later
        // tap must lead to.
        app.zalletix.zpage.imcenter.goods.GoodsMsg goods = new app.zalletix.zpage.imcenter.goods.GoodsMsg();
        goods.setGoodsGson("{\"commodityId\":\"501\",\"commodityName\":\"红富士苹果 1kg\",\"finalPrice\":12.8}");
        // from the guide 惠惠 (customer 1002), whose avatar is a picture she uploaded
        backend.BackendServer.get().part(backend.BaseEndpoints.class).files.put("guide.png", getClass().getResourceAsStream("/idcard-back.png").readAllBytes());
        // The avatar is set under a session opened for customer 1002, so it becomes the sender's
        // avatar, not the signed-in customer's.
        MarketingSession.call("POST", "api/users/app/logo", "{\"avatarUrl\":\"" + app.zalletix.testing.TestBackend.url("stand-in/files/guide.png") + "\"}",
                backend.BackendServer.get().newSession("1002"));
        // Injects a private message from 1002 into the IM client, as if it had just arrived.
        io.rong.imlib.RongIMClient.deliver(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, "1002", goods);
        // The tab is opened after delivery, so its message entry sees the waiting conversation.
        MeFragment me = openMeTab();
        AccountSession.openClickGuard();
        // The message icon starts the IM SDK's conversation-list intent, which openDeclared then
        // resolves.
        Tap.on(me.getView().findViewById(R.id.iv_main_fragment_me_message));
        // the app's screen declared for the conversation list answers the SDK's intent
        Activity list = openDeclared(me.getActivity(), app.zalletix.zpage.imcenter.IMListActivity.class);
        // The list's rows only bind after a layout pass, so each polling step lays out the window
        // before it looks for the preview text.
        View window = list.getWindow().getDecorView();
        // The preview text is the list's summary for a goods message; finding it means the
        // conversation row exists.
        AccountSession.waitUntilStepping(() -> {
            AccountSession.layOut(window);
            return AccountSession.shownText(window, "[收到一条商品消息]") != null;
        }, 10_000);
        // the row shows whom it is with: the name and avatar the app's user-info provider puts in the cache
        View[] row = new View[1];
        // The lambda can only capture effectively final locals, so the found row is passed out
        // through a one-element array. The loop climbs from the name's text view to the ListView's
        // direct child, which is the row. Its first child must hold a loaded BitmapDrawable before
        // the avatar counts as shown.
        AccountSession.waitUntilStepping(() -> {
            AccountSession.layOut(window);
            row[0] = AccountSession.shownText(window, "导购");
            while (row[0] != null && !(row[0].getParent() instanceof android.widget.ListView)) row[0] = (View) row[0].getParent();
            return row[0] != null && ((android.widget.ImageView) ((android.view.ViewGroup) row[0]).getChildAt(0)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
        }, 10_000);

        // the row opens its conversation in the screen the app declares for it, titled with the guide
        Tap.on(row[0]);
        // The row's tap starts an intent; openDeclared checks that the manifest resolves it to the
        // app's conversation screen before opening it.
        Activity conversation = openDeclared(list, app.zalletix.im.ConversationActivity.class);
        // The title is the sender's display name, which the user-info provider supplies.
        assertEquals("导购", ((TextView) conversation.findViewById(R.id.tv_title)).getText().toString());
        // its goods message, drawn by the app's goods template, opens the goods in the store
        View messages = conversation.getWindow().getDecorView();
        // The message views must be laid out before shownText can find the goods name in them.
        AccountSession.layOut(messages);
        // The tap goes to the goods name's parent view, the template item that handles the click.
        Tap.on((View) AccountSession.shownText(messages, "红富士苹果 1kg").getParent());
        // peekNextStartedActivity does not consume the intent, so the loop can keep polling until
        // the click's start arrives; the next line then takes it.
        AccountSession.waitUntilStepping(() -> shadowOf(conversation).peekNextStartedActivity() != null, 10_000);
        Intent goodsPage = shadowOf(conversation).getNextStartedActivity();
        assertEquals(app.zalletix.zpage.prodetails.ProDetailsActivity.class.getName(), goodsPage.getComponent().getClassName());
        // The page receives storeCommodityId 9501, not the commodityId 501 the message carried.
        assertEquals("9501", goodsPage.getStringExtra("storeCommodityId"));
    }

    /** The app's screen that answers the intent the SDK started last from a screen, shown as a person sees it. */
    private static <T extends Activity> T openDeclared(Activity from, Class<T> screen) {
        // Takes the next intent started from the given screen and removes it from the shadow's
        // queue. If nothing was started, the assertNotNull below fails.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        // The intent may be implicit, as the SDK's are. Resolving it through the package manager
        // checks that the manifest routes it to the expected screen, not just that some activity
        // was started.
        assertEquals(screen.getName(), from.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        // openShown opens the screen with the same intent, so the extras the caller put in reach
        // it.
        return AccountSession.openShown(screen, started);
    }

    /** The Me tab: the main screen's tab holds it; here a plain activity with the app's theme does. */
    private static MeFragment openMeTab() {
        // A plain AppCompatActivity hosts the fragment, so the test avoids MainActivity's own
        // start-up work.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() because the tab's layouts need the app's theme
        // attributes when they inflate.
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        MeFragment me = new MeFragment();
        // commitNow runs the transaction at once, so getView() is non-null when the caller reads
        // it.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        return me;
    }

    @Test
    public void meTabShowsTheFinalPaymentsDue() {
        // 惠惠 paid the deposit of a pre-sale order whose final payment is now due
        AccountSession.signIn("13900139000", "fce1e4229fc8b9e55d2ce54ffbd2b2df");
        // The same host as openMeTab, built inline after signing in as the second customer so the
        // tab loads her orders.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        MeFragment me = new MeFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        // groupbuyme_layout holds the due final payments. It is hidden until the tab's load fills
        // it.
        View due = me.getView().findViewById(R.id.groupbuyme_layout);
        // Lays out on every step so the filled rows exist, then waits for the section to become
        // visible and list the pre-sale product.
        AccountSession.waitUntilStepping(() -> {
            AccountSession.layOut(due);
            return due.getVisibility() == View.VISIBLE && AccountSession.textOf(due).contains("纯牛奶 250ml*12");
        }, 10_000);
    }

    @Test
    public void onlineServiceOnTheMeTabOpensTheChat() {
        // the customer lets the app use the storage and knows where the phone is
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Gives the device a location, which the home page uses when it picks its store.
        AccountSession.locatedAt(37.8, 112.57);
        // The full MainActivity is needed here because the chat entry reads the template the home
        // page saves.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home page keeps the chat template of its store
        AccountSession.waitUntilStepping(() -> "tpl_1".equals(AppConfig2.getPlatformTemplateId()), 10_000);
        // Switches to the Me tab, whose fragment is added under the tag 3.
        Tap.on(main.findViewById(R.id.tab_me));
        Fragment[] me = new Fragment[1];
        // Assigns inside the condition so the fragment found is kept once both it and its view
        // exist.
        AccountSession.waitUntilStepping(() -> (me[0] = main.getSupportFragmentManager().findFragmentByTag("3")) != null
                && me[0].getView() != null, 10_000);
        AccountSession.openClickGuard();
        Tap.on(me[0].getView().findViewById(R.id.layout_help1));
        // The chat is started on the application, not on the activity. Other starts may be queued
        // before it, so the loop below drains them until it meets the chat window's action.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chat window's action is the package name plus .chatwindow. If the queue runs out,
        // chat becomes null and the assertion fails.
        while (chat != null && !(main.getPackageName() + ".chatwindow").equals(chat.getAction())) {
            chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the chat window was started", chat);
        // lastTabCurrent is static, so the selected tab would outlive this activity; it is reset
        // to 0 for the tests that build MainActivity after this one.
        MainActivity.lastTabCurrent = 0;
    }

    @Test
    public void feedbackIsSentAndListedAndAnEmptyOneCannotBe() {
        // The help screen opens with no feedback sent yet by this customer.
        HelpFeedbackActivity help = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        // Runs the main looper's pending tasks so the screen's initial load finishes before its
        // state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // none sent yet: no entry to the list, and nothing to send while the field is empty
        assertFalse(help.findViewById(R.id.tv_my_feedback).isShown());
        // Send stays disabled while the text field is empty, so an empty feedback cannot be sent.
        assertFalse(help.findViewById(R.id.btn_confirm).isEnabled());

        EditText text = help.findViewById(R.id.et_help);
        text.setText("配送员很准时，希望多一些水果");
        // Typing enables send at once, with no looper step needed.
        assertTrue(help.findViewById(R.id.btn_confirm).isEnabled());
        Tap.on(help.findViewById(R.id.btn_confirm));
        // once sent, the app opens the customer's feedback list
        waitUntil(() -> shadowOf(help).peekNextStartedActivity() != null);
        // After a successful send, the field is cleared and send is disabled again.
        assertEquals("", text.getText().toString());
        assertFalse(help.findViewById(R.id.btn_confirm).isEnabled());
        // The feedback list is built from the intent the help screen started, so it gets whatever
        // extras that screen passed.
        MyFeedBackActivity mine = Robolectric.buildActivity(MyFeedBackActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // The list's adapter is set once its load returns; exactly one entry means only the
        // feedback just sent is listed.
        AccountSession.waitUntilStepping(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1, 10_000);
        // Lays out the list so that child 0, the first row, exists.
        AccountSession.layOut(list);
        assertEquals("配送员很准时，希望多一些水果", ((TextView) list.getChildAt(0).findViewById(R.id.tv_my_feedback)).getText().toString());
    }

    @Test
    public void nicknameIsChangedAndAnEmptyOneRefused() {
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        EditText name = nick.findViewById(R.id.ed_nick_name);
        // Whitespace-only input counts as empty and is refused like a blank field.
        name.setText("  ");
        Tap.on(nick.findViewById(R.id.tvSave));
        waitUntil(() -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal never reaches the backend: the stored nickname keeps its original value.
        assertEquals("小万", OrdersAccountEndpoints.current().customerByPhone(PHONE).get("nickName").getAsString());

        name.setText("万家小惠");
        // Runs pending main-looper tasks before the second save.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(nick.findViewById(R.id.tvSave));
        // A successful save finishes the screen.
        waitUntil(nick::isFinishing);
        assertEquals("万家小惠", OrdersAccountEndpoints.current().customerByPhone(PHONE).get("nickName").getAsString());
        // The new name is returned to the caller in the result intent's nick_name extra.
        assertEquals("万家小惠", shadowOf(nick).getResultIntent().getStringExtra("nick_name"));
    }

    @Test
    public void aPlatinumCardIsActivatedWithItsAccountAndCode() {
        // The platinum screen opened at the end loads pictures through Picasso, which needs its
        // provider set up first.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // the upgrade card screen's "activate by code" entry opens it with a plain intent
        ActivateCodeActivity activate = Robolectric.buildActivity(ActivateCodeActivity.class).setup().get();
        EditText account = activate.findViewById(R.id.et_account);
        EditText code = activate.findViewById(R.id.et_activecode);
        // Empty account: the first check refuses before the code is looked at.
        Tap.on(activate.findViewById(R.id.btn_ok));
        waitUntil(() -> "请输入账号".equals(ShadowToast.getTextOfLatestToast()));
        account.setText("8800012345");
        // With an account but no code, the code check refuses next.
        Tap.on(activate.findViewById(R.id.btn_ok));
        waitUntil(() -> "请输入激活码".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("000000");
        Tap.on(activate.findViewById(R.id.btn_ok));
        // A wrong code is rejected by the backend, and no screen is started.
        waitUntil(() -> "账号或激活码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activate).getNextStartedActivity());

        // The correct code for this account activates the card.
        code.setText("562314");
        Tap.on(activate.findViewById(R.id.btn_ok));
        // Polls without consuming, so the next line can take the intent the success started.
        waitUntil(() -> shadowOf(activate).peekNextStartedActivity() != null);
        Intent open = shadowOf(activate).getNextStartedActivity();
        assertEquals(PlatinumActivity.class.getName(), open.getComponent().getClassName());
        // The customer's vipType becomes 2, the same value the card bought with points gives.
        assertEquals(2, OrdersAccountEndpoints.current().customerByPhone(PHONE).get("vipType").getAsInt());
        PlatinumActivity platinum = Robolectric.buildActivity(PlatinumActivity.class, open).setup().get();
        // The platinum screen greets the customer by her stored nickname.
        assertEquals("小万", ((TextView) platinum.findViewById(R.id.tv_activity_platinum_name)).getText().toString());
    }

    @Test(timeout = 60_000)
    public void aPlatinumCardBoughtInPointsOnTheUpgradePageMakesAMemberForItsDays() {
        // Reaches the upgrade page through the Me tab's open-membership entry, as a non-member
        // would.
        app.zalletix.zpage.me.activity.RiseCardActivity rise = openUpgradeFromMeTab();
        // the card types are listed (on the page's pager), the first (周卡) chosen
        AccountSession.waitUntilStepping(() -> rise.findViewById(R.id.cardTypeRecyclerView) != null
                && ((RecyclerView) rise.findViewById(R.id.cardTypeRecyclerView)).getAdapter().getItemCount() == 4, 10_000);
        // Lays out the card list so shownText can find the card names in its rows.
        AccountSession.layOut(rise.findViewById(R.id.cardTypeRecyclerView));
        assertNotNull(AccountSession.shownText(rise.findViewById(R.id.cardTypeRecyclerView), "季卡"));
        // With four card types listed, the first, 周卡, is chosen by default.
        assertEquals("周卡", ((TextView) rise.findViewById(R.id.tvMemberType)).getText().toString());
        // Switches the payment to points, which changes the pay button's text.
        Tap.on(rise.findViewById(R.id.cb_integral));
        android.widget.Button pay = rise.findViewById(R.id.btn_integralPay);
        // While the first card is chosen, the points button reads as not enough points.
        assertEquals("积分不足", pay.getText().toString());
        // 月卡 takes 100 of the 120 points
        Tap.on((View) AccountSession.shownText(rise.findViewById(R.id.cardTypeRecyclerView), "月卡").getParent());
        assertEquals("月卡", ((TextView) rise.findViewById(R.id.tvMemberType)).getText().toString());
        // The button shows the chosen card's price in points: 100 for 月卡.
        assertEquals("积分支付100积分", pay.getText().toString());
        Tap.on(pay);
        // vipExpireTime appears on the record only once the points payment succeeds, so the test
        // waits for it.
        AccountSession.waitUntilStepping(() -> OrdersAccountEndpoints.current().customerByPhone(PHONE).has("vipExpireTime"), 10_000);
        assertEquals(2, OrdersAccountEndpoints.current().customerByPhone(PHONE).get("vipType").getAsInt());
        // 月卡 lasts 30 days and ends at the end of its last day. A purchase on day D expires at
        // D+30 23:59:59.
        assertEquals(backend.BackendServer.now().toLocalDate().plusDays(30) + " 23:59:59",
                OrdersAccountEndpoints.current().customerByPhone(PHONE).get("vipExpireTime").getAsString());
        String token = app.zalletix.common.UserSessionManager.getInstance().getToken();
        // 120 − 100 = 20 points left after the card.
        assertEquals(20, MarketingSession.call("GET", "api/users/app/customers/my-page", null, token)
                .getAsJsonObject("data").getAsJsonObject("customerAccountVo").get("bonusPoints").getAsInt());
        // the page reloads the customer, now a member, and says so
        AccountSession.waitUntilStepping(() -> AppConfig2.getCustomerInfo().contains("白金会员"), 10_000);
        // The success toast comes before the page reloads the customer.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /** The upgrade page as a signed-in customer who is no member reaches it: the Me tab's 立即开通. */
    private static app.zalletix.zpage.me.activity.RiseCardActivity openUpgradeFromMeTab() {
        // The Me tab must show the non-member pitch before its open button leads anywhere.
        MeFragment me = openMeTab();
        TextView open = me.getView().findViewById(R.id.tv_open_vip);
        TextView pitch = me.getView().findViewById(R.id.tv_member_amount);
        // This pitch text appears only for a signed-in customer who is not yet a member, so it is
        // the signal the tab has loaded that state.
        AccountSession.waitUntilStepping(() -> "| 开通白金会员，立享".contentEquals(pitch.getText()), 10_000);
        assertEquals("立即开通", open.getText().toString());
        Tap.on(open);
        // The open button starts the upgrade page; openDeclared checks that the manifest routes
        // the intent there.
        return openDeclared(me.getActivity(), app.zalletix.zpage.me.activity.RiseCardActivity.class);
    }

    @Test(timeout = 60_000)
    public void aPlatinumCardIsPaidFromABoundPetCard() {
        // The card is bound before the page opens, so the page shows its pet-card payment option.
        MarketingSession.call("POST", "api/balances/app/petCard/bind", "{\"strCardNo\":\"PC10001\",\"strBindPassword\":\"111111\"}",
                app.zalletix.common.UserSessionManager.getInstance().getToken());
        app.zalletix.zpage.me.activity.RiseCardActivity rise = openUpgradeFromMeTab();
        // Waits for the pet-card payment view to be shown and for all four card types to load, so
        // the first card's price is known.
        AccountSession.waitUntilStepping(() -> rise.findViewById(R.id.petCardPay) != null && rise.findViewById(R.id.petCardPay).isShown()
                && ((RecyclerView) rise.findViewById(R.id.cardTypeRecyclerView)).getAdapter().getItemCount() == 4, 10_000);
        // the pet card chosen for the first card (周卡, 9.90)
        app.zalletix.view.customeview.StoredValueView cards = rise.findViewById(R.id.petCardPay);
        // The change view opens a dialog listing the bound cards.
        Tap.on(cards.getChangeView());
        // The dialog is the latest one shown, and its list holds the bound cards.
        RecyclerView list = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Only PC10001 is bound, so the list holds one row.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        AccountSession.layOut(list);
        // Ticking the row selects that card, which the payment view's own checkbox reflects.
        Tap.on(list.getChildAt(0).findViewById(R.id.checkCard));
        assertTrue(cards.getCheckCard().isChecked());
        // Pays for the default first card, 周卡, from the selected pet card.
        Tap.on(rise.findViewById(R.id.ll_fragment_rise_card_pay));
        AccountSession.waitUntilStepping(() -> AppConfig2.getCustomerInfo().contains("白金会员"), 10_000);
        // 周卡 lasts 7 days, so a purchase on day D expires at D+7 23:59:59.
        assertEquals(backend.BackendServer.now().toLocalDate().plusDays(7) + " 23:59:59",
                OrdersAccountEndpoints.current().customerByPhone(PHONE).get("vipExpireTime").getAsString());
        // The card's deposit drops by the 9.90 price, so a deposit of 200.00 would end at 190.10.
        assertEquals("190.10", MarketingSession.call("GET", "api/balances/app/petCard/bindList?phone=" + PHONE, null,
                app.zalletix.common.UserSessionManager.getInstance().getToken())
                .getAsJsonArray("data").get(0).getAsJsonObject().get("decDeposit").getAsString());
    }

    @Test(timeout = 60_000)
    public void aPlatinumCardPaidByWeChatGoesThroughItsStandInAndMakesNoMember() {
        app.zalletix.zpage.me.activity.RiseCardActivity rise = openUpgradeFromMeTab();
        AccountSession.waitUntilStepping(() -> rise.findViewById(R.id.ll_fragment_rise_card_pay) != null
                && rise.findViewById(R.id.ll_fragment_rise_card_pay).isShown(), 10_000);
        // Selects WeChat Pay before paying.
        Tap.on(rise.findViewById(R.id.ll_wxPay));
        // The order is created with WeChat Pay's parameters, but the app cannot hand them to
        // WeChat, so it shows an install prompt.
        Tap.on(rise.findViewById(R.id.ll_fragment_rise_card_pay));
        // the card's order gets WeChat Pay's parameters, and the phone has no WeChat
        waitUntil(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // No payment completed, so the customer gets no membership and no expiry.
        assertFalse(OrdersAccountEndpoints.current().customerByPhone(PHONE).has("vipExpireTime"));
    }

    @Test
    public void anAvatarFromTheAlbumIsUploadedAndBecomesTheCustomers() throws Exception {
        // Picasso needs its provider set up before the screen loads the avatar.
        Robolectric.setupContentProvider(PicassoProvider.class);
        app.zalletix.zpage.me.activity.PersonInfoActivity info = Robolectric.buildActivity(app.zalletix.zpage.me.activity.PersonInfoActivity.class).setup().get();
        // Tapping the photo opens a dialog with camera, cancel and album rows.
        Tap.on(info.findViewById(R.id.iv_personal_details_activity_photo));
        android.app.Dialog rows = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Joins the three rows' labels in the order camera, cancel, album, and compares them as
        // one string.
        assertEquals("拍照 取消 从相册选择", String.join(" ", ((TextView) rows.findViewById(R.id.tv_photo_dialog_camera)).getText(),
                ((TextView) rows.findViewById(R.id.tv_photo_dialog_cancel)).getText(), ((TextView) rows.findViewById(R.id.tv_photo_dialog_pic)).getText()));
        // Answers the album pick with the test resource as the chosen image, which the screen then
        // uploads.
        AccountSession.pickFromAlbum(info, "idcard-back.png");
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // the screen shows it cut to its circle (54 across) once Picasso hands its batch over (200 ms): a load left running
        // into the next test's reset lost its decoded count there, and Picasso's Stats thread divided by it (/ by zero)
        android.widget.ImageView photo = info.findViewById(R.id.iv_personal_details_activity_photo);
        // Each step advances the main looper clock by 100 ms, so Picasso's 200 ms batch is
        // delivered within a few steps. The check waits for a bitmap 54 pixels wide, which is the
        // image cut to its circle.
        AccountSession.waitUntilStepping(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 54;
        }, 10_000);
        // the picture is kept where the customer's avatar now points
        String avatar = OrdersAccountEndpoints.current().customerByPhone(PHONE).get("avatarUrl").getAsString();
        // Fetches the file the avatar URL points at and compares it byte for byte with the
        // resource sent. Both streams are closed by the try block.
        try (java.io.InputStream kept = new java.net.URL(avatar).openStream();
             java.io.InputStream sent = getClass().getResourceAsStream("/idcard-back.png")) {
            org.junit.Assert.assertArrayEquals(sent.readAllBytes(), kept.readAllBytes());
        }
    }

    @Test
    public void inviteFriendsRecordsTheShareAndListsTheCustomersBroughtIn() {
        // 惠惠 first signed in from 小万's shared link: the sign-in screens report it so (ShareUserPresenter)
        MarketingSession.call("POST", "api/users/app/customers/shared", "{\"sharingCustomerId\":\"1001\",\"sharedCustomerId\":\"1002\"}");
        // The same host as openMeTab, built inline so that started intents can be read from the
        // controller's activity.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        MeFragment me = new MeFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        // The invite entry starts the share screen.
        Tap.on(me.getView().findViewById(R.id.rl_fragment_me_address_share1));
        // opened without idling: the tab's views post work on every frame
        AppShareActivity share = AccountSession.openResumed(AppShareActivity.class, shadowOf(controller.get()).getNextStartedActivity());
        // the share is recorded
        AccountSession.waitUntilStepping(() -> OrdersAccountEndpoints.current().customerByPhone(PHONE).has("sharingCount"), 10_000);
        // The total shows how many customers joined through this customer's share: one here.
        TextView total = share.findViewById(R.id.tv_total_invite);
        waitUntil(() -> "邀请用户(1人)".contentEquals(total.getText()));
        View rows = share.findViewById(R.id.ll_container);
        // The joined customer is listed by nickname.
        assertNotNull(AccountSession.shownText(rows, "惠惠"));
        // Her phone is masked, keeping the first three and last four digits of 13900139000.
        assertNotNull(AccountSession.shownText(rows, "139****9000"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the logo is drawn over the code only where bitmaps are really drawn
    public void theInviteQrCodeWithItsLogoReadsAsTheShareLink() throws Exception {
        // MarketingSession.caller gives an activity to start the share screen from directly,
        // without going through the Me tab.
        Activity caller = MarketingSession.caller();
        // The true argument opens the share screen in its QR-code form.
        Navigator.startAppShare(caller, true);
        AppShareActivity share = MarketingSession.next(caller, AppShareActivity.class);
        // The QR code is read back from the bitmap the screen set on its image view.
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) share.findViewById(R.id.img)).getDrawable()).getBitmap();
        // One int per pixel, width times height, in the ARGB form zxing's RGBLuminanceSource
        // takes.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies all rows with a stride equal to the width, so row r starts at index r × width.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns the pixels into black and white before QRCodeReader decodes them.
        // If the logo covers too much of the code, decode throws and the test fails.
        com.google.zxing.Result read = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))));
        // The code must read as the share link: the app's share string, its start tag, and -1001,
        // the id sent earlier as sharingCustomerId.
        assertEquals(share.getString(R.string.SHARE_APP) + share.getString(R.string.startTag) + "-1001", read.getText());
    }
}
