/*
 * Lists share-related events, each carrying the integer code that getEventType returns; the codes
 * run from 2 to 4.
 */
package app.zalletix.common;

import kotlin.Metadata;

@Metadata
public enum ShareEventType {
    SHOP_DETAIL_SAVE_POSTER_SUCCESS(2),
    SHOP_DETAIL_SHARE_WECHAT(3),
    SHARE_IN_SECONDARY_PAGER(4),
    ;

    private final int eventType;

    ShareEventType(int eventType) {
        this.eventType = eventType;
    }

    public final int getEventType() {
        return eventType;
    }
}
