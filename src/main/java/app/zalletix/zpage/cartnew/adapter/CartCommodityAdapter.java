/*
 * Backs the shopping-cart item list inside a vlayout DelegateAdapter and renders two kinds of row,
 * chosen by each item's type: promotion header rows, and commodity rows that carry a
 * swipe-to-delete menu. Selection is held in three places that are kept in step: the checked flag
 * on each item bean, the checkedMap of item ids, and the shared CheckedItemCache. Checkbox taps,
 * selectAll and selectAllWithLimit update all three, then notify the settle adapter or the
 * SelectListener. Quantity changes from the plus, minus and number-dialog controls, and deletions
 * from the swipe menu or confirmDelete, are sent as requests through CartNPresenter, so a
 * presenter must be set before these actions take effect. New-user purchase caps are checked
 * against CartCache before a row may be selected.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.PromotionConfig;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.util.CartCache;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.listener.SelectListener;
import app.zalletix.presenter.shopcart.CartCombinationRequest;
import app.zalletix.util.Navigator;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.cartnew.widget.CartNumDialog;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.shopcart.CheckedItemCache;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.belrotia.point.BuriedPointManager;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The presenter, settle adapter and select listener are injected through setters and null-checked
 * before use, so the related actions do nothing until they are set; the delete dialog is created
 * lazily if none is injected.
 */
public class CartCommodityAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Constructor context, used for the new-user hint dialog and the presenter hint; binding uses
     * each holder's own context instead.
     */
    private Context context;
    /**
     * Passed to Navigator.startPromotion when a promotion header button is tapped; it stays null
     * unless setSource is called.
     */
    private String source;

    private SelectListener selectListener;

    /**
     * Ids of checked rows. False values are put and then removed at once, so the key set alone is
     * what getCheckedKeys, confirmDelete and notifySelectionChanged count. Null when the
     * constructor got a null list.
     */
    private HashMap<String, Boolean> checkedMap;
    /**
     * Rows to display, as returned by CheckedItemCache.collectChecked; header rows and selectable
     * rows are mixed and told apart by getItemType.
     */
    private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> items;
    /**
     * 所有选择集合大小
     */
    private int totalCount = 0;
    /**
     * Shared by confirmDelete and the swipe menu; its listener is replaced each time, so only the
     * most recently requested delete runs on confirm.
     */
    private ShopCartDeleteDialog deleteDialog;
    /**
     * Receives delete, quantity-update and new-user-hint calls; while null those calls are
     * skipped.
     */
    private CartNPresenter presenter;
    /**
     * Computed once in the constructor by comparing the checked count with totalCount; later
     * selection changes do not reassign this field.
     */
    private boolean allChecked = false;//判断是否全选
    private CartSettleAdapter settleAdapter;
    /**
     * Pixel width and height requested for both commodity and gift images.
     */
    private int imageSize = 200;
    /**
     * Created on the first commodity bind and reused by every row; its text sizes are set again on
     * each bind before it is passed to PriceDisplayHelper.
     */
    private PriceConfig priceConfig;

    public CartCommodityAdapter(Context context, List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> items, int count) {
        this.context = context;
        // A null list returns early and leaves items and checkedMap null; getItemCount then
        // reports 0 and the selection methods skip their work.
        if (items == null) return;
        this.checkedMap = new HashMap<>();
        // collectChecked receives the fresh empty map together with the list; the list it returns
        // becomes items, and the map's size is then compared with count.
        this.items = CheckedItemCache.getInstance().collectChecked(items, checkedMap);
        totalCount = count;
        // Example: count 5 with three ids in checkedMap makes allChecked false; five ids make it
        // true.
        allChecked = checkedMap.size() == count;
    }

    /**
     * 设置删除弹窗
     */
    public void setDeleteDialog(ShopCartDeleteDialog deleteDialog) {
        this.deleteDialog = deleteDialog;
    }

    /**
     * 设置购物车Presenter
     *
     * @param cartNPresenter
     */
    public void setPresenter(CartNPresenter cartNPresenter) {
        this.presenter = cartNPresenter;
    }

    /**
     * 是否全选
     */
    public boolean isAllChecked() {
        return allChecked;
    }

    /**
     * 设置来源
     *
     * @param source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The settle adapter receives the select-all state from notifySelectionChanged.
     */
    public void setSettleAdapter(CartSettleAdapter cartSettleAdapter) {
        this.settleAdapter = cartSettleAdapter;
    }

    /**
     * 实现全选与反全选
     *
     * @param isSelected   是否选中
     * @param isUpdateBean 是否更新bean
     */
    public void selectAll(boolean isSelected, boolean isUpdateBean) {
        // Delegates with shouldClearWhenLimit false, so rows under a new-user cap keep their
        // current state when the cap blocks them.
        selectAllWithLimit(isSelected, isUpdateBean, false);
    }

    /**
     * 全选/反选，支持限购清除选中
     *
     * @param isSelected            是否全选
     * @param isUpdateBean          是否更新Bean
     * @param shouldClearWhenLimit  有新人限购时是否清除该商品的选中状态
     */
    public void selectAllWithLimit(boolean isSelected, boolean isUpdateBean, boolean shouldClearWhenLimit) {
        // Only rows with item type 1 are touched. With isUpdateBean true, every such row is set
        // directly with no limit checks and no SelectListener callback; with it false, each row is
        // first checked against new-user caps when selecting.
        if (items != null) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean item : items) {
                if (item.getItemType() == 1) {
                    if (isUpdateBean) {
                        //更新bean和本地选中缓存
                        setItemChecked(item, isSelected);
                    } else {
                        //新人商品判断
                        boolean shouldSkipDueToLimit = false;
                        // Caps apply only when selecting; deselecting always goes straight to
                        // setItemChecked.
                        if (isSelected) {
                            List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean> promotionLists = item.getPromotionInfos();
                            if (promotionLists != null) {
                                for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean promotionInfosBean : promotionLists) {
                                    // The type 6 check is the new-user limit check: CartCache
                                    // supplies, per promotion id, the map of commodities already
                                    // counted and the total quantity.
                                    if (promotionInfosBean.getPromotionType() == 6) {
                                        HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean> cartCacheMap = CartCache.getInstance().getPromotionCommodityMap(promotionInfosBean.getPromotionId() + "");
                                        int userLimit = promotionInfosBean.getCateLimitBuyNum();
                                        int limitCount = CartCache.getInstance().getPromotionQuantity(promotionInfosBean.getPromotionId() + "");
                                        // A cap of -1 disables the check for this promotion.
                                        if (userLimit != -1) {
                                            // When requested, the row is deselected in the cache,
                                            // the map and the bean before the cap test. It ends
                                            // unchecked only if the cap blocks it; otherwise
                                            // setItemChecked below checks it again.
                                            if (shouldClearWhenLimit) {
                                                CheckedItemCache.getInstance().putItemChecked(item.getItemId(), false);
                                                if (checkedMap != null) {
                                                    checkedMap.remove(item.getItemId());
                                                }
                                                item.setCheck(false);
                                            }
                                            // Exceeding the cap blocks the row. Example: with cap
                                            // 2, a cached quantity of 3 or three counted
                                            // commodities shows the hint and skips the row, while
                                            // exactly 2 lets it through. The break leaves only
                                            // this row's promotion loop, so later rows are still
                                            // processed and may show the hint again.
                                            if (limitCount > userLimit || cartCacheMap.size() > userLimit) {
                                                if (presenter != null) {
                                                    presenter.showNewUserHint(context, userLimit);
                                                }
                                                shouldSkipDueToLimit = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!shouldSkipDueToLimit) {
                            setItemChecked(item, isSelected);
                        }
                    }
                }
            }
            // A full rebind is needed because checkbox states changed without per-row
            // notifications.
            notifyDataSetChanged();
            // Bean-only updates skip the listener, so callers using isUpdateBean true get no
            // selection callback.
            if (selectListener != null && !isUpdateBean) {
                selectListener.onSelect();
            }
        }
    }

    /**
     * 设置商品选中状态，更新Bean和缓存
     */
    private void setItemChecked(ShoppingCartBean.ValidPartitionBean.CartItemsBean item, boolean isChecked) {
        // 缓存选中状态
        CheckedItemCache.getInstance().putItemChecked(item.getItemId(), isChecked);
        //本地选择集合
        if (checkedMap != null) {
            // Checking adds the id. Unchecking empties the whole map rather than removing one id,
            // which agrees with selectAll deselecting every type 1 row in one pass.
            if (isChecked) {
                checkedMap.put(item.getItemId(), true);
            } else {
                checkedMap.clear();
            }
        }
        // The bean flag is what onBindViewHolder reads to restore the checkbox after
        // notifyDataSetChanged.
        item.setCheck(isChecked);
    }

    /**
     * 判断限购是否已满
     */
    private boolean checkPurchaseLimit(ShoppingCartBean.ValidPartitionBean.CartItemsBean item, boolean isAdd) {
        // Logged-out users are never limited. Otherwise the first type 6 promotion decides the
        // result and returns, and later promotions on the item are not examined.
        if (!App.getInstance().isLogin) {
            return false;
        }
        boolean limit = false;
        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean> promotionLists = item.getPromotionInfos();
        if (promotionLists != null) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean promotionInfosBean : promotionLists) {

                if (promotionInfosBean.getPromotionType() == 6) {
                    HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean> cartCacheMap = CartCache.getInstance().getPromotionCommodityMap(promotionInfosBean.getPromotionId() + "");
                    int userLimit = promotionInfosBean.getCateLimitBuyNum();
                    // Once the cap is reached, the item may be selected only if its commodity id
                    // is already among those counted for the promotion. Example: with cap 2 and
                    // counted ids {101, 102}, item 101 passes and item 103 is blocked.
                    if (userLimit != -1 && cartCacheMap.size() >= userLimit) {

                        // Each key is unboxed from Integer for the comparison with the item's
                        // store commodity id.
                        Iterator stor = cartCacheMap.keySet().iterator();
                        boolean limit1 = true;
                        while (stor.hasNext()) {
                            if ((Integer) stor.next() == item.getStoreCommodityId()) {
                                limit1 = false;
                                limit = false;
                                break;
                            }
                        }
                        if (limit1) {
                            limit = true;
                        }

                    } else {
                        // Below the cap, only add requests compare the cached quantity with the
                        // cap; the checkbox listener passes false, so this branch never blocks a
                        // selection there.
                        if (isAdd) {
                            int limitCount = CartCache.getInstance().getPromotionQuantity(promotionInfosBean.getPromotionId() + "");
                            if (limitCount > userLimit) {
                                limit = true;
                            }
                        }

                    }
                    // A blocked result also shows a hint dialog naming the cap; only its centre
                    // button acts, and it just dismisses the dialog.
                    if (limit && context != null) {
                        HintDialog hintDialog = new HintDialog(context, "温馨提示", "新人商品只可选中"+ userLimit +"份哦", "", "", "确定");
                        hintDialog.setCenterTextColor(context.getResources().getColor(R.color.color_copy));
                        hintDialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
                            @Override
                            public void onLeftClick() {
                            }

                            @Override
                            public void onCenterClick() {
                                hintDialog.dismiss();
                            }

                            @Override
                            public void onRightClick() {

                            }
                        });
                        hintDialog.show();
                    }

                    return limit;

                }
            }
        }
        // Reached only when the item has no type 6 promotion, in which case the result is false.
        return limit;
    }

    /**
     * Deletes by the checkedMap keys, not by bean flags; with nothing checked no dialog appears.
     * The id list is captured now, so selection changes made before confirming do not alter what
     * gets deleted.
     */
    public void confirmDelete() {
        List<String> itemIds = getCheckedKeys();
        if (deleteDialog != null && !itemIds.isEmpty()) {
            deleteDialog.setListener(() -> deleteItems(itemIds));
            // The guard avoids calling show on a dialog that is already visible when the action is
            // triggered twice.
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        }
    }

    private void deleteItems(List<String> itemIds) {
        if (presenter != null) {
            presenter.deleteItems(itemIds);
        }
    }

    /**
     * Lays all rows out in one linear helper with 15dp side padding and no vertical padding.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper spacingLayoutHelper = new LinearLayoutHelper();
        int paddingDp15 = DecorationPageHelper.getSpaceDp15();
        spacingLayoutHelper.setPadding(paddingDp15, 0, paddingDp15, 0);
        return spacingLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 builds a promotion header; every other type builds a commodity row hosted in
        // a swipe layout.
        if (viewType == 0) {
            return new CartCommodityPromotionViewHolder(
                    DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_cart_commodity_group_promition, parent, false));
        } else {
            return new CartCommodityViewHolder(
                    DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_cart_commodity_group, parent, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's context is used for everything in this bind and shadows the constructor
        // field.
        final Context context = holder.itemView.getContext();
        // The dialog is created on the first bind when none was injected, so confirmDelete works
        // once the list has been displayed.
        if (deleteDialog == null) {
            deleteDialog = new ShopCartDeleteDialog(context);
        }
        if (this.items != null) {
            ShoppingCartBean.ValidPartitionBean.CartItemsBean bean = this.items.get(position);
            if (holder instanceof CartCommodityPromotionViewHolder) {
                CartCommodityPromotionViewHolder promotionVh = (CartCommodityPromotionViewHolder) holder;
                // The first row has no divider above it.
                promotionVh.promotionDivide.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                if (bean != null && bean.getPromotionTitle() != null) {
                    final ShoppingCartBean.ValidPartitionBean.PromotionBean promotionTitle = bean.getPromotionTitle();
                    // The header content is hidden when the promotion id is 0 or below, and also
                    // when the bean has no promotion title.
                    promotionVh.parent.setVisibility(promotionTitle.getPromotionId() > 0 ? View.VISIBLE : View.GONE);
                    promotionVh.desc.setText(promotionTitle.getPromotionDesc());
                    // The tag text comes from the promotion type; unlisted types show a
                    // placeholder label.
                    switch (promotionTitle.getPromotionType()) {
                        case 1:
                            promotionVh.tag.setText("折扣");
                            break;
                        case 2:
                        case 3:
                        case 11:
                            promotionVh.tag.setText("满减");
                            break;
                        case 7:
                            promotionVh.tag.setText("买赠");
                            break;
                        case 9:
                            promotionVh.tag.setText("一口价");
                            break;
                        case 12:
                            promotionVh.tag.setText("助力");
                            break;
                        default:
                            promotionVh.tag.setText("暂无标签");
                            break;
                    }
                    // The browse button routes by promotion type in onPromotionClick.
                    promotionVh.guangGuang.setOnClickListener(v -> onPromotionClick(promotionTitle, context, v));
                } else {
                    promotionVh.parent.setVisibility(View.GONE);
                }
            } else if (holder instanceof CartCommodityViewHolder) {
                CartCommodityViewHolder commodityViewHolder = (CartCommodityViewHolder) holder;
                // Tapping the row opens the product detail page for the item's store commodity id.
                commodityViewHolder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DecorationJumper.getInstance().openProductDetails(context, bean.getStoreCommodityId() + "");
                    }
                });
                //商品图片
                String imgUrl = bean.getPicUrl();
                DecorationPageHelper.loadImage(context, imgUrl, commodityViewHolder.commodityPic, imageSize, imageSize, null, null);
                //商品名称
                commodityViewHolder.commodityName
                        .setCommodityMaxLines(2)
                        .setTextSizes(15.0F, 11.0F)
                        .setTextColors(R.color.dk_color_333333, R.color.white)
                        .setCommodityBold()
                        .getSelf();
                //商品数量
                commodityViewHolder.shopItemNum.setText(String.valueOf(bean.getQuantity()));
                // Tapping the count opens a dialog seeded with the count currently displayed.
                commodityViewHolder.shopItemNum.setOnClickListener(v -> showNumberDialog(commodityViewHolder, bean, v));

                List<String> promptTexts = bean.getPromptTexts();
                // Only the first prompt text is shown; when present, the prompt line replaces the
                // bottom line.
                if (!ListUtils.isEmpty(promptTexts)) {
                    commodityViewHolder.parentBottomLine.setVisibility(View.GONE);
                    commodityViewHolder.tvBuyingNum.setVisibility(View.VISIBLE);
                    commodityViewHolder.buyingNumLine.setVisibility(View.VISIBLE);
                    commodityViewHolder.tvBuyingNum.setText(promptTexts.get(0));
                } else {
                    commodityViewHolder.parentBottomLine.setVisibility(View.VISIBLE);
                    commodityViewHolder.buyingNumLine.setVisibility(View.GONE);
                    commodityViewHolder.tvBuyingNum.setVisibility(View.GONE);
                }

                List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean> promotionLists = bean.getPromotionInfos();
                // Hidden by default. Any promotion that is not multiply-coupon shows the no-coupon
                // label and stops the scan.
                commodityViewHolder.userCoupon.setVisibility(View.GONE);
                if (!ListUtils.isEmpty(promotionLists)) {
                    for (int i = 0; i < promotionLists.size(); i++) {
                        if (!promotionLists.get(i).isMultiplyCoupon()) {
                            commodityViewHolder.userCoupon.setText("不可用券");
                            commodityViewHolder.userCoupon.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            commodityViewHolder.userCoupon.setVisibility(View.GONE);
                        }
                    }
                } else {
                    commodityViewHolder.userCoupon.setVisibility(View.GONE);
                }

                // These views are reset first because holders are recycled and would otherwise
                // keep badges from earlier rows.
                commodityViewHolder.giftTag.setVisibility(View.GONE);
                commodityViewHolder.discount.setVisibility(View.GONE);
                commodityViewHolder.purchase.setVisibility(View.GONE);
                commodityViewHolder.tv_only_left.setVisibility(View.GONE);
                /*设置促销标签*/
                int limitType = -1;
                int num = 0;
                int noLimitNum = -1;
                boolean isOverLimitAvailable = false;
                int firstNum = -1;
                // 已显示的标签数量
                int tagCount = 0;
                boolean isShowLimit = false;
                boolean isPresale = false;
                boolean isOnlyLeft = false;
                if (!ListUtils.isEmpty(bean.getPromotionInfos())) {//设置促销标签
                    for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean promotion : bean.getPromotionInfos()) {
                        if (promotion.getLimitBuyNum() > 0){
                            num = promotion.getLimitBuyNum();
                            isOverLimitAvailable = promotion.isOverLimitAvailable();
                            noLimitNum = num;
                        }
                        limitType = promotion.getPromotionType();

                        if (promotion.getPromotionType() == 7) {
                            commodityViewHolder.giftTag.setVisibility(View.VISIBLE);
                            commodityViewHolder.giftTag.setText(promotion.getPromotionTag());
                            tagCount++;
                        }
                        if (promotion.getPromotionType() == 1) {
                            // The discount badge is hidden when the corner label is empty or
                            // contains "10".
                            if (!TextUtils.isEmpty(promotion.getCornerLabel())
                                    && !promotion.getCornerLabel().contains("10")
                            ) {
                                commodityViewHolder.discount.setVisibility(View.VISIBLE);
                                commodityViewHolder.discount.setText(promotion.getCornerLabel());
                                tagCount++;
                            }else {
                                commodityViewHolder.discount.setVisibility(View.GONE);
                            }
                        }
                        // isOnlyLeft becomes true if any promotion is type 1 or is listed in
                        // PromotionConfig.promotionTypeIds; it is passed only to the VIP type 1
                        // price style.
                        if (promotion.getPromotionType() == 1 || ((PromotionConfig.promotionTypeIds).contains(promotion.getPromotionType()))) {
                            isOnlyLeft = true;
                        }
                        // Runs on each iteration while fewer than three tags are counted. num
                        // stays 0 until a positive limit is seen, so setLimitBuyText may be called
                        // with 0, and only a positive limit counts as a tag.
                        if (num >= 0 && tagCount < 3) {//最多显示3种标记
                            if (num > 0) {
                                tagCount++;
                            }
                            PriceDisplayHelper.getInstance().setLimitBuyText(num, limitType, isOverLimitAvailable, commodityViewHolder.purchase);
                        }
                        // Types 5, 6 and 4 write the name with the corner label as a tag
                        // background; isPresale then keeps the plain name from being written over
                        // it.
                        if (promotion.getPromotionType() == 5
                                || promotion.getPromotionType() == 6
                                || promotion.getPromotionType() == 4) {
                            commodityViewHolder.commodityName.setContent(
                                    CommodityBinder.getInstance().applyTagBackground(commodityViewHolder.commodityName,
                                            promotion.getCornerLabel()), bean.getCommodityName());
                            isPresale = true;
                        }
                        if (promotion.getPromoteInitialPurchasesNum() > 0) {
                            firstNum = promotion.getPromoteInitialPurchasesNum();
                        }
                    }
                } else {
                    //商品限购
                    noLimitNum = bean.getCommodityLimitBuyNum();
                    firstNum = bean.getInitPurchasesNum();
                    isShowLimit = PriceDisplayHelper.getInstance().setLimitBuyTextSimple(bean.getCommodityLimitBuyNum(), commodityViewHolder.purchase);
                    if (isShowLimit) {
                        tagCount++;
                    }
                }
                // Example: an initial purchase count of 3 shows "3件起购" and adds one tag.
                if (firstNum > 0) {
                    commodityViewHolder.startPurchase.setVisibility(View.VISIBLE);
                    commodityViewHolder.startPurchase.setText(firstNum + "件起购");
                    tagCount++;
                } else {
                    commodityViewHolder.startPurchase.setVisibility(View.GONE);
                }

                // Shown for stock from 1 to 5 while fewer than three tags are counted. Example:
                // stock 3 with two tags shows "仅剩3件"; with three tags it stays hidden.
                if (bean.getMaxStock() <= 5 && bean.getMaxStock() > 0 && tagCount < 3) {
                    commodityViewHolder.tv_only_left.setVisibility(View.VISIBLE);
                    commodityViewHolder.tv_only_left.setText("仅剩" + bean.getMaxStock() + "件");
                } else {
                    commodityViewHolder.tv_only_left.setVisibility(View.GONE);
                }
                //设置预售标签
                if (!isPresale) {
                    commodityViewHolder.commodityName.setContent("", bean.getCommodityName());
                }

                //商品描述
                if (StringUtils.isEmpty(bean.getSpecDesc())) {
                    commodityViewHolder.commodityDescription.setVisibility(View.GONE);
                } else {
                    commodityViewHolder.commodityDescription.setVisibility(View.VISIBLE);
                    commodityViewHolder.commodityDescription.setText(bean.getSpecDesc());
                }

                //商品价格
                if (priceConfig == null) {
                    priceConfig = new PriceConfig();
                }
                // Sizes are set on every bind because one config object is shared by all rows.
                priceConfig.setOriginalPriceUnderlineTextSize(13.0F);
                priceConfig.setOriginalPriceTextSize(12.0F);
                commodityViewHolder.commodityPrice.setPriceSize(14, 19, 14);
                // The price style depends on the logged-in user's VIP type; for types other than
                // 1, 2 and 3, only the sale and posted price texts set just below are applied.
                int userVip = UserSessionManager.getInstance().getCustomerInfo().getVipType().getVipType();
                commodityViewHolder.commodityPrice.setText(bean.getPriceMap().getSalesPrice());
                commodityViewHolder.commodityPrice.setSourceText(bean.getPriceMap().getPostedPrice());
                switch (userVip){
                    case 1:
                        PriceDisplayHelper.getInstance().applyPromotionPriceStyle(bean.isIsPromotion(),bean.getPriceMap().getSalesPrice(), bean.getPriceMap().getPostedPrice(), bean.getPriceMap().getPlatinumVipPrice()
                                , commodityViewHolder.commodityPrice, isOnlyLeft, priceConfig);
                        break;
                    case 2:
                        PriceDisplayHelper.getInstance().applyBjPriceStyle(bean.getPriceMap().getSalesPrice(), bean.getPriceMap().getPostedPrice(),
                                commodityViewHolder.commodityPrice,priceConfig);
                        break;
                    case 3:
                        PriceDisplayHelper.getInstance().applyNormalPriceStyle(bean.getPriceMap().getSalesPrice(), bean.getPriceMap().getPostedPrice(),
                                commodityViewHolder.commodityPrice,priceConfig);
                        break;

                }
                // The listener is detached before setChecked so that restoring a recycled row's
                // state does not fire the previous row's listener.
                commodityViewHolder.check.setOnCheckedChangeListener(null);
                commodityViewHolder.check.setChecked(bean.isCheck());
                commodityViewHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//设置选中状态
                        // An accepted change updates the bean, the cache and the map, then
                        // notifies listeners. A blocked check is reverted to unchecked everywhere,
                        // and the row is rebound to clear the box.
                        if (!checkPurchaseLimit(bean, false)) {
                            items.get(position).setCheck(isChecked);
                            // 同步更新选中状态的缓存
                            CheckedItemCache.getInstance().putItemChecked(bean.getItemId(), isChecked);
                            if (checkedMap != null) {
                                // Putting and then removing on uncheck leaves only checked ids as
                                // keys.
                                checkedMap.put(bean.getItemId(), isChecked);
                                if (!isChecked) {
                                    checkedMap.remove(bean.getItemId());
                                }
                                notifySelectionChanged();
                            }
                        } else {
                            items.get(position).setCheck(false);
                            CheckedItemCache.getInstance().putItemChecked(bean.getItemId(), false);
                            if (checkedMap != null) {
                                checkedMap.put(bean.getItemId(), false);
                                checkedMap.remove(bean.getItemId());
                            }
                            notifyItemChanged(position);
                        }
                    }
                });

                /*限购数量*/
                if (noLimitNum > 0 && noLimitNum <= bean.getQuantity() && !isOverLimitAvailable) {
                    commodityViewHolder.shopItemAdd.setImageResource(R.drawable.icon_cart_add_false_new);
                } else {
                    commodityViewHolder.shopItemAdd.setImageResource(R.drawable.icon_cart_add_true);
                }
                // These copies into effectively final locals let the click lambdas capture values
                // that were reassigned above.
                int limitNum = noLimitNum;
                boolean overLimitAvailable = isOverLimitAvailable;
                commodityViewHolder.shopItemAdd.setOnClickListener(v -> onAddClick(commodityViewHolder, limitNum, overLimitAvailable, bean, v));
                int initPurchaseNum = firstNum;
                commodityViewHolder.subtract.setOnClickListener(v -> onSubtractClick(commodityViewHolder, initPurchaseNum, bean, v));
                //赠品
                List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> gifts = bean.getGiftDetailVos();
                // Only the first gift is displayed; an empty list or a null first gift hides the
                // gift block.
                if (ListUtils.isEmpty(gifts)) {
                    commodityViewHolder.giftLayout.setVisibility(View.GONE);
                } else {
                    ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean gift = gifts.get(0);
                    if (gift != null) {
                        commodityViewHolder.giftLayout.setVisibility(View.VISIBLE);
                        commodityViewHolder.giftLayout.setOnClickListener(v -> openGiftDetail(gift, context, v));
                        commodityViewHolder.giftName
                                .setCommodityMaxLines(2)
                                .setTextSizes(15.0F, 11.0F)
                                .setTextColors(R.color.dk_color_333333, R.color.white)
                                .setCommodityBold()
                                .getSelf();
                        commodityViewHolder.quantity.setText("x" + gift.getAmount());
                        // The label is bound as a tag before the name content is set with the same
                        // label.
                        CommodityBinder.getInstance().bindPresaleTag(commodityViewHolder.giftName, gift.getLabel());
                        commodityViewHolder.giftName.setContent(gift.getLabel(), gift.getGiftName());
                        String giftPic = gift.getPictureUrl();
                        DecorationPageHelper.loadImage(context, giftPic, commodityViewHolder.giftIcon,
                                imageSize, imageSize, null, null);
                        commodityViewHolder.giftPrice.setOriginalPriceTextSize(14.0F, 14, 19, 14);
                        commodityViewHolder.giftPrice.setOrientation(LinearLayout.HORIZONTAL);
                        commodityViewHolder.giftPrice.setOriginalPriceMargin(0, 0, 0, 0);
                        commodityViewHolder.giftPrice.setText(gift.getFinalPrice());
                        commodityViewHolder.giftPrice.hideAllTags();
                        commodityViewHolder.giftPrice.setSourceText(gift.getSourcePrice());
                        commodityViewHolder.giftPrice.getSourceText().getPaint().setAntiAlias(true);
                        commodityViewHolder.giftPrice.getSourceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        commodityViewHolder.giftLayout.setVisibility(View.GONE);
                    }
                }
                // Subscript badges on the picture come from the commodity tags.
                CommodityBinder.getInstance().bindSubscript(commodityViewHolder.commodityPicSub, bean.getCommodityTags());
            }
        }
    }

    /**
     * Types 2, 3, 9 and 11 open the promotion page with this adapter's source, and type 7 opens
     * the special commodity page. Other types navigate nowhere, but the click event is logged for
     * every type.
     */
    private void onPromotionClick(ShoppingCartBean.ValidPartitionBean.PromotionBean promotionBean, Context context, View v) {
        int promotionType = promotionBean.getPromotionType();
        switch (promotionType) {
            case 2:
            case 3:
                Navigator.startPromotion(context,String.valueOf(promotionBean.getPromotionId()),promotionBean.getPromotionDesc(),source,promotionBean.getPromotionName(),promotionBean.getPromotionType());
                break;
            case 7:
                DecorationJumper.getInstance()
                        .openSpecialCommodity(context, 1, "",false ,0);
                break;
            case 9:
            case 11:
                Navigator.startPromotion(context,String.valueOf(promotionBean.getPromotionId()),promotionBean.getPromotionDesc(),source,promotionBean.getPromotionName(),promotionBean.getPromotionType());
                break;
            default:
                break;
        }
        BuriedPointManager.getInstance().onEvent(context, "cart_promotion_click");
    }

    private void showNumberDialog(CartCommodityViewHolder cartCommodityViewHolder,
                                  ShoppingCartBean.ValidPartitionBean.CartItemsBean bean, View v) {
        // The dialog starts from the displayed count, which is always written from an int, so the
        // parse succeeds.
        CartNumDialog numberDialog = CartNumDialog.create(
                cartCommodityViewHolder.itemView.getContext(),
                bean,
                Integer.parseInt(cartCommodityViewHolder.shopItemNum.getText().toString())
        );
        // On confirm, applyQuantity updates the displayed count and sends the request.
        numberDialog.setOnOKClickListener(number ->
                applyQuantity(cartCommodityViewHolder, bean, number));
        numberDialog.show();
    }

    private void applyQuantity(CartCommodityViewHolder cartCommodityViewHolder,
                               ShoppingCartBean.ValidPartitionBean.CartItemsBean bean, int number) {
        // The displayed count changes before the request is sent, not after the presenter
        // responds.
        cartCommodityViewHolder.shopItemNum.setText(String.valueOf(number));
        updateQuantity(bean.getItemId(), number, bean.getStoreId());
    }

    private void onAddClick(CartCommodityViewHolder cartCommodityViewHolder, int num, boolean isOverLimitAvailable,
                            ShoppingCartBean.ValidPartitionBean.CartItemsBean bean, View v) {
        // The next quantity comes from the displayed count. Example: displayed 3 with limit 3
        // gives 4. If over-limit is allowed, a toast warns that the extra units are charged at the
        // original price and 4 is still sent; otherwise a toast names the limit and nothing is
        // sent.
        int nums = Integer.parseInt(cartCommodityViewHolder.shopItemNum.getText().toString()) + 1;
        if (num > 0 && nums > num) {
            if (isOverLimitAvailable) {
                ToastUtils2.getInstance().showToastDelayed("已超过限购数量\n超出部分将按原价计算");
                updateQuantity(bean.getItemId(), nums, bean.getStoreId());
            } else {
                ToastUtils2.getInstance().showToastDelayed("当前商品限购" + num + "件");
            }
            return;
        }
        // Stock is checked only when the limit branch did not return, so over-limit adds skip it.
        // Example: stock 5 and displayed 5 toasts and sends nothing.
        if (nums > bean.getMaxStock()) {
            ToastUtils2.getInstance().showToastDelayed("库存不足");
            return;
        }
        updateQuantity(bean.getItemId(), nums, bean.getStoreId());
    }

    private void onSubtractClick(CartCommodityViewHolder cartCommodityViewHolder, int n,
                                 ShoppingCartBean.ValidPartitionBean.CartItemsBean bean, View v) {
        // n is the starting purchase count, or -1 when there is none. Example: with n 2, a
        // displayed 2 toasts and makes no change, while a displayed 5 sends 4. With n -1, a count
        // of 1 can drop to 0.
        int nums = Integer.parseInt(cartCommodityViewHolder.shopItemNum.getText().toString());
        if (nums <= n) {
            ToastUtils2.getInstance().showToastDelayed("当前商品低于起购件数,无法减少");
            return;
        }
        nums = nums - 1;
        if (nums >= 0) {
            updateQuantity(bean.getItemId(), nums, bean.getStoreId());
        }
    }

    private static void openGiftDetail(ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean gift, Context context, View v) {
        // Gifts without a store commodity id do not open a detail page.
        if (!TextUtils.isEmpty(gift.getStoreCommodityId())) {
            DecorationJumper.getInstance().openProductDetails(context, gift.getStoreCommodityId());
        }
    }

    /**
     * 暴露出来子条目的key值
     *
     * @return 选中条目的key值
     */
    public List<String> getCheckedKeys() {
        // Returns a new list, so callers may modify it without affecting checkedMap; the list is
        // empty when the map is null.
        List<String> checkedKeys = new ArrayList<>();
        if (checkedMap != null) {
            checkedKeys.addAll(checkedMap.keySet());
        }
        return checkedKeys;
    }


    /**
     * Built from the bean flags of type 1 rows, in display order, rather than from checkedMap.
     */
    public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> getCheckedItems() {
        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> checkedKeys = new ArrayList<>();
        if (items != null) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItem : items) {
                if (cartItem.getItemType() == 1 && cartItem.isCheck()) {
                    checkedKeys.add(cartItem);
                }
            }
        }
        return checkedKeys;
    }

    /**
     * 更新购物车
     *
     * @param quantity
     */
    private void updateQuantity(String itemId, int quantity, String storeId) {
        // Each change sends the full new quantity for the item and store, not a difference; with
        // no presenter nothing is sent.
        CartCombinationRequest request = new CartCombinationRequest();
        request.setItemId(itemId);
        request.setQuantity(quantity);
        request.setStoreId(storeId);

        if (presenter != null) {
            presenter.updateCart(request, true);
        }
    }

    /**
     * 当选择状态改变时通知底部
     */
    private void notifySelectionChanged() {
        // Tells the settle adapter that everything is selected when the number of checked ids
        // equals totalCount. Example: totalCount 4 with 4 ids gives true, and 3 ids give false.
        // The listener fires even without a map or a settle adapter.
        if (checkedMap != null && settleAdapter != null) {
            boolean allChecked = checkedMap.size() == totalCount;
            settleAdapter.setSelectAll(allChecked);
        }
        if (selectListener != null) {
            selectListener.onSelect();
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row's own item type, which onCreateViewHolder maps to a header for 0 and a
        // commodity row for any other value.
        if (items != null) {
            ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItems = items.get(position);
            return cartItems.getItemType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof CartCommodityViewHolder) {
            CartCommodityViewHolder cartCommodityViewHolder = (CartCommodityViewHolder) holder;
            View itemView = cartCommodityViewHolder.itemView;
            if (itemView instanceof SwipeMenuLayout) {
                final Context context = itemView.getContext();
                SwipeMenuItem swipeMenuCreator = createDeleteButton(context);
                if (swipeMenuCreator != null) {
                    SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) itemView;
                    SwipeMenu closeable = new SwipeMenu(swipeMenuLayout);
                    closeable.addMenuItem(swipeMenuCreator);
                    OnItemMenuClickListener swipeMenuItemClickListener = new OnItemMenuClickListener() {
                        @Override
                        public void onItemClick(SwipeMenuBridge closeable, int adapterPosition) {
                            // 关闭已打开的菜单
                            closeable.closeMenu();
                            if(deleteDialog == null){
                                deleteDialog = new ShopCartDeleteDialog(context);
                            }
                            // Confirming deletes the item at the position captured for this bind,
                            // read from items at confirm time and sent through the presenter.
                            deleteDialog.setListener(() -> deleteAt(position));
                            if (!deleteDialog.isShowing()) {
                                deleteDialog.show();
                            }
                        }

                        private void deleteAt(int adapterPosition) {
                            if (presenter != null && items != null) {
                                List<String> deleteItems = new ArrayList<>();
                                deleteItems.add(items.get(adapterPosition).getItemId());
                                presenter.deleteItems(deleteItems);
                            }
                        }
                    };
                    // The menu view is expected to be the swipe layout's second child. A menu with
                    // items is built into it; otherwise any leftover menu views are removed.
                    SwipeMenuView swipeMenuView = (SwipeMenuView) swipeMenuLayout.getChildAt(1);
                    if (closeable.hasMenuItems()) {
                        swipeMenuView.setOrientation(closeable.getOrientation());
                        swipeMenuView.createMenu(cartCommodityViewHolder, closeable, swipeMenuLayout, -1, swipeMenuItemClickListener);
                    } else {
                        if (swipeMenuView.getChildCount() > 0) {
                            swipeMenuView.removeAllViews();
                        }
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Builds a 70dp-wide red button with a delete icon; height -1 is the match-parent value, so
     * the button fills the row height.
     */
    private SwipeMenuItem createDeleteButton(Context context) {
        SwipeMenuItem closeable;
        int size = context.getResources().getDimensionPixelSize(R.dimen.dp_70);
        closeable = new SwipeMenuItem(context)
                .setBackground(R.color.color_red)
                .setImage(R.drawable.icon_msg_dele_new)
                .setWidth(size)
                .setHeight(-1);
        return closeable;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }


    /**
     * The fields are bound from the inner item layout once it has been added to the swipe content
     * area.
     */
    class CartCommodityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.barrier)
        Barrier barrier;
        @BindView(R.id.check)
        CheckBox check;
        @BindView(R.id.userCoupon)
        TextView userCoupon;
        @BindView(R.id.commodity_pic)
        ImageView commodityPic;
        @BindView(R.id.commodity_pic_sub)
        SubscriptView commodityPicSub;
        @BindView(R.id.addSubLayout)
        LinearLayout addSubLayout;
        @BindView(R.id.commodityDescription)
        TextView commodityDescription;
        @BindView(R.id.startPurchase)
        TextView startPurchase;
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.giftTag)
        TextView giftTag;
        @BindView(R.id.discount)
        TextView discount;
        @BindView(R.id.tv_only_left)
        TextView tv_only_left;
        @BindView(R.id.purchase)
        TextView purchase;
        @BindView(R.id.purchaseLayout)
        RelativeLayout purchaseLayout;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.shopItemAdd)
        ImageView shopItemAdd;
        @BindView(R.id.shopItemNum)
        TextView shopItemNum;
        @BindView(R.id.subtract)
        ImageView subtract;
        @BindView(R.id.giftIcon)
        ImageView giftIcon;
        @BindView(R.id.giftName)
        DecorationTextView giftName;
        @BindView(R.id.giftPrice)
        PriceTagsView giftPrice;
        @BindView(R.id.quantity)
        TextView quantity;
        @BindView(R.id.gift_layout)
        ConstraintLayout giftLayout;
        @BindView(R.id.item)
        ConstraintLayout item;
        @BindView(R.id.parentBottomLine)
        View parentBottomLine;
        @BindView(R.id.tv_buying_num)
        TextView tvBuyingNum;
        @BindView(R.id.buying_num_line)
        View buyingNumLine;

        public CartCommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inner row is inflated into the swipe content container first, because
            // ButterKnife.bind below must find those ids in the view hierarchy.
            ViewGroup swipeContentLayout = itemView.findViewById(app.eldatix.wanjiahui.R.id.swipe_content);
            swipeContentLayout.addView(
                    DecorationPageHelper.inflate2(swipeContentLayout.getContext(), R.layout.item_cart_commodity,
                            swipeContentLayout, false));
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of a promotion header row: the tag, the description, the browse button and
     * the divider.
     */
    class CartCommodityPromotionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.guang_guang)
        TextView guangGuang;
        @BindView(R.id.parent)
        LinearLayout parent;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.promotion_divide)
        View promotionDivide;

        public CartCommodityPromotionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
