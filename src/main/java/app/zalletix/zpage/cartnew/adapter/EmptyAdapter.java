/*
 * Shows a single empty-cart row through a vlayout DelegateAdapter and sends a tap on its home
 * button to the home screen. onCreateViewHolder inflates item_cart_empty into an EmptyViewHolder,
 * whose constructor binds emptyHome through ButterKnife, and onBindViewHolder then attaches the
 * click listener. The row count follows showEmpty: 1 while it is true, 0 otherwise.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.belrotia.point.BuriedPointManager;

public class EmptyAdapter extends DelegateAdapter.Adapter {

    /**
     * Starts true, so the empty row is present from the first layout pass.
     */
    private boolean showEmpty = true;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createEmptyViewHolder is the only source of holders here.
        bindEmptyViewHolder((EmptyViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createEmptyViewHolder(parent, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    public EmptyViewHolder createEmptyViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmptyViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_cart_empty, parent, false));
    }

    public void bindEmptyViewHolder(@NonNull EmptyViewHolder holder, int position) {
        // The listener captures the item view's context; it is cast to Activity for navigation and
        // passed unchanged to event tracking.
        Context context = holder.itemView.getContext();
        // Each bind replaces the previous listener on emptyHome, so a rebound holder never keeps
        // two.
        holder.emptyHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startHome((Activity) context);
                BuriedPointManager.getInstance().trackEvent(context, "cart_empty_shopping");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A count of 0 makes this delegate contribute no rows, so no holder is created or bound.
        return showEmpty ? 1 : 0;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bt_shop_cart_empty_home)
        TextView emptyHome;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
