/*
 * Screen for the forgot-password flow: the user enters the SMS code sent to the phone number
 * passed in through start(), and can ask for the code to be sent again. Submitting sends the phone
 * and the entered code to ForgetPresenter, and a non-empty answer opens ForgetRestActivity. A
 * resend first checks the phone through ByPhonePresenter and then shows a slider puzzle; only the
 * puzzle's result is passed to GetMsgCodePresenter. The phone, the latest captcha and the
 * countdown on the resend label are shared by these callbacks. The countdown is recreated if it
 * was cleared.
 */
package app.zalletix.zpage.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.DialogUtils;
import app.zalletix.entity.resulte.ForgetModule;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.presenter.forget.ForgetPresenter;
import app.zalletix.presenter.forget.ForgetView;
import app.zalletix.presenter.login.ByPhonePresenter;
import app.zalletix.presenter.login.ByPhoneView;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.login.imagesafe.ActivationCodeBox;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.draleria.bussinessutils.utils.CountTimer;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;

import java.util.HashMap;

/**
 * 忘记密码-短信验证码校验页面
 */
public class ForgetVerificationActivity extends BaseActivity implements ForgetView, ByPhoneView, GetMsgCodeView, ActivationCodeBox.InputCompleteListener, CountTimer.OnBacllkCountTimer {
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.bt_login_activity_login)
    Button btLogin;
    @BindView(R.id.tvMsgCode)
    TextView tvMsgCode;
    @BindView(R.id.codeBox)
    ActivationCodeBox codeBox;
    /**
     * Extra key that start() writes and initView reads back, so callers should open the page
     * through start().
     */
    public static String phoneExtraKey = "phone";
    private String phone;
    private ForgetPresenter forgetPresenter;
    private ByPhonePresenter byPhonePresenter;
    /**
     * Latest slider result. Both requestMsgCode and checkPhone store it, but only requestMsgCode
     * sends it.
     */
    private SMSBody.CaptchaBean captcha;

    private GetMsgCodePresenter msgCodePresenter;

    /**
     * Countdown shown on tvMsgCode. onDestroy sets it to null, which is why onMsgCodeSent rebuilds
     * it when it is missing.
     */
    private CountTimer countTimer;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, ForgetVerificationActivity.class);
        intent.putExtra(phoneExtraKey, phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_forget_verification, 0);
    }

    @Override
    public void initView() {
        super.initView();
        byPhonePresenter = new ByPhonePresenter(this);
        msgCodePresenter = new GetMsgCodePresenter(this);
        msgCodePresenter = new GetMsgCodePresenter(this);
        forgetPresenter = new ForgetPresenter(this);

        // If the page is started without the extra this is null, so the label reads "至null" and
        // every request carries a null phone.
        phone = getIntent().getStringExtra(phoneExtraKey);
        tvPhone.setText("至" + phone);
        codeBox.setInputCompleteListener(this);
        // Once the code box reports completion the submit button is disabled and greyed, so the
        // same code cannot be submitted twice while the request is pending; onInputComplete
        // re-enables it.
        codeBox.setObserver(new ResultCallback<String>() {
            @Override
            public void onComplete() {
                super.onComplete();
                btLogin.setEnabled(false);
                btLogin.setBackgroundResource(R.drawable.bg_round_gray_e0);
            }
        });

        // The countdown starts as soon as the page opens, before any resend is asked for on this
        // screen.
        countTimer = new CountTimer(tvMsgCode);
        countTimer.setBackgroundColor(true);
        countTimer.setBacllkCountTimer(this);
        countTimer.start();
    }

    @OnClick({R.id.ibt_back, R.id.bt_login_activity_login, R.id.tvMsgCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.bt_login_activity_login:// 登录
                // Sends whatever the code box holds at the moment of the tap. The answer comes
                // back in onForgetResult, or in onError on failure.
                forgetPresenter.requestForgetPassword(new ForgetModule(phone, codeBox.getPhoneCode()), this);
                break;
            case R.id.tvMsgCode:// 获取短信验证码
                // A resend does not ask for a code directly. The phone check runs first, and its
                // answer in showPhoneCheckResult opens the slider.
                byPhonePresenter.checkPhone(phone, this);
                break;
        }
    }


    @Override
    public void onError(String msg) {
        // An empty message skips the toast, but the event is still logged with msg as its reason,
        // even when msg is null.
        if (!StringUtils.isEmpty(msg)) showToast(msg);
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("失败原因", msg);
        BuriedPointManager.getInstance().onEvent(this, "login_fail", map);
    }

    @Override
    public void onInputComplete(String message) {
        DialogUtils.hideSoftInput(this);
        // Turns the submit button back on after the observer above turned it off, so only a
        // finished code can be sent.
        btLogin.setEnabled(true);
        btLogin.setBackgroundResource(R.drawable.bg_round_main_color);
    }

    @Override
    public void startTimerTvColor() {
        // Disables the label while the countdown runs, so a resend cannot be started mid-count.
        tvMsgCode.setEnabled(false);
        tvMsgCode.setBackgroundResource(R.drawable.bg_round_gray_e0);
        tvMsgCode.setTextColor(getResources().getColor(R.color.white));
        tvMsgCode.setTextColor(getResources().getColor(R.color.tv_color_b2));
    }

    @Override
    public void endTimerTvColor() {
        // Only enabled state and text colour are reset here. The grey background set when the
        // count started stays as it is.
        tvMsgCode.setEnabled(true);
        tvMsgCode.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }

    @Override
    public void showPhoneCheckResult(boolean valid) {
        // An invalid phone ends the resend quietly. The inherited fast-click check stops quick
        // repeat answers from stacking up several puzzle dialogs.
        if (!valid) return;

        if (fastClickAvoider.isFastClick()) return;
        BlockPuzzleDialog puzzleDialog = new BlockPuzzleDialog(this, this);
        puzzleDialog.show();
        puzzleDialog.setOnBlockPuzzleListener(result -> requestMsgCode(result));
    }

    /**
     * 滑块校验通过后获取短信验证码
     */
    private void requestMsgCode(SMSBody.CaptchaBean captcha) {
        this.captcha = captcha;
        // The type argument 2 and the stored captcha go with the page's phone. The answer arrives
        // in onMsgCodeSent.
        msgCodePresenter.requestMsgCode(phone, 2, this.captcha, this);
    }

    @Override
    public void onMsgCodeSent(SMSBean result) {
        ToastUtils2.getInstance().showToastDelayed(result.getMessage());

        // Code 0 restarts the countdown, and code 1 asks for another slider. Any other code only
        // shows the server message in the toast above.
        if (result.getCode() == 0) {//短信码发送成功
            if (countTimer == null) {
                countTimer = new CountTimer(tvMsgCode);
                countTimer.setBackgroundColor(true);
                countTimer.setBacllkCountTimer(this);
            }
            countTimer.start();
        } else if (result.getCode() == 1) {//需要再次验证
            BlockPuzzleDialog puzzleDialog = new BlockPuzzleDialog(this, this);
            puzzleDialog.show();
            // This slider's captcha is stored and the phone check runs again. On success,
            // showPhoneCheckResult opens yet another slider, and that one's result is what
            // requestMsgCode sends.
            puzzleDialog.setOnBlockPuzzleListener(captcha -> checkPhone(captcha));
        }
    }

    private void checkPhone(SMSBody.CaptchaBean captcha) {
        this.captcha = captcha;
        byPhonePresenter.checkPhone(phone, this);
    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void onForgetResult(String result) {
        // A null or empty result leaves the user on this page without any message.
        if (!StringUtils.isEmpty(result)) {
            ToastUtils.init().show(result);
            ForgetRestActivity.start(this, phone);
            finishAnimation();
        }
    }
}
