/*
 * Shows recommended commodities as a two-column staggered grid section inside a vlayout
 * DelegateAdapter. updateCommodities replaces the backing list and refreshes the grid. Each bind
 * sizes a square picture from the precomputed column width, sets the coupon label, and then drives
 * a chained CommodityBinder to fill in price, image, tags, commission, sold-out state and click
 * handlers. The image request options and the promotion text config are created on the first bind
 * and then reused by every later bind.
 */
package app.zalletix.zpage.zhuli.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.listener.AddShopListener;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrotia.point.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 给你推荐
 */
public final class RecommendForUAdapter
  extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>
{
  /**
   * Holds the adapter's own copy of the commodities, so later changes to the caller's list do not
   * reach the grid.
   */
  private ArrayList<CategoryCommoditiesResult.ListBean> categoryList = new ArrayList();
  // two columns: screen width minus the page and item margins on both sides
  private int itemSize = (DecorationPageHelper.getScreenWidth() - DecorationPageHelper.getPageMargin() * 2 - DecorationPageHelper.getItemMargin() * 2) / 2;
  /**
   * Created lazily on the first bind and shared by every item, so the text settings applied in
   * onBindViewHolder affect all rows.
   */
  private PromotionTextConfig promotionTextConfig;
  /**
   * Built on the first bind with a center crop and rounded corners of the dp_6 dimension, then
   * reused for every image load.
   */
  private RequestOptions requestOptions;
  
  /**
   * An empty input leaves the current items in place instead of clearing the grid. A non-empty
   * input replaces every item and redraws the whole section.
   */
  public final void updateCommodities(List<? extends CategoryCommoditiesResult.ListBean> commodities)
  {
    if (!ListUtils.isEmpty(commodities))
    {
      categoryList.clear();
      if (commodities != null) {
        categoryList.addAll(commodities);
      }
      notifyDataSetChanged();
    }
  }
  

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foru, parent, false);
    return new RecommendCommodityHolder(view);
  }
  


  @Override
  public int getItemCount()
  {
    return categoryList.size();
  }
  


  @Override
  public LayoutHelper onCreateLayoutHelper()
  {
    // The 2 is the number of columns, and it matches the halving in itemSize.
    StaggeredGridLayoutHelper layoutHelper = new StaggeredGridLayoutHelper(2);
    layoutHelper.setMargin(DecorationPageHelper.getItemMargin(), 0, DecorationPageHelper.getPageMargin(), 0);
    return layoutHelper;
  }
  
  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
  {
    // The coupon label is shown with the "not usable coupon" text if any promotion entry is not a
    // multiply coupon; otherwise it stays hidden. For example, with entries [multiply, not
    // multiply], the first pass hides the label, the second shows it and stops the loop.
    CategoryCommoditiesResult.ListBean commodity = categoryList.get(position);
    List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfo = commodity.getPromotionSummaryInfos();
    if (!ListUtils.isEmpty(promotionSummaryInfo))
    {
      int size = promotionSummaryInfo.size();
      for (int j = 0; j < size; j++) {
        if (!promotionSummaryInfo.get(j).isMultiplyCoupon())
        {
          TextView couponView = (TextView)holder.itemView.findViewById(R.id.coupon);
          couponView.setVisibility(View.VISIBLE);
          couponView = (TextView)holder.itemView.findViewById(R.id.coupon);
          couponView.setText("不可用券");
          break;
        }
        TextView couponView = (TextView)holder.itemView.findViewById(R.id.coupon);
        couponView.setVisibility(View.GONE);
      }
    }
    else
    {
      // Holders are recycled, so the label is hidden explicitly here; otherwise a row could keep
      // the label from an earlier item.
      TextView couponView = (TextView)holder.itemView.findViewById(R.id.coupon);
      couponView.setVisibility(View.GONE);
    }
    if (requestOptions == null)
    {
      requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getDimension(R.dimen.dp_6)));
    }
    int picSize = itemSize;
    // The width and the height are both itemSize, so every picture is a square that fills one
    // column.
    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(picSize, picSize);
    ImageView commodityPic = (ImageView)holder.itemView.findViewById(R.id.commodityPic);
    commodityPic.setLayoutParams(layoutParams);
    Context context = holder.itemView.getContext();
    ((DecorationTextView)holder.itemView.findViewById(R.id.commodityName)).setMaxLineCount(2).setTextColors(R.color.tv_color_black, R.color.white).setTextSizes(15.0F, 11.0F).setTagPadding(R.dimen.dp_2, R.dimen.dp_1).getSelf();
    if (promotionTextConfig == null) {
      promotionTextConfig = new PromotionTextConfig();
    }
    // The shared config is reset to 8 ems and 12sp on every bind before the binder uses it.
    PromotionTextConfig textConfig = promotionTextConfig;
    if (textConfig != null)
    {
      textConfig.setMaxEms(8);
      textConfig.setContentTextSize(12.0F);
    }
    TextView couponTextView = (TextView)holder.itemView.findViewById(R.id.coupon);
    couponTextView.setTextSize(12.0F);

    CategoryCommoditiesResult.ListBean commoditiesEntity = categoryList.get(position);
    if (commoditiesEntity != null)
    {
      // Each binder step returns a binder, and the result is reassigned so the calls work as one
      // chain for this item.
      CommodityBinder commodityBinder = CommodityBinder.getInstance().setContext(context).setCommodity(commoditiesEntity);
      commodityBinder = commodityBinder.setPriceStyle((PriceTagsView)holder.itemView.findViewById(R.id.commodityPrice), 14.0F, 12.0F, 16, 20, 16).setPromotionTextConfig(promotionTextConfig);
      commodityBinder = commodityBinder.loadImage((ImageView)holder.itemView.findViewById(R.id.commodityPic), requestOptions, null);
      // Both the add-cart flag and the purchase flag are passed for the add-to-cart button's
      // visibility.
      commodityBinder = commodityBinder.setVisibleIfAll((ImageView)holder.itemView.findViewById(R.id.addCommodityToCart), new boolean[] { commoditiesEntity.isAllowedAddCart(), commoditiesEntity.isAllowedPurchase() });
      commodityBinder = commodityBinder.showSellout((ImageView)holder.itemView.findViewById(R.id.sellOut));
      LinearLayout earnLayout = (LinearLayout)holder.itemView.findViewById(R.id.earnLayout);
      commodityBinder = commodityBinder.bindMembersCommission(earnLayout, (TextView)holder.itemView.findViewById(R.id.earnMoney));
      TAGFlowLayout tagLayout = (TAGFlowLayout)holder.itemView.findViewById(R.id.commodityTag);
      commodityBinder = commodityBinder.bindTags(tagLayout, null, (DecorationTextView)holder.itemView.findViewById(R.id.commodityName), false, false, 6, false);
      // The click is tracked under the "cartForU" tag. The recommend callback then records the
      // hot-goods click after passing the result on to the base callback.
      commodityBinder = commodityBinder.bindTrackedClick((ConstraintLayout)holder.itemView.findViewById(R.id.commodityParent), commoditiesEntity, "cartForU").bindRecommendClick(holder.itemView, commoditiesEntity, null, new ResultCallback()
      {
        @Override
        public void onNext(Object o)
        {
          // The result must be a Boolean; a null would fail when it is unboxed to the boolean
          // parameter.
          onRecommendClicked((Boolean)o);
        }
        
        public void onRecommendClicked(boolean isSuccess)
        {
          super.onNext(isSuccess);
          EventTracker.Companion.getInstance().trackEvent(holder.itemView.getContext(), "assist_hot-goods_click");
        }
      });
      ImageView addCartView = (ImageView)holder.itemView.findViewById(R.id.addCommodityToCart);
      commodityBinder = commodityBinder.bindAddToCartClick(addCartView, (ImageView)holder.itemView.findViewById(R.id.commodityPic), commoditiesEntity, null, false, new AddShopListener()
      {
        @Override
        public void onAddShop(AddShopBeanRequest addShopBeanRequest)
        {
          // A successful add shows a delayed "added to cart" toast, posts the value 9 on the event
          // bus, and records the hot-goods add-cart event. Cancelling does nothing.
          ToastUtils2.getInstance().showToastDelayed("加入购物车成功");
          EventBusManager.getInstance().post(9);
          EventTracker.Companion.getInstance().trackEvent(holder.itemView.getContext(), "assist_hot-goods-add-cart_click");
        }
        
        @Override
        public void onCancel() {}
      });
      // The price is drawn last, after the price style and the promotion text config were set
      // earlier in the chain.
      commodityBinder.renderPrice((PriceTagsView)holder.itemView.findViewById(R.id.commodityPrice), false, 1);
    }
  }
  
  public final class RecommendCommodityHolder
    extends RecyclerView.ViewHolder
  {
    public RecommendCommodityHolder(View itemView)
    {
      super(itemView);
    }
  }
}
