/*
 * Declares one callback used to hand a loaded list of store entries to a listener.
 */
package app.zalletix.zpage.prodetails.callback;

import app.zalletix.entity.resulte.WriteStoreVo;

import java.util.List;

/**
 * 店铺相关回调接口
 */
public interface StoreCallbacks {

    /**
     * 店铺列表加载完成回调
     */
    interface StoreListCallback {
        void onStoreListLoaded(List<WriteStoreVo.ListBean> list);
    }
}
