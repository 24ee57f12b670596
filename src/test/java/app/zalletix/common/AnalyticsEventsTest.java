/*
 * Reports one share-guide event through GuideEventReporter and checks the fields that the
 * statistics endpoint of the test back end recorded. Reporting is asynchronous, so the test waits
 * until the endpoint's event list is non-empty before reading its first entry.
 */
package app.zalletix.common;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;

import app.zalletix.testing.TestBackend;

import backend.BaseEndpoints;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buried-point events reach their trackers. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {

    @Test
    public void aShareGuideEventReachesTheStatisticsBackEnd() {
        BaseEndpoints statistics = TestBackend.start().part(BaseEndpoints.class);

        GuideEventReporter.Companion.getLazyInstance().reportEvent(ShareEventType.SHOP_DETAIL_SHARE_WECHAT, "C100");

        waitUntil(() -> !statistics.events.isEmpty());
        Map<String, String> event = statistics.events.get(0);
        assertEquals("3", event.get("eventType"));
        assertEquals("C100", event.get("shareId"));
        assertEquals("2", event.get("sourceType"));
    }
}
