/*
 * Feeds a two-lane staggered grid of recipe cards into a vlayout DelegateAdapter, or a single
 * empty-state row in its place. loadState drives everything: getItemViewType returns it, so
 * onCreateViewHolder picks the holder from it, and getItemCount returns 1 in the empty state or
 * the list size capped by maxCount otherwise. setItems and showEmpty switch the state and refresh
 * the whole list, while appendItems grows the list in place. Each card shows a title, an author,
 * an avatar, a cover and a video mark, and a click on it opens the recipe's page and records an
 * analytics event.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.ImageOptions;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EatAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from setItems; appendItems adds to that same list, so the caller's list
     * grows too.
     */
    private List<EatEntity> items;
    /**
     * Glide options for the avatar and the cover, built lazily on the first card bind and reused
     * for every later card.
     */
    private RequestOptions imageOptions, coverOptions;
    private DecorationExtendEntity decoration;
    /**
     * Optional; while it is null, updateMaxCount does nothing.
     */
    private SeeMoreAdapter seeMoreAdapter;

    /**
     * Edge padding on both sides and the gap between the two lanes; both feed itemSize and the
     * layout helper.
     */
    private int edgeSpace = DecorationPageHelper.getSpaceDp15(), gutter = DecorationPageHelper.getSpaceDp10();
    private int spanCount = 2;

    /**
     * Side length of each square cover, worked out once in the constructor from the two lanes, the
     * gap and both edge paddings; it is not recomputed later.
     */
    private int itemSize;

    // 0 正常，1 空页面
    private int loadState = 0;
    /**
     * Cap on visible cards; zero or less means no cap.
     */
    private int maxCount;

    public EatAdapter(int maxCount) {
        this.maxCount = maxCount;
        itemSize = DecorationCommodityAdapter.computeItemWidth(spanCount, gutter, edgeSpace, edgeSpace);
    }

    /**
     * A null list leaves the previous items in place and triggers no refresh, though the state is
     * still reset to normal.
     */
    public void setItems(List<EatEntity> items) {
        setLoadState(0);
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * A full refresh is needed because the view type of position 0 changes from card to empty row.
     */
    public void showEmpty() {
        setLoadState(1);
        notifyDataSetChanged();
    }

    /**
     * Changes the state without notifying; callers must refresh the list themselves.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    /**
     * Throws on a null argument. The inserted range is what getItemCount gains, for example 4
     * existing items plus 2 appended gives start 4 and count 2, and 0 once maxCount caps it.
     */
    public void appendItems(List<EatEntity> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // oldCount is read before addAll because getItemCount depends on both the list and the
        // cap.
        int oldCount = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
    }

    public void setDecoration(DecorationExtendEntity decoration) {
        this.decoration = decoration;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two lanes with the gutter between them and the edge spacing as padding; the background
        // takes the decoration's colour only if setDecoration ran before vlayout asked for this
        // helper.
        StaggeredGridLayoutHelper layoutHelper = new StaggeredGridLayoutHelper();
        layoutHelper.setPaddingLeft(edgeSpace);
        layoutHelper.setPaddingRight(edgeSpace);
        layoutHelper.setLane(spanCount);
        layoutHelper.setHGap(gutter);
        if (decoration != null) {
            layoutHelper.setBgColor(decoration.getBackgroundColorInt());
        }
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The holder type follows the view type, which getItemViewType takes from loadState;
        // switching state therefore needs a full notifyDataSetChanged, as showEmpty does.
        if (i == 1) {
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(DecorationPageHelper.
                    inflate2(viewGroup.getContext(), R.layout.empty_common_nothing, viewGroup, false));
            return emptyViewHolder;
        } else {
            EatViewHolder eatViewHolder = new EatViewHolder(DecorationPageHelper.
                    inflate2(viewGroup.getContext(), R.layout.view_decoration_eat, viewGroup, false));
            return eatViewHolder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof EatViewHolder) {
            EatViewHolder eatViewHolder = (EatViewHolder) holder;
            // Without items there is nothing to bind, and the card keeps whatever it showed
            // before.
            if (items == null) {
                return;
            }
            if (imageOptions == null) {
                imageOptions = ImageOptions.circleCropOptions();
            }
            if (coverOptions == null) {
                coverOptions = new RequestOptions().
                        transform(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
            }
            Context context = eatViewHolder.itemView.getContext();
            // Fresh square params of itemSize are set on each bind, so every cover has the same
            // size in both lanes.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.width = params.height = itemSize;
            eatViewHolder.eatImage.setLayoutParams(params);

            // i indexes items directly; in the normal state getItemCount never exceeds
            // items.size(), so i stays in range.
            final EatEntity eat = items.get(i);
            eatViewHolder.eatDes.setText(eat.getMainhead());
            eatViewHolder.personName.setText(eat.getComposer());
            // Type 8 shows the video mark; any other type hides it.
            eatViewHolder.videoMark.setVisibility(eat.getType() == 8 ? View.VISIBLE : View.GONE);
            // The cover is requested at 336 by 336 with centre crop and rounded corners, and the
            // avatar at 0 by 0 with the circle-crop options.
            DecorationPageHelper.loadImage(context, eat.getCoverPicture(), eatViewHolder.eatImage, 336, 336, coverOptions, null);
            DecorationPageHelper.loadImage(context, eat.getComposerPortrait(), eatViewHolder.personHead, 0, 0, imageOptions, null);

            // The listener captures this card's entity and context, so rebinding a recycled holder
            // replaces it with one for the new position.
            eatViewHolder.eatParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation happens first, then the click is tracked with the card's title
                    // and page id.
                    DecorationJumper.getInstance().openSecondPage(context, eat.getPageId(), 1);
                    HashMap<String, Object> dataMaps = MapFactory.ofObjectMap();
                    dataMaps.put("文章主标题", eat.getMainhead());
                    dataMaps.put("pageId", eat.getPageId());
                    BuriedPointManager.getInstance().trackEvent(context, "recipe_recommend_click", dataMaps);
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            // The empty row is forced to the screen width and the parent's full height, replacing
            // the layout's own params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DecorationPageHelper.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            ((EmptyViewHolder) holder).parent.setLayoutParams(params);
        }
    }

    public int getLoadState() {
        return loadState;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one view type, the current loadState: 0 for cards and 1 for the
        // empty row.
        return loadState;
    }

    @Override
    public int getItemCount() {
        // Example: 7 items with maxCount 4 give 4, 7 items with maxCount 0 give 7, no items give
        // 0, and the empty state always gives 1.
        if (getLoadState() == 0) {
            if (maxCount > 0 && items != null) {
                if (items.size() > maxCount) {
                    return maxCount;
                } else {
                    return items.size();
                }
            } else if (items != null) {
                return items.size();
            }
            return 0;
        } else {
            return 1;
        }
    }

    public void setSeeMoreAdapter(SeeMoreAdapter seeMoreAdapter) {
        this.seeMoreAdapter = seeMoreAdapter;
    }

    //只有正常才刷新
    public void updateMaxCount(int size, int maxCount) {
        // size is compared with the new cap: 10 with a cap of 4 calls showMore, while 3 with a cap
        // of 4 does not. This adapter is not notified here, so the visible count changes only at
        // the next refresh.
        if (seeMoreAdapter != null && getLoadState() == 0) {
            this.maxCount = maxCount;
            if (size > maxCount) {
                seeMoreAdapter.showMore();
            }
        }
    }

    /**
     * Holder for one recipe card; ButterKnife fills its six views in the constructor.
     */
    class EatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.eatImage)
        ImageView eatImage;
        @BindView(R.id.eatDes)
        TextView eatDes;
        @BindView(R.id.personHead)
        ImageView personHead;
        @BindView(R.id.personName)
        TextView personName;
        @BindView(R.id.eatParent)
        ConstraintLayout eatParent;
        @BindView(R.id.videoMark)
        ImageView videoMark;


        public EatViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the single empty-state row.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_empty)
        ImageView ivEmpty;
        @BindView(R.id.tv_empty)
        TextView tvEmpty;
        @BindView(R.id.parent)
        LinearLayout parent;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
