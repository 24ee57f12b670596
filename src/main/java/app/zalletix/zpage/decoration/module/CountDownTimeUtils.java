/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings, calendar dates and millisecond timestamps, and
 * drives countdowns and one-shot delays for timed decoration modules. A single lazily created
 * instance holds the three SimpleDateFormat objects, so every caller shares the same formatter
 * state. diffMillis is the common step: startHmsCountDownTo, startDayCountDownTo and
 * scheduleAfterDiff turn their begin and end values into a non-negative millisecond span with it,
 * then pass that span to startHmsCountDown, startDayCountDown or scheduleAfterDelay. Parse
 * failures are printed and replaced by a fallback value such as 0, an empty string or the input
 * itself, rather than thrown.
 */
package app.zalletix.zpage.decoration.module;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.common.base.ResultCallback;
import app.zalletix.util.TimeCenter;
import app.draleria.bussinessutils.utils.CountDownTimer;

import io.reactivex.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CountDownTimeUtils {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile CountDownTimeUtils instance;
    /**
     * Date-only pattern; because DateFormat.parse reads only from the start of the text, it also
     * accepts full date-time strings and drops their time part.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String logTag = getClass().getSimpleName();

    /**
     * 每天的毫秒数
     */
    public long millisPerDay = 24 * 60 * 60 * 1000;

    /**
     * Checks instance once without the lock and again inside it, so only the first callers pay for
     * synchronization and at most one instance is created.
     */
    public static CountDownTimeUtils getInstance() {
        if (instance == null) {
            synchronized (ModuleCallbackHub.class) {
                if (instance == null) {
                    instance = new CountDownTimeUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 解析日期时间字符串，返回其毫秒时间
     *
     * @param dateTime
     * @return
     */
    public long parseToMillis(String dateTime) {
        // Returns 0 both for empty input and for text the date-time pattern can't parse, so a
        // caller can't tell a failure from the epoch.
        long millis = 0L;

        if (TextUtils.isEmpty(dateTime)) {
            return millis;
        }

        if (dateTimeFormat != null) {
            try {
                millis = dateTimeFormat.parse(dateTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return millis;
    }

    /**
     * 解析日期时间字符串，返回其日期字符串
     *
     * @param dateTime
     * @return
     */
    public String toDateString(String dateTime) {
        // Parsing and reformatting with the date pattern normalizes a date: "2020-1-5 08:30:00" is
        // parsed leniently as 5 January and formatted as "2020-01-05". Unparseable text gives "".
        String dateString = "";

        if (dateFormat != null) {
            try {
                dateString = dateFormat.format(dateFormat.parse(dateTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return dateString;
    }

    /**
     * 格式化日期时间
     *
     * @param dateTime
     * @return
     */
    public String toDateTimeString(String dateTime) {
        // Parsing and then formatting normalizes the layout, so "2020-1-5 8:30:00" becomes
        // "2020-01-05 08:30:00". Text that fails to parse yields "".
        String dateTimeString = "";

        if (dateTimeFormat != null) {
            try {
                dateTimeString = dateTimeFormat.format(dateTimeFormat.parse(dateTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return dateTimeString;
    }

    /**
     * 将毫秒时间格式化为日期字符串
     *
     * @param millis
     * @return
     */
    public String formatMillisAsDate(Long millis) {
        // SimpleDateFormat formats a Number as epoch milliseconds, so 0L gives the epoch's
        // calendar date in the device time zone.
        return dateFormat != null ? dateFormat.format(millis) : "";
    }

    /**
     * 获取小时数，支持格式：yyyy-MM-dd HH:mm:ss
     *
     * @param dateTime
     * @return
     */
    public String getHourPart(String dateTime) {
        if (TextUtils.isEmpty(dateTime))
            return "";

        // The hour is taken after the space: "2020-01-05 08:30:00" gives "08", and the leading
        // zero is then dropped ("00" gives "0"). Input without a space or colon throws
        // StringIndexOutOfBoundsException.
        String time = dateTime.substring(dateTime.indexOf(" ") + 1, dateTime.indexOf(":"));
        if (time.startsWith("0")) {
            return time.substring(1);
        }

        return time;
    }

    /**
     * 获取时分，支持格式：yyyy-MM-dd HH:mm:ss
     *
     * @param dateTime
     * @return
     */
    public String getHourMinute(String dateTime) {
        if (TextUtils.isEmpty(dateTime))
            return "";

        // Cuts from the first space up to the last colon and keeps the space, so "2020-01-05
        // 08:30:00" gives " 08:30".
        return dateTime.substring(dateTime.indexOf(" "), dateTime.lastIndexOf(":"));
    }

    /**
     * 转换成： 几月几日 HH:mm
     *
     * @param dateTime
     * @return
     */
    public String toChineseMonthDayTime(String dateTime) {
        // Pads the hour and minute to two digits but leaves the month and day unpadded, so
        // "2020-01-05 08:03:00" gives "1月5日 08:03". If parsing fails, the input is returned
        // unchanged.
        String result = dateTime;
        try {
            try {
                Date date = dateTimeFormat.parse(dateTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hours = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                String hoursString;
                if (hours < 10)
                    hoursString = "0" + hours;
                else
                    hoursString = String.valueOf(hours);

                String minuteString;
                if (minute < 10)
                    minuteString = "0" + minute;
                else
                    minuteString = String.valueOf(minute);

                StringBuffer sb = new StringBuffer();
                sb.append(month).append("月").append(day).append("日").append(" ").append(hoursString)
                        .append(":").append(minuteString);

                result = sb.toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } finally {
            // A return in finally discards any exception thrown in the try block, including ones
            // other than ParseException, so this method always returns normally with result.
            return result;
        }
    }

    /**
     * 转换成： 几月几日HH:mm
     *
     * @param dateTime
     * @return
     */
    public String toChineseMonthDayHourMinute(String dateTime) {
        // Same conversion as toChineseMonthDayTime but without the space, so "2020-01-05 08:03:00"
        // gives "1月5日08:03". On failure, the input comes back unchanged.
        String result = dateTime;
        try {
            try {
                Date date = dateTimeFormat.parse(dateTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hours = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                String hoursString;
                if (hours < 10)
                    hoursString = "0" + hours;
                else
                    hoursString = String.valueOf(hours);

                String minuteString;
                if (minute < 10)
                    minuteString = "0" + minute;
                else
                    minuteString = String.valueOf(minute);

                StringBuffer sb = new StringBuffer();
                sb.append(month).append("月").append(day).append("日").append(hoursString).append(":")
                        .append(minuteString);

                result = sb.toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } finally {
            return result;
        }
    }

    /**
     * 格式化时分，格式24小时制：HH:mm
     *
     * @return
     */
    public String formatHourMinute(String dateTime) {
        // The input needs hours, minutes and seconds: "8:5:00" gives "08:05", while "08:30" fails
        // to parse and is returned as it is. Seconds never appear in the result.
        String result = dateTime;

        try {
            try {
                Date date = timeFormat.parse(dateTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                int hours = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                String hoursString;
                if (hours < 10)
                    hoursString = "0" + hours;
                else
                    hoursString = String.valueOf(hours);

                String minuteString;
                if (minute < 10)
                    minuteString = "0" + minute;
                else
                    minuteString = String.valueOf(minute);

                StringBuffer sb = new StringBuffer();
                sb.append(hoursString).append(":").append(minuteString);

                result = sb.toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } finally {
            return result;
        }
    }

    /**
     * 计算beginDateTime与endDateTime之间的时间差
     *
     * @param beginDateTime 开始时间
     * @param endDateTime   结束时间
     * @return 时间差毫秒值, 小于0时返回0, 解析失败时返回0, 其他类型的参数按0计算
     */
    public long diffMillis(Object beginDateTime, Object endDateTime) {
        // Each argument may be a date-time String or a Long of epoch milliseconds; any other type,
        // including null, counts as 0. For example, "2020-01-05 08:00:00" to "2020-01-05 08:01:30"
        // gives 90000.
        long diffMillis = 0;

        try {
            long _start = 0L;
            long _end = 0L;
            if (beginDateTime instanceof String) {
                _start = dateTimeFormat.parse((String) beginDateTime).getTime();
            } else if (beginDateTime instanceof Long) {
                _start = (Long) beginDateTime;
            }

            if (endDateTime instanceof String) {
                _end = dateTimeFormat.parse((String) endDateTime).getTime();
            } else if (endDateTime instanceof Long) {
                _end = (Long) endDateTime;
            }

            // Assigned only after both values are known, so a parse failure on either side leaves
            // the result at 0.
            diffMillis = _end - _start;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An end before the begin is clamped to 0, so the countdown and delay helpers built on
        // this method never receive a negative span.
        return diffMillis < 0 ? 0 : diffMillis;
    }

    /**
     * 是否今天的时间
     *
     * @param dateTime
     * @return
     */
    public boolean isToday(String dateTime) {
        // Starts as true, so a string that fails to parse counts as today.
        boolean result = true;
        try {
            //今天最大和最小时间
            String maxTime = dateFormat.format(new Date()) + " 24:00:00";
            String minTime = dateFormat.format(new Date()) + " 00:00:00";
            Date who = dateTimeFormat.parse(dateTime);
            Date mxDate = dateTimeFormat.parse(maxTime);
            Date miDate = dateTimeFormat.parse(minTime);
            // Both bounds are inclusive. The lenient formatter rolls "24:00:00" over to 00:00:00
            // of the next day, so that exact instant also counts as today, while anything later
            // does not.
            if (who.after(mxDate)|| who.before(miDate)) {
                result = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 计算给定日期与当前日期的时间差，返回天数，不足一天的部分舍弃
     *
     * @param date 日期字符串，格式：yyyy-MM-dd
     * @return 返回日期与当前日期的时间差天数, 非法参数时返回0
     */
    public int daysFromToday(String date) {
        int days = 0;

        if (TextUtils.isEmpty(date))
            return days;

        try {
            long _start = dateFormat.parse(date).getTime();
            // Today's date comes from the timestamp returned by TimeCenter.getServerTime(), not
            // the device clock. Formatting it and parsing it back cuts it to midnight, so only
            // calendar dates are compared.
            long _end = dateFormat.parse(
                    dateFormat.format(new Date(TimeCenter.getServerTime()))
            ).getTime();

            // The result is positive for future dates. Division by millisPerDay (86,400,000)
            // truncates toward zero, so "2020-01-07" against a server date of 2020-01-05 gives 2.
            days = (int) ((_start - _end) / millisPerDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }

    /**
     * Returns begin minus end in whole days, so a later begin gives a positive count. The date
     * pattern drops the times, so "2020-01-07 01:00:00" and "2020-01-05 23:00:00" give 2. Only an
     * empty begin returns early; an unparseable end also ends at 0.
     */
    public int diffDays(String beginDateTime, String endDateTime) {
        int days = 0;
        if (TextUtils.isEmpty(beginDateTime)) {
            return days;
        }
        try {
            long _start = dateFormat.parse(beginDateTime).getTime();
            long _end = dateFormat.parse(endDateTime).getTime();
            days = (int) ((_start - _end)/millisPerDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 从beginDateTime到endDateTime开始倒计时，直到时间结束
     *
     * @param beginDateTime 开始时间
     * @param endDateTime   倒计时结束时间
     * @param onGetTime     返回"时:分:秒"类型倒计时时间
     * @return
     */
    public CountDownTimer startHmsCountDownTo(Object beginDateTime, Object endDateTime, ResultCallback<String> onGetTime) {
        // Negative or unparseable spans arrive here as 0, so the countdown still starts, with zero
        // length.
        long diffMillis = diffMillis(beginDateTime, endDateTime);
        return startHmsCountDown(diffMillis, onGetTime);
    }

    /**
     * 从beginDateTime到endDateTime开始倒计时，直到时间结束
     *
     * @param beginDateTime 开始时间
     * @param endDateTime   倒计时结束时间
     * @param onGetTime     返回"天,时:分:秒"类型倒计时时间
     * @return
     */
    public CountDownTimer startDayCountDownTo(Object beginDateTime, Object endDateTime, ResultCallback<String> onGetTime) {
        long diffMillis = diffMillis(beginDateTime, endDateTime);
        return startDayCountDown(diffMillis, onGetTime);
    }

    /**
     * 开始倒计时
     *
     * @param millis    倒计时毫秒数
     * @param onGetTime 返回"时:分:秒"类型倒计时时间
     */
    public CountDownTimer startHmsCountDown(long millis, ResultCallback<String> onGetTime) {
        // Adapts the timer's hour, minute and second listener to a single "h:m:s" string and
        // ignores the day-based callback. The timer is started before it is returned, so the
        // caller receives a running timer.
        CountDownTimer countDownTimer = new CountDownTimer(millis);
        countDownTimer.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String hour, String minute, String second) {
                final String hms = hour + ":" + minute + ":" + second;

                if (onGetTime != null) {
                    onGetTime.onNext(hms);
                }
            }

            @Override
            public void onGetDayTime(String day, String hour, String minute, String second) {
            }

            @Override
            public void onFinished() {
                if (onGetTime != null) {
                    // "0" marks the end; a consumer can tell it apart from the ticks because every
                    // tick string contains colons.
                    onGetTime.onNext("0");
                }
            }
        });

        countDownTimer.start();

        return countDownTimer;
    }

    /**
     * 开始倒计时
     *
     * @param millis    倒计时毫秒数
     * @param onGetTime 返回"天,时:分:秒"类型倒计时时间
     */
    public CountDownTimer startDayCountDown(long millis, ResultCallback<String> onGetTime) {
        CountDownTimer countDownTimer = new CountDownTimer(millis);
        countDownTimer.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String hour, String minute, String second) {

            }

            @Override
            public void onGetDayTime(String day, String hour, String minute, String second) {
                final String hms = hour + ":" + minute + ":" + second;
                String doubleDay = day;
                // A day of "00" is blanked but the comma stays, so a tick reads ",05:12:09" rather
                // than "00,05:12:09". Other days, such as "02", give "02,05:12:09".
                if(doubleDay != null && doubleDay.equals("00")){
                    doubleDay = "";
                }

                if (onGetTime != null) {
                    onGetTime.onNext(doubleDay + "," + hms);
                }
            }

            @Override
            public void onFinished() {
                if (onGetTime != null) {
                    onGetTime.onNext("0");
                }
            }
        });

        countDownTimer.start();

        return countDownTimer;
    }

    /**
     * 倒计时结束后发送一个事件
     *
     * @param beginDateTime 开始时间
     * @param endDateTime   倒计时结束时间
     * @param callback      倒计时结束事件回调
     */
    public io.reactivex.disposables.Disposable scheduleAfterDiff(Object beginDateTime, Object endDateTime, ResultCallback<Boolean> callback) {
        // The delay is the diffMillis of the two values, so an end that is already past fires the
        // callback after a 0 ms timer.
        long diffMillis = diffMillis(beginDateTime, endDateTime);
        return scheduleAfterDelay(diffMillis, callback);
    }

    /**
     * 倒计时结束后发送一个事件
     *
     * @param millims  倒计时延迟时间，毫秒
     * @param callback 倒计时结束事件回调
     */
    public io.reactivex.disposables.Disposable scheduleAfterDelay(long millims, ResultCallback<Boolean> callback) {
        Log.d(logTag, "开始计时,时长：" + millims + "ms");

        // The timer emits once and completes, and observeOn moves that completion to the Android
        // main thread, where doOnComplete calls notifyTimerEnd. retry(1L) resubscribes once on
        // error, which starts a new full delay. Disposing the returned Disposable before the delay
        // ends stops the callback.
        return Observable.timer(millims, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retry(1L)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(() -> notifyTimerEnd(callback))
                .subscribe();
    }

    /**
     * Passes Boolean true to a raw ResultCallback. It is declared to throw Exception so that it
     * fits the Rx Action lambda in scheduleAfterDelay.
     */
    private void notifyTimerEnd(ResultCallback callback) throws Exception {
        Log.d(logTag, "计时结束");
        if (callback != null) callback.onNext(true);
    }

    public String formatNow(SimpleDateFormat simpleDateFormat) {
        // Uses the device clock, unlike daysFromToday, which reads TimeCenter.getServerTime(). The
        // caller supplies the pattern.
        return simpleDateFormat.format(new Date());
    }
}
