/*
 * Wraps Glide loading for the banner widget so each image view gets an optional scale type,
 * rounded corners and placeholder. The constructor fixes those three settings, and setHwArray can
 * add a two-value size array. When that array is set, displayImage hands the load to
 * DecorationPageHelper; otherwise it calls Glide directly. Rounded-corner options are rebuilt from
 * roundCorner on every call.
 */
package app.zalletix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.zalletix.util.ImageOptions;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * 自定义图片加载
 */
public class BannerImageLoader extends ImageLoader {
    //图片的scaleType
    private ImageView.ScaleType scaleType;
    /**
     * Stays null until setHwArray gets a non-null argument; while non-null it sends every load
     * through DecorationPageHelper.
     */
    private int[] hwArray;
    private Drawable placeholderDrawable = null;
    /**
     * Any value of zero or below means no rounded-corner options are built.
     */
    private int roundCorner = 0;

    public BannerImageLoader() {
    }
    public BannerImageLoader(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
    public BannerImageLoader(ImageView.ScaleType scaleType, Drawable placeholderDrawable, int roundCorner) {
        this.scaleType = scaleType;
        this.placeholderDrawable = placeholderDrawable;
        this.roundCorner = roundCorner;
    }

    /**
     * A null argument keeps whatever array was stored before.
     */
    public void setHwArray(int... hwArray) {
        if (hwArray == null) {
            return;
        }
        this.hwArray = new int[2];
        // A single value fills both slots, so setHwArray(300) stores {300, 300}; values past the
        // second are ignored.
        if (hwArray.length < 2) {
            this.hwArray[0] = hwArray[0];
            this.hwArray[1] = hwArray[0];
        } else {
            this.hwArray[0] = hwArray[0];
            this.hwArray[1] = hwArray[1];
        }
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = roundCorner > 0 ? ImageOptions.roundedOptions(roundCorner) : null;
        // This runs before the context check, so the view still gets the scale type when a null
        // context skips the load.
        if (scaleType != null && imageView != null) {
            imageView.setScaleType(scaleType);
        }
        if (context == null || imageView == null) {
            return;
        }
        if (hwArray != null) {
            // The cast means this branch expects path to be a String, while the Glide branches
            // pass path on as any model Glide accepts.
            DecorationPageHelper.loadImage(context, (String) path, imageView, hwArray[0], hwArray[1], options, placeholderDrawable);

        } else {
            if (placeholderDrawable != null) {
                // An empty RequestOptions stands in when there are no rounded options, so the same
                // request chain works in both cases.
                Glide.with(context).load(path).apply(options != null ? options : new RequestOptions()).placeholder(placeholderDrawable).into(imageView);
            } else {
                Glide.with(context).load(path).apply(options != null ? options : new RequestOptions()).into(imageView);
            }

        }
    }
}
