package app.zalletix.util;

import android.content.Context;

public final class VideoProxyManager {
    public static final VideoProxyManager INSTANCE = new VideoProxyManager();
    private static com.c.a.f proxy;

    private VideoProxyManager() {}
    public static final void init(Context context) {
        proxy = new com.c.a.f(context);
    }
    public final String getProxyUrl(String url) {
        String str = proxy.a(url);
        return str;
    }


    public final void shutdown() {//停止服务
        proxy.a();
    }


}
