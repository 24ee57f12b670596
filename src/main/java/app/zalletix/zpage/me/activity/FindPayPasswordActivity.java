/*
 * Screen for changing the payment password. Three input views share one TextWatcher, which enables
 * or greys out the submit button. A click on the button runs a chain of validations and then hands
 * the old and new passwords to PayFindPresenter. The presenter answers through onPasswordResult or
 * onError, and both of these close the loading dialog. The phone number and channel number sent
 * with the request come from customer info that initData parses out of stored JSON. For that
 * reason initData must run before any submit click. The title bar's right-hand text is reused as a
 * forgot-password link that opens EditPayPasswordActivity.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.pay.PayFindPresenter;
import app.zalletix.presenter.pay.PayPasswordView;
import app.zalletix.view.customeview.InputView;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

public class FindPayPasswordActivity extends BaseActivity implements TextWatcher, PayPasswordView{

    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.inputNewPayPassword)
    InputView inputNewPayPassword;
    @BindView(R.id.inputNewPayPasswordAgain)
    InputView inputNewPayPasswordAgain;
    @BindView(R.id.inputOldPayPassword)
    InputView inputOldPayPassword;
    @BindView(R.id.updatePayPasswordBt)
    Button updatePayPasswordBt;

    private Gson gson = new Gson();
    private PayFindPresenter presenter;
    private LoginResult.CustomerInfoBean customerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base-class overload that takes the screen layout and the shared title bar layout
        // together.
        onCreate(savedInstanceState, R.layout.activity_find_pay_password, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("修改支付密码");
        // tv_add is made visible and turned into the forgot-password link for this screen.
        tv_add.setVisibility(View.VISIBLE);
        tv_add.setText("忘记密码？");
        tv_add.setTextColor(getResources().getColor(R.color.color_orange));
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new PayFindPresenter(this);
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle.
        getLifecycle().addObserver(presenter);
        // All three inputs report to the same watcher, this activity, so an edit in any one of
        // them re-checks all three.
        inputOldPayPassword.addInputWatcher(this);
        inputNewPayPassword.addInputWatcher(this);
        inputNewPayPasswordAgain.addInputWatcher(this);
        customerInfo = gson.fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
    }

    @OnClick({R.id.ibt_back, R.id.updatePayPasswordBt, R.id.tv_add})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.updatePayPasswordBt:
                String oldPassword = inputOldPayPassword.getInputContent();
                // Checks run in a fixed order and stop at the first failure with a single toast.
                // For example, a new password "12345" typed twice stops at the length check (5 ≠
                // 6) and is never compared with its confirmation.
                if (TextUtils.isEmpty(oldPassword)) {
                    showToast("请输入您的旧密码");
                    return;
                }

                String newPassword = inputNewPayPassword.getInputContent();
                if (TextUtils.isEmpty(newPassword)) {
                    showToast("请输入您的新密码");
                    return;
                }

                // Only the new password is length-checked. The confirmation must equal it, so it
                // ends up six characters too. The old password has no length rule.
                if (newPassword.length() != 6) {
                    showToast("抱歉，支付密码只允许6位～");
                    return;
                }

                String newPasswordAgain = inputNewPayPasswordAgain.getInputContent();
                if (TextUtils.isEmpty(newPasswordAgain)) {
                    showToast("请再次输入您的新密码");
                    return;
                }

                if (!newPassword.equals(newPasswordAgain)) {
                    showToast("2次输入的密码不一致，请重新输入");
                    return;
                }

                if (presenter != null) {
                    // Argument order is phone, channel, new password, then old password.
                    presenter.setBalancePassword(customerInfo.getPhone(), customerInfo.getChannelNo(), newPassword, oldPassword);
                }

                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, EditPayPasswordActivity.class);
                startActivity(intent, false);
                break;
            default:
                break;
        }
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
    public void onError(String errorMessage) {
        // Presenter errors only dismiss the loading dialog. No message is shown here.
        hintLoadingDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is enabled only while all three inputs are non-empty. Even when it is
        // enabled, OnClick still runs its full validation.
        if (StringUtils.isEmpty(inputOldPayPassword.getInputContent()) || StringUtils.isEmpty(inputNewPayPassword.getInputContent()) || StringUtils.isEmpty(inputNewPayPasswordAgain.getInputContent())) {
            updatePayPasswordBt.setEnabled(false);
            updatePayPasswordBt.setTextColor(getResources().getColor(R.color.white));
            updatePayPasswordBt.setBackgroundResource(R.drawable.bg_round_gray_e0);
        } else {
            updatePayPasswordBt.setEnabled(true);
            updatePayPasswordBt.setTextColor(getResources().getColor(R.color.tv_color_222));
            updatePayPasswordBt.setBackgroundResource(R.drawable.bg_round_main_color);
        }
    }

    @Override
    public void onPasswordResult(BaseResultEntity result) {
        hintLoadingDialog();
        // A null result only closes the loading dialog. On success the screen shows a toast and
        // finishes. On failure it shows the server's message and stays open.
        if (result != null) {
            if (result.isSuccess()) {
                showToast("密码修改成功");
                finishAnimation();
            } else {
                showToast(result.getMsg());
            }
        }
    }
}
