/*
 * Each answer PermissionManager gives calls one of these two, with a permission name.
 */
package app.zalletix.common.permission;

/**
 * The answer to a permission request: the permission granted, or the first one refused.
 */
public interface PermissionCallback {
    void onGranted(String permission);

    void onDenied(String permission);
}
