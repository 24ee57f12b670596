/*
 * Withdraws commission into the account balance. initData asks the presenter for withdrawal info,
 * and showInfo stores the available amount in commission and fills the three amount labels. The
 * withdraw button checks the typed amount against commission, then sends it in cents. On success
 * it opens the result screen and finishes the host activity. commission is 0 until showInfo runs,
 * so until then every positive amount fails the check.
 */
package app.zalletix.zpage.commission;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.model.javabean.WithdrawInfoBean;
import app.zalletix.view.controls.MoneyEditView;
import app.zalletix.zpage.commission.contact.WithdrawContact;
import app.zalletix.zpage.commission.presenter.WithdrawlPresenter;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class WithDrawBalanceFragment extends BaseFragment implements MoneyEditView.TextWatcherCustom,
        WithdrawContact.View {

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
    @BindView(R.id.tv_all)
    TextView tv_all;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, R.layout.fragment_withdraw_balance, false, true);
        // ButterKnife.bind fills the @BindView fields through WithDrawBalanceFragment_ViewBinding
        // and returns that binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        et_amount.setTextWatcherCustomListener(this);
        tv_record.setOnClickListener(v -> WithDrawRecordActivity.start(getContext()));
        tv_all.setOnClickListener(v -> {
            // Fills the field with the whole available amount in String.valueOf(double) form, such
            // as "12.5", or "0.0" before showInfo has run.
            et_amount.setText(String.valueOf(commission));
        });
        btn_withdraw.setOnClickListener(v -> {
            if(checkLegal()){
                // Converts yuan to cents and rounds to the nearest cent, e.g.
                // 0.29 * 100 = 28.999... becomes 29.
                Double amount = Double.parseDouble(et_amount.getText().toString()) * 100;
                presenter.toWithDrawBalance((int) Math.round(amount));
            }
        });
    }
    /**
     * The available amount in yuan, parsed in showInfo. It is the upper bound used by checkLegal
     * and constraintEdit.
     */
    private double commission = 0.00;
    private WithdrawlPresenter presenter;

    @Override
    public void initData() {
        presenter = new WithdrawlPresenter(this);
        presenter.getWithdrawInfo();

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Shows a toast and returns false when the text is empty or zero, or when it is above
     * commission. Otherwise it returns true. With commission 50, an input of 50 passes and 50.01
     * fails.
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
            } else if (money > commission) {
                ToastCenter.init().showCenter("余额不足");
            } else {
                legal = true;
            }
        }
        return legal;
    }

    /**
     * Applies the same three rules as checkLegal but enables or disables the button instead of
     * showing a toast.
     */
    private void constraintEdit() {
        String strMoney = et_amount.getText().toString();
        if (StringUtils.isEmpty(strMoney)) {
            btn_withdraw.setEnabled(false);
        } else {
            double money = Double.parseDouble(strMoney);
            if (money == 0) {
                btn_withdraw.setEnabled(false);
            } else if (money > commission) {
                btn_withdraw.setEnabled(false);
            } else {
                btn_withdraw.setEnabled(true);
            }
        }
    }

    @Override
    public void showInfo(WithdrawInfoBean info) {
        // Only the available amount is parsed. The three labels show the server strings as they
        // are, after a ￥ sign.
        commission = Double.parseDouble(info.getEnableApplyAmount());
        tvCanWithdraw.setText("￥"+info.getEnableApplyAmount());
        tvTotalCom.setText("￥"+info.getApplyAmount());
        tvIngCom.setText("￥"+info.getProcessingApplyAmount());
    }

    @Override
    public void withdrawSuccess() {
        // Reads the amount before clearing the field, so the result screen gets the typed text.
        // The literal "balance" is passed as the second argument.
        WithDrawResultActivity.start(getContext(), et_amount.getText().toString(), "balance");
        et_amount.setText("");
        getActivity().finish();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. The binding throws if it is unbound a second time.
        unbinder.unbind();
    }
}
