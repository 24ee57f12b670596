/*
 * Shows all invalid goods as one vlayout block. The outer adapter reports one row when the list is
 * non-empty and zero rows otherwise, and that row holds a nested vertical RecyclerView. Each bind
 * builds a new LinearLayoutManager and a new InvalidGoodsDetailAdapter and passes it this same
 * items list. List changes therefore go through setItems, which swaps the reference and refreshes
 * the block.
 */
package app.zalletix.zpage.settlement.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidGoodsAdapter extends DelegateAdapter.Adapter {

    /**
     * Elements are untyped Objects, and on bind the list reference is handed to the nested adapter
     * as it is.
     */
    private List<Object> items = new ArrayList<>();

    public final List<Object> getItems() { return items; }

    /**
     * Replacing the list and calling notifyDataSetChanged makes the single row appear or vanish as
     * the list turns non-empty or empty.
     */
    public final void setItems(@NotNull List<Object> items) {
        Intrinsics.checkNotNullParameter(items, "value");
        this.items = items;
        notifyDataSetChanged();
    }

    @NotNull
    public InvalidGoodsViewHolder createInvalidGoodsHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = Decoration.createView(parent.getContext(), R.layout.item_settlement_invalid_goods, parent, false);
        return new InvalidGoodsViewHolder(v);
    }

    public void bindHolder(@NotNull InvalidGoodsViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // A new layout manager and nested adapter are attached on every bind, and position is
        // ignored because only row 0 can ever exist.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.getRecyclerView().setLayoutManager(layoutManager);

        InvalidGoodsDetailAdapter adapter = new InvalidGoodsDetailAdapter();
        adapter.setItems(items);
        holder.getRecyclerView().setAdapter(adapter);
    }

    //所有失效商品作为一项展示，内部再用列表展开
    @Override
    public int getItemCount() {
        // For example, three invalid items give a count of 1, and an empty list gives 0, so the
        // block takes no space.
        return !items.isEmpty() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns InvalidGoodsViewHolder.
        this.bindHolder((InvalidGoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createInvalidGoodsHolder(parent, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper fits a count that is never more than one.
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    public final class InvalidGoodsViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final RecyclerView recyclerView;

        @NotNull
        public final RecyclerView getRecyclerView() {
            return this.recyclerView;
        }

        public InvalidGoodsViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The inflated layout must contain invalidGoodsRecyclerView, or the not-null check
            // below throws.
            RecyclerView view = (RecyclerView) itemView.findViewById(R.id.invalidGoodsRecyclerView);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.invalidGoodsRecyclerView");
            this.recyclerView = view;
        }
    }
}
