/*
 * Exercises the address screens with a signed-in account: the form's save checks, a place picked
 * on the location screen and handed back, the list with its default flag and swipe menu, and the
 * city dialog of the address search. The account starts with two addresses, 长风街 (the default) and
 * 迎泽大街, so the tests expect counts of 2 and then 3. Activities are chained by hand: each test
 * takes the intent the previous screen started, builds the next activity from it, and passes the
 * picker's result back with receiveResult. Most steps poll with waitUntil because the rows, saves
 * and searches finish asynchronously.
 */
package app.zalletix.zpage.address;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.TestBackend;
import app.zalletix.view.customeview.dialog.CityListDialog;
import backend.OrdersAccountEndpoints;
import app.zalletix.testing.Tap;

/** Adding an address (refused without a name or a right phone), seeing it in the list, and a row's swipe menu (set as default, delete). */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    @Before
    public void setUp() {
        // Started first, so the sign-in and every screen built after it have a backend to talk to.
        TestBackend.start();
        AccountSession.openClickGuard();
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
    }

    @Test
    public void newAddressIsCheckedSavedAndListed() throws Exception {
        // Each save is refused with the toast for the first field still missing or wrong: name,
        // then phone, then an invalid number, then region; filling one field moves the refusal on
        // to the next.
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
        // Runs the callbacks queued by enabling GPS before the region is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(build.findViewById(R.id.tv_build_address_activity_dis));
        // The form opens the picker for a result, so its intent is taken from the for-result
        // queue.
        Intent pick = shadowOf(build).getNextStartedActivityForResult().intent;
        assertEquals(AddressLocationActivity.class.getName(), pick.getComponent().getClassName());
        AddressLocationActivity location = Robolectric.buildActivity(AddressLocationActivity.class, pick).setup().get();
        // the map draws the stores' delivery ranges
        Object map = ((com.amap.api.maps2d.MapView) location.findViewById(R.id.mapView)).getMap();
        // Reads the map's private overlays list and waits until it holds a PolygonOptions, since
        // the ranges are drawn after the data arrives.
        waitUntil(() -> ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(map, "overlays")).stream()
                .anyMatch(o -> o instanceof com.amap.api.maps2d.model.PolygonOptions));
        ((EditText) location.findViewById(R.id.et_address_search_activity_input)).setText("万达");
        RecyclerView places = location.findViewById(R.id.recycleView_address_search_activity);
        // Typing 万达 starts the search; waiting for at least one result keeps getChildAt(0) from
        // being null.
        waitUntil(() -> places.getAdapter().getItemCount() > 0);
        AccountSession.layOut(places);
        assertEquals("万达广场", ((TextView) places.getChildAt(0).findViewById(R.id.item_address_poi_keyword)).getText().toString());
        Tap.on(places.getChildAt(0).findViewById(R.id.item_address_poi_ll));
        // The picker finishes on the tap; its result code and intent are then delivered to the
        // form by hand, since the two activities are built separately.
        assertTrue(location.isFinishing());
        shadowOf(build).receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        save(build);
        // The form finishes only after the save succeeds; 3 is the account's two addresses plus
        // this one.
        waitUntil(build::isFinishing);
        assertEquals(3, OrdersAccountEndpoints.current().addressCount("13800138000"));

        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_address_list_activity_show);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        AccountSession.layOut(rows);
        // each address shows its region once, then the place
        String shown = AccountSession.textOf(rows.getChildAt(0)) + AccountSession.textOf(rows.getChildAt(1)) + AccountSession.textOf(rows.getChildAt(2));
        assertTrue(shown, shown.contains("山西省太原市小店区长风街") && shown.contains("山西省太原市小店区万达广场"));
        // saved with the default switch off, the new address leaves the default where it was
        assertEquals(1, isDefault(list, rows, "长风街"));
        assertEquals(0, isDefault(list, rows, "万达广场"));

        // a row that isn't the default: its swipe menu's 设为默认 (index 0), then its delete (index 1)
        tapSwipeMenu(rows, "迎泽大街", 0);
        // Making 迎泽大街 the default clears 长风街's flag, so only one address is the default.
        waitUntil(() -> isDefault(list, rows, "迎泽大街") == 1);
        assertEquals(0, isDefault(list, rows, "长风街"));
        tapSwipeMenu(rows, "万达广场", 1);
        // The delete is checked on the backend, whose count returns to 2.
        waitUntil(() -> OrdersAccountEndpoints.current().addressCount("13800138000") == 2);
    }

    @Test
    public void anEditedAddressKeepsItsPlace() throws Exception {
        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_address_list_activity_show);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        Tap.on(row(rows, "长风街").findViewById(R.id.edit));
        // The edit button opens the form for a result, with the address to edit in its intent.
        BuildAddressActivity build = Robolectric.buildActivity(BuildAddressActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        EditText name = build.findViewById(R.id.et_build_address_activity_name);
        // The form fills the saved name in asynchronously, so it is overwritten only once it has
        // shown.
        waitUntil(() -> "小万".equals(name.getText().toString()));
        name.setText("万小姐");
        save(build);
        waitUntil(build::isFinishing);
        // Reads the backend's private state to check that the first stored address kept its
        // address text while only its name changed.
        JsonObject stored = ((JsonObject) ReflectionHelpers.getField(OrdersAccountEndpoints.current(), "state"))
                .getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("万小姐", stored.get("name").getAsString());
        assertEquals("长风街", stored.get("address").getAsString());
    }

    @Test
    public void anAddressOfTheLocatedPlaceIsListedWithItsRegion() throws Exception {
        // the home page keeps the place the phone's location found
        App.getInstance().userId = "万达广场";
        App.getInstance().areaCode = "长治路与长风街交叉口";
        App.getInstance().altitude = 37.8;
        App.getInstance().radius = 112.57;
        // as the checkout's 新建地址 opens the form: filled in with that place
        Intent open = new Intent().putExtra("mark", 1).putExtra("confirmOrder", true);
        BuildAddressActivity build = Robolectric.buildActivity(BuildAddressActivity.class, open).setup().get();
        ((EditText) build.findViewById(R.id.et_build_address_activity_name)).setText("王五");
        ((EditText) build.findViewById(R.id.et_build_address_activity_phone)).setText("13612345678");
        // No region was picked, yet the save goes through, so the region comes from the App fields
        // set above.
        save(build);
        waitUntil(build::isFinishing);

        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_address_list_activity_show);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        assertTrue(AccountSession.textOf(row(rows, "万达广场")).contains("山西省太原市小店区万达广场"));
    }

    @Test
    public void aHotCityOfTheCityDialogIsTheCitySearchedIn() {
        // address search (the home page's address bar) → its city → the city dialog's 热门城市: the cities the shop is open in
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class).setup().get();
        Tap.on(search.findViewById(R.id.ll_address_search_activity_location));
        // The wait also needs the hot-city tags to be filled in, since they appear after the
        // dialog opens.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CityListDialog && hotCity("大同市") != null);
        // the 全部城市 heading comes before the rows of all the cities
        RecyclerView all = ShadowDialog.getLatestDialog().findViewById(R.id.recy_city_all_change);
        TextView heading = AccountSession.shownText(all, "全部城市");
        for (int i = 0; i < all.getChildCount(); i++) {
            View row = all.getChildAt(i);
            // heading.getBottom is relative to its parent, so the parent's top is added to compare
            // in the list's coordinates; e.g. parent top 0 and heading bottom 40 means every city
            // row must start at 40 or lower.
            if (row.findViewById(R.id.tv_item_city_list_dialog_name) != null) assertTrue(row.getTop() >= ((View) heading.getParent()).getTop() + heading.getBottom());
        }
        Tap.on(hotCity("大同市"));
        assertEquals("大同市", ((TextView) search.findViewById(R.id.tv_address_search_activity_city)).getText().toString());
    }

    @Test
    public void aCityTypedInTheCityDialogIsFoundAndChosen() {
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class).setup().get();
        Tap.on(search.findViewById(R.id.ll_address_search_activity_location));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CityListDialog && hotCity("大同市") != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_city_list_dialog_input)).setText("大同");
        ViewGroup found = ShadowDialog.getLatestDialog().findViewById(R.id.recy_city_edit_change);
        waitUntil(() -> {
            // Laid out on every poll so the matching rows are bound to views.
            AccountSession.layOut(found);
            return AccountSession.shownText(found, "大同市") != null;
        });
        Tap.on(AccountSession.shownText(found, "大同市"));
        assertEquals("大同市", ((TextView) search.findViewById(R.id.tv_address_search_activity_city)).getText().toString());
    }

    /** The tag of the city among the open city dialog's 热门城市, laid out as the next frame shows it. */
    private static TextView hotCity(String name) {
        ViewGroup hot = ShadowDialog.getLatestDialog().findViewById(R.id.ll_head_city_list_dialog_hot);
        AccountSession.layOut(hot);
        return AccountSession.shownText(hot, name);
    }

    /** The row showing the place, laid out as the next frame shows it. */
    private static View row(RecyclerView rows, String place) {
        AccountSession.layOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AccountSession.textOf(rows.getChildAt(i)).contains(place)) return rows.getChildAt(i);
        }
        throw new AssertionError(place + " is not listed");
    }

    /** Whether the address the row of the place shows is the default one, as the screen holds it. */
    private static int isDefault(AddressManagementActivity list, RecyclerView rows, String place) {
        List<AddressListBean> shown = ReflectionHelpers.getField(list, "addressList");
        return shown.get(rows.getChildAdapterPosition(row(rows, place))).getIsDefault();
    }

    /** Swipes the row of the place open, as a person does, and taps the item of its right-hand menu. */
    private static void tapSwipeMenu(RecyclerView rows, String place, int item) {
        // The list must be a SwipeRecyclerView for its menus to open.
        SwipeRecyclerView swipe = (SwipeRecyclerView) rows;
        swipe.smoothOpenRightMenu(rows.getChildAdapterPosition(row(rows, place)));
        // Advances the main looper a second of clock time so the smooth-open animation ends before
        // the menu is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The row is found again after the animation, because the layout may have rebound the
        // list's views.
        ViewGroup menu = row(rows, place).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        Tap.on(menu.getChildAt(item));
    }

    /** The save button takes one tap in half a second, and ButterKnife one tap a main-looper turn. */
    private static void save(BuildAddressActivity build) throws InterruptedException {
        // 510 ms is just past the button's half-second window; the idle then runs the main-looper
        // turn ButterKnife waits for, so each call's tap counts even when saves follow one
        // another.
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(build.findViewById(R.id.bt_address_list_activity_add));
    }
}
