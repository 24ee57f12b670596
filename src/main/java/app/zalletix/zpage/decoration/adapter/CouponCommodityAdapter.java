/*
 * Lists up to three commodities from a coupon decoration module, each with a rounded picture, a
 * sold-out marker and a yen-prefixed price, plus a click handler tied to the module. The caller
 * supplies data through the two setters. Neither setter notifies the adapter, so a refresh must
 * follow them.
 */
package app.zalletix.zpage.decoration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.util.PriceFormatter;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.util.ImageOptions;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CouponCommodityAdapter extends RecyclerView.Adapter<CouponCommodityAdapter.CouponCommodityViewHolder> {
    private List<CategoryCommoditiesResult.ListBean> commodities;
    private RequestOptions requestOptions;
    private DecorationEntity.DecorationModule decorationModule;
    public void setCommodities(List<CategoryCommoditiesResult.ListBean> commodities) {
        this.commodities = commodities;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    @NonNull
    @Override
    public CouponCommodityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponCommodityViewHolder(DecorationPageHelper.inflate2(parent.getContext(),
                R.layout.view_decoration_coupon_commodity, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CouponCommodityViewHolder holder, int position) {
        // With no list set, rows are left as inflated; getItemCount already reports zero in that
        // case.
        if (commodities != null) {
            Context context = holder.itemView.getContext();
            CategoryCommoditiesResult.ListBean commodity = commodities.get(position);
            if (requestOptions == null) {
                // Created on the first bound row and shared by all later ones, rounding the
                // corners by the 5dp spacing.
                requestOptions = ImageOptions.transformOptions(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getSpaceDp5()));
            }
            if (commodity != null) {
                // A shared CommodityBinder instance is given the context and commodity first. It
                // then loads the picture at 170 by 170, toggles the sold-out marker and attaches
                // the click handler with the current module, which is null if setDecorationModule
                // was never called.
                CommodityBinder.getInstance().setContext(context)
                        .setCommodity(commodity)
                        .loadImage(holder.commodityPic, commodity.getCommodityUrl(), requestOptions, null, 170, 170)
                        .showSellout(holder.sellOut)
                        .bindRecommendClick(holder.parent, commodity, decorationModule,null);
                holder.commodityPrice.setText("¥" + PriceFormatter.getInstance().format(commodity.getFinalPrice()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three: a list of 5 gives 3, a list of 2 gives 2, and a null list gives
        // 0.
        return commodities != null ? commodities.size() <= 3 ? commodities.size() : 3 : 0;
    }

    /**
     * ButterKnife.bind assigns these views through the generated binding class in this package.
     */
    class CouponCommodityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.commodityPrice)
        TextView commodityPrice;
        @BindView(R.id.parent)
        ConstraintLayout parent;
        @BindView(R.id.sellOut)
        ImageView sellOut;

        public CouponCommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
