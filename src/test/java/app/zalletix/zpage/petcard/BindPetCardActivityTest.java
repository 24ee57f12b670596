/*
 * Robolectric tests that drive the pet-card binding form and the card pages it leads to. Before
 * each test, setUp opens the click guard and signs in. The bind helper fills the two fields, taps
 * the bind button and drains the main looper, then hands back the activity. Each test then waits,
 * through waitUntil, for either a started activity or a toast. The centre test chains pages with
 * next(), going from the bind page to the success page, the card centre, the trade list and one
 * trade, so each step depends on the page the step before it opened.
 */
package app.zalletix.zpage.petcard;

import static app.zalletix.testing.MarketingSession.next;
import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.zalletix.R;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import app.zalletix.testing.Tap;

/** Pet cards: a known card and password bind and show in the card centre with their trades; a wrong card number is refused. */
@RunWith(RobolectricTestRunner.class)
public class BindPetCardActivityTest {

    @Before
    public void setUp() {
        // This runs before signIn, in this order, for every test, so each test starts with a fresh
        // activity and a signed-in session.
        AccountSession.openClickGuard();
        MarketingSession.signIn();
    }

    private static BindPetCardActivity bind(String cardNo, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the helper looks them up.
        BindPetCardActivity activity = Robolectric.buildActivity(BindPetCardActivity.class).setup().get();
        View form = activity.getWindow().getDecorView();
        // The fields are found by their hint text rather than by id, so changing a hint in the
        // layout breaks this helper and every test that uses it.
        AccountSession.shownHint(form, "请输入储值卡卡号").setText(cardNo);
        AccountSession.shownHint(form, "请输入储值卡密码").setText(password);
        Tap.on(activity.btnBindPetcard);
        // Lets the click's posted work run (ButterKnife re-enables clicks from the main looper).
        shadowOf(Looper.getMainLooper()).idle();
        // The activity comes back as soon as the looper is idle, and any reply may still be on its
        // way, so callers wait for the outcome instead of asserting at once.
        return activity;
    }

    @Test
    public void knownCardBindsAndShowsSuccess() {
        BindPetCardActivity activity = bind("PC10001", "111111");

        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still take it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPetCardSuccessActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theBindPageShowsOneTitleBarHidesThePasswordAndItsBackCloses() {
        // The page is built without the bind helper, so nothing is typed or sent before the title
        // bar and the back button are checked.
        BindPetCardActivity activity = Robolectric.buildActivity(BindPetCardActivity.class).setup().get();
        View page = activity.getWindow().getDecorView();
        assertEquals(1, backIcons(page));
        assertEquals(1, AccountSession.shownViews(page, R.id.tv_title));
        // shownViews counts only the visible views with that id, so 0 means the share icon is
        // hidden, even though it is in the layout.
        assertEquals(0, AccountSession.shownViews(page, R.id.iv_share)); // the title bar's share is hidden
        android.widget.TextView password = AccountSession.shownHint(page, "请输入储值卡密码");
        password.setText("111111");
        assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        Tap.on(activity.findViewById(R.id.ibt_back));
        assertTrue(activity.isFinishing());
    }

    /** The back icons shown under the view. */
    private static int backIcons(android.view.View view) {
        // This adds up the visible back buttons from both resource classes, so the caller's
        // expected count of exactly 1 fails if the page shows both of them.
        return AccountSession.shownViews(view, R.id.ibt_back) + AccountSession.shownViews(view, app.eldatix.wanjiahui.R.id.back);
    }

    @Test
    public void wrongCardNumberIsRefused() {
        BindPetCardActivity activity = bind("PC99999", "111111");

        waitUntil(() -> "卡号或卡密错误".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity returns null when nothing was started, which means the refused
        // card opened no page.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyCardNumberIsNotSent() {
        BindPetCardActivity activity = bind("", "111111");

        // The button is checked at once, right after the tap, while the toast may come later and
        // is waited for.
        assertFalse(activity.btnBindPetcard.isEnabled());
        waitUntil(() -> "请输入卡号".equals(ShadowToast.getTextOfLatestToast()));
    }


    @Test
    public void boundCardShowsInTheCentreWithItsTrades() {
        // with no card bound the centre has nothing to show and closes
        PetCardCenterActivity empty = Robolectric.buildActivity(PetCardCenterActivity.class).setup().get();
        // The centre finishes by itself when no card is bound, and this is the state that the rest
        // of the test changes.
        AccountSession.waitUntil(empty::isFinishing);

        BindPetCardActivity bind = bind("PC10001", "111111");
        AccountSession.waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
        BindPetCardSuccessActivity success = next(bind, BindPetCardSuccessActivity.class);
        Tap.on(success.findViewById(R.id.btn_tocenter));
        PetCardCenterActivity centre = next(success, PetCardCenterActivity.class);
        // The wait is for the adapter to hold one card before laying out, because the list has no
        // child views until layOut runs, and the tap below needs child 0.
        AccountSession.waitUntil(() -> centre.rvCardListUseful.getAdapter().getItemCount() == 1);
        AccountSession.layOut(centre.rvCardListUseful);
        assertNotNull(AccountSession.shownText(centre.rvCardListUseful, "卡号 PC10001"));
        assertNotNull(AccountSession.shownText(centre.rvCardListUseful, "¥200.00"));
        assertFalse(centre.isFinishing());

        Tap.on(centre.rvCardListUseful.getChildAt(0));
        CardTradeDetailActivity trades = next(centre, CardTradeDetailActivity.class);
        // There are two trades for the card, and row 0 is the -35.00 one whose details are checked
        // further down.
        AccountSession.waitUntil(() -> trades.rvCardTradeDetail.getAdapter().getItemCount() == 2);
        AccountSession.layOut(trades.rvCardTradeDetail);
        assertNotNull(AccountSession.shownText(trades.rvCardTradeDetail, "-35.00"));
        assertNotNull(AccountSession.shownText(trades.rvCardTradeDetail, "-12.50"));

        Tap.on(trades.rvCardTradeDetail.getChildAt(0));
        OneTradeDetailActivity one = next(trades, OneTradeDetailActivity.class);
        assertEquals("-35.00", one.tvTradeMoney.getText().toString());
        assertEquals("支出", one.tvTradeType.getText().toString());
        assertEquals("PC10001", one.tvTradeCardno.getText().toString());
        // The balance view is matched with contains rather than equality, so this only needs the
        // trade's description to appear in its text.
        assertTrue(one.tvTradeBalance.getText().toString().contains("宠物洗护"));
    }
}
