/*
 * Declares an unbind-success callback plus the inherited loading callbacks.
 */
package app.zalletix.zpage.petcard.contract;

import app.zalletix.common.base.LoadingCallback;

public interface UnbindContract {

    interface UnbindView extends LoadingCallback {
        void onUnbindSuccess();
    }

}
