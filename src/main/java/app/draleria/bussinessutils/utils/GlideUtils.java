/*
 * Loads images into ImageView widgets through Picasso's shared instance, either as given, with a
 * placeholder, or cropped to a circle by CircleTransform.
 */
package app.draleria.bussinessutils.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import app.draleria.bussinessutils.R;

import com.squareup.picasso.Picasso;

public class GlideUtils  {

    /**
     * Any object is parsed as a URI from its string form, so a null url becomes the text "null";
     * classify_default shows until loading finishes.
     */
    public static void loadImage(Context context, Object url, ImageView imageView) {
        Picasso.get()
                .load(Uri.parse(String.valueOf(url)))
                .placeholder(R.drawable.classify_default)
                .into(imageView);
    }
    public static void loadNormalImage(Context context, Object url, ImageView imageView) {
        Picasso.get()
                .load(Uri.parse(String.valueOf(url)))
                .into(imageView);
    }

    /**
     * Skips loading when the URL is null or empty, or when the context or view is null.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if(!TextUtils.isEmpty(url)&&context!=null&&imageView!=null){
            Picasso.get()
                    .load(String.valueOf(url))
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.no_banner)
                    .into(imageView);
        }
    }
    /**
     * Only the URL is checked here; the caller chooses the placeholder resource.
     */
    public static void loadCircleImage(Context context, String url,int drawble, ImageView  img) {
        if(!TextUtils.isEmpty(url)){
            Picasso.get().load(url)
                    .transform(new CircleTransform())
                    .placeholder(drawble)
                    .into(img);
        }
    }

}
