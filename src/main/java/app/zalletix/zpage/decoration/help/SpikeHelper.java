/*
 * Builds flash-sale blocks: for a style-1 module, the first detail's value is taken as a promotion
 * id. Each block gets a SpikeAdapter with a padded SingleLayoutHelper, a new tagId and an entry in
 * spikeAdapterSparseArray. A request is then fired whose two observers deliver the promotion and
 * its commodities. Both observers find the adapter through the sparse array, so it must be
 * registered before loadData runs. The adapter is bound to this helper and its key, which lets
 * reloadData refetch into the same adapter.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.SpikeAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 秒杀活动
 */
public class SpikeHelper implements BaseDecorationHelper {
    private Context context;
    private CommodityRequest commodityRequest;

    /**
     * Status code to display label, for codes 1 to 4 only; any other code gives null from get.
     */
    public static final HashMap<Integer,String> StatusMap=new HashMap<Integer, String>()
    {{
        put(1,"即将开始");
        put(2,"进行中");
        put(3,"暂停中");
        put(4,"已结束");
    }};

    /**
     * Running key for spikeAdapterSparseArray; incremented per block and never reset, so each
     * block gets its own key.
     */
    private int tagId;

    public SpikeHelper(Context context) {
        this.context=context;
    }

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> list, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity extendEntity) {
        // Created before any request, so the callbacks in loadData never see it null.
        if(spikeAdapterSparseArray==null){
            spikeAdapterSparseArray=new SparseArray<>();
        }
        List<DecorationEntity.DecorationDetail> detailList = decorationModule.getDetails();
        int style = decorationModule.getStyle();
        switch (style){
            // Only style 1 is handled; other styles add nothing.
            case 1:
                if (ListUtils.isEmpty(detailList)) {
                    return;
                }
                String promotion_id=detailList.get(0).getValue();
                if(TextUtils.isEmpty(promotion_id)){
                    return;
                }
                tagId++;
                int dp15= Decoration.getDp15();
                SingleLayoutHelper singleLayoutHelper=new SingleLayoutHelper();
                singleLayoutHelper.setPaddingLeft(dp15);
                singleLayoutHelper.setPaddingRight(dp15);
                // extendEntity must be non-null here.
                singleLayoutHelper.setBgColor(extendEntity.getBackgroundColorInt());

                SpikeAdapter spikeAdapter=new SpikeAdapter(true,promotion_id,singleLayoutHelper,detailList.get(0).getLinkType());
                // Lets the adapter call reloadData with its own promotion id and key.
                spikeAdapter.bind(this,tagId);
                spikeAdapter.setModule(decorationModule);
                list.add(spikeAdapter);
                // Registered before loadData so both callbacks can find it.
                spikeAdapterSparseArray.put(tagId,spikeAdapter);
                loadData(promotion_id,tagId);
                break;
        }
    }

    /**
     * 重新获取数据
     *
     * @param promotion_id
     * @param tagId
     */
    public void reloadData(String promotion_id,int tagId) {
        // Reusing the same key means the new response overwrites the data of the existing adapter.
        Log.e(getClass().getSimpleName(), "重新请求数据");
        loadData(promotion_id,tagId);
    }
    private SparseArray<SpikeAdapter> spikeAdapterSparseArray;

    private void loadData(String promotion_id,int tagId) {
        if(commodityRequest==null){
            commodityRequest=new CommodityRequest();
        }
        commodityRequest.getSpikeCommodity(promotion_id,5, 1, tagId, new BaseObserver<PromotionEntity>() {
            @Override
            public void onNext(PromotionEntity promotionEntity) {
                super.onNext(promotionEntity);
                // Found by the tagId captured for this request.
                SpikeAdapter spikeAdapter=spikeAdapterSparseArray.get(tagId);
                if(spikeAdapter!=null){
                    spikeAdapter.setPromotion(promotionEntity);
                }
            }
        }, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> categoryCommoditiesResultHashMap) {
                super.onNext(categoryCommoditiesResultHashMap);
                if (categoryCommoditiesResultHashMap != null) {
                    // Found by the first key of the returned map, rather than by the captured
                    // tagId.
                    int resultKey=categoryCommoditiesResultHashMap.keySet().iterator().next();
                    CategoryCommoditiesResult categoryCommoditiesResult=categoryCommoditiesResultHashMap.get(resultKey);
                    SpikeAdapter spikeAdapter=spikeAdapterSparseArray.get(resultKey);
                    // A missing adapter or a null result skips both setting the commodities and
                    // the purchase binding.
                    if(spikeAdapter!=null&&categoryCommoditiesResult!=null){
                        List<CategoryCommoditiesResult.ListBean> beanList=categoryCommoditiesResult.getList();
                        spikeAdapter.setCommodities(beanList);
                        NumHelper.getInstance().bindPurchase(beanList);
                    }
                }
            }
        });
    }
}
