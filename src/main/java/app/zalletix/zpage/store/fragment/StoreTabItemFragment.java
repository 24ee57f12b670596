/*
 * Hosts a store tab page in a BridgeWebView that loads Constants.H5_URL and talks to the page
 * through named JsBridge handlers. The page can pull session, store and location data, ask for
 * navigation through RnRouter, add items to the cart, and report that it finished loading or that
 * its data call failed. A watchdog started by startTimer watches each load; appCloseLoading stops
 * it, and otherwise it reloads up to twice before showing the error layout. The shared flags
 * isLoaded and count link the bridge callbacks, the watchdog and the refresh button, and all of
 * them run on the main thread.
 */
package app.zalletix.zpage.store.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.util.UpdateManager;
import app.zalletix.common.utils.ProductStockUtils;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.HomePageResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.AddressBean;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.presenter.home.HomePagePresenter;
import app.zalletix.presenter.home.HomePageView;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;
import app.zalletix.presenter.shopcart.AddShopCartView;
import app.zalletix.rn.module.RnRouter;
import app.zalletix.rn.module.result.AddCartResult;
import app.zalletix.rn.module.result.MarkResultData;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.event.RefreshLoadingEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.rxbus.Subscribe;
import app.draleria.bussinessutils.rxbus.ThreadMode;
import app.draleria.bussinessutils.utils.LogUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StoreTabItemFragment extends BaseLazyFragment implements AddShopCartView, View.OnClickListener, HomePageView {
    /**
     * Error types passed to showErrorTip; ERROR_NET selects index 0 and ERROR_NET_LOAD index 1 of
     * the two parallel arrays below.
     */
    private static final int ERROR_NET = 1;
    private static final int ERROR_NET_LOAD = 2;
    /**
     * Number of one-second ticks the watchdog emits before it completes, so one load attempt gets
     * about six seconds.
     */
    private static final int timeOut = 6;
    /**
     * Indexed together with errorTipArray, so both arrays must keep the same order and length.
     */
    private int[] errorImageArray = new int[]{R.drawable.net_error, R.drawable.net_load_error};
    private String[] errorTipArray = new String[]{"网络异常，请切换网络~", "页面加载错误，刷新试试～"};
    private HomePagePresenter mHomePagePresenter;
    private BridgeWebView mBridgeWebView;
    private AddShopCartPresenter mAddShopCartPresenter;
    private RelativeLayout ll_root, errorLayout;
    private Button refresh;
    private ImageView errorImage;
    private TextView errorContent;
    /**
     * Set to true only by the appCloseLoading bridge handler and reset to false by each
     * startTimer; the watchdog reads it to decide whether to retry or show an error.
     */
    private boolean isLoaded = false;
    /**
     * Zero means loadData skips the loading indicator; it is set only through setMark.
     */
    private int mMark;
    /**
     * These four fields are filled from an addToShoppingCart request whose item has SKU options
     * open, instead of adding to the cart directly.
     */
    private String mCommodityUrl;
    private int mCommodityId;
    private String mCommodityName;
    private int mStoreId;
    /**
     * Created in onViewReady and used by the jump handlers, so those handlers must not fire before
     * the view is ready.
     */
    private RnRouter mRnRouter;
    private Disposable disposable;
    private String TAG = getClass().getSimpleName();
    /**
     * Automatic reload attempts made by the watchdog in the current cycle; only a refresh click
     * sets it back to zero.
     */
    private int count = 0;

    /**
     * The id is stored in the arguments and read back in onViewReady as pageId, defaulting to 0 if
     * absent.
     */
    public static StoreTabItemFragment newInstance(int id) {

        Bundle args = new Bundle();
        args.putInt("id", id);
        StoreTabItemFragment fragment = new StoreTabItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_tab_home, container, false);

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The presenter is usually already built in onViewReady; this null check covers a lazyLoad
        // that runs before that.
        if (mHomePagePresenter == null)
            mHomePagePresenter = new HomePagePresenter(this, (RxAppCompatActivity) getContext());
        // Requests home page data with the customer's current coordinates and city code; the
        // results come back through the HomePageView callbacks of this class.
        mHomePagePresenter.loadHomePage(String.valueOf(App.getContext().customerLat), String.valueOf(App.getContext().customerLng), null, App.getContext().cityCode, null, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh:
                // Resetting count gives the watchdog its full two automatic reloads again after a
                // manual refresh.
                count = 0;
                lazyLoad();
                loadData();
                // loadData also triggers onPageStarted, which restarts the timer, so the timer may
                // be restarted twice here; each restart disposes the previous one first.
                startTimer();
                break;
            default:
                break;
        }
    }

    public void getHomePageStoreList(HomePageResult list) {

    }

    public void setMark(int mark) {
        this.mMark = mark;

    }

    @Override
    protected void onViewReady(View mRootView) {
        // The host Activity is cast from getContext, so this fragment must be attached to an
        // RxAppCompatActivity for the presenter casts below.
        mRnRouter = new RnRouter((Activity) getContext());
        mBridgeWebView = (BridgeWebView) mRootView.findViewById(R.id.JsBridgeWebView);
        errorLayout = (RelativeLayout) mRootView.findViewById(R.id.errorLayout);
        errorImage = (ImageView) mRootView.findViewById(R.id.errorPic);
        errorContent = (TextView) mRootView.findViewById(R.id.errorTip);
        refresh = (Button) mRootView.findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        ll_root = (RelativeLayout) mRootView.findViewById(R.id.ll_root);
        mHomePagePresenter = new HomePagePresenter(this, (RxAppCompatActivity) getContext());
        mAddShopCartPresenter = new AddShopCartPresenter(this, (RxAppCompatActivity) getContext());
        int pageId = getArguments().getInt("id", 0);
        // No caching means every loadUrl fetches the page again, so a retry by the watchdog never
        // reuses a failed cached copy.
        WebSettings settings = mBridgeWebView.getSettings();
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //For Android API >= 21 (5.0 And Above Version)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mBridgeWebView.setWebViewClient(new CustomWebViewClient(mBridgeWebView));

        mBridgeWebView.setWebChromeClient(new CustomWebChrome());
        Map<String, Object> map = new HashMap();
        Map<String, Object> mapSave = new HashMap();
        // The customer info JSON is parsed once here; the vipType it holds is copied into each
        // payload below.
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        mapSave.put("adCode", Constants.getAdCode());
        mapSave.put("mark", "3");
        mapSave.put("vipType", customerInfoBean.getVipType().getVipType());
        mapSave.put("adCode", Constants.getAdCode());
        mapSave.put("token", Constants.getToken());
        mapSave.put("pageId", pageId);
        map.put("status", 0);
        map.put("message", "");
        map.put("data", mapSave);
        // All values in this reply are read once while the view is created, so a later change of
        // token or store is only seen after the view is rebuilt.
        MarkResultData resultData = new MarkResultData();
        resultData.setMessage("");
        resultData.setStatus(0);
        MarkResultData.DataBean dataBean = new MarkResultData.DataBean();
        dataBean.setAdCode(Constants.getAdCode());
        dataBean.setMark("3");
        dataBean.setPageId(pageId + "");
        MarkResultData.DataBean.AppInfo appInfo = new MarkResultData.DataBean.AppInfo();
        appInfo.setAppVersion(UpdateManager.getInstance().getVersionName(getContext()));
        appInfo.setPlatform(1);
        dataBean.setToken(Constants.getToken());
        // Integer.valueOf throws NumberFormatException if the stored store id is not a decimal
        // number.
        dataBean.setStoreId(Integer.valueOf(Constants.getStoreId()));
        dataBean.setVipType(customerInfoBean.getVipType().getVipType());
        dataBean.setChannelNo(getContext().getResources().getString(R.string.easy_channel_no));
        dataBean.setChannelId(Constants.FLAVOR_CHANNELLED);
        dataBean.setAppInfo(appInfo);
        resultData.setData(dataBean);
        // The page calls homePageData to get its start data and receives the JSON of resultData,
        // with status 0 and an empty message.
        mBridgeWebView.registerHandler("homePageData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(new Gson().toJson(resultData));
            }
        });
        // The coordinates are taken at view creation and are not refreshed later, unlike the
        // values lazyLoad reads on each call.
        Map<String, Object> map_Position = new HashMap();
        Map<String, Object> positionSave = new HashMap();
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

        // The three jump handlers pass the page's raw string unchanged to RnRouter and never call
        // back to the page.
        mBridgeWebView.registerHandler("jumpPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mRnRouter.jumpPage(String.valueOf(data));
            }
        });
        mBridgeWebView.registerHandler("jumpMore", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mRnRouter.jumpMore(String.valueOf(data));

            }
        });
        mBridgeWebView.registerHandler("jumpDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mRnRouter.jumpDetail(String.valueOf(data));
            }
        });
        mBridgeWebView.registerHandler("addToShoppingCart", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page sends a JSON string; its SKU block supplies the stock value and the
                // store commodity id used to look up the quantity already counted locally.
                AddCartResult addCartResult = new Gson().fromJson(String.valueOf(data), AddCartResult.class);
                AddCartResult.StoreCommoditySkuDtoBean storeCommoditySkuDto = addCartResult.getStoreCommoditySkuDto();
                // isAddCard compares that stock with the quantity already held for the same
                // commodity, so an item can be refused even when stock is above zero.
                if (ProductStockUtils.getInstance().isAddCard(storeCommoditySkuDto.getStock(), ProductStockUtils.getInstance().getItemNumber(storeCommoditySkuDto.getStoreCommodityId() + ""))) {
                    // Items with SKU options only record their id, name, url and store, and
                    // nothing is sent to the server here.
                    if (addCartResult.isIsOpenSku()) {
                        mCommodityUrl = addCartResult.getCommodityUrl();
                        mCommodityId = addCartResult.getCommodityId();
                        mCommodityName = addCartResult.getCommodityName();
                        mStoreId = addCartResult.getStoreId();
                    } else {
                        AddShopCartModule addShopCartModule = new AddShopCartModule();
                        addShopCartModule.setStoreId(addCartResult.getStoreId() + "");
                        addShopCartModule.setCommodityId(addCartResult.getCommodityId() + "");
                        // A direct add always sends cart type 1 and quantity 1, and only when the
                        // page sets the addcart flag.
                        addShopCartModule.setCartType(1);
                        addShopCartModule.setQuantity(1);
                        if (addCartResult.isAddcart()) {
                            mAddShopCartPresenter.addShopCartList(addShopCartModule);
                        }

                    }
                } else {
                    FToastUtils.init().setGrivity(Gravity.CENTER);
                    // The out-of-stock toast is shown centered, with the gravity set first on the
                    // shared toast helper.
                    FToastUtils.init().show("库存不足！");
                }


            }
        });

        mBridgeWebView.registerHandler("appCloseLoading", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // This is the page's signal that it rendered; setting isLoaded and stopping the
                // timer together keeps the watchdog from reloading a page that has already
                // arrived.
                isLoaded = true;
                hideErrorTip();
                stopTimer();
                hintLoading();
                // The same refresh event with true is also posted by showErrorTip, so listeners
                // get it on both success and failure.
                RxBus.getDefault().post(new RefreshLoadingEvent().new RefreshEvent(true));
            }
        });

        mBridgeWebView.registerHandler("decorationApiFail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page reports that its own data request failed, which shows the load error at
                // once without waiting for the watchdog.
                showErrorTip(ERROR_NET_LOAD);
            }
        });

        Map<String, Object> updateUser = new HashMap();
        Map<String, Object> updateUserSave = new HashMap();
        updateUserSave.put("token", Constants.getToken());
        updateUserSave.put("vipType", customerInfoBean.getVipType().getVipType());
        updateUser.put("status", 0);
        updateUser.put("message", "");
        updateUser.put("data", updateUserSave);
        // Pushes the current token and vipType to the page's updateUser handler and only logs what
        // the page answers.
        mBridgeWebView.callHandler("updateUser", new Gson().toJson(updateUser), data -> {
            LogUtil.d("updateUser", data);
        });
    }

    @Override
    public void loadData() {
        // mMark must be set through setMark before loadData runs, or the loading indicator is
        // skipped.
        if (mMark != 0) {
            showLoading();
        }
        // Loading the URL fires onPageStarted in CustomWebViewClient, which starts the watchdog
        // for this attempt.
        mBridgeWebView.loadUrl(Constants.H5_URL);

    }

    @Override
    protected void onInvisible() {
        // Stopping the timer while hidden keeps the watchdog from reloading or showing errors for
        // a tab the user can't see.
        stopTimer();
    }

    public void getAddressByLocation(AddressBean result) {

    }

    @Override
    public void getMerHomeFramePage(MerHomeFramePageResult merHomeFramePageResult) {

    }

    @Override
    public void getNotice(String noticeResult) {

    }

    public void dealPop() {

    }

    public void dealHomePageInfo(HomePageEntity homePageEntity) {

    }

    @Override
    public void showPop() {
        dealPop();
    }

    @Override
    public void dealHomePageInfo(HomePageEntity homePageEntity, boolean isSuccess) {
        // The two-argument callback ignores isSuccess and forwards only the entity.
        dealHomePageInfo(homePageEntity);
    }

    /**
     * Receives AddShopCartModule objects posted on the RxBus and runs the add on the main thread
     * through the same presenter as the bridge handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddShopCartModule addShopCartModule) {
        mAddShopCartPresenter.addShopCartList(addShopCartModule);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both presenters are created in onViewReady, so this assumes the view was built before it
        // is destroyed.
        mAddShopCartPresenter.detach();
        mHomePagePresenter.unSubscribe();
    }

    @Override
    public void addShopCartSuccess(AddShopBeanRequest addShopBeanRequest) {
        // An empty id in the reply counts as no item added: no events are posted and no toast
        // appears.
        if (!StringUtils.isEmpty(addShopBeanRequest.getId())) {
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
            FToastUtils.init().setGrivity(Gravity.CENTER);
            FToastUtils.init().show("添加成功！");
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    private void showErrorTip(int type) {
        // Hiding the loading indicator first keeps it from staying over the error layout.
        hintLoading();
        RxBus.getDefault().post(new RefreshLoadingEvent().new RefreshEvent(true));
        // Any type other than the two constants falls back to index 0, the network message.
        int index = 0;
        switch (type) {
            case ERROR_NET:
                index = 0;
                break;
            case ERROR_NET_LOAD:
                index = 1;
                break;
        }
        // The layout is made visible only when it is GONE; it is hidden again only by
        // appCloseLoading through hideErrorTip.
        if (errorLayout.getVisibility() == View.GONE)
            errorLayout.setVisibility(View.VISIBLE);
        errorContent.setText(errorTipArray[index]);
        errorImage.setImageResource(errorImageArray[index]);
    }

    private void hideErrorTip() {
        errorLayout.setVisibility(View.GONE);
    }

    class CustomWebChrome extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.e(TAG, "onReceivedTitle," + title);
            // A title containing either of the two error phrases is treated as a network failure;
            // any other title, or an empty one, is ignored.
            if (!TextUtils.isEmpty(title)) {
                if (title.contains("找不到网页") || title.contains("网页无法打开")) {
                    showErrorTip(ERROR_NET);
                }
            }
        }


    }

    public class CustomWebViewClient extends BridgeWebViewClient {
        public CustomWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e(TAG, "onPageStarted");
            // Each page start arms a new watchdog, including the starts caused by its own reloads.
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
            // HTTP errors are only logged; such a load is still judged by the watchdog and by the
            // page's own signals.
            Log.e(TAG, "网络请求失败" + errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error code is acted on only from API 23; on older devices a failed load falls to
            // the watchdog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //6.0才用这个
                switch (errorCode) {
                    case WebViewClient.ERROR_CONNECT:
                        //连接失败时的操作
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
            // With the load cancelled the page never calls appCloseLoading, so the watchdog ends
            // in the load error.
            handler.cancel();//证书无效时不继续加载
        }
    }

    private void startTimer() {
        // Clearing isLoaded before the new countdown means only an appCloseLoading received after
        // this point counts as success.
        isLoaded = false;
        stopTimer();
        // interval with take(timeOut) emits ticks 0 to 5 about a second apart and then completes;
        // the callbacks run on the main thread, so they may touch views.
        disposable = Observable.interval(1, TimeUnit.SECONDS).take(timeOut).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    Log.e(TAG, "c" + aLong);
                    //倒计时到了加载时间
                    if (aLong == 3) {
                        //加载失败
                        if (count == 2) {
                            stopTimer();
                            showErrorTip(ERROR_NET_LOAD);
                        }
                        //未加载成功重新加载
                        else if (!isLoaded) {
                            count++;
                            lazyLoad();
                            loadData();
                            // Restarting disposes the current countdown, so its doOnComplete never
                            // runs and only the new one is live.
                            startTimer();
                        }

                    }
                })
                .doOnComplete(() -> {
                    Log.e(TAG, "doOnComplete");
                    // Completion is reached only when the countdown ran all six ticks without
                    // being disposed or restarted.
                    if (!isLoaded) {
                        showErrorTip(ERROR_NET_LOAD);
                    }
                })
                .subscribe();
    }

    private void stopTimer() {
        if (disposable != null) {
            // The field is left set after dispose; calling dispose again on the same Disposable
            // does nothing, so repeated stops are harmless.
            disposable.dispose();
        }
    }
}
