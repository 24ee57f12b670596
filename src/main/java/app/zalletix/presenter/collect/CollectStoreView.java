/*
 * Receives the followed-store list and the string returned after a follow change.
 */
package app.zalletix.presenter.collect;

import app.zalletix.entity.resulte.CollectStoreResult;

public interface CollectStoreView {
    void getSucceedList(CollectStoreResult storeResult);
    void getFollowSucceed(String followStatus);
}
