/*
 * Drives the payment password form through two presenters. initData reads the saved customer JSON
 * for the phone and channel and registers both presenters as lifecycle observers. Tapping get-code
 * opens a BlockPuzzleDialog; once it calls back, GetMsgCodePresenter is asked for a code, and a
 * result code of 0 starts a countdown on the get-code text. Submit checks the input locally before
 * calling PayFindPresenter, and the result or error clears the loading state and reports by toast.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import app.draleria.bussinessutils.utils.CountTimer;
import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.presenter.pay.PayFindPresenter;
import app.zalletix.presenter.pay.PayPasswordView;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import butterknife.BindView;
import butterknife.OnClick;

/**
 * Sets the balance payment password ("extra_setting" true) or sets a new one when it is forgotten:
 * either way a code sent to the signed-in phone (behind the puzzle) proves the owner, and the
 * six-digit password is typed twice.
 */
public class EditPayPasswordActivity extends BaseActivity implements PayPasswordView, GetMsgCodeView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit_pay_password_phone)
    TextView tvPhone;
    @BindView(R.id.et_edit_pay_password_code)
    EditText etCode;
    @BindView(R.id.tv_edit_pay_password_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_edit_pay_password_new)
    EditText etPassword;
    @BindView(R.id.et_edit_pay_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.bt_edit_pay_password_submit)
    Button btSubmit;

    private LoginResult.CustomerInfoBean customerInfo;
    private PayFindPresenter presenter;
    private GetMsgCodePresenter msgCodePresenter;
    /**
     * Created on the first successful code send and reused after that; cancelled in onDestroy.
     */
    private CountTimer countTimer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditPayPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_edit_pay_password, R.layout.title_default);
    }

    @Override
    public void initData() {
        super.initData();
        // An extra set to true gives the "set payment password" title. A missing extra defaults to
        // false and gives the "retrieve payment password" title.
        tvTitle.setText(getIntent().getBooleanExtra("extra_setting", false) ? "设置支付密码" : "找回支付密码");
        // A null JSON string makes Gson return null. customerInfo can therefore be null, and the
        // code and submit paths then do nothing.
        customerInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        tvPhone.setText(customerInfo == null ? "" : customerInfo.getPhone());
        presenter = new PayFindPresenter(this);
        msgCodePresenter = new GetMsgCodePresenter(this);
        getLifecycle().addObserver(presenter);
        getLifecycle().addObserver(msgCodePresenter);
    }

    @OnClick({R.id.ibt_back, R.id.tv_edit_pay_password_get_code, R.id.bt_edit_pay_password_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_edit_pay_password_get_code:
                // Without customer info there is no phone to send to, so the puzzle is never
                // shown.
                if (customerInfo == null) return;
                BlockPuzzleDialog dialog = new BlockPuzzleDialog(this, this);
                dialog.show();
                // The listener is set after show(). requestCode runs only when the dialog calls
                // back with a captcha.
                dialog.setOnBlockPuzzleListener(this::requestCode);
                break;
            case R.id.bt_edit_pay_password_submit:
                submit();
                break;
        }
    }

    private void requestCode(SMSBody.CaptchaBean captcha) {
        // customerInfo is non-null here, because the dialog is only opened when it was set.
        msgCodePresenter.requestMsgCode(customerInfo.getPhone(), 3, captcha, this);
    }

    private void submit() {
        String code = etCode.getText().toString().trim();
        // Unlike the code, the password is not trimmed, so a space counts toward the length. Only
        // the length is checked, not the kind of characters.
        String password = etPassword.getText().toString();
        // The checks run in order and stop at the first failure: empty code, then a length other
        // than 6 (five characters fails), then a mismatch. The request is sent only when all pass
        // and customerInfo exists.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (password.length() != 6) {
            showToast("抱歉，支付密码只允许6位～");
        } else if (!password.equals(etPasswordAgain.getText().toString())) {
            showToast("2次输入的密码不一致，请重新输入");
        } else if (customerInfo != null) {
            presenter.findPassword(customerInfo.getPhone(), customerInfo.getChannelNo(), code, password);
        }
    }

    @Override
    public void onMsgCodeSent(SMSBean result) {
        ToastUtils2.getInstance().showToastDelayed(result.getMessage());
        // The message is shown whatever the code. Only code 0 starts the countdown, so a failed
        // send leaves the get-code text as it was.
        if (result.getCode() == 0) {
            if (countTimer == null) countTimer = new CountTimer(tvGetCode);
            countTimer.start();
        }
    }

    @Override
    public void onPasswordResult(BaseResultEntity result) {
        hintLoading();
        // Loading is hidden before the null check so a null result still clears it.
        if (result == null) return;
        if (result.isSuccess()) {
            showToast("支付密码设置成功");
            finishAnimation();
        } else {
            showToast(result.getMsg());
        }
    }

    @Override
    public void onError(String message) {
        hintLoading();
        if (!TextUtils.isEmpty(message)) showToast(message);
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the running countdown when the screen is destroyed.
        if (countTimer != null) countTimer.cancel();
    }
}
