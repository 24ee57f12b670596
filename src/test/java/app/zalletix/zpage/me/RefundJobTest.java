package app.zalletix.zpage.me;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.zalletix.R;
import app.zalletix.common.UserPrefs;
import app.zalletix.testing.AccountSession;
import app.zalletix.zpage.me.activity.ApplyRefundActivity;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.zalletix.zpage.me.activity.ServiceCenterActivity;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import backend.OrdersAccountEndpoints;

/** Job 3: asking for a refund of a paid order (refused without a reason), and evaluating a received one (refused until rated). */
@RunWith(RobolectricTestRunner.class)
public class RefundJobTest {

    private static final String ORDER = "WJ202612020002";

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        AccountSession.startSignedIn();
    }

    @Test
    public void aRefundIsAskedWithAReason() {
        OrderDetailsExpressActivity details = Robolectric.buildActivity(OrderDetailsExpressActivity.class,
                new Intent().putExtra("orderNo", ORDER)).setup().get();
        waitUntil(() -> AccountSession.shownText(details.getWindow().getDecorView(), "申请退款") != null);
        AccountSession.shownText(details.getWindow().getDecorView(), "申请退款").performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(ApplyRefundActivity.class.getName(), open.getComponent().getClassName());

        ApplyRefundActivity apply = Robolectric.buildActivity(ApplyRefundActivity.class, open).setup().get();
        waitUntil(() -> ReflectionHelpers.getField(apply, "reasons") != null);
        apply.findViewById(R.id.btn_after_sales).performClick();
        assertEquals("请选择退款/退货原因", ShadowToast.getTextOfLatestToast());
        assertFalse(OrdersAccountEndpoints.current().order(ORDER).has("refunded"));

        shadowOf(Looper.getMainLooper()).idle();
        apply.findViewById(R.id.rl_refund_reason).performClick();
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = reasons.getContentView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // the second reason's row, as the list binds it
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.rlReason).performClick();
        assertEquals("商品质量问题", ((TextView) apply.findViewById(R.id.tv_refund_name)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        apply.findViewById(R.id.btn_after_sales).performClick();
        waitUntil(() -> shadowOf(apply).peekNextStartedActivity() != null);
        assertEquals(ServiceCenterActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, OrdersAccountEndpoints.current().order(ORDER).get("orderStatus").getAsInt());
        assertEquals("2", OrdersAccountEndpoints.current().refunds("13800138000").get(0).getAsJsonObject().get("backReason").getAsString());
    }

    @Test
    public void aReceivedOrderIsEvaluatedOnceEverythingIsRated() {
        // the shop's evaluation switch, which the app loads with its settings at start
        UserPrefs.getInstance().setOpenEvaluation(true);
        OrderDetailsExpressActivity details = Robolectric.buildActivity(OrderDetailsExpressActivity.class,
                new Intent().putExtra("orderNo", "WJ202611280004")).setup().get();
        waitUntil(() -> AccountSession.shownText(details.getWindow().getDecorView(), "评价") != null);
        AccountSession.shownText(details.getWindow().getDecorView(), "评价").performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(PublishAssessmentCenterActivity.class.getName(), open.getComponent().getClassName());

        PublishAssessmentCenterActivity publish = Robolectric.buildActivity(PublishAssessmentCenterActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        publish.findViewById(R.id.tv_add).performClick();
        assertEquals("请先对订单进行评价", ShadowToast.getTextOfLatestToast());

        rate(publish.findViewById(R.id.rt_activity_publish_logistics));
        rate(publish.findViewById(R.id.rt_activity_publish_deliver));
        rate(publish.findViewById(R.id.rt_activity_publish_expressage));
        shadowOf(Looper.getMainLooper()).idle();
        publish.findViewById(R.id.tv_add).performClick();
        assertEquals("请对商品进行评分", ShadowToast.getTextOfLatestToast());
        assertEquals(0, OrdersAccountEndpoints.current().order("WJ202611280004").get("isEvaluate").getAsInt());

        RecyclerView goods = publish.findViewById(R.id.recyclerViewShop);
        AccountSession.layOut(goods);
        rate(goods.getChildAt(0).findViewById(R.id.rt_activity_publish_shop));
        shadowOf(Looper.getMainLooper()).idle();
        publish.findViewById(R.id.tv_add).performClick();
        waitUntil(() -> OrdersAccountEndpoints.current().order("WJ202611280004").get("isEvaluate").getAsInt() == 1);
    }

    /** A tap on the last star of a rating bar. */
    private static void rate(View bar) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() - 1, bar.getHeight() / 2f, 0));
    }
}
