// Stand-in for Android-Skin-Loader (solid.ren.skinlibrary), not served: no skin package is applied, so resources come from the app.
package solid.ren.skinlibrary;

public class SkinConfig {
    /**
     * Both setters ignore their argument; the library stores these flags for logging and
     * status-bar tinting.
     */
    public static void setDebug(boolean debug) {
    }

    public static void setCanChangeStatusColor(boolean canChange) {
    }
}
