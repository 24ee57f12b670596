/*
 * Drives the store home tab. It finds a position from granted location, from cached coordinates or
 * from built-in fallback coordinates, writes it into shared App and AppConfig2 fields, and asks
 * HomePagePresenter for the home page and DecorationDataRepository for nearby stores. Presenter
 * callbacks then run dealHomePageInfo, dealAddress, dealStore and dealTab. These persist the
 * matched store, build one DecorationFragment per tab behind a MagicIndicator bound to the
 * ViewPager, and start the cart, notice, decoration and coupon-remind loads. The top bar switches
 * between a transparent white-text look and a white look as tabs change and as changeTopShow
 * reports scroll alpha.
 */
package app.zalletix.zpage.store.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.commodity.AddressManager;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.event.EventBusCode;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.common.util.AppUpdater;
import app.zalletix.common.util.CartCache;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.common.util.RandomTextHelper;
import app.zalletix.db.RemindCache;
import app.zalletix.dialog.StoreDialog;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.AddressBean;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.entity.resulte.StoreHomeTabEntity;
import app.zalletix.entity.resulte.StoreSelectEntity;
import app.zalletix.listener.LoadMoreListener;
import app.zalletix.presenter.home.HomePagePresenter;
import app.zalletix.presenter.home.HomeView;
import app.zalletix.presenter.search.HotSearchPresenter;
import app.zalletix.presenter.search.HotSearchView;
import app.zalletix.presenter.shopcart.ShopCartPresenter;
import app.zalletix.presenter.shopcart.ShopCartView;
import app.zalletix.presenter.shopcart.SwitchStoreRequest;
import app.zalletix.presenter.shopcart.SwitchStoresPresenter;
import app.zalletix.presenter.shopcart.SwitchStoresView;
import app.zalletix.presenter.utchat.XNChatPresenter;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.view.controls.StatusBarView;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.view.customeview.dialog.LocationPermissionDeniedDialog;
import app.zalletix.view.customeview.dialog.UpdateDialog;
import app.zalletix.zpage.address.AddressSearchActivity;
import app.zalletix.zpage.address.AddressSearchEvent;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationFragment;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.zalletix.zpage.decoration.module.DecorationCacheManager;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.me.view.ViewPagerSlide;
import app.zalletix.zpage.search.NewSearchActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.StoreFragmentAdapter;
import app.zalletix.zpage.store.StoreSelectActivity;
import app.zalletix.zpage.store.event.RefreshLoadingEvent;
import app.zalletix.zpage.store.help.RemindCacheHelper;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.rxbus.Subscribe;
import app.draleria.bussinessutils.rxbus.ThreadMode;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.RGBToHexUtil;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.maplocation.LocationClient;
import app.draleria.maplocation.LocationInfo;
import app.draleria.maplocation.LocationPermissions;
import app.draleria.maplocation.LocationRequester;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.belrotia.point.BuriedPointManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the view for several presenters at once (home, hot search, cart, store switching), so
 * their callbacks land here. It also receives address changes from AddressManager and permission
 * results from EasyPermissions.
 */
public class StoreHomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        LoadMoreListener, AddressManager.AddressChangeListener, HomeView, HotSearchView.Callback,
        ShopCartView, SwitchStoresView, EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the system location-source settings screen. onActivityResult restarts
     * location whenever this code returns, whatever the result code.
     */
    private static final int GPS_REQUEST_CODE = 10001;

    @BindView(R.id.rlRemind)
    RelativeLayout rlRemind;
    @BindView(R.id.tvRemind)
    TextView tvRemind;

    @BindView(R.id.tvHot)
    TextView tvHot;
    @BindView(R.id.location)
    RelativeLayout location;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    private SwitchStoresPresenter mSwitchStoresPresenter;
    /**
     * Shared placeholder for two states: a location error set in loadHomePageInfo, and an
     * unfinished store decoration set in onError. Both reuse decorateIcon and decorateHint.
     */
    @BindView(R.id.llEmptyDecorate)
    LinearLayout llEmptyDecorate;
    @BindView(R.id.decorate_hint)
    TextView decorateHint;
    @BindView(R.id.decorate_icon)
    ImageView decorateIcon;
    /**
     * Visible only while the matched store reports isWhetherScope false. It is hidden when the
     * fragment is hidden and shown again on return if the store is still out of scope.
     */
    @BindView(R.id.addressSuggest)
    ConstraintLayout addressSuggest;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    /**
     * Holds one DecorationFragment per tab. dealTab sets the offscreen limit to the tab count, so
     * every tab fragment stays alive.
     */
    @BindView(R.id.view_pager_store)
    ViewPagerSlide view_pager_store;
    //绑定指示器
    private CommonNavigator commonNavigator;
    /**
     * Stays 0.0 until a location result, a cached location, the fallback or an address response
     * sets it. loadHomePageInfo tests these fields, not its parameters, to choose between loading
     * and the location-error state.
     */
    private double longitude = 0.00;
    private double latitude = 0.00;

    // 请求的GPS权限的次数
    private int settingCount = 1;
    /**
     * Created in initView. Several callbacks null-check it because location results can arrive
     * asynchronously.
     */
    private HomePagePresenter mHomePagePresenter;
    private XNChatPresenter xnChatPresenter;
    //banner
    @BindView(R.id.banner)
    Banner banner;
    //主页面的背景颜色
    private int mainPageTopColor;
    /**
     * Created lazily on the first loadHomePageInfo that passes the coordinate check, then reused.
     */
    private DecorationDataRepository commodityRequest;
    /**
     * Store picked by the user in StoreDialog or StoreSelectActivity. loadHomePageInfo clears it,
     * so firstPageRefresh goes back to a location-based load until another store is picked.
     */
    private MacthedStoreEntity storeEntity;
    /**
     * Latest nearby-stores page. It is null until loadMatchedStores replies and is cleared before
     * each new request. OnClick uses its list size to choose between the store dialog and the
     * address search.
     */
    private ProductEntity<MacthedStoreEntity> entity;
    /**
     * Address built from the last accepted location result. dealHomePageInfo uses it only when a
     * fresh response has no address and the user has not changed address.
     */
    private AddressBean addressBean;
    private HotSearchPresenter hotSearchPresenter;
    /**
     * Created once in initView. It is queued in the presenter's dialogs only when more than one
     * store matched, and it can be removed again in dealStore.
     */
    private StoreDialog storeDialog;
    // 购物车
    private ShopCartPresenter cartPresenter;
    /**
     * Parsed from stored JSON only if still null. Its customer id goes into every loadHomePage
     * request, so it must be set before either load method runs.
     */
    private LoginResult.CustomerInfoBean mCustomerInfoBean;
    private String cityCode;
    //背景
    private boolean isSpruce = false;
    //标题和图片
    private boolean isPic = false;
    //首次装饰加载tab
    private boolean isFirst = true;
    /**
     * Not reassigned anywhere in this class, so it stays true. Every branch that tests it
     * therefore takes the open-top path: transparent first tab, zero top offset for tab 0, and no
     * loadMerHomeFrame call.
     */
    private boolean isTopOpen = true;
    @BindView(R.id.mStatus)
    StatusBarView mStatus;
    /**
     * True while the top bar shows its transparent look on tab 0. onPageSelected and changeTopShow
     * compare against it to decide whether to restyle.
     */
    private boolean currentIsTransparent = false;

    /**
     * Kept so onError can ask the first tab to refresh its content. It is replaced each time
     * dealTab rebuilds the tabs.
     */
    private DecorationFragment firstDecorationFragment;

    @BindView(R.id.mLayoutBack)
    ConstraintLayout mLayoutBack;
    @BindView(R.id.mPlaceholderView)
    PlaceholderView mPlaceholderView;
    @BindView(R.id.mSend)
    ConstraintLayout mSend;
    @BindView(R.id.storeLayout)
    ConstraintLayout storeLayout;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.iv_qr)
    LottieAnimationView iv_qr;
    /**
     * Copied from the last address-change event. On later store loads (not the first), new-user
     * coupons are requested only while this is true.
     */
    private boolean isReload = true;
    /**
     * Set from the address-change event. When true, a response without an address does not fall
     * back to the located addressBean.
     */
    private boolean isChangeAddress = false;
    /**
     * Mirrors the matched store's scope flag, so onHiddenChanged can restore addressSuggest after
     * the fragment is shown again.
     */
    private boolean isWhetherScope = true;
    /**
     * Cloned from mSend on the first changeTopShow call. Until then changeLayout leaves the search
     * box constraints alone and only toggles the QR icon.
     */
    private ConstraintSet constraintSet;

    /**
     * Extra width, in pixels, added to minWidth as alpha rises: screen width minus 30dp minus
     * minWidth.
     */
    private int maxWidth;
    private int minWidth;

    /**
     * Rebuilt by each dealTab from the fresh tab list and the child fragment manager.
     */
    private StoreFragmentAdapter searchFragmentAdapter;

    /**
     * Registers for RxBus so onEvent receives RefreshEvent. The matching unRegister is in
     * onDestroyView.
     */
    @Override
    public void onStart() {
        super.onStart();
        RxBus.getDefault().register(this);
    }

    //无网络
    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        hintLoadingDialog();
        getHeight(isPic ? mSend.getHeight() + mStatus.getHeight() + 20 : ViewGroup.LayoutParams.WRAP_CONTENT);
        mPlaceholderView.setVisibility(View.VISIBLE);
        mPlaceholderView.showNetworkError(getContext());
        // 加载首页数据
        loadHomePageInfo(App.getInstance().altitude, App.getInstance().radius, App.getInstance().cityCode);
        DecorationJumper.getInstance().setEnabled(true);
    }

    //无网络恢复
    @Override
    public void onNetReConnected() {
        // Restores the tab views and hides the placeholder. The picture-header height here also
        // includes the indicator: e.g. indicator 120, mSend 150, status 72 gives 120+150+72+20 =
        // 362 px.
        super.onNetReConnected();
        getHeight(isPic ? magic_indicator.getHeight() + mSend.getHeight() + mStatus.getHeight() + 20 : ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutBack.setVisibility(View.VISIBLE);
        mPlaceholderView.setVisibility(View.GONE);
        magic_indicator.setVisibility(View.VISIBLE);
        view_pager_store.setVisibility(View.VISIBLE);
        DecorationJumper.getInstance().setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_store_home, false, true);
    }

    /**
     * checkPermission runs first and may start location at once. The presenters, the address
     * listener and the store dialog are set up right after, and the location callbacks reach them
     * only through null-checked fields.
     */
    @Override
    public void initView() {
        super.initView();
        checkPermission();
        setConnetionChangeEnable(true);
        // Reset so a recreated view plays the QR animation again. The initQRCodeAnimation call at
        // the end of this method then clears the flag.
        isQRAnimationFirst = true;
        mHomePagePresenter = new HomePagePresenter(this, (RxAppCompatActivity) getContext());
        mSwitchStoresPresenter = new SwitchStoresPresenter(this);
        // Added as a lifecycle observer so the switch-stores presenter follows this fragment's
        // lifecycle.
        getLifecycle().addObserver(mSwitchStoresPresenter);
        xnChatPresenter = new XNChatPresenter();
        cartPresenter = new ShopCartPresenter(this);
        hotSearchPresenter = new HotSearchPresenter(this, (RxAppCompatActivity) getContext());
        //绑定指示器的点击和滑动事件
        view_pager_store.addOnPageChangeListener(this);
        AddressManager.getInstance().setOnAddressChangeListener(this);
        if (mCustomerInfoBean == null) {
            mCustomerInfoBean = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        }

        storeDialog = new StoreDialog(getActivity());
        // A store picked in the dialog replaces storeEntity and reloads the home page for that
        // store id. A null pick still overwrites storeEntity, so the next firstPageRefresh reloads
        // by location.
        storeDialog.setOnStoreSelectListener(new ResultCallback<MacthedStoreEntity>() {
            @Override
            public void onNext(MacthedStoreEntity entity) {
                super.onNext(entity);
                storeEntity = entity;
                if (entity != null) {
                    loadHomePageInfoByStoreId(App.getInstance().cityCode, entity.getStoreId());
                }
            }
        });
        // The dialog's "more" action calls onMore, which opens the full store list for a result.
        storeDialog.setOnClickMoreListener(this);

        // Requests channel configuration using the channel number held in string resources.
        mHomePagePresenter.loadChannelConfig(getString(R.string.easy_channel_no));

        initQRCodeAnimation();
    }

    private boolean isQRAnimationFirst = true;

    /**
     * Loads the Lottie composition synchronously from assets and loops it forever (repeat count
     * -1). It is called from initView, onError and dealHomePageInfo; the flag makes every call
     * after the first a no-op until initView resets it.
     */
    private void initQRCodeAnimation() {
        if (isQRAnimationFirst) {
            iv_qr.setImageAssetsFolder("qrcodewhite");
            LottieComposition composition = LottieComposition.Factory.fromFileSync(getContext(), ("qrcodewhite.json"));
            iv_qr.setComposition(composition);
            iv_qr.setRepeatCount(-1);
            iv_qr.playAnimation();
            isQRAnimationFirst = false;
        }
    }

    /**
     * If every location permission is held, location starts at once. Otherwise EasyPermissions
     * asks with request code 0, and the answer returns through onRequestPermissionsResult to
     * onPermissionsGranted or onPermissionsDenied.
     */
    public void checkPermission() {
        if (EasyPermissions.hasPermissions(mContext, LocationPermissions.PERMISSIONS)) {
            startLocation();
        } else {
            EasyPermissions.requestPermissions(this,
                    "需要获取您的定位使用权限",
                    0,
                    LocationPermissions.PERMISSIONS);
        }
    }

    /**
     * Every location result ends, at most, in one loadHomePageInfo call. The three callbacks
     * differ only in where the coordinates come from.
     */
    private void startLocation() {
        LocationRequester.getInstance().requestLocation(mContext, new LocationClient.LocationCallback() {
            @Override
            public void onLocationSuccess(LocationInfo locationInfo) {
                // Both App fields at 0.0 means no position is held yet. The first result is taken
                // as is: latitude goes into App.altitude and longitude into App.radius, matching
                // how the rest of this class reads them back.
                if (App.getInstance().altitude == 0.0 && App.getInstance().radius == 0.0) {
                    latitude = locationInfo.getLatitude();
                    longitude = locationInfo.getLongitude();
                    cityCode = locationInfo.getCityAdCode();
                    App.getInstance().city = cityCode;
                    App.getInstance().altitude = latitude;
                    App.getInstance().radius = longitude;
                    App.getInstance().mobile = locationInfo.getCity();
                    App.getInstance().shopId = cityCode;
                    App.getInstance().areaCode = locationInfo.getAddress();
                    App.getInstance().userId = StringUtils.isEmpty(locationInfo.getPoiName()) ? locationInfo.getAddress() : locationInfo.getPoiName();
                    App.getInstance().cityCode = locationInfo.getAdCode();
                    createAddressBean(locationInfo);
                    //加载数据
                    loadHomePageInfo(latitude, longitude, locationInfo.getAdCode());
                } else {
                    // Later results are compared in meters with the stored
                    // App.latitude/App.longitude. A new position 2500 m away changes nothing; one
                    // 3200 m away overwrites the App fields, rebuilds addressBean and reloads the
                    // home page.
                    if (CoordinateConverter.calculateLineDistance(new DPoint(locationInfo.getLatitude(), locationInfo.getLongitude()), new DPoint(App.getInstance().latitude, App.getInstance().longitude)) > 3000) {
                        latitude = locationInfo.getLatitude();
                        longitude = locationInfo.getLongitude();
                        cityCode = locationInfo.getCityAdCode();
                        String poiName = locationInfo.getPoiName();
                        App.getInstance().city = cityCode;
                        App.getInstance().radius = longitude;
                        App.getInstance().altitude = latitude;
                        App.getInstance().mobile = locationInfo.getCity();
                        App.getInstance().latitude = latitude;
                        App.getInstance().longitude = longitude;
                        App.getInstance().shopId = cityCode;
                        App.getInstance().areaCode = locationInfo.getAddress();
                        App.getInstance().userId = StringUtils.isEmpty(poiName) ? locationInfo.getAddress() : locationInfo.getPoiName();
                        App.getInstance().cityCode = locationInfo.getAdCode();
                        createAddressBean(locationInfo);
                        loadHomePageInfo(latitude, longitude, locationInfo.getAdCode());
                    }
                }
            }

            @Override
            public void onNoPermission() {
                settingCount++;
                if (settingCount > 3) {
                    onLocationFailed();
                    return;
                }
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_REQUEST_CODE);
            }

            @Override
            public void onLocationFailed() {
                if (!StringUtils.isEquals("0,0", AppConfig2.getLocation())) {
                    String[] coords = AppConfig2.getLocation().split(",");
                    latitude = BaseParser.parseDouble(coords[0]);
                    longitude = BaseParser.parseDouble(coords[1]);
                    cityCode = AppConfig2.getCityCode();
                    App.getInstance().mobile = AppConfig2.getCityName();
                } else {
                    //没有缓存的位置时，使用太原市的默认经纬度去访问附近的门店
                    latitude = 37.868918;
                    longitude = 112.581038;
                    cityCode = "140100";
                    App.getInstance().mobile = "太原市";
                }
                // Like the success path, longitude goes into App.radius and latitude into
                // App.altitude, and the city code into App.shopId. Later loads read these fields
                // back.
                App.getInstance().radius = longitude;
                App.getInstance().altitude = latitude;
                App.getInstance().shopId = cityCode;
                loadHomePageInfo(latitude, longitude, App.getInstance().cityCode);
            }
        });
    }

    /**
     * Hot-search result. Only the first module's extend JSON is read: its "searchWord" string is
     * saved to UserPrefs and handed to RandomTextHelper to rotate in tvHot. An empty module list
     * leaves both unchanged.
     */
    @Override
    public void dealResult(MerHomeFramePageResult result) {
        List<MerHomeFramePageResult.PageModuleListBean> pageModuleList = result.getPageModuleList();
        if (ListUtils.isEmpty(pageModuleList)) {
            return;
        }
        JsonObject jsonObject = new JsonParser().parse(pageModuleList.get(0).getExtend()).getAsJsonObject();
        UserPrefs.getInstance().setHotSearch(jsonObject.get("searchWord").getAsString());
        RandomTextHelper.getInstance().showRandomText(tvHot, jsonObject.get("searchWord").getAsString());
    }

    /**
     * Opened for a result. onActivityResult with CHANGE_STORE_CODE reads the chosen store from the
     * "extra_data" extra.
     */
    @Override
    public void onMore() {
        if (getActivity() != null) {
            startActivityForResult(new Intent(getActivity(), StoreSelectActivity.class), CHANGE_STORE_CODE);
        }
    }

    /**
     * First an update dialog is created and, while App.isRunning, prepared and handed to the
     * presenter's dialog queue. Then the fields this.latitude and this.longitude, not the
     * parameters, decide between requesting data and showing the location-error state. Any
     * exception in the body is only printed.
     */
    public void loadHomePageInfo(double latitude, double longitude, String cityCode) {
        try {
            UpdateDialog dialog = AppUpdater.getInstance().createDialog(getContext());
            if (App.getInstance().isRunning) {
                AppUpdater.getInstance().prepareDialog(getActivity(), dialog);
                mHomePagePresenter.addDialog(dialog);
            }
            if (this.latitude != 0.0 && this.longitude != 0.0) {
                if (mHomePagePresenter != null) {
                    mHomePagePresenter.loadHomePage(String.valueOf(latitude),
                            String.valueOf(longitude),
                            String.valueOf(mCustomerInfoBean.getCustomerId()), cityCode, null, null);
                }
                //加载门店
                if (commodityRequest == null) commodityRequest = new DecorationDataRepository();
                // Cleared before the new store request. Until it replies, the store button opens
                // address search and firstPageRefresh reloads by location.
                entity = null;
                storeEntity = null;

                // Requests the first page of up to 10 nearby stores for the same coordinates that
                // were passed to loadHomePage.
                commodityRequest.loadMatchedStores(getContext(), latitude, longitude, 1, 10, new ResultCallback<ProductEntity<MacthedStoreEntity>>() {
                    @Override
                    public void onNext(ProductEntity<MacthedStoreEntity> entity) {
                        super.onNext(entity);
                        StoreHomeFragment.this.entity = entity;
                        // The store list is always handed to the dialog. The dialog is queued for
                        // display only when at least two stores matched; with a single store it
                        // just keeps the list.
                        if (storeDialog != null && mHomePagePresenter != null) {
                            if (StoreHomeFragment.this.entity.getList() != null
                                    && StoreHomeFragment.this.entity.getList().size() > 1) {
                                mHomePagePresenter.addDialog(storeDialog);
                            }
                            storeDialog.setStoreList(StoreHomeFragment.this.entity);
                        }
                    }
                });
                llEmptyDecorate.setVisibility(View.GONE);
                magic_indicator.setVisibility(View.VISIBLE);
                view_pager_store.setVisibility(View.VISIBLE);
            } else {
                //定位失败显示
                decorateIcon.setImageResource(R.drawable.img_default_location);
                decorateHint.setText("当前定位有误，请切换地址后重试");
                mainPageTopColor = getResources().getColor(R.color.transparent);
                mLayoutBack.setBackgroundColor(mainPageTopColor);
                tvCityName.setText("送至:定位错误");
                llEmptyDecorate.setVisibility(View.VISIBLE);
                magic_indicator.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads for a specific store, passing storeEntity along with its id. The coordinates come
     * from App.altitude and App.radius, turned into strings by concatenation.
     */
    public void loadHomePageInfoByStoreId(String cityCode, String storeId) {
        if (mHomePagePresenter != null) {
            mHomePagePresenter.loadHomePage("" + App.getInstance().altitude,
                    "" + App.getInstance().radius,
                    String.valueOf(mCustomerInfoBean.getCustomerId()), cityCode, storeId, storeEntity);
        }
    }

    /**
     * Builds the address from the location result and publishes it as App.address.
     * dealHomePageInfo can later reuse it as a fallback address.
     */
    private void createAddressBean(LocationInfo locationInfo) {
        addressBean = new AddressBean();
        addressBean.setProvince(locationInfo.getProvince());
        addressBean.setCity(locationInfo.getCity());
        addressBean.setCityCode(locationInfo.getCityCode());
        addressBean.setDistrict(locationInfo.getDistrict());
        addressBean.setAddress(locationInfo.getAddress());
        addressBean.setArea(locationInfo.getPoiName());
        addressBean.setLat(locationInfo.getLatitude());
        addressBean.setLng(locationInfo.getLongitude());
        App.getInstance().address = addressBean;
    }

    /**
     * Shows the loading animation unless MainActivity.isClassify is set. hintLoadingDialog or a
     * RefreshEvent hides it again.
     */
    @Override
    public void initData() {
        super.initData();
        if (!MainActivity.isClassify) {
            showAnimLoading();
        }
    }

    /**
     * Handles clicks for address search, the member code dialog, search, the coupon banner and the
     * store switcher. Each action also sends a click event to the analytics tracker.
     */
    @OnClick({R.id.rlRemind, R.id.addressSuggest, R.id.ll_search, R.id.storeLayout, R.id.iv_qr,
            R.id.tv_switch_address, R.id.tv_address_pick, R.id.modifyAddress, R.id.tv_main_fragment_location})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_switch_address:
            case R.id.tv_address_pick:
            case R.id.addressSuggest:
                startActivity(new Intent(mContext, AddressSearchActivity.class));
                BuriedPointManager.getInstance().trackClick(mContext, "address_click");
                break;
            case R.id.iv_qr:
                DialogFactory.getInstance().createMemberCodeDialog((BaseActivity) getActivity()).show();
                BuriedPointManager.getInstance().trackClick(mContext, "vipcode_click");
                break;
            case R.id.ll_search:
                intent = new Intent(getActivity(), NewSearchActivity.class);
                // Passes 2 as FORM_CONTEXT and the hot word currently shown in tvHot as "name" to
                // the search screen.
                intent.putExtra("FORM_CONTEXT", 2);
                intent.putExtra("name", tvHot.getText().toString());
                startActivity(intent);
                BuriedPointManager.getInstance().trackClick(mContext, "search_area_click");
                break;
            case R.id.modifyAddress:
                startActivity(new Intent(mContext, AddressSearchActivity.class));
                BuriedPointManager.getInstance().trackClick(mContext, "not-applicatable_alter_click");
                break;
            case R.id.rlRemind:
                startActivity(new Intent(mContext, CouponActivity.class));
                BuriedPointManager.getInstance().trackClick(mContext, "home_couponAlert_click");
                break;
            case R.id.tv_main_fragment_location:
            case R.id.storeLayout:
                // The store picker opens only when the last nearby-stores result holds two or more
                // stores. With one store, an empty list or no result yet, the address search opens
                // instead.
                if (entity != null) {
                    if (!ListUtils.isEmpty(entity.getList()) && entity.getList().size() > 1) {
                        if (storeDialog != null) {
                            storeDialog.setStoreList(entity);
                            if (!storeDialog.isShowing()) {
                                storeDialog.show();
                            }
                        }
                    } else {
                        startActivity(new Intent(mContext, AddressSearchActivity.class));
                        BuriedPointManager.getInstance().trackClick(mContext, "address_click");
                    }
                } else {
                    startActivity(new Intent(mContext, AddressSearchActivity.class));
                    BuriedPointManager.getInstance().trackClick(mContext, "address_click");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            BuriedPointManager.getInstance().onPageEnd("home_view");
            EventBusManager.getInstance().post(EventBusCode.HOMETOP_HIDE);
            if (addressSuggest != null) {
                if (addressSuggest.getVisibility() == View.VISIBLE) {
                    addressSuggest.setVisibility(View.GONE);
                }
            }
        } else {
            BuriedPointManager.getInstance().onPageStart("home_view");
            EventBusManager.getInstance().post(6);
            if (mHomePagePresenter != null) {
                mHomePagePresenter.showDialogAt(0);
            }
            if (!isWhetherScope) {
                if (addressSuggest != null) {
                    addressSuggest.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Counts the page only when not hidden, so a hidden home tab does not record a view on resume.
     * onHiddenChanged covers visibility changes between resume and pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            BuriedPointManager.getInstance().onPageStart("home_view");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            BuriedPointManager.getInstance().onPageEnd("home_view");
        }
    }

    /**
     * Adjust mode, which spreads titles across the width, is used only for exactly three tabs; any
     * other count scrolls. Title and indicator colors are read from isSpruce when the views are
     * built, so changeText must call notifyDataSetChanged to recolor them.
     */
    private void setIndicator(List<StoreHomeTabEntity> tabs) {
        commonNavigator = new CommonNavigator(getContext());
        if (tabs.size() == 3) commonNavigator.setAdjustMode(true);
        else commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(isSpruce ? getString(R.string.color_FFF) : getString(R.string.color_666)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(isSpruce ? getString(R.string.color_FFF) : getString(R.string.tv_color_222)));
                if (isSpruce) {
                    colorTransitionPagerTitleView.setShadowLayer(3, 0, 3, Color.parseColor("#4d000000"));
                } else {
                    colorTransitionPagerTitleView.setShadowLayer(0, 0, 0, Color.parseColor(getString(R.string.tv_color_222)));
                }
                colorTransitionPagerTitleView.setText(tabs.get(index).getTitle());
                colorTransitionPagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return colorTransitionPagerTitleView;

            }

            private void onTitleClick(int index, View view) {
                view_pager_store.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(50);
                indicator.setColors(isSpruce ? getResources().getColor(R.color.white)
                        : getResources().getColor(R.color.main_color));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, view_pager_store);
    }

    /**
     * Dismisses any queued presenter dialogs, unregisters from RxBus, and stops the rotating
     * hot-word text.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHomePagePresenter.dismissDialogs();
        RxBus.getDefault().unRegister(this);
        RandomTextHelper.getInstance().dispose();
    }

    @Override
    public void hintLoadingDialog() {
        hideAnimLoading();
    }

    @Override
    public void showLoadingDialog() {

    }

    /**
     * The QR animation and loader are handled before the null check, because the check only guards
     * the views below. One exact server message switches to the decoration-pending placeholder
     * with a transparent top and white city text; any other message hides the placeholder. The
     * first tab is asked to refresh in both cases.
     */
    @Override
    public void onError(String message) {
        initQRCodeAnimation();
        hintLoadingDialog();
        if (llEmptyDecorate == null) {
            return;
        }
        if (StringUtils.isEquals("该商户尚未完成装修", message)) {
            llEmptyDecorate.setVisibility(View.VISIBLE);
            magic_indicator.setVisibility(View.GONE);
            decorateIcon.setImageResource(R.drawable.img_default_renovation);
            decorateHint.setText("门店首页正在装修中，敬请期待");
            mainPageTopColor = getResources().getColor(R.color.transparent);
            mLayoutBack.setBackgroundColor(mainPageTopColor);
            tvCityName.setText(App.getInstance().userId);
            tvCityName.setTextColor(Color.WHITE);
            tvCityName.setCompoundDrawables(null, null, getDrawable(R.drawable.icon_more_address_home_white), null);
        } else {
            llEmptyDecorate.setVisibility(View.GONE);
            magic_indicator.setVisibility(View.VISIBLE);
        }
        if (firstDecorationFragment != null) {
            firstDecorationFragment.refreshContent();
        }
    }

    @Override
    public void getMerHomeFramePage(MerHomeFramePageResult result) {
        if (result != null) {
            List<MerHomeFramePageResult.PageModuleListBean> pageModuleList = result.getPageModuleList();
            if (!ListUtils.isEmpty(pageModuleList)) {
                String value = pageModuleList.get(0).getPmContentList().get(0).getValue();
                isSpruce = true;
                if (pageModuleList.get(0).getStyle() == 2) {
                    isPic = true;
                    // A picture header needs a fixed height covering the indicator, the search row
                    // and the status bar plus 20 px, because the bitmap cannot size the bar
                    // itself.
                    getHeight(magic_indicator.getHeight() + mSend.getHeight() + mStatus.getHeight() + 20);
                    Glide.with(getContext()).asBitmap().load(value).into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            applyBitmap((Bitmap) resource, transition);
                        }

                        private void applyBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            mLayoutBack.setBackground(new BitmapDrawable(getResources(), bitmap));
                        }
                    });
                } else {
                    isPic = false;
                    getHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    String substring = value.substring(5);
                    String rgbText = substring.substring(0, substring.indexOf(")"));
                    String[] rgb = rgbText.split(",");
                    mLayoutBack.setBackgroundColor(Color.parseColor(RGBToHexUtil.convertRGBToHex(Integer.valueOf(rgb[0]), Integer.valueOf(rgb[1]), Integer.valueOf(rgb[2]))));
                }
                tvCityName.setTextColor(Color.parseColor("#FFFFFF"));
                tvCityName.setCompoundDrawables(null, null, getDrawable(R.drawable.icon_more_address_home_white), null);
            } else {
                isSpruce = false;
                mLayoutBack.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tvCityName.setTextColor(Color.parseColor("#333333"));
                tvCityName.setCompoundDrawables(null, null, getDrawable(R.drawable.home_location_more), null);
            }
        }

    }

    /**
     * Shows the presenter's queued dialog at index 0, but only while this fragment is visible.
     */
    @Override
    public void showPop() {
        if (!isHidden()) {
            if (mHomePagePresenter != null) {
                mHomePagePresenter.showDialogAt(0);
            }
        }
    }

    //广告公告
    @Override
    public void getNotice(String value) {
        if (!StringUtils.isEmpty(value)) {
            AppConfig2.saveNotice(value);
        } else {
            AppConfig2.saveNotice(null);
        }
    }

    @Override
    public void dealHomePageInfo(HomePageEntity result, boolean isCache) {
        llEmptyDecorate.setVisibility(View.GONE);
        initQRCodeAnimation();
        if (result != null) {
            if (!isCache) { //判断是否为缓存
                if (result.getAddress() != null) {
                    dealAddress(result.getAddress());

                } else if (!isChangeAddress && addressBean != null) {
                    dealAddress(addressBean);
                }
                if (storeDialog != null && !TextUtils.isEmpty(tvCityName.getText().toString())) {
                    storeDialog.setCurrentAddress(tvCityName.getText().toString());
                }
            }

            if (result.getMatchedStore() != null) {
                dealStore(result.getMatchedStore(), result.getHomePageDecoration(), isCache);
            }
        }
    }

    /**
     * Always sets the width to MATCH_PARENT. Callers pass either a pixel height or WRAP_CONTENT.
     */
    private void getHeight(int height) {
        ViewGroup.LayoutParams layoutParams = mLayoutBack.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        mLayoutBack.setLayoutParams(layoutParams);
    }

    /**
     * 处理地址
     */
    public void dealAddress(AddressBean address) {
        App.getInstance().address = address;
        latitude = address.getLat();
        longitude = address.getLng();
        String id = String.valueOf(address.getAddressId());
        App.getInstance().radius = longitude;
        App.getInstance().altitude = latitude;
        App.getInstance().storeId = id;
        App.getInstance().areaCode = address.getAddress();
        if (!StringUtils.isEmpty(id)) {
            App.getInstance().userId = StringUtils.isEmpty(address.getArea()) ? address.getAddress() : address.getArea();
        }
        if (!StringUtils.isEmpty(address.getArea())) {
            tvCityName.setText("送至: " + address.getArea());
        } else {
            App.getInstance().storeId = "";
            tvCityName.setText("送至: " + App.getInstance().userId);
        }
        AppConfig2.saveAddress(App.getInstance().userId);
        AppConfig2.saveLocation(latitude, longitude);
        AppConfig2.saveCityCode(App.getInstance().shopId);
        AppConfig2.saveCityName(App.getInstance().mobile);
    }

    /**
     * 处理匹配到的门店
     */
    public void dealStore(HomePageEntity.MatchedStore matchedStore, HomePageEntity.StoreHomePageEntity store, boolean isCache) {
        //将门店信息存到本地缓存中
        UserPrefs.getInstance().setMatchStore(matchedStore);
        isWhetherScope = matchedStore.isWhetherScope();
        addressSuggest.setVisibility(isWhetherScope ? View.GONE : View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        magic_indicator.setVisibility(View.VISIBLE);
        view_pager_store.setVisibility(View.VISIBLE);
        // The store name row is updated only for a non-empty name; otherwise it keeps its previous
        // visibility and text.
        if (!TextUtils.isEmpty(matchedStore.getName())) {
            storeLayout.setVisibility(View.VISIBLE);
            storeName.setText(matchedStore.getName());
        }
        String storeId = matchedStore.getStoreId();
        String channelId = matchedStore.getChannelId();
        AppConfig2.saveStoreId(storeId);
        AppConfig2.saveChannelId(channelId);
        AppConfig2.saveStoreNo(matchedStore.getStoreNo());
        AppConfig2.saveStoreName(matchedStore.getName());
        // App.orderId receives the store id and App.province the channel id. showEmpty later
        // clears both.
        App.getInstance().orderId = storeId;
        App.getInstance().province = channelId;
        //将匹配到的门店保存起来
        MatchedStoreManager.companion.getInstance().saveMatchedStore(matchedStore);
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getMainPresenter().loadConfig();
        }
        //加载购物车数据
        cartPresenter.loadShopCart(new ArrayList<>(), false);

        // Item spacing depends on the ViewPager's measured height. If the pager is not laid out
        // yet, a one-shot global layout listener, removed on its first call, sets the spacing and
        // builds the tabs then.
        if (view_pager_store.getHeight() > 0) {
            DecorationPageHelper.setItemSpacing(view_pager_store.getHeight());
            if (store != null) {
                dealTab(store.getTabs(), store.getHomePage());
            }
        } else {
            view_pager_store.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view_pager_store.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    DecorationPageHelper.setItemSpacing(view_pager_store.getHeight());
                    if (store != null) {
                        dealTab(store.getTabs(), store.getHomePage());
                    }
                }
            });
        }

        EventBusManager.getInstance().post(1);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setReloadClassifyData(true);
        }

        // Drops cached decoration data for every store except the one just matched.
        DecorationCacheManager.getInstance().deleteOtherStores(storeId);

        if (!isTopOpen) {
            mHomePagePresenter.loadMerHomeFrame(channelId);
        }
        mHomePagePresenter.loadNotice(channelId);
        // The resulting getSwitchStores callback posts a cart list refresh over RxBus.
        mSwitchStoresPresenter.switchStore(new SwitchStoreRequest(1, storeId));

        if (storeDialog != null && entity != null) {
            storeDialog.setStoreList(entity);
        }

        // First load only. If the saved store choice is for this same store and less than a day
        // old, the store dialog is taken out of the queue. Then decoration and merchant home (type
        // "14") are requested with the channel id saved just above. Later loads instead request
        // new-user coupons when isReload is true.
        if (isFirst) {
            StoreSelectEntity storeSelectEntity = UserPrefs.getInstance().getStoreSelectExtra();
            if (storeSelectEntity != null && mHomePagePresenter != null && storeDialog != null) {
                String saveTime = storeSelectEntity.getSaveTime();
                String nowTime = CountDownTimeUtils.getInstance().formatMillisAsDate(System.currentTimeMillis());

                if (storeSelectEntity.getStoreId().equals(storeId) && CountDownTimeUtils.getInstance().diffDays(nowTime, saveTime) < 1) {
                    mHomePagePresenter.removeDialog(storeDialog);
                }
            }
            mHomePagePresenter.loadDecoration(channelId, storeId);
            hotSearchPresenter.loadMerchantHome(AppConfig2.getChannelId(), "14");
            isFirst = false;
        } else if (isReload) {
            mHomePagePresenter.loadNewUserCoupons(storeId);
        }

        xnChatPresenter.loadChatTemplate(matchedStore.getStoreNo());
        HashMap<String, Object> hashMap = MapFactory.ofObjectMap();
        hashMap.put("渠道", channelId);
        hashMap.put("StoreID", storeId);
        // Sends a "home_view" event with the channel and store id as properties.
        BuriedPointManager.getInstance().trackEvent(getContext(), "home_view", hashMap);
        dealCouponRemind(storeId);
    }

    /**
     * The banner appears only for a response with code "0" and non-empty text, and only if the
     * remind cache does not already mark this store as shown today. Today's date is then saved for
     * the store. A failed request hides the banner.
     */
    private void dealCouponRemind(String storeId) {
        ApiServices.appApi.getCouponRemind().subscribe(new BaseObserver<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> data) {
                if ("0".equals(data.getCode()) && !StringUtils.isEmpty(data.getData())) {
                    RemindCacheHelper.getInstance().clearData();
                    boolean hasRemind = RemindCacheHelper.getInstance().isShow(storeId, DateUtils.getCurrentTimeDate());
                    rlRemind.setVisibility(hasRemind ? View.GONE : View.VISIBLE);
                    tvRemind.setText(data.getData());

                    RemindCache remindCache = new RemindCache();
                    remindCache.setName(storeId);
                    remindCache.setContent(DateUtils.getCurrentTimeDate());
                    RemindCacheHelper.getInstance().saveData(remindCache);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                rlRemind.setVisibility(View.GONE);
            }
        });

        // Independently of the request, the banner is hidden 5000 ms later whenever the scheduled
        // callback delivers true.
        CountDownTimeUtils.getInstance().scheduleAfterDelay(5000L, new ResultCallback<Boolean>() {
            @Override
            public void onNext(Boolean entity) {
                super.onNext(entity);
                if (entity) {
                    rlRemind.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * No tabs falls back to showEmpty. Otherwise the offset is status bar + search row + 60dp,
     * e.g. 72 + 150 + 180 = 402 px. The first tab gets 0 while the top is open, so its content
     * starts under the transparent bar; the others get the full offset.
     */
    public void dealTab(List<HomePageEntity.StoreHomePageEntity.Tabs> tabs, DecorationEntity entity) {
        if (tabs == null || tabs.size() == 0) {
            showEmpty();
        } else {
            DecorationCacheManager.getInstance().setDecorationEntity(entity);
            int offset = StatusBarHelper.getStatusBarHeight(getContext()) + mSend.getHeight() + DecorationPageHelper.getDimenPixels(R.dimen.dp_60); //距离顶部的距离
            DecorationPageHelper.setPageSpacing(offset);
            tabEntityList = new ArrayList<>();
            for (int i = 0; i < tabs.size(); i++) {
                StoreHomeTabEntity tabEntity = new StoreHomeTabEntity();
                tabEntity.setTitle(tabs.get(i).getTitle());
                tabEntity.setTabId(tabs.get(i).getId());
                int topOffset = isTopOpen && i == 0 ? 0 : offset;
                // The third argument is true only for the first tab, and only when a decoration
                // entity came with the response.
                DecorationFragment fragment = DecorationFragment.newInstance(tabs.get(i).getId(), topOffset, i == 0 && entity != null);
                if (i == 0) {
                    firstDecorationFragment = fragment;
                }
                tabEntity.setFragment(fragment);
                tabEntityList.add(tabEntity);
            }

            // Tab 0 starts in the transparent look, so currentIsTransparent and the text colors
            // are set before the adapter is replaced. changeText needs commonNavigator, which
            // setIndicator has just created.
            setIndicator(tabEntityList);
            view_pager_store.setCurrentItem(0);
            addTabBuriedPoint(0);
            if (view_pager_store.getCurrentItem() == 0 && isTopOpen) {
                mainPageTopColor = getResources().getColor(R.color.transparent);
                mLayoutBack.setBackgroundColor(mainPageTopColor);
                currentIsTransparent = true;
                changeText(true);
            }

            searchFragmentAdapter = new StoreFragmentAdapter(getChildFragmentManager(), tabEntityList);
            view_pager_store.setAdapter(searchFragmentAdapter);
            // Keeps every tab fragment alive, so switching tabs never rebuilds a page.
            view_pager_store.setOffscreenPageLimit(tabEntityList.size());
        }
    }

    /**
     * Replaced on each dealTab. addTabBuriedPoint checks the index against it, and it stays null
     * until tabs exist.
     */
    private List<StoreHomeTabEntity> tabEntityList;

    /**
     * 门店没有可显示的tab时显示空页面
     */
    private void showEmpty() {
        ll_empty.setVisibility(View.VISIBLE);
        setBanner();

        hintLoading();
        magic_indicator.setVisibility(View.GONE);
        view_pager_store.setVisibility(View.GONE);

        AppConfig2.saveStoreId(null);
        AppConfig2.saveChannelId(null);
        App.getInstance().orderId = null;
        App.getInstance().province = null;
        isSpruce = false;
        mLayoutBack.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tvCityName.setTextColor(Color.parseColor("#333333"));
        Drawable drawable = getDrawable(R.drawable.home_location_more);
        tvCityName.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Sets bounds to the minimum size because setCompoundDrawables draws nothing without bounds,
     * unlike its intrinsic-bounds variant.
     */
    private Drawable getDrawable(int pic) {
        Drawable drawable = getResources().getDrawable(pic);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    private ArrayList<Integer> imagePath;

    /**
     * Plays the three bundled banner images in an auto-playing ZoomOutSlide carousel. It runs each
     * time showEmpty runs.
     */
    private void setBanner() {
        imagePath = new ArrayList<>();
        imagePath.add(R.drawable.banner1);
        imagePath.add(R.drawable.banner2);
        imagePath.add(R.drawable.banner3);
        BannerImageLoader bannerImageLoader = new BannerImageLoader();
        banner.setImageLoader(bannerImageLoader);
        banner.setBannerAnimation(com.youth.banner.Transformer.ZoomOutSlide);
        banner.setImages(imagePath);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.start();
    }

    /**
     * Loads through the application context, so the Glide request is not tied to this fragment's
     * lifecycle. Here each path is a drawable resource id.
     */
    private class BannerImageLoader extends ImageLoader {
        /**
         * 设置images
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (isTopOpen) {
            mLayoutBack.setBackgroundColor(position == 0 ? mainPageTopColor :
                    getResources().getColor(R.color.white));
            if (currentIsTransparent && position == 0) {
                changeText(true);
                changeLayout(true, currentAlpha);
            } else {
                changeText(false);
                changeLayout(false, 1.0f);
            }
        }
        addTabBuriedPoint(position);
    }

    /**
     * Sends a "home_tab" click with that tab's id. Positions outside the list, or calls before any
     * tabs exist, are ignored.
     */
    private void addTabBuriedPoint(int position) {
        if (tabEntityList != null) {
            if (position < tabEntityList.size() && position >= 0) {
                Map<String, Object> objectMap = MapFactory.ofObjectMap();
                objectMap.put("home_tab_id", tabEntityList.get(position).getTabId());
                BuriedPointManager.getInstance().trackClick(getContext(), "home_tab", objectMap);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Tells the cart page over RxBus to refresh its list after the store switch succeeds.
     */
    @Override
    public void getSwitchStores() {
        //通知购物车页面刷新列表数据
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
    }

    /**
     * Received on the main thread through the RxBus registration made in onStart. Only events with
     * isRefresh set hide the loader.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshLoadingEvent.RefreshEvent event){
        if(event.isRefresh){
            hideAnimLoading();
        }
    }

    /**
     * The first call measures the search-box range: minWidth is 142dp and maxWidth is the screen
     * width minus 30dp minus minWidth. A change of look is applied only when it comes from
     * scrolling on tab 0 with the top open; otherwise the call does nothing. Repeat calls with the
     * same look only rescale the background alpha, e.g. 0.5 gives (int)127.5 = 127.
     */
    public void changeTopShow(boolean isFromScroll, boolean isTransparent, float alpha) {
        if (constraintSet == null) {
            constraintSet = new ConstraintSet();
            constraintSet.clone(mSend);
            minWidth = DecorationPageHelper.getDimenPixels(R.dimen.dp_142);
            maxWidth = DecorationPageHelper.getScreenWidth() - DecorationPageHelper.getDimenPixels(R.dimen.dp_30) - minWidth;
        }
        currentAlpha = alpha;
        if (currentIsTransparent != isTransparent) {
            if (isTopOpen && isFromScroll && view_pager_store != null && view_pager_store.getCurrentItem() == 0) {
                mainPageTopColor = isTransparent ? getResources().getColor(R.color.transparent) :
                        getResources().getColor(R.color.white);
                mLayoutBack.setBackgroundColor(mainPageTopColor);
                mLayoutBack.getBackground().setAlpha((int) (255 * alpha));
                changeLayout(isTransparent, alpha);
                currentIsTransparent = isTransparent;
                changeText(currentIsTransparent);
            }
        } else {
            mLayoutBack.getBackground().setAlpha((int) (255 * alpha));
            changeLayout(isTransparent, alpha);
        }
    }

    /**
     * 按比例改变顶部栏的透明度
     *
     * @param alpha
     */
    public void dealLicence(float alpha) {
        if (mLayoutBack != null) {
            mLayoutBack.setAlpha(1 - alpha);
        }
    }

    //改变搜索框大小
    private void changeLayout(boolean isTransparent, float alpha) {
        try {
            if (constraintSet != null) {
                constraintSet.clear(R.id.ll_search, ConstraintSet.START);
                constraintSet.constrainWidth(R.id.ll_search, (int) (minWidth + alpha * (maxWidth)));
                if (!isTransparent) {
                    tvCityName.setShadowLayer(0, 0, 0, Color.parseColor(getString(R.string.tv_color_222)));
                    constraintSet.connect(R.id.ll_search, ConstraintSet.END, mSend.getId(), ConstraintSet.END);
                } else {
                    tvCityName.setShadowLayer(3, 0, 3, Color.parseColor("#4d000000"));
                    constraintSet.connect(R.id.ll_search, ConstraintSet.END, R.id.iv_qr, ConstraintSet.START);
                }
                constraintSet.applyTo(mSend);
            }
            iv_qr.setVisibility(isTransparent ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last alpha from changeTopShow. onPageSelected reuses it when returning to tab 0, and it
     * stays 1.0 until the first call.
     */
    private float currentAlpha = 1.0f;

    /**
     * 更改文字颜色
     *
     * @param isSpruce
     */
    private void changeText(boolean isSpruce) {
        if (storeLayout != null) {
            storeLayout.setVisibility(isSpruce ? View.VISIBLE : View.GONE);
        }
        String tvColor = isSpruce ? "#FFFFFF" : "#333333";
        int pic = isSpruce ? R.drawable.icon_more_address_home_white : R.drawable.home_location_more;
        tvCityName.setTextColor(Color.parseColor(tvColor));
        Drawable drawable = getDrawable(pic);
        tvCityName.setCompoundDrawables(null, null, drawable, null);
        this.isSpruce = isSpruce;
        commonNavigator.notifyDataSetChanged();
    }

    @Override
    public void OnAddressChange(AddressSearchEvent.AddressChangeEvent event) {
        isReload = event.isReload;
        isChangeAddress = event.isChange;
        if (event.isChange) {
            if (tvCityName != null && !TextUtils.isEmpty(App.getInstance().userId)) {
                tvCityName.setText("送至: " + App.getInstance().userId);
            }

            loadHomePageInfo(App.getInstance().altitude, App.getInstance().radius, App.getInstance().cityCode);
            //切换定位画圈
            if (event.isShowLoading && tvCityName != null && !tvCityName.getText().toString().contains("定位错误")) {
                showAnimLoading();
            }
        }
    }

    @Override
    public void showShoppingCartItemList(List<ShoppingCartBean> shoppingCartList_result,boolean isTakeCache) {
        //存缓存
        CartCache.getInstance().saveItems(shoppingCartList_result);
        CartCache.getInstance().refreshItems(shoppingCartList_result);
    }

    public void modityShopResult(String value) {

    }

    public void modityShopResultByCustomer() {

    }

    public void deleteShopCartItem(String value) {
    }

    @Override
    public void pageInfo(PageInfoResult result) {

    }

    @Override
    public void pageInfoError() {

    }

    @Override
    public void dealCommonShop(CategoryCommoditiesResult res) {
    }


    /**
     * 刷新首页
     */
    public void firstPageRefresh() {
        if (storeEntity == null) {
            loadHomePageInfo(App.getInstance().altitude, App.getInstance().radius, App.getInstance().cityCode);
        } else {
            loadHomePageInfoByStoreId(App.getInstance().cityCode, storeEntity.getStoreId());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        for (int i = 0; i < perms.size(); i++) {
            if (StringUtils.isEquals("android.permission.ACCESS_FINE_LOCATION", perms.get(i))) {

                final LocationPermissionDeniedDialog locationPermissionDeniedDialog =
                        DialogFactory.getInstance().createLocationPermissionDeniedDialog(getActivity());
                locationPermissionDeniedDialog.show();
                locationPermissionDeniedDialog.setOnClickListener(() -> {
                    checkPermission();
                    locationPermissionDeniedDialog.dismiss();
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GPS_REQUEST_CODE) {
            startLocation();
        } else if (requestCode == CHANGE_STORE_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                MacthedStoreEntity storeEntity = (MacthedStoreEntity) bundle.getSerializable("extra_data");
                if (storeEntity != null) {

                    StoreSelectEntity entity = new StoreSelectEntity();
                    entity.setStoreId(storeEntity.getStoreId());
                    entity.setTodayIsShow(storeDialog != null && storeDialog.isTodayHidden());
                    entity.setSaveTime(CountDownTimeUtils.getInstance().formatMillisAsDate(System.currentTimeMillis()));
                    UserPrefs.getInstance().setStoreSelectExtra(entity);
                    this.storeEntity = storeEntity;
                    String id = storeEntity.getStoreId();
                    if (!TextUtils.isEmpty(id)) {
                        loadHomePageInfoByStoreId(App.getInstance().cityCode, id);
                    }
                }
            }
        }
    }

    /**
     * Request code for StoreSelectActivity. It is used in onMore and matched in onActivityResult.
     */
    public static final int CHANGE_STORE_CODE = 10002;
}
