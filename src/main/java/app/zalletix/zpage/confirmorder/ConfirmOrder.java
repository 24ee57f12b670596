/*
 * Drives the order-confirmation screen for one Activity. It keeps the views handed over by the
 * bind methods, the confirmation bean and the request params, then draws the delivery-mode header,
 * address, discounts, freight and totals, and finally builds the submit request and opens payment.
 * The bind methods have to run before any drawing method, because those read the bound views,
 * activity and confirmBean without null checks. The deliveryBean type (1 express, 2 store
 * delivery, 3 self pickup, going by the inline labels) is state shared by many methods that set
 * and read it, so the order of the header calls decides which freight row and store name appear.
 * Totals and the submitted fees are read back from text that showFreight wrote into tvCarriage and
 * mTvHeft, so showFreight must run before calculateAmount and buildSubmit.
 */
package app.zalletix.zpage.confirmorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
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

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.dialog.ConfirmOrderStockPop;
import app.zalletix.dialog.DiscountDialog;
import app.zalletix.dialog.RealNamePop;
import app.zalletix.entity.resulte.DiscountResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.presenter.confirmorder.ConfirmOrderData;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.view.customeview.dialog.ExpiryDialog;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.pop.CheckOrderUseCouponPopWindow;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;
import app.zalletix.zpage.pay.PayActivity;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单页面业务
 */
public class ConfirmOrder {

    private ConstraintLayout mAddressDetails;
    private RelativeLayout mAddressBuild;
    private RelativeLayout rlRealName;
    private RelativeLayout rlAgreement;
    private String tipMsg;
    private List<DiscountResult> mDiscountResultList;
    /**
     * Running discount total shown in mDiscount. dealDiscountDetails rebuilds it from discountMap,
     * and setTotalAmount adds the auto-picked coupon on top. Because it is reassigned rather than
     * changed in place, the instance passed to bindDiscountSource stops tracking it after the
     * first rebuild.
     */
    private BigDecimal discountPrice = new BigDecimal("0.0");
    /**
     * Maps a discount name to its amount. setTotalAmount replaces it with a fresh map parsed from
     * the server data, and dealDiscountDetails turns each entry into one DiscountResult row.
     */
    private Map<String, Integer> discountMap = new HashMap<>();
    private TextView tvStoreName, aName, aPhone, aAddress, pCall, pick_name, pick_address, tvTotal, tvSubtotal,
            cartPlace, newAddress, mNotice, storeDelivery, storePick, tvAloneTilt,
            tvCarriage, tvCommit, tvCouponNum, tvAmount, storePickPhoneTop, ivCoupon,
            mTextViewBj, tvCheck, tvRealName, tvClose, tvReplenish, mDiscount, mTvHeft, mDealCarriage, mDealHeft;
    private LinearLayout llPickUp, llTime;
    private RelativeLayout llDelivery, pickRoot, llATime;
    private ConstraintLayout llTilt, mLinearLayoutCarriage, stockLayout, mLinearLayoutHeft, mRelativeLayoutBj, coupon;
    private RelativeLayout llAloneTilt;
    private RelativeLayout rl_address;
    private View view1;
    private ImageView ivAccountBg, storeDeliveryArrows;
    private String deliveryStartTime, deliveryEndTime;
    /**
     * Coupon whose discount money calculateAmount subtracts and whose detail number buildSubmit
     * sends. A null value means no coupon, so "0" is subtracted and the discount bean stays empty.
     */
    private CouponNewVo couponBean;//选中优惠卷
    /**
     * isPick, when true, makes showFreight hide both freight rows and return before writing any
     * fee text. It is set through pickDefault and setPick.
     */
    private boolean isPick, isChangeAddress;//true自提
    private DiscountDialog mDiscountDialog; //优惠卷
    /**
     * selectModule carries cart-checkout params and shopModule carries buy-now params. dealTitle,
     * buildSubmit and submitOrderSuccess pick one by confirmType or by which one is non-null.
     */
    private ConfirmOrderBatch selectModule;
    private ConfirmOrderParams shopModule;
    private String confirmType, groupOrderNo, frontImg, sideImg;
    private LoginResult.CustomerInfoBean customerInfo;
    private boolean isC2M, isGather, isC2MdefaultAddressCanService;
    /**
     * Shared delivery-mode object, held by reference from bindTitleSelect. setType calls here
     * change the caller's object too, and freight, store name, address and time methods all branch
     * on its type.
     */
    private ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean deliveryBean;
    private ConfirmShopBean confirmBean;
    /**
     * Identity of the real-name buyer, filled from the first customer identity in dealMailData.
     * buildSubmit sends it as realInfo when commodityType is 1 or 2.
     */
    private String cdName, cdCad, id;//C2M收货人字段
    /**
     * Overweight value taken from the matching freight entry in showFreight. The store branch of
     * buildSubmit submits it as the order's overweight.
     */
    private String mExtraWeight;
    private Activity activity;
    /**
     * Stays -1 until dealMailData finds an item or gift of type 1 or 2, or until
     * refreshCommodityType sets it. Those two types turn on the real-name and agreement rows and
     * the realInfo JSON.
     */
    private int commodityType = -1;

    /**
     * Also stores the Activity used for every resource lookup, dialog and screen launch, so it has
     * to be bound before any method that draws or navigates.
     */
    public void bindTitleView(Activity activity, ConstraintLayout llTilt, TextView tvAloneTilt,
                              RelativeLayout llAloneTilt) {
        this.activity = activity;
        this.llTilt = llTilt;
        this.tvAloneTilt = tvAloneTilt;
        this.llAloneTilt = llAloneTilt;
    }

    /**
     * deliveryBean is kept by reference, so later setType calls from dealStore, dealPick,
     * dealAloneTilt and selectStoreDelivery change the caller's object as well.
     */
    public void bindTitleSelect(TextView storeDelivery, TextView storePick, RelativeLayout rl_address, ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean deliveryBean) {
        this.storeDelivery = storeDelivery;
        this.storePick = storePick;
        this.rl_address = rl_address;
        this.deliveryBean = deliveryBean;
    }

    public void bindAddressView(RelativeLayout mAddressBuild, ConstraintLayout mAddressDetails, TextView aName, TextView aPhone, TextView aAddress,
                                RelativeLayout pickRoot, ImageView storeDeliveryArrows, ImageView ivAccountBg, TextView storePickPhoneTop) {
        this.mAddressBuild = mAddressBuild;
        this.mAddressDetails = mAddressDetails;
        this.aName = aName;
        this.aPhone = aPhone;
        this.aAddress = aAddress;
        this.pickRoot = pickRoot;
        this.storeDeliveryArrows = storeDeliveryArrows;
        this.ivAccountBg = ivAccountBg;
        this.storePickPhoneTop = storePickPhoneTop;
    }

    /**
     * The list is later cleared and refilled in place, so the caller's list shows the same rows.
     * discountPrice and discountMap are reassigned afterwards, and the caller's references to them
     * do not follow.
     */
    public void bindDiscountSource(List<DiscountResult> mDiscountResultList, BigDecimal discountPrice
            , Map<String, Integer> discountMap, TextView mDiscount, TextView mTextViewBj, ConstraintLayout mRelativeLayoutBj) {
        this.mDiscountResultList = mDiscountResultList;
        this.discountPrice = discountPrice;
        this.discountMap = discountMap;
        this.mDiscount = mDiscount;
        this.mTextViewBj = mTextViewBj;
        this.mRelativeLayoutBj = mRelativeLayoutBj;
    }

    public void bindAddressTime(View view1, TextView pCall, LinearLayout llPickUp, RelativeLayout llDelivery, TextView cartPlace,
                                ConstraintLayout mLinearLayoutCarriage, RelativeLayout llATime, ConstraintLayout stockLayout, TextView mNotice,
                                LinearLayout llTime) {
        this.view1 = view1;
        this.llPickUp = llPickUp;
        this.llDelivery = llDelivery;
        this.llATime = llATime;
        this.pCall = pCall;
        this.cartPlace = cartPlace;
        this.mLinearLayoutCarriage = mLinearLayoutCarriage;
        this.stockLayout = stockLayout;
        this.mNotice = mNotice;
        this.llTime = llTime;
    }

    public void bindMailView(RelativeLayout rlRealName, RelativeLayout rlAgreement, TextView tvCheck, TextView tvRealName,
                             TextView tvClose, TextView tvReplenish) {
        this.rlRealName = rlRealName;
        this.rlAgreement = rlAgreement;
        this.tvCheck = tvCheck;
        this.tvRealName = tvRealName;
        this.tvClose = tvClose;
        this.tvReplenish = tvReplenish;
    }

    /**
     * confirmType "buyNow" makes dealTitle read shopModule instead of selectModule. confirmType
     * must be non-null because dealTitle calls equals on it. confirmBean is read by almost every
     * method below.
     */
    public void bindData(LoginResult.CustomerInfoBean customerInfo, String confirmType, String groupOrderNo, boolean isC2M, String tipMsg, ConfirmShopBean confirmBean,
                         ConfirmOrderBatch selectModule, ConfirmOrderParams shopModule) {
        this.customerInfo = customerInfo;
        this.confirmType = confirmType;
        this.groupOrderNo = groupOrderNo;
        this.isC2M = isC2M;
        this.tipMsg = tipMsg;
        this.confirmBean = confirmBean;
        this.selectModule = selectModule;
        this.shopModule = shopModule;
    }

    /**
     * The two flags are copied by value. setTotalAmount may overwrite
     * isC2MdefaultAddressCanService, and the caller reads it back through its getter.
     */
    public void bindCouponsView(TextView tvStoreName, TextView pick_address, TextView newAddress, TextView pick_name, TextView tvCouponNum, TextView ivCoupon,
                                TextView tvAmount, DiscountDialog mDiscountDialog, boolean isC2MdefaultAddressCanService, boolean isChangeAddress,
                                ConstraintLayout coupon) {
        this.tvStoreName = tvStoreName;
        this.pick_address = pick_address;
        this.newAddress = newAddress;
        this.pick_name = pick_name;
        this.tvCouponNum = tvCouponNum;
        this.ivCoupon = ivCoupon;
        this.mDiscountDialog = mDiscountDialog;
        this.tvAmount = tvAmount;
        this.isC2MdefaultAddressCanService = isC2MdefaultAddressCanService;
        this.isChangeAddress = isChangeAddress;
        this.coupon = coupon;
    }

    /**
     * mExtraWeight is only a starting value. showFreight replaces it whenever a freight entry
     * matches the current delivery type.
     */
    public void bindFreightView(TextView mDealCarriage, TextView tvCarriage, String mExtraWeight, ConstraintLayout mLinearLayoutHeft,
                                TextView mDealHeft, TextView mTvHeft) {
        this.mDealCarriage = mDealCarriage;
        this.tvCarriage = tvCarriage;
        this.mExtraWeight = mExtraWeight;
        this.mLinearLayoutHeft = mLinearLayoutHeft;
        this.mDealHeft = mDealHeft;
        this.mTvHeft = mTvHeft;
    }

    /**
     * isGather is recomputed by calculateAmount. When true, it means the order is below the
     * store's minimum and the button asks the user to add items.
     */
    public void bindAmountView(TextView tvTotal, TextView tvCommit, TextView tvSubtotal, boolean isGather) {
        this.tvTotal = tvTotal;
        this.tvCommit = tvCommit;
        this.tvSubtotal = tvSubtotal;
        this.isGather = isGather;
    }

    //详情
    public void differentShop() {
        // Only buy-now params with commodity type 99 force the single "门店自提" header. The cart
        // path, with a null shopModule, and every other type leave the header as it is.
        if (shopModule != null) {
            if (shopModule.getCommodityType() == 99) {
                llTilt.setVisibility(View.GONE);
                tvAloneTilt.setText("门店自提");
                llAloneTilt.setVisibility(View.VISIBLE);
            }
        }
    }


    //C2M 身份证
    void dealMail(boolean status) {
        // With status true, only C2M orders get identity handling and others hide both rows. With
        // status false, dealMailData runs either way and decides the rows from the commodity types
        // it finds.
        if (status) {
            if (isC2M) {
                dealMailData();
            } else {
                rlRealName.setVisibility(View.GONE);
                rlAgreement.setVisibility(View.GONE);
            }
        } else {
            dealMailData();
        }
    }

    /**
     * 判断商品是否有海淘商品
     * commodityType = -1; 默认
     */
    private void dealMailData() {
        // Index 9 is where the bracketed agreement title starts after the nine-character lead-in.
        // The colour and bold spans therefore cover only "《直邮协议用户需知》".
        SpannableString spannableString = new SpannableString("购买海外商品需同意《直邮协议用户需知》");
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_color))
                , 9, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD)
                , 9, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCheck.setText(spannableString);
        // Looks through items and then each item's gifts for type 1 or 2. commodityType is not
        // reset first, so a value found by an earlier call, or set by refreshCommodityType, stays
        // when nothing matches now.
        if (!ListUtils.isEmpty(confirmBean.getValidPartition())) {
            List<ConfirmShopBean.ValidPartitionBean> validPartition = confirmBean.getValidPartition();
            for (int i = 0; i < validPartition.size(); i++) {
                int type = validPartition.get(i).getCommodityType();
                if (type == 2 || type == 1) {
                    commodityType = type;
                    break;
                }
                List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos = validPartition.get(i).getGiftDetailVos();
                if (!ListUtils.isEmpty(giftDetailVos)) {
                    for (int j = 0; j < giftDetailVos.size(); j++) {
                        int type1 = giftDetailVos.get(j).getCommodityType();
                        if (type1 == 2 || type1 == 1) {
                            commodityType = type1;
                            break;
                        }
                    }
                }
            }
        }
        // When no type-1 or type-2 item was found, the rows keep whatever visibility they already
        // had.
        if (commodityType != -1) {
            Log.e("111111111111111111", "---结算--commodityType-------" + commodityType);
            rlRealName.setVisibility(commodityType == 2 || commodityType == 1 ? View.VISIBLE : View.GONE);
            rlAgreement.setVisibility(commodityType == 2 || commodityType == 1 ? View.VISIBLE : View.GONE);
            if (isC2M) {
                if (commodityType == 2 || commodityType == 1) {
                    // Only the first identity fills the name, ID number, id and image URLs used
                    // for display and for submission.
                    if (!ListUtils.isEmpty(confirmBean.getCustomerIdentities())) {
                        ConfirmShopBean.CustomerIdentities customerIdentities = confirmBean.getCustomerIdentities().get(0);
                        cdName = customerIdentities.getName();
                        cdCad = customerIdentities.getIdCard();
                        id = customerIdentities.getId();
                        frontImg = customerIdentities.getIdCardFrontUrl();
                        sideImg = customerIdentities.getIdCardBackUrl();
                        tvRealName.setText(customerIdentities.getName() + "  " + customerIdentities.getIdCard());

                        if (!ListUtils.isEmpty(confirmBean.getCustomerIdentities())) {
                            // Two or more identities label the button "切换" (switch). A single
                            // identity missing either image URL labels it "修改" (edit).
                            // dealRealNameCd later reads this label to choose what to open.
                            if (confirmBean.getCustomerIdentities().size() >= 2) {
                                tvClose.setText("切换");
                            } else if (confirmBean.getCustomerIdentities().size() == 1 && (customerIdentities.getIdCardBackUrl() == null ||
                                    customerIdentities.getIdCardFrontUrl() == null)) {
                                tvClose.setText("修改");
                            }
                            // The replenish prompt appears when either ID image URL is empty, so
                            // the user can add the missing photo.
                            if (StringUtils.isEmpty(frontImg) || StringUtils.isEmpty(sideImg)) {
                                tvReplenish.setVisibility(View.VISIBLE);
                            } else {
                                tvReplenish.setVisibility(View.GONE);
                            }
                        } else {
                            tvClose.setText("新增");
                        }
                    }
                    rlRealName.setVisibility(View.VISIBLE);
                    rlAgreement.setVisibility(View.VISIBLE);
                } else {
                    rlRealName.setVisibility(View.GONE);
                    rlAgreement.setVisibility(View.GONE);
                }
            } else {
                rlRealName.setVisibility(View.GONE);
                rlAgreement.setVisibility(View.GONE);
            }
        }
    }

    //Model
    public int getCommodityType() {
        return commodityType;
    }

    String getCdName() {
        return cdName;
    }

    String getCdCad() {
        return cdCad;
    }

    String getCdId() {
        return id;
    }

    String getCdFontImg() {
        return frontImg;
    }

    String getCdSideImg() {
        return sideImg;
    }

    //title set
    public void dealTitle() {
        // Buy-now reads the delivery type from shopModule and cart checkout reads it from
        // selectModule. Type 3 selects the pickup tab and any other type selects store delivery. A
        // null params object leaves the tabs and deliveryBean unchanged.
        if (confirmType.equals("buyNow")) {//详情
            if (shopModule != null) {
                if (shopModule.getDeliveryType() == 3) {
                    dealPick();
                } else {
                    dealStore();
                }
            }
        } else { //选择
            if (selectModule != null) {
                if (selectModule.getDeliveryType() == 3) {
                    dealPick();
                } else {
                    dealStore();
                }
            }
        }
    }

    /**
     * Restyles only the store-delivery tab and leaves the pickup tab as it is. selectStoreDelivery
     * is the variant that also resets the pickup tab.
     */
    private void dealStore() {
        storeDelivery.setBackgroundResource(R.drawable.settlement_bg_left);
        storeDelivery.setTextColor(activity.getResources().getColor(R.color.main_color));
        storeDelivery.setTextSize(17);
        storeDelivery.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        deliveryBean.setType(2);
    }

    /**
     * Highlights the pickup tab, returns the store-delivery tab to the normal 15sp style with no
     * background, and sets the shared type to 3.
     */
    private void dealPick() {
        storePick.setBackgroundResource(R.drawable.settlement_bg_right);
        storeDelivery.setBackground(null);
        storePick.setTextColor(activity.getResources().getColor(R.color.main_color));
        storePick.setTextSize(17);
        storePick.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        storeDelivery.setTextSize(15);
        storeDelivery.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        storeDelivery.setTextColor(activity.getResources().getColor(R.color.tv_color_222));
        deliveryBean.setType(3);
    }

    //title set alone

    void dealAloneTilt() {
        // Non-C2M orders get their header from the store's supported delivery list. A missing
        // config shows the expiry dialog instead.
        if (!isC2M) {
            ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig();
            if (storeDeliveryConfig != null) {
                List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryList = storeDeliveryConfig.getSupportDeliveryList();
                if (!ListUtils.isEmpty(supportDeliveryList)) {
                    // Removes disabled modes from the server list in place, so later readers of
                    // confirmBean see the filtered list. The i-- revisits the slot the next
                    // element moved into. Example: [A on, B off, C off] removes B at index 1,
                    // steps back, then removes C, which now sits at index 1, leaving [A].
                    for (int i = 0; i < supportDeliveryList.size(); i++) {
                        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean bean = supportDeliveryList.get(i);
                        if (!bean.isEnable()) {
                            supportDeliveryList.remove(i);
                            i--;
                        }
                    }
                    for (int i = 0; i < supportDeliveryList.size(); i++) {
                        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean bean = supportDeliveryList.get(i);
                        // One remaining mode gives a single fixed header labelled by its type (2
                        // store, 1 express, 3 pickup), sets the shared type, and uses the fully
                        // rounded address background. More than one mode shows the two-tab header,
                        // with tab texts taken from the descriptions of types 2 and 3.
                        if (supportDeliveryList.size() == 1) {
                            if (bean.getType() == 2) {//门店
                                llTilt.setVisibility(View.GONE);
                                rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
                                deliveryBean.setType(2);
                                tvAloneTilt.setText("门店配送");
                                llAloneTilt.setVisibility(View.VISIBLE);
                            } else if (bean.getType() == 1) {//快递
                                llTilt.setVisibility(View.GONE);
                                rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
                                deliveryBean.setType(1);
                                tvAloneTilt.setText("快递配送");
                                llAloneTilt.setVisibility(View.VISIBLE);
                            } else if (bean.getType() == 3) {//自提
                                llTilt.setVisibility(View.GONE);
                                rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
                                deliveryBean.setType(3);
                                tvAloneTilt.setText("门店自提");
                                llAloneTilt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llTilt.setVisibility(View.VISIBLE);
                            llAloneTilt.setVisibility(View.GONE);
                            rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p_bottom);
                            if (supportDeliveryList.get(i).getType() == 2) {
                                storeDelivery.setText(supportDeliveryList.get(i).getDesc());
                            }
                            if (supportDeliveryList.get(i).getType() == 3) {
                                storePick.setText(supportDeliveryList.get(i).getDesc());
                            }
                        }
                    }
                }
            } else {
                allExpiry();
            }
        } else {//C2M
            // C2M orders always use the single header. Its label is not set here.
            llTilt.setVisibility(View.GONE);
            llAloneTilt.setVisibility(View.VISIBLE);
            rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
        }
    }

    //优惠详情
    void dealDiscountDetails() {
        //default
        mDiscountResultList.clear();
        // Rebuilds the list and total from scratch each time, so calling it again does not add the
        // same discounts twice. Example: {"满减":5,"优惠券":3} gives two rows, a total of 8 and a
        // coupon text of "3".
        discountPrice = new BigDecimal("0.0");
        String coupon = "";
        for (Map.Entry<String, Integer> entry : discountMap.entrySet()) {
            DiscountResult discountResult = new DiscountResult();
            discountResult.setName(entry.getKey());
            discountResult.setPrice(entry.getValue() + "");
            if (StringUtils.isEquals("优惠券", entry.getKey())) {
                coupon = String.valueOf(entry.getValue());
            }
            discountPrice = discountPrice.add(new BigDecimal("" + String.valueOf(entry.getValue())));
            mDiscountResultList.add(discountResult);
        }
        Log.e("1111111111111111", "--------discountPrice--------" + discountPrice.toString());
        mDiscount.setText("¥" + discountPrice.toString());
        // Only members of VIP type 2 see the coupon-savings row, and only when the map has a "优惠券"
        // entry. Every other member has the row hidden.
        if (customerInfo.getVipType().getVipType() == 2) {
            if (StringUtils.isEmpty(coupon)) {
                mRelativeLayoutBj.setVisibility(View.GONE);
            } else {
                mTextViewBj.setText("¥" + coupon);
            }
        } else {
            mRelativeLayoutBj.setVisibility(View.GONE);
        }
    }

    List<DiscountResult> getDiscountResultList() {
        return mDiscountResultList;
    }

    BigDecimal getBigDecimal() {
        return discountPrice;
    }

    //地址
    void dealAddress() {
        // With a saved address, the details block is shown unless the area is empty. In that case
        // the "create address" prompt replaces it, except in pickup mode where neither is shown.
        // With no address, the pickup and arrow views are hidden as well.
        ConfirmShopBean.AddressBean address = confirmBean.getAddress();
        if (address != null) {
            mAddressBuild.setVisibility(View.GONE);
            mAddressDetails.setVisibility(View.VISIBLE);
            aName.setText(address.getName());
            aPhone.setText(address.getMobile());
            if (StringUtils.isEmpty(address.getArea())) {
                mAddressDetails.setVisibility(View.GONE);
                mAddressBuild.setVisibility(deliveryBean.getType() == 3 ? View.GONE : View.VISIBLE);
            }
            aAddress.setText(address.getArea() + "   " + address.getHouseNumber());
            // Adds a layout listener that, on every layout pass, picks the address background and
            // the arrow or phone icon by delivery type.
            dealSpace();
            ConfirmHelp.getInstance().getRemark(address.getRemark(), aAddress, activity);
        } else {
            dealSpace();
            mAddressBuild.setVisibility(deliveryBean.getType() == 3 ? View.GONE : View.VISIBLE);
            mAddressDetails.setVisibility(View.GONE);
            pickRoot.setVisibility(View.GONE);
            storeDeliveryArrows.setVisibility(View.GONE);
        }
    }

    //address width adaptation
    private void dealSpace() {
        // The listener is never removed here, so it keeps running on each later global layout of
        // the address view's tree.
        aAddress.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener());
    }


    /**
     * Store-delivery layout: shows the recipient and delivery rows and hides the pickup rows. The
     * freight row is hidden for points orders.
     */
    public void storeShow() {
        view1.setVisibility(View.VISIBLE);
        pCall.setVisibility(View.GONE);
        llPickUp.setVisibility(View.GONE);
        llDelivery.setVisibility(View.VISIBLE);
        storeDeliveryArrows.setVisibility(View.VISIBLE);
        cartPlace.setVisibility(View.GONE);
        mLinearLayoutCarriage.setVisibility(confirmBean.isIntegral() ? View.GONE : View.VISIBLE);
        aAddress.setVisibility(View.VISIBLE);
        aPhone.setVisibility(View.VISIBLE);
        aName.setVisibility(View.VISIBLE);
        pickRoot.setVisibility(View.GONE);
    }

    /**
     * Pickup layout: shows the pickup and stock rows and hides the recipient, freight, time and
     * notice views.
     */
    public void pickShow() {
        llATime.setVisibility(View.GONE);
        pCall.setVisibility(View.GONE);
        llPickUp.setVisibility(View.VISIBLE);
        stockLayout.setVisibility(View.VISIBLE);
        view1.setVisibility(View.GONE);
        pickRoot.setVisibility(View.VISIBLE);
        mLinearLayoutCarriage.setVisibility(View.GONE);
        mNotice.setVisibility(View.GONE);
        aAddress.setVisibility(View.GONE);
        aName.setVisibility(View.GONE);
        aPhone.setVisibility(View.GONE);
    }

    /**
     * Shows the confirm-page notice text only when the server supplied a non-empty one. A null
     * result or empty text hides it.
     */
    public void showNotice(NoticeResult mNoticeResult) {
        if (mNoticeResult != null) {
            if (StringUtils.isEmpty(mNoticeResult.getConfirmPagePoint())) {
                mNotice.setVisibility(View.GONE);
            } else {
                mNotice.setVisibility(View.VISIBLE);
                mNotice.setText(mNoticeResult.getConfirmPagePoint());
            }
        } else {
            mNotice.setVisibility(View.GONE);
        }
    }

    /**
     * C2M layout: the address details show only when the create-address prompt is hidden, and
     * every store-specific row (time, pickup, stock) is hidden.
     */
    public void s2mShow() {
        if (mAddressBuild.getVisibility() == View.VISIBLE) {
            mAddressDetails.setVisibility(View.GONE);
        } else {
            mAddressDetails.setVisibility(View.VISIBLE);
        }
        pickRoot.setVisibility(View.GONE);
        cartPlace.setVisibility(View.VISIBLE);
        pCall.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        llPickUp.setVisibility(View.GONE);
        stockLayout.setVisibility(View.GONE);
        llATime.setVisibility(View.GONE);
    }

    //关系反转
    public void dealLayout() {
        // When the create-address prompt is visible, the time row is anchored below it and the
        // divider is hidden. Whether the single header also shows then depends on how many
        // delivery modes are enabled.
        if (mAddressBuild.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams)llATime.getLayoutParams()).addRule(RelativeLayout.BELOW,R.id.rl_address_build);
            view1.setVisibility(View.GONE);
            if (mAddressDetails.getVisibility() == View.GONE) {
                if (!isC2M) {
                    try {
                        // Filters disabled modes in place, the same way dealAloneTilt does. Any
                        // null along the config chain throws and is caught, which leaves the
                        // header's visibility unchanged.
                        List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryList = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSupportDeliveryList();
                        if (!ListUtils.isEmpty(supportDeliveryList)) {
                            for (int i = 0; i < supportDeliveryList.size(); i++) {
                                ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean bean = supportDeliveryList.get(i);
                                if (!bean.isEnable()) {
                                    supportDeliveryList.remove(i);
                                    i--;
                                }
                            }
                        }
                        if (supportDeliveryList.size() == 1) {
                            llAloneTilt.setVisibility(View.VISIBLE);
                        } else {
                            llAloneTilt.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    llAloneTilt.setVisibility(View.VISIBLE);
                }
            } else {
                llAloneTilt.setVisibility(View.VISIBLE);
            }
            ((RelativeLayout.LayoutParams) mAddressBuild.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.llAloneTilt);
        } else {//门店配送 上门自提
            // With the address details showing, only the express single header places the address
            // block directly under the header. Otherwise the divider shows for non-pickup modes
            // and the time row sits below it.
            if (llAloneTilt.getVisibility() == View.VISIBLE && tvAloneTilt.getText().equals("快递配送")) {
                ((RelativeLayout.LayoutParams) mAddressBuild.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.llAloneTilt);
            } else {
                view1.setVisibility(deliveryBean.getType() == 3 ? View.GONE : View.VISIBLE);//门店配送 view1
                ((RelativeLayout.LayoutParams)llATime.getLayoutParams()).addRule(RelativeLayout.BELOW,R.id.view1);
            }
        }
    }


    /**
     * Flattens items and their gifts into adapter rows. Each gift becomes a new bean holding only
     * its picture and the gift flag. Item beans from confirmBean have their item type overwritten.
     * The partition list must be non-null.
     */
    public List<ConfirmShopBean.ValidPartitionBean> dealData() {
        List<ConfirmShopBean.ValidPartitionBean> list = new ArrayList<>();
        List<ConfirmShopBean.ValidPartitionBean> validPartition = confirmBean.getValidPartition();
        for (int i = 0; i < validPartition.size(); i++) {
            ConfirmShopBean.ValidPartitionBean bean = validPartition.get(i);
            bean.setItemType(ConfirmShopAdapter.NUMBER_ONE);
            list.add(bean);
            if (!ListUtils.isEmpty(bean.getGiftDetailVos())) {
                List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos = bean.getGiftDetailVos();
                for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean : giftDetailVos) {
                    if (giftBean != null) {
                        ConfirmShopBean.ValidPartitionBean validPartitionBean = new ConfirmShopBean.ValidPartitionBean();
                        validPartitionBean.setItemType(ConfirmShopAdapter.NUMBER_ONE);
                        validPartitionBean.setGift(true);
                        validPartitionBean.setPicUrl(giftBean.getPictureUrl());
                        list.add(validPartitionBean);
                    }
                }
            }
        }
        // More than one row switches every row to the picture-only type. Example: one item with
        // two gifts gives three NUMBER_ONE_PIC rows, and a lone item without gifts stays a single
        // NUMBER_ONE row.
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setItemType(ConfirmShopAdapter.NUMBER_ONE_PIC);
            }
        }
        return list;
    }

    /**
     * Counts units, including gift units and skipping null gifts. Example: item qty 2 with a gift
     * of qty 1, plus item qty 3, gives 6. An empty or null list gives 0.
     */
    public int allTotal() {
        int total = 0;
        List<ConfirmShopBean.ValidPartitionBean> validPartition = confirmBean.getValidPartition();
        if (!ListUtils.isEmpty(validPartition)) {
            for (int i = 0; i < validPartition.size(); i++) {
                ConfirmShopBean.ValidPartitionBean bean = validPartition.get(i);
                total += bean.getQuantity();
                if (!ListUtils.isEmpty(bean.getGiftDetailVos())) {
                    for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean : bean.getGiftDetailVos()) {
                        if (giftBean != null) {
                            total += giftBean.getQuantity();
                        }
                    }
                }
            }
        }
        return total;
    }

    /**
     * Runs the whole price section in order: store name, discounts, coupon, amount text, freight,
     * then total. storeDeliveryInfo is dereferenced unconditionally, so it must be present even
     * for C2M orders.
     */
    public void setTotalAmount() {
        ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo = confirmBean.getStoreDeliveryInfo();
        ConfirmShopBean.SupplierDeliveryInfoBean supplierDeliveryInfo = confirmBean.getSupplierDeliveryInfo();
        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo = storeDeliveryInfo.getStoreInfo();
        List<CouponNewVo> usableCoupons = confirmBean.getUsableCoupons();

        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig();
        String nameStore = "";
        String address = "";
        // Non-C2M orders take the pickup station's name and address from the first self-pickup
        // config entry, when there is one.
        if (!isC2M && storeDeliveryConfig != null) {
            if (!ListUtils.isEmpty(storeDeliveryConfig.getSelfPickConfigVos())) {
                nameStore = storeDeliveryConfig.getSelfPickConfigVos().get(0).getName();
                address = storeDeliveryConfig.getSelfPickConfigVos().get(0).getAddress();
            }
        }
        if (isC2M) {
            if (StringUtils.isEmpty(supplierDeliveryInfo.getSupplierInfo().getSupplierLabel())) {
                cartPlace.setVisibility(View.GONE);
            } else {
                cartPlace.setVisibility(View.VISIBLE);
                cartPlace.setText(supplierDeliveryInfo.getSupplierInfo().getSupplierLabel());
            }
            tvStoreName.setText(supplierDeliveryInfo == null ? "" : supplierDeliveryInfo.getSupplierInfo().getSupplierName());
            pick_address.setText(supplierDeliveryInfo == null ? "" : supplierDeliveryInfo.getSupplierInfo().getSupplierName());
            ConfirmShopBean.SupplierDeliveryInfoBean.SupplierInfoBean supplierInfoBean = supplierDeliveryInfo.getSupplierInfo();
            // When the supplier cannot deliver to the default address, the details are swapped for
            // the create-address prompt with a warning text and no icon. The toast is shown only
            // after the user has changed the address.
            if (supplierInfoBean != null && confirmBean.getAddress() != null) {
                isC2MdefaultAddressCanService = supplierInfoBean.isDelivery();
                if (!supplierInfoBean.isDelivery()) {
                    mAddressBuild.setVisibility(View.VISIBLE);
                    mAddressDetails.setVisibility(View.GONE);
                    newAddress.setText("默认地址无法送达，请切换地址");
                    newAddress.setCompoundDrawables(null, null, null, null);
                    if (isChangeAddress) {
                        ToastCenter.init().showCenter("当前地址不在配送范围内");
                    }
                }
            }
        } else {
            // Store delivery shows the store name. Pickup shows the station name, falling back to
            // the store name, plus the station address. Express leaves the name text untouched.
            if (deliveryBean.getType() == 2) {
                tvStoreName.setText(storeInfo.getName());
            } else if (deliveryBean.getType() == 3) {
                tvStoreName.setText(StringUtils.isEmpty(nameStore) ? storeInfo.getName() : nameStore);
                pick_address.setText(StringUtils.isEmpty(nameStore) ? storeInfo.getName() : nameStore);
                pick_name.setText(address);
            }
        }

        // The server's discount map is parsed again with Gson from its string form into a new map
        // of the same runtime class, then turned into rows.
        discountMap = new Gson().fromJson(confirmBean.getDiscountMap().toString(), discountMap.getClass());
        dealDiscountDetails();
        if (!ListUtils.isEmpty(usableCoupons)) {
            // The first usable coupon is picked and marked checked in confirmBean. Its discount
            // money is added as an extra "优惠券" row on top of the map totals. Example: map total 8
            // plus coupon "10" shows ¥18. The label reads "满{required}减{discount}".
            couponBean = usableCoupons.get(0); // 优惠卷 缺判断是否选中
            dealDiscountDetails();
            //优惠卷替换
            tvCouponNum.setText("满" + usableCoupons.get(0).getRequiredMoney() + "减" + usableCoupons.get(0).getDiscountMoney());
            confirmBean.getUsableCoupons().get(0).setCheck(true);
            ivCoupon.setVisibility(View.GONE);
            tvCouponNum.setVisibility(View.VISIBLE);
            coupon.setVisibility(View.VISIBLE);
            if (tvCouponNum.getText().toString().contains("减")) {
                mDiscountResultList.add(new DiscountResult("优惠券", couponBean.getDiscountMoney()));
                discountPrice = new BigDecimal(couponBean.getDiscountMoney()).add(discountPrice);
                mDiscountDialog.setDiscounts(mDiscountResultList);
                mDiscount.setText("¥" + discountPrice.toString());
            }
        } else {
            // With no usable coupon, couponBean is cleared so calculateAmount subtracts nothing,
            // and the coupon row is hidden.
            couponBean = null;
            tvCouponNum.setVisibility(View.GONE);
            ivCoupon.setVisibility(View.VISIBLE);
            coupon.setVisibility(View.GONE);
        }

        // showFreight must run before calculateAmount, because the total is parsed back from the
        // carriage and overweight texts that showFreight writes.
        ConfirmHelp.getInstance().dealAmount(confirmBean, tvAmount);
        showFreight(storeDeliveryInfo);
        calculateAmount();
    }

    /**
     * 抵用券金额总计
     */
    public void calculateAmount() {
        // Points orders only get the plain submit label. The money total and the minimum-order
        // check are skipped.
        if (confirmBean.isIntegral()) {
            tvCommit.setText("提交订单");
            isGather = false;
        } else {
            String amount = confirmBean.getAmount();
            String carriage;
            String heft;
            // A single pickup header forces both fees to zero and hides their rows. Otherwise fees
            // come from the displayed texts with "¥" removed, and an empty text counts as 0.00.
            if (llAloneTilt.getVisibility() == View.VISIBLE && tvAloneTilt.getText().equals("门店自提")) {
                carriage = "0.00";
                heft = "0.00";
                mLinearLayoutHeft.setVisibility(View.GONE);
                mLinearLayoutCarriage.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(tvCarriage.getText().toString())) {
                    carriage = "0.00";
                } else {
                    carriage = tvCarriage.getText().toString().replace("¥", "");
                }
                if (StringUtils.isEmpty(mTvHeft.getText().toString())) {
                    heft = "0.00";
                } else {
                    heft = mTvHeft.getText().toString().replace("¥", "");
                }
            }
            String coupon = "0";
            if (couponBean != null) {
                coupon = couponBean.getDiscountMoney();
            }

            if (StringUtils.isEmpty(amount)) {
                amount = "0.00";
            }
            if (StringUtils.isEmpty(carriage)) {
                carriage = "0.00";
            }
            if (StringUtils.isEmpty(heft)) {
                heft = "0.00";
            }
            // Total = amount + carriage + overweight - coupon. Example: "50.00" + "5.00" + "2.00"
            // - "10" = "47.00".
            BigDecimal subtract = new BigDecimal(amount).add(new BigDecimal(carriage)).add(
                    new BigDecimal(heft));
            String money = subtract.subtract(new BigDecimal(coupon)).toString();

            // A negative result is shown as zero. Example: amount 5.00 with a 10 coupon gives
            // "-5.00", which becomes "0.00".
            if (money.contains("-")) {
                money = "0.00";
            }
            tvTotal.setText("¥" + money);
            TextItem textItem = new TextItem();
            textItem.setValue("小计:");
            textItem.setUnit("¥" + money);
            ConfirmHelp.getInstance().setBottomAlignment(textItem, tvSubtotal, activity);


            // Non-C2M minimum-order check against the store config whose id matches the app's
            // current configId. Outside pickup, when the required amount exceeds the goods amount
            // (fees and coupon not included), the button shows the shortfall. Example: required 30
            // and amount 22.5 give "差7.5起送,去凑单" and isGather true.
            if (!isC2M) {
                if (confirmBean.getStoreDeliveryInfo() != null && !ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getStoreInfo().getConfigList())) {
                    List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.ConfigList> configList =
                            confirmBean.getStoreDeliveryInfo().getStoreInfo().getConfigList();
                    for (int i = 0; i < configList.size(); i++) {
                        if (StringUtils.isEquals(App.getContext().configId, configList.get(i).getConfigId())) {
                            if (deliveryBean.getType() != 3 &&
                                    new BigDecimal(configList.get(i).getRequireAmount()).doubleValue() >
                                            BaseParser.parseDouble(confirmBean.getAmount())) {//门店
                                String startAmount = new BigDecimal(configList.get(i).getRequireAmount()).subtract(new BigDecimal(confirmBean.getAmount())).toString();
                                tvCommit.setText("差" + startAmount + "起送,去凑单");
                                isGather = true;
                            } else {
                                tvCommit.setText("提交订单");
                                isGather = false;
                            }
                        }
                    }
                } else if (confirmBean.getStoreDeliveryInfo() != null && deliveryBean.getType() == 3) {
                    tvCommit.setText("提交订单");
                    isGather = false;
                }
            }
        }
    }

    Boolean isGather() {
        return isGather;
    }

    /**
     * 运费
     */
    void showFreight(ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo) {
        // C2M freight is base freight plus overweight fee from the supplier's freight info, shown
        // as one carriage line.
        if (isC2M) {
            ConfirmShopBean.SupplierDeliveryInfoBean supplierDeliveryInfo = confirmBean.getSupplierDeliveryInfo();
            mDealCarriage.setText("运费");
            BigDecimal add = new BigDecimal(supplierDeliveryInfo.getSupplierFreightInfo().getBaseFreight()).add(new BigDecimal(supplierDeliveryInfo.getSupplierFreightInfo().getOverweightFee()));
            tvCarriage.setText("¥" + (supplierDeliveryInfo == null ? "0.00" : add.toString()));
        } else {//门店
            // Uses the first post-fee entry whose delivery type equals the current mode and that
            // has freight details. It records the overweight, and in pickup mode it hides both
            // rows and returns before writing any fee text.
            List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean> postFeeList = storeDeliveryInfo.getPostFeeList();
            for (int i = 0; i < postFeeList.size(); i++) {
                if (deliveryBean.getType() == postFeeList.get(i).getDeliveryType()) {
                    ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.DeliveryFreightVo deliveryFreightVo = postFeeList.get(i).getDeliveryFreightVo();
                    if (deliveryFreightVo != null) {
                        mExtraWeight = deliveryFreightVo.getOverweight();
                        if (isPick) {
                            mLinearLayoutHeft.setVisibility(View.GONE);
                            mLinearLayoutCarriage.setVisibility(View.GONE);
                            return;
                        }
                        // The free reason is parsed with -1 as the default: 0 charges the base
                        // freight, 1 is VIP-free, 2 is free above a threshold. Any other value
                        // leaves the carriage texts as they were.
                        switch (BaseParser.parseInt(-1, deliveryFreightVo.getFreeReason())) {//基础运费
                            case 0:
                                mDealCarriage.setText("基础运费");
                                tvCarriage.setText("¥" + deliveryFreightVo.getBaseFreight());
                                break;
                            case 1: {
                                tvCarriage.setText("¥0.00");
                                if (StringUtils.isEmpty(deliveryFreightVo.getBaseFreight())
                                        && StringUtils.isEquals(deliveryFreightVo.getBaseFreight(), "0.00")) {
                                    mDealCarriage.setText("基础运费");
                                } else {
                                    // Index 12 is just past "基础运费(白金会员免运费", so the strikethrough
                                    // covers "¥" and the fee but not the closing bracket. The 14dp
                                    // span covers the start, and the 12dp span runs from the
                                    // bracket at index 4 to the end.
                                    String carriageText = "基础运费(白金会员免运费¥" + deliveryFreightVo.getBaseFreight() + ")";
                                    SpannableString spanText = new SpannableString(carriageText);
                                    spanText.setSpan(new StrikethroughSpan(), 12, spanText.length() - 1,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spanText.setSpan(new AbsoluteSizeSpan(14, true), 0, spanText.length() - 2,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spanText.setSpan(new AbsoluteSizeSpan(12, true), 4, spanText.length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mDealCarriage.setText(spanText);
                                }
                            }
                            break;
                            case 2: {
                                String carriageText;
                                if (StringUtils.isEquals(deliveryFreightVo.getDeliveryFreeAmount
                                        (), "0.00") && StringUtils.isEquals(deliveryFreightVo.getBaseFreight(), "0.00")) {
                                    carriageText = "基础运费";
                                    mDealCarriage.setText(carriageText);
                                    tvCarriage.setText("¥0.00");
                                } else {
                                    // The strikethrough spans the four characters before the
                                    // closing bracket. Example: "基础运费(满39元免运费5.00)" strikes
                                    // "5.00". Carriage is zero either way.
                                    carriageText = "基础运费(满" + deliveryFreightVo.getDeliveryFreeAmount() + "元免运费" + deliveryFreightVo.getBaseFreight() + ")";
                                    SpannableString baseFreight = new SpannableString(carriageText);
                                    baseFreight.setSpan(new StrikethroughSpan(), baseFreight.length() - 5,
                                            baseFreight.length() - 1,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    baseFreight.setSpan(new AbsoluteSizeSpan(14, true),
                                            0, baseFreight.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    baseFreight.setSpan(new AbsoluteSizeSpan(12, true), 4,
                                            baseFreight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mDealCarriage.setText(baseFreight);
                                    tvCarriage.setText("¥0.00");
                                }
                            }
                            break;
                        }

                        // Overweight rows: 0 charges the fee, 1 is VIP-free with the saving struck
                        // through, 2 hides the row and zeroes the fee. Other values keep the
                        // previous overweight texts.
                        switch (BaseParser.parseInt(-1, deliveryFreightVo.getOverweightFreeReason())) {//超重运费
                            case 0:
                                mLinearLayoutHeft.setVisibility(View.VISIBLE);
                                // Weight in grams becomes kg rounded up to one decimal, and the
                                // overage is that minus base weight. Example: 2345 g gives 2.4 kg,
                                // and base weight "2" gives an overage of 0.4 kg.
                                String overweightText = "超重运费(订单总重" + new BigDecimal(confirmBean.getItemTotalWeight()).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP) + "kg，共超重" + new BigDecimal(confirmBean.getItemTotalWeight()).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP).subtract(new BigDecimal(deliveryFreightVo.getBaseWeight())) + "kg)";
                                mDealHeft.setText(ConfirmHelp.getInstance().dealTextView(overweightText));
                                mTvHeft.setText("¥" + deliveryFreightVo.getOverweightFee());
                                break;
                            case 1:
                                mLinearLayoutHeft.setVisibility(View.VISIBLE);
                                String vipOverweightText = "超重运费(共超重" + deliveryFreightVo.getOverweight() + "kg，白金会员免超重运费¥" + deliveryFreightVo.getOverweightSavingFee() + ")";
                                SpannableString spanText = new SpannableString(vipOverweightText);
                                // The last six characters minus the bracket are struck. Example:
                                // with fee "3.00", the tail "¥3.00)" strikes "¥3.00".
                                spanText.setSpan(new StrikethroughSpan(), spanText.length() -
                                        6, spanText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                spanText.setSpan(new AbsoluteSizeSpan(14, true), 0, spanText.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spanText.setSpan(new AbsoluteSizeSpan(12, true), 4, spanText.length
                                        (), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mDealHeft.setText(spanText);
                                mTvHeft.setText("¥" + deliveryFreightVo.getOverweightFee());
                                break;
                            case 2:
                                mLinearLayoutHeft.setVisibility(View.GONE);
                                mTvHeft.setText("¥0.00");
                                break;
                        }
                        // Stops after the first matching entry that has freight details, so later
                        // entries of the same type are ignored.
                        return;
                    }
                }
            }
        }
    }

    String extraWeight() {
        return mExtraWeight;
    }

    Boolean isC2MdefaultAddressCanService() {
        return isC2MdefaultAddressCanService;
    }


    CouponNewVo couponBean() {
        return couponBean;
    }

    /**
     * Replaces the selected coupon, for example after the user picks one in the coupon list.
     * calculateAmount must run again for the total to reflect it, and null means no coupon.
     */
    public void bindDiscountDialog(DiscountDialog mDiscountDialog, CouponNewVo couponBean) {
        this.mDiscountDialog = mDiscountDialog;
        this.couponBean = couponBean;
    }

    /**
     * Only swaps the data bean. The drawing methods must be called again to show the new data.
     */
    public void bindRefresh(ConfirmShopBean confirmBean) {
        this.confirmBean = confirmBean;
    }

    /**
     * Unlike dealStore, this also resets the pickup tab to the normal style, so switching back
     * from pickup leaves only one tab highlighted.
     */
    public void selectStoreDelivery() {
        storeDelivery.setBackgroundResource(R.drawable.settlement_bg_left);
        storeDelivery.setTextColor(activity.getResources().getColor(R.color.main_color));
        storeDelivery.setTextSize(17);
        storeDelivery.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        storePick.setTextColor(activity.getResources().getColor(R.color.tv_color_222));
        storePick.setTextSize(15);
        storePick.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        storePick.setBackground(null);
        deliveryBean.setType(2);
    }

    public void selectStorePick() {
        dealPick();
    }

    /**
     * Builds one submit request from confirmBean, the shared delivery mode and the texts now on
     * screen, and returns it as a one-element list.
     */
    public List<ConfirmSubmitOrderModule> buildSubmit(String deliveryStartTime, String deliveryEndTime, int position, EditText pName, EditText pPhone,
                                                      List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> selfPickConfigVos, TextView edOrderRemark, ConfirmOrderStockPop confirmOrderStockPop) {
        ConfirmSubmitOrderModule orderModule = new ConfirmSubmitOrderModule();
        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo = confirmBean.getStoreDeliveryInfo().getStoreInfo();
        ConfirmShopBean.SupplierDeliveryInfoBean supplierDeliveryInfo = confirmBean.getSupplierDeliveryInfo();

        // C2M orders are always sent as express (type 1) with one extra fee of type 1 equal to
        // overweight plus carriage. Example: "¥8.00" and "¥2.00" give "10.00". The free-amount
        // limit still comes from the store info.
        if (isC2M) {
            ConfirmSubmitOrderModule.DeliveryBean deliveryBean = new ConfirmSubmitOrderModule.DeliveryBean();
            deliveryBean.setDeliveryType(1);
            orderModule.setDelivery(deliveryBean);
            List<ConfirmOrderData.ExtraFee> extraFeesList = new ArrayList<>();
            ConfirmSubmitOrderModule.ExtraFeesBean extraFeesBean = new ConfirmSubmitOrderModule.ExtraFeesBean();
            extraFeesBean.setType(1);

            String carriage;//运费
            String heft;//超重运费
            if (StringUtils.isEmpty(tvCarriage.getText().toString())) {
                carriage = "0.00";
            } else {
                carriage = tvCarriage.getText().toString().replace("¥", "");
            }
            if (StringUtils.isEmpty(mTvHeft.getText().toString())) {
                heft = "0.00";
            } else {
                heft = mTvHeft.getText().toString().replace("¥", "");
            }
            extraFeesBean.setExpense(new BigDecimal(heft).add(new BigDecimal(carriage)).toString());

            extraFeesList.add(extraFeesBean);
            orderModule.setExtraFees(extraFeesList);
            orderModule.setBaseFreight(String.valueOf(supplierDeliveryInfo.getSupplierFreightInfo().getBaseFreight()));
            orderModule.setOtherFeeDetail(new Gson().toJson(supplierDeliveryInfo.getSupplierFreightInfo()));
            orderModule.setOverweight("" + supplierDeliveryInfo.getSupplierFreightInfo().getOverweight());//本地
            orderModule.setFreeAmountLimit(storeInfo.getFreeAmountLimit());
            orderModule.setStartSendAmount(supplierDeliveryInfo.getSupplierFreightInfo().getDeliveryRequireAmount());
        } else {//门店
            // Store delivery takes the base freight and the full freight JSON from the type-2
            // entry. Pickup sends "0.00" and "{}". Any exception is printed and those fields stay
            // unset.
            try {
                ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo1 = confirmBean.getStoreDeliveryInfo();
                for (int i = 0; i < storeDeliveryInfo1.getPostFeeList().size(); i++) {
                    if (storeDeliveryInfo1.getPostFeeList().get(i).getDeliveryType() == 2 && deliveryBean.getType() == 2) {//默认
                        if (storeDeliveryInfo1.getPostFeeList().get(i).getDeliveryFreightVo() != null) {
                            //无基础配送费的情况
                            if (storeDeliveryInfo1.getPostFeeList().get(i).getDeliveryFreightVo().getBaseFreight() != null) {
                                orderModule.setBaseFreight(storeDeliveryInfo1.getPostFeeList().get(i).getDeliveryFreightVo().getBaseFreight());
                            }
                            orderModule.setOtherFeeDetail(new Gson().toJson(storeDeliveryInfo1.getPostFeeList().get(i).getDeliveryFreightVo()));
                        }
                        break;
                    } else if (storeDeliveryInfo1.getPostFeeList().get(i).getDeliveryType() == 3 && deliveryBean.getType() == 3) {//上门自提
                        orderModule.setBaseFreight("0.00");
                        orderModule.setOtherFeeDetail("{}");
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // String concatenation turns an unset mExtraWeight into the text "null". It normally
            // holds the value showFreight recorded.
            orderModule.setOverweight("" + mExtraWeight);//本地
            orderModule.setFreeAmountLimit(storeInfo.getFreeAmountLimit());
            orderModule.setStartSendAmount(storeInfo.getStartSendAmount());

            // Every entry matching the current mode sets the fee type and free flag, so the last
            // match wins. A matching entry must have a non-null freightFee.
            for (int i = 0; i < confirmBean.getStoreDeliveryInfo().getPostFeeList().size(); i++) {
                if (deliveryBean.getType() == confirmBean.getStoreDeliveryInfo().getPostFeeList().get(i).getDeliveryType()) {
                    ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.FreightFeeBean freightFee = confirmBean.getStoreDeliveryInfo().getPostFeeList().get(i).getFreightFee();
                    orderModule.setFeeType("" + freightFee.getFeeType());
                    orderModule.setSatisfied(freightFee.isSatisfied()); // 是否满足免费
                }
            }

            // Booking times come from the caller, normally the values setDeliveryTimeData stored,
            // and the config id comes from the app context.
            ConfirmSubmitOrderModule.DeliveryBean deliveryBean = new ConfirmSubmitOrderModule.DeliveryBean();
            deliveryBean.setDeliveryType(this.deliveryBean.getType());
            deliveryBean.setBespokeTimeFrom(deliveryStartTime);
            deliveryBean.setBespokeTimeTo(deliveryEndTime);
            deliveryBean.setConfigId(App.getContext().configId);

            // For pickup, position -1 sends the first configured station and any other position
            // sends that index of the caller's list. The station is serialized as a nine-key JSON
            // map, and the buyer name and phone are set only when a station was found.
            if (deliveryBean.getDeliveryType() == 3) {//上门自提
                if (position == -1) {
                    ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig();
                    if (storeDeliveryConfig != null && !ListUtils.isEmpty(storeDeliveryConfig.getSelfPickConfigVos())) {
                        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos selfPickConfigVos1 = storeDeliveryConfig.getSelfPickConfigVos().get(0);
                        Map<String, Object> hasMap = new HashMap<>();
                        hasMap.put("channelId", selfPickConfigVos1.getChannelId());
                        hasMap.put("configId", selfPickConfigVos1.getConfigId());
                        hasMap.put("contactName", selfPickConfigVos1.getContactName());
                        hasMap.put("contactPhone", selfPickConfigVos1.getContactPhone());
                        hasMap.put("contactTel", selfPickConfigVos1.getContactTel());
                        hasMap.put("address", selfPickConfigVos1.getAddress());
                        hasMap.put("lat", selfPickConfigVos1.getLat());
                        hasMap.put("lng", selfPickConfigVos1.getLng());
                        hasMap.put("name", selfPickConfigVos1.getName());
                        deliveryBean.setStoreDeliveryInfo(new Gson().toJson(hasMap));
                        deliveryBean.setBuyerName(pName.getText().toString());
                        deliveryBean.setBuyerPhone(pPhone.getText().toString());
                    }
                } else if (!ListUtils.isEmpty(selfPickConfigVos)) {
                    // The loop only acts on index == position, so an out-of-range position sends
                    // no station or buyer details.
                    for (int i = 0; i < selfPickConfigVos.size(); i++) {
                        if (i == position) {
                            ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos bean = selfPickConfigVos.get(i);
                            Map<String, Object> hasMap = new HashMap<>();
                            hasMap.put("channelId", bean.getChannelId());
                            hasMap.put("configId", bean.getConfigId());
                            hasMap.put("contactName", bean.getContactName());
                            hasMap.put("contactPhone", bean.getContactPhone());
                            hasMap.put("contactTel", bean.getContactTel());
                            hasMap.put("address", bean.getAddress());
                            hasMap.put("lat", bean.getLat());
                            hasMap.put("lng", bean.getLng());
                            hasMap.put("name", bean.getName());
                            deliveryBean.setStoreDeliveryInfo(new Gson().toJson(hasMap));
                            deliveryBean.setBuyerName(pName.getText().toString());
                            deliveryBean.setBuyerPhone(pPhone.getText().toString());
                        }
                    }
                }
            }
            orderModule.setDelivery(deliveryBean);
            List<ConfirmOrderData.ExtraFee> extraFeesList = new ArrayList<>();
            // Adds one extra fee per post-fee entry matching the current mode, each using the same
            // on-screen carriage plus overweight sum.
            for (int i = 0; i < confirmBean.getStoreDeliveryInfo().getPostFeeList().size(); i++) {
                ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean postFeeListBean = confirmBean.getStoreDeliveryInfo().getPostFeeList().get(i);
                if (postFeeListBean.getDeliveryType() == this.deliveryBean.getType()) {
                    ConfirmSubmitOrderModule.ExtraFeesBean extraFeesBean = new ConfirmSubmitOrderModule.ExtraFeesBean();
                    extraFeesBean.setType(postFeeListBean.getFreightFee().getFeeType());

                    String carriage;
                    String heft;
                    if (StringUtils.isEmpty(tvCarriage.getText().toString())) {
                        carriage = "0.00";
                    } else {
                        carriage = tvCarriage.getText().toString().replace("¥", "");
                    }
                    if (StringUtils.isEmpty(mTvHeft.getText().toString())) {
                        heft = "0.00";
                    } else {
                        heft = mTvHeft.getText().toString().replace("¥", "");
                    }
                    extraFeesBean.setExpense(new BigDecimal(heft).add(new BigDecimal(carriage)).toString());
                    extraFeesList.add(extraFeesBean);
                }
            }
            orderModule.setExtraFees(extraFeesList);
        }
        // Overweight freight is read from the displayed text for both C2M and store orders, and an
        // empty text is sent as "0.00".
        if (StringUtils.isEmpty(mTvHeft.getText().toString().replace("¥", ""))) {
            orderModule.setOverweightFreight("0.00");
        } else {
            orderModule.setOverweightFreight(mTvHeft.getText().toString().replace("¥", ""));
        }

        orderModule.setStoreId(storeInfo.getStoreId());
        orderModule.setOrderType(confirmBean.getOrderType());
        orderModule.setOrderSource("4");
        orderModule.setLat(App.getContext().customerLat + "");
        orderModule.setLng(App.getContext().customerLng + "");
        // Address id comes from the cart params when present, otherwise from the buy-now params.
        // An id of "0" is replaced by the id of the address in confirmBean, when one exists.
        orderModule.setAddressId(selectModule != null ? selectModule.getAddressId() : shopModule.getAddressId());
        if ("0".equals(orderModule.getAddressId())) {
            if (confirmBean.getAddress() != null) {
                orderModule.setAddressId(confirmBean.getAddress().getId() + "");
            }
        }
        orderModule.setBuyerRemark(edOrderRemark.getText().toString());

        // 相应的类型需展示身份信息
        if (commodityType == 2 || commodityType == 1) {
            JSONObject object = new JSONObject();
            try {
                object.put("name", cdName);
                object.put("idCard", cdCad);
                object.put("idCardFrontUrl", frontImg);
                object.put("idCardBackUrl", sideImg);
                orderModule.setRealInfo(StringEscapeUtils.unescapeJavaScript(object.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            orderModule.setRealInfo("{}");
        }

        // The stock-handling choice is the index selected in the stock pop, as text. Without a
        // pop, the field is left unset.
        if (confirmOrderStockPop != null) {
            orderModule.setStockHandle(confirmOrderStockPop.getSelectedIndex() + "");
        }


        // The discount list always holds exactly one bean. It is empty when no coupon is selected,
        // and otherwise carries type "1" and the coupon detail number.
        ConfirmSubmitOrderModule.DiscountsBean discountsBean = new ConfirmSubmitOrderModule.DiscountsBean();
        List<ConfirmOrderData.OrderDiscount> discountsList = new ArrayList<>();
        if (couponBean != null) {
            discountsBean.setDiscountType("1");
            discountsBean.setDiscountNo(couponBean.getCouponDetailNo());
        }

        discountsList.add(discountsBean);
        orderModule.setDiscounts(discountsList);
        // One order item per partition entry, with its gifts passed through as they are. Synthetic
        // gift rows from dealData are not included.
        List<ConfirmOrderData.OrderItem2> orderItemList = new ArrayList<>();
        for (int i = 0; i < confirmBean.getValidPartition().size(); i++) {
            ConfirmSubmitOrderModule.OrderItemsBean orderItem = new ConfirmSubmitOrderModule.OrderItemsBean();
            ConfirmShopBean.ValidPartitionBean cartItemListBean = confirmBean.getValidPartition().get(i);
            orderItem.setCommodityId(cartItemListBean.getCommodityId());
            orderItem.setQuantity(cartItemListBean.getQuantity());
            orderItem.setSkuId(cartItemListBean.getSkuId());
            orderItem.setGifts(cartItemListBean.getGiftDetailVos());
            orderItemList.add(orderItem);
        }

        if (!StringUtils.isEmpty(groupOrderNo)) {
            orderModule.setGroupOrderNo(groupOrderNo);
        }
        orderModule.setOrderItems(orderItemList);
        return Collections.singletonList(orderModule);
    }

    /**
     * The cart path posts event 6 with the selected cart ids. The buy-now path derives the
     * delivery type from the single-header label, or from its params when the header is hidden. If
     * both params are set, the buy-now value is written last.
     */
    public void submitOrderSuccess(ConfirmSuccessBean successBean, ConfirmShopAdapter mShopAdapter) {
        if (selectModule != null) {
            AppEventBus.getInstance().post(6, ConfirmHelp.getInstance().selectCartIds(selectModule));
            successBean.setDeliveryType(selectModule.getDeliveryType());
        }
        if (shopModule != null) {
            if (llAloneTilt.getVisibility() == View.VISIBLE) {
                if ("快递配送".equals(tvAloneTilt.getText())) {
                    successBean.setDeliveryType(1);
                } else if ("门店自提".equals(tvAloneTilt.getText())) {
                    successBean.setDeliveryType(3);
                } else {
                    successBean.setDeliveryType(2);
                }
            } else {
                successBean.setDeliveryType(shopModule.getDeliveryType());
            }
        }
        Intent intent = new Intent(activity, PayActivity.class);
        // The order type falls back to 1 when it cannot be parsed. The picture is taken from the
        // first adapter row, and then this screen is replaced by the payment screen.
        successBean.setOrderType(BaseParser.parseInt(1, confirmBean.getOrderType()));
        if (!ListUtils.isEmpty(mShopAdapter.getData())) {
            successBean.setPicUrl(((ConfirmShopBean.ValidPartitionBean) mShopAdapter.getData().get(0)).getPicUrl());
        }
        intent.putExtra("successBean", successBean);

        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 默认状况  无配置、异常配置
     */
    public void dealDefault() {
        // When the config lists pickup as enabled, both fees are zeroed and the overweight row and
        // notice are hidden. The config chain must be non-null.
        List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryList = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSupportDeliveryList();
        for (int i = 0; i < supportDeliveryList.size(); i++) {
            if (supportDeliveryList.get(i).getType() == 3) {
                if (supportDeliveryList.get(i).isIsEnable()) {
                    // 显示隐藏
                    mTvHeft.setText("¥0.00");
                    tvCarriage.setText("¥0.00");
                    mLinearLayoutHeft.setVisibility(View.GONE);
                    mLinearLayoutCarriage.setVisibility(confirmBean.isIntegral() ? View.GONE : View.VISIBLE);
                    mNotice.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    //过期
    public void allExpiry() {
        // Skips showing when the dialog returned by DialogUtils is already visible, so repeated
        // calls do not show it twice.
        ExpiryDialog expiryDialog = DialogUtils.getInstance().getExpiryDialog(activity);
        if (!expiryDialog.isShowing()) {
            expiryDialog.show();
        }
    }

    //异常 返回购物车
    public void portionExpiry(final int size) {
        // The left button returns to the cart and closes this screen. The right button keeps
        // ordering and, unless the single pickup header is showing, asks the Activity to redo the
        // delivery split. The activity must be a ConfirmOrderActivity.
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(activity, "温馨提示"
                , "为您匹配的最近配送门店，共有" + size + "件商品失效，是否继续下单", "返回购物车", "继续购买", null);
        hintDialog.boldRightText();
        hintDialog.setRightColor(activity.getResources().getColor(R.color.clear_bt));
        hintDialog.setLeftColor(activity.getResources().getColor(R.color.dk_color_333333));
        hintDialog.setCanceledOnTouchOutside(false);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
                UIHelper.startShop(activity);
                activity.finish();
            }

            @Override
            public void onRightClickListener() {
                if (llAloneTilt.getVisibility() != View.VISIBLE || !tvAloneTilt.getText().equals("门店自提")) {
                    ((ConfirmOrderActivity) activity).modeDistribution();
                }
                hintDialog.dismiss();
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    //商品库存发生变化
    public void showHintDialog(final boolean isNeedRefreshData) {
        // The left button goes back to the cart. The right button lets the Activity continue with
        // the given refresh flag. Touches outside the dialog do not close it, so the user has to
        // choose.
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(activity, "赠品库存发生变化"
                , "是否继续下单，选择继续将按照最优解分配商品", "返回购物车", "继续购买", null);
        hintDialog.boldRightText();
        hintDialog.setRightColor(activity.getResources().getColor(R.color.clear_bt));
        hintDialog.setLeftColor(activity.getResources().getColor(R.color.dk_color_333333));
        hintDialog.setCanceledOnTouchOutside(false);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
                UIHelper.startShop(activity);
                activity.finish();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                ((ConfirmOrderActivity) activity).dealContinueShopping(isNeedRefreshData);
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    /**
     * 导航
     */
    public void dealNavigation(int position, double lat, double lng) {
        // Needs a non-empty post-fee list in both cases. Position -1 navigates to the first
        // station of the first entry, skipping when it has none. Any other position uses the
        // coordinates passed in.
        if (!ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getPostFeeList())) {
            if (position == -1) { //默认地址
                if (!ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getPostFeeList().get
                        (0).getSelfPickStationConfigList())) {
                    List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean
                            .SelfPickStationConfigList> selfPickStationConfigList =
                            confirmBean.getStoreDeliveryInfo().getPostFeeList().get(0)
                                    .getSelfPickStationConfigList();
                    DialogUtils.getInstance().getNaviDialog(selfPickStationConfigList.get(0)
                            .getLat() + "", selfPickStationConfigList.get(0).getLng() + "").show
                            (((ConfirmOrderActivity) activity).getSupportFragmentManager(), null);
                }
            } else {
                DialogUtils.getInstance().getNaviDialog(lat + "", lng + "").show(((ConfirmOrderActivity) activity).getSupportFragmentManager(), null);
            }
        }
    }

    //自提列表
    public Intent startPickListActivity() {
        // The station list and the current station name are added only when the post-fee list is
        // non-empty. The caller starts the returned intent.
        Intent intent = new Intent(activity, PickListActivity.class);
        if (!ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getPostFeeList())) {
            intent.putExtra("selfPickConfigVos", (Serializable) confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos());
            intent.putExtra("name", pick_address.getText().toString());
        }
        return intent;
    }

    //实名认证
    public void dealRealNameCd(RealNamePop realNamePop, List<RealNameResult> resultList, RelativeLayout root) {
        // Two or more identities open the bottom picker. Otherwise the button label decides: "修改"
        // opens the entry screen filled with the current identity, and anything else opens a blank
        // one.
        if (resultList.size() >= 2) {
            realNamePop.setRealNames(resultList);
            if (!realNamePop.isShowing()) {
                realNamePop.showAtLocation(root, Gravity.BOTTOM, 0, 0);
            }
            tvClose.setText("切换");

        } else {
            if ("修改".equals(tvClose.getText().toString())) {
                tvClose.setText("修改");
                Intent intent = new Intent(activity, RealNameActivity.class);
                RealNameResult realNameResult = new RealNameResult();
                realNameResult.setId(id);
                realNameResult.setName(cdName);
                realNameResult.setIdCardNo(cdCad);
                intent.putExtra(RealNameActivity.EXTRA_REAL_NAME_ID, realNameResult);
                activity.startActivity(intent);
            } else {
                activity.startActivity(new Intent(activity, RealNameActivity.class));
            }
        }
    }

    public void dealPop(CheckOrderUseCouponPopWindow couponPopWindow, int positon) {
        // Toggles the tapped coupon and unchecks all the others, so at most one stays checked, and
        // tapping the checked one leaves none. couponBean is not changed here.
        for (int i = 0; i < confirmBean.getUsableCoupons().size(); i++) {
            if (i == positon) {
                if (confirmBean.getUsableCoupons().get(i).isCheck()) {
                    confirmBean.getUsableCoupons().get(i).setCheck(false);
                } else {
                    confirmBean.getUsableCoupons().get(i).setCheck(true);
                }
            } else {
                confirmBean.getUsableCoupons().get(i).setCheck(false);
            }
        }
        couponPopWindow.refreshData();
        couponPopWindow.dismiss();
    }

    /**
     * getTime
     */
    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    /**
     * timeRange is a range such as "09:00 - 10:00" and dayLabel is a day label whose first space-separated
     * token is used as the date. Example: timeRange "09:00 - 10:00" gives the start "<date> 09:00:00". dayLabel
     * must be set and long enough for the substring below.
     */
    public void setDeliveryTimeData(List<String> options1, List<List<String>> options2, TextView aTime, TextView pTime, int position, int timePosition) {
        String dayLabel = null;
        String timeRange = null;
        if (!ListUtils.isEmpty(options1)) {
            dayLabel = options1.get(position);
        }
        if (!ListUtils.isEmpty(options2)) {
            timeRange = options2.get(position).get(timePosition);
        }
        // The text "null" is treated like a missing range. split[1] needs the " - " separator, and
        // dayLabel must be non-null whenever a range is present.
        if (timeRange != null && !timeRange.equals("") && !timeRange.equals("null")) {
            String[] split = timeRange.split(" - ");
            deliveryStartTime = new StringTokenizer(dayLabel, " ").nextToken() + " "
                    + split[0].replaceAll(" ", "") + ":00";
            deliveryEndTime = new StringTokenizer(dayLabel, " ").nextToken() + " "
                    + split[1].replaceAll(" ", "") + ":00";
            String substring;
            // Labels with 星期 show characters 5 to 10, other labels show characters 5 to 15, so dayLabel
            // must reach at least that length.
            if (dayLabel.contains("星期")) {
                substring = dayLabel.substring(5, 10);
            } else {
                substring = dayLabel.substring(5, 15);
            }
            // Store delivery writes the chosen slot into aTime and every other mode into pTime.
            // Both are recoloured so the picked state shows whichever is visible.
            if (deliveryBean.getType() == 2) {
                aTime.setText(substring + " " + timeRange);
            } else {
                pTime.setText(substring + " " + timeRange);
            }
            pTime.setTextColor(activity.getResources().getColor(R.color.main_color));
            aTime.setTextColor(activity.getResources().getColor(R.color.main_color));
        }
    }


    //Detail
    public void refreshCommodityType(int commodityType) {
        // Lets the caller set the type directly. This overrides what dealMailData found and
        // changes what buildSubmit sends as realInfo.
        this.commodityType = commodityType;
    }


    /**
     * Changes and returns the same buy-now params object with the new address, config, store and
     * current location, ready for a reload.
     */
    public ConfirmOrderParams buyShopNowParam(String deliveryId, String configId, String storeId) {
        shopModule.setAddressId(deliveryId);//切换更新
        shopModule.setDeliveryConfigId(configId); // 配置Id
        shopModule.setStoreId(storeId);
        shopModule.setLat(String.valueOf(App.getContext().customerLat));
        shopModule.setLng(String.valueOf(App.getContext().customerLng));
        return shopModule;
    }

    /**
     * Cart-checkout counterpart of buyShopNowParam, writing into selectModule through its own
     * config-id setter.
     */
    public ConfirmOrderBatch shopNowParam(String deliveryId, String configId, String storeId) {
        selectModule.setAddressId(deliveryId);//切换更新
        selectModule.setStoreDeliveryConfigId(configId); // 配置Id
        selectModule.setStoreId(storeId);
        selectModule.setLat(String.valueOf(App.getContext().customerLat));
        selectModule.setLng(String.valueOf(App.getContext().customerLng));
        return selectModule;
    }

    /**
     * Zeroes both fees and hides the overweight row and notice. The stored flag later makes
     * showFreight hide both rows.
     */
    public void pickDefault(boolean scan) {
        isPick = scan;
        mTvHeft.setText("¥0.00");
        tvCarriage.setText("¥0.00");
        mLinearLayoutHeft.setVisibility(View.GONE);
        mLinearLayoutCarriage.setVisibility(confirmBean.isIntegral() ? View.GONE : View.VISIBLE);
        mNotice.setVisibility(View.GONE);
    }

    /**
     * Sends an analytics event for a store-delivery or pickup tab tap. Other delivery values send
     * nothing.
     */
    public void zhugeSdk(int delivery) {
        switch (delivery) {
            case 2:
                ZhugeSDK.getInstance().track(activity, "order-confirm_delivery_click");
                break;
            case 3:
                ZhugeSDK.getInstance().track(activity, "order-confirm_self-collect_click");
                break;
        }
    }

    /**
     * Any non-zero points amount hides every money row and shows the points row. Zero does
     * nothing, and nothing here restores the hidden rows.
     */
    public void dealIntegral(int integral, ConstraintLayout mLinearLayoutDiscount, ConstraintLayout shopPrice, ConstraintLayout coupon,
                             ConstraintLayout constraintSubtotal, ConstraintLayout orderRemark, ConstraintLayout constraintIntegral, TextView tvIntegral) {
        if (integral != 0) {
            mLinearLayoutHeft.setVisibility(View.GONE);
            mLinearLayoutCarriage.setVisibility(View.GONE);
            mLinearLayoutDiscount.setVisibility(View.GONE);
            shopPrice.setVisibility(View.GONE);
            coupon.setVisibility(View.GONE);
            constraintSubtotal.setVisibility(View.GONE);
            orderRemark.setVisibility(View.GONE);
            constraintIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(integral + "");
        }
    }

    /**
     * Swaps the actual-payment row for the points row when the points amount is non-zero.
     */
    public void dealActualIntegral(int integral, LinearLayout llActual, LinearLayout llIntegral, TextView tvActualIntegral) {
        if (integral != 0) {
            llActual.setVisibility(View.GONE);
            llIntegral.setVisibility(View.VISIBLE);
            tvActualIntegral.setText(integral + "");
        }
    }

    /**
     * 积分支付参数
     */
    public PayModule getPayIntegralParams() {
        // Points payment needs only the channel name. Every other field of the module is left at
        // its default.
        PayModule payModule = new PayModule();
        payModule.setPayChannel("INTEGRAL");
        return payModule;
    }

    public void setPick(boolean scan) {
        isPick = scan;
    }

    /**
     * Runs on each global layout. It measures the full address text with the view's own paint and
     * size, and compares the result with the view's width.
     */
    private class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            TextPaint mTextPaint = aAddress.getPaint();
            mTextPaint.setTextSize(aAddress.getTextSize());
            int mTextViewWidth = (int) mTextPaint.measureText(aAddress.getText().toString());
            if (mTextViewWidth > aAddress.getWidth()) {
                // The background depends only on C2M. Non-pickup modes show the arrow and pickup
                // shows the station phone icon.
                ivAccountBg.setBackgroundResource(isC2M ? R.drawable.js_bgxbf_c2m :
                        R.drawable.js_bgxbf_dbczl);
                if (deliveryBean.getType() != 3) {
                    storePickPhoneTop.setVisibility(View.GONE);
                    storeDeliveryArrows.setVisibility(View.VISIBLE);
                } else {
                    storePickPhoneTop.setVisibility(View.VISIBLE);
                    storeDeliveryArrows.setVisibility(View.GONE);
                }
            } else {
                ivAccountBg.setBackgroundResource(isC2M ? R.drawable.js_bgxbf_c2m :
                        R.drawable.js_bgxbf_dbczl);
                if (deliveryBean.getType() != 3) {//门店
                    storePickPhoneTop.setVisibility(View.GONE);
                    storeDeliveryArrows.setVisibility(View.VISIBLE);
                } else {
                    storePickPhoneTop.setVisibility(View.VISIBLE);
                    storeDeliveryArrows.setVisibility(View.GONE);
                }
            }
        }
    }
}
