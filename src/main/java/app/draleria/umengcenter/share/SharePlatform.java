/*
 * Share targets; ShareManager registers one engine for each.
 */
package app.draleria.umengcenter.share;

public enum SharePlatform {
    WEIXIN,
    WEIXIN_CIRCLE,
    COPY_URL,
    QRCODE
}
