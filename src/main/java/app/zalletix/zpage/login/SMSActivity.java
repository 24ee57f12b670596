/*
 * Runs SMS-code login for the phone number handed in through start, and the countdown for
 * resending the code starts as soon as the screen opens. When card binding is enabled, initView
 * also loads the phone's vip cards, and showVipCards then decides which path the login button
 * takes. With zero or one card, the button logs in directly, passing the single card number if
 * there is one. With several cards, the button first runs a phone check: a passing check logs in
 * by auth code, and a failing one opens VipCardBindActivity, whose returned card number drives the
 * login. Resending a code first requires solving a puzzle dialog, and every successful login saves
 * the session and opens MainActivity.
 */
package app.zalletix.zpage.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.DialogUtils;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.entity.resulte.VipCardBean;
import app.zalletix.presenter.login.ByPhonePresenter;
import app.zalletix.presenter.login.ByPhoneView;
import app.zalletix.presenter.login.LoginAuthCodePresenter;
import app.zalletix.presenter.login.LoginAuthCodeView;
import app.zalletix.presenter.login.LoginRequest;
import app.zalletix.presenter.login.bindcard.VipCardPresenter;
import app.zalletix.presenter.login.bindcard.VipCardView;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.presenter.register.LoginPresenter;
import app.zalletix.presenter.register.LoginView;
import app.zalletix.presenter.register.ShareUserPresenter;
import app.zalletix.presenter.register.ShareUserView;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.login.imagesafe.ActivationCodeBox;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.draleria.bussinessutils.utils.CountTimer;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SMSActivity extends BaseActivity implements ByPhoneView, VipCardView, LoginAuthCodeView, GetMsgCodeView, LoginView,
        ShareUserView, ActivationCodeBox.InputCompleteListener, CountTimer.OnBacllkCountTimer {

    /**
     * Filled only when the lookup returns more than one card, and passed as is to the card bind
     * page.
     */
    private ArrayList<VipCardBean> vipCards;
    /**
     * Counts down on tvMsgCode; onDestroy cancels it and sets it to null, and onMsgCodeSent
     * rebuilds it if it is null.
     */
    private CountTimer countTimer;
    private LoginPresenter registerPresenter;
    @BindView(R.id.tvMsgCode)
    TextView tvMsgCode;

    /**
     * Extra key under which start stores the phone and initView reads it back.
     */
    public static String phoneExtraKey = "phone";

    private GetMsgCodePresenter msgCodePresenter;
    private ByPhonePresenter byPhonePresenter;
    private LoginAuthCodePresenter loginAuthCodePresenter;
    private ShareUserPresenter shareUserPresenter;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, SMSActivity.class);
        intent.putExtra(phoneExtraKey, phone);
        context.startActivity(intent);
    }

    @BindView(R.id.bt_login_activity_login)
    Button btLogin;
    @BindView(R.id.codeBox)
    ActivationCodeBox codeBox;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_sms, 0);
    }

    @Override
    public void initView() {
        super.initView();
        byPhonePresenter = new ByPhonePresenter(this);
        loginAuthCodePresenter = new LoginAuthCodePresenter(this, this);
        shareUserPresenter=new ShareUserPresenter(this);
        getLifecycle().addObserver(shareUserPresenter);
        msgCodePresenter = new GetMsgCodePresenter(this);
        registerPresenter = new LoginPresenter(this, this);
        // The phone read here is used by the title text, the card lookup and every login and code
        // request below.
        phone = getIntent().getStringExtra(phoneExtraKey);
        tvPhone.setText("至" + phone);
        codeBox.setInputCompleteListener(this);
        // When the code box reports completion the login button is disabled and greyed;
        // onInputComplete turns it back on.
        codeBox.setObserver(new ResultCallback<String>() {
            @Override
            public void onComplete() {
                super.onComplete();
                btLogin.setEnabled(false);
                btLogin.setBackgroundResource(R.drawable.bg_round_gray_e0);
            }
        });
        // This countdown starts without any request from this screen; later restarts happen only
        // in onMsgCodeSent.
        countTimer = new CountTimer(tvMsgCode);
        countTimer.setBackgroundColor(true);
        countTimer.setBacllkCountTimer(this);
        countTimer.start();

        // The card lookup runs only under this config flag, so when it is off cardNo stays null
        // and the login button always takes the direct branch.
        if (AppConfig2.isCardBindOpen()){
            HashMap<String, String> params = MapFactory.ofStringMap();
            params.put("mobile",phone);
            VipCardPresenter vipCardPresenter=new VipCardPresenter(this);
            getLifecycle().addObserver(vipCardPresenter);
            vipCardPresenter.loadVipCards(params);
        }
    }

    @OnClick({R.id.ibt_back, R.id.bt_login_activity_login, R.id.tvMsgCode,R.id.tv_accountPwd})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_accountPwd:
                intent.setClass(this, AccountPwdActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tvMsgCode:
                // Taps inside the fast-click window are ignored, so a burst of taps opens a single
                // puzzle dialog.
                if (!fastClickAvoider.isFastClick()) {
                    BlockPuzzleDialog dialog = new BlockPuzzleDialog(this,this);
                    dialog.show();
                    // The listener is attached after show; a solved puzzle hands its captcha to
                    // requestMsgCode.
                    dialog.setOnBlockPuzzleListener(this::requestMsgCode);
                }
                break;
            case R.id.bt_login_activity_login:
                // a tag means several vip cards were found, so the phone is checked first
                if (btLogin.getTag()!=null){
                    byPhonePresenter.checkPhone(phone,this);
                }else {
                    // An empty or missing card number is sent as null, which covers the flag-off
                    // case and the no-card case.
                    registerPresenter.login(new LoginRequest(phone,TextUtils.isEmpty(cardNo)?null:cardNo, codeBox.getPhoneCode()), this);
                }
                break;
        }
    }

    /**
     * Holds the captcha from the most recently solved puzzle, and it is sent with the code
     * request.
     */
    private SMSBody.CaptchaBean captcha;
    private void requestMsgCode(SMSBody.CaptchaBean captcha) {
        this.captcha=captcha;
        msgCodePresenter.requestMsgCode(phone, 2,this.captcha,this);
    }

    @Override
    public void onAuthLoginSuccess(LoginResult result) {
        // Reached only through a successful phone check; the customer id is shared as a string
        // only when a user id is already stored.
        int customerId=result.getCustomerInfo().getCustomerId();
        if (!TextUtils.isEmpty(AppConfig2.getUserId())) {
            shareUserPresenter.shareUser(AppConfig2.getUserId(), customerId+"");
        }
        // MainActivity is started before the session is saved and the chat and tracking calls run.
        startActivity(new Intent(this, MainActivity.class), true);
        UserSessionManager.getInstance().saveLoginResult(result);
        CustomerServiceChatUtils.getInstance().utLogin(result);
        BuriedPointManager.getInstance().trackEvent(this, "login_success_count");
    }

    @Override
    public void onSmsLoginSuccess(LoginResult result) {

    }

    /**
     * The toast is skipped for a null or empty message, but the login_fail event is logged either
     * way, with the raw reason.
     */
    @Override
    public void onError(String error) {
        if (!StringUtils.isEmpty(error)) {
            showToast(error);
        }
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("失败原因", error);
        BuriedPointManager.getInstance().trackEvent(this, "login_fail", map);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onInputComplete(String msg) {
        DialogUtils.hideSoftInput(this);
        btLogin.setEnabled(true);
        btLogin.setBackgroundResource(R.drawable.bg_round_main_color);
    }

    @Override
    public void showPhoneCheckResult(boolean isSuccess) {
        if (isSuccess){
            loginAuthCodePresenter.loginWithAuthCode(new LoginRequest(phone, codeBox.getPhoneCode()));
        }else {
            Intent intent=new Intent(this,VipCardBindActivity.class);
            intent.putParcelableArrayListExtra("cardList",vipCards);
            intent.putExtra("mobile",phone);
            intent.putExtra("msgCode", codeBox.getPhoneCode());
            startActivityForResult(intent,1);
        }
    }

    @Override
    public void showShareResult(Boolean result) {
    }

    @Override
    public void startTimerTvColor() {
        tvMsgCode.setEnabled(false);
        tvMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0);
        tvMsgCode.setTextColor(getResources().getColor(R.color.white));
        tvMsgCode.setTextColor(getResources().getColor(R.color.tv_color_b2));
    }

    @Override
    public void endTimerTvColor() {
        tvMsgCode.setEnabled(true);
        tvMsgCode.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops countdown callbacks into this screen's views after it is
        // gone.
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }

    @Override
    public void onMsgCodeSent(SMSBean result) {
        ToastUtils2.getInstance().showToastDelayed(result.getMessage());
        if (result.getCode()==0){
            if (countTimer == null) {
                countTimer = new CountTimer(tvMsgCode);
                countTimer.setBackgroundColor(true);
                countTimer.setBacllkCountTimer(this);
            }
            countTimer.start();
        }
    }

    @Override
    public void onLoginResult(LoginResult result) {
        if (result == null) {
            return;
        }
        BuriedPointManager.getInstance().trackEvent(this, "register_success_count");
        int customerId=result.getCustomerInfo().getCustomerId();
        if (!TextUtils.isEmpty(AppConfig2.getUserId())) {
            shareUserPresenter.shareUser(AppConfig2.getUserId(), customerId+"");
        }
        UserSessionManager.getInstance().saveLoginResult(result);
        App.getInstance().isLogin = result.isNewcomer();
        startActivity(new Intent(this, MainActivity.class), true);
    }

    @Override
    public void showVipCards(ArrayList<VipCardBean> vipCards) {
        if (vipCards!=null){
            if (vipCards.size() > 1) {
                this.vipCards=vipCards;
                btLogin.setTag(1);
            } else if (vipCards.size()==1){
                this.cardNo=vipCards.get(0).getCardNo();
            }
        }
    }

    private String cardNo;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the card bind page returns the chosen card with result code 0
        if (requestCode==1 && resultCode==0 && data!=null){
            cardNo=data.getStringExtra("cardNo");
            registerPresenter.login(new LoginRequest(phone,TextUtils.isEmpty(cardNo)?null:cardNo, codeBox.getPhoneCode()), this);
        }
    }
}
