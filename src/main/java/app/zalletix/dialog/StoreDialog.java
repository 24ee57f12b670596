/*
 * Presents a full-width dialog pinned to the top of the window that lists nearby stores to pick
 * from. setStoreList fills the adapter and the summary text, and the adapter's selection callback
 * records the pick in selectedStore. The confirm button hands that pick to the select listener and
 * saves it, with the checkbox state, to UserPrefs. The more and change-address buttons pass
 * control to a listener or the address search screen and close the dialog. dismiss clears the
 * selection so each showing starts without one.
 */
package app.zalletix.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.dialog.adapter.StoreAdapter;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.StoreSelectEntity;
import app.zalletix.listener.LoadMoreListener;
import app.zalletix.zpage.address.AddressSearchActivity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class StoreDialog extends BaseDialog {

    @BindView(R.id.storeSure)
    TextView storeSure;
    @BindView(R.id.changeAddress)
    TextView changeAddress;
    @BindView(R.id.storeInformation)
    TextView storeInformation;
    @BindView(R.id.currentAddress)
    TextView currentAddress;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.storeRecyclerView)
    RecyclerView storeRecyclerView;
    @BindView(R.id.parent)
    ConstraintLayout parent;
    @BindView(R.id.disCheck)
    CheckBox disCheck;

    private StoreAdapter adapter;
    /**
     * Set by the adapter callback; null until a store is picked and again after each dismiss.
     */
    private MacthedStoreEntity selectedStore;
    private ResultCallback<MacthedStoreEntity> selectListener;
    private LoadMoreListener moreListener;

    public StoreDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_store, null);
        ButterKnife.bind(this, view);
        Window window = getWindow();

        DecorationPageHelper.getDimenPixels(R.dimen.dp_50);
        setDialogView(view).setOutsideCancelable(true).setDimAmount(0.5f);
        if (window != null) {
            window.getDecorView();
            WindowManager.LayoutParams wl = window.getAttributes();

            // Stretches the window across the screen width, sized to its content and anchored to
            // the top.
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.TOP;

            window.setAttributes(wl);
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        storeRecyclerView.setLayoutManager(manager);
        BaseDecoration itemDecoration = new BaseDecoration(
                3, DecorationPageHelper.getSpaceDp10());
        storeRecyclerView.addItemDecoration(itemDecoration);
        adapter = new StoreAdapter(0);
        adapter.setOnStoreSelectListener(new ResultCallback<MacthedStoreEntity>() {
            @Override
            public void onNext(MacthedStoreEntity macthedStoreEntity) {
                super.onNext(macthedStoreEntity);
                // Only records the pick; nothing is saved until storeSure is tapped.
                selectedStore = macthedStoreEntity;
            }
        });
        storeRecyclerView.setAdapter(adapter);
    }

    public void setCurrentAddress(String currentAddress) {
        // An empty address or an unbound view leaves the text unchanged.
        if (this.currentAddress != null
                && !TextUtils.isEmpty(currentAddress)) {
            String address;
            // Keeps the text after the first colon; e.g. "a:b:c" becomes "b:c".
            if (currentAddress.contains(":")) {
                address = currentAddress.substring(currentAddress.indexOf(":") + 1);
            } else {
                address = currentAddress;
            }
            // The stripped address is also written to the app instance's userId field.
            App.getInstance().userId = address;
            this.currentAddress.setText("当前地址：" + address);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setStoreList(ProductEntity<MacthedStoreEntity> list) {
        if (list == null) return;

        if (more != null) {
            // The more link shows only when more than three stores arrive; e.g. 4 stores show it,
            // 3 hide it.
            more.setVisibility(list.getList() != null && list.getList().size() > 3 ? View.VISIBLE : View.GONE);
        }

        if (adapter != null) {
            adapter.setStores(list.getList());
        }

        if (storeInformation != null && adapter != null) {
            // The first count fills the deliverable slot of the summary and the second the pickup
            // slot.
            int[] deliveryAndPickupCounts = adapter.getDeliveryAndPickupCounts();
            storeInformation.setText(String.format("附近有%s家可配送门店，%s家可自提门店", deliveryAndPickupCounts[0], deliveryAndPickupCounts[1]));
        }
    }

    @OnClick({R.id.storeSure, R.id.changeAddress, R.id.more, R.id.parent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.parent:
                dismiss();
                break;
            case R.id.storeSure:
                // With no select listener nothing is passed on or saved, but the dialog still
                // closes.
                if (selectListener != null) {
                    // Receives null when no store was picked since the last dismiss.
                    selectListener.onNext(selectedStore);

                    StoreSelectEntity selectEntity = new StoreSelectEntity();
                    // When no store was picked, the currently configured store id is saved
                    // instead.
                    selectEntity.setStoreId(selectedStore == null ? AppConfig2.getStoreId() : selectedStore.getStoreId());
                    // Saved inverted: a checked box stores false.
                    selectEntity.setTodayIsShow(!disCheck.isChecked());
                    // Records when the choice was made, as the current time formatted by
                    // CountDownTimeUtils.
                    selectEntity.setSaveTime(CountDownTimeUtils.getInstance().formatMillisAsDate(System.currentTimeMillis()));

                    UserPrefs.getInstance().setStoreSelectExtra(selectEntity);
                }
                dismiss();
                break;
            case R.id.more:
                if (moreListener != null)
                    moreListener.onMore();
                dismiss();
                break;
            case R.id.changeAddress:
                getContext().startActivity(new Intent(getContext(), AddressSearchActivity.class));
                dismiss();
                break;
        }
    }

    public void setOnStoreSelectListener(ResultCallback<MacthedStoreEntity> listener) {
        this.selectListener = listener;
    }

    public void setOnClickMoreListener(LoadMoreListener listener) {
        this.moreListener = listener;
    }

    public boolean isTodayHidden() {
        // Returns false when the checkbox is not bound.
        return disCheck != null ? disCheck.isChecked() : false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after the parent dismiss so the next showing starts with no selection.
        selectedStore = null;
    }
}
