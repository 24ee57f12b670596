/*
 * Countdown-style time display: a leading text, then a group of hour, minute and second texts with
 * two mark texts between them, inflated from time_layout and bound by ButterKnife. The style
 * setters return this so they can be chained, and all of them go through applyStyle. setContent
 * shows only the leading text and hides the time group. setTime and setTimeText fill the three
 * parts and show the group again.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 时间展示
 */
public class TimeView extends LinearLayout {

    @BindView(R.id.pre)
    TextView pre;
    @BindView(R.id.hour)
    TextView hour;
    @BindView(R.id.minute)
    TextView minute;
    @BindView(R.id.second)
    TextView second;
    @BindView(R.id.time)
    LinearLayout time;
    @BindView(R.id.mark_first)
    TextView markFirst;
    @BindView(R.id.mark_second)
    TextView markSecond;

    public TimeView(Context context) {
        super(context);
        initView();
    }

    public TimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.time_layout, this));
    }

    public TextView getHour() {
        return hour;
    }

    public TextView getMinute() {
        return minute;
    }

    public TextView getSecond() {
        return second;
    }

    public TextView getPre() {
        return pre;
    }

    /**
     * resColor is a color resource id, resolved through getResources().
     */
    public TimeView setMarkColor(int resColor) {
        if (markFirst != null)
            markFirst.setTextColor(getResources().getColor(resColor));
        if (markSecond != null)
            markSecond.setTextColor(getResources().getColor(resColor));
        return this;
    }

    public TimeView setHourStyle(int resColor, float textSize, int resBackground) {
        applyStyle(hour, resColor, textSize, resBackground);
        return this;
    }

    public TimeView setMinuteStyle(int resColor, float textSize, int resBackground) {
        applyStyle(minute, resColor, textSize, resBackground);
        return this;
    }

    public TimeView setSecondStyle(int resColor, float textSize, int resBackground) {
        applyStyle(second, resColor, textSize, resBackground);
        return this;
    }

    public TimeView setPreStyle(int resColor, float textSize) {
        applyStyle(pre, resColor, textSize, 0);
        return this;
    }

    /**
     * Fake bold thickens the stroke through the Paint itself, so it also applies to text set
     * later.
     */
    public TimeView setBoldTime() {
        if (hour != null)
            hour.getPaint().setFakeBoldText(true);
        if (minute != null)
            minute.getPaint().setFakeBoldText(true);
        if (second != null)
            second.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * setTextSize(float) reads the size as scaled pixels. A background id of 0 or less leaves the
     * current background, which is why setPreStyle never changes the leading text's background.
     */
    private void applyStyle(TextView textView, int resColor, float textSize, int resBackground) {
        if (textView == null) {
            return;
        }

        textView.setTextSize(textSize);
        textView.setTextColor(getResources().getColor(resColor));

        if (resBackground > 0) {
            textView.setBackgroundResource(resBackground);
        }
    }

    public void setContent(String content) {
        if (pre != null)
            pre.setText(content);
        if (time != null)
            time.setVisibility(View.GONE);
    }

    public void setTime(String strPre, String strHour, String strMinute, String strSecond) {
        if (pre != null)
            pre.setText(strPre);
        // Shows the time group again after setContent has hidden it.
        if (time != null)
            time.setVisibility(View.VISIBLE);
        if (hour != null)
            hour.setText(strHour);
        if (minute != null)
            minute.setText(strMinute);
        if (second != null)
            second.setText(strSecond);
    }

    public void setTimeText(String strPre, String timeText) {
        // Splits at the first and last colon, so "01:23:45" gives "01", "23" and "45". The text
        // must be non-null and contain at least two colons. With only one, as in "12:34", the
        // middle substring starts after its end and throws StringIndexOutOfBoundsException.
        setTime(strPre, timeText.substring(0, timeText.indexOf(":")), timeText.substring(timeText.indexOf(":") + 1, timeText.lastIndexOf(":")), timeText.substring(timeText.lastIndexOf(":") + 1));
    }
}
