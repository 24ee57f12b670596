/*
 * Shows one row with a pre-sale deposit agreement switch, but only while the shop entity reports a
 * pre-sale deposit module. The switch state lives in agreementChecked, which callers read through
 * isAgreementChecked. Flipping the switch calls setAgreementChecked, which stores the value and
 * rebinds so the switch re-applies it. Tapping the store-name text opens AppConfig2.moneyBackUrl
 * with the launcher built when the holder was created.
 */
package app.zalletix.zpage.settlement.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.entity.resulte.NewConfirmShopEntity;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.view.customeview.SwitchButton;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SettlementEarnestAgreementAdapter extends DelegateAdapter.Adapter<SettlementEarnestAgreementAdapter.ViewHolder> {

    private NewConfirmShopEntity shopEntity;
    private boolean agreementChecked;
    private WebPageLauncher webPageHandlePresenter;
    /**
     * The row starts hidden, so the count stays 0 until an entity with a deposit module arrives.
     * Passing a null entity keeps the previous value.
     */
    private boolean agreementHidden = true;

    public final void setShopEntity(NewConfirmShopEntity shopEntity) {
        this.shopEntity = shopEntity;
        if (shopEntity != null) {
            // For example, an entity without a deposit module sets this to true and the row count
            // drops to 0.
            agreementHidden = !shopEntity.isHavePreSaleDepositModule();
        }
        notifyDataSetChanged();
    }

    /**
     * 协议勾选
     */
    public final boolean isAgreementChecked() {
        return this.agreementChecked;
    }

    /**
     * Every change triggers notifyDataSetChanged, so the next bind pushes the stored value back
     * onto the switch.
     */
    public final void setAgreementChecked(boolean agreementChecked) {
        this.agreementChecked = agreementChecked;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is 1 when the agreement is shown and 0 when it is hidden.
        return !agreementHidden ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder viewHolder, int position) {
        bindAgreementHolder(viewHolder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createAgreementHolder(viewGroup, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NotNull
    public ViewHolder createAgreementHolder(@NotNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // A new launcher is made each time a holder is created, and every bind's click handler
        // uses the latest one. Create always runs before bind, so the field is set by the time a
        // click can happen.
        webPageHandlePresenter = new WebPageLauncher(viewGroup.getContext());
        View view = Decoration.createView(viewGroup.getContext(), R.layout.item_settlement_pre_sale_deposit_agreement, viewGroup,
                false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindAgreementHolder(@NotNull ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        SwitchButton switchButton = (SwitchButton) viewHolder.requireView(R.id.btnSwitch);
        // The listener is detached while restoring state, so setChecked does not call back into
        // setAgreementChecked.
        switchButton.setmOnCheckedChangeListener(null);
        switchButton.setChecked(this.agreementChecked);
        switchButton.setmOnCheckedChangeListener(this::setAgreementChecked);
        ((TextView) viewHolder.requireView(R.id.tvStoreName)).setOnClickListener(v -> {
            // The launcher is read from the field when the click happens, not captured at bind
            // time.
            webPageHandlePresenter.openUrl(AppConfig2.moneyBackUrl);
        });

    }

    public final class ViewHolder extends BaseViewHolder {
        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
