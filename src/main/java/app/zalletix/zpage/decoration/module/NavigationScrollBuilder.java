/*
 * Adds one NavigationScrollAdapter per navigation module, holding all the module's details as its
 * items. Its line count and span count come from the style, and its text colour and background
 * from the decoration.
 */
package app.zalletix.zpage.decoration.module;

import app.zalletix.common.base.DecorationLoader;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.adapter.NavigationScrollAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class NavigationScrollBuilder implements DecorationLoader {

    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity decorationEntity) {
        List<DecorationEntity.DecorationDetail> details = module.getDetails();
        int style = module.getStyle();
        // The default background is set on the shared decoration before its background colour is
        // read below.
        decorationEntity.setDefaultBg("#ffffff");
        int spanCount = DecorationPageHelper.spanCountByType.get(style);
        details.size();
        // For example, style 2 resolves to 1 line and style 5 to 2.
        int moduleLine = resolveColumns(style);
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(decorationEntity.getBackgroundColorInt());
        NavigationScrollAdapter adapter = new NavigationScrollAdapter(layoutHelper, moduleLine, spanCount);
        adapter.setNameColor(decorationEntity.getTextColor());
        adapter.setModule(module);
        adapter.setItems(details);
        adapters.add(adapter);
    }

    /**
     * Styles up to and including 3 get 1 line and higher styles get 2, so style 3 gives 1 and
     * style 4 gives 2.
     */
    private int resolveColumns(int style) {
        int moduleLine;
        if (style <= 3) {
            moduleLine = 1;
        } else {
            moduleLine = 2;
        }
        return moduleLine;
    }
}
