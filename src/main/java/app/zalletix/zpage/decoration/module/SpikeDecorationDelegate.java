/*
 * Builds list adapters for spike promotion modules in two styles and fills them with data fetched
 * asynchronously. loadDecorations appends one adapter per module, laid out with a
 * SingleLayoutHelper, to the caller's list. It stores that adapter in a SparseArray under a
 * running module number and starts a DecorationDataRepository request that carries the same
 * number. When a callback arrives, that number looks the adapter up again and hands it the
 * promotion or commodity data, so each response reaches its own module whatever order responses
 * return in. reload repeats the style-one request for a given number.
 */
package app.zalletix.zpage.decoration.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import app.zalletix.common.base.DecorationLoader;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.adapter.SpikeAdapter;
import app.zalletix.zpage.decoration.adapter.SpikeStyle2Adapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.HashMap;
import java.util.List;

public class SpikeDecorationDelegate implements DecorationLoader {
    private Context context;
    /**
     * Overwritten by every module that is loaded, so reload sends the link type of the most
     * recently loaded module, which is not necessarily that of the module being reloaded.
     */
    private int linkType;
    private DecorationDataRepository promotionApi;
    /**
     * Incremented before each adapter is stored, so keys start at 1. One counter serves both
     * styles, so each key belongs to at most one adapter across both arrays.
     */
    private int moduleCount;

    /**
     * 存储秒杀Adapter引用, 刷新数据时使用
     */
    private SparseArray<SpikeAdapter> spikeAdapters;
    /**
     * Created on the first style-two module; the callback in loadPromotionCommodities reads it
     * when results come back.
     */
    private SparseArray<SpikeStyle2Adapter> spikeStyle2Adapters;

    public SpikeDecorationDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapterList,
                                DecorationEntity.DecorationModule decorationModule,
                                DecorationExtendEntity decorationExtendEntity) {
        List<DecorationEntity.DecorationDetail> detailList = decorationModule.getDetails();
        switch (decorationModule.getStyle()) {
            case 1:    //秒杀样式一
                // Style one needs a non-empty linkValue on the first detail; otherwise no adapter
                // is added and moduleCount stays unchanged.
                if (!ListUtils.isEmpty(detailList)) {
                    linkType = detailList.get(0).getLinkType();
                    String linkValue = detailList.get(0).getLinkValue();
                    if (!TextUtils.isEmpty(linkValue)) {
                        moduleCount++;
                        int spaceDp15 = DecorationPageHelper.getSpaceDp15();
                        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
                        layoutHelper.setPaddingLeft(spaceDp15);
                        layoutHelper.setPaddingRight(spaceDp15);
                        layoutHelper.setBgColor(decorationExtendEntity.getBackgroundColorInt());

                        SpikeAdapter spikeAdapter = new SpikeAdapter(true, linkValue, layoutHelper, linkType);
                        // Gives the adapter this delegate and the same key that the SparseArray
                        // and the request use.
                        spikeAdapter.setCallback(this, moduleCount);
                        spikeAdapter.setModule(decorationModule);
                        adapterList.add(spikeAdapter);
                        if (spikeAdapters == null) {
                            spikeAdapters = new SparseArray<>();
                        }
                        spikeAdapters.put(moduleCount, spikeAdapter);
                        loadPromotion(linkType, linkValue, moduleCount);
                    }
                }
                break;
            case 2: {    //秒杀样式二
                if (!ListUtils.isEmpty(detailList)) {
                    linkType = detailList.get(0).getLinkType();
                    String linkValue = detailList.get(0).getLinkValue();

                    // Unlike style one, style two adds its adapter even when linkValue is empty.
                    moduleCount++;
                    int spaceDp15 = DecorationPageHelper.getSpaceDp15();
                    SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
                    layoutHelper.setPaddingLeft(spaceDp15);
                    layoutHelper.setPaddingRight(spaceDp15);
                    layoutHelper.setBgColor(decorationExtendEntity.getBackgroundColorInt());

                    SpikeStyle2Adapter style2Adapter = new SpikeStyle2Adapter(layoutHelper, linkValue,
                            decorationExtendEntity.getBackgroundUrl(), linkType);
                    style2Adapter.setDecorationModule(decorationModule);
                    adapterList.add(style2Adapter);
                    if (spikeStyle2Adapters == null) {
                        spikeStyle2Adapters = new SparseArray<>();
                    }
                    spikeStyle2Adapters.put(moduleCount, style2Adapter);
                    // A comma-separated linkValue is sent as promotion ids with page index -1;
                    // with no ids, page 1 is requested instead. Both requests use a page size of
                    // 5.
                    if(!TextUtils.isEmpty(linkValue)) {
                        loadPromotionCommodities(linkType, linkValue.split(","), -1, 5, moduleCount);
                    } else {
                        loadPromotionCommodities(linkType, null, 1, 5, moduleCount);
                    }

                }
                break;
            }
        }
    }

    /**
     * Repeats the style-one request for the adapter stored under position; the responses replace
     * its promotion and commodities through the same callbacks.
     */
    public void reload(String linkValue, int position) {
        Log.e(getClass().getSimpleName(), "重新请求数据");
        loadPromotion(linkType, linkValue, position);
    }

    private void loadPromotion(int linkType, String linkValue, int position) {
        if (promotionApi == null) {
            promotionApi = new DecorationDataRepository();
        }

        promotionApi.loadPromotion(linkType, linkValue, 5, 1, position, new ResultCallback<PromotionEntity>() {
            @Override
            public void onNext(PromotionEntity promotionEntity) {
                super.onNext(promotionEntity);
                // Looks up the adapter by the captured position; a key with no adapter is ignored.
                SpikeAdapter spikeAdapter = spikeAdapters.get(position);
                if (spikeAdapter != null)
                    spikeAdapter.setPromotion(promotionEntity);
            }
        }, new ResultCallback<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> integerListBeanList) {
                super.onNext(integerListBeanList);
                if (integerListBeanList != null) {
                    // Here the key comes from the response map, not the request, and only its
                    // first key is read. An empty map makes next() throw NoSuchElementException.
                    int position = integerListBeanList.keySet().iterator().next();
                    CategoryCommoditiesResult categoryCommoditiesResult = integerListBeanList.get(position);
                    SpikeAdapter spikeAdapter = spikeAdapters.get(position);
                    if (spikeAdapter != null && categoryCommoditiesResult != null) {
                        List<CategoryCommoditiesResult.ListBean> commodities = categoryCommoditiesResult.getList();
                        spikeAdapter.setCommodities(commodities);
                        ShopNumManager.getInstance().onCommoditiesLoaded(commodities);
                    }
                }
            }
        });
    }

    /**
     * 加载限时活动商品
     */
    private void loadPromotionCommodities(int linkType, String[] promotionIds, int pageIndex, int pageSize, int moduleIndex) {
        if (promotionApi == null) {
            promotionApi = new DecorationDataRepository();
        }
        promotionApi.loadPromotionCommodities(linkType, promotionIds, pageIndex, pageSize, moduleIndex, new ResultCallback<HashMap<Integer, List<PromotionCommodityEntity>>>() {
            @Override
            public void onNext(HashMap<Integer, List<PromotionCommodityEntity>> integerListHashMap) {
                super.onNext(integerListHashMap);
                if (integerListHashMap != null) {
                    // As in loadPromotion, the first key of the response map selects the style-two
                    // adapter. The list is dropped if no adapter has that key or if the list is
                    // null.
                    int position = integerListHashMap.keySet().iterator().next();
                    List<PromotionCommodityEntity> promotionCommodityEntities = integerListHashMap.get(position);
                    SpikeStyle2Adapter spikeAdapter = spikeStyle2Adapters.get(position);
                    if (spikeAdapter != null && promotionCommodityEntities != null) {
                        spikeAdapter.setPromotionCommodities(promotionCommodityEntities);
                    }
                }
            }
        });
    }

    /**
     * 活动状态描述
     */
    public static final HashMap<Integer, String> statusTexts = new HashMap<Integer, String>() {{
        // Maps activity status codes 1 to 4 to their display labels through a double-brace
        // anonymous HashMap subclass. Any other code gets null from get().
        put(1, "即将开抢");
        put(2, "进行中");
        put(3, "暂停中");
        put(4, "已结束");
    }};
}
