/*
 * Lists DiscountResult entries as rows that show a name and a price with a yen sign in front.
 * setData replaces the list and redraws. The create and bind methods inflate item_discount_details
 * and fill the two TextViews bound on the holder. The count is zero while no list is set.
 */
package app.zalletix.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DiscountResult;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter {
    private List<DiscountResult> items;

    public void setData(List<DiscountResult> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the row's own layout_ attributes are not applied, and the row gets
        // default layout params when it is added.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_details, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        if (items != null) {
            holder.tv_discount_name.setText(items.get(position).getName());
            // The price is joined to the sign by string concatenation, so a price that prints as
            // 12.5 shows as ¥12.5.
            holder.tv_discount_price.setText("¥" + items.get(position).getPrice());
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_discount_name)
        TextView tv_discount_name;
        @BindView(R.id.tv_discount_price)
        TextView tv_discount_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
