package app.zalletix.zpage.address;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.R;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.TestBackend;
import backend.OrdersAccountEndpoints;
import app.zalletix.testing.Tap;

/** Job 4: adding an address (refused without a name or a right phone) and seeing it in the list. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    @Before
    public void setUp() {
        TestBackend.start();
        AccountSession.openClickGuard();
        AccountSession.signIn("13800138000", "e10adc3949ba59abbe56e057f20f883e");
    }

    @Test
    public void newAddressIsCheckedSavedAndListed() throws Exception {
        BuildAddressActivity build = Robolectric.buildActivity(BuildAddressActivity.class).setup().get();
        save(build);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) build.findViewById(R.id.et_build_address_activity_name)).setText("王五");
        save(build);
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
        EditText phone = build.findViewById(R.id.et_build_address_activity_phone);
        phone.setText("12345");
        save(build);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        phone.setText("13612345678");
        save(build);
        assertEquals("请选择所在区域", ShadowToast.getTextOfLatestToast());

        // the place is searched for on the location screen and picked
        shadowOf((LocationManager) build.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(build.findViewById(R.id.tv_build_address_activity_dis));
        Intent pick = shadowOf(build).getNextStartedActivityForResult().intent;
        assertEquals(AddressLocationActivity.class.getName(), pick.getComponent().getClassName());
        AddressLocationActivity location = Robolectric.buildActivity(AddressLocationActivity.class, pick).setup().get();
        ((EditText) location.findViewById(R.id.et_address_search_activity_input)).setText("万达");
        RecyclerView places = location.findViewById(R.id.recycleView_address_search_activity);
        waitUntil(() -> places.getAdapter().getItemCount() > 0);
        AccountSession.layOut(places);
        assertEquals("万达广场", ((TextView) places.getChildAt(0).findViewById(R.id.item_address_poi_keyword)).getText().toString());
        Tap.on(places.getChildAt(0).findViewById(R.id.item_address_poi_ll));
        assertTrue(location.isFinishing());
        shadowOf(build).receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        save(build);
        waitUntil(build::isFinishing);
        assertEquals(3, OrdersAccountEndpoints.current().addressCount("13800138000"));

        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_address_list_activity_show);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        AccountSession.layOut(rows);
        // each address shows its region once, then the place
        String shown = AccountSession.textOf(rows.getChildAt(0)) + AccountSession.textOf(rows.getChildAt(1)) + AccountSession.textOf(rows.getChildAt(2));
        assertTrue(shown, shown.contains("山西省太原市小店区长风街") && shown.contains("山西省太原市小店区万达广场"));
    }

    /** The save button takes one tap in half a second, and ButterKnife one tap a main-looper turn. */
    private static void save(BuildAddressActivity build) throws InterruptedException {
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(build.findViewById(R.id.bt_address_list_activity_add));
    }
}
