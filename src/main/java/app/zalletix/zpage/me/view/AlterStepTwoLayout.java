/*
 * Second step of changing the bound phone number: it takes a new number, checks that it is not
 * already registered, sends it an SMS code after a block-puzzle check, and binds it using the
 * typed code. getPhoneNumber is the shared gate for both actions: it strips spaces, validates the
 * format, and shows a toast with the reason before returning null. setup must run first, because
 * it creates the code presenter and both click listeners. A successful code request sets codeSent
 * and starts a CountTimer, and the end of the countdown clears the flag. While the flag is set,
 * afterTextChanged keeps sending disabled.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.zalletix.zpage.me.activity.AlterPhoneActivity;
import app.draleria.bussinessutils.utils.CountTimer;
import app.draleria.bussinessutils.utils.PatternUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import java.util.HashMap;

public class AlterStepTwoLayout extends FrameLayout implements GetMsgCodeView, CountTimer.OnBacllkCountTimer {

    @BindView(R.id.et_phone)
    SeparatorPhoneEditView etPhone;
    @BindView(R.id.et_im)
    EditText editText;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_error)
    TextView tvError;



    private CountTimer timer;
    private boolean codeSent = false;
    private GetMsgCodePresenter msgCodePresenter;

    public AlterStepTwoLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public AlterStepTwoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AlterStepTwoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_alter_step_two, this, true);
        ButterKnife.bind(this,inflate);
    }

    /**
     * layoutWel, layloutSuc and tvStatus belong to the host screen; they are touched only when
     * binding succeeds.
     */
    public void setup(AlterPhoneActivity alterPhoneActivity, LinearLayout layoutWel, LinearLayout layloutSuc, TextView tvStatus){
        msgCodePresenter = new GetMsgCodePresenter(this);

        tvSend.setOnClickListener(v -> {
            showCaptchaDialog(alterPhoneActivity, v);
        });

        tvFinish.setOnClickListener(v -> bindPhone(layoutWel,layloutSuc,tvStatus,v));

    }

    private void showCaptchaDialog(AlterPhoneActivity alterPhoneActivity, View v) {
       String phone = getPhoneNumber();
        // An invalid number has already been reported by getPhoneNumber, so nothing more happens
        // here.
        if(!StringUtils.isEmpty(phone)){
            // Registration is checked against the channel id from string resources before any
            // captcha is shown.
            ApiServices.apiService.checkPhoneRegistered(phone, App.getInstance().getString(R.string.easy_channel_id))
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // false means the number is not registered, so the puzzle opens and
                            // its result triggers the SMS; true only shows a toast saying the
                            // number is already registered.
                            if (!aBoolean) {
                                BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(alterPhoneActivity, alterPhoneActivity);
                                blockPuzzleDialog.show();
                                blockPuzzleDialog.setOnBlockPuzzleListener(captchaBean ->
                                        {
                                            // The lambda uses the phone validated before the
                                            // registration check, even if the input has changed
                                            // since then.
                                            sendSmsCode(phone,alterPhoneActivity, captchaBean);
                                        }
                                );
                            }else {
                                ToastUtils2.getInstance().showToastDelayed("该手机号已注册，请重新输入");
                            }
                        }
                    });
        }
    }

    private void sendSmsCode(String phone, AlterPhoneActivity alterPhoneActivity, SMSBody.CaptchaBean captchaBean) {
        // The fixed type value here is 1, where step one uses 7.
        msgCodePresenter.requestMsgCode(phone,  1, captchaBean, alterPhoneActivity);
    }

    private void bindPhone(LinearLayout layoutWel, LinearLayout layloutSuc, TextView tvStatus, View v) {
        String phone = getPhoneNumber();
        // A null phone means validation failed and a toast has already been shown.
        if(phone == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verificationCode", editText.getText().toString());
        // Unlike step one's check, this request goes through apiServiceAlt and adds the channel id
        // from AppConfig2.
        map.put("channelId", AppConfig2.getChannelId());
        ApiServices.apiServiceAlt.bindNewPhone(map)
                .subscribe(new BaseObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> stringBaseResultEntity) {
                        // Success is decided by the response code string "0" inside a successful
                        // response; any other code shows the server message in the error line and
                        // leaves the step as it is.
                        if("0".equals(stringBaseResultEntity.getCode())){
                            tvError.setVisibility(INVISIBLE);
                            layoutWel.setVisibility(GONE);
                            layloutSuc.setVisibility(VISIBLE);
                            tvStatus.setText("绑定成功");
                        }else {
                            tvError.setVisibility(VISIBLE);
                            tvError.setText(stringBaseResultEntity.getMsg());
                        }

                    }
                });
    }

    @Nullable
    private String getPhoneNumber() {
        // Spaces are removed before both checks, so spaced-out input validates the same as plain
        // digits.
        String phone =etPhone.getText().toString().replaceAll(" ", "");
        if (StringUtils.isEmpty(phone)) {
            ToastUtils2.getInstance().showToastDelayed("请输入手机号码");
            return null;
        }
        // Format checking is left to PatternUtil.isMobileNO; a failing number returns null after a
        // toast.
        if (!PatternUtil.isMobileNO(phone)) {
            ToastUtils2.getInstance().showToastDelayed("手机号码不正确");
            return null;
        }
        return phone;
    }

    /**
     * Reruns only when the code input changes, so typing in the phone field alone does not update
     * the buttons.
     */
    @OnTextChanged(value = R.id.et_im, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Sending needs 11 characters after spaces are removed and no running countdown;
        // isMobileNO is not applied here, only on click.
        if (!StringUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().replaceAll(" ", "").length() == 11 && !codeSent) {
            tvSend.setEnabled(true);
            tvSend.setBackgroundResource(R.drawable.bg_red_code);
            tvSend.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSend.setEnabled(false);
            tvSend.setBackgroundResource(R.drawable.bg_round_gray_e0);
            tvSend.setTextColor(getResources().getColor(R.color.white));
        }
        // Finish needs only non-empty phone and code text; full validation waits for
        // getPhoneNumber when the button is clicked.
        if (!StringUtils.isEmpty(etPhone.getText().toString()) && !StringUtils.isEmpty(editText.getText().toString())) {
            tvFinish.setEnabled(true);
            tvFinish.setBackgroundResource(R.drawable.bg_round_main_color);
        } else {
            tvFinish.setEnabled(false);
            tvFinish.setBackgroundResource(R.drawable.bg_round_gray_e0);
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

    @Override
    public void onMsgCodeSent(SMSBean smsBean) {
        ToastUtils2.getInstance().showToastDelayed(smsBean.getMessage());
        if (smsBean.getCode() == 0) {
            codeSent = true;
            timer = new CountTimer(tvSend);
            timer.setBackgroundColor(true);
            timer.setBacllkCountTimer(this);
            timer.start();
        }
    }

    @Override
    public void startTimerTvColor() {
        tvSend.setEnabled(false);
        tvSend.setBackgroundResource(R.drawable.bg_round_gray_e0);
        tvSend.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Clears codeSent so a later afterTextChanged can enable sending again, and re-enables the
     * button immediately.
     */
    @Override
    public void endTimerTvColor() {
        codeSent = false;
        tvSend.setEnabled(true);
        tvSend.setTextColor(getResources().getColor(R.color.white));
    }
}
