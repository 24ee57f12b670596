/*
 * Shows the cart's "for you" title row as a one-item delegate adapter whose tv_foru label is
 * visible only while showForU is true. The flag is plain state: setShowForU does not notify, so a
 * change appears only when the row is next bound, such as after the owning list refreshes.
 */
package app.zalletix.zpage.cart_kotlin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CartForUTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Defaults to false, so the label stays hidden until a caller sets the flag and the row
     * rebinds.
     */
    private boolean showForU;

    public final void setShowForU(boolean showForU) {
        this.showForU = showForU;
    }

    public final boolean isShowForU() {
        return showForU;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_foru_title, parent, false);
        return new CartForUTitleAdapter.CartForUTitleHolder(view);
    }

    @NotNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        com.alibaba.android.vlayout.layout.SingleLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
        // Insets the single row left and right by getSpaceDp15, with no top or bottom padding.
        layoutHelper.setPadding(DecorationPageHelper.getSpaceDp15(), 0, DecorationPageHelper.getSpaceDp15(), 0);

        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        TextView tvForU = (TextView) itemView.findViewById(R.id.tv_foru);
        Intrinsics.checkNotNullExpressionValue(tvForU, "holder.itemView.tv_foru");
        // Uses GONE rather than INVISIBLE, so the hidden label takes up no space in the row.
        tvForU.setVisibility(this.showForU ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row; the flag only toggles the label inside it and never removes the
        // row.
        return 1;
    }


    /**
     * Plain holder; tv_foru is looked up again on each bind.
     */
    public static final class CartForUTitleHolder extends RecyclerView.ViewHolder {
        public CartForUTitleHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
