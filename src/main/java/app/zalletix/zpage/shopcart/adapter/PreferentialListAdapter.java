/*
 * Shows the valid cart partitions, one row each, with the partition's promotion banner above a
 * nested swipeable list of its cart items. The setters should run before rows bind. convert hands
 * tempInfo, listType and fragment to each new nested CartNormalShopAdapter, and item clicks use
 * activity to open product detail. Swiping an item reveals a delete button, which posts a
 * ShoppingCartEvent on RxBus. Promotion clicks open a page chosen by promotion type. Both actions
 * are logged through BuriedPointManager.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.Navigator;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.entity.resulte.TempBean;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.Kv;

import com.belrotia.point.BuriedPointManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class PreferentialListAdapter extends BaseQuickAdapter<ShoppingCartBean.ValidPartitionBean, BaseViewHolder> {

    /**
     * Passed to each nested adapter as its store id.
     */
    private int listType;
    private TempBean tempInfo;
    private Fragment fragment;
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setTempInfo(TempBean tempInfo) {
        this.tempInfo = tempInfo;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public PreferentialListAdapter(int layoutResId, @Nullable List<ShoppingCartBean.ValidPartitionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean.ValidPartitionBean item) {

        LinearLayout cartItemActive = helper.getView(R.id.ll_item_shop_cart_fragment_item_active);
        TextView cartItemTaget = helper.getView(R.id.tv_item_shop_cart_fragment_item_tag);
        TextView cartItemContent = helper.getView(R.id.tv_item_shop_cart_fragment_item_desc);
        TextView cartItemGet = helper.getView(R.id.tv_item_shop_cart_fragment_item_get);
        SwipeRecyclerView cartItemProduct = helper.getView(R.id.srv_item_shop_cart_fragment_item_shop);
        View itemLine = helper.getView(R.id.view_line);
        int layoutPosition = helper.getLayoutPosition();
        // Hides the divider under the last partition only.
        if (layoutPosition == getData().size() - 1) {
            itemLine.setVisibility(View.GONE);
        } else {
            itemLine.setVisibility(View.VISIBLE);
        }

        // A fresh nested adapter is built on every bind and holds this partition's cart items.
        CartNormalShopAdapter shopAdapter = new CartNormalShopAdapter(R.layout.item_shop_cart_fragment_item_preferential_item_shop, item.getCartItems());
        shopAdapter.setTempBean(tempInfo);
        shopAdapter.setStoreId(listType);
        shopAdapter.setFragment(fragment);
        // Detaches the adapter a recycled row may still hold. This lets the swipe menu creator and
        // listener be installed before the new adapter is attached below.
        cartItemProduct.setAdapter(null);
        setupSwipe(cartItemProduct, item);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        cartItemProduct.setLayoutManager(linearLayoutManager);
        cartItemProduct.setAdapter(shopAdapter);
        // position is the index inside this partition's nested list, so onItemClick reads it from
        // item.getCartItems().
        shopAdapter.setOnItemClickListener((adapter, view12, position) -> PreferentialListAdapter.this.onItemClick(item, adapter, view12, position));

        ShoppingCartBean.ValidPartitionBean.PromotionBean promotionBean = item.getPromotion();

        // A missing promotion or an id of 0 hides the banner. Types 2 and 3 show the
        // full-reduction tag, 1 the discount tag, 7 the buy-gift tag and 9 the fixed-price tag.
        // Any other type leaves the banner's visibility and text as they were.
        if (promotionBean == null || promotionBean.getPromotionId() == 0) {
            cartItemActive.setVisibility(View.GONE);
        } else {
            if (promotionBean.getPromotionType() == 2 || promotionBean.getPromotionType() == 3) {
                cartItemActive.setVisibility(View.VISIBLE);
                cartItemTaget.setText("满减");
                cartItemContent.setText(promotionBean.getPromotionDesc());
            } else if (promotionBean.getPromotionType() == 1) {
                cartItemActive.setVisibility(View.VISIBLE);
                cartItemTaget.setText("折扣");
                cartItemContent.setText(promotionBean.getPromotionDesc());

            } else if (promotionBean.getPromotionType() == 7) {
                cartItemActive.setVisibility(View.VISIBLE);
                cartItemTaget.setText("买赠");
                cartItemContent.setText(promotionBean.getPromotionDesc());

            } else if (promotionBean.getPromotionType() == 9) {
                cartItemActive.setVisibility(View.VISIBLE);
                cartItemTaget.setText("一口价");
                cartItemContent.setText(promotionBean.getPromotionDesc());

            }
        }
        //点击
        cartItemGet.setOnClickListener(v -> PreferentialListAdapter.this.onPromotionClick(promotionBean, item, v));
    }

    private void onItemClick(ShoppingCartBean.ValidPartitionBean item, BaseQuickAdapter adapter, View view, int position) {
        ShoppingCartBean.ValidPartitionBean.CartItemsBean shopCartCommodity = item.getCartItems().get(position);
        Navigator.startProductDetail(activity, String.valueOf(shopCartCommodity.getStoreCommodityId()));
    }

    private void onPromotionClick(ShoppingCartBean.ValidPartitionBean.PromotionBean data, ShoppingCartBean.ValidPartitionBean item, View v) {
        if (data != null) {
            // Type 7 opens the special-commodity page. Types 2, 3 and 9 open the promotion page
            // using the first cart item's picture, so the partition needs at least one cart item.
            // Other types only log the event.
            switch (data.getPromotionType()) {
                case 7:
                    DecorationJumper.getInstance().openSpecialCommodity(mContext, 1, "", false, 0);
                    break;
                case 2:
                case 3:
                    Navigator.startPromotion(mContext, String.valueOf(data.getPromotionId()), data.getPromotionDesc(), item.getCartItems().get(0).getPicUrl(), data.getPromotionName(), data.getPromotionType());
                    break;
                case 9:
                    Navigator.startPromotion(mContext, String.valueOf(data.getPromotionId()), data.getPromotionDesc(), item.getCartItems().get(0).getPicUrl(), data.getPromotionName(), data.getPromotionType());
                    break;
                default:
                    break;
            }
        }
        BuriedPointManager.getInstance().onEvent(mContext, "cart_promotion_click");
    }
    private void setupSwipe(SwipeRecyclerView swipeRecyclerView, ShoppingCartBean.ValidPartitionBean item){
        // Both lambdas capture this partition, so a delete resolves its position against this
        // row's own cart items.
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> PreferentialListAdapter.this.createSwipeMenu(leftMenu, rightMenu, position);
        OnItemMenuClickListener mItemMenuClickListener = (menuBridge, adapterPosition) -> PreferentialListAdapter.this.onMenuDelete(item,
                menuBridge, adapterPosition);

        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        swipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
    }

    /**
     * 左滑右滑菜单创建器
     */
    private void createSwipeMenu(SwipeMenu leftMenu,
                                 SwipeMenu rightMenu,
                                 int viewType) {


        // Only the right-hand menu gets an item: one 70dp-wide delete button.
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_70);
        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                .setBackground(R.color.color_red)
                .setImage(R.drawable.icon_msg_dele_new)
                .setWidth(width)
                .setHeight(Color.WHITE);
        rightMenu.addMenuItem(deleteItem);
    }

    /**
     * item menu
     */
    private void onMenuDelete(ShoppingCartBean.ValidPartitionBean item,
                              SwipeMenuBridge menuBridge,
                              int adapterPosition) {
        // Closes the swiped menu, then posts event type 2 with the cart item id found at
        // adapterPosition in this partition. The click is logged last.
        menuBridge.closeMenu();
        Kv cartItemKv = Kv.create("eventType", 2)
                .set("itemCartIds", item.getCartItems().get(adapterPosition).getItemId());
        RxBus.getDefault().post(new ShoppingCartEvent(cartItemKv));

        BuriedPointManager.getInstance().onEvent(mContext, "cart_commodity_delete_click");
    }

}
