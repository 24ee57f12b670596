/*
 * Pager adapter for the product banner that passes the given list of ready-made views to the
 * inherited setPages, one view per page.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;

import app.zalletix.zpage.balance.ReChargePageAdapter;

import java.util.List;

/**
 * The pages of the product banner (ProBannerLayout): one ready-made view a page, as the recharge
 * screen's pager shows its pages.
 */
public class BannerAdapter extends ReChargePageAdapter {

    public BannerAdapter(List<View> views) {
        setPages(views);
    }
}
