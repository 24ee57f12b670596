/*
 * Shows each dialog the screens use on a bare AppCompatActivity that is built fresh before every
 * test, reads the dialog's views by id, and taps its buttons through Tap. Each test sets a
 * listener that records into a local array or builder and then asserts on what was recorded, along
 * with whether the dialog closed. The dialogs covered are the two privacy confirmations, a hint
 * dialog with three buttons, the points tip, which starts the store screen, and the loading
 * dialog. The share adapter is also checked, inside a RecyclerView set as the activity's content.
 */
package app.zalletix.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.zalletix.R;
import app.zalletix.dialog.adapter.ShareAdapter;
import app.zalletix.share.ShareFlavorFactory;
import app.zalletix.testing.AccountSession;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.view.customeview.dialog.CustomDialog;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.LoginPrivacyConfirmDialog;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import kotlin.Unit;
import app.zalletix.testing.Tap;

/** The dialogs the screens show: their content, and their buttons calling back. */
@RunWith(RobolectricTestRunner.class)
public class ViewDialogsTest {

    /**
     * Hosts every dialog; it also receives the intents that dialogs start, which
     * shadowOf(activity) then reads.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // Called before any test taps a view.
        AccountSession.openClickGuard();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void privacyDialogShowsTheTermsAndReportsTheChoice() {
        LoginPrivacyConfirmDialog dialog = DialogFactory.getInstance().createPrivacyFirstConfirmDialog(activity);
        // A one-element array, so the lambda can write the choice while the variable stays
        // effectively final.
        String[] choice = new String[1];
        dialog.setClickListener(c -> {
            choice[0] = c;
            // The listener is a Kotlin function type, so a Java lambda must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        dialog.show();

        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        // The text is passed as the failure message, so a failed check prints what the dialog
        // actually showed.
        assertTrue(text, text.contains(activity.getString(R.string.app_name)) && text.contains("《隐私政策》"));
        Tap.on(dialog.findViewById(R.id.btn_sure));
        assertEquals("sure", choice[0]);
        // Besides reporting "sure", the button is expected to dismiss the dialog.
        assertFalse(dialog.isShowing());

        // The second confirmation reports "cancel" through the same kind of listener, overwriting
        // the first choice in the shared array.
        LoginPrivacyConfirmDialog second = DialogFactory.getInstance().createPrivacySecondConfirmDialog(activity);
        second.setClickListener(c -> {
            choice[0] = c;
            return Unit.INSTANCE;
        });
        second.show();
        Tap.on(second.findViewById(R.id.btn_cancel));
        assertEquals("cancel", choice[0]);
    }

    @Test
    public void confirmDialogShowsItsTextsAndCallsBackEachButton() {
        // The arguments are the title, the message, and the left and right button texts; the last
        // argument is passed as null.
        HintDialog dialog = DialogFactory.getInstance().createHintDialog(activity, "提示", "确定删除该地址吗？", "取消", "确定", null);
        StringBuilder clicks = new StringBuilder();
        dialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                clicks.append("left ");
            }

            @Override
            public void onCenterClick() {
                clicks.append("center ");
            }

            @Override
            public void onRightClick() {
                clicks.append("right ");
            }
        });
        dialog.show();

        assertEquals("确定删除该地址吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The button ids come from a different R class than the message's id; they are used as
        // they stand.
        assertEquals("确定", ((TextView) dialog.findViewById(app.eldatix.wanjiahui.R.id.tv_right)).getText().toString());
        // the title is drawn above the message and the buttons
        shadowOf(Looper.getMainLooper()).idle();
        // getLocationInWindow fills x and y; index 1 is y, and a smaller y means higher on screen.
        int[] title = new int[2], left = new int[2];
        dialog.findViewById(io.rong.imkit.R.id.tv_title).getLocationInWindow(title);
        dialog.findViewById(app.eldatix.wanjiahui.R.id.tv_left).getLocationInWindow(left);
        assertTrue(title[1] + " " + left[1], title[1] < left[1]);
        Tap.on(dialog.findViewById(app.eldatix.wanjiahui.R.id.tv_left));
        // The dialog is shown again because the left tap closed it; otherwise the right button
        // could not be tapped.
        dialog.show(); // each button closes the dialog: it is opened again for the other one
        Tap.on(dialog.findViewById(app.eldatix.wanjiahui.R.id.tv_right));
        // The center button is never tapped, so only two entries are expected; each append leaves
        // a trailing space.
        assertEquals("left right ", clicks.toString());
    }

    @Test
    public void tipDialogShowsThePointsRatioAndGoesToTheStore() {
        TipDialog dialog = new TipDialog(activity);
        // The expected last line joins the number from the second argument with the third argument
        // by "=", without the characters before that number.
        dialog.showTip(true, "每满10", "5");
        dialog.show();

        assertEquals("购物下单就可以赚积分\n(部分商品除外)\n10=5积分",
                ((TextView) dialog.findViewById(R.id.tip)).getText().toString());
        Tap.on(dialog.findViewById(R.id.go));
        // Takes the intent the dialog started from its host activity; it would be null if the go
        // button started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreClassifyActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogClosesOnATapOutsideIt() {
        CustomDialog dialog = new CustomDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // Down and up share one timestamp; the point at -100, -100 lies outside the dialog's
        // window.
        long now = SystemClock.uptimeMillis();
        dialog.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -100, -100, 0));
        dialog.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, -100, -100, 0));
        // The tap outside is expected to dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareListShowsTheOptionsGivenAndReportsTheOneTapped() {
        ShareAdapter adapter = new ShareAdapter();
        // Starts at -1, so if nothing is tapped the assertion against the reported type fails.
        int[] chosen = {-1};
        adapter.setShareItemListener(type -> chosen[0] = type);
        // Two flavors are given, so two rows are expected once the list is laid out.
        adapter.setData(Arrays.asList(ShareFlavorFactory.WxSession(), ShareFlavorFactory.Post()));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without a layout pass the RecyclerView would have no child rows to count or tap.
        AccountSession.layOut(list);

        assertEquals(2, list.getChildCount());
        // shownText finds the view showing that text inside the list.
        Tap.on(AccountSession.shownText(list, "生成海报"));
        // 99 is the type the adapter is expected to report for the row tapped.
        assertEquals(99, chosen[0]);
    }
}
