/*
 * Phone-number login screen: the user enters a mobile number, solves a block puzzle to request an
 * SMS code, then submits number plus code to LoginPresenter. When card binding is enabled, asking
 * for a code also loads the number's member cards. One card is attached to the login request
 * directly; several route the Next tap through VipCardBindActivity first, and its pick returns in
 * onActivityResult. Presenter callbacks update the shared fields phone, cardNo, vipCards and
 * isSendingCode, and afterTextChanged clears the card state whenever the number changes. A
 * successful login saves the session, reports a share when a sharing user id exists, and opens
 * MainActivity.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.entity.resulte.VipCardBean;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.presenter.login.LoginRequest;
import app.zalletix.presenter.login.bindcard.VipCardPresenter;
import app.zalletix.presenter.login.bindcard.VipCardView;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.presenter.register.LoginPresenter;
import app.zalletix.presenter.register.LoginView;
import app.zalletix.presenter.register.ShareUserPresenter;
import app.zalletix.presenter.register.ShareUserView;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.zalletix.util.ToastUtils2;
import app.draleria.bussinessutils.utils.CountTimer;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.PatternUtil;
import app.draleria.bussinessutils.utils.SpannableStringUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 手机号验证码注册登录页面
 */
public class RegisterActivity extends BaseActivity implements
        VipCardView,
        GetMsgCodeView,
        LoginView,
        ShareUserView,
        CountTimer.OnBacllkCountTimer {


    /**
     * 手机登录布局
     */
    @BindView(R.id.tv_register_activity_getMsgCode)
    TextView tvGetMsgCode;
    @BindView(R.id.tv_register_activity_errMsg)
    TextView tvErrMsg;
    @BindView(R.id.bt_register_activity_next)
    Button btNext;
    @BindView(R.id.ck_login_activity_check)
    CheckBox ck;
    @BindView(R.id.et_register_activity_msgCode)
    EditText etMsgCode;
    /**
     * Text in this field can contain spaces; every read strips them before validation.
     */
    @BindView(R.id.et_register_activity_phone)
    SeparatorPhoneEditView etPhone;
    @BindView(R.id.tv_login_activity_private)
    TextView tvPrivate;
    /**
     * Despite its name this view is the member-rules link handled in onClick.
     */
    @BindView(R.id.tv_login_activity_member)
    TextView tv_agreement;

    //验证码工具类
    private CountTimer countTimer;
    private GetMsgCodePresenter msgCodePresenter;
    private VipCardPresenter vipCardPresenter;
    private LoginPresenter loginPresenter;
    private ShareUserPresenter shareUserPresenter;

    //手机登录
    private String phone = "";//手机号
    /**
     * Filled by showVipCards when exactly one card exists or by onActivityResult; when null or
     * empty, LoginRequest gets no card, and editing the phone resets it.
     */
    private String cardNo;// 会员卡号
    /**
     * Puzzle result kept from the last sendMsgCode call.
     */
    private SMSBody.CaptchaBean captcha;
    /**
     * Only filled when more than one card is found; passed to VipCardBindActivity as the card
     * list.
     */
    private ArrayList<VipCardBean> vipCards;

    /**
     * Customer id from the last login result, sent to the share call as a string.
     */
    private int customerId;

    /**
     * True from a successful code send until the countdown ends in endTimerTvColor; it blocks
     * repeat requests and keeps the code button disabled in afterTextChanged.
     */
    private boolean isSendingCode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_regist, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // LoginPresenter goes into the base class presenter list, while the card and share
        // presenters are tied to the activity lifecycle as observers instead.
        loginPresenter = new LoginPresenter(this, this);
        msgCodePresenter = new GetMsgCodePresenter(this);
        vipCardPresenter = new VipCardPresenter(this);
        getLifecycle().addObserver(vipCardPresenter);
        shareUserPresenter = new ShareUserPresenter(this);
        getLifecycle().addObserver(shareUserPresenter);
        presenters.add(loginPresenter);
    }

    @OnClick({
            R.id.ibt_back,
            R.id.tv_login_activity_member,
            R.id.tv_login_activity_private,
            R.id.bt_register_activity_next,
            R.id.tv_register_activity_getMsgCode,
    })
    public void onClick(View v) {
        // A new launcher is built on every click, even for taps that don't open a page.
        WebPageLauncher webPageLauncher = new WebPageLauncher(this);
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_login_activity_member://会员注册规则
                webPageLauncher.openUrl(AppConfig2.userDetailUrl);
                break;
            case R.id.tv_login_activity_private://隐私协议
                webPageLauncher.openUrl(AppConfig2.userDetailIntimateUrl);
                break;
            case R.id.bt_register_activity_next:
                // Spaces from the separator view are removed so the mobile check sees digits only.
                phone = etPhone.getText().toString().replaceAll(" ", "");
                if (StringUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!PatternUtil.isMobileNO(phone)) {
                    showToast("手机号码不正确");
                    return;
                }
                if (!ck.isChecked()) {
                    // Missing consent is shown inline in tvErrMsg rather than as a toast.
                    tvErrMsg.setVisibility(View.VISIBLE);
                    tvErrMsg.setText("请先同意用户隐私协议及用户协议");
                    return;
                }
                // The tag is set by showVipCards when several cards exist. It is cleared when the
                // phone number is edited.
                if (btNext.getTag() != null){
                    // Several cards are pending, so the user picks one first; mobile and code
                    // travel as extras and the choice comes back under request code 1.
                    Intent i = new Intent(this, VipCardBindActivity.class);
                    i.putParcelableArrayListExtra("cardList", vipCards);
                    i.putExtra("mobile", phone);
                    i.putExtra("msgCode", etMsgCode.getText().toString());
                    startActivityForResult(i, 1);
                    return;
                }

                // Zero or one card case: cardNo is sent only when non-empty, otherwise null.
                loginPresenter.login(new LoginRequest(phone,
                        TextUtils.isEmpty(cardNo) ? null : cardNo,
                        etMsgCode.getText().toString()),this);
                break;
            case R.id.tv_register_activity_getMsgCode:
                phone = etPhone.getText().toString().replaceAll(" ", "");
                if (StringUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!PatternUtil.isMobileNO(phone)) {
                    showToast("手机号码不正确");
                    return;
                }
                // Taps flagged by fastClickAvoider do nothing.
                if (fastClickAvoider.isFastClick()){

                }else{
                    // While a countdown runs, taps are ignored.
                    if (isSendingCode) return;
                    // The card lookup starts before the puzzle is shown, so showVipCards can fill
                    // cardNo or vipCards before Next is tapped.
                    if (AppConfig2.isCardBindOpen()){
                        HashMap<String, String> params = MapFactory.ofStringMap();
                        params.put("mobile", phone);
                        vipCardPresenter.loadVipCards(params);
                    }
                    BlockPuzzleDialog dialog = new BlockPuzzleDialog(this, this);
                    dialog.show();
                    // The SMS request goes out only after the puzzle is solved and carries its
                    // captcha result.
                    dialog.setOnBlockPuzzleListener(captchaBean -> sendMsgCode(captchaBean));
                }
                break;
            default:
                break;
        }
    }

    private void sendMsgCode(SMSBody.CaptchaBean captchaBean) {
        captcha = captchaBean;
        // The reply arrives in onMsgCodeSent, or in onError on failure.
        msgCodePresenter.requestMsgCode(phone, 2, captcha, this);
    }

    @Override
    public void initData() {
        super.initData();
        // Colors the characters between offsets 11 and 18 of the consent sentence orange.
        SpannableStringBuilder spannableStrings = SpannableStringUtil.getColoredText("登录代表您已阅读并同意《隐私协议》及",
                getResources().getColor(R.color.color_orange),11,
                18);
        tvPrivate.setText(spannableStrings);
        // A phone number passed in the starting intent is prefilled.
        String stringExtra = getIntent().getStringExtra("phone");
        if (!StringUtils.isEmpty(stringExtra)) {
            etPhone.setText(stringExtra);
            // Cursor position adds one for each separator space: under 4 chars none, 4 to 7 one, 8
            // or more two, so an 11-digit number puts the cursor at 13; this matches spaces after
            // the third and seventh digits.
            if (stringExtra.length() < 4) {
                etPhone.setSelection(stringExtra.length());
            } else if (stringExtra.length() < 8) {
                etPhone.setSelection(stringExtra.length() + 1);
            } else {
                etPhone.setSelection(stringExtra.length() + 2);
            }
        }
    }

    @OnTextChanged(value = {R.id.et_register_activity_phone, R.id.et_register_activity_msgCode},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Fires for both fields, so any edit clears the shown error.
        tvErrMsg.setText("");
        // Identity check on the Editable tells a phone edit from a code edit; a changed number
        // drops cards loaded for the old one so the next tap can't use them.
        if (s == etPhone.getText()) {
            btNext.setTag(null);
            vipCards = null;
            cardNo = null;
        }
        // 用以判断获取验证码按钮是否显示可点击状态
        if (!StringUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString()
                .replaceAll(" ", "").length() == 11 && !isSendingCode) {
            // Code button turns on only for exactly 11 digits after stripping spaces and with no
            // countdown running; 10 or 12 digits keep it grey.
            tvGetMsgCode.setEnabled(true);
            tvGetMsgCode.setBackgroundResource(R.drawable.bg_red_code);
            tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvGetMsgCode.setEnabled(false);
            tvGetMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0);
            tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
        }
        // 用以判断下一个按钮是否显示可点击状态
        if (!StringUtils.isEmpty(etPhone.getText().toString()) &&
                !StringUtils.isEmpty(etMsgCode.getText().toString())) {
            // Next only needs both fields non-empty; number format and consent are checked on tap.
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.bg_round_main_color);
        } else {
            btNext.setEnabled(false);
            btNext.setBackgroundResource(R.drawable.bg_round_gray_e0);
        }
    }

    @Override
    public void startTimerTvColor() {
        // CountTimer start callback: the code button is greyed and disabled while counting.
        tvGetMsgCode.setEnabled(false);
        tvGetMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0);
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void endTimerTvColor() {
        // Countdown end clears the send lock so the button can request a new code.
        isSendingCode = false;
        tvGetMsgCode.setEnabled(true);
        tvGetMsgCode.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer calls back into this destroyed screen.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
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
    public void onError(String errorMsg) {
        hintLoading();
        // tvErrMsg is null once the binding has been unbound, so late presenter errors are dropped
        // instead of crashing.
        if (tvErrMsg != null) {
            tvErrMsg.setText(errorMsg);
        }
    }

    @Override
    public void onLoginResult(LoginResult result) {
        // A null result keeps the user on this screen.
        if (result == null) {
            return;
        }
        //注册成功的计数
        BuriedPointManager.getInstance().trackEvent(this,"register_success_count");
        UserSessionManager.getInstance().saveLoginResult(result);
        // customerId is kept so the share call can send it as a string.
        customerId = result.getCustomerInfo().getCustomerId();
        if (!TextUtils.isEmpty(AppConfig2.getUserId())) {
            shareUserPresenter.shareUser(AppConfig2.getUserId(), "" + customerId);
        }
        startActivity(new Intent(this, MainActivity.class), true);
    }

    @Override
    public void onMsgCodeSent(SMSBean result) {
        // The server message is toasted whatever the code; only code 0 starts the countdown and
        // sets the send lock.
        ToastUtils2.getInstance().showToastDelayed(result.getMessage());
        if (result.getCode() == 0) {
            isSendingCode = true;
            countTimer = new CountTimer(tvGetMsgCode);
            countTimer.setBackgroundColor(true);
            countTimer.setBacllkCountTimer(this);
            countTimer.start();
        }
    }

    @Override
    public void showVipCards(ArrayList<VipCardBean> cards) {
        // Two or more cards: keep the list and tag Next so its next tap opens the picker; exactly
        // one: use its number directly; null or empty: nothing changes.
        if (cards != null){
            if (cards.size() > 1){
                vipCards = cards;
                btNext.setTag(1);
            } else if (cards.size() == 1){
                cardNo = cards.get(0).getCardNo();
            }
        }
    }

    @Override
    public void showShareResult(Boolean result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted here; only a non-empty card number starts a new login with
        // the stored phone and the current code.
        if (requestCode == 1 && data != null){
            String cardNo = data.getStringExtra("cardNo");
            if (!TextUtils.isEmpty(cardNo)){
                BuriedPointManager.getInstance().trackEvent(this,"add_psw_view");
                this.cardNo = cardNo;
                loginPresenter.login(new LoginRequest(phone, TextUtils.isEmpty(cardNo) ? null : cardNo, etMsgCode.getText().toString()), this);
            }
        }
    }
}
