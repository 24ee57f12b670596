/*
 * Shows share choices as cells with an icon above a label and reports the type of the tapped one
 * to a ShareItemListener. setData swaps the list and redraws. Each bound row takes its label, top
 * drawable and click result from the ShareFlavorEntity at the same position. A null list shows no
 * rows, and with no listener set, taps do nothing.
 */
package app.zalletix.dialog.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ShareFlavorEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {

    private List<ShareFlavorEntity> flavors;
    private ShareAdapter.ShareItemListener listener;

    public void setData(List<ShareFlavorEntity> data) {
        this.flavors = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ShareAdapter.ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public ShareAdapter.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        // Inflated with a null root, so the item root's layout_ attributes get no parent to apply
        // to; RecyclerView supplies default layout params when it adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share, null);
        return new ShareAdapter.ViewHolder(view);
    }

    public void bindItem(@NonNull ShareAdapter.ViewHolder holder, final int position) {
        if (null != flavors) {
            holder.itemText.setText(flavors.get(position).getFlavor());
            // getDrawableId must be a valid drawable resource id, otherwise getDrawable throws
            // Resources.NotFoundException.
            Drawable drawableLeft = holder.itemText.getResources().getDrawable(flavors.get(position).getDrawableId());
            // setCompoundDrawables draws only drawables that have bounds; here they use the
            // drawable's own minimum size.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            // The drawable goes in the top slot, which places the icon above the label.
            holder.itemText.setCompoundDrawables(null, drawableLeft, null, null);
            // The position is captured at bind time; setData triggers a rebind of every row, so it
            // stays in step with flavors.
            holder.itemText.setOnClickListener(v -> onItemClicked(position, v));
        }
    }

    private void onItemClicked(int position, View v) {
        if (null != listener) {
            // Reports the entity's type, not its position or label.
            listener.onShareItemSelected(flavors.get(position).getType());
        }
    }

    @Override
    public int getItemCount() {
        if (null != flavors) {
            return flavors.size();
        } else return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shareItem)
        TextView itemText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setShareItemListener(ShareAdapter.ShareItemListener listener) {
        this.listener = listener;
    }

    /**
     * item 点击监听
     */
    public interface ShareItemListener {
        void onShareItemSelected(int type);
    }
}
