/*
 * Wraps one static HttpProxyCacheServer that turns remote video urls into proxy urls. init must be
 * called with a context before getProxyUrl or shutdown, since both use it.
 */
package app.zalletix.util;

import android.content.Context;

public final class VideoProxyManager {
    public static final VideoProxyManager INSTANCE = new VideoProxyManager();
    private static com.danikula.videocache.HttpProxyCacheServer proxy;

    private VideoProxyManager() {}
    public static final void init(Context context) {
        proxy = new com.danikula.videocache.HttpProxyCacheServer(context);
    }
    public final String getProxyUrl(String url) {
        return proxy.getProxyUrl(url);
    }


    public final void shutdown() {//停止服务
        proxy.shutdown();
    }


}
