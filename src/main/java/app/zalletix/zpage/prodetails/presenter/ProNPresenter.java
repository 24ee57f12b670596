/*
 * Backs a product detail screen. Each public load method builds a request, subscribes to an
 * ApiServices call with this presenter, and forwards the result to a matching ProductDetailView
 * method. Methods that take an Activity use ErrorHandlingSubscriber with it, and the rest use
 * ApiSubscriber. Several handlers show data only when the result code is "0" and otherwise toast
 * the message. Commodity detail goes through fillStockGoods before display, a
 * DecorationDataRepository is created lazily for group-buy data, and release drops the share
 * dialog and bitmap references.
 */
package app.zalletix.zpage.prodetails.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;

import app.zalletix.api.ApiServices;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.CookBookListEntity;
import app.zalletix.entity.GroupCommodityEntity;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.entity.resulte.BoostCommDetailEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CommodityOrderDetailListBean;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.NewConfirmShopEntity;
import app.zalletix.entity.resulte.StoreCommodityDetailVoBean;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.presenter.request.CommissionQuery;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.presenter.coupon.CouponQueryRequest;
import app.zalletix.presenter.shopcart.CartAddRequest;
import app.zalletix.util.BitmapCenter;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.prodetails.callback.ProductDetailContract;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProNPresenter extends BaseNPresenter {

    /**
     * Receives every result for the presenter's whole lifetime.
     */
    private ProductDetailContract.ProductDetailView view;
    /**
     * Created on the first loadFightTogether call and reused after that.
     */
    private DecorationDataRepository fightModel;

    public ProNPresenter(ProductDetailContract.ProductDetailView view) {
        this.view = view;
    }

    public void loadCommodity(String commodityId, Activity activity) {
        ApiServices.AccountApi.getCommodityDetail(commodityId)
                .subscribe(new ErrorHandlingSubscriber<CategoryCommoditiesResult.ListBean>(this, activity) {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult.ListBean data) {
                        // The view gets the bean only after fillStockGoods has rebuilt its stock
                        // goods list.
                        view.showCategoryCommodity(fillStockGoods(data));
                    }
                });
    }

    public void checkCommodityState(String id) {
        ApiServices.AppApi.checkCommodity(id).subscribe(new ApiSubscriber<BaseResultEntity<String>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<String> data) {
                // Only code "0" shows the data string, and other codes produce nothing. getCode
                // must not return null, or equals throws.
                if (data.getCode().equals("0")) {
                    view.showMessage(data.getData());
                }
            }

            @Override
            protected boolean onFailure(String resultCode, String msg) {
                // Overrides the base failure handling by returning false.
                return false;
            }
        });
    }

    public void loadCommodityList(String id) {
        ApiServices.AccountApi.getCommodityList(id).subscribe(new ApiSubscriber<List<CategoryCommoditiesResult.ListBean>>(this) {
            @Override
            public void onSuccess(List<CategoryCommoditiesResult.ListBean> data) {
                view.showCategoryCommodities(data);
            }
        });
    }

    public void loadCartCount() {
        ApiServices.AccountApi.getCartCount().subscribe(new ApiSubscriber<Integer>(this) {
            @Override
            public void onSuccess(Integer data) {
                // The count is shown as text; for example, 3 becomes "3".
                view.showTip(String.valueOf(data));
            }
        });
    }

    public void addToCart(CartAddRequest request) {
        ApiServices.AccountApi.addShopCart(request).subscribe(new ApiSubscriber<AddShopBeanRequest>(this) {
            @Override
            public void onSuccess(AddShopBeanRequest data) {
                view.showAddShopResult(data);
            }
        });
    }

    public void loadCommodityIds(int cid, int subCid) {
        List<Integer> sessionItemIdList = new ArrayList<>();
        // Each id is wrapped in a one-element list because CommissionQuery takes lists.
        sessionItemIdList.add(cid);

        List<Integer> segmentIdList = new ArrayList<>();
        segmentIdList.add(subCid);
        ApiServices.AccountApi.getRedeemCommodityIds(new CommissionQuery(sessionItemIdList, segmentIdList)).subscribe(new ApiSubscriber<List<Long>>(this) {
            @Override
            public void onSuccess(List<Long> data) {
                view.showFavoriteIds(data);
            }
        });
    }

    public void confirmOrder(ConfirmOrderBatch request, Activity activity) {
        ApiServices.AppApi.confirmOrder(request).subscribe(new ErrorHandlingSubscriber<BaseResultEntity<NewConfirmShopEntity>>(this, activity) {
            @Override
            public void onSuccess(BaseResultEntity<NewConfirmShopEntity> data) {
                if (data.getCode().equals("0")) {
                    // The original request is passed back with the response, so the view can pair
                    // the confirmation with the batch that produced it.
                    view.showConfirmShop(request, data.getData());
                } else {
                    ToastUtils2.getInstance().showToastDelayed(data.getMsg());
                }
            }
        });
    }

    public void loadCoupons(String storeId, String commodityId) {
        // Returns without a request when storeId is null or empty. Otherwise storeId must be a
        // decimal integer, or parseInt throws NumberFormatException before anything is subscribed.
        if (StringUtils.isEmpty(storeId)) return;
        List<Integer> couponTypeList = new ArrayList<>();
        List<String> commodityIdList = new ArrayList<>();
        // The query holds the single type 4 and the single given commodity id.
        couponTypeList.add(4);
        commodityIdList.add(commodityId);
        CouponQueryRequest request = new CouponQueryRequest(Integer.parseInt(storeId), couponTypeList, commodityIdList);
        ApiServices.AppApi.getCoupons(request).subscribe(new ApiSubscriber<BaseResultEntity<List<CouponNewVo>>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<List<CouponNewVo>> data) {
                if (data.getCode().equals("0")) {
                    view.showCoupons(data.getData());
                } else {
                    ToastUtils2.getInstance().showToastDelayed(data.getMsg());
                }
            }
        });
    }

    public void loadAllPublish(int type, int cid, int tag, int sort) {
        ApiServices.AccountApi.getAllPublish(type, cid, tag, sort, AppConfig2.getChannelId())
                .subscribe(new ApiSubscriber<AllPublishResult>(this) {
                    @Override
                    public void onSuccess(AllPublishResult data) {
                        view.showAllPublish(data);
                    }
                });
    }

    public void loadPublishNumber(int eatEntity) {
        ApiServices.AccountApi.getAllPublishNumber(eatEntity, AppConfig2.getChannelId()).subscribe(new ApiSubscriber<AllPublishNumberResult>(this) {
            @Override
            public void onSuccess(AllPublishNumberResult data) {
                view.showPublishNumber(data);
            }
        });
    }

    public void loadGroupBuyInfo(String commodityId, String promotionId) {
        HashMap<String, Long> map = new HashMap<>();
        // Both ids must parse as long, or NumberFormatException is thrown here and no request is
        // sent.
        map.put("promotionId", Long.parseLong(promotionId));
        map.put("commodityId", Long.parseLong(commodityId));
        ApiServices.AccountApi.getGroupBuyInfo(map).subscribe(new ApiSubscriber<GroupBuyInfoBean>(this) {
            @Override
            public void onSuccess(GroupBuyInfoBean data) {
                view.showGroupBuys(data.getList());
            }
        });
    }

    public void loadOrderDetails(String commodityId) {
        HashMap<String, Object> params = MapFactory.ofObjectMap();
        params.put("channelId", AppConfig2.getChannelId());
        params.put("commodityId", commodityId);
        // Always asks for the first page of 20 entries, and the list is shown as barrages.
        params.put("pageIndex", 1);
        params.put("pageSize", 20);
        ApiServices.AccountApi.getCommodityOrderDetailList((Map) params).subscribe(new ApiSubscriber<CommodityOrderDetailListBean>(this) {
            @Override
            public void onSuccess(CommodityOrderDetailListBean data) {
                view.showBarrages(data.getList());
            }
        });
    }

    public void loadFightTogether(int commodityId) {
        if (fightModel == null) fightModel = new DecorationDataRepository();
        // The int id is turned into a string by concatenation; for example, 12 becomes "12".
        fightModel.loadFightTogether(commodityId + "", new ResultCallback() {
            @Override
            public void onNext(Object result) {
                handleFightTogether((List<FightTogetherEntity>) result);
            }

            public void handleFightTogether(List<FightTogetherEntity> result) {
                // The base onNext runs with the list before the view is updated.
                super.onNext(result);
                view.showFightTogether(result);
            }
        });
    }

    public void loadWriteStores(String cid, String commodityId, Activity activity, int pageIndex, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelId", cid);
        params.put("commodityId", commodityId);
        params.put("lng", App.getInstance().radius);
        params.put("lat", App.getInstance().altitude);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Same request as ChooseStorePresenter.loadStores without the optional filters, and the
        // view also receives the total count.
        ApiServices.AccountApi.getWriteStores(params).subscribe(new ErrorHandlingSubscriber<WriteStoreVo>(this, activity) {
            @Override
            public void onSuccess(WriteStoreVo data) {
                view.showStores(data.getTotal(), data.getList());
            }
        });
    }

    public void loadDescription(String commodityId) {
        ApiServices.AccountApi.getDescription(commodityId).subscribe(new ApiSubscriber<String>(this) {
            @Override
            public void onSuccess(String data) {
                view.showWarning(data);
            }
        });
    }

    public void loadBoostDetail(String channelId, String customerId, int type, String commodityId) {
        HashMap<String, Object> params = new HashMap<>();
        // The channelId argument is sent under storeId, and type is sent under promotionId.
        params.put("storeId", channelId);
        params.put("customerId", customerId);
        params.put("promotionId", type);
        params.put("commodityId", commodityId);
        ApiServices.AccountApi.getBoostCommodityDetail((Map) params).subscribe(new ApiSubscriber<BoostCommDetailEntity>(this) {
            @Override
            public void onSuccess(BoostCommDetailEntity data) {
                view.showBoostDetail(data);
            }
        });
    }

    public void loadBoostInfo(String type, String commodityId) {
        HashMap<String, Object> params = new HashMap<>();
        // boostGoalType is fixed at 1. Call this only while customer info is present, because
        // getCustomerId is called on it directly.
        params.put("boostGoalType", 1);
        params.put("customerId", UserSessionManager.getInstance().getCustomerInfo().getCustomerId());
        params.put("promotionId", type);
        params.put("commodityId", commodityId);
        ApiServices.AccountApi.getBoostInit((Map) params).subscribe(new ApiSubscriber<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost>(this) {
            @Override
            public void onSuccess(CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost data) {
                view.showPromotionBoost(data);
            }
        });
    }

    public void loadCookBook(String commodityId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", AppConfig2.getStoreId());
        params.put("storeCommodityId", commodityId);
        LoginResult.CustomerInfoBean userInfo = UserSessionManager.getInstance().getCustomerInfo();
        // Falls back to 0 when no customer is in the session.
        params.put("customerId", userInfo != null ? userInfo.getCustomerId() : 0);
        ApiServices.AccountApi.getCookBookList(params).subscribe(new ApiSubscriber<CookBookListEntity>(this) {
            @Override
            public void onSuccess(CookBookListEntity data) {
                view.showCookBooks(data);
            }

            @Override
            protected boolean onFailure(String resultCode, String msg) {
                // Hides progress on failure, then returns the base handler's result.
                view.hideProgress();
                return super.onFailure(resultCode, msg);

            }
        });
    }

    public void loadGroupCommodity(String storeCommodityId, int customerId) {
        HashMap<String, Object> params = MapFactory.ofObjectMap();
        params.put("storeId", AppConfig2.getStoreId());
        params.put("commodityId", storeCommodityId);
        params.put("customerId", UserSessionManager.getInstance().getCustomerInfo().getCustomerId());
        // The int argument is sent as pageIndex, with the page size fixed at 30.
        params.put("pageIndex", customerId);
        params.put("pageSize", 30);
        ApiServices.AccountApi.getGroupCommodities(params).subscribe(new ApiSubscriber<GroupCommodityEntity>(this) {
            @Override
            public void onSuccess(GroupCommodityEntity data) {
                view.showGroupCommodity(data);
            }

            @Override
            protected boolean onFailure(String resultCode, String msg) {
                return super.onFailure(resultCode, msg);

            }
        });
    }

    /**
     * Rebuilds the bean's stock goods from its map of spec-combination keys to detail objects.
     * Each accepted entry becomes a StockGoodsBean holding the spec names, stock count and the
     * parsed detail bean, and the same bean is returned.
     */
    public CategoryCommoditiesResult.ListBean fillStockGoods(CategoryCommoditiesResult.ListBean bean) {
        Map<String, Object> map = bean.getMap();
        if (map != null) {
            List<CategoryCommoditiesResult.ListBean.StockGoodsBean> stockGoods = new ArrayList<>();
            Gson gson = new Gson();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // An entry is considered when its key lists several specs or the commodity has
                // exactly one spec. For example, with 2 specs the key "a,b" passes and "a" is
                // skipped, and with 1 spec the key "a" passes.
                if (entry.getKey().contains(",") || (bean.getSpecInfo() != null && bean.getSpecInfo().size() == 1)) {
                    String[] keys = entry.getKey().split(",");
                    JSONObject object;
                    try {
                        // The value is serialized with Gson and reparsed as a JSONObject so its
                        // fields can be read by name.
                        object = new JSONObject(gson.toJson(entry.getValue()));
                        // The key must name one value per spec. With 2 specs, "a,b,c" splits into
                        // 3 parts and is dropped.
                        if (keys.length == bean.getSpecInfo().size()) {
                            // Only entries whose accessibility equals 1 are kept; a missing field
                            // reads as 0.
                            if (1 == object.optInt("accessibility")) {
                                CategoryCommoditiesResult.ListBean.StockGoodsBean stockGoodsBean = new CategoryCommoditiesResult.ListBean.StockGoodsBean();
                                // The nested storeCommodityDetailVo object gives the spec names,
                                // stock and detail bean; a missing object throws JSONException.
                                StoreCommodityDetailVoBean detailBean = gson.fromJson(object.getJSONObject("storeCommodityDetailVo").toString(), StoreCommodityDetailVoBean.class);
                                stockGoodsBean.setGoodsInfo(detailBean.getSpecNameValues());
                                stockGoodsBean.setGoodsCount(detailBean.getStock());
                                stockGoodsBean.setBean(detailBean);
                                stockGoods.add(stockGoodsBean);
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed entry is skipped and the loop goes on with the rest.
                        e.printStackTrace();
                    }
                }
            }
            // The stock goods are replaced by the new list even when it is empty, and a bean with
            // a null map keeps its old stock goods.
            bean.setStockGoods(stockGoods);
        }
        return bean;
    }

    /**
     * Released in release, which dismisses the dialog only if it is showing.
     */
    private SharePopDialog sharePopDialog;
    private Bitmap shareBitmap;

    @SuppressLint("CheckResult")
    public void loadImage(RequestManager manager, String url) {
        BitmapCenter.loadBitmap(manager, url, new ResultCallback() {
            @Override
            public void onNext(Object result) {
                onBitmapLoaded((Bitmap) result);
            }

            public void onBitmapLoaded(Bitmap result) {
                super.onNext(result);
                // The base onNext runs with the bitmap before it is shown as the poster.
                view.showPoster(result);
            }
        });
    }

    /**
     * The sharePrice argument is sent under storeCommodityId. isShare is always true, and
     * shareCustomerId is added only when a customer is in the session.
     */
    public HashMap<String, Object> buildShareParams(String storeId, String miniCommodityId, String sharePrice) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("commodityId", miniCommodityId);
        params.put("storeCommodityId", sharePrice);
        params.put("channelId", AppConfig2.getChannelId());
        params.put("isShare", true);
        LoginResult.CustomerInfoBean bean = UserSessionManager.getInstance().getCustomerInfo();
        if (bean != null)
            params.put("shareCustomerId", bean.getCustomerId());
        return params;
    }

    public void release() {
        // Dismisses the dialog only while it is showing, then drops the bitmap reference.
        if (sharePopDialog != null && sharePopDialog.isShowing())
            sharePopDialog.dismiss();
        if (shareBitmap != null)
            shareBitmap = null;
    }

    public void submitCommodity(String commodityId, Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("commodityId", commodityId);
        ApiServices.AppApi.submitCommodity(params).subscribe(new ErrorHandlingSubscriber<BaseResultEntity<String>>(this, activity) {
            @Override
            public void onSuccess(BaseResultEntity<String> data) {
                // Code "0" hands the data string to view.showError, and any other code toasts the
                // message.
                if (data.getCode().equals("0")) {
                    view.showError(data.getData());
                } else {
                    ToastUtils2.getInstance().showToastDelayed(data.getMsg());
                }
            }
        });
    }
}
