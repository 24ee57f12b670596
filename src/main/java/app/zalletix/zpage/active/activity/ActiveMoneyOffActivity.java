/*
 * Shows the campaigns of one promotion type as pager pages with white tab titles, taking the
 * heading text and the promotion type from the intent's mark extra. initView wraps the shared
 * titles and fragments lists in ActiveFragmentAdapter. initData sets the heading, creates a
 * lifecycle-bound PromotionPresenter and asks it to load promotions with no promotionId. The
 * presenter answers through the PromotionView callbacks, and showPromotion fills the lists,
 * refreshes the adapter, builds the indicator and selects the page given under EXTRA_STATUS. This
 * needs fragmentAdapter from initView to exist already.
 */
package app.zalletix.zpage.active.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import app.zalletix.zpage.active.fragment.ActiveMoneyOffFragment;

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

public class ActiveMoneyOffActivity extends BaseActivity implements PromotionView {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_active)
    ViewPager      vp_active;
    @BindView(R.id.tv_activity_money_title)
    TextView       tv_activity_money_title;

    private ActiveFragmentAdapter fragmentAdapter;
    /**
     * Kept in step with fragments: titles[i] labels fragments[i], and the navigator looks titles
     * up by pager index.
     */
    private List<String>          titles    = new ArrayList<>();
    private List<Fragment>        fragments = new ArrayList<>();

    private int                     currentPage;
    /**
     * Intent key for the page index to open, read with -1 as the default.
     */
    public static String            EXTRA_STATUS = "status";
    private PromotionPresenter      presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_active_money_off, 0);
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
        //根据mark的不同加载不同的界面
        int mark = getIntent().getIntExtra("mark", 0);
        // Mark 5 and mark 6 set the heading; any other value, including the 0 default when the
        // extra is absent, keeps the layout's own heading. The same mark picks the request's first
        // argument: 6 gives 7, while 5, 0 or any other value gives 2.
        if (mark == 5) {//满减优惠
            tv_activity_money_title.setText("满减优惠");
        } else if (mark == 6) {//满赠
            tv_activity_money_title.setText("满赠优惠");
        }
        // The campaigns of the promotion type the mark names (2 满减, 7 买赠) build the tabs in showPromotion.
        presenter.loadPromotion(new PromotionParams(mark == 6 ? 7 : 2, 12, 1, 10, null, 3, AppConfig2.getStoreId()));
        // No pages exist yet, so ViewPager ignores this call; showPromotion repeats it after the
        // pages are added.
        selectStatusPage();
    }

    private void selectStatusPage() {
        // ViewPager clamps the index, so the -1 default opens the first page and a too-large index
        // opens the last one.
        currentPage = getIntent().getIntExtra(EXTRA_STATUS, -1);
        vp_active.setCurrentItem(currentPage);
    }

    /**
     * Runs once per result and builds a new navigator whose getCount reads titles directly.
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
                // Both colours are white, so only the line indicator shows which tab is selected.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return colorTransitionPagerTitleView;
            }

            private void onTitleClick(int index, View view) {
                vp_active.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed line width set next rather than the width of the
                // title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, vp_active);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarHelper.setStatusBar(this, null);
    }

    /**
     * The empty callbacks leave the screen as it is on loading states, errors and list results.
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
        // Appends without clearing, one title and one fragment per entry, which keeps both lists
        // aligned.
        for (int i = 0; i < result.getList().size(); i++) {
            titles.add(result.getList().get(i).getPromotionName());
            // Each fragment gets its own entry's promotion id but the name of entry 0. With
            // entries A and B, both fragments receive A's name.
            fragments.add(ActiveMoneyOffFragment.newInstance(result.getList().get(i).getPromotionId(), result.getList().get(0).getPromotionName()));
        }
        fragmentAdapter.notifyDataSetChanged();
        // The tab row is built only after titles is filled, and the page is selected once pages
        // exist.
        initMagicIndicator();
        selectStatusPage();
    }

    @Override
    public void showPromotionListPage(PromotionListResult result) {

    }
}
