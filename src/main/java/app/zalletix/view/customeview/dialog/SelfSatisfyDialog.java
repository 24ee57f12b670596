/*
 * Shows a centred prompt telling the user how much more is needed for self-pickup, using views
 * bound by ButterKnife. tvGo reports onNext("") and tvPick reports onComplete to the optional
 * callback before closing. setActionsVisible can hide the pickup action together with the bound
 * view.
 */
package app.zalletix.view.customeview.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.DimensionUtils;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SelfSatisfyDialog extends BaseDialog {

    private ResultCallback<String> callback;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.view)
    View view;

    @BindView(R.id.tvPick)
    View tvPick;

    @BindView(R.id.tvGo)
    TextView tvGo;

    public SelfSatisfyDialog(Context context) {
        super(context, R.style.dialog_common);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_self, null);
        // ButterKnife fills the annotated fields from the inflated view, so they are usable before
        // setLayoutView hands that view to the dialog.
        ButterKnife.bind(this, view);

        setLayoutView(view).setDismissible(false);

        Window dialogWindow = getWindow();
        assert dialogWindow != null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The window fills the screen width and wraps its content height.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // 20dp of side padding on the decor view keeps a margin on each side of the full-width
        // window.
        dialogWindow.getDecorView().setPadding(DimensionUtils.dpToPx(20f), 0, DimensionUtils.dpToPx(20f), 0);

        BaseDialog.Position position = BaseDialog.Position.CENTER;
        setPosition(position);
    }

    @OnClick(value = {R.id.tvGo, R.id.tvPick})
    void onClick(View v) {
        int id = v.getId();
        // tvGo sends onNext with an empty string and tvPick sends onComplete. Both dismiss after
        // the callback, and the callback may be null.
        if (id == R.id.tvGo) {
            if (null != callback) callback.onNext("");
            dismiss();
        } else if (id == R.id.tvPick) {
            if (null != callback) callback.onComplete();
            dismiss();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setRemainingAmount(String remainingAmount) {
        // The amount is inserted as given into a message saying how much more in ¥ is needed for
        // self-pickup.
        tvContent.setText("还差¥" + remainingAmount + "可自提哦!");
    }

    public void setCallback(ResultCallback<String> callback) {
        this.callback = callback;
    }

    /**
     * Shows or hides the bound view and tvPick together; tvGo stays visible either way.
     */
    public void setActionsVisible(boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvPick.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
