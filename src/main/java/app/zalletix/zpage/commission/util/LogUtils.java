package app.zalletix.zpage.commission.util;

/**
 * The app's log helper under the name HomePagePresenter imports: the same as
 * app.draleria.bussinessutils.utils.LogUtil.
 */
public class LogUtils extends app.draleria.bussinessutils.utils.LogUtil {
}
