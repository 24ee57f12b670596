/*
 * Supplies exactly one placeholder row to a vlayout DelegateAdapter. onCreateLayoutHelper places
 * the row with a SingleLayoutHelper, and onCreateViewHolder inflates empty_common_nothing through
 * DecorationPageHelper.inflate3. onBindViewHolder then gives the row full width and the configured
 * height, and shows emptyText when it is set.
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
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class DecorationErrorAdapter extends DelegateAdapter.Adapter {
    private String emptyText;
    private int spacing;
    /**
     * The row height given to the layout params on each bind. It is a LayoutParams height, so it
     * is either pixels or a constant such as MATCH_PARENT.
     */
    private int height;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an ErrorViewHolder.
        bindEmptyView((ErrorViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createErrorViewHolder(parent, viewType);
    }

    public DecorationErrorAdapter(String emptyText, int spacing, int height) {
        super();
        this.emptyText = emptyText;
        this.spacing = spacing;
        this.height = height;
    }

    @NonNull
    public ErrorViewHolder createErrorViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ErrorViewHolder(DecorationPageHelper.inflate3(parent.getContext(), R.layout.empty_common_nothing));
    }

    public void bindEmptyView(@NonNull final ErrorViewHolder holder, int position) {
        // Replaces the item's layout params on every bind. It wraps RecyclerView.LayoutParams in
        // VirtualLayoutManager.LayoutParams, with width MATCH_PARENT and height taken from the
        // constructor.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)));
        // When emptyText is null, the text stays as the layout set it, or as a previous bind of
        // the same holder left it.
        if (emptyText != null) holder.tvEmpty.setText(emptyText);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    class ErrorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_empty)
        ImageView ivEmpty;
        @BindView(R.id.tv_empty)
        TextView tvEmpty;
        @BindView(app.zalletix.R.id.parent)
        LinearLayout parent;

        public ErrorViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind finds DecorationErrorAdapter$ErrorViewHolder_ViewBinding by name
            // and runs it, which fills the three @BindView fields or throws if a view is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 1, so the position passed to onBindViewHolder is always 0.
        return 1;
    }
}
