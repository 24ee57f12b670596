/*
 * Builds divider adapters. startDecoration makes one DecorationDivideAdapter from a module's
 * details and the extend entity's module height, then colors it by style. addDivide returns a bare
 * divider of a given height and color for other helpers, as HtmlHelper uses it.
 */
package app.zalletix.zpage.decoration.help;

import android.graphics.Color;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.adapter.DecorationDivideAdapter;
import app.draleria.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

/**
 * COLOR_GRAY is resolved through App.getContext() when the class initializes, so the application
 * context must already exist by then.
 */
public class DivideHelper implements BaseDecorationHelper {


    /**
     * 白色
     */
    public static int COLOR_WHITE = Color.WHITE;
    /**
     * 灰色
     */
    public static int COLOR_GRAY = App.getContext().getResources().getColor(R.color.background_color);



    /**
     * Style 1 gives white and style 2 gives the gray background color. Style 3 parses the extend
     * entity's color string and falls back to white when it is empty. Any other style leaves the
     * adapter's own default color, and the adapter is appended in every case.
     */
    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity extendEntity) {
        List<DecorationEntity.DecorationDetail> list = decorationModule.getDetails();
        int moduleHeight = extendEntity.getModule_height();
        DecorationDivideAdapter adapter = new DecorationDivideAdapter(moduleHeight,
                list);
        switch (decorationModule.getStyle()) {
            case 1:
                adapter.setDividerColor(COLOR_WHITE);
                break;
            case 2:
                adapter.setDividerColor(COLOR_GRAY);
                break;
            case 3:
                if (!StringUtils.isEmpty(extendEntity.getColor())) {
                    adapter.setDividerColor(Color.parseColor(extendEntity.getColor()));
                } else {
                    adapter.setDividerColor(COLOR_WHITE);
                }
                break;

        }
        adapters.add(adapter);
    }


    /**
     * 直接给adapter中加入分割线
     */
    public static DecorationDivideAdapter addDivide(int height, int color) {
        // Uses the height-only constructor, so the divider carries no module details; the caller
        // decides where to add it.
        DecorationDivideAdapter adapter = new DecorationDivideAdapter(height);
        adapter.setDividerColor(color);
        return adapter;
    }

}
