/*
 * Picks a random entry from a comma-separated string and, after a five-second delay, writes an
 * entry into a TextView on the main thread. The single shared instance holds the pending timer's
 * Disposable, which dispose cancels.
 */
package app.zalletix.common.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import app.draleria.bussinessutils.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RandomTextHelper {
    private static RandomTextHelper instance;

    public static RandomTextHelper getInstance() {
        if (instance == null) {
            synchronized (RandomTextHelper.class) {
                if (instance == null) {
                    instance = new RandomTextHelper();
                }
            }
        }
        return instance;
    }

    public String pickRandom(String text) {
        return pickRandomPart(text);
    }

    public String pickRandomPart(String text) {
        // text must not be null, because split is called on it directly. "a,b,c" gives three
        // entries and an index from 0 to 2.
        List<String> strings = Arrays.asList(text.split(","));
        int i = (int) (Math.random() * strings.size());
        // Input such as "," splits into an empty list, where index 0 would be out of range, and
        // this check returns "" instead. Empty input "" yields one empty entry, so it also returns
        // "".
        if (!ListUtils.isEmpty(strings)) {
            return strings.get(i);
        }
        return "";
    }

    private Disposable disposable;


    @SuppressLint("CheckResult")
    public void showRandomText(TextView textView, String currentSearchText) {
        // The placeholder is set when the random pick is empty, as with empty or comma-only text.
        // Otherwise the view keeps its current text until the timer fires.
        if (TextUtils.isEmpty(pickRandomPart(currentSearchText))) {
            textView.setText("请输入商品名称");
        } else {
            // The timer fires once, so each call changes the text one time, with a fresh random
            // pick that may differ from the one tested above. Each call stores its Disposable over
            // the previous one.
            this.disposable = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong ->
                            updateText(textView, currentSearchText, aLong));
        }
    }

    private void updateText(TextView textView, String currentSearchText, Long aLong) throws Exception {
        textView.setText(pickRandomPart(currentSearchText));
    }

    public void dispose() {
        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }
}
