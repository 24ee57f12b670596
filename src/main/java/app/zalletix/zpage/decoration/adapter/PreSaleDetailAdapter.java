/*
 * Turns grouped pre-sale commodities into one flat horizontal list in which every non-empty group
 * is led by a divider row. setCommodities builds that flat list of ListBean items and tags
 * dividers with extra type 1; getItemViewType reads the tag back so that onCreateViewHolder
 * inflates either a divider or a commodity cell. Binding a divider parses its extra string into a
 * label and a status that picks the text color. Commodity cells are filled through CommodityBinder
 * with name, price, image, tags and click handlers. setCommodities does not notify, so it must run
 * before the adapter is attached, as PreSaleAdapter does.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class PreSaleDetailAdapter extends RecyclerView.Adapter {

    private List<CategoryCommoditiesResult.ListBean> beans;
    /**
     * Passed together with the bean's add-to-cart flag to CommodityBinder's setVisibleIfAll for
     * the cart icon.
     */
    private boolean showCart;
    private DecorationEntity.DecorationModule decoration;

    public PreSaleDetailAdapter(boolean showCart) {
        this.showCart = showCart;
    }

    public void setCommodities(List<PromotionCommodityEntity> commodities) {
        // A null list keeps the previous beans, while a non-null list replaces them entirely.
        if (commodities != null) {
            beans = new ArrayList<>();
            for (int i = 0; i < commodities.size(); i++) {
                PromotionCommodityEntity entity = commodities.get(i);
                // Groups with no commodities are skipped, so they get no divider either.
                if (!ListUtils.isEmpty(entity.getPromotionCommodities())) {
                    CategoryCommoditiesResult.ListBean bean = new CategoryCommoditiesResult.ListBean();
                    // The divider stores its label and status as "label,status"; for example,
                    // presale info "Ended" with status 3 gives "Ended,3", and a null presale info
                    // gives "".
                    bean.setExtraStr(entity.getPresaleInfoStr() == null ? "" : (entity.getPresaleInfoStr() + "," + entity.getStatus()));
                    // Type 1 marks a divider, and the group's commodity beans keep their own extra
                    // type, which must differ from 1 for them to be drawn as cells.
                    bean.setExtraType(1);
                    beans.add(bean);
                    beans.addAll(entity.getPromotionCommodities());
                }
            }
        }
    }

    public void setDecoration(DecorationEntity.DecorationModule decoration) {
        this.decoration = decoration;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 1 gets a commodity cell.
        if (viewType == 1) {
            //分界条
            return new PreSaleDivideViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_decoration_pre_sale_divide, parent, false));
        } else {
            return new PreSaleCommodityViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_decoration_pre_sale_commodity, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (holder instanceof PreSaleDetailAdapter.PreSaleCommodityViewHolder) {
            PreSaleCommodityViewHolder viewHolder = ((PreSaleCommodityViewHolder) holder);

            // position indexes the flat list, so dividers and commodities share one index space.
            CategoryCommoditiesResult.ListBean bean = beans.get(position);

            viewHolder.commodityName.setTextSizes(15F, 10F)
                    .withDimensions(R.dimen.dp_2, R.dimen.dp_1)
                    .setCommodityMaxLines(2)
                    .getSelf();

            // decoration is passed to both click handlers, so if the outer adapter never set it,
            // they receive null.
            CommodityBinder.getInstance()
                    .setContext(context)
                    .setCommodity(bean)
                    .setPriceStyle(viewHolder.commodityPrice, 13F, 18F, 14, 18, 14)
                    .setVisibleIfAll(viewHolder.addCommodityToCart, new boolean[]{bean.isAllowedAddCart(), showCart})
                    .loadImage(viewHolder.commodityPic, null, null, 0, 0)
                    .bindPrice(viewHolder.commodityPrice, false)
                    .bindTags(null, null, viewHolder.commodityName, false, false, 8, false)
                    .bindRecommendClick(viewHolder.parent, bean, decoration, null)
                    .bindAddToCartClick((View) viewHolder.addCommodityToCart, (View) viewHolder.commodityPic, bean, decoration, true, (ResultCallback) null);
        } else if (holder instanceof PreSaleDivideViewHolder) {
            PreSaleDivideViewHolder viewHolder = ((PreSaleDivideViewHolder) holder);
            String extraStr = beans.get(position).getExtraStr();
            // Example: "Ongoing,2" splits into the label Ongoing and status 2, which uses
            // color_copy, while "Ended,3" gets tv_color_999.
            String[] split = extraStr.split(",");

            //第一个参数是文字（已结束、进行中等）
            viewHolder.divideContent.setText(split[0]);
            // A string without a comma, such as the empty one made for a null presale info, sets
            // an empty label and leaves the color as the recycled holder had it.
            if (split.length > 1) {
                //第二个参数是具体的状态码，status !=2 的时候，字体颜色设为灰色
                if (split[1].equals("2")) {
                    viewHolder.divideContent.setTextColor(context.getResources().getColor(R.color.color_copy));
                } else {
                    viewHolder.divideContent.setTextColor(context.getResources().getColor(R.color.tv_color_999));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return beans != null ? beans.get(position).getExtraType() : super.getItemViewType(position);
    }

    class PreSaleCommodityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.addCommodityToCart)
        ImageView addCommodityToCart;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.parent)
        ConstraintLayout parent;

        public PreSaleCommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class PreSaleDivideViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.divideContent)
        TextView divideContent;

        public PreSaleDivideViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
