package app.draleria.umengcenter.share;

/**
 * 平台
 */
public enum Platform {
    /**
     * Engines are registered per value in ShareCenter.
     */
    WEIXIN,          /*微信*/
    WEIXIN_CIRCLE,   /*朋友圈*/
    COPY_URL,        /*复制链接*/
    QRCODE           /*二维码*/
}
