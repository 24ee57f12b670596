/*
 * A lazily created singleton over ImageShow2: the loading overloads pass their arguments straight
 * through, while the drawable overload sets a resource itself and DisplayImageNoPlace adds a
 * placeholder step before delegating.
 */
package cn.lorrolor.utils.imageutil;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * The chat's picture loader as its screens call it: it hands each picture to ImageShow2 (memory,
 * file cache, download), and adds the calls with no placeholder and with a local drawable.
 */
public class ImageShow {

    private static ImageShow instance;
    private final ImageShow2 loader;

    private ImageShow(Context context) {
        loader = ImageShow2.getInstance(context);
    }

    /**
     * Only the context of the first call is used; later calls get the same instance whatever
     * context they pass.
     */
    public static synchronized ImageShow getInstance(Context context) {
        if (instance == null) {
            instance = new ImageShow(context);
        }
        return instance;
    }

    public void DisplayImage(int type, String localdir, String url, ImageView imageView, WebView webView,
                             int useImageId, int failImageId, Handler handler) {
        loader.DisplayImage(type, localdir, url, imageView, webView, useImageId, failImageId, handler);
    }

    public void DisplayImage(int type, String localdir, String url, ImageView imageView, WebView webView,
                             int useImageId, int failImageId, boolean isCompress, Handler handler) {
        loader.DisplayImage(type, localdir, url, imageView, webView, useImageId, failImageId, isCompress, handler);
    }

    /** Shows a drawable of the app (a loading picture) in the view. */
    public void DisplayImage(int type, String localdir, int resId, ImageView imageView) {
        // type and localdir are ignored; nothing is loaded, the resource is set at once.
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /** Loads the picture keeping what the view shows until it arrives; failImageId if it fails. */
    public void DisplayImageNoPlace(String localdir, String url, ImageView imageView, int useImageId,
                                    int failImageId, int type) {
        // The placeholder goes in only when the view shows nothing yet, so a view that already
        // shows a picture keeps it until the load completes. No WebView or Handler is passed on to
        // ImageShow2.
        if (imageView != null && imageView.getDrawable() == null) {
            imageView.setImageResource(useImageId);
        }
        loader.DisplayImage(type, localdir, url, imageView, null, useImageId, failImageId, null);
    }

    public void destoryHandler() {
        loader.destoryHandler();
    }
}
