/*
 * Loads images into ImageViews through the shared Picasso instance. Each call builds one request
 * from a URL-like value and can add a placeholder and a circular transform.
 */
package app.draleria.bussinessutils.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import app.draleria.bussinessutils.R;

import com.squareup.picasso.Picasso;

public class PicassoUtils {
    public static void loadImage(Context context, Object url, ImageView iv) {
        // Any object is turned into text and parsed as a Uri, so a null url becomes the text null
        // rather than failing here.
        Picasso.get().load(Uri.parse(String.valueOf(url))).placeholder(R.drawable.classify_default).into(iv);
    }

    /**
     * 加载正常的图片
     */
    public static void loadNormalImage(Context context, Object url, ImageView iv) {
        Picasso.get().load(Uri.parse(String.valueOf(url))).into(iv);
    }

    /**
     * 加载圆形的图片
     */
    public static void loadCircleImage(Context context, String url, ImageView iv) {
        // Returns early, leaving the view's current image in place, when the url is empty or the
        // context or view is null.
        if (TextUtils.isEmpty(url)||context==null|| iv==null){
            return;
        }
        Picasso.get().load(String.valueOf(url)).transform(new CircleTransform()).placeholder(R.drawable.no_banner).into(iv);
    }

    /**
     * 加载圆形的图片
     */
    public static void loadCircleImage(Context context, String url, int default_res, ImageView iv) {
        // This overload checks only the url, and the caller chooses the placeholder resource.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Picasso.get().load(url).transform(new CircleTransform()).placeholder(default_res).into(iv);
    }


}
