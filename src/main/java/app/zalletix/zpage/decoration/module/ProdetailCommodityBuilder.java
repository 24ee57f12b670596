/*
 * Builds the commodity showcase of a product detail page from a style-6 module. The first detail's
 * value is parsed as JSON into groups, and each group becomes a horizontally scrolling row under
 * one section title. Each row adapter is stored in a SparseArray under a running counter, and one
 * fetch per row is sent with that counter so the callback fills the right row. collectCommodities
 * later reads the same array to gather whatever has loaded. A top divider, the titled section with
 * its anchor, the rows and a bottom divider are appended in that order.
 */
package app.zalletix.zpage.decoration.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.zalletix.R;
import app.zalletix.common.base.DecorationLoader;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.ProdetailCommodityEntity;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.adapter.ProdetailHorizontalScrollAdapter;
import app.zalletix.zpage.decoration.adapter.ProdetailTitleTagAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//商详页-商品展示模块builder
public class ProdetailCommodityBuilder implements DecorationLoader {
    private Context context;
    private DecorationDataRepository promotionApi;

    private SparseArray<ProdetailHorizontalScrollAdapter> scrollAdapters;
    /**
     * Number of commodities requested per row. Every request asks for page 1, so a row shows at
     * most this many.
     */
    private int pageSize = 50;
    /**
     * Shared by all modules this builder handles and pre-incremented, so keys start at 1 and never
     * repeat. This keeps rows from different modules apart in scrollAdapters.
     */
    private int adapterCounter = 0;
    private AnchorTitleView anchorTitleView;

    public ProdetailCommodityBuilder(Context context, AnchorTitleView anchorTitleView){
        this.context = context;
        this.anchorTitleView = anchorTitleView;
    }

    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule model, DecorationExtendEntity extendEntity) {
        if(model == null){
            return;
        }

        List<DecorationEntity.DecorationDetail> detail1 = model.getDetails();
        if(ListUtils.isEmpty(detail1)){
            return;
        }

        DecorationEntity.DecorationDetail detail = detail1.get(0);
        String value  = detail.getValue();

        if(model.getStyle() == 6 && !TextUtils.isEmpty(value)){
            if(gson == null){
                gson = new Gson();
            }
            ProdetailCommodityEntity commodityEntity = gson.fromJson(value,ProdetailCommodityEntity.class);
            // Without a context the divider colours cannot be read, so the module is dropped
            // before anything is added.
            if(commodityEntity == null || context == null){
                return;
            }
            if(scrollAdapters == null){
                scrollAdapters = new SparseArray<>();
            }

            List<ProdetailCommodityEntity.CommodityEntity> commodities = commodityEntity.getCommodityMsgs();
            if(ListUtils.isEmpty(commodities)){
                return;
            }

            // A single group with neither an id nor a title counts as empty, so no divider or
            // title is shown for it. Two such groups would still be shown.
            if(commodities.size() == 1 && StringUtils.isEmpty(commodities.get(0).getCommodityId())&& StringUtils.isEmpty(commodities.get(0).getTitleName())){
                return;
            }

            //顶部分割线
            adapters.add(DivideModuleBuilder.createDivider(DecorationPageHelper.getSpaceDp10(),context.getResources().getColor(R.color.background_color)));

            // Falls back to 食材清单 when the JSON gives no recommendation text. The same text labels
            // both the title and the anchor.
            String anchorText = TextUtils.isEmpty(commodityEntity.getCommodityRecommend())?"食材清单":commodityEntity.getCommodityRecommend();
            //添加大模块栏目
            ProdetailTitleTagAdapter bigTitleAdapter = new ProdetailTitleTagAdapter();
            bigTitleAdapter.setBottomMargin(DecorationPageHelper.getDimenPixels(R.dimen.dp_6));
            bigTitleAdapter.setTagName(anchorText);
            adapters.add(bigTitleAdapter);

            DecorationPageHelper.updateAnchorTitle(anchorTitleView,adapters,anchorText,false);

            // Every group gets a row, so a row with a title but no ids still appears. Only groups
            // that have ids trigger a fetch.
            for (ProdetailCommodityEntity.CommodityEntity commodity: commodities) {
                ProdetailHorizontalScrollAdapter scrollAdapter = new ProdetailHorizontalScrollAdapter();
                scrollAdapter.setTitle(commodity.getTitleName());
                adapters.add(scrollAdapter);
                ++this.adapterCounter;
                scrollAdapters.put(this.adapterCounter,scrollAdapter);

                //添加商品数据
                if(!StringUtils.isEmpty(commodity.getCommodityId())){
                    requestCommodities(CommodityModuleBuilder.splitValues(commodity.getCommodityId()),this.adapterCounter);
                }

            }

            //底部分割线
            adapters.add(DivideModuleBuilder.createDivider(DecorationPageHelper.getDimenPixels(R.dimen.dp_15),context.getResources().getColor(R.color.white)));
        }
    }

    /**
     * Joins the loaded lists of all rows in ascending key order and skips rows that are still
     * empty. For example, rows 1, 2 and 3 holding 2, 0 and 3 items give 5 items, with row 1's
     * first. Returns null if no row was ever registered, and an empty list if rows exist but none
     * has loaded.
     */
    public List<CategoryCommoditiesResult.ListBean> collectCommodities(){
        if(scrollAdapters == null || scrollAdapters.size() <= 0){
            return null;
        }

        List<CategoryCommoditiesResult.ListBean> allCommodity = new ArrayList<>();
        for (int i = 0; i < scrollAdapters.size(); i++) {
            ProdetailHorizontalScrollAdapter scrollAdapter = scrollAdapters.valueAt(i);
            if(scrollAdapter == null || ListUtils.isEmpty(scrollAdapter.getCommodityList())){
                continue;
            }

            allCommodity.addAll(scrollAdapter.getCommodityList());
        }

        return allCommodity;
    }

    private Gson gson;
    //商品模块加载商品
    private void requestCommodities(List<String> commodityIds, int index){
        if(promotionApi == null){
            promotionApi = new DecorationDataRepository();
        }
        promotionApi.loadCommodityMap(commodityIds,1,pageSize,index, new ResultCallback(){
            public void onNext(Object result) {
                handleCommodityMap((HashMap<Integer, CategoryCommoditiesResult>) result);
            }

            public void handleCommodityMap(HashMap<Integer, CategoryCommoditiesResult> commodityMap){
                super.onNext(commodityMap);
                if(commodityMap == null){
                    return;
                }

                // Only the first key of the result map is read, and it is used as the row key.
                // Results reach a row only when that key matches the index sent; a result with no
                // matching row or no body is dropped.
                int id = commodityMap.keySet().iterator().next();
                CategoryCommoditiesResult commoditiesResult = commodityMap.get(id);

                if(scrollAdapters != null){
                    ProdetailHorizontalScrollAdapter scrollAdapter = scrollAdapters.get(id);
                    if(scrollAdapter != null && commoditiesResult != null ){
                        scrollAdapter.setCommodityList(commoditiesResult.getList());
                    }
                }
            }
        });
    }
}
