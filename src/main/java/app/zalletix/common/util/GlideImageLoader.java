/*
 * Wraps Glide image requests in static helpers, each pairing a URL with an ImageView and either a
 * preset or a freshly built RequestOptions. The four presets are built once when the class loads
 * and are shared by every call that uses them. The cropped-rounded helpers build new options on
 * each call because the radius or border color comes from the caller. Shapes come from Glide
 * transformations: CircleCrop for avatars, RoundedCorners, and the wasabeef
 * RoundedCornersTransformation chained after CenterCrop. One helper adds a custom bitmap
 * transformation that strokes a border.
 */
package app.zalletix.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.zpage.login.imagesafe.util.DensityUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * @description:统一图片加载模块
 */
public class GlideImageLoader {

    /**
     * These static presets are shared by all calls, so editing one here changes every load that
     * applies it.
     */
    private static RequestOptions defaultOptions = new RequestOptions()
            .placeholder(R.drawable.img_grey).error(R.drawable.img_grey);
    private static RequestOptions circleAvatarOptions = new RequestOptions()
            .centerCrop().placeholder(R.drawable.center_icon_moren_touxiang)
            .error(R.drawable.center_icon_moren_touxiang)
            .transform(new CircleCrop())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);
    /**
     * Built during class initialization, so the 5dp radius is converted with the density read at
     * that moment, and App.getInstance() must already be usable when the class is first touched.
     */
    private static RequestOptions roundedCornerOptions = new RequestOptions().centerCrop()
            .placeholder(R.drawable.img_grey)
            .error(R.drawable.img_grey)
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(DimensionUtils.dpToPx(5))))
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    private static RequestOptions addressLocationOptions = new RequestOptions()
            .centerCrop().placeholder(R.drawable.address_location)
            .error(R.drawable.address_location)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);

    /**
     * 加载圆角图片
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView){
        // Uses DensityUtils rather than DimensionUtils and forces a 300x300 px decode whatever the
        // view's size. No placeholder, error image or centerCrop is set on this path.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(context, 6)))
                .override(300,300);

        Glide.with(context).load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Delegates unchanged to loadDefaultImage.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadDefaultImage(context, url, imageView);
    }

    /**
     * 加载常规图片
     */
    public static void loadDefaultImage(Context context, String url, ImageView imageView){
        Glide.with(context)
                .load(url)
                .apply(defaultOptions)
                .into(imageView);
    }

    /**
     * 头像图片，仅在未结束的Activity中加载
     */
    public static void loadCircleImageIfActive(Context context, ImageView imageView, String url) {
        // Any context that is not an Activity, such as an application context, is skipped without
        // notice, as is an activity that is already finishing. In those cases nothing loads and
        // the view keeps its current image.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(url)
                    .apply(circleAvatarOptions)
                    .into(imageView);
        }
    }

    public static void loadCircleAvatar(ImageView imageView, String url) {
        // Glide.with(imageView) ties the request to the lifecycle of whatever hosts the view, so
        // no Context argument is needed.
        Glide.with(imageView)
                .load(url)
                .apply(circleAvatarOptions)
                .into(imageView);
    }

    public static void loadRoundedCornerImage(ImageView imageView, String url) {
        Glide.with(imageView)
                .load(url)
                .apply(roundedCornerOptions)
                .into(imageView);
    }

    public static void loadRoundedCornerImageDefault(ImageView imageView, String url){
        // Delegates with a 5dp radius on all four corners. Unlike loadRoundedCornerImage, this
        // path uses the wasabeef transformation and sets no disk cache strategy.
        loadCroppedRoundedImageDp(imageView, url, 5.0f);
    }

    /**
     * 顶部圆角图片
     */
    public static void loadCroppedRoundedImage(ImageView imageView, String imageUrl, int radius) {
        // radius is in dp and is converted with dipToPx, which truncates. Only the top two corners
        // are rounded and the margin is zero, so the bottom edges stay square.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.img_grey)
                .error(R.drawable.img_grey)
                .transform(new MultiTransformation(new CenterCrop(),
                        new jp.wasabeef.glide.transformations.RoundedCornersTransformation(DimensionUtils.dipToPx(radius),
                                DimensionUtils.dipToPx(0f),
                                jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.TOP)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(imageView)
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 单位为dp的圆角图片
     */
    public static void loadCroppedRoundedImageDp(ImageView imageView, String imageUrl, float radius) {
        // The same chain as the top-only variant, but it rounds every corner and accepts a
        // fractional dp radius. The disk cache strategy is left at Glide's default.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.img_grey)
                .error(R.drawable.img_grey)
                .transform(new MultiTransformation(new CenterCrop(),
                        new jp.wasabeef.glide.transformations.RoundedCornersTransformation(DimensionUtils.dipToPx(radius),
                                0,
                                jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL)));

        Glide.with(imageView)
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 带边框的圆角图片
     */
    public static void loadCroppedRoundedImageWithBorder(ImageView imageView, String imageUrl, int borderColor, float radius) {
        // The border, a 1dp stroke of borderColor along the rounded edge, is drawn after rounding
        // so it follows the final shape.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.img_grey)
                .error(R.drawable.img_grey)
                .transform(new MultiTransformation(new CenterCrop(),
                        new jp.wasabeef.glide.transformations.RoundedCornersTransformation(DimensionUtils.dipToPx(radius),
                                0,
                                jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL),
                        new BitmapTransformation() {
                            // The key combines both settings into one string; for example, color
                            // -65536 with radius 5.0f gives "RoundedBorder-655365.0". It drives
                            // equals, hashCode and the disk cache key, so each color and radius
                            // pair is cached separately.
                            private final String key = "RoundedBorder" + borderColor + radius;

                            @Override
                            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                                // The output takes the incoming bitmap's size rather than outWidth
                                // and outHeight, because the earlier transformations in the chain
                                // have already sized it.
                                Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(result);
                                canvas.drawBitmap(toTransform, 0, 0, null);
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setColor(borderColor);
                                // Half of a 1dp stroke, taken from the truncated dipToPx. At
                                // density 2.75 that is 2 px, so half is 1.0 and the stroke is 2 px
                                // wide.
                                float half = DimensionUtils.dipToPx(1f) / 2f;
                                paint.setStrokeWidth(half * 2);
                                // Insetting the rectangle by half the stroke keeps the whole
                                // stroke inside the bitmap. The corner radius is the same dp
                                // radius given to the rounding step, so the border follows the cut
                                // edge.
                                canvas.drawRoundRect(new RectF(half, half, result.getWidth() - half, result.getHeight() - half),
                                        DimensionUtils.dipToPx(radius), DimensionUtils.dipToPx(radius), paint);
                                return result;
                            }

                            @Override
                            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                                messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
                            }

                            @Override
                            public boolean equals(Object o) {
                                // Compares by key through toString. Instances from separate calls
                                // are the same anonymous class, so matching color and radius make
                                // them equal and Glide can reuse cached results.
                                return o != null && o.getClass() == getClass() && key.equals(o.toString());
                            }

                            @Override
                            public int hashCode() {
                                return key.hashCode();
                            }

                            @Override
                            public String toString() {
                                return key;
                            }
                        }));

        Glide.with(imageView)
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView);
    }
}
