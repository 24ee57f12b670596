/*
 * Shows one pager page per promotion entry, and its tab row is built but then hidden, so pages
 * change by swiping. initView wraps the shared titles and fragments lists in
 * ActiveFragmentAdapter, and initData creates a lifecycle-bound PromotionPresenter and calls
 * loadPromotionList with the intent's promotionId. Pages are added only in showPromotion, which
 * appends a title and an ActivePresellFragment per entry, refreshes the adapter and builds the
 * indicator. No starting page is selected from the intent.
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
import app.zalletix.zpage.active.fragment.ActivePresellFragment;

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

public class ActivePresellActivity extends BaseActivity implements PromotionView {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_active)
    ViewPager      vp_active;

    private ActiveFragmentAdapter fragmentAdapter;
    /**
     * Kept in step with fragments: titles[i] names fragments[i].
     */
    private List<String>          titles    = new ArrayList<>();
    private List<Fragment>        fragments = new ArrayList<>();

    private PromotionPresenter      presenter;
    public static String            EXTRA_STATUS = "status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_active_presell, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Keeps one page on each side of the current page attached while it is off screen.
        vp_active.setOffscreenPageLimit(1);
        fragmentAdapter = new ActiveFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_active.setAdapter(fragmentAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new PromotionPresenter(this);
        getLifecycle().addObserver(presenter);

        // The request uses the intent's promotionId, or the fixed id "1438" when none is given.
        String promotionId = getIntent().getStringExtra("promotionId");
        if (promotionId == null) {
            promotionId = "1438";
        }
        // Calls loadPromotionList rather than loadPromotion. Pages are still created only in
        // showPromotion, because both list callbacks in this class are empty.
        presenter.loadPromotionList(new PromotionParams(4, 2, 1, 10, promotionId, 3, AppConfig2.getStoreId()));
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // getCount reads titles directly, so the tab count matches the titles added so far.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Both colours are white, so a title looks the same whether selected or not.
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
                // MODE_EXACTLY draws the line at the fixed width set next instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, vp_active);

        // Hidden right after binding, so the tab row stays off screen. It still follows the pager,
        // but the user switches pages by swiping.
        magic_indicator.setVisibility(View.GONE);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarHelper.setStatusBar(this, null);
    }

    /**
     * The empty callbacks leave the screen unchanged on loading states, errors and list results.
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
        // Appends without clearing, one title and one fragment per entry, each fragment built from
        // its own entry's promotion id.
        for (int i = 0; i < result.getList().size(); i++) {
            titles.add(result.getList().get(i).getPromotionName());
            fragments.add(ActivePresellFragment.newInstance(result.getList().get(i).getPromotionId()));
        }
        fragmentAdapter.notifyDataSetChanged();
        // No page is selected here, so after the refresh the pager opens on its first page.
        initMagicIndicator();
    }

    @Override
    public void showPromotionListPage(PromotionListResult result) {

    }
}
