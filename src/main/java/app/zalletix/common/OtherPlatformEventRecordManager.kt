package app.zalletix.common

import app.zalletix.api.StatisticsApi
import com.tencent.mm.opensdk.utils.Log
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.al
import kotlinx.coroutines.c_2

class OtherPlatformEventRecordManager private constructor() {
    companion object {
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
            LoginManager.getInstance().customerInfo?.apply {
                it["phone"] = phone

                MatchedStoreManager.getInstance().matchedStore?.apply {
                    it["storeId"] = storeId
                    it["storeNo"] = storeNo
                    it["channelId"] = channelId
                    it["channelNo"] = channelNo
                }
            }
        }

        c_2.a(scope, al.c(), null) {
            try {
                StatisticsApi.getService().statistic(options)
                    .b { }
            } catch (e: Exception) {
                Log.e("OtherPlatformEventRecordManager", e.message)
            }
        }
    }
}
