/*
 * Declares the callback for a real-name check, which can end with a result, a received code, a
 * failure message or a cancellation.
 */
package app.zalletix.zpage.confirmorder.contact;

import app.zalletix.entity.resulte.RealResult;

public interface RealNameContract {
    interface RealNameCallback {
        void onRealNameResult(RealResult resResult);

        void onCodeReceived(String filePre);

        void onFailure(String msg);

        void onCancel(String msg);
    }
}
