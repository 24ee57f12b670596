/*
 * Shows a list of ConfirmBean names in a RecyclerView, one TextView per row. The caller hands over
 * the list through setConfirmBeans, which redraws every row. onCreateViewHolder and
 * onBindViewHolder just delegate to the public createItemViewHolder and bindItem. A null list
 * yields zero rows.
 */
package app.zalletix.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ConfirmBean;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class PayGroupAdapter extends RecyclerView.Adapter {

    /**
     * Only the reference is stored, so later edits the caller makes to this list appear only after
     * a refresh is triggered.
     */
    private List<ConfirmBean> confirmBeans;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns
        // ConfirmOrderAdapterViewHolder instances.
        bindItem((ConfirmOrderAdapterViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setConfirmBeans(List<ConfirmBean> confirmBeans) {
        this.confirmBeans = confirmBeans;
        notifyDataSetChanged();
    }

    @NonNull
    public ConfirmOrderAdapterViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        View view = DecorationPageHelper.inflate2(mContext, R.layout.view_pay_group_pop, parent, false);
        return new ConfirmOrderAdapterViewHolder(view);
    }

    public void bindItem(@NonNull ConfirmOrderAdapterViewHolder holder, final int position) {
        // Guards against binding before any list is set; with the list null, getItemCount reports
        // zero, so RecyclerView has no position to bind.
        if (confirmBeans != null) {
            ConfirmBean bean = confirmBeans.get(position);
            holder.stockout.setText(bean.getName());
        }
    }


    @Override
    public int getItemCount() {
        if (confirmBeans != null) {
            return confirmBeans.size();
        } else return 0;
    }

    class ConfirmOrderAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_stockout)
        TextView stockout;

        public ConfirmOrderAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the stockout field from R.id.tv_stockout inside this row's view.
            ButterKnife.bind(this, itemView);
        }

    }
}
