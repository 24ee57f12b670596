/*
 * A single-choice vlayout adapter that shows PickItem text with a checkbox and tracks one selected
 * position. The hosting dialog fills it with setItems and sets the selection. Tapping an
 * unselected row reports the position and item to the click callback and moves selectedPosition.
 * It then asks RecyclerView to redraw only the new and old rows, and rebinding checks and colours
 * them from selectedPosition.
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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.Unit;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.Collection;
import java.util.List;

@Metadata
public final class MultiplePickChildAdapter extends DelegateAdapter.Adapter{
    /**
     * Index of the checked row. It starts at 0 and setItems does not change it, so callers must
     * set it to match each new list.
     */
    private int selectedPosition;
    private final kotlin.jvm.functions.Function2<Integer, PickItem, Unit> itemClickListener;
    /**
     * Null until setItems is first called. While it is null the count is 0 and taps are ignored.
     */
    private List<PickItem> items;
    public MultiplePickChildAdapter(kotlin.jvm.functions.Function2<? super Integer, ? super PickItem, Unit> itemClick) {
        Intrinsics.checkParameterIsNotNull(itemClick, "itemClick");
        this.itemClickListener = (kotlin.jvm.functions.Function2<Integer, PickItem, Unit>) itemClick;
    }


    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
    public final void setItems(List<? extends PickItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The list is copied into a new mutable list, so later edits to the caller's list do not
        // reach the adapter. The whole list is then redrawn.
        this.items = CollectionsKt.toMutableList((Collection) list);
        notifyDataSetChanged();
    }
    @Metadata
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final CheckBox checkBox;

        /**
         * Both child views must exist in the row layout; a missing one fails with an exception
         * here instead of later during binding.
         */
        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            View viewById = view.findViewById(R.id.tvContent);
            Intrinsics.checkExpressionValueIsNotNull(viewById, "view.findViewById(R.id.tvContent)");
            this.textView = (TextView) viewById;
            View viewById2 = view.findViewById(R.id.checkBox);
            Intrinsics.checkExpressionValueIsNotNull(viewById2, "view.findViewById(R.id.checkBox)");
            this.checkBox = (CheckBox) viewById2;
        }

        public final TextView getTextView() {
            return this.textView;
        }

        public final CheckBox getCheckBox() {
            return this.checkBox;
        }

        /**
         * A new listener is set on every bind, so the captured position is the one last bound to
         * this holder.
         */
        public final void bindPosition(final int position) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    final List<PickItem> currentItems = MultiplePickChildAdapter.this.items;
                    if (currentItems != null) {
                        // Tapping the row that is already checked does nothing, so the callback
                        // fires only on a real change.
                        if (position == MultiplePickChildAdapter.this.getSelectedPosition()) {
                            return;
                        }
                        // The callback runs before selectedPosition changes, so during the
                        // callback getSelectedPosition still returns the previous row.
                        MultiplePickChildAdapter.this.itemClickListener.invoke(position, currentItems.get(position));
                        final int tmpChecked = MultiplePickChildAdapter.this.getSelectedPosition();
                        MultiplePickChildAdapter.this.setSelectedPosition(position);
                        // Example: row 0 is checked and row 2 is tapped. The selection becomes 2,
                        // and rows 2 and 0 are rebound, which checks one and clears the other. The
                        // 0 payload still leads to the two-argument bind below.
                        MultiplePickChildAdapter.this.notifyItemChanged(MultiplePickChildAdapter.this.getSelectedPosition(), 0);
                        MultiplePickChildAdapter.this.notifyItemChanged(tmpChecked, 0);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createTimeHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindTimeItem((ViewHolder) holder, position);
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper(1);
    }

    public ViewHolder createTimeHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_confirm_order_pick_time, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(view…k_time, viewGroup, false)");
        return new ViewHolder(view);
    }

    /**
     * Rebinds the click listener, then sets the row text from strategyContent. The row is checked
     * with main-colour text only when it matches selectedPosition; otherwise it is unchecked with
     * tv_color_666 text. A null entry leaves the row's views as they were.
     */
    public void bindTimeItem(ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bindPosition(position);
        final List<PickItem> lst = items;
        if (lst != null) {
            PickItem item = lst.get(position);
            if(null != item) {
                holder.getTextView().setText(item.strategyContent());
                holder.getCheckBox().setChecked(selectedPosition == position);
                if (selectedPosition == position) {
                    TextView textView = holder.getTextView();
                    View view = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
                    textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.main_color));
                } else {
                    TextView textView = holder.getTextView();
                    View view = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
                    textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.tv_color_666));
                }
            }
        }
    }

    public int getItemCount() {
        List list = items;
        return list != null ? list.size() : 0;
    }


}
