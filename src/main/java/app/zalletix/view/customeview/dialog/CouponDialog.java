/*
 * Dialog holding a code that its shop and phone buttons pass to an up-down dialog created by
 * DialogFactory.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.draleria.bussinessutils.base.BaseDialog;

public class CouponDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private String phoneNumber;

    @Override
    public void onClick(View v) {
        // Close only dismisses. Shop and phone both open the up-down dialog with the stored code
        // and then dismiss this one, so only the new dialog stays on screen. The context must be a
        // BaseActivity or the cast throws.
        switch (v.getId()) {
            case R.id.tv_dialog_coupon_close:
                dismiss();
                break;
            case R.id.tv_dialog_coupon_shop:
            case R.id.tv_dialog_coupon_phone:
                DialogFactory.getInstance().createUpDownDialog((BaseActivity) context, phoneNumber).show();
                dismiss();
                break;
            default:
                break;
        }
    }

    /** codeNo: the code the shop and phone buttons hand on to the up-down dialog. */
    public CouponDialog(Context context, String codeNo) {
        super(context);
        this.context = context;
        this.phoneNumber = codeNo;
    }

    protected CouponDialog() {
        super(null);
    }
}
