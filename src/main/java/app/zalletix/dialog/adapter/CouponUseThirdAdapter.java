/*
 * Lists categories in a flat RecyclerView and keeps one row highlighted as selected. Tapping a row
 * stores its position, redraws all rows so the colours update, and then passes the item's name and
 * category code to the optional TwoStringCallback. Replacing the items clears the selection.
 */
package app.zalletix.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.NewStoreClassificationEntity;
import app.zalletix.listener.TwoStringCallback;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import java.util.ArrayList;
import java.util.List;

public final class CouponUseThirdAdapter extends RecyclerView.Adapter<CouponUseThirdAdapter.CouponUseThirdViewHolder> {
    /**
     * A value of -1 means no row is highlighted. setItems resets it to -1, so a new list starts
     * with nothing selected.
     */
    private int selectedPosition = -1;
    private List<NewStoreClassificationEntity> items = new ArrayList<>();
    private TwoStringCallback listener;

    public final List<NewStoreClassificationEntity> getItems() {
        return this.items;
    }

    public final void setItems(List<NewStoreClassificationEntity> value) {
        this.items = value;
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public final void setCategorySelectListener(TwoStringCallback listener) {
        this.listener = listener;
    }

    public final TwoStringCallback getListener() {
        return this.listener;
    }

    /**
     * This does not redraw anything, so a caller must notify the adapter before the highlight
     * changes on screen.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public CouponUseThirdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_coupon_use_third, parent,false);
        return new CouponUseThirdViewHolder(view);
    }

    public void onBindViewHolder(CouponUseThirdViewHolder holder, int position) {
        holder.getContent().setText(this.items.get(position).getName());
        Context context = holder.getItem().getContext();
        // The selected row gets the support colour and the others get grey; both branches set a
        // colour, so a reused row never keeps a stale highlight.
        if (this.selectedPosition == position) {
            TextView content = holder.getContent();
            content.setTextColor(context.getResources().getColor(R.color.support_color));
        } else {
            TextView content = holder.getContent();
            content.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        // The listener is set again on each bind and captures the position bound at that time.
        holder.getItem().setOnClickListener(view -> {
            setSelectedPosition(position);
            // A full refresh is used because the previously selected row, whichever one it was,
            // must also be recoloured back to grey.
            notifyDataSetChanged();
            TwoStringCallback currentListener = getListener();
            // Without a listener, a tap still moves the highlight but reports nothing.
            if (currentListener != null) {
                String name = getItems().get(position).getName();
                currentListener.onResult2(name, getItems().get(position).getCategoryCode());
            }
        });
    }

    public int getItemCount() {
        return this.items.size();
    }

    public static final class CouponUseThirdViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout item;
        private final TextView content;

        /**
         * The two views are looked up once per holder and cast directly. A missing id gives null,
         * and a view of another type fails the cast.
         */
        public CouponUseThirdViewHolder(View view) {
            super(view);
            View itemLayout = view.findViewById(app.eldatix.wanjiahui.R.id.item);
            this.item = (ConstraintLayout) itemLayout;
            View contentView = view.findViewById(R.id.content);
            this.content = (TextView) contentView;
        }

        public final ConstraintLayout getItem() {
            return this.item;
        }

        public final TextView getContent() {
            return this.content;
        }
    }
}
