/*
 * Points-detail screen with two tabs, income and expense. Each tab is an IntegralGoodsFragment
 * shown in a ViewPager through MeFragmentAdapter, with a MagicIndicator tab strip kept in step
 * with the pager. initData must fill the titles and the fragments before building the adapter and
 * the indicator, because both read these lists. Page start and end events for analytics are
 * reported in onResume and onPause.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.IntegralGoodsFragment;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;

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

public class IntegralGoodsActivity extends BaseActivity{

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_integral_goods)
    ViewPager vp_integral_goods;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_rightBtn)
    TextView tv_rightBtn;
    private MeFragmentAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Title positions line up with fragment positions: index 0 "收入" goes with fragment "1", and
     * index 1 "支出" goes with fragment "2".
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_integral_goods, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("积分明细");
    }

    @Override
    public void initData() {
        super.initData();
        initTitles();
        initFragments();
        // A limit of 1 keeps the neighbouring page alive, so with two pages both fragments stay
        // loaded.
        vp_integral_goods.setOffscreenPageLimit(1);
        adapter = new MeFragmentAdapter(getSupportFragmentManager(),fragments,titles);
        vp_integral_goods.setAdapter(adapter);
        initIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same key, so each visible span of the screen
        // is bracketed by one start and one end.
        BuriedPointManager.getInstance().onPageStart("credits_detail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("credits_detail");
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width of 50 rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(50);
                indicator.setColors(Color.parseColor(getString(R.color.main_color)));
                indicator.setRoundRadius(5);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                // These string resources must hold color text that Color.parseColor accepts, or
                // the call throws.
                title.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                title.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                title.setTextSize(16);
                title.setText(titles.get(index));
                // Tapping a tab moves the pager, and the helper bound below then moves the
                // indicator to match.
                title.setOnClickListener((view) -> {
                    onTitleClick(index,view);
                });
                return title;
            }

            private void onTitleClick(int index, View v) {
                vp_integral_goods.setCurrentItem(index);
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline
        // follows swipes.
        ViewPagerHelper.bind(magic_indicator, vp_integral_goods);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Each fragment receives a distinct argument, "1" or "2", in the same order as the titles.
        IntegralGoodsFragment fragment1 = IntegralGoodsFragment.newInstance("1");
        IntegralGoodsFragment fragment2 = IntegralGoodsFragment.newInstance("2");
        fragments.add(fragment1);
        fragments.add(fragment2);
    }

    private void initTitles() {
        titles.add("收入");
        titles.add("支出");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
