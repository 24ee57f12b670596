/*
 * Shows up to nine commodity cards in a horizontally scrolling RecyclerView, with the card layout
 * fixed for the whole adapter by the viewType given at construction. getItemViewType returns that
 * type for every position except position 8: when more than nine commodities exist and the type is
 * not 4, that slot becomes a type 5 tile that opens a list page. onCreateViewHolder maps each type
 * to one of four holder classes, and onBindViewHolder fills commodity holders through
 * CommodityBinder chains and routes taps through DecorationJumper. Callers configure module,
 * extend entity, spike mode and price mode; setCommodities triggers a full refresh and
 * setPriceMode a payload rebind.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean;
import app.zalletix.entity.resulte.DecorationEntity.DecorationModule;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.util.ImageOptions;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.LoadingPlaceholderDrawable;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 水平滚动 商品适配器
 */
public class HorizontalScrollCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Commodity list as handed to setCommodities, kept by reference. It is null until the first
     * non-null list arrives, and while it is null getItemCount returns 0.
     */
    private List<ListBean> mListBeans;
    /**
     * Glide request options passed to every image load; the boolean-only constructor builds a
     * center-crop with 6dp rounded corners.
     */
    private RequestOptions options;
    private boolean isShowCart;
    /**
     * Placeholder drawable created lazily on the first bind from that holder's context, then
     * shared by every later image load.
     */
    private LoadingPlaceholderDrawable style;
    /**
     * Image size in pixels, passed as both width and height. It starts at 170 and is overwritten
     * with 244 once a type 3 normal item or any big card is bound; nothing sets it back.
     */
    private int commodityPicSize = 170;
    private boolean isSpike = false;
    /**
     * Price rendering mode, used only for spike items through renderPrice; changing it goes
     * through setPriceMode so bound items redraw.
     */
    private int priceMode = 1;
    private String sourceId;
    /**
     * Layout code applied to every item; getItemViewType substitutes 5 only for the more tile, and
     * the code also decides the more tile's size and tap target.
     */
    private int viewType;
    /**
     * Like sourceId, only forwarded to DecorationJumper when a more tile or more image is tapped.
     */
    private int index;
    private DecorationModule module;
    /**
     * Created on the first type 3 normal bind and reused; its max ems and text size are set again
     * on each such bind.
     */
    private PromotionTextConfig promotionConfig;
    private DecorationExtendEntity extendEntity;

    /**
     * Full constructor: the caller supplies the image options and the layout code, and sourceId
     * and index are kept only for the more pages.
     */
    public HorizontalScrollCommodityAdapter(RequestOptions options, boolean isShowCart, String sourceId, int viewType, int index) {
        this.options = options;
        this.isShowCart = isShowCart;
        this.sourceId = sourceId;
        this.viewType = viewType;
        this.index = index;
    }

    /**
     * Big-card adapter: it fixes viewType at 4, so getItemViewType never produces a more tile, and
     * builds its own rounded center-crop options. sourceId stays null and index stays 0.
     */
    public HorizontalScrollCommodityAdapter(boolean isShowCart) {
        this.viewType = 4;
        this.isShowCart = isShowCart;
        options = ImageOptions.transformOptions(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
    }

    /**
     * module and extendEntity are read at bind time and handed to the binder and jumper. Setting
     * them does not notify, so items already bound keep the old values until they rebind.
     */
    public void setModule(DecorationModule module) {
        this.module = module;
    }

    public void setExtendEntity(DecorationExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
    }

    /**
     * Only affects later binds and taps: spike mode picks the spike sold-out icon, the renderPrice
     * path and openSpikeActivity.
     */
    public void setSpike(boolean spike) {
        isSpike = spike;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
        // The non-null payload routes each bound item to the payload overload of onBindViewHolder,
        // which redraws only the price of normal cards; with no list the range is empty.
        notifyItemRangeChanged(0, mListBeans != null ? mListBeans.size() : 0, "");
    }

    public void setCommodities(List<ListBean> listBeans) {
        // A null list is ignored and the previous list, if any, stays shown; a non-null list
        // replaces it and everything rebinds.
        if (listBeans != null) {
            mListBeans = listBeans;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 2 and 4 share the big card layout. Type 5 is the more tile, inflated with the
        // parent for its layout params but not attached. Any unlisted type, including the default
        // 0 from super.getItemViewType, falls through to the plain normal card.
        if (viewType == 1) {
            return new HorizontalScrollCommodityMoreViewHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.view_commodity_more));
        } else if (viewType == 5) {
            return new MoreViewHolder(DecorationPageHelper.inflateToParent(parent.getContext(), R.layout.view_spike_more, parent, false));
        } else if (viewType == 2) {
            return new HorizontalScrollCommodityBigViewHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.view_commodity_normal_big));
        } else if (viewType == 3) {
            return new HorizontalScrollCommodityNormalViewHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.view_commodity_normal_spike));
        } else if (viewType == 4) {
            return new HorizontalScrollCommodityBigViewHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.view_commodity_normal_big));
        } else if (viewType == 6) {
            return new FightTogetherCommodityViewHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.view_commodity_normal_fight_together));
        }
        return new HorizontalScrollCommodityNormalViewHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.view_commodity_normal));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder needs a Context, which first becomes available here, so it is built once
        // on the first bind.
        if (null == style)
            style = DecorationPageHelper.createPlaceholderView(holder.itemView.getContext());
        if (holder instanceof HorizontalScrollCommodityNormalViewHolder) {
            HorizontalScrollCommodityNormalViewHolder viewHolder = (HorizontalScrollCommodityNormalViewHolder) holder;
            // Type 3 normal cards get the larger 244 image, two-line names and compact price and
            // promotion text. These settings are applied before bindNormalItem, so they are in
            // place when it runs.
            if (viewType == 3) {
                commodityPicSize = 244;
                viewHolder.commodityName.setLineCount(2).setTextSizes(15.0F, 11.0F).setSpacing(R.dimen.dp_2, R.dimen.dp_1).apply();
                if (null == promotionConfig) {
                    promotionConfig = new PromotionTextConfig();
                }
                promotionConfig.setMaxEms(6);
                promotionConfig.setContentTextSize(12.0F);
                CommodityBinder.getInstance()
                        .setPriceStyle(viewHolder.commodityPrice, 13.0F, 12.0F, 14, 18, 14)
                        .setPromotionTextConfig(promotionConfig);
            }
            // Width and height are both commodityPicSize. Passing 0 as the background id leaves
            // the card background alone, because bindNormalItem only sets it for positive ids.
            bindNormalItem(viewHolder, mListBeans, position,
                    isShowCart,
                    options,
                    style,
                    commodityPicSize, commodityPicSize, 0, isSpike, priceMode, module, extendEntity);
        } else if (holder instanceof HorizontalScrollCommodityMoreViewHolder) {
            ((HorizontalScrollCommodityMoreViewHolder) holder).commodityMore.setOnClickListener(v -> openCommodityMorePage(holder, v));
        } else if (holder instanceof MoreViewHolder) {
            // The more tile has no commodity, and its size follows the layout code: 142 by 239 dp
            // for types 2 and 3, 142 by 264 dp for type 6, while other types keep the inflated
            // size.
            if (viewType == 2) {
                ConstraintLayout.LayoutParams param = new ConstraintLayout.LayoutParams(DecorationPageHelper.getDimenPixels(R.dimen.dp_142), DecorationPageHelper.getDimenPixels(R.dimen.dp_239));
                ((MoreViewHolder) holder).commodityMore.setLayoutParams(param);
            } else if (viewType == 3) {
                ConstraintLayout.LayoutParams param = new ConstraintLayout.LayoutParams(DecorationPageHelper.getDimenPixels(R.dimen.dp_142), DecorationPageHelper.getDimenPixels(R.dimen.dp_239));
                ((MoreViewHolder) holder).commodityMore.setLayoutParams(param);
            } else if (viewType == 6) {
                ConstraintLayout.LayoutParams param = new ConstraintLayout.LayoutParams(DecorationPageHelper.getDimenPixels(R.dimen.dp_142), DecorationPageHelper.getDimenPixels(R.dimen.dp_264));
                ((MoreViewHolder) holder).commodityMore.setLayoutParams(param);
            }
            ((MoreViewHolder) holder).commodityMore.setOnClickListener(v -> openMorePage(holder, v));
        } else if (holder instanceof HorizontalScrollCommodityBigViewHolder) {
            HorizontalScrollCommodityBigViewHolder viewHolder = (HorizontalScrollCommodityBigViewHolder) holder;
            // position is below getItemCount, which never exceeds the list size, so get stays in
            // range. A null entry skips the binder chain, but the name styling below is still
            // applied.
            ListBean listBean = mListBeans.get(position);
            // Writes the shared field, so every later bind in this adapter also loads 244-pixel
            // images.
            commodityPicSize = 244;
            viewHolder.commodityName.setTextSizes(15.0F, 11.0F).setSpacing(R.dimen.dp_2, R.dimen.dp_1).setLineCount(2).apply();
            if (listBean != null) {
                // Same sequence as the non-spike path of bindNormalItem, with three additions: a
                // fixed icon_sellout when not in spike mode, the bought tag, and the tag view
                // passed to updateSubscriptVisibility where normal cards pass null.
                CommodityBinder.getInstance()
                        .setContext(viewHolder.itemView.getContext())
                        .setCommodity(listBean)
                        .setExtendEntity(extendEntity)
                        .setPriceStyle(viewHolder.commodityPrice, 13.0F, 12.0F, 14, 18, 14)
                        .loadImage(viewHolder.commodityPic, options, style, commodityPicSize, commodityPicSize)
                        .bindSubscript(viewHolder.commodityPicSub)
                        .setVisibleIfAll(viewHolder.addCommodityToCart, isShowCart, listBean.isAllowedAddCart(), listBean.isAllowedPurchase())
                        .showSellout(viewHolder.sellOut, isSpike ? R.drawable.spike_no_icon : R.drawable.icon_sellout)
                        .bindMembersCommission(viewHolder.earnLayout, viewHolder.earnMoney)
                        .bindBoughtTag(viewHolder.tag)
                        .updateSubscriptVisibility(viewHolder.commodityPicSub, viewHolder.earnLayout, viewHolder.tag)
                        .bindRecommendClick(viewHolder.commodityParent, listBean, module, null)
                        .bindAddToCartClick(viewHolder.addCommodityToCart, viewHolder.commodityPic, listBean, module, true, (ResultCallback<Boolean>) null)
                        .setNearlyBuyEnabled(false)
                        .bindTags(null, null, viewHolder.commodityName, false, false, 6, true)
                        .bindPriceForPromotion(viewHolder.commodityPrice, false, 1);
            }
        } else if (holder instanceof FightTogetherCommodityViewHolder) {
            FightTogetherCommodityViewHolder viewHolder = (FightTogetherCommodityViewHolder) holder;
            // Group-buy cards have no cart or commission views. They show the group count through
            // bindGroupBuyState on togetherCount and call showSellout without an icon. Their
            // images load at commodityPicSize, which stays 170 for type 6 because neither branch
            // that sets 244 is reached.
            ListBean listBean = mListBeans.get(position);
            viewHolder.commodityName.setTextSizes(15.0F, 11.0F).setSpacing(R.dimen.dp_2, R.dimen.dp_1).setLineCount(2).apply();
            if (listBean != null) {
                CommodityBinder.getInstance()
                        .setContext(viewHolder.itemView.getContext())
                        .setCommodity(listBean)
                        .setExtendEntity(extendEntity)
                        .setPriceStyle(viewHolder.commodityPrice, 13.0F, 12.0F, 14, 18, 14)
                        .loadImage(viewHolder.commodityPic, options, style, commodityPicSize, commodityPicSize)
                        .bindSubscript(viewHolder.commodityPicSub)
                        .showSellout(viewHolder.sellOut)
                        .setNearlyBuyEnabled(false)
                        .bindTags(null, null, viewHolder.commodityName, false, false, 6, true)
                        .bindRecommendClick(viewHolder.commodityParent, listBean, module, null)
                        .setStockDisplay(true, false)
                        .bindGroupBuyState(null, viewHolder.togetherCount, null, null, null)
                        .bindPriceForPromotion(viewHolder.commodityPrice, false, 1);
            }
        }
    }

    /**
     * Tap handler for type 1 items; each tap opens the general product list for this sourceId,
     * index and module.
     */
    private void openCommodityMorePage(RecyclerView.ViewHolder holder, View v) {
        DecorationJumper.getInstance().openMoreProducts(holder.itemView.getContext(), sourceId, index, module);
    }

    private void openMorePage(RecyclerView.ViewHolder holder, View v) {
        // Spike mode takes priority over the layout code, so a type 6 adapter with setSpike(true)
        // opens the spike page. Only otherwise does type 6 open the special commodity page, and
        // all remaining cases open the product list.
        if (isSpike) {
            DecorationJumper.getInstance().openSpikeActivity(holder.itemView.getContext(), sourceId, index);
        } else if (viewType == 6) {
            DecorationJumper.getInstance().openSpecialCommodity(holder.itemView.getContext(), 2, sourceId, false, 0);
        } else {
            DecorationJumper.getInstance().openMoreProducts(holder.itemView.getContext(), sourceId, index, module);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list is a plain rebind request, so the full two-argument bind runs.
        if (ListUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else if (holder instanceof HorizontalScrollCommodityNormalViewHolder) {
            // Only normal holders get the price-only redraw; other holder types are left as they
            // are.
            HorizontalScrollCommodityNormalViewHolder viewHolder = (HorizontalScrollCommodityNormalViewHolder) holder;
            if (mListBeans != null) {
                // Spike cards redraw with the current priceMode through renderPrice and others
                // through bindPrice, mirroring the spike split in bindNormalItem.
                if (isSpike) {
                    CommodityBinder.getInstance().renderPrice(viewHolder.commodityPrice, false, priceMode, 1);
                } else {
                    CommodityBinder.getInstance().bindPrice(viewHolder.commodityPrice, false);
                }
            }
        }
    }


    /**
     * Static and reads no adapter fields; everything comes in as arguments. It fills one normal
     * card for listBeans[position] via CommodityBinder. Example: a spike card with priceMode 2
     * goes through renderPrice(price, false, 2, 1) right after the shared steps, while a non-spike
     * card gets its price last through bindPriceForPromotion.
     */
    static void bindNormalItem(HorizontalScrollCommodityNormalViewHolder viewHolder, List<ListBean> listBeans, int position,
                               boolean showCart,
                               RequestOptions options,
                               LoadingPlaceholderDrawable style,
                               int width, int height,
                               int parentBackgroundResourceId,
                               boolean isSpike,
                               int priceMode,
                               DecorationModule module,
                               DecorationExtendEntity extendEntity) {
        if (parentBackgroundResourceId > 0) {
            viewHolder.commodityParent.setBackgroundResource(parentBackgroundResourceId);
        }
        CommodityBinder binder = CommodityBinder.getInstance();
        // The entry must be non-null, because bean is dereferenced for the cart flags below.
        ListBean bean = listBeans.get(position);
        // Shared steps for both modes. The sold-out icon is the spike icon in spike mode and 0
        // otherwise, and the tag slot of updateSubscriptVisibility is null because normal cards
        // have no tag view.
        binder.setContext(viewHolder.itemView.getContext())
                .setCommodity(bean)
                .setExtendEntity(extendEntity)
                .loadImage(viewHolder.commodityPic, options, style, width, height)
                .bindSubscript(viewHolder.commodityPicSub)
                .setVisibleIfAll(viewHolder.addCommodityToCart, showCart, bean.isAllowedAddCart(), bean.isAllowedPurchase())
                .showSellout(viewHolder.sellOut, isSpike ? R.drawable.spike_no_icon : 0)
                .bindMembersCommission(viewHolder.earnLayout, viewHolder.earnMoney)
                .updateSubscriptVisibility(viewHolder.commodityPicSub, viewHolder.earnLayout, null)
                .bindRecommendClick(viewHolder.commodityParent, bean, module, null);
        if (isSpike) {
            binder.renderPrice(viewHolder.commodityPrice, false, priceMode, 1)
                    .bindAddToCartClick(viewHolder.addCommodityToCart, viewHolder.commodityPic, bean, module, true, (ResultCallback<Boolean>) null)
                    .setNearlyBuyEnabled(false)
                    .bindTags(null, null, viewHolder.commodityName, false, false, 6, true);
        } else {
            binder.bindAddToCartClick(viewHolder.addCommodityToCart, viewHolder.commodityPic, bean, module, true, (ResultCallback<Boolean>) null)
                    .setNearlyBuyEnabled(false)
                    .bindTags(null, null, viewHolder.commodityName, false, false, 6, true)
                    .bindPriceForPromotion(viewHolder.commodityPrice, false, 1);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row at nine items: 12 commodities give 9, 5 give 5, and no list gives 0.
        if (null != mListBeans) {
            if (mListBeans.size() > 9) {
                return 9;
            }
            return mListBeans.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListBeans != null) {
            // Only when more than nine commodities exist does position 8 become a type 5 more
            // tile, and type 4 adapters never get one. With exactly nine commodities, all nine
            // slots are commodity cards.
            if (viewType != 4 && mListBeans.size() > 9) {
                if (position == 8) {
                    return 5;
                }
            }
            return viewType;
        }
        // Reached only when there is no list, when getItemCount is 0 anyway.
        return super.getItemViewType(position);
    }

    /**
     * Type 1 holder: a single image whose tap opens the product list.
     */
    class HorizontalScrollCommodityMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityMore)
        ImageView commodityMore;

        public HorizontalScrollCommodityMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 5 holder: same id as the type 1 holder, but bound as a ConstraintLayout so
     * onBindViewHolder can replace its layout params.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityMore)
        ConstraintLayout commodityMore;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 3 and any unlisted type; ButterKnife.bind fills these fields from the item
     * view, and bindNormalItem uses all of them.
     */
    public static class HorizontalScrollCommodityNormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.addCommodityToCart)
        ImageView addCommodityToCart;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(R.id.earnMoney)
        TextView earnMoney;
        @BindView(R.id.commodityPicSub)
        SubscriptView commodityPicSub;

        public HorizontalScrollCommodityNormalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for types 2 and 4; it adds the tag view that bindBoughtTag fills.
     */
    public static class HorizontalScrollCommodityBigViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.addCommodityToCart)
        ImageView addCommodityToCart;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(R.id.earnMoney)
        TextView earnMoney;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.commodityPicSub)
        SubscriptView commodityPicSub;

        public HorizontalScrollCommodityBigViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 6 group-buy holder; togetherCount takes the place of the cart and commission views of
     * the other cards.
     */
    class FightTogetherCommodityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.togetherCount)
        StockView togetherCount;
        @BindView(R.id.commodityPicSub)
        SubscriptView commodityPicSub;

        public FightTogetherCommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
