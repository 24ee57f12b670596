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
    QRCODE,          /*二维码*/
    SMS,             /*短信*/
    QQ,              /*QQ好友*/
    QZONE,           /*QQ空间*/
    SINA             /*新浪微博*/
}
