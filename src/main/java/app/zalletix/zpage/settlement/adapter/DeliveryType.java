/*
 * Enumerates three delivery constraint kinds, each holding a fixed text label that getDes returns
 * unchanged.
 */
package app.zalletix.zpage.settlement.adapter;

import kotlin.Metadata;

@Metadata
public enum DeliveryType {
    OverWeight("超重"), QiShou("起售"), QiSong("起送");

    private final String des;

    DeliveryType(final String des) {

        this.des = des;
    }

    public final String getDes() {
        return des;
    }
}
