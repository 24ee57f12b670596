/*
 * Centered, full-width dialog that a touch outside cannot close and that offers two ways on: tvGo
 * starts the home screen and tvAddress opens address management to pick an address.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.draleria.bussinessutils.base.BaseDialog;

public class ExpiryDialog extends BaseDialog {

    private Activity activity;

    public ExpiryDialog(Context context) {
        super(context, R.style.dialog_common);
        setLayoutRes(R.layout.dialog_expiry).setOutsideCancelable(false);
        // The context must be an Activity, because the dialog starts screens from it and that
        // activity receives the address result.
        activity = (Activity) context;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setDialogGravity(DialogGravity.CENTER);

        findViewById(R.id.tvGo).setOnClickListener(this::onGoClick);
        findViewById(R.id.tvAddress).setOnClickListener(this::onAddressClick);
    }

    private void onGoClick(View v) {
        Navigator.startHome(activity);
    }

    private void onAddressClick(View v) {
        // Starts address management in select mode with request code 2, so the chosen address
        // comes back to the activity's onActivityResult. Only this path dismisses the dialog.
        Intent intent = new Intent(activity, AddressManagementActivity.class);
        intent.putExtra("confirmOrder", true);
        intent.putExtra("isSelect", true);
        activity.startActivityForResult(intent, 2);
        dismiss();
    }
}
