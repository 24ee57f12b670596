/*
 * Shows the commodities a coupon applies to in a two-column staggered grid, paged through
 * CouponProductPresenter, with a shopping cart count badge. The base refresh activity calls
 * onDataPrepare to start each request, and showCommodities or onError ends that load.
 * ShopNumManager fills the badge in onCreate and updates it through onResult while the activity is
 * registered. onDestroy unregisters the activity and clears the static instance set in onCreate.
 */
package app.zalletix.product.coupon;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class CouponProductActivity extends BaseRefreshRecActvity implements CouponContract.CouponView, ShopNumManager.ShopNumListener {

    /**
     * 商品数量
     */
    @BindView(R.id.shopping_cart_num)
    TextView shopping_cart_num;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.shopping)
    ConstraintLayout shopTitle;

    private CouponProductPresenter presenter;
    /**
     * Overwritten in initView: storeId by AppConfig2's store id, and couponId by the couponId
     * intent extra, which falls back to 0 when absent.
     */
    private String storeId = "86";
    private int couponId = 77;
    /**
     * Set in onDataPrepare and read back in showCommodities, so each result reaches the base class
     * with the refresh flag of the request that asked for it.
     */
    private boolean refreshing;
    private MoreProductAdapter productAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The base class's overload takes the content and title layouts; the cart badge is read
        // right after this call, so it must be bound by then.
        onCreate(savedInstanceState, R.layout.activity_more_product, R.layout.title_default);
        shopping_cart_num.setText(ShopNumManager.getInstance().getDisplayNum());
        // A count of "0" hides the badge; any other text shows it.
        if ("0".equals(shopping_cart_num.getText().toString())) {
            shopping_cart_num.setVisibility(View.GONE);
        } else {
            shopping_cart_num.setVisibility(View.VISIBLE);
        }
        // The listener is registered here and removed in onDestroy.
        ShopNumManager.getInstance().registShopNumChangeListener(this);
    }

    public static Activity instance = null;

        @Override
    public void initView() {
        super.initView();
        String name = getIntent().getStringExtra("name");
        tv_title.setText(StringUtils.isEmpty(name) ? "可用商品信息" : name);
        tv_empty.setText("抱歉，没有符合条件的商品");
        iv_empty.setImageResource(R.drawable.img_default_commodity);
        // This activity serves as both the view and the RxAppCompatActivity that the presenter's
        // constructor takes.
        presenter = new CouponProductPresenter(this, this);
        shopTitle.setVisibility(View.VISIBLE);

        storeId = AppConfig2.getStoreId();
        couponId = getIntent().getIntExtra("couponId", 0);
        productAdapter = new MoreProductAdapter(null);
        initStaggeredAdapter(productAdapter, 2, 1);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_color));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int spaceDp10 = DecorationPageHelper.getSpaceDp10();
                int spaceDp15 = DecorationPageHelper.getSpaceDp15();
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = params.getSpanIndex();
                // Even spans are the left column and odd spans the right. Span 0 gets getSpaceDp15
                // on the outside and getSpaceDp5 toward the middle, and span 1 is the mirror. The
                // gap between columns is therefore two getSpaceDp5 widths, and every item gets
                // getSpaceDp10 below.
                if (spanIndex % 2 == 0) {
                    //左边
                    outRect.left = spaceDp15;
                    outRect.right = DecorationPageHelper.getSpaceDp5();
                } else {
                    //右边
                    outRect.left = DecorationPageHelper.getSpaceDp5();
                    outRect.right = spaceDp15;
                }
                outRect.bottom = spaceDp10;
                // Staggered items can change span after layout, so decorations are recomputed on
                // the next frame; only when this row's span changed, as a pass on every layout laid
                // the list out again on every frame.
                int position = parent.getChildAdapterPosition(view);
                // An unseen position reads -1, so each item's first layout posts one invalidation.
                // For example, position 3 laid out in span 1 stores 1, and later passes in span 1
                // post nothing. The call is posted because RecyclerView refuses to invalidate
                // decorations during a layout pass.
                if (spans.get(position, -1) != spanIndex) {
                    spans.put(position, spanIndex);
                    view.post(() -> invalidateDecorations());
                }
            }

            private final android.util.SparseIntArray spans = new android.util.SparseIntArray();

            private void invalidateDecorations() {
                recyclerView.invalidateItemDecorations();
            }
        });

    }


    public View initListener() {
        return shopping_cart_num;
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    protected void setOnRetryClick() {

    }

    //加载商品数据
    @Override
    protected void onDataPrepare(boolean isRefreshing) {
        this.refreshing = isRefreshing;
        // couponId is sent as text, so 77 becomes "77"; pageIndex and pageSize are the base
        // class's paging fields.
        presenter.loadCouponProducts(storeId,couponId + "",pageIndex,pageSize);
    }

    @OnClick({R.id.ibt_back})
    public void onClick(View view) {
        if (view.getId() == R.id.ibt_back) {
            finish();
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
    public void onError(String message) {
        // The message is not displayed; the dialog is hidden and the base class is told the load
        // finished.
        hintLoadingDialog();
        executeOnLoadFinish();
    }

    @Override
    public void showCommodities(CategoryCommoditiesResult list) {
        hintLoadingDialog();
        // The response's total becomes pageOffset and is passed along with the page's list and the
        // saved refresh flag; for a total of 45, the base class receives 45.
        pageOffset = list.getTotal();
        executeOnLoadDataSuccess(list.getList(),pageOffset,refreshing);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so ShopNumManager stops calling onResult here;
        // instance is cleared last.
        ShopNumManager.getInstance().unregistShopNumChangeListener(this);
        hintLoadingDialog();
        instance = null;
    }

    @Override
    public void onResult(String totalNum, String productSubtotal) {
        // Skips the update if the badge view is null; the "0" rule is the same as in onCreate.
        if (shopping_cart_num != null) {
            shopping_cart_num.setText(totalNum);
            if ("0".equals(shopping_cart_num.getText().toString())) {
                shopping_cart_num.setVisibility(View.GONE);
            } else {
                shopping_cart_num.setVisibility(View.VISIBLE);
            }
        }
    }
}
