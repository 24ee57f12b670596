/*
 * Builds the "commodity list" block of a product-detail page from a decoration module of style 6.
 * The first detail's value is parsed as JSON. The block is a divider, a heading tag, an anchor
 * title, one horizontal-scroll row per commodity entry, and a white spacer. Each row is stored
 * under an increasing tagId in a SparseArray and starts its own commodity request. The response is
 * routed back to that row by the key of the returned map. getAllCommodityData later reads whatever
 * data the rows have received.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.ProdetailCommodityEntity;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.ProdetailHorizontalScrollAdapter;
import app.zalletix.zpage.decoration.adapter.ProdetailTitleTagAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情
 */
public class ProdetailCommodityHelper implements BaseDecorationHelper {

    /**
     * Created lazily on the first style-6 module, then reused by later calls.
     */
    private Gson gson;

    private Context context;
    /**
     * Page size for every commodity request; loadData always asks for page 1.
     */
    private int pageSize = 50;
    /**
     * Running key for sparseArray. It is incremented before each put and never reset, so rows from
     * several modules built by this helper get distinct keys 1, 2, 3 and so on.
     */
    private int tagId = 0;


    private AnchorTitleView anchorTitleView;
    /**
     * Maps tagId to its row adapter. Both the request callback and getAllCommodityData look rows
     * up here. Created on the first style-6 module.
     */
    private SparseArray<ProdetailHorizontalScrollAdapter> sparseArray;

    public ProdetailCommodityHelper(Context context, AnchorTitleView anchorTitleView) {
        this.context = context;
        this.anchorTitleView = anchorTitleView;
    }

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> list, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity extendEntity) {
        // A null module or one with no details adds nothing to the list.
        if (decorationModule == null) {
            return;
        }
        List<DecorationEntity.DecorationDetail> detailList = decorationModule.getDetails();
        if (ListUtils.isEmpty(detailList)) {
            return;
        }
        // Only the first detail's value is read; it carries the JSON for the whole block.
        String value = detailList.get(0).getValue();
        // Only style 6 builds anything; any other style leaves the list untouched.
        switch (decorationModule.getStyle()) {
            case 6:
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                if (gson == null) {
                    gson = new Gson();
                }
                ProdetailCommodityEntity entity = gson.fromJson(value, ProdetailCommodityEntity.class);
                if (entity == null) {
                    return;
                }
                // Checked before anything is added, because the divider colors below are resolved
                // through context.
                if (context == null) {
                    return;
                }
                if (sparseArray == null) {
                    sparseArray = new SparseArray<>();
                }
                List<ProdetailCommodityEntity.CommodityEntity> commodityEntityList = entity.getCommodityMsgs();
                if (ListUtils.isEmpty(commodityEntityList)) {
                    return;
                }
                // A single entry with neither id nor title counts as an empty block and is
                // skipped. When there are two or more entries, empty ones still get a row.
                if (commodityEntityList.size() == 1) {
                    if (StringUtils.isEmpty(commodityEntityList.get(0).getCommodityId()) &&
                            StringUtils.isEmpty(commodityEntityList.get(0).getTitleName())
                    ) {
                        return;
                    }
                }
                //分割线
                list.add(DivideHelper.addDivide(Decoration.getDp10(), context.getResources().getColor(R.color.background_color)));
                // Falls back to a fixed default heading. The same text feeds both the tag adapter
                // and the anchor title, so the two stay in step.
                String commodityRecommend;
                if (TextUtils.isEmpty(entity.getCommodityRecommend())) {
                    commodityRecommend = "食材清单";
                } else {
                    commodityRecommend = entity.getCommodityRecommend();
                }
                ProdetailTitleTagAdapter prodetailTitleTagAdapter = new ProdetailTitleTagAdapter();
                prodetailTitleTagAdapter.setBottomMargin(Decoration.getDistance(R.dimen.dp_6));
                prodetailTitleTagAdapter.setTagName(commodityRecommend);
                list.add(prodetailTitleTagAdapter);
                //锚点标题标签
                Decoration.addAnchorTitle(anchorTitleView, list, commodityRecommend, false);
                // Example: three entries on a fresh helper create rows under keys 1, 2 and 3. An
                // entry without a commodity id still gets a titled row, but no request is made for
                // it.
                for (ProdetailCommodityEntity.CommodityEntity commodityEntity : commodityEntityList) {
                    ProdetailHorizontalScrollAdapter prodetailHorizontalScroll = new ProdetailHorizontalScrollAdapter();
                    prodetailHorizontalScroll.setTitle(commodityEntity.getTitleName());
                    list.add(prodetailHorizontalScroll);
                    // The key is bumped before the put, so the value registered here and the value
                    // passed to loadData are the same.
                    tagId++;
                    sparseArray.put(tagId, prodetailHorizontalScroll);
                    if (!StringUtils.isEmpty(commodityEntity.getCommodityId())) {
                        loadData(CommodityHelper.getCommodityIds(commodityEntity.getCommodityId()), tagId);
                    }
                }
                // A white spacer closes the block after all rows.
                list.add(DivideHelper.addDivide(Decoration.getDistance(R.dimen.dp_15), context.getResources().getColor(R.color.white)));
                break;
            default:

        }
    }


    /**
     * Flattens the commodity lists of all rows in ascending key order, which is the order
     * SparseArray.valueAt walks. Returns null before any style-6 module has been built. Once rows
     * exist, returns a list, which is empty if no request has answered yet. Rows still waiting for
     * data contribute nothing.
     */
    public List<CategoryCommoditiesResult.ListBean> getAllCommodityData() {
        List<CategoryCommoditiesResult.ListBean> list = null;
        if (sparseArray == null) {
            return null;
        }
        if (sparseArray.size() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < sparseArray.size(); i++) {
                ProdetailHorizontalScrollAdapter adapter = sparseArray.valueAt(i);
                if (null != adapter) {
                    if (!ListUtils.isEmpty(adapter.getCommodityList())) {
                        list.addAll(adapter.getCommodityList());
                    }
                }
            }
        }
        return list;
    }

    private CommodityRequest commodityRequest;

    /**
     * Rows are already in the adapter list when this runs, so they show empty until the response
     * arrives. tagId is sent with the request so the result map comes back keyed by it.
     */
    private void loadData(List<String> commodityIds, int tagId) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getCommodityDetailById(commodityIds, 1, pageSize, tagId, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> categoryCommoditiesResultHashMap) {
                super.onNext(categoryCommoditiesResultHashMap);
                if (categoryCommoditiesResultHashMap != null) {
                    // Only the first key is read, so a single-entry map is expected.
                    int resultKey = categoryCommoditiesResultHashMap.keySet().iterator().next();
                    CategoryCommoditiesResult categoryCommoditiesResult = categoryCommoditiesResultHashMap.get(resultKey);
                    if (sparseArray != null) {
                        // If no row is registered under that key, or the result is null, the
                        // response is dropped.
                        ProdetailHorizontalScrollAdapter adapter = sparseArray.get(resultKey);
                        if (adapter != null) {
                            if (categoryCommoditiesResult != null) {
                                adapter.setCommodityList(categoryCommoditiesResult.getList());
                            }
                        }
                    }
                }


            }
        });
    }

}
