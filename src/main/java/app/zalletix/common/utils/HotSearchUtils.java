/*
 * Rotates a randomly chosen hot-search word from a comma-separated string into a TextView on a
 * five-second timer. One lazily created shared instance holds the single Disposable for that
 * timer. Starting a new rotation cancels the previous one, and onDestroy must be called to stop
 * it.
 */
package app.zalletix.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import app.draleria.bussinessutils.utils.ListUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HotSearchUtils {
    private static HotSearchUtils hotSearchUtils;
    private Disposable subscribe;

    public static HotSearchUtils getInstance() {
        if (hotSearchUtils == null) {
            synchronized (HotSearchUtils.class) {
                if (hotSearchUtils == null) {
                    hotSearchUtils = new HotSearchUtils();
                }
            }
        }
        return hotSearchUtils;
    }

    /**
     * 处理逗号分割的字符串,随机取其中的一个热词
     */
    public String dealHotSearch(String hotSearch) {
        // A null argument throws NullPointerException here. An empty string splits to one empty
        // element, so the result is "".
        List<String> stringList = Arrays.asList(hotSearch.split(","));
        // Math.random() is below 1, so the cast floors to an index from 0 to size minus 1. For
        // "a,b,c" and 0.7, the product 2.1 becomes 2 and "c" is returned.
        int randow_position = (int) (Math.random() * stringList.size());
        return !ListUtils.isEmpty(stringList) ? stringList.get(randow_position) : "";
    }

    /**
     * 处理搜索框的热搜词,每5秒切换一次
     */
    @SuppressLint("CheckResult")
    public void dealHot(TextView tv_hot, String hotSearch) {
        onDestroy();
        // The word picked here only tests for emptiness and is discarded. Each tick picks again
        // independently, so the same word can appear twice in a row.
        if (!TextUtils.isEmpty(dealHotSearch(hotSearch))){
            // The first word appears only after five seconds. A second call disposes the earlier
            // timer before starting a new one.
            subscribe = Flowable.interval(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> tv_hot.setText(dealHotSearch(hotSearch)));
        }else{
            // For an empty input no timer runs, and the fixed prompt text is shown instead.
            tv_hot.setText("请输入商品名称");
        }
    }

    public void onDestroy(){
        if (subscribe!=null){
            // The field keeps the disposed reference, and disposing it again on a later call has
            // no effect. Until this runs, the timer's lambda keeps the TextView referenced.
            subscribe.dispose();
        }
    }
}
