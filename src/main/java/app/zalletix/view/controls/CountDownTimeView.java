/*
 * A countdown display inflated from layout_count_down, with day, hour, minute, second and
 * millisecond cells plus labels and a hint. Three start methods drive it: startCountDown runs a
 * CountDownTicker that also fills the millisecond cell, while startDayCountDown and
 * startTimeCountDown share one DurationCountDownTimer, so starting either cancels the other. Each
 * start cancels its own previous timer and returns without starting if an exception leaves no
 * timer. The two date-based starts also return when no time is left. The two timer fields are
 * independent, so only cancelCountDown stops both; the remaining methods restyle or resize the
 * cells.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.zpage.zhuli.widget.CountDownTicker;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CountDownTimeView extends LinearLayout {

    private int hintColor;
    private int timeTextColor;
    private float hintTextSize;
    private String hintText;
    private int timeBackground;
    private TextView minuteText;
    private TextView secondText;
    private TextView hourText;
    private TextView dayText;
    private TextView hintView;
    /**
     * Ticker used only by startCountDown; it is the one source of millisecond text.
     */
    private CountDownTicker countDownTimer;
    private boolean millisecondsShown = false;
    private TextView millisecondsText;
    private TextView dayLabel;
    private TextView hourLabel;
    private TextView minuteLabel;
    /**
     * Shared by startDayCountDown and startTimeCountDown.
     */
    private DurationCountDownTimer durationTimer;
    private TextView millisecondsSymbol;

    public interface OnTimerFinishedListener {
        void onTimerFinished();
    }

    public CountDownTimeView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CountDownTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    public CountDownTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CountDownTimeView);
        // Styleable indices: 0 time background, 1 hint text, 2 hint colour, 3 hint size, 4 time
        // text colour.
        hintColor = typedArray.getColor(2, Color.parseColor("#b2b2b2"));
        timeTextColor = typedArray.getColor(4, Color.parseColor("#FFFFFF"));
        // getDimension returns the default unchanged when the attribute is absent, so the fallback
        // is 12 pixels, applied straight to the hint's paint.
        hintTextSize = typedArray.getDimension(3, 12);
        hintText = typedArray.getString(1);
        timeBackground = typedArray.getResourceId(0, R.drawable.bg_rd_33_33_2p);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_count_down, this);
        dayText = view.findViewById(R.id.tv_proDetail_dayT);
        dayLabel = view.findViewById(R.id.textView16);
        hourText = view.findViewById(R.id.tv_proDetail_hourT);
        hourLabel = view.findViewById(R.id.textView12);
        minuteText = view.findViewById(R.id.tv_proDetail_minuteT);
        minuteLabel = view.findViewById(R.id.textView9);
        secondText = view.findViewById(R.id.tv_proDetail_secondT);
        hintView = view.findViewById(R.id.tv_hint);
        millisecondsSymbol = view.findViewById(R.id.textView_milliseconds_symbol);
        millisecondsText = view.findViewById(R.id.tv_proDetail_milliseconds);
        hintView.setTextColor(hintColor);
        hintView.getPaint().setTextSize(hintTextSize);
        hintView.setText(hintText);
        // The day cell gets neither the time background nor the time colour here; setDayColor and
        // setAllColor are the ways to colour it.
        hourText.setBackgroundResource(timeBackground);
        minuteText.setBackgroundResource(timeBackground);
        secondText.setBackgroundResource(timeBackground);
        millisecondsText.setBackgroundResource(timeBackground);
        hourText.setTextColor(timeTextColor);
        minuteText.setTextColor(timeTextColor);
        secondText.setTextColor(timeTextColor);
        millisecondsText.setTextColor(timeTextColor);
    }

    /**
     * 设置提示文字
     */
    public void setHintText(String hintString) {
        hintView.setText(hintString);
    }

    /**
     * The argument is the millisecond text colour; only startCountDown's ticker writes to that
     * cell.
     */
    public void setIsShowMilliseconds(int milliTextColor) {

        millisecondsShown = true;
        millisecondsSymbol.setVisibility(VISIBLE);
        millisecondsText.setTextColor(milliTextColor);
        millisecondsText.setVisibility(VISIBLE);
    }

    /**
     * 设置时间大小
     */
    public void setTimeBlockSize(boolean isSet, int width, int height) {
        // Does nothing when isSet is false. The casts resolve to LinearLayout.LayoutParams, so the
        // cells must sit in a LinearLayout; the day cell keeps its size.
        if (isSet) {
            LayoutParams hourLayoutParams = (LayoutParams) hourText.getLayoutParams();
            LayoutParams minuteLayoutParams = (LayoutParams) minuteText.getLayoutParams();
            LayoutParams secondLayoutParams = (LayoutParams) secondText.getLayoutParams();
            LayoutParams millisecondsLayoutParams = (LayoutParams) millisecondsText.getLayoutParams();
            hourLayoutParams.width = width;
            hourLayoutParams.height = height;
            hourText.setLayoutParams(hourLayoutParams);
            minuteLayoutParams.width = width;
            minuteLayoutParams.height = height;
            minuteText.setLayoutParams(minuteLayoutParams);
            secondLayoutParams.width = width;
            secondLayoutParams.height = height;
            secondText.setLayoutParams(secondLayoutParams);
            millisecondsLayoutParams.width = width;
            millisecondsLayoutParams.height = height;
            millisecondsText.setLayoutParams(millisecondsLayoutParams);
        }
    }

    /**
     * 设置天字体颜色
     */
    public void setDayColor(int color) {
        dayText.setTextColor(color);
        dayLabel.setTextColor(color);
    }

    /**
     * 设置时分秒为同一颜色
     */
    public void setAllColor(int color) {
        // Turns the blocks into plain coloured text: backgrounds and paddings go to zero, and the
        // millisecond cells are hidden, which undoes setIsShowMilliseconds.
        dayText.setTextColor(color);
        dayLabel.setTextColor(color);
        dayText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        dayLabel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        hourText.setTextColor(color);
        hourLabel.setTextColor(color);

        minuteText.setTextColor(color);

        secondText.setTextColor(color);

        dayText.setBackgroundResource(0);
        dayLabel.setBackgroundResource(0);

        hourText.setBackgroundResource(0);
        hourLabel.setBackgroundResource(0);

        minuteText.setBackgroundResource(0);
        secondText.setBackgroundResource(0);

        dayText.setPadding(0, 0, 0, 0);
        dayLabel.setPadding(0, 0, 0, 0);

        hourText.setPadding(0, 0, 0, 0);
        hourLabel.setPadding(0, 0, 0, 0);

        minuteText.setPadding(0, 0, 0, 0);
        minuteLabel.setPadding(0, 0, 0, 0);

        secondText.setPadding(0, 0, 0, 0);

        millisecondsSymbol.setVisibility(GONE);
        millisecondsText.setVisibility(GONE);
    }

    /**
     * 隐藏天和小时
     */
    public void hideDayAndHour(boolean isHide) {
        // The tick handlers of startCountDown and startDayCountDown set day visibility on every
        // tick, so hidden day cells reappear on the next tick whose day is not 00. The hour cells
        // stay as set here.
        int visibility = isHide ? GONE : VISIBLE;
        dayText.setVisibility(visibility);
        dayLabel.setVisibility(visibility);
        hourText.setVisibility(visibility);
        hourLabel.setVisibility(visibility);
    }

    /**
     * 设置倒计时
     */
    public void startCountDown(String endTime, String nowTime, final OnTimerFinishedListener countDownFinishListener) {
        // Only the previous ticker is cancelled; a running durationTimer keeps going alongside it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        try {
            // Both times use this pattern in the default time zone, so only their difference
            // matters: an end of 12:00:30 and a now of 12:00:00 on the same day leave 30000 ms.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date endDt = dateFormat.parse(endTime);//结束时间
            Date nowDt = dateFormat.parse(nowTime);//当前时间
            // The time left runs from the current time to the end time. An end time already
            // reached returns early and shows nothing.
            long leftTime = endDt.getTime() - nowDt.getTime();
            // Covers an end time equal to or before now: nothing is created and no finish callback
            // fires.
            if (leftTime <= 0) {
                return;
            }
            countDownTimer = new CountDownTicker(leftTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.setOnCountDownTimeListener(new CountDownTicker.TickListener() {
            @Override
            public void onDhmsTick(String day, String hour, String minute, String second, String millisecond) {
                // A day value of 00 hides the day cells, and any other value shows them; this is
                // checked on every tick.
                if ("00".equals(day)) {
                    dayText.setVisibility(GONE);
                    dayLabel.setVisibility(GONE);
                } else {
                    dayText.setVisibility(VISIBLE);
                    dayLabel.setVisibility(VISIBLE);
                }
                dayText.setText(day);
                hourText.setText(hour);
                minuteText.setText(minute);
                secondText.setText(second);
                millisecondsText.setText(millisecond);
            }

            // Left empty: this view takes only the day form from the ticker.
            @Override
            public void onHmsTick(String hour, String minute, String second) {

            }

            @Override
            public void onFinished() {
                if (null != countDownFinishListener) {
                    countDownFinishListener.onTimerFinished();
                }
            }
        });
        countDownTimer.start();
    }

    /**
     * 开始天计时
     */
    public void startDayCountDown(String endTime, String nowTime, final OnTimerFinishedListener countDownFinishListener) {
        // Same flow as startCountDown but on the shared duration timer, without millisecond
        // output; it also cancels a timer started by startTimeCountDown.
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date endDt = dateFormat.parse(endTime);//结束时间
            Date nowDt = dateFormat.parse(nowTime);//当前时间
            long leftTime = endDt.getTime() - nowDt.getTime();
            // Same rule as the ticker path: no time left means no timer and no finish callback.
            if (leftTime <= 0) {
                return;
            }
            durationTimer = new DurationCountDownTimer(leftTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (durationTimer == null) {
            return;
        }
        durationTimer.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String hour, String minute, String second) {

            }

            @Override
            public void onGetDayTime(String day, String hour, String minute, String second) {
                if ("00".equals(day)) {
                    dayText.setVisibility(GONE);
                    dayLabel.setVisibility(GONE);
                } else {
                    dayText.setVisibility(VISIBLE);
                    dayLabel.setVisibility(VISIBLE);
                }
                dayText.setText(day);
                hourText.setText(hour);
                minuteText.setText(minute);
                secondText.setText(second);
            }

            @Override
            public void onFinished() {
                if (null != countDownFinishListener) {
                    countDownFinishListener.onTimerFinished();
                }
            }
        });
        durationTimer.start();
    }

    /**
     * Only passes millisInFuture on to CountDownTimer.
     */
    class DurationCountDownTimer extends CountDownTimer {
        public DurationCountDownTimer(long millisInFuture) {
            super(millisInFuture);
        }
    }

    /**
     * duration is read as a number and passed as millisInFuture. Unlike the date methods there is
     * no check on the value here, so the timer is built and started whatever number comes back.
     */
    public void startTimeCountDown(String duration, final OnTimerFinishedListener countDownFinishListener) {
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            long leftTime = BaseParser.parseLong(0L, duration);
            durationTimer = new DurationCountDownTimer(leftTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (durationTimer == null) {
            return;
        }
        // Only the hour, minute and second cells are updated; the day cells keep whatever
        // visibility they had.
        durationTimer.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String hour, String minute, String second) {
                hourText.setText(hour);
                minuteText.setText(minute);
                secondText.setText(second);
            }

            @Override
            public void onGetDayTime(String day, String hour, String minute, String second) {

            }

            @Override
            public void onFinished() {
                if (null != countDownFinishListener) {
                    countDownFinishListener.onTimerFinished();
                }
            }
        });
        durationTimer.start();
    }

    /**
     * Stops the day or duration timer and any ticker started by startCountDown.
     */
    public void cancelCountDown() {
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public String getMinuteStr() {
        // Reads the minute cell as last written by a tick, or empty text when the cell is missing.
        return minuteText != null ? minuteText.getText().toString() : "";
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Overrides View padding to pad the four time cells instead; this call does not change the
        // layout's own padding.
        dayText.setPadding(left, top, right, bottom);
        hourText.setPadding(left, top, right, bottom);
        minuteText.setPadding(left, top, right, bottom);
        secondText.setPadding(left, top, right, bottom);
    }

    public void settingDay(float size) {
        // TextView.setTextSize(float) takes scaled pixels, so size is in sp.
        dayText.setTextSize(size);
    }
}
