/*
 * Runs a two-step change of the logged-in user's login password. In step one the user types the
 * old password, and "next" sends the account phone and an MD5 hash of it to OldPasswordPresenter.
 * A non-empty reply in onOldPasswordChecked swaps the old-password panel for the new-password
 * panel. In step two the new and confirm entries must match and be at least 6 characters; both
 * hashes then go to ForgetResetPresenter. A non-empty reply in onResetResult logs the user out
 * everywhere and opens LoginActivity. The activity is the view for both presenters, which call
 * back into the loading, error and result methods.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.ActivityStack;
import app.zalletix.common.Constants;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.entity.resulte.ForgetResetModule;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.OldPasswordModule;
import app.zalletix.presenter.forget.ForgetResetPresenter;
import app.zalletix.presenter.forget.ForgetResetView;
import app.zalletix.presenter.forget.OldPasswordPresenter;
import app.zalletix.presenter.forget.OldPasswordView;
import app.zalletix.zpage.login.ForgetPassWordActivity;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.shopcart.CheckedItemCache;
import app.draleria.bussinessutils.utils.MD5Util;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;
import app.draleria.umengcenter.push.PushManager2;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

/**
 * 修改登录密码
 */

public class SettingLoginPasswordActivity extends BaseActivity implements ForgetResetView, OldPasswordView {
    @BindView(R.id.tv_add)
    TextView tv_add; //忘记密码
    @BindView(R.id.tv_title)
    TextView tvTitle; //标题 -设置登录密码
    @BindView(R.id.tv_setting_login_password_errPwd)
    TextView tv_setting_login_password_errPwd;
    @BindView(R.id.et_setting_login_password)
    EditText et_setting_login_password; //新密码
    @BindView(R.id.et_setting_login_password_que_ren)
    EditText et_setting_login_password_que_ren; //确认密码
    @BindView(R.id.et_setting_login_password_former_paw)
    EditText  et_setting_login_password_former_paw;// 原密码
    @BindView(R.id.btn_setting_login_password_affirm)
    Button btn_setting_login_password_affirm; //确认按钮
    @BindView(R.id.iv_setting_login_password_new)
    ImageView iv_setting_login_password_new; //新密码－显示/隐藏
    @BindView(R.id.iv_setting_login_password_new_affirm)
    ImageView iv_setting_login_password_new_affirm; //确认新密码－显示/隐藏
    @BindView(R.id.ll_setting_login_password_affirm)
    LinearLayout ll_setting_login_password_affirm; //设置新密码内容
    @BindView(R.id.ll_setting_login_password_top)
    LinearLayout ll_setting_login_password_top; //设置原密码内容
    @BindView(R.id.btn_setting_login_password_next)
    Button btn_setting_login_password_next; //下一步按钮
    @BindView(R.id.ibt_back)
    ImageView ivBack;
    /**
     * Read once in initView from the session; both request branches of OnClick call getPhone on
     * it, so the account phone sent is the one cached when the screen opened.
     */
    private LoginResult.CustomerInfoBean customerInfo;
    private ForgetResetPresenter forgetResetPresenter;
    private OldPasswordPresenter oldPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_setting_login_password, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("设置登录密码");

        customerInfo = UserSessionManager.getInstance().getCustomerInfo();
        // Every visit starts in step one (old password), whatever state a previous visit reached.
        setTopLayoutVisible(true);
        oldPasswordPresenter = new OldPasswordPresenter(this);
        forgetResetPresenter = new ForgetResetPresenter(this);
    }

    /**
     * Only one of the two panels is visible at a time; tv_add, the "forget password" link, exists
     * only in step one. afterTextChanged reads the affirm panel's visibility to decide whether to
     * touch the confirm button.
     */
    private void setTopLayoutVisible(boolean visible){
        if (visible){//显示原密码内容
            ll_setting_login_password_top.setVisibility(View.VISIBLE);
            ll_setting_login_password_affirm.setVisibility(View.GONE);
            tv_add.setText("忘记密码");
            tv_add.setVisibility(View.VISIBLE);
        }else {
            ll_setting_login_password_affirm.setVisibility(View.VISIBLE);
            ll_setting_login_password_top.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
        }
    }

    /**
     * 切换密码显示模式
     */
    private void togglePasswordVisibility(EditText textView, ImageView imageView){
        // Only these two exact input types are toggled; any other value, such as a number class,
        // leaves the field and icon unchanged. The "show" branch stores
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone, without the class bits, so the else-if must
        // compare against that same bare value.
        if (textView.getInputType() == (InputType.TYPE_CLASS_TEXT  |InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            //显示密码
            textView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Changing the input type repositions the caret; moving the selection to the text
            // length keeps it after the last character, e.g. index 8 for an 8-character password.
            textView.setSelection(textView.getText().length());
            imageView.setImageResource(R.drawable.show_pwd);
        } else if(textView.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            textView.setInputType(InputType.TYPE_CLASS_TEXT  |InputType.TYPE_TEXT_VARIATION_PASSWORD);
            textView.setSelection(textView.getText().length());
            imageView.setImageResource(R.drawable.hide_pwd);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * One handler serves every clickable view, dispatching on the view id.
     */
    @OnClick({R.id.tv_add, R.id.ibt_back, R.id.iv_setting_login_password_new, R.id.iv_setting_login_password_new_affirm,
            R.id.btn_setting_login_password_affirm, R.id.btn_setting_login_password_next})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back://返回
                finishAnimation();
                break;
            case R.id.tv_add://忘记密码
                Intent intent = new Intent(SettingLoginPasswordActivity.this, ForgetPassWordActivity.class);
                // The extra isSettingLogin=1 goes to ForgetPassWordActivity; this screen's own
                // code never reads it.
                intent.putExtra("isSettingLogin", 1);
                startActivity(intent, false);
                break;
            case R.id.iv_setting_login_password_new:
                togglePasswordVisibility(et_setting_login_password,iv_setting_login_password_new);
                break;
            case R.id.iv_setting_login_password_new_affirm:
                togglePasswordVisibility(et_setting_login_password_que_ren,iv_setting_login_password_new_affirm);
                break;
            case R.id.btn_setting_login_password_affirm:{
                String new_pwd = et_setting_login_password.getText().toString();
                String af_pwd = et_setting_login_password_que_ren.getText().toString();
                // Equality is checked before length, so "abc123" against "abc124" shows
                // pwd_different and sends nothing, even though both are long enough.
                if (!StringUtils.isEquals(new_pwd, af_pwd)){
                    tv_setting_login_password_errPwd.setVisibility(View.VISIBLE);
                    tv_setting_login_password_errPwd.setText(getResources().getText(R.string.pwd_different));
                }else {
                    // Only lengths below 6 are rejected: "12345" (5) stops here and "123456" (6)
                    // goes on to the request.
                    if (new_pwd.length() < 6) {
                        tv_setting_login_password_errPwd.setText("密码必须必须大于6位数");
                    } else {
                        tv_setting_login_password_errPwd.setVisibility(View.GONE);
                        // Both entries are hashed with MD5Util before leaving the screen. Passing
                        // this makes the activity receive onResetResult or onError.
                        forgetResetPresenter.resetPassword(
                                new ForgetResetModule(
                                        customerInfo.getPhone(),
                                        MD5Util.encrypt(new_pwd),
                                        MD5Util.encrypt(af_pwd)),this);
                    }
                }}
                break;
            case R.id.btn_setting_login_password_next:
                // The old password is hashed the same way as the new one. This button is enabled
                // only while the old-password field is non-empty, which afterTextChanged enforces.
                oldPasswordPresenter.checkOldPassword(
                        new OldPasswordModule(
                                customerInfo.getPhone(),
                                MD5Util.encrypt(et_setting_login_password_former_paw.getText().toString())),this);
                break;
        }
    }

    /**
     * Runs after edits in the confirm field and the old-password field; the Editable argument is
     * ignored and the fields are read directly. "next" is enabled exactly when the old password is
     * non-empty. The confirm button is updated only while the new-password panel is visible, so
     * during step one its state stays as it was.
     */
    @OnTextChanged(value = {R.id.et_setting_login_password_que_ren,R.id.et_setting_login_password_former_paw},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s){
        if (!StringUtils.isEmpty(et_setting_login_password_former_paw.getText().toString())){
            btn_setting_login_password_next.setEnabled(true);
            btn_setting_login_password_next.setBackgroundResource(R.drawable.bg_round_main_color);
        }else {
            btn_setting_login_password_next.setEnabled(false);
            btn_setting_login_password_next.setBackgroundResource(R.drawable.bg_round_gray_e0);
        }

        if (ll_setting_login_password_affirm.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isEmpty(et_setting_login_password_que_ren.getText().toString())) {
                btn_setting_login_password_affirm.setEnabled(true);
                btn_setting_login_password_affirm.setBackgroundResource(R.drawable.bg_round_main_color);
            } else {
                btn_setting_login_password_affirm.setEnabled(false);
                btn_setting_login_password_affirm.setBackgroundResource(R.drawable.bg_round_gray_e0);
            }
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
    public void onError(String msg) {
        // Hides the loading indicator before the toast, so a failed request does not leave the
        // spinner showing.
        hintLoading();
        ToastUtils.init().show(msg);
    }

    @Override
    public void onOldPasswordChecked(String resultMsg) {
        // An empty message counts as no success: the screen stays on step one and the user can
        // retry.
        if (!StringUtils.isEmpty(resultMsg)) {
            ToastUtils.init().show(resultMsg);
            setTopLayoutVisible(false);
        }
    }

    @Override
    public void onResetResult(String resultMsg) {
        // A non-empty message ends the session. Next steps clear the login flag, the session, the
        // cached App fields, push and all open activities; then the start tab resets to 0,
        // customer-service chat logs out and the cart selection clears; LoginActivity opens last.
        if(!StringUtils.isEmpty(resultMsg)){
            ToastUtils.init().show(resultMsg);
            //退出登录
            Constants.cacheLoginStatus(false);
            UserSessionManager.getInstance().logout2();
            App.getInstance().mobile = null;
            App.getInstance().storeId = null;
            App.getInstance().userId = null;
            App.getInstance().shopId = null;
            App.getInstance().altitude = 0;
            App.getInstance().radius = 0;
            App.getInstance().address = null;
            App.getInstance().longitude = 0d;
            App.getInstance().latitude = 0d;
            App.getInstance().city = null;
            new PushManager2(this).disable();
            // All stacked activities are finished before LoginActivity is started, so the login
            // screen does not end up finished along with them.
            ActivityStack.getInstance().finishAll();
            MainActivity.lastTabCurrent = 0;
            CustomerServiceChatUtils.getInstance().utLogOut();
            CheckedItemCache.getInstance().clear();
            startActivity(new Intent(this, LoginActivity.class), true);
        }
    }
}
