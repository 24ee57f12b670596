/*
 * ButterKnife binding for InvoiceSubmitDialog. The constructor looks up each annotated view in the
 * inflated source and stores it in the dialog's fields. It also attaches click listeners to the
 * cancel and confirm views that call the dialog's onClick. unbind reverses this and may run only
 * once.
 */
package app.zalletix.view.customeview.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoiceSubmitDialog_ViewBinding implements Unbinder {
    private InvoiceSubmitDialog target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View cancelView;
    private View confirmView;

    @UiThread
    public InvoiceSubmitDialog_ViewBinding(InvoiceSubmitDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field when the view is missing or of
        // another type, so a layout change fails at bind time.
        target.tvHeadContent = Utils.findRequiredViewAsType(source, R.id.tvHeadContent, "field 'tvHeadContent'", TextView.class);
        target.tvDiscernContent = Utils.findRequiredViewAsType(source, R.id.tvDiscernContent, "field 'tvDiscernContent'", TextView.class);
        target.tvMail = Utils.findRequiredViewAsType(source, R.id.tvMail, "field 'tvMail'", TextView.class);
        target.tvPhoneContent = Utils.findRequiredViewAsType(source, R.id.tvPhoneContent, "field 'tvPhoneContent'", TextView.class);
        target.constraintDiscern = Utils.findRequiredViewAsType(source, R.id.constraintDiscern, "field 'constraintDiscern'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        cancelView = view;
        // DebouncingOnClickListener drops repeat clicks in quick succession, so one tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceSubmitDialog target = this.target;
        // Clearing target first makes a second unbind throw. The fields and listeners are then
        // released so the views stop referencing the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeadContent = null;
        target.tvDiscernContent = null;
        target.tvMail = null;
        target.tvPhoneContent = null;
        target.constraintDiscern = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
