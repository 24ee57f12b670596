/*
 * Backs the collect-order list in the settlement dialog, showing commodity rows or a single
 * empty-state row. It keeps a map from commodity id to chosen count, which the three click
 * listeners read and update through cartCountsOf. Each bind recomputes the row's minimum, cap and
 * promotion flag, shows them as a description line, and attaches fresh listeners that carry those
 * values. The listeners report each price change back through notifyFinalPrice, which hands the
 * amount string to the StringCallback set with setPriceListener. getCartCounts exposes the same
 * live map to callers.
 */
package app.zalletix.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.ImageOptions;
import app.zalletix.listener.StringCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Metadata
public final class SettlementCollectOrderAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows to show; after setItems this is the caller's own list, so appendItems adds to that
     * list.
     */
    private List<ListBean> items = new ArrayList<>();
    /**
     * Commodity id to chosen count. A row counts as in the cart only while its id has a key here,
     * and the map keeps insertion order.
     */
    private Map<String, Integer> cartCounts = new LinkedHashMap();
    /**
     * View type of the empty-state row; ordinary rows use the base adapter's default type 0.
     */
    private final int emptyViewType = 1;
    /**
     * Set only by setItems. While true, the list shows one empty-state row no matter what items
     * holds.
     */
    private boolean empty;
    private final RequestOptions imageOptions;
    /**
     * Receives price changes; it may stay null, in which case notifyFinalPrice drops them.
     */
    private StringCallback priceListener;

    public SettlementCollectOrderAdapter() {
        // Images are center-cropped first, then given corners rounded by the dp_6 dimension.
        this.imageOptions = ImageOptions.transformOptions((Transformation) new CenterCrop(),
                (Transformation) new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
    }

    // Gives the item click listeners access to the count map.
    public static final Map cartCountsOf(SettlementCollectOrderAdapter adapter) {
        // Returns the live map rather than a copy, so listener writes are seen by later binds and
        // by getCartCounts.
        return adapter.cartCounts;
    }

    public final void setPriceListener(StringCallback listener) {
        this.priceListener = listener;
    }

    public final void clearItems() {
        // Replaces the rows with a new empty list and forgets every chosen count before redrawing.
        this.items = new ArrayList<>();
        this.cartCounts.clear();
        notifyDataSetChanged();
    }

    public final void setItems(List<ListBean> list) {
        Intrinsics.checkParameterIsNotNull(list, "dataList");
        this.items = list;
        List<ListBean> current = (List) this.items;
        // The empty flag is decided here from the new list.
        this.empty = current == null || current.isEmpty();
        notifyDataSetChanged();
    }

    public final void appendItems(List<ListBean> list) {
        Intrinsics.checkParameterIsNotNull(list, "dataList");
        this.items.addAll(list);
        // Notifies only the new tail: with 10 rows and 5 appended, positions 10 to 14 are reported
        // as inserted.
        notifyItemRangeInserted(this.items.size() - list.size(), list.size());
    }

    @Override
    public int getItemViewType(int i) {
        // While empty, every position maps to the empty-state type, and getItemCount keeps that to
        // a single position.
        return this.empty ? this.emptyViewType : super.getItemViewType(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        RecyclerView.ViewHolder viewHolder;
        // Picks the layout by view type: the empty-state layout or the commodity row layout.
        if (i == this.emptyViewType) {
            View emptyView = DecorationPageHelper.inflate2(
                    viewGroup.getContext(), R.layout.empty_common_nothing, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "Decoration.createView(vi…_nothing,viewGroup,false)");
            viewHolder = new EmptyViewHolder(emptyView);
        } else {
            View itemView = DecorationPageHelper.inflate2(
                    viewGroup.getContext(), R.layout.item_settlement_collect_order, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(itemView, "Decoration.createView(vi…ct_order,viewGroup,false)");
            viewHolder = new ViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        boolean bindView = true;
        if (viewHolder instanceof ViewHolder) {
            View view = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
            Context context = view.getContext();
            ListBean listBean = this.items.get(i);
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.getNameView().setText(listBean.getCommodityName());
            // A row shows the quantity controls when its id has a key whose value is not 0, and
            // the add button otherwise. Both visibilities are set in every case because holders
            // are recycled from other rows.
            if (this.cartCounts.containsKey(listBean.getCommodityId())) {
                Integer num = this.cartCounts.get(listBean.getCommodityId());
                if (num == null || num.intValue() != 0) {
                    holder.getQuantityView().setText(String.valueOf(this.cartCounts.get(listBean.getCommodityId())));
                    holder.getCartButton().setVisibility(View.GONE);
                    holder.getQuantityLayout().setVisibility(View.VISIBLE);
                } else {
                    holder.getCartButton().setVisibility(View.VISIBLE);
                    holder.getQuantityLayout().setVisibility(View.GONE);
                }
            } else {
                holder.getCartButton().setVisibility(View.VISIBLE);
                holder.getQuantityLayout().setVisibility(View.GONE);
            }
            // The shared binder formats and fills the price view for this commodity.
            CommodityBinder.getInstance().setContext(context).setCommodity(listBean)
                    .setPriceStyle(holder.getPriceView(), 14.0f, 14.0f, 14, 18, 12)
                    .bindPriceForPromotion(holder.getPriceView(), false, 0);
            // Loads the picture at 170 by 170 with the rounded center-crop options built in the
            // constructor.
            DecorationPageHelper.loadImage(
                    context, listBean.getCommodityUrl(), holder.getPicView(), 170, 170, imageOptions, null);
            // The binder returns three values: the minimum quantity, the purchase cap (each -1
            // when absent) and a promotion flag that is on when the third value is 1.
            int[] purchaseLimits = CommodityBinder.getInstance().getPurchaseLimits(listBean);
            Intrinsics.checkExpressionValueIsNotNull(purchaseLimits, "CommodityDealProxy.getDe…umWithPromotion(listBean)");
            int minPurchase = purchaseLimits[0];
            int purchaseLimit = purchaseLimits[1];
            boolean isPromotion = purchaseLimits[2] == 1;
            // Builds the description. For example, minimum 2, cap 5 and a promotion give "2件起购
            // 限5件优惠"; without a promotion the cap part reads "限购5件".
            StringBuilder sb = new StringBuilder();
            if (minPurchase != -1) {
                sb.append(minPurchase);
                sb.append("件起购  ");
            }
            if (purchaseLimit != -1) {
                if (isPromotion) {
                    sb.append("限");
                    sb.append(purchaseLimit);
                    sb.append("件优惠");
                } else {
                    sb.append("限购");
                    sb.append(purchaseLimit);
                    sb.append("件");
                }
            }
            // With neither a minimum nor a cap the text stays empty and the description is hidden.
            if (sb.length() <= 0) {
                bindView = false;
            }
            if (bindView) {
                holder.getDescView().setVisibility(View.VISIBLE);
                holder.getDescView().setText(sb.toString());
            } else {
                holder.getDescView().setVisibility(View.GONE);
            }
            // Listeners are replaced on every bind, so a recycled holder always acts on the
            // commodity and limits just bound. Each listener gets this holder so it can change the
            // row's views directly.
            holder.getCartButton()
                    .setOnClickListener((View.OnClickListener) new
                            FirstAddClickListener(listBean, minPurchase, this, viewHolder, context, listBean));
            holder.getIncreaseButton()
                    .setOnClickListener((View.OnClickListener) new
                            IncreaseClickListener(listBean, purchaseLimit, isPromotion, this, viewHolder, context, listBean));
            holder.getDecreaseButton()
                    .setOnClickListener((View.OnClickListener) new
                            DecreaseClickListener(listBean, minPurchase, purchaseLimit, isPromotion, this, viewHolder, context, listBean));
        } else if (viewHolder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
            // The empty-state row gets a fixed image and message.
            emptyViewHolder.getImageView().setImageResource(R.drawable.empty_search);
            emptyViewHolder.getTextView().setText("抱歉，暂无凑单商品，切换配送方式试试吧～");
        }
    }

    /**
     * Forwards a price change as a decimal string. It is the whole starting amount for a first
     * add, one unit price for a plus tap, and a negative amount for a minus tap.
     */
    public final void notifyFinalPrice(String finalPrice) {
        Intrinsics.checkParameterIsNotNull(finalPrice, "finalPrice");
        StringCallback stringCallback = this.priceListener;
        if (stringCallback != null) {
            // The amount is delivered through the callback's onError method; nothing happens when
            // no listener is set.
            stringCallback.onError(finalPrice);
        }
    }

    /**
     * Returns the live map from commodity id to count that the listeners maintain.
     */
    public final Map<String, Integer> getCartCounts() {
        return this.cartCounts;
    }

    @Override
    public int getItemCount() {
        // One position for the empty-state row, otherwise one per item.
        return this.empty ? 1 : this.items.size();
    }

    /**
     * Holds the views of one commodity row, each looked up once by id. Every lookup goes through
     * the Kotlin null check, so the holder fails at construction if the inflated layout lacks one
     * of those ids.
     */
    @Metadata
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView cartButton;
        private final TextView descView;
        private final ImageView decreaseButton;
        private final ImageView increaseButton;
        private final TextView nameView;
        private final ImageView picView;
        private final PriceTagsView priceView;
        private final LinearLayout quantityLayout;
        private final TextView quantityView;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            ImageView picView = (ImageView) view.findViewById(R.id.commodityPic);
            Intrinsics.checkExpressionValueIsNotNull(picView, "itemView.commodityPic");
            this.picView = picView;
            TextView nameView = (TextView) view.findViewById(R.id.commodityName);
            Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.commodityName");
            this.nameView = nameView;
            PriceTagsView priceView = (PriceTagsView) view.findViewById(R.id.commodityPrice);
            Intrinsics.checkExpressionValueIsNotNull(priceView, "itemView.commodityPrice");
            this.priceView = priceView;
            ImageView cartButton = (ImageView) view.findViewById(R.id.addCommodityToCart);
            Intrinsics.checkExpressionValueIsNotNull(cartButton, "itemView.addCommodityToCart");
            this.cartButton = cartButton;
            LinearLayout quantityLayout = (LinearLayout) view.findViewById(R.id.addSubLayout);
            Intrinsics.checkExpressionValueIsNotNull(quantityLayout, "itemView.addSubLayout");
            this.quantityLayout = quantityLayout;
            ImageView decreaseButton = (ImageView) view.findViewById(R.id.subtract);
            Intrinsics.checkExpressionValueIsNotNull(decreaseButton, "itemView.subtract");
            this.decreaseButton = decreaseButton;
            ImageView increaseButton = (ImageView) view.findViewById(R.id.add);
            Intrinsics.checkExpressionValueIsNotNull(increaseButton, "itemView.add");
            this.increaseButton = increaseButton;
            TextView quantityView = (TextView) view.findViewById(R.id.num);
            Intrinsics.checkExpressionValueIsNotNull(quantityView, "itemView.num");
            this.quantityView = quantityView;
            TextView descView = (TextView) view.findViewById(R.id.des);
            Intrinsics.checkExpressionValueIsNotNull(descView, "itemView.des");
            this.descView = descView;
        }

        public final ImageView getPicView() {
            return picView;
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final PriceTagsView getPriceView() {
            return priceView;
        }

        public final ImageView getCartButton() {
            return cartButton;
        }

        public final LinearLayout getQuantityLayout() {
            return quantityLayout;
        }

        public final ImageView getDecreaseButton() {
            return decreaseButton;
        }

        public final ImageView getIncreaseButton() {
            return increaseButton;
        }

        public final TextView getQuantityView() {
            return quantityView;
        }

        public final TextView getDescView() {
            return descView;
        }
    }

    /**
     * Holds the image and message views of the empty-state row, with the same null check on each
     * lookup.
     */
    @Metadata
    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView textView;

        public EmptyViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_empty);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.iv_empty");
            this.imageView = imageView;
            TextView textView = (TextView) view.findViewById(R.id.tv_empty);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.tv_empty");
            this.textView = textView;
        }

        public final ImageView getImageView() {
            return imageView;
        }

        public final TextView getTextView() {
            return textView;
        }
    }
}
