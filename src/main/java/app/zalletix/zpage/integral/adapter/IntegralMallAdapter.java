/*
 * Supplies a single vlayout row holding category tabs over a view pager, with one commodity
 * fragment per category. setCategories puts the optional VIP and sub-VIP categories in front of
 * the given list, stores it, collects the tab titles and records whether the result is empty. The
 * first bind with non-empty data builds the title view, line indicator, tab helper and pager
 * adapter. After that the pager adapter is kept, so later binds only reset the row's layout
 * params. With an empty list the row shows the empty-state layout instead.
 */
package app.zalletix.zpage.integral.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.commodity.TabIndicatorHelper;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;
import app.zalletix.zpage.decoration.adapter.AnchorPagerAdapter;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.integral.InteGralCommodityFragment;
import app.zalletix.zpage.integral.IntegralActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 积分商城商品适配器
 */

public class IntegralMallAdapter extends DelegateAdapter.Adapter<IntegralMallAdapter.IntegralMallViewHolder> {
    /**
     * Given to the pager adapter, which uses it to manage the category fragments.
     */
    private FragmentManager fragmentManager;
    /**
     * The caller's own list with the VIP entries inserted at its front. It fixes the page order
     * and matches categoryNames index for index.
     */
    private List<IntegralConfigEntity.IntegralCategories> categories;
    private List<String> categoryNames;
    /**
     * Null until a non-empty bind builds the pager; once set, it stops later binds from rebuilding
     * the tabs or fragments.
     */
    private AnchorPagerAdapter pagerAdapter;
    private boolean empty = false;

    public IntegralMallAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setCategories(List<IntegralConfigEntity.IntegralCategories> list, IntegralConfigEntity.VipCategory vipCategory, IntegralConfigEntity.VipCategory subVipCategory) {
        // A null list leaves every earlier field untouched, so the row count does not change.
        if(list == null){
            return;
        }
        // Each VIP entry is copied field by field into a category object so it can sit in the same
        // list. For example, [A, B] with both VIP entries becomes [VIP, subVIP, A, B].
        List<IntegralConfigEntity.IntegralCategories> vipCategories = new ArrayList<>();
        if (vipCategory != null) {
            IntegralConfigEntity.IntegralCategories integralCategories = new IntegralConfigEntity.IntegralCategories();
            integralCategories.setCategoryId(vipCategory.getCategoryId());
            integralCategories.setCategoryName(vipCategory.getCategoryName());
            integralCategories.setCategoryCode(vipCategory.getCategoryCode());
            integralCategories.setCategoryType(vipCategory.getCategoryType());
            vipCategories.add(integralCategories);
        }
        if (subVipCategory != null) {
            IntegralConfigEntity.IntegralCategories integralCategories = new IntegralConfigEntity.IntegralCategories();
            integralCategories.setCategoryId(subVipCategory.getCategoryId());
            integralCategories.setCategoryName(subVipCategory.getCategoryName());
            integralCategories.setCategoryCode(subVipCategory.getCategoryCode());
            integralCategories.setCategoryType(subVipCategory.getCategoryType());
            vipCategories.add(integralCategories);
        }
        // Inserting at index 0 changes the list the caller passed in, not a copy.
        list.addAll(0, vipCategories);
        this.categories = list;
        categoryNames = new ArrayList<>();
        for (IntegralConfigEntity.IntegralCategories category : list) {
            categoryNames.add(category.getCategoryName());
        }
        // empty follows the latest list, so later non-empty data builds the pager if none exists yet.
        empty = categoryNames.isEmpty();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IntegralMallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntegralMallViewHolder(DecorationPageHelper.inflateLayout(parent.getContext(), R.layout.item_intergral_mall));
    }

    @Override
    public void onBindViewHolder(@NonNull IntegralMallViewHolder holder, int position) {
        // Full-width, wrap-height vlayout params are set on every bind, before either early exit
        // below.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)));
        if (pagerAdapter == null) {
            // Returning here leaves the tabs and pager unbuilt and pagerAdapter still null.
            if (empty) {
                holder.emptyLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                holder.emptyLayout.setVisibility(View.GONE);
            }
            Context context = holder.itemView.getContext();
            ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setNormalColor(Color.parseColor("#999999"));
            titleView.setSelectedColor(Color.parseColor("#222222"));
            // The size is given in scaled pixels, so the text scales with density.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            titleView.setPadding(DecorationPageHelper.getDimenPixels(R.dimen.dp_20), 0, DecorationPageHelper.getSpaceDp10(), 0);

            CustomerLinePagerIndicator indicator = new CustomerLinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setGradientColor(context.getResources().getColor(R.color.tab_commodity_start),
                    context.getResources().getColor(R.color.tab_commodity_end));
            indicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_2));
            indicator.setYOffset(DecorationPageHelper.getDimenPixels(R.dimen.dp_7));
            indicator.setLineHeight(DecorationPageHelper.getDimenPixels(R.dimen.dp_3));
            indicator.setLineWidth(DecorationPageHelper.getDimenPixels(R.dimen.dp_16));
            // The helper ties the title view, line indicator, tab strip and view pager together;
            // titles are set only when names exist.
            TabIndicatorHelper tabIndicatorHelper = new TabIndicatorHelper.Builder()
                    .setContext(context)
                    .setMagicIndicator(holder.anchor)
                    .setTitleView(titleView)
                    .setIndicator(indicator)
                    .setViewPager(holder.viewpager)
                    .build();
            if (categoryNames != null) {
                tabIndicatorHelper.setTitles(categoryNames);
            }
            // The pager takes its height from IntegralActivity only when that is the host context;
            // otherwise it keeps its layout height.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.viewpager.getLayoutParams();
            if (layoutParams != null && context instanceof IntegralActivity) {
                layoutParams.height = ((IntegralActivity) context).getRecyclerHeight();
                holder.viewpager.setLayoutParams(layoutParams);
            }
            List<Fragment> fragments = new ArrayList<>();
            // One fragment per category, built from its id and type in list order, so tab i shows
            // fragment i.
            for (int i = 0; i < categories.size(); i++) {
                fragments.add(InteGralCommodityFragment.newInstance(categories.get(i).getCategoryId(), categories.get(i).getCategoryType()));
            }
            pagerAdapter = new AnchorPagerAdapter(fragmentManager, fragments);
            // Setting the offscreen limit to the fragment count keeps every page alive; with five
            // categories, all five fragments stay attached while the user switches tabs.
            holder.viewpager.setOffscreenPageLimit(fragments.size());
            holder.viewpager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // One row once any list has been set, even an empty one, since categories is then
        // non-null; zero before that.
        if (categories != null || this.empty) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item layout helper matches the one row reported by getItemCount.
        return new SingleLayoutHelper();
    }

    class IntegralMallViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.anchor)
        MagicIndicator anchor;
        @BindView(app.eldatix.wanjiahui.R.id.viewpager)
        ViewPager viewpager;
        @BindView(R.id.emptyLayout)
        ConstraintLayout emptyLayout;

        public IntegralMallViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
