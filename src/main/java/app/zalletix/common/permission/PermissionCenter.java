/*
 * checkPermission wraps the older PermissionCallBack in a PermissionCallback and hands the request
 * to PermissionManager, so that class's rules hold. onSuccess gets the first permission asked once
 * all are granted, and onfail gets the first one refused. The callback must not be null, as it is
 * called without a check.
 */
package app.zalletix.common.permission;

import android.app.Activity;

/**
 * Permission requests under the older callback (onSuccess / onfail): PermissionManager asks.
 */
public class PermissionCenter {

    private static final PermissionCenter INSTANCE = new PermissionCenter();

    public static PermissionCenter getInstance() {
        return INSTANCE;
    }

    public void checkPermission(Activity activity, final PermissionCallBack callBack, String... permissions) {
        PermissionManager.getInstance().requestPermissions(activity, new PermissionCallback() {
            @Override
            public void onGranted(String permission) {
                callBack.onSuccess(permission);
            }

            @Override
            public void onDenied(String permission) {
                callBack.onfail(permission);
            }
        }, permissions);
    }
}
