/*
 * Builds the page-indicator row that sits under a paged navigation strip. bindNavigation stores
 * the strip's adapter and must be called before the count-based startDecoration. That method then
 * appends an IndexAdapter to the shared adapter list. When a strip is bound, it also hooks the
 * strip's index-change callback so the indicator's selected mark follows the strip's current page.
 */
package app.zalletix.zpage.decoration.help;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.HorizontalScrollNavigationAdapter;
import app.zalletix.zpage.decoration.adapter.IndexAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class IndexFooterHelper implements BaseDecorationHelper {

    private IndexAdapter indexAdapter;
    private HorizontalScrollNavigationAdapter navigationAdapter;

    /**
     * Last page index pushed to the indicator; -1 means none yet, so the first non-negative
     * position always gets through.
     */
    private int lastPosition = -1;

    public IndexFooterHelper() {
    }

    public void bindNavigation(HorizontalScrollNavigationAdapter navigationAdapter) {
        // Reset so the first page of a newly bound strip is not dropped as a repeat of the
        // previous strip's last page.
        lastPosition = -1;
        this.navigationAdapter = navigationAdapter;
    }

    /**
     * The module-based entry point adds no adapter; the footer is built only through the overload
     * that takes a page count.
     */
    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {

    }

    public void startDecoration(List<DelegateAdapter.Adapter> adapters, int indexCount) {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setPaddingTop(Decoration.getDistance(R.dimen.dp_3));
        singleLayoutHelper.setPaddingBottom(Decoration.getDistance(R.dimen.dp_10));
        singleLayoutHelper.setBgColor(DivideHelper.COLOR_WHITE);

        // indexCount is the number of pages, so the indicator shows one mark per page.
        indexAdapter = new IndexAdapter(indexCount, singleLayoutHelper);
        adapters.add(indexAdapter);

        if (navigationAdapter != null) {
            navigationAdapter.setIndexChangeListener(position -> {
                // Negative positions and repeats of the last page are dropped, so
                // setSelectedPosition runs only on a real page change.
                if (position < 0) return;
                if (lastPosition == position) return;
                lastPosition = position;
                indexAdapter.setSelectedPosition(position);
            });
        }
    }
}
