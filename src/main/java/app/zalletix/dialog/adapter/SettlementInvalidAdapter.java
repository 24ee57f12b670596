/*
 * Shows a read-only list of order items, each row with a rounded thumbnail, the item name, an
 * "x"-prefixed quantity and a price prefixed with the yuan sign. Callers pass a list to setItems,
 * which swaps the backing reference and redraws every row. onCreateViewHolder inflates the row
 * layout, the ViewHolder caches its four views once, and onBindViewHolder fills them from the Item
 * at that position.
 */
package app.zalletix.dialog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.ImageOptions;
import app.zalletix.entity.resulte.Item;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public final class SettlementInvalidAdapter extends RecyclerView.Adapter<SettlementInvalidAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setItems is called. setItems replaces this
     * reference instead of copying it, so later changes to the caller's list appear after the next
     * refresh.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Built once and reused for every row: center-crop first, then round the corners by the dp_6
     * dimension converted to pixels.
     */
    private final RequestOptions requestOptions = ImageOptions.transformOptions(new CenterCrop(),
            new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = DecorationPageHelper.createView(viewGroup.getContext(), R.layout.item_settlement_invalid, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        View view = viewHolder.itemView;
        Context context = view.getContext();
        Item item = this.items.get(i);
        viewHolder.getName().setText(item.getCommodityName());
        // A quantity of 3 reads "x3". The price on the next line is the sales price appended as
        // returned, with no number formatting.
        viewHolder.getNum().setText("x" + item.getQuantity());
        viewHolder.getPrice().setText("\u00a5" + item.getPriceMap().getSalesPrice());
        DecorationPageHelper.loadImage(context, item.getPicUrl(), viewHolder.getPic(), 170, 170, requestOptions, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setItems(List<Item> value) {
        items = value;
        notifyDataSetChanged();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView pic;
        private final TextView name;
        private final TextView price;
        private final TextView num;

        public ViewHolder(View view) {
            super(view);
            this.pic = (ImageView) view.findViewById(R.id.commodityPic);
            this.name = (TextView) view.findViewById(R.id.commodityName);
            this.price = (TextView) view.findViewById(R.id.commodityPrice);
            this.num = (TextView) view.findViewById(R.id.num);
        }

        public final ImageView getPic() {
            return pic;
        }

        public final TextView getName() {
            return name;
        }

        public final TextView getPrice() {
            return price;
        }

        public final TextView getNum() {
            return num;
        }
    }
}
