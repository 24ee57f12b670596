/*
 * Adapter for a list of navigation entries, each an icon and a name, whose icon size is fixed at
 * construction. On each bind the detail's value string is parsed with Gson into a
 * DecorationNavigationEntity. Its icon is loaded as an itemSize square with a lazily created
 * placeholder, and its name is drawn in nameColor. A click sends the detail, the module and the
 * position to DecorationJumper; the module is whatever setModule last stored, or null if it was
 * never called.
 */
package app.zalletix.zpage.decoration.adapter;

import android.graphics.Color;
import android.text.TextUtils;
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

public class NavigationScrollItemAdapter extends RecyclerView.Adapter<NavigationScrollItemAdapter.NavigationScrollItemViewHolder> {
    private List<DecorationEntity.DecorationDetail> items;
    private LoadingPlaceholderDrawable imageOptions;
    private DecorationEntity.DecorationModule module;
    private int itemSize;                                            //item size
    private Gson gson;

    @NonNull
    @Override
    public NavigationScrollItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_decoration_navigation_scroll_item, parent, false);
        return new NavigationScrollItemViewHolder(view);
    }

    /**
     * Default text colour, kept when setNameColor gets a null or empty string. Any other string is
     * stored unchecked and is validated only when a row is bound.
     */
    private String nameColor = "#333333";

    public NavigationScrollItemAdapter(int itemSize) {
        this.itemSize = itemSize;
    }

    public void setNameColor(String nameColor) {
        if (!TextUtils.isEmpty(nameColor))
            this.nameColor = nameColor;
    }

    public void setItems(List<DecorationEntity.DecorationDetail> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationScrollItemViewHolder holder, final int position) {
        if (gson == null)
            gson = new Gson();

        // The Gson instance and the placeholder are each created once, on the first bind, and
        // shared by every later row.
        if (imageOptions == null)
            imageOptions = DecorationPageHelper.createPlaceholderView(holder.itemView.getContext());

        if (items != null) {
            // Forces every icon to itemSize by itemSize pixels regardless of the layout file.
            holder.navigationImage.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
            DecorationNavigationEntity navigationEntity = gson.fromJson(
                    items.get(position).getValue(), DecorationNavigationEntity.class);

            // A null or empty value string makes Gson return null. The row then keeps its previous
            // icon, name and colour, but still gets a click listener.
            if (navigationEntity != null) {
                DecorationPageHelper.loadImage(holder.itemView.getContext(), navigationEntity.getIconUrl(), holder.navigationImage, itemSize, itemSize, null, imageOptions);
                holder.navigationName.setText(navigationEntity.getName());
                // parseColor throws on a malformed colour string; such a value falls back to the
                // default colour.
                try {
                    holder.navigationName.setTextColor(Color.parseColor(nameColor));
                } catch (IllegalArgumentException e) {
                    holder.navigationName.setTextColor(Color.parseColor("#333333"));
                }
            }
            // The position captured here is the one at bind time, and it is what DecorationJumper
            // receives as the index.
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

    class NavigationScrollItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.navigationImage)
        ImageView navigationImage;
        @BindView(R.id.navigationName)
        TextView navigationName;
        @BindView(R.id.navigationParent)
        LinearLayout navigationParent;

        public NavigationScrollItemViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
