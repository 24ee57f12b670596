/*
 * Shows a full-width confirm dialog with a title and cancel and confirm buttons. The integer
 * chosen at construction is reported back as a string to whichever callback belongs to the tapped
 * button. Both buttons dismiss the dialog before they call their callback, and a null callback
 * just closes the dialog.
 */
package app.zalletix.zpage.zhuli.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 功能描述:助力截止时间弹窗
 */
public final class SupportSingleTitleDialog extends BaseDialog {
    public static final Companion Companion = new Companion();
    /**
     * Fixed at construction; both buttons report this same value.
     */
    private int selectedValue;

    public static final class Companion {
        private Companion() {
        }
    }

    public SupportSingleTitleDialog(Context context, int selectedValue, String titleStr, final ResultCallback<String> cancelObserver, final ResultCallback<String> sureObserver) {
        super(context);
        this.selectedValue = selectedValue;

        setContentView(R.layout.dialog_support_deadline);
        // Touching outside closes the dialog, and the background is dimmed to 0.6.
        setCancelOutside(true).setDimAmount(0.6f);
        setDialogLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The layout must contain tv_title, tv_cancel and tv_sure, because their lookups are used
        // without null checks.
        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_title.setText(titleStr);
        ((TextView) this.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
                if (cancelObserver != null) {
                    // Sends the value as text, so a selectedValue of 3 arrives as "3".
                    cancelObserver.onNext(String.valueOf(SupportSingleTitleDialog.this.getSelectedValue()));
                }
            }
        });
        ((TextView) this.findViewById(R.id.tv_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
                if (sureObserver != null) {
                    sureObserver.onNext(String.valueOf(SupportSingleTitleDialog.this.getSelectedValue()));
                }
            }
        });
    }

    public final int getSelectedValue() {
        return this.selectedValue;
    }
}
