/*
 * Contract each analytics backend implements for BuriedPointProxy: plain or attributed events, and
 * timed events bracketed by onTimeStart and onTimeEnd.
 */
package com.android.buriedpoint.statistics;

import android.content.Context;

import java.util.Map;

public interface IStatistics {

    void onEventObject(Context context, String event, Map<String, Object> keyValCount);

    void onEvent(Context context, String event);

    void onEvent(Context context, String event, Map<String, String> keyVal);

    void onTimeStart(String eventId);

    void onTimeEnd(String eventId);
}
