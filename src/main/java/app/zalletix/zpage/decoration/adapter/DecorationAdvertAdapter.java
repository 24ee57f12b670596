/*
 * Renders one decoration module as a single item inside a vlayout delegate list. The view type
 * fixed at construction picks one of three holders: an auto-playing banner with an indicator, a
 * horizontal scrolling list, or a one-plus-n grid. Setters store spacing, margins, corners and the
 * module, and binding reads them, so they must be called before the item is bound. The placeholder
 * drawable and the inner horizontal adapter are created on the first bind that needs them and are
 * then shared by every later bind. Clicks on banner pages and grid cells turn an index into an
 * entry of details and pass it to DecorationJumper.
 */
package app.zalletix.zpage.decoration.adapter;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.zalletix.BannerImageLoader;
import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.view.customeview.CustomerIndicator;
import app.zalletix.view.customeview.DecorationOnePlusNView;
import app.zalletix.view.customeview.LoadingPlaceholderDrawable;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.youth.banner.Banner;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class DecorationAdvertAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned unchanged by onCreateLayoutHelper, so the delegate layout uses whatever helper the
     * caller supplied.
     */
    private LayoutHelper layoutHelper;
    /**
     * Entries shown inside the single item. When this is null, bind still sets layout params and
     * the placeholder, then stops.
     */
    private List<DecorationEntity.DecorationDetail> details;
    /**
     * Returned for every position, so one adapter only ever creates one kind of holder.
     */
    private int viewType;
    /**
     * Each bind wraps these in new params. The height also sizes the grid layout and the
     * horizontal items.
     */
    private RecyclerView.LayoutParams layoutParams;

    /**
     * Becomes the inner horizontal adapter's item width, and is read only when that adapter is
     * first created.
     */
    private int itemSpacing;

    /**
     * Gap to the right of each horizontal item except the last.
     */
    private int itemOffset = DecorationPageHelper.getDimenPixels(R.dimen.dp_10);
    private SnapHelper snapHelper;

    public DecorationAdvertAdapter(LayoutHelper layoutHelper, int viewType, RecyclerView.LayoutParams layoutParams, List<DecorationEntity.DecorationDetail> details) {
        this.layoutHelper = layoutHelper;
        this.details = details;
        this.viewType = viewType;
        this.layoutParams = layoutParams;
    }

    /**
     * The width is always MATCH_PARENT; only the height is chosen.
     */
    public DecorationAdvertAdapter(LayoutHelper layoutHelper, int viewType, int height, List<DecorationEntity.DecorationDetail> details) {
        this(layoutHelper, viewType, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height), details);
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    /**
     * Read on every offset pass, so a change shows on the next layout of the horizontal list.
     */
    public void setOffsetsEnabled(boolean offsetsEnabled) {
        this.offsetsEnabled = offsetsEnabled;
    }

    /**
     * Defaults to false, so horizontal items get no offsets unless this is enabled.
     */
    private boolean offsetsEnabled;

    /**
     * Built from the first bound holder's context, then reused by every banner image loader.
     */
    private LoadingPlaceholderDrawable imageLoader;

    /**
     * Passed along with each jump and to the inner horizontal adapter.
     */
    private DecorationEntity.DecorationModule module;

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    /**
     * These start empty and reach the grid as column weights (start) and row weights (end).
     */
    private int[] startPadding = new int[0];
    private int[] endPadding = new int[0];
    private int[] startMargin = new int[0];
    private int[] endMargin = new int[0];

    /**
     * The arrays are copied, so later edits by the caller do not leak in. A null argument keeps
     * the previous value, and calling with no margins stores an empty array.
     */
    public void setStartSpacing(int[] paddings, int... margins) {
        if (paddings != null) {
            startPadding = Arrays.copyOf(paddings, paddings.length);
        }
        if (margins != null) {
            startMargin = Arrays.copyOf(margins, margins.length);
        }
    }


    /**
     * Forwarded only to the one-plus-n grid.
     */
    private int marginLeft = 0;
    private int marginRight = 0;

    public void setMargins(int left, int right) {
        marginLeft = left;
        marginRight = right;
    }

    /**
     * Used by the grid, the banner loader and the inner adapter. A value above zero also removes
     * the outer space at the horizontal list's edges.
     */
    private int roundCorner = 0;

    public void setRoundCorner(int roundCorner) {
        this.roundCorner = roundCorner;
    }

    public void setEndSpacing(int[] paddings, int... margins) {
        if (paddings != null) {
            endPadding = Arrays.copyOf(paddings, paddings.length);
        }
        if (margins != null) {
            endMargin = Arrays.copyOf(margins, margins.length);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Example: viewType 1 gives the banner, 8 the horizontal list, and any other value such as
        // 3 the one-plus-n grid.
        if (viewType == 1) {//幻灯片
            View v = DecorationPageHelper.inflate3(parent.getContext(), R.layout.view_decoration_banner);
            return new AdvertBannerViewHolder(v);
        } else if (viewType == 8) {
            View v = DecorationPageHelper.inflate3(parent.getContext(), R.layout.view_decoration_horizontal);
            return new HorizontalScrollAdvertViewHolder(v);
        } else {
            //1+n
            View v = DecorationPageHelper.inflate3(parent.getContext(), R.layout.view_decoration_one_plusn);
            return new advertOnePiusNViewHolder(v);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Built fresh on each bind from the stored params, so every item view gets its own params
        // object.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        // Runs before the details check, so the placeholder exists even when nothing else is
        // bound.
        if (imageLoader == null) {
            imageLoader = DecorationPageHelper.createPlaceholderView(holder.itemView.getContext());
        }
        if (details == null) return;

        if (holder instanceof advertOnePiusNViewHolder) {
            DecorationOnePlusNView advertOnePiusN = ((advertOnePiusNViewHolder) holder).advertOnePiusN;
            // Configuration and layout happen only on the first bind of this view. A rebind keeps
            // the items already laid out, so later changes to details or settings do not reach it.
            if (!advertOnePiusN.hasLaidOutItems()) {
                advertOnePiusN.setRoundCorner(roundCorner);
                advertOnePiusN.setDetailList(details);
                advertOnePiusN.setViewType(viewType);
                advertOnePiusN.setMarginLeft(marginLeft);
                advertOnePiusN.setMarginRight(marginRight);
                advertOnePiusN.setColumnWeights(startPadding, startMargin);
                advertOnePiusN.setRowWeights(endPadding, endMargin);
                advertOnePiusN.layoutItems(layoutParams.height);
                // The index is a position in details.
                advertOnePiusN.setOnOnePlusClickListener(index -> jumpToDetail(holder, index));
            }
        } else if (holder instanceof AdvertBannerViewHolder) {
            // Each detail's value becomes one banner image. With no scheduler given, the list is
            // built and the banner set up on this call, before the click listener is set.
            Observable.fromIterable(details).map(DecorationEntity.DecorationDetail::getValue).toList().subscribe(bannerImgList -> {
                loadBannerImages(holder, bannerImgList);
            });

            ((AdvertBannerViewHolder) holder).advertBanner.setOnBannerListener(index -> {
                openDecorationDetail(holder, index);
            });
        } else if (holder instanceof HorizontalScrollAdvertViewHolder) {
            setupHorizontalAdvert((HorizontalScrollAdvertViewHolder) holder, position);
        }

    }

    /**
     * Looks up details at the clicked index and sends it, with the module and the index, to the
     * jumper.
     */
    private void jumpToDetail(RecyclerView.ViewHolder holder, int index) {
        DecorationJumper.getInstance().jumpByLinkTypeWithIndex(
                holder.itemView.getContext(),
                details.get(index),
                module, index);
    }

    private void loadBannerImages(RecyclerView.ViewHolder holder, List<String> bannerImgList) throws Exception {
        AdvertBannerViewHolder bannerViewHolder = (AdvertBannerViewHolder) holder;
        // The fixed 750 and 750 go to the image loader as its width and height array.
        setupBanner(bannerViewHolder.advertBanner, bannerImgList, bannerViewHolder.advertIndicator, 750, 750);
    }

    private void openDecorationDetail(RecyclerView.ViewHolder holder, int position) {

        DecorationJumper.getInstance().jumpByLinkTypeWithIndex(
                holder.itemView.getContext(),
                details.get(position),
                module, position);
    }

    /**
     * Auto play turns on only for two or more images. Example: 0 or 1 image gives false, 3 gives
     * true. The indicator gets the same count as the number of pages.
     */
    private void setupBanner(Banner banner, List<String> bannerImgList, CustomerIndicator customerIndicator, int width, int height) {
        banner.setDelayTime(2000);
        banner.setBannerStyle(0);

        BannerImageLoader bannerImageLoader = new BannerImageLoader(ImageView.ScaleType.FIT_XY, imageLoader, roundCorner);
        bannerImageLoader.setHwArray(width, height);
        banner.setImageLoader(bannerImageLoader);
        boolean isTurnOnAutoPlay = !ListUtils.isEmpty(bannerImgList) && bannerImgList.size() != 1;
        banner.isAutoPlay(isTurnOnAutoPlay);
        banner.setImages(bannerImgList);
        banner.start();
        customerIndicator.bindBanner(banner, bannerImgList.size());
    }

    /**
     * Same value for every position; with one item only position 0 is asked.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * Replaced each time a holder's list is set up for the first time, so it holds the most recent
     * manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * One instance is shared by all horizontal holders. Its height, width and corner are fixed
     * when it is created, so later setter calls do not reach it.
     */
    private HorizontalAdvertAdapter horizontalAdapter;

    /**
     * The inner adapter is created once per adapter instance; each holder's list gets its own layout
     * manager and offset decoration when it has none yet, and is given the inner adapter; later
     * binds only refresh the module and the details.
     */
    private void setupHorizontalAdvert(HorizontalScrollAdvertViewHolder holder, int position) {
        // A missing layout manager marks a list that has not been set up yet, which keeps the
        // decoration from being added twice on rebinds.
        if (holder.horizontalAdvert.getLayoutManager() == null) {
            layoutManager = new LinearLayoutManager(holder.itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.horizontalAdvert.setLayoutManager(layoutManager);
            holder.horizontalAdvert.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // Example with 3 items, roundCorner 0 and space S: item 0 gets left S and
                    // right itemOffset, item 1 gets right itemOffset, and item 2 gets right S.
                    // With one item, position 0 takes the first branch, so its right offset is
                    // itemOffset.
                    if (offsetsEnabled) {
                        int adapterPosition = parent.getChildAdapterPosition(view);
                        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
                        int space = DecorationPageHelper.getSpaceDp15();
                        if (adapterPosition == 0) {//第一个
                            int left = roundCorner > 0 ? 0 : space;
                            outRect.left = left;
                            outRect.right = itemOffset;
                        } else if (adapterPosition == count - 1) {//最后一个
                            int right = roundCorner > 0 ? 0 : space;
                            outRect.left = 0;
                            outRect.right = right;
                        } else {
                            outRect.left = 0;
                            outRect.right = itemOffset;
                        }
                    }
                }
            });
        }
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(holder.horizontalAdvert);
        }

        if (horizontalAdapter == null) {
            horizontalAdapter = new HorizontalAdvertAdapter();
            horizontalAdapter.setItemHeight(layoutParams.height);
            horizontalAdapter.setItemWidth(itemSpacing);
            horizontalAdapter.setCornerRadius(roundCorner);
        }
        // Setting the adapter only when it differs avoids resetting a list that already shows it.
        if (holder.horizontalAdvert.getAdapter() != horizontalAdapter) {
            holder.horizontalAdvert.setAdapter(horizontalAdapter);
        }
        // Module and details are pushed on every bind, so the shared adapter shows the latest
        // data.
        horizontalAdapter.setModule(module);
        horizontalAdapter.setDetails(details);

    }

    /**
     * Holds the horizontal list that setupHorizontalAdvert configures; ButterKnife fills the field
     * in the constructor.
     */
    class HorizontalScrollAdvertViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.horizontalRecycle)
        RecyclerView horizontalAdvert;

        public HorizontalScrollAdvertViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the grid view; the bind step configures it only once per view.
     */
    class advertOnePiusNViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.advertOnePiusN)
        DecorationOnePlusNView advertOnePiusN;

        public advertOnePiusNViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemCount() {
        // The whole module is one list item, and its entries are drawn inside that item's own
        // view.
        return 1;
    }


    /**
     * Holds the banner and its indicator, both filled by ButterKnife from the item view.
     */
    class AdvertBannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.advertBanner)
        Banner advertBanner;
        @BindView(R.id.advertIndicator)
        CustomerIndicator advertIndicator;

        public AdvertBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
