/*
 * Shows the account details screen as two tabs, consumption records and recharge records, in a
 * ViewPager with a MagicIndicator tab strip. One titles list drives both the tab labels and the
 * fragments. Each fragment is built through the fragment's Companion.create from its title, which
 * maps the title to a record type. initData wires the indicator first, then builds the fragments
 * and sets the pager adapter. The TabProxy built during that wiring is released in onDestroy, so
 * onDestroy depends on initData having run.
 */
package app.zalletix.zpage.balance;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.proxy.TabProxy;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public final class BalanceDetailNewActivity extends BaseActivity {
    private TabProxy tabProxy;
    private List<Fragment> fragments;
    /**
     * The order gives the tab positions, 0 and 1. Each string must match a key in the fragment's
     * typeMap, or that tab falls back to type 0.
     */
    private final ArrayList<String> titles = new ArrayList<>(Arrays.asList("消费记录", "充值记录"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_balance_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(io.rong.imkit.R.id.tv_title)).setText("账户明细");
    }

    @Override
    public void initData() {
        super.initData();
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_balance_details);
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        initMagicIndicator(magicIndicator, viewPager);
        initFragments();
        FragmentManager fragmentManager = getSupportFragmentManager();
        viewPager.setAdapter(new MeFragmentAdapter(fragmentManager, fragments, titles));
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        for (String title : titles) {
            // The balance string comes from BalanceActivity's "extra_balance" extra and is
            // forwarded to every tab.
            String balance = getIntent().getStringExtra("extra_balance");
            fragments.add(BalanceDetailNewFragment.Companion.create(title, balance));
        }
    }

    private void initMagicIndicator(MagicIndicator magicIndicator, ViewPager viewPager) {
        Context context = this;
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        // The color resources must hold strings that Color.parseColor accepts, otherwise it throws
        // IllegalArgumentException.
        titleView.setNormalColor(Color.parseColor(getResources().getString(R.string.color_666)));
        titleView.setSelectedColor(Color.parseColor(getResources().getString(R.string.tv_color_222)));
        // COMPLEX_UNIT_PX means 16 raw pixels, not scaled by screen density.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16.0F);
        LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
        // In MODE_EXACTLY the underline uses the fixed width from setLineWidth (50) rather than
        // the tab or text width.
        pagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        pagerIndicator.setLineWidth(50.0F);
        pagerIndicator.setYOffset(22.0F);
        pagerIndicator.setColors(Color.parseColor(getResources().getString(R.string.main_color)));
        pagerIndicator.setRoundRadius(5.0F);
        // Links the indicator strip and the pager so that swiping and tab taps stay in sync;
        // adjust mode is turned on.
        tabProxy = new TabProxy.Builder()
                .addContext(context)
                .addMagicIndicator(magicIndicator)
                .addViewPager(viewPager)
                .addIPagerTitleView(titleView)
                .addIPagerIndicator(pagerIndicator)
                .addIsAdjustMode(true)
                .build();
        tabProxy.setTitleList(titles);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The proxy is created only in initMagicIndicator, so this call assumes initData already
        // ran.
        tabProxy.destroy();
    }
}
