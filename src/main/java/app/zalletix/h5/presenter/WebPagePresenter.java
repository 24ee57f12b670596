/*
 * Decides from a WebPageInfo's page type whether the page supports navigation, and holds the
 * activity, a go-back listener set later through its setter, and a fast-click guard.
 */
package app.zalletix.h5.presenter;

import app.zalletix.common.base.BaseActivity;
import app.zalletix.h5.entity.WebPageInfo;
import app.draleria.bussinessutils.utils.FastClickAvoider;

public class WebPagePresenter {
    private BaseActivity activity;
    private OnGoBackListener goBackListener;

    private FastClickAvoider fastClicker = new FastClickAvoider();
    public WebPagePresenter(BaseActivity activity){
        this.activity = activity;
    }

    public void setOnGoBackListener(OnGoBackListener listener){
        this.goBackListener = listener;
    }

    public void notifyPageChanged(WebPageInfo data, String jsFilteredUrl){

    }

    /**
     * type=26 不支持导航
     */
    public boolean isNavigable(WebPageInfo webPageInfo){
        // For example, an unset type (0) or WEB_E_WATER_ORDER_LIST (39) gives true; only 26 gives
        // false.
        return webPageInfo.getWebPageType() != WebPageInfo.WEB_PAGE_OTHERS;
    }

    public interface OnGoBackListener{

    }

}
