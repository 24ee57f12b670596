/*
 * Shows the review center as two tabs: items waiting for a review and items already reviewed. Each
 * tab is a StayCenterFragment, and its title carries a count. initData builds titles with the
 * current counts, which start at zero, and sets up the pager adapter. Each onResume refreshes both
 * fragments and asks PublishAssessmentPresenter for the counts. The first answer builds the tab
 * indicator, and later answers only redraw it. The RxBus registration in initView is paired with
 * unRegister in onDestroy. Network loss swaps the tabs and pager for an empty view.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.entity.resulte.PublishNumberResult;
import app.zalletix.presenter.publish.PublishAssessmentPresenter;
import app.zalletix.presenter.publish.PublishAssessmentView;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.StayCenterFragment;
import app.draleria.bussinessutils.rxbus.RxBus;

import butterknife.BindView;
import butterknife.OnClick;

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

public class AssessmentCenterActivity extends BaseActivity implements PublishAssessmentView {

    @BindView(R.id.customEmptyView)
    RelativeLayout customEmptyView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ibt_back)
    ImageView ivBack;

    @BindView(R.id.tv_call)
    TextView tv_call;

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.vp_balance_details)
    ViewPager vp_balance_details;
    /**
     * This is null until the first count result calls setupIndicator.
     */
    private CommonNavigator commonNavigator;

    private MeFragmentAdapter pagerAdapter;

    private List<String> titles = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    private int hasNotComment;//未评论的总数
    private int hasCommented;//已评论的总数
    private PublishAssessmentPresenter presenter;
    private StayCenterFragment pendingFragment;
    private StayCenterFragment doneFragment;

    /**
     * The first onResume asks for counts with refresh false, so the callback builds the indicator.
     * Every later resume passes true.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_assessment_center, R.layout.title_orderdetail);

    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("评价中心");
        RxBus.getDefault().register(this);
        presenter = new PublishAssessmentPresenter(this, this);
        // The call button opens the customer-service chat.
        tv_call.setOnClickListener(this::onCallClicked);
    }

    private void onCallClicked(View view) {
        ServiceChatHelper.getInstance().contactService(this);
    }

    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        // This hides the tabs and pager and shows the empty view. onNetReConnected reverses each
        // of these three changes.
        customEmptyView.setVisibility(View.VISIBLE);
        magic_indicator.setVisibility(View.GONE);
        vp_balance_details.setVisibility(View.GONE);
    }

    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        customEmptyView.setVisibility(View.GONE);
        magic_indicator.setVisibility(View.VISIBLE);
        vp_balance_details.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // The titles are built before any counts arrive, so the first labels show zeros, such as
        // "待评价(0)".
        loadTitles();
        loadFragments();
        pagerAdapter = new MeFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_balance_details.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.ibt_back})
    public void OnClick(View decorView) {
        if (decorView.getId() == R.id.ibt_back) {
            this.finishAnimation();
        }
    }

    /**
     * This builds a new navigator each time it is called. Adjust mode spreads the titles across
     * the width. Tapping a title moves the pager to that index, and ViewPagerHelper ties indicator
     * movement to pager scrolling.
     */
    private void setupIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The navigator reads the titles field directly, so refilling that list and
                // calling notifyDataSetChanged updates the labels.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                simplePagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp_balance_details.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(50);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5f);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, vp_balance_details);
    }

    private void loadFragments() {
        fragments.clear();
        // The tabs line up by order with titles: "1" backs the first tab, pending reviews, and "2"
        // backs the second, already reviewed.
        pendingFragment = StayCenterFragment.newInstance("1");
        fragments.add(pendingFragment);
        doneFragment = StayCenterFragment.newInstance("2");
        fragments.add(doneFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both tabs reload on every resume, including a return from another screen, so finished
        // reviews move between them.
        if (pendingFragment != null) {
            pendingFragment.autoRefresh();
        }
        if (doneFragment != null) {
            doneFragment.autoRefresh();
        }
        if (firstLoad) {
            presenter.loadPublishNumber(false);
            firstLoad = false;
        } else {
            presenter.loadPublishNumber(true);
        }
    }

    /**
     * 每次刷新完数据之后都要刷新已评论和未评论的数目的显示。
     */
    private void loadTitles() {
        titles.clear();
        // For example, hasNotComment 3 and hasCommented 5 give "待评价(3)" and "已评价(5)".
        titles.add("待评价(" + hasNotComment + ")");
        titles.add("已评价(" + hasCommented + ")");
    }

    @Override
    public void onCommentSubmitted(boolean refresh) {

    }

    @Override
    public void onPublishNumberLoaded(PublishNumberResult result, boolean refresh) {
        // The counts are stored first, so loadTitles below builds labels from the new values.
        hasCommented = result.getHasCommented();
        hasNotComment = result.getHasNotComment();
        loadTitles();

        if (refresh) {
            // On a refresh that arrives before any navigator exists, the navigator is built from
            // the stored titles.
            if (commonNavigator == null) {
                setupIndicator();
                return;
            }
            // This makes the existing navigator re-read getCount and the titles, so the new counts
            // appear without rebuilding it.
            commonNavigator.notifyDataSetChanged();
        } else {
            setupIndicator();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the RxBus registration made in initView.
        RxBus.getDefault().unRegister(this);
    }
}
