/*
 * Adds one advert block to a vlayout page. It scales the module's height from a 750-unit design
 * width to the screen width. It wraps the module's details in a DecorationAdvertAdapter on a
 * SingleLayoutHelper and appends that adapter to the caller's list. The spacing, margin, corner
 * and divider values are copied into each adapter when loadDecorations runs, so the setters must
 * be called first. The module style picks how the spacing is spread across the items.
 */
package app.zalletix.zpage.decoration.module;

import app.zalletix.common.base.DecorationLoader;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationEntity.DecorationModule;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.adapter.DecorationAdvertAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class AdvertModuleBuilder implements DecorationLoader {
    /**
     * These default to zero or false and are only read inside loadDecorations.
     */
    private int spacing = 0;
    private int marginLeft = 0;
    private int marginTop = 0;
    private int marginBottom = 0;
    private boolean showDivider = false;

    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationModule moduleDecoration, DecorationExtendEntity globalExtendEntity) {
        DecorationPageHelper.getSpaceDp15();
        List<DecorationEntity.DecorationDetail> decorationDetails = moduleDecoration.getDetails();
        int height = globalExtendEntity.getModule_height();
        int width = globalExtendEntity.getModule_width();

        // Integer scaling from the 750 design width: on a 1080-pixel screen a module height of 300
        // gives 1080 * 300 / 750 = 432.
        int imageHeight = (DecorationPageHelper.getScreenWidth() * height) / 750;
        // Scales the width by the same factor as the height, and the zero-height guard avoids a
        // division by zero; with width 750 and the numbers above, 432 * 750 / 300 = 1080.
        int itemSpacing = height == 0 ? 0 : imageHeight * width / height;

        SingleLayoutHelper mLayoutHelper = new SingleLayoutHelper();
        mLayoutHelper.setBgColor(globalExtendEntity.getBackgroundColorInt());

        int style = moduleDecoration.getStyle();
        DecorationAdvertAdapter mAdapter = createAdapter(mLayoutHelper, style, imageHeight, decorationDetails);
        mAdapter.setItemSpacing(itemSpacing);
        mAdapter.setModule(moduleDecoration);
        mAdapter.setMargins(marginLeft, marginTop);
        // The value stored by setMarginBottom is passed here as the round-corner value.
        mAdapter.setRoundCorner(marginBottom);
        mAdapter.setOffsetsEnabled(showDivider);
        // For each style, the gap array has one entry fewer than the first array. Styles 6 and 7
        // also set end spacing, and any style outside 2 to 7 gets no spacing call.
        switch (style) {
            case 2:
                mAdapter.setStartSpacing(new int[]{1, 1}, new int[]{spacing});
                break;
            case 3:
                mAdapter.setStartSpacing(new int[]{2, 1}, new int[]{spacing});
                break;
            case 4:
                mAdapter.setStartSpacing(new int[]{2, 1, 1}, new int[]{spacing, spacing});
                break;
            case 5:
                mAdapter.setStartSpacing(new int[]{1, 1, 1}, new int[]{spacing, spacing});
                break;
            case 6:
            case 7:
                mAdapter.setStartSpacing(new int[]{1, 1}, new int[]{spacing});
                mAdapter.setEndSpacing(new int[]{1, 1}, spacing);
                break;
        }
        adapters.add(mAdapter);
    }

    public void setSpacing(int itemSplit) {
        this.spacing = itemSplit;
    }

    public void setMargins(int marginLeft, int marginTop) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    private DecorationAdvertAdapter createAdapter(LayoutHelper mLayoutHelper, int style, int imageHeight, List<DecorationEntity.DecorationDetail> decorationDetailList) {
        return new DecorationAdvertAdapter(mLayoutHelper, style, imageHeight, decorationDetailList);
    }
}
