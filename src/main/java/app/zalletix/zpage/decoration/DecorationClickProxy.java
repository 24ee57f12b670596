/*
 * Routes taps on decorated page items to screens, network requests or dialogs, and adds products
 * to the shopping cart. One shared instance holds a click switch that the jump and add-to-cart
 * methods check first, so setCanDealClick(false) silences them for every caller until it is set
 * back to true. jumpByLinkType reads the item's link type and, when a module is given, sends a
 * module_click analytics event. It then either fills an Intent and starts it through the private
 * startActivity helper, or starts an asynchronous request whose observer later opens product
 * details, shows a dialog or shows a toast. addShopCart checks stock and availability, plays a fly
 * animation on two host screens, posts the request and, on success, refreshes the cart count
 * through notifyShop.
 */
package app.zalletix.zpage.decoration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.zalletix.MainActivity;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.AppManager;
import app.zalletix.common.BusinessCommon;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.util.FlyAnimationHelper;
import app.zalletix.common.utils.ProductStockUtils;
import app.zalletix.dialog.HomeDecCouponDialog;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.listener.OnAddShopCartListener;
import app.zalletix.entity.resulte.CouponInfoVo;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.more.MoreProductActivity;
import app.zalletix.more.eat.EatMoreActivity;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.product.coupon.CouponProductActivity;
import app.zalletix.remote.NetFactory;
import app.zalletix.rn.module.event.ClassifyEvent;
import app.zalletix.rn.module.result.DiscountResult;
import app.zalletix.zpage.active.activity.ActiveDiscountActivity;
import app.zalletix.zpage.active.activity.ActiveMoneyOffActivity;
import app.zalletix.zpage.balance.BalanceActivity;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.zalletix.zpage.live.LiveActivity;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.me.activity.PlatinumActivity;
import app.zalletix.zpage.me.activity.RiseCardActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.pull_new.PullNewH5Activity;
import app.zalletix.zpage.search.SearchResultActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.spike.SpikeActivity;
import app.zalletix.zpage.store.activity.DiscountCouponActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

public class DecorationClickProxy {

    /**
     * Volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a reference to a half-built instance.
     */
    private static volatile DecorationClickProxy instance;

    /**
     * Shared parser for the cached customer info (link types 3 and 4) and for the activity JSON
     * carried in link types 11 and 12.
     */
    private Gson gson = new Gson();
    private String TAG = getClass().getSimpleName();

    /**
     * Global click gate, true by default; each jump method and addShopCart returns at once while
     * it is false. Because the proxy is a single shared instance, one caller's setting affects
     * every other caller.
     */
    private boolean isCanDealClick = true;

    /**
     * Created lazily by link types 5, 16 and 27 and then reused; addShopCart replaces it with a
     * new instance on every call.
     */
    private CommodityRequest commodityRequest;
    /**
     * Created only the first time notifyShop runs while no MainActivity is found, then reused.
     */
    private BusinessCommon businessCommon;
    
    /**
     * Double-checked locking: the outer null check avoids taking the lock on every call, and the
     * inner check stops two threads that both passed the outer check from building two instances.
     */
    public static DecorationClickProxy getInstance() {

        if (null == instance) {
            synchronized (DecorationClickProxy.class) {
                if (null == instance) {
                    instance = new DecorationClickProxy();
                }
            }
        }

        return instance;
    }

    public void setCanDealClick(boolean canDealClick) {
        isCanDealClick = canDealClick;
    }

    /**
     * Passes a null module, so no analytics event is sent, and an index of -1.
     */
    public void jumpByLinkType(final Context context, DecorationEntity.DecorationDetail detail) {
        jumpByLinkType(context, detail, null);
    }

    /**
     * @param context
     * @param detail
     * @param module  详情所在的模块
     * @param index   索引，模块内，如：轮播图
     */
    public void jumpByLinkType(final Context context, final DecorationEntity.DecorationDetail detail, final DecorationEntity.DecorationModule module, int index) {
        // A null detail or a closed click gate ends the call before any analytics or navigation.
        if (!isCanDealClick || detail == null) {
            return;
        }
        int linkType = detail.getLinkType();
        Log.e(TAG, "jumpByLinkType：" + linkType + "，" + detail.getLinkValue());
        // Analytics are sent only when the caller supplies the module the item belongs to.
        if (module != null) {
            // 模块点击埋点
            HashMap<String, Object> paramsMap = MapFactory.ofObjectMap();
            paramsMap.put("storeID", Constants.getStoreId());
            paramsMap.put("pageID", module.getPageId());
            paramsMap.put("sort", module.getSort());
            paramsMap.put("模块ID", module.getModuleType());
            // -1 marks a tap that did not come from an indexed position such as a banner slide, so
            // Banner_index is left out of the event; the three-argument overload always passes -1.
            if (index != -1) {
                paramsMap.put("Banner_index", index);
            }
            paramsMap.put("styleID", module.getStyle());
            paramsMap.put("title", module.getTitle());
            paramsMap.put("linkType", linkType);
            paramsMap.put("linkValue", detail.getValue());
            ZhugeSDK.getInstance().track(context, "module_click", paramsMap);
        }
        // One Intent is shared by the cases that open a screen; the request-based cases never use
        // it.
        Intent intent = new Intent();
        switch (linkType) {
            case 2: //H5
                String linkValueUrl = detail.getLinkValue();
                // Links containing pullCustomer open a dedicated screen that gets the full URL as
                // an extra and is started straight through the context, bypassing the helper;
                // every other URL is handed to WebPageHandlePresenter.
                if (linkValueUrl.contains("pullCustomer")) {
                    intent.setClass(context, PullNewH5Activity.class);
                    intent.putExtra("pull_new", linkValueUrl);
                    context.startActivity(intent);
                } else {
                    WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
                    webPageHandlePresenter.startPage(linkValueUrl);
                }
                break;
            // Case 3 has no break, so it falls through to the same membership handling as case 4.
            case 3: // 如果是升级会员或者是白金

            case 4:
                // The cached customer info is parsed on each tap; a vip type of 1 opens
                // RiseCardActivity, 2 opens PlatinumActivity, and any other value opens nothing.
                LoginResult.CustomerInfoBean loginResult = gson.fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                if (loginResult.getVipType().getVipType() == 1) {
                    intent.setClass(context, RiseCardActivity.class);
                    context.startActivity(intent);
                } else if (loginResult.getVipType().getVipType() == 2) {
                    intent.setClass(context, PlatinumActivity.class);
                    context.startActivity(intent);
                }
                break;
            case 5: // 去产品详情
                // An empty link value skips the lookup. The reply comes later: an available item
                // opens product details by its storeCommodityId, an unavailable one shows its
                // buyError, and a null reply does nothing.
                if (!StringUtils.isEmpty(detail.getLinkValue())) {
                    if (null == commodityRequest) {
                        commodityRequest = new CommodityRequest();
                    }
                    commodityRequest.getCommodityData(context, detail.getLinkValue(), Constants.getStoreId(), new BaseObserver<CategoryCommoditiesResult.ListBean>() {
                        @Override
                        public void onNext(CategoryCommoditiesResult.ListBean dataBeanX) {
                            super.onNext(dataBeanX);
                            if (dataBeanX != null) {
                                if (dataBeanX.isAvailable()) {
                                    jumpProDetail(context, dataBeanX.getStoreCommodityId());
                                } else {
                                    showMessage(dataBeanX.getBuyError());
                                }
                            }
                        }
                    });
                }

                break;
            case 8: // 装修二级页
            case 9:
            case 10:
                // Link types 8 to 10 all open the second-level page. Its page id travels through
                // the Constants cache rather than an extra, marked as a store page id, so both
                // writes must happen before the activity starts and reads them.
                intent.setClass(context, DecorationSecondActivity.class);
                Constants.cachePageId(detail.getLinkValue());
                Constants.cacheIsStorePageId(true);
                startActivity(context, intent);

                break;
            case 11: // 活动
            case 12: // 活动未开始
                // The link value holds JSON for a DiscountResult; only its activity type and idStr
                // are used, and they are passed on to jumpByActivityType.
                DiscountResult discountResult = gson.fromJson(detail.getLinkValue(), DiscountResult.class);
                int activityType = discountResult.getActivityType();
                jumpByActivityType(context, activityType, discountResult.getIdStr());

                break;
            case 14: // 领券中心
                intent.setClass(context, DiscountCouponActivity.class);
                startActivity(context, intent);
                break;
            case 16: // 领卡卷

                // Claims the card voucher named by the link value; a non-null reply shows a
                // success toast and a failure shows the error's message.
                if (!StringUtils.isEmpty(detail.getLinkValue())) {
                    if (null == commodityRequest) {
                        commodityRequest = new CommodityRequest();
                    }
                    commodityRequest.getCardVoucher(new DiscountCouponModule(detail
                                                                                     .getLinkValue(), Constants.getStoreId()), new BaseObserver<DiscountCouponResult>() {
                        @Override
                        public void onNext(DiscountCouponResult discountCouponResult) {
                            super.onNext(discountCouponResult);

                            if (discountCouponResult != null) {
                                showMessage("领取卡券成功！");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showMessage(e.getMessage());
                        }
                    });
                }

                break;
            case 21: // 商品分类
                String catageCode = detail.getLinkValue();
                // The category code is both stored on the application object and posted in a
                // refresh event after the classify screen has been started, so the screen receives
                // it either way.
                App.getContext().catageCode = catageCode;
                StoreClassifyActivity.start(context);
                RxBus.getDefault().post(new ClassifyEvent().new RefreshClassifyEvent(true, catageCode));

                break;
            case 23: // 储值订单
                intent.setClass(context, BalanceActivity.class);
                startActivity(context, intent);

                break;
            case 24: // 直播
                intent.setClass(context, LiveActivity.class);
                // The link value is read as a decimal live id and sent as an Integer extra;
                // Integer.valueOf throws NumberFormatException for any other text.
                intent.putExtra("liveId", Integer.valueOf(detail.getLinkValue()));
                startActivity(context, intent);
                break;
            case 25: // 优惠券列表

                intent.setClass(context, CouponListActivity.class);
                // This case forwards the detail's extend string, not its link value, as the
                // screen's data.
                intent.putExtra("extra_data", detail.getExtendStr());
                startActivity(context, intent);
                break;
            case 26: // 我的卡包
                intent.setClass(context, CouponActivity.class);
                startActivity(context, intent);
                break;

            case 27: // C2M 装修
                // Same flow as link type 5, but the commodity is looked up through the C2M
                // request.
                if (!StringUtils.isEmpty(detail.getLinkValue())) {
                    if (null == commodityRequest) {
                        commodityRequest = new CommodityRequest();
                    }
                    commodityRequest.getC2mCommodityData(detail.getLinkValue(), Constants.getStoreId(), new BaseObserver<CategoryCommoditiesResult.ListBean>() {
                        @Override
                        public void onNext(CategoryCommoditiesResult.ListBean dataBeanX) {
                            super.onNext(dataBeanX);
                            if (dataBeanX != null) {
                                if (dataBeanX.isAvailable()) {
                                    jumpProDetail(context, dataBeanX.getStoreCommodityId());
                                } else {
                                    showMessage(dataBeanX.getBuyError());
                                }
                            }
                        }
                    });
                }
                break;
            case 28:// 优惠券
                // Fetches the coupon straight from the service; a non-null reply opens a coupon
                // dialog on the tapping context, and nothing is shown otherwise.
                NetFactory.SERVICE_API.getCouponInfo(detail.getLinkValue(), Constants.getStoreId()).subscribe(new SuccessObserver<CouponInfoVo>() {
                    @Override
                    public void onSuccess(CouponInfoVo model) {
                        if (model != null) {
                            HomeDecCouponDialog dialog = new HomeDecCouponDialog(context);
                            dialog.setCouponInfo(model);
                            dialog.show();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 处理类型点击
     */
    public void jumpByLinkType(Context context, DecorationEntity.DecorationDetail detail, DecorationEntity.DecorationModule module) {
        // -1 tells the four-argument overload that the tap has no position index.
        jumpByLinkType(context, detail, module, -1);
    }

    /**
     * 跳转到活动
     */
    public void jumpByActivityType(Context context, int type, String id) {
        if (!isCanDealClick) {
            return;
        }
        Intent intent = new Intent();
        // Type 1 opens the discount screen with the promotion id. Types 5 and 6 open the same
        // money-off screen with only a mark of 5 or 6, so the id is not sent. Any other type does
        // nothing.
        switch (type) {
            case 1: // 商品折扣
                intent.setClass(context, ActiveDiscountActivity.class);
                intent.putExtra("promotionId", id);
                startActivity(context, intent);
                break;
            case 5: // 购满即减
                intent.setClass(context, ActiveMoneyOffActivity.class);
                intent.putExtra("mark", 5);
                startActivity(context, intent);
                break;
            case 6: // 赠品
                intent.setClass(context, ActiveMoneyOffActivity.class);
                intent.putExtra("mark", 6);
                startActivity(context, intent);
                break;
        }
    }

    public void jumpMore(Context context, String products, DecorationEntity.DecorationModule module) {
        if (!isCanDealClick) {
            return;
        }
        // Sends a module_more_click event built like module_click, but without index or link
        // fields.
        if (module != null) {
            // 模块查看更多点击埋点
            HashMap<String, Object> paramsMap = MapFactory.ofObjectMap();
            paramsMap.put("storeID", Constants.getStoreId());
            paramsMap.put("pageID", module.getPageId());
            paramsMap.put("sort", module.getSort());
            paramsMap.put("模块ID", module.getModuleType());
            paramsMap.put("styleID", module.getStyle());
            paramsMap.put("title", module.getTitle());
            ZhugeSDK.getInstance().track(context, "module_more_click", paramsMap);
        }
        Intent intent = new Intent();
        intent.setClass(context, MoreProductActivity.class);
        intent.putExtra("products", products);
        // pageType is sent only when a module is given, so the more-products screen must cope
        // without it.
        if (module != null) {
            intent.putExtra("pageType", module.getPageType());
        }
        startActivity(context, intent);
    }

    /**
     * A BaseActivity context starts the screen through its own two-argument startActivity with
     * false. Any other context gets FLAG_ACTIVITY_NEW_TASK, which Android requires when an
     * activity is started from a non-activity context such as the application.
     */
    private void startActivity(Context context, Intent intent) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void jumpProDetail(Context context, String id) {
        // Link types 5 and 27 call this from asynchronous replies, so the gate is checked again
        // when the reply arrives, not only at tap time.
        if (!isCanDealClick) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ProDetailsActivity.class);
        intent.putExtra("storeCommodityId", id);
        startActivity(context, intent);
    }

    public void jumpSpike(Context context, String promotionIds) {
        if (!isCanDealClick) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, SpikeActivity.class);
        intent.putExtra("promotionIds", promotionIds);
        startActivity(context, intent);
    }

    public void jumpEatMore(Context context, String id) {
        if (!isCanDealClick) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, EatMoreActivity.class);
        intent.putExtra("eat", id);
        startActivity(context, intent);
    }

    /**
     * @param pageTag 购物券:0 已配货:1 大家拼:2  （还有好多...）
     */
    public void jumpEatProDetail(Context context, String id, int pageTag) {
        if (!isCanDealClick) {
            return;
        }
        // The page id goes through the Constants cache like link types 8 to 10, but the store page
        // flag is left untouched and a pageTag extra is added.
        Constants.cachePageId(id);
        Intent intent = new Intent();
        intent.setClass(context, DecorationSecondActivity.class);
        intent.putExtra("pageTag", pageTag);
        startActivity(context, intent);
    }

    public void jumpSpecialCommodity(Context context, int pageTag, String data, boolean isShowAll) {
        if (!isCanDealClick) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, SpecialCommodityActivity.class);
        intent.putExtra("buy_gifts", pageTag);
        intent.putExtra("buy_gifts_data", data);
        intent.putExtra("show_all", isShowAll);
        startActivity(context, intent);
    }

    /**
     * 添加商品到购物车
     *
     * @param view
     * @param result
     */
    public void addShopCart(View view, final CategoryCommoditiesResult.ListBean result) {
        // Adds one unit with the default fly animation and no result listener.
        addShopCart(view, result, 1, true, null);
    }

    public void addShopCart(View view, final CategoryCommoditiesResult.ListBean result, boolean isDefaultAnim) {
        addShopCart(view, result, 1, isDefaultAnim, null);
    }

    public void addShopCart(View view, final CategoryCommoditiesResult.ListBean result, int quantity, boolean isDefaultAnim, OnAddShopCartListener listener) {
        if (!isCanDealClick) {
            return;
        }
        // Compares the item's stock with the quantity already saved locally for it and stops with
        // a toast when no more can be added.
        if (!ProductStockUtils.getInstance().isAddCard(result.getStock(),
                ProductStockUtils.getInstance().getCartNumber(result.getStoreCommodityId()))) {
            showMessage("库存不足！");
            return;
        }
        if (!result.isAvailable()) {
            showMessage("该商品不能加入购物车");
            return;
        }
        final Context context = view.getContext();
        AddShopCartModule shopCartModule = new AddShopCartModule();
        shopCartModule.setCartType(1);
        // A quantity of zero or less is sent as 1; for example -3 becomes 1, while 4 stays 4.
        shopCartModule.setQuantity(quantity <= 0 ? 1 : quantity);
        shopCartModule.setCommodityId(result.getCommodityId() + "");
        shopCartModule.setStoreId(Constants.getStoreId());
        // The fly animation targets the cart icon of MainActivity or ProDetailsActivity only; it
        // plays before the request is sent, so it plays even if the add later fails.
        if (isDefaultAnim && (context instanceof MainActivity)) {
            MainActivity mainActivity = (MainActivity) context;
            FlyAnimationHelper.flyView(mainActivity, view, mainActivity.getShopCart());
        }
        if (isDefaultAnim && (context instanceof ProDetailsActivity)) {
            ProDetailsActivity mainActivity = (ProDetailsActivity) context;
            FlyAnimationHelper.flyView(mainActivity, view, mainActivity.getShopCartView());
        }
        // Each add builds its own request object, replacing the shared one used by the link-type
        // cases.
        commodityRequest = new CommodityRequest();
        commodityRequest.addShopCartSingle(shopCartModule, new BaseObserver<AddShopBeanRequest>() {
            @Override
            public void onNext(AddShopBeanRequest addShopBeanRequest) {
                super.onNext(addShopBeanRequest);
                if (listener != null) {
                    listener.onSuccess(addShopBeanRequest);
                }
                // On the five listed host screens the cart count is refreshed without a toast,
                // since an empty message suppresses it; on any other screen the success toast is
                // shown as well.
                if (!(context instanceof MainActivity) && !(context instanceof ProDetailsActivity) && !(context instanceof SpikeActivity)
                && !(context instanceof CouponProductActivity) && !(context instanceof SearchResultActivity)) {
                    notifyShop();
                } else {
                    notifyShop("");
                }
                // 添加成功，保存到本地
                ProductStockUtils.getInstance().saveItemNumber(result.getStoreCommodityId(), 1 + "");
            }

            @Override
            public void onError(Throwable e) {
                // A failure reaches the listener's onFail, if a listener was given; no cart
                // refresh or local save happens.
                super.onError(e);
                if (listener != null) {
                    listener.onFail();
                }
            }
        });
    }

    /**
     * Refreshes the cart count and shows the default success toast.
     */
    public void notifyShop() {
        notifyShop("加入购物车成功");
    }

    public void notifyShop(String msg) {
        // If MainActivity is still open, a RefreshCartNum event tells it to update its count;
        // otherwise the count is fetched through BusinessCommon. An empty or null message skips
        // the toast.
        Activity activity = AppManager.getActivity(MainActivity.class);
        if (null != activity) {
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        } else {
            if (null == businessCommon) {
                businessCommon = new BusinessCommon();
            }
            businessCommon.getShopCarNum();
        }
        if (!TextUtils.isEmpty(msg)) {
            showMessage(msg);
        }
    }

    /**
     * Every message from this class is shown as a centered toast.
     */
    private void showMessage(String message) {
        ToastCenter.init().showCenter(message);
    }

}
