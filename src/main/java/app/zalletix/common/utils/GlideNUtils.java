/*
 * Loads images into ImageViews through Glide, using option presets built once when the class loads
 * and shared by every call. Each loader chains Glide.with, load, apply and into; the loaders
 * differ only in which preset or per-call options they apply and which lifecycle owner Glide binds
 * to. The banner and user-icon loaders go ahead only for a Context that is an Activity not yet
 * finishing. The view-based loaders bind Glide to the ImageView and skip that check.
 */
package app.zalletix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.zpage.login.imagesafe.util.DisplayUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import org.jetbrains.annotations.NotNull;

/**
 * loadImage()        普通图片
 * loadIcon()         头像使用，圆形，centerCrop
 * loadCornerIcon()   圆角图片
 * loadBanner()       大图展示，centerCrop
 */

public class GlideNUtils {

    /**
     * 普通加载图片
     */
    private static RequestOptions normalOptions = new RequestOptions()
            .placeholder(R.drawable.img_grey)
            .error(R.drawable.img_grey);
    /**
     * 用户头像
     */
    private static RequestOptions optionsMine = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.center_icon_moren_touxiang)
            .error(R.drawable.center_icon_moren_touxiang)
            .transform(new CircleCrop())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);

    /**
     * Glide 弧度
     */
    private static RequestOptions optionsCorner = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.img_grey)
            .error(R.drawable.img_grey)
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(app.zalletix.common.util.DimensionUtils.dipToPx(5))))
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * 大图
     */
    private static RequestOptions bannerOption = getBannerOptions();


    public static void loadImageForRadius(Context context, String path, ImageView picPath) {

        // The 6 dp radius is converted to pixels with the given context, so the rounding keeps the
        // same visual size across screen densities.
        RoundedCorners roundedCorners = new RoundedCorners(DisplayUtil.dip2px(context, 6));
        //通过RequestOptions扩展功能
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).override(300, 300);
        // Unlike the presets, these options carry no placeholder or error image. The override sets
        // a 300 by 300 pixel target size, so the view's own size is not used.
        Glide.with(context).load(path).apply(options).into(picPath);


    }


    /**
     * Called from the static initializer of bannerOption. It reads no other static field, so the
     * order of the field declarations does not affect its result.
     */
    @NotNull
    private static RequestOptions getBannerOptions() {
        // One drawable resource id serves as both the placeholder and the error image for banners.
        int radius = R.drawable.address_location;
        return new RequestOptions()
                .centerCrop()
                .placeholder(radius)
                .error(radius)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
    }


    public static void loadImage(Context context, String uri, ImageView imageView) {
        // The grey preset sets no crop, so Glide falls back to the ImageView's own scale type when
        // choosing a transformation.
        Glide.with(context).load(uri).apply(normalOptions).into(imageView);
    }

    /**
     * Overload for a drawable resource id instead of a path or URL, using the same grey preset.
     */
    public static void loadImage(Context context, int uri, ImageView imageView) {
        Glide.with(context).load(uri).apply(normalOptions).into(imageView);
    }


    /**
     * 加载大图
     */
    public static void loadBanner(Context activity, ImageView view, String uri) {
        // A Context that is not an Activity, such as an application context, makes this method
        // return without loading anything and leaves the view unchanged.
        if (activity instanceof Activity) {
            if (((Activity) activity).isFinishing()) {
                // Returns before Glide.with is reached, so no request is started for an activity
                // that is already closing.
                return;
            }
            Glide.with(activity).load(uri).apply(bannerOption).into(view);
        }
    }


    /**
     * 加载圆形头像
     */
    public static void loadUserIcon(Context activity, ImageView view, String imagePath) {
        if (activity instanceof Activity) {
            if (((Activity) activity).isFinishing()) {
                return;
            }
            // The avatar preset crops to a circle and shows the default avatar drawable both while
            // loading and on failure.
            Glide.with(activity).load(imagePath).apply(optionsMine).into(view);
        }
    }


    /**
     * 加载特殊定制小ICON
     */
    public static void loadIcon(ImageView view, String imagePath) {
        // Binds the request to the view rather than to a Context, so there is no Activity or
        // finishing check here; the same circular avatar preset is used.
        Glide.with(view).load(imagePath).apply(optionsMine).into(view);
    }

    /**
     * 加载特殊定制小ICON  圆角
     *
     * @param view ImageView
     * @param uri  路径
     */
    public static void loadCornerIcon(ImageView view, String uri) {
        // Uses the corner preset, whose 5 dp radius is converted to pixels once when the class
        // loads rather than on each call.
        Glide.with(view).load(uri).apply(optionsCorner).into(view);
    }


}
