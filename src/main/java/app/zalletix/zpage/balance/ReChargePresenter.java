/*
 * Drives the balance recharge screen. It builds one swipeable page per recharge amount, reports
 * the amount of the selected page, creates a recharge order and hands that order to PayProcessor
 * for payment. Pages come from loadRechargeDetail, which uses the server's feedback rules when
 * present and otherwise the built-in amounts. rechargeAmounts is swapped to the server list so
 * that getAmount indexes pages in the same order. Titles are set only once the pager helper
 * exists, so initIndicator has to run before the page data arrives. Payment outcomes return
 * through the PayResultListener methods and are forwarded to the view.
 */
package app.zalletix.zpage.balance;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.commodity.PayProcessor;
import app.zalletix.commodity.TabIndicatorHelper;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ReChargeRequest;
import app.zalletix.entity.resulte.ReChargeResult;
import app.zalletix.entity.resulte.RechargeDetailEntity;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.draleria.bussinessutils.utils.ListUtils;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ReChargePresenter extends BaseNPresenter implements PayProcessor.PayResultListener {
    /**
     * Amounts indexed by page position; handleRechargeDetail replaces them with the server list,
     * and showDefaultAmounts uses them as they stand.
     */
    private String[] rechargeAmounts = new String[]{"300", "500", "1000", "2000", "5000"};
    private PayProcessor payHelper;
    private ReChargeContract.ReChargeView view;
    private RxAppCompatActivity activity;
    private Gson gson;
    private LoginResult.CustomerInfoBean customerInfo;

    private TabIndicatorHelper amountPagerHelper;
    /**
     * Pages built by addRechargeView; the list is created on the first add and never cleared here,
     * so each load appends to the same list that goes to the view.
     */
    private List<View> pageViews;

    /**
     * Created on the first successful order and then reused; payChannel and serviceType are
     * overwritten on each recharge.
     */
    private HashMap<String, Object> payParams;

    /**
     * Cleared at the start of every recharge and set only by onCancel, so isRequesting returns
     * true only when a payment was cancelled after the last recharge call.
     */
    private boolean requestInFlight = false;

    public boolean isRequesting() {
        return requestInFlight;
    }

    public ReChargePresenter(ReChargeContract.ReChargeView view, RxAppCompatActivity activity) {
        this.activity = activity;
        this.view = view;
        gson = new Gson();
        payHelper = new PayProcessor();
        payHelper.setPayResultListener(this);
        // Parsed once from the stored JSON; recharge reads its phone without a null check, so a
        // stored customer record is required.
        customerInfo = gson.fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
    }

    //初始化指示器
    public void initIndicator(MagicIndicator magicIndicator, ViewPager viewPager) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(activity);
        colorTransitionPagerTitleView.setNormalColor(activity.getResources().getColor(R.color.tv_color_999));
        colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.tv_color_black));
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        LinePagerIndicator indicator = new LinePagerIndicator(activity);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(40);
        indicator.setLineHeight(6);
        indicator.setYOffset(22);
        indicator.setColors(activity.getResources().getColor(R.color.balance_tab_color));
        indicator.setRoundRadius(3);

        // Builds the helper that links the indicator to the pager, using the title view and line
        // indicator set up above.
        amountPagerHelper = new TabIndicatorHelper.Builder()
                .setContext(activity)
                .setMagicIndicator(magicIndicator)
                .setViewPager(viewPager)
                .setTitleView(colorTransitionPagerTitleView)
                .setIndicator(indicator)
                .setAdjustMode(false).build();
        // Each page change arrives as an Integer position, which is mapped through getAmount and
        // shown. A position past the amounts list shows an empty string.
        amountPagerHelper.setOnPageSelectedListener(new ResultCallback() {
            @Override
            public void onNext(Object result) {
                onPageSelected((Integer) result);
            }

            public void onPageSelected(Integer result) {
                super.onNext(result);
                view.showRechargeResult(getAmount(result.intValue()));
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void addRechargeView(String amount, String tips, String limit) {
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        }
        View reChargeView = LayoutInflater.from(activity).inflate(R.layout.view_recharge, null);
        TextView reChargeAmountTv = reChargeView.findViewById(R.id.reChargeAmount);
        TextView reChargeTipsTv = reChargeView.findViewById(R.id.reChargeTip);
        TextView reChargeLimitTv = reChargeView.findViewById(R.id.limit);
        // An empty limit hides the limit line; otherwise the count is placed in the fixed text, so
        // limit "3" shows "限送3次".
        if (TextUtils.isEmpty(limit)) {
            reChargeLimitTv.setVisibility(View.GONE);
        } else {
            reChargeLimitTv.setVisibility(View.VISIBLE);
            reChargeLimitTv.setText("限送" + limit + "次");
        }
        reChargeAmountTv.setText(amount);
        reChargeTipsTv.setText(tips);
        pageViews.add(reChargeView);
    }

    /**
     * Positions at or beyond the array length return an empty string; the position must not be
     * negative.
     */
    public String getAmount(int position) {
        if (position < rechargeAmounts.length) {
            return rechargeAmounts[position];
        }
        return "";
    }

    /**
     * Builds a one-item order list, creates the order on the alternate API service and, on
     * success, starts payment for the returned order number. The loading dialog is shown first and
     * hidden on success, and errors go to onError2 with the exception message.
     */
    public void recharge(String channelNo, String amount) {
        view.showLoadingDialog();
        requestInFlight = false;
        List<ReChargeRequest> requests = new ArrayList<>();
        ReChargeRequest reChargeRequest;
        reChargeRequest = new ReChargeRequest();
        // Order source 4 and order type 21 are sent with every recharge order, together with the
        // store id from AppConfig2.
        reChargeRequest.setOrderSource(4);
        reChargeRequest.setStoreId(AppConfig2.getStoreId());
        reChargeRequest.setOrderType(21);
        // The amount is trimmed and scaled by 100 with no rounding: " 300 " becomes 30000, "12.5"
        // becomes 1250, and "1.005" becomes 100.5, which intValue truncates to 100. A null or
        // non-numeric amount throws before any request is sent.
        ReChargeRequest.BalanceAccountRecharge balanceAccountRecharge = new ReChargeRequest.BalanceAccountRecharge(customerInfo.getPhone(), new BigDecimal(amount.trim()).movePointRight(2).intValue() + "");
        reChargeRequest.setBalanceAccountRecharge(balanceAccountRecharge);
        requests.add(reChargeRequest);

        Log.e("ReChargePresenter", requests.toString());
        ApiServices.apiServiceAlt
                .createRechargeOrder(requests)
                .subscribe(new ApiSubscriber<BaseResultEntity<ReChargeResult>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<ReChargeResult> result) {
                        hideLoading();
                        ReChargeResult reChargeResult = result.getData();
                        // A null data payload stops here, with the dialog already hidden and no
                        // payment started.
                        if (reChargeResult != null) {
                            if (payParams == null) {
                                payParams = new HashMap<>();
                            }
                            payParams.put("payChannel", channelNo);
                            payParams.put("serviceType", App.getInstance().getString(R.string.RECHARGE_BALANCE));
                            // Payment goes to the balance-recharge pay path for this order number,
                            // with the login token and the channel the caller chose.
                            payHelper.pay(payParams, channelNo, "/api/orders/app/orders/pay/balance-recharge/" + reChargeResult.getOrderNo(), activity,
                                    AppConfig2.getLoginToken());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes an empty type; onError2 ignores the type and shows only the
                        // message.
                        onError2("", e.getMessage());
                    }
                });
    }

    /**
     * Fetches the store's feedback rules; a result leads to handleRechargeDetail and any error
     * leads to the default amounts.
     */
    @SuppressLint("CheckResult")
    public void loadRechargeDetail(String storeId) {
        ApiServices.apiService.getRechargeFeedbackDetail(storeId)
                .subscribe(entity -> {
                    handleRechargeDetail(entity);
                }, e -> {
                    onDetailError(e);
                });
    }

    /**
     * For each rule, builds a tip from whichever gift parts are non-empty. Each part ends in a
     * separator, and the last separator is trimmed, so BALANCE "20" plus INTEGRAL "100" gives
     * "送20元、送100积分". A rule without a feedback rule gets an empty tip. Each page label is the
     * amount plus "元". A null result or an empty rule list falls back to the default amounts.
     */
    private void handleRechargeDetail(RechargeDetailEntity result) throws Exception {//设置充值
        if (result != null) {
            List<RechargeDetailEntity.FeedbackAmountRules> list = result.getFeedbackAmountRules();
            if (!ListUtils.isEmpty(list)) {
                //添加页面
                List<String> labels = new ArrayList<>();
                List<String> amountList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    StringBuilder tips = new StringBuilder();
                    RechargeDetailEntity.FeedbackRule feedbackRule = list.get(i).getFeedbackRule();
                    String tipString = "";
                    if (feedbackRule != null) {
                        if (!TextUtils.isEmpty(feedbackRule.getBALANCE())) {//金额
                            tips.append("送");
                            tips.append(feedbackRule.getBALANCE());
                            tips.append("元");
                            tips.append("、");
                        }
                        if (!TextUtils.isEmpty(feedbackRule.getCUSTOMERVIP())) {//会员
                            tips.append("送");
                            tips.append(feedbackRule.getCUSTOMERVIP());
                            tips.append("天会员");
                            tips.append("、");
                        }
                        if (!TextUtils.isEmpty(feedbackRule.getINTEGRAL())) {//积分
                            tips.append("送");
                            tips.append(feedbackRule.getINTEGRAL());
                            tips.append("积分");
                            tips.append("、");
                        }
                        if (!TextUtils.isEmpty(feedbackRule.getCOUPON())) {//红包
                            tips.append("送红包");
                            tips.append("【");
                            tips.append(feedbackRule.getCOUPON());
                            tips.append("】");
                            tips.append("、");
                        }
                        tipString = tips.toString();
                        if (tipString.endsWith("、")) {
                            tipString = tipString.substring(0, tipString.lastIndexOf("、"));
                        }
                    }
                    // The limit is passed only when positive; zero, a negative value or a missing
                    // rule give an empty string, which hides the limit line.
                    addRechargeView(list.get(i).getRechargeAmount(), tipString, feedbackRule != null ? feedbackRule.getLimitationAmount() > 0 ? feedbackRule.getLimitationAmount() + "" : "" : "");
                    labels.add(list.get(i).getRechargeAmount() + "元");
                    amountList.add(list.get(i).getRechargeAmount());
                }

                if (!ListUtils.isEmpty(amountList)) {
                    // Replaces the amounts so that getAmount returns the server amount for each
                    // page index, in the order the pages were added.
                    rechargeAmounts = (String[]) amountList.toArray(new String[amountList.size()]);
                }
                if (amountPagerHelper != null) {
                    amountPagerHelper.setTitles(labels);
                }
                // Hands the accumulated pages and the server remark to the view.
                view.showRechargeTips(pageViews, result.getRemark());
            } else {
                showDefaultAmounts();
            }
        } else {
            showDefaultAmounts();
        }
    }

    private void onDetailError(Throwable e)throws Exception {
        showDefaultAmounts();
    }

    /**
     * Builds one page per current rechargeAmounts entry with no tip or limit. These are the
     * built-in five amounts unless a server list replaced them earlier, and the remark is left
     * empty.
     */
    private void showDefaultAmounts() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; rechargeAmounts != null && i < rechargeAmounts.length; i++) {
            addRechargeView(rechargeAmounts[i], "", "");
            labels.add(rechargeAmounts[i] + "元");
        }
        if (amountPagerHelper != null) {
            amountPagerHelper.setTitles(labels);
        }
        if (view != null) {
            view.showRechargeTips(pageViews, "");
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Hides the loading dialog, and releases the pager helper only if initIndicator created
        // it.
        view.hintLoadingDialog();
        if (amountPagerHelper != null) {
            amountPagerHelper.release();
        }
    }

    /**
     * A trade number means payment has begun, so the dialog is hidden and the view is told the
     * order is processing.
     */
    @Override
    public void onTradeNoReceived(String orderNo) {
        view.hintLoadingDialog();
        view.showPayProcessing(orderNo);
    }

    @Override
    public void onError2(String type, String description) {
        view.onError(description);
    }

    public void hideLoading() {
        view.hintLoadingDialog();
    }

    /**
     * onSuccess and onPaid both redisplay the amounts.
     */
    @Override
    public void onSuccess() {
        view.showRechargeAmounts();
    }

    @Override
    public void onCancel() {
        requestInFlight = true;
    }

    @Override
    public void onFailure() {
        view.showPayFailure();
    }

    @Override
    public void onPaid() {
        view.showRechargeAmounts();
    }

    @Override
    public void onClosed() {
        view.showPayClosed();
    }

    /**
     * The queried trade number is passed on; resultBean must not be null.
     */
    @Override
    public void onQueryResult(ThirdPayResultBean resultBean) {
        view.showPayResult(resultBean.getTradeNo());
    }

    /**
     * 是否支付中
     */
    public boolean isPayInProgress() {
        return payHelper != null && payHelper.isPaying();
    }

    public void queryPayResult(String tradeNo) {
        payHelper.queryPayResult(tradeNo);
    }
}
