/*
 * Withdraws commission to a bank card, applying limits and a service rate. showInfo loads the
 * available amount, the rate and the limits. Every text change runs constraintEdit, which enables
 * or disables the button and shows the amount left after the rate. The button runs checkLegal and,
 * if that passes, opens BindBankCardActivity for a result. onActivityResult builds a BankVo from
 * the returned extras plus the current amount in cents, then sends it through the presenter. On
 * success it opens the result screen and finishes the host activity.
 */
package app.zalletix.zpage.commission;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.BankVo;
import app.zalletix.model.javabean.WithdrawInfoBean;
import app.zalletix.view.controls.MoneyEditView;
import app.zalletix.zpage.commission.contact.WithdrawContact;
import app.zalletix.zpage.commission.presenter.WithdrawlPresenter;
import app.zalletix.zpage.me.activity.BindBankCardActivity;
import app.draleria.bussinessutils.utils.LogUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import java.text.DecimalFormat;

public class WithDrawBankFragment extends BaseFragment implements MoneyEditView.TextWatcherCustom, WithdrawContact.View {
    @BindView(R.id.btn_withdraw)
    Button btn_withdraw;
    @BindView(R.id.et_amount)
    MoneyEditView et_amount;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;
    @BindView(R.id.tv_total_com)
    TextView tvTotalCom;
    @BindView(R.id.tv_ing_com)
    TextView tvIngCom;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_real_num)
    TextView tv_real_num;
    @BindView(R.id.tv_all)
    TextView tv_all;

    /**
     * onActivityResult acts only when the request code is 99 and the card screen returns result
     * code 100 (RESULT_BANK), not RESULT_OK.
     */
    public static final int REQUEST_BANK = 99;
    public static final int RESULT_BANK = 100;

    /**
     * These defaults hold until showInfo runs: commission 0, minimum 0, maximum 10,000,000 and a
     * 20 percent rate.
     */
    private double commission = 0.00;
    private double minAmount =0.00;
    private double maxAmount =10000000.00;
    private double rate = 20.00;
    /**
     * Formats limits with two decimals for toasts, so 500 shows as "500.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_withdraw_bank, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        et_amount.setTextWatcherCustomListener(this);
        tv_record.setOnClickListener(v -> WithDrawRecordActivity.start(getContext()));
        btn_withdraw.setOnClickListener(v -> {
            if(checkLegal()) {
                Intent intent = new Intent(getContext(), BindBankCardActivity.class);
                // Nothing is sent here. The request waits for the card details that come back in
                // onActivityResult.
                startActivityForResult(intent, REQUEST_BANK, false);
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the field with the whole available amount, which also triggers
                // constraintEdit through the text watcher.
                et_amount.setText(String.valueOf(commission));
            }
        });
    }

    private WithdrawlPresenter presenter;

    @Override
    public void initData() {
        presenter = new WithdrawlPresenter(this);
        presenter.getWithdrawInfo();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * An empty field shows 0 and disables the button. Otherwise the checks run in order: zero
     * disables the button, an amount below the minimum leaves it enabled, and an amount above the
     * maximum or above commission shows a toast and disables it. Because this runs on every
     * keystroke, the toast repeats while the amount stays over a limit.
     */
    private void constraintEdit() {
        String strMoney = et_amount.getText().toString();
        if (StringUtils.isEmpty(strMoney)) {
            tv_real_num.setText("0");
            btn_withdraw.setEnabled(false);
        } else {
            double money = Double.parseDouble(strMoney);
            if (money == 0) {
                btn_withdraw.setEnabled(false);
            } else if (money < minAmount) {
                btn_withdraw.setEnabled(true);
            } else if (money > maxAmount) {
                ToastCenter.init().showCenter("单次提现不能超过¥"+df.format(maxAmount));
                btn_withdraw.setEnabled(false);
            } else if (money > commission) {
                ToastCenter.init().showCenter("输入金额超过可提现余额");
                btn_withdraw.setEnabled(false);
            } else {
                btn_withdraw.setEnabled(true);
            }
            // The net amount is the entered amount times (100 - rate) / 100. With a rate of 20 the
            // factor is 0.8f, so 150 shows "120.00". The factor is a float, so the product carries
            // a tiny error, which "%.2f" hides.
            float realNum = (float) ((100 - rate) / 100);
            LogUtil.e(realNum+"");
            tv_real_num.setText(String.format("%.2f",money * realNum));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit re-runs the checks and updates the net amount.
        constraintEdit();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showInfo(WithdrawInfoBean info) {
        // These parses replace the defaults. maxAmount changes only when the server value is
        // non-empty and not "0", so "0" keeps the 10,000,000 limit. The labels and rate text show
        // the server strings as they are.
        commission = Double.parseDouble(info.getEnableApplyAmount());
        rate = Double.parseDouble(info.getServiceRate());
        minAmount = Double.parseDouble(info.getMinAmount());
        if(!TextUtils.isEmpty(info.getMaxAmount()) && !info.getMaxAmount().equals("0")) {
            maxAmount = Double.parseDouble(info.getMaxAmount());
        }

        tvCanWithdraw.setText("￥" + info.getEnableApplyAmount());
        tvTotalCom.setText("￥" + info.getApplyAmount());
        tvIngCom.setText("￥" + info.getProcessingApplyAmount());
        tv_rate.setText("根据国家法律规定,劳务费用结算需扣除"+info.getServiceRate()+"%的所得税");
    }

    @Override
    public void withdrawSuccess() {
        // The literal "bank" is passed as the second argument, and unlike the balance flow the
        // field is not cleared first.
        WithDrawResultActivity.start(getContext(), et_amount.getText().toString(), "bank");
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BANK && resultCode == RESULT_BANK) {
            // Reads the card details from the card screen's extras by key and copies them into the
            // BankVo fields.
            String bankNo = data.getStringExtra("bankNo");
            String cardNo = data.getStringExtra("cardNo");
            String bank = data.getStringExtra("bank");
            String OpenBank = data.getStringExtra("OpenBank");
            String name = data.getStringExtra("name");

            BankVo bankVo = new BankVo();
            bankVo.setBankNo(bankNo);
            bankVo.setBankCardNo(cardNo);
            bankVo.setBankName(bank);
            bankVo.setBankBranch(OpenBank);
            bankVo.setBankCardName(name);

            // Re-reads the amount field, so the amount is whatever the field holds on return. It
            // is converted to cents and rounded to the nearest cent.
            Double amount = (double) Math.round(Double.parseDouble(et_amount.getText().toString()) * 100);
            // For example, "12.34" becomes 1234.0 after rounding, so intValue sends 1234.
            bankVo.setApplyAmount(amount.intValue());
            presenter.toWithDrawBank(bankVo);
        }
    }

    /**
     * Checks run in order: empty, zero, below the minimum, above the maximum, above commission.
     * The first rule that fails shows its toast and returns false. With minimum 10, maximum 5000
     * and commission 300, an input of 5 fails the minimum, 400 fails commission and 250 passes.
     */
    private boolean checkLegal() {
        boolean legal = false;
        String strMoney = et_amount.getText().toString();
        if (StringUtils.isEmpty(strMoney)) {
            ToastCenter.init().showCenter("请输入提现金额");
        } else {
            double money = Double.parseDouble(strMoney);
            if (money == 0) {
                ToastCenter.init().showCenter("请输入提现金额");
            } else if (money < minAmount) {
                ToastCenter.init().showCenter("单次提现不能少于¥"+df.format(minAmount));
            } else if (money > maxAmount) {
                ToastCenter.init().showCenter("单次提现不能超过¥"+df.format(maxAmount));
            } else if (money > commission) {
                ToastCenter.init().showCenter("输入金额超过可提现余额");
            }  else {
                legal = true;
            }
        }
        return legal;
    }
}
