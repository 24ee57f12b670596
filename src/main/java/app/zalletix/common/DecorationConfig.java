/*
 * Integer codes 0 to 3 for icon orientation (left, right, top, bottom), with a class-retained
 * marker annotation.
 */
package app.zalletix.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DecorationConfig {

    public static final int INCON_ORIENTATION_LEFT = 0;
    public static final int INCON_ORIENTATION_RIGHT = 1;
    public static final int INCON_ORIENTATION_TOP = 2;
    public static final int INCON_ORIENTATION_BOTTOM = 3;

    @Retention(RetentionPolicy.CLASS)
    public @interface inconOrientation {

    }
}
