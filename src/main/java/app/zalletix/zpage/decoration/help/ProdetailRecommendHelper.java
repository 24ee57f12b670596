/*
 * Adds a "related articles" block to a product-detail page. It reads the module's extend JSON into
 * ProdetailRecommedEntity. Only when it carries recommended article ids does it add, in screen
 * order, a divider, a fixed heading tag, an anchor title, an EatAdapter and a bottom divider. The
 * EatAdapter is added empty and filled later by loadData, when the marketing-list request answers.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.entity.resulte.ProdetailRecommedEntity;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.EatAdapter;
import app.zalletix.zpage.decoration.adapter.ProdetailTitleTagAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * 商品详情相关文章推荐
 */
public class ProdetailRecommendHelper implements BaseDecorationHelper {


    /**
     * Created lazily and reused across calls.
     */
    private Gson gson;

    private Context context;
    private AnchorTitleView anchorTitleView;

    public ProdetailRecommendHelper(Context context, AnchorTitleView anchorTitleView) {
        this.context = context;
        this.anchorTitleView = anchorTitleView;
    }

    /**
     * decorationModule and context must be non-null; getExtend and getResources are called without
     * checks.
     */
    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> list, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity extendEntity) {
        String extend = decorationModule.getExtend();
        if (TextUtils.isEmpty(extend)) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        ProdetailRecommedEntity recommedEntity = gson.fromJson(extend, ProdetailRecommedEntity.class);
        if (recommedEntity == null) {
            return;
        }
        // With no article ids nothing is added, not even the divider.
        if (StringUtils.isEmpty(recommedEntity.getRecommendArticles())) {
            return;
        }

        //分割线
        list.add(DivideHelper.addDivide(Decoration.getDp10(), context.getResources().getColor(R.color.background_color)));

        //相关推荐
        String relatedRecommend = "相关推荐";
        ProdetailTitleTagAdapter prodetailTitleTagAdapter = new ProdetailTitleTagAdapter();

        prodetailTitleTagAdapter.setTagName(relatedRecommend);
        list.add(prodetailTitleTagAdapter);
        //锚点标题标签
        Decoration.addAnchorTitle(anchorTitleView, list, relatedRecommend, true);

        // The adapter is inserted before its data exists, so the block's position on the page is
        // fixed now. The items arrive asynchronously.
        EatAdapter eatAdapter = new EatAdapter(0);
        eatAdapter.setDecoration(extendEntity);
        list.add(eatAdapter);

        loadData(recommedEntity.getRecommendArticles(), eatAdapter);

        //分割线
        list.add(DivideHelper.addDivide(Decoration.getDistance(R.dimen.dp_21), context.getResources().getColor(R.color.background_color)));
    }


    private CommodityRequest commodityRequest;

    /**
     * Public, so a caller can refill the same adapter. The list of articles is read from the
     * result map under key 0.
     */
    public void loadData(String recommendArticles, EatAdapter eatAdapter) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getMarketingList(recommendArticles, 1, 0, new BaseObserver<HashMap<Integer, List<EatEntity>>>() {
            @Override
            public void onNext(HashMap<Integer, List<EatEntity>> integerListHashMap) {
                super.onNext(integerListHashMap);
                // A null map or an empty list leaves the adapter as it was.
                if (integerListHashMap == null) {
                    return;
                }

                List<EatEntity> eatEntities = integerListHashMap.get(0);

                if (ListUtils.isEmpty(eatEntities)) {
                    return;
                }
                if (eatAdapter != null) {
                    eatAdapter.setItems(eatEntities);
                }
            }
        });
    }

}
