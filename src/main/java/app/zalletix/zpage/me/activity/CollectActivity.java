/*
 * Shows the user's saved collections as three pages (shop, content, author) in a pager, with a tab
 * indicator above it and a toggle between manage and normal mode. initData fills titles, then
 * fragments, and builds the adapter from both lists. It then builds the indicator, which reads the
 * same titles, so titles and fragments must line up index by index. A page listener records the
 * selected position and sets the manage label's visibility. onClick handles the back button and
 * the manage toggle.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.CollectAuthorFragment;
import app.zalletix.zpage.me.fragment.CollectContentFragment;
import app.zalletix.zpage.me.fragment.CollectStoreFragment;
import app.zalletix.zpage.me.view.ScaleTransitionPagerTitleView;
import app.zalletix.zpage.me.view.ViewPagerSlide;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class CollectActivity extends BaseActivity {

  @BindView(R.id.ibt_back)
  ImageButton ivBack;
  @BindView(R.id.tv_activity_collect_manege)
  TextView tv_activity_collect_manege;
  @BindView(R.id.magic_activity_collect_indicator)
  MagicIndicator magic_activity_collect_indicator;
  @BindView(R.id.vp_activity_collect_details)
  ViewPagerSlide vp_activity_collect_details;
  /**
   * Created once and only appended to by initTitles. Its order gives the tab labels and the
   * adapter's page titles, so it must match fragments.
   */
  private List<String> titles = new ArrayList<>();
  private List<Fragment> fragments;
  private MeFragmentAdapter adapter;
  /**
   * Updated on each page selection; nothing else in this class reads it.
   */
  private int currentPosition;
  /**
   * Starts true and is passed by value to the first two fragments when they are built. Later
   * toggles change only this field, not the values those fragments already received.
   */
  private boolean isNormalMode = true;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Passes 0 as the second layout, where the other activities here pass title_default. This
    // screen binds its own back button and manage label from activity_collect.
    onCreate(savedInstanceState,R.layout.activity_collect,0);
  }

  @Override
  public void initView() {
    super.initView();




  }



  @Override
  public void initData() {
    super.initData();

    // Titles must exist before the adapter is built and before the navigator adapter's getCount is
    // asked.
    initTitles();
    initFragments();
    adapter = new MeFragmentAdapter(getSupportFragmentManager(), fragments, titles);
    vp_activity_collect_details.setAdapter(adapter);

    initIndicator();
    // Called after the indicator is bound; the manage toggle passes false again on entering manage
    // mode.
    vp_activity_collect_details.setSlide(false);

    vp_activity_collect_details.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        currentPosition = position;
        // Selecting index 3 hides the manage label and any other index shows it. INVISIBLE keeps
        // the label's space in the layout.
        if(position == 3){
          tv_activity_collect_manege.setVisibility(View.INVISIBLE);
        } else {
          tv_activity_collect_manege.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });


  }

  @OnClick({R.id.ibt_back,R.id.tv_activity_collect_manege})
  public void onClick(View view){
    switch (view.getId()){
      case R.id.ibt_back:
        finishAnimation();
        break;
      case R.id.tv_activity_collect_manege:
        // The mode is chosen from the label text. "管理" switches to manage mode and shows "取消"; any
        // other text returns to "管理" with isNormalMode true.
        if("管理".equals(tv_activity_collect_manege.getText().toString())) {
          tv_activity_collect_manege.setText("取消");
          isNormalMode = false;
          // Leaving manage mode does not call setSlide.
          vp_activity_collect_details.setSlide(false);
        } else {
          tv_activity_collect_manege.setText("管理");
          isNormalMode = true;
        }

        break;
    }
  }

  private void initIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(this);
    // Adjust mode spreads the tabs across the indicator's width instead of letting them scroll.
    commonNavigator.setAdjustMode(true);

    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // titles is never reassigned in this class, so the count is its size: three after
        // initTitles.
        return titles == null ? 0 : titles.size();
      }


      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        // Each plain title view is wrapped in a BadgePagerTitleView, and the wrapper is what the
        // navigator lays out.
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setText(titles.get(index));
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));


        simplePagerTitleView.setSelectedColor(Color.parseColor("#f23d3d"));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Tapping a tab moves the pager to the same index. The indicator then follows through
            // the ViewPagerHelper binding.
            vp_activity_collect_details.setCurrentItem(index);
          }
        });
        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
        return badgePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the underline at the fixed width set below rather than at the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(40);
        indicator.setColors(Color.parseColor("#f23d3d"));
        indicator.setRoundRadius(5f);
        return indicator;
      }


    });
    magic_activity_collect_indicator.setNavigator(commonNavigator);

    // Forwards the pager's scroll and selection events to the indicator, so the underline tracks
    // both swipes and setCurrentItem calls.
    ViewPagerHelper.bind(magic_activity_collect_indicator, vp_activity_collect_details);
  }

  private void initFragments() {

    fragments = new ArrayList<>();
    fragments.add(CollectStoreFragment.newInstance(isNormalMode));
    fragments.add(CollectContentFragment.newInstance(isNormalMode));
    // The author page is built without the mode flag, unlike the first two pages.
    fragments.add(new CollectAuthorFragment());

  }

  private void initTitles() {
    titles.add("店铺");
    titles.add("内容");
    titles.add("作者");
  }
}
