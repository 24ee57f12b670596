/*
 * Holds the int codes that AppEventBus wraps in each EventMessage; each code has a distinct value
 * from 1 to 8.
 */
package app.zalletix.common.event;

public class EventBusCode {
    public static final int REFRESH_CART = 1;
    public static final int HOMETOP_SHOW = 2;
    public static final int HOMETOP_HIDE = 3;
    public static final int SLIDE_TOP = 4;
    public static final int RESHOW = 5;
    public static final int DELETE_CART = 6;
    public static final int REFRESH_PETCARD = 7;
    public static final int HOMETOP_CHECK = 8;
}
