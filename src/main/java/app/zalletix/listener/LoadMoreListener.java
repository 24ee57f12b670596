/*
 * Single no-argument callback, onMore, for requests to load more.
 */
package app.zalletix.listener;

public interface LoadMoreListener {

    void onMore();

}
