/*
 * Requests one page of a coupon's commodities from apiServiceAlt and passes the response through
 * ResultUnwrapper. A non-null CategoryCommoditiesResult is then given to the CouponView. The
 * loading dialog opens before the request and is hidden when the success callback runs.
 */
package app.zalletix.product.coupon;

import app.zalletix.api.ApiServices;
import app.zalletix.api.ResultUnwrapper;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

public class CouponProductPresenter extends BaseNPresenter {


    /**
     * Created on the first call and then reused; each call overwrites the same four keys, so the
     * map always holds the latest request's values.
     */
    private HashMap<String, Object> params;
    private Gson gson;
    private CouponContract.CouponView view;


    public CouponProductPresenter(CouponContract.CouponView view, RxAppCompatActivity activity) {
        this.view = view;
        gson = new Gson();
    }

    public void loadCouponProducts(String storeId, String couponId, int pageIndex, int pageSize) {
        view.showLoadingDialog();
        if (params == null){
            params = new HashMap<>();
        }
        params.put("couponId",couponId);
        params.put("storeId",storeId);
        params.put("pageSize",pageSize);
        params.put("pageIndex",pageIndex);
        ApiServices.apiServiceAlt.getCouponCommodities(params)
                .map(new ResultUnwrapper())
                .subscribe(new BaseObserver<CategoryCommoditiesResult>(){
                    @Override
                    public void onSuccess(CategoryCommoditiesResult result) {
                        view.hintLoadingDialog();
                        // A null result still hides the dialog but shows nothing.
                        if (result != null){
                            view.showCommodities(result);
                        }
                    }
                });
    }
}
