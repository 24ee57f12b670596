/*
 * Shows the current wallet balance and sends taps to the related wallet screens. Each time the
 * screen resumes, the balance presenter reloads the balance. showBalance then stores the returned
 * string and displays it, and that stored value is later passed to the detail screen as
 * "extra_balance". Recharge does not open a screen directly: it asks the pay presenter whether a
 * pay password exists, and onCheckResult picks the next screen. The loading dialog is hidden on
 * both the success and the error callback.
 */
package app.zalletix.zpage.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.presenter.pay.PayCheckView;
import app.zalletix.presenter.pay.PayPresenter;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import app.zalletix.zpage.me.activity.PayPasswordActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;

/**
 * 余额Activity
 */
public class BalanceActivity extends BaseActivity implements PayCheckView, BalanceContract.BalanceView {

    @BindView(R.id.balanceReCharge)
    TextView balanceReCharge;
    @BindView(R.id.tv_balance_activity_detail)
    TextView mBalanceDetail;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvUnit)
    TextView tvUnit;

    private PayPresenter payPresenter;
    private BalancePresenter balancePresenter;
    /**
     * Created lazily on the first tap on the balance explanation entry and reused after that.
     */
    private WebPageLauncher h5Presenter;

    /**
     * Last balance string received from the presenter. It is null until the first showBalance, so
     * opening the detail screen before that passes a null extra.
     */
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the default title bar layout to the base class's layout
        // setup.
        onCreate(savedInstanceState, R.layout.activity_balance, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("余额");
        balancePresenter=new BalancePresenter(this,this);
        // Only the balance presenter goes into the inherited presenters list; the pay presenter is
        // kept separately.
        presenters.add(balancePresenter);
        payPresenter = new PayPresenter(this);

        // The unit card entry is hidden when the openUnitCard string resource equals "1", and
        // shown for any other value.
        tvUnit.setVisibility("1".equals(getString(R.string.openUnitCard))?View.GONE:View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the shown balance after returning from the recharge
        // or password screens.
        balancePresenter.loadBalance();
    }

    @OnClick({R.id.tv_balance_activity_setting, R.id.balanceReCharge, R.id.tv_balance_activity_detail,
            R.id.bt_balance_code,R.id.payPassword,R.id.balanceExplain,R.id.tvUnit})
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids fall through to the same pay password screen.
            case R.id.payPassword:
            case R.id.tv_balance_activity_setting:
                startActivity(new Intent(this, PayPasswordActivity.class), false);
                break;
            case R.id.balanceReCharge:
                // Navigation happens later in onCheckResult, once the customer check answers.
                payPresenter.checkCustomer(this);
                BuriedPointManager.getInstance().onEvent(this, "wallet_subscribe");
                break;
            case R.id.bt_balance_code:
                startActivity(new Intent(this, BalancePayActivity.class), false);
                break;
            case R.id.balanceExplain:
                if(h5Presenter==null)
                    h5Presenter = new WebPageLauncher(this);
                h5Presenter.openUrlWithBackButton(AppConfig2.balanceUrl,true);
                break;
            case R.id.tvUnit:
                startActivity(new Intent(this,UnitCardActivity.class),false);
                break;
            case R.id.tv_balance_activity_detail:
                Intent intent = new Intent(this, BalanceDetailNewActivity.class);
                intent.putExtra("extra_balance",balance);
                startActivity(intent, false);
                BuriedPointManager.getInstance().onEvent(this, "wallet_transcations");
                break;
        }
    }

    @Override
    public void showBalance(CurrentBalanceResult result) {
        hintLoadingDialog();
        balance = result.getBalance();
        mBalanceDetail.setText(balance);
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
    public void onError(String error) {
        hintLoadingDialog();
        showToast(error);
    }

    /**
     * If a password is set (true), this opens ReChargeActivity. If not (false), it opens
     * EditPayPasswordActivity with "extra_setting" set to true, so recharge leads to password
     * setup first.
     */
    @Override
    public void onCheckResult(boolean isHaveSettingPassword) {
        Intent settingIntent = new Intent(this, isHaveSettingPassword ?
                ReChargeActivity.class : EditPayPasswordActivity.class);
        if (!isHaveSettingPassword) {
            settingIntent.putExtra("extra_setting", true);
        }
        startActivity(settingIntent, false);
    }
}
