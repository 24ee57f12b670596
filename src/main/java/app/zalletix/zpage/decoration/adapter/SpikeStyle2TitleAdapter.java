/*
 * Shows one tab per session (promotion) and keeps the selected tab in sync with a commodity list.
 * The commodity adapter's constructor registers, through mapTabPosition, the row each session
 * starts at, then calls selectTab. Selecting a tab, by that call or by a click, sets the selected
 * and divider flags on the promotion entities and redraws the tabs. It then scrolls the list so
 * that the session's first row is at the top.
 */
package app.zalletix.zpage.decoration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SpikeStyle2TitleAdapter extends RecyclerView.Adapter {

    private List<PromotionCommodityEntity> promotions;

    private RecyclerView recyclerView;
    private SpikeStyle2Adapter commodityAdapter;

    /**
     * The first session starts selected with its divider hidden, the same flags setSelectedTab(0)
     * gives that tab. The list is stored, not copied, so these flags are written onto the caller's
     * entities.
     */
    public SpikeStyle2TitleAdapter(List<PromotionCommodityEntity> promotions, RecyclerView recyclerView, SpikeStyle2Adapter commodityAdapter) {
        if (!ListUtils.isEmpty(promotions)) {
            promotions.get(0).setSelected(true);
            promotions.get(0).setShowDivide(false);
        }
        this.promotions = promotions;
        this.recyclerView = recyclerView;
        this.commodityAdapter = commodityAdapter;

        positionMap = new SparseArray<>();
    }

    public void selectTab(int position) {
        selectAndScroll(position);
    }

    /**
     * Maps a tab index to the list row where that session begins. Tabs whose session had no
     * commodities get no entry, so they can be selected but do not scroll.
     */
    private SparseArray<Integer> positionMap;

    @SuppressLint("UseSparseArrays")
    public void mapTabPosition(int tabPosition, int rowPosition) {
        if (positionMap == null) {
            positionMap = new SparseArray<>();
        }
        positionMap.put(tabPosition, rowPosition);
    }

    /**
     * Returns the tab key mapped to the given row, not the index inside the SparseArray. The two
     * differ when tab keys have gaps, such as when empty sessions are skipped.
     */
    public int getTabIndex(int position){
        if (positionMap != null) {
            // compare by value; SparseArray.indexOfValue compares boxed Integers by reference
            for (int i = 0; i < positionMap.size(); i++) {
                Integer value = positionMap.valueAt(i);
                if (value != null && value == position) {
                    return positionMap.keyAt(i);
                }
            }
        }
        // -1 when no tab starts at that row, which holds for every row that is not the first row
        // of a session.
        return -1;
    }

    public void setSelectedTab(int selected) {
        // With selected 2 of four tabs, tab 2 is selected, dividers are hidden on tabs 1 and 2 and
        // shown on 0 and 3. A value outside the range leaves no tab selected.
        for (int i = 0; promotions != null && i < promotions.size(); i++) {
            promotions.get(i).setSelected(i == selected);
            if (i == selected - 1 || i == selected) {
                promotions.get(i).setShowDivide(false);
            } else {
                promotions.get(i).setShowDivide(true);
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTitleViewHolder(parent, viewType);
    }

    @NonNull
    public SpikeStyle2TitleViewHolder createTitleViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SpikeStyle2TitleViewHolder(DecorationPageHelper.inflateLayout(parent.getContext(), R.layout.view_decoration_spike_style2_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTitleViewHolder((SpikeStyle2TitleViewHolder) holder, position);
    }

    public void bindTitleViewHolder(@NonNull SpikeStyle2TitleViewHolder holder, final int position) {
        if (null != promotions) {
            final PromotionCommodityEntity promotion = promotions.get(position);
            if (null != promotion) {
                Context context = holder.itemView.getContext();
                holder.time.setText(formatStartTime(promotion.getStartTime()));

                if (!promotion.isSelected()) {
                    holder.time.setTextColor(context.getResources().getColor(R.color.tv_color_999));
                    holder.time.setBackground(null);
                } else {
                    holder.time.setTextColor(context.getResources().getColor(R.color.tv_color_222_two));
                    holder.time.setBackgroundResource(R.drawable.bg_white_8p_top);
                }

                holder.line.setVisibility(promotion.isShowDivide() ? View.VISIBLE : View.GONE);

                // The listener captures the bound position, so a click selects the tab at the
                // position it had when last bound.
                holder.time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectAndScroll(position);
                    }
                });
            }
        }
    }

    private void selectAndScroll(int position) {
        setSelectedTab(position);
        // Selection and redraw happen even without a mapped row; scrolling and resetting the
        // commodity adapter happen only when the tab has one.
        if (recyclerView != null && positionMap != null && positionMap.get(position) != null) {
            // The cast assumes the list uses a LinearLayoutManager; offset 0 puts the session's
            // first row at the top edge.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(positionMap.get(position), 0);
            }
            if (commodityAdapter != null) {
                commodityAdapter.resetSelection();
            }
        }
    }

    public static String formatStartTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            // Today's sessions show only the hour and minute. Other sessions show the date part
            // after the first '-', with the remaining '-' turned into 月 and 日 appended, so a Y-M-D
            // text becomes M月D日.
            if (CountDownTimeUtils.getInstance().isToday(time)) {
                return CountDownTimeUtils.getInstance().getHourMinute(time);
            } else {
                String dateText = CountDownTimeUtils.getInstance().toDateString(time);
                return dateText.substring(dateText.indexOf("-") + 1).replace("-", "月") + "日";
            }
        }
        // Null or empty input yields an empty label.
        return "";
    }

    @Override
    public int getItemCount() {
        return promotions != null ? promotions.size() : 0;
    }


    class SpikeStyle2TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.line)
        View line;

        public SpikeStyle2TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
