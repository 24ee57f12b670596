/*
 * Shows one header row for a coupon decoration block inside a vlayout DelegateAdapter. The row
 * holds a title, a subtitle and an "all" link that records a click event and jumps by the detail's
 * link type. The row stays hidden until show() is called. The module given to setDecorationModule
 * is passed to the jumper on click.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CouponSecondDecoration;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belrotia.point.BuriedPointManager;

public class CouponSecondTitleAdapter extends DelegateAdapter.Adapter<CouponSecondTitleAdapter.CouponSecondTitleViewHolder> {
    private CouponSecondDecoration decoration;
    /**
     * Stays false until show(), so getItemCount reports no rows before then, even when a
     * decoration is set.
     */
    private boolean titleShown = false;
    private DecorationEntity.DecorationModule decorationModule;

    public CouponSecondTitleAdapter(CouponSecondDecoration decoration) {
        this.decoration = decoration;
    }

    public void show() {
        titleShown = true;
        // Refreshes the adapter so the row count changes from 0 to 1 and the row is bound.
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        if (decoration != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the decoration's color must be a valid colour string.
            layoutHelper.setBgColor(Color.parseColor(decoration.getColor()));
        }
        return layoutHelper;
    }

    /**
     * Read only when "all" is clicked; if it is never set, null is passed to
     * jumpByLinkTypeInModule.
     */
    public void setDecorationModule(DecorationEntity.DecorationModule module){
        decorationModule = module;
    }

    @NonNull
    @Override
    public CouponSecondTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponSecondTitleViewHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.view_decoration_coupon_second_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CouponSecondTitleViewHolder holder, int position) {
        // With no decoration, the views keep whatever they showed before, though getItemCount
        // already yields 0 in that case.
        if (decoration == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        holder.title.setText(decoration.getTitle());
        holder.subTitle.setText(decoration.getSubtitle());

        DecorationEntity.DecorationDetail detail = decoration.getDetail();
        // The link is shown for any detail whose link type is not 1, and it is hidden when there
        // is no detail.
        if (detail != null && detail.getLinkType() != 1) {
            holder.all.setVisibility(View.VISIBLE);
        } else {
            holder.all.setVisibility(View.GONE);
        }

        // The listener is set on every bind and replaces the previous one on a reused holder.
        holder.all.setOnClickListener(view -> {
            onAllClick(context, view);
        });

    }

    private void onAllClick(Context context,View view){
        BuriedPointManager.getInstance().trackEvent(context, "module_all_click");
        // Reads the detail again at click time rather than reusing the one checked at bind.
        DecorationJumper.getInstance().jumpByLinkTypeInModule(context, decoration.getDetail(), decorationModule);
    }

    @Override
    public int getItemCount() {
        // For example, with a decoration but before show() this returns 0, and after show() it
        // returns 1; with a null decoration it stays 0.
        return decoration != null && titleShown ? 1 : 0;
    }

    class CouponSecondTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.subTitle)
        TextView subTitle;
        @BindView(R.id.all)
        TextView all;

        public CouponSecondTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three annotated fields through the matching _ViewBinding
            // class, which throws if any id is missing from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
