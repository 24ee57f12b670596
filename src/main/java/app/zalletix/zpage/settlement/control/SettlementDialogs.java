/*
 * Opens the settlement page's pick and warning dialogs for an activity and pushes the user's
 * choices back into the page's data. Each show method builds its dialog on first use and then
 * reuses that same object. On every call it rebinds the items and the listener, so a later call
 * replaces the callbacks of an earlier one. A pick callback updates the adapter's Module at the
 * given position. It then copies the adapter's modules into the controller's entity through
 * toMutableList and refreshes that adapter row. Both address-change paths open
 * AddressManagementActivity for a result with request code 3.
 */
package app.zalletix.zpage.settlement.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.zalletix.dialog.LimitingDialog;
import app.zalletix.entity.resulte.BaseFee;
import app.zalletix.entity.resulte.ConfirmBean;
import app.zalletix.entity.resulte.ExceptionConfig;
import app.zalletix.entity.resulte.Module;
import app.zalletix.entity.resulte.SelectableDeliveryMethod;
import app.zalletix.util.Navigator;
import app.zalletix.view.controls.abnormal.AddressRangeOutDialog;
import app.zalletix.view.controls.abnormal.CommodityExpiredAllDialog;
import app.zalletix.view.controls.pick.base.MultiplePickDialog;
import app.zalletix.view.controls.pick.base.SimplePickDialog;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.zalletix.zpage.confirmorder.CallHelper;
import app.zalletix.zpage.settlement.SettlementController;
import app.zalletix.zpage.settlement.adapter.SettlementAdapter;
import app.zalletix.zpage.settlement.pick.SettlementPickDialogParentEntity;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lombok.AccessLevel;
import lombok.Getter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 结算页控制器-弹窗控制
 */
public final class SettlementDialogs {
    /**
     * These three are fixed at construction and read through the private getters at the end of the
     * class, including from listener callbacks.
     */
    @Getter(AccessLevel.PRIVATE)
    private final SettlementController settlementControl;
    @Getter(AccessLevel.PRIVATE)
    private final SettlementAdapter    settlementAdapter;
    @Getter(AccessLevel.PRIVATE)
    private final Activity             activity;

    /** 配送方式弹窗 */
    private       SimplePickDialog           deliveryMethodDialog;
    /** 缺货处理内容弹窗 */
    private       SimplePickDialog           stockDialog;
    /** 时间区间弹窗 */
    private       MultiplePickDialog         timeZoneDialog;
    /** 限制Dialog */
    private       LimitingDialog             limitingDialog;
    /** 商品过期弹窗 */
    private CommodityExpiredAllDialog commodityExpiredDialog;
    /** 超出配送范围弹窗 */
    private AddressRangeOutDialog     addressRangeDialog;

    public SettlementDialogs(Activity activity, SettlementController settlementControl,
                             SettlementAdapter settlementAdapter) {
        this.activity = activity;
        this.settlementControl = settlementControl;
        this.settlementAdapter = settlementAdapter;
    }


    /**
     * 商品过期弹窗
     */
    public void showCommodityExpiredDialog() {
        // The dialog is created once, but its listener is set again on every call before show.
        if (commodityExpiredDialog == null) {
            commodityExpiredDialog = new CommodityExpiredAllDialog((Context) getActivity());
        }
        if (commodityExpiredDialog != null) {
            commodityExpiredDialog.setOnOKClickListener(new CommodityExpiredAllDialog.CommodityExpiredListener() {
                @Override
                public void onBrowse() {
                    Navigator.startHome(getActivity());
                    commodityExpiredDialog.dismiss();
                }

                @Override
                public void onChangeAddress() {
                    // The extras mark the address screen as opened from order confirmation and in
                    // select mode. The result returns to the activity's onActivityResult under
                    // request code 3.
                    Intent intent = new Intent((Context) getActivity(), AddressManagementActivity.class);
                    intent.putExtra("confirmOrder", true);
                    intent.putExtra("isSelect", true);
                    getActivity().startActivityForResult(intent, 3);
                    commodityExpiredDialog.dismiss();
                }
            });
        }
        if (commodityExpiredDialog != null) {
            commodityExpiredDialog.show();
        }
    }

    /**
     * 超出配送范围弹窗, with no module to remove (the form the controller calls).
     */
    public void showAddressRangeDialog(boolean isWarnAll) {
        // Passing -1 as the position makes onRemoveGoods do nothing, so in this form the dialog
        // offers no module removal.
        showAddressRangeDialog(isWarnAll, false, -1);
    }

    /**
     * 超出配送范围弹窗
     */
    public void showAddressRangeDialog(boolean isWarnAll, boolean canRemoveGoodsFlag, int position) {
        if (addressRangeDialog == null) {
            addressRangeDialog = new AddressRangeOutDialog((Context) getActivity());
        }
        // The tips are refreshed on every show, because the reused dialog may last have been shown
        // with different flags.
        addressRangeDialog.updateTipsView(isWarnAll, canRemoveGoodsFlag);
        if (addressRangeDialog != null) {
            addressRangeDialog.setOnOKClickListener(new AddressRangeOutDialog.AddressRangeListener() {
                @Override
                public void onRemoveGoods() {
                    // With position -1 nothing is removed and the dialog stays open.
                    if (position != -1) {
                        getSettlementAdapter().removeModule(position);
                        // Keeps the entity in step with the adapter after the removal by giving it
                        // a new mutable list that holds the adapter's remaining modules.
                        getSettlementControl().getEntity().setModules(CollectionsKt.toMutableList(getSettlementAdapter().getModules()));
                        addressRangeDialog.dismiss();
                    }
                }

                @Override
                public void onGoShopping() {
                    Navigator.startHome(getActivity());
                }

                @Override
                public void onChangeAddress() {
                    Intent intent = new Intent((Context) getActivity(), AddressManagementActivity.class);
                    intent.putExtra("confirmOrder", true);
                    intent.putExtra("isSelect", true);
                    getActivity().startActivityForResult(intent, 3);
                    addressRangeDialog.dismiss();
                }
            });
        }
        if (addressRangeDialog != null) {
            addressRangeDialog.show();
        }
    }

    /**
     * 配送方式
     */
    public void showDeliveryMethodDialog(int position,
                                          Function0<Unit> selectListener) {
        if (deliveryMethodDialog == null) {
            deliveryMethodDialog = new SimplePickDialog((Context) getActivity(), "配送方式");
        }
        // position must be a valid index into the adapter's modules, since list.get throws
        // otherwise. When the modules are null, or the module has no selectable methods, no dialog
        // is shown.
        List<Module> list = this.settlementAdapter.getModules();
        if (list != null) {
            SelectableDeliveryMethod mySelectableDeliveryMethod     = list.get(position).getMySelectableDeliveryMethod();
            List<SelectableDeliveryMethod> selectableDeliveryMethods = list.get(position).getModuleBaseInfo().getSelectableDeliveryMethods();
            if (deliveryMethodDialog != null) {
                if (selectableDeliveryMethods != null && !selectableDeliveryMethods.isEmpty()) {
                    deliveryMethodDialog.setItems(selectableDeliveryMethods);
                    if (mySelectableDeliveryMethod != null) {
                        // The module's current method is pre-selected so that the picker opens on
                        // the user's existing choice.
                        deliveryMethodDialog.selectItem(mySelectableDeliveryMethod);
                    }
                    deliveryMethodDialog.setOnConfirm(value -> {
                        // The confirmed value is an index into selectableDeliveryMethods as they
                        // were when the dialog was shown.
                        int wayPosition = (int) value;
                        ExceptionConfig exceptionConfig = list.get(position).getExceptionConfig();
                        // For a module marked out of range, the pick is not applied and the range
                        // dialog opens instead. Removing goods is offered only when this is the
                        // adapter's sole module. For example, with 1 module the flag is true, and
                        // with 3 modules it is false.
                        if (exceptionConfig != null && exceptionConfig.isRangeOut() && getSettlementAdapter().getModules() != null) {
                            List<Module> modules = getSettlementAdapter().getModules();
                            showAddressRangeDialog(false, modules.size() == 1, position);
                            return Unit.INSTANCE;
                        }
                        // The chosen date and time are reset to the first entries before
                        // setTimeZone rebuilds the module's time zones for the new method's type.
                        list.get(position).setSelectTimeZone_DataPosition(0);
                        list.get(position).setSelectTimeZone_TimePosition(0);
                        list.get(position).setMySelectableDeliveryMethod(selectableDeliveryMethods.get(wayPosition));
                        // The row is refreshed with its position as the payload.
                        settlementAdapter.notifyItemChanged(position, position);
                        settlementAdapter.setTimeZone(selectableDeliveryMethods.get(wayPosition).getType(), list.get(position));
                        // The entity is synced before selectListener runs, so the callback sees
                        // the updated modules. The callback is not invoked on the out-of-range
                        // path.
                        getSettlementControl().getEntity().setModules(CollectionsKt.toMutableList(getSettlementAdapter().getModules()));
                        selectListener.invoke();
                        return Unit.INSTANCE;
                    });
                    deliveryMethodDialog.show();
                }
            }
        }
    }

    /**
     * 设置时间
     */
    public void showTimeZoneDialog(int position) {
        // The method returns without showing anything when the modules are null or the module has
        // no time zones.
        List<Module> modules = this.settlementAdapter.getModules();
        Module module;
        ArrayList<SettlementPickDialogParentEntity> myTimeZone =
                modules != null && (module = modules.get(position)) != null ? module.getMyTimeZone() : null;
        if (myTimeZone == null || myTimeZone.isEmpty()) {
            return;
        }
        if (timeZoneDialog == null) {
            timeZoneDialog = new MultiplePickDialog((Context) getActivity());
        }
        List<Module> modules1 = this.settlementAdapter.getModules();
        MultiplePickDialog timeZonePicker = timeZoneDialog;
        if ((modules1 != null) && (timeZonePicker != null)) {
            // The picked date and time indices are stored on the module. The entity is synced
            // before the row is refreshed.
            timeZonePicker.setSelectionListener((dataPosition, timePosition) -> {
                modules1.get(position).setSelectTimeZone_DataPosition((int) dataPosition);
                modules1.get(position).setSelectTimeZone_TimePosition((int) timePosition);
                getSettlementControl().getEntity().setModules(CollectionsKt.toMutableList(getSettlementAdapter().getModules()));
                settlementAdapter.notifyItemChanged(position, position);
                return Unit.INSTANCE;
            });
            SelectableDeliveryMethod mySelectableDeliveryMethod = modules1.get(position).getMySelectableDeliveryMethod();
            if (mySelectableDeliveryMethod != null) {
                // Type 2 titles the dialog for delivery time. Type 3 titles it for pickup time, or
                // for verification time when the base fee carries deposit presale info. Any other
                // type, or a disabled method, leaves whatever title the reused dialog already had.
                if (mySelectableDeliveryMethod.getType() == 2 && (mySelectableDeliveryMethod.isEnable())) {
                    timeZonePicker.setDialogTitle("选择预计送达时间");
                } else if (mySelectableDeliveryMethod.getType() == 3 && (mySelectableDeliveryMethod.isEnable())) {
                    BaseFee baseFee = modules1.get(position).getPriceInfo().getBaseFee();
                    if ((baseFee != null ? baseFee.getDepositPreSaleInfo() : null) == null) {
                        timeZonePicker.setDialogTitle("选择自提时间");
                    } else {
                        timeZonePicker.setDialogTitle("选择核销时间");
                    }
                }
            }
            ArrayList<SettlementPickDialogParentEntity> myTimeZone1 = modules1.get(position).getMyTimeZone();
            // The picker opens on the module's saved date and time positions. The empty-list
            // fallback only guards against a null here, since the method already returned early on
            // an empty or null time zone.
            timeZonePicker.updateSections(
                    myTimeZone1 != null ? myTimeZone1 : new ArrayList<>(),
                    modules1.get(position).getSelectTimeZone_DataPosition(),
                    modules1.get(position).getSelectTimeZone_TimePosition()
            );
            timeZonePicker.show();
        }
    }

    public void showOutStockDialog(int position) {
        if (stockDialog == null) {
            stockDialog = new SimplePickDialog((Context) getActivity(), "如遇缺货");
        }
        // The options come from the CallHelper singleton. The confirm callback reads them again at
        // confirm time to turn the index into a name.
        List<ConfirmBean> list = CallHelper.getInstance().getRefundNotices();
        List<Module> modules = settlementAdapter.getModules();
        SimplePickDialog stock = stockDialog;
        if ((modules != null) && (stock != null)) {
            stock.setItems(list);
            String stockDealWay = modules.get(position).getOutStockDealWay();
            if (stockDealWay != null) {
                // The saved choice is matched by name through a linear search. With no match, pos
                // stays -1 and no item is pre-selected.
                int pos = -1;
                for (int i = 0; i < list.size(); i++) {
                    ConfirmBean bean = list.get(i);
                    if (Objects.equals(bean.getName(), stockDealWay)) {
                        pos = i;
                        break;
                    }
                }
                if (pos != -1) {
                    stock.selectPosition(pos);
                }
            }
            stock.setOnConfirm(value -> {
                int wayPosition = (int) value;
                // The module stores the option's name, not its index, which is why the lookup
                // above matches on names.
                modules.get(position).setOutStockDealWay(CallHelper.getInstance().getRefundNotices().get(wayPosition).getName());
                getSettlementControl().getEntity().setModules(CollectionsKt.toMutableList(getSettlementAdapter().getModules()));
                settlementAdapter.notifyItemChanged(position, position);
                return Unit.INSTANCE;
            });
            stock.show();
        }
    }

    /**
     * Shows the limiting dialog with no listener attached. It is created on first use and reused
     * after that.
     */
    public void showLimitingDialog() {
        if (this.limitingDialog == null) {
            this.limitingDialog = new LimitingDialog((Context) getActivity());
        }
        if (this.limitingDialog != null) {
            this.limitingDialog.show();
        }
    }

    // What @Getter(AccessLevel.PRIVATE) generates; written out since the build runs no annotation processor.
    private SettlementController getSettlementControl() {
        return settlementControl;
    }

    private SettlementAdapter getSettlementAdapter() {
        return settlementAdapter;
    }

    private Activity getActivity() {
        return activity;
    }
}
