/*
 * Shows one decoration module's commodity list as rows of a vlayout DelegateAdapter, and
 * layoutType picks a single row kind for the whole adapter: staggered grid, grid, big-picture
 * list, vertical list, one horizontal scroller, or an auto-scrolling card pager. Callers hand in
 * the module, extend entity, click listener, lookup maps and commodities through setters, and
 * onBindViewHolder then drives CommodityBinder to fill each view. getItemCount caps the rows when
 * fullList is off, and refreshSeeMore and showBottomMore compare the list size with those caps to
 * reveal "more" entries. Types 4 and 7 fold the whole list into one row that hosts a nested
 * adapter or a view pager.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.cardviewpager.BaseOverlayPageAdapter;
import app.zalletix.cardviewpager.OverlayScroller;
import app.zalletix.cardviewpager.OverlayViewPager;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.RecycleCorner;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.BigPicEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.LoadingPlaceholderDrawable;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One adapter serves one module with one row kind, because getItemViewType returns layoutType for
 * every position.
 */
public class DecorationCommodityAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Chooses the holder in onCreateViewHolder, the branch in onBindViewHolder and the counting
     * rule in getItemCount. Values 1, 3, 4, 5 and 7 have their own branches, and any other value
     * falls to the grid item, which needs a GridLayoutHelper.
     */
    private int layoutType;
    /**
     * Stays null until setCommodities or addCommodities runs. getItemCount treats null as no rows,
     * except for type 4, which still reports one row.
     */
    private List<CategoryCommoditiesResult.ListBean> commodities;
    /**
     * True by default, so every commodity is shown. When set to false, getItemCount limits types
     * 1, 3 and 5 to 10 rows and type 2 to 9.
     */
    private boolean fullList = true;
    /**
     * Returned as is to vlayout. onBindViewHolder also casts it to StaggeredGridLayoutHelper for
     * type 1 and to GridLayoutHelper for the default type, so the helper passed in must match the
     * layoutType.
     */
    private LayoutHelper layoutHelper;
    /**
     * Built on the first bind and then reused by every holder, the nested horizontal adapter and
     * the card pager adapter.
     */
    private RequestOptions requestOptions;
    private LoadingPlaceholderDrawable imageConfig;
    private DecorationEntity.DecorationModule module;
    private DecorationExtendEntity extendEntity;
    private ResultCallback<CategoryCommoditiesResult.ListBean> listener;
    private HashMap<String, BigPicEntity> bigPicMap;
    /**
     * Shared by the staggered and grid branches. Each of them resets maxEms and text size before
     * use, but only the staggered branch sets paddings, so paddings set there stay in place for
     * later grid binds.
     */
    private PromotionTextConfig promotionConfig;
    /**
     * Holds only the last LinearLayoutManager made for a type 4 holder. It is overwritten each
     * time a new holder is first bound.
     */
    private LinearLayoutManager layoutManager;
    /**
     * A single nested adapter for every type 4 holder. The module and extend entity it gets are
     * the values present when it is built, so later setModule or setExtendEntity calls on this
     * adapter do not reach it.
     */
    private HorizontalScrollCommodityAdapter horizontalAdapter;
    private SeeMoreAdapter seeMoreAdapter;
    private CommodityMiddleAdapter bottomMore;
    private boolean cartEnabled;

    /**
     * Passed to the see-more adapter and the nested horizontal adapter. It stays null and 0 when
     * the three-argument constructor is used.
     */
    private String sourceTag;
    private int sourceIndex;
    /**
     * Read only by the card pager branch, which binds nothing while this map is null.
     */
    private HashMap<String, DecorationEntity.DecorationDetail> detailMap;//轮播

    /**
     * Leaves sourceTag null and sourceIndex 0.
     */
    public DecorationCommodityAdapter(int layoutType, LayoutHelper layoutHelper, boolean cartEnabled) {
        this.layoutType = layoutType;
        this.layoutHelper = layoutHelper;
        this.cartEnabled = cartEnabled;
    }

    public DecorationCommodityAdapter(int layoutType, LayoutHelper layoutHelper, boolean cartEnabled, String sourceTag, int sourceIndex) {
        this.layoutType = layoutType;
        this.layoutHelper = layoutHelper;
        this.cartEnabled = cartEnabled;
        this.sourceTag = sourceTag;
        this.sourceIndex = sourceIndex;
    }

    /**
     * Title info is pushed the moment the adapter is set. sourceTag and sourceIndex are fixed in
     * the constructor, so calling this before or after setCommodities gives the same result.
     */
    public void setSeeMoreAdapter(SeeMoreAdapter seeMoreAdapter) {
        this.seeMoreAdapter = seeMoreAdapter;
        if (seeMoreAdapter != null)
            seeMoreAdapter.setTitleInfo(sourceTag, sourceIndex);
    }

    /**
     * The thresholds mirror the caps in getItemCount: "more" shows only when the list exceeds what
     * a capped list would display. With 11 items of type 1 it shows, and with 10 it does not. This
     * needs commodities to be non-null when a see-more adapter is set and the type is 1, 2, 3 or
     * 5. The check runs even when fullList is true.
     */
    public void refreshSeeMore() {
        if (seeMoreAdapter != null) {
            if (layoutType == 1
                    || layoutType == 3
                    || layoutType == 5
            ) {
                if (commodities.size() > 10) {
                    seeMoreAdapter.showMore();
                }
            }

            if (layoutType == 2) {
                if (commodities.size() > 9) {
                    seeMoreAdapter.showMore();
                }
            }
        }
    }

    /**
     * The older decoration helpers put a CommodityMiddleAdapter "more" row under the list; it shows
     * when the list holds more than this adapter shows.
     */
    public void bindBottomMore(CommodityMiddleAdapter bottomMore) {
        this.bottomMore = bottomMore;
    }

    /**
     * Shows the row when fewer rows are displayed than commodities exist. For type 1 with fullList
     * off and 12 items, getItemCount gives 10 and 10 < 12, so it shows. Types 4 and 7 report a
     * single row, so any list of two or more items reveals it.
     */
    public void showBottomMore() {
        if (bottomMore != null && commodities != null && getItemCount() < commodities.size()) {
            bottomMore.show();
        }
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    public void setExtendEntity(DecorationExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
    }

    public void setListener(ResultCallback<CategoryCommoditiesResult.ListBean> listener) {
        this.listener = listener;
    }

    public void setBigPicMap(HashMap<String, BigPicEntity> bigPicMap) {
        this.bigPicMap = bigPicMap;
    }

    public void setFullList(boolean fullList) {
        this.fullList = fullList;
    }

    /**
     * A null argument is ignored, so the earlier list and rows stay as they were. The list is
     * stored by reference, not copied.
     */
    public void setCommodities(List<CategoryCommoditiesResult.ListBean> commodities) {
        if (commodities != null) {
            this.commodities = commodities;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends and notifies only the new range. With 5 items held and 3 added, the size becomes 8
     * and the insert starts at 8 − 3 = 5 with a count of 3. The argument must be non-null, because
     * addAll and size are called on it.
     */
    public void addCommodities(List<CategoryCommoditiesResult.ListBean> commodities) {
        if (this.commodities == null) {
            this.commodities = new ArrayList<>();
        }
        this.commodities.addAll(commodities);
        notifyItemRangeInserted(this.commodities.size() - commodities.size(), commodities.size());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutType == 5) {
            View v = DecorationPageHelper.inflate(parent.getContext(), R.layout.view_decoration_big_pic, parent, false);
            return new BigPicViewHolder(v);
        } else if (layoutType == 3) {
            return new VerticalListViewHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.view_decoration_vlist_big));
        } else if (layoutType == 4) {
            return new SingleLineScrollViewHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.view_decoration_horizontal));
        } else if (layoutType == 1) {
            return new StaggeredGridViewHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.view_decoration_stagger));
        } else if (layoutType == 7) {
            CardViewPagerHolder cardViewPagerHolder = new CardViewPagerHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.view_decoration_card_view_pager));
            applyScrollSpeed(cardViewPagerHolder);
            return cardViewPagerHolder;
        } else {
            return new HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder
                    (DecorationPageHelper.inflate(parent.getContext(), R.layout.view_commodity_normal_3));
        }
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller with an OverlayScroller whose
     * duration is set to 1000, which slows each page change. Any failure, such as the field not
     * existing, is swallowed, and the pager keeps its stock scroller.
     */
    private void applyScrollSpeed(CardViewPagerHolder cardViewPagerHolder) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            OverlayScroller scroller = new OverlayScroller(cardViewPagerHolder.mViewPager.getContext());
            scroller.setDuration(1000);
            mScroller.set(cardViewPagerHolder.mViewPager, scroller);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setLayoutParams(
                new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Center-crop runs before the corner rounding, so the 6dp radius is applied to the
        // cropped, filled image.
        if (requestOptions == null) {
            int i = DecorationPageHelper.getDimenPixels(R.dimen.dp_6);
            requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(i));
        }
        if (imageConfig == null) {
            // The placeholder comes from whichever holder binds first and is then reused by every
            // later bind and by the card pager.
            imageConfig = DecorationPageHelper.createPlaceholderView(holder.itemView.getContext());
        }
        if (holder instanceof StaggeredGridViewHolder) {
            StaggeredGridViewHolder h = (StaggeredGridViewHolder) holder;
            // Positions beyond the list are hidden rather than bound, and the early return skips
            // all the binder calls.
            if (commodities == null || position >= commodities.size()) {
                h.itemView.setVisibility(View.GONE);
                return;
            } else {
                h.itemView.setVisibility(View.VISIBLE);
            }

            StaggeredGridLayoutHelper layoutHelper = (StaggeredGridLayoutHelper) this.layoutHelper;
            // The picture becomes a square whose side is the lane width. For example, with a
            // 1080px screen, 2 lanes, a 20px gap and 30px padding on each side, the side is (1080
            // − 20 − 60) / 2 = 500.
            int itemWidth = computeItemWidth(layoutHelper.getLane(),
                    layoutHelper.getHGap(),
                    layoutHelper.getPaddingLeft(),
                    layoutHelper.getPaddingRight());
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(itemWidth, itemWidth);
            h.commodityPic.setLayoutParams(layoutParams);

            h.commodityName.setCommodityMaxLines(2)
                    .setTextColors(R.color.tv_color_black, R.color.white)
                    .setTextSizes(15, 11)
                    .withDimensions(R.dimen.dp_2, R.dimen.dp_1)
                    .getSelf();

            if (promotionConfig == null) {
                promotionConfig = new PromotionTextConfig();
            }
            promotionConfig.setMaxEms(8);
            promotionConfig.setContentTextSize(12);
            promotionConfig.setPaddings(
                    new int[]{DecorationPageHelper.getDimenPixels(R.dimen.dp_4),
                            DecorationPageHelper.getDimenPixels(R.dimen.dp_1_5),
                            DecorationPageHelper.getDimenPixels(R.dimen.dp_4),
                            DecorationPageHelper.getDimenPixels(R.dimen.dp_1_5)});

            // The binder chain fills each view of the card from listBean. The image is requested
            // at 448 / 4 * 3 = 336 px on each side.
            CategoryCommoditiesResult.ListBean listBean = commodities.get(position);
            CommodityBinder.getInstance()
                    .setContext(h.itemView.getContext())
                    // 设置数据
                    .setCommodity(listBean)
                    // 扩展信息
                    .setExtendEntity(extendEntity)
                    // 价格
                    .setPriceStyle(h.commodityPrice, 14, 12, 16, 20, 16)
                    // 配置文字标签
                    .setPromotionTextConfig(promotionConfig)
                    // 图片
                    .loadImage(h.commodityPic, requestOptions, imageConfig, 448 / 4 * 3, 448 / 4 * 3)
                    // 角标
                    .bindSubscript(h.commodityPicSub)
                    // 显示近买文字
                    .setNearlyBuyEnabled(true)
                    // 标签
                    .bindTags(h.commodityTag, null, h.commodityName, false, false, 100, true)
                    // 加入购物车是否显示
                    .setVisibleIfAll(h.addCommodityToCart, cartEnabled, listBean.isAllowedAddCart(), listBean.isAllowedPurchase())
                    // 佣金
                    .bindMembersCommission(h.earnLayout, h.earnMoney)
                    // 售罄
                    .showSellout(h.sellOut)
                    // 点击跳转详情
                    .bindModuleClick(h.commodityParent, listBean, module, listener)
                    // 是否显示限购信息
                    .setStockDisplay(true, false)
                    // 拼团
                    .bindGroupBuyState(null, h.togetherCount, h.addCommodityToCart, h.extraPromotionData, null)
                    // 已购买，设置状态
                    .bindBoughtTag(h.tag)
                    // 动态调整角标位置
                    .updateSubscriptVisibility(h.commodityPicSub, h.earnLayout, h.tag)
                    // 点击加入购物车
                    .bindAddToCartClick(h.addCommodityToCart, h.commodityPic, listBean, module, true, (ResultCallback<Boolean>) null)
                    // 最小起售量，显示
                    .bindMinPurchase(listBean, h.startShop, h.addCommodityToCart, h.commodityPic)
                    // 推荐语
                    .bindSalePoint(h.salePoint)
                    // 绑定价格
                    .bindPriceForPromotion(h.commodityPrice, false, 1, 8);
        } else if (holder instanceof HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder) {
            HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder viewHolder =
                    (HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder) holder;
            // This holder is kept out of the recycled pool, so each grid item gets its own holder.
            viewHolder.setIsRecyclable(false);

            GridLayoutHelper layoutHelper = (GridLayoutHelper) this.layoutHelper;
            DecorationPageHelper.getDimenPixels(R.dimen.dp_12);
            // The number of columns comes from the GridLayoutHelper. With 3 columns, a 20px gap,
            // 30px paddings and a 1080px screen, the width is (1080 − 40 − 60) / 3 = 326, with
            // integer division dropping the remainder.
            int colum = layoutHelper.getSpanCount();

            DecorationPageHelper.getDimenPixels(R.dimen.dp_85);
            int itemWidth = computeItemWidth(colum,
                    layoutHelper.getHGap(),
                    layoutHelper.getPaddingLeft(),
                    layoutHelper.getPaddingRight());
            // The width is written into the parent's existing params, which must already be
            // ConstraintLayout params from the inflated layout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.commodityParent.getLayoutParams();
            layoutParams.width = itemWidth;
            viewHolder.commodityParent.setLayoutParams(layoutParams);

            viewHolder.commodityName.setCommodityMaxLines(2)
                    .setTextSizes(13, 10)
                    .setTextColors(R.color.tv_color_222_two, R.color.white)
                    .withDimensions(R.dimen.dp_2, R.dimen.dp_1)
                    .getSelf();

            if (promotionConfig == null) {
                promotionConfig = new PromotionTextConfig();
            }
            promotionConfig.setMaxEms(6);
            promotionConfig.setContentTextSize(11);

            // Price style and promotion config are set on the binder ahead of bindNormalItem,
            // which receives neither of them as an argument.
            CommodityBinder.getInstance()
                    .setPriceStyle(viewHolder.commodityPrice, 12, 11, 13, 17, 13)
                    .setPromotionTextConfig(promotionConfig);
            // The item is filled by the static helper of the horizontal adapter. It gets a 244 ×
            // 244 image request, the item_corners drawable, and the module and extend entity of
            // this adapter.
            HorizontalScrollCommodityAdapter.bindNormalItem(viewHolder,
                    commodities,
                    position,
                    cartEnabled,
                    requestOptions,
                    imageConfig,
                    244,
                    244,
                    R.drawable.item_corners,
                    false,
                    1, module, extendEntity);
        } else if (holder instanceof VerticalListViewHolder) {
            VerticalListViewHolder h = (VerticalListViewHolder) holder;
            h.commodityName.setCommodityMaxLines(2)
                    .setTextSizes(15, 11)
                    .setTextColors(R.color.tv_color_222_two, R.color.white)
                    .withDimensions(R.dimen.dp_2, R.dimen.dp_1)
                    .getSelf();
            // This branch has no bounds or null check. It depends on getItemCount never giving a
            // position outside the list.
            CategoryCommoditiesResult.ListBean listBean = commodities.get(position);
            CommodityBinder.getInstance()
                    .setContext(h.itemView.getContext())
                    // 设置数据
                    .setCommodity(listBean)
                    // 扩展信息
                    .setExtendEntity(extendEntity)
                    // 价格
                    .setPriceStyle(h.commodityPrice, 14, 12, 17, 21, 17)
                    // 图片
                    .loadImage(h.commodityPic, requestOptions, imageConfig, 300, 300)
                    // 角标
                    .bindSubscript(h.commodityPicSub)
                    // 不显示近买文字
                    .setNearlyBuyEnabled(false)
                    // 标签
                    .bindTags(h.commodityTag, null, h.commodityName, false, true, 8, false)
                    // 加入购物车  控制是否隐藏
                    .setVisibleIfAll(h.addCommodityToCart, cartEnabled, listBean.isAllowedAddCart(), listBean.isAllowedPurchase())
                    // 佣金
                    .bindMembersCommission(h.earnLayout, h.earnMoney)
                    // 售罄
                    .showSellout(h.sellOut)
                    // 已购买，设置状态
                    .bindBoughtTag(h.tag)
                    // 动态调整角标位置
                    .updateSubscriptVisibility(h.commodityPicSub,h.earnLayout, h.tag)
                    // 拼团
                    .bindGroupBuyState(h.goTogether, h.togetherCount, h.addCommodityToCart, h.extraPromotionData, h.limitCount)
                    // 点击跳转详情
                    .bindModuleClick(h.commodityParent, listBean, module, listener)
                    // 点击加入购物车
                    .bindAddToCartClick(h.addCommodityToCart, h.commodityPic, listBean, module, true, (ResultCallback<Boolean>) null)
                    // 推荐语
                    .bindSalePoint(h.salePoint)
                    // 绑定价格
                    .bindPriceForPromotion(h.commodityPrice, true, 1, 8);
        } else if (holder instanceof SingleLineScrollViewHolder) {
            SingleLineScrollViewHolder h = (SingleLineScrollViewHolder) holder;
            // The layout manager, decoration and nested adapter are attached only on the first
            // bind of each holder. Later binds only swap data, which keeps them from stacking
            // another decoration each time.
            if (h.horizontalRecycle.getLayoutManager() == null) {
                layoutManager = new LinearLayoutManager(h.itemView.getContext());
                layoutManager.setInitialPrefetchItemCount(4);
                layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                h.horizontalRecycle.setLayoutManager(layoutManager);
                h.horizontalRecycle.addItemDecoration(new RecycleCorner(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
                h.horizontalRecycle.setHasFixedSize(true);
            }
            // Built lazily on the first type 4 bind, after requestOptions exists, so the nested
            // items use the same rounded center-crop options.
            if (horizontalAdapter == null) {
                horizontalAdapter = new HorizontalScrollCommodityAdapter(requestOptions, cartEnabled, sourceTag, 2, sourceIndex);
                horizontalAdapter.setModule(module);
                horizontalAdapter.setExtendEntity(extendEntity);
            }
            // The adapter is attached only when it differs, which avoids resetting the nested
            // RecyclerView on every rebind.
            if (h.horizontalRecycle.getAdapter() != horizontalAdapter) {
                h.horizontalRecycle.setAdapter(horizontalAdapter);
            }

            // The nested list always receives the whole list, not a capped one, because this
            // adapter shows a single row for type 4.
            horizontalAdapter.setCommodities(commodities);
        } else if (holder instanceof BigPicViewHolder) {
            BigPicViewHolder h = (BigPicViewHolder) holder;
            h.commodityName.setCommodityMaxLines(2)
                    .setTextSizes(16, 12)
                    .withDimensions(R.dimen.dp_3, R.dimen.dp_1)
                    .getSelf();
            // A row is filled only when both the list and bigPicMap are set and the map holds an
            // entry under the commodity number. Without that, the holder keeps whatever its views
            // showed before.
            if (commodities != null && bigPicMap != null) {
                CategoryCommoditiesResult.ListBean bean = commodities.get(position);
                if (bean != null) {
                    BigPicEntity bigPicEntity = bigPicMap.get(bean.getCommodityNo());

                    // Sets the larger price styling for this layout: a 22/26/22 price size array,
                    // big icons and the original price indented by the 10dp spacing.
                    PriceConfig config = new PriceConfig();
                    config.setOriginalPriceUnderlineTextSize(16);
                    config.setOriginalPriceTextSize(13);
                    config.setPriceSize(new int[]{22, 26, 22});
                    config.setNormalIconRes(R.drawable.icon_nonvip_price_big);
                    config.setBjVipIconRes(R.drawable.icon_vip_price_big);
                    config.setHjVipIconRes(R.drawable.icon_vip_price_big);
                    config.setOriginalPriceLeftMargin(DecorationPageHelper.getSpaceDp10());
                    config.setExpandIconRes(R.drawable.spike_icon_big);
                    config.setSpecialDeal(true);
                    if (bigPicEntity != null) {
                        CommodityBinder.getInstance()
                                .setContext(h.itemView.getContext())
                                // 设置数据
                                .setCommodity(bean)
                                // 扩展信息
                                .setExtendEntity(extendEntity)
                                // 图片
                                .loadImage(h.bigPic, bigPicEntity.getPicUrl(), requestOptions, imageConfig, 0, 0)
                                // 角标
                                .bindSubscript(h.commodityPicSub)
                                // 不显示近买文字
                                .setNearlyBuyEnabled(false)
                                // 预售类型
                                .setPresaleType(layoutType)
                                // 标签
                                .bindTags(h.commodityTag, null, h.commodityName, false, true, 8, false)
                                // 加入购物车  控制是否隐藏
                                .setVisibleIfAll(h.addCommodityToCart, cartEnabled, bean.isAllowedAddCart(), bean.isAllowedPurchase())
                                // 点击跳转详情
                                .bindRecommendClick(h.parent, bean, module, null)
                                // 绑定价格
                                .bindPriceConfig(h.commodityPrice, config)
                                // 佣金
                                .bindMembersCommission(h.earnLayout, h.earnMoney)
                                // 点击跳转详情
                                .bindRecommendClick(h.parent, bean, module, null)
                                // 点击加入购物车
                                .bindAddToCartClick(h.addCommodityToCart, h.bigPic, bean, module, true, (ResultCallback<Boolean>) null)
                                // 已购买，设置状态
                                .bindBoughtTag(h.tag)
                                // 动态调整角标位置
                                .updateSubscriptVisibility(h.commodityPicSub,h.earnLayout, h.tag)
                                // 拼团
                                .bindGroupBuyState(h.goTogether, null, h.addCommodityToCart, h.extraPromotionData, h.limitCount)
                                // 最小起售量，显示
                                .bindMinPurchase(bean, h.startShop, h.addCommodityToCart, h.bigPic)
                                // 推荐语
                                .bindSalePoint(h.salePoint)
                                // 绑定价格
                                .bindPriceForPromotion(h.commodityPrice, false, 0);
                    }
                }
            }
        } else if (holder instanceof CardViewPagerHolder) {
            // Needs a non-empty list, detailMap and module, or the pager stays unbound. Each bind
            // builds a fresh pager adapter, hands it the shared options, placeholder, module and
            // detail map, then starts auto-scrolling.
            if (commodities != null && commodities.size() > 0 && detailMap != null && module != null) {
                OverlayViewPager mViewPager = ((CardViewPagerHolder) holder).mViewPager;
                BaseOverlayPageAdapter pagerAdapter = new BaseOverlayPageAdapter(mViewPager.getContext());
                pagerAdapter.setDecorationExtend(extendEntity);
                pagerAdapter.setRequestOptions(requestOptions);
                pagerAdapter.setItemListener(imageConfig);
                pagerAdapter.setModule(module);
                pagerAdapter.setDetailMap(detailMap);
                pagerAdapter.setupPager(mViewPager, commodities, 3);
                mViewPager.setAdapter(pagerAdapter);
                mViewPager.startAutoScroll();
            }
        }
    }

    /**
     * Splits the screen width into count equal items after taking away count − 1 gaps and both
     * side paddings, dropping any remainder. A count of 0 would divide by zero.
     */
    public static int computeItemWidth(int count, int padding, int mh, int mh2) {
        return (DecorationPageHelper.getScreenWidth() - (count - 1) * padding - mh - mh2) / count;
    }

    @Override
    public int getItemViewType(int position) {
        return layoutType;
    }

    @Override
    public int getItemCount() {
        //三种css样式最多显示10个商品
        if (layoutType == 4
                || layoutType == 7) {
            if (layoutType == 7) {
                if (commodities == null || commodities.size() == 0) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        } else {
            if (commodities == null) return 0;
            if (!fullList) {
                if (layoutType == 1) {
                    int count = commodities.size();
                    if (count <= 10) {
                        return count;
                    } else {
                        return 10;
                    }
                } else if (layoutType == 3
                        || layoutType == 5) {
                    return commodities.size() <= 10 ? commodities.size() : 10;
                } else if (layoutType == 2) {
                    return commodities.size() <= 9 ? commodities.size() : 9;
                }
            }
            return commodities.size();
        }
    }

    /**
     * ButterKnife binds each annotated field to the view with that id in the inflated layout, so
     * every id must exist in the layout that onCreateViewHolder picks for the type.
     */
    class CardViewPagerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mViewPager)
        OverlayViewPager mViewPager;

        public CardViewPagerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The nested RecyclerView gets its layout manager, corner decoration and adapter during the
     * first bind in onBindViewHolder.
     */
    class SingleLineScrollViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.horizontal_recycle)
        RecyclerView horizontalRecycle;

        public SingleLineScrollViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used for type 3. Its bind calls use limitCount and goTogether for the group-buy state.
     */
    class VerticalListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.commodity_tag)
        TAGFlowLayout commodityTag;
        @BindView(R.id.commodity_pic)
        ImageView commodityPic;
        @BindView(R.id.commodity_pic_sub)
        SubscriptView commodityPicSub;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.startShop)
        TextView startShop;
        @BindView(R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(R.id.earnMoney)
        TextView earnMoney;
        @BindView(R.id.commodity_name)
        DecorationTextView commodityName;
        @BindView(R.id.commodity_price)
        PriceTagsView commodityPrice;
        @BindView(R.id.addCommodityToCart)
        ImageView addCommodityToCart;
        @BindView(R.id.limit_count)
        StockView limitCount;
        @BindView(R.id.salePoint)
        TextView salePoint;
        @BindView(R.id.go_together)
        TextView goTogether;
        @BindView(R.id.jointGroupNum)
        StockView togetherCount;
        @BindView(R.id.extraPromotionData)
        TextView extraPromotionData;

        public VerticalListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used for type 1. It binds startShop for the minimum purchase, and the group-buy binding
     * passes no limitCount.
     */
    class StaggeredGridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.commodity_tag)
        TAGFlowLayout commodityTag;
        @BindView(R.id.commodity_pic)
        ImageView commodityPic;
        @BindView(R.id.commodity_pic_sub)
        SubscriptView commodityPicSub;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.startShop)
        TextView startShop;
        @BindView(R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(R.id.earnMoney)
        TextView earnMoney;
        @BindView(R.id.discountTag)
        TextView discountTag;
        @BindView(R.id.commodity_name)
        DecorationTextView commodityName;
        @BindView(R.id.commodity_price)
        PriceTagsView commodityPrice;
        @BindView(R.id.jointGroupNum)
        StockView togetherCount;
        @BindView(R.id.extraPromotionData)
        TextView extraPromotionData;
        @BindView(R.id.addCommodityToCart)
        ImageView addCommodityToCart;
        @BindView(R.id.salePoint)
        TextView salePoint;

        public StaggeredGridViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used for type 5. Here the add-to-cart control is a TextView, while the other holders use an
     * ImageView.
     */
    class BigPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        ConstraintLayout parent;
        @BindView(R.id.big_pic)
        ImageView bigPic;
        @BindView(R.id.commodity_pic_sub)
        SubscriptView commodityPicSub;
        @BindView(R.id.commodity_tag)
        TAGFlowLayout commodityTag;
        @BindView(R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(R.id.earnMoney)
        TextView earnMoney;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.addCommodityToCart)
        TextView addCommodityToCart;
        @BindView(R.id.commodity_name)
        DecorationTextView commodityName;
        @BindView(R.id.go_together)
        TextView goTogether;
        @BindView(R.id.extraPromotionData)
        TextView extraPromotionData;
        @BindView(R.id.commodity_price)
        PriceTagsView commodityPrice;
        @BindView(R.id.startShop)
        TextView startShop;
        @BindView(R.id.limit_count)
        StockView limitCount;
        @BindView(R.id.salePoint)
        TextView salePoint;

        public BigPicViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //更多商品
    class MiddleMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodity_middle_more)
        ConstraintLayout commodityMiddleMore;

        protected MiddleMoreViewHolder() {
            super(null);
        }
    }

    /**
     * The map is stored by reference and read only by the card pager branch, which passes it to
     * each new pager adapter.
     */
    public void setDetailMap(HashMap<String, DecorationEntity.DecorationDetail> detailMap) {
        this.detailMap = detailMap;
    }
}
