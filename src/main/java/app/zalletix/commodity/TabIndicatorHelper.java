/*
 * Builds a MagicIndicator tab strip for a ViewPager from one template title view and one template
 * indicator. The Builder collects the pieces, and the private constructor creates a
 * CommonNavigator whose adapter copies the templates' styling into new views for each tab. The
 * constructor also binds the strip to the pager when one is given. Titles come later through
 * setTitles, which rebuilds the navigator, and until then the strip has no tabs. Tab clicks move
 * the pager and call the page-select callback, while page-change listeners react to changes in the
 * pager itself.
 */
package app.zalletix.commodity;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.zalletix.common.base.ResultCallback;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TabIndicatorHelper {
    private Context context;
    private CommonNavigator navigator;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private List<String> titles;
    /**
     * Called with the tapped index on a tab click only, not when the pager is swiped.
     */
    private ResultCallback<Integer> pageSelectListener;

    /**
     * magicIndicator must be non-null because the navigator is set on it here. viewPager may be
     * null and bound later with setViewPager.
     */
    private TabIndicatorHelper(Context context, MagicIndicator magicIndicator, ViewPager viewPager, IPagerTitleView tabItem, IPagerIndicator indicator, boolean adjustMode) {
        this.context = context;
        this.viewPager = viewPager;
        this.magicIndicator = magicIndicator;
        navigator = new CommonNavigator(context);
        navigator.setAdjustMode(adjustMode);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the field at call time, so setTitles followed by a notify changes the tab
                // count. Null titles give zero tabs.
                return titles != null ? titles.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each index gets its own new view styled from the template, because one view
                // cannot sit in several tabs. A template of any other type yields null for every
                // tab.
                if (tabItem instanceof ColorTransitionPagerTitleView) {
                    ColorTransitionPagerTitleView sourceTabItem = (ColorTransitionPagerTitleView) tabItem;
                    ColorTransitionPagerTitleView targetTabItem = new ColorTransitionPagerTitleView(context);
                    targetTabItem.setNormalColor(sourceTabItem.getNormalColor());
                    targetTabItem.setSelectedColor(sourceTabItem.getSelectedColor());
                    targetTabItem.setLeft(sourceTabItem.getLeft());
                    targetTabItem.setRight(sourceTabItem.getRight());
                    targetTabItem.setPadding(sourceTabItem.getPaddingLeft(), sourceTabItem.getPaddingTop(), sourceTabItem.getPaddingRight(), sourceTabItem.getPaddingBottom());
                    // getTextSize returns pixels, so the size is set in pixel units to keep it
                    // unchanged instead of reading it as sp.
                    targetTabItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, sourceTabItem.getTextSize());
                    if(titles != null) {
                        targetTabItem.setText(titles.get(index));
                    }
                    targetTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // The captured index fixes which page each tab opens. The pager is asked to
                    // move before the callback runs.
                    targetTabItem.setOnClickListener(view -> {
                        if (TabIndicatorHelper.this.viewPager != null) {
                            TabIndicatorHelper.this.viewPager.setCurrentItem(index);
                        }
                        if (pageSelectListener != null) {
                            pageSelectListener.onNext(index);
                        }
                    });
                    return targetTabItem;
                } else {
                    return null;
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Only these two indicator types are copied, each with mode, size, colors, radius,
                // offsets and interpolators. The custom type also keeps its gradient color, and
                // any other template gives no indicator.
                if (indicator instanceof LinePagerIndicator) {
                    LinePagerIndicator sourceIndicator = (LinePagerIndicator) indicator;
                    LinePagerIndicator targetIndicator = new LinePagerIndicator(context);
                    targetIndicator.setMode(sourceIndicator.getMode());
                    targetIndicator.setLineWidth(sourceIndicator.getLineWidth());
                    targetIndicator.setLineHeight(sourceIndicator.getLineHeight());
                    if (sourceIndicator.getColors() != null) {
                        // getColors returns a list while setColors takes varargs, hence the
                        // conversion. A null list leaves the new indicator's default colors.
                        targetIndicator.setColors(sourceIndicator.getColors().toArray(new Integer[0]));
                    }
                    targetIndicator.setRoundRadius(sourceIndicator.getRoundRadius());
                    targetIndicator.setYOffset(sourceIndicator.getYOffset());
                    targetIndicator.setXOffset(sourceIndicator.getXOffset());
                    targetIndicator.setStartInterpolator(sourceIndicator.getStartInterpolator());
                    targetIndicator.setEndInterpolator(sourceIndicator.getEndInterpolator());
                    return targetIndicator;
                } else if (indicator instanceof CustomerLinePagerIndicator) {
                    CustomerLinePagerIndicator sourceIndicator = (CustomerLinePagerIndicator) indicator;
                    CustomerLinePagerIndicator targetIndicator = new CustomerLinePagerIndicator(context);
                    targetIndicator.setMode(sourceIndicator.getMode());
                    targetIndicator.setLineWidth(sourceIndicator.getLineWidth());
                    targetIndicator.setLineHeight(sourceIndicator.getLineHeight());
                    if (sourceIndicator.getColors() != null) {
                        targetIndicator.setColors(sourceIndicator.getColors().toArray(new Integer[0]));
                    }
                    targetIndicator.setRoundRadius(sourceIndicator.getRoundRadius());
                    targetIndicator.setYOffset(sourceIndicator.getYOffset());
                    targetIndicator.setXOffset(sourceIndicator.getXOffset());
                    targetIndicator.setStartInterpolator(sourceIndicator.getStartInterpolator());
                    targetIndicator.setEndInterpolator(sourceIndicator.getEndInterpolator());
                    targetIndicator.setGradientColor(sourceIndicator.getGradientColor());
                    return targetIndicator;
                } else {
                    return null;
                }
            }
        });
        magicIndicator.setNavigator(navigator);
        if (this.viewPager != null) {
            // Binding forwards the pager's scrolling and selection to the strip, so the indicator
            // follows swipes.
            net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, this.viewPager);
        }
    }

    /**
     * Expects a non-null pager. Page-change listeners added earlier through this helper stay on
     * the old pager.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, this.viewPager);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the passed array.
     */
    public void setTitles(String... titles) {
        this.titles = Arrays.asList(titles);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
    }

    /**
     * Wraps listener in an OnPageChangeListener that reports only selections. Each call adds one
     * more listener, and it is added only if a pager is already set, so call this after the pager
     * is bound.
     */
    public void setOnPageSelectedListener(ResultCallback<Integer> listener) {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onNext(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Without a pager the listener is dropped, not kept for later.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    public void setPageSelectListener(ResultCallback<Integer> listener) {
        pageSelectListener = listener;
    }

    /**
     * Only the context is cleared; the navigator, pager, magic indicator and listeners stay
     * referenced.
     */
    public void release() {
        context = null;
    }

    /**
     * Fields left unset reach the constructor as null, and adjustMode as false.
     */
    public static class Builder {
        private Context context;
        private MagicIndicator magicIndicator;
        private ViewPager viewPager;
        private IPagerTitleView titleView;
        private IPagerIndicator indicator;
        private boolean adjustMode;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMagicIndicator(MagicIndicator magicIndicator) {
            this.magicIndicator = magicIndicator;
            return this;
        }

        public Builder setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder setTitleView(IPagerTitleView titleView) {
            this.titleView = titleView;
            return this;
        }

        public Builder setIndicator(IPagerIndicator indicator) {
            this.indicator = indicator;
            return this;
        }

        public Builder setAdjustMode(boolean adjustMode) {
            this.adjustMode = adjustMode;
            return this;
        }

        /**
         * A Builder without a magic indicator fails here, inside the constructor.
         */
        public TabIndicatorHelper build() {
            return new TabIndicatorHelper(context, magicIndicator, viewPager, titleView, indicator, adjustMode);
        }
    }
}
