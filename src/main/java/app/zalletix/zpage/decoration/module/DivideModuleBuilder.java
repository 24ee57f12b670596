/*
 * Adds one divider adapter per divider module, sized by the decoration's module height and
 * carrying the module details. Its colour comes from the style: 1 gives white, 2 the app
 * background colour, and 3 the decoration's own colour, falling back to white when that is empty.
 * Any other style sets no colour. createDivider builds a bare divider for other builders.
 */
package app.zalletix.zpage.decoration.module;

import android.graphics.Color;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.DecorationLoader;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.adapter.DecorationDivideAdapter;
import app.draleria.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

public class DivideModuleBuilder implements DecorationLoader {

    /**
     * Opaque white in ARGB form.
     */
    public static int defaultColor = 0xffffffff;
    /**
     * Read from the application resources when the class is first loaded, so App.getInstance()
     * must already be available then.
     */
    public static int backgroundColor = App.getInstance().getResources().getColor(R.color.background_color);

    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity decorationEntity) {
        List<DecorationEntity.DecorationDetail> details = module.getDetails();
        int backgroundHeight = decorationEntity.getModule_height();
        DecorationDivideAdapter divideAdapter = new DecorationDivideAdapter(backgroundHeight, details);
        switch (module.getStyle()) {
            case 1:
                divideAdapter.setDividerColor(defaultColor);
                break;
            case 2:
                divideAdapter.setDividerColor(backgroundColor);
                break;
            case 3:
                if (StringUtils.isEmpty(decorationEntity.getColor())) {
                    divideAdapter.setDividerColor(defaultColor);
                } else {
                    // The decoration's colour string goes straight to Color.parseColor, so it must
                    // be in a form that method accepts.
                    divideAdapter.setDividerColor(Color.parseColor(decorationEntity.getColor()));
                }
                break;
        }
        adapters.add(divideAdapter);
    }

    /**
     * Builds a spacer without a module or details, as the steps builder does for the gap above its
     * section.
     */
    public static DecorationDivideAdapter createDivider(int backgroundHeight, int dividerColor) {
        DecorationDivideAdapter divideAdapter = new DecorationDivideAdapter(backgroundHeight);
        divideAdapter.setDividerColor(dividerColor);
        return divideAdapter;
    }
}
