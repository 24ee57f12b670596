/*
 * RecyclerView adapter for PickDialog's right column; it lists the PickItem children of the chosen
 * section with a check box and tracks one selected row. PickDialog fills it through setItems each
 * time a section is chosen, and it resets selectedIndex to 0 first. Each bind sets the click
 * listener for that position. A click on a different row calls itemClick, moves the selection, and
 * rebinds the old and new rows. Only the selected row's check box is ticked and its text uses
 * main_color, while the other rows use tv_color_666.
 */
package app.zalletix.zpage.confirmorder.pick.base;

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
public final class PickDialogRightAdapter extends DelegateAdapter.Adapter {
    /**
     * PickDialog passes PickDialogNoOp here, so the selection kept in this adapter is the only
     * record of the user's choice.
     */
    private final kotlin.jvm.functions.Function2<Integer, PickItem, Unit> itemClick;
    /**
     * Null until setItems runs. Until then getItemCount reports 0 and clicks are ignored.
     */
    private List<PickItem> items;
    /**
     * Read by PickDialog's confirm button as the second reported index. Nothing in this class
     * keeps it within the list bounds.
     */
    private int selectedIndex;

    @Metadata
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        private final TextView textView;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            View findViewById = view.findViewById(R.id.tvContent);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.tvContent)");
            this.textView = (TextView) findViewById;
            View checkBoxView = view.findViewById(R.id.checkBox);
            Intrinsics.checkExpressionValueIsNotNull(checkBoxView, "view.findViewById(R.id.checkBox)");
            this.checkBox = (CheckBox) checkBoxView;
        }

        public final TextView getTextView() {
            return this.textView;
        }

        public final CheckBox getCheckBox() {
            return this.checkBox;
        }

        public final void bindClickListener(final int position) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    List list = PickDialogRightAdapter.itemsOf(PickDialogRightAdapter.this);
                    // Clicks before any items exist are ignored, and so is a click on the row that
                    // is already selected, so clicking that row again changes nothing.
                    if (list != null && position != PickDialogRightAdapter.this.getSelectedIndex()) {
                        PickDialogRightAdapter.itemClickOf(PickDialogRightAdapter.this).invoke(Integer.valueOf(position), list.get(position));
                        int selectedIndex = PickDialogRightAdapter.this.getSelectedIndex();
                        PickDialogRightAdapter.this.setSelectedIndex(position);
                        PickDialogRightAdapter.this.notifyItemChanged(PickDialogRightAdapter.this.getSelectedIndex(), Integer.valueOf(0));
                        // The new row is notified first and then the old one, both with payload 0.
                        // For example, moving from row 3 to row 1 rebinds row 1 (now ticked) and
                        // row 3 (now unticked).
                        PickDialogRightAdapter.this.notifyItemChanged(selectedIndex, Integer.valueOf(0));
                    }
                }
            });
        }
    }

    public static final List itemsOf(PickDialogRightAdapter pickDialogRightAdapter) {
        return pickDialogRightAdapter.items;
    }

    public static final kotlin.jvm.functions.Function2 itemClickOf(PickDialogRightAdapter pickDialogRightAdapter) {
        return pickDialogRightAdapter.itemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public PickDialogRightAdapter(kotlin.jvm.functions.Function2<? super Integer, ? super PickItem, Unit> itemClick) {
        Intrinsics.checkParameterIsNotNull(itemClick, "itemClick");
        this.itemClick = (kotlin.jvm.functions.Function2<Integer, PickItem, Unit>) itemClick;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public final void setItems(List<? extends PickItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // Copies the list so the adapter keeps its own snapshot. selectedIndex is not touched
        // here, which is why PickDialog resets it before calling.
        this.items = CollectionsKt.toMutableList((Collection) list);
        notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_confirm_order_pick_time, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(view\u2026k_time, viewGroup, false)");
        return new ViewHolder(inflate);
    }

    public void bindViewHolder(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        // Rebinding the listener each time keeps the captured position in step with the row this
        // holder now shows.
        viewHolder.bindClickListener(position);
        List<PickItem> list = this.items;
        if (list != null) {
            PickItem pickItem = list.get(position);
            // A null element is skipped, so nothing on that row is set during this bind.
            if (pickItem != null) {
                viewHolder.getTextView().setText(pickItem.getStrategyContent());
                // The checked state and the text color are written on every bind so a recycled
                // holder drops the previous row's state. The background is never changed, unlike
                // in the left column.
                viewHolder.getCheckBox().setChecked(this.selectedIndex == position);
                if (this.selectedIndex == position) {
                    TextView textView = viewHolder.getTextView();
                    View itemView = viewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
                    textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.main_color));
                    return;
                }
                TextView textView = viewHolder.getTextView();
                View itemView = viewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.tv_color_666));
            }
        }
    }

    @Override
    public int getItemCount() {
        List<PickItem> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Supplies a LinearLayoutHelper for vlayout, so the rows are laid out as a single list.
        return new LinearLayoutHelper(1);
    }
}
