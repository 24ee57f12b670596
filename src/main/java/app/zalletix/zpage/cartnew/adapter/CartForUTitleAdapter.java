/*
 * Supplies a single title row to a vlayout DelegateAdapter: it inflates item_cart_foru_title, lays
 * it out with a SingleLayoutHelper padded left and right, and shows or hides the title text from
 * the showForU flag. The row always exists because getItemCount is fixed at 1; only tv_foru's
 * visibility changes. setShowForU stores the flag without notifying, so a change appears the next
 * time bindForUTitle runs.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * @description: 猜你喜欢
 */
public class CartForUTitleAdapter extends DelegateAdapter.Adapter {

    /**
     * Starts false, so the title text stays hidden until setShowForU(true) is followed by a
     * rebind.
     */
    private boolean showForU = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ForUTitle holders.
        bindForUTitle((ForUTitle) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createForUTitle(parent, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        // Only left and right padding is set; top and bottom stay 0.
        layoutHelper.setPadding(DecorationPageHelper.getSpaceDp15(), 0, DecorationPageHelper.getSpaceDp15(), 0);
        return layoutHelper;
    }

    public void setShowForU(boolean showForU) {
        this.showForU = showForU;
    }

    @NonNull
    public ForUTitle createForUTitle(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent supplies only
        // the layout params.
        return new ForUTitle(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_foru_title, parent, false));
    }

    public void bindForUTitle(ForUTitle holder, int position) {

        if (showForU) {
            holder.tv_foru.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden title takes no space while the row itself
            // remains.
            holder.tv_foru.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return 1;
    }

    public static class ForUTitle extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_foru)
        TextView tv_foru;

        public ForUTitle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
