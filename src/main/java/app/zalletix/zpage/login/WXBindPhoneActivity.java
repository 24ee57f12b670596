/*
 * Asks the user for a phone number to bind and sends it an SMS code. The next button is enabled
 * only while the input holds 11 characters once spaces are removed. A tap on next also checks the
 * number's format, then opens a puzzle dialog. Solving the puzzle dismisses the dialog and
 * requests a code of type 1. When the send succeeds with code 0, the flow moves on to
 * WXBindPhoneSMSActivity with the same number, and this screen finishes.
 */
package app.zalletix.zpage.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.presenter.msgcode.GetMsgCodePresenter;
import app.zalletix.presenter.msgcode.GetMsgCodeView;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.SeparatorPhoneEditView;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import app.draleria.bussinessutils.utils.PatternUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

public class WXBindPhoneActivity extends BaseActivity implements GetMsgCodeView {

    @BindView(R.id.et_phone)
    SeparatorPhoneEditView etPhone;
    @BindView(R.id.ibt_back)
    ImageButton ibt_back;
    @BindView(R.id.bt_next)
    Button btNext;
    private GetMsgCodePresenter msgCodePresenter;

    /**
     * Set from the input on each next tap, then read by sendMsgCode and by onMsgCodeSent after the
     * request returns.
     */
    private String phone="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_bindphone, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        msgCodePresenter = new GetMsgCodePresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        ibt_back.setOnClickListener(this::onBackClick);
        btNext.setOnClickListener(this::onNextClick);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Spaces are stripped before the length check, so "123 4567 8901" counts as 11
                // characters and enables the button, while 10 or 12 characters disable it.
                if (StringUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().replaceAll(" ", "").length() != 11) {
                    btNext.setEnabled(false);
                    btNext.setBackgroundResource(R.drawable.bg_round_gray_e0);
                    return;
                }
                btNext.setEnabled(true);
                btNext.setBackgroundResource(R.drawable.bg_round_main_color);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void onBackClick(View view) {
        finishAnimation();
    }

    private void onNextClick(View view) {
        // The separators are removed again here so that the pattern check and the request get the
        // bare digits.
        phone=etPhone.getText().toString().replaceAll(" ","");
        if (!PatternUtil.isMobileNO(phone)) {
            showToast("手机号码不正确");
        } else {
            BlockPuzzleDialog mask = new BlockPuzzleDialog(this,this);
            mask.show();
            // The lambda captures the dialog so that sendMsgCode can dismiss it before sending.
            mask.setOnBlockPuzzleListener(captcha -> sendMsgCode(mask,captcha));
        }
    }

    private void sendMsgCode(BlockPuzzleDialog dialog,SMSBody.CaptchaBean captcha) {
        dialog.dismiss();
        // Type 1 here differs from the 2 that SMSActivity sends for its code request.
        msgCodePresenter.requestMsgCode(phone, 1,captcha,this);
    }

    @Override
    public void onMsgCodeSent(SMSBean result) {
        // A non-zero code does nothing, so the user stays on this screen with no message. The
        // toast, the next page and finish happen only on success.
        if (result.getCode()==0){
            ToastUtils2.getInstance().showToastDelayed(result.getMessage());
            WXBindPhoneSMSActivity.start(this, phone);
            finish();
        }

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }
}
