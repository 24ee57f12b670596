/*
 * Single-method callback that delivers one int value to its listener.
 */
package app.zalletix.listener;

public interface IntListener {

    void onValue(int i);
}
