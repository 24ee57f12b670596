/*
 * Shows a password-management menu with two rows and a back button, all handled by one click
 * method that dispatches on the view id. The login row opens SettingLoginPasswordActivity, the pay
 * row opens PayPasswordActivity, and back leaves through finishAnimation.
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

import butterknife.BindView;
import butterknife.OnClick;

public class PasswordManageActivity extends BaseActivity {

    @BindView(R.id.ll_password_manage_activity_login)
    LinearLayout ll_password_manage_activity_login;
    @BindView(R.id.ll_password_manage_activity_pay)
    LinearLayout ll_password_manage_activity_pay;
    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the default title bar, which holds the ibt_back and
        // tv_title views bound above.
        onCreate(savedInstanceState, R.layout.activity_password_manage, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // The title text is set after super.initView, once the title bar views are bound.
        tvTitle.setText("密码管理");
    }

    /**
     * Each id listed here needs a matching case below; a listed id without one is ignored when
     * clicked.
     */
    @OnClick({R.id.ibt_back,R.id.ll_password_manage_activity_login, R.id.ll_password_manage_activity_pay})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.ll_password_manage_activity_login:
                startActivity(new Intent(this, SettingLoginPasswordActivity.class));
                break;
            case R.id.ll_password_manage_activity_pay:
                startActivity(new Intent(this, PayPasswordActivity.class));
                break;
        }
    }
}
