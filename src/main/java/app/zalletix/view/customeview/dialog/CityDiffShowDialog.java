/*
 * Declares a BaseDialog subclass that only stores a Listener, whose interface has no methods; the
 * protected constructor passes a null context to BaseDialog.
 */
package app.zalletix.view.customeview.dialog;

import app.draleria.bussinessutils.base.BaseDialog;

public class CityDiffShowDialog extends BaseDialog {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }

    public CityDiffShowDialog(android.content.Context context) {
        super(context);
    }

    protected CityDiffShowDialog() {
        super(null);
    }
}
