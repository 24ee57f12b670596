/*
 * Plain holder with no logic, filled by LocationUtil.getRawLocation.
 */
package cn.lorrolor.uiview.dragdismisslayout;

/** A view's place on the screen and its size, in pixels. */
public class Location {
    public int x;
    public int y;
    public int width;
    public int height;
}
