/*
 * Single callback, onNeedfresh, taking no arguments and returning nothing.
 */
package app.zalletix.listener;

public interface OnDataChangeListener {
    void onNeedfresh();
}
