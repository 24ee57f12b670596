/*
 * Opens MoreProductActivity with a list of product ids, taps its share icon and inspects the
 * SharePopDialog held by the activity's share helper. The dialog and its prepared WeChat requests,
 * keyed by scene, are private, so ReflectionHelpers reads them. The test checks the mini-program
 * path and title built from the extras, that tapping the WeChat item closes the dialog, and that
 * the close button shuts it again after reopening.
 */
package app.zalletix.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.zalletix.R;
import app.zalletix.more.MoreProductActivity;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.Tap;

/** The share pop-up a screen shows: its WeChat item sends the screen's mini-program page, its close button shuts it. */
@RunWith(RobolectricTestRunner.class)
public class SharePopDialogTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
    }

    @Test
    public void moreProductsShareSendsTheListPageToWeChat() {
        // The products extra reappears as the info value in the shared mini-program path below.
        Intent intent = new Intent().putExtra("products", "9501,9503").putExtra("pageType", 22);
        intent.setClassName("app.eldatix.wanjiahui", MoreProductActivity.class.getName());
        // shown on the screen as the app opens it, so its title bar's share icon can be tapped
        MoreProductActivity activity = Robolectric.buildActivity(MoreProductActivity.class, intent).setup().get();

        Tap.on(activity.findViewById(R.id.iv_share));
        // Both fields are private: first the activity's share helper, then the dialog that the
        // helper created when the icon was tapped.
        SharePopDialog dialog = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "shareHelper"), "dialog");
        assertTrue(dialog.isShowing());
        TextView weChat = dialog.getContentView().findViewById(R.id.itemText);
        assertEquals("微信", weChat.getText().toString());

        // what the item sends: the screen's goods page of the mini program, titled with its share text
        SparseArray<SendMessageToWX.Req> requests = ReflectionHelpers.getField(dialog, "wxRequests");
        // The request for a chat with a single friend is stored under the WXSceneSession key of
        // the SparseArray.
        SendMessageToWX.Req toFriend = requests.get(SendMessageToWX.Req.WXSceneSession);
        // The info value is copied from the products extra, and commodityIdsKey is left with no
        // value.
        assertEquals("/pages/stores-list/stores-list?info=9501,9503&commodityIdsKey=",
                ((WXMiniProgramObject) toFriend.message.mediaObject).path);
        assertEquals("更多超值商品等你来抢", toFriend.message.title);
        Tap.on(weChat);
        assertFalse(dialog.isShowing());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next tap through
        // The same dialog instance shows again, so the reference taken above still applies.
        Tap.on(activity.findViewById(R.id.iv_share));
        assertTrue(dialog.isShowing());
        Tap.on(dialog.getContentView().findViewById(app.eldatix.wanjiahui.R.id.iv_close));
        assertFalse(dialog.isShowing());
    }
}
