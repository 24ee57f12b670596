/*
 * Adds the related-articles section of a product detail page. It parses the module's extend JSON
 * and, when that JSON names recommended articles, appends a divider, a title tag, an article
 * adapter and a bottom divider in that order. It fills the article adapter once the fetch returns.
 * The title text is also registered with the anchor title view. Nothing is added when the extend
 * text is empty or its JSON yields no entity or no recommended ids.
 */
package app.zalletix.zpage.decoration.module;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.common.base.DecorationLoader;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.entity.resulte.ProdetailRecommedEntity;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.adapter.EatAdapter;
import app.zalletix.zpage.decoration.adapter.ProdetailTitleTagAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

//商详页-文章
public class ProdetailArticleBuilder implements DecorationLoader {

    private Context context;
    private DecorationDataRepository articleApi;
    private AnchorTitleView anchorTitleView;

    public ProdetailArticleBuilder(Context context, AnchorTitleView anchorTitleView){
        this.context = context;
        this.anchorTitleView = anchorTitleView;
    }

    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule model, DecorationExtendEntity extendEntity) {
        // model must be non-null, because getExtend is called before any check.
        String recommendVal = model.getExtend();
        if(TextUtils.isEmpty(recommendVal)){
            return;
        }

        // One Gson instance is created on first use and reused for later modules on this builder.
        if(gson == null){
            gson = new Gson();
        }
        ProdetailRecommedEntity recommedEntity = gson.fromJson(recommendVal,ProdetailRecommedEntity.class);
        if(recommedEntity == null){
            return;
        }

        if(StringUtils.isEmpty(recommedEntity.getRecommendArticles())){
            return;
        }

        //模块分割线
        adapters.add(DivideModuleBuilder.createDivider(DecorationPageHelper.getSpaceDp10(),context.getResources().getColor(R.color.background_color)));
        //标题
        ProdetailTitleTagAdapter titleTagAdapter = new ProdetailTitleTagAdapter();
        titleTagAdapter.setTagName("相关推荐");
        adapters.add(titleTagAdapter);

        // Called right after the title adapter is appended, so the adapter list it receives ends
        // with that title.
        DecorationPageHelper.updateAnchorTitle(anchorTitleView,adapters,"相关推荐",true);

        //加载文章
        EatAdapter eatAdapter = new EatAdapter(0);
        eatAdapter.setDecoration(extendEntity);
        // The article adapter is added empty so that its place in the list is fixed before the
        // data arrives; loadArticles fills it later.
        adapters.add(eatAdapter);
        //文章数据填充
        loadArticles(recommedEntity.getRecommendArticles(),eatAdapter);

        //底部分割线
        adapters.add(DivideModuleBuilder.createDivider(DecorationPageHelper.getDimenPixels(R.dimen.dp_21),context.getResources().getColor(R.color.background_color)));
    }

    private Gson gson;

    /**
     * The recommended-ids string is passed unchanged to loadEatPages. On success, the handler
     * takes the list stored under key 0 and gives it to the adapter. A null map or an empty list
     * is ignored, and the adapter stays empty.
     */
    public void loadArticles(String pageIds,final EatAdapter eatAdapter){
        if(articleApi == null){
            articleApi = new DecorationDataRepository();
        }

        articleApi.loadEatPages(pageIds, false, 1, 0, new ResultCallback() {
            @Override
            public void onNext(Object result) {
                handleArticleMap((HashMap<Integer, List<EatEntity>>) result);
            }

            public void handleArticleMap(HashMap<Integer,List<EatEntity>> articleMap){
                super.onNext(articleMap);

                if(articleMap == null){
                    return;
                }

                List<EatEntity> articles = articleMap.get(0);
                if(!ListUtils.isEmpty(articles) && eatAdapter != null){
                    eatAdapter.setItems(articles);
                }
            }
        });
    }
}
