/*
 * Shows a dialog from the evaluate_dialog layout that taps outside cannot close. Its close icon
 * dismisses the dialog and then notifies the OnCloseListener.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class EvaluateDialog extends BaseDialog {

    @BindView(R.id.ivClose)
    ImageView ivClose;

    private OnCloseListener listener;
    public EvaluateDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.evaluate_dialog, null);
        ButterKnife.bind(this,view);
        setContent(view).setOutsideCancelable(false);
    }

    @OnClick(R.id.ivClose)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                // Runs after dismiss and without a null check, so setOnCloseListener must be
                // called before the icon is tapped.
                listener.onClickListener();
            default:
                break;
        }
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public interface OnCloseListener {
        void onClickListener();
    }

}
