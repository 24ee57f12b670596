/*
 * Supplies a vlayout section that holds at most one footer row, inflated from coupon_view_more and
 * shown only after setMoreVisible(true). The row count controls everything else: while showMore is
 * false the section is empty, so no holder is created or bound. Each bind applies the showCompany
 * flag from the constructor to the company view and, when password is non-null, uses it as the
 * tvMore text.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class NoMoreAdapter extends DelegateAdapter.Adapter {

    /**
     * Starts false, so a new adapter adds no rows until setMoreVisible(true) is called.
     */
    private boolean showMore = false;
    private boolean showCompany = true;
    private String password;

    public NoMoreAdapter(boolean showCompany) {
        this.showCompany = showCompany;
    }

    public void setMoreVisible(boolean visible) {
        this.showMore = visible;
        // A full refresh is needed because the count switches between 0 and 1, and the host must
        // add or drop the row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public NoMoreAdapter.NoMoreViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoMoreViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.coupon_view_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((NoMoreViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull NoMoreAdapter.NoMoreViewHolder holder, int position) {
        if (password != null) {
            holder.tvMore.setText(password);
        }
        // GONE rather than INVISIBLE, so a hidden company line takes up no space in the row.
        holder.company.setVisibility(showCompany ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return showMore ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    class NoMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMore)
        TextView tvMore;
        @BindView(R.id.company)
        TextView company;

        public NoMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
