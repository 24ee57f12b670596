/*
 * Binds a phone number to a WeChat sign-in: the user types a number, solves a block puzzle to
 * request an SMS code, then submits number and code to loginWithWechat. The isWaitVerifyCodeReturn
 * flag links the steps; a successful send sets it and starts a CountTimer, the timer's end
 * callback clears it, and while it is set both the tap handler and afterTextChanged keep the
 * get-code control off. A successful login is stored in LoginManager, opens MainActivity, is
 * passed to the customer-service chat helper and is reported to the share presenter.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.aop.BuriedPoint;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.presenter.login.LoginBindPhoneModule;
import app.zalletix.presenter.login.LoginWXAccountPresenter;
import app.zalletix.presenter.login.LoginWXAccountView;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.presenter.register.ShareUserPresenter;
import app.zalletix.presenter.register.ShareUserView;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.draleria.bussinessutils.utils.CountTimer;
import app.draleria.bussinessutils.utils.PatternUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

/**
 * @desc 微信登录绑定手机号
 **/
public class LoginWXActivity extends BaseActivity implements GetMsgCodeView,
        CountTimer.OnBacllkCountTimer, LoginWXAccountView, ShareUserView {
    @BindView(R.id.tv_login_activity_bind_getMsgCode)
    TextView tvGetMsgCode;
    @BindView(R.id.bt_login_activity_bind_next)
    Button btNext;
    @BindView(R.id.et_login_activity_bind_phone)
    SeparatorPhoneEditView etPhone;
    @BindView(R.id.et_login_activity_bind_msgCode)
    EditText etMsgCode;
    @BindView(R.id.tv_login_activity_bind_errMsg)
    TextView tvErrMsg;
    /**
     * Created anew for each successful SMS send and cancelled in onDestroy; null until the first
     * send.
     */
    private CountTimer mCountTimer;
    private GetMsgCodePresenter mGetMsgCodePresenter;
    /**
     * Phone digits with spaces removed, refreshed on every tap; the puzzle callback reads this
     * field when it fires, not a copy taken at tap time.
     */
    private String originalMobile = "";
    private LoginWXAccountPresenter mLoginWXAccountPresenter;
    /**
     * True from a successful send until the countdown ends; it blocks new code requests and keeps
     * the get-code control disabled.
     */
    private boolean isWaitVerifyCodeReturn = false;
    private ShareUserPresenter shareUserPresenter;
    /**
     * Holds the result of the most recently completed puzzle.
     */
    private SMSBody.CaptchaBean mCaptchaBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_login_wx, 0);
    }

    @Override
    @BuriedPoint(type = 1, eventId = "Add_phone_view")
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // The click handlers and view callbacks below all call through these presenter fields.
        mGetMsgCodePresenter = new GetMsgCodePresenter(this);
        mLoginWXAccountPresenter = new LoginWXAccountPresenter(this, this);
        shareUserPresenter = new ShareUserPresenter(this);
        // Only this presenter follows the activity's lifecycle; the other two do not.
        getLifecycle().addObserver(shareUserPresenter);
    }

    //获取验证码、下一步点击事件
    @OnClick({R.id.tv_login_activity_bind_getMsgCode, R.id.bt_login_activity_bind_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_activity_bind_getMsgCode:
                // Spaces are stripped before validation, so a number typed in 3-4-4 groups with
                // spaces becomes 11 plain digits.
                originalMobile = etPhone.getText().toString().replaceAll(" ", "");
                if (StringUtils.isEmpty(originalMobile)) {
                    showToast("请输入手机号码");
                } else if (!PatternUtil.isMobileNO(originalMobile)) {
                    showToast("手机号码不正确");
                } else if (fastClickAvoider.isFastClick() || isWaitVerifyCodeReturn) { //防暴力点击机制
                } else {
                    //弹出图片拼图验证码
                    BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(this, this);
                    blockPuzzleDialog.show();
                    // The SMS is requested only from this listener, after the puzzle reports a
                    // result, which is passed on as the captcha.
                    blockPuzzleDialog.setOnBlockPuzzleListener(mCaptchaBean -> {
                        this.mCaptchaBean = mCaptchaBean;
                        mGetMsgCodePresenter.requestMsgCode(originalMobile, 1, mCaptchaBean, this);
                    });
                }
                break;
            case R.id.bt_login_activity_bind_next:
                // The same phone checks run again, but the SMS code is sent as typed;
                // afterTextChanged enables this button only when the code field is non-empty.
                originalMobile = etPhone.getText().toString().replaceAll(" ", "");
                if (StringUtils.isEmpty(originalMobile)) {
                    showToast("请输入手机号码");
                } else if (!PatternUtil.isMobileNO(originalMobile)) {
                    showToast("手机号码不正确");
                } else {
                    mLoginWXAccountPresenter.loginWithWechat(new LoginBindPhoneModule(originalMobile, etMsgCode.getText().toString(),"wechat-third-party"));
                }
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = {R.id.et_login_activity_bind_phone, R.id.et_login_activity_bind_msgCode},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Get-code is enabled only when the text has exactly 11 characters after stripping spaces
        // and no countdown is running; for example 10 digits keeps it grey. The full mobile-number
        // pattern is checked only on tap.
        if (StringUtils.isEmpty(etPhone.getText().toString())
                || etPhone.getText().toString().replaceAll(" ", "").length() != 11 || isWaitVerifyCodeReturn) {
            tvGetMsgCode.setEnabled(false);
            tvGetMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0); //默认灰色
            tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvGetMsgCode.setEnabled(true);
            tvGetMsgCode.setBackgroundResource(R.drawable.bg_red_code);
            tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
        }
        // Next uses the raw phone text, so any non-empty phone plus any non-empty code enables it;
        // validation happens on tap.
        if (StringUtils.isEmpty(etPhone.getText().toString()) || StringUtils.isEmpty(etMsgCode.getText().toString())) {
            btNext.setEnabled(false);
            btNext.setBackgroundResource(R.drawable.bg_round_gray_e0); //默认灰色
        } else {
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.bg_round_main_color);
        }
    }

    /***********************************
     * 获取验证码
     **********************************/
    @Override
    public void onMsgCodeSent(SMSBean smsBean) {
        // Code 0 starts the countdown, code 1 shows the puzzle again and retries with its new
        // result, and any other code only shows the server message; every branch toasts that
        // message.
        if (smsBean.getCode() == 0) {
            isWaitVerifyCodeReturn = true;
            // A new timer drives the countdown text on tvGetMsgCode; registering this activity as
            // its callback wires it to startTimerTvColor and endTimerTvColor below.
            mCountTimer = new CountTimer(tvGetMsgCode);
            mCountTimer.setBackgroundColor(true);
            mCountTimer.setBacllkCountTimer(this);
            mCountTimer.start();
            ToastCenter.init().showCenter(smsBean.getMessage());
        } else if (smsBean.getCode() == 1) {
            BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(this, this);
            blockPuzzleDialog.show();
            blockPuzzleDialog.setOnBlockPuzzleListener(mCaptchaBean -> {
                this.mCaptchaBean = mCaptchaBean;
                mGetMsgCodePresenter.requestMsgCode(originalMobile, 1, mCaptchaBean, this);
            });
            ToastCenter.init().showCenter(smsBean.getMessage());
        } else {
            ToastCenter.init().showCenter(smsBean.getMessage());
        }
    }

    /***********************************
     * 显示获取验证码进度条
     */
    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    /***********************************
     * 取消获取验证码进度条
     */
    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    /***********************************
     * 验证码错误信息
     */
    @Override
    public void onError(String msg) {
        // Loading is hidden here as well so a failed request does not leave the indicator showing.
        hintLoading();
        showToast(msg);
    }

    /***********************************
     * 开始获取验证码数字动画执行
     */
    @Override
    public void startTimerTvColor() {
        // Same grey, disabled look that afterTextChanged uses for an incomplete number.
        tvGetMsgCode.setEnabled(false);
        tvGetMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0); //默认灰色
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
    }

    /***********************************
     * 获取验证码倒计时完成
     */
    @Override
    public void endTimerTvColor() {
        // Clearing the flag lets taps and afterTextChanged allow requests again; the control is
        // re-enabled here without rechecking the phone length.
        isWaitVerifyCodeReturn = false;
        tvGetMsgCode.setEnabled(true);
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
    }

    /***********************************
     * 微信登录绑定成功
     * @param loginResult
     */
    @Override
    public void onWxLoginSuccess(LoginWxResult loginResult) {
        // The login is stored before MainActivity starts, then the chat helper and the share
        // presenter get the same result; the share call turns the customer id into a string.
        LoginManager.getInstance().loginIn(loginResult);
        startActivity(new Intent(this,MainActivity.class),true);
        //（UT）小能调用此方法传入客户对象
        CustomerServiceChatUtils.getInstance().utWxLogin(loginResult);
        //分享注册
        shareUserPresenter.shareUser(Constants.getSharUsreId(), loginResult.getCustomerId() + "");
    }


    @Override
    public void showShareResult(Boolean success) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer drives tvGetMsgCode once the activity is destroyed.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }
}
