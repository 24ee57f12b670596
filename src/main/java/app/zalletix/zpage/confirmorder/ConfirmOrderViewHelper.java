/*
 * Keeps the order-confirmation screen's views in step with a ConfirmShopBean for both cart and
 * buy-now orders, and turns the chosen options into an order request. The hosting activity first
 * hands over its views and order state through the bind methods and setOrderData. refreshOrderView
 * then sets names, discounts and the coupon, calls refreshFreight to write the fee texts, and ends
 * with refreshTotalPrice, which parses those fee texts back into numbers. Shared fields carry the
 * state: currentDelivery's type (1, 2 or 3, which refreshDeliveryOptions labels as courier, store
 * delivery and store pickup) and the supplierDelivery flag pick the branch in many methods, and
 * several methods change them. buildOrderParams reads the same fields and fee texts to build a
 * ConfirmOrderData, and jumpToPay passes the result to PayActivity and closes the screen. No view
 * is null-checked, so each bind call must run before any method that uses its views.
 */
package app.zalletix.zpage.confirmorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.dialog.ConfirmOrderStockPop;
import app.zalletix.dialog.DiscountDialog;
import app.zalletix.dialog.RealNamePop;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.DiscountResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.presenter.confirmorder.ConfirmOrderData;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;
import app.zalletix.util.CouponFormatter;
import app.zalletix.util.Navigator;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.SwitchButton;
import app.zalletix.view.customeview.dialog.ExpiryDialog;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.commission.util.PlaceholderHelper;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;
import app.zalletix.zpage.confirmorder.pick.OrderPickLeftEntity;
import app.zalletix.zpage.confirmorder.pick.OrderPickRightEntity;
import app.zalletix.zpage.pay.PayActivity;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for ConfirmOrderActivity view management.
 */
public class ConfirmOrderViewHelper {

    // ========== References to views (for operation) ==========

    private Activity activity;

    // Delivery type
    private ConstraintLayout deliveryTypeLayout;
    private RelativeLayout pickupInfoLayout;
    private TextView deliveryTypeText;
    private TextView homeDeliveryTab;
    private TextView storeDeliveryTab;
    private RelativeLayout deliveryTabLayout;
    /**
     * Kept by reference from bindDeliveryTabs, so every setType call in this class also changes
     * the caller's object. Its type (1, 2 or 3) decides the address format, the coupon filter,
     * which post-fee entry is priced and what buildOrderParams sends, so it must be settled before
     * refreshAddress, refreshOrderView and buildOrderParams run.
     */
    private ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean currentDelivery;

    // Address
    private RelativeLayout addressEmptyLayout;
    private ConstraintLayout addressInfoLayout;
    private TextView consigneeNameText;
    private TextView consigneePhoneText;
    private TextView addressText;
    private TextView addressHintText;
    private RelativeLayout addressAddLayout;
    private ImageView addressArrowIcon;
    private ImageView addressIcon;

    // Divider
    private View divider;

    // Shipping
    private LinearLayout shippingLayout;
    private LinearLayout paymentLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout deliveryInfoLayout;
    private TextView noDeliveryText;
    private TextView supplierLabelText;
    private ConstraintLayout freightLayout;
    private ConstraintLayout integralLayout;
    private TextView noticeText;

    // Real-name info
    private RelativeLayout realNameLayout;
    private RelativeLayout idCardPhotoLayout;
    private TextView agreementText;
    private TextView idCardNameText;
    private TextView idCardActionText;
    private TextView idCardUploadHint;
    /**
     * Boxed flag that starts false. selectHomeDelivery sets it true when the config lists exactly
     * one delivery entry and that entry is type 1. The caller reads it through getSelfPickFlag and
     * can reset it with setSelfPickFlag.
     */
    private Boolean selfPickFlag = false;

    // Identity info
    private String identityId;
    /**
     * The identity fields are copied from the first stored customer identity in
     * refreshIdentityInfo. buildOrderParams writes them into the realInfo JSON, and
     * showRealNamePop passes them to the edit screen.
     */
    private String identityName;
    private String identityIdCard;
    private String idCardFrontUrl;
    private String idCardBackUrl;
    /**
     * Added to the order request only when it is not empty.
     */
    private String groupOrderNo;
    /**
     * When true, refreshFreightByType hides the freight and overweight rows and returns before
     * writing any fee text. It is set by setIntegralMode or setAllowOverweight.
     */
    private boolean allowOverweight;

    // Deposit
    private SwitchButton depositSwitch;
    private ConstraintLayout depositLayout;
    private ConstraintLayout depositInfoLayout;
    private TextView depositTitleText;
    private TextView depositDeductionText;
    private TextView depositPriceText;
    private TextView finalPayText;
    private TextView depositFinalText;

    // Freight / price
    private TextView freightLabelText;
    private TextView postFeeText;
    private TextView overweightDescText;
    private TextView overweightFeeText;
    private ConstraintLayout overweightLayout;
    /**
     * Starts as the value passed to bindWeightViews. refreshFreightByType replaces it with the
     * matching freight entry's overweight, and fillFreightInfo sends it as the overweight field,
     * turning null into the text "null" through string concatenation.
     */
    private String overweightText2;
    /**
     * Decimal string that both subtotal formulas in refreshTotalPrice add as a BigDecimal, and
     * that buildOrderParams sends unchanged. It must parse as a number, or the BigDecimal
     * constructor in refreshTotalPrice throws NumberFormatException.
     */
    private String packageFee = "0.00";

    // Discount
    private BigDecimal discountTotal = new BigDecimal("0.0");
    /**
     * -1 means no partition or gift of type 1 or 2 has been found yet. refreshIdentityInfo or
     * setCommodityType set it, and only types 1 and 2 make buildOrderParams send the real-name
     * identity instead of "{}".
     */
    private int commodityType = -1;
    private List<DiscountResult> discountList;
    /**
     * Maps discount names to amounts. refreshOrderView replaces it with a freshly parsed map, so
     * after that call it is no longer the map object passed to bindDiscountViews.
     */
    private Map<String, Integer> discountMap = new HashMap<>();
    private TextView discountTotalText;
    private TextView discountValueText;
    private ConstraintLayout discountLayout;

    // Order data
    private LoginResult.CustomerInfoBean customerInfo;
    /**
     * Cached by isBelowPurchaseAmount so the caller can read the threshold through
     * getInitPurchaseAmount2 after the check. It holds the VIP or non-VIP value depending on the
     * session's VIP type.
     */
    private String initPurchaseAmount;
    /**
     * Set by selectPickTime to the slot's date prefix plus a start time with ":00" appended. It
     * stays null until a slot with non-empty text is chosen, and pickEndTime follows the same rule
     * for the slot's end.
     */
    private String pickStartTime;
    private String pickEndTime;
    /**
     * Cached by isOverWeightLimit, and left at 0 until a non-empty limit parses as an integer.
     */
    private int orderWeightLimit;

    // Order modes / IDs
    private String orderMode;
    private String shopId;
    /**
     * True when the supplier ships the order. Besides setOrderData, selectHomeDelivery and
     * refreshFreightByType can switch it to true, and it then changes the freight, identity,
     * address-icon and request branches for every later call.
     */
    private boolean supplierDelivery;

    // Shop / coupon
    private ConfirmShopBean confirmShop;
    private TextView shopNameText;
    private TextView shopNameSubText;
    private TextView addressWarningText;
    private TextView pickAddressText;
    private TextView couponValueText;
    private TextView couponEmptyText;
    private TextView couponSummaryText;
    private ConstraintLayout couponLayout;
    /**
     * Either the first usable coupon matching the current delivery type, picked in
     * refreshOrderView, or one supplied through setCoupon. When it is null, refreshTotalPrice
     * subtracts nothing and buildOrderParams sends a discount entry with no number.
     */
    private CouponNewVo selectedCoupon;
    private DiscountDialog discountDialog;
    /**
     * Starts as the value passed to bindPriceViews. refreshOrderView overwrites it with the
     * supplier's isDelivery result, but only when supplier info and an address both exist.
     */
    private boolean supplierDeliverable;
    /**
     * Only decides whether the out-of-range toast appears when a supplier cannot deliver to the
     * default address.
     */
    private boolean showHintFlag;

    // Total price
    private TextView totalPriceText;
    private TextView submitButtonText;
    private TextView totalPriceSummaryText;
    /**
     * refreshTotalPrice sets it true only when a store-delivery order falls short of the minimum
     * amount, and false on the plain submit paths. Callers read it through isDepositReturnable.
     */
    private boolean submitEnabled;

    // Related presenters
    private ConfirmOrderBatch cartPresenter;
    /**
     * buildOrderParams takes the address id from cartPresenter when that is set, and otherwise
     * from this presenter, so at least one of the two must be non-null before it runs.
     */
    private ConfirmOrderParams buyNowPresenter;


    // ========== Initialization ==========

    public void bindContext(Activity activity,
                            ConstraintLayout deliveryTypeLayout,
                            TextView deliveryTypeText,
                            RelativeLayout pickupInfoLayout) {
        // The activity supplies resources, dialogs and intents. Several callbacks cast it to
        // ConfirmOrderActivity, so it has to be an instance of that class.
        this.activity = activity;
        this.deliveryTypeLayout = deliveryTypeLayout;
        this.deliveryTypeText = deliveryTypeText;
        this.pickupInfoLayout = pickupInfoLayout;
    }

    public void bindDeliveryTabs(TextView homeDeliveryTab,
                                  TextView storeDeliveryTab,
                                  RelativeLayout deliveryTabLayout,
                                  ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean currentDelivery) {
        // Only the references are stored. The tabs are restyled by selectHomeDelivery,
        // selectPickupDelivery and resetDeliveryTabs, and they get their captions in
        // refreshDeliveryOptions.
        this.homeDeliveryTab = homeDeliveryTab;
        this.storeDeliveryTab = storeDeliveryTab;
        this.deliveryTabLayout = deliveryTabLayout;
        this.currentDelivery = currentDelivery;
    }

    public void bindAddressViews(RelativeLayout addressEmptyLayout,
                                  ConstraintLayout addressInfoLayout,
                                  TextView consigneeNameText,
                                  TextView consigneePhoneText,
                                  TextView addressText,
                                  RelativeLayout addressAddLayout,
                                  ImageView addressArrowIcon,
                                  ImageView addressIcon,
                                  TextView addressHintText) {
        // These views are toggled by refreshAddress, the show*Mode methods, updateDeliveryHint and
        // the layout listener. None of those checks for null, so this call must come first.
        this.addressEmptyLayout = addressEmptyLayout;
        this.addressInfoLayout = addressInfoLayout;
        this.consigneeNameText = consigneeNameText;
        this.consigneePhoneText = consigneePhoneText;
        this.addressText = addressText;
        this.addressAddLayout = addressAddLayout;
        this.addressArrowIcon = addressArrowIcon;
        this.addressIcon = addressIcon;
        this.addressHintText = addressHintText;
    }

    public void bindDiscountViews(List<DiscountResult> discountList,
                                   BigDecimal discountTotal,
                                   Map<String, Integer> discountMap,
                                   TextView discountTotalText,
                                   TextView discountValueText,
                                   ConstraintLayout discountLayout) {
        // The list and map are kept by reference. refreshDiscounts clears and refills this same
        // list, which refreshOrderView later gives to the discount dialog, while the map is
        // replaced by refreshOrderView rather than updated.
        this.discountList = discountList;
        this.discountTotal = discountTotal;
        this.discountMap = discountMap;
        this.discountTotalText = discountTotalText;
        this.discountValueText = discountValueText;
        this.discountLayout = discountLayout;
    }

    public void bindShippingViews(View divider,
                                   TextView noDeliveryText,
                                   LinearLayout shippingLayout,
                                   RelativeLayout addressLayout,
                                   TextView supplierLabelText,
                                   ConstraintLayout freightLayout,
                                   RelativeLayout deliveryInfoLayout,
                                   ConstraintLayout integralLayout,
                                   TextView noticeText,
                                   LinearLayout paymentLayout) {
        // Stores the rows switched between the address, no-address and supplier layouts, plus the
        // notice text that noticeShow fills.
        this.divider = divider;
        this.noDeliveryText = noDeliveryText;
        this.shippingLayout = shippingLayout;
        this.addressLayout = addressLayout;
        this.deliveryInfoLayout = deliveryInfoLayout;
        this.supplierLabelText = supplierLabelText;
        this.freightLayout = freightLayout;
        this.integralLayout = integralLayout;
        this.noticeText = noticeText;
        this.paymentLayout = paymentLayout;
    }

    public void bindPickupViews(RelativeLayout realNameLayout,
                                 RelativeLayout idCardPhotoLayout,
                                 TextView agreementText,
                                 TextView idCardNameText,
                                 TextView idCardActionText,
                                 TextView idCardUploadHint) {
        // The real-name and ID-photo rows shown or hidden by refreshAgreement and
        // refreshIdentityInfo, along with the labels those methods write.
        this.realNameLayout = realNameLayout;
        this.idCardPhotoLayout = idCardPhotoLayout;
        this.agreementText = agreementText;
        this.idCardNameText = idCardNameText;
        this.idCardActionText = idCardActionText;
        this.idCardUploadHint = idCardUploadHint;
    }

    public void setOrderData(LoginResult.CustomerInfoBean customerInfo,
                              String orderMode,
                              String groupOrderNo,
                              boolean supplierDelivery,
                              String shopId,
                              ConfirmShopBean confirmShop,
                              ConfirmOrderBatch cartPresenter,
                              ConfirmOrderParams buyNowPresenter) {
        // orderMode is compared with the literal "buyNow" in refreshDeliveryType, which calls
        // equals on it, so it must not be null. confirmShop can be replaced later through
        // setConfirmShop.
        this.customerInfo = customerInfo;
        this.orderMode = orderMode;
        this.groupOrderNo = groupOrderNo;
        this.supplierDelivery = supplierDelivery;
        this.shopId = shopId;
        this.confirmShop = confirmShop;
        this.cartPresenter = cartPresenter;
        this.buyNowPresenter = buyNowPresenter;
    }

    // ========== Price-related bind ==========

    public void bindPriceViews(TextView shopNameText,
                                TextView shopNameSubText,
                                TextView addressWarningText,
                                TextView pickAddressText,
                                TextView couponValueText,
                                TextView couponEmptyText,
                                TextView couponSummaryText,
                                DiscountDialog discountDialog,
                                boolean supplierDeliverable,
                                boolean showHintFlag,
                                ConstraintLayout couponLayout) {
        // Stores the shop, coupon and address-warning views plus two flags. supplierDeliverable
        // and showHintFlag are only starting values, and refreshOrderView may overwrite
        // supplierDeliverable.
        this.shopNameText = shopNameText;
        this.shopNameSubText = shopNameSubText;
        this.addressWarningText = addressWarningText;
        this.pickAddressText = pickAddressText;
        this.couponValueText = couponValueText;
        this.couponEmptyText = couponEmptyText;
        this.discountDialog = discountDialog;
        this.couponSummaryText = couponSummaryText;
        this.supplierDeliverable = supplierDeliverable;
        this.showHintFlag = showHintFlag;
        this.couponLayout = couponLayout;
    }

    public void bindWeightViews(TextView freightLabelText,
                                 TextView postFeeText,
                                 String overweight,
                                 ConstraintLayout overweightLayout,
                                 TextView overweightDescText,
                                 TextView overweightFeeText) {
        // The overweight string is only an initial value that refreshFreightByType replaces once a
        // freight entry matches.
        this.freightLabelText = freightLabelText;
        this.postFeeText = postFeeText;
        this.overweightText2 = overweight;
        this.overweightLayout = overweightLayout;
        this.overweightDescText = overweightDescText;
        this.overweightFeeText = overweightFeeText;
    }

    public void bindTotalViews(TextView totalPriceText,
                               TextView submitButtonText,
                               TextView totalPriceSummaryText,
                               boolean submitEnabled) {
        // submitEnabled here is only an initial value. refreshTotalPrice overwrites it on most of
        // its paths.
        this.totalPriceText = totalPriceText;
        this.submitButtonText = submitButtonText;
        this.totalPriceSummaryText = totalPriceSummaryText;
        this.submitEnabled = submitEnabled;
    }

    public void bindDepositViews(ConstraintLayout depositLayout,
                                  SwitchButton depositSwitch,
                                  ConstraintLayout depositInfoLayout,
                                  TextView depositTitleText,
                                  TextView depositDeductionText,
                                  TextView depositPriceText,
                                  TextView finalPayText,
                                  TextView depositFinalText) {
        // These views are filled or hidden by showDepositInfo depending on whether the first
        // partition carries deposit pre-sale info.
        this.depositLayout = depositLayout;
        this.depositSwitch = depositSwitch;
        this.depositInfoLayout = depositInfoLayout;
        this.depositTitleText = depositTitleText;
        this.depositDeductionText = depositDeductionText;
        this.depositPriceText = depositPriceText;
        this.finalPayText = finalPayText;
        this.depositFinalText = depositFinalText;
    }


    // ========== Public methods ==========

    /**
     * Update delivery type hint text
     */
    public void refreshDeliveryTypeHint() {
        // Commodity type 99 from the buy-now presenter is handled as store pickup: the delivery
        // chooser is hidden and the single-mode row shows the pickup label "门店自提". Any other type,
        // or a cart order, leaves the views as they were.
        boolean isStorePickup = buyNowPresenter != null && buyNowPresenter.getCommodityType() == 99;
        if (isStorePickup) {
            deliveryTypeLayout.setVisibility(View.GONE);
            deliveryTypeText.setText("门店自提");
            pickupInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Agreement status change handling
     */
    void refreshAgreement(boolean agreed) {
        // Only an agreed state on a non-supplier order hides the real-name and ID-photo rows
        // directly. Every other combination rebuilds them through refreshIdentityInfo.
        if (agreed) {
            if (supplierDelivery) {
                refreshIdentityInfo();
            } else {
                realNameLayout.setVisibility(View.GONE);
                idCardPhotoLayout.setVisibility(View.GONE);
            }
        } else {
            refreshIdentityInfo();
        }
    }

    private void refreshIdentityInfo() {
        // Index 9 is the opening 《 bracket, so the colour and bold spans cover the bracketed
        // agreement name through the end of the text.
        SpannableString topText = new SpannableString("购买海外商品需同意《直邮协议用户需知》");
        topText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_color)), 9, topText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        topText.setSpan(new StyleSpan(Typeface.BOLD), 9, topText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(topText);

        // Partitions are scanned for commodity type 1 or 2. A match on a partition stops the whole
        // scan, but a match among its gifts only stops that gift loop, so later partitions are
        // still checked; for example, a type-2 gift in the first partition followed by a type-1
        // partition ends with 1. The field is not reset first, so an earlier value survives when
        // nothing matches.
        if (!ListUtils.isEmpty(confirmShop.getValidPartition())) {
            List<ConfirmShopBean.ValidPartitionBean> dataSource = confirmShop.getValidPartition();
            for (int i = 0; i < dataSource.size(); i++) {
                int commodityType = dataSource.get(i).getCommodityType();
                if (commodityType == 2 || commodityType == 1) {
                    this.commodityType = commodityType;
                    break;
                }
                List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos = dataSource.get(i).getGiftDetailVos();
                if (!ListUtils.isEmpty(giftDetailVos)) {
                    for (int j = 0; j < giftDetailVos.size(); j++) {
                        int commodityType1 = giftDetailVos.get(j).getCommodityType();
                        if (commodityType1 == 2 || commodityType1 == 1) {
                            this.commodityType = commodityType1;
                            break;
                        }
                    }
                }
            }
        }

        // With no type found (-1), both rows keep their current visibility. Otherwise they are
        // shown only for types 1 and 2, and the branch below narrows this to supplier orders.
        if (commodityType != -1) {
            PlaceholderHelper.accept("---结算--commodityType-------" + commodityType);
            realNameLayout.setVisibility(commodityType == 2 || commodityType == 1 ? View.VISIBLE : View.GONE);
            idCardPhotoLayout.setVisibility(commodityType == 2 || commodityType == 1 ? View.VISIBLE : View.GONE);

            if (supplierDelivery) {
                if (commodityType == 2 || commodityType == 1) {
                    // The first stored identity is pre-selected and copied into the fields that
                    // buildOrderParams sends. Its name and ID number are shown separated by two
                    // spaces.
                    if (!ListUtils.isEmpty(confirmShop.getCustomerIdentities())) {
                        ConfirmShopBean.CustomerIdentities customerIdentities = confirmShop.getCustomerIdentities().get(0);
                        identityName = customerIdentities.getName();
                        identityIdCard = customerIdentities.getIdCard();
                        identityId = customerIdentities.getId();
                        idCardFrontUrl = customerIdentities.getIdCardFrontUrl();
                        idCardBackUrl = customerIdentities.getIdCardBackUrl();
                        idCardNameText.setText(customerIdentities.getName() + "  " + customerIdentities.getIdCard());
                        // The action label becomes "切换" with two or more identities, and "修改" for
                        // a single identity whose front or back photo URL is null. A single
                        // complete identity keeps whatever label text it already had.
                        if (!ListUtils.isEmpty(confirmShop.getCustomerIdentities())) {
                            if (confirmShop.getCustomerIdentities().size() >= 2) {
                                idCardActionText.setText("切换");
                            } else if (confirmShop.getCustomerIdentities().size() == 1) {
                                if (customerIdentities.getIdCardBackUrl() == null || customerIdentities.getIdCardFrontUrl() == null) {
                                    idCardActionText.setText("修改");
                                }
                            }
                            // This test uses emptiness rather than null, so an empty URL string
                            // also brings up the upload hint.
                            if (StringUtils.isEmpty(idCardFrontUrl) || StringUtils.isEmpty(idCardBackUrl)) {
                                idCardUploadHint.setVisibility(View.VISIBLE);
                            } else {
                                idCardUploadHint.setVisibility(View.GONE);
                            }
                        } else {
                            idCardActionText.setText("新增");
                        }
                    }
                    realNameLayout.setVisibility(View.VISIBLE);
                    idCardPhotoLayout.setVisibility(View.VISIBLE);
                } else {
                    realNameLayout.setVisibility(View.GONE);
                    idCardPhotoLayout.setVisibility(View.GONE);
                }
            } else {
                realNameLayout.setVisibility(View.GONE);
                idCardPhotoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns -1 until refreshIdentityInfo or setCommodityType stores a type.
     */
    public int getCommodityType2() {
        return commodityType;
    }

    String getIdentityName() {
        return identityName;
    }

    String getIdentityIdCard() {
        return identityIdCard;
    }

    String getIdentityId() {
        return identityId;
    }

    String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    /**
     * Refresh delivery type
     */
    public void refreshDeliveryType() {
        // A delivery type of 3 from the active presenter selects the pickup tab, and any other
        // value the home-delivery tab. When the presenter for the current mode is null, nothing
        // changes.
        if (orderMode.equals("buyNow")) {
            if (buyNowPresenter != null) {
                if (buyNowPresenter.getDeliveryType() == 3) {
                    selectPickupDelivery();
                } else {
                    selectHomeDelivery();
                }
            }
        } else {
            if (cartPresenter != null) {
                if (cartPresenter.getDeliveryType() == 3) {
                    selectPickupDelivery();
                } else {
                    selectHomeDelivery();
                }
            }
        }
    }

    private boolean hasStoreDelivery() {
        // Reads the config's support list, not the store-info list that refreshDeliveryOptions
        // filters. getStoreDeliveryInfo() must be non-null. A null config or list gives false.
        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig = confirmShop.getStoreDeliveryInfo().getStoreDeliveryConfig();
        if (storeDeliveryConfig == null || storeDeliveryConfig.getSupportDeliveryList() == null) {
            return false;
        }
        List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryList
                = storeDeliveryConfig.getSupportDeliveryList();
        // One entry or none gives false. With two or more, the result is true only if an enabled
        // type-2 entry exists; for example [type 2 enabled, type 3] gives true, while [type 2
        // disabled, type 3] gives false.
        if (supportDeliveryList.size() > 1) {
            for (ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean supportDeliveryListBean : supportDeliveryList) {
                if (supportDeliveryListBean.getType() == 2) {
                    if (supportDeliveryListBean.isEnable()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void selectHomeDelivery() {
        // Styles the home tab as selected but does not reset the store tab's style;
        // resetDeliveryTabs does both.
        homeDeliveryTab.setBackgroundResource(R.drawable.settlement_bg_left);
        homeDeliveryTab.setTextColor(activity.getResources().getColor(R.color.main_color));
        homeDeliveryTab.setTextSize(17);
        homeDeliveryTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The real type comes from the config. A single type-1 entry turns the order into supplier
        // delivery. A single entry of another type keeps the current type. Otherwise type 2 is
        // chosen when hasStoreDelivery finds an enabled type-2 entry, and in every other case the
        // method falls through to pickup, which restyles both tabs.
        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig = confirmShop.getStoreDeliveryInfo().getStoreDeliveryConfig();
        if (storeDeliveryConfig != null) {
            if (!ListUtils.isEmpty(storeDeliveryConfig.getSupportDeliveryList())) {
                if (storeDeliveryConfig.getSupportDeliveryList().size() == 1) {
                    if (storeDeliveryConfig.getSupportDeliveryList().get(0).getType() == 1) {
                        // Setting supplierDelivery here switches freight pricing, the address icon
                        // and the request branch to the supplier path for all later calls.
                        currentDelivery.setType(1);
                        supplierDelivery = true;
                        selfPickFlag = true;
                    }
                } else if (!hasStoreDelivery()) {
                    selectPickupDelivery();
                } else {
                    currentDelivery.setType(2);
                }
            } else if (!hasStoreDelivery()) {
                selectPickupDelivery();
            } else {
                currentDelivery.setType(2);
            }
        } else if (!hasStoreDelivery()) {
            selectPickupDelivery();
        } else {
            currentDelivery.setType(2);
        }
    }

    /**
     * Returns the flag that selectHomeDelivery raises for a single type-1 configuration.
     */
    Boolean getSelfPickFlag() {
        return selfPickFlag;
    }

    /**
     * Lets the caller clear or set the flag again, for example after handling the supplier switch.
     */
    void setSelfPickFlag(boolean b) {
        this.selfPickFlag = b;
    }

    private void selectPickupDelivery() {
        // Highlights the pickup tab, clears the home tab's background, and returns the home tab to
        // 15sp, normal weight and the plain text colour.
        storeDeliveryTab.setBackgroundResource(R.drawable.settlement_bg_right);
        homeDeliveryTab.setBackground(null);
        storeDeliveryTab.setTextColor(activity.getResources().getColor(R.color.main_color));
        storeDeliveryTab.setTextSize(17);
        storeDeliveryTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        homeDeliveryTab.setTextSize(15);
        homeDeliveryTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        homeDeliveryTab.setTextColor(activity.getResources().getColor(R.color.tv_color_222));
        // Type 3 makes later refreshes treat the order as pickup: no divider, no address arrow,
        // zero freight in fillFreightInfo and station details in the request.
        currentDelivery.setType(3);
    }

    /**
     * Dynamic delivery type selection
     */
    void refreshDeliveryOptions() {
        // Supplier orders skip the store list entirely and show only the single-mode row. This
        // branch leaves the row's label unchanged.
        if (!supplierDelivery) {
            List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> storeDeliveryInfo = confirmShop.getStoreDeliveryInfo().getStoreInfo().getSupportDeliveryList();

            // Disabled entries are removed in place from the bean's own list. The index steps back
            // after each removal so that the element shifted into the freed slot is also checked;
            // for example [on, off, off, on] becomes [on, on]. Any later reader of this list sees
            // only enabled entries.
            if (!ListUtils.isEmpty(storeDeliveryInfo)) {
                for (int i = 0; i < storeDeliveryInfo.size(); i++) {
                    if (!storeDeliveryInfo.get(i).isEnable()) {
                        storeDeliveryInfo.remove(i);
                        i--;
                    }
                }

                // With one remaining entry, the chooser is hidden and that entry's type and fixed
                // label are applied. With several, each pass shows the chooser again.
                for (int i = 0; i < storeDeliveryInfo.size(); i++) {
                    ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean supportDeliveryListBean = storeDeliveryInfo.get(i);
                    // The size test sits inside the loop, but a single-entry list runs the loop
                    // only once, so the single-mode branch is applied one time.
                    if (storeDeliveryInfo.size() == 1) {
                        if (supportDeliveryListBean.getType() == 2) {
                            deliveryTypeLayout.setVisibility(View.GONE);
                            deliveryTabLayout.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
                            currentDelivery.setType(2);
                            deliveryTypeText.setText("门店配送");
                            pickupInfoLayout.setVisibility(View.VISIBLE);
                        } else if (supportDeliveryListBean.getType() == 1) {
                            deliveryTypeLayout.setVisibility(View.GONE);
                            deliveryTabLayout.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
                            currentDelivery.setType(1);
                            deliveryTypeText.setText("快递配送");
                            pickupInfoLayout.setVisibility(View.VISIBLE);
                        } else if (supportDeliveryListBean.getType() == 3) {
                            deliveryTypeLayout.setVisibility(View.GONE);
                            deliveryTabLayout.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
                            currentDelivery.setType(3);
                            // A pickup order of commodity type 99 that has a verification store is
                            // labelled "门店核销" instead of the pickup label.
                            boolean isStorePickup2 = buyNowPresenter != null && buyNowPresenter.getCommodityType() == 99;
                            if (isStorePickup2 && confirmShop.getVerificationStore() != null) {
                                deliveryTypeText.setText("门店核销");
                            } else {
                                deliveryTypeText.setText("门店自提");
                            }
                            pickupInfoLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // In multi-entry mode only types 2 and 3 give the tabs their captions,
                        // taken from each entry's desc. A type-1 entry in a list of several sets
                        // no caption.
                        deliveryTypeLayout.setVisibility(View.VISIBLE);
                        pickupInfoLayout.setVisibility(View.GONE);
                        deliveryTabLayout.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p_bottom);

                        if (storeDeliveryInfo.get(i).getType() == 2) {
                            homeDeliveryTab.setText(storeDeliveryInfo.get(i).getDesc());
                        }
                        if (storeDeliveryInfo.get(i).getType() == 3) {
                            storeDeliveryTab.setText(storeDeliveryInfo.get(i).getDesc());
                        }
                    }
                }
            } else {
                // An empty list after filtering leaves no usable delivery mode, so the expiry
                // dialog is shown instead.
                showExpiryDialog();
            }
        } else {
            // Supplier orders show only the single-mode row, with the rounded background used for
            // a single option.
            deliveryTypeLayout.setVisibility(View.GONE);
            pickupInfoLayout.setVisibility(View.VISIBLE);
            deliveryTabLayout.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
        }
    }

    /**
     * Refresh discounts information
     */
    void refreshDiscounts() {
        // Rebuilds the shared list and total from discountMap. Each value is turned into text with
        // + "" and then parsed as a BigDecimal, so any numeric value type works. For example {"A":
        // 5, "优惠券": 10} gives a total of 15 and a coupon value of 10.
        discountList.clear();
        discountTotal = new BigDecimal("0.0");
        String discountPrice = "";

        for (Map.Entry entry : discountMap.entrySet()) {
            DiscountResult discountResult = new DiscountResult();
            discountResult.setName((String) entry.getKey());
            discountResult.setPrice(entry.getValue() + "");

            // The entry keyed "优惠券" holds the coupon amount, which is shown on its own row for VIP
            // type 2.
            if (StringUtils.isEquals("优惠券", (String) entry.getKey())) {
                discountPrice = String.valueOf(entry.getValue());
            }

            // The coupon entry is added to the total as well, so the total covers every map entry.
            discountTotal = discountTotal.add(new BigDecimal(entry.getValue() + ""));
            discountList.add(discountResult);
        }
        Log.e("1111111111111111", "--------discountPrice--------" + discountTotal.toString());
        discountTotalText.setText("¥" + discountTotal.toString());

        // Only customers with VIP type 2 can see the discount row, and only when a coupon entry
        // exists. This method never makes the row visible; it only hides it. customerInfo and its
        // VIP type must be non-null.
        if (customerInfo.getVipType().getVipType() == 2) {
            if (StringUtils.isEmpty(discountPrice)) {
                discountLayout.setVisibility(View.GONE);
            } else {
                discountValueText.setText("¥" + discountPrice);
            }
        } else {
            discountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the same list object that refreshDiscounts refills, not a copy.
     */
    List<DiscountResult> getDiscountList() {
        return discountList;
    }

    BigDecimal getDiscountTotal() {
        return discountTotal;
    }

    /**
     * Refresh address
     */
    void refreshAddress() {
        // A present address shows the info block. A null address shows the empty prompt (hidden
        // for pickup) and hides the add entry and the arrow.
        ConfirmShopBean.AddressBean address = confirmShop.getAddress();
        if (address != null) {
            addressEmptyLayout.setVisibility(View.GONE);
            addressInfoLayout.setVisibility(View.VISIBLE);
            String addressDetail;
            // Courier orders (type 1) show the full region, and equal pairs collapse: province
            // "P", city "P", district "D", area "A" and house number "5" give "PDA   5". Province,
            // city, district and area must all be non-null on this path.
            if (currentDelivery.getType() == 1) {
                String province = (address.getProvince().equals(address.getCity())) ? address.getProvince() : (address.getProvince() + address.getCity());
                String district = (address.getDistrict().equals(address.getArea())) ? address.getDistrict() : (address.getDistrict() + address.getArea());
                addressDetail = province + district + "   " + address.getHouseNumber();
            } else {
                // Other delivery types show only the area and house number, separated by three
                // spaces.
                addressDetail = address.getArea() + "   " + address.getHouseNumber();
            }

            consigneeNameText.setText(address.getName());
            consigneePhoneText.setText(address.getMobile());
            // An empty area cannot be displayed, so the block falls back to the empty prompt even
            // though an address object exists. Pickup keeps both hidden.
            if (StringUtils.isEmpty(address.getArea())) {
                addressInfoLayout.setVisibility(View.GONE);
                addressEmptyLayout.setVisibility(currentDelivery.getType() == 3
                        ? View.GONE : View.VISIBLE);
            }
            addressText.setText(addressDetail);
            // The listener is registered after the text is set, so its next layout pass measures
            // the new content.
            observeAddressText();
            CallHelper.getInstance().showAddressRemark(address.getRemark(), addressText, activity);
        } else {
            // The listener is still registered with no address so that the icon and hint
            // visibility follow the current delivery type.
            observeAddressText();
            addressEmptyLayout.setVisibility(currentDelivery.getType() == 3
                    ? View.GONE : View.VISIBLE);
            addressInfoLayout.setVisibility(View.GONE);
            addressAddLayout.setVisibility(View.GONE);
            addressArrowIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Watch the layout rendering after address text changes, dynamically adjust the arrow position
     */
    private void observeAddressText() {
        // Registers a global layout listener on the address text. Its callback sets the address
        // icon, the hint and the arrow once the view has been laid out.
        ViewTreeObserver vto2 = addressText.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new AddressLayoutListener());
    }

    public void showAddressMode() {
        // Address-present layout: shows the divider, the address lines and the arrow, hides the
        // shipping row, the add entry and the supplier label, and hides the freight row for
        // integral orders.
        divider.setVisibility(View.VISIBLE);
        noDeliveryText.setVisibility(View.GONE);
        shippingLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        addressArrowIcon.setVisibility(View.VISIBLE);
        supplierLabelText.setVisibility(View.GONE);
        freightLayout.setVisibility(confirmShop.isIntegral() ? View.GONE : View.VISIBLE);
        addressText.setVisibility(View.VISIBLE);
        consigneePhoneText.setVisibility(View.VISIBLE);
        consigneeNameText.setVisibility(View.VISIBLE);
        addressAddLayout.setVisibility(View.GONE);
    }

    public void showNoAddressMode() {
        // No-address layout: shows the add entry, the shipping row and the integral row, and hides
        // the address lines, the divider, the freight row, the notice and the delivery-time row.
        deliveryInfoLayout.setVisibility(View.GONE);
        noDeliveryText.setVisibility(View.GONE);
        shippingLayout.setVisibility(View.VISIBLE);
        integralLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.GONE);
        addressAddLayout.setVisibility(View.VISIBLE);
        freightLayout.setVisibility(View.GONE);
        noticeText.setVisibility(View.GONE);
        addressText.setVisibility(View.GONE);
        consigneeNameText.setVisibility(View.GONE);
        consigneePhoneText.setVisibility(View.GONE);
    }

    public void noticeShow(NoticeResult noticeResult) {
        // Show order placement note
        if (noticeResult != null) {
            // A missing result or an empty confirm-page note hides the notice. Otherwise the note
            // text is shown as it is.
            if (StringUtils.isEmpty(noticeResult.getConfirmPagePoint())) {
                noticeText.setVisibility(View.GONE);
            } else {
                noticeText.setVisibility(View.VISIBLE);
                noticeText.setText(noticeResult.getConfirmPagePoint());
            }
        } else {
            noticeText.setVisibility(View.GONE);
        }
    }

    public void showDeliveryHidden() {
        // Supplier-style layout: the address info shows only when the empty prompt is hidden. The
        // supplier label appears, and the payment, shipping, integral and delivery-time rows are
        // hidden.
        if (addressEmptyLayout.getVisibility() == View.VISIBLE) {
            addressInfoLayout.setVisibility(View.GONE);
        } else {
            addressInfoLayout.setVisibility(View.VISIBLE);
        }

        addressAddLayout.setVisibility(View.GONE);
        supplierLabelText.setVisibility(View.VISIBLE);
        noDeliveryText.setVisibility(View.GONE);
        paymentLayout.setVisibility(View.GONE);
        shippingLayout.setVisibility(View.GONE);
        integralLayout.setVisibility(View.GONE);
        deliveryInfoLayout.setVisibility(View.GONE);
    }

    public void updateDeliveryHint(ConfirmShopBean auditOrderBean, TextView deliverAcount) {
        // With the empty-address prompt visible, the delivery-time block is anchored below
        // rl_address_build and the prompt below llAloneTilt, and the divider is hidden. addRule
        // changes the existing layout params in place.
        if (addressEmptyLayout.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) deliveryInfoLayout.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.rl_address_build);
            divider.setVisibility(View.GONE);

            if (addressInfoLayout.getVisibility() != View.GONE) {
                pickupInfoLayout.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) addressEmptyLayout.getLayoutParams();
            lp2.addRule(RelativeLayout.BELOW, R.id.llAloneTilt);
        } else {
            // A courier single-mode order anchors the prompt below llAloneTilt. Otherwise the
            // delivery block goes below view1, and the divider is hidden only for pickup.
            if (pickupInfoLayout.getVisibility() == View.VISIBLE && deliveryTypeText.getText().equals("快递配送")) {
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) addressEmptyLayout.getLayoutParams();
                lp2.addRule(RelativeLayout.BELOW, R.id.llAloneTilt);
            } else {
                divider.setVisibility(currentDelivery.getType() == 3
                        ? View.GONE : View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) deliveryInfoLayout.getLayoutParams();
                lp.addRule(RelativeLayout.BELOW, R.id.view1);
            }
        }

        // Looks up the config entries matching the current type. A disabled store-delivery (type
        // 2) entry blanks the time text, removes its arrow, disables the row and shows an
        // out-of-range toast. Exceptions anywhere in this lookup, such as a missing config, are
        // caught and printed, leaving the views as already set.
        try {
            List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryList = auditOrderBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSupportDeliveryList();
            if (!ListUtils.isEmpty(supportDeliveryList)) {
                for (int i = 0; i < supportDeliveryList.size(); i++) {
                    ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean supportDeliveryListBean = supportDeliveryList.get(i);
                    if (currentDelivery.getType() == supportDeliveryListBean.getType()) {
                        // Delivery capability check
                        if (supportDeliveryListBean.getType() == 2 && !supportDeliveryListBean.isEnable()) {
                            // The null check on deliverAcount covers only this disabled branch.
                            if (deliverAcount != null) {
                                deliverAcount.setText("暂无配送时间");
                                deliverAcount.setCompoundDrawables(null, null, null, null);
                                deliverAcount.setEnabled(false);
                                deliveryInfoLayout.setEnabled(false);
                                ToastUtils2.getInstance().showToastDelayed("当前地址不在配送范围内请更换");
                            }
                        } else {
                            // Any other matching entry re-enables the row and restores the right
                            // arrow.
                            deliverAcount.setCompoundDrawables(null, null, loadDrawable(activity, R.drawable.icon_cart_right), null);
                            deliverAcount.setEnabled(true);
                            deliveryInfoLayout.setEnabled(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Drawable loadDrawable(Context context, int id) {
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // the drawable's minimum size before it is returned.
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public List<ConfirmShopBean.ValidPartitionBean> getValidPartitionItems() {
        // Flattens partitions into adapter rows: each partition, then one picture-only row per
        // non-null gift. getValidPartition() must be non-null.
        List<ConfirmShopBean.ValidPartitionBean> dataSource = new ArrayList<>();
        List<ConfirmShopBean.ValidPartitionBean> validPartitionBeans = confirmShop.getValidPartition();
        for (int i = 0; i < validPartitionBeans.size(); i++) {
            // Shop
            ConfirmShopBean.ValidPartitionBean validPartitionBean = validPartitionBeans.get(i);
            // The partition beans are the shop bean's own objects, so their item type is changed
            // in place and may be overwritten again below.
            validPartitionBean.setItemType(ConfirmShopAdapter.TYPE_SHOP);
            dataSource.add(validPartitionBean);

            // Gift info
            if (!ListUtils.isEmpty(validPartitionBean.getGiftDetailVos())) {
                for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean : validPartitionBean.getGiftDetailVos()) {
                    if (giftBean != null) {
                        // Gift rows are new beans that carry only the gift flag and the picture,
                        // so adapter code that reads other fields gets their defaults.
                        ConfirmShopBean.ValidPartitionBean bean = new ConfirmShopBean.ValidPartitionBean();
                        bean.setItemType(ConfirmShopAdapter.TYPE_SHOP);
                        bean.setGift(true);
                        bean.setPicUrl(giftBean.getPictureUrl());
                        dataSource.add(bean);
                    }
                }
            }
        }

        // If multiple items, mark layout type for switching
        if (dataSource.size() > 1) {
            // More than one row switches every row to TYPE_PIC. One product with one gift gives
            // two rows, both TYPE_PIC, while a single product without gifts stays TYPE_SHOP.
            for (int i = 0; i < dataSource.size(); i++) {
                dataSource.get(i).setItemType(ConfirmShopAdapter.TYPE_PIC);
            }
        }
        return dataSource;
    }

    public int getTotalQuantity() {
        // Adds each partition's quantity plus the quantity of each non-null gift. For example,
        // partitions of 2 and 1 with one gift of 1 give 4. A null or empty partition list gives 0.
        int quantity = 0;
        List<ConfirmShopBean.ValidPartitionBean> validPartitionBeans = confirmShop.getValidPartition();
        if (!ListUtils.isEmpty(validPartitionBeans)) {
            for (int i = 0; i < validPartitionBeans.size(); i++) {
                ConfirmShopBean.ValidPartitionBean validPartitionBean = validPartitionBeans.get(i);
                quantity += validPartitionBean.getQuantity();
                if (!ListUtils.isEmpty(validPartitionBean.getGiftDetailVos())) {
                    for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean : validPartitionBean.getGiftDetailVos()) {
                        if (giftBean != null) {
                            quantity += giftBean.getQuantity();
                        }
                    }
                }
            }
        }
        return quantity;
    }

    public void refreshOrderView() {
        // Determine delivery mode
        ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo = confirmShop.getStoreDeliveryInfo();
        // Main refresh after a shop bean arrives: filter coupons, set shop and pickup names,
        // rebuild discounts, apply the first coupon, refresh freight and then the total. The total
        // parses the fee texts that refreshFreight writes, so this order must stay.
        // getStoreDeliveryInfo() and its store info must be non-null.
        ConfirmShopBean.SupplierDeliveryInfoBean supplierDeliveryInfo = confirmShop.getSupplierDeliveryInfo();
        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo = storeDeliveryInfo.getStoreInfo();
        String name = "";
        String address = "";
        List<CouponNewVo> newVos = new ArrayList<>();
        // A coupon qualifies when its useDeliveryType text contains the current type's digit,
        // which is a substring test. For example "1,2" qualifies for types 1 and 2 but not for 3.
        if (confirmShop != null && confirmShop.getUsableCoupons() != null) {
            for (CouponNewVo usableCoupon : confirmShop.getUsableCoupons()) {
                if (!TextUtils.isEmpty(usableCoupon.getUseDeliveryType()) && usableCoupon.getUseDeliveryType().contains(String.valueOf(currentDelivery.getType()))) {
                    newVos.add(usableCoupon);
                }
            }
        }
        // Pick-up point
        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryconfig = confirmShop.getStoreDeliveryInfo().getStoreDeliveryConfig();

        // The pickup point's name and address come from the first self-pick config, and only for
        // store orders.
        if (!supplierDelivery && storeDeliveryconfig != null) {
            if (!ListUtils.isEmpty(storeDeliveryconfig.getSelfPickConfigVos())) {
                name = storeDeliveryconfig.getSelfPickConfigVos().get(0).getName();
                address = storeDeliveryconfig.getSelfPickConfigVos().get(0).getAddress();
            }
        }
        // An exception while reading supplier info, for example a null supplier-info object, lands
        // in the catch. For courier type 1 the catch falls back to the pickup name, or to the
        // store name when that is empty.
        if (supplierDelivery) {
            try {

                if (StringUtils.isEmpty(supplierDeliveryInfo.getSupplierInfo().getSupplierLabel())) {
                    supplierLabelText.setVisibility(View.GONE);
                } else {
                    supplierLabelText.setVisibility(View.VISIBLE);
                    supplierLabelText.setText(supplierDeliveryInfo.getSupplierInfo().getSupplierLabel());
                }
                shopNameText.setText(supplierDeliveryInfo == null ? "" : supplierDeliveryInfo.getSupplierInfo().getSupplierName());
                shopNameSubText.setText(supplierDeliveryInfo == null ? "" : supplierDeliveryInfo.getSupplierInfo().getSupplierName());
                // Supplier delivery
                ConfirmShopBean.SupplierDeliveryInfoBean.SupplierInfoBean supplierInfo = supplierDeliveryInfo.getSupplierInfo();
                // Checked only when an address exists. A supplier that cannot deliver replaces the
                // address block with the warning text and clears its icon, and the toast appears
                // only when showHintFlag is set.
                if (supplierInfo != null && confirmShop.getAddress() != null) {
                    supplierDeliverable = supplierInfo.isDelivery();
                    if (!supplierInfo.isDelivery()) {
                        addressEmptyLayout.setVisibility(View.VISIBLE);
                        addressInfoLayout.setVisibility(View.GONE);
                        addressWarningText.setText("默认地址无法送达，请切换地址");
                        addressWarningText.setCompoundDrawables(null, null, null, null);
                        if (showHintFlag) {
                            ToastUtils2.getInstance().showToastDelayed("当前地址不在配送范围内");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (currentDelivery.getType() == 1) {
                    shopNameText.setText(StringUtils.isEmpty(name) ? storeInfo.getName() : name);
                }
            }
        } else {
            // Type 2 shows the store name. Type 3 shows the store name for commodity type 99, and
            // otherwise the self-pick point's name (or the store name when that is empty) and its
            // address. Type 1 leaves the names untouched.
            if (currentDelivery.getType() == 2) {
                shopNameText.setText(storeInfo.getName());
            } else if (currentDelivery.getType() == 3) {
                boolean isStorePickup3 = buyNowPresenter != null && buyNowPresenter.getCommodityType() == 99;
                if (isStorePickup3) {
                    shopNameText.setText(storeInfo.getName());
                } else {
                    shopNameText.setText(StringUtils.isEmpty(name) ? storeInfo.getName() : name);
                    shopNameSubText.setText(StringUtils.isEmpty(name) ? storeInfo.getName() : name);
                    pickAddressText.setText(address);
                }
            }
        }

        // Expense
        discountMap = new Gson().fromJson(confirmShop.getDiscountMap().toString(), discountMap.getClass());
        // discountMap has just been replaced by Gson, which parses the text of the bean's discount
        // map into a new object of the same class. This call rebuilds the list and total from it.
        refreshDiscounts();
        // Get coupons
        List<CouponNewVo> itemsBeans = newVos;

        // The first qualifying coupon is selected automatically and marked checked.
        if (!ListUtils.isEmpty(itemsBeans)) {
            // refreshDiscounts runs again here so that discountTotal starts from the map alone
            // before the coupon is added. Calling refreshOrderView again therefore does not count
            // the coupon twice.
            selectedCoupon = itemsBeans.get(0);
            refreshDiscounts();
            // The formatted coupon text has its first "无门槛" removed before it is shown.
            String couponAmount = CouponFormatter.formatFullReduce(selectedCoupon.getType(), selectedCoupon.getRequiredMoney(), selectedCoupon.getDiscountMoney(), selectedCoupon.getDiscount());
            couponValueText.setText(couponAmount.replaceFirst("无门槛", ""));
            selectedCoupon.setCheck(true);
            couponEmptyText.setVisibility(View.GONE);
            couponValueText.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.VISIBLE);
            // The coupon amount joins the total only when the shown text contains "减" or the
            // coupon is type 3, which uses its discount-reduce money instead. For example, a map
            // total of 5 and a coupon of 10 show ¥15. Only this path passes the list to the
            // discount dialog.
            if (couponValueText.getText().toString().contains("减") || selectedCoupon.getType() == 3) {
                discountTotal = discountTotal.add(new BigDecimal(
                        selectedCoupon.getType() == 3 ?
                                selectedCoupon.getDiscountReduceMoney() :
                                selectedCoupon.getDiscountMoney()
                ));
                discountDialog.setDiscounts(discountList);
                discountTotalText.setText("¥" + discountTotal.toString());
            }
        } else {
            // Without a qualifying coupon the selection is cleared, so the total and the request
            // carry no coupon.
            selectedCoupon = null;
            couponValueText.setVisibility(View.GONE);
            couponEmptyText.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.GONE);

        }
        // CallHelper writes the order summary. The fees must be refreshed before the total because
        // refreshTotalPrice reads the fee text views.
        CallHelper.getInstance().showOrderSummary(confirmShop, couponSummaryText);
        // Freight
        refreshFreight(storeDeliveryInfo);
        // Final payment
        refreshTotalPrice();
    }

    public void refreshTotalPrice() {
        // Integral orders only reset the submit button; no price or subtotal text is written.
        if (confirmShop.isIntegral()) {
            submitButtonText.setText("提交订单");
            submitEnabled = false;
        } else {
            // A deposit pre-sale shows the deposit amount as the headline price, and a subtotal of
            // goods plus freight, overweight and package fee with no coupon applied. The button is
            // reset here only for pickup.
            if (getDepositPreSaleInfo2() != null) {
                if (currentDelivery.getType() == 3) {
                    submitButtonText.setText("提交订单");
                    submitEnabled = false;
                }
                totalPriceText.setText("¥" + confirmShop.getDepositAmount());
                String amountAfter = confirmShop.getAmount();
                String freightAfter = "0.00";
                String overweightAfter = "0.00";
                // In pickup single mode both fees stay 0.00 and their rows are hidden. Otherwise
                // the fees are read back from the text views with "¥" removed.
                if (pickupInfoLayout.getVisibility() == View.VISIBLE && deliveryTypeText.getText().equals("门店自提")) {
                    overweightLayout.setVisibility(View.GONE);
                    freightLayout.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isEmpty(postFeeText.getText().toString())) {
                        freightAfter = "0.00";
                    } else {
                        freightAfter = postFeeText.getText().toString().replace("¥", "");
                    }
                    if (StringUtils.isEmpty(overweightFeeText.getText().toString())) {
                        overweightAfter = "0.00";
                    } else {
                        overweightAfter = overweightFeeText.getText().toString().replace("¥", "");
                    }
                }

                // Empty strings become 0.00 so that the BigDecimal constructors below do not
                // throw.
                if (StringUtils.isEmpty(amountAfter)) amountAfter = "0.00";
                if (StringUtils.isEmpty(freightAfter)) freightAfter = "0.00";
                if (StringUtils.isEmpty(overweightAfter)) overweightAfter = "0.00";

                String finalPrice = new BigDecimal(amountAfter).add(new BigDecimal(freightAfter)).add(new BigDecimal(overweightAfter)).add(new BigDecimal(packageFee)).toString();
                // A negative result, detected by the minus sign, is shown as 0.00.
                if (finalPrice.contains("-")) {
                    finalPrice = "0.00";
                }
                RemarkItem remarkItem = new RemarkItem();
                remarkItem.setText("小计:");
                remarkItem.setTitle("¥" + finalPrice);
                CallHelper.getInstance().showSubtotal(remarkItem, totalPriceSummaryText, activity);
            } else {
                // Without a deposit, the subtotal is goods plus freight, overweight and package
                // fee minus the coupon, and it becomes both the headline price and the summary.
                String amountBefore = confirmShop.getAmount();
                String freightBefore = "0.00";
                String overweightBefore = "0.00";
                if (pickupInfoLayout.getVisibility() == View.VISIBLE && deliveryTypeText.getText().equals("门店自提")) {
                    overweightLayout.setVisibility(View.GONE);
                    freightLayout.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isEmpty(postFeeText.getText().toString())) {
                        freightBefore = "0.00";
                    } else {
                        freightBefore = postFeeText.getText().toString().replace("¥", "");
                    }
                    if (StringUtils.isEmpty(overweightFeeText.getText().toString())) {
                        overweightBefore = "0.00";
                    } else {
                        overweightBefore = overweightFeeText.getText().toString().replace("¥", "");
                    }
                }

                // Type-3 coupons contribute their discount-reduce money and other coupons their
                // discount money. With no coupon, 0 is subtracted.
                String couponAmount = "0";
                if (selectedCoupon != null) {
                    if (selectedCoupon.getType() == 3) {
                        couponAmount = selectedCoupon.getDiscountReduceMoney();
                    } else {
                        couponAmount = selectedCoupon.getDiscountMoney();
                    }
                }

                if (StringUtils.isEmpty(amountBefore)) amountBefore = "0.00";
                if (StringUtils.isEmpty(freightBefore)) freightBefore = "0.00";
                if (StringUtils.isEmpty(overweightBefore)) overweightBefore = "0.00";

                // Example: amount 100.00, freight ¥8.00, overweight ¥0.00, package fee 0.00 and a
                // coupon of 10 give 100.00 + 8.00 + 0.00 + 0.00 − 10 = 98.00. A coupon larger than
                // the sum is clamped to 0.00 below.
                String finalPrice = new BigDecimal(amountBefore).add(new BigDecimal(freightBefore)).add(new BigDecimal(overweightBefore)).add(new BigDecimal(packageFee)).subtract(new BigDecimal(couponAmount)).toString();
                if (finalPrice.contains("-")) {
                    finalPrice = "0.00";
                }
                totalPriceText.setText("¥" + finalPrice);
                RemarkItem remarkItem = new RemarkItem();
                remarkItem.setText("小计:");
                remarkItem.setTitle("¥" + finalPrice);
                CallHelper.getInstance().showSubtotal(remarkItem, totalPriceSummaryText, activity);
                // For store orders, the post-fee entry matching the current type decides the
                // button. It starts as the plain submit text and, for store delivery (type 2)
                // only, becomes a shortfall prompt when the goods amount is below the delivery
                // minimum.
                if (confirmShop.getStoreDeliveryInfo() != null) {
                    if (!supplierDelivery) {
                        List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean> postFeeList = confirmShop.getStoreDeliveryInfo().getPostFeeList();

                        if (!ListUtils.isEmpty(postFeeList)) {
                            for (int i = 0; i < postFeeList.size(); i++) {
                                if (currentDelivery.getType() == postFeeList.get(i).getDeliveryType()) {
                                    submitButtonText.setText("提交订单");
                                    submitEnabled = false;
                                    // For a matching entry, getStoreDeliveryConfig() and its home
                                    // delivery config must be non-null, since the config is read
                                    // before the type check.
                                    ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.HomeDeliveryConfig homeDeliveryConfig = confirmShop.getStoreDeliveryInfo().getStoreDeliveryConfig().getHomeDeliveryConfig();

                                    // Minimum order amount only applies to store delivery
                                    if (currentDelivery.getType() == 2) {
                                        BigDecimal deliveryRequireAmount = new BigDecimal(postFeeList.get(i).getDeliveryFreightVo().getDeliveryRequireAmount());
                                        BigDecimal amount = new BigDecimal(confirmShop.getAmount());
                                        // When getReqAmountCouponBehind() is 0 the raw goods
                                        // amount is compared; otherwise the coupon is subtracted
                                        // first. Example: minimum 50 and amount 35 give
                                        // "差15起送,去凑单"; with the coupon rule, amount 60 and coupon
                                        // 15 leave 45, a shortfall of 5. toPlainString keeps the
                                        // shortfall out of exponent notation.
                                        if (homeDeliveryConfig.getReqAmountCouponBehind() == 0) {
                                            if (amount.compareTo(deliveryRequireAmount) < 0) {
                                                BigDecimal subtract = deliveryRequireAmount.subtract(amount);
                                                String startPrice = subtract.toPlainString();
                                                submitButtonText.setText("差" + startPrice + "起送,去凑单");
                                                submitEnabled = true;
                                            }
                                        } else {
                                            BigDecimal subtract = amount.subtract(new BigDecimal(couponAmount));
                                            if (subtract.compareTo(deliveryRequireAmount) < 0) {
                                                BigDecimal subtract1 = deliveryRequireAmount.subtract(subtract);
                                                String startPrice = subtract1.toPlainString();
                                                submitButtonText.setText("差" + startPrice + "起送,去凑单");
                                                submitEnabled = true;
                                            }
                                        }
                                    }

                                    // Only the first matching post-fee entry is used.
                                    break;
                                } else {
                                    // This runs for every post fee entry whose type differs from
                                    // the current one and that comes before the first match.
                                    submitButtonText.setText("提交订单");
                                    submitEnabled = false;
                                }
                            }
                        } else if (currentDelivery.getType() != 2) {
                            submitButtonText.setText("提交订单");
                            submitEnabled = false;
                        }
                    } else if (currentDelivery.getType() != 2) {
                        submitButtonText.setText("提交订单");
                        submitEnabled = false;
                    }
                }
            }
        }
    }

    /**
     * Returns submitEnabled. After refreshTotalPrice this is true only in the minimum-amount
     * shortfall case, unless bindTotalViews supplied true and no later path reset it.
     */
    Boolean isDepositReturnable() {
        return submitEnabled;
    }

    Boolean isOverWeightLimit() {
        // Compares the first store config's order weight limit with the item total weight as
        // integers; for example, limit 5000 and total 6000 give true. An empty limit, a limit of 0
        // or less, no config, or a number that does not parse gives false. The parsed limit stays
        // in orderWeightLimit even when it is not exceeded.
        try {
            if (confirmShop.getStoreDeliveryInfo() != null) {
                List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.ConfigList> configList = confirmShop.getStoreDeliveryInfo().getStoreInfo().getConfigList();

                if (!ListUtils.isEmpty(configList)) {
                    if (StringUtils.isEmpty(configList.get(0).getOrderWeightLimit())) {
                        return false;
                    }
                    orderWeightLimit = Integer.parseInt(configList.get(0).getOrderWeightLimit());
                    int totalWeight = Integer.parseInt(confirmShop.getItemTotalWeight());
                    if (orderWeightLimit > 0) {
                        return orderWeightLimit < totalWeight;
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Returns the limit cached by the last isOverWeightLimit call, or 0 before any parse.
     */
    int getOrderWeightLimit2() {
        return orderWeightLimit;
    }

    Boolean isBelowPurchaseAmount() {
        // VIP type 1 uses the normal threshold and any other type the VIP threshold, both from the
        // first self-pick config; for example, threshold 30 and amount 25 give true. An empty or
        // non-positive threshold, or numbers that do not parse, give false. The VIP type comes
        // from the session, not from the customerInfo field.
        try {
            if (confirmShop.getStoreDeliveryInfo() != null && confirmShop.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
                List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> selfPickConfigVos = confirmShop.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos();

                if (!ListUtils.isEmpty(selfPickConfigVos)) {
                    if (UserSessionManager.getInstance().getCustomerInfo().getVipType().getVipType() == 1) {
                        initPurchaseAmount = selfPickConfigVos.get(0).getInitPurchaseAmount();
                    } else {
                        initPurchaseAmount = selfPickConfigVos.get(0).getInitPurchaseAmountVip();
                    }

                    if (StringUtils.isEmpty(initPurchaseAmount)) {
                        return false;
                    }
                    double orderAmount = Double.parseDouble(initPurchaseAmount);
                    if (orderAmount > 0) {
                        return Double.parseDouble(confirmShop.getAmount()) < orderAmount;
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    String getInitPurchaseAmount2() {
        return initPurchaseAmount;
    }

    Boolean hasSelfPickMultiple() {
        // True only for two or more self-pick configs. A missing config or an empty list gives
        // false.
        if (confirmShop.getStoreDeliveryInfo() != null && confirmShop.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
            List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> selfPickConfigVos = confirmShop.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos();
            if (ListUtils.isEmpty(selfPickConfigVos)) {
                return false;
            }
            return selfPickConfigVos.size() != 1;
        }
        return false;
    }

    void refreshFreight(ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo) {
        // Supplier orders label the row "运费". C2M orders take the supplier's own post fee and hide
        // the row at exactly "0.00", while other supplier orders look the fee up in the store's
        // post-fee list. Exceptions are printed and the views keep their previous state. Store
        // orders are priced by refreshFreightByType.
        if (supplierDelivery) {
            try {
                freightLabelText.setText("运费");
                if (confirmShop.isC2M()) {
                    ConfirmShopBean.SupplierDeliveryInfoBean supplierDeliveryInfo = confirmShop.getSupplierDeliveryInfo();
                    if ("0.00".equals(supplierDeliveryInfo.getSupplierFreightInfo().getPostFee())) {
                        freightLayout.setVisibility(View.GONE);
                    } else {
                        freightLayout.setVisibility(View.VISIBLE);
                    }
                    postFeeText.setText("¥" + supplierDeliveryInfo.getSupplierFreightInfo().getPostFee());
                } else {
                    fillPostFee(storeDeliveryInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            refreshFreightByType(storeDeliveryInfo);
        }
    }

    private void refreshFreightByType(ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo) {
        // A store order in courier single mode that is not C2M is turned into supplier delivery
        // here and priced like one, with overweight zeroed and hidden. The flag change lasts for
        // later calls.
        if (pickupInfoLayout.getVisibility() == View.VISIBLE && "快递配送".equals(deliveryTypeText.getText()) && !confirmShop.isC2M()) {
            overweightLayout.setVisibility(View.GONE);
            freightLayout.setVisibility(View.VISIBLE);
            freightLabelText.setText("运费");
            overweightFeeText.setText("¥0.00");
            supplierDelivery = true;
            fillPostFee(storeDeliveryInfo);
        } else {
            // Otherwise the first entry whose type matches and that has a freight object is used;
            // postFeeList must be non-null. When nothing matches, the fee texts keep their
            // previous values.
            List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean> postFeeList = storeDeliveryInfo.getPostFeeList();
            for (int i = 0; i < postFeeList.size(); i++) {
                if (currentDelivery.getType() == postFeeList.get(i).getDeliveryType()) {
                    // Freight
                    ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.DeliveryFreightVo deliveryFreightVo = postFeeList.get(i).getDeliveryFreightVo();
                    if (deliveryFreightVo != null) {
                        overweightText2 = deliveryFreightVo.getOverweight();
                        // allowOverweight hides both rows and returns before any fee text is
                        // written, so the totals use whatever the fee texts already held;
                        // setIntegralMode sets them to ¥0.00 first.
                        if (allowOverweight) {
                            overweightLayout.setVisibility(View.GONE);
                            freightLayout.setVisibility(View.GONE);
                            return;
                        }

                        // Freight display
                        if (deliveryFreightVo.getBaseFreight().equals("0.00")) {
                            // A base freight of exactly "0.00" hides the row and charges nothing.
                            // getBaseFreight() must be non-null for the equals call above.
                            postFeeText.setText("¥0.00");
                            freightLayout.setVisibility(View.GONE);
                        } else {
                            freightLayout.setVisibility(confirmShop.isIntegral() ? View.GONE : View.VISIBLE);
                            // freeReason is parsed with -1 as the default. 0 charges the base
                            // freight, 1 and 2 show ¥0.00 with the waived amount struck through in
                            // the label, and any other value leaves the label and fee text as they
                            // were.
                            switch (BaseParser.parseInt(-1, deliveryFreightVo.getFreeReason())) {
                                case 0:
                                    freightLabelText.setText("基础运费");
                                    postFeeText.setText("¥" + deliveryFreightVo.getBaseFreight());
                                    break;
                                case 1:
                                    postFeeText.setText("¥0.00");
                                    if (StringUtils.isEmpty(deliveryFreightVo.getBaseFreight()) && StringUtils.isEquals(deliveryFreightVo.getBaseFreight(), "0.00")) {
                                        freightLabelText.setText("基础运费");
                                    } else {
                                        // Index 12 is the ¥ sign, so the strikethrough runs from
                                        // the sign through the amount up to the closing
                                        // parenthesis. The 14dp span covers all but the last two
                                        // characters, and the 12dp span covers everything from
                                        // index 4.
                                        SpannableString gt = new SpannableString("基础运费(白金会员免运费¥" + deliveryFreightVo.getBaseFreight() + ")");
                                        gt.setSpan(new StrikethroughSpan(), 12, gt.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);   //中划线
                                        gt.setSpan(new AbsoluteSizeSpan(14, true), 0, gt.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        gt.setSpan(new AbsoluteSizeSpan(12, true), 4, gt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        freightLabelText.setText(gt);
                                    }
                                    break;
                                case 2:
                                    if (StringUtils.isEquals(deliveryFreightVo.getDeliveryFreeAmount(), "0.00") && StringUtils.isEquals(deliveryFreightVo.getBaseFreight(), "0.00")) {
                                        freightLabelText.setText("基础运费");
                                        postFeeText.setText("¥0.00");
                                    } else {
                                        // The strikethrough covers the four characters before the
                                        // closing parenthesis, which matches a base freight such
                                        // as "5.00".
                                        SpannableString gt = new SpannableString("基础运费(满" + deliveryFreightVo.getDeliveryFreeAmount() + "元免运费" + deliveryFreightVo.getBaseFreight() +  ")");

                                        gt.setSpan(new StrikethroughSpan(), gt.length() - 5, gt.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);   //中划线

                                        gt.setSpan(new AbsoluteSizeSpan(14, true), 0, gt.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        gt.setSpan(new AbsoluteSizeSpan(12, true), 4, gt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        freightLabelText.setText(gt);
                                        postFeeText.setText("¥0.00");
                                    }
                                    break;
                            }
                        }

                        // Overweight is decided by overweightFreeReason, with -1 as the default. 0
                        // charges the overweight fee, 1 shows the fee next to the struck-through
                        // VIP saving, and any other value hides the row with ¥0.00.
                        switch (BaseParser.parseInt(-1, deliveryFreightVo.getOverweightFreeReason())) {
                            case 0:
                                if ("0.00".equals(deliveryFreightVo.getOverweightFee())) {
                                    overweightFeeText.setText("¥0.00");
                                    overweightLayout.setVisibility(View.GONE);
                                } else {
                                    overweightLayout.setVisibility(View.VISIBLE);
                                    // Total weight is divided by 1000 to one decimal place with
                                    // rounding mode 0 (ROUND_UP), so 3450 becomes 3.5. With a base
                                    // weight of 3 the label then reports 0.5 over.
                                    BigDecimal exceedWeight = new BigDecimal(confirmShop.getItemTotalWeight()).divide(new BigDecimal(1000), 1, 0);
                                    String desc = "超重运费(订单总重" + exceedWeight + "kg，共超重" + exceedWeight.subtract(new BigDecimal(deliveryFreightVo.getBaseWeight())) + "kg)";

                                    overweightDescText.setText(CallHelper.getInstance().formatOverweightText(desc));
                                    overweightFeeText.setText("¥" + deliveryFreightVo.getOverweightFee());
                                }
                                break;
                            case 1:
                                if ("0.00".equals(deliveryFreightVo.getOverweightFee())) {
                                    overweightFeeText.setText("¥0.00");
                                    overweightLayout.setVisibility(View.GONE);
                                } else if ("0.00".equals(deliveryFreightVo.getOverweightSavingFee())) {
                                    overweightFeeText.setText("¥0.00");
                                    overweightLayout.setVisibility(View.GONE);
                                } else {
                                    overweightLayout.setVisibility(View.VISIBLE);
                                    String desc = "超重运费(共超重" + deliveryFreightVo.getOverweight() + "kg，白金会员免超重运费¥" + deliveryFreightVo.getOverweightSavingFee() + ")";
                                    SpannableString overweightSpan = new SpannableString(desc);
                                    // The strikethrough covers the five characters before the
                                    // closing parenthesis, for example "¥5.00" for a saving of
                                    // 5.00.
                                    overweightSpan.setSpan(new StrikethroughSpan(), overweightSpan.length() - 6, overweightSpan.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);   //中划线
                                    overweightSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, overweightSpan.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    overweightSpan.setSpan(new AbsoluteSizeSpan(12, true), 4, overweightSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    overweightDescText.setText(overweightSpan);
                                    overweightFeeText.setText("¥" + deliveryFreightVo.getOverweightFee());
                                }
                                break;
                            default:
                                overweightLayout.setVisibility(View.GONE);
                                overweightFeeText.setText("¥0.00");
                                break;
                        }
                        // Stops after the first matching entry with a freight object, so later
                        // entries of the same type are ignored.
                        return;
                    }
                }
            }
        }
    }

    private void fillPostFee(ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo) {
        // Uses the first entry matching the current type. Its post fee is shown, and the row is
        // hidden at exactly "0.00". A matching entry without a freight object ends the search
        // without changing the views.
        List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean> postFeeList = storeDeliveryInfo.getPostFeeList();
        for (int i = 0; i < postFeeList.size(); i++) {
            if (currentDelivery.getType() == postFeeList.get(i).getDeliveryType()) {
                // Freight
                ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.DeliveryFreightVo deliveryFreightVo = postFeeList.get(i).getDeliveryFreightVo();
                if (deliveryFreightVo != null) {
                    if ("0.00".equals(deliveryFreightVo.getPostFee())) {
                        freightLayout.setVisibility(View.GONE);
                    } else {
                        freightLayout.setVisibility(View.VISIBLE);
                    }
                    postFeeText.setText("¥" + deliveryFreightVo.getPostFee());
                }
                break;
            }
        }
    }

    /**
     * Returns the overweight value that fillFreightInfo also sends.
     */
    String getOverweightText() {
        return overweightText2;
    }

    /**
     * Returns the supplier deliverability recorded by refreshOrderView, or the value passed to
     * bindPriceViews.
     */
    Boolean getSupplierDeliverable() {
        return supplierDeliverable;
    }

    CouponNewVo getSelectedCoupon() {
        return selectedCoupon;
    }

    /**
     * Replaces the dialog and the selection without touching any view. The price texts change only
     * when refreshTotalPrice runs next.
     */
    public void setCoupon(DiscountDialog discountDialog, CouponNewVo selectedCoupon) {
        this.discountDialog = discountDialog;
        this.selectedCoupon = selectedCoupon;
    }

    public void setConfirmShop(ConfirmShopBean auditOrderBean) {
        // Only swaps the bean. The views show the new data once the refresh methods run again.
        this.confirmShop = auditOrderBean;
    }

    /**
     * Reset delivery tab UI
     */
    public void resetDeliveryTabs() {
        // Unlike selectHomeDelivery, this also returns the store tab to its normal style, and it
        // sets type 2 without looking at the config.
        homeDeliveryTab.setBackgroundResource(R.drawable.settlement_bg_left);
        homeDeliveryTab.setTextColor(activity.getResources().getColor(R.color.main_color));
        homeDeliveryTab.setTextSize(17);
        homeDeliveryTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        storeDeliveryTab.setTextColor(activity.getResources().getColor(R.color.tv_color_222));
        storeDeliveryTab.setTextSize(15);
        storeDeliveryTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        storeDeliveryTab.setBackground(null);
        currentDelivery.setType(2);
    }

    /**
     * Force switch to pickup delivery type
     */
    public void forcePickupDelivery() {
        // Runs the same pickup styling and type-3 switch as refreshDeliveryType does for a type-3
        // presenter.
        selectPickupDelivery();
    }

    /**
     * Build order parameters
     */
    public List<app.zalletix.presenter.confirmorder.ConfirmOrderData> buildOrderParams(
            String time1, String time2, int selectedIndex,
            EditText etName, EditText etTel,
            List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> pickStations,
            TextView confirmWayText, ConfirmOrderStockPop mBottomDialog,
            boolean timeLy) {
        // Packs the current screen state into one request: delivery and fees, address, remark,
        // real-name info, stock handling, coupon and items. Fees are read back from the fee text
        // views, so the freight and total refreshes must already have run for the current delivery
        // type.
        ConfirmOrderData params = new ConfirmOrderData();
        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo = confirmShop.getStoreDeliveryInfo().getStoreInfo();
        ConfirmShopBean.SupplierDeliveryInfoBean supplierDeliveryInfo = confirmShop.getSupplierDeliveryInfo();

        params.setPackageFee(packageFee);
        params.setTimeLy(timeLy);
        // Supplier orders send delivery type 1 and one extra fee of type 1 whose expense is
        // overweight plus post fee; for example ¥8.00 and ¥2.00 give "10.00".
        if (supplierDelivery) {
            // Delivery type
            ConfirmOrderData.DeliveryInfo2 deliveryInfo2 = new ConfirmOrderData.DeliveryInfo2();
            deliveryInfo2.setDeliveryType(1);
            params.setDelivery(deliveryInfo2);

            List<ConfirmOrderData.ExtraFee> extraFees = new ArrayList<>();
            ConfirmOrderData.ExtraFee extraFee = new ConfirmOrderData.ExtraFee();
            extraFee.setType(1);
            String postFee = "0.00", overweightFee = "0.00";

            if (StringUtils.isEmpty(postFeeText.getText().toString())) {
                postFee = "0.00";
            } else {
                postFee = postFeeText.getText().toString().replace("¥", "");
            }
            if (StringUtils.isEmpty(overweightFeeText.getText().toString())) {
                overweightFee = "0.00";
            } else {
                overweightFee = overweightFeeText.getText().toString().replace("¥", "");
            }

            extraFee.setExpense(new BigDecimal(overweightFee).add(new BigDecimal(postFee)).toString());
            extraFees.add(extraFee);
            params.setExtraFees(extraFees);
            // Freight details come from the supplier freight info. If anything in that chain
            // throws, fillFreightInfo fills them from the store data instead.
            try {

                params.setBaseFreight(String.valueOf(supplierDeliveryInfo.getSupplierFreightInfo().getBaseFreight()));
                params.setOtherFeeDetail(new Gson().toJson(supplierDeliveryInfo.getSupplierFreightInfo()));
                params.setOverweight("" + supplierDeliveryInfo.getSupplierFreightInfo().getOverweight());
                params.setFreeAmountLimit(storeInfo.getFreeAmountLimit());
                params.setStartSendAmount(supplierDeliveryInfo.getSupplierFreightInfo().getDeliveryRequireAmount());
            } catch (Exception e) {
                e.printStackTrace();
                // Freight information
                fillFreightInfo(params, storeInfo);
            }
        } else {
            // Freight information
            fillFreightInfo(params, storeInfo);

            // Fee type and the satisfied flag come from entries matching the current type. The
            // loop has no break, so the last matching entry wins.
            for (int i = 0; i < confirmShop.getStoreDeliveryInfo().getPostFeeList().size(); i++) {
                if (currentDelivery.getType() == confirmShop.getStoreDeliveryInfo().getPostFeeList().get(i).getDeliveryType()) {
                    ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.FreightFeeBean freightFee = confirmShop.getStoreDeliveryInfo().getPostFeeList().get(i).getFreightFee();
                    if (freightFee != null) {
                        params.setFeeType("" + freightFee.getFeeType());
                        params.setSatisfied(freightFee.isSatisfied());
                    }
                }
            }

            // Delivery type
            ConfirmOrderData.DeliveryInfo2 deliveryInfo2 = new ConfirmOrderData.DeliveryInfo2();
            deliveryInfo2.setDeliveryType(currentDelivery.getType());

            deliveryInfo2.setBespokeTimeFrom(time1);
            deliveryInfo2.setBespokeTimeTo(time2);

            // The delivery config id comes from MatchedStoreManager, not from the shop bean.
            String storeConfigId = MatchedStoreManager.Companion.getInstance().getDeliveryConfigId();
            deliveryInfo2.setConfigId(storeConfigId);
            // For pickup, selectedIndex -1 means no station was chosen, so the first self-pick
            // config is sent. Otherwise the station at selectedIndex in pickStations is sent, and
            // an index outside the list sends no station details. The buyer name and phone are
            // sent only together with station details.
            if (deliveryInfo2.getDeliveryType() == 3) {
                if (selectedIndex == -1) {
                    ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig = confirmShop.getStoreDeliveryInfo().getStoreDeliveryConfig();
                    if (storeDeliveryConfig != null && !ListUtils.isEmpty(storeDeliveryConfig.getSelfPickConfigVos())) {
                        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos selfPickConfigVos = storeDeliveryConfig.getSelfPickConfigVos().get(0);

                        Map<String, Object> storeDeliveryInfo = new HashMap<>();
                        storeDeliveryInfo.put("channelId", selfPickConfigVos.getChannelId());
                        storeDeliveryInfo.put("configId", selfPickConfigVos.getConfigId());
                        storeDeliveryInfo.put("contactName", selfPickConfigVos.getContactName());
                        storeDeliveryInfo.put("contactPhone", selfPickConfigVos.getContactPhone());
                        storeDeliveryInfo.put("contactTel", selfPickConfigVos.getContactTel());
                        storeDeliveryInfo.put("address", selfPickConfigVos.getAddress());
                        storeDeliveryInfo.put("lat", selfPickConfigVos.getLat());
                        storeDeliveryInfo.put("lng", selfPickConfigVos.getLng());
                        storeDeliveryInfo.put("name", selfPickConfigVos.getName());
                        deliveryInfo2.setStoreDeliveryInfo(new Gson().toJson(storeDeliveryInfo));
                        deliveryInfo2.setBuyerName(etName.getText().toString());
                        deliveryInfo2.setBuyerPhone(etTel.getText().toString());
                    }
                } else if (!ListUtils.isEmpty(pickStations)) {
                    for (int i = 0; i < pickStations.size(); i++) {
                        if (i == selectedIndex) {

                            ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos selfPickConfigVos = pickStations.get(i);

                            Map<String, Object> storeDeliveryInfo = new HashMap<>();
                            storeDeliveryInfo.put("channelId", selfPickConfigVos.getChannelId());
                            storeDeliveryInfo.put("configId", selfPickConfigVos.getConfigId());
                            storeDeliveryInfo.put("contactName", selfPickConfigVos.getContactName());
                            storeDeliveryInfo.put("contactPhone", selfPickConfigVos.getContactPhone());
                            storeDeliveryInfo.put("contactTel", selfPickConfigVos.getContactTel());
                            storeDeliveryInfo.put("address", selfPickConfigVos.getAddress());
                            storeDeliveryInfo.put("lat", selfPickConfigVos.getLat());
                            storeDeliveryInfo.put("lng", selfPickConfigVos.getLng());
                            storeDeliveryInfo.put("name", selfPickConfigVos.getName());
                            deliveryInfo2.setStoreDeliveryInfo(new Gson().toJson(storeDeliveryInfo));
                            deliveryInfo2.setBuyerName(etName.getText().toString());
                            deliveryInfo2.setBuyerPhone(etTel.getText().toString());
                        }
                    }
                }
            }
            params.setDelivery(deliveryInfo2);

            // Store orders add one extra fee per post-fee entry of the current type, each carrying
            // the same overweight-plus-post-fee sum read from the text views.
            List<ConfirmOrderData.ExtraFee> extraFees = new ArrayList<>();
            for (int i = 0; i < confirmShop.getStoreDeliveryInfo().getPostFeeList().size(); i++) {
                ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean postFeeListBean = confirmShop.getStoreDeliveryInfo().getPostFeeList().get(i);
                if (postFeeListBean.getDeliveryType() == currentDelivery.getType()) {
                    ConfirmOrderData.ExtraFee extraFee = new ConfirmOrderData.ExtraFee();
                    if (postFeeListBean.getFreightFee() != null)
                        extraFee.setType(postFeeListBean.getFreightFee().getFeeType());

                    String postFee = "0.00", overweightFee = "0.00";

                    if (StringUtils.isEmpty(postFeeText.getText().toString())) {
                        postFee = "0.00";
                    } else {
                        postFee = postFeeText.getText().toString().replace("¥", "");
                    }
                    if (StringUtils.isEmpty(overweightFeeText.getText().toString())) {
                        overweightFee = "0.00";
                    } else {
                        overweightFee = overweightFeeText.getText().toString().replace("¥", "");
                    }
                    extraFee.setExpense(new BigDecimal(overweightFee).add(new BigDecimal(postFee)).toString());
                    extraFees.add(extraFee);
                }
            }
            params.setExtraFees(extraFees);
        }

        // The overweight freight is sent on its own as well, with an empty fee text sent as 0.00.
        if (StringUtils.isEmpty(overweightFeeText.getText().toString().replace("¥", ""))) {
            params.setOverweightFreight("0.00");
        } else {
            params.setOverweightFreight(overweightFeeText.getText().toString().replace("¥", ""));
        }

        // The store id comes from the store info even for supplier orders.
        params.setStoreId(storeInfo.getStoreId());
        // Whether the order is for pre-sale
        params.setOrderType(getDepositPreSaleInfo2() != null ? "10" : confirmShop.getOrderType());

        params.setOrderSource("4");
        // lat and lng are filled from App's altitude and radius fields.
        params.setLat(App.getInstance().altitude + "");
        params.setLng(App.getInstance().radius + "");
        // An address id of "0" from the presenter falls back to the shop bean's address id when an
        // address exists.
        params.setAddressId(cartPresenter != null ? cartPresenter.getAddressId() : buyNowPresenter.getAddressId());
        if ("0".equals(params.getAddressId()) && confirmShop.getAddress() != null) {
            params.setAddressId(confirmShop.getAddress().getId() + "");
        }

        params.setBuyerRemark(confirmWayText.getText().toString());
        // Real-name data is sent only for commodity types 1 and 2, as a JSON object string passed
        // through escapeJava, which turns each quote into \". Other orders send "{}".
        if (commodityType == 2 || commodityType == 1) {
            JSONObject realInfoObject = new JSONObject();
            try {
                realInfoObject.put("name", identityName);
                realInfoObject.put("idCard", identityIdCard);
                realInfoObject.put("idCardFrontUrl", idCardFrontUrl);
                realInfoObject.put("idCardBackUrl", idCardBackUrl);
                params.setRealInfo(org.apache.commons.lang.StringEscapeUtils.escapeJava(realInfoObject.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            params.setRealInfo("{}");
        }
        // The stock-handling choice is sent only when the stock popup exists.
        if (mBottomDialog != null) {
            params.setStockHandle(mBottomDialog.getSelectedIndex() + "");
        }
        ConfirmOrderData.OrderDiscount discount;
        List<ConfirmOrderData.OrderDiscount> discounts = new ArrayList<>();
        // One discount entry is always sent. Without a coupon its type and number stay unset.
        discount = new ConfirmOrderData.OrderDiscount();
        if (selectedCoupon != null) {
            discount.setDiscountType("1");
            discount.setDiscountNo(selectedCoupon.getCouponDetailNo());
        }
        discounts.add(discount);
        params.setDiscounts(discounts);

        List<ConfirmOrderData.OrderItem2> items = new ArrayList<>();
        // Each partition becomes one item carrying its own gift list. getValidPartition() must be
        // non-null.
        for (int i = 0; i < confirmShop.getValidPartition().size(); i++) {
            ConfirmOrderData.OrderItem2 item = new ConfirmOrderData.OrderItem2();
            ConfirmShopBean.ValidPartitionBean validPartition = confirmShop.getValidPartition().get(i);
            item.setCommodityId(validPartition.getCommodityId());
            item.setQuantity(validPartition.getQuantity());
            item.setSkuId(validPartition.getSkuId());
            item.setGifts(validPartition.getGiftDetailVos());
            items.add(item);
        }

        if (!StringUtils.isEmpty(groupOrderNo)) {
            params.setGroupOrderNo(groupOrderNo);
        }
        params.setOrderItems(items);

        // The returned single-element list cannot be resized by callers.
        return Collections.singletonList(params);
    }

    private void fillFreightInfo(ConfirmOrderData params, ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo) {
        // Takes the base freight and the whole freight object as JSON from the first entry
        // matching the current type. Pickup (type 3) overrides both with "0.00" and "{}".
        // Exceptions in the lookup are printed and skipped.
        ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.FreightFeeBean freightFeeBean = null;
        try {

            ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo = confirmShop.getStoreDeliveryInfo();
            for (int i = 0; i < storeDeliveryInfo.getPostFeeList().size(); i++) {
                if (storeDeliveryInfo.getPostFeeList().get(i).getDeliveryType() == currentDelivery.getType()) {

                    if (storeDeliveryInfo.getPostFeeList().get(i).getDeliveryFreightVo() != null) {
                        if (storeDeliveryInfo.getPostFeeList().get(i).getDeliveryFreightVo().getBaseFreight() != null) {

                            params.setBaseFreight(storeDeliveryInfo.getPostFeeList().get(i).getDeliveryFreightVo().getBaseFreight());
                        }
                        if (storeDeliveryInfo.getPostFeeList().get(i).getDeliveryFreightVo() != null) {
                            params.setOtherFeeDetail(new Gson().toJson(storeDeliveryInfo.getPostFeeList().get(i).getDeliveryFreightVo()));
                        }
                    }
                    if (currentDelivery.getType() == 3) {
                        params.setBaseFreight("0.00");
                        params.setOtherFeeDetail("{}");
                    }
                    freightFeeBean = storeDeliveryInfo.getPostFeeList().get(i).getFreightFee();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setOverweight("" + overweightText2);

        // The free-amount limit and start-send amount come from the matched entry's freight fee,
        // or from the store info when none was found.
        if (freightFeeBean != null) {
            params.setFreeAmountLimit(freightFeeBean.getFreeAmountLimit());
            params.setStartSendAmount(freightFeeBean.getStartSendAmount());
        } else {
            params.setFreeAmountLimit(storeInfo.getFreeAmountLimit());
            params.setStartSendAmount(storeInfo.getStartSendAmount());
        }
    }

    /**
     * Jump to payment page
     */
    public void jumpToPay(CartValidationResult successBean, ConfirmShopAdapter itemAdapter) {
        // Cart orders post event 15 with the cart state and take the cart's delivery type. When
        // both presenters are set, the buy-now result below overwrites it.
        if (cartPresenter != null) {
            EventBusManager.getInstance().post(15, CallHelper.getInstance().buildCartEvent(cartPresenter));
            successBean.setDeliveryType(cartPresenter.getDeliveryType());
        }
        // For buy-now orders with the single-mode row visible, the type is derived from its label:
        // courier gives 1, pickup gives 3, and anything else gives 2, including the
        // store-verification label. Otherwise the presenter's type is used.
        if (buyNowPresenter != null) {
            if (pickupInfoLayout.getVisibility() == View.VISIBLE) {
                if ("快递配送".equals(deliveryTypeText.getText())) {
                    successBean.setDeliveryType(1);
                } else if ("门店自提".equals(deliveryTypeText.getText())) {
                    successBean.setDeliveryType(3);
                } else {
                    successBean.setDeliveryType(2);
                }
            } else {
                successBean.setDeliveryType(buyNowPresenter.getDeliveryType());
            }
        }

        Intent intent = new Intent(activity, PayActivity.class);

        // Record order type
        successBean.setOrderType(BaseParser.parseInt(1, confirmShop.getOrderType()));
        // The order type is parsed with 1 as the default. The first adapter row's picture is sent
        // as the item image, so itemAdapter must be non-null.
        if (!ListUtils.isEmpty(itemAdapter.getData())) {
            successBean.setPicUrl(((ConfirmShopBean.ValidPartitionBean) itemAdapter.getData().get(0)).getPicUrl());
        }

        intent.putExtra("successBean", successBean);
        activity.startActivity(intent);
        // The confirm screen is closed after payment starts, so going back skips it.
        activity.finish();
    }

    public void selectPickTimeHint() {
        // When the config lists an enabled pickup entry, both fees are set to ¥0.00, the
        // overweight row and the notice are hidden, and the freight row shows unless the order is
        // integral. getStoreDeliveryConfig() and its list must be non-null.
        List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryList = confirmShop.getStoreDeliveryInfo().getStoreDeliveryConfig().getSupportDeliveryList();
        for (int i = 0; i < supportDeliveryList.size(); i++) {
            if (supportDeliveryList.get(i).getType() == 3 && supportDeliveryList.get(i).isIsEnable()) {
                overweightFeeText.setText("¥0.00");
                postFeeText.setText("¥0.00");
                overweightLayout.setVisibility(View.GONE);
                freightLayout.setVisibility(confirmShop.isIntegral() ? View.GONE : View.VISIBLE);
                noticeText.setVisibility(View.GONE);
                break;
            }
        }
    }

    public void showExpiryDialog() {
        // Gets the expiry dialog from DialogFactory and shows it unless it already reports
        // showing.
        ExpiryDialog expiryDialog = DialogFactory.getInstance().createExpiryDialog(activity);
        if (!expiryDialog.isShowing()) {
            expiryDialog.show();
        }
    }

    public void showDeliveryExpiredDialog(int items) {
        // items is the number of invalid products named in the message. The left button returns to
        // the shop main page and closes this screen. The right button re-validates the delivery
        // time except in pickup single mode. A tap outside does not dismiss the dialog.
        HintDialog hintDialog = DialogFactory.getInstance().createHintDialog(activity, "温馨提示", "为您匹配的最近配送门店，共有" + items + "件商品失效，是否继续下单", "返回购物车", "继续购买", null);
        hintDialog.boldRightText();
        hintDialog.setRightTextColor(activity.getResources().getColor(R.color.clear_bt));
        hintDialog.setLeftTextColor(activity.getResources().getColor(R.color.dk_color_333333));
        hintDialog.setCanceledOnTouchOutside(false);
        hintDialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                hintDialog.dismiss();
                Navigator.startShopMain(activity);
                activity.finish();
            }

            @Override
            public void onRightClick() {
                if (pickupInfoLayout.getVisibility() == View.VISIBLE && deliveryTypeText.getText().equals("门店自提")) {
                    // Do nothing
                } else {
                    ((ConfirmOrderActivity) activity).validateDeliveryTime();
                }
                hintDialog.dismiss();
            }

            @Override
            public void onCenterClick() {
            }
        });
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    public void refreshConfirmOrderHint(boolean showDialog) {
        // Shown when gift stock changes. The left button returns to the shop main page and closes
        // this screen, and the right button reloads the order with the caller's showDialog flag. A
        // tap outside does not dismiss it.
        HintDialog hintDialog = DialogFactory.getInstance().createHintDialog(activity, "赠品库存发生变化", "是否继续下单，选择继续将按照最优解分配商品", "返回购物车", "继续购买", null);
        hintDialog.boldRightText();
        hintDialog.setRightTextColor(activity.getResources().getColor(R.color.clear_bt));
        hintDialog.setLeftTextColor(activity.getResources().getColor(R.color.dk_color_333333));
        hintDialog.setCanceledOnTouchOutside(false);
        hintDialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                hintDialog.dismiss();
                Navigator.startShopMain(activity);
                activity.finish();
            }

            @Override
            public void onRightClick() {
                hintDialog.dismiss();
                ((ConfirmOrderActivity) activity).refreshConfirmOrder(showDialog);
            }

            @Override
            public void onCenterClick() {
            }
        });
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    public void showPickStation(int positionIndex, double lat, double lng) {
        // Pick-up station
        if (!ListUtils.isEmpty(confirmShop.getStoreDeliveryInfo().getPostFeeList())) {
            // Works only with a post-fee list. Index -1 navigates to the first station of the
            // first post-fee entry; any other index navigates to the given coordinates.
            if (positionIndex == -1) {
                List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.SelfPickStationConfigList> selfPickStationConfigList = confirmShop.getStoreDeliveryInfo().getPostFeeList().get(0).getSelfPickStationConfigList();
                if (!ListUtils.isEmpty(selfPickStationConfigList)) {
                    DialogFactory.getInstance().createNaviDialog("" + selfPickStationConfigList.get(0).getLat(), "" + selfPickStationConfigList.get(0).getLng()).show(((ConfirmOrderActivity) activity).getSupportFragmentManager(), null);
                }
            } else {
                DialogFactory.getInstance().createNaviDialog("" + lat, "" + lng).show(((ConfirmOrderActivity) activity).getSupportFragmentManager(), null);
            }
        }
    }

    public Intent buildPickListIntent() {
        // Pick-up station list
        Intent intent = new Intent(activity, PickListActivity.class);
        // The station list and the pickup name are attached only when a post-fee list exists;
        // otherwise the intent carries no extras.
        if (!ListUtils.isEmpty(confirmShop.getStoreDeliveryInfo().getPostFeeList())) {
            intent.putExtra("selfPickConfigVos", (Serializable) confirmShop.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos());
            intent.putExtra("name", shopNameSubText.getText().toString());
        }
        return intent;
    }

    public void showRealNamePop(RealNamePop realNamePop, List<RealNameResult> realNames, RelativeLayout titleBar) {
        // Two or more identities open the picker popup. A single identity labelled "修改" opens the
        // edit screen with the stored id, name and ID number. Anything else opens a blank
        // real-name screen.
        if (realNames.size() >= 2) {
            realNamePop.setRealNames(realNames);
            if (!realNamePop.isShowing()) {
                realNamePop.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
            }
            idCardActionText.setText("切换");
        } else if ("修改".equals(idCardActionText.getText().toString())) {
            // The label is set to the value it already holds.
            idCardActionText.setText("修改");
            Intent intent = new Intent(activity, RealNameActivity.class);
            RealNameResult result = new RealNameResult();
            result.setId(identityId);
            result.setName(identityName);
            result.setIdCardNo(identityIdCard);
            intent.putExtra(RealNameActivity.EXTRA_REAL_NAME_ID, result);
            activity.startActivity(intent);
        } else {
            // Opens the real-name screen with no identity, for adding a new one.
            activity.startActivity(new Intent(activity, RealNameActivity.class));
        }
    }

    /**
     * Returns the start time built by selectPickTime, or null before a slot is chosen.
     */
    public String getPickStartTime() {
        return pickStartTime;
    }

    public String getPickEndTime() {
        return pickEndTime;
    }

    public void selectPickTime(List<OrderPickLeftEntity> dataSource, TextView deliverAcount1, TextView deliverAcount2, int groupIndex, int childIndex) {
        // Both lists must be non-empty, and groupIndex and childIndex must be in range, since
        // neither index is checked against its list's size.
        if (ListUtils.isEmpty(dataSource) || ListUtils.isEmpty(dataSource.get(groupIndex).getChildList())) {
            return;
        }

        OrderPickLeftEntity orderPickLeftEntity = dataSource.get(groupIndex);
        OrderPickRightEntity orderPickRightEntity = orderPickLeftEntity.getChildList().get(childIndex);
        String top = orderPickLeftEntity.getContent();
        String bottom = orderPickRightEntity.getRealContent();
        // Empty text or the literal "null" skips the update, leaving the times and labels as they
        // were.
        if (!bottom.equals("") && !bottom.equals("null")) {
            String[] pickTime = bottom.split(" - ");
            // The slot text is split on " - ". Each half is appended to the left text's part
            // before its first space, followed by ":00". For example, left "X rest" and slot
            // "09:00 - 10:00" give "X 09:00:00" and "X 10:00:00".
            pickStartTime = top.substring(0, top.indexOf(" ")) + " " + pickTime[0].trim() + ":00";
            pickEndTime = top.substring(0, top.indexOf(" ")) + " " + pickTime[1].trim() + ":00";
            String topString;
            // The shown day text is characters 5 to 9 of the left text when it contains "星期", and
            // everything from index 5 otherwise.
            if (top.contains("星期")) {
                topString = top.substring(5, 10);
            } else {
                topString = top.substring(5);
            }
            // Store delivery writes the first label, using the strategy text and end time for
            // timely slots. Other types write the second label. Both labels are then coloured.
            if (currentDelivery.getType() == 2) {
                if (orderPickRightEntity.isTimeLy()) {
                    deliverAcount1.setText(orderPickRightEntity.getStrategyContent() + " (预计" + pickTime[1] + "送达)");
                } else {
                    deliverAcount1.setText(topString + " " + bottom);
                }
            } else {
                deliverAcount2.setText(topString + " " + bottom);
            }
            deliverAcount2.setTextColor(activity.getResources().getColor(R.color.main_color));
            deliverAcount1.setTextColor(activity.getResources().getColor(R.color.main_color));
        }
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public app.zalletix.presenter.confirmorder.ConfirmOrderParams setAddressParams(String addressId, String configId, String storeId) {
        // Writes the chosen address, config and store ids and App's coordinates into the buy-now
        // presenter and returns it. buyNowPresenter must be non-null.
        buyNowPresenter.setAddressId(addressId);
        buyNowPresenter.setDeliveryConfigId(configId);
        buyNowPresenter.setStoreId(storeId);
        buyNowPresenter.setLat(String.valueOf(App.getInstance().altitude));
        buyNowPresenter.setLng(String.valueOf(App.getInstance().radius));
        return buyNowPresenter;
    }

    public app.zalletix.presenter.confirmorder.ConfirmOrderBatch setCartAddressParams(String addressId, String configId, String storeId) {
        // The same as setAddressParams for the cart presenter, which uses its own store-delivery
        // config setter. cartPresenter must be non-null.
        cartPresenter.setAddressId(addressId);
        cartPresenter.setStoreDeliveryConfigId(configId);
        cartPresenter.setStoreId(storeId);
        cartPresenter.setLat(String.valueOf(App.getInstance().altitude));
        cartPresenter.setLng(String.valueOf(App.getInstance().radius));
        return cartPresenter;
    }

    public void setIntegralMode(boolean isOverweightAllowed) {
        // Records the overweight flag, sets both fees to ¥0.00, hides the overweight row and the
        // notice, and hides the freight row only for integral orders.
        allowOverweight = isOverweightAllowed;
        overweightFeeText.setText("¥0.00");
        postFeeText.setText("¥0.00");
        overweightLayout.setVisibility(View.GONE);
        freightLayout.setVisibility(confirmShop.isIntegral() ? View.GONE : View.VISIBLE);
        noticeText.setVisibility(View.GONE);
    }

    public void trackDeliveryClick(int type) {
        // Only types 2 and 3 send a tracking event; any other type does nothing.
        switch (type) {
            case 2:
                BuriedPointManager.getInstance().trackEvent(activity, "order-confirm_delivery_click");
                break;
            case 3:
                BuriedPointManager.getInstance().trackEvent(activity, "order-confirm_self-collect_click");
                break;
            default:
                break;
        }
    }

    public void showOrderTypeLayouts(int orderType, ConstraintLayout normalLayout,
            ConstraintLayout groupLayout1, ConstraintLayout groupLayout2,
            ConstraintLayout groupLayout3, ConstraintLayout groupLayout4,
            ConstraintLayout preSaleLayout, TextView estimatedFeeText) {
        // A non-zero order type hides both fee rows, the normal layout and all four group layouts,
        // shows the pre-sale layout and writes the type number into the fee text. Zero leaves
        // everything unchanged.
        if (orderType != 0) {
            overweightLayout.setVisibility(View.GONE);
            freightLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.GONE);
            groupLayout1.setVisibility(View.GONE);
            groupLayout2.setVisibility(View.GONE);
            groupLayout3.setVisibility(View.GONE);
            groupLayout4.setVisibility(View.GONE);
            preSaleLayout.setVisibility(View.VISIBLE);
            estimatedFeeText.setText("" + orderType);
        }
    }

    public void showPayingAmount(int integralAmount, LinearLayout bottomNormalLayout,
            LinearLayout bottomIntegralLayout, TextView payingAmountText) {
        // A non-zero integral amount replaces the normal bottom bar with the integral bar and
        // shows the amount. Zero leaves both bars unchanged.
        if (integralAmount != 0) {
            bottomNormalLayout.setVisibility(View.GONE);
            bottomIntegralLayout.setVisibility(View.VISIBLE);
            payingAmountText.setText("实际支付：" + integralAmount);
        }
    }

    public PayModule buildIntegralPayModule() {
        // Only the pay channel is set; every other field keeps its default.
        PayModule payModule = new PayModule();
        payModule.setPayChannel("INTEGRAL");
        return payModule;
    }

    public void setAllowOverweight(boolean allowOverweight) {
        // Takes effect at the next refreshFreightByType call.
        this.allowOverweight = allowOverweight;
    }

    public void showDepositInfo(TextView paymentMethodTitle, TextView paymentMethodAmount,
            ConstraintLayout giftLayout, LinearLayout bottomLayout,
            ConstraintLayout discountLayout) {
        // Does nothing when no shop bean is set.
        if (confirmShop != null) {
            ConfirmShopBean.ValidPartitionBean.PromotionInfosBean.DepositPreSaleInfo depositPreSaleInfo = getDepositPreSaleInfo2();
            // With deposit info, the deposit rows are filled and the payment row shows the deposit
            // amount. Coupon, gift, bottom and discount rows are hidden. The deposit switch row
            // shows only when the deposit is not returnable.
            if (depositPreSaleInfo != null) {
                depositInfoLayout.setVisibility(View.VISIBLE);
                depositTitleText.setText(depositPreSaleInfo.getDepositText());
                depositDeductionText.setText(depositPreSaleInfo.getDepositDeductionText());
                depositPriceText.setText("¥" + depositPreSaleInfo.getDepositPrice());
                finalPayText.setText(depositPreSaleInfo.getFinalPayText());
                depositFinalText.setText("¥" + depositPreSaleInfo.getDepositFinalPrice());
                depositLayout.setVisibility(depositPreSaleInfo.isReturnDeposit() ? View.GONE : View.VISIBLE);

                paymentMethodTitle.setText("定金金额");
                paymentMethodAmount.setText("¥" + depositPreSaleInfo.getDepositPrice());

                couponLayout.setVisibility(View.GONE);
                giftLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                discountLayout.setVisibility(View.GONE);
            } else {
                depositInfoLayout.setVisibility(View.GONE);
                depositLayout.setVisibility(View.GONE);
            }
        }
    }

    private ConfirmShopBean.ValidPartitionBean.PromotionInfosBean.DepositPreSaleInfo getDepositPreSaleInfo2() {
        // Only the first promotion of the first partition is inspected. Any exception gives null,
        // which every caller treats the same as having no deposit.
        ConfirmShopBean.ValidPartitionBean.PromotionInfosBean.DepositPreSaleInfo depositPreSaleInfo = null;
        try {
            List<ConfirmShopBean.ValidPartitionBean> validPartition = confirmShop.getValidPartition();
            if (!ListUtils.isEmpty(validPartition)) {
                List<ConfirmShopBean.ValidPartitionBean.PromotionInfosBean> promotionInfos = validPartition.get(0).getPromotionInfos();

                if (!ListUtils.isEmpty(promotionInfos)) {
                    depositPreSaleInfo = promotionInfos.get(0).getDepositPreSaleInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return depositPreSaleInfo;
    }

    public boolean isDepositReturnableFlag() {
        // True only when deposit info exists and marks the deposit as returnable.
        ConfirmShopBean.ValidPartitionBean.PromotionInfosBean.DepositPreSaleInfo depositPreSaleInfo = getDepositPreSaleInfo2();
        return depositPreSaleInfo != null && depositPreSaleInfo.isReturnDeposit();
    }

    public void setPackageFee(String fee) {
        // The value must parse as a BigDecimal before refreshTotalPrice runs.
        this.packageFee = fee;
    }

    /**
     * Runs on each global layout of the address view tree, after the address text has been
     * measured and drawn.
     */
    private class AddressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            {
                // Measure the address text against the view width
                TextPaint addressTextPaint = addressText.getPaint();
                // The paint's size is set to the view's text size before measuring, so the width
                // is compared in the same units as getWidth().
                addressTextPaint.setTextSize(addressText.getTextSize());
                int addressWidth = (int) addressTextPaint.measureText(addressText.getText().toString());
                if (addressWidth > addressText.getWidth()) {
                    // The icon depends only on supplierDelivery. For non-pickup types the hint is
                    // hidden and the arrow shown. For pickup the arrow is hidden, and the hint
                    // appears only for a buy-now order whose commodity type is not 99.
                    addressIcon.setBackgroundResource(!supplierDelivery ? R.drawable.js_bgxbf_dbczl : R.drawable.js_bgxbf_c2m);
                    if (currentDelivery.getType() != 3) {
                        addressHintText.setVisibility(View.GONE);
                        addressArrowIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (buyNowPresenter != null && buyNowPresenter.getCommodityType() != 99) {
                            addressHintText.setVisibility(View.VISIBLE);
                        }
                        addressArrowIcon.setVisibility(View.GONE);
                    }
                } else {
                    addressIcon.setBackgroundResource(!supplierDelivery ? R.drawable.js_bgxbf_dbczl : R.drawable.js_bgxbf_c2m);
                    if (currentDelivery.getType() != 3) {
                        addressHintText.setVisibility(View.GONE);
                        addressArrowIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (buyNowPresenter != null && buyNowPresenter.getCommodityType() != 99) {
                            addressHintText.setVisibility(View.VISIBLE);
                        }
                        addressArrowIcon.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
