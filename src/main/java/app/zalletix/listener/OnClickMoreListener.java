/*
 * Single callback, onMore, taking no arguments and returning nothing.
 */
package app.zalletix.listener;

public interface OnClickMoreListener {
    void onMore();
}
