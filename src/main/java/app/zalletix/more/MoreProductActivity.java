/*
 * Shows a paged, two-column staggered list of products for a set of ids passed in the Intent, with
 * an optional image banner on top, a cart count in the title bar and a share button. initView
 * reads the Intent extras and builds the presenter, share settings, adapter and item spacing;
 * onDataPrepare then asks the presenter for a page, and showProducts or onError feed the result
 * back into the base class's list handling. The cart count follows ShopNumManager through a
 * listener registered in initView and removed in onDestroy.
 */
package app.zalletix.more;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.BannerImageLoader;
import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.common.BackToTopController;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.zpage.commodity.SharePresenter2;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.Arrays;
import java.util.List;

public class MoreProductActivity extends BaseRefreshRecActvity implements MoreProductContract.MoreProductView,
        ShopNumManager.ShopNumListener {

    /**
     * Remembers whether the pending load is a refresh, set in onDataPrepare and passed on in
     * showProducts when the presenter answers.
     */
    private boolean refreshing;
    private MoreProductPresenter presenter;
    private MoreProductAdapter productAdapter;
    /**
     * These starting values are overwritten in initView from the "products" extra and AppConfig2.
     */
    private String productIds = "1228,1227";
    private String shopId = "86";
    private int pageType;

    @BindView(R.id.shopping_cart_num)
    TextView shopping_cart_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.shop_title)
    ConstraintLayout shopTitle;

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_click)
    TextView tv_empty_click;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.iv_to_top)
    ImageView iv_to_top;
    @BindView(R.id.parent)
    ConstraintLayout parent;
    private int groupType;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    private ShareConfig shareConfig;
    private SharePresenter2 shareHelper;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Hands the content layout and the title layout to the base class's onCreate overload.
        onCreate(icicle, R.layout.activity_more_product, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("更多商品");
        tv_empty.setText("抱歉，暂无符合条件的商品");
        iv_empty.setImageResource(R.drawable.img_default_commodity_small);

        presenter = new MoreProductPresenter(this, this);
        iv_share.setVisibility(View.VISIBLE);
        presenters.add(presenter);
        smartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(this));
        smartRefreshLayout.setRefreshFooter(new NormalClassifyFooter(this));
        shopId = AppConfig2.getStoreId();
        // Split on commas in onDataPrepare without a check, so this extra must be present as a
        // comma-separated id list such as "1228,1227".
        productIds = getIntent().getStringExtra("products");
        pageType = getIntent().getIntExtra("pageType", 0);
        groupType = getIntent().getIntExtra("group_type",0);

        String extraData = getIntent().getStringExtra("extra_data");
        DecorationEntity.DecorationDetail decorationDetail = (DecorationEntity.DecorationDetail) getIntent().getSerializableExtra("extra_data_other");

        if (shareConfig == null) {
            shareConfig = new ShareConfig();
        }
        shareConfig.setShareContent("更多超值商品等你来抢");
        // Page type 22 sends an empty commodityIdsKey and any other type sends
        // "channelCommodityIds"; ids "1228,1227" with type 0 give
        // /pages/stores-list/stores-list?info=1228,1227&commodityIdsKey=channelCommodityIds.
        String key = pageType == 22 ? "" : "channelCommodityIds";
        shareConfig.setMiniPath("/pages/stores-list/stores-list?info=" + productIds + "&commodityIdsKey=" + key);
        if (shareHelper == null) {
            shareHelper = new SharePresenter2();
        }
        shareHelper.setShareImage(BitmapFactory.decodeResource(getResources(), R.drawable.share_pic));

        productAdapter = new MoreProductAdapter(null);
        // Two spans, which the even/odd span test in the item decoration below relies on.
        initStaggeredAdapter(productAdapter, 2, 1);

        // Without "extra_data" no banner header is added, and the decoration's position-0 rule
        // below is skipped as well.
        if (!TextUtils.isEmpty(extraData)) {
            View view = DecorationPageHelper.inflate3(this, R.layout.view_more_banner);
            setupBanner(view, extraData, decorationDetail);
            productAdapter.addHeaderView(view);
        }
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_color));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int spaceDp10 = DecorationPageHelper.getSpaceDp10();
                int spaceDp15 = DecorationPageHelper.getSpaceDp15();
                StaggeredGridLayoutManager.LayoutParams lp = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams());
                // An even span index is the left column: the 15dp space on the outer side and the
                // 5dp space toward the middle, so the gap between the two columns adds up to two
                // 5dp spaces.
                if ((lp.getSpanIndex() % 2) == 0) {//左列
                    outRect.left = spaceDp15;
                    outRect.right = DecorationPageHelper.getSpaceDp5();
                } else {//右列
                    outRect.left = DecorationPageHelper.getSpaceDp5();
                    outRect.right = spaceDp15;
                }
                int position = parent.getLayoutManager().getPosition(view);
                // With a banner, the header sits at adapter position 0 and gets the outer 15dp
                // space on both sides instead of the column split.
                if (!TextUtils.isEmpty(extraData)) {
                    if (position == 0) {
                        outRect.left = spaceDp15;
                        outRect.right = spaceDp15;
                    }
                }
                // Every item, header included, gets the same bottom gap.
                outRect.bottom = spaceDp10;
                // Schedules another decoration pass after layout, because span indexes can change
                // in a staggered grid after items are measured; only when this row's span changed,
                // as a pass on every layout laid the list out again on every frame.
                if (spans.get(position, -1) != lp.getSpanIndex()) {
                    spans.put(position, lp.getSpanIndex());
                    // Posted rather than called at once, because RecyclerView rejects invalidating
                    // decorations while it is in layout, which is when getItemOffsets runs.
                    view.post(() -> invalidateDecorations());
                }
            }

            // Last span index seen per adapter position; the default of -1 in the check above
            // means a position seen for the first time always schedules one pass.
            private final SparseIntArray spans = new SparseIntArray();

            private void invalidateDecorations() {
                recyclerView.invalidateItemDecorations();
            }
        });

        shopTitle.setVisibility(View.VISIBLE);
        // Fills in the current count before the listener is registered, so the title shows a
        // number without waiting for a callback.
        shopping_cart_num.setText(ShopNumManager.getInstance().getDisplayNum());
        ShopNumManager.getInstance().registShopNumChangeListener(this);
        refreshComplete();
    }

    private BackToTopController scrollToTopHelper;

    private void refreshComplete() {
        // Ties the list to the iv_to_top button through a new back-to-top controller.
        scrollToTopHelper = new BackToTopController(recyclerView, iv_to_top, false);
    }

    /**
     * Called after every load, success or failure, to reset the back-to-top controller.
     */
    private void viewHandler() {
        if (scrollToTopHelper != null) {
            scrollToTopHelper.reset();
        }
    }

    private void setupBanner(View view, String extraData, DecorationEntity.DecorationDetail decorationDetail) {
        if (view == null || TextUtils.isEmpty(extraData)) {
            return;
        }
        Banner banner = view.findViewById(R.id.banner);
        // 2000 ms between slides.
        banner.setDelayTime(2000);
        banner.setBannerStyle(0);
        banner.setImageLoader(new BannerImageLoader(ImageView.ScaleType.CENTER_CROP));
        // "extra_data" is a comma-separated list of images for the banner's loader; "a,b" gives
        // two slides with autoplay on, while "a" gives a single slide with autoplay off.
        List<String> bannerList = Arrays.asList(extraData.split(","));
        banner.isAutoPlay(!ListUtils.isEmpty(bannerList) && bannerList.size() != 1);
        banner.setImages(bannerList);
        banner.start();
        // Every slide opens the same link target, whatever index is clicked; without a decoration
        // detail the banner gets no click listener.
        if (decorationDetail != null) {
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {
                    DecorationJumper.getInstance().jumpByLinkType(MoreProductActivity.this, decorationDetail);
                }
            });
        }
    }

    @Override
    protected void setOnNetWorkClick() {
        getData(true);
    }

    @Override
    protected void setOnRetryClick() {

    }

    @Override
    protected void onDataPrepare(boolean refreshing) {
        this.refreshing = refreshing;
        // pageIndex and pageSize come from the base class; each call sends the full id list again
        // along with the page type and group type.
        presenter.loadProducts(shopId, pageIndex, pageSize, productIds.split(","),
                pageType, groupType);
    }


    @OnClick({R.id.ibt_back, R.id.iv_share})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibt_back) {
            finish();
        } else if (id == app.eldatix.wanjiahui.R.id.iv_share) {
            if (shareHelper != null) {
                // The share URL in shareConfig is set only once a non-empty page has loaded;
                // before that, this activity has set only the content and mini path.
                shareHelper.share(parent, shareConfig);
            }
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
    public void onError(String msg) {
        // Closes the spinner and ends the base class's load state, so a refresh or load-more stops
        // spinning after a failure.
        hintLoadingDialog();
        executeOnLoadFinish();
        viewHandler();
    }

    @Override
    public void showProducts(CategoryCommoditiesResult resulte) {
        hintLoadingDialog();
        // Stores the reported total in the base class's pageOffset before the list is handed on.
        pageOffset = resulte.getTotal();
        executeOnLoadDataSuccess(resulte.getList(), pageOffset, refreshing);
        // Lets ShopNumManager see the commodities that were just loaded.
        ShopNumManager.getInstance().onCommoditiesLoaded(resulte.getList());
        if (!ListUtils.isEmpty(resulte.getList())) {
            // The first product's URL becomes the share link, and each later non-empty page
            // overwrites it with its own first product.
            shareConfig.setShareUrl(resulte.getList().get(0).getCommodityUrl());
        }
        viewHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView, so the shared manager stops calling back into a
        // finished activity.
        ShopNumManager.getInstance().unregistShopNumChangeListener(this);
        if (productAdapter != null) {
            productAdapter.unregisterListener();
        }
        hintLoadingDialog();

        if (shareHelper != null) {
            shareHelper.release();
        }

        if (scrollToTopHelper != null) {
            // Stops the controller's timer so it cannot fire after the activity is gone.
            scrollToTopHelper.cancelTimer();
        }

    }

    @Override
    public void onResult(String shoppingCartNum, String errorMsg) {
        // Skips the update when the bound count view is not set.
        if (shopping_cart_num != null) {
            shopping_cart_num.setText(shoppingCartNum);
        }
    }

    public View initListener() {
        return shopping_cart_num;
    }
}
