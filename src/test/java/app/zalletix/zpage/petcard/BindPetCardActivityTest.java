package app.zalletix.zpage.petcard;

import static app.zalletix.testing.MarketingSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Binding a pet card: a known card and password bind, a wrong card number is refused. */
@RunWith(RobolectricTestRunner.class)
public class BindPetCardActivityTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
    }

    private static BindPetCardActivity bind(String cardNo, String password) {
        BindPetCardActivity activity = Robolectric.buildActivity(BindPetCardActivity.class).setup().get();
        activity.etBindPetcardCode.setText(cardNo);
        activity.etBindPetcardPassword.setText(password);
        activity.btnBindPetcard.performClick();
        // Lets the click's posted work run (ButterKnife re-enables clicks from the main looper).
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void knownCardBindsAndShowsSuccess() {
        BindPetCardActivity activity = bind("PC10001", "111111");

        waitUntil("the success screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPetCardSuccessActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongCardNumberIsRefused() {
        BindPetCardActivity activity = bind("PC99999", "111111");

        waitUntil("the refusal", () -> "卡号或卡密错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyCardNumberIsNotSent() {
        BindPetCardActivity activity = bind("", "111111");

        assertFalse(activity.btnBindPetcard.isEnabled());
        waitUntil("the prompt", () -> "请输入卡号".equals(ShadowToast.getTextOfLatestToast()));
    }
}
