/*
 * Reads the view's screen position and current size into a new Location.
 */
package cn.lorrolor.uiview.dragdismisslayout;

import android.view.View;

/** Where a view is on the screen. */
public class LocationUtil {

    /**
     * Before the view is laid out, the width and height read here are 0.
     */
    public static Location getRawLocation(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        Location location = new Location();
        location.x = xy[0];
        location.y = xy[1];
        location.width = view.getWidth();
        location.height = view.getHeight();
        return location;
    }
}
