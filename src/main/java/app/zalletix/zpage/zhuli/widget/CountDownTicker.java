/*
 * Runs a countdown that fires every 100 ms and formats the time left two ways. It sends hours,
 * minutes and seconds, with hours not wrapped at a day, and also days, hours, minutes, seconds
 * plus a tenths digit. The tick listener gets both forms on each tick and onFinished at the end.
 * The listener can be set or replaced at any time; ticks with no listener do nothing.
 */
package app.zalletix.zpage.zhuli.widget;

import android.os.CountDownTimer;

public class CountDownTicker extends CountDownTimer {
    private TickListener listener;

    /**
     * Unit sizes in milliseconds used to split the remaining time.
     */
    long dayMillis = 86400000L;
    long hourMillis =3600000L;
    long minuteMillis =60*1000L;
    long secondMillis = 1000L;

    public CountDownTicker(long millisInFuture) {
        // The 100 ms interval lets the tenths digit sent to onDhmsTick change on each tick.
        super(millisInFuture, 100);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        /**
         * hour minute second
         */
        long hour = millisUntilFinished / hourMillis;
        long modHourSecond = millisUntilFinished % hourMillis;

        long minute = modHourSecond / minuteMillis;
        long modMinuteSecond = modHourSecond % minuteMillis;

        long second = modMinuteSecond / secondMillis;

        String hour_txt = String.valueOf(hour);
        hour_txt = padZero(hour_txt);

        String minute_txt = String.valueOf(minute);
        minute_txt = padZero(minute_txt);

        String second_txt = String.valueOf(second);
        second_txt = padZero(second_txt);

        /**
         * day hour minute second
         */
        long day = millisUntilFinished / dayMillis;
        long modDayHourSecond = millisUntilFinished % dayMillis;

        long dhour = modDayHourSecond / hourMillis;
        long modDhourMinuteSecond = modDayHourSecond % hourMillis;

        long dminute = modDhourMinuteSecond / minuteMillis;
        long modDminuteSecond = modDhourMinuteSecond % minuteMillis;

        long dsecond = modDminuteSecond / secondMillis;

        String day_txt = String.valueOf(day);
        day_txt = padZero(day_txt);

        String dhour_txt = String.valueOf(dhour);
        dhour_txt = padZero(dhour_txt);

        String dminute_txt = String.valueOf(dminute);
        dminute_txt = padZero(dminute_txt);

        String dsecond_txt = String.valueOf(dsecond);
        dsecond_txt = padZero(dsecond_txt);


        //centi-second
        long centiSecond = (millisUntilFinished - day*dayMillis - dhour*hourMillis - dminute * minuteMillis - dsecond * secondMillis)/100;
        String centiSecondTxt = String.valueOf(centiSecond);

        // Both formats go out on the same tick, so a listener can show either one.
        if (listener != null) {
            listener.onHmsTick(hour_txt, minute_txt, second_txt);
            listener.onDhmsTick(day_txt,dhour_txt,dminute_txt,dsecond_txt,centiSecondTxt);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinished();
        }
    }

    /**
     * interface for listening the tick happen
     */
    public interface TickListener {
        void onFinished();

        void onHmsTick(String hour, String minute, String second);
        void onDhmsTick(String day,String hour, String minute, String second,String centi);
    }

    public void setOnCountDownTimeListener(TickListener listener) {
        this.listener = listener;
    }

    /**
     * format single character to add 0 decorate
     *
     * @param number a number
     * @return formatted
     */
    private String padZero(String number) {
        if (number.length() == 1) {
            number = "0" + number;
        }
        return number;
    }
}
