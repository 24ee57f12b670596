/*
 * A one-item vlayout adapter that shows an error block with an optional message and a reload
 * button. Tapping reload shows the spinner, sets the loading flag and calls the refresh listener.
 * The caller then calls resetLoading to hide the spinner when its retry ends. Every rebind
 * reapplies the flag, the height and the message from the adapter's fields.
 */
package app.zalletix.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.listener.ActionListener;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class ErrorAdapter extends DelegateAdapter.Adapter {
    private String errorText;
    /**
     * Kept across rebinds so a reload in progress still shows its spinner after the view is
     * redrawn.
     */
    private boolean loading = false;
    private ActionListener errorRefreshListener;
    /**
     * A positive value fixes the item's height in pixels. Zero or less keeps the layout's own
     * height.
     */
    private int minHeight;

    public ErrorAdapter(String errorText, int minHeight) {
        this.errorText = errorText;
        this.minHeight = minHeight;
    }

    public void resetLoading() {
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item layout helper places the one error item on its own.
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    @NonNull
    public ErrorViewHolder createErrorViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = DecorationPageHelper.inflate2(parent.getContext(), R.layout.base_error, parent, false);
        return new ErrorViewHolder(view);
    }

    public void bindErrorView(@NonNull ErrorViewHolder holder, int position) {
        if (minHeight > 0) {
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minHeight)));
        }

        holder.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
        holder.reLoad.setOnClickListener(view -> onReloadClick(holder, view));

        // A null or empty text leaves whatever message the layout already shows.
        if (!TextUtils.isEmpty(errorText)) {
            holder.errorContent.setText(errorText);
        }
    }

    private void onReloadClick(ErrorViewHolder holder, View view) {
        // Checking the spinner keeps repeated taps from firing the listener again while a reload
        // is still under way.
        if (holder.loading.getVisibility() == View.GONE) {
            loading = true;
            holder.loading.setVisibility(View.VISIBLE);
            if (errorRefreshListener != null) {
                errorRefreshListener.onAction();
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createErrorViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns an ErrorViewHolder.
        bindErrorView((ErrorViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setErrorRefreshListener(ActionListener errorRefreshListener) {
        this.errorRefreshListener = errorRefreshListener;
    }

    /**
     * Because the class is not static, each holder keeps a reference to its adapter. Its fields
     * are filled by the generated binding class through ButterKnife.bind.
     */
    class ErrorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.errorImage)
        ImageView errorImage;
        @BindView(R.id.loading)
        ProgressBar loading;
        @BindView(R.id.loadingTip)
        TextView loadingTip;
        @BindView(R.id.reLoad)
        LinearLayout reLoad;
        @BindView(R.id.errorContent)
        TextView errorContent;

        public ErrorViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
