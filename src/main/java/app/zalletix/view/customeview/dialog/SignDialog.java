package app.zalletix.view.customeview.dialog;

import app.zalletix.common.base.BaseActivity;
import app.zalletix.dialog.IntegralSignDialog;

/**
 * The member-life screen's "signed in" dialog: the sign-in reward dialog, closed by its button.
 */
public class SignDialog extends IntegralSignDialog {

    public SignDialog(BaseActivity context) {
        super(context);
    }
}
