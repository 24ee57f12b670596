/*
 * Extends the platform countdown so it ticks once a second and turns the remaining milliseconds
 * into zero-padded strings. Each tick goes to an optional listener twice: once as total hours,
 * minutes and seconds, and once as days, hours, minutes and seconds. The finish is forwarded as
 * well.
 */
package app.draleria.bussinessutils.utils;

public class CountDownTimer extends android.os.CountDownTimer {

    private OnCountDownTimeListener mCountDownTimeListener;
    long dayMills = 1000 * 60 * 60 * 24;
    long hourMills = 1000 * 60 * 60;
    long minuteMills = 1000 * 60;
    long secondMills = 1000;

    public CountDownTimer(long millisInFuture) {//总的倒计时时间
        // The interval is always one second; only the total length comes from the caller.
        super(millisInFuture, 1000) ;// 参数二：countDownInterval 是时间间隔
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Hours here are not capped at a day: 90061000 ms gives onGetTime "25","01","01" but
        // onGetDayTime "01","01","01","01".
        long curHour = millisUntilFinished/hourMills;
        long curMinute = (millisUntilFinished%hourMills)/minuteMills;
        long curSecond = (millisUntilFinished%minuteMills)/secondMills;
        String hour = timeStrFormat(String.valueOf(curHour));
        String minute = timeStrFormat(String.valueOf(curMinute));
        String second = timeStrFormat(String.valueOf(curSecond));

        long day = millisUntilFinished/dayMills;
        long hour1 = (millisUntilFinished%dayMills)/hourMills;
        long minute1 = (millisUntilFinished%hourMills)/minuteMills;
        long second1 = (millisUntilFinished%minuteMills)/secondMills;
        String dayStr = timeStrFormat(String.valueOf(day));
        String hourStr = timeStrFormat(String.valueOf(hour1));
        String minuteStr = timeStrFormat(String.valueOf(minute1));
        String secondStr = timeStrFormat(String.valueOf(second1));
        // The listener field is read on every tick, so it can be set after the timer starts; with
        // none set, the values are computed and dropped.
        if (mCountDownTimeListener != null) {
            mCountDownTimeListener.onGetTime(hour, minute, second);
            mCountDownTimeListener.onGetDayTime(dayStr, hourStr, minuteStr, secondStr);
        }
    }

    @Override
    public void onFinish() {
        if (mCountDownTimeListener != null) {
            mCountDownTimeListener.onFinished();
        }
    }

    public interface OnCountDownTimeListener {
        void onGetTime(String hour, String minute, String second);

        void onGetDayTime(String day, String hour, String minute, String second);

        void onFinished();
    }

    public void setOnCountDownTimeListener(OnCountDownTimeListener countDownTimeListener) {
        this.mCountDownTimeListener = countDownTimeListener;
    }

    /**
     * Pads only one-character values, so 5 becomes "05" while 125 stays "125".
     */
    private String timeStrFormat(String timeStr) {
        if (timeStr.length() == 1) {
            timeStr = "0" + timeStr;
        }
        return timeStr;
    }
}
