/*
 * Shows a tabbed list of promotions. initData asks a HotCommodityPresenter to load promotions for
 * the current store and the "id" intent extra, and the presenter answers through the view
 * callbacks. showPromotions turns each PromotionBean into a tab title and a HotCommodityFragment,
 * gives the fragments to the pager adapter and builds, once, a MagicIndicator navigator bound to
 * the same pager. Load errors and network loss hide the loading state and show the placeholder;
 * its buttons and a reconnect hide it again and rerun initData. The cart count label is filled in
 * initView and then updated by ShopNumManager while this activity is registered.
 */
package app.zalletix.zpage.active.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.viewpager.widget.PagerAdapter;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.AppConfig2;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionBean;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.active.adapter.PromotionFragmentAdapter;
import app.zalletix.zpage.active.fragment.HotCommodityFragment;
import app.zalletix.zpage.active.presenter.HotCommodityContract;
import app.zalletix.zpage.active.presenter.HotCommodityPresenter;
import app.zalletix.zpage.commodity.SharePresenter2;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.zalletix.zpage.me.view.ScaleTransitionPagerTitleView;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public final class HotCommodityActivity extends BaseActivity implements HotCommodityContract.HotCommodityView, ShopNumManager.ShopNumListener {
    public static final Companion Companion = new Companion();
    /**
     * Maps a boxed view id to the View found for it; created lazily by the first
     * findCachedViewById call.
     */
    private HashMap viewCache;
    /**
     * Tab titles in the same order as the fragments given to the adapter; the navigator adapter
     * reads its size and entries, so it must be filled before the navigator is built or refreshed.
     */
    private final ArrayList<String> tabTitles = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private PromotionFragmentAdapter promotionAdapter;
    private HotCommodityPresenter presenter;

    /**
     * Static accessor through which the anonymous navigator adapter reads tabTitles.
     */
    public static final ArrayList getTabTitles(HotCommodityActivity hotCommodityActivity) {
        return hotCommodityActivity.tabTitles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_hot_commodity through the base overload; setListeners must run after
        // this because it looks views up by id.
        onCreate(savedInstanceState, R.layout.activity_hot_commodity, 0);
        setListeners();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarHelper.applyStatusBar(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        super.setStatusBarMode();
        StatusBarHelper.applyStatusBarMode(this, true);
    }

    // Looks up a view by id once and caches it for later calls.
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A lookup that finds nothing stores null, which reads back as a miss, so that id is
        // searched again on the next call.
        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    @Override
    public void initView() {
        super.initView();
        TextView textView = (TextView)this.findCachedViewById(R.id.tv_title);
        textView.setText("热卖榜");
        TextView cartNumView = (TextView)this.findCachedViewById(R.id.shopping_cart_num);
        // Shows the cart count once at start; later changes arrive through onResult.
        cartNumView.setText(ShopNumManager.getInstance().getDisplayNum());
        this.initViewPager();
    }

    private final void setListeners() {
        ((ImageView)this.findCachedViewById(R.id.iv_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ShareConfig shareConfig = new ShareConfig();
                shareConfig.setShareContent("\u7334\u54e5\u7334\u54e5\u5feb\u51fa\u6587\u6848\uff5e");
                shareConfig.setMiniPath("/pages/stores-list/stores-list?isPowerctivity=true");
                SharePresenter2 sharePresenter = new SharePresenter2();
                // The share image is decoded from a drawable on each click, and the popup is
                // anchored to the ll_root RelativeLayout.
                sharePresenter.setShareImage(BitmapFactory.decodeResource(HotCommodityActivity.this.getResources(), R.drawable.hot_page_share_icon));
                sharePresenter.showSharePopup((RelativeLayout)HotCommodityActivity.this.findCachedViewById(R.id.ll_root), shareConfig, false, null);
            }
        });
        // Paired with the unregister call in onDestroy, so the manager stops calling back into
        // this activity once it is destroyed.
        ShopNumManager.getInstance().registShopNumChangeListener((ShopNumManager.ShopNumListener)this);
        PlaceholderView placeholderView = (PlaceholderView)this.findCachedViewById(R.id.placeholderView);
        // Guards a layout without the placeholder view; the other placeholder methods in this
        // class do not check for null, except showPlaceholder.
        if (placeholderView != null) {
            placeholderView.setOnNetWorkClickListener(new PlaceholderView.NetworkClickListener() {
                @Override
                public final void netWorkClick(View v) {
                    HotCommodityActivity.this.reloadData();
                }
            });
            placeholderView.setOnRetryClickListener(new PlaceholderView.RetryClickListener() {
                @Override
                public final void retryClick(View v) {
                    HotCommodityActivity.this.retryLoad();
                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is created only once and reused when the placeholder buttons or a
        // reconnect call initData again.
        if (presenter == null)
            presenter = new HotCommodityPresenter(this, this);
        HotCommodityPresenter currentPresenter = presenter;
        // Adds the presenter as an observer of this activity's lifecycle on every initData call,
        // including reloads.
        if (currentPresenter != null && (currentPresenter = presenter) != null)
            getLifecycle().addObserver((LifecycleObserver)currentPresenter);
        currentPresenter = presenter;
        if (currentPresenter != null)
            currentPresenter.loadPromotions(0, AppConfig2.getStoreId(), this.getIntent().getStringExtra("id"));
    }

    private final void initViewPager() {
        // The adapter starts with no fragments; they are supplied later in showPromotions.
        this.promotionAdapter = new PromotionFragmentAdapter(this.getSupportFragmentManager());
        ViewPagerSlide viewpager = (ViewPagerSlide)this.findCachedViewById(R.id.viewpager);
        viewpager.setAdapter((PagerAdapter)this.promotionAdapter);
    }

    /**
     * Hides the placeholder and runs the whole initData sequence again, reusing the existing
     * presenter.
     */
    public final void reloadData() {
        PlaceholderView placeholderView = (PlaceholderView)this.findCachedViewById(R.id.placeholderView);
        placeholderView.setVisibility(View.GONE);
        this.initData();
    }

    public final void retryLoad() {
        PlaceholderView placeholderView = (PlaceholderView)this.findCachedViewById(R.id.placeholderView);
        placeholderView.setVisibility(View.GONE);
        this.initData();
    }

    private final void showPlaceholder() {
        // The repeated lookups below are served from viewCache after the first one.
        if ((PlaceholderView)this.findCachedViewById(R.id.placeholderView) != null) {
            PlaceholderView placeholderView = (PlaceholderView)this.findCachedViewById(R.id.placeholderView);
            placeholderView.setVisibility(View.VISIBLE);
            PlaceholderView placeholderView1 = (PlaceholderView)this.findCachedViewById(R.id.placeholderView);
            // The error view is given the application instance from App rather than this activity.
            placeholderView1.showErrorView(App.getInstance());
        }
    }

    private final void showErrorState() {
        this.hintLoading();
        this.showPlaceholder();
    }

    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        // Treated the same as a load error: the loading indicator is hidden and the error
        // placeholder shown.
        this.showErrorState();
    }

    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        PlaceholderView placeholderView = (PlaceholderView)this.findCachedViewById(R.id.placeholderView);
        placeholderView.setVisibility(View.GONE);
        // On reconnect the placeholder is hidden and the promotions are requested again.
        this.initData();
    }

    @Override
    public void onResult(String resultType, String data) {
        TextView shopping_cart_num = (TextView)this.findCachedViewById(R.id.shopping_cart_num);
        // The listener's first argument is shown directly as the cart count text; the data
        // argument is not used.
        shopping_cart_num.setText(resultType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShopNumManager.getInstance().unregistShopNumChangeListener(this);
    }

    @Override
    public void showCommodities(CategoryCommoditiesResult t) {
    }

    @Override
    public void showPromotions(List<PromotionBean> promotions) {
        // Titles are cleared on every result so a reload does not append to old tabs; with a null
        // or empty list nothing else changes, and the existing fragments and navigator stay as
        // they were.
        this.tabTitles.clear();
        boolean isEmpty;
        if (promotions != null && !promotions.isEmpty())
            isEmpty = false;
        else
            isEmpty = true;

        if (!isEmpty) {
            ArrayList<Fragment> fragments = new ArrayList<>();
            Iterator iterator = promotions.iterator();

            while(iterator.hasNext()) {
                PromotionBean element = (PromotionBean)iterator.next();
                this.tabTitles.add(element.getName());
                // Each fragment is added at the same index as its title, so tab i opens page i.
                fragments.add(HotCommodityFragment.companion.newInstance(-1, element));
            }

            RelativeLayout magic_indicator_container = (RelativeLayout)this.findCachedViewById(R.id.magic_indicator_container);
            magic_indicator_container.setVisibility(View.VISIBLE);
            // Called before setFragments; after the first call it returns early and keeps the
            // existing navigator, whose count still comes from the refreshed tabTitles.
            this.initMagicIndicator();
            if (this.promotionAdapter != null)
                this.promotionAdapter.setFragments(fragments);

            ViewPagerSlide viewPager = (ViewPagerSlide)this.findCachedViewById(R.id.viewpager);
            if (viewPager != null)
                viewPager.setOffscreenPageLimit(promotions.size());

            // The container was just made visible; with a single promotion the tab strip is hidden
            // again, so size 1 ends GONE and size 2 stays VISIBLE.
            if (promotions.size() <= 1) {
                RelativeLayout container = (RelativeLayout)this.findCachedViewById(R.id.magic_indicator_container);
                container.setVisibility(View.GONE);
            }
        }

    }

    private final void initMagicIndicator() {
        // Built only once per activity; later results reuse this navigator and its adapter.
        if (this.commonNavigator != null)
            return;
        this.commonNavigator = new CommonNavigator(this);
        CommonNavigator navigator = this.commonNavigator;
        if (navigator != null) {
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Reads the live list, so the count follows whatever showPromotions last
                    // filled in.
                    return getTabTitles(HotCommodityActivity.this).size();
                }

                @Override
                public IPagerTitleView getTitleView(final Context context, final int index) {
                    // Unselected titles use color_999 and the selected title uses tv_color_222,
                    // both parsed from colour strings stored in resources.
                    ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(HotCommodityActivity.this);
                    titleView.setNormalColor(Color.parseColor(HotCommodityActivity.this.getString(R.string.color_999)));
                    titleView.setSelectedColor(Color.parseColor(HotCommodityActivity.this.getString(R.string.tv_color_222)));
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                    titleView.setPadding(DecorationPageHelper.getSpaceDp15(), 0, DecorationPageHelper.getSpaceDp15(), 0);
                    // Text scales between 0.875 and full size as selection moves; at 16sp an
                    // unselected title draws at about 14sp.
                    titleView.setMinScale(0.875F);
                    titleView.setScaleEnabled(true);
                    titleView.setText((CharSequence)getTabTitles(HotCommodityActivity.this).get(index));
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            ViewPagerSlide viewPager = (ViewPagerSlide)HotCommodityActivity.this.findCachedViewById(R.id.viewpager);
                            // index is captured per title view, so each tap moves the pager to
                            // that tab's own page.
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    CustomerLinePagerIndicator indicator = new CustomerLinePagerIndicator(HotCommodityActivity.this);
                    indicator.setMode(2);
                    indicator.setColors(Color.parseColor(HotCommodityActivity.this.getString(R.string.main_color)));
                    // Rounded line indicator in main_color, with radius, height and width taken
                    // from dimension resources.
                    indicator.setRoundRadius(HotCommodityActivity.this.getResources().getDimension(R.dimen.dp_2_5));
                    indicator.setLineHeight((float)DecorationPageHelper.getDimenPixels(R.dimen.dp_3_5));
                    indicator.setLineWidth((float)DecorationPageHelper.getDimenPixels(R.dimen.dp_18));
                    return indicator;
                }
            });
        }

        MagicIndicator indicator = (MagicIndicator)this.findCachedViewById(R.id.indicator);
        indicator.setNavigator(this.commonNavigator);
        // Binds the indicator to the pager's scroll events so the selected tab follows swipes as
        // well as taps.
        ViewPagerHelper.bind((MagicIndicator)this.findCachedViewById(R.id.indicator), (ViewPagerSlide)this.findCachedViewById(R.id.viewpager));
    }

    @Override
    public void hintLoadingDialog() {
        this.hintLoading();
    }

    @Override
    public void showLoadingDialog() {
        this.showLoading();
    }

    @Override
    public void onError(String errorReason) {
        // Same steps as showErrorState: hide the loading indicator, then show the error
        // placeholder.
        this.hintLoading();
        this.showPlaceholder();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
