/*
 * Drives a row of promotion time tabs that stays in step with a ViewPager. setPromotions supplies
 * the list, onBindViewHolder shows each tab's start time and a tip relative to today, and
 * updateStatus changes one tab's status. Clicks and ViewPager page changes both go through
 * selectPosition. It moves the selected flag stored on the PromotionEntity objects and the
 * selectedPosition index together. Only clicks push the change back to the ViewPager.
 */
package app.zalletix.zpage.spike_new;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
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

public class SpikeNewTitleAdapter extends RecyclerView.Adapter<SpikeNewTitleAdapter.ViewHolder> {

    private List<PromotionEntity> promotions;
    /**
     * Index of the tab last marked selected. It starts at 0 regardless of the entities' own
     * selected flags.
     */
    private int selectedPosition = 0;
    private ViewPager viewPager;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
        if (promotions != null) {
            // Selected tabs are fully opaque, and the others are drawn at half opacity.
            holder.spikeTime.setAlpha(promotions.get(position).isSelected() ? 1f : 0.5f);
            holder.spikeTip.setAlpha(promotions.get(position).isSelected() ? 1f : 0.5f);
            String startTime = promotions.get(position).getStartTime();
            holder.spikeTime.setText(CountDownTimeUtils.getInstance().getHourMinute(startTime));
            // The tip depends on daysFromToday. At 0 it shows the text for the promotion's status,
            // at 1 and -1 it shows fixed texts, and below -1 it shows the start date. Any value
            // above 1 clears it.
            int days = CountDownTimeUtils.getInstance().daysFromToday(startTime);
            if (days == 0) {
                holder.spikeTip.setText(SpikeDecorationDelegate.statusTexts.get(promotions.get(position).getStatus()));
            } else if (days == 1) {
                holder.spikeTip.setText("明日开抢");
            } else if (days == -1) {
                holder.spikeTip.setText("昨日已开抢");
            } else if (days < -1) {
                String date = CountDownTimeUtils.getInstance().toDateString(startTime);
                // Drops everything up to the first dash and turns the remaining dashes into dots,
                // so a year-month-day string becomes month.day.
                date = date.substring(date.indexOf("-") + 1).replace("-", ".");
                holder.spikeTip.setText(date + "已开抢");
            } else {
                holder.spikeTip.setText("");
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DecorationPageHelper.inflateLayout(parent.getContext(), R.layout.item_spike_title_new));
    }

    public void setPromotions(List<PromotionEntity> promotions) {
        this.promotions = promotions;
        notifyDataSetChanged();
    }

    /**
     * Positions past the end are ignored. onBindViewHolder does not read the position passed as
     * payload, so the tab is rebound in full.
     */
    public void updateStatus(int pos, int status) {
        if (promotions != null && pos < promotions.size()) {
            promotions.get(pos).setStatus(status);
            notifyItemChanged(pos, pos);
        }
    }

    @Override
    public int getItemCount() {
        return promotions != null ? promotions.size() : 0;
    }

    private void onItemClick(int position, View v) {
        selectPosition(position, false);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spikeTime)
        TextView spikeTime;
        @BindView(R.id.spikeTip)
        TextView spikeTip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only page selections are handled, and they reach selectPosition marked as coming from the
     * pager. A null pager is stored, but no listener is added.
     */
    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    selectPosition(position, true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void selectPosition(int position, boolean isViewPagerSlide) {
        // Picking the current tab again does nothing. position must lie within promotions, because
        // get is called on it without a bounds check.
        if (position != selectedPosition) {
            if (promotions != null) {
                promotions.get(position).setSelected(true);
                notifyItemChanged(position);

                promotions.get(selectedPosition).setSelected(false);
                notifyItemChanged(selectedPosition);

                selectedPosition = position;

                // a page change that came from the ViewPager itself must not move it again
                if (viewPager != null && viewPager.getAdapter() != null
                        && position < viewPager.getAdapter().getCount() && !isViewPagerSlide) {
                    viewPager.setCurrentItem(position, false);
                }
            }
        }
    }
}
