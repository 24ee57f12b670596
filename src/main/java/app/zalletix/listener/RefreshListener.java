/*
 * Single no-argument callback, onNeedfresh, signalling that a refresh is needed.
 */
package app.zalletix.listener;

public interface RefreshListener {

    void onNeedfresh();
}
