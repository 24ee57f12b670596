/*
 * Factories for Glide RequestOptions: a circle crop, rounded corners, or any given bitmap
 * transformations applied in order.
 */
package app.zalletix.center;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片处理中心
 */

public class PictureDealCenter {

    public static RequestOptions createCircle() {
        return new RequestOptions().circleCrop();
    }

    /**
     * The argument is the RoundedCorners radius in pixels.
     */
    public static RequestOptions createCircleRound(int dp10) {
        return createRequestOptions(new RoundedCorners(dp10));
    }

    public static RequestOptions createRequestOptions(Transformation<Bitmap>... transformations) {
        return new RequestOptions().transform(transformations);
    }


}
