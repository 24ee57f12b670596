/*
 * First step of password recovery: the user enters an 11-digit phone number, which
 * ByPhonePresenter checks is registered, then solves a block puzzle and an SMS code is requested
 * before moving to ForgetVerificationActivity. Control runs from the Next tap to checkPhone,
 * showPhoneCheckResult, the puzzle dialog, sendCodeWithCaptcha, requestMsgCode and onMsgCodeSent.
 * The phone and captcha fields carry state between these callbacks. Next is enabled only after
 * afterTextChanged has stored a complete number in phone.
 */
package app.zalletix.zpage.login;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.presenter.login.ByPhonePresenter;
import app.zalletix.presenter.login.ByPhoneView;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

public class ForgetPassWordActivity extends BaseActivity implements ByPhoneView, GetMsgCodeView {
    private ByPhonePresenter byPhonePresenter;
    private GetMsgCodePresenter msgCodePresenter;
    /**
     * Result of the last solved puzzle; replaced on every solve and passed to requestMsgCode.
     */
    private SMSBody.CaptchaBean captcha;
    /**
     * Digits only, set when the field holds exactly 11 of them. It keeps the last valid number
     * after the text turns invalid, but Next is then disabled.
     */
    private String phone;

    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.ll_forget_pwd_activity_validation)
    LinearLayout llValidation;
    @BindView(R.id.et_pwd_login_activity_phone)
    SeparatorPhoneEditView etPhone;
    @BindView(R.id.tv_forget_pwd_activity_errMsg)
    TextView tvMsgErr;
    @BindView(R.id.img_pwd_login_activity_clear)
    ImageView icClear;
    @BindView(R.id.bt_forget_pwd_activity_next)
    Button btNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_forget_pass_word, 0);
    }


    @Override
    public void initView() {
        super.initView();
        // Both presenters are created here, before any click can reach onClick.
        msgCodePresenter = new GetMsgCodePresenter(this);
        byPhonePresenter = new ByPhonePresenter(this);
    }

    @OnClick({R.id.ibt_back, R.id.bt_forget_pwd_activity_next, R.id.img_pwd_login_activity_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.bt_forget_pwd_activity_next:
                // Starts the chain; the answer comes back in showPhoneCheckResult.
                byPhonePresenter.checkPhone(phone,this);
                break;
            case R.id.img_pwd_login_activity_clear:
                etPhone.setText("");
                icClear.setVisibility(View.GONE);
                break;
        }
    }

    @OnTextChanged(value = R.id.et_pwd_login_activity_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        icClear.setVisibility(!StringUtils.isEmpty(etPhone.getText().toString()) ? View.VISIBLE : View.GONE);
        // A text with 10 digits plus spaces keeps Next disabled; reaching 11 enables it and copies
        // the digits into phone.
        if (StringUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().replaceAll(" ", "").length() != 11) {
            btNext.setEnabled(false);
            btNext.setBackgroundResource(R.drawable.bg_round_gray_e0);
        } else {
            phone = etPhone.getText().toString().replaceAll(" ", "");
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.bg_round_main_color);
        }
    }

    @Override
    public void initData() {
        super.initData();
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
    public void onError(String msg) {
        // Errors go to the inline message view rather than a toast.
        hintLoading();
        tvMsgErr.setText(msg);
    }

    @Override
    public void onMsgCodeSent(SMSBean smsBean) {
        ToastUtils2.getInstance().showToastDelayed(smsBean.getMessage());
        // Code 0 moves on to code entry with the same phone. Code 1 opens a new puzzle, and
        // solving it runs the phone check again, which leads to another puzzle and code request.
        // Any other code only shows the toast.
        if (smsBean.getCode() == 0) {
            ForgetVerificationActivity.start(ForgetPassWordActivity.this, phone);
        } else if (smsBean.getCode() == 1) {
            BlockPuzzleDialog dialog = new BlockPuzzleDialog(ForgetPassWordActivity.this, this);
            dialog.show();
            dialog.setOnBlockPuzzleListener(captcha -> onCaptchaVerified(captcha));
        }
    }

    private void onCaptchaVerified(SMSBody.CaptchaBean captcha) {
        this.captcha = captcha;
        byPhonePresenter.checkPhone(phone,this);
    }

    @Override
    public void showPhoneCheckResult(boolean exist) {
        if (exist) {
            // When isFastClick reports a rapid repeat, no dialog opens, so quick repeats do not
            // stack puzzles.
            if (!fastClickAvoider.isFastClick()) {
                BlockPuzzleDialog dialog = new BlockPuzzleDialog(this, this);
                dialog.show();
                dialog.setOnBlockPuzzleListener(captcha -> sendCodeWithCaptcha(captcha));
            }
        } else {
            showToast("请输入已注册的手机号");
        }
    }

    private void sendCodeWithCaptcha(SMSBody.CaptchaBean captcha) {
        this.captcha = captcha;
        // Sends the stored phone and the puzzle result just received.
        msgCodePresenter.requestMsgCode(phone, 3, this.captcha,this);
    }
}
