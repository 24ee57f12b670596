/*
 * Renders one full-width divider row in a vlayout page. Its height is scaled from the constructor
 * argument, and its colour can be changed at any time. The layout params are built once in the
 * constructor and copied into fresh VirtualLayoutManager params on each bind. setDividerColor
 * triggers a rebind so the new colour is painted.
 */
package app.zalletix.zpage.decoration.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class DecorationDivideAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.LayoutParams layoutParams;
    /**
     * 背景颜色
     */
    private int dividerColor = Color.WHITE;

    private List<DecorationEntity.DecorationDetail> details;

    public DecorationDivideAdapter(int height) {
        // The given height goes through scaleByDensity before it is used as the row height; the
        // width fills the parent.
        layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DecorationPageHelper.scaleByDensity(height));
    }

    public DecorationDivideAdapter(int height, List<DecorationEntity.DecorationDetail> details) {
        this.details = details;
        layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DecorationPageHelper.scaleByDensity(height));
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item helper, matching the one row that getItemCount reports.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = DecorationPageHelper.inflate3(parent.getContext(), R.layout.view_decoration_divide);
        return new DivideViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new VirtualLayoutManager.LayoutParams is copied from the shared params on each bind,
        // so no two binds share one params object.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        // Only DivideViewHolder has divideParent, and onCreateViewHolder always makes one.
        if(holder instanceof DivideViewHolder){
            ((DivideViewHolder) holder).divideParent.setBackgroundColor(dividerColor);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever details holds.
        return 1;
    }

    class DivideViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.divideParent)
        ConstraintLayout divideParent;

        public DivideViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
