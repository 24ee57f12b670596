/*
 * Chooses the window and navigation behaviour for a web page from the page type in its
 * WebPageBean, and applies the window settings to the BaseActivity given at construction. Type
 * WEB_PAGE_OTHERS gets a fullscreen window with sensor-driven rotation and a web refresh instead
 * of going back. Every other type gets a forced non-fullscreen portrait window and goes back. It
 * also stores an OnGoBackListener set by the caller.
 */
package app.zalletix.h5.presenter;

import android.content.pm.ActivityInfo;
import androidx.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.common.base.BaseActivity;
import app.zalletix.h5.WebTitleBar;
import app.zalletix.h5.bean.WebPageBean;
import app.draleria.bussinessutils.utils.FastClickAvoider;

public class WebPageFilterPresenter {

    public WebPageFilterPresenter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    private BaseActivity baseActivity;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    public interface OnGoBackListener {
        boolean onGoBack();

        void onShowCancelOrder();

        void onShowCancelSendToOther();

        void onShowCancelPay();
    }

    private OnGoBackListener onGoBackListener;

    public void setOnGoBackListener(OnGoBackListener onGoBackListener) {
        this.onGoBackListener = onGoBackListener;
    }

    public void setWebPageParams(WebPageBean  webPageBean, String url) {
    }

    /**
     * The two branches set opposite fullscreen flags, so a later call with another type overrides
     * the earlier window mode. For example, type 26 becomes fullscreen with
     * SCREEN_ORIENTATION_SENSOR, while type 0 becomes portrait with FLAG_FORCE_NOT_FULLSCREEN. A
     * null bean throws NullPointerException.
     */
    public void setOrientation(WebPageBean  webPageBean, @NonNull WebTitleBar webTitleBar) {
        if (webPageBean.getWebPageType() == WebPageBean.WEB_PAGE_OTHERS) {
            Window win = baseActivity.getWindow();
            win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            Window win = baseActivity.getWindow();
            win.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * True for every type except WEB_PAGE_OTHERS. This is the exact inverse of isRefreshWeb, so a
     * page either goes back or refreshes, never both.
     */
    public boolean shouldGoBack(WebPageBean  webPageBean) {
        return webPageBean.getWebPageType() != WebPageBean.WEB_PAGE_OTHERS;
    }

    public void onFinish(WebPageBean webPageBean) {
        switch (webPageBean.getWebPageType()) {
        }
    }

    public boolean isRefreshWeb(WebPageBean webPageBean) {
        return webPageBean.getWebPageType() == WebPageBean.WEB_PAGE_OTHERS;
    }

}
