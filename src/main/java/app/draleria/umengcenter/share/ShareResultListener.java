package app.draleria.umengcenter.share;

/**
 * Called with 0 success, 1 failure, 2 cancel.
 */
public interface ShareResultListener {

    /**
     * 分享结果的回调
     * @param result 分享结果 0：分享成功；1：分享失败；2：取消分享
     * @param channel 分享的平台
     */
    void onShareResult(final int result,final SharePlatform channel);
}
