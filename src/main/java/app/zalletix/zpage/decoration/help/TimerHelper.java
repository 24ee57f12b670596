/*
 * Time utilities shared through a lazily created singleton. Timestamps in yyyy-MM-dd HH:mm:ss are
 * parsed to epoch milliseconds, or dates and hour/minute parts are cut out of them. calculateTime
 * gives a non-negative millisecond gap between two times, each given as a String or a Long. The
 * two timer families build on it. startTimer runs a CountDownTimer that pushes "h:m:s" strings and
 * finally TIMEOVER to an observer. startRxTimer fires a single true on the main thread after the
 * delay. Both return a handle the caller keeps to cancel the timer.
 */
package app.zalletix.zpage.decoration.help;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.common.observer.BaseObserver;
import app.draleria.bussinessutils.utils.CountDownTimer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 1、解析时间
 * 2、计算时间
 * 3、开始倒计时
 */
public class TimerHelper {

    //过期
    public static final String TIMEOVER="0";

    //年月日格式:yyyy-MM-dd
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat yyymd= new SimpleDateFormat("yyyy-MM-dd");

    //时分秒格式:00:00:00
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat hmsSdf=new SimpleDateFormat("HH:mm:ss");

    //年月日时分秒格式:yyyy-MM-dd HH:mm:ss
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat yyysdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile TimerHelper instance;

    private String TAG=getClass().getSimpleName();


    public static TimerHelper getInstance() {
        if (instance == null) {
            synchronized (NestScrollHelper.class) {
                if (instance == null) {
                    instance = new TimerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 格式化字符串时间
     * @param time
     * @return
     */
    public long formatTime(String time) {
        // Returns 0 for empty input or text that does not parse.
        long start_time=0;
        if(!TextUtils.isEmpty(time)&&yyysdf!=null){
            try {
                start_time=yyysdf.parse(time).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return start_time;
    }

    /**
     * 获取:yyyy-MM-dd
     * @param time
     * @return
     */
    public String getYmd(String time){
        if(yyymd!=null){
            try {
                // Parses and reformats the date; unparseable text yields "".
                return yyymd.format(yyymd.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getYmd(Long time){
        // Formats epoch milliseconds as a date.
        return yyymd!=null?yyymd.format(time):"";
    }


    /**
     * 获取字符串的小时
     * @param time 必须是yyyy-MM-dd HH:mm:ss格式
     * @return
     */
    public String getHour(String time) {
        String hour;
        if (TextUtils.isEmpty(time)) {
            hour= "";
        } else {
            // Cuts from the first space up to the first colon. Input lacking either character
            // makes indexOf return -1, and then substring throws.
            int startIndex=time.indexOf(" ");
            int endIndex=time.indexOf(":");
            hour = time.substring(startIndex, endIndex);
            if(hour.startsWith("0")){
                hour=hour.replace("0","");
            }
        }
        return hour;
    }

    /**
     * 获取字符串的小时和分钟
     * @param time 必须是yyyy-MM-dd HH:mm:ss格式
     * @return
     */
    public String getHourAndMinute(String time) {
        String hourTime;
        if (TextUtils.isEmpty(time)) {
            hourTime= "";
        } else {
            int startIndex=time.indexOf(" ");
            // lastIndexOf stops at the colon before the seconds, so hour and minutes are kept.
            int endIndex=time.lastIndexOf(":");
            hourTime = time.substring(startIndex, endIndex);
        }
        return hourTime;
    }

    /**
     * 计算时间，获得时间毫秒差
     * @param startTimeObj 开始毫秒,可以是Long和String
     * @param endTimeObj  结束毫秒,可以是Long和String
     * @return
     */
    public long calculateTime(Object startTimeObj,Object endTimeObj){
        // Arguments that are neither String nor Long count as 0, and a parse failure leaves the
        // result 0. Negative gaps are clamped: Longs 1000 and 4000 give 3000, while 5000 and 2000
        // give -3000, clamped to 0.
        long time=0;
        try {
            Long start_time=0L;
            if(startTimeObj instanceof String){
                start_time=yyysdf.parse((String) startTimeObj).getTime();
            }else if(startTimeObj instanceof Long){
                start_time= (Long) startTimeObj;
            }

            Long end_time=0L;
            if(endTimeObj instanceof String){
                end_time=yyysdf.parse((String) endTimeObj).getTime();
            }else if(endTimeObj instanceof Long){
                end_time= (Long) endTimeObj;
            }
            time=end_time-start_time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        time=time<0?0:time;
        return time;
    }


    /**
     * 是否不晚于当天的24:00:00
     * @param dateTime
     * @return
     */
    public boolean isToday(String dateTime){
        // Stays true if parsing fails. SimpleDateFormat is lenient by default, so "24:00:00" rolls
        // over to 00:00:00 of the next day. Any time up to and including that instant counts as
        // today.
        boolean isToday=true;
        try{
            String todayTime=yyymd.format(new Date());
            todayTime=todayTime+" 24:00:00";
            Date start_time=yyysdf.parse(dateTime);
            Date end_time=yyysdf.parse(todayTime);
            isToday=start_time.after(end_time)?false:true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isToday;
    }



    /**
     * 开始计算器
     */
    public CountDownTimer startTimer(Object startTime, Object endTime, final BaseObserver<String> linkTime) {
        long time = calculateTime(startTime,endTime);
        return startTimer(time,linkTime);
    }
    public CountDownTimer startTimer(long time,  final BaseObserver<String> linkTime) {
        // Each tick forwards hour:minute:second; on finish the observer receives TIMEOVER, so
        // observers can compare against it to detect the end.
        CountDownTimer countDownTimer = new CountDownTimer(time);
        countDownTimer.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String hour, String minute, String second) {
                String timeString = hour + ":" + minute + ":" + second;
                if (linkTime != null) {
                    linkTime.onNext(timeString);
                }
            }

            @Override
            public void onGetDayTime(String day, String hour, String minute, String second) {

            }

            @Override
            public void onFinished() {
                if(linkTime!=null){
                    linkTime.onNext(TIMEOVER);
                }
            }
        });
        countDownTimer.start();
        return countDownTimer;
    }

    /*
     * RX计时器
     * */
    public Disposable startRxTimer(Object startTime, Object endTime, BaseObserver<Boolean> linkTime) {
        long milliseconds = calculateTime(startTime,endTime);
        return startRxTimer(milliseconds,linkTime);
    }


    /**
     * Observable.timer emits once after the delay and completes. doOnComplete then runs on the
     * main thread because of observeOn. retry(1) resubscribes once if the timer errors. Disposing
     * the returned handle before the delay ends stops the callback.
     */
    public Disposable startRxTimer(long milliseconds, BaseObserver<Boolean> linkTime) {
        Log.d(TAG, "开始计时,时长：" + milliseconds + "ms");
        Disposable temp;
        temp =
        Observable.timer(milliseconds,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .retry(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                                    Log.d(TAG, "计时结束");
                                    if (linkTime != null) {
                                        linkTime.onNext(true);
                                    }
                                }
                )
                .subscribe()
        ;

        return temp;

    }




}
