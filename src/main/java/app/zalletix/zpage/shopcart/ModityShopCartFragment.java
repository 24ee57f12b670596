/*
 * Shows the cart for the current store as a list with per-store totals and savings, an edit/delete
 * mode, select-all, a coupon strip and checkout. Most cart actions reach this class as
 * ShoppingCartEvent posts on RxBus, with an "eventType" code from 1 to 6 in the params map. Each
 * handler records list indices in the current* fields and calls getShopMoney, which collects the
 * checked item ids and asks ShopCartPresenter to reload. That reload comes back through
 * showShoppingCartItemList, which refills the adapter and recomputes totals. Checkout builds a
 * ConfirmOrderBatch from the address and store fields held on App, and orderCheck then opens
 * ConfirmOrderActivity. The fragment registers on the bus in onStart and unregisters in
 * onDestroyView.
 */
package app.zalletix.zpage.shopcart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.common.utils.ProductStockUtils;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.model.javabean.shopcart.TempBean;
import app.zalletix.presenter.address.AddressListPresenter;
import app.zalletix.presenter.address.AddressListView;
import app.zalletix.presenter.confirmorder.ConfirmPresenter;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.confirmorder.ConfirmView;
import app.zalletix.presenter.coupon.StoreCouponModule;
import app.zalletix.presenter.coupon.StoreCouponPresenter;
import app.zalletix.presenter.coupon.StoreCouponView;
import app.zalletix.presenter.shopcart.ModityCartShopModule;
import app.zalletix.presenter.shopcart.ShopCartPresenter;
import app.zalletix.presenter.shopcart.ShopCartView;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.proxy.AddressProxy;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.zpage.address.AddressSearchActivity;
import app.zalletix.zpage.address.AddressSearchEvent;
import app.zalletix.zpage.address.BuildAddressActivity;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.imcenter.IMListActivity;
import app.zalletix.zpage.prodetails.widget.CouponListPop;
import app.zalletix.zpage.shopcart.adapter.CartListAdapter;
import app.zalletix.zpage.shopcart.adapter.ShopCouponAdapter;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.StoreActivity;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.rxbus.Subscribe;
import app.draleria.bussinessutils.rxbus.ThreadMode;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.Kv;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.android.buriedpoint.BuriedPointProxy;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the view for four presenters: cart, order confirmation, store coupons and address list.
 * It also listens for coupon popup item clicks and for address changes pushed through
 * AddressProxy.
 */
public class ModityShopCartFragment extends BaseFragment implements ShopCartView, ConfirmView, View.OnClickListener,
        StoreCouponView, CouponListPop.OnItemClickListener, AddressListView, AddressProxy.OnAddressChangeListener {
    @BindView(R.id.placeholderView)
    PlaceholderView mPlaceholderView;
    @BindView(R.id.rv_mod_shop_cart_fragment_shopList)
    RecyclerView rvShopCartList;
    @BindView(R.id.bt_shop_cart_fragment_delete)
    Button btDelete;
    @BindView(R.id.ck_shop_cart_fragment_check_all)
    CheckBox ckAll;
    @BindView(R.id.ll_shop_cart_fragment_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_cart_edit)
    CheckedTextView tvEdit;
    @BindView(R.id.ll_shop_cart_fragment_delete_all)
    LinearLayout llDelete;
    @BindView(R.id.iv_cart_message)
    ImageView ivMsg;
    @BindView(R.id.tv_shop_cart_fragment_location)
    TextView locationName;
    @BindView(R.id.tv_cart_unRead)
    TextView tvUnRead;
    @BindView(R.id.smartRefresh)
    SwipeRefreshLayout smartRefresh;
    private Button btHome;
    @BindView(R.id.ll_empty_shop)
    LinearLayout mEmptyShop;
    @BindView(R.id.tv_notice)
    TextView mNotice;

    private ShopCartPresenter mPresenter;
    private CartListAdapter mCartAdapter;
    private View rootView;
    /**
     * Comma-separated cart item ids taken from the last delete or checkout event, for example
     * "12,15".
     */
    private String cartItemIds;
    /**
     * Holds the edit flag and is handed to the adapter, so every row knows whether it is in edit
     * mode.
     */
    private TempBean tempBean = new TempBean();
    /**
     * Mirrors the checked state of tvEdit after each toggle in dealEditClickStatus.
     */
    private boolean isEditor;
    private ShopCartDeleteDialog mCartDeleteDialog;
    private ShoppingCartBean.ValidPartitionBean.CartItemsBean addSubShopBean;
    private AddressListPresenter mAddressListPresenter;
    /**
     * Index of the store row in the adapter data. It is set by events 1 and 3, by dealSelect, and
     * by the checked-item scan in showShoppingCartItemList, and it is read by showTotalPrice,
     * setPromotion, dealPrice and modityShopResult.
     */
    private int currentPosition;
    /**
     * Quantity that was requested in the last quantity-change event. It is written into the item
     * only after the server reports success.
     */
    private int currentNum;
    /**
     * Partition index and item index of the item being changed. Together with currentPosition they
     * locate that item in modityShopResult.
     */
    private int currentActivePosition;
    private int currentShopPosition;
    /**
     * Either "add" or "subtract" when the change came from the plus or minus buttons. It decides
     * how modityShopResult reloads.
     */
    private String goodsNumEditType;

    private ConfirmPresenter confirmPresenter;
    /**
     * Set to 1 for carts whose group is "2" and to 2 for all others. It is copied into the order
     * module in settlement.
     */
    private int deliveryTypeId;
    /**
     * The last order request sent to ConfirmPresenter. orderCheck forwards it to the confirm
     * screen.
     */
    private ConfirmOrderBatch selectModule;
    /**
     * True when the cart group is "2". It is passed to ConfirmOrderActivity as "type".
     */
    private boolean isC2M;

    private CouponListPop couponPopup;
    private View couponView;

    private StoreCouponPresenter couponPresenter;
    private ShopCouponAdapter shopCouponAdapter;

    /**
     * Store id taken from the last event of type 3 or type 5. getCoupon uses it when type 5
     * arrives.
     */
    private int storeId;

    /**
     * Address id wanted by an AddressListFragment event. showAddressList matches the loaded
     * addresses against it.
     */
    private String deliveryId;
    /**
     * Starts at 1 and is replaced in initView from the cached customer info. A value of 1 makes
     * showTotalPrice compute savings locally; any other value uses the server's VIP discount.
     */
    private int vipType = 1;
    private boolean isRefresh = true;
    /**
     * Commodity ids of every valid item in the cart, rebuilt on each list refresh. It is sent with
     * the coupon query in getCoupon.
     */
    private List<String> commodityIdList = new ArrayList<>();

    /**
     * Registers on every start, so sticky subscribers here receive the last posted sticky events
     * again.
     */
    @Override
    public void onStart() {
        super.onStart();
        RxBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Hides the list and title and shows the network error placeholder. Tapping the placeholder
     * retries through initData.
     */
    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        llTitle.setVisibility(View.GONE);
        rvShopCartList.setVisibility(View.GONE);

        mEmptyShop.setVisibility(View.VISIBLE);
        mPlaceholderView.setVisibility(View.VISIBLE);
        mPlaceholderView.showNetworkError(getContext());
        mPlaceholderView.setOnNetWorkClickListener(view -> {
            initData();
        });
    }

    /**
     * Reverses what onNetBreakUp did. The cart itself is not reloaded here.
     */
    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        llTitle.setVisibility(View.VISIBLE);
        rvShopCartList.setVisibility(View.VISIBLE);

        mEmptyShop.setVisibility(View.GONE);
        mPlaceholderView.setVisibility(View.GONE);
    }

    /**
     * Inflates only once and then reuses the cached view when the fragment view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null)
            rootView = super.onCreateView(inflater, container, R.layout.fragment_modity_shop_cart, false, true);
        // A view can have only one parent, so the cached view is detached from any previous parent
        // before it is returned. Adding a view that still has a parent throws
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        BuriedPointProxy.getInstance().onTimeStart("cart_view");
        // Parses the cached customer JSON. vipType keeps its default of 1 unless both the bean and
        // its VIP type are present.
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        if (customerInfoBean != null && customerInfoBean.getVipType() != null)
            vipType = customerInfoBean.getVipType().getVipType();

        mAddressListPresenter = new AddressListPresenter(this, (RxAppCompatActivity) getContext());
        // The title bar is hidden when the cart is embedded in the store screen. It is shown in
        // the main screen or in the standalone cart screen.
        if (getActivity() instanceof StoreActivity) {
            llTitle.setVisibility(View.GONE);
        } else if (getActivity() instanceof MainActivity || getActivity() instanceof ModityShopCartActivity) {
            llTitle.setVisibility(View.VISIBLE);
        }
        mPresenter = new ShopCartPresenter(this, (RxAppCompatActivity) getActivity());
        confirmPresenter = new ConfirmPresenter(this, (RxAppCompatActivity) getActivity());
        couponPresenter = new StoreCouponPresenter(this, (RxAppCompatActivity) getActivity());

        // The adapter starts with no data. Rows arrive later through setNewData in
        // showShoppingCartItemList.
        mCartAdapter = new CartListAdapter(R.layout.item_shop_cart_fragment_store, null);
        mCartAdapter.setActivity(getActivity());
        mCartAdapter.setFragment(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShopCartList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvShopCartList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations were switched off just above, so the frequent notifyItemChanged calls
        // after price updates redraw rows in place without a cross-fade.
        rvShopCartList.setAdapter(mCartAdapter);

        // This header sits before the store rows. That is why row refreshes elsewhere use the data
        // index plus one.
        mCartAdapter.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.view_modify_header, null));

        // The adapter reports whether everything is selected, and the result drives the select-all
        // checkbox.
        mCartAdapter.setSelectObserver(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                dealSelectAll(aBoolean);
            }
        });

        AddressProxy.getInstance().setOnAddressChangeListener(this);

        // Pull-to-refresh reloads coupons and the cart. showShoppingCartItemList or onError stops
        // the spinner.
        smartRefresh.setOnRefreshListener(() -> {
            initData();
        });
    }

    /**
     * Builds the empty-cart view only once. showShoppingCartItemList calls it only while btHome is
     * still null.
     */
    private void initEmptyView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.empty_shop_cart, null);
        btHome = view.findViewById(R.id.bt_shop_cart_empty_home);
        mCartAdapter.setEmptyView(view);

        // throttleFirst drops further taps within 500 ms of the first. The event tells the host to
        // switch to the main fragment.
        RxView.clicks(btHome)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    RxBus.getDefault().post(new ShoppingCartEvent().new ToMainFragment(true));
                    ZhugeSDK.getInstance().track(mContext, "cart_empty_shopping");
                });
    }


    /**
     * Builds the coupon header lazily. The couponView null check keeps repeated coupon results
     * from adding more than one header.
     */
    private void initCoupon() {
        if (couponView == null) {
            couponView = LayoutInflater.from(mContext).inflate(R.layout.view_shop_coupon, null);
            RecyclerView couponRecyclerView = couponView.findViewById(R.id.couponRecyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            couponRecyclerView.setLayoutManager(linearLayoutManager);
            BaseDecoration decoration = new BaseDecoration(1, Decoration.getDp10());
            decoration.setLastHaveOffsets(true);
            couponRecyclerView.addItemDecoration(decoration);

            shopCouponAdapter = new ShopCouponAdapter();
            couponRecyclerView.setAdapter(shopCouponAdapter);

            TextView getCoupon = couponView.findViewById(R.id.getCoupon);
            // The popup is created on the first tap and then reused. Its list is refreshed from
            // the strip adapter before each showing.
            getCoupon.setOnClickListener(v -> {
                ZhugeSDK.getInstance().track(getContext(), "cart_coupon_click");
                if (couponPopup == null) {
                    couponPopup = PopUtils.getInstance().getProDetailsCouponPopWindow(mContext, R.style.PopAnim);
                    couponPopup.setListener(this);
                }
                if (shopCouponAdapter != null)
                    couponPopup.setNewData(shopCouponAdapter.getList());
                if (!couponPopup.isShowing())
                    couponPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            });

            if (mCartAdapter != null)
                mCartAdapter.addHeaderView(couponView);
        }
    }

    /**
     * When hidden, timing stops and edit mode is forced off. setChecked(true) followed by
     * dealEditClickStatus, which inverts the state, always leaves the box unchecked.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            BuriedPointProxy.getInstance().onTimeEnd("cart_view");
            ZhugeSDK.getInstance().endTrack("cart_view", new JSONObject());
            if (tvEdit != null) {
                tvEdit.setChecked(true);
                dealEditClickStatus();
            }
        } else {
            BuriedPointProxy.getInstance().onTimeStart("cart_view");
            ZhugeSDK.getInstance().startTrack("cart_view");
        }
    }

    /**
     * Uses the same checked-then-toggle pair as onHiddenChanged, so the cart always resumes
     * outside edit mode. It also shows the globally stored address text.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (tvEdit != null) {
            tvEdit.setChecked(true);
            dealEditClickStatus();
        }

        if (locationName != null)
            locationName.setText(StringUtils.isEmpty(App.getContext().locationAddress) ? "" : App.getContext().locationAddress);
        ZhugeSDK.getInstance().startTrack("cart_view");
    }

    /**
     * Does nothing without a stored store id. Otherwise it queries that store's coupons and
     * reloads the cart with the current selection. Integer.valueOf throws NumberFormatException if
     * the stored id is not numeric.
     */
    @Override
    public void initData() {
        super.initData();
        List<Integer> list = new ArrayList<>();
        list.add(4);
        if (!StringUtils.isEmpty(Constants.getStoreId())) {
            couponPresenter.getStoreCouponList(new StoreCouponModule(Integer.valueOf(Constants.getStoreId()), list));
            getShopMoney(false);
        }
    }


    /**
     * Both buttons are throttled to one tap per 500 ms.
     */
    @Override
    public void setEvent() {
        super.setEvent();
        RxView.clicks(tvEdit).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            dealEditClickStatus();
            BuriedPointProxy.getInstance().onEventCount("cart_edit_click");
            ZhugeSDK.getInstance().track(mContext, "cart_edit_click");
        });
        RxView.clicks(btDelete).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            // Delete does not call the presenter directly. It posts an eventType 2 event with the
            // selected ids, which onEvent turns into the confirm dialog.
            RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 2).set("itemCartIds", getCartSelectedItemIds())));
            ZhugeSDK.getInstance().track(mContext, "cart_edit_delete_click");
        });
    }

    /**
     * Flips edit mode, shows or hides the delete bar, relabels the button and pushes the flag to
     * the adapter. Entering edit mode also re-syncs the select-all box. Any exception is only
     * printed.
     */
    private void dealEditClickStatus() {
        try {
            tvEdit.setChecked(!tvEdit.isChecked());
            isEditor = tvEdit.isChecked();
            llDelete.setVisibility(isEditor ? View.VISIBLE : View.GONE);
            tvEdit.setText(isEditor ? "完成" : "编辑");
            tempBean.setEditor(isEditor);
            mCartAdapter.setTempBean(tempBean);
            if (isEditor)
                dealSelectAll(mCartAdapter.isSelect());
            mCartAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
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
    public void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("cart_view", new JSONObject());
    }

    /**
     * Always hides loading and stops the refresh spinner.
     */
    @Override
    public void onError(String msg) {
        hintLoading();
        // Messages containing "Size" are not shown as a toast.
        if (!StringUtils.isEmpty(msg) && !msg.contains("Size"))
            FToastUtils.init().show(msg);
        // This specific server message triggers a full reload.
        if ("商品已下架!".equals(msg))
            initData();
        smartRefresh.setRefreshing(false);
    }

    /**
     * Passes each valid partition's cart items to StatusHelper. Invalid partitions are skipped.
     */
    private void dealData(List<ShoppingCartBean> shopList) {
        for (ShoppingCartBean cartBean : shopList) {
            if (cartBean.getValidPartition() != null)
                for (ShoppingCartBean.ValidPartitionBean validPartitionBean : cartBean.getValidPartition())
                    StatusHelper.getInstance().dealData(validPartitionBean.getCartItems());
        }
    }

    /**
     * The result callback for every cart reload. It fills the adapter, records stock counts,
     * refreshes per-store totals and the notice, and rebuilds commodityIdList.
     */
    @Override
    public void showShoppingCartItemList(List<ShoppingCartBean> shopList, boolean isCanDeal) {
        mPlaceholderView.setVisibility(View.GONE);
        rvShopCartList.setVisibility(View.VISIBLE);
        ProductStockUtils.getInstance().saveItemNumber(shopList);
        mCartAdapter.setTempBean(tempBean);
        mCartAdapter.setNewData(shopList);
        dealData(mCartAdapter.getData());
        // The empty view is attached after the first data set arrives and is never rebuilt.
        if (btHome == null)
            initEmptyView();
        // With isCanDeal set and nothing checked, dealPrice zeroes the totals of the current
        // store.
        if (isCanDeal)
            dealPrice(getSelectItemIds());

        // The list is rebuilt from scratch so coupon queries see only items currently in the cart.
        commodityIdList.clear();
        if (mCartAdapter.getData() != null) {
            for (int i = 0; i < mCartAdapter.getData().size(); i++) {
                if (!ListUtils.isEmpty(mCartAdapter.getData().get(i).getValidPartition())) {
                    for (int x = 0; x < mCartAdapter.getData().get(i).getValidPartition().size(); x++) {
                        if (!ListUtils.isEmpty(mCartAdapter.getData().get(i).getValidPartition().get(x).getCartItems())) {
                            for (int j = 0; j < mCartAdapter.getData().get(i).getValidPartition().get(x)
                                    .getCartItems().size(); j++) {
                                commodityIdList.add(""+mCartAdapter.getData().get(i).getValidPartition().get(x)
                                        .getCartItems().get(j).getCommodityId());

                                // Each checked item moves currentPosition to its store and
                                // recomputes that store's totals. A store with three checked items
                                // is therefore recomputed three times, and currentPosition ends on
                                // the last store that holds a checked item.
                                if (mCartAdapter.getData().get(i).getValidPartition().get(x)
                                        .getCartItems().get(j).isCheck()) {
                                    currentPosition = i;
                                    showTotalPrice();
                                }
                            }
                        }
                    }
                }
            }
        }
        // The notice text comes from the cached notice JSON. The banner's visibility is left
        // unchanged when no notice is cached.
        if (!StringUtils.isEmpty(Constants.getNotice())) {
            NoticeResult noticeResult = new Gson().fromJson(Constants.getNotice(), NoticeResult.class);
            if (noticeResult != null && !StringUtils.isEmpty(noticeResult.getShoppingCartPagePoint())) {
                mNotice.setVisibility(View.VISIBLE);
                mNotice.setText(noticeResult.getShoppingCartPagePoint());
            }else mNotice.setVisibility(View.GONE);
        }
        smartRefresh.setRefreshing(false);
    }

    /**
     * Fills the total and savings text of the store at currentPosition, then refreshes that row.
     */
    private void showTotalPrice() {
        Log.e("1111111111111","---currentPosition------"+currentPosition);
        BigDecimal save = null;
        // The total comes from the server's checkedPriceVo. Savings are summed locally as
        // (normalPrice - platinumVipPrice) × quantity over the checked items. For example, 12.50
        // and 10.00 with a quantity of 3 adds 7.50. BigDecimal keeps the sum exact.
        if (vipType == 1) {
            for (int i = 0; i < mCartAdapter.getData().size(); i++) {
                 // save is reset on each outer pass, and the inner loops always read the store at
                 // currentPosition, so the value kept is that one store's sum.
                 save = new BigDecimal(0);
                for (int j = 0; j < mCartAdapter.getData().get(currentPosition).getValidPartition().size(); j++) {
                    for (int x = 0; x < mCartAdapter.getData().get(currentPosition).getValidPartition().get(j)
                            .getCartItems().size(); x++) {
                        ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean =
                                mCartAdapter.getData().get(currentPosition).getValidPartition().get(j)
                                        .getCartItems().get(x);
                        ShoppingCartBean.ValidPartitionBean.CartItemsBean.CalculatePriceMapBean calculatePriceMap
                                = mCartAdapter.getData().get(currentPosition).getValidPartition().get(j)
                                .getCartItems().get(x).getCalculatePriceMap();

                        Log.e("111111111111111", "-----showShoppingCartItemList-返回价格----" +
                                calculatePriceMap.getFinalPrice() + "-----" + calculatePriceMap.getSourcePrice() + "---"
                                + cartItemsBean.getPromoteNum());
                        if (cartItemsBean.isCheck()) {
                            save = save.add((new BigDecimal(cartItemsBean.getPriceMap().getNormalPrice())
                                    .subtract(new BigDecimal(cartItemsBean.getPriceMap().getPlatinumVipPrice())))
                                    .multiply(new BigDecimal(cartItemsBean.getQuantity())));
                        }

                        Log.e("111111111111111", "--showShoppingCartItemList-合计-----" + save);
                    }
                }
            }
            ShoppingCartBean.CheckedPriceVoBean checkedPriceVo = mCartAdapter.getData().
                    get(currentPosition).getCheckedPriceVo();

            mCartAdapter.getData().get(currentPosition).setTotalPrice(""+checkedPriceVo.getAmount());
            mCartAdapter.getData().get(currentPosition).setSavePrice(save.toString());

        }else {
            // For any vipType other than 1, both the total and the savings are taken directly from
            // the server's checkedPriceVo.
            ShoppingCartBean.CheckedPriceVoBean checkedPriceVo = mCartAdapter.getData().
                    get(currentPosition).getCheckedPriceVo();
            mCartAdapter.getData().get(currentPosition).setTotalPrice(""+checkedPriceVo.getAmount());
            mCartAdapter.getData().get(currentPosition).setSavePrice(""+checkedPriceVo.getVipDiscountPrice());
        }
        setPromotion();

        // Adapter positions are one ahead of data indices because of the header added in initView.
        mCartAdapter.notifyItemChanged(currentPosition+1);
    }

    /**
     * Writes each non-null partition promotion back onto the same partition of the store at
     * currentPosition.
     */
    private void setPromotion(){
        List<ShoppingCartBean.ValidPartitionBean> validPartition = mCartAdapter.getData().get(currentPosition)
                .getValidPartition();
        for (int i = 0; i < validPartition.size(); i++) {
            ShoppingCartBean.ValidPartitionBean.PromotionBean promotion = validPartition.get(i).getPromotion();
            if (promotion != null) {
                mCartAdapter.getData().get(currentPosition)
                        .getValidPartition().get(i).setPromotion(promotion);
            }
        }
    }

    @Override
    public void deleteShopCartItem(String result) {
        // An empty result means the delete succeeded. The fragment leaves edit mode in the adapter
        // and the label, reloads prices, hides the delete bar and asks listeners to refresh the
        // cart badge.
        if (StringUtils.isEmpty(result)) {
            tempBean.setEditor(false);
            mCartAdapter.setTempBean(tempBean);
            tvEdit.setText("编辑");
            getShopMoney(false);
            if (llDelete.getVisibility() == View.VISIBLE) {
                llDelete.setVisibility(View.GONE);
            }
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        }

    }

    private void getDataList() {
        mPresenter.showShoppingCartItemList(new ArrayList<>(), false);
    }


    /**
     * Handles the result of a quantity change started by event 3. The badge refresh is posted
     * whatever the result.
     */
    @Override
    public void modityShopResult(String result) {
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        // Only on success, shown by an empty result, is the new quantity written into the item at
        // the stored indices.
        if (StringUtils.isEmpty(result)) {
            List<ShoppingCartBean> shoppingCartBeanList = mCartAdapter.getData();
            shoppingCartBeanList.get(currentPosition).getValidPartition().get(currentActivePosition).getCartItems().get(currentShopPosition)
                    .setQuantity(currentNum);
            ProductStockUtils.getInstance().saveItemNumber(shoppingCartBeanList);
            int quantity = shoppingCartBeanList.get(currentPosition).getValidPartition().get(currentActivePosition)
                    .getCartItems().get(currentShopPosition).getQuantity();
            int limitBuyNum = shoppingCartBeanList.get(currentPosition).getValidPartition().get(currentActivePosition)
                    .getCartItems().get(currentShopPosition).getPromotionLimitNum();
            int customerPurchasedNum = shoppingCartBeanList.get(currentPosition).getValidPartition().get(currentActivePosition)
                    .getCartItems().get(currentShopPosition).getCustomerPurchasedNum();

            Log.e("111111111111111", "-----quantity-----" + quantity + "----limitBuyNum---" + limitBuyNum
                    + "=====customerPurchasedNum====" + customerPurchasedNum);

            // Plus and minus changes reload with the notice flag set. Other changes reload without
            // it only when the partition has promotion type 2 or the customer's VIP type is 2;
            // otherwise nothing is reloaded.
            if (StringUtils.isEquals("add", goodsNumEditType)) {

                getShopMoney(true);

            } else if (StringUtils.isEquals("subtract", goodsNumEditType)) {

                getShopMoney(true);

            } else if (shoppingCartBeanList.get(currentPosition).getValidPartition().get(currentActivePosition).getPromotion() != null &&
                    shoppingCartBeanList.get(currentPosition).getValidPartition().get(currentActivePosition).getPromotion().getPromotionType() == 2) {
                getShopMoney(false);
            } else if (customerInfoBean != null && customerInfoBean.getVipType() != null
                    && customerInfoBean.getVipType().getVipType() == 2) {
                getShopMoney(false);
            }
        }
    }


    /**
     * Refreshes the badge and reloads prices unconditionally.
     */
    @Override
    public void modityShopResultByCustomer() {
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        getShopMoney(false);
    }

    /**
     * Opens the confirm screen with the first confirmation bean, the module saved in settlement
     * and the isC2M flag.
     */
    @Override
    public void orderCheck(List<ConfirmShopBean> confirmBean, String tipMsg, boolean specialDeal) {
        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
        intent.putExtra("confirmBean", confirmBean.get(0));
        intent.putExtra("module", selectModule);
        intent.putExtra("type", isC2M);
        // The commodity type is sent only when the first valid partition exists.
        if (!ListUtils.isEmpty(confirmBean.get(0).getValidPartition()) && confirmBean.get(0).getValidPartition().get(0) != null) {
            intent.putExtra("commodityType", confirmBean.get(0).getValidPartition().get(0).getCommodityType());
        }
        intent.putExtra("confirmType", "addCart");
        intent.putExtra("msg", tipMsg);
        startActivity(intent);
    }

    public void submitOrderSuccess(ConfirmSuccessBean bean) {

    }

    public void dealSpecialError(String code) {

    }


    /**
     * Handles the address bar, the select-all box and the message icon.
     */
    @OnClick({R.id.tv_shop_cart_fragment_location, R.id.ck_shop_cart_fragment_check_all, R.id.iv_cart_message})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_cart_fragment_location: //收货地址
                BuriedPointProxy.getInstance().onEventCount("cart_address_click");
                // "mark" 1 is passed to the address search screen, as elsewhere in this class.
                Intent intent = new Intent(mContext, AddressSearchActivity.class);
                intent.putExtra("mark", 1);
                startActivity(intent);
                ZhugeSDK.getInstance().track(mContext, "cart_address_click");
                break;
            case R.id.ck_shop_cart_fragment_check_all:
                // By the time this runs the click has already toggled ckAll. Its new state is
                // applied to every valid item and mirrored in StatusHelper, then prices are
                // reloaded. Items in invalid partitions are not touched.
                for (ShoppingCartBean cartBean : mCartAdapter.getData()) {
                    for (ShoppingCartBean.ValidPartitionBean shop : cartBean.getValidPartition()) {
                        for (ShoppingCartBean.ValidPartitionBean.CartItemsBean shopBean : shop.getCartItems()) {
                            shopBean.setCheck(ckAll.isChecked());
                            StatusHelper.getInstance().update(shopBean.getItemId(), ckAll.isChecked());
                        }
                    }
                }
                mCartAdapter.notifyDataSetChanged();
                getShopMoney(false);
                break;
            case R.id.iv_cart_message://消息
                startActivity(new Intent(getContext(), IMListActivity.class));
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent event) {
        // Sticky, so an event posted before onStart registers is still delivered. The params map
        // carries "eventType" and the keys read for each type. The (int) casts unbox Integer
        // values.
        if (event.getParams() != null) {
            int type = (int) event.getParams().get("eventType");
            switch (type) {
                // Type 1: the selection changed in a store. That store becomes current and prices
                // are reloaded.
                case 1://商品个数计算价格
                    int mPosition = (int) event.getParams().get("storePosition");
                    currentPosition = mPosition;
                    Log.e("1111111111", "--------------选中的" + currentPosition);
                    getShopMoney(false);
                    break;
                // Type 2: single or selected delete, confirmed by a dialog. An empty id string
                // ends the case with nothing done.
                case 2: //删除购物车
                    List<String> idsList = new ArrayList<>();
                    cartItemIds = (String) event.getParams().get("itemCartIds");
                    if (StringUtils.isEmpty(cartItemIds))
                        break;

                    ShoppingCartBean.ValidPartitionBean.CartItemsBean bean
                            = (ShoppingCartBean.ValidPartitionBean.CartItemsBean) event.getParams().get("shopModel");
                    // Splits comma lists, so "12,15" becomes two ids. A single id is used as it
                    // is.
                    if (cartItemIds.contains(",")) {
                        String[] split1 = cartItemIds.split(",");
                        idsList.addAll(Arrays.asList(split1));
                    } else {
                        idsList.add(cartItemIds);
                    }

                    // The dialog is created once. Its listener is replaced every time, so
                    // confirming always deletes the ids of the latest event.
                    if (mCartDeleteDialog == null)
                        mCartDeleteDialog = DialogUtils.getInstance().getCartDeleteDialog(mContext);
                    mCartDeleteDialog.setListener(() -> {
                        mPresenter.deleteShopCartItem(idsList);
                    });
                    if (!mCartDeleteDialog.isShowing())
                        mCartDeleteDialog.show();
                    break;
                // Type 3: a quantity change. The indices and the edit type are stored before the
                // request because modityShopResult reads them when the result comes back.
                case 3: //商品数量添加减少
                    int num = (int) event.getParams().get("goodsNum");
                    int storePosition = (int) event.getParams().get("storePosition");
                    int shopPosition = (int) event.getParams().get("shopPosition");
                    int activePosition = (int) event.getParams().get("activePosition");
                    storeId = (int) event.getParams().get("storeId");
                    addSubShopBean = (ShoppingCartBean.ValidPartitionBean.CartItemsBean) event.getParams().get("shopModel");
                    currentNum = num;
                    currentPosition = storePosition;
                    currentShopPosition = shopPosition;
                    currentActivePosition = activePosition;
                    goodsNumEditType = (String) event.getParams().get("goodsNumEditType");
                    modityCartShop(addSubShopBean.getItemId(), num, storeId, false);
                    break;
                // Type 4: checkout.
                case 4://结算
                    // For a new user the flag is cleared first, so this check runs only once.
                    // Checkout continues only if the optimal-promotion call reports false.
                    if (App.getContext().isNewUser) {
                        App.getContext().isNewUser = false;
                        mPresenter.getOptimalPromotion(new BaseObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                if (!aBoolean)
                                    settlement(event);
                            }
                        });
                    } else settlement(event);
                    break;
                // Type 5: queries the store's coupons, gated by DateUtils.isFastClick.
                case 5:
                    storeId = (int) event.getParams().get("storeId");
                    if (DateUtils.isFastClick()) {
                        getCoupon(storeId);
                    }
                    break;
                // Type 6: batch delete. It splits ids the same way as type 2 but skips the confirm
                // dialog.
                case 6: //批量删除购物车
                    List<String> idsLists = new ArrayList<>();
                    cartItemIds = (String) event.getParams().get("itemCartIds");
                    if (cartItemIds.contains(",")) {
                        String[] split1 = cartItemIds.split(",");
                        idsLists.addAll(Arrays.asList(split1));
                    } else {
                        idsLists.add(cartItemIds);
                    }
                    mPresenter.deleteShopCartItem(idsLists);
                    break;
            }
        }
    }

    //门店选中状态变化后重新计算价格
    public void dealSelect(int storePosition) {
        currentPosition = storePosition;
        getShopMoney(false);
    }

    /**
     * The null check covers calls that arrive before the views are bound.
     */
    public void dealSelectAll(boolean isSelectAll) {
        if (ckAll != null)
            ckAll.setChecked(isSelectAll);
    }

    /**
     * Builds and submits the order confirmation request for the ids in the event.
     */
    private void settlement(ShoppingCartEvent event) {
        // Both the cached store id and App.storeId must be set. Otherwise a centered toast is
        // shown and no request is sent.
        if (!StringUtils.isEmpty(Constants.getStoreId()) && !StringUtils.isEmpty(App.getContext().storeId)) {
            cartItemIds = (String) event.getParams().get("itemCartIds");

            ShoppingCartBean cartModel = (ShoppingCartBean) event.getParams().get("storeModel");
            // Cart group "2" gives delivery type 1 with isC2M set; any other group gives type 2.
            if (StringUtils.isEquals("2", cartModel.getCartGroup())) {//快递购买商品
                deliveryTypeId = 1;
                isC2M = true;
            } else {
                deliveryTypeId = 2;
                isC2M = false;
            }
            List<String> ids = new ArrayList<>();
            // No ids in the event leaves the item list empty. A trailing comma adds no empty
            // entry, because split drops trailing empty strings.
            if (!StringUtils.isEmpty(cartItemIds)) {
                String[] split = cartItemIds.split(",");
                ids.addAll(Arrays.asList(split));
            }
            ConfirmOrderBatch module = new ConfirmOrderBatch();
            module.setItemIds(ids);
            Log.e(TAG, "addressId = " + App.getContext().addressId);
            // An address id is attached only when one is known. The delivery type is set in both
            // branches.
            if (!StringUtils.isEmpty(App.getContext().addressId)) {
                module.setAddressId(App.getContext().addressId);
                module.setDeliveryType(deliveryTypeId);
            } else {
                module.setDeliveryType(deliveryTypeId);
            }
            module.setStoreId(App.getContext().storeId);
            module.setStoreDeliveryConfigId(App.getContext().configId);
            module.setLat("" + App.getContext().customerLat);
            module.setLng("" + App.getContext().customerLng);
            // Saved so that orderCheck can forward the same request to the confirm screen.
            selectModule = module;
            confirmPresenter.confirmOrder(module);
        } else {
            FToastUtils.init().setGrivity(Gravity.CENTER);
            FToastUtils.init().show("超出配送范围");
        }
    }

    //修改购物车商品数量
    public void modityCartShop(String itemId, int num, int storeId, boolean isCustomerReturn) {
        ModityCartShopModule modityCartShopModule = new ModityCartShopModule();
        modityCartShopModule.setItemId(itemId);
        modityCartShopModule.setQuantity(num);
        modityCartShopModule.setStoreId(storeId);
        // mPresenter is null before initView runs. A call made then is silently dropped.
        if (mPresenter != null)
            mPresenter.modityCartShop(modityCartShopModule, isCustomerReturn);
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void debounceClick() {
        PublishSubject.create()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> getCoupon(storeId));
    }

    //优惠券
    private void getCoupon(int storeId) {
        List<Integer> list = new ArrayList<>();
        list.add(4);
        couponPresenter.getStoreCouponList(new StoreCouponModule(storeId, list, commodityIdList));  //显示优惠券
    }


    /**
     * Reloads the cart with the current checked ids. When getSelectItemIds finds none, an empty
     * list is sent instead. The ids are also returned.
     */
    private List<String> getShopMoney(boolean showNotice) {
        List<String> selectItemIds = getSelectItemIds();
        mPresenter.showShoppingCartItemList(ListUtils.isEmpty(selectItemIds) ? new ArrayList<>() : selectItemIds, showNotice);
        return selectItemIds;
    }


    /**
     * Acts only when nothing is selected. It then sets the current store's total and savings to
     * "0.00" and refreshes that row.
     */
    private void dealPrice(List<String> selectItemIds) {
        if (ListUtils.isEmpty(selectItemIds)) {
            if (!ListUtils.isEmpty(mCartAdapter.getData())) {
                mCartAdapter.getData().get(currentPosition).setTotalPrice("0.00");
                mCartAdapter.getData().get(currentPosition).setSavePrice("0.00");
                mCartAdapter.notifyItemChanged(currentPosition + 1);
                Log.e("zs", "--------门店id----------null");
            }
        }
    }

    /**
     * Collects the item ids of all checked valid items across every store. It returns null, not an
     * empty list, when there is no data or nothing is checked.
     */
    private List<String> getSelectItemIds() {
        List<String> itemCartId = new ArrayList<>();
        if (!ListUtils.isEmpty(mCartAdapter.getData())) {
            for (int x = 0; x < mCartAdapter.getData().size(); x++) {
                List<ShoppingCartBean.ValidPartitionBean> validPartition = mCartAdapter.getData().get(x).getValidPartition();
                for (int i = 0; i < validPartition.size(); i++) {
                    ShoppingCartBean.ValidPartitionBean validPartitionBean = validPartition.get(i);
                    for (int j = 0; j < validPartitionBean.getCartItems().size(); j++) {
                        if (validPartitionBean.getCartItems().get(j).isCheck()) {
                            itemCartId.add(validPartitionBean.getCartItems().get(j).getItemId());
                        }
                    }
                }
            }
            if (!ListUtils.isEmpty(itemCartId)) {
                return itemCartId;
            }
        }
        return null;
    }

    private void showHintDialog() {
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(getContext(), "当前位置没有配送地址，\n \t \t\t \t\t \t " +
                "是否新建?", "", isC2M ? "切换地址" : "门店自提", "新建地址", null);
        hintDialog.leftBold();
        hintDialog.rightBold();
        hintDialog.setRightColor(getResources().getColor(R.color.dialog_bt));
        hintDialog.setLeftColor(getResources().getColor(R.color.tv_color_222_two));
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                if (isC2M) {
                    Intent intent = new Intent(mContext, AddressSearchActivity.class);
                    intent.putExtra("mark", 1);
                    startActivity(intent);
                } else {
                    selectModule.setDeliveryType(3);
                    hintDialog.dismiss();
                    confirmPresenter.confirmOrder(selectModule);
                    ZhugeSDK.getInstance().track(mContext, "cart_window_self-collect_click");
                }
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                Intent intent = new Intent(mContext, BuildAddressActivity.class);
                intent.putExtra("mark", 1);
                intent.putExtra("refreshCard", 1);
                startActivity(intent);
                ZhugeSDK.getInstance().track(mContext, "cart_window_address_click");
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }

    /**
     * Joins the checked valid item ids with commas for the delete button.
     */
    private String getCartSelectedItemIds() {
        String itemCartId = "";
        List<ShoppingCartBean> shoppingCartBeanList = mCartAdapter.getData();
        for (ShoppingCartBean cartBean : shoppingCartBeanList) {
            for (ShoppingCartBean.ValidPartitionBean shop : cartBean.getValidPartition()) {
                for (ShoppingCartBean.ValidPartitionBean.CartItemsBean shopBean : shop.getCartItems()) {
                    if (shopBean.isCheck())
                        itemCartId += shopBean.getItemId() + ",";
                }
            }
            // Items from invalid partitions are added only while select-all is checked.
            if (ckAll != null && ckAll.isChecked() && !ListUtils.isEmpty(cartBean.getInvalidPartition())) {
                for (ShoppingCartBean.InvalidPartitionBean shop : cartBean.getInvalidPartition()) {
                    itemCartId += shop.getItemId() + ",";
                }
            }
        }
        // The trailing comma is cut, so "3,7," becomes "3,7". With nothing selected the result is
        // null.
        if (StringUtils.isEmpty(itemCartId)) itemCartId = null;
        else itemCartId = itemCartId.substring(0, itemCartId.length() - 1);
        return itemCartId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.RefreshCartListDataEvent event) {
        // Not sticky: only posts made while the fragment is registered cause a reload.
        if (event.isRefresh) {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // StatusHelper's stored selection state is cleared whenever the fragment is not visible to
        // the user.
        if (!getUserVisibleHint()) {
            StatusHelper.getInstance().clear();
        }
    }

    /**
     * Detaches all three presenters and leaves the bus. It also calls removeAllStickyEvents, so no
     * sticky cart event is replayed on the next registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
        confirmPresenter.unSubscribe();
        couponPresenter.detachView();
        RxBus.getDefault().unRegister(this);
        RxBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void showStoreCouponList(List<StoreCouponReceiveBean> couponList) {

        // An empty or missing list leaves any coupon header and list as they were. A non-empty
        // list creates the header if needed and replaces the strip contents.
        if (!ListUtils.isEmpty(couponList)) {
            initCoupon();
            if (shopCouponAdapter != null) {
                shopCouponAdapter.setList(couponList);
            }
        }
    }

    /**
     * "0" hides the coupon entry in the adapter, and any other state shows it. An empty cart is
     * loaded first with no selection.
     */
    @Override
    public void showStoreCoupon(String state) { //"0" 表示没有优惠券
        if (ListUtils.isEmpty(mCartAdapter.getData()))
            mPresenter.showShoppingCartItemList(new ArrayList<>(), false);
        if (StringUtils.isEquals("0", state)) {
            mCartAdapter.isShowCoupon(false);
        } else {
            mCartAdapter.isShowCoupon(true);
        }
    }

    /**
     * Called after a coupon is claimed. The popup row with the same coupon number gets the
     * server's counts and limits and is redrawn on its own.
     */
    @Override
    public void getCardVoucher(DiscountCouponResult discountCouponResult) {
        if (discountCouponResult != null) {
            FToastUtils.init().show("领取成功");
            List<StoreCouponReceiveBean> data = couponPopup.getData();
            for (int i = 0; i < data.size(); i++) {
                StoreCouponReceiveBean couponReceiveBean = data.get(i);
                if (couponReceiveBean.getCouponNo().equals(discountCouponResult.getCouponNo())) {
                    couponReceiveBean.setGetNum(discountCouponResult.getGetNum());
                    couponReceiveBean.setNum(discountCouponResult.getNum());
                    couponReceiveBean.setAllowedRepeat(discountCouponResult.isAllowedRepeat());
                    couponReceiveBean.setLimitNum(discountCouponResult.getLimitNum());
                    couponReceiveBean.setHasReceivedNum(discountCouponResult.getHasReceivedNum());
                    couponPopup.notifyItemChanged(i, couponReceiveBean);
                }
            }
        }
    }

    @Override
    public void showCouponCenterList(List<StoreCouponReceiveBean> couponList) {

    }

    /**
     * Claims the tapped coupon for the store id held in Constants. The result arrives in
     * getCardVoucher.
     */
    @Override
    public void OnItemClick(StoreCouponReceiveBean bean) {
        couponPresenter.getCardVoucher(new DiscountCouponModule(bean.getCouponNo(), Constants.getStoreId()));
    }

    /**
     * Shows the delivery range change toast after a 500 ms delay when the event asks for it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.ToHintFragment event) {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (event.isHint) {
                        FToastUtils.init().setGrivity(Gravity.CENTER);
                        FToastUtils.init().show("【配送范围变更，可能有商品失效，请重新下单】");
                    }
                });
    }

    /**
     * After a 500 ms delay, records the wanted address id and reloads the address list so that
     * showAddressList can select it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.AddressListFragment event) {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!StringUtils.isEmpty(event.deliveryId)) {
                        deliveryId = event.deliveryId;
                        mAddressListPresenter.loadAddressList(null);
                    }
                });
    }

    /**
     * Selects the address matching deliveryId, or the first address if none matches. It copies the
     * address into the App globals and the cache, then notifies the address listeners.
     */
    @Override
    public void showAddressList(List<AddressListBean> addressList) {
        if (!ListUtils.isEmpty(addressList)) {
            AddressListBean addressListBean = null;
            for (int i = 0; i < addressList.size(); i++) {
                if (StringUtils.isEquals(deliveryId, addressList.get(i).getId())) {
                    addressListBean = addressList.get(i);
                    break;
                }
            }
            if (addressListBean == null)
                addressListBean = addressList.get(0);
            App.getContext().customerLng = addressListBean.getLng();
            App.getContext().customerLat = addressListBean.getLat();
            App.getContext().customerCityType = addressListBean.getDistrictCode();
            App.getContext().addressId = addressListBean.getId();
            // The short location text uses the area name when one is present and the full address
            // otherwise.
            App.getContext().locationAddress = StringUtils.isEmpty(addressListBean.getArea()) ? addressListBean.getAddress() : addressListBean.getArea();
            App.getContext().addressDetails = addressListBean.getAddress();
            App.getContext().cityName = addressListBean.getCity();
            App.getContext().addressAdCode = addressListBean.getAdCode();
            // This also reaches this fragment's OnAddressChange, which reloads prices if the
            // fragment is visible.
            AddressProxy.getInstance().onAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, false, false));
            RxBus.getDefault().post(new ShoppingCartEvent().new ToClassifyFragment(true));
            Constants.cacheLocationData(addressListBean.getLat(), addressListBean.getLng());
            Constants.cacheCityType(App.getContext().customerCityType);
            Constants.cacheAddress(addressListBean.getAddress());
            Constants.cacheCityName(addressListBean.getCity());
        } else {
            FToastUtils.init().show("收货地址为空,请新建收货地址");
        }
    }

    @Override
    public void onLoadFailed() {
        // The address list failing to load leaves the shown address as it is.
    }

    @Override
    public void onDeleteSuccess(String msg) {

    }

    @Override
    public void onSetDefaultSuccess(String msg) {

    }

    /**
     * Waits 500 ms, then reloads prices only if the address really changed and the fragment is
     * visible.
     */
    @Override
    public void OnAddressChange(AddressSearchEvent.AddressChangeEvent event) {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (event.isChange && isVisible()) {
                        getShopMoney(false);
                    }
                });
    }
}
