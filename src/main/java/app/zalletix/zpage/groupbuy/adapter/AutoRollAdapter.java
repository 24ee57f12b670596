/*
 * Feeds an endlessly scrolling RecyclerView of open group-buy cards. setGroups replaces the
 * backing list, getItemCount reports Integer.MAX_VALUE, and bindItem maps each adapter position
 * onto the list with a modulo, so the same groups repeat. Each bind fills the card, then starts a
 * one-second CountDownTimer. The timer writes the time left into the holder and records it in
 * remainingTimes by order number. Timers are tracked per position in timers and positions, which
 * cancelAllTimers walks to stop them. Taps on the join area go to the registered
 * OnItemClickListener with the raw adapter position.
 */
package app.zalletix.zpage.groupbuy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.TimeCenter;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.draleria.bussinessutils.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoRollAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Latest timer started for each bound position, keyed by the position as a string; a later
     * bind at the same position replaces the entry.
     */
    HashMap<String, CountDownTimer> timers = new HashMap<>();
    /**
     * Position keys in first-bind order, without duplicates; cancelAllTimers iterates this list to
     * look timers up in the map above.
     */
    ArrayList<String> positions = new ArrayList<>();
    private List<GroupBuyInfoBean.ListBean> groups = new ArrayList<>();
    /**
     * Milliseconds left for each group order number, overwritten on every tick of that order's
     * timer.
     */
    HashMap<String, Long> remainingTimes = new HashMap<>();
    private OnItemClickListener itemClickListener;

    public AutoRollAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen until setGroups runs again; passing null makes addAll throw NullPointerException
     * after the old entries are already cleared.
     */
    public void setGroups(List<GroupBuyInfoBean.ListBean> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public GroupViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_booking_vh, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((GroupViewHolder) holder, position);
    }

    public void bindItem(GroupViewHolder vh, int position) {

        // With no groups the modulo below would divide by zero, so the card is left untouched.
        if (groups.size() == 0) return;

        // The raw position, not the wrapped index, is stored; the click handler reads it back at
        // tap time, so a recycled holder reports the position of its latest bind.
        vh.itemView.setTag(position);

        // Wraps the endless position onto the list: with 3 groups, position 7 shows groups.get(1).
        final GroupBuyInfoBean.ListBean data = groups.get(position % groups.size());
        if (data.getProcessGroupDetailVoList() != null && data.getProcessGroupDetailVoList().size() > 0) {
            // One member shows a single avatar and hides the cover. Two members show both avatars
            // but no count. More members show the first two avatars and a "+N" badge, so 5 members
            // give "+3".
            if (data.getProcessGroupDetailVoList().size() == 1) {
                GlideImageLoader.loadCircleAvatar(vh.avatar, data.getProcessGroupDetailVoList().get(0).getCustomerLogo());
                vh.coverLayout.setVisibility(View.INVISIBLE);
            } else if (data.getProcessGroupDetailVoList().size() == 2) {
                GlideImageLoader.loadCircleAvatar(vh.avatar, data.getProcessGroupDetailVoList().get(0).getCustomerLogo());
                GlideImageLoader.loadCircleAvatar(vh.avatar2, data.getProcessGroupDetailVoList().get(1).getCustomerLogo());
                vh.coverLayout.setVisibility(View.VISIBLE);
                vh.coverText.setVisibility(View.INVISIBLE);
            } else {
                GlideImageLoader.loadCircleAvatar(vh.avatar, data.getProcessGroupDetailVoList().get(0).getCustomerLogo());
                GlideImageLoader.loadCircleAvatar(vh.avatar2, data.getProcessGroupDetailVoList().get(1).getCustomerLogo());
                vh.coverLayout.setVisibility(View.VISIBLE);
                vh.coverText.setVisibility(View.VISIBLE);
                int leftPeopleCount = data.getProcessGroupDetailVoList().size() - 2;
                vh.coverText.setText("+" + leftPeopleCount);
            }
        }

        vh.nameText.setText(data.getHeadName());
        vh.skuText.setVisibility(View.GONE);
        // needPeopleNum arrives as a string and must parse as an int, or Integer.parseInt throws
        // NumberFormatException and the bind fails.
        int needPeopleCount = Integer.parseInt(data.getNeedPeopleNum());

        long countDownSeconds = DateUtils.calSeconds(TimeCenter.getServerTime(), data.getEndTime());

        final String orderNo = data.getGroupOrderNo();

        final String positionKey = String.valueOf(position);

        vh.goGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    // The listener receives the unbounded adapter position, so a receiver that
                    // indexes the group list needs the same modulo as the bind.
                    itemClickListener.onItemClick((int) ((GroupViewHolder) vh).itemView.getTag());
                }
            }
        });

        final SpannableString content = new SpannableString("还差" + needPeopleCount + "人成团");
        // The span runs from index 2 to three characters before the end, which is exactly the
        // number. For "还差3人成团" (length 6) it covers index 2 only. For a two-digit count such as 12
        // it covers indexes 2 and 3.
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFD4747")), 2, content.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vh.leaveText.setText(content);

        if (!positions.contains(positionKey)) {
            positions.add(positionKey);
        }

        // A recycled holder may still run a timer from its previous card; cancelling it first
        // keeps two timers from writing different orders into the same text view.
        if (null != vh.timer) {
            vh.timer.cancel();
        }

        // Remaining time is keyed by order number; a card scrolled back into view recomputes its
        // countdown from server time so time spent off screen is counted.
        if (remainingTimes.get(orderNo) == null) {
            // Ticks once a second for the computed duration. If the end time has already passed
            // and the duration is zero or negative, CountDownTimer calls onFinish on start, which
            // shows 00:00.
            vh.timer = new CountDownTimer(countDownSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    vh.countDownText.setText("距结束" + " " + DateUtils.getTimeStr(millisUntilFinished));
                    remainingTimes.put(orderNo, millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    vh.countDownText.setText("距结束" + " " + "00:00");
                }
            };
            vh.timer.start();
        } else {
            vh.timer = new CountDownTimer(countDownSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    vh.countDownText.setText("距结束" + " " + DateUtils.getTimeStr(millisUntilFinished));
                    remainingTimes.put(orderNo, millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    vh.countDownText.setText("距结束" + " " + "00:00");
                }
            };
            vh.timer.start();
        }

        // Stored under this position so cancelAllTimers can reach it even after the holder is
        // rebound elsewhere.
        timers.put(positionKey, vh.timer);
    }

    /**
     * Cancelling leaves remainingTimes, timers and positions in place, so a later bind simply
     * starts new timers.
     */
    public void cancelAllTimers() {
        for (int i = 0; i < positions.size(); i++) {
            if (null != positions.get(i) && timers.get(positions.get(i)) != null) {
                CountDownTimer CountDownTimer = timers.get(positions.get(i));
                if (CountDownTimer != null) {
                    CountDownTimer.cancel();
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // An effectively endless count lets the list keep scrolling; the real number of groups
        // only matters in bindItem's modulo.
        return Integer.MAX_VALUE;
    }


    /**
     * Holds the card's views, looked up once, plus the timer currently driving this card's
     * countdown text.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar, avatar2;
        private TextView leaveText, countDownText, nameText, skuText, coverText;
        private LinearLayout goGroupLayout;
        private FrameLayout coverLayout;

        /**
         * Reassigned on every bind; bindItem cancels the previous value before replacing it.
         */
        private CountDownTimer timer;

        public GroupViewHolder(View itemView) {
            super(itemView);
            coverLayout = itemView.findViewById(R.id.fl_cover);
            avatar2 = itemView.findViewById(R.id.iv_avator2);
            coverText = itemView.findViewById(R.id.tv_cover);
            avatar = itemView.findViewById(R.id.iv_avator);
            nameText = itemView.findViewById(app.eldatix.wanjiahui.R.id.tv_name);
            leaveText = itemView.findViewById(R.id.tv_leave_book);
            countDownText = itemView.findViewById(R.id.tv_count_down);
            goGroupLayout = itemView.findViewById(R.id.layout_go_group);
            skuText = itemView.findViewById(R.id.tv_sku);


        }
    }

    public interface OnItemClickListener {
        /**
         * 当item被点击的时候，回调
         */
        void onItemClick(int position);
    }
}
