/*
 * Lists the user's delivery addresses, lets them add, edit, delete or set a default address, and,
 * when opened from order confirmation, returns the chosen address with its matched store.
 * AddressListPresenter does the loading and changes and calls back through the AddressListView and
 * StoreSelectListener methods, which switch between the list, the empty layout and the
 * placeholder. After every successful change, return from the edit screen and onResume, the whole
 * list is reloaded. The addressList field mirrors the adapter data so that swipe-menu positions
 * map to beans. A matched store is written into the result Intent and, unless delivery mode is
 * set, also into the App singleton's location fields.
 */
package app.zalletix.zpage.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import app.zalletix.R;
import app.zalletix.util.ToastUtils2;
import app.zalletix.listener.StoreSelectListener;
import app.zalletix.commodity.AddressManager;
import app.zalletix.common.App;
import app.zalletix.entity.resulte.AddressBean;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.presenter.address.AddressListPresenter;
import app.zalletix.presenter.address.AddressListView;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.address.adapter.AddressManagementListAdapter;
import app.zalletix.zpage.settlement.SettlementActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.NetworkUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives presenter results as AddressListView and store-matching results as StoreSelectListener.
 */
public class AddressManagementActivity extends BaseActivity implements StoreSelectListener, AddressListView {

    @BindView(R.id.rv_address_list_activity_show)
    SwipeRecyclerView rvAddressList;
    @BindView(R.id.rl_address_location_activity)
    RelativeLayout rl_address_location_activity;
    @BindView(R.id.ibtBack)
    ImageButton ibtBack;
    @BindView(app.eldatix.wanjiahui.R.id.placeholderView)
    PlaceholderView placeholderView;
    @BindView(R.id.ibt_back)
    ImageButton ibt_back;

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    //地址
    private List<AddressListBean> addressList = new ArrayList<>();
    //地址列表
    private AddressManagementListAdapter adapter;
    private String selectedAddressId;//待删除的地址ID
    /**
     * Set from the "isSelect" extra; while true, the back button only shows a toast, and any item
     * click clears it.
     */
    private boolean isSelectMode = false;
    //为true时不更新全局定位地址
    private boolean isDeliveryMode;

    private ShareResultToast resultToast;

    private AddressListPresenter presenter;

    /**
     * Request code 3 is what the calling SettlementActivity receives with the result Intent built
     * in onStoreMatched.
     */
    public static void startForResult(SettlementActivity activity, boolean confirmOrder) {
        Intent intent = new Intent(activity, AddressManagementActivity.class);
        intent.putExtra("confirmOrder", confirmOrder);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_address_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("收货地址管理");
        ibt_back.setVisibility(View.GONE);
        ibtBack.setVisibility(View.VISIBLE);
        isSelectMode = getIntent().getBooleanExtra("isSelect", false);
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        linearlayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvAddressList.setLayoutManager(linearlayoutManager);
        initSwipeMenu();
        // Created with no data; rows appear only once showAddressList calls setNewData.
        adapter = new AddressManagementListAdapter(null);
        // Editing and adding both use request code 2, which onActivityResult answers with a
        // reload.
        adapter.setOnClickListener(addressListBean -> openEditAddress(addressListBean));
        isDeliveryMode = getIntent().getBooleanExtra("isDelivery", false);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> handleItemClick(baseQuickAdapter, view, position));
        rvAddressList.setAdapter(adapter);

        placeholderView.setOnNetWorkClickListener(view -> onNetWorkClick(view));
        placeholderView.setOnRetryClickListener(view -> onRetryClick(view));
        ibtBack.setOnClickListener(view -> onBackClick(view));
    }

    private void openEditAddress(AddressListBean addressListBean) {
        Intent intent = new Intent(AddressManagementActivity.this, BuildAddressActivity.class);
        intent.putExtra("edit_address", "edit_address");
        intent.putExtra("id", addressListBean.getId());
        startActivityForResult(intent, 2);
    }


    /**
     * Item clicks pick an address only when the "confirmOrder" extra is true; otherwise they just
     * end select mode.
     */
    private void handleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        isSelectMode = false;
        if (getIntent().getBooleanExtra("confirmOrder", false)) {
            List<AddressListBean> list = adapter.getData();
            // Finishes without a result when there is no presenter, no data, or a stale position
            // beyond the list end.
            if (presenter == null || ListUtils.isEmpty(list) || position >= list.size()) {
                finishAnimation();

            } else {
                // The bean's lat and lng go as strings, and this activity is passed as the
                // listener, so the outcome arrives in onStoreMatched or onStoreError.
                presenter.locateStore(String.valueOf(list.get(position).getLat()), String.valueOf(list.get(position).getLng()),
                        list.get(position), false, this);
            }

        }
    }

    private void onNetWorkClick(View view) {
        presenter.loadAddressList(null);
    }

    private void onRetryClick(View view) {
        presenter.loadAddressList(null);
    }

    private void onBackClick(View view) {
        if (isSelectMode) {
            ToastUtils.init().show("请选择收货地址");
        } else {
            finishAnimation();
        }
    }

    /**
     * Menu creation and menu clicks both read addressList by row position, so it must stay in step
     * with the adapter.
     */
    private void initSwipeMenu() {
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> createSwipeMenu(leftMenu, rightMenu, position);
        OnItemMenuClickListener mItemMenuClickListener =
                (menuBridge, position) -> {
                    onSwipeMenuItemClick(menuBridge, position);
                };
        rvAddressList.setSwipeMenuCreator(mSwipeMenuCreator);
        rvAddressList.setOnItemMenuClickListener(mItemMenuClickListener);
    }

    private void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

        // A non-default row gets two right-side items, index 0 "设为默认" and index 1 delete; a
        // default row gets delete alone at index 0.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_80);

        // 非默认地址才有“设为默认”
        if (addressList.get(position).getIsDefault() == 0) {
            SwipeMenuItem setDefault = new SwipeMenuItem(AddressManagementActivity.this)
                    .setBackground(R.color.background_color)
                    .setText("设为默认")
                    .setWidth(width)
                    .setHeight(Color.WHITE);
            rightMenu.addMenuItem(setDefault);
        }
        SwipeMenuItem deleteItem = new SwipeMenuItem(AddressManagementActivity.this)
                .setBackground(R.color.main_color)
                .setImage(R.drawable.icon_msg_dele)
                .setWidth(width)
                .setHeight(Color.WHITE);
        rightMenu.addMenuItem(deleteItem);

    }

    /**
     * 侧滑菜单 点击监听
     */
    private void onSwipeMenuItemClick(SwipeMenuBridge menuBridge, int position) {
        // 任何操作必须先关闭菜单：
        menuBridge.closeMenu();
        // A default row's only item is delete, so its click is handled before menuPosition is
        // checked; for a non-default row, 0 sets the default and 1 deletes.
        int menuPosition = menuBridge.getPosition();
        // 默认地址只有删除一项
        if (addressList.get(position).getIsDefault() == 1) {
            presenter.deleteAddress(addressList.get(position).getId());
            // Remembers the id so onDeleteSuccess can tell whether the global current address was
            // the one removed.
            selectedAddressId = addressList.get(position).getId();
        } else if (menuPosition == 0) {
            presenter.setDefaultAddress(addressList.get(position).getId());
        } else if (menuPosition == 1) {
            presenter.deleteAddress(addressList.get(position).getId());
            selectedAddressId = addressList.get(position).getId();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // onResume and every click handler use this presenter.
        presenter = new AddressListPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so the list reflects changes made on other screens.
        presenter.loadAddressList(null);
    }

    @OnClick(R.id.btn_address_list_activity_add)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_address_list_activity_add:
                Intent intent = new Intent(AddressManagementActivity.this, BuildAddressActivity.class);
                intent.putExtra("mark", 1);
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code, so a cancelled edit still refreshes.
        if (requestCode == 2) {
            presenter.loadAddressList(null);
        }

    }

    @Override
    public void onLoadFailed() {
        // Drops any pending delete id so a later success callback cannot match it.
        selectedAddressId = null;
        placeholderView.setVisibility(View.VISIBLE);
        rvAddressList.setVisibility(View.GONE);
        // The connection state decides whether the placeholder shows the network prompt or the
        // generic error; both retry by reloading.
        if (!NetworkUtils.isConnected()) {
            placeholderView.showNetworkError(this);
        } else {
            placeholderView.showErrorView(this);
        }
    }

    @Override
    public void showAddressList(List<AddressListBean> addressListBeans) {
        placeholderView.setVisibility(View.GONE);
        // A null or empty list shows the empty-address layout instead of the list.
        if (addressListBeans == null || addressListBeans.size() == 0) {
            rl_address_location_activity.setVisibility(View.VISIBLE);
            rvAddressList.setVisibility(View.GONE);
            return;
        }
        // Replaces the mirror used by the swipe menu before the adapter gets the same beans.
        addressList.clear();
        addressList.addAll(addressListBeans);
        adapter.setNewData(addressListBeans);
        rl_address_location_activity.setVisibility(View.GONE);
        rvAddressList.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDeleteSuccess(String result) {
        if (!StringUtils.isEmpty(result)) {
            showResultToast("删除成功");
            // Reloading makes the deleted row disappear; an empty result string produces no toast
            // and no reload.
            presenter.loadAddressList(null);
            // 删除的是当前地址时清空
            if (!StringUtils.isEmpty(selectedAddressId)
                    && StringUtils.isEquals(selectedAddressId, App.getInstance().addressId)) {
                App.getInstance().addressId = "";
            }
            // Cleared after the comparison so a later delete starts fresh.
            selectedAddressId = null;
        }
    }

    @Override
    public void onSetDefaultSuccess(String result) {
        // As with delete, only a non-empty result counts as success.
        if (!StringUtils.isEmpty(result)) {
            showResultToast("修改成功");
            presenter.loadAddressList(null);
        }
    }

    @Override
    public void onStoreMatched(HomePageEntity.MatchedStore store, AddressListBean addressListBean) {
        // Returned to the caller as the chosen address; the delivery and self-pick config ids are
        // added only when those configs exist.
        Intent intent = new Intent();
        intent.putExtra("deliveryId", addressListBean.getId());
        intent.putExtra("configId", String.valueOf(store.getConfigId()));
        if (store.getDeliveryConfig() != null)
            intent.putExtra("deliveryConfigId", store.getDeliveryConfig().getConfigId());
        intent.putExtra("storeId", store.getStoreId());
        intent.putExtra("whetherScope", store.isWhetherScope());
        intent.putExtra("matchedStore", addressListBean);
        if (store.getSelfPickConfig() != null)
            intent.putExtra("selfConfigId", store.getSelfPickConfig().getConfigId());
        // Outside delivery mode the chosen address also becomes the app-wide location, using its
        // area when present and the full address otherwise.
        if (!isDeliveryMode) {
            App.getInstance().latitude = addressListBean.getLat();
            App.getInstance().longitude = addressListBean.getLng();
            App.getInstance().address = new AddressBean();
            App.getInstance().address.setAddress(StringUtils.isEmpty(addressListBean.getArea()) ? addressListBean.getAddress() : addressListBean.getArea());
            App.getInstance().cityCode = addressListBean.getAdCode();
        }
        // Tells address listeners the location changed before this screen returns RESULT_OK and
        // closes.
        AddressManager.getInstance().dispatchAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, false, false));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onStoreError(String errMsg) {
        ToastUtils2.getInstance().showToastDelayed(errMsg);
    }

    private void showResultToast(String msg) {

        // One toast instance is created lazily and reused for every later success message.
        if (resultToast == null) {
            resultToast = new ShareResultToast(this);
        }
        resultToast.showSuccess(msg);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
