/*
 * Single callback, onSelect, taking no arguments and returning nothing.
 */
package app.zalletix.listener;

public interface OnSelectListener {
    void onSelect();
}
