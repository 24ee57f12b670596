/*
 * Grid adapter for navigation entries, each showing a square icon and a name. Every
 * DecorationDetail carries a JSON string, which is parsed with Gson into a
 * DecorationNavigationEntity on each bind. Its icon URL is then loaded through
 * DecorationPageHelper as an itemSize square with a shared placeholder. The icon size comes from a
 * per-column-count table when view holders are created, so it is set before any bind. A click
 * hands the detail, the module and the row position to DecorationJumper; setModule does not
 * refresh views, and clicks use whatever module it last stored.
 */
package app.zalletix.zpage.decoration.adapter;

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

import com.google.gson.Gson;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder> {

    private List<DecorationEntity.DecorationDetail> items;
    private DecorationEntity.DecorationModule module;
    private int itemSize;                //item size
    private int gap;
    private int columns;                 //count per row
    private LoadingPlaceholderDrawable imageOptions;
    private Gson gson;

    public NavigationAdapter(int columns) {
        this.columns = columns;
    }

    public void setItems(List<DecorationEntity.DecorationDetail> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    @NonNull
    @Override
    public NavigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = DecorationPageHelper.inflate3(parent.getContext(), R.layout.view_decoration_navigation);
        // Looked up by the column count passed to the constructor, so every holder gets the same
        // value.
        itemSize = DecorationPageHelper.spaceByColumnCount.get(columns);
        gap = (parent.getContext().getResources().getDisplayMetrics().widthPixels - (columns * itemSize) - DecorationPageHelper.getSpaceDp15() * 2) / (columns - 1);

        return new NavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder holder, final int position) {
        // Gson and the placeholder drawable are created on the first bind and reused for every
        // later row.
        if (gson == null)
            gson = new Gson();

        if (imageOptions == null)
            imageOptions = DecorationPageHelper.createPlaceholderView(holder.itemView.getContext());

        if (items != null) {
            // Forces each icon to itemSize by itemSize pixels whatever the layout file says.
            holder.navigationImage.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
            DecorationNavigationEntity navigationEntity = gson.fromJson(
                    items.get(position).getValue(), DecorationNavigationEntity.class);

            // Gson returns null for a null or empty value string; in that case the icon and name
            // are left untouched, but the click is still wired.
            if (navigationEntity != null) {
                DecorationPageHelper.loadImage(holder.itemView.getContext(), navigationEntity.getIconUrl(), holder.navigationImage, itemSize, itemSize, null, imageOptions);
                holder.navigationName.setText(navigationEntity.getName());
            }
            holder.navigationParent.setOnClickListener(v -> onItemClick(position, v));
        }
    }

    private void onItemClick(int position, View v) {
        DecorationJumper.getInstance().jumpByLinkTypeWithIndex(v.getContext(),
                items.get(position), module, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class NavigationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.navigationImage)
        ImageView navigationImage;
        @BindView(R.id.navigationName)
        TextView navigationName;
        @BindView(R.id.navigationParent)
        LinearLayout navigationParent;

        public NavigationViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
