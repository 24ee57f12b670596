/*
 * Shows stores in a RecyclerView, each row with a picture loaded by Glide, a name and an address.
 * setData replaces the whole list and redraws everything. addData appends a page and notifies only
 * the new range, so existing rows stay in place. A null entry in the list keeps its slot but hides
 * its row.
 */
package app.zalletix.zpage.me.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.RangeBean;
import app.zalletix.view.controls.round.RCImageView;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RangeStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<RangeBean.ListBean> stores;

    public void setData(List<RangeBean.ListBean> stores) {
        this.stores = stores;
        notifyDataSetChanged();
    }
    public void addData(List<RangeBean.ListBean> storeList){
        // When no list was set yet, a new one is created, so an append also works as the first
        // load.
        if (stores == null) {
            stores = new ArrayList<>();
        }
        stores.addAll(storeList);
        // The inserted range starts where the old list ended: with 10 stores and 5 added, size
        // becomes 15 and the range starts at 15 - 5 = 10 with count 5.
        notifyItemRangeInserted(stores.size()-storeList.size(),storeList.size());
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_range_store, parent, false));
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null or empty list binds nothing, which matches getItemCount returning 0.
        if (!ListUtils.isEmpty(stores)) {
            RangeBean.ListBean listBean = stores.get(position);
            ViewHolder holder1 = (ViewHolder) holder;
            if (listBean != null) {
                // Visibility is set back to VISIBLE here because holders are reused, and one may
                // have been hidden by a null entry at another position.
                holder1.rlItem.setVisibility(View.VISIBLE);
                holder1.rlItem.setBackgroundResource(R.drawable.bg_bt_8p);
                Glide.with(holder1.ivPic.getContext()).load(listBean.getStoreUrl()).into(holder1.ivPic);
                holder1.tvName.setText(listBean.getStoreName());
                holder1.tvAddress.setText(listBean.getAddress());

            } else {
                holder1.rlItem.setVisibility(View.GONE);
                holder1.rlItem.setBackgroundColor(R.color.color_f5f5f5);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (!ListUtils.isEmpty(stores)) {
            return stores.size();
        }
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlItem)
        RelativeLayout rlItem;
        @BindView(R.id.ivPic)
        RCImageView ivPic;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
