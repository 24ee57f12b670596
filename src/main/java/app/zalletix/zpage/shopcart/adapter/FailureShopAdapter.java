/*
 * Lists invalid cart items in a RecyclerView and adds a footer row that expands or collapses the
 * list when there are more than three entries. The constructor fixes collapsible once from the
 * list size. getItemCount and getItemViewType then derive the row count and the footer position
 * from collapsible and expanded. A footer click flips expanded and forces a full refresh, so both
 * are queried again. Binding an item row marks its id unchecked in the shared CheckedItemCache,
 * loads its picture, and shows its name, reason and quantity.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.shopcart.CheckedItemCache;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class FailureShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int sourceType;
    private List<ShoppingCartBean.InvalidPartitionBean> invalidPartitions;
    private Fragment fragment;
    // 是否允许折叠
    private boolean collapsible = false;
    /**
     * Tracks whether the footer has opened the full list. It matters only when collapsible is true
     * and changes only in the footer's click listener.
     */
    private boolean expanded = false;


    public FailureShopAdapter(List<ShoppingCartBean.InvalidPartitionBean> invalidPartitions) {
        this.invalidPartitions = invalidPartitions;
        // The limit is decided only here. A null list or one with 0 to 3 entries gets no footer,
        // and the flag is not recomputed if the list changes later.
        if (invalidPartitions == null || invalidPartitions.size() <= 3) {
            collapsible = false;
        } else {
            collapsible = true;
        }
    }

    public void setFragment(Fragment fragment) {

        this.fragment = fragment;
    }

    public void setSourceType(int sourceType) {

        this.sourceType = sourceType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for the footer. Any other type, which is 0 by default,
        // inflates an invalid-item row.
        switch (viewType) {
            case 1:
                return new FooterViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_failure_footer, parent, false));
            default:
                return new ViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_shop_cart_fragment_item_exception_new, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        if (holder instanceof ViewHolder) {
            if (invalidPartitions != null) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Item positions always come before the footer's. Collapsed, only positions 0 to 2
                // reach this line, so the index stays inside the list.
                ShoppingCartBean.InvalidPartitionBean invalidPartition = invalidPartitions.get(position);
                if (invalidPartition != null) {
                    // Each bind forces this item id to unchecked in the shared cache.
                    CheckedItemCache.getInstance().setItemChecked(invalidPartition.getItemId(), false);

                    DecorationPageHelper.loadImage(context, invalidPartition.getPicUrl(), viewHolder.icon, DecorationPageHelper.getDimenPixels(R.dimen.dp_100), DecorationPageHelper.getDimenPixels(R.dimen.dp_100), null, null);

                    if (viewHolder.commodityName != null) {
                        viewHolder.commodityName.setText(invalidPartition.getCommodityName());
                    }
                    ShoppingCartBean.InvalidPartitionBean.InvalidDetailBean invalidDetail = invalidPartition.getInvalidDetail();
                    if (invalidDetail == null || TextUtils.isEmpty(invalidDetail.getInvalidReason())) {
                        viewHolder.reason.setVisibility(View.GONE);
                    } else {
                        viewHolder.reason.setVisibility(View.VISIBLE);
                        viewHolder.reason.setText(invalidDetail.getInvalidReason());
                        // Invalid type 5 shows the reason at full opacity together with the
                        // quantity controls. Every other type dims the reason to half alpha and
                        // hides the controls.
                        if (invalidDetail.getInvalidType() != 5) {
                            viewHolder.reason.setAlpha(0.5f);
                            viewHolder.addSubLayout.setVisibility(View.GONE);
                        } else {
                            viewHolder.reason.setAlpha(1f);
                            viewHolder.addSubLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (viewHolder.commodityNum != null) {
                        viewHolder.commodityNum.setText(String.valueOf(invalidPartition.getQuantity()));
                    }

                    //减
                    viewHolder.subtract.setOnClickListener(v -> onSubtractClick(invalidPartition, v));
                }
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // The listener is reattached on every bind and captures this holder and its context.
            viewHolder.failureMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the state and swaps the label and trailing icon. Expanded shows the
                    // collapse text and icon; collapsed shows the see-more text and icon.
                    if (!expanded) {
                        expanded = true;
                        viewHolder.failureMoreContent.setText("收起");
                        viewHolder.failureMoreContent.setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(context, R.drawable.more_collapse), null);
                    } else {
                        expanded = false;
                        viewHolder.failureMoreContent.setText("查看更多");
                        viewHolder.failureMoreContent.setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(context, R.drawable.more_unflod), null);
                    }
                    // A full refresh is needed because getItemCount changes with expanded.
                    // Example: with 5 items the count goes from 4 to 6.
                    notifyDataSetChanged();
                }
            });
        }
    }

    private static void onSubtractClick(ShoppingCartBean.InvalidPartitionBean itemsBean, View button) {
        itemsBean.getQuantity();
    }

    @Override
    public int getItemCount() {
        // Collapsed returns 3 items plus the footer. Expanded returns every item plus the footer,
        // so 5 items give 6 rows. Without a footer the count is the plain size, and null gives 0.
        if (invalidPartitions != null) {
            if (collapsible) {
                if (!expanded) {
                    return 4;
                } else {
                    return invalidPartitions.size() + 1;
                }
            } else {
                return (invalidPartitions.size());
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (invalidPartitions != null) {
            // When collapsible, the footer is always the last row. With 5 items it sits at
            // position 3 while collapsed and at position 5 once expanded.
            if (collapsible && position == getItemCount() - 1) {
                return 1;
            }
        }
        // The default view type is 0, which onCreateViewHolder maps to an item row.
        return super.getItemViewType(position);
    }

    /**
     * Row views for one invalid item, filled in by ButterKnife from the generated binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.failure)
        TextView failure;
        @BindView(R.id.iv_item_shop_cart_fragment_item_exception_icon)
        ImageView icon;
        @BindView(R.id.commodityName)
        TextView commodityName;
        @BindView(R.id.cev_item_shop_cart_fragment_item_exception_reason)
        TextView reason;
        @BindView(R.id.subtract)
        ImageView subtract;
        @BindView(R.id.commodityNum)
        TextView commodityNum;
        @BindView(R.id.addSubLayout)
        LinearLayout addSubLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Footer row views: the clickable container and the label whose text and icon show the toggle
     * state.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.failureMore)
        ConstraintLayout failureMore;
        @BindView(R.id.failureMoreContent)
        TextView failureMoreContent;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
