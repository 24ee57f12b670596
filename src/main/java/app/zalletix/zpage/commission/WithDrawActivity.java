/*
 * Runs the commission withdrawal screen. initData creates the presenter and loads the withdrawal
 * info, and showWithdrawInfo then fills in the balance and bank-card limits, hides disabled
 * channels and checks the first visible radio button. Checking that button sets payType, the field
 * that text, keyboard, click and activity-result handling all branch on. While the user types, the
 * amount is checked against balance and limits, and the presenter is asked for a fee, which
 * onCommissionAmountLoaded turns into the expected arrival amount. Withdrawing to balance applies
 * at once, while the other channels first open a binding screen whose result sends the request
 * through the presenter.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.entity.resulte.BankVo;
import app.zalletix.model.javabean.WithdrawInfoBean;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.MoneyEditView;
import app.zalletix.view.customeview.dialog.CommissionTipDialog;
import app.zalletix.zpage.commission.callback.WithdrawContract;
import app.zalletix.zpage.commission.presenter.WithdrawlPresenter;
import app.zalletix.zpage.commission.util.SoftKeyboardWatcher;
import app.zalletix.zpage.me.activity.BindAlipayActivity;
import app.zalletix.zpage.me.activity.BindBankCardActivity;
import app.zalletix.zpage.me.activity.BindWxActivity;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * Acts as the amount field's text watcher and as the presenter's callback, so text edits, server
 * replies and button clicks all meet in this one instance.
 */
public class WithDrawActivity extends BaseActivity implements MoneyEditView.TextWatcherCustom, WithdrawContract.WithdrawCallback {
    @BindView(R.id.tv_tip_un)
    TextView tv_tip_un;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.rb_balance)
    RadioButton rb_balance;
    @BindView(R.id.rb_bank)
    RadioButton rb_bank;
    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay;
    @BindView(R.id.rbWx)
    RadioButton rbWx;
    @BindView(R.id.btn_withdraw)
    Button btn_withdraw;
    @BindView(R.id.tv_record)
    TextView tv_record;

    @BindView(R.id.tv_real_num)
    TextView tv_real_num;
    @BindView(R.id.ll_real)
    LinearLayout ll_real;
    @BindView(R.id.et_amount)
    MoneyEditView et_amount;
    @BindView(R.id.tv_ratetip)
    TextView tv_ratetip;
    @BindView(R.id.tv_arrive_type)
    TextView tv_arrive_type;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wxAccount)
    TextView wxAccount;
    @BindView(R.id.wxCut)
    TextView wxCut;
    @BindView(R.id.constraintWx)
    ConstraintLayout constraintWx;
    @BindView(R.id.tvCanWithdraw)
    TextView tvCanWithdraw;
    @BindView(R.id.tvIngCom)
    TextView tvIngCom;
    @BindView(R.id.tvWaitSettle)
    TextView tvWaitSettle;

    /**
     * Assigned only in initData; the text and keyboard listeners call it, so they depend on
     * initData having run before the user types.
     */
    private WithdrawlPresenter presenter;
    /**
     * Holds "balance", "bank", "alipay" or "wx" once a radio button is checked, and stays empty
     * until then, which makes onWithdrawClick fall to its default and do nothing.
     */
    private String payType = "";
    /**
     * Withdrawable amount in yuan, parsed straight from getEnableApplyAmount; every check compares
     * the typed yuan value against it.
     */
    private double balance = 0;
    /**
     * Bank-card limits in yuan, converted from the server's cent values; 0 means no limit was
     * sent, and checkBankcardAmount then skips that bound.
     */
    private double bankMinAmount = 0;
    private double bankMaxAmount = 0;
    private double serviceRate = 20;
    /**
     * Formats limits for toasts with two decimals, so a limit of 5000.0 is shown as "5000.00".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private UMShareAPI shareApi;
    /**
     * True when the account label started the binding and false when the switch label did;
     * onComplete reads it to decide whether to lock the account label.
     */
    private boolean isBindingWx;
    /**
     * Null until showWithdrawInfo runs, so onPayTypeChanged checks it before reading the
     * per-channel fee messages.
     */
    private WithdrawInfoBean withdrawInfo;

    /**
     * Passes the settlement-days text as an extra, which showTipDialog reads back to fill the tip
     * dialog's hint.
     */
    public static void start(Context context, String waitSettlementNeedDay) {
        Intent starter = new Intent(context, WithDrawActivity.class);
        starter.putExtra("waitSettlementNeedDay", waitSettlementNeedDay);
        context.startActivity(starter);
    }

    /**
     * Hands the content layout and the default title layout to BaseActivity's three-argument
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_withdraw, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("申请提现");
        et_amount.setTextWatcherCustomListener(this);
        tv_record.setOnClickListener(this::openRecord);
        // The local preference can hide the balance option before any server data arrives;
        // showWithdrawInfo can hide it again, but nothing here makes it visible.
        if (!UserPrefs.getInstance().getBalance()) {
            rb_balance.setVisibility(View.GONE);
        }
        tv_all.setOnClickListener(this::fillAllBalance);
        radio_group.setOnCheckedChangeListener(this::onPayTypeChanged);
        btn_withdraw.setOnClickListener(this::onWithdrawClick);
        tv_tip_un.setOnClickListener(this::showTipDialog);
        // When the keyboard closes, the fee is queried again for the current channel so the
        // arrival amount matches the final text, passing this activity as the third argument.
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeightInPx) {
                if (et_amount != null && !TextUtils.isEmpty(et_amount.getText().toString())) {
                    // The field holds yuan, rounded to whole cents: "33.3" becomes 3330.
                    Double transfer = (double) Math.round(Double.parseDouble(et_amount.getText().toString()) * 100d);
                    if (payType.equals("alipay")) {
                        if (checkAlipayAmount()) {
                            // Channel codes as passed here: 3 for Alipay, 2 for bank card and 4
                            // for WeChat; onTextChanged uses the same mapping.
                            presenter.queryCommissionAmount(transfer.intValue(), 3, WithDrawActivity.this);
                        }
                    } else if (payType.equals("bank")) {
                        if (checkBankAmount()) {
                            presenter.queryCommissionAmount(transfer.intValue(), 2, WithDrawActivity.this);
                        }
                    } else if (payType.equals("wx")) {
                        if (checkAlipayAmount()) {
                            presenter.queryCommissionAmount(transfer.intValue(), 4, WithDrawActivity.this);
                        }
                    }
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeightInPx) {
            }
        });

        // Kept for bindWxAccount, which reconfigures it and uses it to fetch WeChat user info.
        shareApi = UMShareAPI.get(this);
    }

    private void openRecord(View view) {
        WithDrawRecordActivity.start(this);
    }

    private void fillAllBalance(View view) {
        // String.valueOf on the double keeps the shortest form, so a balance of 12.5 becomes
        // "12.5" and 0.0 becomes "0.0".
        et_amount.setText(String.valueOf(balance));
    }

    /**
     * Called whenever a radio button becomes checked, including the programmatic check in
     * selectFirstVisibleRadio. Each branch sets payType, relabels the button and empties the
     * amount and arrival fields, so no figure from the previous channel is left behind.
     */
    private void onPayTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // The balance channel has no fee, so the arrival row, rate tip and WeChat account row
            // are hidden.
            case R.id.rb_balance: //提现到余额
                payType = "balance";
                btn_withdraw.setText("立即提现");
                ll_real.setVisibility(View.GONE);
                tv_ratetip.setVisibility(View.INVISIBLE);
                constraintWx.setVisibility(View.GONE);
                tv_rate.setText("");
                et_amount.setText("");
                break;
            case R.id.rb_bank: //提现到银行卡
                payType = "bank";
                btn_withdraw.setText("下一步,填写银行卡信息");
                btn_withdraw.setEnabled(true);
                tv_arrive_type.setText("预计到账金额");
                et_amount.setText("");
                tv_real_num.setText("");
                ll_real.setVisibility(View.VISIBLE);
                constraintWx.setVisibility(View.GONE);
                if (withdrawInfo != null) {
                    tv_ratetip.setVisibility(View.VISIBLE);
                    tv_rate.setText(withdrawInfo.getBankcardServiceFeeMessage());
                }
                break;
            case R.id.rb_alipay:
                payType = "alipay";
                btn_withdraw.setText("下一步,填写支付宝信息");
                btn_withdraw.setEnabled(true);
                tv_arrive_type.setText("预计到账金额");
                et_amount.setText("");
                tv_real_num.setText("");
                ll_real.setVisibility(View.VISIBLE);
                constraintWx.setVisibility(View.GONE);
                if (withdrawInfo != null) {
                    tv_ratetip.setVisibility(View.VISIBLE);
                    tv_rate.setText(withdrawInfo.getAlipayServiceFeeMessage());
                }
                break;
            case R.id.rbWx:
                payType = "wx";
                btn_withdraw.setText("下一步,填写微信信息");
                tv_ratetip.setVisibility(View.INVISIBLE);
                constraintWx.setVisibility(View.VISIBLE);
                // The two labels depend on whether a WeChat name is stored: with no name they show
                // the unbound prompt and a bind action, otherwise the account and a switch action.
                String wxAccountName = UserPrefs.getInstance().getWxName();
                wxAccount.setText(StringUtils.isEmpty(wxAccountName) ? "暂未绑定微信账号" : "提现微信账号:" + wxAccountName);
                wxCut.setText(StringUtils.isEmpty(wxAccountName) ? "立即绑定" : "切换账号");
                tv_arrive_type.setText("预计到账金额");
                et_amount.setText("");
                tv_real_num.setText("");
                ll_real.setVisibility(View.VISIBLE);
                if (withdrawInfo != null) {
                    tv_ratetip.setVisibility(View.VISIBLE);
                    tv_rate.setText(withdrawInfo.getWechatServiceFeeMessage());
                }
                break;
        }
    }

    /**
     * Each channel runs its own click-time check, which reports problems by toast. Only the
     * balance channel submits directly, with the amount in cents; the others open a binding screen
     * whose result is handled in onActivityResult.
     */
    private void onWithdrawClick(View view) {
        switch (payType) {
            case "balance":
                if (checkBalanceAmount()) {
                    Double transfer = (double) Math.round(Double.parseDouble(et_amount.getText().toString()) * 100d);
                    presenter.applyWithdrawAmount(transfer.intValue());
                }
                break;
            case "bank":
                if (checkBankcardAmount()) {
                    startActivityForResult(new Intent(this, BindBankCardActivity.class), WithDrawBankFragment.REQUEST_BANK, false);
                }
                break;
            case "alipay":
                if (checkAlipayBindAmount()) {
                    BuriedPointManager.getInstance().onEvent(this, "commission cashout_alipay_click");
                    // Request code 98 pairs with result code 101 in onActivityResult; WeChat uses
                    // 102 for both.
                    startActivityForResult(new Intent(this, BindAlipayActivity.class), 98, false);
                }
                break;
            case "wx":
                if (checkWxBindAmount()) {
                    startActivityForResult(new Intent(this, BindWxActivity.class), 102, false);
                }
                break;
            default:
                break;
        }
    }

    private void showTipDialog(View view) {
        // The dialog is built with the argument 4, and its hint comes from the extra that start
        // put on the intent.
        CommissionTipDialog dialog = DialogFactory.getInstance().createCommissionTipDialog(this, 4);
        dialog.updateHint(getIntent().getStringExtra("waitSettlementNeedDay"));
        dialog.show();
    }

    /**
     * Both labels start the same WeChat authorization; they differ only in the isBindingWx flag
     * read once it completes.
     */
    @OnClick({R.id.wxAccount, R.id.wxCut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wxAccount:
                isBindingWx = true;
                bindWxAccount();
                break;
            case R.id.wxCut:
                isBindingWx = false;
                bindWxAccount();
                break;
        }
    }

    /**
     * Asks UMeng for WeChat user info with authorization forced on, and only when the WeChat app
     * is installed; otherwise the user just gets a toast.
     */
    private void bindWxAccount() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        shareApi.setShareConfig(config);

        if (shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    wxAccount.setVisibility(View.VISIBLE);
                    wxCut.setVisibility(View.VISIBLE);
                    wxCut.setText("切换账号");
                    String wxName = map.get("name");
                    // The toast choice reads the openid stored before this login, so it has to
                    // come before setWxAccount overwrites it. Nothing stored means a new binding,
                    // the same openid means the user picked the same account, and anything else
                    // means the account was changed.
                    if (StringUtils.isEmpty(UserPrefs.getInstance().getWxAccount())) {
                        ToastUtils.init().show("微信绑定成功");
                    } else if (StringUtils.isEquals(UserPrefs.getInstance().getWxAccount(), map.get("openid"))) {
                        ToastUtils.init().show("您要更换的微信账号一样,请检查后重试");
                    } else {
                        ToastUtils.init().show("更换微信成功");
                    }
                    // The new openid and name are saved in every case, including when the account
                    // is unchanged; checkWxBindAmount later requires this stored openid.
                    UserPrefs.getInstance().setWxAccount(map.get("openid"));
                    UserPrefs.getInstance().setWxName(wxName);
                    // After a binding started from the account label, that label is disabled so it
                    // cannot start another one; a switch leaves it usable.
                    if (isBindingWx) {
                        wxAccount.setClickable(false);
                        wxAccount.setEnabled(false);
                    }
                    wxAccount.setText("提现微信账号:" + wxName);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    ToastUtils.init().show("登录失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    ToastUtils.init().show("取消微信登录");
                }
            });
        } else {
            ToastUtils.init().show("请先安装微信");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter gets this activity as its callback, and loadWithdrawInfo's answer arrives
        // in showWithdrawInfo.
        presenter = new WithdrawlPresenter(this);
        presenter.loadWithdrawInfo();
    }
    /**
     * 余额提现
     */
    private boolean checkBalanceAmount() {
        // Runs at click time for the balance channel: empty text, no channel, zero, and more than
        // the balance each stop the request with a toast.
        String amountStr = et_amount.getText().toString();
        //判断是否为空
        if (StringUtils.isEmpty(amountStr)) {
            ToastUtils2.getInstance().showToastDelayed("请输入提现金额");
            return false;
        }
        if (TextUtils.isEmpty(payType)) {
            ToastUtils2.getInstance().showToastDelayed("请选择提现方式");
            return false;
        }
        double amount = Double.parseDouble(amountStr);
        if (amount == 0) {
            ToastUtils2.getInstance().showToastDelayed("请输入提现金额");
            return false;
        }
        if (amount > balance) {
            ToastUtils2.getInstance().showToastDelayed("余额不足");
            return false;
        }
        return true;
    }

    /**
     * Live check for the balance channel only: it changes the button state and toasts only when
     * the amount is over the balance, so a zero or empty field just disables the button silently.
     */
    private void updateWithdrawButton() {
        String amountStr = et_amount.getText().toString();
        if (StringUtils.isEmpty(amountStr)) {
            btn_withdraw.setEnabled(false);
            return;
        }
        double amount = Double.parseDouble(amountStr);
        if (amount == 0) {
            btn_withdraw.setEnabled(false);
        } else {
            if (amount > balance) {
                ToastUtils2.getInstance().showToastDelayed("输入金额超过可提现余额");
                btn_withdraw.setEnabled(false);
            } else {
                btn_withdraw.setEnabled(true);
            }
        }
    }

    /***
     * 银行卡提现
     */
    private boolean checkBankAmount() {
        // Live check for the bank channel while typing. It enables or disables the button, and a
        // true result lets the caller request a fee. The maximum is enforced only when it is
        // nonzero: with a limit of 5000.0, typing 6000 shows the "5000.00" toast and disables the
        // button.
        String amountStr = et_amount.getText().toString();
        if (StringUtils.isEmpty(amountStr)) {
            tv_real_num.setText("");
            btn_withdraw.setEnabled(false);
            return false;
        }
        double amount = Double.parseDouble(amountStr);
        if (amount == 0) {
            btn_withdraw.setEnabled(false);
            return false;
        }
        if (amount < bankMinAmount) {
        } else if (amount > balance) {
            ToastUtils2.getInstance().showToastDelayed("输入金额超过可提现余额");
            btn_withdraw.setEnabled(false);
            return false;
        } else if (bankMaxAmount != 0 && amount > bankMaxAmount) {
            ToastUtils2.getInstance().showToastDelayed("单次提现不能超过¥" + amountFormat.format(bankMaxAmount));

            btn_withdraw.setEnabled(false);
            return false;
        }
        btn_withdraw.setEnabled(true);
        return true;
    }

    /**
     * Live check that requires a non-zero amount no greater than the balance, clearing the arrival
     * text when the field is empty. onTextChanged and the keyboard listener call it for both
     * Alipay and WeChat.
     */
    private boolean checkAlipayAmount() {
        String amountStr = et_amount.getText().toString();
        if (StringUtils.isEmpty(amountStr)) {
            tv_real_num.setText("");
            btn_withdraw.setEnabled(false);
            return false;
        }
        double amount = Double.parseDouble(amountStr);
        if (amount == 0) {
            btn_withdraw.setEnabled(false);
            return false;
        } else if (amount > balance) {
            ToastUtils2.getInstance().showToastDelayed("输入金额超过可提现余额");
            btn_withdraw.setEnabled(false);
            return false;
        }
        btn_withdraw.setEnabled(true);
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * On every edit, checks the amount for the current channel and, when the check passes, asks
     * for the fee in cents. Unlike the keyboard path, it passes null as the third argument.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (payType.equals("balance")) {
            updateWithdrawButton();
        } else if (payType.equals("bank") || payType.equals("alipay") || payType.equals("wx")) {
            if (payType.equals("alipay")) {
                if (checkAlipayAmount()) {
                    Double transfer = (double) Math.round(Double.parseDouble(et_amount.getText().toString()) * 100d);
                    presenter.queryCommissionAmount(transfer.intValue(), 3, null);
                }
            } else if (payType.equals("bank")) {
                if (checkBankAmount()) {
                    Double transfer = (double) Math.round(Double.parseDouble(et_amount.getText().toString()) * 100d);
                    presenter.queryCommissionAmount(transfer.intValue(), 2, null);
                }
            } else if (payType.equals("wx")) {
                if (checkAlipayAmount()) {
                    Double transfer = (double) Math.round(Double.parseDouble(et_amount.getText().toString()) * 100d);
                    presenter.queryCommissionAmount(transfer.intValue(), 4, null);
                }
            }
        }
    }

    @Override
    public void showWithdrawInfo(WithdrawInfoBean withdrawInfo) {
        this.withdrawInfo = withdrawInfo;
        balance = Double.parseDouble(withdrawInfo.getEnableApplyAmount());
        tvCanWithdraw.setText("￥" + withdrawInfo.getEnableApplyAmount());
        tvWaitSettle.setText("￥" + withdrawInfo.getWaitSettleAmount());
        tvIngCom.setText("￥" + withdrawInfo.getProcessingApplyAmount());

        // With nothing to withdraw, the fill-all shortcut is disabled.
        if (balance == 0.0) {
            tv_all.setEnabled(false);
        }
        if (!TextUtils.isEmpty(withdrawInfo.getServiceRate())) {
            serviceRate = Double.parseDouble(withdrawInfo.getServiceRate());
        }
        if (!TextUtils.isEmpty(withdrawInfo.getBankcardMinAmount())) {
            // The server sends cents, so a BankcardMinAmount of "1000" becomes 10.0 yuan here.
            bankMinAmount = Double.parseDouble(withdrawInfo.getBankcardMinAmount()) / 100;
        }
        if (!TextUtils.isEmpty(withdrawInfo.getBankcardMaxAmount())) {
            bankMaxAmount = Double.parseDouble(withdrawInfo.getBankcardMaxAmount()) / 100;
        }
        if (withdrawInfo.getBalanceEnable() == 0) {
            rb_balance.setVisibility(View.GONE);
        }
        if (withdrawInfo.getBankcardEnable() == 0) {
            rb_bank.setVisibility(View.GONE);
        }
        if (withdrawInfo.getAlipayEnable() == 0) {
            rb_alipay.setVisibility(View.GONE);
        }
        if (withdrawInfo.getWechatEnable() == 0) {
            rbWx.setVisibility(View.GONE);
        }
        selectFirstVisibleRadio();
    }

    /**
     * Checks the first visible of the group's first three children, in layout order; checking it
     * fires onPayTypeChanged. If none of them is visible, nothing is checked and payType stays
     * empty.
     */
    private void selectFirstVisibleRadio() {
        if (radio_group == null) return;
        RadioButton firstButton = (RadioButton) radio_group.getChildAt(0);
        if (firstButton.getVisibility() == View.VISIBLE) {
            firstButton.setChecked(true);
        } else {
            firstButton = (RadioButton) radio_group.getChildAt(1);
            if (firstButton.getVisibility() == View.VISIBLE) {
                firstButton.setChecked(true);
            } else {
                firstButton = (RadioButton) radio_group.getChildAt(2);
                if (firstButton.getVisibility() == View.VISIBLE) {
                    firstButton.setChecked(true);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The result screen gets the amount text before the field is cleared; the activity then
     * closes.
     */
    @Override
    public void onWithdrawSuccess() {
        WithDrawResultActivity.start(this, et_amount.getText().toString(), payType);
        et_amount.setText("");
        finish();
    }

    @Override
    public void onCommissionAmountLoaded(int commissionAmount) {
        String amountStr = et_amount.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            return;
        }
        Double transfer = (double) Math.round(Double.parseDouble(amountStr) * 100d);
        float tempRealAmount = (transfer.intValue() - commissionAmount) / 100.f;
        tv_real_num.setText(tempRealAmount + "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the matching request and result code pairs are acted on, so any other combination,
        // such as a cancelled binding, is ignored. Each branch reads the amount from the field as
        // it is when the result arrives and converts it to cents.
        if (requestCode == WithDrawBankFragment.REQUEST_BANK && resultCode == WithDrawBankFragment.RESULT_BANK) {
            String bankNo = data.getStringExtra("bankNo");
            String cardNo = data.getStringExtra("cardNo");
            String bank = data.getStringExtra("bank");
            String openBank = data.getStringExtra("OpenBank");
            String name = data.getStringExtra("name");
            // The bank details come back as intent extras and are copied into a BankVo along with
            // the amount in cents before being handed to saveBankCard.
            BankVo bankVo = new BankVo();
            bankVo.setBankNo(bankNo);
            bankVo.setBankCardNo(cardNo);
            bankVo.setBankName(bank);
            bankVo.setBankBranch(openBank);
            bankVo.setBankCardName(name);
            Double transfer = (double) Math.round(Double.parseDouble(et_amount.getText().toString()) * 100d);
            bankVo.setApplyAmount(transfer.intValue());
            presenter.saveBankCard(bankVo);
        } else if (requestCode == 98 && resultCode == 101) {
            String account = data.getStringExtra("alipayAccount");
            String name = data.getStringExtra("alipayName");
            Double transfer = (double) Math.round(Double.parseDouble(et_amount.getText().toString()) * 100d);
            presenter.applyWithdrawToAccount(transfer.intValue(), account, name);
        } else if (requestCode == 102 && resultCode == 102) {
            String account = data.getStringExtra("wxAccount");
            String name = data.getStringExtra("wxName");
            Double transfer = (double) Math.round(Double.parseDouble(et_amount.getText().toString()) * 100d);
            presenter.applyWithdrawForAccount(transfer.intValue(), account, name);
        }
    }

    /***
     * 银行卡提现
     */
    private boolean checkBankcardAmount() {
        String amountStr = et_amount.getText().toString();
        if (StringUtils.isEmpty(amountStr)) {
            ToastUtils2.getInstance().showToastDelayed("请输入提现金额");
            return false;
        }
        double amount = Double.parseDouble(amountStr);
        if (amount == 0) {
            ToastUtils2.getInstance().showToastDelayed("请输入提现金额");
            return false;
        }
        if (amount > balance) {
            ToastUtils2.getInstance().showToastDelayed("输入金额超过可提现余额");
            return false;
        }
        if (bankMinAmount != 0 && amount < bankMinAmount) {
            ToastUtils2.getInstance().showToastDelayed("单次提现不能少于¥" + amountFormat.format(bankMinAmount));
            return false;
        } else if (bankMaxAmount != 0 && amount > bankMaxAmount) {
            ToastUtils2.getInstance().showToastDelayed("单次提现不能超过¥" + amountFormat.format(bankMaxAmount));
            return false;
        }
        return true;
    }

    /**
     * Click-time check used before opening the Alipay binding screen: it requires a non-zero
     * amount no greater than the balance.
     */
    private boolean checkAlipayBindAmount() {
        String amountStr = et_amount.getText().toString();
        if (StringUtils.isEmpty(amountStr)) {
            ToastUtils2.getInstance().showToastDelayed("请输入提现金额");
            return false;
        }
        double amount = Double.parseDouble(amountStr);
        if (amount == 0) {
            ToastUtils2.getInstance().showToastDelayed("请输入提现金额");
            return false;
        }
        if (amount > balance) {
            ToastUtils2.getInstance().showToastDelayed("输入金额超过可提现余额");
            return false;
        }
        return true;
    }

    /**
     * Click-time check for WeChat. A stored openid, written only when bindWxAccount completes, is
     * required before the amount is even looked at.
     */
    private boolean checkWxBindAmount() {
        String amountStr = et_amount.getText().toString();
        if (StringUtils.isEmpty(UserPrefs.getInstance().getWxAccount())) {
            ToastUtils2.getInstance().showToastDelayed("暂无绑定微信");
            return false;
        }
        if (StringUtils.isEmpty(amountStr)) {
            ToastUtils2.getInstance().showToastDelayed("请输入提现金额");
            return false;
        }
        double amount = Double.parseDouble(amountStr);
        if (amount == 0) {
            ToastUtils2.getInstance().showToastDelayed("请输入提现金额");
            return false;
        }
        if (amount > balance) {
            ToastUtils2.getInstance().showToastDelayed("输入金额超过可提现余额");
            return false;
        }
        return true;
    }
}
