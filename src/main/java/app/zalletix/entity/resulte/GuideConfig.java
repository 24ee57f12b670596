/*
 * Bundles display settings: a direction constant, a float size, top and bottom margins, an isTop
 * flag, and rx and ry values. Field initializers supply the defaults (LEFT, size 1, margins 20,
 * isTop false, rx and ry 20), and each constructor keeps them for whatever it does not set. Only
 * the three-argument constructor marks its direction parameter with DIRECTION.
 */
package app.zalletix.entity.resulte;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GuideConfig {
    /**
     * Plain int constants rather than an enum, so any int is accepted; this class never checks
     * direction against this range.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int CENTER = 2;

    private int direction = LEFT;
    private float size = 1;
    private int topMargin = 20;
    private int bottomMargin = 20;
    private boolean isTop = false;
    private float rx = 20;
    private float ry = 20;

    public GuideConfig(){

    }

    /**
     * Sets only direction and size; margins, isTop, rx and ry keep their field defaults.
     */
    public GuideConfig(int direction, float size) {
        this.direction = direction;
        this.size = size;
    }

    public GuideConfig(@DIRECTION int direction, float size, int topMargin) {
        this.direction = direction;
        this.size = size;
        this.topMargin = topMargin;
    }

    /**
     * CLASS retention keeps this marker in the class file but not at run time, so reflection
     * cannot read it. It has no members and is used only on one constructor parameter.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface DIRECTION {
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public float getRx() {
        return rx;
    }

    public void setRx(float rx) {
        this.rx = rx;
    }

    public float getRy() {
        return ry;
    }

    public void setRy(float ry) {
        this.ry = ry;
    }

    /**
     * Sets rx and ry to one value; for example, setCircle(8) makes both 8 in place of the default
     * 20.
     */
    public void setCircle(float radius) {
        setRx(radius);
        setRy(radius);
    }
}
