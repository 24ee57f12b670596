/*
 * Writes to, and reads back from, two app repositories kept in the local database: the per-store
 * decoration cache and the order-remark history. The decoration test saves under two stores,
 * overwrites one commodities entry and prunes by store. The remark test stores one text twice and
 * checks which entries load and in what order.
 */
package app.zalletix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.confirmorder.RemarkRepository;
import app.zalletix.zpage.decoration.module.DecorationCacheManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local database keeps and returns what the app stores: page decorations and order remarks. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Test
    public void theDecorationCacheKeepsPagesAndCommoditiesPerStore() {
        DecorationCacheManager cache = DecorationCacheManager.getInstance();
        DecorationEntity page = new Gson().fromJson("{\"title\":\"首页\",\"type\":1}", DecorationEntity.class);
        cache.saveDecoration("S1", "P1", page);
        cache.saveDecoration("S2", "P2", page);
        CategoryCommoditiesResult goods = new CategoryCommoditiesResult();
        goods.setTotal(3);
        cache.saveCommodities("S1", "P1", 7, goods);
        goods.setTotal(5);
        // Same store, page and number as the earlier save, so the read below must return the later
        // total, 5, not 3.
        cache.saveCommodities("S1", "P1", 7, goods);

        assertEquals("首页", cache.getDecoration("S1", "P1").getTitle());
        assertEquals(5, cache.getCommodities("S1", "P1", 7).getTotal());

        // Removes the entries of every store except S1, which keeps its page.
        cache.deleteOtherStores("S1");
        assertNull(cache.getDecoration("S2", "P2"));
        assertEquals("首页", cache.getDecoration("S1", "P1").getTitle());
    }

    @Test
    public void orderRemarksAreKeptWithoutRepeats() {
        RemarkRepository remarks = RemarkRepository.getInstance();
        // The first text appears twice, yet the loaded list holds it once, after 尽快送, the text
        // saved between the two copies.
        for (String text : new String[]{"放门口", "尽快送", "放门口"}) {
            OrderRemarkBean remark = new OrderRemarkBean(text, true, 1);
            remarks.addRemarkLimited(remark);
            // Each remark passes through both the limited add and the plain insert, and the loaded
            // list must still hold it only once.
            remarks.insertRemark(remark);
        }

        List<String> kept = new ArrayList<>();
        for (OrderRemarkBean remark : remarks.loadRemarks()) {
            kept.add(remark.getRemark());
        }
        assertEquals(List.of("尽快送", "放门口"), kept);
    }
}
