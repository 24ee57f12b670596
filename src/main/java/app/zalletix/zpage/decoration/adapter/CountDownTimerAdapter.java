/*
 * Shows a single countdown card in a vlayout page once a configured start time has been reached,
 * then counts down to the end of a window lasting a set number of hours after that start. The
 * constructor parses the start time. It either marks the card as live at once or starts a
 * countdown whose final tick sets timerEnded and calls notifyDataSetChanged, which moves
 * getItemCount from zero to one. onBindViewHolder then draws the card and starts, at most once, a
 * second countdown to the window's end that writes into boundHolder. cancelTimers stops both
 * countdowns.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationTimerEntity;
import app.zalletix.util.ImageOptions;
import app.zalletix.util.TimeCenter;
import app.zalletix.view.customeview.TimeView;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.draleria.bussinessutils.utils.CountDownTimer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class CountDownTimerAdapter extends DelegateAdapter.Adapter<CountDownTimerAdapter.CountDownTimerViewHolder> {

    private DecorationTimerEntity timerEntity;
    /**
     * Despite its name, true means the start time has passed. getItemCount shows the card only
     * while it is true, and it stays false when the entity or its start time is missing.
     */
    private boolean timerEnded = false;
    private CountDownTimer countDownTimer;
    private CountDownTimer startCountDownTimer;
    private CountDownTimerViewHolder boundHolder;
    private DecorationExtendEntity extendEntity;
    private RequestOptions requestOptions;
    /**
     * The start time in server-clock milliseconds, parsed once in the constructor and reused on
     * each bind to compute the end time; it stays zero when there is no start time.
     */
    private long startTimeMillis;

    public CountDownTimerAdapter(DecorationTimerEntity timerEntity, DecorationExtendEntity extendEntity) {
        this.timerEntity = timerEntity;
        this.extendEntity = extendEntity;
        if (timerEntity != null && !TextUtils.isEmpty(timerEntity.getStartTime())) {
            startTimeMillis = CountDownTimeUtils.getInstance().parseToMillis(timerEntity.getStartTime());
            long now = TimeCenter.getServerTime();
            // Example: with a start of 10:00 and a server time of 09:30, a 30-minute countdown is
            // started; at 10:00 or later the card is live immediately and no start timer exists.
            if (now < startTimeMillis) {
                startCountDownTimer = CountDownTimeUtils.getInstance().startHmsCountDownTo(now, startTimeMillis, new ResultCallback<String>() {
                    @Override
                    public void onNext(String object) {
                        super.onNext(object);
                        // The countdown reports "0" when it reaches the target, and only then is
                        // the card revealed and the adapter told to rebind.
                        if (!TextUtils.isEmpty(object) && object.equals("0")) {
                            timerEnded = true;
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                timerEnded = true;
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setPaddingLeft(DecorationPageHelper.getSpaceDp10());
        helper.setPaddingRight(DecorationPageHelper.getSpaceDp10());
        // extendEntity must be non-null here, because its background colour is read without a
        // check.
        helper.setBgColor(extendEntity.getBackgroundColorInt());
        return helper;
    }

    @NonNull
    @Override
    public CountDownTimerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CountDownTimerViewHolder(DecorationPageHelper.inflate2(parent.getContext(),
                R.layout.view_decoration_count_down_timer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CountDownTimerViewHolder holder, int position) {
        if (timerEntity != null) {
            Context context = holder.itemView.getContext();
            // Built on the first bind and reused for later background loads, rounding the corners
            // by the dp_6 dimension.
            if (requestOptions == null) {
                requestOptions = ImageOptions.transformOptions(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
            }
            if (TextUtils.isEmpty(timerEntity.getTitle())) {
                holder.title.setVisibility(View.GONE);
                // without a title, pin the timer to the parent's start
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(holder.item);
                constraintSet.connect(holder.timer.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.applyTo(holder.item);
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(timerEntity.getTitle());
            }
            // Without a background URL, a bundled drawable is shown instead.
            if (!TextUtils.isEmpty(timerEntity.getBackgroundUrl())) {
                DecorationPageHelper.loadImage(context, timerEntity.getBackgroundUrl(), holder.bg, 0, 0, requestOptions, null);
            } else {
                holder.bg.setImageResource(R.drawable.bg_count_timer);
            }
            if (!TextUtils.isEmpty(timerEntity.getStartTime())) {
                holder.timer.setVisibility(View.VISIBLE);
                holder.timer.setHourStyle(R.color.color_fdfdfd, 12.0F, R.drawable.bg_timer_black)
                        .setMinuteStyle(R.color.color_fdfdfd, 12.0F, R.drawable.bg_timer_black)
                        .setSecondStyle(R.color.color_f23d3d, 12.0F, R.drawable.bg_timer_white)
                        .setPreStyle(R.color.white, 14.0F)
                        .setMarkColor(R.color.tv_color_222)
                        .setBoldTime();
                // The timeliness is a count of hours. For example, a start of 1,000,000 ms with a
                // timeliness of 2 gives 1,000,000 + 2 × 3,600,000 = 8,200,000 ms.
                long endTimeMillis = startTimeMillis + timerEntity.getTimeliness() * 60 * 60 * 1000;
                long now = TimeCenter.getServerTime();
                // Once the window is over, the ended label is written directly and no countdown is
                // started.
                if (now >= endTimeMillis) {
                    holder.timer.setTimeText("已结束:", "00:00:00");
                } else {
                    // Only one timer is started for the adapter's life. Its callback writes to
                    // the holder from the latest bind.
                    boundHolder = holder;
                    if (countDownTimer == null) {
                        countDownTimer = CountDownTimeUtils.getInstance().startHmsCountDownTo(now, endTimeMillis, new ResultCallback<String>() {
                            @Override
                            public void onNext(String object) {
                                super.onNext(object);
                                if (!TextUtils.isEmpty(object)) {
                                    // A "0" tick means the end was reached; any other non-empty
                                    // value is the remaining-time text, shown after the remaining
                                    // label.
                                    if (object.equals("0")) {
                                        boundHolder.timer.setTimeText("已结束:", "00:00:00");
                                    } else {
                                        boundHolder.timer.setTimeText("仅剩:", object);
                                    }
                                }
                            }
                        });
                    }
                }
            } else {
                holder.timer.setVisibility(View.GONE);
            }
        }
    }

    /** Stops the countdown to the start and the one to the end; the page calls it when it is released. */
    public void cancelTimers() {
        // Either timer can still be null. The start countdown exists only if the start lay in the
        // future at construction, and the end countdown exists only after a bind inside the
        // window.
        if (startCountDownTimer != null) {
            startCountDownTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        // Zero until the start time has passed, then exactly one card.
        return timerEntity != null && timerEnded ? 1 : 0;
    }


    /**
     * ButterKnife.bind fills these fields through the matching generated binding class, and they
     * are package-visible so that class can assign them.
     */
    class CountDownTimerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.timer)
        TimeView timer;
        @BindView(R.id.item)
        ConstraintLayout item;
        @BindView(R.id.bg)
        ImageView bg;

        public CountDownTimerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
