/*
 * Keeps a reference to the QQWWebViewActivity it is built for, together with its own
 * FastClickAvoider.
 */
package app.zalletix.h5.presenter;

import app.zalletix.h5.QQWWebViewActivity;
import app.draleria.bussinessutils.utils.FastClickAvoider;

public class QQWebViewController {
    private QQWWebViewActivity activity;
    private FastClickAvoider fastClicker = new FastClickAvoider();

    public QQWebViewController(QQWWebViewActivity activity) {
        this.activity = activity;
    }
}
