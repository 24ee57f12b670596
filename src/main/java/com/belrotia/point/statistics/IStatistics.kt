/*
 * Declares the analytics calls used across the app. These cover page start and end tracking,
 * events with or without properties, user sign-in and sign-out, and registering properties for the
 * current context.
 */
package com.belrotia.point.statistics

import android.content.Context
import org.json.JSONObject

interface IStatistics {
    fun startTrack(event_name: String)

    fun endTrack(event_name: String)

    fun track(context: Context, eventName: String)

    fun track(context: Context, eventName: String, map: Map<String,Any>)
    fun endTrack(event_name: String, context: Context, properties: JSONObject)

    fun signIn(context: Context, uid: String)

    fun signInWithAny(context: Context, uid: String, map: Map<String, Any>)

    fun signOut()

    fun setSuperProperty(context: Context, properties: JSONObject?)

}
