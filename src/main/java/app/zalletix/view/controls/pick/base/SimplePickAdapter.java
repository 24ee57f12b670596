/*
 * Single-choice list adapter for a linear RecyclerView section that keeps one selected index. Each
 * row shows a String as itself, a PickItem through strategyContent, and any other type as empty
 * text. The selected row gets a checked box and main_color text; the others get tv_color_666. A
 * row click first reports the position and item through itemClick and then moves the selection.
 * The two affected rows are redrawn with notifyItemChanged.
 */
package app.zalletix.view.controls.pick.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.Collection;
import java.util.List;

@Metadata
public final class SimplePickAdapter extends DelegateAdapter.Adapter {
    /**
     * Called as (position, item) before the selection changes, so getSelectedPosition still
     * returns the old index during the call.
     */
    private final Function2<Integer, Object, Unit> itemClick;
    /**
     * Null until setItems runs; getItemCount then reports 0 and clicks are ignored.
     */
    private List<? extends Object> items;
    /**
     * Starts at 0, so the first row shows as selected until something changes it. It is not
     * checked against the list size.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public SimplePickAdapter(Function2<? super Integer, Object, Unit> itemClick) {
        Intrinsics.checkParameterIsNotNull(itemClick, "itemClick");
        this.itemClick = (Function2<Integer, Object, Unit>) itemClick;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int i) {
        selectedPosition = i;
    }

    /**
     * Keeps a mutable copy, so later changes to the caller's list do not reach the rows. The
     * selection is not reset here; callers that need that set it first.
     */
    public final void setItems(List<? extends Object> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        items = CollectionsKt.toMutableList((Collection) list);
        notifyDataSetChanged();
    }

    @Metadata
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        private final TextView contentView;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            View findViewById = view.findViewById(R.id.tvContent);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.tvContent)");
            this.contentView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.checkBox);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.checkBox)");
            this.checkBox = (CheckBox) findViewById2;
        }

        public final TextView getContentView() {
            return this.contentView;
        }

        public final CheckBox getCheckBox() {
            return this.checkBox;
        }

        /**
         * Captures the position at bind time. bindItem calls this on every bind, so a recycled row
         * always carries its current position.
         */
        public final void bindClickListener(final int i) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<? extends Object> list = items;
                    if (list != null) {
                        // Clicking the row that is already selected does nothing, so itemClick
                        // never fires twice for the same choice.
                        if (i == getSelectedPosition()) {
                            return;
                        }
                        itemClick.invoke(i, list.get(i));
                        int oldPosition = getSelectedPosition();
                        setSelectedPosition(i);
                        // Both the new and the old row are refreshed. The non-null payload still
                        // reaches bindItem in full, because only the two-argument onBindViewHolder
                        // is overridden. Example: selection 0, click row 3: itemClick(3, item3),
                        // selection becomes 3, then rows 3 and 0 rebind.
                        notifyItemChanged(getSelectedPosition(), 0);
                        notifyItemChanged(oldPosition, 0);
                    }
                }
            });
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_confirm_order_pick_time, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(view\u2026k_time, viewGroup, false)");
        return new ViewHolder(inflate);
    }

    /**
     * The click listener is reattached before the item is read, so it is set even when the item is
     * null.
     */
    public void bindItem(ViewHolder viewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        viewHolder.bindClickListener(i);
        List<? extends Object> list = items;
        Object item = list != null ? list.get(i) : null;
        // A null entry leaves the text, check state and colour as the recycled view had them.
        if (item != null) {
            if (item instanceof String) {
                viewHolder.getContentView().setText((String) item);
            } else if (item instanceof PickItem) {
                viewHolder.getContentView().setText(((PickItem) item).strategyContent());
            } else {
                viewHolder.getContentView().setText("");
            }
            // The check box and the text colour both follow the same comparison, so they always
            // agree for a row.
            viewHolder.getCheckBox().setChecked(selectedPosition == i);
            if (selectedPosition == i) {
                TextView contentView = viewHolder.getContentView();
                View view = viewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
                contentView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.main_color));
                return;
            }
            TextView contentView = viewHolder.getContentView();
            View view = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
            contentView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.tv_color_666));
        }
    }

    public int getItemCount() {
        List<? extends Object> list = items;
        return list != null ? list.size() : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper(1);
    }
}
