/*
 * Shows a commission-detail screen with three tabs, each a CommissionDetailsFragment inside a
 * ViewPager, plus a right-hand title button that opens a month picker. initData needs addTabs to
 * run before initFragments, because the fragment count is taken from the titles list. The adapter
 * and the indicator both read that same list, so tab titles, pages and indicator entries stay in
 * step.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.MonthPicker;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.CommissionDetailsFragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CommissionDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_commission_details)
    ViewPager vp_commission_details;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_rightBtn)
    TextView tv_rightBtn;
    private TextView titleRightTv;

    /**
     * Filled once by addTabs. The pager adapter and the navigator both index into this same list.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;
    private MeFragmentAdapter meFragmentAdapter;

    private MonthPicker monthPicker;
    /**
     * Holds Calendar.MONTH, which is zero-based: January is 0 and December is 11.
     */
    private int currentMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the base class the content layout and the shared title-bar layout; tv_title and
        // tv_rightBtn come from the latter.
        onCreate(savedInstanceState, R.layout.activity_commission_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("分佣明细");
        tv_rightBtn.setText("筛选");
        tv_rightBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();

        // The order matters: the titles must exist before initFragments sizes the fragment list
        // and before the adapter and indicator read them.
        addTabs();
        initFragments();
        // Keeps one page on each side of the current one alive, so with three tabs the middle page
        // holds its neighbours.
        vp_commission_details.setOffscreenPageLimit(1);
        meFragmentAdapter = new MeFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_commission_details.setAdapter(meFragmentAdapter);
        setIndicator();
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard returns zero tabs if the list is absent.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Both colours come from string resources, so those must hold colour strings that
                // Color.parseColor accepts, or it throws IllegalArgumentException.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is captured per title, so clicking the second title selects
                        // page 1.
                        vp_commission_details.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below instead of matching the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(50);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);

        // Forwards pager scroll and selection events to the indicator, so it also follows swipes
        // and not only title clicks.
        ViewPagerHelper.bind(magic_indicator, vp_commission_details);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Adds one fragment per title: three titles give pages 0, 1 and 2.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(new CommissionDetailsFragment());
        }
    }

    private void addTabs() {
        titles.add("礼包佣金");
        titles.add("推广佣金");
        titles.add("服务佣金");
    }

    @OnClick({R.id.tv_rightBtn})
    @Override
    public void onClick(View v) {
        // Only tv_rightBtn is routed here through the OnClick annotation.
        switch (v.getId()){
            case R.id.tv_rightBtn:
                showMonthPicker();
                break;
        }
    }


    private void showMonthPicker(){
        currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        // The picker is built once and reused, so the month given at creation is the one from the
        // first opening.
        if (monthPicker == null) {
            monthPicker = new MonthPicker(this, currentMonth);
            monthPicker.setOnSelectedListener(new MonthPicker.OnMonthSeletedListener() {
                @Override
                public void onMonthSelected(int year, int month) {
                }
            });
        }
        monthPicker.show();
    }
}
