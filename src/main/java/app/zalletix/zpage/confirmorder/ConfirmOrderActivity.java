/*
 * Builds the checkout screen from one ConfirmShopBean and passes the order on. initData reads the
 * extras, binds every view to a ConfirmOrderViewHelper and then draws the shop through
 * showConfirmShop. Taps go through OnClick to the helper, to pickers, or to pages opened for a
 * result. Submitting hands the helper's order data to the presenter, whose callbacks return here:
 * onCartValidated leads to payment, and onShopsLoaded replaces the shop and redraws it. The
 * helper, the discount list and the delivery object are shared between this activity and the
 * helper for the page's whole life.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.commodity.ConfirmShopHolder;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.dialog.ConfirmOrderStockPop;
import app.zalletix.dialog.DiscountDialog;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.DiscountResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.presenter.confirmorder.ConfirmOrderData;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.SwitchButton;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;
import app.zalletix.zpage.confirmorder.contact.ConfirmOrderContract;
import app.zalletix.zpage.confirmorder.contact.ConfirmOrderPresenter;
import app.zalletix.zpage.confirmorder.pick.OrderPickLeftEntity;
import app.zalletix.zpage.confirmorder.pick.base.PickDialog;
import app.zalletix.zpage.integral.VipCadSuccessActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * 确认订单 (the checkout of the cart and of buy-now that the search, store search, support, points
 * and older cart pages open): the shop of ConfirmShopHolder or the "confirmBean" extra, its delivery
 * way, address, goods, coupon and amounts through ConfirmOrderViewHelper; submitting validates the
 * order with the back end (ConfirmOrderPresenter) and opens the pay page.
 * Extras: "module" (cart batch) or "buyNowModule" (buy now), "confirmType", "type" (C2M).
 */
public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderContract.ConfirmOrderView {

    RelativeLayout root;
    RelativeLayout rl_address_delivery;
    TextView aName;
    TextView tvTitle;
    TextView aPhone;
    TextView aAddress;
    TextView tv_delivery_time;
    RelativeLayout llATime;
    LinearLayout llPickUp;
    EditText pName;
    EditText pPhone;
    TextView pTime;
    LinearLayout llTime;
    TextView pAddress;
    TextView pCall;
    TextView tvC2M;
    TextView tvStoreName;
    TextView pick_name;
    ImageView addressCut;
    TextView pick_address;
    TextView cartPlace;
    LinearLayout llValid;
    LinearLayout llInValid;
    RecyclerView rvShop;
    RecyclerView rvInvalidShop;
    TextView tvCouponNum;
    TextView ivCoupon;
    TextView tvAmount;
    TextView tvCarriage;
    TextView mTvHeft;
    ConstraintLayout mLinearLayoutHeft;
    ConstraintLayout mLinearLayoutCarriage;
    ConstraintLayout mLinearLayoutDiscount;
    ConstraintLayout shopPrice;
    ConstraintLayout ll_coupon;
    ConstraintLayout constraintSubtotal;
    ConstraintLayout orderRemark;
    ConstraintLayout constraintIntegral;
    TextView tvIntegral;
    TextView mDiscount;
    TextView mDealCarriage;
    TextView mDealHeft;
    TextView mNotice;
    TextView tvSubtotal;
    TextView tvTotal;
    TextView tvCommit;
    TextView mTextViewBj;
    ConstraintLayout mRelativeLayoutBj;
    RelativeLayout mAddressBuild;
    ConstraintLayout mAddressDetails;
    RelativeLayout pickRoot;
    ConstraintLayout sumTotal;
    RelativeLayout rl_address;
    ConstraintLayout llTilt;
    TextView tv_title_storeDelivery;
    TextView tv_title_storePick;
    TextView edOrderRemark;
    SpringScrollView scrollView;
    ImageView ivAccountBg;
    TextView storePickPhoneTop;
    ImageView storeDeliveryArrows;
    ConstraintLayout stockLayout;
    TextView tvStock;
    TextView allTotal;
    TextView tvAloneTilt;
    RelativeLayout llAloneTilt;
    RelativeLayout rlRealName;
    TextView tvRealName;
    TextView tvClose;
    RelativeLayout rlAgreement;
    CheckBox checkBox;
    TextView tvCheck;
    TextView newAddress;
    ImageButton back;
    TextView tvReplenish;
    View view1;
    LinearLayout llActual;
    LinearLayout llIntegral;
    TextView tvActualIntegral;
    ConstraintLayout constraintShopProtocol;
    SwitchButton btnSwitch;
    ConstraintLayout constraintEarnest;
    TextView tvEarnest;
    TextView tvStartPrice;
    TextView tvStartPayPrice;
    TextView tvPaymentTime;
    TextView tvPaymentPrice;
    TextView tvShopPrice;
    LinearLayout llDiscountLayout;
    ConstraintLayout constraintPackingFee;
    TextView tvPackingFee;
    LinearLayout ll_a;
    TextView tv_recent;
    TextView tv_change_address;
    TextView tv_address_pickUp_name;
    TextView tv_address_pickUp_phone;

    /**
     * initData binds this helper's views before showConfirmShop first sets its data and calls its
     * refreshes, and every later refresh here comes after both.
     */
    private final ConfirmOrderViewHelper helper = new ConfirmOrderViewHelper();
    private ConfirmOrderPresenter presenter;
    /**
     * Comes from the "confirmBean" extra or else from ConfirmShopHolder, and each reload in
     * onShopsLoaded replaces it with the first shop of the answer.
     */
    private ConfirmShopBean confirmShop;
    /**
     * batch and buyNowParams decide which request refreshConfirmOrder sends: buyNowParams is
     * checked first, and with neither set nothing is sent.
     */
    private ConfirmOrderBatch batch;
    private ConfirmOrderParams buyNowParams;
    private String confirmType;
    private boolean isC2M;
    private ConfirmShopAdapter shopAdapter;
    private DiscountDialog discountDialog;
    private ConfirmOrderStockPop stockPop;
    /**
     * The same list object goes to the helper in initData and to the discount dialog on every tap,
     * so it is final and both always see one list.
     */
    private final List<DiscountResult> discountList = new ArrayList<>();
    /**
     * One delivery choice object, handed to the helper's tab binding and never replaced here.
     */
    private final ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean currentDelivery =
            new ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean();
    /** The chosen pick-up station, -1 for the first one. */
    private int pickIndex = -1;
    /**
     * The store's self-pick stations. It is set only when the shop has a delivery config, and it
     * is range-checked before use in onActivityResult.
     */
    private List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> pickStations;
    /** The points order made, paid in points. */
    private String integralOrderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands activity_confirm_order to BaseActivity's own onCreate overload.
        onCreate(savedInstanceState, R.layout.activity_confirm_order, 0);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("确认订单");
        // Goods appear in one horizontal row. The adapter starts empty with a no-op callback and
        // gets its data in showConfirmShop.
        rvShop.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        shopAdapter = new ConfirmShopAdapter(new ArrayList<>(), () -> { });
        rvShop.setAdapter(shopAdapter);
        // The discount dialog and the stock pop-up are built once here and reused on every tap
        // that shows them.
        discountDialog = new DiscountDialog(this);
        stockPop = new ConfirmOrderStockPop(this);
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new ConfirmOrderPresenter(this, this);
        Intent intent = getIntent();
        batch = (ConfirmOrderBatch) intent.getSerializableExtra("module");
        buyNowParams = (ConfirmOrderParams) intent.getSerializableExtra("buyNowModule");
        confirmType = intent.getStringExtra("confirmType");
        // With no "confirmType" extra, the type follows the other extras: a "buyNowModule" gives
        // "buyNow", otherwise "addCart".
        if (confirmType == null) confirmType = buyNowParams != null ? "buyNow" : "addCart";
        isC2M = intent.getBooleanExtra("type", false);
        confirmShop = (ConfirmShopBean) intent.getSerializableExtra("confirmBean");
        // Falls back to the shop held by ConfirmShopHolder; if both are absent, showConfirmShop
        // draws nothing.
        if (confirmShop == null) confirmShop = ConfirmShopHolder.getInstance().getConfirmShop();

        // All the bind calls come before showConfirmShop, whose refreshes draw into these views.
        helper.bindContext(this, llTilt, tvAloneTilt, llAloneTilt);
        helper.bindDeliveryTabs(tv_title_storeDelivery, tv_title_storePick, rl_address, currentDelivery);
        helper.bindAddressViews(mAddressBuild, mAddressDetails, aName, aPhone, aAddress, pickRoot, storeDeliveryArrows, ivAccountBg, storePickPhoneTop);
        // The discount starts at 0.0 with an empty map. discountList is the activity's own list,
        // which the dialog also uses.
        helper.bindDiscountViews(discountList, new BigDecimal("0.0"), new HashMap<>(), mDiscount, mTextViewBj, mRelativeLayoutBj);
        helper.bindShippingViews(view1, pCall, llPickUp, rl_address_delivery, cartPlace, mLinearLayoutCarriage, llATime, stockLayout, mNotice, llTime);
        helper.bindPickupViews(rlRealName, rlAgreement, tvCheck, tvRealName, tvClose, tvReplenish);
        helper.bindPriceViews(tvStoreName, pick_address, newAddress, pick_name, tvCouponNum, ivCoupon, tvAmount, discountDialog, false, false, ll_coupon);
        helper.bindWeightViews(mDealCarriage, tvCarriage, "0", mLinearLayoutHeft, mDealHeft, mTvHeft);
        helper.bindTotalViews(tvTotal, tvCommit, tvSubtotal, false);
        helper.bindDepositViews(constraintShopProtocol, btnSwitch, constraintEarnest, tvEarnest, tvStartPrice, tvStartPayPrice, tvPaymentTime, tvPaymentPrice);
        showConfirmShop();
    }

    /** Shows confirmShop: the delivery way, address, goods, coupon, freight and amounts. */
    private void showConfirmShop() {
        if (confirmShop == null) return;
        // The customer info is parsed anew from the stored JSON on every redraw.
        LoginResult.CustomerInfoBean customerInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        // The helper gets the shop together with the batch or the buy-now params, then redraws the
        // delivery way, the address and the amounts in that order.
        helper.setOrderData(customerInfo, confirmType, null, isC2M, null, confirmShop, batch, buyNowParams);
        helper.refreshDeliveryTypeHint();
        helper.refreshDeliveryType();
        helper.refreshDeliveryOptions();
        helper.refreshAddress();
        helper.refreshOrderView();
        // Only the helper's valid partition items reach the horizontal list.
        shopAdapter.setNewData(helper.getValidPartitionItems());
        // For example, a total quantity of 3 shows as "共3件".
        allTotal.setText("共" + helper.getTotalQuantity() + "件");
        if (confirmShop.isIntegral()) { // a points goods' order shows the points to pay, not an amount
            helper.showPayingAmount(((ProIntegralDetailVo) getIntent().getSerializableExtra("proData")).getIntegral(), llActual, llIntegral, tvActualIntegral);
        }
        // Without a delivery config, pickStations keeps its earlier value, which may be null.
        if (confirmShop.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
            pickStations = confirmShop.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos();
        }
    }

    /**
     * Dispatches on the tapped view's id. The pages started here for results use requests 2, 3 and
     * 4, and onActivityResult reads their answers.
     */
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finishAnimation();
        } else if (id == R.id.tv_commit) {
            submitOrder();
        } else if (id == R.id.tv_title_storeDelivery) {
            // Each tab switch first changes the helper's delivery state, then redraws the address
            // and the amounts so they match it.
            helper.resetDeliveryTabs();
            helper.refreshAddress();
            helper.refreshOrderView();
        } else if (id == R.id.tv_title_storePick) {
            helper.forcePickupDelivery();
            helper.refreshAddress();
            helper.refreshOrderView();
        } else if (id == R.id.tv_delivery_time || id == R.id.ll_confirm_order_activity_delivery_time
                || id == R.id.ll_confirm_order_activity_address_time) {
            showPickTimes();
        } else if (id == R.id.edOrderRemark || id == R.id.orderLayout) {
            Intent intent = new Intent(this, OrderRemarkActivity.class);
            // The remark page gets the current text under "context"; onActivityResult treats a
            // result code of 2 as a returned "remark".
            intent.putExtra("context", edOrderRemark.getText().toString());
            startActivityForResult(intent, 2);
        } else if (id == R.id.rl_address_build || id == R.id.rl_address_details || id == R.id.btn_rl_address_build) {
            Intent intent = new Intent(this, AddressManagementActivity.class);
            // Opened with "confirmOrder" set. On return with data, request code 3 triggers a
            // reload of the shop.
            intent.putExtra("confirmOrder", true);
            startActivityForResult(intent, 3);
        } else if (id == R.id.pickRoot || id == R.id.pick_name || id == R.id.addressCut) {
            // The helper builds the station list page's intent, and a result code of 4 carries the
            // chosen "position".
            startActivityForResult(helper.buildPickListIntent(), 4);
        } else if (id == R.id.tv_confirm_order_activity_pickUp_call || id == R.id.storePickPhoneTop) {
            // The number to call is the tapped TextView's own text.
            CallHelper.getInstance().showCallDialog(((TextView) view).getText().toString(), this);
        } else if (id == R.id.ll_confirm_order_activity_discount) {
            // The dialog is refilled from discountList every time it opens.
            discountDialog.setDiscounts(discountList);
            discountDialog.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.stockLayout) {
            stockPop.setConfirmList(CallHelper.getInstance().getRefundNotices(), tvStock);
            stockPop.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.rl_realName) {
            startActivity(new Intent(this, RealNameActivity.class));
        } else if (id == R.id.tvCheck) {
            // Tapping the label toggles the box, as tapping the box itself would.
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    /** The shop's delivery times in a two-column picker (day, then time). */
    private void showPickTimes() {
        // CallHelper fills the sections from confirmShop; if it adds none, no picker opens.
        List<OrderPickLeftEntity> sections = new ArrayList<>();
        CallHelper.getInstance().fillHomeDeliveryTimes(confirmShop, sections);
        if (sections.isEmpty()) return;
        // The listener gets the chosen day (group) and time (child) as indices into sections. It
        // returns Unit.INSTANCE because it is a Kotlin function type.
        PickDialog dialog = new PickDialog(this, (group, child) -> {
            helper.selectPickTime(sections, tv_delivery_time, pTime, group, child);
            return Unit.INSTANCE;
        });
        dialog.setSections(sections);
        dialog.show();
    }

    private void submitOrder() {
        // The order data combine the helper's picked time window, the station index, the pick-up
        // name and phone fields, the stations, the remark and the stock pop-up. The presenter's
        // answer arrives in onCartValidated.
        List<ConfirmOrderData> params = helper.buildOrderParams(helper.getPickStartTime(), helper.getPickEndTime(), pickIndex,
                pName, pPhone, pickStations, edOrderRemark, stockPop, false);
        presenter.validateCart(params);
    }

    /** Continue after goods of the order ran out: the delivery way is set up again and shown. */
    public void validateDeliveryTime() {
        // Redraws the delivery type, the address and the amounts from the helper's current data
        // without setting that data again.
        helper.refreshDeliveryType();
        helper.refreshAddress();
        helper.refreshOrderView();
    }

    /** The same, as the older helper (ConfirmOrder) calls it. */
    public void modeDistribution() {
        validateDeliveryTime();
    }

    /** Asks the back end for the order's shop again (buy now or the cart batch). */
    public void refreshConfirmOrder(boolean showDialog) {
        // Buy now is checked first; with neither params nor a batch, no request is sent.
        if (buyNowParams != null) {
            presenter.previewOrder(buyNowParams, showDialog);
        } else if (batch != null) {
            presenter.placeOrder(batch, showDialog);
        }
    }

    /** The same, as the older helper (ConfirmOrder) calls it. */
    public void dealContinueShopping(boolean isNeedRefreshData) {
        refreshConfirmOrder(isNeedRefreshData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without returned data nothing happens, so a page that closes with none changes nothing,
        // even after the address request.
        if (data == null) return;
        // The remark and the station are told apart by the result code the page returned, while
        // the address page is recognised by the request code.
        if (resultCode == 2) {
            edOrderRemark.setText(data.getStringExtra("remark"));
        } else if (resultCode == 4) {
            // A missing position gives -1. pickIndex keeps the returned value, but the labels
            // change only for an index from 0 to size − 1, for example 0 to 2 with three stations.
            pickIndex = data.getIntExtra("position", -1);
            if (pickStations != null && pickIndex >= 0 && pickIndex < pickStations.size()) {
                // As the helper shows them: the station's name above, its address below.
                pick_address.setText(pickStations.get(pickIndex).getName());
                pick_name.setText(pickStations.get(pickIndex).getAddress());
            }
        } else if (requestCode == 3) {
            // After the address page the order is fetched again, with showDialog false.
            refreshConfirmOrder(false);
        }
    }

    @Override
    public void onCartValidated(CartValidationResult result) {
        if (result == null) return;
        // Ordinary orders go straight to payment through the helper.
        if (!confirmShop.isIntegral()) {
            helper.jumpToPay(result, shopAdapter);
            return;
        }
        // a points goods' order is paid in points, and its page shows the exchange's result
        integralOrderNo = result.getOrderNo();
        // The pay URL is nbBaseUrl plus the orders pay path and the new order number;
        // onPayParamsLoaded later reads integralOrderNo.
        presenter.requestWxPay(helper.buildIntegralPayModule(), AppConfig2.nbBaseUrl + "/api/orders/app/orders/pay/" + integralOrderNo);
    }

    @Override
    public void showErrorCode(String code) {
        // Any error code opens the helper's expiry dialog; the code itself is never read.
        helper.showExpiryDialog();
    }

    @Override
    public void onRealNamesLoaded(List<RealNameResult> results) {
    }

    @Override
    public void onOrderShopsValidated(List<ConfirmShopBean> shopBeanList, String notice, boolean change) {
        // Validated shops take the same path as loaded ones.
        onShopsLoaded(shopBeanList, notice, change);
    }

    @Override
    public void onAddressesLoaded(List<AddressListBean> addressList) {
    }

    @Override
    public void onShopsLoaded(List<ConfirmShopBean> shopBeanList, String notice, boolean change) {
        // An empty list keeps the current shop. Otherwise only the first shop is used, and the
        // helper gets it before the redraw.
        if (ListUtils.isEmpty(shopBeanList)) return;
        confirmShop = shopBeanList.get(0);
        helper.setConfirmShop(confirmShop);
        showConfirmShop();
        // The notice is shown only when it is not empty.
        if (!StringUtils.isEmpty(notice)) showToast(notice);
    }

    @Override
    public void onStockLimit() {
        // A stock limit only turns on the helper's order hint; the shop is not reloaded.
        helper.refreshConfirmOrderHint(true);
    }

    @Override
    public void onPayParamsLoaded() {
        ToastUtils2.getInstance().showToastDelayed("支付成功");
        // The success page gets the points order number and the same "proData" extra, and then
        // this page closes.
        VipCadSuccessActivity.start(this, true, integralOrderNo, (ProIntegralDetailVo) getIntent().getSerializableExtra("proData"));
        finish();
    }

    @Override
    public void onAddressLoadFailed() {
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }
}
