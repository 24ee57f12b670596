/*
 * RxBus event with one flag; the order list reloads on it and ignores the flag.
 */
package app.zalletix.zpage.order.group.state;

public class ToggleState {
    public boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
