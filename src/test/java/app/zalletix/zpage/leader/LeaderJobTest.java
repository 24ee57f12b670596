/*
 * Tests the leader application form. setUp builds ApplyLeaderActivity from its caller's recorded
 * Intent, and the form comes up with the signed-in phone already filled in. The main test finds
 * the fields by their hints, as a person reads them. It picks a gender in a dialog and a store in
 * ChooseReachListActivity, hands the store page's result back with receiveResult, submits, and
 * checks both the result page and the application the back end stored. The tap helper reopens the
 * click guard before every tap and idles the main looper after it, so the work each tap posts has
 * run before the next step.
 */
package app.zalletix.zpage.leader;

import static app.zalletix.testing.AccountSession.shownText;
import static app.zalletix.testing.AccountSession.waitUntil;
import static app.zalletix.testing.AccountSession.waitUntilStepping;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import backend.BackendServer;
import backend.MarketingEndpoints;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import app.zalletix.testing.Tap;

/** Applying to be a leader: the form, a store picked from the store list, the result page. */
@RunWith(RobolectricTestRunner.class)
public class LeaderJobTest {

    /**
     * A fresh form is built for each test by setUp.
     */
    private ApplyLeaderActivity form;

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
        Activity caller = MarketingSession.caller();
        ApplyLeaderActivity.start(caller);
        form = Robolectric.buildActivity(ApplyLeaderActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private void tap(android.view.View v) {
        AccountSession.openClickGuard();
        Tap.on(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applicationWithAStoreOpensTheResult() {
        // The phone field is filled from the signed-in account before the person types anything.
        assertEquals(MarketingSession.PHONE, form.et_phone.getText().toString());
        // the fields and rows as a person reads them on the empty form
        android.view.View empty = form.getWindow().getDecorView();
        AccountSession.shownHint(empty, "请填写身份证上的姓名").setText("李四");
        AccountSession.shownHint(empty, "请填写身份证号").setText("11010519491231002X");
        tap(AccountSession.shownHint(empty, "请选择性别"));
        // Confirming the gender dialog without choosing keeps its first option, 男.
        tap(shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("男", form.tv_sex.getText().toString());

        // the store list, as the form opens it
        tap(AccountSession.shownHint(empty, "请选择门店"));
        // The store list is opened for a result; its request Intent is kept so the result can be
        // delivered against it later.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        ChooseReachListActivity stores = Robolectric.buildActivity(ChooseReachListActivity.class, pick).setup().get();
        // Both stores are listed before anything is typed into the search.
        waitUntilStepping(() -> stores.recyclerView.getAdapter().getItemCount() == 2, 10_000);
        // its search field, across the page, narrows the list to the stores whose name holds what is typed
        android.widget.TextView search = AccountSession.shownHint(stores.getWindow().getDecorView(), "搜索门店名称");
        tap(search);
        search.setText("东门");
        // Typing narrows the two stores to the one whose name matches.
        waitUntilStepping(() -> stores.recyclerView.getAdapter().getItemCount() == 1, 10_000);
        AccountSession.layOut(stores.recyclerView);
        RecyclerView.ViewHolder row = stores.recyclerView.findViewHolderForAdapterPosition(0);
        // the store's address, as checkout and the order details give it
        assertEquals("东门街8号", ((android.widget.TextView) row.itemView.findViewById(app.zalletix.R.id.address)).getText().toString());
        tap(row.itemView.findViewById(app.zalletix.R.id.root));
        org.robolectric.shadows.ShadowActivity picked = shadowOf(stores);
        // Robolectric does not return results between activities on its own, so the store page's
        // result code and Intent are handed to the form by hand.
        shadowOf(form).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        assertEquals("万家惠东门店", form.tv_store.getText().toString());

        tap(form.btn_apply);
        waitUntil(form::isFinishing);
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(ApplyResultActivity.class.getName(), result.getComponent().getClassName());
        // the result page shows the application's status; 重新申请 is offered after a failed review only
        ApplyResultActivity page = Robolectric.buildActivity(ApplyResultActivity.class, result).setup().get();
        // The result page shows the status passed to it in the status extra.
        assertEquals(result.getStringExtra("status"), page.tvContent.getText().toString());
        assertNull(shownText(page.getWindow().getDecorView(), "重新申请"));
        JsonObject sent = BackendServer.get().part(MarketingEndpoints.class).roleApplications.get(0).getAsJsonObject();
        assertEquals("1002", sent.get("storeId").getAsString());
        // The stored application has the picked store's id, 1002, and gender 1 for 男.
        assertEquals(1, sent.get("gender").getAsInt());
    }

    @Test
    public void wrongIdCardIsRefused() {
        form.et_name.setText("李四");
        // A five-character ID number fails the form's ID check.
        form.et_idcard.setText("12345");
        tap(form.btn_apply);

        waitUntil(() -> "请输入正确的身份证号".equals(ShadowToast.getTextOfLatestToast()));
        // The refused application starts no result page.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
