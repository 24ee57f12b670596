/*
 * Shows the user's commission summary: totals, today's figures, withdrawal amounts and the
 * settle-interval note, with pull-to-refresh. initData creates the presenter and requests the
 * data. The presenter calls back into showCommissionInfo, which caches the CommissionBean in
 * commission and fills every label. The withdraw button and the unsettled-amount tip both read
 * that cached bean and allow for it being null. The detail rows open the commission and sale
 * detail screens, and six tip labels each open a CommissionTipDialog selected by a type number.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.entity.resulte.CommissionBean;
import app.zalletix.view.customeview.dialog.CommissionTipDialog;
import app.zalletix.zpage.commission.callback.CommissionContract;
import app.zalletix.zpage.commission.presenter.CommissionPresenter;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MyCommissionActivity extends BaseActivity implements CommissionContract.CommissionView {

    @BindView(R.id.tv_total_com)
    TextView tvTotalCom;
    @BindView(R.id.tv_today_com)
    TextView tvTodayCom;
    @BindView(R.id.tv_total_sale)
    TextView tvTotalSale;
    @BindView(R.id.tv_today_sale)
    TextView tvTodaySale;
    @BindView(R.id.tv_total_withdraw)
    TextView tvTotalWithdraw;
    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;
    @BindView(R.id.tv_ing_withdraw)
    TextView tvIngWithdraw;
    @BindView(R.id.tv_unsettle_withdraw)
    TextView tvUnsettleWithdraw;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.rl_detail_com)
    RelativeLayout rlDetailCom;
    @BindView(R.id.rl_detail_sale)
    RelativeLayout rlDetailSale;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipe_refresh;
    @BindView(R.id.tv_tip_allwithdraw)
    TextView tv_tip_allwithdraw;
    @BindView(R.id.tv_tip_canWithdraw)
    TextView tv_tip_canWithdraw;
    @BindView(R.id.tv_tip_ingWithdraw)
    TextView tv_tip_ingWithdraw;
    @BindView(R.id.tv_tip_un)
    TextView tv_tip_un;
    @BindView(R.id.tv_tip_commission)
    TextView tv_tip_commission;
    @BindView(R.id.tv_tip_sale)
    TextView tv_tip_sale;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.iv_close_tip)
    ImageView iv_close_tip;

    private CommissionPresenter presenter;
    /**
     * Holds the latest bean from the presenter and stays null until the first load completes. A
     * refresh replaces it.
     */
    private CommissionBean commission;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCommissionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_commission_new, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText("我的佣金");
        // The tip banner shows only for head accounts that have not closed it before. hideTip
        // stores the close flag in UserPrefs, so the banner stays hidden on later visits too.
        boolean head = UserSessionManager.getInstance().getCustomerInfo().isHead();
        rl_tip.setVisibility(!UserPrefs.getInstance().getCloseApply() && head ? View.VISIBLE : View.GONE);

        rlDetailCom.setOnClickListener(v -> CommissionDetailActivity.start(MyCommissionActivity.this));

        rlDetailSale.setOnClickListener(v -> SaleDetailActivity.start(MyCommissionActivity.this));


        // Each tip label passes a fixed type number, 1 to 6 in order, to
        // createCommissionTipDialog. The text each type shows is chosen by DialogFactory.
        tv_tip_allwithdraw.setOnClickListener(v -> showAllWithdrawTip(v));
        tv_tip_canWithdraw.setOnClickListener(v -> showCanWithdrawTip(v));
        tv_tip_ingWithdraw.setOnClickListener(v -> showIngWithdrawTip(v));
        tv_tip_un.setOnClickListener(v -> showUnsettleTip(v));
        tv_tip_commission.setOnClickListener(v -> showCommissionTip(v));
        tv_tip_sale.setOnClickListener(v -> showSaleTip(v));

        btnWithdraw.setOnClickListener(v -> {
                    // commission is set only in showCommissionInfo, so a tap before the first load
                    // completes is ignored. A missing interval is passed as "0".
                    if (commission == null) {
                        return;
                    }
                    WithDrawActivity.start(this, commission.getCloseOrderInterval() == null ? "0" : commission.getCloseOrderInterval());
                }
        );

        // A pull only starts a reload. The spinner is stopped later, in showCommissionInfo, when
        // data arrives.
        swipe_refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        iv_close_tip.setOnClickListener(v -> hideTip(v));
    }

    private void showAllWithdrawTip(View v) {
        DialogFactory.getInstance().createCommissionTipDialog(this, 1).show();
    }

    private void showCanWithdrawTip(View v) {
        DialogFactory.getInstance().createCommissionTipDialog(this, 2).show();
    }

    private void showIngWithdrawTip(View v) {
        DialogFactory.getInstance().createCommissionTipDialog(this, 3).show();
    }

    private void showUnsettleTip(View v) {
        CommissionTipDialog commissionTipDialog = DialogFactory.getInstance().createCommissionTipDialog(this, 4);
        // Type 4's hint includes the settle interval, so it needs the loaded commission; before
        // the first load the dialog keeps its default hint.
        if (commission != null) {
            commissionTipDialog.updateHint(commission.getCloseOrderInterval() == null ? "0" : commission.getCloseOrderInterval());
        }
        commissionTipDialog.show();
    }

    private void showCommissionTip(View v) {
        DialogFactory.getInstance().createCommissionTipDialog(this, 5).show();
    }

    private void showSaleTip(View v) {
        DialogFactory.getInstance().createCommissionTipDialog(this, 6).show();
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // presenter is created in initData, and this check covers a refresh that arrives before
        // that has run.
        if (presenter != null) {
            presenter.loadCommission();
        }
    }

    /**
     * Hides the banner now and persists the choice, which initView reads on the next visit.
     */
    private void hideTip(View v) {
        rl_tip.setVisibility(View.GONE);
        UserPrefs.getInstance().setCloseApply(true);
    }

    @Override
    public void initData() {
        presenter = new CommissionPresenter(this);
        presenter.loadCommission();

    }

    @Override
    public void showCommissionInfo(CommissionBean commission) {
        // The bean is cached first so that the withdraw button and the unsettled tip see the same
        // values the labels show.
        this.commission = commission;
        // Only a result that answers a pull is in the Refreshing state. The initial load leaves
        // the header untouched.
        if (swipe_refresh.getState() == RefreshState.Refreshing) {
            swipe_refresh.finishRefresh();
        }
        tvTotalCom.setText("￥" + commission.getTotalCommission());
        tvTodayCom.setText("今日+ ￥" + commission.getTodayCommission());
        tvTotalSale.setText("￥" + commission.getTotalSaleAmount());
        tvTodaySale.setText("今日+ ￥" + commission.getTodaySaleAmount());
        tvTotalWithdraw.setText("￥" + commission.getTotalApplyAmount());
        tvCanWithdraw.setText("￥" + commission.getEnableApplyAmount());
        tvIngWithdraw.setText("￥" + commission.getProcessingApplyAmount());
        tvUnsettleWithdraw.setText("￥" + commission.getWaitSettleAmount());
        // The interval is inserted as a day count. For example, an interval of 7 puts 7 before the
        // word for days in the note.
        tvExplain.setText("说明：订单佣金将在顾客订单完成后" + commission.getCloseOrderInterval() + "天后方可转为可提现佣金");
    }
}
