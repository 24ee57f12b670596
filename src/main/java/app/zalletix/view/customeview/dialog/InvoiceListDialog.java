/*
 * Empty dialog type whose only constructor is protected and passes a null context.
 */
package app.zalletix.view.customeview.dialog;

import app.draleria.bussinessutils.base.BaseDialog;

public class InvoiceListDialog extends BaseDialog {

    protected InvoiceListDialog() {
        super(null);
    }
}
