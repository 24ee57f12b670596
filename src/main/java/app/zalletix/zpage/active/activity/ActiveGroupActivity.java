/*
 * Shows a campaign page as a ViewPager with a MagicIndicator tab strip above it, the two kept in
 * step. onCreate passes layout() to BaseActivity's three-argument onCreate; initView then adds
 * title() and page() to the two lists, hands them to an ActiveFragmentAdapter, and builds a
 * navigator whose count and titles read the same title list. Subclasses override only layout,
 * title and page, so every page built this way has exactly one tab.
 */
package app.zalletix.zpage.active.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.active.ActiveFragmentAdapter;
import app.zalletix.zpage.active.fragment.ActiveGroupFragment;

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

import android.content.Context;
import android.graphics.Color;

/**
 * The store's 拼团 page: one tab holding ActiveGroupFragment. ActiveSeckillActivity is the same
 * page with another tab.
 */
public class ActiveGroupActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_active)
    ViewPager vp_active;

    /**
     * Shared by reference with the pager adapter and the navigator adapter, which both read sizes
     * and entries from here, so the two lists must stay the same length.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overload receives the overridable layout(), which is how ActiveSeckillActivity gets
        // its own layout without overriding onCreate.
        onCreate(savedInstanceState, layout(), 0);
    }

    protected int layout() {
        return R.layout.activity_active_group;
    }

    protected String title() {
        return "拼团";
    }

    protected Fragment page() {
        return new ActiveGroupFragment();
    }

    @Override
    public void initView() {
        super.initView();
        titles.add(title());
        fragments.add(page());
        vp_active.setAdapter(new ActiveFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are both white, so a title does not change colour
                // when its tab is selected.
                title.setNormalColor(Color.parseColor("#ffffff"));
                title.setSelectedColor(Color.parseColor("#ffffff"));
                title.setText(titles.get(index));
                // index is captured per title view, so tapping the title at position 0 selects
                // page 0 of vp_active.
                title.setOnClickListener(v -> vp_active.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width of 30 set below rather than
                // at the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator so the underline
        // follows swipes.
        ViewPagerHelper.bind(magic_indicator, vp_active);
    }
}
