/*
 * Shows a promotion page: a fixed rule text above a tabbed ViewPager with a MagicIndicator tab
 * strip. initView must call initTitles first, because initFragments and the navigator's getCount
 * both size themselves from titles; with an empty list there would be no pages and no tabs.
 * initFragments creates one MoneyOffSelfFragment per title and sets the pager adapter.
 * initMagicIndicator then builds a title view and line indicator for each title and binds the
 * strip to the pager, so taps and swipes stay in step.
 */
package app.zalletix.zpage.shopcart;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.ExpandableTextView;
import app.zalletix.zpage.active.ActiveFragmentAdapter;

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

public class MoneyOffSelfActivity extends BaseActivity {
    @BindView(R.id.expand_text_view)
    ExpandableTextView expand_text_view;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_money_off_self)
    ViewPager vp_money_off_self;
    /**
     * Filled once by initTitles with five entries. Position i names page i.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Index-aligned with titles, so tab i shows fragment i. Rebuilt whenever initFragments runs.
     */
    private List<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_money_off_self, 0);
    }


    @Override
    public void initView() {
        super.initView();
        initTitles();
        initFragments();
        initMagicIndicator();
        // The tiered spend-and-discount rules are a fixed string here, not loaded data.
        expand_text_view.setText("活动规则：满299元减30；满350元减50；满399元减60；满499元减100；满550元减200；");
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is created when the field is declared, so in practice this returns its
                // size.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Both colours are parsed from string resources. Those strings must hold a form
                // Color.parseColor accepts, such as "#666666", or it throws
                // IllegalArgumentException.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                colorTransitionPagerTitleView.setText(titles.get(position));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager; ViewPagerHelper.bind below handles the other
                        // direction, pager to indicator.
                        vp_money_off_self.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // In exact mode the line takes the width given below, not the title's width. The
                // 30 and 5 are passed as-is, with no dp conversion here.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(30);
                linePagerIndicator.setColors(Color.parseColor(getString(R.string.main_color)));
                linePagerIndicator.setRoundRadius(5);
                return linePagerIndicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Wires pager scroll and page-change events into the indicator so its line follows swipes.
        ViewPagerHelper.bind(magic_indicator,vp_money_off_self);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // Each page gets the same fragment class with no arguments.
            MoneyOffSelfFragment moneyOffSelfFragment = new MoneyOffSelfFragment();
            fragments.add(moneyOffSelfFragment);
        }
        vp_money_off_self.setAdapter(new ActiveFragmentAdapter(getSupportFragmentManager(), fragments, titles));
    }

    private void initTitles() {
        titles.add("今日精选");
        titles.add("生活家电");
        titles.add("全球生鲜");
        titles.add("母婴玩具");
        titles.add("时尚服饰");
    }
}
