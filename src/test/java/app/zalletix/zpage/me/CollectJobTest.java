package app.zalletix.zpage.me;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.testing.AccountSession;
import app.zalletix.zpage.footprint.FootprintActivity;
import app.zalletix.zpage.me.activity.CollectActivity;

/** Job 7: the customer's collections (the collected stores are listed) and footprints (managed, all selected). */
@RunWith(RobolectricTestRunner.class)
public class CollectJobTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        AccountSession.startSignedIn();
    }

    @Test
    public void footprintsAreAllSelectedInManageMode() {
        FootprintActivity footprints = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        RecyclerView days = footprints.findViewById(R.id.rv_foot_list);
        waitUntil(() -> days.getChildCount() == 3);
        TextView manage = footprints.findViewById(R.id.tv_add);
        manage.performClick();
        assertEquals("取消", manage.getText().toString());
        assertTrue(footprints.findViewById(R.id.ll_footprint_activity_shop_bottom).isShown());

        shadowOf(Looper.getMainLooper()).idle();
        footprints.findViewById(R.id.ck_item_footprint_activity_shop_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox day = days.getChildAt(0).findViewById(R.id.ck_item_footprint_activity_time);
        RecyclerView shops = days.getChildAt(0).findViewById(R.id.srv_item_footprint_activity_shop);
        assertTrue(day.isShown() && day.isChecked());
        assertTrue(((CheckBox) shops.getChildAt(1).findViewById(R.id.ck_item_footprint_activity_ck)).isChecked());
    }

    @Test
    public void collectedStoresAreListed() {
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stores = collect.findViewById(R.id.rv_fragment_collect_content_list);
        waitUntil(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2);
        AccountSession.layOut(stores);
        assertEquals(2, stores.getChildCount());
        assertEquals("万家惠旗舰店", ((TextView) stores.getChildAt(0).findViewById(R.id.tv_item_fragment_collect_store_title)).getText().toString());
        assertEquals("万家惠社区店", ((TextView) stores.getChildAt(1).findViewById(R.id.tv_item_fragment_collect_store_title)).getText().toString());
    }
}
