/*
 * Shows a membership-card screen built from a ViewPager with one RiseCardFragment page, a
 * MagicIndicator tab strip above it, a back button and an activation link. onCreate hands the
 * layout to BaseActivity. initData then builds the fragment list, attaches the adapter to the
 * pager and finally configures the indicator. The titles array and the fragments list are paired
 * by index, so both must keep the same length and order. Clicks arrive through the generated
 * binding, and the status bar is made translucent and switched to light mode.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.RiseCardFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 权益卡界面
 */
public class RiseCardActivity extends BaseActivity{

    private MeFragmentAdapter adapter;

    /**
     * Supplies both the tab labels and the navigator's getCount, so it currently yields one tab.
     * Adding a page means adding a title here and a fragment in initFragments at the same index.
     */
    private String[] titles = {"白金会员"};
    private List<Fragment> fragments;

    @BindView(R.id.ibt_back)
    ImageButton ivBack;
    @BindView(R.id.magic_rise_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_rise_details)
    ViewPager vp_rise_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses BaseActivity's three-argument onCreate with this layout and 0 as the third
        // argument, where SeeEvaluationActivity passes a title layout instead.
        onCreate(savedInstanceState, R.layout.activity_rise_card, 0);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // Must precede the adapter construction, because the adapter receives the fragments list;
        // if this ran later the adapter would be given null.
        initFragments();
        adapter = new MeFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        vp_rise_details.setAdapter(adapter);
        // Runs after setAdapter, so the indicator is bound to a pager that already has its pages.
        initIndicator();
    }

    @OnClick({R.id.ibt_back,R.id.tv_active})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.ibt_back:
                finishAnimation();
                break;
            //码上激活
            case R.id.tv_active:
                startActivity(new Intent(this, ActivateCodeActivity.class));
                // The event is logged each time the activation link is tapped, right after the
                // activation screen is started.
                BuriedPointManager.getInstance().onEvent(this, "vip_upper-code_click");
                break;
        }
    }

    //设置指示器的方法
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //是否自动调节间距
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts titles rather than fragments, so the tab count follows the label array;
                // with one label, the strip shows a single title.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                //设置正常状态下的字体颜色
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ffce99"));
                //设置选中状态字体颜色
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                //字体加粗
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setText(titles[i]);

                //设置字体点击监听器ViewPager切换方法
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_rise_details.setCurrentItem(i);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line take the fixed width of 30 set just below, instead
                // of the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //设置指示器的长度
                indicator.setLineWidth(30.0F);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setRoundRadius(5.0F);
                return indicator;
            }
        });
        // The navigator is attached first; ViewPagerHelper.bind then forwards the pager's scroll
        // and selection events to the indicator, so the highlighted title and line follow swipes.
        magic_indicator.setNavigator(commonNavigator);
        //绑定ViewPager和指示器
        ViewPagerHelper.bind(magic_indicator, vp_rise_details);
    }

    private void initFragments() {
        // A new list is built on each call, holding one RiseCardFragment to match the single entry
        // in titles.
        fragments = new ArrayList<>();
        fragments.add(new  RiseCardFragment());
    }

    // 设置状态栏
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // The base setup runs first, so the translucent setting is applied last.
        StatusBarHelper.setTranslucent(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        // Replaces the base method entirely: super is not called here, and only light mode is set
        // to true.
        StatusBarHelper.setLightMode(this, true);
    }
}
