/*
 * A single EventTracker, created lazily on the first getInstance call, passes each event straight
 * to BuriedPointManager's instance.
 */
package com.belrotia.point

import android.content.Context

/**
 * Kotlin-side entry of the analytics events: hands each event to BuriedPointManager.
 */
class EventTracker private constructor() {

    fun trackEvent(context: Context, eventName: String) {
        BuriedPointManager.getInstance().trackEvent(context, eventName)
    }

    companion object {
        private val tracker by lazy { EventTracker() }

        fun getInstance(): EventTracker = tracker
    }
}
