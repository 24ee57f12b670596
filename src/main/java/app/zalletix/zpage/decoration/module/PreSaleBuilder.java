/*
 * Builds the pre-sale decoration block for a style-1 module whose first detail has link type 12 or
 * 32. It appends one padded single-column adapter and then fills it asynchronously with promotion
 * commodities. Each such module gets a new index, and its adapter is stored in a SparseArray under
 * that index so the fetch callback can find it. Modules with another style, another link type or
 * no details add nothing.
 */
package app.zalletix.zpage.decoration.module;

import android.text.TextUtils;
import android.util.SparseArray;

import app.zalletix.common.base.DecorationLoader;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.adapter.PreSaleAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.HashMap;
import java.util.List;

public class PreSaleBuilder implements DecorationLoader{
    private  int moduleIndex;
    private DecorationDataRepository promotionApi;
    private SparseArray<PreSaleAdapter> preSaleAdapters;
    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule model, DecorationExtendEntity extendEntity) {
        if(model == null){
            return;
        }

        List<DecorationEntity.DecorationDetail> dataEntity = model.getDetails();
        if(model.getStyle() != 1 || ListUtils.isEmpty(dataEntity)){
            return;
        }

        DecorationEntity.DecorationDetail dataFunction = dataEntity.get(0);
        int type = dataFunction.getLinkType();
        String value = dataFunction.getLinkValue();
        if(type == 12 || type == 32){
            // Pre-incremented, so the first pre-sale module on this builder gets index 1 and the
            // next gets 2. The same value keys both the adapter and its request.
            ++moduleIndex;

            int sidePadding = DecorationPageHelper.getSpaceDp15();
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setPaddingLeft(sidePadding);
            layoutHelper.setPaddingRight(sidePadding);
            // extendEntity must be non-null here, because its background colour is read without a
            // check.
            layoutHelper.setBgColor(extendEntity.getBackgroundColorInt());

            PreSaleAdapter preSaleAdapter = new PreSaleAdapter(layoutHelper,extendEntity,value,type);
            preSaleAdapter.setDecoration(model);
            adapters.add(preSaleAdapter);

            if(preSaleAdapters == null){
                preSaleAdapters = new SparseArray<>();
            }
            preSaleAdapters.put(moduleIndex,preSaleAdapter);
            // The adapter is added even when the link value is empty, but then no request is sent
            // and the adapter holds no commodities. Type 12 sends the value as the second argument
            // and type 32 sends it as the first.
            if(!TextUtils.isEmpty(value)){
                if(type == 12){
                    requestPromotion(null,value,moduleIndex);
                }else if(type == 32){
                    requestPromotion(value,null,moduleIndex);
                }
            }
        }
    }

    private void requestPromotion(String tag,String templateId,int index){
        if(promotionApi == null){
            promotionApi = new DecorationDataRepository();
        }
        // Asks for 4 commodities and passes the module index along. The handler uses only the key
        // it gets back in the result map.
        promotionApi.loadPromotionCommodityMap(tag,templateId,4,index, new ResultCallback() {
            @Override
            public void onNext(Object result) {
                handlePromotions((HashMap<Integer, List<PromotionCommodityEntity>>) result);
            }

            public void handlePromotions(HashMap<Integer, List<PromotionCommodityEntity>> promotions){
                super.onNext(promotions);
                if(promotions == null){
                    return;
                }

                // Only the first key of the result map is read, and it is used as the adapter
                // index. The commodities reach the right adapter only if that key equals the index
                // sent with the request; if the adapter or the list is missing, nothing changes.
                int id = promotions.keySet().iterator().next();
                List<PromotionCommodityEntity> preSaleCommodities = promotions.get(id);
                PreSaleAdapter preSaleAdapter = preSaleAdapters.get(id);
                if(preSaleAdapter != null && preSaleCommodities != null){
                    preSaleAdapter.setCommodities(preSaleCommodities);
                }
            }
        });
    }
}
