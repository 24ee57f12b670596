/*
 * Checks the location flow under Robolectric. A GPS last-known fix is placed in the shadowed
 * LocationManager, the address search screen is told to relocate, and the test polls until the
 * screen's labels and App's fields show that fix. The nearby list is then refreshed and one of its
 * places is picked. A second test calls the LocationRequester instance directly to check that when
 * a request follows an earlier one, only the later callback is answered. Both tests set the
 * requester's last request time before requesting, because every call goes through the one
 * instance.
 */
package app.draleria.maplocation;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.testing.AccountSession;
import app.zalletix.zpage.address.AddressSearchActivity;
import app.zalletix.testing.Tap;

/** LocationClient delivers the device's fix, which the address screen shows and App keeps. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {

    @Test
    public void relocatingShowsAndKeepsTheDevicesFix() {
        Context app = RuntimeEnvironment.getApplication();
        // Permission and an enabled GPS provider are set up before the activity exists, so the
        // request it makes has a provider and a fix to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.8);
        fix.setLongitude(112.57);
        // The fix is stamped with the current time; the comment names the place that the address
        // label is later expected to show.
        fix.setTime(System.currentTimeMillis()); // by 万达广场
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        AccountSession.openClickGuard();
        // Null clears the requester's last request time, so the tap below counts as a first
        // request and not as one that follows an earlier one.
        LocationRequester.getInstance().setLastRequestTime(null);
        AddressSearchActivity screen = Robolectric.buildActivity(AddressSearchActivity.class).setup().get();
        // Starts a new location request; the address label is filled later, which is why the next
        // check polls with waitUntil instead of reading once.
        Tap.on(screen.findViewById(R.id.tv_address_search_activity_reload));
        TextView current = screen.findViewById(R.id.tv_address_search_activity_address);
        waitUntil(() -> "万达广场".equals(current.getText().toString()));

        assertEquals("太原市", ((TextView) screen.findViewById(R.id.tv_address_search_activity_city)).getText().toString());
        // The fix's latitude 37.8 and longitude 112.57 are expected in App's altitude and radius
        // fields, within 1e-9.
        assertEquals(37.8, App.getInstance().altitude, 1e-9);
        assertEquals(112.57, App.getInstance().radius, 1e-9);
        assertEquals("山西省太原市小店区长治路与长风街交叉口", App.getInstance().areaCode);
        assertEquals("140105", App.getInstance().cityCode);

        // 刷新 lists the places near the fix again, in a new list
        RecyclerView nearby = screen.findViewById(R.id.rv_address_nearby_activity_list);
        // The current adapter is kept so the wait can tell a newly set adapter from the old one;
        // refilling the old adapter would not meet the condition.
        Object before = nearby.getAdapter();
        Tap.on(screen.findViewById(R.id.tv_address_search_activity_reload_near));
        waitUntil(() -> nearby.getAdapter() != before && nearby.getAdapter().getItemCount() > 0);
        // a place of the new list is taken as the address
        AccountSession.layOut(nearby);
        String near = ((TextView) nearby.getChildAt(1).findViewById(R.id.item_address_poi_title)).getText().toString();
        Tap.on(nearby.getChildAt(1));
        // Tapping a row is expected to store that row's title in App.userId and to finish the
        // screen.
        assertEquals(near, App.getInstance().userId);
        assertTrue(screen.isFinishing());
    }
    /** A request made while an earlier client still runs ends that client: only the new request is answered. */
    @Test
    public void aNewRequestEndsTheClientItReplaces() {
        // Collects the tag of each request whose callback fires, whichever of the three callbacks
        // it is.
        java.util.List<String> answered = new java.util.ArrayList<>();
        LocationRequester requester = LocationRequester.getInstance();
        requester.setLastRequestTime(null);
        requester.requestLocation(RuntimeEnvironment.getApplication(), answerTo("first", answered));
        // The first request is now dated 3 s back, so the second request counts as one made while
        // the first is still running.
        requester.setLastRequestTime(new java.util.Date(System.currentTimeMillis() - 3000)); // the first began 3 s ago
        requester.requestLocation(RuntimeEnvironment.getApplication(), answerTo("second", answered));
        // Runs everything posted to the main looper, so a late answer to the first request would
        // also show up in the list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of("second"), answered);
    }

    /**
     * All three callbacks record the same tag, so the list shows which request got an answer, not
     * what kind of answer it was.
     */
    private static LocationClient.LocationCallback answerTo(String request, java.util.List<String> answered) {
        return new LocationClient.LocationCallback() {
            @Override public void onLocationSuccess(LocationInfo info) { answered.add(request); }
            @Override public void onLocationFailed() { answered.add(request); }
            @Override public void onNoPermission() { answered.add(request); }
        };
    }
}
