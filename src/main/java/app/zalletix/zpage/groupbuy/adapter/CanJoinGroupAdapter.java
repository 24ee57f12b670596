/*
 * Binds joinable group-buy rows through BaseQuickAdapter. convert casts each item to a group
 * entry, and bindGroupItem fills the leader avatar, the people-still-needed text and the leader
 * name, then starts a one-second countdown to the group's end. The running timer is stored as a
 * view tag on the row, keyed by the countdown view's id. A recycled row can therefore find and
 * cancel that timer before a new one starts for its next item.
 */
package app.zalletix.zpage.groupbuy.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.util.TimeCenter;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.draleria.bussinessutils.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CanJoinGroupAdapter extends BaseQuickAdapter {


    /**
     * Holds only the timer created by the most recent bind of any row; each row's own timer is the
     * one kept in its view tag.
     */
    private CountDownTimer timer;
    HashMap<String, CountDownTimer> timers = new HashMap<>();
    ArrayList<String> positions = new ArrayList<>();
    HashMap<String, Long> remainingTimes = new HashMap<>();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be GroupBuyInfoBean.ListBean, or the cast throws ClassCastException.
        GroupBuyInfoBean.ListBean data = (GroupBuyInfoBean.ListBean) item;
        bindGroupItem(helper,data);
    }

    protected void bindGroupItem(BaseViewHolder helper, GroupBuyInfoBean.ListBean data) {
        // Taps on the join area go to the adapter's child-click listener, which the owner
        // registers on BaseQuickAdapter.
        helper.addOnClickListener(R.id.layout_go_group);
        // A non-null member list must hold at least one entry, since the first member's logo is
        // read unconditionally.
        if (data.getProcessGroupDetailVoList() != null) {
            GlideImageLoader.loadCircleAvatar((ImageView) helper.getView(R.id.iv_avator), data.getProcessGroupDetailVoList().get(0).getCustomerLogo());
        }
        // The count is inserted as its raw string. The span from index 2 to three before the end
        // still covers exactly that text, whatever its length.
        final SpannableString content = new SpannableString("还差" + data.getNeedPeopleNum() + "人成团");
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFD4747")), 2, content.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_leave_book,content);

        helper.setText(app.eldatix.wanjiahui.R.id.tv_name,data.getHeadName());

        final String orderNo = data.getGroupOrderNo();

        long countDownSeconds = DateUtils.calSeconds(TimeCenter.getServerTime(), data.getEndTime());

        // Position taken from the holder at bind time and recorded once in positions.
        final String positionKey = String.valueOf(helper.getPosition());
        if (!positions.contains(positionKey)) {
            positions.add(positionKey);
        }

        // The tag holds the timer a previous bind started on this row view; cancelling it stops
        // the old order's ticks from overwriting the new countdown.
        CountDownTimer holderTimer = (CountDownTimer) helper.itemView.getTag(R.id.tv_count_down);
        if (null != holderTimer) {
            holderTimer.cancel();
        }

        // Remaining time is keyed by order number; a row bound again recomputes its countdown from
        // server time, so time its timer spent cancelled is counted.
        if (remainingTimes.get(orderNo) == null) {
            // Each tick writes through the same holder, so the text lands in whichever item this
            // row view shows at that moment.
            timer = new CountDownTimer(countDownSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    helper.setText(R.id.tv_count_down,"剩余"+ DateUtils.getTimeStr(millisUntilFinished));
                    remainingTimes.put(orderNo, millisUntilFinished);
                }

                @Override
                public void onFinish() {

                }
            };
            timer.start();
        } else {
            timer = new CountDownTimer(countDownSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    helper.setText(R.id.tv_count_down,"剩余"+ DateUtils.getTimeStr(millisUntilFinished));
                    remainingTimes.put(orderNo, millisUntilFinished);
                }

                @Override
                public void onFinish() {
                }
            };
            timer.start();

        }
        timers.put(positionKey, timer);
        // Tagging the row view with its timer is what lets the next bind of this view, for any
        // item, cancel it.
        helper.itemView.setTag(R.id.tv_count_down, timer);
    }

    /**
     * Rows inflate item_canjoin, and the given list becomes BaseQuickAdapter's data.
     */
    public CanJoinGroupAdapter(@Nullable List data) {
        super(R.layout.item_canjoin, data);
    }
}
