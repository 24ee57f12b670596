/*
 * Builds a two-tab coupon screen. initData makes one CouponFragment per title, passing its index
 * as the "couponType" argument, and puts the fragments in a ViewPager through MeFragmentAdapter.
 * It then wires a MagicIndicator tab strip to the same pager. The titles array alone sets the tab,
 * page and indicator counts, so they stay in step.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.CouponFragment;
import butterknife.BindView;
import butterknife.OnClick;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * The customer's coupons, one tab per state; each tab is a CouponFragment with its couponType.
 */
public class CouponActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_my_coupon_details)
    ViewPager vp_my_coupon_details;

    /**
     * The tab labels are unused and used. Each array index doubles as the couponType given to that
     * tab's fragment, so reordering these also changes which type each tab gets.
     */
    private final String[] titles = {"未使用", "已使用"};

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_coupon_crown, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("我的优惠券");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void initData() {
        super.initData();
        List<Fragment> fragments = new ArrayList<>();
        // The loop index becomes couponType: with two titles this yields fragments for types 0 and
        // 1, in tab order.
        for (int type = 0; type < titles.length; type++) {
            CouponFragment fragment = new CouponFragment();
            Bundle args = new Bundle();
            args.putInt("couponType", type);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        // Fragments and titles go to the adapter in the same order, so page i is labelled
        // titles[i].
        vp_my_coupon_details.setAdapter(new MeFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles)));
        // Runs after the pager has its adapter, so the indicator and the pager describe the same
        // two pages.
        setupIndicator();
    }

    @OnClick({R.id.ibt_back})
    public void OnClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        }
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // The colours come from string resources holding colour text. A value that is not
                // a valid colour makes Color.parseColor throw IllegalArgumentException.
                titleView.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                titleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                titleView.setText(titles[index]);
                // index is captured per title view, so tapping tab 1 moves the pager to page 1.
                // The indicator then follows through ViewPagerHelper.
                titleView.setOnClickListener(v -> vp_my_coupon_details.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width of 30 set next, rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, vp_my_coupon_details);
    }
}
