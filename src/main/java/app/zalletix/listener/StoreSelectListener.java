/*
 * Reports store matching: the matched store with its address, or an error message.
 */
package app.zalletix.listener;

import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.HomePageEntity;

public interface StoreSelectListener {

    void onStoreMatched(HomePageEntity.MatchedStore ms, AddressListBean addr);

    void onStoreError(String msg);
}
