/*
 * Forwards analytics calls through one shared proxy to an IStatistics backend chosen at init,
 * where UmenStatistics is the only backend. init must run first, because it stores the context
 * passed on to event calls and creates the backend. Until then every event method does nothing,
 * because statistics is still null.
 */
package com.android.buriedpoint;

import android.content.Context;

import com.android.buriedpoint.statistics.IStatistics;
import com.android.buriedpoint.statistics.UmenStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class BuriedPointProxy {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built proxy to other
     * threads.
     */
    private static volatile BuriedPointProxy instance = null;

    public static BuriedPointProxy getInstance() {
        if (instance == null) {
            synchronized (BuriedPointProxy.class) {
                if (instance == null) {
                    instance = new BuriedPointProxy();
                }
            }
        }
        return instance;
    }

    private Context context;
    private IStatistics statistics;

    public void init(Context context) {
        init(context, Flavor.umen);
    }

    /**
     * Calling init again replaces both the stored context and the backend.
     */
    public void init(Context context, Flavor flavor) {
        this.context = context;
        switch (flavor) {
            case umen:
                statistics = new UmenStatistics();
                break;
        }
    }

    public enum Flavor {umen,}

    /**
     * Page mode is Umeng-specific, so it is skipped unless the backend is UmenStatistics.
     */
    public void setUmenPageMode(MobclickAgent.PageMode pageMode) {
        if (statistics == null || !(statistics instanceof UmenStatistics))
            return;
        ((UmenStatistics) statistics).setUmenPageMode(pageMode);
    }

    public IStatistics getStatistics() {
        return statistics;
    }

    public void onTimeStart(String eventId) {
        if (statistics != null)
            statistics.onTimeStart(eventId);
    }

    public void onTimeEnd(String eventId) {
        if (statistics != null)
            statistics.onTimeEnd(eventId);
    }

    public void onEventObject(String eventId, Map<String, Object> keyValCount) {
        if (statistics != null)
            statistics.onEventObject(context, eventId, keyValCount);
    }

    /**
     * Counts a bare event with no attributes.
     */
    public void onEventCount(String eventId) {
        if (statistics != null)
            statistics.onEvent(context, eventId);
    }

    public void onEventMap(String eventId, Map<String, String> keyVal) {
        if (statistics != null)
            statistics.onEvent(context, eventId, keyVal);
    }
}
