/*
 * Builds a MagicIndicator tab strip whose title views and indicator line are fresh copies of
 * template views handed in, so one configured template stamps out a view per title. The Builder
 * collects the context, indicator, optional ViewPager, templates and adjust mode, and the private
 * constructor wires a CommonNavigator adapter to the indicator and, when a pager is present, binds
 * the two so paging and tabs follow each other. The title list is shared state read lazily by the
 * adapter; setting it calls notifyData, which makes the navigator ask the adapter again for count,
 * titles and indicator. Tab clicks move the pager and notify the click observer, while
 * setIndexObserver listens for page selection instead.
 */
package app.zalletix.proxy;

import android.content.Context;
import android.util.TypedValue;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.common.observer.BaseObserver;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;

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
 * 描述：TabProxy 通用导航相关
 */
public class TabProxy {

    private Context context;
    /**
     * May be null until bind is called; the click listener and addOnPageChangeListener check it at
     * each use, so tabs built before binding still drive a pager bound later.
     */
    private ViewPager viewPager;
    private MagicIndicator indicator;
    private CommonNavigator commonNavigator;
    /**
     * Read by the adapter on every getCount and getTitleView call, so replacing it has no visible
     * effect until notifyData runs; null means zero tabs.
     */
    private List<String> titleList;
    /**
     * Only tab clicks feed this observer; page swipes reach the separate observer given to
     * setIndexObserver.
     */
    private BaseObserver<Integer> observer;

    /**
     * Called only from Builder.build; indicator must be non-null because setNavigator is called on
     * it unconditionally, while viewPager may be null and bound later.
     */
    private TabProxy(Context context, MagicIndicator indicator, ViewPager viewPager, IPagerTitleView iPagerTitleView, IPagerIndicator iPagerIndicator, boolean isAdjustMode) {
        this.context = context;
        this.viewPager = viewPager;
        this.indicator = indicator;

        commonNavigator = new CommonNavigator(context);
        // Adjust mode is the MagicIndicator option that lays the tabs out across the navigator's
        // width rather than in a scrolling row.
        commonNavigator.setAdjustMode(isAdjustMode);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Zero tabs while no title list has been set.
                return titleList != null ? titleList.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = null;
                // The template itself is never placed in the layout; a separate copy is made per
                // index because one view can have only one parent.
                if (iPagerTitleView instanceof ColorTransitionPagerTitleView) {
                    ColorTransitionPagerTitleView temp = (ColorTransitionPagerTitleView) iPagerTitleView;
                    colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setNormalColor(temp.getNormalColor());
                    colorTransitionPagerTitleView.setSelectedColor(temp.getSelectedColor());

                    colorTransitionPagerTitleView.setLeft(temp.getLeft());
                    colorTransitionPagerTitleView.setRight(temp.getRight());
                    colorTransitionPagerTitleView.setPadding(temp.getPaddingLeft()
                            , temp.getPaddingTop()
                            , temp.getPaddingRight()
                            , temp.getPaddingBottom());
                    // getTextSize returns pixels, so the unit must be COMPLEX_UNIT_PX; with the
                    // default sp unit the copied size would be scaled a second time by the font
                    // scale.
                    colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, temp.getTextSize());

                    if (titleList != null) {
                        colorTransitionPagerTitleView.setText(titleList.get(index));
                    }
                    // index is captured per view, so the listener of tab 2 always selects page 2;
                    // the pager moves first, then the click observer hears the same index.
                    colorTransitionPagerTitleView.setOnClickListener(view -> {
                    if (TabProxy.this.viewPager != null) {
                        TabProxy.this.viewPager.setCurrentItem(index);
                    }
                    if (observer != null) {
                            observer.onNext(index);
                        }

                    });
                }

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Same copying idea as the title view: only the two line indicator types are
                // recognised, and the copy takes mode, line size, colors, offsets and
                // interpolators from the template.
                IPagerIndicator newIndicator = null;
                if (iPagerIndicator instanceof LinePagerIndicator) {
                    LinePagerIndicator temp = (LinePagerIndicator) iPagerIndicator;
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    newIndicator = linePagerIndicator;

                    linePagerIndicator.setMode(temp.getMode());
                    linePagerIndicator.setLineWidth(temp.getLineWidth());
                    linePagerIndicator.setLineHeight(temp.getLineHeight());
                    // Colors are copied only when the template has a list, which is turned into an
                    // Integer array for the varargs setter.
                    if (temp.getColors() != null) {
                        linePagerIndicator.setColors(temp.getColors().toArray(new Integer[0]));
                    }
                    linePagerIndicator.setRoundRadius(temp.getRoundRadius());
                    linePagerIndicator.setYOffset(temp.getYOffset());
                    linePagerIndicator.setXOffset(temp.getXOffset());
                    linePagerIndicator.setStartInterpolator(temp.getStartInterpolator());
                    linePagerIndicator.setEndInterpolator(temp.getEndInterpolator());

                } else if (iPagerIndicator instanceof CustomerLinePagerIndicator) {
                    CustomerLinePagerIndicator temp = (CustomerLinePagerIndicator) iPagerIndicator;
                    CustomerLinePagerIndicator customerLinePagerIndicator = new CustomerLinePagerIndicator(context);
                    newIndicator = customerLinePagerIndicator;

                    customerLinePagerIndicator.setMode(temp.getMode());
                    customerLinePagerIndicator.setLineWidth(temp.getLineWidth());
                    customerLinePagerIndicator.setLineHeight(temp.getLineHeight());
                    if (temp.getColors() != null) {
                        customerLinePagerIndicator.setColors(temp.getColors().toArray(new Integer[0]));
                    }
                    customerLinePagerIndicator.setRoundRadius(temp.getRoundRadius());
                    customerLinePagerIndicator.setYOffset(temp.getYOffset());
                    customerLinePagerIndicator.setXOffset(temp.getXOffset());
                    customerLinePagerIndicator.setStartInterpolator(temp.getStartInterpolator());
                    customerLinePagerIndicator.setEndInterpolator(temp.getEndInterpolator());
                    // The gradient color is the one property copied here that the plain
                    // LinePagerIndicator branch has no counterpart for.
                    customerLinePagerIndicator.setGradientColor(temp.getGradientColor());

                }

                return newIndicator;
            }
        };

        // The adapter is set before setNavigator so the navigator already has its data source when
        // the indicator attaches it.
        commonNavigator.setAdapter(navigatorAdapter);

        indicator.setNavigator(commonNavigator);

        // ViewPagerHelper.bind adds a page listener to the pager that forwards scroll and
        // selection to the indicator, so the underline follows swipes.
        if (this.viewPager != null) {
            ViewPagerHelper.bind(indicator, this.viewPager);
        }

    }

    /**
     * For a pager that was not available at build time; each call adds another forwarding listener
     * to the pager it is given.
     */
    public void bind(ViewPager viewPager) {
        this.viewPager = viewPager;
        ViewPagerHelper.bind(indicator, this.viewPager);
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
        notifyData();
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array, so later writes to that
     * array appear after the next notifyData.
     */
    public void setTitleList(String... titleList) {
        this.titleList = Arrays.asList(titleList);
        notifyData();
    }

    /**
     * Makes the navigator rebuild its titles and indicator from the adapter, which re-reads
     * titleList.
     */
    public void notifyData() {
        if (commonNavigator != null) {
            commonNavigator.notifyDataSetChanged();
        }
    }


    public CommonNavigator getCommonNavigator() {
        return commonNavigator;
    }

    /**
     * Registers on the pager present at call time, so call it after bind when the pager came
     * later; with no pager nothing is registered, and two calls deliver each selection twice.
     */
    public void setIndexObserver(BaseObserver<Integer> observer) {

        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Fires for swipes and for setCurrentItem, including the one a tab click makes, so
                // a click can reach both observers.
                if (observer != null) {
                    observer.onNext(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(onPageChangeListener);
        }
    }

    /**
     * Replaces any earlier click observer; passing null stops click notifications.
     */
    public void setTabOnClickObserver(BaseObserver<Integer> observer) {
        this.observer = observer;

    }

    public void destroy() {
        this.context = null;
    }


    /**
     * isAdjustMode defaults to false; build throws a NullPointerException when no MagicIndicator
     * was added, since the constructor calls setNavigator on it.
     */
    public static class Builder {
        private Context context;
        private ViewPager viewPager;
        private MagicIndicator indicator;
        private IPagerTitleView iPagerTitleView;
        private IPagerIndicator iPagerIndicator;
        private boolean isAdjustMode;

        public Builder addContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder addMagicIndicator(MagicIndicator indicator) {
            this.indicator = indicator;
            return this;
        }

        public Builder addViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder addIPagerTitleView(IPagerTitleView iPagerTitleView) {
            this.iPagerTitleView = iPagerTitleView;
            return this;
        }

        public Builder addIPagerIndicator(IPagerIndicator iPagerIndicator) {
            this.iPagerIndicator = iPagerIndicator;
            return this;
        }

        public Builder addIsAdjustMode(boolean isAdjustMode) {
            this.isAdjustMode = isAdjustMode;
            return this;
        }

        public TabProxy build() {
            return new TabProxy(this.context
                    , this.indicator
                    , this.viewPager
                    , this.iPagerTitleView
                    , this.iPagerIndicator
                    , this.isAdjustMode);
        }
    }


}
