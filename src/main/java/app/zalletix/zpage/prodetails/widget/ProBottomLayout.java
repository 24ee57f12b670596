/*
 * Bottom action bar of a product page: cart entry with a count badge, add-to-cart and buy buttons,
 * group-buy and self-buy panels, a presale panel, and a disabled-state button. Clicks are
 * forwarded to one OnProBottomClickListener, and some also send tracking events. updateButtons
 * resets every panel, then applies each promotion on the commodity in list order and finally the
 * stock and availability checks, so later rules override earlier ones. showSpecPopup opens a SKU
 * popup anchored to the add-to-cart button.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.BoostCommDetailEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean;
import app.zalletix.view.customeview.pop.SkuPopupWindow;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BuriedPointManager;

import java.util.List;

public class ProBottomLayout extends FrameLayout {

    @BindView(R.id.btn_add_cart)
    Button btnAddCart;
    @BindView(R.id.buy_now)
    Button buyNow;
    @BindView(R.id.tv_trolley_new)
    TextView tvTrolleyNew;
    @BindView(R.id.btn_enabled)
    Button btnEnabled;
    @BindView(R.id.shopping_cart_num)
    TextView shoppingCartNum;
    @BindView(R.id.ll_groupbuy)
    LinearLayout ll_groupbuy;
    @BindView(R.id.ll_selfbuy)
    LinearLayout ll_selfbuy;
    @BindView(R.id.price_groupbuy)
    TextView price_groupbuy;
    @BindView(R.id.price_selfbuy)
    TextView price_selfbuy;
    @BindView(R.id.ll_presale)
    LinearLayout ll_presale;
    @BindView(R.id.tv_presale1)
    TextView tv_presale1;
    @BindView(R.id.tv_presale2)
    TextView tv_presale2;

    /**
     * May be null. Clicks are then dropped, although the add-to-cart and cart tracking events are
     * still sent.
     */
    private OnProBottomClickListener listener;

    public ProBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this frame and binds the views before attaching the six click
     * handlers, which would otherwise meet null fields.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_probottom, this, true);
        ButterKnife.bind(this, view);
        buyNow.setOnClickListener(v -> onBuyNowClick(v));
        btnAddCart.setOnClickListener(v -> onAddCartClick(v));
        ll_groupbuy.setOnClickListener(v -> onGroupBuyClick(v));
        ll_selfbuy.setOnClickListener(v -> onSelfBuyClick(v));
        tvTrolleyNew.setOnClickListener(v -> onCartClick(v));
        tv_presale2.setOnClickListener(v -> onPresaleClick(v));
    }

    /**
     * The buy-now button and the presale button both report the operation "buyNow".
     */
    private void onBuyNowClick(View view) {
        if (null != listener)
            listener.onBuy("buyNow");
    }

    private void onAddCartClick(View view) {
        BuriedPointManager.getInstance().trackEvent(getContext(), "goods_detail_add-to-cart");

        if (null != listener)
            listener.onAddCart();
    }

    private void onGroupBuyClick(View view) {
        if (null != listener)
            listener.onBuy("groupBuy");
    }

    private void onSelfBuyClick(View view) {
        if (null != listener)
            listener.onSelfBuy();
    }

    private void onCartClick(View view) {
        BuriedPointManager.getInstance().trackEvent(getContext(), "goods_detail_cart-click");

        if (null != listener)
            listener.onCartClick();
    }

    private void onPresaleClick(View view) {
        if (null != listener)
            listener.onBuy("buyNow");
    }

    /**
     * A value containing "+" is shown as it is. Any other value is parsed as an int, so null
     * throws NullPointerException and non-numeric text throws NumberFormatException. Zero hides
     * the badge, keeping its space. Other counts are shown after ShopNumManager.clampNumber with
     * 99 as the second argument.
     */
    public void setCartNum(String cartNum) {
        if (cartNum.contains("+")) {
            shoppingCartNum.setVisibility(View.VISIBLE);
            shoppingCartNum.setText(cartNum);
        } else {
            if (Integer.parseInt(cartNum) == 0) {
                shoppingCartNum.setVisibility(View.INVISIBLE);
            } else {
                shoppingCartNum.setVisibility(View.VISIBLE);
                cartNum = ShopNumManager.getInstance().clampNumber(cartNum,String.valueOf(99));
                shoppingCartNum.setText(cartNum);
            }
        }
    }

    public void setBoostData(BoostCommDetailEntity boostCommDetailEntity) {
        // Only status 2 changes the buy-now text; other statuses leave the buttons as they are.
        if (boostCommDetailEntity.getStatus() == 2) {
            buyNow.setText("");
        }
    }

    /**
     * Resets every panel first: group, self and presale are hidden, the disabled button is hidden,
     * and buy-now and add-to-cart are shown. Each promotion then adjusts from this base, so
     * calling it again for another commodity does not keep the old layout.
     */
    public void updateButtons(ListBean commodity) {
        ll_groupbuy.setVisibility(View.GONE);
        ll_selfbuy.setVisibility(View.GONE);
        ll_presale.setVisibility(View.GONE);
        //设置button
        buyNow.setText("");
        if (null != btnEnabled)btnEnabled.setVisibility(View.GONE);
        if (null != buyNow)buyNow.setVisibility(View.VISIBLE);
        if (null != btnAddCart)btnAddCart.setVisibility(View.VISIBLE);
        if (!ListUtils.isEmpty(commodity.getPromotionSummaryInfos())) {
            List<ListBean.PromotionSummaryInfosBean> promotionSummaryInfosBeanList = commodity.getPromotionSummaryInfos();
            for (int i = 0; i < promotionSummaryInfosBeanList.size(); i++) {
                ListBean.PromotionSummaryInfosBean dataEntity = promotionSummaryInfosBeanList.get(i);
                // Type 4: status 2 keeps buy-now. Status 1 and any other status swap buy-now for
                // the disabled button.
                if (dataEntity.getPromotionType() == 4) {
                    if (dataEntity.getStatus() == 1) {
                        if (null != buyNow)buyNow.setVisibility(View.GONE);
                        if (null != btnEnabled)btnEnabled.setVisibility(View.VISIBLE);
                        btnEnabled.setText("");
                    } else if (dataEntity.getStatus() == 2) {
                        if (null != buyNow)buyNow.setVisibility(View.VISIBLE);
                        if (null != btnEnabled)btnEnabled.setVisibility(View.GONE);
                    } else {
                        if (null != buyNow)buyNow.setVisibility(View.GONE);
                        if (null != btnEnabled)btnEnabled.setVisibility(View.VISIBLE);
                        btnEnabled.setText("");
                    }
                } else if (dataEntity.getPromotionType() == 5) {
                    // Type 5 acts only at status 1. An allowed purchase hides the disabled button,
                    // otherwise the disabled button is shown. Buy-now visibility is not changed
                    // here.
                    if (dataEntity.getStatus() == 1) {
                        if (commodity.isAllowedPurchase()) {
                            if (null != btnEnabled)btnEnabled.setVisibility(View.GONE);
                            buyNow.setText("");
                        } else {
                            if (null != btnEnabled)btnEnabled.setVisibility(View.VISIBLE);
                            btnEnabled.setText("");
                        }
                    }
                } else if (dataEntity.getPromotionType() == 8) {
                    buyNow.setVisibility(View.GONE);
                    btnAddCart.setVisibility(View.GONE);
                    ll_groupbuy.setVisibility(View.VISIBLE);
                    if (dataEntity.getGroupBuyInfo().getBuyType()) {
                        price_selfbuy.setText(""+commodity.getSinglePurchasePrice());
                        ll_selfbuy.setVisibility(View.VISIBLE);
                    } else {
                        ll_selfbuy.setVisibility(View.GONE);
                    }
                    price_groupbuy.setText(""+commodity.getFinalPrice());
                } else if (dataEntity.getPromotionType() == 10) {
                    // Type 10 shows the presale panel. Status 1 uses the deposit start time, a
                    // grey background and a disabled presale button. Status 2 uses the end time,
                    // the main-colour background and an enabled button. Any other status uses the
                    // end time, grey and disabled, and shows no after-date part.
                    ll_presale.setVisibility(View.VISIBLE);
                    if (dataEntity.getDepositPreSaleInfo().getStatus() == 1) {
                        String time = "";
                        if (!StringUtils.isEmpty(dataEntity.getDepositPreSaleInfo().getAfterDate())) {
                            // For an afterDate shaped "YYYY-MM-DD HH:MM:SS", this keeps only
                            // "MM-DD". Text without two dashes in its date part throws
                            // ArrayIndexOutOfBoundsException. An empty afterDate falls back to the
                            // afterDays number.
                            String[] date = dataEntity.getDepositPreSaleInfo().getAfterDate().split(" ");
                            String[] date1 = date[0].split("-");
                            time = ""+date1[1]+"-"+date1[2]+"";
                        } else {
                            time = ""+dataEntity.getDepositPreSaleInfo().getAfterDays()+"";
                        }
                        String dateInformat = formatPayTime(dataEntity.getDepositPreSaleInfo().getPayDepositStartTime());
                        tv_presale1.setText(dateInformat+""+time);
                        tv_presale2.setText(""+commodity.getDepositPrice());
                        ll_presale.setBackgroundResource(R.drawable.bg_22p_grey);
                        tv_presale2.setEnabled(false);
                    } else if (dataEntity.getDepositPreSaleInfo().getStatus() == 2) {
                        String time = "";
                        if (!StringUtils.isEmpty(dataEntity.getDepositPreSaleInfo().getAfterDate())) {
                            String[] date = dataEntity.getDepositPreSaleInfo().getAfterDate().split(" ");
                            String[] date1 = date[0].split("-");
                            time = ""+date1[1]+"-"+date1[2]+"";
                        } else {
                            time = ""+dataEntity.getDepositPreSaleInfo().getAfterDays()+"";
                        }
                        String dateInformat = formatPayTime(dataEntity.getDepositPreSaleInfo().getPayDepositEndTime());
                        ll_presale.setBackgroundResource(R.drawable.bg_22p_maincolor);
                        tv_presale1.setText(dateInformat+""+time);
                        tv_presale2.setText(""+commodity.getDepositPrice());
                        tv_presale2.setEnabled(true);
                    } else {
                        tv_presale2.setEnabled(false);
                        tv_presale2.setText(""+commodity.getDepositPrice());
                        ll_presale.setBackgroundResource(R.drawable.bg_22p_grey);
                        String dateInformat = formatPayTime(dataEntity.getDepositPreSaleInfo().getPayDepositEndTime());
                        tv_presale1.setText(dateInformat+"");
                    }
                }
            }
        }
        // Only index 0 of the limits is compared: when it is above the stock, the disabled
        // button's text changes, but its visibility is left as the loop set it.
        int[] purchaseLimits = CommodityBinder.getInstance().getPurchaseLimits(commodity);
        if (purchaseLimits[0] > commodity.getStock()) {
            btnEnabled.setText("");
        }
        // An unavailable commodity always shows the disabled button. Error codes 1 to 3 each set
        // its text; any other code keeps the text from the earlier steps.
        if (!commodity.isAvailable()) {
            if (null != btnEnabled)btnEnabled.setVisibility(View.VISIBLE);
            if (commodity.getBuyErrorCode() == 1) {
                btnEnabled.setText("");
            } else if (commodity.getBuyErrorCode() == 2) {
                btnEnabled.setText("");
            } else if (commodity.getBuyErrorCode() == 3) {
                btnEnabled.setText("该门店不存在此商品");
            }
        }
    }

    /**
     * Turns "YYYY-MM-DD HH:MM:SS" into "MM-DD HH:MM". The input needs a space, two dashes before
     * it and a colon after it. Otherwise this throws ArrayIndexOutOfBoundsException, and null
     * throws NullPointerException.
     */
    public String formatPayTime(String time) {
        String[] split = time.split(" ");
        String[] split1 = split[0].split("-");
        String[] split2 = split[1].split(":");
        return (split1[1]+"-"+split1[2]+" "+split2[0]+":"+split2[1]);
    }


    /**
     * Hides add-to-cart and shows the disabled button, leaving buy-now as it was.
     */
    public void showUnavailable() {
        if (null != btnAddCart)btnAddCart.setVisibility(View.GONE);
        btnEnabled.setText("");
        if (null != btnEnabled)btnEnabled.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing if either argument is null. The popup is given its mode, commodity, stock and
     * promotion list before it is shown above the add-to-cart button.
     */
    public void showSpecPopup(ListBean commodity, SkuPopupWindow specPopupWindow, String operation) {
        if (commodity == null || specPopupWindow == null)
            return;
        specPopupWindow.updateButtonsForMode(operation);
        specPopupWindow.setCommodity(commodity);
        specPopupWindow.updateStockAndPromotions(commodity.getStock(), commodity.getPromotionSummaryInfos());
        specPopupWindow.showAt(btnAddCart);
    }

    public TextView getShopCart() {
        return tvTrolleyNew;
    }

    /**
     * Callbacks for the bar's clicks. onBuy receives "buyNow" or "groupBuy", depending on which
     * control was tapped.
     */
    public interface OnProBottomClickListener {
        void onAddCart();

        void onBuy(String operation);

        void onSelfBuy();

        void onCartClick();
    }

    public void setOnProBottomClickListener(OnProBottomClickListener listener) {
        this.listener = listener;
    }

}
