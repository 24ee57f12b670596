/*
 * Lazy singleton. upLoadTrail hands the pages to a pool thread, which looks up the trail server
 * and global state there and posts one request per page. destroyInstance drops the singleton, so
 * the next getInstance creates a new one; uploads already queued still run.
 */
package cn.lorrolor.trailcollector;

import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;

/** Sends the visitor's trail (the pages seen) to the trail server of the site. */
public class TrailManager {

    private static TrailManager instance;

    public static synchronized TrailManager getInstance() {
        if (instance == null) {
            instance = new TrailManager();
        }
        return instance;
    }

    public void destroyInstance() {
        synchronized (TrailManager.class) {
            instance = null;
        }
    }

    /** Posts each page to {trail_server}/trail on a pool thread; nothing when no trail server is known. */
    public void upLoadTrail(final TrailType type, final TrailCollector... collectors) {
        // Null or empty input returns before any work is queued.
        if (collectors == null || collectors.length == 0) return;
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                // Looked up on the worker thread when the upload runs, not when it is queued.
                String server = SDKCoreManager.getInstance().getServer("轨迹").get("trail_server");
                GlobalUtil gu = GlobalUtilFactory.getGlobalUtil();
                // A missing GlobalUtil also drops the whole batch; nothing is kept to send later.
                if (TextUtils.isEmpty(server) || gu == null) return;
                for (TrailCollector c : collectors) {
                    // Null entries among the pages are skipped.
                    if (c == null) continue;
                    // Builds a fresh map for each page, so each page is one POST to server +
                    // "/trail", e.g. server "s" gives "s/trail".
                    Map<String, Object> params = new HashMap<>();
                    params.put("siteid", GlobalUtilFactory.siteId);
                    params.put("uid", SDKCoreManager.getInstance().getNtid());
                    params.put("sid", gu.getTrail_sid());
                    // The constant's name is sent, e.g. "none".
                    params.put("type", type.name());
                    params.put("title", c.title);
                    params.put("pageid", c.pageid);
                    params.put("pagelevel", c.pagelevel);
                    params.put("url", c.url);
                    NHttpUitls.getInstance().doPost(server + "/trail", params);
                }
            }
        });
    }
}
