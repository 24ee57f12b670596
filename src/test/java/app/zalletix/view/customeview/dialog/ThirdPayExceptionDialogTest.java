/*
 * Shows ThirdPayExceptionDialog on a plain activity and checks its countdown and its end. The text
 * joins two string resources around the count 5. After six seconds of main-looper time the finish
 * listener has run and the dialog is no longer showing.
 */
package app.zalletix.view.customeview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.zalletix.R;

/** The resource pipeline in the host: the dialog inflates its layout and shows its strings. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPayExceptionDialogTest {

    @Test
    public void countsDownInItsLayoutThenCallsBackAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] finished = {false};
        ThirdPayExceptionDialog dialog = new ThirdPayExceptionDialog(activity)
                .setFinishListener(() -> finished[0] = true);
        dialog.show();

        // A plain idle runs only tasks already due, so the text is read before any time has passed
        // and still shows the first count.
        ShadowLooper.idleMainLooper();
        TextView content = dialog.findViewById(R.id.tv_content);
        assertEquals(activity.getString(R.string.dialog_payment_check) + 5
                + activity.getString(R.string.dialog_payment_tiaozhuan), content.getText().toString());

        // idleMainLooper with a duration runs every task that falls due within those six seconds,
        // which the test takes as enough for the countdown from 5 to finish.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(finished[0]);
        assertFalse(dialog.isShowing());
    }
}
