/*
 * Robolectric tests of asking for an invoice. BuildInvoiceActivity checks the title and phone
 * before anything is sent. A dialog then shows what will be sent, and confirming stores an invoice
 * on the order in OrdersAccountEndpoints, which the tests read back to check what reached the back
 * end. The invoice-center test walks the whole path: the apply tab's order, the form, the success
 * page, then the records tab and the invoice's detail page. The helpers fill a personal invoice,
 * save, and confirm. save idles the main looper before every tap because the save button accepts
 * only one tap per looper turn.
 */
package app.zalletix.zpage.invoice;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.R;
import app.zalletix.testing.AccountSession;
import app.zalletix.zpage.order.adapter.OrderListAdapter;
import backend.OrdersAccountEndpoints;
import app.zalletix.testing.Tap;

/** Asking for an invoice of a finished order (refused without a title or with a wrong phone), from the invoice center to the record and its details. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {

    /**
     * The finished order used by every test; it carries no invoice until one is confirmed.
     */
    private static final String ORDER = "WJ202611280004";

    @Before
    public void setUp() {
        AccountSession.startSignedIn();
    }

    @Test
    public void anInvoiceIsAskedForAFinishedOrder() {
        BuildInvoiceActivity build = Robolectric.buildActivity(BuildInvoiceActivity.class,
                new Intent().putExtra(BuildInvoiceActivity.orderNoExtra, ORDER)).setup().get();
        // A save with an empty form is refused for its missing title, checked before any request
        // is made.
        save(build);
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());

        // A seven-digit phone passes the title check but fails the phone check.
        fillAsPerson(build, "1361234");
        save(build);
        assertEquals("请填写正确的联系电话", ShadowToast.getTextOfLatestToast());
        // Neither refused save left an invoice on the order at the back end.
        assertFalse(OrdersAccountEndpoints.current().order(ORDER).has("invoice"));

        fillAsPerson(build, "13612345678");
        saveAndConfirm(build);
        // The stored title is the name that fillAsPerson typed.
        assertEquals("王五", OrdersAccountEndpoints.current().order(ORDER).getAsJsonObject("invoice").get("invoiceTitle").getAsString());
        Intent result = shadowOf(build).getNextStartedActivity();
        assertEquals(InvoiceSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra(InvoiceSuccessActivity.EXTRA_IS_SUCCESS, false));
    }

    @Test
    public void aCompanyInvoiceIsAskedForWithItsTaxNumber() {
        BuildInvoiceActivity build = Robolectric.buildActivity(BuildInvoiceActivity.class,
                new Intent().putExtra(BuildInvoiceActivity.orderNoExtra, ORDER)).setup().get();
        // Choosing the company type makes the taxpayer-number field (edDiscern) part of the form.
        Tap.on(build.findViewById(R.id.radioCompany));
        ((EditText) build.findViewById(R.id.edHead)).setText("万家惠商贸有限公司");
        ((EditText) build.findViewById(R.id.edDiscern)).setText("91310000123456789X");
        ((EditText) build.findViewById(R.id.edMail)).setText("wangwu@example.com");
        ((EditText) build.findViewById(R.id.edPhone)).setText("13612345678");
        saveAndConfirm(build);
        JsonObject invoice = OrdersAccountEndpoints.current().order(ORDER).getAsJsonObject("invoice");
        // A company applicant is sent as type 1.
        assertEquals(1, invoice.get("invoiceApplicantType").getAsInt());
        assertEquals("91310000123456789X", invoice.get("taxpayerId").getAsString());
    }

    @Test
    public void aBankNameClearedBeforeSavingIsNotSent() {
        BuildInvoiceActivity build = Robolectric.buildActivity(BuildInvoiceActivity.class,
                new Intent().putExtra(BuildInvoiceActivity.orderNoExtra, ORDER)).setup().get();
        Tap.on(build.findViewById(R.id.radioCompany));
        ((EditText) build.findViewById(R.id.edHead)).setText("万家惠商贸有限公司");
        ((EditText) build.findViewById(R.id.edDiscern)).setText("91310000123456789X");
        ((EditText) build.findViewById(R.id.edBack)).setText("工商银行");
        ((EditText) build.findViewById(R.id.edBack)).setText(""); // the optional bank is left out after all
        ((EditText) build.findViewById(R.id.edMail)).setText("wangwu@example.com");
        ((EditText) build.findViewById(R.id.edPhone)).setText("13612345678");
        saveAndConfirm(build);
        JsonObject invoice = OrdersAccountEndpoints.current().order(ORDER).getAsJsonObject("invoice");
        // Absent and JSON null are both accepted, since either means the cleared bank name was not
        // sent as text.
        assertTrue(!invoice.has("accountName") || invoice.get("accountName").isJsonNull());
    }

    @Test
    public void theInvoiceCenterListsTheOrderThenItsRecordAndDetails() {
        InvoiceActivity center = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        ViewPager tabs = center.findViewById(R.id.viewpager);
        // The pager must be laid out first so both tab fragments exist and have views for list()
        // to read.
        AccountSession.layOut(tabs);
        RecyclerView apply = list(tabs, 0);
        RecyclerView records = list(tabs, 1);
        // the finished order can be invoiced; there is no record yet (the records tab shows its empty view)
        waitUntil(() -> rows(apply) == 1 && ((OrderListAdapter) records.getAdapter()).getEmptyViewCount() == 1);
        AccountSession.layOut(tabs);
        TextView applyButton = apply.getChildAt(0).findViewById(R.id.tvInvoice);
        assertEquals("申请开票", applyButton.getText().toString());
        Tap.on(applyButton);
        waitUntil(() -> shadowOf(center).peekNextStartedActivity() != null);

        BuildInvoiceActivity build = Robolectric.buildActivity(BuildInvoiceActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        fillAsPerson(build, "13612345678");
        saveAndConfirm(build);
        InvoiceSuccessActivity success = Robolectric.buildActivity(InvoiceSuccessActivity.class, shadowOf(build).getNextStartedActivity()).setup().get();
        // tvReload on the success page goes back to the center and switches it to the records tab,
        // as the next assert checks.
        Tap.on(success.findViewById(R.id.tvReload));

        // back in the center, on the records tab: the order is being invoiced, and its details follow the back end
        assertEquals(1, tabs.getCurrentItem());
        // Once invoiced, the order has moved from the apply tab to the records tab.
        waitUntil(() -> rows(records) == 1 && rows(apply) == 0);
        AccountSession.layOut(tabs);
        assertEquals("开票中", ((TextView) records.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString());
        Tap.on(records.getChildAt(0).findViewById(R.id.tvInvoice));
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        waitUntil(() -> "开票中".contentEquals(((TextView) detail.findViewById(R.id.tvStatus)).getText()));
        assertEquals("王五", ((TextView) detail.findViewById(R.id.tvHead)).getText().toString());
        assertEquals("13612345678", ((TextView) detail.findViewById(R.id.tvPhone)).getText().toString());
        // The detail page shows the order's amount, formatted with the yuan sign and two decimals.
        assertEquals("¥8.50", ((TextView) detail.findViewById(R.id.tvMoney)).getText().toString());
    }

    /** The orders a tab's list holds (its empty view aside). */
    private static int rows(RecyclerView list) {
        // Counts getData() rather than getItemCount(), because the adapter's item count also
        // includes its empty view.
        return ((OrderListAdapter) list.getAdapter()).getData().size();
    }

    private static RecyclerView list(ViewPager tabs, int tab) {
        // instantiateItem gives back the fragment the pager already made for that tab; getView()
        // is null until the pager has laid that page out.
        return ((Fragment) tabs.getAdapter().instantiateItem(tabs, tab)).getView().findViewById(R.id.recyclerView);
    }

    /** Fills the form for a person's invoice with this phone. */
    private static void fillAsPerson(BuildInvoiceActivity build, String phone) {
        Tap.on(build.findViewById(R.id.radioPerson));
        ((EditText) build.findViewById(R.id.edHead)).setText("王五");
        ((EditText) build.findViewById(R.id.edMail)).setText("wangwu@example.com");
        ((EditText) build.findViewById(R.id.edPhone)).setText(phone);
    }

    /** Saves the form and confirms it in the dialog that shows what is sent; waits until the form closes. */
    private static void saveAndConfirm(BuildInvoiceActivity build) {
        save(build);
        // Runs the work save posted, so the confirm dialog exists before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        // The form finishes only after the back end has answered, so callers can read the stored
        // invoice and the started success page as soon as this returns.
        waitUntil(build::isFinishing);
    }

    /** One tap on save; ButterKnife takes one tap a main-looper turn. */
    private static void save(BuildInvoiceActivity build) {
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(build.findViewById(R.id.tvSave));
    }
}
