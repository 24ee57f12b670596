/*
 * A lazily created singleton that forwards analytics to one IStatistics channel. init stores the
 * application context and builds the channel; all event overloads funnel into event(), all page,
 * view and timer overloads into onPageStart or onPageEnd, and the user calls go straight to the
 * channel. Every path checks for a channel first, so calls before init do nothing and throw
 * nothing.
 */
package com.belrotia.point;

import android.content.Context;

import com.belrotia.point.statistics.IStatistics;
import com.belrotia.point.statistics.UmenStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app's analytics entry: every event, page and timer goes to the statistics channel chosen in
 * init(). Until then events are dropped.
 */
public class BuriedPointManager {

    public enum Channel {umen}

    private static volatile BuriedPointManager instance;

    private Context context;
    private IStatistics statistics;

    /** The instance as Java callers reach a Kotlin companion: BuriedPointManager.Companion.getInstance(). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public BuriedPointManager getInstance() {
            return BuriedPointManager.getInstance();
        }
    }

    /** The manager under the tracker's name: BuriedPointManager.BuriedPointTracker.getInstance(). */
    public static final class BuriedPointTracker {
        public static BuriedPointManager getInstance() {
            return BuriedPointManager.getInstance();
        }
    }

    public static BuriedPointManager getInstance() {
        // The volatile field makes the double check safe across threads: a thread that sees a
        // non-null instance also sees it fully built.
        if (instance == null) {
            synchronized (BuriedPointManager.class) {
                if (instance == null) {
                    instance = new BuriedPointManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, Channel channel) {
        // Keeping the application context stops the singleton from holding an Activity; the passed
        // context is used only when it has none. Calling init again replaces the channel.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        switch (channel) {
            // umen is the only channel, so every init builds a UmenStatistics.
            case umen:
                statistics = new UmenStatistics();
                break;
        }
    }

    public IStatistics getStatistics() {
        return statistics;
    }

    // ---- events

    private void event(Context context, String name, Map<String, ?> params) {
        if (statistics == null) {
            return;
        }
        // A null context falls back to the one stored by init.
        Context c = context == null ? this.context : context;
        // Null or empty parameters log the event without a map; otherwise they are copied into a
        // new HashMap, so later changes to the caller's map don't reach the channel, and the
        // wildcard type becomes Map<String, Object>.
        if (params == null || params.isEmpty()) {
            statistics.track(c, name);
        } else {
            statistics.track(c, name, new HashMap<String, Object>(params));
        }
    }

    /**
     * Copies each top-level key with its raw value; nested JSONObject, JSONArray and
     * JSONObject.NULL values stay as they are. A null or empty object gives an empty map, which
     * event() logs without parameters; {"id": 3} gives a map of id to 3.
     */
    private static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.opt(key));
            }
        }
        return map;
    }

    public void track(String name) {
        event(null, name, null);
    }

    public void track(String name, JSONObject properties) {
        event(null, name, toMap(properties));
    }

    public void track(Context context, String name) {
        event(context, name, null);
    }

    public void track(Context context, String name, Map<String, ?> params) {
        event(context, name, params);
    }

    public void track(Context context, String name, JSONObject properties) {
        event(context, name, toMap(properties));
    }

    public void trackWithProperties(String name, JSONObject properties) {
        event(null, name, toMap(properties));
    }

    public void trackEvent(String name) {
        event(null, name, null);
    }

    public void trackEvent(Context context, String name) {
        event(context, name, null);
    }

    public void trackEvent(Context context, String name, Map<String, ?> params) {
        event(context, name, params);
    }

    public void trackEvent(Context context, String name, JSONObject properties) {
        event(context, name, toMap(properties));
    }

    public void trackEventWithParams(Context context, String name, Map<String, ?> params) {
        event(context, name, params);
    }

    public void trackEventWithProperties(Context context, String name, JSONObject properties) {
        event(context, name, toMap(properties));
    }

    public void trackClick(Context context, String name) {
        event(context, name, null);
    }

    public void trackClick(Context context, String name, Map<String, ?> params) {
        event(context, name, params);
    }

    public void onEvent(Context context, String name) {
        event(context, name, null);
    }

    public void onEvent(Context context, String name, Map<String, ?> params) {
        event(context, name, params);
    }

    public void onEvent(Context context, String name, JSONObject properties) {
        event(context, name, toMap(properties));
    }

    public void onEventWithParams(Context context, String name, JSONObject properties) {
        event(context, name, toMap(properties));
    }

    // ---- pages and timers: a start and an end of the same name make one timed page

    public void onPageStart(String name) {
        if (statistics != null) {
            statistics.startTrack(name);
        }
    }

    public void onPageEnd(String name) {
        if (statistics != null) {
            statistics.endTrack(name);
        }
    }

    /** Ends the page and also logs the properties as an event of the same name. */
    public void onPageEnd(String name, JSONObject properties) {
        if (statistics != null) {
            // Uses the context from init, not a caller's, and turns null properties into an empty
            // object, so the channel always gets one.
            statistics.endTrack(name, context, properties == null ? new JSONObject() : properties);
        }
    }

    public void pageStart(String name) {
        onPageStart(name);
    }

    public void pageEnd(String name) {
        onPageEnd(name);
    }

    /** A page shown, logged as an event of its name. */
    public void trackPage(String name) {
        // Unlike trackPageView, which starts a page timer, this logs a one-off event.
        event(null, name, null);
    }

    public void trackPageView(String name) {
        onPageStart(name);
    }

    public void trackPageEnd(String name) {
        onPageEnd(name);
    }

    public void trackPageStart(String name) {
        onPageStart(name);
    }

    public void trackPageEnd(String name, JSONObject properties) {
        onPageEnd(name, properties);
    }

    public void trackViewStart(String name) {
        onPageStart(name);
    }

    public void trackViewEnd(String name, JSONObject properties) {
        onPageEnd(name, properties);
    }

    public void trackTimerStart(String name) {
        onPageStart(name);
    }

    public void trackTimerEnd(String name, JSONObject properties) {
        onPageEnd(name, properties);
    }

    // ---- the user

    public void setCustomerId(Context context, String customerId) {
        if (statistics != null) {
            // The caller's context goes to the channel as given, with no fallback to the stored
            // one as event() has.
            statistics.signIn(context, customerId);
        }
    }

    public void logout() {
        if (statistics != null) {
            statistics.signOut();
        }
    }
}
