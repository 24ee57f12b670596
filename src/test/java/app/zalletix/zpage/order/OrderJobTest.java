package app.zalletix.zpage.order;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.testing.AccountSession;
import app.zalletix.testing.TestBackend;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import backend.OrdersAccountEndpoints;

/** Job 2: the customer's orders by state, and confirming receipt of a sent order on its details. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

    @Before
    public void setUp() {
        TestBackend.start();
        AccountSession.openClickGuard();
        // A device creates the manifest's Picasso provider (it hands Picasso.get() the context) at start; Robolectric doesn't.
        Robolectric.setupContentProvider(PicassoProvider.class);
        AccountSession.signIn("13800138000", "e10adc3949ba59abbe56e057f20f883e");
    }

    @Test
    public void ordersAreListedByState() {
        OrderListActivity all = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra(OrderListActivity.STATUS_KEY, 5)).setup().get();
        waitUntil(() -> rows(all.getWindow().getDecorView()) == 4);

        OrderListActivity unpaid = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra(OrderListActivity.STATUS_KEY, 7)).setup().get();
        waitUntil(() -> rows(unpaid.getWindow().getDecorView()) == 1);
    }

    @Test
    public void confirmingReceiptFinishesASentOrder() {
        OrderDetailsExpressActivity details = Robolectric.buildActivity(OrderDetailsExpressActivity.class,
                new Intent().putExtra("orderNo", "WJ202612030003")).setup().get();
        waitUntil(() -> find(details.getWindow().getDecorView(), "确认收货") != null);
        find(details.getWindow().getDecorView(), "确认收货").performClick();
        waitUntil(() -> OrdersAccountEndpoints.current().order("WJ202612030003").get("orderStatus").getAsInt() == 6);
        assertEquals(6, OrdersAccountEndpoints.current().order("WJ202612030003").get("orderStatus").getAsInt());
    }

    /** Rows of the shown order list (the visible page's RecyclerView). */
    private static int rows(View root) {
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getAdapter() != null) {
            return ((RecyclerView) root).getAdapter().getItemCount();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                int n = rows(((ViewGroup) root).getChildAt(i));
                if (n >= 0) return n;
            }
        }
        return -1;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
