/*
 * Forwards analytics calls to Umeng's MobclickAgent; the timer pair maps to Umeng's page start and
 * end, with the event id as the page name.
 */
package com.android.buriedpoint.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * The Umeng analytics channel of BuriedPointProxy.
 */
public class UmenStatistics implements IStatistics {

    /**
     * Not part of IStatistics, so only a caller holding this concrete type can change Umeng's page
     * collection mode.
     */
    public void setUmenPageMode(MobclickAgent.PageMode pageMode) {
        MobclickAgent.setPageCollectionMode(pageMode);
    }

    @Override
    public void onEventObject(Context context, String event, Map<String, Object> keyValCount) {
        MobclickAgent.onEventObject(context, event, keyValCount);
    }

    @Override
    public void onEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    @Override
    public void onEvent(Context context, String event, Map<String, String> keyVal) {
        MobclickAgent.onEvent(context, event, keyVal);
    }

    @Override
    public void onTimeStart(String eventId) {
        MobclickAgent.onPageStart(eventId);
    }

    @Override
    public void onTimeEnd(String eventId) {
        MobclickAgent.onPageEnd(eventId);
    }
}
