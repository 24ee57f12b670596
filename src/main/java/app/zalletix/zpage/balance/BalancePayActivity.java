/*
 * Shows the customer's pay screen: a bar code, a QR code, the remaining balance and a masked pay
 * code, all from one balance request. initView creates the presenter, registers it and starts the
 * load. showBalance then stores the result, and both tap handlers need it: until it arrives,
 * tapping the code or the masked number does nothing. Either tap opens HoriPayActivity with the
 * bar code URL and the full pay code. The share icon opens a balance web page, and back closes the
 * screen.
 */
package app.zalletix.zpage.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.zpage.login.LoginActivity;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.SpannableStringUtil;

import butterknife.BindView;
import butterknife.OnClick;

public class BalancePayActivity extends BaseActivity implements BalanceContract.BalanceView {

    @BindView(R.id.iv_bar_code)
    ImageView ivBarCode;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_see_num)
    TextView tv_see_num;

    private BalancePresenter presenter;
    /**
     * Null until the first showBalance call. The tap handlers check it to ignore taps made before
     * the data loads.
     */
    private CurrentBalanceResult balanceResult;
    /**
     * Created on the first share tap and reused after that.
     */
    private WebPageLauncher sharePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_balance_pay, 0);
    }

    @Override
    public void initView() {
        super.initView();
        presenter = new BalancePresenter(this, this);
        presenters.add(presenter);
        presenter.loadBalanceSimple();
    }

    @Override
    public void initData() {
        super.initData();

        // Starts the login screen when no one is signed in, but the rest of initData still runs
        // afterwards.
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class), true);
        }

        tv_see_num.setOnClickListener(this::onSeeNumClick);
        ivBarCode.setOnClickListener(this::onBarCodeClick);
    }

    private void onSeeNumClick(View v) {
        if (balanceResult == null) return;
        HoriPayActivity.start(this, balanceResult.getBarCodeUrl(), balanceResult.getPayCode());
    }

    private void onBarCodeClick(View v) {
        if (balanceResult == null) return;
        HoriPayActivity.start(this, balanceResult.getBarCodeUrl(), balanceResult.getPayCode());
    }

    @Override
    public void showBalance(CurrentBalanceResult result) {
        balanceResult = result;
        // The response itself ends the loading indicator here.
        hintLoading();
        PicassoUtils.loadNormalImage(this, result.getBarCodeUrl(), ivBarCode);
        PicassoUtils.loadNormalImage(this, result.getQrCodeUrl(), ivQrCode);
        // For a balance of 12.50 the text is "余额付款(剩余¥ 12.50)". Index 4 is the opening bracket, so
        // the colour covers everything from the bracket to the end.
        String text = "余额付款(剩余¥ " + result.getBalance() + ")";
        tvBalance.setText(SpannableStringUtil.getColoredText(text, getResources().getColor(R.color.price_color), 4, text.length()));
        // Shows only the first four characters. A pay code of "12345678" becomes "1234  ******
        // 查看数字". A null code, or one shorter than four characters, makes substring throw, and the
        // catch then hides the view.
        try {
            tv_see_num.setText(result.getPayCode().substring(0, 4) + "  ******  查看数字");
        } catch (Exception e) {
            tv_see_num.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(this, null);
    }

    @Override
    protected void setStatusBarMode() {

        StatusBarHelper.setStatusBarMode(this, true);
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
    public void onError(String errorDescription) {
        // Hides the loading indicator before the toast, so a failed load does not leave it
        // showing.
        hintLoadingDialog();
        showToast(errorDescription);
    }

    @OnClick({app.eldatix.wanjiahui.R.id.back, app.eldatix.wanjiahui.R.id.iv_share})
    void onClick(View view) {
        switch (view.getId()) {
            case app.eldatix.wanjiahui.R.id.back:
                finishAnimation();
                break;
            case app.eldatix.wanjiahui.R.id.iv_share:
                if (sharePresenter == null) {
                    sharePresenter = new WebPageLauncher(this);
                }
                // The true flag is passed on to openUrlWithBackButton unchanged.
                sharePresenter.openUrlWithBackButton(AppConfig2.balanceUrl, true);
                break;
        }
    }
}
