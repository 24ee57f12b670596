/*
 * Shows the store name of the settlement shop as a single vlayout row placed by a linear layout
 * helper. setShopInfo stores the shop entity, works out whether the row should be hidden and then
 * refreshes the adapter. getItemCount turns that flag into zero or one row, and onBindViewHolder
 * shows the row only while shop info is set.
 */
package app.zalletix.zpage.settlement.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.NewConfirmShopEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder;

import kotlin.Metadata;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

@Metadata
public final class SettlementStoreNameAdapter extends DelegateAdapter.Adapter<SettlementStoreNameAdapter.ViewHolder> {
    /**
     * Read on every bind, so changing it without calling setShopInfo does not refresh the row.
     */
    private NewConfirmShopEntity shopInfo;

    private boolean hidden;

    public final void setShopInfo(NewConfirmShopEntity shopInfo) {
        this.shopInfo = shopInfo;
        if (shopInfo != null){
            // The row is hidden for C2M-only, SC2M-only or all-YiYe shops; when null is passed
            // this flag keeps its previous value.
            hidden = shopInfo.isOnlyC2M() || shopInfo.isOnlySC2M() || shopInfo.isAllYiYe();
        }
        notifyDataSetChanged();
    }

    @Metadata
    public final class ViewHolder extends BaseViewHolder {
        /**
         * Looked up while the holder is built, so a layout without tvStoreName throws
         * IllegalStateException at creation.
         */
        private final TextView storeNameView = (TextView) requireView(R.id.tvStoreName);

        public final TextView getStoreNameView() {
            return storeNameView;
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = DecorationPageHelper.inflate2(viewGroup.getContext(), R.layout.item_settlement_store, viewGroup, false);
        return new SettlementStoreNameAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Starts as GONE so a row bound while shopInfo is null stays invisible even though
        // getItemCount still reports one row.
        viewHolder.itemView.setVisibility(View.GONE);
        NewConfirmShopEntity shopInfo = this.shopInfo;
        if (shopInfo!=null){
            viewHolder.itemView.setVisibility(View.VISIBLE);
            viewHolder.getStoreNameView().setText(shopInfo.getDeliveryInfo().getStoreBaseInfo().getName());
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Either no row or exactly one row, never more.
        return hidden ? 0 : 1;
    }
}
