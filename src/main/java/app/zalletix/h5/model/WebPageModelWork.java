/*
 * Builds a new WebPageBean with every field left at its Java default.
 */
package app.zalletix.h5.model;

import app.zalletix.h5.bean.WebPageBean;

public class WebPageModelWork {

    public static WebPageBean createArticlePage() {
        WebPageBean webPageBean = new WebPageBean();
        return webPageBean;
    }
}
