/*
 * Supplies a fixed default value of 1 through a static getter.
 */
package app.zalletix.view.controls.picselector;

public final class PicSelectorFlags {
    public static int getDefaultValue() {
        return 1;
    }
}
