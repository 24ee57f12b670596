/*
 * Requests one page of stores for a commodity and passes the returned list to the
 * StoreListCallback given at construction. Optional merchant and store filters are kept in fields,
 * so setMerchantId and setStoreNo must be called before loadStores to affect a request, and they
 * stay in effect for later pages.
 */
package app.zalletix.zpage.prodetails.presenter;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.zpage.prodetails.callback.StoreCallbacks;

import java.util.HashMap;

public class ChooseStorePresenter extends BaseNPresenter {

    private StoreCallbacks.StoreListCallback view;
    private String merchantId, storeNo;

    public ChooseStorePresenter(StoreCallbacks.StoreListCallback view) {
        this.view = view;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    /**
     * pageIndex and pageSize are sent unchanged. Only a successful response reaches
     * onStoreListLoaded, and errors go through ErrorHandlingSubscriber with the given activity.
     */
    public void loadStores(String cid, String commodityId, Activity activity, int pageIndex, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelId", cid);
        params.put("commodityId", commodityId);
        params.put("lng", App.getInstance().radius);
        params.put("lat", App.getInstance().altitude);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // A null or empty filter is left out of the request rather than sent as an empty string.
        if (merchantId != null && !merchantId.isEmpty())
            params.put("difIndusMerchantId", merchantId);
        if (storeNo != null && !storeNo.isEmpty())
            params.put("storeNo", storeNo);
        ApiServices.AccountApi.getWriteStores(params).subscribe(new ErrorHandlingSubscriber<WriteStoreVo>(this, activity) {
            @Override
            public void onSuccess(WriteStoreVo data) {
                view.onStoreListLoaded(data.getList());
            }
        });
    }
}
