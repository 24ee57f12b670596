/*
 * Shows one row per promotion with its start time, a status or next-day label and a selection
 * arrow, and keeps the selected row in step with an optional ViewPager. Selection state lives in
 * each PromotionEntity's selected flag together with selectedIndex. A row click selects that row
 * and moves the pager. A pager page change selects the matching row without moving the pager back.
 * updateStatus rewrites one promotion's status and rebinds its row.
 */
package app.zalletix.zpage.spike;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.zalletix.zpage.decoration.module.SpikeDecorationDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SpikeTitleAdapter extends RecyclerView.Adapter<SpikeTitleAdapter.ViewHolder> {

    /**
     * Held by reference, so the setSelected and setStatus calls below change the caller's entity
     * objects.
     */
    private List<PromotionEntity> promotions;
    /**
     * Starts at 0 without flagging item 0. Until the first change, what is shown as selected comes
     * from the entities' own flags.
     */
    private int selectedIndex = 0;
    private ViewPager pager;

    public void setPromotions(List<PromotionEntity> promotions) {
        this.promotions = promotions;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public SpikeTitleAdapter.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DecorationPageHelper.inflateLayout(parent.getContext(), R.layout.item_spike_title));
    }

    /**
     * Positions at or beyond the list size are ignored. The payload argument is not read, because
     * only the two-argument onBindViewHolder is overridden, so the row is fully rebound.
     */
    public void updateStatus(int position, int status){
        if(promotions != null && position < promotions.size()) {
            promotions.get(position).setStatus(status);
            notifyItemChanged(position, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    private void onItemClick(int position, View view) {
        select(position, false);
    }

    public void bindItem(@NonNull ViewHolder holder, final int position) {
        // The listener captures the position given at bind time; list changes made here go through
        // notify calls, which rebind the rows.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        if(promotions != null) {
            // A selected row shows the arrow and full-opacity text; other rows hide the arrow and
            // draw the text at half opacity.
            holder.selectArrow.setVisibility(promotions.get(position).isSelected() ? View.VISIBLE : View.GONE);
            holder.spikeTime.setAlpha(promotions.get(position).isSelected() ? 1 : 0.5f);
            holder.spikeTip.setAlpha(promotions.get(position).isSelected() ? 1 : 0.5f);
            holder.spikeTime.setText(CountDownTimeUtils.getInstance().getHourMinute(promotions.get(position).getStartTime()));
            // A start time today or earlier (0 or less) shows the statusTexts entry for the
            // promotion's status. A later day (1 or more, for example tomorrow gives 1) shows the
            // fixed label.
            int diffDay = CountDownTimeUtils.getInstance().daysFromToday(promotions.get(position).getStartTime());
            if(diffDay <= 0) {
                holder.spikeTip.setText(SpikeDecorationDelegate.statusTexts.get(promotions.get(position).getStatus()));
            }else if(diffDay >= 1){
                holder.spikeTip.setText("明日开抢");
            }
        }
    }

    private void select(int position, boolean fromPager) {
        // Selecting the already selected index does nothing, so repeated clicks or pager callbacks
        // for the current page cause no rebinds.
        if(position != selectedIndex && promotions != null) {
            promotions.get(position).setSelected(true);
            notifyItemChanged(position);
            // selectedIndex starts at 0 and is not reset by setPromotions, so it may lie outside
            // the current list.
            if(selectedIndex < promotions.size()) {
                promotions.get(selectedIndex).setSelected(false);
                notifyItemChanged(selectedIndex);
            }
            selectedIndex = position;
            // The pager is only moved when the position is below its adapter's page count.
            if(pager != null && pager.getAdapter() != null && position < pager.getAdapter().getCount() && !fromPager) {
                // Jumps without animation. This is skipped when fromPager is true, because the
                // pager is already on that page.
                pager.setCurrentItem(position, false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return promotions != null ? promotions.size() : 0;
    }

    /**
     * Each call adds a new listener and none is removed. Binding the same pager twice makes every
     * page change call select twice, and the second call does nothing because the index already
     * matches.
     */
    public void bindViewPager(ViewPager pager){
        this.pager = pager;
        if(pager != null){
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Passing true keeps select from calling setCurrentItem back on the pager that
                    // raised this event.
                    select(position, true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * The three annotated fields are filled by ButterKnife.bind in the constructor, so they are
     * set before any bind call reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spikeTime)
        TextView spikeTime;
        @BindView(R.id.spikeTip)
        TextView spikeTip;
        @BindView(R.id.selectArrow)
        ImageView selectArrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
