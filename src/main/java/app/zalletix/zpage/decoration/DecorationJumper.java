/*
 * Turns taps on decoration-page items into navigation. jumpByLinkTypeWithIndex reads a detail's
 * link type and may first send a module_click tracking event. It then starts a screen, fetches
 * data and acts in the callback, or shows a toast or dialog. The other public methods open fixed
 * screens or add an item to the cart, and most screen launches go through startIntent. The one
 * shared instance holds an enabled switch that most public methods check first, a
 * DecorationDataRepository built lazily and reused by the fetching cases, and a badge notifier
 * that showCartTip uses when the main screen is absent.
 */
package app.zalletix.zpage.decoration;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import app.zalletix.MainActivity;
import app.zalletix.api.ApiServices;
import app.zalletix.common.ActivityStack;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UnreadBadge;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.util.CartCache;
import app.zalletix.common.util.FlyAnimationHelper;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.dialog.HomeDecCouponDialog;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponInfoVo;
import app.zalletix.entity.resulte.DecorationEntity.DecorationDetail;
import app.zalletix.entity.resulte.DecorationEntity.DecorationModule;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.home.event.ClassifyEvents;
import app.zalletix.model.home.entity.ActivityLinkInfo;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.listener.AddShopListener;
import app.zalletix.more.MoreProductActivity;
import app.zalletix.more.eat.EatMoreActivity;
import app.zalletix.presenter.shopcart.CartAddRequest;
import app.zalletix.presenter.store.CouponReceiveRequest;
import app.zalletix.product.coupon.CouponProductActivity;
import app.zalletix.util.Navigator;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.active.activity.ActiveMoneyOffActivity;
import app.zalletix.zpage.balance.BalanceActivity;
import app.zalletix.zpage.balance.ReChargeActivity;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.zalletix.zpage.giftscard.activity.GiftsCardMallActivity;
import app.zalletix.zpage.integral.IntegralActivity;
import app.zalletix.zpage.live.LiveActivity;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.me.activity.PlatinumActivity;
import app.zalletix.zpage.me.activity.RiseCardActivity;
import app.zalletix.zpage.prodetails.CombinationActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.pull_new.PullNewH5Activity;
import app.zalletix.zpage.search.SearchResultActivity;
import app.zalletix.zpage.settlement.SettlementActivity;
import app.zalletix.zpage.sharenew.ShareNewActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.spike.SpikeActivity;
import app.zalletix.zpage.store.activity.DiscountCouponActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 跳转类
 */
public class DecorationJumper {
    /**
     * One Gson is reused to parse the JSON strings held in the stored customer info, in activity
     * link values and in module extends.
     */
    private Gson gson = new Gson();
    private String logTag = getClass().getSimpleName();
    /**
     * volatile makes the double-checked creation in getInstance hand other threads a fully built
     * object.
     */
    private static volatile DecorationJumper instance = null;
    /**
     * Built on first use by the fetching link types and kept for later calls, but addToCart
     * replaces it with a new one on every add.
     */
    private DecorationDataRepository presenter;

    /**
     * Checked at the start of the navigation and cart methods, which return without doing anything
     * while it is false. A fetch that finishes while it is false therefore opens no product page,
     * because openProductDetails checks it again.
     */
    private boolean enabled = true;//是否可以跳转


    /**
     * 获取单例实例
     *
     * @return DecorationJumper 实例
     */
    public static DecorationJumper getInstance() {
        // The unlocked first check avoids taking the lock once the instance exists. The second
        // check inside the lock stops two threads that both saw null from each building an
        // instance.
        if (instance == null) {
            synchronized (DecorationJumper.class) {
                if (instance == null) {
                    instance = new DecorationJumper();
                }
            }
        }
        return instance;
    }

    /**
     * This changes the shared instance, so disabling it blocks jumps from every caller until it is
     * set back to true.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 解析点击事件
     *
     * @param context
     * @param decorationDetail
     */
    public void jumpByLinkType(Context context, DecorationDetail decorationDetail) {
        // Delegates with no module, so no tracking event is sent.
        jumpByLinkTypeInModule(context, decorationDetail, null);
    }

    /**
     * index is the tapped banner position, or -1 when there is none, in which case Banner_index is
     * left out of the tracking event.
     */
    public void jumpByLinkTypeWithIndex(Context context, DecorationDetail detail, DecorationModule module, int index) {
        if (!enabled)
            return;
        if (detail == null)
            return;
        int linkType = detail.getLinkType();
        Log.e(logTag, "jumpByLinkType：" + linkType + "，" + detail.getLinkValue());

        // Tracking happens only when a module is given. The event records the store, page, sort,
        // module type, style and title, along with the link type and the detail's value.
        if (module != null) {//埋点
            HashMap<String, Object> groovyParams = MapFactory.ofObjectMap();
            groovyParams.put("storeID", AppConfig2.getStoreId());
            groovyParams.put("pageID", module.getPageId());
            groovyParams.put("sort", module.getSort());
            groovyParams.put("模块ID", module.getModuleType());
            if (index != -1) {
                groovyParams.put("Banner_index", index);
            }
            groovyParams.put("styleID", module.getStyle());
            groovyParams.put("title", module.getTitle());
            groovyParams.put("linkType", linkType);
            groovyParams.put("linkValue", detail.getValue());
            BuriedPointManager.getInstance().onEvent(context, "module_click", groovyParams);
        }

        // One Intent is made per tap and each case sets its own target class. The type 23 callback
        // captures this same Intent and uses it later.
        Intent intent = new Intent();
        switch (linkType) {
            case 6:
            case 1:
                //不用处理
                break;
            case 2: {
                String url = detail.getLinkValue();
                // A link value containing pullCustomer opens PullNewH5Activity with the URL as the
                // pull_new extra, and any other URL goes to WebPageLauncher. The first branch
                // calls context.startActivity directly, so it skips the new-task handling in
                // startIntent.
                if (url.contains("pullCustomer")) {
                    intent.setClass(context, PullNewH5Activity.class);
                    intent.putExtra("pull_new", url);
                    context.startActivity(intent);
                } else {
                    new WebPageLauncher(context).openUrl(url);
                }

                break;
            }
            case 3://普通会员
            case 4://VIP会员
            {
                // Customer info is stored as JSON, and a null parse result ends the case with no
                // navigation. VIP type 1 opens RiseCardActivity and type 2 opens PlatinumActivity,
                // whether link type 3 or 4 was tapped. Any other VIP type does nothing.
                LoginResult.CustomerInfoBean customerInfoBean = gson.fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
                if (customerInfoBean == null)
                    break;
                if (customerInfoBean.getVipType().getVipType() == 1) {
                    intent.setClass(context, RiseCardActivity.class);
                    context.startActivity(intent);
                } else if (customerInfoBean.getVipType().getVipType() == 2) {
                    intent.setClass(context, PlatinumActivity.class);
                    context.startActivity(intent);
                }
                break;
            }
            case 5: //单个商品
                // An empty link value skips the fetch. The loaded item opens its detail page only
                // when it is available; otherwise its buyError is toasted. A null item does
                // nothing.
                if (!StringUtils.isEmpty(detail.getLinkValue())) {
                    if (presenter == null) {
                        presenter = new DecorationDataRepository();
                    }
                    presenter.loadCommodityItem(context, detail.getLinkValue(), AppConfig2.getStoreId(),
                            new ResultCallback<CategoryCommoditiesResult.ListBean>() {
                                @Override
                                public void onNext(CategoryCommoditiesResult.ListBean listBean) {
                                    super.onNext(listBean);
                                    if (listBean != null) {
                                        if (listBean.isAvailable()) {
                                            openProductDetails(context, listBean.getStoreCommodityId());
                                        } else {
                                            showToast(listBean.getBuyError());
                                        }
                                    }
                                }
                            });
                }
                break;

            case 21://分类
                String categoryIds = detail.getLinkValue();
                // The ids are stored on the App singleton before the screen starts, and the
                // ClassifySelected event also carries them to RxBus subscribers.
                App.getInstance().classifyCategoryIds = categoryIds;
                StoreClassifyActivity.start(context);
                RxBus.getDefault().post(new ClassifyEvents().new ClassifySelected(true, categoryIds));
                break;
            case 8:
            case 9:
            case 10: {
                // Types 8, 9 and 10 all open the second decoration page. The page id travels
                // through AppConfig2 rather than the intent, and the page-id flag is set here;
                // openSecondPage saves the id without setting the flag.
                intent.setClass(context, DecorationSecondActivity.class);
                AppConfig2.savePageId(detail.getLinkValue());
                AppConfig2.setPageIdFlag(true);
                startIntent(context, intent);
                break;
            }
            case 11://活动
            case 12://组合活动
                // The link value is JSON for an ActivityLinkInfo. Its activity type and id string
                // choose the target in jumpToActivityType, which checks enabled again.
                ActivityLinkInfo activityLinkInfo = gson.fromJson(detail.getLinkValue(), ActivityLinkInfo.class);
                jumpToActivityType(context, activityLinkInfo.getActivityType(), activityLinkInfo.getIdStr());
                break;
            // Types 13, 15, 17 and 18 are accepted but start nothing, the same as any type that
            // has no case.
            case 13:
                break;
            case 14:
                // The coupon list screen opens with no extras.
                intent.setClass(context, DiscountCouponActivity.class);
                startIntent(context, intent);
                break;
            case 15:
                break;
            case 16:
                // The link value and the store id form the coupon claim request. A non-null result
                // shows a success toast, and an error toasts its message.
                if (!StringUtils.isEmpty(detail.getLinkValue())) {
                    if (presenter == null) {
                        presenter = new DecorationDataRepository();
                    }
                    presenter.loadDiscountCoupons(new CouponReceiveRequest(detail.getLinkValue(), AppConfig2.getStoreId()),
                            new ResultCallback<DiscountCouponResult>() {
                                @Override
                                public void onNext(DiscountCouponResult result) {
                                    super.onNext(result);
                                    if (result != null)
                                        showToast("领取卡券成功！");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    showToast(e.getMessage());
                                }
                            });
                }
                break;

            case 17:
                break;
            case 18: {
                break;
            }
            //直播
            case 24:
                intent.setClass(context, LiveActivity.class);
                // The link value is parsed with Integer.valueOf and sent as an Integer extra, so
                // it must be numeric text, for example "12" becomes 12.
                intent.putExtra("liveId", Integer.valueOf(detail.getLinkValue()));
                startIntent(context, intent);
                break;
            //手机充值
            case 23:
                // Asks the repository for the login state. true opens ReChargeActivity and false
                // opens BalanceActivity, both through the Intent captured from this call.
                if (presenter == null)
                    presenter = new DecorationDataRepository();
                presenter.checkLoginStatus(new ResultCallback<Boolean>() {
                    @Override
                    public void onNext(@Nullable Boolean hasLogin) {
                        super.onNext(hasLogin);
                        if (hasLogin) {
                            intent.setClass(context, ReChargeActivity.class);
                            startIntent(context, intent);
                        } else {
                            intent.setClass(context, BalanceActivity.class);
                            startIntent(context, intent);
                        }
                    }
                });
                break;
            //积分商城
            case 30:
                // A stored preference flag gates the points mall. When the flag is off, a delayed
                // toast is shown instead of navigating.
                if (UserPrefs.getInstance().getIntegral()) {
                    intent.setClass(context, IntegralActivity.class);
                    startIntent(context, intent);
                } else {
                    ToastUtils2.getInstance().showToastDelayed("积分商城正在创建中，敬请期待");
                }
                break;
            case 25:
                // extra_data carries the detail's extend string. pageTag is added only when the
                // tap came from a module.
                intent.setClass(context, CouponListActivity.class);
                intent.putExtra("extra_data", detail.getExtendStr());
                if (module != null) {
                    intent.putExtra("pageTag", module.getPageType());
                }
                startIntent(context, intent);
                break;
            //我的优惠券
            case 26:
                intent.setClass(context, CouponActivity.class);
                startIntent(context, intent);
                break;
            case 27://商品链接
                // Same flow as case 5, but it loads through fetchCommodityItem and without a
                // context.
                if (!StringUtils.isEmpty(detail.getLinkValue())) {
                    if (presenter == null) {
                        presenter = new DecorationDataRepository();
                    }
                    presenter.fetchCommodityItem(detail.getLinkValue(), AppConfig2.getStoreId(),
                            new ResultCallback<CategoryCommoditiesResult.ListBean>() {
                                @Override
                                public void onNext(CategoryCommoditiesResult.ListBean listBean) {
                                    super.onNext(listBean);
                                    if (listBean != null) {
                                        if (listBean.isAvailable()) {
                                            openProductDetails(context, listBean.getStoreCommodityId());
                                        } else {
                                            showToast(listBean.getBuyError());
                                        }
                                    }
                                }
                            });
                }
                break;
            case 28://卡券领取
                // Fetches the coupon info for the link value in the current store. When it is
                // present, the coupon is shown in a HomeDecCouponDialog built on the given
                // context; a null result shows nothing.
                ApiServices.market
                        .getCouponInfo(detail.getLinkValue(), AppConfig2.getStoreId())
                        .subscribe(new BaseObserver<CouponInfoVo>() {
                            @Override
                            public void onSuccess(CouponInfoVo couponInfoVo) {
                                if (couponInfoVo != null) {
                                    HomeDecCouponDialog homeDecCouponDialog = new HomeDecCouponDialog(context);
                                    homeDecCouponDialog.setCouponInfo(couponInfoVo);
                                    homeDecCouponDialog.show();
                                }
                            }
                        });
                break;
            //分享有礼
            case 29:
                // This is the same coupon lookup as type 28, but the coupon's id is turned into a
                // string and passed to ShareNewActivity.
                ApiServices.market
                        .getCouponInfo(detail.getLinkValue(), AppConfig2.getStoreId())
                        .subscribe(new BaseObserver<CouponInfoVo>() {
                            @Override
                            public void onSuccess(CouponInfoVo couponInfoVo) {
                                if (couponInfoVo != null) {
                                    ShareNewActivity.start(context, "" + couponInfoVo.getId());
                                }
                            }
                        });
                break;
            //礼品卡商城
            case 39:
                // A stored preference flag gates the gift card mall, in the same way as the points
                // mall above.
                if (UserPrefs.getInstance().getOpenGiftCard()) {
                    intent.setClass(context, GiftsCardMallActivity.class);
                    startIntent(context, intent);
                } else {
                    ToastUtils2.getInstance().showToastDelayed("礼品卡商城未开始，敬请期待~");
                }
                break;
            //组合限时购
            case 43:
                // The link value is passed as the second argument, with an empty first one.
                CombinationActivity.start(context, "", detail.getLinkValue());
                break;
            //限时购
            case 41:
                // Opens SpecialCommodityActivity with buy_gifts 2, empty data, show_all true and
                // group_type 0.
                openSpecialCommodity(context, 2, "", true, 0);
                break;
            //客服
            case 31:
                // Store contact is handed entirely to ServiceChatHelper.
                ServiceChatHelper.getInstance().contactStore(context);
                break;
        }
    }

    /**
     * Module-aware entry with no banner position, so the index of -1 keeps Banner_index out of the
     * event.
     */
    public void jumpByLinkTypeInModule(Context context, DecorationDetail detail, DecorationModule module) {
        jumpByLinkTypeWithIndex(context, detail, module, -1);
    }

    /**
     * 跳转到活动
     *
     * @param activityType
     * @param idStr
     */
    public void jumpToActivityType(Context context, int activityType, String idStr) {
        // Types 1 and 12 go through Navigator with the id string. Types 5 and 6 share
        // ActiveMoneyOffActivity, differ only in the mark extra, and ignore idStr. Any other type
        // does nothing.
        if (!enabled)
            return;
        Intent intent = new Intent();
        switch (activityType) {
            case 1://营销活动
                Navigator.startPromotion(context, idStr, null, null, null, 1);
                break;
            case 5://满赠
                intent.setClass(context, ActiveMoneyOffActivity.class);
                intent.putExtra("mark", 5);
                startIntent(context, intent);
                break;
            case 6://满减
                intent.setClass(context, ActiveMoneyOffActivity.class);
                intent.putExtra("mark", 6);
                startIntent(context, intent);
                break;
            case 12:
                Navigator.startSupportActive(context, idStr);
                break;
        }
    }

    public void openMoreProducts(Context context, String data, int groupType, DecorationModule module) {
        if (!enabled)
            return;
        // Sends a module_more_click event only when a module is given. Unlike module_click, it has
        // no link fields.
        if (module != null) {//埋点
            HashMap<String, Object> groovyParams = MapFactory.ofObjectMap();
            groovyParams.put("storeID", AppConfig2.getStoreId());
            groovyParams.put("pageID", module.getPageId());
            groovyParams.put("sort", module.getSort());
            groovyParams.put("模块ID", module.getModuleType());
            groovyParams.put("styleID", module.getStyle());
            groovyParams.put("title", module.getTitle());
            BuriedPointManager.getInstance().onEvent(context, "module_more_click", groovyParams);
        }
        Intent intent = new Intent();
        intent.setClass(context, MoreProductActivity.class);
        intent.putExtra("products", data);
        intent.putExtra("group_type", groupType);
        if (module != null) {
            intent.putExtra("pageType", module.getPageType());
            // The module's extend JSON supplies the look-more image URL as extra_data. When it has
            // link info, it also supplies a DecorationDetail copied from that link type and value
            // as extra_data_other. A null parse adds neither extra.
            DecorationExtendEntity decorationExtendEntity = gson.fromJson(module.getExtend(), DecorationExtendEntity.class);
            if (decorationExtendEntity != null) {
                intent.putExtra("extra_data", decorationExtendEntity.getLookMoreImgUrl());
                DecorationExtendEntity.LookMoreLinkInfo lookMoreLinkInfo = decorationExtendEntity.getLookMoreLinkInfo();
                if (lookMoreLinkInfo != null) {
                    DecorationDetail detail = new DecorationDetail();
                    detail.setLinkType(lookMoreLinkInfo.getLinkType());
                    detail.setLinkValue(lookMoreLinkInfo.getLinkValue());
                    intent.putExtra("extra_data_other", detail);
                }
            }
        }
        startIntent(context, intent);
    }

    /**
     * 解决非activity启动跳转问题
     *
     * @param context 环境
     * @param intent
     */
    private void startIntent(Context context, Intent intent) {
        // BaseActivity contexts use their own two-argument startActivity. Any other context needs
        // FLAG_ACTIVITY_NEW_TASK, because Android will not start an activity from outside an
        // activity without it.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openProductDetails(Context context, String storeCommodityId) {
        if (!enabled)
            return;
        Intent intent = new Intent();
        // This is the landing point for the product link fetch callbacks and for
        // toCommodityDetail.
        intent.setClass(context, ProDetailsActivity.class);
        intent.putExtra("storeCommodityId", storeCommodityId);
        startIntent(context, intent);
    }

    public void openSpikeActivity(Context context, String ids, int groupType) {
        if (!enabled)
            return;
        Intent intent = new Intent();
        intent.setClass(context, SpikeActivity.class);
        // The promotion ids go through as one string, together with the group type.
        intent.putExtra("promotionIds", ids);
        intent.putExtra("group_type", groupType);
        startIntent(context, intent);
    }

    public void openEatMore(Context context, String eat) {
        if (!enabled)
            return;
        Intent intent = new Intent();
        intent.setClass(context, EatMoreActivity.class);
        intent.putExtra("eat", eat);
        // TextUtils.isEmpty treats null and an empty string alike. So a missing eat value sets the
        // flag to true, and a value such as "abc" sets it to false.
        intent.putExtra("EAT_IS_GET_DATA_FROM_CHANNEL", TextUtils.isEmpty(eat));
        startIntent(context, intent);
    }

    public void openSecondPage(Context context, String pageId, int pageTag) {
        if (!enabled)
            return;
        // The page id travels through AppConfig2 and pageTag rides on the intent, and no page-id
        // flag is set, unlike types 8 to 10.
        AppConfig2.savePageId(pageId);
        Intent intent = new Intent();
        intent.setClass(context, DecorationSecondActivity.class);
        intent.putExtra("pageTag", pageTag);
        startIntent(context, intent);
    }

    public void openSpecialCommodity(Context context, int type, String data, boolean isGroup, int groupType) {
        if (!enabled)
            return;
        Intent intent = new Intent();
        intent.setClass(context, SpecialCommodityActivity.class);
        intent.putExtra("buy_gifts", type);
        intent.putExtra("buy_gifts_data", data);
        intent.putExtra("show_all", isGroup);
        intent.putExtra("group_type", groupType);
        startIntent(context, intent);
    }

    /**
     * 加入购物车
     *
     * @param anchorView
     * @param listBean
     * @param count
     */
    public void addToCart(View anchorView, CategoryCommoditiesResult.ListBean listBean, int count, boolean isNeedAnimation, AddShopListener addShopListener) {
        if (!enabled)
            return;
        // The stock check compares the item's stock with the count already cached for that item in
        // the cart. If it fails, a stock toast is shown instead of adding.
        if (CartCache.getInstance().checkStock(listBean.getStock(),
                CartCache.getInstance().getCartNum(listBean.getStoreCommodityId()))) {
            if (listBean.isAvailable()) {
                final Context context = anchorView.getContext();
                CartAddRequest cartAddRequest = new CartAddRequest();
                cartAddRequest.setCartType(1);
                // A count of zero or less is sent as 1, so a count of 0 adds one unit while a
                // count of 3 adds three.
                cartAddRequest.setQuantity(count <= 0 ? 1 : count);
                cartAddRequest.setCommodityId(listBean.getCommodityId() + "");
                cartAddRequest.setStoreId(AppConfig2.getStoreId());
                // The fly animation runs only in these two screens. It starts before the request,
                // so it plays even if the add later fails.
                if (isNeedAnimation && (context instanceof MainActivity)) {//主界面动画
                    MainActivity activity = (MainActivity) context;
                    FlyAnimationHelper.flyView(activity, anchorView, activity.getShopCart());
                }
                if (isNeedAnimation && (context instanceof ProDetailsActivity)) {//详情界面动画
                    ProDetailsActivity activity = (ProDetailsActivity) context;
                    FlyAnimationHelper.flyView(activity, anchorView, activity.getShopCartView());
                }
                // A fresh repository replaces the shared one on every add.
                presenter = new DecorationDataRepository();
                presenter.addToCart(cartAddRequest, new ResultCallback<AddShopBeanRequest>() {
                    @Override
                    public void onNext(AddShopBeanRequest addShopBeanRequest) {
                        super.onNext(addShopBeanRequest);
                        // The listener is told first, before any cart-count refresh or toast.
                        if (addShopListener != null) {
                            addShopListener.onAddShop(addShopBeanRequest);
                        }

                        // These screens call showCartTip with an empty message, which refreshes
                        // the cart count without a toast. Any other screen also shows the success
                        // toast.
                        if (context instanceof MainActivity || context instanceof ProDetailsActivity || context instanceof SpikeActivity ||
                                context instanceof CouponProductActivity || context instanceof SearchResultActivity ||
                                context instanceof SettlementActivity) {
                            DecorationJumper.this.showCartTip("");
                        } else {
                            DecorationJumper.this.showAddCartSuccess();
                        }
                        // After a successful add, the cart cache stores "1" for the item; this is
                        // the count that getCartNum returns to the next stock check.
                        CartCache.getInstance().saveCartNum(listBean.getStoreCommodityId(), "1");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the listener's onCancel runs, and this override shows no
                        // toast of its own.
                        super.onError(e);
                        if (addShopListener != null) {
                            addShopListener.onCancel();
                        }
                    }
                });

            } else {
                showToast("该商品不能加入购物车");
            }
        } else {
            showToast("库存不足！");
        }
    }

    public void showAddCartSuccess() {
        // Same refresh as showCartTip, with a fixed success message.
        showCartTip("加入购物车成功");
    }

    /**
     * Created the first time it is needed and then kept. It is used only when MainActivity is not
     * in the activity stack.
     */
    private UnreadBadge cartNotifier;

    public void showCartTip(String msg) {
        // While MainActivity is alive, a RefreshCartNum event lets its subscribers update the
        // count; otherwise the badge is refreshed directly. A toast follows only when msg is not
        // empty.
        if (ActivityStack.findActivity(MainActivity.class) != null) {
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        } else {
            if (cartNotifier == null) {
                cartNotifier = new UnreadBadge();
            }
            cartNotifier.refreshBadge();
        }
        if (!TextUtils.isEmpty(msg)) showToast(msg);
    }

    private void showToast(String msg) {
        // Every toast in this class goes through ToastUtils2's delayed toast.
        ToastUtils2.getInstance().showToastDelayed(msg);
    }

    /** The name the product page's combination list calls it by. */
    public void toCommodityDetail(Context context, String storeCommodityId) {
        // Inherits the enabled check from openProductDetails.
        openProductDetails(context, storeCommodityId);
    }
}
