/*
 * Lets the user pick a membership card type from a horizontal list and pay for it with Alipay,
 * WeChat Pay, points, or a bound stored-value card. initData creates the presenters and asks for
 * the card list and customer info, which arrive through showMemberCardList (selects the first card
 * and fills price and points labels) and showInfo (stores the point balance). A pay click sets
 * payChannel, createParams submits an order through PlatinumPresenter, and getPayMsgSuccess routes
 * the returned order number to the matching PayPresenter method. A pending third-party trade
 * number makes onResume and onPayFail show a result dialog that queries the trade when it
 * finishes, and a successful payment reloads customer info, updates the cached profile and shows a
 * completion dialog.
 */
package app.zalletix.zpage.me.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.commodity.StoredValueController;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.DistrictResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MemberCardTypeBean;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.orderpay.PayPresenter;
import app.zalletix.presenter.orderpay.PayView;
import app.zalletix.presenter.platinum.OrderRequest;
import app.zalletix.presenter.platinum.PlatinumPresenter;
import app.zalletix.presenter.platinum.PlatinumView;
import app.zalletix.presenter.store.CustomersInfoPresenter;
import app.zalletix.presenter.store.CustomersInfoView;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.StoredValueView;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.me.activity.OpenMemberFailedActivity;
import app.zalletix.zpage.me.adapter.RiseCardTypeAdapter;
import app.zalletix.zpage.me.view.SelectView;
import app.zalletix.zpage.me.view.dialog.PlatinumDialog;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.SpanUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RiseCardFragment extends BaseFragment implements PayView, PlatinumView,CustomersInfoView {
    /**
     * Point balance taken from showInfo; it stays 0 until that callback arrives, so
     * showBtnIntegral reports insufficient points before then.
     */
    private int myIntegral;
    /**
     * Set on each pay click to ALIPAY, WXPAY, INTEGRAL or AppConfig2.payTypeCard, then read again
     * in createParams and in getPayMsgSuccess after the order is created, so it must be set before
     * submitPay runs.
     */
    private String payChannel;

    @BindView(R.id.cardTypeRecyclerView)
    RecyclerView cardTypeRecyclerView;
    @BindView(R.id.tv_member_type)
    TextView tvMemberType;
    @BindView(R.id.tv_member_price_des)
    TextView tvMemberPriceDes;
    @BindView(R.id.cb_ali)
    CheckBox cbAli;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @BindView(R.id.tv_member_level)
    TextView tvMemberLevel;
    @BindView(R.id.tv_save_money)
    TextView tvSaveMoney;
    @BindView(R.id.tv_need_integral)
    TextView tvNeedIntegral;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.cb_integral)
    CheckBox cbIntegral;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.btn_integralPay)
    Button mBtnIntegral;
    @BindView(R.id.mCardPay)
    TextView mCardPay;
    @BindView(R.id.ll_pay_way)
    LinearLayout ll_pay_way;
    @BindView(R.id.fl_integral)
    FrameLayout rl_integral;
    @BindView(R.id.llAliPay)
    LinearLayout llAliPay;
    @BindView(R.id.ll_fragment_rise_card_pay)
    LinearLayout ll_fragment_rise_card_pay;
    private RiseCardTypeAdapter riseCardTypeAdapter;
    @BindView(R.id.petCardPay)
    StoredValueView petCardPay;

    /**
     * Created in init and released in onDestroyView; each use checks it for null first.
     */
    StoredValueController petCardPayProxy;

    private PlatinumDialog mPlatinumDialog;
    private CustomersInfoPresenter mCustomersInfoPresenter;

    private SelectView mSelectView;
    private PayPresenter mPresenter;
    private PlatinumPresenter mPlatinumPresenter;
    /**
     * Trade number of a third-party payment in flight, stored by dealTradeNo and cleared by
     * dismissThirdPayYinLianDialog; a non-empty value while the presenter is unpaid lets
     * startCountDownDialog show its dialog.
     */
    private String tradeNo;
    private ThirdPayExceptionDialog mThirdPayExceptionDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_rise_card, false, true);
    }

    @Override
    public void init() {
        super.init();
        // Agreement label built around the app's share name string resource.
        tvMemberName.setText("购买即同意《" +getResources().getString(R.string.SHARE_NAME)+
                "会员协议》");
        // Both rows follow AppConfig2 switches here; isShowIntegralLayout re-evaluates the points
        // row for each selected card.
        llAliPay.setVisibility(AppConfig2.isAlipayOpen() ? View.VISIBLE : View.GONE);
        rl_integral.setVisibility(AppConfig2.isIntegralOpen() ? View.VISIBLE : View.GONE);
        initListener();
        initCardAdapter();
        // the row of the customer's bound pet cards (shown when the shop takes them), as the pay page has it
        petCardPayProxy = new StoredValueController(petCardPay);
    }

    /**
     * The three checkboxes act as one radio group: checking any of them unchecks the other two and
     * the pet card. Unchecking does nothing, so all three can end up unchecked, for example after
     * isShowIntegralLayout clears the points box.
     */
    private void initListener() {
        cbAli.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbWx.setChecked(false);
                cbIntegral.setChecked(false);
                // The points button belongs only to the points channel, so it is hidden when
                // another channel is picked.
                mBtnIntegral.setVisibility(View.GONE);
                selectPetCard(false);
            }

        });

        cbWx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbAli.setChecked(false);
                cbIntegral.setChecked(false);
                mBtnIntegral.setVisibility(View.GONE);
                selectPetCard(false);
            }

        });
        cbIntegral.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbAli.setChecked(false);
                cbWx.setChecked(false);
                showBtnIntegral();
                selectPetCard(false);
            }
        });
    }

    private void initCardAdapter() {
        riseCardTypeAdapter = new RiseCardTypeAdapter();
        riseCardTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Tapping the card that is already selected returns early, so no redraw or
                    // duplicate tracking event happens.
                    if (position == riseCardTypeAdapter.getSelectedPosition()) {
                        return;
                    }
                    MemberCardTypeBean item = (MemberCardTypeBean) riseCardTypeAdapter.getData().get(position);
                    tvMemberType.setText(item.getCardName());
                    // The old item is cleared through getSelectedPosition before
                    // setSelectedPosition moves it below, so the old index is still readable.
                    // Example: selected 0, tap 2 marks item 2, unmarks and redraws item 0, then
                    // stores 2 and redraws item 2.
                    item.setSelected(true);
                    ((MemberCardTypeBean) riseCardTypeAdapter.getData().get(riseCardTypeAdapter.getSelectedPosition())).setSelected(false);
                    riseCardTypeAdapter.notifyItemChanged(riseCardTypeAdapter.getSelectedPosition());
                    SpanUtils.with(tvMemberPriceDes)
                            .append(item.getCardName() + "仅")
                            .append(item.getCardPrice()).append("元 ")
                            .append("每天仅需" + item.getEveryDayMoney() + "元")
                            .create();
                    riseCardTypeAdapter.setSelectedPosition(position);
                    riseCardTypeAdapter.notifyItemChanged(position);
                    // setNeedInteText and showBtnIntegral both read getSelectedPosition, so they
                    // must run after the new position is stored.
                    mCardPay.setText(item.getCardPrice());
                    setNeedInteText();
                    showBtnIntegral();
            // Sends a tracking event for card types 1 to 4; any other type sends none.
            switch(item.getCardType()){
                case 1:
                    BuriedPointManager.getInstance().onEvent(mContext, "vip_confirm_weekly_click");
                    break;
                case 2:
                    BuriedPointManager.getInstance().onEvent(mContext, "vip_confirm_month_click");
                    break;
                case 3:
                    BuriedPointManager.getInstance().onEvent(mContext, "vip_confirm_season_click");
                    break;
                case 4:
                    BuriedPointManager.getInstance().onEvent(mContext, "vip_confirm_year_click");
                    break;
            }

                }
        );
        cardTypeRecyclerView.setAdapter(riseCardTypeAdapter);
        // The first item gets a 15dp left inset, the last 10dp left and 15dp right, and the others
        // 10dp left, giving 15dp at both ends and 10dp gaps. With a single item only the position
        // 0 branch applies, so there is no right inset.
        cardTypeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    outRect.set(DecorationPageHelper.getSpaceDp15(), 0, 0, 0);
                } else if (childAdapterPosition == riseCardTypeAdapter.getData().size() - 1) {
                    outRect.set(DecorationPageHelper.getSpaceDp10(), 0, DecorationPageHelper.getSpaceDp15(), 0);
                } else {
                    outRect.set(DecorationPageHelper.getSpaceDp10(), 0, 0, 0);
                }
            }
        });

    }




    @Override
    public void onResume() {
        super.onResume();
        BuriedPointManager.getInstance().onPageStart("vip_view");
        // Returning to the screen, for example from an external payment app, reopens the result
        // dialog if a trade is still unpaid.
        startCountDownDialog();
    }


    /**
     * Unchecks or checks the stored-value card row; does nothing before init has created the
     * controller.
     */
    private void selectPetCard(boolean val) {
        if (petCardPayProxy != null) {
            petCardPayProxy.setCardChecked(val);
        }
    }

    @Override
    public void initData() {
        super.initData();
        mCustomersInfoPresenter = new CustomersInfoPresenter(this);
        // The host activity must be an RxAppCompatActivity, otherwise this cast throws
        // ClassCastException.
        mPresenter = new PayPresenter(this, (RxAppCompatActivity) getActivity());
        mPlatinumPresenter = new PlatinumPresenter(this);
        // Results come back through showMemberCardList and showInfo.
        mPlatinumPresenter.loadMemberCardList();
        mPlatinumPresenter.loadCustomerInfo();
    }

    private void startCountDownDialog() {
        // The dialog appears only when the presenter reports the third-party payment ready, a
        // trade number is held and the order is not yet paid.
        if (mPresenter.isThirdPayReady() && !StringUtils.isEmpty(tradeNo) && !mPresenter.isPaid()) {
            // A local copy lets the finish callback query the trade recorded now, even if the
            // field is later cleared by dismissThirdPayYinLianDialog.
            String tradeNoCache = tradeNo;
            this.mThirdPayExceptionDialog = DialogFactory.getInstance()
                    .createThirdPayExceptionDialog(getActivity());

            mThirdPayExceptionDialog.setFinishListener(() ->
                    mPresenter.queryThirdPayResult(tradeNoCache)).show();
        }
    }

    @Override
    public void onPayFail() {
        // A failed payment reopens the result dialog when a third-party trade is still pending.
        startCountDownDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("vip_view");
    }

    @OnClick({R.id.btn_integralPay, R.id.ll_fragment_rise_card_pay, R.id.cb_integral, R.id.fl_integral, R.id.ll_wxPay, R.id.ll_aliPay, R.id.rl_rise_card_fragment_wx, R.id.rl_rise_card_fragment_ali, R.id.ll_agreement_rise, R.id.tv_agreement_rise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wxPay:
                cbWx.setChecked(true);
                break;
            case R.id.ll_aliPay:
                cbAli.setChecked(true);
                break;
            case R.id.fl_integral:
            case R.id.cb_integral:
                // setChecked(true) on a box that is already checked fires no change event, so the
                // button is refreshed here directly.
                cbIntegral.setChecked(true);
                showBtnIntegral();
                break;
            case R.id.ll_fragment_rise_card_pay:
            case R.id.btn_integralPay:
                // Channels are tried in this order: Alipay, WeChat, points, stored-value card.
                // Only points go through checkLegal first, and the tracking event is sent whatever
                // the outcome.
                if (cbAli.isChecked()) {
                    payChannel = "ALIPAY";
                    createParams();
                } else if (cbWx.isChecked()) {
                    payChannel = "WXPAY";
                    createParams();
                } else if (cbIntegral.isChecked()) {
                    payChannel = "INTEGRAL";
                    if (checkLegal()) {
                        createParams();
                    }
                } else if (petCardPayProxy != null && petCardPayProxy.isCardChecked()) {
                    // The stored-value card is used only when none of the three boxes is checked
                    // and the controller reports a card selected.
                    payChannel = AppConfig2.payTypeCard;
                    createParams();
                } else {
                    ToastUtils.init().show("请选择支付方式");
                }
                BuriedPointManager.getInstance().onEvent(mContext,"vip_get_click");
                break;
            case R.id.ll_agreement_rise:
            case R.id.tv_agreement_rise:
                WebPageLauncher webPageLauncher = new WebPageLauncher(getContext());
                webPageLauncher.openUrl(AppConfig2.vipDetailUrl);
                BuriedPointManager.getInstance().onEvent(mContext, "vip_contract_click");
                break;
            case R.id.rl_rise_card_fragment_ali:
                cbAli.setChecked(true);
                mBtnIntegral.setVisibility(View.GONE);
                break;
            case R.id.rl_rise_card_fragment_wx:
                cbWx.setChecked(true);
                mBtnIntegral.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The background is reset on each call because the insufficient branches replace it with gray.
     * A zero balance is settled without reading the card price; otherwise the selected card's
     * price decides the state.
     */
    private void showBtnIntegral() {
        mBtnIntegral.setBackgroundResource(R.drawable.bg_rd_f23_d3d_22p);
        if (cbIntegral.isChecked()) {
            mBtnIntegral.setVisibility(View.VISIBLE);
            if (myIntegral == 0) {
                mBtnIntegral.setText("积分不足");
                mBtnIntegral.setBackgroundResource(R.drawable.bg_round_gray_e0);
                mBtnIntegral.setEnabled(false);
            } else if (!riseCardTypeAdapter.getData().isEmpty()) {
                MemberCardTypeBean item = (MemberCardTypeBean) riseCardTypeAdapter.getData().get(riseCardTypeAdapter.getSelectedPosition());
                setBtnIntegralContent(item.getCardIntegral());
            }
        } else {
            mBtnIntegral.setVisibility(View.GONE);
        }
    }

    private void setBtnIntegralContent(String cardIntegral) {
        // Example: balance 500 and price 800 disables the button with the insufficient label;
        // price 300 enables it with the text for paying 300 points. Integer.parseInt throws
        // NumberFormatException on a non-numeric price.
        if (myIntegral < Integer.parseInt(cardIntegral)) {
            mBtnIntegral.setText("积分不足");
            mBtnIntegral.setBackgroundResource(R.drawable.bg_round_gray_e0);
            mBtnIntegral.setEnabled(false);
        } else {
            mBtnIntegral.setEnabled(true);
            mBtnIntegral.setText("积分支付" + cardIntegral + "积分");
        }
    }

    /**
     * Returns false silently when the card has no price in points or a price of 0, and with a
     * toast when the balance is below the price.
     */
    private boolean checkLegal() {
        MemberCardTypeBean selectItem = (MemberCardTypeBean) riseCardTypeAdapter.getData().get(riseCardTypeAdapter.getSelectedPosition());
        if (selectItem.getCardIntegral() == null || Integer.parseInt(selectItem.getCardIntegral()) == 0) {
            return false;
        }
        if (myIntegral < Integer.parseInt(selectItem.getCardIntegral())) {
            ToastUtils2.getInstance().showToastDelayed("您的积分不足");
            return false;
        }
        return true;
    }

    /**
     * Builds one order holding one item, the selected card's commodity number, for the configured
     * store. Points orders also get order source "4" and order type "6"; other channels leave both
     * unset. The result arrives in getPayMsgSuccess.
     */
    private void createParams() {
        OrderRequest orderRequest = new OrderRequest();

        OrderRequest.OrderItem2 item2 = new OrderRequest.OrderItem2();
        item2.setVipCommodityNo(((MemberCardTypeBean) riseCardTypeAdapter.getData().get(riseCardTypeAdapter.getSelectedPosition())).getVipCommodityNo());
        if (payChannel.equals("INTEGRAL")) {
            orderRequest.setOrderSource("4");
            orderRequest.setOrderType("6");
        }
        orderRequest.setOrderItems(Collections.singletonList(item2));
        orderRequest.setStoreId(AppConfig2.getStoreId());
        mPlatinumPresenter.submitPay(Collections.singletonList(orderRequest), getActivity());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the dialog also clears tradeNo, so nothing reopens after the view is gone.
        dismissThirdPayYinLianDialog();
        if (mSelectView != null
                || mPlatinumDialog != null) {
            mSelectView = null;
            mPlatinumDialog = null;
        }
        // Releases the stored-value card controller created in init.
        if (null != petCardPayProxy) petCardPayProxy.release();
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
    public void onRefresh() {

    }

    /**
     * Clearing the pending trade here stops onResume from reopening the result dialog after an
     * error.
     */
    @Override
    public void onError(String message) {
        hintLoading();
        dismissThirdPayYinLianDialog();
        ToastUtils.init().show(message);
    }

    public void getPlatinum(DistrictResult model) {

    }

    public void getPlatinumDay(String message) {
        ToastUtils.init().show(message);
    }

    /**
     * Routes by the payChannel chosen at click time; anything not matched as points, Alipay or
     * card falls through to WeChat Pay.
     */
    @Override
    public void getPayMsgSuccess(CartValidationResult result) {
        if (StringUtils.isEmpty(payChannel)) {
            ToastUtils.init().show("请选择支付方式");
            return;
        }
        PayModule payModule = new PayModule();
        payModule.setPayChannel(payChannel);
        if (payChannel.equals("INTEGRAL")) {
            mPresenter.payByIntegral(payModule, result.getOrderNo());
        } else if (StringUtils.isEquals("ALIPAY", payChannel)) {
            mPresenter.payByAlipay(payModule, result.getOrderNo());
        } else if (payChannel.equals(AppConfig2.payTypeCard)) {
            // Any exception while reading the selected card or starting the balance payment is
            // printed, and no payment starts.
            try {
                if (petCardPayProxy != null) {
                    HashMap<String, Object> petCardPayParams = MapFactory.ofObjectMap();
                    petCardPayParams.put("serviceType", getString(R.string.order_pay));
                    petCardPayParams.put("payChannel", payChannel);
                    petCardPayParams.put("cardNo", petCardPayProxy.getSelectedPetCard().getStrCardNo());
                    mPresenter.payByBalance(petCardPayParams, result.getOrderNo());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            mPresenter.payByWeChat(payModule, result.getOrderNo());
        }
    }

    @Override
    public void onGetPayTime(String time) {

    }

    @Override
    public void showMemberCardList(List<MemberCardTypeBean> list) {
        // An empty list leaves the pay area and labels as they were.
        if (list.size() > 0) {
            ll_pay_way.setVisibility(View.VISIBLE);
            ll_fragment_rise_card_pay.setVisibility(View.VISIBLE);
            // The first card is marked selected before setNewData so the adapter draws it
            // highlighted, matching selected position 0.
            list.get(0).setSelected(true);
            riseCardTypeAdapter.setNewData(list);
            riseCardTypeAdapter.setSelectedPosition(0);
            tvMemberType.setText(list.get(0).getCardName());
            mCardPay.setText(list.get(0).getCardPrice());
            SpanUtils.with(tvMemberPriceDes)
                    .append(list.get(0).getCardName() + "仅")
                    .append(list.get(0).getCardPrice()).append("元 ")
                    .append("每天仅需" + list.get(0).getEveryDayMoney() + "元")
                    .create();
            setNeedInteText();
            showBtnIntegral();
        }

    }

    /**
     * isShowIntegralLayout writes the needed-points text into tvNeedIntegral, which is then read
     * back and colored: the first character gray, the number red, the rest gray. Example: price
     * "800" gives the 8-character text, red over 1 to 4 and gray over 4 to 8. A null price returns
     * before any span is set.
     */
    private void setNeedInteText() {
        MemberCardTypeBean item = (MemberCardTypeBean) riseCardTypeAdapter.getData().get(riseCardTypeAdapter.getSelectedPosition());
        isShowIntegralLayout(item.getCardIntegral(), item.getCardLimitNum());
        if (item.getCardIntegral() == null) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvNeedIntegral.getText().toString());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tv_color_666)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_d7000f)), 1, item.getCardIntegral().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tv_color_666)), item.getCardIntegral().length() + 1, tvNeedIntegral.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNeedIntegral.setText(spannableStringBuilder);
    }

    /**
     * A null price makes the points row INVISIBLE, keeping its space, and unchecks the points box;
     * the showBtnIntegral call that follows at both call sites then hides the button. Otherwise
     * the row follows the AppConfig2 switch and the limit text is hidden when the limit is 0.
     */
    private String isShowIntegralLayout(String cardIntegral, Integer cardLimitNum) {
        if (cardIntegral == null) {
            rl_integral.setVisibility(View.INVISIBLE);
            cbIntegral.setChecked(false);
            return "";
        } else {
            rl_integral.setVisibility(AppConfig2.isIntegralOpen() ? View.VISIBLE : View.GONE);
            tvNeedIntegral.setText("需" + cardIntegral + "积分兑换");
            tvLimit.setText("(限兑" + cardLimitNum + "次)");
            tvLimit.setVisibility(cardLimitNum == 0 ? View.GONE : View.VISIBLE);
            return cardIntegral;
        }
    }

    @Override
    public void showInfo(CustomersInfoResult result) {
        // The balance is kept in myIntegral for checkLegal and the button state, and shown in the
        // label.
        myIntegral = result.getCustomerAccountVo().getBonusPoints();
        tvMyIntegral.setText("您的当前积分余额:" + result.getCustomerAccountVo().getBonusPoints() + " 积分");
    }

    /**
     * 积分兑换付款成功回调
     */
    @Override
    public void onIntegralPaySuccess() {
        ToastUtils2.getInstance().showToastDelayed("支付成功");
        // Points payment success goes through the same path as the other channels.
        paySuccess();
    }


    /**
     * 付款成功后回调
     */
    @Override
    public void paySuccess() {
        // Clears the pending trade, then reloads customer info; the result arrives in
        // getCustomersInfo.
        dismissThirdPayYinLianDialog();
        if (mCustomersInfoPresenter != null) {
            mCustomersInfoPresenter.loadCustomersInfo(getActivity());
        }
    }

    @Override
    public void onThirdPayFailed() {
        dismissThirdPayYinLianDialog();
    }

    private void dismissThirdPayYinLianDialog() {
        tradeNo = null;
        if (mThirdPayExceptionDialog != null && mThirdPayExceptionDialog.isShowing()) {
            mThirdPayExceptionDialog.dismiss();
            mThirdPayExceptionDialog = null;
        }
    }

    @Override
    public void getCustomersInfo(CustomersInfoResult info) {
        // Reads the cached customer JSON, overwrites VIP type, VIP name, savings and expiry with
        // the response values, and saves it back before showing the completion dialog. The cached
        // JSON must contain a vipType object for the setters below to work.
        LoginResult.CustomerInfoBean customerInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        LoginResult.CustomerInfoBean.VipType vipType = customerInfo.getVipType();
        vipType.setVipType(Integer.valueOf(info.getCustomerVipInfoDto().getCustomerVipType()));
        vipType.setVipName("白金会员");
        customerInfo.setEconomicalMoney(info.getCustomerVipInfoDto().getEconomicalMoney());
        customerInfo.setVipExpireTime(info.getCustomerVipInfoDto().getExpireTime());
        customerInfo.setVipType(vipType);
        AppConfig2.saveCustomerInfo(new Gson().toJson(customerInfo));
        // mContext must be a BaseActivity for this cast.
        mPlatinumDialog = DialogFactory.getInstance().createPlatinumDialog((BaseActivity) mContext);
        mPlatinumDialog.show();
        BuriedPointManager.getInstance().onEvent(mContext, "vip-complete_view");
    }

    @Override
    public void dealTradeNo(String tradeNo) {
        // Recorded so startCountDownDialog can query this trade later.
        this.tradeNo = tradeNo;
    }

    @Override
    public void onThirdPayKnown(ThirdPayResultBean bean) {
        // A known third-party result clears the pending trade and opens OpenMemberFailedActivity.
        dismissThirdPayYinLianDialog();
        startActivity(new Intent(getActivity(), OpenMemberFailedActivity.class));
    }

}
