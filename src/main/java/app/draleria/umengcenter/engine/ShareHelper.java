/*
 * Builds and fires a Umeng ShareAction for one platform from a ShareContent, then maps Umeng's
 * callbacks onto ShareResultListener. The image is chosen from imageDesc: an empty value uses
 * content.getType(), an http(s) value is passed as a remote URL, and anything else is read as a
 * local file and downsampled toward 600x600 through decodeSampledBitmap. A non-empty target URL
 * makes it a web share with that image as thumbnail; otherwise the image alone is shared.
 */
package app.draleria.umengcenter.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.share.ShareContent;
import app.draleria.umengcenter.share.ShareResultListener;
import app.draleria.umengcenter.share.SharePlatform;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * Desc: 友盟分享工具
 */
public class ShareHelper {


    /**
     * listener may be null; results reach it as 0 for success, 1 for error and 2 for cancel, with
     * the platform converted by toPlatformType.
     */
    public static void share(Activity activity, ShareContent content, SHARE_MEDIA type, ShareResultListener listener) {
        ShareAction builder = new ShareAction(activity);
        UMImage image;
        UMWeb web = null;
        String imageDesc = content.getImageDesc();
        if (StringUtils.isEmpty(imageDesc)) {
            image = new UMImage(activity, content.getType());
        } else if (imageDesc.startsWith("http://") || imageDesc.startsWith("https://")) {
            image = new UMImage(activity, imageDesc);
        } else {
            File file = new File(imageDesc);
            // A missing file or a failed decode leaves image null, and that null is then used as
            // the web thumbnail or as the shared media itself.
            if (!file.exists()) {
                Log.e("UMShareAction", "### 要分享的本地图片不存在");
                image = null;
            } else {
                Log.d("UMShareAction", "### 要分享的本地图片" + file.getAbsolutePath());
                // Bounds of 600 by 600; with equal bounds the height drives the sampling, as
                // traced in decodeSampledBitmap.
                Bitmap bitmap = decodeSampledBitmap(file, null, 600, 600);
                if (bitmap != null) {
                    image = new UMImage(activity, bitmap);
                } else {
                    Log.e("UMShareAction", "### 解析图片失败");
                    image = null;
                }
            }
        }
        builder.setPlatform(type);

        if (!StringUtils.isEmpty(content.getTargetUrl())) {
            web = new UMWeb(content.getTargetUrl());
            if (!StringUtils.isEmpty(content.getTitle())) {
                web.setTitle(content.getTitle());
            }
            web.setThumb(image);
            if (!StringUtils.isEmpty(content.getContent())) {
                web.setDescription(content.getContent());
            } else {
                // An empty description is set explicitly when content has none, so the Sina check
                // below can fall back to the title.
                web.setDescription("");
            }
            if (type.equals(SHARE_MEDIA.SINA) && StringUtils.isEmpty(web.getDescription())) {
                web.setDescription(content.getTitle());
            }
        }
        // Web media takes precedence; the image is shared alone only when no target URL was given.
        if (web != null) {
            builder.withMedia(web);
        } else {
            builder.withMedia(image);
        }

        builder.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (listener != null) {
                    listener.onShareResult(0, toPlatformType(share_media));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.e(ShareHelper.class.getSimpleName(), throwable.toString());
                if (listener != null) {
                    listener.onShareResult(1, toPlatformType(share_media));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (listener != null) {
                    listener.onShareResult(2, toPlatformType(share_media));
                }
            }

        });
        builder.share();
    }


    /**
     * Only WEIXIN and WEIXIN_CIRCLE map to a SharePlatform; any other platform gives null, which
     * the listener receives as is.
     */
    private static SharePlatform toPlatformType(SHARE_MEDIA type) {

        SharePlatform platformType = null;
        if (SHARE_MEDIA.WEIXIN.equals(type)) {
            platformType = SharePlatform.WEIXIN;

        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(type)) {
            platformType = SharePlatform.WEIXIN_CIRCLE;

        }
        return platformType;
    }

    /**
     * Decodes a file at a power-of-two sample size so the driving side fits its bound: the first
     * pass reads bounds only and the second decodes with inSampleSize. Height drives whenever
     * height > 0, unless width > 0 too and width / height in integer division is 0. Passing null
     * creates fresh Options; passed options are modified.
     */
    public static Bitmap decodeSampledBitmap(File file, BitmapFactory.Options options, int width, int height) {
        options = options == null ? new BitmapFactory.Options() : options;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int w = options.outWidth;
        int h = options.outHeight;
        boolean resizeHeight = height > 0;
        boolean resizeWidth = !resizeHeight && width > 0;
        boolean checkSize = resizeHeight || width > 0;
        int ratio = 1;
        if (resizeHeight && width > 0) {
            // Integer division: 600 / 600 is 1, so equal bounds resize on height, while 300 / 600
            // is 0, so width is used.
            resizeWidth = width / height < 1;
        }
        if (checkSize) {
            // Sampling applies only when the driving side exceeds its bound; otherwise
            // inSampleSize stays as the options already had it.
            boolean ok = resizeWidth ? w > width : h > height;
            if (ok) {
                if (resizeWidth) {
                    // resize on the width
                    while (w > width) {
                        ratio *= 2;
                        // w is divided by the growing ratio each round, e.g. w 2400 with width
                        // 600: ratio 2 gives 1200, ratio 4 gives 300, so inSampleSize becomes 4.
                        w /= ratio;
                    }
                } else {
                    // resize on the height
                    while (h > height) {
                        ratio *= 2;
                        // Same for height, e.g. h 1800 with height 600: ratio 2 gives 900, ratio 4
                        // gives 225, so inSampleSize is 4 and the decoded height is about 450.
                        h /= ratio;
                    }

                }
                options.inSampleSize = ratio;
            }
        }
        // Must be reset, otherwise the second decode would again read only bounds and return a
        // null bitmap.
        options.inJustDecodeBounds = false;
        // Returns null when the file cannot be decoded; the caller then logs and shares no image.
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
