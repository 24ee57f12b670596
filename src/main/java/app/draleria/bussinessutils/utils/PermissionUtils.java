/*
 * Holds only one int constant, set to zero, and no methods.
 */
package app.draleria.bussinessutils.utils;

public class PermissionUtils {
    /**
     * 是否打开权限
     */
    public static final int IS_OPEN_PERMISSION = 0;

}
