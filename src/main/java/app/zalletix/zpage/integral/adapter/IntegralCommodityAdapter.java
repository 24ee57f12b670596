/*
 * Feeds a list of points-exchange commodities into a vlayout DelegateAdapter section whose
 * LayoutHelper, given at construction, must be a StaggeredGridLayoutHelper. Callers replace the
 * list with setCommodities or append with addCommodities; RecyclerView then creates holders
 * through createItemHolder and fills them in bindItem. bindItem sizes a square image from the grid
 * geometry, picks an image source and sets a click that opens one of two detail screens. One
 * RequestOptions with centre crop and rounded corners is built on the first bind and reused for
 * every row.
 */
package app.zalletix.zpage.integral.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.ImageOptions;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.integral.ProDetailIntegralActivity;
import app.zalletix.zpage.integral.VipCadDetailActivity;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 积分商品适配器
 */
public class IntegralCommodityAdapter extends DelegateAdapter.Adapter {
    /**
     * Held by reference, not copied; null until the first set or add, and while null the adapter
     * reports zero items.
     */
    private List<IntegralCommodityEntity> commodities;
    /**
     * Returned from onCreateLayoutHelper and cast in bindItem to read lane count, gap and padding.
     */
    private LayoutHelper view;
    private RequestOptions requestOptions;

    public IntegralCommodityAdapter(LayoutHelper view) {
        this.view = view;
    }

    public void setCommodities(List<IntegralCommodityEntity> commodities) {
        // A null list is ignored and the rows already shown stay; any non-null list, even an empty
        // one, replaces them and redraws everything.
        if (commodities != null) {
            this.commodities = commodities;
            notifyDataSetChanged();
        }
    }

    public void addCommodities(List<IntegralCommodityEntity> commodities){
        if (this.commodities == null){
            this.commodities = new ArrayList<>();
        }
        this.commodities.addAll(commodities);
        // The inserted range starts at the old size: with 10 items held and 5 added, the size
        // becomes 15 and the range is start 10, count 5, covering positions 10 to 14.
        notifyItemRangeInserted(this.commodities.size() - commodities.size() , commodities.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // RecyclerView passes the view type in this second parameter; it is not used because every
        // row inflates the same layout.
        return createItemHolder(viewGroup, position);
    }

    @NonNull
    public IntegralCommodityViewHolder createItemHolder(@NonNull ViewGroup viewGroup, int position) {
        return new IntegralCommodityViewHolder(DecorationPageHelper.inflate(viewGroup.getContext() , R.layout.item_intergral_commodity , viewGroup , false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((IntegralCommodityViewHolder) viewHolder, position);
    }

    public void bindItem(@NonNull IntegralCommodityViewHolder commodityViewHolder, int position) {
        if (commodities != null) {
            final Context context = commodityViewHolder.itemView.getContext();

            // item view 占比宽度
            StaggeredGridLayoutHelper vGridLayoutHelper = (StaggeredGridLayoutHelper) view;
            // The width comes from the grid's lane count, horizontal gap and side padding, and is
            // used for both sides so the image is square in every column.
            int width = DecorationCommodityAdapter.computeItemWidth(vGridLayoutHelper.getLane(), vGridLayoutHelper.getHGap(),
                    vGridLayoutHelper.getPaddingLeft(), vGridLayoutHelper.getPaddingRight());
            ConstraintLayout.LayoutParams constraintLayout = new ConstraintLayout.LayoutParams(width, width);
            commodityViewHolder.intergralCommodityImage.setLayoutParams(constraintLayout);

            // Built once and shared by all rows, since the crop and corner radius do not vary per
            // item.
            if (requestOptions == null) {
                requestOptions = ImageOptions.transformOptions(new CenterCrop(),
                        new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
            }

            final IntegralCommodityEntity commodity = commodities.get(position);
            if (commodity != null) {

                // The limit label is hidden when the limit is zero or below, yet its text is still
                // set; a limit of 2 renders as "限兑2件".
                commodityViewHolder.tvTime.setVisibility(commodity.getLimitConvertNum() > 0 ? View.VISIBLE : View.GONE);
                commodityViewHolder.tvTime.setText("限兑"+commodity.getLimitConvertNum()+"件");
                // 商品名称
                commodityViewHolder.intergralCommodityName.setText(commodity.getCommodityName());
                //兑换金额
                commodityViewHolder.intergralValue.setText(commodity.getIntegral());

                //商品是否售完
                commodityViewHolder.sellOutLayout.setVisibility(commodity.getStock()>0?View.GONE:View.VISIBLE);

                // 商品图片，来自门店商品
                if ("0".equals(commodity.getStoreCommodityId()) || "0".equals(commodity.getStoreId())) {
                    // A row takes this branch when either its store commodity id or its store id
                    // is the string "0"; only here does an empty URL fall back to the bundled
                    // img_integral_vip drawable, while other rows always pass their URL to
                    // loadImage.
                    if (!StringUtils.isEmpty(commodity.getCommodityUrl())){
                        DecorationPageHelper.loadImage(context , commodity.getCommodityUrl(), commodityViewHolder.intergralCommodityImage ,0,0,requestOptions , null );
                    }else {
                        Glide.with(context)
                                .load(R.drawable.img_integral_vip)
                                .apply(requestOptions)
                                .into(commodityViewHolder.intergralCommodityImage);
                    }

                }else {
                    DecorationPageHelper.loadImage(context , commodity.getCommodityUrl(), commodityViewHolder.intergralCommodityImage ,0,0,requestOptions , null );
                }

                // The listener is replaced on every bind, so a recycled holder opens the commodity
                // it currently shows; a non-empty coupon number is checked first and wins even
                // when the ids are "0".
                commodityViewHolder.integralItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!TextUtils.isEmpty(commodity.getCouponNo())){
                            ProDetailIntegralActivity.startWithCouponNo(context, commodity.getCouponNo());
                        }
                        else if ("0".equals(commodity.getStoreCommodityId()) || "0".equals(commodity.getStoreId())){
                            //买卡的商品
                            VipCadDetailActivity.start(context , commodity.getStoreId() , commodity.getCommodityId() , commodity.getCommodityNo());
                        }else {
                            //普通的实物商品
                            ProDetailIntegralActivity.startWithCommodityId(context, commodity.getCommodityId());
                        }

                    }
                });
            }


        }
    }

    @Override
    public int getItemCount() {
        if (commodities != null) {
            return commodities.size();
        }
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same instance is returned each time, so the section is laid out with the geometry
        // bindItem reads.
        return view;
    }


    /**
     * Holds the six views a row updates; ButterKnife.bind in the constructor fills the annotated
     * fields, so they are usable as soon as the holder exists.
     */
    class IntegralCommodityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.intergralCommodityImage)
        ImageView intergralCommodityImage;
        @BindView(R.id.intergralCommodityName)
        TextView intergralCommodityName;
        @BindView(R.id.intergralValue)
        TextView intergralValue;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.integralItem)
        ConstraintLayout integralItem;
        @BindView(R.id.sellOutLayout)
        LinearLayout sellOutLayout;

        public IntegralCommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
