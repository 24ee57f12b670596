/*
 * Shows the invoice center: a title bar with a rules button, and a two-page pager whose tab strip
 * TabIndicatorHelper builds from one colour-transition title view and one line indicator. initView
 * registers the activity on the event bus, sets up the tabs and the two InvoiceFragment pages (0
 * and 1), and logs an analytics event whenever the selected page changes. Bus events handled on
 * the main thread switch the pager between its two pages. onDestroy unregisters from the bus,
 * pairing with the registration made in initView.
 */
package app.zalletix.zpage.invoice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.common.event.EventMessage;
import app.zalletix.commodity.TabIndicatorHelper;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.order.adapter.OrderFragmentAdapter;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceActivity extends BaseActivity {

    /**
     * No extras are added, so every launch builds the same two pages from the same fixed setup.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, InvoiceActivity.class);
        mContext.startActivity(intent);
    }


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_rightBtn)
    TextView tv_rightBtn;


    /**
     * Created on the first tap of the rules button and reused for later taps.
     */
    private WebPageLauncher rulePresenter;

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Order matters: index 0 is the apply tab and index 1 the record tab, matching the fragment
     * list, the page numbers that onEvent sets and the positions the tracking listener checks.
     */
    private String[] tabTitles = {"申请开票", "开票记录"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the default title-bar layout to BaseActivity's two-layout
        // onCreate; the bound views used in initView are looked up in these layouts.
        onCreate(savedInstanceState, R.layout.activity_invoice, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // The activity receives onEvent messages only while registered, from this point until
        // onDestroy.
        EventBusManager.getInstance().register(this);
        tv_title.setText("发票中心");
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_rightBtn.setVisibility(View.VISIBLE);
        tv_rightBtn.setText("发票规则");

        // A single title view is handed to the helper as its template; its text colour moves
        // between the grey normal colour and the darker selected colour as the pager scrolls.
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(this);
        colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_999)));
        colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

        colorTransitionPagerTitleView
                .setPadding(DecorationPageHelper.getSpaceDp15(), 0,
                        DecorationPageHelper.getSpaceDp15(), 0);

        // This local shadows the bound MagicIndicator field of the same name, so the builder below
        // uses this.indicator for the tab container and the bare name for the line indicator.
        CustomerLinePagerIndicator indicator = new CustomerLinePagerIndicator(this);
        // MODE_EXACTLY draws the line at the fixed width set below (18dp) instead of stretching it
        // to the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(Color.parseColor(getString(R.string.main_color)));
        indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_2_5));
        indicator.setYOffset(DecorationPageHelper.getDimenPixels(R.dimen.dp_5));
        indicator.setLineHeight(DecorationPageHelper.getDimenPixels(R.dimen.dp_3_5));
        indicator.setLineWidth(DecorationPageHelper.getDimenPixels(R.dimen.dp_18));
        TabIndicatorHelper helper = new TabIndicatorHelper.Builder()
                .setContext(this)
                .setAdjustMode(true)
                .setMagicIndicator(this.indicator)
                .setTitleView(colorTransitionPagerTitleView)
                .setIndicator(indicator)
                .setViewPager(viewpager)
                .build();

        // newInstance(0) and newInstance(1) line up with tabTitles[0] and tabTitles[1]; the
        // adapter receives both lists, so the page count and the title count must stay equal.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(InvoiceFragment.newInstance(0));
        fragmentList.add(InvoiceFragment.newInstance(1));
        viewpager.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager(), fragmentList, tabTitles));

        // Titles go to the helper separately from the adapter, so the strip and the pager both
        // read the same two entries.
        if (null != helper) helper.setTitles(tabTitles);

        tv_rightBtn.setOnClickListener(this::showRule);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every position other than 0 is logged as the record tab; with two pages that can
                // only be position 1.
                if (position == 0) {
                    BuriedPointManager.getInstance().trackEvent(InvoiceActivity.this, "apply_tab_click");
                } else {
                    BuriedPointManager.getInstance().trackEvent(InvoiceActivity.this, "invioce_record_tab_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * The View argument is unused; it is there only so the method fits the click-listener
     * reference in initView.
     */
    private void showRule(View v) {
        if (null == rulePresenter) {
            rulePresenter = new WebPageLauncher(this);
        }
        rulePresenter.openUrl(AppConfig2.invoiceRuleUrl);
        BuriedPointManager.getInstance().trackEvent(this, "invioce_rule");
    }


    // 7 shows the invoice record tab, 8 returns to the apply tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Codes other than 7 and 8 are ignored, and setting the page that is already shown changes
        // nothing.
        if (event.getCode() == 7) {
            viewpager.setCurrentItem(1);
        } else if (event.getCode() == 8) {
            viewpager.setCurrentItem(0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering to a destroyed
        // activity.
        EventBusManager.getInstance().unregister(this);
    }
}
