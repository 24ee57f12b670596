/*
 * Holds the permission name strings declared for the package, grouped in the nested permission
 * class.
 */
package app.zalletix;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "app.eldatix.wanjiahui.permission.C2D_MESSAGE";
    public static final String MESSAGE = "app.eldatix.wanjiahui.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "app.eldatix.wanjiahui.permission.MIPUSH_RECEIVE";
  }
}
