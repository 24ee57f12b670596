/*
 * Screen where the user enters the SMS code for the phone passed in the start intent. start puts
 * the phone in the extras and initView reads it back. onClick routes the back, resend and confirm
 * taps, and bind sends phone and code to the server, saves the returned login result and opens
 * MainActivity. A resend first shows the slider puzzle, and only a passed puzzle reaches the code
 * presenter, whose outcome comes back through onMsgCodeSent or onError.
 */
package app.zalletix.zpage.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.presenter.login.BindPhoneModule;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.login.imagesafe.ActivationCodeBox;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import butterknife.BindView;

/**
 * The code entry after a WeChat sign-in asked for a phone: the code sent to the phone binds it to
 * the WeChat account and signs the user in; the code can be sent again behind the puzzle.
 */
public class WXBindPhoneSMSActivity extends BaseActivity implements GetMsgCodeView {

    private static final String PHONE = "phone";

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvMsgCode)
    TextView tvMsgCode;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.editText)
    ActivationCodeBox av_codeBox;

    private GetMsgCodePresenter msgCodePresenter;
    private String phone;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, WXBindPhoneSMSActivity.class);
        intent.putExtra(PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_wx_bind_phone_sms, 0);
    }

    @Override
    public void initView() {
        super.initView();
        msgCodePresenter = new GetMsgCodePresenter(this);
        // If the screen is opened without start, phone is null and the string concatenation shows
        // the word null.
        phone = getIntent().getStringExtra(PHONE);
        tvPhone.setText("至" + phone);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tvMsgCode:
                BlockPuzzleDialog dialog = new BlockPuzzleDialog(this, this);
                dialog.show();
                // The puzzle calls this only after the server accepts an answer, passing the
                // verification that requestMsgCode sends along with the phone.
                dialog.setOnBlockPuzzleListener(this::requestMsgCode);
                break;
            case R.id.btn_sure:
                // An empty code stops here with a toast and sends no request.
                String code = av_codeBox.getPhoneCode();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                bind(code);
                break;
        }
    }

    private void requestMsgCode(SMSBody.CaptchaBean captcha) {
        msgCodePresenter.requestMsgCode(phone, 1, captcha, this);
    }

    private void bind(String code) {
        // The result is saved before MainActivity opens; a failed request only shows the error
        // message, and the user stays on this screen to retry.
        ApiServices.apiService.bindPhone(new BindPhoneModule(phone, code)).subscribe(result -> {
            UserSessionManager.getInstance().saveWxLoginResult(result);
            startActivity(new Intent(this, MainActivity.class), true);
        }, e -> showToast(e.getMessage()));
    }

    @Override
    public void onMsgCodeSent(SMSBean result) {
        // Success is shown through a delayed toast, while errors use showToast directly.
        ToastUtils2.getInstance().showToastDelayed(result.getMessage());
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * Both loading hooks are empty, so no progress indicator shows while a code is requested.
     */
    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hintLoadingDialog() {
    }
}
