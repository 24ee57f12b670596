package app.draleria.umengcenter.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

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

/** Share: a screen's share call opens the panel and each item reaches its engine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobTest {

    private static final String LINK = "https://m.wanjiahui.example/goods/1001";
    private static final Platform[] ALL = {Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QRCODE, Platform.COPY_URL};

    private final List<Integer> heard = new ArrayList<>();

    @Test
    public void panelItemsReachCopyQrCodeAndWeChat() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Dialog panel = share(activity, ALL);
        assertEquals(List.of("微信", "朋友圈", "二维码", "复制链接"), texts(panel.getWindow().getDecorView(), new ArrayList<>()).subList(1, 5));
        tap(panel, "复制链接");
        assertFalse(panel.isShowing());
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(LINK + "?platformId=7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());

        tap(share(activity, ALL), "二维码");
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_img)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(LINK, read);

        // the share stand-in has no WeChat app: the engine says so and shares nothing
        tap(share(activity, ALL), "微信");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void noPlatformToShareToIsReportedAsFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBean bean = new ShareBean();
        bean.setTargetUrl(LINK);
        ShareCenter.getInstance().share(activity, bean, new Platform[0], null, (status, platform) -> heard.add(status));
        assertEquals(List.of(ShareCallback.STATUS_FAILD), heard);
    }

    private Dialog share(Activity activity, Platform[] platforms) {
        ShareBean bean = new ShareBean();
        bean.setTargetUrl(LINK);
        bean.setTitle("红富士苹果");
        ShareCenter.getInstance().share(activity, bean, platforms, null, (status, platform) -> heard.add(status));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        return panel;
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** Taps the panel item whose name is text (the item, not its label, takes the click). */
    private static void tap(Dialog dialog, String text) {
        View label = find(dialog.getWindow().getDecorView(), text);
        View item = label;
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
