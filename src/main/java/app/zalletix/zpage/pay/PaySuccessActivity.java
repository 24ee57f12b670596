/*
 * Shows the result screen after a payment or points exchange, with a recommended-product list
 * below a header chosen by the launch tag. The start helpers put a tag, order number, picture URL,
 * trade number or serialized cart result into the Intent. initView reads those extras, sets the
 * title and header, and wires the list. initData then creates the presenter, loads the QR image
 * and requests a coupon package for single orders. Search results fill the list through
 * showResult. The presenter's callbacks open the coupon dialog and keep the bitmap used for the
 * share poster.
 */
package app.zalletix.zpage.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.common.util.AnimationHelper;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.search.CommoditySearchRequest;
import app.zalletix.presenter.search.SearchPresenter;
import app.zalletix.presenter.search.SearchView;
import app.zalletix.util.Navigator;
import app.zalletix.view.customeview.dialog.ShareGiveDialog;
import app.zalletix.zpage.confirmorder.CallHelper;
import app.zalletix.zpage.integral.IntegralActivity;
import app.zalletix.zpage.integral.IntegralOrderListActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.pay.callback.PaySuccessContract;
import app.zalletix.zpage.pay.presenter.PaySuccessPresenter;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述： 支付-支付成功
 */
public class PaySuccessActivity extends BaseRefreshRecActvity implements View.OnClickListener, SearchView.SearchCallback, PaySuccessContract.PaySuccessView {
    /**
     * Cart result supplied by startWithTrade, or null when the launcher gave none. It is resent to
     * PayActivity when the user retries under tag "6".
     */
    private CartValidationResult payBean;

    /**
     * Intent extra keys shared by the start helpers and initView. The trade number uses the
     * literal key "tradeNo" instead.
     */
    public static String SUCCESS_TAG_KEY = "success_tag";
    public static String ORDER_NO_KEY = "orderNo";
    public static String PIC_URL_KEY = "picUrl";
    public static String ORDER_DATA_KEY = "order_data";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_share_pay)
    TextView tv_share_pay;
    @BindView(R.id.ivShare)
    TextView ivShare;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.iv_move)
    ImageView iv_move;

    TextView headerTitle;
    LinearLayout hintLayout;
    //支付跳转传递
    private String payType;
    private String tradeNo;

    private SearchPresenter searchPresenter;
    private String orderNo;
    private String picUrl;
    private PaySuccessPresenter paySuccessPresenter;
    private HashMap<String, Object> requestParams;
    private LoginResult.CustomerInfoBean customerInfo;
    private ShareGiveDialog shareGiveDialog;
    private Bitmap shareBitmap;

    /**
     * A tag of "integral" shows the exchange-success view, and any other non-empty tag shows the
     * unknown-result view.
     */
    public static void startWithTag(Context context, String tag) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(SUCCESS_TAG_KEY, tag);
        context.startActivity(intent);
    }

    /**
     * Only the order number and picture URL reach the Intent. No tag is set, so the screen takes
     * the plain success path.
     */
    public static void startWithOrder(Context context, String orderNo,String url, int payType){
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(ORDER_NO_KEY, orderNo);
        intent.putExtra(PIC_URL_KEY, url);
        context.startActivity(intent);
    }


    /**
     * The status int becomes the tag string, so 6 becomes "6" and selects the
     * balance-payment-error header with a retry button. The cart result is attached only when it
     * is non-null.
     */
    public static void startWithTrade(Context context, int status, String tradeNo, CartValidationResult cartResult) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(SUCCESS_TAG_KEY, status+"");
        intent.putExtra("tradeNo", tradeNo);
        if (cartResult != null){
            intent.putExtra(ORDER_DATA_KEY,cartResult);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content and title layouts to the base class's layout-taking onCreate
        // overload.
        onCreate(savedInstanceState, R.layout.activity_pay_success, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();

        payType = getIntent().getStringExtra(SUCCESS_TAG_KEY);
        orderNo = getIntent().getStringExtra(ORDER_NO_KEY);
        picUrl = getIntent().getStringExtra(PIC_URL_KEY);
        payBean = (CartValidationResult) getIntent().getSerializableExtra(ORDER_DATA_KEY);

        // Decides the constraint view's visibility: it stays visible for plain success and
        // "integral", and is hidden for every other tag.
        boolean show = true;
        if (!TextUtils.isEmpty(payType)) {
            if ("integral".equals(payType)) {
                title.setText("兑换成功");
            } else {
                //根据支付接口状态进行处理
                if (payType.equals("6")) {
                    title.setText("支付结果");
                } else {
                    title.setText(getString(R.string.pay_result_unknown));
                }
                show = false;
            }
        } else {
            title.setText("支付成功");
        }

        tradeNo = getIntent().getStringExtra("tradeNo");

        // The share icon's handler opens customer-service chat.
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(this::onShareClick);
        constraint.setVisibility(show ? View.VISIBLE : View.GONE);
        searchPresenter = new SearchPresenter(this);
        // The adapter wraps dataList, so loaded pages appear through that list. refreshComplete
        // must run after this call because it adds its header to adapter.
        initStaggeredAdapter(new MoreProductAdapter(dataList), 2, 1);
        refreshComplete();

        initListener();
    }

    private void onShareClick(View v) {
        ServiceChatHelper.getInstance().contactService(this);
    }

    /**
     * Lets the floating coupon icon slide out only once per scroll gesture. The flag is reset when
     * scrolling goes idle.
     */
    private boolean autoScrollEnabled = true;
    /**
     * Initialize the scroll listener and click listener
     */
    private void initListener() {
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_fa));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int h10 = DecorationPageHelper.getSpaceDp10();
                // Span index 0 (left column) gets a right inset and index 1 gets a left inset,
                // both from getSpaceDp5; together they form the gap between the two columns. Every
                // item also gets getSpaceDp10 below it.
                if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() % 2 == 0) {
                    outRect.right = DecorationPageHelper.getSpaceDp5();
                }else{
                    outRect.left = DecorationPageHelper.getSpaceDp5();
                }
                outRect.bottom = h10;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first nonzero scroll slides the icon right and clears the flag, so later
                // scroll events are ignored until idle.
                if(dy != 0 && autoScrollEnabled) {
                    if (iv_move != null) {
                        AnimationHelper.slideRight(iv_move);
                    }
                    autoScrollEnabled = false;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the icon slides back and the next scroll may hide it
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (iv_move != null) {
                        AnimationHelper.slideBack(iv_move);
                    }
                    autoScrollEnabled = true;
                }
            }
        });
        // The dialog is created once here. onCouponLoaded later fills it with the package and
        // shows it.
        if (shareGiveDialog == null) {
            shareGiveDialog = new ShareGiveDialog(this);
        }

        // Click listener for the share give dialog
        iv_move.setOnClickListener(this::showShareDialog);
    }

    /**
     * Does nothing while the dialog is already showing.
     */
    private void showShareDialog(View v) {
        if (shareGiveDialog != null && !shareGiveDialog.isShowing()) {
            shareGiveDialog.show();
        }
    }

    /**
     * Builds the list header from payType with the same three-way split as initView. Both header
     * layouts must contain llHint, bt_pay_success_activity_go and tv_pay_success_activity_order,
     * because the lookups below dereference them.
     */
    private void refreshComplete() {
        View vGroup;
        if (!TextUtils.isEmpty(payType)) {
            if ("integral".equals(payType)) {
                vGroup = LayoutInflater.from(this).inflate(R.layout.ll_head_pay_success, null);
                headerTitle = vGroup.findViewById(R.id.textView3);
                headerTitle.setText("兑换成功");
            } else {
                vGroup = LayoutInflater.from(this).inflate(R.layout.ll_head_pay_unknown, null);
                TextView textView3 = vGroup.findViewById(R.id.textView3);
                TextView textView_see = vGroup.findViewById(R.id.textView_see);
                TextView tv_pay_success_activity_order = vGroup.findViewById(R.id.tv_pay_success_activity_order);
                TextView bt_pay_success_activity_go = vGroup.findViewById(R.id.bt_pay_success_activity_go);
                // Only tag "6" relabels the unknown-result header for a failed balance payment.
                // Other tags keep the layout's own texts.
                if (payType.equals("6")) {
                    textView3.setText("余额支付异常！");
                    textView_see.setText("第三方支付成功的费用，将为您原路退回");
                    tv_pay_success_activity_order.setText("联系客服");
                    bt_pay_success_activity_go.setText("重新支付");
                }
            }
        } else {
            vGroup = LayoutInflater.from(this).inflate(R.layout.ll_head_pay_success, null);
            headerTitle = vGroup.findViewById(R.id.textView3);
            headerTitle.setText("支付成功!");
        }

        hintLayout = vGroup.findViewById(R.id.llHint);
        if (!TextUtils.isEmpty(orderNo) && orderNo.contains(",")) { //合并支付时隐藏分享
            // INVISIBLE rather than GONE keeps the view's layout space.
            tv_share_pay.setVisibility(View.INVISIBLE);
        }
        // sharePoster uses paySuccessPresenter, which is created in initData.
        tv_share_pay.setOnClickListener(this::sharePoster);
        vGroup.findViewById(R.id.bt_pay_success_activity_go).setOnClickListener(this);
        vGroup.findViewById(R.id.tv_pay_success_activity_order).setOnClickListener(this);

        // Requires adapter, which initStaggeredAdapter created earlier in initView.
        adapter.addHeaderView(vGroup);
    }

    private void sharePoster(View v){
        // shareBitmap stays null until onBitmapLoaded runs, so a tap before then passes null.
        paySuccessPresenter.showSharePoster(this, tv_share_pay, orderNo, shareBitmap);
    }

    @Override
    public void initData() {
        super.initData();
        // Initialize the presenter
        if(paySuccessPresenter == null) {
            paySuccessPresenter = new PaySuccessPresenter(this);
        }
        // With no picture URL the QR load is skipped, and shareBitmap stays null.
        if (!TextUtils.isEmpty(picUrl)) {
            paySuccessPresenter.loadQrCode(Glide.with(this), picUrl);
        }

        // Coupons are requested only for a single order. An empty order number, or one containing
        // a comma, skips the request.
        if (!TextUtils.isEmpty(orderNo) && !orderNo.contains(",")) {
            // Request coupon packages
            if (requestParams == null) {
                requestParams = new HashMap<>();
            }
            // Get customer info
            if (customerInfo == null) {
                // Requires a customer in session, because its id and phone are read below. The
                // value is cached after the first lookup.
                customerInfo = UserSessionManager.getInstance().getCustomerInfo();
            }

            // The map is reused, so each call overwrites these four keys rather than adding new
            // entries.
            requestParams.put("channelNo", getResources().getString(R.string.easy_channel_no));
            requestParams.put("orderNo", orderNo);
            requestParams.put("shareCustomerId", customerInfo.getCustomerId());
            requestParams.put("shareCustomerPhone", customerInfo.getPhone());
            paySuccessPresenter.fetchCouponPackage(requestParams);
        }
    }

    /**
     * Backs MoreProductAdapter. It is initialized at declaration, so it exists before initView
     * builds the adapter.
     */
    private List<CategoryCommoditiesResult.ListBean> dataList = new ArrayList<>();
    @Override
    protected void onDataPrepare(boolean isLoadingMore) {
        CommoditySearchRequest request = new CommoditySearchRequest();
        request.setStoreId(App.getInstance().orderId);
        request.setPageSize(pageSize);
        request.setPageIndex(pageIndex);
        searchPresenter.searchCommodities(request, this);
    }


    /**
     * Handles the back button through ButterKnife and the two header buttons registered in
     * refreshComplete. Each button's action depends on whether payType is "integral", "6" or
     * anything else.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_pay_success_activity_go:
                if ("integral".equals(payType)) { //跳转积分兑换页面
                    startActivity(new Intent(this, IntegralActivity.class), false);
                } else {
                    if ("6".equals(payType)) {
                        //重新进入支付页面
                        if (payBean != null) {
                            Intent intent = new Intent(this, PayActivity.class);
                            intent.putExtra("successBean", payBean);
                            startActivity(intent);
                        }
                    } else {
                        Navigator.startHome(this);
                    }
                }
                // Runs after every branch, so this page closes after navigating.
                finishAnimation();
                BuriedPointManager.getInstance().trackEvent(this, "pay_complete_continue_click");
                break;
            case R.id.tv_pay_success_activity_order:
                if ("integral".equals(payType)) {
                    startActivity(new Intent(this, IntegralOrderListActivity.class), true);
                } else {
                    if ("6".equals(payType)) {
                        //跳转联系客服
                        CallHelper.getInstance().showCallDialog("4000000000", this);
                    } else {
                        startActivity(new Intent(this, OrderListActivity.class), true);
                        BuriedPointManager.getInstance().trackEvent(this, "pay_complete_view_click");
                    }
                }
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause ends the same page name that is started here.
        BuriedPointManager.getInstance().onPageStart("pay-complete_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("pay-complete_view");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setOnRetryClick() {

    }

    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    public void showResult(CategoryCommoditiesResult result) {
        // The hint shows only when this page returned items. hintLayout is assigned in
        // refreshComplete, which must run before results arrive.
        hintLayout.setVisibility(ListUtils.isEmpty(result.getList()) ? View.GONE : View.VISIBLE);
        executeOnLoadDataSuccess(result.getList(), totalCount, isDrawDown);

        // When isDrawDown is set, the list returns to position 0 after the data is applied.
        if (isDrawDown) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void showFilters(List<FilterBean> filterList) {
    }

    @Override
    public void onCouponLoaded(CouponPackageBean packageBean) {
        // A null package hides the floating icon and stops. Otherwise the icon shows and the
        // dialog opens unless it is already showing, with the package set after show().
        iv_move.setVisibility(packageBean == null ? View.GONE : View.VISIBLE);
        if (packageBean == null) return;
        if (shareGiveDialog != null && !shareGiveDialog.isShowing()) {
            shareGiveDialog.show();
            shareGiveDialog.setCouponPackage(packageBean);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Kept for sharePoster, and replaced by each later load.
        shareBitmap = bitmap;
    }

}
