/*
 * Shows the images of at most the first three CategoryCommoditiesResult.ListBean entries. setData
 * replaces the list and redraws. Each bound row passes its entry's commodity URL and its ImageView
 * to DecorationPageHelper.loadImage.
 */
package app.zalletix.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class NewUserAdapter extends RecyclerView.Adapter {
    private List<CategoryCommoditiesResult.ListBean> items;

    public void setData(List<CategoryCommoditiesResult.ListBean> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout_ attributes on the item_new_user root, so
        // RecyclerView supplies default layout params instead.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_user, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is only indexed when ListUtils reports it non-empty, and bind is reached only
        // for positions below getItemCount.
        if (!ListUtils.isEmpty(items)) {
            // The zero and null arguments are passed as given to DecorationPageHelper.loadImage.
            DecorationPageHelper.loadImage(holder.iv.getContext(), items.get(position).getCommodityUrl(), holder.iv, 0, 0, null, null);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three: a list of 5 gives 3 rows, a list of 2 gives 2, and no list gives
        // 0.
        return items != null ? (items.size() <= 3 ? items.size() : 3) : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
