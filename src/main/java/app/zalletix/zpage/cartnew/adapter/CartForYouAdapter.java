/*
 * Shows a two-column staggered grid of recommended commodities in the cart, fed by addItems, which
 * appends and refreshes. Each bind sizes the picture as a square from the screen width. It shows a
 * "coupon not usable" label when any promotion of the item disallows coupons. The rest of the
 * binding (price, image, tags, clicks, add to cart) goes through the CommodityBinder instance. A
 * successful add to cart shows a toast and posts event 9 on EventBusManager.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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
import app.zalletix.common.event.EventBusManager;
import app.zalletix.util.ToastUtils2;
import app.zalletix.listener.AddShopListener;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart list section of recommended commodities.
 */
public class CartForYouAdapter extends DelegateAdapter.Adapter {
    /**
     * Side of the square picture in pixels: the screen width minus two dp15 and two dp5 spaces,
     * halved with integer division. For example, width 1080, dp15 45 and dp5 15 give (1080 - 90 -
     * 30) / 2 = 480.
     */
    private int itemSize = 0;
    /**
     * Built on the first bind and shared by every row afterwards: a center crop, then corners
     * rounded by dp_6.
     */
    private RequestOptions requestOptions;
    private Context context;
    private List<CategoryCommoditiesResult.ListBean> items = new ArrayList<>();
    /**
     * One config object shared by all rows; each bind writes the same values into it again.
     */
    private PromotionTextConfig promotionConfig;

    /**
     * 构造函数
     * @param context
     */
    public CartForYouAdapter(Context context) {
        super();
        this.context = context;
        itemSize = (DecorationPageHelper.getScreenWidth() - 2 * (DecorationPageHelper.getSpaceDp15()) - 2 * (DecorationPageHelper.getSpaceDp5())) / 2;
    }

    /**
     * Returns the live list, not a copy, so changes made through it reach the adapter without any
     * notify.
     */
    public List<CategoryCommoditiesResult.ListBean> getItems() {
        if (items == null) {
            return new ArrayList<>();
        }
        return items;
    }

    /**
     * Appends rather than replaces, then refreshes the whole section. A null argument makes
     * ArrayList.addAll throw.
     */
    public void addItems(List<CategoryCommoditiesResult.ListBean> newItems) {
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two spans, with padding of dp5 on the left and dp15 on the right and none on top or
        // bottom.
        StaggeredGridLayoutHelper helper = new StaggeredGridLayoutHelper(2);
        helper.setPadding(DecorationPageHelper.getSpaceDp5(), 0, DecorationPageHelper.getSpaceDp15(), 0);
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createForUViewHolder(parent, viewType);
    }

    @NonNull
    public ForUViewHolder createForUViewHolder(ViewGroup parent, int viewType) {
        return new ForUViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foru, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because only ForUViewHolder is ever created.
        bindForUViewHolder((ForUViewHolder) holder, position);
    }

    public void bindForUViewHolder(ForUViewHolder holder, int position) {
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = items.get(position).getPromotionSummaryInfos();

        //判断能不能使用优惠券
        if (!ListUtils.isEmpty(promotionSummaryInfos)) {
            // The first promotion that disallows coupons shows the label and stops the loop; if
            // all of them allow coupons, the label ends hidden. For example, flags [true, false]
            // hide the label at index 0, then show it at index 1 and break.
            for (int i = 0; i < promotionSummaryInfos.size(); i++) {
                if (!promotionSummaryInfos.get(i).isMultiplyCoupon()) {
                    holder.coupon.setVisibility(View.VISIBLE);
                    holder.coupon.setText("不可用券");
                    break;
                } else {
                    holder.coupon.setVisibility(View.GONE);
                }
            }
        } else {
            holder.coupon.setVisibility(View.GONE);
        }

        // Created once and reused, so every row shares the same transform.
        if (requestOptions == null) {
            requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
        }

        // Fresh params with width and height both set to itemSize make the picture square,
        // replacing the layout params from the XML.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(itemSize, itemSize);
        holder.commodityPic.setLayoutParams(lp);

        Context context = holder.itemView.getContext();

        //设置最大行数和标签样式
        holder.commodityName
                .setMaxLineCount(2)
                .setTextColors(R.color.tv_color_black, R.color.white)
                .setTextSizes(15.0F, 11.0F)
                .setTagPadding(R.dimen.dp_2, R.dimen.dp_1)
                .apply();

        //设置字体最大数和字体大小
        if (promotionConfig == null) {
            promotionConfig = new PromotionTextConfig();
        }

        // Fixed values are written on every bind, so the shared config is the same for all rows.
        promotionConfig.setMaxEms(8);
        promotionConfig.setContentTextSize(12);
        holder.coupon.setTextSize(12);

        // Re-read here for the binder chain after the label logic.
        CategoryCommoditiesResult.ListBean item = items.get(position);

        if (item == null) {
            return;
        }

        // The calls run in order on the instance from getInstance, with the context and commodity
        // set before the view-binding calls that follow.
        CommodityBinder
                .getInstance()
                .setContext(context)
                .setCommodity(item)
                .setPriceStyle(holder.commodityPrice,
                        14.0F, 12.0F, 16, 20, 16)
                .setPromotionTextConfig(promotionConfig)
                .loadImage(holder.commodityPic, requestOptions, null, 336)
                //是否允许购买
                .setVisibleIfAll(holder.addCommodityToCart, new boolean[]{item.isAllowedAddCart(), item.isAllowedPurchase()})
                .showSellout(holder.sellOut)
                .bindMembersCommission(holder.earnLayout, holder.earnMoney)
                .setNearlyBuyEnabled(true)
                .bindTags(holder.commodityTag, null, holder.commodityName, false, false, 6, false)
                .bindTrackedClick(holder.commodityParent, item, "cartForU")
                .bindAddToCartClick(holder.addCommodityToCart, holder.commodityPic, item, null, false, new AddShopListener() {//通用加入购物车
                    @Override
                    public void onAddShop(AddShopBeanRequest bean) {
                        ToastUtils2.getInstance().showToastDelayed("加入购物车成功");
                        // The integer event 9 is posted for other listeners after the toast.
                        EventBusManager.getInstance().post(9);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .bindPriceForPromotion(holder.commodityPrice, false, 1);
    }

    @Override
    public int getItemCount() {
        // The count follows the list directly, so each appended item becomes one grid cell.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the parent unchanged, so every cell has the same view type.
        return super.getItemViewType(position);
    }

    /**
     * Its fields are package-private so the generated binding class can assign them.
     */
    public static class ForUViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityPic)
        ImageView commodityPic;

        @BindView(R.id.tag)
        TextView tag;

        @BindView(R.id.sellOut)
        ImageView sellOut;

        @BindView(R.id.commodityName)
        DecorationTextView commodityName;

        @BindView(R.id.commodityTag)
        TAGFlowLayout commodityTag;

        @BindView(R.id.coupon)
        TextView coupon;

        @BindView(R.id.earnLayout)
        LinearLayout earnLayout;

        @BindView(R.id.earnMoney)
        TextView earnMoney;

        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;

        @BindView(R.id.togetherCount)
        TextView togetherCount;

        @BindView(R.id.addCommodityToCart)
        ImageView addCommodityToCart;

        @BindView(R.id.discountTag)
        TextView discountTag;

        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;


        public ForUViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. It must run here, before any bind reads
            // them.
            ButterKnife.bind(this, itemView);
        }
    }


}
