/*
 * Shows one cart combination as a vertical stack of rows, one per item, all built from the same
 * item layout. bind stores the position, delete dialog, presenter, adapter and item list, drops
 * the old rows and rebuilds them. The first item speaks for the whole combination: it supplies the
 * title, promotion text, check state, total price and set count. The first row inflates the title
 * stub and the last row inflates the settle stub; a single item gets both on one row. Every
 * quantity change, from the number dialog, the plus and minus buttons or the delete confirmation,
 * goes through submitQuantity to the presenter.
 */
package app.zalletix.zpage.cart_kotlin.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.presenter.shopcart.CartCombinationRequest;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.zpage.cart_kotlin.adapter.CartCommodityAdapter;
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter;
import app.zalletix.zpage.cartnew.widget.CartNumDialog;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.shopcart.CheckedItemCache;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CartCombinationView extends LinearLayout {
    /**
     * Text sizes in dp for the unit price span, read by index in buildPriceSpan: currency sign,
     * integer part, decimal part.
     */
    private final List<Integer> priceTextSizes;
    private CartNPresenter cartPresenter;
    /**
     * Items of this combination in display order; a null or empty list hides the view.
     */
    private List<? extends ShoppingCartBean.ValidPartitionBean.CartItemsBean> cartItems;
    private CartCommodityAdapter mCartCommodityAdapter;
    /**
     * First item of the current list, set by addItemViews before the first row is bound. Its
     * combination fields (name, limits, remaining count, set count, combined price, check state)
     * are the ones every row and listener reads.
     */
    private ShoppingCartBean.ValidPartitionBean.CartItemsBean mCombinationFirstCartItem;
    private ShopCartDeleteDialog deleteDialog;
    private final int imageSize;
    /**
     * Both lazies belong to this instance and run their initializer on the first get. Each view
     * therefore builds one PriceConfig and one RequestOptions and reuses them across binds.
     */
    private final Lazy totalPriceConfigLazy;
    private final Lazy requestOptionsLazy;
    /**
     * Index of this combination in the adapter's item list, used when correcting or updating its
     * checked state.
     */
    private int position;

    /**
     * Static accessors give the anonymous listeners access to private state. They read the field
     * at click time, so a listener attached earlier sees whatever the latest bind stored.
     */
    public static final CartCommodityAdapter getCommodityAdapter(CartCombinationView view) {
        return view.mCartCommodityAdapter;
    }

    /**
     * Entry point for every quantity listener; forwards to submitQuantity.
     */
    public static final void onQuantityChanged(CartCombinationView view, int quantity) {
        view.submitQuantity(quantity);
    }

    public static final int getPosition(CartCombinationView view) {
        return view.position;
    }

    public static final ShoppingCartBean.ValidPartitionBean.CartItemsBean getFirstCartItem(CartCombinationView view) {
        return view.mCombinationFirstCartItem;
    }

    public static final ShopCartDeleteDialog getDeleteDialog(CartCombinationView view) {
        return view.deleteDialog;
    }

    // Default-argument bridge: bit 2 drops the attributes, bit 4 the style attribute
    public CartCombinationView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask, DefaultConstructorMarker marker) {
        this(context, (defaultMask & 0x2) != 0 ? null : attrs, (defaultMask & 0x4) != 0 ? 0 : defStyleAttr);
    }

    public CartCombinationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.priceTextSizes = CollectionsKt.listOf(14, 19, 14);
        this.totalPriceConfigLazy = LazyKt.lazy(DefaultPriceConfig.INSTANCE);
        this.requestOptionsLazy = LazyKt.lazy(CommodityImageOptions.INSTANCE);
        // Thumbnail width and height, both passed to the image loader.
        this.imageSize = 200;
        // Vertical, so each item row stacks below the previous one.
        setOrientation(VERTICAL);
    }

    public final void bind(int position, ShopCartDeleteDialog deleteDialog, CartNPresenter cartPresenter, CartCommodityAdapter cartCommodityAdapter, ArrayList<ShoppingCartBean.ValidPartitionBean.CartItemsBean> cartItemsBean) {
        this.position = position;
        this.deleteDialog = deleteDialog;
        this.cartPresenter = cartPresenter;
        this.cartItems = cartItemsBean;
        this.mCartCommodityAdapter = cartCommodityAdapter;
        // Rows from an earlier bind are removed first; without this, a rebind would append a
        // second copy of every row.
        removeAllViews();
        addItemViews();
    }

    /**
     * An empty or null list hides the whole view; a non-empty list makes it visible again.
     */
    private final void addItemViews() {
        Collection<? extends ShoppingCartBean.ValidPartitionBean.CartItemsBean> itemCollection = this.cartItems;
        if ((itemCollection == null) || (itemCollection.isEmpty())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int index = 0;
        List<? extends ShoppingCartBean.ValidPartitionBean.CartItemsBean> items = this.cartItems;
        if (items != null) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean item : items) {
                int nextIndex = index + 1;
                // The first item must be stored before addItemView(0) runs, because bindTitle and
                // the check logic read it.
                if (index == 0) {
                    this.mCombinationFirstCartItem = item;
                }
                addItemView(index, item);
                index = nextIndex;
            }
        }
    }

    private final void addItemView(int index, ShoppingCartBean.ValidPartitionBean.CartItemsBean itemsBean) {
        List<? extends ShoppingCartBean.ValidPartitionBean.CartItemsBean> items = this.cartItems;
        if (items != null) {
            View itemView = createItemView();
            // Example with three items: row 0 gets title and commodity, row 1 only the commodity,
            // row 2 the commodity and the settle bar. A single item gets all three on one row.
            if (items.size() == 1) {
                bindTitle(itemView);
                bindCommodityView(itemsBean, itemView);
                bindSettleView(itemView);
            } else {
                if (index == 0) {
                    bindTitle(itemView);
                    bindCommodityView(itemsBean, itemView);
                } else {
                    if (index == items.size() - 1) {
                        bindCommodityView(itemsBean, itemView);
                        bindSettleView(itemView);
                    } else {
                        bindCommodityView(itemsBean, itemView);
                    }
                }
            }
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            addView(itemView, new LayoutParams(-1, -2));
        }
    }

    private final View createItemView() {
        // Each row is a fresh inflation, so each ViewStub in it can still be inflated once.
        return DecorationPageHelper.createView(getContext(), R.layout.item_cart_item_combination_commodity, null, false);
    }

    private final void bindTitle(View itemView) {
        View titleView = ((ViewStub) itemView.findViewById(R.id.rl_title_container)).inflate();
        CheckBox checkBox = (CheckBox) titleView.findViewById(R.id.check);
        RelativeLayout titleLayout = (RelativeLayout) titleView.findViewById(R.id.rl_title);
        TextView title = (TextView) titleView.findViewById(R.id.tv_title);
        TextView promotion = (TextView) titleView.findViewById(R.id.tv_promotion);
        titleLayout.setBackgroundResource(R.drawable.bg_cart_combination_title);
        title.setText(this.mCombinationFirstCartItem.getCombinationName());
        CharSequence promotionText = buildPromotionText();
        // An empty promotion string (no limit, start quantity or low remaining count to show)
        // hides the promotion line.
        if (TextUtils.isEmpty(promotionText)) {
            promotion.setVisibility(GONE);
        } else {
            promotion.setVisibility(VISIBLE);
            promotion.setText(promotionText);
        }
        // Stored check state is corrected first, then the box is bound.
        validateCheckState();
        bindCheckBox(checkBox);
    }

    // A checked combination below its minimum purchase quantity gets unchecked
    private final void validateCheckState() {
        if (this.mCombinationFirstCartItem.isCheck()) {
            int initPurchaseNum = this.mCombinationFirstCartItem.getInitPurchaseNum();
            // Example: minimum 2 sets and a current count of 1 gives 2 > 1. The adapter's item at
            // position is then unchecked, CheckedItemCache gets false, the select map is updated
            // and the adapter is told the selection changed.
            if (initPurchaseNum > this.mCombinationFirstCartItem.getCombinationQuantity()) {
                ((ShoppingCartBean.ValidPartitionBean.CartItemsBean) this.mCartCommodityAdapter.getItemList().get(position)).setCheck(false);
                CheckedItemCache.getInstance().putItemChecked(this.mCombinationFirstCartItem != null ? this.mCombinationFirstCartItem.getItemId() : null, Boolean.valueOf(false));
                if (this.mCartCommodityAdapter.getSelectMap() != null) {
                    Map<String, Boolean> selectMap = this.mCartCommodityAdapter.getSelectMap();
                    String itemId = this.mCombinationFirstCartItem.getItemId();
                    // The put is followed by a remove of the same key, so the item ends up with no
                    // entry in the select map.
                    selectMap.put(itemId, false);
                    HashMap<String, Boolean> selectedItems = this.mCartCommodityAdapter.getSelectMap();
                    selectedItems.remove(this.mCombinationFirstCartItem.getItemId());
                }
                this.mCartCommodityAdapter.notifySelectChanged();
            }
        }
    }

    private final void bindCheckBox(CheckBox checkBox) {
        // The listener is cleared first so that setChecked below does not fire a previous listener
        // and send an update.
        checkBox.setOnCheckedChangeListener(null);
        ShoppingCartBean.ValidPartitionBean.CartItemsBean firstItem = this.mCombinationFirstCartItem;
        Boolean checked = null;
        if (firstItem != null) {
            checked = firstItem.isChecked();
        }
        checkBox.setChecked(checked);
        int initPurchaseNum = this.mCombinationFirstCartItem.getInitPurchaseNum();
        // This uses the same minimum-purchase test as validateCheckState. Below the minimum, the
        // box keeps its default drawable and every toggle is rejected. Otherwise it gets its
        // normal drawable, and changes go to the adapter with this position and the first item.
        if (initPurchaseNum > this.mCombinationFirstCartItem.getCombinationQuantity()) {
            checkBox.setOnCheckedChangeListener(new UnsettleableCheckListener(checkBox));
        } else {
            checkBox.setButtonDrawable(R.drawable.check_main);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CartCombinationView.getCommodityAdapter(CartCombinationView.this).updateItemChecked(CartCombinationView.getPosition(CartCombinationView.this), CartCombinationView.getFirstCartItem(CartCombinationView.this), isChecked);
                }
            });
        }
    }

    private final String buildPromotionText() {
        StringBuilder stringBuilder = new StringBuilder();
        // Each part is added only when it has something to say: a purchase limit above 1, a start
        // quantity above 1, or 2 to 4 sets left. Example: limit 5, start 1 and remaining 3 yield
        // the limit part and the remaining part, each followed by a separator.
        if (this.mCombinationFirstCartItem.getCombinationLimitNum() > 1) {
            StringBuilder limitText = new StringBuilder().append("限购");
            stringBuilder.append(limitText.append(this.mCombinationFirstCartItem.getCombinationLimitNum()).append("套 | ").toString());
        }
        if (this.mCombinationFirstCartItem.getInitPurchaseNum() > 1) {
            StringBuilder initPurchaseText = new StringBuilder();
            stringBuilder.append(initPurchaseText.append(this.mCombinationFirstCartItem.getInitPurchaseNum()).append("套起购 | ").toString());
        }
        int remainNum = this.mCombinationFirstCartItem.getCombinationRemainNum();
        if ((2 <= remainNum) && (4 >= remainNum)) {
            StringBuilder remainText = new StringBuilder().append("仅剩");
            stringBuilder.append(remainText.append(this.mCombinationFirstCartItem.getCombinationRemainNum()).append("套 |").toString());
        }
        String result = stringBuilder.toString();
        // Drop the trailing separator
        int index = result.lastIndexOf("|");
        // Only the last bar is removed and the spaces around it stay. An empty builder gives -1
        // here, so the empty string passes through unchanged.
        if (index != -1) {
            result = stringBuilder.replace(index, index + 1, "").toString();
        }
        return result;
    }

    private final void bindCommodityView(final ShoppingCartBean.ValidPartitionBean.CartItemsBean commodity, View contentView) {
        RelativeLayout commodityContainer = (RelativeLayout) contentView.findViewById(R.id.rl_commodity_container);
        ImageView commodityPic = (ImageView) contentView.findViewById(R.id.commodityPic);
        DecorationTextView commodityName = (DecorationTextView) contentView.findViewById(R.id.commodityName);
        TextView commodityPrice = (TextView) contentView.findViewById(R.id.commodityPrice);
        TextView quantity = (TextView) contentView.findViewById(R.id.tv_quantity);
        TextView packageQuantity = (TextView) contentView.findViewById(R.id.quantity);
        commodityContainer.setBackgroundResource(R.drawable.bg_cart_combination_commodity);
        // Thumbnail loaded at 200x200 with the lazily built crop-and-round options.
        DecorationPageHelper.loadImage(getContext(), commodity.getPicUrl(), commodityPic, this.imageSize, this.imageSize, getRequestOptions(), null);
        commodityName.setCommodityMaxLines(2).setTextSizes(15.0F, 10.0F).setTextColors(R.color.color_222, R.color.white).setCommodityBold().getSelf();
        // No prefix tag, only the commodity name.
        commodityName.setContent("", commodity.getCommodityName());
        bindPrice(commodityPrice, commodity);
        // This item's per-set quantity, then the number of sets from its combination count.
        quantity.setText(commodity.getQuantity() + "件/套");
        quantity.setVisibility(VISIBLE);
        packageQuantity.setText("x" + commodity.getCombinationQuantity());
        packageQuantity.setVisibility(VISIBLE);
        // Tapping the commodity area opens its product details by store commodity id.
        commodityContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DecorationJumper.getInstance().openProductDetails(CartCombinationView.this.getContext(),
                        String.valueOf((commodity != null ? Integer.valueOf(commodity.getStoreCommodityId()) : null).intValue()) + "");
            }
        });
    }

    private final void bindPrice(TextView priceTextView, ShoppingCartBean.ValidPartitionBean.CartItemsBean itemsBean) {
        priceTextView.setTypeface(Typeface.DEFAULT_BOLD);
        // Unit price is the currency sign plus the promotion price. Example: a promotion price of
        // 12.50 gives a 6-character string, with the sign at 14 dp, 12 at 19 dp and .50 at 14 dp.
        StringBuilder priceBuilder = new StringBuilder().append("¥");
        ShoppingCartBean.ValidPartitionBean.CartItemsBean.PriceMapBean priceMapBean = null;
        if (itemsBean != null) {
            priceMapBean = itemsBean.getPriceMap();
        }
        SpannableString text = buildPriceSpan(priceBuilder.append(priceMapBean.getPromotionPrice()).toString());
        priceTextView.setText(text);
    }

    private final void bindSettleView(View itemView) {
        // Only the last row, or the single row, reaches here, so the bottom bar with total price
        // and quantity controls appears once per combination.
        View bottomView = ((ViewStub) itemView.findViewById(R.id.rl_settle_container)).inflate();
        RelativeLayout bottomContainer = (RelativeLayout) bottomView.findViewById(R.id.rl_bottom_container);
        PriceTagsView totalPrice = (PriceTagsView) bottomView.findViewById(R.id.commodity_price);
        ImageView itemSubtract = (ImageView) bottomView.findViewById(R.id.iv_item_subtract);
        TextView itemNum = (TextView) bottomView.findViewById(R.id.tv_item_num);
        ImageView itemAdd = (ImageView) bottomView.findViewById(R.id.iv_item_add);
        bottomView.setVisibility(VISIBLE);
        bottomContainer.setBackgroundResource(R.drawable.bg_cart_combination_bottom);
        bindTotalPrice(totalPrice);
        bindNumInput(itemNum);
        bindQuantityButtons(itemSubtract, itemAdd, itemNum);
    }

    private final void bindNumInput(final TextView itemNum) {
        ShoppingCartBean.ValidPartitionBean.CartItemsBean firstItem = this.mCombinationFirstCartItem;
        // Starts from the first item's set count; the number dialog later reads this text back as
        // its initial value.
        itemNum.setText(String.valueOf((firstItem != null ? Integer.valueOf(firstItem.getCombinationQuantity()) : null).intValue()));
        itemNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CartNumDialog cartNumDialog = CartNumDialog.create(CartCombinationView.this.getContext(), CartCombinationView.getFirstCartItem(CartCombinationView.this),
                        Integer.parseInt(itemNum.getText().toString()));
                cartNumDialog.setOnOKClickListener(new CartNumDialog.OkClickListener() {
                    @Override
                    public final void onOkClick(int num) {
                        // The field shows the chosen number at once, then the new set count is
                        // submitted.
                        itemNum.setText(String.valueOf(num));
                        CartCombinationView.onQuantityChanged(CartCombinationView.this, num);
                    }
                });
                cartNumDialog.show();
            }
        });
    }

    private final void submitQuantity(int count) {
        // One request per item, all with the same new set count, each with its own per-set
        // quantity, item id, store id and combination id. Example: two items and a count of 3 give
        // two requests with combination quantity 3.
        List<CartCombinationRequest> cartCombinationRequestList = new ArrayList<>();
        List<? extends ShoppingCartBean.ValidPartitionBean.CartItemsBean> items = this.cartItems;
        if (items != null) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItem : items) {
                CartCombinationRequest request = new CartCombinationRequest();
                request.setCombinationId(cartItem.getCombinationId());
                request.setCombinationQuantity(count);
                request.setQuantity(cartItem.getQuantity());
                request.setItemId(cartItem.getItemId());
                request.setStoreId(cartItem.getStoreId());
                cartCombinationRequestList.add(request);
            }
        }
        CartNPresenter presenter = this.cartPresenter;
        if (presenter != null) {
            // The list goes to the presenter's deleteShopModules with false; if no presenter is
            // bound, nothing is sent.
            presenter.deleteShopModules(cartCombinationRequestList, false);
        }
    }

    private final void bindQuantityButtons(ImageView itemSubtract, ImageView itemAdd, final TextView itemNum) {

        itemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The next count comes from the number shown, not from the item.
                int num = Integer.parseInt(itemNum.getText().toString()) + 1;
                // A limit of -1 skips the limit check. Example: showing 3 with limit 3 gives 4 > 3
                // and only a toast; with limit -1 and 5 remaining, 4 is submitted.
                if ((CartCombinationView.getFirstCartItem(CartCombinationView.this).getCombinationLimitNum() != -1) && (CartCombinationView.getFirstCartItem(CartCombinationView.this).getCombinationLimitNum() < num)) {
                    ToastUtils2.getInstance().showToastDelayed("当前商品限购" + CartCombinationView.getFirstCartItem(CartCombinationView.this).getCombinationLimitNum() + "件");
                } else {
                    ShoppingCartBean.ValidPartitionBean.CartItemsBean firstItem = CartCombinationView.getFirstCartItem(CartCombinationView.this);
                    // The next count also may not exceed the combination's remaining count.
                    if (num > (firstItem != null ? Integer.valueOf(firstItem.getCombinationRemainNum()) : null).intValue()) {
                        ToastUtils2.getInstance().showToastDelayed("库存不足");
                    } else {
                        CartCombinationView.onQuantityChanged(CartCombinationView.this, num);
                    }
                }
            }
        });
        itemSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // IntRef holds the count so the delete listener created below can read it.
                final Ref.IntRef quantity = new Ref.IntRef();
                quantity.element = Integer.parseInt(itemNum.getText().toString());
                // The count may not drop to or below the minimum purchase quantity. Example:
                // showing 2 with minimum 2 only shows a toast; showing 3 with minimum 1 submits 2.
                if (quantity.element <= CartCombinationView.getFirstCartItem(CartCombinationView.this).getInitPurchaseNum()) {
                    ToastUtils2.getInstance().showToastDelayed("当前商品低于起购件数,无法减少");
                    return;
                }
                quantity.element -= 1;
                if (quantity.element < 0) {
                    return;
                }
                // Zero is reached only from 1 when the minimum is below 1. The removal then waits
                // for the delete dialog's confirmation, which submits 0.
                if (quantity.element == 0) {
                    ShopCartDeleteDialog shopCartDeleteDialog = CartCombinationView.getDeleteDialog(CartCombinationView.this);
                    if (shopCartDeleteDialog != null) {
                        // The listener is replaced on every press, so the dialog acts for the
                        // combination pressed last; it is not shown a second time while open.
                        shopCartDeleteDialog.setListener(new ShopCartDeleteDialog.DeleteListener() {
                            @Override
                            public final void onDeleteClick() {
                                CartCombinationView.onQuantityChanged(CartCombinationView.this, quantity.element);
                            }
                        });
                        if (!shopCartDeleteDialog.isShowing()) {
                            shopCartDeleteDialog.show();
                        }
                    }
                } else {
                    CartCombinationView.onQuantityChanged(CartCombinationView.this, quantity.element);
                }
            }
        });
    }

    private final void bindTotalPrice(PriceTagsView commodityPrice) {
        LoginManager loginManager = LoginManager.getInstance();
        LoginResult.CustomerInfoBean customerInfo = loginManager.getCustomerInfo();
        LoginResult.CustomerInfoBean.VipType vipType = customerInfo.getVipType();
        // The VIP type picks one of three price styles; any other value leaves only the sizes,
        // orientation and margins set here.
        int type = vipType.getVipType();
        commodityPrice.setPriceSize(14, 19, 14);
        getTotalPriceConfig().setOrientation(HORIZONTAL);
        commodityPrice.setOrientation(HORIZONTAL);
        commodityPrice.hideLeftText();

        commodityPrice.setOriginalPriceMargin(getTotalPriceConfig().getOriginalPriceLeftMargin(), getTotalPriceConfig().getOriginalPriceTopMargin(), getTotalPriceConfig().getOriginalPriceRightMargin(), getTotalPriceConfig().getOriginalPriceBottomsMargin());
        switch (type) {
            // Type 1: main text is the source price and the secondary text is the final price,
            // then the promotion style is applied to both.
            case 1: {
                ShoppingCartBean.ValidPartitionBean.CartItemsBean firstItem = this.mCombinationFirstCartItem;
                ShoppingCartBean.ValidPartitionBean.CartItemsBean.CombinePriceMap combinePriceMap = firstItem != null ? firstItem.getCombinePriceMap() : null;
                commodityPrice.setText(combinePriceMap.getSourcePrice());
                firstItem = this.mCombinationFirstCartItem;
                combinePriceMap = firstItem != null ? firstItem.getCombinePriceMap() : null;
                commodityPrice.setSourceText(combinePriceMap.getFinalPrice());
                PriceDisplayHelper priceHelper = PriceDisplayHelper.getInstance();
                firstItem = this.mCombinationFirstCartItem;
                String sourcePrice = null;
                if (firstItem != null && (combinePriceMap = firstItem.getCombinePriceMap()) != null) {
                    sourcePrice = combinePriceMap.getSourcePrice();
                }
                firstItem = this.mCombinationFirstCartItem;
                String finalPrice = null;
                if (firstItem != null && (combinePriceMap = firstItem.getCombinePriceMap()) != null) {
                    finalPrice = combinePriceMap.getFinalPrice();
                }
                priceHelper.applyPromotionPriceStyle(true, sourcePrice, finalPrice, "", commodityPrice, true, getTotalPriceConfig());
                break;
            }
            // Type 2: main text is the final price and the secondary text is the source price,
            // then the helper's Bj style is applied.
            case 2: {
                ShoppingCartBean.ValidPartitionBean.CartItemsBean firstItem = this.mCombinationFirstCartItem;
                ShoppingCartBean.ValidPartitionBean.CartItemsBean.CombinePriceMap combinePriceMap = firstItem != null ? firstItem.getCombinePriceMap() : null;
                commodityPrice.setText(combinePriceMap.getFinalPrice());
                firstItem = this.mCombinationFirstCartItem;
                combinePriceMap = firstItem != null ? firstItem.getCombinePriceMap() : null;
                commodityPrice.setSourceText(combinePriceMap.getSourcePrice());
                PriceDisplayHelper priceHelper = PriceDisplayHelper.getInstance();
                firstItem = this.mCombinationFirstCartItem;
                String finalPrice = null;
                if (firstItem != null && (combinePriceMap = firstItem.getCombinePriceMap()) != null) {
                    finalPrice = combinePriceMap.getFinalPrice();
                }
                firstItem = this.mCombinationFirstCartItem;
                String sourcePrice = null;
                if (firstItem != null && (combinePriceMap = firstItem.getCombinePriceMap()) != null) {
                    sourcePrice = combinePriceMap.getSourcePrice();
                }
                priceHelper.applyBjPriceStyle(finalPrice, sourcePrice, commodityPrice, getTotalPriceConfig());
                break;
            }
            // Type 3 sets no text directly; the normal style helper receives both prices.
            case 3: {
                PriceDisplayHelper priceHelper = PriceDisplayHelper.getInstance();
                ShoppingCartBean.ValidPartitionBean.CartItemsBean firstItem = this.mCombinationFirstCartItem;
                ShoppingCartBean.ValidPartitionBean.CartItemsBean.CombinePriceMap combinePriceMap;
                String finalPrice = null;
                if (firstItem != null && (combinePriceMap = firstItem.getCombinePriceMap()) != null) {
                    finalPrice = combinePriceMap.getFinalPrice();
                }
                firstItem = this.mCombinationFirstCartItem;
                String sourcePrice = null;
                if (firstItem != null && (combinePriceMap = firstItem.getCombinePriceMap()) != null) {
                    sourcePrice = combinePriceMap.getSourcePrice();
                }
                priceHelper.applyNormalPriceStyle(finalPrice, sourcePrice, commodityPrice, getTotalPriceConfig());
                break;
            }
            default:
                break;
        }
        // Runs after the switch, so the secondary price text ends up hidden with a light
        // background whichever branch ran.
        TextView sourceText = commodityPrice.getSourceText();
        Context context = getContext();
        sourceText.setBackgroundColor(context.getResources().getColor(R.color.color_fbfbfb));
        commodityPrice.getSourceText().setVisibility(GONE);
    }

    // Currency sign, integer part and decimal part each get their own text size
    private final SpannableString buildPriceSpan(String price) {
        SpannableString spannableString = new SpannableString(price);
        try {
            // Span ranges: 0 to 1 is the sign, 1 to the dot is the integer part, and the dot to
            // the end is the decimals including the dot. Without a dot, the integer span runs to
            // the end.
            spannableString.setSpan(new AbsoluteSizeSpan(this.priceTextSizes.get(0).intValue(), true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int length = price.length();
            int dotIndex;
            if (price.contains(".")) {
                length = price.indexOf(".");
                dotIndex = length;
            } else {
                dotIndex = -1;
            }
            spannableString.setSpan(new AbsoluteSizeSpan(this.priceTextSizes.get(1).intValue(), true), 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (dotIndex != -1) {
                spannableString.setSpan(new AbsoluteSizeSpan(this.priceTextSizes.get(2).intValue(), true), dotIndex, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception exception) {
            // A span failure is printed, and the string is returned with whatever spans were set
            // before it.
            exception.printStackTrace();
        }
        return spannableString;
    }

    public CartCombinationView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs and defStyleAttr fall back to null and 0.
        this(context, null, 0, 6, null);
    }

    public CartCombinationView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and sets defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    private final RequestOptions getRequestOptions() {
        // The first call builds the options; later calls return the same object.
        return (RequestOptions) this.requestOptionsLazy.getValue();
    }

    private final PriceConfig getTotalPriceConfig() {
        return (PriceConfig) this.totalPriceConfigLazy.getValue();
    }
}
