/*
 * Callback pair reporting, for a given permission string, whether the request succeeded or failed.
 */
package app.zalletix.common.permission;

public interface PermissionCallBack {
    void onSuccess(String permisson);

    void onfail(String permisson);
}
