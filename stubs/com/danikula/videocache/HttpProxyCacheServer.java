// Stand-in for AndroidVideoCache (com.danikula.videocache), not served: no local caching proxy
// runs, so each video URL is played from its source.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    /**
     * The URL comes back unchanged, where the library gives the address of its local proxy.
     */
    public String getProxyUrl(String url) {
        return url;
    }

    public void shutdown() {
    }
}
