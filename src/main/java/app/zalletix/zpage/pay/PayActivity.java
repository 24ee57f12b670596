/*
 * Runs the order payment screen. It reads the validated order from the intent and shows the amount
 * and countdown. The user can pay with balance, a third-party channel, balance mixed with a
 * channel, or a stored-value card. Listeners keep these choices apart: checking balance unchecks
 * the card, picking a channel unchecks the card (and balance when balance alone covers the order),
 * and checking a card clears both. onResume asks orderPresenter to check the order; balance,
 * countdown and pay outcomes then arrive through the callback methods here, and balanceEnough and
 * usedBalance decide which pay type is sent. A pending pay code is kept so a dialog can offer to
 * query its status after a return or a failure.
 */
package app.zalletix.zpage.pay;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.common.util.PriceFormatter2;
import app.zalletix.commodity.StoredValueController;
import app.zalletix.dialog.LimitingDialog;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.pay.PayCheckView;
import app.zalletix.presenter.pay.PayPresenter;
import app.zalletix.view.controls.CountDownTimeView;
import app.zalletix.view.customeview.PayMethodView;
import app.zalletix.view.customeview.PwdEditText;
import app.zalletix.view.customeview.StoredValueView;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.LoadingDialog;
import app.zalletix.view.customeview.dialog.PayPageInvalidateItemsDialog;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.zpage.balance.BalanceActivity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.giftscard.activity.GiftPayFailActivity;
import app.zalletix.zpage.giftscard.activity.GiftPaySuccessActivity;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.pay.adapter.InvalidateItemsAdapter;
import app.zalletix.zpage.pay.adapter.PayInvalidTitleAdapter;
import app.zalletix.zpage.pay.dialog.PayLockDialog;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.belrotia.point.BuriedPointManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//支付
public class PayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, StoredValueController.CheckedChangeListener, PayCheckView, CountDownTimeView.OnTimerFinishedListener, PayMethodView.PayMethodCheckListener, PwdEditText.OnTextInputListener, PwdEditText.OnTextChangeListener, PayContract.PayResultView {

    /**
     * Set by onBalanceLoaded; true when balance minus order amount is not negative. Chooses
     * between a pure balance payment and a mixed one.
     */
    private boolean balanceEnough = false; // 余额足够
    /**
     * Only set by onCheckResult. While false, onResume unchecks balance, and checking balance asks
     * payPresenter to check the customer instead of opening the password field.
     */
    private boolean hasPayPassword = false;
    /**
     * Decimal amount sent with balance payments: the whole balance when it falls short, else the
     * order amount. Stays "0" until onBalanceLoaded runs, which makes hasBalanceToUse false.
     */
    private String usedBalance = "0"; // 使用余额
    private String confirmText = "确认支付";
    private CartValidationResult orderResult;
    private boolean balanceFlag = false;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.orderPayTime)
    CountDownTimeView orderPayTime;    //支付倒计时
    @BindView(R.id.orderPayConfirm)
    Button orderPayConfirm;
    @BindView(R.id.needPay)
    TextView needPay;

    @BindView(R.id.thirdPayMethod)
    PayMethodView thirdPayMethod;

    @BindView(R.id.balanceCheck)
    CheckBox balanceCheck;
    @BindView(R.id.balanceLayout)
    LinearLayout balanceLayout;
    @BindView(R.id.balancePasswordLayout)
    RelativeLayout balancePasswordLayout;
    @BindView(R.id.balancePayPassword)
    PwdEditText balancePayPassword;
    @BindView(R.id.tvInputHint)
    TextView tvInputHint;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.tv_current_balance)
    TextView tv_current_balance;
    @BindView(R.id.storedValueView)
    StoredValueView storedValueView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private HintDialog hintDialog;
    private LoadingDialog loadingDialog;
    private InputMethodManager inputMethodManager;

    private PayOrderPresenter orderPresenter;
    private PayPresenter payPresenter;
    private LimitingDialog limitingDialog;
    private ThirdPayExceptionDialog thirdPayExceptionDialog;
    private int orderType;
    private StoredValueController storedValueHelper;

    /**
     * Set by onPayCodeReceived and cleared by clearPendingState; resumePendingPay only offers a
     * status query while it is non-empty.
     */
    private String pendingPayCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCustomerDealBackClick(true);
        onCreate(savedInstanceState, R.layout.activity_pay, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        title.setText("订单支付");
        // The balance row follows the user preference here; initData hides it again for gift-card
        // orders.
        if (UserPrefs.getInstance().getBalance()) {
            balanceLayout.setVisibility(View.VISIBLE);
        } else {
            balanceLayout.setVisibility(View.GONE);
        }
        loadingDialog = new LoadingDialog(this);
        orderPresenter = new PayOrderPresenter(this, this);
        payPresenter = new PayPresenter(this);
        orderPayTime.hideDayAndHour(true);

        thirdPayMethod.setSelected(0);

        // storedValueHelper is created in bindListeners, and initData calls filterCards on it, so
        // initData depends on initView having run first.
        bindListeners();
    }

    private List<DelegateAdapter.Adapter> adapters;

    /**
     * Builds the inline invalid-items list from a title adapter followed by an item adapter over
     * orderResult's items, joined through vlayout's DelegateAdapter. It only runs when the
     * invalid-items dialog is dismissed, and it is what makes the list visible.
     */
    private void setupRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        adapters = new ArrayList<>();
        PayInvalidTitleAdapter titleAdapter = new PayInvalidTitleAdapter();
        InvalidateItemsAdapter datasAdapter = new InvalidateItemsAdapter(2, orderResult.getOrderItemDtos());
        adapters.add(titleAdapter);
        adapters.add(datasAdapter);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
    }


    private void bindListeners() {
        balanceCheck.setOnCheckedChangeListener(this);
        balancePayPassword.setOnTextInputListener(this);
        balancePayPassword.addTextChangedListener(this);

        thirdPayMethod.setPayMethodCheckListener(this);
        storedValueHelper = new StoredValueController(storedValueView);
        storedValueHelper.setOnCheckedListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // The caller must put a CartValidationResult under successBean; orderResult is used below
        // and in onResume without null checks.
        orderResult = (CartValidationResult) getIntent().getSerializableExtra("successBean");
        orderType = orderResult.getOrderType();

        if (limitingDialog == null) {
            limitingDialog = new LimitingDialog(this);
        }
        needPay.setText(PriceFormatter2.formatPrice("¥" + orderResult.getAmount()));
        storedValueHelper.filterCards(orderResult.getAmount());
        // Gift-card orders hide the balance row, leaving channels and cards.
        if (orderType == 13) {
            balanceLayout.setVisibility(View.GONE);
        }
        showInvalidItems();
    }

    /**
     * When the order carries items, shows them first in a dialog and builds the inline list only
     * once that dialog closes; an empty or missing list hides the RecyclerView.
     */
    private void showInvalidItems() {
        if (orderResult != null && orderResult.getOrderItemDtos() != null) {
            List<CartValidationResult.CommodityItem> orderItemDtos = orderResult.getOrderItemDtos();
            if (orderItemDtos.size() > 0) {
                PayPageInvalidateItemsDialog dialog = new PayPageInvalidateItemsDialog(PayActivity.this, orderResult);
                dialog.show();
                // Dismissing the dialog triggers setupRecyclerView.
                dialog.setOnDismissListener(this::onInvalidDialogDismiss);
                // Height is reserved now, while the list stays hidden.
                updateRecyclerHeight(orderItemDtos.size());
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void onInvalidDialogDismiss(DialogInterface dialog) {
        setupRecyclerView();
    }

    private void updateRecyclerHeight(int size) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // One dp_48 title row plus size + 1 rows of dp_97; for 2 items that is dp_48 + 3 × dp_97.
        lp.height = DecorationPageHelper.getDimenPixels(R.dimen.dp_48) + DecorationPageHelper.getDimenPixels(R.dimen.dp_97) * (size + 1);
        mRecyclerView.setLayoutParams(lp);
        mRecyclerView.requestLayout();
        // Kept GONE until setupRecyclerView makes it visible after the dialog closes.
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Until onCheckResult reports a password, balance is unchecked on every resume.
        if (!hasPayPassword) {
            balanceCheck.setChecked(false);
        }
        // Runs on every resume, including the first one after creation.
        orderPresenter.checkOrder(orderResult.getOrderNo());
        BuriedPointManager.getInstance().onPageStart("pay_view");
        // Runs last, so a payment still in progress gets its status prompt when the user returns.
        resumePendingPay();
    }

    /**
     * <p> 返回到当前页面时,查询支付的状态
     */
    private void resumePendingPay() {
        // Returns early unless a payment is in progress, a pay code is known and the order has not
        // been cancelled.
        if (orderPresenter == null || !orderPresenter.isPaying() || StringUtils.isEmpty(pendingPayCode) || orderPresenter.isCancelled()) {
            return;
        }
        // Copied to a local so the dialog callback keeps the code after clearPendingState nulls
        // the field.
        String payCode = pendingPayCode;
        thirdPayExceptionDialog = DialogFactory.getInstance().createThirdPayExceptionDialog(this);
        // Finishing the dialog queries the result for that code through retryPay.
        thirdPayExceptionDialog.setFinishListener(() -> retryPay(payCode)).show();
    }

    @Override
    public void retryPay(String payCode) {
        orderPresenter.queryPayResult(payCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("pay_view");
    }

    @OnClick({R.id.ibt_back, R.id.orderPayConfirm, R.id.balanceLayout, R.id.balanceForgetPassword})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                handleBackPressed();
                break;
            case R.id.balanceForgetPassword:
                startActivity(new Intent(this, EditPayPasswordActivity.class), false);
                break;
            case R.id.balanceLayout:
                balanceCheck.setChecked(!balanceCheck.isChecked());
                break;
            case R.id.orderPayConfirm:
                // At least one method is required. Balance takes precedence: enough balance pays
                // the whole order; otherwise a channel must also be picked for a mixed payment.
                // Without balance, a channel wins over a card.
                if (!balanceCheck.isChecked() && !thirdPayMethod.isSelected() && !storedValueHelper.isCardChecked()) {
                    showToast("请选择支付方式");
                    break;
                }
                // The order number is what the presenter receives as the pay code.
                String payCode = orderResult.getOrderNo();
                if (balanceCheck.isChecked()) {
                    String balancePayPassword = this.balancePayPassword.getText().toString().trim();
                    if (balanceEnough) { // 余额足够
                        payWithPassword(balancePayPassword, AppConfig2.payTypeBalance, payCode);
                    } else {
                        if (!thirdPayMethod.isSelected()) {
                            showToast("余额不够呢,请选择第三方支付方式进行混合支付");
                        } else {
                            // If usedBalance has no whole cents, the mixed payment falls back to a
                            // channel-only payment with balance "0" and no password.
                            if (hasBalanceToUse()) {
                                // Only Alipay and WeChat map to a mixed code; for any other
                                // channel the empty string is sent.
                                String payTypeCode = "";
                                if (thirdPayMethod.getCurrentChannel().equals(AppConfig2.payTypeAlipay)) {
                                    payTypeCode = AppConfig2.payTypeBalanceAlipay;
                                } else if (thirdPayMethod.getCurrentChannel().equals(AppConfig2.payTypeWxpay)) {
                                    payTypeCode = AppConfig2.payTypeBalanceWxpay;
                                }
                                payWithPassword(balancePayPassword, payTypeCode, payCode);
                            } else {
                                orderPresenter.pay("", thirdPayMethod.getCurrentChannel(), "0", payCode,"");
                            }
                        }
                    }
                } else {
                    if (thirdPayMethod.isSelected()) {
                        orderPresenter.pay("", thirdPayMethod.getCurrentChannel(), "0", payCode,"");
                    } else {
                        if (storedValueHelper != null && storedValueHelper.isCardChecked()) {
                            // Card payment sends no password and balance "0", passing the selected
                            // card number as the last argument.
                            orderPresenter.pay("", AppConfig2.payTypeCard, "0", payCode, storedValueHelper.getSelectedPetCard().getStrCardNo());
                        }
                    }
                }
                break;
        }
    }

    /**
     * The second parameter receives a pay type such as payTypeBalance, and the third the order
     * number. A password shorter than 6 characters only shows a prompt; otherwise usedBalance is
     * sent with it.
     */
    private void payWithPassword(String password, String payCode, String orderCode) {
        if (password.length() < 6) {
            showToast("请输入支付密码");
        } else {
            orderPresenter.pay(password, payCode, usedBalance, orderCode, "");
        }
    }

    @Override
    public void toggleBalancePassword(boolean open) {
        balancePasswordLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        balancePayPassword.setFocusable(open);
        balancePayPassword.setFocusableInTouchMode(open);
        updateConfirmButton();
        // Posted 200 ms later rather than run at once, so the visibility and focus changes above
        // are applied before the keyboard is toggled.
        new Handler().postDelayed(() -> requestPasswordFocus(open), 200);
    }

    /**
     * 这个focus为了打开键盘
     */
    private void requestPasswordFocus(boolean open) {
        balancePayPassword.toggleKeyboard(this, open);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The hint shows only while the field is empty; emptying the field also hides any earlier
        // error.
        if (s != null && s.length() > 0) {
            tvInputHint.setVisibility(View.GONE);
        } else {
            tvInputHint.setVisibility(View.VISIBLE);
            tv_error.setVisibility(View.GONE);
        }
    }

    /**
     * Label by selection. Channel only gives the channel name plus amount. Neither balance nor
     * channel gives the card label with amount when a card is checked, else plain confirmText.
     * Balance checked gives confirmText plus amount. For amount "12.50" with only WeChat selected,
     * the label ends in "12.50元".
     */
    @SuppressLint("SetTextI18n")
    private void updateConfirmButton() {
        if (orderResult != null) {
            String amount = orderResult.getAmount() + "元";
            if (thirdPayMethod.isSelected() && !balanceCheck.isChecked()) {
                updateThirdPayButtonText(amount);
            } else if (!thirdPayMethod.isSelected() && !balanceCheck.isChecked()) {
                if (storedValueHelper != null && storedValueHelper.isCardChecked()) {
                    orderPayConfirm.setText("储值卡支付" + amount);
                } else {
                    orderPayConfirm.setText(confirmText);
                }
            } else {
                orderPayConfirm.setText(confirmText + amount);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateThirdPayButtonText(String amount) {
        // Channels other than WeChat and Alipay leave the label unchanged.
        if (thirdPayMethod.getCurrentChannel().equals(AppConfig2.payTypeWxpay)) {
            orderPayConfirm.setText("微信支付" + amount);
        } else if (thirdPayMethod.getCurrentChannel().equals(AppConfig2.payTypeAlipay)) {
            orderPayConfirm.setText("支付宝支付" + amount);
        }
    }

    private void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(balancePayPassword.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hintLoadingDialog();
        if (orderPresenter != null) {
            orderPresenter.clearPayCallback();
        }
        if (orderPayTime != null) {
            orderPayTime.cancelCountDown();
        }

        if (hintDialog != null) {
            if (hintDialog.isShowing()) {
                hintDialog.dismiss();
            }
        }

        clearPendingState();
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hintLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Errors replace the input hint in the error text; gift-card orders also move to the failure
     * page, which closes this screen.
     */
    @Override
    public void onError(String errorMessage) {
        hintLoadingDialog();
        tvInputHint.setVisibility(View.GONE);
        tv_error.setVisibility(View.VISIBLE);
        tv_error.setText(errorMessage);
        if (orderType == 13) {
            openGiftPayFail();
        }
    }

    @Override
    public void onPayLocked(String code, String message) {
        hintLoadingDialog();
        new PayLockDialog(PayActivity.this, message).show();
        tv_error.setVisibility(View.VISIBLE);
        tv_error.setText(message);
    }

    /**
     * 是否有余额使用
     */
    private boolean hasBalanceToUse() {
        // Converts usedBalance to cents and truncates it: "0.01" gives 1 and counts, while "0.005"
        // gives 0 and does not.
        return new BigDecimal(usedBalance).multiply(new BigDecimal("100")).intValue() > 0;
    }

    /**
     * Checking balance unchecks the card. With no usable balance it opens the balance page and
     * closes the password row. With balance, it opens the password row when a password is known,
     * else asks payPresenter to check and continues in onCheckResult.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (storedValueHelper != null) {
                storedValueHelper.setCardChecked(false);
            }
            if (!hasBalanceToUse()) { //余额为零
                startActivity(new Intent(this, BalanceActivity.class), false);
                toggleBalancePassword(false);
            } else {
                if (hasPayPassword) {
                    toggleBalancePassword(true);
                    clearThirdPaySelection();
                } else {
                    payPresenter.checkCustomer(this);
                }
            }
            BuriedPointManager.getInstance().onEvent(this, "pay_wallet_click");
        } else {
            toggleBalancePassword(false);
        }
    }

    @Override
    public void clearThirdPaySelection() {
        if (balanceEnough) {
            thirdPayMethod.clearSelection();
        }
    }

    @Override
    public void onOrderCountDown(String countDown) {
        orderPayTime.startTimeCountDown(countDown, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBalanceLoaded(String creditAmount) {
        // A leading minus in the difference means a shortfall; equal amounts give "0" and count as
        // enough. Balance 30 and amount 45.5 give -15.5, so balanceEnough is false and usedBalance
        // is 30. Balance 50 gives 4.5, so usedBalance becomes 45.5.
        String amount = new BigDecimal(creditAmount).subtract(new BigDecimal(orderResult.getAmount())).toString();
        tv_current_balance.setText("(当前余额：¥" + creditAmount + "元)");
        if (amount.contains("-")) { //不够支付余额
            balanceEnough = false;
            usedBalance = creditAmount;
        } else {// 余额足够
            balanceEnough = true;
            usedBalance = orderResult.getAmount();
        }
        updateConfirmButton();
    }

    @Override
    public void onPayFinished(boolean isError) {
        App.getInstance().isLogin = false;
        // An error result stays on the page and re-offers the status query for the pending code.
        if (isError) {
            resumePendingPay();
            return;
        }
        // A success posts a cart-count refresh event, then picks the next page by order type.
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        // Type 8 opens PayGroupActivity with the group order number, type 13 opens the gift-card
        // success page, and any other type opens the general success page with the order picture.
        switch (orderType) {
            case 8:
                PayGroupActivity.start(this, orderResult.getOrderGroupNo());
                finishAnimation();
                break;
            case 13://礼品卡
                BuriedPointManager.getInstance().onEvent(this, "gift-order-pay_pay-now_click");
                GiftPaySuccessActivity.launch(this, orderResult.getOrderNo());
                finishAnimation();
                break;
            default:
                PaySuccessActivity.startWithOrder(this, orderResult.getOrderNo(), orderResult.getPicUrl(), 0);
                finishAnimation();
                break;
        }
        // Drops the pending code so a later resume will not prompt again.
        clearPendingState();
    }

    /**
     * Gift-card orders go to the failure page; others re-offer the pending status query.
     */
    @Override
    public void onPayFailed() {
        if (orderType == 13) {
            openGiftPayFail();
        } else {
            resumePendingPay();
        }
    }

    @Override
    public void onPayFailed(String title, String msg) {
        onError(msg);
    }

    @Override
    public void showPayMessage(String message) {
        showToast(message);
    }

    @Override
    public void onPayError() {
        if (orderType == 13) {
            openGiftPayFail();
        }
    }

    /**
     * 礼品卡支付失败，跳到失败页面
     */
    private void openGiftPayFail() {
        GiftPayFailActivity.start(this);
        finishAnimation();
    }

    @Override
    public void clearPendingState() {
        // With the code cleared, resumePendingPay returns early until onPayCodeReceived sets a new
        // one.
        pendingPayCode = null;
        if (thirdPayExceptionDialog != null && thirdPayExceptionDialog.isShowing()) {
            thirdPayExceptionDialog.dismiss();
            thirdPayExceptionDialog = null;
        }
    }

    @Override
    public void onTextInputComplete(String password) {
        hideKeyboard();
    }

    /**
     * Records whether a pay password exists. With one, the balance flow continues as in
     * onCheckedChanged; without one, the password settings screen opens with extra_setting true.
     */
    @Override
    public void onCheckResult(boolean open) {
        this.hasPayPassword = open;
        if (open) {
            toggleBalancePassword(true);
            clearThirdPaySelection();
        } else {
            Intent intent = new Intent(this, EditPayPasswordActivity.class);
            intent.putExtra("extra_setting", true);
            startActivity(intent, false);
        }
    }

    /**
     * Unchecks the card, then unchecks balance only when balance alone covers the order, so a
     * short balance stays on for mixed payment. Unchecking it runs onCheckedChanged(false), which
     * refreshes the label again.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCheckChanged() {
        if (storedValueHelper != null) {
            storedValueHelper.setCardChecked(false);
        }
        updateConfirmButton();
        if (balanceEnough) {
            if (balanceCheck.isChecked()) {
                balanceCheck.setChecked(false);
            }
        }
        if (thirdPayMethod.getCurrentChannel().equals(AppConfig2.payTypeWxpay)) {
            BuriedPointManager.getInstance().onEvent(this, "pay_wechat_click");
        } else if (thirdPayMethod.getCurrentChannel().equals(AppConfig2.payTypeAlipay)) {
            BuriedPointManager.getInstance().onEvent(this, "pay_alipay_click");
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Strips one leading zero from the countdown's minute string. If the rest compares at or below
     * "0" as a string, time is up and the page closes. Otherwise a dialog confirms; confirming
     * opens the order list with status 7 and the order number.
     */
    private void handleBackPressed() {
        String oderPayTime = orderPayTime.getMinuteStr();
        // "05" becomes "5"; "00" becomes "0", which the next check treats as expired.
        if (oderPayTime != null && oderPayTime.startsWith("0")) {
            oderPayTime = oderPayTime.substring(1);
        }

        if (oderPayTime != null && oderPayTime.compareTo("0") <= 0) {
            finishAnimation();
            return;
        }

        Intent intent = null;
        if (orderResult != null) {
            intent = new Intent(this, OrderListActivity.class);
            intent.putExtra(OrderListActivity.STATUS_KEY, 7);
        }
        // intent is null only when orderResult is null; either way the page closes without a
        // dialog.
        if (intent == null || orderResult == null) {
            finishAnimation();
            return;
        }
        String oderPayTime1 = oderPayTime;
        final Intent orderIntent = intent;
        hintDialog = DialogFactory.getInstance().createHintDialog(PayActivity.this, "您确定放弃支付吗？", "您的订单将在" + oderPayTime1 + "分钟后取消，请您尽快完成支付", "取消", "确定", "");
        hintDialog.setLeftTextColor(getResources().getColor(R.color.main_color));
        hintDialog.setRightTextColor(getResources().getColor(R.color.tv_color_999));
        hintDialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                hintDialog.dismiss();
            }

            @Override
            public void onCenterClick() {

            }

            @Override
            public void onRightClick() {
                orderIntent.putExtra("orderNo", orderResult.getOrderNo());
                startActivity(orderIntent);
                BuriedPointManager.getInstance().onEvent(PayActivity.this, "安卓订单详情_放弃付款_确认点击");
                finishAnimation();
            }
        });
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    @Override
    public void onPayCodeReceived(String payCode) {
        // Kept so resumePendingPay can query this code after a return or a failed result.
        pendingPayCode = payCode;
    }

    @Override
    public void onThirdPayResult(ThirdPayResultBean data) {
        // Opens the success page with the trade status and number, passing the order along.
        PaySuccessActivity.startWithTrade(this, data.getTradeStatus(),
                data.getTradeNo(), orderResult);
        clearPendingState();
        finishAnimation();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onTimerFinished() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onCardChecked(boolean checked, PetCardEntity selectedPetCard) {
        // Only a check clears the other methods; unchecking a card changes nothing here.
        // Unchecking balance also runs onCheckedChanged(false), closing the password row.
        if (checked) {
            thirdPayMethod.clearSelection();
            balanceCheck.setChecked(false);
            updateConfirmButton();
        }
    }
}
