/*
 * Renders a section as at most one row, holding a header and a horizontally scrolling strip of
 * commodities. The outer row appears only when the commodity list is non-empty. Binding it
 * creates, once, a horizontal layout manager for the holder's inner list and a shared
 * HorizontalScrollCommodityAdapter, then hands the current commodities to that inner adapter.
 * setModule must precede the first bind, because the module reaches the inner adapter only when
 * that adapter is created. Tapping the header opens the special-commodity page for this category
 * and page type.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.RecycleCorner;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 拼团 UI
 */
public class FightTogetherAdapter extends DelegateAdapter.Adapter<FightTogetherAdapter.FightTogetherViewHolder> {
    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper, so the caller
     * controls padding and background.
     */
    private SingleLayoutHelper layoutHelper;
    private List<CategoryCommoditiesResult.ListBean> commodities;
    private RequestOptions imageOptions;
    /**
     * Holds the last layout manager created; each holder's RecyclerView keeps its own.
     */
    private LinearLayoutManager layoutManager;
    private HorizontalScrollCommodityAdapter commodityAdapter;
    private String categoryId;
    private DecorationEntity.DecorationModule module;
    /**
     * Passed unchanged to the inner adapter and to the page opened on click.
     */
    private int pageType;

    public FightTogetherAdapter(String categoryId, SingleLayoutHelper layoutHelper, int pageType) {
        this.categoryId = categoryId;
        this.layoutHelper = layoutHelper;
        this.pageType = pageType;
    }

    /**
     * The full refresh also covers the row appearing or disappearing as the list turns non-empty
     * or empty.
     */
    public void setCommodities(List<CategoryCommoditiesResult.ListBean> commodities) {
        this.commodities = commodities;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    @NonNull
    @Override
    public FightTogetherViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        FightTogetherViewHolder fightTogetherHolder = new FightTogetherViewHolder(DecorationPageHelper.inflate2(viewGroup.getContext(), R.layout.view_decoration_fight_together, viewGroup, false));
        return fightTogetherHolder;
    }

    /**
     * Only one row exists, so the inner adapter is created once and then reused. Each holder's
     * RecyclerView gets its own layout manager and the shared adapter when it is first bound.
     */
    @Override
    public void onBindViewHolder(@NonNull FightTogetherViewHolder fightTogetherViewHolder, int i) {
        Context context = fightTogetherViewHolder.itemView.getContext();
        // Set on every bind, with the context taken from this holder's item view.
        fightTogetherViewHolder.fightTogether.setOnClickListener(view -> onTogetherClicked(context, view));
        if (imageOptions == null) {
            imageOptions = new RequestOptions().transform(new CenterCrop());
        }
        // A holder without a layout manager is being bound for the first time; the check keeps a
        // rebind from adding a second corner decoration.
        if (fightTogetherViewHolder.horizontalRecycle.getLayoutManager() == null) {
            layoutManager = new LinearLayoutManager(context);
            // Asks the inner list to prefetch its first four items when the row nears the screen.
            layoutManager.setInitialPrefetchItemCount(4);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            fightTogetherViewHolder.horizontalRecycle.setLayoutManager(layoutManager);
            fightTogetherViewHolder.horizontalRecycle.addItemDecoration(new RecycleCorner(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
            fightTogetherViewHolder.horizontalRecycle.setHasFixedSize(true);
        }
        if (commodityAdapter == null) {
            // Built once with the centre-crop options, false, the category, 6 and the page type; a
            // module set after this point does not reach it.
            commodityAdapter = new HorizontalScrollCommodityAdapter(imageOptions, false, categoryId, 6, pageType);
            commodityAdapter.setModule(module);
        }
        // The adapter is attached only when the holder's list does not already have it, so
        // rebinding does not set it again.
        if (fightTogetherViewHolder.horizontalRecycle.getAdapter() != commodityAdapter) {
            fightTogetherViewHolder.horizontalRecycle.setAdapter(commodityAdapter);
        }
        // Pushed on every bind, so the strip shows the latest list given to setCommodities.
        commodityAdapter.setCommodities(commodities);
    }

    private void onTogetherClicked(Context context, View view) {
        DecorationJumper.getInstance().openSpecialCommodity(context, 2, categoryId, false, pageType);
    }

    @Override
    public int getItemCount() {
        // Zero rows hide the section entirely; any non-empty list gives exactly one row.
        if (ListUtils.isEmpty(commodities)) {
            return 0;
        }
        return 1;
    }

    class FightTogetherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fightTogether)
        LinearLayout fightTogether;
        @BindView(R.id.horizontalRecycle)
        RecyclerView horizontalRecycle;

        public FightTogetherViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
