/*
 * Reads the clipboard for text that contains the app's start tag followed by a dash, and saves the
 * part after the dash as the user id. When the clipboard reads as empty it retries every 300 ms,
 * and the attempts are counted in static fields. checkClipboard is the entry point that resets
 * that count.
 */
package app.zalletix.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class ClipboardHelper {
    /**
     * Counts the reads made since the last checkClipboard; every caller shares it as static state.
     */
    private static int attemptCount = 0;
    private static int maxAttempts = 3;

    public static void checkClipboard(Context context) {
        attemptCount = 0;
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        readClipboard(clipboardManager, context);
    }

    /**
     * The attempt is counted before the null check, so a null manager still uses one up.
     */
    public static void readClipboard(ClipboardManager clipboardManager, Context context) {
        attemptCount++;
        if (clipboardManager == null) return;
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        Log.e("Clipboard",String.valueOf(primaryClip == null));
        if (primaryClip == null) {
            // With maxAttempts 3, reads 1 to 3 that find no clip each schedule a retry and read 4
            // stops, so there are at most four reads.
            if (attemptCount > maxAttempts) return;
            // The retry runs on an IO scheduler thread, not on the caller's thread.
            Observable.just("").delay(300, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnComplete(() -> retryReadClipboard(clipboardManager, context))
                    .subscribe();
        }
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            for (int i = 0; i < primaryClip.getItemCount(); i++) {
                ClipData.Item warning = primaryClip.getItemAt(i);
                if (warning == null) continue;
                CharSequence startTag = warning.coerceToText(context);
                // With a tag "T", the text "T-123" splits into ["T", "123"] and "123" is saved. A
                // second dash gives more than two parts, and that item is skipped.
                if (startTag != null && startTag.toString().contains(context.getString(R.string.startTag) + "-")) {
                    String[] stores = startTag.toString().split("-");
                    if (stores.length == 2) {
                        AppConfig2.saveUserId(stores[1]);
                        // Stops at the first item that yields an id.
                        break;
                    }
                }
            }
        }
    }

    private static void retryReadClipboard(ClipboardManager clipboardManager, Context context) throws Exception{
        readClipboard(clipboardManager, context);
    }
}
