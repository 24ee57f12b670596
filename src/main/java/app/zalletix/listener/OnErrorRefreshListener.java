/*
 * Single callback, onErrorFefresh, taking no arguments and returning nothing.
 */
package app.zalletix.listener;

public interface OnErrorRefreshListener {
    void onErrorFefresh();
}
