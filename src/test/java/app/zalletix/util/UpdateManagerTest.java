/*
 * Drives UpdateManager's version check on a plain activity. The newer version the server reports
 * shows an UpdateDialog with its release notes. Tapping the update button downloads the package
 * into StorageUtils' download cache and starts an ACTION_VIEW intent typed as an Android package,
 * which is how the installer is reached.
 */
package app.zalletix.util;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.util.StorageUtils;
import app.zalletix.view.customeview.dialog.UpdateDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import app.zalletix.testing.Tap;

/** The version check offers the newer version the back end reports, downloads it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() {
        // The permission is granted before the check starts. The end of the test reads the
        // downloaded file back from the download cache.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        UpdateManager.getInstance().checkUpdate(activity, true);

        Dialog[] offer = new Dialog[1];
        // The offer is polled for with waitUntil rather than found after a single idle. The
        // one-element array lets the lambda hand the dialog it saw back to the test.
        waitUntil(() -> (offer[0] = ShadowDialog.getLatestDialog()) != null && offer[0].isShowing());
        assertTrue(offer[0] instanceof UpdateDialog);
        assertEquals("1. 新增礼品卡\n2. 修复已知问题", ((TextView) offer[0].findViewById(R.id.tv_update_content)).getText().toString());
        // one 立即更新: the other dialog's button, which this one doesn't wire, is out of sight
        assertEquals(View.GONE, offer[0].findViewById(R.id.dialog_version_update_btn).getVisibility());

        Tap.on(offer[0].findViewById(R.id.btn_update));

        Intent[] install = new Intent[1];
        // The installer intent is polled for the same way, and the file checks follow only once it
        // has been started.
        waitUntil(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(StorageUtils.getDownloadCacheDir(), "wanjiahui.apk");
        assertTrue(apk.exists());
        // The file must be exactly 65536 bytes, so a cut-off download fails here.
        assertEquals(65536, apk.length());
    }
}
