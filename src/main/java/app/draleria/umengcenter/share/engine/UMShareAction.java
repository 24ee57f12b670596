/*
 * Builds and launches a Umeng ShareAction for one medium from a ShareBean. It first resolves an
 * image from the bean's image field: a default resource, a remote URL or a downsampled local file.
 * It then shares a web page when a target URL is present, or the image alone when not. Outcomes
 * from Umeng are relayed to the ShareCallback as codes 0, 1 and 2, together with the matching
 * Platform. readImageFromFile is the local-image decoder used along the way.
 */
package app.draleria.umengcenter.share.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.draleria.bussinessutils.utils.LogUtil;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.share.Platform;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCallback;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * 友盟分享引擎
 */

public class UMShareAction {
    private static final String TAG = "UMShareAction";

    /**
     * The engines call this after their own checks. The activity is passed to ShareAction and to
     * each UMImage.
     */
    public static void share(Activity activity, ShareBean content, SHARE_MEDIA shareMedia, final ShareCallback callback) {
        ShareAction shareAction = new ShareAction(activity);

        //分享图片
        UMImage umImage = null;
        String filePath = content.getImageDesc();
        if (StringUtils.isEmpty(filePath)) {
            umImage = new UMImage(activity, content.getDefaultPicResId());
        } else if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
            umImage = new UMImage(activity, filePath);

        } else {
            File file = new File(filePath);
            // A missing file or a failed decode leaves umImage null, and that null then flows into
            // the thumb or into the image-only share below.
            if (!file.exists()) {
                LogUtil.e(TAG, "### 要分享的本地图片不存在");
            } else {
                LogUtil.d(TAG, "### 要分享的本地图片" + file.getAbsolutePath());
                // Decoding is sampled against 600x600, so a large photo is not loaded at full
                // size.
                Bitmap bitmap = readImageFromFile(file, null, 600, 600);
                if (bitmap == null) {
                    LogUtil.e(TAG, "### 解析图片失败");
                } else {
                    umImage = new UMImage(activity, bitmap);
                }
            }
        }

        shareAction.setPlatform(shareMedia);

        //分享网页
        UMWeb umWeb = null;
        // Without a target URL no web page is built, and the share falls back to the image alone.
        if (!StringUtils.isEmpty(content.getTargetUrl())) {
            umWeb = new UMWeb(content.getTargetUrl());
            if (!StringUtils.isEmpty(content.getTitle())) {
                umWeb.setTitle(content.getTitle());
            }
            // The thumb may be null when the local image could not be used.
            umWeb.setThumb(umImage);
            if (!StringUtils.isEmpty(content.getContent())) {
                umWeb.setDescription(content.getContent());
            } else {
                // Empty content gives an empty description, which the Sina rule below may then
                // replace with the title.
                umWeb.setDescription("");

            }
            //新浪微博分享描述为空时，用标题作为描述
            if (shareMedia.equals(SHARE_MEDIA.SINA) && StringUtils.isEmpty(umWeb.getDescription())) {
                umWeb.setDescription(content.getTitle());
            }
        }

        if (umWeb != null) {
            shareAction.withMedia(umWeb);
        } else {
            shareAction.withMedia(umImage);
        }

        // The codes passed on are 0 for success, 1 for error (after logging it) and 2 for cancel;
        // onStart does nothing. Every branch tolerates a null callback.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (callback != null) {
                    callback.onShareComplete(0, getPlatFormByShareMedia(share_media));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtil.e(UMShareAction.class.getSimpleName(), throwable);
                if (callback != null) {
                    callback.onShareComplete(1, getPlatFormByShareMedia(share_media));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (callback != null) {
                    callback.onShareComplete(2, getPlatFormByShareMedia(share_media));
                }
            }
        });

        shareAction.share();

    }


    /**
     * The platform the callback is told; a medium with no Platform gives null.
     */
    private static Platform getPlatFormByShareMedia(SHARE_MEDIA shareMedia) {
        return SHARE_MEDIA.WEIXIN.equals(shareMedia)
                ? Platform.WEIXIN
                : SHARE_MEDIA.WEIXIN_CIRCLE.equals(shareMedia) ? Platform.WEIXIN_CIRCLE
                : SHARE_MEDIA.QQ.equals(shareMedia) ? Platform.QQ
                : SHARE_MEDIA.QZONE.equals(shareMedia) ? Platform.QZONE
                : SHARE_MEDIA.SINA.equals(shareMedia) ? Platform.SINA : null;
    }

    /**
     * Decodes a local image, downsampling by a power of two chosen from the desired size. The
     * options may be null, and a non-positive width or height leaves that side unconstrained.
     */
    public static Bitmap readImageFromFile(File file, BitmapFactory.Options options,
                                           int desireWidth, int desireHeight) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        // The first pass reads only the bounds into outWidth and outHeight, without building a
        // bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int acWidth = options.outWidth;
        int acHeight = options.outHeight;
        boolean parseWithReqWidth = false;
        boolean parseWithReqHeight = false;
        // If one side is non-positive, scaling follows the other side; if both are non-positive,
        // the image is decoded at full size.
        if (desireHeight <= 0) {
            parseWithReqWidth = true;
        }
        if (desireWidth <= 0) {
            parseWithReqHeight = true;
        }
        boolean parse = true;
        if (desireHeight <= 0 && desireWidth <= 0) {
            parse = false;
        }
        if (desireHeight > 0 && desireWidth > 0) {
            // This is integer division. 600/600 is 1, so a square target counts as horizontal and
            // is scaled by height; 300/600 is 0, so that target is scaled by width.
            boolean isHorizontal = (desireWidth / desireHeight) >= 1;
            if (isHorizontal) {
                // 横激图片
                parseWithReqWidth = false;
                parseWithReqHeight = true;
            } else {
                // 竖激图片
                parseWithReqWidth = true;
                parseWithReqHeight = false;
            }
        }

        if (parse) {
            // If the chosen side already fits, no sample size is set.
            if (parseWithReqWidth) {
                if (acWidth <= desireWidth) {
                    // 不需要压缩
                    parse = false;
                }
            } else if (parseWithReqHeight) {
                if (acHeight <= desireHeight) {
                    // 不需要压缩
                    parse = false;
                }
            }
        }
        if (parse) {
            int scale = 1;
            if (parseWithReqWidth) {
                // Each round divides the running size by the growing scale. For example, a height
                // of 2400 against 600 gives 1200 at scale 2 and then 300 at scale 4, where the
                // loop stops and inSampleSize becomes 4.
                while (acWidth > desireWidth) {
                    scale *= 2;
                    acWidth = acWidth / scale;
                }
            } else {
                while (acHeight > desireHeight) {
                    scale *= 2;
                    acHeight = acHeight / scale;
                }
            }
            options.inSampleSize = scale;
        }
        // The second pass decodes pixels with any sample size that was set. BitmapFactory returns
        // null when the file cannot be decoded.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
