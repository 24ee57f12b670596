/*
 * A FrameLayout that shows the entries of a CookBookListEntity as swipeable pages, one per titled
 * entry, with a combined price and a one-tap add-to-cart button for the entry on screen. setup
 * must be called with the host activity before anything else. It wires the clicks, creates the
 * fragment adapter, builds the tabs and shows page 0. menuIndexes maps each page position back to
 * its list index. showMenu stores that index in selectedIndex, and the add-cart click reads it
 * from there. Swipes and title taps both reach showMenu through the pager's page listener, which
 * recomputes the price and the button count.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.util.CartCache;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.CookBookListEntity;
import app.zalletix.entity.RecommendEatEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.more.eat.EatMoreActivity;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;
import app.zalletix.zpage.active.adapter.PromotionFragmentAdapter;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.me.view.ViewPagerSlide;
import app.zalletix.zpage.prodetails.fragment.RecommendMenuFragment;
import app.draleria.bussinessutils.utils.StringUtils;

import com.belrotia.point.BuriedPointManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 推荐菜单 控件
 */
public final class ProRecommendMenu extends FrameLayout {

    /**
     * The host activity, assigned in setup. It supplies the fragment manager, starts
     * EatMoreActivity, and serves as the context for tracking and price binding. It is null until
     * setup runs, so setupPager or any click before then would dereference null.
     */
    private RxAppCompatActivity mContext;
    /**
     * Created once by setupIndicator. Once it is non-null, later refreshes skip rebuilding, so no
     * second page listener is added to the pager.
     */
    private CommonNavigator navigator;
    /**
     * Created in setupPager. setupTabs pushes fragments into it only when it already exists.
     */
    private PromotionFragmentAdapter adapter;
    /**
     * The truncated titles, one per page. The navigator adapter reads them for its page count and
     * title text.
     */
    private List<String> menuTitles = new ArrayList<>();
    /**
     * List index of the entry shown by each page, in page order.
     */
    private List<Integer> menuIndexes = new ArrayList<>();
    private CookBookListEntity cookBookListEntity;
    /**
     * 购物车
     */
    private DecorationDataRepository cartDecorator;
    /**
     * A list index, not a page position. showMenu sets it and the add-cart click reads it. It
     * starts at 0.
     */
    private int selectedIndex;


    public ProRecommendMenu(@NonNull Context context) {
        this(context,null);
    }

    public ProRecommendMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProRecommendMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this frame. Child views are later fetched through
        // findViewCached.
        LayoutInflater.from(context).inflate(R.layout.layout_recommend_menu,this);
    }

    /**
     * The order matters: setupPager must create the adapter before refresh, because setupTabs
     * hands fragments to the adapter only when it exists.
     */
    public void setup(RxAppCompatActivity context, CookBookListEntity cookBookListEntity) {
        mContext = context;
        this.cookBookListEntity = cookBookListEntity;

        bindClickListeners();
        setupPager();
        refresh();
    }

    public void bindClickListeners() {
        findViewCached(R.id.tv_more_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens EatMoreActivity with an empty "eat" extra and the channel flag set to
                // true.
                Intent intent = new Intent();
                intent.setClass(getContext(), EatMoreActivity.class);
                intent.putExtra("eat", "");
                intent.putExtra("EAT_IS_GET_DATA_FROM_CHANNEL", true);
                mContext.startActivity(intent);
            }
        });
        findViewCached(R.id.btn_add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the entry at selectedIndex, the one chosen by the last showMenu. A null
                // entity or null list gives a null model.
                RecommendEatEntity eatModel = cookBookListEntity != null && cookBookListEntity.getList() != null
                        ? cookBookListEntity.getList().get(selectedIndex) : null;
                // Despite its name, this collects only commodities with stock above zero. It stays
                // null when the model or its commodity list is null, and addToCart then shows the
                // no-data toast.
                List<CategoryCommoditiesResult.ListBean> saleOutGoods = null;
                if (eatModel != null && eatModel.getStoreCommoditys() != null) {
                    saleOutGoods = new ArrayList<>();
                    for (CategoryCommoditiesResult.ListBean item : eatModel.getStoreCommoditys()) {
                        if (item.getStock() > 0) {
                            saleOutGoods.add(item);
                        }
                    }
                }
                // The cast holds because the list is always built as an ArrayList. A null value
                // passes through unchanged.
                addToCart((ArrayList<CategoryCommoditiesResult.ListBean>) saleOutGoods);
                // The click event is tracked every time, even when nothing gets added.
                BuriedPointManager.BuriedPointTracker.getInstance().trackEvent(mContext,"goods-detail_menu_all-add_click");

            }
        });
    }

    /**
     * 加入购物车
     */
    public void addToCart(ArrayList<CategoryCommoditiesResult.ListBean> commodityBeens) {
        // A null or empty list only shows a toast. Otherwise each call builds a fresh repository
        // and sends one batch order, and AddCartObserver reports success or failure.
        if(commodityBeens == null || commodityBeens.isEmpty()){
            ToastUtils2.getInstance().showToastDelayed("抱歉，没有可加入购物车的商品数据");
        }else {
            cartDecorator = new DecorationDataRepository();
            cartDecorator.createBatchOrder(commodityBeens, null, new AddCartObserver());
        }

    }

    /**
     * Rebuilds the tabs and always shows page 0, whatever page the pager is on.
     */
    public void refresh() {
        setupTabs();
        showMenu(0);
    }

    /**
     * Created on first use and reused. updatePrice reapplies its sizes and visibility on every
     * call.
     */
    private PriceConfig priceConfig;
    /**
     * 更新价格
     */
    private void updatePrice(RecommendEatEntity eatModel) {
        if (priceConfig == null) {
            priceConfig = new PriceConfig();
        }
        priceConfig.setOriginalPriceUnderlineTextSize(13);
        priceConfig.setOriginalPriceTextSize(12);
        priceConfig.setSinglePriceBottomVisibility(View.INVISIBLE);
        ((PriceTagsView) findViewCached(R.id.commodity_price)).setPriceSize(14, 18, 14);

        //非常规显示方式
        BigDecimal finalPriceTotal = new BigDecimal("0.00");
        // Both totals start at 0.00, so the sums carry two decimal places.
        BigDecimal sourcePriceTotal = new BigDecimal("0.00");

        // When the model has no commodity list, both totals stay 0.00 and the widget shows zeros.
        if (eatModel.getStoreCommoditys() != null) {
            List<CategoryCommoditiesResult.ListBean> saleGoods = new ArrayList<>();
            for (CategoryCommoditiesResult.ListBean item : eatModel.getStoreCommoditys()) {
                if (item.getStock() > 0) {
                    saleGoods.add(item);
                }
            }
            for (CategoryCommoditiesResult.ListBean commodity : saleGoods) {
                // A PriceTagsView is built for each in-stock commodity but never attached to the
                // screen. It only lets the binder render the promotion price so the text can be
                // read back.
                PriceTagsView price = new PriceTagsView(getContext());
                CommodityBinder.getInstance().setContext(mContext).setCommodity(commodity).bindPriceForPromotion(price, false, 1);

                int count = getBuyQuantity(commodity);
                String finalPrice = price.getTv_price().getText().toString();
                // Spaces and ¥ are stripped so that BigDecimal can parse the text. Any other
                // non-numeric character makes the constructor throw NumberFormatException.
                String strPrice = finalPrice.replace(" ", "");
                strPrice = strPrice.replace("¥", "");
                BigDecimal decimalPriceEnd = new BigDecimal(strPrice);
                String sourcePrice = price.getSourceText().getText().toString();
                String strSourcePrice = sourcePrice.replace(" ", "");
                strSourcePrice = strSourcePrice.replace("¥", "");
                BigDecimal decimalSourcePrice = new BigDecimal(strSourcePrice);
                // Each line adds price times buy quantity. For example, a final price of 8.50 with
                // a count of 2 adds 17.00.
                finalPriceTotal = finalPriceTotal.add(decimalPriceEnd.multiply(new BigDecimal(count)));
                // The source total takes the larger of the two prices. With final 8.50, source
                // 10.00 and count 2, it adds 20.00. With final 12.00 and source 10.00, it adds
                // 24.00, so the source total never falls below the final total.
                if (decimalPriceEnd.compareTo(decimalSourcePrice) == 1) {
                    sourcePriceTotal = sourcePriceTotal.add(decimalPriceEnd.multiply(new BigDecimal(count)));
                } else {
                    sourcePriceTotal = sourcePriceTotal.add(decimalSourcePrice.multiply(new BigDecimal(count)));
                }
            }
        }

        // The flag is fixed at true, so the combined price is always styled as a promotion with
        // the final and source totals.
        final boolean hasPromotion = true;
        ((PriceTagsView) findViewCached(R.id.commodity_price)).setText(finalPriceTotal.toEngineeringString());
        ((PriceTagsView) findViewCached(R.id.commodity_price)).setSourceText(sourcePriceTotal.toEngineeringString());
        PriceDisplayHelper.getInstance().applyPromotionPriceStyle(hasPromotion, finalPriceTotal.toEngineeringString(), sourcePriceTotal.toEngineeringString(), "", (PriceTagsView) findViewCached(R.id.commodity_price), false, priceConfig);
    }

    /**
     * The quantity is the first value from getPurchaseLimits minus the commodity's cart count when
     * that value is larger, and 1 otherwise. For example, a value of 5 with 2 in the cart gives 3;
     * a value of 2 with 2 in the cart gives 1.
     */
    private int getBuyQuantity(CategoryCommoditiesResult.ListBean commodity) {
        int[] limitQuantities = CommodityBinder.getInstance().getPurchaseLimits(commodity);
        //购物车数量
        int cartNum = CartCache.getInstance().getCommodityCount(commodity.getStoreCommodityId());
        //起订量
        int startNum = 1;
        //可购买数量
        int count = limitQuantities[0] > cartNum ? limitQuantities[0] - cartNum : startNum;
        return count;
    }
    /**
     * 显示指定位置的菜单
     */
    private void showMenu(int position) {
        // When the guard below fails, the count stays 0, selectedIndex keeps its old value, and
        // the button reads "(0)".
        int totalCount = 0;
        List<CategoryCommoditiesResult.ListBean> data = null;
        // The position < menuIndexes.size() check keeps a stale or out-of-range page position from
        // indexing past the mapped entries.
        if (cookBookListEntity != null && cookBookListEntity.getList() != null && position < menuIndexes.size()) {
            this.selectedIndex = menuIndexes.get(position);
            RecommendEatEntity eatModel = cookBookListEntity.getList().get(selectedIndex);
            data = eatModel.getStoreCommoditys();

            updatePrice(eatModel);
            if (data != null && !data.isEmpty()) {
                for (CategoryCommoditiesResult.ListBean commodity : data) {
                    // A commodity is skipped as unavailable only when isAvailable is false and its
                    // buy error contains "售罄". An unavailable commodity with any other error still
                    // counts.
                    boolean goodsUnavailable = (!commodity.isAvailable()) && (!StringUtils.isEmpty(commodity.getBuyError()) && commodity.getBuyError().contains("售罄"));
                    if(!goodsUnavailable && commodity.getStock()>0){
                        // Sums the per-item quantities. For example, two in-stock items with
                        // quantities 3 and 1 give a label of "(4)".
                        totalCount += getBuyQuantity(commodity);
                    }
                }
            }
        }
        Button btnAddCart = (Button) findViewCached(R.id.btn_add_cart);
        btnAddCart.setText("一键加购(" + totalCount + ")");
    }

    /**
     * Hides the whole widget when there is no list or no entry has a title. Entries with a null
     * main head are skipped; menuIndexes maps each page back to its list index for showMenu and
     * the add-cart click.
     */
    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        // menuIndexes is cleared so that page positions map only to the entries of this rebuild.
        menuIndexes.clear();

        List<RecommendEatEntity> data = null;
        // With no entity or no list, the whole widget is hidden and the pager keeps whatever
        // fragments it had.
        if (cookBookListEntity == null || cookBookListEntity.getList() == null) {
            this.setVisibility(GONE);
            return;
        }
        data = cookBookListEntity.getList();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                RecommendEatEntity r = data.get(i);
                String abc = r.getMainHead();
                // An entry with a null main head gets no page, so page positions and list indexes
                // can differ. For example, heads [A, null, C] give menuIndexes [0, 2].
                if (abc == null) continue;
                // A title longer than six characters is cut to six plus "...". For example,
                // "ABCDEFGH" becomes "ABCDEF...".
                if (abc.length() > 6) abc = abc.subSequence(0, 6).toString() + "...";
                menuTitles.add(abc);
                menuIndexes.add(i);
                fragments.add(RecommendMenuFragment.factory.newInstance(r));
            }
            // When every main head is null, no page exists and the widget is hidden.
            if (fragments.isEmpty()) {
                this.setVisibility(GONE);
                return;
            }
            if (adapter != null) adapter.setFragments(fragments);
            if (findViewCached(R.id.viewpager) != null)
                ((ViewPagerSlide) findViewCached(R.id.viewpager)).setOffscreenPageLimit(data.size());
            if (menuTitles.size() < 1) {
                ((RelativeLayout) findViewCached(R.id.magic_indicator_container)).setVisibility(GONE);
            } else {
                ((RelativeLayout) findViewCached(R.id.magic_indicator_container)).setVisibility(VISIBLE);
                // The indicator is wired only on the first rebuild that has titles, because of the
                // navigator guard.
                setupIndicator();
            }
        }
        ((LinearLayout) findViewCached(R.id.recommend_menu_root)).setVisibility(VISIBLE);
        this.setVisibility(menuTitles.size() >= 0 ? VISIBLE : GONE);
    }


    /**
     * It needs mContext for the support fragment manager, so it must run after setup has assigned
     * the activity.
     */
    public void setupPager() {
        FragmentManager fragmentManager = mContext.getSupportFragmentManager();
        adapter = new PromotionFragmentAdapter(fragmentManager);
        ((ViewPagerSlide) findViewCached(R.id.viewpager)).setAdapter(adapter);
    }

    public void setupIndicator() {
        if(navigator != null)
            return;
        navigator = new CommonNavigator(mContext);
        if(navigator != null) {
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The page count follows menuTitles and is read whenever the navigator
                    // rebuilds.
                    return menuTitles == null ? 0 : menuTitles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SelectBigPagerTitleView colorTransitionPagerTitleView = new SelectBigPagerTitleView(context);
                    colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                    colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#222222"));
                    colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    colorTransitionPagerTitleView.setPadding(DecorationPageHelper.getSpaceDp15(), 0, DecorationPageHelper.getSpaceDp15(), 0);
                    colorTransitionPagerTitleView.setText(menuTitles.get(index));
                    // A title tap only moves the pager. The price and count then update through
                    // onPageSelected.
                    colorTransitionPagerTitleView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewPagerSlide) findViewCached(R.id.viewpager)).setCurrentItem(index);
                        }
                    });
                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // The indicator line takes the main color and gets its radius, height and
                    // width from dimension resources.
                    CustomerLinePagerIndicator indicator = new CustomerLinePagerIndicator(context);
                    indicator.setMode(2);
                    indicator.setGradientColor(context.getResources().getColor(R.color.main_color));
                    indicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_2));
                    indicator.setLineHeight(DecorationPageHelper.getDimenPixels(R.dimen.dp_3));
                    indicator.setLineWidth(DecorationPageHelper.getDimenPixels(R.dimen.dp_18));
                    return indicator;
                }
            });
        }
        MagicIndicator mi = (MagicIndicator)findViewCached(R.id.indicator);
        mi.setNavigator(navigator);
        // Binding makes the indicator follow the pager's scroll and selection.
        ViewPagerHelper.bind((MagicIndicator) findViewCached(R.id.indicator), (ViewPagerSlide) findViewCached(R.id.viewpager));
        ((ViewPagerSlide)findViewCached(R.id.viewpager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection, whether from a swipe or a title tap, is tracked and then
                // refreshes the price and button count.
                BuriedPointManager.BuriedPointTracker.getInstance().trackEvent(App.getInstance(), "goods-detail_menu_click");
                showMenu(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * A title view that grows to 14sp and turns bold when selected, and returns to 13sp regular
     * when deselected. getTitleView starts every title at 14sp.
     */
    public final class SelectBigPagerTitleView extends ColorTransitionPagerTitleView {
        public SelectBigPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            TextPaint paint = getPaint();
            paint.setFakeBoldText(true);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            TextPaint paint = getPaint();
            paint.setFakeBoldText(false);
        }
    }
    /**
     * A raw map from Integer view id to the View found for it, filled lazily.
     */
    private HashMap viewCache;

    /**
     * Looks up the cache first and falls back to findViewById. A null result is also stored, but
     * it reads back as null, so that id is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
