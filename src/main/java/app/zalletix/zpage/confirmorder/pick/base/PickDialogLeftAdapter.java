/*
 * RecyclerView adapter for PickDialog's left column; it shows each PickSection's strategyContent
 * and tracks one selected row index. setSections copies the given list and redraws every row, and
 * each bind attaches a click listener that captures that row's position. A click on a different
 * row first calls itemClick with the position and section, then moves the selection and rebinds
 * only the old and new rows. The selected row is drawn with main_color text on white, and the
 * other rows with tv_color_b2 text on color_f2.
 */
package app.zalletix.zpage.confirmorder.pick.base;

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

@Metadata
public final class PickDialogLeftAdapter extends DelegateAdapter.Adapter {
    /**
     * Called with (position, section) only when a row other than the selected one is clicked.
     */
    private final kotlin.jvm.functions.Function2<Integer, PickSection, Unit> itemClick;
    /**
     * Starts at 0 and is never range-checked here, so PickDialog sets it alongside the data.
     */
    private int selectedIndex;
    /**
     * Null until setSections runs. While it is null, getItemCount returns 0 and clicks do nothing.
     */
    private List<PickSection> sections;

    @Metadata
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            View findViewById = view.findViewById(R.id.tvContent);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.tvContent)");
            this.textView = (TextView) findViewById;
        }

        public final TextView getTextView() {
            return this.textView;
        }

        public final void bindClickListener(final int position) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    List list = PickDialogLeftAdapter.sectionsOf(PickDialogLeftAdapter.this);
                    // Clicks before any data is set are ignored, and so are clicks on the row that
                    // is already selected, so clicking it again does not fire the callback.
                    if (list != null && PickDialogLeftAdapter.this.getSelectedIndex() != position) {
                        // The callback runs before selectedIndex changes, so getSelectedIndex
                        // called inside it still returns the previous row.
                        PickDialogLeftAdapter.itemClickOf(PickDialogLeftAdapter.this).invoke(Integer.valueOf(position), list.get(position));
                        int selectedIndex = PickDialogLeftAdapter.this.getSelectedIndex();
                        PickDialogLeftAdapter.this.setSelectedIndex(position);
                        PickDialogLeftAdapter.this.notifyItemChanged(PickDialogLeftAdapter.this.getSelectedIndex(), Integer.valueOf(0));
                        // Rebinds only the two affected rows, and the non-null payload marks them
                        // as partial changes. For example, moving from row 2 to row 0 notifies row
                        // 0 and then row 2.
                        PickDialogLeftAdapter.this.notifyItemChanged(selectedIndex, Integer.valueOf(0));
                    }
                }
            });
        }
    }

    public static final List sectionsOf(PickDialogLeftAdapter pickDialogLeftAdapter) {
        return pickDialogLeftAdapter.sections;
    }

    public static final kotlin.jvm.functions.Function2 itemClickOf(PickDialogLeftAdapter pickDialogLeftAdapter) {
        return pickDialogLeftAdapter.itemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public PickDialogLeftAdapter(kotlin.jvm.functions.Function2<? super Integer, ? super PickSection, Unit> itemClick) {
        Intrinsics.checkParameterIsNotNull(itemClick, "itemClick");
        this.itemClick = (kotlin.jvm.functions.Function2<Integer, PickSection, Unit>) itemClick;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public final void setSections(List<? extends PickSection> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // Copies into a new mutable list, so later changes to the caller's list are not seen until
        // setSections is called again.
        this.sections = CollectionsKt.toMutableList((Collection) list);
        notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_confirm_order_pick_week, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(view\u2026k_week, viewGroup, false)");
        return new ViewHolder(inflate);
    }

    public void bindViewHolder(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        // The listener is replaced on every bind, so a recycled holder reports the position it was
        // last bound to.
        viewHolder.bindClickListener(position);
        List<PickSection> list = this.sections;
        if (list != null) {
            viewHolder.getTextView().setText(list.get(position).getStrategyContent());
            // Each branch sets both the text color and the background, because a recycled holder
            // keeps the colors of the row it showed before.
            if (this.selectedIndex == position) {
                TextView textView = viewHolder.getTextView();
                View itemView = viewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.main_color));
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                return;
            }
            TextView textView = viewHolder.getTextView();
            View itemView = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.tv_color_b2));
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_f2));
        }
    }

    @Override
    public int getItemCount() {
        List<PickSection> list = this.sections;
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
