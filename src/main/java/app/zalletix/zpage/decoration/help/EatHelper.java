/*
 * Shows a title and a list adapter for a module whose first detail has type 5, then fills the list
 * asynchronously. The detail's value serves as the id for both the title adapter and the
 * getMarketingList request. The EatAdapter is stored in sparseArray under an incremented
 * requestTagId that travels with the request. onNext uses the returned key to find that adapter
 * and set its items.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.util.SparseArray;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.adapter.EatAdapter;
import app.zalletix.zpage.decoration.adapter.EatTitleAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.HashMap;
import java.util.List;

public class EatHelper implements BaseDecorationHelper {
    private Context context;
    /**
     * Increased once per handled module, so the first module gets tag 1; it is shared by all
     * modules handled by this instance.
     */
    private int requestTagId = 0;
    /**
     * Created on the first startDecoration call, before any request can be sent, and then kept
     * across calls.
     */
    private SparseArray<EatAdapter> sparseArray;
    private CommodityRequest commodityRequest;
    public EatHelper(Context context) {
        this.context = context;
    }

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity extendEntity) {
        List<DecorationEntity.DecorationDetail> detailList = decorationModule.getDetails();
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
        }
        if (!ListUtils.isEmpty(detailList)) {
            DecorationEntity.DecorationDetail detail = detailList.get(0);
            if (detail != null) {
                // Only detail type 5 is handled; any other type adds no adapters and sends no
                // request.
                switch (detail.getType()) {
                    case 5:
                        requestTagId++;
                        String id = detail.getValue();
                        EatAdapter eatAdapter = new EatAdapter(2);
                        eatAdapter.setDecoration(extendEntity);
                        // Registered before loadData is called, under the same tag that the
                        // request carries.
                        sparseArray.put(requestTagId, eatAdapter);
                        // The title adapter goes into the list first so that it renders above the
                        // items.
                        adapters.add(new EatTitleAdapter(id, extendEntity));
                        adapters.add(eatAdapter);
                        loadData(id, 1, requestTagId);
                        break;
                }
            }
        }
    }

    /**
     * Public, so other code can also trigger a load, but the result only lands if an adapter is
     * registered under the given tag.
     */
    public void loadData(String id, int size, int requestTagId) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getMarketingList(id, size, requestTagId, new BaseObserver<HashMap<Integer, List<EatEntity>>>() {
            @Override
            public void onNext(HashMap<Integer, List<EatEntity>> map) {
                super.onNext(map);
                if (map != null) {
                    // Only the first key of the result map is used as the tag to look up.
                    int key = map.keySet().iterator().next();
                    List<EatEntity> list = map.get(key);
                    // A null or empty result list leaves the adapter as it was.
                    if (ListUtils.isEmpty(list)) {
                        return;
                    }
                    if (sparseArray != null) {
                        EatAdapter eatAdapter = sparseArray.get(key);
                        // An unknown tag finds no adapter, and the result is dropped.
                        if (eatAdapter != null) {
                            eatAdapter.setItems(list);
                        }
                    }
                }
            }
        });

    }

}
