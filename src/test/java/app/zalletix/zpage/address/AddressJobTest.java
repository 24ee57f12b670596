package app.zalletix.zpage.address;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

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

        // the place comes back from the location screen
        shadowOf((LocationManager) build.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(Looper.getMainLooper()).idle();
        build.findViewById(R.id.tv_build_address_activity_dis).performClick();
        Intent pick = shadowOf(build).getNextStartedActivityForResult().intent;
        assertEquals(AddressLocationActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(build).receiveResult(pick, 111, new Intent()
                .putExtra("title", "万达广场").putExtra("address", "山西省太原市小店区长治路")
                .putExtra("province", "山西省").putExtra("city", "太原市").putExtra("district", "小店区")
                .putExtra("districtCode", "140105").putExtra("lat", 37.8).putExtra("lng", 112.57));
        save(build);
        waitUntil(build::isFinishing);
        assertEquals(3, OrdersAccountEndpoints.current().addressCount("13800138000"));

        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_address_list_activity_show);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
    }

    /** The save button takes one tap in half a second, and ButterKnife one tap a main-looper turn. */
    private static void save(BuildAddressActivity build) throws InterruptedException {
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idle();
        build.findViewById(R.id.bt_address_list_activity_add).performClick();
    }
}
