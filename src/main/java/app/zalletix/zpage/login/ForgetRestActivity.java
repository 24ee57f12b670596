/*
 * Runs the last step of a forgotten-password reset: it reads the phone number that start put in
 * the intent, lets the user type and confirm a new password, then sends both as MD5 hashes through
 * ForgetResetPresenter. initView sets phone and resetPresenter, and the commit button uses both.
 * The presenter answers through onResetResult, which shows the message, opens AccountPwdActivity
 * and ends the session. The loading and error callbacks are empty.
 */
package app.zalletix.zpage.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.NicknameInputFilters;
import app.zalletix.entity.resulte.ForgetResetModule;
import app.zalletix.presenter.forget.ForgetResetPresenter;
import app.zalletix.presenter.forget.ForgetResetView;
import app.draleria.bussinessutils.utils.MD5Util;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class ForgetRestActivity extends BaseActivity implements ForgetResetView {
    private ForgetResetPresenter resetPresenter;
    /**
     * Intent key shared by start, which writes the phone, and initView, which reads it back.
     */
    public static String EXTRA_PHONE = "phone";

    private String phone;
    @BindView(R.id.et_forget_pwd_activity_pwd)
    EditText etPwd;
    @BindView(R.id.et_forget_pwd_activity_again)
    EditText etPwdAgain;
    @BindView(R.id.iv_setting_login_password_new)
    ImageView ivShowPwd;
    @BindView(R.id.iv_forget_pwd_activity_show_again)
    ImageView ivHidePwd;

    /**
     * The phone is not checked here; if the extra is missing, phone is null and goes into the
     * reset request as is.
     */
    public static void start(Context context, String phone) {
        Intent starter = new Intent(context, ForgetRestActivity.class);
        starter.putExtra(EXTRA_PHONE, phone);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_forget_rest, 0);
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        phone = intent.getStringExtra(EXTRA_PHONE);
        resetPresenter = new ForgetResetPresenter(this);
        // Both fields cap input at 20 characters and also apply symbolFilter; with the minimum of
        // 6 checked on commit, this gives the 6-20 range that the toast names.
        etPwd.setFilters(new InputFilter[]{NicknameInputFilters.symbolFilter(), new InputFilter.LengthFilter(20)});
        etPwdAgain.setFilters(new InputFilter[]{NicknameInputFilters.symbolFilter(), new InputFilter.LengthFilter(20)});
    }

    @OnClick({R.id.ibt_back, R.id.iv_setting_login_password_new, R.id.iv_forget_pwd_activity_show_again, R.id.bt_forget_pwd_activity_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_setting_login_password_new://显示/隐藏新密码
                togglePwdVisible(etPwd, ivShowPwd);
                break;
            case R.id.iv_forget_pwd_activity_show_again://显示/隐藏确认密码
                togglePwdVisible(etPwdAgain, ivHidePwd);
                break;
            case R.id.bt_forget_pwd_activity_commit:
                String newPwd = etPwd.getText().toString();
                String sure_pwd = etPwdAgain.getText().toString();
                // Length is checked before the fields are compared, so "abc12" (5 characters) in
                // either field shows the range hint and sends nothing.
                if(newPwd.length() < 6 || sure_pwd.length() < 6){
                    showToast("请输入6-20个英文字母、数字或符号（除空格）");
                    return;
                }

                // The plain texts are compared before hashing, so a mismatch never reaches the
                // presenter.
                if (!StringUtils.isEquals(newPwd, sure_pwd)) {
                    showToast(R.string.pwd_different);
                    return;
                }
                // Each password is hashed on its own; because they matched above, both hashes are
                // equal.
                resetPresenter.resetPassword(new ForgetResetModule(phone, MD5Util.encrypt(newPwd), MD5Util.encrypt(sure_pwd)), this);
                break;
        }
    }

    /**
     * 切换密码可见状态
     *
     * @param passWd   密码框
     * @param visiable 可见状态的按钮
     */
    private void togglePwdVisible(EditText passWd, ImageView visiable) {
        // Only these two exact input types toggle: masked text becomes visible, and visible
        // becomes masked again; any other type fits neither branch and is left unchanged.
        if (passWd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            passWd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Puts the cursor back at the end of the text after the input type change.
            passWd.setSelection(passWd.getText().length());
            visiable.setImageResource(R.drawable.show_pwd);
        } else if (passWd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            passWd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passWd.setSelection(passWd.getText().length());
            visiable.setImageResource(R.drawable.hide_pwd);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onResetResult(String message) {
        // A null or empty message does nothing, so the user stays on this screen.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.init().show(message);
            startActivity(new Intent(ForgetRestActivity.this, AccountPwdActivity.class), true);
            // The session is logged out after the switch to AccountPwdActivity, so the user signs
            // in again with the new password.
            UserSessionManager.getInstance().logout2();
        }
    }
}
