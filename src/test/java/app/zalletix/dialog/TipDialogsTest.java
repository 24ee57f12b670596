/*
 * Shows two dialogs in a bare AppCompatActivity. One is a recharge tip that ignores the back key
 * and closes only through its button. The other is a payment-check dialog that counts down on the
 * main looper and then calls its finish listener. The countdown is driven by idling Robolectric's
 * main looper for set spans of time, not by waiting in real time.
 */
package app.zalletix.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.zalletix.R;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.testing.Tap;

/** Dialogs the screens show: their content, and their buttons calling back. */
@RunWith(RobolectricTestRunner.class)
public class TipDialogsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void rechargeTipShowsTheInstructionsAndClosesOnlyByItsButton() {
        RechargeTipDialog dialog = new RechargeTipDialog(activity);
        dialog.setTipText("充值满100元送10元");
        dialog.show();

        assertEquals("充值满100元送10元", ((TextView) dialog.findViewById(R.id.tip)).getText().toString());
        // Back is ignored: the dialog must still be showing afterwards.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        Tap.on(dialog.findViewById(R.id.disBt));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payCheckDialogCountsDownThenHandsOverToTheOrder() {
        boolean[] finished = new boolean[1];
        ThirdPayExceptionDialog dialog = new ThirdPayExceptionDialog(activity).setFinishListener(() -> finished[0] = true);
        dialog.show();

        // Runs only the main-looper work due within the next 1.5 s, which puts the countdown
        // partway through.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        // After 1.5 s of looper time the text shows 4 seconds left, and the finish listener must
        // not have run yet.
        assertEquals("支付确认中，4秒后跳转订单页面", text);
        assertFalse(finished[0]);

        // Another 5 s carries the countdown past its end. By then the listener has run and the
        // dialog has closed itself.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(finished[0]);
        assertFalse(dialog.isShowing());
    }
}
