/*
 * getInstance creates one shared helper on the first call and returns that same helper afterwards.
 * The other methods forward to FloatUtils.
 */
package app.zalletix.floatview;

import android.app.Activity;

/**
 * The product page's floating windows under the name it calls them by: the live window and the
 * commission ("share to earn") window of FloatUtils, and their release.
 */
public class FloatViewHelper extends FloatUtils {

    private static FloatViewHelper INSTANCE;

    public interface CommissionClickListener {
        void onCommissionClick();
    }

    public static FloatViewHelper getInstance() {
        if (INSTANCE == null)
            INSTANCE = new FloatViewHelper();
        return INSTANCE;
    }

    /** Shows the commission the member earns by sharing; a tap on it tells the listener. */
    public void showCommissionFloat(Activity activity, String commission, CommissionClickListener listener) {
        // A null listener stays null; otherwise a method reference passes each tap on to
        // onCommissionClick.
        showShareEarnFloat(activity, commission, listener == null ? null : listener::onCommissionClick);
    }

    public void release() {
        // The cached instance stays alive after release.
        releaseVideoPlayer();
    }
}
