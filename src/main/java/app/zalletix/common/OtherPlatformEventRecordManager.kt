/*
 * Builds a string map that describes a share event and posts it to the statistics API on an IO
 * coroutine, from a lazily created singleton. sourceType and eventType are always sent. shareId is
 * added only when it is non-null. Phone is added only for a logged-in user, and the store and
 * channel fields only when that user also has a matched store.
 */
package app.zalletix.common

import app.zalletix.api.StatisticsApi
import com.tencent.mm.opensdk.utils.Log
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtherPlatformEventRecordManager private constructor() {
    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance get
         * the same instance.
         */
        private val lazyInstance = lazy { OtherPlatformEventRecordManager() }
        fun getInstance() = lazyInstance.value
    }

    private val scope = MainScope()

    fun reportGuideEvent(event: ShareEventType, shareId: String?) {
        val options = mutableMapOf<String, String>().also {
            it["sourceType"] = "2"
            it["eventType"] = event.eventType.toString()

            if (shareId != null) {
                it["shareId"] = shareId
            }
            LoginManager.getInstance().userInfo?.apply {
                it["phone"] = phone

                (MatchedStoreManager.getInstanceLazy().value as MatchedStoreManager).matchedStore?.apply {
                    it["storeId"] = storeId
                    it["storeNo"] = storeNo
                    it["channelId"] = channelId
                    it["channelNo"] = channelNo
                }
            }
        }

        // reportGuideEvent returns at once. The try covers only building and subscribing to the
        // call, and the empty subscribe block ignores any emitted result.
        scope.launch(Dispatchers.IO) {
            try {
                StatisticsApi.HOLDER.api.recordDataEvent(options)
                    .subscribe { }
            } catch (e: Exception) {
                Log.e("OtherPlatformEventRecordManager", e.message)
            }
        }
    }
}
