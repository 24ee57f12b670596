/*
 * Shows recommended products as square, rounded-corner images with names underneath, sized so
 * about 3.85 tiles fit across the screen. Tapping a tile opens that product's details.
 */
package app.zalletix.zpage.me.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.draleria.bussinessutils.utils.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class RefundDetailsRecommendAdapter extends BaseQuickAdapter<CategoryCommoditiesResult.ListBean, BaseViewHolder> {
    /**
     * Side length in pixels of each square image. It is fixed for the adapter's life from the
     * screen width at construction.
     */
    private int itemSize;

    @Override
    public void convert(BaseViewHolder baseViewHolder, CategoryCommoditiesResult.ListBean item) {
        bindItem(baseViewHolder, item);
    }

    public RefundDetailsRecommendAdapter(Context context) {
        super(R.layout.item_refund_shop_recommend_list);
        itemSize = DimensionUtils.dipToPx(85.0F);
        // The screen width minus a 15dp inset and three 10dp gaps, divided by 3.85. For example,
        // 1080px at density 3 gives (1080 − 45 − 90) / 3.85 = 245 after truncation.
        itemSize = (int) ((ScreenUtils.getScreen(context)[0] - DimensionUtils.dipToPx(15.0F) - (DimensionUtils.dipToPx(10.0F) * 3)) / 3.85);
    }

    protected void bindItem(BaseViewHolder viewHolder, CategoryCommoditiesResult.ListBean model) {
        if (viewHolder != null) {
            ImageView imageView = (ImageView) viewHolder.getView(R.id.imgLogo);
            // ConstraintLayout params are used, so the image's parent in the row layout must be a
            // ConstraintLayout.
            imageView.setLayoutParams(new ConstraintLayout.LayoutParams(itemSize, itemSize));
            String commodityUrl;
            // A null model or URL loads an empty URL instead of failing.
            if (model == null || (commodityUrl = model.getCommodityUrl()) == null) {
                commodityUrl = "";
            }
            GlideImageLoader.loadCroppedRoundedImageDp(imageView, commodityUrl, 8.0f);
            String commodityName;
            if (model == null || (commodityName = model.getCommodityName()) == null) {
                commodityName = "";
            }
            viewHolder.setText(R.id.tvContent, commodityName);
        }
        if (viewHolder != null && viewHolder.itemView != null) {
            // A fresh listener is attached on each bind, so a recycled tile opens the product it
            // now shows.
            viewHolder.itemView.setOnClickListener(new ProductClickListener(model));
        }
    }


}
