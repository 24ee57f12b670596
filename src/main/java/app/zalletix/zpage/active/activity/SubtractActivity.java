/*
 * Lists the products of one promotion in a paged, pull-to-refresh list, with a title, a rule
 * button and a share pop-up. initView reads the intent extras into fields, sets the title and rule
 * button, then attaches the header, footer, item decoration and a SubtractAdapter. initData
 * registers a SubtractPresenter with the lifecycle before the base class's initData runs. Each
 * onDataPrepare call picks a page number and asks the presenter for it, and showCommodities passes
 * the result and total to executeOnLoadDataSuccess.
 */
package app.zalletix.zpage.active.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.product.coupon.CouponContract;
import app.zalletix.product.coupon.SubtractPresenter;
import app.zalletix.util.BitmapCenter;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.view.customeview.dialog.PromotionDetailDialog;
import app.zalletix.zpage.active.adapter.SubtractAdapter;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 满减营销活动
 */
public class SubtractActivity extends BaseRefreshRecActvity implements CouponContract.CouponView, SharePopDialog.ItemClickListener {

    @BindView(R.id.ll_toot)
    RelativeLayout ll_toot;
    @BindView(R.id.fl_active_rule)
    FrameLayout fl_active_rule;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;

    private SubtractPresenter presenter;
    private SubtractAdapter adapter;
    private String storeId;
    /**
     * Int extra, 0 when absent. It is turned into a string for the request and written as a number
     * into the share path.
     */
    private int promotionId;
    private String description;
    private String promotionName;
    private SharePopDialog sharePopDialog;
    private Bitmap shareBitmap;
    private String commodityUrl;
    /**
     * 1-based number of the page last requested, set by onDataPrepare.
     */
    private int pageIndex = 1;
    /**
     * Total item count from the last response, passed to executeOnLoadDataSuccess.
     */
    private int totalCount;
    private PromotionDetailDialog ruleDialog;
    private int promotionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_subtract, 0);
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(this);
    }

    /**
     * Extras must be read first, because the title, the rule button and the bitmap load all use
     * the fields initListener fills.
     */
    @Override
    public void initView() {
        super.initView();

        initListener();

        viewHandler();

        initFooter();

        refreshComplete();

        loadCommodityBitmap(Glide.with(this), commodityUrl);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarHelper.setStatusBarMode(this, true);
    }

    /**
     * Reads the store id and the intent extras. promotionType is -1 when absent, so viewHandler
     * then leaves the title unchanged.
     */
    private void initListener() {
        storeId = AppConfig2.getStoreId();
        promotionId = getIntent().getIntExtra("promotionId", 0);
        description = getIntent().getStringExtra("description");
        promotionName = getIntent().getStringExtra("promotionName");
        commodityUrl = getIntent().getStringExtra("commodityUrl");
        promotionType = getIntent().getIntExtra("promotionType", -1);
    }

    /**
     * Sets the refresh footer, a transparent animated header and an item decoration built with the
     * dp_10 size that skips the last item. It then hands an empty SubtractAdapter to initAdapter.
     */
    private void refreshComplete() {

        smartRefreshLayout.setRefreshFooter(new NormalClassifyFooter(this));

        DecorationAnimHeader header = new DecorationAnimHeader(this);
        header.setBg(Color.TRANSPARENT);
        smartRefreshLayout.setRefreshHeader(header);

        BaseDecoration decoration = new BaseDecoration(3, (int) getResources().getDimension(R.dimen.dp_10));
        decoration.setSkipLast(true);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        recyclerView.addItemDecoration(decoration);

        adapter = new SubtractAdapter(null);
        initAdapter(adapter, 1);
    }

    /**
     * The title is the promotionName extra when not empty, else a fixed default for the type;
     * types 2, 3 and 11 share one default. Type 7 always shows its fixed text, and a type not
     * listed, such as 1, leaves the title unchanged.
     */
    private void viewHandler() {
        if (promotionType == -1 || tv_title == null) return;
        switch (promotionType) {
            case 2:
            case 3:
            case 11:
                if (TextUtils.isEmpty(promotionName)) {
                    this.tv_title.setText("满减活动");
                } else {
                    this.tv_title.setText(promotionName);
                }
                break;
            case 7:
                this.tv_title.setText("买赠活动");
                break;
            case 9:
                if (TextUtils.isEmpty(promotionName)) {
                    this.tv_title.setText("一口价活动");
                } else {
                    this.tv_title.setText(promotionName);
                }
                break;
            case 4:
                if (TextUtils.isEmpty(promotionName)) {
                    this.tv_title.setText("预售活动");
                } else {
                    this.tv_title.setText(promotionName);
                }
                break;
            case 10:
                if (TextUtils.isEmpty(promotionName)) {
                    this.tv_title.setText("预售订金");
                } else {
                    this.tv_title.setText(promotionName);
                }
                break;
        }
    }

    /**
     * Shows the rule button only when a description came with the intent, and sends its clicks to
     * the rule dialog.
     */
    private void initFooter() {
        if (StringUtils.isEmpty(description)) {
            fl_active_rule.setVisibility(View.GONE);
        } else {
            fl_active_rule.setVisibility(View.VISIBLE);
        }
        fl_active_rule.setOnClickListener(this::onRuleClick);
    }

    private void onRuleClick(View v) {
        startLoading();
    }

    /**
     * Returns while a rule dialog is already showing, so repeated taps open only one. Otherwise it
     * builds a new dialog with the description from the intent.
     */
    private void startLoading() {
        if (ruleDialog != null && ruleDialog.isShowing()) {
            return;
        }
        ruleDialog = DialogFactory.getInstance().createPromotionDetailDialog(this, "活动说明", description);
        ruleDialog.show();
    }

    /**
     * The presenter is created and registered before super.initData, so it exists for any load
     * that call starts.
     */
    @Override
    public void initData() {
        presenter = new SubtractPresenter(this);
        getLifecycle().addObserver(presenter);
        super.initData();
    }

    /**
     * Example: a refresh followed by two pull-ups requests pages 1, 2 and 3. A later pull-down
     * goes back to page 1 and shows the loading dialog again.
     */
    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        if (isDrawDown) {
            pageIndex = 1;
            showLoadingDialog();
        } else {
            pageIndex++;
        }
        // pageIndex restarts at 1 on pull-down refresh and advances by one for each further
        // page.
        presenter.loadPromotionProducts(storeId, String.valueOf(promotionId), pageIndex);
    }

    @Override
    public void showCommodities(CategoryCommoditiesResult data) {
        totalCount = data.getTotal();
        hintLoading();
        // Hides the loading dialog, then passes the page's list, the total and the base class's
        // isDrawDown flag to executeOnLoadDataSuccess.
        executeOnLoadDataSuccess(data.getList(), totalCount, isDrawDown);
    }

    @Override
    protected void setOnNetWorkClick() {
        getData(true);
    }

    @Override
    protected void setOnRetryClick() {
        getData(true);
    }

    @OnClick({R.id.ibt_back, app.eldatix.wanjiahui.R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finish();
                break;
            case app.eldatix.wanjiahui.R.id.iv_share:
                stopLoading();
                break;
        }
    }

    /**
     * Opens the share pop-up at the bottom of the root layout. The path embeds the int
     * promotionId, which is 0 if none came, and the description. The share uses whatever bitmap
     * has loaded, or null until then.
     */
    private void stopLoading() {
        sharePopDialog = new SharePopDialog(this, R.style.PopAnim);
        sharePopDialog.setOnItemClickListener(this);
        if (!sharePopDialog.isShowing()) {
            sharePopDialog.showAtLocation(ll_toot, Gravity.BOTTOM, 0, 0);
        }
        String path = "/pages/fullSubtractActivity/fullSubtractActivity?promotionId=" + promotionId + "&description=" + description;
        sharePopDialog.cacheRequest("", path, "满减活动", shareBitmap);
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    /**
     * Unlike a successful load, an error shows the base class's error view after the loading
     * dialog is hidden.
     */
    @Override
    public void onError(String msg) {
        hintLoadingDialog();
        setErrorView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sharePopDialog != null && sharePopDialog.isShowing()) {
            sharePopDialog.dismiss();
        }
        if (shareBitmap != null) {
            this.shareBitmap = null;
        }
    }

    /**
     * The bitmap arrives through onNext and is kept for the next share; a share made before then
     * goes out with null.
     */
    @SuppressLint("CheckResult")
    public void loadCommodityBitmap(RequestManager mGlideManager, String url) {
        BitmapCenter.loadBitmap(mGlideManager, url, new ResultCallback<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                shareBitmap = bitmap;
            }
        });
    }

    @Override
    public void onItemClick(int wxScene) {
        // The share pop-up sends the chosen share itself.
    }
}
