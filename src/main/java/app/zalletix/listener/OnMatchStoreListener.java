/*
 * Callback pair: success passes a HomePageEntity.MatchedStore with an AddressListBean, and failure
 * passes a message string.
 */
package app.zalletix.listener;

import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.AddressListBean;

public interface OnMatchStoreListener {
    void dealMatchStoreSuccess(HomePageEntity.MatchedStore matchedStore, AddressListBean addressBean);

    void dealMatchStoreFail(String message);
}
