/*
 * Recharge screen. A ViewPager of amount pages and a pay method picker feed one pay button.
 * initData sets up the pager, creates the presenter as a lifecycle observer and starts the
 * recharge detail load. The presenter answers through showRechargeTips with the pages and
 * instruction text. Paying sends the selected channel and the amount of the current page. Across
 * the trip out to a third-party payment app, pendingChannel and the presenter's flags decide in
 * onResume whether to show a pay-exception dialog that can query the result. A success, a cancel
 * or a member-opening failure then clears that state and closes the screen.
 */
package app.zalletix.zpage.balance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.dialog.RechargeTipDialog;
import app.zalletix.view.customeview.PayMethodView;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.zpage.me.activity.OpenMemberFailedActivity;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReChargeActivity extends BaseActivity implements ReChargeContract.ReChargeView {
    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.reChargeViewPager)
    ViewPager reChargeViewPager;
    @BindView(R.id.reChargeTab)
    MagicIndicator reChargeTab;
    @BindView(R.id.reChargeInstructions)
    LinearLayout reChargeInstructions;
    @BindView(R.id.payMethodView)
    PayMethodView payMethodView;
    @BindView(R.id.reChargePay)
    TextView reChargePay;

    private RechargeTipDialog tipDialog;
    /**
     * Channel of a payment that may still be outstanding. The presenter sets it, and each success,
     * cancel or error path clears it. It must be non-empty for the exception dialog to show.
     */
    private String pendingChannel;
    /**
     * Help text from the last showRechargeTips call. Each tap on the instructions row shows the
     * current value.
     */
    private String instructions;
    private ReChargePresenter presenter;
    private ReChargePageAdapter pageAdapter;
    private ThirdPayExceptionDialog payExceptionDialog;
    /**
     * Base label for the pay button, with "¥" and an amount appended after it.
     */
    private String payButtonText = "确认支付";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_recharge, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("充值余额");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // Keeps up to two pages on each side of the current one attached, so the neighbouring
        // pages stay ready while the transformer scales them.
        reChargeViewPager.setOffscreenPageLimit(2);
        reChargeViewPager.setPageTransformer(false, new ReChargePagerTransformer());
        pageAdapter = new ReChargePageAdapter();
        reChargeViewPager.setAdapter(pageAdapter);
        presenter = new ReChargePresenter(this, this);
        // Adding the presenter as an observer lets it follow this activity's lifecycle.
        getLifecycle().addObserver(presenter);
        presenter.initIndicator(reChargeTab, reChargeViewPager);
        presenter.loadRechargeDetail(getString(R.string.easy_channel_no));
    }

    @OnClick({R.id.ibt_back, R.id.reChargeInstructions, R.id.reChargePay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.reChargeInstructions:
                if (tipDialog == null) {
                    tipDialog = new RechargeTipDialog(this);
                }
                // Passes the latest text even when the dialog already exists, and only calls show
                // when it is not already showing.
                tipDialog.setTipText(instructions);
                if (!tipDialog.isShowing()) {
                    tipDialog.show();
                }
                break;
            case R.id.reChargePay:
                // Stops at a toast when no pay method is chosen, so no request is made.
                if (TextUtils.isEmpty(payMethodView.getCurrentChannel())) {
                    showToast("请选择支付方式");
                    return;
                }
                int currentItem = reChargeViewPager.getCurrentItem();
                // The amount comes from the page index. Paging to index 2, for example, charges
                // whatever getAmount(2) returns.
                presenter.recharge(payMethodView.getCurrentChannel(), presenter.getAmount(currentItem));
                break;
        }
    }

    @Override
    public void showRechargeTips(List<View> pages, String instructions) {
        this.instructions = instructions;
        // The instructions row is hidden when the text is null or empty.
        reChargeInstructions.setVisibility(TextUtils.isEmpty(this.instructions) ? View.GONE : View.VISIBLE);
        pageAdapter.setPages(pages);
        // Updates the button as soon as the pages arrive, using the amount for the page showing
        // then.
        refreshPayAmount();
    }

    @Override
    public void showRechargeResult(String payAmount) {
        // An empty amount leaves just "确认支付", and an amount of 100 gives "确认支付¥100".
        reChargePay.setText(TextUtils.isEmpty(payAmount) ? payButtonText : (payButtonText + "¥" + payAmount));
    }

    @Override
    public void showRechargeAmounts() {
        pendingChannel = null;
        finishAnimation();
        dismissPayException();
    }

    private void dismissPayException() {
        pendingChannel = null;
        // Only a dialog that is still showing is dismissed and dropped. A hidden one keeps its
        // field.
        if (payExceptionDialog != null && payExceptionDialog.isShowing()) {
            payExceptionDialog.dismiss();
            payExceptionDialog = null;
        }
    }

    @Override
    public void setPendingChannel(String channel) {
        pendingChannel = channel;
    }

    @SuppressLint("SetTextI18n")
    private void refreshPayAmount() {
        // Skips the update when the button binding is null, such as after unbinding.
        if (reChargePay != null) {
            int currentItem = reChargeViewPager.getCurrentItem();
            reChargePay.setText(payButtonText + "¥" + presenter.getAmount(currentItem));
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
    public void onError(String errorDescription) {
        hintLoadingDialog();
        showToast(errorDescription);
        // An error also drops the pending channel, so onResume will not offer a retry for it.
        dismissPayException();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissPayException();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from an outside payment app is the point where the outcome may still be
        // unknown, so the check runs here.
        showPayExceptionDialog();
    }

    private void showPayExceptionDialog() {
        // All three conditions must hold: the presenter reports a payment in progress, a channel
        // is pending, and no request is in flight.
        if (presenter.isPayInProgress()
                && !StringUtils.isEmpty(pendingChannel)
                && !presenter.isRequesting()
        ) {
            // The channel is captured in a local, so the retry still queries it even if
            // pendingChannel is cleared later.
            String channel = pendingChannel;
            payExceptionDialog = DialogFactory.getInstance().createThirdPayExceptionDialog(this);
            payExceptionDialog.setFinishListener(() -> retryPay(channel))
                    .show();
        }
    }

    private void retryPay(String channel) {
        presenter.queryPayResult(channel);
    }

    @Override
    public void onPayRetry() {
        showPayExceptionDialog();
    }

    @Override
    public void onOpenMemberFailed(String msg) {
        dismissPayException();
        startActivity(new Intent(this, OpenMemberFailedActivity.class));
        finishAnimation();
    }

    @Override
    public void onPayCancelled() {
        pendingChannel = null;
        dismissPayException();
        finishAnimation();
    }
}
