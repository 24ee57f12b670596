/*
 * Banner image loader that applies an optional scale type, then loads the path into the ImageView
 * in one of two ways. When setHwArray has been called it goes through Decoration.dealPic with a
 * fixed height and width pair; otherwise Glide loads it directly, with a placeholder if one was
 * given. The constructors and setHwArray set the fields that every later displayImage call reads.
 */
package app.zalletix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.zalletix.zpage.decoration.Decoration;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class DefaultImageLoader extends ImageLoader {

    private ImageView.ScaleType scaleType;

    private int[] hwArray;

    private Drawable placeholderDrawable = null;

    public DefaultImageLoader() {
    }

    public DefaultImageLoader(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }


    public DefaultImageLoader(ImageView.ScaleType scaleType, Drawable placeholderDrawable) {
        this.scaleType = scaleType;
        this.placeholderDrawable = placeholderDrawable;
    }

    /**
     * Normalises the input to exactly two values: a single value fills both slots, so
     * setHwArray(120) stores {120, 120}, and values beyond the second are ignored. A null array
     * keeps the previous setting, while an empty array throws on hwArray[0].
     */
    public void setHwArray(int... hwArray) {
        if (hwArray == null) {
            return;
        }
        this.hwArray = new int[2];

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
        if (scaleType != null && imageView != null) {
            imageView.setScaleType(scaleType);
        }
        if (context == null || imageView == null) {
            return;
        }

        if (hwArray != null) {
            // The path is cast to String here, so this branch needs a String path, while the Glide
            // branch accepts any model.
            Decoration.dealPic(context, (String) path, imageView, hwArray[0], hwArray[1], null, placeholderDrawable);
        } else {
            if (placeholderDrawable != null)
                Glide.with(context)
                        .load(path)
                        .placeholder(placeholderDrawable)
                        .into(imageView);
            else
                Glide.with(context)
                        .load(path)
                        .into(imageView);
        }

    }
}
