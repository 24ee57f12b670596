/*
 * Deferred task that puts a bitmap of a commodity's tag view in front of its title once the tag
 * has a size. SupportItemBinder.bindTitle posts it to the tag view when the tag has not been
 * measured yet. run checks the size again, and if it is still zero, retries exactly once after 100
 * ms; after that the title keeps its plain text.
 */
package app.zalletix.zpage.zhuli;

import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.util.BitmapCenter;
import app.zalletix.view.customeview.BitmapMarginSpan;
import app.zalletix.zpage.decoration.DecorationPageHelper;

final class TitleSpanRunnable implements Runnable {
    private final CategoryCommoditiesResult.ListBean commodity;
    private final SupportItemBinder binder;
    private final TextView titleView;
    private final TextView tagView;

    @Override
    public final void run() {
        // The span is built only once the tag has been laid out with a non-zero width and height.
        if (tagView.getWidth() > 0 && tagView.getHeight() > 0) {
            binder.setTitleSpan(commodity.getCommodityName(),
                    new BitmapMarginSpan(BitmapCenter.captureView(tagView),
                            DecorationPageHelper.getDimenPixels(R.dimen.dp_5)),
                    titleView);
        } else {
            // the tag is not laid out yet, try once more a little later
            tagView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // If the tag still has no size here, nothing more happens, and no third
                    // attempt is scheduled.
                    if (tagView.getWidth() > 0 && tagView.getHeight() > 0) {
                        SupportItemBinder templateAdapter = binder;
                        String commodityName = commodity.getCommodityName();
                        templateAdapter.setTitleSpan(commodityName,
                                new BitmapMarginSpan(BitmapCenter.captureView(tagView),
                                        DecorationPageHelper.getDimenPixels(R.dimen.dp_5)),
                                titleView);
                    }

                }
            }, 100);
        }

    }

    /**
     * Holds the commodity, the binder and both views, so the posted task can finish the title
     * after bindTitle has returned.
     */
    TitleSpanRunnable(CategoryCommoditiesResult.ListBean commodity,
                      SupportItemBinder binder,
                      TextView titleView,
                      TextView tagView) {
        this.commodity = commodity;
        this.binder = binder;
        this.titleView = titleView;
        this.tagView = tagView;
    }
}
