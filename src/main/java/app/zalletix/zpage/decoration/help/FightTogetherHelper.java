/*
 * Builds a single-cell adapter for style 1 modules from the first detail's value, a string of
 * commodity ids, then fills it with commodities fetched by getSpikeCommodity. Each adapter is kept
 * in commodityAdapterHashMap under an incremented tagId, and that tag is sent with the request.
 * onNext looks up the adapter by the returned key and passes it the result's list. Modules with
 * other styles, no details or an empty first value add nothing.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.FightTogetherAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.HashMap;
import java.util.List;

public class FightTogetherHelper implements BaseDecorationHelper {
    private CommodityRequest commodityRequest;
    private Context context;
    /**
     * Used only as the log tag in the request callback.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Created with the instance, so the callback can read it without a null check. Entries are
     * never removed.
     */
    private HashMap<Integer, FightTogetherAdapter> commodityAdapterHashMap = new HashMap<>();
    /**
     * Increased only when an adapter is actually built, so tags map one-to-one to adapters.
     */
    private int tagId = 0;

    public FightTogetherHelper(Context context) {
        this.context = context;
    }

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity extendEntity) {
        if (decorationModule != null) {
            switch (decorationModule.getStyle()) {
                case 1:
                    List<DecorationEntity.DecorationDetail> list = decorationModule.getDetails();
                    if (!ListUtils.isEmpty(list)) {
                        // Only the first detail is read; its value is passed on as one string and
                        // is not split here.
                        String commodityIDs = list.get(0).getValue();
                        if (!TextUtils.isEmpty(commodityIDs)) {
                            // Horizontal padding comes from Decoration.getDp15(), and the
                            // background color from the extend entity.
                            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                            singleLayoutHelper.setPaddingLeft(Decoration.getDp15());
                            singleLayoutHelper.setPaddingRight(Decoration.getDp15());
                            singleLayoutHelper.setBgColor(extendEntity.getBackgroundColorInt());
                            FightTogetherAdapter fightTogetherAdapter = new FightTogetherAdapter(commodityIDs, singleLayoutHelper, list.get(0).getLinkType());
                            fightTogetherAdapter.setModule(decorationModule);
                            adapters.add(fightTogetherAdapter);
                            tagId++;
                            commodityAdapterHashMap.put(tagId, fightTogetherAdapter);
                            loadData(commodityIDs, tagId);
                        }
                        // Returns after the first detail whether or not an adapter was built, so
                        // later details are never examined.
                        return;
                    }
                    break;
            }
        }
    }

    private void loadData(String commodityIDs, int tagId) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        // The tag is sent with the request and comes back as the map key, which routes the result
        // to the right adapter.
        commodityRequest.getSpikeCommodity(commodityIDs, 8, 1, tagId, null, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> map) {
                super.onNext(map);
                if (map != null) {
                    int key = map.keySet().iterator().next();
                    // Logs every returned key at error level, which is useful for tracing which
                    // tag a response belongs to.
                    Log.e(TAG, "tag请求标签：" + key);
                    CategoryCommoditiesResult categoryCommoditiesResult = map.get(key);
                    FightTogetherAdapter fightTogetherAdapter = commodityAdapterHashMap.get(key);
                    // Both the adapter and the result must be present; otherwise the response is
                    // ignored.
                    if (fightTogetherAdapter != null && categoryCommoditiesResult != null) {
                        fightTogetherAdapter.setCommodities(categoryCommoditiesResult.getList());
                    }

                }
            }
        });
    }
}
