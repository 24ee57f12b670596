/*
 * Shows one promotion as a row of tabs, one page per promotion entry, with a title, a rule button,
 * a share pop-up and a shopping-cart count. Intent extras are read into fields first. initData
 * then asks a PromotionPresenter for the list, and onPromotionSuccess turns each returned entry
 * into a tab name and a HotCommodityFragment page. The indicator and its page-change listener are
 * built once, on the first non-empty load, and they read the shared promotionNames list and
 * fragmentAdapter field. Switching pages pulls that page's description into the rule button, and
 * an event with code 10 or a new intent triggers a reload.
 */
package app.zalletix.zpage.active.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.common.event.EventMessage;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionBean;
import app.zalletix.util.BitmapCenter;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;
import app.zalletix.view.customeview.dialog.PromotionDetailDialog;
import app.zalletix.zpage.active.adapter.PromotionFragmentAdapter;
import app.zalletix.zpage.active.fragment.HotCommodityFragment;
import app.zalletix.zpage.active.presenter.PromotionContract;
import app.zalletix.zpage.active.presenter.PromotionPresenter;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.zalletix.zpage.me.view.ScaleTransitionPagerTitleView;
import app.zalletix.zpage.me.view.ViewPagerSlide;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the cart-count listener and the share pop-up's item listener. The
 * cart listener is registered in initShopCart and removed in onDestroy.
 */
public class PromotionActivity extends BaseActivity implements PromotionContract.PromotionView,ShopNumManager.ShopNumListener, SharePopDialog.ItemClickListener {

    @BindView(R.id.ll_toot)
    RelativeLayout ll_toot;
    @BindView(R.id.fl_active_rule)
    FrameLayout fl_active_rule;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(app.eldatix.wanjiahui.R.id.magic_indicator_container)
    RelativeLayout magic_indicator_container;
    @BindView(app.eldatix.wanjiahui.R.id.indicator)
    MagicIndicator indicator;
    @BindView(app.eldatix.wanjiahui.R.id.viewpager)
    ViewPagerSlide viewpager;
    @BindView(app.eldatix.wanjiahui.R.id.shopTitle)
    ConstraintLayout shopTitle;
    @BindView(app.eldatix.wanjiahui.R.id.shopping_cart_num)
    TextView shopping_cart_num;

    /**
     * Read as a string extra; initData only requests promotions when it is not empty.
     */
    private String promotionId;
    /**
     * Rule text for the rule dialog, also appended to the share path. It starts from the intent
     * extra and is replaced by the selected page's description on each page change.
     */
    private String description;
    private String promotionName;
    private SharePopDialog sharePopDialog;
    /**
     * Filled asynchronously once the commodity image loads; until then a share is handed null.
     */
    private Bitmap shareBitmap;
    private String commodityUrl;
    private PromotionDetailDialog ruleDialog;
    /**
     * -1 when the extra is missing, which makes updateTitle leave the title untouched; it is also
     * passed to every page fragment.
     */
    private int promotionType;
    private PromotionFragmentAdapter fragmentAdapter;
    /**
     * Null until the first non-empty load. initIndicator uses it as a build-once guard, so the
     * pager listener and the indicator binding are never added twice.
     */
    private CommonNavigator navigator;
    /**
     * Tab titles in page order, refilled on each successful load and read by the navigator
     * adapter.
     */
    private List<String> promotionNames = new ArrayList<>();
    private String storeId;
    /**
     * The "extra_data" int extra, -1 when absent, sent as the first argument of loadPromotions.
     */
    private int extraData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_promotion, 0);
        // Kept for the activity's lifetime: onDestroy unregisters it, and onEvent runs on the main
        // thread.
        EventBusManager.getInstance().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Only code 10 reloads the promotions; every other event code is ignored.
        if (message.getCode() == 10) {
            initData();
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(this);
    }

    @Override
    public void initView() {
        super.initView();
        initAll();
    }

    /**
     * Runs from initView and again from onNewIntent. Extras must be read first, because the title,
     * rule button and bitmap load all use the fields loadIntentExtras fills. The pager gets a new
     * empty adapter, so old pages are gone until the next load succeeds.
     */
    private void initAll() {
        loadIntentExtras();
        // Passing null makes the title fall back to the promotionName extra or to the type's
        // default text.
        updateTitle(null);
        initRuleButton();
        initViewPager();
        // No image request is made when no commodity URL came with the intent, so shareBitmap
        // keeps its current value.
        if (!StringUtils.isEmpty(commodityUrl)) {
            loadCommodityBitmap(Glide.with(this), commodityUrl);
        }
        initShopCart();
    }

    private void initShopCart(){
        shopTitle.setVisibility(View.VISIBLE);
        // Shows the current count at once; later changes arrive through onResult.
        shopping_cart_num.setText(ShopNumManager.getInstance().getDisplayNum());
        ShopNumManager.getInstance().registShopNumChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so loadIntentExtras reads the new extras rather than the
        // ones the activity started with.
        setIntent(intent);
        // The activity is reused for a new intent: extras, title, rule button and a fresh pager
        // adapter are rebuilt before the list is reloaded, whose names replace the previous load's.
        initAll();
        initData();
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarHelper.setStatusBarMode(this, true);
    }

    private void loadIntentExtras() {
        storeId = AppConfig2.getStoreId();
        promotionId = getIntent().getStringExtra("promotionId");
        description = getIntent().getStringExtra("description");
        promotionName = getIntent().getStringExtra("promotionName");
        commodityUrl = getIntent().getStringExtra("commodityUrl");
        promotionType = getIntent().getIntExtra("promotionType", -1);
        extraData = getIntent().getIntExtra("extra_data", -1);
    }

    private void initViewPager() {
        fragmentAdapter = new PromotionFragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(fragmentAdapter);
    }

    /**
     * Builds the tab strip on the first non-empty load and returns at once on later loads. The
     * adapter reads the promotionNames field each time it is asked, not a copy of it.
     */
    private void initIndicator() {
        if (navigator != null) {
            return;
        }
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Title count is the size of promotionNames, which each load refills, so it matches
                // the number of fragments set on the adapter.
                return promotionNames == null ? 0 : promotionNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is white, 16sp, bold and padded by 15dp on each side, with a minimum
                // scale of 0.875. Tapping a title moves the pager to that title's index.
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(PromotionActivity.this);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ccffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setPadding(DecorationPageHelper.getSpaceDp15(), 0, DecorationPageHelper.getSpaceDp15(), 0);
                simplePagerTitleView.setMinScale(0.875f);
                simplePagerTitleView.setBold(true);
                // index comes from the navigator and must stay below promotionNames.size(), which
                // is what getCount returns.
                simplePagerTitleView.setText(promotionNames.get(index));
                simplePagerTitleView.setOnClickListener(view -> onTitleClick(index, view));
                return simplePagerTitleView;
            }

            private void onTitleClick(int index, View view) {
                viewpager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A white line with rounded ends marks the selected title; its radius, height and
                // width come from dimension resources.
                CustomerLinePagerIndicator indicator = new CustomerLinePagerIndicator(PromotionActivity.this);
                indicator.setMode(2);
                indicator.setColors(getResources().getColor(R.color.white));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_2_5));
                indicator.setLineHeight(DecorationPageHelper.getDimenPixels(R.dimen.dp_3_5));
                indicator.setLineWidth(DecorationPageHelper.getDimenPixels(R.dimen.dp_18));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Binding keeps the indicator in step with swipes. The page listener below is added only
        // on this first build, so one page change runs it once.
        ViewPagerHelper.bind(indicator, viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change copies that page's description into the field and re-runs
                // initRuleButton. The rule button therefore hides on pages without a description,
                // and the dialog shows the current page's text.
                if (fragmentAdapter != null) {
                    // The cast assumes the adapter only holds HotCommodityFragment pages, as
                    // onPromotionSuccess builds them.
                    HotCommodityFragment fragment = (HotCommodityFragment) fragmentAdapter.getItem(position);
                    description = fragment.getPromDescription();
                    initRuleButton();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A non-empty title wins, then the promotionName extra, then a fixed default for the type;
     * types 2, 3 and 11 share one default. Type 7 always shows its fixed text, and a type not
     * listed leaves the title unchanged. Example: type 1 with title null and an empty
     * promotionName shows the type-1 default; with title "A" it shows "A".
     */
    private void updateTitle(String title) {
        if (promotionType == -1 || tv_title == null) return;
        switch (promotionType) {
            case 2:
            case 3:
            case 11:
                if (!TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                } else if (TextUtils.isEmpty(promotionName)) {
                    this.tv_title.setText("满减活动");
                } else {
                    this.tv_title.setText(promotionName);
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(title)) {
                    this.tv_title.setText(title);
                } else if (TextUtils.isEmpty(promotionName)) {
                    this.tv_title.setText("限时折扣");
                } else {
                    this.tv_title.setText(promotionName);
                }
                break;
            case 7:
                this.tv_title.setText("买赠活动");
                break;
            case 9:
                if (!TextUtils.isEmpty(title)) {
                    this.tv_title.setText(title);
                } else if (TextUtils.isEmpty(promotionName)) {
                    this.tv_title.setText("一口价活动");
                } else {
                    this.tv_title.setText(promotionName);
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(title)) {
                    this.tv_title.setText(title);
                } else if (TextUtils.isEmpty(promotionName)) {
                    this.tv_title.setText("预售活动");
                } else {
                    this.tv_title.setText(promotionName);
                }
                break;
            case 10:
                if (!TextUtils.isEmpty(title)) {
                    this.tv_title.setText(title);
                } else if (TextUtils.isEmpty(promotionName)) {
                    this.tv_title.setText("预售订金");
                } else {
                    this.tv_title.setText(promotionName);
                }
                break;
        }
    }

    /**
     * Visibility follows description, which can change on each page switch. The click listener is
     * set again on every call and replaces the previous one.
     */
    private void initRuleButton() {
        if (StringUtils.isEmpty(description)) {
            fl_active_rule.setVisibility(View.GONE);
        } else {
            fl_active_rule.setVisibility(View.VISIBLE);
        }
        fl_active_rule.setOnClickListener(this::onRuleClick);
    }

    private void onRuleClick(View v) {
        showRuleDialog();
    }

    /**
     * Returns while a rule dialog is already showing, so repeated taps never stack dialogs.
     * Otherwise a new dialog is built with the current description.
     */
    private void showRuleDialog() {
        if (ruleDialog != null && ruleDialog.isShowing()) {
            return;
        }
        ruleDialog = DialogFactory.getInstance().createPromotionDetailDialog(this, "规则说明", description);
        ruleDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        // A new presenter is made on each call, including every reload from an event or a new
        // intent.
        PromotionPresenter presenter = new PromotionPresenter(this, this);
        if(!StringUtils.isEmpty(promotionId)){
            presenter.loadPromotions(extraData, storeId, String.valueOf(promotionId));
        }
    }

    @Override
    public void onPromotionSuccess(List<PromotionBean> data) {
        // An empty result returns before anything changes, so the previous pages and titles stay.
        if (ListUtils.isEmpty(data)) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        // Names are replaced, not appended, so a reload's titles match its pages.
        promotionNames.clear();
        for (PromotionBean bean : data) {
            promotionNames.add(bean.getName());
            fragments.add(HotCommodityFragment.companion.newInstance(promotionType, bean));
        }
        // The container is shown before the indicator is built and is hidden again below when
        // there is only one entry.
        magic_indicator_container.setVisibility(View.VISIBLE);
        initIndicator();
        if (fragmentAdapter != null) {
            fragmentAdapter.setFragments(fragments);
        }
        if (viewpager != null) {
            // The limit equals the page count, so all pages stay loaded; for example, with 4
            // entries the limit is 4.
            viewpager.setOffscreenPageLimit(data.size());
        }
        // With several entries the tabs name the pages, and the title falls back to the extra or
        // the default. With one entry, its name becomes the title and the tab strip is hidden.
        // Example: a single entry "X" of type 9 shows "X", but type 7 still shows its fixed text.
        if (data.size() > 1) {
            updateTitle(null);
        } else {
            updateTitle(data.get(0).getName());
            magic_indicator_container.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ibt_back, app.eldatix.wanjiahui.R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finish();
                break;
            case app.eldatix.wanjiahui.R.id.iv_share:
                showShareDialog();
                break;
        }
    }

    /**
     * A new pop-up is built on every tap and anchored at the bottom of the root layout. The share
     * path carries promotionId and description as query values, and the share is cached with
     * whatever bitmap has loaded, or null if none has yet.
     */
    private void showShareDialog() {
        sharePopDialog = new SharePopDialog(this, R.style.PopAnim);
        sharePopDialog.setOnItemClickListener(this);
        if (!sharePopDialog.isShowing()) {
            sharePopDialog.showAtLocation(ll_toot, Gravity.BOTTOM, 0, 0);
        }
        String path = "/pages/fullSubtractActivity/fullSubtractActivity?promotionId=" + promotionId + "&description=" + description;
        sharePopDialog.cacheRequest("", path, "满减活动", shareBitmap);
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    /**
     * Only the loading dialog is hidden; no message is shown, and the current pages stay.
     */
    @Override
    public void onError(String msg) {
        hintLoadingDialog();
    }

    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
    }

    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
    }

    /**
     * Removes the event-bus registration and the cart listener made during setup, and dismisses an
     * open share pop-up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        ShopNumManager.getInstance().unregistShopNumChangeListener(this);
        if (sharePopDialog != null && sharePopDialog.isShowing()) {
            sharePopDialog.dismiss();
        }
        if (shareBitmap != null) {
            this.shareBitmap = null;
        }
    }

    /**
     * The loaded bitmap arrives through onNext and is kept for later shares. If no bitmap is
     * delivered, shareBitmap keeps its previous value.
     */
    @SuppressLint("CheckResult")
    public void loadCommodityBitmap(RequestManager mGlideManager, String url) {
        BitmapCenter.loadBitmap(mGlideManager, url, new ResultCallback<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                shareBitmap = bitmap;
            }
        });
    }

    /**
     * The null check covers count changes that arrive after the view fields have been cleared by
     * unbind.
     */
    @Override
    public void onResult(String count, String name) {
        if(shopping_cart_num != null){
            shopping_cart_num.setText(count);
        }
    }

    @Override
    public void onCategoryCommoditiesSuccess(CategoryCommoditiesResult data) {

    }

    @Override
    public void onItemClick(int wxScene) {
        // The share pop-up sends the chosen share itself.
    }
}
