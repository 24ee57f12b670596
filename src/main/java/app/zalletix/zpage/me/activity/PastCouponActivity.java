/*
 * Shows expired coupons in a ViewPager with a MagicIndicator tab strip above it. The titles and
 * fragments arrays are paired by index: MeFragmentAdapter receives both lists, and the navigator
 * adapter builds one tab per title, so tab i selects page i. initData sets up the pager and its
 * adapter first, then setupIndicator builds the strip and binds it to the pager so scrolling and
 * tab selection stay in step. With one title and one fragment there is a single tab.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.PastCouponFragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PastCouponActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_my_coupon_details)
    ViewPager vp_my_coupon_details;

    /**
     * Must keep the same length and order as fragments, since getCount and getTitleView index into
     * it while the pager adapter uses fragments.
     */
    private String[] titles = {"全部"};
    /**
     * Built when the activity object is created, before onCreate runs; the argument 3 is passed to
     * PastCouponFragment.newInstance as it stands.
     */
    private Fragment[] fragments = {PastCouponFragment.newInstance(3)};
    private MeFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_coupon_crown, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("已过期");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void initData() {
        super.initData();
        //设置缓存页面
        vp_my_coupon_details.setOffscreenPageLimit(0);
        adapter = new MeFragmentAdapter(getSupportFragmentManager(), Arrays.asList(fragments), Arrays.asList(titles));
        vp_my_coupon_details.setAdapter(adapter);
        // Called last, once the pager and its adapter exist, because the indicator is bound to
        // this pager.
        setupIndicator();
    }

    @OnClick({R.id.ibt_back})
    public void OnClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        }
    }

    //设置指示器样式和点击监听
    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the width of the strip instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 0 when titles is null, so the navigator builds no tabs.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Both colours are string resources parsed with Color.parseColor, so they must
                // hold colour text such as a hex value starting with #, or parseColor throws
                // IllegalArgumentException.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // index is the tab position captured when this view was built, so a click
                        // selects the matching page.
                        selectPage(index, v);
                    }

                });
                return colorTransitionPagerTitleView;
            }

            // The view argument is not used; only the position moves the pager.
            private void selectPage(int position, View v) {
                vp_my_coupon_details.setCurrentItem(position);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // width of the title, with a corner radius of 5.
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
