/*
 * A dialog that shows a caller-supplied message with two buttons: cancel only closes it, and the
 * forget button opens EditPayPasswordActivity and then closes it.
 */
package app.zalletix.zpage.pay.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import app.draleria.bussinessutils.base.BaseDialog;

public class PayLockDialog extends BaseDialog {


    private Button btnCancel;
    private Button btnForget;
    private Context context;
    private String content;
    private TextView tvContent;

    public PayLockDialog(Context context , String content) {
        super(context);
        this.context = context;
        this.content = content;
        setDialogLayout(R.layout.dialog_paylock);
        // Full screen width, height sized to the content.
        setDialogLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs last in the constructor, after the layout is set, because its view lookups and the
        // message text depend on that layout.
        bindViews();
    }

    public void bindViews() {
        tvContent = ((TextView) findViewById(R.id.tv_content));
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnForget = (Button) findViewById(R.id.btn_forget);


        btnCancel.setOnClickListener(this::onCancelClicked);
        btnForget.setOnClickListener(this::onForgetClicked);

        tvContent.setText(content);
    }




    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onForgetClicked(View view) {
        // Starts the password screen from the dialog's own context, then closes the dialog so it
        // is not left behind on return.
        EditPayPasswordActivity.start(getContext());
        dismiss();
    }
}
