/*
 * Supplies the single row beneath the sticky tab strip: a ViewPager with one SupportAnchorFragment
 * per promotion, at a fixed height. The fragments are created up front in the constructor. On
 * bind, the pager is linked to the TabIndicatorHelper that SupportStickAnchorAdapter builds during
 * its own first bind. The anchor row must therefore be bound before this one for tabs and pages to
 * follow each other.
 */
package app.zalletix.zpage.zhuli.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.commodity.TabIndicatorHelper;
import app.zalletix.entity.resulte.StartTimeScopePromotionBean;
import app.zalletix.zpage.decoration.adapter.AnchorPagerAdapter;
import app.zalletix.zpage.zhuli.fragment.SupportAnchorFragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

public final class SupportStickBottomAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private FragmentManager fragmentManager;
    private SupportStickAnchorAdapter anchorAdapter;
    /**
     * Filled once in the constructor, one fragment per promotion in the same order. Every bind
     * reuses this list.
     */
    private ArrayList<Fragment> fragments;
    private List<StartTimeScopePromotionBean> promotions;
    private int itemHeight;
    private List<String> timeList;

    private AnchorPagerAdapter pagerAdapter;


    public SupportStickBottomAdapter(int itemHeight, FragmentManager fragmentManager,
                                     SupportStickAnchorAdapter anchorAdapter, List<StartTimeScopePromotionBean> datas, List<String> timeList) {
        super();
        this.fragments = new ArrayList<>();

        this.fragmentManager = fragmentManager;
        this.anchorAdapter = anchorAdapter;
        this.promotions = datas;
        this.itemHeight = itemHeight;
        this.timeList = timeList;

        // Fragments are built only when an anchor adapter is given. Without one, the list stays
        // empty and bind skips the whole pager setup.
        if (anchorAdapter != null) {
            int i = 0;
            int size = promotions.size();

            while (i < size) {
                // timeList is read at the same index, so it must hold at least as many entries as
                // promotions. For example, 3 promotions with 2 times throws on i = 2.
                fragments.add(SupportAnchorFragment.Companion.newInstance(promotions.get(i).getPromotionId(), promotions.get(i).getStoreCommodityIds(), timeList.get(i)));
                ++i;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(app.zalletix.R.layout.view_decoration_stick_bottom, viewGroup, false);

        return new StickyBottomHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View itemView = viewHolder.itemView;
        ViewPager viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
        // -1 is MATCH_PARENT, so the pager fills the row's width while its height is fixed to
        // itemHeight.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, itemHeight);
        viewPager.setLayoutParams(layoutParams);
        if (anchorAdapter != null) {
            TabIndicatorHelper indicatorHelper = anchorAdapter.getIndicatorHelper();
            // The helper is null if the anchor row has not been bound yet. In that case the pager
            // still gets its adapter, but no tab strip follows it.
            if (indicatorHelper != null) {
                indicatorHelper.setViewPager(viewPager);
            }

            pagerAdapter = new AnchorPagerAdapter(fragmentManager, fragments);
            // The offscreen limit equals the number of promotions, so every fragment stays alive
            // once created and switching tabs does not rebuild pages.
            viewPager.setOffscreenPageLimit(promotions.size());
            viewPager.setAdapter(pagerAdapter);
        }

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static final class StickyBottomHolder extends RecyclerView.ViewHolder {
        public StickyBottomHolder(View itemView) {
            super(itemView);
        }
    }

}
