/*
 * Drives an endlessly scrolling list of the user's own group-buy orders awaiting final payment.
 * getItemCount reports Integer.MAX_VALUE, and bindItem picks the order at position modulo list
 * size. Each bind sets the title and loads the commodity image with Picasso. It then starts a
 * one-second CountDownTimer whose ticks write a highlighted countdown and store the milliseconds
 * left by order number. Timers are tracked per position for cancelAllTimers, and taps on the
 * invite area reach the OnItemClickListener through onItemClicked.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.TimeCenter;
import app.zalletix.entity.resulte.GroupBuyMeBean;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoRollMeAdapter extends RecyclerView.Adapter{

    /**
     * Needed by PicassoUtils to load each commodity image; held for the adapter's lifetime.
     */
    private Context context;
    HashMap<String, CountDownTimer> timers = new HashMap<>();
    ArrayList<String> positions = new ArrayList<>();
    private List<GroupBuyMeBean> groups = new ArrayList<>();
    HashMap<String, Long> remainingTimes = new HashMap<>();
    private OnItemClickListener itemClickListener;

    public AutoRollMeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list and rebinds everything; the caller's list can
     * change afterwards without affecting the adapter.
     */
    public void setGroups(List<GroupBuyMeBean> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @NonNull
    public MeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_booking_me, parent, false);
        return new MeViewHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((MeViewHolder) holder,position);
    }

    public void bindItem(MeViewHolder vh, int position) {
        // An empty list would make the modulo below divide by zero, so nothing is bound.
        if (groups.size() == 0) return;

        vh.itemView.setTag(position);

        // The action label is the same for every order.
        vh.rightText.setText("付尾款");
        // Wraps the endless position onto the list: with 4 orders, position 10 shows
        // groups.get(2).
        final GroupBuyMeBean data = groups.get(position % groups.size());
        vh.titleText.setText(data.getTitle());

        PicassoUtils.loadImage(context,data.getCommodityUrl(),vh.avatar);
        long countDownSeconds = DateUtils.calSeconds(TimeCenter.getServerTime(), data.getEndTime());

        final String orderNo = data.getGroupOrderNo();

        final String positionKey = String.valueOf(position);

        // The lambda reads the position from the item tag at tap time, so a recycled holder
        // reports the position of its latest bind.
        vh.inviteLayout.setOnClickListener(v -> onItemClicked(vh, v));

        if (!positions.contains(positionKey)) {
            positions.add(positionKey);
        }

        // Stops the timer from this holder's previous bind, so an old order's ticks cannot
        // overwrite the new order's countdown.
        if (null != vh.timer) {
            vh.timer.cancel();
        }

        // A first bind counts down from server time to end time; later binds of the same order
        // also count down from server time, so time spent unbound is not lost.
        if (remainingTimes.get(orderNo) == null) {
            // In "距离支付尾款结束: " the colon sits at index 8, so a span from 9 to the end colors the
            // space and the time string and leaves the label in the default color.
            vh.timer = new CountDownTimer(countDownSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    final SpannableString content = new SpannableString("距离支付尾款结束: " + DateUtils.getTimeStr(millisUntilFinished));
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5400")), 9, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vh.countDownText.setText(content);
                    remainingTimes.put(orderNo, millisUntilFinished);
                }

                // Nothing is written at the end, so the countdown text keeps whatever was last
                // set.
                @Override
                public void onFinish() {
                }
            };
            vh.timer.start();
        } else {
            vh.timer = new CountDownTimer(countDownSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    final SpannableString content = new SpannableString("距离支付尾款结束: " + DateUtils.getTimeStr(millisUntilFinished));
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5400")), 9, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vh.countDownText.setText(content);
                    remainingTimes.put(orderNo, millisUntilFinished);
                }

                @Override
                public void onFinish() {
                }
            };
            vh.timer.start();
        }

        // Stored by position so cancelAllTimers can reach it after the holder moves on.
        timers.put(positionKey, vh.timer);
    }

    /**
     * 付尾款
     */
    private void onItemClicked(MeViewHolder holder, View v) {
        // The tag is set earlier in the same bind that installs this listener, so the cast always
        // finds an Integer to unbox.
        if (null != this.itemClickListener) {
            itemClickListener.onItemClick((int) holder.itemView.getTag());
        }
    }

    /**
     * Cancels all timers recorded by position; remaining times are kept, and a rebind recomputes
     * the countdown from server time.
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
        // An effectively endless count keeps the roll going; the real list size only matters in
        // bindItem's modulo.
        return Integer.MAX_VALUE;
    }

    public interface OnItemClickListener {
        /**
         * 当item被点击的时候，回调
         */
        void onItemClick(int position);
    }


    /**
     * Holds the order card's views, looked up once, plus the timer currently driving its countdown
     * text.
     */
    class MeViewHolder extends RecyclerView.ViewHolder{
        private ImageView avatar;
        private TextView countDownText,rightText,titleText;
        private LinearLayout inviteLayout;

        /**
         * Reassigned on every bind; bindItem cancels the previous value before replacing it.
         */
        private CountDownTimer timer;

        public MeViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.iv_avator);
            countDownText = itemView.findViewById(R.id.tv_count_down);
            inviteLayout = itemView.findViewById(R.id.ll_invite);
            rightText = itemView.findViewById(app.eldatix.wanjiahui.R.id.tv_right);
            titleText = itemView.findViewById(io.rong.imkit.R.id.tv_title);

        }
    }
}
