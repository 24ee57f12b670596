/*
 * Screen where a user enters an account and an activation code to activate a card for the
 * logged-in customer. When OK is tapped, isPass checks both fields before activateCard is called
 * with the customer id. A true result shows a toast and opens PlatinumActivity, while a false or
 * null result only shows a failure toast. OnTextChanged swaps the OK button background depending
 * on whether both fields hold text.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.util.ToastUtils2;

import butterknife.BindView;
import butterknife.OnTextChanged;

public class ActivateCodeActivity extends BaseActivity {

    public final String tag = "ActivateCodeActivity.class";


    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.et_account)
    EditText et_account;

    @BindView(R.id.et_activecode)
    EditText et_activecode;

    @BindView(R.id.btn_ok)
    Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the framework call, the content and title layouts are passed through
        // BaseActivity's own onCreate overload.
        onCreate(savedInstanceState, R.layout.activity_activate_code, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("激活白金会员");

        // Read once when the view is built, so the id sent later is that of the customer logged in
        // at that moment.
        LoginResult.CustomerInfoBean mLoginSession = UserSessionManager.getInstance().getCustomerInfo();

        btn_ok.setOnClickListener(view -> {
            if (isPass()) {
                // Success only shows a toast and opens the platinum screen; a false result only
                // shows a failure toast.
                ApiServices.INSTANCE.activateCard(String.valueOf(mLoginSession.getCustomerId()), et_account.getText().toString(), et_activecode.getText().toString()).subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // Boolean.TRUE.equals treats both false and a null body as failure.
                        if (!Boolean.TRUE.equals(aBoolean)) {
                            ToastUtils2.getInstance().showToastDelayed("激活失败");
                            return;
                        }
                        ToastUtils2.getInstance().showToastDelayed("激活成功");
                        startActivity(new Intent(ActivateCodeActivity.this, PlatinumActivity.class), true);
                    }
                });
            }
        });
    }


    private boolean isPass() {
        // Checks run in order, so an empty account is reported before an empty code and only one
        // toast is shown.
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            ToastUtils2.getInstance().showToastDelayed("请输入账号");
            return false;
        }
        if (TextUtils.isEmpty(et_activecode.getText().toString())) {
            ToastUtils2.getInstance().showToastDelayed("请输入激活码");
            return false;
        }
        return true;
    }

    /**
     * Bound only to the code field, so editing the account alone does not update the button
     * background until the code changes.
     */
    @OnTextChanged({
            R.id.et_activecode
    })
    public void OnTextChanged(Editable editable) {
        // Both fields must be non-empty for the second background; the code is read from editable
        // and the account from its EditText.
        if (TextUtils.isEmpty(et_account.getText().toString()) || TextUtils.isEmpty(editable.toString())) {
            btn_ok.setBackgroundResource(R.drawable.bg_rd_e0_e0_22p);
        } else {
            btn_ok.setBackgroundResource(R.drawable.bg_rd_f2_f2_22p);
        }
    }
}
