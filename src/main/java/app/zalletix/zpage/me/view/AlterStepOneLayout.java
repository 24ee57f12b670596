/*
 * First step of changing the bound phone number: it shows the current number from the stored
 * customer info, sends that number an SMS code after a block-puzzle check, and verifies the typed
 * code before handing over to step two. setup must be called after construction, because it
 * creates the code presenter and the button listeners that every later action relies on. A
 * successful code request starts a CountTimer on the send button. The codeSent flag is set at that
 * point and cleared in endTimerTvColor, and while it is set afterTextChanged cannot enable sending
 * again. When verification succeeds, this layout is hidden, the step-two layout is shown and the
 * top layout is updated.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.zalletix.zpage.me.activity.AlterPhoneActivity;
import app.draleria.bussinessutils.utils.CountTimer;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

public class AlterStepOneLayout extends FrameLayout implements GetMsgCodeView, CountTimer.OnBacllkCountTimer {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_im)
    EditText editText;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private RxAppCompatActivity activity;
    private CountTimer timer;
    /**
     * True from a successful code request until the countdown ends; while it is true,
     * afterTextChanged keeps the send button disabled.
     */
    private boolean codeSent = false;
    private GetMsgCodePresenter msgCodePresenter;

    public AlterStepOneLayout(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AlterStepOneLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AlterStepOneLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is attached to this FrameLayout, so the returned root is this view and
        // ButterKnife binds the fields against its children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_alter_step_one, this, true);
        ButterKnife.bind(this, inflate);
        // The phone is parsed from the JSON customer info held by AppConfig2. If that JSON is
        // null, Gson returns null and the next line throws, so stored customer info must exist
        // when the view is constructed.
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        tvPhone.setText(customerInfoBean.getPhone());
    }

    private Context context;

    /**
     * alterStepOneLayout is the view hidden on successful verification, alterStepTwoLayout the one
     * revealed and alterTopLayout the header updated. This must run before any click, since
     * msgCodePresenter is only created here.
     */
    public void setup(AlterPhoneActivity alterPhoneActivity, AlterStepOneLayout alterStepOneLayout, AlterStepTwoLayout alterStepTwoLayout, AlterTopLayout alterTopLayout) {
        activity = alterPhoneActivity;
        msgCodePresenter = new GetMsgCodePresenter(this);
        tvSend.setOnClickListener(v -> {
            //获取验证码
            showCaptchaDialog(alterPhoneActivity, v);
        });
        tvNext.setOnClickListener(v -> {
            verifyCode(alterStepOneLayout, alterStepTwoLayout, alterTopLayout, v);
        });
    }

    private void showCaptchaDialog(AlterPhoneActivity alterPhoneActivity, View v) {
        // The SMS request is only sent once the dialog's listener delivers a captcha result, not
        // when the dialog opens.
        BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(alterPhoneActivity, alterPhoneActivity);
        blockPuzzleDialog.show();
        blockPuzzleDialog.setOnBlockPuzzleListener(captchaBean -> sendSmsCode(alterPhoneActivity, captchaBean));
    }

    //发送短信
    private void sendSmsCode(AlterPhoneActivity activity, SMSBody.CaptchaBean captchaBean) {
        // The number is read from the displayed text and sent with the fixed type value 7 and the
        // captcha result; the presenter was built with this view as its GetMsgCodeView.
        msgCodePresenter.requestMsgCode(tvPhone.getText().toString(), 7, captchaBean, activity);
    }

    private void verifyCode(AlterStepOneLayout alterStepOneLayout, AlterStepTwoLayout alterStepTwoLayout, AlterTopLayout alterTopLayout, View v) {
        // Phone and code go out as a two-key map, with the code exactly as typed.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", tvPhone.getText().toString());
        map.put("verificationCode", editText.getText().toString());
        ApiServices.apiService.checkVerificationCode(map)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected boolean onFailure(String message, String msg) {
                        tvError.setVisibility(VISIBLE);
                        tvError.setText(msg);
                        return false;
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        tvError.setVisibility(INVISIBLE);
                        alterStepOneLayout.setVisibility(GONE);
                        alterStepTwoLayout.setVisibility(VISIBLE);
                        alterTopLayout.showReplaceIcon(true);
                    }
                });
    }

    /**
     * Bound only to the code input, so this reruns when the code text changes and never when the
     * phone text does.
     */
    @OnTextChanged(value = R.id.et_im, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Sending is enabled only for a non-empty phone that is 11 characters long once spaces are
        // removed, and only while no countdown runs. For example, 13 characters with two spaces
        // strip to 11 and pass.
        if (!StringUtils.isEmpty(tvPhone.getText().toString()) && tvPhone.getText().toString().replaceAll(" ", "").length() == 11 && !codeSent) {
            tvSend.setEnabled(true);
            tvSend.setBackgroundResource(R.drawable.bg_red_code);
            tvSend.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSend.setEnabled(false);
            tvSend.setBackgroundResource(R.drawable.bg_round_gray_e0);
            tvSend.setTextColor(getResources().getColor(R.color.white));
        }
        // Next is enabled whenever both phone and code are non-empty, regardless of the code's
        // length.
        if (!StringUtils.isEmpty(tvPhone.getText().toString()) && !StringUtils.isEmpty(editText.getText().toString())) {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.bg_round_main_color);
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackgroundResource(R.drawable.bg_round_gray_e0);
        }
    }

    @Override
    public void onMsgCodeSent(SMSBean smsBean) {
        ToastUtils2.getInstance().showToastDelayed(smsBean.getMessage());
        if (smsBean.getCode() == 0) {
            codeSent = true;
            timer = new CountTimer(tvSend);
            timer.setBackgroundColor(true);
            // Registers this view as the timer's OnBacllkCountTimer callback, the interface whose
            // startTimerTvColor and endTimerTvColor are implemented below.
            timer.setBacllkCountTimer(this);
            timer.start();
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String errorMsg) {

    }

    /**
     * Greys out and disables the send button for the duration of the countdown.
     */
    @Override
    public void startTimerTvColor() {
        tvSend.setEnabled(false);
        tvSend.setBackgroundResource(R.drawable.bg_round_gray_e0);
        tvSend.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Clears codeSent so a later afterTextChanged can enable sending again, and re-enables the
     * button right away.
     */
    @Override
    public void endTimerTvColor() {
        codeSent = false;
        tvSend.setEnabled(true);
        tvSend.setTextColor(getResources().getColor(R.color.white));
    }
}
