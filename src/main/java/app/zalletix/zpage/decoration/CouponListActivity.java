/*
 * Shows a decoration page chosen by id in a nested list with pull-to-refresh. initView picks the
 * id and wires a DecorationPresenter to the list and the refresh layout. initData starts the first
 * load, and onDestroy releases the presenter. The share callbacks that the contract requires are
 * left empty, so this page never shares.
 */
package app.zalletix.zpage.decoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.view.customeview.ParentRecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The coupon centre a home module links to: a decoration page of coupon modules, the page named by
 * the link ("extra_data", a page id), else the app's page. Pull down reloads it.
 */
public class CouponListActivity extends BaseActivity implements DecorationShareContract.ShareContractView {

    @BindView(R.id.decorationRecyclerView)
    ParentRecyclerView recyclerView;
    @BindView(R.id.decorationSmartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * The title is bound by the tv_title id from io.rong.imkit's R, not from the app's R.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    private DecorationPresenter presenter;
    private int pageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_coupon_list, 0);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("领券中心");
        String extra = getIntent().getStringExtra("extra_data");
        // Only an all-digit "extra_data" is used: "25" gives page 25, while an empty or non-digit
        // value falls back to AppConfig2.getPageId().
        String page = !TextUtils.isEmpty(extra) && TextUtils.isDigitsOnly(extra) ? extra : AppConfig2.getPageId();
        // When neither gives an id, the page id is 0.
        pageId = TextUtils.isEmpty(page) ? 0 : Integer.parseInt(page);
        presenter = new DecorationPresenter(this, this);
        presenter.bindViews(recyclerView, smartRefresh).setFragmentManager(getSupportFragmentManager());
        // A pull-down reloads the same page with false, while the first load in initData passes
        // true.
        smartRefresh.setOnRefreshListener(layout -> presenter.loadPage(pageId, false));
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadPage(pageId, true);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before initView has made the presenter.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void refreshShare() {
    }

    @Override
    public void dismissShare() {
    }

    @Override
    public boolean isSharing() {
        // Always false, because this page shows no share.
        return false;
    }

    @Override
    public void showShareConfig(ShareConfig config) {
    }

    @Override
    public void showShareUrl(String url) {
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
        // Ends the refresh spinner so that a failed pull-down does not keep spinning.
        smartRefresh.finishRefresh();
        showToast(msg);
    }
}
