/*
 * Shows one points-exchange item, opened by commodity id or by coupon number, and redeems it with
 * points. onDetailLoaded stores the detail in detailVo, which later steps read. It fills the views
 * and disables the button when stock, points or the per-user limit rule the exchange out.
 * Confirming takes one of two paths: a coupon item confirms in a dialog and requests a price,
 * while a plain item fetches confirm shops and opens ConfirmOrderActivity. onConfirmRequested pays
 * in points and keeps orderNo for onReady.
 */
package app.zalletix.zpage.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.commodity.ConfirmShopHolder;
import app.zalletix.dialog.InvoiceConfirmDialog;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;
import app.zalletix.presenter.platinum.OrderRequest;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.integral.contract.ConfirmOrderContract;
import app.zalletix.zpage.integral.presenter.ProIntegralPresenter;
import app.zalletix.zpage.integral.widget.Layout_ProIntegral;
import app.zalletix.zpage.integral.widget.ProIntegralBannerLayout;
import app.zalletix.zpage.prodetails.ProDetailsViewHelper;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import java.util.Collections;
import java.util.List;

public class ProDetailIntegralActivity extends BaseActivity implements ConfirmOrderContract.ConfirmOrderResultView {

    private ProIntegralPresenter presenter;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tvIntegral)
    TextView tvIntegral;

    @BindView(R.id.tvMyIntegral)
    TextView tvMyIntegral;

    @BindView(R.id.tvStock)
    TextView tvStock;

    @BindView(R.id.tvPurchase)
    TextView tvPurchase;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.mBannerLayout)
    ProIntegralBannerLayout mBannerLayout;

    @BindView(R.id.pro_integral)
    Layout_ProIntegral pro_integral;

    @BindView(R.id.btn_yes)
    Button btnYes;

    @BindView(R.id.tv_converttime)
    TextView tv_converttime;


    @BindView(R.id.ll_details)
    LinearLayout llDetails;

    @BindView(R.id.mFlEmpty)
    FrameLayout mFlEmpty;
    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.exchange_use_title)
    TextView mExchangeUseTitle;

    @BindView(R.id.tv_exchange_use)
    TextView mTvExchangeUse;

    private ProIntegralDetailVo detailVo;
    private String orderNo;

    /**
     * Each starter puts exactly one of the two extras. initData uses commodityId when it is
     * non-empty and otherwise falls back to couponNo, which is null if neither extra was set.
     */
    public static void startWithCommodityId(Context context, String commodityId) {
        Intent intent = new Intent(context, ProDetailIntegralActivity.class);
        intent.putExtra("commodityId", commodityId);
        context.startActivity(intent);
    }

    public static void startWithCouponNo(Context context, String couponNo) {
        Intent intent = new Intent(context, ProDetailIntegralActivity.class);
        intent.putExtra("couponNo", couponNo);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_pro_detail_integral, R.layout.title_default);
    }

    @Override
    public void initData() {
        super.initData();
        tv_title.setText("商品详情");
        String commodityId = getIntent().getStringExtra("commodityId");
        String couponNo = getIntent().getStringExtra("couponNo");
        presenter = new ProIntegralPresenter(this, this);
        if (!TextUtils.isEmpty(commodityId)) {
            presenter.loadDetail(commodityId, AppConfig2.getStoreId(), this);
        }else {
            presenter.loadExchangeDetail( couponNo,AppConfig2.getStoreId(), this);
        }
        btnYes.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        // detailVo is null until the detail has loaded, and a click before then does nothing. An
        // item with a coupon number goes through the dialog. One without a coupon number goes
        // through confirm shops.
        if (detailVo != null) {
            if (!TextUtils.isEmpty(detailVo.getCouponNo())) {
                showConfirmDialog();
            } else {
                presenter.loadConfirmShops(buildConfirmOrderParams(detailVo), this);
            }
        }
    }

    private void showConfirmDialog() {
        InvoiceConfirmDialog invoiceConfirmDialog = new InvoiceConfirmDialog(this);
        // The dialog shows the item name and the points text already on screen. The order request
        // is built and sent only when the dialog reports a result through onNext.
        invoiceConfirmDialog.setData(detailVo.getCommodityName(), tvIntegral.getText().toString(), new ResultCallback<String>() {
            @Override
            public void onNext(String o) {
                super.onNext(o);

                // Builds one order item with quantity 1 that carries the coupon number, plus the
                // channel number from resources and fixed source and type codes. loadPriceInfo
                // takes a list, but it gets just this one request.
                OrderRequest orderRequest = new OrderRequest();
                OrderRequest.OrderItem2 orderItem2 = new OrderRequest.OrderItem2();
                orderItem2.setCouponNo(detailVo.getCouponNo());
                orderItem2.setQuantity(1);
                orderRequest.setChannelNo(App.getInstance().getString(R.string.easy_channel_no));
                orderRequest.setOrderSource("4");
                orderRequest.setOrderType("12");
                orderRequest.setOrderItems(Collections.singletonList(orderItem2));
                presenter.loadPriceInfo(Collections.singletonList(orderRequest));

            }
        });
        if (!invoiceConfirmDialog.isShowing()) {
            invoiceConfirmDialog.show();
        }
    }

    @Override
    public void onDetailLoaded(ProIntegralDetailVo detailVo) {
        this.detailVo = detailVo;
        tvIntegral.setText(detailVo.getIntegral() + "");
        tvMyIntegral.setText("可用积分" + detailVo.getCustomerIntegralNum());
        // Sales add real and virtual exchange counts. For example, 12 exchanged plus 30 virtual
        // shows 销量42.
        tvStock.setText("销量" + (detailVo.getHasConvertNum() + detailVo.getVirtualConvertNum()));
        tvName.setText(detailVo.getCommodityName());
        mBannerLayout.bindData(detailVo);
        // The limit label is only made visible here and is never hidden, so without a limit its
        // visibility is whatever the layout sets.
        if (detailVo.getLimitConvertNum() > 0) {
            tvPurchase.setVisibility(View.VISIBLE);
            tvPurchase.setText("限兑" + detailVo.getLimitConvertNum() + "件");
        }
        tv_converttime.setText(detailVo.getConvertEndTime());

        // The three checks run in order, and each later match overwrites the button text. With
        // zero stock and too few points, the button reads 积分不足. None of the checks re-enables the
        // button.
        if (detailVo.getStock() == 0) {
            btnYes.setText("已抢光,敬请期待");
            btnYes.setEnabled(false);
        }
        if (detailVo.getCustomerIntegralNum() != null) {
            // The customer's points arrive as a string and are parsed here, and a value that is
            // not a decimal integer makes parseInt throw NumberFormatException. For example, 300
            // available against a price of 500 disables the button.
            if (Integer.parseInt(detailVo.getCustomerIntegralNum()) < detailVo.getIntegral()) {
                btnYes.setText("积分不足");
                btnYes.setEnabled(false);
            }
        }
        // A limit of 0 skips this check. With a limit of 2 and 2 already exchanged, the button is
        // disabled with the over-limit text.
        if (detailVo.getLimitConvertNum() != 0) {
            if (detailVo.getCustomerConvertNum() >= detailVo.getLimitConvertNum()) {
                btnYes.setText("该商品每个用户限兑" + detailVo.getLimitConvertNum() + "件,您已超兑");
                btnYes.setEnabled(false);
            }
        }

        // Coupon items show the Layout_ProIntegral block in place of the details section. Other
        // items show the details and request the description through loadCode with the store
        // commodity id. They show the exchange-use notes only when convertExplain is non-empty.
        if (!TextUtils.isEmpty(detailVo.getCouponNo())) {
            pro_integral.setVisibility(View.VISIBLE);
            pro_integral.bindData(detailVo);
            llDetails.setVisibility(View.GONE);
        } else {
            llDetails.setVisibility(View.VISIBLE);
            presenter.loadCode(String.valueOf(detailVo.getStoreCommodityId()));
            if (!StringUtils.isEmpty(detailVo.getConvertExplain())) {
                mExchangeUseTitle.setVisibility(View.VISIBLE);
                mTvExchangeUse.setVisibility(View.VISIBLE);
                mTvExchangeUse.setText(detailVo.getConvertExplain());
            } else {
                mExchangeUseTitle.setVisibility(View.GONE);
                mTvExchangeUse.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onError(String code) {
        // ProIntegralPresenter.loadCode hands the description's content here.
        // An empty code or a missing WebView shows the empty placeholder instead of the
        // description.
        if (!TextUtils.isEmpty(code) && mWebView != null) {
            mFlEmpty.setVisibility(View.GONE);

            // A null base URL loads the wrapped HTML under about:blank, and the last argument is
            // only the history URL.
            mWebView.loadDataWithBaseURL(null,
                    ProDetailsViewHelper.getInstance().wrapHtml(code),
                    "text/html", "utf-8", "http://www.baidu.com/");
        } else {
            mFlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShopsLoaded(ConfirmOrderParams params, List<ConfirmShopBean> confirmShopBeans) {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        // Only the first shop is passed on, through the ConfirmShopHolder singleton, so the list
        // must hold at least one entry or get(0) throws.
        ConfirmShopHolder.getInstance().setConfirmShop(confirmShopBeans.get(0));
        intent.putExtra("buyNowModule", params);
        // type is true exactly when the item has a non-empty C2M supplier id.
        intent.putExtra("type", (!(StringUtils.isEmpty(detailVo.getC2mSupplierId()))));
        intent.putExtra("confirmType", "buyNow");
        intent.putExtra("proData", detailVo); // for the exchange's result, once paid in points
        startActivity(intent);
    }

    @Override
    public void onConfirmRequested(CartValidationResult result) {
        // A null result is ignored. The order number is saved because onReady needs it for the
        // success page and takes no arguments.
        if (result != null) {
            PayModule payModule = new PayModule();
            payModule.setPayChannel("INTEGRAL");
            orderNo = result.getOrderNo();
            presenter.pay(payModule, result.getOrderNo());
        }
    }

    @Override
    public void onReady() {
        // After the success toast, a plain item opens VipCadSuccessActivity with the saved order
        // number, and a coupon item opens it with the detail alone. If detailVo is null, no
        // success page opens. This page closes in every case.
        ToastUtils2.getInstance().showToastDelayed("支付成功");
        if (detailVo != null) {
            if (TextUtils.isEmpty(detailVo.getCouponNo())) {
                VipCadSuccessActivity.start(this, true, orderNo, detailVo);
            } else {
                VipCadSuccessActivity.startWithDetail(this, detailVo);
            }

        }
        finishAnimation();
    }

    /**
     * Builds buy-now parameters for one unit of the item. Address, latitude and longitude come
     * from the App fields storeId, altitude and radius as they stand, and the delivery config id
     * comes from MatchedStoreManager.
     */
    private ConfirmOrderParams buildConfirmOrderParams(ProIntegralDetailVo vo) {
        ConfirmOrderParams confirmOrderParams1 = new ConfirmOrderParams();
        confirmOrderParams1.setCommodityId(String.valueOf(vo.getCommodityId()));
        confirmOrderParams1.setCommodityType(vo.getCommodityType());
        confirmOrderParams1.setStoreId(String.valueOf(vo.getStoreId()));
        confirmOrderParams1.setQuantity(1);
        confirmOrderParams1.setAddressId(App.getInstance().storeId);
        confirmOrderParams1.setDeliveryConfigId(MatchedStoreManager.Companion.getInstance().getDeliveryConfigId());
        confirmOrderParams1.setLat(App.getInstance().altitude + "");
        confirmOrderParams1.setLng(App.getInstance().radius + "");
        confirmOrderParams1.setType("2");
        // Coupon fields are copied whenever couponNo is non-null. Coming from onConfirmClick, the
        // coupon number can then only be empty, since non-empty ones take the dialog path.
        if (vo.getCouponNo() != null) {
            confirmOrderParams1.setCouponId(vo.getCouponId());
            confirmOrderParams1.setCouponNo(vo.getCouponNo());
        }
        return confirmOrderParams1;
    }
}
