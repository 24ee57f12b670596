/*
 * Builds one DecorationAdvertAdapter for an advert decoration module and appends it to the
 * caller's adapter list. The module height set in the backend is scaled to the screen width
 * against a 750-wide design. A single-item vlayout helper takes the module's background color. The
 * module style picks the span arrays and the padding that go to the adapter's start and end
 * spacing, and the padding is fixed at 0.
 */
package app.zalletix.zpage.decoration.help;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.DecorationAdvertAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class AdvertHelper implements BaseDecorationHelper {
    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module,  DecorationExtendEntity extendEntity) {

        Decoration.getDp15();
        //下面的间距目前设定为0
        int defaultPadding = 0;
        List<DecorationEntity.DecorationDetail> list = module.getDetails();
        // 拿到后台设置的广告模块高度
        int moduleHeight = extendEntity.getModule_height();
        //根据屏幕宽度算出的缩放高度（设计稿宽度750）
        int zoomHeight = Decoration.screenWidth() * moduleHeight / 750;

        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(extendEntity.getBackgroundColorInt());


        int style = module.getStyle();
        DecorationAdvertAdapter adapter = createAdvertAdapter(layoutHelper, style, zoomHeight, list);
        adapter.setModule(module);

        // Only styles 2 to 7 set spacing. Any other style leaves the spacing untouched, and the
        // adapter is still added.
        int colSpans, rowSpans;
        switch (style) {
            case 2 /*单列一分为二*/:
                colSpans = 1;
                rowSpans = 1;
                adapter.setStartSpacing(new int[]{colSpans, rowSpans}, defaultPadding);
                break;
            case 3 /*单列一分为一大一小*/:
                colSpans = 2;
                rowSpans = 1;
                adapter.setStartSpacing(new int[]{colSpans, rowSpans}, defaultPadding);
                break;
            // The three-cell styles (4 and 5) pass three spans and two padding values. The
            // two-cell styles pass two spans and one padding value.
            case 4 /*单列一分为三，一大两小*/:
                colSpans = 2;
                rowSpans = 1;
                adapter.setStartSpacing(new int[]{colSpans, rowSpans, rowSpans}, defaultPadding, defaultPadding);
                break;
            case 5 /*单列一分为三*/:
                colSpans = 1;
                rowSpans = 1;
                adapter.setStartSpacing(new int[]{colSpans, colSpans, colSpans}, defaultPadding, defaultPadding);
                break;
            // Styles 6 and 7 share one setup. They are the only styles that also set end spacing,
            // using spans 1 and 1 for both the start and the end.
            case 6 /*两行两列*/:
            case 7 /*两行两列*/:
                rowSpans = 1;
                colSpans = 1;
                adapter.setStartSpacing(new int[]{rowSpans, colSpans}, defaultPadding);
                adapter.setEndSpacing(new int[]{rowSpans, colSpans}, defaultPadding);
                break;

        }

        // The adapter is added whatever the style, so adapter order follows the order in which
        // startDecoration is called.
        adapters.add(adapter);

    }

    private DecorationAdvertAdapter createAdvertAdapter(LayoutHelper layoutHelper, int viewStyle, int zoomHeight, List<DecorationEntity.DecorationDetail> list) {
        return new DecorationAdvertAdapter(layoutHelper, viewStyle, zoomHeight, list);
    }
}
