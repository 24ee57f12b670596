/*
 * Shows one store product's detail page and drives buying it. The page gets a store commodity id
 * either from the intent or by looking one up from a commodity id and the current store id. It
 * then asks ProNPresenter for the commodity, description, comments, coupons, group buys and
 * packages, and each ProductDetailView callback fills the banner, info, comment, bottom and
 * package widgets. Scroll position switches the title bars and section tabs. Buy actions check
 * isLoadData and availability and open the shared SKU popup. They end in onAddToCart or onBuyNow,
 * which build a ConfirmOrderBatch from commodity, isSelfBuy, isGroupBuy and groupNo;
 * showConfirmShop then opens settlement.
 */
package app.zalletix.zpage.prodetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.BackToTopController;
import app.zalletix.common.GuideEventReporter;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.NoticeSwitcher;
import app.zalletix.common.ShareEventType;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.AnimationHelper;
import app.zalletix.common.util.BuriedPointTracker;
import app.zalletix.common.util.CartCache;
import app.zalletix.common.util.FlyAnimationHelper;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.common.util.JsonUtils;
import app.zalletix.common.util.PhoneUtils;
import app.zalletix.common.util.PopupMenuHelper;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.dialog.PosterDialog;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.CookBookListEntity;
import app.zalletix.entity.GroupCommodityEntity;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.entity.resulte.BoostCommDetailEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.zalletix.entity.resulte.Item;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.Module;
import app.zalletix.entity.resulte.NewConfirmShopEntity;
import app.zalletix.entity.resulte.OrderDetailBarrageBean;
import app.zalletix.entity.resulte.SupportDelivery;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.floatview.FloatViewHelper;
import app.zalletix.listener.AddShopListener;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.presenter.shopcart.CartAddRequest;
import app.zalletix.presenter.store.SharePresenter;
import app.zalletix.presenter.store.ShareView;
import app.zalletix.util.Navigator;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.view.controls.prodetails.IdeaScrollView;
import app.zalletix.view.controls.prodetails.ProDetailsActiveView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.pop.SkuPopupWindow;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.zalletix.zpage.groupbuy.widget.GroupBuyLooperLayout;
import app.zalletix.zpage.live.widget.PxConverter;
import app.zalletix.zpage.prodetails.callback.ProductDetailContract;
import app.zalletix.zpage.prodetails.presenter.ProNPresenter;
import app.zalletix.zpage.prodetails.widget.CombinationView;
import app.zalletix.zpage.prodetails.widget.ProBannerLayout;
import app.zalletix.zpage.prodetails.widget.ProBottomLayout;
import app.zalletix.zpage.prodetails.widget.ProCommentLayout;
import app.zalletix.zpage.prodetails.widget.ProInfoLayout;
import app.zalletix.zpage.prodetails.widget.ProPeopleBuyLayout;
import app.zalletix.zpage.prodetails.widget.ProRecommendMenu;
import app.zalletix.zpage.prodetails.widget.SaleOutLayout;
import app.zalletix.zpage.prodetails.widget.TitleBar_Trans;
import app.zalletix.zpage.prodetails.widget.TitleBar_White;
import app.zalletix.zpage.settlement.SettlementActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.zhuli.ShareHelper;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belrotia.point.BuriedPointManager;
import com.lzf.easyfloat.EasyFloat;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */

public class ProDetailsActivity extends BaseActivity implements ShareView, SkuPopupWindow.SkuActionListener, ShopNumManager.ShopNumListener, ProductDetailContract.ProductDetailView {

    // 页面元素
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mInfoLayout)
    ProInfoLayout mInfoLayout;

    @BindView(R.id.fl_empty)
    FrameLayout mFlEmpty; // 空详情布局

    @BindView(R.id.llNetError)
    LinearLayout llNetError;//网络异常

    @BindView(R.id.saleout)
    SaleOutLayout saleout;//售罄布局
    @BindView(R.id.earnMoney)
    TextView earnMoney;//赚钱布局

    @BindView(R.id.earnLayout)
    LinearLayout earnLayout;//赚钱布局


    @BindView(R.id.mPeopleBuyLayout)
    ProPeopleBuyLayout mPeopleBuyLayout;// 大家都在买

    @BindView(R.id.commodityPicSub)
    SubscriptView commodityPicSub; //图片角标

    @BindView(R.id.mGroupBuyLayout)
    GroupBuyLooperLayout mGroupBuyLayout;// 拼团

    /**
     * Scroll container whose position index (0, 1 or 2) selects the title tab; its section
     * boundaries come from updateScrollDistances.
     */
    @BindView(R.id.ideaScrollView)
    IdeaScrollView ideaScrollView;
    /**
     * Built lazily by showFightTogetherTips and stopped in onDestroy; stays null until barrage or
     * fight-together data arrives.
     */
    private NoticeSwitcher fightTogetherHelper;

    // 顶部区域
    @BindView(R.id.headerParent)
    LinearLayout headerParent;
    //推广有礼弹窗
    private ShareHelper zhuliDialog;
    
    @BindView(R.id.mBannerLayout)
    ProBannerLayout mBannerLayout;

    @BindView(R.id.mFlProduct)
    CombinationView proDiscountPackage;

    @BindView(R.id.proRecommendMenu)
    ProRecommendMenu proRecommendMenu;

    @BindView(R.id.mCommentLayout)
    ProCommentLayout mCommentLayout;

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    /**
     * Section index from the previous scroll event, so the title tab is reselected only when the
     * section actually changes.
     */
    private int lastScrollPosition;// 选中的位置

    @BindView(R.id.titleBar_trans)
    TitleBar_Trans titleBar_trans;

    @BindView(R.id.titleBar_white)
    TitleBar_White titleBar_white;

    @BindView(R.id.active_view)
    ProDetailsActiveView active_view; //限时抢购 活动区域

    @BindView(R.id.mBottomLayout)
    ProBottomLayout mBottomLayout;

    @BindView(R.id.ivPriceExplain)
    ImageView ivPriceExplain;

    @BindView(R.id.llPriceExplain)
    LinearLayout llPriceExplain;

    // 刷新
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;

    //弹幕提示层
    @BindView(R.id.fightTogetherTips)
    LinearLayout fightTogetherTips;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.tip)
    TextView tip;

    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;

    @BindView(R.id.ll_details)
    LinearLayout ll_details;

    @BindView(R.id.tv_shopname)
    TextView tv_shopname;

    @BindView(R.id.ll_c2m_contact)
    LinearLayout ll_c2m_contact;

    @BindView(R.id.iv_go_top)
    ImageView ivGoTop;

    /**
     * On losing the network the error layer is shown and the go-top button is hidden so it cannot
     * sit above the error layer.
     */
    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        llNetError.setVisibility(View.VISIBLE);
        ivGoTop.setVisibility(View.GONE);

    }
    /**
     * On reconnect the error layer is hidden and the product is requested again; loadData does
     * nothing until storeCommodityId is known.
     */
    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        llNetError.setVisibility(View.GONE);
        loadData();

    }


    // 商品ID
    private String commodityId;
    // 门店商品ID
    private String storeCommodityId;
    // 门店ID
    private String storeId;
    /**
     * Set to true when a promotion of type 8 is found or when onBuyNow is called with the flag;
     * picks the "groupAll" SKU mode and decides whether groupNo goes into the order.
     */
    private boolean isGroupBuy = false;
    /**
     * True only on the self-buy path; buildConfirmOrderRequest then sends neither the group type
     * nor groupNo.
     */
    private boolean isSelfBuy = false;
    private boolean walk_in_flag = true;
    /**
     * Set by showGroupCommodity; decides between three sections (shop, package, details) and two
     * (shop, details) for tabs and scroll distances.
     */
    private boolean hasGroupDiscount = false;
    private boolean hasBulkPromotion = false;
    private CategoryCommoditiesResult.ListBean commodity;
    private BoostCommDetailEntity boostDetail;//抢购详情
    private List<FightTogetherEntity> fightTogetherList;//参团人员
    private String promotionBoostNo;
    /**
     * Set by onGroupBuyClick and cleared by the other buy paths, so a group left over from an
     * earlier click is not sent with a normal purchase.
     */
    private String groupNo;//拼团id
    private List<OrderDetailBarrageBean> barrageList;//拼团人员

    private SkuPopupWindow skuPopup;
    private ProNPresenter presenter;

    private SharePresenter sharePresenter; // 分享
    /**
     * Buy error codes checked in showCategoryCommodity: code 1 shows the delisted banner and code
     * 2 the sold-out banner. Code 3 is compared as a literal there.
     */
    private static final int BUY_NUM_LIMIT = 1;
    private static final int BUY_STOCK_LIMIT = 2;
    //购物车数量
    private int shopCartQuantity = 0;
    /**
     * Copied from the commodity on load and compared with the cart count before a direct add to
     * cart.
     */
    private int stock; // 库存
    // 优惠券
    private List<CouponNewVo> couponList;
    /**
     * Created in bindListeners; supplies the scroll threshold for the go-top button and the timer
     * that hides it after a touch ends.
     */
    private BackToTopController scrollHelper;
    private PosterDialog posterDialog;
    /**
     * Holds the store id from AppConfig2 at load time; onResume compares it with the current value
     * to detect a store switch.
     */
    private String currentCustomerId;
    /**
     * Promotion id of the type 12 promotion found in showCategoryCommodity; stays 0 when there is
     * none, and onStartBoost sends it as-is.
     */
    private int promotionId; //抢购活动id

    //商品数据是否已加载
    private boolean isLoadData = false;
    /**
     * initData sees this extra and loads the product directly, with no id lookup.
     */
    public static void startWithStoreCommodityId(Context context, String storeCommodityId) {
        Intent i = new Intent(context, ProDetailsActivity.class);
        i.putExtra("storeCommodityId", storeCommodityId);
        context.startActivity(i);
    }

    /**
     * initData must first turn this id into a store commodity id, and it parses the id with
     * Integer.parseInt, so the id must be a numeric string.
     */
    public static void startWithCommodityId(Context context, String commodityId) {
        Intent i = new Intent(context, ProDetailsActivity.class);
        i.putExtra("commodityId", commodityId);
        context.startActivity(i);
    }

    // The screens that open a product by its commodity id call it under these names too.
    public static void start(Context context, String commodityId) {
        startWithCommodityId(context, commodityId);
    }

    public static void launch(Context context, String commodityId) {
        startWithCommodityId(context, commodityId);
    }

    public static void open(Context context, String commodityId) {
        startWithCommodityId(context, commodityId);
    }

    public static void startByCommodityId(Context context, String commodityId) {
        startWithCommodityId(context, commodityId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout resource goes to the three-argument BaseActivity overload, with 0 as the last
        // argument.
        onCreate(savedInstanceState, R.layout.activity_pro_details, 0);
    }

    @Override
    public void initView() {
        super.initView();
        setupHeaderOffset();
        // The helper returns the WebView to use, so the field is reassigned rather than configured
        // in place.
        mWebView = ProDetailsViewHelper.getInstance().setupWebView(mWebView);
        // Registered here and unregistered in onDestroy; cart count changes then arrive in
        // onResult.
        ShopNumManager.getInstance().registShopNumChangeListener(this);
        if (sharePresenter == null) {
            sharePresenter = new SharePresenter(this);
        }
        bindListeners();
        presenter = new ProNPresenter(this);
        String livePath = getIntent().getStringExtra("livePath");
        // 显示直播浮窗
        FloatViewHelper.getInstance().showLiveFloat(this, livePath);

        //价格说明
        String priceExplain = UserPrefs.getInstance().getPriceExplain();
        // The price explanation image is shown only when a URL is stored in UserPrefs; otherwise
        // its whole row is hidden.
        if (StringUtils.isEmpty(priceExplain)) {
            llPriceExplain.setVisibility(View.GONE);
        }else{
            llPriceExplain.setVisibility(View.VISIBLE);
            GlideImageLoader.loadDefaultImage(this,priceExplain,ivPriceExplain);
        }
        bindGoTopClick();
    }

    private void bindGoTopClick() {
        ivGoTop.setOnClickListener(this::scrollToTop);
    }

    /**
     * Jumps straight to the top with scrollTo, so there is no smooth scroll animation.
     */
    private void scrollToTop(View view) {
        ideaScrollView.scrollTo(0,0);
    }

    /**
     * Measures the header, takes away the top of the visible frame (the status bar height), and
     * gives the result to the scroll view as the sticky offset. For example, a 200 px header with
     * rect.top of 60 gives an offset of 140. It then computes the first section distances.
     */
    private void setupHeaderOffset() {
        // 计算状态栏高度
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // 设置滚动头部偏移量
        ideaScrollView.setHeaderOffset(mBannerLayout,
                ProDetailsViewHelper.getInstance().measureHeight(headerParent) - rect.top);
        updateScrollDistances();
    }

    private void bindListeners() {
        tvRefresh.setOnClickListener(this::onRefreshClick);

        ideaScrollView.setOnScrollChangedColorListener(new IdeaScrollView.ScrollColorListener() {
            @Override
            public void onScrolled(float alpha) {
                // Alpha above 0.9 is snapped to fully opaque white so the bar does not stay
                // faintly translucent near the end of the fade; 0.5 stays half white.
                int white = ProDetailsViewHelper.getInstance().getWhiteColor(alpha > 0.9f ? 1.0f : alpha);
                titleBar_white.updateTitleBackground(white,alpha);
                // The helper receives the previous titleAlpha and returns the new one, so the
                // field must be written back on every scroll.
                titleAlpha=ProDetailsViewHelper.getInstance().applyAlphaToViews(alpha, titleAlpha,titleBar_white.getTitleBtn());
            }

            @Override
            public void onScrollTop(float alpha) {

            }

            @Override
            public void onScrollBottom(float value) {

            }
        });

        // The threshold is read once and captured by the scroll lambda. Despite its name,
        // finalDelayTime is used as a scrollY distance, not as a time.
        scrollHelper = new BackToTopController(null, null,false);
        int finalDelayTime = scrollHelper.getScrollThreshold().getValue();
        // Starts with the shop tab selected, which matches scroll position 0.
        titleBar_white.selectShop();
        //监听手势操作
        bindIdeaTouch();
        ideaScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onIdeaScrollChanged(finalDelayTime,v,scrollX,scrollY,oldScrollX,oldScrollY));

        titleBar_trans.setOnTitleTransListener(new TitleBar_Trans.OnTitleTransListener() {
            @Override
            public void onBackClick() {
                finishAnimation();
            }

            @Override
            public void onShareClick() {
                share();
                sharePresenter.submitShare(ProDetailsActivity.this);

            }
        });

        titleBar_white.setOnTitleWhiteListener(new TitleBar_White.OnTitleWhiteListener() {

            @Override
            public void onBackClick() {
                finishAnimation();
            }

            @Override
            public void onShareClick() {
                share();
                sharePresenter.submitShare(ProDetailsActivity.this);

            }

            @Override
            public void onShopClick() {
                // Positions are indexes into the list built by updateScrollDistances: 0 is always
                // the shop section.
                ideaScrollView.setPosition(0);

            }

            @Override
            public void onPackageClick() {
                ideaScrollView.setPosition(1);

            }

            @Override
            public void onDetailsClick() {
                if (hasGroupDiscount) {
                    // With a package section the details section is index 2; without one it is
                    // index 1.
                    ideaScrollView.setPosition(2); // 套餐 详情
                } else {
                    ideaScrollView.setPosition(1); // 详情
                }
            }
        });

        mBottomLayout.setOnProBottomClickListener(new ProBottomLayout.OnProBottomClickListener() {
            @Override
            public void onAddCart() {
                // Every buy path resets isSelfBuy and groupNo first, so state from an earlier
                // group or self-buy click does not leak into the order.
                if (!isLoadData) {
                    return;
                }
                isSelfBuy = false;
                groupNo = null;
                if (commodity == null || !commodity.isAvailable()) {
                    ToastUtils2.getInstance().showToastDelayed(commodity.getBuyError());
                    return;
                }

                // Reads how many units are already in the cart and checks that stock still covers
                // another add before showing any UI.
                shopCartQuantity = CartCache.getInstance().getCartCount(storeCommodityId);
                if (!CartCache.getInstance().hasEnoughStock(stock, shopCartQuantity)) {
                    ToastUtils2.getInstance().showToastDelayed("库存不足!");
                    return;
                }

                // If the info layout wants a spec choice, the shared popup is created once, then
                // switched to addCart mode with fresh commodity, stock and promotions on each use,
                // because the same instance serves every mode. Otherwise one unit is added
                // straight away, animated from the banner.
                if (mInfoLayout.getIsShowSkuPop()) {
                    if (skuPopup == null) {
                        skuPopup = PopupMenuHelper.getInstance().createSkuPopup(ProDetailsActivity.this, commodity, "addCart", ProDetailsActivity.this);
                    }
                    // createSkuPopup can return null, in which case nothing is shown.
                    if (skuPopup == null) {
                        return;
                    }

                    skuPopup.updateButtonsForMode("addCart");
                    skuPopup.setCommodity(commodity);
                    skuPopup.updateStockAndPromotions(commodity.getStock(), commodity.getPromotionSummaryInfos());

                    skuPopup.showAt(rl_root);
                }else{
                    addToCart(mBannerLayout, 1);
                }
            }

            @Override
            public void onBuy(String mode) {
                if (!isLoadData) {
                    return;
                }
                isSelfBuy = false;
                groupNo = null;
                if (commodity == null || !commodity.isAvailable()) {
                    ToastUtils2.getInstance().showToastDelayed(commodity.getBuyError());
                } else {
                    shopCartQuantity = CartCache.getInstance().getCartCount(storeCommodityId);
                    if (skuPopup == null) {
                        skuPopup = PopupMenuHelper.getInstance().createSkuPopup(ProDetailsActivity.this, commodity, mode, ProDetailsActivity.this);
                    }
                    mBottomLayout.showSpecPopup(commodity, skuPopup, mode);
                }
                // 埋点：商品详情 - 点击购买
                BuriedPointTracker.getInstance().trackBuyClick(ProDetailsActivity.this, commodity);
            }

            @Override
            public void onSelfBuy() {
                if (!isLoadData) {
                    return;
                }
                // Self buy sets the flag that later keeps the group type and groupNo out of the
                // order batch.
                isSelfBuy = true;
                groupNo = null;
                if (commodity == null || !commodity.isAvailable()) {
                    ToastUtils2.getInstance().showToastDelayed(commodity.getBuyError());
                    return;
                }

                shopCartQuantity = CartCache.getInstance().getCartCount(storeCommodityId);
                if (skuPopup == null) {
                    skuPopup = PopupMenuHelper.getInstance().createSkuPopup(ProDetailsActivity.this, commodity, "selfBuy", ProDetailsActivity.this);
                }

                mBottomLayout.showSpecPopup(commodity, skuPopup, "selfBuy");
            }

            @Override
            public void onCartClick() {
                Navigator.startCart(ProDetailsActivity.this);
            }
        });

        mInfoLayout.setOnProInfoClickListener(new ProInfoLayout.ProInfoActionListener() {
            @Override
            public void onCouponClick() {
                // The coupon popup opens only after showCoupons has supplied a list.
                if(couponList!=null)
                mInfoLayout.showCouponPopup(couponList);
            }

            @Override
            public void onSkuClick() {
                if (!isLoadData) {
                    return;
                }
                // The popup opens in "groupAll" mode once a type 8 promotion has been seen;
                // otherwise it uses "normalAll".
                String mode = "normalAll";
                if (isGroupBuy) {
                    mode = "groupAll";
                }
                if (skuPopup == null) {
                    skuPopup = PopupMenuHelper.getInstance().createSkuPopup(ProDetailsActivity.this, commodity, mode, ProDetailsActivity.this);
                }
                mInfoLayout.addToCart(skuPopup, mode,commodity,presenter);
            }

            @Override
            public void onPosterClick() {
                showPoster();
            }

            @Override
            public void onStartBoost() {
                // Starts a boost for the type 12 promotion; showPromotionBoost then opens the
                // invite dialog and reloads.
                presenter.loadBoostInfo(String.valueOf(promotionId), commodityId);
            }

            @Override
            public void onInviteFriend() {
                // Inviting friends needs the boost number that showBoostDetail stores; before it
                // arrives the tap does nothing.
                if (TextUtils.isEmpty(promotionBoostNo)) {
                    return;
                }
                showZhuliDialog(promotionBoostNo);
            }

            @Override
            public void onBuyNow() {
                if (!isLoadData) {
                    return;
                }
                isSelfBuy = false;
                groupNo = null;
                if (commodity == null || !commodity.isAvailable()) {
                    ToastUtils2.getInstance().showToastDelayed(commodity.getBuyError());
                    return;
                }
                shopCartQuantity = CartCache.getInstance().getCartCount(storeCommodityId);
                if (skuPopup == null) {
                    skuPopup = PopupMenuHelper.getInstance().createSkuPopup(ProDetailsActivity.this, commodity, "buyNow", ProDetailsActivity.this);
                }
                mBottomLayout.showSpecPopup(commodity, skuPopup, "buyNow");
            }

            @Override
            public void onBoostEnd() {
                // When the boost countdown ends the product is reloaded to pick up its new price
                // and state.
                loadData();
            }
        });
        saleout.setOnClickListener(this::toggleSaleOut);
    }

    private void onRefreshClick(View view) {
        loadData();
    }

    /**
     * True while the sale-out panel is expanded; toggleSaleOut flips it on each tap.
     */
    private boolean saleoutofSelected = true;
    /**
     * Last alpha applied to the title buttons, fed back into the helper on the next scroll event.
     */
    private float titleAlpha = 0.0f;

    private void onIdeaScrollChanged(int finalDelayTime, NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Runs on every scroll tick: go-top visibility, stopping banner video once past 375 dp,
        // swapping the title bars, and updating the section tab.
        updateGoTopVisibility(scrollY,finalDelayTime);
        if (scrollY > PxConverter.dp2px(this, 375.0F)) {
            if (mBannerLayout != null) {
                mBannerLayout.stopVideo();
            }
        }
        // Scrolling down anywhere below the top shows the white bar. The transparent bar returns
        // only when scrolling up lands exactly on 0, so a page opened mid-scroll keeps its bar
        // until a scroll reaches the top.
        if (scrollY > oldScrollY) {
            if (scrollY > 0) {
                titleBar_trans.setVisibility(View.INVISIBLE);
                titleBar_white.setVisibility(View.VISIBLE);
            }
        }


        if (scrollY < oldScrollY) {
            if (scrollY == 0) {
                titleBar_trans.setVisibility(View.VISIBLE);
                titleBar_white.setVisibility(View.INVISIBLE);
            }
        }

        // With a package, any change of section selects the matching tab. Without one, only the
        // moves 0 to 1 and 1 to 0 are handled; for example, scrolling from shop into details
        // selects details once and does not fire again while inside details.
        if (hasGroupDiscount) {
            // 显示套餐
            if (ideaScrollView.getPosition() == 1 && lastScrollPosition != 1) {
                titleBar_white.selectPackage();

            } else if (ideaScrollView.getPosition() == 0 && lastScrollPosition != 0) {
                titleBar_white.selectShop();

            } else if (ideaScrollView.getPosition() == 2 && lastScrollPosition != 2) {
                titleBar_white.selectDetails();

            }
        } else {
            // 无套餐
            if (ideaScrollView.getPosition() == 1 && lastScrollPosition == 0) {
                titleBar_white.selectDetails();

            } else if (ideaScrollView.getPosition() == 0 && lastScrollPosition == 1) {
                titleBar_white.selectShop();
            }
        }
        // Saved after the checks so the next event compares against this tick's section.
        lastScrollPosition = ideaScrollView.getPosition();
    }

    private void toggleSaleOut(View view) {
        // Collapsing shows the earn float only when the commission string is non-empty and parses
        // to non-zero and the logged-in customer is a head or guide. It then slides the panel down
        // by its move layout's height, hides the inner view and flips the arrow icon. Expanding
        // reverses each step.
        if(saleoutofSelected) {
            LoginResult.CustomerInfoBean customerInfoBean = UserSessionManager.getInstance().getCustomerInfo();
            if(!TextUtils.isEmpty(commodity.getMembersCommission()))
            if(Double.parseDouble(commodity.getMembersCommission())!=0&&customerInfoBean!=null){
                if(customerInfoBean.isHeadorGuide()){
                    EasyFloat.show(this,"earn");
                }
            }
            AnimationHelper.translateDown(saleout, saleout.getMoveLayout().getHeight());
            saleout.getView().setVisibility(View.GONE);
            // Compound drawables need explicit bounds before setCompoundDrawables, or they draw
            // with zero size.
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            saleout.getTvSaleOut().setCompoundDrawables(null, null, drawable, null);
            saleoutofSelected = false;
        }else{
            EasyFloat.hide(this,"earn");
            AnimationHelper.translateUpAndShow(saleout, saleout.getMoveLayout().getHeight(), saleout.getView());
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            saleout.getTvSaleOut().setCompoundDrawables(null, null, drawable, null);
            saleoutofSelected = true;
        }
    }

    /**
     * Visibility is changed only on a transition across the threshold. With a threshold of 1000,
     * scrollY 1200 shows the button and 800 hides it; repeated ticks on the same side make no
     * calls.
     */
    private void updateGoTopVisibility(int scrollY,int finalDelayTime) {
        if (scrollY >= finalDelayTime) {
            if (ivGoTop.getVisibility() != View.VISIBLE) {
                ivGoTop.setVisibility(View.VISIBLE);
            }
        } else {
            if (ivGoTop.getVisibility() == View.VISIBLE) {
                ivGoTop.setVisibility(View.GONE);
            }
        }
    }

    private void bindIdeaTouch() {
        ideaScrollView.setOnTouchListener(this::onIdeaTouch);
    }

    private boolean onIdeaTouch(View v, MotionEvent event) {
        // Lifting a finger (or a cancel) starts the auto-hide timer. Any other action, such as
        // down or move, cancels it, so the button stays while the user is touching.
        if (event.getAction() == MotionEvent.ACTION_CANCEL ||
                event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            scrollHelper.startAutoHideTimer(ivGoTop);
        } else {
            scrollHelper.cancelTimer();
        }
        // Returns false so the scroll view still receives and handles the touch itself.
        return false;
    }

    /**显示推广有礼弹窗*/
    private void showZhuliDialog(String promotionBoostNo) {
        // The share helper is created once and reused. It gets the current commodity, the boost
        // number and the last boost detail, so it should be opened after showBoostDetail has run.
        if(zhuliDialog==null){
            zhuliDialog=new ShareHelper();
        }
        zhuliDialog.shareCommodity(this, rl_root, commodity, promotionBoostNo, boostDetail, new ResultCallback<Integer>() {
            @Override
            public void onNext(Integer t) {
                super.onNext(t);
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // Remembered so onResume can tell whether the store changed while this page was in the
        // background.
        currentCustomerId = AppConfig2.getStoreId();
        presenter.loadCartCount();

        storeCommodityId = getIntent().getStringExtra("storeCommodityId");
        // A store commodity id from the intent allows a direct load. Otherwise the store id and
        // commodity id are both parsed as ints for the lookup, and showFavoriteIds takes the first
        // returned id.
        if (!TextUtils.isEmpty(storeCommodityId)) {
            loadData();
        } else {
            String commodityId = getIntent().getStringExtra("commodityId");
            presenter.loadCommodityIds(Integer.parseInt(AppConfig2.getStoreId()), Integer.parseInt(commodityId));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuriedPointManager.getInstance().trackEvent("goods_detail_view");
        // Only after a commodity has loaded: if the store changed, the same commodity is looked up
        // again in the new store and the page reloads through showFavoriteIds.
        if (commodity != null && !currentCustomerId.equals(AppConfig2.getStoreId())) {
            currentCustomerId = AppConfig2.getStoreId();
            presenter.loadCommodityIds(Integer.parseInt(AppConfig2.getStoreId()), Integer.parseInt(commodity.getCommodityId()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 停止视频播放
        if (mBannerLayout != null) {
            mBannerLayout.stopVideo();
        }
        BuriedPointTracker.getInstance().trackGoodsDetailView(commodity);
    }

    public void share() {
        // Needs a loaded commodity. The dialog is built and wired once, then only shown again if
        // hidden. The mini program path embeds the presenter's share parameters as JSON, using the
        // storeId and commodityId set in showCategoryCommodity.
        if (this.commodity == null) return;
        BuriedPointTracker.getInstance().trackShareWechat(this,storeCommodityId,commodity.getCommodityName());

        if (sharePopDialog == null) {
            sharePopDialog = new SharePopDialog(this, app.zalletix.R.style.PopAnim);
            sharePopDialog.showPosterShare();
            sharePopDialog.setOnShareListener(this);
            sharePopDialog.setOnItemClickListener(this::onShareResult);
        }
        if (!sharePopDialog.isShowing()) {
            sharePopDialog.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
        }
        String miniProgramUrl = "/pages/goodsDetail/goodsDetail?info=" + JsonUtils.toJson2(presenter.buildShareParams(storeId, commodityId, storeCommodityId));

        // The share request is cached only once showPoster(Bitmap) has supplied an image; before
        // that the dialog opens without one.
        if (shareBitmap != null) {
            sharePopDialog.cacheRequest("", miniProgramUrl, shareText, shareBitmap);
        }
    }
    private SharePopDialog sharePopDialog;
    private String shareText;

    private void onShareResult(int index) {
        // Index 99 is the poster item in the share dialog; any other index is reported as a WeChat
        // share of this commodity.
        if (index == 99) {
            showPoster();
        } else {
            GuideEventReporter.Companion.getLazyInstance().reportEvent(ShareEventType.SHOP_DETAIL_SHARE_WECHAT, commodity.getCommodityId());
        }
    }



    private void showPoster() {
        // If no QR poster URL is stored yet, the commodity is submitted to the presenter to make
        // one. An existing URL goes straight to showError, which opens the poster page. The click
        // is tracked in every case.
        if (presenter == null || commodity == null) {
            ToastUtils2.getInstance().showToastDelayed("抱歉，获取海报失败，请重新尝试");
        } else if (TextUtils.isEmpty(commodity.getShareQrcodeUrl())) {
            presenter.submitCommodity(commodity.getCommodityId(), this);
        } else {
            showError(commodity.getShareQrcodeUrl());
        }
        BuriedPointManager.getInstance().trackEvent(this, "goods_detail_poster_click");
    }

    @Override
    public void showCoupons(List<CouponNewVo> couponList) {
        // Kept so the coupon click handler can open the popup with the same list.
        this.couponList = couponList;
        mInfoLayout.bindCoupons(couponList);
    }

    @Override
    public void showAllPublish(AllPublishResult result) {
        mCommentLayout.showComments(result);
        // New comments change the page height, so section distances are recomputed after a delay.
        refreshLayoutDelayed();
    }

    @Override
    public void showPublishNumber(AllPublishNumberResult allPublishNumberResult) {
        mCommentLayout.showCommentCount(allPublishNumberResult);
    }

    @Override
    public void showCategoryCommodity(CategoryCommoditiesResult.ListBean commodity) {
        // Main binding pass for a loaded commodity. Any exception skips the rest of this block,
        // but the sale-out checks and the package request after it still run.
        try {
            isLoadData = true;
            this.commodity = commodity;

            stock = this.commodity.getStock();
            commodityId = commodity.getCommodityId();
            storeId = commodity.getStoreId();
            // The description request is made only for commodities with a C2M supplier id.
            if(!TextUtils.isEmpty(commodity.getC2mSupplierId()))
            presenter.loadDescription(commodity.getC2mSupplierId());
            // 商品区域
            mInfoLayout.bindCommodity(commodity, this,earnLayout,earnMoney,commodityPicSub);
            mBannerLayout.setData(commodity,commodityPicSub);
            mCommentLayout.setCommodityId(this.commodity.getCommodityId());
            LoginResult.CustomerInfoBean customerInfoBean = UserSessionManager.getInstance().getCustomerInfo();
            // The commission float follows the same rule as toggleSaleOut: non-empty, non-zero
            // commission and a head or guide customer. Tapping it opens sharing.
            if(!TextUtils.isEmpty(commodity.getMembersCommission()))
                if(Double.parseDouble(commodity.getMembersCommission())!=0&&customerInfoBean!=null){
                    if(customerInfoBean.isHeadorGuide()){
                FloatViewHelper.getInstance().showCommissionFloat(this, commodity.getMembersCommission(), new FloatViewHelper.CommissionClickListener() {
                    @Override
                    public void onCommissionClick() {
                        share();
                    }
                });

            }}
            // The contact row shows only for C2M supplier goods and opens a call dialog.
            if (!StringUtils.isEmpty(commodity.getC2mSupplierId())) {
                ll_c2m_contact.setVisibility(View.VISIBLE);
                tv_shopname.setText("示例商城自营");
                ll_c2m_contact.setOnClickListener(this::onC2mContactClick);
            }else{
                ll_c2m_contact.setVisibility(View.GONE);
            }

            // Commodity type 99 loads write-off stores, which showStores binds into the info
            // layout.
            if (this.commodity.getCommodityType() == 99){
                presenter.loadWriteStores(getString(R.string.easy_channel_id), this.commodityId, this,1,2);
            }
            // The group buy area is hidden and its rolling paused on every load, until
            // showGroupBuys decides again.
            if (mGroupBuyLayout != null) {
                mGroupBuyLayout.setVisibility(View.GONE);
                mGroupBuyLayout.pauseRolling();
            }
            // Type 8 marks a group buy and loads its info; type 10 marks a bulk promotion; type
            // 12, checked separately, stores the boost promotion id and loads the boost detail for
            // the logged-in customer.
            for(CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean bean : this.commodity.getPromotionSummaryInfos()){
                if(bean.getPromotionType()==8) {//拼团promotionType
                    isGroupBuy=true;
                    presenter.loadGroupBuyInfo(commodity.getCommodityId(), String.valueOf(bean.getPromotionId()));
                }else if(bean.getPromotionType()==10){
                    hasBulkPromotion = true;
                }
                //抢购promotionType
                if(bean.getPromotionType()==12){
                    promotionId=bean.getPromotionId();
                    presenter.loadBoostDetail(AppConfig2.getStoreId(),String.valueOf(UserSessionManager.getInstance().getCustomerInfo().getCustomerId()),bean.getPromotionId(),commodityId);
                }
            }
            // Barrages from order details are loaded only for non group-buy goods; group buys get
            // their ticker from showGroupBuys and loadFightTogether.
            if(!isGroupBuy)
            presenter.loadOrderDetails(commodity.getCommodityId());
            // The active area reports its countdown state back through onBottomVisibilityChanged.
            active_view.bindData(commodity,this::onBottomVisibilityChanged);

            // 底部区域
            mBottomLayout.updateButtons(commodity);

            // 加载图片
            presenter.loadImage(Glide.with(this), commodity.getCommodityUrl());

            // Both comment requests need a numeric commodity id, parsed here.
            presenter.loadPublishNumber(Integer.parseInt(commodity.getCommodityId()));
            presenter.loadAllPublish(Integer.parseInt(commodity.getCommodityId()), 0, 1, 3);
            presenter.loadCoupons(storeId,commodityId);

            // Builds the share caption from the template. For example, price "9.90" and name "Tea"
            // give "【仅售9.90】Tea", and a non-empty sale point is appended after that.
            shareText = "【仅售%price%】%name%".
                    replace("%price%", commodity.getFinalPrice()).
                    replace("%name%", commodity.getCommodityName());

            if (!TextUtils.isEmpty(commodity.getSalePoint())) {
                shareText += commodity.getSalePoint();
            }
            updateScrollDistances();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sale-out panel is hidden first and shown again only by one of the checks below.
        saleout.setVisibility(View.GONE);

        // 最小购买数量超过库存时提示售罄
        if (CommodityBinder.getInstance().getBuyQuantityRange(commodity)[0] > commodity.getStock()) {
            saleout.setSaleOutText("商品被抢光啦,看看相似商品吧~");
            saleout.setVisibility(View.VISIBLE);
            mPeopleBuyLayout.setVisibility(View.GONE);
        }
        // An unavailable commodity shows a banner for codes 1 and 2 and hides the earn float. Code
        // 3 means the store lacks the product: the page shows a toast and closes.
        if (!commodity.isAvailable()) {
            if (commodity.getBuyErrorCode() == BUY_NUM_LIMIT) {
                saleout.setSaleOutText("商品下架啦,看看相似商品吧~");
                saleout.setVisibility(View.VISIBLE);
                mPeopleBuyLayout.setVisibility(View.GONE);
                EasyFloat.hide(this,"earn");
            } else if (commodity.getBuyErrorCode() == BUY_STOCK_LIMIT) {
                saleout.setSaleOutText("商品被抢光啦,看看相似商品吧~");
                saleout.setVisibility(View.VISIBLE);
                mPeopleBuyLayout.setVisibility(View.GONE);
                EasyFloat.hide(this,"earn");
            } else if (commodity.getBuyErrorCode() == 3) {
                ToastUtils2.getInstance().showToastDelayed("门店不存在该商品");
                finishAnimation();
            }
        }

        // Requested last; showGroupCommodity sets hasGroupDiscount, which changes tabs and scroll
        // distances.
        presenter.loadGroupCommodity(commodityId, 1);
    }

    private void onC2mContactClick(View view) {
        ServiceChatHelper.getInstance().showCallDialog(this, "400-000-0000");
    }

    private void onBottomVisibilityChanged(boolean isActionTimeOut) {
        // A timed-out activity switches the bottom bar to unavailable; any other state change
        // reloads the product.
        if (isActionTimeOut) {
            if (mBottomLayout != null) {
                mBottomLayout.showUnavailable();
            }
        } else {
            loadData();
        }
    }

    private void loadData() {
        // Does nothing until storeCommodityId is set, so during the commodity-id lookup these
        // calls wait until showFavoriteIds fills it. onSkuClosed repeats three of these calls
        // without the cookbook request.
        if (presenter != null && !TextUtils.isEmpty(storeCommodityId)) {
            presenter.checkCommodityState(storeCommodityId);
            presenter.loadCommodityList(storeCommodityId);
            presenter.loadCommodity(storeCommodityId, this);
            presenter.loadCookBook(storeCommodityId);
        }
    }

    @Override
    public void showCookBooks(CookBookListEntity cookBookList) {//菜谱
        // A null result or an empty list hides the recipe section.
        if (cookBookList == null || ListUtils.isEmpty(cookBookList.getList())) {
            proRecommendMenu.setVisibility(View.GONE);
            return;
        }
        proRecommendMenu.setup(this, cookBookList);
    }

    @Override
    public void hideProgress() {
        // Here the progress callback just hides the recipe menu.
        proRecommendMenu.setVisibility(View.GONE);
    }

    @Override
    public void showGroupCommodity(GroupCommodityEntity groupCommodityEntity) {//套餐
        // An empty package result clears hasGroupDiscount so tabs and distances fall back to two
        // sections; a non-empty one adds the package tab and recomputes distances.
        if (groupCommodityEntity == null || ListUtils.isEmpty(groupCommodityEntity.getList())) {
            hasGroupDiscount = false;
            proDiscountPackage.setVisibility(View.GONE);
            return;
        }
        proDiscountPackage.setVisibility(View.VISIBLE);
        proDiscountPackage.bind(this,groupCommodityEntity, -1,this.commodityId);
        hasGroupDiscount = true;
        titleBar_white.showPackage();
        refreshLayoutDelayed();
    }

    /**
     * Waits 300 ms on the package view so new content has been laid out before tops and bottoms
     * are read; reading them at once would give stale positions.
     */
    private void refreshLayoutDelayed() {
        proDiscountPackage.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateScrollDistances();
            }
        }, 300);
    }

    @Override
    public void showMessage(String message) { //商品详情
        // 更新富文本区域
        if (TextUtils.isEmpty(message) || mWebView == null) {
            mFlEmpty.setVisibility(View.VISIBLE);
        } else {
            mFlEmpty.setVisibility(View.GONE);
            mWebView.loadDataWithBaseURL(null, ProDetailsViewHelper.getInstance().wrapHtml(message), "text/html", "utf-8", "http://www.baidu.com/");
        }
    }


    @Override
    public void showCategoryCommodities(List<CategoryCommoditiesResult.ListBean> commodities) {
        // The same list feeds both the people-also-buy section and the recommendations inside the
        // sale-out panel.
        if (mPeopleBuyLayout != null) {
            mPeopleBuyLayout.setCommodities(commodities);
        }

        if(saleout!=null){
            saleout.setCommodities(commodities);
        }

        refreshLayoutDelayed();
    }

    private Bitmap shareBitmap;

    @Override
    public void showError(String posterUrl) {
        // 显示海报
        if (commodity != null && !TextUtils.isEmpty(posterUrl)) {
            this.commodity.setShareQrcodeUrl(posterUrl);
            PosterActivity.start(this, false, "", commodity,null);
        }
    }

    @Override
    public void showGroupBuys(List<GroupBuyInfoBean.ListBean> groupBuys) {
        // A non-empty list shows the rolling group area and requests the fight-together ticker.
        // The click listener is attached in both cases.
        if (groupBuys != null && groupBuys.size() > 0) {
            mGroupBuyLayout.setVisibility(View.VISIBLE);
            mGroupBuyLayout.setGroupData(groupBuys);
            presenter.loadFightTogether(100);
        } else {
            mGroupBuyLayout.setVisibility(View.GONE);
        }

        mGroupBuyLayout.setOnGroupBuyListener(this::onGroupBuyClick);
    }

    private void onGroupBuyClick(String groupNo) {
        // groupNo is stored before the guards, so it is kept even when the tap is ignored.
        this.groupNo = groupNo;

        if (!isLoadData) {
            return;
        }

        if (commodity == null || !commodity.isAvailable()) {
            ToastUtils2.getInstance().showToastDelayed(commodity.getBuyError());
            return;
        }
        shopCartQuantity = CartCache.getInstance().getCartCount(storeCommodityId);
        //参团需要规格id置空
        commodity.setSpecInfo(null);
        if (skuPopup == null) {
            skuPopup = PopupMenuHelper.getInstance().createSkuPopup(ProDetailsActivity.this, commodity, "groupBuy", this);
        }
        mBottomLayout.showSpecPopup(commodity, skuPopup, "groupBuy");
    }

    @Override
    public void showBarrages(List<OrderDetailBarrageBean> barrages) {//查询弹幕接口
        // Each item's text is the formatted nickname followed by the message; an empty list hides
        // the ticker.
        if (!ListUtils.isEmpty(barrages)) {
            barrageList = barrages;
            ArrayList<NoticeSwitcher.NoticeItem> itemList = new ArrayList<>();
            for (OrderDetailBarrageBean barrage : barrageList) {
                String nameNew = PhoneUtils.formatName(barrage.getNickName());
                String realName = nameNew + barrage.getMessage();
                itemList.add(new NoticeSwitcher.NoticeItem(realName, barrage.getImageUrl()));
            }
            showFightTogetherTips(itemList);
        } else {
            // 隐藏弹幕
            fightTogetherTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBoostDetail(BoostCommDetailEntity entity) {//抢购
        if(entity==null){
            return;
        }
        // Stored for the invite dialog, which needs both the detail and its boost number.
        this.boostDetail=entity;
        this.promotionBoostNo=entity.getPromotionBoostNo();
        if(mInfoLayout!=null)
        mInfoLayout.setBoostData(entity);
        if(mBottomLayout!=null)
        mBottomLayout.setBoostData(entity);
    }

    @Override
    public void showPromotionBoost(CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost boost) {
        // Opens the invite dialog for the new boost and reloads so the page shows the boost state.
        showZhuliDialog(boost.getPromotionBoostNo());
        loadData();
    }

    @Override
    public void showFightTogether(List<FightTogetherEntity> fightTogethers) {
        // Same ticker as the barrages but with names only; an empty list hides it.
        if (!ListUtils.isEmpty(fightTogethers)) {
            fightTogetherList = fightTogethers;
            ArrayList<NoticeSwitcher.NoticeItem> itemList = new ArrayList<>();
            for (FightTogetherEntity fightTogether : fightTogetherList) {
                String nameNew = PhoneUtils.formatName(fightTogether.getName());
                itemList.add(new NoticeSwitcher.NoticeItem(nameNew, fightTogether.getImageUrl()));
            }
            showFightTogetherTips(itemList);
        } else {
            // 隐藏弹幕
            fightTogetherTips.setVisibility(View.GONE);
        }
    }


    @Override
    public void showPoster(Bitmap bitmap) {
        // Kept for share, which caches a request only when this bitmap exists.
        this.shareBitmap = bitmap;
    }

    @Override
    public void showStores(int type, List<WriteStoreVo.ListBean> list) {
        // An empty or null store list leaves the info layout unchanged.
        if (list != null && list.size() > 0) {
            mInfoLayout.bindWriteOffStores(type, list);
        }

    }

    @Override
    public void showWarning(String message) {
        mInfoLayout.setPromotionDescription(message);
    }

    private void showFightTogetherTips(ArrayList<NoticeSwitcher.NoticeItem> itemList) {
        // One switcher is reused over the tips container, text and avatar views; setItems replaces
        // the current items.
        if (fightTogetherHelper == null) {
            fightTogetherHelper = new NoticeSwitcher(fightTogetherTips, tip, head);
        }

        fightTogetherHelper.setItems(itemList);
    }


    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarHelper.setStatusBarColor(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter first, then stops video, countdown, rolling, floats, ticker and
        // timer, and unregisters the cart listener before the base class tears down.
        presenter.release();
        if (mBannerLayout != null) {
            mBannerLayout.pauseVideo();
        }
        if (active_view != null) {
            active_view.stopCountDown();
        }
        if (mGroupBuyLayout != null) {
            mGroupBuyLayout.pauseRolling();
        }
        FloatViewHelper.getInstance().release();
        if (posterDialog != null && posterDialog.isShowing()) {
            posterDialog.dismiss();
        }

        if (fightTogetherHelper != null) {
            fightTogetherHelper.stop();
        }

        if (scrollHelper != null) {
            scrollHelper.cancelTimer();
        }
        ShopNumManager.getInstance().unregistShopNumChangeListener(this);
        super.onDestroy();
    }

    /**
     * 购物车
     */
    @Override
    public void onResult(String shopCartNum, String isSingleStore) {
        if (mBottomLayout != null) {
            mBottomLayout.setCartNum(shopCartNum);
        }
    }

    /**
     * Exposes the cart icon of the bottom bar, for example as the end point of a fly animation.
     */
    public View getShopCartView() {
        return mBottomLayout.getShopCart();
    }

    @Override
    public void onAddToCart(View view, CartAddRequest request, CategoryCommoditiesResult.ListBean commodity) {//添加购物车
        // The popup's commodity, which may be a different spec, replaces the page commodity before
        // the add-cart permission check, so later calls use the selected spec.
        this.commodity = commodity;
        if (this.commodity.isAllowedAddCart()) {
            addToCart(view, request.getQuantity());
        } else {
            showToast("该商品不能加入购物车");
        }
    }

    @Override
    public void onBuyNow(CartAddRequest request,boolean isGroupBuy, boolean isSelfBuy) { //立即购买
        // The popup's flags overwrite the page state, and the batch built from it goes to
        // confirmOrder; showConfirmShop continues the flow.
        this.isSelfBuy = isSelfBuy;
        Log.e(TAG, isGroupBuy + "");
        this.isGroupBuy = isGroupBuy;
        if (!commodity.isAvailable()) {
            showToast("该商品无法购买");
            return;
        }
        presenter.confirmOrder(buildConfirmOrderRequest(request), this);
    }

    private ConfirmOrderBatch buildConfirmOrderRequest(CartAddRequest request) {
        ConfirmOrderBatch batch = new ConfirmOrderBatch();
        batch.setCommodityId(request.getCommodityId());
        batch.setStoreId(request.getStoreId());
        batch.setQuantity(request.getQuantity());
        // Sku id is always 0 here; showConfirmShop later sets per-item sku ids from the server
        // result.
        batch.setSkuId(0);

        // App配送信息
        if (!StringUtils.isEmpty(App.getInstance().storeId) && !"0".equals(App.getInstance().storeId)){
           batch.setAddressId(App.getInstance().storeId);
        }
        batch.setStoreDeliveryConfigId(MatchedStoreManager.Companion.getInstance().getDeliveryConfigId());
        batch.setHomeDeliveryConfigId(MatchedStoreManager.Companion.getInstance().getSelfPickConfigId());
        // Lat and lng are filled from App's altitude and radius fields, turned into strings.
        batch.setLat(App.getInstance().altitude + "");
        batch.setLng(App.getInstance().radius + "");
        // 设置商品类型
        for(CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean bean : commodity.getPromotionSummaryInfos()){
            if (bean.getPromotionType() == 10) {
                batch.setType(5);
            }

            if (bean.getPromotionType() == 8 && !isSelfBuy) {
                batch.setType(4);
            }
        }

        // groupNo is sent only for a group buy that is not a self buy; it may still be null when
        // no group was chosen.
        if (isGroupBuy && !isSelfBuy) {
            batch.setGroupNo(groupNo);
        }

        return  batch;
    }

    @Override
    public void onSkuClosed(String commodityId, String storeCommodityId) {
        this.commodityId = commodityId;
        this.storeCommodityId = storeCommodityId;
        presenter.checkCommodityState(storeCommodityId);
        presenter.loadCommodityList(storeCommodityId);
        presenter.loadCommodity(storeCommodityId, this);
    }

    @Override
    public void showTip(String shopCartNum) {
        mBottomLayout.setCartNum(shopCartNum);
    }

    @Override
    public void showAddShopResult(AddShopBeanRequest result) {
        // 发送事件
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        CartCache.getInstance().recordCart(commodity.getStoreCommodityId(), "1");

        // 添加成功,开始动画
        if (!StringUtils.isEmpty(result.getId())) {
            shopCartQuantity++;
            presenter.loadCartCount();

            FlyAnimationHelper.flyView(this, mBannerLayout, mBottomLayout.getShopCart());
        }
    }

    @Override
    public void showFavoriteIds(List<Long> commodityIds) {
        // An empty list means the store lacks the product, so the page shows a toast and closes.
        // Otherwise the first id becomes storeCommodityId and the product loads.
        if (ListUtils.isEmpty(commodityIds)) {
            ToastUtils2.getInstance().showToastDelayed("门店不存在该商品");
            finish();
        } else {
            storeCommodityId = commodityIds.get(0) + "";
            presenter.loadCommodity(commodityIds.get(0) + "", this);
            presenter.checkCommodityState(commodityIds.get(0) + "");
            presenter.loadCommodityList(commodityIds.get(0) + "");

        }
    }

    @Override
    public void showConfirmShop(ConfirmOrderBatch confirmOrderBatch, NewConfirmShopEntity newConfirmShopEntity) {
        if (newConfirmShopEntity == null) {
            return;
        }
        // Flattens every item of every module into commodity items for settlement, keeping the
        // item ids in the same order.
        List<ConfirmOrderBatch.CommodityItem> commodityList = new ArrayList<>();
        List<String> itemIds = new ArrayList<>();
        for (Module m : newConfirmShopEntity.getModules()) {
            for (Item item : m.getItems()) {
                itemIds.add(item.getItemId());
                ConfirmOrderBatch.CommodityItem  commodityItem = new ConfirmOrderBatch.CommodityItem();
                commodityItem.setCommodityId(item.getCommodityId() + "");
                commodityItem.setQuantity(item.getQuantity() +"");
                commodityItem.setSkuId(item.getSkuId());
                commodityItem.setStoreId(item.getStoreId() + "");
                commodityItem.setIsLive(item.isLive());
                commodityItem.setShareCustomerId(item.getShareCustomerId() + "");
               commodityList.add(commodityItem);
            }
        }
        confirmOrderBatch.setItemIds(itemIds);

        List<SupportDelivery> list = newConfirmShopEntity.getDeliveryInfo().getSupportDeliveryList();
        // Takes the first enabled delivery option in list order that has type 2 or 3. For example,
        // [3 enabled, 2 enabled] gives 3; if none matches, the delivery type is left as it was.
        for (int i = 0; i < list.size(); i++) {
            SupportDelivery supportDelivery = list.get(i);
            if (supportDelivery.isEnable() && supportDelivery.getType() == 2) {
                confirmOrderBatch.setDeliveryType(2);
                break;
            } else if (supportDelivery.isEnable() && supportDelivery.getType() == 3) {
                confirmOrderBatch.setDeliveryType(3);
                break;
            }
        }
        confirmOrderBatch.setCommodityList(commodityList);
        // 跳转结算页
        SettlementActivity.SettlementLauncher.startSettlementPagerFromProdetail(this, confirmOrderBatch);
    }


    public void addToCart(View view, int quantity) {
        // Adds the given quantity of the current commodity, animating from the view passed in; on
        // success the SKU popup is dismissed if it is open.
        CommodityBinder.getInstance().addToCart(view, commodity, null, true,quantity, new AddShopListener() {
            @Override
            public void onAddShop(AddShopBeanRequest result) {
                if (skuPopup != null && skuPopup.isShowing()) {
                    skuPopup.dismiss();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 核心滚动布局组件 IdeaScrollView 设置滑动距离
     */
    private void updateScrollDistances() {
        // Builds section start positions minus the header height. For example, header 150, package
        // top 900, goods bottom 1400 and details bottom 3000 give [0, 750, 1250, 3000] with a
        // package, or [0, 1250, 3000] without one. The last entry is not offset.
        int offset = ProDetailsViewHelper.getInstance().measureHeight(headerParent);
        int goodsTop = proDiscountPackage.getTop();
        int goodsBottom = ll_goods.getBottom();
        int detailBottom = ll_details.getBottom();
        ArrayList<Integer> distances = new ArrayList<>();
        distances.add(0);
        if (hasGroupDiscount) {
            distances.add(goodsTop - offset);
            distances.add(goodsBottom - offset);
            distances.add(detailBottom);
        } else {
            distances.add(goodsBottom - offset);
            distances.add(detailBottom);
        }
        ideaScrollView.setArrayDistance(distances);
    }

    @Override
    public void hintLoadingDialog() {
    }
    @Override
    public void showLoadingDialog() {
    }
    @Override
    public void userSharing(Boolean userSharing) {
    }

    @Override
    public void onError(String message) {

    }
}
