/*
 * Shows one pager page per entry of a promotion result fetched for the intent's promotionId, with
 * a row of white tab titles above the pager. initView wraps the shared titles and fragments lists
 * in ActiveFragmentAdapter, and initData creates a PromotionPresenter, registers it as a lifecycle
 * observer and requests the promotion. The presenter answers through the PromotionView callbacks:
 * showPromotion fills both lists, refreshes the adapter, builds the tab row and selects the page
 * passed under EXTRA_STATUS. showPromotion relies on initView having already created
 * fragmentAdapter.
 */
package app.zalletix.zpage.active.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;
import app.zalletix.presenter.promotion.PromotionParams;
import app.zalletix.presenter.promotion.PromotionPresenter;
import app.zalletix.presenter.promotion.PromotionView;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.zpage.active.ActiveFragmentAdapter;
import app.zalletix.zpage.active.fragment.ActiveDiscountFragment;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ActiveDiscountActivity  extends BaseActivity implements PromotionView {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_active)
    ViewPager     vp_active;

    private ActiveFragmentAdapter fragmentAdapter;
    /**
     * Kept in step with fragments: titles[i] is the tab text for fragments[i], and the navigator
     * looks titles up by pager index.
     */
    private List<String>          titles    = new ArrayList<>();
    private List<Fragment>        fragments = new ArrayList<>();

    private int                     currentPage;
    private PromotionPresenter      presenter;
    /**
     * Intent key holding the page index to open; selectStatusPage reads it with -1 as the default.
     */
    public static String            EXTRA_STATUS = "status";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_active_discount, 0);
    }

    @Override
    public void initView() {
        super.initView();
        fragmentAdapter = new ActiveFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_active.setAdapter(fragmentAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new PromotionPresenter(this);
        getLifecycle().addObserver(presenter);
        String promotionId = getIntent().getStringExtra("promotionId");
        presenter.loadPromotion(new PromotionParams(1, 12, 1, 10, promotionId, 3, AppConfig2.getStoreId()));
        // The pager has no pages yet, so ViewPager ignores this index; showPromotion calls this
        // again once the pages exist.
        selectStatusPage();
    }

    private void selectStatusPage() {
        // ViewPager clamps the index. The -1 default becomes 0, so the first page opens, and an
        // index past the end opens the last page.
        currentPage = getIntent().getIntExtra(EXTRA_STATUS, -1);
        vp_active.setCurrentItem(currentPage);
    }

    /**
     * Called after each result, this creates a fresh navigator whose getCount reads titles
     * directly, so it counts every title added so far.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Both colours are white, so a title looks the same whether selected or not; only
                // the line indicator marks the current tab.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        vp_active.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set next instead of matching the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Feeds pager scroll and selection events to the indicator so the two move together.
        ViewPagerHelper.bind(magic_indicator, vp_active);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarHelper.setStatusBar(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarHelper.setLightMode(this, true);
    }

    /**
     * This and the other empty callbacks leave the screen unchanged on loading states, errors and
     * list results.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void showPromotionList(PromotionListResult result) {

    }

    @Override
    public void showPromotion(PromotionResult result) {
        // Appends without clearing. A result with three entries adds three titles and three
        // fragments, and each fragment is built from its own entry's promotion id.
        for (int i = 0; i < result.getList().size(); i++) {
            titles.add(result.getList().get(i).getPromotionName());
            fragments.add(ActiveDiscountFragment.newInstance(result.getList().get(i).getPromotionId()));
        }
        fragmentAdapter.notifyDataSetChanged();
        // The tab row is built only after the titles are filled, and the page is selected now that
        // the pager has pages to choose from.
        initMagicIndicator();
        selectStatusPage();
    }

    @Override
    public void showPromotionListPage(PromotionListResult result) {

    }
}
