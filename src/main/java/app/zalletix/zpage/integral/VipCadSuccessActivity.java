/*
 * Shows the outcome of a points redemption, with a list of recommended products below it. start
 * passes a success flag, an order number and the item detail. startWithDetail passes only the
 * detail, so isSuccess falls back to true and orderNo is null. initView reads the extras and
 * creates the two-column staggered adapter, then adds a header view with the result text and
 * buttons. onDataPrepare requests a page of commodities, and showResult feeds it into that
 * adapter. One onClick handles all four header buttons.
 */
package app.zalletix.zpage.integral;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.R;
import app.zalletix.util.Navigator;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.search.CommoditySearchRequest;
import app.zalletix.presenter.search.SearchPresenter;
import app.zalletix.presenter.search.SearchView;
import app.zalletix.zpage.confirmorder.CallHelper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;

import java.util.List;

public class VipCadSuccessActivity extends BaseRefreshRecActvity implements View.OnClickListener, SearchView.SearchCallback {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_call)
    TextView tv_call;

    private ConstraintLayout resultLayout;
    private TextView exchangeResultText;
    private TextView reloadText;
    private TextView useButton;
    private SearchPresenter searchPresenter;
    private LinearLayout hintLayout;

    private boolean isSuccess;
    private String orderNo;
    private ProIntegralDetailVo proData;
    private String commodityName;
    /**
     * Read from the detail. Decides where the use button leads in onClick.
     */
    private int scopeType;

    public static void start(Context context, boolean isSuccess, String orderNo, ProIntegralDetailVo proData) {
        Intent intent = new Intent(context, VipCadSuccessActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("proData", proData);
        context.startActivity(intent);
    }

    public static void startWithDetail(Context context, ProIntegralDetailVo proData) {
        Intent intent = new Intent(context, VipCadSuccessActivity.class);
        intent.putExtra("proData", proData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onCreate(savedInstanceState, R.layout.activity_vipcad_success, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();
        // Defaults to true when the extra is absent.
        isSuccess = getIntent().getBooleanExtra("isSuccess", true);
        orderNo = getIntent().getStringExtra("orderNo");
        // Both launchers put proData. It is used right below without a null check, so every caller
        // must supply it.
        proData = (ProIntegralDetailVo) getIntent().getSerializableExtra("proData");

        commodityName = proData.getCommodityName();
        scopeType = proData.getCommodityScopeType();

        title.setText(isSuccess ? "兑换结果" : "兑换失败");
        // The adapter starts with no data and is filled by showResult. 2 is the column count.
        initStaggeredAdapter(new MoreProductAdapter(null), 2, 1);
        // Must run after initStaggeredAdapter, since it adds its header to adapter. It also needs
        // isSuccess and orderNo already read.
        initListener();
        refreshComplete();

        // The customer-service link shows only on failure.
        tv_call.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        tv_call.setOnClickListener(this::onCallService);
        // Used by onDataPrepare for every page load.
        searchPresenter = new SearchPresenter(this);
    }

    private void onCallService(View v) {
        CallHelper.getInstance().showCallDialog("4000000000", this);
    }

    private void initListener() {
        // Inflated without a parent because the adapter hosts it as a header.
        View view = LayoutInflater.from(this).inflate(R.layout.vip_cad_success, null);
        exchangeResultText = view.findViewById(R.id.textView3);
        resultLayout = view.findViewById(R.id.constrainTwo);
        reloadText = view.findViewById(R.id.tvReload);
        useButton = view.findViewById(R.id.btn_touse);

        exchangeResultText.setText(isSuccess ? "兑换成功!" : "兑换失败!");
        resultLayout.setVisibility(isSuccess ? View.VISIBLE : View.VISIBLE);
        // The reload link shows only on failure and opens the order detail for orderNo.
        reloadText.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        hintLayout = view.findViewById(R.id.llHint);
        // Hidden whenever an order number is present. In effect it shows for startWithDetail
        // launches or when orderNo is null.
        useButton.setVisibility(orderNo != null ? View.GONE : View.VISIBLE);

        view.findViewById(R.id.btn_touse).setOnClickListener(this);
        view.findViewById(R.id.bt_pay_success_activity_go).setOnClickListener(this);
        view.findViewById(R.id.tv_pay_success_activity_order).setOnClickListener(this);
        view.findViewById(R.id.tvReload).setOnClickListener(this);

        adapter.addHeaderView(view);
    }

    private void refreshComplete() {
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_fa));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Span index 0 gets a 5dp right gap and index 1 a 5dp left gap, which gives 10dp
                // between the columns. Example: an item in span 1 gets left = 5dp and bottom =
                // 10dp.
                int bottom = DecorationPageHelper.getSpaceDp10();
                int itemPosition = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                if (itemPosition % 2 == 0) {// 左边一列
                    outRect.right = DecorationPageHelper.getSpaceDp5();
                } else {// 右边一列
                    outRect.left = DecorationPageHelper.getSpaceDp5();
                }
                outRect.bottom = bottom;
            }
        });
    }

    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    protected void setOnRetryClick() {

    }

    @Override
    protected void onDataPrepare(boolean isRefresh) {
        CommoditySearchRequest request = new CommoditySearchRequest();
        // The store id comes from App's orderId field. Page size and index are base-class fields.
        request.setStoreId(App.getInstance().orderId);
        request.setPageSize(pageSize);
        request.setPageIndex(pageIndex);
        searchPresenter.searchCommodities(request, this);
    }

    @Override
    public void showResult(CategoryCommoditiesResult result) {
        // The hint row is visible only when the returned list has items.
        hintLayout.setVisibility(ListUtils.isEmpty(result.getList()) ? View.GONE : View.VISIBLE);
        // pageOffset and isDrawDown come from the refresh base class. A pull-down refresh also
        // scrolls back to the top.
        executeOnLoadDataSuccess(result.getList(), pageOffset, isDrawDown);
        if (isDrawDown)
            recyclerView.scrollToPosition(0);

    }

    @Override
    public void showFilters(List<FilterBean> filters) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_pay_success_activity_go:
                finishAnimation();
                break;
            case R.id.btn_touse:
                if (proData != null) {
                    // Scope type 5 opens the product page of the first commodity the coupon
                    // applies to, and an empty list does nothing. Any other scope opens the
                    // coupon-use page with the coupon number and item name.
                    if (scopeType == 5) {
                        if (proData.getCouponUseCommodityDtos() != null && proData.getCouponUseCommodityDtos().size() > 0) {
                            ProDetailsActivity.start(VipCadSuccessActivity.this, proData.getCouponUseCommodityDtos().get(0).getCommodityId());
                        }
                    } else {
                        String commodityName = proData.getCommodityName();
                        Navigator.startCouponUse(VipCadSuccessActivity.this, proData.getCouponNo(), commodityName);
                    }
                }
                break;
            case R.id.tvReload:
                // orderNo can be null here when the screen came from startWithDetail.
                VipOrderDetailActivity.start(this, orderNo);
                break;
            case R.id.tv_pay_success_activity_order:
                // Opens the points order list and closes this screen.
                IntegralOrderListActivity.start(this);
                finishAnimation();
                break;
            default: break;
        }
    }
}
