/*
 * Phone-number login screen. Asking for an SMS code needs the consent checkbox, an 11-digit number
 * and a passed slider puzzle; when the code is sent, the flow moves on to SMSActivity. The WEIXIN
 * button gets the user's profile through the social share API and hands it to
 * LoginAuthCodePresenter. The presenter's success callbacks save the session and open MainActivity
 * or the phone-binding screen. The phone and submittedPhone fields link the text watcher, the
 * click handler and the code request callbacks. The text watcher keeps phone up to date, and a tap
 * copies it into submittedPhone.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.RealBaseActivity;
import app.zalletix.common.util.DoubleBackExitHelper;
import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.presenter.login.LoginAuthCodePresenter;
import app.zalletix.presenter.login.LoginAuthCodeView;
import app.zalletix.presenter.login.WxLoginModule;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.zpage.address.location.AddressMapHelper;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.draleria.bussinessutils.utils.DeviceUtils;
import app.draleria.bussinessutils.utils.FastClickAvoider;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.SpannableStringUtil;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录/注册
 */
public class LoginActivity extends RealBaseActivity implements LoginAuthCodeView, GetMsgCodeView {
    @BindView(R.id.bt_login_activity_login)
    Button btLogin;
    @BindView(R.id.et_login_activity_phone)
    SeparatorPhoneEditView etPhone;
    @BindView(R.id.tv_login_activity_errMsg)
    TextView tvErrMsg;
    @BindView(R.id.tv_login_activity_private)
    TextView tvPrivate;
    @BindView(R.id.ck_login_activity_check)
    CheckBox ck;
    @BindView(R.id.img_pwd_login_activity_clear)
    ImageView icClear;

    @BindView(R.id.ibt_back)
    ImageButton ibt_back;
    private AddressMapHelper addressPresenter;
    private UMShareAPI shareApi;
    private DoubleBackExitHelper keyHandler;
    private LoginAuthCodePresenter authPresenter;

    private GetMsgCodePresenter msgCodePresenter;
    /**
     * Always the field text with spaces removed. initView sets it first, and afterTextChanged
     * keeps it current.
     */
    private String phone;//获取动态码的手机号
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private SMSBody.CaptchaBean captcha;
    /**
     * Number frozen at the moment of the tap. The first request and any re-verification both use
     * it, even if the field is edited while the slider is open.
     */
    private String submittedPhone = "";//提交获取动态码的手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_login, 0);
    }

    @Override
    public void initView() {
        super.initView();
        keyHandler = new DoubleBackExitHelper(this);
        // The text watcher only fires on changes, so the first value is read here from whatever
        // the layout holds.
        phone = etPhone.getText().toString().replaceAll(" ", "");
        authPresenter = new LoginAuthCodePresenter(this,this);
        msgCodePresenter = new GetMsgCodePresenter(this);
        shareApi = UMShareAPI.get(this);
        addressPresenter = new AddressMapHelper(this);
        //获取登录成功用户信息，设置电话号码
        if (!StringUtils.isEmpty(AppConfig2.getCustomerInfo())) {
            LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
            etPhone.setText(customerInfoBean.getPhone());
        }
        //无卡
        if (!DeviceUtils.ishasSimCard(this) || App.getInstance().isNewUser)   ibt_back.setVisibility(View.GONE);
        if (getIntent().getBooleanExtra("isShow", false)) ibt_back.setVisibility(View.GONE);
    }

    @OnClick({R.id.img_pwd_login_activity_clear, R.id.bt_login_activity_login, R.id.tv_accountPwd, R.id.tv_login_activity_weChat, R.id.tv_login_activity_qq,
            R.id.tv_login_activity_member, R.id.ibt_back, R.id.tv_login_activity_private})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.bt_login_activity_login:
                // Consent is checked before anything else, so without it no slider is shown and no
                // code request is made.
                if (!ck.isChecked()) {
                    showToast("请先同意用户隐私协议及用户协议");
                    return;
                }
                // The number is copied before the fast-click check. A tap that the check rejects
                // still updates submittedPhone, but no new dialog opens.
                submittedPhone = phone;
                if (fastClickAvoider.isFastClick()) return;
                BlockPuzzleDialog puzzleDialog = new BlockPuzzleDialog(this, this);
                puzzleDialog.show();
                puzzleDialog.setOnBlockPuzzleListener(result -> requestMsgCode(result));
                break;
            case R.id.img_pwd_login_activity_clear:
                // Clearing the text fires afterTextChanged synchronously, which makes the icon
                // visible again. Hiding it on the next line must therefore come after setText.
                etPhone.setText("");
                icClear.setVisibility(View.GONE);
                break;
            case R.id.tv_accountPwd:
                intent.setClass(this, AccountPwdActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.tv_login_activity_weChat:
                if (!ck.isChecked()) {
                    showToast("请先同意用户隐私协议及用户协议");
                    return;
                }
                //微信登录
                BuriedPointManager.getInstance().onEvent(this, "login_wx_click");
                UMShareConfig config = new UMShareConfig();
                // With this flag on, getPlatformInfo runs the authorization step before returning
                // profile data.
                config.isNeedAuthOnGetUserInfo(true);
                shareApi.setShareConfig(config);
                if (shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            // Copies the profile map into the request by key: openid, unionid,
                            // iconurl, gender and name. A missing key leaves that property null.
                            final WxLoginModule authInfo = new WxLoginModule();
                            authInfo.setOpenId(map.get("openid"));
                            authInfo.setUnionId(map.get("unionid"));
                            authInfo.setAvatar(map.get("iconurl"));
                            authInfo.setGender(map.get("gender"));
                            authInfo.setNickName(map.get("name"));
                            Log.e("111111111","---上传参数--"+new Gson().toJson(authInfo));
                            // The result comes back through the LoginAuthCodeView callbacks:
                            // onAuthLoginSuccess, onSmsLoginSuccess or onError.
                            authPresenter.loginWithSmsCode(authInfo);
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
                break;
            case R.id.tv_login_activity_member:
                new WebPageLauncher(this).openUrl(AppConfig2.userDetailUrl);
                break;
            case R.id.tv_login_activity_private:
                //隐私协议
                new WebPageLauncher(this).openUrl(AppConfig2.userDetailIntimateUrl);
                break;
        }
    }

    /**
     * 滑块校验通过后获取验证码
     */
    private void requestMsgCode(SMSBody.CaptchaBean captcha) {
        this.captcha=captcha;
        msgCodePresenter.requestMsgCode(submittedPhone, 2, this.captcha, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share API so it can finish the authorization that
        // getPlatformInfo started.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @OnTextChanged(value = R.id.et_login_activity_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        icClear.setVisibility(View.VISIBLE);
        phone = etPhone.getText().toString().replaceAll(" ", "");
        // Only the length without spaces counts. For example, "123 4567 8901" strips to 11
        // characters and enables the button, while "123 4567 890" strips to 10 and disables it.
        if (StringUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().replaceAll(" ", "").length() != 11) {
            btLogin.setEnabled(false);
            btLogin.setBackgroundResource(R.drawable.bg_round_gray_e0);
        } else {
            btLogin.setEnabled(true);
            btLogin.setBackgroundResource(R.drawable.bg_round_main_color);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // In this text, index 11 is the opening 《 and index 17 is just past the closing 》, so the
        // colour covers the agreement title.
        SpannableStringBuilder spanB = SpannableStringUtil.getColoredText("登录代表您已阅读并同意《隐私协议》及", getResources().getColor(R.color.color_orange), 11, 17);
        tvPrivate.setText(spanB);
    }

    @Override
    public void setEvent() {
        super.setEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuriedPointManager.getInstance().onPageStart("login_code_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("login_code_view");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity's reference to the share API and closes any loading dialog left open
        // by a request.
        if (shareApi != null) shareApi = null;
        hintLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is handed to the helper, and its return value is used as-is, so
            // super.onKeyDown never sees it.
            return keyHandler.handleKeyDown(keyCode, msg);
        }
        return super.onKeyDown(keyCode, msg);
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
        hintLoading();
        showToast(msg);
        // tvErrMsg becomes null once unbind has run, so the failure event is only recorded while
        // the views are still bound.
        if (tvErrMsg != null) {
            HashMap<String,Object> map = MapFactory.ofObjectMap();
            map.put("失败原因",msg);
            BuriedPointManager.getInstance().onEvent(this, "login_fail",map);
        }
    }

    @Override
    public void onAuthLoginSuccess(LoginResult loginResult) {
        // The MainActivity start comes before the session is saved, using the base class overload
        // with true. onSmsLoginSuccess's other branch uses the same call.
        startActivity(new Intent(this, MainActivity.class), true);
        UserSessionManager.getInstance().saveLoginResult(loginResult);
        CustomerServiceChatUtils.getInstance().utLogin(loginResult);
        BuriedPointManager.getInstance().onEvent(this, "login_success_count");
    }

    @Override
    public void onSmsLoginSuccess(LoginResult loginResult) {
        // The token and phone are saved in both branches, including for new users who go on to the
        // binding screen.
        AppConfig2.saveLoginToken(loginResult.getToken());
        AppConfig2.saveLoginPhone(loginResult.getCustomerInfo().getPhone());

        if (loginResult.isNewUser()) {
            startActivity(new Intent(this, WXBindPhoneActivity.class), false);//绑定手机号
        } else {
            // This JSON is what initView reads on a later start to fill in the phone field.
            AppConfig2.saveCustomerInfo(new Gson().toJson(loginResult.getCustomerInfo()));
            // Both flags take the value of isNewcomer, not of isNewUser.
            App.getInstance().isLogin = loginResult.isNewcomer();
            App.getInstance().isLocated = loginResult.isNewcomer();
            AppConfig2.setLoginStatus(true);
            startActivity(new Intent(this, MainActivity.class), true);
            CustomerServiceChatUtils.getInstance().utLogin(loginResult);
        }
    }

    @Override
    public void onMsgCodeSent(SMSBean result) {
        ToastUtils2.getInstance().showToastDelayed(result.getMessage());

        if (result.getCode() == 0) {//短信码发送成功
            // Opens the code screen with phone, the live field value, rather than submittedPhone.
            SMSActivity.start(this, phone);
        } else if (result.getCode() == 1) {//需要再次验证
            BlockPuzzleDialog puzzleDialog = new BlockPuzzleDialog(this, this);
            puzzleDialog.show();
            // A passed re-check goes to retryMsgCode, which asks again for the same frozen
            // submittedPhone.
            puzzleDialog.setOnBlockPuzzleListener(captcha -> retryMsgCode(captcha));
        }
    }

    private void retryMsgCode(SMSBody.CaptchaBean captcha) {
        this.captcha=captcha;
         msgCodePresenter .requestMsgCode(submittedPhone, 2,  this.captcha, this);
    }
}
