/*
 * Manages payment password entry points, showing either a set option or the modify and retrieve
 * options, depending on whether a password exists. On every onResume it calls
 * PayPresenter.checkCustomer. The onCheckResult callback stores the answer in hasPassword and
 * switches the rows, so the screen refreshes after the user returns from a password screen. Taps
 * open EditPayPasswordActivity or FindPayPasswordActivity.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.presenter.pay.PayCheckView;
import app.zalletix.presenter.pay.PayPresenter;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 支付设置密码
 */
public class PayPasswordActivity extends BaseActivity implements PayCheckView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.setPassWord)
    LinearLayout setPassWord;
    @BindView(R.id.modifyPassword)
    LinearLayout modifyPassword;
    @BindView(R.id.retrievePassword)
    LinearLayout retrievePassword;
    private PayPresenter presenter;
    /**
     * False until the first onCheckResult arrives, so a modify tap before then shows the
     * set-password toast.
     */
    private boolean hasPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_pay_password, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("支付密码管理");
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new PayPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否存在支付密码，控制View显示
        presenter.checkCustomer(this);
    }

    @OnClick({R.id.setPassWord, R.id.retrievePassword, R.id.modifyPassword, R.id.ibt_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.setPassWord:
                //设置支付密码
                Intent pwdIntent = new Intent(PayPasswordActivity.this, EditPayPasswordActivity.class);
                // The extra_setting flag set to true tells this launch apart from the retrieve
                // row, which starts the same activity with no extra.
                pwdIntent.putExtra("extra_setting", true);
                startActivity(pwdIntent, false);
                break;
            case R.id.retrievePassword:
                //找回支付密码
                Intent findIntent = new Intent(PayPasswordActivity.this, EditPayPasswordActivity.class);
                startActivity(findIntent, false);
                break;
            case R.id.modifyPassword:
                //修改支付密码
                if (hasPassword) {
                    Intent modifyIntent = new Intent(PayPasswordActivity.this, FindPayPasswordActivity.class);
                    startActivity(modifyIntent, false);
                } else {
                    showToast("请先设置支付密码！");
                }
                break;
        }
    }

    @Override
    public void onCheckResult(boolean result) {
        hasPassword = result;
        // With a password, only modify and retrieve are visible; without one, only set is visible.
        setPassWord.setVisibility(result ? View.GONE : View.VISIBLE);
        modifyPassword.setVisibility(result ? View.VISIBLE : View.GONE);
        retrievePassword.setVisibility(result ? View.VISIBLE : View.GONE);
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
        showToast(msg);
    }
}
