package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.commission.WithDrawBankFragment;
import app.zalletix.zpage.commission.widget.BankListDialog;

import butterknife.BindView;

/**
 * Collects bank-card details for withdrawal. The bank is chosen in BankListDialog, which sets both
 * the visible bank name and a separate bankNo code; the other fields are typed. Every field is
 * prefilled from UserPrefs when a value was saved. Submit requires all fields, saves them back to
 * UserPrefs, and returns them with WithDrawBankFragment.RESULT_BANK.
 */
public class BindBankCardActivity extends BaseActivity {

    @BindView(R.id.rl_bank_name)
    RelativeLayout rl_bank_name;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_bank)
    TextView et_bank;

    @BindView(R.id.et_cardNo)
    EditText et_cardNo;

    @BindView(R.id.et_openingBankName)
    EditText et_openingBankName;

    @BindView(R.id.et_bankRealName)
    EditText et_bankRealName;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * The code of the chosen bank. It is set only from UserPrefs or from the dialog, never typed,
     * and validation rejects submission while it is empty.
     */
    private String bankNo;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_bind_bankcard, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("填写银行卡信息");

        if (!TextUtils.isEmpty(UserPrefs.getInstance().getBankName())) {
            et_bank.setText(UserPrefs.getInstance().getBankName());
        }
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getBankNumber())) {
            et_cardNo.setText(UserPrefs.getInstance().getBankNumber());
        }
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getBankBranch())) {
            et_openingBankName.setText(UserPrefs.getInstance().getBankBranch());
        }
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getBankIdCardName())) {
            et_bankRealName.setText(UserPrefs.getInstance().getBankIdCardName());
        }
        // The saved code is restored along with the saved bank name, so a returning user can
        // submit without opening the dialog again.
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getBankNo())) {
            bankNo=UserPrefs.getInstance().getBankNo();
        }

        rl_bank_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankListDialog bankListDialog = BankListDialog.newInstance();
                // A new dialog is created on each tap. Its listener is attached right after show
                // and fires only when a bank is picked.
                bankListDialog.show(getSupportFragmentManager(),null);
                bankListDialog.setOnListClickListener(new BankListDialog.OnBankSelectedListener() {
                    @Override
                    public void onBankSelected(String bankName,String bankNO) {
                        // The code and the name are set together, so the stored bankNo always
                        // belongs to the bank name shown.
                        bankNo=bankNO;
                        et_bank.setText(bankName);
                    }
                });
            }
        });
        btn_submit.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View v) {
        if (validateInput()) {
            Intent intent = new Intent();
            // The caller must read these exact keys: "cardNo", "bank", "bankNo", "OpenBank" and
            // "name".
            intent.putExtra("cardNo", et_cardNo.getText().toString());
            intent.putExtra("bank", et_bank.getText().toString());
            intent.putExtra("bankNo", bankNo);
            intent.putExtra("OpenBank", et_openingBankName.getText().toString());
            intent.putExtra("name", et_bankRealName.getText().toString());
            // The values are saved before returning, so the next time the form opens it is
            // prefilled with this card.
            saveBankInfo();
            setResult(WithDrawBankFragment.RESULT_BANK, intent);
            finishAnimation();
        }
    }

    private void saveBankInfo() {
        UserPrefs.getInstance().setBankName(et_bank.getText().toString());
        UserPrefs.getInstance().setBankNumber(et_cardNo.getText().toString());
        UserPrefs.getInstance().setBankBranch(et_openingBankName.getText().toString());
        UserPrefs.getInstance().setBankIdCardName(et_bankRealName.getText().toString());
        UserPrefs.getInstance().setBankNo(bankNo);
    }

    private boolean validateInput() {

        // A missing bank code is checked first. It shows the same message as an empty bank name,
        // since both come only from choosing a bank.
        if (TextUtils.isEmpty(bankNo)) {
            ToastUtils2.getInstance().showToastDelayed("请选择所属银行");
            return false;
        }

        // The card number is checked only for being empty; any length or format passes.
        if (TextUtils.isEmpty(et_cardNo.getText().toString())) {
            ToastUtils2.getInstance().showToastDelayed("请输入银行卡号");
            return false;
        }
        if (TextUtils.isEmpty(et_bank.getText().toString())) {
            ToastUtils2.getInstance().showToastDelayed("请选择所属银行");
            return false;
        }

        if (TextUtils.isEmpty(et_openingBankName.getText().toString())) {
            ToastUtils2.getInstance().showToastDelayed("请输入开户行支行");
            return false;
        }

        // The cardholder name is the last check, so this toast appears only when every earlier
        // field is filled.
        if (TextUtils.isEmpty(et_bankRealName.getText().toString())) {
            ToastUtils2.getInstance().showToastDelayed("请输入开户人姓名");
            return false;
        }

        return true;
    }

    @Override
    public void initData() {
        super.initData();
    }
}
