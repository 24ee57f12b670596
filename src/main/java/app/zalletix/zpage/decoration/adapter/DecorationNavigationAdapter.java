/*
 * Renders a grid of navigation icons for a decoration page, using a layout helper supplied by the
 * caller. Each detail's value holds JSON that is parsed on every bind into a
 * DecorationNavigationEntity, which gives the icon URL and the name. Tapping an item hands the
 * detail, the module and the position to DecorationJumper. The Gson instance and the placeholder
 * drawable are created lazily on the first bind and then shared by all items.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationNavigationEntity;
import app.zalletix.view.customeview.LoadingPlaceholderDrawable;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;

import java.util.List;

/**
 * Navigation icon grid section; module is read here but never assigned in this class.
 */
public class DecorationNavigationAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned unchanged by onCreateLayoutHelper, so the caller decides the grid's shape.
     */
    private LayoutHelper layoutHelper;
    private List<DecorationEntity.DecorationDetail> details;
    /**
     * The placeholder passed to loadImage for every icon, built from the first bound item's
     * context.
     */
    private LoadingPlaceholderDrawable imageLoader;

    private Gson gson;

    //图标大小
    private int itemSize;

    private DecorationEntity.DecorationModule module;

    public DecorationNavigationAdapter(List<DecorationEntity.DecorationDetail> details, LayoutHelper layoutHelper, int itemSize) {
        this.details = details;
        this.layoutHelper = layoutHelper;
        this.itemSize = itemSize;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the item's root in the XML are not
        // applied.
        return new NavigationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_decoration_navigation, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (gson == null) {
            gson = new Gson();
        }
        if (imageLoader == null) {
            imageLoader = DecorationPageHelper.createPlaceholderView(holder.itemView.getContext());
        }

        // Returns before binding while details is null; getItemCount is 0 in that case.
        if (details == null) return;
        if (holder instanceof NavigationViewHolder) {
            NavigationViewHolder viewHolder = (NavigationViewHolder) holder;
            // The icon is forced to an itemSize square on each bind, replacing its params with
            // LinearLayout params.
            viewHolder.navigationImage.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
            // Gson returns null for a null or empty value and throws on malformed JSON. A null
            // result skips the image and the name, but the click listener below is still set.
            DecorationNavigationEntity navigationEntity = gson.fromJson(details.get(position).getValue(), DecorationNavigationEntity.class);
            if (navigationEntity != null) {
                // itemSize serves as both the target width and the target height.
                DecorationPageHelper.loadImage(holder.itemView.getContext(), navigationEntity.getIconUrl(), viewHolder.navigationImage, itemSize, itemSize, null, imageLoader);
                viewHolder.navigationName.setText(navigationEntity.getName());
            }
            // Captures the position at bind time for the click.
            viewHolder.navigationParent.setOnClickListener(v -> onItemClick(position, v));
        }
    }

    private void onItemClick(int position, View v) {
        // Fetches the detail from details again, using the position captured at bind time.
        DecorationJumper.getInstance().jumpByLinkTypeWithIndex(v.getContext(), details.get(position), module,position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no details were given.
        if (details != null) {
            return details.size();
        }
        return 0;
    }

    class NavigationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.navigationImage)
        ImageView navigationImage;
        @BindView(R.id.navigationName)
        TextView navigationName;
        @BindView(R.id.navigationParent)
        LinearLayout navigationParent;

        public NavigationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
