/*
 * Supplies the single row below the sticky anchor bar: a ViewPager holding one fragment per anchor
 * tab. The constructor builds those fragments from the anchor adapter's entities and gives each
 * one its id, group type, a running position and a commodity lookup map. On the first bind the
 * pager is sized from the spacing helpers, linked to the anchor bar and given a fragment pager
 * adapter; later binds leave it as it is. For styles other than 8, the anchor row must already be
 * bound so that its indicator helper exists.
 */
package app.zalletix.zpage.decoration.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.entity.resulte.BigPicEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.DecorationAnchorFragment;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StickyBottomAdapter extends DelegateAdapter.Adapter {

    /**
     * One fragment per title entity, in tab order; the list is empty when no anchor adapter is
     * given.
     */
    private List<Fragment> fragments;
    private LayoutHelper layoutHelper;
    private StickyAnchorAdapter anchorAdapter;
    private AnchorPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private DecorationEntity.DecorationModule module;
    private int style = -1;

    public StickyBottomAdapter(LayoutHelper layoutHelper,
                               StickyAnchorAdapter adapter,
                               boolean showHeader,
                               FragmentManager fragmentManager,
                               int position,
                               boolean showFooter,
                               DecorationEntity.DecorationModule module,
                               DecorationExtendEntity extendEntity,
                               int type,
                               String window,
                               int loadMode) {
        this.layoutHelper = layoutHelper;
        this.anchorAdapter = adapter;
        this.fragmentManager = fragmentManager;
        this.module = module;
        fragments = new ArrayList<>();
        // With no anchor adapter the loop is skipped, and the pager gets no pages.
        if (null != anchorAdapter) {
            for (int i = 0; i < adapter.getTitleEntities().size(); i++) {
                // The counter is incremented before use, so tab i receives position + i + 1; a
                // start of 3 with two tabs gives 4 and 5.
                position++;
                DecorationAnchorFragment fragment = DecorationAnchorFragment.
                        newInstance(adapter.getIdStrAt(i),
                                showHeader,
                                position,
                                showFooter,
                                type,
                                window,
                                adapter.getGroupTypeAt(i));
                fragment.setModule(module);
                fragment.setExtendEntity(extendEntity);
                fragment.setLoadMode(loadMode);
                List<BigPicEntity> list = adapter.getCommoditiesAt(i);
                if (!ListUtils.isEmpty(list)) {
                    // Keyed by commodity number, so a repeated number keeps the last entity. An
                    // empty or missing list leaves the fragment without a map.
                    HashMap<String, BigPicEntity> map = new HashMap<>();
                    for (BigPicEntity entity : list) {
                        map.put(entity.getCommodityNo(), entity);
                    }
                    fragment.setBigPicMap(map);
                }
                fragments.add(fragment);
            }
        }
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // One row holds the whole pager.
        return 1;
    }

    @NonNull
    public StickyBottomHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickyBottomHolder(DecorationPageHelper.inflate3(parent.getContext(), R.layout.view_decoration_stick_bottom));
    }

    public void bindPager(@NonNull StickyBottomHolder holder, int position) {
        // Acts as the already-set-up flag, so a rebind reuses the existing pager adapter.
        if (null == pagerAdapter) {
            ViewPager pager = holder.viewPager;
            // The cast expects the row to be inflated with an Activity context; any other context
            // throws ClassCastException outside the try below.
            Activity context = (Activity) holder.itemView.getContext();
            int pagerHeight = 0;
            // Example: on DecorationSecondActivity with style 8 the height is sectionSpacing minus
            // dp_91. In any other activity the pager height stays 0.
            int bottomHeight = DecorationPageHelper.getDimenPixels(R.dimen.dp_62);
            if (style == 8) {
                bottomHeight = DecorationPageHelper.getDimenPixels(R.dimen.dp_91);
            }
            if (context instanceof MainActivity) {//首页
                pagerHeight = DecorationPageHelper.getItemSpacing() - DecorationPageHelper.getPageSpacing() - bottomHeight;
            } else if (context instanceof DecorationSecondActivity) {
                pagerHeight = DecorationPageHelper.getSectionSpacing() - bottomHeight;
            }
            pager.setLayoutParams(new ConstraintLayout.LayoutParams(
                            -1,
                            pagerHeight));
            // Any exception here is printed and swallowed. If it happens before pagerAdapter is
            // assigned, the next bind runs the whole setup again.
            try {
                if (null != anchorAdapter) {
                    if (style == 8) {
                        anchorAdapter.setViewPager(pager);
                    } else {
                        // Needs the anchor row to be bound first, because getIndicatorHelper
                        // returns null until then.
                        anchorAdapter.getIndicatorHelper().setViewPager(pager);
                    }
                    int count = anchorAdapter.getTitleEntities().size();
                    pagerAdapter = new AnchorPagerAdapter(fragmentManager, fragments);
                    // A limit equal to the tab count keeps every tab's fragment attached; with
                    // five tabs, up to five pages on each side stay alive.
                    pager.setOffscreenPageLimit(count);
                    pager.setAdapter(pagerAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates StickyBottomHolder rows.
        bindPager((StickyBottomHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * ButterKnife fills viewPager from the inflated stick-bottom layout.
     */
    class StickyBottomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewPager)
        ViewPager viewPager;

        public StickyBottomHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
