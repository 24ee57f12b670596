/*
 * Drives the order detail screen. It loads the order, its self-pickup time, the stores where it
 * can be redeemed, third-party delivery info and deposit info, and it can mark the order as not
 * shown. loadOrderDetails also fetches the first item's picture into the bitmap field, and
 * showSharePop later reads that field. The share content is therefore attached only after that
 * picture has loaded. Results go to OrderBackContract.OrderBackView, and failures are handled by
 * ErrorHandlingSubscriber or ApiSubscriber.
 */
package app.zalletix.presenter.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.App;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.util.BitmapCenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.HashMap;

public class OrderDetailsPresenter extends BaseNPresenter {

    private OrderBackContract.OrderBackView view;
    /**
     * Set only from loadOrderImage's callback. It stays null until a picture has loaded, and
     * showSharePop skips the share content while it is null.
     */
    private Bitmap bitmap;

    public OrderDetailsPresenter(OrderBackContract.OrderBackView orderBackView) {
        view = orderBackView;
    }

    public void loadOrderDetails(final String orderNo, final Activity activity){
        // A null or empty order number returns without a request, so the view gets no callback.
        if (TextUtils.isEmpty(orderNo)){
            return;
        }
        ApiServices.apiService.getOrderDetail(orderNo)
                .subscribe(new ErrorHandlingSubscriber<OrderDetailsBeanRequest>(this, activity) {
                    @Override public void onSuccess(OrderDetailsBeanRequest request) {
                        view.showOrderDetails(request);
                        // The picture is fetched only when the order has at least one item, and
                        // only the first item's picUrl is used.
                        if (request.getOrderItems().size()>0)
                            loadOrderImage(Glide.with(activity),request.getOrderItems().get(0).getPicUrl());
                    }
                });

    }

    /**
     * Same as loadOrderDetails but without the picture fetch, so bitmap keeps whatever value it
     * already had.
     */
    public void loadOrderDetailsOnly(final String orderNo, final Activity activity){
        if (TextUtils.isEmpty(orderNo)){
            return;
        }
        ApiServices.apiService.getOrderDetail(orderNo)
                .subscribe(new ErrorHandlingSubscriber<OrderDetailsBeanRequest>(this, activity) {
                    @Override public void onSuccess(OrderDetailsBeanRequest request) {
                        view.showOrderDetails(request);
                    }
                });

    }

    /**
     * Uses ApiSubscriber, so no Activity is needed. An empty order number sends nothing.
     */
    public void loadSelfPickTime(String orderNo){
        if (TextUtils.isEmpty(orderNo)){
            return;
        }
        ApiServices.apiService.getSelfPickBackTime(orderNo)
                .subscribe(new ApiSubscriber<SelfPickBackTimeVo>(this) {
                    @Override public void onSuccess(SelfPickBackTimeVo selfPickBackTimeVo) {
                        view.showSelfPickTime(selfPickBackTimeVo);
                    }
                });
    }

    /**
     * Builds the query for stores that serve a commodity. channelId, commodityId, the app's stored
     * position and the paging values are always sent. storeNo and difIndusMerchantId are added
     * only when non-null and non-empty. For example, storeNo "" with differentialIndustryId "12"
     * sends difIndusMerchantId=12 and no storeNo key.
     */
    public void loadWriteStores(String channelId, String storeNo,String differentialIndustryId, String commodityId,Activity activity, int pageIndex, int pageSize){
        HashMap<String,Object> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("commodityId", commodityId);
        // lng and lat take App's radius and altitude fields as they stand at the moment of the
        // call.
        params.put("lng", App.getInstance().radius);
        params.put("lat", App.getInstance().altitude);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (storeNo!=null&& !storeNo.isEmpty()){
            params.put("storeNo",storeNo);
        }
        if (differentialIndustryId!=null&& !differentialIndustryId.isEmpty()){
            params.put("difIndusMerchantId",differentialIndustryId);
        }
        ApiServices.apiService.getWriteStores(params)
                .subscribe(new ErrorHandlingSubscriber<WriteStoreVo>(this, activity) {
                    @Override public void onSuccess(WriteStoreVo writeStoreVo) {
                        // Only the list part of the page result is passed to the view.
                        view.showWriteStores(writeStoreVo.getList());
                    }
                });
    }

    public void deleteOrder(String orderNo,Activity activity){
        // Calls markNoShow and tells the view through onComplete on success. The returned Boolean
        // is not looked at.
        ApiServices.apiService.markNoShow(orderNo)
                .subscribe(new ErrorHandlingSubscriber<Boolean>(this, activity) {
                    @Override public void onSuccess(Boolean aBoolean) {
                        view.onComplete();
                    }
                });
    }

    public void loadThirdDeliveryInfo(String orderNo){
        // No empty check on orderNo here. A null payload is skipped, so the view is called only
        // with delivery data present.
        ApiServices.apiService.getThirdDeliveryInfo(orderNo)
                .subscribe(new ApiSubscriber<ThirdDeliveryInfoBean>(this) {
                    @Override public void onSuccess(ThirdDeliveryInfoBean data) {
                        if (data != null) {
                            view.showThirdDelivery(data);
                        }
                    }
                });
    }

    /**
     * Loads the URL through BitmapCenter with the caller's Glide RequestManager and keeps the
     * resulting picture for sharing.
     */
    @SuppressLint("CheckResult") public void loadOrderImage(RequestManager requestManager, String commodityPicUrl){
        BitmapCenter.loadBitmap(requestManager, commodityPicUrl, new ResultCallback() {
            @Override public void onNext(Object o) {
                // The result is cast to Bitmap, so the callback must deliver a Bitmap or this
                // throws ClassCastException.
                setBitmap((Bitmap) o);
            }

            public void setBitmap(Bitmap bitmap) {
                // Passes the bitmap to ResultCallback's own onNext before storing it on the
                // presenter.
                super.onNext(bitmap);
                OrderDetailsPresenter.this.bitmap = bitmap;

            }
        });
    }

    /**
     * Creates a new share dialog each call and shows it at the bottom of parent. It then builds a
     * page path that carries the order number and the current user's avatar URL, so
     * UserSessionManager must hold customer info.
     */
    public void showSharePop(Activity activity, View parent, String shareOrderNo){
        SharePopDialog sharePopDialog = new SharePopDialog(activity, R.style.PopAnim);
        sharePopDialog.setActivity(activity);
        // The dialog was just created, so this only guards against it already reporting itself as
        // showing.
        if (!sharePopDialog.isShowing()){
            sharePopDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        String path = "/pages/stores-list/stores-list?shareOrderNo=" + shareOrderNo + "&shareHeaderImg=" + UserSessionManager.getInstance().getCustomerInfo().getAvatarUrl();
        // cacheRequest is called only once loadOrderImage has produced a picture. Before that, the
        // dialog is shown without any cached share content.
        if (bitmap != null) {
            sharePopDialog.cacheRequest("",path,"这些超值好物推荐给你，大家一起买",bitmap);
        }
    }

    public void loadDepositInfo(String orderNo,Activity activity){
        // An empty order number sends nothing. Otherwise the deposit data goes straight to the
        // view.
        if (TextUtils.isEmpty(orderNo)){
            return;
        }
        ApiServices.apiService.getDepositInfo(orderNo)
                .subscribe(new ErrorHandlingSubscriber<DepositInfoBean>(this,activity) {
                    @Override public void onSuccess(DepositInfoBean depositInfoBean) {
                        view.showDepositInfo(depositInfoBean);
                    }
                });
    }
}
