package app.zalletix.zpage.commission.util;

/**
 * The app's log helper under the name SkuPopupWindow imports: the same as
 * app.draleria.bussinessutils.utils.LogUtil.
 */
public class LogUtil extends app.draleria.bussinessutils.utils.LogUtil {
}
