/*
 * Plain RecyclerView adapter for a horizontally scrolled row of advert images, one item per module
 * detail. The host sets size, corner radius and module, then calls setDetails, the only method
 * that refreshes the list. Each bound item loads its detail's value as the image and sizes itself
 * from the configured width and height. A tap jumps through DecorationJumper with the detail,
 * module and index.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.ImageOptions;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 横滑广告
 */

public class HorizontalAdvertAdapter extends RecyclerView.Adapter {

    private List<DecorationEntity.DecorationDetail> details;
    private DecorationEntity.DecorationModule module;

    private RequestOptions requestOptions;

    // item 的高度
    private int itemHeight = 0;
    // item 的宽度
    private int itemWidth = 0;

    public HorizontalAdvertAdapter() {

    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setDetails(List<DecorationEntity.DecorationDetail> details) {
        this.details = details;

        notifyDataSetChanged();
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    /**
     * A positive radius adds rounded corners after the centre crop; zero or negative gives the
     * centre crop alone. Setting it before binding prevents bindHolder from installing its own
     * default.
     */
    public void setCornerRadius(int radius) {
        if (radius > 0) {
            this.requestOptions = ImageOptions.transformOptions(new CenterCrop(), new RoundedCorners(radius));
        } else {
            this.requestOptions = ImageOptions.transformOptions(new CenterCrop());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public HorizontalAdvertViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root size attributes are not applied;
        // bindHolder sets the item's layout params itself.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_horizontal_advert, null);

        return new HorizontalAdvertViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((HorizontalAdvertViewHolder) holder, position);
    }

    public void bindHolder(@NonNull HorizontalAdvertViewHolder holder, final int position) {
        if (null != details) {
            if (null == requestOptions) {
                requestOptions = ImageOptions.transformOptions(new CenterCrop());
            }

            // The width falls back to the dp_308 dimension when itemWidth is not positive. For
            // example, itemWidth 0 and itemHeight 200 give an item that is dp_308 wide and 200 px
            // tall.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(itemWidth > 0 ? itemWidth : DecorationPageHelper.getDimenPixels(R.dimen.dp_308), itemHeight));
            // The image view is resized only for an explicit width; otherwise it keeps the size
            // from its layout.
            if (itemWidth > 0) {
                holder.advertImage.setLayoutParams(new ConstraintLayout.LayoutParams(itemWidth, itemHeight));
            }
            DecorationPageHelper.loadImage(holder.itemView.getContext(), details.get(position).getValue(), holder.advertImage, 0, 0, requestOptions, null);
            // The listener captures the position at bind time, and onItemClick reads the details
            // list as it is when the tap happens.
            holder.advertImage.setOnClickListener((View v) ->
                    onItemClick(position, v)
            );
        }
    }

    // item 点击回调。
    private void onItemClick(int position, View v) {
        DecorationEntity.DecorationDetail detail = details.get(position);
        // The index is passed along with the detail and module so the jump knows which advert in
        // the row was tapped.
        DecorationJumper.getInstance().jumpByLinkTypeWithIndex(v.getContext(), detail, module, position);
    }

    @Override
    public int getItemCount() {
        // One item per detail; a null list shows nothing.
        return null != details ? details.size() : 0;
    }

    class HorizontalAdvertViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.advertImage)
        ImageView advertImage;

        public HorizontalAdvertViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
