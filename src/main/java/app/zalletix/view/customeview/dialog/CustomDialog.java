/*
 * Plain dialog over dialog_custom with no dimming behind it, closed by a touch outside or by the
 * back key.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.KeyEvent;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class CustomDialog extends BaseDialog {

    public static CustomDialog newInstance(Context context){
        return new CustomDialog(context);
    }

    public CustomDialog(Context context) {
        super(context);
        setLayoutRes(R.layout.dialog_custom);
        setDimAmount(0F);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
        }
        return true;
    }
}
