/*
 * Opens the order-message list for a signed-in customer and waits for its rows to lay out. It then
 * checks that all nine messages are in the adapter and that tapping the first row's order area
 * starts the parcel details screen.
 */
package app.zalletix.zpage.message;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.testing.AccountSession;
import app.zalletix.zpage.message.activity.MessageOrderActivity;
import app.zalletix.zpage.message.activity.OrderExpressDetailsActivity;
import app.zalletix.testing.Tap;

/** The order messages are listed, and one opens its parcel's details. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    @Before
    public void setUp() {
        AccountSession.startSignedIn();
    }

    @Test
    public void orderMessagesAreListedAndOpenTheParcel() {
        MessageOrderActivity messages = Robolectric.buildActivity(MessageOrderActivity.class).setup().get();
        RecyclerView rows = messages.findViewById(R.id.swipeRecyclerView);
        // Child views exist only once the data has arrived and the list has laid out, so nothing
        // is read right after setup.
        waitUntil(() -> rows.getChildCount() > 0);
        // The count comes from the adapter, not getChildCount, because only the rows that fit on
        // screen become child views.
        assertEquals(9, rows.getAdapter().getItemCount());
        // getChildAt(0) is the first laid-out row, and its order area is what the tap must hit.
        Tap.on(rows.getChildAt(0).findViewById(R.id.rl_order));
        assertEquals(OrderExpressDetailsActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }
}
