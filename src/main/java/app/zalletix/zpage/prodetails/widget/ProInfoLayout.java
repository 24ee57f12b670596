/*
 * Fills the product-details info block. The view inflates its own layout, binds its child views
 * with ButterKnife and then fills them from data the host screen passes in: a commodity, a boost
 * record, a coupon list and a write-off store list. bindCommodity should run first, because it
 * stores the commodity and sets skuPopShown, hasFreeShipping and promotionName. addToCart,
 * showSalePopup and the boost click handlers read those values later. Taps are either handled here
 * (sale popup, weight dialog, VIP card screen, customer service, store chooser) or forwarded to
 * the ProInfoActionListener set through setOnProInfoClickListener.
 */
package app.zalletix.zpage.prodetails.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.CommonExtKt;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.util.JsonUtils;
import app.zalletix.common.util.NumberFormatUtils;
import app.zalletix.common.util.PopupMenuHelper;
import app.zalletix.common.util.PriceFormatter2;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.dialog.WeightRetreatDialog;
import app.zalletix.entity.resulte.BoostCommDetailEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.presenter.shopcart.CartAddRequest;
import app.zalletix.util.CouponFormatter;
import app.zalletix.util.GoodsUtils;
import app.zalletix.util.Navigator;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.util.TimeCenter;
import app.zalletix.view.controls.CountDownTimeView;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.pop.SkuPopupWindow;
import app.zalletix.zpage.commission.util.PlaceholderHelper;
import app.zalletix.zpage.me.activity.RiseCardActivity;
import app.zalletix.zpage.prodetails.ChooseStoreActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.prodetails.ProDetailsViewHelper;
import app.zalletix.zpage.prodetails.presenter.ProNPresenter;
import app.zalletix.zpage.zhuli.SupportItemBinder;
import app.zalletix.zpage.zhuli.activity.SupportDetailActivity;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.FastClickAvoider;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BuriedPointManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expects getContext() to be the product-details activity: the write-off and store-chooser
 * handlers cast it to ProDetailsActivity, and the customer-service handler casts it to Activity.
 */
public class ProInfoLayout extends FrameLayout {

    @BindView(R.id.tv_current_store)
    TextView tv_current_store;
    @BindView(R.id.ivSlide)
    ImageView ivSlide;
    @BindView(R.id.rlOpenVip)
    RelativeLayout rlOpenVip;

    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.rlGetCoupon)
    RelativeLayout rlGetCoupon;
    @BindView(R.id.ll_write_off)
    LinearLayout ll_write_off;
    @BindView(R.id.tv_write_name)
    TextView tv_write_name;
    @BindView(R.id.tv_write_total_store)
    TextView tv_write_total_store;
    @BindView(R.id.tv_write_all)
    TextView tv_write_all;
    @BindView(R.id.tv_write_service)
    TextView tv_write_service;
    @BindView(R.id.tv_write_address)
    TextView tv_write_address;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.iv_bj)
    ImageView iv_bj;
    @BindView(R.id.tvFullCutDto)
    TextView tvFullCutDto;

    @BindView(R.id.tvDetailsPreSaleTag)
    TextView tvDetailsPreSaleTag;
    @BindView(R.id.tvDetailsPreSaleTime)
    TextView tvDetailsPreSaleTime;
    @BindView(R.id.tvWeightRetreat)
    TextView tvWeightRetreat;

    @BindView(R.id.poster)
    TextView poster;//海报


    @BindView(R.id.tvPriceTag)
    PriceTagsView tvPriceTag;//价格

    @BindView(R.id.rlSale)
    RelativeLayout rlSale;//促销信息
    @BindView(R.id.tv_limit)
    TextView tv_limit;//限购信息
    @BindView(R.id.getCoupon)
    TextView getCoupon;//优惠券
    @BindView(R.id.tv_cx)
    TextView tvCx;//促销
    @BindView(R.id.tv_yhj)
    TextView tvYhj;//优惠劵
    @BindView(R.id.tvSubtract)
    TextView tvSubtract;//开通省力卡
    @BindView(R.id.tvShopName)
    TextView tvShopName;//商品名称
    @BindView(R.id.tvShopDescribe)
    TextView tvShopDescribe;//商品卖点
    @BindView(R.id.tvSales)
    TextView tvSales;//销量
    @BindView(R.id.rlSku)
    LinearLayout rlSku;
    @BindView(R.id.tvSkuMore)
    TextView tvSkuMore;
    @BindView(R.id.tagFlowSku)
    LinearLayout tagFlowSku;
    @BindView(R.id.tvCoupon1)
    TextView tvCoupon1;
    @BindView(R.id.tvSku)
    TextView tvSku;
    @BindView(R.id.tvCoupon2)
    TextView tvCoupon2;
    @BindView(R.id.tv_startpurchase)
    TextView tv_startpurchase;//起购数量
    @BindView(R.id.rl_service)
    RelativeLayout rl_service;
    @BindView(R.id.rl_boost)
    RelativeLayout rl_boost;//助力部分
    @BindView(R.id.tv_boost_price)
    TextView tv_boost_price;//助力价格
    @BindView(R.id.tv_people_need)
    TextView tv_people_need;//还需要多少人
    @BindView(R.id.tv_boost_detail)
    TextView tv_boost_detail;//助力详情
    @BindView(R.id.tv_send_boost)
    TextView tv_send_boost;//发起助力
    @BindView(R.id.down_time_view)
    CountDownTimeView down_time_view;//倒计时
    @BindView(R.id.tvSpecifications)
    TextView tvSpecifications;//规格选择
    @BindView(R.id.rl_pricesale)
    RelativeLayout rl_pricesale;


    //定金预售
    @BindView(R.id.tv_hand_price)
    TextView tv_hand_price;//到手价
    @BindView(R.id.tv_real_preSale)
    TextView tv_real_preSale;//预售标签
    @BindView(R.id.tv_limit_right)
    TextView tv_limit_right;
    @BindView(R.id.tv_finalpay_time)
    TextView tv_finalpay_time;//支付尾款时间
    @BindView(R.id.tv_finalpay_send_time)
    TextView tv_finalpay_send_time;//支付尾款之后发货时间



    /**
     * Receives coupon, spec, poster and boost actions. When it is null, the coupon, poster and
     * boost handlers and both countdown ends skip the call.
     */
    private ProInfoActionListener listener;
    /**
     * Set by bindSkuSpecs. It is true only when the commodity has both spec info and stock goods,
     * and addToCart then opens the spec popup instead of adding one unit directly.
     */
    private boolean skuPopShown;//是否存在库存信息、有无规格显示规格弹窗
    /**
     * Commodity from the last bindCommodity call. The sale popup, the boost start and restart
     * handlers, the store chooser and the hand-price spans all read it, so they need a prior bind.
     */
    private CategoryCommoditiesResult.ListBean commodity;
    /**
     * Created on the first showCouponPopup call and reused afterwards; later calls only replace
     * its coupon list.
     */
    private CouponListPopup couponPopup;
    /**
     * Handed to ProDetailsViewHelper.bindVipCard together with the VIP views.
     */
    private Handler uiHandler;
    /**
     * Supplied from outside through setPromotionDescription. Together with hasFreeShipping it
     * decides whether the sale popup gets an extra free-shipping row.
     */
    private String promotionDescription;
    /**
     * Set to true in bindCommodity when a sale-type promotion carries free shipping; only the
     * first such promotion adds its tag.
     */
    private boolean hasFreeShipping = false;
    /**
     * Holds the free-shipping tag text, not a promotion's name. It becomes the name of the extra
     * row in the sale popup.
     */
    private String promotionName;

    public ProInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes this FrameLayout the layout's parent, so
        // ButterKnife finds every @BindView id among its children. All the click wiring below
        // depends on those bindings.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_pro_info, this, true));

        // Handler() with no arguments uses the looper of the thread that runs the constructor.
        if (uiHandler == null) {
            uiHandler = new Handler();
        }

        //促销
        rlSale.setOnClickListener(this::onSaleClick);
        //领券
        rlGetCoupon.setOnClickListener(this::onCouponClick);
        //开通省力卡
        rlOpenVip.setOnClickListener(this::onVipClick);
        //规格选择
        rlSku.setOnClickListener(this::onSkuClick);
        //海报
        poster.setOnClickListener(this::onPosterClick);
        //称重退差说明
        tvWeightRetreat.setOnClickListener(this::onWeightRetreatClick);

    }

    private void onSaleClick(View v) {
        showSalePopup();
    }

    private void onCouponClick(View v) {
        // A tap that FastClickAvoider reports as too quick is dropped before the tracking event
        // and the listener call.
        if (new FastClickAvoider().isFastClick()) {
            return;
        }
        BuriedPointManager.getInstance().onEvent(getContext(), "goods_detail_coupon_click");
        if (listener != null) {
            listener.onCouponClick();
        }
    }

    private void onVipClick(View v) {
        BuriedPointManager.getInstance().onEvent(getContext(), "goods_detail_vip_click");
        // Opens the card screen directly from the view's context, without going through the
        // listener.
        Intent intent = new Intent(getContext(), RiseCardActivity.class);
        getContext().startActivity(intent);
    }

    private void onSkuClick(View v) {//规格选择点击
        listener.onSkuClick();
    }

    private void onPosterClick(View v) {//海报推广click
        if (listener != null) {
            listener.onPosterClick();
        }
    }

    private void onWeightRetreatClick(View v) {
        new WeightRetreatDialog(getContext()).show();
    }

    public void addToCart(SkuPopupWindow popSkuWindow, String addToCardType, CategoryCommoditiesResult.ListBean product, ProNPresenter proNPresenter) {
        // A null product is ignored. Otherwise the route depends on skuPopShown, so bindCommodity
        // should already have run for this product.
        if (product == null) {
            return;
        }
        if (skuPopShown) {//如果有sku信息

            // Without a popup the request ends here; in the spec case nothing is added directly.
            if (popSkuWindow == null) {
                return;
            }
            // The popup receives the add-to-cart type, the product, and its stock and promotions
            // before it is shown anchored on the spec row.
            popSkuWindow.setAddToCartType(addToCardType);
            popSkuWindow.setCommodity(product);
            popSkuWindow.setStockInfo(product.getStock(), product.getPromotionSummaryInfos());
            popSkuWindow.show(rlSku);
        } else {//直接加入购物车
            // No specs: one unit (quantity 1, cart type 1) is sent straight to the presenter, with
            // the numeric store and commodity ids turned into strings.
            CartAddRequest request = new CartAddRequest();
            request.setStoreId("" + product.getStoreId());
            request.setCommodityId("" + product.getCommodityId());
            request.setCartType(1);
            request.setQuantity(1);
            proNPresenter.addToCart(request);
        }
    }

    private void showSalePopup() {
        Map<String, Object> map = MapFactory.ofObjectMap();
        if (commodity.getPromotionSummaryInfos() != null && commodity.getPromotionSummaryInfos().size() > 0) {
            map.put("活动类型", commodity.getPromotionSummaryInfos().get(0).getPromotionType());
            map.put("活动名称", tvFullCutDto.getText().toString());
        }
        BuriedPointManager.getInstance().onEvent(getContext(), "goods_detail_sale_click");
        // Needs a bound commodity with a non-null promotion list. The list is copied, so the
        // synthetic entry below goes into the copy and not into the commodity's own list.
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> infosBeanList = commodity.getPromotionSummaryInfos();
        ProDetailsSelaPopWindow popWindow = PopupMenuHelper.getInstance().createSalePopWindow(getContext(), R.style.PopAnim);
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = new ArrayList<>();
        promotionSummaryInfos.addAll(infosBeanList);
        // A synthetic row with type 999 and scope 2 is appended only when a description has been
        // supplied and bindCommodity found free shipping. Its name is the shipping tag saved
        // there.
        if (!TextUtils.isEmpty(promotionDescription) && hasFreeShipping) {
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean = new CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean();
            infosBean.setPromotionType(999);
            infosBean.setScope(2);
            infosBean.setPromotionName(promotionName);
            infosBean.setDescription(promotionDescription);
            promotionSummaryInfos.add(infosBean);
        }

        popWindow.setPromotions(promotionSummaryInfos);
        CategoryCommoditiesResult.ListBean bagCommodity = commodity;
        if (bagCommodity != null) {
            popWindow.setCommodityUrl(bagCommodity.getCommodityUrl());
            popWindow.setGiftCommodity(commodity.getGiftStoreCommodityId(), commodity.getGiftStoreCommodityName());
        }
        // The popup opens at the bottom of the window; llContent only supplies the window token.
        popWindow.showAtLocation(llContent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the boost block and picks the action button by whether the user has joined (a
     * non-empty boost number) and, if so, by status. Example: the description "还差3人" gives num
     * "3", so one character at index 2 is highlighted. indexOf returns the same position as the
     * regex match, because any earlier occurrence would itself be an earlier digit run. A
     * description without digits is shown unchanged.
     */
    @SuppressLint("SetTextI18n")
    public void setBoostData(BoostCommDetailEntity boostInfoEntity) {
        PlaceholderHelper.log("商品详情promotionBoostNo:" + boostInfoEntity.getPromotionBoostNo());
        rl_boost.setVisibility(VISIBLE);
        SpannableString boostPrice = PriceFormatter2.formatPrice("¥" + boostInfoEntity.getFinalPrice());
        tv_boost_price.setText(boostPrice);//助力价格
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(boostInfoEntity.getBoostDescription());
        String num = m.find() ? m.group() : "";

        if (TextUtils.isEmpty(num)) {
            tv_people_need.setText(boostInfoEntity.getBoostDescription());
        } else {
            SpannableString people = PriceFormatter2.highlight(boostInfoEntity.getBoostDescription(), num.length(), boostInfoEntity.getBoostDescription().indexOf(num));
            tv_people_need.setText(people);//还需要几人
        }
        // Reads the VIP type from the session's customer info; only type 2 shows the iv_bj image.
        int vipType = UserSessionManager.getInstance().getCustomerInfo().getVipType().getVipType();
        iv_bj.setVisibility(vipType == 2 ? VISIBLE : GONE);

        // Not joined yet: no countdown starts, and the button starts a new boost through
        // onStartBoostClick.
        if (TextUtils.isEmpty(boostInfoEntity.getPromotionBoostNo())) {//未参加加入助力
            tv_send_boost.setText("发起助力");
            tv_send_boost.setOnClickListener(this::onStartBoostClick);
        } else {//参加助力
            // Only statuses 1, 2 and 4 change the button in this switch.
            switch (boostInfoEntity.getStatus()) {
                case 1://未完成，邀请好友
                    tv_send_boost.setText("邀请好友");
                    down_time_view.setVisibility(VISIBLE);
                    down_time_view.setAllColor(getResources().getColor(R.color.tv_color_999));
                    // Both countdowns run from the entity's limit time against TimeCenter's
                    // current time formatted as a string, and both end by calling the listener's
                    // onBoostEnd.
                    down_time_view.startCountDown(boostInfoEntity.getLimitTime(),
                            DateUtils.formatLong2String(TimeCenter.getCurrentTime()),
                            this::onInviteCountdownEnd);
                    tv_send_boost.setOnClickListener(this::onInviteClick);
                    break;
                case 2://已完成，助力成功，立即下单
                    tv_people_need.setText("助力成功");
                    tv_people_need.setTextColor(getResources().getColor(R.color.main_color));
                    tv_send_boost.setText("立即下单");
                    tv_send_boost.setOnClickListener(this::onBuyNowClick);
                    down_time_view.setVisibility(VISIBLE);
                    down_time_view.setAllColor(getResources().getColor(R.color.tv_color_999));

                    down_time_view.startCountDown(boostInfoEntity.getLimitTime(),
                            DateUtils.formatLong2String(TimeCenter.getCurrentTime()),
                            this::onBuyCountdownEnd);
                    break;
                case 4://已失败，重新发起
                    // Fail reasons 1 and 2 each show their own message and allow a restart; any
                    // other reason only relabels the button.
                    if (boostInfoEntity.getFailReason() == 1 || boostInfoEntity.getFailReason() == 2) {//助力失败1 下单超时2
                        tv_people_need.setText(boostInfoEntity.getFailReason() == 1 ? "助力失败" : "下单超时了");
                        tv_people_need.setTextColor(getResources().getColor(R.color.tv_color_black));
                        tv_send_boost.setText("重新发起");
                        tv_send_boost.setOnClickListener(this::onRestartBoostClick);
                    } else {

                        tv_send_boost.setText("活动结束");
                    }
                    break;
            }

        }

        // The detail link is wired in every case. It captures this entity so the detail screen
        // opens with its boost number.
        tv_boost_detail.setOnClickListener(v -> onBoostDetailClick(boostInfoEntity, v));


    }

    // 发起助力click事件
    private void onStartBoostClick(View v) {
        // Scans all promotions for type 12 entries, which carry the boost duration and end time;
        // when several exist, the last one wins. If there is no such entry, or the duration is
        // zero, or the end time is empty, the tap does nothing. The promotion list must not be
        // null.
        int days = 0;
        String time = "";
        for (int i = 0; i < commodity.getPromotionSummaryInfos().size(); i++) {
            if (commodity.getPromotionSummaryInfos().get(i).getPromotionType() == 12) {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean commodityPromotionShipBean = this.commodity.getPromotionSummaryInfos().get(i);
                //助力时长
                days = commodityPromotionShipBean.getBoostInfo().getBoostDuration();
                //接口返回活动截止时间
                time = commodityPromotionShipBean.getEndTime();
            }
        }
        if (days == 0 || TextUtils.isEmpty(time)) {
            return;
        }

        //判断倒计时时间
        String takeEffectTime = new SupportItemBinder().with(getContext()).setCommodity(commodity).getRemainingTime(days, time);
        if (!TextUtils.isEmpty(takeEffectTime)) {
            String content = "活动在" + takeEffectTime + "后结束，助力时间有限，确定发起助力吗？";
            new SupportItemBinder().with(getContext()).setCommodity(commodity).showConfirmDialog(getContext(), 1, content, new ResultCallback() {
                @Override
                public void onNext(Object o) {
                    // The result object is cast to String before it is passed on; onConfirmed does
                    // not use the value.
                    onConfirmed((String) o);
                }

                // Not an override; it is reached only through onNext above.
                public void onConfirmed(String deleteSureAccount) {
                    BuriedPointManager.getInstance().onEvent(getContext(), "goods-detail_start_click");
                    if (listener != null) {
                        listener.onStartBoost();
                    }

                }
            });
        } else {//无需提示,直接发起助力
            BuriedPointManager.getInstance().onEvent(getContext(), "goods-detail_start_click");
            if (listener != null) {
                listener.onStartBoost();
            }
        }
    }

    //邀请倒计时到了
    private void onInviteCountdownEnd() {
        // Runs when the invite countdown finishes and passes that to the host through onBoostEnd,
        // the same as the order countdown.
        if (listener != null) {
            listener.onBoostEnd();
        }
    }

    //邀请好友click事件
    private void onInviteClick(View view) {
        BuriedPointManager.getInstance().onEvent(getContext(), "goods-detail_invite_click");
        if (listener != null) {
            listener.onInviteFriend();
        }
    }

    //立即下单
    private void onBuyNowClick(View v) {
        if (listener != null) {
            listener.onBuyNow();
        }
    }

    //下单时间到了
    private void onBuyCountdownEnd() {
        if (listener != null) {
            listener.onBoostEnd();
        }
    }

    //重发起click事件
    private void onRestartBoostClick(View v) {
        // Same search and confirmation flow as onStartBoostClick, ending in listener.onStartBoost
        // as well; only the tracking event name differs.
        int days = 0;
        String time = "";
        for (int i = 0; i < commodity.getPromotionSummaryInfos().size(); i++) {
            if (commodity.getPromotionSummaryInfos().get(i).getPromotionType() == 12) {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean commodityPromotionShipBean = this.commodity.getPromotionSummaryInfos().get(i);
                //助力时长
                days = commodityPromotionShipBean.getBoostInfo().getBoostDuration();
                //接口返回活动截止时间
                time = commodityPromotionShipBean.getEndTime();
            }
        }

        if (days == 0 || TextUtils.isEmpty(time)) {
            return;
        }

        //判断倒计时时间
        String takeEffectTime = new SupportItemBinder().with(getContext()).setCommodity(commodity).getRemainingTime(days, time);
        if (!TextUtils.isEmpty(takeEffectTime)) {
            String content = "活动在" + takeEffectTime + "后结束，助力时间有限，确定发起助力吗？";
            new SupportItemBinder().with(getContext()).setCommodity(commodity).showConfirmDialog(getContext(), 1, content, new ResultCallback() {
                @Override
                public void onNext(Object o) {
                    onConfirmed((String) o);
                }

                public void onConfirmed(String deleteSureAccount) {
                    BuriedPointManager.getInstance().onEvent(getContext(), "goods-detail_restart_click");
                    if (listener != null) {
                        listener.onStartBoost();
                    }

                }
            });
        } else {//无需提示,直接发起助力
            BuriedPointManager.getInstance().onEvent(getContext(), "goods-detail_restart_click");
            if (listener != null) {
                listener.onStartBoost();
            }
        }
    }

    //助力详情
    private void onBoostDetailClick(BoostCommDetailEntity boostInfoEntity, View view) {
        // Needs the bound commodity's id, so a tap before bindCommodity is ignored.
        if (commodity == null) return;
        BuriedPointManager.getInstance().onEvent(getContext(), "goods-detail_check-assist-detai_click");
        PlaceholderHelper.log("查看详情:" + boostInfoEntity.getPromotionBoostNo());
        SupportDetailActivity.start(getContext(), commodity.getCommodityId(), boostInfoEntity.getPromotionBoostNo());
    }

    /**
     * 绑定数据
     */
    public void bindCommodity(CategoryCommoditiesResult.ListBean commodity, Activity activity, View vPriceTag, TextView tvRetail, SubscriptView subscriptView) {
        // Stores the commodity for later handlers. The boost block is hidden here, so setBoostData
        // must be called after this method for it to show.
        this.commodity = commodity;
        // getPurchaseLimits returns the start quantity at index 0 and the limit quantity at index
        // 1. A start quantity of 0 or less hides the minimum-purchase text.
        int[] numArray = CommodityBinder.getInstance().getPurchaseLimits(commodity);
        int startNum = numArray[0];
        int limitNum = numArray[1];
        rl_boost.setVisibility(GONE);
        tv_startpurchase.setVisibility(startNum > 0 ? View.VISIBLE : View.GONE);
        tv_startpurchase.setText(startNum > 0 ? NumberFormatUtils.format(startNum + "") + "件起购" : "");
        //销量
        if (!TextUtils.isEmpty(commodity.getSkuSoldNum())) {
            tvSales.setVisibility(View.VISIBLE);
            tvSales.setText(formatSoldNum(commodity.getSkuSoldNum()));
        } else if (!TextUtils.isEmpty(commodity.getSoldNum())) {
            tvSales.setVisibility(View.VISIBLE);
            tvSales.setText(formatSoldNum(commodity.getSoldNum()));
        } else {
            tvSales.setVisibility(View.GONE);
        }
        //名称
        tvShopName.setText(commodity.getCommodityName());
        //卖点
        if (StringUtils.isEmpty(commodity.getSalePoint())) {
            tvShopDescribe.setVisibility(View.GONE);
        } else {
            tvShopDescribe.setText(commodity.getSalePoint());
        }

        //当前门店

        HomePageEntity.MatchedStore matchedStore = UserPrefs.getInstance().getMatchedStore();
        tv_current_store.setText(matchedStore.getName());
        tv_service.setOnClickListener(view -> onContactServiceClick(commodity, matchedStore, view));

        if (!commodity.getIsWeightPro()) {
            tvWeightRetreat.setVisibility(GONE);
        } else {
            tvWeightRetreat.setVisibility(VISIBLE);
        }

        //价格
        CommodityBinder.getInstance().with(getContext()).setPriceStyle(tvPriceTag, 12F, 12F, 14, 24, 20).prepare().
                setCommodity(commodity).setTags(subscriptView, commodity.getCommodityTags()).bindSubscript(subscriptView, vPriceTag, null).showPrice(tvPriceTag, false, 0, 8);

        //省力卡
        if (rlOpenVip != null && tvSubtract != null) {
            LoginResult.CustomerInfoBean customerInfoBean = JsonUtils.fromJson(AppConfig2.getCustomerInfoJson(), LoginResult.CustomerInfoBean.class);
            if (customerInfoBean.getVipType() != null) {
                int vipType = customerInfoBean.getVipType().getVipType();
                ProDetailsViewHelper.getInstance().bindVipCard(activity, vipType, tvSubtract, rlOpenVip, commodity, ivSlide, uiHandler);
            }
        }

        // Defaults before the promotion loop: the price-sale area is shown, all promotion views
        // are hidden and the promotion line is emptied. A second bind on the same layout therefore
        // starts from this state, and the loop only changes what applies.
        rl_pricesale.setVisibility(VISIBLE);
        rlSale.setVisibility(GONE);
        tvDetailsPreSaleTag.setVisibility(GONE);
        tvDetailsPreSaleTime.setVisibility(GONE);
        tv_hand_price.setVisibility(GONE);
        tv_finalpay_time.setVisibility(GONE);
        tv_finalpay_send_time.setVisibility(GONE);
        tv_real_preSale.setVisibility(GONE);
        tv_limit.setVisibility(GONE);
        tvFullCutDto.setText("");
        // Only the first type 5 entry is checked. If its status is 1, PriceDisplayHelper marks an
        // active promotion, and the loop stops at that entry either way. This runs before the
        // emptiness check below, so it needs a non-null list.
        for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean pInfo : commodity.getPromotionSummaryInfos()) {
            if (pInfo.getPromotionType() == 5) {
                if (pInfo.getStatus() == 1) {
                    PriceDisplayHelper.getInstance().markActivePromotion();
                }
                break;
            }
        }
        //规格选择及商品库存赋值
        bindSkuSpecs(commodity);


        //获取优惠价的活动类型
        if (!ListUtils.isEmpty(commodity.getPromotionSummaryInfos())) {
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> infosBeanList = commodity.getPromotionSummaryInfos();

            // A single type 12 promotion ends the bind here. No sale line, presale text or limit
            // text is set, and the no-promotion limit branch is not reached either.
            if (infosBeanList.size() == 1 && infosBeanList.get(0).getPromotionType() == 12) {
                rlSale.setVisibility(GONE);
                return;
            }
            for (int i = 0; i < infosBeanList.size(); i++) {

                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean = infosBeanList.get(i);

                //部分活动类型下不显示活动价格
                hidePriceSaleFor(infosBean.getPromotionType());

                //活动
                if (AppConfig2.SALE_PROMOTION_TYPES.contains(infosBean.getPromotionType())) {

                    rlSale.setVisibility(VISIBLE);
                    StringBuilder promotionName = new StringBuilder();
                    promotionName.append(tvFullCutDto.getText().toString());
                    if (!TextUtils.isEmpty(tvFullCutDto.getText().toString())) {
                        promotionName.append(" | ");
                    }
                    promotionName.append(infosBean.getName());
                    // hasFreeShipping is checked first, so only the first free-shipping tag is
                    // appended and saved for the sale popup.
                    if (!hasFreeShipping && infosBean.getShippingInfo() != null && infosBean.getShippingInfo().isFree()) {
                        hasFreeShipping = true;
                        this.promotionName = infosBean.getShippingInfo().getTag();
                        promotionName.append(" | ");
                        promotionName.append(infosBean.getShippingInfo().getTag());
                    }

                    tvFullCutDto.setText(promotionName.toString());
                }

                //预售
                if (infosBean.getPromotionType() == 4) {
                    tvDetailsPreSaleTag.setVisibility(GONE);

                    tvDetailsPreSaleTime.setVisibility(VISIBLE);
                    if ((!StringUtils.isEmpty(infosBean.getPresaleInfo().getAfterDate()))) {
                        long time = DateUtils.getYearToDay(infosBean.getPresaleInfo().getAfterDate());

                        StringBuilder timeText = new StringBuilder(CommodityBinder.getInstance().formatDate(time));
                        if (!TextUtils.isEmpty(infosBean.getPresaleInfo().getEndDate())) {
                            long end = DateUtils.getYearToDay(infosBean.getPresaleInfo().getEndDate());
                            timeText.append("~").append(CommodityBinder.getInstance().formatDate(end));
                        } else {
                            timeText.append("开始");
                        }
                        tvDetailsPreSaleTime.setText("预计" + timeText + "发货");
                    } else { //xx天后发货
                        tvDetailsPreSaleTime.setText("预计下单" + infosBean.getPresaleInfo().getAfterDays() + "日后发货");
                    }
                    // A stock of 0 hides the limited-quantity label; otherwise the formatted stock
                    // is shown.
                    if (commodity.getStock() == 0) {
                        tv_limit_right.setVisibility(GONE);
                    } else {
                        tv_limit_right.setVisibility(VISIBLE);
                        tv_limit_right.setText("限量" + NumberFormatUtils.format(String.valueOf(commodity.getStock())) + "件");
                    }

                } else if (infosBean.getPromotionType() == 8) {
                    if (!TextUtils.isEmpty(commodity.getSendTime())) {
                        tvDetailsPreSaleTime.setVisibility(View.VISIBLE);
                        tvDetailsPreSaleTime.setText("拼购该商品预计" + commodity.getSendTime() + "统一发货");
                    }
                } else if (infosBean.getPromotionType() == 10) {

                    // Deposit presale: the price is redrawn, its source-text view is hidden and
                    // the hand price is shown. The price-sale area is hidden only while the
                    // deposit status is 1 or 2.
                    CommodityBinder.getInstance().with(getContext()).showPrice(tvPriceTag, false, 0, 8);
                    tvPriceTag.getSourceText().setVisibility(GONE);
                    tv_hand_price.setVisibility(VISIBLE);

                    if (infosBean.getDepositPreSaleInfo().getStatus() == 1 || infosBean.getDepositPreSaleInfo().getStatus() == 2) {
                        rl_pricesale.setVisibility(GONE);
                    }

                    // Reads the commodity stored at the top of this method.
                    applyHandPriceSpans();
                    tv_real_preSale.setVisibility(VISIBLE);
                    tv_real_preSale.setText(infosBean.getLabel());

                    tv_finalpay_time.setVisibility(VISIBLE);
                    // Final-payment times are read as a date and a time separated by a space, with
                    // the time colon-separated. The seconds are dropped, so "yyyy-MM-dd HH:mm:ss"
                    // becomes "yyyy-MM-dd HH:mm". A value without a space or a colon makes the
                    // array access throw ArrayIndexOutOfBoundsException.
                    String startTime = infosBean.getDepositPreSaleInfo().getFinalPayStartTime();
                    String endTime = infosBean.getDepositPreSaleInfo().getFinalPayEndTime();
                    String[] startTimeArray = startTime.split( " ");
                    String[] startArray = startTimeArray[1].split(":");
                    String startHour = startArray[0] + ":" + startArray[1];

                    String[] endTimeArray = endTime.split( " ");
                    String[] endArray = endTimeArray[1].split(":");
                    String endHour = endArray[0] + ":" + endArray[1];
                    tv_finalpay_time.setText("支付尾款时间：" + startTimeArray[0] + " " + startHour + " ~ " + endTimeArray[0] + " " + endHour);

                    //定金预售
                    tv_finalpay_send_time.setVisibility(VISIBLE);
                    // An after-date is cut to its date part and reduced to month and day, so a
                    // "yyyy-MM-dd ..." value gives "预计MM-dd发货". Without an after-date, the
                    // after-days count is used.
                    if (!StringUtils.isEmpty(infosBean.getDepositPreSaleInfo().getAfterDate())) {
                        String send_time = infosBean.getDepositPreSaleInfo().getAfterDate();
                        String[] send_time_array = send_time.split( " ");
                        String[] send = send_time_array[0].split("-");
                        String send_time_str = "预计" + send[1] + "-" + send[2] + "发货";
                        tv_finalpay_send_time.setText(send_time_str);

                    } else {
                        tv_finalpay_send_time.setText("付尾款后" + infosBean.getDepositPreSaleInfo().getAfterDays() + "天发货");
                    }
                }

                // Only scope 1 entries set the discount limit text, and a later matching entry
                // overwrites an earlier one. With a limit of 5: over-limit available gives
                // "限5件优惠", type 8 gives "限拼5件", and any other type gives "限购5件".
                if (limitNum > 0 && infosBean.getScope() == 1) {
                    //折扣限购
                    String limitFormat = infosBean.getPromotionType() == 8 ? "限拼" + limitNum + "件" : "限购" + limitNum + "件";
                    tv_limit.setVisibility(View.VISIBLE);
                    tv_limit.setText(infosBean.isOverLimitAvailable() ? "限" + limitNum + "件优惠" : limitFormat);
                }
            }
        } else {
            //非折扣限购
            PriceDisplayHelper.getInstance().showLimitBuy(commodity.getCommodityLimitBuyNum(), tv_limit);
        }


    }

    private void onContactServiceClick(CategoryCommoditiesResult.ListBean commodity, HomePageEntity.MatchedStore matchedStore, View view) {
        // Ordinary goods (0) open chat with the first flag true. Channel goods open chat with the
        // flag false when chat is enabled, and otherwise fall back to a phone call.
        if (commodity.getIsChannelSupplier() == 0) {//普通商品
            ServiceChatHelper.getInstance().openChat(getContext(), true, AppConfig2.getServiceId(), "");
        } else {//渠道商品
            if (Navigator.isChatEnabled(getContext())) {
                ServiceChatHelper.getInstance().openChat(getContext(), false, AppConfig2.getServiceId(), "");
            } else {
                // The store's contact phone wins over its contact tel because it is checked
                // second. If both are empty, the channel_phone string resource is dialled.
                String phoneNumber = "";
                if (!TextUtils.isEmpty(matchedStore.getContactTel())) {
                    phoneNumber = matchedStore.getContactTel();
                }
                if (!TextUtils.isEmpty(matchedStore.getContactPhone())) {
                    phoneNumber = matchedStore.getContactPhone();
                }

                phoneNumber = TextUtils.isEmpty(phoneNumber) ? getResources().getString(R.string.channel_phone) : phoneNumber;
                // Casts the context to Activity, so the view must be inflated with an Activity
                // context.
                ServiceChatHelper.getInstance().callPhone((Activity) getContext(), phoneNumber);
            }
        }
    }

    private String formatSoldNum(String skuSoldNum) {
        // Expects a decimal integer string; Integer.parseInt throws NumberFormatException
        // otherwise. Below 10000 the count is shown as is. From 10000 to 99999 it is divided by
        // 10000 and rounded half up to two places, so 23456 gives "已售2.35万件". From 100000 up,
        // GoodsUtils.formatCount produces the text.
        int soldNum = Integer.parseInt(skuSoldNum);
        if (soldNum >= 100000) {
            int mySoldNum = soldNum;
            return String.format("已售%s件", GoodsUtils.formatCount(mySoldNum, 2000000));
        } else if (soldNum >= 10000) {
            return "已售" + new BigDecimal(soldNum).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).toString() + "万件";
        } else {
            return "已售" + soldNum + "件";
        }

    }

    //以下活动类型不显示活动价格区
    private void hidePriceSaleFor(int promotionType) {
        // Types 1, 4, 5, 6 and 8 hide the price-sale area; other types leave it as it is.
        if (promotionType == 1 ||
                promotionType == 4 ||
                promotionType == 5 ||
                promotionType == 6 ||
                promotionType == 8) { //拼团
            rl_pricesale.setVisibility(GONE);

        }
    }

    public void bindWriteOffStores(int total, List<WriteStoreVo.ListBean> stores) {
        // Only the first store is shown. The total count is shown in the store line, and the
        // see-all link appears only when more than one store is given. A null or empty list hides
        // the section.
        if (stores != null && stores.size() > 0) {
            WriteStoreVo.ListBean store = stores.get(0);
            ll_write_off.setVisibility(VISIBLE);
            tv_write_name.setText(store.getStoreName());
            store.setAssignCheckStore(false);
            if (store.isAssignCheckStore()) {
                tv_write_total_store.setText("(下单时选择一个门店核销)");
            } else {
                tv_write_total_store.setText("(共" + String.valueOf(total) + "家门店可核销)");
            }
            tv_write_address.setText(store.getStoreAddress());
            // Dials the first store's contact mobile; the context must be a ProDetailsActivity.
            tv_write_service.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceChatHelper.getInstance().callPhone((ProDetailsActivity) getContext(),
                            stores.get(0).getContactMobile());
                }
            });
            // Distance text comes from CommonExtKt.formatDistance with its second flag false.
            tv_distance.setText(CommonExtKt.formatDistance(store.getDistance(), false));
            tv_write_all.setVisibility(stores.size() > 1 ? VISIBLE : GONE);
            tv_write_all.setOnClickListener(this::onChooseStoreClick);
        } else {
            ll_write_off.setVisibility(View.GONE);
        }
    }

    private void onChooseStoreClick(View v) {
        // Opens the store chooser for the bound commodity. This needs a prior bindCommodity and a
        // ProDetailsActivity context.
        ChooseStoreActivity.startView((ProDetailsActivity) getContext(),
                commodity.getCommodityId());
    }

    @SuppressLint("SetTextI18n")
    public void bindCoupons(List<CouponNewVo> coupons) {
        if (rlGetCoupon == null) {
            return;
        }

        if (!ListUtils.isEmpty(coupons)) {
            rlGetCoupon.setVisibility(VISIBLE);
            if (coupons.size() == 1) {
                tvCoupon1.setVisibility(VISIBLE);
                tvCoupon2.setVisibility(GONE);
                String coupon = CouponFormatter.format(coupons.get(0).getType(),
                        coupons.get(0).getRequiredMoney(), coupons.get(0).getDiscountMoney(), coupons.get(0).getDiscount());
                tvCoupon1.setText(coupon);
            } else {
                tvCoupon1.setVisibility(VISIBLE);
                tvCoupon2.setVisibility(VISIBLE);
                String coupon1 = CouponFormatter.format(coupons.get(0).getType(),
                        coupons.get(0).getRequiredMoney(), coupons.get(0).getDiscountMoney(), coupons.get(0).getDiscount());
                String coupon2 = CouponFormatter.format(coupons.get(1).getType(),
                        coupons.get(1).getRequiredMoney(), coupons.get(1).getDiscountMoney(), coupons.get(1).getDiscount());
                tvCoupon1.setText(coupon1);
                tvCoupon2.setText(coupon2);
            }
        } else {
            rlGetCoupon.setVisibility(GONE);
        }
    }

    public void showCouponPopup(List<CouponNewVo> couponVos) {
        // Created once with the argument 1; later calls reuse it and only replace its coupons.
        if (couponPopup == null) {
            couponPopup = new CouponListPopup(getContext(), 1);
        }

        couponPopup.setCoupons(couponVos);
        couponPopup.showAtLocation(rlGetCoupon, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Must be set before the sale popup opens; bindCommodity does not change this value.
     */
    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    private void bindSkuSpecs(CategoryCommoditiesResult.ListBean product) {
        // Missing specs or missing stock goods hide the spec row, and addToCart then adds the
        // product directly.
        if (ListUtils.isEmpty(product.getSpecInfo()) || ListUtils.isEmpty(product.getStockGoods())) {//规格没有
            rlSku.setVisibility(GONE);
            skuPopShown = false;
        } else {
            //有规格
            rlSku.setVisibility(View.VISIBLE);
            skuPopShown = true;
            // Several specs: only their names are listed, joined with "; " and followed by "可供选择".
            // For example, specs 颜色 and 尺寸 give "颜色; 尺寸可供选择".
            if (product.getSpecInfo().size() > 1) {//多个规格
                tvSku.setVisibility(VISIBLE);
                tvSpecifications.setText("规格");
                tagFlowSku.setVisibility(GONE);
                StringBuilder specs = new StringBuilder();
                for (int i = 0; i < product.getSpecInfo().size(); i++) {
                    specs.append(product.getSpecInfo().get(i).getSpecName());
                    if (i < product.getSpecInfo().size() - 1) {
                        specs.append("; ");
                    }
                }
                specs.append("可供选择");
                tvSku.setText(specs.toString());
            } else {//单个规格
                tvSku.setVisibility(GONE);
                tagFlowSku.setVisibility(VISIBLE);
                // Old tags are removed first so that rebinding does not stack them. At most the
                // first three values of the single spec become tags.
                tagFlowSku.removeAllViews();
                tvSpecifications.setText("规格选择");

                for (int i = 0; i < product.getSpecInfo().get(0).getSpecValues().size(); i++) {
                    //最多显示三个规格值
                    if (i == 3) {
                        break;
                    }
                    TextView textView = createSkuTextView(product.getSpecInfo().get(0).getSpecValues().get(i), i);
                    tagFlowSku.addView(textView);
                }
            }
        }
    }

    /**
     * @return 是否有规格，需弹出规格选择
     */
    public boolean getIsShowSkuPop() {
        return skuPopShown;
    }

    /**
     * Builds one spec-value tag: a single line of at most 14 ems ending in an ellipsis, 10dp
     * vertical margins and 5dp right padding. Every position except 2 gets the vertical-line
     * drawable on its right as a divider; from bindSkuSpecs, position 2 is the third and last tag.
     */
    public TextView createSkuTextView(String tag, int position) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = DimensionUtils.dpToPx(10F);
        int tagPadding = DimensionUtils.dpToPx(5F);
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setMaxEms(14);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        params.setMargins(0, padding, 0, padding);
        textView.setPadding(0, 0, tagPadding, 0);
        textView.setTextColor(getResources().getColor(R.color.tv_color_666));

        if (position != 2) {
            Drawable nav_up = getResources().getDrawable(R.drawable.bg_vertical_line);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            textView.setCompoundDrawables(null, null, nav_up, null);
        }
        textView.setCompoundDrawablePadding(tagPadding);
        textView.setLayoutParams(params);
        textView.setText(tag);
        return textView;
    }

    //定金预售到手价样式
    private void applyHandPriceSpans() {
        // The first three characters "到手¥" get 12sp, and the integer part of the price gets 18sp.
        // Example: the price "12.50" gives "到手¥12.50", with "12" at indexes 3 to 5 in 18sp and
        // ".50" after it.
        String handPrice = commodity.getFinalPrice();
        tv_hand_price.setText("到手" + "¥" + handPrice);
        Typeface tfInt = Typeface.defaultFromStyle(Typeface.BOLD);
        tv_hand_price.setTypeface(tfInt);

        SpannableStringBuilder style = new SpannableStringBuilder(tv_hand_price.getText().toString());
        style.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(12F)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String[] arr = handPrice.split("\\.");
        style.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(18F)), 3, arr[0].length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The rest after the integer part gets 14sp up to the end; a price without a decimal
        // point leaves this span empty.
        style.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(14F)), arr[0].length() + 3, tv_hand_price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_hand_price.setText(style);
    }


    /**
     * Replaces any earlier listener.
     */
    public void setOnProInfoClickListener(ProInfoActionListener listener) {
        this.listener = listener;
    }

    /**
     * Actions the layout forwards to the host: coupon, spec and poster taps; starting a boost,
     * used by both first start and restart; inviting friends; ordering after a successful boost;
     * and the end of either boost countdown.
     */
    public interface ProInfoActionListener {
        void onCouponClick();

        void onSkuClick();

        void onPosterClick();

        void onStartBoost();

        void onInviteFriend();

        void onBuyNow();

        void onBoostEnd();
    }
}
