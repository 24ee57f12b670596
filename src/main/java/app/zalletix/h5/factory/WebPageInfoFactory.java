/*
 * Builds a fresh WebPageInfo whose fields all hold their Java defaults.
 */
package app.zalletix.h5.factory;

import app.zalletix.h5.entity.WebPageInfo;

public class WebPageInfoFactory {

    public static WebPageInfo create(){
        return new WebPageInfo();
    }
}
