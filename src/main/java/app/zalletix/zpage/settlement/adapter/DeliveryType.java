package app.zalletix.zpage.settlement.adapter;

import c.m;

/**
 * Each delivery type carries the Chinese text shown for it.
 */
@m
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
