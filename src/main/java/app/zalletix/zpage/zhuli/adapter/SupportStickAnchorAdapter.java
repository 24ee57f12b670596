/*
 * Supplies one sticky header row for a vlayout list, holding a MagicIndicator tab strip with one
 * tab per title. On its first bind it builds a TabIndicatorHelper from a template title view and a
 * line indicator, then keeps it in a field. SupportStickBottomAdapter reads that helper through
 * getIndicatorHelper to attach its ViewPager. Selecting a tab posts the promotion id at that tab's
 * index to the event bus and records a tracking event, so titles and promotions must share the
 * same order.
 */
package app.zalletix.zpage.zhuli.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.commodity.TabIndicatorHelper;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.entity.resulte.StartTimeScopePromotionBean;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.belrotia.point.BuriedPointTracker;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public final class SupportStickAnchorAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the first onBindViewHolder, so any caller that reads it before this row is bound
     * gets null.
     */
    private TabIndicatorHelper indicatorHelper;
    /**
     * Indexed by tab position whenever a tab is selected, so its order must match titles. A
     * position past its size throws IndexOutOfBoundsException.
     */
    private List<StartTimeScopePromotionBean> promotions;
    private final List<String> titles;

    public SupportStickAnchorAdapter(List<StartTimeScopePromotionBean> supportList, ArrayList<String> titles) {
        promotions = supportList;
        this.titles = titles;
    }

    public final TabIndicatorHelper getIndicatorHelper() {
        return indicatorHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view =  LayoutInflater.from(viewGroup.getContext()).inflate(app.zalletix.R.layout.view_support_active_stick_ancher, viewGroup, false);

        return new StickAnchorHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // StickyLayoutHelper pins this row at the top once it scrolls there, which keeps the tab
        // strip visible above the pages in the row below it.
        return new StickyLayoutHelper();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // The tab indicator is built only once, on the first bind
        if (indicatorHelper == null) {
            // This title view is handed to the builder as a template; selected titles grow from 14
            // to 16 sp in bold, and unselected ones drop back to 14 sp.
            SelectBigPagerTitleView pagerTitleView = new SelectBigPagerTitleView(viewHolder.itemView.getContext());
            pagerTitleView.setNormalColor(Color.parseColor("#666666"));
            pagerTitleView.setSelectedColor(Color.parseColor("#222222"));
            // The unit is sp, so the text scales with density and the user's font setting.
            pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            pagerTitleView.setPadding(DecorationPageHelper.getSpaceDp15(), 0, DecorationPageHelper.getSpaceDp15(), 0);
            CustomerLinePagerIndicator indicator = new CustomerLinePagerIndicator(viewHolder.itemView.getContext());

            indicator.setMode(2);
            indicator.setGradientColor(new int[]{viewHolder.itemView.getContext().getResources().getColor(R.color.main_color)});
            indicator.setRoundRadius(viewHolder.itemView.getContext().getResources().getDimension(R.dimen.dp_2));
            indicator.setLineHeight(DecorationPageHelper.getDimenPixels(R.dimen.dp_3));
            indicator.setLineWidth(DecorationPageHelper.getDimenPixels(R.dimen.dp_18));

            indicatorHelper = new TabIndicatorHelper.Builder()
                    .setContext(viewHolder.itemView.getContext())
                    .setMagicIndicator((MagicIndicator) viewHolder.itemView.findViewById(R.id.indicator))
                    .setTitleView(pagerTitleView)
                    .setIndicator(indicator)
                    .build();
            // Titles are applied only when a list was given. With null titles the strip is still
            // built, but no tabs are set on it.
            if (titles != null && indicatorHelper != null) {
                indicatorHelper.setTitles(titles);
            }

            if (indicatorHelper != null) {
                // The listener maps a selected page index straight to the promotion at the same
                // index. For example, selecting tab 2 posts promotions.get(2).getPromotionId().
                indicatorHelper.setPageSelectListener(

                        new ResultCallback() {
                            @Override
                            public void onNext(Object position) {
                                // The position arrives as a plain Object. Casting through Number
                                // accepts any boxed numeric type, and anything else throws
                                // ClassCastException.
                                handlePageSelected(((Number) position).intValue());
                            }

                            public void handlePageSelected(int position) {
                                // Passes the position on to ResultCallback's own onNext before the
                                // event post and tracking call below.
                                super.onNext(position);
                                EventBusManager.getInstance().post(11, promotions.get(position).getPromotionId());
                                BuriedPointTracker.Companion.getInstance().onEvent(viewHolder.itemView.getContext(), "assist_tab_click");
                            }
                        }
                );
            }


        }

    }

    /**
     * Enlarges and bolds the title of the selected tab and restores it on deselection, on top of
     * the colour change the parent title view applies between the normal and selected colours.
     */
    public final class SelectBigPagerTitleView extends ColorTransitionPagerTitleView {
        public SelectBigPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Bold is toggled as fake bold on the paint rather than by swapping the typeface, so
            // the same font is kept in both states.
            TextPaint paint = this.getPaint();
            paint.setFakeBoldText(true);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            TextPaint paint = this.getPaint();
            paint.setFakeBoldText(false);
        }
    }

    /**
     * Holds no view references of its own; bind looks the indicator up by id on itemView.
     */
    public final class StickAnchorHolder extends RecyclerView.ViewHolder {
        public StickAnchorHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one header row, however many promotions or titles there are.
        return 1;
    }

}
