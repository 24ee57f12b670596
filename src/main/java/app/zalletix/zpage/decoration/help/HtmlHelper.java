/*
 * Renders a module's extend JSON as step content. It parses an HtmlEntity from getExtend(), then
 * appends, in order, a divider in the background color, a ProdetailStepsAdapter holding the
 * entity's content, and an anchor title through Decoration.addAnchorTitle. Nothing is added when
 * the extend string is empty, the parse yields null, or the context is null.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.HtmlEntity;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.DecorationDivideAdapter;
import app.zalletix.zpage.decoration.adapter.ProdetailStepsAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.List;

public class HtmlHelper implements BaseDecorationHelper {
    private Gson gson;
    private Context context;
    /**
     * Passed unchanged to Decoration.addAnchorTitle for each module handled.
     */
    private AnchorTitleView anchorTitleView;

    public HtmlHelper(Context context,AnchorTitleView anchorTitleView){
        this.context = context;
        this.anchorTitleView = anchorTitleView;
    }

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity extendEntity) {
        String ext = decorationModule.getExtend();
        if (!TextUtils.isEmpty(ext)){
            // Created only once a non-empty extend string shows up, then reused.
            if (gson == null){
                gson = new Gson();
            }
            HtmlEntity htmlEntity = gson.fromJson(ext,HtmlEntity.class);
            if (htmlEntity!=null && context!=null){
                // The divider height comes from Decoration.getDp10(), and its color is read
                // through the context passed to the constructor.
                DecorationDivideAdapter adapter = DivideHelper.addDivide(Decoration.getDp10(),context.getResources().getColor(R.color.background_color));
                adapters.add(adapter);
                ProdetailStepsAdapter stepsAdapter = new ProdetailStepsAdapter();
                stepsAdapter.setHtmlContent(htmlEntity.getContent());
                adapters.add(stepsAdapter);
                // Called only after the divider and steps adapters are appended, with the adapter
                // list as it stands at that point.
                Decoration.addAnchorTitle(anchorTitleView, adapters, "制作步骤", false);
            }
        }
    }
}
