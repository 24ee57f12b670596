/*
 * Full-screen pay code view opened from BalancePayActivity. start puts the bar code URL under
 * "barCodeUrl" and the pay code under "num". initData reads these back, loads the image and shows
 * the full number. Each time initData runs it first shows a PayTipDialog. A tap anywhere on the
 * root layout closes the screen.
 */
package app.zalletix.zpage.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.zpage.login.LoginActivity;
import app.draleria.bussinessutils.utils.PicassoUtils;

import butterknife.BindView;

public class HoriPayActivity extends BaseActivity {

    @BindView(R.id.iv_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_see_num)
    TextView tv_see_num;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    /**
     * Both values are shown as given, and a null just leaves the image or text empty.
     */
    public static void start(Context context, String barCodeUrl, String payCode) {
        Intent intent = new Intent(context, HoriPayActivity.class);
        intent.putExtra("barCodeUrl", barCodeUrl);
        intent.putExtra("num", payCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_hori_pay, 0);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // Sends a signed-out user to login. The code and number are still shown afterwards.
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class), true);
        }
        PayTipDialog.create(this).show();
        String barCodeUrl = getIntent().getStringExtra("barCodeUrl");
        String num = getIntent().getStringExtra("num");
        PicassoUtils.loadNormalImage(this, barCodeUrl, ivQrCode);
        tv_see_num.setText(num);
        ll_parent.setOnClickListener(this::onParentClick);
    }

    private void onParentClick(View v){
        finishAnimation();
    }

    @Override
    protected void setStatusBarMode() {

        StatusBarHelper.setStatusBarMode(this, true);
    }
}
