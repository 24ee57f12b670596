/*
 * Shows one membership item that can be bought with points, and runs its redeem-and-pay flow.
 * initData reads the store id, commodity id and commodity number from the launching Intent and
 * asks ProIntegralPresenter for the item detail. onDetailLoaded fills the page and disables the
 * buy button when stock, points or the purchase limit rule the purchase out. A tap opens a
 * confirmation dialog whose callback sends a one-item order through VipCadDetailPresenter.
 * attachPresenter then pays the returned order with the INTEGRAL channel, and onReady or onSubmit
 * open the result screen with a success flag of true or false.
 */
package app.zalletix.zpage.integral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.dialog.InvoiceConfirmDialog;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;
import app.zalletix.presenter.platinum.OrderRequest;
import app.zalletix.presenter.store.CustomersInfoPresenter;
import app.zalletix.presenter.store.CustomersInfoView;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.integral.contract.ConfirmOrderContract;
import app.zalletix.zpage.integral.contract.IntegralConfirmContract;
import app.zalletix.zpage.integral.presenter.ProIntegralPresenter;
import app.zalletix.zpage.integral.presenter.VipCadDetailPresenter;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

/**
 * Serves as the view for three presenter contracts. onShopsLoaded, onConfirmRequested and onError
 * are empty, so an error reported through onError changes nothing on screen.
 */
public class VipCadDetailActivity extends BaseActivity implements CustomersInfoView, ConfirmOrderContract.ConfirmOrderResultView, IntegralConfirmContract.IntegralConfirmView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_converttime)
    TextView tv_converttime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPurchase)
    TextView tvPurchase;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.tvMyIntegral)
    TextView tvMyIntegral;
    @BindView(R.id.tvStock)
    TextView tvStock;
    @BindView(R.id.llDetails)
    LinearLayout llDetails;
    @BindView(R.id.mExchangeUseTitle)
    TextView mExchangeUseTitle;
    @BindView(R.id.mTvExchangeUse)
    TextView mTvExchangeUse;
    @BindView(R.id.btnYes)
    Button btnYes;

    private ProIntegralPresenter integralPresenter;
    private InvoiceConfirmDialog confirmDialog;

    private CustomersInfoPresenter customersInfoPresenter;

    /**
     * orderNo is set in attachPresenter and read by onReady and onSubmit. commodityNo comes from
     * the Intent and becomes the single order item's VIP commodity number.
     */
    private String orderNo, commodityNo;
    private VipCadDetailPresenter detailPresenter;
    /**
     * Kept from onDetailLoaded so it can be handed to the result screen. It stays null if no
     * detail has arrived.
     */
    private ProIntegralDetailVo proIntegralDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the page layout and the default title layout to the BaseActivity overload.
        onCreate(savedInstanceState, R.layout.activity_vip_cad, R.layout.title_default);
    }

    /**
     * The three extra keys must match the ones initData reads.
     */
    public static void start(Context context, String storeId, String commodityId, String commodityNo) {
        Intent intent = new Intent(context, VipCadDetailActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("commodityId", commodityId);
        intent.putExtra("commodityNo", commodityNo);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        tv_title.setText("商品详情");
        String storeId = getIntent().getStringExtra("storeId");
        String commodityId = getIntent().getStringExtra("commodityId");
        commodityNo = getIntent().getStringExtra("commodityNo");
        // The presenters and the dialog are created only when null, so a repeated initData reuses
        // the existing instances.
        if (integralPresenter == null)
            integralPresenter = new ProIntegralPresenter(this, this);
        if (confirmDialog == null)
            confirmDialog = new InvoiceConfirmDialog(this);

        if (detailPresenter ==  null)
            detailPresenter = new VipCadDetailPresenter(this);
        // The detail arrives later in onDetailLoaded. This activity is passed as the view that
        // receives it.
        integralPresenter.loadDetail(commodityId, storeId, this);

        // Registered after the dialog and detailPresenter exist, because onConfirmClick uses both.
        btnYes.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        // The dialog receives the item name and the point cost exactly as shown on screen. onNext
        // casts the dialog's result to String and forwards it to onConfirmed. There the value goes
        // only to super.onNext, and the order request does not carry it.
        confirmDialog.setData(tvName.getText().toString(), tvIntegral.getText().toString(), new ResultCallback() {
            @Override
            public void onNext(Object result) {
                onConfirmed(((String) result));
            }

            public void onConfirmed(String pswd) {
                super.onNext(pswd);
                // Builds one order holding one item, keyed by the commodity number from the
                // Intent. Source "4" and type "6" are fixed codes sent as they stand.
                OrderRequest request = new OrderRequest();
                OrderRequest.OrderItem2 item = new OrderRequest.OrderItem2();
                item.setVipCommodityNo(commodityNo);
                request.setOrderSource("4");
                request.setOrderType("6");
                request.setOrderItems(Collections.singletonList(item));
                // The created order comes back through attachPresenter.
                detailPresenter.loadItems(Collections.singletonList(request));
            }
        });
        // The check stops repeated taps from showing an already open dialog again.
        if (!confirmDialog.isShowing())
            confirmDialog.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDetailLoaded(ProIntegralDetailVo detail) {
        // A null detail leaves the page unchanged.
        if (detail != null) {
            proIntegralDetail = detail;
            // 限购
            if (detail.getLimitConvertNum() > 0) {
                tvPurchase.setVisibility(View.VISIBLE);
                tvPurchase.setText("限兑" + detail.getLimitConvertNum() + "件");
            }
            tv_converttime.setText(detail.getConvertEndTime());
            tvIntegral.setText(detail.getIntegral()+"");
            btnYes.setText("立即支付" + detail.getIntegral() + "积分");
            tvMyIntegral.setText("可用积分" + detail.getCustomerIntegralNum());
            // The sales line is hidden when the sold count is 0.
            tvStock.setVisibility(detail.getSoldNum() == 0 ? View.GONE : View.VISIBLE);
            tvStock.setText("销量:" + detail.getSoldNum());

            tvName.setText(detail.getCommodityName());
            int mStock = detail.getStock();
            // The checks below run in order, and each later match overwrites the button text.
            // Example: stock 0 with 80 available points against a cost of 100 ends with the
            // insufficient-points text. The button stays disabled in both cases.
            if (mStock == 0) {
                btnYes.setText("已抢光,敬请期待");
                btnYes.setEnabled(false);
            }

            // The customer's point count is a string parsed as an int. When it is null, this check
            // is skipped. Example: "80" < 100 disables the button.
            if (detail.getCustomerIntegralNum() != null) {
                if (Integer.parseInt(detail.getCustomerIntegralNum()) < detail.getIntegral()) {
                    btnYes.setText("积分不足");
                    btnYes.setEnabled(false);
                }
            }

            // The limit counts as reached when the customer's redeemed count is at least a
            // non-zero limit, for example limit 1 with 1 redeemed. VIP type 1 or 2 picks the
            // wording. Any other type keeps the earlier text, but the button is still disabled.
            if (detail.getLimitConvertNum() != 0 && detail.getCustomerConvertNum() >= detail.getLimitConvertNum()) {
                // 获取用户类型信息
                LoginResult.CustomerInfoBean bean = UserSessionManager.getInstance().getCustomerInfo();
                if (bean.getVipType().getVipType() == 1)
                    btnYes.setText("已超限购，无法开通");
                else if (bean.getVipType().getVipType() == 2)
                    btnYes.setText("已超限购，无法续费");
                btnYes.setEnabled(false);
            }

            // The explanation block and its title show only for non-empty text. Otherwise all
            // three views are hidden.
            if (!StringUtils.isEmpty(detail.getConvertExplain())) {
                llDetails.setVisibility(View.VISIBLE);
                mExchangeUseTitle.setVisibility(View.VISIBLE);
                mTvExchangeUse.setVisibility(View.VISIBLE);
                mTvExchangeUse.setText(detail.getConvertExplain());
            } else {
                llDetails.setVisibility(View.GONE);
                mExchangeUseTitle.setVisibility(View.GONE);
                mTvExchangeUse.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onShopsLoaded(ConfirmOrderParams confirmOrderParams, List<ConfirmShopBean> shops) {
        // no-op
    }

    @Override
    public void onConfirmRequested(CartValidationResult result) {
        // no-op
    }

    // 下单成功，调用支付下单
    @Override
    public void attachPresenter(CartValidationResult cartValidationResult) {
        // A null result starts no payment and no navigation.
        if (cartValidationResult != null) {
            PayModule payModule = new PayModule();
            payModule.setPayChannel("INTEGRAL");
            // Stored before paying so that onReady and onSubmit can pass it to the result screen.
            orderNo = cartValidationResult.getOrderNo();
            detailPresenter.pay(payModule, cartValidationResult.getOrderNo());
        }
    }

    @Override
    public void onError(String errMsg) {
        //  no-op
    }

    @Override
    public void onReady() {
        // 支付成功
        // 更新用户信息
        ToastUtils2.getInstance().showToastDelayed("支付成功");
        // Refreshes the customer profile, whose result is handled in getCustomersInfo. The result
        // screen opens and this page finishes without waiting for that load.
        if (customersInfoPresenter == null)
            customersInfoPresenter = new CustomersInfoPresenter(this);
        customersInfoPresenter.loadCustomersInfo(this);
        VipCadSuccessActivity.start(this, true, orderNo, proIntegralDetail);
        finishAnimation();
    }

    @Override
    public void onSubmit() {
        VipCadSuccessActivity.start(this, false, orderNo, proIntegralDetail);
        finishAnimation();
    }

    @Override
    public void getCustomersInfo(CustomersInfoResult customersInfoResult) {
        // Reads the cached customer JSON and overwrites the VIP type with the server value parsed
        // by Integer.valueOf. It also sets a fixed VIP name, the saved money and the expiry time,
        // then writes the JSON back to the cache.
        LoginResult.CustomerInfoBean bean = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        LoginResult.CustomerInfoBean.VipType vipType = bean.getVipType();
        vipType.setVipType(Integer.valueOf(customersInfoResult.getCustomerVipInfoDto().getCustomerVipType()));
        vipType.setVipName("白金会员");
        bean.setEconomicalMoney(customersInfoResult.getCustomerVipInfoDto().getEconomicalMoney());
        bean.setVipExpireTime(customersInfoResult.getCustomerVipInfoDto().getExpireTime());
        bean.setVipType(vipType);
        AppConfig2.saveCustomerInfo(new Gson().toJson(bean));
    }
}
