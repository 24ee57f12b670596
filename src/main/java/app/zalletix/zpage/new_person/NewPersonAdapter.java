/*
 * Binds each commodity row of a promotion list into the view_new_person layout. convert hands
 * every row to bindCommodity, which looks up the row's views and lazily builds image options and a
 * placeholder that later rows reuse. It then drives the CommodityBinder singleton through one
 * fluent chain to fill the image, name, tags, price and sold-out badge. The row's promotion status
 * and sold-out state then decide the cart button's style and whether tapping it adds to the cart
 * or does nothing.
 */
package app.zalletix.zpage.new_person;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.FlyAnimationHelper;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.LoadingPlaceholderDrawable;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.spike.SpikeCommodityAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrotia.point.BuriedPointManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class NewPersonAdapter extends BaseMultiItemQuickAdapter<CategoryCommoditiesResult.ListBean,BaseViewHolder> {

    /**
     * Shared by all rows and overwritten on every bind, so outside bindCommodity it only holds the
     * status of the row bound most recently.
     */
    private int promotionStatus = 0;
    /**
     * Built on the first bind and reused for every later row: a center crop followed by rounded
     * corners with a dp_6 radius.
     */
    private RequestOptions requestOptions;
    /**
     * Created from the context of the first bound row and passed to every later image load.
     */
    private LoadingPlaceholderDrawable decorationHelper;

    /**
     * Only item type 0 is registered, mapped to R.layout.view_new_person; the fragment passes null
     * data and fills the list later.
     */
    public NewPersonAdapter(List data) {
        super(data);
        addItemType(0, R.layout.view_new_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryCommoditiesResult.ListBean item) {
        bindCommodity(helper, item);
    }


    /**
     * Every view lookup runs before the null check, so a null item leaves the recycled row's views
     * and listeners exactly as a previous commodity left them.
     */
    protected void bindCommodity(BaseViewHolder helper, CategoryCommoditiesResult.ListBean item) {
        ImageView commodityPic = helper.getView(R.id.commodityPic);
        ImageView sellOut = helper.getView(R.id.sellOut);
        DecorationTextView commodityName = helper.getView(R.id.commodityName);
        TAGFlowLayout commodityTag = helper.getView(R.id.commodityTag);
        PriceTagsView commodityPrice = helper.getView(R.id.commodityPrice);
        TextView addToCartButton = helper.getView(R.id.addCommodityToCart);
        ConstraintLayout commodityParent = helper.getView(R.id.commodityParent);


        if (null != item) {
            Context context = helper.itemView.getContext();
            // Lazy creation keeps one RequestOptions for the adapter's lifetime instead of
            // allocating one per bind.
            if (null == requestOptions) {
                int radius = DecorationPageHelper.getDimenPixels(R.dimen.dp_6);
                requestOptions = new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(radius));
            }

            if (null == decorationHelper)
                decorationHelper = DecorationPageHelper.createPlaceholderView(context);
            commodityName
                    .setMaxLineCount(2)
                    .setTextColors(R.color.tv_color_black, R.color.white)
                    .setTextSizes(15F, 11F)
                    .setSpacing(R.dimen.dp_2, R.dimen.dp_1)
                    .apply();

            // setContext and setCommodity come first so that the loading, tagging, click and price
            // calls after them run on the singleton already holding this row's context and
            // commodity.
            CommodityBinder.getInstance().setContext(context)
                    .setCommodity(item)
                    .setPriceStyle(commodityPrice, 14F, 12F, 16, 20, 16)
                    .loadImage(commodityPic, requestOptions,decorationHelper)
                    .showSellout(sellOut)
                    .bindTags(commodityTag, null, commodityName, false, true, 8, false)
                    .bindProductClick(commodityParent, item)
                    .bindPriceForPromotion(commodityPrice, false, 1);

            // The returned flag is kept so that a sold-out row is excluded from the add-to-cart
            // binding below.
            boolean setOut = CommodityBinder.getInstance().updateSelloutState(sellOut);
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos =
                    item.getPromotionSummaryInfos();
            // The loop keeps only the last entry's status. For example, statuses [1, 2] leave 2
            // and statuses [2, 1] leave 1.
            if (!ListUtils.isEmpty(promotionSummaryInfos)) {
                for (int i = 0; i < promotionSummaryInfos.size(); i++) {
                    promotionStatus = promotionSummaryInfos.get(i).getStatus();
                }
            } else {
                // -1 marks a row with no promotion.
                promotionStatus = -1;
            }
            // Every row restyles the button from its own status, so a recycled view does not keep
            // the previous commodity's style.
            SpikeCommodityAdapter.applyStatusStyle(promotionStatus, context, addToCartButton);
            //设置点击
            if (!setOut && promotionStatus == 2) {
                // Only a row that is not sold out and whose status is exactly 2 gets the real cart
                // handler. Status -1, 1 or any other value falls through to the no-op listener.
                CommodityBinder.getInstance().bindAddToCartClick(addToCartButton, commodityPic, item,
                        null, false, new ResultCallback<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                // The fly-to-cart animation runs only when the row lives inside
                                // SpecialCommodityActivity and the result is false. The analytics
                                // event below is sent for every result.
                                super.onNext(aBoolean);
                                if (context instanceof SpecialCommodityActivity && !aBoolean) {

                                    SpecialCommodityActivity activity = (SpecialCommodityActivity) context;
                                    FlyAnimationHelper.flyView(activity, commodityPic, activity.getShop());
                                }
                                // The tracked map carries the commodity name and ID under the keys
                                // the analytics event expects.
                                HashMap<String, Object> map = MapFactory.ofObjectMap();
                                map.put("商品名称", item.getCommodityName());
                                map.put("商品ID", item.getCommodityId());
                                BuriedPointManager.getInstance().trackEvent(context, "sale_price_add-to-cart", map);
                            }
                        });

            } else {
                // Replacing the listener matters for recycled views: without it, a row that cannot
                // be bought would keep the previous commodity's add-to-cart handler.
                addToCartButton.setOnClickListener(NewPersonAdapter::onCartClick);
            }
        }
    }

    /**
     * Deliberately empty body, used as the click handler for rows that cannot be added to the
     * cart.
     */
    private static void onCartClick(View view) {
    }
}
