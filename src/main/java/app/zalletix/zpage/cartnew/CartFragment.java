/*
 * Shows the shopping cart as a pull-to-refresh list. The list uses a VirtualLayoutManager with a
 * DelegateAdapter, and its sections come from CartNPresenter through dealResult. The fragment adds
 * a coupon or empty section in front of those sections and a recommendations title and list after
 * them. The presenter holds the cart data and the edit and check-all state, because it is given
 * the edit toggle and the select-all box. It reports back through the CartView callbacks.
 * Refreshes come from resume, becoming unhidden, pull-down, the tip tap and event code 1, and each
 * one reloads the cart and the first recommendations page.
 */
package app.zalletix.zpage.cartnew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.common.event.EventMessage;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.util.JsonUtils;
import app.zalletix.commodity.ConfirmShopHolder;
import app.zalletix.dialog.LimitingDialog;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.zpage.address.AddressSearchActivity;
import app.zalletix.zpage.cartnew.adapter.CartCouponAdapter;
import app.zalletix.zpage.cartnew.adapter.CartForUTitleAdapter;
import app.zalletix.zpage.cartnew.adapter.CartForYouAdapter;
import app.zalletix.zpage.cartnew.adapter.EmptyAdapter;
import app.zalletix.zpage.cartnew.contract.CartContract;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.shopcart.CheckedItemCache;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.belrotia.point.BuriedPointManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartFragment extends BaseCartRefreshRecFragment implements CartContract.CartView {
    @BindView(R.id.ll_cart_title)
    LinearLayout llTitle;
    @BindView(R.id.btn_back)
    ImageButton btn_back;
    @BindView(R.id.tv_cart_edit)
    CheckedTextView tvEdit;
    @BindView(R.id.tv_cart_location)
    TextView tv_cart_location;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    @BindView(R.id.ll_delete_all)
    LinearLayout llDelete;
    @BindView(R.id.cb_check_all)
    CheckBox cb_check_all;
    @BindView(R.id.btn_delete)
    Button btDelete;

    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(app.eldatix.wanjiahui.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;

    @BindView(R.id.llNetError)
    LinearLayout llNetWork;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;


    @BindView(R.id.fl_carttip)
    FrameLayout fl_carttip;
    @BindView(R.id.iv_top)
    ImageView iv_stick;

    /**
     * Running sum of vertical scroll deltas in pixels since the last reset. It is reset to zero by
     * onRefresh and by the back-to-top tap, and compared with two screen heights to show or hide
     * that button.
     */
    private int mRvScrollY = 0;
    /**
     * Set by event code 9. It is cleared the first time the list is at or near the top, by
     * scrolling or by the back-to-top tap, and at that point the refresh tip is shown for three
     * seconds.
     */
    private boolean isAddCart = false;//购物车列表添加商品

    /**
     * Inflated only once and then reused on every later onCreateView, so bound views and list
     * state survive view recreation.
     */
    private View rootView;
    /**
     * Section list from the previous dealResult call. Its size is compared with the next list to
     * choose between a plain notify and reattaching the adapter.
     */
    private List<DelegateAdapter.Adapter> adapterList;
    private DelegateAdapter delegateAdapter;

    /**
     * Coupon section, placed first whenever the presenter's section list is non-empty.
     * emptyAdapter takes that slot when the list is empty.
     */
    private CartCouponAdapter couponAdapter;
    private CartForUTitleAdapter cartForUTitleAdapter;
    private CartForYouAdapter cartForYouAdapter;
    private EmptyAdapter emptyAdapter;//空白布局
    /**
     * Created in initData. The select-all listener and onEvent call it without a null check, so
     * they rely on initData having run.
     */
    private CartNPresenter mCartPresenter;

    /**
     * Single reusable dialog; onLimitingError shows it only when it is not already showing.
     */
    private LimitingDialog limitingDialog;


    /**
     * 网络中断
     */
    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        // Hides the cart content and shows the error panel. Its retry text reloads the first page
        // through getData(true); reconnecting only swaps the panels back and does not reload.
        rlContent.setVisibility(View.GONE);
        llNetWork.setVisibility(View.VISIBLE);
        tvRefresh.setOnClickListener(v-> getData(true));
    }

    /**
     * 网络重新连接
     */
    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        rlContent.setVisibility(View.VISIBLE);
        llNetWork.setVisibility(View.GONE);
    }

    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    protected void setOnRetryClick() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates on the first call only; later calls return the cached view with its existing
        // bindings.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, R.layout.fragment_cart, false, true);
        }
        // A view that still has a parent cannot be added to a new container (Android throws
        // IllegalStateException), so the cached view is detached from its old parent first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister in onDestroy; without it onEvent never receives messages.
        EventBusManager.getInstance().register(this);
        limitingDialog = new LimitingDialog(getContext());
        btn_back.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // The back button is made visible only when the arguments carry extra_data set to true;
        // otherwise it keeps the visibility from the layout.
        if (getArguments() != null && getArguments().getBoolean("extra_data", false)) {
            if (btn_back != null) {
                btn_back.setVisibility(View.VISIBLE);
            }
        }

        tv_cart_location.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AddressSearchActivity.class);
            intent.putExtra("mark", 1);
            startActivity(intent);
            BuriedPointManager.getInstance().trackEvent(mContext, "cart_address_click");//埋点--地址管理
        });


        // The user's tap passes true so the presenter may show its dialog. Hiding the fragment
        // goes through the same method with false.
        tvEdit.setOnClickListener(v -> {//edit状态切换 弹出删除状态box
            dealEditClickStatus(true);
            BuriedPointManager.getInstance().trackEvent(mContext, "cart_edit_click");//埋点--编辑状态
        });

        cb_check_all.setOnClickListener(v -> {//全选按钮
            // Forwards the box's new checked state, already toggled by the click, so the presenter
            // can check or uncheck every item.
            mCartPresenter.setAllChecked(cb_check_all.isChecked());
        });

        btDelete.setOnClickListener(v -> {
            if (mCartPresenter != null) {
                mCartPresenter.showDeleteDialog();
            }
        });

        // Tapping the refresh tip reloads the whole cart through onRefresh.
        fl_carttip.setOnClickListener(new View.OnClickListener() {//刷新购物车
            @Override
            public void onClick(View v) {
                CartFragment.this.onRefresh();
            }
        });

        iv_stick.setOnClickListener(v -> {
            // The jump to position 0 makes the accumulated offset zero, so the sum is reset by
            // hand to match.
            mRvScrollY = 0;
            iv_stick.setVisibility(View.GONE);
            mRecycler.scrollToPosition(0);
            if (isAddCart) {
                fl_carttip.setVisibility(View.VISIBLE);
                // The no-argument Handler uses the current thread's looper, which is the main
                // thread in a click listener, and 3 * 1000 hides the tip after 3000 ms.
                new Handler().postDelayed(() -> fl_carttip.setVisibility(View.GONE), 3 * 1000);
                isAddCart = false;
            }
        });



        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The screen height is read on every scroll event. For example, with a 1920 px
                // screen the button appears once the net scroll exceeds 3840 px.
                int mScreenHeight = DimensionUtils.getScreenHeight(getActivity());
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // follows the list's offset from the top.
                mRvScrollY += dy;

                iv_stick.setVisibility(mRvScrollY > mScreenHeight * 2 ? View.VISIBLE : View.GONE);//滚动超过两屏显示置顶按钮，否则隐藏
                // Within 30 px of the top and with an add pending, the tip is shown for three
                // seconds and the flag is cleared so it shows only once per add.
                if (mRvScrollY <= 30 && isAddCart) {
                    fl_carttip.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> hideCartTip(), 3 * 1000);
                    isAddCart = false;
                }
            }

            private void hideCartTip() {
                fl_carttip.setVisibility(View.GONE);
            }
        });



        /*购物须知*/
        if (!StringUtils.isEmpty(AppConfig2.getNotice())) {
            // When the stored notice config is empty this whole block is skipped and mTvNotice
            // keeps its layout visibility. When the config is present, a failed parse or an empty
            // cart-page text hides it.
            NoticeResult result = JsonUtils.fromJson2(AppConfig2.getNotice(), NoticeResult.class);
            if (result != null && !StringUtils.isEmpty(result.getShoppingCartPagePoint())) {
                mTvNotice.setVisibility(View.VISIBLE);
                mTvNotice.setText(result.getShoppingCartPagePoint());
            } else {
                mTvNotice.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Delivered on the main thread. Code 1 refreshes, code 15 deletes the items in the first
     * argument, code 9 marks an item as added, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventMessage event) {
        if (event.getCode() == 1) {
            onRefresh();
        } else if (event.getCode() == 15) {//删除购物项
            // Unchecked raw cast: the first argument must be a List, or this throws
            // ClassCastException.
            List shopItemList = (List) event.getFirstArg();
            mCartPresenter.deleteItems(shopItemList);
        }else if (event.getCode() == 9) {
            isAddCart = true;
        }
    }

    @Override
    public void initData() {


        DecorationAnimHeader header = new DecorationAnimHeader(getContext());
        header.setBg(getResources().getColor(R.color.background_color));
        smartRefresh.setRefreshHeader(header);

        DecorationFooter footer = new DecorationFooter(getContext());
        smartRefresh.setRefreshFooter(footer);
        // Pull-up loading is switched off, so the header's pull-down refresh is the only gesture
        // that reloads the list.
        smartRefresh.setEnableAutoLoadMore(false);
        smartRefresh.setEnableLoadMore(false);

        // The presenter gets the edit toggle and the select-all box so it can read and update
        // their checked state itself.
        mCartPresenter = new CartNPresenter(this, getActivity());
        mCartPresenter.setCheckedTextView(tvEdit);
        mCartPresenter.setCheckBox(cb_check_all);

        cartForUTitleAdapter = new CartForUTitleAdapter();
        cartForYouAdapter = new CartForYouAdapter(getContext());
        initAdapter(cartForYouAdapter, 0);

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutManager);
        // The delegate shares the recycler's layout manager and has no sections until the first
        // dealResult call sets them.
        delegateAdapter = new DelegateAdapter(layoutManager);
        couponAdapter = new CartCouponAdapter(mCartPresenter);
        emptyAdapter = new EmptyAdapter();
        mRecycler.setAdapter(delegateAdapter);
        // Store coupons are requested once here, not on each refresh; they arrive in
        // showStoreCouponList.
        mCartPresenter.loadStoreCoupons();
    }

    @Override
    protected void onDataPrepare(boolean isRefresh) {
        // Requests one page of recommendations for the current store, using the base class's
        // pageIndex and pageSize, for refreshes and later pages alike. The result comes back in
        // onCartForUSuccess.
        mCartPresenter.loadCartForU(AppConfig2.getStoreId(), pageIndex, pageSize);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hiding, the edit toggle is forced to checked and then toggled off. The delete bar
        // ends up hidden with the "编辑" label, and false is passed so no presenter dialog appears.
        if (hidden) {
            BuriedPointManager.getInstance().onPageEnd("cart_view");//埋点
            if (tvEdit != null) {
                tvEdit.setChecked(true);
                dealEditClickStatus(false);
            }
        } else {//可见
            BuriedPointManager.getInstance().onPageStart("cart_view");//埋点--可视
            // Becoming visible again refreshes both the address and the cart.
            updateAddress();//地址
            onRefresh();//刷新购物车
        }
    }

    public void updateAddress() {
        if (tv_cart_location != null) {
            // Shows the app's current location address, or an empty string when it is null or
            // empty. The outer null check skips this once the views are unbound.
            String address = StringUtils.isEmpty(App.getInstance().locationAddress) ? "" : App.getInstance().locationAddress;
            tv_cart_location.setText(address);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts only while the fragment is not hidden, matching onPause. The
        // address update and refresh still run when it is hidden.
        if (!isHidden()) {
            BuriedPointManager.getInstance().onPageStart("cart_view");//埋点
        }
        updateAddress();//地址
        onRefresh();//展示直接刷新
    }

    @Override
    public void onRefresh() {
        // Guards calls that arrive before initData has created the presenter, such as an early
        // onResume.
        if (mCartPresenter == null) return;
        // Reloads the cart with an empty list. getData(true) then restarts the recommendations at
        // the first page, and the scroll state and its overlays are reset to match the top of a
        // fresh list.
        mCartPresenter.loadCart(new ArrayList<>(), false);
        getData(true);
        mRvScrollY = 0;
        fl_carttip.setVisibility(View.GONE);
        iv_stick.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            BuriedPointManager.getInstance().onPageEnd("cart_view");//埋点
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Whenever the fragment is reported as not visible to the user, the shared checked-item
        // cache is emptied.
        if (!getUserVisibleHint()) {
            CheckedItemCache.getInstance().clear();
        }
    }


    @Override
    public void dealResult(List<DelegateAdapter.Adapter> data) {
        try {
            finishRefresh();
            if (data != null) {
                data.add(0, data.isEmpty() ? emptyAdapter : couponAdapter);
                data.add(cartForUTitleAdapter);
                data.add(cartForYouAdapter);
                delegateAdapter.setAdapters(data);

                if (this.adapterList != null) {
                    // The same section count is redrawn with a notify. A different count sets the
                    // adapter again, which makes the recycler drop its current views and lay out
                    // from scratch. The very first call only notifies.
                    if (this.adapterList.size() == data.size()) {
                        delegateAdapter.notifyDataSetChanged();
                    } else {
                        mRecycler.setAdapter(delegateAdapter);
                    }
                } else {
                    delegateAdapter.notifyDataSetChanged();
                }

                this.adapterList = data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishRefresh() {
        // Acts only while the header is refreshing, so the many callbacks that call it do nothing
        // when no refresh is running.
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void showStoreCouponList(List<CouponNewVo> data) {
        if (couponAdapter == null) return;
        couponAdapter.setCoupons(data);
    }

    /**
     * Passes a received-coupon result to the coupon section so it can update that coupon; nothing
     * happens before initData creates the adapter.
     */
    public void getCardVoucher(DiscountCouponResult result) {
        if (couponAdapter == null) return;
        couponAdapter.updateReceivedCoupon(result);
    }

    @Override
    public void orderCheck(List<ConfirmShopBean> confirmShopBeen, String type, boolean isBatch, ConfirmOrderBatch batchModule) {
        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
        // The confirmed shop goes to the ConfirmShopHolder singleton rather than into the intent.
        ConfirmShopHolder.getInstance().setConfirmShop(confirmShopBeen.get(0));
        List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> suppDelList = confirmShopBeen.get(0).getStoreDeliveryInfo().getStoreInfo().getSupportDeliveryList();
        for (int i = 0; i < suppDelList.size(); i++) {
            ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean s = suppDelList.get(i);
            if (s.isEnable() && (s.getType() == 2)) {
                batchModule.setDeliveryType(2);
                break;
            } else if (s.isEnable() && (s.getType() == 3)) {
                batchModule.setDeliveryType(3);
                break;
            }
        }

        intent.putExtra("module", batchModule);
        // The "type" extra carries the isBatch flag, while the type string goes under "msg".
        // commodityType is added only when the first valid partition exists.
        intent.putExtra("type", isBatch);
        if (!ListUtils.isEmpty(confirmShopBeen.get(0).getValidPartition()) && confirmShopBeen.get(0).getValidPartition().get(0) != null) {
            intent.putExtra("commodityType", confirmShopBeen.get(0).getValidPartition().get(0).getCommodityType());
        }
        intent.putExtra("confirmType", "addCart");

        intent.putExtra("msg", type);
        startActivity(intent);
    }

    //购物车Foryou
    @Override
    public void onCartForUSuccess(CategoryCommoditiesResult result) {
        if (cartForYouAdapter == null) return;
        // The result itself must not be null. An empty page hides the recommendations title, ends
        // load-more after 300 ms, and leaves the adapter's earlier items in place.
        if (result.getList() == null || result.getList().isEmpty()) {
            cartForUTitleAdapter.setShowForU(false);
            smartRefresh.finishLoadMore(300);
            return;
        }
        cartForUTitleAdapter.setShowForU(true);
        // A non-empty page shows the title and hands the list and total to the base class's paging
        // along with isDrawDown.
        executeOnLoadDataSuccess(result.getList(), result.getTotal(), isDrawDown);
    }

    @Override
    public void onDeleteSuccess() {
        // The delete bar is visible only while the edit toggle is checked, so this toggles edit
        // mode off. Unlike dealEditClickStatus, it does not notify the presenter.
        if (llDelete.getVisibility() == View.VISIBLE) {
            tvEdit.setChecked(!tvEdit.isChecked());
            boolean isCheck = tvEdit.isChecked();
            llDelete.setVisibility(isCheck ? View.VISIBLE : View.GONE);
            tvEdit.setText(isCheck ? "完成" : "编辑");
        }
    }

    @Override
    public void onLimitingError() {
        if (limitingDialog != null && !limitingDialog.isShowing()) {
            limitingDialog.show();
        }
    }

    /**
     * Checked means edit mode: the delete bar is shown, the label reads "完成", and the presenter
     * receives the new state along with whether it may show a dialog. Exceptions, such as a
     * missing presenter, are printed and swallowed.
     */
    private void dealEditClickStatus(boolean isShowDialog) {
        try {
            tvEdit.setChecked(!tvEdit.isChecked());
            boolean isCheck = tvEdit.isChecked();
            llDelete.setVisibility(isCheck ? View.VISIBLE : View.GONE);
            tvEdit.setText(isCheck ? "完成" : "编辑");
            mCartPresenter.setSettleChecked(isCheck, isShowDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingDialog() {
        // The loading indicator is not shown while the fragment is hidden.
        if (isHidden()) return;
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        // Hiding the loading indicator also ends any pull-down refresh.
        finishRefresh();
        hintLoading();
    }

    @Override
    public void onError(String errorMsg) {
        // The message is not shown; only the refresh animation is stopped.
        finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finishRefresh();
        // Matches the register in initView so the bus stops delivering to a destroyed fragment.
        EventBusManager.getInstance().unregister(this);
    }
}
