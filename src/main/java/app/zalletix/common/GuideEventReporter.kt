/*
 * The private constructor leaves lazyInstance as the only instance, built on first use (Kotlin's
 * lazy locks by default). reportEvent passes the type and the share id, which may be null,
 * straight on.
 */
package app.zalletix.common

/**
 * The share-guide events under the name the product and share screens use:
 * OtherPlatformEventRecordManager reports them to the back end's data-event statistics.
 */
class GuideEventReporter private constructor() {

    fun reportEvent(type: ShareEventType, shareId: String?) {
        OtherPlatformEventRecordManager.getInstance().reportGuideEvent(type, shareId)
    }

    companion object {
        val lazyInstance: GuideEventReporter by lazy { GuideEventReporter() }
    }
}
