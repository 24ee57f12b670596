/*
 * Presenter for a goods detail screen: it loads the commodity detail, its description and
 * recommended goods, and drives a share popup. The three loaders follow one pattern. Each shows a
 * loading dialog and builds an HttpOnNextListener that hides it and forwards the result or error
 * to GoodsDetailsView. It then wraps the GET in a BaseApi and submits it through HttpManager with
 * the inherited token. Sharing relies on shared state: getMainBmp stores the picture that
 * showSharePop later sends, and getMap fills one reused HashMap that becomes the JSON in the share
 * path.
 */
package app.zalletix.presenter.goods;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.HttpGetService;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.StoreCommodityDetailVoBean;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

import rx.Observable;

@SuppressWarnings("all")
public class GoodsDetailsPresenter extends BasePresenter {

    private GoodsDetailsView goodsDetailsView;
    /**
     * Created lazily by showSharePop and then reused; getGoodsDetails uses its own local Gson
     * instead.
     */
    private Gson gson;
    /**
     * Built once in the constructor; destroy dismisses it but keeps the instance.
     */
    private SharePopDialog sharePopDialog;
    /**
     * Set asynchronously by getMainBmp and read by showSharePop; it is null until the bitmap
     * arrives and again after destroy.
     */
    private Bitmap mainPicBmp;
    /**
     * Created lazily and reused by getMap; each call overwrites its keys instead of building a new
     * map.
     */
    private HashMap<String, Object> map;

    public GoodsDetailsPresenter(BaseView baseView, RxAppCompatActivity activity) {
        super(baseView, activity);
        goodsDetailsView = (GoodsDetailsView) baseView;
        sharePopDialog = new SharePopDialog(activity, R.style.PopAnim);
        sharePopDialog.setOnDismissListener(activity);
    }

    public void getGoodsDetails(String storeCommodityId) {

        HttpOnNextListener mOnNext = new HttpOnNextListener<CategoryCommoditiesResult.ListBean>() {

            @Override
            public void onNext(CategoryCommoditiesResult.ListBean categoryCommoditiesResult) {
                goodsDetailsView.hintLoadingDialog();
                // Stock entries are rebuilt from this server map, and the result's specInfo size
                // sets how many comma-separated parts a key must have.
                Map<String, Object> map = categoryCommoditiesResult.getMap();
                if (map != null) {
                    List<CategoryCommoditiesResult.ListBean.StockGoodsBean> stockGoodsBeens = new ArrayList<>();
                    Gson gson = new Gson();
                    for (Map.Entry<String, Object> entry : map.entrySet()) {

                        // An entry is checked only when its key contains a comma or there is
                        // exactly one spec. It is kept only if its part count equals the spec
                        // count and accessibility is 1. With two specs, "red,L" splits into 2
                        // parts and passes; with one spec, "red" passes on its own.
                        if (entry.getKey().contains(",") || (categoryCommoditiesResult.getSpecInfo() != null && categoryCommoditiesResult.getSpecInfo().size() == 1)) {

                            String[] key_array = entry.getKey().split(",");
                            try {
                                // The value arrives as a generic Object, so it is turned back into
                                // JSON text to read accessibility and the nested
                                // storeCommodityDetailVo.
                                JSONObject jsonObject = new JSONObject(gson.toJson(entry.getValue()));
                                if (key_array.length == categoryCommoditiesResult.getSpecInfo().size() && 1 == jsonObject.optInt("accessibility")) {
                                    CategoryCommoditiesResult.ListBean.StockGoodsBean stockGoodsBean = new CategoryCommoditiesResult.ListBean.StockGoodsBean();
                                    // getJSONObject throws JSONException when
                                    // storeCommodityDetailVo is absent. The catch skips only that
                                    // entry, and the loop goes on.
                                    JSONObject jsonObject_store_vo = jsonObject.getJSONObject("storeCommodityDetailVo");
                                    StoreCommodityDetailVoBean detailVoBean = gson.fromJson(jsonObject_store_vo.toString(),
                                            StoreCommodityDetailVoBean.class);
                                    List<StoreCommodityDetailVoBean.SpecNameValuesBean> goodsInfo = detailVoBean.getSpecNameValues();
                                    // The spec name-values and the stock count are copied from the
                                    // detail bean, and the whole bean is also stored on the stock
                                    // entry.
                                    stockGoodsBean.setGoodsInfo(goodsInfo);
                                    stockGoodsBean.setGoodsCount(detailVoBean.getStock());
                                    stockGoodsBean.setBean(detailVoBean);
                                    stockGoodsBeens.add(stockGoodsBean);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    // The list replaces stockGoods even when it is empty; when the map is null,
                    // stockGoods stays as the server returned it.
                    categoryCommoditiesResult.setStockGoods(stockGoodsBeens);
                }
                goodsDetailsView.getGoodsDetailsSuccess(categoryCommoditiesResult);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                goodsDetailsView.hintLoadingDialog();
                goodsDetailsView.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                goodsDetailsView.hintLoadingDialog();
            }
        };

        // Shown before the request is submitted; every callback path hides it again.
        goodsDetailsView.showLoadingDialog();
        BaseApi baseApi = new BaseApi<CategoryCommoditiesResult.ListBean>(mOnNext, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // storeCommodityId is captured by the anonymous BaseApi and read when the
                // Observable is built.
                return retrofit.create(HttpGetService.class).getGoodsDetails(storeCommodityId);
            }

        };

        HttpManager.getInstance().doHttpDeal(baseApi, token, new TokenErrorInterceptor());


    }

    /**
     * Fetches the description as one string and forwards it unchanged to
     * getCommodityDescriptionSuccess.
     */
    public void getCommodityDescription(String commondityId) {

        HttpOnNextListener mOnNext = new HttpOnNextListener<String>() {

            @Override
            public void onNext(String data) {
                goodsDetailsView.hintLoadingDialog();
                goodsDetailsView.getCommodityDescriptionSuccess(data);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                goodsDetailsView.hintLoadingDialog();
                goodsDetailsView.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                goodsDetailsView.hintLoadingDialog();
            }
        };

        goodsDetailsView.showLoadingDialog();
        BaseApi baseApi = new BaseApi<String>(mOnNext, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpGetService.class).getCommodityDescription(commondityId);
            }
        };

        HttpManager.getInstance().doHttpDeal(baseApi, token, new TokenErrorInterceptor());


    }

    /**
     * Loads the recommended goods list for a commodity id and forwards it to getRecommendBuy.
     */
    public void recommendBuy(String commondityId) {

        HttpOnNextListener mOnNext = new HttpOnNextListener<List<CategoryCommoditiesResult.ListBean>>() {

            @Override
            public void onNext(List<CategoryCommoditiesResult.ListBean> data) {
                goodsDetailsView.hintLoadingDialog();
                goodsDetailsView.getRecommendBuy(data);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                goodsDetailsView.hintLoadingDialog();
                goodsDetailsView.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                goodsDetailsView.hintLoadingDialog();
            }
        };

        goodsDetailsView.showLoadingDialog();
        BaseApi baseApi = new BaseApi<List<CategoryCommoditiesResult.ListBean>>(mOnNext, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpGetService.class).recommendBuy(commondityId);
            }
        };

        HttpManager.getInstance().doHttpDeal(baseApi, token, new TokenErrorInterceptor());


    }

    /**
     * The popup is shown only if it is not already visible, but the message is rebuilt on every
     * call. The path ends with info= followed by the Gson JSON of getMap. The bitmap is whatever
     * getMainBmp last stored, which may be null.
     */
    public void showSharePop(View mainView, String mStoreId, String mCommodityId, String storeCommodityId, String shareTitle) {
        if (gson == null)
            gson = new Gson();
        if (!sharePopDialog.isShowing()) {
            sharePopDialog.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
        }
        String path = "/pages/goodsDetail/goodsDetail?info=" + gson.toJson(getMap(mStoreId, mCommodityId, storeCommodityId));
        sharePopDialog.buildWxMsg("", path, shareTitle, mainPicBmp);
    }

    public void hideSharePop() {
        if (sharePopDialog != null && sharePopDialog.isShowing())
            sharePopDialog.dismiss();
    }

    /**
     * Dismisses the popup and drops the bitmap reference, but keeps the dialog itself.
     */
    public void destroy() {
        hideSharePop();
        if (mainPicBmp != null)
            mainPicBmp = null;
    }

    @SuppressLint("CheckResult")
    public void getMainBmp(RequestManager glide, String mainPicUrl) {
        BmpCenter.getBmpByUrl(glide, mainPicUrl, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                mainPicBmp = bitmap;
            }
        });
    }

    /**
     * Writes into the shared field, so every call returns the same map object. channelId comes
     * from Constants, and shareCustomerId is written only when getUserInfo returns a user.
     */
    private HashMap<String, Object> getMap(String mStoreId, String mCommodityId, String storeGoodsId) {
        if (map == null)
            map = new HashMap<>();
        map.put("storeId", mStoreId);
        map.put("commodityId", mCommodityId);
        map.put("storeCommodityId", storeGoodsId);
        map.put("channelId", Constants.getChannelId());
        map.put("isShare", true);
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo != null) {
            map.put("shareCustomerId", userInfo.getCustomerId());
        }
        return map;
    }
}
