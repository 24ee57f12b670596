/*
 * requestPermissions checks each permission in order. At the first missing one, it sets a listener
 * on the BaseActivity and asks for the whole set; answer then decides from the user's results
 * between onDenied for the first refusal and onGranted. Each request sets the screen's listener
 * anew.
 */
package app.zalletix.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.zalletix.common.base.BaseActivity;

/**
 * Asks for runtime permissions: answers at once when they are all granted, else asks the user and
 * answers when the screen (a BaseActivity) gets the user's choice.
 */
public class PermissionManager {

    /**
     * The request code the listener matches, so other permission results on the same screen are
     * passed over.
     */
    public static final int REQUEST_CODE = 0x7e57;

    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        requestPermissions(activity, callback, permissions);
    }

    public void requestPermissions(Activity activity, final PermissionCallback callback, final String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setPermissionResultListener(new BaseActivity.PermissionResultListener() {
                        @Override
                        public void onPermissionResult(int requestCode, @NonNull String[] asked, @NonNull int[] grantResults) {
                            if (requestCode == REQUEST_CODE) {
                                answer(callback, asked, grantResults);
                            }
                        }
                    });
                }
                // Permissions already granted are asked for again along with the rest, and the
                // system grants them without a prompt. On an activity that isn't a BaseActivity,
                // the prompt still appears, but the answer reaches the callback only through a
                // BaseActivity's listener.
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        // Reached only when every permission is already granted; an empty array answers onGranted
        // with an empty string.
        callback.onGranted(permissions.length == 0 ? "" : permissions[0]);
    }

    private static void answer(PermissionCallback callback, String[] asked, int[] grantResults) {
        for (int i = 0; i < asked.length; i++) {
            // A missing result counts as refused. For example, asking for fine and coarse with
            // results granted and denied gives onDenied for coarse, and nothing more.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied(asked[i]);
                return;
            }
        }
        callback.onGranted(asked.length == 0 ? "" : asked[0]);
    }
}
