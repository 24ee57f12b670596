package app.zalletix.presenter.ad;

import app.zalletix.presenter.advertisement.AdBean;

/**
 * A home pop-up ad under the name ServerApi.getAppHomePopUps uses: the same bean as AdBean.
 */
public class HomePopModule extends AdBean {
}
