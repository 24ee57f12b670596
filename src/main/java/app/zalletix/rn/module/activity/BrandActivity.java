/*
 * Hosts a web page in a BridgeWebView and connects it to native features through named JsBridge
 * handlers, while the native title bar shows the page title fetched by PageInfoPresenter. initData
 * creates the presenters, configures and loads the WebView, and registers handlers for page data,
 * position, navigation, adding to cart, loading state and API failure, then pushes the user's
 * token and VIP type to the page. A load watchdog is shared between the web client and the bridge.
 * onPageStarted starts an eight-second timer, the page's appCloseLoading call sets isLoaded and
 * stops it, and if the timer completes first the error layout is shown. Share settings come from
 * the page's pageShare handler, either shortly after loading ends or when the share icon is
 * tapped.
 */
package app.zalletix.rn.module.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.ProductStockUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.presenter.home.PageInfoPresenter;
import app.zalletix.presenter.home.PageInfoView;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;
import app.zalletix.presenter.shopcart.AddShopCartView;
import app.zalletix.presenter.shopcart.AddShopView;
import app.zalletix.rn.module.RnRouter;
import app.zalletix.rn.module.result.AddCartResult;
import app.zalletix.rn.module.result.MarkResultData;
import app.zalletix.util.UpdateManager;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.LogUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 品牌馆
 */
public class BrandActivity extends BaseActivity implements PageInfoView, AddShopCartView, AddShopView {
    /**
     * ButterKnife injects these views. Their ids must exist in activity_brand or title_default.
     */
    @BindView(R.id.JsBridgeWebView)
    BridgeWebView mBridgeWebView;
    @BindView(R.id.errorPic)
    ImageView errorImage;
    @BindView(R.id.errorTip)
    TextView errorContent;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.refresh)
    Button refresh;
    @BindView(R.id.iv_share)
    ImageView share;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private RnRouter mRnRouter;
    private PageInfoPresenter mPageInfoPresenter;
    /**
     * Null until the page answers a pageShare call. ShareContent reads it, and a reply that lacks
     * content or a URL makes ShareContent ask the page again.
     */
    private ShareConfig shareConfig;
    private AddShopCartPresenter mAddShopCartPresenter;

    /**
     * These four are filled only when addToShoppingCart reports an item with isOpenSku set. That
     * branch sends no cart request.
     */
    private int mStoreId;//店铺从哪个多店铺返回的店铺Id
    private int mCommodityId;//商品id
    private String mCommodityUrl;//商品页面 url
    private String mCommodityName;//商品名
    /**
     * Holds the current load-timeout subscription. startTimer replaces it and stopTimer disposes
     * it.
     */
    private Disposable disposable;

    /**
     * Number of one-second ticks before the timeout fires, so the error appears about 8 seconds
     * after the page starts loading.
     */
    private static final int timeOut = 8;
    private String TAG = getClass().getSimpleName();

    /**
     * These are showErrorTip types. ERROR_NET maps to index 0 and ERROR_NET_LOAD to index 1 of the
     * two arrays below.
     */
    private static final int ERROR_NET = 1;
    private static final int ERROR_NET_LOAD = 2;

    /**
     * Read in parallel with errorTipArray at the same index, so the two arrays must stay the same
     * length and order.
     */
    private int[] errorImageArray = {R.drawable.net_error, R.drawable.net_load_error};
    private String[] errorTipArray = {"网络异常，请切换网络~", "页面加载错误，刷新试试～"};

    /**
     * startTimer resets this to false and appCloseLoading sets it to true. The timer's completion
     * shows an error only while it is still false.
     */
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share view is used right after this call, so the title layout must already be in
        // place by then.
        onCreate(savedInstanceState, R.layout.activity_brand, R.layout.title_default);

        share.setImageResource(R.drawable.share_title_icon);

    }

    @Override
    public void initView() {
        super.initView();
        // initData later installs a new CustomWebViewClient, and that later one is the client in
        // effect while the page loads.
        mBridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mBridgeWebView.setWebViewClient(new CustomWebViewClient(mBridgeWebView));

    }

    @Override
    public void initData() {
        super.initData();
        mRnRouter = new RnRouter(this);
        mPageInfoPresenter = new PageInfoPresenter(this, this);
        mAddShopCartPresenter = new AddShopCartPresenter(this, this);
        // The answer arrives in getPageInfo, which sets and shows the title.
        mPageInfoPresenter.getPageInfo(Constants.getPageId());
        presenters.add(mAddShopCartPresenter);

        // The spinner stays until the page calls appCloseLoading or showErrorTip hides it.
        showLoading();

        WebSettings settings = mBridgeWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true); //开启DOM storage 功能
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        //清除缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //HTTPS网页中的HTTP内容：图片等照常加载，JS、Ajax等HTTP请求不加载（与StoreTabItemFragment相同）
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content modes exist only from API 21, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The clients are set before loadUrl so that onPageStarted sees the first load and starts
        // the timer.
        mBridgeWebView.setWebViewClient(new CustomWebViewClient(mBridgeWebView));
        mBridgeWebView.setWebChromeClient(new CustomWebChrome());

        mBridgeWebView.loadUrl(Constants.H5_URL);
        // customerInfoBean is parsed once and used both here and in the updateUser payload below.
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        // This reply is built once during initData. The homePageData handler serializes the same
        // object on each call, so the page gets the values captured at this point. Status 0 with
        // an empty message is the envelope every reply here uses.
        MarkResultData resultData = new MarkResultData();
        resultData.setMessage("");
        resultData.setStatus(0);
        MarkResultData.DataBean dataBean = new MarkResultData.DataBean();
        MarkResultData.DataBean.AppInfo appInfo = new MarkResultData.DataBean.AppInfo();
        appInfo.setAppVersion(UpdateManager.getInstance().getVersionName(this));
        appInfo.setPlatform(1);
        dataBean.setAdCode(App.getContext().customerCityType);
        dataBean.setMark("3");
        dataBean.setPageId(Constants.getPageId());
        dataBean.setToken(Constants.getToken());
        // Constants.getStoreId() must hold a decimal integer. Otherwise Integer.valueOf throws and
        // the rest of initData does not run.
        dataBean.setStoreId(Integer.valueOf(Constants.getStoreId()));
        dataBean.setVipType(customerInfoBean.getVipType().getVipType());
        dataBean.setChannelNo(getResources().getString(R.string.easy_channel_no));
        dataBean.setChannelId(Constants.FLAVOR_CHANNELLED);
        resultData.setData(dataBean);
        // homePageData ignores its input and answers with resultData as JSON.
        mBridgeWebView.registerHandler("homePageData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                function.onCallBack(gson.toJson(resultData));
            }
        });

        //app位置信息
        HashMap<String, Object> map_Position = new HashMap<>();
        // lat and lng are read now, not per call, so getPosition always returns the position as it
        // was when initData ran.
        HashMap<String, Object> positionSave = new HashMap<>();
        positionSave.put("lat", App.getContext().customerLat);
        positionSave.put("lng", App.getContext().customerLng);
        map_Position.put("status", 0);
        map_Position.put("message", "");
        map_Position.put("data", positionSave);
        mBridgeWebView.registerHandler("getPosition", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(new Gson().toJson(map_Position));
            }
        });

        //页面跳转
        mBridgeWebView.registerHandler("jumpPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Navigation handlers pass the raw payload to RnRouter. String.valueOf turns a
                // null payload into the text "null".
                mRnRouter.jumpPage(String.valueOf(data));
            }
        });

        //跳转更多
        mBridgeWebView.registerHandler("jumpMore", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mRnRouter.jumpMore(String.valueOf(data));
            }
        });

        //跳转详情
        mBridgeWebView.registerHandler("jumpDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mRnRouter.jumpDetail(String.valueOf(data));
            }
        });


        mBridgeWebView.registerHandler("addToShoppingCart", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload is parsed into AddCartResult, and its storeCommoditySkuDto is read
                // without a null check.
                AddCartResult addCartResult = new Gson().fromJson(String.valueOf(data), AddCartResult.class);
                AddCartResult.StoreCommoditySkuDtoBean storeCommoditySkuDto = addCartResult.getStoreCommoditySkuDto();
                // isAddCard weighs the SKU stock against the quantity of that storeCommodityId
                // already counted in the cart. A false result shows the out-of-stock toast
                // instead.
                if (ProductStockUtils.getInstance().isAddCard(storeCommoditySkuDto.getStock(),
                        ProductStockUtils.getInstance().getCartNumber(String.valueOf(storeCommoditySkuDto.getStoreCommodityId())))) {

                    if (addCartResult.isIsOpenSku()) {
                        mCommodityUrl = addCartResult.getCommodityUrl();
                        mCommodityId = addCartResult.getCommodityId();
                        mCommodityName = addCartResult.getCommodityName();
                        mStoreId = addCartResult.getStoreId();
                    } else {
                        //不弹窗加购,不走sku
                        AddShopCartModule addShopCartModule = new AddShopCartModule();
                        addShopCartModule.setStoreId(addCartResult.getStoreId() + "");
                        addShopCartModule.setCommodityId(addCartResult.getCommodityId() + "");
                        // Each tap adds exactly one unit, with cartType 1.
                        addShopCartModule.setCartType(1);
                        addShopCartModule.setQuantity(1);
                        // When isAddcart is false nothing is sent. The answer for a sent request
                        // comes back through onShopAdded or addShopCartSuccess.
                        if (addCartResult.isAddcart()) {
                            mAddShopCartPresenter.addShopCartList(addShopCartModule);
                        }
                    }
                } else {
                    FToastUtils.init().setGrivity(Gravity.CENTER);
                    FToastUtils.init().show("库存不足！");
                }
            }
        });

        //显示加载
        mBridgeWebView.registerHandler("appOpenLoading", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                showLoading();
            }
        });

        //关闭加载
        mBridgeWebView.registerHandler("appCloseLoading", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // isLoaded is set before stopTimer so that a timer completion racing on the main
                // thread still finds the page loaded and shows no error.
                isLoaded = true;
                hideErrorTip();
                stopTimer();
                hintLoading();
                share.setVisibility(View.VISIBLE);
                // The page is asked for its share settings 800 ms later. The guard skips the call
                // if the activity is finishing or the view is gone by then.
                share.postDelayed(() -> {
                    //页面关闭后view可能已不存在
                    if (isFinishing() || mBridgeWebView == null) {
                        return;
                    }
                    mBridgeWebView.callHandler("pageShare", "", new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            LogUtil.d("分享配置返回：" + data);
                            shareConfig = new Gson().fromJson(data, ShareConfig.class);
                            LogUtil.d("分享配置解析：" + shareConfig);
                            // The share bitmap is fetched only when the page returned a non-empty
                            // shareUrl.
                            if (shareConfig != null && !TextUtils.isEmpty(shareConfig.getShareUrl())) {
                                mPageInfoPresenter.getUrlBmp(BrandActivity.this, shareConfig.getShareUrl(), true);
                            }
                        }
                    });

                }, 800);
            }
        });


        //接口报错
        mBridgeWebView.registerHandler("decorationApiFail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page reports its own API failure here, and that shows the load-error image
                // and tip.
                showErrorTip(ERROR_NET_LOAD);
            }
        });

        // The payload uses the same status, message and data envelope as the other replies,
        // carrying the current token and VIP type.
        HashMap<String, Object> updateUser = new HashMap<>();
        HashMap<String, Object> updateUserSave = new HashMap<>();
        updateUserSave.put("token", Constants.getToken());
        updateUserSave.put("vipType", customerInfoBean.getVipType().getVipType());
        updateUser.put("status", 0);
        updateUser.put("message", "");
        updateUser.put("data", updateUserSave);
        mBridgeWebView.callHandler("updateUser", new Gson().toJson(updateUser), data -> {
            LogUtil.d("updateUser", data);
        });

    }

    /**
     * When the cached config has both content and URL, the popup opens at once. Otherwise the page
     * is asked again, and the popup opens with whatever non-null config comes back, even if fields
     * are empty.
     */
    private void ShareContent() {
        if (shareConfig != null && !TextUtils.isEmpty(shareConfig.getShareContent()) && !TextUtils.isEmpty(shareConfig.getShareUrl())) {
            mPageInfoPresenter.showSharePop(ll_root, shareConfig);
        } else {
            // 点击分享时防止数据拿不到，防止分享内容为空
            mBridgeWebView.callHandler("pageShare", "", data -> {
                LogUtil.d("分享配置返回：" + data);
                shareConfig = new Gson().fromJson(data, ShareConfig.class);
                LogUtil.d("分享配置解析：" + shareConfig);
                if (shareConfig != null) {
                    mPageInfoPresenter.showSharePop(ll_root, shareConfig);
                }
            });
        }
    }

    /**
     * Back clears the cached store-page flag after starting the finish animation. Refresh reruns
     * initData, which reloads the page, and then startTimer. Because startTimer disposes any
     * earlier timer, the restart from onPageStarted and this one leave a single timer running.
     */
    @OnClick({R.id.ibt_back, R.id.refresh, R.id.iv_share})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                Constants.cacheIsStorePageId(false);
                break;
            case R.id.refresh:
                initData();
                startTimer();
                break;
            case R.id.iv_share:
                //分享
                ShareContent();
                break;
            default:
                break;
        }
    }


    @Override
    public void getPageInfo(PageInfoResult pageInfoResult) {
        // Called with the result of the getPageInfo request made in initData.
        title.setText(pageInfoResult.getTitle());
        title.setVisibility(View.VISIBLE);
    }

    /**
     * The presenter loading and error callbacks do nothing here. The spinner instead follows the
     * page's appOpenLoading and appCloseLoading calls.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {


    }

    /** The add-to-cart answer from AddShopCartPresenter. */
    @Override
    public void onShopAdded(AddShopBeanRequest request) {
        // Both add-to-cart callbacks share one success path.
        addShopCartSuccess(request);
    }

    @Override
    public void addShopCartSuccess(AddShopBeanRequest addShopBeanRequest) {
        // A non-empty id counts as success. Two RxBus events then ask listeners to refresh the
        // cart count and the cart list before the toast.
        if (!StringUtils.isEmpty(addShopBeanRequest.getId())) {
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
            FToastUtils.init().setGrivity(Gravity.CENTER);
            FToastUtils.init().show("添加成功！");
        }
    }

    /**
     * Hides the spinner first. Type 2 (ERROR_NET_LOAD) selects index 1, giving the load-error
     * image and "refresh" tip. Any other type, such as 1, keeps index 0, the network tip.
     */
    private void showErrorTip(int type) {
        hintLoading();
        int index = 0;
        switch (type) {
            case 2:
                index = 1;
                break;
            default:
                break;
        }

        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
        }

        errorContent.setText(errorTipArray[index]);
        errorImage.setImageResource(errorImageArray[index]);
    }

    private void hideErrorTip() {
        errorLayout.setVisibility(View.GONE);
    }


    /**
     * interval emits at 1, 2, … seconds, and take(timeOut) completes after the 8th tick.
     * doOnComplete runs on the main thread and shows the load error only if isLoaded is still
     * false. Disposing earlier through stopTimer prevents completion, so no error is shown.
     */
    private void startTimer() {
        isLoaded = false;
        stopTimer();
        disposable =
                Observable.interval(1, TimeUnit.SECONDS)
                        .take(timeOut)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> {
                            Log.e(TAG, "doOnComplete");
                            if (!isLoaded) {
                                showErrorTip(ERROR_NET_LOAD);
                            }
                        })
                        .subscribe();
    }

    /**
     * The reference is kept after disposing. In RxJava, disposing twice has no further effect, so
     * repeated calls are harmless.
     */
    private void stopTimer() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the page-info presenter is destroyed here. The cart presenter is registered in
        // presenters in initData.
        mPageInfoPresenter.destroy();
    }

    /**
     * Each override calls super first, so BridgeWebViewClient's own handling keeps running
     * alongside the logging and timer logic.
     */
    public class CustomWebViewClient extends BridgeWebViewClient {

        public CustomWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e(TAG, "onPageStarted");
            // Every page start, including reloads from refresh, restarts the eight-second
            // watchdog.
            startTimer();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            long drawingTime = view.getDrawingTime();
            Log.e(TAG, "onPageFinished," + drawingTime);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.e(TAG, "网络请求失败" + errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // This legacy callback acts only on API 23 and up. A connection failure
            // (ERROR_CONNECT) shows the network tip, and any other code shows the load-error tip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                switch (errorCode) {
                    case ERROR_CONNECT:
                        showErrorTip(ERROR_NET);
                        break;
                    default:
                        showErrorTip(ERROR_NET_LOAD);
                        break;
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load without showing a tip. The page then never calls
            // appCloseLoading, so the timeout is what brings up the load error.
            handler.cancel();
        }
    }

    class CustomWebChrome extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A page title containing one of these two phrases is treated as a network failure and
            // shows the network tip.
            super.onReceivedTitle(view, title);
            Log.e(TAG, "onReceivedTitle," + title);
            if (!TextUtils.isEmpty(title)) {
                if (title.contains("找不到网页") || title.contains("网页无法打开")) {
                    showErrorTip(ERROR_NET);
                }
            }
        }
    }
}
