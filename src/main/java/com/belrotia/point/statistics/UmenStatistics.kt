/*
 * Implements the analytics interface on Umeng's MobclickAgent, forwarding each call straight to
 * the SDK. Page tracking uses the event name as the page name, so every startTrack needs an
 * endTrack with the same name.
 */
package com.belrotia.point.statistics

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject

class UmenStatistics : IStatistics {

    private var gson = Gson()

    override fun startTrack(event_name: String) {
        MobclickAgent.onPageStart(event_name)
    }

    override fun endTrack(event_name: String) {
        MobclickAgent.onPageEnd(event_name)
    }

    override fun endTrack(event_name: String, context: Context, properties: JSONObject) {
        MobclickAgent.onPageEnd(event_name)
        // Gson turns the JSON properties into a map so the same name is also logged as an event.
        // Under Gson's default map handling, numbers arrive as Double.
        val map: Map<String, Any> =
            gson.fromJson(properties.toString(), object : TypeToken<Map<String, Any>>() {}.type)
        track(context, event_name, map)
    }

    override fun track(context: Context, eventName: String) {
        MobclickAgent.onEvent(context, eventName)
    }

    override fun track(context: Context, eventName: String, map: Map<String, Any>) {
        MobclickAgent.onEventObject(context, eventName, map)
    }

    override fun signIn(context: Context, uid: String) {
        MobclickAgent.onProfileSignIn(uid)
    }

    override fun signInWithAny(
        context: Context, uid: String, map: Map<String, Any>
    ) {
        // Only the uid reaches the SDK here, the same as in signIn.
        MobclickAgent.onProfileSignIn(uid)
    }

    override fun signOut() {
        MobclickAgent.onProfileSignOff()
    }

    override fun setSuperProperty(context: Context, properties: JSONObject?) {
        // A null properties object registers nothing.
        properties?.let {
            MobclickAgent.registerPreProperties(context, properties)
        }
    }


}
