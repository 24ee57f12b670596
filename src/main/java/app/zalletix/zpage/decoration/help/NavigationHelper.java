/*
 * Lays out a navigation module as horizontally paged grids. The module's details are cut into
 * pages of columns × rows items and stored by page number in a SparseArray. That array goes to a
 * HorizontalScrollNavigationAdapter, which snaps one page at a time. When there is more than one
 * page, an IndexFooterHelper is bound to that adapter and appends a page indicator right after it
 * in the same adapter list.
 */
package app.zalletix.zpage.decoration.help;

import androidx.recyclerview.widget.PagerSnapHelper;
import android.util.SparseArray;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.DecorationNavigationAdapter;
import app.zalletix.zpage.decoration.adapter.HorizontalScrollNavigationAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class NavigationHelper implements BaseDecorationHelper {

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters,
                                DecorationEntity.DecorationModule module,
                                DecorationExtendEntity extendEntity) {
        List<DecorationEntity.DecorationDetail> list = module.getDetails();

        int style = module.getStyle();
        // The default background is set on the extend entity before its background color is read
        // for the layout below.
        extendEntity.setDefaultBg("#ffffff");

        // Column count comes from a per-style lookup and row count from getRow, so styles above 3
        // show two rows per page.
        int columnSize = Decoration.navigationColumnCount.get(style);
        int itemSize = list.size();
        int row = getRow(style);

        SparseArray<List<DecorationEntity.DecorationDetail>> sparseArray = new SparseArray<>();

        int currentPageCanShowSize = columnSize * row;
        // Ceiling division: 11 items with 5 columns and 2 rows give a page size of 10 and 2 pages,
        // while 10 items give exactly 1. With no items there are 0 pages, so the sparse array
        // stays empty and no footer is added.
        int pageCount = itemSize % currentPageCanShowSize == 0 ? itemSize / (currentPageCanShowSize) : itemSize / (currentPageCanShowSize) + 1;
        int currentPageCanShowFirstPosition;
        int currentPageCanShowLastPosition;
        //根据当前页面可以显示的item个数,在当前页面可以显示的第一个position以及最后一个position,计算当前页面展示的数据集合
        for (int i = 0; i < pageCount; i++) {
            currentPageCanShowFirstPosition = columnSize * row * i;
            currentPageCanShowLastPosition = columnSize * row + currentPageCanShowFirstPosition - 1;
            // Clamps the last page to the end of the list: for 11 items, page 1 spans 10 to 19,
            // which is clamped to 10, giving subList(10, 11) with one item.
            if (currentPageCanShowLastPosition >= itemSize) {
                currentPageCanShowLastPosition = itemSize - 1;
            }
            // subList returns a view backed by the module's list, not a copy, so each page reads
            // straight from that list.
            sparseArray.put(i, list.subList(currentPageCanShowFirstPosition, currentPageCanShowLastPosition + 1));
        }

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setBgColor(extendEntity.getBackgroundColorInt());

        HorizontalScrollNavigationAdapter navigationAdapter = new HorizontalScrollNavigationAdapter(singleLayoutHelper, sparseArray, columnSize);
        navigationAdapter.setDecorationModule(module);
        // PagerSnapHelper makes the strip settle on whole pages, which is what lets a page
        // position drive the footer's index.
        navigationAdapter.setSnapHelper(new PagerSnapHelper());
        adapters.add(navigationAdapter);

        // A single page needs no indicator; the footer is added after the strip so it renders
        // beneath it.
        if (pageCount > 1) {
            IndexFooterHelper indexFooterHelper = new IndexFooterHelper();
            indexFooterHelper.bindNavigation(navigationAdapter);
            indexFooterHelper.startDecoration(adapters, pageCount);
        }
    }

    /**
     * Styles up to 3 use one row; anything larger uses two.
     */
    private int getRow(int style) {
        int row;
        if (style > 3) {
            row = 2;
        } else {
            row = 1;
        }
        return row;
    }


    /**
     * Builds a non-paged grid of columnSize equal columns as an alternative to the paged strip.
     */
    private void createSingleLineNavigation(int columnSize, List<DelegateAdapter.Adapter> adapters, List<DecorationEntity.DecorationDetail> list) {
        float[] floatArray = new float[columnSize];
        int dp5 = Decoration.getDp5();
        int dp15 = Decoration.getDp15();
        int itemSize = list.size();
        for (int i = 0; i < columnSize; i++) {
            // Equal column weights in percent: 4 columns give 25 each.
            floatArray[i] = 100f / columnSize;
        }

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(columnSize);
        gridLayoutHelper.setItemCount(itemSize);
        gridLayoutHelper.setWeights(floatArray);
        gridLayoutHelper.setMargin(dp15, 0, dp15, dp5);
        gridLayoutHelper.setVGap(dp5);

        // Item height is looked up by column count rather than by style.
        DecorationNavigationAdapter navigationAdapter = new DecorationNavigationAdapter(list, gridLayoutHelper, Decoration.itemHeight.get(columnSize));
        adapters.add(navigationAdapter);
    }
}
