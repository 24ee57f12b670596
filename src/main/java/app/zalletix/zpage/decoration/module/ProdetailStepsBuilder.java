/*
 * Renders a product-detail steps section from the module's extend field. The JSON stored there
 * becomes an HtmlEntity. If that succeeds and a context exists, the builder appends a spacer
 * divider in the app background colour, then an adapter showing the HTML content. Finally it
 * registers the fixed steps title as an anchor through DecorationPageHelper.updateAnchorTitle.
 */
package app.zalletix.zpage.decoration.module;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.common.base.DecorationLoader;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.HtmlEntity;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.adapter.DecorationDivideAdapter;
import app.zalletix.zpage.decoration.adapter.ProdetailStepsAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.List;

public class ProdetailStepsBuilder implements DecorationLoader {

    private Context context;
    private AnchorTitleView anchorView;

    public ProdetailStepsBuilder(Context context, AnchorTitleView anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }

    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity decorationEntity) {
        // A null or empty extend string adds nothing.
        String moduleValue = module.getExtend();
        if (!TextUtils.isEmpty(moduleValue)) {
            if (gson == null) {
                gson = new Gson();
            }
            HtmlEntity htmlEntity = gson.fromJson(moduleValue, HtmlEntity.class);
            // A null context also adds nothing, because the divider's colour is read from its
            // resources.
            if (htmlEntity != null && context != null) {

                // The divider height comes from getSpaceDp10, and it sits above the steps content.
                DecorationDivideAdapter divideAdapter = DivideModuleBuilder.createDivider(DecorationPageHelper.getSpaceDp10(), context.getResources().getColor(R.color.background_color));
                adapters.add(divideAdapter);

                ProdetailStepsAdapter adapter = new ProdetailStepsAdapter();
                adapter.setHtmlContent(htmlEntity.getContent());
                adapters.add(adapter);

                // Runs after both adapters are added, so it sees the list with them included.
                DecorationPageHelper.updateAnchorTitle(anchorView, adapters, "制作步骤", false);
            }
        }
    }

    /**
     * Created on first use in loadDecorations and reused on later calls.
     */
    private Gson gson;
}
