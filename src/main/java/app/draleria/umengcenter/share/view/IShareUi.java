package app.draleria.umengcenter.share.view;

import app.draleria.umengcenter.share.Platform;

/**
 * Contract for a share picker that displays platforms and reports which one the user chose.
 */
public interface IShareUi {
    /**
     * 显示分享UI
     *
     * @param platforms 要显示的分享平台，数组
     *                  如果当前handle不支持数组中要求的平台分享，则需要取消显示
     */
    void show(Platform[] platforms);

    /**
     * 用户在ui上选择Item时回调
     *
     * @param onShareItemClickListener 选择Item后的回调
     */
    void setOnShareItemClickListener(OnShareItemClickListener onShareItemClickListener);
}
