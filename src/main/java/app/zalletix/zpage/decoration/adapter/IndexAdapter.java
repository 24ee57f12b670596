/*
 * Supplies a single vlayout row showing a CustomerIndicator, for use inside a DelegateAdapter with
 * the LayoutHelper given at construction. The indicator's item count is fixed when the adapter is
 * built. The selected index can change at any time through setSelectedPosition, which stores it
 * and re-binds row 0 with a payload. The payload path only reapplies the stored selection, while a
 * bind without payloads also pushes the item count.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.customeview.CustomerIndicator;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class IndexAdapter extends DelegateAdapter.Adapter<IndexAdapter.IndexViewHolder> {

    private LayoutHelper layoutHelper;

    /**
     * Passed to the indicator and not used as the row count, since getItemCount reports one row
     * whatever this holds.
     */
    private int itemCount;

    /**
     * Stays 0 until setSelectedPosition is called, and is read by both bind paths.
     */
    private int selection;

    public IndexAdapter(int itemCount, LayoutHelper layoutHelper) {
        this.itemCount = itemCount;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Moves the selection with a payload bind, so the indicator is not rebuilt.
     */
    public void setSelectedPosition(int selection) {
        this.selection = selection;
        // Row 0 is the only row this adapter has.
        notifyItemChanged(0, selection);
    }

    @NonNull
    @Override
    public IndexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndexViewHolder(DecorationPageHelper.inflate3(parent.getContext(), R.layout.view_decoration_index));
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder holder, int position) {
        // A full bind pushes itemCount and reapplies the stored selection; a selection move alone
        // goes through the payload path below.
        holder.indexView.setItemCount(itemCount);
        holder.indexView.setSelection(selection);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The payload's content is never read; any non-empty list just means the stored selection
        // field is reapplied.
        if (!ListUtils.isEmpty(payloads)) {
            holder.indexView.setSelection(selection);
        } else
            onBindViewHolder(holder, position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.indexView)
        CustomerIndicator indexView;

        public IndexViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
