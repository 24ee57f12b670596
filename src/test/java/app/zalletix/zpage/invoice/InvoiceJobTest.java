package app.zalletix.zpage.invoice;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.R;
import app.zalletix.testing.AccountSession;
import backend.OrdersAccountEndpoints;

/** Job 9: asking for an invoice of a finished order (refused without a title or with a wrong phone). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {

    private static final String ORDER = "WJ202611280004";

    @Before
    public void setUp() {
        AccountSession.startSignedIn();
    }

    @Test
    public void anInvoiceIsAskedForAFinishedOrder() {
        BuildInvoiceActivity build = Robolectric.buildActivity(BuildInvoiceActivity.class,
                new Intent().putExtra(BuildInvoiceActivity.orderNoExtra, ORDER)).setup().get();
        save(build);
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());

        build.findViewById(R.id.radioPerson).performClick();
        ((EditText) build.findViewById(R.id.edHead)).setText("王五");
        ((EditText) build.findViewById(R.id.edMail)).setText("wangwu@example.com");
        EditText phone = build.findViewById(R.id.edPhone);
        phone.setText("1361234");
        save(build);
        assertEquals("请填写正确的联系电话", ShadowToast.getTextOfLatestToast());
        assertFalse(OrdersAccountEndpoints.current().order(ORDER).has("invoice"));

        phone.setText("13612345678");
        save(build);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        waitUntil(build::isFinishing);
        assertEquals("王五", OrdersAccountEndpoints.current().order(ORDER).getAsJsonObject("invoice").get("invoiceTitle").getAsString());
        Intent result = shadowOf(build).getNextStartedActivity();
        assertEquals(InvoiceSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra(InvoiceSuccessActivity.EXTRA_IS_SUCCESS, false));
    }

    /** One tap on save; ButterKnife takes one tap a main-looper turn. */
    private static void save(BuildInvoiceActivity build) {
        shadowOf(Looper.getMainLooper()).idle();
        build.findViewById(R.id.tvSave).performClick();
    }
}
