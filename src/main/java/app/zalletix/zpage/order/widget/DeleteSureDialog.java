/*
 * Confirmation dialog for deleting an order, as wide as its parent and as tall as its content.
 * Confirm calls the delete listener, if one is set, and then dismisses; cancel only dismisses. The
 * deletion itself is left to whoever sets the listener.
 */
package app.zalletix.zpage.order.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class DeleteSureDialog extends BaseDialog{

    private Context context;

    private TextView contentView;
    private Button sureBtn,cancelBtn;
    private OnDeleteListener deleteListener;

    public DeleteSureDialog(Context context) {
        super(context);
        this.context = context;
        setLayoutRes(R.layout.dialog_deleteorder);
        setDialogLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
    }

    public void initView() {
        contentView = (TextView) findViewById(R.id.tv_content);
        cancelBtn = (Button) findViewById(R.id.btn_cancel);
        sureBtn = (Button) findViewById(R.id.btn_sure);

        cancelBtn.setOnClickListener(view -> {
            onCancelClick(view);
        });
        sureBtn.setOnClickListener(view->{
            onSureClick(view);
        });
    }

    private void onCancelClick(View view){
        this.dismiss();
    }

    private void onSureClick(View view){
        // The listener runs before dismiss, while the dialog is still showing; with no listener
        // set, confirm just closes the dialog.
        if(deleteListener!= null){
            deleteListener.onDeleteClick();
        }
        this.dismiss();
    }

    public interface OnDeleteListener{
        void  onDeleteClick();
    }

    public void setOnDeleteListener(OnDeleteListener listener){
        // Only one listener is kept; a later call replaces the earlier one.
        this.deleteListener = listener;
    }
}
