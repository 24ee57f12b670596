/*
 * Hosts the order list screen: a ViewPager with four OrderListFragment pages, one per order status
 * filter, and a MagicIndicator tab strip bound to it. initData sends a user who is not logged in
 * to LoginActivity, builds the fragments, attaches the adapter and indicator, then jumps to the
 * tab that matches the status extra in the launching Intent. initView sets the title from the
 * GROUP_BOOKING extra and wires the contact button. The tab titles, the fragment order and the
 * status-to-tab switch share one index order, so all three must change together.
 */
package app.zalletix.zpage.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.me.fragment.MeFragment;
import app.zalletix.zpage.order.OrderListFragment;
import app.zalletix.zpage.order.adapter.OrderFragmentAdapter;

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

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_order)
    ViewPager vp_order;
    private OrderFragmentAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Titles by index are all, pending payment, in progress and completed; index i labels
     * fragments.get(i) and is the page that the title at i selects.
     */
    private String[] tabTitles = {"全部", "待付款", "进行中", "已完成"};
    /**
     * Holds the status extra read in selectTabByStatus, or -1 when the Intent carries none.
     */
    private int status = 0; //状态
    /**
     * Intent extra key read in selectTabByStatus; its value should be one of the status codes
     * passed to OrderListFragment.newInstance for a tab to be chosen.
     */
    public static String STATUS_KEY = "status";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_order, R.layout.title_orderdetail);
    }

    @Override
    public void initData() {
        super.initData();
        // No return follows the login redirect, so the pages and indicator below are still built
        // for a user who is not logged in.
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class), true);
        }

        initFragments();
        // Keeps one page on each side of the current one instantiated, so a swipe to a
        // neighbouring tab finds its page ready.
        vp_order.setOffscreenPageLimit(1);
        adapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vp_order.setAdapter(adapter);
        // The indicator and tab selection run after setAdapter: ViewPager ignores setCurrentItem
        // while it has no adapter, and the indicator follows the pager's pages.
        initMagicIndicator();
        //根据传过来的status切换到不同的Tab
        selectTabByStatus();

    }

    /**
     * 根据传过来的status切换到不同的Tab
     */
    private void selectTabByStatus() {
        // Status codes map to tabs in the order initFragments creates them: 5→0, 7→1, 1→2, 2→3.
        // For example, status 1 selects tab 2 (in progress). The default -1, or any other code,
        // matches no case, so the pager stays on the page it already shows.
        status = getIntent().getIntExtra(STATUS_KEY, -1);
        switch (status) {
            case 5:
                vp_order.setCurrentItem(0);
                break;
            case 7:
                vp_order.setCurrentItem(1);
                break;
            case 1:
                vp_order.setCurrentItem(2);
                break;
            case 2:
                vp_order.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        //判断如果点击的是拼团则显示 "我的拼团"
        Intent intent = getIntent();
        // When the screen is opened from group booking, the title reads "my group buys" and the
        // method returns early, so tv_call gets no click listener in that case; otherwise the
        // title reads "my orders".
        if (intent != null) {
            String from = intent.getStringExtra(MeFragment.GROUP_BOOKING);
            if (MeFragment.GROUP_BOOKING.equals(from)) {
                tv_title.setText("我的拼团");
                return;
            }
        }
        tv_title.setText("我的订单");
        tv_call.setOnClickListener((view) -> onCallClick(view));
    }

    /**
     * 点击联系按钮的回调方法
     *
     * @param view 被点击的联系按钮
     */
    private void onCallClick(View view) {
        ServiceChatHelper.getInstance().contactService(this);
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Each page is an OrderListFragment for one status code; the order here decides which tab
        // shows which status and must match selectTabByStatus.
        fragments = new ArrayList<>();
        fragments.add(OrderListFragment.newInstance(5));
        fragments.add(OrderListFragment.newInstance(7));
        fragments.add(OrderListFragment.newInstance(1));
        fragments.add(OrderListFragment.newInstance(2));
    }

    /**
     * 初始化Tab指示器
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows tabTitles, so it matches the four fragments.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                // Color.parseColor throws IllegalArgumentException unless these string resources
                // hold color strings such as "#RRGGBB".
                pagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_999)));
                pagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                pagerTitleView.setTextSize(16.0F);
                pagerTitleView.setText(tabTitles[i]);
                // The final index i is captured, so clicking a title moves the pager to that page.
                pagerTitleView.setOnClickListener(v -> selectPage(i, v));
                return pagerTitleView;
            }

            private void selectPage(int i, View v) {
                vp_order.setCurrentItem(i);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws the underline at the fixed 50px width set here, not at the
                // width of the title.
                indicator.setLineWidth(50.0F);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5.0F);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection callbacks to the indicator, so the
        // underline and title colors follow swipes.
        ViewPagerHelper.bind(this.magic_indicator, vp_order);
    }

}
