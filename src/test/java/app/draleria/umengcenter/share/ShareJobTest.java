/*
 * Drives the share panels end to end under Robolectric. Panels are opened from the goods and store
 * menus or from ShareCenter directly, and items are tapped by their shown label. The tests check
 * the clipboard, the QR code, the SMS intent, toasts and what the result listener heard. Native
 * graphics mode gives bitmaps real pixels, which the QR check needs in order to decode the code.
 * Installed platforms are set per test through UMShareAPI.setInstalledForTest and reset after each
 * test.
 */
package app.draleria.umengcenter.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.draleria.umengcenter.R;
import app.zalletix.entity.resulte.StoreHomeBeanResult;
import app.zalletix.testing.AccountSession;
import app.zalletix.view.customeview.pop.StoreSettingPopWindow;
import app.zalletix.zpage.prodetails.widget.ProDetailsMorePopWindow;
import app.zalletix.testing.Tap;

/** Share: a screen's share call opens the panel and each item reaches its engine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobTest {

    /**
     * The shared target. The QR code must carry it unchanged, while SMS and the app platforms
     * expect it with a platformId query appended.
     */
    private static final String LINK = "https://m.wanjiahui.example/goods/1001";
    /**
     * The order in which the panel is expected to list its labels.
     */
    private static final Platform[] ALL = {Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QRCODE, Platform.COPY_URL};

    /** What the result listener heard: "status platform". */
    private final List<String> heard = new ArrayList<>();
    /**
     * The bean handed to the last share. The share code appends the platform id to its target URL
     * in place, and the per-platform loop reads that back.
     */
    private ShareBean lastShared;

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
    }

    @After
    public void tearDown() {
        // Called with no platforms, so nothing counts as installed and one test's marks do not
        // carry into the next; the first test's WeChat check relies on this.
        UMShareAPI.setInstalledForTest();
    }

    @Test
    public void panelItemsReachCopyQrCodeAndWeChat() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // the goods page's "more" menu, shown under the title bar's icon, shares through ShareCenter's panel
        Tap.on(shownMenu(activity, new ProDetailsMorePopWindow(activity, 0)).findViewById(app.zalletix.R.id.tv_share));
        Dialog panel = shownPanel();
        // texts walks the panel depth first; subList(1, 5) skips the first text found ahead of the
        // item labels.
        assertEquals(List.of("微信", "朋友圈", "二维码", "复制链接"), texts(panel.getWindow().getDecorView(), new ArrayList<>()).subList(1, 5));
        tap(panel, "复制链接");
        // Copying closes the panel.
        assertFalse(panel.isShowing());
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The goods menu shares its own link rather than LINK, and the copied text ends with the
        // platformId query the test expects.
        assertEquals("https://www.baidu.com?platformId=7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());

        tap(share(activity, ALL), "二维码");
        // The QR item opens a separate dialog that holds the code image.
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_img)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The image's ARGB pixels go through ZXing's binarizer and QR reader, so the check reads
        // the code itself rather than how it was drawn.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // No platform id here: the code carries the bare link.
        assertEquals(LINK, read);

        // the share stand-in has no WeChat app: the engine says so and shares nothing
        tap(share(activity, ALL), "微信");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // The listener hears nothing because the share stops before any engine call.
        assertTrue(heard.isEmpty());
    }

    @Test
    public void noPlatformToShareToIsReportedAsFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBean bean = new ShareBean();
        bean.setTargetUrl(LINK);
        // An empty platform array shows no panel and reports one failure with a null platform,
        // which string concatenation prints as null.
        ShareCenter.getInstance().share(activity, bean, new Platform[0], null, (status, platform) -> heard.add(status + " " + platform));
        assertEquals(List.of(ShareCallback.STATUS_FAILD + " null"), heard);
    }

    /**
     * The panel of every platform but QR code and copy link: SMS opens the SMS intent; WeChat, moments,
     * QQ, QZone and Weibo (their apps installed) tag the link with their platform id and reach the share
     * stand-in, whose answer (it reaches no platform) the listener hears with the platform.
     */
    @Test
    public void smsOpensTheSmsIntentAndWeChatMomentsQqQZoneWeiboReachTheShareStandIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only these four are marked installed; the loop below still expects QZone to report
        // through the listener.
        UMShareAPI.setInstalledForTest(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
        Platform[] notShown = {Platform.QRCODE, Platform.COPY_URL};

        Dialog panel = shareAllBut(activity, notShown);
        // With QR and copy link left out, six labels follow the first text, SMS among them.
        assertEquals(List.of("微信", "朋友圈", "短信", "QQ", "QQ空间", "微博"),
                texts(panel.getWindow().getDecorView(), new ArrayList<>()).subList(1, 7));
        tap(panel, "短信");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        // The SMS body is the title followed directly by the link and its platformId query, with
        // no separator.
        assertEquals("红富士苹果" + LINK + "?platformId=8", sms.getStringExtra("sms_body"));

        // Each row holds the label to tap, the platform name the listener reports, and the
        // platform id expected on the link.
        String[][] items = {{"微信", "WEIXIN", "3"}, {"朋友圈", "WEIXIN_CIRCLE", "4"}, {"QQ", "QQ", "1"}, {"QQ空间", "QZONE", "2"}, {"微博", "SINA", "5"}};
        for (String[] item : items) {
            heard.clear();
            // A fresh panel and bean for each row keep one row's appended id out of the next row's
            // link.
            tap(shareAllBut(activity, notShown), item[0]);
            // Exactly one report per tap, a failure naming the platform; the label is the
            // assertion message, so a failing row names itself.
            assertEquals(item[0], List.of(ShareCallback.STATUS_FAILD + " " + item[1]), heard);
            assertEquals(LINK + "?platformId=" + item[2], lastShared.getTargetUrl());
        }
    }

    /** The store menu's share goes through ShareManager's panel; moments reaches the stand-in and its answer is shown. */
    @Test
    public void theStoreMenusShareReachesMomentsThroughShareManagersPanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UMShareAPI.setInstalledForTest(SHARE_MEDIA.WEIXIN);
        // An empty store result and a null last argument are enough for this menu to open the
        // share panel.
        StoreSettingPopWindow menu = new StoreSettingPopWindow(activity, 0, new StoreHomeBeanResult(), null);
        Tap.on(shownMenu(activity, menu).findViewById(app.zalletix.R.id.tv_share));
        // The panel appears through posted main-thread work, so the looper runs before the test
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertEquals(List.of("微信", "朋友圈", "二维码", "复制链接"), texts(panel.getWindow().getDecorView(), new ArrayList<>()).subList(1, 5));
        tap(panel, "朋友圈");
        // The failed moments share is shown to the user as a share-failed toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** Shows a page's menu as the store page does: dropped down under the title bar's icon (showAsDropDown(iv_setting, 0, 0)). */
    private static View shownMenu(Activity activity, PopupWindow menu) {
        // A bare title bar with a 96-pixel icon at its end gives the menu an anchor like the store
        // page's.
        View icon = new View(activity);
        FrameLayout titleBar = new FrameLayout(activity);
        titleBar.addView(icon, new FrameLayout.LayoutParams(96, 96, Gravity.END));
        activity.setContentView(titleBar);
        // Idling lets the content view attach and lay out before the menu is anchored to the icon.
        shadowOf(Looper.getMainLooper()).idle();
        menu.showAsDropDown(icon, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isShowing());
        // The menu's content view is returned so the caller can find the share item in it.
        return menu.getContentView();
    }

    private Dialog share(Activity activity, Platform[] platforms) {
        // Every result is recorded in heard as the status and the platform joined by a space.
        ShareCenter.getInstance().share(activity, bean(), platforms, null, (status, platform) -> heard.add(status + " " + platform));
        return shownPanel();
    }

    private Dialog shareAllBut(Activity activity, Platform[] notShown) {
        // Lists every platform except the ones given.
        ShareCenter.getInstance().shareNotIncludeSpecifyPlatform(activity, bean(), notShown,
                (status, platform) -> heard.add(status + " " + platform));
        return shownPanel();
    }

    private ShareBean bean() {
        // A new bean on each call, kept in lastShared so the test can read its target URL after
        // the share.
        lastShared = new ShareBean();
        lastShared.setTargetUrl(LINK);
        lastShared.setTitle("红富士苹果");
        return lastShared;
    }

    private static Dialog shownPanel() {
        // Runs pending main-thread work first, so a panel shown through a post is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        return panel;
    }

    private static List<String> texts(View view, List<String> into) {
        // Empty texts are skipped, so blank views do not shift the indices the tests pass to
        // subList.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order after their parent, giving a depth-first, parent-first
            // list.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** Taps the panel item whose name is text (the item, not its label, takes the click). */
    private static void tap(Dialog dialog, String text) {
        View label = AccountSession.shownText(dialog.getWindow().getDecorView(), text);
        View item = label;
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        Tap.on(item);
        // Idles after the click, so whatever the click posts, such as a dialog or a started
        // activity, has happened before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
