/*
 * Tests the live room. LiveActivity is opened shown, with a liveId extra, and its ChatFragment
 * overlay is found among the activity's fragments once the room's answer is bound. The tests then
 * open the room's goods dialog and one of its goods, send a comment that must also reach a second
 * viewer's overlay, and open a room id the back end does not know. fragment() scans the fragment
 * manager, so the dialogs shown as fragments (ShopListDialog, SendMsgDialog) are found the same
 * way as the overlay. Time is moved on with waitUntilStepping and MainLooper.runFor.
 */
package app.zalletix.zpage.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import app.zalletix.common.AppConfig2;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MainLooper;
import app.zalletix.zpage.live.dialog.SendMsgDialog;
import app.zalletix.zpage.live.dialog.ShopListDialog;
import app.zalletix.zpage.prodetails.ProDetailsActivity;

import com.squareup.picasso.PicassoProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import app.zalletix.testing.Tap;

/** The live room: the anchor, the room's goods list, and a good opened from it. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobTest {

    @Before
    public void setUp() {
        AccountSession.startSignedIn(); // 13800138000, as the login screen keeps her
        AppConfig2.saveStoreId("1001");
        // Picasso needs its provider registered before the room loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** As the home page's live module opens a room (DecorationJumper, link type 24). */
    private static LiveActivity openRoom(int liveId) {
        Intent intent = new Intent();
        // The room to open travels as the int extra liveId; 88 exists at the back end and 7 does
        // not.
        intent.putExtra("liveId", liveId);
        // shown, and its first frame drawn before the room's answer comes in, as on a phone (the pager
        // makes its pages, the chat overlay among them, only once in a window); without idling,
        // as the loading mask animates on every frame
        return AccountSession.openShown(LiveActivity.class, intent);
    }

    private static <T extends Fragment> T fragment(LiveActivity room, Class<T> type) {
        // Returns the first added fragment of that class, or null while none is added yet; chatOf
        // and the dialog waits poll on that null.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The room's chat overlay once the room's answer is bound (its anchor's name shown) and its IM sign-in answered. */
    private static ChatFragment chatOf(LiveActivity room) {
        // The anchor's name in tvNick shows the room's answer has been bound to the overlay, not
        // just that the overlay exists.
        AccountSession.waitUntilStepping(() -> fragment(room, ChatFragment.class) != null
                && "小万".contentEquals(fragment(room, ChatFragment.class).tvNick.getText()), 10_000);
        // Runs the main looper for 100 ms more so the IM sign-in answer is handled before the test
        // sends anything.
        MainLooper.runFor(java.time.Duration.ofMillis(100));
        return fragment(room, ChatFragment.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words are measured only where they are really drawn
    public void roomShowsItsGoodsAndOpensOne() {
        LiveActivity room = openRoom(88);
        ChatFragment chat = chatOf(room);
        // The viewer count from the room's answer is shown with the 观看 suffix.
        assertEquals("35观看", chat.tv_watchNum.getText().toString());
        // the mask over the room (the stand-in plays no stream: 直播已中断) shows its words whole, on one line each
        assertEquals(1, AccountSession.shownText(room.maskLayout, "点击刷新").getLineCount());

        // the goods list opens once the room's goods have come in
        AccountSession.waitUntilStepping(() -> {
            // Taps again on each poll because the goods icon does nothing until the room's goods
            // have come in.
            Tap.on(chat.ivShop);
            MainLooper.runFor(java.time.Duration.ofMillis(100));
            return fragment(room, ShopListDialog.class) != null;
        }, 10_000);
        ShopListDialog list = fragment(room, ShopListDialog.class);
        // A one-element array, because the lambda cannot assign a local variable but can fill an
        // array slot.
        View[] row = new View[1];
        AccountSession.waitUntilStepping(() -> {
            AccountSession.layOut(list.getView());
            row[0] = AccountSession.shownText(list.getView(), "红富士苹果 1kg");
            return row[0] != null && AccountSession.shownText(list.getView(), "赣南脐橙 2kg") != null;
        }, 10_000);

        View v = row[0];
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        Tap.on(v.findViewById(app.zalletix.R.id.commodityParent));
        AccountSession.waitUntilStepping(() -> shadowOf(room).peekNextStartedActivity() != null, 10_000);
        Intent opened = shadowOf(room).getNextStartedActivity();
        assertEquals(ProDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The good's page gets its store commodity id and the room's stream path, so it knows both
        // the item and the room it came from.
        assertEquals("9501", opened.getStringExtra("storeCommodityId"));
        assertEquals("http://127.0.0.1/live/88.flv", opened.getStringExtra("livePath"));
    }

    @Test
    public void aCommentTypedInTheRoomShowsInItsListAndReachesTheOtherViewers() {
        // 13900139000 watches the room; then 13800138000 signs in on this phone (one IM service for both) and comments
        AccountSession.signIn("13900139000", "fce1e4229fc8b9e55d2ce54ffbd2b2df");
        ChatFragment hers = chatOf(openRoom(88));
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        LiveActivity room = openRoom(88);
        ChatFragment chat = chatOf(room);

        Tap.on(chat.tvChat);
        MainLooper.runFor(java.time.Duration.ofMillis(100));
        View box = fragment(room, SendMsgDialog.class).getView();
        ((EditText) box.findViewById(app.zalletix.R.id.et_input)).setText("你好主播");
        Tap.on(box.findViewById(app.zalletix.R.id.btn_send));
        // The comment must reach both overlays: the sender's own and the other viewer's.
        for (ChatFragment viewer : new ChatFragment[]{chat, hers}) {
            AccountSession.waitUntilStepping(() -> {
                AccountSession.layOut(viewer.mRecyclerView);
                return AccountSession.shownText(viewer.mRecyclerView, "小万:你好主播") != null;
            }, 10_000);
        }
        // the room's welcome and the comment show at once, inside the window, each read on its row's own backing
        // whatever the stream behind it (its lightest, white, here)
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int i = 0; i < 2; i++) {
            TextView msg = chat.mRecyclerView.getChildAt(i).findViewById(app.zalletix.R.id.tv_msg);
            // A true result with a visible height equal to the full height means the row is not
            // clipped by the window.
            assertTrue(msg.getText() + " is not whole in the window", msg.getGlobalVisibleRect(seen) && seen.height() == msg.getHeight());
            // Lays the row's translucent background over white, the lightest frame the stream
            // could show, to get the colour the text is actually read against.
            int back = ColorUtils.compositeColors(((ColorDrawable) msg.getBackground()).getColor(), Color.WHITE);
            // Requires a contrast ratio of at least 4.5 to 1 between the text colour and that
            // backing.
            assertTrue(msg.getText() + " can't be read on its row", ColorUtils.calculateContrast(msg.getCurrentTextColor(), back) >= 4.5);
        }
    }

    @Test
    public void roomThatDoesNotExistIsReported() {
        LiveActivity room = openRoom(7);
        // An unknown room id is reported by the back end's message, shown as a toast.
        AccountSession.waitUntilStepping(() -> "直播间不存在".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        TextView nick = fragment(room, ChatFragment.class).tvNick;
        assertNotNull(nick);
        // The overlay still exists, but its name stays empty because no room answer was bound.
        assertEquals("", nick.getText().toString());
    }
}
