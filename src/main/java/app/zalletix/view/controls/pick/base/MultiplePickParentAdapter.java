/*
 * A single-choice vlayout adapter for the parent level of the picker. It lists each
 * PickItemGroup's strategyContent text and tracks one selected position. Tapping an unselected row
 * passes the position and group to the click callback, then moves selectedPosition and redraws
 * just the old and new rows. Binding styles the selected row differently from the rest.
 */
package app.zalletix.view.controls.pick.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.Unit;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.Collection;
import java.util.List;

/**
 * @des: List<PickItemGroup> 选择器父控制
 */
@Metadata
public final class MultiplePickParentAdapter extends DelegateAdapter.Adapter  {
    /**
     * Starts at 0. setItems does not reset it, so callers set it for each new list.
     */
    private int selectedPosition;
    private final kotlin.jvm.functions.Function2<Integer, PickItemGroup, Unit> itemClickListener;
    /**
     * Null until setItems is called. While it is null the count is 0 and taps do nothing.
     */
    private List<PickItemGroup> items;
    public MultiplePickParentAdapter(kotlin.jvm.functions.Function2<? super Integer, ? super PickItemGroup, Unit> itemClick) {
        Intrinsics.checkParameterIsNotNull(itemClick, "itemClick");
        this.itemClickListener = (kotlin.jvm.functions.Function2<Integer, PickItemGroup, Unit>) itemClick;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Metadata
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            View viewById = view.findViewById(R.id.tvContent);
            Intrinsics.checkExpressionValueIsNotNull(viewById, "view.findViewById(R.id.tvContent)");
            this.textView = (TextView) viewById;
        }

        public final TextView getTextView() {
            return this.textView;
        }

        /**
         * The listener is replaced on every bind and captures the position bound at that time.
         */
        public final void bindPosition(final int position) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    List<PickItemGroup> currentItems = items;
                    if (currentItems != null) {
                        // Tapping the current row again returns early, so the callback and the
                        // dialog's child reload happen only when the choice changes.
                        if (getSelectedPosition() == position) {
                            return;
                        }
                        // The callback runs first, while getSelectedPosition still reports the old
                        // row; the dialog uses it to load the tapped group's children.
                        itemClickListener.invoke(position, currentItems.get(position));
                        int tmpChecked = getSelectedPosition();
                        setSelectedPosition(position);
                        // Example: row 1 is selected and row 3 is tapped. The selection becomes 3,
                        // and rows 3 and 1 are rebound so their colours swap.
                        notifyItemChanged(getSelectedPosition(), 0);
                        notifyItemChanged(tmpChecked, 0);
                    }
                }
            });
        }


    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createWeekHolder(viewGroup, viewType);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindWeekItem((ViewHolder) holder, position);
    }
    public void setItems(List<? extends PickItemGroup> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The list is copied into a new mutable list, then the whole list is redrawn.
        this.items = CollectionsKt.toMutableList((Collection) list);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper(1);
    }

    public ViewHolder createWeekHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        // Rows use the week item layout, which must contain a tvContent TextView for the holder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_confirm_order_pick_week, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(view…k_week, viewGroup, false)");
        return new ViewHolder(view);
    }

    /**
     * Each entry's text is read without a null check, so the list is expected to hold no null
     * groups.
     */
    public void bindWeekItem(ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bindPosition(position);
        final List list = this.items;
        if (list != null) {
            holder.getTextView().setText(((PickItemGroup) list.get(position)).strategyContent());
            // The selected row gets main-colour text on a white background. Every other row gets
            // tv_color_b2 text on a color_f2 background, so the selection stands out.
            if (this.selectedPosition == position) {
                TextView textView = holder.getTextView();
                View view = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
                textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.main_color));
                view = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
                view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white));
            } else {
                TextView textView = holder.getTextView();
                View view = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
                Context context = view.getContext();
                textView.setTextColor(ContextCompat.getColor(context, R.color.tv_color_b2));
                 view = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
                 context = view.getContext();
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f2));
            }

        }
    }

    public int getItemCount() {
        List list = this.items;
        return list != null ? list.size() : 0;
    }

}
