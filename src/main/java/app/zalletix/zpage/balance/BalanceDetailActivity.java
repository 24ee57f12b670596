/*
 * Hosts a two-tab pager of balance records, one page per entry in titles, with a line indicator
 * built by TabProxy above it. initData binds the tab strip to the pager, creates one fragment per
 * title, then sets an adapter holding those fragments and the same titles. The titles array, the
 * fragments list and the adapter's title list share one index, so tab i shows fragment i. The
 * balance passed in the launching intent is forwarded to every fragment.
 */
package app.zalletix.zpage.balance;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.proxy.TabProxy;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 余额明细
 */
public class BalanceDetailActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.vp_balance_details)
    ViewPager vp_balance_details;

    /**
     * Order matters: each index picks both the tab label and the fragment's type name, which the
     * fragment maps to a request type.
     */
    private String[] titles = new String[]{"收入", "支出"};
    private MeFragmentAdapter meFragmentAdapter;
    private List<Fragment> fragments;
    private TabProxy tabProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout passed to BaseActivity's overload holds the indicator and pager bound
        // above.
        onCreate(savedInstanceState, R.layout.activity_balance_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("余额明细");
    }

    @Override
    public void initData() {
        super.initData();
        // With two pages, a limit of one keeps the page beside the current one alive, so both
        // fragments stay created while swiping.
        vp_balance_details.setOffscreenPageLimit(1);
        initTab(magic_indicator, vp_balance_details);
        initFragments();
        meFragmentAdapter = new MeFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        vp_balance_details.setAdapter(meFragmentAdapter);
    }

    private void initFragments() {
        // The list is created on first use, and fragments are appended in title order.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        for (String title : titles) {
            // If the intent has no "extra_balance" entry, null is passed on to each fragment.
            fragments.add(BalanceDetailsFragment.newInstance(title, getIntent().getStringExtra("extra_balance")));
        }
    }

    private void initTab(MagicIndicator magic_indicator, ViewPager viewPager) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(this);
        colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getResources().getString(R.string.color_666)));
        colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getResources().getString(R.string.tv_color_222)));
        //字体的大小
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        //指示器
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(this);
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        //指示器宽度
        linePagerIndicator.setLineWidth(50);
        //指示器线条距离text底部距离
        linePagerIndicator.setYOffset(22);
        //指示器的颜色
        linePagerIndicator.setColors(Color.parseColor(getResources().getString(R.string.main_color)));
        linePagerIndicator.setRoundRadius(5f);
        // The proxy receives the title view and indicator configured above, with adjust mode
        // switched on.
        tabProxy = new TabProxy.Builder()
                .addContext(this)
                .addMagicIndicator(magic_indicator)
                .addViewPager(viewPager)
                .addIPagerTitleView(colorTransitionPagerTitleView)
                .addIPagerIndicator(linePagerIndicator)
                .addIsAdjustMode(true)
                .build();
        tabProxy.setTitleList(titles);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tabProxy is set only once initTab runs from initData, so it may still be null here.
        if(tabProxy != null){
            tabProxy.destroy();
        }
    }
}
