package app.zalletix.zpage.balance;

import static app.zalletix.testing.MarketingSession.waitUntil;

import app.zalletix.testing.MarketingSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The balance screen shows the customer's balance from the back end. */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    @Before
    public void setUp() {
        MarketingSession.signIn();
    }

    @Test
    public void showsTheBalance() {
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();

        waitUntil("the balance", () -> "200.00".equals(activity.mBalanceDetail.getText().toString()));
    }
}
