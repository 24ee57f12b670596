/*
 * Hosts the group-buy order tabs: a ViewPager holds one GroupOrderListFragment per title, and a
 * MagicIndicator tab strip is bound to it so swipes and tab taps stay in step. initView builds the
 * fragments, attaches the pager adapter and the indicator, then selects the starting page from the
 * "order_status" extra. The title bar's call button opens customer-service chat, and tab 1 of the
 * bottom bar is selected on creation and again on every resume.
 */
package app.zalletix.zpage.order.group.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.view.customeview.FightTogetherBottomView;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.order.adapter.OrderFragmentAdapter;
import app.zalletix.zpage.order.group.GroupOrderListFragment;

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

/**
 * 拼团的订单列表
 */
public class GroupOrderListActivity extends BaseActivity {


    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.vp_order)
    ViewPager vp_order;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_call)
    TextView tv_call;

    @BindView(R.id.fightTogether_view)
    FightTogetherBottomView fightTogether_view;

    /**
     * Their count sets the number of fragments, the offscreen limit and the indicator count, and
     * each title's index is the order status its fragment loads.
     */
    private String[] titles = {"全部", "待付款", "待分享", "待收货"};
    private List<Fragment> fragments;
    private OrderFragmentAdapter pagerAdapter;

    /**
     * Opens the screen without an "order_status" extra, so restoreCurrentItem falls back to -1 and
     * the pager shows the first tab.
     */
    public static void start(Context context){
        Intent toGroupOrderList = new Intent(context,GroupOrderListActivity.class);
        context.startActivity(toGroupOrderList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_group_order, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("我的订单");
        initFragments();
        // A limit of 4 with 4 pages keeps every tab's fragment view alive, so each one stays
        // registered on RxBus and refreshes on events even while off screen.
        vp_order.setOffscreenPageLimit(titles.length);
        pagerAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_order.setAdapter(pagerAdapter);
        initMagicIndicator();
        // Runs after setAdapter, since ViewPager ignores setCurrentItem while it has no adapter.
        restoreCurrentItem();
        fightTogether_view.selectTab(1);
        tv_call.setOnClickListener(v -> onCallClick(v));
    }
    private void onCallClick(View view){
        ServiceChatHelper.getInstance().contactService(this);
    }


    private void restoreCurrentItem() {
        // -1 when the extra is absent; ViewPager clamps a negative index to 0, the first tab.
        int orderPosition = getIntent().getIntExtra("order_status", -1);
        vp_order.setCurrentItem(orderPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-selects tab 1 of the bottom bar each time the screen returns to the foreground.
        fightTogether_view.selectTab(1);
    }

    @Override
    public void initData() {
        super.initData();

    }

    private void initFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(GroupOrderListFragment.newInstance(i));
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode divides the strip's width evenly among the four titles instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Color.parseColor needs these string resources to hold color strings such as
                // #RRGGBB; any other value throws IllegalArgumentException.
                simplePagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_999)));
                simplePagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the binding made by ViewPagerHelper
                        // then moves the indicator.
                        vp_order.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width of 50 set below rather than at
                // each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(50);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5);
                indicator.setYOffset(DecorationPageHelper.getSpaceDp5());
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator so the two stay in step.
        ViewPagerHelper.bind(magic_indicator, vp_order);
    }
}
