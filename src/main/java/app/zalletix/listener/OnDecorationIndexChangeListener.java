/*
 * Callback that receives the new index as an int when a change is reported.
 */
package app.zalletix.listener;

public interface OnDecorationIndexChangeListener {
    void onChange(int index);
}
