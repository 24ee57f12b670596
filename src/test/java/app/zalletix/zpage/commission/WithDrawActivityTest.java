/*
 * Exercises the commission and withdrawal screens end to end against the marketing back end,
 * signed in as a customer whose commission the assertions expect. Most tests go through open,
 * which builds WithDrawActivity, waits until the withdrawable amount matches and picks the balance
 * as target. A second open at a test's end reloads the screen to check the amount the back end now
 * reports. Each next screen is built from the intent the previous one recorded, so the test
 * follows the real navigation, and a for-result screen's result is fed back through receiveResult.
 * tearDown logs out so the shared token store is empty for later tests.
 */
package app.zalletix.zpage.commission;

import static app.zalletix.testing.MarketingSession.next;
import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.LoginManager;
import app.zalletix.common.UserPrefs;
import app.zalletix.zpage.me.activity.BindWxActivity;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import app.zalletix.testing.Tap;

/** Commission: the earnings with their orders and sales, a withdrawal to the balance, an amount over what can be withdrawn, the records. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
        // as the login screen keeps the customer, 13800138000, who earned the seed's commission
        LoginManager.getInstance().loginIn(AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5"));
        Robolectric.setupContentProvider(PicassoProvider.class); // the earnings rows show pictures through Picasso
    }

    /** Leaves no login behind for the tests that follow in this JVM. */
    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
    }


    /**
     * Polls until tvCanWithdraw reads exactly the given text, so a later call with a different
     * value also proves the back end changed it; the balance radio button is checked only after
     * the data has loaded.
     */
    private static WithDrawActivity open(String canWithdraw) {
        WithDrawActivity activity = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        waitUntil(() -> canWithdraw.equals(activity.tvCanWithdraw.getText().toString()));
        activity.radio_group.check(R.id.rb_balance);
        return activity;
    }

    @Test
    public void withdrawalToBalanceLowersWhatCanBeWithdrawn() {
        WithDrawActivity activity = open("￥16.50");
        // The amount field is found by its hint text, so the test depends on that hint staying as
        // written.
        AccountSession.shownHint(activity.getWindow().getDecorView(), "请输入提现金额").setText("3.3");
        Tap.on(activity.btn_withdraw);

        // The withdraw screen finishes itself once the request succeeds and starts the result
        // screen, so finishing is the signal that the answer came back.
        waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithDrawResultActivity.class.getName(), result.getComponent().getClassName());
        WithDrawResultActivity shown = Robolectric.buildActivity(WithDrawResultActivity.class, result).setup().get();
        // startsWith leaves room for whatever text follows the amount in the description.
        assertTrue(shown.tvDesc.getText().toString().startsWith("提现¥3.3至余额已申请成功"));
        // 返回 and 返回首页 each close the page for the main screen
        Tap.on(shown.btnBack);
        assertTrue(shown.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        // A second result screen is built from the same intent because the first one has finished,
        // so the home button is tested from the same starting state.
        WithDrawResultActivity again = Robolectric.buildActivity(WithDrawResultActivity.class, result).setup().get();
        Tap.on(again.btnTohome);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // 16.50 less the 3.3 withdrawn above gives the 13.20 that must now load.
        open("￥13.20");
    }

    @Test
    public void amountOverWhatCanBeWithdrawnIsRefused() {
        WithDrawActivity activity = open("￥16.50");
        // 500 is over the 16.50 available, so the button is expected to be disabled; the tap is
        // still made, and the test expects the insufficient-balance toast and no started screen.
        activity.et_amount.setText("500");
        assertFalse(activity.btn_withdraw.isEnabled());
        Tap.on(activity.btn_withdraw);

        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Reopening must still show 16.50, which proves nothing was withdrawn.
        open("￥16.50");
    }

    @Test
    public void anAmountTypedOverTheSelectedOneReplacesIt() {
        WithDrawActivity activity = open("￥16.50");
        activity.et_amount.setText("3.3");
        activity.et_amount.selectAll();
        // Replacing the selected range acts like typing over a selection; the field must then hold
        // only the new text, not the old text with the new appended.
        activity.et_amount.getText().replace(activity.et_amount.getSelectionStart(), activity.et_amount.getSelectionEnd(), "2.5");
        assertEquals("2.5", activity.et_amount.getText().toString());
    }

    @Test
    public void aCustomerWhoEarnedNoCommissionHasNoneToWithdraw() {
        // This login replaces the one from setUp, so the screen loads for a second customer who is
        // expected to have nothing to withdraw.
        LoginManager.getInstance().loginIn(AccountSession.signIn("13900139000", "fce1e4229fc8b9e55d2ce54ffbd2b2df"));
        open("￥0");
    }

    @Test
    public void earningsShowTheirOrdersAndSalesAndTheWithdrawalsAreRecorded() {
        // a withdrawal of 2.00 to the balance made before
        MarketingSession.call("POST", "api/guides/app/apply/applyBalance", "{\"applyAmount\":200}", LoginManager.getInstance().getToken());
        Activity caller = MarketingSession.caller();
        MyCommissionActivity.start(caller); // as the me page's commission block opens it
        MyCommissionActivity mine = next(caller, MyCommissionActivity.class);
        // the totals are those of the commission orders listed below
        AccountSession.waitUntil(() -> "￥16.50".equals(mine.tvTotalCom.getText().toString()));
        assertEquals("￥165.00", mine.tvTotalSale.getText().toString());
        // the orders paid over 7 days ago have settled: their commission, less the withdrawal, can be withdrawn
        assertEquals("￥14.50", mine.tvCanWithdraw.getText().toString());
        assertEquals("￥0", mine.tvUnsettleWithdraw.getText().toString());
        // This 2.00 is the 200 posted at the start; 16.50 earned less 2.00 gives the 14.50
        // withdrawable above.
        assertEquals("￥2.00", mine.tvTotalWithdraw.getText().toString());

        Tap.on(mine.rlDetailCom);
        CommissionDetailActivity orders = next(mine, CommissionDetailActivity.class);
        // its two orders (the list shows them over its 没有更多 footer once the rows are on the screen)
        AccountSession.waitUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) orders.mRecyclerView.getAdapter()).getData().size() == 2);
        // Layout is forced so the rows exist as child views before shownText searches them.
        AccountSession.layOut(orders.mRecyclerView);
        assertNotNull(AccountSession.shownText(orders.mRecyclerView, "订单号 :SO202612030002"));
        assertNotNull(AccountSession.shownText(orders.mRecyclerView, "¥12.00"));
        assertNotNull(AccountSession.shownText(orders.mRecyclerView, "订单号 :SO202611200001"));
        // a goods row opens that goods' page in the store the app has matched
        AppConfig2.saveStoreId("1001");
        // wordsShow gives back the goods name's TextView; the loop then climbs its parents up to
        // the ProItemLayout that holds the whole row, which both holds the picture and takes the
        // tap.
        android.view.View goods = wordsShow(orders.mRecyclerView, "赣南脐橙 2kg", "¥60.00", "x2", "12.00");
        while (!(goods instanceof app.zalletix.zpage.commission.widget.ProItemLayout)) goods = (android.view.View) goods.getParent();
        // with its picture (the served 120-pixel one in the placeholder's place)
        android.widget.ImageView picture = goods.findViewById(R.id.iv_product);
        // A width of 120 tells the served bitmap apart from the placeholder drawable; each pass
        // idles the main looper by 100 ms, and the poll gives up after 10,000 ms.
        AccountSession.waitUntilStepping(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // Picasso hands over its loads in batches
            return picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 120;
        }, 10_000);
        Tap.on(goods);
        // peek leaves the intent in place, so next can still take it on the line below.
        waitUntil(() -> shadowOf(orders).peekNextStartedActivity() != null);
        // The goods row must pass its storeCommodityId, 9503, in the started page's extras.
        assertEquals("9503", next(orders, app.zalletix.zpage.prodetails.ProDetailsActivity.class).getIntent().getStringExtra("storeCommodityId"));

        Tap.on(mine.rlDetailSale);
        SaleDetailActivity sales = next(mine, SaleDetailActivity.class);
        // a month header before each month's orders
        AccountSession.waitUntil(() -> sales.mRecyclerView.getAdapter().getItemCount() == 4);
        AccountSession.layOut(sales.mRecyclerView);
        assertNotNull(AccountSession.shownText(sales.mRecyclerView, "2026-12"));
        assertNotNull(AccountSession.shownText(sales.mRecyclerView, "销售累计:120.00"));
        wordsShow(sales.mRecyclerView, "赣南脐橙 2kg", "¥60.00", "x2");
        // the last month's order below, as the list is scrolled to it
        sales.mRecyclerView.scrollToPosition(3);
        AccountSession.layOut(sales.mRecyclerView);
        assertNotNull(AccountSession.shownText(sales.mRecyclerView, "订单号 :SO202611200001"));

        Tap.on(mine.btnWithdraw);
        WithDrawActivity withdraw = next(mine, WithDrawActivity.class);
        Tap.on(withdraw.tv_record);
        WithDrawRecordActivity records = next(withdraw, WithDrawRecordActivity.class);
        // One record: the single withdrawal posted at the start of this test.
        AccountSession.waitUntil(() -> records.rc_withdraw_details.getAdapter().getItemCount() == 1);
        AccountSession.layOut(records.rc_withdraw_details);
        assertNotNull(AccountSession.shownText(records.rc_withdraw_details, "¥2.00"));
        // After layout the first child is the only record row, and tapping it opens its detail.
        Tap.on(records.rc_withdraw_details.getChildAt(0));
        WithDrawRecordDetailActivity detail = next(records, WithDrawRecordDetailActivity.class);
        AccountSession.waitUntil(() -> "提现申请成功".equals(detail.tvContent2.getText().toString()));
    }

    /** Each of a goods row's words is shown in the list with a size, beside the goods' picture; gives the first one's view. */
    private static TextView wordsShow(android.view.View list, String... words) {
        for (String word : words) {
            TextView shown = AccountSession.shownText(list, word);
            assertNotNull(word + " is not shown", shown);
            // A non-zero size means the view has been measured and laid out, not only bound with
            // its text.
            assertTrue(word + " has no size (" + shown.getWidth() + "x" + shown.getHeight() + ")", shown.getWidth() > 0 && shown.getHeight() > 0);
        }
        // The first word is looked up again so the caller gets its view; the loop above has
        // already proved it is there.
        return AccountSession.shownText(list, words[0]);
    }

    @Test
    public void aWechatWithdrawalAsksForTheRealNameFirst() {
        // the WeChat account as the bind through the share SDK saves it (the stand-in has no WeChat)
        UserPrefs.getInstance().setWxAccount("wx-openid-1");
        UserPrefs.getInstance().setWxName("小张的微信");
        WithDrawActivity activity = open("￥16.50");
        activity.radio_group.check(R.id.rbWx);
        activity.et_amount.setText("2");
        // With WeChat chosen and no real name stored, the tap starts BindWxActivity for a result
        // instead of submitting the withdrawal.
        Tap.on(activity.btn_withdraw);
        Intent bind = shadowOf(activity).getNextStartedActivityForResult().intent;
        BindWxActivity wx = Robolectric.buildActivity(BindWxActivity.class, bind).setup().get();
        // The bind screen is expected to prefill its account field with the WeChat name saved in
        // UserPrefs.
        assertEquals("小张的微信", ((TextView) wx.findViewById(R.id.et_account)).getText().toString());

        Tap.on(wx.findViewById(R.id.btn_submit)); // no real name
        waitUntil(() -> "请输入微信真实姓名".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) wx.findViewById(R.id.et_realName)).setText("张三");
        Tap.on(wx.findViewById(R.id.btn_submit));
        // The dialog's right button confirms the submission, and only then does the bind screen
        // set its result.
        Tap.on(ShadowDialog.getLatestDialog().findViewById(app.eldatix.wanjiahui.R.id.tv_right));
        // Result code 102 with the account and real name is what the withdraw screen is given back
        // through receiveResult below.
        assertEquals(102, shadowOf(wx).getResultCode());
        Intent named = shadowOf(wx).getResultIntent();
        assertEquals("wx-openid-1", named.getStringExtra("wxAccount"));
        assertEquals("张三", named.getStringExtra("wxName"));

        // Robolectric does not pass results between separately built activities, so the bind
        // screen's result is handed to the withdraw screen by hand.
        shadowOf(activity).receiveResult(bind, 102, named);
        waitUntil(activity::isFinishing);
        assertEquals(WithDrawResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 16.50 less the 2 sent to WeChat leaves 14.50.
        open("￥14.50");
    }
}
