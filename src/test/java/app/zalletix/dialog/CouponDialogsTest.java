/*
 * Shows the home page's coupon dialog and red-packet dialog inside a bare AppCompatActivity,
 * checks the texts they render from beans built from JSON, and taps them to claim from the test
 * back end. setUp starts the back end, opens AccountSession's click guard and builds a fresh
 * activity before each test. Claim answers arrive asynchronously, so await drives the main looper
 * until the expected text or visibility appears.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.zalletix.R;
import app.zalletix.testing.AccountSession;
import app.zalletix.entity.resulte.CouponInfoVo;
import app.zalletix.entity.resulte.RreceiveBean;
import app.zalletix.testing.TestBackend;
import app.zalletix.testing.Tap;

/** The coupon and red-packet dialogs of the home page: what they show, and claiming from the back end. */
@RunWith(RobolectricTestRunner.class)
public class CouponDialogsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        AccountSession.openClickGuard();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Runs the main looper until the back end's answer is shown (at most 10 s). */
    private static void await(BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 10_000;
        while (!shown.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The id must name a TextView in the dialog's layout, otherwise the cast fails.
     */
    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void couponDialogShowsTheCouponAndClaimsIt() {
        CouponInfoVo coupon = new Gson().fromJson("{\"couponNo\":\"CP100\",\"couponName\":\"满50减10\",\"type\":1,"
                + "\"requiredMoney\":\"50.00\",\"discountMoney\":\"10.00\",\"num\":100,\"getNum\":0,\"limitNum\":1,"
                + "\"allowedRepeat\":false,\"hasReceivedNum\":0,\"status\":1,\"useTimeType\":2,\"validityDay\":7}", CouponInfoVo.class);
        HomeDecCouponDialog dialog = new HomeDecCouponDialog(activity);
        dialog.setCouponInfo(coupon);
        dialog.show();

        assertEquals("满50减10", text(dialog, R.id.couponTip));
        // With useTimeType 2, the validity is shown as a day count from the claim, taken from
        // validityDay 7.
        assertEquals("领取后7天内可用", text(dialog, R.id.couponTime));
        assertEquals("领取卡券", text(dialog, R.id.useCouponButton));
        Tap.on(dialog.findViewById(R.id.useCouponButton));
        // The tap sends the claim to the back end. The button turning into 去使用 marks the answer as
        // handled, and only then does the count line report the coupon granted.
        await(() -> text(dialog, R.id.useCouponButton).equals("去使用"));
        assertEquals("去使用", text(dialog, R.id.useCouponButton));
        assertEquals("券已发放到您的账户中，共1张", text(dialog, R.id.couponNum));
    }

    @Test
    public void redPacketOpensOnTapAndShowsTheCouponClaimed() {
        RreceiveBean packet = new Gson().fromJson("{\"couponNo\":\"RP001\",\"type\":1,\"discountMoney\":\"10.00\","
                + "\"requiredMoney\":\"59\",\"commodityScopeType\":0}", RreceiveBean.class);
        RedPacketDialog dialog = new RedPacketDialog(activity);
        dialog.setReceiveBean(Collections.singletonList(packet));
        dialog.show();

        // the closed packet to tap, then the opening packet, each an animation with something to draw
        LottieAnimationView packetShown = dialog.findViewById(R.id.loadAnim);
        // A composition with no layers would draw nothing. Checking before and after the tap
        // covers both the closed animation and the opening one.
        assertFalse(packetShown.getComposition().getLayers().isEmpty());
        Tap.on(packetShown);
        assertFalse(packetShown.getComposition().getLayers().isEmpty());
        await(() -> text(dialog, R.id.tvUnit).length() > 0);
        // The threshold line comes from requiredMoney "59".
        assertEquals("满59元可用", text(dialog, R.id.tvUnit));
        assertEquals("2026年12月31日过期", text(dialog, R.id.tvEndTime));
        await(() -> dialog.findViewById(R.id.obtainConstrain).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.obtainConstrain).getVisibility());
        // its grey 关闭 and date read on the card as on a white page (#999 on white: 2.85)
        TextView close = dialog.findViewById(R.id.ivClose);
        // Contrast ratio of the close text's colour against the card's background. The bound of
        // 2.8 sits just under the 2.85 that #999 reaches on white, so the card behind that grey
        // must be nearly as light as white.
        float contrast = AccountSession.contrast(close.getCurrentTextColor(), dialog.findViewById(R.id.obtainConstrain).getBackground());
        assertTrue("关闭: " + contrast, contrast >= 2.8f);
    }
}
