/*
 * Hosts the points mall page. A single vlayout list stacks three blocks: a sign-in block, a rules
 * block, and a category block whose adapter is built with the support fragment manager. The
 * presenter loads a config on every resume, doing a full load until one succeeds and a refresh
 * after that. onConfigLoaded spreads the config over the three adapters, but a refresh updates
 * only the sign-in adapter. A failure reported to onFailure replaces the whole list with an error
 * adapter whose retry calls onAction, and the next loaded config puts the saved adapters back.
 * spacing is a group id from ModuleCallbackHub, bound on this parent recycler and read by the
 * commodity fragments through getSpacing.
 */
package app.zalletix.zpage.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.ErrorAdapter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.NetErrorUtils;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.listener.ActionListener;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.ModuleCallbackHub;
import app.zalletix.zpage.integral.adapter.IntegralMallAdapter;
import app.zalletix.zpage.integral.adapter.IntegralRaidersAdapter;
import app.zalletix.zpage.integral.adapter.IntegralSignAdapter;
import app.zalletix.zpage.integral.contract.IntegralContract;
import app.zalletix.zpage.integral.presenter.IntegralPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity implements ActionListener, IntegralContract.IntegralView {

    @BindView(R.id.parent)
    ConstraintLayout parent;

    @BindView(R.id.recyclerView)
    ParentRecyclerView recyclerView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.intergralRule)
    TextView intergralRule;


    private int spacing;
    private IntegralPresenter presenter;
    private IntegralSignAdapter signAdapter;
    private IntegralRaidersAdapter raidersAdapter;
    private IntegralMallAdapter mallAdapter;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private ErrorAdapter errorAdapter;

    /**
     * Holds the recycler height minus dp_40, measured once at the first global layout. It stays -1
     * until then.
     */
    private int recyclerHeight = -1;

    public int getRecyclerHeight() {
        return recyclerHeight;
    }

    /**
     * Makes every resume do a full load until one has succeeded, and every later resume a refresh,
     * which only updates the sign-in block.
     */
    private boolean firstLoad = true;
    /**
     * True while the error adapter stands in for the content adapters. It decides whether
     * onFailure builds a new error view and whether onConfigLoaded restores the list.
     */
    private boolean showingError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_intergral, 0);
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.main_color));
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarHelper.setStatusBarMode(this, true);
    }

    @Override
    public void initView() {
        super.initView();
        setupRecyclerView();
        // A fresh id is generated for each activity. The commodity fragments bind the same id on
        // their child recyclers through getSpacing.
        spacing = ModuleCallbackHub.getInstance().generateId();
        recyclerView.bindGroup(spacing);
        presenter = new IntegralPresenter(this, this);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        layoutManager.setOrientation(VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        // The list is kept in the adapters field so that onConfigLoaded can restore it after the
        // error path has cleared the delegate.
        adapters = createAdapters();
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);


        // Must come after createAdapters, which is where signAdapter is created.
        signAdapter.setPresenter(presenter);
    }

    private List<DelegateAdapter.Adapter> createAdapters() {
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        signAdapter = new IntegralSignAdapter();
        adapters.add(signAdapter);
        raidersAdapter = new IntegralRaidersAdapter();
        adapters.add(raidersAdapter);
        mallAdapter = new IntegralMallAdapter(getSupportFragmentManager());
        adapters.add(mallAdapter);
        return adapters;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // firstLoad is cleared only by a successful full load, so after a failed one the next
            // resume tries a full load again.
            if (firstLoad) {
                presenter.loadConfig(this, AppConfig2.getChannelId(), false);
            } else {
                presenter.loadConfig(this, AppConfig2.getChannelId(), true);
            }
        }
    }

    public int getSpacing() {
        return spacing;
    }

    public void setupRecyclerView() {
        // The top margin is dp_50 plus the status bar height, which leaves that much space above
        // the list.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = DecorationPageHelper.getDimenPixels(R.dimen.dp_50) + StatusBarHelper.getStatusBarHeight(this);
        recyclerView.setLayoutParams(params);
        // The listener removes itself after its first call, so recyclerHeight is measured once.
        // Example: an 1800 px recycler with dp_40 at 120 px gives 1680.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerHeight = recyclerView.getHeight() - DecorationPageHelper.getDimenPixels(R.dimen.dp_40);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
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
    public void onError(String throwable) {
        // Only hides the loading dialog and shows a toast. The list is left unchanged, unlike in
        // onFailure.
        hintLoadingDialog();
        ToastUtils2.getInstance().showToastDelayed(throwable);
    }

    @Override
    public void onConfigLoaded(IntegralConfigEntity response, boolean refresh) {
        hintLoadingDialog();
        // When coming back from the error state, the saved adapter list is set again and the
        // delegate is reattached to the recycler.
        if (showingError) {
            showingError = false;
            delegateAdapter.setAdapters(adapters);
            recyclerView.setAdapter(delegateAdapter);
        }
        if (response != null) {
            // Only a full load clears firstLoad and fills the rules and category blocks; a refresh
            // response updates the sign-in adapter alone. A null response leaves all three
            // adapters as they are, but the error state above has still been cleared.
            if (!refresh) {
                firstLoad = false;
            }
            if (signAdapter != null) {
                signAdapter.setIntegralConfig(response);
            }
            if (raidersAdapter != null && !refresh) {
                raidersAdapter.setData(response.getIntegralRules(), response);
            }
            if (mallAdapter != null && !refresh) {
                mallAdapter.setCategories(response.getCategories(), response.getVipCategory(), response.getCouponCategory());
            }
        }
    }

    @Override
    public void onSignsLoaded(List<IntegralSignEntity> response) {
        if (signAdapter != null) {
            signAdapter.setSignEntities(response);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        hintLoadingDialog();
        String message = NetErrorUtils.getErrorCustomerMsg(throwable);
        // The first failure clears the delegate and adds a single error adapter sized to the
        // recycler's current height, with this activity as its retry listener. Later failures
        // while it is showing only reset its loading state.
        if (!showingError) {
            showingError = true;
            delegateAdapter.clear();
            errorAdapter = new ErrorAdapter(message, recyclerView.getHeight());
            errorAdapter.setErrorRefreshListener(this);
            delegateAdapter.addAdapter(errorAdapter);
            recyclerView.setAdapter(delegateAdapter);
        } else if (errorAdapter != null) errorAdapter.resetLoading();
    }

    @OnClick({R.id.back, R.id.intergralRule})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finishAnimation();
                break;
            case R.id.intergralRule:
                startActivity(new Intent(this, IntegralRuleActivity.class));
                break;
        }
    }

    @Override
    public void onAction() {
        if (presenter != null)
            presenter.loadConfig(this, AppConfig2.getChannelId(), false);
    }

    @Override
    public void onMessage(String message) {

    }


}
