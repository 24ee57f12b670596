/*
 * Provides one sticky row of tab titles for a vlayout page, drawn either as a horizontal
 * RecyclerView for style 8 or as a MagicIndicator strip with coloured titles and an underline. The
 * constructor parses three anchor colours from the extend entity and collects the non-null entity
 * names into titles. setStyle must run before the holder is created, because onCreateViewHolder
 * picks the layout from style. The indicator helper and the style-8 adapter are built during
 * binding and later tied to the ViewPager that a companion adapter supplies; the index getters
 * expose each tab's id, commodities and group type.
 */
package app.zalletix.zpage.decoration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.commodity.TabIndicatorHelper;
import app.zalletix.entity.resulte.BigPicEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationStickTitleEntity;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class StickyAnchorAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tab entities in display order; the index getters below read from this list by tab index.
     */
    private List<DecorationStickTitleEntity> titleEntities;
    private ViewPager viewPager;
    private TabIndicatorHelper indicatorHelper;
    private int currentIndex = 0;
    private int backgroundColor;
    private int textColor;
    private int checkedTextColor;
    /**
     * Names of titleEntities with null names dropped, so it can hold fewer items than
     * titleEntities.
     */
    private List<String> titles;
    private LayoutHelper layoutHelper;
    private DecorationExtendEntity extendEntity;
    /**
     * Stays -1 until setStyle is called; only 8 selects the RecyclerView layout, and every other
     * value selects the indicator layout.
     */
    private int style = -1;
    /**
     * Null until a style-8 row is bound, and replaced on each such bind; setViewPager checks it
     * for null.
     */
    private AnchorStyle8Adapter style8Adapter;
    public static int selectedPosition = -1;
    @SuppressLint("CheckResult")
    public StickyAnchorAdapter(LayoutHelper layoutHelper, List<DecorationStickTitleEntity> entities,
                               DecorationExtendEntity extendEntity) {
        this.layoutHelper = layoutHelper;
        this.titleEntities = entities;
        this.extendEntity = extendEntity;
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so a bad
        // colour makes construction fail.
        backgroundColor = Color.parseColor(extendEntity.getAnchorBackgroundColor());
        textColor = Color.parseColor(extendEntity.getAnchorTextColor());
        checkedTextColor = Color.parseColor(extendEntity.getAnchorCheckedTextColor());
        titles = new ArrayList<>();
        // No scheduler is given, so the subscription runs synchronously and titles is complete
        // before the constructor returns.
        Observable.fromIterable(entities)
                .subscribe(entity -> addTitle(entity.getName()));
    }

    private void addTitle(String name) throws Exception {
        if (null != name) {
            titles.add(name);
        }
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Read only when the holder is created, so calling setStyle after that does not change the
        // layout.
        if (style == 8) {
            return new StickyAnchorHolderStyle8(DecorationPageHelper.inflate3(parent.getContext(), R.layout.view_decoration_stick_style8));
        }
        return new StickyAnchorHolder(DecorationPageHelper.inflate3(parent.getContext(), R.layout.view_decoration_stick));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row takes full width, and its height
        // comes from its content.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(
                new RecyclerView.LayoutParams(-1, -2)
        ));
        Context context = holder.itemView.getContext();
        if (holder instanceof StickyAnchorHolderStyle8) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            StickyAnchorHolderStyle8 style8Holder = (StickyAnchorHolderStyle8) holder;
            style8Holder.recyclerView.setLayoutManager(linearLayoutManager);
            style8Holder.recyclerView.setBackgroundColor(backgroundColor);
            // A fresh adapter is attached on every bind and given the pager known at that moment,
            // which may still be null; setViewPager passes the pager on later.
            style8Adapter = new AnchorStyle8Adapter();
            style8Adapter.setData(titleEntities, extendEntity);
            style8Adapter.setLayoutManager(linearLayoutManager);
            style8Adapter.bindViewPager(viewPager);
            style8Holder.recyclerView.setAdapter(style8Adapter);
            // Decorations pile up on a RecyclerView, so this check stops a rebind from adding a
            // second spacer.
            if (style8Holder.recyclerView.getItemDecorationCount() == 0) {
                style8Holder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Only the first item gets a dp_17 left inset, and every item gets dp_23
                        // on its right, so three items lay out as dp_17, item, dp_23, item, dp_23,
                        // item, dp_23.
                        if (parent.getLayoutManager().getPosition(view) == 0) {
                            outRect.left = DecorationPageHelper.getDimenPixels(R.dimen.dp_17);
                        } else {
                            outRect.left = 0;
                        }
                        outRect.right = DecorationPageHelper.getDimenPixels(R.dimen.dp_23);
                    }
                });
            }
        } else if (holder instanceof StickyAnchorHolder) {
            StickyAnchorHolder normalHolder = (StickyAnchorHolder) holder;
            // The helper is built once, on the first bind; later binds only push the titles again.
            if (null == indicatorHelper) {
                normalHolder.indicator.setBackgroundColor(backgroundColor);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(textColor);
                titleView.setSelectedColor(checkedTextColor);
                // The size is 16 scaled pixels, so the text scales with density.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.f);
                titleView.setPadding(DecorationPageHelper.getSpaceDp15(), 0, DecorationPageHelper.getSpaceDp15(), 0);
                // MODE_EXACTLY gives the underline the fixed width dp_18 instead of the title's
                // width; it is dp_4 tall, has dp_2 corners and is offset by dp_15.
                CustomerLinePagerIndicator indicator = new CustomerLinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setGradientColor(checkedTextColor);
                indicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_2));
                indicator.setYOffset(DecorationPageHelper.getDimenPixels(R.dimen.dp_15));
                indicator.setLineHeight(DecorationPageHelper.getDimenPixels(R.dimen.dp_4));
                indicator.setLineWidth(DecorationPageHelper.getDimenPixels(R.dimen.dp_18));
                indicatorHelper = new TabIndicatorHelper.Builder()
                        .setContext(context)
                        .setMagicIndicator(normalHolder.indicator)
                        .setTitleView(titleView)
                        .setIndicator(indicator)
                        .build();
                if (null != titles) {
                    indicatorHelper.setTitles(titles);
                }
            } else {
                if (null != titles) {
                    indicatorHelper.setTitles(titles);
                }
            }
        }
    }

    /**
     * Called by the bottom adapter with its pager. If the style-8 adapter already exists it is
     * rebound now; otherwise onBindViewHolder hands over the stored pager when it creates that
     * adapter.
     */
    void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (null != style8Adapter) {
            style8Adapter.bindViewPager(viewPager);
        }
    }

    List<DecorationStickTitleEntity> getTitleEntities() {
        return titleEntities;
    }

    /**
     * Returns null until a row of a style other than 8 has been bound, because the helper is only
     * created in onBindViewHolder.
     */
    TabIndicatorHelper getIndicatorHelper() {
        return indicatorHelper;
    }

    /**
     * Returns an empty string when titleEntities is null; an index outside the list makes List.get
     * throw IndexOutOfBoundsException.
     */
    String getIdStrAt(int position) {
        if (null != titleEntities) {
            return titleEntities.get(position).getIdStr();
        }
        return "";
    }

    /**
     * Returns null when there is no entity list; otherwise returns whatever that tab's entity
     * holds.
     */
    public List<BigPicEntity> getCommoditiesAt(int position) {
        if (null != titleEntities) {
            return titleEntities.get(position).getCommodities();
        }
        return null;
    }

    /**
     * Returns 0 when titleEntities is null.
     */
    public int getGroupTypeAt(int position) {
        if (null != titleEntities){
            return titleEntities.get(position).getGroupType();
        }
        return 0;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * The whole anchor bar is a single row in the outer vlayout list.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Row used for every style other than 8; ButterKnife fills indicator when the holder is
     * constructed.
     */
    class StickyAnchorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.indicator)
        MagicIndicator indicator;

        public StickyAnchorHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row used for style 8; its inner RecyclerView hosts the style-8 title adapter.
     */
    class StickyAnchorHolderStyle8 extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public StickyAnchorHolderStyle8(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
