/*
 * Drives the shopping cart screen: it fetches the cart from the server, turns each store into a
 * header, a commodity adapter and a settle adapter, gathers invalid items from every store into
 * one expired adapter at the end, and hands that list to the view. Selection lives in the
 * commodity adapters. A check change comes back through onSelect or the select listener, which
 * reads the checked keys and reloads the cart so the server can recalculate. Update and delete
 * calls post a cart-count refresh event and then reload. The class also checks orders before
 * confirmation, loads store coupons and recommended commodities, and shows the new-user promotion
 * and hint dialogs.
 */
package app.zalletix.zpage.cartnew.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.common.util.CartCache;
import app.zalletix.dialog.NewUserDialog;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.CouponNewResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.entity.resulte.ShoppingCartBean.InvalidPartitionBean;
import app.zalletix.entity.resulte.ShoppingCartBean.ValidPartitionBean;
import app.zalletix.listener.SelectListener;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.presenter.search.CommoditySearchRequest;
import app.zalletix.presenter.shopcart.CartCombinationRequest;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.zpage.cartnew.adapter.CartCommodityAdapter;
import app.zalletix.zpage.cartnew.adapter.CartSettleAdapter;
import app.zalletix.zpage.cartnew.adapter.CartStoreAdapter;
import app.zalletix.zpage.cartnew.adapter.ExpiredCommodityAdapter;
import app.zalletix.zpage.cartnew.contract.CartContract;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartNPresenter extends BaseNPresenter implements SelectListener {

    private CartContract.CartView view;
    private ShopCartDeleteDialog deleteDialog;
    private Activity activity;

    /**
     * Both lists are cleared and rebuilt on every successful cart load, so selection is always
     * read from the adapters of the latest response.
     */
    private List<CartSettleAdapter> settleAdapters = new ArrayList<>();
    private List<CartCommodityAdapter> commodityAdapters = new ArrayList<>();
    /**
     * Set only when the last load had invalid items. Deleting the selection also sends this
     * adapter's ids.
     */
    private ExpiredCommodityAdapter expiredAdapter;
    private SelectListener selectListener;


    /**
     * Set when a selection read finds nothing checked. The next cart request then sends
     * isChangeCheckStatus true even though its id list is empty, and the flag is cleared.
     */
    private boolean pendingCheckStatus = false;
    /**
     * Its checked state is copied into each new settle adapter as delete mode.
     */
    private CheckedTextView checkedTextView;
    /**
     * Set to whether every valid item is checked whenever a settle adapter reports a select-all
     * change.
     */
    private CheckBox checkBox;
    private DecorationDataRepository decorationPresenter;
    private NewUserDialog newUserDialog;
    private HintDialog hintDialog;

    public CartNPresenter(CartContract.CartView view, Activity activity) {
        this.view = view;
        this.activity = activity;

        // Handed to every commodity adapter, so a check change there reloads the cart with the new
        // selection.
        selectListener = () -> refreshSelection();

        deleteDialog = new ShopCartDeleteDialog(activity);
    }


    /**
     * 刷新勾选
     */
    private void refreshSelection() {
        // Also updates pendingCheckStatus, so an empty selection still tells the server that check
        // status changed.
        List<String> ids = getSelectedIdsAndUpdateStatus();
        loadCart(ids, true);
    }

    public void setCheckedTextView(CheckedTextView checkedTextView) {
        this.checkedTextView = checkedTextView;
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    /**
     * Concatenates checked keys across all stores in adapter order. It leaves pendingCheckStatus
     * untouched, unlike the variant below.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        if (commodityAdapters != null) {
            for (CartCommodityAdapter adapter : commodityAdapters) {
                List<String> keys = adapter.getCheckedKeys();
                if (!keys.isEmpty()) {
                    ids.addAll(keys);
                }
            }
        }
        return ids;
    }

    public List<String> getSelectedIdsAndUpdateStatus() {
        List<String> ids = new ArrayList<>();
        if (commodityAdapters != null) {
            for (CartCommodityAdapter adapter : commodityAdapters) {
                List<String> keys = adapter.getCheckedKeys();
                if (!keys.isEmpty()) {
                    ids.addAll(keys);
                }
            }
            // Example: the user unchecks the last item, ids is empty, the flag becomes true, and
            // buildCartParams sends isChangeCheckStatus true once.
            pendingCheckStatus = ids.isEmpty();
        }
        return ids;
    }

    public void setAllChecked(boolean checked) {
        if (settleAdapters != null) {
            for (CartSettleAdapter adapter : settleAdapters) {
                adapter.forceSelectAll(checked);
            }
            // After forcing every store's select-all state, it reloads the cart with the resulting
            // checked ids.
            onSelect();
        }
    }

    /** Receives a store coupon; the view updates the strip with the answer. */
    public void getCardVoucher(DiscountCouponModule module) {
        new CommodityRequest().getCardVoucher(module,
                new BaseObserver<DiscountCouponResult>() {
                    @Override
                    public void onNext(DiscountCouponResult result) {
                        view.getCardVoucher(result);
                    }
                });
    }

    /**
     * Forwards both flags unchanged to each settle adapter. No reload is triggered here.
     */
    public void setSettleChecked(boolean checked, boolean quite) {
        if (settleAdapters != null) {
            for (CartSettleAdapter adapter : settleAdapters) {
                adapter.onItemCheckChanged(checked, quite);
            }
        }
    }

    public void showDeleteDialog() {
        if (deleteDialog == null)
            deleteDialog = new ShopCartDeleteDialog(activity);
        // The listener is reassigned on every call. The dialog is shown only if it is not already
        // visible.
        deleteDialog.setListener(() -> deleteSelected());
        if (!deleteDialog.isShowing())
            deleteDialog.show();
    }

    private void deleteSelected() {
        List<String> ids = getSelectedIds();
        if (expiredAdapter != null) {
            // Invalid items are always included, so confirming a delete also clears every expired
            // item from the cart.
            ids.addAll(expiredAdapter.getExpiredItemIds());
        }
        deleteItems(ids);
    }

    private HashMap<String, Object> buildCartParams(int type, List<String> ids) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cartType", 1);
        params.put("storeId", App.getInstance().orderId);
        if (ids != null) {
            // A null list omits itemIds and isChangeCheckStatus entirely. A non-empty list always
            // marks check status as changed.
            params.put("itemIds", ids.toArray());
            if (!ids.isEmpty()) {
                params.put("isChangeCheckStatus", true);
            } else {
                // An empty list normally sends false. It sends true only when pendingCheckStatus
                // is set, and consuming it resets the flag.
                params.put("isChangeCheckStatus", false);
                if (pendingCheckStatus) {
                    params.put("isChangeCheckStatus", true);
                    pendingCheckStatus = false;
                }
            }
        }
        params.put("deliveryConfigId", MatchedStoreManager.Companion.getInstance().getDeliveryConfigId());
        return params;
    }


    @SuppressLint("CheckResult")
    public void updateCart(CartCombinationRequest data, boolean checkStatus) {
        // The loading dialog stays up on success, because loadCart shows it again and hides it
        // when the cart arrives. Failure or a non-zero code hides it here.
        view.showLoadingDialog();
        ApiServices.apiServiceAlt.updateCartItem(data)
                .subscribe(new BaseObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> entity) {
                        if (entity != null && entity.getCode().equals("0")) {
                            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                            // The reload uses the ids currently checked in the adapters, and the
                            // caller's checkStatus controls the intercept-message toast.
                            loadCart(getSelectedIds(), checkStatus);
                        } else {
                            view.hintLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hintLoadingDialog();
                    }
                });
    }


    public void loadCart(List<String> ids, boolean checkStatus) {
        view.showLoadingDialog();
        ApiServices.apiServiceAlt.getShoppingCart(buildCartParams(1, ids))
                .subscribe(new BaseObserver<BaseResultEntity<List<ShoppingCartBean>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ShoppingCartBean>> entity) {
                        view.hintLoadingDialog();
                        if (entity != null) {
                            // Only loads that come from a check change, delete or update with
                            // checkStatus true show the server's intercept message.
                            if (!TextUtils.isEmpty(entity.getMsg()) && checkStatus) {
                                String msg = entity.getMsg();
                                if (msg.startsWith("MS102020")) {
                                    // The toast shows the text after the first dash. For example,
                                    // "MS102020-Out of stock" gives "Out of stock". With no dash,
                                    // indexOf gives -1 and the whole message is shown.
                                    ToastUtils2.getInstance().showToastDelayed(msg.substring(msg.indexOf("-") + 1));
                                }
                            }
                            List<ShoppingCartBean> data = entity.getData();
                            // The raw response is cached before the adapters are built, even when
                            // it is null.
                            CartCache.getInstance().setCartList(data);
                            List adapters = new ArrayList<>();

                            settleAdapters.clear();
                            commodityAdapters.clear();

                            if (data != null) {

                                List<InvalidPartitionBean> invalidPartitions = new ArrayList<>();
                                // Only stores with valid items produce adapters. A store with only
                                // invalid items contributes to the expired section alone.
                                for (ShoppingCartBean store : data) {
                                    if (!ListUtils.isEmpty(store.getValidPartition())) {
                                        // 门店
                                        CartStoreAdapter storeAdapter = new CartStoreAdapter(store.getTitle(), store.getLabel());
                                        adapters.add(storeAdapter);

                                        // 商品
                                        List<ValidPartitionBean.CartItemsBean> itemsBeans = new ArrayList<>();
                                        int totalCount = 0;
                                        String source = "";
                                        for (ValidPartitionBean partition : store.getValidPartition()) {
                                            if (partition.getPromotion() != null) {
                                                // A promotion becomes a pseudo-item of type 0 placed
                                                // before its partition's items, so the commodity
                                                // adapter can render it as a header row.
                                                ValidPartitionBean.CartItemsBean itemsBean = new ValidPartitionBean.CartItemsBean();
                                                itemsBean.setItemType(0);
                                                itemsBean.setPromotionTitle(partition.getPromotion());
                                                itemsBeans.add(itemsBean);
                                            }

                                            if (!ListUtils.isEmpty(partition.getCartItems())) {
                                                // totalCount counts real items only. Example:
                                                // partitions with 2 and 3 items give 5, and source
                                                // is the first picture of the later partition
                                                // because each non-empty partition overwrites it.
                                                totalCount += partition.getCartItems().size();
                                                source = partition.getCartItems().get(0).getPicUrl();
                                                itemsBeans.addAll(partition.getCartItems());
                                            }
                                        }

                                        CartCommodityAdapter commodityAdapter = null;
                                        // A store whose partitions hold only promotion headers
                                        // with no items still gets a settle adapter but no
                                        // commodity adapter.
                                        if (!itemsBeans.isEmpty()) {
                                            commodityAdapter = new CartCommodityAdapter(activity, itemsBeans, totalCount);
                                            commodityAdapter.setDeleteDialog(deleteDialog);
                                            commodityAdapter.setSource(source);
                                            commodityAdapter.setSelectListener(selectListener);
                                            commodityAdapters.add(commodityAdapter);
                                            commodityAdapter.setPresenter(CartNPresenter.this);
                                            adapters.add(commodityAdapter);
                                        }

                                        // 结算
                                        CartSettleAdapter settleAdapter = new CartSettleAdapter(store, CartNPresenter.this, activity);
                                        if (checkedTextView != null) {
                                            settleAdapter.setDeleteMode(checkedTextView.isChecked());
                                        }
                                        settleAdapter.setOnSettleChildListener(new CartSettleAdapter.OnSettleChildListener() {
                                            @Override
                                            public void onSelectAllChanged(boolean selected) {
                                                // The callback checks the response captured for this
                                                // load, not later ones, then mirrors the result onto
                                                // the shared checkbox.
                                                boolean isAllChecked = isAllChecked(entity.getData());
                                                checkBox.setChecked(isAllChecked);
                                            }
                                        });
                                        settleAdapters.add(settleAdapter);

                                        if (commodityAdapter != null) {
                                            settleAdapter.setCommodityAdapter(commodityAdapter);
                                            // The settle row starts with the select-all state
                                            // derived from the commodity adapter it is linked to.
                                            settleAdapter.setSelectAll(commodityAdapter.isAllChecked());
                                        }
                                        adapters.add(settleAdapter);
                                    }

                                    if (!ListUtils.isEmpty(store.getInvalidPartition())) {
                                        // 失效商品
                                        invalidPartitions.addAll(store.getInvalidPartition());
                                    }
                                }

                                // Invalid items from all stores share one adapter appended after
                                // every store. When there are none, the field is cleared so
                                // deleteSelected adds no stale ids.
                                if (!invalidPartitions.isEmpty()) {
                                    expiredAdapter = new ExpiredCommodityAdapter(invalidPartitions);
                                    expiredAdapter.setPresenter(CartNPresenter.this);
                                    adapters.add(expiredAdapter);
                                } else {
                                    expiredAdapter = null;
                                }
                            }
                            view.dealResult(adapters);
                        }
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        view.hintLoadingDialog();
                        // The loading dialog is hidden before the base class handles the error
                        // code.
                        return super.onFailure(code, msg);
                    }
                });
    }

    /**
     * The method returns false as soon as any valid item in any store is unchecked. The break only
     * leaves the current partition, but the flag stays false.
     */
    private boolean isAllChecked(List<ShoppingCartBean> beans) {
        boolean allChecked = true;
        for (ShoppingCartBean store : beans) {
            for (ValidPartitionBean partition : store.getValidPartition()) {
                for (ValidPartitionBean.CartItemsBean itemsBean : partition.getCartItems()) {
                    if (!itemsBean.isCheck()) {
                        allChecked = false;
                        break;
                    }
                }
            }
        }
        return allChecked;
    }

    public void deleteItems(List<String> ids) {
        view.showLoadingDialog();
        ApiServices.apiServiceAlt.deleteCartItems(ids)
                .subscribe(new BaseObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> entity) {
                        // On success the view is told first, then the cart count is refreshed and
                        // the cart is reloaded with the ids still checked in the adapters.
                        if (entity != null && entity.getCode().equals("0")) {
                            view.onDeleteSuccess();
                            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                            loadCart(getSelectedIds(), true);
                        } else {
                            view.hintLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hintLoadingDialog();
                    }
                });
    }

    /**
     * It loads a promotion, then its first page of commodities, and shows the new-user dialog if
     * the map entry with key 0 has items. The callback is given false on each path where nothing
     * is shown, and the dialog path does not call it.
     */
    public void checkNewUserPromotion(ResultCallback<Boolean> callback, Activity activity) {
        if (decorationPresenter == null) {
            // The repository is created once and reused for later checks.
            decorationPresenter = new DecorationDataRepository();
        }
        decorationPresenter.loadPromotionById(null, 6, 2, new ResultCallback() {
            @Override
            public void onNext(Object o) {
                handlePromotion((PromotionEntity) o);
            }

            public void handlePromotion(PromotionEntity result) {
                super.onNext(result);
                if (result != null) {
                    // The promotion id, converted to a string, is used as the template id for the
                    // commodity page request.
                    String templateId = "" + result.getPromotionId();
                    decorationPresenter.loadPagedCommodities(templateId, 1, 0, new ResultCallback() {
                        @Override
                        public void onNext(Object o) {
                            handleCommodityMap((HashMap<Integer, CategoryCommoditiesResult>) o);
                        }

                        public void handleCommodityMap(HashMap<Integer, CategoryCommoditiesResult> maps) {
                            super.onNext(maps);
                            if (maps != null) {
                                CategoryCommoditiesResult result = maps.get(0);
                                if (result != null && !ListUtils.isEmpty(result.getList())) {
                                    if (newUserDialog == null)
                                        newUserDialog = new NewUserDialog(activity);
                                    newUserDialog.setCommodities(result.getList());

                                    if (!newUserDialog.isShowing())
                                        newUserDialog.show();
                                } else if (callback != null)
                                    callback.onNext(false);
                            } else if (callback != null)
                                callback.onNext(false);
                        }
                    });
                } else if (callback != null)
                    callback.onNext(false);
            }
        });
    }

    public void loadStoreCoupons() {
        String storeId = AppConfig2.getStoreId();
        LoginResult.CustomerInfoBean customerInfo = UserSessionManager.getInstance().getCustomerInfo();

        // The first page of ten coupons is requested, with paging values sent as strings and
        // customer fields taken from the current session.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", "1");
        params.put("pageSize", "10");
        params.put("customerId", customerInfo.getCustomerId());
        params.put("storeId", storeId);
        params.put("channelId", customerInfo.getChannelId());

        ApiServices.apiServiceAlt.getStoreCoupons(params)
                .subscribe(new ApiSubscriber<BaseResultEntity<CouponNewResult>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<CouponNewResult> entity) {
                        // Only code "0" updates the view. Any other code is left to the
                        // subscriber's own handling.
                        if (entity.getCode().equals("0")) {
                            CouponNewResult result = entity.getData();
                            view.showStoreCouponList(result.getList());
                        }
                    }
                });
    }

    public void checkOrder(ConfirmOrderBatch placeoder, Activity activity, boolean offline) {
        ApiServices.apiServiceAlt.getConfirmShopList(placeoder)
                .subscribe(new ErrorHandlingSubscriber<BaseResultEntity<List<ConfirmShopBean>>>(CartNPresenter.this, activity) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> response) {
                        String interceptMsg = "";
                        if (response != null) {
                            // For code "0", the view gets the shop list together with any
                            // intercept text, using the same MS102020 and dash rule as loadCart.
                            // An empty list reaches the view not at all.
                            if ("0".equals(response.getCode())) {
                                if (!TextUtils.isEmpty(response.getMsg())) {
                                    String msg = response.getMsg();
                                    if (msg.startsWith("MS102020")) {
                                        interceptMsg = msg.substring(msg.indexOf("-") + 1);
                                    }
                                }
                                if (!ListUtils.isEmpty(response.getData()))
                                    view.orderCheck(response.getData(), interceptMsg, offline, placeoder);
                            } else if (response.getCode().equals("990407")) {
                                // Code "990407" has its own view callback instead of a toast.
                                view.onLimitingError();
                            } else {
                                // Any other non-zero code shows the server message as a toast.
                                ToastUtils2.getInstance().showToastDelayed(response.getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * Recommended commodities come from a plain paged search for the given store, not from the
     * cart service.
     */
    public void loadCartForU(String storeId, int pageIndex, int pageSize) {
        CommoditySearchRequest query = new CommoditySearchRequest();
        query.setStoreId(storeId);
        query.setPageSize(pageSize);
        query.setPageIndex(pageIndex);
        ApiServices.apiService.searchCommodities(query)
                .subscribe(new ApiSubscriber<CategoryCommoditiesResult>(this) {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult response) {
                        view.onCartForUSuccess(response);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        // The failure message is passed to the view, and false is returned to the
                        // subscriber instead of calling the base handling.
                        view.onError(msg);
                        return false;
                    }
                });
    }


    @Override
    public void onSelect() {
        List<String> ids = getSelectedIdsAndUpdateStatus();
        loadCart(ids, true);
    }

    public boolean isHintShowing() {
        // A non-null field means a hint is open. Only the center button clears it, so no second
        // hint is built until then.
        return hintDialog != null;
    }

    public void showNewUserHint(Context context, int selected) {
        if (isHintShowing())
            return;

        // The message embeds the allowed count, for example 2, and only the center button carries
        // a label.
        hintDialog = new HintDialog(context, "温馨提示", "新人商品只可选中" + selected + "份哦", "", "", "确定");
        hintDialog.setCenterTextColor(context.getResources().getColor(R.color.color_copy));
        hintDialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onCenterClick() {
                // Clearing the field after dismissing lets the next call show a new hint.
                hintDialog.dismiss();
                hintDialog = null;
            }

            @Override
            public void onRightClick() {
            }
        });
        hintDialog.show();
    }
}
