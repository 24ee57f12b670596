/*
 * Password login screen: the user types a phone number and password, the login tap checks them,
 * and the phone and hashed password go to LoginAccountPresenter. The text watcher enables the
 * login button only while both fields hold text. The tap handler then checks the phone and the
 * agreement checkbox before anything is sent. The presenter answers through the LoginAccountView
 * callbacks: onAccountLoginSuccess opens MainActivity and stores the session, and onError shows
 * the message and records a failure event. The presenter is created in initData, so the login tap
 * must not run before that. The other taps open the forgot-password screen, the other login screen
 * or the agreement pages.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.presenter.login.LoginAccountPresenter;
import app.zalletix.presenter.login.LoginAccountRequest;
import app.zalletix.presenter.login.LoginAccountView;
import app.zalletix.view.MaskedPasswordTransformation;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.draleria.bussinessutils.utils.MD5Util;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.PatternUtil;
import app.draleria.bussinessutils.utils.SpannableStringUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belrotia.point.BuriedPointManager;

import java.util.HashMap;

public class AccountPwdActivity extends BaseActivity implements LoginAccountView {
    /**
     * Built in initData with this activity as both context and view callback; it is null until
     * then.
     */
    private LoginAccountPresenter accountPresenter;

    @BindView(R.id.et_pwd_login_activity_phone)
    SeparatorPhoneEditView etPhone;
    @BindView(R.id.et_pwd_login_activity_pwd)
    EditText etPassWd;
    @BindView(R.id.bt_pwd_login_activity_login)
    Button btLogin;
    @BindView(R.id.tv_pwd_login_activity_errMsg)
    TextView tvErrMsg;
    @BindView(R.id.tv_login_activity_private)
    TextView tvPrivate;
    @BindView(R.id.ck_login_activity_check)
    CheckBox ck;
    @BindView(R.id.iv_setting_login_password_new)
    ImageView ivSee;
    @BindView(R.id.img_pwd_login_activity_clear)
    ImageView icClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_account_pwd, 0);
    }

    @Override
    public void initView() {
        super.initView();


        // The range 11 to 17 lines up with the 《隐私协议》 title in this text (characters 11 through
        // 16), so changing the wording means moving these numbers too.
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtil.getColoredText("登录代表您已阅读并同意《隐私协议》及",getResources().getColor(R.color.color_f23d3d), 11, 17);
        tvPrivate.setText(spannableStringBuilder);
    }

    @Override
    public void initData() {
        super.initData();
        accountPresenter = new LoginAccountPresenter(this, this);

        // The optional "phone" extra prefills the field; a missing or empty extra leaves it blank.
        String    phone = getIntent().getStringExtra("phone");
        if(!StringUtils.isEmpty(phone)){
            etPhone.setText(phone);
            // The +2 assumes the view shows an 11-digit number with two separator characters,
            // which the login tap strips as spaces, so the cursor lands at the end; other lengths
            // are left without a selection.
            if(phone.length() == 11) {
                etPhone.setSelection(phone.length() + 2);
            }
        }
    }

    /**
     * Runs after every edit to either field, because both watchers in the binding route here. The
     * login tap never checks the password for emptiness and relies on this disabled state.
     */
    @OnTextChanged(value = {R.id.et_pwd_login_activity_phone, R.id.et_pwd_login_activity_pwd}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        icClear.setVisibility(!StringUtils.isEmpty(etPhone.getText().toString()) ? View.VISIBLE : View.GONE);
        ivSee.setVisibility(!StringUtils.isEmpty(etPassWd.getText().toString()) ? View.VISIBLE : View.GONE);
        if (StringUtils.isEmpty(etPhone.getText().toString()) || StringUtils.isEmpty(etPassWd.getText().toString())) {
            btLogin.setEnabled(false);
            btLogin.setBackgroundResource(R.drawable.bg_round_gray_e0);
        } else {
            btLogin.setEnabled(true);
            btLogin.setBackgroundResource(R.drawable.bg_round_main_color);
        }
    }

    @OnClick({R.id.img_pwd_login_activity_clear, R.id.tvPaw, R.id.bt_pwd_login_activity_login, R.id.iv_setting_login_password_new, R.id.tvOther, R.id.tv_login_activity_member, R.id.tv_login_activity_private})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_pwd_login_activity_login:
                // The phone view's text holds separator spaces, so they are stripped first; a
                // 3+4+4 digit text with two spaces becomes the 11 digits sent on.
                String phone = etPhone.getText().toString().replaceAll(" ", "");
                // Checks run in order: empty, format, agreement. Each failure shows one toast and
                // returns, so no request is made.
                if (StringUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!PatternUtil.isMobileNO(phone)) {
                    showToast("手机号码不正确");
                    return;
                }

                if(!ck.isChecked()){
                    showToast("请先同意隐私协议及用户协议");
                    return;
                }

                // Only the MD5Util.encrypt result of the password leaves this screen; the
                // presenter then drives the loading callbacks and the success or error callback
                // below.
                accountPresenter.loginWithAccount(new LoginAccountRequest(phone, MD5Util.encrypt(etPassWd.getText().toString())));
                break;
            case R.id.img_pwd_login_activity_clear:
                etPhone.setText("");
                icClear.setVisibility(View.GONE);
                break;
            case R.id.tvPaw:
                startActivity(new Intent(AccountPwdActivity.this, ForgetPassWordActivity.class),false);
                break;
            case R.id.iv_setting_login_password_new:
                togglePwdVisible(etPassWd, ivSee);
                break;
            case R.id.tvOther:
                startActivity(new Intent(AccountPwdActivity.this, LoginActivity.class),false);
                break;
            case R.id.tv_login_activity_member:
                new WebPageLauncher(AccountPwdActivity.this).openUrl(AppConfig2.userDetailUrl);
                break;
            case R.id.tv_login_activity_private:
                new WebPageLauncher(AccountPwdActivity.this).openUrl(AppConfig2.userDetailIntimateUrl);
                break;
        }
    }

    /**
     * The Intent is only dispatched here, and the session save and chat login run later in this
     * same call. Both receive the same LoginResult.
     */
    @Override
    public void onAccountLoginSuccess(LoginResult result) {
        startActivity(new Intent(AccountPwdActivity.this, MainActivity.class), true);
        UserSessionManager.getInstance().saveLoginResult(result);
        CustomerServiceChatUtils.getInstance().utLogin(result);
    }

    /**
     * 切换密码可见状态
     *
     * @param passWd   密码框
     * @param visiable 可见状态的按钮
     */
    private void togglePwdVisible(EditText passWd, ImageView visiable) {
        // Exact match on the input type: masked is TEXT|PASSWORD and shown is VISIBLE_PASSWORD
        // alone. Any other type on the field makes a tap do nothing.
        if (passWd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            passWd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Puts the cursor back at the end after the input type changes.
            passWd.setSelection(passWd.getText().length());
            visiable.setImageResource(R.drawable.show_pwd);
        } else if (passWd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            passWd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passWd.setSelection(passWd.getText().length());
            // Hiding also installs MaskedPasswordTransformation to draw the mask; the show branch
            // sets none.
            passWd.setTransformationMethod(new MaskedPasswordTransformation());
            visiable.setImageResource(R.drawable.hide_pwd);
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

    /**
     * Hides the loading view itself as well, then reports the same message as a "login_fail" event
     * under the key 失败原因.
     */
    @Override
    public void onError(String msg) {
        Log.e("==111=>",msg);
        hintLoading();
        showToast(msg);

        HashMap<String, Object> hashMap = MapFactory.ofObjectMap();
        hashMap.put("失败原因",msg);
        BuriedPointManager.getInstance().onEvent(this, "login_fail", hashMap);
    }

    /**
     * onPageStart and onPageEnd use the same page name in resume and pause, so each visible span
     * is reported as one pair.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BuriedPointManager.getInstance().onPageStart("login_psw_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("login_psw_view");
    }
}
