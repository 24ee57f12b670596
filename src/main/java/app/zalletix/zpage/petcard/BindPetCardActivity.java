/*
 * Screen for binding a stored-value card by card number and password. initView creates the
 * presenter and attaches one TextWatcher to both fields, which enables the bind button only while
 * both trimmed values are non-empty. A click checks both fields again and calls the presenter. On
 * success it posts the integer 7 on the event bus, opens the success screen and closes itself. On
 * error it hides loading and shows the message in a toast.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.petcard.contract.UnbindContract;
import app.zalletix.zpage.petcard.presenter.BindPetCardPresenter;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Binding to store value
 */
public class BindPetCardActivity extends BaseActivity implements UnbindContract.UnbindView{
    @BindView(R.id.et_bind_petcard_code)
    EditText etBindPetcardCode;
    @BindView(R.id.et_bind_petcard_password)
    EditText etBindPetcardPassword;
    @BindView(R.id.btn_bind_petcard)
    TextView btnBindPetcard;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    BindPetCardPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, BindPetCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity overload that takes the content layout and the title-bar layout.
        onCreate(savedInstanceState, R.layout.activity_bindvaluecard, R.layout.title_default);

    }


    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("绑定储值卡");
        ivShare.setVisibility(View.GONE);

        // Created before the listeners so a click can always reach it.
        presenter = new BindPetCardPresenter(this);

        // A single watcher serves both fields and reads both on each change, so it does not matter
        // which field was edited.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = etBindPetcardCode.getText().toString().trim();
                String password = etBindPetcardPassword.getText().toString().trim();

                // Example: a card number of "  " trims to empty, so the button stays disabled
                // until real text is typed.
                btnBindPetcard.setEnabled(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(password));
            }
        };

        etBindPetcardPassword.addTextChangedListener(textWatcher);
        etBindPetcardCode.addTextChangedListener(textWatcher);
    }

    @Override
    public void onUnbindSuccess() {
        // Posts the integer 7 on the event bus before leaving, so any listeners for that value can
        // react.
        EventBusManager.getInstance().post(7);

        BindPetCardSuccessActivity.start(this);
        // Closes this screen after opening the result screen, so back does not return to the form.
        finishAnimation();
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
        // Hides the loading dialog before the toast so the spinner does not stay up after a
        // failure.
        hintLoadingDialog();
        ToastUtils2.getInstance().showToastDelayed(msg);
    }

    @OnClick({R.id.ibt_back, R.id.btn_bind_petcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_petcard:
                bindCard();
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    private void bindCard() {
        String code = etBindPetcardCode.getText().toString().trim();
        // Checks again even though the button is disabled when a field is empty. The card number
        // is checked first and the method stops at the first missing value.
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.getInstance().showToastDelayed("请输入卡号");
            return;
        }

        String password = etBindPetcardPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils2.getInstance().showToastDelayed("请输入卡密");
            return;
        }

        // The result comes back through onUnbindSuccess or onError.
        presenter.bindPetCard(code, password);
    }
}
